/*
 * Builds a drag-and-drop screen where twelve text labels are sorted into two columns. The
 * constructor inflates the layout, animates the header and its shadow, and looks up the two drop
 * columns, six slots per column and the twelve labels by their id arrays. It then hands all of
 * them to a TouchListener, which creates the DragListener that judges each drop. Narration starts
 * at once, and the labels only get the touch listener when it completes, so no drag can begin
 * while it plays. When the screen is destroyed, pending work is disposed and the main player is
 * released.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc10;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    private RelativeLayout rootContainer;
    /**
     * Kept in the same order as dragTextId, so index i here is the drag value TouchListener
     * records for the label with id text(i+1).
     */
    public TextView[] dragText = new TextView[12];
    public int dragTextId[] = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6,
            R.id.text7, R.id.text8, R.id.text9, R.id.text10, R.id.text11, R.id.text12};
    private RelativeLayout  bottomLay;
    public TouchListener longTouch;

    public CustomView(Context context) {
        super(context);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then attached by hand with addView, so the layout's root
        // becomes this view's only added child.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l06_t01_sc05, null);
        addView(rootContainer);

        // Index 0 is the xylem column and index 1 the phloem column, following dropRelId;
        // DragListener registers itself on exactly these two entries.
        LinearLayout[] dropRelativeLayout=new LinearLayout[2];

        int[] dropRelId =new int[]{R.id.xylem,R.id.phloem}   ;

        // Six slots per column, matching the limit of 6 that DragListener checks before writing
        // into the next slot.
        TextView[] dropTextXylem=new TextView[6];

        TextView[] dropTextPhloem=new TextView[6];

        int[] dropTextIdXylem =new int[]{R.id.droptext11,R.id.droptext12,R.id.droptext13,R.id.droptext14,R.id.droptext15,R.id.droptext16,};

        int[] dropTextIdPhloem =new int[]{R.id.droptext21,R.id.droptext22,R.id.droptext23,R.id.droptext24,R.id.droptext25,R.id.droptext26,};

        HeaderAnimationClass headerAnimationClass = new HeaderAnimationClass();
        headerAnimationClass.transObject(findViewById(R.id.Header));
        headerAnimationClass.transObject(findViewById(R.id.shadow));

        for(int loop=0;loop<2;loop++)
        {
            dropRelativeLayout[loop]=(LinearLayout) findViewById(dropRelId[loop]);
        }

        bottomLay=(RelativeLayout) findViewById(R.id.dragTextLay);

        for (int loop = 0; loop < 6; loop++)
        {
            dropTextXylem[loop] = (TextView) findViewById(dropTextIdXylem[loop]);
        }
        for (int loop = 0; loop < 6; loop++)
        {
            dropTextPhloem[loop] = (TextView) findViewById(dropTextIdPhloem[loop]);
        }

        for(int i = 0; i< dragText.length; i++){
            dragText[i]=(TextView) findViewById(dragTextId[i]);
        }


        // The listener receives these arrays, not copies of them, so slot text and visibility
        // written later by DragListener show up in this screen's views.
        longTouch = new TouchListener(this, dragText,dropTextXylem,dropTextPhloem, dropRelativeLayout, bottomLay, context);
        playAudio("cbse_g09_s02_l06_t01_sc05");
        // On screen destroy, pending posted work is disposed before the main player is released.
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
     * Plays the named narration; the completion callback is the only place in this screen that
     * attaches longTouch to the labels.
     */
    public void playAudio(String audioName) {
        MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Texts become draggable once the narration has finished
                for(int i = 0; i< bottomLay.getChildCount(); i++){
                    dragText[i].setOnTouchListener(longTouch);
                }
            }
        });
    }

    /**
     * Slides the view from (fromdX, fromdY) to (todX, todY) over duration ms, after waiting offset
     * ms, with an accelerate-decelerate curve, and fillAfter holds the end position. When it ends,
     * a 400 ms pass moves x from todX back to 0 while y again runs fromdY to todY. For example,
     * translate(v, 0, 100, 0, 0, 500, 0) moves the view 100 px right in 500 ms, then back to its
     * start in 400 ms.
     */
    public void translate(final View view,float fromdX,final float todX, final float fromdY, final float todY, final int duration, int offset){
        TranslateAnimation trans = new TranslateAnimation(fromdX, todX, fromdY,todY);
        trans.setDuration(duration);
        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        trans.setStartOffset(offset);
        trans.setFillAfter(true);
        view.startAnimation(trans);
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                TranslateAnimation trans = new TranslateAnimation(todX,0,fromdY,todY);
                trans.setDuration(400);
                trans.setFillAfter(true);
                view.startAnimation(trans);
            }
        });
    }

}
