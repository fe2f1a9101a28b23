/*
 * Runs a drag-and-swap matching exercise in which four text views each start with the wrong one of
 * four plant-nutrition statements, and the learner drags one onto another to exchange their texts
 * until every statement sits in its own slot. The constructor inflates the layout, and
 * loadContainer gives each text view a CustomTouchListener and a MyDragListener, keeping them
 * disabled until the narration ends. A touch-down calls swapStructure, which stores the dragged
 * text in dragtext and starts a drag that carries the view as local state. On drop, MyDragListener
 * swaps the two texts, calls dragStr to lock any slot now holding its expected statement (flags a1
 * to a4), and calls SoundStr to play positive or negative feedback. When the drag ends, the
 * backgrounds of slots not yet locked are reset.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l01.t03.sc07;

import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomView extends MSView
{

    public Context ctx;

    //Text Views
    public TextView parasitic_swappingText, insectivorous_swappingText, saprotrophic_swappingText, symbiotic_swappingText;

    /**
     * Expected statement for each slot, set in loadContainer; dragStr compares a slot's current
     * text to these with String.equals, so the strings must match the displayed text exactly,
     * including the embedded newline.
     */
    public String Parasitic_expTxt;
    public String Insectivorous_expTxt;
    public String Saprotrophic_expTxt;
    public String Symbiotic_expTxt;

    public RelativeLayout rootContainer;

    //Layout Views
    public RelativeLayout brownColor_Parasitic, brownColor_Insectivorous, brownColor_Saprotrophic, brownColor_Symbiotic;

    public float touchDown;

    /**
     * dragtext holds the text of the view being dragged, written on touch-down and read on drop;
     * droptext holds the target's text just before the swap.
     */
    public String dragtext = "";
    public String droptext = "";
    // Set to 1 once the matching text has been placed correctly
    public int a1 = 0;
    /**
     * a1 to a4 belong to the parasitic, insectivorous, saprotrophic and symbiotic slots in that
     * order; DRAG_ENDED reads them to leave a locked slot's background alone.
     */
    public int a2 = 0;
    public int a3 = 0;
    public int a4 = 0;

    //Animation Start

    public void animSet(View v, int isVisible, int xfrom, int xto, int yfrom, int yto, float alphafrom, float alphato, float scaleXfrom, float scaleXto, float scaleYfrom, float scaleYto, int duration, int delay) {

        // Animates alpha, translationX, translationY, scaleX and scaleY from each "from" value to
        // its "to" value over duration ms after delay ms; dragStr passes 0 to -15 on x for a text
        // and 0 to 15 for its brown panel, so the pair slides 15 px apart while alpha and scale
        // stay at 1.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(v, "alpha", alphafrom, alphato);
        alphaAnim.setDuration(duration);
        alphaAnim.setStartDelay(delay);
        alphaAnim.start();

        ObjectAnimator yAnim = ViewHelper.animateFloatProperty(v, "translationY", new float[] {yfrom, yto}, duration, delay);
        ObjectAnimator xAnim = ViewHelper.animateFloatProperty(v, "translationX", new float[] {xfrom, xto}, duration, delay);
        ObjectAnimator scaleXAnim = ViewHelper.animateFloatProperty(v, "scaleX", new float[] {scaleXfrom, scaleXto}, duration, delay);
        ObjectAnimator scaleYAnim = ViewHelper.animateFloatProperty(v, "scaleY", new float[] {scaleYfrom, scaleYto}, duration, delay);

        scaleYAnim.addListener(
                new Animator.AnimatorListener() {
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
                }
        );

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnim, yAnim, xAnim, scaleXAnim, scaleYAnim);
        set.start();

        // Runs as soon as the animators are started, not when they finish, so the view is visible
        // for the whole animation.
        v.setVisibility(View.VISIBLE);
    }

    //Animation End

    public class CustomTouchListener implements OnTouchListener
    {
        private CustomTouchListener() {}

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            int currentX = (int) event.getRawX();
            int currentY = (int) event.getRawY();
            // Only the initial press starts a drag; returning false for later events leaves them
            // to the view's normal handling. Android skips this listener while the view is
            // disabled, which is how setEnabled(false) blocks dragging.
            if (event.getAction() != MotionEvent.ACTION_DOWN)
            {
                return false;
            }
            swapStructure(v);
            return true;
        }

    }

    /**
     * Plays one feedback sound for a swap between outerView (the dragged view) and innerView (the
     * target), but only when outerView is strView and innerView is one of the other three. The
     * drop handler calls it four times, rotating which slot is strView, so at most one call
     * matches; a drop onto the same view matches none and plays nothing. The positive sound is
     * chosen if isTextEqual accepts either of the two swapped slots against its expected
     * statement.
     */
    public void SoundStr(View outerView, View innerView,
                         TextView strView, String expTxt1,
                         TextView strView2, String expTxt2,
                         TextView strView3, String expTxt3,
                         TextView strView4, String expTxt4) {

        if (outerView == strView && innerView == strView2) {
            if (SpriteHelper.isTextEqual(strView, expTxt1) || SpriteHelper.isTextEqual(strView2,expTxt2)) {
                MediaHelper.playAudio("cbse_g07_s02_l01_positive_sfx1");
            }
            else {
                MediaHelper.playAudio("cbse_g07_s02_l01_negative_sfx");
            }
        }
        else if (outerView == strView && innerView == strView3) {
            if (SpriteHelper.isTextEqual(strView, expTxt1) || SpriteHelper.isTextEqual(strView3,expTxt3)) {
                MediaHelper.playAudio("cbse_g07_s02_l01_positive_sfx1");
            }
            else {
                MediaHelper.playAudio("cbse_g07_s02_l01_negative_sfx");
            }
        }
        else if (outerView == strView && innerView == strView4) {
            if (SpriteHelper.isTextEqual(strView, expTxt1) || SpriteHelper.isTextEqual(strView4,expTxt4)) {
                MediaHelper.playAudio("cbse_g07_s02_l01_positive_sfx1");
            }
            else {
                MediaHelper.playAudio("cbse_g07_s02_l01_negative_sfx");
            }
        }

    }

    public CustomView(Context context)
    {
        super(context);

        this.ctx = context;

        // Inflating with a null parent ignores the root element's layout_ attributes from the XML,
        // and the root is then added to this view with default layout params.
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l01_t3_7a,null);
        addView(rootContainer);
        loadContainer();

        // When the screen is destroyed, this view's resources and the main media player are
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();

    }

    private void loadContainer()
    {
        Parasitic_expTxt = "Derive nutrients from other \n plants by feeding off them";
        Insectivorous_expTxt = "Derive nutrients by trapping \n and eating insects";
        Saprotrophic_expTxt = "Derive nutrients from dead \n and decaying organic matter";
        Symbiotic_expTxt = "Derive nutrients from other plants in \n exchange for food, shelter or nutrients";

        brownColor_Parasitic = (RelativeLayout) findViewById(R.id.brownColor_Parasitic);
        brownColor_Insectivorous = (RelativeLayout) findViewById(R.id.brownColor_Insectivorous);
        brownColor_Saprotrophic = (RelativeLayout) findViewById(R.id.brownColor_Saprotrophic);
        brownColor_Symbiotic = (RelativeLayout) findViewById(R.id.brownColor_Symbiotic);

        parasitic_swappingText = (TextView) findViewById(R.id.parasitic_swappingText);
        insectivorous_swappingText = (TextView) findViewById(R.id.insectivorous_swappingText);
        saprotrophic_swappingText = (TextView) findViewById(R.id.saprotrophic_swappingText);
        symbiotic_swappingText = (TextView) findViewById(R.id.symbiotic_swappingText);

        // Each slot gets another slot's statement, and none gets its own, so no slot is correct at
        // the start and dragStr has nothing to lock before the first drop.
        parasitic_swappingText.setText(Saprotrophic_expTxt);
        insectivorous_swappingText.setText(Symbiotic_expTxt);
        saprotrophic_swappingText.setText(Insectivorous_expTxt);
        symbiotic_swappingText.setText(Parasitic_expTxt);

        parasitic_swappingText.setOnDragListener(new MyDragListener());
        insectivorous_swappingText.setOnDragListener(new MyDragListener());
        saprotrophic_swappingText.setOnDragListener(new MyDragListener());
        symbiotic_swappingText.setOnDragListener(new MyDragListener());

        parasitic_swappingText.setOnTouchListener(new CustomTouchListener());
        insectivorous_swappingText.setOnTouchListener(new CustomTouchListener());
        saprotrophic_swappingText.setOnTouchListener(new CustomTouchListener());
        symbiotic_swappingText.setOnTouchListener(new CustomTouchListener());

        // All four stay disabled, so touch-downs are ignored, until the narration's completion
        // callback below enables them.
        parasitic_swappingText.setEnabled(false);
        insectivorous_swappingText.setEnabled(false);
        saprotrophic_swappingText.setEnabled(false);
        symbiotic_swappingText.setEnabled(false);



            MediaHelper.playMusic("cbse_g07_s02_l01_t3_7a", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    parasitic_swappingText.setEnabled(true);
                    insectivorous_swappingText.setEnabled(true);
                    saprotrophic_swappingText.setEnabled(true);
                    symbiotic_swappingText.setEnabled(true);
                }
                
            });

    }

    /**
     * Checks all four slots, not just the dropped view, because a swap changes two slots at once
     * and either may become correct. A slot whose text equals its expected statement and whose
     * flag is still 0 gets the placed background, slides apart from its brown panel, is disabled
     * against further drags, and has its flag set so this runs once per slot. For example,
     * dragging the parasitic slot (holding the saprotrophic statement) onto the saprotrophic slot
     * (holding the insectivorous one) leaves the saprotrophic slot correct, so only a3 becomes 1.
     */
    public void dragStr(View dropStr) {


        if (dropStr != null) {
            ViewGroup owner = (ViewGroup) dropStr.getParent();

            if(parasitic_swappingText.getText().toString().equals(Parasitic_expTxt) && a1 == 0 ){
                parasitic_swappingText.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_7a9")));
                animSet(parasitic_swappingText, 1, 0, -15, 0, 0, 1, 1, 1, 1, 1, 1, 500, 100);
                animSet(brownColor_Parasitic,1,0,15,0,0,1,1,1,1,1,1,500,100);
                parasitic_swappingText.setEnabled(false);
                a1 = 1;
            }

            if(insectivorous_swappingText.getText().toString().equals(Insectivorous_expTxt) && a2 == 0 ){
                insectivorous_swappingText.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_7a9")));
                animSet(insectivorous_swappingText,1,0,-15,0,0,1,1,1,1,1,1,500,100);
                animSet(brownColor_Insectivorous,1,0,15,0,0,1,1,1,1,1,1,500,100);
                insectivorous_swappingText.setEnabled(false);
                a2 = 1;
            }

            if(saprotrophic_swappingText.getText().toString().equals(Saprotrophic_expTxt) && a3 == 0){
                saprotrophic_swappingText.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_7a9")));
                animSet(saprotrophic_swappingText,1,0,-15,0,0,1,1,1,1,1,1,500,100);
                animSet(brownColor_Saprotrophic,1,0,15,0,0,1,1,1,1,1,1,500,100);
                saprotrophic_swappingText.setEnabled(false);
                a3 = 1;
            }

            if(symbiotic_swappingText.getText().toString().equals(Symbiotic_expTxt) && a4 == 0){
                symbiotic_swappingText.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_7a9")));
                animSet(symbiotic_swappingText,1,0,-15,0,0,1,1,1,1,1,1,500,100);
                animSet(brownColor_Symbiotic,1,0,15,0,0,1,1,1,1,1,1,500,100);
                symbiotic_swappingText.setEnabled(false);
                a4 = 1;
            }

        }
    }

    public void swapStructure(View v){

        // Captured before the drag starts because the ClipData below is empty; the drop handler
        // takes the text from this field and the view from the local state.
        dragtext = ((TextView)v).getText().toString();

        ClipData data = ClipData.newPlainText("", "");
        // The shadow is drawn from the view during startDrag, so it shows this background, while
        // the view left in place switches to the one set after the call.
        v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_7a8")));
        DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        v.startDrag(data, shadowBuilder, v, 0);
        v.setVisibility(View.VISIBLE);
        v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_7a6")));
    }

    // Drag Listener
    public class MyDragListener implements OnDragListener
    {
        // This is the method that the system calls when it dispatches a drag event to the listener.
        @Override
        public boolean onDrag(View v, DragEvent event)
        {
            // Defines a variable to store the action type for the incoming event
            final int action = event.getAction();

            // Handles each of the expected events
            View view = (View) event.getLocalState();
            switch (action)
            {
                // Returning true below for DRAG_STARTED is what lets each text view go on to
                // receive DROP and ENDED for this drag.
                case DragEvent.ACTION_DRAG_STARTED:
                    //Start of drag
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    //Entered target
                    break;

                // Each of the four listeners receives this, so the reset can run several times per
                // drag; it gives the same result each time.
                case DragEvent.ACTION_DRAG_ENDED:
                    //Drag ended: reset the texts not yet placed correctly

                    if(a1 == 0){
                        parasitic_swappingText.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_7a7")));
                    }

                    if(a2 == 0){
                        insectivorous_swappingText.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_7a7")));
                    }

                    if(a3 == 0){
                        saprotrophic_swappingText.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_7a7")));
                    }

                    if(a4 == 0){
                        symbiotic_swappingText.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_7a7")));
                    }

                    break;

                case DragEvent.ACTION_DROP:
                    //Dropped onto target
                    if (view != null)
                    {
                        ViewGroup owner = (ViewGroup) view.getParent();

                        // Exchanges the two texts: the target takes the dragged text recorded on
                        // touch-down, and the dragged view takes the target's previous text.
                        droptext = ((TextView)v).getText().toString();
                        ((TextView) v).setText(dragtext.toString());
                        ((TextView) view).setText(droptext.toString());

                        view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_7a7")));
                        v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_7a7")));

                        // Scoring and feedback run only when both views are among the four slots;
                        // dragStr runs before SoundStr so the locking reflects the texts after the
                        // swap.
                        if (v == parasitic_swappingText || v == insectivorous_swappingText || v == saprotrophic_swappingText || v == symbiotic_swappingText) {

                            if (view == parasitic_swappingText || view == insectivorous_swappingText || view == saprotrophic_swappingText || view == symbiotic_swappingText) {

                                dragStr(view);
                            }

                            SoundStr(view, v, parasitic_swappingText, Parasitic_expTxt, insectivorous_swappingText, Insectivorous_expTxt, saprotrophic_swappingText, Saprotrophic_expTxt, symbiotic_swappingText, Symbiotic_expTxt);
                            SoundStr(view, v, insectivorous_swappingText, Insectivorous_expTxt, parasitic_swappingText, Parasitic_expTxt , saprotrophic_swappingText, Saprotrophic_expTxt, symbiotic_swappingText, Symbiotic_expTxt);
                            SoundStr(view, v, saprotrophic_swappingText, Saprotrophic_expTxt, parasitic_swappingText, Parasitic_expTxt, insectivorous_swappingText, Insectivorous_expTxt, symbiotic_swappingText, Symbiotic_expTxt);
                            SoundStr(view, v, symbiotic_swappingText, Symbiotic_expTxt, parasitic_swappingText, Parasitic_expTxt, insectivorous_swappingText, Insectivorous_expTxt, saprotrophic_swappingText, Saprotrophic_expTxt);

                            // Removing and re-adding the dragged view moves it to the end of its
                            // parent's children, so it is drawn above its siblings; it keeps its
                            // existing layout params and so its position rules.
                            owner.removeView(view);
                            owner.addView(view);

                            // A drop onto the view it started from swaps its text with itself,
                            // leaving it unchanged.
                            if (v == view) {
                                view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_7a7")));
                            }
                            else  {
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                        view.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            // Returning true for every action keeps this view a drop target for all later events
            // of the drag.
            return true;
        }
    }
}
