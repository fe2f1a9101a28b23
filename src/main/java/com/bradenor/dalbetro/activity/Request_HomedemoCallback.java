/*
 * Builds the form from the intent, the saved user and the bundled list, then on submit checks the
 * fields in a fixed order. It writes the details as a JSON file under msdata and hands a one-line
 * summary to RatingUtils.sendFeedbackMail. The state spinner is filled once in onCreate, and the
 * static populate methods refill cityNames for a chosen state. submit reads selectedState and
 * selectedCity, which start empty and so fail its checks until something sets them.
 */
package com.bradenor.dalbetro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.DataCallback;
import app.listeners.BackClickListener;
import app.listeners.CitySpinnerListener;
import app.listeners.HomedemoDatePickerListener;
import app.listeners.StateSpinnerListener;
import app.util2.MediaHelper;
import app.util2.RatingUtils;
import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen for two requests from the drawer: a call back (extra "From" 1) and a home demo
 * (extra "From" 2). The user picks a state and a city from the bundled city list (for a home demo
 * only the cities marked targetable), gives an address and, for a home demo, a future date; the
 * request goes out as a mail with the details attached as a JSON file.
 */
public class Request_HomedemoCallback extends BaseActivity implements DataCallback {

    public static final int REQUEST_CALLBACK = 1;
    public static final int REQUEST_HOMEDEMO = 2;

    public Prefs prefs;

    /** REQUEST_CALLBACK or REQUEST_HOMEDEMO, from the "From" extra. */
    public int requestType = REQUEST_CALLBACK;

    public Spinner stateSpinner;
    public Spinner citySpinner;
    public View cityLayout;
    public EditText addressInput;
    public EditText demoDateInput;
    public EditText nameInput;
    public EditText phoneInput;

    public String selectedState = "";
    public String selectedCity = "";

    public ArrayList<String> stateNames = new ArrayList<>();
    public ArrayList<String> cityNames = new ArrayList<>();

