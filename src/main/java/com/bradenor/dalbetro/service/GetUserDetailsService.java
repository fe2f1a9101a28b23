/*
 * Sends the stored email to a remote API on a background thread when a network is connected, then
 * saves parts of the JSON reply in shared preferences. onBind checks connectivity and builds the
 * request body. The worker thread passes the raw reply to parseUserDetails and then stops the
 * service with the bind intent. The reply must have a country string, stored as appDomain, and may
 * have a data array of user objects.
 */
package com.bradenor.dalbetro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.bradenor.dalbetro.preference.Prefs;

import app.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import app.task2.ProxyConfig;

public class GetUserDetailsService extends Service {

	/**
	 * appDomain is written before status is checked, so it is stored even when status is false or
	 * absent. If country is missing, getString throws, the outer catch logs it and nothing is
	 * written.
	 */
	public final void parseUserDetails(String responseData) {

		Prefs.getInstance(getApplicationContext());
		try {

			JSONObject jsonResponse = new JSONObject(responseData);

			boolean status = jsonResponse.optBoolean("status");
			String appDomain = jsonResponse.getString("country");
			Prefs.sharedPreferences.edit().putString("appDomain", appDomain).apply();

			if (status == true) {
				JSONArray userArray = jsonResponse.optJSONArray("data");

				try {

					if (userArray != null && userArray.length() > 0) {

						for (int i = 0; i < userArray.length(); i++) {
							JSONObject userJSonObj = userArray.optJSONObject(i);
							String myReferralCode = userJSonObj.optString("userReferralCode");

							// Each object with a non-empty userReferralCode overwrites
							// MY_REFERRAL_CODE, so the last one in the array wins. A non-object
							// element makes optJSONObject return null, and the inner catch then
							// ends the loop.
							if(myReferralCode!= null && !myReferralCode.equalsIgnoreCase("")) {

								Prefs.sharedPreferences.edit().putString("MY_REFERRAL_CODE", myReferralCode).apply();
							}

						}
					}

				} catch (Exception e) {

					e.printStackTrace();
				}
			}

		} catch (Exception je) {
			je.printStackTrace();
		}
	}

	@Override public IBinder onBind(Intent intent) {

		try {

			ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			boolean haveConnectedMobile = false;

			// --------------- Check for connection -----------------------------------

			if(connManager != null){

				NetworkInfo[] netInfo = connManager.getAllNetworkInfo();

				if (netInfo != null) {
					for (int i = 0; i < netInfo.length; i++) {

						// Any network in the CONNECTED state counts, not only mobile. With none
						// connected, nothing is sent.
						if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
							haveConnectedMobile = true;
							break;
						}
					}
				}
			}

			// -------------------------------------------------------

			if (haveConnectedMobile) {

				JSONObject detailsJson = new JSONObject();

		        try{
		        	Prefs preference = Prefs.getInstance(getApplicationContext());
		            // If this throws, the request body is an empty JSON object.
		            detailsJson.accumulate("email", preference.getEmailId());
		        }catch(Exception e){
		        	e.printStackTrace();
		        }

		        String details = detailsJson.toString();

		        // -------- Get User Profile details --------

		        // The request and parsing run on a background thread, as Android allows no network
		        // access on the main thread, where onBind runs.
		        new Thread(new Runnable() {
		        	@Override
		        	public void run() {
		        		ApiClient appclient = new ApiClient(ProxyConfig.DEFAULT);
		        		String data = appclient.send(details);

		        		parseUserDetails(data);

		        		stopService(intent);
		        	}
		        }).start();
			}

        } catch (Exception e) {
        	e.printStackTrace();
        }

		// Binding clients get no interface; the profile is fetched and stored in the background.
		return null;
	}
}
