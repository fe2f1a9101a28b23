/*
 * Edit-profile screen that loads the user saved in Prefs into a form, lets the user change a
 * profile photo, and on submit saves the edited user and sends it to the server. onCreate fills
 * every field from the stored user, builds the country and user-type spinners, and starts a
 * SchoolListTask; onSchoolsLoaded then fills the school autocomplete and the name-to-id list that
 * onSubmit uses. editPicture launches the camera (request 0) or a gallery chooser (request 1);
 * onActivityResult stores the image path and queues update requests. The fields state, city and
 * country start empty, no method here assigns them, and the spinner listeners are handed this
 * activity; onSubmit reads all three.
 */
package com.bradenor.dalbetro.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.User;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.analytics.AnalyticsManager;
import app.background.RequestQueue;
import compat.BuildInfo;
import app.dialog.LoadingDialog;
import app.helpers.ViewHelper;
import app.homework.LabelledCount;
import base.BaseActivity;
import app.listeners.ProfileBoardSelectedListener;
import app.listeners.ProfileStateSelectedListener;
import app.listeners.ProfileStateSelectedListener2;
import app.listeners.ProfileUserTypeListener;
import app.listeners.SettingsSnackbarAction;
import app.quiz2.ProfileSubmitTask;
import compat.ResourceAccess;
import app.listener.SchoolSearchListener;
import callbacks.SchoolViewCallback;
import app.task2.SchoolListTask;
import ui.ToastUtil;
import app.util2.MediaHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the two section arrows, the calendar icon and the date-of-birth
 * field, and as the school search callback.
 */
