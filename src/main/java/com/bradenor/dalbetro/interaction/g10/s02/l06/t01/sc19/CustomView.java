/*
 * Builds the sorting screen: it inflates its layout, loads the item images, prepares eleven
 * reusable slot views per column and wires everything into one ClickListener. The arrays and lists
 * created here are handed to ClickListener by reference, so both classes see the same index,
 * clickEnable, autoList and heteroList. The choice buttons get the listener only after the
 * narration finishes, and submit stays disabled until ClickListener.endCall enables it.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t01.sc19;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    private RelativeLayout rootContainer;
    private RelativeLayout troofParent;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public ImageView[] image = new ImageView[4];

    public ImageView[] imagedrop1 = new ImageView[11];
    public TextView[] textdrop1 = new TextView[11];

    public ImageView[] imagedrop2 = new ImageView[11];
    public TextView[] textdrop2 = new TextView[11];

    /**
     * The first two entries are the choice buttons and the last two their images; ClickListener
     * relies on this order through image[0] to image[3].
     */
    public int imageid[] = {R.id.leftButton, R.id.rightButton,
            R.id.leftButtonImage, R.id.rightButtonImage};
    public Drawable[] drawable = new Drawable[12];
    /**
     * This order fixes the indices that ClickListener.findImage returns; the twelfth entry is the
     * one endCall puts on the button images as drawable[11].
     */
    public String[] drawableString = {"t1_small_1", "t1_small_2", "t1_small_3",
            "t1_small_4", "t1_small_5", "t1_small_6", "t1_small_7",
            "t1_small_8", "t1_small_9", "t1_small_10", "t1_small_11",
            "t1_arrow_2",};
    public ArrayList<String> autoList = new ArrayList<String>();
    public ArrayList<String> heteroList = new ArrayList<String>();
    public View[] addLayout1 = new View[11];
    public View[] addLayout2 = new View[11];
    public LinearLayout[] linear = new LinearLayout[2];
    public int[] linearid = {R.id.autotrophs, R.id.heterotrophs};
    /**
     * Slot counters and state flags written by ClickListener; index[0] and index[1] start at 0 so
     * the first item fills slot 0.
     */
    public int[] index = {0, 0, 0, 0};
    public TextView submit, autotrophs, heterotrophs;
    public ClickListener click;
    public boolean[] clickEnable = {false, false};

    public CustomView(Context context) {
        super(context);
        LayoutInflater inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflator.inflate(
                R.layout.cbse_g10_s02_l06_t01_sc01, null);
        addView(rootContainer);
        for (int i = 0; i < linear.length; i++) {

            linear[i] = (LinearLayout) findViewById(linearid[i]);
        }
        for (int i = 0; i < drawable.length; i++) {
            drawable[i] = new BitmapDrawable(getResources(),
                    MediaHelper.loadImage(drawableString[i]));
        }
        troofParent = (RelativeLayout) findViewById(R.id.trophsParent);
        for (int i = 0; i < image.length; i++) {

            image[i] = (ImageView) findViewById(imageid[i]);

        }
        image[0]
                .setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#d600f8", 180));
        image[1]
                .setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#d600f8", 180));
        // Eleven slots per column, inflated with attachToRoot false so that ClickListener can add
        // them to the column later; the inflater still uses the column to build their layout
        // parameters.
        for (int i = 0; i < 11; i++) {
            addLayout1[i] = (LayoutInflater.from(context).inflate(
                    R.layout.cbse_g10_s02_l06_t01_sc01_droplay, linear[0], false));
            textdrop1[i] = (TextView) addLayout1[i]
                    .findViewById(R.id.dropLayText);
            imagedrop1[i] = (ImageView) addLayout1[i]
                    .findViewById(R.id.droplayImage);
        }
        for (int i = 0; i < 11; i++) {
            addLayout2[i] = (LayoutInflater.from(context).inflate(
                    R.layout.cbse_g10_s02_l06_t01_sc01_droplay, linear[1], false));
            textdrop2[i] = (TextView) addLayout2[i]
                    .findViewById(R.id.dropLayText);
            imagedrop2[i] = (ImageView) addLayout2[i]
                    .findViewById(R.id.droplayImage);
        }

        submit = (TextView) findViewById(R.id.submit);
        autotrophs = (TextView) findViewById(R.id.autotrophsText);
        heterotrophs = (TextView) findViewById(R.id.heterotrophsText);

        submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#378e3d", 6));
        click = new ClickListener(this, image, imagedrop1, textdrop1,
                imagedrop2, textdrop2, linear, troofParent, drawable,
                addLayout1, addLayout2, submit, index, clickEnable, autoList,
                heteroList, autotrophs, heterotrophs);
        submit.setOnClickListener(click);
        // Kept disabled until the tray has been emptied.
        submit.setEnabled(false);
        playAudio("cbse_g10_s02_l06_sc_t1");
        // When the screen is destroyed, its views are disposed and the shared player is released.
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
     * Plays the named narration through MediaHelper and attaches the click listener to the choice
     * buttons from its completion callback.
     */
    public void playAudio(String audio) {

        MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // the choice buttons only react once the narration has finished
                image[0].setOnClickListener(click);
                image[1].setOnClickListener(click);
            }
        });
    }
}
