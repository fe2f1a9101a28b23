/*
 * Turns Firebase Cloud Messaging traffic into local notifications and stored settings. New tokens
 * are saved in Prefs and handed to Mixpanel. For each data message, the code picks one branch by
 * checking the keys "action", "mp_message" and "title" in that order, so an "action" message never
 * reaches the Mixpanel branch even if it also carries "mp_message". Each branch fills the string
 * map notificationData and the integer map notificationExtras and passes them to TextNotification.
 * The exception is an "mp_message" with "image_url": its picture is loaded on the main thread and
 * shown through ImageNotification, falling back to the text form if loading fails.
 */
package com.bradenor.dalbetro.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.ImageNotification;
import com.bradenor.dalbetro.widget.TextNotification;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.Objects;

import app.background.PictureLoadTask;

import org.json.JSONObject;

public class MSFirebaseMessagingService extends FirebaseMessagingService {
	public static final int DEFAULT_COUNT = 0;

	public String deepLink = "";
	public int campaignId = 0;
	public HashMap <String, String> notificationData = new HashMap <> ();
	public HashMap <String, Integer> notificationExtras = new HashMap <>();
	public String notificationTitle = "";
	public String rawMessage = "";

	/**
	 * The token is stored under "fcmRegistrationId" and then registered with Mixpanel.
	 * Prefs.getInstance runs before the static Prefs.sharedPreferences is read, and its return
	 * value is not kept.
	 */
	@Override
	public final void onNewToken(String s) {
		Prefs.getInstance(getApplicationContext());
		Prefs.sharedPreferences.edit().putString("fcmRegistrationId", s).apply();
		MixpanelFCMMessagingService.addToken(s);
	}

