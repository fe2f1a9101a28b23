/*
 * Plays a timed evaporation walkthrough. On construction it inflates the layout, looks up its
 * views and schedules runnables in order of rising delay; each one turns a step label from dark to
 * light green, swaps the step image and fades label lines in or out, while two audio clips play.
 * After the steps, the Application and Principle buttons brighten and later become clickable. Each
 * button opens its panel with a scale animation over a shadow view, and the shared flag records
 * which panel is open so a switch can shrink the old one. Tapping the shadow closes the open panel
 * and resets flag to 0.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc03;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import app.helpers.ViewHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/*
 * Topic: Evaporation
 * Shows the steps of separating a salt solution by evaporation,
 * followed by the application and principle panels.
 */


public class CustomviewT2_3 extends MSView {

    /**
     * Used once in the constructor to inflate the root layout.
     */
    public  LayoutInflater inflator;
    /**
     * t1 to t4 are the four step labels; app_btn and princ_btn open the app_txt and princ_txt
     * panels, whose open state is tracked by flag.
     */
    public TextView t1, t2, t3, t4, bottom_txt, app_txt, salt_solution_txt, solid_residue_txt, app_btn, princ_btn;
    /**
     * Covers the screen while a panel is open; a tap on it closes the panel.
     */
    public View shadow_all;
    /**
     * img1 to img4 are step images, shown one at a time through display_it.
     */
    public ImageView salt_jar, img1, img2, img3, img4;
    // 0: no panel shown, 1: application panel shown, 2: principle panel shown
    public int flag = 0;
    public TextView princ_txt;
    public RelativeLayout rootContainer, salt_solution_line, solid_residue_line;


    public CustomviewT2_3(Context context) {
        super(context);

        inflator = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l02_t2_3_1, null);
        // The layout is added before the findViewById calls below, which search this view's
        // children.
        addView(rootContainer);

        // List text for the Application panel, rendered through Html.fromHtml further down.
        String str = new String("<ul>" +
                "<li>Drying wet clothes</li><br/>" +
                "<li>Obtaining common salt from the sea</li>" +
                "</ul>");


        t1 = (TextView) findViewById(R.id.evaporation_l_1);
        t2 = (TextView) findViewById(R.id.evaporation_l_2);
        t3 = (TextView) findViewById(R.id.evaporation_l_3);
        t4 = (TextView) findViewById(R.id.evaporation_l_4);

        // The dark background marks a step not yet reached; each timed runnable switches its label
        // to the lighter green.
        t1.setBackgroundColor(Color.parseColor("#135041"));
        t2.setBackgroundColor(Color.parseColor("#135041"));
        t3.setBackgroundColor(Color.parseColor("#135041"));
        t4.setBackgroundColor(Color.parseColor("#135041"));

        app_btn = (TextView) findViewById(R.id.application);
        princ_btn = (TextView) findViewById(R.id.principle);

        bottom_txt = (TextView) findViewById(R.id.bottom_txt);

        // Buttons start disabled and nearly transparent; the runnable at delay 19000 makes them
        // opaque and the one at 27000 enables them.
        app_btn.setEnabled(false);
        princ_btn.setEnabled(false);
        app_btn.setAlpha(0.1f);
        princ_btn.setAlpha(0.1f);
        app_txt = (TextView) findViewById(R.id.app_txt);
        princ_txt = (TextView) findViewById(R.id.princ_txt);

        // Tags that Html.fromHtml does not handle itself go to the given tag handler.
        app_txt.setText(Html.fromHtml(str, null, new TextViewHtmlTagHandler()));

        salt_solution_txt = (TextView) findViewById(R.id.salt_solution_txt);

        salt_solution_line = (RelativeLayout) findViewById(R.id.salt_solution_line);

        salt_jar = (ImageView) findViewById(R.id.salt_jar);
        // Fades the jar in right away; the first step makes it visible and fades it in again.
        runAnimationFade(salt_jar, 0, 1.0f, 600, 0);
        solid_residue_txt = (TextView) findViewById(R.id.solid_residue_txt);
        solid_residue_line = (RelativeLayout) findViewById(R.id.solid_residue_line);

