/*
 * Builds a screen from a layout with three experiment buttons and caches its views into arrays,
 * using parallel id tables. It passes those arrays to a ClickListener. Narration starts during
 * construction. The buttons pop in with staggered scale animations, and text[8] fades and slides
 * in. Clicks are wired only once the narration finishes. When the screen is destroyed, the view
 * disposes its content and releases the shared main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc02;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    private RelativeLayout rootContainer;
    /**
     * Seven containers looked up by relativeId. Index i of this array pairs with index i of the id
     * table. The lookup loop is bounded by this array's length, so the id table needs at least as
     * many entries.
     */
    public RelativeLayout[] relative = new RelativeLayout[7];
    public int[] relativeId = new int[]{
            R.id.experiment1,
            R.id.experiment2,
            R.id.experiment3,
            R.id.experimentLayout,
            R.id.experiment1Layout,
            R.id.experiment2Layout,
            R.id.experiment3Layout

    };
    public ViewAnimation viewAnimation = new ViewAnimation();
    public TextView[] text = new TextView[10];
    /**
     * Has 38 slots matching the 38 ids in imageId, filled in the same order by the constructor.
     */
    public ImageView[] image = new ImageView[38];
    public int[] imageId = new int[]{
            R.id.cross,
            R.id.crossCover,
            R.id.balloonPink1,
            R.id.comb,
            R.id.balloonPink2,
            R.id.arrow1,
            R.id.comb2,
            R.id.arrow2,
            R.id.paper8,
            R.id.paper1,
            R.id.paper2,
            R.id.paper3,
            R.id.paper4,
            R.id.paper5,
            R.id.paper6,
            R.id.paper7,
            R.id.girlFaceUpper1,
            R.id.wall,
            R.id.girlFaceLower1,
            R.id.girlFaceUpperExp2,
            R.id.balloonBlueExp2,
            R.id.balloonPinkExp21,
            R.id.arrowExp21,
            R.id.balloonBlueExp22,
            R.id.balloonPinkExp22,
            R.id.polytheneExp2,
            R.id.penExp21,
            R.id.penExp22,
            R.id.arrowExp22,
            R.id.penExp23,
            R.id.penExp24,
            R.id.girlFaceUpperExp3,
            R.id.polytheneExp3,
            R.id.balloonExp3,
            R.id.penExp3,
            R.id.arrowExp3,
            R.id.balloonExp32,
            R.id.penExp32
    };
    /**
     * Index order matters. Entries 0 to 2 get the button backgrounds and the click listener, entry
     * 8 gets the fade and slide, and ClickListener receives the whole array.
     */
    public int textId[] = new int[]{
            R.id.experiment1Click,
            R.id.experiment2Click,
            R.id.experiment3Click,
            R.id.textBalloon,
            R.id.textComb,
            R.id.textBalloonExp21,
            R.id.textPenExp21,
            R.id.textExp33,
            R.id.tapText,
            R.id.headerText
    };
    /**
     * Passed to ClickListener as it is; the constructor fills none of its ten slots.
     */
    public Drawable[] drawable = new Drawable[10];
    public String[] drawableString = new String[]{};
    public ClickListener click;

    public CustomView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g08_s02_l15_t02_sc02, null);
        addView(rootContainer);

        for (int i = 0; i < relative.length; i++) {
            relative[i] = (RelativeLayout) findViewById(relativeId[i]);
            MediaHelper.createColoredRoundButtonDrawable("#1585c5", "#000000", 0f);

        }

        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) findViewById(imageId[i]);

        }
        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textId[i]);
        }
        // The three experiment buttons get the same rounded translucent background, with one
        // helper call per button.
        text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#660099FF", "#00000000", 0f));
        text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#660099FF", "#00000000", 0f));
        text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#660099FF", "#00000000", 0f));

        // Created before playAudio, so the field is set by the time the completion callback
        // attaches it.
        click = new ClickListener(this, relative, text, image, drawable,
                context);

        playAudio("cbse_g08_s02_l15_t02_f02");

        // Each button scales from 0 to 1 about its centre (pivot 0.5 of its own size). They start
        // at 1000, 1300 and 1500 ms and last 400, 500 and 500 ms, so the last one finishes at 2000
        // ms.
        viewAnimation.scaleObject(relative[0], 0f, 1f, 0f, 1f, .5f, .5f, 400,
                1000);
        viewAnimation.scaleObject(relative[1], 0f, 1f, 0f, 1f, .5f, .5f, 500,
                1300);
        viewAnimation.scaleObject(relative[2], 0f, 1f, 0f, 1f, .5f, .5f, 500,
                1500);
        // text[8] fades from 0 to 1 over 500 ms after 2000 ms. At the same time it slides up from
        // 100 px below its laid-out place to that place, with a 500 ms slide offset by 2000 ms.
        viewAnimation.alphaTrans(text[8], 0f, 1f, 0f, 0f, 100f, 0f, 500, 2000,
                500, 2000);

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
     * Plays the named clip and attaches the shared listener to the three buttons only on
     * completion, so taps during the narration do nothing.
     */
    public void playAudio(String s) {
        MediaHelper.playMusic(s, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                text[0].setOnClickListener(click);
                text[1].setOnClickListener(click);
                text[2].setOnClickListener(click);
            }
        });
    }

}
