/*
 * Holds a menu entry's title resource id, title, subtitle and Intent, all four set by its one
 * constructor.
 */
package com.bradenor.dalbetro.models;

import android.content.Intent;

public class MyMenu {

	public int titleResId;
	public String title;
	public String subtitle;
	public Intent intent ;
	
	public MyMenu(int titleResId, String title, String subtitle, Intent intent){
		this.titleResId = titleResId;
		this.title = title;
		this.subtitle = subtitle;
		this.intent = intent;
	}
}
