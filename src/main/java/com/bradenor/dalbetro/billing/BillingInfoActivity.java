/*
 * Collects a billing address in a form, checks its fields, fills a state spinner from a background
 * request and hands the saved address on to OrderPlace. onCreate wires the inputs, starts
 * StateLoadTask and posts the admin user id to the billing address URL, with the response going to
 * BillingAddressCallback2. StateLoadTask fills the stateNames list, which the spinner adapter
 * reads directly, and sets selectedStateIndex, which validateFields later checks. When onResult
 * receives a true flag, saveAddress builds the address JSON, stores every field in shared
 * preferences and starts OrderPlace.
 */
package com.bradenor.dalbetro.billing;

import base.BaseActivity;
import app.listeners.SwitchClickListener;
import app.helpers.AppPlans;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.billing.BillingActivitySpinnerListener;
import app.billing.BillingAddressCallback2;
import app.network.ApiClient;
import compat.ResourceAccess;
import app.util2.MediaHelper;
import app.util2.PostcodeManager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import app.helpers.SpriteHelper;

import com.google.android.material.textfield.TextInputLayout;
import com.bradenor.dalbetro.cbse.g09.s02.R;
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

public class BillingInfoActivity extends BaseActivity implements TextWatcher, PostcodeManager.PincodeCallback {

    /**
     * Read from the launching intent's "position" extra and stays 0 when there are no extras;
     * saveAddress passes it on to OrderPlace unchanged.
     */
    public int position;

    public TextInputLayout firstNameLayout, lastNameLayout, cityLayout, postcodeLayout,
            phoneLayout, emailLayout, streetLayout, stateLayout;
    public EditText firstNameInput, lastNameInput, cityInput, postcodeInput, phoneInput,
            emailInput, streetInput;

    public Spinner stateSpinner;

