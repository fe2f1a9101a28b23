/*
 * Draws a timed diagram. The constructor gathers lines, circles and labels into arrays by id,
 * tints some backgrounds, starts the narration and schedules staggered fades and scales through
 * ViewAnimation. The start offsets, not the order of the calls, set the order on screen: the whole
 * view at 400 ms, circles at 1400, the substance label at 2400, its line at 2900, properties at
 * 3400, the horizontal branches at 3900, the vertical ones at 4400, the middle text at 5500 and
 * yes/no at 6500. A delayed runnable at 12.5 s reveals the chemical highlight. Screen destroy
 * disposes all and releases the player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc01;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    private LayoutInflater mInflater;
    private RelativeLayout rootContainer, parent, midText;
    /**
     * Each array runs parallel to its id array, so element i holds the view for id i; in text, 0
     * is substance, 4 chemical, 6 properties, 7 chemicalBack, 8 yes and 9 no.
     */
    public TextView[] line, text, circle;
    private Context context;
    public int[] lineId = { R.id.substanceLine,
            R.id.metalLineHor, R.id.metalLineVer,
            R.id.nonmetalLineHor, R.id.nonmetalLineVer };
    public int[] circleId = { R.id.metalCircle,
            R.id.nonmetalCircle};
    public int[] textId = {R.id.substance,
            R.id.demonstrateText, R.id.physicalText,
           R.id.andText, R.id.chemicalText,
            R.id.propertiesText,R.id.properties,R.id.chemicalBack,
            R.id.yes, R.id.no };

    /**
     * Becomes true when the narration completes.
     */
    public boolean active;
    public boolean[] flag = { true, true, true, true, true, true};

    public ViewAnimation viewAnimation;
    public CustomView(Context context) {
        super(context);

        // These sizes must match the lengths of lineId, textId and circleId, because the loops
        // below index the id arrays by the view array's length.
        line = new TextView[5];
        text = new TextView[10];
        circle = new TextView[2];
        viewAnimation = new ViewAnimation();
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l04_t01_sc01, null);
        addView(rootContainer);

        parent = (RelativeLayout) findViewById(R.id.parentLayout);
        midText = (RelativeLayout) findViewById(R.id.midLayout);
        for (int i = 0; i < line.length; ++i) {
            line[i] = (TextView) findViewById(lineId[i]);
        }
        for (int i = 0; i < circle.length; ++i) {
            circle[i] = (TextView) findViewById(circleId[i]);
        }
        for (int i = 0; i < text.length; ++i) {
            text[i] = (TextView) findViewById(textId[i]);
        }

        // Both states get the same colour, so pressing these labels does not change how they look.
        text[0].setBackground(convertColorIntoBitmap("#775647", "#775647"));// substance
        text[7].setBackground(convertColorIntoBitmap("#dc2632", "#dc2632"));//chemicalBack

        ((GradientDrawable) circle[0].getBackground()).setColor(Color.parseColor("#f67b02"));
        ((GradientDrawable) circle[1].getBackground()).setColor(Color.parseColor("#00796a"));
        playAudio("cbse_g08_s02_l04_t02_sc01");
        // Arguments are duration, from alpha, to alpha, status 1 to make the view visible, and
        // delay. Without fill-after, each view keeps its normal opacity once the fade ends.
        viewAnimation.alphaanimation(parent,400,0,1,1,400);// entire view

        viewAnimation.alphaanimation(text[0],500,0,1,1,2400);//substance

        // Scales Y from 0 to 1 with the pivot at the top edge (Y 0 relative to self), so the line
        // grows downward.
        viewAnimation.scaleanimation(line[0],1f,1f,0f,1f,1f,0,500,2900);//line

        viewAnimation.alphaanimation(text[6],500,0,1,1,3400);//properties

        // This line grows rightward from its left edge (pivot X 0), while metalLineHor below grows
        // leftward from its right edge (pivot X 1), so both branches spread out together from 3900
        // ms.
        viewAnimation.scaleanimation(line[3],0f,1f,1f,1f,0f,1f,500,3900);//nonmetalLineHor

        viewAnimation.scaleanimation(line[1],0f,1f,1f,1f,1f,0f,500,3900);//metalLineHor

        // The vertical lines grow downward from 4400 ms, just as the horizontal ones finish at
        // 3900 + 500.
        viewAnimation.scaleanimation(line[2],1f,1f,0f,1f,1f,0f,500,4400);//metalLineVer

        viewAnimation.scaleanimation(line[4],1f,1f,0f,1f,1f,0f,500,4400);//nonmetalLineVer

        viewAnimation.alphaanimation(midText,500,0,1,1,5500); //midLayout

        viewAnimation.alphaanimation(text[8],500,0,1,1,6500); //yes

        viewAnimation.alphaanimation(text[9],500,0,1,1,6500); //no

        viewAnimation.alphaanimation(circle[0],500,0,1,1,1400); //metal

        viewAnimation.alphaanimation(circle[1],500,0,1,1,1400); //nonmetal



        // Runs 12500 ms after construction; the fade inside has no delay of its own.
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {

                viewAnimation.alphaanimation(text[7],500,0,1,1,0); //chemicalBack

                text[4].setTextColor(Color.WHITE);//chemical

            }
        }, 12500);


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
     * Builds two gradient drawables, and setColor then turns each into a solid colour: color1 for
     * the pressed state and color2 for every other state. The pressed entry is added before the
     * wildcard one because a StateListDrawable uses the first entry that matches.
     */
    public StateListDrawable convertColorIntoBitmap(String color1, String color2) {
        StateListDrawable listDrawable;

        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {Color.BLUE,Color.rgb(255, 0, 0) ,Color.BLUE});
        float colorChange=0.45f;
        ViewHelper.configureGradient(shape, 1, 140f, 0f, colorChange);
        shape.setColor(Color.parseColor(color1));
        shape.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });
        GradientDrawable shape1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {Color.BLUE,Color.rgb(255, 0, 0) ,Color.BLUE});
        float colorChange1=0.45f;
        ViewHelper.configureGradient(shape1, 1,140f,0f,colorChange1);
        shape1.setColor(Color.parseColor(color2));

        listDrawable = EditTextUtil.createStateList(shape1, new float[]{
                4, 4, 4, 4, 4, 4, 4, 4, 4 });

        listDrawable.addState(new int[] { android.R.attr.state_pressed },
                shape);
        listDrawable.addState(StateSet.WILD_CARD,shape1);
        return listDrawable;
    }

    /**
     * Starts the player once it is prepared; on completion it releases that player and sets
     * active.
     */
    public void playAudio(String audio_sound)
    {
        MediaHelper.playMusicWithListeners(audio_sound, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                },
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        active= true;

                    }
                });
    }
}
