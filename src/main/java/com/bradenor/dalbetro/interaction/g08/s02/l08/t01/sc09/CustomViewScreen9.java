/*
 * Builds an animated teaching screen: it inflates a layout, loads bitmaps into its image views,
 * and plays four narration clips in a chain. Each clip's completion listener starts the next clip
 * and the next animation stage. A second chain runs through onAnimationEnd, which tells stages
 * apart by comparing the finished animation with the animation fields. Those fields are reassigned
 * by every helper, so a field compared there must still hold the registered instance when its end
 * fires. The menu stays disabled until the last clip ends; clicking option 1 or 3 updates
 * MediaHelper values and registers a destroy listener that releases resources.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc09;

import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Registers itself as listener on the few animations whose end must trigger another stage: the
 * bird/fish swap, the blood label slide, the timer and the cell fade-out.
 */
public class CustomViewScreen9 extends MSView implements AnimationListener {

    public Context context;
    private final RelativeLayout rootContainer;

    /**
     * Set false here; shapeLayout1BVisible turns true when animateShapeScreen2 shows the second
     * layout and false again when animateShapeScreen1 starts.
     */
    public boolean shapeScreen2Visible, shapeLayout1BVisible;

    public RelativeLayout shapeScreenLayout1a, shapeScreenLayout1b;
    public ImageView imgVwShapeBird1, imgVwShapeBird2, imgVwShapeFish1, imgVwShapeFish2,
            shapeBirdShadow, shapeFishShadow, imageViewShapeBg, shapeBgImgVw;
    public ImageView shapeNCellImgVw, shapeSCellImgVw, shapeMCellImgVw, shapeBCellImgVw,
            shapeNCellShadowImgVw, shapeSCellShadowImgVw, shapeMCellShadowImgVw, shapeBCellShadowImgVw;
    public TextView shapeNCellTxtVw, shapeSCellTxtVw, shapeMCellTxtVw, shapeBCellTxtVw, shapeTextTxtVw;

    public RelativeLayout menuLayout;
    public RelativeLayout menuOption1, menuOption2, menuOption3;
    public TextView txtVwOption1, txtVwOption2, txtVwOption3;

    public Handler handler;

    /**
     * Clip names are null until declareAudio assigns them, and playAudio's listeners read these
     * fields when they fire.
     */
    public String mp1ShapeScreen1, mp2ShapeScreen1, mp3ShapeScreen1, mp4ShapeScreen1;

    /**
     * Created in playAudio; audioShape11 to audioShape14 each release the player and start the
     * next clip, forming a four-step chain.
     */
    public OnCompletionListener voCompListener, audioShape11, audioShape12, audioShape13,
            audioShape14;

    /**
     * Shared animation slots that each helper overwrites; only the ones compared in onAnimationEnd
     * need to stay stable until their animation ends.
     */
    public ScaleAnimation zoomInAnim, zoomOutAnim;
    public TranslateAnimation transAnim, transCellResp, transBCellAnim;
    public AlphaAnimation fadeAnim, fadeInAnim, fadeOutAnim, fadeOutShape1Anim, fadeOutShape2Anim,
            fadeShape2Anim, fadeShapeBgAnim;
    public AnimationSet scaleFadeSet, transFadeSet, fadeSet, positiveEffectSet;

    /**
     * Built while the four clip fields are still null, so declareAudio must write each array slot
     * as well as each field; setting the fields alone would leave the slots null.
     */
    public String[] mpList;

    /**
     * Order matters: declareParams must find the views before animateShapeScreen1 touches them,
     * and declareAudio must run before a clip name is passed to playMusic.
     */
    public CustomViewScreen9(Context con) {
        super(con);
        this.context = con;

        LayoutInflater inflater = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added to this view, so the layout becomes this
        // screen's only direct child.
        rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g08_s02_l08_t01_sc09, null);
        this.addView(rootContainer);

