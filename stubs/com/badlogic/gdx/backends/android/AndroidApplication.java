// Stands in for libGDX's Android backend activity (com.badlogic.gdx.backends.android.AndroidApplication): a renderer without GL.
package com.badlogic.gdx.backends.android;

import java.io.File;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * An activity that runs a libGDX ApplicationListener in a plain View. initializeForView sets
 * Gdx.app/graphics/gl/gl20/input/files/audio/net, and a frame clock on the main looper (so
 * Robolectric's looper drives it) calls create() and resize() on the first frame, then runs posted
 * runnables and render() every frame while the activity is resumed. pause()/resume()/dispose()
 * follow the activity; touches on the view go to Gdx.input and its InputProcessor. GL is the no-op
 * AndroidGL20, audio the silent AndroidAudio (on MockAudio), Gdx.files.internal the app's assets.
 * The app's screens also call onPartialPause() before a new screen replaces the current one and
 * onPrepareGdxScreen() around setting the new one up. As the app's own backend it is an
 * AppCompatActivity, so its activities have the support action bar and fragment manager.
 */
public class AndroidApplication extends AppCompatActivity implements Application {
	static final long FRAME_MILLIS = 16;

	protected AndroidGraphics graphics;
	protected AndroidInput input;
	protected AndroidFiles files;
	protected Audio audio;
	protected Net net;
	protected ApplicationListener listener;
	protected final Array<Runnable> runnables = new Array<Runnable>();
	protected final SnapshotArray<LifecycleListener> lifecycleListeners = new SnapshotArray<LifecycleListener>(LifecycleListener.class);
	private final ObjectMap<String, Preferences> preferences = new ObjectMap<String, Preferences>();
	private ApplicationLogger logger = new AndroidLogger();
	private int logLevel = LOG_INFO;
	private Handler handler;
	private View view;
	private AndroidApplicationConfiguration config;
	private boolean created, paused, resumed, partiallyPaused, ticking;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			ticking = false;
			renderFrame();
			schedule();
		}
	};

	public View initializeForView(ApplicationListener listener) {
		return initializeForView(listener, new AndroidApplicationConfiguration());
	}

	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		GdxNativesLoader.load();
		endListener();
		if (handler == null) handler = new Handler(Looper.getMainLooper());
		if (files == null) files = new AndroidFiles(this);
		if (audio == null) audio = new AndroidAudio();
		this.config = config;
		this.listener = listener;
		graphics = new AndroidGraphics(new AndroidGL20(), getResources().getDisplayMetrics(), config.numSamples);
		input = new AndroidInput();
		input.registerSensors(this, config);
		created = false;
		paused = false;
		partiallyPaused = false;
		setGdx();
		view = new GdxView(this);
		schedule();
		return view;
	}

	/** The current screen is about to be replaced: it pauses and its frames stop. */
	public void onPartialPause() {
		partiallyPaused = true;
		pauseListener();
	}

	/**
	 * A screen is being set up: the sensors it asked for are (re)registered and frames run again
	 * (the new listener's create() comes on the next one).
	 */
	public void onPrepareGdxScreen() {
		partiallyPaused = false;
		if (input != null && config != null) input.registerSensors(this, config);
		schedule();
	}

	private void setGdx() {
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.gl = graphics.getGL20();
		Gdx.gl20 = graphics.getGL20();
		Gdx.gl30 = null;
		Gdx.gl31 = null;
		Gdx.gl32 = null;
		Gdx.input = input;
		Gdx.files = files;
		Gdx.audio = audio;
		Gdx.net = getNet();
	}

	private boolean running() {
		return listener != null && resumed && !partiallyPaused;
	}

	private void schedule() {
		if (!ticking && running()) {
			ticking = true;
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	/** One frame, as the backend's onDrawFrame: create/resize or resume first, then runnables and render(). */
	void renderFrame() {
		if (!running()) return;
		setGdx();
		if (!created) {
			created = true;
			listener.create();
			listener.resize(graphics.width, graphics.height);
		} else if (paused) {
			paused = false;
			for (LifecycleListener l : lifecycleListeners.begin()) if (l != null) l.resume();
			lifecycleListeners.end();
			listener.resume();
		}
		if (!running()) return;
		graphics.frame();
		Runnable[] posted;
		synchronized (runnables) {
			posted = runnables.toArray(Runnable.class);
			runnables.clear();
		}
		for (Runnable r : posted) r.run();
		if (graphics.isContinuousRendering() || posted.length > 0 || graphics.renderRequested) {
			graphics.renderRequested = false;
			listener.render();
		}
		input.frameDone();
	}

	private void pauseListener() {
		if (listener == null || !created || paused) return;
		paused = true;
		for (LifecycleListener l : lifecycleListeners.begin()) if (l != null) l.pause();
		lifecycleListeners.end();
		listener.pause();
		graphics.resetClock();
	}

	/** Ends the current listener (its screen is gone): pause() then dispose(), as the backend does. */
	private void endListener() {
		if (handler != null) handler.removeCallbacks(frame);
		ticking = false;
		if (input != null) input.unregisterSensors();
		if (listener != null && created) {
			pauseListener();
			listener.dispose();
		}
		listener = null;
		created = false;
	}

	void sizeChanged(View from, int width, int height) {
		if (from != view || width <= 0 || height <= 0) return;
		graphics.width = width;
		graphics.height = height;
		if (created && listener != null) listener.resize(width, height);
	}

	/** The app's screens and MediaHelper log through Gdx.app before any libGDX view is set up. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Gdx.app = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if (listener != null) {
			setGdx();
			if (input != null) input.registerSensors(this, config);
		}
		schedule();
	}

	@Override
	protected void onPause() {
		resumed = false;
		pauseListener();
		if (input != null) input.unregisterSensors();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		endListener();
		for (LifecycleListener l : lifecycleListeners.begin()) if (l != null) l.dispose();
		lifecycleListeners.end();
		super.onDestroy();
	}

	@Override public ApplicationListener getApplicationListener() { return listener; }
	@Override public Graphics getGraphics() { return graphics; }
	@Override public Audio getAudio() { return audio; }
	@Override public Input getInput() { return input; }
	@Override public Files getFiles() { return files; }

	@Override
	public Net getNet() {
		if (net == null) net = new HeadlessNet(new HeadlessApplicationConfiguration());
		return net;
	}

	@Override public void log(String tag, String message) { if (logLevel >= LOG_INFO) logger.log(tag, message); }
	@Override public void log(String tag, String message, Throwable exception) { if (logLevel >= LOG_INFO) logger.log(tag, message, exception); }
	@Override public void error(String tag, String message) { if (logLevel >= LOG_ERROR) logger.error(tag, message); }
	@Override public void error(String tag, String message, Throwable exception) { if (logLevel >= LOG_ERROR) logger.error(tag, message, exception); }
	@Override public void debug(String tag, String message) { if (logLevel >= LOG_DEBUG) logger.debug(tag, message); }
	@Override public void debug(String tag, String message, Throwable exception) { if (logLevel >= LOG_DEBUG) logger.debug(tag, message, exception); }
	@Override public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
	@Override public int getLogLevel() { return logLevel; }
	@Override public void setApplicationLogger(ApplicationLogger applicationLogger) { this.logger = applicationLogger; }
	@Override public ApplicationLogger getApplicationLogger() { return logger; }
	@Override public ApplicationType getType() { return ApplicationType.Android; }
	@Override public int getVersion() { return Build.VERSION.SDK_INT; }
	@Override public long getJavaHeap() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }
	@Override public long getNativeHeap() { return Debug.getNativeHeapAllocatedSize(); }

	/** Preferences kept as a file per name in the app's files folder. */
	@Override
	public Preferences getPreferences(String name) {
		Preferences prefs = preferences.get(name);
		if (prefs == null) {
			prefs = new HeadlessPreferences(new AndroidFileHandle(files != null ? files : (files = new AndroidFiles(this)),
				new File(getFilesDir(), name + ".prefs.xml"), Files.FileType.Absolute));
			preferences.put(name, prefs);
		}
		return prefs;
	}

	@Override
	public Clipboard getClipboard() {
		final ClipboardManager manager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		return new Clipboard() {
			@Override
			public boolean hasContents() {
				return manager.hasPrimaryClip();
			}

			@Override
			public String getContents() {
				ClipData clip = manager.getPrimaryClip();
				if (clip == null || clip.getItemCount() == 0) return null;
				CharSequence text = clip.getItemAt(0).getText();
				return text == null ? null : text.toString();
			}

			@Override
			public void setContents(String contents) {
				manager.setPrimaryClip(ClipData.newPlainText(contents, contents));
			}
		};
	}

	@Override
	public void postRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
		if (graphics != null) graphics.requestRendering();
	}

	@Override
	public void exit() {
		if (handler == null) handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	@Override
	public void addLifecycleListener(LifecycleListener listener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.add(listener);
		}
	}

	@Override
	public void removeLifecycleListener(LifecycleListener listener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.removeValue(listener, true);
		}
	}

	/** The libGDX view: takes the size it is laid out at and its touches. */
	static class GdxView extends View {
		private final AndroidApplication app;

		GdxView(AndroidApplication app) {
			super(app);
			this.app = app;
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			app.sizeChanged(this, w, h);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (app.view != this || app.input == null) return false;
			if (!app.graphics.isContinuousRendering()) app.graphics.requestRendering();
			return app.input.onTouch(event);
		}
	}

	/** Logs through android.util.Log, as the backend's AndroidApplicationLogger. */
	static class AndroidLogger implements ApplicationLogger {
		@Override public void log(String tag, String message) { Log.i(tag, message); }
		@Override public void log(String tag, String message, Throwable exception) { Log.i(tag, message, exception); }
		@Override public void error(String tag, String message) { Log.e(tag, message); }
		@Override public void error(String tag, String message, Throwable exception) { Log.e(tag, message, exception); }
		@Override public void debug(String tag, String message) { Log.d(tag, message); }
		@Override public void debug(String tag, String message, Throwable exception) { Log.d(tag, message, exception); }
	}
}
