/*
 * Builds one lesson screen by inflating a fixed layout, looking up its views and hiding many of
 * them, then showing and styling the ones this screen uses with loaded bitmaps, scaled sizes and
 * rounded backgrounds. The constructor runs the steps in a fixed order: getComponentIds fills the
 * view fields, topLay builds the three top tiles, setAsset uses those fields, and declareAnimation
 * starts delayed slide-and-fade animations on views that setAsset made visible. It then sets
 * MediaHelper values, starts the narration audio and registers a destroy listener that disposes
 * views, clears animation and releases the player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc09;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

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
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewScreen3c extends MSView {

    private RelativeLayout rootContainer;
    private LayoutInflater mInflater;

    public Context context;

    /*screen3a-start*/

    public TextView OstTop, grazingTxt, habitaionTxt;
    private RelativeLayout cropsLay;
    private RelativeLayout textLaySingle;
    private RelativeLayout txtLayBird;
    public ImageView huntingIcon;
    public ImageView lawIcon;
    public ImageView poachingIcon;
    public ImageView habitaionIcon;
    public ImageView agriIcon;
    public ImageView cropsIcon;
    public ImageView grazingIcon;
    public ImageView houseIcon;
    public ImageView arrowIcon;
    public ImageView huntTigerIcon;
    private RelativeLayout belowLay;

    private RelativeLayout textLay1;
    private RelativeLayout textLay2;

    /**
     * Parallel to txtChangeId and changedTxt: index i of each belongs to the same view, and
     * getComponentIds loops over txtChangeId.length, so all three arrays must keep the same
     * length.
     */
    public TextView txtChange[] = new TextView[3];
    public int txtChangeId[] = {R.id.poachingTxt, R.id.lawTxt, R.id.agriTxt};


    public String changedTxt[] = {"   Hunting\nof animals", "  Collection of\nforest produce", "  Agriculture and\nlivestock grazing"};
    public RelativeLayout[] screenLay = new RelativeLayout[3];
    /**
     * Parallel to screenLay. getComponentIds hides every entry, and setAsset then shows only index
     * 2.
     */
    public int screenIds[] = {R.id.screen3a, R.id.screen3b1, R.id.screen3b3};

    public RelativeLayout[] screenLayOst = new RelativeLayout[2];
    public int screenIdsOst[] = {R.id.ostForScreen3a, R.id.ostForScreen3b1};


    public RelativeLayout[] screenOstTxtLay1 = new RelativeLayout[2];
    /**
     * Holds the same ids as screenIdsOst; getComponentIds hides both entries, and setAsset shows
     * index 1 again.
     */
    public int screenIdsOstTxtLay1[] = {R.id.ostForScreen3a, R.id.ostForScreen3b1};

    public RelativeLayout[] screenOstTxtLay2 = new RelativeLayout[2];
    public int screenIdsOstTxtLay2[] = {R.id.ostLay2Screen3a, R.id.ostLay2Screen3b1};


    //for top layout
    public int topLayIds[] = {R.id.biosphereLay, R.id.wildLifeLay, R.id.nationalLay};
    /**
     * topImgName, topImgTxt and topColor are parallel to topLayIds and read by index 0 to 2 in
     * topLay; only the third colour differs from the first two.
     */
    public String[] topImgName = {"t2_03_35", "t2_03_36", "t2_03_39"}; //image names
    public String[] topImgTxt = {"Biosphere Reserves", "Wildlife Sanctuaries", "National Parks"};//image text
    public String[] topColor = {"#9F9F98", "#9F9F98", "#00BFFF"};//bg color

    /**
     * Filled by topLay; the constructor's click handlers read indexes 0 and 1, so topLay must run
     * before they are set.
     */
    public RelativeLayout topRel[];

	/*screen3a-end*/

    public CustomViewScreen3c(Context context) {
        super(context);
        this.context = context;

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root's layout attributes from XML are not turned into
        // LayoutParams, so addView gives the root default ones.
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l07_t02_sc03a, null);

        addView(rootContainer);

        // Order matters: topLay and setAsset read fields that getComponentIds fills, and
        // declareAnimation animates views that setAsset makes visible.
        getComponentIds();
        topLay();
        setAsset();
        declareAnimation();

        /*for top image*/
        topRel[0].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first tile passes 5 and the second passes 4; the third tile gets no click
                // handler.
                MediaHelper.updateRightValue(5);


            }
        });

        topRel[1].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MediaHelper.updateRightValue(4);


            }
        });

        // Both values are set before the first redraw, so that redraw uses 6 and -6.
        MediaHelper.setRightValue(6);
        MediaHelper.setLeftValue(-6);

        ((ScreenBrowseActivity) context).lessonPrefs.setMySwar(false);
        MediaHelper.triggerRedraw();
        // The completion listener is empty, so nothing happens when the narration ends.
        MediaHelper.playMusic("cbse_g08_s02_l07_t02_sc03_voc", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        // When the screen is destroyed, views are disposed, animations cleared and the main player
        // released, in that order.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {

                disposeAll();
                clearAnimation();
                MediaHelper.releaseMainPlayer();

            }
        });

    }

    /**
     * Through transFade's argument order, OstTop slides down from 20 scaled units above its place
     * over 500 ms after 1.5 s, and textLay1 and textLay2 slide in from 300 units to the right over
     * 600 ms, after 10 s and 22 s.
     */
    private void declareAnimation() {

        transFade(OstTop, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 500, 1500);
        transFade(textLay1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 0, 600, 10000);
        transFade(textLay2, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 0, 600, 22000);
    }

    /*below code is common for every animation*/

    public void transFade(final View nowObj, float ts, float te, int ttx, int tty,
                          int tfx, int tfy, int tdu, int del) {

        // The arguments map as fromX = ttx, toX = tty, fromY = tfx, toY = tfy, so ttx and tty are
        // the horizontal start and end and tfx and tfy the vertical ones. For example, (300, 0, 0,
        // 0) slides in from the right.
        TranslateAnimation translate = new TranslateAnimation(ttx, tty, tfx, tfy);
        AlphaAnimation alpha = new AlphaAnimation(ts, te);
        AnimationSet set = ViewHelper.combineAnimations(true, alpha, translate);

        // del is the start offset and tdu the duration, both in milliseconds, and they are set on
        // the combined set rather than on each part.
        set.setStartOffset(del);
        set.setDuration(tdu);
        // Fill-after keeps the end state, alpha te and the final offset, after the animation ends;
        // without it the view would jump back to its pre-animation state.
        set.setFillAfter(true);
        nowObj.startAnimation(set);

    }

    /**
     * Sets up one top tile: the tile's R.id.Img view, the image name and the tile go to
     * CommonHelper.setImageAndFindView, and the view it returns for R.id.Txt gets the caption.
     */
    private void drawTopLay(RelativeLayout topRel2, String image, String txt) {

        ImageView img = (ImageView) topRel2.findViewById(R.id.Img);

        // The view this call returns is cast to TextView, so R.id.Txt inside each tile must be
        // a TextView.
        TextView txtData = (TextView) CommonHelper.setImageAndFindView(image, img, topRel2,
                R.id.Txt);
        txtData.setText(txt);
        txtData.setTextColor(Color.WHITE);

    }

    private void getComponentIds() {

        // Every lookup is followed by a call on the result, so each id must exist in the inflated
        // layout or a NullPointerException follows.
        for (int i = 0; i < screenIds.length; i++) {
            screenLay[i] = (RelativeLayout) rootContainer.findViewById(screenIds[i]);
            screenLay[i].setVisibility(View.GONE);
        }

        for (int i = 0; i < screenIdsOstTxtLay1.length; i++) {
            screenOstTxtLay1[i] = (RelativeLayout) rootContainer.findViewById(screenIdsOstTxtLay1[i]);
            screenOstTxtLay1[i].setVisibility(View.GONE);
        }

        for (int i = 0; i < screenIdsOstTxtLay2.length; i++) {
            screenOstTxtLay2[i] = (RelativeLayout) rootContainer.findViewById(screenIdsOstTxtLay2[i]);
            screenOstTxtLay2[i].setVisibility(View.GONE);
        }


        // Replaces each label's layout text with the matching changedTxt entry, where each entry
        // is split into two lines by "\n".
        for (int i = 0; i < txtChangeId.length; i++) {
            txtChange[i] = (TextView) rootContainer.findViewById(txtChangeId[i]);
            txtChange[i].setText(changedTxt[i]);
        }

        textLay1 = (RelativeLayout) rootContainer.findViewById(R.id.txtLay1);
        textLay2 = (RelativeLayout) rootContainer.findViewById(R.id.txtLay2);

        OstTop = (TextView) rootContainer.findViewById(R.id.OstTop);

        belowLay = (RelativeLayout) rootContainer.findViewById(R.id.belowLay);

        textLaySingle = (RelativeLayout) rootContainer.findViewById(R.id.txtLaySingle);
        textLaySingle.setVisibility(View.GONE);

        cropsLay = (RelativeLayout) rootContainer.findViewById(R.id.cropsLay);

        // Views fetched without a visibility change keep whatever visibility the layout gives
        // them.
        huntingIcon = (ImageView) rootContainer.findViewById(R.id.huntingIcon);

        txtLayBird = (RelativeLayout) rootContainer.findViewById(R.id.txtLayBird);
        txtLayBird.setVisibility(View.GONE);

        lawIcon = (ImageView) rootContainer.findViewById(R.id.lawIcon);

        habitaionTxt = (TextView) rootContainer.findViewById(R.id.habitationTxt);
        habitaionTxt.setVisibility(View.GONE);

        habitaionIcon = (ImageView) rootContainer.findViewById(R.id.habitationIcon);
        habitaionIcon.setVisibility(View.GONE);

        huntTigerIcon = (ImageView) rootContainer.findViewById(R.id.huntTigerIcon);
        cropsIcon = (ImageView) rootContainer.findViewById(R.id.cropsIcon);
        cropsIcon.setVisibility(View.GONE);

        grazingIcon = (ImageView) rootContainer.findViewById(R.id.grazingIcon);
        grazingIcon.setVisibility(View.GONE);

        houseIcon = (ImageView) rootContainer.findViewById(R.id.houseIcon);
        grazingTxt = (TextView) rootContainer.findViewById(R.id.grazingTxt);
        grazingTxt.setVisibility(View.GONE);
        poachingIcon = (ImageView) rootContainer.findViewById(R.id.poachingIcon);

        agriIcon = (ImageView) rootContainer.findViewById(R.id.agriIcon);
        arrowIcon = (ImageView) rootContainer.findViewById(R.id.ArrowIcon);

    }


    /**
     * Needs getComponentIds to have run first, since every field used here is set there. Images
     * are loaded by name through MediaHelper.loadImage.
     */
    private void setAsset() {

        arrowIcon.setImageBitmap(MediaHelper.loadImage("t2_03_22"));

        poachingIcon.setImageBitmap(MediaHelper.loadImage("t2_03_09"));
        agriIcon.setImageBitmap(MediaHelper.loadImage("t2_03_11"));
        // Hides cropsLay's third child by position, so this depends on the child order in the
        // layout.
        cropsLay.getChildAt(2).setVisibility(View.GONE);

        // Only this screen container is shown; the other two stay hidden from getComponentIds.
        screenLay[2].setVisibility(View.VISIBLE);
        // Sizes pass through MkWidgetUtil.getDpAsPerResolutionX, so 96 by 18 is scaled for the
        // device rather than used as raw pixels.
        RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(96),
                MkWidgetUtil.getDpAsPerResolutionX(18));
        houseIcon.setImageBitmap(MediaHelper.loadImage("t2_03_21"));
        houseIcon.setLayoutParams(rel);

        RelativeLayout.LayoutParams relTiger = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(513),
                MkWidgetUtil.getDpAsPerResolutionX(342));
        relTiger.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The container's first child is cast to ImageView on the next line, so it must be an
        // ImageView. It gets a 513 by 342 size aligned to the parent bottom.
        screenLay[2].getChildAt(0).setLayoutParams(relTiger);
        ((ImageView) screenLay[2].getChildAt(0)).setImageBitmap(MediaHelper.loadImage("t2_03_20"));

        screenOstTxtLay1[1].setVisibility(View.VISIBLE);
        screenOstTxtLay2[1].setVisibility(View.VISIBLE);

        textLay1.setVisibility(View.VISIBLE);
        textLay2.setVisibility(View.VISIBLE);


        ((TextView) screenOstTxtLay2[1].getChildAt(0)).setText("No human settlement allowed");
        screenOstTxtLay2[1].setVisibility(View.VISIBLE);
        // Only the first child of this layout keeps showing, with the new text; the second child
        // is hidden.
        screenOstTxtLay2[1].getChildAt(1).setVisibility(View.GONE);


        RelativeLayout.LayoutParams hunt = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(124),
                MkWidgetUtil.getDpAsPerResolutionX(64));
        hunt.addRule(RelativeLayout.CENTER_HORIZONTAL);
        hunt.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0);
        huntTigerIcon.setLayoutParams(hunt);
        huntTigerIcon.setImageBitmap(MediaHelper.loadImage("t2_03_23"));

        RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(65),
                MkWidgetUtil.getDpAsPerResolutionX(65));

        lawIcon.setImageBitmap(MediaHelper.loadImage("t2_03_19"));
        lawIcon.setLayoutParams(lay);

        RelativeLayout.LayoutParams laytext = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(400),
                MkWidgetUtil.getDpAsPerResolutionX(166));


        textLay1.setLayoutParams(laytext);

        RelativeLayout.LayoutParams laytext2 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(400),
                MkWidgetUtil.getDpAsPerResolutionX(130));
        // BELOW works only if textLay1 and textLay2 share the same RelativeLayout parent, since
        // the rule refers to textLay1's id.
        laytext2.addRule(RelativeLayout.BELOW, textLay1.getId());

        textLay2.setLayoutParams(laytext2);

        // The same colour is passed twice, so the pressed and default states use one fill colour.
        textLay1.setBackground(convertColorIntoBitmap("#96BE99", "#96BE99"));
        textLay2.setBackground(convertColorIntoBitmap("#96BE99", "#96BE99"));

        // The leading spaces on the second line are part of the displayed text.
        OstTop.setText("Areas designated for the protection and conservation\n" +
                "    of natural fauna, flora and geological formations");

        belowLay.setBackgroundColor(Color.parseColor("#827717"));

        RelativeLayout.LayoutParams rel1 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(140),
                MkWidgetUtil.getDpAsPerResolutionX(99));
        rel1.addRule(RelativeLayout.CENTER_HORIZONTAL);

        huntingIcon.setLayoutParams(rel1);
        huntingIcon.setImageBitmap(MediaHelper.loadImage("t2_03_13"));

    }

    /**
     * The fixed count of 3 matches topRel's size and the lengths of topLayIds, topImgName,
     * topImgTxt and topColor.
     */
    private void topLay() {

        topRel = new RelativeLayout[3];
        for (int i = 0; i < 3; i++) {
            topRel[i] = (RelativeLayout) rootContainer.findViewById(topLayIds[i]);
            topRel[i].setBackgroundColor(Color.parseColor(topColor[i]));
            drawTopLay(topRel[i], topImgName[i], topImgTxt[i]);
        }

    }

    /**
     * Returns a StateListDrawable despite the name. color1 fills the pressed state and color2
     * every other state. Color.parseColor throws IllegalArgumentException on a string it cannot
     * parse.
     */
    public StateListDrawable convertColorIntoBitmap(String color1, String color2) {

        GradientDrawable bgDefault = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{Color.rgb(0, 0, 255), Color.rgb(255, 0, 0),
                        Color.rgb(0, 0, 255)});

        //color1
        ViewHelper.configureGradient(bgDefault, 1, 140, 0f, 0.450f);

        // setColor swaps the three-colour gradient for a single solid fill, so the gradient
        // colours above are not shown.
        bgDefault.setColor(Color.parseColor(color1));

        // radius for the corners of bgDefault
        bgDefault.setCornerRadii(new float[]{4, 4, 4, 4, 4, 4, 4, 4, 4});

        GradientDrawable bgDefault2 = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{Color.rgb(0, 0, 255), Color.rgb(255, 0, 0),
                        Color.rgb(0, 0, 255)});

        //color2
        ViewHelper
                .configureGradient(bgDefault2, 1, 140, 0f,
                        0.450f);

        bgDefault2.setColor(Color.parseColor(color2));

        // radius for the corners of bgDefault2
        StateListDrawable drawable = EditTextUtil.createStateList(bgDefault2, new float[]{10, 10, 10, 10, 10, 10, 10, 10, 10});

        // StateListDrawable uses the first entry whose states match, so the pressed entry goes
        // before the wildcard entry, which matches any state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, bgDefault);
        drawable.addState(StateSet.WILD_CARD, bgDefault2);

        return drawable;
    }


}
