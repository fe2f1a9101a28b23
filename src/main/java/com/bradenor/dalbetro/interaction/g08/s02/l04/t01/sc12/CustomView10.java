/*
 * Shows a two-item tap grid that pops into view while a narration plays, and the grid items
 * respond to touch only after that narration has finished. Releasing a grid item plays its audio,
 * hides the grid and fills the explanation panel with a background colour and three images;
 * onTouch picks these per item by view id. The close image restores the grid, hides the panel and
 * releases the main media player. The constructor must assign every view field before
 * startGridAnimation and the completion callback run, because both read those fields.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc12;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as the touch listener for the close image and both grid containers, so one onTouch handles
 * them all by switching on the touched view's id.
 */
public class CustomView10 extends MSView implements View.OnTouchListener {
    public Context context;
    private RelativeLayout rootContainer, relativeLayout1, relativeLayout2;
    private ImageView close_img, top_img, below_img, right_img;
    private TextView grid_tap_text;
    private RelativeLayout explanation_container, grid_container;


    public CustomView10(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated with no parent, so the layout_ attributes on its root element are
        // not applied when it is added below.
        rootContainer = (RelativeLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.cbse_g08_s02_l04_t01_sc13, null);
        addView(rootContainer);

        ImageView grid_item_image_1 = (ImageView) rootContainer.findViewById(R.id.grid_item_image1);
        grid_item_image_1.setImageBitmap(MediaHelper.loadImage("t1_12_14"));

        ImageView grid_item_image_2 = (ImageView) rootContainer.findViewById(R.id.grid_item_image2);
        grid_item_image_2.setImageBitmap(MediaHelper.loadImage("t1_12_15"));

        close_img = (ImageView) rootContainer.findViewById(R.id.close_imgView);
        close_img.setImageBitmap(MediaHelper.loadImage("t1_11_33"));
        // The close image listens from the start, while the two grid containers get this listener
        // only in the narration completion callback below.
        close_img.setOnTouchListener(this);

        grid_tap_text = (TextView) rootContainer.findViewById(R.id.grid_tap_text);

        // These lookups search this view rather than rootContainer; they still resolve because
        // rootContainer was already added as a child.
        below_img = (ImageView) findViewById(R.id.below_img);
        top_img = (ImageView) findViewById(R.id.top_img);
        right_img = (ImageView) findViewById(R.id.right_img);
        explanation_container = (RelativeLayout) findViewById(R.id.explanation_container);
        // The explanation panel stays hidden until a grid item is released.
        explanation_container.setVisibility(View.INVISIBLE);
        grid_container = (RelativeLayout) rootContainer.findViewById(R.id.grid_container);
        relativeLayout1 = (RelativeLayout) rootContainer.findViewById(R.id.grid_item_container1);
        relativeLayout2 = (RelativeLayout) rootContainer.findViewById(R.id.grid_item_container2);

        // This must come after the lookups above, because it animates relativeLayout1,
        // relativeLayout2 and grid_tap_text.
        startGridAnimation();
        MediaHelper.triggerRedraw();
        // When the screen is destroyed, the main media player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.playMusic("cbse_g08_s02_l04_t01_sc13", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // grid items become touchable once the narration has finished
                relativeLayout1.setOnTouchListener(CustomView10.this);
                relativeLayout2.setOnTouchListener(CustomView10.this);
            }
        });
    }
    /**
     * Grows the view from zero to full size around the fixed pivot point (160, 135), given in the
     * view's own pixels. Fill-after keeps it at full size; for example, an offset of 900 runs the
     * growth from 900 to 1400 ms.
     */
    private void animatePopOutEffect(View v, int startOffset) {
        v.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, 160, 135);
        scaleAnimation.setDuration(500);
        scaleAnimation.setStartOffset(startOffset);
        scaleAnimation.setFillAfter(true);
        v.startAnimation(scaleAnimation);
    }

    /**
     * Hides the whole grid container, so the explanation panel shown next takes its place.
     */
    private void disableEnable(ViewGroup vg, boolean enable) {
            grid_container.setVisibility(View.INVISIBLE);
    }

    /**
     * Item 1 grows from 900 to 1400 ms and item 2 from 1300 to 1800 ms. The tap prompt then fades
     * in from 1700 to 2100 ms.
     */
    private void startGridAnimation() {
        animatePopOutEffect(relativeLayout1,900);
        animatePopOutEffect(relativeLayout2,1300);
        fadeIn(grid_tap_text,0,1,400, 1700);
    }

    /**
     * Converts the offsets to screen units, then slides the view and fades it from transparent to
     * the given alpha over the same delay and duration. The set is built with false, so each
     * animation keeps its own interpolator, and fill-after holds the final position and alpha.
     */
    private void transFadeView(View view, int fromX, int toX, int fromY, int toY, int startDelay,int duration, float alpha){

        fromX = MkWidgetUtil.getDpAsPerResolutionX(fromX);
        toX = MkWidgetUtil.getDpAsPerResolutionX(toX);
        fromY = MkWidgetUtil.getDpAsPerResolutionX(fromY);
        toY = MkWidgetUtil.getDpAsPerResolutionX(toY);

        view.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        translateAnimation.setDuration(duration);
        translateAnimation.setStartOffset(startDelay);


        AlphaAnimation alphaAnimation = new AlphaAnimation(0,alpha);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(startDelay);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);

        view.startAnimation(animationSet);
    }

    /**
     * On press, the view takes color1. On release it takes color2, and the image and text slide up
     * 50 units into place over 400 ms, the image fading to 0.33 alpha and the text to full
     * opacity.
     */
    private void doAction(View view, MotionEvent motionEvent, ImageView imageView, TextView textView, String color1, String color2){
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(Color.parseColor(color1));
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.setBackgroundColor(Color.parseColor(color2));
            transFadeView(imageView, 0, 0, 50, 0, 0,400, (float) 0.33);
            transFadeView(textView, 0, 0, 50, 0, 0,400, 1);
       }
    }

    /**
     * On press, the view is highlighted in a fixed blue and the sound effect plays. On release,
     * the item's audio plays, the grid is hidden, and the explanation panel appears tinted with
     * the same background colour and holding the three named images. Other actions, such as moves,
     * change nothing.
     */
    private void doAction(View view, MotionEvent motionEvent,  String backgnd, String timg,String bimg,String rimg,String soundID){
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(Color.parseColor("#3BB9FF"));
            MediaHelper.playSfx();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            MediaHelper.playAudio(soundID);
            view.setBackgroundColor(Color.parseColor(backgnd));
            disableEnable(grid_container, false);
            explanation_container.setVisibility(View.VISIBLE);
            explanation_container.setBackgroundColor(Color.parseColor(backgnd));
            top_img.setImageBitmap(MediaHelper.loadImage(timg));
            right_img.setImageBitmap(MediaHelper.loadImage(rimg));
            below_img.setImageBitmap(MediaHelper.loadImage(bimg));
        }
    }

    /**
     * The animation comes from UiHelper, and this method sets its timing. For the tap prompt the
     * fade is 0 to 1 over 400 ms, starting at 1700 ms, and fill-after holds the final alpha.
     */
    private void fadeIn(View v, float fromAlpha, float toAlpha, int duration, int startOffset){
        Animation aa = UiHelper.setAlphaAndNewFade(v, 1f,  fromAlpha,  toAlpha);
        aa.setDuration(duration);
        aa.setStartOffset(startOffset);
        aa.setFillAfter(true);

        v.startAnimation(aa);
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            // The arguments are the background colour, then the top, below and right image names,
            // then the audio name.
            case R.id.grid_item_container1:{
                doAction(v,event,"#009688","t1_12_06", "t1_12_20", "t1_12_04","cbse_g08_s02_l04_t01_sc13_b");
            } break;
            case R.id.grid_item_container2:{
                doAction(v, event, "#259B24", "t1_12_10", "t1_12_11", "t1_12_21", "cbse_g08_s02_l04_t01_sc13_a");
            } break;
            case R.id.close_imgView:{
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // On press, the close image switches to its pressed bitmap, and on release it
                    // goes back to the normal one.
                    close_img.setImageBitmap(MediaHelper.loadImage("t1_11_37"));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Releasing close reverses what a grid item's release did: the grid is shown
                    // again and the panel is hidden.
                    grid_container.setVisibility(View.VISIBLE);
                    explanation_container.setVisibility(View.INVISIBLE);
                    MediaHelper.releaseMainPlayer();
                    MediaHelper.playSfx();
                    close_img.setImageBitmap(MediaHelper.loadImage("t1_11_33"));
                }
            } break;

        }
        return true;
    }

}
