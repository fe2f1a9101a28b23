package com.bradenor.dalbetro.models;

import java.io.Serializable;

/**
 * One student's row of a school quiz result. All values are kept as the text the server sends;
 * correctCount and wrongCount are numbers in text form.
 */
public class StudentResultModel implements Serializable {
	public String studentName;
	public String email;
	public String contact;
	public String rollNo;
	public String grade;
	public String section;
	public String schoolName;
	public String schoolCode;
	public String schoolCity;
	public String correctCount;
	public String wrongCount;
	public String rank;

	public StudentResultModel() {
	}
}
