/*
 * Runs an interactive circuit screen: it inflates a layout, plays an intro clip, and attaches
 * click handling only after the clip ends. While the circuit is open, the add and remove buttons
 * change a battery count from 0 to 3 and a fuse count of 0 or 1, and the matching battery and fuse
 * images appear or hide. Tapping the open-circuit image closes the circuit and locks the edit
 * buttons. The bulb then shows a brightness stage for one or two batteries. With three batteries,
 * the filament breaks after 500 ms if there is no fuse, or the fuse image changes and the bulb
 * goes dark if there is one. String tags "true"/"false" on the buttons and the fuse image act as
 * enable flags that onClick checks, and button colours mirror those flags.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t02.sc11;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * The view is its own click listener, so every control routes through the single onClick switch
 * below.
 */
public class CustomView extends MSView implements View.OnClickListener {
    /**
     * True while the circuit is open and the counts may be edited; every add and remove branch
     * checks it, and only the two circuit images flip it.
     */
    public boolean circuitOff=true;
    private Context context;
    private Activity activity;
    private RelativeLayout rootContainer;
    private ImageView ivCurrentFlow;
    private ImageView ivBulbOff;
    private ImageView ivBulbFilamentBreak;
    private ImageView ivBulbStage1;
    private ImageView ivBulbStage2;
    private ImageView ivBulbStage3;
    private ImageView ivCircuitOn;
    private ImageView ivCircuitOff;
    private ImageView ivFuse;
    private ImageView ivBatteryTop;
    private ImageView ivBatteryCenter;
    private ImageView ivBatteryBottom;
    private TextView tvReset;
    private TextView tvAddBattery;
    private TextView tvRemoveBattery;
    private TextView tvAddFuse;
    private TextView tvRemoveFuse;
    private RelativeLayout rlParentLayout;
    private final static String TAG = "CustomView";
    /**
     * Ranges from 0 to 3. Adding stops at 3 because that step sets the add button's tag to
     * "false". This count picks the bulb stage when the circuit closes.
     */
    private int noOfBattery=0;
    /**
     * Either 0 or 1; add-fuse returns early when it is already 1, and remove-fuse returns early
     * unless it is 1.
     */
    private int noOfFuse=0;

    /*
     * 1.here we are loading layout
     * 2.playing intro audio
     * 3.on audio completion adding event to view
     */

