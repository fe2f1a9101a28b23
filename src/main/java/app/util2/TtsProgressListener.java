/*
 * Tracks utterance progress for MediaHelper's speech engine. On start it calls
 * setSystemVolume(false) and marks speech as active when MediaHelper.startedFlag is set. On error
 * or completion it clears that mark. On completion it also speaks the next queued text, so queued
 * texts play one after another.
 */
package app.util2;

import android.speech.tts.UtteranceProgressListener;

import com.bradenor.dalbetro.preference.Prefs;

public final class TtsProgressListener extends UtteranceProgressListener {
    @Override
    public final void onStart(String utteranceId) {
        System.currentTimeMillis();

        // startedFlag is read before setSystemVolume runs, and that earlier value decides whether
        // speech is marked active.
        final boolean shouldSetSpeechActivated = MediaHelper.startedFlag;
        MediaHelper.setSystemVolume(false);
        if (shouldSetSpeechActivated) {
            Prefs.getInstance(MediaHelper.appContext).setSpeechActivated(true);
        }
    }

    @Override
    public final void onError(String utteranceId) {
        Prefs.getInstance(MediaHelper.appContext).setSpeechActivated(false);

    }

    @Override
    public final void onDone(String utteranceId) {

        Prefs.getInstance(MediaHelper.appContext).setSpeechActivated(false);

        // Takes the head of pendingSpeech, so queued texts play in the order they were added, one
        // for each finished utterance.
        if (MediaHelper.pendingSpeech.size() != 0) {
            MediaHelper.speakText(MediaHelper.pendingSpeech.get(0));
            MediaHelper.pendingSpeech.remove(0);

        }
    }


}
