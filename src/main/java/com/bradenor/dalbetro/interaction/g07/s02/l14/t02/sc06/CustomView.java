/*
 * Runs a drag-and-drop labelling exercise in which six text labels must each be dropped onto the
 * slot whose index matches a part name in positionPartMap. The constructor inflates the layout and
 * calls loadContainer, which fills the map, finds and styles the views, adds connector PathViews
 * and staggered fade-ins, then plays an intro clip whose completion attaches the touch and drag
 * listeners. onTouch starts a drag that carries the touched label as local state. onDrag moves
 * that label into the target slot and compares its text with the map, then either locks it in
 * place or returns it after a delay. Six boolean flags record which slots are correct, and once
 * all six are set the submit view is shown and a well-done clip plays.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t02.sc06;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util2.MediaHelper;

/**
 * Acts as its own listener for touch on the six labels and for drag on the six slots, so one
 * onTouch and one onDrag serve all of them and tell them apart by the view passed in.
 */
public class CustomView extends MSView implements View.OnDragListener, View.OnTouchListener {

    /**
     * Inflated with a null parent and then added as this view's child in the constructor; the
     * findViewById calls in initView search beneath it.
     */
    public RelativeLayout rootContainer;
    public RelativeLayout rlDragParentLayout;
    public TextView tvDrag1;
    public TextView tvDrag2;
    public TextView tvDrag3;
    public TextView tvDrag4;
    public TextView tvDrag5;
    public TextView tvDrag6;
    public LinearLayout llDrop1;
    public LinearLayout llDrop2;
    public LinearLayout llDrop3;
    public LinearLayout llDrop4;
    public LinearLayout llDrop5;
    public LinearLayout llDrop6;
    public TextView tvDummy1;
    public TextView tvDummy2;
    public TextView tvDummy3;
    public TextView tvDummy4;
    public TextView tvDummy5;
    public TextView tvDummy6;
    public Context context;
    public TextView tvSubmit;
    /**
     * The key is the slot number minus one, so ll_drop1 is checked against key 0 and ll_drop6
     * against key 5. The comparison uses equalsIgnoreCase, so a label's text must match the value
     * apart from letter case.
     */
    public HashMap<Integer, String> positionPartMap = new HashMap<>();

    public RelativeLayout rlParentLayout;
    /**
     * Only the last PathView built in initView stays referenced here; each earlier one is held
     * only by rlParentLayout.
     */
    public PathView pathView;
    /**
     * Scratch list of corner points, replaced by a new list before each PathView is built so no
     * two PathViews are handed the same list object.
     */
    public List<Point> points;

