/*
 * Runs a sorting exercise in which shuffled appliance tiles are dealt one at a time into a source
 * row and dragged onto one of two drop zones. One zone is graded against the main-supply list and
 * the other against the battery list. The constructor inflates the layout, fills and shuffles the
 * label stack, deals the first tile, then starts the intro narration. Drag, touch and click
 * listeners are attached only when that narration completes. Each drop moves the tile into a row
 * of its zone and flashes a right or wrong message; timed callbacks then keep the tile or return
 * its label to the stack, and deal the next tile or show the well-done message.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc02;

import app.helpers.SpriteHelper;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

import app.util2.MediaHelper;

/**
 * Acts as the drag listener for both drop zones, the touch listener for every tile and the click
 * listener for both radio buttons, so all callbacks share the fields below.
 */
public class CustomView extends MSView implements View.OnDragListener, View.OnTouchListener, View.OnClickListener {

    /**
     * Kept for building tiles after construction and for the well-done call.
     */
    public Context context;
    /**
     * Root of the inflated layout; initView's findViewById lookups find its children only after it
     * is added in the constructor.
     */
    public RelativeLayout rootContainer;
    /**
     * Drop zone whose drops are graded against mainSupplyArrayList and placed into llMainSupply1
     * or llMainSupply2.
     */
    public LinearLayout llPrimaryDropLayout;
    /**
     * Drop zone whose drops are graded against batteryArrayList and placed into llBattery1 or
     * llBattery2.
     */
    public LinearLayout llSecondaryDropLayout;
    /**
     * Source row where the next tile waiting to be dragged is dealt.
     */
    public LinearLayout llDragParentLayout;
    /**
     * First row of the main-supply zone, filled up to three tiles before drops overflow into
     * llMainSupply2.
     */
    public LinearLayout llMainSupply1;
    /**
     * First row of the battery zone, filled up to three tiles before drops overflow into
     * llBattery2.
     */
    public LinearLayout llBattery1;
    public LinearLayout llBattery2;
    public LinearLayout llMainSupply2;

    /**
     * Answer key for the primary zone; a drop there is right only if the tile's label is in this
     * list.
     */
    public ArrayList<String> mainSupplyArrayList = new ArrayList<>();
    public ArrayList<String> batteryArrayList = new ArrayList<>();
    /**
     * Deck of labels still to deal; pop takes the top, and a wrongly placed label is reinserted at
     * index 0, the bottom.
     */
    public Stack<String> mainSupplyBatteryStack = new Stack<String>();
    /**
     * Every tile ever dealt, so tiles created before the narration ends can get their touch
     * listener when it does.
     */
    public ArrayList<LinearLayout> dragLinearLayouts = new ArrayList<>();
    public TextView tvRightWrong;
    /**
     * Which row of the zone the latest drop went into, read 1000 ms later to remove a wrong tile
     * from the same row.
     */
    public boolean isAddedToFirst=false;

    public RadioButton radioButton1, radioButton2;

