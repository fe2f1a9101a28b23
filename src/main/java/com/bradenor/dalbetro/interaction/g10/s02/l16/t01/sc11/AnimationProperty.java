package com.bradenor.dalbetro.interaction.g10.s02.l16.t01.sc11;

/**
 * One animation step on a view property. `type` is the property name given to ObjectAnimator, and
 * duration and delay are in milliseconds.
 */
class AnimationProperty {
	public float to=0, from=0;

	public String type;
	public long duration;
	public int interpType = 0;
	public long delay;

	// interpType: 0 linear, 1 cycle (2 cycles), 2 bounce, 3 accelerate-decelerate.

	public AnimationProperty(float from, float to, String type,
			long duration, long delay, int interpType) {
		super();
		this.from = from;
		this.to = to;
		this.type = type;
		this.duration = duration;
		this.delay = delay;
		this.interpType = interpType;
	}

	public AnimationProperty(float from, float to, String type, long duration,
			long delay) {
		super();
		this.from = from;
		this.to = to;
		this.type = type;
		this.duration = duration;
		this.delay = delay;
	}

	/**
	 * The shorter constructors leave delay at 0 and interpType at 0 (linear).
	 */
	public AnimationProperty(float from, float to, String type, long duration) {
		super();
		this.from = from;
		this.to = to;
		this.type = type;
		this.duration = duration;
	}
	
	
}
