/*
 * Runs a drag-and-drop matching exercise. Twelve descriptions are dealt into random grid cells,
 * and the user drags twelve titles onto those cells. The constructor inflates the layout and binds
 * every view into parallel arrays, where index i is the same cell in every array. It then shuffles
 * the descriptions, starts the entrance animations and chains two audio clips; dragging is enabled
 * only after the second clip completes. Drag events on the root view highlight and fill cells,
 * keeping the dragged title in dragTxtVw. Submit snapshots the answers into strMyAnsArray and
 * grades each cell by matching its description back to an index in strDescArray and strTitleArray.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t02.sc04;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import app.util2.MediaHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Implements the animation listener so that the flip and the cross-fades it starts can re-enable
 * the buttons in onAnimationEnd.
 */
public class CustomViewScreen4 extends MSView implements Animation.AnimationListener
{
    public Context context;

    private final RelativeLayout rootContainer;

    /**
     * Titles shown inside the grid cells. The drop handler writes into them and grading reads
     * them.
     */
    public TextView txtVwTitle1, txtVwTitle2, txtVwTitle3, txtVwTitle4, txtVwTitle5, txtVwTitle6, txtVwTitle7, txtVwTitle8, txtVwTitle9, txtVwTitle10, txtVwTitle11, txtVwTitle12;
    /**
     * Draggable title chips. They get long-press listeners only after the intro audio chain ends.
     */
    public TextView txtVwDragTitle1, txtVwDragTitle2, txtVwDragTitle3, txtVwDragTitle4, txtVwDragTitle5, txtVwDragTitle6, txtVwDragTitle7, txtVwDragTitle8, txtVwDragTitle9, txtVwDragTitle10, txtVwDragTitle11, txtVwDragTitle12;
    /**
     * Description labels, one per cell. addDescText fills them in random order, and grading uses
     * them to find each cell's answer index.
     */
    public TextView txtVwDesc1, txtVwDesc2, txtVwDesc3, txtVwDesc4, txtVwDesc5, txtVwDesc6, txtVwDesc7, txtVwDesc8, txtVwDesc9, txtVwDesc10, txtVwDesc11, txtVwDesc12;
    public TextView flybackTxtVw;
    public TextView showAnsTxtVw;

    public TextView dragTxtVw;

    public ImageView imgVwCell;

    public RelativeLayout dropLayout1, dropLayout2, dropLayout3, dropLayout4, dropLayout5, dropLayout6, dropLayout7, dropLayout8, dropLayout9, dropLayout10, dropLayout11, dropLayout12;
    public RelativeLayout showImgLayout, showAnsLayout, backImgLayout;
    public RelativeLayout submitButtonLayout;
    public RelativeLayout iconsLayout, imageRespLayout, cellImgLayout, imageBackLayout;

    /**
     * Two coloured response layers per cell. Grading paints them, and cross-fades swap them with
     * the background layers below.
     */
    public ImageView respLayout11, respLayout21, respLayout31, respLayout41, respLayout51, respLayout61, respLayout71, respLayout81, respLayout91, respLayout101, respLayout111, respLayout121;
    public ImageView respLayout12, respLayout22, respLayout32, respLayout42, respLayout52, respLayout62, respLayout72, respLayout82, respLayout92, respLayout102, respLayout112, respLayout122;
    /**
     * Background layers per cell. They start in default colours, and correctResponse turns them
     * green on the matched cell.
     */
    public ImageView bgLayout11, bgLayout21, bgLayout31, bgLayout41, bgLayout51, bgLayout61, bgLayout71, bgLayout81, bgLayout91, bgLayout101, bgLayout111, bgLayout121;
    public ImageView bgLayout12, bgLayout22, bgLayout32, bgLayout42, bgLayout52, bgLayout62, bgLayout72, bgLayout82, bgLayout92, bgLayout102, bgLayout112, bgLayout122;

    public ImageView imgVwSubmit1, imgVwSubmit2;
    public ImageView imgVwShowImg1, imgVwShowImg2;
    public ImageView imgVwShowAns1, imgVwShowAns2;
    public ImageView imgVwBackImg1, imgVwBackImg2;

    public ImageView leftArrow, rightArrow;

    public LinearLayout orgListLayout, organellesLayout;

    /**
     * Twelve rows of screen x and y for the drop cells, filled in place by fetchDropLayoutLocation
     * on the first drop.
     */
    public int[][] dropLayoutLocArray;
    public String[] strTitleArray;
    public String[] strDescArray;
    /**
     * Snapshot of each cell's title at submit time. The show-answer toggle restores it when
     * switching back from the correct answers.
     */
    public String[] strMyAnsArray;

    /**
     * Field initializers run before the constructor body, so every slot starts as null.
     * declareParams must write each slot before any array element is read.
     */
    public TextView[] txtVwDescArray = {txtVwDesc1, txtVwDesc2, txtVwDesc3, txtVwDesc4, txtVwDesc5, txtVwDesc6, txtVwDesc7, txtVwDesc8, txtVwDesc9, txtVwDesc10, txtVwDesc11, txtVwDesc12};
    public TextView[] txtVwDropTitleArray = {txtVwTitle1, txtVwTitle2, txtVwTitle3, txtVwTitle4, txtVwTitle5, txtVwTitle6, txtVwTitle7, txtVwTitle8, txtVwTitle9, txtVwTitle10, txtVwTitle11, txtVwTitle12};
    public TextView[] txtVwDragTitleArray = {txtVwDragTitle1, txtVwDragTitle2, txtVwDragTitle3, txtVwDragTitle4, txtVwDragTitle5, txtVwDragTitle6, txtVwDragTitle7, txtVwDragTitle8, txtVwDragTitle9, txtVwDragTitle10, txtVwDragTitle11, txtVwDragTitle12};

    public ImageView[] respLayoutArray1 = {respLayout11, respLayout21, respLayout31, respLayout41, respLayout51, respLayout61, respLayout71, respLayout81, respLayout91, respLayout101, respLayout111, respLayout121};
    public ImageView[] respLayoutArray2 = {respLayout12, respLayout22, respLayout32, respLayout42, respLayout52, respLayout62, respLayout72, respLayout82, respLayout92, respLayout102, respLayout112, respLayout122};
    public ImageView[] bgLayoutArray1 = {bgLayout11, bgLayout21, bgLayout31, bgLayout41, bgLayout51, bgLayout61, bgLayout71, bgLayout81, bgLayout91, bgLayout101, bgLayout111, bgLayout121};
    public ImageView[] bgLayoutArray2 = {bgLayout12, bgLayout22, bgLayout32, bgLayout42, bgLayout52, bgLayout62, bgLayout72, bgLayout82, bgLayout92, bgLayout102, bgLayout112, bgLayout122};

