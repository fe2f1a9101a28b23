/*
 * Drives an interactive rain-and-soil screen with two buttons, each of which opens a four-step
 * seek bar: one bar picks a soil picture and soil state, the other picks how many clouds and rain
 * layouts show. The constructor inflates the layout, and loadContainer wires the touch and
 * seek-bar listeners. The current choices are kept in soilType and rainType, which
 * onProgressChanged and onTouch both read and write. When a choice changes, the matching rain
 * layouts are refilled with DrawDashedLine views and set moving by translateView, and
 * imgWaterLavel is shifted up by an offset taken from the soil and rain pair. The buttons stay
 * disabled until the opening audio finishes, and disposeAll plus a player release run when
 * MediaHelper reports the screen destroyed.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t02.sc09;

import app.helpers.SpriteHelper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as the touch listener for both buttons and both pseudo views, and as the change listener
 * for both seek bars, so all input is dispatched by view id inside this class.
 */
public class CustomView extends MSView implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Layouts work in pairs by index: rainLayoutN and soilRainLayoutN are shown and hidden
     * together as the precipitation level rises, and each rebuild clears a layout before adding
     * its new line.
     */
    public RelativeLayout rootContainer, seekBarSoilLayout, soilRainLayout1, soilRainLayout2, soilRainLayout3, soilRainLayout4, rainLayout1, rainLayout2, rainLayout3, rainLayout4, seekBarPrecipitationLayout;
    /**
     * imgCloud1 to imgCloud4 are shown in step with the precipitation level; imgWaterLavel is the
     * view whose translationY holds the water level.
     */
    public ImageView imgSoil, imgCloud1, imgCloud2, imgCloud3, imgCloud4, imgWaterLavel;
    public Button btnSoil, btnPrecipitation;
    public SeekBar seekBarSoil, seekBarPrecipitation;
    public Context ctx;
    /**
     * Starts as SoilState1 in the constructor and is set again by the soil bar and the soil
     * button; DrawDashedLine receives it for every rain type except NormalRain.
     */
    public AppConstants.SoilType soilType;
    /**
     * Null until the precipitation button is first released or the precipitation bar changes; the
     * soil-bar and soil-button paths skip the water level and the rain redraw while it is null.
     */
    public AppConstants.RainType rainType;
    /**
     * Touch targets that push their seek bar straight to progress 3 on ACTION_DOWN.
     */
    public View pseudoView1, pseudoView2;

    public CustomView(Context context) {
        super(context);
        // A default soil state lets the first precipitation choice pick a water-level offset
        // before the soil bar has ever been touched.
        this.soilType = AppConstants.SoilType.SoilState1;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout_ attributes on the root of that XML are not
        // applied from the file itself.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l16_rain, null);
        this.addView(rootContainer);
        // Set before loadContainer runs; every DrawDashedLine built later reads it.
        this.ctx = context;
        loadContainer();
        // On screen teardown, disposeAll runs and the player held by MediaHelper is released,
        // which stops the audio started in loadContainer from outliving the view.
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
     * Rebuilds one rain layout: removes its old children, adds a new DrawDashedLine tagged with
     * the given rain type, then starts an endless downward translate on the whole layout. Width
     * and height come from the last layout pass, so calling this before the layout was ever
     * measured gives 0 for both and 0 dashes.
     */
    private void drawDashedLineViewAndAnimate(AppConstants.RainType rainType, ViewGroup rainLayout) {
        int width = rainLayout.getWidth();
        int height = rainLayout.getHeight();
        // One dash per 10 pixels of width, by integer division: a 205 px layout gives 20 dashes, a
        // 9 px layout gives 0.
        int noOfDashes = width / 10;
        DrawDashedLine dashedLine = null;
        // The five cases differ only in the rain type passed and, for NormalRain, a null soil
        // type; clearing first means repeated calls replace the line instead of stacking new ones.
        switch (rainType) {
            case LowRain:
                // removeAllViewsInLayout drops the old line without requesting a layout itself;
                // the addView below does request one.
                if (rainLayout.getChildCount() > 0) {
                    rainLayout.removeAllViewsInLayout();
                }
                dashedLine = new DrawDashedLine(ctx, 3, 0, 3, height, Color.WHITE, 2, noOfDashes, AppConstants.RainType.LowRain, this.soilType, rainLayout.getWidth());
                break;
            case ModerateRain:
                if (rainLayout.getChildCount() > 0) {
                    rainLayout.removeAllViewsInLayout();
                }
                dashedLine = new DrawDashedLine(ctx, 3, 0, 3, height, Color.WHITE, 2, noOfDashes, AppConstants.RainType.ModerateRain, this.soilType, rainLayout.getWidth());
                break;
            case HeavyRain:
                if (rainLayout.getChildCount() > 0) {
                    rainLayout.removeAllViewsInLayout();
                }
                dashedLine = new DrawDashedLine(ctx, 3, 0, 3, height, Color.WHITE, 2, noOfDashes, AppConstants.RainType.HeavyRain, this.soilType, rainLayout.getWidth());
                break;
            case VeryHeavyRain:
                if (rainLayout.getChildCount() > 0) {
                    rainLayout.removeAllViewsInLayout();
                }
                dashedLine = new DrawDashedLine(ctx, 3, 0, 3, height, Color.WHITE, 2, noOfDashes, AppConstants.RainType.VeryHeavyRain, this.soilType, rainLayout.getWidth());
                break;
            case NormalRain:
                if (rainLayout.getChildCount() > 0) {
                    rainLayout.removeAllViewsInLayout();
                }
                // In this file NormalRain is passed only for the upper rainLayout views, and the
                // soil-dependent types only for the soilRainLayout views.
                dashedLine = new DrawDashedLine(ctx, 3, 0, 3, height, Color.WHITE, 2, noOfDashes, AppConstants.RainType.NormalRain, null, rainLayout.getWidth());
                break;
            default:
                break;
        }
        rainLayout.addView(dashedLine);
        // Moves the layout's drawing from a y offset of 0 to 80 dp over 1500 ms at linear speed,
        // repeating forever (-1 is Animation.INFINITE); starting it again replaces any animation
        // already on the layout.
        translateView(rainLayout, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), -1, 1500);
    }

    /**
     * This function initialize the component of all layout.
     */
    private void loadContainer() {
        // Every id must exist in the inflated layout, because each lookup is cast and used with no
        // null check.
        btnSoil = (Button) findViewById(R.id.btn_soil);
        btnPrecipitation = (Button) findViewById(R.id.btn_precipitation);
        pseudoView1 = findViewById(R.id.pseudo_view1);
        pseudoView2 = findViewById(R.id.pseudo_view2);
        seekBarSoilLayout = (RelativeLayout) findViewById(R.id.seekbar_soil_layout);
        rainLayout1 = (RelativeLayout) findViewById(R.id.rain_layout_1);
        rainLayout2 = (RelativeLayout) findViewById(R.id.rain_layout_2);
        rainLayout3 = (RelativeLayout) findViewById(R.id.rain_layout_3);
        rainLayout4 = (RelativeLayout) findViewById(R.id.rain_layout_4);
        soilRainLayout1 = (RelativeLayout) findViewById(R.id.soil_rain_layout_1);
        soilRainLayout2 = (RelativeLayout) findViewById(R.id.soil_rain_layout_2);
        soilRainLayout3 = (RelativeLayout) findViewById(R.id.soil_rain_layout_3);
        soilRainLayout4 = (RelativeLayout) findViewById(R.id.soil_rain_layout_4);
        imgSoil = (ImageView) findViewById(R.id.img_soil);
        imgCloud1 = (ImageView) findViewById(R.id.img_cloud1);
        imgCloud2 = (ImageView) findViewById(R.id.img_cloud2);
        imgCloud3 = (ImageView) findViewById(R.id.img_cloud3);
        imgCloud4 = (ImageView) findViewById(R.id.img_cloud4);
        imgWaterLavel = (ImageView) findViewById(R.id.imgWaterLevel);
        seekBarPrecipitationLayout = (RelativeLayout) findViewById(R.id.seekbar_precipitation_layout);
        // All four touch targets share onTouch, which tells them apart by id.
        btnSoil.setOnTouchListener(this);
        btnPrecipitation.setOnTouchListener(this);
        pseudoView1.setOnTouchListener(this);
        pseudoView2.setOnTouchListener(this);

        // A disabled view does not pass touches to its OnTouchListener, so the panels cannot be
        // opened until the audio below completes.
        btnSoil.setEnabled(false);
        btnPrecipitation.setEnabled(false);

        // This completion callback is the only place in the file that enables the buttons.
        MediaHelper.playMusic("cbse_g07_s02_l16_12", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                btnSoil.setEnabled(true);
                btnPrecipitation.setEnabled(true);
            }
        });

        seekBarSoil = (SeekBar) findViewById(R.id.seekbar_soil);
        seekBarPrecipitation = (SeekBar) findViewById(R.id.seekbar_precipitation);

        // Progress is reset before the listeners are attached a few lines down, so this reset
        // makes no onProgressChanged call.
        seekBarSoil.incrementProgressBy(1);
        seekBarSoil.setProgress(0);
        seekBarPrecipitation.incrementProgressBy(1);
        seekBarPrecipitation.setProgress(0);
        seekBarSoil.setOnSeekBarChangeListener(this);
        seekBarPrecipitation.setOnSeekBarChangeListener(this);

        // The thumb is swapped just before the bar's first draw; the listener removes itself, so
        // it runs once, and returning true lets that draw go ahead.
        ViewTreeObserver vto = seekBarSoil.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                Resources res = getResources();
                Drawable d = res.getDrawable(R.drawable.t2_4_w);
                int thumbSize = MkWidgetUtil.getDpAsPerResolutionX(36);
                // The cast requires the drawable resource to be a bitmap; any other drawable type
                // throws ClassCastException here.
                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                // Scaled to a filtered square whose side is 36 dp as converted by
                // getDpAsPerResolutionX.
                bitmap = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true);
                d = new BitmapDrawable(res, bitmap);
                // These bounds differ from the precipitation thumb's only in the left edge, which
                // is 20 here instead of 0.
                d.setBounds(0 + 20, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                seekBarSoil.setThumb(d);
                // setThumb sets the offset to half the new thumb's width, and this call overrides
                // it with 0, so the two calls must stay in this order.
                seekBarSoil.setThumbOffset(0);
                seekBarSoil.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        // The same one-shot thumb swap for the precipitation bar, with its own listener on that
        // bar's tree observer.
        ViewTreeObserver vto2 = seekBarPrecipitation.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                Resources res2 = getResources();
                Drawable d2 = res2.getDrawable(R.drawable.t2_4_w);
                int thumbSize = MkWidgetUtil.getDpAsPerResolutionX(36);
                Bitmap bitmap2 = ((BitmapDrawable) d2).getBitmap();
                bitmap2 = Bitmap.createScaledBitmap(bitmap2, thumbSize, thumbSize, true);
                d2 = new BitmapDrawable(res2, bitmap2);
                d2.setBounds(0, 0, d2.getIntrinsicWidth(), d2.getIntrinsicHeight());
                seekBarPrecipitation.setThumb(d2);
                seekBarPrecipitation.setThumbOffset(0);
                seekBarPrecipitation.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

    }

    /**
     * Runs for user drags and for setProgress calls alike, since fromUser is not checked,
     * including the jumps to 3 made from onTouch. The soil branch updates the soil image and
     * state, moves the water level if a rain type is set, then rebuilds the soil rain layouts; the
     * precipitation branch sets the rain type, clouds and layouts, then the water level.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekbar_soil:
                // Progress 0 to 3 maps to SoilState1 to SoilState4; any other value changes
                // nothing here, though the rain rebuild below still runs.
                switch (progress) {
                    case 0:
                        imgSoil.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_4_g")));
                        this.soilType = AppConstants.SoilType.SoilState1;
                        // Counting LowRain and SoilState1 as step 0, each step up in either choice
                        // adds -9 dp up to step 4: SoilState2 with HeavyRain is 1 + 2 = 3 steps,
                        // so -27 dp. Step 5 uses -44 or -45 and step 6 uses -50. The precipitation
                        // branch and onTouch repeat this table, so any change must be made in
                        // every copy.
                        if (this.rainType != null) {
                            switch (this.rainType) {
                                case LowRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
                                    break;
                                case ModerateRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-9), MkWidgetUtil.getDpAsPerResolutionX(-9));
                                    break;
                                case HeavyRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-18), MkWidgetUtil.getDpAsPerResolutionX(-18));
                                    break;
                                case VeryHeavyRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-27), MkWidgetUtil.getDpAsPerResolutionX(-27));
                                    break;
                            }
                        }
                        break;
                    case 1:
                        imgSoil.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_4_h")));
                        this.soilType = AppConstants.SoilType.SoilState2;
                        if (this.rainType != null) {
                            switch (this.rainType) {
                                case LowRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-9), MkWidgetUtil.getDpAsPerResolutionX(-9));
                                    break;
                                case ModerateRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-18), MkWidgetUtil.getDpAsPerResolutionX(-18));
                                    break;
                                case HeavyRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-27), MkWidgetUtil.getDpAsPerResolutionX(-27));
                                    break;
                                case VeryHeavyRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-36), MkWidgetUtil.getDpAsPerResolutionX(-36));
                                    break;
                            }
                        }
                        break;
                    case 2:
                        imgSoil.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_4_i")));
                        this.soilType = AppConstants.SoilType.SoilState3;
                        if (this.rainType != null) {
                            switch (this.rainType) {
                                case LowRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-18), MkWidgetUtil.getDpAsPerResolutionX(-18));
                                    break;
                                case ModerateRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-27), MkWidgetUtil.getDpAsPerResolutionX(-27));
                                    break;
                                case HeavyRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-36), MkWidgetUtil.getDpAsPerResolutionX(-36));
                                    break;
                                case VeryHeavyRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-45), MkWidgetUtil.getDpAsPerResolutionX(-45));
                                    break;
                            }
                        }
                        break;
                    case 3:
                        imgSoil.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_4_j")));
                        this.soilType = AppConstants.SoilType.SoilState4;
                        if (this.rainType != null) {
                            switch (this.rainType) {
                                case LowRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-27), MkWidgetUtil.getDpAsPerResolutionX(-27));
                                    break;
                                case ModerateRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-36), MkWidgetUtil.getDpAsPerResolutionX(-36));
                                    break;
                                case HeavyRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-44), MkWidgetUtil.getDpAsPerResolutionX(-44));
                                    break;
                                case VeryHeavyRain:
                                    translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-50), MkWidgetUtil.getDpAsPerResolutionX(-50));
                                    break;
                            }
                        }
                        break;
                }
                // Rebuilt after the soil state changes because each soil rain line is given
                // soilType when it is created; LowRain rebuilds only soilRainLayout1, and each
                // heavier level adds the next layout, up to soilRainLayout4.
                if (this.rainType != null) {
                    switch (this.rainType) {
                        case LowRain:
                            drawDashedLineViewAndAnimate(this.rainType, soilRainLayout1);
                            float waterHeight = imgWaterLavel.getY();
                            break;
                        case ModerateRain:
                            drawDashedLineViewAndAnimate(this.rainType, soilRainLayout1);
                            drawDashedLineViewAndAnimate(this.rainType, soilRainLayout2);
                            break;
                        case HeavyRain:
                            drawDashedLineViewAndAnimate(this.rainType, soilRainLayout1);
                            drawDashedLineViewAndAnimate(this.rainType, soilRainLayout2);
                            drawDashedLineViewAndAnimate(this.rainType, soilRainLayout3);
                            break;
                        case VeryHeavyRain:
                            drawDashedLineViewAndAnimate(this.rainType, soilRainLayout1);
                            drawDashedLineViewAndAnimate(this.rainType, soilRainLayout2);
                            drawDashedLineViewAndAnimate(this.rainType, soilRainLayout3);
                            drawDashedLineViewAndAnimate(this.rainType, soilRainLayout4);
                            break;
                    }
                }
                break;
            case R.id.seekbar_precipitation:
                // Progress 0 to 3 maps to LowRain, ModerateRain, HeavyRain and VeryHeavyRain; each
                // level hides the clouds and layout pairs above its count and, from level 1 up,
                // shows those up to it.
                switch (progress) {
                    case 0:
                        this.rainType = AppConstants.RainType.LowRain;
                        // LowRain leaves cloud 1 and pair 1 as they are and only hides what lies
                        // above them.
                        imgCloud2.setVisibility(View.GONE);
                        imgCloud3.setVisibility(View.GONE);
                        imgCloud4.setVisibility(View.GONE);

                        // clearAnimation stops the endless translate started by translateView
                        // before the layout is hidden.
                        rainLayout2.clearAnimation();
                        rainLayout2.setVisibility(View.GONE);
                        rainLayout3.clearAnimation();
                        rainLayout3.setVisibility(View.GONE);
                        rainLayout4.clearAnimation();
                        rainLayout4.setVisibility(View.GONE);

                        soilRainLayout2.clearAnimation();
                        soilRainLayout2.setVisibility(View.GONE);
                        soilRainLayout3.clearAnimation();
                        soilRainLayout3.setVisibility(View.GONE);
                        soilRainLayout4.clearAnimation();
                        soilRainLayout4.setVisibility(View.GONE);
                        // Only soilRainLayout1 is rebuilt here; rainLayout1 keeps whatever line it
                        // already has.
                        drawDashedLineViewAndAnimate(rainType, soilRainLayout1);
                        // The return leaves the whole method, which skips nothing because no code
                        // follows this switch; soilType starts non-null in the constructor, and no
                        // shown path sets it to null.
                        if (this.soilType == null)
                            return;
                        switch (this.soilType) {
                            case SoilState1:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
                                break;
                            case SoilState2:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-9), MkWidgetUtil.getDpAsPerResolutionX(-9));
                                break;
                            case SoilState3:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-18), MkWidgetUtil.getDpAsPerResolutionX(-18));
                                break;
                            case SoilState4:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-27), MkWidgetUtil.getDpAsPerResolutionX(-27));
                                break;
                        }
                        break;
                    case 1:
                        this.rainType = AppConstants.RainType.ModerateRain;
                        imgCloud1.setVisibility(View.VISIBLE);
                        imgCloud2.setVisibility(View.VISIBLE);
                        imgCloud3.setVisibility(View.GONE);
                        imgCloud4.setVisibility(View.GONE);

                        // Visibility changes apply at the next layout pass, so the rebuilds below
                        // read the size these layouts had at their last layout, and a layout that
                        // was never laid out reports 0.
                        rainLayout1.setVisibility(View.VISIBLE);
                        rainLayout2.setVisibility(View.VISIBLE);
                        rainLayout3.clearAnimation();
                        rainLayout3.setVisibility(View.GONE);
                        rainLayout4.clearAnimation();
                        rainLayout4.setVisibility(View.GONE);
                        soilRainLayout1.setVisibility(View.VISIBLE);
                        soilRainLayout2.setVisibility(View.VISIBLE);
                        soilRainLayout3.clearAnimation();
                        soilRainLayout3.setVisibility(View.GONE);
                        soilRainLayout4.clearAnimation();
                        soilRainLayout4.setVisibility(View.GONE);
                        // Only the newly shown second pair is rebuilt; pair 1 keeps its existing
                        // lines and animations.
                        drawDashedLineViewAndAnimate(AppConstants.RainType.NormalRain, rainLayout2);
                        drawDashedLineViewAndAnimate(rainType, soilRainLayout2);
                        if (this.soilType == null)
                            return;
                        switch (this.soilType) {
                            case SoilState1:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-9), MkWidgetUtil.getDpAsPerResolutionX(-9));
                                break;
                            case SoilState2:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-18), MkWidgetUtil.getDpAsPerResolutionX(-18));
                                break;
                            case SoilState3:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-27), MkWidgetUtil.getDpAsPerResolutionX(-27));
                                break;
                            case SoilState4:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-36), MkWidgetUtil.getDpAsPerResolutionX(-36));
                                break;
                        }
                        break;
                    case 2:
                        this.rainType = AppConstants.RainType.HeavyRain;
                        imgCloud1.setVisibility(View.VISIBLE);
                        imgCloud2.setVisibility(View.VISIBLE);
                        imgCloud3.setVisibility(View.VISIBLE);
                        imgCloud4.setVisibility(View.GONE);

                        rainLayout1.setVisibility(View.VISIBLE);
                        rainLayout2.setVisibility(View.VISIBLE);
                        rainLayout3.setVisibility(View.VISIBLE);
                        rainLayout4.clearAnimation();
                        rainLayout4.setVisibility(View.GONE);
                        soilRainLayout1.setVisibility(View.VISIBLE);
                        soilRainLayout2.setVisibility(View.VISIBLE);
                        soilRainLayout3.setVisibility(View.VISIBLE);
                        soilRainLayout4.clearAnimation();
                        soilRainLayout4.setVisibility(View.GONE);
                        // Pairs 2 and 3 are rebuilt, and pair 1 is left as it is.
                        drawDashedLineViewAndAnimate(AppConstants.RainType.NormalRain, rainLayout2);
                        drawDashedLineViewAndAnimate(AppConstants.RainType.NormalRain, rainLayout3);
                        drawDashedLineViewAndAnimate(rainType, soilRainLayout2);
                        drawDashedLineViewAndAnimate(rainType, soilRainLayout3);
                        if (this.soilType == null)
                            return;
                        switch (this.soilType) {
                            case SoilState1:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-18), MkWidgetUtil.getDpAsPerResolutionX(-18));
                                break;
                            case SoilState2:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-27), MkWidgetUtil.getDpAsPerResolutionX(-27));
                                break;
                            case SoilState3:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-36), MkWidgetUtil.getDpAsPerResolutionX(-36));
                                break;
                            case SoilState4:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-45), MkWidgetUtil.getDpAsPerResolutionX(-45));
                                break;
                        }
                        break;
                    case 3:
                        this.rainType = AppConstants.RainType.VeryHeavyRain;
                        imgCloud1.setVisibility(View.VISIBLE);
                        imgCloud2.setVisibility(View.VISIBLE);
                        imgCloud3.setVisibility(View.VISIBLE);
                        imgCloud4.setVisibility(View.VISIBLE);

                        rainLayout1.setVisibility(View.VISIBLE);
                        rainLayout2.setVisibility(View.VISIBLE);
                        rainLayout3.setVisibility(View.VISIBLE);
                        rainLayout4.setVisibility(View.VISIBLE);

                        soilRainLayout1.setVisibility(View.VISIBLE);
                        soilRainLayout2.setVisibility(View.VISIBLE);
                        soilRainLayout3.setVisibility(View.VISIBLE);
                        soilRainLayout4.setVisibility(View.VISIBLE);
                        // Pairs 2 to 4 are rebuilt, and pair 1 is left as it is.
                        drawDashedLineViewAndAnimate(AppConstants.RainType.NormalRain, rainLayout2);
                        drawDashedLineViewAndAnimate(AppConstants.RainType.NormalRain, rainLayout3);
                        drawDashedLineViewAndAnimate(AppConstants.RainType.NormalRain, rainLayout4);
                        drawDashedLineViewAndAnimate(rainType, soilRainLayout2);
                        drawDashedLineViewAndAnimate(rainType, soilRainLayout3);
                        drawDashedLineViewAndAnimate(rainType, soilRainLayout4);
                        if (this.soilType == null)
                            return;
                        switch (this.soilType) {
                            case SoilState1:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-27), MkWidgetUtil.getDpAsPerResolutionX(-27));
                                break;
                            case SoilState2:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-36), MkWidgetUtil.getDpAsPerResolutionX(-36));
                                break;
                            case SoilState3:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-44), MkWidgetUtil.getDpAsPerResolutionX(-44));
                                break;
                            case SoilState4:
                                translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-50), MkWidgetUtil.getDpAsPerResolutionX(-50));
                                break;
                        }
                        break;
                }
                break;
        }

    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener; all handling is in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Required by the same interface and left empty for the same reason.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Returns true for handled ACTION_DOWN and ACTION_UP events so that later events of the
     * gesture keep arriving; DOWN only swaps to the pressed background, and UP applies the choice.
     * An action a case does not handle falls out of its inner switch into the next outer case,
     * where it is unhandled too, so the method ends at return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.btn_precipitation:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btnPrecipitation.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_4_w_02")));
                        return true;
                    case MotionEvent.ACTION_UP:
                        btnPrecipitation.setTextColor(Color.WHITE);
                        btnPrecipitation.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_4_w_04")));
                        // The other button gets this background only while its own panel is still
                        // GONE.
                        if (this.seekBarSoilLayout.getVisibility() == View.GONE) {
                            btnSoil.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_4_w_03")));
                        }
                        // Opening happens once: this file never sets the panel back to GONE, so
                        // later releases only restyle the buttons.
                        if (this.seekBarPrecipitationLayout.getVisibility() == View.GONE) {
                            this.seekBarPrecipitationLayout.setVisibility(View.VISIBLE);
                            imgCloud2.setVisibility(View.VISIBLE);
                            if (this.soilType == null)
                                this.soilType = AppConstants.SoilType.SoilState1;
                            // Opening the panel starts at LowRain, matching the bar's reset
                            // progress of 0, and draws pair 1: the upper layout as NormalRain and
                            // the soil layout with the rain type.
                            this.rainType = AppConstants.RainType.LowRain;
                            drawDashedLineViewAndAnimate(AppConstants.RainType.NormalRain, rainLayout1);
                            drawDashedLineViewAndAnimate(rainType, soilRainLayout1);
                            // LowRain offsets are 0, -9, -18 and -27 dp for SoilState1 to
                            // SoilState4.
                            if (this.soilType != null) {
                                switch (this.soilType) {
                                    case SoilState1:
                                        translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
                                        break;
                                    case SoilState2:
                                        translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-9), MkWidgetUtil.getDpAsPerResolutionX(-9));
                                        break;
                                    case SoilState3:
                                        translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-18), MkWidgetUtil.getDpAsPerResolutionX(-18));
                                        break;
                                    case SoilState4:
                                        translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-27), MkWidgetUtil.getDpAsPerResolutionX(-27));
                                        break;
                                }
                            }
                        }
                        return true;
                }
            case R.id.btn_soil:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btnSoil.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_4_w_02")));
                        return true;
                    case MotionEvent.ACTION_UP:
                        btnSoil.setTextColor(Color.WHITE);
                        btnSoil.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_4_w_04")));
                        if (this.seekBarPrecipitationLayout.getVisibility() == View.GONE) {
                            btnPrecipitation.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_4_w_03")));
                        }
                        // The first release opens the soil panel and resets soilType to
                        // SoilState1, matching progress 0; the water level moves only if a rain
                        // type has been chosen, and the soil rain layouts are not rebuilt on this
                        // path.
                        if (this.seekBarSoilLayout.getVisibility() == View.GONE) {
                            this.seekBarSoilLayout.setVisibility(View.VISIBLE);
                            this.soilType = AppConstants.SoilType.SoilState1;
                            if (this.rainType != null) {
                                switch (this.rainType) {
                                    case LowRain:
                                        translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
                                        break;
                                    case ModerateRain:
                                        translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-9), MkWidgetUtil.getDpAsPerResolutionX(-9));
                                        break;
                                    case HeavyRain:
                                        translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-18), MkWidgetUtil.getDpAsPerResolutionX(-18));
                                        break;
                                    case VeryHeavyRain:
                                        translateWaterLevel(imgWaterLavel, MkWidgetUtil.getDpAsPerResolutionX(-27), MkWidgetUtil.getDpAsPerResolutionX(-27));
                                        break;
                                }
                            }
                        }
                        return true;
                }
            case R.id.pseudo_view1:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The check reads the bar's own visibility flag, not that of
                        // seekBarSoilLayout; setProgress(3) calls onProgressChanged only if the
                        // bar is not already at 3, and it then selects SoilState4.
                        if (seekBarSoil.getVisibility() == View.VISIBLE) {
                            seekBarSoil.setProgress(3);
                        }
                        return true;
                }
            case R.id.pseudo_view2:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Same as pseudo_view1 but for the precipitation bar, where a jump to 3
                        // selects VeryHeavyRain through onProgressChanged.
                        if (seekBarPrecipitation.getVisibility() == View.VISIBLE) {
                            seekBarPrecipitation.setProgress(3);
                        }
                        return true;
                }
        }
        return false;
    }

    /**
     * Builds a linear TranslateAnimation whose values are pixel deltas from the view's laid-out
     * position; fill-after keeps the end offset once a finite run stops. The animation moves only
     * the drawing, not the view's bounds or touch area.
     */
    public void translateView(View v, float startX, float endX, float startY, float endY, int repeatCount, int dur) {
        TranslateAnimation anim = new TranslateAnimation(startX, endX, startY, endY);
        anim.setDuration(dur);
        anim.setRepeatCount(repeatCount);
        anim.setFillAfter(true);
        anim.setInterpolator(new LinearInterpolator());
        v.startAnimation(anim);
    }

    /**
     * Both values are pixels as returned by getDpAsPerResolutionX and go to the translationY
     * property through SpriteHelper; each call in this file passes equal start and end, for
     * example (-18, -18) for SoilState3 with LowRain.
     */
    public void translateWaterLevel(View view, float startY, float endY) {
        SpriteHelper.animateFloat(view, "translationY", (new float[]{startY, endY}), 0L, 0L);
    }
}
