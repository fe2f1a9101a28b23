package com.bradenor.dalbetro.db.bean;

import java.io.Serializable;

/**
 * The signed-in user's profile.
 *
 * Prefs.getUser/saveUser store the short names (id, emailId, fName, mName, lName, school,
 * schoolPin, home*, parentFName ...); the login and profile screens fill the long names
 * (userId, email, firstName, middleName, lastName, schoolName, schoolPincode, ...). Dates are
 * milliseconds since the epoch, pin codes numbers (0 when unknown).
 */
public class User implements Serializable {

	public long id;
	public long userId;
	public String authKey;
	public String credentials;
	public String username;

	public String email;
	public String emailId;
	public boolean hasEmailId;
	public String name;
	public String firstName;
	public String middleName;
	public String lastName;
	public String fName;
	public String mName;
	public String lName;
	public String gender = "";
	public long dob;
	public Long birthDate;
	public String profilePic;
	public String profileImagePath;
	public String imagePath;

	public String phone;
	public String phoneNumber;
	public String mobile;
	public String mobileNumber;
	public String countryCode;

	public String address;
	public String address1;
	public String address2;
	public String city;
	public String state;
	public String country;
	public int pinCode;
	public int pincode;
	public String homeAddress1;
	public String homeAddress2;
	public String homeCity;
	public String homeState;
	public String homeCountry;
	public int homePin;
	public String homePhone;

	public String school;
	public String schoolName;
	public String schoolCity;
	public int schoolPin;
	public int schoolPinCode;
	public int schoolPincode;

	public String parentTitle = "";
	public String parentEmail;
	public String parentEmailId;
	public String parentFirstName;
	public String parentMiddleName;
	public String parentLastName;
	public String parentFName;
	public String parentMName;
	public String parentLName;
	public String parentPhone;
	public String parentPhoneNumber;

	public User() {
	}
}
