package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.activity.StartActivity;
import com.bradenor.dalbetro.interaction.common.components.AttemptQuestion;
import com.bradenor.dalbetro.models.Model_TestPrepData;
import com.bradenor.dalbetro.models.Model_TestPrepHeader;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.service.TextToSpeechInitialization;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.util.ProfilePictureCallback;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import base.BaseActivity;
import app.database.ComponentsDbConfig;
import app.database.QuizDbHelper;
import app.helpers.AppPlans;
import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import compat.ResourceAccess;
import app.analytics.AnalyticsManager;
import app.tasks.HomeWorkLoadTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for playback, narration through text-to-speech, chapter paths, drawables and
 * formatting. All state is static and shared across screens until the process ends, and appContext
 * must be set through initContext first.
 */
public final class MediaHelper {

    // -----------------------------------------------------------------------
    // Constants
    // -----------------------------------------------------------------------
    public static final int ASSET_TYPE_IMAGE   = 1;
    public static final int ASSET_TYPE_AUDIO   = 2;
    public static final int ASSET_TYPE_VIDEO   = 3;
    public static final int ASSET_TYPE_SCENE   = 4;
    public static final int ASSET_TYPE_JPG     = 5;
    public static final int ASSET_TYPE_ATLAS   = 6;
    public static final int ASSET_TYPE_BITMAP  = 7;
    public static final int ASSET_TYPE_STYLE   = 8;
    public static final int ASSET_TYPE_PARTICLE = 9;
    public static final int ASSET_TYPE_PART_DIR = 10;
    public static final int ASSET_TYPE_STRINGS = 11;

    /** Application context injected at startup. */
    public static Context appContext;

    /** Path to the local msdata/CBSE directory. */
    public static String basePath = "";

    public static int sessionCount = 0;

    /** Lesson content extractions started from the lesson list in this process. */
    public static int activeTaskCount = 0;

    /** True on a tablet (the isTablet resource), set by the screens that lay out by it. */
    public static boolean isTablet;

    /** Chapter/lesson identifier derived from grade, subject and lesson. */
    public static String chapterId = "cbse_g09_s02_l13";

    // — Media playback —
    public static MediaPlayer primaryPlayer;
    public static MediaPlayer secondaryPlayer;
    /**
     * Music-stream step from readStreamVolume, passed unchanged as the MediaPlayer and SoundPool
     * volume.
     */
    public static int volume = 0;

    // — SFX pools —
    public static SoundPool sfxPool;
    public static int sfxSoundId;
    public static SoundPool negativeSfxPool;
    public static SoundPool positiveSfxPool;
    public static int positiveSfxId;
    public static int negativeSfxId;

    // — TTS —
    public static TextToSpeech speech;
    /**
     * While both this flag and ttsDone are false, and the engine is active with SpeechActivated
     * set, new speech waits in pendingSpeech.
     */
    public static boolean ttsReady;
    public static boolean ttsDone;
    public static boolean useSpeechService;
    /**
     * Above zero, new speech goes to the speech service instead of a new TextToSpeech instance;
     * useSpeechService has the same effect.
     */
    public static int ttsSuspendCount = 0;
    /**
     * Holds each waiting text once; cleared when new speech replaces the engine.
     */
    public static ArrayList<String> pendingSpeech = new ArrayList<>();
    /**
     * When true, the next speakText or speakWithBundle call speaks nothing and resets this to
     * false.
     */
    public static boolean skipNextSpeech = false;

    public static Long lastTimestamp;

    // — Screen lifecycle —
    public static boolean handlerReady;
    /**
     * triggerRedraw sends to this handler, so it must be assigned first.
     */
    public static Handler uiHandler;
    public static ScreenDestroyListener screenListener;

    public static Bitmap cachedBitmap;
    public static boolean cacheReady;

    public static boolean loadingFlag;
    public static int[] frameIndexes;
    public static int[] frameDurations;

    public static String pendingText = "";
    public static boolean startedFlag = false;

    public static Integer leftValue;
    public static Integer rightValue;

    // — Misc views —
    public static View currentView;
    public static View rootView;
    public static View overlayView;

    // — Animation —
    public static AnimationDrawable frameAnimation;
    public static Bitmap[] stripFrames;

    // — Video player —
    public static MediaPlayer videoPlayer;
    public static String playerSource = "";

    // — Surface —
    public static SurfaceHolder surfaceHolder = null;
    /**
     * The single callback that playVideo and its variants keep registered; it is removed before a
     * new one is added.
     */
    public static SurfaceHolder.Callback surfaceCallback = null;

    public static AttemptQuestion currentAttempt = null;

    // — Vibration —
    public static Vibrator vibrator;

    // -----------------------------------------------------------------------
    // Callback interface
    // -----------------------------------------------------------------------

    public interface ScreenDestroyListener {
        /**
         * Runs at most once per registration; notifyScreenDestroyed clears the listener right
         * after calling it.
         */
        void onScreenDestroy();
    }


    /**
     * Maps a numeric class identifier to the corresponding grade-band label.
     *
     * @param classNumber Integer class code (17-38 = grade 8, 101-115 = grade 9,
     *                    201-216 = grade 10, everything else = grade 7)
     * @return String grade label
     */
    public static String getGradeName(int classNumber) {
        // Codes outside every range, including 0 and negatives, fall to grade 7. These grade bands
        // differ from the course bands in getCourseName.
        if (classNumber >= 17 && classNumber <= 38) {
            return MSConstants.GRADE_NAME_08;
        } else if (classNumber >= 101 && classNumber <= 115) {
            return MSConstants.GRADE_NAME_09;
        } else if (classNumber >= 201 && classNumber <= 216) {
            return MSConstants.GRADE_NAME_10;
        } else {
            return MSConstants.GRADE_NAME_07;
        }
    }

