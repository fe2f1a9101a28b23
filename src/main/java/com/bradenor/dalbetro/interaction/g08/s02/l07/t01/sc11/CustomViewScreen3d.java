/*
 * Builds a second lesson screen. The constructor inflates its layout, fills and colours four
 * captioned top tiles, gives ostLay a pressed and normal background, and then fades ostLay and its
 * first child in. setAsset loads images into eight item views, and a voice-over starts through
 * MediaHelper.playMusic with a callback that does nothing. Taps on three tiles pass fixed numbers
 * to MediaHelper, and then the starting left and right values are set. Here fade makes each view
 * visible before animating it and chains no further step.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc11;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;

import app.util2.MediaHelper;

public class CustomViewScreen3d extends MSView {

    private RelativeLayout rootContainer;
    private LayoutInflater mInflater;
    private Context context;
    public RelativeLayout[] topRel, centerPopLayItem;


    /**
     * topLayIds, topImgName and topImgTxt are read at one index per tile, so each must stay four
     * long and in matching order.
     */
    public int[] topLayIds = {R.id.DropLay1, R.id.DropLay2, R.id.DropLay3,
            R.id.DropLay4};
    public int[] popLayItemId = {R.id.popLayItem1, R.id.popLayItem2, R.id.popLayItem3, R.id.popLayItem4,
            R.id.popLayItem5, R.id.popLayItem6, R.id.popLayItem7, R.id.popLayItem8
    };

    public String[] topImgName = {"t1_3a_12", "t1_3a_13", "t1_3a_14", "t1_3a_15"};
    public String[] topImgTxt = {"Increased Carbon emissions", "Soil erosion", "Loss of habitat",
            "Shortage of forest products"};
    /**
     * setAsset reads setAssetId and setAssetName at the same index, so each of the eight item
     * views gets the name at its own position.
     */
    public int[] setAssetId = {R.id.item1, R.id.item2, R.id.item3, R.id.item4,
            R.id.item5, R.id.item6, R.id.item7, R.id.item8};
    public String[] setAssetName = {"t1_3d_01", "t1_3d_02", "t1_3d_03",
            "t1_3d_04", "t1_3d_05", "t1_3d_06",
            "t1_3d_07", "t1_3d_08"
    };


    public RelativeLayout ostLay;

    public CustomViewScreen3d(Context context) {
        super(context);
        this.context = context;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t01_sc03d, null);
        addView(rootContainer);
        topRel = new RelativeLayout[5];


        for (int i = 0; i < 4; i++) {

            topRel[i] = (RelativeLayout) rootContainer.findViewById(topLayIds[i]);
            drawTopLay(topRel[i], topImgName[i], topImgTxt[i]);

            // Every tile gets a fixed background colour chosen by its index, overriding any
            // background the layout sets.
            if (i == 0) {
                topRel[i].setBackgroundColor(Color.parseColor("#8C0000"));
            }
            if (i == 1) {

                topRel[i].setBackgroundColor(Color.parseColor("#9f2800"));

            }
            if (i == 2) {

                topRel[i].setBackgroundColor(Color.parseColor("#8C4600"));

            }
            if (i == 3) {

                topRel[i].setBackgroundColor(Color.parseColor("#00BFFF"));

            }

        }
        ostLay = (RelativeLayout) rootContainer.findViewById(R.id.OstLay);
        ostLay.setBackground(convertColorIntoBitmap("#B22D00", "#8C2300"));


        ((ScreenBrowseActivity) context).lessonPrefs.getClass();
        Prefs.setMySwar(false);
        // Must follow the assignment of ostLay, because declareAnimation animates ostLay and its
        // first child.
        declareAnimation();
        setAsset();
        MediaHelper.triggerRedraw();
        // The completion callback is empty, so nothing is triggered when the voice-over ends.
        MediaHelper.playMusic("cbse_g08_s02_l07_t01_sc03d_vo", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });

        // Tiles 1, 0 and 2 pass 4, 7 and 1 to updateRightValue; tile 3 has no listener.
        topRel[1].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.updateRightValue(4);
            }
        });
        topRel[0].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.updateRightValue(7);
            }
        });
        topRel[2].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.updateRightValue(1);
            }
        });
        MediaHelper.setRightValue(8);
        MediaHelper.setLeftValue(-8);

    }

    /**
     * Both fades run from 5000 to 5800 after construction, so ostLay and its first child go from
     * transparent to opaque together.
     */
    private void declareAnimation() {

        fade(ostLay, 0, 1, 800, 5000);
        fade(ostLay.getChildAt(0), 0, 1, 800, 5000);

    }

    private void drawTopLay(RelativeLayout topRel, String imgName, String txt) {

        ImageView img = (ImageView) topRel.findViewById(R.id.Img);
        TextView ansTxt = (TextView) CommonHelper.setImageAndFindView(imgName, img, topRel, R.id.Txt);
        ansTxt.setText(txt);
        ansTxt.setTextColor(Color.WHITE);

    }

    /**
     * Makes v_ visible, then grows it from zero to full size over 400 after stTime. With this form
     * of ScaleAnimation, the pivot is a fixed point 61.5 pixels right of and below the view's
     * top-left corner, whatever the view's size.
     */
    private void animatePopOutEffect(View v_, final int stTime) {
        v_.setVisibility(View.VISIBLE);
        ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1, 61.5f, 61.5f);
        anim.setDuration(400);
        anim.setStartOffset(stTime);
        anim.setFillAfter(true);
        v_.startAnimation(anim);
    }

    /**
     * Like animatePopOutEffect, but with no pivot given, so the view grows out of its top-left
     * corner.
     */
    private void scale(View v, final int stTime) {
        v.setVisibility(View.VISIBLE);
        ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1);
        anim.setDuration(400);
        anim.setStartOffset(stTime);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }

    private void setAsset() {
        // The loop bound of 8 matches the length of setAssetId and setAssetName.
        ImageView assetImg[] = new ImageView[8];
        for (int i = 0; i < 8; ) {
            assetImg[i] = (ImageView) rootContainer.findViewById(setAssetId[i]);
            // the helper returns the index to continue with
            i = androidx.appcompat.widget.UiHelper.setImageAndNextIndex(setAssetName[i], assetImg[i], i, 1);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unrecognised string. The pressed
     * drawable gets corner radii of 4, and the normal one is handed to
     * EditTextUtil.createStateList with radii of 12.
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
        // The first matching state wins, so the pressed entry has to precede the wildcard, which
        // matches every state.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(StateSet.WILD_CARD, normal);
        return states;
    }

    /**
     * Cancels any running animation and makes v visible, so a view hidden by the layout can still
     * show the fade. Alpha then goes from s to e over dur after a delay of sT, and fill-after
     * keeps the end alpha.
     */
    public void fade(View v, int s, float e, int dur, int sT) {
        v.clearAnimation();
        v.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(s, e);
        anim.setStartOffset(sT);
        anim.setDuration(dur);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }
}
