/*
 * Builds an interactive pie chart of five fruit vote counts, each set by its own SeekBar. The
 * constructor inflates the layout and collects the views into parallel arrays in the order apple,
 * mango, grapes, banana, orange. It then draws outline circles and attaches one listener to each
 * SeekBar. Moving a slider writes the new count into that fruit's TextViews, and fruitsArcDraw
 * recomputes all five slice angles from the counts held in the five circle TextViews. Each slice
 * is redrawn starting where the slices before it end.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc09;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

public class CustomView extends MSView {
    public Context ctx = null;
    public WidgetHelper mathUtilObj;
    public ViewFactory canvasObj;
    private RelativeLayout rootContainer;
    public RelativeLayout pieChartCircleLayout;
    public SeekBar[] fruitSeekbarArr;
    public RelativeLayout[] seekbarLayoutIdsArr;
    public TextView[] fruitsTextIndicatorIdsArr;
    public RelativeLayout[] fruitCircleIdsArr;

    // fruitsValue = {numOfAppleVotes,numOfMangoVotes,numOfGrapesVotes, numOfBananaVotes , numOfOrangeVotes};
    public int[] fruitsValue,angles,fruitCircleColorCode,arcPoints;

    public TextView appleCircle_TV,mangoCircle_TV,grapesCircle_TV,bananaCircle_TV,orangeCircle_TV;
    public int applevalue,mangovalue,grapesvalue, bananavalue,orangevalue,appleAngle,mangoAngle,grapesAngle,bananaAngle,orangeAngle;
    /**
     * Shared with arcPoints and drawArcForEachFruit: each slice ring uses RADIUS + 1, and its
     * origin is offset by RADIUS + 1 from the center.
     */
    public final int RADIUS;
    public final int CENTER_X;
    public final int CENTER_Y;

    public CustomView(Context context) {
        super(context);
        RADIUS = MkWidgetUtil.getDpAsPerResolutionX(150);
        CENTER_X = MkWidgetUtil.getDpAsPerResolutionX(151);
        CENTER_Y = MkWidgetUtil.getDpAsPerResolutionX(151);
        // The fruit fields still hold their default 0 here, so angles and fruitsValue both start
        // as five zeros.
        angles = new int[]{appleAngle,mangoAngle,grapesAngle,bananaAngle,orangeAngle};
        fruitsValue = new int[]{applevalue,mangovalue,grapesvalue,bananavalue,orangevalue};
        // The first five colors follow the fruit index order used by every parallel array; the
        // sixth is only used for the pie chart's outline circle.
        fruitCircleColorCode = new int[]{Color.parseColor("#f48fb1"),Color.parseColor("#26a69a"),Color.parseColor("#7cb342"),Color.parseColor("#ffab40"),Color.parseColor("#ff5722"),Color.parseColor("#455a64")};
        ctx = context;
        LayoutInflater inflater2 = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view must be added before declareParams, because findViewById searches this view's
        // children and finds nothing until rootContainer is attached.
        rootContainer = (RelativeLayout)inflater2.inflate(R.layout.cbse_g07_s02_l13_t03_sc09, null);
        addView(rootContainer);

        // This must run before drawSeekbarCircles and the listener loop, which read canvasObj and
        // the view arrays it fills.
        declareParams();

        drawSeekbarCircles();

        // Each SeekBar gets its own listener instance, so each has its own numOfStudents.
        for(int i = 0; i < fruitSeekbarArr.length ; i++)
            fruitSeekbarArr[i].setOnSeekBarChangeListener(new SeekBarSlideActionClass());

        MediaHelper.playAudio("cbse_g07_s02_l13_sc_t3_03_c");
        // When the screen is destroyed, views are disposed and the main media player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    private void drawSeekbarCircles() {

        // Draws a circle of the fruit's color behind each of the five SeekBar layouts, all with
        // the same dp-scaled size.
        for(int seekbar =0 ; seekbar < seekbarLayoutIdsArr.length; seekbar++)
            canvasObj.addArcView(ctx, seekbarLayoutIdsArr[seekbar] , fruitCircleColorCode[seekbar], new int[]{MkWidgetUtil.getDpAsPerResolutionX(25),MkWidgetUtil.getDpAsPerResolutionX(25)},
                MkWidgetUtil.getDpAsPerResolutionX(25), MkWidgetUtil.getDpAsPerResolutionX(2), true);

        // The loop bound is seekbarLayoutIdsArr.length; this works because both arrays hold five
        // entries.
        for(int fruitCircle =0 ; fruitCircle < seekbarLayoutIdsArr.length; fruitCircle++)
            canvasObj.addArcView(ctx, fruitCircleIdsArr[fruitCircle] , fruitCircleColorCode[fruitCircle], new int[]{MkWidgetUtil.getDpAsPerResolutionX(10),MkWidgetUtil.getDpAsPerResolutionX(10)},
                 MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(2), true);


        // The outline of the whole pie uses the sixth color and passes false where the smaller
        // circles pass true.
        canvasObj.addArcView(ctx, pieChartCircleLayout , fruitCircleColorCode[5], new int[]{RADIUS,RADIUS},
                MkWidgetUtil.getDpAsPerResolutionX(149), MkWidgetUtil.getDpAsPerResolutionX(2), false);


    }

    private void declareParams() {

        canvasObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();

        // Origin for every slice ring: the center minus (RADIUS + 1), matching the RADIUS + 1
        // passed to addRingView.
        arcPoints = new int[]{
                CENTER_X - RADIUS - 1,
                CENTER_Y - RADIUS - 1,
        };
        // The order of each id array sets the index order every other array relies on: 0 apple, 1
        // mango, 2 grapes, 3 banana, 4 orange.
        int[] seekbarIdsArr = new int[] {R.id.skApple, R.id.skMango, R.id.skGrapes, R.id.skBanana, R.id.skOrange};
        fruitSeekbarArr = new SeekBar[seekbarIdsArr.length];
        for(int i = 0; i < seekbarIdsArr.length; i++)
            fruitSeekbarArr[i] = (SeekBar) findViewById(seekbarIdsArr[i]);

        int[] seekbarLayoutIds = new int[]{R.id.applesSeekbarCircle, R.id.mangoSeekbarCircle, R.id.grapesSeekbarCircle, R.id.bananaSeekbarCircle, R.id.orangeSeekbarCircle};
        seekbarLayoutIdsArr = new RelativeLayout[seekbarLayoutIds.length];
        for(int j = 0; j < seekbarLayoutIds.length; j++)
            seekbarLayoutIdsArr[j] = (RelativeLayout) findViewById(seekbarLayoutIds[j]);

        //---------------------------------------------------------------------------------------------------------------------------
        int[] fruitsIndicatorTextIds = new int[]{R.id.appleTextIndicator_tv , R.id.mangoTextIndicator_tv, R.id.grapesTextIndicator_tv, R.id.bananaTextIndicator_tv, R.id.orangeTextIndicator_tv};
        fruitsTextIndicatorIdsArr = new TextView[fruitsIndicatorTextIds.length];
        for(int j = 0; j < fruitsIndicatorTextIds.length; j++)
            fruitsTextIndicatorIdsArr[j] = (TextView) findViewById(fruitsIndicatorTextIds[j]);

        //---------------------------------------------------------------------------------------------------------------------------
        int[] fruitCircleIds = new int[]{R.id.appleCircle_03 , R.id.mangoCircle_03, R.id.grapesCircle_03, R.id.bananaCircle_03, R.id.orangeCircle_03};
        fruitCircleIdsArr = new RelativeLayout[fruitCircleIds.length];
        for(int j = 0; j < fruitCircleIds.length; j++)
            fruitCircleIdsArr[j] = (RelativeLayout) findViewById(fruitCircleIds[j]);

        //---------------------------------------------------------------------------------------------------------------------------
        pieChartCircleLayout = (RelativeLayout) findViewById(R.id.pieChartLayout);
        appleCircle_TV = (TextView) findViewById(R.id.tv_Apple);
        mangoCircle_TV = (TextView) findViewById(R.id.tv_Mango);
        grapesCircle_TV = (TextView) findViewById(R.id.tv_Grapes);
        bananaCircle_TV = (TextView) findViewById(R.id.tv_Banana);
        orangeCircle_TV = (TextView) findViewById(R.id.tv_Orange);

    }

    public class SeekBarSlideActionClass implements SeekBar.OnSeekBarChangeListener {

        /**
         * Holds the progress last reported to this listener, which is the moved fruit's new count.
         */
        public int numOfStudents = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            numOfStudents = progress;
            // Picks the moved fruit's TextViews and puts the new progress in that fruit's slot of
            // the count list. The other four slots come from fruitsValue, which was last refreshed
            // from the TextViews.
            switch ((seekBar.getId())) {

                case R.id.skApple:
                    fruitsArcDraw(appleCircle_TV, fruitsTextIndicatorIdsArr[0], numOfStudents, numOfStudents, fruitsValue[1], fruitsValue[2], fruitsValue[3], fruitsValue[4]);

                    break;

                case R.id.skMango:

                    fruitsArcDraw(mangoCircle_TV, fruitsTextIndicatorIdsArr[1], numOfStudents,fruitsValue[0], numOfStudents, fruitsValue[2], fruitsValue[3], fruitsValue[4]);


                    break;

                case R.id.skGrapes:

                    fruitsArcDraw(grapesCircle_TV, fruitsTextIndicatorIdsArr[2], numOfStudents, fruitsValue[0], fruitsValue[1], numOfStudents ,fruitsValue[3], fruitsValue[4] );

                    break;

                case R.id.skBanana:
                    fruitsArcDraw(bananaCircle_TV, fruitsTextIndicatorIdsArr[3], numOfStudents, fruitsValue[0], fruitsValue[1], fruitsValue[2], numOfStudents, fruitsValue[4]);
                    break;

                case R.id.skOrange:
                    fruitsArcDraw(orangeCircle_TV, fruitsTextIndicatorIdsArr[4] , numOfStudents, fruitsValue[0], fruitsValue[1], fruitsValue[2], fruitsValue[3], numOfStudents);
                    break;

            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

    }

    private int calculateAngle(int studentsCount){
        // Converts a count to degrees, rounding up. Example with counts 3, 1, 0, 0, 0: the sum is
        // 4, so 3 gives 270 and 1 gives 90. Because each slice rounds up, the five angles can
        // total a little over 360: with counts 1, 1, 1, 1, 3 (sum 7) the angles are 52 four times
        // plus 155, which is 363. When every count is 0, 0f/0 is NaN and casts to 0.
        return (int) Math.ceil((float)studentsCount/calculateSumOfFruits() * 360);
    }

    /**
     * Re-reads all five counts from the circle TextViews, so the caller must update the moved
     * fruit's text first. parseInt throws NumberFormatException if any text is not a plain
     * integer.
     */
    private int calculateSumOfFruits() {
        int sum = 0;
        fruitsValue[0] = Integer.parseInt(appleCircle_TV.getText().toString());
        fruitsValue[1] = Integer.parseInt(mangoCircle_TV.getText().toString());
        fruitsValue[2] = Integer.parseInt(grapesCircle_TV.getText().toString());
        fruitsValue[3] = Integer.parseInt(bananaCircle_TV.getText().toString());
        fruitsValue[4] = Integer.parseInt(orangeCircle_TV.getText().toString());

        for(int indexFruitCount = 0; indexFruitCount < fruitsValue.length; indexFruitCount++)
            sum = sum + fruitsValue[indexFruitCount];

        return sum;
    }

    // ----------------------------------------------------------------- Function To Draw The Pie Chart

    private void fruitsArcDraw(TextView fruitCircle_TV, TextView fruitIndicator_TV, int numOfStudents, int appleCount, int mangoCount, int grapesCount, int bananaCount, int orangeCount ){

        // for the indicator text
        fruitCircle_TV.setText(String.valueOf(numOfStudents));
        // Setting the text here, before any angle is computed, lets calculateSumOfFruits include
        // the new count in the total.
        fruitIndicator_TV.setText(String.valueOf(numOfStudents));

        /*-----------Apple Angle-----------*/

        angles[0] = calculateAngle(appleCount);
        // Apple starts at angle 0. Each later slice starts at the sum of the angles before it, so
        // the five slices are laid out in array order around the circle.
        drawArcForEachFruit(fruitCircleColorCode[0], 0, angles[0], R.id.appleArc_ID);

        /*-----------Mango Angle-----------*/

        angles[1] = calculateAngle(mangoCount);
        drawArcForEachFruit(fruitCircleColorCode[1], angles[0] , angles[1], R.id.mangoArc_ID);

        /*-----------Grapes Angle-----------*/
        angles[2] = calculateAngle(grapesCount);
        drawArcForEachFruit(fruitCircleColorCode[2], angles[0] + angles[1], angles[2],  R.id.grapesArc_ID);

        /*-----------Banana Angle-----------*/
        angles[3] = calculateAngle(bananaCount);
        drawArcForEachFruit(fruitCircleColorCode[3], angles[0] + angles[1] + angles[2] , angles[3], R.id.bananaArc_ID);

        /*-----------Orange Angle-----------*/
        angles[4] = calculateAngle(orangeCount);
        drawArcForEachFruit(fruitCircleColorCode[4], angles[0] + angles[1] + angles[2] + angles[3] , angles[4], R.id.orangeArc_ID);

    }

    private void drawArcForEachFruit(int arcColor, int startAngle, int sweepAngle, int viewId) {
        // Removes the slice drawn under this id on the last update, then tags the new ring with
        // the same id so the next update can find and replace it. Without this, rings would pile
        // up on every slider change.
        pieChartCircleLayout.removeView(findViewById(viewId));
        canvasObj.addRingView(ctx, pieChartCircleLayout, arcPoints, arcColor, RADIUS + 1, startAngle, sweepAngle).setId(viewId);
    }


}
