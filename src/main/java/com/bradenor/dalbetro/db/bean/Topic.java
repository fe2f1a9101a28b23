/*
 * Serializable topic record whose toString returns only the title, so code printing a Topic shows
 * its title, or null if unset.
 */
package com.bradenor.dalbetro.db.bean;

import java.io.Serializable;

public class Topic implements Serializable {

	public String title;
	public String summary;
	public int id;
	public int lessonId;
	public String keywords;
	public int altNumber;
	public int complete;
	public int position;

	@Override
	public final String toString() {

		return title;
	}

}
