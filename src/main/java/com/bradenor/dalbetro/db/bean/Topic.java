package com.bradenor.dalbetro.db.bean;

import java.io.Serializable;

public class Topic implements Serializable {

	public String title;
	public String summary;
	public int id;
	public int parentId;
	public String slug;
	public int count;
	public int level;
	public int position;

	/**
	 * Lists and adapters that call toString show the title; a null title yields null.
	 */
	@Override
	public final String toString() {

		return title;
	}

}
