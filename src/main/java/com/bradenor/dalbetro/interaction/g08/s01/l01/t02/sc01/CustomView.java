/*
 * Shows an animated number-line lesson. A question about rational numbers between 2/10 and 6/10 is
 * rendered as a LaTeX bitmap, and a NumberLineSystem line from -9 to 9 is placed in a horizontal
 * scroll area. The constructor inflates the layout, looks up its children and builds the line. It
 * then starts a chain of timed steps 101 to 104, where each step updates the line, schedules audio
 * and panel slides, and starts the next step. The line calls back through updateWidth to widen and
 * scroll, sharing the params field with the constructor.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t02.sc01;

import app.helpers.DrawHelper;
import com.bradenor.dalbetro.widget.LatexTextView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc06.NumberLineSystem;
import com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc06.RationalNumberInsert;
import com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc06.UpdateParent;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import org.scilab.forge.jlatexmath.TeXFormula;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener, UpdateParent {

    /**
     * Pixel size converted by MediaHelper from 20; used both for the line labels and for the
     * rendered LaTeX question.
     */
    private int textSize = (int) MediaHelper.getTextSizePx(20);
    private RelativeLayout rootContainer;
    public HorizontalScrollView myScrollView;
    private RelativeLayout upperView;
    private RelativeLayout  ostlayout,canvaslayout,ostlayout2;
    private ImageView ostimgview;


    public View lineView;
    /**
     * Width in pixels of one section of the number line, set once in the constructor.
     */
    public int secLenght;
    public NumberLineSystem lineObj;
    /**
     * Layout params of lineView, shared by the constructor and updateWidth so that every width
     * change goes through the same object.
     */
    public RelativeLayout.LayoutParams params;

    public CustomView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l01_t02_sc01, null);
        addView(rootContainer);
        // Must run before the line is built, because it assigns canvaslayout and the panels that
        // the following code and the animation steps use.
        loadContainer();
        lineObj=new NumberLineSystem();
        int width= getResources().getDisplayMetrics().widthPixels;
        // 19 sections because the line runs from -9 to 9 inclusive; for example, a 1920-pixel-wide
        // display gives 1920/19 = 101 pixels per section after integer division.
        secLenght=width/19;

        lineView = lineObj.createInsertRationalNumberLine(getContext(), 0, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(2),-9, 9,1, secLenght,"#eeeeee","#383838", textSize);
        params=(RelativeLayout.LayoutParams)lineView.getLayoutParams();

        canvaslayout.addView(lineView);

        lineView.requestLayout();

        // Params are read again once the view is attached, and the width is set to 960 scaled to
        // the screen's X resolution.
        params=(RelativeLayout.LayoutParams)lineView.getLayoutParams();
        params.width=MkWidgetUtil.getDpAsPerResolutionX(960);
        int old=params.width;
        ((RationalNumberInsert)lineView).setParent(this);
        canvaslayout.updateViewLayout(lineView, params);

        // Starts the step chain, so step 101 fires about 1000 ms after construction.
        fadeInAnim(101, canvaslayout, 1, 1, 1, 1000);
        MediaHelper
                .triggerRedraw();
        // On screen destroy, disposeAll runs first and the main player is released after it.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /*************************************************************************************
    *									Draw RoundRect