    public static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
            Pattern.CASE_INSENSITIVE);

    /**
     * While this is false, edits to the seven inputs trigger no validation; once it is true,
     * afterTextChanged reruns validateFields on every keystroke.
     */
    public boolean validateOnChange = false;
    public int stateIndex = 0;

    /**
     * Filled in step with stateNames by StateLoadTask, but stateNames has an extra "Select State"
     * entry at index 0, so spinner position p maps to states entry p-1.
     */
    public ArrayList<StateItem> states = new ArrayList<StateItem>();
    public ArrayList<String> stateNames = new ArrayList<String>();
    /**
     * Wraps the stateNames list itself, so adding to that list and calling notifyDataSetChanged is
     * enough to refresh the spinner.
     */
    public ArrayAdapter<String> stateAdapter;

    /**
     * Holds a spinner position, where 0 is the placeholder; validateFields treats any value above
     * 0 as a chosen state.
     */
    public int selectedStateIndex = 0;

    public TextView countryText;
    public RelativeLayout progressLayout;
    public TextView statusText;
    public Prefs prefs;

    static {
        MediaType.parse("application/json; charset=utf-8");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Object lock = ResourceAccess.lock;
        toolbar.setBackgroundColor(ResourceAccess.color(this, R.color.colorPrimary));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        }

        prefs = Prefs.getInstance(this);
        firstNameInput = (EditText) findViewById(R.id.firstname);
        lastNameInput = (EditText) findViewById(R.id.lastname);
        cityInput = (EditText) findViewById(R.id.city);
        postcodeInput = (EditText) findViewById(R.id.postcode);
        phoneInput = (EditText) findViewById(R.id.phone);
        emailInput = (EditText) findViewById(R.id.email);
        streetInput = (EditText) findViewById(R.id.street);
        countryText = (TextView) findViewById(R.id.country);

        firstNameInput.addTextChangedListener(this);
        lastNameInput.addTextChangedListener(this);
        cityInput.addTextChangedListener(this);
        postcodeInput.addTextChangedListener(this);
        phoneInput.addTextChangedListener(this);
        emailInput.addTextChangedListener(this);
        streetInput.addTextChangedListener(this);

        firstNameLayout = (TextInputLayout) findViewById(R.id.fnameLayout);
        lastNameLayout = (TextInputLayout) findViewById(R.id.lnameLayout);
        cityLayout = (TextInputLayout) findViewById(R.id.cityLayout);
        postcodeLayout = (TextInputLayout) findViewById(R.id.postLayout);
        phoneLayout = (TextInputLayout) findViewById(R.id.phoneLayout);
        emailLayout = (TextInputLayout) findViewById(R.id.emailLayout);
        streetLayout = (TextInputLayout) findViewById(R.id.streetLayout);
        stateLayout = (TextInputLayout) findViewById(R.id.stateLayout);
        progressLayout = (RelativeLayout) findViewById(R.id.progressBar);
        statusText = (TextView) findViewById(R.id.status);

        // The postcode input is capped at 5 characters, or 6 when the country text equals "India";
        // the second setFilters call applies the array after its element may have been replaced.
        countryText.setText(Prefs.getAppDomain());
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(5);
        postcodeInput.setFilters(fArray);

        if (SpriteHelper.isTextEqual(countryText, "India")) {
            fArray[0] = new InputFilter.LengthFilter(6);
        }
        postcodeInput.setFilters(fArray);

        // AsyncTask delivers onPostExecute on the main thread, and onCreate already runs there, so
        // the result cannot arrive before the adapter and spinner below are assigned.
        new StateLoadTask().execute();
        stateSpinner = (Spinner) findViewById(R.id.stateSpn);
        stateAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, stateNames);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        stateSpinner.setAdapter(stateAdapter);
        if (selectedStateIndex != 0) {
            stateSpinner.setSelection(selectedStateIndex + 1);

        }

        stateSpinner.setOnItemSelectedListener(new BillingActivitySpinnerListener(this));
        Button save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new SwitchClickListener(this, 5));
        // Postcode data is downloaded only when the cached file under the app's files directory is
        // absent.
        if (!new File(getFilesDir() + "/postcode/postcode.json").exists()) {
            PostcodeManager.downloadPostcodes(this);
        }

        // Connects with an 18 second timeout and allows 80 seconds each for writing and reading.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(18L, TimeUnit.SECONDS)
                .writeTimeout(80L, TimeUnit.SECONDS).readTimeout(80L, TimeUnit.SECONDS).build();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        String json = null;
        RequestBody body = null;
        try {
            // The body is plain JSON such as {"user_id":42}, with the id placed unquoted by string
            // concatenation.
            json = "{\"user_id\":" + Prefs.getInstance(this).getAdminUserId() + "}";
            body = RequestBody.create(JSON, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(MSConstants.BILLING_ADDRESS_URL)
                .post(body)
                .build();

        // enqueue returns at once; the call runs on OkHttp's own threads and its response goes to
        // BillingAddressCallback2, which holds this activity.
        client.newCall(request).enqueue(new BillingAddressCallback2(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow acts as back; every other item goes to the default handling.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Sets or clears an error message on each layout and returns nothing, so its only effect is
     * what the form shows. Empty fields are flagged, and the phone needs at least 7 characters, so
     * "123456" is flagged while "1234567" passes.
     */
    public final void validateFields() {
        if (EditTextUtil.length(firstNameInput) == 0) {
            firstNameLayout.setError("Please enter your first name");
        } else {
            firstNameLayout.setError(null);
        }

        if (EditTextUtil.length(lastNameInput) == 0) {
            lastNameLayout.setError("Please enter your last name");
        } else {
            lastNameLayout.setError(null);
        }

        if (EditTextUtil.length(cityInput) == 0) {
            cityLayout.setError("Please enter your city");
        } else {
            cityLayout.setError(null);
        }

        if (EditTextUtil.length(postcodeInput) == 0) {
            postcodeLayout.setError("Please enter postal code");
        } else {
            postcodeLayout.setError(null);
        }

        if (EditTextUtil.length(phoneInput) < 7) {
            phoneLayout.setError("Please enter your valid phone number");
        } else {
            phoneLayout.setError(null);
        }

        if (EditTextUtil.length(streetInput) == 0) {
            streetLayout.setError("Please enter street address");
        } else {
            streetLayout.setError(null);
        }

        String email = emailInput.getText().toString();
        Matcher match = EMAIL_PATTERN.matcher(email);
        if (match.find()) {
            emailLayout.setError(null);
        } else {
            emailLayout.setError("Please enter a valid email address");
        }

        if (selectedStateIndex > 0) {
            stateLayout.setError(null);
        } else {
            stateLayout.setError("Please Select State");
        }

        // Outside India the postcode must be exactly 5 characters; the length filter already stops
        // longer input, so this catches short entries such as "1234". The error goes on the
        // EditText, while a valid code clears the layout's error.
        if (!SpriteHelper.isTextEqual(countryText, "India")) {
            if (EditTextUtil.length(postcodeInput) == 0
                    || ViewHelper.textLength(postcodeInput) < 5
                    || ViewHelper.textLength(postcodeInput) > 5) {

                postcodeInput.setError("Please enter a 5 digit Indonesia pin code");

            } else {
                postcodeLayout.setError(null);
            }
        }
    }

    /**
     * Builds an address object with fixed values: company "NONE", an empty region,
     * saveInAddressBook 0 and the street as a one-element array. That object is wrapped with
     * cartId 0 and useForShipping false. The address object is kept in AppPlans.billingAddress and
     * the wrapper's JSON string is stored under "billingInfo".
     */
    public final void saveAddress() {
        AppPlans.countryName = countryText.getText().toString();
        JSONObject billingInfoJSON = new JSONObject();
        JSONObject addressJSON = new JSONObject();
        try {
            addressJSON.put("city", cityInput.getText().toString());
            addressJSON.put("company", "NONE");
            // The country id is looked up by MediaHelper from the country name shown on screen,
            // the same lookup used for the intent extra below.
            addressJSON.put("countryId", MediaHelper.getCountryCode(AppPlans.countryName));
            addressJSON.put("email", emailInput.getText().toString());
            addressJSON.put("firstname", firstNameInput.getText().toString());
            addressJSON.put("lastname", lastNameInput.getText().toString());
            addressJSON.put("postcode", postcodeInput.getText().toString());
            addressJSON.put("region", "");
            addressJSON.put("saveInAddressBook", 0);
            addressJSON.put("telephone", phoneInput.getText().toString());

            JSONArray streetJSONArray = new JSONArray();
            streetJSONArray.put(streetInput.getText().toString());

            addressJSON.put("street", streetJSONArray);
            billingInfoJSON.put("cartId", 0);
            billingInfoJSON.put("useForShipping", false);
            billingInfoJSON.put("address", addressJSON);

            AppPlans.billingAddress = addressJSON;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        billingInfoJSON.toString();
        statusText.setText("Saving address...");
        String billingJson = billingInfoJSON.toString();
        // Each field is stored under its own preference key; only the street is trimmed before
        // storing.
        ViewHelper.putStringPref(Prefs.sharedPreferences, "Sub_first_Name", firstNameInput.getText().toString());
        ViewHelper.putStringPref(Prefs.sharedPreferences, "lName_sub", lastNameInput.getText().toString());
        ViewHelper.putStringPref(Prefs.sharedPreferences, "street_sub", streetInput.getText().toString().trim());
        ViewHelper.putStringPref(Prefs.sharedPreferences, "city_sub", cityInput.getText().toString());
        ViewHelper.putStringPref(Prefs.sharedPreferences, "billPhoneNumber", phoneInput.getText().toString());
        ViewHelper.putStringPref(Prefs.sharedPreferences, "billEmailId", emailInput.getText().toString());
        ViewHelper.putStringPref(Prefs.sharedPreferences, "postcode", postcodeInput.getText().toString());

        String homeion_sub_f_name = Prefs.getSubFirstName();
        String home_l_name = Prefs.sharedPreferences.getString("lName_sub", "");
        String home_ion_st = Prefs.getStreetSub();
        String home_ion_cit = Prefs.getCitySub();
        String home_phnum = Prefs.getHomePhone();
        String postcode = Prefs.getPostcode();

        ViewHelper.putStringPref(Prefs.sharedPreferences, "billingInfo", billingJson);
        progressLayout.setVisibility(View.GONE);
        // OrderPlace receives the position, the trimmed postcode and the country code.
        Intent intent = new Intent(this, OrderPlace.class);
        intent.putExtra("position", position);
        intent.putExtra("postalCode", postcodeInput.getText().toString().trim());
        intent.putExtra("countryId", MediaHelper.getCountryCode(countryText.getText().toString()));

        startActivity(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Of the three TextWatcher callbacks, this is the only one that does anything.
        if (validateOnChange) {
            validateFields();
        }
    }

    /**
     * Pairs a state's numeric id with the name shown in the spinner.
     */
    public final class StateItem {

        public int stateId;
        public String stateName;

        public StateItem(int stateId, String stateName) {
            this.stateId = stateId;
            this.stateName = stateName;
        }
    }

    public final class StateLoadTask extends AsyncTask<Void, Void, String> {

        /**
         * Sends {"country_id":1} when the app domain equals "india" in any case, and
         * {"country_id":2} otherwise. The request goes through ApiClient, built with STATES_URL,
         * and its static post call. Any exception makes the result null.
         */
        @Override
        public final String doInBackground(Void... voids) {
            String stateString = null;
            try {
                JSONObject stateRequest = new JSONObject();
                if (Prefs.getAppDomain().toLowerCase().equals("india")) {
                    stateRequest.put("country_id", 1);

                } else {
                    stateRequest.put("country_id", 2);
                }
                String country = String.valueOf(stateRequest);
                new ApiClient(MSConstants.STATES_URL);
                stateString = ApiClient.post(country);
            } catch (Exception e) {
                e.printStackTrace();
                stateString = null;
            }
            return stateString;
        }


        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // The placeholder is added before anything else, even for a null result, so
                // spinner position 0 is "Select State" in every case that reaches this line.
                stateNames.add("Select State");
                if (result == null) {
                    stateAdapter.notifyDataSetChanged();
                    return;
                }
                // Each element is expected to be an object with "state_name" and "id". A missing
                // key throws a JSONException, which is caught below, so the loop stops and the
                // refresh at the end is skipped.
                JSONArray stateArray = new JSONArray(result);
                if (stateArray.length() > 0) {
                    for (int i = 0; i < stateArray.length(); i++) {
                        JSONObject stateObject = stateArray.optJSONObject(i);
                        String stateName = stateObject.getString("state_name");
                        int stateId = stateObject.getInt("id");

                        // Entry i sits at spinner position i+1 because of the placeholder. For
                        // example, if the saved billing state id matches the third entry (i = 2),
                        // selectedStateIndex becomes 3.
                        if (Prefs.getBillingStateId() == stateId) {
                            selectedStateIndex = i + 1;
                        }
                        states.add(new StateItem(stateId, stateName));
                        stateNames.add(stateName);
                    }
                } else {
                    // Built-in state list used when the server returns none outside India
                    if (!Prefs.getAppDomain().toLowerCase().equals("india")) {
                        // Used only when the server returns an empty array and the domain is not
                        // India; an empty array for India leaves only the placeholder.
                        String[] popularStates = new String[]{"Bali", "Papua", "Aceh",
                                "North Sumatra", "West Sumatra", "Riau", "Riau Islands",
                                "Bangka Belitung", "Jambi", "South Sumatra"};
                        for (int i = 0; i < popularStates.length; i++) {
                            String stateName = popularStates[i];
                            // Ids run 1 to 10 by list order, so id and spinner position coincide;
                            // "Riau" at index 5 gets id 6 and sits at position 6.
                            int stateId = i + 1;
                            if (Prefs.getBillingStateId() == stateId) {
                                selectedStateIndex = stateId;
                            }
                            states.add(new StateItem(stateId, stateName));
                            stateNames.add(stateName);
                        }
                    }
                }

                stateAdapter.notifyDataSetChanged();
                // Selects the entry that matched the saved billing state, or the placeholder when
                // none matched.
                stateSpinner.setSelection(selectedStateIndex);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResult(final boolean valid) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (valid) {
                    saveAddress();
                } else {
                    progressLayout.setVisibility(View.GONE);
                    postcodeLayout.setError("Invalid postcode");
                }
            }
        });
    }
}
