/*
 * Runs a drag-and-drop sorting exercise in which twelve item images are dragged into a biotic or
 * an abiotic column. Each accepted drop adds a labelled tile to that column and records the item's
 * name in that column's list, and once twelve drops are accepted a Submit button appears. The
 * constructor inflates the layout and calls loadContainer, which builds the answer lists, wires
 * the touch and drag listeners, starts the entrance and pulse animations, and locks the items
 * until the intro audio completes. Submit then uses its own label to switch between a marked view
 * of the user's placement and the answer key. The tile fields Image_drop, Text_drop and Drop_item
 * are shared, and each path points them at a freshly inflated tile before Componentsstr or DropStr
 * writes into them.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l15.t01.sc02;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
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

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * MSView subclass that also acts as the click listener for the Submit button.
 */
public class CustomView extends MSView implements View.OnClickListener {
    public Context ctx;
    public RelativeLayout rootContainer;

    /**
     * Drop_item, like Image_drop and Text_drop, is reassigned every time a drop tile is inflated,
     * so it refers to the newest tile; Shadow_Grass and Shadow_Sun are layouts, while the other
     * shadows are images.
     */
    public RelativeLayout Drop_item, Shadow_Grass, Shadow_Sun;
    public LinearLayout Layout_Biotic, Layout_Abiotic;
    /**
     * The AnswerLayout lists are the key that Submit checks with contains; the MyAnswerLayout
     * lists are the ones the drag listener passes to Componentsstr, and onClick reads them back to
     * build the marked view.
     */
    public ArrayList<String> AnswerLayout_Biotic, AnswerLayout_Abiotic, MyAnswerLayout_Biotic, MyAnswerLayout_Abiotic;

    public String dragtext = "";

    /**
     * Each shadow stays as laid out until Componentsstr makes it visible when its matching item is
     * dropped; Shadow2_River pairs with Image_River.
     */
    public ImageView Shadow2_River, Shadow_Insect, Shadow_Bird, Shadow_Tree, Shadow_Soil, Shadow_Wood, Shadow_Clouds,
            Shadow_Lotus, Shadow_Turtle, Shadow_Fish, Shadow_Rock;
    public ImageView Image_River, Image_Insect, Image_Bird, Image_Tree, Image_Grass, Image_Soil, Image_Wood, Image_Sun,
            Image_Clouds, Image_Lotus, Image_Turtle, Image_Fish, Image_Rock;
    /**
     * Image_drop is null until the first tile is inflated by a drop or by Submit, so Componentsstr
     * and DropStr must only run after a tile has been assigned.
     */
    public ImageView Image_drop;

    public TextView alpha_black1, alpha_black2, alpha_black3, text_Biotic, text_Abiotic, alpha_white1, alpha_white2, Text_drop,
            Submit;

    // Drops received by the biotic (p) and abiotic (q) columns
    public int p = 0, q = 0;