    /**
     * Starts background music playback from the specified audio asset.
     * Releases any previously active music player before starting a new one.
     *
     * @param audioKey   Audio asset identifier used by the resource resolver
     * @param onComplete Optional completion callback (may be null)
     */
    public static void playMusic(String audioKey, MediaPlayer.OnCompletionListener onComplete) {
        try {
            // Releasing first keeps at most one music player alive in primaryPlayer.
            releaseMainPlayer();

            primaryPlayer = new MediaPlayer();
            primaryPlayer.setVolume(volume, volume);
            setPlayerSource(primaryPlayer, audioKey);

            // Listeners are attached before the synchronous prepare() so none of its callbacks can
            // be missed.
            primaryPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                	mp.start();
                }
            });

            primaryPlayer.setOnCompletionListener(onComplete);
            // prepare() blocks the calling thread until the file is ready, and throws on an
            // unreadable source.
            primaryPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, including a missing file, primaryPlayer is released and set to null
            // rather than left half configured.
            releaseMainPlayer();
        }
    }

    /**
     * Decodes a PNG image of the current chapter in RGB_565.
     *
     * @param imageKey Asset key identifying the image to load
     * @return Decoded Bitmap, or null on failure
     */
    public static Bitmap loadImage(String imageKey) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        // RGB_565 has no alpha channel, so transparent PNG areas decode as opaque.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inDither = true;
        opts.inPreferQualityOverSpeed = false;
        opts.inInputShareable = false;
        // Current Android releases ignore inPurgeable and inInputShareable.
        opts.inPurgeable = true;
        // decodeFile returns null for a missing or undecodable file instead of throwing.
        return BitmapFactory.decodeFile(
                getResourcePath(ASSET_TYPE_IMAGE, chapterId, imageKey),
                opts
        );
    }

    /**
     * Starts background music playback with explicit prepared and completion listeners.
     * Releases any previously active music player before starting a new one.
     *
     * @param audioKey   Audio asset identifier
     * @param onPrepared Called when the player is ready to start
     * @param onComplete Called when playback finishes
     */
    public static void playMusicWithListeners(String audioKey,
                                               MediaPlayer.OnPreparedListener onPrepared,
                                               MediaPlayer.OnCompletionListener onComplete) {
        try {
            releaseMainPlayer();

            primaryPlayer = new MediaPlayer();
            primaryPlayer.setVolume(volume, volume);
            setPlayerSource(primaryPlayer, audioKey);
            // Here the caller's onPrepared must call start(); nothing else starts playback.
            primaryPlayer.setOnPreparedListener(onPrepared);
            primaryPlayer.setOnCompletionListener(onComplete);
            primaryPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            releaseMainPlayer();
        }
    }

    /**
     * Loads a bitmap from the AST asset directory.
     *
     * @param frameKey File name of the image to load
     * @return Decoded Bitmap, or null on failure
     */
    public static Bitmap loadAstBitmap(String frameKey) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        try {
            return BitmapFactory.decodeFile(getAstPath(frameKey), opts);
        } catch (Throwable t) {
            if (!(t instanceof ThreadDeath)) {
                t.printStackTrace(System.err);
            }
            return null;
        }
    }

    /**
     * Plays a one-shot sound effect from the given audio key.
     * Releases any previous one-shot player and starts a fresh one.
     *
     * @param audioKey Audio asset identifier
     */
    public static void playOneShot(String audioKey) {
        try {
            releaseSecondaryPlayer();

            secondaryPlayer = new MediaPlayer();
            secondaryPlayer.setVolume(volume, volume);
            setPlayerSource(secondaryPlayer, audioKey);

            secondaryPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

            // The player releases itself on completion, but secondaryPlayer still refers to it
            // until the next releaseSecondaryPlayer.
            secondaryPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });

            secondaryPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            releaseSecondaryPlayer();
        }
    }
    /**
     * Resolves a color resource ID using the resource resolver.
     *
     * @param context Context to use for resolution
     * @param colorResId Colour resource id
     * @return The resolved color value
     */
    public static final int resolveValue(Context context, int colorResId) {
        return ResourceAccess.color(context, colorResId);
    }

    /**
     * Plays background music for the given Gdx Music object.
     * If the current language is not English and narration text exists for the
     * key, the music stays muted while TTS speaks that text.
     *
     * @param gdxMusic Gdx Music object to start playing
     * @param key      Voice-narration key for the TTS fallback lookup
     */
    public static void playBackgroundMusic(Music gdxMusic, String key) {
        // Any language code other than "EN", compared ignoring case, takes the narration route.
        if (!Prefs.getInstance(appContext).getLanguage().equalsIgnoreCase("EN")) {
            gdxMusic.setVolume(0.0f);
            int screenIndex = ScreenBrowseActivity.screenCount;
            String voiceJson    = readVoiceJson();
            JSONObject voiceMap  = null;
            try {
                voiceMap = new JSONObject(voiceJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // optString returns "" for a missing key, so it is the empty-text test that restores
            // full volume.
            String textToSpeak = voiceMap != null ? voiceMap.optString(key) : "";
            if (textToSpeak != null && !textToSpeak.equalsIgnoreCase("")) {
                speakWithFallback(appContext, textToSpeak, key);
            } else {
                gdxMusic.setVolume(1.0f);
            }
        } else {
            gdxMusic.setVolume(1.0f);
        }

        // Music starts in every branch; when narration is spoken it plays at volume 0 underneath.
        gdxMusic.play();
    }

    /**
     * Looks up the ISO country code whose display name matches the given country name.
     *
     * @param countryName Country name (used to look up its locale code)
     * @return ISO 3166-1 alpha-2 country code (e.g. "IN"), or empty string if not found
     */
    public static String getCountryCode(String countryName) {
        // Display names are in the default locale, so only names in the device's language match.
        // The first matching code wins.
        for (String iso : Locale.getISOCountries()) {
            Locale locale = new Locale("", iso);
            if (countryName.equalsIgnoreCase(locale.getDisplayCountry())) {
                return iso;
            }
        }
        return "";
    }

    /**
     * Plays a Gdx Sound, optionally routing through the speech service when the
     * current language is not English.
     *
     * @param gdxSound    Gdx Sound object to play
     * @param speechKey   Voice-narration key for the TTS fallback lookup
     * @param playbackRate Playback rate passed to {@link Sound#play(float)}
     * @return Sound-id returned by LibGDX (0 when TTS is used instead)
     */
    public static long playSoundWithSpeech(Sound gdxSound,
                                            String speechKey,
                                            float playbackRate) {
        // Stays 0 when narration is spoken, because the sound is then not played at all.
        long soundId = 0;
        if (!Prefs.getInstance(appContext).getLanguage().equalsIgnoreCase("EN")) {
            gdxSound.setVolume(soundId, 0.0f);
            int screenIndex = ScreenBrowseActivity.screenCount;
            String voiceJson    = readVoiceJson();
            JSONObject voiceMap  = null;
            try {
                voiceMap = new JSONObject(voiceJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String textToSpeak = voiceMap != null ? voiceMap.optString(speechKey) : "";
            if (textToSpeak != null && !textToSpeak.equalsIgnoreCase("")) {
                speakWithFallback(appContext, textToSpeak, speechKey);
            } else {
                gdxSound.setVolume(1, 1.0f);
                if (playbackRate != 0.0f) {
                    // In libGDX the float argument of Sound.play is the volume, so playbackRate
                    // acts as a volume from 0 to 1. The value 0 selects the no-argument play() at
                    // full volume.
                    soundId = gdxSound.play(playbackRate);
                } else {
                    soundId = gdxSound.play();
                }
            }
        } else if (playbackRate != 0.0f) {
            soundId = gdxSound.play(playbackRate);
        } else {
            soundId = gdxSound.play();
        }
        return soundId;
    }

    /**
     * Formats a Unix-epoch timestamp (milliseconds) as a human-readable date string
     * using the pattern {@code dd-MM-yyyy}.
     *
     * @param epochMillis Timestamp in milliseconds since the Unix epoch
     * @return Formatted date string
     */
    public static String formatDate(long epochMillis) {
        // Uses the default time zone and locale.
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(epochMillis);
        formatter.format(cal.getTime());
        return formatter.format(cal.getTime());
    }

    /**
     * Shows a dialog prompting the user to install a TTS engine or voice from
     * the Play Store.
     *
     * @param engineType 1 = Google TTS, 2 = Hear2Read engine, 3 = Hear2Read Punjabi voice
     */
    public static void showInstallTtsDialog(int engineType) {
        // Speech is stopped so it does not continue under the dialog.
        stopSpeech();

        // A one-element array lets the anonymous listeners change a value captured from this
        // method.
        int installFlag[] = new int[1];
        installFlag[0] = 0;

        final Dialog promptDialog = new Dialog(appContext);
        promptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promptDialog.setContentView(R.layout.dialog_openplaystore);

        promptDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        promptDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        promptDialog.getWindow().setGravity(Gravity.CENTER);
        promptDialog.setCancelable(true);
        promptDialog.setCanceledOnTouchOutside(false);

        TextView cancelButton  = (TextView) promptDialog.findViewById(R.id.txt_cncl);
        TextView installButton = (TextView) promptDialog.findViewById(R.id.txt_install);
        TextView headingText   = (TextView) promptDialog.findViewById(R.id.txt_heading1);

        // Type 1 keeps the heading defined in the layout.
        if (engineType == 2) {
            headingText.setText("For Punjabi language you have to Download Hear2Read TexttoSpeech Engine");
        } else if (engineType == 3) {
            headingText.setText("Also Download Hear2Read punjabi voice");
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptDialog.dismiss();
            }
        });

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before dismiss() so the dismiss listener sees it; the cancel button leaves
                // it at 0.
                installFlag[0] = 1;
                if (engineType == 1) {
                    openUrl("https://play.google.com/store/apps/details?id=com.google.android.tts");
                } else if (engineType == 2) {
                    openUrl("https://play.google.com/store/apps/details?id=org.hear2read.indic");
                } else if (engineType == 3) {
                    openUrl("https://play.google.com/store/apps/details?id=org.hear2read.Punjabi");
                }
                promptDialog.dismiss();
            }
        });

        promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Installing the engine (type 2) chains a second dialog for the voice (type 3);
                // type 3 does not chain further.
                if (installFlag[0] == 1 && engineType == 2) {
                    showInstallTtsDialog(3);
                }
            }
        });

        promptDialog.show();
    }

    /**
     * Parses a date string in {@code dd-MM-yyyy} format and returns its epoch value
     * in milliseconds.
     *
     * @param dateString Date string to parse (format: {@code dd-MM-yyyy})
     * @return Epoch value in milliseconds
     */
    public static Long parseDate(String dateString) {
        // SimpleDateFormat is lenient by default: a day of 32 rolls into the next month, and text
        // after the year is ignored. The result is midnight in the default time zone.
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = formatter.parse(String.valueOf(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        date.getTime();
        return date.getTime();
    }

    /** Releases the secondary (one-shot) media player if it is currently active. */
    public static void releaseSecondaryPlayer() {
        // With no player, the release call throws NullPointerException, which the catch swallows,
        // leaving the field null.
        try {
            secondaryPlayer.release();
            secondaryPlayer = null;
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns the Android device ID stored as a secure settings value.
     *
     * @param ctx Application context
     * @return Android device ID string
     */
    public static String getAndroidId(Context ctx) {
        // On newer Android releases this value differs per app signing key and per user.
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Releases and nullifies the main music player (safe to call repeatedly). */
    public static void releaseMainPlayer() {
        if (primaryPlayer != null) {
            primaryPlayer.release();
            primaryPlayer = null;
            // release() has already freed the player's native resources; System.gc() is only a
            // hint to the runtime.
            System.gc();
        }
    }

    /**
     * Converts a duration expressed in milliseconds to a zero-padded
     * {@code HH:MM:SS} string, rounding up at the half-second boundary.
     *
     * @param durationMs Duration in milliseconds
     * @return Formatted string in {@code HH:MM:SS} format
     */
    public static String formatTime(long durationMs) {
        // padFormat becomes "%02d": "%%" yields a literal percent sign and the 2 fills the %d.
        String padFormat   = String.format("%%0%dd", 2);
        long   totalSecs   = durationMs / 1000;
        long   remainderMs = durationMs - totalSecs * 1000;
        // Rounds half up. 3,725,600 ms is 3,725 s with 600 ms left, so 3,726 s, shown as
        // "01:02:06".
        if (remainderMs >= 500) {
            totalSecs += 1;
        }
        String seconds  = String.format(padFormat, totalSecs % 60);
        String minutes  = String.format(padFormat, (totalSecs % 3600) / 60);
        // Hours are not wrapped at 24 and grow past two digits: 360,000 s gives "100:00:00".
        // Negative durations give negative fields.
        String hours    = String.format(padFormat, totalSecs / 3600);
        return hours + ":" + minutes + ":" + seconds;
    }

    /** Stops any active TTS speech output. */
    public static void stopSpeech() {
        try {
            // Without an engine, the SpeechActivated preference is left as it was.
            if (speech != null) {
                speech.stop();
                Prefs.getInstance(appContext).setSpeechActivated(false);
            }
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays a generic error dialog, distinguishing between network I/O errors
     * and all other failures.
     *
     * @param ctx Context for the dialog
     * @param t   The throwable that triggered the error
     */
    public static void showErrorDialog(Context ctx, Throwable t) {
        if (t instanceof IOException) {
            DialogUtils.showAlert(ctx, ctx.getResources().getString(R.string.network_problem));
        } else {
            DialogUtils.showAlert(ctx, DialogUtils.GENERIC_ERROR);
        }
    }

    /** Releases and nullifies the video player (safe to call repeatedly). */
    public static void releaseVideoPlayer() {
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
            System.gc();
        }
    }

    /**
     * Returns a LibGDX {@link FileHandle} for an asset of the given type.
     *
     * @param assetType One of the {@code ASSET_TYPE_*} constants
     * @param assetKey  Asset identifier (used to derive sub-directory)
     * @return FileHandle pointing to the resolved asset
     */
    public static FileHandle getAssetFile(int assetType, String assetKey) {
        String[] parts  = assetKey.split("_");
        StringBuffer buf = new StringBuffer(basePath);
        for (int i = 1; i < 4; i++) {
            buf.append(ViewHelper.newBuilder("/")
                    .append(parts[i].substring(1, 3))
                    .toString());
        }

        // VIDEO, SCENE and any value not listed append nothing, so the handle points at the
        // chapter folder itself. ASSET_TYPE_STRINGS is mapped only by getFileHandle, not here.
        switch (assetType) {
            case ASSET_TYPE_IMAGE:
                buf.append("/GFX/" + assetKey + ".png");
                break;
            case ASSET_TYPE_AUDIO:
                buf.append("/AUD/" + assetKey + MSConstants.AUDIO_EXTENSION);
                break;
            case ASSET_TYPE_VIDEO:
                break;
            case ASSET_TYPE_SCENE:
                break;
            case ASSET_TYPE_JPG:
                buf.append("/GFX/" + assetKey + ".jpg");
                break;
            case ASSET_TYPE_ATLAS:
                buf.append("/GFX/ATLAS/" + assetKey + ".atlas");
                break;
            case ASSET_TYPE_BITMAP:
                buf.append("/GFX/BITMAP_FONT/" + assetKey + ".fnt");
                break;
            case ASSET_TYPE_STYLE:
                buf.append("/STYLE/" + assetKey + ".json");
                break;
            case ASSET_TYPE_PARTICLE:
                buf.append("/GFX/PARTICAL/" + assetKey + ".p");
                break;
            case ASSET_TYPE_PART_DIR:
                buf.append("/GFX/PARTICAL");
                break;
        }
        // Gdx.files.absolute does not check that the file exists; a missing file shows up only
        // when the handle is read.
        return Gdx.files.absolute(buf.toString());
    }

    /**
     * Scales a bitmap using resolution-scaled target dimensions.
     *
     * @param targetWidthPx  Target width before resolution scaling
     * @param targetHeightPx Target height before resolution scaling
     * @param bitmap         Source bitmap to scale
     * @return Scaled bitmap
     */
    public static Bitmap scaleBitmap(int targetWidthPx, int targetHeightPx, Bitmap bitmap) {
        // The source bitmap is not recycled here. Filtering is on, for smoother scaling.
        return Bitmap.createScaledBitmap(
                bitmap,
                MkWidgetUtil.getDpAsPerResolutionX(targetWidthPx),
                MkWidgetUtil.getDpAsPerResolutionY(targetHeightPx),
                true
        );
    }

    /**
     * Returns a LibGDX {@link FileHandle} for an asset of the given type.
     *
     * @param assetType One of the {@code ASSET_TYPE_*} constants
     * @param chapter   Chapter identifier (e.g. {@code "cbse_g09_s02_l13"})
     * @param assetKey  Asset key within the chapter
     * @return FileHandle pointing to the resolved asset
     */
    public static FileHandle getFileHandle(int assetType, String chapter, String assetKey) {
        // The folder comes from chapter the same way, but the file name comes from assetKey alone,
        // so the key need not repeat the chapter. Chapter "cbse_g09_s02_l13" with key "bg" and
        // ASSET_TYPE_IMAGE gives basePath + "/09/02/13/GFX/bg.png".
        String[] parts  = chapter.split("_");
        StringBuffer buf = new StringBuffer(basePath);
        for (int i = 1; i < 4; i++) {
            buf.append(ViewHelper.newBuilder("/")
                    .append(parts[i].substring(1, 3))
                    .toString());
        }

        switch (assetType) {
            case ASSET_TYPE_IMAGE:
                buf.append("/GFX/" + assetKey + ".png");
                break;
            case ASSET_TYPE_AUDIO:
                buf.append("/AUD/" + assetKey + MSConstants.AUDIO_EXTENSION);
                break;
            case ASSET_TYPE_VIDEO:
                break;
            case ASSET_TYPE_SCENE:
                break;
            case ASSET_TYPE_JPG:
                buf.append("/GFX/" + assetKey + ".jpg");
                break;
            case ASSET_TYPE_ATLAS:
                buf.append("/GFX/ATLAS/" + assetKey + ".atlas");
                break;
            case ASSET_TYPE_BITMAP:
                buf.append("/GFX/BITMAP_FONT/" + assetKey + ".fnt");
                break;
            case ASSET_TYPE_STYLE:
                buf.append("/STYLE/" + assetKey + ".json");
                break;
            case ASSET_TYPE_PARTICLE:
                buf.append("/GFX/PARTICAL/" + assetKey + ".p");
                break;
            case ASSET_TYPE_PART_DIR:
                buf.append("/GFX/PARTICAL");
                break;
            // The key is ignored for this type; the chapter's fixed VALUES/strings.xml is used.
            case ASSET_TYPE_STRINGS:
                buf.append("/VALUES/strings.xml");
                break;
        }
        return Gdx.files.absolute(buf.toString());
    }

    /**
     * Converts a {@code yyyy-MM-dd} date string to a UTC-epoch millisecond value
     * represented as a {@link String}.
     *
     * @param dateString Date string in {@code yyyy-MM-dd} format
     * @return Epoch milliseconds as a string, or {@code null} on parse error
     */
    public static String dateToMillis(String dateString) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing in UTC makes the result midnight UTC of that day, whatever the device zone. It
        // is returned as decimal text.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return String.valueOf(formatter.parse(dateString).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a {@link FileHandle} to an atlas texture file.
     *
     * @param atlasKey Atlas asset key
     * @return FileHandle for the .atlas file
     */
    public static FileHandle getAtlasFile(String atlasKey) {
        // Atlas keys must begin with a chapter id, because getAssetFile derives the folder from
        // the key.
        return getAssetFile(ASSET_TYPE_ATLAS, atlasKey);
    }

    /**
     * Converts a dimension expressed in density-independent pixels (dp) to
     * raw screen pixels, using the resolution-ratio scaling algorithm.
     *
     * @param dpValue The dp value to convert
     * @return Equivalent value in pixels
     */
    public static int dpToPx(float dpValue) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int   widthPx      = displayMetrics.widthPixels;
        int   heightPx     = displayMetrics.heightPixels;
        float densityRatio = displayMetrics.density;

        // The reference layout is 1024 × 552 dp. Taking the smaller of the width and height ratios
        // keeps scaled content inside both dimensions.
        float baseDpWidth = 1024.0F;
        float baseDpHeight = 552.0F;

        float widthInNexusDp      = (float) widthPx  / densityRatio / baseDpWidth;
        float heightInNexusDp     = (float) heightPx / densityRatio / baseDpHeight;
        float selectedResolution  = widthInNexusDp < heightInNexusDp ? widthInNexusDp : heightInNexusDp;

        // Worked example: 1920 × 1080 px at density 2 is 960 × 540 dp, giving ratios 0.9375 and
        // about 0.978, so 0.9375 is used. Then 40 dp becomes 37.5 dp, which is 75 px. The cast
        // truncates toward zero.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue * selectedResolution,
                appContext.getResources().getDisplayMetrics()
        );
    }

    /**
     * Returns a {@link FileHandle} to an audio asset.
     *
     * @param audioKey Audio asset key
     * @return FileHandle for the audio file
     */
    public static FileHandle getAudioFile(String audioKey) {
        return getAssetFile(ASSET_TYPE_AUDIO, audioKey);
    }

    /**
     * Saves the given bitmap as {@code profile.jpg} inside the app's private
     * image directory and returns the absolute path.
     *
     * @param ctx          Application context
     * @param profileImage Bitmap to persist
     * @return Absolute path to {@code profile.jpg}
     */
    public static String saveProfileImage(Context ctx, Bitmap profileImage) {
        ContextWrapper cw   = new ContextWrapper(ctx);
        // getDir creates the folder on first use, inside the app's data folder, with an "app_"
        // prefix on its name.
        File imageDir       = cw.getDir("imageDir", 0);
        File imageFile      = new File(imageDir, "profile.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // The bytes are PNG despite the .jpg name; PNG ignores the quality value 100.
            profileImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed.
        return imageDir.getAbsolutePath() + "/profile.jpg";
    }

    /**
     * Returns a {@link FileHandle} to a JPG image asset in the current chapter.
     *
     * @param jpgKey JPG asset key
     * @return FileHandle for the .jpg file
     */
    public static FileHandle getJpgFile(String jpgKey) {
        return getFileHandle(ASSET_TYPE_JPG, chapterId, jpgKey);
    }

    /**
     * Animates a view using a combined scale-and-fade effect driven by the
     * supplied pivot and scale parameters.
     *
     * @param view       Target view
     * @param pivotX     Horizontal pivot point in pixels
     * @param pivotY     Vertical pivot point in pixels
     * @param startScale Initial scale factor, also the initial alpha
     * @param endScale   Final scale factor, also the final alpha
     * @param durationMs Animation duration in milliseconds
     */
    public static void animateView(View view, int pivotX, int pivotY,
                                    int startScale, int endScale, int durationMs) {
        // Scales are ints, so only whole factors are possible. The same values drive the alpha,
        // where 0 is transparent and 1 is opaque. The pivots are absolute pixels within the view.
        ScaleAnimation scaleAnim = new ScaleAnimation(
                startScale, endScale,
                startScale, endScale,
                pivotX, pivotY
        );
        scaleAnim.setStartOffset(0L);
        scaleAnim.setDuration(durationMs);

        AlphaAnimation fadeAnim = new AlphaAnimation(startScale, endScale);
        fadeAnim.setStartOffset(0L);
        fadeAnim.setDuration(durationMs);

        // false gives each animation its own interpolator.
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(fadeAnim);
        view.startAnimation(animSet);

        // 0 and 4 are View.VISIBLE and View.INVISIBLE. Any end value other than 1 hides the view
        // once the set has started.
        view.setVisibility(endScale == 1 ? 0 : 4);
    }

    /**
     * Returns a {@link FileHandle} to a PNG image asset in the current chapter.
     *
     * @param pngKey PNG asset key
     * @return FileHandle for the .png file
     */
    public static FileHandle getPngFile(String pngKey) {
        return getFileHandle(ASSET_TYPE_IMAGE, chapterId, pngKey);
    }

    /**
     * Configures the given MediaPlayer with an asset descriptor and, when the
     * current language is not English, routes playback through the TTS fallback.
     *
     * @param mediaPlayer MediaPlayer to configure
     * @param audioKey    Audio asset identifier
     * @throws IOException if the data source cannot be set
     */
    public static void setPlayerSource(MediaPlayer mediaPlayer, String audioKey)
            throws IOException {
        // Whatever player is passed in becomes primaryPlayer, including secondaryPlayer from
        // playOneShot. A later releaseMainPlayer therefore releases that player.
        primaryPlayer = mediaPlayer;
        // The source is always looked up as ASSET_TYPE_AUDIO through getMediaPath, so audioKey
        // must start with a full chapter id.
        FileInputStream fis = new FileInputStream(getMediaPath(ASSET_TYPE_AUDIO, audioKey));
        mediaPlayer.setDataSource(fis.getFD());
        // MediaPlayer keeps its own reference to the descriptor, so the stream may be closed as
        // soon as setDataSource returns.
        fis.close();

        // These volume calls override the volume the caller set just before this method.
        if (!Prefs.getInstance(appContext).getLanguage().equalsIgnoreCase("EN")) {
            primaryPlayer.setVolume(0.0f, 0.0f);
            mediaPlayer.setVolume(0.0f, 0.0f);
            int screenIndex = ScreenBrowseActivity.screenCount;
            String voiceJson    = readVoiceJson();
            JSONObject voiceMap  = null;
            try {
                voiceMap = new JSONObject(voiceJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String textToSpeak = voiceMap != null ? voiceMap.optString(audioKey) : "";
            // When narration text exists, the player is left at volume 0 and the method returns
            // early. Callers still prepare and start it, so the track runs silently under the
            // speech.
            if (textToSpeak != null && !textToSpeak.equalsIgnoreCase("")) {
                speakOrQueue(appContext, textToSpeak);
                return;
            }
        } else {
            primaryPlayer.setVolume(1.0f, 1.0f);
        }
        // Reached for English, or for another language that has no narration for this key.
        mediaPlayer.setVolume(1.0f, 1.0f);
    }

    // -----------------------------------------------------------------------
    //  UI drawable helpers
    // -----------------------------------------------------------------------

    /**
     * Creates a state-list drawable with a rounded shape; both states are
     * filled black.
     *
     * @return StateListDrawable for a round button
     */
    public static StateListDrawable createRoundButtonDrawable() {
        GradientDrawable pressedShape = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                new int[]{-16776961, Color.rgb(255, 0, 0), -16776961}
        );
        ViewHelper.configureGradient(pressedShape, 1, 200.0F, 0.0F, 0.45F);
        pressedShape.setColor(Color.BLACK);
        pressedShape.setCornerRadii(new float[]{
                180.0F, 180.0F, 180.0F, 180.0F,
                180.0F, 180.0F, 180.0F, 180.0F,
                180.0F
        });

        GradientDrawable defaultShape = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                new int[]{-16776961, Color.rgb(255, 0, 0), -16776961}
        );
        ViewHelper.configureGradient(defaultShape, 1, 200.0F, 0.0F, 0.45F);
        defaultShape.setColor(Color.BLACK);

        StateListDrawable stateList = EditTextUtil.createStateList(
                defaultShape,
                new float[]{
                        180.0F, 180.0F, 180.0F, 180.0F,
                        180.0F, 180.0F, 180.0F, 180.0F,
                        180.0F
                }
        );
        // StateListDrawable picks the first matching entry, so the pressed state must come before
        // WILD_CARD, which matches every state.
        stateList.addState(new int[]{android.R.attr.state_pressed}, pressedShape);
        stateList.addState(StateSet.WILD_CARD, defaultShape);
        return stateList;
    }

    /**
     * Selects the appropriate quiz database and table name based on the
     * user's current class identifier.
     *
     * @param classNumber Integer class code
     */
    public static void selectQuizDatabase(int classNumber) {
        String tableName;
        String dbFile;

        // Each band joins the getGradeName and getCourseName codes for one grade; for example,
        // 17-55 spans 17-38 and 40-55, and code 39 also lands here.
        if (classNumber >= 17 && classNumber <= 55) {
            // CBSE Grade 8
            tableName = "quiz_cbse_g08";
            // Grades 8, 9 and 10 all use the g10 components database; only the default grade-7
            // band uses g07.
            ComponentsDbConfig.databaseName = "msquiz_components_g10.db";
            dbFile = "msquiz_g08.db";

        } else if ((classNumber >= 101 && classNumber <= 115) ||
                (classNumber >= 301 && classNumber <= 315)) {
            // CBSE Grade 9
            tableName = "quiz_cbse_g09";
            ComponentsDbConfig.databaseName = "msquiz_components_g10.db";
            dbFile = "msquiz_g09.db";

        } else if ((classNumber >= 201 && classNumber <= 216) ||
                (classNumber >= 501 && classNumber <= 515)) {
            // CBSE Grade 10
            tableName = "quiz_cbse_g10";
            ComponentsDbConfig.databaseName = "msquiz_components_g10.db";
            dbFile = "msquiz_g10.db";

        } else {
            // CBSE Grade 7 (default)
            tableName = "quiz_cbse_g07";
            ComponentsDbConfig.databaseName = "msquiz_components_g07.db";
            dbFile = "msquiz_g07.db";
        }

        // Table and file are assigned together, so both always name the same grade.
        QuizDbHelper.tableName    = tableName;
        QuizDbHelper.databaseName = dbFile;
    }

    /**
     * Creates a state-list drawable with a uniform corner radius and the
     * given pressed and default fill colours.
     *
     * @return StateListDrawable for a round button
     */
    public static StateListDrawable createColoredRoundButtonDrawable(String pressedColor,
                                                                       String defaultColor,
                                                                       float cornerRadius) {
        GradientDrawable pressedShape = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                new int[]{-16776961, Color.rgb(255, 0, 0), -16776961}
        );
        ViewHelper.configureGradient(pressedShape, 1, 200.0F, 0.0F, 0.45F);
        // Color.parseColor throws IllegalArgumentException for an unrecognised colour string, for
        // example one without the leading "#".
        pressedShape.setColor(Color.parseColor(pressedColor));
        pressedShape.setCornerRadii(new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius
        });

        GradientDrawable defaultShape = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                new int[]{-16776961, Color.rgb(255, 0, 0), -16776961}
        );
        ViewHelper.configureGradient(defaultShape, 1, 200.0F, 0.0F, 0.45F);
        defaultShape.setColor(Color.parseColor(defaultColor));

        StateListDrawable stateList = EditTextUtil.createStateList(
                defaultShape,
                new float[]{
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius
                }
        );
        // The same ordering rule applies: pressed first, wildcard last.
        stateList.addState(new int[]{android.R.attr.state_pressed}, pressedShape);
        stateList.addState(StateSet.WILD_CARD, defaultShape);
        return stateList;
    }

    /**
     * Sets the left-side value (synchronized).
     *
     * @param score The value to store
     */
    public static synchronized void setLeftValue(Integer score) {
        // Locks on MediaHelper.class, as setRightValue and the update methods do.
        leftValue = score;
    }

    /**
     * Creates a state-list drawable with individually tunable corner radii
     * on all four corners.
     *
     * @return StateListDrawable for a rounded button / popup
     */
    public static StateListDrawable createCornerDrawable(String pressedColor,
                                                          String defaultColor,
                                                          float topLeft,
                                                          float topRight,
                                                          float bottomRight,
                                                          float bottomLeft) {
        GradientDrawable pressedShape = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                new int[]{-16776961, Color.rgb(255, 0, 0), -16776961}
        );
        ViewHelper.configureGradient(pressedShape, 1, 140.0F, 0.0F, 0.45F);
        pressedShape.setColor(Color.parseColor(pressedColor));
        // Eight values, one x/y radius pair per corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        pressedShape.setCornerRadii(new float[]{
                topLeft,     topLeft,
                topRight,    topRight,
                bottomRight, bottomRight,
                bottomLeft,  bottomLeft
        });

        GradientDrawable defaultShape = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                new int[]{-16776961, Color.rgb(255, 0, 0), -16776961}
        );
        ViewHelper.configureGradient(defaultShape, 1, 140.0F, 0.0F, 0.45F);
        defaultShape.setColor(Color.parseColor(defaultColor));

        StateListDrawable stateList = EditTextUtil.createStateList(
                defaultShape,
                new float[]{
                        topLeft,     topLeft,
                        topRight,    topRight,
                        bottomRight, bottomRight,
                        bottomLeft,  bottomLeft
                }
        );
        stateList.addState(new int[]{android.R.attr.state_pressed}, pressedShape);
        stateList.addState(StateSet.WILD_CARD, defaultShape);
        return stateList;
    }

    /**
     * Sets the right-side value (synchronized).
     *
     * @param score The value to store
     */
    public static synchronized void setRightValue(Integer score) {
        rightValue = score;
    }

    /**
     * Decodes a JPEG image of the current chapter in RGB_565.
     *
     * @param imageKey JPEG image asset key
     * @return Decoded Bitmap, or null on failure
     */
    public static Bitmap loadJpgBitmap(String imageKey) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inDither = true;
        opts.inPreferQualityOverSpeed = false;
        opts.inInputShareable = false;
        opts.inPurgeable = true;
        return BitmapFactory.decodeFile(
                getResourcePath(ASSET_TYPE_JPG, chapterId, imageKey),
                opts
        );
    }

    // -----------------------------------------------------------------------
    //  Chapter / resource path resolution
    // -----------------------------------------------------------------------

    /**
     * Builds the chapter identifier from the subject, lesson, and grade
     * values then stores it in {@link #chapterId}.
     *
     * @param subjectPos Subject number, zero-padded to two digits
     * @param lessonPos  Lesson number, zero-padded to two digits
     * @param classNum   Integer class code used to derive the grade prefix
     */
    public static void setChapterId(int subjectPos, int lessonPos, int classNum) {
        // Only one-digit values are padded: 2 becomes "02", 13 stays "13", and 100 stays "100".
        // The path builders then read only characters 1 and 2 of "s100", which are "10". A
        // negative value such as -1 yields "0-1".
        String subjectStr = new StringBuilder()
                .append(subjectPos < 10 ? "0" : "")
                .append(subjectPos)
                .toString();
        String lessonStr = new StringBuilder()
                .append(lessonPos >= 10 ? "" : "0")
                .append(lessonPos)
                .toString();

        // With grade code "09", subject 2 and lesson 13 give "cbse_g09_s02_l13", the shape every
        // path builder here splits on.
        String built = ViewHelper.newBuilder("cbse_g")
                .append(MSConstants.getGradeCode(classNum))
                .append("_s").append(subjectStr)
                .append("_l").append(lessonStr)
                .toString();
        // Only chapterId changes. Paths, bitmaps and players already built keep pointing at the
        // previous chapter.
        chapterId = built;
    }

    /**
     * Loads a bitmap strip (RGB_565 quality) for the given strip key.
     *
     * @param stripKey Strip asset key
     * @return Decoded Bitmap, or null on failure
     */
    public static Bitmap loadStripBitmap(String stripKey) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inDither = true;
        opts.inPreferQualityOverSpeed = false;
        opts.inInputShareable = false;
        opts.inPurgeable = true;

        // Strips live in the chapter's STRIP folder and are always looked up with a .jpg
        // extension.
        String[] parts  = chapterId.split("_");
        StringBuffer buf = new StringBuffer(basePath);
        for (int i = 1; i < 4; i++) {
            buf.append(ViewHelper.newBuilder("/")
                    .append(parts[i].substring(1, 3))
                    .toString());
        }
        buf.append("/STRIP/" + stripKey + ".jpg");
        return BitmapFactory.decodeFile(buf.toString(), opts);
    }

    /** Marks the handler ready and sends it a message. */
    public static void triggerRedraw() {
        System.gc();
        System.gc();
        // The flag is set before the message is sent so the handler sees it as true. uiHandler
        // must already be assigned.
        handlerReady = true;
        // obtainMessage gives a message with what 0 and no data; its arrival is the whole signal.
        uiHandler.obtainMessage().sendToTarget();
    }

    /**
     * Reads the voice-narration JSON map for the current language.
     *
     * @return JSON string containing a map of key to narration text,
     *         {@code null} if {@code vo.json} cannot be read, or an empty
     *         string on other errors
     */
    public static String readVoiceJson() {
        try {
            AssetManager am = appContext.getAssets();
            String jsonData  = null;
            try {
                // vo.json is read from the app's private files folder, not from the asset bundle.
                FileInputStream fis = appContext.openFileInput("vo.json");
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader reader = new BufferedReader(isr);
                StringBuilder accumulator = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators; JSON treats newlines only as
                    // whitespace, so nothing is lost.
                    accumulator.append(line);
                }
                JSONObject root = new JSONObject(accumulator.toString());
                // The root maps each language code to an object of narration key to text. If the
                // language has no entry, optJSONObject returns null, and the resulting exception
                // reaches the outer catch, which returns "".
                return root.optJSONObject(
                        Prefs.getInstance(appContext).getLanguage()
                ).toString();
            } catch (IOException ignored) {
            }
            // Reached only when vo.json cannot be opened or read, and the value returned is then
            // null.
            return jsonData;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sets the text size of a TextView in density-independent pixels (dp),
     * scaling the provided dp value to match the current screen resolution.
     *
     * @param textView TextView to update
     * @param dpSize   Desired font size in dp
     */
    public static void setTextSizeDp(TextView textView, int dpSize) {
        textView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                MkWidgetUtil.calculateTextDpAsPerResolutionRatio(dpSize)
        );
    }

    /**
     * Creates an oval GradientDrawable with the given fill colour and
     * rounded left-side corner radii.
     *
     * @param backgroundColor Hex colour string (e.g. "#2b6ab5")
     * @return Configured GradientDrawable
     */
    public static GradientDrawable createShapeDrawable(String backgroundColor) {
        GradientDrawable shape = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                new int[]{-16776961, Color.rgb(255, 0, 0), -16776961}
        );
        ViewHelper.configureGradient(shape, 1, 200.0F, 0.0F, 0.45F);
        // Shape 1 is GradientDrawable.OVAL. Corner radii shape only rectangles, so the radii below
        // leave the oval outline unchanged.
        shape.setShape(1);
        shape.setColor(Color.parseColor(backgroundColor));
        shape.setCornerRadii(new float[]{
                6.0F, 6.0F,
                0.0F, 0.0F,
                0.0F, 0.0F,
                6.0F, 6.0F,
                0.0F
        });
        return shape;
    }

    /**
     * Plays a video in the given {@link VideoView} using the asset key.
     *
     * @param videoView VideoView to host playback
     * @param videoKey  Video asset identifier
     */
    public static void playVideo(VideoView videoView, final String videoKey) {
        videoView.setVisibility(View.VISIBLE);
        videoView.clearAnimation();

        // Only one callback from these helpers stays registered; the previous one is removed from
        // the holder before the new one is added.
        surfaceHolder = videoView.getHolder();
        if (surfaceCallback != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }

        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Each surfaceCreated call releases the previous video player and builds a new
                    // one, so a repeated call restarts the clip from the start.
                    releaseVideoPlayer();
                    videoPlayer = new MediaPlayer();

                    FileInputStream fis = new FileInputStream(
                            getMediaPath(ASSET_TYPE_VIDEO, videoKey)
                    );
                    videoPlayer.setDataSource(fis.getFD());
                    fis.close();
                    videoPlayer.setDisplay(holder);

                    videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (!Prefs.getInstance(appContext).getLanguage().equalsIgnoreCase("EN")) {
                                mp.setVolume(0.0f, 0.0f);

                                String resourceKey;
                                // These two keys are looked up in the narration map with a "v_"
                                // prefix; every other video uses its key unchanged.
                                // speakWithFallback still receives the key without the prefix.
                                if (videoKey.equalsIgnoreCase("cbse_g08_s02_l12_t02_sc01") ||
                                        videoKey.equalsIgnoreCase("cbse_g08_s02_l13_t01_sc08_8a")) {
                                    resourceKey = ViewHelper.newBuilder("v_")
                                            .append(videoKey)
                                            .toString();
                                } else {
                                    resourceKey = videoKey;
                                }

                                int screenIndex = ScreenBrowseActivity.screenCount;
                                String voiceJson    = readVoiceJson();
                                JSONObject voiceMap  = null;
                                try {
                                    voiceMap = new JSONObject(voiceJson);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String textToSpeak = voiceMap != null ? voiceMap.optString(resourceKey) : "";
                                if (textToSpeak != null &&
                                        !textToSpeak.equalsIgnoreCase("")) {
                                    speakWithFallback(appContext, textToSpeak, videoKey);
                                } else {
                                    mp.setVolume(1.0f, 1.0f);
                                }
                            } else {
                                mp.setVolume(1.0f, 1.0f);
                            }
                            // Playback starts in every branch; when narration is spoken the video
                            // runs muted.
                            mp.start();
                        }
                    });

                    // Completion does nothing, so the player stays allocated until
                    // releaseVideoPlayer or the next video.
                    videoPlayer.setOnCompletionListener(new EmptyCompletionListener());
                    videoPlayer.prepare();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        };

        surfaceHolder.addCallback(surfaceCallback);
        // Newer platform releases ignore setType and choose the surface type themselves.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Called directly so playback starts when the surface already exists. If the surface is
        // created later, the holder calls this again and the player is rebuilt.
        surfaceCallback.surfaceCreated(surfaceHolder);
    }

    /**
     * Scales a value using only the horizontal resolution ratio.
     *
     * @param dpValue Value to scale
     * @return Scaled pixel value along the X axis
     */
    public static int getScaledWidth(int dpValue) {
        return MkWidgetUtil.getDpAsPerResolutionX(dpValue);
    }

    /**
     * Plays a video and attaches a custom completion listener instead of the
     * default empty listener.
     *
     * @param videoView      VideoView to host playback
     * @param videoKey       Video asset identifier
     * @param onCompletion   Custom completion listener
     */
    public static void playVideoWithListener(VideoView videoView,
                                              final String videoKey,
                                              MediaPlayer.OnCompletionListener onCompletion) {
        videoView.setVisibility(View.VISIBLE);
        videoView.clearAnimation();
        videoView.refreshDrawableState();

        surfaceHolder = videoView.getHolder();
        if (surfaceCallback != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }

        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    releaseVideoPlayer();
                    videoPlayer = new MediaPlayer();

                    FileInputStream fis = new FileInputStream(
                            getMediaPath(ASSET_TYPE_VIDEO, videoKey)
                    );
                    videoPlayer.setDataSource(fis.getFD());
                    fis.close();
                    videoPlayer.setDisplay(holder);

                    videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (!Prefs.getInstance(appContext).getLanguage().equalsIgnoreCase("EN")) {
                                mp.setVolume(0.0f, 0.0f);

                                String resourceKey;
                                if (videoKey.equalsIgnoreCase("cbse_g08_s02_l12_t02_sc01") ||
                                        videoKey.equalsIgnoreCase("cbse_g08_s02_l13_t01_sc08_8a")) {
                                    resourceKey = ViewHelper.newBuilder("v_")
                                            .append(videoKey)
                                            .toString();
                                } else {
                                    resourceKey = videoKey;
                                }

                                int screenIndex = ScreenBrowseActivity.screenCount;
                                String voiceJson    = readVoiceJson();
                                JSONObject voiceMap  = null;
                                try {
                                    voiceMap = new JSONObject(voiceJson);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String textToSpeak = voiceMap != null ? voiceMap.optString(resourceKey) : "";
                                if (textToSpeak != null &&
                                        !textToSpeak.equalsIgnoreCase("")) {
                                    speakWithFallback(appContext, textToSpeak, videoKey);
                                } else {
                                    mp.setVolume(1.0f, 1.0f);
                                }
                            } else {
                                mp.setVolume(1.0f, 1.0f);
                            }
                            mp.start();
                        }
                    });

                    // The caller's listener takes the place of EmptyCompletionListener; everything
                    // else matches playVideo.
                    videoPlayer.setOnCompletionListener(onCompletion);
                    videoPlayer.prepare();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        };

        surfaceHolder.addCallback(surfaceCallback);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceCallback.surfaceCreated(surfaceHolder);
    }

    /**
     * Scales a value using the horizontal resolution ratio.
     *
     * @param dpValue Value to scale
     * @return Scaled pixel value
     */
    public static int getScaledWidthAlt(int dpValue) {
        return MkWidgetUtil.getDpAsPerResolutionX(dpValue);
    }

    /**
     * Plays a video using a custom
     * {@link SurfaceHolder.Callback} that manages its own player lifecycle.
     *
     * @param videoView VideoView to host playback
     * @param callback  Custom surface lifecycle callback
     */
    public static void playVideoWithCallback(VideoView videoView,
                                              SurfaceHolder.Callback callback) {
        videoView.setVisibility(View.VISIBLE);
        videoView.clearAnimation();

        surfaceHolder = videoView.getHolder();
        if (surfaceCallback != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }

        surfaceCallback = callback;
        surfaceHolder.addCallback(surfaceCallback);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The supplied callback's surfaceCreated runs right away, and again whenever the holder
        // creates the surface, so it must cope with repeated calls.
        surfaceCallback.surfaceCreated(surfaceHolder);
    }

    /**
     * Resolves the absolute file path for a media asset of the given type.
     *
     * @param assetType One of the {@code ASSET_TYPE_*} constants
     * @param assetKey  Asset identifier
     * @return Absolute file path string
     */
    public static String getMediaPath(int assetType, String assetKey) {
        // As in getAssetFile, the chapter folder comes from the key itself, so video and audio
        // keys must begin with a full chapter id. Only types 1 to 5 add a file name; any other
        // type returns the bare chapter folder.
        String[] parts  = assetKey.split("_");
        StringBuffer buf = new StringBuffer(basePath);
        for (int i = 1; i < 4; i++) {
            buf.append(ViewHelper.newBuilder("/")
                    .append(parts[i].substring(1, 3))
                    .toString());
        }

        switch (assetType) {
            case ASSET_TYPE_IMAGE:
                buf.append("/GFX/" + assetKey + ".png");
                break;
            case ASSET_TYPE_AUDIO:
                buf.append("/AUD/" + assetKey + MSConstants.AUDIO_EXTENSION);
                break;
            // Video and scene clips both use .mp4 and differ only in the VID/COM versus VID/SCN
            // folder.
            case ASSET_TYPE_VIDEO:
                buf.append("/VID/COM/" + assetKey + ".mp4");
                break;
            case ASSET_TYPE_SCENE:
                buf.append("/VID/SCN/" + assetKey + ".mp4");
                break;
            case ASSET_TYPE_JPG:
                buf.append("/GFX/" + assetKey + ".jpg");
                break;
        }
        return buf.toString();
    }

    /**
     * Builds the data-directory path for the given class and base path string.
     *
     * @param classNum Integer class code
     * @param basePath Base directory string
     * @return Full path string, or empty string on error
     */
    public static String buildDataPath(int classNum, String basePath) {
        String gradeSegment = ViewHelper.newBuilder("/msdata/CBSE/")
                .append(MSConstants.getGradeCode(classNum))
                .append("/").toString();
        String result = "";
        try {
            // String concatenation does not throw here; a null basePath becomes the text "null".
            result = basePath + gradeSegment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Speaks the text with the stored pitch of the current language, unless
     * the next utterance is to be skipped.
     *
     * @param textToSpeak   Plain string to vocalise (non-bundled path)
     */
    public static void speakText(String textToSpeak) {
        // skipNextSpeech drops exactly one call: the flag is flipped back to false and nothing is
        // spoken.
        if (!skipNextSpeech) {
            Prefs prefs = Prefs.getInstance(appContext);
            String language = prefs.getLanguage();
            // The value stored under "PITCH_" plus the language code is applied as the speech
            // rate, with 1.0 as the default. speech must already be non-null, because no instance
            // is created here.
            speech.setSpeechRate(prefs.sharedPreferences.getFloat("PITCH_" + language, 1.0F));
            int langResult = speech.setLanguage(
                    new Locale(
                            prefs.getLang(prefs.getLanguage()),
                            prefs.getCon(prefs.getLanguage())
                    )
            );
            // If the engine lacks the wanted voice, English with country "IND" is used instead.
            if (langResult == TextToSpeech.LANG_MISSING_DATA ||
                    langResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                speech.setLanguage(new Locale("en", "IND"));
            }
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, "1");
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "270794");
            // QUEUE_FLUSH discards anything the engine was still saying.
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            skipNextSpeech = !skipNextSpeech;
        }
    }

    /**
     * Builds and returns a hardcoded list of {@link Model_TestPrepHeader} models
     * for the Testprep home screen.
     *
     * @return List of test-prep header models populated with subject and data
     */
    public static ArrayList<Model_TestPrepHeader> buildTestPrepHeaders() {
        ArrayList<Model_TestPrepHeader> headers = new ArrayList<>();
        try {
            JSONArray  rootJson      = new JSONArray(
                    "[{\"subject\":\"Science\",\"subject_description\":\"\",\"subject_item\":[{\"item_name\":\"CBSE Board Sample Papers\",\"item_description\":\"Sample papers for CBSE Board will help you in your test preparations\",\"item_status\":\"0\",\"item_image\":\"1\"},{\"item_name\":\"Solved Questions\",\"item_description\":\"Solved questions based on NCERT pattern\",\"item_status\":\"0\",\"item_image\":\"2\"},"
                    + "{\"item_name\":\"Revision Tool\",\"item_description\":\"Here are some revision tools specially designed for your test preparations\",\"item_status\":\"0\",\"item_image\":\"3\"},{\"item_name\":\"Glossary\",\"item_description\":\"Important keywords collections for your quick revision\",\"item_status\":\"0\",\"item_image\":\"4\"}]},"
                    + "{\"subject\":\"Maths\",\"subject_description\":\"\",\"subject_item\":[{\"item_name\":\"CBSE Board Sample Papers\",\"item_description\":\"Sample papers for CBSE Board will help you in your test preparations\",\"item_status\":\"0\",\"item_image\":\"1\"},{\"item_name\":\"Solved Questions\",\"item_description\":\"Solved questions based on NCERT pattern\",\"item_status\":\"0\",\"item_image\":\"2\"},"
                    + "{\"item_name\":\"Revision Tool\",\"item_description\":\"Here are some revision tools specially designed for your test preparations\",\"item_status\":\"0\",\"item_image\":\"3\"},{\"item_name\":\"Glossary\",\"item_description\":\"Important keywords collections for your quick revision\",\"item_status\":\"0\",\"item_image\":\"4\"}]},"
                    + "{\"subject\":\"Exam Tips\",\"subject_description\":\"Exam time is the most stressful part of the school year. With so much riding on the outcome, there can be a high degree of pressure to perform well. Here are some exam preparation tips to help you excel in school.\",\"subject_item\":[]}]"
            );
            for (int i = 0; i < rootJson.length(); i++) {
                // Each object is parsed again from its text, giving an independent copy.
                JSONObject headerJson = new JSONObject(rootJson.optJSONObject(i).toString());

                Model_TestPrepHeader header = new Model_TestPrepHeader();
                header.title = headerJson.optString("subject");
                header.subtitle = headerJson.optString("subject_description");

                JSONArray     itemsJson = headerJson.optJSONArray("subject_item");
                ArrayList<Model_TestPrepData> testItems = new ArrayList<>();
                // The "Exam Tips" entry has an empty item array, so its header gets an empty list.
                for (int j = 0; j < itemsJson.length(); j++) {
                    JSONObject childJson = new JSONObject(
                            itemsJson.optJSONObject(j).toString()
                    );
                    Model_TestPrepData item = new Model_TestPrepData();
                    item.title = childJson.optString("item_name");
                    item.subtitle = childJson.optString("item_description");
                    // item_status and item_image are strings in the JSON. optInt converts them,
                    // returning 0 for text that is not numeric.
                    item.questionCount = childJson.optInt("item_status");
                    item.timeLimit = childJson.optInt("item_image");
                    // With the app domain "Indonesia", the first item of each subject (index 0) is
                    // left out; other domains keep every item.
                    if (!Prefs.getInstance(appContext).getAppDomain()
                            .equalsIgnoreCase("Indonesia") || j != 0) {
                        testItems.add(item);
                    }
                }
                header.items = testItems;
                headers.add(header);
            }
        } catch (Exception e) {
            // On an exception, the headers built so far are returned.
            e.printStackTrace();
        }
        return headers;
    }

    /**
     * Resolves the absolute file path for a resource of the given type inside
     * the specified chapter directory.
     *
     * @param assetType One of the {@code ASSET_TYPE_*} constants
     * @param chapter   Chapter identifier (e.g. {@code "cbse_g09_s02_l13"})
     * @param assetKey  Asset identifier within the chapter
     * @return Absolute file path string
     */
    public static String getResourcePath(int assetType, String chapter, String assetKey) {
        // Same as getMediaPath, except the folder comes from chapter rather than from the key.
        // loadImage, loadJpgBitmap and loadThumbnail pass the static chapterId here.
        String[] parts  = chapter.split("_");
        StringBuffer buf = new StringBuffer(basePath);
        for (int i = 1; i < 4; i++) {
            buf.append(ViewHelper.newBuilder("/")
                    .append(parts[i].substring(1, 3))
                    .toString());
        }

        switch (assetType) {
            case ASSET_TYPE_IMAGE:
                buf.append("/GFX/" + assetKey + ".png");
                break;
            case ASSET_TYPE_AUDIO:
                buf.append("/AUD/" + assetKey + MSConstants.AUDIO_EXTENSION);
                break;
            case ASSET_TYPE_VIDEO:
                buf.append("/VID/COM/" + assetKey + ".mp4");
                break;
            case ASSET_TYPE_SCENE:
                buf.append("/VID/SCN/" + assetKey + ".mp4");
                break;
            case ASSET_TYPE_JPG:
                buf.append("/GFX/" + assetKey + ".jpg");
                break;
        }
        return buf.toString();
    }

    /** Speaks the text at normal rate, passing volume and utterance-id parameters. */
    public static void speakWithBundle(final String textToSpeak) {
        if (!skipNextSpeech) {
            Prefs prefs = Prefs.getInstance(appContext);
            speech.setSpeechRate(1.0F);
            int langResult = speech.setLanguage(
                    new Locale(
                            prefs.getLang(prefs.getLanguage()),
                            prefs.getCon(prefs.getLanguage())
                    )
            );
            if (langResult == TextToSpeech.LANG_MISSING_DATA ||
                    langResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                speech.setLanguage(new Locale("en", "IND"));
            }
            Bundle params = new Bundle();
            params.putString(TextToSpeech.Engine.KEY_PARAM_VOLUME, "1");
            params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "270794");
            // Unlike speakText, the rate is fixed at 1.0, and volume and utterance id travel in
            // the Bundle.
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params, null);
        } else {
            skipNextSpeech = !skipNextSpeech;
        }
    }

    /**
     * Returns the path of a file in the AST/GFX directory of the current chapter.
     *
     * @param fileName File name within the directory
     * @return Absolute file path
     */
    public static String getAstPath(String fileName) {
        // Reads the static chapterId, so the result follows whichever chapter setChapterId set
        // last, or the declared default before that.
        String[] parts  = chapterId.split("_");
        StringBuffer buf = new StringBuffer(basePath);
        for (int i = 1; i < 4; i++) {
            buf.append(ViewHelper.newBuilder("/")
                    .append(parts[i].substring(1, 3))
                    .toString());
        }
        buf.append("/AST/GFX/" + fileName);
        return buf.toString();
    }

    /**
     * Dispatches a TTS speech request via the speech service, passing the
     * current locale so the correct engine is used.
     *
     * @param speechText String to be spoken
     */
    public static void startSpeechService(String speechText) {
        Prefs prefs = Prefs.getInstance(appContext);
        Intent speechIntent = new Intent(appContext, TextToSpeechInitialization.class);
        // The extra names "text", "locale" and "localeCountry" are what TextToSpeechInitialization
        // receives.
        speechIntent.putExtra("text", speechText);
        speechIntent.putExtra("locale", prefs.getLang(prefs.getLanguage()));
        speechIntent.putExtra("localeCountry", prefs.getCon(prefs.getLanguage()));
        // On newer Android releases startService throws IllegalStateException while the app is in
        // the background.
        appContext.startService(speechIntent);
    }

    /**
     * Creates a new TTS instance that speaks the text once initialised.
     *
     * @param textToSpeak Text to speak
     */
    public static void createSpeech(String textToSpeak) {
        System.currentTimeMillis();
        // TextToSpeech initialises asynchronously, so this returns before anything is spoken.
        speech = new TextToSpeech(appContext, new TtsInitListener(textToSpeak));
    }

    /**
     * Queues the text while the active TTS instance is not ready; otherwise
     * stops it and speaks the text with a new TTS instance or the speech service.
     *
     * @param context     Context for preference access
     * @param textToSpeak Text to speak
     */
    public static void speakOrQueue(Context context, String textToSpeak) {
        System.currentTimeMillis();
        Objects.toString(speech);
        // Queueing happens only when an engine exists and the SpeechActivated preference is true.
        if (speech != null) {
            if (Prefs.getInstance(context).sharedPreferences.getBoolean("SpeechActivated", false)) {
                Objects.toString(speech);
                // While the current engine reports neither ready nor done, the text waits in
                // pendingSpeech. A text already waiting is not added a second time.
                if (!ttsReady && !ttsDone) {
                    if (!pendingSpeech.contains(textToSpeak)) {
                        pendingSpeech.add(textToSpeak);
                    }
                    return;
                }
                // From here the new text replaces both the queue and the current engine. The old
                // instance is stopped and dropped, and SpeechActivated is cleared.
                pendingSpeech.clear();
                TextToSpeech activeSpeech = speech;
                if (activeSpeech != null) {
                    activeSpeech.stop();
                    Prefs.getInstance(context).setSpeechActivated(false);
                    speech = null;
                } else {
                    ttsReady = false;
                    ttsDone = false;
                }
                System.gc();
                // Both flags are cleared so the replacement starts out as not ready. A later call
                // queues only if SpeechActivated is set again by then.
                ttsReady = false;
                ttsDone = false;
                // A new TextToSpeech instance is used only when the service route is off and
                // ttsSuspendCount is zero or less. Otherwise the speech service speaks the text.
                if (!useSpeechService && ttsSuspendCount <= 0) {
                    createSpeech(textToSpeak);
                    return;
                }
                startSpeechService(textToSpeak);
                return;
            }
        }
        Objects.toString(speech);
        // With no engine, or with speech not activated, the queue is skipped and speaking starts
        // at once.
        ttsReady = false;
        ttsDone = false;
        if (!useSpeechService && ttsSuspendCount <= 0) {
            Objects.toString(speech);
            createSpeech(textToSpeak);
            return;
        }
        Objects.toString(speech);
        startSpeechService(textToSpeak);
    }

    /**
     * Queues the text while the active TTS instance is not ready; otherwise
     * speaks it through the speech service or a new TTS instance bound to the key.
     *
     * @param context     Context for preference access
     * @param textToSpeak Text to speak
     * @param speechKey   Narration key handed to the new TTS instance
     */
    public static void speakWithFallback(Context context, String textToSpeak, String speechKey) {
        // Same queue rule as speakOrQueue: a not-ready active engine makes the text wait in
        // pendingSpeech.
        if (speech != null) {
            if (Prefs.getInstance(context).sharedPreferences.getBoolean("SpeechActivated", false)) {
                if (!ttsReady && !ttsDone) {
                    if (!pendingSpeech.contains(textToSpeak)) {
                        pendingSpeech.add(textToSpeak);
                    }
                    return;
                }
                pendingSpeech.clear();
                TextToSpeech activeSpeech = speech;
                if (activeSpeech != null) {
                    activeSpeech.stop();
                    Prefs.getInstance(context).setSpeechActivated(false);
                    speech = null;
                } else {
                    ttsReady = false;
                    ttsDone = false;
                }
                System.gc();
                ttsReady = false;
                ttsDone = false;
                // Unlike speakOrQueue, replacing an active engine always hands the text to the
                // speech service, never to a new instance.
                startSpeechService(textToSpeak);
                return;
            }
        }
        ttsReady = false;
        ttsDone = false;
        if (!useSpeechService && ttsSuspendCount <= 0) {
            // The new instance receives the narration key as well as the text, through
            // TtsSpeakInitListener.
            speech = new TextToSpeech(appContext, new TtsSpeakInitListener(speechKey, textToSpeak));
            return;
        }
        startSpeechService(textToSpeak);
    }

    // -----------------------------------------------------------------------
    //  Path helpers
    // -----------------------------------------------------------------------

    /**
     * Builds the grade 07 CBSE data path from the given base path.
     *
     * @param basePath Base directory string
     * @return Data path, or empty string on error
     */
    public static String getCbseRoot(String basePath) {
        String result = "";
        try {
            // Always the 07 folder, whatever class is selected.
            result = basePath + "/msdata/CBSE/07/";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the SLEAVE directory path for the current chapter.
     *
     * @return Absolute path to the SLEAVE directory
     */
    public static String getSleavePath() {
        // Same chapter-folder prefix as getAstPath, with no trailing slash.
        String[] parts  = chapterId.split("_");
        StringBuffer buf = new StringBuffer(basePath);
        for (int i = 1; i < 4; i++) {
            buf.append(ViewHelper.newBuilder("/")
                    .append(parts[i].substring(1, 3))
                    .toString());
        }
        buf.append("/SLEAVE");
        return buf.toString();
    }

    /** Notifies the registered {@link ScreenDestroyListener} and clears it. */
    public static void notifyScreenDestroyed() {
        Gdx.app.log("", "step onScreenDestroyEvent()");
        if (screenListener != null) {
            screenListener.onScreenDestroy();
            // Cleared after the call, so each listener fires at most once. A listener set from
            // inside onScreenDestroy is wiped by this line.
            screenListener = null;
        }
    }

    /**
     * Reads a plain-text asset file from the application's asset bundle.
     *
     * @param assetFileName File name within the assets folder
     * @return File contents as a {@link String}, or empty string on error
     */
    public static String readAssetText(String assetFileName) {
        try {
            InputStream is     = appContext.getAssets().open(assetFileName);
            // The buffer is sized from available() and filled by a single read; the text is
            // decoded with the default charset.
            byte[]      buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the EXEMPLAR directory path for the current chapter.
     *
     * @return Absolute path to the EXEMPLAR directory
     */
    public static String getExemplarPath() {
        // Follows the current chapterId; the returned folder is not checked for existence.
        String[] parts  = chapterId.split("_");
        StringBuffer buf = new StringBuffer(basePath);
        for (int i = 1; i < 4; i++) {
            buf.append(ViewHelper.newBuilder("/")
                    .append(parts[i].substring(1, 3))
                    .toString());
        }
        buf.append("/EXEMPLAR");
        return buf.toString();
    }

    /**
     * Writes the supplied text to a new file in the app's external files
     * directory.
     *
     * @param content  Text content to write
     * @param fileName Target file name
     */
    public static void writeTextFile(String content, String fileName) {
        String dirPath = appContext.getExternalFilesDir(null).toString() + "/msdata/";
        File targetFile = new File(dirPath, fileName);
        if (targetFile.exists()) {
            targetFile.delete();
        }
        try {
            targetFile.createNewFile();
            // The file was just recreated empty, so append mode writes from the start. The msdata
            // folder must already exist, or createNewFile throws into the catch. getBytes uses the
            // default charset.
            FileOutputStream fos = new FileOutputStream(targetFile, true);
            fos.write(content.getBytes());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the IN_CHAPTER directory path for the current chapter.
     *
     * @return Absolute path to the IN_CHAPTER directory
     */
    public static String getInChapterPath() {
        // Same prefix rule as the other chapter-folder helpers; only the last segment differs.
        String[] parts  = chapterId.split("_");
        StringBuffer buf = new StringBuffer(basePath);
        for (int i = 1; i < 4; i++) {
            buf.append(ViewHelper.newBuilder("/")
                    .append(parts[i].substring(1, 3))
                    .toString());
        }
        buf.append("/IN_CHAPTER");
        return buf.toString();
    }

    // -----------------------------------------------------------------------
    //  Misc UI helpers
    // -----------------------------------------------------------------------

    /**
     * Sets the background drawable of a view.
     *
     * @param view     Target view
     * @param drawable Drawable to apply
     */
    public static void applyBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Returns the NCERT directory path for the current chapter.
     *
     * @return Absolute path to the NCERT directory
     */
    public static String getNcertPath() {
        // Depends on the static chapterId, like getSleavePath and getExemplarPath.
        String[] parts  = chapterId.split("_");
        StringBuffer buf = new StringBuffer(basePath);
        for (int i = 1; i < 4; i++) {
            buf.append(ViewHelper.newBuilder("/")
                    .append(parts[i].substring(1, 3))
                    .toString());
        }
        buf.append("/NCERT");
        return buf.toString();
    }

    /**
     * Launches a share-chooser intent for a PDF file URI.
     *
     * @param activity Calling activity
     * @param fileUri  URI of the PDF to share
     */
    public static void shareFile(Activity activity, Uri fileUri) {
        try {
            HomeWorkLoadTask shareIntent = new HomeWorkLoadTask(activity);
            shareIntent.streams = null;
            // A null URI leaves streams null, so the chooser offers no attachment.
            if (fileUri != null) {
                shareIntent.streams = new ArrayList<>();
                shareIntent.streams.add(fileUri);
            }
            shareIntent.intent.setType("pdf/*");
            Intent chooser = Intent.createChooser(
                    shareIntent.createIntent()
                            .setAction("android.intent.action.SEND")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                    "Share File"
            );
            activity.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the OTHERS directory path for the current chapter.
     *
     * @return Absolute path to the OTHERS directory
     */
    public static String getOthersPath() {
        // The chapter id must keep four underscore parts for this prefix loop, or it throws.
        String[] parts  = chapterId.split("_");
        StringBuffer buf = new StringBuffer(basePath);
        for (int i = 1; i < 4; i++) {
            buf.append(ViewHelper.newBuilder("/")
                    .append(parts[i].substring(1, 3))
                    .toString());
        }
        buf.append("/OTHERS");
        return buf.toString();
    }

    /**
     * Prepends a minus sign to the text currently in the {@link EditText}
     * and advances the cursor position.
     *
     * @param editText EditText whose text will be modified
     * @param cursorPos Current cursor position
     * @return New cursor position
     */
    public static int insertMinus(EditText editText, int cursorPos) {
        // The minus goes at the front, but the cursor just moves right by one: "12" with cursor 2
        // becomes "-12" with cursor 3.
        String newText = "-" + editText.getText().toString();
        newText.getClass();
        cursorPos++;
        editText.setText(newText);
        editText.setSelection(cursorPos);
        return cursorPos;
    }

    /**
     * Loads a thumbnail bitmap from the chapter's GFX directory, choosing the
     * PNG or JPG path based on the file name.
     *
     * @param thumbnailName Full thumbnail file name including extension
     * @return Decoded Bitmap, or null on failure
     */
    public static Bitmap loadThumbnail(String thumbnailName) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inDither = true;

        String assetPath;
        // Any "png" after the first character selects the PNG path, so "topng.jpg" is looked up as
        // a PNG. The last four characters are always cut: "fig1.png" gives key "fig1", and names
        // shorter than four characters throw.
        if (thumbnailName.indexOf("png") > 0) {
            assetPath = getResourcePath(
                    ASSET_TYPE_IMAGE,
                    chapterId,
                    thumbnailName.substring(0, thumbnailName.length() - 4)
            );
        } else {
            assetPath = getResourcePath(
                    ASSET_TYPE_JPG,
                    chapterId,
                    thumbnailName.substring(0, thumbnailName.length() - 4)
            );
        }
        return BitmapFactory.decodeFile(assetPath, opts);
    }

    /**
     * Inserts a text string at the specified cursor position within an
     * {@link EditText}, then restores the cursor.
     *
     * @param editText     Target EditText
     * @param textToInsert Text to insert
     * @param cursorPos    Current cursor position
     * @return New cursor position
     */
    public static int insertText(EditText editText, String textToInsert, int cursorPos) {
        String currentText = editText.getText().toString();
        String newText;
        // For example, "12" with "5" inserted at 1 becomes "152". A cursor beyond the text length
        // makes substring throw.
        if (cursorPos < currentText.length()) {
            newText = currentText.substring(0, cursorPos)
                    + textToInsert
                    + currentText.substring(cursorPos, currentText.length());
        } else {
            newText = currentText.substring(0, cursorPos) + textToInsert;
        }
        newText.getClass();
        // The cursor moves by one whatever the length of textToInsert, so a multi-character insert
        // leaves it inside the new text.
        cursorPos++;
        editText.setText(newText);
        editText.setSelection(cursorPos);
        return cursorPos;
    }

    /**
     * Converts a resolution-scaled font size to pixel units using the
     * display metrics.
     *
     * @param dpSize Desired font size in dp
     * @return Equivalent size in pixels
     */
    public static float getTextSizePx(int dpSize) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                MkWidgetUtil.calculateTextDpAsPerResolutionRatio(dpSize),
                appContext.getResources().getDisplayMetrics()
        );
    }

    /**
     * Sets the left-side value and signals the activity to advance to the next screen.
     *
     * @param score Value to write
     */
    public static synchronized void updateLeftValue(Integer score) {
        // appContext must be a ScreenBrowseActivity at this point, or the cast throws
        // ClassCastException. The lock is MediaHelper.class, shared with the other synchronized
        // setters.
        MediaHelper.leftValue = score;
        ((ScreenBrowseActivity) appContext).goToNextScreen();
    }

    /**
     * Converts dp coordinates to screen coordinates.
     *
     * @param dpX Horizontal position in dp
     * @param dpY Vertical position in dp
     * @return Two-element int array: {@code [screenX, screenY]}
     */
    public static int[] getScreenPosition(int dpX, int dpY) {
        return MkWidgetUtil.getXYByDp(dpX, dpY);
    }

    /**
     * Sets the right-side value and signals the activity to go back one screen.
     *
     * @param score Value to write
     */
    public static synchronized void updateRightValue(Integer score) {
        // Same precondition and lock as updateLeftValue.
        MediaHelper.rightValue = score;
        ((ScreenBrowseActivity) appContext).goToPreviousScreen();
    }

    /**
     * Computes the position of a touch event relative to a view.
     *
     * @param event Motion event whose coordinates are to be made relative
     * @param view  The view whose origin is used as reference
     * @return Two-element int array: {@code [relativeX, relativeY]}
     */
    public static int[] getRelativeTouchPosition(MotionEvent event, View view) {
        int[] result = new int[2];
        int screenX = (int) event.getRawX();
        int screenY = (int) event.getRawY();
        int[] viewLoc = new int[2];
        view.getLocationOnScreen(viewLoc);
        // Raw coordinates are screen-based and truncated to int, matching getLocationOnScreen. For
        // example, raw (300, 450) over a view at (100, 200) gives (200, 250).
        result[0] = screenX - viewLoc[0];
        result[1] = screenY - viewLoc[1];
        return result;
    }

    /**
     * With {@code true}, shows the volume UI for the notification, alarm, music,
     * ring and system streams without changing their levels; with {@code false},
     * unmutes the alarm, music, ring and system streams.
     *
     * @param keepLevels selects between the two adjustments
     */
    public static void setSystemVolume(boolean keepLevels) {
        if (keepLevels) {
            AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            // ADJUST_SAME keeps each level; FLAG_SHOW_UI only shows the volume panel.
            am.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            am.adjustStreamVolume(AudioManager.STREAM_ALARM,        AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC,        AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            am.adjustStreamVolume(AudioManager.STREAM_RING,         AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            am.adjustStreamVolume(AudioManager.STREAM_SYSTEM,       AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
        } else {
            AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            am.adjustStreamVolume(AudioManager.STREAM_ALARM,  AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_SHOW_UI);
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC,  AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_SHOW_UI);
            am.adjustStreamVolume(AudioManager.STREAM_RING,   AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_SHOW_UI);
            am.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_SHOW_UI);
        }
    }

    // -----------------------------------------------------------------------
    //  Audio helpers
    // -----------------------------------------------------------------------

    /**
     * Reads the current system stream volume for the music stream and stores
     * it in {@link #volume}.
     */
    public static void readStreamVolume() {
        AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        // 3 is AudioManager.STREAM_MUSIC. The value is a volume step index, not a fraction from 0
        // to 1.
        volume = am.getStreamVolume(3);
    }

    /**
     * Performs session bootstrap: initialises the vibrator, reads stream
     * volume, builds the chapter id, applies screen dimensions and sets the
     * data base path.
     *
     * @param subjectPos Subject number
     * @param lessonPos  Lesson number
     * @param classNum   Integer class code
     */
    public static void initializeSession(int subjectPos, int lessonPos, int classNum) {
        String pkg          = appContext.getPackageName();
        String packageName  = MSConstants.PACKAGE_NAME;
        // appContext must already be set through initContext.
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        readStreamVolume();
        setChapterId(subjectPos, lessonPos, classNum);

        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        MkWidgetUtil.findDimensionInDp(dm.widthPixels, dm.heightPixels, dm.density);
        // basePath is assigned last, under internal storage. Paths built before this runs use the
        // previous value, which is "" at start.
        basePath = appContext.getFilesDir().toString() + "/msdata/CBSE";
    }

    /**
     * Clears the stored preferences and restarts at {@link StartActivity}
     * in a fresh task.
     *
     * @param activity Calling activity
     */
    public static void resetToStart(Activity activity) {
        Prefs prefs = Prefs.getInstance(activity);
        prefs.clearAll();
        // The logged-out flag is written after clearAll(), so it survives the reset.
        prefs.createInstance(activity);
        prefs.setLoggedOut(true);
        Intent intent = new Intent(activity, StartActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task before
        // StartActivity starts, so Back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Stores the application context and applies the screen dimensions.
     *
     * @param context Application context
     */
    public static void initContext(Context context) {
        // Must run before any other method here that uses appContext.
        appContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        MkWidgetUtil.findDimensionInDp(dm.widthPixels, dm.heightPixels, dm.density);
    }

    /**
     * Shows a dialog that informs the user that the wanted TTS engine is not
     * the default one, and navigates to system TTS settings on tap.
     *
     * @param engineType 2 = Hear2Read, anything else = Google TTS
     */
    public static void showDefaultTtsDialog(int engineType) {
        stopSpeech();

        final Dialog promptDialog = new Dialog(appContext);
        promptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promptDialog.setContentView(R.layout.dialog_defaultttsengine);

        promptDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        promptDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        promptDialog.getWindow().setGravity(Gravity.CENTER);
        promptDialog.setCancelable(true);
        promptDialog.setCanceledOnTouchOutside(false);

        TextView cancelButton   = (TextView) promptDialog.findViewById(R.id.txt_cncl);
        TextView settingsButton = (TextView) promptDialog.findViewById(R.id.txt_settings);
        TextView headingText    = (TextView) promptDialog.findViewById(R.id.txt_heading1);

        if (engineType == 2) {
            headingText.setText("For Punjabi Language you have to set Hear2Read as a Default TextToSpeech Engine");
        } else {
            headingText.setText("It seems like Google TextToSpeech Engine is not set as default");
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptDialog.dismiss();
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ttsSettings = new Intent();
                ttsSettings.setAction("com.android.settings.TTS_SETTINGS");
                // NEW_TASK is required when starting an activity from a context that is not an
                // activity. The dialog stays open after this tap.
                ttsSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(ttsSettings);
            }
        });

        promptDialog.show();
    }

    /**
     * Maps a numeric class identifier to the corresponding course label.
     *
     * @param classNum Integer class code (40-55 = grade 8, 301-315 = grade 9,
     *                 501-515 = grade 10, everything else = grade 7)
     * @return String course label
     */
    public static String getCourseName(int classNum) {
        // Codes outside these bands, including the grade bands 17-38, 101-115 and 201-216, return
        // the grade-7 course.
        if (classNum >= 40 && classNum <= 55) {
            return MSConstants.COURSE_NAME_08;
        } else if (classNum >= 301 && classNum <= 315) {
            return MSConstants.COURSE_NAME_09;
        } else if (classNum >= 501 && classNum <= 515) {
            return MSConstants.COURSE_NAME_10;
        } else {
            return MSConstants.COURSE_NAME_07;
        }
    }

    // -----------------------------------------------------------------------
    //  Date / time helpers
    // -----------------------------------------------------------------------

    /**
     * Formats a timestamp (whole seconds) as {@code dd MMM yyyy} in the
     * default time zone.
     *
     * @param epochMillis Timestamp in milliseconds
     * @return Formatted date string
     */
    public static String formatDayMonthYear(long epochMillis) {
        // Seconds are held in an int, so values above 2,147,483,647 s wrap to negative, and the
        // millisecond part is dropped.
        int epochSeconds = (int) (epochMillis / 1000L);
        TimeZone zone = TimeZone.getDefault();
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        formatter.setTimeZone(zone);
        String numericDate = formatter.format(new Date(epochSeconds * 1000L));
        DateFormat numericFormat = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat namedMonthFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String result;
        try {
            // The date is formatted as numbers, parsed back and formatted again only to replace
            // the month number with its short name in the default locale. The dashes then become
            // spaces.
            result = namedMonthFormat.format(numericFormat.parse(numericDate));
        } catch (ParseException e) {
            e.printStackTrace();
            result = null;
        }
        return result.replaceAll("-", " ");
    }

    /**
     * Formats a timestamp (whole seconds) as {@code dd-MM-yyyy HH:mm:ss} in
     * the default time zone.
     *
     * @param epochMillis Timestamp in milliseconds
     * @return Formatted date-time string
     */
    public static String formatDateTime(long epochMillis) {
        // Same int seconds cut as formatDayMonthYear; the sub-second part is lost and large values
        // wrap.
        int epochSeconds = (int) (epochMillis / 1000L);
        TimeZone zone = TimeZone.getDefault();
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        formatter.setTimeZone(zone);
        // HH is the 24-hour clock, in the default time zone.
        return formatter.format(new Date(epochSeconds * 1000L));
    }

    /**
     * Starts playback of an audio asset, routing through TTS when the current
     * language is not English.
     *
     * @param audioKey Audio asset identifier
     */
    public static void playAudio(String audioKey) {
        try {
            releaseMainPlayer();

            primaryPlayer = new MediaPlayer();
            primaryPlayer.setVolume(volume, volume);
            setPlayerSource(primaryPlayer, audioKey);

            primaryPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

            primaryPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player releases itself here, but primaryPlayer keeps referring to it
                    // until releaseMainPlayer runs.
                    mp.release();
                }
            });

            primaryPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            releaseMainPlayer();
        }
    }

    /**
     * Sets the active {@link ScreenDestroyListener} and tears down any active
     * services/TTS before the new screen takes focus.
     *
     * @param listener Listener to notify when the current screen is destroyed
     */
    public static void setScreenListener(ScreenDestroyListener listener) {
        // The speech service and TTS are stopped before the new listener is stored, so narration
        // from the old screen does not carry into the new one. The previous listener is replaced
        // without being notified.
        appContext.stopService(new Intent(appContext, TextToSpeechInitialization.class));
        stopSpeech();
        pendingText     = "";
        screenListener  = listener;
    }

    /**
     * Checks whether the connection type reported for the context is non-zero.
     *
     * @return {@code true} if connected; {@code false} otherwise
     */
    public static boolean isConnected() {
        // Type 0 counts as disconnected; every other value counts as connected.
        return AppPlans.getConnectionType(appContext) != 0;
    }

    /**
     * Copies a single input stream to a file at the given directory and name.
     *
     * @param destDir    Target directory (created if needed externally)
     * @param fileName   Target file name
     * @param inputStream Source input stream
     * @throws IOException on I/O error
     */
    public static void copyStreamToFile(String destDir, String fileName, InputStream inputStream)
            throws IOException {
        // Any existing file at this path is overwritten.
        OutputStream outputStream = new FileOutputStream(
                destDir + "/" + fileName
        );
        byte[] buffer = new byte[1024];
        while (true) {
            int bytesRead = inputStream.read(buffer);
            // A read of 0 bytes also ends the copy, not only the end-of-stream value -1.
            if (bytesRead <= 0) {
                break;
            }
            outputStream.write(buffer, 0, bytesRead);
        }
        outputStream.flush();
        outputStream.close();
        // The caller's input stream is closed here once the copy finishes.
        inputStream.close();
    }

    /**
     * Checks whether the connection type reported for the context is non-zero.
     *
     * @return {@code true} if connected; {@code false} otherwise
     */
    public static boolean isConnectedFallback() {
        return AppPlans.getConnectionType(appContext) != 0;
    }

    /**
     * Resets the session, clears the stored preferences, relaunches the
     * launcher activity as a new task and exits the process.
     *
     * @param context Context used to resolve the launch intent
     */
    public static void restartApp(Context context) {
        // context must be a BaseActivity, or the cast throws ClassCastException.
        AnalyticsManager.getInstanceWithReset((BaseActivity) context, true);
        Prefs prefs = Prefs.getInstance(context);
        prefs.setUserId(-1L);
        prefs.clearAll();
        context.startActivity(Intent.makeRestartActivityTask(context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent()));
        // Exiting the process resets every static field in this class; the restart intent has
        // already been handed to the system.
        Runtime.getRuntime().exit(0);
    }

    /** Plays the loaded sound effect from {@link #sfxPool}. */
    public static void playSfx() {
        // Priority 1 and loop 0 play the sound once. Rate 2.0, the SoundPool maximum, plays it at
        // double speed. volume is passed as both the left and right level.
        sfxPool.play(sfxSoundId, volume, volume, 1, 0, 2.0f);
    }

    /**
     * Determines whether the stored time-left value is positive.
     *
     * @return {@code true} if time is left
     */
    public static boolean hasSavedProgress() {
        Prefs prefs = Prefs.getInstance(appContext);

        return prefs.getTimeLeft() > 0;
    }

    /**
     * Loads the sound played when the user chooses a negative option.
     *
     * @param ctx Application context
     */
    public static void loadNegativeSfx(Context ctx) {
        // Up to 10 streams play at once on stream type 3 (STREAM_MUSIC); quality 0 is the default.
        negativeSfxPool = new SoundPool(10, 3, 0);
        try {
            AssetFileDescriptor descriptor = ctx.getAssets()
                    .openFd("sfx/cbse_g08_s02_l16_t02_sc06_negative_sfx_02_01.ogg");
            // SoundPool loads asynchronously, so playing before loading completes produces no
            // sound. If the asset cannot be opened, the id keeps its previous value.
            negativeSfxId = negativeSfxPool.load(descriptor, 1);
        } catch (Exception ignored) {
        }
    }

    /**
     * Loads the sound played when the user chooses a positive option.
     *
     * @param ctx Application context
     */
    public static void loadPositiveSfx(Context ctx) {
        positiveSfxPool = new SoundPool(10, 3, 0);
        try {
            AssetFileDescriptor descriptor = ctx.getAssets()
                    .openFd("sfx/cbse_g08_s02_l16_t02_sc06_positive_sfx_02_01.ogg");
            // Same loading rules as the negative sound: asynchronous load, and the old id is kept
            // when the asset cannot be opened.
            positiveSfxId = positiveSfxPool.load(descriptor, 1);
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies every file of an asset directory into the data directory kept in
     * the preferences, retrying while a pass still copies a missing file.
     *
     * @param assetDir Asset directory to copy
     */
    public static void copyAssetFolder(String assetDir) {
        String targetDir = Prefs.getInstance(appContext).getDatabasePath();
        File dir = new File(targetDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ArrayList<String> pendingFiles = new ArrayList<>();
        AssetManager assets = appContext.getAssets();
        try {
            for (String fileName : assets.list(assetDir)) {
                // Existing files are never overwritten. Presence is the only check, so a file
                // partly written by a failed copy counts as done.
                if (!new File(targetDir + "/" + fileName).exists()) {
                    try {
                        copyStreamToFile(targetDir, fileName, assets.open(assetDir + "/" + fileName));
                    } catch (Exception e) {
                        // A file whose copy throws is listed twice, once here and once by the
                        // check below. Both entries are retried, and both drop out once the file
                        // exists.
                        pendingFiles.add(fileName);
                        e.getMessage();
                    }
                }
                if (!new File(targetDir + "/" + fileName).exists()) {
                    pendingFiles.add(fileName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        ArrayList<Integer> copiedIndexes = new ArrayList<>();
        // There is no retry limit and no delay; the method returns when every pending file
        // exists or a pass copies none of them.
        while (pendingFiles.size() > 0) {
            try {
                Iterator<String> iterator = pendingFiles.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    String fileName = iterator.next();
                    try {
                        copyStreamToFile(targetDir, fileName, assets.open(assetDir + "/" + fileName));
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    if (new File(targetDir + "/" + fileName).exists()) {
                        // Positions are collected during the pass and removed afterwards, so the
                        // list is not changed while the iterator walks it.
                        copiedIndexes.add(index);
                    }
                    index++;
                }
            } catch (Exception e) {
                e.getMessage();
            }
            if (copiedIndexes.isEmpty()) {
                break;
            }
            // Remove from the end so the remaining indexes stay valid
            for (int i = copiedIndexes.size() - 1; i >= 0; i--) {
                pendingFiles.remove(copiedIndexes.get(i).intValue());
            }
            copiedIndexes = new ArrayList<>();
        }
    }

    /**
     * Plays the negative sfx sound.
     */
    public static void playNegativeSfx() {
        // loadNegativeSfx must run first; negativeSfxPool is null until then.
        negativeSfxPool.play(negativeSfxId, volume, volume, 1, 0, 2.0f);
    }

    /**
     * Generates a rounded-rectangle {@link Texture} with a left-pointing wedge,
     * drawing the geometry with {@link Pixmap} primitives.
     *
     * @param color               Fill colour
     * @param width               Width of the rounded body
     * @param height              Total height
     * @param radius              Corner rounding radius
     * @param offsetX             Horizontal offset of the body (wedge length)
     * @param arrowWidth          Height of the wedge at its base
     * @param arrowHalfHeight     Distance of the wedge tip from the bottom
     * @return Newly-created {@link Texture}
     */
    public static Texture createRoundedTexture(com.badlogic.gdx.graphics.Color color,
                                                int width,
                                                int height,
                                                int radius,
                                                int offsetX,
                                                int arrowWidth,
                                                int arrowHalfHeight) {
        // The Pixmap origin is top-left with y pointing down. With width 100, height 40, radius 8
        // and offsetX 10, the pixmap is 110 × 40, and the circles are centred at (18, 8), (102,
        // 8), (102, 32) and (18, 32).
        Pixmap pixmap = new Pixmap(offsetX + width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);

        // Four corner fills
        pixmap.fillCircle(offsetX + radius,           radius,          radius);
        pixmap.fillCircle(offsetX + width - radius,   radius,          radius);
        pixmap.fillCircle(offsetX + width - radius,   height - radius, radius);
        pixmap.fillCircle(offsetX + radius,           height - radius, radius);

        // Straight bars / central bodies
        pixmap.fillRectangle(offsetX, radius, width, height - 2 * radius);
        pixmap.fillRectangle(offsetX + radius, 0, width - 2 * radius, height);

        // Left-pointing wedge
        int centerY = height - arrowHalfHeight;
        pixmap.fillTriangle(
                0,          centerY,
                offsetX,    centerY - arrowWidth / 2,
                offsetX,    centerY - arrowWidth / 2 + arrowWidth
        );

        return DrawHelper.createTextureFromPixmap(pixmap);
    }

    /**
     * Plays the positive sfx sound.
     */
    public static void playPositiveSfx() {
        // loadPositiveSfx must run first; positiveSfxPool is null until then.
        positiveSfxPool.play(positiveSfxId, volume, volume, 1, 0, 2.0f);
    }

    /**
     * Loads a sound effect from the assets and returns its load id.
     *
     * @param ctx Application context
     * @param sfxName name of the sound
     * @return Load ID, or 0 on error
     */
    public static int loadSound(Context ctx, String sfxName, SoundPool soundPool) {
        int result = 0;
        try {
            AssetFileDescriptor descriptor =
                    ctx.getAssets().openFd("sfx/" + sfxName + ".ogg");
            // The id also overwrites sfxSoundId, but playSfx uses it with sfxPool, and ids are
            // valid only in the pool that loaded them. The method returns 0 when the file cannot
            // be opened.
            sfxSoundId = soundPool.load(descriptor, 1);
            result     = sfxSoundId;
        } catch (Exception ignored) {
        }
        return result;
    }

    // -----------------------------------------------------------------------
    //  UI input helpers
    // -----------------------------------------------------------------------

    /**
     * Removes the character immediately before the cursor from the
     * {@link EditText} and updates the cursor position.
     *
     * @param editText  Target EditText
     * @param cursorPos Current cursor position
     * @return New cursor position
     */
    public static int deleteCharacter(EditText editText, int cursorPos) {
        String currentText = editText.getText().toString();
        String newText;
        int textLength = currentText.length();

        // At position 0 nothing is removed and the cursor stays at 0.
        if (cursorPos == 0) {
            newText = currentText.substring(0, textLength);
        } else if (cursorPos < textLength) {
            // "1234" with cursor 2 becomes "134" with cursor 1. A cursor more than one past the
            // text length makes substring throw.
            newText = currentText.substring(0, cursorPos - 1)
                    + currentText.substring(cursorPos, currentText.length());
        } else {
            newText = currentText.substring(0, cursorPos - 1);
        }

        if (cursorPos > 0) {
            cursorPos--;
        }

        editText.setText(newText.toString());
        editText.setSelection(cursorPos);
        return cursorPos;
    }

    // -----------------------------------------------------------------------
    //  Profile / preferences
    // -----------------------------------------------------------------------

    /**
     * Requests the profile picture details and handles the reply with a
     * {@link ProfilePictureCallback}.
     *
     * @param baseActivity  Calling activity
     * @param profilePicUrl Value passed to the request
     * @param forceRefresh  Flag handed to the callback
     */
    public static void fetchProfilePic(BaseActivity baseActivity,
                                        String profilePicUrl,
                                        boolean forceRefresh) {
        // enqueue returns at once; the reply is handled later by ProfilePictureCallback.
        HTTPRequestGenerator generator = HTTPRequestGenerator.getInstance();
        (generator.createService(Prefs.getInstance(baseActivity).getAuthKey()))
                .getProfilePicDetails(profilePicUrl)
                .enqueue(new ProfilePictureCallback(baseActivity, forceRefresh));
    }

    /**
     * Opens the URL with any installed app that can handle it; the same
     * request is repeated when {@link ActivityNotFoundException} is thrown.
     *
     * @param url URL string
     */
    public static void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            appContext.startActivity(fallback);
        }
    }

    // -----------------------------------------------------------------------
    //  Names the screens also use for the helpers above
    // -----------------------------------------------------------------------

    /** Resource set of the assessment being shown (its assessment type); 0 for none. */
    public static int resourceFlag = 0;
    /** True while a lesson's screens are being browsed. */
    public static boolean sessionActive;
    /** True while text-to-speech is speaking a queued narration. */
    public static boolean ttsBusy;
    /** True when the screens are held in landscape. */
    public static boolean isLockLandscape;

    /** A signed-in user is one with a stored user id (-1 after sign-out). */
    public static boolean isUserLoggedIn() {
        return Prefs.getUserId() != -1;
    }

    /** Pauses every sound effect that is playing. */
    public static void stopSoundEffects() {
        if (sfxPool != null) {
            sfxPool.autoPause();
        }
        if (positiveSfxPool != null) {
            positiveSfxPool.autoPause();
        }
        if (negativeSfxPool != null) {
            negativeSfxPool.autoPause();
        }
    }

    /** Text of the file at {@code path}; "" when it cannot be read. */
    public static String readFileText(String path) {
        try {
            return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()),
                    java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Debug log line of the helpers. */
    public static void log(String message) {
        android.util.Log.d("MediaHelper", String.valueOf(message));
    }

    /**
     * A signed-in user with a subscription on record (trial or paid); the subscription type says
     * which.
     */
    public static boolean isSubscribedUser() {
        return isUserLoggedIn() && Prefs.getCurrentSubscriptionType() != 0;
    }

    /**
     * A paid subscription that is still running: a subscription type other than the trial (1)
     * with time left.
     */
    public static boolean isPremiumUser() {
        return isSubscribedUser() && Prefs.getCurrentSubscriptionType() != 1 && hasSavedProgress();
    }

    /** Redraws the screen browser (the only screen that installs {@link #uiHandler}). */
    public static void refresh() {
        if (uiHandler != null) {
            triggerRedraw();
        }
    }

    /** Leaving a lesson screen through its home arrow: narration and audio stop. */
    public static void handleHomeAction(int source) {
        pendingSpeech.clear();
        stopSpeech();
        releaseMainPlayer();
    }

    // --- used by the g08/s01 screens (g08a) ---

    /** Sets a text size already scaled to the screen (in dp), as MkWidgetUtil's ratios give it. */
    public static void setTextSize(TextView textView, int scaledDp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaledDp);
    }

    // ---- g08/s02 lesson 6 screens (g08b): the range a screen's slider values may take
    /** Lowest value the current screen accepts for its adjustable quantity. */
    public static int lowerBound;
    /** Highest value the current screen accepts for its adjustable quantity. */
    public static int upperBound;

    public static void setLowerBound(int bound) {
        lowerBound = bound;
    }

    public static void setUpperBound(int bound) {
        upperBound = bound;
    }

    // ---- g08/s02 lesson 3 screens (g08b)
    /** Horizontal inset, in pixels, of the area the lesson's views are laid out in (they fill the width: 0). */
    public static int paddingX = 0;

    /** Scales a value using only the vertical resolution ratio (getScaledWidth's counterpart). */
    public static int getScaledHeight(int dpValue) {
        return MkWidgetUtil.getDpAsPerResolutionY(dpValue);
    }
}
