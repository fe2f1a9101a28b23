/*
 * Runs a sorting activity in which statements about primary and secondary cells are dragged into
 * two columns. Construction builds a shuffled stack of statement pairs and shows the top two as
 * cells. It then starts a narration, and only when that ends are touch and drop handling turned
 * on. Each drop places the dragged cell in the receiving column and its partner in the other
 * column, then checks the dragged text against the matching list. A right pair stays; a wrong pair
 * is removed and its texts return to the bottom of the stack. The next pair is then drawn, and an
 * empty drag area ends the activity with a well-done message.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc09;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Acts as the touch listener for every draggable cell and as the drag listener for both columns,
 * so all state is shared through the fields below.
 */
public class CustomView extends MSView implements View.OnDragListener, View.OnTouchListener {

    /**
     * Drag area holding the current pair; the drop handler takes its first remaining child as the
     * partner of the dragged cell.
     */
    public LinearLayout llDragParentLayout;
    /**
     * Answer key for the primary column: a drop there is right only if the dragged text is in this
     * list. Index i here pairs with index i of secondaryCellArrayList.
     */
    public ArrayList<String> primaryCellArrayList = new ArrayList<>();
    public ArrayList<String> secondaryCellArrayList = new ArrayList<>();

    /**
     * Pending cell texts, with each pair stored next to each other so two pops yield matching
     * statements. Wrong pairs are inserted at index 0, the bottom, so they come back only after
     * every other pair.
     */
    public Stack<String> primarySecondaryStack = new Stack<>();
    public LinearLayout llPrimaryDropLayout, llSecondaryDropLayout;
    public TextView tvRightWrong;
    public Context context;

    /**
     * Every cell created; the narration callback walks it to attach touch listeners to the cells
     * made before dragging was enabled.
     */
    public ArrayList<TextView> priSecCellTextViewList = new ArrayList<>();

    public RelativeLayout rootContainer;

