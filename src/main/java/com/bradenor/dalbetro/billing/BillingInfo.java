/*
 * Collects a billing address in an Android activity, checks each field, and then opens
 * OrderPlaceGC. onCreate finds the views and registers the activity as a text watcher on all seven
 * inputs. It also starts FetchStatesTask to fill the state spinner, sets the postcode length limit
 * by country, starts a postcode download if the local file is missing, and queues a user-details
 * request. Errors appear on the TextInputLayouts, and typing re-runs the checks only when
 * validateOnChange is true. The postcode callback onResult moves onto the main thread and either
 * saves the address and opens the next activity, or marks the postcode invalid.
 */
package com.bradenor.dalbetro.billing;

import app.billing.BillingInfoCallback;
import app.billing.BillingInfoSpinnerListener;
import app.helpers.AppPlans;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.listeners.ActionClickListener3;
import base.BaseActivity;
import app.network.ApiClient;
import compat.ResourceAccess;
import app.util2.MediaHelper;
import app.util2.PostcodeManager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import app.helpers.SpriteHelper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.State;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingInfo extends BaseActivity implements TextWatcher, PostcodeManager.PincodeCallback
{
	public TextInputLayout firstNameLayout;

	public TextInputLayout lastNameLayout;

	public TextInputLayout cityLayout;

	public TextInputLayout postcodeLayout;

	public TextInputLayout phoneLayout;

	public TextInputLayout emailLayout;

	public TextInputLayout streetLayout;

	public TextInputLayout stateLayout;

	public EditText firstNameInput;

	public EditText lastNameInput;

	public EditText cityInput;

	public EditText postcodeInput;

	public EditText phoneInput;

	public EditText emailInput;

	public EditText streetInput;

	public TextView countryText;

	public Prefs prefs;

	public RelativeLayout progressLayout;

	public TextView statusText;

	/**
	 * Starts false, so typing does not re-run validateFields until this flag is set.
	 */
	public boolean validateOnChange = false;

	public static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

	/**
	 * orderPosition is read from the "position" extra in onCreate and passed on unchanged to
	 * OrderPlaceGC.
	 */
	public int orderPosition, spareIndex = 0;

	public Spinner stateSpinner;

	/**
	 * Holds the states in server order, with no placeholder entry.
	 */
	public ArrayList<State> states = new ArrayList<>();

	/**
	 * Spinner labels, with "Select State" first, so spinner index i matches states.get(i - 1).
	 */
	public ArrayList<String> stateNames = new ArrayList<>();

	/**
	 * Spinner index of the chosen state; 0 means the placeholder is selected, which validateFields
	 * reports as an error.
	 */
	public int selectedStateIndex = 0;

	public ArrayAdapter<String> stateAdapter;

	static
	{
		MediaType.parse("application/json; charset=utf-8");
	}

	/**
	 * Sets or clears an error on each field on its own terms and returns nothing. All fields are
	 * checked every time, so every problem shows at once instead of stopping at the first one.
	 */
	public void validateFields()
	{
		if (EditTextUtil.length(firstNameInput) == 0)
		{
			firstNameLayout.setError("Please enter your first name");
		}
		else
		{
			firstNameLayout.setError(null);
		}

		if (EditTextUtil.length(lastNameInput) == 0)
		{
			lastNameLayout.setError("Please enter your last name");
		}
		else
		{
			lastNameLayout.setError(null);
		}

		if (EditTextUtil.length(cityInput) == 0)
		{
			cityLayout.setError("Please enter your city");
		}
		else
		{
			cityLayout.setError(null);
		}

		if (EditTextUtil.length(postcodeInput) == 0)
		{
			postcodeLayout.setError("Please enter postal code");
		}
		else
		{
			postcodeLayout.setError(null);
		}

		// The phone number needs at least 7 characters, so "123456" gets the error and "1234567"
		// clears it.
		if (EditTextUtil.length(phoneInput) < 7)
		{
			phoneLayout.setError("Please enter your valid phone number");
		}
		else
		{
			phoneLayout.setError(null);
		}

		if (EditTextUtil.length(streetInput) == 0)
		{
			streetLayout.setError("Please enter street address");
		}
		else
		{
			streetLayout.setError(null);
		}

		String emailID = emailInput.getText().toString();
		Matcher matcher = EMAIL_PATTERN.matcher(emailID);
		// find() with the anchored pattern behaves as a whole-string match.
		if (matcher.find())
		{
			emailLayout.setError(null);
		}
		else
		{
			emailLayout.setError("Please enter a valid email address");
		}

		// Index 0 is the "Select State" placeholder, so only a real state clears this error.
		if (selectedStateIndex > 0)
		{
			stateLayout.setError(null);
		}
		else
		{
			stateLayout.setError("Please Select State");
		}

		// For any country label other than "India", the postcode must be exactly 5 characters. The
		// message is set on the input view itself, not on its layout.
		if (!SpriteHelper.isTextEqual(countryText, ("India")))
		{
			if (EditTextUtil.length(postcodeInput) != 0 && ViewHelper.textLength(postcodeInput) >= 5 && ViewHelper.textLength(postcodeInput) <= 5)
			{
				postcodeLayout.setError(null);
			}
			else
			{
				postcodeInput.setError("Please enter a 5 digit Indonesia pin code");
			}
		}

	}

	/**
	 * Copies the form into a JSON address, keeps it in AppPlans.billingAddress, saves each field
	 * to shared preferences, and opens OrderPlaceGC.
	 */
	public void saveAddress()
	{
		// The country label comes from the app domain shown in countryText, and MediaHelper turns
		// it into the countryId sent here and in the intent.
		AppPlans.countryName = countryText.getText().toString();

		JSONObject jsonObj = new JSONObject();
		JSONObject addrressObj = new JSONObject();

		try
		{

			addrressObj.put("city", cityInput.getText().toString());
			addrressObj.put("company", "NONE");
			addrressObj.put("countryId", MediaHelper.getCountryCode(AppPlans.countryName));
			addrressObj.put("email", emailInput.getText().toString());
			addrressObj.put("firstname", firstNameInput.getText().toString());
			addrressObj.put("lastname", lastNameInput.getText().toString());
			addrressObj.put("postcode", postcodeInput.getText().toString());
			addrressObj.put("region", "");
			addrressObj.put("saveInAddressBook", 0);
			addrressObj.put("telephone", phoneInput.getText().toString());
			JSONArray streetArray = new JSONArray().put(streetInput.getText().toString());
			addrressObj.put("street", streetArray);

			jsonObj.put("cartId", 0);
			jsonObj.put("useForShipping", false);
			jsonObj.put("address", addrressObj);

			// This runs only if every put succeeded, because a JSONException skips it and leaves
			// the earlier billing address in place.
			AppPlans.billingAddress = addrressObj;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// The preference keys below are the ones read back through Prefs getters such as
		// getSubFirstName and getPostcode.
		statusText.setText("Saving address...");

		jsonObj.toString();

		// Stores the entered billing details in the shared preferences

		ViewHelper.putStringPref(Prefs.sharedPreferences, "Sub_first_Name", firstNameInput.getText().toString());
		ViewHelper.putStringPref(Prefs.sharedPreferences, "lName_sub", lastNameInput.getText().toString());

		// Only the street is trimmed before it is stored; the other fields are saved exactly as
		// typed.
		ViewHelper.putStringPref(Prefs.sharedPreferences, "street_sub", streetInput.getText().toString().trim());
		ViewHelper.putStringPref(Prefs.sharedPreferences, "city_sub", cityInput.getText().toString());
		ViewHelper.putStringPref(Prefs.sharedPreferences, "billPhoneNumber", phoneInput.getText().toString());
		ViewHelper.putStringPref(Prefs.sharedPreferences, "billEmailId", emailInput.getText().toString());

		ViewHelper.putStringPref(Prefs.sharedPreferences, "postcode", postcodeInput.getText().toString());

		String sub_fname_pref = this.prefs.getSubFirstName();
		String sub_last_name_pref = Prefs.sharedPreferences.getString("lName_sub", "");

		String city_pref = this.prefs.getCitySub();
		String phone_pref = this.prefs.getHomePhone();
		String email_pref = this.prefs.getEmailId();

		String postalCode = this.prefs.getPostcode();

		// Hides the progress overlay before leaving this screen.
		progressLayout.setVisibility(View.GONE);

		Intent intent = new Intent(BillingInfo.this, OrderPlaceGC.class);
		intent.putExtra("position", orderPosition);
		// The postal code is trimmed here but saved untrimmed above, so the two values can differ
		// when the text has surrounding spaces.
		intent.putExtra("postalCode", postcodeInput.getText().toString().trim());
		intent.putExtra("countryId", MediaHelper.getCountryCode(countryText.getText().toString()));
		startActivity(intent);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Re-checks every field after each edit in any of the seven watched inputs.
		if (validateOnChange)
		{
			validateFields();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_billing_info);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		toolbar.setBackgroundColor(ResourceAccess.color(this, (R.color.colorPrimary)));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle bundle = getIntent().getExtras();
		// If the activity starts without extras, orderPosition stays 0.
		if (bundle != null)
		{
			orderPosition = bundle.getInt("position");
		}

		prefs = Prefs.getInstance(this);

		firstNameInput = findViewById(R.id.firstname);
		lastNameInput = findViewById(R.id.lastname);
		cityInput = findViewById(R.id.city);
		postcodeInput = findViewById(R.id.postcode);
		phoneInput = findViewById(R.id.phone);
		emailInput = findViewById(R.id.email);
		streetInput = findViewById(R.id.street);
		countryText = findViewById(R.id.country);

		firstNameInput.addTextChangedListener(this);
		lastNameInput.addTextChangedListener(this);
		cityInput.addTextChangedListener(this);
		postcodeInput.addTextChangedListener(this);
		phoneInput.addTextChangedListener(this);
		emailInput.addTextChangedListener(this);
		streetInput.addTextChangedListener(this);

		firstNameLayout = findViewById(R.id.fnameLayout);
		lastNameLayout = findViewById(R.id.lnameLayout);
		cityLayout = findViewById(R.id.cityLayout);
		postcodeLayout = findViewById(R.id.postLayout);
		phoneLayout = findViewById(R.id.phoneLayout);
		emailLayout = findViewById(R.id.emailLayout);
		streetLayout = findViewById(R.id.streetLayout);
		stateLayout = findViewById(R.id.stateLayout);

		progressLayout = findViewById(R.id.progressBar);
		statusText = findViewById(R.id.status);

		// Every "India" check in this class, and in FetchStatesTask, depends on this label, so it
		// must be set before those checks run.
		countryText.setText(prefs.getAppDomain());

		RequestBody body = null;

		// Loads the states for the spinner

		FetchStatesTask fetchStates = new FetchStatesTask();
		// The task's onPostExecute runs on the main thread, which is busy with this method. The
		// adapter and spinner created below therefore exist before the result arrives.
		fetchStates.execute();

		stateSpinner = findViewById(R.id.stateSpn);
		stateAdapter = new ArrayAdapter<>(BillingInfo.this, android.R.layout.simple_spinner_item, stateNames);

		stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		stateSpinner.setAdapter(stateAdapter);

		if (selectedStateIndex != 0)
		{
			stateSpinner.setSelection(selectedStateIndex + 1);
		}

		// The listener receives this activity.
		stateSpinner.setOnItemSelectedListener(new BillingInfoSpinnerListener(this));

		Button save_address_button = findViewById(R.id.save);
		save_address_button.setOnClickListener(new ActionClickListener3(4, this));

		// The same array is changed and applied again below. Most countries get a 5-character
		// limit, and "India" gets 6.
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(5);
		postcodeInput.setFilters(filters);

		if (SpriteHelper.isTextEqual(countryText, "India"))
		{
			filters[0] = new InputFilter.LengthFilter(6);
		}

		postcodeInput.setFilters(filters);

		// The postcode data lives under the app's private files directory, and it is downloaded
		// only when the file is missing.
		File postcodeJsonFile = new File(getFilesDir() + "/postcode/" + "postcode.json");

		if (!postcodeJsonFile.exists())
		{
			PostcodeManager.downloadPostcodes(this);
		}

		// The connect timeout is 18 seconds; the read and write timeouts are 80 seconds each.
		OkHttpClient client = new OkHttpClient.Builder().connectTimeout(18, TimeUnit.SECONDS).writeTimeout(80, TimeUnit.SECONDS).readTimeout(80, TimeUnit.SECONDS).build();

		final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

		try
		{
			// The admin user id is joined straight into the JSON text. If building the body
			// throws, body stays null.
			body = RequestBody.create(JSON, "{\"user_id\":" + Prefs.getInstance(this).getAdminUserId() + "}");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		Request request = new Request.Builder().url(MSConstants.USER_DETAILS_URL).post(body).build();

		// Runs the request on OkHttp's thread, and BillingInfoCallback gets this activity to
		// handle the reply.
		client.newCall(request).enqueue(new BillingInfoCallback(this));
	}

	/**
	 * Posts the country to the states endpoint in the background, then fills the spinner data on
	 * the main thread.
	 */
	public class FetchStatesTask extends AsyncTask<Void, Void, String>
	{

		@Override
		public String doInBackground(Void... params)
		{
			String jsonString = null;

			try
			{
				JSONObject obj = new JSONObject();

				// "india" in any letter case sends country_id 1; any other domain sends 2.
				if (prefs.getAppDomain().equalsIgnoreCase("india"))
				{
					obj.put("country_id", 1);
				}
				else
				{
					obj.put("country_id", 2);
				}

				String jsonVal = String.valueOf(obj);

				ApiClient apiCallObj = new ApiClient(MSConstants.STATES_URL);
				jsonString = apiCallObj.post(jsonVal);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			// Returns null if the request or the JSON building threw.
			return jsonString;
		}

		@Override
		public void onPostExecute(String result)
		{
			super.onPostExecute(result);

			try
			{
				// The placeholder goes in first, so every real state sits one place after its
				// position in the array.
				stateNames.add("Select State");
				JSONArray statesArray = new JSONArray(result);
				if (statesArray.length() > 0)
				{
					for (int i = 0; i < statesArray.length(); i++)
					{
						JSONObject stateObj = statesArray.optJSONObject(i);
						String stateName = stateObj.getString("state_name");
						int stateId = stateObj.getInt("id");
						if (prefs.getBillingStateId() == stateId)
						{
							// Shifted by one for the placeholder. For example, if the saved
							// billing state id 7 is at array position 2, the spinner index becomes
							// 3.
							selectedStateIndex = i + 1;
						}

						states.add(new State(stateId, stateName));
						stateNames.add(stateName);
					}
				}
				else if (!prefs.getAppDomain().equalsIgnoreCase("india"))
				{
					// Fallback list used when the server returns no states
					String[] indonesian_states = {"Bali", "Papua", "Aceh", "North Sumatra", "West Sumatra", "Riau", "Riau Islands",
							"Bangka Belitung", "Jambi", "South Sumatra"};

					// The fallback states get ids 1 to 10 in list order, so a saved billing state
					// id of 3 selects "Aceh" at spinner index 3.
					for (int i = 0; i < indonesian_states.length; i++)
					{
						if (prefs.getBillingStateId() == i + 1)
						{
							selectedStateIndex = i + 1;
						}

						states.add(new State(i + 1, indonesian_states[i]));
						stateNames.add(indonesian_states[i]);
					}
				}
				// Refreshes the spinner from stateNames and restores the saved selection; if no
				// state matched, it stays on the placeholder.
				stateAdapter.notifyDataSetChanged();
				stateSpinner.setSelection(selectedStateIndex);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Makes the toolbar's up arrow behave like the back button.
		if (item.getItemId() == android.R.id.home)
		{
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The postcode check can call this from any thread, so the Handler on the main Looper runs the
	 * view changes on the UI thread.
	 */
	@Override
	public void onResult(final boolean valid)
	{
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (valid)
				{
					// Saving only goes ahead once the postcode has been confirmed valid.
					saveAddress();
				}
				else
				{
					progressLayout.setVisibility(View.GONE);
					postcodeLayout.setError("Invalid postcode");

				}
			}
		});

	}
}
