/*
 * Builds a drag-and-drop matching screen in which five labelled options are dragged onto five drop
 * slots, and the filled slots are then graded against a fixed answer list. The constructor
 * inflates the layout, looks up all views through declareParams, attaches the listeners, and keeps
 * the options disabled until the narration audio finishes. A touch on an option records its index
 * and text in shared fields, and the slot's drag listener reads them when the option is dropped.
 * The result panels then take turns: Submit grades the slots, Show Answer writes in the expected
 * text, and My Answer restores what the learner dropped.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l09.t01.sc09;

import app.helpers.DrawHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

/**
 * The inflated layout is added as a child of this view, and every findViewById lookup in
 * declareParams searches beneath it.
 */
public class CustomView extends MSView {

    private RelativeLayout rootContainer;
    public View[] custom_Views;
    public ViewFactory canvasObj;
    public TextView[] dragtextviewIdsArr, droptextviewIdsArr;
    public WidgetHelper mathUtilObj;

    public Context ctx = null;
    public RelativeLayout touchTintLayout;
    public int btnTouchColor;
    /**
     * Index from 0 to 4 of the option last pressed. The switch in OptionSelectFromRHSClass uses
     * the same order as dragtextviewIds, so dragtextviewIdsArr[touchViewvalue] is always that
     * pressed option.
     */
    public int touchViewvalue;
    public RelativeLayout mainScreen, showAnsLayout, myanslayout, submitLayout, submit_btn, showans_btn, myans_btn;
    /**
     * Used both as the arc radius and as both centre coordinates {RADIUS, RADIUS}, so each button
     * circle fits a square 2*RADIUS wide.
     */
    public final int RADIUS = MkWidgetUtil.getDpAsPerResolutionX(40);
    public final int STROKEWIDTH = MkWidgetUtil.getDpAsPerResolutionX(2);
    /**
     * Entry i is the expected text for drop slot i (droptv1 is index 0), so the order here must
     * follow droptextviewIds.
     */
    public String[] correctAns;
    /**
     * Set on touch-down, before the drag starts, so the drop handler can copy the text into
     * whichever slot receives the drop.
     */
    public String storeTextOnTouchEvent;
    /**
     * One flag per slot, sized to match the five drop views; submitYourAns needs all five set
     * before it shows Submit.
     */
    public boolean[] isdrop = {false, false, false, false, false};
    /**
     * Keeps the learner's dropped text, because Show Answer overwrites the slot text and My Answer
     * must put it back.
     */
    public String[] storeDropItem = new String[5];
    /**
     * Filled during grading in Submit and read back by My Answer to restore the right or wrong
     * backgrounds.
     */
    public Drawable[] storeBgImage = new Drawable[5];

    public CustomView(Context context) {
        super(context);
        ctx = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l09_t01_sc3b, null);
        addView(rootContainer);

        // Must run before the loops below, because both view arrays stay null until declareParams
        // fills them.
        declareParams();

        for (int k = 0; k < dragtextviewIdsArr.length; k++) {
            dragtextviewIdsArr[k].setOnTouchListener(new OptionSelectFromRHSClass());
            // The options stay untouchable until the narration's completion callback enables them.
            dragtextviewIdsArr[k].setEnabled(false);
        }

        for (int i = 0; i < droptextviewIdsArr.length; i++) {
            droptextviewIdsArr[i].setOnDragListener(new DropOptionOnLHSClass());
        }

        drawSubmitBtn();
        submit_btn.setOnTouchListener(new SubmitYoutAnswerClass());

        drawShowAnsBtn();
        showans_btn.setOnTouchListener(new ShowAnswerClass());

