/*
 * Serializable holder for one revision's hash, date, comment, author and number.
 */
package com.bradenor.dalbetro.db.bean;

import java.io.Serializable;

public class Revision implements Serializable {

	public String hash;
	public String date;
	public String comment;
	public String author;
	public int number;

}
