package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc12;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.helpers.EditTextUtil;
import app.util2.MediaHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Layout whose public view fields are all filled in from outside; every one of them must be set
 * before the click listener below is attached, or the click fails with a NullPointerException.
 */
@SuppressLint("NewApi")
public class CustomViewT2Sc12 extends RelativeLayout {

    /**
     * Runs every fade and zoom on this screen, so it must be assigned before the first click.
     */
    public MyAnimationFinal animAccess;

    public RelativeLayout SEAURCHINLayoutFULL, seaurchinLayout,
            toblurRIGHTlAYOUT;
    public TextView close,dolphintxt,dolphintxtGRAY,
            yeasttxt,yeasttxtGRAY,paramoeciomtxt,paramoeciomtxtGRAY,
            seaurchintxt,seaurchintxtGRAY;
    public ImageView dolphin,seaurchin,paramoecium,yeast;



    // Shrinks the full sea urchin panel away and brings the organisms and their labels back in
    public OnClickListener SEAURCHINLayoutFULLClickListener = new OnClickListener() {

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onClick(final View v) {
            MediaHelper.playSfx();
            animAccess.runAnimationFade(close, 1.0f, 0.0f, 500, 100);
            // The counter advances only by the helper's return value. With no children the body
            // never runs, and seaurchinLayout's visibility stays as it was.
            for (int i = 0; i < seaurchinLayout.getChildCount(); i = EditTextUtil.nextIndex(seaurchinLayout, i, 0.0f, i, 1)) {
                seaurchinLayout.setVisibility(View.VISIBLE);
            }
            // The pivot values are absolute pixel positions inside the panel, so the panel shrinks
            // toward that point rather than toward its centre.
            Animation scaleSmall = new ScaleAnimation(1f, 0f, 1f, 0f,
                    MkWidgetUtil.getDpAsPerResolutionX(310), MkWidgetUtil
                    .getDpAsPerResolutionX(250));
            scaleSmall.setDuration(1000);
            // The shrink starts 600 ms after the tap and ends after 1600 ms, so the organisms fade
            // in over the panel before it disappears.
            scaleSmall.setStartOffset(600);
            SEAURCHINLayoutFULL.startAnimation(scaleSmall);
            // Blocks a second tap from restarting the shrink during those 1600 ms.
            SEAURCHINLayoutFULL.setClickable(false);
            // Adding the listener after startAnimation still works, because the animation only
            // runs on later frames.
            scaleSmall.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The scale does not persist after it ends, so the panel would jump back to
                    // full size. Alpha 0 and GONE keep it hidden.
                    toblurRIGHTlAYOUT.setVisibility(View.GONE);
                    SEAURCHINLayoutFULL.setAlpha(0f);
                    SEAURCHINLayoutFULL.setVisibility(View.GONE);
                    SEAURCHINLayoutFULL.setClickable(false);

                    checkdolphinTxtActiveState();
                    checkyeastTxtActiveState();
                    checkpramoeciumTxtActiveState();
                    checkseaurchinTxtActiveState();

                    // Each organism follows one rule. If its check returns true, the image is
                    // shown but locked. Otherwise the image and its label are shown, enabled and
                    // clickable again.
                    if(checkdolphinTxtActiveState()){
                        checkdolphinTxtActiveState();
                        dolphin.setVisibility(View.VISIBLE);
                        dolphin.setClickable(false);
                    }
                    else if(!checkdolphinTxtActiveState()){
                        dolphin.setClickable(true);
                        dolphintxt.setClickable(true);
                        dolphin.setVisibility(View.VISIBLE);
                        dolphintxt.setVisibility(View.VISIBLE);
                        dolphintxt.setEnabled(true);
                        checkdolphinTxtActiveState();
                    }

                    // Yeast is the only branch here that also shows its gray label.
                    if(checkyeastTxtActiveState()){
                        yeast.setVisibility(View.VISIBLE);
                        yeasttxtGRAY.setVisibility(View.VISIBLE);
                        checkyeastTxtActiveState();
                        yeast.setClickable(false);
                    }
                    else if(!checkyeastTxtActiveState()){
                        checkyeastTxtActiveState();
                        yeasttxt.setVisibility(View.VISIBLE);
                        yeast.setVisibility(View.VISIBLE);
                        yeast.setClickable(true);
                        yeasttxt.setEnabled(true);
                        yeasttxt.setClickable(true);
                    }

                    if(checkseaurchinTxtActiveState()){
                        checkdolphinTxtActiveState();
                        seaurchin.setVisibility(View.VISIBLE);
                        seaurchin.setClickable(false);
                    }
                    else if(!checkseaurchinTxtActiveState()){
                        seaurchin.setClickable(true);
                        seaurchintxt.setClickable(true);
                        seaurchin.setVisibility(View.VISIBLE);
                        seaurchintxt.setVisibility(View.VISIBLE);
                        seaurchintxt.setEnabled(true);
                        checkdolphinTxtActiveState();
                    }

                    if(checkpramoeciumTxtActiveState()){
                        checkdolphinTxtActiveState();
                        paramoecium.setVisibility(View.VISIBLE);
                        paramoecium.setClickable(false);
                    }
                    else if(!checkpramoeciumTxtActiveState()){
                        paramoecium.setVisibility(View.VISIBLE);
                        paramoeciomtxt.setVisibility(View.VISIBLE);
                        checkdolphinTxtActiveState();
                        paramoecium.setClickable(true);
                        paramoeciomtxt.setClickable(true);
                        paramoeciomtxt.setEnabled(true);
                    }
                }
            });

            // Click handling above is applied only when the panel has gone. The fades below start
            // at once, so items appear before they can be tapped.
            checkdolphinTxtActiveState();
            checkyeastTxtActiveState();
            checkpramoeciumTxtActiveState();
            checkseaurchinTxtActiveState();


            // The gray label fades in on both branches. The coloured label only fades in when the
            // check returns false.
            if(checkdolphinTxtActiveState()){
                animAccess.runAnimationFade(dolphin, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(dolphin,1000);
                animAccess.runAnimationFade(dolphintxtGRAY, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY,1000);
            }
            else if(!checkdolphinTxtActiveState()){
                animAccess.runAnimationFade(dolphin, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(dolphin,1000);
                animAccess.runAnimationFade(dolphintxt, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxt,1000);
                animAccess.runAnimationFade(dolphintxtGRAY, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY,1000);
            }

            if(checkyeastTxtActiveState()){
                // Only yeast is made visible before its fade, and only on this branch.
                yeast.setVisibility(View.VISIBLE);
                animAccess.runAnimationFade(yeast, 0.0f, 1.0f,1000, 1000);
                animAccess.ZoomInOutfromSmallAnimation(yeast,1000);

                animAccess.runAnimationFade(yeasttxtGRAY, 0.0f, 1.0f,1000, 1000);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY,1000);
            }
            else if(!checkyeastTxtActiveState()){
                animAccess.runAnimationFade(yeast, 0.0f, 1.0f,1000, 1000);
                animAccess.ZoomInOutfromSmallAnimation(yeast,1000);

                animAccess.runAnimationFade(yeasttxtGRAY, 0.0f, 1.0f,1000, 1000);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY,1000);

                animAccess.runAnimationFade(yeasttxt, 0.0f, 1.0f,1000, 1000);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxt,1000);
            }

            if(checkseaurchinTxtActiveState()){
                animAccess.runAnimationFade(seaurchin, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin,1000);
                animAccess.runAnimationFade(seaurchintxtGRAY, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY,1000);
            }
            else if(!checkseaurchinTxtActiveState()){
                animAccess.runAnimationFade(seaurchin, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin,1000);
                animAccess.runAnimationFade(seaurchintxt, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxt,1000);
                animAccess.runAnimationFade(seaurchintxtGRAY, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY,1000);

            }

            if(checkpramoeciumTxtActiveState()){
                animAccess.runAnimationFade(paramoecium, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium,1000);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY,1000);
            }
            else if(!checkpramoeciumTxtActiveState()){
                animAccess.runAnimationFade(paramoecium, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium,1000);

                animAccess.runAnimationFade(paramoeciomtxt, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt,1000);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY,1000);
            }


        }
    };







}
