/*
 * Builds and plays one timed screen about fuels and the waste products of burning them, inside an
 * MSView container. The constructor inflates the layout and looks up every child view, then sets
 * their starting alpha and positions. It then loads the bitmaps and schedules the whole animation
 * timeline at once, so every delay below counts from construction. Frame one grows in, then
 * cross-fades at 5400 ms to frame two, where fuel circles appear, move and are joined by arrows
 * and product circles up to 21000 ms. Narration runs in parallel, and a destroy listener tears the
 * screen down.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc07;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Customview7 extends MSView {

    /**
     * Kept from construction so the layout can be inflated right after it is fetched.
     */
    public LayoutInflater inflator;
    /**
     * frame1REL and frame2REL are the two stages that cross-fade, and the circle layouts are the
     * moving fuel and product discs of frame two; each assigned one is looked up once from
     * rootContainer.
     */
    public RelativeLayout rootContainer, frame1REL, frame2REL, circleCDungtREL, circleFirewoodREL, circleCoaltREL, lpgRELsc05, circlePetroleumtREL, circleLeftOneREL, circleLeftTwoREL, circleRightOneREL, circleRightTwoREL, circleRightThreeREL, petrolRELsc05;

    /**
     * The image views get their bitmaps in assignResources; arrowOne and arrowTwo start
     * transparent and fade in later in the timeline.
     */
    public ImageView fireImgVwsc07,arrowImgVwsc07,cowdungImgVwsc07,firewoodImgVwsc07,coalImgVwsc07,petroleumImgVwsc07,arrowOneImgVwsc07, arrowTwoImgVwsc07;

    /**
     * Labels that pair with the circles; the ones below frame two's circles are moved and faded in
     * step with their circle.
     */
    public TextView fuelTxtVwsc07, plusleftTxtVwsc07, substanceTxtVwsc07, combustionTxtVwsc07, heatTxtVwsc07, plusrightoneTxtVwsc07, plusrighttwoTxtVwsc07, lightTxtVwsc07, wasteProductTxtVwsc07, wasteProdTopTxtVwsc07, wasteProdTopShadTxtVwsc07, cowdungTxtVwsc07, firewoodTxtVwsc07, coalTxtVwsc07, petroleumTxtVwsc07, smokeTxtVwsc07, unburntTxtVwsc07, oxidesTxtVwsc07, carnonmonoTxtVwsc07, carbondioxideTxtVwsc07;

    /**
     * Call order matters: views must be found before their alpha and position are set, and the
     * start state must be in place before startScreenAnimation schedules animators that read
     * widths and animate from those states.
     */
    public Customview7(final Context context){
        super(context);
        // The inflater is fetched from the supplied context rather than built, and is then used
        // once for the root layout.
        inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //inflating root layout
        rootContainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g08_s02_l06_t02_sc07, null);
        // With a null parent at inflate, the root's own layout_ attributes from XML are not
        // applied; it is added here with this container's default params.
        this.addView(rootContainer);

        //initializing views and linking with respective ids
        initUIElementsAndReferences();

        // Hides frame two and its parts and parks labels at their first keyframe values, so
        // nothing flashes or jumps before its animation starts.
        setViewsPositionAndAlpha();
        assignResources();
        startScreenAnimation();

        // On screen destroy this view's disposeAll runs first, then the main player is released,
        // so sound started below does not outlive the screen.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
        // The second clip is chained in the completion callback, so it plays only after the first
        // one finishes and never overlaps it.
        MediaHelper.playMusic("cbse_g08_s02_l06_t02_7a_01", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.playAudio("cbse_g08_s02_l06_t02_7b");
            }
        });
    }

    /**
     * Loads bitmaps by asset name through MediaHelper after the views have been found; it must
     * follow initUIElementsAndReferences or the fields are still null.
     */
    private void assignResources() {
        fireImgVwsc07.setImageBitmap(MediaHelper.loadImage("t2_07_01"));
        arrowImgVwsc07.setImageBitmap(MediaHelper.loadImage("t2_07_02"));
        cowdungImgVwsc07.setImageBitmap(MediaHelper.loadImage("t2_07_03"));
        firewoodImgVwsc07.setImageBitmap(MediaHelper.loadImage("t2_07_04"));
        coalImgVwsc07.setImageBitmap(MediaHelper.loadImage("t2_07_05"));
        petroleumImgVwsc07.setImageBitmap(MediaHelper.loadImage("t2_07_06"));
        // Both arrows share one image name; each call loads its own bitmap through MediaHelper.
        arrowOneImgVwsc07.setImageBitmap(MediaHelper.loadImage("t2_08_01"));
        arrowTwoImgVwsc07.setImageBitmap(MediaHelper.loadImage("t2_08_01"));
    }

    /**
     * Binds each field to its child in rootContainer; any id not in the inflated layout leaves
     * that field null, and the setters that follow would then throw.
     */
    private void initUIElementsAndReferences() {
        frame1REL = (RelativeLayout) rootContainer.findViewById(R.id.relframe1sc07);
        frame2REL = (RelativeLayout) rootContainer.findViewById(R.id.relframe2sc07);

        circleCDungtREL = (RelativeLayout) rootContainer.findViewById(R.id.relcowdungCOMT2sc07);
        circleFirewoodREL = (RelativeLayout) rootContainer.findViewById(R.id.relFirewoodlCOMT2sc07);
        circleCoaltREL = (RelativeLayout) rootContainer.findViewById(R.id.relCoalCOMT2sc07);
        circlePetroleumtREL = (RelativeLayout) rootContainer.findViewById(R.id.relPetroleumCOMT2sc07);

        circleLeftOneREL = (RelativeLayout) rootContainer.findViewById(R.id.relcircleLeftOneCOMT2sc07);
        circleLeftTwoREL = (RelativeLayout) rootContainer.findViewById(R.id.relcircleLeftTwoCOMT2sc07);
        circleRightOneREL = (RelativeLayout) rootContainer.findViewById(R.id.relcircleROneCOMT2sc07);
        circleRightTwoREL = (RelativeLayout) rootContainer.findViewById(R.id.relcircleRTwoCOMT2sc07);
        circleRightThreeREL = (RelativeLayout) rootContainer.findViewById(R.id.relcircleRThreeCOMT2sc07);

        fireImgVwsc07 = (ImageView) rootContainer.findViewById(R.id.ivFireCOMT2sc07);
        arrowImgVwsc07 = (ImageView) rootContainer.findViewById(R.id.ivarrowCOMT2sc07);
        cowdungImgVwsc07 = (ImageView) rootContainer.findViewById(R.id.ivcowdungCOMT2sc07);
        firewoodImgVwsc07 = (ImageView) rootContainer.findViewById(R.id.ivFirewoodCOMT2sc07);
        coalImgVwsc07 = (ImageView) rootContainer.findViewById(R.id.ivCoalCOMT2sc07);
        petroleumImgVwsc07 = (ImageView) rootContainer.findViewById(R.id.ivPetroleumCOMT2sc07);
        arrowOneImgVwsc07 = (ImageView) rootContainer.findViewById(R.id.ivarrowOneCOMT2sc07);
        arrowTwoImgVwsc07 = (ImageView) rootContainer.findViewById(R.id.ivarrowtwoCOMT2sc07);

        fuelTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvFuelsc07);
        plusleftTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvplusleftsc07);
        substanceTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvSubstancesc07);
        combustionTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvCombustionsc07);
        heatTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvheatsc07);
        plusrightoneTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvplusRightOnesc07);
        plusrighttwoTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvplusRightTwosc07);
        lightTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvlightsc07);
        wasteProductTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvWasteProductssc07);
        wasteProdTopTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvWastesc07);
        wasteProdTopShadTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvWasteshadowCOMT2sc07);
        cowdungTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvcowdungsc07);
        firewoodTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvFirewoodsc07);
        coalTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvcoalsc07);
        petroleumTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvPetroleumsc07);
        smokeTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvsmokesc07);
        unburntTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvunburntsc07);
        oxidesTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvoxidessc07);
        carnonmonoTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvcarbonmonosc07);
        carbondioxideTxtVwsc07 = (TextView) rootContainer.findViewById(R.id.tvcarbondioxidesc07);

    }

    /**
     * Start state for the timeline: transparent views wait for a fade from 0, and repositioned
     * views sit at the first "from" value their translation uses.
     */
    private void setViewsPositionAndAlpha() {
        // 2nd frame setting hidden at beginning
        frame2REL.setAlpha(0);

        //2nd frame elements setting hidden at beginning
        circleLeftOneREL.setAlpha(0);
        // These circles and labels are transparent until runAnimationFade raises them to 1 between
        // 10400 and 21000 ms.
        circleLeftTwoREL.setAlpha(0);
        circleRightOneREL.setAlpha(0);
        circleRightTwoREL.setAlpha(0);
        circleRightThreeREL.setAlpha(0);
        coalTxtVwsc07.setAlpha(0);
        petroleumTxtVwsc07.setAlpha(0);
        smokeTxtVwsc07.setAlpha(0);
        unburntTxtVwsc07.setAlpha(0);
        oxidesTxtVwsc07.setAlpha(0);
        carbondioxideTxtVwsc07.setAlpha(0);
        carnonmonoTxtVwsc07.setAlpha(0);

        //2nd frame elements setting from the place where to be seen
        wasteProdTopTxtVwsc07.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));
        // Header and its shadow start above the frame at -100 and slide to 0 at 5500 ms; the two
        // must move together to stay aligned.
        wasteProdTopShadTxtVwsc07.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));
        cowdungTxtVwsc07.setY(MkWidgetUtil.getDpAsPerResolutionX(345));
        firewoodTxtVwsc07.setY(MkWidgetUtil.getDpAsPerResolutionX(345));
        coalTxtVwsc07.setY(MkWidgetUtil.getDpAsPerResolutionX(480));
        petroleumTxtVwsc07.setY(MkWidgetUtil.getDpAsPerResolutionX(480));

        //Setting Alpha
        wasteProductTxtVwsc07.setAlpha(0.5f);
        // wasteProductTxtVwsc07 is shown half-faded here and goes from 0.5 to full at 1500 ms; the
        // arrows stay hidden until 10400 and 18000 ms.
        arrowOneImgVwsc07.setAlpha(0);
        arrowTwoImgVwsc07.setAlpha(0);

    }

    /**
     * Every animation is scheduled now with its own delay, so the order of calls does not set the
     * order on screen; the delays do.
     */
    private void startScreenAnimation() {

        // Fire image and frame one grow from zero size at 1000 ms; each takes 800 ms, so they are
        // fully shown by 1800 ms.
        runScaleCircle(fireImgVwsc07,1000,fireImgVwsc07.getWidth()/2,fireImgVwsc07.getHeight()/2);
        runScaleCircle(frame1REL,1000,(frame1REL.getWidth()/2)+300,(frame1REL.getHeight()/2));
        // Example: half opacity to full over 500 ms after a 1500 ms delay, so the label is fully
        // opaque at 2000 ms.
        runAnimationFade(wasteProductTxtVwsc07,0.5f, 1.0f, 500, 1500);
        // At 5400 ms the fire and frame one fade out over 500 and 700 ms while frame two fades in
        // over 1000 ms, so the two frames overlap during the change.
        runAnimationFade(fireImgVwsc07,1.0f, 0.0f, 500, 5400);
        runAnimationFade(frame1REL,1.0f, 0.0f, 700, 5400);
        runAnimationFade(frame2REL,0.0f, 1.0f, 1000, 5400);
        //Start 2nd frame Animation
        runAnimationTrans(wasteProdTopTxtVwsc07,"y",500,5500,MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(0));
        runAnimationTrans(wasteProdTopShadTxtVwsc07,"y",500,5500,MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(0));
        // The cow dung circle pops in at 5700 ms while its label rises 10 units; at 6700 ms both
        // shift left by 80 units (424 to 344 and 440 to 360), which keeps the label 16 units right
        // of the circle.
        runScaleCircle(circleCDungtREL,5700,(circleCDungtREL.getWidth()/2)-40,(circleCDungtREL.getHeight()/2));
        runAnimationTrans(cowdungTxtVwsc07,"y",500,5700,MkWidgetUtil.getDpAsPerResolutionX(345), MkWidgetUtil.getDpAsPerResolutionX(335));
        runAnimationTrans(circleCDungtREL,"x",400,6700,MkWidgetUtil.getDpAsPerResolutionX(424), MkWidgetUtil.getDpAsPerResolutionX(344));
        runAnimationTrans(cowdungTxtVwsc07,"x",400,6700,MkWidgetUtil.getDpAsPerResolutionX(440), MkWidgetUtil.getDpAsPerResolutionX(360));
        // Firewood follows at 6900 ms and moves right by 20 units at 7900 ms, with its label moved
        // by the same amount.
        runScaleCircle(circleFirewoodREL,6900,(circleCDungtREL.getWidth()/2)-40,(circleCDungtREL.getHeight()/2));
        runAnimationTrans(firewoodTxtVwsc07,"y",500,6900,MkWidgetUtil.getDpAsPerResolutionX(345), MkWidgetUtil.getDpAsPerResolutionX(335));
        runAnimationTrans(circleFirewoodREL,"x",500,7900,MkWidgetUtil.getDpAsPerResolutionX(484), MkWidgetUtil.getDpAsPerResolutionX(504));
        runAnimationTrans(firewoodTxtVwsc07,"x",500,7900,MkWidgetUtil.getDpAsPerResolutionX(500), MkWidgetUtil.getDpAsPerResolutionX(520));
        // At 10000 ms both fuel circles drop 136 units (214 to 350) and their labels drop 135
        // units, so each pair moves down as one.
        runAnimationTrans(circleCDungtREL,"y",500,10000,MkWidgetUtil.getDpAsPerResolutionX(214), MkWidgetUtil.getDpAsPerResolutionX(350));
        runAnimationTrans(circleFirewoodREL,"y",500,10000,MkWidgetUtil.getDpAsPerResolutionX(214), MkWidgetUtil.getDpAsPerResolutionX(350));
        runAnimationTrans(cowdungTxtVwsc07,"y",500,10000,MkWidgetUtil.getDpAsPerResolutionX(335), MkWidgetUtil.getDpAsPerResolutionX(470));
        runAnimationTrans(firewoodTxtVwsc07,"y",500,10000,MkWidgetUtil.getDpAsPerResolutionX(335), MkWidgetUtil.getDpAsPerResolutionX(470));
        // Arrow one and the two left product circles and their labels appear between 10400 and
        // 11400 ms at the right side, before the group slides left.
        runAnimationFade(arrowOneImgVwsc07,0, 1.0f, 500, 10400);
        runAnimationFade(circleLeftOneREL,0, 1.0f, 500, 11400);
        runAnimationFade(smokeTxtVwsc07,0, 1.0f, 500, 10900);
        runAnimationFade(circleLeftTwoREL,0, 1.0f, 500, 10900);
        runAnimationFade(unburntTxtVwsc07,0, 1.0f, 500, 11400);
        // At 16000 ms the left-side group slides left in one 500 ms move, each circle and label
        // keeping its offset, which clears room for coal and petroleum.
        runAnimationTrans(arrowOneImgVwsc07,"x",500,16000,MkWidgetUtil.getDpAsPerResolutionX(440), MkWidgetUtil.getDpAsPerResolutionX(170));
        runAnimationTrans(circleFirewoodREL,"x",500,16000,MkWidgetUtil.getDpAsPerResolutionX(504), MkWidgetUtil.getDpAsPerResolutionX(250));
        runAnimationTrans(firewoodTxtVwsc07,"x",500,16000,MkWidgetUtil.getDpAsPerResolutionX(520), MkWidgetUtil.getDpAsPerResolutionX(267));
        runAnimationTrans(circleCDungtREL,"x",500,16000,MkWidgetUtil.getDpAsPerResolutionX(344), MkWidgetUtil.getDpAsPerResolutionX(61));
        runAnimationTrans(cowdungTxtVwsc07,"x",500,16000,MkWidgetUtil.getDpAsPerResolutionX(360), MkWidgetUtil.getDpAsPerResolutionX(75));
        runAnimationTrans(circleLeftOneREL,"x",500,16000,MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(85));
        runAnimationTrans(smokeTxtVwsc07,"x",500,16000,MkWidgetUtil.getDpAsPerResolutionX(426), MkWidgetUtil.getDpAsPerResolutionX(112));
        runAnimationTrans(circleLeftTwoREL,"x",500,16000,MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(85));
        runAnimationTrans(unburntTxtVwsc07,"x",500,16000,MkWidgetUtil.getDpAsPerResolutionX(426), MkWidgetUtil.getDpAsPerResolutionX(112));
        // Coal and petroleum circles grow in at 16000 and 17000 ms as their labels fade in and
        // rise 10 units (480 to 470).
        runScaleCircle(circleCoaltREL,16000,(circleCoaltREL.getWidth())-40,(circleCoaltREL.getWidth()));
        runAnimationFade(arrowTwoImgVwsc07,0, 1.0f, 500, 18000);
        runAnimationFade(coalTxtVwsc07,0, 1.0f, 500, 16000);
        runAnimationTrans(coalTxtVwsc07,"y",500,16000,MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(470));
        runScaleCircle(circlePetroleumtREL,17000,(circleCoaltREL.getWidth())-40,(circleCoaltREL.getWidth()));
        runAnimationFade(petroleumTxtVwsc07,0, 1.0f, 500, 17000);
        runAnimationTrans(petroleumTxtVwsc07,"y",500,17000,MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(470));
        // Right-side product circles and their labels appear one pair each second, at 19000, 20000
        // and 21000 ms, the last steps of the timeline.
        runAnimationFade(circleRightThreeREL,0, 1.0f, 500, 21000);
        runAnimationFade(oxidesTxtVwsc07,0, 1.0f, 500, 21000);
        runAnimationFade(circleRightTwoREL,0, 1.0f, 500, 20000);
        runAnimationFade(carnonmonoTxtVwsc07,0, 1.0f, 500, 20000);
        runAnimationFade(circleRightOneREL,0, 1.0f, 500, 19000);
        runAnimationFade(carbondioxideTxtVwsc07,0, 1.0f, 500, 19000);

    }

    /**
     * Pulses a view: it grows to 110% around its centre for 500 ms after startTime, and when that
     * ends a second animation shrinks it from 110% back to 100% over 1000 ms.
     */
    public void ZoomInOutAnimation(final View v, final int startTime){
        final Animation scaleAnimation = new ScaleAnimation(1,1.1f,1,1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        v.startAnimation(scaleAnimation);
        scaleAnimation.setDuration(500);
        scaleAnimation.setStartOffset(startTime);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts from 1.1 so the shrink continues from where the first step ended, with no
                // jump in size.
                Animation scaleAnimation2 = new ScaleAnimation(1.1f,1,1.1f,1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                v.startAnimation(scaleAnimation2);
                scaleAnimation2.setDuration(1000);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Fades alpha from start to end over duration ms once delay ms have passed; start and end are
     * absolute alpha values, not offsets from the view's current alpha.
     */
    public void runAnimationFade(final View v , float start , float end, int duration, int delay) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator o1 = ObjectAnimator.ofFloat(v,"alpha",start,end);

        animatorSet.play(o1);
        animatorSet.setDuration(duration);
        // The delay is counted from this call, which is made during construction, so it sets the
        // time on the screen timeline.
        animatorSet.setStartDelay(delay);
        animatorSet.start();
    }

    /**
     * transType names the animated float property, "x" or "y" here, and start and end are absolute
     * positions. The set is not started here; it is handed to EditTextUtil.startWithDelay with the
     * delay.
     */
    public void runAnimationTrans(final View v, String transType, int duration, int delay, float start , float end ) {
        // The duration set on the set applies to its single animator.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator o1 = ObjectAnimator.ofFloat(v,transType,start,end);
        animatorSet.play(o1);
        animatorSet.setDuration(duration);
        // Unlike runAnimationFade, no start delay is set on the set itself; scheduling is left to
        // EditTextUtil with the same millisecond value.
        EditTextUtil.startWithDelay(animatorSet, delay);
    }

    /**
     * Makes a view appear by growing it from zero size while sliding it from 100 px down and right
     * into place, over 800 ms, beginning startTime ms after the call.
     */
    public void runScaleCircle(final View v , int startTime, int pivotX, int pivotY) {
        // Pivot values are absolute pixel offsets from the view's left and top edge, not fractions
        // of its size, so the callers pass values built from getWidth and getHeight.
        ScaleAnimation scale = new ScaleAnimation(0.0f,1f,0f,1f,pivotX,pivotY);
        // Offsets 100 to 0 on both axes, so the view moves up and to the left as it grows.
        TranslateAnimation trans = new TranslateAnimation(100,0,100,0);
        // True shares the set's interpolator with both child animations, so the growth and the
        // slide ease together.
        AnimationSet set=new AnimationSet(true);
        set.setDuration(800);
        set.setStartOffset(startTime);
        // Fill-after keeps the final scale and offset once the set ends; without it the view would
        // snap back to the transformed start state.
        set.setFillAfter(true);
        set.addAnimation(scale);
        set.addAnimation(trans);
        v.startAnimation(set);

    }

}
