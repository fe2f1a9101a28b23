/*
 * Runs a drag-and-drop ordering exercise in which fifteen boxes show element names, and the
 * learner rearranges thirteen of them by long-pressing one box and dropping it on another, which
 * swaps their texts. The constructor inflates the layout and calls loadContainer, which wires the
 * boxes, starts the intro audio and runs a scroll preview; the boxes stay disabled until that
 * audio completes. Each drop checks both swapped texts against the expected answers held in the
 * view tags, locks boxes that become correct and counts them, and thirteen locks start the
 * completion animations. Submit grades the boxes through str(), after which ShowAnswer and
 * MyAnswer switch the boxes between the expected order and the submitted one. The shared field
 * objectAnimator drives auto-scroll while a drag is near the top or bottom of the screen.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t02.sc11;

import app.helpers.DrawHelper;
import app.util2.MediaHelper;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import app.helpers.SpriteHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Acts as its own click listener for Submit, ShowAnswer and MyAnswer. Drag behaviour lives in the
 * two inner listener classes, which read and write this view's fields directly.
 */
public class CustomView extends MSView implements OnClickListener {
    /**
     * The fifteen answer boxes: box Fn shows Element[n-1] at start and expects CorrectAnswer[n-1].
     * F6 and F11 start on their expected text ("Carbon(C)" and "Hydrogen(H)"), so they get no tag,
     * no listeners and no enabling, and the per-box blocks below all skip them.
     */
    public TextView F1;
    public TextView F10;
    public TextView F11;
    public TextView F12;
    public TextView F13;
    public TextView F14;
    public TextView F15;
    public TextView F2;
    public TextView F3;
    public TextView F4;
    public TextView F5;
    public TextView F6;
    public TextView F7;
    public TextView F8;
    public TextView F9;
    public String PlsCharles;
    /**
     * Mnemonic markup built in loadContainer, in which each word's first letter is bold and red;
     * Html.fromHtml renders it into FormulaPleaseStop and FormulaPrettySally.
     */
    public String PlsStop;
    public String Pretty;
    /**
     * Root of the inflated layout; the findViewById calls in loadContainer can reach its children
     * only after the constructor has added it.
     */
    public RelativeLayout rootContainer;
    public ImageView imgArrow;
    public RelativeLayout Bottom;
    public TextView Submit;
    public RelativeLayout relativeLayoutScrolltop;

    public TextView shadow_F1;
    public TextView Myanswer;
    public TextView ShowAnswer;
    public TextView FormulaPrettySally;
    public TextView FormulaPleaseStop;
    public TextView FormulaPleaseCharles;
    public TextView RectangleFormula1;
    public TextView RectangleFormula2;
    public TextView RectangleFormula3;
    public TextView txtEasyWayRem;

