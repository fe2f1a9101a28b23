/*
 * Drives an interactive scene where four sliders raise or lower industry, farming, deforestation
 * and population, and images and a water-level graphic respond. The constructor inflates the
 * layout, looks up the views, attaches one shared slider listener and keeps the sliders disabled
 * until the narration's completion callback turns them back on. onProgressChanged is the hub: a
 * change on the industry, farming or population slider grows or shrinks that slider's factories,
 * tractors or houses and trees through scaleInViews and scaleOutViews, then writes a recomputed
 * value into the deforestation slider, whose own change redraws the water-level images. The
 * isDeforestSetFromOutSide flag is cleared by a touch on the deforestation slider and set by the
 * other three branches, and it decides whether a deforestation change pushes values back into the
 * other sliders.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t02.sc14;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * One instance is the change listener for all four sliders, so onProgressChanged tells them apart
 * by view id rather than by listener. Every view field is null until initView runs from the
 * constructor. The scene keeps its state in the views themselves, the visibility of each image and
 * the progress of each slider, and the branches below read that state back.
 */
public class CustomView extends MSView implements SeekBar.OnSeekBarChangeListener {

    public Context ctx;
    /**
     * Root of the inflated layout, added as a child in the constructor so that findViewById on
     * this view reaches the layout's views.
     */
    public RelativeLayout rootContainer;
    /**
     * The four sliders the user moves. The progress branches handle industrialisation and
     * agriculture at 0 to 3, population at 0 to 4 and deforestation at 0 to 6; any other value
     * matches no case in its switch and changes nothing.
     */
    public SeekBar seekBarIndustrialisation, seekBarAgriculture, seekBarDeforestation, seekBarPopulation;
    public ImageView imgShadowLine;

    /**
     * Images the sliders show or hide: factories follow industrialisation, tractors follow
     * agriculture, and the seven water-level images follow deforestation.
     */
    public ImageView ivFactory1, ivFactory2, ivFactory3, ivFactory4, ivFactory5, ivTractor1, ivTractor2, ivTractor3, ivTractor4, ivTractor5, ivWaterLevel1, ivWaterLevel2, ivWaterLevel3, ivWaterLevel4, ivWaterLevel5, ivWaterLevel6, ivWaterLevel7;
    /**
     * Text area whose contents each slider's touch listener replaces with that slider's
     * explanation.
     */
    public TextView tvSeekBarOst;

    // The deforestation slider only drives the other sliders when the user moves it directly
    public boolean isIndustrializationSetFromOutSide, isAgricultureSetFromOutSide, isDeforestSetFromOutSide, isPopulationSetFromOutSide = false;

    /**
     * Resource ids for the twelve house images. The leading 0 fills index 0 so that index n holds
     * iv_house n, which lets ivHouseArrayList.get(n) name house n directly; the branches only read
     * indices 1 to 12.
     */
    public int[] ivHouseIdArray = new int[]{0, R.id.iv_house1, R.id.iv_house2, R.id.iv_house3, R.id.iv_house4, R.id.iv_house5, R.id.iv_house6, R.id.iv_house7, R.id.iv_house8, R.id.iv_house9, R.id.iv_house10, R.id.iv_house11, R.id.iv_house12};

    /**
     * Resource ids for the 46 tree images, with the same leading placeholder, so index n holds
     * iv_tree n and the array has 47 entries.
     */
    public int[] ivTreeIdArray = new int[]{0,
            R.id.iv_tree1, R.id.iv_tree2, R.id.iv_tree3, R.id.iv_tree4, R.id.iv_tree5, R.id.iv_tree6, R.id.iv_tree7, R.id.iv_tree8, R.id.iv_tree9,
            R.id.iv_tree10, R.id.iv_tree11, R.id.iv_tree12, R.id.iv_tree13, R.id.iv_tree14, R.id.iv_tree15, R.id.iv_tree16, R.id.iv_tree17, R.id.iv_tree18,
            R.id.iv_tree19, R.id.iv_tree20, R.id.iv_tree21, R.id.iv_tree22, R.id.iv_tree23, R.id.iv_tree24, R.id.iv_tree25, R.id.iv_tree26, R.id.iv_tree27,
            R.id.iv_tree28, R.id.iv_tree29, R.id.iv_tree30, R.id.iv_tree31, R.id.iv_tree32, R.id.iv_tree33, R.id.iv_tree34, R.id.iv_tree35, R.id.iv_tree36,
            R.id.iv_tree37, R.id.iv_tree38, R.id.iv_tree39, R.id.iv_tree40, R.id.iv_tree41, R.id.iv_tree42, R.id.iv_tree43, R.id.iv_tree44, R.id.iv_tree45,
            R.id.iv_tree46};
    /**
     * Tree views in the same order as ivTreeIdArray, filled by initView; position n is tree n, and
     * no branch reads position 0.
     */
    public ArrayList<ImageView> ivTreeArrayList = new ArrayList<ImageView>();
    /**
     * House views indexed the same way, so get(1) to get(12) are houses 1 to 12.
     */
    public ArrayList<ImageView> ivHouseArrayList = new ArrayList<ImageView>();
    /**
     * Scratch list, rebuilt before each scale call in onProgressChanged. Each call walks its list
     * at once, so the field only needs to hold the list for the latest call.
     */
    public ArrayList<View> viewArrayList;

