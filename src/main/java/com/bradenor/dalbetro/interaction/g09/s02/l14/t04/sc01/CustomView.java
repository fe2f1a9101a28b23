/*
 * Builds the interactive process screen: it inflates the layout, fills the text array from textid,
 * gives the first three index ranges their starting backgrounds and starts the narration. Taps are
 * handled by ClickListener, which receives the same array and background. ClickListener is
 * attached only when the narration's completion callback fires.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t04.sc01;

import app.helpers.DrawHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView{

    /**
     * This order sets the ranges ClickListener relies on: 0–8 are buttons, 9–15 arrows, 16–24
     * texts and 25–33 shadows, with 34 last. Its 35 entries fill text exactly.
     */
    public int textid[] = {R.id.snowFall,R.id.snowMelt,R.id.infiltration,R.id.precipitation,R.id.transpiration,R.id.plantuptake,R.id.respiration,R.id.evaporation,R.id.condensation,R.id.snowFallArrow,R.id.snowMeltArrow,R.id.precipitationArrow,R.id.transpirationArrow,R.id.respirationArrow,R.id.evaporationArrow,R.id.condensationArrow,R.id.snowFallText,R.id.snowMeltText,R.id.infiltrationText,R.id.precipitationText,R.id.transpirationText,R.id.plantuptakeText,R.id.respirationText,R.id.evaporationText,R.id.condensationText,R.id.snowFallTextShadow,R.id.snowMeltTextShadow,R.id.infiltrationTextShadow,R.id.precipitationShadow,R.id.transpirationShadow,R.id.plantuptakeShadow,R.id.respirationShadow,R.id.evaporationShadow,R.id.condensationShadow,com.bradenor.dalbetro.cbse.g09.s02.R.id.text};

    public ImageView background;
    public TextView[] text = new TextView[35];

    public ClickListener click;
    public ViewAnimation viewAnimation = new ViewAnimation();
    private RelativeLayout rootContainer;

    public CustomView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l14_t01_sc08, null);
        addView(rootContainer);

        View view = findViewById(R.id.heading);
        // The heading and its shadow fade from 1 to 0 over 500 ms, starting after 5000 ms.
        viewAnimation.alphaAnimation(view, 1, 0, 500, 5000);

        View view1 = findViewById(R.id.headingshadow);
        viewAnimation.alphaAnimation(view1, 1, 0, 500, 5000);

        // The loop runs over text.length, so textid must hold at least 35 ids or it throws.
        for(int i=0;i<text.length;i++)
            text[i] = (TextView)findViewById(textid[i]);

        background = (ImageView)findViewById(R.id.background);
        click = new ClickListener(this,text,background);

        // the helper sets the background and returns the next index
        for(int i=0;i<9;)
            i = DrawHelper.setBackgroundAndSum("#a689f7","#7c4dff",4,text[i],i,1);

        for(int i=9;i<16;)
            i = DrawHelper.setBackgroundAndSum("#a689f7","#7c4dff",0,text[i],i,1);

        for(int i=16;i<25;)
            i = DrawHelper.setBackgroundAndSum("#880e4f","#880e4f",6,text[i],i,1);

        // Until this clip completes, no click listener is set, so taps on the buttons and the
        // background do nothing.
        playAudio("cbse_g09_s02_l14_3_01_51");
        // Html.fromHtml renders the sup and small tags as a small raised zero before C.
        text[16].setText(Html.fromHtml("As the temperature on the mountains is below 0<sup><small>0</small></sup>C, the water droplets freeze and fall as snow."));

        // On screen destroy it runs the same disposeAll and player release that each process tap
        // in ClickListener performs.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    public void playAudio(String audio) {
        MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {

                for(int i=0;i<9;i++)
                    text[i].setOnClickListener(click);

                background.setOnClickListener(click);
            }
        });
    }

}