    public CustomView(Context context) {
        super(context);
        this.context = context;
        // Inflating with a null root means the inflater does not apply the layout params of the
        // XML root element; addView then gives the inflated view this parent's default params.
        rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.cbse_g07_s02_l12_t2_04_a_sc01, null);
        addView(rootContainer);
        // Must run after rootContainer is added, because initView looks views up through this
        // view's findViewById, which only searches children already in its hierarchy.
        loadContainer();
        // On screen teardown the inherited disposeAll runs first, and the shared main player is
        // released after it.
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
     * Finds and styles every slot, label and placeholder with rounded backgrounds whose radius of
     * 8 is scaled by MkWidgetUtil, draws the connector lines and schedules the fade-ins. If the
     * inflated layout lacks any of these ids, the field stays null and the next setBackground call
     * on it fails.
     */
    private void initView() {
        rlDragParentLayout = (RelativeLayout) findViewById(R.id.rl_drag_parent_layout);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        ImageView ivShadowLine = (ImageView) findViewById(R.id.iv_shadow_line);
        // Fills the shadow strip with a two-stop vertical gradient, first colour at the top and
        // second at the bottom.
        gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", ivShadowLine, GradientDrawable.Orientation.TOP_BOTTOM);

        llDrop1 = (LinearLayout) findViewById(R.id.ll_drop1);
        llDrop2 = (LinearLayout) findViewById(R.id.ll_drop2);
        llDrop3 = (LinearLayout) findViewById(R.id.ll_drop3);
        llDrop4 = (LinearLayout) findViewById(R.id.ll_drop4);
        llDrop5 = (LinearLayout) findViewById(R.id.ll_drop5);
        llDrop6 = (LinearLayout) findViewById(R.id.ll_drop6);
        // Each slot gets the same fill and border colour, so it reads as a solid rounded panel.
        llDrop1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#384348", "#384348", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        llDrop2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#384348", "#384348", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        llDrop3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#384348", "#384348", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        llDrop4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#384348", "#384348", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        llDrop5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#384348", "#384348", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        llDrop6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#384348", "#384348", MkWidgetUtil.findNoPixelsAsPerResolution(8)));

        tvDrag1 = (TextView) findViewById(R.id.tv_drag1);
        tvDrag2 = (TextView) findViewById(R.id.tv_drag2);
        tvDrag3 = (TextView) findViewById(R.id.tv_drag3);
        tvDrag4 = (TextView) findViewById(R.id.tv_drag4);
        tvDrag5 = (TextView) findViewById(R.id.tv_drag5);
        tvDrag6 = (TextView) findViewById(R.id.tv_drag6);
        // This is the labels' resting background; onDrag puts the same drawable back 1000 ms after
        // either the success or the error feedback.
        tvDrag1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        tvDrag2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        tvDrag3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        tvDrag4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        tvDrag5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        tvDrag6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));

        // The placeholders are only looked up and styled here; no listener is attached to them in
        // this class.
        tvDummy1 = (TextView) findViewById(R.id.tv_dummy_layout1);
        tvDummy2 = (TextView) findViewById(R.id.tv_dummy_layout2);
        tvDummy3 = (TextView) findViewById(R.id.tv_dummy_layout3);
        tvDummy4 = (TextView) findViewById(R.id.tv_dummy_layout4);
        tvDummy5 = (TextView) findViewById(R.id.tv_dummy_layout5);
        tvDummy6 = (TextView) findViewById(R.id.tv_dummy_layout6);
        tvDummy1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2d3b42", "#2d3b42", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        tvDummy2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2d3b42", "#2d3b42", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        tvDummy3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2d3b42", "#2d3b42", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        tvDummy4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2d3b42", "#2d3b42", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        tvDummy5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2d3b42", "#2d3b42", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
        tvDummy6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2d3b42", "#2d3b42", MkWidgetUtil.findNoPixelsAsPerResolution(8)));

        // Connector lines for the bulb diagram
        rlParentLayout = (RelativeLayout) findViewById(R.id.rl_parent_layout);
        // Switches this view to a software layer, so it and its children are drawn without
        // hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        MkWidgetUtil.getDpAsPerResolutionX(379);
        points = new ArrayList<>();
        // Both coordinates of every point pass through getDpAsPerResolutionX, so x and y are
        // scaled by the same horizontal factor. Before scaling, this first line runs from (379,
        // 234) up to (379, 109) and then left to (233, 109).
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(379), MkWidgetUtil.getDpAsPerResolutionX(234)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(379), MkWidgetUtil.getDpAsPerResolutionX(109)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(233), MkWidgetUtil.getDpAsPerResolutionX(109)));
        // The third argument differs per line: 500, 1000, 500, 1000, 1500 and 2000, in order of
        // creation.
        pathView = new PathView(context, points, 500);
        rlParentLayout.addView(pathView);

        points = new ArrayList<>();
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(340), MkWidgetUtil.getDpAsPerResolutionX(252)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(233), MkWidgetUtil.getDpAsPerResolutionX(252)));
        pathView = new PathView(context, points, 1000);
        rlParentLayout.addView(pathView);

        points = new ArrayList<>();
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(406), MkWidgetUtil.getDpAsPerResolutionX(138)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(406), MkWidgetUtil.getDpAsPerResolutionX(109)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(547), MkWidgetUtil.getDpAsPerResolutionX(109)));
        pathView = new PathView(context, points, 500);
        rlParentLayout.addView(pathView);

        points = new ArrayList<>();
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(440), MkWidgetUtil.getDpAsPerResolutionX(181)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(547), MkWidgetUtil.getDpAsPerResolutionX(181)));
        pathView = new PathView(context, points, 1000);
        rlParentLayout.addView(pathView);

        points = new ArrayList<>();
        points = new ArrayList<>();
        // Before scaling, this seven-point path goes right along y 244 to x 512, down to 264, left
        // to 370, back right to 512, up to 253 and right to 548.
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(244)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(512), MkWidgetUtil.getDpAsPerResolutionX(244)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(512), MkWidgetUtil.getDpAsPerResolutionX(264)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(370), MkWidgetUtil.getDpAsPerResolutionX(264)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(512), MkWidgetUtil.getDpAsPerResolutionX(264)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(512), MkWidgetUtil.getDpAsPerResolutionX(253)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(548), MkWidgetUtil.getDpAsPerResolutionX(253)));
        pathView = new PathView(context, points, 1500);
        rlParentLayout.addView(pathView);

        points = new ArrayList<>();
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(410), MkWidgetUtil.getDpAsPerResolutionX(424)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(547), MkWidgetUtil.getDpAsPerResolutionX(424)));
        pathView = new PathView(context, points, 2000);
        rlParentLayout.addView(pathView);

        // Slots fade in at staggered times: 1 and 3 start at 2400 ms, 2 and 4 at 2800 ms, 6 at
        // 3300 ms and 5 at 3500 ms. Each fade takes 1000 ms, so slot 5 is fully opaque at 4500 ms.
        setAlphaAnimation(llDrop1, 2400, 1000);
        setAlphaAnimation(llDrop3, 2400, 1000);
        setAlphaAnimation(llDrop2, 2800, 1000);
        setAlphaAnimation(llDrop4, 2800, 1000);
        setAlphaAnimation(llDrop5, 3500, 1000);
        setAlphaAnimation(llDrop6, 3300, 1000);
        // The label panel starts at 2500 ms and fades for 2000 ms, reaching full opacity at 4500
        // ms, the same moment as slot 5.
        setAlphaAnimation(rlDragParentLayout, 2500, 2000);
    }

    /**
     * initView must run before playMusic, because the completion callback below dereferences the
     * slot and label fields that initView assigns.
     */
    private void loadContainer() {

        setDataToMap();
        initView();
        // Listeners are attached only when this clip's completion callback fires, so no label can
        // be dragged and no slot accepts drops while the clip plays.
        MediaHelper.playMusic("cbse_g07_s02_l14_t2_04_a", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                llDrop1.setOnDragListener(CustomView.this);
                llDrop2.setOnDragListener(CustomView.this);
                llDrop3.setOnDragListener(CustomView.this);
                llDrop4.setOnDragListener(CustomView.this);
                llDrop5.setOnDragListener(CustomView.this);
                llDrop6.setOnDragListener(CustomView.this);

                // All six labels get touch listeners here; onDrag later removes them one at a time
                // from labels that land in the right slot.
                tvDrag1.setOnTouchListener(CustomView.this);
                tvDrag2.setOnTouchListener(CustomView.this);
                tvDrag3.setOnTouchListener(CustomView.this);
                tvDrag4.setOnTouchListener(CustomView.this);
                tvDrag5.setOnTouchListener(CustomView.this);
                tvDrag6.setOnTouchListener(CustomView.this);
            }
        });
        // Registers the same teardown pair as the constructor: disposeAll, then release of the
        // main player.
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
     * Plays the well-done clip through MediaHelper.playAudio. onDrag calls it 1400 ms after the
     * drop that makes all six flags true.
     */
    public static void playWellDoneSound(Context context) {
        MediaHelper.playAudio("cbse_g07_s02_l14_welldone");
    }

    /**
     * Slot n accepts only the label whose text matches the value under key n - 1. For example, a
     * label reading "glass bulb" in any letter case is correct only in ll_drop3, which is checked
     * against key 2.
     */
    private void setDataToMap() {
        positionPartMap.put(0, "Coiled tungsten filament");
        positionPartMap.put(1, "Lead-in wires");
        positionPartMap.put(2, "Glass bulb");
        positionPartMap.put(3, "Inert gas at low pressure");
        positionPartMap.put(4, "Support wires");
        positionPartMap.put(5, "Brass base/cap");
    }

    /**
     * TargetApi covers View.setBackground, which needs API 16. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse, so both colour arguments must be
     * valid colour strings.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void gradientStartToEndColorForShadow(String startColor, String endColor, View view, GradientDrawable.Orientation orientation) {
        int colors[] = new int[2];
        colors[0] = Color.parseColor(startColor);
        colors[1] = Color.parseColor(endColor);
        GradientDrawable gd = new GradientDrawable(orientation, colors);
        view.setBackground(gd);
    }

    /**
     * One flag per slot, each false until onDrag sets it. Once a slot's flag is true its drag
     * listener is removed, so no later drop can reach the branch that would clear it again.
     */
    public boolean isDrag1Correct, isDrag2Correct, isDrag3Correct, isDrag4Correct, isDrag5Correct, isDrag6Correct;

    /**
     * Receives drag events for the six slots once the intro clip has finished. Returning true from
     * ACTION_DRAG_STARTED keeps the slot in the drag. Returning false there means that slot
     * receives no further events for the current drag, including the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        final LinearLayout dropLayout;
        final TextView draggedTextView;
        // The local state is the touched label, set when onTouch starts the drag; ACTION_DROP
        // casts it to TextView.
        View view = (View) event.getLocalState();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // onTouch builds the clip with newPlainText, so its description carries the
                // plain-text MIME type and every listening slot joins drags started from the
                // labels.
                if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
                    return true;
                return false;
            case DragEvent.ACTION_DRAG_ENTERED:
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                return true;
            case DragEvent.ACTION_DROP:
                draggedTextView = (TextView) view;
                // The original parent is captured before removal so that a wrong drop can return
                // the label to where it came from. The label has to be removed first, because
                // addView throws IllegalStateException for a view that still has a parent.
                final ViewGroup draggedImageViewParentLayout = (ViewGroup) draggedTextView.getParent();
                draggedImageViewParentLayout.removeView(draggedTextView);
                dropLayout = (LinearLayout) v;
                dropLayout.addView(draggedTextView);
                // Each case compares the label's text with the map entry for that slot; any other
                // id leaves the switch without changing anything.
                switch (dropLayout.getId()) {
                    case R.id.ll_drop1:
                        // A correct drop locks the pair: the slot stops receiving drag events and
                        // the label stops starting drags, so it stays in this slot. The helper
                        // gets the success colours and the positive sound name, and the object it
                        // returns resets the label's background after 1000 ms.
                        if (draggedTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(0))) {
                            isDrag1Correct = true;
                            dropLayout.setOnDragListener(null);
                            draggedTextView.setOnTouchListener(null);
                            ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8),
                                    draggedTextView, "cbse_g07_s02_l14_positive_sfx")
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            draggedTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
                                        }
                                    }, 1000);
                        } else {
                            // A wrong drop clears this slot's flag and shows red feedback. If the
                            // label is still in the slot after 1000 ms, it is taken out, recoloured,
                            // and added back to its old parent.
                            isDrag1Correct = false;
                            // The label keeps its touch listener and the slot keeps its drag
                            // listener, so during the 1000 ms the label can already be dragged out
                            // of the slot again.
                            ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8),
                                    draggedTextView, "cbse_g07_s02_l14_negative_sfx")
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Without this check, removeView would do nothing for
                                            // a label that has already moved, and addView on the
                                            // old parent would then throw because the label has a
                                            // new parent.
                                            if (draggedTextView.getParent() != dropLayout) return;
                                            dropLayout.removeView(draggedTextView);
                                            draggedTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
                                            draggedImageViewParentLayout.addView(draggedTextView);
                                        }
                                    }, 1000);
                        }
                        break;
                    case R.id.ll_drop2:
                        // Same pattern as slot 1, checked against key 1; the cases for slots 3 to
                        // 6 use keys 2 to 5.
                        if (draggedTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(1))) {
                            isDrag2Correct = true;
                            dropLayout.setOnDragListener(null);
                            draggedTextView.setOnTouchListener(null);
                            ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8),
                                    draggedTextView, "cbse_g07_s02_l14_positive_sfx")
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            draggedTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
                                        }
                                    }, 1000);
                        } else {
                            isDrag2Correct = false;
                            ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8),
                                    draggedTextView, "cbse_g07_s02_l14_negative_sfx")
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (draggedTextView.getParent() != dropLayout) return;
                                            dropLayout.removeView(draggedTextView);
                                            draggedTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
                                            draggedImageViewParentLayout.addView(draggedTextView);
                                        }
                                    }, 1000);
                        }
                        break;
                    case R.id.ll_drop3:
                        if (draggedTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(2))) {
                            isDrag3Correct = true;
                            dropLayout.setOnDragListener(null);
                            draggedTextView.setOnTouchListener(null);
                            ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8),
                                    draggedTextView, "cbse_g07_s02_l14_positive_sfx")
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            draggedTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
                                        }
                                    }, 1000);
                        } else {
                            isDrag3Correct = false;
                            ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8),
                                    draggedTextView, "cbse_g07_s02_l14_negative_sfx")
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (draggedTextView.getParent() != dropLayout) return;
                                            dropLayout.removeView(draggedTextView);
                                            draggedTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
                                            draggedImageViewParentLayout.addView(draggedTextView);
                                        }
                                    }, 1000);
                        }
                        break;
                    case R.id.ll_drop4:
                        if (draggedTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(3))) {
                            isDrag4Correct = true;
                            dropLayout.setOnDragListener(null);
                            draggedTextView.setOnTouchListener(null);
                            ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8),
                                    draggedTextView, "cbse_g07_s02_l14_positive_sfx")
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            draggedTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
                                        }
                                    }, 1000);
                        } else {
                            isDrag4Correct = false;
                            ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8),
                                    draggedTextView, "cbse_g07_s02_l14_negative_sfx")
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (draggedTextView.getParent() != dropLayout) return;
                                            dropLayout.removeView(draggedTextView);
                                            draggedTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
                                            draggedImageViewParentLayout.addView(draggedTextView);
                                        }
                                    }, 1000);
                        }
                        break;
                    case R.id.ll_drop5:
                        if (draggedTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(4))) {
                            isDrag5Correct = true;
                            // Slots 5 and 6 clear the label's touch listener before the slot's
                            // drag listener. Both happen in the same drop, so the order has no
                            // effect.
                            draggedTextView.setOnTouchListener(null);
                            dropLayout.setOnDragListener(null);
                            ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8),
                                    draggedTextView, "cbse_g07_s02_l14_positive_sfx")
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            draggedTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
                                        }
                                    }, 1000);
                        } else {
                            isDrag5Correct = false;
                            ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8),
                                    draggedTextView, "cbse_g07_s02_l14_negative_sfx")
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (draggedTextView.getParent() != dropLayout) return;
                                            dropLayout.removeView(draggedTextView);
                                            draggedTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
                                            draggedImageViewParentLayout.addView(draggedTextView);
                                        }
                                    }, 1000);
                        }
                        break;
                    case R.id.ll_drop6:
                        if (draggedTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(5))) {
                            isDrag6Correct = true;
                            draggedTextView.setOnTouchListener(null);
                            dropLayout.setOnDragListener(null);
                            ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8),
                                    draggedTextView, "cbse_g07_s02_l14_positive_sfx")
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            draggedTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
                                        }
                                    }, 1000);
                        } else {
                            isDrag6Correct = false;
                            ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8),
                                    draggedTextView, "cbse_g07_s02_l14_negative_sfx")
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (draggedTextView.getParent() != dropLayout) return;
                                            dropLayout.removeView(draggedTextView);
                                            draggedTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff", "#7c4dff", MkWidgetUtil.findNoPixelsAsPerResolution(8)));
                                            draggedImageViewParentLayout.addView(draggedTextView);
                                        }
                                    }, 1000);
                        }
                        break;
                }
                // Checked after every drop, whatever its outcome. For example, with five flags
                // already true, a correct drop on the sixth slot makes all six true and schedules
                // the reward.
                if (isDrag1Correct && isDrag2Correct && isDrag3Correct && isDrag4Correct && isDrag5Correct && isDrag6Correct) {
                    // The Handler binds to the looper of the thread that handles the drop, so the
                    // submit view is changed on that thread. The 1400 ms delay outlasts the 1000
                    // ms feedback reset.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvSubmit.setVisibility(View.VISIBLE);
                            playWellDoneSound(context);
                        }
                    }, 1400);
                }
                break;
            // Each slot that accepted the drag at ACTION_DRAG_STARTED receives this when the drag
            // finishes, whether or not the label was dropped on it; it ends at the common return
            // true.
            case DragEvent.ACTION_DRAG_ENDED:
                event.getResult();
                break;
            default:
                // Any other action is reported as not handled.
                return false;
        }
        return true;
    }

    /**
     * Starts a drag on finger-down over a label and consumes that event; every other touch action
     * returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            String path = "";
            CharSequence str = "";
            // Both the clip label and the clip text are empty strings; onDrag reads only the MIME
            // type and the local state, never the clip's content.
            ClipData data = ClipData.newPlainText(str, path);
            // The view passed as local state must be the label itself, because onDrag casts it to
            // TextView and moves it between parents.
            ViewHelper.startDragWithShadow(v, data, v, 0);
            return true;
        }
        return false;
    }

    /**
     * Fades the view from fully transparent to fully opaque, starting after startoffset ms and
     * lasting duration ms. setFillAfter keeps the final opacity after the animation ends; without
     * it the view would go back to its pre-animation look. During the offset the view already
     * shows the start alpha of 0.
     */
    public void setAlphaAnimation(View view, int startoffset, int duration) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setStartOffset(startoffset);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

}
