/*
 * Runs a plotting exercise on an 8-by-8 grid where the learner taps four cells, sees them joined
 * by line segments in the order they were tapped, and then has each one marked right or wrong. The
 * constructor inflates the layout and binds every view in loadContainer. It then starts a chain of
 * two narration clips and staggered fade animations, and only when the second clip completes does
 * pointTapable route cell taps to onClick. onClick maps each tap target to its display dot and a
 * grid value pair, and getClickedPoint uses that pair to keep selectedImgview, selPoint, selspeed,
 * selImgPoint and lineviewList aligned by index. Releasing the check button runs checkBtnClicked,
 * and the reset button clears every list, drawing and counter.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l13.t01.sc03;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawLine;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

/**
 * Acts as its own click listener for the grid tap targets and the reset and show-answer buttons;
 * the check button is driven only by CheckBtnTouchListener, not by onClick.
 */
public class CustomView extends MSView implements View.OnClickListener {

    /**
     * Inflated screen layout; it is added to this view before loadContainer runs, so the
     * findViewById lookups there can reach its children.
     */
    private RelativeLayout rootContainer;
    /**
     * Corner radius scaled for the screen in the constructor; drawRoundcornerRect applies it as
     * given, so it must not be scaled again.
     */
    private int buttonRadius;
    private int TextColorId;
    /**
     * Overlay made clickable in loadContainer, so it takes the touches that reach it; after the
     * second narration clip ends it is faded out and made non-clickable.
     */
    private RelativeLayout upperlayout;
    /**
     * Highlight images animated by fadeInAnim: the first four flash after the instruction banner
     * appears, and the last two fade in and back out during the opening sequence.
     */
    private ImageView row0heighimgview,col1heighimgview,col4heighimgview,
                        row6heighimgview,gyaxisheighimgview,grow10heighimgview;
    /**
     * Number of points currently plotted, from 0 to 4; getClickedPoint raises and lowers it,
     * checkBtnClicked needs it at 4, and pointcount-1 is the index of the newest point in the
     * removal cases.
     */
    private int pointcount = 0;
    /**
     * lineviewList holds the drawn segments in plot order, where entry k joins point k to point
     * k+1, so it holds one fewer entry than pointcount once a point exists; checkRoundList and
     * checkIconList hold one circle and one icon per point from the last check, in the same order.
     */
    private ArrayList<View> lineviewList,checkRoundList,checkIconList;
    private TextView speedxtxtview;
    private TextView distancetxtview;
    private Button resetbtn;
    private Button showansbtn;
    private Button checkbtn;
    /**
     * Accepted grid values, filled and sorted in loadContainer to 10, 30, 40, 60; they feed both
     * the answer check and the s and d labels.
     */
    private ArrayList<Integer> selSpeedList;
    /**
     * The labels s1 to s4 and d1 to d4 show the sorted accepted values, each s label with the same
     * value as its d label.
     */
    private TextView s1txtview;
    private TextView s2txtview;
    private TextView s3txtview;
    private TextView s4txtview;
    private TextView d1txtview;
    private TextView d2txtview;
    private TextView d3txtview;
    private TextView d4txtview;
    /**
     * Instruction banner; it fades in when the first clip ends and fades out on the first tap
     * after that.
     */
    private TextView topinstructtxtview;
    /**
     * Banner that onClick slides away while ostShowing is true.
     */
    private TextView ost1txtview;
    private int pointTextSize;
    /**
     * Expected pairs; loadContainer overwrites every row with a sorted selSpeedList value in both
     * columns, giving {10,10}, {30,30}, {40,40}, {60,60}, so these initial numbers are replaced
     * before any tap.
     */
    private int correctAnsPoints[][] = { { 15, 15 },{ 20, 20 },{ 30, 30 },{ 45, 45 }
    };
    /**
     * Display dots in plot order; it is shortened at the same index as selPoint and selspeed when
     * a point is removed.
     */
    private ArrayList< ImageView> selImgPoint;
    /**
     * Display dots picked so far, in plot order; membership tells getClickedPoint whether a tap
     * adds or removes a point, and indexOf gives the index shared by all the parallel lists.
     */
    private ArrayList<ImageView> selectedImgview;
    /**
     * selPoint holds each picked dot's on-screen center in pixels, which serves as a line
     * endpoint; selspeed holds the grid value pair from onClick, e.g. (60, 60) for row 2 column 5.
     * Both stay aligned with selectedImgview by index.
     */
    private ArrayList<ArrayList<Integer>> selPoint,selspeed;
    /**
     * Result for each plotted point from the last check, indexed like selspeed; every entry is
     * reset to false at the start of each check.
     */
    public boolean[] checkans = {false,false,false,false};
    /**
     * Center of the newest plotted dot, where the next segment starts; 0,0 means there is no point
     * yet, so the first pick draws no line.
     */
    private int preX = 0, preY = 0;
    /**
     * linelayout holds the segments and dotlayout holds the result circles and icons; reset
     * empties both layers with removeAllViews.
     */
    private RelativeLayout linelayout,dotlayout;
    /**
     * checkButClick records that a check has run since the last reset, which makes a point's
     * removal also drop its result markers; vo3play ends a check true only when all four points
     * are right.
     */
    private boolean  okbtnclickable = false,checkButClick = false,vo3play= true;
    private ArrayList<Integer> userTouchPoint;
    /**
     * Set true only by animSet when a step 101 animation ends; a tap while it is true slides
     * ost1txtview away and clears the flag.
     */
    private boolean ostShowing = false;
    /**
     * Set when the instruction banner's fade-in with step 10 ends; the next tap fades the banner
     * out and clears the flag.
     */
    private boolean isInstructionShowing = false;
    /**
     * While true, buttonTouchListener leaves the show-answer border unchanged; reset sets it back
     * to false.
     */
    private boolean isAnsShowing = false;
    /**
     * Display dots of the grid, named by row and column; row 0 carries the y value 80 down to row
     * 7 with 10, and column 0 carries x 10 up to column 7 with 80. A picked dot gets a filled
     * circle background, and its position is used for lines and result circles.
     */
    private ImageView r0c0imgview, r0c1imgview, r0c2imgview, r0c3imgview,
                        r0c4imgview, r0c5imgview, r0c6imgview, r0c7imgview;
    private ImageView r1c0imgview, r1c1imgview, r1c2imgview, r1c3imgview,
            r1c4imgview, r1c5imgview, r1c6imgview, r1c7imgview;
    private ImageView r2c0imgview, r2c1imgview, r2c2imgview, r2c3imgview,
            r2c4imgview, r2c5imgview, r2c6imgview, r2c7imgview;
    private ImageView r3c0imgview, r3c1imgview, r3c2imgview, r3c3imgview,
            r3c4imgview, r3c5imgview, r3c6imgview, r3c7imgview;
    private ImageView r4c0imgview, r4c1imgview, r4c2imgview, r4c3imgview,
            r4c4imgview, r4c5imgview, r4c6imgview, r4c7imgview;
    private ImageView r5c0imgview, r5c1imgview, r5c2imgview, r5c3imgview,
            r5c4imgview, r5c5imgview, r5c6imgview, r5c7imgview;
    private ImageView r6c0imgview, r6c1imgview, r6c2imgview, r6c3imgview,
            r6c4imgview, r6c5imgview, r6c6imgview, r6c7imgview;
    private ImageView r7c0imgview, r7c1imgview, r7c2imgview, r7c3imgview,
            r7c4imgview, r7c5imgview, r7c6imgview, r7c7imgview;
    /**
     * Tap targets that pair one to one with the display dots; onClick switches on their ids, and
     * pointTapable, pointClickable and pointNotClickable act on these views only.
     */
    private ImageView r0c0bimgview, r0c1bimgview, r0c2bimgview, r0c3bimgview,
            r0c4bimgview, r0c5bimgview, r0c6bimgview, r0c7bimgview;
    private ImageView r1c0bimgview, r1c1bimgview, r1c2bimgview, r1c3bimgview,
            r1c4bimgview, r1c5bimgview, r1c6bimgview, r1c7bimgview;
    private ImageView r2c0bimgview, r2c1bimgview, r2c2bimgview, r2c3bimgview,
            r2c4bimgview, r2c5bimgview, r2c6bimgview, r2c7bimgview;
    private ImageView r3c0bimgview, r3c1bimgview, r3c2bimgview, r3c3bimgview,
            r3c4bimgview, r3c5bimgview, r3c6bimgview, r3c7bimgview;
    private ImageView r4c0bimgview, r4c1bimgview, r4c2bimgview, r4c3bimgview,
            r4c4bimgview, r4c5bimgview, r4c6bimgview, r4c7bimgview;
    private ImageView r5c0bimgview, r5c1bimgview, r5c2bimgview, r5c3bimgview,
            r5c4bimgview, r5c5bimgview, r5c6bimgview, r5c7bimgview;
    private ImageView r6c0bimgview, r6c1bimgview, r6c2bimgview, r6c3bimgview,
            r6c4bimgview, r6c5bimgview, r6c6bimgview, r6c7bimgview;
    private ImageView r7c0bimgview, r7c1bimgview, r7c2bimgview, r7c3bimgview,
            r7c4bimgview, r7c5bimgview, r7c6bimgview, r7c7bimgview;

