/*
 * Drags the floating video popup under the finger and, on release, may animate it to the top or
 * bottom of the screen. ACTION_DOWN records the touch point inside the view. ACTION_MOVE places
 * the window so that point stays under the finger, keeping the result in deltaX and deltaY.
 * ACTION_UP animates from that last position to a horizontally centred target. Moving and snapping
 * happen only while the player's close button is visible; otherwise the touch calls showControls
 * instead.
 */
package com.dalnenia.youtubepipvideoplayer;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import popup.PopupDragListener;

public final class PipTouchListener implements View.OnTouchListener {

    public final TaskCoffeeVideo video;

    public int downX;
    public int downY;
    public int deltaX;
    public int deltaY;

    public PipTouchListener(TaskCoffeeVideo tcvideo) {
        this.video = tcvideo;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // These are view-local coordinates, so subtracting them from raw screen
                // coordinates on a move gives the screen position of the popup's top-left corner.
                this.downX = (int) motionEvent.getX();
                this.downY = (int) motionEvent.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                this.deltaX = (int) motionEvent.getRawX() - this.downX;
                this.deltaY = (int) motionEvent.getRawY() - this.downY;
                if (video.closeButton.getVisibility() != View.INVISIBLE) {
                    // Passing -1 for width and height keeps the popup's current size and moves
                    // only its position.
                    video.popupWindow.update(this.deltaX, this.deltaY, -1, -1,
                            true);
                } else {
                    video.showControls();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // In FREE mode the popup stays wherever the last move left it, and the gesture is
                // still consumed.
                if (TaskCoffeeVideo.floatMode != TaskCoffeeVideo.FLOAT_MOVE.STICKY) {
                    return true;
                }
                if (video.closeButton.getVisibility() != View.INVISIBLE) {
                    // Snap the popup to the top or bottom edge on release
                    final PopupWindow popupWindow = video.popupWindow;
                    final int deltaX = this.deltaX;
                    final int deltaY = this.deltaY;
                    final int padding;

                    final TypedValue tv = new TypedValue();
                    // The gap from the screen edge is the theme's action bar height when the
                    // attribute resolves, otherwise a fixed 150 px.
                    if (video.hostActivity.getTheme().resolveAttribute(
                            android.R.attr.actionBarSize, tv, true)) {
                        int actionBarHeight = TypedValue
                                .complexToDimensionPixelSize(tv.data, video.hostActivity
                                        .getResources().getDisplayMetrics());
                        padding = actionBarHeight;
                    } else {
                        padding = 150;
                    }

                    final ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
                    va.setDuration(300);


                    // This centres the popup horizontally; with a 1080 px wide screen and a 600 px
                    // popup, endX is (1080 - 600) / 2 = 240.
                    final int endX = (video.screenWidth - video.popupWidth) / 2;

                    int endY;
                    // The choice uses the popup's top edge, not its centre. With screenHeight
                    // 1920, popupHeight 400 and padding 168, a release at deltaY 700 goes to 168,
                    // and one at 1200 goes to 1920 - (400 + 168) = 1352.
                    if (deltaY < video.screenHeight / 2) {
                        endY = padding;
                    } else {
                        endY = video.screenHeight
                                - (video.popupHeight + padding);
                    }
                    // Stored on the player before the animation starts, so it already holds the
                    // target while the popup is still moving.
                    video.snapOffset = endY;

                    // The listener gets the last dragged position as its start and the computed
                    // target as its end, while va drives a fraction from 0 to 1 over 300 ms.
                    va.addUpdateListener(new PopupDragListener(popupWindow,
                            deltaX, endX, deltaY, endY));
                    va.start();
                } else {
                    video.showControls();
                }
                break;
            }
        }
        // Every path returns true, so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }
}
