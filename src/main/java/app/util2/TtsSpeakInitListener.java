/*
 * Init callback for MediaHelper's speech engine. It installs an inline progress listener and
 * immediately speaks the second text through speakWithBundle. The listener behaves like
 * TtsProgressListener, except that onDone pauses 500 ms before clearing the speech-active flag and
 * moves through the pending queue with speakWithBundle instead of speakText.
 */
package app.util2;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.bradenor.dalbetro.preference.Prefs;

public final class TtsSpeakInitListener implements TextToSpeech.OnInitListener {

    /**
     * This field is always null, so the anonymous listener below is always installed.
     */
    public final UtteranceProgressListener progressListener = null;
    public final String textToSpeak;
    public final String secondText;
    public TtsSpeakInitListener(String text1,String text2)
    {
        this.textToSpeak = text1;
        this.secondText = text2;
    }
    @Override
    public final void onInit(int status) {
        // The init status is not checked: the listener is set and speech is requested in every
        // case.
        if (progressListener != null) {
            MediaHelper.speech.setOnUtteranceProgressListener(progressListener);
        } else
            MediaHelper.speech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public final void onStart(String utteranceId) {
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
                public final void onBeginSynthesis(String utteranceId, int sampleRateInHz, int audioFormat, int channelCount) {

                    super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount);
                }

                @Override
                public final void onRangeStart(String utteranceId, int start, int end, int frame) {
                    super.onRangeStart(utteranceId, start, end, frame);

                }


                @Override
                public final void onDone(String utteranceId) {

                    try {
                        // The pause blocks the thread that delivers onDone. This delays both the
                        // flag reset and the next queued utterance by half a second.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                    Prefs.getInstance(MediaHelper.appContext).setSpeechActivated(false);

                    if (MediaHelper.pendingSpeech.size() != 0) {
                        // Queued texts are sent through speakWithBundle here, the same call used
                        // for the first utterance below.
                        MediaHelper.speakWithBundle(MediaHelper.pendingSpeech.get(0));
                        MediaHelper.pendingSpeech.remove(0);


                    }
                }
            });
        MediaHelper.speakWithBundle(secondText);

    }

}