        // Important Initialisation
        Prefs.setMySwar(false);
        MediaHelper.setRightValue(3);

        shapeScreen2Visible = false;
        shapeLayout1BVisible = false;

        // Initialize Audio Array
        mpList = new String[]{mp1ShapeScreen1, mp2ShapeScreen1, mp3ShapeScreen1, mp4ShapeScreen1};

        // Declare UI Elements
        declareParams();
        declareAudio();
        MediaHelper.triggerRedraw();
        animateShapeScreen1();

    }

    /**
     * Pulses a view through three scale steps from startDelay: 1 to 0.9 over 0-250 ms, 1 to 1.3
     * over 250-750 ms, 1 to 0.85 over 750-1000 ms. The steps compose inside the set, so the peak
     * is 0.9 × 1.3 = 1.17 and the held end scale is 0.9 × 1.3 × 0.85 ≈ 0.99. Both pivot
     * coordinates go through the X-resolution helper.
     */
    private void animatePostiveEffect(View imgVw, int startDelay, int xCentre, int yCentre) {


        float xCentre1 = MkWidgetUtil.getDpAsPerResolutionX(xCentre);
        float yCentre1 = MkWidgetUtil.getDpAsPerResolutionX(yCentre);
        ScaleAnimation scaleAnim1 = new ScaleAnimation(1, 0.9f, 1, 0.9f, xCentre1, yCentre1);
        scaleAnim1.setDuration(250);
        scaleAnim1.setStartOffset(startDelay);

        xCentre1 = MkWidgetUtil.getDpAsPerResolutionX(xCentre);
        yCentre1 = MkWidgetUtil.getDpAsPerResolutionX(yCentre);
        ScaleAnimation scaleAnim2 = new ScaleAnimation(1, 1.3f, 1, 1.3f, xCentre1, yCentre1);
        scaleAnim2.setDuration(500);
        scaleAnim2.setStartOffset(startDelay + 250);

        xCentre1 = MkWidgetUtil.getDpAsPerResolutionX(xCentre);
        yCentre1 = MkWidgetUtil.getDpAsPerResolutionX(yCentre);
        ScaleAnimation scaleAnim3 = new ScaleAnimation(1, 0.85f, 1, 0.85f, xCentre1, yCentre1);
        scaleAnim3.setDuration(250);
        scaleAnim3.setStartOffset(startDelay + 750);

        // A new set is made on every call, so the four pulses in onAnimationEnd run independently;
        // the field keeps only the last one.
        positiveEffectSet = new AnimationSet(false);
        positiveEffectSet.addAnimation(scaleAnim1);
        positiveEffectSet.addAnimation(scaleAnim2);
        positiveEffectSet.addAnimation(scaleAnim3);
        // Keeps each step's end value after the pulse, so the view rests at the composed scale
        // instead of snapping back to 1.
        positiveEffectSet.setFillAfter(true);
        imgVw.startAnimation(positiveEffectSet);

    }

    /**
     * Runs when the first clip ends: bird1 and fish1 fade out over 500-1000 ms while bird2 and
     * fish2 fade in on the same timing. The end of fadeOutShape1Anim is caught in onAnimationEnd,
     * which then swaps the two pairs back.
     */
    private void animateShapeAudio() {
        // Shape Audio
        fadeOutShape1Anim = new AlphaAnimation(1.0f, 0.0f);
        fadeOutShape1Anim.setDuration(500);
        fadeOutShape1Anim.setStartOffset(500);
        fadeOutShape1Anim.setAnimationListener(this);
        imgVwShapeBird1.startAnimation(fadeOutShape1Anim);
        imgVwShapeFish1.startAnimation(fadeOutShape1Anim);

        fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setDuration(500);
        fadeInAnim.setStartOffset(500);
        imgVwShapeBird2.startAnimation(fadeInAnim);
        imgVwShapeFish2.startAnimation(fadeInAnim);

    }

    /**
     * Runs first on the screen. playAudio must come before playMusic because it creates
     * audioShape11, which chains the remaining clips. disableClicks locks the menu until
     * audioShape14 fires.
     */
    private void animateShapeScreen1() {
        playAudio();
        shapeTextTxtVw.setVisibility(View.INVISIBLE);
        shapeLayout1BVisible = false;
        txtVwOption2.setTextColor(Color.parseColor("#039AFF"));
        disableClicks();
        MediaHelper.playMusic(mp1ShapeScreen1, audioShape11);
        // Widened 1.5 times so that the 480-unit pan below keeps the picture covering the screen.
        imageViewShapeBg.setScaleX(1.5f);

        // Pans the background from -240 to +240 over 15 s after a 500 ms wait; fillAfter holds it
        // at +240.
        transAnim = new TranslateAnimation(
                MkWidgetUtil.getDpAsPerResolutionX(-240), MkWidgetUtil.getDpAsPerResolutionX(
                240), 0, 0);
        transAnim.setDuration(15000);
        transAnim.setStartOffset(500);
        transAnim.setFillAfter(true);
        imageViewShapeBg.startAnimation(transAnim);

        fadeAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeAnim.setDuration(1000);
        // The shadows fade in at 7.5 s, well after the bird and fish have arrived.
        fadeAnim.setStartOffset(7500);
        fadeAnim.setFillAfter(true);
        shapeBirdShadow.startAnimation(fadeAnim);
        shapeFishShadow.startAnimation(fadeAnim);

        // Bird and fish slide in from 100 units to the right, the fish at 800 ms and the bird at
        // 1400 ms, each over 500 ms.
        transFadeView(imgVwShapeBird1, 100, 0, 0, 0, 1400, 500, false);
        transFadeView(imgVwShapeFish1, 100, 0, 0, 0, 800, 500, false);
    }

    /**
     * Runs when the third clip ends: cross-fades to the second layout, slides the four cell images
     * in from the diagonal corners, then slides in their labels.
     */
    private void animateShapeScreen2() {
        shapeLayout1BVisible = true;

        crossFadeLayouts(shapeScreenLayout1a, shapeScreenLayout1b, 800, 200);

        // Offsets pair ±100 horizontally with ±70 vertically, so each cell comes from a different
        // corner and reaches its layout position at 1000 ms.
        transFadeView(shapeNCellImgVw, 100, 0, 70, 0, 500, 500, false);
        transFadeView(shapeSCellImgVw, -100, 0, 70, 0, 500, 500, false);
        transFadeView(shapeMCellImgVw, -100, 0, -70, 0, 500, 500, false);
        transFadeView(shapeBCellImgVw, 100, 0, -70, 0, 500, 500, false);

        transFadeView(shapeNCellTxtVw, -50, 0, 0, 0, 1500, 500, false);
        transFadeView(shapeSCellTxtVw, 50, 0, 0, 0, 1500, 500, false);
        transFadeView(shapeMCellTxtVw, 50, 0, 0, 0, 1500, 500, false);


        // The blood label's animation is built by hand instead of through transFadeView so that
        // transBCellAnim can carry this listener; its end starts the pulse sequence in
        // onAnimationEnd.
        float fromX = MkWidgetUtil.getDpAsPerResolutionX(-50);
        float toX = 0;
        float fromY = 0;
        float toY = 0;


        transBCellAnim = new TranslateAnimation(fromX, toX, fromY, toY);
        transBCellAnim.setDuration(500);
        transBCellAnim.setStartOffset(1500);
        transBCellAnim.setAnimationListener(this);

        fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setDuration(500);
        fadeInAnim.setStartOffset(1500);

        transFadeSet = new AnimationSet(false);
        transFadeSet.addAnimation(transBCellAnim);
        transFadeSet.addAnimation(fadeInAnim);
        shapeBCellTxtVw.startAnimation(transFadeSet);

    }

    /**
     * Both views use the same duration and start delay, so one fades out while the other fades in.
     */
    private void crossFadeLayouts(View fadeOutView, View fadeInView, int duration, int startDelay) {
        fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnim.setDuration(duration);
        fadeOutAnim.setStartOffset(startDelay);
        fadeOutView.startAnimation(fadeOutAnim);
        // Set right after starting the fade: the parent still draws a child while it has a running
        // animation, so the fade-out stays visible and the view remains hidden afterwards.
        fadeOutView.setVisibility(View.INVISIBLE);

        fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setDuration(duration);
        fadeInAnim.setStartOffset(startDelay);
        fadeInView.startAnimation(fadeInAnim);
        fadeInView.setVisibility(View.VISIBLE);
    }

    /**
     * Each assignment writes the field and the matching mpList slot, since the array was built
     * from null values.
     */
    private void declareAudio() {
        mpList[0] = mp1ShapeScreen1 = "cbse_g08_s02_l08_t01_f6b_01a";
        mpList[1] = mp2ShapeScreen1 = "cbse_g08_s02_l08_t01_f6b_01b";
        mpList[2] = mp3ShapeScreen1 = "cbse_g08_s02_l08_t01_f6b_01c";
        mpList[3] = mp4ShapeScreen1 = "cbse_g08_s02_l08_t01_f6b_01d";

    }

    /**
     * Only menuOption1 and menuOption3 get click and touch listeners; menuOption2 is only enabled,
     * disabled and recoloured.
     */
    private void declareParams() {
        menuLayout = (RelativeLayout) findViewById(R.id.menuLayout);
        menuOption1 = (RelativeLayout) findViewById(R.id.menuOption1);
        menuOption2 = (RelativeLayout) findViewById(R.id.menuOption2);
        menuOption3 = (RelativeLayout) findViewById(R.id.menuOption3);

        menuOption1.setOnClickListener(new MyClickListener());
        menuOption3.setOnClickListener(new MyClickListener());

        menuOption1.setOnTouchListener(new MyTouchListener());
        menuOption3.setOnTouchListener(new MyTouchListener());

        txtVwOption1 = (TextView) findViewById(R.id.textViewOption1);
        txtVwOption2 = (TextView) findViewById(R.id.textViewOption2);
        txtVwOption3 = (TextView) findViewById(R.id.textViewOption3);

        shapeScreenLayout1a = (RelativeLayout) findViewById(R.id.shapeScreenLayout1a);
        shapeScreenLayout1b = (RelativeLayout) findViewById(R.id.shapeScreenLayout1b);

        imgVwShapeBird1 = (ImageView) findViewById(R.id.imageViewShapeBird1);
        imgVwShapeBird2 = (ImageView) findViewById(R.id.imageViewShapeBird2);
        imgVwShapeFish1 = (ImageView) findViewById(R.id.imageViewShapeFish1);
        imgVwShapeFish2 = (ImageView) findViewById(R.id.imageViewShapeFish2);
        imageViewShapeBg = (ImageView) findViewById(R.id.imageViewShapeIBg);

        shapeBirdShadow = (ImageView) findViewById(R.id.imageViewBirdShadow);
        shapeFishShadow = (ImageView) findViewById(R.id.imageViewFishShadow);
        shapeBgImgVw = (ImageView) findViewById(R.id.imageViewShapeBg);

        imgVwShapeBird1.setImageBitmap(MediaHelper.loadImage("t1_06_72"));
        imgVwShapeBird2.setImageBitmap(MediaHelper.loadImage("t1_06_73"));
        imgVwShapeFish1.setImageBitmap(MediaHelper.loadImage("t1_06_75"));
        imgVwShapeFish2.setImageBitmap(MediaHelper.loadImage("t1_06_76"));

        imageViewShapeBg.setImageBitmap(MediaHelper.loadImage("t1_06_61"));
        shapeBirdShadow.setImageBitmap(MediaHelper.loadImage("t1_06_74"));
        shapeFishShadow.setImageBitmap(MediaHelper.loadImage("t1_06_77"));

        shapeNCellTxtVw = (TextView) findViewById(R.id.textViewShapeNerve);
        shapeSCellTxtVw = (TextView) findViewById(R.id.textViewShapeSkin);
        shapeMCellTxtVw = (TextView) findViewById(R.id.textViewShapeMuscle);
        shapeBCellTxtVw = (TextView) findViewById(R.id.textViewShapeBlood);

        shapeNCellImgVw = (ImageView) findViewById(R.id.imageViewShapeNerve);
        shapeSCellImgVw = (ImageView) findViewById(R.id.imageViewShapeSkin);
        shapeMCellImgVw = (ImageView) findViewById(R.id.imageViewShapeMuscle);
        shapeBCellImgVw = (ImageView) findViewById(R.id.imageViewShapeBlood);

        shapeNCellShadowImgVw = (ImageView) findViewById(R.id.imageViewShapeNerveShadow);
        shapeSCellShadowImgVw = (ImageView) findViewById(R.id.imageViewShapeSkinShadow);
        shapeMCellShadowImgVw = (ImageView) findViewById(R.id.imageViewShapeMuscleShadow);
        shapeBCellShadowImgVw = (ImageView) findViewById(R.id.imageViewShapeBloodShadow);

        shapeNCellImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_01"));
        shapeSCellImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_02"));
        shapeMCellImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_04"));
        shapeBCellImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));

        shapeNCellShadowImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_54"));
        shapeSCellShadowImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_55"));
        shapeMCellShadowImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_56"));
        shapeBCellShadowImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_57"));
        // Cell shadows start hidden and appear only through the fades in onAnimationEnd.
        shapeNCellShadowImgVw.setVisibility(View.INVISIBLE);
        shapeSCellShadowImgVw.setVisibility(View.INVISIBLE);
        shapeMCellShadowImgVw.setVisibility(View.INVISIBLE);
        shapeBCellShadowImgVw.setVisibility(View.INVISIBLE);

        shapeTextTxtVw = (TextView) findViewById(R.id.textViewShapeText);

        // The second bird and fish images start hidden; animateShapeAudio fades them in over the
        // first pair.
        imgVwShapeBird2.setVisibility(View.INVISIBLE);
        imgVwShapeFish2.setVisibility(View.INVISIBLE);
    }

    private void disableClicks() {
        menuOption1.setEnabled(false);
        menuOption2.setEnabled(false);
        menuOption3.setEnabled(false);

    }

    /**
     * Disables every option, then re-enables the one being pressed so it can still finish its
     * gesture and receive the click.
     */
    private void disableClicks(View clickedMenu) {
        disableClicks();
        clickedMenu.setEnabled(true);
    }

    private void enableClicks() {
        menuOption1.setEnabled(true);
        menuOption2.setEnabled(true);
        menuOption3.setEnabled(true);

    }

    /**
     * Redraws, then registers a destroy listener that disposes resources, clears this view's
     * animation and releases the main player.
     */
    private void loadScreen() {

        MediaHelper.triggerRedraw();

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                clearAnimation();
                MediaHelper.releaseMainPlayer();

            }
        });
    }

    /**
     * Only builds the listeners; nothing plays here. Chain: clip 1 ends, clip 2 plays and the
     * bird/fish swap runs; clip 2 ends, clip 3 plays and the text slides in; clip 3 ends, clip 4
     * plays and the cell layout appears; clip 4 ends, the text hides and the menu unlocks.
     */
    private void playAudio() {

        voCompListener = new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                enableClicks();

            }
        };

        audioShape11 = new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Each link releases the finished player before playMusic starts the next clip.
                MediaHelper.releaseMainPlayer();
                MediaHelper.playMusic(mp2ShapeScreen1, audioShape12);

                animateShapeAudio();
            }
        };

        audioShape12 = new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                MediaHelper.playMusic(mp3ShapeScreen1, audioShape13);
                // Must be made visible first because animateShapeScreen1 hid it; the text then
                // slides in from 200 units left, starting at 1000 ms and lasting 700 ms.
                shapeTextTxtVw.setVisibility(View.VISIBLE);

                transFadeView(shapeTextTxtVw, -200, 0, 0, 0, 1000, 700, false);
            }
        };

        audioShape13 = new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                MediaHelper.playMusic(mp4ShapeScreen1, audioShape14);
                animateShapeScreen2();
            }
        };

        audioShape14 = new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                shapeTextTxtVw.setVisibility(View.INVISIBLE);
                enableClicks();
            }
        };

    }

    /**
     * Greys all three labels so that only the option clicked next shows the highlight colour.
     */
    private void resetMenuHeader() {
        txtVwOption1.setTextColor(Color.parseColor("#4C494E"));
        txtVwOption2.setTextColor(Color.parseColor("#4C494E"));
        txtVwOption3.setTextColor(Color.parseColor("#4C494E"));
    }

    /**
     * Slides a view from (xFrom, yFrom) to (xTo, yTo), in resolution-scaled units relative to its
     * layout position, starting after startDelay, and combines this with a fade chosen by
     * isReverse. Example: shapeNCellImgVw with (100, 0, 70, 0, 500, 500) starts 100 right and 70
     * down and reaches its place between 500 and 1000 ms.
     */
    private void transFadeView(View view, int xFrom, int xTo, int yFrom, int yTo, int startDelay,
            int duration, boolean isReverse) {

        float fromX = MkWidgetUtil.getDpAsPerResolutionX(xFrom);
        float toX = MkWidgetUtil.getDpAsPerResolutionX(xTo);
        float fromY = MkWidgetUtil.getDpAsPerResolutionX(yFrom);
        float toY = MkWidgetUtil.getDpAsPerResolutionX(yTo);

        transAnim = new TranslateAnimation(fromX, toX, fromY, toY);
        transAnim.setDuration(duration);
        transAnim.setStartOffset(startDelay);

        fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setDuration(duration);

        // The fade-out comes from SpriteHelper and then gets this call's duration and start delay;
        // it is used only when isReverse is true.
        fadeOutAnim = SpriteHelper.alphaAnimate(fadeInAnim, startDelay, 1.0f, 0.0f);

        fadeOutAnim.setDuration(duration);
        fadeOutAnim.setStartOffset(startDelay);

        transFadeSet = new AnimationSet(false);
        transFadeSet.addAnimation(transAnim);
        if (isReverse) {
            transFadeSet.addAnimation(fadeOutAnim);
        } else {
            transFadeSet.addAnimation(fadeInAnim);
        }
        view.startAnimation(transFadeSet);
    }

    // Touch OnTouch Listeners
    public class MyTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // ACTION_MASK removes the pointer-index bits, so multi-touch down and up codes still
            // match these cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    disableClicks(view);

                    // Check if it is menu button
                    if (view == menuOption1 || view == menuOption2 || view == menuOption3) {
                        resetMenuHeader();
                    }

                    // Setting the background color of the button based on
                    // motion event action
                    view.setBackgroundColor(Color.parseColor("#00BFFF"));

                    break;

                case MotionEvent.ACTION_UP:
                    enableClicks();
                    // Setting the background color of the button based on
                    // motion event action
                    view.setBackgroundColor(Color.TRANSPARENT);

                    break;
            }

            // Returning false leaves the event unconsumed, so the view's click listener still
            // fires after the highlight is drawn.
            return false;
        }

    }

    /*
     * Click Listener
     */

    public class MyClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The sound effect plays for every click, including views that return early below.
            MediaHelper.playSfx();

            if (v == menuOption1) {
                txtVwOption1.setTextColor(Color.parseColor("#039AFF"));
                MediaHelper.updateRightValue(2);
            } else if (v == menuOption3) {
                txtVwOption3.setTextColor(Color.parseColor("#039AFF"));
                MediaHelper.updateLeftValue(2);
            } else {
                // Any other view leaves without registering the destroy listener.
                return;
            }

            loadScreen();
        }

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // transBCellAnim end: the cells pulse at 500, 2000, 3000 and 4000 ms, each for 1000 ms, so
        // the last pulse ends at 5000 ms, before the timer below ends at 5500 ms.
        if (animation == transBCellAnim) {
            animatePostiveEffect(shapeBCellImgVw, 500, 156, 81);
            animatePostiveEffect(shapeNCellImgVw, 2000, 191, 122);
            animatePostiveEffect(shapeMCellImgVw, 3000, 222, 45);
            animatePostiveEffect(shapeSCellImgVw, 4000, 76, 136);

            // Zero-alpha animation used only as a delay before the next step
            fadeShape2Anim = new AlphaAnimation(0.0f, 0.0f);
            fadeShape2Anim.setDuration(500);
            fadeShape2Anim.setStartOffset(5000);
            fadeShape2Anim.setAnimationListener(this);
            shapeNCellShadowImgVw.startAnimation(fadeShape2Anim);
        } else if (animation == fadeOutShape2Anim) {
            fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnim.setDuration(500);
            fadeInAnim.setStartOffset(1500);
            shapeNCellImgVw.startAnimation(fadeInAnim);
            shapeSCellImgVw.startAnimation(fadeInAnim);
            shapeBCellImgVw.startAnimation(fadeInAnim);
            shapeMCellImgVw.startAnimation(fadeInAnim);

            fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnim.setDuration(500);
            fadeOutAnim.setStartOffset(1500);
            shapeNCellShadowImgVw.startAnimation(fadeOutAnim);
            shapeSCellShadowImgVw.startAnimation(fadeOutAnim);
            shapeBCellShadowImgVw.startAnimation(fadeOutAnim);
            shapeMCellShadowImgVw.startAnimation(fadeOutAnim);
        } else if (animation == fadeOutShape1Anim) {
            fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnim.setDuration(500);
            fadeInAnim.setStartOffset(1500);
            imgVwShapeBird1.startAnimation(fadeInAnim);
            imgVwShapeFish1.startAnimation(fadeInAnim);

            fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnim.setDuration(500);
            fadeOutAnim.setStartOffset(1500);
            imgVwShapeBird2.startAnimation(fadeOutAnim);
            imgVwShapeFish2.startAnimation(fadeOutAnim);
        } else if (animation == fadeShape2Anim) {
            fadeOutShape2Anim = new AlphaAnimation(1.0f, 0.0f);
            fadeOutShape2Anim.setDuration(500);
            fadeOutShape2Anim.setStartOffset(500);
            fadeOutShape2Anim.setAnimationListener(this);
            shapeNCellImgVw.startAnimation(fadeOutShape2Anim);
            shapeSCellImgVw.startAnimation(fadeOutShape2Anim);
            shapeBCellImgVw.startAnimation(fadeOutShape2Anim);
            shapeMCellImgVw.startAnimation(fadeOutShape2Anim);

            fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnim.setDuration(500);
            fadeInAnim.setStartOffset(500);
            shapeNCellShadowImgVw.startAnimation(fadeInAnim);
            shapeSCellShadowImgVw.startAnimation(fadeInAnim);
            shapeBCellShadowImgVw.startAnimation(fadeInAnim);
            shapeMCellShadowImgVw.startAnimation(fadeInAnim);
        } else if (animation == fadeShapeBgAnim) {
            fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnim.setDuration(500);
            fadeOutAnim.setStartOffset(4000);
            shapeBgImgVw.startAnimation(fadeOutAnim);

            // Hidden at once; the running fade-out still draws until it finishes.
            shapeBgImgVw.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Required by AnimationListener; none of the animations here sets a repeat count.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Required by AnimationListener; no stage reacts when an animation starts.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

}