    public CustomView(Context context) {
        super(context);

        ctx = context;

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and then added by hand as the single child of this view, so
        // findViewById in loadContainer can reach its contents.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.activity_cbse_g10_s02_l15_t2_2, null);
        addView(rootContainer);

        loadContainer();

        // When the screen is destroyed, disposeAll runs and the main media player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    private void loadContainer() {

        // Biotic key of six names; the strings must match the text Componentsstr writes into
        // tiles, because Submit compares them with contains.
        AnswerLayout_Biotic = new ArrayList<String>();
        AnswerLayout_Biotic.add("Insect");
        AnswerLayout_Biotic.add("Bird");
        AnswerLayout_Biotic.add("Tree");
        AnswerLayout_Biotic.add("Lotus");
        AnswerLayout_Biotic.add("Turtle");
        AnswerLayout_Biotic.add("Fish");
        
        // The abiotic key is the list that SpriteHelper.addStringToList returns for the biotic key
        // and "Wood", with four more names appended, so its exact contents depend on that helper.
        AnswerLayout_Abiotic= SpriteHelper.addStringToList(AnswerLayout_Biotic, "Wood");
        AnswerLayout_Abiotic.add("Sun");
        AnswerLayout_Abiotic.add("River");
        AnswerLayout_Abiotic.add("Clouds");
        AnswerLayout_Abiotic.add("Rock");

        // MyAnswerLayout_Biotic also comes from the helper, while MyAnswerLayout_Abiotic starts
        // empty; drops into each column append to these lists.
        MyAnswerLayout_Biotic= SpriteHelper.addStringToList(AnswerLayout_Abiotic, "Soil");
        MyAnswerLayout_Abiotic = new ArrayList<String>();

        alpha_black3 = (TextView) this.findViewById(R.id.alpha_black3);
        Submit = (TextView) this.findViewById(R.id.Submit);

        Shadow2_River = (ImageView) this.findViewById(R.id.Shadow2_River);
        Shadow_Insect = (ImageView) this.findViewById(R.id.Shadow_Insect);
        Shadow_Bird = (ImageView) this.findViewById(R.id.Shadow_Bird);
        Shadow_Tree = (ImageView) this.findViewById(R.id.Shadow_Tree);
        Shadow_Soil = (ImageView) this.findViewById(R.id.Shadow_Soil);
        Shadow_Wood = (ImageView) this.findViewById(R.id.Shadow_Wood);
        Shadow_Clouds = (ImageView) this.findViewById(R.id.Shadow_Clouds);
        Shadow_Lotus = (ImageView) this.findViewById(R.id.Shadow_Lotus);
        Shadow_Turtle = (ImageView) this.findViewById(R.id.Shadow_Turtle);
        Shadow_Fish = (ImageView) this.findViewById(R.id.Shadow_Fish);
        Shadow_Rock = (ImageView) this.findViewById(R.id.Shadow_Rock);
        Shadow_Grass = (RelativeLayout) this.findViewById(R.id.Shadow_Grass);
        Shadow_Sun = (RelativeLayout) this.findViewById(R.id.Shadow_Sun);

        Image_River = (ImageView) this.findViewById(R.id.Image_River);
        Image_Insect = (ImageView) this.findViewById(R.id.Image_Insect);
        Image_Bird = (ImageView) this.findViewById(R.id.Image_Bird);
        Image_Tree = (ImageView) this.findViewById(R.id.Image_Tree);
        Image_Grass = (ImageView) this.findViewById(R.id.Image_Grass);
        Image_Soil = (ImageView) this.findViewById(R.id.Image_Soil);
        Image_Wood = (ImageView) this.findViewById(R.id.Image_Wood);
        Image_Sun = (ImageView) this.findViewById(R.id.Image_Sun);
        Image_Clouds = (ImageView) this.findViewById(R.id.Image_Clouds);
        Image_Lotus = (ImageView) this.findViewById(R.id.Image_Lotus);
        Image_Turtle = (ImageView) this.findViewById(R.id.Image_Turtle);
        Image_Fish = (ImageView) this.findViewById(R.id.Image_Fish);
        Image_Rock = (ImageView) this.findViewById(R.id.Image_Rock);

        alpha_black1 = (TextView) this.findViewById(R.id.alpha_black1);
        alpha_black2 = (TextView) this.findViewById(R.id.alpha_black2);

        text_Biotic = (TextView) this.findViewById(R.id.text_Biotic);
        text_Abiotic = (TextView) this.findViewById(R.id.text_Abiotic);

        alpha_white1 = (TextView) this.findViewById(R.id.alpha_white1);
        alpha_white2 = (TextView) this.findViewById(R.id.alpha_white2);

        Layout_Biotic = (LinearLayout) this.findViewById(R.id.Layout_Biotic);
        Layout_Abiotic = (LinearLayout) this.findViewById(R.id.Layout_Abiotic);

        // Only these twelve images get a touch listener, and twelve is the drop count that reveals
        // Submit; Image_Grass is looked up but not wired for dragging.
        Image_River.setOnTouchListener(new MyTouchListener());
        Image_Insect.setOnTouchListener(new MyTouchListener());
        Image_Bird.setOnTouchListener(new MyTouchListener());
        Image_Tree.setOnTouchListener(new MyTouchListener());
        Image_Soil.setOnTouchListener(new MyTouchListener());
        Image_Wood.setOnTouchListener(new MyTouchListener());
        Image_Sun.setOnTouchListener(new MyTouchListener());
        Image_Clouds.setOnTouchListener(new MyTouchListener());
        Image_Lotus.setOnTouchListener(new MyTouchListener());
        Image_Turtle.setOnTouchListener(new MyTouchListener());
        Image_Fish.setOnTouchListener(new MyTouchListener());
        Image_Rock.setOnTouchListener(new MyTouchListener());

        // Both columns use the same listener class, and MyDragListener tells them apart by
        // comparing the view it receives with these fields.
        Layout_Biotic.setOnDragListener(new MyDragListener());
        Layout_Abiotic.setOnDragListener(new MyDragListener());

        Submit.setOnClickListener(this);
        // Submit stays disabled until the drag listener has counted twelve accepted drops.
        Submit.setEnabled(false);

        // Example: alpha_black1 slides on translationX from -200 to 0 and fades its alpha from 0
        // to 0.58 over 700 ms after a 1000 ms delay; scale runs from 1 to 1, so there is no
        // visible pulse, and state 1 does nothing in the end listener.
        animSet(alpha_black1, 1, -200, 0, 0, 0, 0, 0.58f, 1f, 1f, 1f, 1f, 700, 1000);
        animSet(alpha_black2, 1, 200, 0, 0, 0, 0, 0.58f, 1f, 1f, 1f, 1f, 700, 1000);
        animSet(text_Biotic, 1, -200, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 700, 1000);
        animSet(text_Abiotic, 1, 200, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 700, 1000);
        animSet(alpha_white1, 1, -200, 0, 0, 0, 0, 0.38f, 1f, 1f, 1f, 1f, 700, 1000);
        animSet(alpha_white2, 1, 200, 0, 0, 0, 0, 0.38f, 1f, 1f, 1f, 1f, 700, 1000);

        // Pulse: scale goes from 1 to 1.1 over 500 ms and repeats without end after an 1800 ms
        // delay; the state values 30 to 54 match neither 20 nor 21, so they have no effect.
        animSet(Image_Sun, 30, 0, 0, 0, 0, 1f, 1f, 1f, 1.1f, 1f, 1.1f, 500, 1800);
        animSet(Image_River, 32, 0, 0, 0, 0, 1f, 1f, 1f, 1.03f, 1f, 1.03f, 500, 1800);
        animSet(Image_Insect, 34, 0, 0, 0, 0, 1f, 1f, 1f, 1.1f, 1f, 1.1f, 500, 1800);
        animSet(Image_Bird, 36, 0, 0, 0, 0, 1f, 1f, 1f, 1.05f, 1f, 1.05f, 600, 1800);
        animSet(Image_Tree, 38, 0, 0, 0, 0, 1f, 1f, 1f, 1.05f, 1f, 1.05f, 600, 1800);
        animSet(Image_Soil, 42, 0, 0, 0, 0, 1f, 1f, 1f, 1.1f, 1f, 1.1f, 500, 1800);

        animSet(Image_Wood, 44, 0, 0, 0, 0, 1f, 1f, 1f, 1.1f, 1f, 1.1f, 500, 1800);
        animSet(Image_Clouds, 46, 0, 0, 0, 0, 1f, 1f, 1f, 1.1f, 1f, 1.1f, 500, 1800);
        animSet(Image_Lotus, 48, 0, 0, 0, 0, 1f, 1f, 1f, 1.1f, 1f, 1.1f, 500, 1800);
        animSet(Image_Turtle, 50, 0, 0, 0, 0, 1f, 1f, 1f, 1.1f, 1f, 1.1f, 500, 1800);
        animSet(Image_Fish, 52, 0, 0, 0, 0, 1f, 1f, 1f, 1.1f, 1f, 1.1f, 500, 1800);
        animSet(Image_Rock, 54, 0, 0, 0, 0, 1f, 1f, 1f, 1.1f, 1f, 1.1f, 500, 1800);

        // Stage 1 tells the completion callback to enable the twelve images once this track ends.
        playAudio(1, "cbse_g10_s02_l15_t2_2");

        // The Submit background is set here and again on every Submit click.
        Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f4511e", "#28000000", 0));

        // Items stay locked until the intro audio has finished
        Image_River.setEnabled(false);
        Image_Insect.setEnabled(false);
        Image_Bird.setEnabled(false);
        Image_Tree.setEnabled(false);
        Image_Soil.setEnabled(false);
        Image_Wood.setEnabled(false);
        Image_Sun.setEnabled(false);
        Image_Clouds.setEnabled(false);
        Image_Lotus.setEnabled(false);
        Image_Turtle.setEnabled(false);
        Image_Fish.setEnabled(false);
        Image_Rock.setEnabled(false);

    }

