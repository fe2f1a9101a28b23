/*
 * Builds a lesson screen. It inflates a layout, binds its text and image views, and loads bitmaps
 * and rounded backgrounds. It then schedules staggered scale and fade animations from 1000 ms to
 * 5900 ms. Narration starts at once, and when it finishes the last label becomes tappable; one tap
 * recolors the label and fades in a hidden panel. Scale, playAudio and runAnimationFade all work
 * on the view fields bound in the constructor, so they must only be called after binding. A
 * screen-destroy listener disposes the views and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t01.sc02;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewT1_02_01 extends MSView {

    public LayoutInflater inflator;
    public RelativeLayout rootcontainer;

    public TextView infoTxtvw, tvmodelplumT1_02_01, line1xtVw, PositivelyTxTVw, line2TxTVw;
    public TextView electronTxTVw, atomhaveTxTVw, thepositiveTxTVw, atomsisTxtVw;

    public ImageView cookieImgVw, sphereImgVw, shadowatomisImgVw, theatomShade1T1_02_01ImgVw;

    public RelativeLayout theAtomOnTapRel, whiteRel;

    public CustomViewT1_02_01(Context context) {
        super(context);

        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent leaves the root unattached; addView then makes it this
        // view's only child, with layout params supplied by this container.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l04_t1_02_01, null);
        addView(rootcontainer);


        // findViewById returns null for an id missing from this layout, and the animation calls
        // below would then throw a NullPointerException.
        infoTxtvw = (TextView) rootcontainer.findViewById(R.id.tvinfoT1_02_01);
        tvmodelplumT1_02_01 = (TextView) rootcontainer.findViewById(R.id.tvmodelplumT1_02_01);
        line1xtVw = (TextView) rootcontainer.findViewById(R.id.tvLine1T1_02_1);
        PositivelyTxTVw = (TextView) rootcontainer.findViewById(R.id.tvPositivelyT1_02_1);
        line2TxTVw = (TextView) rootcontainer.findViewById(R.id.tvLine2T1_02_1);
        electronTxTVw = (TextView) rootcontainer.findViewById(R.id.tvElectronT1_02_1);
        atomhaveTxTVw = (TextView) rootcontainer.findViewById(R.id.tvatomshaveT1_02_01);
        thepositiveTxTVw = (TextView) rootcontainer.findViewById(R.id.tvthepositiveT1_02_01);
        atomsisTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtheatomT1_02_01);

        cookieImgVw = (ImageView) rootcontainer.findViewById(R.id.ivcookieT1_02_1);
        sphereImgVw = (ImageView) rootcontainer.findViewById(R.id.ivsphereT1_02_1);
        shadowatomisImgVw = (ImageView) rootcontainer.findViewById(R.id.ivatomisshadeT1_02_01);
        theatomShade1T1_02_01ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivtheatomShade1T1_02_01);

        // Both shadow image views load the same bitmap name through separate calls, so each gets
        // its own loadImage result.
        sphereImgVw.setImageBitmap(MediaHelper.loadImage("t1_02_01b"));
        shadowatomisImgVw.setImageBitmap(MediaHelper.loadImage("t_01_06"));
        theatomShade1T1_02_01ImgVw.setImageBitmap(MediaHelper.loadImage("t_01_06"));

        theAtomOnTapRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltheatomontapT1_02_01);
        whiteRel = (RelativeLayout) rootcontainer.findViewById(R.id.relwhiteT1_02_01);

        // Every background here passes the same colour for both colour arguments. Only the label
        // tapped later is recolored, in the click handler.
        whiteRel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 5));
        atomhaveTxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#007869", "#007869", 5));
        thepositiveTxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#007869", "#007869", 5));
        atomsisTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef534f", "#ef534f", 5));

        // Timeline: the sphere grows at 1000 ms around pixel pivot (80,80), line1 at 2500 ms and
        // line2 at 4000 ms, both pivoting at the top-left corner. Each fade lasts 500 ms, so
        // PositivelyTxTVw, starting at 3500 ms, is fully opaque at 4000 ms.
        Scale(sphereImgVw, 1000, 80, 80);
        Scale(line1xtVw, 2500, 0, 0);
        runAnimationFade(PositivelyTxTVw, 0, 1, 500, 3500, 1);
        Scale(line2TxTVw, 4000, 0, 0);
        runAnimationFade(tvmodelplumT1_02_01, 0, 1, 500, 4500, 1);
        runAnimationFade(electronTxTVw, 0, 1, 500, 4500, 1);
        runAnimationFade(whiteRel, 0, 1, 500, 5500, 1);
        // The three labels start 200 ms apart (5500, 5700, 5900 ms), so each begins while the
        // previous one is still fading in.
        runAnimationFade(atomhaveTxTVw, 0, 1, 500, 5500, 1);
        runAnimationFade(thepositiveTxTVw, 0, 1, 500, 5700, 1);
        runAnimationFade(atomsisTxtVw, 0, 1, 500, 5900, 1);
        // Passing 2 is treated exactly like 1 in runAnimationFade.
        runAnimationFade(shadowatomisImgVw, 0, 1, 500, 5900, 2);


        // Only audio id 1 arms the tap handler when playback completes. Any other id just releases
        // the player.
        playAudio(1, "cbse_g09_s02_l04_t1_02_01");

        // On screen destruction, views are disposed before the main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

//	animation Scale

    public void Scale(View view, int offset, int x, int y) {
        // The ints x and y become absolute pixel pivot coordinates. Starting from scale 0 with
        // fill-before left at its default keeps the view collapsed until the offset elapses, and
        // it then grows over 400 ms.
        Animation anim = new ScaleAnimation(
                0f, 1f, // Start and end values for the X axis scaling
                0f, 1f, // Start and end values for the Y axis scaling
                x, y); // Pivot point of the scaling
        anim.setDuration(400);
        anim.setStartOffset(offset);
        // Fill-after keeps the final scale-1 transform applied once the animation ends.
        anim.setFillAfter(true);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(anim);
    }

    public void playAudio(final int audioId, String audiomaName) {
        MediaHelper.playMusic(audiomaName, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player handed to this callback is released before the tap handler is set up.
                mp.release();

                if (audioId == 1) {
                    // The listener is attached only after narration ends, so taps during the audio
                    // do nothing.
                    atomsisTxtVw.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            atomsisTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8f0035", "#8f0035", 5));

                            // The hidden panel becomes visible at alpha 0, then fades in 500 ms
                            // after the tap.
                            runAnimationFade(theAtomOnTapRel, 0, 1, 500, 500, 1);

                            // setOnClickListener made the view clickable; turning that off after
                            // the first tap means the recolor and fade run once.
                            atomsisTxtVw.setClickable(false);


                        }
                    });
                }
            }
        });
    }


    public void runAnimationFade(View view, float valFrom, float valTo,
                                 int duration, int startDelay, int visib) {
        // Modes 1 and 2 make the view visible at alpha 0 before the start delay, so it cannot show
        // at full opacity while waiting. Any other mode leaves visibility and alpha untouched,
        // which suits fade-outs of views already shown.
        if (visib == 1) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0);
        }
        if (visib == 2) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0);
        }

        // A new set is built per call. setDuration on the set overrides the duration of its single
        // alpha animator.
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(view, "alpha",
                valFrom, valTo);
        mAnimatorSet.play(mAnimator1);
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.setStartDelay(startDelay);
        mAnimatorSet.start();
        // All callbacks are empty, so the end of a fade triggers nothing further.
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * Animates whatever float property is named by transDir, for example "x", from valFrom to
     * valTo after the given delay.
     */
    public void runAnimationTrans(View view, String transDir, int duration,
                                  int delay, float valFrom, float valTo, int tag) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(ObjectAnimator.ofFloat(view, transDir, valFrom,
                valTo));
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.setStartDelay(delay);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }


}
