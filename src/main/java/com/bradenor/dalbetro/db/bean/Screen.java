/*
 * Plain mutable bean with two groups of public fields: display metrics for a device screen, such
 * as size, density, orientation and touch support, and a lesson screen's record. Only description
 * and helpVideo start as empty strings; every other field takes the Java default.
 */
package com.bradenor.dalbetro.db.bean;

public class Screen {

	public String description = "";
	public int height;
	public int width;
	public int densityDpi;
	public int orderIndex;
	public boolean touchable;
	public boolean landscape;
	public String name;
	public String title;

	// A lesson screen, as ScreenDao builds it from the screens table
	public int id;
	public int topicId;
	public int screenNum;
	public String type;
	public boolean enabled;
	public String content;
	public boolean completed;
	public int position;
	public String videoPath;
	public boolean hasAudio;
	public int sleaveScreenNumber;
	public String file;
	public String helpVideo = "";
	public boolean nextScreenSame;
	public boolean keyword;
	public int noOfScreensISC;

}