public class Profile extends BaseActivity implements View.OnClickListener,
		SchoolSearchListener, SchoolViewCallback {

	public Prefs prefs;
	public TextView welcomeText;
	public TextView mobileText;

	public ImageView calendarButton;
	public ImageView schoolDetailArrow;
	public ImageView parentInfoArrow;

	public RadioButton maleRadio;
	public RadioButton parentMrRadio;
	public RadioButton parentMrsRadio;
	public RadioButton femaleRadio;

	public Spinner userTypeSpinner;
	public Spinner countrySpinner;
	public Spinner citySpinner;
	public Spinner stateSpinner;

	public AutoCompleteTextView schoolAutoComplete;
	public ImageView profileImage;
	/**
	 * Holds the most recent camera thumbnail or scaled gallery image; MediaHelper.saveProfileImage
	 * writes it to disk.
	 */
	public Bitmap profileBitmap;

	public TextInputEditText firstNameEdit;
	public TextInputEditText middleNameEdit;
	public TextInputEditText lastNameEdit;
	public TextInputEditText emailEdit;
	public TextInputEditText dobEdit;
	public TextInputEditText addressEdit;
	public TextInputEditText pincodeEdit;
	public TextInputEditText schoolCityEdit;
	public TextInputEditText schoolPincodeEdit;
	public TextInputEditText parentEmailEdit;
	public TextInputEditText parentFirstNameEdit;
	public TextInputEditText parentMiddleNameEdit;
	public TextInputEditText parentLastNameEdit;
	public TextInputEditText parentPhoneEdit;

	public LinearLayout stateLayout;
	public LinearLayout cityLayout;

	public User updatedUser;
	public User currentUser;

	/**
	 * Written only in onSubmit: the parsed date-of-birth text, or 0 when the field is empty.
	 */
	public long dobMillis;
	public LinearLayout schoolDetailsLayout;
	public LinearLayout parentInfoLayout;
	public ArrayAdapter<String> userTypeAdapter;
	/**
	 * Holds the user-type labels "Student" and "Teacher" in that order, so an index of 0 or 1 maps
	 * to a type; indexOfUserType searches it.
	 */
	public ArrayList schoolNames;
	/**
	 * The camera request uses code 0, so this value must stay different for onActivityResult to
	 * tell the two results apart.
	 */
	public int galleryRequestCode = 1;

	public String userType;
	public CoordinatorLayout coordinatorLayout;
	/**
	 * Starts as the stored profilePic path and is replaced by each newly saved image; sent with
	 * every CHANGE_PROFILE_PICTURE request.
	 */
	public String imagePath = "";
	/**
	 * Receives the text of the CITY_LIST_ASSET file in onCreate.
	 */
	public String sessionKey = "";
	public JSONArray schoolsJson = null;
	public ArrayList<String> stateNames = new ArrayList<String>();
	public ArrayList<String> cityNames = new ArrayList<String>();
	public String state = "";
	public String city = "";
	public String country = "";
	/**
	 * Replaced by onSchoolsLoaded; onSubmit matches the typed school against each entry's text to
	 * pick the school id from its count.
	 */
	public ArrayList<LabelledCount> schoolList = new ArrayList<LabelledCount>();

	@Override
	public final void onPointerCaptureChanged(boolean hasCapture) {
		super.onPointerCaptureChanged(hasCapture);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_schooldetail_dd:
			// Comparing constant states tells which arrow drawable is showing: the down arrow
			// means the section is collapsed, so it expands and the arrow flips up; any other
			// drawable collapses it.
			if (schoolDetailArrow.getDrawable().getConstantState() == getResources()
					.getDrawable(R.drawable.img_sortdown).getConstantState()) {
				schoolDetailArrow.setImageDrawable(getResources().getDrawable(
						R.drawable.img_sortup));
				schoolDetailsLayout.setVisibility(View.VISIBLE);
			} else {
				schoolDetailArrow.setImageDrawable(getResources().getDrawable(
						R.drawable.img_sortdown));
				schoolDetailsLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.img_parentinfo_dd:
			if (parentInfoArrow.getDrawable().getConstantState() == getResources()
					.getDrawable(R.drawable.img_sortdown).getConstantState()) {
				parentInfoArrow.setImageDrawable(getResources().getDrawable(
						R.drawable.img_sortup));
				parentInfoLayout.setVisibility(View.VISIBLE);
			} else {
				parentInfoArrow.setImageDrawable(getResources().getDrawable(
						R.drawable.img_sortdown));
				parentInfoLayout.setVisibility(View.GONE);
			}
			break;
		// The icon and the text field both open the same picker, which starts on today's date each
		// time.
		case R.id.calendar_btn:
		case R.id.et_dob:
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int date = calendar.get(Calendar.DAY_OF_MONTH);
			DobDateSetListener dobDateSetListener = new DobDateSetListener();
			DatePickerDialog dobPickerDialog = new DatePickerDialog(this,
					dobDateSetListener, year, month, date);
			dobPickerDialog.show();
			break;

		}
	}

	/**
	 * Accepts only dates up to today, formatted as zero-padded dd-MM-yyyy; a future date clears
	 * the field and shows a toast.
	 */
	public final class DobDateSetListener implements DatePickerDialog.OnDateSetListener {

		@Override
		public final void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Today and the chosen date both go through the same d-M-yyyy format and are parsed
			// back, which drops the time of day; picking today therefore compares equal and is
			// accepted.
			Calendar calendar = Calendar.getInstance();
			DateFormat dateFormat = new SimpleDateFormat("d-M-yyyy");
			String today = dateFormat.format(calendar.getTime());
			// monthOfYear is zero-based, so 1 is added; for example, picking 5 March 2010 gives
			// "5-3-2010" here.
			String selectedDate = dayOfMonth + "-" + (monthOfYear + 1) + "-"
					+ year;
			try {
				Date currentDate = dateFormat.parse(today);
				Date selectedMilliseconds = dateFormat.parse(selectedDate);
				if (currentDate.after(selectedMilliseconds)
						|| currentDate.equals(selectedMilliseconds)) {
					try {
						// Pads the day and month to two digits; monthOfYear below 9 covers months
						// 1 to 9, so 5 March 2010 is shown as "05-03-2010".
						String todayDate = dayOfMonth < 10 ? ("0" + String
								.valueOf(dayOfMonth)) : String
								.valueOf(dayOfMonth);
						String todayMonth = monthOfYear < 9 ? ("0" + String
								.valueOf(monthOfYear + 1)) : String
								.valueOf(monthOfYear + 1);
						String todayYear = String.valueOf(year);
						dobEdit.setText(todayDate + "-" + todayMonth + "-"
								+ todayYear);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (currentDate.before(selectedMilliseconds)) {
					// Clearing the text lets the hint show again, so a rejected date leaves no old
					// value behind.
					dobEdit.setText("");
					dobEdit.setHint("Date Of Birth");
					Toast.makeText(Profile.this,
							"Your date of birth can't be a future date",
							Toast.LENGTH_LONG).show();
				}
			} catch (ParseException p) {
				// A parse failure only prints the stack trace and leaves the field as it was.
				p.printStackTrace();
			}
		}
	}

	/**
	 * Handles both image sources, then saves the path and queues the two server requests for every
	 * result that reaches this method, including cancelled ones and other request codes.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
				// With no output URI given, ACTION_IMAGE_CAPTURE returns a small thumbnail Bitmap
				// in the "data" extra, and that thumbnail becomes the profile image.
				Bundle extras = data.getExtras();
				Bitmap imageBitmap = (Bitmap) extras.get("data");
				this.profileBitmap = imageBitmap;
				profileImage.setImageBitmap(imageBitmap);
				imagePath = MediaHelper.saveProfileImage(
						getApplicationContext(), profileBitmap);
				ToastUtil.showToast(Profile.this, "User image updated", 1);
			}
		} else if (requestCode == galleryRequestCode
				&& resultCode == Activity.RESULT_OK && data != null) {
			Uri pickedImage = data.getData();
			try {
				Bitmap myBitmap = MediaStore.Images.Media.getBitmap(
						getContentResolver(), pickedImage);

				// Scales to exactly 200 by 200 with filtering, so the aspect ratio is not kept.
				profileBitmap = Bitmap.createScaledBitmap(myBitmap, 200,
						200, true);
				profileImage.setImageBitmap(profileBitmap);
				imagePath = MediaHelper.saveProfileImage(
						getApplicationContext(), profileBitmap);

				String msg = getResources().getString(R.string.MSG021);
				ToastUtil.showToast(Profile.this, msg, 1);

			} catch (Exception e) {
				// On any failure, imagePath keeps its earlier value, and that value is still saved
				// and sent below.
				e.printStackTrace();
			}

		}
		// Writes the path into the stored user before building the request, so the queued profile
		// update includes the new picture.
		User user = prefs.getUser();
		user.profilePic = imagePath;
		prefs.saveUser(user);
		RequestQueue requestQueue = new RequestQueue(Profile.this);
		requestQueue.enqueue(MSConstants.HttpServiceType.USER_PROFILE_UPDATE,
				toFieldArray(user));
		requestQueue.enqueue(MSConstants.HttpServiceType.CHANGE_PROFILE_PICTURE,
				new String[] { prefs.getEmailId(), imagePath });
	}

	public final String[] toFieldArray(User user) {
		// Each value's position is what the request relies on: slots 2 and 23 are always empty,
		// and 8 and 9 both carry the country. Numbers such as userId, dob and the pincodes become
		// text by appending them to an empty builder; for example, a pincode of 560001 becomes
		// "560001".
		int field = 24;
		String[] fields = new String[field];
		fields[0] = ViewHelper.newBuilder("").append(user.userId).toString();
		fields[1] = ViewHelper.newBuilder("").append(user.email).toString();
		fields[2] = "";
		fields[3] = user.firstName;
		fields[4] = user.middleName;
		fields[5] = user.lastName;
		fields[6] = user.gender;
		fields[7] = ViewHelper.newBuilder("").append(user.dob).toString();
		fields[8] = fields[9] = user.country;
		fields[10] = user.state;
		fields[11] = user.city;
		fields[12] = ViewHelper.newBuilder("").append(user.pincode).toString();
		fields[13] = user.mobile;
		fields[14] = user.schoolName;
		fields[15] = user.schoolCity;
		fields[16] = ViewHelper.newBuilder("").append(user.schoolPincode).toString();
		fields[17] = user.parentEmail;
		fields[18] = user.parentTitle;
		fields[19] = user.parentFirstName;
		fields[20] = user.parentMiddleName;
		fields[21] = user.parentLastName;
		fields[22] = user.parentPhone;
		fields[23] = "";
		fields.toString();
		return fields;
	}

	public final int indexOfUserType(String userType) {
		// Returns -1 for a null, empty or blank type and for an empty label list. Otherwise it
		// returns the exact, case-sensitive position: "Teacher" gives 1 and "teacher" gives -1.
		if (userType == null || userType.isEmpty()
				|| userType.trim().isEmpty()) {
			return -1;
		}
		if (schoolNames == null || schoolNames.size() == 0) {
			return -1;
		}
		return schoolNames.indexOf(userType);
	}

	public void editPicture(View view) {

		// Called from the layout, since it takes a View. Item 0 is the camera and item 1 is the
		// gallery, matching the order the two entries are added.
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);

		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
				android.R.layout.select_dialog_item);
		arrayAdapter.add("Take a Photo");
		arrayAdapter.add("Choose a Photo");

		builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					// Without the camera permission, this only requests it (request code 1) and
					// returns without opening the camera, so the user has to pick the option again
					// after granting it.
					boolean cameraPermission = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
					if (!cameraPermission) {
						BuildInfo.requestPermissions(1, Profile.this,
								new String[] { Manifest.permission.CAMERA });
					}
					if (cameraPermission) {
						Intent takePictureIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// Asks the camera app to start with the front lens; a camera app may
						// ignore this extra.
						takePictureIntent.putExtra(
								"android.intent.extras.CAMERA_FACING", 1);
						// Ensure that there's a camera activity to handle the
						// intent
						if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
							startActivityForResult(takePictureIntent, 0);
						}
					}
					break;
				case 1:
					// Uses ACTION_GET_CONTENT for any image type through a chooser, with
					// galleryRequestCode so the result reaches the gallery branch of
					// onActivityResult.
					Intent galleryIntent = new Intent();
					galleryIntent.setType("image/*");
					galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(Intent.createChooser(galleryIntent,
							"Select Picture"), galleryRequestCode);
					break;
				}
			}
		});
		builderSingle.show();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(myToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Edit Profile");

		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		prefs = Prefs.getInstance(getApplicationContext());
		User user = prefs.getUser();
		// Logs a ProfileOpen event only when analytics reports a logged-in user; a JSON error is
		// printed and does not stop the screen from loading.
		AnalyticsManager analyticsManager = AnalyticsManager
				.getInstanceForContext(getApplicationContext());
		if (analyticsManager.isLoggedIn()) {
			try {
				JSONObject loginData = new JSONObject();
				loginData.put("LongDate", System.currentTimeMillis());
				loginData.put("Date", AnalyticsManager.currentTimestamp());
				loginData.put("DeviceId",
						MediaHelper.getAndroidId(analyticsManager.context));
				loginData.put("Email", user.email);
				loginData.put("FirstName", user.firstName);
				loginData.put("LastName", user.lastName);
				loginData.put("UserId", user.userId);

				analyticsManager.logEvent("ProfileOpen", loginData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		currentUser = prefs.getUser();

		welcomeText = (TextView) findViewById(R.id.welcomeTxt);
		mobileText = (TextView) findViewById(R.id.mobileTxt);
		firstNameEdit = (TextInputEditText) findViewById(R.id.et_fname);
		middleNameEdit = (TextInputEditText) findViewById(R.id.et_mname);
		lastNameEdit = (TextInputEditText) findViewById(R.id.et_lname);
		emailEdit = (TextInputEditText) findViewById(R.id.et_email);
		addressEdit = (TextInputEditText) findViewById(R.id.et_address);
		pincodeEdit = (TextInputEditText) findViewById(R.id.et_pincode);

		schoolAutoComplete = (AutoCompleteTextView) findViewById(R.id.actv_school);
		schoolCityEdit = (TextInputEditText) findViewById(R.id.et_schoolcity);
		parentEmailEdit = (TextInputEditText) findViewById(R.id.et_parentemail);
		schoolPincodeEdit = (TextInputEditText) findViewById(R.id.et_schoolpincode);
		parentFirstNameEdit = (TextInputEditText) findViewById(R.id.et_parentfname);
		parentMiddleNameEdit = (TextInputEditText) findViewById(R.id.et_parentmname);
		parentLastNameEdit = (TextInputEditText) findViewById(R.id.et_parentlname);
		parentPhoneEdit = (TextInputEditText) findViewById(R.id.et_parentphone);

		dobEdit = (TextInputEditText) findViewById(R.id.et_dob);
		maleRadio = (RadioButton) findViewById(R.id.userMale);
		femaleRadio = (RadioButton) findViewById(R.id.userFemale);

		countrySpinner = (Spinner) findViewById(R.id.SpinnerCountry);
		citySpinner = (Spinner) findViewById(R.id.sp_city);
		stateSpinner = (Spinner) findViewById(R.id.sp_state);
		cityLayout = (LinearLayout) findViewById(R.id.ll_city);
		stateLayout = (LinearLayout) findViewById(R.id.ll_state);
		parentMrRadio = (RadioButton) findViewById(R.id.parentMr);
		parentMrsRadio = (RadioButton) findViewById(R.id.parentMrs);

		profileImage = (ImageView) findViewById(R.id.userProfileImage);
		schoolDetailsLayout = (LinearLayout) findViewById(R.id.ll_schooldetails);
		parentInfoLayout = (LinearLayout) findViewById(R.id.ll_parentinfo);
		schoolDetailArrow = (ImageView) findViewById(R.id.img_schooldetail_dd);
		parentInfoArrow = (ImageView) findViewById(R.id.img_parentinfo_dd);
		calendarButton = (ImageView) findViewById(R.id.calendar_btn);
		schoolDetailArrow.setOnClickListener(this);
		parentInfoArrow.setOnClickListener(this);
		calendarButton.setOnClickListener(this);
		dobEdit.setOnClickListener(this);

		calendarButton.getDrawable()
				.setTint(
						ResourceAccess.color(this, R.color.colorprofile));

		welcomeText.setText(ViewHelper.newBuilder("Hello ")
				.append(currentUser.firstName).toString());
		mobileText.setText(currentUser.mobile);
		firstNameEdit.setText(currentUser.firstName);
		middleNameEdit.setText(currentUser.middleName);
		lastNameEdit.setText(currentUser.lastName);
		emailEdit.setText(currentUser.email);
		// The email cannot be edited and is shown dimmed, but onSubmit still checks its format and
		// copies it into the saved user.
		emailEdit.setEnabled(false);
		emailEdit.setAlpha(0.6f);
		addressEdit.setText(currentUser.address1);
		// A stored pincode of 0 is treated as unset and shown as an empty field; the school
		// pincode below follows the same rule.
		if (currentUser.pincode == 0)
			pincodeEdit.setText("");
		else
			pincodeEdit.setText(ViewHelper.newBuilder("").append(currentUser.pincode)
					.toString());
		// The school name comes from the "userDetailSchoolName" preference, not from the stored
		// user's schoolName.
		schoolAutoComplete.setText(Prefs.sharedPreferences.getString("userDetailSchoolName", ""));
		schoolCityEdit.setText(currentUser.schoolCity);
		if (currentUser.schoolPincode == 0)
			schoolPincodeEdit.setText("");
		else
			schoolPincodeEdit.setText(ViewHelper.newBuilder("").append(
					currentUser.schoolPincode).toString());
		parentEmailEdit.setText(currentUser.parentEmail);
		parentFirstNameEdit.setText(currentUser.parentFirstName);
		parentMiddleNameEdit.setText(currentUser.parentMiddleName);
		parentLastNameEdit.setText(currentUser.parentLastName);
		parentPhoneEdit.setText(currentUser.parentPhone);
		// A date of 0, or one whose formatted text contains "0002", is treated as no date of
		// birth, and the hint is shown instead.
		if (currentUser.dob == 0 || MediaHelper.formatDate(currentUser.dob).contains("0002")) {
			dobEdit.setText("");
			dobEdit.setHint("Date Of Birth");
		} else {
			dobEdit.setText(MediaHelper.formatDate(currentUser.dob));
		}

		sessionKey = MediaHelper.readAssetText(MSConstants.CITY_LIST_ASSET);

		// Index 0 is the placeholder, and the rest are country display names in the device
		// language, one per ISO code; the saved app domain is looked up by exact name in this
		// list.
		ArrayList<String> countryList = new ArrayList<String>();
		countryList.add("Select Country");
		String[] countries = Locale.getISOCountries();
		for (String countryCode : countries) {
			Locale locale = new Locale("", countryCode);

			String name = locale.getDisplayCountry();
			countryList.add(name);
		}
		ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, countryList);
		countrySpinner.setAdapter(countryAdapter);

		// Both branches make the same selection, so the spinner always shows the app domain's
		// country whatever the stored country code is.
		if (prefs.getUser().countryCode == "") {
			countrySpinner.setSelection(countryList.indexOf(prefs
					.getAppDomain()));
		} else {
			countrySpinner.setSelection(countryList.indexOf(prefs
					.getAppDomain()));
			prefs.getAppDomain().toLowerCase().equals("india");
		}
		// The disabled spinner keeps the user from changing country; its selection listener still
		// receives this activity.
		countrySpinner.setEnabled(false);
		countrySpinner.setSelected(false);

		countrySpinner
				.setOnItemSelectedListener(new ProfileStateSelectedListener2(
						this));

		stateSpinner
				.setOnItemSelectedListener(new ProfileStateSelectedListener(
						this));

		citySpinner
				.setOnItemSelectedListener(new ProfileBoardSelectedListener(
						this));

		// Only "M" and "F" are recognised; any other value leaves both gender buttons unchecked.
		if (currentUser.gender.equals("M")) {
			maleRadio.setChecked(true);
			femaleRadio.setChecked(false);
		} else if (currentUser.gender.equals("F")) {
			maleRadio.setChecked(false);
			femaleRadio.setChecked(true);
		}

		// The parent title is matched against the radio buttons' own label text, and onSubmit
		// saves the checked label back, so the value round-trips only while those labels stay the
		// same.
		if (currentUser.parentTitle.equals(
				parentMrRadio.getText().toString()))
			parentMrRadio.setChecked(true);
		else if (currentUser.parentTitle.equals(
				parentMrsRadio.getText().toString()))
			parentMrsRadio.setChecked(true);

		ArrayList<String> indiaList = new ArrayList<String>();
		indiaList.add("India");
		new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_dropdown_item, indiaList);
		// A non-empty stored path is decoded from a file; if decoding fails the ImageView gets a
		// null bitmap.
		imagePath = currentUser.profilePic;
		if (imagePath != null && !imagePath.equals("")) {
			Bitmap myBitmap = BitmapFactory.decodeFile(imagePath);
			profileImage.setImageBitmap(myBitmap);

		}

		userType = prefs.getUserType();
		try {
			schoolNames = new ArrayList<>();
			schoolNames.add("Student");
			schoolNames.add("Teacher");
			userTypeAdapter.notifyDataSetChanged();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// The user-type spinner is display-only; its position comes from indexOfUserType for the
		// stored user type.
		userTypeSpinner = (Spinner) findViewById(R.id.sppiner_user_type1);
		userTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, schoolNames);
		userTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		userTypeSpinner.setAdapter(userTypeAdapter);

		userTypeSpinner.setEnabled(false);
		userTypeSpinner.setClickable(false);
		userTypeSpinner
				.setOnItemSelectedListener(new ProfileUserTypeListener(this));
		userTypeSpinner.setSelection(indexOfUserType(userType));

		// This activity implements the school callbacks, and onSchoolsLoaded receives a list of
		// school names and a list of LabelledCount entries.
		SchoolListTask schoolListTask = new SchoolListTask(this, 2);
		schoolListTask.execute(new JSONObject[0]);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
		// Code 1 is the camera request made by editPicture and by this method itself.
		switch (requestCode) {
		case 1: {
			// When denied, the permission is requested again if the system still allows a
			// rationale; otherwise a Snackbar offers an action that goes through
			// SettingsSnackbarAction.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_DENIED) {
				String rationale = getResources().getString(
						R.string.message_no_camera_permission_snackbar);
				int requestPermission = BuildInfo.version;
				boolean request = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);

				if (request) {
					BuildInfo.requestPermissions(requestCode, this,
							new String[] { Manifest.permission.CAMERA });
				} else {

					Snackbar snackbar = Snackbar.make(coordinatorLayout,
							rationale, Snackbar.LENGTH_LONG);
					snackbar.setAction(
							getResources().getString(R.string.settings),
							new SettingsSnackbarAction(Profile.this));
					snackbar.show();
				}

			} else {
				// Reached when permission was granted or when grantResults is empty; it checks
				// again and asks only if the camera permission is still missing.
				boolean snackbarSettings = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
				if (!snackbarSettings) {

					BuildInfo.requestPermissions(1, this,
							new String[] { Manifest.permission.CAMERA });
				}

			}
		}

		}
	}

	public void onSubmit(View view) {
		// Only first name, email and country are checked, in that order; the first failure shows a
		// toast and nothing is saved. Country must be neither empty nor the placeholder.
		String message = null;
		boolean valid = true;
		if (firstNameEdit.getText().toString().length() == 0) {
			message = getResources().getString(R.string.ERR026);
			ToastUtil.showToast(this, message, 2);
			valid = false;
		} else if (emailEdit.getText().toString().length() == 0) {
			message = "Email is not valid";
			ToastUtil.showToast(this, message, 2);
			valid = false;
		} else {
			String emailAddress = emailEdit.getText().toString();
			boolean isValidEmail = false;
			if (!TextUtils.isEmpty(emailAddress))
				isValidEmail = Patterns.EMAIL_ADDRESS.matcher(emailAddress)
						.matches();
			if (!isValidEmail) {
				message = "Email is not valid";
				ToastUtil.showToast(this, message, 2);
				valid = false;

			} else if (country.equals("") || country.equals("Select Country")) {
				message = "Country is not valid.";
				ToastUtil.showToast(this, message, 2);
				valid = false;
			}

			else {
				valid = true;
			}
		}
		if (valid) {

			Dialog dialog = new LoadingDialog(Profile.this, "Loading...");
			dialog.setCancelable(false);
			dialog.show();
			// The user is built fresh from the form rather than copied from the stored one, so
			// only the fields assigned below, plus the User defaults, are passed to
			// prefs.saveUser.
			User user = new User();
			prefs.getUserId();
			user.userId = prefs.getUserId();
			user.profilePic = imagePath;
			user.firstName = firstNameEdit.getText().toString();
			user.middleName = middleNameEdit.getText().toString();
			user.lastName = lastNameEdit.getText().toString();
			user.email = emailEdit.getText().toString();

			dobEdit.getText().toString();// Date Of Birth
			// An empty date field gives 0, and a 0 result leaves user.dob at its default.
			if (!String.valueOf(dobEdit.getText().toString()).equals("")) {
				dobMillis = MediaHelper.parseDate(String.valueOf(dobEdit
						.getText().toString()));
			} else {
				dobMillis = 0;
			}

			if (dobMillis != 0) {
				user.dob = dobMillis;
			}
			if (maleRadio.isChecked()) {
				user.gender = "M";
			} else if (femaleRadio.isChecked()) {
				user.gender = "F";
			}

			user.schoolName = schoolAutoComplete.getText().toString();
			user.schoolCity = schoolCityEdit.getText().toString();

			// An empty pincode field leaves the default value; any non-empty text must parse as an
			// int. The school pincode follows the same rule.
			if (pincodeEdit.getText().toString().length() > 0)
				user.pincode = Integer.parseInt(pincodeEdit.getText()
						.toString());
			if (schoolPincodeEdit.getText().toString().length() > 0)
				user.schoolPincode = Integer.parseInt(schoolPincodeEdit
						.getText().toString());

			user.address1 = addressEdit.getText().toString();
			user.state = state;
			user.city = city;
			user.countryCode = prefs.getUser().countryCode;
			user.mobile = prefs.getUser().mobile;
			user.parentEmail = parentEmailEdit.getText().toString();
			// With no parent title checked, parentTitle keeps the User default.
			RadioGroup radioGroup = (RadioGroup) findViewById(R.id.parentTitle);
			if ((RadioButton) findViewById(radioGroup
					.getCheckedRadioButtonId()) != null) {
				user.parentTitle = ((RadioButton) findViewById(radioGroup
						.getCheckedRadioButtonId())).getText().toString();

				((RadioButton) findViewById(radioGroup
						.getCheckedRadioButtonId())).getText().toString();
			}
			user.parentFirstName = parentFirstNameEdit.getText().toString();
			user.parentMiddleName = parentMiddleNameEdit.getText().toString();
			user.parentLastName = parentLastNameEdit.getText().toString();
			user.parentPhone = parentPhoneEdit.getText().toString();
			prefs.saveUser(user);
			String dummyschoolcode;
			try {
				dummyschoolcode = schoolAutoComplete.getText()
						.toString();
				// Stores the text between the first and second hyphen: "Green Valley-1234" gives
				// "1234" and "A-B-C" gives "B". With no hyphen, parts[1] throws, and the catch
				// stores an empty code.
				String[] parts = dummyschoolcode.split("-");
				dummyschoolcode = parts[1];

			} catch (Exception ex) {
				ex.printStackTrace();
				dummyschoolcode = "";
			}
			ViewHelper.putStringPref(Prefs.sharedPreferences, "schoolcode",
					dummyschoolcode);

			// The first school whose text appears anywhere in the typed name wins, and its count
			// becomes the school id; with no match, the id is left unchanged.
			try {
				for (LabelledCount schoolName : schoolList) {
					if (schoolAutoComplete.getText().toString()
							.contains(schoolName.text)) {
						prefs.setSchoolId(schoolName.count);
						break;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			updatedUser = user;
			// Queues the same two requests as onActivityResult, using the freshly built user.
			RequestQueue requestQueue = new RequestQueue(Profile.this);
			requestQueue.enqueue(MSConstants.HttpServiceType.USER_PROFILE_UPDATE,
					toFieldArray(updatedUser));
			requestQueue.enqueue(MSConstants.HttpServiceType.CHANGE_PROFILE_PICTURE,
					new String[] { prefs.getEmailId(), imagePath });
			Prefs.sharedPreferences.getString("portraitId", null);
			dialog.dismiss();
			// Marks the login before the analytics check, so the UpdateProfile event below is
			// logged only when the analytics manager also reports a logged-in user.
			prefs.markLoggedIn();
			AnalyticsManager analyticsManager = AnalyticsManager
					.getInstance(this);
			User save = updatedUser;

			if (analyticsManager.isLoggedIn()) {
				try {
					JSONObject loginData = new JSONObject();
					loginData.put("LongDate", System.currentTimeMillis());
					loginData.put("Date", AnalyticsManager.currentTimestamp());
					loginData.put("DeviceId",
							MediaHelper.getAndroidId(analyticsManager.context));
					loginData.put("Email", save.email);
					loginData.put("FirstName", save.firstName);
					loginData.put("LastName", save.lastName);
					loginData.put("UserId", save.userId);
					analyticsManager.logEvent("UpdateProfile", loginData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			message = getResources().getString(R.string.MSG020);
			ToastUtil.showToast(Profile.this, message, 2);
			// finish() does not return from this method, so the REST request below is still built
			// and started.
			finish();

			/* PROFILE REST SERVICE CODE */

			final HashMap<String, String> verParams = new HashMap<String, String>();
			verParams.put("FIRST_NAME", prefs.getUser().firstName);
			verParams.put("LAST_NAME", prefs.getUser().lastName);
			verParams.put("EMAIL", prefs.getUser().email);
			// The stored auth key is Base64-decoded, and the text after its first colon is sent as
			// PASSWORD; with no colon, indexOf returns -1 and the whole decoded text is sent.
			String userAuth = new String(Base64.decode(prefs.getUser().authKey, Base64.DEFAULT));
			verParams.put("PASSWORD", userAuth.substring(userAuth.indexOf(":") + 1));
			verParams.put("PHONE_NUMBER", prefs.getUser().mobile);
			verParams.put("USER_NAME", prefs.getUser().email);
			verParams.put("ID", "" + prefs.getUser().userId);
			verParams.put("PACKAGE_NAME", "com.bradenor.dalbetro.cbse.g09.s02");
			// Sends the user type as its list index: "Student" becomes "0", "Teacher" becomes "1",
			// and an unknown or blank type becomes "-1".
			verParams.put("USER_TYPE", "" + indexOfUserType(prefs
					.getUserType()));

			new ProfileSubmitTask(Profile.this, verParams).execute(new JSONObject[0]);

			/* END PROFILE REST SERVICE CODE */

		}

	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The toolbar's up arrow acts like the back button.
		if (id == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onSchoolSelected(String schoolName, boolean exact) {
	}

	@Override
	public final void onSchoolsLoaded(ArrayList<String> list,
			ArrayList<LabelledCount> listCount) {
		try {
			// The old list is emptied before its reference is replaced by listCount, so any other
			// holder of the old list also sees it empty.
			schoolList.clear();
			schoolList = listCount;
			if (list.size() > 0) {
				ArrayAdapter<String> schoolListNames = new ArrayAdapter<String>(
						Profile.this,
						android.R.layout.simple_spinner_dropdown_item, list);
				// Suggestions appear after three typed characters. An empty name list leaves the
				// old adapter in place and shows an error toast; an exception, such as a null
				// list, is only printed.
				schoolAutoComplete.setThreshold(3);
				schoolAutoComplete.setAdapter(schoolListNames);
			} else {
				Toast.makeText(Profile.this,
						"Something went wrong, please try again later.",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