    public CustomView(Context context) {
        super(context);

        pointTextSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(18);
        buttonRadius = MkWidgetUtil.getDpAsPerResolutionX(16);
        TextColorId = Color.parseColor("#383838");

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout must be added before loadContainer runs, because the lookups there search
        // this view's descendants.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l13_t01_sc03, null);
        addView(rootContainer);

        loadContainer();
        // Clip 1 starts with no delay; its completion starts clip 2 and the instruction fade, and
        // clip 2's completion unlocks the grid.
        playMyAudio(1,"cbse_g08_s01_l13_01_sc03_3a",0);

        MediaHelper.triggerRedraw();

        // grow10heighimgview and speedxtxtview fade in together after 2 s; when the step 1 fade on
        // speedxtxtview ends, grow10heighimgview fades back out. The second pair starts at 3.5 s:
        // the step 2 fade on gyaxisheighimgview fades that same view out again when it ends, while
        // distancetxtview carries step -2 and stays visible through fill-after.
        fadeInAnim(-1, grow10heighimgview, 0, 1, 1000, 2000);

        fadeInAnim(1, speedxtxtview, 0, 1, 1000, 2000);

        fadeInAnim(-2, distancetxtview, 0, 1, 1000, 3500);

        fadeInAnim(2, gyaxisheighimgview, 0, 1, 1000, 3500);


        MediaHelper.setScreenListener((new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        }));


    }
    /**
     * Runs an alpha and a translate animation together on one view. The step value matters only
     * when the set ends, and 101 sets ostShowing. Translate values are pixel offsets from the
     * view's laid-out position, and the set comes from ViewHelper.createDelayedAnimationSet with
     * the translation and the same start offset as the alpha.
     */
    private void animSet(final int step, View view, int from, int to, int dur, int offset, float fromx, float tox, float fromy, float toy){


        // Drops any current animation on the view so the new set starts from its own from-values.
        view.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(dur);
        animation.setStartOffset(offset);
        animation.setFillAfter(true);

        TranslateAnimation translation = new TranslateAnimation(fromx, tox, fromy, toy);
        translation.setDuration(dur);

        AnimationSet set = ViewHelper.createDelayedAnimationSet(translation, offset, true, true);
        CommonHelper.setFillAfterAndAddBoth(set, true, animation, translation);
        view.startAnimation(set);

        // The listener is attached after startAnimation, which still works because the animation
        // only runs on later frames.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (step == 101){

                    ostShowing = true;
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }


        });
    }

    /**
     * Grades the four plotted points, redraws one result circle and one icon per point, and
     * disables the check button when all four are right; with fewer than four points it only shows
     * an alert.
     */
    private void checkBtnClicked() {
        // pointcount never passes 4, so this branch runs only with exactly four points.
        if (pointcount >= 4) {
            // Records that result markers exist, so removing a point later in getClickedPoint also
            // removes that point's circle and icon.
            checkButClick = true;
            for (int m = 0; m < 4; m++) {
                checkans[m] = false;
            }

            int yans, xans;
            // A point is right when its x and y grid values are equal and appear in selSpeedList.
            // (40, 40) is right, (20, 20) is wrong because 20 is not listed, and (40, 30) is wrong
            // because the values differ. Tap order does not matter, and one cell cannot count
            // twice because a second tap removes it.
            for (int m = 0; m < 4; m++) {
                ArrayList<Integer> usertouchpoint = selspeed.get(m);
                xans = usertouchpoint.get(0);
                yans = usertouchpoint.get(1);

                if (xans == yans) {
                    for(int i =0;i<4;i++){
                        if(selSpeedList.get(i)==xans){
                            checkans[m] = true;
                        }

                    }
                }

            }

            // Markers from an earlier check are removed before new ones are drawn, so repeated
            // checks do not stack them.
            for(int m=0;m< checkRoundList.size();m++){
                dotlayout.removeView(checkRoundList.get(m));
                if(m<checkIconList.size()) {
                    dotlayout.removeView(checkIconList.get(m));
                }
            }
            checkRoundList.clear();
            checkIconList.clear();

            int xImgAns,yImgAns;
            for (int m = 0; m < 4; m++) {
                ArrayList<Integer> usertouchpoint = selspeed.get(m);
                xans = usertouchpoint.get(0);
                yans = usertouchpoint.get(1);

                // onClick only passes grid values of 10 or more, so every point passes this test
                // and gets both markers, which keeps the marker lists aligned with the point
                // indexes.
                if((xans != 0) && (yans != 0)){
                    // The icon sits at column index xans/10 and row index 9 - yans/10, each times
                    // a 49-unit cell. For (30, 30) that gives 3 and 6, so 147 and 294 before
                    // scaling, and the icon's corner is shifted 30 scaled units up and left from
                    // there.
                    xImgAns = xans/10;
                    yImgAns = 9 - yans/10;
                    int cellwidth = 49;
                    int xPoint = MkWidgetUtil.getDpAsPerResolutionX(xImgAns * cellwidth);
                    int yPoint = MkWidgetUtil.getDpAsPerResolutionX((yImgAns) * cellwidth);

                    ImageView imgView = selectedImgview.get(m);
                    // The circle is centered on the dot using half of its 12-unit width, the same
                    // point getClickedPoint uses as a line endpoint.
                    int x = (int) imgView.getX();
                    int xx = x + (MkWidgetUtil.getDpAsPerResolutionX(12)/2);
                    int y = (int) imgView.getY();
                    int yy = y + (MkWidgetUtil.getDpAsPerResolutionX(12)/2);
                    int[] center1 = {xx, yy};


                    // Right and wrong points differ only in the circle color and the icon image;
                    // both go into the lists at index m's position.
                    if(checkans[m]==true){
                        int bluecol = Color.parseColor("#00FF00");
                        DrawCircle view = new DrawCircle(getContext(), bluecol, center1, MkWidgetUtil.getDpAsPerResolutionX(7), 255, 0, true);
                        dotlayout.addView(view);
                        checkRoundList.add(view);

                        DrawImage imgview = new DrawImage(getContext(), "t1_03_02",
                                xPoint - MkWidgetUtil.getDpAsPerResolutionX(30), yPoint - MkWidgetUtil.getDpAsPerResolutionX(30));
                        dotlayout.addView(imgview);
                        checkIconList.add(imgview);

                    }else{
                        int orangecol = Color.parseColor("#ff0000");
                        DrawCircle view = new DrawCircle(getContext(), orangecol, center1, MkWidgetUtil.getDpAsPerResolutionX(7), 255, 0, true);
                        dotlayout.addView(view);
                        checkRoundList.add(view);

                        DrawImage imgview = new DrawImage(getContext(), "t1_03_01",
                                xPoint - MkWidgetUtil.getDpAsPerResolutionX(30), yPoint - MkWidgetUtil.getDpAsPerResolutionX(30));
                        dotlayout.addView(imgview);
                        checkIconList.add(imgview);

                    }

                }

            }


            // vo3play ends true only when every entry is true; the first false entry stops the
            // loop with vo3play false.
            for (int m = 0; m < 4; m++) {
                if (checkans[m] == false) {
                    vo3play = false;
                    break;
                }
                vo3play = true;

            }

            // A disabled view does not deliver touches to its touch listener, so the check cannot
            // run again until reset re-enables the button.
            if (vo3play == true) {
                checkbtn.setEnabled(false);

            }


        } else {
            // Fewer than four points: nothing is graded and the existing markers stay as they are.
            showAlert("You have not plotted all 4 points.");
        }

    }

    /**
     * Replaces the view's background with a new GradientDrawable colored through
     * DrawHelper.setShapeColor, with width and height both set to the scaled value. Callers unmark
     * a dot by passing an eight-digit color whose alpha pair is 00.
     */
    private void drawCircleForImgView(ImageView imgView,String colorcoding,int radius){
        GradientDrawable gdLinear = new GradientDrawable();
        DrawHelper.setShapeColor(colorcoding,gdLinear, 1);
        gdLinear.setSize(MkWidgetUtil.getDpAsPerResolutionX(radius), MkWidgetUtil.getDpAsPerResolutionX(radius));
        imgView.setBackground(gdLinear);
    }




    /**
     * Width and height are scaled here with getDpAsPerResolutionX, while the corner radius and the
     * 1-pixel stroke are applied as given.
     */
    private void drawRoundRect(View imgV, String color, int width, int height, int angle, String sColor ){
        GradientDrawable gradientDrawable = new GradientDrawable();
        DrawHelper.setShapeColor(color,gradientDrawable, 0);
        gradientDrawable.setSize(MkWidgetUtil.getDpAsPerResolutionX(width),MkWidgetUtil.getDpAsPerResolutionX(height));
        gradientDrawable.setStroke(1, Color.parseColor(sColor));
        gradientDrawable.setCornerRadius(angle);
        imgV.setBackground(gradientDrawable);

    }

    /**
     * Sets no intrinsic size, and the radius and stroke width are applied as raw pixels;
     * buttonTouchListener switches the stroke between 1 and 2 to show a press.
     */
    private void drawRoundcornerRect(View imgV, String color, int angle, int Strokewidth, String strokeColor ){
        GradientDrawable gradientDrawable = new GradientDrawable();
        DrawHelper.setShapeColor(color, gradientDrawable, 0);
        gradientDrawable.setCornerRadius(angle);
        gradientDrawable.setStroke(Strokewidth, Color.parseColor(strokeColor));
        imgV.setBackground(gradientDrawable);

    }

    /**
     * Fades a view between two alpha values (callers pass 0 or 1) and keeps the final value. i
     * picks what runs when the fade ends, and negative or unlisted values do nothing, which lets a
     * group of views fade together while only one of them carries the step that continues the
     * sequence.
     */
    private void fadeInAnim(final int i, View imgV, int fromAlpha, int toAlpha, int duration, int offset) {
        //------------------------- clear any running animation before applying a new one ------------------------------
        imgV.clearAnimation();

        // Duration and offset are in milliseconds. Fill-after keeps the final alpha once the
        // animation ends, so a view faded to 0 stays invisible but remains laid out.
        Animation fadeInAnim = new AlphaAnimation(fromAlpha, toAlpha);
        fadeInAnim.setDuration(duration);
        fadeInAnim.setStartOffset(offset);
        fadeInAnim.setFillAfter(true);


        imgV.startAnimation(fadeInAnim);
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Steps 1 and 2 fade a highlight back out 100 ms after its opening fade ends.
                if(i==1){
                    fadeInAnim(-1, grow10heighimgview, 1, 0, 500, 100);

                }else if(i==2){
                    fadeInAnim(-2, gyaxisheighimgview, 1, 0, 500, 100);

                }else if(i==3){
                    // Steps 10, 3, 4 and 5 each fade the four highlights from 0 to 1 again, so
                    // they flash. Only row6heighimgview carries the positive step, so its end
                    // alone moves the sequence through 10, 3, 4, 5 and 6.
                    fadeInAnim(-4,row0heighimgview, 0, 1, 500, 10);

                    fadeInAnim(-4, col1heighimgview, 0, 1, 500, 10);
                    fadeInAnim(-4, col4heighimgview, 0, 1, 500, 10);
                    fadeInAnim(4, row6heighimgview, 0, 1, 500, 10);
                }else if(i==4){
                    fadeInAnim(-5,row0heighimgview, 0, 1, 500, 10);

                    fadeInAnim(-5, col1heighimgview, 0, 1, 500, 10);
                    fadeInAnim(-5, col4heighimgview, 0, 1, 500, 10);
                    fadeInAnim(5, row6heighimgview, 0, 1, 500, 10);
                }else if(i==5){
                    fadeInAnim(-6,row0heighimgview, 0, 1, 500, 10);

                    fadeInAnim(-6, col1heighimgview, 0, 1, 500, 10);
                    fadeInAnim(-6, col4heighimgview, 0, 1, 500, 10);
                    fadeInAnim(6, row6heighimgview, 0, 1, 500, 10);
                }else if(i==6){
                    // Step 6 hides all four at once with a zero-length fade to 0, and its step 7
                    // has no branch, which ends the sequence.
                    fadeInAnim(-7,row0heighimgview, 1, 0, 0, 0);

                    fadeInAnim(-7, col1heighimgview, 1, 0, 0, 0);
                    fadeInAnim(-7, col4heighimgview, 1, 0, 0, 0);
                    fadeInAnim(7, row6heighimgview, 1, 0, 0, 0);
                }else if(i==10){
                    // Marks the instruction as showing so the next tap in onClick fades it away.
                    isInstructionShowing = true;
                    fadeInAnim(-3, row0heighimgview, 0, 1, 500, 100);
                    fadeInAnim(-3, col1heighimgview, 0, 1, 500, 100);
                    fadeInAnim(-3, col4heighimgview, 0, 1, 500, 100);
                    fadeInAnim(3, row6heighimgview, 0, 1, 500, 100);
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }



    /**
     * Toggles a grid point. An unpicked dot is appended as the newest point, and a picked dot is
     * removed with the polyline relinked around it. The arguments are the display dot and its grid
     * values from onClick.
     */
    private void getClickedPoint(ImageView imgView,int xPoint,int yPoint) {
        // Membership in selectedImgview decides between adding and removing, so tapping a cell
        // twice undoes it and no cell is ever picked twice.
        if(selectedImgview.contains(imgView)!=true) {

            // With four points already placed, another new cell only shows the alert, so
            // pointcount never exceeds 4.
            if(pointcount<=3) {

                drawCircleForImgView(imgView,"#0085B0",12);

                //add x,y touch point
                int x = (int) imgView.getX();
                // The circle is 12 scaled units wide, so adding half of that, 6, to the dot's
                // top-left corner gives its center, which is used as the line endpoint.
                int xx = x + MkWidgetUtil.getDpAsPerResolutionX(6);
                int y = (int) imgView.getY();
                int yy = y + MkWidgetUtil.getDpAsPerResolutionX(6);
                ArrayList<Integer> xypoint = new ArrayList<Integer>();
                xypoint.add(xx);
                xypoint.add(yy);
                // All four lists receive the new point at the same index, its position in plot
                // order, and the removal path depends on that alignment.
                selPoint.add(xypoint);

                //add speed x,y
                ArrayList<Integer> speedpoint = new ArrayList<Integer>();
                speedpoint.add(xPoint);
                speedpoint.add(yPoint);
                selspeed.add(speedpoint);

                selImgPoint.add(imgView);

                // A segment is drawn only when a previous point exists, so the segment reaching
                // point k is appended at index k-1 of lineviewList.
                if ((preX != 0) && (preY != 0)) {
                    int bluecol = Color.parseColor("#0085B0");
                    DrawLine view = new DrawLine(getContext(), preX, preY, xx, yy, bluecol,
                            MkWidgetUtil.getDpAsPerResolutionX(2));
                    lineviewList.add(view);
                    linelayout.addView(view);
                }
                preX = xx;
                preY = yy;

                pointcount++;
                okbtnclickable = true;

                selectedImgview.add(imgView);

            }else{
                showAlert("Only 4 points have to be plotted.");
            }

        } else {

            // Removal path: this index addresses selPoint, selspeed, selImgPoint and lineviewList
            // and, after a check, the result markers.
            int recentPoint =  selectedImgview.indexOf(imgView);


            // After a check the marker lists share the point index. The size guards skip a point
            // that has no marker, e.g. a fourth point added after one was removed from a checked
            // set of four.
            if(checkButClick) {

                if (checkIconList.size()> recentPoint) {
                    dotlayout.removeView(checkIconList.get(recentPoint));
                    checkIconList.remove(recentPoint);
                }

                if (checkRoundList.size() > recentPoint) {
                    dotlayout.removeView(checkRoundList.get(recentPoint));
                    checkRoundList.remove(recentPoint);
                }
            }

            // The only point is being removed, so the polyline becomes empty and preX/preY return
            // to 0; the next pick then starts fresh without a segment.
            if ((recentPoint == 0)&& (pointcount ==1)) {
                drawCircleForImgView(imgView,"#000085B0",12);

                if (pointcount == 1) {
                        preX = 0;
                        preY = 0;
                }

                selectedImgview.remove(0);

            } else if (recentPoint == 0) {
                drawCircleForImgView(imgView,"#000085B0",12);

                View linetoremove = lineviewList.get(recentPoint);
                linelayout.removeView(linetoremove);
                lineviewList.remove(recentPoint);

                selectedImgview.remove(recentPoint);

            } else if (recentPoint == pointcount-1) {

                drawCircleForImgView(imgView,"#000085B0",12);

                View linetoremove = lineviewList.get(recentPoint-1);
                linelayout.removeView(linetoremove);
                lineviewList.remove(recentPoint-1);

                selectedImgview.remove(recentPoint);
                ArrayList<Integer> previous = selPoint.get(recentPoint-1);
                preX = previous.get(0);
                preY = previous.get(1);

            }else{

                // Middle point: both segments touching it sit at recentPoint-1, the second one
                // only after the first removal shifts the list. A new segment from the previous
                // point to the next point is then inserted at that index. With A, B, C, D and
                // segments AB, BC, CD, removing C takes index 1 twice, leaving [AB], and BD goes
                // in at 1, giving [AB, BD].
                drawCircleForImgView(imgView,"#000085B0",12);
                // The neighbour centers are read before the lists are shortened at the end, while
                // recentPoint-1 and recentPoint+1 still refer to the neighbours.
                ArrayList<Integer> previous = selPoint.get(recentPoint-1);
                int x = previous.get(0);
                int y = previous.get(1);

                ArrayList<Integer> next = selPoint.get(recentPoint+1);
                int xx = next.get(0);
                int yy = next.get(1);


                //remove lines
                View linetoremove = lineviewList.get(recentPoint-1);
                linelayout.removeView(linetoremove);
                lineviewList.remove(recentPoint-1);

                View anotherline = lineviewList.get(recentPoint-1);
                linelayout.removeView(anotherline);
                lineviewList.remove(recentPoint-1);

                selectedImgview.remove(recentPoint);

                //add another line
                int bluecol = Color.parseColor("#0085B0");
                DrawLine view = new DrawLine(getContext(), x, y, xx, yy, bluecol,
                        MkWidgetUtil.getDpAsPerResolutionX(2));
                linelayout.addView(view);
                lineviewList.add(recentPoint-1, view);

                // A middle index of 2 only occurs with four points, where the next point is the
                // newest one, so preX/preY are set to its center, the end of the polyline.
                if (recentPoint == 2) {
                    preX = xx;
                    preY = yy;
                }
            }
            // Shared step for every removal case: later entries shift down one place, so they keep
            // their order and stay aligned with selectedImgview.
            selPoint.remove(recentPoint);
            selspeed.remove(recentPoint);
            selImgPoint.remove(recentPoint);
            // The count drops last, after the branches above have used the old pointcount to
            // decide which case applies.
            pointcount--;
        }

    }

    /**
     * Looks up every view in the inflated layout, styles the buttons and banners, fills the
     * accepted values and labels, and creates the empty lists. It runs before any tap can arrive,
     * which getClickedPoint, checkBtnClicked and reset depend on.
     */
    private void loadContainer(){

        upperlayout = (RelativeLayout)findViewById(R.id.upperlayout);
        // While clickable, this overlay takes the touches that reach it; playMyAudio releases it
        // after the second clip.
        upperlayout.setClickable(true);

        checkbtn = (Button)findViewById(R.id.checkbtn);

        row0heighimgview = (ImageView)findViewById(R.id.row0heighimgview);
        col1heighimgview = (ImageView)findViewById(R.id.col1heighimgview);
        col4heighimgview = (ImageView)findViewById(R.id.col4heighimgview);
        row6heighimgview = (ImageView)findViewById(R.id.row6heighimgview);
        gyaxisheighimgview = (ImageView)findViewById(R.id.gyaxisheighimgview);
        grow10heighimgview = (ImageView)findViewById(R.id.grow10heighimgview);


        resetbtn = (Button)findViewById(R.id.resetbtn);
        drawRoundcornerRect(resetbtn,"#00000000",buttonRadius,1,"#42A5F5");
        // The touch listener gives the press look and returns false, so this class's onClick still
        // receives the click.
        resetbtn.setOnTouchListener(new buttonTouchListener());
        resetbtn.setOnClickListener(this);

        showansbtn = (Button)findViewById(R.id.showansbtn);
        drawRoundcornerRect(showansbtn,"#00000000",buttonRadius,1,"#42A5F5");
        showansbtn.setOnTouchListener(new buttonTouchListener());
        showansbtn.setOnClickListener(this);

        // The check button shows an image background and gets no click listener;
        // CheckBtnTouchListener runs the check on release.
        checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));
        checkbtn.setOnTouchListener(new CheckBtnTouchListener());

        topinstructtxtview = (TextView)findViewById(R.id.topinstructtxtview);
        drawRoundRect(topinstructtxtview,"#0D47A1",228,50, 4,"#0D47A1");

        distancetxtview = (TextView)findViewById(R.id.distancetxtview);
        speedxtxtview = (TextView)findViewById(R.id.speedxtxtview);

        ost1txtview = (TextView)findViewById(R.id.ost1txtview);
        drawRoundRect(ost1txtview,"#0D47A1",MkWidgetUtil.getDpAsPerResolutionX(272),MkWidgetUtil.getDpAsPerResolutionX(48),
                MkWidgetUtil.getDpAsPerResolutionX(4),"#0D47A1");

        // Sorting gives 10, 30, 40, 60, so the labels show ascending values and checkBtnClicked
        // accepts only (10,10), (30,30), (40,40) and (60,60).
        selSpeedList = new ArrayList<>();
        selSpeedList = new ArrayList<>();
        selSpeedList.add(new Integer(30));
        selSpeedList.add(new Integer(60));
        selSpeedList.add(new Integer(10));
        selSpeedList.add(new Integer(40));
        Collections.sort(selSpeedList);

        // Each answer row gets the same value for x and y; for example, row 2 becomes {40, 40}.
        for(int i=0;i<4;i++){
            correctAnsPoints[i][0] = selSpeedList.get(i);
            correctAnsPoints[i][1] = selSpeedList.get(i);
        }

        s1txtview = (TextView)findViewById(R.id.s1txtview);
        // Html.fromHtml renders the sub and small tags, so the label reads as s with a small
        // subscript 1 followed by the value, here 10.
        s1txtview.setText(Html.fromHtml("s<sub><small>1</small></sub> = " + selSpeedList.get(0).toString()));
        d1txtview = (TextView)findViewById(R.id.d1txtview);
        d1txtview.setText(Html.fromHtml("d<sub><small>1</small></sub> = " + selSpeedList.get(0).toString()));

        s2txtview = (TextView)findViewById(R.id.s2txtview);
        s2txtview.setText(Html.fromHtml("s<sub><small>2</small></sub> = " + selSpeedList.get(1).toString()));
        d2txtview = (TextView)findViewById(R.id.d2txtview);
        d2txtview.setText(Html.fromHtml("d<sub><small>2</small></sub> = " + selSpeedList.get(1).toString()));

        s3txtview = (TextView)findViewById(R.id.s3txtview);
        s3txtview.setText(Html.fromHtml("s<sub><small>3</small></sub> = " + selSpeedList.get(2).toString()));
        d3txtview = (TextView)findViewById(R.id.d3txtview);
        d3txtview.setText(Html.fromHtml("d<sub><small>3</small></sub> = " + selSpeedList.get(2).toString()));

        s4txtview = (TextView)findViewById(R.id.s4txtview);
        s4txtview.setText(Html.fromHtml("s<sub><small>4</small></sub> = " + selSpeedList.get(3).toString()));
        d4txtview = (TextView)findViewById(R.id.d4txtview);
        d4txtview.setText(Html.fromHtml("d<sub><small>4</small></sub> = " + selSpeedList.get(3).toString()));


        // Display dots: they receive the circle background and supply the positions for lines and
        // result circles.
        r0c0imgview = (ImageView) findViewById(R.id.r0c0imgview);
        r0c1imgview = (ImageView) findViewById(R.id.r0c1imgview);
        r0c2imgview = (ImageView) findViewById(R.id.r0c2imgview);
        r0c3imgview = (ImageView) findViewById(R.id.r0c3imgview);
        r0c4imgview = (ImageView) findViewById(R.id.r0c4imgview);
        r0c5imgview = (ImageView) findViewById(R.id.r0c5imgview);
        r0c6imgview = (ImageView) findViewById(R.id.r0c6imgview);
        r0c7imgview = (ImageView) findViewById(R.id.r0c7imgview);


        r1c0imgview = (ImageView) findViewById(R.id.r1c0imgview);
        r1c1imgview = (ImageView) findViewById(R.id.r1c1imgview);
        r1c2imgview = (ImageView) findViewById(R.id.r1c2imgview);
        r1c3imgview = (ImageView) findViewById(R.id.r1c3imgview);
        r1c4imgview = (ImageView) findViewById(R.id.r1c4imgview);
        r1c5imgview = (ImageView) findViewById(R.id.r1c5imgview);
        r1c6imgview = (ImageView) findViewById(R.id.r1c6imgview);
        r1c7imgview = (ImageView) findViewById(R.id.r1c7imgview);

        r2c0imgview = (ImageView) findViewById(R.id.r2c0imgview);
        r2c1imgview = (ImageView) findViewById(R.id.r2c1imgview);
        r2c2imgview = (ImageView) findViewById(R.id.r2c2imgview);
        r2c3imgview = (ImageView) findViewById(R.id.r2c3imgview);
        r2c4imgview = (ImageView) findViewById(R.id.r2c4imgview);
        r2c5imgview = (ImageView) findViewById(R.id.r2c5imgview);
        r2c6imgview = (ImageView) findViewById(R.id.r2c6imgview);
        r2c7imgview = (ImageView) findViewById(R.id.r2c7imgview);

        r3c0imgview = (ImageView) findViewById(R.id.r3c0imgview);
        r3c1imgview = (ImageView) findViewById(R.id.r3c1imgview);
        r3c2imgview = (ImageView) findViewById(R.id.r3c2imgview);
        r3c3imgview = (ImageView) findViewById(R.id.r3c3imgview);
        r3c4imgview = (ImageView) findViewById(R.id.r3c4imgview);
        r3c5imgview = (ImageView) findViewById(R.id.r3c5imgview);
        r3c6imgview = (ImageView) findViewById(R.id.r3c6imgview);
        r3c7imgview = (ImageView) findViewById(R.id.r3c7imgview);

        r4c0imgview = (ImageView) findViewById(R.id.r4c0imgview);
        r4c1imgview = (ImageView) findViewById(R.id.r4c1imgview);
        r4c2imgview = (ImageView) findViewById(R.id.r4c2imgview);
        r4c3imgview = (ImageView) findViewById(R.id.r4c3imgview);
        r4c4imgview = (ImageView) findViewById(R.id.r4c4imgview);
        r4c5imgview = (ImageView) findViewById(R.id.r4c5imgview);
        r4c6imgview = (ImageView) findViewById(R.id.r4c6imgview);
        r4c7imgview = (ImageView) findViewById(R.id.r4c7imgview);

        r5c0imgview = (ImageView) findViewById(R.id.r5c0imgview);
        r5c1imgview = (ImageView) findViewById(R.id.r5c1imgview);
        r5c2imgview = (ImageView) findViewById(R.id.r5c2imgview);
        r5c3imgview = (ImageView) findViewById(R.id.r5c3imgview);
        r5c4imgview = (ImageView) findViewById(R.id.r5c4imgview);
        r5c5imgview = (ImageView) findViewById(R.id.r5c5imgview);
        r5c6imgview = (ImageView) findViewById(R.id.r5c6imgview);
        r5c7imgview = (ImageView) findViewById(R.id.r5c7imgview);

        r6c0imgview = (ImageView) findViewById(R.id.r6c0imgview);
        r6c1imgview = (ImageView) findViewById(R.id.r6c1imgview);
        r6c2imgview = (ImageView) findViewById(R.id.r6c2imgview);
        r6c3imgview = (ImageView) findViewById(R.id.r6c3imgview);
        r6c4imgview = (ImageView) findViewById(R.id.r6c4imgview);
        r6c5imgview = (ImageView) findViewById(R.id.r6c5imgview);
        r6c6imgview = (ImageView) findViewById(R.id.r6c6imgview);
        r6c7imgview = (ImageView) findViewById(R.id.r6c7imgview);

        r7c0imgview = (ImageView) findViewById(R.id.r7c0imgview);
        r7c1imgview = (ImageView) findViewById(R.id.r7c1imgview);
        r7c2imgview = (ImageView) findViewById(R.id.r7c2imgview);
        r7c3imgview = (ImageView) findViewById(R.id.r7c3imgview);
        r7c4imgview = (ImageView) findViewById(R.id.r7c4imgview);
        r7c5imgview = (ImageView) findViewById(R.id.r7c5imgview);
        r7c6imgview = (ImageView) findViewById(R.id.r7c6imgview);
        r7c7imgview = (ImageView) findViewById(R.id.r7c7imgview);


        // Tap targets: only these get click listeners, and onClick maps each one to the display
        // dot with the same row and column.
        r0c0bimgview = (ImageView) findViewById(R.id.r0c0bimgview);
        r0c1bimgview = (ImageView) findViewById(R.id.r0c1bimgview);
        r0c2bimgview = (ImageView) findViewById(R.id.r0c2bimgview);
        r0c3bimgview = (ImageView) findViewById(R.id.r0c3bimgview);
        r0c4bimgview = (ImageView) findViewById(R.id.r0c4bimgview);
        r0c5bimgview = (ImageView) findViewById(R.id.r0c5bimgview);
        r0c6bimgview = (ImageView) findViewById(R.id.r0c6bimgview);
        r0c7bimgview = (ImageView) findViewById(R.id.r0c7bimgview);


        r1c0bimgview = (ImageView) findViewById(R.id.r1c0bimgview);
        r1c1bimgview = (ImageView) findViewById(R.id.r1c1bimgview);
        r1c2bimgview = (ImageView) findViewById(R.id.r1c2bimgview);
        r1c3bimgview = (ImageView) findViewById(R.id.r1c3bimgview);
        r1c4bimgview = (ImageView) findViewById(R.id.r1c4bimgview);
        r1c5bimgview = (ImageView) findViewById(R.id.r1c5bimgview);
        r1c6bimgview = (ImageView) findViewById(R.id.r1c6bimgview);
        r1c7bimgview = (ImageView) findViewById(R.id.r1c7bimgview);

        r2c0bimgview = (ImageView) findViewById(R.id.r2c0bimgview);
        r2c1bimgview = (ImageView) findViewById(R.id.r2c1bimgview);
        r2c2bimgview = (ImageView) findViewById(R.id.r2c2bimgview);
        r2c3bimgview = (ImageView) findViewById(R.id.r2c3bimgview);
        r2c4bimgview = (ImageView) findViewById(R.id.r2c4bimgview);
        r2c5bimgview = (ImageView) findViewById(R.id.r2c5bimgview);
        r2c6bimgview = (ImageView) findViewById(R.id.r2c6bimgview);
        r2c7bimgview = (ImageView) findViewById(R.id.r2c7bimgview);

        r3c0bimgview = (ImageView) findViewById(R.id.r3c0bimgview);
        r3c1bimgview = (ImageView) findViewById(R.id.r3c1bimgview);
        r3c2bimgview = (ImageView) findViewById(R.id.r3c2bimgview);
        r3c3bimgview = (ImageView) findViewById(R.id.r3c3bimgview);
        r3c4bimgview = (ImageView) findViewById(R.id.r3c4bimgview);
        r3c5bimgview = (ImageView) findViewById(R.id.r3c5bimgview);
        r3c6bimgview = (ImageView) findViewById(R.id.r3c6bimgview);
        r3c7bimgview = (ImageView) findViewById(R.id.r3c7bimgview);

        r4c0bimgview = (ImageView) findViewById(R.id.r4c0bimgview);
        r4c1bimgview = (ImageView) findViewById(R.id.r4c1bimgview);
        r4c2bimgview = (ImageView) findViewById(R.id.r4c2bimgview);
        r4c3bimgview = (ImageView) findViewById(R.id.r4c3bimgview);
        r4c4bimgview = (ImageView) findViewById(R.id.r4c4bimgview);
        r4c5bimgview = (ImageView) findViewById(R.id.r4c5bimgview);
        r4c6bimgview = (ImageView) findViewById(R.id.r4c6bimgview);
        r4c7bimgview = (ImageView) findViewById(R.id.r4c7bimgview);

        r5c0bimgview = (ImageView) findViewById(R.id.r5c0bimgview);
        r5c1bimgview = (ImageView) findViewById(R.id.r5c1bimgview);
        r5c2bimgview = (ImageView) findViewById(R.id.r5c2bimgview);
        r5c3bimgview = (ImageView) findViewById(R.id.r5c3bimgview);
        r5c4bimgview = (ImageView) findViewById(R.id.r5c4bimgview);
        r5c5bimgview = (ImageView) findViewById(R.id.r5c5bimgview);
        r5c6bimgview = (ImageView) findViewById(R.id.r5c6bimgview);
        r5c7bimgview = (ImageView) findViewById(R.id.r5c7bimgview);

        r6c0bimgview = (ImageView) findViewById(R.id.r6c0bimgview);
        r6c1bimgview = (ImageView) findViewById(R.id.r6c1bimgview);
        r6c2bimgview = (ImageView) findViewById(R.id.r6c2bimgview);
        r6c3bimgview = (ImageView) findViewById(R.id.r6c3bimgview);
        r6c4bimgview = (ImageView) findViewById(R.id.r6c4bimgview);
        r6c5bimgview = (ImageView) findViewById(R.id.r6c5bimgview);
        r6c6bimgview = (ImageView) findViewById(R.id.r6c6bimgview);
        r6c7bimgview = (ImageView) findViewById(R.id.r6c7bimgview);

        r7c0bimgview = (ImageView) findViewById(R.id.r7c0bimgview);
        r7c1bimgview = (ImageView) findViewById(R.id.r7c1bimgview);
        r7c2bimgview = (ImageView) findViewById(R.id.r7c2bimgview);
        r7c3bimgview = (ImageView) findViewById(R.id.r7c3bimgview);
        r7c4bimgview = (ImageView) findViewById(R.id.r7c4bimgview);
        r7c5bimgview = (ImageView) findViewById(R.id.r7c5bimgview);
        r7c6bimgview = (ImageView) findViewById(R.id.r7c6bimgview);
        r7c7bimgview = (ImageView) findViewById(R.id.r7c7bimgview);

        // Each list starts empty, so the first pick lands at index 0 of every parallel list.
        selectedImgview = new ArrayList<>();



        linelayout =  (RelativeLayout)findViewById(R.id.linelayout);
        dotlayout =  (RelativeLayout)findViewById(R.id.dotlayout);

        lineviewList = new ArrayList<View>();
        checkIconList= new ArrayList<View>();
        checkRoundList = new ArrayList<View>();
        selPoint = new ArrayList<>();
        selspeed = new ArrayList<>();
        selImgPoint = new ArrayList<>();
        userTouchPoint = new ArrayList<Integer>();

    }

    /**
     * Plays a clip after time milliseconds through postThreadDelayed and MediaHelper.playMusic.
     * When the clip completes, i selects the follow-up: 1 plays clip 2 and fades in the
     * instruction with step 10, 2 hides the overlay and enables grid taps, and any other value
     * only releases the player.
     */
    private void playMyAudio(final int i,final String string,int time) {

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The finished player is released before any next clip is requested.
                        mp.release();

                        if(i==1){
                            playMyAudio(2,"cbse_g08_s01_l13_01_sc03_3b",0);
                            fadeInAnim(10, topinstructtxtview, 0, 1, 500, 100);

                        }else if(i==2){
                            // Fades the overlay out in 100 ms and keeps it hidden; making it
                            // non-clickable stops it from taking touches.
                            Animation alphaAnim = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(1.0F, 0.0F, 100L);
                            alphaAnim.setStartOffset(0);
                            alphaAnim.setFillAfter(true);
                            upperlayout.startAnimation(alphaAnim);
                            upperlayout.setClickable(false);

                            // Grid taps are wired only at this point, so no point can be plotted
                            // during narration.
                            pointTapable();

                        }

                    }
                };
                MediaHelper.playMusic(string,onCompletionListener);

            }
        }, time);
    }


    /**
     * Makes all 64 tap targets and the check button clickable; the reset case in onClick calls it.
     */
    private void pointClickable(){
        r0c0bimgview.setClickable(true);
        r0c1bimgview.setClickable(true);
        r0c2bimgview.setClickable(true);
        r0c3bimgview.setClickable(true);
        r0c4bimgview.setClickable(true);
        r0c5bimgview.setClickable(true);
        r0c6bimgview.setClickable(true);
        r0c7bimgview.setClickable(true);
        r1c0bimgview.setClickable(true);
        r1c1bimgview.setClickable(true);
        r1c2bimgview.setClickable(true);
        r1c3bimgview.setClickable(true);
        r1c4bimgview.setClickable(true);
        r1c5bimgview.setClickable(true);
        r1c6bimgview.setClickable(true);
        r1c7bimgview.setClickable(true);
        r2c0bimgview.setClickable(true);
        r2c1bimgview.setClickable(true);
        r2c2bimgview.setClickable(true);
        r2c3bimgview.setClickable(true);
        r2c4bimgview.setClickable(true);
        r2c5bimgview.setClickable(true);
        r2c6bimgview.setClickable(true);
        r2c7bimgview.setClickable(true);
        r3c0bimgview.setClickable(true);
        r3c1bimgview.setClickable(true);
        r3c2bimgview.setClickable(true);
        r3c3bimgview.setClickable(true);
        r3c4bimgview.setClickable(true);
        r3c5bimgview.setClickable(true);
        r3c6bimgview.setClickable(true);
        r3c7bimgview.setClickable(true);
        r4c0bimgview.setClickable(true);
        r4c1bimgview.setClickable(true);
        r4c2bimgview.setClickable(true);
        r4c3bimgview.setClickable(true);
        r4c4bimgview.setClickable(true);
        r4c5bimgview.setClickable(true);
        r4c6bimgview.setClickable(true);
        r4c7bimgview.setClickable(true);
        r5c0bimgview.setClickable(true);
        r5c1bimgview.setClickable(true);
        r5c2bimgview.setClickable(true);
        r5c3bimgview.setClickable(true);
        r5c4bimgview.setClickable(true);
        r5c5bimgview.setClickable(true);
        r5c6bimgview.setClickable(true);
        r5c7bimgview.setClickable(true);
        r6c0bimgview.setClickable(true);
        r6c1bimgview.setClickable(true);
        r6c2bimgview.setClickable(true);
        r6c3bimgview.setClickable(true);
        r6c4bimgview.setClickable(true);
        r6c5bimgview.setClickable(true);
        r6c6bimgview.setClickable(true);
        r6c7bimgview.setClickable(true);
        r7c0bimgview.setClickable(true);
        r7c1bimgview.setClickable(true);
        r7c2bimgview.setClickable(true);
        r7c3bimgview.setClickable(true);
        r7c4bimgview.setClickable(true);
        r7c5bimgview.setClickable(true);
        r7c6bimgview.setClickable(true);
        r7c7bimgview.setClickable(true);

        checkbtn.setClickable(true);

    }

    /**
     * Counterpart of pointClickable that clears the clickable state of the same 64 tap targets and
     * the check button.
     */
    private void pointNotClickable(){
        r0c0bimgview.setClickable(false);
        r0c1bimgview.setClickable(false);
        r0c2bimgview.setClickable(false);
        r0c3bimgview.setClickable(false);
        r0c4bimgview.setClickable(false);
        r0c5bimgview.setClickable(false);
        r0c6bimgview.setClickable(false);
        r0c7bimgview.setClickable(false);
        r1c0bimgview.setClickable(false);
        r1c1bimgview.setClickable(false);
        r1c2bimgview.setClickable(false);
        r1c3bimgview.setClickable(false);
        r1c4bimgview.setClickable(false);
        r1c5bimgview.setClickable(false);
        r1c6bimgview.setClickable(false);
        r1c7bimgview.setClickable(false);
        r2c0bimgview.setClickable(false);
        r2c1bimgview.setClickable(false);
        r2c2bimgview.setClickable(false);
        r2c3bimgview.setClickable(false);
        r2c4bimgview.setClickable(false);
        r2c5bimgview.setClickable(false);
        r2c6bimgview.setClickable(false);
        r2c7bimgview.setClickable(false);
        r3c0bimgview.setClickable(false);
        r3c1bimgview.setClickable(false);
        r3c2bimgview.setClickable(false);
        r3c3bimgview.setClickable(false);
        r3c4bimgview.setClickable(false);
        r3c5bimgview.setClickable(false);
        r3c6bimgview.setClickable(false);
        r3c7bimgview.setClickable(false);
        r4c0bimgview.setClickable(false);
        r4c1bimgview.setClickable(false);
        r4c2bimgview.setClickable(false);
        r4c3bimgview.setClickable(false);
        r4c4bimgview.setClickable(false);
        r4c5bimgview.setClickable(false);
        r4c6bimgview.setClickable(false);
        r4c7bimgview.setClickable(false);
        r5c0bimgview.setClickable(false);
        r5c1bimgview.setClickable(false);
        r5c2bimgview.setClickable(false);
        r5c3bimgview.setClickable(false);
        r5c4bimgview.setClickable(false);
        r5c5bimgview.setClickable(false);
        r5c6bimgview.setClickable(false);
        r5c7bimgview.setClickable(false);
        r6c0bimgview.setClickable(false);
        r6c1bimgview.setClickable(false);
        r6c2bimgview.setClickable(false);
        r6c3bimgview.setClickable(false);
        r6c4bimgview.setClickable(false);
        r6c5bimgview.setClickable(false);
        r6c6bimgview.setClickable(false);
        r6c7bimgview.setClickable(false);
        r7c0bimgview.setClickable(false);
        r7c1bimgview.setClickable(false);
        r7c2bimgview.setClickable(false);
        r7c3bimgview.setClickable(false);
        r7c4bimgview.setClickable(false);
        r7c5bimgview.setClickable(false);
        r7c6bimgview.setClickable(false);
        r7c7bimgview.setClickable(false);

        checkbtn.setClickable(false);
    }

    /**
     * Registers this class as the click listener on every tap target, which also makes each one
     * clickable. It runs from the completion of the second clip.
     */
    private void pointTapable(){
        r0c0bimgview.setOnClickListener(this);
        r0c1bimgview.setOnClickListener(this);
        r0c2bimgview.setOnClickListener(this);
        r0c3bimgview.setOnClickListener(this);
        r0c4bimgview.setOnClickListener(this);
        r0c5bimgview.setOnClickListener(this);
        r0c6bimgview.setOnClickListener(this);
        r0c7bimgview.setOnClickListener(this);
        r1c0bimgview.setOnClickListener(this);
        r1c1bimgview.setOnClickListener(this);
        r1c2bimgview.setOnClickListener(this);
        r1c3bimgview.setOnClickListener(this);
        r1c4bimgview.setOnClickListener(this);
        r1c5bimgview.setOnClickListener(this);
        r1c6bimgview.setOnClickListener(this);
        r1c7bimgview.setOnClickListener(this);
        r2c0bimgview.setOnClickListener(this);
        r2c1bimgview.setOnClickListener(this);
        r2c2bimgview.setOnClickListener(this);
        r2c3bimgview.setOnClickListener(this);
        r2c4bimgview.setOnClickListener(this);
        r2c5bimgview.setOnClickListener(this);
        r2c6bimgview.setOnClickListener(this);
        r2c7bimgview.setOnClickListener(this);
        r3c0bimgview.setOnClickListener(this);
        r3c1bimgview.setOnClickListener(this);
        r3c2bimgview.setOnClickListener(this);
        r3c3bimgview.setOnClickListener(this);
        r3c4bimgview.setOnClickListener(this);
        r3c5bimgview.setOnClickListener(this);
        r3c6bimgview.setOnClickListener(this);
        r3c7bimgview.setOnClickListener(this);
        r4c0bimgview.setOnClickListener(this);
        r4c1bimgview.setOnClickListener(this);
        r4c2bimgview.setOnClickListener(this);
        r4c3bimgview.setOnClickListener(this);
        r4c4bimgview.setOnClickListener(this);
        r4c5bimgview.setOnClickListener(this);
        r4c6bimgview.setOnClickListener(this);
        r4c7bimgview.setOnClickListener(this);
        r5c0bimgview.setOnClickListener(this);
        r5c1bimgview.setOnClickListener(this);
        r5c2bimgview.setOnClickListener(this);
        r5c3bimgview.setOnClickListener(this);
        r5c4bimgview.setOnClickListener(this);
        r5c5bimgview.setOnClickListener(this);
        r5c6bimgview.setOnClickListener(this);
        r5c7bimgview.setOnClickListener(this);
        r6c0bimgview.setOnClickListener(this);
        r6c1bimgview.setOnClickListener(this);
        r6c2bimgview.setOnClickListener(this);
        r6c3bimgview.setOnClickListener(this);
        r6c4bimgview.setOnClickListener(this);
        r6c5bimgview.setOnClickListener(this);
        r6c6bimgview.setOnClickListener(this);
        r6c7bimgview.setOnClickListener(this);
        r7c0bimgview.setOnClickListener(this);
        r7c1bimgview.setOnClickListener(this);
        r7c2bimgview.setOnClickListener(this);
        r7c3bimgview.setOnClickListener(this);
        r7c4bimgview.setOnClickListener(this);
        r7c5bimgview.setOnClickListener(this);
        r7c6bimgview.setOnClickListener(this);
        r7c7bimgview.setOnClickListener(this);
    }

    /**
     * Every click first plays the tap sound and dismisses a showing instruction or banner, then
     * handles the view. Grid cases pass the display dot with x = 10 × (column + 1) and y = 10 × (8
     * − row); r3c6 gives (70, 50).
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        MediaHelper.playSfx();

        // Only the first tap after the instruction appears hides it; step -10 has no follow-up.
        if(isInstructionShowing==true){isInstructionShowing=false; fadeInAnim(-10, topinstructtxtview, 1, 0, 200, 0);}
        // Slides the banner from 40 dp down to -100 dp with alpha held at 1, so it only moves;
        // step 102 has no end action.
        if(ostShowing==true){animSet(102,ost1txtview,1,1,500,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(40),
                MkWidgetUtil.getDpAsPerResolutionX(-100)); ostShowing=false;}

        switch (id) {
            case R.id.r0c0bimgview:
                getClickedPoint(r0c0imgview,10,80);
                break;

            case R.id.r0c1bimgview:
                getClickedPoint(r0c1imgview,20,80);
                break;

            case R.id.r0c2bimgview:
                getClickedPoint(r0c2imgview,30,80);
                break;

            case R.id.r0c3bimgview:
                getClickedPoint(r0c3imgview,40,80);
                break;

            case R.id.r0c4bimgview:
                getClickedPoint(r0c4imgview,50,80);
                break;

            case R.id.r0c5bimgview:
                getClickedPoint(r0c5imgview,60,80);
                break;

            case R.id.r0c6bimgview:
                getClickedPoint(r0c6imgview,70,80);
                break;

            case R.id.r0c7bimgview:
                getClickedPoint(r0c7imgview,80,80);
                break;



            case R.id.r1c0bimgview:
                getClickedPoint(r1c0imgview,10,70);
                break;

            case R.id.r1c1bimgview:
                getClickedPoint(r1c1imgview,20,70);
                break;

            case R.id.r1c2bimgview:
                getClickedPoint(r1c2imgview,30,70);
                break;

            case R.id.r1c3bimgview:
                getClickedPoint(r1c3imgview,40,70);
                break;

            case R.id.r1c4bimgview:
                getClickedPoint(r1c4imgview,50,70);
                break;

            case R.id.r1c5bimgview:
                getClickedPoint(r1c5imgview,60,70);
                break;

            case R.id.r1c6bimgview:
                getClickedPoint(r1c6imgview,70,70);
                break;

            case R.id.r1c7bimgview:
                getClickedPoint(r1c7imgview,80,70);
                break;


            case R.id.r2c0bimgview:
                getClickedPoint(r2c0imgview,10,60);
                break;

            case R.id.r2c1bimgview:
                getClickedPoint(r2c1imgview,20,60);
                break;

            case R.id.r2c2bimgview:
                getClickedPoint(r2c2imgview,30,60);
                break;

            case R.id.r2c3bimgview:
                getClickedPoint(r2c3imgview,40,60);
                break;

            case R.id.r2c4bimgview:
                getClickedPoint(r2c4imgview,50,60);
                break;

            case R.id.r2c5bimgview:
                getClickedPoint(r2c5imgview,60,60);
                break;

            case R.id.r2c6bimgview:
                getClickedPoint(r2c6imgview,70,60);
                break;

            case R.id.r2c7bimgview:
                getClickedPoint(r2c7imgview,80,60);
                break;


            case R.id.r3c0bimgview:
                getClickedPoint(r3c0imgview,10,50);
                break;

            case R.id.r3c1bimgview:
                getClickedPoint(r3c1imgview,20,50);
                break;

            case R.id.r3c2bimgview:
                getClickedPoint(r3c2imgview,30,50);
                break;

            case R.id.r3c3bimgview:
                getClickedPoint(r3c3imgview,40,50);
                break;

            case R.id.r3c4bimgview:
                getClickedPoint(r3c4imgview,50,50);
                break;

            case R.id.r3c5bimgview:
                getClickedPoint(r3c5imgview,60,50);
                break;

            case R.id.r3c6bimgview:
                getClickedPoint(r3c6imgview,70,50);
                break;

            case R.id.r3c7bimgview:
                getClickedPoint(r3c7imgview,80,50);
                break;


            case R.id.r4c0bimgview:
                getClickedPoint(r4c0imgview,10,40);
                break;

            case R.id.r4c1bimgview:
                getClickedPoint(r4c1imgview,20,40);
                break;

            case R.id.r4c2bimgview:
                getClickedPoint(r4c2imgview,30,40);
                break;

            case R.id.r4c3bimgview:
                getClickedPoint(r4c3imgview,40,40);
                break;

            case R.id.r4c4bimgview:
                getClickedPoint(r4c4imgview,50,40);
                break;

            case R.id.r4c5bimgview:
                getClickedPoint(r4c5imgview,60,40);
                break;

            case R.id.r4c6bimgview:
                getClickedPoint(r4c6imgview,70,40);
                break;

            case R.id.r4c7bimgview:
                getClickedPoint(r4c7imgview,80,40);
                break;


            case R.id.r5c0bimgview:
                getClickedPoint(r5c0imgview,10,30);
                break;

            case R.id.r5c1bimgview:
                getClickedPoint(r5c1imgview,20,30);
                break;

            case R.id.r5c2bimgview:
                getClickedPoint(r5c2imgview,30,30);
                break;

            case R.id.r5c3bimgview:
                getClickedPoint(r5c3imgview,40,30);
                break;

            case R.id.r5c4bimgview:
                getClickedPoint(r5c4imgview,50,30);
                break;

            case R.id.r5c5bimgview:
                getClickedPoint(r5c5imgview,60,30);
                break;

            case R.id.r5c6bimgview:
                getClickedPoint(r5c6imgview,70,30);
                break;

            case R.id.r5c7bimgview:
                getClickedPoint(r5c7imgview,80,30);
                break;


            case R.id.r6c0bimgview:
                getClickedPoint(r6c0imgview,10,20);
                break;

            case R.id.r6c1bimgview:
                getClickedPoint(r6c1imgview,20,20);
                break;

            case R.id.r6c2bimgview:
                getClickedPoint(r6c2imgview,30,20);
                break;

            case R.id.r6c3bimgview:
                getClickedPoint(r6c3imgview,40,20);
                break;

            case R.id.r6c4bimgview:
                getClickedPoint(r6c4imgview,50,20);
                break;

            case R.id.r6c5bimgview:
                getClickedPoint(r6c5imgview,60,20);
                break;

            case R.id.r6c6bimgview:
                getClickedPoint(r6c6imgview,70,20);
                break;

            case R.id.r6c7bimgview:
                getClickedPoint(r6c7imgview,80,20);
                break;


            // The bottom row carries y 10, the lowest grid value; its column values still run from
            // 10 to 80.
            case R.id.r7c0bimgview:
                getClickedPoint(r7c0imgview,10,10);
                break;

            case R.id.r7c1bimgview:
                getClickedPoint(r7c1imgview,20,10);
                break;

            case R.id.r7c2bimgview:
                getClickedPoint(r7c2imgview,30,10);
                break;

            case R.id.r7c3bimgview:
                getClickedPoint(r7c3imgview,40,10);
                break;

            case R.id.r7c4bimgview:
                getClickedPoint(r7c4imgview,50,10);
                break;

            case R.id.r7c5bimgview:
                getClickedPoint(r7c5imgview,60,10);
                break;

            case R.id.r7c6bimgview:
                getClickedPoint(r7c6imgview,70,10);
                break;

            case R.id.r7c7bimgview:
                getClickedPoint(r7c7imgview,80,10);
                break;

            // Returns the screen to its state before the first pick: layers emptied, dot
            // backgrounds cleared, lists and counters reset and both buttons enabled. The dot
            // backgrounds are cleared before selectedImgview is emptied because that list is the
            // only record of which dots were marked.
            case R.id.resetbtn:
                pointClickable();

                linelayout.removeAllViews();
                // Removing all views here takes every result circle and icon, and the marker lists
                // are cleared below to match.
                dotlayout.removeAllViews();

                for (int m=0; m< selectedImgview.size(); m++){
                    drawCircleForImgView(selectedImgview.get(m),"#00ffffff",12);
                }
                lineviewList.clear();
                selectedImgview.clear();
                checkIconList.clear();
                checkRoundList.clear();
                selImgPoint.clear();
                selspeed.clear();
                selPoint.clear();
                userTouchPoint.clear();
                checkButClick = false;

                pointcount = 0;
                preX = 0;
                preY = 0;
                okbtnclickable = false;
                isAnsShowing = false;

                showansbtn.setEnabled(true);
                checkbtn.setEnabled(true);


                break;

            case R.id.showansbtn:
                // The cast requires the hosting context to be an Activity and throws
                // ClassCastException otherwise; the dialog is given the named image.
                ShowAnsCusDialog sa = new ShowAnsCusDialog((Activity) getContext(), "t1_03_09");
                sa.show();
                break;



            default:
                break;
        }

    }

    /**
     * Shows the message in a CustomDialogClass; like the show-answer dialog, it needs an Activity
     * context.
     */
    private void showAlert(final String alertMessage){

        Activity activity = (Activity) getContext();
        CustomDialogClass ob = new CustomDialogClass(activity,alertMessage);
        ob.show();
    }

    /**
     * Thickens the reset or show-answer border from 1 to 2 pixels while pressed and restores it on
     * release. Every path returns false, so the button still handles the touch and its click
     * reaches onClick. The show-answer border stays unchanged while isAnsShowing is true.
     */
    public class buttonTouchListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()){
                case MotionEvent.ACTION_DOWN:
                    if(view==resetbtn){
                        drawRoundcornerRect(resetbtn,"#00000000",buttonRadius,2,"#42A5F5");
                    }else if((view==showansbtn)&&(isAnsShowing==false)) {
                        drawRoundcornerRect(showansbtn, "#00000000", buttonRadius, 2, "#42A5F5");
                    }else{
                        return false;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if(view==resetbtn){
                        drawRoundcornerRect(resetbtn,"#00000000",buttonRadius,1,"#42A5F5");
                    }else if((view==showansbtn)&&(isAnsShowing==false)) {
                        drawRoundcornerRect(showansbtn, "#00000000", buttonRadius, 1, "#42A5F5");
                    }else{
                        return false;
                    }
                    break;

                default:
                    return false;

            }
            return false;
        }
    }

    /**
     * Swaps the check button image while pressed and runs checkBtnClicked on ACTION_UP, which the
     * button receives even when the finger lifts outside it. Other actions return false without
     * changing anything.
     */
    public class CheckBtnTouchListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()){
                case MotionEvent.ACTION_DOWN:
                    view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_04")));
                    break;

                case MotionEvent.ACTION_UP:
                    view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));
                    checkBtnClicked();
                    break;

                default:
                    return false;

            }
            return false;
        }
    }

}
