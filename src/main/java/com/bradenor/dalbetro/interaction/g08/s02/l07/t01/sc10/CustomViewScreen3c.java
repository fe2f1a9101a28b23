/*
 * Builds an animated lesson screen. The constructor inflates a layout, fills four captioned top
 * tiles, and then looks up the centre, arrow, popup and text views that declareAnimation reads, so
 * those lookups must come first. declareAnimation starts the animations together, and their start
 * offsets alone set the visible order. The one chained step is in fade: when ostLay's second child
 * finishes fading in, it is faded out and the third child is faded in. Taps on three tiles and the
 * starting left and right values go to MediaHelper.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc10;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.media.CommonHelper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen3c extends MSView {

    private RelativeLayout rootContainer;
    private LayoutInflater mInflater;
    private Context context;
    public RelativeLayout[] topRel, popTxtLay;

    /**
     * topLayIds, topImgName and topImgTxt are read at the same index in the constructor loop, so
     * all three must keep four entries in matching order.
     */
    public int[] topLayIds = {R.id.DropLay1, R.id.DropLay2, R.id.DropLay3,
            R.id.DropLay4};
    /**
     * popTxtIds and popImageIds are paired by index into popTxtLay and popImg, and
     * declareAnimation animates each pair in one loop of four.
     */
    public int[] popTxtIds = {R.id.LeftUpTxtLay, R.id.LeftDownTxtLay,
            R.id.rightUpTxtLay, R.id.rightDownTxtLay};
    public String[] topImgName = {"t1_3a_12", "t1_3a_13", "t1_3a_14", "t1_3a_15"};
    public String[] topImgTxt = {"Increased Carbon emissions", "Soil erosion", "Loss of habitat",
            "Shortage of forest products"};
    public ImageView[] popImg = new ImageView[4];
    public int[] popImageIds = {R.id.leftImgIcon, R.id.leftImgIcon2,
            R.id.rightImgIcon, R.id.rightImgIcon2};
    /**
     * setAsset reads setAssetId and setAssetName at the same index, so each view gets the name at
     * its position. The first four views share one name, and the last two are also held in
     * centerImg1 and centerImg2.
     */
    public int[] setAssetId = {R.id.leftUpArrow, R.id.leftDownArrow, R.id.rightUpArrow, R.id.rightDownArrow,
            R.id.leftImgIcon, R.id.leftImgIcon2, R.id.rightImgIcon, R.id.rightImgIcon2, R.id.centerImg1, R.id.centerImg2};
    public String[] setAssetName = {"t1_3c_07",
            "t1_3c_07",
            "t1_3c_07",
            "t1_3c_07",
            "t1_3c_02", "t1_3c_03", "t1_3c_04", "t1_3c_05", "t1_3c_01",
            "t1_3c_06",};


    public RelativeLayout ostLay;
    public ImageView centerImg1, centerImg2;
    public RelativeLayout arrowLay;

    public CustomViewScreen3c(final Context context) {
        super(context);
        this.context = context;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t01_sc03c, null);
        addView(rootContainer);
        topRel = new RelativeLayout[5];
        popTxtLay = new RelativeLayout[4];

        for (int i = 0; i < 4; i++) {
            popImg[i] = (ImageView) rootContainer.findViewById(popImageIds[i]);
            popTxtLay[i] = (RelativeLayout) rootContainer.findViewById(popTxtIds[i]);

            topRel[i] = (RelativeLayout) rootContainer.findViewById(topLayIds[i]);
            drawTopLay(topRel[i], topImgName[i], topImgTxt[i]);

            // Tile 0 gets no colour here and keeps the background from the inflated layout; tiles
            // 1 to 3 each get a fixed colour.
            if (i == 1) {

                topRel[i].setBackgroundColor(Color.parseColor("#8C2300"));

            }
            if (i == 2) {

                topRel[i].setBackgroundColor(Color.parseColor("#00BFFF"));

            }
            if (i == 3) {
                topRel[i].setBackgroundColor(Color.parseColor("#8a6900"));

            }

        }
        ostLay = (RelativeLayout) rootContainer.findViewById(R.id.OstLay);
        // State list background: the first colour is shown while pressed and the second in every
        // other state.
        ostLay.setBackground(convertColorIntoBitmap("#B22D00", "#8C2300"));

        centerImg1 = (ImageView) rootContainer.findViewById(R.id.centerImg1);
        centerImg2 = (ImageView) rootContainer.findViewById(R.id.centerImg2);
        arrowLay = (RelativeLayout) rootContainer.findViewById(R.id.arrowLay);
        // Must follow the assignment of ostLay, centerImg1, centerImg2, arrowLay and the popup
        // arrays. declareAnimation reads them, and every fade call compares against a child of
        // ostLay, which would fail if ostLay were null.
        declareAnimation();
        ((ScreenBrowseActivity) context).lessonPrefs.getClass();
        Prefs.setMySwar(false);
        setAsset();
        MediaHelper.triggerRedraw();
        MediaHelper.playAudio("cbse_g08_s02_l07_t01_sc03c_vo");

        // Tiles 1, 0 and 3 each pass a fixed number to MediaHelper when tapped; tile 2 has no
        // listener.
        topRel[1].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.updateRightValue(3);
            }
        });
        topRel[0].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.updateRightValue(6);
            }
        });
        topRel[3].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.updateLeftValue(1);
            }
        });
        MediaHelper.setRightValue(7);
        MediaHelper.setLeftValue(-7);

    }

    /**
     * Timeline in milliseconds after construction: ostLay rises and fades in from 1200 to 1900,
     * and the centre images cross-fade from 4000 to 5500. At 7000 ostLay's first two children
     * cross-fade and arrowLay grows, each over 400. The popup images fade in from 7500 to 7900,
     * and the text layouts arrive from 8000 to 8600.
     */
    private void declareAnimation() {

        transFade(ostLay, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 700, 1200);
        fade(ostLay.getChildAt(0), 1, 0, 400, 7000, 0);
        fade(ostLay.getChildAt(1), 0, 1, 400, 7000, 0);

        fade(centerImg1, 1, 0, 1500, 4000, 0);
        fade(centerImg2, 0, 1, 1500, 4000, 0);
        scale(arrowLay, 0, 1, 0, 1, 400, 7000);

        for (int i = 0; i < 4; i++) {
            fade(popImg[i], 0, 1, 400, 7500, 0);
            // fx and tx are 0 and ty is 0 while fy is negative, so each text layout drops straight
            // down from above into its laid-out place while fading in.
            transFade(popTxtLay[i], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), MkWidgetUtil.getDpAsPerResolutionX(0), 600, 8000);
        }

    }

    /**
     * The image is set through CommonHelper, and the view it returns is cast to TextView and used
     * as the caption, which gets the given text in white.
     */
    private void drawTopLay(RelativeLayout topRel, String imgName, String txt) {

        ImageView img = (ImageView) topRel.findViewById(R.id.Img);
        TextView ansTxt = (TextView) CommonHelper.setImageAndFindView(imgName, img, topRel, R.id.Txt);
        ansTxt.setText(txt);
        ansTxt.setTextColor(Color.WHITE);

    }

    /**
     * Pivots at half the view's width and height, so it scales about its centre. Fill-after keeps
     * the final size, so the view does not snap back when the animation ends.
     */
    private void scale(View v, int fx, int tx, int fy, int ty, int time, int stTime) {

        ScaleAnimation anim = new ScaleAnimation(
                fx, tx, fy, ty,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setStartOffset(stTime);
        anim.setDuration(time);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }

    private void setAsset() {
        // The loop bound of 10 matches the length of setAssetId and setAssetName.
        ImageView assetImg[] = new ImageView[10];
        for (int i = 0; i < 10; ) {
            assetImg[i] = (ImageView) rootContainer.findViewById(setAssetId[i]);
            // the helper returns the index to continue with
            i = androidx.appcompat.widget.UiHelper.setImageAndNextIndex(setAssetName[i], assetImg[i], i, 1);
        }
    }

    /**
     * Both colour strings go through Color.parseColor, which throws IllegalArgumentException on an
     * unrecognised string. The pressed drawable gets corner radii of 4, and the normal one is
     * handed to EditTextUtil.createStateList with radii of 12.
     */
    public StateListDrawable convertColorIntoBitmap(String pres, String unpres) {
        int[] colors = {
                Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE
        };
        GradientDrawable pressed = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        ViewHelper.configureGradient(pressed, 1, 140, 0, 0.45f);
        pressed.setColor(Color.parseColor(pres));
        float[] pr = new float[]{4, 4, 4, 4, 4, 4, 4, 4, 4};
        pressed.setCornerRadii(pr);

        GradientDrawable normal = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        ViewHelper.configureGradient(normal, 1, 140, 0, 0.45f);
        normal.setColor(Color.parseColor(unpres));
        float[] nm = new float[]{12, 12, 12, 12, 12, 12, 12, 12, 12};
        StateListDrawable states = EditTextUtil.createStateList(normal, nm);
        // StateListDrawable uses the first added state that matches, so the pressed entry must
        // come before the wildcard, which matches every state.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(StateSet.WILD_CARD, normal);
        return states;
    }

    /**
     * Cancels any running animation on v, then fades alpha from s to e over dur after a delay of
     * sT; fill-after holds the end alpha. flagY matters only for ostLay's second child: 0 adds the
     * follow-up listener, and the follow-up passes 1 so the chain runs only once.
     */
    public void fade(View v, int s, float e, int dur, int sT, int flagY) {
        v.clearAnimation();
        final Animation anim = new AlphaAnimation(s, e);
        anim.setStartOffset(sT);
        anim.setDuration(dur);
        anim.setFillAfter(true);
        v.startAnimation(anim);
        // The inner if has no braces of its own, so the listener is attached only when both
        // conditions hold.
        if (v == ostLay.getChildAt(1))

            if (flagY == 0) {
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    // Traced from declareAnimation: child 1 finishes fading in at 7400. Child 2 is
                    // then made visible, and 5000 later child 1 fades out over 200 while child 2
                    // fades in over 400, ending at about 12800.
                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        ostLay.getChildAt(2).setVisibility(View.VISIBLE);
                        fade(ostLay.getChildAt(1), 1, 0, 200, 5000, 1);
                        fade(ostLay.getChildAt(2), 0, 1, 400, 5000, 0);

                    }
                });
            }
    }

    /**
     * The four-argument TranslateAnimation uses pixel offsets from the laid-out position. Alpha
     * and translation run in the set from ViewHelper, which gets the shared offset, duration and
     * fill-after. For ostLay, the vertical offset starts at the value derived from 200 and ends at
     * 0.
     */
    public void transFade(View v, float fs, float fe, int fx, int tx, int fy, int ty,
                          int time, int stTime) {
        TranslateAnimation animation = new TranslateAnimation(fx, tx, fy, ty);
        AlphaAnimation anim = new AlphaAnimation(fs, fe);

        AnimationSet setA = ViewHelper.combineAnimations(true, anim, animation);
        setA.setStartOffset(stTime);
        setA.setDuration(time);
        setA.setFillAfter(true);
        v.startAnimation(setA);
    }
}