	@Override
	public final void onMessageReceived(RemoteMessage remoteMessage) {
		// The fields are reset at the start of every message so nothing from the previous message
		// carries over. "FROM" starts as "", which later checks read as "no source chosen yet".
		notificationData = new HashMap<>();
		notificationExtras = new HashMap<>();
		deepLink = "";
		campaignId = 0;
		notificationData.put("FROM", "");

		Objects.toString(remoteMessage.getData());
		String mp_message = remoteMessage.getData().getOrDefault("mp_message", null);

		// Every branch that builds a notification puts the same NUMBER extra of 7, and the image
		// path also passes 7.
		if(remoteMessage.getData().containsKey("action")) {
			notificationData.put("TITLE", remoteMessage.getData().getOrDefault("mp_title", null));
			notificationData.put("MESSAGE", remoteMessage.getData().getOrDefault("mp_message", null));
			notificationExtras.put("NUMBER", 7);
			notificationData.put("FROM", "ACTION");
			notificationData.put("ACTION", remoteMessage.getData().getOrDefault("action", null));
			notificationData.put("TARGET", remoteMessage.getData().getOrDefault("target", null));
			notificationData.put("PACKAGE", remoteMessage.getData().getOrDefault("package", null));
			if(notificationData.get("FROM").equals("")) {
				notificationData.put("FROM", "RANDOM NOTIFICATION");
			}
			TextNotification.notify(getApplicationContext(), notificationData, notificationExtras);
		}
		else if (remoteMessage.getData().containsKey("mp_message")) {
			// Only Mixpanel-style messages bump the stored count. With no stored value the default
			// is 0, so the first such message stores 1.
			Prefs.getInstance(getApplicationContext()).setNotificationCount(Prefs.sharedPreferences.getInt("notificationCount", 0) + 1);
			notificationData.put("MESSAGE", remoteMessage.getData().getOrDefault("mp_message", null));
			notificationExtras.put("NUMBER", 7);

			if (remoteMessage.getData().containsKey("mp_title")) {
				notificationData.put("TITLE", remoteMessage.getData().getOrDefault("mp_title", null));
			}
			else {
				// Falls back to the app name when the sender gave no "mp_title".
				notificationData.put("TITLE", "Dalbetro");
			}
			// "FROM" can be overwritten in sequence. For example, if a message has both
			// "deep_link" and "mp_campaign_id" = "42", FROM ends as "MIXPANEL CAMPAIGN", DEEP_LINK
			// is kept and campaignId is 42.
			if (remoteMessage.getData().containsKey("deep_link")) {
				deepLink = remoteMessage.getData().getOrDefault("deep_link", null);
				notificationData.put("FROM", "DEEP LINK");
				notificationData.put("DEEP_LINK", deepLink);
			}
			if (remoteMessage.getData().containsKey("mp_campaign_id")) {
				try {
					// If the value is not an integer, for example "abc" or null, parseInt throws
					// before FROM or the extra is touched. FROM then keeps its earlier value and
					// campaignId stays 0.
					campaignId = Integer.parseInt(remoteMessage.getData().getOrDefault("mp_campaign_id", null));
					notificationData.put("FROM", "MIXPANEL CAMPAIGN");
					notificationExtras.put("MIXPANEL_CAMPAIGN_ID", campaignId);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}

			// "Enable" in any letter case stores true, and any other non-null value stores false.
			// If the key is absent, the preference is left unchanged.
			if (remoteMessage.getData().containsKey("multi_language")) {
				String multiLanguage = remoteMessage.getData().getOrDefault("multi_language", null);
				if (multiLanguage != null) {
					if (multiLanguage.equalsIgnoreCase("Enable")) {
						Prefs.sharedPreferences.edit().putBoolean("LanguageSwitch", true).apply();
					}
					else {
						Prefs.sharedPreferences.edit().putBoolean("LanguageSwitch", false).apply();
					}
				}
			}
			if (remoteMessage.getData().containsKey("lesson_specific_subscription")) {
				String lessonSpecificSubscription = remoteMessage.getData().getOrDefault("lesson_specific_subscription", null);
				if (lessonSpecificSubscription != null) {
					if (lessonSpecificSubscription.equalsIgnoreCase("Enable")) {
						Prefs.sharedPreferences.edit().putBoolean("lessonSubscriptionEnabledFromNotification", true).apply();
					}
					else {
						Prefs.sharedPreferences.edit().putBoolean("lessonSubscriptionEnabledFromNotification", false).apply();
					}
				}
			}

			// With an image URL, no text notification is posted here; the text form appears only
			// through onBitmapFailed.
			if (remoteMessage.getData().containsKey("image_url")) {
				// Copied into locals so the callback uses this message's link and campaign id, even
				// if the fields are changed before the image arrives.
				String link = this.deepLink;
				int campaign = this.campaignId;
				final Target target = new Target () {
					@Override
					public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
						// The image notification takes the message text straight from the payload,
						// not the title chosen above. The "cta_button" value is passed only when
						// that key exists, otherwise null.
						ImageNotification.notify(getApplicationContext(), campaign, remoteMessage.getData().get("mp_message"), bitmap, link, remoteMessage.getData().containsKey("cta_button") ? remoteMessage.getData().get("cta_button") : null, 7);
					}

					@Override
					public void onBitmapFailed(Drawable errorDrawable) {
						// Mirrors the text path below, so a failed image still produces the same
						// text notification.
						if (notificationData.get("FROM").equals("")) {
							notificationData.put("FROM", "RANDOM NOTIFICATION");
						}
						TextNotification.notify(getApplicationContext(), notificationData, notificationExtras);
					}

					@Override
					public void onPrepareLoad(Drawable placeHolderDrawable) {

					}
				};
				try {
					// The load is posted to the main looper. If posting throws, the exception is
					// swallowed and no notification appears for this message.
					new Handler(Looper.getMainLooper()).post(new PictureLoadTask(remoteMessage, target));
				}
				catch (Exception ignore) {
				}
			}
			else {
				if (notificationData.get("FROM").equals("")) {
					notificationData.put("FROM", "RANDOM NOTIFICATION");
				}
				TextNotification.notify(getApplicationContext(), notificationData, notificationExtras);
			}
		}else if (remoteMessage.getData().containsKey("title")) {
			// The "message" value must be a JSON object string. Its inner "message" field becomes
			// MESSAGE (optString gives "" if that field is absent) and the raw string is kept as
			// BODY. If the value is missing or not valid JSON, the constructor throws, and the
			// catch means nothing is shown.
			try {
				notificationTitle = remoteMessage.getData().getOrDefault("title", null);
				rawMessage = remoteMessage.getData().getOrDefault("message", null);
				JSONObject jsonObject = new JSONObject(rawMessage);
				String message_markshark = jsonObject.optString("message");
				notificationData.put("FROM", "DALBETRO PLUS");
				notificationData.put("TITLE", notificationTitle);
				notificationData.put("MESSAGE", message_markshark);
				notificationData.put("BODY", rawMessage);
				notificationExtras.put("NUMBER", 7);
				TextNotification.notify(getApplicationContext(), notificationData, notificationExtras);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