    /**
     * Number of boxes locked as correct by drops. Each lock clears that box's tag and drops onto
     * an empty-tag box are ignored, so each box adds at most one; reaching 13, the number of
     * draggable boxes, starts the finish sequence.
     */
    public int correctAnswerCount = 0;
    /**
     * Starting text of F1..F15, indexed by box. Only indexes 5 and 10 equal the matching
     * CorrectAnswer entry, which is why F6 and F11 are fixed.
     */
    public String[] Element = { "Zinc(Zn)", "Calcium(Ca)", "Lead(Pb)",
            "Gold(Au)", "Potassium(K)", "Carbon(C)", "Platinum(Pt)",
            "Sodium(Na)", "Magnesium(Mg)", "Tin(Sn)", "Hydrogen(H)",
            "Iron(Fe)", "Aluminium(Al)", "Silver(Ag)", "Copper(Cu)" };
    /**
     * Expected final text per box. It becomes each box's tag in loadContainer, is the text
     * ShowAnswer writes into the boxes, and is the reference str() grades against.
     */
    public String[] CorrectAnswer = { "Potassium(K)", "Sodium(Na)",
            "Calcium(Ca)", "Magnesium(Mg)", "Aluminium(Al)", "Carbon(C)",
            "Zinc(Zn)", "Iron(Fe)", "Tin(Sn)", "Lead(Pb)", "Hydrogen(H)",
            "Copper(Cu)", "Silver(Ag)", "Gold(Au)", "Platinum(Pt)" };
    /**
     * Snapshot of the box texts taken on Submit and written back by MyAnswer. Indexes 5 and 10 are
     * never filled and stay empty.
     */
    public String[] MyAnswer = { "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "" };
    /**
     * Text of the box being dragged, captured on long-press; ACTION_DROP writes it into the target
     * box.
     */
    public String dragtext = "";
    /**
     * The target's text, read during a drop before the swap and then written into the dragged box.
     */
    public String droptext = "";

    /**
     * One flag per draggable box. str() sets a flag to 1 when the box's text equals its expected
     * answer, and nothing resets it, so a box once graded correct is never painted red by a later
     * str() call.
     */
    public int a1 = 0;
    public int a2 = 0;
    public int a3 = 0;
    public int a4 = 0;
    public int a5 = 0;
    public int a7 = 0;
    public int a8 = 0;
    public int a9 = 0;
    public int a10 = 0;
    public int a12 = 0;
    public int a13 = 0;
    public int a14 = 0;
    public int a15 = 0;
    /**
     * Becomes 1 on the first ShowAnswer press, so the mnemonic reveal plays only once from that
     * button.
     */
    public int formula = 0;

    /**
     * Current auto-scroll animator, replaced on each translateScrollView call. The constructor
     * creates one so that the drag handlers, which call cancel() and isStarted() on it without a
     * null check, find a value.
     */
    public ObjectAnimator objectAnimator;
    private int mScrollDistance;
    public RelativeLayout linear1;
    public ScrollView scrollView;
    /**
     * Auto-scroll direction during a drag: "up", "down", or empty when idle. ACTION_DRAG_LOCATION
     * uses it to restart the animator when the finger moves from one edge band to the other.
     */
    public String scrollDirection = "";

    /**
     * The order matters here. loadContainer needs rootContainer already added so findViewById can
     * reach the boxes, and translateScrollView needs scrollView, which loadContainer looks up.
     */
    public CustomView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.activity_cbse_g10_s02_l03_t1_1_4, null);
        addView(rootContainer);
        loadContainer();
        MediaHelper.triggerRedraw();
        // To clear audio on Screen Destroy
        MediaHelper
                .setScreenListener(new MediaHelper.ScreenDestroyListener() {
                    @Override
                    public void onScreenDestroy() {
                        // Runs when MediaHelper reports the screen destroyed, so audio started by
                        // playAudio does not outlive the screen.
                        disposeAll();
                        MediaHelper.releaseMainPlayer();
                    }
                });
        // A zero-duration scroll to 0 that gives objectAnimator its first value before any drag
        // event can arrive.
        translateScrollView(0, 0);
    }

    /**
     * Converts a drag event's view-local coordinates to window-level ones by adding the origin of
     * the view's visible rectangle. For example, a box whose visible rect starts at (100, 400),
     * with an event at (20, 15), gives (120, 415). The drag listener compares the resulting y
     * against fixed thresholds.
     */
    public static Point getTouchPositionFromDragEvent(View item, DragEvent event) {
        Rect rItem = new Rect();
        item.getGlobalVisibleRect(rItem);
        return new Point(rItem.left + Math.round(event.getX()), rItem.top + Math.round(event.getY()));
    }

    private void loadContainer() {
        imgArrow = (ImageView) findViewById(R.id.imgArrow);
        Bottom = (RelativeLayout) findViewById(R.id.Bottom);
        relativeLayoutScrolltop = (RelativeLayout) findViewById(R.id.relativeLayoutScrolltop);
        Submit = (TextView) findViewById(R.id.Submit);
        shadow_F1 = (TextView) findViewById(R.id.shadow_F1);

        // These lookups must come before the setText, setTag and listener blocks below, which
        // dereference the fields.
        F1 = (TextView) findViewById(R.id.F1);
        F2 = (TextView) findViewById(R.id.F2);
        F3 = (TextView) findViewById(R.id.F3);
        F4 = (TextView) findViewById(R.id.F4);
        F5 = (TextView) findViewById(R.id.F5);
        F6 = (TextView) findViewById(R.id.F6);
        F7 = (TextView) findViewById(R.id.F7);
        F8 = (TextView) findViewById(R.id.F8);
        F9 = (TextView) findViewById(R.id.F9);
        F10 = (TextView) findViewById(R.id.F10);
        F11 = (TextView) findViewById(R.id.F11);
        F12 = (TextView) findViewById(R.id.F12);
        F13 = (TextView) findViewById(R.id.F13);
        F14 = (TextView) findViewById(R.id.F14);
        F15 = (TextView) findViewById(R.id.F15);
        ShowAnswer = (TextView) findViewById(R.id.ShowAnswer);
        Myanswer = (TextView) findViewById(R.id.MyAnswer);
        txtEasyWayRem = (TextView) findViewById(R.id.txtEasyWayRem);

        FormulaPrettySally = (TextView) findViewById(R.id.FormulaPrettySally);
        FormulaPleaseStop = (TextView) findViewById(R.id.FormulaPleaseStop);
        RectangleFormula1 = (TextView) findViewById(R.id.RectangleFormula1);
        RectangleFormula2 = (TextView) findViewById(R.id.RectangleFormula2);
        RectangleFormula3 = (TextView) findViewById(R.id.RectangleFormula3);
        scrollView = (ScrollView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView);

        F1.setText(Element[0]);
        F2.setText(Element[1]);
        F3.setText(Element[2]);
        F4.setText(Element[3]);
        F5.setText(Element[4]);
        F6.setText(Element[5]);
        F7.setText(Element[6]);
        F8.setText(Element[7]);
        F9.setText(Element[8]);
        F10.setText(Element[9]);
        F11.setText(Element[10]);
        F12.setText(Element[11]);
        F13.setText(Element[12]);
        F14.setText(Element[13]);
        F15.setText(Element[14]);

        // Each draggable box's tag holds the answer it expects; the drop handler compares texts
        // against it and clears it to "" once the box is locked. F6 and F11 get no tag and no drag
        // listener, and MyDragListener calls getTag().toString() on drop targets.
        F1.setTag(CorrectAnswer[0]);
        F2.setTag(CorrectAnswer[1]);
        F3.setTag(CorrectAnswer[2]);
        F4.setTag(CorrectAnswer[3]);
        F5.setTag(CorrectAnswer[4]);
        F7.setTag(CorrectAnswer[6]);
        F8.setTag(CorrectAnswer[7]);
        F9.setTag(CorrectAnswer[8]);
        F10.setTag(CorrectAnswer[9]);
        F12.setTag(CorrectAnswer[11]);
        F13.setTag(CorrectAnswer[12]);
        F14.setTag(CorrectAnswer[13]);
        F15.setTag(CorrectAnswer[14]);

        // One shared click handler; onClick tells the three buttons apart by id.
        Submit.setOnClickListener(this);
        Myanswer.setOnClickListener(this);
        ShowAnswer.setOnClickListener(this);

        // A long-press starts a drag. Each box gets its own listener instance, although
        // MyTouchListener holds no fields.
        F1.setOnLongClickListener(new MyTouchListener());
        F2.setOnLongClickListener(new MyTouchListener());
        F3.setOnLongClickListener(new MyTouchListener());
        F4.setOnLongClickListener(new MyTouchListener());
        F5.setOnLongClickListener(new MyTouchListener());
        F7.setOnLongClickListener(new MyTouchListener());
        F8.setOnLongClickListener(new MyTouchListener());
        F9.setOnLongClickListener(new MyTouchListener());
        F10.setOnLongClickListener(new MyTouchListener());
        F12.setOnLongClickListener(new MyTouchListener());
        F13.setOnLongClickListener(new MyTouchListener());
        F14.setOnLongClickListener(new MyTouchListener());
        F15.setOnLongClickListener(new MyTouchListener());

        // Every draggable box is both a drop target and an auto-scroll trigger; the listener
        // instances share state through this view's fields.
        F1.setOnDragListener(new MyDragListener());
        F2.setOnDragListener(new MyDragListener());
        F3.setOnDragListener(new MyDragListener());
        F4.setOnDragListener(new MyDragListener());
        F5.setOnDragListener(new MyDragListener());
        F7.setOnDragListener(new MyDragListener());
        F8.setOnDragListener(new MyDragListener());
        F9.setOnDragListener(new MyDragListener());
        F10.setOnDragListener(new MyDragListener());
        F12.setOnDragListener(new MyDragListener());
        F13.setOnDragListener(new MyDragListener());
        F14.setOnDragListener(new MyDragListener());
        F15.setOnDragListener(new MyDragListener());

        // The boxes stay disabled until playAudio's completion callback enables them, and a
        // disabled view does not perform the long-press that would start a drag.
        F1.setEnabled(false);
        F2.setEnabled(false);
        F3.setEnabled(false);
        F4.setEnabled(false);
        F5.setEnabled(false);
        F7.setEnabled(false);
        F8.setEnabled(false);
        F9.setEnabled(false);
        F10.setEnabled(false);
        F12.setEnabled(false);
        F13.setEnabled(false);
        F14.setEnabled(false);
        F15.setEnabled(false);

        Pretty = "<font color='#9e0b0f'><b>P</b></font>retty\u00a0<font color='#9e0b0f'><b>S</b></font>ally\u00a0<font color='#9e0b0f'><b>C</b></font>ould\u00a0"
                + "<font color='#9e0b0f'><b>M</b></font>arry\u00a0<font color='#9e0b0f'><b>A</b> </font><font color='#9e0b0f'><b>C</b></font>razy"
                + "<br />\u00a0<font color='#9e0b0f'><b>Z</b></font>ulu <font color='#9e0b0f'><b>I</b></font>n\u00a0<font color='#9e0b0f'><b>T</b></font>ree\u00a0"
                + "<font color='#9e0b0f'><b>L</b></font>ined <font color='#9e0b0f'><b>H</b></font>ouse\u00a0<font color='#9e0b0f'><b>C</b></font>ausing"
                + "<br />\u00a0<font color='#9e0b0f'><b>S</b></font>trangely\u00a0<font color='#9e0b0f'><b>G</b></font>lancing\u00a0<font color='#9e0b0f'><b>P</b></font>eople.";
        PlsStop = "<font color='#9e0b0f'><b>P</b></font>lease <font color='#9e0b0f'><b>S</b></font>top "
                + "<font color='#9e0b0f'><b>C</b></font>alling <font color='#9e0b0f'><b>M</b></font>e "
                + "<font color='#9e0b0f'><b>A</b></font> <font color='#9e0b0f'><b>Z</b></font>ebra. "
                + "<font color='#9e0b0f'><b>I</b></font>ts<br /> not "
                + "<font color='#9e0b0f'><b>T</b></font>hat <font color='#9e0b0f'><b>L</b></font>ovely. "
                + "<font color='#9e0b0f'><b>C</b></font>all me <font color='#9e0b0f'><b>S</b></font>omething<br /> "
                + "<font color='#9e0b0f'><b>G</b></font>reat <font color='#9e0b0f'><b>P</b></font>lease.";

        FormulaPrettySally.setText(Html.fromHtml(Pretty));
        FormulaPleaseStop.setText(Html.fromHtml(PlsStop));

        linear1 = (RelativeLayout) findViewById(R.id.linear1);
        // Fades the arrow from alpha 0 to 1 over 1000 ms after a 1000 ms delay.
        animSet(imgArrow, 1, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1000, 1000);

        // Intro narration; its completion listener enables the draggable boxes.
        playAudio("cbse_g10_s02_l03_t03_1_4_1");
        // Posted to the UI thread's queue so that fullScroll and the preview run on a later turn,
        // after the pending layout of the scroll content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                animSet(linear1, 1, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1000, 1000);
                animSet(scrollView, 1, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1000, 1000);
                // Starts the two-step preview. Step 4 scrolls from 0 down to 600 scaled units over
                // 2000 ms after a 1000 ms delay, and its end handler chains step 5 back to the
                // top.
                scroolToTop(4, 0, 0,
                        MkWidgetUtil.getDpAsPerResolutionX(600), 2000, 1000);

            }
        });
    }

    public void animSet(final View view, final int STEPS, int fromX, int toX,
            int fromY, int toY, float fromAlpha, float toAlpha,
            float fromScaleX, float toScaleX, float fromScaleY, float toScaleY,
            int duration, int delayTime) {

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", fromAlpha,
                toAlpha);
        alpha.setDuration(duration);
        alpha.setStartDelay(delayTime);
        alpha.start();

        // ViewHelper builds the translation and scale animators with the same duration and delay,
        // and the set below plays them together.
        ObjectAnimator moveY = ViewHelper.animateFloatProperty(view,
                "translationY", new float[] { fromY, toY }, duration, delayTime);
        ObjectAnimator moveX = ViewHelper.animateFloatProperty(view,
                "translationX", new float[] { fromX, toX }, duration, delayTime);

        Animator scaleX = ViewHelper.animateFloatProperty(view, "scaleX",
                new float[] { fromScaleX, toScaleX }, duration, delayTime);
        scaleX.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        ObjectAnimator scaleY = ViewHelper.animateFloatProperty(view, "scaleY",
                new float[] { fromScaleY, toScaleY }, duration, delayTime);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, moveY, moveX, scaleX, scaleY);
        set.start();

        // Set at once rather than when the animation ends, so a view that starts invisible can
        // show its fade-in.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the three buttons. Submit records and grades the answers. ShowAnswer and MyAnswer
     * then switch the boxes between the expected texts and the submitted texts; each disables both
     * buttons and re-enables only the other one, so the two alternate.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        MediaHelper.playSfx();
        if (id == R.id.Submit) {

            // The snapshot is taken before str(), so MyAnswer can later restore these texts after
            // ShowAnswer has overwritten them.
            MyAnswer[0] = F1.getText().toString();
            MyAnswer[1] = F2.getText().toString();
            MyAnswer[2] = F3.getText().toString();
            MyAnswer[3] = F4.getText().toString();
            MyAnswer[4] = F5.getText().toString();
            MyAnswer[6] = F7.getText().toString();
            MyAnswer[7] = F8.getText().toString();
            MyAnswer[8] = F9.getText().toString();
            MyAnswer[9] = F10.getText().toString();
            MyAnswer[11] = F12.getText().toString();
            MyAnswer[12] = F13.getText().toString();
            MyAnswer[13] = F14.getText().toString();
            MyAnswer[14] = F15.getText().toString();

            // Greys the Submit button. The button itself is not disabled here, so a second press
            // takes a new snapshot and grades again.
            Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1EF8EE",
                    "#B0B7BA", 0.0f));
            // Grades and colours each draggable box and disables the boxes, which ends the drag
            // phase.
            str();

            // Slides the arrow and the top strip 180 scaled units to the left, with alpha held at
            // 1, over 500 ms after a 500 ms delay. The drop handler runs the same pair when all
            // boxes are locked.
            animSet(imgArrow, 2, 0, MkWidgetUtil.getDpAsPerResolutionX(-180), 0, 0,
                    1, 1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                    1,/* scaleY */500, 500);
            animSet(relativeLayoutScrolltop, 14, 0, MkWidgetUtil.getDpAsPerResolutionX(-180), 0, 0,
                    1, 1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                    1,/* scaleY */500, 500);

        } else if (id == R.id.ShowAnswer) {
            Myanswer.setEnabled(false);
            ShowAnswer.setEnabled(false);

            Myanswer.setBackground(MediaHelper.createColoredRoundButtonDrawable(
                    "#1EF8EE", "#aa00ff", 0.0f));
            ShowAnswer.setBackground(MediaHelper.createColoredRoundButtonDrawable(
                    "#1EF8EE", "#DCCAE5", 0.0f));

            // Fills the boxes with the expected texts and paints them all green, whatever the
            // grading said.
            F1.setText(CorrectAnswer[0]);
            F2.setText(CorrectAnswer[1]);
            F3.setText(CorrectAnswer[2]);
            F4.setText(CorrectAnswer[3]);
            F5.setText(CorrectAnswer[4]);
            F7.setText(CorrectAnswer[6]);
            F8.setText(CorrectAnswer[7]);
            F9.setText(CorrectAnswer[8]);
            F10.setText(CorrectAnswer[9]);
            F12.setText(CorrectAnswer[11]);
            F13.setText(CorrectAnswer[12]);
            F14.setText(CorrectAnswer[13]);
            F15.setText(CorrectAnswer[14]);

            F1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            F2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            F3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            F4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            F5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            F7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            F8.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            F9.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            F10.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            F12.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            F13.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            F14.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            F15.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));

            // The first ShowAnswer press reveals the hint text and both mnemonics with their
            // frames, staggered at delays of 1200, 1800 and 2400 ms. Each one slides down 20
            // scaled units while fading from 0 to 1.
            if (formula == 0) {
                animSet(txtEasyWayRem, 4, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,
                        1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                        1,/* scaleY */400, 1200);
                animSet(FormulaPrettySally, 4, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,
                        1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                        1,/* scaleY */500, 1800);
                animSet(RectangleFormula1, 4, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,
                        1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                        1,/* scaleY */500, 1800);
                animSet(FormulaPleaseStop, 4, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,
                        1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                        1,/* scaleY */500, 2400);
                animSet(RectangleFormula2, 4, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,
                        1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                        1,/* scaleY */500, 2400);

                formula = 1;
            }

            Myanswer.setEnabled(true);
        } else if (id == R.id.MyAnswer) {
            Myanswer.setEnabled(false);
            ShowAnswer.setEnabled(false);

            Myanswer.setBackground(MediaHelper.createColoredRoundButtonDrawable(
                    "#1EF8EE", "#DCCAE5", 0.0f));
            ShowAnswer.setBackground(MediaHelper.createColoredRoundButtonDrawable(
                    "#1EF8EE", "#ae1558", 0.0f));

            // Restores the Submit snapshot. If Submit has not run yet, the boxes receive the empty
            // strings that MyAnswer starts with.
            F1.setText(MyAnswer[0]);
            F2.setText(MyAnswer[1]);
            F3.setText(MyAnswer[2]);
            F4.setText(MyAnswer[3]);
            F5.setText(MyAnswer[4]);
            F7.setText(MyAnswer[6]);
            F8.setText(MyAnswer[7]);
            F9.setText(MyAnswer[8]);
            F10.setText(MyAnswer[9]);
            F12.setText(MyAnswer[11]);
            F13.setText(MyAnswer[12]);
            F14.setText(MyAnswer[13]);
            F15.setText(MyAnswer[14]);

            // str() repaints green or red from the restored texts, replacing the all-green look
            // left by ShowAnswer, and disables the boxes again.
            str();

            ShowAnswer.setEnabled(true);
        }

    }

    /**
     * Plays a named clip through MediaHelper. When the clip completes, the thirteen draggable
     * boxes are enabled so the exercise can start.
     */
    public void playAudio(final String audioName) {
        MediaHelper.playMusic(audioName, new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                F1.setEnabled(true);
                F2.setEnabled(true);
                F3.setEnabled(true);
                F4.setEnabled(true);
                F5.setEnabled(true);
                F7.setEnabled(true);
                F8.setEnabled(true);
                F9.setEnabled(true);
                F10.setEnabled(true);
                F12.setEnabled(true);
                F13.setEnabled(true);
                F14.setEnabled(true);
                F15.setEnabled(true);
            }
        });
    }

    /**
     * Animates the scroll view to scrollX = xpos and scrollY from ypos1 to ypos2 over the given
     * duration after the delay. The step number drives a small chain: when step 4 ends it
     * schedules step 5, which scrolls from 600 scaled units back to 0 over 2000 ms, and when step
     * 5 ends Bottom slides up 30 scaled units while fading in. Other step values end with no
     * follow-up.
     */
    public void scroolToTop(final int step, int xpos, int ypos1, int ypos2,
            int duration, int delayTime) {

        // With a single value, scrollX animates from its current value to xpos.
        ObjectAnimator scrollPX = ObjectAnimator.ofInt(scrollView, "scrollX",
                xpos);
        ObjectAnimator scrollPY = ObjectAnimator.ofInt(scrollView, "scrollY",
                ypos1, ypos2);
        AnimatorSet aSetOne = new AnimatorSet();
        aSetOne.setDuration(duration);
        aSetOne.setStartDelay(delayTime);
        aSetOne.playTogether(scrollPX, scrollPY);
        aSetOne.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (step == 4) {
                    // Posted rather than called directly, so the next step starts outside the end
                    // callback of the set that is finishing.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scroolToTop(5, 0, MkWidgetUtil.getDpAsPerResolutionX(600), 0, 2000, 0);
                        }

                    });
                }
                if (step == 5) {
                    // Bottom moves from 30 scaled units below its place to 0 while alpha goes from
                    // 0 to 1, over 500 ms after 500 ms.
                    animSet(Bottom, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0,
                            1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                            1,/* scaleY */500, 500);

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        aSetOne.start();

    }

    /**
     * Grades the draggable boxes. A box whose text equals its CorrectAnswer entry turns green and
     * gets its aN flag set; then each box whose flag is not 1 turns red. The boxes are disabled
     * first, so no further drags can change the graded texts.
     */
    public void str() {
        F1.setEnabled(false);
        F2.setEnabled(false);
        F3.setEnabled(false);
        F4.setEnabled(false);
        F5.setEnabled(false);
        F7.setEnabled(false);
        F8.setEnabled(false);
        F9.setEnabled(false);
        F10.setEnabled(false);
        F12.setEnabled(false);
        F13.setEnabled(false);
        F14.setEnabled(false);
        F15.setEnabled(false);

        /* condition for F1 */
        if (F1.getText().toString().equals(CorrectAnswer[0])) { // comparing my
                                                                // selected
                                                                // answer with
                                                                // correct
                                                                // answer

            F1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            a1 = 1;
        }
        /* condition for F2 */
        if (F2.getText().toString().equals(CorrectAnswer[1])) {
            F2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            a2 = 1;
        }
        /* condition for F3 */
        if (F3.getText().toString().equals(CorrectAnswer[2])) {
            F3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            a3 = 1;
        }
        /* condition for F4 */
        if (F4.getText().toString().equals(CorrectAnswer[3])) {
            F4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            a4 = 1;
        }
        /* condition for F5 */
        if (F5.getText().toString().equals(CorrectAnswer[4])) {
            F5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            a5 = 1;
        }
        /* condition for F7 */
        if (F7.getText().toString().equals(CorrectAnswer[6])) {
            F7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            a7 = 1;
        }
        /* condition for F8 */
        if (F8.getText().toString().equals(CorrectAnswer[7])) {
            F8.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            a8 = 1;
        }
        /* condition for F9 */
        if (F9.getText().toString().equals(CorrectAnswer[8])) {
            F9.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            a9 = 1;
        }
        /* condition for F10 */
        if (F10.getText().toString().equals(CorrectAnswer[9])) {
            F10.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            a10 = 1;
        }
        /* condition for F12 */
        if (F12.getText().toString().equals(CorrectAnswer[11])) {
            F12.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            a12 = 1;
        }
        /* condition for F13 */
        if (F13.getText().toString().equals(CorrectAnswer[12])) {
            F13.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            a13 = 1;
        }
        /* condition for F14 */
        if (F14.getText().toString().equals(CorrectAnswer[13])) {
            F14.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            a14 = 1;
        }
        /* condition for F15 */
        if (F15.getText().toString().equals(CorrectAnswer[14])) {
            F15.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#067009", 0.0f));
            a15 = 1;
        }

        // Second pass, which paints red only the unflagged boxes. For example, F1 holding
        // "Platinum(Pt)" misses "Potassium(K)", so a1 stays 0 and F1 turns red, while F7 holding
        // "Zinc(Zn)" matched CorrectAnswer[6] above and stays green.
        if (a1 != 1) {
            F1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#9e0b0f", 0.0f));
        }
        if (a2 != 1) {
            F2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#9e0b0f", 0.0f));
        }
        if (a3 != 1) {
            F3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#9e0b0f", 0.0f));
        }
        if (a4 != 1) {
            F4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#9e0b0f", 0.0f));
        }
        if (a5 != 1) {
            F5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#9e0b0f", 0.0f));
        }
        if (a7 != 1) {
            F7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#9e0b0f", 0.0f));
        }
        if (a8 != 1) {
            F8.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#9e0b0f", 0.0f));
        }
        if (a9 != 1) {
            F9.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#9e0b0f", 0.0f));
        }
        if (a10 != 1) {
            F10.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#9e0b0f", 0.0f));
        }
        if (a12 != 1) {
            F12.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#9e0b0f", 0.0f));
        }
        if (a13 != 1) {
            F13.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#9e0b0f", 0.0f));
        }
        if (a14 != 1) {
            F14.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#9e0b0f", 0.0f));
        }
        if (a15 != 1) {
            F15.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600",
                    "#9e0b0f", 0.0f));
        }

    }

    /**
     * Long-press handler that starts a drag carrying the pressed box itself as local state, with
     * empty clip data, so the drop handler reaches the source view directly. It also copies the
     * box's text into dragtext for the later swap, and returns true to consume the long-press.
     */
    public final class MyTouchListener implements OnLongClickListener {
        /**
         * Private, but the enclosing CustomView can still call it, as Java allows for nested
         * classes.
         */
        private MyTouchListener() {
        }

        @Override
        public boolean onLongClick(View view) {
            mScrollDistance = scrollView.getScrollY();
            dragtext = ((TextView) view).getText().toString();
            // ACTION_DROP on a tagged target later sets this box visible again, which matches the
            // hide done in this call.
            DrawHelper.startDragAndHide(view, ClipData.newPlainText("", ""), view, 0, 0);
            return true;
        }
    }

    /**
     * Attached to each draggable box. It handles drops and edge auto-scroll, and all instances
     * share scrollDirection and objectAnimator. Returning true for every action, including
     * ACTION_DRAG_STARTED, keeps Android delivering the later events of the drag to this box.
     */
    public class MyDragListener implements OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int eventaction = event.getAction();
            switch (event.getAction()) {
            case DragEvent.ACTION_DROP:

                // Stops any edge scroll before the swap, so the list holds still.
                objectAnimator.cancel();
                scrollDirection = "";

                // The local state is the box handed to startDragAndHide, that is, the source.
                TextView currentElement = (TextView) event.getLocalState();
                TextView dropPlace = (TextView) v;

                // An empty tag marks a box already locked as correct, so drops onto it change
                // nothing.
                if (!dropPlace.getTag().toString().equals("")) {
                    // First check: whether the dragged text belongs in the target. If it does, the
                    // target is locked: its long-press is removed, it turns dark green, its tag is
                    // cleared and it is counted.
                    if (SpriteHelper.isTextEqual(currentElement,
                            dropPlace.getTag().toString())) {
                        dropPlace.setOnLongClickListener(null);
                        dropPlace.setBackground(MediaHelper
                                .createColoredRoundButtonDrawable("#067009", "#067009",
                                        0.0f));
                        dropPlace.setTag("");
                        correctAnswerCount++;
                    }

                    // Read before the swap below. For example, dragging F1 ("Zinc(Zn)") onto F7,
                    // which expects "Zinc(Zn)" and shows "Platinum(Pt)", locks F7 and stores
                    // "Platinum(Pt)" here.
                    droptext = dropPlace.getText().toString();

                    // Removing and re-adding the source puts it last in its parent's child list,
                    // which makes it draw after its siblings.
                    ViewGroup from = (ViewGroup) currentElement.getParent();
                    from.removeView(currentElement);
                    from.addView(currentElement);

                    // Second check, made while dropPlace still shows its old text: whether that
                    // text belongs in the source box. In the F1/F7 example, F1 expects
                    // "Potassium(K)", so F1 stays unlocked.
                    if (SpriteHelper.isTextEqual(dropPlace,
                            currentElement.getTag().toString())) {
                        currentElement.setOnLongClickListener(null);
                        currentElement.setBackground(MediaHelper
                                .createColoredRoundButtonDrawable("#067009", "#067009",
                                        0.0f));
                        currentElement.setTag("");
                        correctAnswerCount++;
                    }

                    // The swap itself: the target takes the dragged text and the source takes the
                    // target's old text.
                    dropPlace.setText(dragtext);

                    currentElement.setText(droptext);
                    currentElement.setVisibility(View.VISIBLE);

                    // Thirteen is the number of draggable boxes, so this branch runs once every
                    // box is locked. It replays Submit's arrow slide and the ShowAnswer reveal and
                    // plays the well-done clip, without changing formula.
                    if (correctAnswerCount == 13) {
                        animSet(imgArrow, 2, 0, MkWidgetUtil.getDpAsPerResolutionX(-180), 0, 0,
                                1, 1,/* alpha */1,/* scaleX */1,/* scaleX */
                                1,/* scaleY */
                                1,/* scaleY */500, 500);
                        animSet(relativeLayoutScrolltop, 14, 0,
                                MkWidgetUtil.getDpAsPerResolutionX(-180), 0, 0,
                                1, 1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                                1,/* scaleY */500, 500);

                        animSet(txtEasyWayRem, 4, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,
                                1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                                1,/* scaleY */400, 1200);
                        animSet(FormulaPrettySally, 4, 0, 0,
                                MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,
                                1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                                1,/* scaleY */500, 1800);
                        animSet(RectangleFormula1, 4, 0, 0,
                                MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,
                                1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                                1,/* scaleY */500, 1800);
                        animSet(FormulaPleaseStop, 4, 0, 0,
                                MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,
                                1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                                1,/* scaleY */500, 2400);
                        animSet(RectangleFormula2, 4, 0, 0,
                                MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,
                                1,/* alpha */1,/* scaleX */1,/* scaleX */1,/* scaleY */
                                1,/* scaleY */500, 2400);

                        MediaHelper.playAudio("cbse_g10_s02_l03_t00_welldone");
                    }
                }
                break;

            // Auto-scroll by finger height. A y below 160 scaled units (near the top) scrolls up,
            // a y above 340 scrolls down, and anything in between stops. Changing band cancels and
            // restarts the animator; otherwise a new one starts only if none is running, so
            // repeated location events do not restart the 4000 ms scroll.
            case DragEvent.ACTION_DRAG_LOCATION:

                // auto-scroll while the dragged item is near the top or bottom edge
                final Point touch = getTouchPositionFromDragEvent(v, event);

                if (touch.y < MkWidgetUtil.getDpAsPerResolutionX(160)) {
                    if (scrollDirection.equals("down")) {
                        objectAnimator.cancel();
                        // The target is scrollView.getTop(), which translateScrollView passes
                        // through the same scaling as the other values.
                        translateScrollView(scrollView.getTop(), 4000);
                    }

                    if (!objectAnimator.isStarted()) {
                        translateScrollView(scrollView.getTop(), 4000);
                    }

                    scrollDirection = "up";
                } else if (touch.y > MkWidgetUtil.getDpAsPerResolutionX(340)) {
                    if (scrollDirection.equals("up")) {
                        objectAnimator.cancel();
                        int point = scrollView.getBottom();
                        // The target lies 230 scaled units past the scroll view's bottom edge and
                        // goes through the same scaling.
                        translateScrollView(MkWidgetUtil.getDpAsPerResolutionX(230) + point, 4000);
                    }

                    if (!objectAnimator.isStarted()) {
                        int point = 0;
                        point = scrollView.getBottom();
                        translateScrollView(MkWidgetUtil.getDpAsPerResolutionX(230) + point, 4000);
                    }

                    scrollDirection = "down";

                } else {
                    // Middle band: stop scrolling. Calling cancel on an animator that is not
                    // running has no effect.
                    objectAnimator.cancel();

                }

                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // Stops auto-scroll, whatever the drop outcome.
                objectAnimator.cancel();
                scrollDirection = "";
                break;
            default:
                break;
            }
            return true;
        }
    }

    /**
     * Creates and starts a new scrollY animator that runs from the current scroll position to the
     * scaled point, and stores it in objectAnimator. The previous animator is not cancelled here,
     * so the drag handler cancels it first whenever it changes direction.
     */
    public void translateScrollView(int point, int duration) {
        objectAnimator = ObjectAnimator.ofInt(scrollView, "scrollY",
                MkWidgetUtil.getDpAsPerResolutionX(point));
        objectAnimator.setDuration(duration).start();
    }

}