    public RelativeLayout[] dropLayoutArray = {dropLayout1, dropLayout2, dropLayout3, dropLayout4, dropLayout5, dropLayout6, dropLayout7, dropLayout8, dropLayout9, dropLayout10, dropLayout11, dropLayout12};

    /**
     * Each animation helper overwrites these fields, so they hold only the animation created most
     * recently. clearScreen cancels those, and onAnimationEnd compares against fadeOutAnim by
     * identity.
     */
    public Animation transAnim, fadeAnim, fadeOutAnim;
    public AnimationSet transFadeSet, transSet;

    /**
     * Kept so onAnimationEnd can recognise the end of the flip by reference.
     */
    public FlipAnimation flipAnimation;

    /**
     * Audio asset names passed to MediaHelper. playAudio plays mPlayer1 and then mPlayer2 in
     * sequence.
     */
    public String mPlayer1, mPlayer2, mPlayer3;
    public String mPlayerIncorrect, mPlayerCorrect;

    /**
     * Guards fetchDropLayoutLocation so that the cell positions are read on the first drop only.
     */
    public boolean isLocationFetch;
    /**
     * True while the cells show the user's own answer. Submit sets it, and each show-answer press
     * inverts it.
     */
    public boolean isMyAns;

    public Vibrator vibe;
    public GradientDrawable roundRect;

    /**
     * Horizontal sweep distance passed to transDragLayout for every drag chip.
     */
    public int orgsLayoutWidth = 1700;

    /**
     * Rotates a container about its vertical axis and swaps which of two child views is visible
     * halfway through.
     */
    public class FlipAnimation extends Animation
    {
        private Camera camera;

        private View fromView;
        private View toView;

        private float centerX;
        private float centerY;

        /**
         * Chooses the sign of the Y rotation. reverse() clears it so a flip back turns the other
         * way.
         */
        private boolean forward = true;

        public FlipAnimation(View fromView, View toView)
        {
            this.fromView = fromView;
            this.toView = toView;

            // The 700 ms default matches the duration animateFlip sets again before starting.
            setDuration(700);
            // With fill-after off, the rotation matrix is not kept once the animation ends, so the
            // container is drawn untransformed afterwards.
            setFillAfter(false);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        public void reverse()
        {
            // Swapping the views makes the face that is currently shown the one hidden at the
            // midpoint, so the same container can flip back.
            forward = false;
            View swap = toView;
            toView = fromView;
            fromView = swap;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight)
        {
            // The pivot is half the size in integer pixels, so a width of 301 gives a centerX of
            // 150. A new Camera is created on each initialize.
            super.initialize(width, height, parentWidth, parentHeight);
            centerX = width / 2;
            centerY = height / 2;
            camera = new Camera();
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t)
        {
            // Rotation angle for this frame, derived by the helper from the interpolated progress
            // of the flip.
            float defaultAngle = (float) ViewHelper.multiplyDivide(interpolatedTime, Math.PI, 180, Math.PI);

            // Swap the visible side half way through the flip
            if (interpolatedTime >= 0.5f)
            {
                // Taking 180 degrees off for the second half keeps the newly shown face from being
                // drawn as the mirrored back of a half-turned view.
                defaultAngle -= 180f;
                fromView.setVisibility(View.INVISIBLE);
                toView.setVisibility(View.VISIBLE);
            }

            // The forward flip negates the angle, and a reversed flip uses it unchanged, so the
            // two directions rotate opposite ways.
            float rotationAngle = forward ? -defaultAngle : defaultAngle;

            Matrix matrix = t.getMatrix();

            // save and restore bracket the rotation so the camera does not accumulate angles from
            // one frame to the next.
            camera.save();
            camera.rotateY(rotationAngle);
            camera.getMatrix(matrix);
            camera.restore();

            // Shifting to the origin before and back after the camera matrix makes the turn pivot
            // on the centre rather than the top-left corner. For a 400 px wide view, the pivot is
            // at x 200.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    /**
     * The order of calls matters. declareParams fills the view arrays that addDescText and
     * animateDropLayouts read. playAudio starts the clip chain that later enables dragging, and
     * clearScreen registers cleanup for when the screen is destroyed.
     */
    public CustomViewScreen4(Context context)
    {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added explicitly as this view's only
        // child.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l08_t02_sc04, null);
        addView(rootContainer);

        isLocationFetch = false;
		isMyAns = false;

        declareParams();
        addDescText();

        animateDropLayouts();

        MediaHelper.triggerRedraw();

        playAudio();
        clearScreen();
    }

    /**
     * Starts the entrance animations. The drop cells slide down into place column by column, and
     * all drag chips sweep across after 3000 ms. The title bar and organelle list then rise and
     * fade in.
     */
    private void animateDropLayouts()
    {
        for(int i=0; i<dropLayoutArray.length; i++)
        {
            // Start offsets by index: 0, 4 and 8 get 600 ms; 1, 5 and 9 get 900 ms; 2, 6 and 10
            // get 1200 ms; 3, 7 and 11 keep 1500 ms. With four cells per row, each column
            // therefore starts later than the one to its left.
            int transAnimDur = 1500;
            if((i % 4) == 0)
                transAnimDur = 600;
            else if((i == 1) || (i == 5) || (i == 9))
                transAnimDur = 900;
            else if((i == 2) || (i == 6) || (i == 10))
                transAnimDur = 1200;

            // transAnimDur is used as the start offset here. Every slide lasts 900 ms, beginning
            // 480 scaled units above the cell's layout position.
            transDropLayout(0, -480, transAnimDur, dropLayoutArray[i]);
            transDragLayout(orgsLayoutWidth, 3000, txtVwDragTitleArray[i]);
        }

        // Both views move up from 70 scaled units below while fading from 0 to 1, starting 2500 ms
        // in and lasting 400 and 700 ms respectively.
        transFadeView(findViewById(R.id.imageViewBarLayoutBg), 0, 0, 70, 0, 2500, 400, 0, 1, false);
        transFadeView(orgListLayout, 0, 0, 70, 0, 2500, 700, 0, 1, false);
    }

    /**
     * Registers the MediaHelper destroy callback, which releases the main player and cancels the
     * last translate and fade stored in the shared fields.
     */
    private void clearScreen()
    {
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                transAnim.cancel();
                fadeAnim.cancel();
            }
        };
    }

