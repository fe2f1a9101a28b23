package com.bradenor.dalbetro.db.bean;

/**
 * Plain holder for screen settings; unlike Revision and Topic, not Serializable.
 */
public class Screen {

	public String description;
	public int height;
	public int width;
	public int densityDpi;
	public int orderIndex;
	public boolean touchable;
	public boolean landscape;
	public String name;
	public String title;

}
