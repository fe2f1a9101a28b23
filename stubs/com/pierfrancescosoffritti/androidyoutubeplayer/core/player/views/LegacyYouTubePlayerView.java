// Stand-in for android-youtube-player (core) LegacyYouTubePlayerView (e is its UI controller, a() shows that UI; getYouTubePlayer$core_release() its player, e() adds a listener).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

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

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame that holds the player. The player tracks the video id, play/pause state and time and
 * tells its listeners; there is no stream here, so the frame shows the video id on black.
 */
public class LegacyYouTubePlayerView extends FrameLayout {

    /** The built-in controls (a() shows them). */
    public final class UiController {
        private boolean shown;

        public void a() {
            showUi(true);
        }

        public void showUi(boolean show) {
            shown = show;
            label.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }

        public boolean isShown() {
            return shown;
        }
    }

    /** The player, as the view's callers reach it (e() adds a listener). */
    public final class WebViewPlayer implements YouTubePlayer {
        final List<YouTubePlayerListener> listeners = new ArrayList<>();
        String videoId;
        PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;
        float startSecond;
        long playStartedAt;
        boolean ready;

        public boolean e(YouTubePlayerListener listener) {
            boolean added = addListener(listener);
            if (added && ready) {
                listener.onReady(this);
            }
            return added;
        }

        void markReady() {
            ready = true;
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) {
                l.onReady(this);
            }
        }

        /**
         * Time comes from the clock, not a stream: start 10 s and 2500 ms after play gives 12.5;
         * unlike the library, onCurrentSecond is sent only on load, cue and seek, never while
         * playing, and onVideoDuration and onError are never sent.
         */
        public float currentSecond() {
            return state == PlayerConstants.PlayerState.PLAYING
                    ? startSecond + (SystemClock.uptimeMillis() - playStartedAt) / 1000f : startSecond;
        }

        private void setState(PlayerConstants.PlayerState newState) {
            state = newState;
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) {
                l.onStateChange(this, newState);
            }
        }

        private void setVideo(String id, float start) {
            videoId = id;
            startSecond = start;
            label.setText(id);
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) {
                l.onVideoId(this, id);
                l.onCurrentSecond(this, start);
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
            if (state == PlayerConstants.PlayerState.PLAYING) {
                startSecond = currentSecond();
                setState(PlayerConstants.PlayerState.PAUSED);
            }
        }

        @Override
        public void seekTo(float time) {
            startSecond = time;
            playStartedAt = SystemClock.uptimeMillis();
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) {
                l.onCurrentSecond(this, time);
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

    private final TextView label;
    /** The built-in UI controller. */
    public final UiController e;
    private final WebViewPlayer player;

    public LegacyYouTubePlayerView(Context context) {
        this(context, null);
    }

    public LegacyYouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.LTGRAY);
        label.setGravity(Gravity.CENTER);
        addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        e = new UiController();
        player = new WebViewPlayer();
        // The player counts as ready after the current main-thread message with nothing loaded,
        // where the library waits for its web player to load.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                player.markReady();
            }
        });
    }

    public WebViewPlayer getYouTubePlayer$core_release() {
        return player;
    }

    public UiController getPlayerUiController() {
        return e;
    }

    public void release() {
        player.pause();
        player.listeners.clear();
    }
}