        drawMyAnsBtn();
        myans_btn.setOnTouchListener(new MyAnswerClass());

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        // When the narration completes, the touch-blocking tint overlay is hidden and every option
        // is enabled.
        MediaHelper.playMusic("cbse_g07_s02_l09_t1_3b", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                touchTintLayout.setVisibility(GONE);
                for (int k = 0; k < dragtextviewIdsArr.length; k++) {
                    dragtextviewIdsArr[k].setEnabled(true);
                }
            }
        });
        MediaHelper.triggerRedraw();
    }

    @SuppressWarnings("deprecation")
    private void dragItemShadow (View v) {
        // The dragged view itself is passed as local state, and DropOptionOnLHSClass reads it back
        // with getLocalState to remove it from the layout.
        DrawHelper.startDragAndHide(v, ClipData.newPlainText("", ""), v, 0, 0);
    }

    private void drawMyAnsBtn() {
        // Each draw method paints a white circle on its button container and tags the returned
        // view with a fixed id; the touch handlers redraw the circle with the same id in
        // btnTouchColor or white.
        View x = canvasObj.addArcView(ctx, myans_btn, Color.WHITE, new int[]{RADIUS, RADIUS}, RADIUS, STROKEWIDTH, true);
        x.setId(R.id.myansbtn_id);
    }


    private void drawShowAnsBtn() {
        View x = canvasObj.addArcView(ctx, showans_btn, Color.WHITE, new int[]{RADIUS, RADIUS}, RADIUS, STROKEWIDTH, true);
        x.setId(R.id.showansbtn_id);
    }


    private void drawSubmitBtn() {
        View x = canvasObj.addArcView(ctx, submit_btn, Color.WHITE, new int[]{RADIUS, RADIUS}, RADIUS, STROKEWIDTH, true);
        x.setId(R.id.submitbtn_id);
    }


    public void declareParams() {
        canvasObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();
        btnTouchColor = Color.parseColor("#3bb9ff");

        correctAns = new String[]{"Humus","Topsoil","Subsoil","Parent Material","Bedrock"};

        touchTintLayout = (RelativeLayout) findViewById(R.id.tintBgScrollDownLayout);
        mainScreen = (RelativeLayout) findViewById(R.id.mainScreen);

        submitLayout = (RelativeLayout) findViewById(R.id.submitlayout);
        // All three result panels start hidden; Submit appears only once submitYourAns finds every
        // slot filled.
        submitLayout.setVisibility(GONE);
        submit_btn = (RelativeLayout) findViewById(R.id.submit);

        showAnsLayout = (RelativeLayout) findViewById(R.id.showAnslayout);
        showAnsLayout.setVisibility(GONE);
        showans_btn = (RelativeLayout) findViewById(R.id.showans);

        myanslayout = (RelativeLayout) findViewById(R.id.myanslayout);
        myanslayout.setVisibility(GONE);
        myans_btn = (RelativeLayout) findViewById(R.id.myans);

        int[] dragtextviewIds = {
                R.id.bedrocktouch_tv,
                R.id.topsoiltouch_tv,
                R.id.humustouch_tv,
                R.id.subsoiltouch_tv,
                R.id.parentmaterialtouch_tv
        };
        dragtextviewIdsArr = new TextView[dragtextviewIds.length];

        for (int j = 0; j < dragtextviewIdsArr.length; j++) {
            dragtextviewIdsArr[j] = (TextView) findViewById(dragtextviewIds[j]);
        }

        int[] droptextviewIds = {
                R.id.droptv1_tv,
                R.id.droptv2_tv,
                R.id.droptv3_tv,
                R.id.droptv4_tv,
                R.id.droptv5_tv
        };
        droptextviewIdsArr = new TextView[droptextviewIds.length];

        for (int j = 0; j < droptextviewIdsArr.length; j++) {
            droptextviewIdsArr[j] = (TextView) findViewById(droptextviewIds[j]);
        }

    }

    /**
     * Touch listener on each option; it records which option was pressed and starts the drag on
     * ACTION_DOWN.
     */
    public class OptionSelectFromRHSClass implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (v.getId()) {
                    case R.id.bedrocktouch_tv:
                        touchViewvalue = 0;
                        break;
                    case R.id.topsoiltouch_tv:
                        touchViewvalue = 1;
                        break;
                    case R.id.humustouch_tv:
                        touchViewvalue = 2;
                        break;
                    case R.id.subsoiltouch_tv:
                        touchViewvalue = 3;
                        break;
                    case R.id.parentmaterialtouch_tv:
                        touchViewvalue = 4;
                        break;

                    default:
                        break;
                }

                storeTextOnTouchEvent = ((TextView) v).getText().toString();
                v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3b_f")));
                dragItemShadow(v);
            }
            // Returning false leaves the touch unconsumed; the drag has already been started
            // above.
            return false;
        }
    }

    /**
     * OnDragListener for the left hand side's drop option
     */
    public class DropOptionOnLHSClass implements OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Every slot returns true for all events, so each slot receives the later drag events,
            // including ACTION_DRAG_ENDED.
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    // This is the option view that dragItemShadow passed as local state.
                    View view = (View) event.getLocalState();
                    ViewGroup parent = (ViewGroup) view.getParent();

                    // The slot's id picks its index, for example droptv3_tv gives index 2, and the
                    // stored option text is written into that slot and its flag. The default
                    // branch moves the option to the top of its parent and makes it visible again.
                    switch (v.getId()) {
                        case R.id.droptv1_tv:
                            droptextviewIdsArr[0].setText(storeTextOnTouchEvent);
                            storeDropItem[0] = storeTextOnTouchEvent;
                            isdrop[0] = true;
                            break;
                        case R.id.droptv2_tv:
                            droptextviewIdsArr[1].setText(storeTextOnTouchEvent);
                            storeDropItem[1] = storeTextOnTouchEvent;
                            isdrop[1] = true;
                            break;
                        case R.id.droptv3_tv:
                            droptextviewIdsArr[2].setText(storeTextOnTouchEvent);
                            storeDropItem[2] = storeTextOnTouchEvent;
                            isdrop[2] = true;
                            break;
                        case R.id.droptv4_tv:
                            droptextviewIdsArr[3].setText(storeTextOnTouchEvent);
                            storeDropItem[3] = storeTextOnTouchEvent;
                            isdrop[3] = true;
                            break;
                        case R.id.droptv5_tv:
                            droptextviewIdsArr[4].setText(storeTextOnTouchEvent);
                            storeDropItem[4] = storeTextOnTouchEvent;
                            isdrop[4] = true;
                            break;

                        default:
                            viewVisibleOutsideView(view);
                            v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3b_b")));
                            break;
                    }

                    // The dropped option is taken out of its parent, so it cannot be dragged a
                    // second time.
                    parent.removeView(view);
                    view.setVisibility(View.INVISIBLE);

					/*  To check that all options are dropped or not.
					 *  if any option is still not dropped then the submit button stays hidden
					 */
                    submitYourAns();

                    // The filled slot is disabled and given its normal background, replacing the
                    // drag highlight.
                    v.setEnabled(false);
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3b_b")));
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // The slot shows one image while a drag hovers over it and another once the
                    // drag leaves.
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3b_g")));
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3b_c")));
                    break;

                // This event reaches every slot, so the reset below runs once per slot, each time
                // on the option chosen at the last touch-down.
                case DragEvent.ACTION_DRAG_ENDED:
                    // Reset the background of the dragged option
                    dragtextviewIdsArr[touchViewvalue].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3b_b")));
                    break;
            }

            return true;
        }
    }

    //To bring view outside view
    public void viewVisibleOutsideView(View view) {
        // Removing the view and adding it back makes it the parent's last child, so it is drawn
        // above its siblings.
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        parent.addView(view);
        view.setVisibility(View.VISIBLE);
    }

    public class SubmitYoutAnswerClass implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Pressing redraws the button circle in the touch colour; on release the
                    // grading below runs.
                    canvasObj.addArcView(ctx, submit_btn, btnTouchColor, new int[]{RADIUS, RADIUS}, RADIUS, STROKEWIDTH, true).setId(R.id.submitbtn_id);
                    break;

                case MotionEvent.ACTION_UP:
                    submitLayout.setVisibility(GONE);
                    showAnsLayout.setVisibility(View.VISIBLE);
                    // Slot i is compared with correctAns[i]; for example, "Humus" in slot 0
                    // matches and loads image t1_3b_e, while any other text loads t1_3b_d.
                    for (int i = 0; i < droptextviewIdsArr.length; i++) {
                        if ((droptextviewIdsArr[i].getText()).equals(correctAns[i])) {
                            droptextviewIdsArr[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3b_e")));
                        } else {
                            droptextviewIdsArr[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3b_d")));
                        }
                        /*To save its bg image*/
                        storeBgImage[i] = droptextviewIdsArr[i].getBackground();
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Submit appears only when all five flags are true; after four drops isdrop[4] is still false,
     * so the panel stays hidden.
     */
    private void submitYourAns() {
        if (isdrop[0] &&
                isdrop[1] &&
                isdrop[2] &&
                isdrop[3] &&
                isdrop[4]
                ) {
            submitLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show Answer replaces only the mismatched slots with the expected text and background,
     * leaving correct slots as they were graded.
     */
    public class ShowAnswerClass implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    canvasObj.addArcView(ctx, showans_btn, btnTouchColor, new int[]{RADIUS, RADIUS}, RADIUS, STROKEWIDTH, true).setId(R.id.showansbtn_id);
                    break;

                case MotionEvent.ACTION_UP:
                    showAnsLayout.setVisibility(GONE);
                    myanslayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < droptextviewIdsArr.length; i++) {
                        if (!(droptextviewIdsArr[i].getText()).equals(correctAns[i])) {
                            droptextviewIdsArr[i].setText(correctAns[i]);
                            droptextviewIdsArr[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3b_e")));
                        }
                    }

                    break;
            }
            return true;
        }
    }

    /**
     * My Answer restores each slot's dropped text and graded background, then shows the Show
     * Answer panel again, so the two panels switch back and forth.
     */
    public class MyAnswerClass implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    canvasObj.addArcView(ctx, showans_btn, btnTouchColor, new int[]{RADIUS, RADIUS}, RADIUS, STROKEWIDTH, true).setId(R.id.myansbtn_id);
                    break;

                case MotionEvent.ACTION_UP:
                    canvasObj.addArcView(ctx, showans_btn, Color.WHITE, new int[]{RADIUS, RADIUS}, RADIUS, STROKEWIDTH, true).setId(R.id.myansbtn_id);
                    myanslayout.setVisibility(GONE);
                    showAnsLayout.setVisibility(View.VISIBLE);
                    // storeBgImage is filled by Submit, and this panel becomes visible only after
                    // Submit and then Show Answer have run.
                    for (int i = 0; i < storeDropItem.length; i++) {
                        droptextviewIdsArr[i].setText(storeDropItem[i]);
                        droptextviewIdsArr[i].setBackground(storeBgImage[i]);
                    }

                    break;
            }
            return true;
        }
    }

}
