/*
 * Builds an interactive bar-graph exercise: the learner types the Y-axis unit on an on-screen
 * keypad, then drags four bars on a block grid to match a data table, and a check button marks
 * each bar right or wrong. The constructor inflates the layout and then runs declareParams,
 * initKaypad, initValues and animateScreen in that order, because each later step uses the views,
 * keypad array and helper objects that the earlier ones set up. validateUnit gates the drawing:
 * only a matching unit enables the canvas, resets barTouchArea and relabels the Y axis with the
 * chosen scale. CanvasTouchListener, findTouchShape and evaluateResponse share barTouchArea and
 * shapeCoords. They use view ids of 1000 plus the bar index for bars, 1500 plus the index for tick
 * marks, and 101 for the axis labels.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t02.sc02;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import compat.ResourceAccess;

import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

/**
 * Holds all state for one screen of the exercise; screenNo picks which of the three data sets,
 * answer image and expected unit apply.
 */
public class CustomView extends MSView
{
    private RelativeLayout rootContainer;
    public ViewFactory canvasObj;
    public WidgetHelper mathUtilObj;

    public ImageView imgVwCheck, imgVwBkSp, imgVwEnter, imgVwShowAns, imgVwHint;
    /**
     * One row per bar: [i][0] is the bar's left x and [i][1] its current top y in canvas pixels.
     * The baseline value initYPos means the bar has no height, and -1 means the bar was already
     * marked correct and is locked.
     */
    public int[][] barTouchArea;
    /**
     * selVwId is -1 when no bar is being dragged, otherwise 1000 plus the bar index; initYPos is
     * the grid baseline, six blocks down from the top.
     */
    public int cursorPos, textColor, edtTxtDefColor, edtTxtHlColor, selVwId, endY, initYPos;
    public int[] barColors;
    public EditText edtTxtUnit;
    public String modStr;
    public String[][] initGraphVals;
    /**
     * Four corners of the bar being drawn: [0] bottom-left and [1] bottom-right at the baseline,
     * [2] top-right and [3] top-left at the dragged height.
     */
    public Integer[][] shapeCoords;
    public LinearLayout bottomPanel, instLayout, layoutColumn1, layoutColumn2, layoutTableHeader;
    public RelativeLayout overlayLayout, showAnsLayout, keypadLayout, canvasLayout, graphLayout;
    public TextView txtVwReset, txtVwShowAns, txtVwInst, txtVwHint, keypadTxtVw[];
    public ImageView imgVwCloseInst, imgVwCloseAns;
    public boolean isValidateUnit;
    public int screenNo;
    /**
     * Screen identifiers compared against screenNo; any other value matches none of the per-screen
     * branches.
     */
    public final int SCNO1 = 202, SCNO2 = 203, SCNO3 = 204;
    public String ansImage;
    /**
     * One grid cell in pixels; all bar positions, heights and expected answers are whole multiples
     * of it.
     */
    public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX( 50 );
    public final int STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
    public final int TEXT_SIZE = MkWidgetUtil.getDpAsPerResolutionX(18);

    public Context ctx;

    /**
     * ctx must be assigned before declareParams, which passes it to ViewFactory.getInstance and
     * the colour lookups.
     */
    public CustomView(Context context, int screenNo)
    {
        super( context );

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        rootContainer = (RelativeLayout) layoutInflater.inflate( R.layout.cbse_g09_s01_l14_t02_sc02, null );
        this.addView( rootContainer );

        MediaHelper.triggerRedraw();

        ctx = context;
        this.screenNo = screenNo;

        // Order matters: initKaypad fills keypadTxtVw, which resetEditText and KeypadClickListener
        // index, and initValues needs edtTxtUnit, graphLayout and canvasLayout from declareParams.
        declareParams();
        initKaypad();
        initValues();
        animateScreen();
    }

    /**
     * Staggers the entrance: the top panel, sub panel, graph and check button fade in with
     * increasing delay values.
     */
    private void animateScreen()
    {
        AnimationUtil.fadeTranslateView( findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0, -90, 0, 0, 450, 500, false );
        AnimationUtil.fadeTranslateView( findViewById( R.id.subPanel ), 0, 1, 0, -60, 0, 0, 300, 1000, false );
        AnimationUtil.fadeView( findViewById(R.id.graphPanel), 0, 1, 500, 1500 );
        AnimationUtil.fadeView( imgVwCheck, 0, 1, 500, 1500 );
    }

