/*
 * Runs a sorting exercise in which nine rows of statement text are moved, with the rightLeftArrow
 * views, out of a middle list (commonOrgsList) into plantCellOrgsList or animalCellOrgsList, and
 * are then checked against a fixed answer. Touching one of those views goes through
 * MyFlingTouchListener to clickRightLeft. That method slides the neighbouring rows together and
 * sends a floating copy (swipeTextView) sideways and then down, and onAnimationEnd moves the real
 * row into its new list when the second leg ends. Shared fields (swipeVw, location, transWidth,
 * dropHeight, vertTrans and the two counters) carry one move across both animation legs. Submit
 * goes through only when the middle list is empty, after which the show-answer and my-answer
 * buttons switch between correctResponse and myAnswer.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc04;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class CustomView extends MSView implements Animation.AnimationListener {

    /**
     * Kept so listeners and helpers can reach the hosting context after construction.
     */
    public Context context;
    /**
     * Root of the inflated layout; every findViewById lookup in this class resolves inside it once
     * it has been added.
     */
    private final RelativeLayout rootContainer;

    public ImageView correctAnimalCell, correctCommonCell, correctPlantCell;
    public ImageView shadow;
    public TextView Header;

    public ImageView imgVwShadow1, imgVwShadow2, imgVwArrow1, imgVwArrow2, imgVwSubmit1, imgVwSubmit2, imgVwSubmit3, imgVwSubmit4;
    public ImageView imgVwShowAns1, imgVwShowAns2;

    //View Declarations / Initializations
    public RelativeLayout orgListLayout, orgsFlipLayout,commonOrgs,plantCellOrgs,animalCellOrgs;
    public RelativeLayout flipImgLayout, flipOrgsLayout;
    public ImageView orgListImgVw, orgFlipImgVw;
    public RelativeLayout instructionLayout, imageRespLayout;

    public RelativeLayout submitLayout, submitLayout2, showAnsLayout;
    public LinearLayout commonOrgsList, animalCellOrgsList, plantCellOrgsList;
    public LinearLayout nucleusLayout, cellWallLayout, cellMembLayout, smallVacLayout, largeVacLayout, riboLayout,
            cytoplasmLayout, vesiclesLayout, chloroLayout;

    public ImageView nucleusStatusImg, cellWallStatusImg, cellMembStatusImg, smallVacStatusImg, largeVacStatusImg,
            riboStatusImg, cytoplasmStatusImg, vesiclesStatusImg, chloroStatusImg, cytoskeletonStatusImg,
            mitoStatusImg, golgiAppStatusImg, endoRetiStatusImg, lysoStatusImg;

    /**
     * Built while every status field is still null, so all slots stay null until declareParams
     * writes entries 0 to 8; the loops index it with orgsLayoutArray positions only.
     */
    public ImageView[] statusImgVwArray = { nucleusStatusImg, cellWallStatusImg, cellMembStatusImg, smallVacStatusImg,
            largeVacStatusImg, riboStatusImg, cytoplasmStatusImg, vesiclesStatusImg, chloroStatusImg,
            cytoskeletonStatusImg, mitoStatusImg, golgiAppStatusImg, endoRetiStatusImg, lysoStatusImg };

    /**
     * Starts as nine nulls for the same reason; declareParams fills it, and the order set there
     * fixes which organellesName entry and which status image belong to each row.
     */
    public LinearLayout[] orgsLayoutArray = { nucleusLayout, cellWallLayout, cellMembLayout, smallVacLayout,
            largeVacLayout, riboLayout, cytoplasmLayout, vesiclesLayout, chloroLayout };

    public TextView txtVwShowAns,swipeTextView,orgTxtVw;

    /**
     * transWidth is the horizontal end point of the first leg of a move, and -1 marks that
     * clickRightLeft found no move to make.
     */
    public int transWidth, transHeight;
    /**
     * vertTrans is false during the sideways leg and true during the drop leg, so onAnimationEnd
     * can tell the two apart.
     */
    public boolean swipeLeft, vertTrans;
    public AnimationSet transFadeSet;
    public Animation transAnim, transIconAnim, submitFadeAnim;
    public Animation fadeAnim;

    /**
     * submitResp and correctResp pick the work done in the flip branch of onAnimationEnd;
     * isFlipOut separates the first and second pass through that branch.
     */
    public boolean correctResp, submitResp, isShowImgLayout, isFlipOut, evaluateAns;
    public boolean firstClick, isAns, isCenterEmpty;
    /**
     * Once true, every later end of transAnim is handled as part of the results flip and no longer
     * as a row move.
     */
    public boolean flipView;

    /**
     * Row pitch used in two ways: slideView converts it with getDpAsPerResolutionX, while
     * clickRightLeft passes it to transView unconverted.
     */
    public final int SLIDE_VIEW_HEIGHT = 75;
    public final int SLIDE_VIEW_WIDTH = 300;
    /**
     * Screen position of swipeVw, filled by getLocationOnScreen in clickRightLeft and read again
     * when the drop leg starts.
     */
    public int[] location = new int[2];

    /**
     * Parallel to orgsLayoutArray: entry i is the text shown on the floating copy while row i is
     * moving.
     */
    public String[] organellesName = { "Growth is limited to certain regions", "Provides support",
            "Growth is seen in all regions", "Can change from one form to another",
            "Do not require a lot of energy", "Cannot change from one form to another",
            "Have a stationary phase", "Require a lot of energy", "Have a locomotive phase" };

    /**
     * Each pair holds a right and a left control id; all of them share one fling listener and are
     * disabled or hidden together while something is animating.
     */
    public int[] rightLeftArrow = { R.id.rightArrowNucleus, R.id.leftArrowNucleus, R.id.rightArrowChloro,
            R.id.leftArrowChloro, R.id.rightArrowVesicles, R.id.leftArrowVesicles,
            R.id.rightArrowRibo, R.id.leftArrowRibo, R.id.rightArrowSmallvac, R.id.leftArrowSmallvac,
            R.id.rightArrowVacuole, R.id.leftArrowVacuole, R.id.rightArrowCellM,
            R.id.leftArrowCellM, R.id.rightArrowCytoplasm, R.id.leftArrowCytoplasm,
            R.id.rightArrowCellW, R.id.leftArrowCellW };

    /**
     * pCellCtr and aCellCtr count rows already moved into each side list, so each new drop stops
     * one row higher. dropHeight is the vertical distance of the second leg.
     */
    public int pCellCtr, aCellCtr, dropHeight;
    /**
     * The row currently being moved. It is set from the touched view's parent in the touch
     * listeners and read through the whole move.
     */
    public View swipeVw;

    public TextView myAnswerText;

    public ScrollView commonOrgScrollVw;
    public ScrollView plantCellScrollVw;
    public ScrollView animalCellScrollVw;

    /**
     * Snapshots taken by evaluateResponse of the rows the user placed on each side; myAnswer
     * rebuilds the lists from them.
     */
    public ArrayList<LinearLayout> animalTissueList = new ArrayList<LinearLayout>();
    public ArrayList<LinearLayout> plantTissueList = new ArrayList<LinearLayout>();

    public GradientDrawable roundRect;

    public FlipAnimation flipAnimation;

    public String mPlayer1, mPlayer2;

    /**
     * Builds the screen in a fixed order: it inflates and attaches the layout, binds views in
     * declareParams, resets the counters and flags, starts the intro audio and registers cleanup.
     */
    public CustomView(Context context)
    {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l06_t01_sc01, null);

        addView(rootContainer);

        // Must run after addView, because findViewById only finds views that are already inside
        // this view's tree.
        declareParams();

        pCellCtr = 0;
        aCellCtr = 0;
        dropHeight = -1;
        transWidth = 0;
        transHeight = 0;

        vertTrans = false;
        correctResp = false;
        submitResp = false;
        isShowImgLayout = false;
        isFlipOut = false;
        evaluateAns = false;
        isCenterEmpty = false;

        String audioFileName = "cbse_g09_s02_l06_t01_sc01";

        // When this track completes, playAudio's listener enables instructionLayout.
        playAudio(audioFileName);

        clearScreen();

        MediaHelper.ScreenDestroyListener destroyListener = new MediaHelper.ScreenDestroyListener()
        {

            @Override
            public void onScreenDestroy()
            {
                // Disposes the screen before the main player is released, when MediaHelper signals
                // that the screen is being destroyed.
                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        };
        MediaHelper.setScreenListener(destroyListener);

        MediaHelper.triggerRedraw();
    }

    /**
     * Shifts the button face to yVal (4 on press, 0 on release, from MyTouchListener). Both submit
     * buttons move imgVwSubmit1, and only showAnsLayout moves imgVwShowAns1.
     */
    private void animateButtonTouchEffect(View v,int yVal)
	{
    	ImageView imgVw;
    	
		if(v == showAnsLayout)
		{
			imgVw = imgVwShowAns1; 
		}
		else
		{
			imgVw = imgVwSubmit1;
		}
		imgVw.setY(yVal);
		
	}

    // slides the neighbours of swipeVw in a cell list to fill its place
    private void animateOrgList(ScrollView scrollView, LinearLayout layout)
    {
        // Position of the moving row. The rows below it or above it are then shifted by one pitch
        // so the gap closes while the floating copy travels.
        int tempCtr = layout.indexOfChild(swipeVw);
        // At the top with more than seven rows, the rows below move up 75. Otherwise the rows
        // above move down 75. For example, with 8 rows and the third one leaving, indices 3 to 7
        // move up. setFillAfter keeps them shifted until onAnimationEnd clears them.
        if (scrollView.getScrollY() == 0 && layout.getChildCount() > 7)
        {
            // Walks until getChildAt returns null, i.e. past the last child, so no count is
            // needed.
            for (int i = tempCtr + 1; layout.getChildAt(i) != null; i++)
            {
                slideView(layout.getChildAt(i), 0, 0, 0, -SLIDE_VIEW_HEIGHT, 470);
            }
        }
        else
        {

            for (int i = 0; i < tempCtr; i++)
            {
                slideView(layout.getChildAt(i), 0, 0, 0, SLIDE_VIEW_HEIGHT, 470);
            }

        }

    }

    private void animateCommonList() {

        // Same gap-closing as animateOrgList, but the choice depends on the scroll position: short
        // of the maximum scroll amount the rows below rise, and at or beyond it the rows above
        // drop.
        int tempCtr = commonOrgsList.indexOfChild(swipeVw);

        if (commonOrgScrollVw.getScrollY() < commonOrgScrollVw.getMaxScrollAmount())
        {
            for (int i = tempCtr + 1; commonOrgsList.getChildAt(i) != null; i++)
            {
                slideView(commonOrgsList.getChildAt(i), 0, 0, 0, -SLIDE_VIEW_HEIGHT, 470);
            }
        }
        else
        {
            for (int i = 0; i < tempCtr; i++)
            {
                slideView(commonOrgsList.getChildAt(i), 0, 0, 0, SLIDE_VIEW_HEIGHT, 470);
            }
        }

    }
    
    /**
     * Locks the board for grading. It sets flipView so later transAnim ends take the results
     * branch, removes and disables every arrow, disables the three lists, marks each row with
     * evaluateResponse and hides the list layout.
     */
    private void animateSubmitClick()
	{
		flipView = true;
		submitResp = true;
		correctResp = false;
		
		showAnsLayout.setVisibility(View.VISIBLE);

		for (int i = 0; i < rightLeftArrow.length; i++)
		{
			findViewById(rightLeftArrow[i]).setVisibility(View.GONE);
			findViewById(rightLeftArrow[i]).setEnabled(false);
		}

		commonOrgsList.setEnabled(false);
		plantCellOrgsList.setEnabled(false);
		animalCellOrgsList.setEnabled(false);
		
		if(commonOrgsList.getChildCount() > 0){
			isCenterEmpty = true;
		}
		
		evaluateResponse(false);
		orgListLayout.setVisibility(View.INVISIBLE);
		
		firstClick = false;
	} 

    /**
     * Drops the nine rows in from above the screen one after another, then fades the submit button
     * in. onAnimationEnd enables it when submitFadeAnim ends.
     */
    private void animateStackFall()
    {

        int screenHeight = MediaHelper.sessionCount;
        // The drop starts this many scaled pixels above the resting place, which puts the rows off
        // screen at the start.
        screenHeight = MkWidgetUtil.getDpAsPerResolutionX(1064);
        int staticImgWidth = 0, staticImgHeight = 0;

        // k counts down while i counts up, so row 0 waits 800 ms and row 8 waits 0 ms: the last
        // row lands first and each earlier row follows 100 ms later.
        int k = orgsLayoutArray.length - 1;

        for (int i = 0; i < orgsLayoutArray.length; i++)
        {

            transIconAnim = new TranslateAnimation(staticImgWidth, staticImgWidth, -screenHeight, staticImgHeight);

            transIconAnim.setDuration(1200);
            transIconAnim.setStartOffset(k * 100);
            orgsLayoutArray[i].startAnimation(transIconAnim);
            k--;
        }

        submitFadeAnim = new AlphaAnimation(0.5f, 1.0f);
        submitFadeAnim.setDuration(200);
        // The delay of 2800 ms outlasts the longest row fall (800 ms offset plus 1200 ms), so
        // submit becomes usable only after every row has landed.
        submitFadeAnim.setStartOffset(2800);
        submitFadeAnim.setAnimationListener(this);

        submitLayout.startAnimation(submitFadeAnim);
    }

    private void clearScreen()
    {

        // Builds a destroy listener that releases the player and cancels the two current
        // animations.
        MediaHelper.ScreenDestroyListener destroyListener = new MediaHelper.ScreenDestroyListener()
        {

            @Override
            public void onScreenDestroy()
            {
                MediaHelper.releaseMainPlayer();
                transAnim.cancel();
                fadeAnim.cancel();
            }
        };

    }

    /**
     * Starts moving swipeVw. direction comes from the touched control's tag: 1 sends a middle-list
     * row to plantCellOrgsList and 2 sends it to animalCellOrgsList. A row already in a side list
     * always goes back to the middle whatever the direction.
     */
    private void clickRightLeft(int direction)
    {
        swipeVw.getLocationOnScreen(location);

        vertTrans = false;
        // Sentinel: if no branch below sets a target, for example a middle-list row with a
        // direction other than 1 or 2, nothing is animated or locked.
        transWidth = -1;

        if (swipeVw.getParent() == plantCellOrgsList)
        {
            ((LinearLayout) swipeVw).getChildAt(0).setVisibility(View.VISIBLE);
            ((LinearLayout) swipeVw).getChildAt(0).setEnabled(true);
            ((LinearLayout) swipeVw).getChildAt(3).setVisibility(View.VISIBLE);
            ((LinearLayout) swipeVw).getChildAt(3).setEnabled(true);

            animateOrgList(plantCellScrollVw, plantCellOrgsList);
            // Returning right, so swipeLeft is false; onAnimationEnd uses that flag to take the
            // row out of plantCellOrgsList. The row leaves this list, so the count drops.
            initDropWidthHeight(false, location[0] + MkWidgetUtil.getDpAsPerResolutionX(288));
            pCellCtr--;

        }
        else if (swipeVw.getParent() == animalCellOrgsList)
        {
            ((LinearLayout) swipeVw).getChildAt(0).setVisibility(View.VISIBLE);
            ((LinearLayout) swipeVw).getChildAt(0).setEnabled(true);
            ((LinearLayout) swipeVw).getChildAt(3).setVisibility(View.VISIBLE);
            ((LinearLayout) swipeVw).getChildAt(3).setEnabled(true);

            animateOrgList(animalCellScrollVw, animalCellOrgsList);
            // Mirror of the plant case: swipeLeft is true so onAnimationEnd pulls the row from
            // animalCellOrgsList.
            initDropWidthHeight(true, location[0] - MkWidgetUtil.getDpAsPerResolutionX(352));
            aCellCtr--;
        }
        else
        {
            animateCommonList();
            if (direction == 1)
            {
                ((LinearLayout) swipeVw).getChildAt(0).setVisibility(View.INVISIBLE);
                ((LinearLayout) swipeVw).getChildAt(0).setEnabled(false);

                swipeLeft = true;

                transWidth = location[0] - MkWidgetUtil.getDpAsPerResolutionX(352);
                // Drop depth puts the row under those already placed. With a scale of 1,
                // location[1] = 200 and pCellCtr = 2: 438 - 200 - 75 - 150 - 1 = 12.
                dropHeight = (MkWidgetUtil.getDpAsPerResolutionX(438) - location[1])
                        - MkWidgetUtil.getDpAsPerResolutionX(75)
                        - MkWidgetUtil.getDpAsPerResolutionX((pCellCtr * 75)) - 1;
                pCellCtr++;

            }
            else if (direction == 2)
            {
                ((LinearLayout) swipeVw).getChildAt(3).setVisibility(View.INVISIBLE);
                ((LinearLayout) swipeVw).getChildAt(3).setEnabled(false);

                swipeLeft = false;
                transWidth = location[0] + MkWidgetUtil.getDpAsPerResolutionX(288);
                dropHeight = (MkWidgetUtil.getDpAsPerResolutionX(438) - location[1])
                        - MkWidgetUtil.getDpAsPerResolutionX(75)
                        - MkWidgetUtil.getDpAsPerResolutionX((aCellCtr * 75)) - 1;
                aCellCtr++;
            }
        }

        // Locks every control before the animation starts so a second tap cannot change swipeVw or
        // the counters in the middle of a move.
        if (transWidth != -1)
        {
            for (int i = 0; i < rightLeftArrow.length; i++)
                findViewById(rightLeftArrow[i]).setEnabled(false);

            commonOrgsList.setEnabled(false);
            plantCellOrgsList.setEnabled(false);
            animalCellOrgsList.setEnabled(false);

            swipeTextView.setAlpha(0.7f);
            swipeTextView.setBackgroundColor(android.graphics.Color.parseColor("#007FFF"));
            // The floating copy shows this row's text while the real row is hidden. The first leg
            // goes from location[0] to transWidth at a constant height; its end starts the drop in
            // onAnimationEnd.
            swipeTextView.setText(getOrganelleName(swipeVw));

            swipeVw.setVisibility(View.INVISIBLE);
            transView(swipeTextView, location[0], transWidth, location[1] - SLIDE_VIEW_HEIGHT, location[1]
                    - SLIDE_VIEW_HEIGHT, 500, 0, true);

        }
    }

    /**
     * Shows the answer key. It empties the three lists, puts the four rows cellMembLayout,
     * riboLayout, vesiclesLayout and chloroLayout in plantCellOrgsList and the other five in
     * animalCellOrgsList, and gives each row the same status image.
     */
    private void correctResponse()
	{
		animalCellOrgsList.removeAllViews();
		plantCellOrgsList.removeAllViews();
		commonOrgsList.removeAllViews();

		for (int i = 0; i < orgsLayoutArray.length; i++)
		{
			statusImgVwArray[i].setVisibility(View.VISIBLE);
			statusImgVwArray[i].setImageBitmap(MediaHelper.loadImage("t2_06_04"));

			LinearLayout tempLayout1 = orgsLayoutArray[i];

			if(tempLayout1 == cellMembLayout || tempLayout1 == riboLayout || tempLayout1 == vesiclesLayout || tempLayout1 == chloroLayout)
			{
				plantCellOrgsList.addView(orgsLayoutArray[i]);
			}
			else
			{
				animalCellOrgsList.addView(orgsLayoutArray[i]);
			}

			
		}
	} 


    /**
     * Binds every field from the inflated layout and wires the listeners. The orgsLayoutArray and
     * statusImgVwArray slots are written here, so any method that walks those arrays depends on
     * this having run.
     */
    private void declareParams()
    {
        plantCellOrgsList = (LinearLayout) findViewById(R.id.animalCellOrgsList);
        animalCellOrgsList = (LinearLayout) findViewById(R.id.plantCellOrgsList);
        commonOrgsList = (LinearLayout) findViewById(R.id.commomOrgsListLayout);

        plantCellOrgs = (RelativeLayout) findViewById(R.id.animalCellOrgs);
        animalCellOrgs = (RelativeLayout) findViewById(R.id.plantCellOrgs);
        commonOrgs = (RelativeLayout) findViewById(R.id.commonOrgs);

        orgListLayout = (RelativeLayout) findViewById(R.id.orgListLayout);
        orgsFlipLayout = (RelativeLayout) findViewById(R.id.orgFlipLayout);

        orgListImgVw = (ImageView) findViewById(R.id.orgListImageView);
        orgFlipImgVw = (ImageView) findViewById(R.id.orgFlipImageView);

        myAnswerText = (TextView) findViewById(R.id.TextView03);
        
        imgVwShadow1=(ImageView) findViewById(R.id.ImageView10);
        imgVwShadow2=(ImageView) findViewById(R.id.ImageView07);
        imgVwArrow1=(ImageView) findViewById(R.id.imageView2);
        imgVwArrow2=(ImageView) findViewById(R.id.imageView7);

        imgVwShadow1.setImageBitmap(MediaHelper.loadImage("t2_06_05"));
        imgVwShadow2.setImageBitmap(MediaHelper.loadImage("t2_06_05"));
        imgVwArrow1.setImageBitmap(MediaHelper.loadImage("t2_06_02"));
        imgVwArrow2.setImageBitmap(MediaHelper.loadImage("t2_06_02"));

        commonOrgScrollVw = (ScrollView) findViewById(R.id.commonCellScrollView);
        plantCellScrollVw = (ScrollView) findViewById(R.id.plantCellScrollView);
        animalCellScrollVw = (ScrollView) findViewById(R.id.animalCellScrollView);

        // The chained assignment fills the named field and the array slot together, so both refer
        // to the same row from here on.
        orgsLayoutArray[0] = nucleusLayout = (LinearLayout) findViewById(R.id.nucleusLayout);
        orgsLayoutArray[1] = cellWallLayout = (LinearLayout) findViewById(R.id.cellWallLayout);
        orgsLayoutArray[2] = cellMembLayout = (LinearLayout) findViewById(R.id.cellMembLayout);
        orgsLayoutArray[3] = smallVacLayout = (LinearLayout) findViewById(R.id.smallVacLayout);
        orgsLayoutArray[4] = largeVacLayout = (LinearLayout) findViewById(R.id.largeVacLayout);
        orgsLayoutArray[5] = riboLayout = (LinearLayout) findViewById(R.id.riboLayout);
        orgsLayoutArray[6] = cytoplasmLayout = (LinearLayout) findViewById(R.id.cytoplasmLayout);
        orgsLayoutArray[7] = vesiclesLayout = (LinearLayout) findViewById(R.id.vesiclesLayout);
        orgsLayoutArray[8] = chloroLayout = (LinearLayout) findViewById(R.id.chloroplastLayout);
        
        statusImgVwArray[0] = nucleusStatusImg = (ImageView) findViewById(R.id.imgVwNucleusStatus);
        statusImgVwArray[1] = cellWallStatusImg = (ImageView) findViewById(R.id.imgVwCellWallStatus);
        statusImgVwArray[2] = cellMembStatusImg = (ImageView) findViewById(R.id.imgVwCellMembStatus);
        statusImgVwArray[3] = smallVacStatusImg = (ImageView) findViewById(R.id.imgVwSmallVacStatus);
        statusImgVwArray[4] = largeVacStatusImg = (ImageView) findViewById(R.id.imgVwLargeVacStatus);
        statusImgVwArray[5] = riboStatusImg = (ImageView) findViewById(R.id.imgVwRiboStatus);
        statusImgVwArray[6] = cytoplasmStatusImg = (ImageView) findViewById(R.id.imgVwCytoplasmStatus);
        statusImgVwArray[7] = vesiclesStatusImg = (ImageView) findViewById(R.id.imgVwVesiclesStatus);
        statusImgVwArray[8] = chloroStatusImg = (ImageView) findViewById(R.id.imgVwChloroplastStatus);
        
        submitLayout = (RelativeLayout) findViewById(R.id.submitRespLayout);
        submitLayout2 = (RelativeLayout) findViewById(R.id.submitRespLayout2);

        showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
        instructionLayout = (RelativeLayout) findViewById(R.id.instLayout);
        imageRespLayout = (RelativeLayout) findViewById(R.id.imageRespLayout);

        imgVwSubmit1 = (ImageView) findViewById(R.id.imageViewSubmit1);
        imgVwSubmit2 = (ImageView) findViewById(R.id.imageViewSubmit2);
        imgVwSubmit3 = (ImageView) findViewById(R.id.imageViewSubmit3);
        imgVwSubmit4 = (ImageView) findViewById(R.id.imageViewSubmit4);

        imgVwShowAns1 = (ImageView) findViewById(R.id.imageViewShowAns1);
        imgVwShowAns2 = (ImageView) findViewById(R.id.imageViewShowAns2);

        swipeTextView = (TextView) findViewById(R.id.swipeTextView);
        orgTxtVw = (TextView) findViewById(R.id.textViewCommonOrg);
        txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);

        correctPlantCell = (ImageView) findViewById(R.id.correctPlantCell);
        correctAnimalCell = (ImageView) findViewById(R.id.correctAnimalCell);
        correctCommonCell = (ImageView) findViewById(R.id.correctCommonCell);

        // The buttons get both a touch listener, for the press offset, and a click listener; this
        // works because MyTouchListener returns false and lets the click through.
        instructionLayout.setOnClickListener(new MyClickListener());
        submitLayout.setOnTouchListener(new MyTouchListener());
        submitLayout2.setOnTouchListener(new MyTouchListener());
        showAnsLayout.setOnTouchListener(new MyTouchListener());
        submitLayout.setOnClickListener(new MyClickListener());
        submitLayout2.setOnClickListener(new MyClickListener());
        showAnsLayout.setOnClickListener(new MyClickListener());

        // Submit starts greyed out and disabled; the end of submitFadeAnim restores it.
        submitLayout.setEnabled(false);
        submitLayout.setAlpha(0.5f);

        fillRoundRectBgColor(imgVwSubmit1, "#99CC00");
        fillRoundRectBgColor(imgVwSubmit2, "#669900");
        fillRoundRectBgColor(imgVwSubmit3, "#99CC00");
        fillRoundRectBgColor(imgVwSubmit4, "#669900");

        fillRoundRectBgColor(imgVwShowAns1, "#99CC00");
        fillRoundRectBgColor(imgVwShowAns2, "#669900");

        mPlayer1 = "cbse_g08_s02_l08_t02_f6a";
        mPlayer2 = "cbse_g08_s02_l08_t02_f6b";

        for (int i = 0; i < rightLeftArrow.length; i++)
        {
            findViewById(rightLeftArrow[i]).setOnTouchListener(new MyFlingTouchListener());
        }
    }

    /**
     * Records where each row was placed and grades it. The four plant-side rows (cellMemb, ribo,
     * vesicles, chloro) are correct only in plantCellOrgsList and the other five only in
     * animalCellOrgsList. A correct row gets one image and any other placement, including the
     * middle list, gets the other.
     */
    private void evaluateResponse(boolean corrAns)
	{
		
		for(int j = 0; j < orgsLayoutArray.length; j++)
		{
			if(orgsLayoutArray[j].getParent() == plantCellOrgsList)
			{
				// Rows in the middle list go into neither snapshot, so myAnswer leaves them out
				// when it rebuilds.
				plantTissueList.add(orgsLayoutArray[j]);
			}
			else if(orgsLayoutArray[j].getParent() == animalCellOrgsList)
			{
				animalTissueList.add(orgsLayoutArray[j]);
			}
			
			// Disabling each row stops any further interaction with it after grading.
			orgsLayoutArray[j].setEnabled(false);
			LinearLayout tempLayout1 = orgsLayoutArray[j];
			
			if(tempLayout1 == cellMembLayout || tempLayout1 == riboLayout || tempLayout1 == vesiclesLayout || tempLayout1 == chloroLayout)
			{
				if(orgsLayoutArray[j].getParent() != plantCellOrgsList)
				{
					statusImgVwArray[j].setVisibility(View.VISIBLE);
					statusImgVwArray[j].setImageBitmap(MediaHelper.loadImage("t2_06_03"));
				}
				else
				{
					statusImgVwArray[j].setVisibility(View.VISIBLE);
					statusImgVwArray[j].setImageBitmap(MediaHelper.loadImage("t2_06_04"));
				}
			}
			else if(tempLayout1 == cellWallLayout || tempLayout1 == largeVacLayout || tempLayout1 == smallVacLayout || tempLayout1 == cytoplasmLayout || tempLayout1 == nucleusLayout)
			{
				if(orgsLayoutArray[j].getParent() != animalCellOrgsList)
				{
					statusImgVwArray[j].setVisibility(View.VISIBLE);
					statusImgVwArray[j].setImageBitmap(MediaHelper.loadImage("t2_06_03"));
				}
				else
				{
					statusImgVwArray[j].setVisibility(View.VISIBLE);
					statusImgVwArray[j].setImageBitmap(MediaHelper.loadImage("t2_06_04"));
				}
			}
		}
		
	}

    /**
     * Replaces v's background with the cell_round_rect resource and recolours it. The cast assumes
     * that resource inflates to a GradientDrawable; roundRect keeps the last one styled.
     */
    private void fillRoundRectBgColor(View v, String colorCode)
    {
        v.setBackgroundResource(R.drawable.cell_round_rect);
        roundRect = (GradientDrawable) v.getBackground();
        roundRect.setColor(android.graphics.Color.parseColor(colorCode));
        roundRect.setCornerRadius(4.0f);
    }

    /**
     * Looks a row up by identity in orgsLayoutArray and returns the text at the same index.
     */
    private String getOrganelleName(View view)
    {
        int i;
        for (i = 0; i < orgsLayoutArray.length; i++)
        {
            if (view == orgsLayoutArray[i])
            {
                return organellesName[i];
            }
        }

        return organellesName[i];
    }

    /**
     * Index of view in orgsLayoutArray by identity, or orgsLayoutArray.length when view is not one
     * of the rows.
     */
    private int getOrganellePos(View view)
    {
        int i;
        for (i = 0; i < orgsLayoutArray.length; i++)
            if (view == orgsLayoutArray[i])
                return i;
        return i;
    }

    /**
     * Sets the target of a return to the middle list. The drop ends at the bottom of the rows
     * already there; with a scale of 1, three rows and location[1] = 300 it gives 225 - 300 = -75,
     * a rise.
     */
    private void initDropWidthHeight(boolean swipeLeft, int transWidth)
    {
        this.swipeLeft = swipeLeft;
        this.transWidth = transWidth;

        dropHeight = MkWidgetUtil.getDpAsPerResolutionX(commonOrgsList.getChildCount() * SLIDE_VIEW_HEIGHT)
                - location[1];

    }

    /**
     * Restores the user's own placement from the snapshots taken at grading, in snapshot order.
     * The middle list stays empty, and the status images are then recomputed with the same rules
     * as evaluateResponse.
     */
    private void myAnswer()
	{
		
		animalCellOrgsList.removeAllViews();
		plantCellOrgsList.removeAllViews();
		commonOrgsList.removeAllViews();
		
		for(int k = 0; k < animalTissueList.size(); k++)
		{
			animalCellOrgsList.addView(animalTissueList.get(k));
		}
		
		for(int k = 0; k < plantTissueList.size(); k++)
		{
			plantCellOrgsList.addView(plantTissueList.get(k));
		}
		
		for(int j = 0; j < orgsLayoutArray.length; j++)
		{
			
			LinearLayout tempLayout1 = orgsLayoutArray[j];
			
			if(tempLayout1 == cellMembLayout || tempLayout1 == riboLayout || tempLayout1 == vesiclesLayout || tempLayout1 == chloroLayout)
			{
				if(orgsLayoutArray[j].getParent() != plantCellOrgsList)
				{
					statusImgVwArray[j].setVisibility(View.VISIBLE);
					statusImgVwArray[j].setImageBitmap(MediaHelper.loadImage("t2_06_03"));
				}
				else
				{
					statusImgVwArray[j].setVisibility(View.VISIBLE);
					statusImgVwArray[j].setImageBitmap(MediaHelper.loadImage("t2_06_04"));
				}
			}
			else if(tempLayout1 == cellWallLayout || tempLayout1 == largeVacLayout || tempLayout1 == smallVacLayout || tempLayout1 == cytoplasmLayout || tempLayout1 == nucleusLayout)
			{
				if(orgsLayoutArray[j].getParent() != animalCellOrgsList)
				{
					statusImgVwArray[j].setVisibility(View.VISIBLE);
					statusImgVwArray[j].setImageBitmap(MediaHelper.loadImage("t2_06_03"));
				}
				else
				{
					statusImgVwArray[j].setVisibility(View.VISIBLE);
					statusImgVwArray[j].setImageBitmap(MediaHelper.loadImage("t2_06_04"));
				}
			}
		}
	}

    /**
     * Offsets are given in layout units and converted with getDpAsPerResolutionX before the
     * animation starts. setFillAfter keeps the view at its end offset.
     */
    private void slideView(View view, int fromX, int toX, int fromY, int toY, int animDuration)
    {

        int frmX = MkWidgetUtil.getDpAsPerResolutionX(fromX);
        int tX = MkWidgetUtil.getDpAsPerResolutionX(toX);
        int frmY = MkWidgetUtil.getDpAsPerResolutionX(fromY);
        int tY = MkWidgetUtil.getDpAsPerResolutionX(toY);

        // transAnim is overwritten here, and onAnimationEnd compares against the latest value
        // only. These slides have no listener, so their ends are never reported.
        transAnim = new TranslateAnimation(frmX, tX, frmY, tY);
        transAnim.setDuration(animDuration);
        transAnim.setFillAfter(true);
        view.startAnimation(transAnim);
    }

    /**
     * Moves and fades a view together. The translate waits for offset, and the fade's offset and
     * container set come from CommonHelper. The int alphas only allow fully transparent or fully
     * opaque ends.
     */
    private void transFadeView(View view, int fromX, int toX, int fromY, int toY, int offset, int animDuration,
            int fromAlpha, int toAlpha)
    {

        int frmX = MkWidgetUtil.getDpAsPerResolutionX(fromX);
        int tX = MkWidgetUtil.getDpAsPerResolutionX(toX);
        int frmY = MkWidgetUtil.getDpAsPerResolutionX(fromY);
        int tY = MkWidgetUtil.getDpAsPerResolutionX(toY);

        transAnim = new TranslateAnimation(frmX, tX, frmY, tY);
        transAnim.setDuration(animDuration);
        transAnim.setStartOffset(offset);

        fadeAnim = new AlphaAnimation(fromAlpha, toAlpha);
        fadeAnim.setDuration(animDuration);

        transFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim, (long) offset, false);
        transFadeSet.addAnimation(transAnim);
        transFadeSet.addAnimation(fadeAnim);

        view.startAnimation(transFadeSet);
    }

    /**
     * Takes raw pixel values, unlike slideView. When setListener is true, the end of this
     * animation reaches onAnimationEnd, and transAnim is left pointing at it so the identity check
     * there matches.
     */
    private void transView(View view, int fromX, int toX, int fromY, int toY, int animDuration, int animOffset,
            boolean setListener)
    {

        transAnim = new TranslateAnimation(fromX, toX, fromY, toY);
        transAnim.setDuration(animDuration);
        transAnim.setStartOffset(animOffset);

        if (setListener)
        {
            transAnim.setAnimationListener(this);

        }
        transAnim.setFillAfter(true);
        view.startAnimation(transAnim);
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Runs the second step of whichever sequence is active: the drop and reparenting of a row
        // move while flipView is false, and the results flip once it is true.
        if (animation == transAnim)
        {

            if (!flipView)
            {

                if (!vertTrans)
                {

                    vertTrans = true;
                    // Second leg: horizontal stays at transWidth while the copy falls by
                    // dropHeight from the height of the first leg.
                    transView(swipeTextView, transWidth, transWidth,
                    		location[1] - SLIDE_VIEW_HEIGHT, location[1] + dropHeight, 400, 0, true);

                }
                else
                {

                    for (int i = 0; i < rightLeftArrow.length; i++)
                    {
                        findViewById(rightLeftArrow[i]).setEnabled(true);
                    }

                    // Shows the real row again and makes the copy transparent before the row is
                    // moved, so only one of the two is ever visible.
                    swipeVw.setVisibility(View.VISIBLE);
                    swipeTextView.setAlpha(0.0f);

                    commonOrgsList.setEnabled(true);
                    plantCellOrgsList.setEnabled(true);
                    animalCellOrgsList.setEnabled(true);

                    // Each condition pairs the current list with swipeLeft as set by
                    // clickRightLeft, so a row goes only to the list the first leg aimed at.
                    if (swipeVw.getParent() == plantCellOrgsList && !swipeLeft)
                    {
                        plantCellOrgsList.removeView(swipeVw);
                        commonOrgsList.addView(swipeVw);
                       
                    }
                    else if (swipeVw.getParent() == animalCellOrgsList && swipeLeft)
                    {
                        animalCellOrgsList.removeView(swipeVw);
                        commonOrgsList.addView(swipeVw);
                    }
                    else if (swipeVw.getParent() == commonOrgsList)
                    {
                        // A middle-list row is inserted at index 0 of its side list. That is why
                        // the drop in clickRightLeft gets shorter by one pitch for each row
                        // already counted.
                        commonOrgsList.removeView(orgsLayoutArray[getOrganellePos(swipeVw)]);

                        if (swipeLeft)
                        {
                            plantCellOrgsList.addView(orgsLayoutArray[getOrganellePos(swipeVw)], 0);
                        }
                        else
                        {
                            animalCellOrgsList.addView(orgsLayoutArray[getOrganellePos(swipeVw)], 0);
                        }
                    }

                    // Removes the fill-after offsets left by slideView, so rows that were shifted
                    // to close the gap go back to their real layout positions.
                    for (int i = 0; i < orgsLayoutArray.length; i++)
                    {
                        orgsLayoutArray[i].clearAnimation();
                    }

                    
                }

            }
            else
            {
                // First pass: grades if a submit is pending, fills the answer if requested, then
                // slides both side containers in from 320 units away. Only the second slide has a
                // listener, and transView leaves transAnim pointing at it, so its end runs the
                // else branch and shows the list layout.
                if (!isFlipOut)
                {
                	if (submitResp)
    				{
    					evaluateResponse(true);

    					imageRespLayout.setVisibility(View.VISIBLE);
    					transFadeView(imageRespLayout, 0, 0, 70, 0, 0, 500, 0, 1);
    					
    				}
    				if (correctResp)
    				{
    					correctResponse();
    				}
                	
                	
                    for (int i = 0; i < rightLeftArrow.length; i++)
                    {
                        findViewById(rightLeftArrow[i]).setEnabled(false);
                    }

                    transView(plantCellOrgs, MkWidgetUtil.getDpAsPerResolutionX(320), 0,
                            0, 0, 500, 800, false);
                    transView(animalCellOrgs, MkWidgetUtil.getDpAsPerResolutionX(-320), 0,
                            0, 0, 500, 800, true);

                    isFlipOut = true;
                }
                else
                {
                	orgFlipImgVw.setVisibility(View.INVISIBLE);
                	orgListLayout.setVisibility(View.VISIBLE);
                }
                
            }


        }
        else if (animation == flipAnimation)
		{
			// Show-answer is enabled only after the flip has finished.
			showAnsLayout.setEnabled(true);
		}
        else if (animation == submitFadeAnim)
        {
            submitLayout.setEnabled(true);
            submitLayout.setAlpha(1.0f);
        }

    }

    @Override
    public void onAnimationRepeat(Animation arg0)
    {

    }

    @Override
    public void onAnimationStart(Animation arg0)
    {

    }

    /**
     * Handles the four button-like views: the instruction panel starts the board, and submit,
     * show-answer and my-answer switch between the graded view and the key.
     */
    public class MyClickListener implements OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            MediaHelper.playSfx();

            if (view == instructionLayout)
            {
                instructionLayout.setVisibility(View.INVISIBLE);

                // Starts the row drop together with the header and shadow animation once the
                // instruction panel is dismissed.
                animateStackFall();
                HeaderAnimationClass headerAnim = new HeaderAnimationClass();
                headerAnim.transObject(findViewById(R.id.Header));
                headerAnim.transObject(findViewById(R.id.shadow));

            }
            else if (view == submitLayout)
            {
            	// Submit is ignored while any row is still in the middle list, so grading always
            	// sees every row placed on one side.
            	if (commonOrgsList.getChildCount() == 0)
				{
                	submitLayout.setVisibility(View.INVISIBLE);
                	imageRespLayout.setVisibility(View.VISIBLE);
    				showAnsLayout.setVisibility(View.VISIBLE);
    				animateSubmitClick();

    				showAnsLayout.setEnabled(true);
    				submitLayout.setEnabled(false);
    				
    				myAnswerText.setText("My answer");
    				
				}	
            }
            else if (view == showAnsLayout)
            {
                submitLayout2.setVisibility(View.VISIBLE);
                showAnsLayout.setVisibility(View.INVISIBLE);
                
                showAnsLayout.setEnabled(false);
                submitLayout2.setEnabled(true);
                
                // Shows the key; submitLayout2 is then the way back to the user's own answer
                // through myAnswer.
                correctResponse();
                
            	
            }
            else if (view == submitLayout2)
			{
				
				submitLayout2.setVisibility(View.INVISIBLE);
				showAnsLayout.setVisibility(View.VISIBLE);
				
            	showAnsLayout.setEnabled(true);
            	submitLayout2.setEnabled(false);
            	
            	myAnswer();
			}
        }
    }

    /**
     * Gives press feedback: on down and up it moves the button face, or colours the touched view
     * and records its parent as swipeVw. Returning false lets the click listener still run.
     */
    public class MyTouchListener implements OnTouchListener
    {

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            int action = event.getAction();
            switch (action)
            {
                case MotionEvent.ACTION_DOWN:
                
                	if(v == submitLayout || v == showAnsLayout ||v == submitLayout2){
                		animateButtonTouchEffect(v,4);
					}
                	else{
                		swipeVw = (View) v.getParent();
                        v.setBackgroundColor(android.graphics.Color.parseColor("#007FFF"));
					}
                	
                    break;

                case MotionEvent.ACTION_UP:
                	if(v == submitLayout || v == showAnsLayout || v == submitLayout2){
                		animateButtonTouchEffect(v,0);
                	}
                	else{
                		v.setBackgroundColor(android.graphics.Color.parseColor("#F0F0E1"));
                	}
                	
                    break;

            }

            return false;
        }

    }

    /**
     * Routes a touch on one of the rightLeftArrow controls to clickRightLeft. The control's parent
     * row becomes swipeVw, and the control's tag string is parsed as the direction (1 or 2).
     * Returning true consumes the event.
     */
    public class MyFlingTouchListener implements OnTouchListener
    {

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {

            swipeVw = (View) v.getParent();

            if (swipeVw != null)
            {
                swipeVw.setBackgroundColor(android.graphics.Color.parseColor("#F0F0E1"));

                String tStr = (String) v.getTag();
                // Integer.valueOf throws NumberFormatException if the tag is not a number, so each
                // control in the layout must carry a numeric string tag.
                int myInt = Integer.valueOf(tStr);

                clickRightLeft(myInt);

            }

            return true;
        }

    }

    /**
     * Rotates a view about its own vertical axis. Halfway through it hides fromView and shows
     * toView so the second half shows the other face.
     */
    public class FlipAnimation extends Animation
    {

        private Camera camera;
        private View fromView;
        private View toView;

        private float centerX;
        private float centerY;
        private boolean forward = true;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight)
        {
            super.initialize(width, height, parentWidth, parentHeight);
            // Integer division before widening, so an odd width rounds down: 301 gives a pivot at
            // 150.
            centerX = width / 2;
            centerY = height / 2;
            camera = new Camera();
        }

        /**
         * Reverse the order of the views in the animation.
         */
        public void reverse()
        {
            // Swaps the two views and clears forward, so the rotation runs the other way and the
            // roles of the two faces change.
            forward = false;
            View switchView = toView;
            toView = fromView;
            fromView = switchView;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t)
        {
            // Angle around the y-axis of the rotation at the given time.
            final double radians = ViewHelper.multiplyDivide(interpolatedTime, Math.PI, 180, Math.PI);
            float degrees = (float) radians;

            // From the midpoint the angle is moved back by 180 so the incoming view is drawn
            // facing the viewer and not mirrored.
            if (interpolatedTime >= 0.5f)
            {
                // For better visual effect, the images are hidden and shown in
                // middle of animations

                degrees -= 180.f;
                fromView.setVisibility(View.INVISIBLE);
                toView.setVisibility(View.VISIBLE);

            }

            // Negating flips the direction of turn for forward runs, so reverse() plays the mirror
            // of the same motion.
            if (forward)
                degrees = -degrees;

            final Matrix matrix = t.getMatrix();
            // save and restore keep the Camera's state from piling up between frames; only this
            // frame's rotation is copied into the matrix.
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the origin to the view's centre before the rotation and back after it makes
            // the turn pivot on the centre and not on the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

    }

    /**
     * Plays the named track through MediaHelper and enables instructionLayout when it completes.
     */
    public void playAudio(String mPlayer)
    {
        MediaHelper.playMusic(mPlayer, new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer arg0)
            {
                instructionLayout.setEnabled(true);
            }
        });
    }

}
