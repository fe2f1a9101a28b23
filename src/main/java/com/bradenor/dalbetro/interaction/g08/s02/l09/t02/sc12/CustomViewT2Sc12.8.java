package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc12;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import events.ClickEvents;
import helper.ChildLoop;

@SuppressLint("NewApi")
public class CustomViewT2Sc12  extends RelativeLayout {

    public LayoutInflater mInflater;
    public RelativeLayout  rootContainer;
    public RelativeLayout  grayLayout;
    public RelativeLayout correctAnsLayout;
    public RelativeLayout dolphinLayout;
    public RelativeLayout  yeastLayout;
    public RelativeLayout  seaurchinLayout;
    public RelativeLayout paramoeciumLayout;
    public RelativeLayout  toblurRIGHTlAYOUT;
    public RelativeLayout  droplayoutTOP;
    public RelativeLayout  droplayout;
    public ImageView dolphin;
    public TextView dolphindropA;
    public TextView dolphindropB;
    public TextView dolphindropC;
    public TextView dolphindropD;
    public TextView close;
    public  ImageView yeast;
    public ImageView seaurchin;
    public ImageView paramoecium;
    public TextView tvWLLDONE;
    public TextView screenLOADtxt;
    public Button correctAns;
    /**
     * Drives every fade and zoom in the listener; a null here fails on the first line of onClick.
     */
    public MyAnimationFinal animAccess;


    public TextView dolphintxt;
    public TextView dolphintxtGRAY;

    public TextView yeasttxt;
    public TextView yeasttxtGRAY;

    public TextView paramoeciomtxt;
    public TextView paramoeciomtxtGRAY;

    public TextView seaurchintxt;
    public TextView seaurchintxtGRAY;

    public RelativeLayout DOLPHINLayoutFULL;
    public  RelativeLayout DOLPHINLayouttab;

    public  RelativeLayout  YEASTLayoutFULL;
    public  RelativeLayout  YEASTLayouttab;

    public  RelativeLayout  PARAMOECIUMLayouttab;

    public RelativeLayout   SEAURCHINLayoutFULL;
    public RelativeLayout   SEAURCHINLayouttab;

    public RelativeLayout  PARAMOECIUMLayoutFULL;

    public ImageView RIGHT4;
    public ImageView WRONG4;
    public ImageView RIGHT3;
    public ImageView WRONG3;
    public ImageView RIGHT2;
    public ImageView WRONG2;
    public ImageView RIGHT1;
    public ImageView WRONG1;

    // Closes the full paramoecium panel and brings the four items back according to their answered state.
    public View.OnClickListener PARAMOECIUMLayoutFULLClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickEvents.fire();
            animAccess.runAnimationFade(close, 1f, 0f, 500, 100);
            // The body never uses i. When paramoeciumLayout has no children, the body never runs
            // and the layout keeps its current visibility.
            for (int i = 0; i < paramoeciumLayout.getChildCount(); i = ChildLoop.next(paramoeciumLayout, i, 0.0F, i, 1)) {
            paramoeciumLayout.setVisibility(VISIBLE);
            }

            // Shrinks the panel from full size to nothing on both axes, toward a fixed point. This
            // constructor treats the pivot as absolute pixels, and both pivot values use the
            // X-resolution scaling.
            Animation bounce = new ScaleAnimation(1f,0f,1f,0f,MkWidgetUtil.getDpAsPerResolutionX(310),MkWidgetUtil.getDpAsPerResolutionX(250));
            bounce.setDuration(500);
            // With a 600 ms offset and a 500 ms duration, onAnimationEnd runs about 1100 ms after
            // the tap.
            bounce.setStartOffset(600);
            PARAMOECIUMLayoutFULL.startAnimation(bounce);