    /**
     * Cells exist before the narration starts, but no touch or drop listener is set until it
     * completes, so nothing can be dragged while it plays.
     */
    public CustomView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l12_t1_05_sc01, null);
        addView(rootContainer);
        loadContainer();

        MediaHelper.playMusic("cbse_g07_s02_l14_t1_05", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // At this point the list holds only the two cells from initView; cells made later
                // get their listener when they are created.
                for(TextView textView : priSecCellTextViewList){
                    textView.setOnTouchListener(CustomView.this);
                }
                llPrimaryDropLayout.setOnDragListener(CustomView.this);
                llSecondaryDropLayout.setOnDragListener(CustomView.this);
            }
        });

        //ScreenDestroyListener which is triggered when a screen is destroyed
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                //Dispose all the views and their references explicitly
                disposeAll();
                //Release the main media player
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    /**
     * Shuffles the six pairs by picking a random remaining index, pushing both statements of that
     * index together and removing that index from both clones so the lists stay aligned.
     */
    private void addPrimarySecondaryCellData() {
        primaryCellArrayList.add("Can be used only once, as it cannot be recharged");
        primaryCellArrayList.add("Is light, inexpensive and suitable for light loads");
        primaryCellArrayList.add("Produces electricity through irreversible chemical reaction");
        primaryCellArrayList.add("Involves conversion of chemical energy into electrical energy when current is drawn from it");
        primaryCellArrayList.add("Useful when we need to store for a long time and emergencies as it has lower rate of self-discharge");
        primaryCellArrayList.add("Used in torch, smoke detectors, wall clocks etc.");

        secondaryCellArrayList.add("Can be used multiple times as it can be recharged when discharged");
        secondaryCellArrayList.add("Is heavy, expensive and suitable for heavy loads as well");
        secondaryCellArrayList.add("Produces electricity through reversible chemical reaction");
        secondaryCellArrayList.add("Involves conversion of chemical energy into electrical energy when current is drawn from it and electrical energy to chemical energy when being recharged");
        secondaryCellArrayList.add("More suitable for regular usage as it has a higher rate of self-discharge and hence gets discharged on its own");
        secondaryCellArrayList.add("Used in mobile phones, cars, trucks, invertors etc.");

        // The clones are consumed by the loop, leaving the original lists whole as answer keys for
        // onDrag.
        ArrayList<String> primCellArrayListClone = (ArrayList<String>) primaryCellArrayList.clone();
        ArrayList<String> secCellArrayListClone = (ArrayList<String>) secondaryCellArrayList.clone();

        int randomIndex;
        int evenOdd;

        // Runs once per pair, six times, leaving twelve texts on the stack.
        while (primCellArrayListClone.size() > 0){
            randomIndex = new Random().nextInt(primCellArrayListClone.size());
            // Integer division, so evenOdd is 0 only for indexes 0 and 1. For example, index 3
            // gives 1, the secondary text is pushed first, and the primary text is popped first
            // and shown on top.
            evenOdd = randomIndex/2;
            if(evenOdd == 0){
                primarySecondaryStack.push(primCellArrayListClone.get(randomIndex));
                primarySecondaryStack.push(secCellArrayListClone.get(randomIndex));
            } else {
                primarySecondaryStack.push(secCellArrayListClone.get(randomIndex));
                primarySecondaryStack.push(primCellArrayListClone.get(randomIndex));
            }
            primCellArrayListClone.remove(randomIndex);
            secCellArrayListClone.remove(randomIndex);
        }
    }

    /**
     * Finds the columns and drag area and draws the first pair; passing true leaves those two
     * cells without a touch listener until the narration ends.
     */
    private void initView(){
        ImageView ivShadow = (ImageView) findViewById(R.id.img_shadow_line);
        tvRightWrong = (TextView) findViewById(R.id.tv_right_wrong);
        gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", ivShadow, GradientDrawable.Orientation.TOP_BOTTOM);
        RelativeLayout rlAsexualParent = (RelativeLayout) findViewById(R.id.rl_asexual_parent);
        RelativeLayout rlSexualParent = (RelativeLayout) findViewById(R.id.rl_sexual_parent);

        rlAsexualParent.setBackground(MediaHelper.createColoredRoundButtonDrawable("#37474f", "#37474f", 14.0f));
        rlSexualParent.setBackground(MediaHelper.createColoredRoundButtonDrawable("#37474f", "#37474f", 14.0f));

        llPrimaryDropLayout = (LinearLayout) findViewById(R.id.ll_asexual_drop_layout);
        llSecondaryDropLayout = (LinearLayout) findViewById(R.id.ll_sexual_drop_layout);
        llDragParentLayout = (LinearLayout) findViewById(R.id.ll_drag_parent_layout);

        createAndAddTextView(llDragParentLayout, true);
        createAndAddTextView(llDragParentLayout, true);
    }

    /**
     * Pops one text into a new cell and appends it to parentLayout. With an empty stack it does
     * nothing, which is how the drag area ends up empty. A touch listener is attached only when
     * isOnTouchActive is false.
     */
    private void createAndAddTextView(LinearLayout parentLayout, boolean isOnTouchActive){
        if(primarySecondaryStack.size() > 0){
            final TextView textView = new TextView(context);
            final int cellHeight = 64;


            textView.setHeight(MkWidgetUtil.getDpAsPerResolutionX(cellHeight));
            textView.setWidth(MkWidgetUtil.getDpAsPerResolutionX(472));
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            textView.setLines(3);
            textView.setTextColor(Color.parseColor("#37474f"));
            textView.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16));
            textView.setGravity(Gravity.CENTER);

            // Each call takes the top text, so two calls in a row draw one matched pair.
            textView.setText(primarySecondaryStack.pop());
            textView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 10f));

            priSecCellTextViewList.add(textView);

            LinearLayout.LayoutParams tflp = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(472), MkWidgetUtil.getDpAsPerResolutionX(cellHeight));
            tflp.gravity = Gravity.CENTER;
            tflp.setMargins(MkWidgetUtil.getDpAsPerResolutionX(5), 0, 0, 0);

            textView.setLayoutParams(tflp);

            parentLayout.addView(textView);
            if(!isOnTouchActive)
            textView.setOnTouchListener(this);
            }
    }

    /**
     * Data must be built before initView, because initView pops the stack to create the first
     * cells.
     */
    private void loadContainer() {
        addPrimarySecondaryCellData();
        initView();
    }

    /**
     * Plays the closing clip once the last pair has been placed correctly.
     */
    public static void playWellDoneSound(Context context){
        MediaHelper.playAudio("cbse_g07_s02_l14_welldone");
    }

    /**
     * Paints the view with a two-colour linear gradient in the given orientation; the annotation
     * reflects that View.setBackground needs API level 16.
     */
    @TargetApi(16)
    public void gradientStartToEndColorForShadow(
            String startColorStr, String endColorStr, View view, GradientDrawable.Orientation orientation) {
        int[] colorArray = {Color.parseColor(startColorStr), Color.parseColor(endColorStr)};
        GradientDrawable rect = new GradientDrawable(orientation, colorArray);
        view.setBackground(rect);
    }

    @Override
    public boolean onDrag(View receivingLayout, DragEvent event) {
        final View draggedLayout = (View) event.getLocalState();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Accepting only plain-text drags matches the clip built in onTouch; returning
                // false means this column receives no further events for that drag.
                return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
            case DragEvent.ACTION_DRAG_ENTERED:
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                return true;
            case DragEvent.ACTION_DROP:
                // The dragged cell leaves the drag area first, so the child at index 0 is then the
                // other cell of the pair.
                final ViewGroup parentLayout = (ViewGroup) draggedLayout.getParent();
                parentLayout.removeView(draggedLayout);

                // The partner cell is the next one waiting in the drag area
                final View view2 = llDragParentLayout.getChildAt(0);
                // The partner comes out of the same parent, the drag area, so both cells leave it
                // together.
                parentLayout.removeView(view2);

                final LinearLayout bottomLinearLayout = (LinearLayout) receivingLayout;

                TextView tvDraggedLayout = (TextView) draggedLayout;
                // Both statements at index 3 of the lists contain this phrase, so a pair always
                // gets one height for both cells: 68 for that pair and 61 for the others.
                final int cellHeight = tvDraggedLayout.getText().toString().contains("Involves conversion")? 68 : 61;

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(472), MkWidgetUtil.getDpAsPerResolutionX(cellHeight));
                layoutParams.topMargin = MkWidgetUtil.getDpAsPerResolutionX(2);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                draggedLayout.setLayoutParams(layoutParams);
                // Clearing the listener stops a placed cell from being dragged again.
                draggedLayout.setOnTouchListener(null);

                bottomLinearLayout.addView(draggedLayout);

                LinearLayout.LayoutParams view2LayoutParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(472), MkWidgetUtil.getDpAsPerResolutionX(cellHeight));
                view2LayoutParams.topMargin = MkWidgetUtil.getDpAsPerResolutionX(2);
                view2LayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // The partner gets the same layout parameters as the dragged cell.
                view2.setLayoutParams(layoutParams);
                view2.setOnTouchListener(null);

                LinearLayout oppositeLinearLayout;

                // A drop into the primary column sends the partner to the secondary column and the
                // reverse, so one drop places the whole pair.
                oppositeLinearLayout = (receivingLayout.getId() == R.id.ll_asexual_drop_layout) ? llSecondaryDropLayout : llPrimaryDropLayout;

                oppositeLinearLayout.addView(view2);


                // Right or wrong is judged only by the dragged cell's text; the partner's colour
                // follows it.
                if(receivingLayout.getId() == R.id.ll_asexual_drop_layout){
                    if(primaryCellArrayList.contains(tvDraggedLayout.getText().toString())){
                        tvDraggedLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", 10f));
                        view2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", 10f));

                        MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");

                        // After one second of green, both cells take the placed style and stay in
                        // their columns.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvDraggedLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e9f5e9", "#e9f5e9", 10f));
                                view2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e9f5e9", "#e9f5e9", 10f));
                                ((TextView) draggedLayout).setTextColor(Color.parseColor("#3a4750"));
                                ((TextView) view2).setTextColor(Color.parseColor("#3a4750"));
                            }
                        }, 1000);
                    } else {
                        // Red marks a wrong drop and lasts half a second, until the rollback below
                        // removes the cells.
                        tvDraggedLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff1844", "#ff1844", 10f));
                        view2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff1844", "#ff1844", 10f));

                        MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");

                        // After 500 ms the wrong pair leaves both columns and its texts go to the
                        // bottom of the stack. The dragged text is inserted first, so it ends just
                        // above its partner and pops first when the pair returns.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bottomLinearLayout.removeView(draggedLayout);
                                LinearLayout oppColLayout = (receivingLayout.getId() == R.id.ll_asexual_drop_layout) ? llSecondaryDropLayout : llPrimaryDropLayout;
                                oppColLayout.removeView(view2);

                                primarySecondaryStack.add(0, ((TextView)draggedLayout).getText().toString());
                                primarySecondaryStack.add(0, ((TextView)view2).getText().toString());
                            }
                        }, 500);

                    }
                    // Runs after the 500 ms rollback, so a pair just returned can be drawn again;
                    // a last pair placed wrongly comes straight back. An empty drag area here
                    // means every pair was placed correctly.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Passing false attaches touch listeners at once, since the narration
                            // has already ended by the time any drop happens.
                            createAndAddTextView(llDragParentLayout, false);
                            createAndAddTextView(llDragParentLayout, false);

                            if(llDragParentLayout.getChildCount() == 0){
                                tvRightWrong.setVisibility(VISIBLE);
                                tvRightWrong.setText("Well Done !");
                                playWellDoneSound(context);
                            }
                        }
                    }, 1000);
                } else if(receivingLayout.getId() == R.id.ll_sexual_drop_layout){
                    // Same steps as the primary branch, checked against the secondary list.
                    if(secondaryCellArrayList.contains(tvDraggedLayout.getText().toString())){
                        tvDraggedLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", 10f));
                        view2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", 10f));

                        MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvDraggedLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e9f5e9", "#e9f5e9", 10f));
                                view2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e9f5e9", "#e9f5e9", 10f));
                                ((TextView) draggedLayout).setTextColor(Color.parseColor("#3a4750"));
                                ((TextView) view2).setTextColor(Color.parseColor("#3a4750"));
                            }
                        }, 1000);
                    } else {
                        tvDraggedLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff1844", "#ff1844", 10f));
                        view2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff1844", "#ff1844", 10f));

                        MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bottomLinearLayout.removeView(draggedLayout);
                                // receivingLayout is the secondary column here, so this resolves
                                // to the primary column, where the partner went.
                                LinearLayout oppColLayout = (receivingLayout.getId() == R.id.ll_asexual_drop_layout) ? llSecondaryDropLayout : llPrimaryDropLayout;
                                oppColLayout.removeView(view2);

                                primarySecondaryStack.add(0, ((TextView)draggedLayout).getText().toString());
                                primarySecondaryStack.add(0, ((TextView)view2).getText().toString());
                            }
                        }, 500);
                    }
                    // Same refill and end check as the primary branch.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            createAndAddTextView(llDragParentLayout, false);
                            createAndAddTextView(llDragParentLayout, false);

                            if(llDragParentLayout.getChildCount() == 0){
                                tvRightWrong.setVisibility(VISIBLE);
                                tvRightWrong.setText("Well Done !");
                                playWellDoneSound(context);
                            }
                        }
                    }, 1000);
                }

                return true;
            // A cell released outside both columns never reaches ACTION_DROP, so it stays in the
            // drag area and can be dragged again.
            case DragEvent.ACTION_DRAG_ENDED:
                event.getResult();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a press starts a drag. The empty plain-text clip exists to pass the MIME check in
        // onDrag. The touched view is also passed in, and onDrag expects it back as the local
        // state.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            ClipData data = ClipData.newPlainText("", "");
            ViewHelper.startDragWithShadow(v, data, v, 0);
            return true;
        }
        return false;
    }
}
