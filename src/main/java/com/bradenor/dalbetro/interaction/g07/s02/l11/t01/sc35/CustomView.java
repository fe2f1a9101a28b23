/*
 * Builds a drag-and-drop labelling exercise in which nine text tiles must each be dropped onto the
 * one of nine drop zones whose expected label matches the tile's text. The constructor inflates
 * the layout and runs loadContainer, which fills positionPartMap, then runs initView to wire the
 * views, the staggered fade-ins and nine PathView lines, then starts narration whose completion
 * listener enables the tiles. onTouch starts a plain-text drag that carries the touched tile, and
 * onDrag, registered on every zone, moves the tile into the zone and grades it against the map. A
 * correct tile is locked in place, and a wrong one is sent back after one second. The nine
 * isDragNCorrect flags are shared state checked after every drop, and once all are true the
 * well-done image and sound follow.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l11.t01.sc35;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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
 * Acts as both the touch listener for every drag tile and the drag listener for every drop zone,
 * so one instance owns all grading state for the screen.
 */
public class CustomView extends MSView implements View.OnDragListener, View.OnTouchListener {

    /**
     * rootContainer is the inflated layout root, rlRayParent receives the PathView lines, and
     * rlDragParentLayout is faded in as a whole after the zones appear.
     */
    public RelativeLayout rootContainer, rlDragParentLayout, rlParentLayout, rlRayParent;
    public ImageView ivCircle1, ivCircle2, ivCircle3, ivCircle4, ivCircle5, ivCircle6, ivCircle7, ivCircle8, ivCircle9;
    /**
     * Drop zones, where llDropN is graded against positionPartMap key N-1. A zone stops receiving
     * drops once it holds its correct tile, because its drag listener is then cleared.
     */
    public LinearLayout llDrop1, llDrop2, llDrop3, llDrop4, llDrop5, llDrop6, llDrop7, llDrop8, llDrop9;
    /**
     * Draggable tiles, whose text is compared case-insensitively with the map values. They start
     * disabled and are enabled by the narration completion listener in loadContainer.
     */
    public TextView tvDrag1, tvDrag2, tvDrag3, tvDrag4, tvDrag5, tvDrag6, tvDrag7, tvDrag8, tvDrag9;
    public ImageView ivWellDone;
    /**
     * Reused as a fresh list for each of the nine lines built in initView, so after initView it
     * holds only the last line's points.
     */
    public List<Point> points;
    /**
     * Holds only the most recently created PathView, because each new line overwrites the
     * reference after being added to rlRayParent.
     */
    public PathView pathView;
    public TextView tvDummy1, tvDummy2, tvDummy3, tvDummy4, tvDummy5, tvDummy6, tvDummy7, tvDummy8, tvDummy9;
    public Context context;
    /**
     * Expected label for each zone, keyed by zone index minus one (key 0 for ll_drop1 through key
     * 8 for ll_drop9). It must be filled before any drop is graded.
     */
    public HashMap<Integer, String> positionPartMap = new HashMap<Integer, String>();
    /**
     * One flag per zone, true while that zone holds its correct tile. Once a flag turns true, that
     * zone's drag listener is removed, so no later drop can reset it to false.
     */
    public boolean isDrag1Correct, isDrag2Correct, isDrag3Correct, isDrag4Correct, isDrag5Correct, isDrag6Correct, isDrag7Correct, isDrag8Correct, isDrag9Correct;


