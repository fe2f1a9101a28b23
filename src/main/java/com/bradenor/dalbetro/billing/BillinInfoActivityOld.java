/*
 * Collects a billing address, validates it and posts it to the cart billing-address endpoint.
 * onCreate binds the form, starts loading the state list in the background, fetches the postcode
 * list when no local copy exists, and requests /rest/V1/carts/mine with BillingAddressCallback
 * handling the reply. Text changes revalidate the form once showErrors is on. A postcode check
 * reports back through onResult, which moves to the main thread and either submits the address or
 * flags the postcode. submitAddress builds the JSON body, keeps the address in
 * AppPlans.billingAddress and posts it, with SaveBillingInfoCallback handling the reply.
 */
package com.bradenor.dalbetro.billing;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import app.billing.BillingAddressCallback;
import app.billing.BillingStateSelectedListener;
import app.billing.ClickHandler;
import app.billing.SaveBillingInfoCallback;

import com.google.android.material.textfield.TextInputLayout;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.State;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.util2.MediaHelper;
import app.util2.PostcodeManager;

import app.helpers.AppPlans;
import app.helpers.EditTextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.ApiClient;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillinInfoActivityOld extends BaseActivity implements TextWatcher,
        PostcodeManager.PincodeCallback {

    public EditText firstNameField;
    public EditText lastNameField;
    public EditText cityField;
    public EditText postcodeField;
    public EditText phoneField;
    public EditText emailField;
    public EditText streetField;

    public TextView statusText;

    public RelativeLayout progressBar;

    public TextView countryText;

    public TextInputLayout firstNameLayout;
    public TextInputLayout lastNameLayout;
    public TextInputLayout cityLayout;
    public TextInputLayout postcodeLayout;
    public TextInputLayout phoneLayout;
    public TextInputLayout emailLayout;
    public TextInputLayout streetLayout;
    public TextInputLayout stateLayout;

    public Prefs prefs;

    public static final Pattern EMAIL_PATTERN = Pattern
            .compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
                    Pattern.CASE_INSENSITIVE);
    public static final MediaType JSON_MEDIA_TYPE = MediaType
            .parse("application/json; charset=utf-8");

    /**
     * Included as "id" in the saved address only when positive; at 0 the key is left out.
     */
    public int savedAddressId = 0;

    /**
     * While false, typing never triggers validation; once true, each edit in any watched field
     * revalidates the whole form.
     */
    public boolean showErrors = false;
    public int regionIndex = 0;

    public Spinner stateSpinner;
    public ArrayAdapter<String> stateAdapter;
    /**
     * states and stateNames run in parallel, offset by one: stateNames index 0 is the "Select
     * State" placeholder, so stateNames[k] names states[k-1].
     */
    public ArrayList<State> states = new ArrayList<State>();
    public ArrayList<String> stateNames = new ArrayList<String>();
    /**
     * Spinner position of the chosen state; 0 is the placeholder and counts as no choice in
     * validateFields.
     */
    public int selectedStateIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billin_info_old);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        prefs = Prefs.getInstance(this);

        firstNameField = (EditText) findViewById(R.id.firstname);
        lastNameField = (EditText) findViewById(R.id.lastname);
        cityField = (EditText) findViewById(R.id.city);
        postcodeField = (EditText) findViewById(R.id.postcode);
        phoneField = (EditText) findViewById(R.id.phone);
        emailField = (EditText) findViewById(R.id.email);
        streetField = (EditText) findViewById(R.id.street);

        countryText = (TextView) findViewById(R.id.country);

        // All seven fields report to this activity, whose afterTextChanged runs the validation.
        firstNameField.addTextChangedListener(this);
        lastNameField.addTextChangedListener(this);
        cityField.addTextChangedListener(this);
        postcodeField.addTextChangedListener(this);
        phoneField.addTextChangedListener(this);
        emailField.addTextChangedListener(this);
        streetField.addTextChangedListener(this);

        firstNameLayout = (TextInputLayout) findViewById(R.id.fnameLayout);
        lastNameLayout = (TextInputLayout) findViewById(R.id.lnameLayout);
        cityLayout = (TextInputLayout) findViewById(R.id.cityLayout);
        postcodeLayout = (TextInputLayout) findViewById(R.id.postLayout);
        phoneLayout = (TextInputLayout) findViewById(R.id.phoneLayout);
        emailLayout = (TextInputLayout) findViewById(R.id.emailLayout);
        streetLayout = (TextInputLayout) findViewById(R.id.streetLayout);
        stateLayout = (TextInputLayout) findViewById(R.id.stateLayout);

        progressBar = (RelativeLayout) findViewById(R.id.progressBar);
        statusText = (TextView) findViewById(R.id.status);
        countryText.setText(AppPlans.countryName);

        findViewById(R.id.save).setOnClickListener(new ClickHandler(0, this));

        // The task's onPostExecute runs on the main thread only after onCreate returns, so the
        // spinner and adapter assigned below already exist when it fills them.
        new StateLoadTask().execute();

        stateSpinner = (Spinner) findViewById(R.id.stateSpn);

        stateAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, stateNames);
        stateAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);
        if (selectedStateIndex != 0)
            stateSpinner.setSelection(selectedStateIndex + 1);
        stateSpinner
                .setOnItemSelectedListener(new BillingStateSelectedListener(this));

        // The postcode list is downloaded only when no copy exists at postcode/postcode.json under
        // the app's files directory.
        if (!(new File(getFilesDir() + "/postcode/postcode.json")).exists()) {
            PostcodeManager.downloadPostcodes(this);
        }

        OkHttpClient httpClient = new OkHttpClient();

        // The request is enqueued, so OkHttp runs BillingAddressCallback on a background thread
        // rather than the main thread.
        Request request = new Request.Builder()
                .url(MSConstants.getBaseUrl() + "/rest/V1/carts/mine")
                .header("Authorization", "Bearer " + null).build();

        Call call = httpClient.newCall(request);

        call.enqueue(new BillingAddressCallback(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Each resume, including the first one after onCreate, starts BuySubscriptionActivity with
        // NEW_TASK and CLEAR_TASK, which clears the task it is started into before it is shown.
        Intent i = new Intent(BillinInfoActivityOld.this,
                BuySubscriptionActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (this.showErrors)
            validateFields();
    }

    /**
     * Sets or clears an error on every layout in one pass and returns nothing, so the form's
     * validity is visible only through those errors.
     */
    public final void validateFields() {

        if (EditTextUtil.length(firstNameField) == 0) {
            firstNameLayout.setError("Please enter your first name");
        } else {
            firstNameLayout.setError(null);
        }

        if (EditTextUtil.length(lastNameField) == 0) {
            lastNameLayout.setError("Please enter your last name");
        } else {
            lastNameLayout.setError(null);
        }

        if (EditTextUtil.length(cityField) == 0) {
            cityLayout.setError("Please enter your city");
        } else {
            cityLayout.setError(null);
        }

        if (EditTextUtil.length(postcodeField) == 0) {
            postcodeLayout.setError("Please enter postal code");
        } else {
            postcodeLayout.setError(null);
        }

        // A phone length of 6 shows the error, and 7 clears it.
        if (EditTextUtil.length(phoneField) < 7) {
            phoneLayout
                    .setError("Please enter your valid phone number");
        } else {
            phoneLayout.setError(null);
        }

        if (EditTextUtil.length(streetField) == 0) {
            streetLayout.setError("Please enter street address");
        } else
            streetLayout.setError(null);

        String email = emailField.getText().toString();
        Matcher matcher = EMAIL_PATTERN.matcher(email);
        // find on this anchored pattern still has to match the whole text, so leading or trailing
        // spaces make the address invalid.
        if (!matcher.find()) {
            emailLayout
                    .setError("Please enter a valid email address");
        } else {
            emailLayout.setError(null);
        }

        // Index 0 is the placeholder entry, so a state counts as chosen only from position 1 on.
        if (selectedStateIndex <= 0) {
            stateLayout.setError("Please Select State");
        } else {
            stateLayout.setError(null);
        }
    }

    @Override
    public final void onResult(final boolean valid) {

        // The result may arrive off the main thread, so the view changes are posted to the main
        // looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (valid)
                    submitAddress();
                else {
                    // On an invalid postcode the progress overlay is hidden and no request is
                    // sent.
                    progressBar.setVisibility(View.GONE);
                    postcodeLayout.setError("Invalid postcode");
                }
            }
        });
    }

    public final void submitAddress() {

        // The country shown on screen is copied back to AppPlans before getCountryCode reads it
        // below.
        AppPlans.countryName = countryText.getText().toString();

        JSONObject postContent = new JSONObject();

        JSONObject address = new JSONObject();

        try {
            if (savedAddressId > 0)
                address.put("id", savedAddressId);
            address.put("city", cityField.getText().toString());
            address.put("company", "NONE");
            address.put("countryId", MediaHelper.getCountryCode(AppPlans.countryName));
            address.put("email", emailField.getText().toString());
            address.put("firstname", firstNameField.getText().toString());
            address.put("lastname", lastNameField.getText().toString());
            address.put("postcode", postcodeField.getText().toString());

            address.put("region", "");

            address.put("saveInAddressBook", 0);
            address.put("telephone", phoneField.getText().toString());
            // The street is sent as a one-element JSON array.
            JSONArray addressStreet = new JSONArray();
            addressStreet.put(streetField.getText().toString());
            address.put("street", addressStreet);

            // org.json removes a key when given null, so cartId is absent from the body.
            postContent.put("cartId", null);
            postContent.put("useForShipping", false);
            postContent.put("address", address);

            // The same object placed in the body is the one kept in AppPlans.billingAddress.
            AppPlans.billingAddress = address;
        } catch (JSONException e) {
            // A JSONException leaves the address partly filled, and the request below is still
            // sent with whatever was built.
            e.printStackTrace();
        }

        statusText.setText("Saving address...");

        String json = postContent.toString();

        OkHttpClient httpClient = new OkHttpClient();

        // The body is tagged as UTF-8 JSON through JSON_MEDIA_TYPE.
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);

        Request request = new Request.Builder()
                .url(MSConstants.getBaseUrl()
                        + "/rest/V1/carts/mine/billing-address")
                .header("Authorization", "Bearer " + null).post(body).build();

        Call call = httpClient.newCall(request);

        // The exact JSON sent is also handed to the callback.
        call.enqueue(new SaveBillingInfoCallback(this, json));
    }

    /**
     * An inner class, so its results go straight into the activity's states, stateNames and
     * selectedStateIndex.
     */
    public final class StateLoadTask extends AsyncTask<Void, Void, String> {

        @Override
        public final String doInBackground(Void... arg0) {
            // Stays null when the request throws, and onPostExecute then parses that null.
            String responseBody = null;
            try {
                JSONObject rpcPostContent = new JSONObject();
                // The request body is {"country_id":1}.
                rpcPostContent.put("country_id", 1);

                String json = String.valueOf(rpcPostContent);
                ApiClient apiClient = new ApiClient(MSConstants.apiConfig);
                responseBody = apiClient.post(json);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return responseBody;
        }

        @Override
        public final void onPostExecute(String responseBody) {
            super.onPostExecute(responseBody);

            try {
                // The placeholder goes in first so it sits at spinner position 0; if parsing fails
                // below, it stays added but the adapter is not notified.
                stateNames.add("Select State");
                JSONArray jsonArray = new JSONArray(responseBody);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject state = jsonArray.optJSONObject(i);
                        String statename = state.getString("state_name");
                        int stateId = state.getInt("id");
                        if (prefs.getBillingStateId() == stateId) {
                            // Offset by one for the placeholder: a stored state id matching the
                            // third entry (i = 2) selects spinner position 3.
                            selectedStateIndex = i + 1;
                        }
                        states.add(new State(stateId, statename));
                        stateNames.add(statename);
                    }
                }
                stateAdapter.notifyDataSetChanged();
                // With no matching id, the selection stays at position 0, the placeholder.
                stateSpinner.setSelection(selectedStateIndex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