    /**
     * Builds the view tree, locks the sliders and starts the narration whose completion unlocks
     * them. The order matters: the layout must be added before loadContainer looks views up, and
     * loadContainer must run before the setEnabled calls, which would otherwise dereference null
     * slider fields.
     */
    public CustomView(Context context) {
        super(context);
        // With a null parent the inflated root takes no layout parameters from its XML; addView
        // then gives it this view's default ones.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l16_t2_6, null);
        addView(rootContainer);

        ctx = context;
        loadContainer();
        // The sliders start disabled so the scene cannot change while the narration plays; in this
        // class only the completion callback below enables them again.
        seekBarIndustrialisation.setEnabled(false);
        seekBarAgriculture.setEnabled(false);
        seekBarDeforestation.setEnabled(false);
        seekBarPopulation.setEnabled(false);
        // The listener is passed as a MediaPlayer.OnCompletionListener, so it runs when the player
        // reports completion, and it switches all four sliders back on at once.
        MediaHelper.playMusic("cbse_g07_s02_l16_t2_4", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer ms) {
                seekBarIndustrialisation.setEnabled(true);
                seekBarAgriculture.setEnabled(true);
                seekBarDeforestation.setEnabled(true);
                seekBarPopulation.setEnabled(true);
            }
        });
        // Registers teardown for when the screen is destroyed: disposeAll from MSView runs first,
        // then MediaHelper releases its main player.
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
     * Looks up the views, fills the tree and house lists, and wires the sliders. It searches
     * through findViewById on this view, so rootContainer must already be added; loadContainer is
     * its only caller in this class.
     */
    private void initView() {

        // The list starts empty, so add(i, ...) with i equal to the current size appends, which
        // keeps each list position equal to its array index.
        for (int i = 0; i < ivTreeIdArray.length; i++) {
            ivTreeArrayList.add(i, (ImageView) findViewById(ivTreeIdArray[i]));
        }

        for (int i = 0; i < ivHouseIdArray.length; i++) {
            ivHouseArrayList.add(i, (ImageView) findViewById(ivHouseIdArray[i]));
        }
        tvSeekBarOst = (TextView) findViewById(R.id.tv_seek_bar_ost);
        ivFactory1 = (ImageView) findViewById(R.id.iv_factory1);
        ivFactory2 = (ImageView) findViewById(R.id.iv_factory2);
        ivFactory3 = (ImageView) findViewById(R.id.iv_factory3);
        ivFactory4 = (ImageView) findViewById(R.id.iv_factory4);
        ivFactory5 = (ImageView) findViewById(R.id.iv_factory5);
        ivTractor1 = (ImageView) findViewById(R.id.iv_tractor1);
        ivTractor2 = (ImageView) findViewById(R.id.iv_tractor2);
        ivTractor3 = (ImageView) findViewById(R.id.iv_tractor3);
        ivTractor4 = (ImageView) findViewById(R.id.iv_tractor4);
        ivTractor5 = (ImageView) findViewById(R.id.iv_tractor5);

        // Seven stacked water-level images; at level n the deforestation branch hides the first n
        // of them.
        ivWaterLevel1 = (ImageView) findViewById(R.id.iv_water_level1);
        ivWaterLevel2 = (ImageView) findViewById(R.id.iv_water_level2);
        ivWaterLevel3 = (ImageView) findViewById(R.id.iv_water_level3);
        ivWaterLevel4 = (ImageView) findViewById(R.id.iv_water_level4);
        ivWaterLevel5 = (ImageView) findViewById(R.id.iv_water_level5);
        ivWaterLevel6 = (ImageView) findViewById(R.id.iv_water_level6);
        ivWaterLevel7 = (ImageView) findViewById(R.id.iv_water_level7);

        imgShadowLine = (ImageView) findViewById(R.id.img_shadow_line);
        // The container is forced visible in code, whatever visibility the layout gives it, so the
        // images inside it can appear when the sliders scale them in.
        RelativeLayout rlFactoryHouseTractor = (RelativeLayout) findViewById(R.id.rl_factory_house_tractor);
        rlFactoryHouseTractor.setVisibility(View.VISIBLE);


        // The sliders are looked up after the images they control, and each one gets this view as
        // its change listener.
        seekBarIndustrialisation = (SeekBar) findViewById(R.id.seekbar_industrialisation);
        seekBarAgriculture = (SeekBar) findViewById(R.id.seekbar_agriculture);
        seekBarDeforestation = (SeekBar) findViewById(R.id.seekbar_deforestation);
        seekBarPopulation = (SeekBar) findViewById(R.id.seekbar_population);

        seekBarIndustrialisation.setOnSeekBarChangeListener(this);
        seekBarAgriculture.setOnSeekBarChangeListener(this);
        seekBarDeforestation.setOnSeekBarChangeListener(this);
        seekBarPopulation.setOnSeekBarChangeListener(this);

        // Each slider's touch listener swaps in that slider's explanation. It returns false and
        // leaves the event unconsumed, so the SeekBar still handles it and moves. The listener
        // runs before the SeekBar's own handling of each touch event.
        seekBarIndustrialisation.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvSeekBarOst.setText("Most industries need water for their functioning. With the increase in the number of industries, water consumption has also increased significantly.");
                return false;
            }
        });
        seekBarAgriculture.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvSeekBarOst.setText("A large area of the earth is used for agriculture. With the increase in agricultural land, the consumption of water has also increased.");
                return false;
            }
        });
        seekBarDeforestation.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Cleared on every touch event on this slider, including each move of a drag,
                // before the SeekBar turns that event into a progress change. A drag here
                // therefore counts as direct input, and the deforestation branch pushes presets
                // into the other sliders.
                isDeforestSetFromOutSide = false;
                tvSeekBarOst.setText("Rainwater is the main source of groundwater. Rain water gets absorbed in the top layer of the soil thanks to the roots of trees and plants. Deforestation causes soil erosion, removing the top layer of the soil and thus resulting in the depletion of the water table.");
                return false;
            }
        });
        seekBarPopulation.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvSeekBarOst.setText("Due to increase in population, more and more water is used up, which causes the water table to fall. ");
                return false;
            }
        });
    }

    /**
     * The lookups have to come first, because the shadow gradient is applied to imgShadowLine,
     * which stays null until initView has run.
     */
    private void loadContainer() {

        initView();
        // Paints the shadow strip as a top-to-bottom gradient from a six-digit opaque colour to an
        // eight-digit one whose first two hex digits give its alpha.
        gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", imgShadowLine, GradientDrawable.Orientation.TOP_BOTTOM);

    }

    /**
     * Sets a two-colour linear gradient as the view's background, running from startColor to
     * endColor in the given orientation. Color.parseColor accepts forms such as #RRGGBB and
     * #AARRGGBB and throws IllegalArgumentException on a string it cannot parse, so a bad colour
     * fails before the view is touched. setBackground exists from API level 16, which the
     * TargetApi annotation marks; the annotation only quiets lint and does not check the running
     * version.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void gradientStartToEndColorForShadow(String startColor, String endColor, View view, GradientDrawable.Orientation orientation) {
        int[] colors = new int[]{Color.parseColor(startColor), Color.parseColor(endColor)};
        GradientDrawable gd = new GradientDrawable(orientation, colors);
        view.setBackground(gd);
    }

    /**
     * Central handler for all four sliders. The industrialisation, agriculture and population
     * branches first set isDeforestSetFromOutSide, then write a new deforestation value, then
     * animate their own images. The deforestation branch redraws the water levels and, only when
     * the flag is false, pushes matching values into the other three sliders. Calls nest: each
     * setProgress made here re-enters this method for the target slider when its progress changes,
     * before the caller's next line runs.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Dispatch is by view id, so these case labels must match the ids of the four sliders
        // found in initView.
        switch (seekBar.getId()) {

            case R.id.seekbar_industrialisation:

                // Set before the setProgress calls below, so the deforestation branch they
                // re-enter only redraws the water levels. Without it, that branch would write its
                // presets back into this slider and the other two.
                isDeforestSetFromOutSide = true;
                // Levels 0 to 3 are handled. Each case sets deforestation first and then shows and
                // hides the factories and trees tied to this slider.
                switch (progress) {

                    case 0:
                        // Deforestation is this level plus a bonus from the other two sliders. The
                        // bonus is 0 when agriculture and population are both 0, 3 when
                        // agriculture is 3 and population is 4, 2 when only one of those two
                        // holds, and 1 otherwise. The tests run in that order, so the both-zero
                        // test wins first. Example: agriculture 3 and population 1 reach the third
                        // test, giving 0 + 2 = 2.
                        if (seekBarAgriculture.getProgress() == 0 && seekBarPopulation.getProgress() == 0) {
                            seekBarDeforestation.setProgress(0);
                        } else if (seekBarAgriculture.getProgress() == 3 && seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(3);
                        } else if (seekBarAgriculture.getProgress() == 3 || seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(2);
                        } else {
                            seekBarDeforestation.setProgress(1);
                        }

                        // Level 0 removes all five factories and brings back the twelve trees this
                        // slider controls: 4, 7, 8, 13, 20, 21, 24, 25, 33, 34, 40 and 41.
                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivFactory1);
                        viewArrayList.add(ivFactory2);
                        viewArrayList.add(ivFactory3);
                        viewArrayList.add(ivFactory4);
                        viewArrayList.add(ivFactory5);
                        scaleOutViews(viewArrayList, 1.0f, 0.0f, 0);

                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivTreeArrayList.get(4));
                        viewArrayList.add(ivTreeArrayList.get(7));
                        viewArrayList.add(ivTreeArrayList.get(8));
                        viewArrayList.add(ivTreeArrayList.get(13));
                        viewArrayList.add(ivTreeArrayList.get(20));
                        viewArrayList.add(ivTreeArrayList.get(21));
                        viewArrayList.add(ivTreeArrayList.get(24));
                        viewArrayList.add(ivTreeArrayList.get(25));
                        viewArrayList.add(ivTreeArrayList.get(33));
                        viewArrayList.add(ivTreeArrayList.get(34));
                        viewArrayList.add(ivTreeArrayList.get(40));
                        viewArrayList.add(ivTreeArrayList.get(41));
                        // ABSOLUTE and RELATIVE_TO_SELF are the int constants 0 and 1, widened to
                        // float here, so they act as the start and end scale and each view grows
                        // from nothing to full size. Every scaleInViews call in this method passes
                        // the same pair.
                        scaleInViews(viewArrayList, ScaleAnimation.ABSOLUTE, ScaleAnimation.RELATIVE_TO_SELF, 0);
                        break;

                    case 1:
                        // Same test as level 0 with base 1, giving 1, 4, 3 or 2. For example,
                        // agriculture 1 and population 2 fall through to the last branch, so
                        // deforestation becomes 2.
                        if (seekBarAgriculture.getProgress() == 0 && seekBarPopulation.getProgress() == 0) {
                            seekBarDeforestation.setProgress(1);
                        } else if (seekBarAgriculture.getProgress() == 3 && seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(4);
                        } else if (seekBarAgriculture.getProgress() == 3 || seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(3);
                        } else {
                            seekBarDeforestation.setProgress(2);
                        }

                        // Factories 3 to 5 and trees 4, 7, 8 and 13 shrink; factories 1 and 2 and
                        // the other eight trees of this group grow back if they are hidden.
                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivFactory3);
                        viewArrayList.add(ivFactory4);
                        viewArrayList.add(ivFactory5);
                        viewArrayList.add(ivTreeArrayList.get(4));
                        viewArrayList.add(ivTreeArrayList.get(7));
                        viewArrayList.add(ivTreeArrayList.get(8));
                        viewArrayList.add(ivTreeArrayList.get(13));
                        scaleOutViews(viewArrayList, 1.0f, 0.0f, 0);

                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivFactory1);
                        viewArrayList.add(ivFactory2);
                        viewArrayList.add(ivTreeArrayList.get(20));
                        viewArrayList.add(ivTreeArrayList.get(21));
                        viewArrayList.add(ivTreeArrayList.get(24));
                        viewArrayList.add(ivTreeArrayList.get(25));
                        viewArrayList.add(ivTreeArrayList.get(33));
                        viewArrayList.add(ivTreeArrayList.get(34));
                        viewArrayList.add(ivTreeArrayList.get(40));
                        viewArrayList.add(ivTreeArrayList.get(41));
                        scaleInViews(viewArrayList, ScaleAnimation.ABSOLUTE, ScaleAnimation.RELATIVE_TO_SELF, 0);
                        break;

                    case 2:
                        // Base 2, giving 2, 5, 4 or 3.
                        if (seekBarAgriculture.getProgress() == 0 && seekBarPopulation.getProgress() == 0) {
                            seekBarDeforestation.setProgress(2);
                        } else if (seekBarAgriculture.getProgress() == 3 && seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(5);
                        } else if (seekBarAgriculture.getProgress() == 3 || seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(4);
                        } else {
                            seekBarDeforestation.setProgress(3);
                        }

                        // Factories 4 and 5 and the first eight trees of the group shrink;
                        // factories 1 to 3 and trees 33, 34, 40 and 41 appear.
                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivFactory4);
                        viewArrayList.add(ivFactory5);
                        viewArrayList.add(ivTreeArrayList.get(4));
                        viewArrayList.add(ivTreeArrayList.get(7));
                        viewArrayList.add(ivTreeArrayList.get(8));
                        viewArrayList.add(ivTreeArrayList.get(13));
                        viewArrayList.add(ivTreeArrayList.get(20));
                        viewArrayList.add(ivTreeArrayList.get(21));
                        viewArrayList.add(ivTreeArrayList.get(24));
                        viewArrayList.add(ivTreeArrayList.get(25));
                        scaleOutViews(viewArrayList, 1.0f, 0.0f, 0);

                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivFactory1);
                        viewArrayList.add(ivFactory2);
                        viewArrayList.add(ivFactory3);
                        viewArrayList.add(ivTreeArrayList.get(33));
                        viewArrayList.add(ivTreeArrayList.get(34));
                        viewArrayList.add(ivTreeArrayList.get(40));
                        viewArrayList.add(ivTreeArrayList.get(41));
                        scaleInViews(viewArrayList, ScaleAnimation.ABSOLUTE, ScaleAnimation.RELATIVE_TO_SELF, 0);

                        break;

                    case 3:
                        // Base 3, giving 3, 6, 5 or 4; with agriculture 3 and population 4,
                        // deforestation reaches 6.
                        if (seekBarAgriculture.getProgress() == 0 && seekBarPopulation.getProgress() == 0) {
                            seekBarDeforestation.setProgress(3);
                        } else if (seekBarAgriculture.getProgress() == 3 && seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(6);
                        } else if (seekBarAgriculture.getProgress() == 3 || seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(5);
                        } else {
                            seekBarDeforestation.setProgress(4);
                        }

                        // Top level: all five factories appear and all twelve trees of this group
                        // shrink, the mirror image of level 0.
                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivFactory1);
                        viewArrayList.add(ivFactory2);
                        viewArrayList.add(ivFactory3);
                        viewArrayList.add(ivFactory4);
                        viewArrayList.add(ivFactory5);
                        scaleInViews(viewArrayList, ScaleAnimation.ABSOLUTE, ScaleAnimation.RELATIVE_TO_SELF, 0);

                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivTreeArrayList.get(4));
                        viewArrayList.add(ivTreeArrayList.get(7));
                        viewArrayList.add(ivTreeArrayList.get(8));
                        viewArrayList.add(ivTreeArrayList.get(13));
                        viewArrayList.add(ivTreeArrayList.get(20));
                        viewArrayList.add(ivTreeArrayList.get(21));
                        viewArrayList.add(ivTreeArrayList.get(24));
                        viewArrayList.add(ivTreeArrayList.get(25));
                        viewArrayList.add(ivTreeArrayList.get(33));
                        viewArrayList.add(ivTreeArrayList.get(34));
                        viewArrayList.add(ivTreeArrayList.get(40));
                        viewArrayList.add(ivTreeArrayList.get(41));
                        scaleOutViews(viewArrayList, 1.0f, 0.0f, 0);
                        break;
                }

                break;

            case R.id.seekbar_agriculture:

                // Same role as in the industrialisation branch: the deforestation change made
                // below must not write back into the sliders.
                isDeforestSetFromOutSide = true;
                switch (progress) {

                    case 0:
                        // Same rule as the industrialisation branch with the roles swapped. On
                        // base 0 the bonus is 0 when industrialisation and population are both 0,
                        // 3 when industrialisation is 3 and population is 4, 2 when only one of
                        // those holds, and 1 otherwise. Example: industrialisation 3 with
                        // population 4 gives 3.
                        if (seekBarIndustrialisation.getProgress() == 0 && seekBarPopulation.getProgress() == 0) {
                            seekBarDeforestation.setProgress(0);
                        } else if (seekBarIndustrialisation.getProgress() == 3 && seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(3);
                        } else if (seekBarIndustrialisation.getProgress() == 3 || seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(2);
                        } else {
                            seekBarDeforestation.setProgress(1);
                        }

                        // Level 0 hides all five tractors and restores this slider's sixteen
                        // trees: 1, 6, 10, 11, 15, 16, 17, 18, 26, 28, 29, 30, 32, 35, 36 and 38.
                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivTractor1);
                        viewArrayList.add(ivTractor2);
                        viewArrayList.add(ivTractor3);
                        viewArrayList.add(ivTractor4);
                        viewArrayList.add(ivTractor5);
                        scaleOutViews(viewArrayList, 1.0f, 0.0f, 0);

                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivTreeArrayList.get(1));
                        viewArrayList.add(ivTreeArrayList.get(6));
                        viewArrayList.add(ivTreeArrayList.get(10));
                        viewArrayList.add(ivTreeArrayList.get(11));
                        viewArrayList.add(ivTreeArrayList.get(16));
                        viewArrayList.add(ivTreeArrayList.get(15));
                        viewArrayList.add(ivTreeArrayList.get(18));
                        viewArrayList.add(ivTreeArrayList.get(17));
                        viewArrayList.add(ivTreeArrayList.get(28));
                        viewArrayList.add(ivTreeArrayList.get(26));
                        viewArrayList.add(ivTreeArrayList.get(30));
                        viewArrayList.add(ivTreeArrayList.get(29));
                        viewArrayList.add(ivTreeArrayList.get(32));
                        viewArrayList.add(ivTreeArrayList.get(35));
                        viewArrayList.add(ivTreeArrayList.get(38));
                        viewArrayList.add(ivTreeArrayList.get(36));
                        scaleInViews(viewArrayList, ScaleAnimation.ABSOLUTE, ScaleAnimation.RELATIVE_TO_SELF, 0);

                        break;

                    case 1:
                        // Base 1, giving 1, 4, 3 or 2.
                        if (seekBarIndustrialisation.getProgress() == 0 && seekBarPopulation.getProgress() == 0) {
                            seekBarDeforestation.setProgress(1);
                        } else if (seekBarIndustrialisation.getProgress() == 3 && seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(4);
                        } else if (seekBarIndustrialisation.getProgress() == 3 || seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(3);
                        } else {
                            seekBarDeforestation.setProgress(2);
                        }

                        // Tractors 2 to 5 and trees 1, 6, 10 and 11 shrink; tractor 1 and the
                        // remaining twelve trees of the group appear.
                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivTractor2);
                        viewArrayList.add(ivTractor3);
                        viewArrayList.add(ivTractor4);
                        viewArrayList.add(ivTractor5);
                        viewArrayList.add(ivTreeArrayList.get(1));
                        viewArrayList.add(ivTreeArrayList.get(6));
                        viewArrayList.add(ivTreeArrayList.get(10));
                        viewArrayList.add(ivTreeArrayList.get(11));
                        scaleOutViews(viewArrayList, 1.0f, 0.0f, 0);


                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivTractor1);
                        viewArrayList.add(ivTreeArrayList.get(16));
                        viewArrayList.add(ivTreeArrayList.get(15));
                        viewArrayList.add(ivTreeArrayList.get(18));
                        viewArrayList.add(ivTreeArrayList.get(17));
                        viewArrayList.add(ivTreeArrayList.get(28));
                        viewArrayList.add(ivTreeArrayList.get(26));
                        viewArrayList.add(ivTreeArrayList.get(30));
                        viewArrayList.add(ivTreeArrayList.get(29));
                        viewArrayList.add(ivTreeArrayList.get(32));
                        viewArrayList.add(ivTreeArrayList.get(35));
                        viewArrayList.add(ivTreeArrayList.get(38));
                        viewArrayList.add(ivTreeArrayList.get(36));
                        scaleInViews(viewArrayList, ScaleAnimation.ABSOLUTE, ScaleAnimation.RELATIVE_TO_SELF, 0);
                        break;

                    case 2:
                        // Base 2, giving 2, 5, 4 or 3.
                        if (seekBarIndustrialisation.getProgress() == 0 && seekBarPopulation.getProgress() == 0) {
                            seekBarDeforestation.setProgress(2);
                        } else if (seekBarIndustrialisation.getProgress() == 3 && seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(5);
                        } else if (seekBarIndustrialisation.getProgress() == 3 || seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(4);
                        } else {
                            seekBarDeforestation.setProgress(3);
                        }

                        // This case scales in before it scales out, but the two lists share no
                        // view, so the order does not change the outcome. Tractors 1 to 3 and
                        // trees 29, 32, 35, 36 and 38 appear; tractors 4 and 5 and the other
                        // eleven trees shrink.
                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivTractor1);
                        viewArrayList.add(ivTractor2);
                        viewArrayList.add(ivTractor3);
                        viewArrayList.add(ivTreeArrayList.get(29));
                        viewArrayList.add(ivTreeArrayList.get(32));
                        viewArrayList.add(ivTreeArrayList.get(35));
                        viewArrayList.add(ivTreeArrayList.get(38));
                        viewArrayList.add(ivTreeArrayList.get(36));
                        scaleInViews(viewArrayList, ScaleAnimation.ABSOLUTE, ScaleAnimation.RELATIVE_TO_SELF, 0);

                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivTractor4);
                        viewArrayList.add(ivTractor5);
                        viewArrayList.add(ivTreeArrayList.get(1));
                        viewArrayList.add(ivTreeArrayList.get(6));
                        viewArrayList.add(ivTreeArrayList.get(10));
                        viewArrayList.add(ivTreeArrayList.get(11));
                        viewArrayList.add(ivTreeArrayList.get(16));
                        viewArrayList.add(ivTreeArrayList.get(15));
                        viewArrayList.add(ivTreeArrayList.get(18));
                        viewArrayList.add(ivTreeArrayList.get(17));
                        viewArrayList.add(ivTreeArrayList.get(28));
                        viewArrayList.add(ivTreeArrayList.get(26));
                        viewArrayList.add(ivTreeArrayList.get(30));
                        scaleOutViews(viewArrayList, 1.0f, 0.0f, 0);
                        break;

                    case 3:
                        // Base 3, giving 3, 6, 5 or 4.
                        if (seekBarIndustrialisation.getProgress() == 0 && seekBarPopulation.getProgress() == 0) {
                            seekBarDeforestation.setProgress(3);
                        } else if (seekBarIndustrialisation.getProgress() == 3 && seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(6);
                        } else if (seekBarIndustrialisation.getProgress() == 3 || seekBarPopulation.getProgress() == 4) {
                            seekBarDeforestation.setProgress(5);
                        } else {
                            seekBarDeforestation.setProgress(4);
                        }

                        // Top level: all five tractors appear and all sixteen trees of the group
                        // shrink.
                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivTractor1);
                        viewArrayList.add(ivTractor2);
                        viewArrayList.add(ivTractor3);
                        viewArrayList.add(ivTractor4);
                        viewArrayList.add(ivTractor5);
                        scaleInViews(viewArrayList, ScaleAnimation.ABSOLUTE, ScaleAnimation.RELATIVE_TO_SELF, 0);

                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivTreeArrayList.get(1));
                        viewArrayList.add(ivTreeArrayList.get(6));
                        viewArrayList.add(ivTreeArrayList.get(10));
                        viewArrayList.add(ivTreeArrayList.get(11));
                        viewArrayList.add(ivTreeArrayList.get(16));
                        viewArrayList.add(ivTreeArrayList.get(15));
                        viewArrayList.add(ivTreeArrayList.get(18));
                        viewArrayList.add(ivTreeArrayList.get(17));
                        viewArrayList.add(ivTreeArrayList.get(28));
                        viewArrayList.add(ivTreeArrayList.get(26));
                        viewArrayList.add(ivTreeArrayList.get(30));
                        viewArrayList.add(ivTreeArrayList.get(29));
                        viewArrayList.add(ivTreeArrayList.get(32));
                        viewArrayList.add(ivTreeArrayList.get(35));
                        viewArrayList.add(ivTreeArrayList.get(38));
                        viewArrayList.add(ivTreeArrayList.get(36));
                        scaleOutViews(viewArrayList, 1.0f, 0.0f, 0);
                        break;
                }
                break;

            // No flag is set in this branch, so isDeforestSetFromOutSide keeps whatever the last
            // touch on this slider or the last change of another slider left in it.
            case R.id.seekbar_deforestation:

                // Levels 0 to 6. Each case may push presets into the other sliders and then sets
                // the seven water images.
                switch (progress) {

                    case 0:
                        // When the change came from a touch on this slider, the other three
                        // sliders get a preset for this level. As (population, industrialisation,
                        // agriculture) the presets are: 0 gives (0,0,0), 1 gives (1,0,0), 2 gives
                        // (2,1,1), 3 gives (3,2,1), 4 gives (3,3,1), 5 gives (3,3,2) and 6 gives
                        // (4,3,3).
                        if (!isDeforestSetFromOutSide) {
                            // Each of these calls re-enters onProgressChanged for its slider when
                            // that slider's progress changes. That branch sets
                            // isDeforestSetFromOutSide to true, animates its images and writes a
                            // recomputed value into this slider, all before the next line here
                            // runs.
                            seekBarPopulation.setProgress(0);
                            seekBarIndustrialisation.setProgress(0);
                            seekBarAgriculture.setProgress(0);
                        }
                        // Level n hides water images 1 to n and shows the rest, so level 0 shows
                        // all seven.
                        ivWaterLevel1.setVisibility(View.VISIBLE);
                        ivWaterLevel2.setVisibility(View.VISIBLE);
                        ivWaterLevel3.setVisibility(View.VISIBLE);
                        ivWaterLevel4.setVisibility(View.VISIBLE);
                        ivWaterLevel5.setVisibility(View.VISIBLE);
                        ivWaterLevel6.setVisibility(View.VISIBLE);
                        ivWaterLevel7.setVisibility(View.VISIBLE);
                        break;

                    case 1:
                        if (!isDeforestSetFromOutSide) {
                            seekBarPopulation.setProgress(1);
                            seekBarIndustrialisation.setProgress(0);
                            seekBarAgriculture.setProgress(0);
                        }
                        // Level 1 hides image 1 only.
                        ivWaterLevel1.setVisibility(View.INVISIBLE);
                        ivWaterLevel2.setVisibility(View.VISIBLE);
                        ivWaterLevel3.setVisibility(View.VISIBLE);
                        ivWaterLevel4.setVisibility(View.VISIBLE);
                        ivWaterLevel5.setVisibility(View.VISIBLE);
                        ivWaterLevel6.setVisibility(View.VISIBLE);
                        ivWaterLevel7.setVisibility(View.VISIBLE);

                        break;

                    case 2:
                        if (!isDeforestSetFromOutSide) {
                            seekBarPopulation.setProgress(2);
                            seekBarIndustrialisation.setProgress(1);
                            seekBarAgriculture.setProgress(1);
                        }
                        ivWaterLevel1.setVisibility(View.INVISIBLE);
                        ivWaterLevel2.setVisibility(View.INVISIBLE);
                        ivWaterLevel3.setVisibility(View.VISIBLE);
                        ivWaterLevel4.setVisibility(View.VISIBLE);
                        ivWaterLevel5.setVisibility(View.VISIBLE);
                        ivWaterLevel6.setVisibility(View.VISIBLE);
                        ivWaterLevel7.setVisibility(View.VISIBLE);
                        break;

                    case 3:
                        if (!isDeforestSetFromOutSide) {
                            seekBarPopulation.setProgress(3);
                            seekBarIndustrialisation.setProgress(2);
                            seekBarAgriculture.setProgress(1);
                        }
                        // Level 3 hides images 1 to 3 and shows 4 to 7.
                        ivWaterLevel1.setVisibility(View.INVISIBLE);
                        ivWaterLevel2.setVisibility(View.INVISIBLE);
                        ivWaterLevel3.setVisibility(View.INVISIBLE);
                        ivWaterLevel4.setVisibility(View.VISIBLE);
                        ivWaterLevel5.setVisibility(View.VISIBLE);
                        ivWaterLevel6.setVisibility(View.VISIBLE);
                        ivWaterLevel7.setVisibility(View.VISIBLE);

                        break;

                    case 4:
                        if (!isDeforestSetFromOutSide) {
                            seekBarPopulation.setProgress(3);
                            seekBarIndustrialisation.setProgress(3);
                            seekBarAgriculture.setProgress(1);
                        }
                        ivWaterLevel1.setVisibility(View.INVISIBLE);
                        ivWaterLevel2.setVisibility(View.INVISIBLE);
                        ivWaterLevel3.setVisibility(View.INVISIBLE);
                        ivWaterLevel4.setVisibility(View.INVISIBLE);
                        ivWaterLevel5.setVisibility(View.VISIBLE);
                        ivWaterLevel6.setVisibility(View.VISIBLE);
                        ivWaterLevel7.setVisibility(View.VISIBLE);

                        break;

                    case 5:
                        if (!isDeforestSetFromOutSide) {
                            seekBarPopulation.setProgress(3);
                            seekBarIndustrialisation.setProgress(3);
                            seekBarAgriculture.setProgress(2);
                        }
                        ivWaterLevel1.setVisibility(View.INVISIBLE);
                        ivWaterLevel2.setVisibility(View.INVISIBLE);
                        ivWaterLevel3.setVisibility(View.INVISIBLE);
                        ivWaterLevel4.setVisibility(View.INVISIBLE);
                        ivWaterLevel5.setVisibility(View.INVISIBLE);
                        ivWaterLevel6.setVisibility(View.VISIBLE);
                        ivWaterLevel7.setVisibility(View.VISIBLE);

                        break;

                    case 6:
                        if (!isDeforestSetFromOutSide) {
                            seekBarPopulation.setProgress(4);
                            seekBarIndustrialisation.setProgress(3);
                            seekBarAgriculture.setProgress(3);
                        }
                        // Level 6 hides images 1 to 6; image 7 is set visible at every level
                        // handled here.
                        ivWaterLevel1.setVisibility(View.INVISIBLE);
                        ivWaterLevel2.setVisibility(View.INVISIBLE);
                        ivWaterLevel3.setVisibility(View.INVISIBLE);
                        ivWaterLevel4.setVisibility(View.INVISIBLE);
                        ivWaterLevel5.setVisibility(View.INVISIBLE);
                        ivWaterLevel6.setVisibility(View.INVISIBLE);
                        ivWaterLevel7.setVisibility(View.VISIBLE);
                        break;

                }
                break;

            case R.id.seekbar_population:

                // Same role as in the other branches: the deforestation change below only redraws
                // water levels.
                isDeforestSetFromOutSide = true;
                // Levels 0 to 4 are handled here, one more than for industrialisation and
                // agriculture.
                switch (progress) {

                    case 0:
                        // Same four tests, but against industrialisation and agriculture, both
                        // compared with 3 for the top case. On base 0 the result is 0 when both
                        // are 0, 3 when both are 3, 2 when either is 3, and 1 otherwise.
                        if (seekBarIndustrialisation.getProgress() == 0 && seekBarAgriculture.getProgress() == 0) {
                            seekBarDeforestation.setProgress(0);
                        } else if (seekBarIndustrialisation.getProgress() == 3 && seekBarAgriculture.getProgress() == 3) {
                            seekBarDeforestation.setProgress(3);
                        } else if (seekBarIndustrialisation.getProgress() == 3 || seekBarAgriculture.getProgress() == 3) {
                            seekBarDeforestation.setProgress(2);
                        } else {
                            seekBarDeforestation.setProgress(1);
                        }

                        // Level 0 hides all twelve houses and restores this slider's fourteen
                        // trees: 2, 3, 5, 9, 12, 14, 19, 22, 23, 27, 31, 39, 43 and 45.
                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivHouseArrayList.get(1));
                        viewArrayList.add(ivHouseArrayList.get(2));
                        viewArrayList.add(ivHouseArrayList.get(3));
                        viewArrayList.add(ivHouseArrayList.get(4));
                        viewArrayList.add(ivHouseArrayList.get(5));
                        viewArrayList.add(ivHouseArrayList.get(6));
                        viewArrayList.add(ivHouseArrayList.get(7));
                        viewArrayList.add(ivHouseArrayList.get(8));
                        viewArrayList.add(ivHouseArrayList.get(9));
                        viewArrayList.add(ivHouseArrayList.get(10));
                        viewArrayList.add(ivHouseArrayList.get(11));
                        viewArrayList.add(ivHouseArrayList.get(12));
                        scaleOutViews(viewArrayList, 1.0f, 0.0f, 0);

                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivTreeArrayList.get(2));
                        viewArrayList.add(ivTreeArrayList.get(3));
                        viewArrayList.add(ivTreeArrayList.get(5));
                        viewArrayList.add(ivTreeArrayList.get(9));
                        viewArrayList.add(ivTreeArrayList.get(12));
                        viewArrayList.add(ivTreeArrayList.get(19));
                        viewArrayList.add(ivTreeArrayList.get(14));
                        viewArrayList.add(ivTreeArrayList.get(22));
                        viewArrayList.add(ivTreeArrayList.get(23));
                        viewArrayList.add(ivTreeArrayList.get(31));
                        viewArrayList.add(ivTreeArrayList.get(27));
                        viewArrayList.add(ivTreeArrayList.get(39));
                        viewArrayList.add(ivTreeArrayList.get(43));
                        viewArrayList.add(ivTreeArrayList.get(45));
                        scaleInViews(viewArrayList, ScaleAnimation.ABSOLUTE, ScaleAnimation.RELATIVE_TO_SELF, 0);
                        break;

                    case 1:
                        // Base 1, giving 1, 4, 3 or 2.
                        if (seekBarIndustrialisation.getProgress() == 0 && seekBarAgriculture.getProgress() == 0) {
                            seekBarDeforestation.setProgress(1);
                        } else if (seekBarIndustrialisation.getProgress() == 3 && seekBarAgriculture.getProgress() == 3) {
                            seekBarDeforestation.setProgress(4);
                        } else if (seekBarIndustrialisation.getProgress() == 3 || seekBarAgriculture.getProgress() == 3) {
                            seekBarDeforestation.setProgress(3);
                        } else {
                            seekBarDeforestation.setProgress(2);
                        }

                        // Houses 4 to 12 and trees 2, 3, 5 and 9 shrink; houses 1 to 3 and the
                        // other ten trees appear.
                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivTreeArrayList.get(2));
                        viewArrayList.add(ivTreeArrayList.get(3));
                        viewArrayList.add(ivTreeArrayList.get(5));
                        viewArrayList.add(ivTreeArrayList.get(9));
                        viewArrayList.add(ivHouseArrayList.get(4));
                        viewArrayList.add(ivHouseArrayList.get(5));
                        viewArrayList.add(ivHouseArrayList.get(6));
                        viewArrayList.add(ivHouseArrayList.get(7));
                        viewArrayList.add(ivHouseArrayList.get(8));
                        viewArrayList.add(ivHouseArrayList.get(9));
                        viewArrayList.add(ivHouseArrayList.get(10));
                        viewArrayList.add(ivHouseArrayList.get(11));
                        viewArrayList.add(ivHouseArrayList.get(12));
                        scaleOutViews(viewArrayList, 1.0f, 0.0f, 0);

                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivHouseArrayList.get(1));
                        viewArrayList.add(ivHouseArrayList.get(2));
                        viewArrayList.add(ivHouseArrayList.get(3));
                        viewArrayList.add(ivTreeArrayList.get(12));
                        viewArrayList.add(ivTreeArrayList.get(19));
                        viewArrayList.add(ivTreeArrayList.get(14));
                        viewArrayList.add(ivTreeArrayList.get(22));
                        viewArrayList.add(ivTreeArrayList.get(23));
                        viewArrayList.add(ivTreeArrayList.get(31));
                        viewArrayList.add(ivTreeArrayList.get(27));
                        viewArrayList.add(ivTreeArrayList.get(39));
                        viewArrayList.add(ivTreeArrayList.get(43));
                        viewArrayList.add(ivTreeArrayList.get(45));
                        scaleInViews(viewArrayList, ScaleAnimation.ABSOLUTE, ScaleAnimation.RELATIVE_TO_SELF, 0);
                        break;

                    case 2:
                        // Base 2, giving 2, 5, 4 or 3.
                        if (seekBarIndustrialisation.getProgress() == 0 && seekBarAgriculture.getProgress() == 0) {
                            seekBarDeforestation.setProgress(2);
                        } else if (seekBarIndustrialisation.getProgress() == 3 && seekBarAgriculture.getProgress() == 3) {
                            seekBarDeforestation.setProgress(5);
                        } else if (seekBarIndustrialisation.getProgress() == 3 || seekBarAgriculture.getProgress() == 3) {
                            seekBarDeforestation.setProgress(4);
                        } else {
                            seekBarDeforestation.setProgress(3);
                        }

                        // Houses 7 to 12 and trees 2, 3, 5, 9, 12, 14 and 19 shrink; houses 1 to 6
                        // and trees 22, 23, 27, 31, 39, 43 and 45 appear.
                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivHouseArrayList.get(7));
                        viewArrayList.add(ivHouseArrayList.get(8));
                        viewArrayList.add(ivHouseArrayList.get(9));
                        viewArrayList.add(ivHouseArrayList.get(10));
                        viewArrayList.add(ivHouseArrayList.get(11));
                        viewArrayList.add(ivHouseArrayList.get(12));
                        viewArrayList.add(ivTreeArrayList.get(2));
                        viewArrayList.add(ivTreeArrayList.get(3));
                        viewArrayList.add(ivTreeArrayList.get(5));
                        viewArrayList.add(ivTreeArrayList.get(9));
                        viewArrayList.add(ivTreeArrayList.get(12));
                        viewArrayList.add(ivTreeArrayList.get(19));
                        viewArrayList.add(ivTreeArrayList.get(14));
                        scaleOutViews(viewArrayList, 1.0f, 0.0f, 0);

                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivHouseArrayList.get(1));
                        viewArrayList.add(ivHouseArrayList.get(2));
                        viewArrayList.add(ivHouseArrayList.get(3));
                        viewArrayList.add(ivHouseArrayList.get(4));
                        viewArrayList.add(ivHouseArrayList.get(5));
                        viewArrayList.add(ivHouseArrayList.get(6));
                        viewArrayList.add(ivTreeArrayList.get(22));
                        viewArrayList.add(ivTreeArrayList.get(23));
                        viewArrayList.add(ivTreeArrayList.get(31));
                        viewArrayList.add(ivTreeArrayList.get(27));
                        viewArrayList.add(ivTreeArrayList.get(39));
                        viewArrayList.add(ivTreeArrayList.get(43));
                        viewArrayList.add(ivTreeArrayList.get(45));
                        scaleInViews(viewArrayList, ScaleAnimation.ABSOLUTE, ScaleAnimation.RELATIVE_TO_SELF, 0);
                        break;

                    case 3:
                        // Level 3 gives 3, 5, 4 or 3 for the four tests. Example:
                        // industrialisation 3 and agriculture 0 reach the third test, so
                        // deforestation becomes 4.
                        if (seekBarIndustrialisation.getProgress() == 0 && seekBarAgriculture.getProgress() == 0) {
                            seekBarDeforestation.setProgress(3);
                        } else if (seekBarIndustrialisation.getProgress() == 3 && seekBarAgriculture.getProgress() == 3) {
                            seekBarDeforestation.setProgress(5);
                        } else if (seekBarIndustrialisation.getProgress() == 3 || seekBarAgriculture.getProgress() == 3) {
                            seekBarDeforestation.setProgress(4);
                        } else {
                            seekBarDeforestation.setProgress(3);
                        }

                        // Houses 9, 11 and 12 and trees 12, 14, 19, 22, 23 and 31 shrink; houses 1
                        // to 8 and 10 and trees 27, 39, 43 and 45 appear.
                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivHouseArrayList.get(9));
                        viewArrayList.add(ivHouseArrayList.get(11));
                        viewArrayList.add(ivHouseArrayList.get(12));
                        viewArrayList.add(ivTreeArrayList.get(12));
                        viewArrayList.add(ivTreeArrayList.get(19));
                        viewArrayList.add(ivTreeArrayList.get(14));
                        viewArrayList.add(ivTreeArrayList.get(22));
                        viewArrayList.add(ivTreeArrayList.get(23));
                        viewArrayList.add(ivTreeArrayList.get(31));
                        scaleOutViews(viewArrayList, 1.0f, 0.0f, 0);

                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivHouseArrayList.get(1));
                        viewArrayList.add(ivHouseArrayList.get(2));
                        viewArrayList.add(ivHouseArrayList.get(3));
                        viewArrayList.add(ivHouseArrayList.get(4));
                        viewArrayList.add(ivHouseArrayList.get(5));
                        viewArrayList.add(ivHouseArrayList.get(6));
                        viewArrayList.add(ivHouseArrayList.get(7));
                        viewArrayList.add(ivHouseArrayList.get(8));
                        viewArrayList.add(ivHouseArrayList.get(10));
                        viewArrayList.add(ivTreeArrayList.get(27));
                        viewArrayList.add(ivTreeArrayList.get(39));
                        viewArrayList.add(ivTreeArrayList.get(43));
                        viewArrayList.add(ivTreeArrayList.get(45));
                        scaleInViews(viewArrayList, ScaleAnimation.ABSOLUTE, ScaleAnimation.RELATIVE_TO_SELF, 0);
                        break;

                    case 4:
                        // Level 4 gives 3, 6, 5 or 4; with industrialisation and agriculture both
                        // at 3, deforestation reaches 6.
                        if (seekBarIndustrialisation.getProgress() == 0 && seekBarAgriculture.getProgress() == 0) {
                            seekBarDeforestation.setProgress(3);
                        } else if (seekBarIndustrialisation.getProgress() == 3 && seekBarAgriculture.getProgress() == 3) {
                            seekBarDeforestation.setProgress(6);
                        } else if (seekBarIndustrialisation.getProgress() == 3 || seekBarAgriculture.getProgress() == 3) {
                            seekBarDeforestation.setProgress(5);
                        } else {
                            seekBarDeforestation.setProgress(4);
                        }

                        // Thirteen trees of the group shrink and all twelve houses appear. Tree 12
                        // is in neither list, so it keeps whatever state the previous level left
                        // it in.
                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivTreeArrayList.get(2));
                        viewArrayList.add(ivTreeArrayList.get(3));
                        viewArrayList.add(ivTreeArrayList.get(5));
                        viewArrayList.add(ivTreeArrayList.get(9));
                        viewArrayList.add(ivTreeArrayList.get(19));
                        viewArrayList.add(ivTreeArrayList.get(14));
                        viewArrayList.add(ivTreeArrayList.get(22));
                        viewArrayList.add(ivTreeArrayList.get(23));
                        viewArrayList.add(ivTreeArrayList.get(31));
                        viewArrayList.add(ivTreeArrayList.get(27));
                        viewArrayList.add(ivTreeArrayList.get(39));
                        viewArrayList.add(ivTreeArrayList.get(43));
                        viewArrayList.add(ivTreeArrayList.get(45));
                        scaleOutViews(viewArrayList, 1.0f, 0.0f, 0);

                        viewArrayList = new ArrayList<View>();
                        viewArrayList.add(ivHouseArrayList.get(1));
                        viewArrayList.add(ivHouseArrayList.get(2));
                        viewArrayList.add(ivHouseArrayList.get(3));
                        viewArrayList.add(ivHouseArrayList.get(4));
                        viewArrayList.add(ivHouseArrayList.get(5));
                        viewArrayList.add(ivHouseArrayList.get(6));
                        viewArrayList.add(ivHouseArrayList.get(7));
                        viewArrayList.add(ivHouseArrayList.get(8));
                        viewArrayList.add(ivHouseArrayList.get(9));
                        viewArrayList.add(ivHouseArrayList.get(10));
                        viewArrayList.add(ivHouseArrayList.get(11));
                        viewArrayList.add(ivHouseArrayList.get(12));
                        scaleInViews(viewArrayList, ScaleAnimation.ABSOLUTE, ScaleAnimation.RELATIVE_TO_SELF, 0);
                        break;
                }
                break;
        }
    }

    /**
     * Grows and fades in one view over 300 ms after startOffset, scaling from startValue to
     * endValue on both axes around the view's centre, and marks it VISIBLE when the animation
     * ends. Unlike scaleInViews it checks no visibility first, so it replays even on a view that
     * is already showing.
     */
    public void scaleInView(final View view, float startValue, float endValue, int startOffset) {

        final ScaleAnimation scaleAnim = new ScaleAnimation(startValue, endValue, startValue, endValue, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // Alpha runs from 0 to 1 alongside the scale, so the view fades in as it grows.
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        // Passing true shares the set's interpolator with both child animations, and the duration
        // set on the set is pushed down to both of them.
        final AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaAnim);
        // fillAfter keeps the final frame applied after the animation stops.
        animSet.setFillAfter(true);
        animSet.setDuration(300);
        animSet.setStartOffset(startOffset);
        // AccelerateInterpolator starts slowly and speeds up toward full size.
        animSet.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(animSet);

        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting VISIBLE at the end lets the visibility checks in scaleOutViews treat the
                // view as shown.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * List form of scaleInView. It animates only views that are currently INVISIBLE, so views
     * already showing, or set to GONE, are left alone and repeating a level does not replay their
     * pop-in. A null or empty list does nothing, and a null element would throw on getVisibility.
     */
    public void scaleInViews(ArrayList<View> viewList, float startValue, float endValue, int startOffset) {

        if (viewList != null && viewList.size() > 0) {
            for (final View view : viewList) {
                if (view.getVisibility() == View.INVISIBLE) {
                    // Each view gets its own animation set and listener, and the listener captures
                    // that view.
                    final ScaleAnimation scaleAnim = new ScaleAnimation(startValue, endValue, startValue, endValue, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
                    final AnimationSet animSet = new AnimationSet(true);
                    animSet.addAnimation(scaleAnim);
                    animSet.addAnimation(alphaAnim);
                    animSet.setFillAfter(true);
                    animSet.setDuration(300);
                    animSet.setStartOffset(startOffset);
                    animSet.setInterpolator(new AccelerateInterpolator());
                    view.startAnimation(animSet);

                    animSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Visibility changes only when the 300 ms animation ends, so a view is
                            // still INVISIBLE while it grows.
                            view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Shrinks and fades out one view around its centre over 300 ms after startOffset and marks it
     * INVISIBLE at the end. Like scaleInView, it checks no visibility first.
     */
    public void scaleOutView(final View view, float startValue, float endValue, int startOffset) {

        final ScaleAnimation scaleAnim = new ScaleAnimation(startValue, endValue, startValue, endValue, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // Alpha runs from 1 to 0, the reverse of the scale-in methods.
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        final AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaAnim);
        animSet.setFillAfter(true);
        animSet.setDuration(300);
        animSet.setStartOffset(startOffset);
        // DecelerateInterpolator starts fast and slows down, the mirror of the accelerating
        // scale-in.
        animSet.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(animSet);

        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the view's space in the layout, and it is the
                // state scaleInViews looks for when it brings the view back.
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * List form of scaleOutView, called in this class with 1.0 to 0.0. It animates only views that
     * are currently VISIBLE, so hidden views are skipped. A view stays VISIBLE during its 300 ms
     * shrink and becomes INVISIBLE when the shrink ends. A null or empty list does nothing.
     */
    public void scaleOutViews(ArrayList<View> viewList, float startValue, float endValue, int startOffset) {

        if (viewList != null && viewList.size() > 0) {
            for (final View view : viewList) {
                if (view.getVisibility() == View.VISIBLE) {
                    final ScaleAnimation scaleAnim = new ScaleAnimation(startValue, endValue, startValue, endValue, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
                    final AnimationSet animSet = new AnimationSet(true);
                    animSet.addAnimation(scaleAnim);
                    animSet.addAnimation(alphaAnim);
                    animSet.setFillAfter(true);
                    animSet.setDuration(300);
                    animSet.setStartOffset(startOffset);
                    animSet.setInterpolator(new DecelerateInterpolator());
                    view.startAnimation(animSet);

                    animSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener; all slider logic runs in onProgressChanged, so
     * the start of a drag needs no handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Likewise nothing happens when a drag ends, because onProgressChanged has already handled
     * each progress change made during the drag.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