    /**
     * Binds every view into its field and array slot, sets default colours, wires the listeners
     * and stores the asset names. strDescArray[j] and strTitleArray[j] describe the same item, and
     * grading depends on that pairing, so the two arrays must be reordered together.
     */
    private void declareParams()
    {
        strDescArray = new String[] {"A large oval body at the center of the cell which directs all cell activities", "A thick outer layer which shapes and protects the cell", "Outer boundary of the cell which allows nutrients in and out", "Multiple  small  or one large cavity in the cytoplasm which contain water, food or metabolic waste",
                                        "Small spherical bodies that make protein and are found in the cytoplasm", "A thick jelly-like substance which acts as a medium for chemical reactions within the cell", "A small bubble that stores and transports substances from the Golgi body to the cell membrane",
                                        "Contains a green pigment known as chlorophyll which is important for photosynthesis in plants", "Long fibres made up of proteins that give support to the cell", "Oval or round, rod-like organelle that breaks down sugar molecules to release energy", "Stacks of flattened sacs which package proteins",
                                        "Connects the nuclear membrane to the cell membrane and acts as a passageway for material moving through the cell"};

        strTitleArray = new String[] {"NUCLEUS", "CELL WALL", "CELL MEMBRANE", "VACUOLE", "RIBOSOMES", "CYTOPLASM", "VESICLES", "CHLOROPLAST", "CYTOSKELETON", "MITOCHONDRIA", "GOLGI APPARATUS", "ENDOPLASMIC RETICULUM"};

        // Each chained assignment stores the looked-up view in both the named field and the array
        // slot with the same cell index.
        txtVwDescArray[0] = txtVwDesc1 = (TextView) findViewById(R.id.textViewDesc1);
        txtVwDescArray[1] = txtVwDesc2 = (TextView) findViewById(R.id.textViewDesc2);
        txtVwDescArray[2] = txtVwDesc3 = (TextView) findViewById(R.id.textViewDesc3);
        txtVwDescArray[3] = txtVwDesc4 = (TextView) findViewById(R.id.textViewDesc4);
        txtVwDescArray[4] = txtVwDesc5 = (TextView) findViewById(R.id.textViewDesc5);
        txtVwDescArray[5] = txtVwDesc6 = (TextView) findViewById(R.id.textViewDesc6);
        txtVwDescArray[6] = txtVwDesc7 = (TextView) findViewById(R.id.textViewDesc7);
        txtVwDescArray[7] = txtVwDesc8 = (TextView) findViewById(R.id.textViewDesc8);
        txtVwDescArray[8] = txtVwDesc9 = (TextView) findViewById(R.id.textViewDesc9);
        txtVwDescArray[9] = txtVwDesc10 = (TextView) findViewById(R.id.textViewDesc10);
        txtVwDescArray[10] = txtVwDesc11 = (TextView) findViewById(R.id.textViewDesc11);
        txtVwDescArray[11] = txtVwDesc12 = (TextView) findViewById(R.id.textViewDesc12);

        txtVwDropTitleArray[0] = txtVwTitle1 = (TextView) findViewById(R.id.textViewTitle1);
        txtVwDropTitleArray[1] = txtVwTitle2 = (TextView) findViewById(R.id.textViewTitle2);
        txtVwDropTitleArray[2] = txtVwTitle3 = (TextView) findViewById(R.id.textViewTitle3);
        txtVwDropTitleArray[3] = txtVwTitle4 = (TextView) findViewById(R.id.textViewTitle4);
        txtVwDropTitleArray[4] = txtVwTitle5 = (TextView) findViewById(R.id.textViewTitle5);
        txtVwDropTitleArray[5] = txtVwTitle6 = (TextView) findViewById(R.id.textViewTitle6);
        txtVwDropTitleArray[6] = txtVwTitle7 = (TextView) findViewById(R.id.textViewTitle7);
        txtVwDropTitleArray[7] = txtVwTitle8 = (TextView) findViewById(R.id.textViewTitle8);
        txtVwDropTitleArray[8] = txtVwTitle9 = (TextView) findViewById(R.id.textViewTitle9);
        txtVwDropTitleArray[9] = txtVwTitle10 = (TextView) findViewById(R.id.textViewTitle10);
        txtVwDropTitleArray[10] = txtVwTitle11 = (TextView) findViewById(R.id.textViewTitle11);
        txtVwDropTitleArray[11] = txtVwTitle12 = (TextView) findViewById(R.id.textViewTitle12);

        txtVwDragTitleArray[0] = txtVwDragTitle1 = (TextView) findViewById(R.id.textViewDragTitle1);
        txtVwDragTitleArray[1] = txtVwDragTitle2 = (TextView) findViewById(R.id.textViewDragTitle2);
        txtVwDragTitleArray[2] = txtVwDragTitle3 = (TextView) findViewById(R.id.textViewDragTitle3);
        txtVwDragTitleArray[3] = txtVwDragTitle4 = (TextView) findViewById(R.id.textViewDragTitle4);
        txtVwDragTitleArray[4] = txtVwDragTitle5 = (TextView) findViewById(R.id.textViewDragTitle5);
        txtVwDragTitleArray[5] = txtVwDragTitle6 = (TextView) findViewById(R.id.textViewDragTitle6);
        txtVwDragTitleArray[6] = txtVwDragTitle7 = (TextView) findViewById(R.id.textViewDragTitle7);
        txtVwDragTitleArray[7] = txtVwDragTitle8 = (TextView) findViewById(R.id.textViewDragTitle8);
        txtVwDragTitleArray[8] = txtVwDragTitle9 = (TextView) findViewById(R.id.textViewDragTitle9);
        txtVwDragTitleArray[9] = txtVwDragTitle10 = (TextView) findViewById(R.id.textViewDragTitle10);
        txtVwDragTitleArray[10] = txtVwDragTitle11 = (TextView) findViewById(R.id.textViewDragTitle11);
        txtVwDragTitleArray[11] = txtVwDragTitle12 = (TextView) findViewById(R.id.textViewDragTitle12);

        dropLayoutArray[0] = dropLayout1 = (RelativeLayout) findViewById(R.id.dropLayout1);
        dropLayoutArray[1] = dropLayout2 = (RelativeLayout) findViewById(R.id.dropLayout2);
        dropLayoutArray[2] = dropLayout3 = (RelativeLayout) findViewById(R.id.dropLayout3);
        dropLayoutArray[3] = dropLayout4 = (RelativeLayout) findViewById(R.id.dropLayout4);
        dropLayoutArray[4] = dropLayout5 = (RelativeLayout) findViewById(R.id.dropLayout5);
        dropLayoutArray[5] = dropLayout6 = (RelativeLayout) findViewById(R.id.dropLayout6);
        dropLayoutArray[6] = dropLayout7 = (RelativeLayout) findViewById(R.id.dropLayout7);
        dropLayoutArray[7] = dropLayout8 = (RelativeLayout) findViewById(R.id.dropLayout8);
        dropLayoutArray[8] = dropLayout9 = (RelativeLayout) findViewById(R.id.dropLayout9);
        dropLayoutArray[9] = dropLayout10 = (RelativeLayout) findViewById(R.id.dropLayout10);
        dropLayoutArray[10] = dropLayout11 = (RelativeLayout) findViewById(R.id.dropLayout11);
        dropLayoutArray[11] = dropLayout12 = (RelativeLayout) findViewById(R.id.dropLayout12);

        respLayoutArray1[0] = respLayout11 = (ImageView) findViewById(R.id.imageViewRespLayout11);
        respLayoutArray1[1] = respLayout21 = (ImageView) findViewById(R.id.imageViewRespLayout21);
        respLayoutArray1[2] = respLayout31 = (ImageView) findViewById(R.id.imageViewRespLayout31);
        respLayoutArray1[3] = respLayout41 = (ImageView) findViewById(R.id.imageViewRespLayout41);
        respLayoutArray1[4] = respLayout51 = (ImageView) findViewById(R.id.imageViewRespLayout51);
        respLayoutArray1[5] = respLayout61 = (ImageView) findViewById(R.id.imageViewRespLayout61);
        respLayoutArray1[6] = respLayout71 = (ImageView) findViewById(R.id.imageViewRespLayout71);
        respLayoutArray1[7] = respLayout81 = (ImageView) findViewById(R.id.imageViewRespLayout81);
        respLayoutArray1[8] = respLayout91 = (ImageView) findViewById(R.id.imageViewRespLayout91);
        respLayoutArray1[9] = respLayout101 = (ImageView) findViewById(R.id.imageViewRespLayout101);
        respLayoutArray1[10] = respLayout111 = (ImageView) findViewById(R.id.imageViewRespLayout111);
        respLayoutArray1[11] = respLayout121 = (ImageView) findViewById(R.id.imageViewRespLayout121);

        respLayoutArray2[0] = respLayout12 = (ImageView) findViewById(R.id.imageViewRespLayout12);
        respLayoutArray2[1] = respLayout22 = (ImageView) findViewById(R.id.imageViewRespLayout22);
        respLayoutArray2[2] = respLayout32 = (ImageView) findViewById(R.id.imageViewRespLayout32);
        respLayoutArray2[3] = respLayout42 = (ImageView) findViewById(R.id.imageViewRespLayout42);
        respLayoutArray2[4] = respLayout52 = (ImageView) findViewById(R.id.imageViewRespLayout52);
        respLayoutArray2[5] = respLayout62 = (ImageView) findViewById(R.id.imageViewRespLayout62);
        respLayoutArray2[6] = respLayout72 = (ImageView) findViewById(R.id.imageViewRespLayout72);
        respLayoutArray2[7] = respLayout82 = (ImageView) findViewById(R.id.imageViewRespLayout82);
        respLayoutArray2[8] = respLayout92 = (ImageView) findViewById(R.id.imageViewRespLayout92);
        respLayoutArray2[9] = respLayout102 = (ImageView) findViewById(R.id.imageViewRespLayout102);
        respLayoutArray2[10] = respLayout112 = (ImageView) findViewById(R.id.imageViewRespLayout112);
        respLayoutArray2[11] = respLayout122 = (ImageView) findViewById(R.id.imageViewRespLayout122);

        bgLayoutArray1[0] = bgLayout11 = (ImageView) findViewById(R.id.imageViewBG11);
        bgLayoutArray1[1] = bgLayout21 = (ImageView) findViewById(R.id.imageViewBG21);
        bgLayoutArray1[2] = bgLayout31 = (ImageView) findViewById(R.id.imageViewBG31);
        bgLayoutArray1[3] = bgLayout41 = (ImageView) findViewById(R.id.imageViewBG41);
        bgLayoutArray1[4] = bgLayout51 = (ImageView) findViewById(R.id.imageViewBG51);
        bgLayoutArray1[5] = bgLayout61 = (ImageView) findViewById(R.id.imageViewBG61);
        bgLayoutArray1[6] = bgLayout71 = (ImageView) findViewById(R.id.imageViewBG71);
        bgLayoutArray1[7] = bgLayout81 = (ImageView) findViewById(R.id.imageViewBG81);
        bgLayoutArray1[8] = bgLayout91 = (ImageView) findViewById(R.id.imageViewBG91);
        bgLayoutArray1[9] = bgLayout101 = (ImageView) findViewById(R.id.imageViewBG101);
        bgLayoutArray1[10] = bgLayout111 = (ImageView) findViewById(R.id.imageViewBG111);
        bgLayoutArray1[11] = bgLayout121 = (ImageView) findViewById(R.id.imageViewBG121);

        bgLayoutArray2[0] = bgLayout12 = (ImageView) findViewById(R.id.imageViewBG12);
        bgLayoutArray2[1] = bgLayout22 = (ImageView) findViewById(R.id.imageViewBG22);
        bgLayoutArray2[2] = bgLayout32 = (ImageView) findViewById(R.id.imageViewBG32);
        bgLayoutArray2[3] = bgLayout42 = (ImageView) findViewById(R.id.imageViewBG42);
        bgLayoutArray2[4] = bgLayout52 = (ImageView) findViewById(R.id.imageViewBG52);
        bgLayoutArray2[5] = bgLayout62 = (ImageView) findViewById(R.id.imageViewBG62);
        bgLayoutArray2[6] = bgLayout72 = (ImageView) findViewById(R.id.imageViewBG72);
        bgLayoutArray2[7] = bgLayout82 = (ImageView) findViewById(R.id.imageViewBG82);
        bgLayoutArray2[8] = bgLayout92 = (ImageView) findViewById(R.id.imageViewBG92);
        bgLayoutArray2[9] = bgLayout102 = (ImageView) findViewById(R.id.imageViewBG102);
        bgLayoutArray2[10] = bgLayout112 = (ImageView) findViewById(R.id.imageViewBG112);
        bgLayoutArray2[11] = bgLayout122 = (ImageView) findViewById(R.id.imageViewBG122);

        // Sets the default colours on both background layers of each cell. The first response
        // layer stays at 70% opacity until submit raises it to full.
        for(int i=0; i<bgLayoutArray1.length; i++){
            bgLayoutArray1[i].setBackgroundColor(Color.parseColor("#006C6C"));
            bgLayoutArray2[i].setBackgroundColor(Color.parseColor("#004E5A"));

            respLayoutArray1[i].setAlpha(0.7f);
        }

        imgVwSubmit1 = (ImageView) findViewById(R.id.imageViewSubmit1);
        imgVwSubmit2 = (ImageView) findViewById(R.id.imageViewSubmit2);
        imgVwShowImg1 = (ImageView) findViewById(R.id.imageViewShowImg1);
        imgVwShowImg2 = (ImageView) findViewById(R.id.imageViewShowImg2);
        imgVwShowAns1 = (ImageView) findViewById(R.id.imageViewShowAns1);
        imgVwShowAns2 = (ImageView) findViewById(R.id.imageViewShowAns2);
        imgVwBackImg1 = (ImageView) findViewById(R.id.imageViewBackImg1);
        imgVwBackImg2 = (ImageView) findViewById(R.id.imageViewBackImg2);

        orgListLayout = (LinearLayout) findViewById(R.id.orgListLayout);
        organellesLayout = (LinearLayout) findViewById(R.id.organellesLayout);

        imageRespLayout = (RelativeLayout) findViewById(R.id.imageRespLayout);
        submitButtonLayout = (RelativeLayout) findViewById(R.id.submitRespLayout);
        imageBackLayout = (RelativeLayout) findViewById(R.id.imageBackLayout);
        showImgLayout = (RelativeLayout) findViewById(R.id.showImgLayout);
        showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
        backImgLayout = (RelativeLayout) findViewById(R.id.backImgLayout);

        iconsLayout = (RelativeLayout) findViewById(R.id.iconsLayout);
        cellImgLayout = (RelativeLayout) findViewById(R.id.cellImgLayout);

        flybackTxtVw = (TextView) findViewById(R.id.textViewflyback);

        showAnsTxtVw = (TextView) findViewById(R.id.textViewShowAns);

        // All drag events are handled on the root layout, so the event coordinates the grid
        // mapping uses are relative to that view.
        findViewById(R.id.rootLayout).setOnDragListener(new MyDragListener());
        // Each button gets both a click listener and a touch listener. Because the touch listener
        // returns false, the click is still delivered.
        submitButtonLayout.setOnClickListener(new MyClickListener());
        showImgLayout.setOnClickListener(new MyClickListener());
        showAnsLayout.setOnClickListener(new MyClickListener());
        backImgLayout.setOnClickListener(new MyClickListener());
        submitButtonLayout.setOnTouchListener(new MyTouchListener());
        showImgLayout.setOnTouchListener(new MyTouchListener());
        showAnsLayout.setOnTouchListener(new MyTouchListener());
        backImgLayout.setOnTouchListener(new MyTouchListener());

        leftArrow = (ImageView) findViewById(R.id.imageViewLeftArrow);
        rightArrow = (ImageView) findViewById(R.id.imageViewRightArrow);
        imgVwCell = (ImageView) findViewById(R.id.imageView6);
        imgVwCell.setImageBitmap(MediaHelper.loadImage("t2_04_01"));

        leftArrow.setImageBitmap(MediaHelper.loadImage("t2_04_02"));
        rightArrow.setImageBitmap(MediaHelper.loadImage("t2_04_02"));

        // Submit stays disabled and dimmed until dropTxtVw enables it on the first drop.
        submitButtonLayout.setEnabled(false);
        submitButtonLayout.setAlpha(0.6f);

        // Vibrator used by flyBack for a 500 ms buzz.
        vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // The helper returns the next index to use
        for(int i=0; i<txtVwDragTitleArray.length; )
            i = UiHelper.setBackgroundColorAndNextIndex("#DAC8DF",txtVwDragTitleArray[i], i, 1);

        // Both arrays are sized 12 to match the twelve cells.
        dropLayoutLocArray = new int[12][2];
        strMyAnsArray = new String[12];

        // The organelle panel and each button's top and bottom image get a rounded background
        // tinted with its colour.
        fillRoundRectBgColor(organellesLayout, "#462B4A");

        fillRoundRectBgColor(imgVwSubmit1, "#F7805E");
        fillRoundRectBgColor(imgVwSubmit2, "#3F1103");

        fillRoundRectBgColor(imgVwShowImg1, "#F7805E");
        fillRoundRectBgColor(imgVwShowImg2, "#3F1103");

        fillRoundRectBgColor(imgVwShowAns1, "#F7805E");
        fillRoundRectBgColor(imgVwShowAns2, "#3F1103");

        fillRoundRectBgColor(imgVwBackImg1, "#F7805E");
        fillRoundRectBgColor(imgVwBackImg2, "#3F1103");

        // Asset names for the two intro clips, a third clip, and the feedback sounds.
        mPlayer1 = "cbse_g08_s02_l08_t02_f4a";
        mPlayer2 = "cbse_g08_s02_l08_t02_f4b";
        mPlayer3 = "cbse_g08_s02_l08_t02_f4c";
        mPlayerIncorrect = "cbse_g08_s02_l08_negative_sfx";
        mPlayerCorrect = "cbse_g08_s02_l08_pluck";
    }

