/*
 * Builds a two-stage drag-and-drop screen. The picture slots are enabled once the opening
 * narration finishes. In the first stage a picture card is long-pressed and dropped on a slot: a
 * correct drop fills both slots and later calls showScrollLayout, while a wrong one sends the card
 * back through flyBack. Tapping the overlay that showScrollLayout fades in calls calltextDrag,
 * which makes the bottom text cards draggable and the left and right lists drop targets.
 * onLongClick records and tags the pressed view in dragImage or dragText, and onDrag reads those
 * fields on ACTION_DROP, using checktextMatch to decide whether a card goes into the list or to
 * the back of the bottom row.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t02.sc06;

import app.helpers.ViewHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Objects;

import app.util2.MediaHelper;

/**
 * Acts as its own long-click listener for every drag source and its own drag listener for every
 * drop target, so the state set in onLongClick is exactly what onDrag sees on the following drop.
 */
public class CustomView_t2_04a extends MSView implements View.OnLongClickListener, View.OnDragListener {
    public Context context;
    public ImageView summerImageDrag, winterImageDrag, summerImage, winterImage;
    public RelativeLayout middleImageLay, hor_scrollview_id_bottom, blackOverlay;
    public RelativeLayout blackOverlayImage, dummyLay, bottomImageLayDummy, bottomImageLay, scrollLay, rightScrollLay, leftScrollLay;
    public LinearLayout hor_outer_layout_id_left, hor_outer_layout_id_right;
    public LinearLayout scrollBottomParent;
    public RelativeLayout hotterLand, colderLand, lowPressureBelt, landToSea, darkClouds, windWater, seaToLand, dryWind, noRain;
    /**
     * Text card most recently long-pressed; its tag decides checktextMatch, and its first child is
     * read as a TextView for the shown text.
     */
    public RelativeLayout dragText;
    public TextView wellDoneText;
    public TextView dropTextRight, dropTextLeft;
    public RelativeLayout highPressureBelt;
    public boolean dragImageFlag;
    /**
     * Picture card most recently long-pressed; onDrag compares its tag when it lands on a picture
     * slot.
     */
    public ImageView dragImage;
    public ViewAnimation viewAnimation;
    public Animation shake;
    /**
     * Rows are inflated up front and attached one at a time, one per correct drop; checktextMatch
     * accepts exactly five tags for each side, matching the five rows.
     */
    public View addLayoutLeft[] = new View[5];
    public View addLayoutRight[] = new View[5];
    /**
     * The dropText TextView inside each prepared row, at the same index as its row.
     */
    public TextView textdropLeft[] = new TextView[5];
    public TextView textdropRight[] = new TextView[5];
    /**
     * Index of the next unused right-hand row, advanced only in the delayed step of a correct
     * right drop.
     */
    public int indexRight = 0;
    /**
     * Same as indexRight for the left list; starts at 0 and is read before it is incremented.
     */
    public int indexLeft = 0;

    public CustomView_t2_04a(Context context) {
        super(context);
        this.context = context;
        // Inflated with no parent and then added by hand, so every findViewById below searches
        // this inflated tree.
        RelativeLayout rl = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g07_s02_l07_t02_sc_t2_04a, null);
        addView(rl);

        summerImageDrag = (ImageView) findViewById(R.id.summerImageDrag);
        winterImageDrag = (ImageView) findViewById(R.id.winterImageDrag);
        summerImage = (ImageView) findViewById(R.id.summerImage);
        winterImage = (ImageView) findViewById(R.id.winterImage);

