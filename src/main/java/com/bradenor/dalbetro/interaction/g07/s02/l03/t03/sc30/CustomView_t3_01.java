/*
 * Builds a screen that plays an audio track and, on a fixed timeline, fades in a series of
 * full-size pictures with captions about silk while a small circle steps down a line as a progress
 * marker. The constructor does all the setup and schedules every step up front, using animation
 * start offsets and postThreadDelayed callbacks counted in milliseconds from construction. At
 * 66000 ms enableClick wires twelve tap views to onClick, which maps each tap to one picture,
 * marker and caption and passes them to buttonTap. buttonTap hides every slideshow view and then
 * shows only the chosen set. The transObject, textAnimation, alphaAnimation, alphaTrans and
 * scaleObject helpers build the animations the timeline and buttonTap use.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l03.t03.sc30;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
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

/**
 * Serves as the click listener for the twelve tap views, but only once enableClick has registered
 * it, so taps do nothing during the timed sequence.
 */
public class CustomView_t3_01 extends MSView implements View.OnClickListener {
    /**
     * button1..button12 are the small markers that buttonTap shows next to the chosen picture,
     * while button1Tap..button12Tap are the views that receive clicks; these are separate views
     * with separate roles. The ten picture views are stacked on the same 960x540-based size.
     */
    public ImageView worldMap, chinaMap, girlImage, cocoonImage,
            handImage, charkhaImage, machineImage,
            clothImage, threadImage, worldmapImage,
            button1, button2, button3, button4, button5, button6, button7, button8,
            button9, button10, button11, button12, circle,
            blackCover1, blackCover2, blackCover3, blackCover4, blackCover5, blackCover6, blackCover7,
            blackCover8, button1Tap, button2Tap, button3Tap, button4Tap, button5Tap, button6Tap, button7Tap,
            button8Tap, button9Tap, button10Tap, button11Tap, button12Tap;

    /**
     * Looked up from the layout, then only cleared and hidden by buttonTap.
     */
    public SpotlightView spotlight1, spotlight2, spotlight3, spotlight4, spotlight5,
            spotlight6, spotlight7, spotlight8;

    /**
     * Twelve captions for ten pictures: handImage and worldmapImage each carry two captions, shown
     * one after the other.
     */
    public TextView worldMapText, chinaMapText, girlImageText, cocoonImageText, handImageText1,
            handImageText2, charkhaImageText, machineImageText, clothImageText, threadImageText,
            worldmapImageText1, worldmapImageText2;

    public RelativeLayout rlHeaderLayout;
    public Context context;
    public int[] rootLocation = new int[2];
    public int gapWidth;