        shadow_all = findViewById(R.id.shadow_all);



        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);


        // First narration clip; the second starts with the button reveal.
        MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc16a");

        // Slides bottom_txt up from MkWidgetUtil.getDpAsPerResolutionX(100) pixels below its place
        // to its place, over 500 ms after a 1000 ms start offset.
        alphaTrans(bottom_txt, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 1000);
        // Steps run in order of their delay values: 7000, 10000, 13000, 17000, then the buttons at
        // 19000 and 27000.
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                // The non-breaking spaces indent the continuation line past the step number.
                t1.setText("1. Pour a salt solution in an \n \u00a0 \u00a0 evaporating dish.");
                t1.setBackgroundColor(Color.parseColor("#3cb878"));
                salt_jar.setVisibility(View.VISIBLE);
                runAnimationFade(salt_jar, 0, 1.0f, 600, 0);
            }
        }, 7000);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                t2.setText("2. Heat the solution.");
                t2.setBackgroundColor(Color.parseColor("#3cb878"));
                // The jar fades out as the solution label and its line fade in; display_it then
                // leaves img2 as the only visible step image.
                runAnimationFade(salt_jar, 1.0f, 0, 600, 0);
                salt_solution_txt.setVisibility(View.VISIBLE);
                salt_solution_line.setVisibility(View.VISIBLE);
                runAnimationFade(salt_solution_txt, 0, 1.0f, 600, 0);
                runAnimationFade(salt_solution_line, 0, 1.0f, 600, 0);
                display_it(img2);

            }
        }, 10000);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                t3.setText("3. Water starts evaporating from \n \u00a0 \u00a0 the container, leaving the solid \n \u00a0 \u00a0 residue (solute) behind.");
                t3.setBackgroundColor(Color.parseColor("#3cb878"));
                display_it(img3);
            }
        }, 13000);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                t4.setText("4. Solid residue is then collected.");
                t4.setBackgroundColor(Color.parseColor("#3cb878"));
                display_it(img4);
                solid_residue_line.setVisibility(View.VISIBLE);
                solid_residue_txt.setVisibility(View.VISIBLE);
                runAnimationFade(solid_residue_line, 0, 1.0f, 600, 0);
                runAnimationFade(solid_residue_txt, 0, 1.0f, 600, 0);
                // The solution label and line fade out as the residue label and line take their
                // place; the alpha animators leave them at 0 but still VISIBLE.
                runAnimationFade(salt_solution_txt, 1.0f, 0, 600, 0);
                runAnimationFade(salt_solution_line, 1.0f, 0, 600, 0);
            }
        }, 17000);


        postThreadDelayed(new Runnable() {

            @Override
            @SuppressLint("NewApi")
            public void run() {
                MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc16b");
                app_btn.setAlpha(1.0f);
                princ_btn.setAlpha(1.0f);
                app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0f));
                princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0f));
            }
        }, 19000);




        postThreadDelayed(new Runnable() {

            @Override
            @SuppressLint("NewApi")
            public void run() {
                app_btn.setEnabled(true);
                princ_btn.setEnabled(true);
            }
        }, 27000);


        app_btn.setOnClickListener(new OnClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // Opens the Application panel; disabling app_btn and enabling princ_btn means only
                // the other panel can be asked for next. Example: with flag 2, princ_txt shrinks
                // to 0 about pivot x 300 while app_txt grows from 0 to 1 about pivot 0, then flag
                // becomes 1; with flag 0 only the grow runs.
                shadow_all.setVisibility(View.VISIBLE);
                app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#4f186b", 0f));
                princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0f));
                princ_btn.setEnabled(true);
                app_btn.setEnabled(false);
                app_txt.setVisibility(View.VISIBLE);
                if (2 == flag) {
                    alfaScaleAnimation(princ_txt, 0, 600, 1, 0, 1, 0, 300, 0);
                }
                // The check on flag keeps app_txt from replaying its grow when it is already open.
                if (flag == 0 || 2 == flag) {
                    alfaScaleAnimation(app_txt, 0, 600, 0, 1, 0, 1, 0, 0);
                }
                flag = 1;
            }
        });


        princ_btn.setOnClickListener(new OnClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // Mirrors the Application handler: with flag 1, app_txt shrinks about pivot 0 and
                // princ_txt grows about pivot x 300, then flag becomes 2.
                shadow_all.setVisibility(View.VISIBLE);
                app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0f));
                princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#4f186b", 0f));
                princ_btn.setEnabled(false);
                app_btn.setEnabled(true);
                princ_txt.setVisibility(View.VISIBLE);

                if (1 == flag) {
                    alfaScaleAnimation(app_txt, 0, 600, 1, 0, 1, 0, 0, 0);
                }
                if (flag == 0 || 1 == flag) {
                    alfaScaleAnimation(princ_txt, 0, 600, 0, 1, 0, 1, 300, 0);
                }
                flag = 2;
            }
        });

        shadow_all.setOnClickListener(new OnClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {

                // Closes whichever panel flag names by scaling it to 0, restores both button
                // colours and enables both buttons, then clears flag; with flag 0 no animation
                // runs.
                shadow_all.setVisibility(View.INVISIBLE);
                app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0f));
                princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0f));

                princ_btn.setEnabled(true);
                app_btn.setEnabled(true);

                if (2 == flag)
                    alfaScaleAnimation(princ_txt, 0, 600, 1, 0, 1, 0, 300, 0);
                if (1 == flag)
                    alfaScaleAnimation(app_txt, 0, 600, 1, 0, 1, 0, 0, 0);
                flag = 0;


            }
        });

        // Registered so that when the screen is destroyed, this view's disposeAll runs and the
        // main player is released.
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
     * Scales a view between the given factors; pivotalpha and pivotdelta are passed as the
     * ScaleAnimation pivot x and y in pixels, and offsetmilis goes to ViewHelper for a delayed
     * set. The view is made VISIBLE first so a grow can be seen, and fill-after then holds the end
     * scale, so a shrink to 0 hides the view while its visibility stays VISIBLE.
     */
    private void alfaScaleAnimation(View textView, int offsetmilis, int duration,
                                    float fromX, float toX, float fromY, float toY, float pivotalpha,
                                    float pivotdelta) {

        textView.setVisibility(View.VISIBLE);
        final Animation alphaAnimation = new ScaleAnimation(fromX, toX,
                fromY, toY, pivotalpha, pivotdelta);
        alphaAnimation.setDuration(duration);
        AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(alphaAnimation,
                offsetmilis, true, false);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setFillAfter(true);
        textView.startAnimation(animationSet);
    }

    /**
     * Moves a view by translation deltas in pixels over duration ms after offset ms; fill-after
     * holds the end position for drawing, while the layout position is unchanged.
     */
    public void alphaTrans(View tv, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, int duration, int offset) {
        TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        anim.setDuration(duration);
        anim.setStartOffset(offset);
        anim.setFillAfter(true);
        tv.setVisibility(View.VISIBLE);
        tv.startAnimation(anim);

    }

    /**
     * Hides all four step images and then shows v, so one step image is visible at a time.
     */
    public void display_it(View v) {
        hide_all();
        v.setVisibility(View.VISIBLE);
    }

    public void hide_all() {
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);
        img4.setVisibility(View.INVISIBLE);
    }

    /**
     * Animates the real alpha property, so the end value stays on the view without fill-after;
     * delay is a start delay in ms.
     */
    public void runAnimationFade(View v, float from, float to, int duration, int delay) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator o = ObjectAnimator.ofFloat(v, "alpha", from, to);
        set.play(o);
        set.setDuration(duration);
        set.setStartDelay(delay);
        set.start();
    }


    /**
     * Plays name through MediaHelper.playMusic; the completion callback is empty, so nothing
     * follows the end of the clip.
     */
    public void playAudio(final String name) {
        MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {

            }
        });
    }
}
