/*
 * Plain holder for one animation step: start and end values, a type string, a duration, and an
 * optional delay and interpolation code. Each constructor fills a longer prefix of those fields.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc15;

/**
 * Contains the property of animation i.e. from, to, type, duration, delay if any
 */
class AnimationProperty {
    public float from, to;
    public String type;
    public long duration;
    public long delay;
    /**
     * Stays 0 unless the six-argument constructor is used; the shorter constructors also leave
     * delay at 0 when it is not given.
     */
    public int interpType = 0;

    public AnimationProperty(float from, float to, String type, long duration)
    {
        this.from = from;
        this.to = to;
        this.type = type;
        this.duration = duration;
    }

    public AnimationProperty(float from, float to, String type, long duration, long delay)
    {
        this.from = from;
        this.to = to;
        this.type = type;
        this.duration = duration;
        this.delay = delay;
    }

    public AnimationProperty(float from, float to, String type, long duration, long delay, int interpType)
    {
        this.from = from;
        this.to = to;
        this.type = type;
        this.duration = duration;
        this.delay = delay;
        this.interpType = interpType;
    }
}
