/*
 * Shows a screen whose layout holds a CustomScrollView. The constructor inflates the layout, works
 * out a central band of the screen width and passes it to the scroll view. It then schedules one
 * animated scroll to the right and one back to the start, and starts narration audio. The main
 * player is released by the MediaHelper screen-destroy callback and again when the view leaves the
 * window.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc05;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2_2_1final extends MSView {

    private final RelativeLayout rootContainer;
    public CustomScrollView scrollView;
    public Context context;
    public Handler scrollHandler;
    public Runnable scrollRunnable, scrollRunnable1;

    public MediaPlayer mp;

    public float screenCenterX1, screenCenterX2;

    @SuppressWarnings("deprecation")
    public CustomViewT2_2_1final(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l03_t2_2_1final, null);

        addView(rootContainer);
        /**************** screen calculations *****************/
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The band reaches 40% of half the width on each side of centre. With a 1080 px width,
        // half is 540 and 540 × 0.4 = 216, so the band runs from 324 to 756 px. The halving is
        // integer division, so a 1081 px width also gives 540.
        screenCenterX1 = ((screenWidth / 2) - ((screenWidth / 2) * 0.4f));
        screenCenterX2 = ((screenWidth / 2) + ((screenWidth / 2) * 0.4f));
        /************** setting animations *******************/

        scrollView = (CustomScrollView) rootContainer.findViewById(R.id.ScrollView01);
        // This must follow findViewById so that scrollView is set before the band edges and root
        // layout are handed to it.
        scrollView.setScreenCenterArea(screenCenterX1, screenCenterX2, this.context, rootContainer);

        // Created on the constructing thread, so both runnables run on that thread's looper.
        scrollHandler = new Handler();
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                ObjectAnimator.ofInt(scrollView, "scrollX", MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(2300)).setDuration(1500).start();
            }
        };
        // Starts at 1000 ms and runs for 1500 ms, so this scroll ends at 2500 ms.
        scrollHandler.postDelayed(scrollRunnable, 1000);

        scrollRunnable1 = new Runnable() {
            @Override
            public void run() {
                ObjectAnimator.ofInt(scrollView, "scrollX", MkWidgetUtil.getDpAsPerResolutionX(2300), MkWidgetUtil.getDpAsPerResolutionX(0)).setDuration(1500).start();

                scrollView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves each touch unconsumed, so the scroll view still
                        // handles it.
                        return false;
                    }
                });
            }
        };
        // The return scroll starts at 2600 ms, 100 ms after the first one ends. A shorter delay or
        // a longer duration would let both animators drive scrollX at once.
        scrollHandler.postDelayed(scrollRunnable1, 2600);

        /**************************************************************** handling media player *******************************************************/
        MediaHelper.triggerRedraw();
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
            }
        });


        /************************************************** playing audio ****************************************************************/
        MediaHelper.playAudio("cbse_g09_s02_l03_2_2_1_48");

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the player on detach, whether or not the destroy callback has run.
        MediaHelper.releaseMainPlayer();
    }
}
