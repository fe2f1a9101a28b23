// Stand-in for android-youtube-player's YouTubePlayerView: a frame holding a player that keeps its video, time and state (no YouTube here: nothing is streamed, the frame shows the video id).
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.List;

/**
 * A player view. initialize() hands the init listener a player once the view is ready; the player
 * tracks the loaded video id, play/pause state and the playing time, and tells its listeners.
 * There is no video stream here, so the view only shows a dark frame with the video id.
 */
public class YouTubePlayerView extends FrameLayout implements LifecycleEventObserver {
    private final TextView label;
    private final Player player = new Player();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private boolean uiShown = true;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.LTGRAY);
        label.setGravity(Gravity.CENTER);
        addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Makes the player and gives it to the listener (after the current message). */
    public void initialize(final YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        if (initialized) {
            throw new IllegalStateException("This YouTubePlayerView has already been initialized.");
        }
        initialized = true;
        // The player is handed over after the current main-thread message with no web player to
        // load, and handleNetworkEvents is ignored, where the library watches the network to
        // retry.
        handler.post(new Runnable() {
            @Override
            public void run() {
                initListener.onInitSuccess(player);
                player.dispatchReady();
            }
        });
    }

    public void initialize(YouTubePlayerInitListener initListener) {
        initialize(initListener, true);
    }

    public PlayerUIController getPlayerUIController() {
        return uiController;
    }

    /** Pauses when the owner stops, releases when it is destroyed. */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            player.pause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        }
    }

    /** Stops the player and forgets its listeners. */
    public void release() {
        player.pause();
        player.listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private final PlayerUIController uiController = new PlayerUIController() {
        @Override
        public void showUI(boolean show) {
            uiShown = show;
            label.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void showVideoTitle(boolean show) {
            // The title here is the same label that shows the video id; the library has a separate
            // title view.
            label.setVisibility(show && uiShown ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void setVideoTitle(String title) {
            label.setText(title);
        }
    };

    private final class Player implements YouTubePlayer {
        final List<YouTubePlayerListener> listeners = new ArrayList<>();
        String videoId;
        PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;
        float startSecond;
        long playStartedAt;

        /**
         * Time comes from the clock, not a stream: start 10 s and 2500 ms after play gives 12.5;
         * unlike the library, onCurrentSecond is sent only on load, cue and seek, never while
         * playing, and onVideoDuration and onError are never sent.
         */
        float currentSecond() {
            if (state == PlayerConstants.PlayerState.PLAYING) {
                return startSecond + (SystemClock.uptimeMillis() - playStartedAt) / 1000f;
            }
            return startSecond;
        }

        void dispatchReady() {
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) {
                l.onReady();
            }
        }

        void setState(PlayerConstants.PlayerState newState) {
            state = newState;
            // Setting the view's tag to the state's name is done only by this stub, not the
            // library.
            YouTubePlayerView.this.setTag(newState.name());
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) {
                l.onStateChange(newState);
            }
        }

        private void setVideo(String id, float start) {
            videoId = id;
            startSecond = start;
            label.setText(id);
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) {
                l.onVideoId(id);
                l.onCurrentSecond(start);
            }
        }

        @Override
        public void loadVideo(String id, float startSeconds) {
            setVideo(id, startSeconds);
            play();
        }

        @Override
        public void cueVideo(String id, float startSeconds) {
            setVideo(id, startSeconds);
            setState(PlayerConstants.PlayerState.VIDEO_CUED);
        }

        @Override
        public void play() {
            if (videoId == null || state == PlayerConstants.PlayerState.PLAYING) {
                return;
            }
            playStartedAt = SystemClock.uptimeMillis();
            setState(PlayerConstants.PlayerState.PLAYING);
        }

        @Override
        public void pause() {
            if (state != PlayerConstants.PlayerState.PLAYING) {
                return;
            }
            startSecond = currentSecond();
            setState(PlayerConstants.PlayerState.PAUSED);
        }

        @Override
        public void seekTo(float time) {
            startSecond = time;
            playStartedAt = SystemClock.uptimeMillis();
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) {
                l.onCurrentSecond(time);
            }
        }

        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            return !listeners.contains(listener) && listeners.add(listener);
        }

        @Override
        public boolean removeListener(YouTubePlayerListener listener) {
            return listeners.remove(listener);
        }
    }
}
