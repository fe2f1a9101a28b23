/*
 * Builds a timed drag-and-drop matching screen with four organism images, a draggable colored
 * label and a grey twin for each, four drop boxes and one full-size overlay per image. The
 * constructor inflates the layout, loads bitmaps and starts narration. After 7 s it wires
 * long-press drags on the labels, drag listeners on the boxes and click listeners on the images.
 * MyDragListener judges each drop, marks the box right or wrong, swaps the label for its grey twin
 * and records the result in the DROPPED flags; after the fourth drop it shows either the well-done
 * text or the correct-answer panel with the last narration. An image click opens that image's
 * overlay and schedules its child animations through Handler runnables, and only later attaches
 * the overlay's own click listener. That listener closes the overlay and restores every image and
 * label according to the same flags that the check methods read.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc12;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc14.MyAnimationFinal;

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * One instance is the whole screen. All widgets, counters and drop flags are instance fields
 * shared by the constructor, the inner listener classes and the listener fields. The runnables
 * posted to its Handlers capture this instance and touch its views whenever they run.
 */
@SuppressLint("NewApi")
public class CustomViewT02Sc12 extends RelativeLayout {
    /**
     * Looks up the narration name by index and passes it to MediaHelper. Only indices 0, 1 and 2
     * exist in audioFileIds, so any other value throws ArrayIndexOutOfBoundsException before
     * playback is requested.
     */
    public static void setAudioHandler(int audioIndex) {
        MediaHelper.playAudio(audioFileIds[audioIndex]);
    }

    /**
     * Narration asset names, indexed through playAssociatedComponents. Index 0 plays on
     * construction, index 1 after the 1200 ms delay, and index 2 once all four boxes are filled
     * with at least one wrong answer. The array is public and static, so a change to an entry is
     * seen by every instance.
     */
    public static String audioFileIds[] = {
            "cbse_g08_s02_l09_t02_f12_vo1",
            "cbse_g08_s02_l09_t02_f12_vo2",
            "cbse_g08_s02_l09_t02_f12_vo3"
    };


    /**
     * Builds the screen in a fixed order: inflate and attach, start narration 0, look up every
     * view, load bitmaps, hide the overlays, then post the delayed narration and the delayed
     * listener wiring. Later lines and listeners call methods on the looked-up views without null
     * checks, so every id must exist in the inflated layout.
     */
    @SuppressLint("NewApi")
    @TargetApi(11)
    public CustomViewT02Sc12(Context context) {
        super(context);

        // The layout is inflated with a null parent, so the root's XML layout parameters are not
        // resolved against a parent here. The inflated tree is then added as this view's only
        // direct child.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l09_t02_sc12_main,
                null);
        // The tree must be attached before the lookups below, because many of them call this
        // view's own findViewById rather than rootContainer's. Those calls search only this view's
        // children.
        addView(rootContainer);

        // Narration 0 starts before any view is looked up. Narration 1 follows from the runnable
        // posted 1200 ms later, so the two files are separated by time only, not by a completion
        // callback.
        playAssociatedComponents(0);

        MediaHelper.triggerRedraw();

        grayLayout = (RelativeLayout) rootContainer.findViewById(R.id.rlgraylayout);
        correctAnsLayout = (RelativeLayout) rootContainer.findViewById(R.id.rlcorrectansSC10);
        dolphinLayout = (RelativeLayout) rootContainer.findViewById(R.id.rlcenterDOLPHIN);
        yeastLayout = (RelativeLayout) rootContainer.findViewById(R.id.rlcenterYEAST);
        seaurchinLayout = (RelativeLayout) rootContainer.findViewById(R.id.rlcenterURCHIN);
        // Found through this view rather than rootContainer; both searches reach the same tree
        // once it is attached. This container fades out with the four boxes when the
        // correct-answer panel appears.
        droplayoutTOP = (RelativeLayout) findViewById(R.id.llrightTop);
        paramoeciumLayout = (RelativeLayout) rootContainer.findViewById(R.id.rlcenterParameocium);
        toblurRIGHTlAYOUT = (RelativeLayout) rootContainer.findViewById(R.id.rlcoverblack);

        // An alpha of 128 out of 255 makes the cover layer about half transparent. The cover sits
        // behind an open overlay, and its layout background must exist, because getBackground() is
        // dereferenced directly.
        toblurRIGHTlAYOUT.getBackground().setAlpha(128);


        dolphin = (ImageView) findViewById(R.id.idolphin);
        dolphindropA = (TextView) findViewById(R.id.iDROPAREA1);
        dolphindropB = (TextView) findViewById(R.id.iDROPAREA2);
        dolphindropC = (TextView) findViewById(R.id.iDROPAREA3);
        dolphindropD = (TextView) findViewById(R.id.iDROPAREA4);

        close = (TextView) findViewById(R.id.ttextclose);
        // The close label starts invisible. Each overlay sequence fades it in near its end, and
        // each overlay close fades it out again, so it marks when an overlay has finished playing.
        close.setAlpha(0f);

        yeast = (ImageView) findViewById(R.id.iyeast);
        seaurchin = (ImageView) findViewById(R.id.iSeaurchin);
        paramoecium = (ImageView) findViewById(R.id.iParamoecium);

        // The well-done text is made visible only when all four drops land in their right boxes.
        tvWLLDONE = (TextView) findViewById(R.id.twelldone);
        screenLOADtxt = (TextView) findViewById(R.id.tscreenload);

        // The answer button gets its listener at the end of the constructor. That listener empties
        // grayLayout and then fades in correctAnsLayout's children in pairs.
        correctAns = (Button) findViewById(R.id.bcorrectans);

        animAccess = new MyAnimationFinal();

        // Each organism has a colored draggable label and a grey twin in the same place. A drop
        // hides the colored one and shows the grey one, and the open and close handlers choose
        // which of the two to animate from the DROPPED flags.
        dolphintxt = (TextView) findViewById(R.id.tvtextdolphin);
        dolphintxtGRAY = (TextView) findViewById(R.id.textdolphinGRAYBACK);
        dolphintxtGRAY.setGravity(Gravity.CENTER);

        yeasttxt = (TextView) findViewById(R.id.tyeast);
        yeasttxtGRAY = (TextView) findViewById(R.id.tyeastGRAY);
        yeasttxtGRAY.setGravity(Gravity.CENTER);

        paramoeciomtxt = (TextView) findViewById(R.id.tParamoecium);
        paramoeciomtxtGRAY = (TextView) findViewById(R.id.tParamoeciumGRAY);
        paramoeciomtxtGRAY.setGravity(Gravity.CENTER);

        seaurchintxt = (TextView) findViewById(R.id.tSeaurchin);
        seaurchintxt.setGravity(Gravity.CENTER);
        seaurchintxtGRAY = (TextView) findViewById(R.id.tSeaurchinGRAY);
        seaurchintxtGRAY.setGravity(Gravity.CENTER);

        DOLPHINLayoutFULL = (RelativeLayout) findViewById(R.id.rlDOLPHINfull);
        DOLPHINLayouttab = (RelativeLayout) findViewById(R.id.rlDOLPHIN);


        YEASTLayoutFULL = (RelativeLayout) findViewById(R.id.rlYEASTFULL);
        YEASTLayouttab = (RelativeLayout) findViewById(R.id.rlYEAST);


        PARAMOECIUMLayouttab = (RelativeLayout) findViewById(R.id.rlPARAMOECIUM);


        SEAURCHINLayoutFULL = (RelativeLayout) findViewById(R.id.rLSEAURCHINFULL);
        SEAURCHINLayouttab = (RelativeLayout) findViewById(R.id.rlSEARURCHIN);


        PARAMOECIUMLayoutFULL = (RelativeLayout) findViewById(R.id.rLPARAMOECIUMFULL);

        // The tick and cross images are numbered to match the drop boxes, RIGHT1/WRONG1 for
        // iDROPAREA1 through RIGHT4/WRONG4 for iDROPAREA4. Each drop onto box n shows RIGHTn or
        // WRONGn.
        RIGHT4 = (ImageView) findViewById(R.id.rightD);
        WRONG4 = (ImageView) findViewById(R.id.wrongD);
        RIGHT3 = (ImageView) findViewById(R.id.rightC);
        WRONG3 = (ImageView) findViewById(R.id.wrongC);
        RIGHT2 = (ImageView) findViewById(R.id.rightB);
        WRONG2 = (ImageView) findViewById(R.id.wrongB);
        RIGHT1 = (ImageView) findViewById(R.id.rightA);
        WRONG1 = (ImageView) findViewById(R.id.wrongA);

        // Child backgrounds are set by index, so the order of children in each center layout's XML
        // decides which bitmap each child shows. Inserting a child shifts every later assignment,
        // and it also shifts the timed sequences that address children by the same indices.
        dolphin.setImageBitmap(MediaHelper.loadImage("t2_12_40"));

        // dolphinLayout receives backgrounds for children 0 to 9, and its sequence later reaches
        // child 17, so the layout needs at least eighteen children. getChildAt returns null past
        // the end, and the chained setBackground call would then throw NullPointerException.
        dolphinLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_13")));
        dolphinLayout.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_05_08")));

        dolphinLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_14")));

        dolphinLayout.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_25")));

        dolphinLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_16")));

        dolphinLayout.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_15")));

        dolphinLayout.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_25")));

        dolphinLayout.getChildAt(7).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_17")));

        dolphinLayout.getChildAt(8).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_05_08")));

        dolphinLayout.getChildAt(9).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_13")));


        // The yeast layout receives backgrounds for children 0 to 6. Its sequence also slides
        // children 7 and 8, which keep whatever their XML gives them.
        yeast.setImageBitmap(MediaHelper.loadImage("t2_12_41"));

        yeastLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_20")));

        yeastLayout.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_24")));

        yeastLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_23")));

        yeastLayout.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_26")));

        yeastLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_22")));

        yeastLayout.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_25")));

        yeastLayout.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_21")));


        // The sea urchin layout receives backgrounds for children 0 to 4, with children 1 and 3
        // sharing a bitmap. Its sequence animates children up to index 9, so the XML must hold at
        // least ten.
        seaurchin.setImageBitmap(MediaHelper.loadImage("t2_12_42"));

        seaurchinLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_27")));

        seaurchinLayout.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_25")));

        seaurchinLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_29")));

        seaurchinLayout.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_25")));

        seaurchinLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_28")));

        // The paramoecium layout gets the same bitmap names as yeast for children 1, 3 and 5, and
        // its own bitmaps for 0, 2, 4 and 6. Its sequence also uses children 7 and 8.
        paramoecium.setImageBitmap(MediaHelper.loadImage("t2_12_43"));

        paramoeciumLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_33")));

        paramoeciumLayout.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_24")));

        paramoeciumLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_32")));

        paramoeciumLayout.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_26")));

        paramoeciumLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_31")));

        paramoeciumLayout.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_25")));

        paramoeciumLayout.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_30")));


        RIGHT1.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
        RIGHT1.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
        RIGHT1.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
        RIGHT1.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
        // Every cross image shows the same bitmap, whichever box it belongs to.
        WRONG1.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
        WRONG2.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
        WRONG3.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
        WRONG4.setImageBitmap(MediaHelper.loadImage("t2_11_04"));

        // Backgrounds are loaded here for the first four children of correctAnsLayout. The answer
        // button later fades in children 0 to 7.
        correctAnsLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_36")));
        correctAnsLayout.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_37")));
        correctAnsLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_38")));
        correctAnsLayout.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_12_39")));


        // The overlays start fully transparent. Each image's click listener sets its overlay
        // VISIBLE at alpha 0 before animating it, and each close sets it to GONE at the end of the
        // shrink.
        DOLPHINLayoutFULL.setAlpha(0f);
        YEASTLayoutFULL.setAlpha(0f);
        SEAURCHINLayoutFULL.setAlpha(0f);
        PARAMOECIUMLayoutFULL.setAlpha(0f);


        // Narration 1 runs 1200 ms after construction. The runnable is kept in a field, so
        // firstAudioHandler.removeCallbacks could cancel it before it runs.
        firstAudioThread = new Runnable() {
            @Override
            public void run() {
                playAssociatedComponents(1);
            }
        };
        // firstAudioHandler is declared further down with an initializer. Java runs field
        // initializers right after super(context) and before this body, so the Handler already
        // exists here. A Handler built with no arguments binds to the looper of the thread that
        // ran this constructor.
        this.firstAudioHandler.postDelayed(firstAudioThread, 1200);

        dolphintxt.setGravity(Gravity.CENTER);
        yeasttxt.setGravity(Gravity.CENTER);
        seaurchintxt.setGravity(Gravity.CENTER);
        paramoeciomtxt.setGravity(Gravity.CENTER);


