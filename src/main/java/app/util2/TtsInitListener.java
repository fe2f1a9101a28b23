/*
 * Runs once MediaHelper's shared TextToSpeech engine has started. It checks that a suitable engine
 * is installed and set as the default for the chosen language, attaches a progress listener, and
 * then speaks the stored text. For Punjabi it looks for the hear2read engine; for other languages
 * it looks for the Google engine. A missing or non-default engine shows a dialog and switches the
 * language preference to EN. Speaking is skipped only when Punjabi is selected and the Punjabi
 * package is absent.
 */
package app.util2;

import android.content.pm.PackageManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.bradenor.dalbetro.preference.Prefs;

import java.util.List;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    /**
     * This field is always null, so onInit always installs a new TtsProgressListener.
     */
    public final UtteranceProgressListener progressListener = null;
    public final String textToSpeak;

    public TtsInitListener(String text) {
        this.textToSpeak = text;
    }

    @Override
    public final void onInit(int status) {

        // The engine checks run only when initialisation succeeds. On failure the listener is
        // still set and speech is still attempted.
        if (status == TextToSpeech.SUCCESS) {
            System.currentTimeMillis();


            try {


                List<TextToSpeech.EngineInfo> features = MediaHelper.speech.getEngines();
                Prefs prefs = Prefs.getInstance(MediaHelper.appContext);
                String google_engine = "";
                // Stops at the first installed engine whose package name matches the wanted one.
                // If none matches, google_engine stays empty.
                for (TextToSpeech.EngineInfo engine : features) {

                    if (prefs.getLangIn(Prefs.getLanguage()).equalsIgnoreCase("PUN")) {
                        if (engine.name.equalsIgnoreCase("org.hear2read.indic")) {
                            google_engine = engine.name;
                            break;
                        }
                    } else {
                        System.currentTimeMillis();

                        if (engine.name.equalsIgnoreCase("com.google.android.tts")) {
                            google_engine = engine.name;
                            break;
                        }
                    }


                }

                String engine_default = MediaHelper.speech.getDefaultEngine();


                // An empty name means no matching engine was installed, which shows the install
                // dialog. A found engine that is not the system default shows the default-engine
                // dialog instead. Both outcomes set the language to EN.
                if (prefs.getLangIn(Prefs.getLanguage()).equalsIgnoreCase("PUN")) {
                    if (google_engine.equalsIgnoreCase("")) {
                        MediaHelper.showInstallTtsDialog(2);
                        Prefs.getInstance(MediaHelper.appContext).setLanguage("EN");
                    } else {
                        if (!google_engine.equalsIgnoreCase(engine_default)) {
                            MediaHelper.showDefaultTtsDialog(2);
                            Prefs.getInstance(MediaHelper.appContext).setLanguage("EN");
                        }
                    }
                } else {

                    if (google_engine.equalsIgnoreCase("")) {
                        MediaHelper.showInstallTtsDialog(1);
                        Prefs.getInstance(MediaHelper.appContext).setLanguage("EN");
                    } else {
                        if (!google_engine.equalsIgnoreCase(engine_default)) {
                            MediaHelper.showDefaultTtsDialog(1);
                            Prefs.getInstance(MediaHelper.appContext).setLanguage("EN");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (progressListener != null) {
            MediaHelper.speech.setOnUtteranceProgressListener(progressListener);
        } else
            MediaHelper.speech.setOnUtteranceProgressListener(new TtsProgressListener());


        // Punjabi also needs a separate package. getPackageInfo throws NameNotFoundException when
        // that package is not installed.
        if (Prefs.getInstance(MediaHelper.appContext).getLangIn(Prefs.getLanguage()).equalsIgnoreCase("PUN")) {
            boolean punjabi_detected = false;
            PackageManager pm = MediaHelper.appContext.getPackageManager();
            try {
                pm.getPackageInfo("org.hear2read.Punjabi", 0);
                punjabi_detected = true;
            } catch (PackageManager.NameNotFoundException e) {
                punjabi_detected = false;
            }
            if (!punjabi_detected) {

                MediaHelper.showInstallTtsDialog(3);
                return;

            }
        }

        // Reached in every case except a missing Punjabi package.
        MediaHelper.speakText(textToSpeak);

    }
}