    /**
     * Counts accepted drops across both columns; rejected drops are not counted, and reaching 12
     * reveals Submit.
     */
    public int drop = 0;

    /**
     * Fills the newest tile for the dropped image v. It finds the item by reference equality,
     * shows that item's shadow, sets the tile's bitmap and name, and passes the tile's TextView
     * and the column's list to ViewHelper.collectViewText. The caller must already have pointed
     * Image_drop and Text_drop at the tile.
     */
    public void Componentsstr(View v, ViewGroup parent, ArrayList stringarray) {
        if (v == Image_River) {
            Shadow2_River.setVisibility(VISIBLE);
            Image_drop.setBackground(
                    new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_j")));
            Text_drop.setText("River");
            // The drag listener passes MyAnswerLayout_Biotic or MyAnswerLayout_Abiotic here, and
            // onClick later reads those lists back.
            ViewHelper.collectViewText(Text_drop,stringarray);
        } else if (v == Image_Insect) {
            Shadow_Insect.setVisibility(VISIBLE);
            Image_drop.setBackground(
                    new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_b")));
            Text_drop.setText("Insect");
            ViewHelper.collectViewText(Text_drop,stringarray);

        } else if (v == Image_Bird) {
            Shadow_Bird.setVisibility(VISIBLE);
            Image_drop.setBackground(
                    new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_w")));
            Text_drop.setText("Bird");
            ViewHelper.collectViewText(Text_drop,stringarray);

        } else if (v == Image_Tree) {
            Shadow_Tree.setVisibility(VISIBLE);
            Image_drop.setBackground(
                    new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_a")));
            Text_drop.setText("Tree");
            ViewHelper.collectViewText(Text_drop,stringarray);

        } else if (v == Image_Soil) {
            Shadow_Soil.setVisibility(VISIBLE);
            Image_drop.setBackground(
                    new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_y")));
            Text_drop.setText("Soil");
            ViewHelper.collectViewText(Text_drop,stringarray);

        } else if (v == Image_Wood) {
            Shadow_Wood.setVisibility(VISIBLE);
            Image_drop.setBackground(
                    new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_h")));
            Text_drop.setText("Wood");
            ViewHelper.collectViewText(Text_drop,stringarray);

        } else if (v == Image_Sun) {
            Shadow_Sun.setVisibility(VISIBLE);
            Image_drop.setBackground(
                    new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_g")));
            Text_drop.setText("Sun");
            ViewHelper.collectViewText(Text_drop,stringarray);

        } else if (v == Image_Clouds) {
            Shadow_Clouds.setVisibility(VISIBLE);
            Image_drop.setBackground(
                    new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_i")));
            Text_drop.setText("Clouds");
            ViewHelper.collectViewText(Text_drop,stringarray);

        } else if (v == Image_Lotus) {
            Shadow_Lotus.setVisibility(VISIBLE);
            Image_drop.setBackground(
                    new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_c")));
            Text_drop.setText("Lotus");
            ViewHelper.collectViewText(Text_drop,stringarray);

        } else if (v == Image_Turtle) {
            Shadow_Turtle.setVisibility(VISIBLE);
            Image_drop.setBackground(
                    new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_x")));
            Text_drop.setText("Turtle");
            ViewHelper.collectViewText(Text_drop,stringarray);

        } else if (v == Image_Fish) {
            Shadow_Fish.setVisibility(VISIBLE);
            Image_drop.setBackground(
                    new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_e")));
            Text_drop.setText("Fish");
            ViewHelper.collectViewText(Text_drop,stringarray);

        } else if (v == Image_Rock) {
            Shadow_Rock.setVisibility(VISIBLE);
            Image_drop.setBackground(
                    new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_f")));
            Text_drop.setText("Rock");
            ViewHelper.collectViewText(Text_drop,stringarray);

        } else {
            // Any other view is put back at the end of its parent and shown again; no tile text is
            // set and nothing is passed to collectViewText.
            parent.removeView(v);
            parent.addView(v);
            v.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets the current tile's bitmap from the name already in Text_drop, using the same resource
     * for each name as Componentsstr, so the two maps must be changed together; text that matches
     * none of the names leaves the inflated background as it was. onClick uses this to redraw
     * tiles from the stored names.
     */
    public void DropStr() {

        if (SpriteHelper.isTextEqual(Text_drop, "Tree")) {
            Image_drop.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_a")));
        }
        if (SpriteHelper.isTextEqual(Text_drop, "River")) {
            Image_drop.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_j")));
        }
        if (SpriteHelper.isTextEqual(Text_drop, "Insect")) {
            Image_drop.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_b")));
        }
        if (SpriteHelper.isTextEqual(Text_drop, "Bird")) {
            Image_drop.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_w")));
        }
        if (SpriteHelper.isTextEqual(Text_drop, "Soil")) {
            Image_drop.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_y")));
        }

        if (SpriteHelper.isTextEqual(Text_drop, "Wood")) {
            Image_drop.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_h")));
        }
        if (SpriteHelper.isTextEqual(Text_drop, "Sun")) {
            Image_drop.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_g")));
        }

        if (SpriteHelper.isTextEqual(Text_drop, "Clouds")) {
            Image_drop.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_i")));
        }
        if (SpriteHelper.isTextEqual(Text_drop, "Lotus")) {
            Image_drop.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_c")));
        }
        if (SpriteHelper.isTextEqual(Text_drop, "Turtle")) {
            Image_drop.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_x")));
        }
        if (SpriteHelper.isTextEqual(Text_drop, "Fish")) {
            Image_drop.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_e")));
        }
        if (SpriteHelper.isTextEqual(Text_drop, "Rock")) {
            Image_drop.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t2_2_f")));
        }

    }

    /**
     * Runs alpha, translation and scale animations on pointer with one duration and start delay;
     * state is read only when the X translation ends, and only 20 and 21 have an effect.
     */
    public void animSet(final View pointer, final int state, int X_start, int X_end, int Y_start, int Y_end,
            float alpha_start, float alpha_end, float ScaleX_start, float ScaleX_end, float ScaleY_start,
            float ScaleY_end, int duration, int delay) {

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(pointer, "alpha", alpha_start, alpha_end);
        alphaAnim.setDuration(duration);
        alphaAnim.setStartDelay(delay);
        // The alpha animator is started on its own here, and it is also included in the set below.
        alphaAnim.start();

        // ViewHelper.animateFloatProperty gets the property name, a start/end pair, the duration
        // and the delay, and returns the animator, which is then added to the set.
        ObjectAnimator translationYAnim = ViewHelper.animateFloatProperty(pointer, "translationY", new float[] { Y_start, Y_end }, duration, delay);

        ObjectAnimator translationXAnim = ViewHelper.animateFloatProperty(pointer, "translationX", new float[] { X_start, X_end }, duration, delay);
        translationXAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // States 20 and 21 toggle the submit button between the two answer views
            @Override
            public void onAnimationEnd(Animator animation) {
                if (state == 20) {
                    Submit.setText("Correct Answer");
                } else if (state == 21) {
                    Submit.setText("My Answer");
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator ScalingXAnim = ObjectAnimator.ofFloat(pointer, "scaleX", ScaleX_start, ScaleX_end);
        ScalingXAnim.setDuration(duration);
        ScalingXAnim.setStartDelay(delay);
        // The scale animators repeat without end, so items with different start and end scales
        // pulse for as long as they run; equal values still run but look static.
        ScalingXAnim.setRepeatCount(ValueAnimator.INFINITE);
        ScalingXAnim.start();

        ObjectAnimator ScalingYAnim = ObjectAnimator.ofFloat(pointer, "scaleY", ScaleY_start, ScaleY_end);
        ScalingYAnim.setDuration(duration);
        ScalingYAnim.setStartDelay(delay);
        ScalingYAnim.setRepeatCount(ValueAnimator.INFINITE);
        ScalingYAnim.start();

        AnimatorSet animatorSet = new AnimatorSet();
        // All five animators are played together in one set and started, in addition to the
        // individual start calls above.
        animatorSet.playTogether(alphaAnim, translationYAnim, translationXAnim, ScalingXAnim, ScalingYAnim);
        animatorSet.start();

        // The view is made visible at once, whatever start delay was given.
        pointer.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // Only the Submit id is handled, but the sound effect plays for any click.
        int id = v.getId();
        MediaHelper.playSfx();
        if (id == R.id.Submit) {

            // Both columns are emptied first, so each click rebuilds the tiles from the lists
            // instead of adding to old tiles.
            Layout_Biotic.removeAllViews();
            Layout_Abiotic.removeAllViews();
            Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f4511e", "#28000000", 0));

            // The button label selects the mode: "Submit" or "My Answer" shows the user's
            // placement marked, and "Correct Answer" shows the key.
            if (SpriteHelper.isTextEqual(Submit, "Submit") || SpriteHelper.isTextEqual(Submit, "My Answer")) {
                for (int n = 0; n < MyAnswerLayout_Biotic.size(); n++) {
                    boolean isContain = false;
                    // Example: "Fish" dropped in the biotic column is in AnswerLayout_Biotic, so
                    // its tile gets the match fill; "Rock" dropped there is not, so it gets the
                    // other fill.
                    isContain = AnswerLayout_Biotic.contains(MyAnswerLayout_Biotic.get(n));

                    View dropitem = LayoutInflater.from(ctx).inflate(R.layout.drop_item, null,
                            true);

                    // The shared tile fields are pointed at this new tile before DropStr runs,
                    // because DropStr reads Text_drop and writes Image_drop.
                    Image_drop = (ImageView) dropitem.findViewById(R.id.Image_drop);
                    Text_drop = (TextView) dropitem.findViewById(R.id.Text_drop);
                    Drop_item = (RelativeLayout) dropitem.findViewById(R.id.Drop_item);
                    Layout_Biotic.addView(dropitem);

                    if (isContain) {
                        Text_drop.setText(MyAnswerLayout_Biotic.get(n));
                        DropStr();
                        Drop_item.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f4511e", "#78036e01", 0));

                    } else {
                        Text_drop.setText(MyAnswerLayout_Biotic.get(n));
                        DropStr();
                        Drop_item.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f4511e", "#78ff0000", 0));
                    }
                }

                // Same marking for the abiotic column, using its own key.
                for (int n = 0; n < MyAnswerLayout_Abiotic.size(); n++) {
                    boolean isContain = false;
                    isContain = AnswerLayout_Abiotic.contains(MyAnswerLayout_Abiotic.get(n));

                    View dropitem = LayoutInflater.from(ctx).inflate(R.layout.drop_item, null,
                            true);

                    Image_drop = (ImageView) dropitem.findViewById(R.id.Image_drop);
                    Text_drop = (TextView) dropitem.findViewById(R.id.Text_drop);
                    Drop_item = (RelativeLayout) dropitem.findViewById(R.id.Drop_item);
                    Layout_Abiotic.addView(dropitem);

                    if (isContain) {
                        Text_drop.setText(MyAnswerLayout_Abiotic.get(n));
                        DropStr();
                        Drop_item.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f4511e", "#78036e01", 0));

                    } else {
                        Text_drop.setText(MyAnswerLayout_Abiotic.get(n));
                        DropStr();
                        Drop_item.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f4511e", "#78ff0000", 0));
                    }
                }

                // State 20: after a 200 ms delay and a 100 ms zero-distance slide, the label
                // becomes "Correct Answer", so the next click shows the key.
                animSet(Submit, 20, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 100, 200);
                String Submit_text = Submit.getText().toString();

            } else if (SpriteHelper.isTextEqual(Submit, "Correct Answer")) {
                Layout_Biotic.removeAllViews();
                Layout_Abiotic.removeAllViews();
                // Every key tile gets the match fill, since these names come from the key itself.
                for (int n = 0; n < AnswerLayout_Abiotic.size(); n++) {

                    View dropitem = LayoutInflater.from(ctx).inflate(R.layout.drop_item, null,
                            true);

                    Image_drop = (ImageView) dropitem.findViewById(R.id.Image_drop);
                    Text_drop = (TextView) dropitem.findViewById(R.id.Text_drop);
                    Drop_item = (RelativeLayout) dropitem.findViewById(R.id.Drop_item);
                    Layout_Abiotic.addView(dropitem);
                    Text_drop.setText(AnswerLayout_Abiotic.get(n));
                    DropStr();
                    Drop_item.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f4511e", "#78036e01", 0));
                    // Runs once for each tile, and each run sets the label to "My Answer" when it
                    // ends, so the next click returns to the marked view no matter how many times
                    // it runs.
                    animSet(Submit, 21, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 100, 200);

                }
                for (int n = 0; n < AnswerLayout_Biotic.size(); n++) {
                    View dropitem = LayoutInflater.from(ctx).inflate(R.layout.drop_item, null,
                            true);

                    Image_drop = (ImageView) dropitem.findViewById(R.id.Image_drop);
                    Text_drop = (TextView) dropitem.findViewById(R.id.Text_drop);
                    Drop_item = (RelativeLayout) dropitem.findViewById(R.id.Drop_item);
                    Layout_Biotic.addView(dropitem);
                    Text_drop.setText(AnswerLayout_Biotic.get(n));
                    DropStr();
                    Drop_item.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f4511e", "#78036e01", 0));
                    animSet(Submit, 21, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 100, 200);

                }
            }

        }
    }

    /**
     * Plays the named track through MediaHelper; when it completes, the player is released and,
     * for stage 1 only, the twelve items are enabled; other stage values only release the player.
     */
    public void playAudio(int stage, String name) {
        MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // The player is released first, before any UI change.
                player.release();

                if (stage == 1) {
                    Image_River.setEnabled(true);
                    Image_Insect.setEnabled(true);
                    Image_Bird.setEnabled(true);
                    Image_Tree.setEnabled(true);
                    Image_Soil.setEnabled(true);
                    Image_Wood.setEnabled(true);
                    Image_Sun.setEnabled(true);
                    Image_Clouds.setEnabled(true);
                    Image_Lotus.setEnabled(true);
                    Image_Turtle.setEnabled(true);
                    Image_Fish.setEnabled(true);
                    Image_Rock.setEnabled(true);
                }

            }
        });
    }

    /**
     * Starts a drag as soon as an item is pressed, passing the pressed view itself as the local
     * state that MyDragListener reads back.
     */
    public final class MyTouchListener implements View.OnTouchListener {
        private MyTouchListener() {
        }

        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // The clip data is an empty plain-text clip because the drop side uses only the
                // local state; a disabled view never reaches this listener, so locked or placed
                // items cannot be dragged.
                DrawHelper.startDragAndHide(view, ClipData.newPlainText("", ""), view, 0, 0);
                // Returns true on ACTION_DOWN to consume the press; every other action returns
                // false.
                return true;
            } else {
                return false;
            }
        }
    }

    public class MyDragListener implements OnDragListener {
        /**
         * Returns true for every drag event, so the columns keep receiving the drag up to
         * ACTION_DROP, which is the only action that is handled.
         */
        public boolean onDrag(View view, DragEvent event) {
            int Action = event.getAction();
            if (event.getAction() == DragEvent.ACTION_DROP) {
                // The local state is the image MyTouchListener passed in, and its current parent
                // is where a rejected drop puts it back.
                View viewState = (View) event.getLocalState();
                ViewGroup parent = (ViewGroup) viewState.getParent();
                // Each column accepts at most seven items; further drops are sent back
                if (view == Layout_Biotic) {
                    // p is incremented before the check, so drops 1 to 7 are accepted; example: on
                    // the eighth drop p becomes 8, fails p < 8, and the item is put back. p also
                    // keeps growing on rejected drops.
                    p++;
                    if (p < 8) {
                        View editTextD = LayoutInflater.from(ctx).inflate(R.layout.drop_item, null,
                                true);

                        Image_drop = (ImageView) editTextD.findViewById(R.id.Image_drop);
                        Text_drop = (TextView) editTextD.findViewById(R.id.Text_drop);
                        Drop_item = (RelativeLayout) editTextD.findViewById(R.id.Drop_item);
                        // The dragged image is removed from its parent and not added anywhere
                        // else, so the new tile stands in for it in the column.
                        parent.removeView(viewState);
                        viewState.clearAnimation();
                        ((LinearLayout) view).addView(editTextD);
                        viewState.setVisibility(View.VISIBLE);

                        // Disabling it stops its touch listener from starting another drag.
                        viewState.setEnabled(false);

                        MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");

                        drop++;
                        // Runs only after the tile fields point at the new tile; it fills the tile
                        // and records the name in the biotic list.
                        Componentsstr(viewState, parent, MyAnswerLayout_Biotic);
                    } else {
                        // Rejected: the image goes back to the end of its original parent, visible
                        // and still enabled, so it can be dragged again.
                        parent.removeView(viewState);
                        parent.addView(viewState);
                        viewState.setVisibility(View.VISIBLE);
                    }
                }

                // A separate if rather than an else-if; the view can match only one column, so
                // only one branch runs.
                if (view == Layout_Abiotic) {

                    // q enforces the same seven-item limit for the abiotic column.
                    q++;
                    if (q < 8) {
                        View editTextD = LayoutInflater.from(ctx).inflate(R.layout.drop_item, null,
                                true);

                        Image_drop = (ImageView) editTextD.findViewById(R.id.Image_drop);
                        Text_drop = (TextView) editTextD.findViewById(R.id.Text_drop);
                        Drop_item = (RelativeLayout) editTextD.findViewById(R.id.Drop_item);
                        parent.removeView(viewState);
                        viewState.clearAnimation();
                        ((LinearLayout) view).addView(editTextD);
                        viewState.setVisibility(View.VISIBLE);

                        viewState.setEnabled(false);

                        MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");

                        drop++;
                        // Records the name in the abiotic list.
                        Componentsstr(viewState, parent, MyAnswerLayout_Abiotic);
                    } else {
                        parent.removeView(viewState);
                        parent.addView(viewState);
                        viewState.setVisibility(View.VISIBLE);
                    }
                }

                // All twelve items placed: reveal the submit button
                if (drop == 12) {
                    // alpha_black3 and Submit slide up on translationY from 100 to 0 and fade in
                    // over 500 ms after a 500 ms delay.
                    animSet(alpha_black3, 1, 0, 0, 100, 0, 0, 0.58f, 1f, 1f, 1f, 1f, 500, 500);
                    animSet(Submit, 1, 0, 0, 100, 0, 0, 1f, 1f, 1f, 1f, 1f, 500, 500);
                    // Submit becomes clickable only at this point.
                    Submit.setEnabled(true);
                }
            }

            // Returning true here also accepts the drag-started event, which a listener needs to
            // do in order to receive the later drop.
            return true;
        }
    }

}