    /**
     * Starts a drag from a long-pressed title chip. It passes the chip itself as the local state
     * and remembers it in dragTxtVw for the drop handler. The private constructor means only code
     * in the enclosing class creates it.
     */
    public final class MyLongTouchListener implements View.OnLongClickListener
    {
        private MyLongTouchListener() {}

        @Override
        public boolean onLongClick(View v)
        {
            // The clip data carries empty text. The drop logic relies on dragTxtVw rather than on
            // this data.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            // The source chip stays visible while dragging and is hidden or relabelled only when
            // the drop lands on a cell.
            v.setVisibility(View.VISIBLE);

            dragTxtVw = (TextView) v;
            return true;
        }
    }

    /**
     * Supplies the size and touch point for the drag shadow. The shadow drawable is static, so
     * each new builder replaces the one shared by all builders.
     */
    public static class MyDragShadowBuilder extends View.DragShadowBuilder {

        // The drag shadow image, defined as a drawable object
        private static Drawable shadow;

        public View myView;

        public MyDragShadowBuilder(View v)
        {

            super(v);
            myView = v;
            shadow = new ColorDrawable(Color.LTGRAY);
        }

        // Defines a callback that sends the drag shadow dimensions and touch point back to the system.
        @Override
        public void onProvideShadowMetrics (Point size, Point touch)
        {
            // Defines local variables
            int width, height;

            // Shadow size starts from the dragged view's own width and height.
            width = getView().getWidth();

            height = getView().getHeight();

            // Sizes the drawable to the dragged view
            shadow.setBounds(0, 0, width, height);

            int loc[] = new int[2];
            // width is replaced by the value the helper returns from the view location, size and
            // dimensions, and that value becomes the touch point's x.
            width = SpriteHelper.locationAndDivide(myView, loc, size, width, height, width, 2);

            // A touch y of twice the view height puts the shadow's bottom edge one view height
            // above the finger. For a 50 px tall chip, the touch point y is 100.
            height = height*2;

            // Sets the touch point
            touch.set(width, height);

        }
    }

