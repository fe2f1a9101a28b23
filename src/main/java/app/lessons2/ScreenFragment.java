/*
 * Builds one lesson screen from its arguments, choosing by the SCREEN_TYPE letter: a video, an
 * HTML lesson inside a WebView, a view generated by a class loaded by name, or a formative test.
 * For HTML screens, one WebView and one MediaPlayer live in static fields shared across fragment
 * instances. The WebView is rebuilt only when the lesson id changes; otherwise it is resumed and
 * told which page to show. Page scripts call back through AudioJsInterface, registered as
 * "androidAppProxy", which plays lesson audio or, for non-English languages, passes a voice-JSON
 * entry to MediaHelper speech. onDestroyView pauses the page instead of destroying it, so the next
 * fragment can reattach it.
 */
package app.lessons2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.AdvancedFormativeTest;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.helpers.ViewHelper;
import app.listeners.ScreenToggleRunnable;
import app.scene.ActionRunnable;
import app.util2.LessonArguments;
import app.util2.MediaHelper;
import game.core.TaskRunner;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ScreenFragment extends Fragment implements
		MediaPlayer.OnPreparedListener {

	public final class AudioJsInterface {

		/** The fragment this interface plays audio for. */
		public final ScreenFragment outer = ScreenFragment.this;

		/**
		 * Creating a bridge replaces the shared player, which stops any audio the previous bridge
		 * was playing.
		 */
		public AudioJsInterface() {
			resetAudioPlayer();
		}

		/**
		 * Releases the static player if there is one and installs a fresh, unprepared one, also
		 * stored in MediaHelper.primaryPlayer so helper code sees the same instance.
		 */
		public void resetAudioPlayer() {
			if (audioPlayer != null) {
				try {
					audioPlayer.release();
					audioPlayer = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			audioPlayer = new MediaPlayer();
			MediaHelper.primaryPlayer = audioPlayer;
		}

		/**
		 * The two-argument form reacts only to "AudioPlayed": for English it sets page volume to
		 * 100 and calls cust_UpdateSeekbar(0); for other languages it looks up the clip in the
		 * voice JSON and speaks the entry. The action is returned unchanged.
		 */
		@JavascriptInterface
		public String audiocommand(String action, final String audioFileName) {

			if (action.equalsIgnoreCase("AudioPlayed")) {

				if (prefs.getLanguage().equalsIgnoreCase("EN")) {
					// The post moves the evaluateJavascript calls onto the UI thread, which
					// WebView requires.
					webView.post(new Runnable() {

						public void run() {
							webView.evaluateJavascript(
									buildJsCall("_audio.setVolume", 100),
									new ValueCallback<String>() {
										@Override
										public void onReceiveValue(String s) {
											String cap = ScreenFragment.this.lastAudioName;
										}
									});
							webView.evaluateJavascript(
									buildJsCall("cust_UpdateSeekbar", 0),
									new IgnoreResultCallback());
						}
					});
				} else { // play other language audio
					ScreenFragment.this.lastAudioName = audioFileName;

					ScreenFragment.this.lastAudioName = ScreenFragment.this.lastAudioName
							.replace(".mp3", "");

					ScreenFragment.this.lastAudioName = loadedLessonId + "_"
							+ ScreenFragment.this.lastAudioName;

					try {
						String audioJson = MediaHelper.readVoiceJson();
						// optString returns "" for a missing key, so clips with no entry skip
						// speech entirely.
						final String jsonAudioName = new JSONObject(audioJson)
								.optString(ScreenFragment.this.lastAudioName);

						if (jsonAudioName != null
								&& !jsonAudioName.equalsIgnoreCase("")) {
							webView.post(new Runnable() {

								public void run() {
									// State 6 sets page volume to 1, hides the bar and sets the
									// seekbar through applyAudioState.
									applyAudioState(ScreenFragment.this, 6);
									try {
										// check repetition
										if (!MediaHelper.pendingText
												.equalsIgnoreCase(ScreenFragment.this.lastAudioName)) {
											// Recording the key here means a second call for the
											// same clip skips speech until a different clip is
											// announced.
											MediaHelper.pendingText = ScreenFragment.this.lastAudioName;
											speechActivated = Prefs.sharedPreferences
													.getBoolean("SpeechActivated", false);
											if (speechActivated) {
												speechActivated = false;
											}
											MediaHelper.speakOrQueue(
													getActivity(),
													jsonAudioName);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
			return action;
		}

		// Handles the audio commands sent by the page's JavaScript
		@JavascriptInterface
		public String audiocommand(String action, final String audiofile,
				final int seektime) {
			// Maps the action text to a code. An unknown action keeps -1 and matches no branch, so
			// it is simply echoed back. RESET (1), AudioPaused (7) and AudioReplayed (8) get codes
			// but have no branch below.
			int command = -1;
			try {
				switch (action) {
				case "LOAD":
					command = 0;
					break;
				case "RESET":
					command = 1;
					break;
				case "REPLAY":
					command = 2;
					break;
				case "PAUSE":
					command = 3;
					break;
				case "PLAY":
					command = 4;
					break;
				case "GETTIME":
					command = 5;
					break;
				case "AudioPlayed":
					command = 6;
					break;
				case "AudioPaused":
					command = 7;
					break;
				case "AudioReplayed":
					command = 8;
					break;
				}

				// LOAD replaces the player, opens the file under the sleave root, then prepares
				// it, seeks to seektime milliseconds and starts it. audioStopped stays false until
				// the clip completes.
				if (command == 0) {
					resetAudioPlayer();

					// substring(2) drops the first two characters of the page-relative path; for
					// example, "./a.mp3" becomes "a.mp3", which is appended to the sleave path.
					String filePath01 = MediaHelper.getSleavePath()
							+ audiofile.substring(2);

					FileInputStream fis;
					// sleaveFile throws FileNotFoundException for a path outside the sleave root;
					// the IOException catch below logs it and no audio plays.
					fis = new FileInputStream(sleaveFile(filePath01));
					FileDescriptor fd01 = fis.getFD();
					audioPlayer.setDataSource(fd01);

					// Closing the stream here is allowed because MediaPlayer no longer needs the
					// caller's descriptor once setDataSource returns.
					fis.close();

					// prepare is synchronous and blocks the bridge thread, so seekTo and start act
					// on a ready player.
					audioPlayer.prepare();
					audioPlayer.seekTo(seektime);
					audioPlayer.start();
					audioStopped = false;

					// The completion listener only sets audioStopped, which GETTIME reads to
					// report a finished clip.
					audioPlayer
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									audioStopped = true;
								}
							});
				} else if (command == 2) {
					// REPLAY, PAUSE and PLAY act on whichever player LOAD last prepared.
					audioPlayer.seekTo(0);
					audioPlayer.start();
				} else if (command == 3) {
					audioPlayer.pause();
				} else if (command == 4) {
					audioPlayer.start();
				} else if (command == 5 || command == 6) {
					// GETTIME answers directly while a player exists
					if (command == 5 && audioPlayer != null) {
						// GETTIME answers "duration:position" in milliseconds, for example
						// "30000:12500". It reports duration:duration once completion was flagged,
						// and "0:0" when nothing is playing. With no player at all, GETTIME falls
						// through to the AudioPlayed handling below.
						if (audioPlayer.isPlaying()) {
							if (audioStopped) {
								audioPlayer.reset();
								return audioPlayer.getDuration() + ":"
										+ audioPlayer.getDuration();
							} else {
								return audioPlayer.getDuration() + ":"
										+ audioPlayer.getCurrentPosition();
							}
						} else {
							return "0:0";
						}
					}

					if (prefs.getLanguage().equalsIgnoreCase("EN")) { // play English audio
						webView.post(new Runnable() {

							public void run() {
								// Both operands test the same value, so this block runs only when
								// subjectId is 1.
								if (ScreenBrowseActivity.subjectId == 1
										|| ScreenBrowseActivity.subjectId == 1) {

									webView.evaluateJavascript(
											buildJsCall("_audio.setVolume", 100),
											new ValueCallback<String>() {
												@Override
												public void onReceiveValue(
														String s) {
													String cap = ScreenFragment.this.lastAudioName;
												}
											});
									webView.evaluateJavascript(
											buildJsCall("cust_UpdateSeekbar", 0),
											new IgnoreResultCallbackB());
								}
							}
						});
					} else { // play other language audio

						// audiofile must contain "common/"; for example, "x/common/a1.mp3" gives
						// "a1.mp3", which becomes the key "<lesson>_a1".
						String audioName = audiofile.split("common/")[1];

						ScreenFragment.this.lastAudioName = audioName;
						ScreenFragment.this.lastAudioName = ScreenFragment.this.lastAudioName
								.replace(".mp3", "");

						ScreenFragment.this.lastAudioName = loadedLessonId
								+ "_" + ScreenFragment.this.lastAudioName;

						try {
							String audioJson = MediaHelper.readVoiceJson();
							final String jsonAudioName = new JSONObject(audioJson)
									.optString(ScreenFragment.this.lastAudioName);

							if (jsonAudioName != null
									&& !jsonAudioName.equalsIgnoreCase("")) {
								webView.post(new Runnable() {
									@Override
									public void run() {

										int appAudioVersion = 5;

										// Picks the state code for applyAudioState. Outside
										// subject 1, grade code "08" gives 5; other grades use the
										// stored sleaveScienceVersion, default 3. Subject 1 uses
										// sleaveMathsVersion, default 5. Only codes 3, 5 and 6
										// change anything.
										if (ScreenBrowseActivity.subjectId != 1
												&& ScreenBrowseActivity.subjectId != 1) {
											if (MSConstants.getGradeCode(lessonId)
													.equals("08")) {
												appAudioVersion = 5;
											} else {
												appAudioVersion = Prefs.sharedPreferences
														.getInt("sleaveScienceVersion", 3);
											}
										} else {
											appAudioVersion = Prefs.sharedPreferences
													.getInt("sleaveMathsVersion", 5);
										}

										applyAudioState(ScreenFragment.this,
												appAudioVersion);

										try {
											// Unlike the two-argument form, this path does not
											// compare against pendingText, so every call speaks
											// again.
											MediaHelper.pendingText = ScreenFragment.this.lastAudioName;

											speechActivated = Prefs.sharedPreferences
													.getBoolean("SpeechActivated", false);
											if (speechActivated) {
												speechActivated = false;
											}

											MediaHelper.speakOrQueue(
													getActivity(),
													jsonAudioName);
										} catch (Exception e1) {
											e1.printStackTrace();
										}
									}
								});
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return action;
		}

		/**
		 * Returns the static screenName last set by onCreateView from the layout tag; it is null
		 * before any HTML screen has been built.
		 */
		@JavascriptInterface
		public String pagetoload() {
			return screenName;
		}

		/**
		 * Ignores its argument and always answers with an empty string.
		 */
		@JavascriptInterface
		public String pagechanged(String s) {
			return "";
		}
	}

	/**
	 * Bridge registered on webView; it is created in loadPage or when this fragment reattaches the
	 * shared WebView.
	 */
	public AudioJsInterface audioBridge = null;
	/**
	 * Set true by the LOAD player's completion listener and cleared on each LOAD; GETTIME reads
	 * it.
	 */
	public boolean audioStopped = false;
	public int lessonId = 0;
	public int topicId;
	/**
	 * Voice-JSON key of the last clip, in the form <lessonId>_<name>.
	 */
	public String lastAudioName = "";
	/**
	 * Static so the lesson page survives screen changes; it is destroyed only when the lesson id
	 * changes.
	 */
	public static WebView webView;
	public int currentScreen;
	public String screenFile;
	/**
	 * Layout tag of the form "<x>:<n>"; the part after ':' is parsed as the page number.
	 */
	public static String screenName;
	/**
	 * Lesson whose page the shared webView currently holds; compared with lessonId to choose
	 * between rebuilding and resuming.
	 */
	public static int loadedLessonId;
	public LessonArguments moduleResolver;
	public View generatedView;
	public Bundle arguments;
	public Prefs prefs;
	public boolean speechActivated = false;
	public VideoView videoView;
	public RelativeLayout videoLayout;

	/**
	 * Player shared by every bridge; resetAudioPlayer replaces it and onDestroy releases it.
	 */
	public static MediaPlayer audioPlayer = new MediaPlayer();

	/**
	 * Stops MediaHelper speech so the voice does not carry on after the screen is gone.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		MediaHelper.stopSpeech();
	}

	/**
	 * Speech stops whenever the fragment leaves the foreground, not only on detach.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MediaHelper.stopSpeech();
	}

	/**
	 * Canonicalises both the sleave root and the requested path, which resolves ".." and symbolic
	 * links, and accepts the file only if it lies under root plus a separator. For example, with
	 * root /x/s, "/x/s/../t.mp3" resolves to /x/t.mp3 and is rejected. The added separator stops a
	 * sibling such as /x/s2 from passing the prefix test.
	 */
	private static File sleaveFile(String path) throws IOException {
		String base = new File(MediaHelper.getSleavePath()).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		File file = new File(path).getCanonicalFile();
		if (!file.getPath().startsWith(prefix)) {
			throw new FileNotFoundException(path);
		}
		return file;
	}

	/**
	 * Builds "function(args)" text. String arguments are wrapped in single quotes without
	 * escaping, and other arguments use their toString. For example, ("_audio.setVolume", 100)
	 * gives "_audio.setVolume(100)" and ("c_hidebar", "") gives "c_hidebar('')". String arguments
	 * must not contain a single quote.
	 */
	public static String buildJsCall(String function, Object... arguments) {
		final StringBuilder query = new StringBuilder(function);
		query.append('(');
		final int length = arguments.length;
		for (int i = 0; i < arguments.length; i++) {
			if (arguments[i] instanceof String) {
				query.append("'");
			}
			query.append(arguments[i]);
			if (arguments[i] instanceof String) {
				query.append("'");
			}

			if (i != length - 1) {
				query.append(",");
			}
		}
		query.append(')');

		return query.toString();
	}

	/**
	 * Overwrites the static webView with a new one, enables JavaScript and file access, registers
	 * the audio bridge and loads a stub page that redirects to basePath. It creates a WebView, so
	 * it must run on the UI thread.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public final void loadPage(String basePath) {

		webView = new WebView(getActivity());
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(rllp);

		webView.getSettings().setAllowContentAccess(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.clearCache(true);

		webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

		WebSettings _webSettings02 = webView.getSettings();
		_webSettings02.setAllowFileAccessFromFileURLs(true);
		_webSettings02.setAllowUniversalAccessFromFileURLs(true);
		_webSettings02.setAllowFileAccess(true);
		_webSettings02.setLoadsImagesAutomatically(true);
		_webSettings02.setJavaScriptEnabled(true);
		_webSettings02.setCacheMode(WebSettings.LOAD_NO_CACHE);
		_webSettings02.setGeolocationEnabled(false);
		_webSettings02.setNeedInitialFocus(false);
		_webSettings02.setSaveFormData(false);
		_webSettings02.setUseWideViewPort(true);

		WebView.setWebContentsDebuggingEnabled(true);

		final String writer = "<!DOCTYPE HTML>\n<html><head><title></title></head>\n<body><script>document.location.href=\""
				+ basePath + "\"</script>\n</body>\n</html>";

		// The custom.js client is active during the first load; the reuse path in onCreateView
		// later swaps in a pass-through client.
		webView.setWebViewClient(new CustomJsWebClient());

		audioBridge = new AudioJsInterface();

		// Page scripts reach the bridge as "androidAppProxy". An injected object only appears
		// after the next page load, which loadDataWithBaseURL supplies here.
		webView.addJavascriptInterface(audioBridge, "androidAppProxy");

		webView.loadDataWithBaseURL("file:///android_asset/", writer,
				"text/html", "utf-8", "not_needed");
	}

	/**
	 * Reads the startwith attribute of the first settings element in data/struct.xml. A value
	 * containing "module" is returned as is, and any other value gives "module01". A missing file
	 * or a parse error gives "". If there is no settings element, item(0) is null, and the
	 * exception that follows also ends in "".
	 */
	public static String readStartModule() {
		File readFile;
		try {

			String filePath = MediaHelper.getSleavePath() + "/data/struct.xml";
			MediaHelper.getSleavePath();
			readFile = new File(filePath);

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(readFile);
			NodeList nl = doc.getElementsByTagName("settings");
			if (nl.item(0).getNodeType() == Node.ELEMENT_NODE) {
				nl.getLength();
				Node node = nl.item(0);
				Element elm = (Element) node;
				String StartModule01 = elm.getAttribute("startwith");
				if (StartModule01.contains("module")) {
					return elm.getAttribute("startwith");
				} else {
					return "module01";

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * getArguments() is used without a null check, so arguments are required. CURRENT_SCREEN and
	 * TOPIC_ID default to 0 when absent.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		currentScreen = arguments.getInt("CURRENT_SCREEN");
		topicId = arguments.getInt("TOPIC_ID");
		moduleResolver = new LessonArguments(arguments);
	}

	/**
	 * Dispatches on SCREEN_TYPE: "v", "i", "s", "l" or "q"; any other value gives an empty View. A
	 * null SCREEN_TYPE throws.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		MediaHelper.readStreamVolume();
		screenFile = arguments.getString("SCREEN_FILE");
		String screenType = arguments
				.getString("SCREEN_TYPE");

		System.gc();
		System.gc();
		try {
			// Partially pauses the host AndroidApplication. A host of another type throws
			// ClassCastException, which is logged and ignored.
			AndroidApplication anApp = (AndroidApplication) getActivity();
			anApp.onPartialPause();
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.gc();
		System.gc();
		MediaHelper.releaseVideoPlayer();

		// Decrements a non-zero CURRENT_SCREEN before recording progress, so 3 becomes 2 and 1
		// becomes 0; 0 stays 0.
		if (currentScreen != 0) {
			currentScreen -= 1;
		}

		prefs = Prefs.getInstance(getActivity());
		prefs.markNodeState(topicId, currentScreen);

		View rootView00;
		if (screenType.equals("v")) { // video screen

			ScreenBrowseActivity browseActivity = (ScreenBrowseActivity) getActivity();
			browseActivity.runOnUiThread(new ScreenToggleRunnable(browseActivity, true));

			videoLayout = (RelativeLayout) inflater.inflate(
					R.layout.screen_video_fragment, container, false);
			videoView = (VideoView) videoLayout
					.findViewById(R.id.screen_vid_view);

			// The video is sized from 960x540 scaled by MkWidgetUtil and centred in the layout.
			RelativeLayout.LayoutParams vidParams = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(960),
					MkWidgetUtil.getDpAsPerResolutionX(540));
			vidParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoView.setLayoutParams(vidParams);

			// Without SCREEN_FILE, the screen falls back to an android.resource URI for
			// R.raw.placeholder.
			if (screenFile == null) {
				screenFile = ViewHelper.newBuilder("android.resource://")
						.append(getActivity().getPackageName()).append("/")
						.append(R.raw.placeholder).toString();

			}
			videoView.getHolder().addCallback(new SurfaceHolder.Callback() {

				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {

				}

				// The player is created only once the surface exists, because setDisplay needs a
				// live holder; any earlier video player is released first.
				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					try {
						MediaHelper
								.releaseVideoPlayer();
						MediaHelper.videoPlayer = new MediaPlayer();

						FileInputStream input = new FileInputStream(screenFile);
						// screenFile must contain "SCN/" and ".mp4"; for example,
						// ".../SCN/v01.mp4" gives "v01", the key looked up in the voice JSON.
						final String videoName = screenFile.split("SCN/")[1]
								.split(".mp4")[0];

						MediaHelper.videoPlayer.setDataSource(input.getFD());
						input.close();
						MediaHelper.videoPlayer.setDisplay(holder);
						MediaHelper.videoPlayer
								.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
									// For a non-English language with a voice entry, the video's
									// own track is muted and MediaHelper plays the entry;
									// otherwise volume is full. Playback starts even if the JSON
									// lookup fails.
									@Override
									public void onPrepared(final MediaPlayer mp) {
										try {
											int secondTag = ScreenBrowseActivity.screenCount;

											String jsonData = MediaHelper
													.readVoiceJson();
											String audioName = new JSONObject(
													jsonData).optString(videoName);

											if (!prefs.getLanguage()
													.equalsIgnoreCase("EN")
													&& audioName != null
													&& !audioName
															.equalsIgnoreCase("")) {
												mp.setVolume(0, 0);
												MediaHelper
														.speakWithFallback(
																getActivity(),
																audioName,
																videoName);
											} else {
												mp.setVolume(1, 1);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										mp.start();
										MediaHelper.triggerRedraw();
										MediaHelper.lastTimestamp = System
												.currentTimeMillis();
										MediaHelper.playerSource = screenFile;
									}
								});
						MediaHelper.videoPlayer.prepare();

					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void surfaceChanged(SurfaceHolder holder, int format,
						int width, int height) {

				}
			});

			videoView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

			MediaHelper.triggerRedraw();

			rootView00 = videoLayout;
		} else if (screenType.equals("i")) // full screen html

		{

			ScreenBrowseActivity browseActivity = (ScreenBrowseActivity) getActivity();
			browseActivity.runOnUiThread(new ScreenToggleRunnable(browseActivity, true));

			// Loads <interactionClassName>.ViewGenerator by name, calls its no-argument
			// constructor and then getView(ScreenBrowseActivity). Any reflection failure reaches
			// the catch, which shows an empty View.
			String interactionClassName = moduleResolver
					.getInteractionClassName();
			try {
				ClassLoader classLoader = getActivity().getClassLoader();
				String className = interactionClassName + ".ViewGenerator";
				Class<?> viewGenerator = classLoader.loadClass(className);
				Object viewGeneratorObject = viewGenerator.newInstance();
				Method getViewGeneratorMethod = viewGenerator
						.getDeclaredMethod("getView",
								ScreenBrowseActivity.class);
				rootView00 = generatedView = (View) getViewGeneratorMethod
						.invoke(viewGeneratorObject,
								(ScreenBrowseActivity) getActivity());
				RelativeLayout rll02 = (RelativeLayout) rootView00
						.findViewById(R.id.rootLayoutSleave);

				// The generated layout carries the page base URL and the screen name as tags on
				// rootLayoutSleave; without that layout no WebView is attached.
				if (rll02 != null) {

					String indexFile = (String) rll02.getTag(R.string.sleave_base_url);

					screenName = (String) rll02.getTag(R.string.sleave_screen_name);
					// For example, "s:4" gives page 4; a name without ':' throws and ends in the
					// empty-View fallback.
					String screenTemp = screenName.split(":")[1];

					lessonId = arguments.getInt("LESSON_ID");

					if (webView == null) {

						loadPage(indexFile);
					}

					// A different lesson id destroys and rebuilds the shared WebView from
					// indexFile. The same id keeps it and only moves the page.
					if (loadedLessonId != lessonId) {
						loadedLessonId = lessonId;

						if (webView != null) {
							webView.clearCache(true);
							webView.destroy();
							webView = null;
						}

						loadPage(indexFile);
					} else {

						// Reuse path: ensures this fragment has a bridge, undoes the pause from
						// onDestroyView, calls _course.resumeCourse and then and_loadpage with the
						// parsed page number.
						if (audioBridge == null) {
							audioBridge = new AudioJsInterface();
							webView.addJavascriptInterface(audioBridge, "androidAppProxy");
						} else {
							audioBridge.resetAudioPlayer();
						}

						webView.clearCache(true);
						webView.onResume();
						webView.resumeTimers();
						webView.loadUrl("javascript:_course.resumeCourse()");

						final int page = Integer.parseInt(screenTemp);
						webView.loadUrl("javascript:and_loadpage(" + page + ")");

						// After this point, navigation uses default WebView handling instead of
						// the custom.js client.
						webView.setWebViewClient(new PassThroughWebClient());

						try {
							webView.post(new ActionRunnable(1));
						} catch (Exception e2) {
							e2.printStackTrace();
						}

					}

					// A view can have only one parent, so the shared WebView is detached from the
					// previous layout before being added here.
					if (webView.getParent() != null) {
						((ViewGroup) webView.getParent()).removeView(webView);
					}

					rll02.addView(webView);
				}
			} catch (Exception e) {
				e.getMessage();
				e.printStackTrace();
				// On any failure the fragment still returns a view, just an empty one.
				rootView00 = new View(getActivity());
			}

		} else if (screenType.equals("s")) {

			// Same flow as "i", except the generator class is fixed and getView also receives the
			// start module from struct.xml and the sleave_screen_number argument.
			ScreenBrowseActivity browseActivity = (ScreenBrowseActivity) getActivity();
			browseActivity.runOnUiThread(new ScreenToggleRunnable(browseActivity, true));
			try {

				// getDeclaredMethod needs the exact parameter types, so the third type is Integer;
				// a getView declared with int would not match.
				Class[] parameter = new Class[3];
				parameter[0] = ScreenBrowseActivity.class;
				parameter[1] = String.class;
				parameter[2] = Integer.class;

				ClassLoader classLoader = getActivity().getClassLoader();
				String className = "com.bradenor.dalbetro.interaction.common.ViewGenerator";
				Class<?> viewGenerator = classLoader.loadClass(className);
				Object viewGeneratorObject = viewGenerator.newInstance();
				Method getViewGeneratorMethod = viewGenerator.getDeclaredMethod(
						"getView", parameter);

				rootView00 = generatedView = (View) getViewGeneratorMethod
						.invoke(viewGeneratorObject,
								(ScreenBrowseActivity) getActivity(),
								readStartModule(),
								arguments
										.getInt("sleave_screen_number"));
				RelativeLayout rll02 = (RelativeLayout) rootView00
						.findViewById(R.id.rootLayoutSleave);

				if (rll02 != null) {

					String indexFile = (String) rll02.getTag(R.string.sleave_base_url);

					screenName = (String) rll02.getTag(R.string.sleave_screen_name);
					String screenTemp = screenName.split(":")[1];

					lessonId = arguments.getInt("LESSON_ID");

					if (webView == null) {

						loadPage(indexFile);
					}

					if (loadedLessonId != lessonId) {
						loadedLessonId = lessonId;

						if (webView != null) {
							webView.clearCache(true);
							webView.destroy();
							webView = null;
						}

						loadPage(indexFile);
					} else {
						if (audioBridge == null) {
							audioBridge = new AudioJsInterface();
							webView.addJavascriptInterface(audioBridge, "androidAppProxy");
						} else {
							audioBridge.resetAudioPlayer();
						}

						webView.clearCache(true);
						webView.onResume();
						webView.resumeTimers();
						webView.loadUrl("javascript:_course.resumeCourse()");

						final int page = Integer.parseInt(screenTemp);
						webView.loadUrl("javascript:and_loadpage(" + page + ")");

						webView.setWebViewClient(new PassThroughWebClientB());

						try {
							webView.post(new DeferredAction(0));
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}

					if (webView.getParent() != null) {
						((ViewGroup) webView.getParent()).removeView(webView);
					}

					rll02.addView(webView);
				}

			} catch (Exception e) {
				e.getMessage();
				e.printStackTrace();
				rootView00 = new View(getActivity());
			}

		}

		else if (screenType.equals("l")) {

			// getDir creates the private "msdex" directory if absent; the returned File is not
			// kept. No WebView is attached for this type.
			getActivity().getDir("msdex", Context.MODE_PRIVATE);
			String interactionClassName = moduleResolver
					.getInteractionClassName();

			try {
				ClassLoader classLoader = getActivity().getClassLoader();
				String className = interactionClassName + ".ViewGenerator";

				Class<?> viewGenerator = classLoader.loadClass(className);
				Object viewGeneratorObject = viewGenerator.newInstance();
				Method getViewGeneratorMethod = viewGenerator.getDeclaredMethod(
						"getView", ScreenBrowseActivity.class);

				rootView00 = generatedView = (View) getViewGeneratorMethod
						.invoke(viewGeneratorObject, getActivity());
			} catch (Exception e) {
				e.printStackTrace();
				rootView00 = new View(getActivity());
			}
		}

		// Load formative Assessment interaction
		else if (screenType.equals("q")) {

			// Toggles the activity with false where the other types pass true. The host must be an
			// AppCompatActivity with a support action bar.
			ScreenBrowseActivity browseActivity = (ScreenBrowseActivity) getActivity();
			browseActivity.runOnUiThread(new ScreenToggleRunnable(browseActivity, false));

			ActionBar actionBar = ((AppCompatActivity) getActivity())
					.getSupportActionBar();

			actionBar.setDisplayShowTitleEnabled(false);

			actionBar.setTitle("Formative-Test");

			actionBar.setDisplayHomeAsUpEnabled(true);

			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));

			actionBar.setTitle("Formative-Test");

			int FTList[] = new int[] { arguments.getInt("TOPIC_ID") };

			// LESSON_ID is passed as the test's subject id.
			int subjectId = arguments.getInt("LESSON_ID");

			String subjectName = arguments
					.getString("LESSON_NAME");

			rootView00 = new AdvancedFormativeTest(
					(ScreenBrowseActivity) getActivity(), FTList, subjectId,
					MSConstants.AssessmentType.FORM_TEST);
		} else {
			rootView00 = new View(getActivity());
		}
		return rootView00;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Tears down this screen's views but keeps the static WebView alive. It is removed from this
	 * layout and paused through _course.pauseCourse, onPause and pauseTimers, so a later fragment
	 * for the same lesson can resume it. pauseTimers affects every WebView in the process.
	 */
	@Override
	public void onDestroyView() {

		System.gc();

		if (videoLayout != null) {
			videoLayout.clearAnimation();
			videoLayout = null;
		}

		if (videoView != null) {
			videoView.clearAnimation();
			videoView.pause();
			videoView.stopPlayback();
		}

		if (generatedView != null) {
			generatedView.clearAnimation();
			RelativeLayout rll = (RelativeLayout) generatedView
					.findViewById(R.id.rootLayoutSleave);
			if (rll != null) {
				// Removing the children of rootLayoutSleave also detaches the shared WebView so it
				// can be added again later.
				rll.removeAllViews();
			}
			generatedView = null;
		}

		if (webView != null) {
			webView.loadUrl("javascript:_course.pauseCourse()");
			webView.onPause();
			webView.pauseTimers();
			webView.post(new TaskRunner(1));
		}

		super.onDestroyView();
	}

	/**
	 * Releases the static audio player; the field keeps that reference until the next
	 * resetAudioPlayer replaces it.
	 */
	@Override
	public void onDestroy() {
		if (generatedView != null) {
			generatedView = null;
		}

		if (audioPlayer != null) {
			audioPlayer.release();
		}

		System.gc();
		super.onDestroy();
	}

	/**
	 * Drives the page's audio controls by state code. Code 3 pauses page audio. Codes 5 and 6 both
	 * set page volume to 1, call c_hidebar and set the seekbar with 1, differing only in their
	 * result callbacks. Other codes do nothing. It uses the static webView, so it must run on the
	 * UI thread after loadPage.
	 */
	public static void applyAudioState(ScreenFragment screenFragment, int switchState) {
		switch (switchState) {
			case 3:
				webView.evaluateJavascript(buildJsCall("_audio.pauseAudio", ""),
						new OwnerValueCallback(screenFragment));
				break;
			case 5:
				webView.evaluateJavascript(buildJsCall("_audio.setVolume", 1),
						new OwnerMessageCallback(screenFragment));
				webView.evaluateJavascript(buildJsCall("c_hidebar", ""),
						new WebStringCallbackOne(screenFragment));
				webView.evaluateJavascript(buildJsCall("cust_UpdateSeekbar", 1),
						new WebStringCallbackTwo(screenFragment));

				break;
			case 6:
				webView.evaluateJavascript(buildJsCall("_audio.setVolume", 1),
						new WebStringCallbackThree(screenFragment));
				webView.evaluateJavascript(buildJsCall("c_hidebar", ""),
						new NullValueCallback());
				webView.evaluateJavascript(buildJsCall("cust_UpdateSeekbar", 1),
						new DiscardValueCallback());
				break;
			default:
				break;
		}
	}
}
