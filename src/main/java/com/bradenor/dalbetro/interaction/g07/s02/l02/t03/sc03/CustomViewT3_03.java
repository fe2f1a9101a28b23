/*
 * Runs a four-step lesson screen in which each step unlocks only after the one before it has been
 * opened. The constructor inflates the layout, styles the step tabs, animates in a bottom caption
 * and plays narration. When the narration finishes, step one is unlocked. Opening an unlocked step
 * recolours the tabs, swaps frames, plays that step's video and unlocks the next step. The
 * tap1–tap4 flags are the shared state: SetColorofTabs reads them for colouring, and setTabStates
 * reads them to decide which tabs get click handlers.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l02.t03.sc03;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Objects;

import app.util2.MediaHelper;

public class CustomViewT3_03 extends MSView {


    public RelativeLayout rootContainer;
    public LayoutInflater inflator;
    public ViewAnimation viewAnim;
    public VideoView vv;
    public TextView text1, text2, text3, text4;
    /**
     * Unlock flags for steps one to four. They only ever change from false to true, and a tab
     * responds to clicks only once its flag is true.
     */
    public boolean tap1, tap2, tap3, tap4;

    public CustomViewT3_03(Context context) {
        super(context);
        inflator = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and then added to this view, so its root layout
        // params are not applied by a parent during inflation.
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g07_s02_l02_t3_3, null);
        addView(rootContainer);
        vv = (VideoView) findViewById(R.id.vvT3_3);
        // The step labels get dark rounded backgrounds with a radius of 10.
        findViewById(R.id.tvsteponeT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#4a5755", "#4a5755", 10.0f));
        findViewById(R.id.tvsteptwoT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#4a5755", "#4a5755", 10.0f));
        findViewById(R.id.tvstepthreeT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#4a5755", "#4a5755", 10.0f));
        findViewById(R.id.tvstepfourT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#4a5755", "#4a5755", 10.0f));
        // All four step circles start with the same light fill, so no step looks active before the
        // narration ends.
        findViewById(R.id.relsteponeT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#f5f5f5", "#f5f5f5", 180.0f));
        findViewById(R.id.relsteptwoT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#f5f5f5", "#f5f5f5", 180.0f));
        findViewById(R.id.relstepthreeT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#f5f5f5", "#f5f5f5", 180.0f));
        findViewById(R.id.relstepfourT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#f5f5f5", "#f5f5f5", 180.0f));
        text1 = (TextView) findViewById(R.id.tvfour1T3_03);
        text2 = (TextView) findViewById(R.id.tvfour1T3_03);
        text3 = (TextView) findViewById(R.id.tvfour1T3_03);
        text4 = (TextView) findViewById(R.id.tvfour1T3_03);
        viewAnim = new ViewAnimation();
        // Starts the entry animation for the bottom caption while the narration plays.
        viewAnim.alphaTrans(findViewById(R.id.bottomText), 0, 1f, MkWidgetUtil.getDpAsPerResolutionX(-300), 0f, 0f, 0f, 500, 1000);
        // Step one stays locked until this narration completes. The completion callback then hides
        // the caption, sets tap1 and attaches the first click handler.
        MediaHelper.playMusic("cbse_g07_s02_l02_sc_3_3", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                viewAnim.alphaTrans(findViewById(R.id.bottomText), 1f, 0f, 0f, 0f, 0f, 0f, 500, 0);
                // The caption is set to GONE right after the fade-out starts, so it stops taking
                // layout space at once rather than after the animation.
                findViewById(R.id.bottomText).setVisibility(View.GONE);
                tap1 = true;
                setTabStates();
            }
        });
        // Ties cleanup of this screen's views and the shared main player to the screen-destroy
        // event.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    /**
     * Colours are applied in three passes and later passes win: every circle is reset to grey,
     * unlocked circles turn white, then the clicked circle turns purple. For example, clicking
     * step two while tap1 and tap2 are true gives white, purple, grey, grey. The caller sets the
     * next flag only after this call returns.
     */
    private void SetColorofTabs(RelativeLayout rl) {
        findViewById(R.id.relsteponeT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546e7a", "#546e7a", 180.0f));
        findViewById(R.id.relsteptwoT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546e7a", "#546e7a", 180.0f));
        findViewById(R.id.relstepthreeT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546e7a", "#546e7a", 180.0f));
        findViewById(R.id.relstepfourT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546e7a", "#546e7a", 180.0f));
        if (tap1 == true) {
            findViewById(R.id.relsteponeT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 180.0f));
        }
        if (tap2 == true) {
            findViewById(R.id.relsteptwoT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 180.0f));
        }
        if (tap3 == true) {
            findViewById(R.id.relstepthreeT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 180.0f));
        }
        if (tap4 == true) {
            findViewById(R.id.relstepfourT3_03).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 180.0f));
        }

        rl.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8e24aa", "#8e24aa", 180.0f));
        // Objects.toString turns a missing content description into the string "null". The equals
        // checks below then match nothing instead of throwing.
        String desc = Objects.toString(rl.getContentDescription());
        if (desc.equals("1")) {
            text1.setTextColor(Color.parseColor("#ffffff"));
        }
        if (desc.equals("2")) {
            text2.setTextColor(Color.parseColor("#ffffff"));
        }
        if (desc.equals("3")) {
            text3.setTextColor(Color.parseColor("#ffffff"));
        }
        if (desc.equals("4")) {
            text4.setTextColor(Color.parseColor("#ffffff"));
        }

    }

    /**
     * Called after every unlock. It re-attaches handlers for every unlocked step. Because
     * setOnClickListener replaces any earlier listener, repeated calls do not stack handlers.
     */
    private void setTabStates() {
        if (tap1 == true) {
            steponeclick();
        }
        if (tap2 == true) {
            steptwoclick();
        }
        if (tap3 == true) {
            stepthreeclick();
        }
        if (tap4 == true) {
            stepfourclick();
        }
    }

    /**
     * Step four is the last step, so its handler unlocks nothing further.
     */
    private void stepfourclick() {
        findViewById(R.id.tvstepfourT3_03).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the label forwards to the circle, so both views run the single handler
                // attached to the circle.
                findViewById(R.id.relstepfourT3_03).performClick();
            }
        });
        findViewById(R.id.relstepfourT3_03).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SetColorofTabs((RelativeLayout) findViewById(R.id.relstepfourT3_03));
                // Each step shows the second frame and hides the first one before its video
                // starts.
                findViewById(R.id.relframe2aT3_3).setVisibility(View.VISIBLE);
                findViewById(R.id.relframe1T3_3).setVisibility(View.GONE);
                MediaHelper.playVideo(vv, "cbse_g07_s02_l02_t3_3d");
                // No flag changes in this handler, so this call only re-attaches the existing
                // handlers.
                setTabStates();
            }
        });
    }

    private void stepthreeclick() {
        findViewById(R.id.tvstepthreeT3_03).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relstepthreeT3_03).performClick();
            }
        });
        findViewById(R.id.relstepthreeT3_03).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                SetColorofTabs((RelativeLayout) findViewById(R.id.relstepthreeT3_03));
                findViewById(R.id.relframe2aT3_3).setVisibility(View.VISIBLE);
                findViewById(R.id.relframe1T3_3).setVisibility(View.GONE);
                MediaHelper.playVideo(vv, "cbse_g07_s02_l02_t3_3c");
                // Opening step three unlocks step four.
                tap4 = true;
                setTabStates();
            }
        });
    }

    private void steptwoclick() {
        findViewById(R.id.tvsteptwoT3_03).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relsteptwoT3_03).performClick();

            }
        });
        findViewById(R.id.relsteptwoT3_03).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SetColorofTabs((RelativeLayout) findViewById(R.id.relsteptwoT3_03));
                findViewById(R.id.relframe2aT3_3).setVisibility(View.VISIBLE);
                findViewById(R.id.relframe1T3_3).setVisibility(View.GONE);
                MediaHelper.playVideo(vv, "cbse_g07_s02_l02_t3_3b");
                // Opening step two unlocks step three.
                tap3 = true;
                setTabStates();
            }
        });
    }

    private void steponeclick() {
        findViewById(R.id.tvsteponeT3_03).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relsteponeT3_03).performClick();

            }
        });
        findViewById(R.id.relsteponeT3_03).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SetColorofTabs((RelativeLayout) findViewById(R.id.relsteponeT3_03));
                findViewById(R.id.relframe2aT3_3).setVisibility(View.VISIBLE);
                findViewById(R.id.relframe1T3_3).setVisibility(View.GONE);
                MediaHelper.playVideo(vv, "cbse_g07_s02_l02_t3_3a");
                // Opening step one unlocks step two. The setTabStates call that follows is what
                // gives step two its click handler.
                tap2 = true;
                setTabStates();
            }
        });
    }
}
