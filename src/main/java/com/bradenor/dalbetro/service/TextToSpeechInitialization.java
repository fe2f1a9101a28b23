/*
 * Speaks text passed in start intents. Each start that carries an intent discards the previous
 * engine and builds a new TextToSpeech, whose TtsInitListener receives this service, the text and
 * the fallback locale. speak prefers the language stored in Prefs and records in Prefs that speech
 * is active, and onDestroy stops the engine and clears that flag.
 */
package com.bradenor.dalbetro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import com.bradenor.dalbetro.preference.Prefs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import app.background.TtsInitListener;

public class TextToSpeechInitialization extends Service{

	public TextToSpeech textToSpeech = null;

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		Objects.toString(getApplicationContext());
		// A START_STICKY service can be restarted with a null intent; in that case there is
		// nothing to speak and no engine is created.
		if (intent == null) {
			return START_STICKY;
		}
		final String textToBeSpoken = intent.getStringExtra("text");
		final String locale = intent.getStringExtra("locale");
		final String localeCountry = intent.getStringExtra("localeCountry");
		// Shutting down the old engine first means the service holds only one engine at a time.
		if (textToSpeech != null) {
			textToSpeech.shutdown();
		}
		textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, locale, localeCountry, textToBeSpoken));
		return START_STICKY;
	}

	public final void speak(String text, String locale, String localeCountry) {
		textToSpeech.setSpeechRate((float) 1.0);
		Prefs prefs = Prefs.getInstance(getApplicationContext());
		// For example, if the engine reports LANG_NOT_SUPPORTED for the Prefs language, the
		// intent's locale and localeCountry are tried instead. The result of that second call is
		// not checked.
		int result = textToSpeech.setLanguage(new Locale(prefs.getLang(prefs.getLanguage()), prefs.getCon(prefs.getLanguage())));
		if ((result == TextToSpeech.LANG_MISSING_DATA) || (result == TextToSpeech.LANG_NOT_SUPPORTED)){
			textToSpeech.setLanguage(new Locale(locale, localeCountry));
		}
		HashMap<String, String> params = new HashMap<>();
		params.put(TextToSpeech.Engine.KEY_PARAM_VOLUME,"1");
		params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "270795");
		// QUEUE_FLUSH drops anything still queued, so a newer request replaces the previous
		// utterance.
		textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
		Prefs.getInstance(getApplicationContext()).setSpeechActivated(true);
	}

	@Override
	public final void onDestroy() {
		System.gc();
		Runtime.getRuntime().gc();
		try {
			// Stays null if onStartCommand never ran with an intent.
			if (textToSpeech != null) {
				textToSpeech.stop();
				textToSpeech.shutdown();
				Prefs.getInstance(getApplicationContext()).setSpeechActivated(false);
			}
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}


}