    private void declareParams()
    {
        canvasObj = ViewFactory.getInstance( ctx );
        mathUtilObj = WidgetHelper.getInstance();

        bottomPanel = (LinearLayout) findViewById( R.id.bottomPanel );
        instLayout = (LinearLayout) findViewById( R.id.instLayout );
        keypadLayout = (RelativeLayout) findViewById( R.id.keypadLayout );
        showAnsLayout = (RelativeLayout) findViewById( R.id.showAnsLayout );

        graphLayout = (RelativeLayout) findViewById( R.id.graphLayout );
        layoutColumn1 = (LinearLayout) findViewById( R.id.layoutColumn1 );
        layoutColumn2 = (LinearLayout) findViewById( R.id.layoutColumn2 );
        layoutTableHeader = (LinearLayout) findViewById( R.id.layoutTableHeader );

        overlayLayout = (RelativeLayout) findViewById( R.id.overlayLayout );
        // Setting even a null click listener makes the overlay clickable, so it consumes taps and
        // blocks the views under it while it is shown.
        overlayLayout.setOnClickListener( null );

        canvasLayout = (RelativeLayout) findViewById( R.id.canvasLayout );
        // Touches are delivered to this listener only while canvasLayout is enabled, which
        // validateUnit and evaluateResponse toggle.
        canvasLayout.setOnTouchListener( new CanvasTouchListener() );

        // The integer is the touch-feedback mode; the flag picks KeypadClickListener for the
        // backspace and enter keys and ToolsClickListener for the rest.
        imgVwCheck = defineAndSetIVListener( R.id.imageViewCheck, 2, false );
        imgVwCloseInst = defineAndSetIVListener( R.id.imageViewCloseInst, 3, false );
        imgVwCloseAns = defineAndSetIVListener( R.id.imageViewCloseAns, 3, false );
        imgVwBkSp = defineAndSetIVListener( R.id.imageViewBckSp, 5, true );
        imgVwEnter = defineAndSetIVListener( R.id.imageViewEnter, 6, true );
        // Check starts disabled; findTouchShape enables it on the first touch of the canvas while
        // the hint is showing.
        imgVwCheck.setImageResource( R.drawable.check_disable );
        imgVwCheck.setEnabled( false );

        int width = MkWidgetUtil.getDpAsPerResolutionX(1), curveSize = MkWidgetUtil.getDpAsPerResolutionX(16);
        // One fill colour per bar, indexed by bar number in CanvasTouchListener.
        barColors = new int[]{Color.parseColor( "#455EDE" ), Color.parseColor( "#03A9F4" ), Color.parseColor( "#009688" ), Color.parseColor( "#FF9800" )};
        textColor = ResourceAccess.color( ctx, R.color.text_color );
        edtTxtDefColor = Color.parseColor( "#A7A7A7" );
        edtTxtHlColor = ResourceAccess.color( ctx, R.color.highlight_color );

        txtVwReset = defineAndSetTVListener( R.id.textViewReset, 1, false );
        txtVwShowAns = defineAndSetTVListener( R.id.textViewShowAns, 1, false );
        mathUtilObj.setBorderedBackground( txtVwReset, Color.WHITE, Color.parseColor( "#D4D4D4" ), width, curveSize );
        mathUtilObj.setBorderedBackground( txtVwShowAns, Color.WHITE, Color.parseColor( "#D4D4D4" ), width, curveSize );

        imgVwHint = (ImageView) findViewById( R.id.imageViewHint );
        txtVwInst = (TextView) findViewById( R.id.textViewInst );
        txtVwHint = (TextView) findViewById( R.id.textViewHint );
        mathUtilObj.setRoundedBackground( txtVwHint, ResourceAccess.color( ctx, R.color.screeninst_color ), 4 );
        mathUtilObj.setStyledText( ctx, txtVwHint, "Press and hold, and drag your finger up/down to draw.", 18, 'I', false );

        edtTxtUnit = (EditText) findViewById( R.id.editTextUnit );
        edtTxtUnit.setOnTouchListener( new EditTextTouchListener() );
        mathUtilObj.setBorderedBackground( edtTxtUnit, Color.WHITE, edtTxtDefColor, 2, 2 );

        imgVwShowAns = (ImageView) findViewById( R.id.imageViewShowAns );
        // Makes the answer image clickable so taps on it do not fall through to the screen behind.
        imgVwShowAns.setOnClickListener( null );

        initGraphVals = new String[][]{
                {"1", "2", "3", "4", "5", "6", "7", "8"},
                {"1", "2", "3", "4", "5", "6"}
        };

        // Reused for every bar drag; the corners are overwritten in findTouchShape and on each
        // move.
        shapeCoords = new Integer[4][2];
        isValidateUnit = false;
        MediaHelper.playAudio( "cbse_g09_s01_l14_t02_sc02" );
    }

    //Helper functions
    private ImageView defineAndSetIVListener( int viewId, int mode, boolean isSetKeypadListener )
    {
        ImageView tmpIV = (ImageView) findViewById( viewId );
        androidx.appcompat.widget.UiHelper.setTouchFeedback( mode, tmpIV );
        tmpIV.setOnClickListener( isSetKeypadListener ? new KeypadClickListener() : new ToolsClickListener() );

        return tmpIV;
    }

    private TextView defineAndSetTVListener( int viewId, int mode, boolean isSetKeypadListener )
    {
        TextView tmpTV = (TextView) findViewById( viewId );
        tmpTV.setOnTouchListener( new TouchFeedbackListener( mode ) );
        tmpTV.setOnClickListener( isSetKeypadListener ? new KeypadClickListener() : new ToolsClickListener() );

        return tmpTV;
    }

