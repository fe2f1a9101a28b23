/*
 * Shows a four-row table that fills in over time. Each row gets its texts and image from parallel
 * arrays, then slides up and fades in, and then its three cells fade in at their own times. All
 * timings are start offsets from construction. Rows enter at 4000, 4300, 4600 and 4900 ms; the
 * cells of the first three rows appear at 6750, 7750 and 8750 ms, and the last row's cells at
 * 21000 ms. Three narration clips play in order through the shared index k, and the destroy
 * listener disposes the view and releases the player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc10;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewScreen10 extends MSView {


    private RelativeLayout rootContainer;
    private LayoutInflater mInflater;
    public TextView column1Txt, propertyTxt;
    public ImageView conductorValidity;
    public LinearLayout tableLayout, bgColorLay;

    public String[] audio = {"cbse_g08_s02_l14_t01_f10a", "cbse_g08_s02_l14_t01_f10b", "cbse_g08_s02_l14_t01_f10c"};
    /**
     * typeImg, liquidTxt and typeTxt are read by row index, so each needs at least four entries;
     * the first three rows use the same image name.
     */
    public String[] typeImg = {"t1_10_01", "t1_10_01", "t1_10_01", "t1_10_02"};
    public String[] liquidTxt = {"Sulphuric acid,\nLime juice,\nVinegar", "Sodium hydroxide",
            "Copper sulphate solution","Distilled water,\nHoney,\nMilk,\n" +
            "Vegetable oil"};
    public String[] typeTxt={"Acids","Base","Salt","Neither acids,\nnor bases,\n" +
            "nor salts"};
    public LinearLayout[] rows = new LinearLayout[4];
    public int[] rowsId = {R.id.row1, R.id.row2, R.id.row3, R.id.row4};
    /**
     * Index of the clip now playing; each completion advances it, and at 3 the chain ends.
     */
    public int k = 0;


    public CustomViewScreen10(Context context) {
        super(context);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l14_t01_sc10, null);
        addView(rootContainer);

        tableLayout = (LinearLayout) rootContainer.findViewById(R.id.tableLay);
        tableLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 10.0f));

        bgColorLay= (LinearLayout) rootContainer.findViewById(R.id.bgColorLay);

        fade(tableLayout, 0, 1, 700, 1000);
        fade(bgColorLay,0,1,700,1000);

        for (int i = 0; i < rowsId.length; i++) {
            // drawLayout reassigns column1Txt, propertyTxt and conductorValidity to this row's
            // views, so the three fades below act only on the current row and must stay after it
            // inside the loop.
            rows[i] = (LinearLayout) rootContainer.findViewById(rowsId[i]);

            drawLayout(rows[i], liquidTxt[i], typeTxt[i], typeImg[i], i);
            transFade(rows[i], 0, 1, 0, 0, 50, 0, 300, 4000 + i * 300);
            // For i = 3 the extra 11250 ms gives 6750 + 3000 + 11250 = 21000 ms, well after the
            // other rows' 6750, 7750 and 8750 ms.
            fade(column1Txt, 0, 1, 300, (i >= 3) ? 6750 + i * 1000 + 11250 : 6750 + i * 1000);
            fade(propertyTxt, 0, 1, 200, (i >= 3) ? 6750 + i * 1000 + 11250 : 6750 + i * 1000);
            fade(conductorValidity, 0, 1, 200, (i >= 3) ? 6750 + i * 1000 + 11250 : 6750 + i * 1000);

        }

        MediaHelper.triggerRedraw();
        playAudio(audio[k]);

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {

                disposeAll();
                MediaHelper.releaseMainPlayer();
            }

        });
    }


    private void drawLayout(View v, String column1Text, String propertyText, String imageName, int i) {

        column1Txt = (TextView) v.findViewById(R.id.liquidTxt);
        column1Txt.setText(column1Text);

        conductorValidity = (ImageView) v.findViewById(R.id.typeImg);
        conductorValidity.setImageBitmap(MediaHelper.loadImage(imageName));

        propertyTxt = (TextView) v.findViewById(R.id.propertyTxt);
        propertyTxt.setText(propertyText);
        // The typeface is created from the asset on every call, so once per row.
        propertyTxt.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Medium.ttf"));

    }


    /**
     * The view is drawn at fromAlpha during the start offset, so cells stay hidden until their
     * time; fill-after then keeps toAlpha once the animation ends.
     */
    private void fade(View view, int fromAlpha, int toAlpha,
                      int duration, int delay) {

        Animation animation1 = new AlphaAnimation(fromAlpha, toAlpha);
        animation1.setStartOffset(delay);
        animation1.setDuration(duration);
        animation1.setFillAfter(true);
        view.startAnimation(animation1);

    }

    /**
     * The file argument is not read; the clip played is audio[k], so k must be set before the
     * call, as the constructor does with k = 0.
     */
    private void playAudio(String file) {

        MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // k advances before the bound check, so after the third clip it reaches 3 and no
                // further clip starts.
                k += 1;
                if (k < audio.length)
                    playAudio(audio[k]);
            }
        };
        MediaHelper.playMusic(audio[k], listener);

    }


    /**
     * The translation values are raw pixels, not dp-scaled, so 50 makes the row rise 50 px;
     * offset, duration and fill-after are applied to the whole set after it is built.
     */
    public void transFade(View v, float a1, float a2, int x1, int x2, int y1, int y2, final int duration, int delay) {

        TranslateAnimation translateAnimation = new TranslateAnimation(x1, x2, y1, y2);
        AlphaAnimation animAlpha = new AlphaAnimation(a1, a2);
        AnimationSet animationSet = ViewHelper.combineAnimations(true, animAlpha, translateAnimation);
        animationSet.setStartOffset(delay);
        animationSet.setDuration(duration);
        animationSet.setFillAfter(true);
        v.startAnimation(animationSet);
    }


}
