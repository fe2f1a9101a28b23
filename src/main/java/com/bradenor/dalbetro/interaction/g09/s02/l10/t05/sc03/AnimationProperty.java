/*
 * Holds the settings for one property animation: start and end values, the property name, the
 * duration, the start delay and an interpolator code.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t05.sc03;

class AnimationProperty {
	
	public float from;
	public float to;
	public String type;
	public long duration;
	public long delay;
	/**
	 * Stays 0 unless the six-argument constructor sets it; delay likewise stays 0 when the
	 * four-argument constructor is used.
	 */
	public int interpType = 0;
	
	
	public AnimationProperty(float from, float to, String type, long duration) {
		super();
		this.from = from;
		this.to = to;
		this.type = type;
		this.duration = duration;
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


	public AnimationProperty(float from, float to, String type, long duration,
			long delay, int interpType) {
		super();
		this.from = from;
		this.to = to;
		this.type = type;
		this.duration = duration;
		this.delay = delay;
		this.interpType = interpType;
	}



}