    /**
     * Compares each unlocked bar's top y with the expected top y, places a tick or cross image one
     * block above the bar, locks correct bars, then shows green or red feedback at the bottom.
     */
    private void evaluateResponse()
    {
        int response[] = null;
        boolean isError = false, isAnswerWrong;

        // Expected top y is (6 - value/scale) blocks from the top; for example, 18 with scale 6 is
        // 3 blocks tall, so its top is at BLOCK_SIZE*3, and 36 fills all 6 blocks, giving 0.
        if (screenNo == SCNO1)
            response = new int[]{ BLOCK_SIZE*3, BLOCK_SIZE*4, BLOCK_SIZE*2, BLOCK_SIZE*0 };//18,12,24,36 with scale by 6
        else if (screenNo == SCNO2)
            response = new int[]{ BLOCK_SIZE*3, BLOCK_SIZE*3, BLOCK_SIZE*2, BLOCK_SIZE*1 };//135,135,180,225 with scale by 45
        else if (screenNo == SCNO3)
            response = new int[]{ BLOCK_SIZE*2, BLOCK_SIZE*4, BLOCK_SIZE*2, BLOCK_SIZE*3 };//100,50,100,75 with scale by 25

        int tickSize = MkWidgetUtil.getDpAsPerResolutionX(28);
        int tickDefSpace = MkWidgetUtil.getDpAsPerResolutionX(11);

        for (int i = 0; i < response.length; i++)
        {
            // bars already locked as correct hold -1
            isAnswerWrong = barTouchArea[i][1] != -1 && barTouchArea[i][1] != response[i];
            // isError stays true once any bar is wrong, so the whole answer counts as incorrect.
            isError = isAnswerWrong || isError;

            // Locked bars skip the comparison and keep the tick they already have.
            if (barTouchArea[i][1] != -1)
            {
                ImageView tickImage = new ImageView( ctx );
                tickImage.setImageBitmap( MediaHelper.loadImage( isAnswerWrong ? "t2_08_20" : "t2_08_21" ) );
                tickImage.setX( barTouchArea[i][0] + tickDefSpace );
                // Places the mark one block above the bar top; a bar at BLOCK_SIZE*3 gets its mark
                // at BLOCK_SIZE*2 plus the spacing.
                int newYPos = (barTouchArea[i][1] - BLOCK_SIZE);

                // A full-height bar gives a negative position, so either branch clamps it to 0 to
                // keep the mark inside the canvas.
                if (newYPos < 0 && response[i] == 0)
                    newYPos = response[i];
                else if (newYPos < 0 && response[i] != 0)
                    newYPos = 0;

                // Drops any mark from an earlier check so repeated checks do not stack images with
                // the same id.
                canvasLayout.removeView( findViewById( i + 1500 ) );
                tickImage.setY( newYPos + tickDefSpace );
                tickImage.setId( i + 1500 );

                canvasLayout.addView( tickImage, new RelativeLayout.LayoutParams( tickSize, tickSize ) );

                // Setting -1 locks the bar: findTouchShape will no longer pick it, and later
                // checks skip it.
                if (!isAnswerWrong)
                    barTouchArea[i][1] = -1;
            }
        }

        bottomPanel.setBackgroundColor( ResourceAccess.color( ctx, isError ? R.color.incorrect_color : R.color.correct_color ) );
        txtVwInst.setText( ctx.getString( isError ? R.string.checkIncorrect : R.string.checkCorrectA ) );
        imgVwCloseInst.setVisibility( isError ? View.VISIBLE : View.GONE );

        AnimationUtil.fadeView( overlayLayout, 0, 1, 300, 0 );
        AnimationUtil.fadeTranslateView( instLayout, 0, 1, 0, 50, 0, 0, 300, 0, false );
        // On an all-correct answer the canvas is disabled, so its touch listener stops receiving
        // events.
        canvasLayout.setEnabled( isError );

        // Feedback panel docks to the bottom here, while a unit error docks it to the top; the
        // shadows are swapped to match.
        RelativeLayout.LayoutParams tmpParam = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        tmpParam.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
        instLayout.setLayoutParams( tmpParam );

        findViewById( R.id.ImageViewShadowUp ).setVisibility( View.VISIBLE );
        findViewById( R.id.ImageViewShadowDown ).setVisibility( View.GONE );
    }

    /**
     * Returns 1000 plus the index of the first unlocked bar whose top point is near the touch,
     * with BLOCK_SIZE passed as both paddings, or -1 if none is near; it also resets the bar's
     * base corners.
     */
    private int findTouchShape( int touchedCoordX, int touchedCoordY )
    {
        int tmpVwId = -1, coordPadding = BLOCK_SIZE;

        // The first canvas touch after the hint appears fades the hint out and enables the check
        // button.
        if (txtVwHint.getVisibility() == View.VISIBLE)
        {
            AnimationUtil.fadeView( txtVwHint, 1, 0, 300, 0 );
            AnimationUtil.fadeView( imgVwHint, 1, 0, 300, 0 );
            imgVwCheck.setImageResource( R.drawable.check_default );
            imgVwCheck.setEnabled( true );
        }

        if(barTouchArea != null)
        {
            for (int i = 0; i < barTouchArea.length; i++)
            {
                // Locked bars hold -1 and are skipped, so a correct bar cannot be dragged again.
                if( barTouchArea[i][1] != -1 && mathUtilObj.isPointNearPoint( barTouchArea[i], touchedCoordX, touchedCoordY, coordPadding, coordPadding ) )
                {
                    // Base corners span one block from the bar's left x at the baseline; the top
                    // corners are added during the drag.
                    shapeCoords[0][0] = barTouchArea[i][0];
                    shapeCoords[0][1] = initYPos;
                    shapeCoords[1][0] = barTouchArea[i][0] + BLOCK_SIZE;
                    shapeCoords[1][1] = initYPos;
                    tmpVwId = i;

                    // Removes the bar's tick or cross so a stale mark does not remain while the
                    // bar is reshaped.
                    canvasLayout.removeView( findViewById( tmpVwId + 1500 ) );
                    // The 1000 offset keeps bar view ids apart from tick ids at 1500 and above and
                    // from the label view at 101.
                    return tmpVwId + 1000;
                }
            }
        }

        return -1;
    }