    /**
     * Handles drags over the whole screen. It returns true for every action, which keeps the root
     * registered for location and drop events after DRAG_STARTED.
     */
    public class MyDragListener implements View.OnDragListener
    {
        @Override
        public boolean onDrag(View v, DragEvent event)
        {
            int action = event.getAction();
            switch (action)
            {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    break;

                case DragEvent.ACTION_DRAG_LOCATION:
                    // Highlights the cell currently under the drag point on every move.
                    dragResponseImgVw(event);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    break;

                case DragEvent.ACTION_DROP:
                    // Cell screen positions are read only once, at the first drop, when layout and
                    // entrance animations are expected to have settled.
                    if(!isLocationFetch)
                        fetchDropLayoutLocation();
                    isLocationFetch = true;
                    dropTxtVw(event, v);
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    // Clears any cell highlight when the drag ends, whether or not it was dropped.
                    resetDropLayout();
                    break;

                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Maps the drag point to a cell index and paints that cell's first response layer as a
     * highlight. The y is lifted by 30 before mapping, and cell size is 240 by 159 scaled through
     * MkWidgetUtil.
     */
    private void dragResponseImgVw(DragEvent event)
    {
        int x_cord = (int) event.getX();
        int y_cord = (int) event.getY()-30;

        int orgWidth    = MkWidgetUtil.getDpAsPerResolutionX(240);
        int orgHeight   = MkWidgetUtil.getDpAsPerResolutionX(159);

        // Maps the drag point to one of the 12 cells, 4 per row
        int orgNum = (x_cord / orgWidth) + (4 * (y_cord / orgHeight));

        // Clearing first leaves at most one highlighted cell at a time.
        if((orgNum != -1)){
            resetDropLayout();
        }

        // Indices above 11 fall below the grid and are ignored. For 240 by 159 px cells, a point
        // at x 500 and y 200 becomes y 170, so 500/240 = 2 and 170/159 = 1, giving 2 + 4 = 6.
        if(orgNum <= 11){
            respLayoutArray1[orgNum].setBackgroundColor(Color.parseColor("#007FFF"));
        }
    }

    /**
     * Places the dragged title into the cell under the drop point, using the same grid mapping as
     * the highlight. The first drop enables submit, and a matching sound plays for any drop that
     * lands on a cell.
     */
    private void dropTxtVw(DragEvent event, View v)
    {
        if(!(submitButtonLayout.isEnabled())){
            submitButtonLayout.setEnabled(true);
            submitButtonLayout.setAlpha(1f);
        }

        int x_cord = (int) event.getX();
        int y_cord = (int) event.getY()-30;

        int orgWidth    = MkWidgetUtil.getDpAsPerResolutionX(240);
        int orgHeight   = MkWidgetUtil.getDpAsPerResolutionX(159);

        int orgNum = (x_cord / orgWidth) + (4 * (y_cord / orgHeight));

        if(orgNum <= 11)
        {
            if(txtVwDropTitleArray[orgNum].getText() == ""){
                // When the cell has no title, it takes the dragged text and the chip is removed
                // from layout with GONE.
                txtVwDropTitleArray[orgNum].setText(dragTxtVw.getText());
                dragTxtVw.setVisibility(View.GONE);
            }
            else{
                // When the cell already holds a title, the two swap: the cell gets the dragged
                // text and the chip shows the old title, so no title is lost. The cast requires
                // that the cell text was set as a String.
                String temp = (String) txtVwDropTitleArray[orgNum].getText();
                txtVwDropTitleArray[orgNum].setText(dragTxtVw.getText());
                dragTxtVw.setText(temp);
            }
            // The sound plays on every placement and does not depend on whether the title matches.
            MediaHelper.playAudio(mPlayerCorrect);
        }
    }

    /**
     * Clears the highlight colour from the first response layer of all twelve cells.
     */
    private void resetDropLayout()
    {
        for(int i=0; i<respLayoutArray1.length; i++)
        {
            respLayoutArray1[i].setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Disables all four buttons and re-enables only the one being pressed, so the other buttons
     * ignore clicks while it is held down.
     */
    private void disableListener(View view)
    {
        submitButtonLayout.setEnabled(false);
        showImgLayout.setEnabled(false);
        showAnsLayout.setEnabled(false);
        backImgLayout.setEnabled(false);

        view.setEnabled(true);
    }

    /**
     * Re-enables all four buttons, including submit, when a press is released.
     */
    private void enableListener()
    {
        submitButtonLayout.setEnabled(true);
        showImgLayout.setEnabled(true);
        showAnsLayout.setEnabled(true);
        backImgLayout.setEnabled(true);
    }

    /**
     * Dispatches button clicks by comparing the view reference with each button layout.
     */
    public class MyClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            if(v == submitButtonLayout)
            {
                // Cells now show the user's answer, so the first show-answer press goes to the
                // correct-answer branch.
                isMyAns = true;

                for(int i=0; i<txtVwDropTitleArray.length; i++)
                {
                    // The cast needs the cell text to be a String. Untouched cells contribute
                    // their current text.
                    strMyAnsArray[i] = (String) txtVwDropTitleArray[i].getText();
                    respLayoutArray1[i].setAlpha(1f);
                }
                evaluateResponse();

                // Visibility is set to the final state at once, while the translate-and-fade
                // animations play the transition over it.
                imageRespLayout.setVisibility(View.VISIBLE);
                orgListLayout.setVisibility(View.INVISIBLE);

                transFadeView(orgListLayout, 0, 0, 0, 70, 0, 300, 1, 0, false);
                transFadeView(imageRespLayout, 0, 0, 70, 0, 300, 300, 0, 1, false);
            }
            else if(v == showAnsLayout)
            {
                // The label names the view the next press switches to. Coming from the correct
                // answers, the saved answers are restored and regraded, and the label becomes
                // CORRECT ANSWER.
                if(!isMyAns){
                    showAnsTxtVw.setText("CORRECT ANSWER");
                    for(int i=0; i<txtVwDropTitleArray.length; i++){
                        txtVwDropTitleArray[i].setText(strMyAnsArray[i]);
                    }
                    evaluateResponse();
                }
                else{
                    showAnsTxtVw.setText("MY ANSWER");
                    // Coming from the user's answer, the correct titles are filled in and the
                    // label becomes MY ANSWER.
                    correctResponse();
                }
                isMyAns = !isMyAns;
            }
            else if(v == backImgLayout)
            {
                // All three buttons stay disabled during the flip, and onAnimationEnd turns them
                // back on when flipAnimation finishes.
                backImgLayout.setEnabled(false);
                showImgLayout.setEnabled(false);
                showAnsLayout.setEnabled(false);
                // The icons face flips out and the cell image face flips in; the show-image branch
                // below passes them the other way round.
                animateFlip((RelativeLayout) findViewById(R.id.flipViewContainer), iconsLayout, cellImgLayout);

                imageRespLayout.setVisibility(View.VISIBLE);
                imageBackLayout.setVisibility(View.INVISIBLE);

                transFadeView(imageBackLayout, 0, 0, 0, 70, 0, 300, 1, 0, false);
                transFadeView(imageRespLayout, 0, 0, 70, 0, 300, 300, 0, 1, false);
            }
            else if(v == showImgLayout)
            {
                backImgLayout.setEnabled(false);
                showImgLayout.setEnabled(false);
                showAnsLayout.setEnabled(false);
                animateFlip((RelativeLayout) findViewById(R.id.flipViewContainer), cellImgLayout, iconsLayout);

                imageRespLayout.setVisibility(View.INVISIBLE);
                imageBackLayout.setVisibility(View.VISIBLE);

                transFadeView(imageRespLayout, 0, 0, 0, 70, 0, 300, 1, 0, false);
                transFadeView(imageBackLayout, 0, 0, 70, 0, 300, 300, 0, 1, false);
            }
        }
    }

    /**
     * Writes the correct title into every cell and turns the matched cell's background layers
     * green. It then cross-fades the response layers out and the background layers in. The
     * cross-fade runs once for every inner-loop step, twelve times per cell, so fadeOutAnim ends
     * up holding the last one created.
     */
    private void correctResponse()
    {
        int i=0;
        while(i < txtVwDescArray.length)
        {
            int j=0;
            while(j < strDescArray.length)
            {
                // Full opacity is restored on the response layer before it fades out.
                respLayoutArray1[i].setAlpha(1f);
                // The inner loop finds the description index j shown in cell i and uses
                // strTitleArray[j] as that cell's answer.
                if((txtVwDescArray[i].getText()).equals(strDescArray[j])){
                    txtVwDropTitleArray[i].setText(strTitleArray[j]);

                    bgLayoutArray1[i].setBackgroundColor(Color.parseColor("#0E7D21"));
                    bgLayoutArray2[i].setBackgroundColor(Color.parseColor("#0E741B"));
                }

                crossFadeLayouts(respLayoutArray1[i], bgLayoutArray1[i], 1500, 0);
                crossFadeLayouts(respLayoutArray2[i], bgLayoutArray2[i], 1500, 0);

                j++;
            }
            i++;
        }

        // These buttons stay disabled until the last stored fade-out ends and onAnimationEnd
        // re-enables them.
        showAnsLayout.setEnabled(false);
        showImgLayout.setEnabled(false);
    }

    /**
     * Grades each cell by locating the index j of its description and comparing the cell's title
     * with strTitleArray[j]. Matches paint both response layers green and misses paint them red,
     * and each cell then cross-fades from its background to its response layers. For example, a
     * cell showing strDescArray[5] is green only if its title equals CYTOPLASM.
     */
    private void evaluateResponse()
    {
        int i=0;
        while(i < txtVwDescArray.length)
        {
            int j=0;
            while(j < strDescArray.length)
            {
                if((txtVwDescArray[i].getText()).equals(strDescArray[j]))
                {
                    respLayoutArray1[i].setAlpha(1f);

                    // A cell left without a title never equals any entry in strTitleArray, so it
                    // is painted as a miss.
                    if((txtVwDropTitleArray[i].getText()).equals(strTitleArray[j]))
                    {
                        respLayoutArray1[i].setBackgroundColor(Color.parseColor("#0E7D21"));
                        respLayoutArray2[i].setBackgroundColor(Color.parseColor("#0E741B"));
                    }
                    else
                    {
                        respLayoutArray1[i].setBackgroundColor(Color.parseColor("#B22121"));
                        respLayoutArray2[i].setBackgroundColor(Color.parseColor("#B2181B"));
                    }

                    crossFadeLayouts(bgLayoutArray1[i], respLayoutArray1[i], 1500, 0);
                    crossFadeLayouts(bgLayoutArray2[i], respLayoutArray2[i], 1500, 0);
                    // Stops at the first matching description, so each cell is graded and faded
                    // once.
                    break;
                }
                j++;
            }
            i++;
        }

        showAnsLayout.setEnabled(false);
        showImgLayout.setEnabled(false);
    }

    /**
     * Replaces the view's background with the rounded drawable and tints it. The cast requires
     * that resource to inflate as a GradientDrawable. roundRect keeps only the drawable set most
     * recently.
     */
    private void fillRoundRectBgColor(View view, String color)
    {
        view.setBackgroundResource(R.drawable.cell_round_rect);
        roundRect = (GradientDrawable) view.getBackground();

        roundRect.setColor(Color.parseColor(color));
        roundRect.setCornerRadius(4.0f);
    }

    /**
     * Gives buttons a press effect. Press disables the other buttons and shifts the top image, and
     * release plays a sound, re-enables all buttons and puts the image back. It returns false so
     * the click listener still runs.
     */
    public class MyTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            switch (motionEvent.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    disableListener(view);
                    animateTouchEffects(view, View.INVISIBLE);
                    break;

                case MotionEvent.ACTION_UP:
                    MediaHelper.playSfx();
                    enableListener();
                    animateTouchEffects(view, View.VISIBLE);
                    break;

                default:
                    break;
            }
            return false;
        }
    }

