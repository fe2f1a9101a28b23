/*
 * Handles the install-referrer broadcast. The base TrackingReceiver runs first; then any UTM
 * parameters in the "referrer" extra are stored in shared preferences. After that the receiver
 * resets the Mixpanel instance, installs a new AnalyticsManager as the shared instance, logs an
 * "AppInstalled" event with the current time, and finally sets the "appInstalledTriggered"
 * preference. Failures while parsing or logging are printed and swallowed, so the later steps
 * still run.
 */
package com.bradenor.dalbetro.receiver;

import android.content.Context;
import android.content.Intent;

import app.analytics.AnalyticsManager;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import tracking.TrackingReceiver;

public class MixpanelInstallReferrerReceiver extends TrackingReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		Context mContext = context;
		try {
			Prefs prefs = Prefs.getInstance(mContext);
			boolean referrer = intent.hasExtra("referrer");
			if (referrer) {
				String giveReferrerRemove = intent.getStringExtra("referrer");
				// Decoding comes before splitting, so an encoded referrer such as
				// "utm_source%3Dabc%26utm_medium%3Dxyz" turns into "utm_source=abc&utm_medium=xyz"
				// and splits into two pairs.
				String giveReferrer = URLDecoder.decode(giveReferrerRemove,
						"UTF-8");
				String[] tempUtm = giveReferrer.split("&");
				for (String map : tempUtm) {
					// Only the first two pieces are used, so a value that itself contains '=' is
					// cut at that character.
					String paramString[] = map.split("=");
					if (paramString[0].equalsIgnoreCase("utm_source")) {
						// For example, the pair "utm_source=abc" stores "abc" under "utmSource".
						// The content value is stored under "UTM_CONTENT".
						Prefs.sharedPreferences.edit().putString("utmSource", paramString[1]).apply();
					}
					// a parameter without '=' throws here and ends the parsing
					String Referrer = paramString[1];
					if (paramString[0].equalsIgnoreCase("utm_medium")) {
						Prefs.sharedPreferences.edit().putString("utmMedium", paramString[1]).apply();
					}
					if (paramString[0].equalsIgnoreCase("utm_term")) {
						Prefs.sharedPreferences.edit().putString("utmTerm", paramString[1]).apply();
					}
					if (paramString[0].equalsIgnoreCase("utm_campaign")) {
						Prefs.sharedPreferences.edit().putString("utmCampaign", paramString[1]).apply();
					}
					if (paramString[0].equalsIgnoreCase("utm_content")) {
						Prefs.sharedPreferences.edit().putString("UTM_CONTENT", paramString[1]).apply();
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs outside the try block, so a malformed referrer still leads to the Mixpanel
		// reset and the install event.
		MixpanelAPI mix = MixpanelAPI.getInstance(context, MSConstants.MIXPANEL_PROJECT_TOKEN);
		AnalyticsManager.mixpanel = mix;
		AnalyticsManager.mixpanel.g.a();
		AnalyticsManager.mixpanel.j(AnalyticsManager.mixpanel.getDistinctId(), false);
		AnalyticsManager.mixpanel.i_3.savedId = null;
        AnalyticsManager.mixpanel.i_3.retryCount = 0;
		AnalyticsManager.mixpanel.f.c(new JSONArray());
		AnalyticsManager.mixpanel.f.e();
		// MixpanelAPI.reset clears the stored distinct id and super properties, so tracking after
		// install starts from a fresh identity.
		AnalyticsManager.mixpanel.reset();
        
		AnalyticsManager analyticsManager = new AnalyticsManager(context, false);
		// The new manager becomes the shared instance before the event is logged through it.
		AnalyticsManager.instance = analyticsManager;
		try {
			JSONObject obj = new JSONObject();
			obj.put("LongDate", System.currentTimeMillis());
			obj.put("Date", AnalyticsManager.currentTimestamp());
			analyticsManager.logEvent("AppInstalled", obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Prefs.getInstance(context);
		// Prefs.getInstance is called again just before Prefs.sharedPreferences is read, so the
		// flag is written after the instance exists even if the parsing block failed early.
		android.support.v4.media.CommonHelper.putBooleanPref(Prefs.sharedPreferences, "appInstalledTriggered", true);
	}
}
