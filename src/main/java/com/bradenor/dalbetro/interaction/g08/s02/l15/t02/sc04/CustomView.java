/*
 * Builds a narrated screen that slides a header and six grid cells into a vertically scrolling
 * list on a fixed timetable while six audio clips play one after another. The constructor inflates
 * the layout, looks up the ten row, cell and header containers, and schedules each slide through
 * ViewAnimation using start offsets. A delayed task at 28 seconds queues the last two cells and
 * moves the row container back down. Touches on the scroll view are swallowed from the start; once
 * the final clip ends, the completion callback in playAudio removes that listener so the user can
 * scroll. Destroying the screen calls disposeAll and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc04;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    private RelativeLayout rootContainer;
    public ScrollView verticalScrollview;
    private RelativeLayout[] relative = new RelativeLayout[10];
    /**
     * The loop fills relative[i] from relativeId[i], so both arrays must keep the same length and
     * order: index 9 is the header, 3 to 8 are the six cells, and 0 to 2 are the rows.
     */
    public int[] relativeId = new int[]{R.id.row1, R.id.row2, R.id.row3, R.id.row1Col1, R.id.row1Col2, R.id.row2Col1, R.id.row2Col2, R.id.row3Col1, R.id.row3Col2, R.id.header};
    public ViewAnimation viewAnimation;

    public int audioIndex = 0;
    public String[] audio = {"cbse_g08_s02_l15_t02_f04a", "cbse_g08_s02_l15_t02_f04b", "cbse_g08_s02_l15_t02_f04c", "cbse_g08_s02_l15_t02_f04d", "cbse_g08_s02_l15_t02_f04e", "cbse_g08_s02_l15_t02_f04f"};
    public boolean first;

    public CustomView(Context context) {
        super(context);
        viewAnimation = new ViewAnimation();

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l15_t02_sc04, null);
        addView(rootContainer);
        for (int i = 0; i < relative.length; i++) {
            relative[i] = (RelativeLayout) findViewById(relativeId[i]);
        }

        final LinearLayout parent = (LinearLayout) findViewById(R.id.parentRows);

        // The header slides in from 100 scaled units to the left over 700 ms after 400 ms. Cells 3
        // to 6 then enter from 600 units to the right at 0.4, 2.2, 15 and 22 s, and the fill-after
        // in Trans keeps each one in place.
        viewAnimation.Trans(relative[9], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 700, 400);

        viewAnimation.Trans(relative[3], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(600), 0, 1000, 400);
        viewAnimation.Trans(relative[4], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(600), 0, 1000, 2200);
        viewAnimation.Trans(relative[5], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(600), 0, 1000, 15000);
        viewAnimation.Trans(relative[6], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(600), 0, 1000, 22000);

        // At 27 s the whole row container moves up by 240 scaled units and holds there.
        viewAnimation.Trans(parent, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-240), 1000, 27000);

        // Offsets inside this task count from 28 s: cell 7 enters at once and cell 8 at 37 s. The
        // parent moves from -240 back to 0 starting at 46 s; starting this animation replaces the
        // earlier one on the parent.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.Trans(relative[7], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(600), 0, 1000, 0);
                viewAnimation.Trans(parent, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-240), 0, 1000, 18000);

                viewAnimation.Trans(relative[8], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(600), 0, 1000, 9000);

            }
        }, 28000);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 44000);

        verticalScrollview = (ScrollView) findViewById(R.id.vertical_scrollview_id);
        // Block scrolling until all narration has played
        verticalScrollview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch before the ScrollView can handle it.
                return true;
            }
        });

        playAudio(audio[audioIndex]);
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    public void playAudio(String path) {
        MediaHelper.playMusic(path, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                audioIndex++;
                // With six clips, the callback after the sixth raises audioIndex to 6. That fails
                // the first test and matches the second, so the touch blocker is removed once.
                if (audioIndex < audio.length) {
                    playAudio(audio[audioIndex]);
                } else if (audioIndex == audio.length) {
                    verticalScrollview.setOnTouchListener(null);
                }
            }
        });
    }
}
