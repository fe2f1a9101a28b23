/*
 * Runs an interactive screen in which a car is steered around a closed path of points by turning a
 * compass dial, in clockwise or anticlockwise order. Choosing a direction (resetClockWise /
 * resetAntiClockWise) calls initCarRotation to build the ordered positions, target headings and
 * dashed-line end points. The compass touch listener then rotates the car and enables the drive
 * control only near the current target heading. Each drive runs transView, which moves the car to
 * the next point, draws a dashed extension, a solid segment and two coloured turn arcs, and
 * advances the static carPos. Once there is one arc per point the final circle fades in, and the
 * check button reports success only in that state.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc08;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawArc;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawDashedLine;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawLine;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MyTouchListenerClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    private RelativeLayout rootContainer;


    /**
     * Per-point data chosen in initScreen. colorArr, carPosArr, carAngleAntiClock and
     * carAngleClock are all indexed by the same position, so each must hold one entry per point:
     * five on screen 206, six otherwise.
     */
    public int[] colorArr;
    public int[][] carPosArr;       //pos x,y
    public int[] carAngleAntiClock;
    public int[] carAngleClock;

    /**
     * These static fields are shared by every instance and are reset in declareParams. carPos is
     * the index of the point the car currently stands on and is advanced once per finished drive.
     */
    public static int carPos;
    public static int rotDirection;        //101 - clockwise, 102 - anticlockwise, -1 - not chosen
    public static int niddleDegrees;

    /**
     * Filled by initCarRotation for the chosen direction: the headings to reach, the points in
     * travel order, and for each point the end of a dashed line continuing the previous segment.
     */
    public int carRotationAngle[];
    public int carRotationPos[][];        //pos x,y
    public int carDashedPos[][];

    /**
     * Top-left corner of the box for the most recent turn arc, rebuilt by createArc.
     */
    public int[] arcPoints;

    /**
     * Compass drag state: carRotAngle is the heading kept between drags, startAngle the dial angle
     * at finger down, and diffAngle how far the finger has turned since then.
     */
    public float carRotAngle;
    public float diffAngle;
    public float startAngle;                //Angle changes on the wheel

    /**
     * Computed in declareParams as getDpAsPerResolutionX of an already converted size divided by
     * that size.
     */
    public float compassScaleFactor;
    public float carScaleFactor;
    public float compassArcScaleFactor;

    /**
     * Sizes in pixels from getDpAsPerResolutionX. Car positions are centres, so the car view is
     * placed at centre minus CAR_IMG_RADIUS / 2, and COMPASS_CENTER is the dial pivot used by
     * returnRotAngle.
     */
    public final int CAR_IMG_RADIUS                 = MkWidgetUtil.getDpAsPerResolutionX(126);
    public final int COMPASS_IMG_RADIUS             = MkWidgetUtil.getDpAsPerResolutionX(158);
    public final int ARC_RADIUS                     = MkWidgetUtil.getDpAsPerResolutionX(50);
    public final int COMPASSARC_RADIUS              = MkWidgetUtil.getDpAsPerResolutionX(80);
    public final int COMPASS_CENTER                 = MkWidgetUtil.getDpAsPerResolutionX(100);

    /**
     * ANGLE_ROUNDOFF is both the step that dial angles are rounded to and the half-width of the
     * window around a target heading that counts as correct. The two rotation codes are the values
     * stored in rotDirection.
     */
    public final int ANGLE_ROUNDOFF                 = 5;
    public final int CLOCKWISE_ROTATION             = 101;
    public final int ANTI_CLOCKWISE_ROTATION        = 102;
    public final int LINE_WIDTH                     = MkWidgetUtil.getDpAsPerResolutionX(2);

    public Context     ctx;
    public DrawDashedLine  drawDashedLine;
    public DrawArc drawArc;
    public DrawLine drawLine;
    public MathsResourceUtil mathUtilObj;
    public int screenNo;

    /**
     * The layout must be inflated and added before initScreen and declareParams call findViewById.
     * initScreen must fill the per-point arrays before declareParams sizes its arrays from them.
     * Screen 206 plays two chained clips and any other screen one clip. The full 360 degree arc
     * goes in at index 0 of finalArcLayout, which animateFinalArc later fades in.
     */
    public CustomView(Context context, int scNo) {
        super(context);
        this.ctx = context;

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l03_t02_sc08, null);
        addView(rootContainer);
        MediaHelper .triggerRedraw();

        screenNo = scNo;
        initScreen();
        declareParams();

        if (screenNo == 206)
            playAudio();
        else
            MediaHelper .playAudio("cbse_g08_s01_l03_t02_sc07c");

        drawArc = new DrawArc(this.ctx, -1, -1, new int[]{MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(5)}, COMPASSARC_RADIUS, 0, 360, 0xFF);
        finalArcLayout.addView(drawArc, 0);

        disposeMediaPlayer();
    }

    /**
     * Registers a screen-destroy callback with MediaHelper that calls disposeAll and then releases
     * the main player.
     */
    private void disposeMediaPlayer() {
        //cleanUpTasks
        MediaHelper .setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                //cleanUp your resources
                disposeAll();
                MediaHelper .releaseMainPlayer();
            }
        });
    }

    /**
     * Picks the per-point colours, centre positions and target headings for screen 206 or the
     * other screen. It loads the same background image into both the main and the answer image
     * views.
     */
    private void initScreen() {
        String bgFileAbb;
        if (screenNo == 206) {
            colorArr = new int[]{Color.parseColor("#7CB342"), Color.parseColor("#EC407A"), Color.parseColor("#03A9F4"), Color.parseColor("#FF9800"), Color.parseColor("#7E57C2")};
            carPosArr = new int[][]{{635, 216}, {363, 90}, {99, 222}, {99, 420}, {635, 420}};  //center pos(x,y)
            carAngleAntiClock = new int[]{295, 244, 180, 90, 0};
            carAngleClock = new int[]{270, 0, 64, 115, 180};
            bgFileAbb = "t2_08a_01";
        } else {
            colorArr = new int[]{Color.parseColor("#E84E40"), Color.parseColor("#7CB342"), Color.parseColor("#EC407A"), Color.parseColor("#03A9F4"), Color.parseColor("#FF9800"), Color.parseColor("#7E57C2")};
            carPosArr = new int[][]{{631, 127}, {387, 53}, {186, 106}, {88, 300}, {369, 458}, {631, 295}};  //center pos(x,y)
            carAngleAntiClock = new int[]{287, 254, 208, 120, 58, 0};
            carAngleClock = new int[]{238, 300, 28, 74, 107, 180};
            bgFileAbb = "t2_07_14";

        }
        ((ImageView) findViewById(R.id.imageViewBg)).setImageBitmap(MediaHelper.loadJpgBitmap(bgFileAbb));
        ((ImageView) findViewById(R.id.imageViewAnsImg)).setImageBitmap(MediaHelper.loadJpgBitmap(bgFileAbb));
    }

    //Animation specific
    private void transView() {
        // Index of the point the car is moving to. After the last point it wraps to 0, so the
        // final drive closes the loop back to the start.
        int nextPos = ((carPos < carRotationPos.length - 1) ? (carPos + 1) : 0);
        float translateX = carRotationPos[nextPos][0] - carRotationPos[carPos][0];
        float translateY = carRotationPos[nextPos][1] - carRotationPos[carPos][1];

        // Disabling the compass base also stops its touch listener, since a View passes events to
        // its OnTouchListener only while enabled. It stays off until the move ends.
        imgVwSubmit.setEnabled(false);
        imgVwCompassBase.setEnabled(false);

        TranslateAnimation transAnim = new TranslateAnimation(0, translateX, 0, translateY);
        transAnim.setDuration(1000);
        // setFillAfter keeps the car drawn at the end point until onAnimationEnd clears the
        // animation and moves the view there for real with setX and setY.
        transAnim.setFillAfter(true);

        transAnim.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The dashed line runs from the current point to its reflected end in
                        // carDashedPos, continuing the segment that led here.
                        createDashedLine(Color.parseColor("#FFFFFF"), carRotationPos[carPos][0], carRotationPos[carPos][1], carDashedPos[carPos][0], carDashedPos[carPos][1]);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        imgVwSubmit.setEnabled(true);
                        imgVwCompassBase.setEnabled(true);
                        imgVwCar.clearAnimation();

                        imgVwCar.setX(carRotationPos[nextPos][0] - CAR_IMG_RADIUS / 2);
                        imgVwCar.setY(carRotationPos[nextPos][1] - CAR_IMG_RADIUS / 2);

                        // carPos still holds the point just left, so the solid segment and both
                        // arcs below are drawn at that point; it is advanced only after them.
                        createLine(Color.parseColor("#FFFFFF"), carRotationPos[carPos][0], carRotationPos[carPos][1], carRotationPos[nextPos][0], carRotationPos[nextPos][1]);

                        // The local startAngle shadows the drag field of the same name. The arc
                        // starts 90 degrees before the previous heading and sweeps the change of
                        // heading, since (angle - (prev - 90)) - 90 equals angle - prev. For
                        // example, on screen 206 anticlockwise at carPos 1: prev 295, start 205,
                        // sweep 244 - 295 = -51. At carPos 0 the previous heading is taken as 360.
                        int prevAngle = (carPos == 0) ? 360 : carRotationAngle[carPos - 1];
                        int startAngle = prevAngle - 90;
                        int sweepAngle = (carRotationAngle[carPos] - startAngle) - 90;

                        // For clockwise travel the computed values are replaced by fixed start and
                        // sweep angles for the first points: carPos 0 and 1 on screen 206, carPos
                        // 0 to 4 on the other screen. Later points keep the computed values.
                        if (rotDirection == CLOCKWISE_ROTATION) {
                            if (screenNo == 206) {
                                startAngle = (carPos == 0 ? 90 : ((carPos == 1 ? 180 : startAngle)));
                                sweepAngle = (carPos == 0 || carPos == 1 ? 90 : sweepAngle);
                            } else {
                                startAngle = (carPos == 0 ? 90 : ((carPos == 1 ? 148 : (carPos == 2 ? 210 : (carPos == 3 ? 298 : (carPos == 4 ? 344 : startAngle))))));
                                sweepAngle = (carPos == 0 ? 58 : ((carPos == 1 ? 62 : (carPos == 2 ? 88 : (carPos == 3 ? 46 : (carPos == 4 ? 33 : sweepAngle))))));
                            }
                        }

                        createArc(colorArr[carPos], startAngle, sweepAngle);
                        createCompassArc(colorArr[carPos], startAngle, sweepAngle);

                        imgVwCar.setImageBitmap(MediaHelper.loadImage("t2_07_08"));
                        // Advanced only after the arcs, because createArc reads carRotationPos at
                        // carPos.
                        carPos++;

                        // Each drive adds one arc to screenArcLayout and initCarRotation clears
                        // it, so the count equals the number of points only after a full lap. The
                        // controls stay disabled until animateFinalArc ends, which also keeps the
                        // compass listener from reading carPos, now past the last index.
                        if (screenArcLayout.getChildCount() == carPosArr.length) {
                            imgVwSubmit.setEnabled(false);
                            imgVwCompassBase.setEnabled(false);
                            animateFinalArc();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

        imgVwCar.startAnimation(transAnim);
    }

    /**
     * Adds one solid segment to lineLayout, which initCarRotation empties when a direction is
     * chosen.
     */
    private void createLine(int color, int startXpos, int startYpos, int endXpos, int endYpos) {
        drawLine = new DrawLine(ctx, startXpos, startYpos, endXpos, endYpos, color, LINE_WIDTH);
        lineLayout.addView(drawLine);
    }

    /**
     * Centres the arc's box on the point the car is leaving: the top-left corner is ARC_RADIUS
     * left of and above that centre.
     */
    private void createArc(int color, int startAngle, int sweepAngle) {
        arcPoints = new int[2];
        arcPoints[0] = carRotationPos[carPos][0] - ARC_RADIUS;
        arcPoints[1] = carRotationPos[carPos][1] - ARC_RADIUS;

        drawArc = new DrawArc(ctx, color, color, arcPoints, ARC_RADIUS, startAngle, sweepAngle, 0xE1);
        screenArcLayout.addView(drawArc);
    }

    /**
     * Draws the same turn on the dial, at a fixed 5 dp offset inside arcLayout with the
     * compass-arc radius, so the dial collects one coloured arc per turn.
     */
    private void createCompassArc(int color, int startAngle, int sweepAngle) {
        drawArc = new DrawArc(ctx, color, color, new int[]{MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(5)}, COMPASSARC_RADIUS, startAngle, sweepAngle, 0xE1);
        arcLayout.addView(drawArc);
    }

    /**
     * Dashed segments share lineLayout with the solid ones, so both are cleared together.
     */
    private void createDashedLine(int color, int startXpos, int startYpos, int endXpos, int endYpos) {
        drawDashedLine = new DrawDashedLine(ctx, startXpos, startYpos, endXpos, endYpos, color, LINE_WIDTH);
        lineLayout.addView(drawDashedLine);
    }

    /**
     * Fades in the full circle over 500 ms after a 500 ms delay. When it is done only the check
     * button is re-enabled, so the compass stays locked after a full lap.
     */
    private void animateFinalArc() {
        Animation alphaAnim = ViewHelper .createAlphaAnimation(0, 1, 500);
        alphaAnim.setStartOffset(500);

        alphaAnim.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        imgVwSubmit.setEnabled(true);
                        imgVwCompassBase.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }
        );

        finalArcLayout.startAnimation(alphaAnim);
        finalArcLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Loaded from resources in declareParams and used for the pressed and selected highlights.
     */
    public int hlColor;

    /**
     * lineLayout holds path segments and screenArcLayout the turn arcs at the points; its child
     * count is the progress measure. arcLayout holds the arcs on the dial and finalArcLayout the
     * closing circle.
     */
    public RelativeLayout lineLayout;
    public RelativeLayout arcLayout;
    public RelativeLayout screenArcLayout;
    public RelativeLayout feedbackLayout;
    public RelativeLayout ansLayout;
    public RelativeLayout hintLayout;
    public RelativeLayout finalArcLayout;
    public LinearLayout   feedbackPopup;

    public ImageView imgVwCar;
    public ImageView imgVwCarNiddle;
    public ImageView imgVwCompassBase;
    public  ImageView imgVwAClock;
    public  ImageView imgVwClock;
    public  TextView  txtVwDrive;
    public  ImageView imgVwSubmit;
    public  TextView  txtVwAns;
    public  TextView  txtVwShowAns;
    public  ImageView imgVwAClockAns;
    public  ImageView imgVwClockAns;
    public  ImageView homeIcon;
    public  ImageView infoIcon;

    public  String    mPlayerVoice1;
    public  String    mPlayerVoice2;

    /**
     * The initializer runs before any view is looked up, so it only creates nine null slots.
     * declareParams fills each slot in the same order before the listener loop uses them.
     */
    public  View[]    dualListener = {imgVwAClock, imgVwClock, txtVwDrive, imgVwSubmit, txtVwShowAns, homeIcon, infoIcon, imgVwAClockAns, imgVwClockAns};

    private void declareParams() {
        mathUtilObj = MathsResourceUtil.getInstance();

        compassScaleFactor = ((float) MkWidgetUtil.getDpAsPerResolutionX(COMPASS_IMG_RADIUS)) / COMPASS_IMG_RADIUS;
        carScaleFactor = ((float) MkWidgetUtil.getDpAsPerResolutionX(CAR_IMG_RADIUS)) / CAR_IMG_RADIUS;
        compassArcScaleFactor = ((float) MkWidgetUtil.getDpAsPerResolutionX(COMPASSARC_RADIUS)) / COMPASSARC_RADIUS;

        lineLayout = (RelativeLayout) findViewById(R.id.lineLayout);
        arcLayout = (RelativeLayout) findViewById(R.id.arcLayout);
        screenArcLayout = (RelativeLayout) findViewById(R.id.screenArcLayout);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
        ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);
        hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
        finalArcLayout = (RelativeLayout) findViewById(R.id.finalArcLayout);
        feedbackPopup = (LinearLayout) findViewById(R.id.feedBackPopup);

        imgVwCar = (ImageView) findViewById(R.id.imageViewCar);
        imgVwCarNiddle = (ImageView) findViewById(R.id.imageViewCarNiddle);

        // Each view is stored in its field and in dualListener at once, so the loop below can give
        // all nine the press-highlight touch listener and the click listener.
        dualListener[0] = imgVwAClock = (ImageView) findViewById(R.id.imageViewAClock);
        dualListener[1] = imgVwClock  = (ImageView) findViewById(R.id.imageViewClock);
        dualListener[2] = txtVwDrive  = (TextView)  findViewById(R.id.textViewDrive);
        dualListener[3] = imgVwSubmit = (ImageView) findViewById(R.id.imageViewCheck);
        dualListener[4] = txtVwShowAns= (TextView)  findViewById(R.id.textViewShowAns);
        dualListener[5] = homeIcon    = (ImageView) findViewById(R.id.imageViewHomeIcon);
        dualListener[6] = infoIcon    = (ImageView) findViewById(R.id.imageViewInfoIcon);
        dualListener[7] = imgVwAClockAns = (ImageView) findViewById(R.id.imageViewAClockAns);
        dualListener[8] = imgVwClockAns  = (ImageView) findViewById(R.id.imageViewClockAns);
        txtVwAns      = (TextView)  findViewById(R.id.textViewAns);

        // Positions pass through returnIntArr before their count sizes the working arrays and
        // before the car is placed, so all later coordinates use the returned values.
        carPosArr = mathUtilObj.returnIntArr(carPosArr);

        for (int i = 0; i < dualListener.length; i++) {
            dualListener[i].setOnTouchListener(new MyTouchListener());
            dualListener[i].setOnClickListener(new MyClickListener());
        }

        carRotationPos = new int[carPosArr.length][2];   //contains 'center pos'
        carDashedPos = new int[carPosArr.length][2];
        // Sized from carAngleClock, which must therefore be as long as carPosArr for
        // initCarRotation's loops to stay in range.
        carRotationAngle = new int[carAngleClock.length];

        imgVwCompassBase = (ImageView) findViewById(R.id.imageViewCompassBase);
        imgVwCompassBase.setOnTouchListener(new MyTouchListenerCompass());

        // A View keeps one touch listener, so these replace the MyTouchListener that the loop set
        // on homeIcon and infoIcon.
        homeIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_04", "t2_09_03"));
        infoIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_07_25", "t2_07_24"));

        imgVwCar.setOnClickListener(new MyClickListener());
        txtVwDrive.setOnClickListener(new MyClickListener());
        feedbackLayout.setOnClickListener(new MyClickListener());
        hintLayout.setOnClickListener(new MyClickListener());

        carRotAngle = (rotDirection == ANTI_CLOCKWISE_ROTATION) ? 0 : 180;

        // Static state left by an earlier instance is reset: the car starts at the first point and
        // no direction is chosen (-1).
        carPos = 0;
        niddleDegrees = 2;
        rotDirection = -1;

        imgVwCar.setX(carPosArr[0][0] - CAR_IMG_RADIUS / 2);
        imgVwCar.setY(carPosArr[carPos][1] - CAR_IMG_RADIUS / 2);

        // Car, drive text and compass start disabled. Picking a direction enables the compass, and
        // only a heading close to the target enables the car and the drive text.
        txtVwDrive.setAlpha(0.4f);

        imgVwCar.setEnabled(false);
        txtVwDrive.setEnabled(false);
        imgVwCompassBase.setEnabled(false);

        hlColor = ctx.getResources().getColor(R.color.l03_highlight_color);
        mathUtilObj.fillRoundRectBgColor(txtVwDrive, hlColor, 16);
        mathUtilObj.fillRoundRectStroked(txtVwShowAns,0,hlColor,MkWidgetUtil.getDpAsPerResolutionX(1),16f);

        mPlayerVoice1= "cbse_g08_s01_l03_t02_sc07a";
        mPlayerVoice2 = "cbse_g08_s01_l03_t02_sc07b";
    }
    /**
     * Plays the first clip and, when it completes, releases the main player before starting the
     * second clip.
     */
    private void playAudio(){

        MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper .releaseMainPlayer();
                MediaHelper .playAudio(mPlayerVoice2);
            }
        };

        MediaHelper .playMusic(mPlayerVoice1, onCompletionListener);

}
    /**
     * The caller must set rotDirection first, because the initial heading below is read from it: 0
     * for anticlockwise, 180 otherwise. Everything drawn so far is cleared and the car returns to
     * the first point of the new order.
     */
    private void initCarRotation(int rotState) {
        lineLayout.removeAllViews();
        arcLayout.removeAllViews();
        screenArcLayout.removeAllViews();

        imgVwCompassBase.setEnabled(true);

        carRotAngle = (rotDirection == ANTI_CLOCKWISE_ROTATION) ? 0 : 180;

        imgVwCar.setRotation(carRotAngle);
        imgVwCarNiddle.setRotation(carRotAngle);

        if (rotState == ANTI_CLOCKWISE_ROTATION) {
            // Anticlockwise travel uses the points and headings in their stored order.
            for (int i = 0; i < carPosArr.length; i++) {
                carRotationPos[i][0] = carPosArr[i][0];
                carRotationPos[i][1] = carPosArr[i][1];
                carRotationAngle[i] = carAngleAntiClock[i];
            }
        } else if (rotState == CLOCKWISE_ROTATION) {
            // Clockwise travel visits the points in reverse, so slot j takes point i counted from
            // the end. The headings still come from carAngleClock in its own order at j.
            for (int i = carPosArr.length - 1, j = 0; i > -1; i--, j++) {
                carRotationPos[j][0] = carPosArr[i][0];
                carRotationPos[j][1] = carPosArr[i][1];
                carRotationAngle[j] = carAngleClock[j];
            }
        }

        // each dashed line extends the previous path segment beyond the current position
        for (int i = 0; i < carRotationPos.length; i++) {
            // Each dashed end is the current point reflected away from the previous one, end = 2 *
            // current - previous. Point 0 uses the last point as its previous one because the path
            // is a loop. For example, previous (10, 10) and current (30, 20) give (50, 30).
            int a = (i > 0) ? i - 1 : carRotationPos.length - 1;
            carDashedPos[i][0] = carRotationPos[i][0] - (carRotationPos[a][0] - carRotationPos[i][0]);
            carDashedPos[i][1] = carRotationPos[i][1] - (carRotationPos[a][1] - carRotationPos[i][1]);
        }

        carPos = 0;
        // Cleared so that a tap on the dial without a drag does not change the heading at
        // ACTION_UP.
        diffAngle = 0f;
        imgVwCar.setImageBitmap(MediaHelper.loadImage("t2_07_08"));
        imgVwCar.setX(carRotationPos[carPos][0] - CAR_IMG_RADIUS / 2);
        imgVwCar.setY(carRotationPos[carPos][1] - CAR_IMG_RADIUS / 2);
    }

    /**
     * The angle is atan2 about COMPASS_CENTER plus 90, so a touch straight above the centre gives
     * 0 and one to the right gives 90. It is then truncated toward zero to a multiple of 5 and
     * shifted by 90 again. For example, 47.3 becomes 135 and -7.3 becomes 85, since Java's % keeps
     * the sign. Callers only use the difference of two results, so the constant shifts cancel.
     */
    private float returnRotAngle(float currentX, float currentY) {
        double angle = Math.toDegrees(Math.atan2(currentY - COMPASS_CENTER, currentX - COMPASS_CENTER)) + 90;

        return (float) (angle - (angle % ANGLE_ROUNDOFF) + 90);
    }

    /**
     * Marks clockwise as chosen by disabling its button and enabling the other. It then sets
     * rotDirection before initCarRotation, which reads it.
     */
    private void resetClockWise() {
        imgVwClock .setEnabled(false);
        imgVwAClock.setEnabled(true);

        if (rotDirection == ANTI_CLOCKWISE_ROTATION || rotDirection == -1) {
            imgVwCar.setRotation(180);
            imgVwCarNiddle.setRotation(180);
        }

        rotDirection = CLOCKWISE_ROTATION;

        initCarRotation(CLOCKWISE_ROTATION);

    }

    /**
     * Same steps for anticlockwise; initCarRotation then starts the car at heading 0.
     */
    private void resetAntiClockWise() {
        imgVwClock .setEnabled(true);
        imgVwAClock.setEnabled(false);

        if (rotDirection == CLOCKWISE_ROTATION) {
            imgVwCar.setRotation(180);
            imgVwCarNiddle.setRotation(180);
        }

        rotDirection = ANTI_CLOCKWISE_ROTATION;

        initCarRotation(ANTI_CLOCKWISE_ROTATION);
    }

    /**
     * acType true selects the anticlockwise answer images, which the anticlockwise answer button
     * requests. Each screen has its own path and dial images and its own horizontal offset for the
     * path image.
     */
    private void generateAnswer(boolean acType) {
        String carAnsFile;
        String carAngleFile;
        ImageView ansPath = (ImageView) findViewById(R.id.imageViewAnsImgPath);
        ImageView ansAngle = (ImageView) findViewById(R.id.imageViewCompassAns);

        if (screenNo == 206) {
            carAnsFile = (acType) ? "t2_08a_03" : "t2_08a_04";
            ansPath.setX(MkWidgetUtil.getDpAsPerResolutionX((acType) ? -12 : 18));

            carAngleFile = (acType) ? "t2_08a_07" : "t2_08a_08";
        } else {
            carAnsFile = (acType) ? "t2_08a_05" : "t2_08a_06";
            ansPath.setX(MkWidgetUtil.getDpAsPerResolutionX(-20));

            carAngleFile = (acType) ? "t2_08a_09" : "t2_08a_10";
        }

        ansAngle.setImageBitmap(MediaHelper .loadImage(carAngleFile));
        ansPath.setImageBitmap(MediaHelper .loadImage(carAnsFile));
    }

    /**
     * Locks or unlocks the two direction buttons and the check button while the feedback popup is
     * shown.
     */
    private void enableDisableViews(boolean isEnabled) {
        imgVwAClock.setEnabled(isEnabled);
        imgVwClock.setEnabled(isEnabled);
        imgVwSubmit.setEnabled(isEnabled);
    }

    //touch listeners
    public class MyTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int Action = motionEvent.getAction();
            switch (Action) {
                case MotionEvent.ACTION_DOWN:
                    //ui
                    if (view == imgVwAClock) {
                        mathUtilObj.fillRoundRectBgColor(imgVwAClock, hlColor, 4);
                        imgVwClock.setBackgroundColor(Color.TRANSPARENT);
                    } else if (view == imgVwClock) {
                        imgVwAClock.setBackgroundColor(Color.TRANSPARENT);
                        mathUtilObj.fillRoundRectBgColor(imgVwClock, hlColor, 4);
                    } else if (view == txtVwDrive) {
                        mathUtilObj.fillRoundRectBgColor(txtVwDrive, Color.parseColor("#0B70C1"), 16);
                    } else if (view == txtVwShowAns) {
                        mathUtilObj.fillRoundRectStroked(txtVwShowAns,0,hlColor,MkWidgetUtil.getDpAsPerResolutionX(2),16f);
                    } else if (view == imgVwSubmit) {
                        imgVwSubmit.setImageBitmap(MediaHelper .loadImage("t2_09_07"));
                    } else if (view == imgVwAClockAns) {
                        mathUtilObj.fillRoundRectBgColor(imgVwAClockAns, hlColor, 4);
                        imgVwClockAns.setBackgroundColor(Color.TRANSPARENT);
                    } else if (view == imgVwClockAns) {
                        imgVwAClockAns.setBackgroundColor(Color.TRANSPARENT);
                        mathUtilObj.fillRoundRectBgColor(imgVwClockAns, hlColor, 4);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (view == imgVwAClock) {
                        mathUtilObj.fillRoundRectBgColor(imgVwAClock, Color.parseColor("#BDBDBD"), 4);
                    } else if (view == imgVwClock) {
                        mathUtilObj.fillRoundRectBgColor(imgVwClock, Color.parseColor("#BDBDBD"), 4);
                    } else if (view == txtVwDrive) {
                        mathUtilObj.fillRoundRectBgColor(txtVwDrive, hlColor, 16);
                    } else if (view == txtVwShowAns) {
                        mathUtilObj.fillRoundRectStroked(txtVwShowAns,0,hlColor,MkWidgetUtil.getDpAsPerResolutionX(1),16f);
                    } else if (view == imgVwSubmit) {
                        imgVwSubmit.setImageBitmap(MediaHelper .loadImage("t2_09_06"));
                    } else if (view == imgVwAClockAns) {
                        mathUtilObj.fillRoundRectBgColor(imgVwAClockAns, Color.WHITE, 4);
                    } else if (view == imgVwClockAns) {
                        mathUtilObj.fillRoundRectBgColor(imgVwClockAns, Color.WHITE, 4);
                    }
                    break;
            }
            return false;
        }
    }

    public class MyTouchListenerCompass implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startAngle = returnRotAngle(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // diffAngle is the dial turn since finger down; subtracting it from the stored
                    // heading gives the live heading.
                    diffAngle = (startAngle - returnRotAngle(event.getX(), event.getY()));
                    int currentAngle = (int) ((carRotAngle - diffAngle));

                    // Brings the heading into 0..359, so -20 becomes 340.
                    currentAngle = ((currentAngle % 360) + 360) % 360;

                    // A heading from 5 below the target up to, but not including, 5 above counts
                    // as correct and is snapped to the target. For example, with target 295 a
                    // heading of 292 snaps to 295, while 300 does not count.
                    boolean isRotRight = (currentAngle >= carRotationAngle[carPos] - ANGLE_ROUNDOFF && currentAngle < carRotationAngle[carPos] + ANGLE_ROUNDOFF);
                    currentAngle = (isRotRight) ? carRotationAngle[carPos] : currentAngle;

                    imgVwCar.setImageBitmap(MediaHelper .loadImage((isRotRight) ? "t2_07_07" : "t2_07_08"));
                    imgVwCar.setEnabled(isRotRight);
                    txtVwDrive.setEnabled(isRotRight);
                    float alphaVal =  (isRotRight) ? 1 : 0.4f;
                    txtVwDrive.setAlpha(alphaVal);

                    imgVwCar.setRotation(currentAngle);
                    imgVwCarNiddle.setRotation(currentAngle);
                    break;
                case MotionEvent.ACTION_UP:
                    // The stored heading keeps the raw, unsnapped and unwrapped value, so the next
                    // drag continues from where the finger let go.
                    carRotAngle = carRotAngle - diffAngle;
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    public class MyClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.textViewDrive:
                case R.id.imageViewCar:
                    // The car and drive text stay off until the compass reaches the next target.
                    // diffAngle is zeroed because carRotAngle already took in the last drag at
                    // ACTION_UP, and a tap without a drag would otherwise subtract it again.
                    transView();

                    imgVwCar.setEnabled(false);
                    txtVwDrive.setEnabled(false);
                    txtVwDrive.setAlpha(0.4f);

                    diffAngle = 0;
                    break;
                case R.id.imageViewClock:
                    // Once any turn arc exists, changing direction asks for confirmation first,
                    // because the reset clears the lap drawn so far.
                    if (screenArcLayout.getChildCount() > 0)
                        dispDialogBox(true);
                    else
                        resetClockWise();
                    break;
                case R.id.imageViewCheck:
                    feedbackLayout.setVisibility(View.VISIBLE);
                    // Success means every point has its arc, which is a full lap. On success the
                    // hint is hidden and the feedback layer is disabled, so tapping it no longer
                    // closes the popup.
                    boolean feedBackSuccess = (screenArcLayout.getChildCount() == carPosArr.length);
                    String outputStr = getResources().getString((feedBackSuccess) ? R.string.positive_fb : R.string.negative_fb);
                    int color = getResources().getColor((feedBackSuccess) ? R.color.l03_feedbackbg_correct : R.color.l03_feedbackbg_incorrect);

                    if (feedBackSuccess) {
                        findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
                        feedbackLayout.setEnabled(false);
                    }

                    txtVwAns.setBackgroundColor(color);
                    AnimResourceUtil.fadeView(feedbackLayout,0.0f, 1.0f, 300,0);
                    AnimResourceUtil.transFadeView(feedbackPopup,0.0f, 1.0f,0,60,0,0,300,0,false);
                    txtVwAns.setText(outputStr);

                    enableDisableViews(false);
                    break;
                // No break follows, so closing the answer panel falls through to the
                // feedbackLayout case. It also fades out the feedback popup and unlocks the
                // buttons.
                case R.id.imageViewHomeIcon:
                    ansLayout.setVisibility(View.INVISIBLE);
                    homeIcon.setEnabled(false);
                    txtVwShowAns.setEnabled(true);
                    AnimResourceUtil.transFadeView(ansLayout,1.0f,0.0f,0,0,0,540,200,0,false);
                case R.id.feedbackLayout:
                    AnimResourceUtil.fadeView(feedbackLayout,1.0f,0.0f,300,0);
                    AnimResourceUtil.transFadeView(feedbackPopup,1.0f,0.0f,0,0,0,60,200,0,false);
                    enableDisableViews(true);
                    break;
                case R.id.imageViewClockAns:
                    generateAnswer(false);
                    break;
                case R.id.imageViewAClockAns:
                    generateAnswer(true);
                    break;
                case R.id.imageViewAClock:
                    if (screenArcLayout.getChildCount() > 0)
                        dispDialogBox(false);
                    else
                        resetAntiClockWise();
                    break;
                case R.id.imageViewInfoIcon:
                    // The hint layer scales in and becomes tappable, and the info icon stays
                    // disabled until a tap on the hint hides it again.
                    AnimResourceUtil.scaleFadeView(hintLayout, 32,hintLayout.getHeight()-32,0,1,300);
                    hintLayout.setEnabled(true);
                    infoIcon.setEnabled(false);
                    break;
                case R.id.hintLayout:
                    AnimResourceUtil.scaleFadeView(hintLayout, 32,hintLayout.getHeight()-32,1,0,300);
                    hintLayout.setEnabled(false);
                    infoIcon.setEnabled(true);
                    break;
                case R.id.textViewShowAns:
                    // Slides the answer panel in, shows the anticlockwise answer first and
                    // highlights its button to match.
                    AnimResourceUtil.transFadeView(ansLayout,0.0f,1.0f,0,540,0,0,500,200,false);
                    homeIcon.setEnabled(true);
                    txtVwShowAns.setEnabled(false);

                    generateAnswer(true);

                    mathUtilObj.fillRoundRectBgColor(imgVwAClockAns, Color.WHITE, 4);
                    imgVwClockAns.setBackgroundColor(Color.TRANSPARENT);
                    break;
            }
        }
    }
    /**
     * Asks before discarding the current lap. Confirming hides the final circle and resets to the
     * requested direction, which clears all drawn lines and arcs. Declining only resets the
     * backgrounds of the two direction buttons.
     */
    public void dispDialogBox(boolean isClockwise) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setIcon(new BitmapDrawable(getResources(), MediaHelper .loadImage("t1_15_23")));

        CommonHelper.setAlertTitle(ctx, R.string.alert_title, alertDialogBuilder);
        app.helpers.ViewHelper.setAlertMessage(ctx, R.string.alert_walkmsg, alertDialogBuilder);

        alertDialogBuilder.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                finalArcLayout.setVisibility(View.INVISIBLE);
                if (isClockwise)
                    resetClockWise();
                else
                    resetAntiClockWise();
            }
        });

        alertDialogBuilder.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (isClockwise) {
                    imgVwAClock.setBackgroundColor(Color.TRANSPARENT);
                    imgVwClock.setBackgroundColor(Color.WHITE);
                } else {
                    imgVwAClock.setBackgroundColor(Color.WHITE);
                    imgVwClock.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        AlertDialog alertdlg = alertDialogBuilder.create();
        alertdlg.show();
    }
}
