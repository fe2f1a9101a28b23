/*
 * Builds a screen of six panels, each with a connector line, a left tab and a right tab, and lets
 * the user slide one panel open at a time. The constructor inflates the layout and looks up every
 * view. It then moves panels and right tabs to their closed offsets, hides panels and lines,
 * disables the left tabs and starts narration. Panels and lines then fade in one after another,
 * and the tabs are re-enabled when that narration finishes. Touching a left tab closes whichever
 * panel the shared fields opened and opened_tab_r point to, then slides out the touched one and
 * records it there.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t03.sc01;

import app.helpers.EditTextUtil;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnTouchListener {
    public LayoutInflater inflator;
    public RelativeLayout rootContainer;

    public ImageView brainline;
    public ImageView heartline;
    public ImageView lungline;
    public ImageView liverline;
    public ImageView kidneyline;
    public ImageView intestineline;

    public RelativeLayout brain;
    public RelativeLayout lung;
    public RelativeLayout heart;
    public RelativeLayout liver;
    public RelativeLayout kidney;
    public RelativeLayout intestine;

    public TextView brain_tab_l;
    public TextView lung_tab_l;
    public TextView heart_tab_l;
    public TextView liver_tab_l;
    public TextView kidney_tab_l;
    public TextView intestine_tab_l;

    public RelativeLayout brain_tab_r;
    public TextView brain_tab_r_txt;
    public RelativeLayout lung_tab_r;
    public TextView lung_tab_r_txt;
    public RelativeLayout heart_tab_r;
    public TextView heart_tab_r_txt;
    public RelativeLayout liver_tab_r;
    public TextView liver_tab_r_txt;
    public RelativeLayout kidney_tab_r;
    public TextView kidney_tab_r_txt;
    public RelativeLayout intestine_tab_r;
    public TextView intestine_tab_r_txt;

    public TextView Header;

    /**
     * Panel and right tab currently slid open; both stay null until the first tab touch. onTouch
     * reads them to close the previous pair before it overwrites them with the new one.
     */
    public View opened;
    public View opened_tab_r;

    public CustomView(Context context) {
        super(context);
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated detached and then added as this view's child; every later lookup
        // goes through rootContainer.
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l13_activity_screen2, null);
        addView(rootContainer);

        brainline = (ImageView) rootContainer.findViewById(R.id.brainline);
        heartline = (ImageView) rootContainer.findViewById(R.id.heartline);
        lungline = (ImageView) rootContainer.findViewById(R.id.lungline);
        liverline = (ImageView) rootContainer.findViewById(R.id.liverline);
        kidneyline = (ImageView) rootContainer.findViewById(R.id.kidneyline);
        intestineline = (ImageView) rootContainer.findViewById(R.id.intestineline);

        brain = (RelativeLayout) rootContainer.findViewById(R.id.brain);
        lung = (RelativeLayout) rootContainer.findViewById(R.id.lung);
        heart = (RelativeLayout) rootContainer.findViewById(R.id.heart);
        liver = (RelativeLayout) rootContainer.findViewById(R.id.liver);
        kidney = (RelativeLayout) rootContainer.findViewById(R.id.kidney);
        intestine = (RelativeLayout) rootContainer.findViewById(R.id.intestine);

        brain_tab_l = (TextView) rootContainer.findViewById(R.id.brain_tab_l);
        lung_tab_l = (TextView) rootContainer.findViewById(R.id.lung_tab_l);
        heart_tab_l = (TextView) rootContainer.findViewById(R.id.heart_tab_l);
        liver_tab_l = (TextView) rootContainer.findViewById(R.id.liver_tab_l);
        kidney_tab_l = (TextView) rootContainer.findViewById(R.id.kidney_tab_l);
        intestine_tab_l = (TextView) rootContainer.findViewById(R.id.intestine_tab_l);

        brain_tab_r = (RelativeLayout) rootContainer.findViewById(R.id.brain_tab_r);
        brain_tab_r_txt = (TextView) rootContainer.findViewById(R.id.brain_tab_r_txt);
        lung_tab_r = (RelativeLayout) rootContainer.findViewById(R.id.lung_tab_r);
        lung_tab_r_txt = (TextView) rootContainer.findViewById(R.id.lung_tab_r_txt);
        heart_tab_r = (RelativeLayout) rootContainer.findViewById(R.id.heart_tab_r);
        heart_tab_r_txt = (TextView) rootContainer.findViewById(R.id.heart_tab_r_txt);
        liver_tab_r = (RelativeLayout) rootContainer.findViewById(R.id.liver_tab_r);
        liver_tab_r_txt = (TextView) rootContainer.findViewById(R.id.liver_tab_r_txt);
        kidney_tab_r = (RelativeLayout) rootContainer.findViewById(R.id.kidney_tab_r);
        kidney_tab_r_txt = (TextView) rootContainer.findViewById(R.id.kidney_tab_r_txt);
        intestine_tab_r = (RelativeLayout) rootContainer.findViewById(R.id.intestine_tab_r);
        intestine_tab_r_txt = (TextView) rootContainer.findViewById(R.id.intestine_tab_r_txt);

        // Only the six left tabs get the listener, so onTouch only ever sees those ids; panels and
        // right tabs move solely through the animations it starts.
        brain_tab_l.setOnTouchListener(this);
        lung_tab_l.setOnTouchListener(this);
        liver_tab_l.setOnTouchListener(this);
        heart_tab_l.setOnTouchListener(this);
        kidney_tab_l.setOnTouchListener(this);
        intestine_tab_l.setOnTouchListener(this);

        // findViewById on this view searches the rootContainer just added, so Header and shadow
        // must be looked up after addView.
        HeaderAnimationClass hac = new HeaderAnimationClass();
        hac.transObject(findViewById(R.id.Header));
        hac.transObject(findViewById(R.id.shadow));
        // Order matters: panels are first moved to their closed offsets and made invisible, then
        // tabs are disabled so nothing can open before the narration with id 1 completes and calls
        // enable_touch.
        set_in_mid();
        hide_by_alfa();
        disable_touch();
        playAudio(1, "cbse_g09_s02_l13_t3_01");
        // When the screen is destroyed, this listener disposes this view and releases the shared
        // main player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
        start_animation();
    }

    /**
     * On Android a disabled view does not pass events to its OnTouchListener, so this blocks
     * onTouch for all six left tabs.
     */
    public void disable_touch()
    {
        brain_tab_l.setEnabled(false);
        lung_tab_l.setEnabled(false);
        heart_tab_l.setEnabled(false);
        liver_tab_l.setEnabled(false);
        kidney_tab_l.setEnabled(false);
        intestine_tab_l.setEnabled(false);
    }

    /**
     * Re-enables all six tabs at once, including any whose panel is open; onTouch relies on
     * disabling the touched tab again right after calling this.
     */
    public void enable_touch()
    {
        brain_tab_l.setEnabled(true);
        lung_tab_l.setEnabled(true);
        heart_tab_l.setEnabled(true);
        liver_tab_l.setEnabled(true);
        kidney_tab_l.setEnabled(true);
        intestine_tab_l.setEnabled(true);
    }


    /**
     * Hides panels and lines without removing them from layout, so start_animation can fade them
     * in from alpha 0.
     */
    public void hide_by_alfa()
    {
        brainline.setAlpha(0.0f);
        brain.setAlpha(0.0f);
        lungline.setAlpha(0.0f);
        lung.setAlpha(0.0f);
        heartline.setAlpha(0.0f);
        heart.setAlpha(0.0f);
        kidneyline.setAlpha(0.0f);
        kidney.setAlpha(0.0f);
        liverline.setAlpha(0.0f);
        liver.setAlpha(0.0f);
        intestineline.setAlpha(0.0f);
        intestine.setAlpha(0.0f);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Close the currently opened organ panel before opening the touched one
        if(opened != null && opened_tab_r != null)
        {
            // Reverses the opening animation: the panel goes from 0 back to 109 dp, and the right
            // tab goes from 130 to -109 dp while fading to alpha 0, all over 500 ms. enable_touch
            // runs before the switch, so the touched tab's setEnabled(false) below wins.
            runAnimationTrans(opened, "x", 500, 0, 0, 109);
            runAnimationTrans(opened_tab_r, "x", 500, 0, 130, -109);
            runAnimationFade(opened_tab_r,1,0,500, 0, false);
            enable_touch();
        }

        // No MotionEvent action is checked, so the first event of a gesture does the work. The
        // touched tab is then disabled, and later events of that gesture skip this listener.
        // Example for the brain tab: the panel slides from 109 to 0 dp and its right tab from -109
        // to 130 dp, fading to alpha 1 over 500 ms.
        switch(view.getId())
        {
            case R.id.brain_tab_l:
                runAnimationTrans(brain,"x",500,0,109,0);
                runAnimationTrans(brain_tab_r,"x",500,0,-109,130);
                runAnimationFade(brain_tab_r,0,1,500, 0, false);
                brain_tab_l.setEnabled(false);
                opened=brain;
                opened_tab_r=brain_tab_r;
                break;
            case R.id.lung_tab_l:
                runAnimationTrans(lung,"x",500,0,109,0);
                runAnimationTrans(lung_tab_r,"x",500,0,-109,130);
                runAnimationFade(lung_tab_r,0,1,500, 0, false);
                lung_tab_l.setEnabled(false);
                opened=lung;
                opened_tab_r=lung_tab_r;
                break;
            case R.id.heart_tab_l:
                runAnimationTrans(heart,"x",500,0,109,0);
                runAnimationTrans(heart_tab_r,"x",500,0,-109,130);
                runAnimationFade(heart_tab_r,0,1,500, 0, false);
                heart_tab_l.setEnabled(false);
                opened=heart;
                opened_tab_r=heart_tab_r;
                break;
            case R.id.liver_tab_l:
                runAnimationTrans(liver,"x",500,0,109,0);
                runAnimationTrans(liver_tab_r,"x",500,0,-109,130);
                runAnimationFade(liver_tab_r,0,1,500, 0, false);
                liver_tab_l.setEnabled(false);
                opened=liver;
                opened_tab_r=liver_tab_r;
                break;
            case R.id.kidney_tab_l:
                runAnimationTrans(kidney,"x",500,0,109,0);
                runAnimationTrans(kidney_tab_r,"x",500,0,-109,130);
                runAnimationFade(kidney_tab_r,0,1,500, 0, false);
                kidney_tab_l.setEnabled(false);
                opened=kidney;
                opened_tab_r=kidney_tab_r;
                break;
            case R.id.intestine_tab_l:
                runAnimationTrans(intestine,"x",500,0,109,0);
                runAnimationTrans(intestine_tab_r,"x",500,0,-109,130);
                runAnimationFade(intestine_tab_r,0,1,500, 0, false);
                intestine_tab_l.setEnabled(false);
                opened=intestine;
                opened_tab_r=intestine_tab_r;
                break;
        }
        // Consuming every event keeps the gesture with the touched tab.
        return true;
    }

    /**
     * Plays the named clip through MediaHelper; only audioId 1 re-enables the tabs when playback
     * completes.
     */
    public void playAudio(final int audioId, String audio_name)
    {
        MediaHelper.playMusic(audio_name, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The completed player is released inside its own completion callback.
                mp.release();
                if(audioId == 1)
                    enable_touch();


            }
        });
    }



    /**
     * Animates alpha from start to end over duration ms after delay ms. When ignore is true, a
     * listener with four empty callbacks is attached after the set has started.
     */
    public void runAnimationFade(View obj, float start, float end, int duration, int delay, boolean ignore) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(obj, "alpha", start, end);
        animatorSet.play(transAnimator);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.start();

        if(ignore) {
            transAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator)
                {
                }

                @Override
                public void onAnimationEnd(Animator animator)
                {
                }

                @Override
                public void onAnimationCancel(Animator animator)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animator)
                {
                }
            });
        }
    }

    /**
     * Both dp values are scaled with MkWidgetUtil.getDpAsPerResolutionX before animating the named
     * float property from start to end over time ms. Offset is handed to
     * EditTextUtil.startWithDelay together with the set, so the caller passes a delay rather than
     * starting the set itself.
     */
    public void runAnimationTrans(View obj,String direction,int time,int Offset,int start_dp,int final_dp) {
        int end = MkWidgetUtil.getDpAsPerResolutionX(final_dp);
        int start = MkWidgetUtil.getDpAsPerResolutionX(start_dp);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(obj, direction, start, end));
        animatorSet.setDuration(time);
        EditTextUtil.startWithDelay(animatorSet, Offset);
    }



    /**
     * Zero-duration moves put every panel at scaled x 109 and every right tab at scaled x -109,
     * the same closed positions onTouch animates back to. start_dp is 0 here, but each animation
     * still jumps directly to its end value.
     */
    public void set_in_mid()
    {
        runAnimationTrans(brain,"x",0,0,0,109);
        runAnimationTrans(brain_tab_r,"x",0,0,0,-109);
        runAnimationTrans(lung,"x",0,0,0,109);
        runAnimationTrans(lung_tab_r,"x",0,0,0,-109);
        runAnimationTrans(heart,"x",0,0,0,109);
        runAnimationTrans(heart_tab_r,"x",0,0,0,-109);
        runAnimationTrans(liver,"x",0,0,0,109);
        runAnimationTrans(liver_tab_r,"x",0,0,0,-109);
        runAnimationTrans(kidney,"x",0,0,0,109);
        runAnimationTrans(kidney_tab_r,"x",0,0,0,-109);
        runAnimationTrans(intestine,"x",0,0,0,109);
        runAnimationTrans(intestine_tab_r,"x",0,0,0,-109);
    }

    /**
     * Fades are staggered 1000 ms apart per pair, and each line starts 200 ms after its panel. For
     * example, the last line starts at 5300 ms and is fully visible at 6300 ms.
     */
    public void start_animation()
    {
        runAnimationFade(brain,0,1,1000, 100, false);
        runAnimationFade(brainline,0,1,1000,300, false);
        runAnimationFade(lung,0,1,1000, 1100, false);
        runAnimationFade(lungline,0,1,1000, 1300, false);
        runAnimationFade(heart,0,1,1000, 2100, false);
        runAnimationFade(heartline,0,1,1000, 2300, false);
        runAnimationFade(liver,0,1,1000, 3100, false);
        runAnimationFade(liverline,0,1,1000, 3300, false);
        runAnimationFade(kidney,0,1,1000, 4100, false);
        runAnimationFade(kidneyline,0,1,1000, 4300, false);
        runAnimationFade(intestine,0,1,1000, 5100, true);
        runAnimationFade(intestineline,0,1,1000, 5300, true);
    }

}
