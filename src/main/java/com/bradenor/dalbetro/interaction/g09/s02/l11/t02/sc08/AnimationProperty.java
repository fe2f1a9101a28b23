/*
 * Data holder for one animation: start and end values, a property type name, a duration, and an
 * optional delay and interpolator code. Its fields are public so callers read them directly.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc08;

/**
 * <p>Holds animation object</p>
 */
class AnimationProperty {

	public float from;
	public float to;
	public String type;
	public long duration;
    public long delay;
    /**
     * Defaults to 0, and delay defaults to 0, when one of the shorter constructors is used.
     */
    public int interpType = 0;
	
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
