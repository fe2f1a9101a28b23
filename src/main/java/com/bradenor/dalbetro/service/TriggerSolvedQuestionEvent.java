/*
 * Runs on the IntentService worker thread and logs a "SolvedQuestions" analytics event. It acts
 * only on intents with the FOO action that carry a nonzero subject id and duration, and only while
 * AnalyticsManager reports a logged-in user. The event records the subject, the duration in
 * seconds, timestamps and the device's Android id.
 */
package com.bradenor.dalbetro.service;

import android.app.IntentService;
import android.content.Intent;

import app.analytics.AnalyticsManager;

import org.json.JSONObject;

import app.util2.MediaHelper;

public class TriggerSolvedQuestionEvent extends IntentService {

	public static final int DEFAULT_ID = 0;

	public TriggerSolvedQuestionEvent() {
		super("TriggerSolvedQuestionEvent");
	}

	@Override
	public final void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.bradenor.dalbetro.service.action.FOO".equals(action)) {
				final int subjectId = intent.getIntExtra("com.bradenor.dalbetro.service.extra.PARAM1", DEFAULT_ID);
				final long duration = intent.getLongExtra("com.bradenor.dalbetro.service.extra.PARAM2", DEFAULT_ID);
				// DEFAULT_ID (0) is the default for both extras, so a missing extra and an
				// explicit 0 are both skipped.
				if (subjectId != DEFAULT_ID && duration != DEFAULT_ID) {
					AnalyticsManager analyticsManager = AnalyticsManager.getInstanceForContext(this);
					if (analyticsManager.isLoggedIn()) {
						try {
							JSONObject metadata = new JSONObject();
							// Subject id 2 maps to "Science"; every other nonzero id maps to
							// "Maths".
							String subjectName = (subjectId == 2) ? "Science" : "Maths";

							metadata.put("SubjectName", subjectName);
							metadata.put("SubjectID", subjectId);
							// The extra is in milliseconds, so for example 45500 is logged as
							// 45.5.
							metadata.put("Duration", duration / 1000.0d); //Duration in seconds
							metadata.put("LongDate", System.currentTimeMillis());
							metadata.put("Date", AnalyticsManager.currentTimestamp());
							metadata.put("DeviceId", MediaHelper.getAndroidId(analyticsManager.context));

							analyticsManager.logEvent("SolvedQuestions", metadata);
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}
