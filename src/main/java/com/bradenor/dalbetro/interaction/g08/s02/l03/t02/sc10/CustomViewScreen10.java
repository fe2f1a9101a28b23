/*
 * Shows six grid items that pop in one after another, fades a tap overlay over them, and plays a
 * voice-over; only when that voice-over completes does the overlay fade away and each item start
 * taking touches. The constructor looks up every view into fields. Its animation helpers and the
 * completion callback then call fadeOut, which is also where the touch listeners get attached. A
 * tap on an item goes from onTouch to doAction: onTouch picks that item's bar, three text views
 * and colour, and doAction turns them into a colour change and reveal animations. Each item then
 * drops its listener, so it reacts only once.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc10;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen10 extends MSView implements View.OnTouchListener {
    public Context context;
    private final RelativeLayout rootContainer;
    public RelativeLayout tapLayout, relativeLayout1, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6;
    private ImageView imgViewBar1, imgViewBar2, imgViewBar3, imgViewBar4, imgViewBar5, imgViewBar6;
    private TextView textViewTimeTaken1, textViewTimeTaken2, textViewTimeTaken3, textViewTimeTaken4, textViewTimeTaken5, textViewTimeTaken6;
    private TextView textViewTimeValue1, textViewTimeValue2, textViewTimeValue3, textViewTimeValue4, textViewTimeValue5, textViewTimeValue6;
    private TextView textViewDegradability1, textViewDegradability2, textViewDegradability3, textViewDegradability4, textViewDegradability5, textViewDegradability6;

    public CustomViewScreen10(Context context) {
        super(context);
        this.context = context;
        // Inflating with a null parent means the layout's root ignores its own layout_ attributes
        // and gets default parameters from addView.
        rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g08_s02_l03_t02_sc10, null);
        addView(rootContainer);

        // The findViewById lookups search the tree added just above, so they must stay after
        // addView.
        tapLayout = (RelativeLayout) (findViewById(R.id.tapLayout));

        ImageView imgItemImage1 = (ImageView) findViewById(R.id.grid_item_image1);
        imgItemImage1.setImageBitmap(MediaHelper.loadImage("t2_09_01"));
        ImageView imgItemImage2 = (ImageView) findViewById(R.id.grid_item_image2);
        imgItemImage2.setImageBitmap(MediaHelper.loadImage("t2_09_02"));
        ImageView imgItemImage3 = (ImageView) findViewById(R.id.grid_item_image3);
        imgItemImage3.setImageBitmap(MediaHelper.loadImage("t2_09_04"));
        ImageView imgItemImage4 = (ImageView) findViewById(R.id.grid_item_image4);
        imgItemImage4.setImageBitmap(MediaHelper.loadImage("t2_09_03"));
        ImageView imgItemImage5 = (ImageView) findViewById(R.id.grid_item_image5);
        imgItemImage5.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
        ImageView imgItemImage6 = (ImageView) findViewById(R.id.grid_item_image6);
        imgItemImage6.setImageBitmap(MediaHelper.loadImage("t2_09_05"));

        relativeLayout1 = (RelativeLayout) findViewById(R.id.grid_item_container1);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.grid_item_container2);
        relativeLayout3 = (RelativeLayout) findViewById(R.id.grid_item_container3);
        relativeLayout4 = (RelativeLayout) findViewById(R.id.grid_item_container4);
        relativeLayout5 = (RelativeLayout) findViewById(R.id.grid_item_container5);
        relativeLayout6 = (RelativeLayout) findViewById(R.id.grid_item_container6);

        imgViewBar1 = (ImageView) findViewById(R.id.grid_item_bar1);
        imgViewBar2 = (ImageView) findViewById(R.id.grid_item_bar2);
        imgViewBar3 = (ImageView) findViewById(R.id.grid_item_bar3);
        imgViewBar4 = (ImageView) findViewById(R.id.grid_item_bar4);
        imgViewBar5 = (ImageView) findViewById(R.id.grid_item_bar5);
        imgViewBar6 = (ImageView) findViewById(R.id.grid_item_bar6);

        textViewTimeTaken1 = (TextView) findViewById(R.id.grid_item_time1);
        textViewTimeTaken2 = (TextView) findViewById(R.id.grid_item_time2);
        textViewTimeTaken3 = (TextView) findViewById(R.id.grid_item_time3);
        textViewTimeTaken4 = (TextView) findViewById(R.id.grid_item_time4);
        textViewTimeTaken5 = (TextView) findViewById(R.id.grid_item_time5);
        textViewTimeTaken6 = (TextView) findViewById(R.id.grid_item_time6);


        textViewTimeValue1 = (TextView) findViewById(R.id.grid_item_time_value1);
        textViewTimeValue2 = (TextView) findViewById(R.id.grid_item_time_value2);
        textViewTimeValue3 = (TextView) findViewById(R.id.grid_item_time_value3);
        textViewTimeValue4 = (TextView) findViewById(R.id.grid_item_time_value4);
        textViewTimeValue5 = (TextView) findViewById(R.id.grid_item_time_value5);
        textViewTimeValue6 = (TextView) findViewById(R.id.grid_item_time_value6);

        textViewDegradability1 = (TextView) findViewById(R.id.grid_item_degradebility1);
        textViewDegradability2 = (TextView) findViewById(R.id.grid_item_degradebility2);
        textViewDegradability3 = (TextView) findViewById(R.id.grid_item_degradebility3);
        textViewDegradability4 = (TextView) findViewById(R.id.grid_item_degradebility4);
        textViewDegradability5 = (TextView) findViewById(R.id.grid_item_degradebility5);
        textViewDegradability6 = (TextView) findViewById(R.id.grid_item_degradebility6);

        // Each pop starts 400 ms after the previous one and runs 500 ms, so the sixth starts at
        // 2400 ms and ends at 2900 ms.
        animatePopOutEffect(relativeLayout1, 400);
        animatePopOutEffect(relativeLayout2, 800);
        animatePopOutEffect(relativeLayout3, 1200);
        animatePopOutEffect(relativeLayout4, 1600);
        animatePopOutEffect(relativeLayout5, 2000);
        animatePopOutEffect(relativeLayout6, 2400);


        // The offset of 2900 ms starts the overlay fade right as the last pop ends. It takes the
        // overlay from alpha 0 to 0.7 in 200 ms and holds it there. Passing 1 rather than 2 leaves
        // the items without touch listeners.
        fadeOut(tapLayout, 0f, 0.7f, 200, 2900, 1);

        // When playback finishes, the player is released and the overlay fades from 0.7 to 0 after
        // 50 ms. Passing 2 to fadeOut is what finally makes the six items tappable.
        MediaPlayer.OnCompletionListener objMediaCompleteListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                fadeOut(tapLayout, 0.7f, 0.0f, 200, 50, 2);
            }
        };

        MediaHelper.triggerRedraw();

        MediaHelper.playMusic("cbse_g08_s02_l03_t02_sc10_vo", objMediaCompleteListener);

        // This callback is stored in a static field on MediaHelper, so each new screen replaces
        // the previous one. It releases the main player if the screen is torn down before the
        // voice-over's completion callback has run.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
            }
        };
    }

    /**
     * Makes the view visible and then scales it from 0 to full size around the pivot (160, 135),
     * given in pixels from the view's top-left. Animations fill before by default, so the view is
     * drawn at scale 0 during its start offset and only appears when its turn comes. Fill-after
     * keeps it at full size afterwards.
     */
    private void animatePopOutEffect(View child, int offset) {
        child.setVisibility(View.VISIBLE);
        ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 160f, 135f);
        scale.setDuration(500);
        scale.setStartOffset(offset);
        scale.setFillAfter(true);
        child.startAnimation(scale);
    }

    /**
     * Only DOWN and UP change anything. A press that ends in MOVE or CANCEL leaves the item in the
     * pressed colour with its listener still attached, so it can be tapped again.
     */
    private void doAction(View currentView, MotionEvent event, ImageView ivBar, TextView tvDegradability, TextView tvTimeTaken, TextView tvTimeValue, String strColorOnTouch, String strColorOnAction) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            currentView.setBackgroundColor(Color.parseColor(strColorOnTouch));
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            currentView.setBackgroundColor(Color.parseColor(strColorOnAction));
            // The bar and degradability text slide up from 50 scaled units below over 400 ms. The
            // bar ends at alpha 0.33 and the text at full opacity. Both time labels start 200 ms
            // later and run 300 ms, so they finish at 500 ms, after the first two.
            transFadeView(ivBar, 0, 0, 50, 0, 0, 400, 0.33f);
            transFadeView(tvDegradability, 0, 0, 50, 0, 0, 400, 1.0f);
            transFadeView(tvTimeTaken, 0, 0, 50, 0, 200, 300, 1.0f);
            transFadeView(tvTimeValue, 0, 0, 50, 0, 200, 300, 1.0f);
            // Removing the listener after UP means later touches on this item reach no handler
            // here. Its colour and revealed views then stay as they are.
            MediaHelper.playSfx();
            currentView.setOnTouchListener(null);
        }
    }

    /**
     * Only the overlay is forced visible before animating. Any whiteBlack value other than 2 just
     * runs the alpha animation, and fill-after holds the alpha it ends on.
     */
    private void fadeOut(RelativeLayout rl, float alphaFrom, float alphaTo, int duration, int offset, int whiteBlack) {
        if (rl == tapLayout) {
            rl.setVisibility(View.VISIBLE);
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(alphaFrom, alphaTo);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(offset);
        alphaAnimation.setFillAfter(true);
        rl.startAnimation(alphaAnimation);
        // the items become tappable only once the voice-over has finished
        if (whiteBlack == 2) {
            relativeLayout1.setOnTouchListener(this);
            relativeLayout2.setOnTouchListener(this);
            relativeLayout3.setOnTouchListener(this);
            relativeLayout4.setOnTouchListener(this);
            relativeLayout5.setOnTouchListener(this);
            relativeLayout6.setOnTouchListener(this);
        }
    }

    /**
     * Each offset is scaled through MkWidgetUtil.getDpAsPerResolutionX before use.
     * TranslateAnimation takes them as absolute pixel deltas from the view's laid-out position.
     * For example, with py 50 and pyTo 0 the view starts the scaled 50 below its place and slides
     * up into it.
     */
    private void transFadeView(View child, int px, int pxTo, int py, int pyTo, int offset, int duration, float alphaTo) {
        px = MkWidgetUtil.getDpAsPerResolutionX(px);
        pxTo = MkWidgetUtil.getDpAsPerResolutionX(pxTo);
        py = MkWidgetUtil.getDpAsPerResolutionX(py);
        pyTo = MkWidgetUtil.getDpAsPerResolutionX(pyTo);
        child.setVisibility(View.VISIBLE);
        TranslateAnimation moveL = new TranslateAnimation(px, pxTo, py, pyTo);
        moveL.setDuration(duration);
        moveL.setStartOffset(offset);
        // The fade always starts from alpha 0, whatever the view showed before. It shares the
        // move's duration and offset, so both finish together.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, alphaTo);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(offset);

        // False lets each child animation keep its own interpolator. Fill-after is set on the set
        // itself so the final position and alpha persist after it ends.
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(moveL);
        as.addAnimation(alphaAnimation);
        as.setFillAfter(true);
        child.startAnimation(as);
    }


    @Override
    public boolean onTouch(View currentView, MotionEvent event) {
        ImageView ivBar = null;
        TextView tvDegradability = null, tvTimeTaken = null, tvTimeValue = null;
        String strColorOnAction = null;
        // Each case ties one container to its own bar, time and degradability views and the colour
        // it turns on release. For example, container 3 gets bar 3 and ends orange-red #E67E22.
        switch (currentView.getId()) {
            case R.id.grid_item_container1:
                ivBar = imgViewBar1;
                tvDegradability = textViewDegradability1;
                tvTimeTaken = textViewTimeTaken1;
                tvTimeValue = textViewTimeValue1;
                strColorOnAction = "#E74C3C";
                break;
            case R.id.grid_item_container2:
                ivBar = imgViewBar2;
                tvDegradability = textViewDegradability2;
                tvTimeTaken = textViewTimeTaken2;
                tvTimeValue = textViewTimeValue2;
                strColorOnAction = "#2ECC71";
                break;
            case R.id.grid_item_container3:
                ivBar = imgViewBar3;
                tvDegradability = textViewDegradability3;
                tvTimeTaken = textViewTimeTaken3;
                tvTimeValue = textViewTimeValue3;
                strColorOnAction = "#E67E22";
                break;
            case R.id.grid_item_container4:
                ivBar = imgViewBar4;
                tvDegradability = textViewDegradability4;
                tvTimeTaken = textViewTimeTaken4;
                tvTimeValue = textViewTimeValue4;
                strColorOnAction = "#9B59B6";
                break;
            case R.id.grid_item_container5:
                ivBar = imgViewBar5;
                tvDegradability = textViewDegradability5;
                tvTimeTaken = textViewTimeTaken5;
                tvTimeValue = textViewTimeValue5;
                strColorOnAction = "#1ABC9C";
                break;
            case R.id.grid_item_container6:
                ivBar = imgViewBar6;
                tvDegradability = textViewDegradability6;
                tvTimeTaken = textViewTimeTaken6;
                tvTimeValue = textViewTimeValue6;
                strColorOnAction = "#F1C40F";
                break;
            default:
                return true;
        }
        // All six items share black as the pressed colour; only the colour set on release differs
        // per item.
        doAction(currentView, event, ivBar, tvDegradability, tvTimeTaken, tvTimeValue, "#000000", strColorOnAction);
        return true;
    }
}