    // Moves the pressed button's top image to the given Y offset
    private void animateTouchEffects(View view, int v)
    {
        // The callers pass the View visibility constants as pixel offsets: INVISIBLE is 4 and
        // VISIBLE is 0, so a press moves the top image down 4 px and release returns it to 0. Any
        // view other than the first three falls through to the show-image button.
        if(view == submitButtonLayout)
            imgVwSubmit1.setY(v);
        else if(view == showAnsLayout)
            imgVwShowAns1.setY(v);
        else if(view == backImgLayout)
            imgVwBackImg1.setY(v);
        else
            imgVwShowImg1.setY(v);
    }

    /**
     * Flips the container from v1 to v2. If v1 is already hidden, the animation is reversed so the
     * currently visible face is the one that turns away. The listener is this class, which
     * re-enables the buttons at the end.
     */
    public void animateFlip(RelativeLayout container, RelativeLayout v1, RelativeLayout v2)
    {
        flipAnimation = new FlipAnimation(v1, v2);
        if (v1.getVisibility() == View.INVISIBLE)
            flipAnimation.reverse();

        flipAnimation.setDuration(700);
        flipAnimation.setAnimationListener(this);
        container.startAnimation(flipAnimation);
    }

    public void flyBack(final DragEvent event)
    {
        // The local state is the chip passed to startDrag in MyLongTouchListener.
        final View v = (View) event.getLocalState();

        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        flybackTxtVw.setX(loc[0]);
        flybackTxtVw.setY(loc[1]);
        flybackTxtVw.setVisibility(View.VISIBLE);

        flybackTxtVw.setText(dragTxtVw.getText());

        // The offsets are relative to the label's own position. It starts near the drop point,
        // less the chip's size and position, and travels back to 0, which is the chip's location.
        Animation flyAnim = new TranslateAnimation(event.getX()-v.getWidth()-v.getX(), 0, event.getY()-v.getHeight()-loc[1], 0);
        flyAnim.setDuration(500);

        flyAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // At the end, the real chip is shown again and the moving label is hidden.
                        v.setVisibility(View.VISIBLE);
                        flybackTxtVw.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
        });

