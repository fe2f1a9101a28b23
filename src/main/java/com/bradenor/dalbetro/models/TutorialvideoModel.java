/*
 * Holds a video's id, title, url, duration string and thumbnail, none of them set by default.
 */
package com.bradenor.dalbetro.models;

public class TutorialvideoModel {

	public int id;
	public String title;
	public String url;
	public String duration;
	public String thumbnail;
	public TutorialvideoModel() {
	}

}