            // The panel stops taking clicks as soon as it starts closing, so taps during those
            // 1100 ms do not start the close again.
            PARAMOECIUMLayoutFULL.setClickable(false);
            // Attaching the listener after startAnimation still works, because the animation only
            // begins on the next draw.
            bounce.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // setAlpha on View needs Honeycomb (API 11).
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationEnd(Animation animation) {

                    toblurRIGHTlAYOUT.setVisibility(GONE);
                    // Alpha is zeroed as well as GONE, so making the panel VISIBLE again shows
                    // nothing until its alpha is restored.
                    PARAMOECIUMLayoutFULL.setAlpha(0);
                    PARAMOECIUMLayoutFULL.setVisibility(GONE);
                    PARAMOECIUMLayoutFULL.setClickable(false);

                    checkdolphinTxtActiveState();
                    checkyeastTxtActiveState();
                    checkpramoeciumTxtActiveState();
                    checkseaurchinTxtActiveState();

                    // The else branch calls the check a second time, so neither branch runs if the
                    // two calls return different values.
                    if (checkdolphinTxtActiveState() == true) {
                        checkdolphinTxtActiveState();
                        // On true, the image is shown but not clickable.
                        dolphin.setVisibility(VISIBLE);
                        dolphin.setClickable(false);

                    } else if (checkdolphinTxtActiveState() == false) {
                        // On false, the image and its text are shown, clickable and enabled again.
                        dolphin.setClickable(true);
                        dolphintxt.setClickable(true);
                       dolphin.setVisibility(VISIBLE);
                        dolphintxt.setVisibility(VISIBLE);
                        dolphintxt.setEnabled(true);
                        checkdolphinTxtActiveState();

                    }

                    // Both branches show the gray yeast text. Only the false branch re-enables the
                    // plain text and clicks.
                    if (checkyeastTxtActiveState() == true) {
                        yeast.setVisibility(VISIBLE);
                        yeasttxtGRAY.setVisibility(VISIBLE);
                        checkyeastTxtActiveState();
                        yeast.setClickable(false);
                    } else if (checkyeastTxtActiveState() == false) {
                        checkyeastTxtActiveState();
                        yeasttxt.setVisibility(VISIBLE);
                        yeast.setVisibility(VISIBLE);
                        yeasttxtGRAY.setVisibility(VISIBLE);
                        yeasttxt.setEnabled(true);
                        yeasttxt.setClickable(true);
                        yeast.setClickable(true);
                    }


                    if (checkseaurchinTxtActiveState() == true) {
                        checkdolphinTxtActiveState();
                        seaurchin.setVisibility(VISIBLE);
                        seaurchintxtGRAY.setVisibility(VISIBLE);
                        seaurchin.setClickable(false);

                    } else if (checkseaurchinTxtActiveState() == false) {
                        seaurchin.setClickable(true);
                        seaurchintxt.setClickable(true);
                        seaurchintxt.setEnabled(true);
                        seaurchin.setVisibility(VISIBLE);
                        seaurchintxt.setVisibility(VISIBLE);
                        checkdolphinTxtActiveState();


                    }

                    if (checkpramoeciumTxtActiveState() == true) {
                        checkdolphinTxtActiveState();
                        paramoecium.setVisibility(VISIBLE);
                        paramoecium.setClickable(false);
                        paramoeciomtxtGRAY.setVisibility(VISIBLE);
                    }
                    else if (checkpramoeciumTxtActiveState() == false) {
                        paramoecium.setVisibility(VISIBLE);
                        paramoeciomtxt.setVisibility(VISIBLE);
                        checkdolphinTxtActiveState();
                        paramoecium.setClickable(true);
                        paramoeciomtxt.setClickable(true);
                        paramoeciomtxt.setEnabled(true);



                    }


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // These run at tap time, not in onAnimationEnd, so the four items start reappearing
            // while the panel is still shrinking. The end handler later settles their visibility
            // and clickability.
            checkdolphinTxtActiveState();
            checkyeastTxtActiveState();
            checkpramoeciumTxtActiveState();
            checkseaurchinTxtActiveState();

            // Both branches bring back the image and the gray text. Only the false branch also
            // animates the plain text.
            if(checkdolphinTxtActiveState() ==true){
                animAccess.runAnimationFade(dolphin, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);

                animAccess.runAnimationFade(dolphintxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);

            }   else if(checkdolphinTxtActiveState() ==false){
                animAccess.runAnimationFade(dolphin, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);
                animAccess.runAnimationFade(dolphintxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 1000);
                animAccess.runAnimationFade(dolphintxt, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxt, 500);

            }


            // Same pattern for yeast: the plain text only comes back when the check returns false.
            if(checkyeastTxtActiveState() ==true){
                animAccess.runAnimationFade(yeast, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeast, 500);
                animAccess.runAnimationFade(yeasttxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);

            }   else if(checkyeastTxtActiveState() ==false){
                animAccess.runAnimationFade(yeast, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeast, 500);
                animAccess.runAnimationFade(yeasttxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);
                animAccess.runAnimationFade(yeasttxt, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxt, 500);

            }


            if(checkseaurchinTxtActiveState() ==true){
                animAccess.runAnimationFade(seaurchin, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);
                animAccess.runAnimationFade(seaurchintxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);

            }   else if(checkseaurchinTxtActiveState() ==false){
                animAccess.runAnimationFade(seaurchin, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);
                animAccess.runAnimationFade(seaurchintxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);
                animAccess.runAnimationFade(seaurchintxt, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxt, 500);

            }

            // For paramoecium, the false branch also brings back paramoeciomtxt alongside the gray
            // text.
            if(checkpramoeciumTxtActiveState() ==true){
                animAccess.runAnimationFade(paramoecium, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 500);

            }   else if(checkpramoeciumTxtActiveState() ==false){
                animAccess.runAnimationFade(paramoecium, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);
                animAccess.runAnimationFade(paramoeciomtxt, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt, 500);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 500);

            }


        }
    };

}
