// Stand-in for the YouTube Android Player API's YouTubePlayerView (c is its host, b() shows an initialisation failure; d the service client, f the player's view, h saved state, j released, k an internal count).
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.youtube.player.internal.h_2;

/**
 * The view a YouTube player shows in. It must be made inside a YouTubeBaseActivity. There is no
 * YouTube app here, so initialising it always fails (SERVICE_MISSING) and it shows that message.
 */
public class YouTubePlayerView extends ViewGroup {
    /** What the activity does for the view: release it (a) or start its initialisation (b). */
    public interface Host {
        void a(YouTubePlayerView view);

        void b(YouTubePlayerView view, String developerKey, Object listener);
    }

    public static int k;

    /** The activity's host for this view. */
    public final Host c;
    /** The player service client while connecting. */
    public h_2 d;
    /** The remote player's view, once there is one. */
    public View f;
    /** Player state saved before the player was made. */
    public Bundle h;
    /** Whether the view has been released. */
    public boolean j;

    /** The loading spinner and error text shown while there is no player. */
    public static final class StatusView extends FrameLayout {
        public final android.widget.ProgressBar loadingView;
        public final TextView errorView;

        StatusView(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
            loadingView = new android.widget.ProgressBar(context);
            addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            errorView = new TextView(context);
            errorView.setTextColor(Color.WHITE);
            errorView.setGravity(Gravity.CENTER);
            errorView.setVisibility(View.GONE);
            addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /** The status view (spinner, error text). */
    public final StatusView g;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!(context instanceof YouTubeBaseActivity)) {
            throw new IllegalStateException("A YouTubePlayerView can only be created with an Activity which extends YouTubeBaseActivity as its context.");
        }
        c = ((YouTubeBaseActivity) context).host;
        setBackgroundColor(Color.BLACK);
        g = new StatusView(context);
        addView(g, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows why the player could not be made. */
    public void b(YouTubeInitializationResult result) {
        d = null;
        g.loadingView.setVisibility(View.GONE);
        if (result == YouTubeInitializationResult.SERVICE_MISSING) {
            g.errorView.setText("The YouTube app is not available on this device.");
        } else {
            g.errorView.setText("An error occurred while initializing the YouTube player.");
        }
        g.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width * 9 / 16 : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
