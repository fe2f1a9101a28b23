/*
 * Runs when the text-to-speech engine finishes initialising. It installs an utterance listener and
 * then speaks the given text. When an utterance starts, the listener unmutes the music stream.
 * When one finishes, it clears the speech-activated flag and either speaks the next entry of the
 * shared MediaHelper.pendingSpeech list or stops the owning service. On error it only clears the
 * flag.
 */
package app.background;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.service.TextToSpeechInitialization;

import app.util2.MediaHelper;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TextToSpeechInitialization initialization;
    public final String                     language;
    public final String                     voice;
    public final String                     text;

    public TtsInitListener(TextToSpeechInitialization initialization, String language, String voice,
                    String text) {
        this.initialization = initialization;
        this.language = language;
        this.voice = voice;
        this.text = text;
    }

    @Override
    public final void onInit(int status) {
        // The listener is set before the first speak, so its callbacks also cover that first
        // utterance.
        initialization.textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public final void onStart(String utteranceId) {
                AudioManager am = (AudioManager) initialization.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                am.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }

            @Override
            public final void onDone(String utteranceId) {
                Prefs prefs = Prefs.getInstance(initialization.getApplicationContext());
                prefs.setSpeechActivated(false);
                // The list is consumed from the front: item 0 is spoken, then removed. For [a, b],
                // a is spoken and [b] is left for the next onDone.
                if (MediaHelper.pendingSpeech.size() != 0) {
                    initialization.speak(MediaHelper.pendingSpeech.get(0), language, voice);
                    MediaHelper.pendingSpeech.remove(0);
                } else {
                    initialization.stopSelf();
                }
            }
            @Override
            public final void onError(String utteranceId) {
                Prefs prefs = Prefs.getInstance(initialization.getApplicationContext());
                // An error neither advances the pending list nor stops the service.
                prefs.setSpeechActivated(false);
            }
        });
        initialization.speak(text, language, voice);
    }
}