        // No interaction is possible for the first 7 s. Labels cannot be dragged and images cannot
        // be clicked until this runnable attaches the listeners. Each box gets its own
        // MyDragListener, but all four write to the same outer fields, so a drop on any box
        // updates the shared counters.
        firstTabsThread = new Runnable() {
            @Override
            public void run() {
                dolphintxt.setOnLongClickListener(new MyLongTouchListener());
                yeasttxt.setOnLongClickListener(new MyLongTouchListener());
                seaurchintxt.setOnLongClickListener(new MyLongTouchListener());
                paramoeciomtxt.setOnLongClickListener(new MyLongTouchListener());

                // The anonymous runnable captures the constructor parameter context. Java accepts
                // this because context is never reassigned and is therefore effectively final.
                dolphindropA.setOnDragListener(new MyDragListener(context));
                dolphindropB.setOnDragListener(new MyDragListener(context));
                dolphindropC.setOnDragListener(new MyDragListener(context));
                dolphindropD.setOnDragListener(new MyDragListener(context));

                // These listener fields are built by their field initializers before the
                // constructor body runs, so they are non-null when the runnable attaches them 7 s
                // later.
                seaurchin.setOnClickListener(seaurchinClickListener);
                paramoecium.setOnClickListener(paramoeciumClickListener);
                yeast.setOnClickListener(yeastClickListener);
                dolphin.setOnClickListener(dolphinClickListener);
            }
        };
        this.firstTabsHandler.postDelayed(firstTabsThread, 7000);


        // At this point every DROPPED flag still holds its initial false, so these calls return
        // false and leave every colored label visible.
        checkyeastTxtActiveState();
        checkyeastTxtActiveState();
        checkpramoeciumTxtActiveState();
        checkseaurchinTxtActiveState();

        // The loading hint is handed to MyAnimationFinal here. Independently, the first long press
        // or image click sets it to GONE if it is still VISIBLE.
        animAccess.runAnimationFade(screenLOADtxt, 1.0f, 0f, 1000, 3000);

