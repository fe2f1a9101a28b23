/*
 * Drives a screen that shows one of two scrolling lists, virus or bacteria. All four touch targets
 * (two mid-bar buttons and two tabs) start disabled and are enabled when the intro audio started
 * by the constructor completes. A mid-bar tap shrinks the mid bar, disables it, and brings in the
 * body with its side tabs after 700 ms. It also highlights the chosen pair, shows that list and
 * slides it in. Tab taps repeat the highlight, show and slide without the mid-bar step.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc08;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import app.helpers.ViewHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomviewScience3_2 extends MSView implements View.OnTouchListener {
    public RelativeLayout rootContainer;
    public LayoutInflater inflator;
    /**
     * The mid_bar buttons are the first choice; the tabs belong to body_con, which is shown after
     * that choice.
     */
    public RelativeLayout mid_bar_virus_btn;
    public RelativeLayout mid_bar_bacteria_btn;
    public RelativeLayout virus_tab;
    public RelativeLayout bacteria_tab;
    public RelativeLayout body_con;
    public RelativeLayout body_mid_bar;
    public LinearLayout btn_bar_r;
    public LinearLayout tab_shadow_con;
    public ScrollView scrollable_con_virus;
    public ScrollView scrollable_con_bacteria;

    public RelativeLayout virus_l_1;
    public RelativeLayout virus_l_2;
    public RelativeLayout virus_l_3;
    public RelativeLayout virus_arrow_1;
    public RelativeLayout virus_arrow_2;
    public RelativeLayout virus_arrow_3;
    public RelativeLayout bacteria_l_1;
    public RelativeLayout bacteria_l_2;
    public RelativeLayout bacteria_l_3;
    public RelativeLayout bacteria_arrow_1;
    public RelativeLayout bacteria_arrow_2;
    public RelativeLayout bacteria_arrow_3;

    public LinearLayout inner_scroll_virus;
    public LinearLayout inner_scroll_bacteria;

    /**
     * Every view lookup finishes before playAudio, because its completion callback enables views
     * through these fields.
     */
    public CustomviewScience3_2(final Context c) {
        super(c);
        inflator = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l13_activity_t1_03_01_02, null);
        addView(rootContainer);

        mid_bar_virus_btn = (RelativeLayout) rootContainer.findViewById(R.id.mid_bar_virus_btn);
        mid_bar_bacteria_btn = (RelativeLayout) rootContainer.findViewById(R.id.mid_bar_bacteria_btn);
        mid_bar_virus_btn.setOnTouchListener(this);
        mid_bar_bacteria_btn.setOnTouchListener(this);
        virus_tab = (RelativeLayout) rootContainer.findViewById(R.id.virus_tab);
        bacteria_tab = (RelativeLayout) rootContainer.findViewById(R.id.bacteria_tab);
        virus_tab.setOnTouchListener(this);
        bacteria_tab.setOnTouchListener(this);
        // tabs stay disabled until the intro audio has finished
        virus_tab.setEnabled(false);
        bacteria_tab.setEnabled(false);
        mid_bar_virus_btn.setEnabled(false);
        mid_bar_bacteria_btn.setEnabled(false);
        body_con = (RelativeLayout) rootContainer.findViewById(R.id.body_con);
        body_mid_bar = (RelativeLayout) rootContainer.findViewById(R.id.body_mid_bar);
        btn_bar_r = (LinearLayout) rootContainer.findViewById(R.id.btn_bar_r);
        tab_shadow_con = (LinearLayout) rootContainer.findViewById(R.id.tab_shadow_con);

        // Both mid-bar buttons start in the resting color that inactive_all also uses.
        mid_bar_virus_btn.setBackgroundColor(Color.parseColor("#42a5f5"));
        mid_bar_bacteria_btn.setBackgroundColor(Color.parseColor("#42a5f5"));
        scrollable_con_virus = (ScrollView) rootContainer.findViewById(R.id.scrollable_con_virus);
        scrollable_con_bacteria = (ScrollView) rootContainer.findViewById(R.id.scrollable_con_bacteria);
        virus_l_1 = (RelativeLayout) rootContainer.findViewById(R.id.virus_l_1);
        virus_l_2 = (RelativeLayout) rootContainer.findViewById(R.id.virus_l_2);
        virus_l_3 = (RelativeLayout) rootContainer.findViewById(R.id.virus_l_3);

        virus_arrow_1 = (RelativeLayout) rootContainer.findViewById(R.id.virus_arrow_1);
        virus_arrow_2 = (RelativeLayout) rootContainer.findViewById(R.id.virus_arrow_2);
        virus_arrow_3 = (RelativeLayout) rootContainer.findViewById(R.id.virus_arrow_3);
        bacteria_l_1 = (RelativeLayout) rootContainer.findViewById(R.id.bacteria_l_1);
        bacteria_l_2 = (RelativeLayout) rootContainer.findViewById(R.id.bacteria_l_2);
        bacteria_l_3 = (RelativeLayout) rootContainer.findViewById(R.id.bacteria_l_3);


        bacteria_arrow_1 = (RelativeLayout) rootContainer.findViewById(R.id.bacteria_arrow_1);
        bacteria_arrow_2 = (RelativeLayout) rootContainer.findViewById(R.id.bacteria_arrow_2);
        bacteria_arrow_3 = (RelativeLayout) rootContainer.findViewById(R.id.bacteria_arrow_3);
        inner_scroll_virus = (LinearLayout) rootContainer.findViewById(R.id.inner_scroll_virus);
        inner_scroll_bacteria = (LinearLayout) rootContainer.findViewById(R.id.inner_scroll_bacteria);

        // Stage 1 is the only stage whose completion enables the four touch targets.
        playAudio(1, "cbse_g09_s02_l13_t1_03_01_02");
        // When MediaHelper reports the screen destroyed, the listener disposes this view and
        // releases the main player.
        MediaHelper.setScreenListener(
                new MediaHelper.ScreenDestroyListener() {

                    @Override
                    public void onScreenDestroy() {
                        disposeAll();
                        MediaHelper.releaseMainPlayer();
                    }
                });
        MediaHelper.triggerRedraw();

        MediaHelper.setScreenListener(
                new MediaHelper.ScreenDestroyListener() {

                    @Override
                    public void onScreenDestroy() {
                        disposeAll();
                        MediaHelper.releaseMainPlayer();
                    }
                });
    }

    /**
     * Shows v, then runs a scale animation after delay ms. alphaFrom and alphaTo go to
     * ScaleAnimation as the X scale range, and fromX1 and fromY1 as the Y range, with fx and fy as
     * the pivot in pixels; alpha is not changed. fillAfter keeps the final scale, so a view shrunk
     * to 0 stays unseen even though it is VISIBLE.
     */
    private void alfaScaleAnimation(View v, int delay, int duration, float alphaFrom, float alphaTo,
                                    float fromX1, float fromY1, float fx, float fy) {

        v.setVisibility(VISIBLE);
        ScaleAnimation anim = new ScaleAnimation(alphaFrom, alphaTo, fromX1, fromY1, fx, fy);
        anim.setDuration(duration);
        AnimationSet as = ViewHelper.createDelayedAnimationSet(anim, delay, true, false);
        as.addAnimation(anim);
        as.setFillAfter(true);
        v.startAnimation(as);
    }

    /**
     * Resets all four controls to the resting color, then paints the given mid-bar button and tab
     * in the active color, so only one pair is highlighted at a time.
     */
    public void active_it(View actv, View it) {
        inactive_all();
        actv.setBackgroundColor(Color.parseColor("#ff4081"));
        it.setBackgroundColor(Color.parseColor("#ff4081"));
    }

    /**
     * Afterwards exactly one list container is visible: both are hidden and their animations
     * cleared, then actv is shown.
     */
    public void active_matter(View actv) {
        scrollable_con_virus.clearAnimation();
        scrollable_con_virus.setVisibility(INVISIBLE);
        scrollable_con_bacteria.setVisibility(INVISIBLE);
        scrollable_con_bacteria.clearAnimation();
        actv.setVisibility(VISIBLE);
    }

    /**
     * Shrinks both mid-bar buttons from full size to zero over 600 ms about (75, 75). Disabling
     * them stops Android from calling their touch listener. show_side_bar then swaps in the body
     * 700 ms later, after the shrink has ended.
     */
    public void animate_mid_bar() {
        alfaScaleAnimation(mid_bar_virus_btn, 0, 600, 1, 0, 1, 0, 75, 75);
        alfaScaleAnimation(mid_bar_bacteria_btn, 0, 600, 1, 0, 1, 0, 75, 75);
        mid_bar_virus_btn.setEnabled(false);
        mid_bar_bacteria_btn.setEnabled(false);
        show_side_bar();
    }

    /**
     * Slides target vertically in two 700 ms legs: first from Ydiff to n_Ydiff, then, started from
     * the first leg's end callback, from n_Ydiff back to 0. With the callers' 540 and -540 (scaled
     * by MkWidgetUtil.getDpAsPerResolutionX), the list starts 540 below its place, rises to 540
     * above it, then returns, 1400 ms in all.
     */
    public void animate_scroll_list(final View target, int Ydiff, int n_Ydiff) {
        TranslateAnimation anim = new TranslateAnimation(0, 0, Ydiff, n_Ydiff);
        final TranslateAnimation anim_way_wise = new TranslateAnimation(0, 0, n_Ydiff, 0);
        anim.setDuration(700);
        anim_way_wise.setDuration(700);
        target.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.startAnimation(anim_way_wise);
            }
        });

    }

    /**
     * Enables both tabs, then disables dis. Android does not call an OnTouchListener on a disabled
     * view, so the open tab ignores taps while the other tab can still switch lists.
     */
    public void disable_it(View dis) {
        virus_tab.setEnabled(true);
        bacteria_tab.setEnabled(true);
        dis.setEnabled(false);
    }

    /**
     * Sets both tabs and both mid-bar buttons to the resting color.
     */
    public void inactive_all() {

        virus_tab.setBackgroundColor(Color.parseColor("#42a5f5"));
        bacteria_tab.setBackgroundColor(Color.parseColor("#42a5f5"));
        mid_bar_virus_btn.setBackgroundColor(Color.parseColor("#42a5f5"));
        mid_bar_bacteria_btn.setBackgroundColor(Color.parseColor("#42a5f5"));
    }

    /**
     * Dispatches by view id. A mid-bar button also runs animate_mid_bar and waits 700 ms, the same
     * delay show_side_bar uses, before sliding the list. Returning true consumes the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.mid_bar_virus_btn:
                animate_mid_bar();
                active_it(mid_bar_virus_btn, virus_tab);
                active_matter(scrollable_con_virus);
                disable_it(virus_tab);
                this.postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animate_scroll_list(inner_scroll_virus, MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(-540));

                    }
                }, 700);
                break;
            case R.id.mid_bar_bacteria_btn:
                animate_mid_bar();
                active_it(mid_bar_bacteria_btn, bacteria_tab);
                active_matter(scrollable_con_bacteria);
                disable_it(bacteria_tab);
                this.postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animate_scroll_list(inner_scroll_bacteria, MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(-540));

                    }
                }, 700);
                break;
            // The tab branches repeat the mid-bar steps without animate_mid_bar and slide the list
            // at once.
            case R.id.virus_tab: {
                active_it(mid_bar_virus_btn, virus_tab);
                active_matter(scrollable_con_virus);
                disable_it(virus_tab);
                animate_scroll_list(inner_scroll_virus, MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(-540));

                break;
            }
            case R.id.bacteria_tab: {
                active_it(mid_bar_bacteria_btn, bacteria_tab);
                active_matter(scrollable_con_bacteria);
                disable_it(bacteria_tab);
                animate_scroll_list(inner_scroll_bacteria, MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(-540));
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Plays audio through MediaHelper. On completion the given player is released, and for stage 1
     * only, all four touch targets are enabled; any other stage just releases the player.
     */
    public void playAudio(final int stage, String audio) {
        MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                if (stage == 1) {
                    virus_tab.setEnabled(true);
                    bacteria_tab.setEnabled(true);
                    mid_bar_virus_btn.setEnabled(true);
                    mid_bar_bacteria_btn.setEnabled(true);
                }
            }
        });
    }

    /**
     * Animates the float property named by type on view from init to fin over DurationMilis,
     * starting after delayMilis through EditTextUtil.startWithDelay. init and fin are first passed
     * through MkWidgetUtil.getDpAsPerResolutionX, so callers give unscaled values.
     */
    public void runAnimationTrans(View view, String type, int DurationMilis, int
            delayMilis, int init, int fin) {
        ObjectAnimator translate;
        fin = MkWidgetUtil.getDpAsPerResolutionX(fin);
        init = MkWidgetUtil.getDpAsPerResolutionX(init);

        AnimatorSet as = new AnimatorSet();
        translate = ObjectAnimator.ofFloat(view, type, init, fin);

        as.play(translate);
        as.setDuration(DurationMilis);
        EditTextUtil.startWithDelay(as, delayMilis);
    }

    /**
     * After 700 ms, 100 ms past the 600 ms mid-bar shrink, shows body_con and sets body_mid_bar to
     * GONE so it no longer takes layout space.
     */
    public void show_side_bar() {
        body_con.postDelayed(new Runnable() {
            @Override
            public void run() {
                body_con.setVisibility(VISIBLE);
                body_mid_bar.setVisibility(GONE);

            }
        }, 700);

    }


}