        middleImageLay = (RelativeLayout) findViewById(R.id.middleImageLay);
        hor_scrollview_id_bottom = (RelativeLayout) findViewById(R.id.hor_scrollview_id_bottom);
        blackOverlay = (RelativeLayout) findViewById(R.id.blackOverlay);
        blackOverlayImage = (RelativeLayout) findViewById(R.id.blackOverlayImage);
        dummyLay = (RelativeLayout) findViewById(R.id.dummyLay);
        bottomImageLayDummy = (RelativeLayout) findViewById(R.id.bottomImageLayDummy);
        bottomImageLay = (RelativeLayout) findViewById(R.id.bottomImageLay);
        scrollLay = (RelativeLayout) findViewById(R.id.scrollLay);
        rightScrollLay = (RelativeLayout) findViewById(R.id.rightScrollLay);
        leftScrollLay = (RelativeLayout) findViewById(R.id.leftScrollLay);
        hor_outer_layout_id_left = (LinearLayout) findViewById(R.id.hor_outer_layout_id_left);
        hor_outer_layout_id_right = (LinearLayout) findViewById(R.id.hor_outer_layout_id_right);
        scrollBottomParent = (LinearLayout) findViewById(R.id.hor_layout_parent_bottom);
        hotterLand = (RelativeLayout) findViewById(R.id.hotterLand);
        colderLand = (RelativeLayout) findViewById(R.id.colderLand);
        lowPressureBelt = (RelativeLayout) findViewById(R.id.lowPressureBelt);
        landToSea = (RelativeLayout) findViewById(R.id.landToSea);
        darkClouds = (RelativeLayout) findViewById(R.id.darkClouds);
        windWater = (RelativeLayout) findViewById(R.id.windWater);
        seaToLand = (RelativeLayout) findViewById(R.id.seaToLand);
        dryWind = (RelativeLayout) findViewById(R.id.dryWind);
        noRain = (RelativeLayout) findViewById(R.id.noRain);
        wellDoneText = (TextView) findViewById(R.id.welldoneText);

        dropTextRight = (TextView) findViewById(R.id.dropTextRight);
        dropTextLeft = (TextView) findViewById(R.id.dropTextLeft);
        highPressureBelt = (RelativeLayout) findViewById(R.id.highPressureBelt);

        viewAnimation = new ViewAnimation();

        // Passing the list as parent with attachToRoot false gives each row that list's layout
        // params without adding it yet; onDrag adds it later.
        for (int i = 0; i < 5; i++) {
            addLayoutLeft[i] = LayoutInflater.from(context).inflate(R.layout.cbse_g07_s02_l07_t02_sc_t2_04a_droptext, hor_outer_layout_id_left, false);
            textdropLeft[i] = (TextView) addLayoutLeft[i].findViewById(R.id.dropText);
        }
        for (int i = 0; i < 5; i++) {
            addLayoutRight[i] = LayoutInflater.from(context).inflate(R.layout.cbse_g07_s02_l07_t02_sc_t2_04a_droptext, hor_outer_layout_id_right, false);
            textdropRight[i] = (TextView) addLayoutRight[i].findViewById(R.id.dropText);
        }