* ***********************************************************************************/
    private void drawRoundRect(View v, String color) {
        // A solid fill with an 8-pixel corner radius replaces the view's background;
        // Color.parseColor throws IllegalArgumentException for an unparsable string.
        GradientDrawable gDrawable = new GradientDrawable();
        gDrawable.setColor(Color.parseColor(color));
        gDrawable.setShape(GradientDrawable.RECTANGLE);
        gDrawable.setCornerRadius(8);
        v.setBackground(gDrawable);
    }

    /*************************************************************************************
    *									FADEIN ANIM
    *************************************************************************************/
    // The animation only serves as a timer: when it ends, the given step runs and schedules the next one.
    private void fadeInAnim(final int stepOfScreen, View view, int fromAlpha, int toAlpha, int duration, int startOffset) {
        // Alpha from 1 to 1 over 1 ms leaves the view unchanged. startOffset gives the real delay,
        // and fill-after keeps the view at full opacity.
        AlphaAnimation alphaAni = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAni.setDuration(duration);
        alphaAni.setStartOffset(startOffset);
        alphaAni.setFillAfter(true);
        view.startAnimation(alphaAni);
        alphaAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each step's delays count from the end of the previous step, because the next
                // fadeInAnim and the audio posts are started here; step 104 starts no further
                // step, which ends the chain.
                if (stepOfScreen == 101) {
                    // Marks values on the line, where 2 and 6 match the numerators of the question
                    // 2/10 and 6/10. The question panel slides up into place after 2.5 s, audio 1a
                    // plays at 13 s and step 102 follows at 17 s.
                    lineObj.insertRationalNumerInInsertRational(lineView, 0, 1, new float[]{1, 10}, 2, 6);
                    playMyAudio(1,"cbse_g08_s01_l01_02_sc01_1", 2500);
                    translatMyView(1, ostlayout, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 2500);
                    fadeInAnim(102, canvaslayout, 1, 1, 1, 17000);
                    playMyAudio(2,"cbse_g08_s01_l01_02_sc01_1a", 13000);
                }  else if (stepOfScreen == 102) {
                    // Steps 102 and 103 refine the inserted values, first with 100 and then with
                    // 1000; step 103 also slides the question panel back down and fades it out
                    // after 19 s.
                    lineObj.modifyInsertRationalNumber(lineView, 100, 2, 6);
                    fadeInAnim(103, canvaslayout, 1, 1, 1, 22000);
                    playMyAudio(3,"cbse_g08_s01_l01_02_sc01_1b", 19000);
                }  else if (stepOfScreen == 103) {
                    lineObj.modifyInsertRationalNumber(lineView, 1000, 2, 6);
                    fadeInAnim(104, canvaslayout, 1, 1, 1, 28000);
                    playMyAudio(4,"cbse_g08_s01_l01_02_sc01_1c", 21000);
                    translatMyView(-1, ostlayout, 1, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 500, 19000);
                }else if (stepOfScreen == 104) {
                    // Redraws the plain line from -9 to 9 and slides the second panel in after
                    // half a second.
                    lineObj.printOriginalRationLine(lineView, -9, 9,1);
                    translatMyView(1, ostlayout2, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 500);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /*************************************************************************************
    *									Update Width
    *************************************************************************************/
    @Override
    public void updateWidth(int width,int dis) {
        // Changes the shared params and reapplies them so the line takes the new width; the scroll
        // view moves horizontally by dis pixels.
        params.width=width;
        myScrollView.scrollBy(dis,0);
        canvaslayout.updateViewLayout(lineView, params);
    }

    /*************************************************************************************
     *									TRANSLATE VIEW FUNCTION
     *************************************************************************************/
    private void translatMyView(int stepofScreen, View view, int fromAlpha, int toAlpha, int dx, int dtox, int dy, int dtoy, int dur, int startoffset) {
        // Offsets are in pixels relative to the view; for example, dy set to 100 scaled and dtoy 0
        // slide the view up from below into its laid-out place. The alpha and translate are
        // combined into one set with fill-after, so the view keeps its final position and opacity.
        TranslateAnimation trans = new TranslateAnimation(dx, dtox, dy, dtoy);
        trans.setDuration(dur);
        trans.setStartOffset(startoffset);
        trans.setFillAfter(true);
        AlphaAnimation alphaAni = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAni.setDuration(dur);
        AnimationSet set = DrawHelper.createFadeSet(alphaAni, startoffset, true, true);
        CommonHelper.setFillAfterAndAddBoth(set, true, alphaAni, trans);
        view.startAnimation(set);
    }
    /*************************************************************************************
     * 										loadContainer
     *************************************************************************************/
    private void loadContainer() {
         // findViewById searches the rootContainer that the constructor has just added, so this
         // lookup depends on addView having run first.
         myScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        upperView = (RelativeLayout) findViewById(R.id.upperView);
        upperView.setClickable(true);
        ostlayout = (RelativeLayout) findViewById(R.id.ostlayout);
        drawRoundRect(ostlayout, "#d61b60");

        ostimgview = (ImageView) findViewById(R.id.ostimgview);
        String formula = "\\mbox{How many rational numbers are there between"
                + " \\frac{2}{10} and \\frac{6}{10}?" + "}";
        TeXFormula newform = new TeXFormula(formula);
        // formulaSize is a static field, so this setting also applies to later renderLatex calls
        // elsewhere that read it.
        LatexTextView.formulaSize = textSize;
        Bitmap mutableb = LatexTextView.renderLatex(newform, LatexTextView.formulaSize,
                Color.parseColor("#d61b60"), Color.WHITE, 0, new int[4], new float[2]);
        // If rendering yields null, the image view is left without a bitmap.
        if (mutableb != null) {
            ostimgview.setImageBitmap(mutableb);
        }
        canvaslayout = (RelativeLayout) findViewById(R.id.canvaslayout);

        ostlayout2 = (RelativeLayout) findViewById(R.id.ostlayout2);
        drawRoundRect(ostlayout2, "#d61b60");
    }
    /*************************************************************************************
     *									Audio call
     *************************************************************************************/
    private void playMyAudio(final int timestamp ,final String audioname , int delay){
        // delay is in milliseconds from the moment of posting, not from the start of the screen.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Both the finished player and MediaHelper's main player are released, so
                        // each clip cleans up when it completes.
                        mp.release();
                        MediaHelper.releaseMainPlayer();
                    }
                };
                MediaHelper.playMusic(audioname,onCompletionListener );
            }
        },delay);
    }
}
