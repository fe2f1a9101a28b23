/*
 * Builds an animated screen about rising carbon dioxide. It inflates a layout, collects its text
 * and image views, fills several of them with text of varied sizes, and starts every animation at
 * once in the constructor. The visible order comes only from the start offsets, which run from 500
 * ms to 13000 ms, while the outer list slides into place over twelve seconds. Touches on the
 * scroll view are swallowed until a task posted with 15000 clears the listener. Narration starts
 * last, and a screen-destroy listener calls disposeAll and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc09;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView
        implements View.OnClickListener {

    public ViewAnimation viewAnimation = new ViewAnimation();
    /**
     * Parallel to imageId: image[i] holds the view for imageId[i], so image[0] is the flood view
     * and image[4] the carbon view. Both arrays must keep five entries.
     */
    public ImageView image[] = new ImageView[5];
    public int imageId[] = {R.id.flood, R.id.melting, R.id.earth,
            R.id.temperatureBar, R.id.carbon};
    private RelativeLayout rootContainer;
    public RelativeLayout temperature;
    /**
     * Parallel to textId's nine ids. Later code reaches these views only by index, so reordering
     * textId changes which view each text and animation reaches.
     */
    public TextView text[] = new TextView[9];
    public int textId[] = {R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2, R.id.text3, R.id.text4,
            R.id.text5, R.id.text6,
            R.id.text7, R.id.text8, R.id.text9};
    public int chemEvideceVal = 0;
    public int phyEvidVal = 0;
    public ScrollView verticalScrollview;
    public LinearLayout verticalOuterLayout;

    public CustomView(final Context context) {

        super(context);

        // Inflating without a parent leaves the layout root's layout attributes unapplied. addView
        // then attaches the tree, and it must run before the findViewById calls below, which
        // search this view's children.
        rootContainer = (RelativeLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.cbse_g09_s02_l14_t01_sc03, null);
        addView(rootContainer);

        temperature = (RelativeLayout) findViewById(R.id.temperature);
        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textId[i]);
        }

        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) findViewById(imageId[i]);
        }
        TextView heading = (TextView) findViewById(R.id.heading);
        // fromHtml turns the sub tags into a subscript span, so the 2 of CO2 is drawn lowered.
        heading.setText(Html.fromHtml("Air Pollution Due to Increase in CO<sub>2</sub> levels"));


        verticalScrollview = (ScrollView)rootContainer.findViewById(R.id.vertical_scrollview_id);
        verticalOuterLayout = (LinearLayout)rootContainer.findViewById(R.id.vertical_outer_layout_id);
        // Span offsets are fixed character positions with exclusive ends: 0 to 10 covers
        // "Increased " with its space, shrunk to 80%. Editing any literal shifts every span after
        // the change, and an end past the string length makes setSpan throw
        // IndexOutOfBoundsException.
        SpannableString floodString=new SpannableString("Increased risk of flood\nin coastal area");
        floodString.setSpan(new RelativeSizeSpan(.8f), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        floodString.setSpan(new RelativeSizeSpan(.67f), 15, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        floodString.setSpan(new RelativeSizeSpan(.67f), 23, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        floodString.setSpan(new RelativeSizeSpan(.8f), 34, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString meltString=new SpannableString("Melting of ice and \nincrease    \nin sea level");
        meltString.setSpan(new RelativeSizeSpan(.61f), 8, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        meltString.setSpan(new RelativeSizeSpan(.8f), 12, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        meltString.setSpan(new RelativeSizeSpan(.61f), 15, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        meltString.setSpan(new RelativeSizeSpan(.61f), 36, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        meltString.setSpan(new RelativeSizeSpan(.8f), 40, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString globalString=new SpannableString("Global warming due to       \n increase in temperature \non the planet           ");
        globalString.setSpan(new RelativeSizeSpan(.6f), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        globalString.setSpan(new RelativeSizeSpan(.6f), 39, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        globalString.setSpan(new RelativeSizeSpan(.84f), 43, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        globalString.setSpan(new RelativeSizeSpan(.6f), 55, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        globalString.setSpan(new RelativeSizeSpan(.84f), 63, 70, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString carbonString=new SpannableString("Carbon dioxide traps       \n more and more sunlight\n  falling on Earth");
        carbonString.setSpan(new RelativeSizeSpan(.6f), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        carbonString.setSpan(new RelativeSizeSpan(.6f), 29, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        carbonString.setSpan(new RelativeSizeSpan(.6f), 54, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString increaseString=new SpannableString("in carbon dioxide level in ");
        // Positions 18 to 23 are "level", enlarged to 140%; the trailing "in " stays at normal
        // size.
        increaseString.setSpan(new RelativeSizeSpan(1.4f), 18, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString atmosphereString=new SpannableString("the atmosphere");
        atmosphereString.setSpan(new RelativeSizeSpan(.8f), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString releasedString=new SpannableString("Carbon dioxide released in the air");
        releasedString.setSpan(new RelativeSizeSpan(.84f), 14, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleHelper.setRelativeSizeSpan(0.6f,releasedString,27,34,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // text[4] and text[8] get no text here and keep what the layout gives them, but both are
        // still animated below.
        text[0].setText(floodString);
        text[1].setText(meltString);
        text[2].setText(globalString);
        text[3].setText(carbonString);
        text[5].setText(increaseString);
        text[6].setText(atmosphereString);
        text[7].setText(releasedString);

        // Swallow touches so the list cannot be scrolled while it animates
        verticalScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the ScrollView's own touch handling never
                // sees it.
                return true;
            }
        });

        // Alpha stays at 1, so this only moves the list on Y from a scaled -2700 down to its
        // resting place over 12000 ms, after waiting 2000. It ends at 14000 ms, the latest of all
        // the animations.
        viewAnimation.alphaTrans(verticalOuterLayout, 1, 1, 0, 0,
                MkWidgetUtil.getDpAsPerResolutionX(-2700), 0,
                12000, 2000,
                12000, 2000);

        // Each call below fades one view in over 500 ms, and the start offsets, not the call
        // order, set when each view appears. This one also rises from a scaled 20 below its place,
        // and text[7] next drops in from 20 above at 1500.
        viewAnimation.alphaTrans(text[8], 0, 1, 0, 0
                , MkWidgetUtil.getDpAsPerResolutionX(20), 0, 500, 500, 500, 500);

        viewAnimation.alphaTrans(text[7], 0, 1, 0, 0
                , MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 500, 1500, 500, 1500);

        // text[6], text[5] and text[4] share the offset 5500, so they fade in together.
        viewAnimation.alphaTrans(text[6], 0, 1, 0, 0
                , 0, 0, 500, 5500, 500, 5500);

        viewAnimation.alphaTrans(text[5], 0, 1, 0, 0
                , 0, 0, 500, 5500, 500, 5500);

        viewAnimation.alphaTrans(text[4], 0, 1, 0, 0
                , 0, 0, 500, 5500, 500, 5500);

        // Each image call grows the view from zero to 120% about its centre while fading in, then
        // settles it back to normal size.
        viewAnimation.alphaScaleanimation(image[4], 0, 1.2f, 0, 1.2f, 0.5f, 0.5f, 0, 1, 500, 6000);

        viewAnimation.alphaTrans(text[3], 0, 1, 0, 0
                , 0, 0, 500, 7000, 500, 7000);

        viewAnimation.alphaScaleanimation(image[2], 0, 1.2f, 0, 1.2f, 0.5f,
                0.5f, 0, 1, 500, 7500);

        viewAnimation.alphaTrans(text[2], 0, 1, 0, 0
                , 0, 0, 500, 8000, 500, 8000);

        viewAnimation.alphaTrans(temperature, 0, 1, 0, 0
                , 0, 0, 500, 8000, 500, 8000);

        // The temperature bar keeps its full width and alpha and grows only vertically, from 0 to
        // 1, about the pivot (1, 1). It therefore rises from its bottom edge, and its settling
        // step runs from 1 to 1, so it shows no change.
        viewAnimation.alphaScaleanimation(image[3], 1, 1, 0, 1, 1f,
                1f, 1, 1, 500, 8500);

        viewAnimation.alphaScaleanimation(image[1], 0, 1.2f, 0, 1.2f, 0.5f,
                0.5f, 0, 1, 500, 9500);

        viewAnimation.alphaTrans(text[1], 0, 1, 0, 0
                , 0, 0, 500, 10000, 500, 10000);

        viewAnimation.alphaScaleanimation(image[0], 0, 1.2f, 0, 1.2f, 0.5f,
                0.5f, 0, 1, 500, 12500);

        viewAnimation.alphaTrans(text[0], 0, 1, 0, 0
                , 0, 0, 500, 13000, 500, 13000);

        // The 15000 delay lies past 14000, when the list slide ends, and past 13500, when the last
        // fade ends (text[0] at 13000 plus 500).
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the listener lets the ScrollView handle touches again.
                verticalScrollview.setOnTouchListener(null);
            }
        }, 15000);


        Animation ani = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-1300), 0);
        ani.setDuration(3000);

        MediaHelper.playAudio("cbse_g09_s02_l14_t01_sc09");

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    public void enable() {

    }

    public void disable(int i) {

    }

    public void evidencePhy() {

    }

    public void evidenceChem() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }


    private void clicktab() {

    }

    public void playAudio(String audio) {
        MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp) {
                clicktab();
            }
        });
    }
}