        //Initial Sound
        MediaHelper.playMusic("cbse_g07_s02_l08_17", new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Runs once the narration finishes; until then the two picture slots stay disabled
                // by the calls in the constructor below.
                summerImage.setEnabled(true);
                winterImage.setEnabled(true);
                // The intro overlay responds to taps only after the narration; a tap swaps the
                // placeholder layouts for the real picture area and bottom cards.
                blackOverlayImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MediaHelper.playSfx();
                        blackOverlayImage.setVisibility(View.GONE);
                        dummyLay.setVisibility(View.GONE);
                        middleImageLay.setVisibility(View.VISIBLE);
                        bottomImageLayDummy.setVisibility(View.GONE);
                        bottomImageLay.setVisibility(View.VISIBLE);
                        summerImage.setEnabled(true);
                        winterImage.setEnabled(true);
                    }
                });
            }
        });

        shake = AnimationUtils.loadAnimation(context, R.anim.cbse_g07_s02_shake);


        // Picture slots are drop targets and picture cards are drag sources from the start; the
        // text cards get their listeners only later, in calltextDrag.
        summerImage.setOnDragListener(this);
        winterImage.setOnDragListener(this);
        winterImageDrag.setOnLongClickListener(this);
        summerImageDrag.setOnLongClickListener(this);
        summerImage.setEnabled(false);
        winterImage.setEnabled(false);

        // Cleanup when the screen is destroyed: disposeAll, then the main media player is
        // released.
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
     * Starts the text stage; it is called from the overlay tap set up in showScrollLayout.
     * wellDoneText also gets the listener, but onLongClick matches no id for it, so a long press
     * there only hides the drop feedback and returns false.
     */
    public void calltextDrag() {
        leftScrollLay.setOnDragListener(this);
        rightScrollLay.setOnDragListener(this);
        hotterLand.setOnLongClickListener(this);
        colderLand.setOnLongClickListener(this);
        lowPressureBelt.setOnLongClickListener(this);
        landToSea.setOnLongClickListener(this);
        darkClouds.setOnLongClickListener(this);
        windWater.setOnLongClickListener(this);
        seaToLand.setOnLongClickListener(this);
        dryWind.setOnLongClickListener(this);
        noRain.setOnLongClickListener(this);
        highPressureBelt.setOnLongClickListener(this);
        wellDoneText.setOnLongClickListener(this);
    }

    /**
     * Decides from listno and the tag of dragText, which onLongClick sets for each text card. List
     * 1 accepts hotterLand, lowPressureBelt, seaToLand, darkClouds and windWater; list 2 accepts
     * the other five; any other listno gives false. A card tagged seaToLand gives true for 1 and
     * false for 2.
     */
    public boolean checktextMatch(String stringA, int listno) {
        boolean check = false;
        if (listno == 1) {

            if (dragText.getTag().toString().equals("hotterLand") || dragText.getTag().toString().equals("lowPressureBelt") || dragText.getTag().toString().equals("seaToLand")
                    || dragText.getTag().toString().equals("darkClouds") || dragText.getTag().toString().equals("windWater")) {
                check = true;
            }
            Objects.toString(dragText.getTag());
        } else if (listno == 2) {
            if (dragText.getTag().toString().equals("colderLand") || dragText.getTag().toString().equals("highPressureBelt") || dragText.getTag().toString().equals("landToSea")
                    || dragText.getTag().toString().equals("dryWind") || dragText.getTag().toString().equals("noRain")) {
                check = true;
            }
            Objects.toString(dragText.getTag());
        }
        return check;
    }

    /**
     * Places the dragged view under the drop point with a translation and then animates it back to
     * its laid-out position. tX and tY are drop coordinates from onDrag, and oX and oY are extra
     * offsets that pass through MkWidgetUtil.getDpAsPerResolutionX.
     */
    public void flyBack(DragEvent event, int tX, int tY, int oX, int oY) {
        // The local state is the view passed as the third argument of startDrag in onLongClick, so
        // this is the picture card being dragged.
        View droppedView = (View) event.getLocalState();
        droppedView.setVisibility(View.VISIBLE);
        final int viewId = droppedView.getId();
        final int location[] = new int[2];
        // Screen position of the card at rest; subtracting it turns the drop point into a
        // translation from where the card sits.
        droppedView.getLocationOnScreen(location);

        // With tX 300, width 200, location[0] 50 and oX 0, the start is 300 - 100 - 50 = 150, so
        // the card starts 150 px to the right and slides back to 0.
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(
                droppedView,
                "translationX",
                new float[]{tX - (droppedView.getWidth() / 2) - location[0] + MkWidgetUtil.getDpAsPerResolutionX(oX), 0});
        // Same formula for Y, with 10 px added so the card starts slightly below the drop point.
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(
                droppedView,
                "translationY",
                new float[]{tY - (droppedView.getHeight() / 2) - location[1] + MkWidgetUtil.getDpAsPerResolutionX(oY) + 10, 0});

        // Both axes move together over 300 ms after an 800 ms delay, which gives the wrong-drop
        // sound time to play before the card returns.
        AnimatorSet moveAnim = new AnimatorSet();
        moveAnim.setDuration(300);
        moveAnim.setStartDelay(800);
        moveAnim.playTogether(xAnim, yAnim);
        moveAnim.start();
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Drop coordinates are relative to the target view v; only the picture-slot branches use
        // them, through flyBack.
        int X = (int) event.getX();
        int Y = (int) event.getY();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                // The target is chosen by id: the two lists take text cards, and the two slots
                // take picture cards.
                switch (v.getId()) {
                    case R.id.leftScrollLay:
                        /*
                         List mapping:
                         List 1 means First
                         List 2 means Second
                         */
                        //Check for matching sequence
                        if (checktextMatch(((TextView) dragText.getChildAt(0)).getText().toString(), 1)) {

                            // Correct left drop: sound, then the feedback box is filled, coloured
                            // and shaken, and it fades at 400. At 700 the card moves into the next
                            // left row.
                            MediaHelper.playAudio("cbse_g07_s02_l08_positive_sfx");
                            String dropTextValue = ((TextView) dragText.getChildAt(0)).getText().toString();
                            // One fill colour is used for every correct drop and another for every
                            // wrong one, on both sides.
                            dropTextLeft.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", 0));
                            TextView view = dropTextLeft;
                            ViewHelper.copyText(((TextView) dragText.getChildAt(0)), view);

                            dropTextLeft.startAnimation(shake);
                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    viewAnimation.alphaAnimation(dropTextLeft, 1, 0, 300, 0);

                                    dropTextLeft.setVisibility(View.INVISIBLE);
                                }
                            }, 400);
                            final RelativeLayout droppedCard = dragText;
                            // Removing the listener at once, not in the delayed step, stops the
                            // same card from being dragged again during the 700 wait. Such a
                            // second drop would use up a second row.
                            droppedCard.setOnLongClickListener(null);
                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    // Index 0 puts the newest entry at the start of the list. The
                                    // runnable acts on the card dropped when it was posted, which
                                    // can no longer be dragged.
                                    hor_outer_layout_id_left.addView(addLayoutLeft[indexLeft], 0);
                                    TextView textView = textdropLeft[indexLeft];
                                    ViewHelper.copyText(((TextView) droppedCard.getChildAt(0)), textView);
                                    scrollBottomParent.removeView(droppedCard);
                                    // With five left tags and no card able to land twice,
                                    // indexLeft is at most 4 when read above.
                                    indexLeft++;
                                    // Both sides run this check, so whichever correct drop removes
                                    // the last bottom card shows the well-done text, with its
                                    // sound 800 later.
                                    if (scrollBottomParent.getChildCount() == 0) {

                                        viewAnimation.alphaTrans(wellDoneText, 0, 1, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(34), 500, 100);
                                        postThreadDelayed(new Runnable() {

                                            @Override
                                            public void run() {
                                                MediaHelper.playAudio("cbse_g07_s02_l08_welldone");
                                            }
                                        }, 800);
                                    }
                                }
                            }, 700);
                        } else {
                            // Wrong left drop: the card's text is shown in the feedback box with
                            // the error colour, shaken at 300, and hidden at 700. The card itself
                            // is then sent to the back.
                            MediaHelper.playAudio("cbse_g07_s02_l08_negative_sfx");
                            dropTextLeft.setVisibility(View.VISIBLE);
                            dropTextLeft.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d81a60", "#d81a60", 0));

                            dropTextLeft.setText(((TextView) dragText.getChildAt(0)).getText().toString());

                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    dropTextLeft.startAnimation(shake);

                                }
                            }, 300);
                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    viewAnimation.alphaAnimation(dropTextLeft, 1, 0, 100, 0);

                                    dropTextLeft.setVisibility(View.INVISIBLE);
                                    // Removing and re-adding at getChildCount() puts the card last
                                    // in the bottom row. The card moved is whatever dragText holds
                                    // when this runs.
                                    scrollBottomParent.removeView(dragText);
                                    scrollBottomParent.addView(dragText, scrollBottomParent.getChildCount());
                                }
                            }, 700);
                            String dropTextValue = ((TextView) dragText.getChildAt(0)).getText().toString();
                        }
                        break;
                    case R.id.rightScrollLay:
                        // Mirrors the left branch with list 2 and the right-hand rows and index;
                        // here the feedback text is set with setText rather than
                        // ViewHelper.copyText.
                        if (checktextMatch(((TextView) dragText.getChildAt(0)).getText().toString(), 2)) {
                            MediaHelper.playAudio("cbse_g07_s02_l08_positive_sfx");
                            dropTextRight.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", 0));

                            dropTextRight.startAnimation(shake);
                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    viewAnimation.alphaAnimation(dropTextRight, 1, 0, 300, 0);
                                    dropTextRight.setVisibility(View.INVISIBLE);
                                }
                            }, 400);
                            dropTextRight.setText(((TextView) dragText.getChildAt(0)).getText().toString());

                            // Kept in a final local so the delayed step adds, copies and removes
                            // the card dropped now, even if dragText changes before it runs.
                            final RelativeLayout droppedCard = dragText;
                            droppedCard.setOnLongClickListener(null);
                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    // Index 0 puts the newest right-hand entry first, as on the
                                    // left.
                                    hor_outer_layout_id_right.addView(addLayoutRight[indexRight], 0);
                                    TextView textView = textdropRight[indexRight];
                                    ViewHelper.copyText(((TextView) droppedCard.getChildAt(0)), textView);
                                    scrollBottomParent.removeView(droppedCard);
                                    // indexRight follows the same bound as indexLeft: five right
                                    // tags, and each card can land only once.
                                    indexRight++;
                                    if (scrollBottomParent.getChildCount() == 0) {

                                        viewAnimation.alphaTrans(wellDoneText, 0, 1, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(34), 500, 100);
                                        postThreadDelayed(new Runnable() {

                                            @Override
                                            public void run() {
                                                MediaHelper.playAudio("cbse_g07_s02_l08_welldone");
                                            }
                                        }, 800);
                                    }
                                }
                            }, 700);
                        } else {
                            // Wrong right drop: same feedback and timing as the wrong left drop,
                            // ending with the card moved to the end of the bottom row.
                            MediaHelper.playAudio("cbse_g07_s02_l08_negative_sfx");
                            dropTextRight.setVisibility(View.VISIBLE);
                            dropTextRight.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d81a60", "#d81a60", 0));
                            dropTextRight.setText(((TextView) dragText.getChildAt(0)).getText().toString());
                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    dropTextRight.startAnimation(shake);


                                }
                            }, 300);

                            postThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewAnimation.alphaAnimation(dropTextRight, 1, 0, 100, 0);

                                    dropTextRight.setVisibility(View.INVISIBLE);
                                    scrollBottomParent.removeView(dragText);
                                    scrollBottomParent.addView(dragText, scrollBottomParent.getChildCount());

                                }
                            }, 700);
                        }
                        break;
                    case R.id.summerImage:
                        // Picture tags are set only in onLongClick for the two picture cards, so
                        // the tag tells which card was dropped.
                        if (dragImage.getTag().equals("summerImageDrag")) {

                            // A single correct drop completes the picture stage: this slot is
                            // filled now, and the other slot is filled at 1000 while its card is
                            // animated away.
                            summerImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_04a_b_01")));
                            viewAnimation.alphaAnimation(summerImage, 0, 1, 500, 300);

                            viewAnimation.alphaAnimation(summerImageDrag, 1, 0, 500, 800);

                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    viewAnimation.alphaAnimation(winterImage, 0, 1, 300, 500);
                                    winterImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_04a_b_02")));
                                    viewAnimation.alphaTrans(winterImageDrag, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, MkWidgetUtil.getDpAsPerResolutionX(-200), 500, 0);
                                }
                            }, 1000);

                            // Timeline from this drop: positive sound now, well-done sound at 800,
                            // well-done text fading out at 2500, and showScrollLayout at 4000.
                            MediaHelper.playAudio("cbse_g07_s02_l08_positive_sfx");
                            viewAnimation.alphaAnimation(wellDoneText, 0, 1, 500, 1500);
                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    MediaHelper.playAudio("cbse_g07_s02_l08_welldone");
                                }
                            }, 800);

                            // The picture area is moved while the bottom scroll area fades in,
                            // both with the 2500 timing, making room for the text stage.
                            viewAnimation.alphaTrans(middleImageLay, 1, 1, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(70), 500, 2500);
                            viewAnimation.alphaAnimation(scrollLay, 0, 1, 500, 2500);
                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    viewAnimation.alphaAnimation(wellDoneText, 1, 0, 500, 0);
                                }
                            }, 2500);
                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    showScrollLayout();
                                }
                            }, 4000);

                        } else if (dragImage.getTag().equals("winterImageDrag")) {

                            // Winter card on the summer slot: no slot changes, only the negative
                            // sound and a return to the card's place with no extra offset.
                            MediaHelper.playAudio("cbse_g07_s02_l08_negative_sfx");
                            flyBack(event, X, Y, 0, 0);
                        }
                        break;

                    case R.id.winterImage:
                        // Mirrors the summer branch with the two pictures swapped; here the other
                        // card's animation uses -200 for its first offset rather than 200.
                        if (dragImage.getTag().equals("winterImageDrag")) {

                            winterImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_04a_b_02")));
                            viewAnimation.alphaAnimation(winterImage, 0, 1, 500, 300);
                            viewAnimation.alphaAnimation(winterImageDrag, 1, 0, 500, 800);

                            MediaHelper.playAudio("cbse_g07_s02_l08_positive_sfx");
                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    viewAnimation.alphaAnimation(summerImage, 0, 1, 300, 500);
                                    summerImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_04a_b_01")));
                                    viewAnimation.alphaTrans(summerImageDrag, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-200), 0, MkWidgetUtil.getDpAsPerResolutionX(-200), 500, 0);
                                }
                            }, 1000);
                            viewAnimation.alphaAnimation(wellDoneText, 0, 1, 500, 1500);
                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    MediaHelper.playAudio("cbse_g07_s02_l08_welldone");
                                }
                            }, 800);

                            viewAnimation.alphaTrans(middleImageLay, 1, 1, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(70), 500, 2500);
                            viewAnimation.alphaAnimation(scrollLay, 0, 1, 500, 2700);
                            // Only this branch sets scrollLay visible directly, and its fade-in
                            // uses 2700 where the summer branch uses 2500.
                            scrollLay.setVisibility(View.VISIBLE);
                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    viewAnimation.alphaAnimation(wellDoneText, 1, 0, 500, 0);
                                }
                            }, 2500);
                            postThreadDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    showScrollLayout();
                                }
                            }, 4000);

                        } else if (dragImage.getTag().equals("summerImageDrag")) {

                            MediaHelper.playAudio("cbse_g07_s02_l08_negative_sfx");
                            // Summer card on the winter slot: the X offset of 700 passes through
                            // MkWidgetUtil.getDpAsPerResolutionX before flyBack adds it.
                            flyBack(event, X, Y, 700, 0);
                        }

                        break;
                }
                break;
            // Nothing is done when a drag ends outside a target. The source view is never hidden
            // when a drag starts, so there is nothing to restore.
            case DragEvent.ACTION_DRAG_ENDED:
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        // Any feedback from the previous drop is stopped and hidden first, so a new drag never
        // starts with a stale result box showing.
        dropTextRight.clearAnimation();
        dropTextLeft.clearAnimation();
        dropTextRight.setVisibility(View.INVISIBLE);
        dropTextLeft.setVisibility(View.INVISIBLE);
        // Each branch stores the view for onDrag, starts a drag whose local state is the view
        // itself (read back by flyBack), and tags it by id.
        if (v.getId() == R.id.summerImageDrag) {
            dragImage = (ImageView) v;
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, v, 1);
            // Setting the tag after startDrag still works because onDrag reads it only on the
            // later drop event.
            v.setTag("summerImageDrag");
        } else if (v.getId() == R.id.winterImageDrag) {
            dragImage = (ImageView) v;
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, v, 1);
            v.setTag("winterImageDrag");
        } else if (v.getId() == R.id.hotterLand) {
            // Text cards are cast to RelativeLayout because onDrag and checktextMatch read the
            // card's first child as its TextView.
            dragText = (RelativeLayout) v;
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, v, 1);
            v.setTag("hotterLand");
        } else if (v.getId() == R.id.colderLand) {
            dragText = (RelativeLayout) v;
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, v, 1);
            v.setTag("colderLand");
        } else if (v.getId() == R.id.lowPressureBelt) {
            dragText = (RelativeLayout) v;
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, v, 1);
            v.setTag("lowPressureBelt");
        } else if (v.getId() == R.id.landToSea) {
            dragText = (RelativeLayout) v;
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, v, 1);
            v.setTag("landToSea");
        } else if (v.getId() == R.id.darkClouds) {
            dragText = (RelativeLayout) v;
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, v, 1);
            v.setTag("darkClouds");
        } else if (v.getId() == R.id.windWater) {
            dragText = (RelativeLayout) v;
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, v, 1);
            v.setTag("windWater");
        } else if (v.getId() == R.id.seaToLand) {
            dragText = (RelativeLayout) v;
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, v, 1);
            v.setTag("seaToLand");
        } else if (v.getId() == R.id.dryWind) {
            dragText = (RelativeLayout) v;
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, v, 1);
            v.setTag("dryWind");
        } else if (v.getId() == R.id.noRain) {
            dragText = (RelativeLayout) v;
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, v, 1);
            v.setTag("noRain");
        } else if (v.getId() == R.id.highPressureBelt) {
            dragText = (RelativeLayout) v;
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, v, 1);
            v.setTag("highPressureBelt");
        } else
            return false;
        // false is returned even after a drag starts, so the long click is never reported as
        // consumed.
        return false;
    }

    /**
     * Ends the picture stage: it shows the bottom card row and hides the picture area. The overlay
     * that fades in waits for a tap to begin the text stage.
     */
    public void showScrollLayout() {
        hor_scrollview_id_bottom.setVisibility(View.VISIBLE);
        // Slides the bottom card row in from off-screen offsets over 1000.
        viewAnimation.translate(scrollBottomParent, MkWidgetUtil.getDpAsPerResolutionX(600), MkWidgetUtil.getDpAsPerResolutionX(-1000), 0, 0, 1000, 0);
        // Fades the overlay in at 3000, after the card row has arrived.
        viewAnimation.alphaAnimation(blackOverlay, 0, 1, 500, 3000);
        middleImageLay.setVisibility(View.INVISIBLE);

        // The tap switches stages: both picture cards and slots are hidden or disabled, the two
        // lists are enabled, the picture area comes back, and calltextDrag attaches the text-stage
        // listeners.
        blackOverlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                blackOverlay.clearAnimation();
                MediaHelper.playSfx();
                blackOverlay.setVisibility(View.GONE);
                summerImageDrag.clearAnimation();
                winterImageDrag.clearAnimation();
                summerImageDrag.setVisibility(View.GONE);
                winterImageDrag.setVisibility(View.GONE);
                summerImageDrag.setEnabled(false);
                winterImageDrag.setEnabled(false);
                winterImage.setEnabled(false);
                summerImage.setEnabled(false);
                winterImage.setEnabled(false);
                hor_outer_layout_id_right.setEnabled(true);
                hor_outer_layout_id_left.setEnabled(true);
                middleImageLay.setVisibility(View.VISIBLE);
                // Listeners go on only now, so the text cards cannot be dragged while the overlay
                // is still up.
                calltextDrag();
            }
        });

    }
}