        correctAns.setOnClickListener(correctAnsClicklistener);


    }

    public LayoutInflater mInflater;
    public RelativeLayout rootContainer;
    public MyAnimationFinal animAccess;

    /**
     * grayLayout is emptied and hidden by the answer button. The drag-start case reads its child
     * count.
     */
    public RelativeLayout grayLayout;
    public RelativeLayout correctAnsLayout;
    public RelativeLayout dolphinLayout;
    public RelativeLayout yeastLayout;
    public RelativeLayout seaurchinLayout;
    public RelativeLayout droplayoutTOP;
    public RelativeLayout paramoeciumLayout;
    /**
     * The half-transparent cover is made VISIBLE by the dolphin, sea urchin and paramoecium
     * openers. The end of any overlay's shrink sets it back to GONE.
     */
    public RelativeLayout toblurRIGHTlAYOUT;
    public RelativeLayout droplayout;

    /**
     * Each delayed step has its own Handler and Runnable pair. All the Handlers are built on the
     * constructing thread, so every posted runnable runs on that thread's looper when it comes
     * due.
     */
    public Handler firstAudioHandler = new Handler();
    public Runnable firstAudioThread;

    public Handler firstTabsHandler = new Handler();
    public Runnable firstTabsThread;

    public MediaPlayer mp;
    public Button retry;
    public TextView dragView;

    public ImageView dolphinBLACK;
    public ImageView yeastBLACK;
    public ImageView seaurchinBLACK;
    public ImageView paramoeciumBLACK;

    /**
     * Receives the drag events that reach this layout itself rather than a drop box. When a label
     * is released over the layout, or the drag leaves it, the label is made visible again and slid
     * from the release point back to its own place. Returning true for every action,
     * ACTION_DRAG_STARTED included, keeps this view subscribed for the rest of each drag.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onDragEvent(DragEvent event) {
        // Handle drag event

        int x = (int) event.getX();
        int y = (int) event.getY();

        if (event.getAction() == DragEvent.ACTION_DROP
                || event.getAction() == DragEvent.ACTION_DRAG_EXITED) {
            // The local state is the label that MyLongTouchListener passed to startDrag. It is
            // cast to View without a check, so any drag started elsewhere must also pass a view.
            View view = (View) event.getLocalState();

            // The drag-start case hid this label with GONE and alpha 0. Visibility comes back
            // here, while alpha returns to 1 only in the box listeners' drag-end case, and only
            // when no box accepted the label.
            view.setVisibility(View.VISIBLE);

            int[] loc = new int[2];

            view.getLocationOnScreen(loc);

            // Slide the dragged view back from the drop point to its own place
            ObjectAnimator animX = ObjectAnimator.ofFloat(view, "translationX", x - view.getWidth() / 2 - loc[0], 0.0f);
            // Worked example for X: a release at x = 500 with a label 200 px wide whose screen
            // left is 100 gives 500 - 100 - 100 = 300. The label therefore starts 300 px right of
            // its place and glides to 0. Y uses the same formula plus 10 px. Integer division
            // halves odd widths downward, so a width of 201 still subtracts 100.
            ObjectAnimator animY = ObjectAnimator.ofFloat(view, "translationY", y - view.getHeight() / 2 - loc[1] + 10, 0.0f);
            // The set's 500 ms duration overrides each animator's own, and playTogether starts
            // both axes at once, so the label moves diagonally back.
            AnimatorSet animSetXY = new AnimatorSet();
            animSetXY.setDuration(500);
            animSetXY.playTogether(animX, animY);
            animSetXY.start();
        }

        return true;
    }

    /**
     * Maps a step index onto narration: 0, 1 and 2 each play the matching file. Any other value
     * falls through the switch and plays nothing, whereas calling setAudioHandler directly with
     * such an index would throw.
     */
    public void playAssociatedComponents(int index) {
        switch (index) {
            case 0:
                setAudioHandler(0);
                break;
            case 1:
                setAudioHandler(1);
                break;
            case 2:
                setAudioHandler(2);
                break;
        }
    }

    /**
     * Judges drops onto the four boxes. One instance is attached to each box, but it keeps no
     * per-box state: the box arrives as the view argument, and results go to the outer screen's
     * COUNTER, COUNTERALLCORRECT, FLAG and DROPPED fields. The four instances therefore act as a
     * single judge.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public class MyDragListener implements OnDragListener {
        public Context context;

        public MyDragListener(Context context) {
            this.context = context;
        }

        public LayoutInflater mInflater;
        public RelativeLayout rootContainer;
        public MyAnimationFinal animAccess;
        public RelativeLayout layout;
        public RelativeLayout leftContainer;

        public boolean DEBUG = true;

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public boolean onDrag(View v, DragEvent event) {
            final int action = event.getAction();

            switch (action) {
                // This case runs once in each box listener that receives the start, so its lines
                // repeat up to four times per drag. The repeated calls leave the same state each
                // time, except count, which rises once per run.
                case DragEvent.ACTION_DRAG_STARTED: {

                    int numChildren = 0;
                    numChildren = grayLayout.getChildCount();



                    // Hiding the dragged label leaves only the drag shadow on screen.
                    // currBoxDragged must already name the long-pressed label, which
                    // MyLongTouchListener sets right after it calls startDrag.
                    currBoxDragged.setVisibility(View.GONE);
                    currBoxDragged.setAlpha(0f);
                    count++;

                    TextView dragged = (TextView) event.getLocalState();

                    // FLAG starts each drag as false. A drop onto any of the four boxes sets it to
                    // true, and the drag-end case uses it to decide whether to restore the label's
                    // alpha.
                    FLAG = false;


                }
                break;
                case DragEvent.ACTION_DRAG_LOCATION: {

                    float f = event.getX();
                    float gg = event.getY();

                }

                break;
                // The dragged label is hidden and disabled, and its text is copied into the box.
                // The four id tests below then pick the branch for the box that received the drop.
                case DragEvent.ACTION_DROP:

                {

                    TextView dragged = (TextView) event.getLocalState();

                    dragged.setVisibility(View.GONE);

                    // v is the box this listener is attached to. The cast to TextView holds
                    // because all four boxes are TextViews looked up in the constructor.
                    TextView target = (TextView) v;

                    dragged.setEnabled(false);
                    // The box takes on the dropped label's text, so a wrong answer stays readable
                    // in the box beside its cross.
                    target.setText(dragged.getText());
                    target.setGravity(Gravity.CENTER);

                    // Box 4 accepts only the yeast label. Every drop here, right or wrong, raises
                    // COUNTER and disables the box, and the label is disabled too, so each box and
                    // each label are counted once.
                    if (target.getId() == R.id.iDROPAREA4) {
                        currBoxDragged.setAlpha(0f);

                        COUNTER++;
                        if (dragged.getId() == R.id.tyeast && target.getId() == R.id.iDROPAREA4) {
                            FLAG = true;
                            target.setBackgroundDrawable(getResources().getDrawable(R.drawable.greenrectangle));
                            // DROPPEDinYeast is the placed-correctly flag. The check methods treat
                            // it exactly like the wrong-box flag DROPPEDYEAST when deciding
                            // whether to hide the colored yeast label.
                            DROPPEDinYeast = true;

                            COUNTERALLCORRECT++;

                            yeasttxt.setVisibility(View.GONE);
                            yeasttxtGRAY.setVisibility(View.VISIBLE);
                            target.setEnabled(false);
                            yeast.setClickable(false);

                            RIGHT4.setVisibility(View.VISIBLE);
                            if (DROPPEDinYeast) {

                            }
                        } else {

                            // On a wrong answer the box switches to the wrong drawable, and the
                            // label that was dropped sets its wrong-box DROPPED flag, greys out
                            // and leaves its image unclickable.
                            target.setBackgroundDrawable(getResources().getDrawable(R.drawable.wrong));

                            // The three tests cover every label except yeast, so any wrong drop on
                            // this box sets FLAG. The other boxes repeat this pattern, each
                            // leaving out its own correct label.
                            if (dragged.getId() == R.id.tParamoecium) {
                                paramoeciomtxt.setVisibility(View.GONE);
                                paramoeciomtxtGRAY.setVisibility(View.VISIBLE);
                                DROPPEDPARAMOECIUM = true;
                                if (DROPPEDPARAMOECIUM) {

                                }
                                paramoecium.setClickable(false);
                                FLAG = true;
                            }
                            if (dragged.getId() == R.id.tSeaurchin) {
                                seaurchintxt.setVisibility(View.GONE);
                                seaurchintxtGRAY.setVisibility(View.VISIBLE);
                                DROPPEDsEAURCHIN = true;
                                if (DROPPEDsEAURCHIN) {

                                }
                                seaurchin.setClickable(false);

                                FLAG = true;
                            }
                            if (dragged.getId() == R.id.tvtextdolphin) {
                                dolphintxt.setVisibility(View.GONE);
                                dolphintxtGRAY.setVisibility(View.VISIBLE);
                                DROPPEDDOLPHIN = true;
                                if (DROPPEDDOLPHIN) {

                                }
                                dolphin.setClickable(false);
                                FLAG = true;
                            }
                            target.setEnabled(false);
                            WRONG4.setVisibility(View.VISIBLE);
                        }
                        currBoxDragged.setAlpha(0f);
                    }


                    // Box 3 accepts only the paramoecium label. It mirrors box 4, using RIGHT3 and
                    // WRONG3 and testing the yeast, sea urchin and dolphin labels in its wrong
                    // branch.
                    if (target.getId() == R.id.iDROPAREA3) {
                        currBoxDragged.setAlpha(0f);

                        COUNTER++;
                        currBoxDragged.setAlpha(0f);
                        if (dragged.getId() == R.id.tParamoecium && target.getId() == R.id.iDROPAREA3) {

                            COUNTERALLCORRECT++;

                            DROPPEDinParamoecium = true;

                            paramoeciomtxt.setVisibility(View.GONE);
                            paramoeciomtxtGRAY.setVisibility(View.VISIBLE);
                            target.setBackgroundDrawable(getResources().getDrawable(R.drawable.greenrectangle));

                            paramoecium.setClickable(false);
                            if (DROPPEDinParamoecium) {

                            }
                            FLAG = true;

                            RIGHT3.setVisibility(View.VISIBLE);
                            target.setEnabled(false);
                        } else {

                            target.setBackgroundDrawable(getResources().getDrawable(R.drawable.wrong));
                            if (dragged.getId() == R.id.tyeast) {
                                yeasttxt.setVisibility(View.GONE);
                                yeasttxtGRAY.setVisibility(View.VISIBLE);
                                DROPPEDYEAST = true;
                                if (DROPPEDYEAST) {
                                }
                                yeast.setClickable(false);

                                FLAG = true;
                            }
                            if (dragged.getId() == R.id.tSeaurchin) {
                                seaurchintxt.setVisibility(View.GONE);
                                seaurchintxtGRAY.setVisibility(View.VISIBLE);
                                DROPPEDsEAURCHIN = true;
                                if (DROPPEDsEAURCHIN) {

                                }
                                seaurchin.setClickable(false);
                                FLAG = true;
                            }
                            if (dragged.getId() == R.id.tvtextdolphin) {
                                dolphintxt.setVisibility(View.GONE);
                                dolphintxtGRAY.setVisibility(View.VISIBLE);
                                DROPPEDDOLPHIN = true;
                                if (DROPPEDDOLPHIN) {

                                }
                                dolphin.setClickable(false);
                                FLAG = true;
                            }
                            target.setEnabled(false);
                            WRONG3.setVisibility(View.VISIBLE);
                        }
                        currBoxDragged.setAlpha(0f);
                    }
                    // Box 2 accepts only the sea urchin label, shows RIGHT2 or WRONG2, and tests
                    // the yeast, paramoecium and dolphin labels when the answer is wrong.
                    if (target.getId() == R.id.iDROPAREA2) {
                        currBoxDragged.setAlpha(0f);

                        COUNTER++;

                        if (dragged.getId() == R.id.tSeaurchin && target.getId() == R.id.iDROPAREA2) {
                            target.setBackgroundDrawable(getResources().getDrawable(R.drawable.greenrectangle));
                            DROPPEDinSeaUrchin = true;
                            if (DROPPEDinSeaUrchin) {

                            }
                            COUNTERALLCORRECT++;

                            FLAG = true;

                            seaurchintxt.setVisibility(View.GONE);
                            seaurchintxtGRAY.setVisibility(View.VISIBLE);


                            target.setEnabled(false);
                            seaurchin.setClickable(false);


                            RIGHT2.setVisibility(View.VISIBLE);
                        } else {

                            target.setBackgroundDrawable(getResources().getDrawable(R.drawable.wrong));
                            if (dragged.getId() == R.id.tyeast) {
                                yeasttxt.setVisibility(View.GONE);
                                yeasttxtGRAY.setVisibility(View.VISIBLE);
                                DROPPEDYEAST = true;
                                if (DROPPEDYEAST) {

                                }
                                yeast.setClickable(false);
                                FLAG = true;
                            }
                            if (dragged.getId() == R.id.tParamoecium) {
                                paramoeciomtxt.setVisibility(View.GONE);
                                paramoeciomtxtGRAY.setVisibility(View.VISIBLE);
                                DROPPEDPARAMOECIUM = true;
                                if (DROPPEDPARAMOECIUM) {

                                }
                                paramoecium.setClickable(false);
                                FLAG = true;
                            }
                            if (dragged.getId() == R.id.tvtextdolphin) {
                                dolphintxt.setVisibility(View.GONE);
                                dolphintxtGRAY.setVisibility(View.VISIBLE);
                                DROPPEDDOLPHIN = true;
                                if (DROPPEDDOLPHIN) {

                                }
                                FLAG = true;
                                dolphin.setClickable(false);
                            }
                            WRONG2.setVisibility(View.VISIBLE);
                            target.setEnabled(false);
                        }
                        currBoxDragged.setAlpha(0f);
                    }

                    // Box 1 accepts only the dolphin label, shows RIGHT1 or WRONG1, and tests
                    // yeast, paramoecium and sea urchin on the wrong side.
                    if (target.getId() == R.id.iDROPAREA1) {
                        currBoxDragged.setAlpha(0f);

                        COUNTER++;

                        if (dragged.getId() == R.id.tvtextdolphin && target.getId() == R.id.iDROPAREA1) {
                            FLAG = true;

                            COUNTERALLCORRECT++;

                            target.setBackgroundDrawable(getResources().getDrawable(R.drawable.greenrectangle));

                            dolphintxt.setVisibility(View.GONE);
                            dolphintxtGRAY.setVisibility(View.VISIBLE);
                            DROPPEDinDolphin = true;
                            if (DROPPEDinDolphin) {

                            }
                            target.setEnabled(false);
                            RIGHT1.setVisibility(View.VISIBLE);
                            dolphin.setClickable(false);
                        } else {

                            target.setBackgroundDrawable(getResources().getDrawable(R.drawable.wrong));
                            if (dragged.getId() == R.id.tyeast) {
                                yeasttxt.setVisibility(View.GONE);
                                yeasttxtGRAY.setVisibility(View.VISIBLE);
                                DROPPEDYEAST = true;
                                if (DROPPEDYEAST) {

                                }
                                yeast.setClickable(false);
                                FLAG = true;
                            }
                            if (dragged.getId() == R.id.tParamoecium) {
                                paramoeciomtxt.setVisibility(View.GONE);
                                paramoeciomtxtGRAY.setVisibility(View.VISIBLE);
                                DROPPEDPARAMOECIUM = true;
                                if (DROPPEDPARAMOECIUM) {

                                }
                                paramoecium.setClickable(false);
                                FLAG = true;
                            }
                            if (dragged.getId() == R.id.tSeaurchin) {
                                seaurchintxt.setVisibility(View.GONE);
                                seaurchintxtGRAY.setVisibility(View.VISIBLE);
                                DROPPEDsEAURCHIN = true;
                                if (DROPPEDsEAURCHIN) {

                                }
                                seaurchin.setClickable(false);
                                FLAG = true;
                            }

                            WRONG1.setVisibility(View.VISIBLE);
                            target.setEnabled(false);

                        }
                        currBoxDragged.setAlpha(0f);

                    }

                    // After the fourth counted drop the organism layouts, images and both label
                    // sets are hidden. Example: three right answers and one wrong give COUNTER 4
                    // and COUNTERALLCORRECT 3, so this block runs, and the answer-panel branch
                    // below runs as well.
                    if (COUNTER == 4) {
                        allDONE = true;
                        dolphinLayout.setVisibility(View.GONE);
                        yeastLayout.setVisibility(View.GONE);
                        paramoeciumLayout.setVisibility(View.GONE);
                        seaurchinLayout.setVisibility(View.GONE);

                        dolphin.setVisibility(View.GONE);
                        yeast.setVisibility(View.GONE);
                        paramoecium.setVisibility(View.GONE);
                        seaurchin.setVisibility(View.GONE);

                        dolphintxt.setVisibility(View.GONE);
                        yeasttxt.setVisibility(View.GONE);
                        paramoeciomtxt.setVisibility(View.GONE);
                        seaurchintxt.setVisibility(View.GONE);

                        dolphintxtGRAY.setVisibility(View.GONE);
                        yeasttxtGRAY.setVisibility(View.GONE);
                        paramoeciomtxtGRAY.setVisibility(View.GONE);
                        seaurchintxtGRAY.setVisibility(View.GONE);


                    }

                    // Four right answers show only the well-done text. The answer panel and
                    // narration 2 are reserved for runs with at least one wrong box. Every right
                    // drop is also counted in COUNTER, so COUNTERALLCORRECT cannot exceed COUNTER.
                    if (COUNTERALLCORRECT == 4) {
                        tvWLLDONE.setVisibility(View.VISIBLE);
                    }
                    if (COUNTERALLCORRECT != 4) {

                        // allDONE becomes true only in a drop that finds COUNTER equal to 4, so
                        // with fewer than four drops this branch does not run.
                        if (allDONE) {

                            RIGHT1.setVisibility(View.GONE);
                            RIGHT2.setVisibility(View.GONE);
                            RIGHT3.setVisibility(View.GONE);
                            RIGHT4.setVisibility(View.GONE);

                            WRONG1.setVisibility(View.GONE);
                            WRONG2.setVisibility(View.GONE);
                            WRONG3.setVisibility(View.GONE);
                            WRONG4.setVisibility(View.GONE);


                            // The panel is made VISIBLE at alpha 0 so that the animator below can
                            // fade it in. The ticks and crosses are hidden first so that they do
                            // not sit over the answers.
                            correctAnsLayout.setVisibility(View.VISIBLE);

                            correctAnsLayout.setAlpha(0f);

                            AnimatorSet AnimSet = new AnimatorSet();
                            AlphaAnimation FadeOut = new AlphaAnimation(1.0f, 0.0f);
                            FadeOut.setDuration(500);
                            AnimatorSet AnimAllAlphas = new AnimatorSet();

                            // The drop-area container and all four boxes fade from 1 to 0 while
                            // the answer panel fades from 0 to 1. All six animators start together
                            // 100 ms after the drop and last 500 ms.
                            ObjectAnimator RLfadeout = ObjectAnimator.ofFloat(droplayoutTOP, "alpha", 1.0f, 0f);
                            ObjectAnimator AOHFadeOUT = ObjectAnimator.ofFloat(dolphindropB, "alpha", 1.0f, 0f);
                            ObjectAnimator DESCfadeout = ObjectAnimator.ofFloat(dolphindropA, "alpha", 1.0f, 0f);
                            ObjectAnimator OHEtextFadeOUT = ObjectAnimator.ofFloat(dolphindropD, "alpha", 1.0f, 0f);

                            ObjectAnimator ETCfadeout = ObjectAnimator.ofFloat(dolphindropC, "alpha", 1.0f, 0f);

                            ObjectAnimator correctbuttonlayoutFadein = ObjectAnimator.ofFloat(correctAnsLayout, "alpha", 0f, 1.0f);

                            AnimAllAlphas.play(RLfadeout).with(AOHFadeOUT).with(OHEtextFadeOUT).with(DESCfadeout).with(ETCfadeout).with(correctbuttonlayoutFadein);

                            AnimAllAlphas.setDuration(500);

                            AnimAllAlphas.setStartDelay(100);
                            AnimAllAlphas.start();

                            // Narration 2 starts immediately rather than when the fades finish.
                            playAssociatedComponents(2);


                        }
                    }


                }
                break;
                // If no box accepted the label, FLAG is still false and the label's alpha is
                // restored to 1. Its visibility is restored by this layout's onDragEvent when the
                // release happened over the layout.
                case DragEvent.ACTION_DRAG_ENDED: {

                    if (!FLAG) {

                        currBoxDragged.setAlpha(1f);
                    }
                    return false;

                }
                default:
                    break;
            }

            return true;
        }
    }

    /**
     * This Handler posts the dolphin overlay's child sequence 2 s after the dolphin image is
     * clicked.
     */
    public Handler lefttabdolphinHandler = new Handler();
    public Runnable lefttabdolphinThread;

    /**
     * Filled in by getDimensionsofScreen. Both fields stay 0 until that method has been called.
     */
    public int screenHeight, screenWidth;

    /**
     * Reports whether the dolphin label has been dropped in any box, right or wrong, and if so
     * keeps the colored label GONE. The call never makes the label visible, so a false result
     * leaves visibility untouched and repeated calls change nothing further.
     */
    public boolean checkdolphinTxtActiveState() {

        if ((DROPPEDDOLPHIN == true) || (DROPPEDinDolphin == true)) {
            dolphintxt.setVisibility(View.GONE);

            return true;

        }

        return false;
    }

    /**
     * The same rule applies to paramoecium: DROPPEDPARAMOECIUM is set by a wrong-box drop and
     * DROPPEDinParamoecium by box 3, and either one hides the colored label.
     */
    public boolean checkpramoeciumTxtActiveState() {

        if ((DROPPEDPARAMOECIUM == true) || (DROPPEDinParamoecium == true)) {
            paramoeciomtxt.setVisibility(View.GONE);

            return true;

        }
        return false;
    }


    /**
     * For the sea urchin, a drop into box 2 sets DROPPEDinSeaUrchin and a drop into any other box
     * sets DROPPEDsEAURCHIN. The openers use the result to choose whether to shrink the colored
     * label.
     */
    public boolean checkseaurchinTxtActiveState() {

        if ((DROPPEDsEAURCHIN == true) || (DROPPEDinSeaUrchin == true)) {
            seaurchintxt.setVisibility(View.GONE);

            return true;
        }
        return false;

    }


    /**
     * For yeast, box 4 sets DROPPEDinYeast and the other boxes set DROPPEDYEAST. The closers use
     * the result to decide whether the yeast image becomes clickable again.
     */
    public boolean checkyeastTxtActiveState() {

        if ((DROPPEDYEAST == true) || (DROPPEDinYeast == true)) {
            yeasttxt.setVisibility(View.GONE);

            return true;
        }
        return false;

    }

    /**
     * Each organism has two flags: DROPPED<name> is set when its label lands in a wrong box, and
     * DROPPEDin<name> when it lands in its own box. No shown code sets any of them back to false,
     * so once a label is placed, every later overlay close leaves that image unclickable.
     */
    public boolean DROPPEDDOLPHIN;
    public boolean DROPPEDinDolphin;
    public boolean DROPPEDYEAST = false;
    public boolean DROPPEDsEAURCHIN = false;
    public boolean DROPPEDPARAMOECIUM = false;
    public boolean DROPPEDinSeaUrchin = false;
    public boolean DROPPEDinParamoecium = false;
    public boolean DROPPEDinYeast = false;

    public ImageView dolphin;

    public Runnable dolphinFULLThread;
    public Handler dolphinFULLHandler = new Handler();
    public RelativeLayout DOLPHINLayoutFULL;
    public RelativeLayout DOLPHINLayouttab;
    public TextView dolphindropA;
    public TextView dolphindropB;
    public TextView dolphindropC;
    public TextView dolphindropD;
    public TextView tvWLLDONE;
    public Button correctAns;

    /**
     * Animates the View property named by direction, "X" or "Y" here, which ObjectAnimator
     * resolves to setX or setY, from startPos to endPOS pixels. These are positions within the
     * parent, so going from 1500 to 240 brings a child in from far right to x = 240 whatever its
     * XML position.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void runAnimationTransLate(View target, String direction, int startPos, int endPOS, int duration, int startdelay) {

        AnimatorSet transANIM = new AnimatorSet();

        // The int positions widen to float for ofFloat. Placing the single animator in an
        // AnimatorSet lets the set carry the duration and the start delay.
        ObjectAnimator translateANIM = ObjectAnimator.ofFloat(target, direction, startPos, endPOS);

        transANIM.play(translateANIM);

        transANIM.setDuration(duration);

        transANIM.setStartDelay(startdelay);

        transANIM.start();
    }

    /**
     * Fades a view from alpha 0 to 1 over duration ms after startdelay ms. It is distinct from
     * MyAnimationFinal's runAnimationFade, which takes more arguments and is always called through
     * animAccess.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void runAnimationFade(View target, int duration, int startdelay) {

        AnimatorSet animFADEin = new AnimatorSet();

        ObjectAnimator alphaFadein = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f);

        animFADEin.play(alphaFadein);

        animFADEin.setDuration(duration);

        animFADEin.setStartDelay(startdelay);

        animFADEin.start();

    }

    public Handler lefttabyeastHandler = new Handler();
    public Runnable lefttabyeastThread;
    public Handler lefttabparamociumHandler = new Handler();
    public Runnable lefttabparamociumThread;
    public Handler lefttabseaHandlerHandler = new Handler();
    public Handler lefttabseaurchinHandler = new Handler();

    public Runnable lefttabseaurchinThread;
    public ImageView yeast;
    public ImageView seaurchin;
    public ImageView paramoecium;
    public TextView close;
    public TextView dolphintxt;
    public TextView yeasttxt;
    public TextView seaurchintxt;
    public TextView paramoeciomtxt;
    public TextView screenLOADtxt;

    public TextView dolphintxtGRAY;
    public TextView yeasttxtGRAY;
    public TextView paramoeciomtxtGRAY;
    public TextView seaurchintxtGRAY;

    public RelativeLayout YEASTLayoutFULL;
    public RelativeLayout YEASTLayouttab;
    public RelativeLayout PARAMOECIUMLayouttab;
    public RelativeLayout SEAURCHINLayoutFULL;
    public RelativeLayout PARAMOECIUMLayoutFULL;

    public RelativeLayout SEAURCHINLayouttab;
    public ImageView RIGHT4;
    public ImageView WRONG4;

    public ImageView RIGHT3;
    public ImageView WRONG3;

    public ImageView RIGHT2;
    public ImageView WRONG2;

    public ImageView RIGHT1;
    public ImageView WRONG1;

    /**
     * Counts accepted drops, one per box. Reaching 4 triggers the end-of-task handling in the drop
     * listener.
     */
    public int COUNTER = 0;


    /**
     * Counts right-box drops. It is compared with 4 to choose between the well-done text and the
     * answer panel.
     */
    public int COUNTERALLCORRECT = 0;


    /**
     * Set once COUNTER reaches 4, and gates the answer-panel branch.
     */
    public boolean allDONE = false;

    /**
     * Holds the label currently being dragged. The long-press handler sets it, the drag-start case
     * hides it, and the drag-end case restores its alpha.
     */
    public TextView currBoxDragged;
    /**
     * Shared by all four box listeners. It is reset at each drag start and set when a box accepts
     * the label.
     */
    public boolean FLAG;

    /**
     * count is static, so it is shared by every instance of this screen and keeps growing across
     * them.
     */
    public static int count = 0;

    /**
     * Opens the yeast overlay. It clears the center layouts, locks all four images against clicks,
     * and animates the overlay in. The yeast child sequence starts after 2 s, and the overlay can
     * be tapped closed only after 9 s.
     */
    public View.OnClickListener yeastClickListener = new View.OnClickListener() {

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onClick(View v) {
            // The image is locked at once and again below with the other three images. Each close
            // handler re-enables an image only if its label has not been dropped yet.
            yeast.setClickable(false);

            if (screenLOADtxt.getVisibility() == View.VISIBLE) {
                screenLOADtxt.setVisibility(View.GONE);
            }

            // Zeroing alpha on the other layouts' children clears anything left visible by an
            // earlier sequence, because each close zeroes only the layout that was open.
            int l = dolphinLayout.getChildCount();
            for (int i = 0; i < l; i++) {
                dolphinLayout.getChildAt(i).setAlpha(0f);
            }

            // yeastLayout must end VISIBLE with every child at alpha 0, so that its sequence can
            // fade the children in from nothing.
            int n = yeastLayout.getChildCount();
            for (int i = 0; i < n; i++) {
                yeastLayout.setVisibility(View.VISIBLE);
                yeastLayout.getChildAt(i).setAlpha(0f);
            }
            int m = seaurchinLayout.getChildCount();
            for (int i = 0; i < m; i++) {
                seaurchinLayout.getChildAt(i).setAlpha(0f);
            }
            yeast.setClickable(false);
            dolphin.setClickable(false);
            seaurchin.setClickable(false);
            paramoecium.setClickable(false);

            // The overlay is made VISIBLE at alpha 0 just before the MyAnimationFinal calls, which
            // receive 500 ms durations and delays of 100 to 500 ms.
            YEASTLayoutFULL.setVisibility(View.VISIBLE);
            YEASTLayoutFULL.setAlpha(0f);

            animAccess.ZoomtoSmallAnimation(yeast, 500);
            animAccess.runAnimationFade(yeast, 1.0f, 0f, 500, 500);
            animAccess.runAnimationFade(YEASTLayoutFULL, 0f, 1.0f, 500, 500);
            animAccess.runAnimationFade(yeasttxt, 1.0f, 0f, 500, 100);
            animAccess.runAnimationFade(yeasttxtGRAY, .1f, 0f, 500, 100);

            animAccess.ZoomInOutAnEXPAND(YEASTLayoutFULL, 0, 10, 0);
            // The checks run first so that placed colored labels are hidden before the branches
            // decide what to shrink. An unplaced organism has its colored label shrunk along with
            // the image, while a placed one has only its image shrunk and its grey twin handed to
            // MyAnimationFinal.
            checkyeastTxtActiveState();
            checkseaurchinTxtActiveState();
            checkpramoeciumTxtActiveState();

            // In both branches checkyeastTxtActiveState is called again; it hides the colored
            // yeast label only if yeast has been placed.
            if (checkdolphinTxtActiveState()) {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(dolphin, 500);
                animAccess.runAnimationFade(dolphintxtGRAY, 1.0f, 0f, 500, 100);
            } else {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(dolphin, 500);
                animAccess.ZoomtoSmallAnimation(dolphintxt, 500);
                animAccess.runAnimationFade(dolphintxtGRAY, 1.0f, 0f, 500, 100);

            }

            if (checkseaurchinTxtActiveState()) {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(seaurchin, 500);
                animAccess.runAnimationFade(seaurchintxtGRAY, 1.0f, 0f, 500, 100);
            } else {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(seaurchin, 500);
                animAccess.ZoomtoSmallAnimation(seaurchintxt, 500);
                animAccess.runAnimationFade(seaurchintxtGRAY, 1.0f, 0f, 500, 100);
            }

            if (checkpramoeciumTxtActiveState()) {
                checkyeastTxtActiveState();

                animAccess.ZoomtoSmallAnimation(paramoecium, 500);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 1.0f, 0f, 500, 100);

            } else {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(paramoecium, 500);
                animAccess.ZoomtoSmallAnimation(paramoeciomtxt, 500);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 1.0f, 0f, 500, 100);

            }


            // The close listener is attached 9 s after the click. The sequence starts at 2 s and
            // its close label at 2 + 6.2 = 8.2 s, so tapping works shortly after the close label
            // finishes its 500 ms fade at about 8.7 s.
            yeastFULLThread = new Runnable() {
                @Override
                public void run() {
                    YEASTLayoutFULL.setOnClickListener(YEASTLayoutFULLClickListener);
                }
            };
            yeastFULLHandler.postDelayed(yeastFULLThread, 9000);


            // Delays inside this runnable count from its own start, 2 s after the click. Children
            // 7 and 8 slide in at 0.5 s. Then children 6 down to 0 appear from 1 s to 6 s, roughly
            // one per second, and every even-numbered child gets a 1.1x pulse. Because the indices
            // run highest to lowest, the XML lists the yeast items in reverse order of appearance.
            lefttabyeastThread = new Runnable() {
                @Override
                public void run() {

                    runAnimationFade(yeastLayout.getChildAt(7), 100, 500);
                    // The 100 ms fade and the slide from x = 1500 to x = 240 share the 500 ms
                    // delay. The child becomes visible almost at once while still far to the
                    // right, then glides in over 500 ms.
                    runAnimationTransLate(yeastLayout.getChildAt(7), "X", 1500, 240, 500, 500);

                    runAnimationFade(yeastLayout.getChildAt(8), 100, 500);
                    runAnimationTransLate(yeastLayout.getChildAt(8), "X", 200, 290, 500, 500);


                    runAnimationFade(yeastLayout.getChildAt(6), 1000, 1000);
                    // The pulse gets the same delay as the fade, so the child grows slightly just
                    // as it appears.
                    ZoomInOutAnimation(yeastLayout.getChildAt(6), 1000);

                    runAnimationFade(yeastLayout.getChildAt(5), 1000, 2000);

                    runAnimationFade(yeastLayout.getChildAt(4), 1000, 3000);
                    ZoomInOutAnimation(yeastLayout.getChildAt(4), 3000);

                    runAnimationFade(yeastLayout.getChildAt(3), 1000, 4000);

                    runAnimationFade(yeastLayout.getChildAt(2), 1000, 5000);
                    ZoomInOutAnimation(yeastLayout.getChildAt(2), 5000);

                    runAnimationFade(yeastLayout.getChildAt(1), 1000, 5000);

                    runAnimationFade(yeastLayout.getChildAt(0), 1000, 6000);

                    ZoomInOutAnimation(yeastLayout.getChildAt(0), 6000);

                    // At 6.2 s the close label is handed to MyAnimationFinal and nudged from x =
                    // 600 to x = 590 over one second. This is the last step of the yeast sequence.
                    animAccess.runAnimationFade(close, 0f, 1.0f, 500, 6200);
                    runAnimationTransLate(close, "X", 600, 590, 1000, 6200);
                }

            };
            lefttabyeastHandler.postDelayed(lefttabyeastThread, 2000);
        }

    };

    /**
     * Closes the yeast overlay and brings the four images back. A placed label leaves its image
     * visible but unclickable with only the grey twin shown. An unplaced one makes its image
     * clickable again and shows the colored label.
     */
    public View.OnClickListener YEASTLayoutFULLClickListener = new View.OnClickListener() {

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onClick(View v) {

            animAccess.runAnimationFade(close, 1.0f, 0f, 500, 100);

            int s = yeastLayout.getChildCount();

            for (int i = 0; i < s; i++) {
                yeastLayout.setVisibility(View.VISIBLE);
                yeastLayout.getChildAt(i).setAlpha(0f);
            }
            // With these arguments ScaleAnimation shrinks both axes from 1 to 0 around the
            // absolute pixel point (310, 250) of the overlay. The listener is added after
            // startAnimation but before this click handler returns, and the animation cannot begin
            // before then because frames are drawn on the same thread.
            Animation ScaleOut = new ScaleAnimation(
                    1.0f, 0.0f, 1, 0.0f,
                    310, 250);

            ScaleOut.setDuration(1000);
            // With a 600 ms start offset and a 1000 ms duration, the overlay shrinks between 0.6 s
            // and 1.6 s after the tap.
            ScaleOut.setStartOffset(600);
            ScaleOut.setInterpolator(new AccelerateDecelerateInterpolator());

            YEASTLayoutFULL.startAnimation(ScaleOut);
            ScaleOut.setAnimationListener(new Animation.AnimationListener() {

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationEnd(Animation animation) {

                    // Only when the shrink ends do the cover and the overlay go GONE. The
                    // overlay's listener stays attached, so the next opener makes the overlay
                    // VISIBLE again, and it becomes tappable as soon as it is visible.
                    toblurRIGHTlAYOUT.setVisibility(View.GONE);
                    YEASTLayoutFULL.setAlpha(0f);
                    YEASTLayoutFULL.setClickable(false);
                    YEASTLayoutFULL.setVisibility(View.GONE);

                }
            });

            // These calls hide every colored label whose organism is already placed, before the
            // restore branches below run.
            checkdolphinTxtActiveState();
            checkyeastTxtActiveState();
            checkpramoeciumTxtActiveState();
            checkseaurchinTxtActiveState();

            // If the dolphin is placed, the image returns unclickable from a 1 s delay. Otherwise
            // the image and the colored label both return clickable. The inner test in the else
            // branch repeats the outer one and is false there, so its else body is what runs.
            if (checkdolphinTxtActiveState()) {

                checkdolphinTxtActiveState();
                dolphin.setVisibility(View.VISIBLE);
                dolphin.setClickable(false);

                animAccess.runAnimationFade(dolphin, 0f, 1.0f, 800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(dolphin, 1000);


            } else {

                if (checkdolphinTxtActiveState()) {

                } else {
                    dolphin.setClickable(true);
                    dolphintxt.setClickable(true);

                    dolphin.setVisibility(View.VISIBLE);
                    dolphintxt.setVisibility(View.VISIBLE);

                    checkdolphinTxtActiveState();
                    animAccess.runAnimationFade(dolphin, 0f, 1.0f, 800, 1000);

                    animAccess.ZoomInOutfromSmallAnimation(dolphin, 1000);

                    animAccess.runAnimationFade(dolphintxt, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(dolphintxt, 1000);


                }
            }

            // The grey dolphin twin is handed to MyAnimationFinal after the branch, so it is
            // animated whatever the dolphin's state.
            animAccess.runAnimationFade(dolphintxtGRAY, 0f, 1.0f, 800, 1000);
            animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 1000);


            // Yeast returns later than the other images, with a 2 s delay and 1 s durations, so
            // the image whose overlay was just closed reappears last.
            if (checkyeastTxtActiveState()) {

                yeast.setVisibility(View.VISIBLE);
                yeasttxtGRAY.setVisibility(View.VISIBLE);

                checkyeastTxtActiveState();
                animAccess.runAnimationFade(yeast, 0f, 1.0f, 1000, 2000);
                animAccess.ZoomInOutfromSmallAnimation(yeast, 2000);


                animAccess.runAnimationFade(yeasttxtGRAY, 0f, 1.0f, 1000, 2000);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 2000);
                yeast.setClickable(false);
            } else {

                if (checkyeastTxtActiveState()) {

                } else {
                    checkyeastTxtActiveState();
                    yeasttxt.setVisibility(View.VISIBLE);
                    yeast.setVisibility(View.VISIBLE);

                    animAccess.runAnimationFade(yeast, 0f, 1.0f, 1000, 2000);
                    animAccess.ZoomInOutfromSmallAnimation(yeast, 2000);


                    animAccess.runAnimationFade(yeasttxt, 0f, 1.0f, 1000, 2000);

                    animAccess.ZoomInOutfromSmallAnimation(yeasttxt, 2000);

                    // While yeast is still unplaced, its grey twin receives 0 to 0.1 rather than 0
                    // to 1, so it stays faint under the colored label.
                    animAccess.runAnimationFade(yeasttxtGRAY, 0f, 0.1f, 1000, 2000);
                    animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 2000);

                    yeast.setClickable(true);

                }
            }


            // The sea urchin and paramoecium follow the dolphin pattern with 800 ms durations and
            // 1 s delays. A placed organism returns unclickable, and an unplaced one makes both
            // the image and the colored label clickable.
            if (checkseaurchinTxtActiveState()) {
                checkdolphinTxtActiveState();
                seaurchin.setVisibility(View.VISIBLE);
                seaurchin.setClickable(false);

                animAccess.runAnimationFade(seaurchin, 0f, 1.0f, 800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin, 1000);

                animAccess.runAnimationFade(seaurchintxtGRAY, 0f, 1.0f, 800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 1000);

            } else {
                if (checkseaurchinTxtActiveState()) {

                } else {
                    seaurchin.setClickable(true);
                    seaurchintxt.setClickable(true);

                    seaurchin.setVisibility(View.VISIBLE);
                    seaurchintxt.setVisibility(View.VISIBLE);
                    checkdolphinTxtActiveState();
                    animAccess.runAnimationFade(seaurchin, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(seaurchin, 1000);


                    animAccess.runAnimationFade(seaurchintxt, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(seaurchintxt, 1000);


                    animAccess.runAnimationFade(seaurchintxtGRAY, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 1000);

                }
            }


            if (checkpramoeciumTxtActiveState()) {
                checkdolphinTxtActiveState();

                paramoecium.setVisibility(View.VISIBLE);
                paramoecium.setClickable(false);

                animAccess.runAnimationFade(paramoecium, 0f, 1.0f, 800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium, 1000);

                animAccess.runAnimationFade(paramoeciomtxtGRAY, 0f, 1.0f, 800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 1000);
            } else {
                if (checkpramoeciumTxtActiveState()) {

                } else {
                    paramoecium.setClickable(true);
                    paramoeciomtxt.setClickable(true);

                    paramoecium.setVisibility(View.VISIBLE);
                    paramoeciomtxt.setVisibility(View.VISIBLE);

                    checkdolphinTxtActiveState();
                    animAccess.runAnimationFade(paramoecium, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(paramoecium, 1000);

                    animAccess.runAnimationFade(paramoeciomtxtGRAY, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 1000);


                    animAccess.runAnimationFade(paramoeciomtxt, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt, 1000);
                }
            }


        }

    };


    /**
     * Opens the dolphin overlay. Unlike the other openers, it stops running view animations on the
     * dolphin layout's children, removes any overlay listener before the sequence, and waits 13.5
     * s, the longest of the four, before the overlay can be closed.
     */
    public View.OnClickListener dolphinClickListener = new View.OnClickListener() {

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onClick(View v) {

            DOLPHINLayoutFULL.setVisibility(View.VISIBLE);
            DOLPHINLayoutFULL.setAlpha(0f);

            dolphin.setClickable(false);
            yeast.setClickable(false);
            seaurchin.setClickable(false);
            paramoecium.setClickable(false);

            animAccess.ZoomtoSmallAnimation(dolphin, 500);
            animAccess.runAnimationFade(dolphin, 1.0f, 0f, 500, 500);
            animAccess.runAnimationFade(DOLPHINLayoutFULL, 0f, 1.0f, 500, 500);
            animAccess.runAnimationFade(dolphintxt, 1.0f, 0f, 500, 100);
            animAccess.runAnimationFade(dolphintxtGRAY, 1.0f, 0f, 500, 100);

            // The cover layer goes VISIBLE behind the overlay. The end of the close animation sets
            // it back to GONE.
            toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);


            checkyeastTxtActiveState();
            checkseaurchinTxtActiveState();
            checkpramoeciumTxtActiveState();

            if (checkyeastTxtActiveState()) {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(yeast, 500);
                animAccess.runAnimationFade(yeasttxtGRAY, 1.0f, 0f, 500, 100);
            } else {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(yeast, 500);
                animAccess.ZoomtoSmallAnimation(yeasttxt, 500);
                animAccess.runAnimationFade(yeasttxtGRAY, 1.0f, 0f, 500, 100);

            }

            if (checkseaurchinTxtActiveState()) {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(seaurchin, 500);
                animAccess.runAnimationFade(seaurchintxtGRAY, 1.0f, 0f, 500, 100);
            } else {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(seaurchin, 500);
                animAccess.ZoomtoSmallAnimation(seaurchintxt, 500);
                animAccess.runAnimationFade(seaurchintxtGRAY, 1.0f, 0f, 500, 100);
            }

            if (checkpramoeciumTxtActiveState()) {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(paramoecium, 500);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 1.0f, 0f, 500, 100);

            } else {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(paramoecium, 500);
                animAccess.ZoomtoSmallAnimation(paramoeciomtxt, 500);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 1.0f, 0f, 500, 100);

            }


            animAccess.ZoomInOutAnEXPAND(DOLPHINLayoutFULL, 0, 10, 0);

            // The close handler never removes this listener, so a reopened overlay still carries
            // it from the last time. Clearing it here makes taps on the overlay do nothing until
            // dolphinFULLThread attaches it again, so the sequence cannot be cut short.
            DOLPHINLayoutFULL.setOnClickListener(null);
            if (screenLOADtxt.getVisibility() == View.VISIBLE) {
                screenLOADtxt.setVisibility(View.GONE);

            }
            // clearAnimation stops view animations still running on a child, such as a
            // ZoomInOutAnimation pulse from an earlier open, before the child's alpha is zeroed.
            int l = dolphinLayout.getChildCount();
            for (int i = 0; i < l; i++) {
                dolphinLayout.getChildAt(i).clearAnimation();

                dolphinLayout.setVisibility(View.VISIBLE);
                dolphinLayout.getChildAt(i).setAlpha(0f);
            }

            int n = yeastLayout.getChildCount();
            for (int i = 0; i < n; i++) {
                dolphinLayout.getChildAt(i).clearAnimation();

                yeastLayout.setVisibility(View.VISIBLE);
                yeastLayout.getChildAt(i).setAlpha(0f);
            }
            int m = paramoeciumLayout.getChildCount();
            for (int i = 0; i < m; i++) {

                yeastLayout.setVisibility(View.VISIBLE);
                paramoeciumLayout.getChildAt(i).setAlpha(0f);
            }
            int k = seaurchinLayout.getChildCount();
            for (int i = 0; i < k; i++) {
                dolphinLayout.getChildAt(i).clearAnimation();

                yeastLayout.setVisibility(View.VISIBLE);
                seaurchinLayout.getChildAt(i).setAlpha(0f);
            }


            // Delays count from 2 s after the click. Children appear in mirrored pairs: 0 and 9 at
            // 1 s, 1 and 8 at 3 s, 2 and 7 at 4 s, 3 and 6 at 6 s, then 4 alone at 7 s and 5 at 9
            // s. The pairs 0/9, 1/8 and 3/6 share the bitmaps loaded in the constructor. Children
            // 10 to 17 slide into place at 0.5, 2, 5, 8 and 9 s.
            lefttabdolphinThread = new Runnable() {
                @Override
                public void run() {
                    runAnimationFade(dolphinLayout.getChildAt(10), 100, 500);
                    runAnimationTransLate(dolphinLayout.getChildAt(10), "X", 1500, 225, 500, 500);

                    runAnimationFade(dolphinLayout.getChildAt(11), 100, 500);
                    runAnimationTransLate(dolphinLayout.getChildAt(11), "X", 200, 265, 500, 500);

                    runAnimationFade(dolphinLayout.getChildAt(0), 1000, 1000);
                    ZoomInOutAnimation(dolphinLayout.getChildAt(0), 1000);

                    runAnimationFade(dolphinLayout.getChildAt(9), 1000, 1000);
                    ZoomInOutAnimation(dolphinLayout.getChildAt(9), 1000);


                    runAnimationFade(dolphinLayout.getChildAt(12), 1000, 2000);
                    // Child 12 moves right from 80 to 100 while child 17 moves left from 490 to
                    // 470, so the two close in on each other by 20 px each. Children 13 and 16
                    // repeat this at 5 s.
                    runAnimationTransLate(dolphinLayout.getChildAt(12), "X", 80, 100, 500, 2000);

                    runAnimationFade(dolphinLayout.getChildAt(17), 1000, 2000);
                    runAnimationTransLate(dolphinLayout.getChildAt(17), "X", 490, 470, 500, 2000);


                    runAnimationFade(dolphinLayout.getChildAt(1), 1000, 3000);


                    runAnimationFade(dolphinLayout.getChildAt(8), 1000, 3000);


                    runAnimationFade(dolphinLayout.getChildAt(2), 1000, 4000);

                    ZoomInOutAnimation(dolphinLayout.getChildAt(2), 4000);


                    runAnimationFade(dolphinLayout.getChildAt(7), 1000, 4000);

                    ZoomInOutAnimation(dolphinLayout.getChildAt(7), 4000);

                    runAnimationFade(dolphinLayout.getChildAt(13), 1000, 5000);
                    runAnimationTransLate(dolphinLayout.getChildAt(13), "X", 80, 100, 500, 5000);

                    runAnimationFade(dolphinLayout.getChildAt(16), 1000, 5000);
                    runAnimationTransLate(dolphinLayout.getChildAt(16), "X", 470, 450, 500, 5000);


                    runAnimationFade(dolphinLayout.getChildAt(3), 1000, 6000);


                    runAnimationFade(dolphinLayout.getChildAt(6), 1000, 6000);


                    runAnimationFade(dolphinLayout.getChildAt(4), 1000, 7000);

                    ZoomInOutAnimation(dolphinLayout.getChildAt(4), 7000);

                    runAnimationFade(dolphinLayout.getChildAt(14), 1000, 8000);
                    // These slides run along Y: child 14 rises from y = 500 to 480, while children
                    // 5 and 15 move down 10 px, from 320 to 330 and from 325 to 335.
                    runAnimationTransLate(dolphinLayout.getChildAt(14), "Y", 500, 480, 500, 8000);


                    runAnimationFade(dolphinLayout.getChildAt(5), 1000, 9000);
                    runAnimationTransLate(dolphinLayout.getChildAt(5), "Y", 320, 330, 500, 9000);

                    runAnimationFade(dolphinLayout.getChildAt(15), 1000, 9000);
                    runAnimationTransLate(dolphinLayout.getChildAt(15), "Y", 325, 335, 500, 9000);
                    // The close label starts at 9.5 s into the sequence, which is 11.5 s after the
                    // click, and its 500 ms fade ends at about 12 s.
                    animAccess.runAnimationFade(close, 0f, 1.0f, 500, 9500);
                    runAnimationTransLate(close, "X", 600, 590, 1000, 9500);

                }

            };
            lefttabdolphinHandler.postDelayed(lefttabdolphinThread, 2000);

            dolphinFULLThread = new Runnable() {
                @Override
                public void run() {
                    DOLPHINLayoutFULL.setOnClickListener(DOLPHINLayoutFULLClickListener);
                }

            };
            // The 13.5 s delay counts from the click, so the overlay becomes closable about 1.5 s
            // after the close label has finished fading in.
            dolphinFULLHandler.postDelayed(dolphinFULLThread, 13500);
        }

    };

    /**
     * Closes the dolphin overlay with the same 600 ms offset and 1 s shrink as the other closes
     * but without a custom interpolator. All four images start returning after 500 ms, while the
     * overlay is still shrinking.
     */
    public View.OnClickListener DOLPHINLayoutFULLClickListener = new View.OnClickListener() {

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onClick(View v) {

            animAccess.runAnimationFade(close, 1.0f, 0f, 500, 100);

            int s = dolphinLayout.getChildCount();

            for (int i = 0; i < s; i++) {
                dolphinLayout.setVisibility(View.VISIBLE);
                dolphinLayout.getChildAt(i).setAlpha(0f);
            }

            checkdolphinTxtActiveState();
            checkyeastTxtActiveState();
            checkpramoeciumTxtActiveState();
            checkseaurchinTxtActiveState();

            Animation ScaleOut = new ScaleAnimation(
                    1.0f, 0.0f, 1, 0.0f,
                    310, 250);

            ScaleOut.setDuration(1000);
            // The shrink runs from 0.6 s to 1.6 s after the tap, so the images that start
            // returning at 0.5 s overlap it.
            ScaleOut.setStartOffset(600);
            DOLPHINLayoutFULL.startAnimation(ScaleOut);

            ScaleOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    toblurRIGHTlAYOUT.setVisibility(View.GONE);
                    DOLPHINLayoutFULL.setAlpha(0f);
                    DOLPHINLayoutFULL.setClickable(false);
                    DOLPHINLayoutFULL.setVisibility(View.GONE);

                }
            });


            // Here the grey dolphin twin is animated inside both branches rather than after them.
            // An unplaced dolphin has its grey twin passed the same 0 to 1 arguments as its
            // colored label.
            if (checkdolphinTxtActiveState()) {

                checkdolphinTxtActiveState();
                dolphin.setVisibility(View.VISIBLE);
                dolphin.setClickable(false);

                animAccess.runAnimationFade(dolphin, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);


                animAccess.runAnimationFade(dolphintxtGRAY, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);


            } else {

                if (checkdolphinTxtActiveState()) {

                } else {
                    dolphin.setClickable(true);
                    dolphintxt.setClickable(true);

                    dolphin.setVisibility(View.VISIBLE);
                    dolphintxt.setVisibility(View.VISIBLE);

                    checkdolphinTxtActiveState();
                    animAccess.runAnimationFade(dolphin, 0f, 1.0f, 800, 500);

                    animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);

                    animAccess.runAnimationFade(dolphintxtGRAY, 0f, 1.0f, 800, 500);

                    animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);


                    animAccess.runAnimationFade(dolphintxt, 0f, 1.0f, 800, 500);
                    animAccess.ZoomInOutfromSmallAnimation(dolphintxt, 500);


                }
            }


            // The yeast else branch has no second check, so an unplaced yeast image is made
            // clickable again and gets its grey twin at full 0 to 1 arguments here, not the faint
            // 0.1 used by the yeast close.
            if (checkyeastTxtActiveState()) {

                yeast.setVisibility(View.VISIBLE);
                yeasttxtGRAY.setVisibility(View.VISIBLE);

                checkyeastTxtActiveState();
                animAccess.runAnimationFade(yeast, 0f, 1.0f, 800, 500);

                animAccess.ZoomInOutfromSmallAnimation(yeast, 500);

                animAccess.runAnimationFade(yeasttxtGRAY, 0f, 1.0f, 800, 500);

                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);


                yeast.setClickable(false);
            } else {
                checkyeastTxtActiveState();
                yeasttxt.setVisibility(View.VISIBLE);
                yeast.setVisibility(View.VISIBLE);

                animAccess.runAnimationFade(yeast, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeast, 500);


                animAccess.runAnimationFade(yeasttxtGRAY, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);


                animAccess.runAnimationFade(yeasttxt, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxt, 500);

                yeast.setClickable(true);
            }


            if (checkseaurchinTxtActiveState()) {
                checkdolphinTxtActiveState();
                seaurchin.setVisibility(View.VISIBLE);
                seaurchin.setClickable(false);

                animAccess.runAnimationFade(seaurchin, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);

                animAccess.runAnimationFade(seaurchintxtGRAY, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);
            } else {
                if (checkseaurchinTxtActiveState()) {

                } else {
                    seaurchin.setClickable(true);
                    seaurchintxt.setClickable(true);

                    seaurchin.setVisibility(View.VISIBLE);
                    seaurchintxt.setVisibility(View.VISIBLE);

                    checkdolphinTxtActiveState();
                    animAccess.runAnimationFade(seaurchin, 0f, 1.0f, 800, 500);
                    animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);


                    animAccess.runAnimationFade(seaurchintxtGRAY, 0f, 1.0f, 800, 500);
                    animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);

                    animAccess.runAnimationFade(seaurchintxt, 0f, 1.0f, 800, 500);
                    animAccess.ZoomInOutfromSmallAnimation(seaurchintxt, 500);


                }
            }


            if (checkpramoeciumTxtActiveState()) {
                checkdolphinTxtActiveState();

                paramoecium.setVisibility(View.VISIBLE);
                paramoecium.setClickable(false);

                animAccess.runAnimationFade(paramoecium, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);

                animAccess.runAnimationFade(paramoeciomtxtGRAY, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 500);
            } else {
                if (checkpramoeciumTxtActiveState()) {

                } else {
                    paramoecium.setVisibility(View.VISIBLE);

                    paramoeciomtxt.setVisibility(View.VISIBLE);

                    paramoecium.setClickable(true);
                    paramoeciomtxt.setClickable(true);

                    checkdolphinTxtActiveState();
                    animAccess.runAnimationFade(paramoecium, 0f, 1.0f, 800, 500);
                    animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);


                    animAccess.runAnimationFade(paramoeciomtxt, 0f, 1.0f, 800, 500);
                    animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt, 500);


                    animAccess.runAnimationFade(paramoeciomtxtGRAY, 0f, 1.0f, 800, 500);
                    animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 500);

                }
            }


        }


    };


    /**
     * Opens the sea urchin overlay. The child sequence is posted at 2 s and the overlay becomes
     * closable 8 s after the click.
     */
    public View.OnClickListener seaurchinClickListener = new View.OnClickListener() {

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onClick(View v) {

            seaurchin.setClickable(false);
            if (screenLOADtxt.getVisibility() == View.VISIBLE) {
                screenLOADtxt.setVisibility(View.GONE);
            }

            int l = dolphinLayout.getChildCount();
            for (int i = 0; i < l; i++) {
                dolphinLayout.getChildAt(i).setAlpha(0f);
            }

            int n = yeastLayout.getChildCount();
            for (int i = 0; i < n; i++) {

                yeastLayout.setVisibility(View.VISIBLE);
                yeastLayout.getChildAt(i).setAlpha(0f);
            }
            int m = paramoeciumLayout.getChildCount();
            for (int i = 0; i < m; i++) {
                dolphinLayout.getChildAt(i).clearAnimation();

                paramoeciumLayout.setVisibility(View.VISIBLE);
                paramoeciumLayout.getChildAt(i).setAlpha(0f);
            }
            int k = seaurchinLayout.getChildCount();
            for (int i = 0; i < k; i++) {

                seaurchinLayout.setVisibility(View.VISIBLE);
                seaurchinLayout.getChildAt(i).setAlpha(0f);
            }
            yeast.setClickable(false);
            dolphin.setClickable(false);
            seaurchin.setClickable(false);
            paramoecium.setClickable(false);

            // The cover goes VISIBLE before the overlay is faded in, so it lies behind the overlay
            // for the whole sequence.
            toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);

            SEAURCHINLayoutFULL.setVisibility(View.VISIBLE);
            SEAURCHINLayoutFULL.setAlpha(0f);
            animAccess.ZoomtoSmallAnimation(seaurchin, 500);
            animAccess.runAnimationFade(seaurchin, 1.0f, 0f, 500, 500);
            animAccess.runAnimationFade(SEAURCHINLayoutFULL, 0f, 1.0f, 500, 500);
            animAccess.runAnimationFade(seaurchintxt, 1.0f, 0f, 500, 100);
            animAccess.runAnimationFade(seaurchintxtGRAY, 1.0f, 0f, 500, 100);
            animAccess.ZoomInOutAnEXPAND(SEAURCHINLayoutFULL, 0, 10, 0);

            checkyeastTxtActiveState();
            checkseaurchinTxtActiveState();
            checkpramoeciumTxtActiveState();

            if (checkyeastTxtActiveState()) {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(yeast, 500);
                animAccess.runAnimationFade(yeasttxtGRAY, 1.0f, 0f, 500, 100);
            } else {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(yeast, 500);
                animAccess.ZoomtoSmallAnimation(yeasttxt, 500);
                animAccess.runAnimationFade(yeasttxtGRAY, 1.0f, 0f, 500, 100);

            }

            if (checkdolphinTxtActiveState()) {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(dolphin, 500);
                animAccess.runAnimationFade(dolphintxtGRAY, 1.0f, 0f, 500, 100);
            } else {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(dolphin, 500);
                animAccess.ZoomtoSmallAnimation(dolphintxt, 500);
                animAccess.runAnimationFade(dolphintxtGRAY, 1.0f, 0f, 500, 100);
            }

            if (checkpramoeciumTxtActiveState()) {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(paramoecium, 500);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 1.0f, 0f, 500, 100);

            } else {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(paramoecium, 500);
                animAccess.ZoomtoSmallAnimation(paramoeciomtxt, 500);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 1.0f, 0f, 500, 100);

            }


            // Counting from the runnable's start: children 5 and 6 slide in at 0.5 s; children 0,
            // 7 and 9 appear at 2 s, and child 4 at 2.2 s; child 1 at 3 s and child 3 at 3.2 s;
            // child 2 at 4 s; and child 8 rises from y = 500 to 480 at 6 s. The 200 ms gaps
            // stagger the 0/4 and 1/3 reveals instead of showing each pair at once.
            lefttabseaurchinThread = new Runnable() {
                @Override
                public void run() {

                    runAnimationFade(seaurchinLayout.getChildAt(5), 100, 500);
                    runAnimationTransLate(seaurchinLayout.getChildAt(5), "X", 1500, 220, 500, 500);

                    runAnimationFade(seaurchinLayout.getChildAt(6), 100, 500);
                    runAnimationTransLate(seaurchinLayout.getChildAt(6), "X", 200, 245, 500, 500);

                    runAnimationFade(seaurchinLayout.getChildAt(0), 1000, 2000);

                    ZoomInOutAnimation(seaurchinLayout.getChildAt(0), 2000);

                    runAnimationFade(seaurchinLayout.getChildAt(4), 1000, 2200);

                    ZoomInOutAnimation(seaurchinLayout.getChildAt(4), 2200);


                    runAnimationFade(seaurchinLayout.getChildAt(7), 100, 2000);
                    // This slide lasts 1 s instead of 500 ms, with a 100 ms fade, so the child
                    // stays visible for the whole move from x = 80 to x = 100.
                    runAnimationTransLate(seaurchinLayout.getChildAt(7), "X", 80, 100, 1000, 2000);

                    runAnimationFade(seaurchinLayout.getChildAt(9), 100, 2000);
                    runAnimationTransLate(seaurchinLayout.getChildAt(9), "X", 490, 470, 1000, 2000);

                    runAnimationFade(seaurchinLayout.getChildAt(1), 1000, 3000);

                    runAnimationFade(seaurchinLayout.getChildAt(3), 1000, 3200);

                    runAnimationFade(seaurchinLayout.getChildAt(2), 1000, 4000);
                    ZoomInOutAnimation(seaurchinLayout.getChildAt(2), 4000);

                    runAnimationFade(seaurchinLayout.getChildAt(8), 1000, 6000);
                    runAnimationTransLate(seaurchinLayout.getChildAt(8), "Y", 500, 480, 1000, 6000);

                    animAccess.runAnimationFade(close, 0f, 1.0f, 500, 6200);
                    runAnimationTransLate(close, "X", 600, 590, 1000, 6200);
                }

            };
            lefttabseaurchinHandler.postDelayed(lefttabseaurchinThread, 2000);


            seaurchinFULLThread = new Runnable() {
                @Override
                public void run() {
                    SEAURCHINLayoutFULL.setOnClickListener(SEAURCHINLayoutFULLClickListener);
                }

            };
            // The 8 s delay counts from the click. The close label starts fading in at 2 + 6.2 =
            // 8.2 s.
            seaurchinFULLHandler.postDelayed(seaurchinFULLThread, 8000);

        }
    };

    public Handler seaurchinFULLHandler = new Handler();
    public Runnable seaurchinFULLThread;

    /**
     * Closes the sea urchin overlay with the shared 600 ms offset and 1 s shrink. The images
     * return from a 1 s delay, yeast with 1 s durations and the others with 800 ms durations.
     */
    public View.OnClickListener SEAURCHINLayoutFULLClickListener = new View.OnClickListener() {

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onClick(View v) {

            animAccess.runAnimationFade(close, 1.0f, 0f, 500, 100);


            int s = seaurchinLayout.getChildCount();

            for (int i = 0; i < s; i++) {
                seaurchinLayout.setVisibility(View.VISIBLE);
                seaurchinLayout.getChildAt(i).setAlpha(0f);
            }
            Animation ScaleOut = new ScaleAnimation(
                    1.0f, 0.0f, 1, 0.0f,
                    310, 250);

            ScaleOut.setDuration(1000);
            ScaleOut.setStartOffset(600);
            SEAURCHINLayoutFULL.startAnimation(ScaleOut);
            ScaleOut.setAnimationListener(new Animation.AnimationListener() {

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationEnd(Animation animation) {

                    toblurRIGHTlAYOUT.setVisibility(View.GONE);
                    SEAURCHINLayoutFULL.setAlpha(0f);

                    SEAURCHINLayoutFULL.setVisibility(View.GONE);

                    SEAURCHINLayoutFULL.setClickable(false);
                }
            });
            checkdolphinTxtActiveState();
            checkyeastTxtActiveState();
            checkpramoeciumTxtActiveState();
            checkseaurchinTxtActiveState();


            // The dolphin restore here matches the yeast close. The grey dolphin twin is animated
            // after the branch, whatever the dolphin's state.
            if (checkdolphinTxtActiveState()) {

                checkdolphinTxtActiveState();
                dolphin.setVisibility(View.VISIBLE);
                dolphin.setClickable(false);

                animAccess.runAnimationFade(dolphin, 0f, 1.0f, 800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(dolphin, 1000);


            } else {

                if (checkdolphinTxtActiveState()) {

                } else {
                    dolphin.setClickable(true);
                    dolphintxt.setClickable(true);

                    dolphin.setVisibility(View.VISIBLE);
                    dolphintxt.setVisibility(View.VISIBLE);
                    checkdolphinTxtActiveState();
                    animAccess.runAnimationFade(dolphin, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(dolphin, 1000);


                    animAccess.runAnimationFade(dolphintxt, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(dolphintxt, 1000);
                }

            }

            animAccess.runAnimationFade(dolphintxtGRAY, 0f, 1.0f, 800, 1000);
            animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 1000);


            if (checkyeastTxtActiveState()) {

                yeast.setVisibility(View.VISIBLE);
                yeasttxtGRAY.setVisibility(View.VISIBLE);

                checkyeastTxtActiveState();
                animAccess.runAnimationFade(yeast, 0f, 1.0f, 1000, 1000);


                animAccess.ZoomInOutfromSmallAnimation(yeast, 1000);

                animAccess.runAnimationFade(yeasttxtGRAY, 0f, 1.0f, 1000, 1000);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 1000);


                yeast.setClickable(false);
            } else {

                if (checkyeastTxtActiveState()) {

                } else {
                    checkyeastTxtActiveState();
                    yeasttxt.setVisibility(View.VISIBLE);
                    yeast.setVisibility(View.VISIBLE);

                    animAccess.runAnimationFade(yeast, 0f, 1.0f, 1000, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(yeast, 1000);

                    // As in the yeast close, an unplaced yeast gets its grey twin at only 0 to 0.1
                    // under the colored label.
                    animAccess.runAnimationFade(yeasttxtGRAY, 0f, .1f, 1000, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 1000);

                    animAccess.runAnimationFade(yeasttxt, 0f, 1.0f, 1000, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(yeasttxt, 1000);

                    yeast.setClickable(true);

                }
            }


            if (checkseaurchinTxtActiveState()) {
                checkdolphinTxtActiveState();
                seaurchin.setVisibility(View.VISIBLE);
                seaurchin.setClickable(false);

                animAccess.runAnimationFade(seaurchin, 0f, 1.0f, 800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin, 1000);

                animAccess.runAnimationFade(seaurchintxtGRAY, 0f, 1.0f, 800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 1000);

            } else {
                if (checkseaurchinTxtActiveState()) {

                } else {
                    seaurchin.setClickable(true);
                    seaurchintxt.setClickable(true);

                    seaurchin.setVisibility(View.VISIBLE);
                    seaurchintxt.setVisibility(View.VISIBLE);

                    checkdolphinTxtActiveState();
                    animAccess.runAnimationFade(seaurchin, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(seaurchin, 1000);


                    animAccess.runAnimationFade(seaurchintxtGRAY, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 1000);


                    animAccess.runAnimationFade(seaurchintxt, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(seaurchintxt, 1000);


                }
            }


            if (checkpramoeciumTxtActiveState()) {
                checkdolphinTxtActiveState();

                paramoecium.setVisibility(View.VISIBLE);
                paramoecium.setClickable(false);


                animAccess.runAnimationFade(paramoecium, 0f, 1.0f, 800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium, 1000);

                animAccess.runAnimationFade(paramoeciomtxtGRAY, 0f, 1.0f, 800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 1000);
            } else {
                if (checkpramoeciumTxtActiveState()) {

                } else {
                    paramoecium.setClickable(true);

                    paramoeciomtxt.setClickable(true);
                    paramoecium.setVisibility(View.VISIBLE);
                    paramoeciomtxt.setVisibility(View.VISIBLE);

                    checkdolphinTxtActiveState();
                    animAccess.runAnimationFade(paramoecium, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(paramoecium, 1000);


                    animAccess.runAnimationFade(paramoeciomtxt, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt, 1000);

                    animAccess.runAnimationFade(paramoeciomtxtGRAY, 0f, 1.0f, 800, 1000);
                    animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 1000);
                }
            }


        }

    };


    public Handler yeastFULLHandler = new Handler();

    public Runnable yeastFULLThread;


    /**
     * Opens the paramoecium overlay. Besides locking clicks, it disables the image with
     * setEnabled(false). Only the paramoecium close undoes that, and only while the label is
     * unplaced. The sequence is posted at 2.5 s, later than the other three.
     */
    public View.OnClickListener paramoeciumClickListener = new View.OnClickListener() {

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onClick(View v) {

            paramoecium.setClickable(false);

            if (screenLOADtxt.getVisibility() == View.VISIBLE) {
                screenLOADtxt.setVisibility(View.GONE);
            }

            int l = dolphinLayout.getChildCount();
            for (int i = 0; i < l; i++) {
                dolphinLayout.getChildAt(i).setAlpha(0f);
            }

            int n = yeastLayout.getChildCount();
            for (int i = 0; i < n; i++) {
                yeastLayout.getChildAt(i).setAlpha(0f);
            }
            int m = paramoeciumLayout.getChildCount();
            for (int i = 0; i < m; i++) {
                paramoeciumLayout.setVisibility(View.VISIBLE);
                paramoeciumLayout.getChildAt(i).setAlpha(0f);
            }
            int k = seaurchinLayout.getChildCount();
            for (int i = 0; i < k; i++) {
                seaurchinLayout.getChildAt(i).setAlpha(0f);
            }
            toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);
            PARAMOECIUMLayoutFULL.setVisibility(View.VISIBLE);
            PARAMOECIUMLayoutFULL.setAlpha(0f);
            // setEnabled(false) is separate from setClickable(false). The other closes restore
            // clickability only, so this image stays disabled until a paramoecium close re-enables
            // it.
            paramoecium.setEnabled(false);

            animAccess.ZoomtoSmallAnimation(paramoecium, 500);
            animAccess.runAnimationFade(paramoecium, 1.0f, 0f, 500, 500);
            animAccess.runAnimationFade(PARAMOECIUMLayoutFULL, 0f, 1.0f, 500, 500);
            animAccess.runAnimationFade(paramoeciomtxt, 1.0f, 0f, 500, 100);
            animAccess.runAnimationFade(paramoeciomtxtGRAY, .1f, 0f, 500, 100);

            // This opener passes 5 where the other three pass 10 to MyAnimationFinal's
            // ZoomInOutAnEXPAND.
            animAccess.ZoomInOutAnEXPAND(PARAMOECIUMLayoutFULL, 0, 5, 0);


            checkyeastTxtActiveState();
            checkseaurchinTxtActiveState();
            checkdolphinTxtActiveState();

            if (checkyeastTxtActiveState()) {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(yeast, 500);
                animAccess.runAnimationFade(yeasttxtGRAY, 1.0f, 0f, 500, 100);
            } else {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(yeast, 500);
                animAccess.ZoomtoSmallAnimation(yeasttxt, 500);
                // When yeast is unplaced, this opener shrinks the grey yeast twin together with
                // the image and the label, where the other openers hand the twin to
                // runAnimationFade.
                animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);


            }

            if (checkseaurchinTxtActiveState()) {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(seaurchin, 500);
                animAccess.runAnimationFade(seaurchintxtGRAY, 1.0f, 0f, 500, 100);
            } else {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(seaurchin, 500);
                animAccess.ZoomtoSmallAnimation(seaurchintxt, 500);
                animAccess.runAnimationFade(seaurchintxtGRAY, 1.0f, 0f, 500, 100);
            }

            if (checkdolphinTxtActiveState()) {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(dolphin, 500);
                animAccess.runAnimationFade(dolphintxtGRAY, 1.0f, 0f, 500, 100);

            } else {
                checkyeastTxtActiveState();
                animAccess.ZoomtoSmallAnimation(dolphin, 500);
                animAccess.ZoomtoSmallAnimation(dolphintxt, 500);
                animAccess.runAnimationFade(dolphintxtGRAY, 1.0f, 0f, 500, 100);
            }


            paramoeciumFULLThread = new Runnable() {
                @Override
                public void run() {
                    PARAMOECIUMLayoutFULL.setOnClickListener(PARAMOECIUMLayoutFULLClickListener);
                }
            };
            // The overlay becomes closable 9 s after the click. The sequence starts at 2.5 s and
            // its close label at 2.5 + 6.2 = 8.7 s.
            paramoeciumFULLHandler.postDelayed(paramoeciumFULLThread, 9000);


            // Same order and delays as the yeast sequence: children 7 and 8 slide in at 0.5 s,
            // then children 6 down to 0 appear from 1 s to 6 s, with pulses on the even ones.
            // Children 1, 3 and 5 hold the same bitmap names as the yeast layout's.
            lefttabparamociumThread = new Runnable() {
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void run() {

                    runAnimationFade(paramoeciumLayout.getChildAt(7), 100, 500);
                    runAnimationTransLate(paramoeciumLayout.getChildAt(7), "X", 1500, 230, 500, 500);

                    runAnimationFade(paramoeciumLayout.getChildAt(8), 100, 500);
                    runAnimationTransLate(paramoeciumLayout.getChildAt(8), "X", 200, 242, 500, 500);

                    runAnimationFade(paramoeciumLayout.getChildAt(6), 1000, 1000);
                    ZoomInOutAnimation(paramoeciumLayout.getChildAt(6), 1000);

                    runAnimationFade(paramoeciumLayout.getChildAt(5), 1000, 2000);

                    runAnimationFade(paramoeciumLayout.getChildAt(4), 1000, 3000);
                    ZoomInOutAnimation(paramoeciumLayout.getChildAt(4), 3000);

                    runAnimationFade(paramoeciumLayout.getChildAt(3), 1000, 4000);


                    runAnimationFade(paramoeciumLayout.getChildAt(2), 1000, 5000);
                    ZoomInOutAnimation(paramoeciumLayout.getChildAt(2), 5000);

                    runAnimationFade(paramoeciumLayout.getChildAt(1), 1000, 5000);

                    runAnimationFade(paramoeciumLayout.getChildAt(0), 1000, 6000);

                    ZoomInOutAnimation(paramoeciumLayout.getChildAt(0), 6000);

                    animAccess.runAnimationFade(close, 0f, 1.0f, 500, 6200);
                    runAnimationTransLate(close, "X", 600, 590, 1000, 6200);
                }

            };
            lefttabparamociumHandler.postDelayed(lefttabparamociumThread, 2500);

        }

    };


    /**
     * Closes the paramoecium overlay. The shrink takes 500 ms after the 600 ms offset, ending 1.1
     * s after the tap, faster than the 1.6 s of the other three closes.
     */
    public View.OnClickListener PARAMOECIUMLayoutFULLClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            animAccess.runAnimationFade(close, 1.0f, 0f, 500, 100);

            int s = paramoeciumLayout.getChildCount();

            for (int i = 0; i < s; i++) {
                paramoeciumLayout.setVisibility(View.VISIBLE);
                paramoeciumLayout.getChildAt(i).setAlpha(0f);
            }
            Animation ScaleOut = new ScaleAnimation(
                    1.0f, 0.0f, 1, 0.0f,
                    310, 250);

            // The other images start returning 500 ms after the tap, so the shrink is almost
            // finished before they appear.
            ScaleOut.setDuration(500);
            ScaleOut.setStartOffset(600);
            PARAMOECIUMLayoutFULL.startAnimation(ScaleOut);
            ScaleOut.setAnimationListener(new Animation.AnimationListener() {

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationEnd(Animation animation) {

                    toblurRIGHTlAYOUT.setVisibility(View.GONE);
                    PARAMOECIUMLayoutFULL.setAlpha(0f);

                    PARAMOECIUMLayoutFULL.setVisibility(View.GONE);

                    PARAMOECIUMLayoutFULL.setClickable(false);
                }
            });


            checkdolphinTxtActiveState();
            checkyeastTxtActiveState();
            checkpramoeciumTxtActiveState();
            checkseaurchinTxtActiveState();


            if (checkdolphinTxtActiveState()) {

                checkdolphinTxtActiveState();
                dolphin.setVisibility(View.VISIBLE);
                dolphin.setClickable(false);

                animAccess.runAnimationFade(dolphin, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);

                animAccess.runAnimationFade(dolphintxtGRAY, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);


            } else {

                if (checkdolphinTxtActiveState()) {

                } else {
                    dolphin.setClickable(true);
                    dolphintxt.setClickable(true);

                    dolphin.setVisibility(View.VISIBLE);
                    dolphintxt.setVisibility(View.VISIBLE);

                    checkdolphinTxtActiveState();
                    animAccess.runAnimationFade(dolphin, 0f, 1.0f, 800, 500);

                    animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);
                    animAccess.runAnimationFade(dolphintxtGRAY, 0f, 1.0f, 800, 500);

                    animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 1000);


                    animAccess.runAnimationFade(dolphintxt, 0f, 1.0f, 800, 500);
                    animAccess.ZoomInOutfromSmallAnimation(dolphintxt, 500);


                }
            }


            if (checkyeastTxtActiveState()) {

                yeast.setVisibility(View.VISIBLE);
                yeasttxtGRAY.setVisibility(View.VISIBLE);

                checkyeastTxtActiveState();
                animAccess.runAnimationFade(yeast, 0f, 1.0f, 1000, 2000);

                animAccess.ZoomInOutfromSmallAnimation(yeast, 2000);

                animAccess.runAnimationFade(yeasttxtGRAY, 0f, 1.0f, 1000, 2000);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 2000);

                yeast.setClickable(false);
            } else {

                if (checkyeastTxtActiveState()) {

                } else {
                    checkyeastTxtActiveState();
                    yeasttxt.setVisibility(View.VISIBLE);
                    yeast.setVisibility(View.VISIBLE);
                    // The grey yeast twin is set VISIBLE explicitly before it is passed 0 to 0.1.
                    // Without this, it would stay hidden if the end-of-task branch had already set
                    // it to GONE.
                    yeasttxtGRAY.setVisibility(View.VISIBLE);

                    animAccess.runAnimationFade(yeast, 0f, 1.0f, 1000, 500);
                    animAccess.ZoomInOutfromSmallAnimation(yeast, 500);

                    animAccess.runAnimationFade(yeasttxtGRAY, 0f, .1f, 1000, 500);
                    animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);


                    animAccess.runAnimationFade(yeasttxt, 0f, 1.0f, 1000, 500);
                    animAccess.ZoomInOutfromSmallAnimation(yeasttxt, 500);

                    yeast.setClickable(true);

                }
            }


            if (checkseaurchinTxtActiveState()) {
                checkdolphinTxtActiveState();
                seaurchin.setVisibility(View.VISIBLE);
                seaurchintxtGRAY.setVisibility(View.VISIBLE);

                animAccess.runAnimationFade(seaurchin, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);


                animAccess.runAnimationFade(seaurchintxtGRAY, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);


                seaurchin.setClickable(false);

            } else {
                if (checkseaurchinTxtActiveState()) {

                } else {
                    seaurchin.setClickable(true);
                    seaurchintxt.setClickable(true);

                    seaurchin.setVisibility(View.VISIBLE);
                    seaurchintxt.setVisibility(View.VISIBLE);

                    checkdolphinTxtActiveState();
                    animAccess.runAnimationFade(seaurchin, 0f, 1.0f, 800, 500);
                    animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);


                    animAccess.runAnimationFade(seaurchintxtGRAY, 0f, 1.0f, 800, 500);
                    animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);


                    animAccess.runAnimationFade(seaurchintxt, 0f, 1.0f, 800, 500);
                    animAccess.ZoomInOutfromSmallAnimation(seaurchintxt, 500);


                }
            }


            if (checkpramoeciumTxtActiveState()) {
                checkdolphinTxtActiveState();

                paramoecium.setVisibility(View.VISIBLE);
                paramoecium.setClickable(false);

                paramoeciomtxtGRAY.setVisibility(View.VISIBLE);

                animAccess.runAnimationFade(paramoecium, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);

                animAccess.runAnimationFade(paramoeciomtxtGRAY, 0f, 1.0f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 500);
            } else {
                if (checkpramoeciumTxtActiveState()) {

                } else {
                    paramoecium.setVisibility(View.VISIBLE);

                    paramoeciomtxt.setVisibility(View.VISIBLE);

                    checkdolphinTxtActiveState();
                    animAccess.runAnimationFade(paramoecium, 0f, 1.0f, 800, 500);

                    animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);


                    animAccess.runAnimationFade(paramoeciomtxt, 0f, 1.0f, 800, 500);
                    animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt, 500);


                    animAccess.runAnimationFade(paramoeciomtxtGRAY, 0f, 1.0f, 800, 500);
                    animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 500);
                    // Re-enables the paramoecium image that its own opener disabled, and only
                    // while the label is still unplaced.
                    paramoecium.setEnabled(true);
                    paramoecium.setClickable(true);

                }
            }


        }

    };


    public Handler paramoeciumFULLHandler = new Handler();
    public Runnable paramoeciumFULLThread;

    /**
     * Shows the correct answers step by step. After grayLayout is emptied and hidden, the children
     * of correctAnsLayout appear in pairs 7 s apart: 0 and 1 at 1 s, 2 and 3 at 8 s, 4 and 5 at 15
     * s, 6 and 7 at 22 s. The button is made unclickable first and no shown code makes it
     * clickable again.
     */
    public View.OnClickListener correctAnsClicklistener = new View.OnClickListener() {

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onClick(View v) {

            correctAns.setClickable(false);

            // removeAllViews detaches grayLayout's children, so the child count read in the
            // drag-start case is 0 from here on.
            grayLayout.removeAllViews();

            grayLayout.setVisibility(View.GONE);

            correctAnsLayout.setVisibility(View.VISIBLE);


            // correctAnsLayout must hold at least eight children. getChildAt(i) returns null past
            // the end, and setAlpha on null would throw.
            for (int i = 0; i <= 7; i++) {

                View childLayout = correctAnsLayout.getChildAt(i);

                childLayout.setAlpha(0f);
                runAnimationFade(correctAnsLayout.getChildAt(0), 1000, 1000);
                runAnimationFade(correctAnsLayout.getChildAt(1), 1000, 1000);

                runAnimationFade(correctAnsLayout.getChildAt(2), 1000, 8000);
                runAnimationFade(correctAnsLayout.getChildAt(3), 1000, 8000);

                runAnimationFade(correctAnsLayout.getChildAt(4), 1000, 15000);
                runAnimationFade(correctAnsLayout.getChildAt(5), 1000, 15000);

                runAnimationFade(correctAnsLayout.getChildAt(6), 1000, 22000);
                runAnimationFade(correctAnsLayout.getChildAt(7), 1000, 22000);


            }


        }
    };

    /**
     * Returns the display size as a two-element list, width first and then height, and stores both
     * in screenWidth and screenHeight. The values are pixel counts from the resources' display
     * metrics; a 1280 x 800 landscape display gives [1280, 800].
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)

    public ArrayList<Integer> getDimensionsofScreen() {

        ArrayList<Integer> dimensions;

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        dimensions = new ArrayList<>();

        dimensions.add(metrics.widthPixels);
        dimensions.add(metrics.heightPixels);

        // The stored fields keep the last values read. Calling the method again after a rotation
        // would swap them.
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        return dimensions;
    }

    /**
     * Builds the drag image for a label. The drawing comes from the base DragShadowBuilder, which
     * renders the view passed to it, and myView keeps that view.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class MyDragShadowBuilder extends View.DragShadowBuilder {


        private static Drawable shadow;


        public View myView;


        public MyDragShadowBuilder(View v) {


            super(v);
            myView = v;

            // shadow is static, so each construction replaces the single light-grey drawable
            // shared by every builder.
            shadow = new ColorDrawable(Color.LTGRAY);
        }
    }

    /**
     * Starts a drag on a long press. The label itself is passed as the local state, which is how
     * the box listeners and onDragEvent find it, while the clip data carries empty text. Returning
     * true consumes the long press.
     */
    public final class MyLongTouchListener implements
            OnLongClickListener {

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public boolean onLongClick(View view) {
            // The label and text are empty strings. Nothing in the shown listeners reads the clip
            // data, because the drop reads the label through the local state.
            final ClipData data = ClipData.newPlainText("", "");

            @SuppressWarnings("deprecation")
            MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(
                    view);

            // Flags 0 requests no global drag, so the drag stays inside this app's window.
            view.startDrag(data, shadowBuilder, view, 0);

            // The drag-start case hides whatever currBoxDragged names, so this assignment ties the
            // box listeners to the label that was just long-pressed.
            currBoxDragged = (TextView) view;

            if (screenLOADtxt.getVisibility() == View.VISIBLE) {
                screenLOADtxt.setVisibility(View.GONE);
            }


            return true;
        }
    }

    /**
     * Gives a view a short pulse. After startdelay ms it grows to 1.1x around its center over 500
     * ms, and then the end listener starts a 1 s return to 1.0x. Example: startdelay 3000 grows
     * from 3.0 s to 3.5 s and shrinks back by 4.5 s. A view runs one view animation at a time, so
     * another startAnimation on the same view replaces the pending pulse.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void ZoomInOutAnimation(View target, int startdelay) {
        Animation FlashIn = new ScaleAnimation(
                1.0f, 1.1f, // Start and end values for the X axis scaling
                1.0f, 1.1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling

        // The duration and the offset are set after startAnimation. They still apply because the
        // animation does not begin until the next frame is drawn on this thread.
        target.startAnimation(FlashIn);
        FlashIn.setDuration(500);
        FlashIn.setStartOffset(startdelay);

        FlashIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            @SuppressLint("NewApi")
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onAnimationEnd(Animation animation) {

                // fillAfter is left at its default of false, so the grow step's 1.1x scale is not
                // kept after it ends. This second animation restarts from 1.1x and eases down to
                // 1.0x.
                Animation FadeOutAnim = new ScaleAnimation(
                        1.1f, 1.0f, // Start and end values for the X axis scaling
                        1.1f, 1.0f, // Start and end values for the Y axis scaling
                        Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                        Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
                target.startAnimation(FadeOutAnim);
                FadeOutAnim.setDuration(1000);

            }

            @Override

            public void onAnimationRepeat(Animation animation) {
            }
        });

    }
}
