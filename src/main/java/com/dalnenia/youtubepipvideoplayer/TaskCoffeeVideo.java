/*
 * Holds the views and size state of a floating video popup shown over a host activity. bindViews
 * looks up the child views from a root view, creates the handler and the hide task, and attaches
 * the click and dismiss listeners. showControls reveals the buttons and posts the hide task one
 * second later. resizePopup and animateResize animate the popup's width and store the final size
 * in popupWidth and popupHeight, which PipTouchListener reads together with the screen size when
 * it snaps the popup after a drag.
 */
package com.dalnenia.youtubepipvideoplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetro.seventh.transportation.t1_5.DelayedOpenTask;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

import app.billing.ClickHandler;
import app.listeners.ClickDispatcher;
import app.listeners.HomeworkActionClickListener;
import popup.PlayerInitListener;
import popup.PopupResizeListener;

import java.util.concurrent.atomic.AtomicInteger;

public final class TaskCoffeeVideo {

    public static TaskCoffeeVideo instance;

    public View rootView;
    public PopupWindow popupWindow;
    public FrameLayout dragPanel;
    public YouTubePlayerView playerView;
    public ImageView closeButton;
    public ImageView expandButton;
    public ImageView playPauseButton;
    public Handler handler;
    /**
     * Posted on handler by showControls 1000 ms after the controls are shown.
     */
    public DelayedOpenTask hideControlsTask;

    /**
     * Starts true and is set true again when the popup is dismissed. While it is true,
     * animateResize updates the size fields but leaves the window untouched.
     */
    public boolean dismissed = true;
    /**
     * Size in pixels from the last finished resize animation. A zero width makes resizePopup fall
     * back to half the display width.
     */
    public int popupWidth;
    public int popupHeight;
    public int screenWidth;
    public int screenHeight;
    /**
     * Vertical target of the most recent sticky snap, written by PipTouchListener on release; it
     * stays 100 until the first snap.
     */
    public int snapOffset = 100;
    /** The popup's width before it was maximized. */
    public int normalWidth;

    public TaskCoffeeVideo self;

    public AppCompatActivity hostActivity;

    public TaskCoffeeVideo(ScreenBrowseActivity screenBrowseActivity) {
        hostActivity = screenBrowseActivity;
        self = this;
    }

    public FLY_GRAVITY flyGravity;
    /**
     * This is static, so one mode is shared by every instance. Only STICKY lets a release snap the
     * popup to an edge.
     */
    public static FLOAT_MOVE floatMode = FLOAT_MOVE.STICKY;

    public enum FLOAT_MOVE {
        STICKY, FREE
    }

    public enum FLY_GRAVITY {
        TOP, BOTTOM
    }

    /**
     * Static entry point that forwards to syncPlayerState, which shows the controls again and
     * posts the hide task.
     */
    public static void refreshControls(TaskCoffeeVideo player) {
        player.syncPlayerState();
    }

    private void syncPlayerState() {
        showControls();
        if ((playerView.getTag() == null || !playerView.getTag().equals(PlayerConstants.PlayerState.PLAYING.name()))
                && playerView.getTag() != null)
            playerView.getTag().equals(PlayerConstants.PlayerState.PAUSED.name());
    }

    /**
     * Animates targetView toward width newW over 200 ms. The two AtomicIntegers serve as mutable
     * holders shared between the PopupResizeListener and the end callback, because an anonymous
     * class can capture only effectively final locals.
     */
    public final void animateResize(final PopupWindow targetView, final int newW) {
        showControls();
        final ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(200L);
        final AtomicInteger heightHolder = new AtomicInteger();
        final AtomicInteger widthHolder = new AtomicInteger();
        va.addUpdateListener(new PopupResizeListener(this, newW, heightHolder,
                widthHolder, targetView));
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The fields are updated even when the popup was dismissed during the animation,
                // but the window is resized only while it is still showing.
                popupHeight = heightHolder.intValue();
                if (!dismissed) {
                    popupWindow.setHeight(popupHeight);
                }
                popupWidth = widthHolder.intValue();
                if (!dismissed) {
                    popupWindow.setWidth(popupWidth);
                }
            }
        });
        va.start();
    }

    /**
     * Mode 0 widens the popup to the display width, keeping its current width in normalWidth;
     * any other mode brings it back to normalWidth (half the display when none is known).
     */
    public final void resizePopup(PopupWindow targetView, int mode) {
        // With a 1080 px display and popupWidth 0, mode 0 stores 540 in normalWidth and animates
        // to 1080. A later non-zero mode animates back to 540.
        int displayWidth = hostActivity.getResources().getDisplayMetrics().widthPixels;
        if (mode == 0) {
            normalWidth = popupWidth > 0 ? popupWidth : displayWidth / 2;
            animateResize(targetView, displayWidth);
        } else {
            animateResize(targetView, normalWidth > 0 ? normalWidth : displayWidth / 2);
        }
    }

    public final void initPlayer() {
        // bindViews must have run first, or playerView is still null. Registering the view as an
        // observer lets it follow the host activity's lifecycle.
        hostActivity.getLifecycle().addObserver(playerView);
        playerView.getPlayerUIController().showUI(false);

        playerView.initialize(new PlayerInitListener(), true);
    }

    /**
     * Bind controls
     *
     * @param rootView - root view
     */
    public final void bindViews(View rootView) {
        // popupWindow must already be assigned, because its dismiss listener is attached below.
        // showControls depends on the handler and hide task created here, so it cannot run before
        // this method.
        this.closeButton = ((ImageView) rootView
                .findViewById(R.id.ytb_pnl_close));
        this.expandButton = ((ImageView) rootView
                .findViewById(R.id.ytb_pnl_expand));
        this.playerView = ((YouTubePlayerView) rootView
                .findViewById(R.id.youtube_player));
        this.dragPanel = ((FrameLayout) rootView
                .findViewById(R.id.draggablePanel));
        this.playPauseButton = ((ImageView) rootView
                .findViewById(R.id.ytb_play_pause_button));
        ProgressBar progressBar = ((ProgressBar) rootView
                .findViewById(R.id.ytb_progressbar));
        SeekBar seekBar = ((SeekBar) rootView
                .findViewById(R.id.ytb_seek_bar));
        this.handler = new Handler();
        this.hideControlsTask = new DelayedOpenTask(
                2, this);

        this.playPauseButton.setOnClickListener(new ClickDispatcher(7, this));
        // Marking the popup dismissed here is what stops animateResize from applying new sizes to
        // a closed window.
        popupWindow.setOnDismissListener(() -> {
            if (handler != null) handler.removeCallbacks(null);
            dismissed = true;
        });

        closeButton.setOnClickListener(new HomeworkActionClickListener(8, this));

        expandButton.setOnClickListener(new ClickHandler(5, this));
    }

    /**
     * PipTouchListener treats a visible close button as meaning the controls are shown, and only
     * then moves or snaps the popup.
     */
    public final void showControls() {
        closeButton.setVisibility(View.VISIBLE);
        expandButton.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);
        closeButton.setEnabled(true);
        expandButton.setEnabled(true);
        playPauseButton.setEnabled(true);

        handler.removeCallbacks(null);
        handler.postDelayed(hideControlsTask, 1000L);
    }
}