    /**
     * Order matters: the layout must be attached before loadContainer looks up its views and deals
     * the first tile.
     */
    public CustomView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) li.inflate(R.layout.cbse_g07_s02_l12_t1_01_sc01, null);
        addView(rootContainer);
        loadContainer();
        MediaHelper.triggerRedraw();
    }

    private void addPrimarySecondaryCellData() {
        mainSupplyArrayList.add("Refrigerator");
        mainSupplyArrayList.add("Mixer-grinder");
        mainSupplyArrayList.add("TV");
        mainSupplyArrayList.add("Desktop computer");
        mainSupplyArrayList.add("Washing machine");
        mainSupplyArrayList.add("Ceiling fan");

        batteryArrayList.add("Torch");
        batteryArrayList.add("Alarm clock");
        batteryArrayList.add("Toy car");
        batteryArrayList.add("Remote control");
        batteryArrayList.add("Mobile phone");

        // The combined list starts from whatever SpriteHelper.addStringToList returns for the
        // battery list and the extra label; both answer lists are then appended to it.
        ArrayList<String> allItemsList = SpriteHelper.addStringToList(batteryArrayList, "Video game");

        allItemsList.addAll(mainSupplyArrayList);
        allItemsList.addAll(batteryArrayList);

        // Push all items onto the stack in random order
        while (allItemsList.size() > 0) {
            int index = new Random().nextInt(allItemsList.size());
            String obj = allItemsList.get(index);
            mainSupplyBatteryStack.push(obj);
            allItemsList.remove(index);
        }
    }

    /**
     * Deals one tile from the top of the stack into the given layout and does nothing when the
     * stack is empty. Tiles dealt during setup get their touch listener later, when the narration
     * completes; later tiles get it at once.
     */
    private void createAndAddTextViewAndImageView(LinearLayout linearLayout, boolean isFirstTimeCall) {
        if (mainSupplyBatteryStack.size() > 0) {
            LinearLayout frameLayout = new LinearLayout(context);

            // Tile size; onDrag applies the same 156 by 130 size when it moves the tile into a
            // zone row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(156), MkWidgetUtil.getDpAsPerResolutionX(130));
            frameLayout.setLayoutParams(layoutParams);
            frameLayout.setOrientation(LinearLayout.VERTICAL);
            frameLayout.setGravity(Gravity.CENTER);
            frameLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#bdbdbd","#bdbdbd",10.0f));

            String stackPopString = mainSupplyBatteryStack.pop();

            // Each known label picks its image and image size; a label with no case leaves the
            // drawable null and the image reusing the tile's own params.
            BitmapDrawable bitmapDrawable = null;
            switch (stackPopString) {
                case "Refrigerator":
                    Bitmap bitmap = MediaHelper.loadImage("t1_1_11");
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(36),MkWidgetUtil.getDpAsPerResolutionX(67));
                    break;
                case "Mixer-grinder":
                    bitmap = MediaHelper.loadImage("t1_1_12");
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(68),MkWidgetUtil.getDpAsPerResolutionX(65));
                    break;
                case "TV":
                    bitmap = MediaHelper.loadImage("t1_1_10");
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(60),MkWidgetUtil.getDpAsPerResolutionX(65));
                    break;
                case "Desktop computer":
                    bitmap = MediaHelper.loadImage("t1_1_09");
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(65),MkWidgetUtil.getDpAsPerResolutionX(65));
                    break;
                case "Washing machine":
                    bitmap = MediaHelper.loadImage("t1_1_08");
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(49),MkWidgetUtil.getDpAsPerResolutionX(65));
                    break;
                case "Ceiling fan":
                    bitmap = MediaHelper.loadImage("t1_1_07");
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(65),MkWidgetUtil.getDpAsPerResolutionX(65));
                    break;
                case "Torch":
                    bitmap = MediaHelper.loadImage("t1_1_06");
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(59),MkWidgetUtil.getDpAsPerResolutionX(65));
                    break;
                case "Alarm clock":
                    bitmap = MediaHelper.loadImage("t1_1_05");
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(62),MkWidgetUtil.getDpAsPerResolutionX(65));
                    break;
                case "Toy car":
                    bitmap = MediaHelper.loadImage("t1_1_04");
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(68),MkWidgetUtil.getDpAsPerResolutionX(65));
                    break;
                case "Remote control":
                    bitmap = MediaHelper.loadImage("t1_1_03");
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(62),MkWidgetUtil.getDpAsPerResolutionX(65));
                    break;
                case "Mobile phone":
                    bitmap = MediaHelper.loadImage("t1_1_02");
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(30),MkWidgetUtil.getDpAsPerResolutionX(65));
                    break;
                case "Video game":
                    bitmap = MediaHelper.loadImage("t1_1_01");
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(62),MkWidgetUtil.getDpAsPerResolutionX(65));
                    break;
            }


            // The image is added as the tile's first child and the label as its second; onDrag
            // reads child 1 as the label, so this order must hold.
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageDrawable(bitmapDrawable);

            TextView textView = new TextView(context);
            textView.setWidth(MkWidgetUtil.getDpAsPerResolutionX(156));
            textView.setHeight(MkWidgetUtil.getDpAsPerResolutionX(30));
            Typeface tfNexa = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            textView.setTypeface(tfNexa);

            textView.setTextColor(Color.parseColor("#263238"));
            textView.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16));
            textView.setGravity(Gravity.CENTER);

            textView.setText(stackPopString);

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    MkWidgetUtil.getDpAsPerResolutionX(156), MkWidgetUtil.getDpAsPerResolutionX(30));
            // Small top margin separates the label from the image.
            linearLayoutParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(3), 0, 0);
            textView.setLayoutParams(linearLayoutParams);

            frameLayout.addView(imageView);
            frameLayout.addView(textView);

            linearLayout.addView(frameLayout);
            dragLinearLayouts.add(frameLayout);
            // On the first deal the listener is left off so the tile cannot be dragged during the
            // narration.
            if (!isFirstTimeCall) {
                frameLayout.setOnTouchListener(this);
            }
        }
    }

    /**
     * Looks up the screen's views, styles them and deals the first tile, so the stack must already
     * be filled.
     */
    private void initView() {

        ImageView imgShadowLine = (ImageView) findViewById(R.id.img_shadow_line);
        tvRightWrong = (TextView) findViewById(R.id.tv_right_wrong);
        // Fades the shadow line from dark grey down to a translucent black.
        gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", imgShadowLine, GradientDrawable.Orientation.TOP_BOTTOM);

        // Resource ids are used as they stand; the primary zone is the main-supply drop target.
        llPrimaryDropLayout = (LinearLayout) findViewById(R.id.ll_asexual_drop_layout);
        llSecondaryDropLayout = (LinearLayout) findViewById(R.id.ll_sexual_drop_layout);
        tvMains = (TextView) findViewById(R.id.tv_mains);
        tvBattery = (TextView) findViewById(R.id.tv_battery);

        tvMains.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",6.0f));
        tvBattery.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",6.0f));

        radioButton1 = (RadioButton) findViewById(R.id.radio_button1);
        radioButton2 = (RadioButton) findViewById(R.id.radio_button2);
        // Both radio buttons share the same three images for their checked, pressed and default
        // states.
        viewSelectorWithBgImage(radioButton1, "t1_1_15c", "t1_1_15b", "t1_1_15a");
        viewSelectorWithBgImage(radioButton2, "t1_1_15c", "t1_1_15b", "t1_1_15a");

        llBattery1 = (LinearLayout) findViewById(R.id.ll_battery_1);
        llBattery2 = (LinearLayout) findViewById(R.id.ll_battery_2);

        llMainSupply1 = (LinearLayout) findViewById(R.id.ll_main_supply_1);
        llMainSupply2 = (LinearLayout) findViewById(R.id.ll_main_supply_2);


        llDragParentLayout = (LinearLayout) findViewById(R.id.ll_drag_parent_layout);
        // First deal, with no touch listener until the narration completes.
        createAndAddTextViewAndImageView(llDragParentLayout, true);
    }

    /**
     * Hint labels shown or hidden by the radio buttons and hidden on every drop.
     */
    private TextView tvMains,tvBattery;

    /**
     * Fills the deck before initView because initView deals the first tile from it.
     */
    private void loadContainer() {
        addPrimarySecondaryCellData();
        initView();
        // Radio buttons stay disabled while the intro narration plays.
        radioButton1.setEnabled(false);
        radioButton2.setEnabled(false);
        // The completion callback unlocks the exercise: it enables the radio buttons and registers
        // drop, touch and click listeners, so nothing responds before the audio ends.
        MediaHelper.playMusic("cbse_g07_s02_l14_t1_01", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                radioButton1.setEnabled(true);
                radioButton2.setEnabled(true);
                llSecondaryDropLayout.setOnDragListener(CustomView.this);
                llPrimaryDropLayout.setOnDragListener(CustomView.this);
                // Gives the tile dealt during setup, and any other recorded tile, its touch
                // listener.
                for (LinearLayout frameLayout : dragLinearLayouts) {
                    frameLayout.setOnTouchListener(CustomView.this);
                }
                radioButton1.setOnClickListener(CustomView.this);
                radioButton2.setOnClickListener(CustomView.this);
            }
        });
        // On screen teardown, disposes this view's resources and releases the main media player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Plays the well-done clip through MediaHelper.
     */
    public static void playWellDoneSound(Context context) {
        MediaHelper.playAudio("cbse_g07_s02_l14_welldone");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void gradientStartToEndColorForShadow(String startColor, String endColor, View viewId, GradientDrawable.Orientation orientation) {
        // Two-colour gradient running from startColor to endColor in the given orientation, set as
        // the view's background.
        int[] colors1 = {Color.parseColor(startColor), Color.parseColor(endColor)};
        GradientDrawable gradient1 = new GradientDrawable(orientation, colors1);

        viewId.setBackground(gradient1);
    }

    /**
     * Each radio button toggles its own hint and clears the other: tapping radioButton1 while
     * tvMains is hidden shows tvMains, checks radioButton1 and hides tvBattery; tapping it again
     * hides tvMains and unchecks it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio_button1:
                if (tvMains.getVisibility() == View.VISIBLE) {
                    radioButton1.setChecked(false);
                    tvMains.setVisibility(View.GONE);
                } else {
                    tvMains.setVisibility(View.VISIBLE);
                    radioButton1.setChecked(true);
                    radioButton2.setChecked(false);
                    tvBattery.setVisibility(View.GONE);
                }
                break;
            case R.id.radio_button2:
                if (tvBattery.getVisibility() == View.VISIBLE) {
                    radioButton2.setChecked(false);
                    tvBattery.setVisibility(View.GONE);
                } else {
                    tvBattery.setVisibility(View.VISIBLE);
                    radioButton2.setChecked(true);
                    radioButton1.setChecked(false);
                    tvMains.setVisibility(View.GONE);
                }
                break;
        }
    }


    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        // The dragged tile, passed as local state when onTouch starts the drag.
        final View view = (View) event.getLocalState();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Only plain-text drags, the kind onTouch starts, are accepted; returning false
                // here means this zone receives no further events for that drag.
                if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
                    return true;
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                return true;
            case DragEvent.ACTION_DROP:
                // Any drop clears both hints and their radio buttons.
                if (radioButton1.isChecked()) {
                    radioButton1.setChecked(false);
                    tvMains.setVisibility(View.GONE);
                }
                if (radioButton2.isChecked()) {
                    radioButton2.setChecked(false);
                    tvBattery.setVisibility(View.GONE);
                }
                // The tile is detached from its current row first, because a view can have only
                // one parent.
                ViewGroup owner = (ViewGroup) view.getParent();
                owner.removeView(view);
                // A placed tile can no longer start a drag.
                view.setOnTouchListener(null);
                // Child 1 is the label TextView added after the image when the tile was built.
                TextView textDrag = (TextView) ((ViewGroup) view).getChildAt(1);
                final String strTextDrag = textDrag.getText().toString();
                // Replaces the source-row params with the same tile size plus a small left margin
                // for spacing in the zone row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(156), MkWidgetUtil.getDpAsPerResolutionX(130));
                layoutParams.leftMargin = MkWidgetUtil.getDpAsPerResolutionX(2);
                view.setLayoutParams(layoutParams);

                if (v.getId() == R.id.ll_asexual_drop_layout) {

                    // Rows fill in order: the first three drops go to row 1, the fourth and later
                    // drops to row 2.
                    if(llMainSupply1.getChildCount()<3) {
                        llMainSupply1.addView(view);
                        isAddedToFirst=true;
                    }
                    else {
                        llMainSupply2.addView(view);
                        isAddedToFirst=false;
                    }

                    // Right answer: the tile flashes green with the positive sound, then turns
                    // grey again after 1000 ms and stays placed.
                    if (mainSupplyArrayList.contains(strTextDrag)) {
                        view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32","#2f7d32",10.0f));
                        tvRightWrong.setVisibility(View.VISIBLE);
                        tvRightWrong.setText("That's Right");
                        MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvRightWrong.setVisibility(View.GONE);
                                view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#bdbdbd","#bdbdbd",10.0f));
                            }
                        }, 1000);
                    } else {
                        // Wrong answer: the tile flashes red with the negative sound and, after
                        // 1000 ms, is removed from its row and its label goes back into the deck.
                        tvRightWrong.setVisibility(View.VISIBLE);
                        tvRightWrong.setText("That's Wrong");
                        view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff1844","#ff1844",10.0f));

                        MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvRightWrong.setVisibility(View.GONE);
                                (isAddedToFirst ? llMainSupply1 : llMainSupply2).removeView(view);
                                // Index 0 is the bottom of the stack, so this label is dealt again
                                // only after every label still waiting.
                                mainSupplyBatteryStack.add(0, strTextDrag);
                            }
                        }, 1000);
                    }
                    // Runs at 1400 ms, after the 1000 ms callbacks, so a wrong label has already
                    // been re-stacked; if the last label was wrong, the stack holds 1 here and it
                    // is dealt again. Well done shows only when the stack is empty and the source
                    // row is empty.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mainSupplyBatteryStack.size() > 0) {
                                createAndAddTextViewAndImageView(llDragParentLayout, false);
                            }else if(llDragParentLayout.getChildCount()==0){
                                tvRightWrong.setVisibility(View.VISIBLE);
                                tvRightWrong.setText("Well Done !");
                                playWellDoneSound(context);
                            }
                        }
                    }, 1400);
                } else if (v.getId() == R.id.ll_sexual_drop_layout) {
                    if (llBattery1.getChildCount() < 3) {
                        llBattery1.addView(view);
                        isAddedToFirst=true;
                    } else {
                        llBattery2.addView(view);
                        isAddedToFirst=false;
                    }
                    // Same grading as the primary zone, against batteryArrayList.
                    if (batteryArrayList.contains(strTextDrag)) {
                        tvRightWrong.setVisibility(View.VISIBLE);
                        tvRightWrong.setText("That's Right");
                        view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32","#2f7d32",10.0f));
                        MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvRightWrong.setVisibility(View.GONE);
                                view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#bdbdbd","#bdbdbd",10.0f));
                            }
                        }, 1000);
                    } else {
                        tvRightWrong.setVisibility(View.VISIBLE);
                        tvRightWrong.setText("That's Wrong");
                        view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff1844","#ff1844",10.0f));


                        MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvRightWrong.setVisibility(View.GONE);
                                (isAddedToFirst ? llBattery1 : llBattery2).removeView(view);
                                mainSupplyBatteryStack.add(0, strTextDrag);
                            }
                        }, 1000);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The dealing method does nothing on an empty stack, so the source row
                            // is empty here only when no labels remain.
                            createAndAddTextViewAndImageView(llDragParentLayout, false);
                            if(llDragParentLayout.getChildCount()==0){
                                tvRightWrong.setVisibility(View.VISIBLE);
                                tvRightWrong.setText("Well Done !");
                                playWellDoneSound(context);
                            }
                        }
                    }, 1400);

                }

                // Returning true reports the drop as handled.
                return true;
            // Nothing needs undoing when a drag ends; placement and grading happen on drop.
            case DragEvent.ACTION_DRAG_ENDED:
                event.getResult();
                return true;
        }
        // Any other action, or a non-plain-text drag start, returns false.
        return false;
    }

    /**
     * A press on a tile starts its drag at once; other touch actions are not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The tile itself is passed as local state, which onDrag reads back with
            // getLocalState.
            ViewHelper.startDragWithShadow(v, ClipData.newPlainText("", ""), v, 0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a state-based background from three loaded images: pressed uses viewNamePressed,
     * checked uses viewNameNormal, and any other state uses viewNameFocussed.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void viewSelectorWithBgImage(View view, String viewNameNormal, String viewNamePressed,
                                        String viewNameFocussed) {

        StateListDrawable shape = new StateListDrawable();
        BitmapDrawable drawable1 = new BitmapDrawable(getResources(),
                MediaHelper.loadImage(viewNameNormal));

        BitmapDrawable drawable2 = new BitmapDrawable(getResources(),
                MediaHelper.loadImage(viewNamePressed));

        BitmapDrawable drawable3 = new BitmapDrawable(getResources(),
                MediaHelper.loadImage(viewNameFocussed));

        // State lists match the first entry that fits, so pressed wins over checked, and the empty
        // state set must come last as the catch-all.
        shape.addState(new int[]{android.R.attr.state_pressed}, drawable2);
        shape.addState(new int[]{android.R.attr.state_checked}, drawable1);
        shape.addState(new int[]{}, drawable3);
        view.setBackground(shape);
    }
}
