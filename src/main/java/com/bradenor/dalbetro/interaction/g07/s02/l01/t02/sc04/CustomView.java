/*
 * Runs a drag-and-drop matching exercise over an inflated layout: after the entry animations and
 * narration, a tap on view11 fades the overlay and unlocks four labels. Each label can then be
 * dragged onto one of four targets. MyTouchListener records the touched label's text in dragtext
 * and starts the drag. MyDragListener compares that text with the one text each target accepts. A
 * correct drop fills the target and sets one of the flags a1 to a4, while a wrong drop runs
 * elsestr to vibrate and put the label back. Once all four flags are set, the bottom layout hides
 * and Welldone appears.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l01.t02.sc04;

import app.helpers.DrawHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class CustomView extends MSView {

    /**
     * Kept so elsestr can fetch the vibrator system service.
     */
    public Context ctx;
    /**
     * Text of the label last pressed, written on ACTION_DOWN before the drag starts and read on
     * drop. Its initial empty value matches no target's expected text.
     */
    public String dragtext="";
    public TextView carbonDioxide_gray,oxygen_gray,sunlight_gray,water_gray,carbonDioxide,oxygen,sunlight,water,Welldone,leftSide1_Line,leftSide2_Line,rightSide1_Line,rightSide2_Line,leftSide1_img,leftSide2_img,rightSide1_img,rightSide2_img;
    /**
     * One flag per target, 0 until that target receives its correct label, then 1. Nothing resets
     * them, so completion needs four correct drops in any order.
     */
    public int a1=0, a2=0,a3=0,a4=0;
    public ImageView plant_img;
    public RelativeLayout bottomLay_all,view11,rootContainer,TopLayerBlack;

    public CustomView(Context _ctx) {
        super(_ctx);
        this.ctx = _ctx;
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated root becomes this view's only child, so the findViewById lookups in
        // loadContainer search inside it.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l01_t2_3, null);
        addView(rootContainer);
        loadContainer();
        // When the screen is destroyed, this view's resources are disposed first and then the
        // shared main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }
    private void loadContainer() {
        plant_img = (ImageView) findViewById(R.id.plant_img);
        TopLayerBlack=(RelativeLayout)findViewById(R.id.TopLayerBlack);
        view11=(RelativeLayout)findViewById(R.id.view11);
        bottomLay_all=(RelativeLayout)findViewById(R.id.bottomLay_all);

        leftSide1_img=(TextView)findViewById(R.id.leftSide1_img);
        leftSide2_img=(TextView)findViewById(R.id.leftSide2_img);
        rightSide1_img=(TextView)findViewById(R.id.rightSide1_img);
        rightSide2_img=(TextView)findViewById(R.id.rightSide2_img);
        Welldone=(TextView)findViewById(R.id.Welldone);
        leftSide1_Line=(TextView)findViewById(R.id.leftSide1_Line);
        leftSide2_Line=(TextView)findViewById(R.id.leftSide2_Line);
        rightSide1_Line=(TextView)findViewById(R.id.rightSide1_Line);
        rightSide2_Line=(TextView)findViewById(R.id.rightSide2_Line);
        water=(TextView)findViewById(R.id.water);
        sunlight=(TextView)findViewById(R.id.sunlight);
        carbonDioxide=(TextView)findViewById(R.id.carbonDioxide);
        oxygen=(TextView)findViewById(R.id.oxygen);

        water_gray=(TextView)findViewById(R.id.water_gray);
        sunlight_gray=(TextView)findViewById(R.id.sunlight_gray);
        carbonDioxide_gray=(TextView)findViewById(R.id.carbonDioxide_gray);
        oxygen_gray=(TextView)findViewById(R.id.oxygen_gray);

        // The four draggable labels share one purple rounded background; the gray copies below
        // share a dark one.
        water.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9675ce","#9675ce",8));
        sunlight.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9675ce","#9675ce",8));
        carbonDioxide.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9675ce","#9675ce",8));
        oxygen.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9675ce","#9675ce",8));

        water_gray.setBackground(MediaHelper.createColoredRoundButtonDrawable("#343434","#343434",8));
        sunlight_gray.setBackground(MediaHelper.createColoredRoundButtonDrawable("#343434","#343434",8));
        carbonDioxide_gray.setBackground(MediaHelper.createColoredRoundButtonDrawable("#343434","#343434",8));
        oxygen_gray.setBackground(MediaHelper.createColoredRoundButtonDrawable("#343434","#343434",8));

        // Only these four views accept drops, so every drop that reaches MyDragListener lands on
        // one of the four branches it checks.
        leftSide1_img.setOnDragListener(new MyDragListener());
        leftSide2_img.setOnDragListener(new MyDragListener());
        rightSide1_img.setOnDragListener(new MyDragListener());
        rightSide2_img.setOnDragListener(new MyDragListener());


        water.setOnTouchListener(new MyTouchListener());
        sunlight.setOnTouchListener(new MyTouchListener());
        carbonDioxide.setOnTouchListener(new MyTouchListener());
        oxygen.setOnTouchListener(new MyTouchListener());
        // view11 shares the label listener, and onTouch tells the two apart by identity.
        view11.setOnTouchListener(new MyTouchListener());

        // Android skips a view's OnTouchListener while the view is disabled, so nothing can be
        // dragged or tapped until the steps below re-enable it.
        water.setEnabled(false);
        sunlight.setEnabled(false);
        carbonDioxide.setEnabled(false);
        oxygen.setEnabled(false);
        view11.setEnabled(false);



        // Parameters after type are x0, x1, y0, y1, alpha from and to, scaleX from and to, scaleY
        // from and to, duration, delay. Here the plant fades from alpha 0 to 1 over 1000 ms,
        // starting after 1000 ms, with no movement or scaling.
        animSet(plant_img, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1000, 1000);
        animSet(leftSide1_img, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 2000);
        animSet(leftSide2_img, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 2000);
        animSet(rightSide1_img, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 2000);
        animSet(rightSide2_img, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 2000);

        animSet(leftSide1_Line, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 2000);
        animSet(leftSide2_Line, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 2000);
        animSet(rightSide1_Line, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 2000);
        animSet(rightSide2_Line, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 2000);

        // y0 is 50, so the bottom layout slides up 50 px to its place while fading in over 500 ms,
        // starting after 2000 ms.
        animSet(bottomLay_all, 1, 0, 0, 50, 0, 0, 1, 1, 1, 1, 1, 500, 2000);
        animSet(TopLayerBlack, 11, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 3000);

        // view11 becomes tappable only when this narration finishes, which keeps the tap-to-start
        // step from running early.
        MediaHelper.playMusic("cbse_g07_s02_l01_t2_3", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                view11.setEnabled(true);
            }
        });






    }
    private final class MyTouchListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only ACTION_DOWN is consumed. Returning false for other actions leaves them to
            // default handling.
            if(motionEvent.getAction()==MotionEvent.ACTION_DOWN)
            {
                if(view==view11)
                {
                    // Fades the overlay from alpha 1 to 0 over 800 ms after a 500 ms delay. The
                    // labels below are enabled at 1300 ms, which is 500 + 800, so they unlock just
                    // as the fade ends.
                    animSet(TopLayerBlack, 505, 0, 0, 0, 0, 1, 0, 1, 1, 1, 1, 800, 500);
                    postThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            water.setEnabled(true);
                            sunlight.setEnabled(true);
                            carbonDioxide.setEnabled(true);
                            oxygen.setEnabled(true);
                        }
                    },1300);
                    // Disabled at once, so a second tap cannot restart the fade and timer.
                    view11.setEnabled(false);
                }else
                {
                    // The text must be stored here because the drop handler identifies the dragged
                    // label only by this string. The cast is reached only for the four labels,
                    // since view11 takes the branch above.
                    dragtext=((TextView) view).getText().toString();
                    // The touched view is passed as the drag's local state; onDrag reads it back
                    // to remove or restore it.
                    DrawHelper.startDragAndHide(view, ClipData.newPlainText("", ""), view, 0, 0);
                }
                return true;
            }else
            {
                return false;
            }
        }
    }

    public class MyDragListener implements View.OnDragListener
    {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            final int action = event.getAction();
            // Only drops are handled. Returning true for every event, including
            // ACTION_DRAG_STARTED, keeps the target registered for the rest of the drag.
            if(event.getAction()==DragEvent.ACTION_DROP)
            {
                // The local state is the label set in onTouch. Its parent is looked up so a
                // matched label can be removed from it.
                View view = (View) event.getLocalState();
                ViewGroup viewgroup = (ViewGroup) view.getParent();
                // Each target accepts exactly one text. For example, dropping "Oxygen" here fails
                // the "Sunlight" check and goes to elsestr, while "Sunlight" fills this target and
                // sets a1.
                if(v==leftSide1_img) {
                    if (dragtext.equals("Sunlight")) {
                        // On a match, the label leaves its container and the target takes its
                        // image and text, so the same label cannot be dropped twice.
                        viewgroup.removeView(view);
                        leftSide1_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_3_03")));
                        leftSide1_img.setText("Sunlight");
                        view.setVisibility(INVISIBLE);
                        view.setEnabled(false);
                        MediaHelper.playAudio("cbse_g07_s02_l01_positive_sfx1");
                        a1=1;
                    }else
                    {
                        elsestr(view);
                    }
                }
                else if(v==leftSide2_img)
                {
                    if(dragtext.equals("Carbon dioxide"))
                    {
                        viewgroup.removeView(view);
                        leftSide2_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_3_03")));
                        leftSide2_img.setText("Carbon dioxide");
                        view.setVisibility(INVISIBLE);
                        view.setEnabled(false);
                        MediaHelper.playAudio("cbse_g07_s02_l01_positive_sfx1");
                        a2=1;
                    }else
                    {
                        elsestr(view);
                    }
                }else if(v==rightSide1_img)
                {
                    if(dragtext.equals("Oxygen"))
                    {
                        viewgroup.removeView(view);
                        rightSide1_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_3_03")));
                        rightSide1_img.setText("Oxygen");
                        view.setVisibility(INVISIBLE);
                        view.setEnabled(false);
                        MediaHelper.playAudio("cbse_g07_s02_l01_positive_sfx1");
                        a3=1;
                    }else
                    {
                        elsestr(view);
                    }
                }else if(v==rightSide2_img)
                {
                    if(dragtext.equals("Water and Minerals"))
                    {
                        viewgroup.removeView(view);
                        rightSide2_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_3_03")));
                        rightSide2_img.setText("Water and Minerals");
                        view.setVisibility(INVISIBLE);
                        view.setEnabled(false);
                        MediaHelper.playAudio("cbse_g07_s02_l01_positive_sfx1");
                        a4=1;
                    }else
                    {
                        elsestr(view);
                    }
                }
                // Checked after every drop, wrong ones included. It first becomes true on the
                // fourth correct drop, whichever target that is.
                if(a1==1&&a2==1&&a3==1&&a4==1)
                {
                    bottomLay_all.setVisibility(INVISIBLE);
                    Welldone.setVisibility(VISIBLE);
                    MediaHelper.playAudio("cbse_g07_s02_l01_WellDone");
                }
            }
            return true;
        }
    }
    /**
     * Handles a wrong drop: vibrates for 300 ms, removes the label and re-adds it to the same
     * parent, makes it visible again and plays the negative sound. Re-adding places the label last
     * among its parent's children.
     */
    public void elsestr(View view)
    {
        Vibrator v = (Vibrator) ctx.getSystemService(ctx.VIBRATOR_SERVICE);
        v.vibrate(300);
        ViewGroup viewgroupforimage = (ViewGroup) view.getParent();
        viewgroupforimage.removeView(view);
        viewgroupforimage.addView(view);
        view.setVisibility(VISIBLE);
        MediaHelper.playAudio("cbse_g07_s02_l01_negative_sfx");
    }


    /**
     * Animates alpha from f0 to f1, translation from (x0, y0) to (x1, y1) and scale from (sx0,
     * sy0) to (sx1, sy1), all with the same duration and start delay. The type argument does not
     * change what is animated.
     */
    public void animSet(View view, int type,
                        int x0, int x1, int y0, int y1, final float f0, final float f1,
                        float sx0, float sx1, float sy0, float sy1, int dur, int delay) {

        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", f0, f1);
        fadeAnim.setDuration(dur);
        fadeAnim.setStartDelay(delay);
        fadeAnim.start();
        // ViewHelper builds each property animator from its two-value range, duration and delay,
        // and the set below runs them together.
        ObjectAnimator animTY = ViewHelper.animateFloatProperty(view, "translationY", new float[]{y0, y1}, dur, delay);
        ObjectAnimator animTX = ViewHelper.animateFloatProperty(view, "translationX", new float[]{x0, x1}, dur, delay);

        ObjectAnimator scaleXAnim = ViewHelper.animateFloatProperty(view, "scaleX", new float[]{sx0, sx1}, dur, delay);
        Animator scaleYAnim = ViewHelper.animateFloatProperty(view, "scaleY", new float[]{sy0, sy1}, dur, delay);
        scaleYAnim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeAnim, animTY, animTX, scaleXAnim, scaleYAnim);
        set.start();
        // Set to visible after the animators start, so a view hidden in the layout is shown as
        // soon as animSet is called.
        view.setVisibility(VISIBLE);
    }


}
