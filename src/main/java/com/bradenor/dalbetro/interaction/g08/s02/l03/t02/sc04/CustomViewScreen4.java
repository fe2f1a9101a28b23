/*
 * Shows two cards, thermoplastic and thermosetting, that flip to their back faces when tapped. The
 * constructor loads the images and places the labels with resolution-scaled offsets. It then times
 * the intro: the instruction fades in at 700 ms and out at 3000 ms, and both front cards fade to
 * 0.7 alpha at 3500 ms. The tap hint slides down from 3000 to 3500 ms, and the end of that slide
 * sets tapIn. onClick ignores taps until tapIn is set. After that, a tap on a front card slides
 * the hint away on the first accepted tap, plays a sound, flips that card with FlipAnimation and
 * plays its voice-over.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc04;

import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen4 extends MSView implements View.OnClickListener {


    private final RelativeLayout rootContainer;
    public TextView textInstruct;
    public TextView txtPlasticLabel, txtSettingLabel;
    public TextView settingHeader, settingHeadera, plasticHeader;
    public TextView settingHeader2, plasticHeader2;
    public ImageView imgThermoPlastic1, imgThermoPlastic2, imgThermoSetting1, imgThermoSetting2;
    public RelativeLayout layPlastic1, layPlastic2, laySetting1, laySetting2;
    public RelativeLayout flipAnimationLay1, flipAnimationLay2;
    public TextView tapTxt;
    /**
     * Set on the first accepted tap, so the hint slides out only once.
     */
    public boolean isClicked = false;
    /**
     * Set when any transFadeView animation ends; the first to end is the hint's slide-in, at about
     * 3500 ms. Until then onClick does nothing beyond clearing the view's animation.
     */
    public boolean tapIn = false;
    public RelativeLayout rel;

    public CustomViewScreen4(Context context) {
        super(context);

        rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g08_s02_l03_t02_sc04, null);
        this.addView(rootContainer);

        rel = (RelativeLayout) findViewById(R.id.Rel);
        rel.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_03_01")));

        textInstruct = (TextView) findViewById(R.id.textInstruct);
        txtPlasticLabel = (TextView) findViewById(R.id.txtPlastic);
        txtSettingLabel = (TextView) findViewById(R.id.txtSetting);

        settingHeader = (TextView) findViewById(R.id.txtSettingHeader);
        settingHeadera = (TextView) findViewById(R.id.txtSettingHeadera);
        plasticHeader = (TextView) findViewById(R.id.txtPlasticHeader);
        settingHeader2 = (TextView) findViewById(R.id.txtSettingHeader2);
        plasticHeader2 = (TextView) findViewById(R.id.txtPlasticHeader2);

        imgThermoPlastic1 = (ImageView) findViewById(R.id.imgThermoPlastic1);
        imgThermoPlastic2 = (ImageView) findViewById(R.id.imgThermoPlastic2);
        imgThermoSetting1 = (ImageView) findViewById(R.id.imgThermoSetting1);
        imgThermoSetting2 = (ImageView) findViewById(R.id.imgThermoSetting2);

        flipAnimationLay1 = (RelativeLayout) findViewById(R.id.flipLayout1);
        flipAnimationLay2 = (RelativeLayout) findViewById(R.id.flipLayout2);
        layPlastic1 = (RelativeLayout) findViewById(R.id.layPlastic1);
        layPlastic2 = (RelativeLayout) findViewById(R.id.layPlastic2);
        laySetting1 = (RelativeLayout) findViewById(R.id.laySetting1);
        laySetting2 = (RelativeLayout) findViewById(R.id.laySetting2);

        imgThermoPlastic1.setImageBitmap(MediaHelper.loadImage("t2_03_02"));
        imgThermoPlastic2.setImageBitmap(MediaHelper.loadImage("t2_03_04"));
        imgThermoSetting1.setImageBitmap(MediaHelper.loadImage("t2_03_03"));
        imgThermoSetting2.setImageBitmap(MediaHelper.loadImage("t2_03_05"));


        tapTxt = (TextView) findViewById(R.id.tapTxt);
        tapTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(30));
        // Moves the hint from a scaled 500 px above its place down to its set Y, starting at 3000
        // ms and lasting 500 ms. The end of this slide enables taps.
        transFadeView(tapTxt, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-500), 0, 3000, 500);

        plasticHeader.setX(MkWidgetUtil.getDpAsPerResolutionX(30));
        plasticHeader.setY(MkWidgetUtil.getDpAsPerResolutionX(130));

        settingHeader.setX(MkWidgetUtil.getDpAsPerResolutionX(30));
        settingHeader.setY(MkWidgetUtil.getDpAsPerResolutionX(130));
        settingHeadera.setY(MkWidgetUtil.getDpAsPerResolutionX(135));

        txtPlasticLabel.setX(MkWidgetUtil.getDpAsPerResolutionX(165));
        txtPlasticLabel.setY(MkWidgetUtil.getDpAsPerResolutionX(450));

        txtSettingLabel.setX(MkWidgetUtil.getDpAsPerResolutionX(570));
        txtSettingLabel.setY(MkWidgetUtil.getDpAsPerResolutionX(450));

        fadeView(textInstruct, 0f, 1f, 700, 700);
        // The two instruction fades run one after another: in from 700 to 1400 ms, then out from
        // 3000 to 3500 ms.
        fadeView(textInstruct, 1f, 0f, 500, 3000);
        fadeView(layPlastic1, 0f, 0.7f, 700, 3500);
        fadeView(laySetting1, 0f, 0.7f, 700, 3500);
        layPlastic1.setOnClickListener(this);
        laySetting1.setOnClickListener(this);

        MediaHelper.triggerRedraw();

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                MediaHelper.playAudio("cbse_g08_s02_l03_t02_sc04_vo1");
            }
        }, 700);

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {

                MediaHelper.releaseMainPlayer();
                CustomViewScreen4.this.disposeAll();
            }
        });
    }

    /**
     * Animates the view's alpha property from fromValue to toValue for duration ms after startTime
     * ms. When the view is one of the two front cards, it also registers this class as their click
     * listener.
     */
    private void fadeView(final View view, float fromValue, float toValue, final int duration, int startTime) {
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", fromValue, toValue);

        fade.setStartDelay(startTime);
        fade.setDuration(duration);
        fade.start();
        if (view == layPlastic1 || view == laySetting1) {
            layPlastic1.setOnClickListener(this);
            laySetting1.setOnClickListener(this);

        }
    }

    /**
     * animationView is the container holding both faces, so the whole container turns while
     * FlipAnimation swaps which face is visible. The label fades to 0.8 alpha from 350 to 850 ms,
     * starting at the 700 ms flip's halfway point, when the faces swap.
     */
    private void flipCard(View fromView, View toView, View animationView, View textView) {
        Animation flipAnimation = new FlipAnimation(fromView, toView);
        flipAnimation.setDuration(700);
        animationView.startAnimation(flipAnimation);
        fadeView(textView, 0f, 0.8f, 500, 350);
    }


    /**
     * Moves the view by the given pixel offsets (x from/to, y from/to) after startTime ms over
     * time ms; despite the name, no alpha change is applied. fillAfter on the set holds the view
     * at its end offset. The listener's only effect is setting tapIn when the movement ends.
     */
    private void transFadeView(View view, int fromx, int tox, int fromy, int toy, int startTime, int time) {

        Animation trans = new TranslateAnimation(fromx, tox, fromy, toy);
        trans.setDuration(time);
        trans.setStartOffset(startTime);
        AnimationSet animationSetlist = new AnimationSet(false);
        animationSetlist.addAnimation(trans);
        animationSetlist.setFillAfter(true);
        view.startAnimation(animationSetlist);

        animationSetlist.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (!tapIn) {
                    tapIn = true;
                }
            }
        });
    }


    /**
     * Turns a view about its vertical axis with android.graphics.Camera. At the halfway point it
     * hides fromView and shows toView. fillAfter is false, so the transform does not stay after
     * the animation ends.
     */
    public class FlipAnimation extends Animation {
        private Camera camera;

        private View fromView;
        private View toView;

        private float centerX;
        private float centerY;

        private boolean forward = true;

        public FlipAnimation(View fromView, View toView) {
            this.fromView = fromView;
            this.toView = toView;

            setDuration(700);
            setFillAfter(false);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // width / 2 is integer division before widening, so a width of 301 gives 150.
            centerX = width / 2;
            centerY = height / 2;
            // The camera is created here, so applyTransformation relies on the framework calling
            // initialize first.
            camera = new Camera();
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {

            // multiplyDivide's result is used directly as degrees below, despite the variable
            // name.
            final float radians = (float) ViewHelper.multiplyDivide(interpolatedTime, Math.PI, 180.0, Math.PI);

            float degrees = radians;

            // Past the halfway point, swap the visible face and continue from the back side
            if (interpolatedTime >= 0.5f) {
                // Subtracting 180 makes the second half continue from the back side. The
                // visibility swap repeats on every frame past the midpoint.
                degrees -= 180.f;

                fromView.setVisibility(View.INVISIBLE);
                toView.setVisibility(View.VISIBLE);
            }

            // forward is never changed in this class, so the angle is always negated.
            if (forward)
                degrees = -degrees;

            final Matrix matrix = t.getMatrix();

            // save and restore keep each frame's rotation from adding up on the shared camera.
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // The pre- and post-translation move the pivot from the top-left corner to the view's
            // centre.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    /**
     * Clears any view animation on the tapped view first, even when the tap is then ignored.
     */
    @Override
    public void onClick(View view) {
        view.clearAnimation();

        if (tapIn) {

            if (!isClicked) {
                // Slides the hint up by a scaled 500 px over 500 ms.
                transFadeView(tapTxt, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-500), 0, 500);
            }
            // vo is assigned in both card branches, and any other view returns before the
            // voice-over is played.
            String vo;
            isClicked = true;
            if (view == layPlastic1) {
                // Disabling the click means each card can flip only once.
                view.setClickable(false);
                MediaHelper.playSfx();
                flipCard(layPlastic1, layPlastic2, flipAnimationLay1, txtPlasticLabel);
                vo = "cbse_g08_s02_l03_t02_sc04_vo2";
            } else if (view == laySetting1) {
                view.setClickable(false);
                MediaHelper.playSfx();
                flipCard(laySetting1, laySetting2, flipAnimationLay2, txtSettingLabel);
                vo = "cbse_g08_s02_l03_t02_sc04_vo3";
            } else
                return;
            MediaHelper.playAudio(vo);
        }
    }
}