        flybackTxtVw.startAnimation(flyAnim);
        vibe.vibrate(500);

    }

    /**
     * Fades outView out and inView in over the same duration and offset. Visibility is set to the
     * final state right away; because a view with a running animation is still drawn by its
     * parent, the outgoing view stays on screen until its fade completes.
     */
    private void crossFadeLayouts(View outView, View inView, int duration, int offset)
    {
        fadeOutAnim = new AlphaAnimation(1, 0);
        fadeOutAnim.setDuration(duration);
        fadeOutAnim.setStartOffset(offset);
        // The fade-out reports to onAnimationEnd, which re-enables buttons only when the ending
        // animation is the one still stored in fadeOutAnim.
        fadeOutAnim.setAnimationListener(this);
        outView.startAnimation(fadeOutAnim);
        outView.setVisibility(View.INVISIBLE);

        // Fade the incoming view in
        Animation fadeInAnim = new AlphaAnimation(0, 1);
        fadeInAnim.setDuration(duration);
        fadeInAnim.setStartOffset(offset);
        inView.startAnimation(fadeInAnim);
        inView.setVisibility(View.VISIBLE);
    }

    /**
     * Sweeps a chip from +xx to -xx scaled units over 2000 ms after the offset, then translates it
     * by +xx over the next 1000 ms. Both parts fill after and the set composes them, so the chip
     * finally rests at its layout position with a net offset of zero. With xx 1700 and offset
     * 3000, the sweep runs from 3000 to 5000 ms and the return from 5000 to 6000 ms.
     */
    private void transDragLayout(int xx, int offset, View view)
    {
        float xFrom = MkWidgetUtil.getDpAsPerResolutionX(xx);
        float xTo = MkWidgetUtil.getDpAsPerResolutionX(-xx);

        // AnimationSet(false) lets each part keep its own timing and interpolator.
        transAnim = new TranslateAnimation(xFrom, xTo, 0, 0);
        transAnim.setDuration(2000);
        transAnim.setStartOffset(offset);
        transAnim.setFillAfter(true);

        transSet = new AnimationSet(false);
        transSet.addAnimation(transAnim);

        xFrom = MkWidgetUtil.getDpAsPerResolutionX(xx);
        transAnim = new TranslateAnimation(0, xFrom, 0, 0);
        transAnim.setDuration(1000);
        transAnim.setStartOffset(offset + 2000);
        transAnim.setFillAfter(true);

        transSet.addAnimation(transAnim);

        view.startAnimation(transSet);
    }

