/*
 * Shows a map screen where, after two narration clips, the learner taps a prompt and then switches
 * between two deposit overlays by tapping their panels. The constructor inflates the layout, loads
 * the map and panel bitmaps, and slides both panels in after 14 seconds. Audio completion
 * callbacks chain the two clips and then reveal the tap prompt. Tapping the prompt hides it and
 * hands the panels their click listeners, which swap highlight colours, show one overlay and hide
 * the other. The two boolean fields record which overlay the last click showed, and each listener
 * rearms the other panel.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t02.sc07;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView7 extends MSView{
    public RelativeLayout rootcontainer,coaldepREL,oildepREL;
    public LayoutInflater inflator;

    public ImageView IndiaImgVw,IndiaOilDepImgVw,IndiaCoalDipositImgVw,oilImgVw,coalImgVw;
    public TranslateAnimation transCNPsc01;
    public AnimationSet animSetCNPsc01;
    /**
     * Records which deposit overlay the last panel click showed. Both start false; a click sets
     * its own flag and clears the other, so at most one is true.
     */
    public boolean coalclickbool=false,oilclickbool=false;
    /**
     * Static and shared by every instance; index 0 plays first, and its completion starts index 1.
     */
    public static String  audioFileIds[] = {"cbse_g08_s02_l05_t02_3a","cbse_g08_s02_l05_t02_3b"};
    public MediaPlayer mp;
    public CustomView7(Context context) {
        super(context);

         inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g08_s02_l05_t02_sc03, null);
        addView(rootcontainer);
        IndiaImgVw=(ImageView)rootcontainer.findViewById(R.id.ivIndia1);
        IndiaCoalDipositImgVw=(ImageView)rootcontainer.findViewById(R.id.ivIndiaCoalDiposit);
        IndiaOilDepImgVw=(ImageView)rootcontainer.findViewById(R.id.ivIndiaOilDep);
        coaldepREL=(RelativeLayout)rootcontainer.findViewById(R.id.relCoaldepindia);
        oildepREL=(RelativeLayout)rootcontainer.findViewById(R.id.reloildepindia);
        coalImgVw=(ImageView)rootcontainer.findViewById(R.id.ivcoaldepindia);
        oilImgVw=(ImageView)rootcontainer.findViewById(R.id.ivoildepindia);

        IndiaImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_01"));
        IndiaCoalDipositImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_02"));
        IndiaOilDepImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_03"));
        coalImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_05"));
        oilImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_04"));
        // Both panels start scaled 200 above their resting place so they stay out of sight during
        // the 14000 ms delay, then drop to 0 between 14000 and 14500 ms.
        coaldepREL.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));
        oildepREL.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));
        runAnimationTrans(coaldepREL, "y", 500, 14000, MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(0));
        runAnimationTrans(oildepREL, "y", 500, 14000, MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(0));
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
        // Both narration clips play in turn, then the tap prompt is shown
        MediaHelper.playMusic(audioFileIds[0], new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Nested in the first clip's completion so the second clip starts only once the
                // first has ended.
                MediaHelper.playMusic(audioFileIds[1], new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        // The fade has no delay, and the prompt is also set VISIBLE so the
                        // animated alpha can actually be seen.
                        runAnimationFade(findViewById(R.id.tapInstruction), 0f, 1f, 500, 0);
                        findViewById(R.id.tapInstruction).setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        // A one-shot handler: the first tap fades out, disables and hides the prompt and removes
        // this listener. Only after that are the two panels made clickable.
        findViewById(R.id.tapInstruction).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                runAnimationFade(findViewById(R.id.tapInstruction), 1f, 0f, 500, 0);
                findViewById(R.id.tapInstruction).setEnabled(false);
                findViewById(R.id.tapInstruction).setOnClickListener(null);
                findViewById(R.id.tapInstruction).setVisibility(View.INVISIBLE);
                // COALCLICK and OILCLICK are field initializers, which run before this constructor
                // body, so both are already set when assigned here.
                coaldepREL.setOnClickListener(COALCLICK);
                oildepREL.setOnClickListener(OILCLICK);
            }
        });
    }
    /**
     * Used for the tap prompt in both directions: 0 to 1 when the audio ends, 1 to 0 when it is
     * tapped.
     */
    public void runAnimationFade(View v, float startAlpha, float LastAlpha, int duration, int startDelay) {
        AnimatorSet animSetalpha = new AnimatorSet();

        ObjectAnimator objectAnimatoralpha = ObjectAnimator.ofFloat(v, "alpha", startAlpha, LastAlpha);

        animSetalpha.play(objectAnimatoralpha);
        animSetalpha.setDuration(duration);
        animSetalpha.setStartDelay(startDelay);
        animSetalpha.start();

    }
    /**
     * Used here only for the two panels' drop-in; translation names the property to animate.
     */
    public void runAnimationTrans(View v, String translation, int duration, int startDelay, float startValue, float lastValue) {
        AnimatorSet animSettranslation = new AnimatorSet();

        ObjectAnimator objectAnimatortranslation = ObjectAnimator.ofFloat(v, translation, startValue, lastValue);

        animSettranslation.play(objectAnimatortranslation);
        animSettranslation.setDuration(duration);
        animSettranslation.setStartDelay(startDelay);
        animSettranslation.start();
    }
    /**
     * Oil handler: highlights the oil panel and dims the coal one. It detaches itself, so a repeat
     * tap on the selected panel does nothing. It hides the coal overlay if that was shown, shows
     * the oil overlay and rearms the coal panel.
     */
    public OnClickListener OILCLICK = new OnClickListener() {
        @Override
        public void onClick(View v) {

            coaldepREL.setBackgroundColor(Color.parseColor("#010101"));
            oildepREL.setBackgroundColor(Color.parseColor("#00bbff"));
            oildepREL.setOnClickListener(null);
            MediaHelper.playSfx();
            if(coalclickbool){
                IndiaCoalDipositImgVw.setVisibility(View.INVISIBLE);
            }
            oilclickbool = true;
            coalclickbool = false;
            IndiaOilDepImgVw.setVisibility(View.VISIBLE);
            coaldepREL.setOnClickListener(COALCLICK);
        }
    };
    /**
     * Coal handler mirrors the oil one and also hides the base map. Example: tap coal, then oil.
     * The coal tap sets coalclickbool and shows the coal overlay. The oil tap sees that flag set,
     * hides the coal overlay, flips both flags and reattaches COALCLICK.
     */
    public OnClickListener COALCLICK = new OnClickListener() {

        @Override
        public void onClick(View v) {
            MediaHelper.playSfx();

            oildepREL.setBackgroundColor(Color.parseColor("#010101"));
            coaldepREL.setBackgroundColor(Color.parseColor("#00bbff"));
            coaldepREL.setOnClickListener(null);
            IndiaImgVw.setVisibility(View.INVISIBLE);
            if(oilclickbool){
                IndiaOilDepImgVw.setVisibility(View.INVISIBLE);
            }
            IndiaCoalDipositImgVw.setVisibility(View.VISIBLE);
            coalclickbool = true;
            oilclickbool = false;
            oildepREL.setOnClickListener(OILCLICK);
        }

    };
}
