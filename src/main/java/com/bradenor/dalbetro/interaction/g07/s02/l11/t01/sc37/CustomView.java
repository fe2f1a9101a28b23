/*
 * Shows an interactive three-step animation of blood moving through the heart, where a switch
 * chooses between the oxygen-rich and the oxygen-deficient path. The constructor inflates the
 * layout, and loadContainer binds the views, loads the button images, schedules the intro
 * animations and plays the narration. When the narration ends, the step buttons are enabled and a
 * hand-gesture overlay has to be touched before stepping begins. Touches on the step buttons go to
 * StepButtonTouchListener, which updates the button images and calls runStep1, runStep2 or
 * runStep3. Those methods swap the visible step layout through animSet, whose end callback uses an
 * integer id to chain arrow fades and finally highlight the matching heart labels.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l11.t01.sc37;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Random;

public class CustomView extends MSView {
    private Switch switchBtn;
    /**
     * Mirrors the switch state; true selects the oxygen-deficient layouts and narration in the
     * runStep methods, false the oxygen-rich ones. It is written at startup and by the switch
     * listener.
     */
    private Boolean isSwitchBtnChecked = false;
    /**
     * Random start value whose parity alone decides the switch's initial position: even checks the
     * switch, odd leaves it unchecked.
     */
    private int switchNo;
    /**
     * runningButton is the step button last released, preButton briefly holds the previous
     * runningButton so it can get the "done" image, and nextActiveButton is the button to unlock
     * after the current step (null after step 3).
     */
    private Button stepbutton1, stepbutton2, stepbutton3, runningButton, preButton, nextActiveButton;
    /**
     * Colours for the heart labels: activeTextColor is set by the end of an arrow chain in
     * animSet, and makeAllTextNormal restores normalTextColor.
     */
    private int activeTextColor, normalTextColor;
    /**
     * runningLayout is the step layout currently shown, or null when none is. The runStep methods
     * compare against it to decide whether to fade it out, and the switch listener clears it.
     */
    private RelativeLayout totalupperlayout, black_layout, rootContainer, mainlayout, runningLayout;
    private ImageView titleshwimgview, deficientstep1ImgView, deficientstep1arrowImgView1, deficientstep1arrowImgView2, deficientstep1arrowImgView3,
            deficientstep2ImgView, deficientstep2arrowImgView1, deficientstep2arrowImgView2, deficientstep3ImgView, deficientstep3arrowImgView1,
            deficientstep3arrowImgView2, deficientstep3arrowImgView3, deficientstep3arrowImgView4, deficientstep3arrowImgView5, richstep1ImgView,
            richstep1arrowImgView1, richstep1arrowImgView2, richstep1arrowImgView3, richstep2ImgView, richstep2arrowImgView1, richstep2arrowImgView2,
            richstep3ImgView, richstep3arrowImgView1, richstep3arrowImgView2, richstep3arrowImgView3, richstep3arrowImgView4, richstep3arrowImgView5, richstep3arrowImgView6,
            handgesture;
    /**
     * Button background images for each state. The same drawable instances are set on more than
     * one step button.
     */
    private BitmapDrawable buttonDullImg, nexttoRunDownImg, runningUpImg, preUpImg, nextToRunUpImg;
    private Context myCtx;
    private TextView aortaTxtView, venacaveTxtView, rightAtriumTxtView, pulmonaryartTxtView, pulmonaryvenisTxtView, leftAtriumTxtView, leftVentricleTxtView, septumTxtView,
            rightVentricleTxtView, richTxtView, defincientTxtView, titletxtview;
    private RelativeLayout deficientStep1layout, deficientStep2layout, deficientStep3layout, richStep1layout, richStep2layout, richStep3layout, rightlayout;
    /**
     * Narration for each step; the matching runStep method copies one of these into titletxtview.
     */
    private String richStep2Ost, richStep3Ost, deficientStep1Ost, deficientStep2Ost, deficientStep3Ost;
    private String richStep1Ost;

    /**
     * Inflates the screen layout, binds it through loadContainer, and registers a destroy callback
     * that disposes the view and releases the main player.
     */
    public CustomView(Context c) {
        super(c);
        myCtx = c;
        LayoutInflater inflater =
                (LayoutInflater) myCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g07_s02_l11_t01_sc08, null);
        addView(rootContainer);

        MediaHelper.triggerRedraw();

        loadContainer();
        // The callback is stored in a static MediaHelper field, so the most recently constructed
        // view is the one disposed when the screen goes away.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        };

    }

    /**
     * Binds every view, starts the timed intro animations and picks the initial switch position.
     * It then plays the intro narration, whose completion unlocks the step buttons and the
     * hand-gesture overlay. It must run before any runStep method or animSet callback, because
     * those read the fields assigned here.
     */
    private void loadContainer() {
        gradientStartToEndColorForShadow(findViewById(R.id.headshwimgview), GradientDrawable.Orientation.TOP_BOTTOM);
        titleshwimgview = (ImageView) findViewById(R.id.titleshwimgview);
        gradientStartToEndColorForShadow(titleshwimgview, GradientDrawable.Orientation.TOP_BOTTOM);
        titletxtview = (TextView) findViewById(R.id.titletxtview);

        black_layout = (RelativeLayout) findViewById(R.id.black_layout);
        handgesture = (ImageView) findViewById(R.id.handgesture);

        // Each label is "N\nStep" with only character 0, the digit, enlarged 1.6 times; the end
        // index 1 is exclusive, so the newline and "Step" keep normal size.
        SpannableString s1 = new SpannableString("1\nStep");
        s1.setSpan(new RelativeSizeSpan(1.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString s2 = new SpannableString("2\nStep");
        s2.setSpan(new RelativeSizeSpan(1.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString s3 = new SpannableString("3\nStep");
        s3.setSpan(new RelativeSizeSpan(1.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        stepbutton1 = (Button) findViewById(R.id.stepbutton1);
        stepbutton1.setText(s1);


        stepbutton2 = (Button) findViewById(R.id.stepbutton2);
        stepbutton2.setText(s2);

        stepbutton3 = (Button) findViewById(R.id.stepbutton3);
        stepbutton3.setText(s3);

        // Each button gets its own listener instance. All three route through the view-id switch
        // in onTouch.
        stepbutton1.setOnTouchListener(new StepButtonTouchListener());
        stepbutton2.setOnTouchListener(new StepButtonTouchListener());
        stepbutton3.setOnTouchListener(new StepButtonTouchListener());

        // Disabled buttons do not receive their OnTouchListener callbacks, so no step can run
        // until the narration's completion listener enables them.
        stepbutton1.setEnabled(false);
        stepbutton2.setEnabled(false);
        stepbutton3.setEnabled(false);
        // The five state images are decoded once here and reused as backgrounds for the whole life
        // of the view.
        buttonDullImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_18"));
        nextToRunUpImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_19"));
        nexttoRunDownImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_20"));
        runningUpImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_21"));
        preUpImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_22"));

        mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);
        aortaTxtView = (TextView) findViewById(R.id.aortaTxtView);
        venacaveTxtView = (TextView) findViewById(R.id.venacaveTxtView);
        rightAtriumTxtView = (TextView) findViewById(R.id.rightAtriumTxtView);
        pulmonaryartTxtView = (TextView) findViewById(R.id.pulmonaryartTxtView);
        pulmonaryvenisTxtView = (TextView) findViewById(R.id.pulmonaryvenisTxtView);
        leftAtriumTxtView = (TextView) findViewById(R.id.leftAtriumTxtView);
        leftVentricleTxtView = (TextView) findViewById(R.id.leftVentricleTxtView);
        septumTxtView = (TextView) findViewById(R.id.septumTxtView);
        rightVentricleTxtView = (TextView) findViewById(R.id.rightVentricleTxtView);
        rightlayout = (RelativeLayout) findViewById(R.id.rightlayout);
        switchBtn = (Switch) findViewById(R.id.switchBtn);
        // Custom thumb and track images replace the platform switch look.
        Drawable thumb_drawable = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_8_4"));
        switchBtn.setThumbDrawable(thumb_drawable);

        Drawable track_drawable = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_8_22"));
        switchBtn.setTrackDrawable(track_drawable);

        richStep1Ost = "Oxygen-rich blood from the lungs enters the left atrium of the heart through the pulmonary vein.";
        richStep2Ost = "Left atrium expands when it receives the blood. It then contracts and pushes the blood to the left ventricle.";
        richStep3Ost = "When the left ventricle contracts, it pushes the blood to the aorta, from where the oxygen-rich blood\n" +
                "is transported to all parts of the body.";
        deficientStep1Ost = "Oxygen-deficient blood from the body enters the right atrium of the heart through the vena cava.";
        deficientStep2Ost = "Right atrium expands when it receives the blood. Then it contracts and pushes the blood to the right ventricle.";
        deficientStep3Ost = "When the right ventricle contracts, it pushes the blood to the pulmonary artery, from where the\n" +
                "oxygen-deficient blood goes to the lungs for oxygenation.";

        richStep1layout = (RelativeLayout) findViewById(R.id.richStep1layout);
        richstep1ImgView = (ImageView) findViewById(R.id.richstep1ImgView);
        richstep1arrowImgView1 = (ImageView) findViewById(R.id.richstep1arrowImgView1);
        richstep1arrowImgView2 = (ImageView) findViewById(R.id.richstep1arrowImgView2);
        richstep1arrowImgView3 = (ImageView) findViewById(R.id.richstep1arrowImgView3);

        richStep2layout = (RelativeLayout) findViewById(R.id.richStep2layout);
        richstep2ImgView = (ImageView) findViewById(R.id.richstep2ImgView);
        richstep2arrowImgView1 = (ImageView) findViewById(R.id.richstep2arrowImgView1);
        richstep2arrowImgView2 = (ImageView) findViewById(R.id.richstep2arrowImgView2);

        richStep3layout = (RelativeLayout) findViewById(R.id.richStep3layout);
        richstep3ImgView = (ImageView) findViewById(R.id.richstep3ImgView);
        richstep3arrowImgView1 = (ImageView) findViewById(R.id.richstep3arrowImgView1);
        richstep3arrowImgView2 = (ImageView) findViewById(R.id.richstep3arrowImgView2);
        richstep3arrowImgView3 = (ImageView) findViewById(R.id.richstep3arrowImgView3);
        richstep3arrowImgView4 = (ImageView) findViewById(R.id.richstep3arrowImgView4);
        richstep3arrowImgView5 = (ImageView) findViewById(R.id.richstep3arrowImgView5);
        richstep3arrowImgView6 = (ImageView) findViewById(R.id.richstep3arrowImgView6);

        deficientStep1layout = (RelativeLayout) findViewById(R.id.deficientStep1layout);
        deficientstep1ImgView = (ImageView) findViewById(R.id.deficientstep1ImgView);
        deficientstep1arrowImgView1 = (ImageView) findViewById(R.id.deficientstep1arrowImgView1);
        deficientstep1arrowImgView2 = (ImageView) findViewById(R.id.deficientstep1arrowImgView2);
        deficientstep1arrowImgView3 = (ImageView) findViewById(R.id.deficientstep1arrowImgView3);


        deficientStep2layout = (RelativeLayout) findViewById(R.id.deficientStep2layout);
        deficientstep2ImgView = (ImageView) findViewById(R.id.deficientstep2ImgView);
        deficientstep2arrowImgView1 = (ImageView) findViewById(R.id.deficientstep2arrowImgView1);
        deficientstep2arrowImgView2 = (ImageView) findViewById(R.id.deficientstep2arrowImgView2);

        deficientStep3layout = (RelativeLayout) findViewById(R.id.deficientStep3layout);
        deficientstep3ImgView = (ImageView) findViewById(R.id.deficientstep3ImgView);
        deficientstep3arrowImgView1 = (ImageView) findViewById(R.id.deficientstep3arrowImgView1);
        deficientstep3arrowImgView2 = (ImageView) findViewById(R.id.deficientstep3arrowImgView2);
        deficientstep3arrowImgView3 = (ImageView) findViewById(R.id.deficientstep3arrowImgView3);
        deficientstep3arrowImgView4 = (ImageView) findViewById(R.id.deficientstep3arrowImgView4);
        deficientstep3arrowImgView5 = (ImageView) findViewById(R.id.deficientstep3arrowImgView5);

        richTxtView = (TextView) findViewById(R.id.richTxtView);
        defincientTxtView = (TextView) findViewById(R.id.defincientTxtView);
        // Intro timing: after a 9500 ms delay over 1000 ms, mainlayout slides left by 110 scaled
        // dp while staying opaque, and rightlayout slides in from +170 to 0 and fades from 0 to 1.
        // rightlayout uses id 1, so when its translation ends animSet enables totalupperlayout.
        // mainlayout's id Animation.INFINITE (-1) triggers nothing.
        animSet(mainlayout, Animation.INFINITE, 0, MkWidgetUtil.getDpAsPerResolutionX(-110), 0, 0, 1.0f, 1.0f, 1000, 9500);
        animSet(rightlayout, 1, MkWidgetUtil.getDpAsPerResolutionX(170), 0, 0, 0, 0.0f, 1.0f, 1000, 9500);
        activeTextColor = Color.parseColor("#f50057");
        normalTextColor = Color.parseColor("#37474f");

        // nextInt() returns any int, so the sign and size of switchNo vary; only the parity test
        // below uses it.
        Random randomGenerator = new Random();
        switchNo = randomGenerator.nextInt() * 1 + 1;

        // Whichever path is preselected shows its label at full alpha and the other at 0.4. Both
        // labels fade in late (10000 ms and 13000 ms), and id 122 has no follow-up in animSet.
        if (switchNo % 2 == 0) {
            switchBtn.setChecked(true);
            isSwitchBtnChecked = true;
            animSet(richTxtView, 122, 0, 0, 0, 0, 0.0f, 0.4f, 500, 10000);
            animSet(defincientTxtView, 122, 0, 0, 0, 0, 0.0f, 1.0f, 500, 13000);
        } else {
            switchBtn.setChecked(false);
            isSwitchBtnChecked = false;
            animSet(richTxtView, 122, 0, 0, 0, 0, 0.0f, 1.0f, 500, 10000);
            animSet(defincientTxtView, 122, 0, 0, 0, 0, 0.0f, 0.4f, 500, 13000);
        }

        // Toggling the switch restarts the walk-through on the other path. Step 1 shows as next,
        // steps 2 and 3 are dulled and disabled, labels return to normal colour, the title slides
        // up and fades out, and the current step layout fades out.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSwitchBtnChecked = isChecked;
                stepbutton1.setBackground(nextToRunUpImg);
                stepbutton2.setBackground(buttonDullImg);
                stepbutton3.setBackground(buttonDullImg);

                stepbutton2.setEnabled(false);
                stepbutton3.setEnabled(false);

                makeAllTextNormal();
                // The title only slides out if it is showing. animSet hides it at the end because
                // the target alpha is 0, which is what runStep later checks to slide it back in.
                if (titletxtview.getVisibility() == View.VISIBLE) {
                    animSet(titletxtview, Animation.INFINITE, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 1.0f, 0.0f, 500, 0);
                    animSet(titleshwimgview, Animation.INFINITE, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 1.0f, 0.0f, 500, 0);
                }
                // The dimmed label marks the path not selected: checked dims the rich label to
                // 0.4, unchecked dims the deficient label.
                if (isSwitchBtnChecked) {
                    richTxtView.setAlpha(0.4f);
                    defincientTxtView.setAlpha(1.0f);
                    stepbutton2.setEnabled(false);
                    stepbutton2.setEnabled(false);
                } else {
                    richTxtView.setAlpha(1.0f);
                    defincientTxtView.setAlpha(0.4f);
                }
                // Clearing runningLayout makes the next runStep call take its null branch and fade
                // the new layout in without fading anything out.
                if (runningLayout != null) {
                    animSet(runningLayout, Animation.INFINITE, 0, 0, 0, 0, 1.0f, 0.0f, 1000, 0);
                    runningLayout = null;
                }
                runningButton = null;
            }
        });
        // Kept disabled until rightlayout's intro slide ends (animSet id 1).
        totalupperlayout = (RelativeLayout) findViewById(R.id.totalupperlayout);
        totalupperlayout.setEnabled(false);
        // Narration completion is the gate for interaction: it enables all three step buttons and
        // shows the dark overlay with the hand gesture.
        MediaHelper.playMusic("cbse_g07_s02_l11_25", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stepbutton1.setEnabled(true);
                stepbutton2.setEnabled(true);
                stepbutton3.setEnabled(true);
                black_layout.setVisibility(View.VISIBLE);
                postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {


                    }
                }, 1000);
                // The first touch on the hand gesture hides the overlay and upper layout and marks
                // step 1 as next. Because the listener returns false and runs for every touch
                // event, these assignments simply repeat on later events.
                handgesture.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        black_layout.setVisibility(View.INVISIBLE);
                        black_layout.setEnabled(false);
                        totalupperlayout.setVisibility(View.INVISIBLE);
                        totalupperlayout.setClickable(false);
                        nextActiveButton = stepbutton1;
                        nextActiveButton.setBackground(nextToRunUpImg);
                        nextActiveButton.setEnabled(true);
                        return false;
                    }
                });
            }
        });

    }


    /**
     * Resets all nine heart labels to normalTextColor; it is called before each step so only the
     * labels highlighted by the newest arrow chain stay active.
     */
    private void makeAllTextNormal() {
        aortaTxtView.setTextColor(normalTextColor);
        venacaveTxtView.setTextColor(normalTextColor);
        rightAtriumTxtView.setTextColor(normalTextColor);
        pulmonaryartTxtView.setTextColor(normalTextColor);
        pulmonaryvenisTxtView.setTextColor(normalTextColor);
        leftAtriumTxtView.setTextColor(normalTextColor);
        leftVentricleTxtView.setTextColor(normalTextColor);
        septumTxtView.setTextColor(normalTextColor);
        rightVentricleTxtView.setTextColor(normalTextColor);
    }

    /**
     * Shows step 1 of the selected path. If another layout is running, it zeroes this step's
     * arrows, fades the old layout out and fades this one in with chain id 5 (deficient) or 2
     * (rich). If nothing is running, it only fades in. If this same layout is already running, the
     * layout is not re-animated and only the title text is set.
     */
    private void runStep1() {
        if (isSwitchBtnChecked) {
            // The arrows are zeroed before the fade-in so the animSet chain started by the
            // layout's id fades each arrow in again from nothing.
            if (runningLayout != null && runningLayout != deficientStep1layout) {
                deficientstep1arrowImgView1.setAlpha(0.0f);
                deficientstep1arrowImgView2.setAlpha(0.0f);
                deficientstep1arrowImgView3.setAlpha(0.0f);

                animSet(runningLayout, Animation.INFINITE, 0, 0, 0, 0, 1.0f, 0.0f, 1000, 0);
                animSet(deficientStep1layout, 5, 0, 0, 0, 0, 0.0f, 1.0f, 1000, 0);
            } else if (runningLayout == null) {
                animSet(deficientStep1layout, 5, 0, 0, 0, 0, 0.0f, 1.0f, 1000, 0);
            }

            // The title slides down from -50 scaled dp and fades in only when it is hidden;
            // otherwise just its text changes, so a visible title is not animated twice.
            if (titletxtview.getVisibility() == View.INVISIBLE) {
                titletxtview.setText(deficientStep1Ost);
                animSet(titletxtview, Animation.INFINITE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0.0f, 1.0f, 500, 0);
                animSet(titleshwimgview, Animation.INFINITE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0.0f, 1.0f, 500, 0);
            } else {
                titletxtview.setText(deficientStep1Ost);
            }
            // Recorded after the animations start so the next step's comparison sees this layout
            // as the one to fade out.
            runningLayout = deficientStep1layout;
        } else {

            if (runningLayout != null && runningLayout != richStep1layout) {
                richstep1arrowImgView1.setAlpha(0.0f);
                richstep1arrowImgView2.setAlpha(0.0f);
                richstep1arrowImgView3.setAlpha(0.0f);

                animSet(runningLayout, Animation.INFINITE, 0, 0, 0, 0, 1.0f, 0.0f, 1000, 0);
                animSet(richStep1layout, 2, 0, 0, 0, 0, 0.0f, 1.0f, 1000, 0);
            } else if (runningLayout == null) {
                animSet(richStep1layout, 2, 0, 0, 0, 0, 0.0f, 1.0f, 1000, 0);
            }
            if (titletxtview.getVisibility() == View.INVISIBLE) {
                titletxtview.setText(richStep1Ost);
                animSet(titletxtview, Animation.INFINITE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0.0f, 1.0f, 500, 0);
                animSet(titleshwimgview, Animation.INFINITE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0.0f, 1.0f, 500, 0);
            } else {
                titletxtview.setText(richStep1Ost);
            }
            runningLayout = richStep1layout;

        }
    }

    /**
     * Same pattern as runStep1 for step 2. The deficient layout uses chain id 10 (two arrows, then
     * right atrium and right ventricle), and the rich layout uses id 13 (two arrows, then left
     * atrium and left ventricle).
     */
    private void runStep2() {
        if (isSwitchBtnChecked) {
            if (runningLayout != null && runningLayout != deficientStep2layout) {
                deficientstep2arrowImgView1.setAlpha(0.0f);
                deficientstep2arrowImgView2.setAlpha(0.0f);
                animSet(runningLayout, Animation.INFINITE, 0, 0, 0, 0, 1.0f, 0.0f, 1000, 0);
                animSet(deficientStep2layout, 10, 0, 0, 0, 0, 0.0f, 1.0f, 1000, 0);
            } else if (runningLayout == null) {
                animSet(deficientStep2layout, 10, 0, 0, 0, 0, 0.0f, 1.0f, 1000, 0);
            }
            if (titletxtview.getVisibility() == View.INVISIBLE) {
                titletxtview.setText(deficientStep2Ost);
                animSet(titletxtview, Animation.INFINITE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0.0f, 1.0f, 500, 0);
                animSet(titleshwimgview, Animation.INFINITE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0.0f, 1.0f, 500, 0);
            } else {
                titletxtview.setText(deficientStep2Ost);
            }
            runningLayout = deficientStep2layout;
        } else {
            if (runningLayout != null && runningLayout != richStep2layout) {
                richstep2arrowImgView1.setAlpha(0.0f);
                richstep2arrowImgView2.setAlpha(0.0f);
                animSet(runningLayout, Animation.INFINITE, 0, 0, 0, 0, 1.0f, 0.0f, 1000, 0);
                animSet(richStep2layout, 13, 0, 0, 0, 0, 0.0f, 1.0f, 1000, 0);
            } else if (runningLayout == null) {
                animSet(richStep2layout, 13, 0, 0, 0, 0, 0.0f, 1.0f, 1000, 0);
            }
            if (titletxtview.getVisibility() == View.INVISIBLE) {
                titletxtview.setText(richStep2Ost);
                animSet(titletxtview, Animation.INFINITE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0.0f, 1.0f, 500, 0);
                animSet(titleshwimgview, Animation.INFINITE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0.0f, 1.0f, 500, 0);
            } else {
                titletxtview.setText(richStep2Ost);
            }
            runningLayout = richStep2layout;
        }
    }

    /**
     * Same pattern as runStep1 for step 3. The deficient layout uses chain id 23 (five arrows
     * ending with right ventricle and pulmonary artery), and the rich layout uses id 18 (six
     * arrows ending with left ventricle and aorta).
     */
    private void runStep3() {
        if (isSwitchBtnChecked) {
            if (runningLayout != null && runningLayout != deficientStep3layout) {
                deficientstep3arrowImgView1.setAlpha(0.0f);
                deficientstep3arrowImgView2.setAlpha(0.0f);
                deficientstep3arrowImgView3.setAlpha(0.0f);
                deficientstep3arrowImgView4.setAlpha(0.0f);
                deficientstep3arrowImgView5.setAlpha(0.0f);

                animSet(runningLayout, Animation.INFINITE, 0, 0, 0, 0, 1.0f, 0.0f, 1000, 0);
                animSet(deficientStep3layout, 23, 0, 0, 0, 0, 0.0f, 1.0f, 1000, 0);

            } else if (runningLayout == null) {
                animSet(deficientStep3layout, 23, 0, 0, 0, 0, 0.0f, 1.0f, 1000, 0);
            }
            if (titletxtview.getVisibility() == View.INVISIBLE) {
                titletxtview.setText(deficientStep3Ost);
                animSet(titletxtview, Animation.INFINITE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0.0f, 1.0f, 500, 0);
                animSet(titleshwimgview, Animation.INFINITE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0.0f, 1.0f, 500, 0);
            } else {
                titletxtview.setText(deficientStep3Ost);
            }
            runningLayout = deficientStep3layout;
        } else {
            if (runningLayout != null && runningLayout != richStep3layout) {
                richstep3arrowImgView1.setAlpha(0.0f);
                richstep3arrowImgView2.setAlpha(0.0f);
                richstep3arrowImgView3.setAlpha(0.0f);
                richstep3arrowImgView4.setAlpha(0.0f);
                richstep3arrowImgView5.setAlpha(0.0f);
                richstep3arrowImgView6.setAlpha(0.0f);

                animSet(runningLayout, Animation.INFINITE, 0, 0, 0, 0, 1.0f, 0.0f, 1000, 0);
                animSet(richStep3layout, 18, 0, 0, 0, 0, 0.0f, 1.0f, 1000, 0);
            } else if (runningLayout == null) {
                animSet(richStep3layout, 18, 0, 0, 0, 0, 0.0f, 1.0f, 1000, 0);
            }
            if (titletxtview.getVisibility() == View.INVISIBLE) {
                titletxtview.setText(richStep3Ost);
                animSet(titletxtview, Animation.INFINITE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0.0f, 1.0f, 500, 0);
                animSet(titleshwimgview, Animation.INFINITE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0.0f, 1.0f, 500, 0);
            } else {
                titletxtview.setText(richStep3Ost);
            }
            runningLayout = richStep3layout;
        }
    }

    /**
     * Drives the step buttons from raw touch events: down shows the pressed image, and up marks
     * this button as running, marks the previous one as done, runs the step and unlocks the next
     * button.
     */
    public class StepButtonTouchListener implements OnTouchListener {
        /**
         * The private constructor means only CustomView creates these listeners.
         */
        private StepButtonTouchListener() {}

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Runs on every event, including down and move, so any highlight from the previous
            // step is cleared as soon as the finger touches a step button.
            makeAllTextNormal();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    v.setBackground(nexttoRunDownImg);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    break;
                }
                case MotionEvent.ACTION_UP: {                               // finger up
                    v.setBackground(runningUpImg);
                    // The previously running button gets the "done" image after this one gets the
                    // "running" image.
                    preButton = runningButton;
                    if (preButton != null) {
                        preButton.setBackground(preUpImg);
                    }
                    // Maps the released button to its step. For example, releasing step 2 runs
                    // runStep2, makes stepbutton2 running and stepbutton3 next.
                    switch (v.getId()) {
                        case R.id.stepbutton1: {
                            runStep1();
                            runningButton = stepbutton1;
                            nextActiveButton = stepbutton2;
                            break;
                        }
                        case R.id.stepbutton2: {
                            runStep2();
                            runningButton = stepbutton2;
                            nextActiveButton = stepbutton3;
                            break;
                        }
                        case R.id.stepbutton3: {
                            runStep3();
                            runningButton = stepbutton3;
                            nextActiveButton = null;
                            break;
                        }
                    }
                    // Only a still-disabled next button is enabled and given the next-to-run
                    // image, so a button that is already unlocked keeps its current image.
                    if (nextActiveButton != null) {
                        if (!nextActiveButton.isEnabled()) {
                            nextActiveButton.setEnabled(true);
                            nextActiveButton.setBackground(nextToRunUpImg);
                        }
                    }
                    break;
                }
            }
            // Consuming every event means the buttons never receive click handling; all behaviour
            // lives in this method.
            return true;
        }
    }

    // Fades and translates the view; when the translation ends, the id selects the next
    // arrow animation or label highlight of the running step (negative ids trigger nothing).
    public void animSet(View mView, final int id, int translate1, int translate2, int setY1, int setY2, float fl, float fl2, int duration, int startoffset) {
        // Final copies let the anonymous listener read the view, id and target alpha after this
        // call returns.
        final View view = mView;
        final int setID = id;
        final float toAlpha = fl2;
        ObjectAnimator shwalpha = ObjectAnimator.ofFloat(mView, "alpha", fl, fl2);
        shwalpha.setDuration(duration);
        shwalpha.setStartDelay(startoffset);
        shwalpha.start();

        // Both translation animators come from ViewHelper with the same duration and delay; only
        // the translationX one carries the end listener, so its end drives the follow-up.
        Animator pathAnim = ViewHelper.animateFloatProperty(mView, "translationY", new float[]{setY1, setY2}, duration, startoffset);
        Animator pathAnim2 = ViewHelper.animateFloatProperty(mView, "translationX", new float[]{translate1, translate2}, duration, startoffset);
        pathAnim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A target alpha of exactly 0 means a fade-out, so the view is also made
                // INVISIBLE. runStep and the switch listener test that visibility on the title.
                if (toAlpha == 0.0f) {
                    view.setVisibility(View.INVISIBLE);
                }
                // Each positive id names the next link of a chain. For example, rich step 3 starts
                // with id 18, which fades arrow 6 (191), then arrows 4 and 5 (19), then arrows 1
                // to 3 (20). Id 20 then highlights left ventricle and aorta, three 500 ms stages
                // after the 1000 ms layout fade.
                if (setID == 1) {
                    if(totalupperlayout!=null)
                        totalupperlayout.setEnabled(true);
                } else if (setID == 2) {
                    // Arrows 2 and 3 fade together; only arrow 3 carries id 3, so the chain
                    // continues once, to arrow 1 and then the pulmonary vein and left atrium
                    // labels.
                    animSet(richstep1arrowImgView2, -3, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                    animSet(richstep1arrowImgView3, 3, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 3) {
                    animSet(richstep1arrowImgView1, 4, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 4) {
                    pulmonaryvenisTxtView.setTextColor(activeTextColor);
                    leftAtriumTxtView.setTextColor(activeTextColor);
                } else if (setID == 5) {
                    animSet(deficientstep1arrowImgView1, 6, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 6) {
                    animSet(deficientstep1arrowImgView2, 7, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 7) {
                    animSet(deficientstep1arrowImgView3, 8, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 8) {
                    venacaveTxtView.setTextColor(activeTextColor);
                    rightAtriumTxtView.setTextColor(activeTextColor);
                } else if (setID == 10) {
                    animSet(deficientstep2arrowImgView1, 11, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 11) {
                    animSet(deficientstep2arrowImgView2, 12, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 12) {
                    rightAtriumTxtView.setTextColor(activeTextColor);
                    rightVentricleTxtView.setTextColor(activeTextColor);
                } else if (setID == 13) {
                    animSet(richstep2arrowImgView1, 14, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 14) {
                    animSet(richstep2arrowImgView2, 15, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 15) {
                    leftAtriumTxtView.setTextColor(activeTextColor);
                    leftVentricleTxtView.setTextColor(activeTextColor);
                } else if (setID == 18) {
                    // Id 191 keeps this stage apart from id 19, which the next stage uses.
                    animSet(richstep3arrowImgView6, 191, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 191) {
                    animSet(richstep3arrowImgView4, -19, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                    animSet(richstep3arrowImgView5, 19, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 19) {
                    animSet(richstep3arrowImgView1, -20, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                    animSet(richstep3arrowImgView2, -20, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                    animSet(richstep3arrowImgView3, 20, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 20) {
                    leftVentricleTxtView.setTextColor(activeTextColor);
                    aortaTxtView.setTextColor(activeTextColor);
                } else if (setID == 23) {
                    animSet(deficientstep3arrowImgView2, 24, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 24) {
                    animSet(deficientstep3arrowImgView3, 25, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 25) {
                    animSet(deficientstep3arrowImgView4, 26, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 26) {
                    // Two arrows fade in together, and only arrow 5's id 27 continues to the final
                    // highlight of right ventricle and pulmonary artery.
                    animSet(deficientstep3arrowImgView1, -27, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                    animSet(deficientstep3arrowImgView5, 27, 0, 0, 0, 0, 0.0f, 1.0f, 500, 0);
                } else if (setID == 27) {
                    rightVentricleTxtView.setTextColor(activeTextColor);
                    pulmonaryartTxtView.setTextColor(activeTextColor);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        // The three animators run together in one set.
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(shwalpha, pathAnim, pathAnim2);
        mAnimatorSet.start();

        // Visibility is set to VISIBLE immediately, so a view hidden by an earlier fade-out can
        // fade in again. For fade-outs the end callback sets it back to INVISIBLE.
        mView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the view's background with a two-stop gradient along the given orientation, from
     * opaque dark grey (#4c4c4c) to black with alpha 0x1a (about 10%), used as a shadow strip
     * under the header and title.
     */
    public void gradientStartToEndColorForShadow(View v, GradientDrawable.Orientation orientation) {
        int[] mColors = {Color.parseColor("#4c4c4c"), Color.parseColor("#1a000000")};
        GradientDrawable mGradientDrawable = new GradientDrawable(orientation, mColors);
        v.setBackground(mGradientDrawable);
    }


}