    /**
     * Slides a view from the scaled (xx, yy) offset back to its layout position over 900 ms,
     * starting after the given offset.
     */
    private void transDropLayout(int xx, int yy, int offset, RelativeLayout view)
    {

        float xFrom = MkWidgetUtil.getDpAsPerResolutionX(xx);
        float yFrom = MkWidgetUtil.getDpAsPerResolutionX(yy);

        transAnim = new TranslateAnimation(xFrom, 0, yFrom, 0);
        transAnim.setDuration(900);
        transAnim.setStartOffset(offset);

        view.startAnimation(transAnim);
    }

    /**
     * Runs a translate and an alpha animation together on one view with the same offset and
     * duration. Positions are scaled by MkWidgetUtil, and fade values of 0 or 1 become the alpha
     * start and end. The listener is attached only when fadeListen is true.
     */
    private void transFadeView(View view, int xf, int xt, int yf, int yt, int offset, int duration, int fadef, int fadet, boolean fadeListen)
    {

        float xFrom = MkWidgetUtil.getDpAsPerResolutionX(xf);
        float xTo = MkWidgetUtil.getDpAsPerResolutionX(xt);
        float yFrom = MkWidgetUtil.getDpAsPerResolutionX(yf);
        float yTo = MkWidgetUtil.getDpAsPerResolutionX(yt);

        transAnim = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
        transAnim.setDuration(duration);
        transAnim.setStartOffset(offset);

        fadeAnim = new AlphaAnimation(fadef, fadet);
        fadeAnim.setDuration(duration);
        fadeAnim.setStartOffset(offset);

        if(fadeListen)
            fadeAnim.setAnimationListener(this);

        transFadeSet = new AnimationSet(false);
        transFadeSet.addAnimation(transAnim);
        transFadeSet.addAnimation(fadeAnim);

        view.startAnimation(transFadeSet);
    }

    // Places the descriptions into the text views in random order
    private void addDescText()
    {
        int i=0;
        while(i<txtVwDescArray.length)
        {
            // Math.random() times 12 falls in [0, 12), so the cast yields a cell index from 0 to
            // 11.
            int random = (int) (Math.random() * 12.0) + 0;

            // Description i is placed only into a cell that is still free. Otherwise another index
            // is drawn, so the loop retries until all twelve cells are filled. Later descriptions
            // need more draws on average as free cells run out.
            if(txtVwDescArray[random].getText() == ""){
                txtVwDescArray[random].setText(strDescArray[i]);
                i++;
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The end of the most recent cross-fade turns the show-answer and show-image buttons back
        // on after grading.
        if(animation == fadeOutAnim){
            showAnsLayout.setEnabled(true);
            showImgLayout.setEnabled(true);
        }
        else if(animation == flipAnimation){
            backImgLayout.setEnabled(true);
            showImgLayout.setEnabled(true);
            showAnsLayout.setEnabled(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    /**
     * Stores each cell's screen position in dropLayoutLocArray, zeroing each row first.
     * getLocationOnScreen writes x and y into the row array in place.
     */
    private void fetchDropLayoutLocation()
    {
        for(int i=0; i<dropLayoutArray.length; i++)
        {
            dropLayoutLocArray[i][0] = 0;
            dropLayoutLocArray[i][1] = 0;

            dropLayoutArray[i].getLocationOnScreen(dropLayoutLocArray[i]);
        }
    }

    /**
     * Chains the intro audio: mPlayer1 plays first, and when it completes the player is released
     * and mPlayer2 starts. When that completes, long-press listeners are attached to every drag
     * chip, so no title can be dragged until both clips have finished.
     */
    private void playAudio()
    {
        // Declared final because the first completion listener below refers to it from inside its
        // anonymous class.
        final MediaPlayer.OnCompletionListener audioFinish2 = new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp)
            {

                MediaHelper.releaseMainPlayer();
                for(int i=0; i<txtVwDragTitleArray.length; i++){
                    txtVwDragTitleArray[i].setOnLongClickListener(new MyLongTouchListener());
                }
            }
        };

        MediaPlayer.OnCompletionListener audioFinish = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                MediaHelper.playMusic(mPlayer2, audioFinish2);
            }
        };
        MediaHelper.playMusic(mPlayer1, audioFinish);
    }
}