    /**
     * Order matters: the layout must be inflated and added with addView before loadContainer,
     * because initView looks up every child through findViewById on this view.
     */
    public CustomView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater myInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) myInflater.inflate(R.layout.cbse_g07_s02_l10_t1_07_b_sc01, null);
        addView(rootContainer);
        loadContainer();

        // Registers teardown for when the screen is destroyed: disposeAll runs first and then the
        // main media player is released.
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
     * Looks up and styles every view and sets up the staged entrance. Circles fade in first, then
     * the nine lines are built, then zones and the tile area fade in, ending around 4.5 s after
     * start.
     */
    private void initView() {
        // Both effect sounds are loaded here so that playPositiveSfx and playNegativeSfx in onDrag
        // have something loaded to play.
        MediaHelper.loadPositiveSfx(context);
        MediaHelper.loadNegativeSfx(context);

        rlDragParentLayout = (RelativeLayout) findViewById(R.id.rl_drag_parent_layout);

        ivWellDone = (ImageView) findViewById(R.id.iv_well_done);

        // Paints the shadow strip with a vertical two-stop gradient running from the first colour
        // at the top to the second at the bottom.
        gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", (ImageView) findViewById(R.id.iv_shadow_line), GradientDrawable.Orientation.TOP_BOTTOM);
        ivCircle1 = (ImageView) findViewById(R.id.ivCircle1);
        ivCircle2 = (ImageView) findViewById(R.id.ivCircle2);
        ivCircle3 = (ImageView) findViewById(R.id.ivCircle3);
        ivCircle4 = (ImageView) findViewById(R.id.ivCircle4);
        ivCircle5 = (ImageView) findViewById(R.id.ivCircle5);
        ivCircle6 = (ImageView) findViewById(R.id.ivCircle6);
        ivCircle7 = (ImageView) findViewById(R.id.ivCircle7);
        ivCircle8 = (ImageView) findViewById(R.id.ivCircle8);
        ivCircle9 = (ImageView) findViewById(R.id.ivCircle9);

        // Circles appear in pairs, 500 ms apart: 1 and 2 at 400 ms, 3 and 4 at 900 ms, 5 and 6 at
        // 1400 ms, 7 and 8 at 1900 ms, and 9 alone at 2400 ms, each fading over 200 ms.
        setAlphaAnimation(ivCircle1, 400, 200);
        setAlphaAnimation(ivCircle2, 400, 200);
        setAlphaAnimation(ivCircle3, 900, 200);
        setAlphaAnimation(ivCircle4, 900, 200);
        setAlphaAnimation(ivCircle5, 1400, 200);
        setAlphaAnimation(ivCircle6, 1400, 200);
        setAlphaAnimation(ivCircle7, 1900, 200);
        setAlphaAnimation(ivCircle8, 1900, 200);
        setAlphaAnimation(ivCircle9, 2400, 200);

        llDrop1 = (LinearLayout) findViewById(R.id.ll_drop1);
        llDrop2 = (LinearLayout) findViewById(R.id.ll_drop2);
        llDrop3 = (LinearLayout) findViewById(R.id.ll_drop3);
        llDrop4 = (LinearLayout) findViewById(R.id.ll_drop4);
        llDrop5 = (LinearLayout) findViewById(R.id.ll_drop5);
        llDrop6 = (LinearLayout) findViewById(R.id.ll_drop6);
        llDrop7 = (LinearLayout) findViewById(R.id.ll_drop7);
        llDrop8 = (LinearLayout) findViewById(R.id.ll_drop8);
        llDrop9 = (LinearLayout) findViewById(R.id.ll_drop9);
        // Every zone gets the same single-colour rounded background, with the corner measure
        // scaled for resolution by MkWidgetUtil.
        llDrop1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#37474f", "#37474f", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        llDrop2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#37474f", "#37474f", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        llDrop3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#37474f", "#37474f", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        llDrop4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#37474f", "#37474f", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        llDrop5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#37474f", "#37474f", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        llDrop6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#37474f", "#37474f", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        llDrop7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#37474f", "#37474f", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        llDrop8.setBackground(MediaHelper.createColoredRoundButtonDrawable("#37474f", "#37474f", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        llDrop9.setBackground(MediaHelper.createColoredRoundButtonDrawable("#37474f", "#37474f", MkWidgetUtil.findNoPixelsAsPerResolution(3)));

        // Only zones get the drag listener, so onDrag can safely cast its v argument to
        // LinearLayout.
        llDrop1.setOnDragListener(this);
        llDrop2.setOnDragListener(this);
        llDrop3.setOnDragListener(this);
        llDrop4.setOnDragListener(this);
        llDrop5.setOnDragListener(this);
        llDrop6.setOnDragListener(this);
        llDrop7.setOnDragListener(this);
        llDrop8.setOnDragListener(this);
        llDrop9.setOnDragListener(this);

        tvDrag1 = (TextView) findViewById(R.id.tv_drag1);
        tvDrag2 = (TextView) findViewById(R.id.tv_drag2);
        tvDrag3 = (TextView) findViewById(R.id.tv_drag3);
        tvDrag4 = (TextView) findViewById(R.id.tv_drag4);
        tvDrag5 = (TextView) findViewById(R.id.tv_drag5);
        tvDrag6 = (TextView) findViewById(R.id.tv_drag6);
        tvDrag7 = (TextView) findViewById(R.id.tv_drag7);
        tvDrag8 = (TextView) findViewById(R.id.tv_drag8);
        tvDrag9 = (TextView) findViewById(R.id.tv_drag9);

        // Tiles start with a two-colour rounded background. "#00897b" is the colour that the
        // delayed runnables in onDrag restore after feedback.
        tvDrag1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#199488", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDrag2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#199488", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDrag3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#199488", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDrag4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#199488", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDrag5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#199488", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDrag6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#199488", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDrag7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#199488", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDrag8.setBackground(MediaHelper.createColoredRoundButtonDrawable("#199488", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDrag9.setBackground(MediaHelper.createColoredRoundButtonDrawable("#199488", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));

        // The touch listener is attached while the tiles are still disabled. Android does not call
        // a view's OnTouchListener while that view is disabled, so no drag can start until the
        // narration completion listener enables the tiles.
        tvDrag1.setOnTouchListener(this);
        tvDrag2.setOnTouchListener(this);
        tvDrag3.setOnTouchListener(this);
        tvDrag4.setOnTouchListener(this);
        tvDrag5.setOnTouchListener(this);
        tvDrag6.setOnTouchListener(this);
        tvDrag7.setOnTouchListener(this);
        tvDrag8.setOnTouchListener(this);
        tvDrag9.setOnTouchListener(this);

        tvDrag1.setEnabled(false);
        tvDrag2.setEnabled(false);
        tvDrag3.setEnabled(false);
        tvDrag4.setEnabled(false);
        tvDrag5.setEnabled(false);
        tvDrag6.setEnabled(false);
        tvDrag7.setEnabled(false);
        tvDrag8.setEnabled(false);
        tvDrag9.setEnabled(false);

        // The dummy text views only receive a background here, and no listener is attached to them
        // in this class.
        tvDummy1 = (TextView) findViewById(R.id.tv_dummy_layout1);
        tvDummy2 = (TextView) findViewById(R.id.tv_dummy_layout2);
        tvDummy3 = (TextView) findViewById(R.id.tv_dummy_layout3);
        tvDummy4 = (TextView) findViewById(R.id.tv_dummy_layout4);
        tvDummy5 = (TextView) findViewById(R.id.tv_dummy_layout5);
        tvDummy6 = (TextView) findViewById(R.id.tv_dummy_layout6);
        tvDummy7 = (TextView) findViewById(R.id.tv_dummy_layout7);
        tvDummy8 = (TextView) findViewById(R.id.tv_dummy_layout8);
        tvDummy9 = (TextView) findViewById(R.id.tv_dummy_layout9);

        tvDummy1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#98cfc9", "#98cfc9", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDummy2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#98cfc9", "#98cfc9", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDummy3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#98cfc9", "#98cfc9", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDummy4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#98cfc9", "#98cfc9", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDummy5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#98cfc9", "#98cfc9", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDummy6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#98cfc9", "#98cfc9", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDummy7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#98cfc9", "#98cfc9", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDummy8.setBackground(MediaHelper.createColoredRoundButtonDrawable("#98cfc9", "#98cfc9", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
        tvDummy9.setBackground(MediaHelper.createColoredRoundButtonDrawable("#98cfc9", "#98cfc9", MkWidgetUtil.findNoPixelsAsPerResolution(3)));


        rlParentLayout = (RelativeLayout) findViewById(R.id.rl_parent_layout);
        rlRayParent = (RelativeLayout) findViewById(R.id.rl_ray_parent);
        // Switches this whole view, including the PathView children added below, to a software
        // rendering layer before the lines are created.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //1

        points = new ArrayList<>();
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(410), MkWidgetUtil.getDpAsPerResolutionX(106)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(410), MkWidgetUtil.getDpAsPerResolutionX(141)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(238), MkWidgetUtil.getDpAsPerResolutionX(141)));
        pathView = new PathView(context, points, 500);
        rlRayParent.addView(pathView);

        //2
        points = new ArrayList<>();
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(502), MkWidgetUtil.getDpAsPerResolutionX(123)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(502), MkWidgetUtil.getDpAsPerResolutionX(105)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(728), MkWidgetUtil.getDpAsPerResolutionX(105)));
        pathView = new PathView(context, points, 500);
        rlRayParent.addView(pathView);

        //3
        points = new ArrayList<>();
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(410), MkWidgetUtil.getDpAsPerResolutionX(234)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(410), MkWidgetUtil.getDpAsPerResolutionX(208)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(229), MkWidgetUtil.getDpAsPerResolutionX(208)));
        pathView = new PathView(context, points, 1000);
        rlRayParent.addView(pathView);

        //4
        points = new ArrayList<>();
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(563), MkWidgetUtil.getDpAsPerResolutionX(150)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(563), MkWidgetUtil.getDpAsPerResolutionX(178)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(748), MkWidgetUtil.getDpAsPerResolutionX(178)));
        pathView = new PathView(context, points, 1000);
        rlRayParent.addView(pathView);

        //5
        points = new ArrayList<>();
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(542), MkWidgetUtil.getDpAsPerResolutionX(235)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(542), MkWidgetUtil.getDpAsPerResolutionX(283)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(217), MkWidgetUtil.getDpAsPerResolutionX(283)));
        pathView = new PathView(context, points, 1500);
        rlRayParent.addView(pathView);

        //6
        points = new ArrayList<>();
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(587), MkWidgetUtil.getDpAsPerResolutionX(220)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(587), MkWidgetUtil.getDpAsPerResolutionX(250)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(749), MkWidgetUtil.getDpAsPerResolutionX(250)));
        pathView = new PathView(context, points, 1500);
        rlRayParent.addView(pathView);

        //7
        points = new ArrayList<>();
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(499), MkWidgetUtil.getDpAsPerResolutionX(348)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(233), MkWidgetUtil.getDpAsPerResolutionX(348)));
        pathView = new PathView(context, points, 2000);
        rlRayParent.addView(pathView);

        //8
        points = new ArrayList<>();
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(571), MkWidgetUtil.getDpAsPerResolutionX(331)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(571), MkWidgetUtil.getDpAsPerResolutionX(314)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(737), MkWidgetUtil.getDpAsPerResolutionX(314)));
        pathView = new PathView(context, points, 2000);
        rlRayParent.addView(pathView);

        //9
        points = new ArrayList<>();
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(552), MkWidgetUtil.getDpAsPerResolutionX(358)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(552), MkWidgetUtil.getDpAsPerResolutionX(388)));
        points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(753), MkWidgetUtil.getDpAsPerResolutionX(388)));
        pathView = new PathView(context, points, 2500);
        rlRayParent.addView(pathView);

        // Zones fade in over 1000 ms in pairs (1 and 5, 2 and 6, 3 and 7, 4 and 8) starting at
        // 2400 ms, with zone 9 last at 4200 ms.
        setAlphaAnimation(llDrop1, 2400, 1000);
        setAlphaAnimation(llDrop5, 2400, 1000);
        setAlphaAnimation(llDrop2, 2800, 1000);
        setAlphaAnimation(llDrop6, 2800, 1000);
        setAlphaAnimation(llDrop3, 3300, 1000);
        setAlphaAnimation(llDrop7, 3300, 1000);
        setAlphaAnimation(llDrop4, 3800, 1000);
        setAlphaAnimation(llDrop8, 3800, 1000);
        setAlphaAnimation(llDrop9, 4200, 1000);
        // The tile area starts fading at 2500 ms and becomes fully opaque at 4500 ms. Its tiles
        // stay disabled until the narration ends, whatever their visibility.
        setAlphaAnimation(rlDragParentLayout, 2500, 2000);
    }

    /**
     * setDataToMap must run before any drop can be graded, and initView must run before the
     * completion listener touches tvDrag1 to tvDrag9. If the order were reversed, the listener
     * would dereference null fields.
     */
    private void loadContainer() {
        setDataToMap();
        initView();
       // The completion listener is what unlocks the exercise. If the narration never completes,
       // the tiles remain disabled and nothing can be dragged.
       MediaHelper.playMusic("cbse_g07_s02_l11_24", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                tvDrag1.setEnabled(true);
                tvDrag2.setEnabled(true);
                tvDrag3.setEnabled(true);
                tvDrag4.setEnabled(true);
                tvDrag5.setEnabled(true);
                tvDrag6.setEnabled(true);
                tvDrag7.setEnabled(true);
                tvDrag8.setEnabled(true);
                tvDrag9.setEnabled(true);
            }
        });
    }

    /**
     * Static helper that plays the well-done clip through MediaHelper.playAudio. It is called from
     * the delayed runnable in onDrag once all nine flags are true.
     */
    public static void playWellDoneSound(Context context) {
        MediaHelper.playAudio("cbse_g07_s02_l11_welldone");
    }

    /**
     * Fixes the answer key. A zone accepts a tile only when the tile's text equals the value for
     * that zone's key, ignoring case, so changing a value here changes which tile counts as
     * correct for that zone.
     */
    private void setDataToMap() {
        positionPartMap.put(0, "Vena Cava");
        positionPartMap.put(1, "Right Atrium");
        positionPartMap.put(2, "Left Atrium");
        positionPartMap.put(3, "Right Ventricle");
        positionPartMap.put(4, "Aorta");
        positionPartMap.put(5, "Pulmonary Artery");
        positionPartMap.put(6, "Pulmonary Vein");
        positionPartMap.put(7, "Left Ventricle");
        positionPartMap.put(8, "Septum");
    }

    /**
     * setBackground needs API level 16, which is why the annotation is present.
     */
    @TargetApi(16)
    public void gradientStartToEndColorForShadow(String colorStart, String colorEnd, View view, GradientDrawable.Orientation orientation) {

        // Color.parseColor accepts both six-digit and eight-digit hex forms and throws
        // IllegalArgumentException on a malformed string, so a bad colour argument fails here
        // rather than at draw time.
        int[] colors = {
                Color.parseColor(colorStart),
                Color.parseColor(colorEnd)
        };
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
        view.setBackground(gradientDrawable);
    }

    /**
     * Drag events arrive for each zone that accepted DRAG_STARTED. The handler assumes the drag's
     * local state is one of the TextView tiles, which onTouch supplies when it starts the drag.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        View view = (View) event.getLocalState();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Only plain-text drags are accepted. onTouch builds its clip with
                // ClipData.newPlainText, so its drags qualify. Returning false tells Android this
                // zone wants no further events for that drag, including the drop.
                if (event.getClipDescription().hasMimeType(
                        ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    return true;
                }
                return false;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                // The tile's current parent is remembered before removal so that a wrong answer
                // can put it back. It is either the tile area or the zone the tile was dragged out
                // of.
                final TextView dragTextView = (TextView) view;
                final ViewGroup draggedImageViewParentLayout = (ViewGroup) dragTextView.getParent();
                // The tile must be detached first, because adding a view that still has a parent
                // throws IllegalStateException.
                draggedImageViewParentLayout.removeView(dragTextView);
                final LinearLayout linearLayout = (LinearLayout) v;
                linearLayout.addView(dragTextView);
                // Each case grades the same way against its own map key. A match locks the zone
                // and tile and gives timed positive feedback; a mismatch shows the error fill and
                // returns the tile after 1000 ms.
                switch (linearLayout.getId()) {
                    case R.id.ll_drop1:
                        if (dragTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(0))) {
                            isDrag1Correct = true;
                            // Clearing the zone's drag listener stops it from taking more drops,
                            // and clearing the tile's touch listener stops it being dragged out
                            // again, so a correct placement is final.
                            linearLayout.setOnDragListener(null);
                            dragTextView.setOnTouchListener(null);
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playPositiveSfx();
                            // The Handler is created on the thread running onDrag, normally the UI
                            // thread, so the background reset 1000 ms later runs there too.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                }
                            }, 1000);
                        } else {
                            // Resetting the flag here matters only for a zone that still has its
                            // listener, which means one that has not yet been answered correctly.
                            isDrag1Correct = false;
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playNegativeSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Guards against the tile having been dragged somewhere else
                                    // during the one-second wait. In that case the tile is left
                                    // where it is rather than removed from a layout that no longer
                                    // holds it.
                                    if (dragTextView.getParent() != linearLayout) return;
                                    linearLayout.removeView(dragTextView);
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                    // The tile returns to the parent it had when this drop
                                    // happened, with its original fill restored. For example, a
                                    // tile dragged from the tile area into the wrong zone goes
                                    // back to the tile area after 1000 ms.
                                    draggedImageViewParentLayout.addView(dragTextView);
                                }
                            }, 1000);
                        }
                        break;
                    case R.id.ll_drop2:
                        // Zone 2 is graded against key 1; the branches mirror the zone 1 case.
                        if (dragTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(1))) {
                            isDrag2Correct = true;
                            linearLayout.setOnDragListener(null);
                            dragTextView.setOnTouchListener(null);
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playPositiveSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                }
                            }, 1000);
                        } else {
                                isDrag2Correct = false;
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playNegativeSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dragTextView.getParent() != linearLayout) return;
                                    linearLayout.removeView(dragTextView);
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                    draggedImageViewParentLayout.addView(dragTextView);
                                }
                            }, 1000);
                        }
                        break;
                    case R.id.ll_drop3:
                        // Zone 3 is graded against key 2; the branches mirror the zone 1 case.
                        if (dragTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(2))) {
                            isDrag3Correct = true;
                            linearLayout.setOnDragListener(null);
                            dragTextView.setOnTouchListener(null);
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playPositiveSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                }
                            }, 1000);
                        } else {
                            isDrag3Correct = false;
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playNegativeSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dragTextView.getParent() != linearLayout) return;
                                    linearLayout.removeView(dragTextView);
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                    draggedImageViewParentLayout.addView(dragTextView);
                                }
                            }, 1000);
                        }
                        break;
                    case R.id.ll_drop4:
                        // Zone 4 is graded against key 3; the branches mirror the zone 1 case.
                        if (dragTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(3))) {
                            isDrag4Correct = true;
                            linearLayout.setOnDragListener(null);
                            dragTextView.setOnTouchListener(null);
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playPositiveSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                }
                            }, 1000);
                        } else {
                            isDrag4Correct = false;
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playNegativeSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dragTextView.getParent() != linearLayout) return;
                                    linearLayout.removeView(dragTextView);
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                    draggedImageViewParentLayout.addView(dragTextView);
                                }
                            }, 1000);
                        }
                        break;
                    case R.id.ll_drop5:
                        // Zone 5 is graded against key 4. The two listeners are cleared in the
                        // opposite order from zones 1 to 4, which has the same effect.
                        if (dragTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(4))) {
                            isDrag5Correct = true;
                            dragTextView.setOnTouchListener(null);
                            linearLayout.setOnDragListener(null);
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playPositiveSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                }
                            }, 1000);
                        } else {
                            isDrag5Correct = false;
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playNegativeSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dragTextView.getParent() != linearLayout) return;
                                    linearLayout.removeView(dragTextView);
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                    draggedImageViewParentLayout.addView(dragTextView);
                                }
                            }, 1000);
                        }
                        break;
                    case R.id.ll_drop6:
                        // Zone 6 is graded against key 5; the branches mirror the zone 5 case.
                        if (dragTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(5))) {
                            isDrag6Correct = true;
                            dragTextView.setOnTouchListener(null);
                            linearLayout.setOnDragListener(null);
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playPositiveSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                }
                            }, 1000);
                        } else {
                            isDrag6Correct = false;
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playNegativeSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dragTextView.getParent() != linearLayout) return;
                                    linearLayout.removeView(dragTextView);
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                    draggedImageViewParentLayout.addView(dragTextView);
                                }
                            }, 1000);
                        }
                        break;
                    case R.id.ll_drop7:
                        // Zone 7 is graded against key 6; the branches mirror the zone 5 case.
                        if (dragTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(6))) {
                            isDrag7Correct = true;
                            dragTextView.setOnTouchListener(null);
                            linearLayout.setOnDragListener(null);
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playPositiveSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                }
                            }, 1000);
                        } else {
                            isDrag7Correct = false;
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playNegativeSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dragTextView.getParent() != linearLayout) return;
                                    linearLayout.removeView(dragTextView);
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                    draggedImageViewParentLayout.addView(dragTextView);
                                }
                            }, 1000);
                        }
                        break;
                    case R.id.ll_drop8:
                        // Zone 8 is graded against key 7; the branches mirror the zone 5 case.
                        if (dragTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(7))) {
                            isDrag8Correct = true;
                            dragTextView.setOnTouchListener(null);
                            linearLayout.setOnDragListener(null);
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playPositiveSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                }
                            }, 1000);
                        } else {
                            isDrag8Correct = false;
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playNegativeSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dragTextView.getParent() != linearLayout) return;
                                    linearLayout.removeView(dragTextView);
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                    draggedImageViewParentLayout.addView(dragTextView);
                                }
                            }, 1000);
                        }
                        break;
                    case R.id.ll_drop9:
                        // Zone 9 is graded against key 8; the branches mirror the zone 5 case.
                        if (dragTextView.getText().toString().equalsIgnoreCase(positionPartMap.get(8))) {
                            isDrag9Correct = true;
                            dragTextView.setOnTouchListener(null);
                            linearLayout.setOnDragListener(null);
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playPositiveSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                }
                            }, 1000);
                        } else {
                            isDrag9Correct = false;
                            dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                            MediaHelper.playNegativeSfx();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dragTextView.getParent() != linearLayout) return;
                                    linearLayout.removeView(dragTextView);
                                    dragTextView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", MkWidgetUtil.findNoPixelsAsPerResolution(3)));
                                    draggedImageViewParentLayout.addView(dragTextView);
                                }
                            }, 1000);
                        }
                        break;
                }
                // Checked after every drop, wrong ones included. Only the drop that makes the
                // ninth flag true can pass this test, because each earlier true flag is locked by
                // its cleared zone listener.
                if (isDrag1Correct && isDrag2Correct && isDrag3Correct && isDrag4Correct && isDrag5Correct && isDrag6Correct && isDrag7Correct && isDrag8Correct && isDrag9Correct) {
                    // The 1000 ms delay matches the positive-feedback reset, so the well-done
                    // image appears as the last tile's temporary fill is replaced.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivWellDone.setVisibility(View.VISIBLE);
                            playWellDoneSound(context);
                        }
                    }, 1000);
                }
                break;
            // Every zone that accepted the drag receives this event whether or not a drop
            // happened, and returns true.
            case DragEvent.ACTION_DRAG_ENDED:
                event.getResult();
                return true;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The drag starts on the first touch-down, with no movement threshold. Other actions
        // return false so the event falls through to the view's default handling.
        if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
            // Label and text are empty because only the clip's plain-text MIME type is examined,
            // in onDrag's DRAG_STARTED check.
            ClipData data = ClipData.newPlainText("", "");
            // The touched tile is passed as the local-state argument. onDrag reads it back through
            // getLocalState and casts it to TextView to move it between layouts.
            ViewHelper.startDragWithShadow(v, data, v, 0);
            return true;
        }
        return false;
    }

    /**
     * Fades a view from fully transparent to opaque over duration ms, after waiting startOffset
     * ms.
     */
    public void setAlphaAnimation(View view, int startOffset, int duration) {
        // Animation's fill-before default of true keeps the view drawn at alpha 0 during the start
        // offset, so views stay hidden until their turn.
        Animation alphaAnimation = new AlphaAnimation(0.00f, 1.00f);
        alphaAnimation.setStartOffset(startOffset);
        alphaAnimation.setDuration(duration);
        // Without fill-after, the view would jump back to its untransformed drawing state when the
        // animation ends. This is a view animation, so it changes only how the view is drawn, not
        // its alpha property or whether it receives touches.
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }
}
