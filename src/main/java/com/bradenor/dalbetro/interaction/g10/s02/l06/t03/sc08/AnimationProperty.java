/*
 * Holds the settings for one animation: a start and end float value, a type string, a duration, a
 * delay and an interpolation selector. The three constructors fill more of these each time, and a
 * field a constructor leaves out keeps 0.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t03.sc08;

class AnimationProperty {
    public float from;
    public float to;
    public String type;
    public long duration;
    public long delay;
    public int interpType=0;

    public AnimationProperty(float from, float to, String type, long duration) {
        this.from = from;
        this.to = to;
        this.type = type;
        this.duration = duration;
    }

    public AnimationProperty(float from, float to, String type, long duration, long delay) {
        this.from = from;
        this.to = to;
        this.type = type;
        this.duration = duration;
        this.delay = delay;
    }

    public AnimationProperty(float from, float to, String type, long duration, long delay, int interpType) {
        this.from = from;
        this.to = to;
        this.type = type;
        this.duration = duration;
        this.delay = delay;
        this.interpType = interpType;

    }

}
