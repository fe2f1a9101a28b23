package com.bradenor.dalbetro.db.bean;

import java.io.Serializable;

/**
 * The signed-in user's profile.
 *
 * Prefs.getUser/saveUser, the login and profile screens and analytics share one set of names
 * (userId, email, firstName, mobile, city, schoolName, schoolPincode, parentEmail ...). Dates are
 * milliseconds since the epoch, pin codes numbers (0 when unknown).
 */
public class User implements Serializable {

	public long userId;
	public String authKey;
	public String username;

	public String email;
	public boolean hasEmailId;
	public String firstName;
	public String middleName;
	public String lastName;
	public String gender = "";
	public long dob;
	public String profilePic;

	public String mobile;
	public String countryCode;

	public String address1;
	public String address2;
	public String city;
	public String state;
	public String country;
	public int pincode;

	public String schoolName;
	public String schoolCity;
	public int schoolPincode;

	public String parentTitle = "";
	public String parentEmail;
	public String parentFirstName;
	public String parentMiddleName;
	public String parentLastName;
	public String parentPhone;

	public User() {
	}
}
