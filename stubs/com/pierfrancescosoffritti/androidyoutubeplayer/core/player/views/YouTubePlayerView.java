// Stand-in for android-youtube-player (core) YouTubePlayerView (a_5 is the legacy view inside it).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** A frame around the legacy player view, which does the work. */
public class YouTubePlayerView extends FrameLayout implements LifecycleEventObserver {
    /** The player view inside. */
    public final LegacyYouTubePlayerView a_5;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a_5 = new LegacyYouTubePlayerView(context);
        addView(a_5, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public LegacyYouTubePlayerView.UiController getPlayerUiController() {
        return a_5.getPlayerUiController();
    }

    public void release() {
        a_5.release();
    }

    /** Pauses when the owner stops, releases when it is destroyed. */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            a_5.getYouTubePlayer$core_release().pause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        }
    }
}
