/*
 * Public mutable holder for one animated value: start and end floats, a type string, duration,
 * optional delay and an interpolation selector.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t02.sc08;

class AnimationProperty {

	public float from, to;
	public long delay, duration;
	public String type;
	public int interpType = 0;

	public AnimationProperty(float from, float to, String type, long duration) {
		super();

		this.from = from;
		this.to = to;
		this.type = type;
		this.duration = duration;
	}

	public AnimationProperty(float from, float to, String type, long duration, long delay) {
		super();

		this.from = from;
		this.to = to;
		this.type = type;
		this.duration = duration;
		this.delay = delay;

	}

	/**
	 * Only this constructor sets interpType; the other two leave it 0, and the first also leaves
	 * delay 0.
	 */
	public AnimationProperty(float from, float to, String type, long duration, long delay, int interType) {
		super();

		this.from = from;
		this.to = to;
		this.type = type;
		this.duration = duration;
		this.delay = delay;
		this.interpType = interType;

	}

}