    /**
     * Binds the eleven keypad keys, sizes them to 48dp squares and styles their digit or minus
     * text.
     */
    private void initKaypad()
    {
        int[] keypadId = { R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2, R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5, R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8, R.id.textViewKey9, R.id.textViewKeyMinus };
        String[] keypadTxt = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "-" };

        keypadTxtVw = new TextView[keypadId.length];
        int keyBtnSize = MkWidgetUtil.getDpAsPerResolutionX(48);
        int keyBtnMargin = MkWidgetUtil.getDpAsPerResolutionX(8);

        for (int i = 0; i < keypadId.length; i++)
        {
            keypadTxtVw[i] = defineAndSetTVListener( keypadId[i], 5, true );

            LinearLayout.LayoutParams tmpParam = new LinearLayout.LayoutParams( keyBtnSize, keyBtnSize );
            // Only keys after the first three get a top margin, spacing the lower rows while the
            // top row stays flush.
            if (i > 2)
                tmpParam.setMargins( 0, keyBtnMargin, 0, 0 );

            keypadTxtVw[i].setLayoutParams( tmpParam );
            mathUtilObj.setStyledText( ctx, keypadTxtVw[i], keypadTxt[i], 21, 'R', true );

            // Key 0 starts disabled so the unit cannot begin with zero; the minus key is disabled
            // too, and nothing in this class re-enables it.
            if (i == 0 || i == keypadId.length - 1 )
            {
                keypadTxtVw[i].setEnabled( false );
                keypadTxtVw[i].setAlpha( 0.4f );
            }
        }
    }

    /**
     * Puts the four bars back at the baseline, clearing any locked -1 values, and positions the
     * hint arrow above the first bar.
     */
    private void initTouchArea()
    {
        initYPos = BLOCK_SIZE * 6;
        // Bars sit at odd block columns 1, 3, 5 and 7, each one block wide, leaving one-block gaps
        // on the 9-block-wide grid.
        int[] xPos = new int[]{ BLOCK_SIZE, BLOCK_SIZE * 3, BLOCK_SIZE * 5, BLOCK_SIZE * 7 };

        barTouchArea = new int[4][2];
        for (int i = 0; i < barTouchArea.length; i++)
        {
            barTouchArea[i][0] = xPos[i];
            barTouchArea[i][1] = initYPos;
        }

        imgVwHint.setImageBitmap( MediaHelper.loadImage( "t2_08_01" ) );
        imgVwHint.setX( xPos[0] );
        // Lifts the hint image so its bottom rests 6dp below the baseline; getHeight reads 0 if
        // the view has not been laid out yet.
        imgVwHint.setY( initYPos - imgVwHint.getHeight() + MkWidgetUtil.getDpAsPerResolutionX(6) );
    }

    /**
     * Fills the table, titles and axes for the current screen; the row and column arrays index
     * valArr, so it needs screenNo to match one of the three cases.
     */
    private void initValues()
    {
        String[][] valArr = null;
        String scrHeader = "", unitY = "";
        ansImage = "";

        TextView unitYVw = (TextView) findViewById( R.id.textViewUnitY );
        if (screenNo == SCNO1)
        {
            valArr = new String[][]{
                    { "Fruits", "Mangoes", "Grapes", "Bananas", "Oranges" },
                    { "Number of\nChildren", "18", "12", "24", "36" }
            };

            ansImage = "t2_02_01";
            unitY = "fruits";
            scrHeader = "Choice of fruit for a group of children:";

            // Shifts the Y-axis title one block left of its layout position; the third screen
            // shifts it by only two-thirds of a block.
            unitYVw.setX( (int) unitYVw.getX() - BLOCK_SIZE );
        }
        else if (screenNo == SCNO2)
        {
            valArr = new String[][]{
                    { "Years", "2012", "2013", "2014", "2015" },
                    { "Employee\nStrength", "135", "135", "180", "225" }
            };

            ansImage = "t2_03_01";
            unitY = "employees";
            scrHeader = "Employee strength of a company across four\nyears:";

            unitYVw.setX( (int) unitYVw.getX() - BLOCK_SIZE );
        }
        else if (screenNo == SCNO3)
        {
            valArr = new String[][]{
                    { "Sections", "Section A", "Section B", "Section C", "Section D" },
                    { "Pass\nPercentage", "100", "50", "100", "75" }
            };

            ansImage = "t2_04_01";
            unitY = "percent";
            scrHeader = "Annual results of class 9:";

            unitYVw.setX( (int) unitYVw.getX() - BLOCK_SIZE + (BLOCK_SIZE/3) );
        }

        int[] xValId = new int[]{ R.id.textViewXVal1, R.id.textViewXVal2, R.id.textViewXVal3, R.id.textViewXVal4 };
        for (int i = 0; i < xValId.length; i++)
            mathUtilObj.setStyledText( ctx, (TextView) findViewById(xValId[i]), valArr[0][i+1], 18, 'R', false );

        mathUtilObj.setStyledText(ctx, (TextView) findViewById( R.id.textViewQues ), "Make a bar graph to depict this data.", 20, 'B', false );
        mathUtilObj.setStyledText(ctx, (TextView) findViewById( R.id.textViewUnit1 ), "One unit of Y-axis = ", 22, 'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById( R.id.textViewUnit2 ), unitY, 22, 'R', false);
        mathUtilObj.setStyledText( ctx, (TextView) findViewById( R.id.textViewUnitX ), valArr[0][0], 18, 'R', true );
        mathUtilObj.setStyledText( ctx, unitYVw, valArr[1][0].replace( "\n", " " ), 18, 'R', true );
        mathUtilObj.setStyledText( ctx, (TextView) findViewById( R.id.textViewTableHeader ), scrHeader, 18, 'R', false );

        //Custom Values for Grid
        int axisMargin = MkWidgetUtil.getDpAsPerResolutionX(1);
        int startXPos = MkWidgetUtil.getDpAsPerResolutionX(80);
        int startYPos = MkWidgetUtil.getDpAsPerResolutionX(72);
        // Grid is 9 blocks wide and 6 high, plus a 1dp axis margin, and is placed 80dp and 72dp
        // from the parent's edges.
        int gridWidth = BLOCK_SIZE * 9 + axisMargin;
        int gridHeight = BLOCK_SIZE * 6 + axisMargin;
        int[] fillerVal = new int[]{ 6, 9 };
        int scaleVal = 180;

        RelativeLayout.LayoutParams tmpParams = new RelativeLayout.LayoutParams( gridWidth, gridHeight );
        tmpParams.setMargins( startXPos, startYPos, 0, 0 );
        ((View)canvasLayout.getParent()).setLayoutParams( tmpParams );

        canvasObj.addColorBar( ctx, (RelativeLayout) findViewById( R.id.gridLayout ), scaleVal, BLOCK_SIZE, fillerVal );

        int cellWidth = MkWidgetUtil.getDpAsPerResolutionX(138);
        int topHeight = MkWidgetUtil.getDpAsPerResolutionX(48);
        int rowHeight = MkWidgetUtil.getDpAsPerResolutionX(38);
        int cellMargin = MkWidgetUtil.getDpAsPerResolutionX(1);
        int headerBG = ResourceAccess.color( ctx, R.color.table_headercolor );

        SpriteHelper.setLayoutSize( cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT, layoutColumn1 );
        SpriteHelper.setLayoutSize( cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT, layoutColumn2 );
        SpriteHelper.setLayoutSize( ViewGroup.LayoutParams.WRAP_CONTENT, topHeight, layoutTableHeader );
        // Header cells pass -1 as text colour, which equals Color.WHITE, giving white text on the
        // header background.
        insertTextView( layoutTableHeader, cellWidth + cellMargin, -1, 0, 0, headerBG, -1, valArr[0][0], true );
        insertTextView( layoutTableHeader, cellWidth, -1, cellMargin, 0, headerBG, -1, valArr[1][0], true );

        // Row loop starts at 1 because index 0 holds the column titles already used in the header.
        for (int i = 1; i < valArr[0].length; i++)
        {
            insertTextView( layoutColumn1, -1, rowHeight, 0, cellMargin, -1, Color.BLACK, valArr[0][i], false );
            insertTextView( layoutColumn2, -1, rowHeight, cellMargin, cellMargin, -1, Color.BLACK, valArr[1][i], false );
        }

        edtTxtUnit.requestFocus();
        // Labels the Y axis with scale 1 (0 to 6) until a valid unit replaces it.
        insertVerticalText( graphLayout, 1 );

        RelativeLayout canvasAxes = (RelativeLayout) findViewById( R.id.canvasAxesLayout );
        // Draws the Y axis at x 79dp and the X axis at y 371dp, both scaled for the screen
        // resolution.
        canvasObj.addLineView( ctx, canvasAxes, mathUtilObj.scaleDpPairs( new int[][]{ { 79, 36 }, { 79, 372 } }), ResourceAccess.color( ctx, R.color.gridaxes_color ), STROKESIZE );
        canvasObj.addLineView( ctx, canvasAxes, mathUtilObj.scaleDpPairs( new int[][]{ { 80, 371 }, { 560, 371 }}), ResourceAccess.color( ctx, R.color.gridaxes_color ), STROKESIZE );
    }

    /**
     * Adds one table cell: a width of -1 means match parent; the height goes to LayoutParams as
     * given, so -1 also means match parent; startPadding becomes the left margin and endPadding
     * the bottom margin.
     */
    private TextView insertTextView( LinearLayout linearLayout, int cellWidth, int cellHeight, int startPadding, int endPadding, int fillColor, int txtColor, String text, boolean isBold )
    {
        TextView tmpVw = new TextView( ctx );
        LinearLayout.LayoutParams tmpParam = new LinearLayout.LayoutParams( ( cellWidth == -1 ) ? ViewGroup.LayoutParams.MATCH_PARENT : cellWidth, cellHeight );
        tmpParam.setMargins( startPadding, 0, 0, endPadding );

        tmpVw.setLayoutParams( tmpParam );
        // A fill of -1 equals Color.WHITE, which is how body rows get a white background.
        tmpVw.setBackgroundColor( fillColor );
        tmpVw.setTextColor( txtColor );
        tmpVw.setGravity( Gravity.CENTER );
        mathUtilObj.setStyledText( ctx, tmpVw, text, 16, ( isBold ) ? 'B' : 'R', !isBold );
        linearLayout.addView( tmpVw );
        return tmpVw;
    }

    /**
     * Rebuilds the seven Y-axis labels, 6*scale down to 0, as a single view with id 101, replacing
     * any previous one.
     */
    private void insertVerticalText( RelativeLayout canvasLayout, int scaleVal )
    {
        canvasLayout.removeView( findViewById(101) );

        int verGraphPadding = MkWidgetUtil.getDpAsPerResolutionX(46);
        int graphBottomPadding = MkWidgetUtil.getDpAsPerResolutionX(78);
        int axisMargin = MkWidgetUtil.getDpAsPerResolutionX(8);
        int[] digitalPadding = mathUtilObj.scaleDpArray( new int[]{ 18, 12, 6, 0 } );
        // With scale 45, the labels are 270, 225, 180, 135, 90, 45 and 0.
        String[] gridText = new String[]{ String.valueOf( 6 * scaleVal ), String.valueOf( 5 * scaleVal ), String.valueOf( 4 * scaleVal), String.valueOf( 3 * scaleVal ), String.valueOf( 2 * scaleVal ), String.valueOf( 1 * scaleVal ),  String.valueOf( 0 * scaleVal) };
        Integer[][] textCoords = new Integer[7][2];

        for (int i = 0; i < textCoords.length; i++)
        {
            // Right-aligns the numbers: the padding array is indexed by label length, giving 12dp
            // for one digit, 6dp for two and 0 for three, so labels must be at most three
            // characters.
            textCoords[i][0] = verGraphPadding + digitalPadding[ gridText[i].length() ] ;
            textCoords[i][1] = SpriteHelper.multiplyAdd( BLOCK_SIZE, i, graphBottomPadding );
        }

        // The bottom "0" label gets axisMargin applied to both coordinates, moving it away from
        // where the axes cross.
        textCoords[textCoords.length-1][0] = android.support.v4.media.CommonHelper.plus( textCoords[textCoords.length-1][0], axisMargin );
        textCoords[textCoords.length-1][1] = android.support.v4.media.CommonHelper.plus( textCoords[textCoords.length-1][1], axisMargin );
        canvasObj.addLabeledGridTyped( ctx, canvasLayout, 101, textCoords, gridText, textColor, TEXT_SIZE, 255, DrawHelper.loadTypeface( mathUtilObj, ctx, 'R', canvasObj ) );
    }

    /**
     * Clears the unit entry and cursor, re-enables typing and Enter, and restores the default
     * border.
     */
    private void resetEditText()
    {
        edtTxtUnit.setText( "" );
        edtTxtUnit.setEnabled( true );
        edtTxtUnit.requestFocus();
        imgVwEnter.setEnabled( true );
        cursorPos = 0;
        modStr = "";

        mathUtilObj.setBorderedBackground( edtTxtUnit, Color.WHITE, edtTxtDefColor, 2, 2 );
        // Text is empty again, so zero goes back to disabled to keep a leading zero out.
        keypadTxtVw[0].setEnabled( false );
        keypadTxtVw[0].setAlpha( 0.4f );
    }

    /**
     * Returns to the unit-entry stage: shows the overlay and keypad, hides feedback and hint,
     * removes every bar and mark from the canvas, and resets the bars and the entry field.
     */
    private void resetScreen()
    {
        if(overlayLayout.getVisibility() == View.INVISIBLE)
            AnimationUtil.fadeView( overlayLayout, 0, 1, 300, 0);
        if(keypadLayout.getVisibility() == View.INVISIBLE)
            AnimationUtil.fadeView( keypadLayout, 0, 1, 300, 0);
        if(instLayout.getVisibility() == View.VISIBLE)
            AnimationUtil.fadeTranslateView( instLayout, 1, 0, 0, 0, 0, (isValidateUnit) ? 50 : -50, 300, 0, false );
        if(imgVwHint.getVisibility() == View.VISIBLE)
        {
            AnimationUtil.fadeView( imgVwHint, 1, 0, 300, 0 );
            AnimationUtil.fadeView( txtVwHint, 1, 0, 300, 0 );
        }

        isValidateUnit = false;
        imgVwCheck.setImageResource( R.drawable.check_disable );
        imgVwCheck.setEnabled( false );
        imgVwCloseInst.setVisibility( View.VISIBLE );
        imgVwCloseInst.setEnabled( true );
        // Removes both bar views and tick images, since all are children of canvasLayout.
        canvasLayout.removeAllViews();
        canvasLayout.setEnabled( false );
        initTouchArea();
        resetEditText();
    }

    /**
     * Locks the entry and hides the keypad, then compares the typed unit with the screen's
     * expected scale: 6, 45 or 25.
     */
    private void validateUnit()
    {
        edtTxtUnit.setEnabled( false );
        imgVwCloseInst.setEnabled( true );
        imgVwEnter.setEnabled( false );

        // This local modStr shadows the field. The comparison is exact text, so "06" does not
        // match "6". The else branch covers SCNO3 and any other screen number.
        String modStr = edtTxtUnit.getText().toString(), validStr = "";
        if(screenNo == SCNO1)
            validStr = "6";
        else if(screenNo == SCNO2)
            validStr = "45";
        else
            validStr = "25";

        AnimationUtil.fadeView( keypadLayout, 1, 0, 300, 0);

        // Wrong unit: orange message docked at the top; the learner closes it to retry through
        // ToolsClickListener.
        if(!modStr.equals( validStr ))
        {
            int bkColor = Color.parseColor( "#FF6F00" );

            txtVwInst.setText( "You will not be able to show all the values properly with the chosen scale." );
            bottomPanel.setBackgroundColor( bkColor );
            AnimationUtil.fadeTranslateView( instLayout, 0, 1, 0, -50, 0, 0, 300, 0, false );
            mathUtilObj.setBorderedBackground( edtTxtUnit, Color.WHITE, bkColor, 2, 2 );
            imgVwCloseInst.setVisibility( View.VISIBLE );
            findViewById( R.id.ImageViewShadowUp ).setVisibility( View.GONE );
            findViewById( R.id.ImageViewShadowDown ).setVisibility( View.VISIBLE );

            RelativeLayout.LayoutParams tmpParam = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
            // Docks the message to the top, the reverse of evaluateResponse's bottom placement.
            tmpParam.addRule( RelativeLayout.ALIGN_PARENT_TOP );
            instLayout.setLayoutParams( tmpParam );
        }
        else
        {
            // Correct unit: removes the overlay so the graph becomes reachable, and shows the drag
            // hint if hidden.
            AnimationUtil.fadeView( overlayLayout, 1, 0, 300, 0 );

            if(txtVwHint.getVisibility() == View.INVISIBLE)
            {
                AnimationUtil.fadeView( txtVwHint, 0, 1, 300, 300 );
                AnimationUtil.fadeView( imgVwHint, 0, 1, 300, 300 );
            }

            // Bars are reset here so drawing always starts from the baseline after a unit is
            // accepted.
            initTouchArea();
            canvasLayout.setEnabled( true );
            isValidateUnit = true;
            int borderColor = Color.parseColor( "#D4D4D4" ), backgroundColor = Color.parseColor( "#D4D4D4" );
            mathUtilObj.setBorderedBackground( edtTxtUnit, backgroundColor, borderColor, 2, 2 );

            // Only a matching unit reaches this call, so the largest label is 6*45 = 270 and stays
            // within three digits.
            insertVerticalText( graphLayout, EditTextUtil.intValue( edtTxtUnit ) );
        }
    }

    //Event Implementations
    public class CanvasTouchListener implements View.OnTouchListener
    {
        /**
         * Down picks a bar; each move snaps the finger's y to the grid and redraws that bar from
         * the baseline up to it.
         */
        @Override public boolean onTouch( View view, MotionEvent motionEvent )
        {
            if ( motionEvent.getAction() == MotionEvent.ACTION_DOWN )
                selVwId = findTouchShape( (int) motionEvent.getX(), (int) motionEvent.getY() );
            else if ( motionEvent.getAction() == MotionEvent.ACTION_MOVE && selVwId != -1 )
            {
                // Rounds y down to a block boundary; if BLOCK_SIZE were 50, y 173 becomes 150. A
                // negative y gives a zero or negative value, which the next step clamps.
                endY = (int) motionEvent.getY() - ((int) motionEvent.getY() % BLOCK_SIZE);

                canvasLayout.removeView( findViewById( selVwId ) );
                endY = (endY < 0) ? 0 : endY;

                // Tops above the baseline draw a bar; dragging to or below the baseline leaves no
                // bar view, and its top resets to the baseline.
                if(endY < BLOCK_SIZE * 6 )
                {
                    shapeCoords[2][0] = shapeCoords[1][0];
                    shapeCoords[2][1] = endY;

                    shapeCoords[3][0] = shapeCoords[0][0];
                    shapeCoords[3][1] = endY;
                    // Stores the snapped top as the bar's answer for evaluateResponse and for
                    // later hit tests.
                    barTouchArea[selVwId - 1000][1] = endY;

                    int barColor = barColors[ selVwId - 1000 ];
                    View tmpVw = canvasObj.addIntegerGrid( ctx, canvasLayout, shapeCoords, barColor, barColor );
                    tmpVw.setId( selVwId );
                }
                else
                    barTouchArea[selVwId - 1000][1] = BLOCK_SIZE * 6;
            }

            // Always consumes the event so the move events of the same gesture keep arriving.
            return true;
        }
    }

    /**
     * Handles digit keys, backspace and enter; after any key it enables zero only when the field
     * has text.
     */
    public class KeypadClickListener implements View.OnClickListener
    {
        @Override public void onClick( View view )
        {
            switch(view.getId())
            {
                case R.id.imageViewBckSp:
                    cursorPos =  mathUtilObj.deleteChar( edtTxtUnit, cursorPos );
                    modStr = edtTxtUnit.getText().toString();
                    break;
                case R.id.imageViewEnter:
                    // Enter on an empty field is ignored, so validateUnit always has text to
                    // compare.
                    if(!ViewHelper.isTextEqual( edtTxtUnit, "" ))
                        validateUnit();
                    break;
                default:
                    String tmpStr = edtTxtUnit.getText().toString();
                    // Input is capped at three characters, or four if the text holds a decimal
                    // point.
                    int strLmt = ( tmpStr.contains( "." ) ) ? 4 : 3;

                    if(tmpStr.length() < strLmt)
                    {
                        cursorPos = mathUtilObj.insertText( edtTxtUnit, ((TextView) view).getText().toString(), cursorPos );
                        modStr = edtTxtUnit.getText().toString();
                    }
                    break;
            }

            keypadTxtVw[0].setEnabled( ( EditTextUtil.length( edtTxtUnit ) > 0 ) );
            keypadTxtVw[0].setAlpha( ( EditTextUtil.length( edtTxtUnit ) > 0 ) ? 1.0f : 0.4f );
        }
    }

    public class EditTextTouchListener implements View.OnTouchListener
    {
        /**
         * Replaces normal EditText touch handling: focuses the field, hides the soft keyboard so
         * the custom keypad is used, and flashes a highlight border while pressed.
         */
        @Override public boolean onTouch( View view, MotionEvent motionEvent )
        {
            switch(motionEvent.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    view.requestFocus();
                    ((InputMethodManager) ctx.getSystemService( Context.INPUT_METHOD_SERVICE )).hideSoftInputFromWindow( view.getWindowToken(), 0 );
                    mathUtilObj.setBorderedBackground( view, Color.WHITE, edtTxtHlColor, 2, 4 );
                    break;
                case MotionEvent.ACTION_UP:
                    mathUtilObj.setBorderedBackground( view, Color.WHITE, edtTxtDefColor, 2, 4 );
                    // Remembers where the user tapped so insertText and deleteChar act at that
                    // position.
                    cursorPos = ((EditText) view).getSelectionStart();

                    if( keypadLayout.getVisibility() == View.INVISIBLE )
                        AnimationUtil.fadeView( keypadLayout, 0, 1, 300, 0 );
                    modStr = edtTxtUnit.getText().toString();
                    imgVwEnter.setEnabled( true );
                    break;
            }

            // Returning true consumes the touch, so the system does not reopen the keyboard or
            // move the cursor itself.
            return true;
        }
    }

    /**
     * Handles reset, show and close answer, check, and closing the feedback panel.
     */
    public class ToolsClickListener implements View.OnClickListener
    {
        @Override public void onClick( View view )
        {
            switch(view.getId())
            {
                case R.id.textViewReset:
                    resetScreen();
                    break;
                case R.id.textViewShowAns:
                    AnimationUtil.scaleFadeViewDp( showAnsLayout, 0, 1, 500 );
                    imgVwShowAns.setImageBitmap( MediaHelper.loadImage( ansImage ) );
                    imgVwCloseAns.setEnabled( true );
                    showAnsLayout.setClickable( true );
                    break;
                case R.id.imageViewCheck:
                    // Disabled before evaluating so repeated taps cannot run the check twice;
                    // closing incorrect feedback re-enables it.
                    imgVwCheck.setEnabled( false );
                    evaluateResponse();
                    break;
                case R.id.imageViewCloseInst:
                    // Before a unit is accepted, closing the message returns to unit entry; after
                    // that, it dismisses check feedback and lets the learner adjust the bars.
                    if(!isValidateUnit)
                    {
                        AnimationUtil.fadeTranslateView( instLayout, 1, 0, 0, 0, 0, -50, 300, 0, false );
                        AnimationUtil.fadeView( keypadLayout, 0, 1, 300, 0 );

                        imgVwCloseInst.setEnabled( false );
                        resetEditText();
                    }
                    else
                    {
                        AnimationUtil.fadeTranslateView( instLayout, 1, 0, 0, 0, 0, 50, 300, 0, false );
                        AnimationUtil.fadeView( overlayLayout, 1, 0, 300, 0);
                        imgVwCheck.setEnabled( true );
                    }
                    break;
                case R.id.imageViewCloseAns:
                    AnimationUtil.scaleFadeViewDp( showAnsLayout, 1, 0, 500 );
                    txtVwShowAns.setEnabled( true );

                    imgVwCloseAns.setEnabled( false );
                    // The canvas is re-enabled only if no feedback panel is showing.
                    if (instLayout.getVisibility() != View.VISIBLE)
                        canvasLayout.setEnabled( true );
                    showAnsLayout.setClickable( false );
                    break;
            }
        }
    }
}