    /**
     * Constructing the view also starts playback, the header animation and the whole slideshow
     * timeline, and it registers the screen-destroy listener. Do not construct it just to inspect
     * it.
     */
    public CustomView_t3_01(Context context) {
        super(context);
        this.context = context;
        // With a null root, the inflater ignores the layout_ size attributes of the file's root
        // element, so addView gives the root default layout params.
        RelativeLayout mainView = (RelativeLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g07_s02_l03_t03_sc01_t3_01,
                null);
        addView(mainView);

        // Both sizes go through getDpAsPerResolutionX, so the 960 by 540 design box scales with
        // screen width and keeps its aspect ratio.
        int imageViewWidth = MkWidgetUtil.getDpAsPerResolutionX(960);
        int imageViewHeight = MkWidgetUtil.getDpAsPerResolutionX(540);
        // This one LayoutParams object is attached to every picture and cover below, so changing
        // its fields later would resize all of them together.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(imageViewWidth, imageViewHeight);

        // Only needs a background, so it stays local instead of becoming a field.
        ImageView line = (ImageView) findViewById(R.id.line);
        circle = (ImageView) findViewById(R.id.navigator);

        rlHeaderLayout = (RelativeLayout) findViewById(R.id.rlHeaderLayout);
        // The header slides down by 53 scaled units between 600 and 1200 ms. The next call starts
        // a second animator that slides it back up between 6000 and 6500 ms. The two run on the
        // same property but never overlap in time.
        transObject(rlHeaderLayout, 0,
                MkWidgetUtil.getDpAsPerResolutionX(53),
                "translationY", 600, 600);
        transObject(rlHeaderLayout, MkWidgetUtil.getDpAsPerResolutionX(53),
                0,
                "translationY", 500, 6000);
        // Replacing the params from the inflated layout also drops any alignment rules set there,
        // so the circle's position comes only from its parent's defaults plus the translationY
        // steps applied later.
        int imageWidth = MkWidgetUtil.getDpAsPerResolutionX(38);
        int imageHeight = MkWidgetUtil.getDpAsPerResolutionX(38);
        RelativeLayout.LayoutParams rlImage = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        circle.setLayoutParams(rlImage);


        worldMap = (ImageView) findViewById(R.id.worldMap);
        chinaMap = (ImageView) findViewById(R.id.chinaMap);
        girlImage = (ImageView) findViewById(R.id.girlImage);
        cocoonImage = (ImageView) findViewById(R.id.cocoonImage);
        handImage = (ImageView) findViewById(R.id.handImage);
        charkhaImage = (ImageView) findViewById(R.id.charkhaImage);
        machineImage = (ImageView) findViewById(R.id.machineImage);
        clothImage = (ImageView) findViewById(R.id.clothImage);
        threadImage = (ImageView) findViewById(R.id.threadImage);
        worldmapImage = (ImageView) findViewById(R.id.worldImage);

        worldMapText = (TextView) findViewById(R.id.worldMapText);
        chinaMapText = (TextView) findViewById(R.id.chinaMapText);
        girlImageText = (TextView) findViewById(R.id.girlImageText);
        cocoonImageText = (TextView) findViewById(R.id.cocoonImageText);
        handImageText1 = (TextView) findViewById(R.id.handImageText1);
        handImageText2 = (TextView) findViewById(R.id.handImageText2);
        charkhaImageText = (TextView) findViewById(R.id.charkhaImageText);
        machineImageText = (TextView) findViewById(R.id.machineImageText);
        clothImageText = (TextView) findViewById(R.id.clothImageText);
        threadImageText = (TextView) findViewById(R.id.threadImageText);
        worldmapImageText1 = (TextView) findViewById(R.id.worldImageText1);
        worldmapImageText2 = (TextView) findViewById(R.id.worldImageText2);

        blackCover1 = (ImageView) findViewById(R.id.blackCover1);
        blackCover2 = (ImageView) findViewById(R.id.blackCover2);
        blackCover3 = (ImageView) findViewById(R.id.blackCover3);
        blackCover4 = (ImageView) findViewById(R.id.blackCover4);
        blackCover5 = (ImageView) findViewById(R.id.blackCover5);
        blackCover6 = (ImageView) findViewById(R.id.blackCover6);
        blackCover7 = (ImageView) findViewById(R.id.blackCover7);
        blackCover8 = (ImageView) findViewById(R.id.blackCover8);

        button1 = (ImageView) findViewById(R.id.button1);
        button2 = (ImageView) findViewById(R.id.button2);
        button3 = (ImageView) findViewById(R.id.button3);
        button4 = (ImageView) findViewById(R.id.button4);
        button5 = (ImageView) findViewById(R.id.button5);
        button6 = (ImageView) findViewById(R.id.button6);
        button7 = (ImageView) findViewById(R.id.button7);
        button8 = (ImageView) findViewById(R.id.button8);
        button9 = (ImageView) findViewById(R.id.button9);
        button10 = (ImageView) findViewById(R.id.button10);
        button11 = (ImageView) findViewById(R.id.button11);
        button12 = (ImageView) findViewById(R.id.button12);

        button1Tap = (ImageView) findViewById(R.id.button1Tap);
        button2Tap = (ImageView) findViewById(R.id.button2Tap);
        button3Tap = (ImageView) findViewById(R.id.button3Tap);
        button4Tap = (ImageView) findViewById(R.id.button4Tap);
        button5Tap = (ImageView) findViewById(R.id.button5Tap);
        button6Tap = (ImageView) findViewById(R.id.button6Tap);
        button7Tap = (ImageView) findViewById(R.id.button7Tap);
        button8Tap = (ImageView) findViewById(R.id.button8Tap);
        button9Tap = (ImageView) findViewById(R.id.button9Tap);
        button10Tap = (ImageView) findViewById(R.id.button10Tap);
        button11Tap = (ImageView) findViewById(R.id.button11Tap);
        button12Tap = (ImageView) findViewById(R.id.button12Tap);

        // Pictures are loaded as JPG by name through loadJpgBitmap, and each view gets its own
        // BitmapDrawable wrapper.
        worldMap.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t3_01a")));
        chinaMap.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t3_01b")));
        girlImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t3_01c")));
        cocoonImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t3_01d")));
        handImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t3_01e")));
        charkhaImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t3_01f")));
        machineImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t3_01g")));
        clothImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t3_01h")));
        threadImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t3_01i")));
        worldmapImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t3_01j")));
        // The line, the progress circle and all twelve markers use loadImage instead. The circle
        // and every marker use the same image name.
        line.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01l")));
        circle.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01k")));
        button1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01k")));
        button2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01k")));
        button3.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01k")));
        button4.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01k")));
        button5.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01k")));
        button6.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01k")));
        button7.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01k")));
        button8.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01k")));
        button9.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01k")));
        button10.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01k")));
        button11.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01k")));
        button12.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01k")));

        // Gives every picture the same 960x540-based size through the shared rl instance, so they
        // overlap exactly when stacked.
        worldMap.setLayoutParams(rl);
        chinaMap.setLayoutParams(rl);
        girlImage.setLayoutParams(rl);
        cocoonImage.setLayoutParams(rl);
        handImage.setLayoutParams(rl);
        charkhaImage.setLayoutParams(rl);
        machineImage.setLayoutParams(rl);
        clothImage.setLayoutParams(rl);
        clothImage.setLayoutParams(rl);
        threadImage.setLayoutParams(rl);
        worldmapImage.setLayoutParams(rl);

        // The covers get the same shared size as the pictures.
        blackCover1.setLayoutParams(rl);
        blackCover2.setLayoutParams(rl);
        blackCover3.setLayoutParams(rl);
        blackCover4.setLayoutParams(rl);
        blackCover5.setLayoutParams(rl);
        blackCover6.setLayoutParams(rl);
        blackCover7.setLayoutParams(rl);

        // The cast requires these layout ids to be SpotlightView instances; any other view type
        // throws ClassCastException here.
        spotlight1 = (SpotlightView) findViewById(R.id.spotlight1);
        spotlight2 = (SpotlightView) findViewById(R.id.spotlight2);
        spotlight3 = (SpotlightView) findViewById(R.id.spotlight3);
        spotlight4 = (SpotlightView) findViewById(R.id.spotlight4);
        spotlight5 = (SpotlightView) findViewById(R.id.spotlight5);
        spotlight6 = (SpotlightView) findViewById(R.id.spotlight6);
        spotlight7 = (SpotlightView) findViewById(R.id.spotlight7);
        spotlight8 = (SpotlightView) findViewById(R.id.spotlight8);

        // One Typeface instance is loaded from the assets folder and shared by all twelve
        // captions.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/times.ttf");
        worldMapText.setTypeface(typeface);
        chinaMapText.setTypeface(typeface);
        girlImageText.setTypeface(typeface);
        cocoonImageText.setTypeface(typeface);
        handImageText1.setTypeface(typeface);
        handImageText2.setTypeface(typeface);
        charkhaImageText.setTypeface(typeface);
        machineImageText.setTypeface(typeface);
        clothImageText.setTypeface(typeface);
        threadImageText.setTypeface(typeface);
        worldmapImageText1.setTypeface(typeface);
        worldmapImageText2.setTypeface(typeface);

        // The one-argument setTextSize reads its value as sp. Only threadImageText uses 40 as the
        // base size; every other caption uses 36.
        worldMapText.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(36));
        chinaMapText.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(36));
        girlImageText.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(36));
        cocoonImageText.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(36));
        handImageText1.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(36));
        handImageText2.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(36));
        charkhaImageText.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(36));
        machineImageText.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(36));
        clothImageText.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(36));
        threadImageText.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(40));
        worldmapImageText1.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(36));
        worldmapImageText2.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(36));

        // Each RelativeSizeSpan scales the base text size over a character range whose start is
        // included and whose end is excluded. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. For
        // example, range 0..10 covers "6000 years", so those ten characters draw at 1.6 times the
        // 36-based size. setSpan throws IndexOutOfBoundsException if an end passes the string
        // length, so any text edit means recounting these indexes.
        SpannableString worldMapString = new SpannableString("6000 years ago, \ni.e. in the fourth millennium BCE");
        worldMapString.setSpan(new RelativeSizeSpan(1.6f), 0, 10, 33);
        worldMapString.setSpan(new RelativeSizeSpan(1.6f), 29, 48, 33);
        worldMapString.setSpan(new RelativeSizeSpan(2f), 48, 50, 33);
        // Range 3..8 is exactly "CHINA", which draws at twice the base size while "in " stays
        // normal.
        SpannableString chinaMapString = new SpannableString("in CHINA");
        chinaMapString.setSpan(new RelativeSizeSpan(2f), 3, 8, 33);
        // Range 8..19 is the eleven characters "Si-lung-Chi".
        SpannableString girlImageString = new SpannableString("Empress Si-lung-Chi was roaming\nin her Mulberry garden");
        girlImageString.setSpan(new RelativeSizeSpan(1.5f), 8, 19, 33);
        girlImageString.setSpan(new RelativeSizeSpan(1.5f), 39, 48, 33);
        // Range 2..8 skips "A " and enlarges "cocoon".
        SpannableString cocoonImageString = new SpannableString("A cocoon fell into her cup of tea");
        cocoonImageString.setSpan(new RelativeSizeSpan(1.7f), 2, 8, 33);
        // No spans, so the whole line uses the base size.
        SpannableString handImageString1 = new SpannableString("She tried to take it out");
        // The newline counts as one character. "threads" is 4..11, and "cocoon" starts at 20
        // because the first line plus its newline takes 20 characters.
        SpannableString handImageString2 = new SpannableString("and threads of the \ncocoon got untangled");
        handImageString2.setSpan(new RelativeSizeSpan(1.6f), 4, 11, 33);
        handImageString2.setSpan(new RelativeSizeSpan(1.6f), 20, 27, 33);
        handImageString2.setSpan(new RelativeSizeSpan(1.6f), 31, 40, 33);
        SpannableString charkhaImageString = new SpannableString("She had the \nthreads spun");
        // Range 4..9 is "woven"; the trailing space stays at the normal size.
        SpannableString machineImageString = new SpannableString("and woven ");
        machineImageString.setSpan(new RelativeSizeSpan(1.9f), 4, 9, 33);
        SpannableString clothImageString = new SpannableString("and a soft, lustrous, luxury fabric called\n 'SILK' was the result");
        clothImageString.setSpan(new RelativeSizeSpan(1.5f), 44, 52, 33);
        // The first line is 47 characters and the second is 43, and each is followed by a newline,
        // so the third line starts at 47+1+43+1 = 92. The range 92..123 covers all 31 characters
        // of "Strongest of all natural fibres".
        SpannableString threadImageString = new SpannableString("She did not realize that the fibre of silk that\nseems so soft and looks so delicate, is the\nStrongest of all natural fibres");
        threadImageString.setSpan(new RelativeSizeSpan(1.6f), 92, 123, 33);
        // No spans are applied to this caption.
        SpannableString worldmapImageString1 = new SpannableString("Soon, silk was traded from China to \nKorea, Japan, India, Persia, Arabia,\nEgypt, Europe and Somalia");
        SpannableString worldmapImageString2 = new SpannableString("The route through which silk was \ntraded  was known as the 'SILK ROUTE'.");
        // Characters 55 through 70 of this string are "the 'SILK ROUTE'", and the string is 72
        // characters long, so any wording change before that point shifts the indexes passed here.
        androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(1.4f, worldmapImageString2, 55, 71, 33);


        // Setting the spanned strings as text keeps their size spans when the captions are drawn.
        worldMapText.setText(worldMapString);
        chinaMapText.setText(chinaMapString);
        girlImageText.setText(girlImageString);
        cocoonImageText.setText(cocoonImageString);
        handImageText1.setText(handImageString1);
        handImageText2.setText(handImageString2);
        charkhaImageText.setText(charkhaImageString);
        machineImageText.setText(machineImageString);
        clothImageText.setText(clothImageString);
        threadImageText.setText(threadImageString);
        worldmapImageText1.setText(worldmapImageString1);
        worldmapImageText2.setText(worldmapImageString2);

        // The completion callback is empty, so nothing on this screen waits for the audio to end.
        // The timeline runs only on the delays below.
        MediaHelper.playMusic("cbse_g07_s02_l03_32", new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                }
        );


        // The first caption fades in from 500 to 1300 ms. Its start offset counts from this call,
        // as do the offsets of the other textAnimation calls made directly in the constructor.
        textAnimation(worldMapText, 0, 1, 500, 800);

        // At 6000 ms the first caption fades out from 6100 to 6600 ms. Meanwhile worldMap zooms
        // from 1x to 3x around 70% of its width and height while moving 100 scaled units left and
        // 380 down over 500 ms. Its fill-after keeps the picture zoomed until buttonTap clears it.
        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                textAnimation(worldMapText, 1, 0, 100, 500);
                scaleObject(worldMap, 1, 3f, 1, 3f, 0.7f, 0.7f, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0,
                        MkWidgetUtil.getDpAsPerResolutionX(380), 500, 0);

            }
        }, 6000);

        // This is the first of eleven circle steps, each 40 scaled units further down and each
        // taking 400 ms. This one runs from 6200 to 6600 ms.
        transObject(circle, 0,
                MkWidgetUtil.getDpAsPerResolutionX(40),
                "translationY", 400, 6200);
        // With all four translation values at 0, alphaTrans here acts as a plain fade-in over 500
        // ms starting at 6200 ms, and its fill-after keeps chinaMap fully visible afterwards.
        alphaTrans(chinaMap, 0, 1, 0, 0, 0, 0, 500, 6200);
        // Fades in at 7000 ms, which is later than chinaMap's fade, and is faded out again at 8500
        // ms by the next callback.
        textAnimation(chinaMapText, 0, 1, 7000, 800);

        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                textAnimation(chinaMapText, 1, 0, 0, 500);

            }
        }, 8500);

        // Each later segment follows this pattern. At 9000 ms the circle moves from 40 to 80
        // between 9500 and 9900 ms, girlImage fades in from 9000 to 10000 ms, and its caption
        // fades in from 12500 to 13300 ms. The caption fades out at 16000 ms, 500 ms before the
        // next segment starts.
        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                transObject(circle, MkWidgetUtil.getDpAsPerResolutionX(40),
                        MkWidgetUtil.getDpAsPerResolutionX(80),
                        "translationY", 400, 500);
                // textAnimation takes the start offset before the duration, while alphaAnimation
                // takes the duration before the delay. Here 3500/800 and 1000/0 follow those two
                // different orders.
                textAnimation(girlImageText, 0, 1, 3500, 800);
                alphaAnimation(girlImage, 0, 1, 1000, 0);
            }
        }, 9000);

        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                textAnimation(girlImageText, 1, 0, 0, 500);

            }
        }, 16000);

        // Cocoon segment: the circle moves 80 to 120 from 17000 ms, and the caption appears at
        // 18000 ms and is hidden at 22000 ms.
        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                transObject(circle, MkWidgetUtil.getDpAsPerResolutionX(80),
                        MkWidgetUtil.getDpAsPerResolutionX(120),
                        "translationY", 400, 500);
                textAnimation(cocoonImageText, 0, 1, 1500, 800);
                alphaAnimation(cocoonImage, 0, 1, 1000, 0);
            }
        }, 16500);

        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                textAnimation(cocoonImageText, 1, 0, 0, 500);
            }
        }, 22000);

        // Hand segment, first caption: the circle moves 120 to 160 from 23000 ms, and the caption
        // fades in at 24500 ms.
        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                transObject(circle, MkWidgetUtil.getDpAsPerResolutionX(120),
                        MkWidgetUtil.getDpAsPerResolutionX(160),
                        "translationY", 400, 500);
                textAnimation(handImageText1, 0, 1, 2000, 800);
                alphaAnimation(handImage, 0, 1, 1000, 0);

            }
        }, 22500);

        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                textAnimation(handImageText1, 1, 0, 0, 500);
            }
        }, 27000);

        // This is posted at the same 27000 ms as the fade-out above, so the circle moves 160 to
        // 200 from 27500 ms while handImage stays up for its second caption.
        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                transObject(circle, MkWidgetUtil.getDpAsPerResolutionX(160),
                        MkWidgetUtil.getDpAsPerResolutionX(200),
                        "translationY", 400, 500);
            }
        }, 27000);

        // Called directly in the constructor, so its 27500 ms offset counts from construction
        // rather than from a posted callback. It starts right as the first hand caption finishes
        // fading out, at 27000+500 ms.
        textAnimation(handImageText2, 0, 1, 27500, 800);

        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                textAnimation(handImageText2, 1, 0, 0, 500);
            }
        }, 30500);

        // Charkha segment: the circle moves 200 to 240 from 31500 ms, and the caption fades in at
        // 32500 ms and out at 35500 ms.
        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                transObject(circle, MkWidgetUtil.getDpAsPerResolutionX(200),
                        MkWidgetUtil.getDpAsPerResolutionX(240),
                        "translationY", 400, 500);
                textAnimation(charkhaImageText, 0, 1, 1500, 800);
                alphaAnimation(charkhaImage, 0, 1, 1000, 0);
            }
        }, 31000);

        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                textAnimation(charkhaImageText, 1, 0, 0, 500);
            }
        }, 35500);

        // Machine segment: the circle moves 240 to 280 from 36500 ms, and the caption shows from
        // 37500 ms until 39500 ms.
        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                transObject(circle, MkWidgetUtil.getDpAsPerResolutionX(240),
                        MkWidgetUtil.getDpAsPerResolutionX(280),
                        "translationY", 400, 500);
                textAnimation(machineImageText, 0, 1, 1500, 800);
                alphaAnimation(machineImage, 0, 1, 1000, 0);
            }
        }, 36000);

        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                textAnimation(machineImageText, 1, 0, 0, 500);
            }
        }, 39500);


        // Cloth segment: the circle moves 280 to 320 from 40500 ms, and the caption stays up from
        // 41500 ms to 48000 ms, the longest caption so far.
        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                transObject(circle, MkWidgetUtil.getDpAsPerResolutionX(280),
                        MkWidgetUtil.getDpAsPerResolutionX(320),
                        "translationY", 400, 500);
                textAnimation(clothImageText, 0, 1, 1500, 800);
                alphaAnimation(clothImage, 0, 1, 1000, 0);
            }
        }, 40000);

        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                textAnimation(clothImageText, 1, 0, 0, 500);
            }
        }, 48000);

        // Thread segment: the circle moves 320 to 360 from 49000 ms, and the caption fades in at
        // 50000 ms and out at 58000 ms.
        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                transObject(circle, MkWidgetUtil.getDpAsPerResolutionX(320),
                        MkWidgetUtil.getDpAsPerResolutionX(360),
                        "translationY", 400, 500);
                textAnimation(threadImageText, 0, 1, 1500, 800);
                alphaAnimation(threadImage, 0, 1, 1000, 0);
            }
        }, 48500);

        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                textAnimation(threadImageText, 1, 0, 0, 500);
            }
        }, 58000);

        // World-map segment, first caption: the circle moves 360 to 400 from 59000 ms, and the
        // caption shows from 60000 to 64000 ms.
        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                transObject(circle, MkWidgetUtil.getDpAsPerResolutionX(360),
                        MkWidgetUtil.getDpAsPerResolutionX(400),
                        "translationY", 400, 500);
                textAnimation(worldmapImageText1, 0, 1, 1500, 800);
                alphaAnimation(worldmapImage, 0, 1, 1000, 0);
            }
        }, 58500);

        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                textAnimation(worldmapImageText1, 1, 0, 0, 500);
            }
        }, 64000);

        // This is the eleventh and last step, leaving the circle at 440 scaled units, the point of
        // the twelfth segment.
        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                transObject(circle, MkWidgetUtil.getDpAsPerResolutionX(400),
                        MkWidgetUtil.getDpAsPerResolutionX(440),
                        "translationY", 400, 500);
            }
        }, 64000);

        // Nothing fades this last caption out, so it stays on screen when tapping becomes
        // possible.
        textAnimation(worldmapImageText2, 0, 1, 64500, 800);
        // 66000 ms comes after this caption's fade-in ends at 64500+800 = 65300 ms, so taps are
        // only accepted once the whole sequence has played.
        this.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                enableClick();

            }
        }, 66000);

        // When the screen-destroy callback fires, disposeAll runs on this view first and then the
        // main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                CustomView_t3_01.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Registers this view on all twelve tap targets. button12Tap starts disabled because caption
     * 12 is already showing, which matches buttonTap's rule that the tap target for the visible
     * segment stays disabled.
     */
    public void enableClick() {
        button1Tap.setOnClickListener(this);
        button2Tap.setOnClickListener(this);
        button3Tap.setOnClickListener(this);
        button4Tap.setOnClickListener(this);
        button5Tap.setOnClickListener(this);
        button6Tap.setOnClickListener(this);
        button7Tap.setOnClickListener(this);
        button8Tap.setOnClickListener(this);
        button9Tap.setOnClickListener(this);
        button10Tap.setOnClickListener(this);
        button11Tap.setOnClickListener(this);
        button12Tap.setOnClickListener(this);
        button12Tap.setEnabled(false);
    }

    /**
     * Ids that match none of the cases fall through the switch and change nothing.
     */
    @Override
    public void onClick(View v) {
        // Cases 5 and 6 pass the same handImage, and cases 11 and 12 pass the same worldmapImage,
        // with different captions. So those pairs differ only in marker and caption.
        switch (v.getId()) {
            case R.id.button1Tap:
                buttonTap(worldMap, button1, worldMapText, button1Tap);
                break;
            case R.id.button2Tap:
                buttonTap(chinaMap, button2, chinaMapText, button2Tap);
                break;
            case R.id.button3Tap:
                buttonTap(girlImage, button3, girlImageText, button3Tap);
                break;
            case R.id.button4Tap:
                buttonTap(cocoonImage, button4, cocoonImageText, button4Tap);
                break;
            case R.id.button5Tap:
                buttonTap(handImage, button5, handImageText1, button5Tap);
                break;
            case R.id.button6Tap:
                buttonTap(handImage, button6, handImageText2, button6Tap);
                break;
            case R.id.button7Tap:
                buttonTap(charkhaImage, button7, charkhaImageText, button7Tap);
                break;
            case R.id.button8Tap:
                buttonTap(machineImage, button8, machineImageText, button8Tap);
                break;
            case R.id.button9Tap:
                buttonTap(clothImage, button9, clothImageText, button9Tap);
                break;
            case R.id.button10Tap:
                buttonTap(threadImage, button10, threadImageText, button10Tap);
                break;
            case R.id.button11Tap:
                buttonTap(worldmapImage, button11, worldmapImageText1, button11Tap);
                break;
            case R.id.button12Tap:
                buttonTap(worldmapImage, button12, worldmapImageText2, button12Tap);
                break;

        }
    }

    /**
     * Resets the whole screen to nothing visible, then shows one picture, its marker and its
     * caption. The parameter named text is the marker ImageView; the caption arrives as sub.
     */
    public void buttonTap(ImageView image, ImageView text, TextView sub, ImageView button) {
        int id = text.getId();
        // All twelve targets are re-enabled first, so only the target disabled at the end of this
        // call stays off. Tapping the segment already on screen therefore does nothing.
        button1Tap.setEnabled(true);
        button2Tap.setEnabled(true);
        button3Tap.setEnabled(true);
        button4Tap.setEnabled(true);
        button5Tap.setEnabled(true);
        button6Tap.setEnabled(true);
        button7Tap.setEnabled(true);
        button8Tap.setEnabled(true);
        button9Tap.setEnabled(true);
        button10Tap.setEnabled(true);
        button11Tap.setEnabled(true);
        button12Tap.setEnabled(true);
        // clearAnimation must come before hiding, because fill-after animations such as worldMap's
        // 3x zoom or chinaMap's fade keep their final transform. Clearing returns each view to its
        // laid-out size and position, so a picture reopened by a tap shows at its normal 1x size.
        blackCover1.clearAnimation();
        blackCover2.clearAnimation();
        blackCover3.clearAnimation();
        blackCover4.clearAnimation();
        blackCover5.clearAnimation();
        blackCover6.clearAnimation();
        blackCover7.clearAnimation();
        blackCover8.clearAnimation();
        blackCover1.setVisibility(INVISIBLE);
        blackCover2.setVisibility(INVISIBLE);
        blackCover3.setVisibility(INVISIBLE);
        blackCover4.setVisibility(INVISIBLE);
        blackCover5.setVisibility(INVISIBLE);
        blackCover6.setVisibility(INVISIBLE);
        blackCover7.setVisibility(INVISIBLE);
        blackCover8.setVisibility(INVISIBLE);
        spotlight1.clearAnimation();
        spotlight2.clearAnimation();
        spotlight3.clearAnimation();
        spotlight4.clearAnimation();
        spotlight5.clearAnimation();
        spotlight6.clearAnimation();
        spotlight7.clearAnimation();
        spotlight8.clearAnimation();
        spotlight1.setVisibility(INVISIBLE);
        spotlight2.setVisibility(INVISIBLE);
        spotlight3.setVisibility(INVISIBLE);
        spotlight4.setVisibility(INVISIBLE);
        spotlight5.setVisibility(INVISIBLE);
        spotlight6.setVisibility(INVISIBLE);
        spotlight7.setVisibility(INVISIBLE);
        spotlight8.setVisibility(INVISIBLE);
        // The progress circle is hidden for the rest of tap mode; no call in this class shows it
        // again.
        circle.clearAnimation();
        circle.setVisibility(INVISIBLE);
        worldMapText.clearAnimation();
        chinaMapText.clearAnimation();
        girlImageText.clearAnimation();
        cocoonImageText.clearAnimation();
        handImageText1.clearAnimation();
        handImageText2.clearAnimation();
        charkhaImageText.clearAnimation();
        machineImageText.clearAnimation();
        clothImageText.clearAnimation();
        threadImageText.clearAnimation();
        worldmapImageText1.clearAnimation();
        worldmapImageText2.clearAnimation();
        worldMapText.setVisibility(INVISIBLE);
        chinaMapText.setVisibility(INVISIBLE);
        girlImageText.setVisibility(INVISIBLE);
        cocoonImageText.setVisibility(INVISIBLE);
        handImageText1.setVisibility(INVISIBLE);
        handImageText2.setVisibility(INVISIBLE);
        charkhaImageText.setVisibility(INVISIBLE);
        machineImageText.setVisibility(INVISIBLE);
        clothImageText.setVisibility(INVISIBLE);
        threadImageText.setVisibility(INVISIBLE);
        worldmapImageText1.setVisibility(INVISIBLE);
        worldmapImageText2.setVisibility(INVISIBLE);
        worldMap.clearAnimation();
        chinaMap.clearAnimation();
        girlImage.clearAnimation();
        cocoonImage.clearAnimation();
        handImage.clearAnimation();
        charkhaImage.clearAnimation();
        machineImage.clearAnimation();
        clothImage.clearAnimation();
        threadImage.clearAnimation();
        worldmapImage.clearAnimation();
        worldmapImage.clearAnimation();
        worldMap.setVisibility(INVISIBLE);
        chinaMap.setVisibility(INVISIBLE);
        girlImage.setVisibility(INVISIBLE);
        cocoonImage.setVisibility(INVISIBLE);
        handImage.setVisibility(INVISIBLE);
        charkhaImage.setVisibility(INVISIBLE);
        machineImage.setVisibility(INVISIBLE);
        clothImage.setVisibility(INVISIBLE);
        threadImage.setVisibility(INVISIBLE);
        worldmapImage.setVisibility(INVISIBLE);
        worldmapImage.setVisibility(INVISIBLE);
        button1.setVisibility(INVISIBLE);
        button2.setVisibility(INVISIBLE);
        button3.setVisibility(INVISIBLE);
        button4.setVisibility(INVISIBLE);
        button5.setVisibility(INVISIBLE);
        button6.setVisibility(INVISIBLE);
        button7.setVisibility(INVISIBLE);
        button8.setVisibility(INVISIBLE);
        button9.setVisibility(INVISIBLE);
        button10.setVisibility(INVISIBLE);
        button11.setVisibility(INVISIBLE);
        button12.setVisibility(INVISIBLE);

        image.clearAnimation();
        // Disabling the tapped target here pairs with the blanket enable above, leaving exactly
        // one target off.
        button.setEnabled(false);
        // Only the chosen picture and its marker become visible again. Every other view set
        // invisible above stays hidden.
        image.setVisibility(VISIBLE);
        text.setVisibility(VISIBLE);
        sub.clearAnimation();
        // The caption's running animation is cleared first, then a fresh fade-in starts 500 ms
        // later and lasts 800 ms.
        textAnimation(sub, 0, 1, 500, 800);

    }

    /**
     * Animates the named float property, for example "translationY", from one pixel value to
     * another by reflection. The view becomes visible at once, even while the start delay is still
     * pending. Each call starts a new animator and does not cancel earlier ones on the same
     * property, so timings must not overlap, as the header's 600–1200 ms and 6000–6500 ms runs
     * show.
     */
    public void transObject(View ll, float from, float to, String type, int dur, int delay) {
        ObjectAnimator transAnimate = ObjectAnimator.ofFloat(ll, type,
                from, to);

        ll.setVisibility(View.VISIBLE);
        transAnimate.setDuration(dur);
        transAnimate.setStartDelay(delay);
        transAnimate.start();
    }

    /**
     * The parameters are (start offset, duration); for example (500, 800) fades between 500 and
     * 1300 ms. The animation and the view are handed to EditTextUtil.runAnimation, which does the
     * running.
     */
    public void textAnimation(View view, float from, float to, int start, int duration) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        animation.setStartOffset(start);

        EditTextUtil.runAnimation(animation, true, view, 0, animation);
    }

    /**
     * Same fade as textAnimation, but the parameters are (duration, delay), so swapping the two
     * helpers without reordering the arguments changes the timing.
     */
    public void alphaAnimation(View view, float from, float to, int dur, int delay) {
        AlphaAnimation anim = new AlphaAnimation(from, to);
        anim.setDuration(dur);
        anim.setStartOffset(delay);
        EditTextUtil.runAnimation(anim, true, view, 0, anim);
    }

    /**
     * Combines a fade from a1 to a2 with a translation from (p1, p3) to (p2, p4) in pixels, both
     * lasting dur. The set comes from ViewHelper.createDelayedAnimationSet, which is given the
     * translation and the delay. Fill-after keeps the final alpha and offset until clearAnimation
     * is called.
     */
    public void alphaTrans(View view, float a1, float a2, float p1, float p2, float p3, float p4, int dur, int delay) {
        Animation animation = new AlphaAnimation(a1, a2);
        animation.setDuration(dur);
        animation.setStartOffset(delay);
        animation.setFillAfter(true);
        TranslateAnimation trans = new TranslateAnimation(p1, p2, p3, p4);
        trans.setDuration(dur);
        AnimationSet alphaTransSet = ViewHelper.createDelayedAnimationSet(trans, delay, true, true);
        alphaTransSet.addAnimation(trans);
        alphaTransSet.addAnimation(animation);
        alphaTransSet.setFillAfter(true);
        view.setVisibility(VISIBLE);
        view.startAnimation(alphaTransSet);
    }

    /**
     * The scale goes from sw1 to sw2 across and sh1 to sh2 down, while the view translates from
     * (x, y) to (x1, y1) in pixels. With px = 0.7 on a 960-unit-wide view, the horizontal pivot
     * sits at 672 units from its left edge.
     */
    public void scaleObject(View ll, float sw1, float sw2, float sh1, float sh2, float px, float py, float x, float x1, float y, float y1, int dur, int delay) {
        // scale around a relative pivot while translating
        Animation scaleAnimation = new ScaleAnimation(sw1, sw2, sh1, sh2, Animation.RELATIVE_TO_SELF, px, Animation.RELATIVE_TO_SELF, py);
        scaleAnimation.setDuration(dur);
        scaleAnimation.setStartOffset(delay);
        // With the accelerate-decelerate interpolator the scale starts and ends slowly. The
        // translation is given no interpolator here, so its timing may not match the scale frame
        // for frame.
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Fill-after on both the scale and the set keeps the view at its final scale and position
        // after the animation ends, until clearAnimation is called.
        scaleAnimation.setFillAfter(true);
        TranslateAnimation trans = new TranslateAnimation(x, x1, y, y1);
        trans.setDuration(dur);
        // The set is built from the translation and the delay, and then the scale is added to it,
        // so both parts run together on the same view.
        AnimationSet setAnim = ViewHelper.createDelayedAnimationSet(trans, delay, true, true);
        setAnim.addAnimation(scaleAnimation);
        setAnim.addAnimation(trans);
        setAnim.setFillAfter(true);
        ll.setVisibility(VISIBLE);
        ll.startAnimation(setAnim);
    }
}
