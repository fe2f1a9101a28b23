/*
 * Plays a timed, six-step animated walkthrough of crystallising copper sulphate, then unlocks two
 * buttons that open an application panel or a principle panel over a shadow layer. The constructor
 * inflates the layout and looks up every view. It then queues each step with postThreadDelayed at
 * delays rising from 7000 to 41000; each step fades out the apparatus of the one before and fades
 * in its own pictures, labels and numbered text. Clicks on the two buttons and on the shadow share
 * the flag field to know which panel is open and which scale animations to run. On screen destroy
 * it disposes everything and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc18;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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

public class CustomviewT2_3_8 extends MSView {
    public RelativeLayout rootContainer;
    public LayoutInflater inflator;

    // 0: no panel open, 1: application text shown, 2: principle text shown
    public int flag = 0;

    /**
     * Apparatus pictures; each one fades in at one step and out at a later one, except
     * img_crystal, which fades out at the first step and back in at the last.
     */
    public ImageView img_crystal;
    public ImageView stand;
    public ImageView bowl_1;
    public ImageView bowl_2;
    public ImageView bowl_3;
    public ImageView bowl_paper;
    public ImageView water_jar;
    public ImageView stand_2;

    /**
     * Pointer line and label pairs; in every step a line is shown and hidden together with its
     * text.
     */
    public RelativeLayout crystals_line;
    public TextView crystals_txt;
    public RelativeLayout china_dish_line;
    public TextView china_dish_txt;
    public RelativeLayout impure_line;
    public TextView impure_txt;
    public RelativeLayout water_line;
    public TextView water_txt;
    public RelativeLayout heat_line;
    public TextView heat_txt;
    public RelativeLayout filter_paper_line;
    public TextView filter_paper_txt;

    /**
     * Numbered step rows; each starts with the dark background set in the constructor and gets its
     * text and the lighter background only when its step runs.
     */
    public TextView t1, t2, t3, t4, t5, t6;

    /**
     * shadow_all is made visible whenever a panel opens, and clicking it closes the open panel.
     */
    public View shadow_all;
    public TextView app_btn;
    public TextView princ_btn;
    public TextView princ_txt;
    /**
     * Panel texts for the two buttons; they appear through alfaScaleAnimation and are hidden only
     * by scaling them back to 0.
     */
    public TextView app_txt;

    public CustomviewT2_3_8(Context context) {
        super(context);
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added to this view, so the findViewById calls below
        // reach the inflated tree through this view.
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l02_t2_3_8, null);
        addView(rootContainer);

        t1 = (TextView) findViewById(R.id.l_1);
        t2 = (TextView) findViewById(R.id.l_2);
        t3 = (TextView) findViewById(R.id.l_3);
        t4 = (TextView) findViewById(R.id.l_4);
        t5 = (TextView) findViewById(R.id.l_5);
        t6 = (TextView) findViewById(R.id.l_6);

        // One shared colour marks all six rows as not yet reached; each step later switches its
        // own row to "#3cb878".
        t1.setBackgroundColor(Color.parseColor("#135041"));
        t2.setBackgroundColor(Color.parseColor("#135041"));
        t3.setBackgroundColor(Color.parseColor("#135041"));
        t4.setBackgroundColor(Color.parseColor("#135041"));
        t5.setBackgroundColor(Color.parseColor("#135041"));
        t6.setBackgroundColor(Color.parseColor("#135041"));

        img_crystal = (ImageView) findViewById(R.id.img_crystal);
        stand = (ImageView) findViewById(R.id.stand);
        bowl_1 = (ImageView) findViewById(R.id.bowl_1);
        bowl_2 = (ImageView) findViewById(R.id.bowl_2);
        bowl_3 = (ImageView) findViewById(R.id.bowl_3);
        bowl_paper = (ImageView) findViewById(R.id.bowl_paper);
        water_jar = (ImageView) findViewById(R.id.water_jar);
        stand_2 = (ImageView) findViewById(R.id.stand_2);

        crystals_line = (RelativeLayout) findViewById(R.id.crystals_line);
        crystals_txt = (TextView) findViewById(R.id.crystals_txt);
        china_dish_line = (RelativeLayout) findViewById(R.id.china_dish_line);
        china_dish_txt = (TextView) findViewById(R.id.china_dish_txt);
        impure_line = (RelativeLayout) findViewById(R.id.impure_line);
        impure_txt = (TextView) findViewById(R.id.impure_txt);
        water_line = (RelativeLayout) findViewById(R.id.water_line);
        water_txt = (TextView) findViewById(R.id.water_txt);
        heat_line = (RelativeLayout) findViewById(R.id.heat_line);
        heat_txt = (TextView) findViewById(R.id.heat_txt);
        filter_paper_line = (RelativeLayout) findViewById(R.id.filter_paper_line);
        filter_paper_txt = (TextView) findViewById(R.id.filter_paper_txt);

        shadow_all = findViewById(R.id.shadow_all);
        app_btn = (TextView) findViewById(R.id.application);
        princ_btn = (TextView) findViewById(R.id.principle);
        // Both buttons stay disabled and faded to alpha 0.1 until the walkthrough ends: the
        // runnable at 35000 restores alpha and gradient, and the one at 41000 enables them.
        app_btn.setEnabled(false);
        princ_btn.setEnabled(false);

        app_txt = (TextView) findViewById(R.id.app_txt);
        princ_txt = (TextView) findViewById(R.id.princ_txt);

        // Bullet list for the application panel; any tag that Html.fromHtml does not handle itself
        // is passed to the TextViewHtmlTagHandler given below.
        String textHtml = new String("<ul><li>Salt powder crystal formation</li><li>Separation of crystals of alum (phitkari) from impure sample</li><li>Production of sucrose from sugar\nbeet</li></ul>");

        app_txt.setText(Html.fromHtml(textHtml, null, new TextViewHtmlTagHandler()));

        app_btn.setAlpha(0.1f);
        princ_btn.setAlpha(0.1f);

        final TextView bottom_txt = (TextView) findViewById(R.id.bottom_txt);
        // First audio clip starts together with the bottom text slide; the second clip plays only
        // in the runnable at 35000.
        MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc23a");
        // Slides bottom_txt up from a resolution-scaled 100 below its place to its place, over 500
        // ms after a 1000 ms start offset.
        alphaTrans(bottom_txt, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 1000);


        // Delays count from construction, not from the previous step, so moving one step means
        // checking its neighbours; for example 19000 to 25000 leaves a gap of 6000, while steps 1
        // to 4 are 4000 apart.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Step 1 fades the crystal result out by alpha only, so these views stay VISIBLE,
                // which is why step 6 can fade them back in without calling setVisibility.
                runAnimationFade(img_crystal, 1f, 0f, 400, 0);
                runAnimationFade(crystals_line, 1f, 0f, 400, 0);
                runAnimationFade(crystals_txt, 1f, 0f, 400, 0);

                // Each fade-in sets VISIBLE first, because an alpha animation alone never shows a
                // view that is hidden.
                china_dish_line.setVisibility(View.VISIBLE);
                runAnimationFade(china_dish_line, 0f, 1f, 400, 0);
                china_dish_txt.setVisibility(View.VISIBLE);
                runAnimationFade(china_dish_txt, 0f, 1f, 400, 0);
                impure_line.setVisibility(View.VISIBLE);
                runAnimationFade(impure_line, 0f, 1f, 400, 0);
                impure_txt.setVisibility(View.VISIBLE);
                runAnimationFade(impure_txt, 0f, 1f, 400, 0);

                bowl_1.setVisibility(View.VISIBLE);
                runAnimationFade(bowl_1, 0f, 1f, 400, 0);
                stand.setVisibility(View.VISIBLE);
                runAnimationFade(stand, 0f, 1f, 400, 0);

                // The newline followed by spaces and non-breaking spaces indents the wrapped part
                // of the text under the words after the step number.
                t1.setText("1. Take some impure sample of copper \n \u00a0 \u00a0 sulphate in a china dish.");
                t1.setBackgroundColor(Color.parseColor("#3cb878"));
            }
        }, 7000);

        // Step 2: the dish and impure labels and bowl_1 fade out, while stand stays on from step 1
        // until step 3.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                runAnimationFade(china_dish_line, 1f, 0f, 400, 0);
                runAnimationFade(china_dish_txt, 1f, 0f, 400, 0);
                runAnimationFade(impure_line, 1f, 0f, 400, 0);
                runAnimationFade(impure_txt, 1f, 0f, 400, 0);
                runAnimationFade(bowl_1, 1f, 0f, 400, 0);

                bowl_2.setVisibility(View.VISIBLE);
                runAnimationFade(bowl_2, 0f, 1f, 400, 0);
                water_jar.setVisibility(View.VISIBLE);
                runAnimationFade(water_jar, 0f, 1f, 400, 0);
                water_line.setVisibility(View.VISIBLE);
                runAnimationFade(water_line, 0f, 1f, 400, 0);
                water_txt.setVisibility(View.VISIBLE);
                runAnimationFade(water_txt, 0f, 1f, 400, 0);

                t2.setText("2. Dissolve it in minimum amount of water.");
                t2.setBackgroundColor(Color.parseColor("#3cb878"));
            }
        }, 11000);

        // Step 3: stand_2 and the heat pointer come in here, and stand_2 stays through step 4 so
        // bowl_3 can sit on it.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                runAnimationFade(stand, 1f, 0f, 400, 0);
                runAnimationFade(water_txt, 1f, 0f, 400, 0);
                runAnimationFade(water_line, 1f, 0f, 400, 0);
                runAnimationFade(water_jar, 1f, 0f, 400, 0);

                stand_2.setVisibility(View.VISIBLE);
                runAnimationFade(stand_2, 0f, 1f, 400, 0);
                heat_line.setVisibility(View.VISIBLE);
                runAnimationFade(heat_line, 0f, 1f, 400, 0);
                heat_txt.setVisibility(View.VISIBLE);
                runAnimationFade(heat_txt, 0f, 1f, 400, 0);

                t3.setText("3. Filter the impurities out.");
                t3.setBackgroundColor(Color.parseColor("#3cb878"));
            }
        }, 15000);

        // Step 4 swaps bowl_2 for bowl_3 and removes the heat label, keeping stand_2.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                runAnimationFade(heat_txt, 1f, 0f, 400, 0);
                runAnimationFade(heat_line, 1f, 0f, 400, 0);
                runAnimationFade(bowl_2, 1f, 0f, 400, 0);

                bowl_3.setVisibility(View.VISIBLE);
                runAnimationFade(bowl_3, 0f, 1f, 400, 0);

                t4.setText("4. Evaporate water from the copper \n \u00a0 \u00a0 sulphate solution so as to get a \n \u00a0 \u00a0 saturated solution.");
                t4.setBackgroundColor(Color.parseColor("#3cb878"));
            }
        }, 19000);

        // Step 5 removes stand_2 together with bowl_3 and brings in the covered bowl with its
        // filter paper label.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                runAnimationFade(bowl_3, 1f, 0f, 400, 0);
                runAnimationFade(stand_2, 1f, 0f, 400, 0);

                bowl_paper.setVisibility(View.VISIBLE);
                runAnimationFade(bowl_paper, 0f, 1f, 400, 0);
                filter_paper_line.setVisibility(View.VISIBLE);
                runAnimationFade(filter_paper_line, 0f, 1f, 400, 0);
                filter_paper_txt.setVisibility(View.VISIBLE);
                runAnimationFade(filter_paper_txt, 0f, 1f, 400, 0);

                t5.setText("5. Cover the solution with a filter paper and \n \u00a0 \u00a0 leave it for a day to cool down.");
                t5.setBackgroundColor(Color.parseColor("#3cb878"));
            }
        }, 25000);

        // Step 6 restores the crystal image and label from alpha 0, the state step 1 left them in.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                runAnimationFade(bowl_paper, 1f, 0f, 400, 0);
                runAnimationFade(filter_paper_line, 1f, 0f, 400, 0);
                runAnimationFade(filter_paper_txt, 1f, 0f, 400, 0);

                runAnimationFade(crystals_line, 0f, 1f, 400, 0);
                runAnimationFade(crystals_txt, 0f, 1f, 400, 0);
                runAnimationFade(img_crystal, 0f, 1f, 400, 0);

                t6.setText("6. You will obtain the crystals of copper \n \u00a0 \u00a0 sulphate in the china dish.");
                t6.setBackgroundColor(Color.parseColor("#3cb878"));
            }
        }, 31000);

        // End of the walkthrough: second audio clip, and both buttons get full alpha and the
        // unselected gradient, but they stay disabled until the runnable at 41000.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc23b");

                app_btn.setAlpha(1f);
                princ_btn.setAlpha(1f);
                final String endClr = "#9933cc";
                final String middle_clr = "#3766fc";
                float gradDangle = 0;
                // Same middle colour, end colour and angle 0 that the shadow click uses for the
                // unselected state.
                app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(middle_clr, endClr, gradDangle));
                princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(middle_clr, endClr, gradDangle));
            }
        }, 35000);
        postThreadDelayed(new Runnable() {
            @Override
            @SuppressLint("NewApi")
            public void run() {
                // Enabled only now, so no panel can open while any step is still queued.
                app_btn.setEnabled(true);
                princ_btn.setEnabled(true);
            }
        }, 41000);

        // Opens the application panel. Example: with flag 2, princ_txt scales from 1 to 0 around
        // pivot (300, 0) while app_txt grows from 0 to 1 around (0, 0), and flag becomes 1.
        app_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(View v) {
                shadow_all.setVisibility(View.VISIBLE);

                String endClr = "#4f186b";

                String middle_clr = "#3766fc";
                float gradDangle = 0;

                // The clicked button gets end colour "#4f186b" and the other keeps "#9933cc",
                // which is how the open panel is marked.
                app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(middle_clr, endClr, gradDangle));
                princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(middle_clr, "#9933cc", gradDangle));

                // Disabling the clicked button keeps a second click from rerunning the grow while
                // flag is 1; the other button is enabled so the user can switch panels.
                princ_btn.setEnabled(true);
                app_btn.setEnabled(false);
                app_txt.setVisibility(View.VISIBLE);

                if (2 == flag) {
                    alfaScaleAnimation(princ_txt, 0, 600, (float) 1, 0, (float) 1, 0, 300, 0);
                }
                // From flag 0 only the grow runs, since no panel is open to shrink.
                if (0 == flag || 2 == flag) {
                    alfaScaleAnimation(app_txt, 0, 600, (float) 0, (float) 1, (float) 0, (float) 1, 0, 0);
                }
                flag = 1;
            }
        });
        // Mirror of the application click: with flag 1, app_txt shrinks around (0, 0) and
        // princ_txt grows around (300, 0); from flag 0 only the grow runs; flag becomes 2.
        princ_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(View v) {
                shadow_all.setVisibility(View.VISIBLE);

                String middle_clr = "#3766fc";
                float gradDangle = 0;

                app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(middle_clr, "#9933cc", gradDangle));

                princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(middle_clr, "#4f186b", gradDangle));

                princ_btn.setEnabled(false);
                app_btn.setEnabled(true);
                princ_txt.setVisibility(View.VISIBLE);

                if (1 == flag) {
                    alfaScaleAnimation(app_txt, 0, 600, (float) 1, 0, (float) 1, 0, 0, 0);
                }
                if (0 == flag || 1 == flag) {
                    alfaScaleAnimation(princ_txt, 0, 600, (float) 0, (float) 1, (float) 0, (float) 1, 300, 0);
                }
                flag = 2;
            }
        });

        // Closes any open panel: hides the shadow, gives both buttons the unselected gradient and
        // enables both, shrinks whichever text flag names, then sets flag to 0. With flag already
        // 0 neither shrink runs.
        shadow_all.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(View v) {
                shadow_all.setVisibility(View.INVISIBLE);
                String endClr = "#9933cc";
                String middle_clr = "#3766fc";
                float gradDangle = 0;

                app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(middle_clr, endClr, gradDangle));

                princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(middle_clr, endClr, gradDangle));

                princ_btn.setEnabled(true);
                app_btn.setEnabled(true);
                if (2 == flag) {
                    alfaScaleAnimation(princ_txt, 0, 600, (float) 1, 0, (float) 1, 0, 300, 0);
                }
                if (1 == flag) {
                    alfaScaleAnimation(app_txt, 0, 600, (float) 1, 0, (float) 1, 0, 0, 0);
                }
                flag = 0;
            }
        });


        // When the screen is destroyed, disposeAll runs first and the main player is released
        // after it.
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
     * Makes v visible and scales it. Despite the names, fromA and toA are the X scale, fromS and
     * toS the Y scale, and posX and posY the pivot, which the six-argument ScaleAnimation takes in
     * absolute pixels of v. t is the duration in ms, and delay goes to
     * ViewHelper.createDelayedAnimationSet.
     */
    private void alfaScaleAnimation(View v, int delay, int t, float fromA, float toA, float fromS, float toS, float posX, float posY) {
        v.setVisibility(View.VISIBLE);
        ScaleAnimation scale = new ScaleAnimation(fromA, toA, fromS, toS, posX, posY);
        scale.setDuration(t);
        AnimationSet set = ViewHelper.createDelayedAnimationSet(scale, delay, true, false);
        set.addAnimation(scale);
        // fillAfter holds the final scale, so a text shrunk to 0 stays collapsed on screen even
        // though its visibility stays VISIBLE.
        set.setFillAfter(true);
        v.startAnimation(set);
    }

    /**
     * Despite its name, this only translates: it moves v from (from_x, from_y) to (to_x, to_y),
     * relative to its laid-out place, over time ms after offSet ms, and fillAfter keeps it at the
     * end point.
     */
    public void alphaTrans(View v, float from_x, float to_x, float from_y,
                           float to_y, int time, int offSet) {
        Animation anith = new TranslateAnimation(from_x, to_x, from_y, to_y);
        anith.setDuration(time);
        anith.setStartOffset(offSet);
        anith.setFillAfter(true);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(anith);
    }

    /**
     * Animates the alpha property of v1 from from to to with an ObjectAnimator over time ms after
     * delay ms. It never changes visibility, so a view faded to 0 stays VISIBLE.
     */
    public void runAnimationFade(View v1, float from, float to, int time, int delay) {
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(ObjectAnimator.ofFloat(v1, "alpha", from, to));
        scaleDown.setDuration(time);
        scaleDown.setStartDelay(delay);
        scaleDown.start();
    }
}
