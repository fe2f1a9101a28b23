/*
 * Builds one interactive screen by inflating a layout into this view, binding its children and
 * loading four images and a dotted-line bitmap by asset name. The header, the five frequency
 * labels and the left panel start offscreen and slide in, and the dotted lines fade in after them.
 * Once the intro narration finishes, four tap targets get listeners. Each tap grows a coloured
 * line, dims its image, removes every listener and plays a narration. When that narration
 * completes, only the targets whose boolean flag is still false get their listeners back. On
 * screen destroy, disposeAll runs and both MediaHelper players are released.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc14;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView13change extends MSView {

    public Context context;

    /**
     * The four animal containers are the tap targets; they get listeners only from Enabletabs and
     * from the completion callbacks in the four click handlers.
     */
    public RelativeLayout rootContainer, topWhiteREL, leftGreenREL, elephantREL, humanREL, dogREL, batREL;

    public MyAnimationFinal animAccess;
    public AnimatorSet animI12, animTrans12;

    public TextView zeroHzTxtVw, tweentyHzTxtVw, tweentyThHzTxtVw, fourtyThHzTxtVw, sixteenThHzTxtVw, ultraSoundTxtVw, audibleSoundTxtVw, infraSoundTxtVw;
    
    /**
     * Each flag turns true when its tap target is tapped and no shown code resets it, so despite
     * the names, true means "already visited" and the completion callbacks read it to skip
     * re-enabling that target.
     */
    public boolean dogClickable = false, humanClickable = false, batclickable = false, elephantClickable = false;

    private LayoutInflater mInflater;

    public ImageView lineGreenImgVw, lineRedImgVw, lineBlueImgVw, linePinkImgVw, dogwhiteImgVw, humanwhiteImgVw, elephantwhiteImgVw, batwhiteImgVw, dotLine1ImgVw, dotLine2ImgVw, dotLine3ImgVw;
    public CustomView13change(Context context) {
        super(context);
        this.context=context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout root's own layout_ attributes are not applied; addView
        // then attaches it with this container's default parameters.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l13_t02_sc13changed, null);
        this.addView(rootContainer);

        topWhiteREL= (RelativeLayout) rootContainer.findViewById(R.id.relTOPGRAYc13);
        leftGreenREL= (RelativeLayout) rootContainer.findViewById(R.id.relgreensc13);
        elephantREL= (RelativeLayout) rootContainer.findViewById(R.id.relELEPHNATsc13);
        humanREL= (RelativeLayout) rootContainer.findViewById(R.id.relHumansc13);
        dogREL= (RelativeLayout) rootContainer.findViewById(R.id.relDOGsc13);
        batREL= (RelativeLayout) rootContainer.findViewById(R.id.relBATsc13);
        lineGreenImgVw= (ImageView) rootContainer.findViewById(R.id.ivLINEGREENSC13);
        lineRedImgVw= (ImageView) rootContainer.findViewById(R.id.ivLINEREDSC13);
        lineBlueImgVw= (ImageView) rootContainer.findViewById(R.id.ivLINEBLUEC13);
        linePinkImgVw= (ImageView) rootContainer.findViewById(R.id.ivLINEPINKSC13);
        dogwhiteImgVw= (ImageView) rootContainer.findViewById(R.id.ivDOGsc13);
        humanwhiteImgVw= (ImageView) rootContainer.findViewById(R.id.ivhumansc13);
        elephantwhiteImgVw= (ImageView) rootContainer.findViewById(R.id.ivELEPHNATsc13);
        batwhiteImgVw= (ImageView) rootContainer.findViewById(R.id.ivbatsc13);

        // These images are set here at runtime rather than from the layout; each one appears in
        // its animal's slot.
        dogwhiteImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_03"));
        humanwhiteImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_02"));
        elephantwhiteImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_01"));

        zeroHzTxtVw= (TextView) rootContainer.findViewById(R.id.txtv0hzsc13);
        tweentyHzTxtVw= (TextView) rootContainer.findViewById(R.id.txtv20hzsc13);
        tweentyThHzTxtVw= (TextView) rootContainer.findViewById(R.id.txtv20thhzsc13);
        fourtyThHzTxtVw= (TextView) rootContainer.findViewById(R.id.txtv40thhzsc13);
        sixteenThHzTxtVw= (TextView) rootContainer.findViewById(R.id.txtv16thhzsc13);
        batwhiteImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_04"));

        dotLine1ImgVw= (ImageView) rootContainer.findViewById(R.id.ivDOTLINE1sc13);
        dotLine2ImgVw= (ImageView) rootContainer.findViewById(R.id.ivDOTLINE2sc13);
        dotLine3ImgVw= (ImageView) rootContainer.findViewById(R.id.ivDOTLINE3sc13);
        dotLine1ImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_doted_line"));
        dotLine2ImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_doted_line"));
        dotLine3ImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_doted_line"));

        // The views are pushed to -200 scaled units before the animators are built because each
        // animator has a 1000 ms start delay, and without this the views would sit at their layout
        // positions until the slide begins.
        zeroHzTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));
        tweentyHzTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));
        tweentyThHzTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));
        fourtyThHzTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));
        sixteenThHzTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));
        leftGreenREL.setX(MkWidgetUtil.getDpAsPerResolutionX(-200));
        topWhiteREL.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));

        // All seven lines start fully transparent: the dotted ones are faded in below, and each
        // coloured one is made opaque by ScaleAnimLine when its target is tapped.
        lineGreenImgVw.setAlpha(0f);
        lineBlueImgVw.setAlpha(0f);
        linePinkImgVw.setAlpha(0f);
        lineRedImgVw.setAlpha(0f);
        dotLine1ImgVw.setAlpha(0f);
        dotLine2ImgVw.setAlpha(0f);
        dotLine3ImgVw.setAlpha(0f);

        // Every slide runs 500 ms after a 1000 ms delay, so all of them finish at 1500 ms; the
        // header and the green panel end at 0, and the labels end at 65 scaled units.
        runAnimationTrans(topWhiteREL, "y", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(0));
        runAnimationTrans(zeroHzTxtVw, "y", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(65));
        runAnimationTrans(tweentyHzTxtVw, "y", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(65));
        runAnimationTrans(tweentyThHzTxtVw, "y", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(65));
        runAnimationTrans(fourtyThHzTxtVw, "y", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(65));
        runAnimationTrans(sixteenThHzTxtVw, "y", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(65));
        runAnimationTrans(leftGreenREL, "x", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(0));

        // The fades start at 2000 ms, after the slides have finished at 1500 ms, and take 500 ms,
        // so the dotted lines are fully visible at 2500 ms.
        runAnimationFade(dotLine1ImgVw, 0, 1, 500, 2000);
        runAnimationFade(dotLine2ImgVw, 0, 1, 500, 2000);
        runAnimationFade(dotLine3ImgVw, 0, 1, 500, 2000);

        // Registered here so that leaving the screen stops any narration still playing, including
        // one whose completion callback would otherwise re-enable listeners.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
                MediaHelper.releaseSecondaryPlayer();
            }
        });
        MediaHelper.triggerRedraw();
        // The tabs become clickable once the intro narration has finished
        MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc13_13", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Enabletabs();
            }
        });
    }

    /**
     * Animates the real alpha property, so the end value stays on the view. Each call builds its
     * own AnimatorSet, which is not kept and cannot be cancelled later.
     */
    public void runAnimationFade(View View, float from, float to, int duration, int delay){
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(ObjectAnimator.ofFloat(View, "alpha", from, to));
        animSet.setDuration(duration);
        animSet.setStartDelay(delay);
        animSet.start();
    }
    /**
     * transType is passed to ObjectAnimator as a property name, so it must name a float property
     * with a setter on View, as "x" and "y" do here via setX and setY; startPoint is applied only
     * once the delay has passed.
     */
    public void runAnimationTrans(View ImageView, String transType, int transduration, int delay,float startPoint,float endPoint){
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(ObjectAnimator.ofFloat(ImageView, transType, startPoint,endPoint));
        animSet.setDuration(transduration);
        animSet.setStartDelay(delay);
        animSet.start();
    }

    /**
     * Alpha is set to 1 first because every coloured line starts at 0. The scale runs 0 to 1 on x
     * and stays 1 on y, with the default pivot at the view's left edge, so the line grows
     * rightwards. It takes 500 ms after a 1000 ms offset, and fillAfter keeps it at full width
     * because a view animation does not change the view's real scale.
     */
    public void ScaleAnimLine(View mView){

        mView.setAlpha(1);
        Animation anim=new ScaleAnimation(0f, 1f, 1f,1);
        anim.setDuration(500);
        anim.setFillAfter(true);
        anim.setStartOffset(1000);
        anim.setInterpolator(new AccelerateInterpolator());
        mView.startAnimation(anim);
    }
    /**
     * Attaches all four listeners whatever the visited flags hold; the only caller is the intro
     * narration's completion callback.
     */
    public void Enabletabs(){
        humanREL.setOnClickListener(humanClick);
        elephantREL.setOnClickListener(elephantClick);
        dogREL.setOnClickListener(dogClick);
        batREL.setOnClickListener(batClick);
    }
    /**
     * Clearing every listener while a narration plays stops a second tap from starting another
     * narration over it.
     */
    public void disabletabs(){
        humanREL.setOnClickListener(null);
        elephantREL.setOnClickListener(null);
        dogREL.setOnClickListener(null);
        batREL.setOnClickListener(null);
    }
    /**
     * The flag is set before playMusic so that the completion callback sees this target as visited
     * and leaves its listener off. Example: tap human, then dog. After the human narration, bat,
     * elephant and dog are restored. After the dog narration, only elephant and bat are restored.
     * Once all four are tapped, no listener remains.
     */
    public OnClickListener humanClick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            MediaHelper.playSfx();
            ScaleAnimLine(lineGreenImgVw);
            humanClickable = true;
            // The 0.4 alpha is the only visual sign that a target has been visited, and it stays
            // for the rest of the screen.
            humanwhiteImgVw.setAlpha((float) 0.4);
            disabletabs();
            MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc13_Human", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Re-enable only the tabs that have not been visited yet
                    if (!batclickable) {
                        batREL.setOnClickListener(batClick);
                    }
                    if(!elephantClickable){
                        elephantREL.setOnClickListener(elephantClick);
                    }
                    if(!dogClickable){
                        dogREL.setOnClickListener(dogClick);
                    }
                }
            });
        }
    };
    /**
     * Mirrors humanClick with the red line; the callback restores bat, human and dog if they have
     * not been visited.
     */
    public OnClickListener elephantClick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            MediaHelper.playSfx();
            ScaleAnimLine(lineRedImgVw);
            elephantClickable = true;
            elephantwhiteImgVw.setAlpha((float) 0.4);
            disabletabs();
            MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc13_Elephant", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (!batclickable) {
                        batREL.setOnClickListener(batClick);
                    }
                    if(!humanClickable){
                        humanREL.setOnClickListener(humanClick);
                    }
                    if(!dogClickable){
                        dogREL.setOnClickListener(dogClick);
                    }
                }
            });
        }
    };
    /**
     * Mirrors humanClick with the pink line, except that listeners are cleared before the image is
     * dimmed, which has no effect on the result.
     */
    public OnClickListener dogClick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            MediaHelper.playSfx();
            ScaleAnimLine(linePinkImgVw);
            dogClickable = true;
            disabletabs();
            dogwhiteImgVw.setAlpha((float) 0.4);
            MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc13_Dog", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp){
                    if (!elephantClickable) {
                        elephantREL.setOnClickListener(elephantClick);
                    }
                    if(!humanClickable){
                        humanREL.setOnClickListener(humanClick);
                    }
                    if(!batclickable){
                        batREL.setOnClickListener(batClick);
                    }

                }
            });
        }
    };
    /**
     * Mirrors dogClick with the blue line; the callback restores elephant, human and dog if they
     * have not been visited.
     */
    public OnClickListener batClick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            MediaHelper.playSfx();
            ScaleAnimLine(lineBlueImgVw);
            batclickable = true;
            disabletabs();
            batwhiteImgVw.setAlpha((float) 0.4);
            MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc13_Bat", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp){
                    if (!elephantClickable) {
                        elephantREL.setOnClickListener(elephantClick);
                    }
                    if(!humanClickable){
                        humanREL.setOnClickListener(humanClick);
                    }
                    if(!dogClickable){
                        dogREL.setOnClickListener(dogClick);
                    }

                }
            });
        }
    };
}