    public CustomView(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated with a null parent and then added as this view's child, so it
        // joins this view's hierarchy rather than the activity's content.
        LayoutInflater inf = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inf.inflate(R.layout.cbse_g07_s02_l12_t2_07_a_sc01, null);
        this.addView(rootContainer);

        // Must run before playMusic, because the completion callback uses the button fields that
        // initView fills in.
        loadContainer();
        // Listeners are attached only when the intro audio finishes, so taps made during the intro
        // have no effect.
        MediaHelper.playMusic("cbse_g07_s02_l14_t2_07_a", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                tvAddBattery.setOnClickListener(CustomView.this);
                tvRemoveBattery.setOnClickListener(CustomView.this);
                tvAddFuse.setOnClickListener(CustomView.this);
                tvRemoveFuse.setOnClickListener(CustomView.this);
                tvReset.setOnClickListener(CustomView.this);
                ivCircuitOff.setOnClickListener(CustomView.this);
                ivCircuitOn.setOnClickListener(CustomView.this);
            }
        });
        // On screen teardown, disposeAll runs first and the main player is then released, so
        // playback stops with the screen.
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
     * Touches only direct children of the given layout, not deeper descendants.
     */
    private void clearAnimationOfAllView(RelativeLayout parent){
        int childCount = parent.getChildCount();
        for(int i=0;i<childCount;i++)
        {
            View v = parent.getChildAt(i);
            v.clearAnimation();
        }
    }

	/**
	 * The annotation is there because View.setBackground needs API 16. Color.parseColor throws
	 * IllegalArgumentException for a string it cannot parse, such as a colour without '#'.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void gradientStartToEndColorForShadow(String startColor,
			String endColor, View view, GradientDrawable.Orientation orientation) {
		int[] colors = new int[2];
		colors[0] = Color.parseColor(startColor);
		colors[1] = Color.parseColor(endColor);
		Drawable drawable = new GradientDrawable(orientation, colors);
        view.setBackground(drawable);
	}


    /**
     * findViewById searches the inflated layout, since it was added as a child in the constructor;
     * the lookups therefore only work after addView.
     */
    private void initView() {
        rlParentLayout = (RelativeLayout) findViewById(R.id.rl_parent_layout);
        ivCurrentFlow = (ImageView) findViewById(R.id.iv_current_flow);
        ivBulbFilamentBreak=(ImageView)findViewById(R.id.iv_bulb_filament_break);
        ivBulbOff=(ImageView)findViewById(R.id.iv_bulb_off);
        ivBulbStage1=(ImageView)findViewById(R.id.iv_bulb_on_stage1);
        ivBulbStage2=(ImageView)findViewById(R.id.iv_bulb_on_stage2);
        ivBulbStage3=(ImageView)findViewById(R.id.iv_bulb_on_stage3);
        ivCircuitOn= (ImageView) findViewById(R.id.iv_circuit_on);
        ivCircuitOff= (ImageView) findViewById(R.id.iv_circuit_off);
        ivFuse= (ImageView) findViewById(R.id.iv_fuse_off);
        ivBatteryTop= (ImageView) findViewById(R.id.iv_battery_top);
        ivBatteryCenter= (ImageView) findViewById(R.id.iv_battery_center);
        ivBatteryBottom= (ImageView) findViewById(R.id.iv_battery_bottom);


        tvReset= (TextView) findViewById(R.id.tv_reset);
        tvAddBattery= (TextView) findViewById(R.id.tv_add_battery);
        tvRemoveBattery= (TextView) findViewById(R.id.tv_remove_battery);
        tvAddFuse= (TextView) findViewById(R.id.tv_add_fuse);
        tvRemoveFuse= (TextView) findViewById(R.id.tv_remove_fuse);


        {
            // Blue with a white outline marks an active button and solid dark grey marks an
            // inactive one. On first show, only add-battery and add-fuse look active; reset uses a
            // larger corner radius of 6 instead of 4.
            tvAddBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));
            tvAddFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));
            tvRemoveBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));
            tvRemoveFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));
            tvReset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 6F));

        }
    }

    /**
     * Hides only the direct children of the given layout, not deeper descendants.
     */
    private void invisibleAllChild(RelativeLayout parent){
        int childCount = parent.getChildCount();
        for(int i=0;i<childCount;i++)
        {
            View v = parent.getChildAt(i);
            v.setVisibility(INVISIBLE);
        }
    }

    private void loadContainer() {
        // The cast throws ClassCastException if the view was built with a Context that is not an
        // Activity.
        activity = (Activity) context;
        initView();
    }

	@Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; the reset and add/remove cases read the tapped
        // view's own tag as its enable flag.
        switch (v.getId()) {

            // Tapping the closed-circuit image opens the circuit again; the guard ignores taps
            // while it is already open.
            case R.id.iv_circuit_on:
                if (!circuitOff) {
                    // Reattaches the edit listeners that closing the circuit set to null.
                    tvAddBattery.setOnClickListener(CustomView.this);
                    tvRemoveBattery.setOnClickListener(CustomView.this);
                    tvAddFuse.setOnClickListener(CustomView.this);
                    tvRemoveFuse.setOnClickListener(CustomView.this);

                    // Restores the button colours from the battery count. At 0 only add looks
                    // active, at 1 or 2 both do, and at 3 only remove does.
                    switch (noOfBattery){
                        case 0:
                            tvAddBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));
                            tvRemoveBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));
                            break;
                        case 1:
                            tvAddBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));
                            tvRemoveBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));
                            break;
                        case 2:
                            tvAddBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));
                            tvRemoveBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));
                            break;
                        case 3:
                            tvAddBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));
                            tvRemoveBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));
                            break;

                    }

                    // At 0 fuses only add-fuse looks active; at 1 only remove-fuse does.
                    switch (noOfFuse){
                        case 0:
                            tvAddFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));
                            tvRemoveFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));
                            break;
                        case 1:
                            tvAddFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));
                            tvRemoveFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));
                            break;

                    }

                    circuitOff=true;

                    ivCurrentFlow.setVisibility(INVISIBLE);

                    ivCircuitOff.setVisibility(VISIBLE);
                    ivCircuitOn.setVisibility(INVISIBLE);
                    ivBulbStage1.setVisibility(INVISIBLE);
                    ivBulbStage2.setVisibility(INVISIBLE);
                    ivBulbStage3.setVisibility(INVISIBLE);
                    // With fewer than three batteries the filament cannot have broken, so the bulb
                    // is simply shown off.
                    if(noOfBattery<3){
                        ivBulbOff.setVisibility(VISIBLE);
                        ivBulbFilamentBreak.setVisibility(INVISIBLE);
                    }
                    // With three batteries and a fuse, a filament that is already broken stays
                    // broken and the fuse gets the t2_07_a_13 image. Otherwise the fuse keeps the
                    // t2_07_a_14 image and the bulb shows off.
                    if(noOfBattery==3 && noOfFuse==1){
                        if(ivBulbFilamentBreak.getVisibility()==View.VISIBLE){
                            ivFuse.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_a_13")));
                            ivBulbOff.setVisibility(INVISIBLE);
                            ivBulbFilamentBreak.setVisibility(VISIBLE);
                        }
                        else{
                            ivFuse.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_a_14")));
                            ivBulbOff.setVisibility(VISIBLE);
                            ivBulbFilamentBreak.setVisibility(INVISIBLE);
                        }

                    }

                    // Three batteries without a fuse always leave the broken filament showing once
                    // the circuit is open.
                    if(noOfBattery==3 && noOfFuse==0){
                        ivBulbOff.setVisibility(INVISIBLE);
                        ivBulbFilamentBreak.setVisibility(VISIBLE);
                    }
                }

                break;
            // Tapping the open-circuit image closes the circuit; the guard ignores taps while it
            // is already closed.
            case R.id.iv_circuit_off:
                if(circuitOff){

                    // Clearing the listeners means battery and fuse counts cannot change while
                    // current flows.
                    tvAddBattery.setOnClickListener(null);
                    tvRemoveBattery.setOnClickListener(null);
                    tvAddFuse.setOnClickListener(null);
                    tvRemoveFuse.setOnClickListener(null);

                    tvAddBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));
                    tvAddFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));
                    tvRemoveBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));
                    tvRemoveFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));

                    // Set before the branches below, so the circuit counts as closed even when a
                    // branch returns early.
                    circuitOff=false;
                    ivCircuitOff.setVisibility(INVISIBLE);
                    ivCircuitOn.setVisibility(VISIBLE);
                    // Brightness follows the battery count: 1 shows low flow and stage 1, 2 shows
                    // mid flow and stage 2. With 0 batteries no branch matches, and only the
                    // circuit image changes.
                    if(noOfBattery==1){

                            ivCurrentFlow.setVisibility(VISIBLE);
                            ivCurrentFlow.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_a_low_flow")));
                            ivBulbOff.setVisibility(INVISIBLE);
                            ivBulbStage1.setVisibility(VISIBLE);
                            ivBulbStage2.setVisibility(INVISIBLE);
                            ivBulbStage3.setVisibility(INVISIBLE);
                            ivBulbFilamentBreak.setVisibility(INVISIBLE);
                    }
                    else if(noOfBattery==2){

                        ivCurrentFlow.setVisibility(VISIBLE);
                        ivCurrentFlow.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_a_mid_flow")));
                        ivBulbOff.setVisibility(INVISIBLE);
                        ivBulbStage1.setVisibility(INVISIBLE);
                        ivBulbStage2.setVisibility(VISIBLE);
                        ivBulbStage3.setVisibility(INVISIBLE);
                        ivBulbFilamentBreak.setVisibility(INVISIBLE);
                    }

                    else if(noOfBattery==3 && noOfFuse==0) {

                        // If the filament is already broken, closing again does nothing more; this
                        // stops the flash and the timer from replaying.
                        if(ivBulbFilamentBreak.getVisibility()==View.VISIBLE){
                            return;
                        }
                        ivCurrentFlow.setVisibility(VISIBLE);
                        ivCurrentFlow.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_a_high_flow")));
                        ivBulbOff.setVisibility(INVISIBLE);
                        ivBulbStage1.setVisibility(INVISIBLE);
                        ivBulbStage2.setVisibility(INVISIBLE);
                        ivBulbStage3.setVisibility(VISIBLE);
                        ivBulbFilamentBreak.setVisibility(INVISIBLE);


                        // A no-argument Handler posts to the current thread's looper, so this
                        // click thread runs the runnable. After 500 ms the full-brightness stage
                        // gives way to the broken filament.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {

                                ivCurrentFlow.setVisibility(INVISIBLE);
                                ivBulbOff.setVisibility(INVISIBLE);
                                ivBulbStage1.setVisibility(INVISIBLE);
                                ivBulbStage2.setVisibility(INVISIBLE);
                                ivBulbStage3.setVisibility(INVISIBLE);
                                ivBulbFilamentBreak.setVisibility(VISIBLE);
                            }
                        }, 500);
                    }

                    else if(noOfBattery==3 && noOfFuse==1 && !(ivFuse.getTag()!=null && ivFuse.getTag().equals("false"))){

                        if(ivBulbFilamentBreak.getVisibility()==View.VISIBLE){
                            return;
                        }
                        ivCurrentFlow.setVisibility(VISIBLE);
                        ivCurrentFlow.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_07_a_high_flow")));
                        ivBulbOff.setVisibility(INVISIBLE);
                        ivBulbStage1.setVisibility(INVISIBLE);
                        ivBulbStage2.setVisibility(INVISIBLE);
                        ivBulbStage3.setVisibility(VISIBLE);
                        ivBulbFilamentBreak.setVisibility(INVISIBLE);


                        Handler handler = new Handler();
                        // After 500 ms of full brightness the current stops and the bulb goes off.
                        // The fuse tag becomes "false" to mark it blown, so the next close skips
                        // this branch.
                        handler.postDelayed(new Runnable() {
                            public void run() {

                                ivCurrentFlow.setVisibility(INVISIBLE);
                                ivBulbOff.setVisibility(VISIBLE);
                                ivBulbStage3.setVisibility(INVISIBLE);
                                ivFuse.setTag("false");
                                ivFuse.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_a_14")));

                            }
                        }, 500);


                    }
                }
                break;


            case R.id.tv_reset:
                // Reset works only while its tag is "true", which add-battery or add-fuse set; it
                // then sets the tag back to "false", so a second tap does nothing.
                if ((v.getTag()).equals("true")) {

                    ivCurrentFlow.setVisibility(INVISIBLE);

                    // Returns every piece of state to the first-load values: no batteries, no
                    // fuse, circuit open, fuse marked intact, and only the two add buttons
                    // enabled.
                    noOfBattery=0;
                    noOfFuse=0;
                    circuitOff=true;
                    ivFuse.setTag("true");
                    ivFuse.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_a_13")));
                    tvReset.setTag("false");
                    tvAddBattery.setTag("true");
                    tvRemoveBattery.setTag("false");
                    tvAddFuse.setTag("true");
                    tvRemoveFuse.setTag("false");

                    ivCircuitOff.setVisibility(VISIBLE);
                    ivCircuitOn.setVisibility(INVISIBLE);
                    ivFuse.setVisibility(INVISIBLE);
                    ivBatteryBottom.setVisibility(INVISIBLE);
                    ivBatteryCenter.setVisibility(INVISIBLE);
                    ivBatteryTop.setVisibility(INVISIBLE);
                    ivBulbOff.setVisibility(VISIBLE);
                    ivBulbStage1.setVisibility(INVISIBLE);
                    ivBulbStage2.setVisibility(INVISIBLE);
                    ivBulbStage3.setVisibility(INVISIBLE);
                    ivBulbFilamentBreak.setVisibility(INVISIBLE);


                    // Reattaches the edit listeners in case reset is tapped after a close had
                    // cleared them.
                    tvAddBattery.setOnClickListener(CustomView.this);
                    tvRemoveBattery.setOnClickListener(CustomView.this);
                    tvAddFuse.setOnClickListener(CustomView.this);
                    tvRemoveFuse.setOnClickListener(CustomView.this);

                    ivFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));

                    tvAddBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));
                    tvAddFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));
                    tvRemoveBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));
                    tvRemoveFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));
                    tvReset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 6F));


                }
                break;
            case R.id.tv_add_battery:
                // Adding works only with the circuit open and the button's tag "true"; the tag
                // turns "false" once the count reaches 3.
                if(circuitOff && v.getTag().equals("true") ) {

                    // Any added battery enables reset and remove-battery, whatever the count was
                    // before.
                    tvReset.setTag("true");
                    tvReset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 6F));

                    tvRemoveBattery.setTag("true");
                    tvRemoveBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));

                    // Each step shows one more battery image, bottom first: for example, a count
                    // of 1 becomes 2 and shows the bottom and centre images.
                    switch (noOfBattery){
                        case 0:

                            noOfBattery=1;

                            ivFuse.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_a_13")));
                            ivBatteryBottom.setVisibility(VISIBLE);
                            ivBatteryCenter.setVisibility(INVISIBLE);
                            ivBatteryTop.setVisibility(INVISIBLE);
                            break;

                        case 1:

                            noOfBattery=2;

                            ivFuse.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_a_13")));
                            ivBatteryBottom.setVisibility(VISIBLE);
                            ivBatteryCenter.setVisibility(VISIBLE);
                            ivBatteryTop.setVisibility(INVISIBLE);
                            break;

                        // Reaching three batteries disables add-battery through its tag and greys
                        // it out, so the count cannot go past 3.
                        case 2:

                            noOfBattery=3;

                            ivBatteryBottom.setVisibility(VISIBLE);
                            ivBatteryCenter.setVisibility(VISIBLE);
                            ivBatteryTop.setVisibility(VISIBLE);
                            v.setTag("false");
                            v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));
                            break;
                        case 3:

                            break;

                    }
                }
                    break;

            case R.id.tv_remove_battery:
                // Removing works only with the circuit open and an enabled tag, and it re-enables
                // add-battery first, since the count is about to drop below 3.
                if(circuitOff && v.getTag().equals("true") ) {

                    tvAddBattery.setTag("true");
                    tvAddBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));

                    // Each step hides the top-most visible battery: for example, 3 becomes 2 and
                    // hides the top image. Dropping to 0 also greys out the remove button.
                    switch (noOfBattery){
                        case 0:
                            break;

                        case 1:

                            noOfBattery=0;

                            ivFuse.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_a_13")));
                            ivBatteryBottom.setVisibility(INVISIBLE);
                            ivBatteryCenter.setVisibility(INVISIBLE);
                            ivBatteryTop.setVisibility(INVISIBLE);
                            v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));
                            break;

                        case 2:

                            noOfBattery=1;

                            ivFuse.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_a_13")));
                            ivBatteryBottom.setVisibility(VISIBLE);
                            ivBatteryCenter.setVisibility(INVISIBLE);
                            ivBatteryTop.setVisibility(INVISIBLE);


                            break;
                        case 3:

                            noOfBattery=2;

                            ivFuse.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_a_13")));
                            ivBatteryBottom.setVisibility(VISIBLE);
                            ivBatteryCenter.setVisibility(VISIBLE);
                            ivBatteryTop.setVisibility(INVISIBLE);
                            break;

                    }
                }
                break;
            case R.id.tv_add_fuse:
                // Needs the circuit open and add-fuse enabled; reset and remove-fuse are enabled
                // before the count is checked.
                if(circuitOff && v.getTag().equals("true")){

                    tvReset.setTag("true");
                    ivFuse.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_07_a_13")));
                    tvReset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 6F));

                    tvRemoveFuse.setTag("true");
                    tvRemoveFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));

                    // Only one fuse fits, so a second add leaves the count at 1.
                    if(noOfFuse != 0){
                        return;
                    }
                    // Fitting the fuse disables add-fuse and marks the fuse intact with tag
                    // "true", which lets the three-battery close take the fuse branch.
                    noOfFuse=1;
                    ivFuse.setVisibility(VISIBLE);
                    tvAddFuse.setTag("false");
                    ivFuse.setTag("true");
                    tvAddFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));



                }
                break;
            case R.id.tv_remove_fuse:
                // Needs the circuit open and remove-fuse enabled; add-fuse is re-enabled before
                // the count is checked.
                if(circuitOff && v.getTag().equals("true")){

                    tvAddFuse.setTag("true");
                    tvAddFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 4F));

                    // With no fuse fitted there is nothing to remove, so the method returns after
                    // only re-enabling add-fuse.
                    if(noOfFuse != 1){
                        return;
                    }
                    noOfFuse=0;
                    // Removing resets the fuse tag to "true", so a blown fuse is replaced as
                    // intact the next time a fuse is added.
                    ivFuse.setTag("true");
                    ivFuse.setVisibility(INVISIBLE);
                    tvRemoveFuse.setTag("false");
                    tvRemoveFuse.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 4F));

                    // Reset is disabled again only when no batteries remain either, since nothing
                    // else is left to reset.
                    if(noOfBattery==0){
                        tvReset.setTag("false");
                        tvReset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#455a64","#455a64", 6F));
                    }

                }
                break;


        }
    }
}