    /** The bundled state and city list (MSConstants.CITY_LIST_ASSET), read once on create. */
    public JSONArray cityList = new JSONArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_homedemo_callback);
        prefs = Prefs.getInstance(this);
        // A missing extra gives a call back.
        requestType = getIntent().getIntExtra("From", REQUEST_CALLBACK);

        TextView title = findViewById(R.id.txtVwRequestTitle);
        title.setText(requestType == REQUEST_HOMEDEMO ? R.string.shell_request_home_demo : R.string.shell_request_callback);
        findViewById(R.id.imgVwRequestBack).setOnClickListener(new BackClickListener(this));

        nameInput = findViewById(R.id.edtTxtRequestName);
        phoneInput = findViewById(R.id.edtTxtRequestPhone);
        addressInput = findViewById(R.id.edtTxtRequestAddress);
        demoDateInput = findViewById(R.id.edtTxtDemoDate);
        stateSpinner = findViewById(R.id.spinnerRequestState);
        citySpinner = findViewById(R.id.spinnerRequestCity);
        cityLayout = findViewById(R.id.layoutRequestCity);

        com.bradenor.dalbetro.db.bean.User user = Prefs.getUser();
        // Null name parts count as empty, and trim drops the space left when one part is missing.
        // For example, a first name with a null last name gives just the first name.
        String userName = ((user.firstName == null ? "" : user.firstName) + " " + (user.lastName == null ? "" : user.lastName)).trim();
        nameInput.setText(userName);
        phoneInput.setText(Prefs.getHomePhone());

        // A call back needs no date.
        View dateLayout = findViewById(R.id.layoutDemoDate);
        if (requestType == REQUEST_HOMEDEMO) {
            dateLayout.setVisibility(View.VISIBLE);
            // With no focus, a tap opens the date picker through the click listener instead of the
            // keyboard, so the date can only be picked, not typed.
            demoDateInput.setFocusable(false);
            demoDateInput.setOnClickListener(new HomedemoDatePickerListener(this));
        } else {
            dateLayout.setVisibility(View.GONE);
        }

        try {
            String json = MediaHelper.readAssetText(MSConstants.CITY_LIST_ASSET);
            if (json != null) {
                // If the asset cannot be read or parsed, cityList stays an empty array, and the
                // state spinner then shows only its placeholder.
                cityList = new JSONArray(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The placeholder sits at index 0, and submit rejects it by its text.
        stateNames.add("Select State");
        for (int i = 0; i < cityList.length(); i++) {
            JSONObject state = cityList.optJSONObject(i);
            // For a home demo, states without even one targetable city are left out, so the user
            // never picks a state with nothing to offer.
            if (state != null && (requestType == REQUEST_CALLBACK || hasTargetableCity(state))) {
                stateNames.add(state.optString("state_name"));
            }
        }
        stateSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, stateNames));
        // This restores the user's saved state when it is in the list. For example, with ["Select
        // State", "A", "B"] and saved state "B", indexOf gives 2. An unknown state gives -1, which
        // falls back to the placeholder.
        int savedState = stateNames.indexOf(Prefs.getUser().state);
        stateSpinner.setSelection(savedState < 0 ? 0 : savedState);
        stateSpinner.setOnItemSelectedListener(new StateSpinnerListener(this));
        citySpinner.setOnItemSelectedListener(new CitySpinnerListener(this));

        findViewById(R.id.btnSubmitRequest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private static boolean hasTargetableCity(JSONObject state) {
        // optJSONArray gives null when "city" is missing or is not an array.
        JSONArray cities = state.optJSONArray("city");
        if (cities == null) {
            return false;
        }
        for (int j = 0; j < cities.length(); j++) {
            JSONObject city = cities.optJSONObject(j);
            // optInt gives 0 when "targetable" is missing, so such a city does not count.
            if (city != null && city.optInt("targetable") == 1) {
                return true;
            }
        }
        return false;
    }

    /** The "city" array of the named state in the bundled list, or null. */
    private static JSONArray citiesOf(Request_HomedemoCallback callback, String stateName) {
        for (int i = 0; i < callback.cityList.length(); i++) {
            JSONObject state = callback.cityList.optJSONObject(i);
            // The first state whose name matches wins. optString gives an empty string for a
            // missing name, so such an entry matches no real name.
            if (state != null && state.optString("state_name").equals(stateName)) {
                return state.optJSONArray("city");
            }
        }
        return null;
    }

    /**
     * Fills cityNames (already cleared) for a call back: the placeholder, then every city of the
     * state.
     */
    public static void populateSavedCity(Request_HomedemoCallback callback, String stateName) {
        // The placeholder goes in before the lookup, so an unknown state, or the state placeholder
        // itself, still leaves "Select City" as the only entry.
        callback.cityNames.add("Select City");
        JSONArray cities = citiesOf(callback, stateName);
        if (cities == null) {
            return;
        }
        for (int j = 0; j < cities.length(); j++) {
            JSONObject city = cities.optJSONObject(j);
            if (city != null) {
                callback.cityNames.add(city.optString("city_name"));
            }
        }
    }

    /**
     * Adds to cityNames the cities of the state where a home demo can be had (targetable 1).
     */
    public static void populateTargetableCities(Request_HomedemoCallback callback, String stateName) {
        // No placeholder is added here, and an unknown state leaves cityNames as it was.
        JSONArray cities = citiesOf(callback, stateName);
        if (cities == null) {
            return;
        }
        for (int j = 0; j < cities.length(); j++) {
            JSONObject city = cities.optJSONObject(j);
            if (city != null && city.optInt("targetable") == 1) {
                callback.cityNames.add(city.optString("city_name"));
            }
        }
    }

    /** Checks the form, writes the request file and sends it. */
    public void submit() {
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        String date = demoDateInput.getText().toString().trim();
        String error = null;
        // Only the first failing check is reported. For example, an empty name hides a short phone
        // number until the name is filled in.
        if (TextUtils.isEmpty(name)) {
            error = "Please enter your name";
        } else if (phone.length() < 10) {
            error = "Please enter a valid phone number";
        } else if (TextUtils.isEmpty(selectedState) || selectedState.equals("Select State")) {
            error = "Please select your state";
        } else if (TextUtils.isEmpty(selectedCity) || selectedCity.equals("Select City")) {
            error = "Please select your city";
        } else if (TextUtils.isEmpty(address)) {
            error = "Please enter your address";
        } else if (requestType == REQUEST_HOMEDEMO && TextUtils.isEmpty(date)) {
            error = "Please choose a date for the demo";
        }
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
            return;
        }
        // The connection is checked only after the form is valid, so the user fixes the fields
        // first.
        if (!MediaHelper.isConnectedFallback()) {
            Toast.makeText(this, R.string.shell_no_internet, Toast.LENGTH_LONG).show();
            return;
        }

        String requestName = requestType == REQUEST_HOMEDEMO ? "Home demo" : "Call back";
        try {
            JSONObject request = new JSONObject();
            request.put("request", requestName);
            request.put("name", name);
            request.put("phone", phone);
            request.put("email", Prefs.getEmailId());
            request.put("state", selectedState);
            request.put("city", selectedCity);
            request.put("address", address);
            // A call back carries no date key, which matches its hidden date field.
            if (requestType == REQUEST_HOMEDEMO) {
                request.put("date", date);
            }
            String fileName = MSConstants.callbackFilePrefix
                    + getResources().getString(R.string.app_name).replace("\\s", "") + ".json";
            writeRequestFile(request.toString(), fileName);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
            return;
        }

        // The summary looks like "Call back request from name, phone, address, city, state". A
        // home demo adds ", on" and the date.
        String text = requestName + " request from " + name + ", " + phone + ", " + address + ", "
                + selectedCity + ", " + selectedState
                + (requestType == REQUEST_HOMEDEMO ? ", on " + date : "");
        // This activity is passed as the last argument, so its DataCallback methods can receive
        // the result of the send.
        RatingUtils.sendFeedbackMail(this, requestName + " request", text, "Sending request...", 2, this);
    }

    /** Writes the request into msdata/ under the app's external files, where the mail sender reads it. */
    private void writeRequestFile(String text, String fileName) throws IOException {
        File folder = new File(getExternalFilesDir(null), "msdata");
        // The existence check comes first because mkdirs also returns false for a folder that
        // already exists, and that case must not throw.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        // try-with-resources closes the file even when write throws. The explicit UTF-8 keeps
        // non-ASCII names and addresses independent of the device's default charset.
        try (OutputStreamWriter writer = new OutputStreamWriter(
                new FileOutputStream(new File(folder, fileName)), StandardCharsets.UTF_8)) {
            writer.write(text);
        }
    }
}
