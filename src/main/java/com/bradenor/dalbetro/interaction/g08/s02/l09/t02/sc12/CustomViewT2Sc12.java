/*
 * Builds a drag-and-match screen. Four organism images each open a full panel that plays a timed
 * animation, and four text labels are dragged onto drop areas. The constructor inflates the
 * layout, loads bitmaps into the images and panel children, plays the first voice clip, and after
 * 8000 ms attaches the tap and long-press listeners. Tapping an organism shrinks all four items,
 * dims the screen and shows that organism's panel. Its children are animated from a delayed
 * runnable, and a later runnable attaches the panel's own click listener, which shrinks the panel
 * away and restores each item by whether its label is placed. A long press arms only the matching
 * drop area; MyDragListener records correct drops in the DROPPEDin flags that every
 * check*TxtActiveState call reads, and onDragEvent slides a missed label back.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc12;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import app.helpers.EditTextUtil;
import com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc14.MyAnimationFinal;
import app.util2.MediaHelper;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.LayoutInflater;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.animation.TranslateAnimation;
import java.util.ArrayList;
import java.util.Objects;

@SuppressLint("NewApi")
public class CustomViewT2Sc12 extends RelativeLayout
{
    /**
     * dolphinLayout holds the dolphin panel's animated children, which lefttabdolphinThread
     * reaches by index from 0 to 17. DOLPHINLayoutFULL is the container whose visibility, alpha
     * and click listener the dolphin open and close listeners switch.
     */
    public RelativeLayout dolphinLayout, DOLPHINLayoutFULL;
    /**
     * Dimming overlay shown while any full panel is open and hidden again at the end of each
     * panel's shrink animation; the constructor sets its background alpha to 128 of 255, so it is
     * about half opaque.
     */
    public RelativeLayout toblurRIGHTlAYOUT;

    /**
     * Tapping an organism image opens its panel, but only after firstTabsThread attaches the
     * listeners. An image is made unclickable while any panel is open, and stays so once its label
     * has been placed correctly.
     */
    public ImageView dolphin, yeast, seaurchin, paramoecium;
    public ImageView dolphinBLACK, yeastBLACK, seaurchinBLACK, paramoeciumBLACK;

    /**
     * Faded and slid in near the end of each panel sequence and faded out when the panel is
     * tapped; the tap that closes a panel lands on the panel itself, not on this label.
     */
    public TextView close;
    /**
     * Draggable labels, one per organism, each given a MyLongTouchListener. The matching
     * check*TxtActiveState call sets a label to GONE once its organism counts as answered, so
     * every bare check call keeps answered labels hidden.
     */
    public TextView dolphintxt, yeasttxt, paramoeciomtxt, seaurchintxt;
    /**
     * Gray copies shown in place of a label after its correct drop; they also shrink and return
     * with the organisms when a panel opens or closes.
     */
    public TextView dolphintxtGRAY, yeasttxtGRAY, paramoeciomtxtGRAY, seaurchintxtGRAY;


    /**
     * currBoxDragged is the label from the latest long press. MyDragListener hides it at drag
     * start and restores its alpha at drag end when no correct drop happened; it is null until the
     * first long press.
     */
    public TextView currBoxDragged, dragView;

    /**
     * Each handler is created with the view, so it binds to the Looper of the thread that
     * constructs it, and its runnables run on that thread. The constructor therefore has to run on
     * a thread with a Looper, in practice the UI thread.
     */
    public Handler   firstAudioHandler           = new Handler();
    public Handler   firstHandler                = new Handler();
    public Handler   firstTabsHandler            = new Handler();
    public Handler   lefttabdolphinHandler       = new Handler();
    public Handler   lefttabyeastHandler         = new Handler();
    public Handler   lefttabparamociumHandler    = new Handler();
    public Handler   lefttabseaHandlerHandler    = new Handler();
    public Handler   lefttabseaurchinHandler     = new Handler();
    public Handler   dolphinFULLHandler          = new Handler();
    public Handler   yeastFULLHandler            = new Handler();
    public Handler   seaurchinFULLHandler        = new Handler();
    public Handler   paramoeciumFULLHandler      = new Handler();
    /**
     * Static, so one value is shared by every instance and outlives a single screen;
     * MyDragListener adds one to it at each drag start.
     */
    public static int count                      = 0;
    /**
     * Rebuilt on every tap of the matching organism and posted on its handler. The lefttab
     * runnables play a panel's child sequence; the FULL runnables attach the panel's closing click
     * listener.
     */
    public Runnable  lefttabdolphinThread;
    public Runnable  lefttabyeastThread;
    public Runnable  lefttabparamociumThread;
    public Runnable  lefttabseaurchinThread;
    public Runnable  dolphinFULLThread;
    public Runnable  yeastFULLThread;
    public Runnable  seaurchinFULLThread;
    public Runnable  paramoeciumFULLThread;

    /**
     * Raised by one for every drop that reaches a MyDragListener, whether or not the label matches
     * the area.
     */
    public int       COUNTER                     = 0;

    public MediaPlayer mp;

    public boolean    allDONE                     = false;

    /**
     * The check methods count the dolphin as answered when either flag of this pair is true;
     * MyDragListener sets DROPPEDinDolphin on a correct drop, and the other three organisms use
     * the same pairing below.
     */
    public boolean    DROPPEDDOLPHIN;
    public boolean    DROPPEDinDolphin;

    /**
     * Clip ids played through setAudioHandler by index. playAssociatedComponents maps 0 to 5 onto
     * these six entries: index 0 plays at construction, 1 after 1300 ms, 3 on each correct drop
     * and 5 once all four labels are placed.
     */
    public static String[] audioFileIds = { "cbse_g08_s02_l09_t02_f12_vo1", "cbse_g08_s02_l09_t02_f12_vo2", "cbse_g08_s02_l09_t02_f12_vo3", "cbse_g08_s02_l09_t02_f3_positive", "cbse_g08_s02_l09_t02_f3_negative", "cbse_g08_s02_l09_t02_f11_vo2" };

    // Animation
    public MyAnimationFinal  animAccess;

    /**
     * Reset to false at each drag start and set true by a correct drop; at drag end a false value
     * means the dragged label's alpha goes back to 1.
     */
    public boolean           FLAG;




    /**
     * Written only by getDimensionsofScreen, in pixels from the display metrics.
     */
    public int               screenWidth, screenHeight;
    public Button            retry;

    public boolean DROPPEDYEAST = false, DROPPEDsEAURCHIN = false, DROPPEDPARAMOECIUM = false;
    public boolean DROPPEDinSeaUrchin = false, DROPPEDinParamoecium = false, DROPPEDinYeast = false;

    /**
     * Attached by dolphinFULLThread 13500 ms after the dolphin is tapped. It fades out the close
     * label and shrinks the panel to nothing around a fixed point. It also starts the return
     * animations of all four organisms and labels at once, without waiting for the shrink; the
     * animation listener then restores visibility and clickability when the shrink ends.
     */
    public View.OnClickListener DOLPHINLayoutFULLClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            MediaHelper.playSfx();
            animAccess.runAnimationFade(close, 1f, 0f, 500, 100);

            // the helper call advances the child index
            for (int i = 0; i < dolphinLayout.getChildCount(); i = EditTextUtil.nextIndex(dolphinLayout, i, 0f, i, 1))
            {
                // The body runs for each index EditTextUtil.nextIndex yields, and the loop stops
                // once the returned value reaches getChildCount. A layout with no children never
                // enters the body and keeps its current visibility.
                dolphinLayout.setVisibility(View.VISIBLE);
            }

            // Results are discarded; the calls run for their side effect of setting an answered
            // organism's label to GONE before the return animations below start.
            checkdolphinTxtActiveState();
            checkyeastTxtActiveState();
            checkpramoeciumTxtActiveState();
            checkseaurchinTxtActiveState();

            // Stops a second tap from restarting the close while the panel shrinks. The next
            // opening makes it clickable again, because setOnClickListener sets the view clickable
            // even when given null.
            DOLPHINLayoutFULL.setClickable(false);

            // In this constructor the last two arguments are absolute pixel offsets inside the
            // panel, here the values MkWidgetUtil returns for 310 and 250. The panel therefore
            // collapses toward that point, not toward its centre.
            final ScaleAnimation AzoomOut = new ScaleAnimation(1f, 0f, 1f, 0f, MkWidgetUtil.getDpAsPerResolutionX(310), MkWidgetUtil.getDpAsPerResolutionX(250));

            // Duration, start offset and listener are set after startAnimation and still apply,
            // because a view Animation is initialised on the next frame. The shrink thus runs from
            // 600 ms to 1600 ms after the tap.
            DOLPHINLayoutFULL.startAnimation(AzoomOut);
            AzoomOut.setDuration(1000);
            AzoomOut.setStartOffset(600);
            AzoomOut.setAnimationListener(new Animation.AnimationListener()
            {

                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // A view Animation without fillAfter snaps the panel back to full size when it
                    // ends, so the panel is made transparent and GONE here to keep it from
                    // flashing back. The overlay goes with it, then each organism is restored by
                    // its answered state.
                    toblurRIGHTlAYOUT.setVisibility(View.GONE);
                    DOLPHINLayoutFULL.setAlpha(0f);
                    DOLPHINLayoutFULL.setClickable(false);
                    DOLPHINLayoutFULL.setVisibility(View.GONE);

                    checkdolphinTxtActiveState();
                    checkyeastTxtActiveState();
                    checkpramoeciumTxtActiveState();
                    checkseaurchinTxtActiveState();

                    // Example: once the dolphin label has been dropped on area A, DROPPEDinDolphin
                    // is true. The dolphin image comes back unclickable and its label stays GONE.
                    // Before that drop the else branch makes the image and label clickable again
                    // and re-enables the label for dragging.
                    if (checkdolphinTxtActiveState() == true)
                    {
                        checkdolphinTxtActiveState();
                        dolphin.setVisibility(View.VISIBLE);
                        dolphin.setClickable(false);

                    }

                    else if (checkdolphinTxtActiveState() == false)
                    {

                        dolphin.setClickable(true);
                        dolphintxt.setClickable(true);
                        dolphintxt.setEnabled(true);
                        dolphin.setVisibility(View.VISIBLE);
                        dolphintxt.setVisibility(View.VISIBLE);
                        checkdolphinTxtActiveState();
                    }

                    // An answered yeast also gets its gray label shown here, while an unanswered
                    // one gets its draggable label, clickability and enabled state back.
                    if (checkyeastTxtActiveState() == true)
                    {
                        yeast.setVisibility(View.VISIBLE);
                        yeasttxtGRAY.setVisibility(View.VISIBLE);
                        checkyeastTxtActiveState();
                        yeast.setClickable(false);
                    } else
                    {
                        checkyeastTxtActiveState();
                        yeasttxt.setVisibility(View.VISIBLE);
                        yeast.setVisibility(View.VISIBLE);
                        yeast.setClickable(true);
                        yeasttxt.setClickable(true);
                        yeasttxt.setEnabled(true);
                    }

                    if (checkseaurchinTxtActiveState() == true)
                    {
                        checkdolphinTxtActiveState();
                        seaurchin.setVisibility(View.VISIBLE);
                        seaurchin.setClickable(false);

                    } else if (checkseaurchinTxtActiveState() == false)
                    {
                        seaurchin.setClickable(true);
                        seaurchintxt.setClickable(true);
                        seaurchintxt.setEnabled(true);
                        seaurchin.setVisibility(View.VISIBLE);
                        seaurchintxt.setVisibility(View.VISIBLE);
                        checkdolphinTxtActiveState();
                    }

                    if (checkpramoeciumTxtActiveState() == true)
                    {
                        checkdolphinTxtActiveState();
                        paramoecium.setVisibility(View.VISIBLE);
                        paramoecium.setClickable(false);
                    } else if (checkpramoeciumTxtActiveState() == false)
                    {
                        paramoecium.setVisibility(View.VISIBLE);
                        paramoeciomtxt.setVisibility(View.VISIBLE);

                        checkdolphinTxtActiveState();

                        paramoecium.setClickable(true);
                        paramoeciomtxt.setClickable(true);
                        paramoeciomtxt.setEnabled(true);
                    }
                }
            });

            // The same answered or unanswered split drives the return animations. Both branches
            // bring back the image and the gray label, and an unanswered organism also brings back
            // its draggable label.
            if (checkdolphinTxtActiveState() == true)
            {
                checkdolphinTxtActiveState();

                animAccess.runAnimationFade(dolphin, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);
                animAccess.runAnimationFade(dolphintxtGRAY, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);
            } else if (checkdolphinTxtActiveState() == false)
            {
                animAccess.runAnimationFade(dolphin, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);

                animAccess.runAnimationFade(dolphintxt, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxt, 500);

                animAccess.runAnimationFade(dolphintxtGRAY, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);
            }

            if (checkyeastTxtActiveState() == true)
            {
                animAccess.runAnimationFade(yeast, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeast, 500);

                animAccess.runAnimationFade(yeasttxtGRAY, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);
            } else
            {
                checkyeastTxtActiveState();

                animAccess.runAnimationFade(yeast, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeast, 500);

                animAccess.runAnimationFade(yeasttxtGRAY, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);

                animAccess.runAnimationFade(yeasttxt, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxt, 500);
            }
            if (checkseaurchinTxtActiveState() == true)
            {
                animAccess.runAnimationFade(seaurchin, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);

                animAccess.runAnimationFade(seaurchintxtGRAY, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);

            } else if (checkseaurchinTxtActiveState() == false)
            {
                animAccess.runAnimationFade(seaurchin, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);

                animAccess.runAnimationFade(seaurchintxtGRAY, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);

                animAccess.runAnimationFade(seaurchintxt, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxt, 500);

            }

            if (checkpramoeciumTxtActiveState() == true)
            {
                animAccess.runAnimationFade(paramoecium, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);
            } else if (checkpramoeciumTxtActiveState() == false)
            {
                animAccess.runAnimationFade(paramoecium, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);

                animAccess.runAnimationFade(paramoeciomtxt, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt, 500);
            } else
            {
                return;
            }

            // Runs after both paramoecium branches, so the paramoecium gray label is animated back
            // in every case, while the other gray labels are animated inside their branches.
            animAccess.runAnimationFade(paramoeciomtxtGRAY, 0f, 1f, 800, 500);
            animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 500);

        }
    };
	
	/**
	 * Content containers of the other three panels; the constructor gives their first children
	 * bitmaps, and the lefttab runnables animate their children by index.
	 */
	public RelativeLayout yeastLayout, paramoeciumLayout, seaurchinLayout;
	/**
	 * Loading text that the constructor fades out from 8000 ms; any organism tap or long press
	 * that finds it still VISIBLE sets it to GONE at once.
	 */
	public TextView screenLOADtxt;


	/**
	 * Opens the dolphin panel. The four organisms are made unclickable first, so no second panel
	 * can open on top. They become clickable again only in a close listener's animation-end
	 * callback, and then only where the organism is still unanswered.
	 */
	public View.OnClickListener dolphinClickListener=new View.OnClickListener() {

		@Override
			@TargetApi(11)
			public void onClick(View v) {
				MediaHelper.playSfx();
				DOLPHINLayoutFULL.setVisibility(View.VISIBLE);
				DOLPHINLayoutFULL.setAlpha(0);
				dolphin.setClickable(false);
				yeast.setClickable(false);
				seaurchin.setClickable(false);
				paramoecium.setClickable(false);
				
				// The panel is made visible at alpha 0 and then faded and expanded by the
				// MyAnimationFinal helpers, while the overlay dims the rest of the screen.
				animAccess.runAnimationFade(DOLPHINLayoutFULL, 0, 1, 100, 100);
				animAccess.ZoomInOutAnEXPAND(DOLPHINLayoutFULL, 0, 10, 0);			
				toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);
				
				checkyeastTxtActiveState();
				checkseaurchinTxtActiveState();
				checkpramoeciumTxtActiveState();
				checkdolphinTxtActiveState();
				
				// For each organism the image and its visible label shrink. An unanswered
				// organism's gray label fades out and its draggable label is disabled, so it
				// cannot be long-pressed and dragged while the panel covers the screen.
				if (checkdolphinTxtActiveState()==true) {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(dolphin, 500);
					animAccess.ZoomtoSmallAnimation(dolphintxtGRAY, 500);						
				} else {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(dolphin, 500);
					animAccess.ZoomtoSmallAnimation(dolphintxt, 500);
					animAccess.runAnimationFade(dolphintxtGRAY, 1, 0, 500, 100);
					dolphintxt.setClickable(false);
					dolphintxt.setEnabled(false);					
				}
				
				if (checkyeastTxtActiveState()==true) {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(yeast, 500);
					animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);						
				} else {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(yeast, 500);
					animAccess.ZoomtoSmallAnimation(yeasttxt, 500);
					animAccess.runAnimationFade(yeasttxtGRAY, 1, 0, 500, 100);
					yeasttxt.setEnabled(false);
					yeasttxt.setClickable(false);
				}
				
				if (checkseaurchinTxtActiveState()==true) {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(seaurchin, 500);
					animAccess.ZoomtoSmallAnimation(seaurchintxtGRAY, 500);						
				} else {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(seaurchin, 500);
					animAccess.ZoomtoSmallAnimation(seaurchintxt, 500);
					animAccess.runAnimationFade(seaurchintxtGRAY, 1, 0, 500, 100);
					seaurchintxt.setEnabled(false);
					seaurchintxt.setClickable(false);					
				}
				
				if (checkpramoeciumTxtActiveState()==true) {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(paramoecium, 500);
					animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY, 500);						
				} else if (checkpramoeciumTxtActiveState()==false) {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(paramoecium, 500);
					animAccess.ZoomtoSmallAnimation(paramoeciomtxt, 500);
					animAccess.runAnimationFade(paramoeciomtxtGRAY, 1, 0, 500, 100);
					paramoeciomtxt.setClickable(false);
					paramoeciomtxt.setEnabled(false);
				}
				
			// Drops any closing listener left from an earlier opening, so a tap during the
			// sequence does nothing; dolphinFULLThread attaches it again at 13500 ms.
			DOLPHINLayoutFULL.setOnClickListener(null);
			
			if (screenLOADtxt.getVisibility()==View.VISIBLE) {
				screenLOADtxt.setVisibility(View.GONE);
			}		

			// clearAnimation removes any view Animation still held by a dolphinLayout child, such
			// as a ZoomInOutAnimation pulse from an earlier opening, before the new sequence
			// starts. These loops step through EditTextUtil.nextIndex in the same way as the close
			// listener's loop.
			for (int j = 0; j < dolphinLayout.getChildCount(); j = EditTextUtil.nextIndex(dolphinLayout, j, 0.0F, j, 1)) {
				dolphinLayout.getChildAt(j).clearAnimation();
				dolphinLayout.setVisibility(View.VISIBLE);
			}	
			
			for (int j = 0; j < yeastLayout.getChildCount(); j = EditTextUtil.nextIndex(yeastLayout, j, 0.0F, j, 1)) {
				dolphinLayout.getChildAt(j).clearAnimation();
				yeastLayout.setVisibility(View.VISIBLE);
			}
			for (int j = 0; j < paramoeciumLayout.getChildCount(); j = EditTextUtil.nextIndex(paramoeciumLayout, j, 0.0F, j, 1)) {
				yeastLayout.setVisibility(View.VISIBLE);
			}
			for (int j = 0; j < seaurchinLayout.getChildCount(); j = EditTextUtil.nextIndex(seaurchinLayout, j, 0.0F, j, 1)) {
				dolphinLayout.getChildAt(j).clearAnimation();
				yeastLayout.setVisibility(View.VISIBLE);
			}
			
			// Times inside count from when this runs, 2000 ms after the tap. Children 10 and 11
			// slide in at 500 ms; pairs then appear at one-second steps: 0 and 9, 12 and 17, 1 and
			// 8, 2 and 7, 13 and 16, 3 and 6, then 4, 14, and 5 with 15 at 9000. The close label
			// arrives at 9500 ms and finishes its slide at 2000 + 9500 + 1000 = 12500 ms after the
			// tap.
			lefttabdolphinThread = new Runnable() {
				
				@Override
				public void run() {
					// This is the class's own three-argument runAnimationFade, which always
					// animates alpha from 0 to 1. The animAccess version takes explicit start and
					// end values.
					runAnimationFade(dolphinLayout.getChildAt(10), 100, 500);
					// "X" and "Y" name View properties that ObjectAnimator drives through setX and
					// setY, so start and finish are absolute positions inside the parent, not
					// offsets. Child 10 here moves from the scaled 500 to the scaled 225 over 500
					// ms, starting after 500 ms.
					runAnimationTransLate(dolphinLayout.getChildAt(10), "X", MkWidgetUtil.getDpAsPerResolutionX(500), MkWidgetUtil.getDpAsPerResolutionX(225), 500, 500);
					runAnimationFade(dolphinLayout.getChildAt(11), 100, 500);
					runAnimationTransLate(dolphinLayout.getChildAt(11), "X", MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(265), 500, 500);
					
					runAnimationFade(dolphinLayout.getChildAt(0), 1000, 1000);
					ZoomInOutAnimation(dolphinLayout.getChildAt(0), 1000);
					
					runAnimationFade(dolphinLayout.getChildAt(9), 1000, 1000);
					ZoomInOutAnimation(dolphinLayout.getChildAt(9), 1000);
							
					runAnimationFade(dolphinLayout.getChildAt(12), 1000, 2000);
					runAnimationTransLate(dolphinLayout.getChildAt(12), "X", MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(100), 500, 2000);
					runAnimationFade(dolphinLayout.getChildAt(17), 1000, 2000);
					runAnimationTransLate(dolphinLayout.getChildAt(17), "X", MkWidgetUtil.getDpAsPerResolutionX(490), MkWidgetUtil.getDpAsPerResolutionX(470), 500, 2000);
					
					runAnimationFade(dolphinLayout.getChildAt(1), 1000, 3000);
					runAnimationFade(dolphinLayout.getChildAt(8), 1000, 3000);
					
							
					runAnimationFade(dolphinLayout.getChildAt(2), 1000, 4000);
					ZoomInOutAnimation(dolphinLayout.getChildAt(2), 4000);
					
					runAnimationFade(dolphinLayout.getChildAt(7), 1000, 4000);
					ZoomInOutAnimation(dolphinLayout.getChildAt(7), 4000);			
							
							
					runAnimationFade(dolphinLayout.getChildAt(13), 1000, 5000);
					runAnimationTransLate(dolphinLayout.getChildAt(13), "X", MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(100), 500, 5000);
					runAnimationFade(dolphinLayout.getChildAt(16), 1000, 5000);
					runAnimationTransLate(dolphinLayout.getChildAt(16), "X", MkWidgetUtil.getDpAsPerResolutionX(470), MkWidgetUtil.getDpAsPerResolutionX(450), 500, 5000);
							
							
					runAnimationFade(dolphinLayout.getChildAt(3), 1000, 6000);
					runAnimationFade(dolphinLayout.getChildAt(6), 1000, 6000);
						
					runAnimationFade(dolphinLayout.getChildAt(4), 1000, 7000);
					ZoomInOutAnimation(dolphinLayout.getChildAt(4), 7000);
							
					runAnimationFade(dolphinLayout.getChildAt(14), 1000, 8000);
					runAnimationTransLate(dolphinLayout.getChildAt(14), "Y", MkWidgetUtil.getDpAsPerResolutionX(500), MkWidgetUtil.getDpAsPerResolutionX(480), 500, 8000);
					runAnimationFade(dolphinLayout.getChildAt(5), 1000, 9000);
					runAnimationTransLate(dolphinLayout.getChildAt(5), "Y", MkWidgetUtil.getDpAsPerResolutionX(320), MkWidgetUtil.getDpAsPerResolutionX(330), 500, 9000);
					runAnimationFade(dolphinLayout.getChildAt(15), 1000, 9000);
					runAnimationTransLate(dolphinLayout.getChildAt(15), "Y", MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(335), 500, 9000);		

					
					// The close label fades in and slides left from the scaled 580 to 540 over
					// 1000 ms, starting 9500 ms into the sequence.
					animAccess.runAnimationFade(close, 0, 1, 500, 9500);
					runAnimationTransLate(close, "X", MkWidgetUtil.getDpAsPerResolutionX(580), MkWidgetUtil.getDpAsPerResolutionX(540), 1000, 9500);
					
				
				}
			};
			// Starts the sequence 2000 ms after the tap, while the organisms are still shrinking
			// behind the overlay.
			lefttabdolphinHandler.postDelayed(lefttabdolphinThread, 2000);
			
			
			// The full-screen layout becomes closable only after the sequence has played.
			dolphinFULLThread=new Runnable() {

				@Override
				public void run() {

					DOLPHINLayoutFULL.setOnClickListener(DOLPHINLayoutFULLClickListener);
				}
			};
		// 13500 ms is 1000 ms after the sequence's last movement ends at 12500 ms, so the panel
		// cannot be closed while its children are still moving.
		dolphinFULLHandler.postDelayed(dolphinFULLThread, 13500);
			}
		};

													
	/**
	 * Full yeast panel, opened by yeastClickListener and closed by YEASTLayoutFULLClickListener;
	 * the constructor sets its alpha to 0.
	 */
	public RelativeLayout				YEASTLayoutFULL;

	/**
	 * Opens the yeast panel in the same way as the dolphin listener: loading text and overlay
	 * first, then the organism shrink, then two delayed runnables. Closing is enabled at 9000 ms
	 * and the child sequence starts at 2000 ms.
	 */
	public OnClickListener yeastClickListener = new OnClickListener() {
		
		

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void onClick(View v) {
			MediaHelper.playSfx(); 
			
					// A long press or another organism tap may already have hidden this text, so
					// it is set to GONE only while still visible.
					if(screenLOADtxt.getVisibility()==View.VISIBLE){
						screenLOADtxt.setVisibility(View.GONE);
						}
			
					// the helper prepares child i and returns the next index
					for(int i=0;i<yeastLayout.getChildCount();i=EditTextUtil.nextIndex(yeastLayout,i,0f,i,1))
					{
						yeastLayout.setVisibility(View.VISIBLE);
					}
					
					// Overlay and clickability are set before the panel fades in, so the organisms
					// beneath cannot be tapped during the expand.
					toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);
					yeast.setClickable(false);
					dolphin.setClickable(false);
					seaurchin.setClickable(false);
					paramoecium.setClickable(false);
					
								
					YEASTLayoutFULL.setVisibility(View.VISIBLE);
					YEASTLayoutFULL.setAlpha(0f);
					animAccess.runAnimationFade(YEASTLayoutFULL, 0f, 1f, 100, 100);
					animAccess.ZoomInOutAnEXPAND(YEASTLayoutFULL, 0, 10, 0);
					
					// Bare calls for their side effect of hiding answered labels; the branches
					// below then shrink each organism by its answered state, starting with the
					// yeast.
					checkyeastTxtActiveState();
					checkseaurchinTxtActiveState();
					checkpramoeciumTxtActiveState();
					checkyeastTxtActiveState();
					if (checkyeastTxtActiveState() == true) {
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(yeast, 500);
						animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);
					} else{
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(yeast, 500);
						animAccess.ZoomtoSmallAnimation(yeasttxt, 500);
						animAccess.runAnimationFade(yeasttxtGRAY, 1f, 0f,500,100);
						yeasttxt.setEnabled(false);
						yeasttxt.setClickable(false);
						
					}
					
					if (checkdolphinTxtActiveState() == true) {
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(dolphin, 500);
						animAccess.ZoomtoSmallAnimation(dolphintxtGRAY, 500);
					} else{
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(dolphin, 500);
						animAccess.ZoomtoSmallAnimation(dolphintxt, 500);
						animAccess.runAnimationFade(dolphintxtGRAY, 1f,0f,500,100);
						dolphintxt.setClickable(false);		
						dolphintxt.setEnabled(false);
						
					}		

					if (checkseaurchinTxtActiveState() == true) {
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(seaurchin, 500);
						animAccess.ZoomtoSmallAnimation(seaurchintxtGRAY, 500);
						
					} else {
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(seaurchin, 500);
						animAccess.ZoomtoSmallAnimation(seaurchintxt, 500);
						animAccess.runAnimationFade(seaurchintxtGRAY, 1f,0f,500,100);
						seaurchintxt.setEnabled(false);
						seaurchintxt.setClickable(false);
					}

					if (checkpramoeciumTxtActiveState() == true) {
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(paramoecium, 500);
						animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY, 500);
					} else if (checkpramoeciumTxtActiveState() == false){
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(paramoecium, 500);
						animAccess.ZoomtoSmallAnimation(paramoeciomtxt, 500);
						animAccess.runAnimationFade(paramoeciomtxtGRAY, 1f,0f,500,100);	
						paramoeciomtxt.setClickable(false);
						paramoeciomtxt.setEnabled(false);										
					}
				
				yeastFULLThread = new Runnable() {
					
					@Override
					public void run() {
						YEASTLayoutFULL.setOnClickListener(YEASTLayoutFULLClickListener);
					}
				};
			// The old closing listener is not cleared here. After an earlier close the panel keeps
			// clickable false, so taps do nothing until setOnClickListener inside yeastFULLThread
			// makes it clickable again at 9000 ms.
			yeastFULLHandler.postDelayed(yeastFULLThread, 9000);

				
					// Children 7 and 8 slide in at 500 ms. Children 6 down to 0 then fade in one
					// per second, except 2 and 1, which share 5000; the even ones (6, 4, 2, 0)
					// also pulse. The close label starts at 6200 ms, so with the 2000 ms post its
					// slide ends 9200 ms after the tap.
					lefttabyeastThread = new Runnable() {
						@Override
						public void run() {
							
							// Child 7 slides from the scaled 500 to 240 while child 8 slides from
							// the scaled 200 to 290, both over 500 ms after a 500 ms wait.
							runAnimationFade(yeastLayout.getChildAt(7), 100, 500);
							runAnimationTransLate(yeastLayout.getChildAt(7), "X", MkWidgetUtil.getDpAsPerResolutionX(500), MkWidgetUtil.getDpAsPerResolutionX(240), 500, 500);
							
							runAnimationFade(yeastLayout.getChildAt(8), 100, 500);
							runAnimationTransLate(yeastLayout.getChildAt(8), "X", MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(290), 500 , 500);
							
							
							runAnimationFade(yeastLayout.getChildAt(6), 1000, 1000);
							ZoomInOutAnimation(yeastLayout.getChildAt(6), 1000);
							
							
							runAnimationFade(yeastLayout.getChildAt(5), 1000, 2000);
							
							runAnimationFade(yeastLayout.getChildAt(4), 1000, 3000);
							ZoomInOutAnimation(yeastLayout.getChildAt(4), 3000);
							
							runAnimationFade(yeastLayout.getChildAt(3), 1000, 4000);
							
							runAnimationFade(yeastLayout.getChildAt(2), 1000, 5000);
							ZoomInOutAnimation(yeastLayout.getChildAt(2), 5000);
							
							runAnimationFade(yeastLayout.getChildAt(1), 1000, 5000);
							
							runAnimationFade(yeastLayout.getChildAt(0), 1000 ,6000);
							ZoomInOutAnimation(yeastLayout.getChildAt(0), 6000);
							
							
							animAccess.runAnimationFade(close, 0f, 1f, 500, 6200);
							runAnimationTransLate(close, "X", MkWidgetUtil.getDpAsPerResolutionX(580), MkWidgetUtil.getDpAsPerResolutionX(540), 1000, 6200);
							
						}
				  };
				  
				lefttabyeastHandler.postDelayed(lefttabyeastThread, 2000);
				
			}
		 
		};

	/**
	 * Closes the yeast panel in the same order as the dolphin close: fade the close label, shrink
	 * the panel toward the scaled point (310, 250), restore the organisms when the shrink ends,
	 * and start their return animations at once.
	 */
	public OnClickListener YEASTLayoutFULLClickListener = new View.OnClickListener() {

		@SuppressLint("NewApi")
		@TargetApi(11)
		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			animAccess.runAnimationFade(close, 1.0f, 0.0f, 500, 100);

			// the helper handles the child at index i and returns the next index
			for (int i = 0; i < yeastLayout.getChildCount(); i = EditTextUtil.nextIndex(yeastLayout,
					i, 0.0f, i, 1)) {
				// Same nextIndex loop as in the dolphin close listener, here over the yeast
				// panel's children.
				yeastLayout.setVisibility(View.VISIBLE);
			}

			Animation fadeOut = new ScaleAnimation(1, 0, 1, 0,
					MkWidgetUtil.getDpAsPerResolutionX(310),
					MkWidgetUtil.getDpAsPerResolutionX(250));
			fadeOut.setDuration(1000);
			fadeOut.setStartOffset(600);
			// AccelerateDecelerateInterpolator is also what a view Animation uses when none is
			// set, so this shrink eases the same way as the other panels'.
			fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());

			// Started before the listener is attached; the listener still fires because the
			// animation only begins on the next frame.
			YEASTLayoutFULL.startAnimation(fadeOut);
			YEASTLayoutFULL.setClickable(false);

			fadeOut.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@TargetApi(11)
				@Override
				public void onAnimationEnd(Animation animation) {
					// Hides the overlay and panel once the 1000 ms shrink after the 600 ms offset
					// has ended, then restores each organism as in the dolphin close.
					toblurRIGHTlAYOUT.setVisibility(View.GONE);
					YEASTLayoutFULL.setAlpha(0.0f);
					YEASTLayoutFULL.setClickable(false);
					YEASTLayoutFULL.setVisibility(View.GONE);
					checkdolphinTxtActiveState();
					checkyeastTxtActiveState();
					checkpramoeciumTxtActiveState();
					checkseaurchinTxtActiveState();
					if (checkdolphinTxtActiveState()) {
						checkdolphinTxtActiveState();
						dolphin.setVisibility(View.VISIBLE);
						dolphin.setClickable(false);
					} else if (checkdolphinTxtActiveState() == false) {
						dolphin.setClickable(true);
						dolphintxt.setClickable(true);
						dolphin.setVisibility(View.VISIBLE);
						dolphintxt.setVisibility(View.VISIBLE);

						dolphintxt.setEnabled(true);
					}

					if (checkyeastTxtActiveState()) {
						yeast.setVisibility(View.VISIBLE);
						yeasttxtGRAY.setVisibility(View.VISIBLE);
						yeast.setClickable(false);
					} else if (checkyeastTxtActiveState() == false) {
						checkyeastTxtActiveState();
						yeasttxt.setVisibility(View.VISIBLE);
						yeast.setVisibility(View.VISIBLE);
						yeast.setClickable(true);
						yeasttxt.setEnabled(true);
						yeasttxt.setClickable(true);
					}

					if (checkseaurchinTxtActiveState()) {
						checkdolphinTxtActiveState();
						seaurchin.setVisibility(View.VISIBLE);
						seaurchin.setClickable(false);
					} else if (!checkseaurchinTxtActiveState()) {

						seaurchin.setClickable(true);
						seaurchintxt.setClickable(true);
						seaurchin.setVisibility(View.VISIBLE);
						seaurchintxt.setVisibility(View.VISIBLE);
						seaurchintxt.setEnabled(true);
						checkdolphinTxtActiveState();
					}

					if (checkpramoeciumTxtActiveState()) {
						checkdolphinTxtActiveState();
						paramoecium.setVisibility(View.VISIBLE);
						paramoecium.setClickable(false);
					} else if (checkpramoeciumTxtActiveState() == false) {
						paramoecium.setVisibility(View.VISIBLE);
						paramoeciomtxt.setVisibility(View.VISIBLE);

						checkdolphinTxtActiveState();
						paramoecium.setClickable(true);
						paramoeciomtxt.setClickable(true);
						paramoeciomtxt.setEnabled(true);
					}
				}
			});

			// Return animations start now, 500 ms after the tap by their helper arguments,
			// overlapping the panel shrink that starts at 600 ms.
			checkdolphinTxtActiveState();
			checkyeastTxtActiveState();
			checkpramoeciumTxtActiveState();
			checkseaurchinTxtActiveState();
			if (checkdolphinTxtActiveState()) {

				animAccess.runAnimationFade(dolphin, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);

				animAccess.runAnimationFade(dolphintxtGRAY, 0.0f, 1.0f,
						800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY,
						500);

			} else if (!checkdolphinTxtActiveState()) {
				animAccess.runAnimationFade(dolphin, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);

				animAccess
						.runAnimationFade(dolphintxt, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxt,
						500);

				animAccess.runAnimationFade(dolphintxtGRAY, 0.0f, 1.0f,
						800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY,
						500);
			}

			if (checkyeastTxtActiveState()) {

				animAccess.runAnimationFade(yeast, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeast, (500));
				animAccess.runAnimationFade(yeasttxtGRAY, 0.0f, 1.0f, 800,
						500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY,
						500);
			} else if (!checkyeastTxtActiveState()) {

				animAccess.runAnimationFade(yeast, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeast, (500));

				animAccess.runAnimationFade(yeasttxt, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxt,
						(500));
				animAccess.runAnimationFade(yeasttxtGRAY, 0.0f, 1.0f,
						1000, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY,
						500);
			}

			if (checkseaurchinTxtActiveState()) {

				animAccess.runAnimationFade(seaurchin, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchin, (500));
				animAccess.runAnimationFade(seaurchintxtGRAY, 0.0f,
						1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY,
						500);
			} else if (!checkseaurchinTxtActiveState()) {

				animAccess.runAnimationFade(seaurchin, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchin, (500));
				animAccess.runAnimationFade(seaurchintxtGRAY, 0.0f,
						1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY,
						500);

				animAccess.runAnimationFade(seaurchintxt, 0.0f, 1.0f,
						800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxt,
						500);

			}

			if (checkpramoeciumTxtActiveState()) {

				animAccess.runAnimationFade(paramoecium, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoecium, (500));
				animAccess.runAnimationFade(paramoeciomtxtGRAY, 0.0f,
						1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY,
						500);
			} else if (!checkpramoeciumTxtActiveState()) {
				checkdolphinTxtActiveState();
				animAccess.runAnimationFade(paramoecium, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoecium, (500));

				animAccess.runAnimationFade(paramoeciomtxtGRAY, 0.0f,
						1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY,
						500);

				animAccess.runAnimationFade(paramoeciomtxt, 0.0f, 1.0f,
						800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt,
						500);
			}

		}
	};
	/**
	 * Full sea urchin panel; opened by seaurchinClickListener and closed by
	 * SEAURCHINLayoutFULLClickListener.
	 */
	public RelativeLayout SEAURCHINLayoutFULL;

	/**
	 * Opens the sea urchin panel. The sequence is posted at 2000 ms and the closing listener at
	 * 8500 ms. The close label's slide in that sequence ends at 2000 + 6200 + 1000 = 9200 ms after
	 * the tap, so closing is possible before it finishes.
	 */
	public View.OnClickListener seaurchinClickListener = new View.OnClickListener() {

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void onClick(View v) {

			MediaHelper.playSfx();

			if(screenLOADtxt.getVisibility() == View.VISIBLE)
			{
				screenLOADtxt.setVisibility(View.GONE);

			}

			// Same nextIndex loop as the other panels, over the sea urchin children.
			for(int i=0;i<seaurchinLayout.getChildCount();i=EditTextUtil.nextIndex(seaurchinLayout, i, 0.0f, i, 1)){
				
				seaurchinLayout.setVisibility(View.VISIBLE);
			}

			yeast.setClickable(false);
			dolphin.setClickable(false);
			seaurchin.setClickable(false);
			paramoecium.setClickable(false);

			toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);

			// Visible at alpha 0 so the fade below starts from nothing; without setAlpha(0) a
			// panel left at an earlier alpha would pop in.
			SEAURCHINLayoutFULL.setVisibility(View.VISIBLE);
			SEAURCHINLayoutFULL.setAlpha(0.0f);
			animAccess.runAnimationFade(SEAURCHINLayoutFULL, 0.0f,1.0f, 100, 100);

			animAccess.ZoomInOutAnEXPAND(SEAURCHINLayoutFULL,0,10,0);

			checkdolphinTxtActiveState();
			checkyeastTxtActiveState();
			checkseaurchinTxtActiveState();
			checkpramoeciumTxtActiveState();

			if(checkseaurchinTxtActiveState()){

				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(seaurchin,500);
				animAccess.ZoomtoSmallAnimation(seaurchintxtGRAY,500);

			}
			else
			{
				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(seaurchin,500);
				animAccess.ZoomtoSmallAnimation(seaurchintxt,500);
				animAccess.runAnimationFade(seaurchintxtGRAY,1.0f,0.0f,500,100);

				seaurchintxt.setEnabled(false);
				seaurchintxt.setClickable(false);

			}

			if(checkyeastTxtActiveState()){

				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(yeast,500);
				animAccess.ZoomtoSmallAnimation(yeasttxtGRAY,500);

			}
			else
			{
				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(yeast,500);
				animAccess.ZoomtoSmallAnimation(yeasttxt,500);
				animAccess.runAnimationFade(yeasttxtGRAY,1.0f,0.0f,500,100);

				yeasttxt.setEnabled(false);
				yeasttxt.setClickable(false);

			}

			if(checkdolphinTxtActiveState()){

				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(dolphin,500);
				animAccess.ZoomtoSmallAnimation(dolphintxtGRAY,500);

			}
			else{
				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(dolphin,500);
				animAccess.ZoomtoSmallAnimation(dolphintxt,500);
				animAccess.runAnimationFade(dolphintxtGRAY,1.0f,0.0f,500,100);

				dolphintxt.setClickable(false);
				dolphintxt.setEnabled(false);

			}

			if(checkpramoeciumTxtActiveState()){

				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(paramoecium,500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY,500);

			}
			else if(!checkpramoeciumTxtActiveState()){

				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(paramoecium,500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxt,500);
				animAccess.runAnimationFade(paramoeciomtxtGRAY,1.0f,0.0f,500,100);

				paramoeciomtxt.setClickable(false);
				paramoeciomtxt.setEnabled(false);

			}


			// Children 6 and 7 slide in at 500 ms. Children 0 and 5 fade and pulse at 2000 and
			// 2200 ms, while 8 and 10 slide over 1000 ms from 2000. Then come 1 and 4 at 3000 and
			// 3200, 2 and 3 with pulses at 4000, child 9 moving vertically at 6000, and the close
			// label at 6200.
			lefttabseaurchinThread = new Runnable() {

				@Override
				public void run() {

					runAnimationFade(seaurchinLayout.getChildAt(6), 100, 500);

					runAnimationTransLate(seaurchinLayout.getChildAt(6), "X",
							MkWidgetUtil.getDpAsPerResolutionX(500),
							MkWidgetUtil.getDpAsPerResolutionX(220),
							500, 500);

					runAnimationFade(seaurchinLayout.getChildAt(7), 100, 500);

					runAnimationTransLate(seaurchinLayout.getChildAt(7), "X",
							MkWidgetUtil.getDpAsPerResolutionX(200),
							MkWidgetUtil.getDpAsPerResolutionX(245),
							500, 500);

					runAnimationFade(seaurchinLayout.getChildAt(0), 1000, 2000);

					ZoomInOutAnimation(seaurchinLayout.getChildAt(0), 2000);

					runAnimationFade(seaurchinLayout.getChildAt(5), 1000, 2200);

					ZoomInOutAnimation(seaurchinLayout.getChildAt(5), 2200);

					runAnimationFade(seaurchinLayout.getChildAt(8), 100, 2000);

					runAnimationTransLate(seaurchinLayout.getChildAt(8), "X",
							MkWidgetUtil.getDpAsPerResolutionX(20),
							MkWidgetUtil.getDpAsPerResolutionX(40),
							1000, 2000);

					runAnimationFade(seaurchinLayout.getChildAt(10), 100, 2000);

					runAnimationTransLate(seaurchinLayout.getChildAt(10), "X",
							MkWidgetUtil.getDpAsPerResolutionX(450),
							MkWidgetUtil.getDpAsPerResolutionX(430),
							1000, 2000);

					runAnimationFade(seaurchinLayout.getChildAt(1), 1000, 3000);

					runAnimationFade(seaurchinLayout.getChildAt(4), 1000, 3200);

					runAnimationFade(seaurchinLayout.getChildAt(2), 1000, 4000);

					ZoomInOutAnimation(seaurchinLayout.getChildAt(2), 4000);

					runAnimationFade(seaurchinLayout.getChildAt(3), 1000, 4000);

					ZoomInOutAnimation(seaurchinLayout.getChildAt(3), 4000);
					
					runAnimationFade(seaurchinLayout.getChildAt(9), 1000, 6000);

					runAnimationTransLate(seaurchinLayout.getChildAt(9), "Y",
							MkWidgetUtil.getDpAsPerResolutionX(500),
							MkWidgetUtil.getDpAsPerResolutionX(480),
							1000, 6000);

					animAccess.runAnimationFade(close, 0.0f, 1.0f, 500, 6200);

					runAnimationTransLate(close, "X", 
							MkWidgetUtil.getDpAsPerResolutionX(580),
							MkWidgetUtil.getDpAsPerResolutionX(540), 1000, 6200);

				}


			};

			// Same 2000 ms start as the dolphin and yeast sequences.
			lefttabseaurchinHandler.postDelayed(lefttabseaurchinThread, 2000);

			
			seaurchinFULLThread = new Runnable() {

				@Override
				public void run() {
					
					SEAURCHINLayoutFULL.setOnClickListener(SEAURCHINLayoutFULLClickListener);
				}

			};

			// 8500 ms after the tap, the panel becomes closable while child 9 is still moving,
			// since its move ends at 2000 + 6000 + 1000 = 9000 ms.
			seaurchinFULLHandler.postDelayed(seaurchinFULLThread, 8500);

		}
	};



    // Shrinks the full sea urchin panel away and brings the organisms and their labels back in
    public OnClickListener SEAURCHINLayoutFULLClickListener = new OnClickListener() {

        // Return animations here pass 1000 as the last helper argument, where the dolphin and
        // yeast close listeners pass 500; the yeast fade durations are also 1000 in place of 800.
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onClick(final View v) {
            MediaHelper.playSfx();
            animAccess.runAnimationFade(close, 1.0f, 0.0f, 500, 100);
            for (int i = 0; i < seaurchinLayout.getChildCount(); i = EditTextUtil.nextIndex(seaurchinLayout, i, 0.0f, i, 1)) {
                seaurchinLayout.setVisibility(View.VISIBLE);
            }
            // Pivot is absolute, as in the dolphin close, so all panels collapse toward the same
            // scaled point.
            Animation scaleSmall = new ScaleAnimation(1f, 0f, 1f, 0f,
                    MkWidgetUtil.getDpAsPerResolutionX(310), MkWidgetUtil
                    .getDpAsPerResolutionX(250));
            scaleSmall.setDuration(1000);
            scaleSmall.setStartOffset(600);
            // The 1000 ms shrink starts 600 ms after the tap; clickable is turned off right away
            // so a second tap cannot start another shrink.
            SEAURCHINLayoutFULL.startAnimation(scaleSmall);
            SEAURCHINLayoutFULL.setClickable(false);
            scaleSmall.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Runs when the shrink ends: hides the overlay and the panel, then restores
                    // images, labels and clickability by each organism's answered state.
                    toblurRIGHTlAYOUT.setVisibility(View.GONE);
                    SEAURCHINLayoutFULL.setAlpha(0f);
                    SEAURCHINLayoutFULL.setVisibility(View.GONE);
                    SEAURCHINLayoutFULL.setClickable(false);

                    checkdolphinTxtActiveState();
                    checkyeastTxtActiveState();
                    checkpramoeciumTxtActiveState();
                    checkseaurchinTxtActiveState();

                    if(checkdolphinTxtActiveState()){
                        checkdolphinTxtActiveState();
                        dolphin.setVisibility(View.VISIBLE);
                        dolphin.setClickable(false);
                    }
                    else if(!checkdolphinTxtActiveState()){
                        dolphin.setClickable(true);
                        dolphintxt.setClickable(true);
                        dolphin.setVisibility(View.VISIBLE);
                        dolphintxt.setVisibility(View.VISIBLE);
                        dolphintxt.setEnabled(true);
                        checkdolphinTxtActiveState();
                    }

                    if(checkyeastTxtActiveState()){
                        yeast.setVisibility(View.VISIBLE);
                        yeasttxtGRAY.setVisibility(View.VISIBLE);
                        checkyeastTxtActiveState();
                        yeast.setClickable(false);
                    }
                    else if(!checkyeastTxtActiveState()){
                        checkyeastTxtActiveState();
                        yeasttxt.setVisibility(View.VISIBLE);
                        yeast.setVisibility(View.VISIBLE);
                        yeast.setClickable(true);
                        yeasttxt.setEnabled(true);
                        yeasttxt.setClickable(true);
                    }

                    if(checkseaurchinTxtActiveState()){
                        checkdolphinTxtActiveState();
                        seaurchin.setVisibility(View.VISIBLE);
                        seaurchin.setClickable(false);
                    }
                    else if(!checkseaurchinTxtActiveState()){
                        seaurchin.setClickable(true);
                        seaurchintxt.setClickable(true);
                        seaurchin.setVisibility(View.VISIBLE);
                        seaurchintxt.setVisibility(View.VISIBLE);
                        seaurchintxt.setEnabled(true);
                        checkdolphinTxtActiveState();
                    }

                    if(checkpramoeciumTxtActiveState()){
                        checkdolphinTxtActiveState();
                        paramoecium.setVisibility(View.VISIBLE);
                        paramoecium.setClickable(false);
                    }
                    else if(!checkpramoeciumTxtActiveState()){
                        paramoecium.setVisibility(View.VISIBLE);
                        paramoeciomtxt.setVisibility(View.VISIBLE);
                        checkdolphinTxtActiveState();
                        paramoecium.setClickable(true);
                        paramoeciomtxt.setClickable(true);
                        paramoeciomtxt.setEnabled(true);
                    }
                }
            });

            checkdolphinTxtActiveState();
            checkyeastTxtActiveState();
            checkpramoeciumTxtActiveState();
            checkseaurchinTxtActiveState();


            if(checkdolphinTxtActiveState()){
                animAccess.runAnimationFade(dolphin, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(dolphin,1000);
                animAccess.runAnimationFade(dolphintxtGRAY, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY,1000);
            }
            else if(!checkdolphinTxtActiveState()){
                animAccess.runAnimationFade(dolphin, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(dolphin,1000);
                animAccess.runAnimationFade(dolphintxt, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxt,1000);
                animAccess.runAnimationFade(dolphintxtGRAY, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY,1000);
            }

            if(checkyeastTxtActiveState()){
                // An answered yeast is made visible before its fade, so the image is shown even if
                // an earlier step left it hidden.
                yeast.setVisibility(View.VISIBLE);
                animAccess.runAnimationFade(yeast, 0.0f, 1.0f,1000, 1000);
                animAccess.ZoomInOutfromSmallAnimation(yeast,1000);

                animAccess.runAnimationFade(yeasttxtGRAY, 0.0f, 1.0f,1000, 1000);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY,1000);
            }
            else if(!checkyeastTxtActiveState()){
                animAccess.runAnimationFade(yeast, 0.0f, 1.0f,1000, 1000);
                animAccess.ZoomInOutfromSmallAnimation(yeast,1000);

                animAccess.runAnimationFade(yeasttxtGRAY, 0.0f, 1.0f,1000, 1000);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY,1000);

                animAccess.runAnimationFade(yeasttxt, 0.0f, 1.0f,1000, 1000);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxt,1000);
            }

            if(checkseaurchinTxtActiveState()){
                animAccess.runAnimationFade(seaurchin, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin,1000);
                animAccess.runAnimationFade(seaurchintxtGRAY, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY,1000);
            }
            else if(!checkseaurchinTxtActiveState()){
                animAccess.runAnimationFade(seaurchin, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin,1000);
                animAccess.runAnimationFade(seaurchintxt, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxt,1000);
                animAccess.runAnimationFade(seaurchintxtGRAY, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY,1000);

            }

            if(checkpramoeciumTxtActiveState()){
                animAccess.runAnimationFade(paramoecium, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium,1000);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY,1000);
            }
            else if(!checkpramoeciumTxtActiveState()){
                animAccess.runAnimationFade(paramoecium, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium,1000);

                animAccess.runAnimationFade(paramoeciomtxt, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt,1000);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 0.0f, 1.0f,800, 1000);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY,1000);
            }


        }
    };
	/**
	 * Full paramoecium panel; opened by paramoeciumClickListener and closed by
	 * PARAMOECIUMLayoutFULLClickListener.
	 */
	public RelativeLayout PARAMOECIUMLayoutFULL;



	/**
	 * Opens the paramoecium panel. The organisms are disabled before anything else, the sequence
	 * is posted at 2500 ms and the closing listener at 10000 ms.
	 */
	public  View.OnClickListener paramoeciumClickListener = new View.OnClickListener() {

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			// Turned off first so that a quick second tap on any organism cannot open another
			// panel over this one.
			paramoecium.setClickable(false);
			yeast.setClickable(false);
			dolphin.setClickable(false);
			seaurchin.setClickable(false);
			if(screenLOADtxt.getVisibility() == VISIBLE)
			{
				screenLOADtxt.setVisibility(GONE);
			}
				// the step hides each child (alpha 0) and moves to the next index
				for (int i = 0; i < paramoeciumLayout.getChildCount(); i = EditTextUtil.nextIndex(paramoeciumLayout, i, 0f, i, 1)) {
				// Same nextIndex loop as the other panels, over the paramoecium children.
				paramoeciumLayout.setVisibility(View.VISIBLE);
				}
			
			toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);
				PARAMOECIUMLayoutFULL.setVisibility(View.VISIBLE);
				PARAMOECIUMLayoutFULL.setAlpha(0f);
				animAccess.runAnimationFade(PARAMOECIUMLayoutFULL,0f, 1f, 100, 100);
				animAccess.ZoomInOutAnEXPAND(PARAMOECIUMLayoutFULL, 0, 5, 0);

				checkpramoeciumTxtActiveState();
				checkyeastTxtActiveState() ;
				checkseaurchinTxtActiveState();
				checkdolphinTxtActiveState();
				
				if(checkpramoeciumTxtActiveState())
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(paramoecium, 500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY, 500);
				
				}else
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(paramoecium, 500);
					animAccess.ZoomtoSmallAnimation(paramoeciomtxt, 500);
					// For unanswered paramoecium and yeast, this listener shrinks the gray label
					// with the helper, whereas the other open listeners fade it out.
					animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY, 500);	
					paramoeciomtxt.setClickable(false);
					paramoeciomtxt.setEnabled(false);
				}
				

				if(checkyeastTxtActiveState())
				{
					checkyeastTxtActiveState();
				 	animAccess.ZoomtoSmallAnimation(yeast, 500);

				animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);
				
				}else
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(yeast, 500);
					animAccess.ZoomtoSmallAnimation(yeasttxt, 500);				
					animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);
					yeasttxt.setEnabled(false);
					yeasttxt.setClickable(false);
				}

				
				if(checkseaurchinTxtActiveState())
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(seaurchin, 500);
					animAccess.ZoomtoSmallAnimation(seaurchintxtGRAY, 500);
				}else
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(seaurchin, 500);
					animAccess.ZoomtoSmallAnimation(seaurchintxt, 500);	
					animAccess.runAnimationFade(seaurchintxtGRAY, 1f, 0f, 500,100);
					seaurchintxt.setEnabled(false);
					seaurchintxt.setClickable(false);
				}

				
				
				if(checkdolphinTxtActiveState())
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(dolphin, 500);
					animAccess.ZoomtoSmallAnimation(dolphintxtGRAY, 500);
				}else
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(dolphin, 500);
					animAccess.ZoomtoSmallAnimation(dolphintxt, 500);
					animAccess.runAnimationFade(dolphintxtGRAY, 1f, 0f, 500,100);
					dolphintxt.setClickable(false);
					dolphintxt.setEnabled(false);
				}
				
				
				// The closing listener arrives 10000 ms after the tap, 300 ms after the close
				// label's slide ends at 2500 + 6200 + 1000 = 9700 ms.
				paramoeciumFULLThread = new Runnable() {
					
					@Override
					public void run() {
						PARAMOECIUMLayoutFULL.setOnClickListener(PARAMOECIUMLayoutFULLClickListener);
					}
				};
				paramoeciumFULLHandler.postDelayed(paramoeciumFULLThread,10000);
				
					 // Follows the yeast timeline: 7 and 8 slide in at 500 ms; 6 to 0 then fade at
					 // one-second steps, with 2 and 1 sharing 5000 and the even ones pulsing. The
					 // close label starts at 6200 ms.
					 lefttabparamociumThread = new Runnable() {
					
					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					@Override
					public void run() {
						
						runAnimationFade(paramoeciumLayout.getChildAt(7), 100, 500);
						runAnimationTransLate(paramoeciumLayout.getChildAt(7), "X",MkWidgetUtil.getDpAsPerResolutionX(500),MkWidgetUtil.getDpAsPerResolutionX(230), 500,500);

						runAnimationFade(paramoeciumLayout.getChildAt(8), 100, 500);
						runAnimationTransLate(paramoeciumLayout.getChildAt(8), "X",MkWidgetUtil.getDpAsPerResolutionX(200),MkWidgetUtil.getDpAsPerResolutionX(242), 500,500);

						runAnimationFade(paramoeciumLayout.getChildAt(6),1000, 1000);
					

						ZoomInOutAnimation(paramoeciumLayout.getChildAt(6),1000);
						runAnimationFade(paramoeciumLayout.getChildAt(5), 1000, 2000);
						runAnimationFade(paramoeciumLayout.getChildAt(4),1000,3000);
						
						ZoomInOutAnimation(paramoeciumLayout.getChildAt(4),3000);

						runAnimationFade(paramoeciumLayout.getChildAt(3),1000,4000);
						runAnimationFade(paramoeciumLayout.getChildAt(2),1000,5000);
						
						ZoomInOutAnimation(paramoeciumLayout.getChildAt(2),5000);

						runAnimationFade(paramoeciumLayout.getChildAt(1),1000,5000);
						runAnimationFade(paramoeciumLayout.getChildAt(0),1000,6000);
						
						ZoomInOutAnimation(paramoeciumLayout.getChildAt(0),6000);
						animAccess.runAnimationFade(close, 0f,1f, 500, 6200);
						runAnimationTransLate(close, "X",MkWidgetUtil.getDpAsPerResolutionX(580),MkWidgetUtil.getDpAsPerResolutionX(540), 1000,6200);

					}
					
				};		
			
			// 2500 ms, 500 ms later than the other panels, so every time inside is shifted by that
			// much relative to the tap.
			lefttabparamociumHandler.postDelayed(lefttabparamociumThread, 2500);
		}	

		
	};

    /**
     * Inflater and root of the inflated screen; the constructor adds rootContainer as this view's
     * only child.
     */
    public LayoutInflater mInflater;
    public RelativeLayout  rootContainer;
    public RelativeLayout  grayLayout;
    public RelativeLayout correctAnsLayout;
    /**
     * Found through this view and faded from half to full alpha with the organisms at 8000 ms.
     */
    public RelativeLayout  droplayoutTOP;
    public RelativeLayout  droplayout;
    /**
     * Drop areas. Per the long-press and drop checks, A pairs with the dolphin label, B with the
     * sea urchin, C with the paramoecium and D with the yeast.
     */
    public TextView dolphindropA;
    public TextView dolphindropB;
    public TextView dolphindropC;
    public TextView dolphindropD;
    /**
     * Shown only when the fourth correct drop makes COUNTERALLCORRECT reach 4.
     */
    public TextView tvWLLDONE;
    public Button correctAns;
    public  RelativeLayout DOLPHINLayouttab;
    public  RelativeLayout  YEASTLayouttab;

    public  RelativeLayout  PARAMOECIUMLayouttab;
    public RelativeLayout   SEAURCHINLayouttab;

    /**
     * Tick images by drop area: RIGHT1 for A, RIGHT2 for B, RIGHT3 for C, RIGHT4 for D; a correct
     * drop makes the matching one visible.
     */
    public ImageView RIGHT4;
    public ImageView WRONG4;
    public ImageView RIGHT3;
    public ImageView WRONG3;
    public ImageView RIGHT2;
    public ImageView WRONG2;
    public ImageView RIGHT1;
    public ImageView WRONG1;

    // Closes the full paramoecium panel and brings the four items back according to their answered state.
    public View.OnClickListener PARAMOECIUMLayoutFULLClickListener = new View.OnClickListener() {
        // Closes the paramoecium panel like the other close listeners, but its shrink takes 500 ms
        // where the others take 1000, after the same 600 ms offset.
        @Override
        public void onClick(View v) {
            MediaHelper.playSfx();
            animAccess.runAnimationFade(close, 1f, 0f, 500, 100);
            for (int i = 0; i < paramoeciumLayout.getChildCount(); i = EditTextUtil.nextIndex(paramoeciumLayout, i, 0.0F, i, 1)) {
            paramoeciumLayout.setVisibility(VISIBLE);
            }

            Animation bounce = new ScaleAnimation(1f,0f,1f,0f,MkWidgetUtil.getDpAsPerResolutionX(310),MkWidgetUtil.getDpAsPerResolutionX(250));
            // The shrink ends 600 + 500 = 1100 ms after the tap, when the animation listener hides
            // the panel.
            bounce.setDuration(500);
            bounce.setStartOffset(600);
            PARAMOECIUMLayoutFULL.startAnimation(bounce);

            PARAMOECIUMLayoutFULL.setClickable(false);
            bounce.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationEnd(Animation animation) {

                    toblurRIGHTlAYOUT.setVisibility(GONE);
                    PARAMOECIUMLayoutFULL.setAlpha(0);
                    PARAMOECIUMLayoutFULL.setVisibility(GONE);
                    PARAMOECIUMLayoutFULL.setClickable(false);

                    checkdolphinTxtActiveState();
                    checkyeastTxtActiveState();
                    checkpramoeciumTxtActiveState();
                    checkseaurchinTxtActiveState();

                    if (checkdolphinTxtActiveState() == true) {
                        checkdolphinTxtActiveState();
                        dolphin.setVisibility(VISIBLE);
                        dolphin.setClickable(false);

                    } else if (checkdolphinTxtActiveState() == false) {
                        dolphin.setClickable(true);
                        dolphintxt.setClickable(true);
                       dolphin.setVisibility(VISIBLE);
                        dolphintxt.setVisibility(VISIBLE);
                        dolphintxt.setEnabled(true);
                        checkdolphinTxtActiveState();

                    }

                    // Unlike the other close listeners, this one also shows yeasttxtGRAY for an
                    // unanswered yeast, and the gray labels of an answered sea urchin and
                    // paramoecium.
                    if (checkyeastTxtActiveState() == true) {
                        yeast.setVisibility(VISIBLE);
                        yeasttxtGRAY.setVisibility(VISIBLE);
                        checkyeastTxtActiveState();
                        yeast.setClickable(false);
                    } else if (checkyeastTxtActiveState() == false) {
                        checkyeastTxtActiveState();
                        yeasttxt.setVisibility(VISIBLE);
                        yeast.setVisibility(VISIBLE);
                        yeasttxtGRAY.setVisibility(VISIBLE);
                        yeasttxt.setEnabled(true);
                        yeasttxt.setClickable(true);
                        yeast.setClickable(true);
                    }


                    if (checkseaurchinTxtActiveState() == true) {
                        checkdolphinTxtActiveState();
                        seaurchin.setVisibility(VISIBLE);
                        seaurchintxtGRAY.setVisibility(VISIBLE);
                        seaurchin.setClickable(false);

                    } else if (checkseaurchinTxtActiveState() == false) {
                        seaurchin.setClickable(true);
                        seaurchintxt.setClickable(true);
                        seaurchintxt.setEnabled(true);
                        seaurchin.setVisibility(VISIBLE);
                        seaurchintxt.setVisibility(VISIBLE);
                        checkdolphinTxtActiveState();


                    }

                    if (checkpramoeciumTxtActiveState() == true) {
                        checkdolphinTxtActiveState();
                        paramoecium.setVisibility(VISIBLE);
                        paramoecium.setClickable(false);
                        paramoeciomtxtGRAY.setVisibility(VISIBLE);
                    }
                    else if (checkpramoeciumTxtActiveState() == false) {
                        paramoecium.setVisibility(VISIBLE);
                        paramoeciomtxt.setVisibility(VISIBLE);
                        checkdolphinTxtActiveState();
                        paramoecium.setClickable(true);
                        paramoeciomtxt.setClickable(true);
                        paramoeciomtxt.setEnabled(true);



                    }


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            checkdolphinTxtActiveState();
            checkyeastTxtActiveState();
            checkpramoeciumTxtActiveState();
            checkseaurchinTxtActiveState();

            if(checkdolphinTxtActiveState() ==true){
                animAccess.runAnimationFade(dolphin, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);

                animAccess.runAnimationFade(dolphintxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);

            }   else if(checkdolphinTxtActiveState() ==false){
                animAccess.runAnimationFade(dolphin, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);
                animAccess.runAnimationFade(dolphintxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 1000);
                animAccess.runAnimationFade(dolphintxt, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxt, 500);

            }


            if(checkyeastTxtActiveState() ==true){
                animAccess.runAnimationFade(yeast, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeast, 500);
                animAccess.runAnimationFade(yeasttxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);

            }   else if(checkyeastTxtActiveState() ==false){
                animAccess.runAnimationFade(yeast, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeast, 500);
                animAccess.runAnimationFade(yeasttxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);
                animAccess.runAnimationFade(yeasttxt, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxt, 500);

            }


            if(checkseaurchinTxtActiveState() ==true){
                animAccess.runAnimationFade(seaurchin, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);
                animAccess.runAnimationFade(seaurchintxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);

            }   else if(checkseaurchinTxtActiveState() ==false){
                animAccess.runAnimationFade(seaurchin, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);
                animAccess.runAnimationFade(seaurchintxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);
                animAccess.runAnimationFade(seaurchintxt, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxt, 500);

            }

            if(checkpramoeciumTxtActiveState() ==true){
                animAccess.runAnimationFade(paramoecium, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 500);

            }   else if(checkpramoeciumTxtActiveState() ==false){
                animAccess.runAnimationFade(paramoecium, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);
                animAccess.runAnimationFade(paramoeciomtxt, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt, 500);
                animAccess.runAnimationFade(paramoeciomtxtGRAY, 0, 1, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 500);

            }


        }
    };
	/**
	 * Both are built and posted once, in the constructor.
	 */
	public Runnable firstAudioThread;
	public Runnable firstTabsThread;

	/**
	 * Number of correct drops; each correct drop in MyDragListener adds one, and reaching 4
	 * triggers the end state.
	 */
	public int COUNTERALLCORRECT;


	/**
	 * Order matters here: the layout is added before any findViewById on this view, animAccess is
	 * created before any listener can run, and the listeners are attached only after 8000 ms.
	 */
	@SuppressLint("NewApi")
	public CustomViewT2Sc12(Context context) {
		super(context);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent, so the root's XML layout parameters are not turned into
		// LayoutParams; addView then gives it this RelativeLayout's default parameters.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l09_t02_sc12_main, null);

		// Must come before the findViewById calls on this view below; rootContainer only becomes
		// searchable from here once it is a child.
		addView(rootContainer);

		// Clip 0 starts while the views are still being looked up; clip 1 follows from
		// firstAudioThread at 1300 ms.
		playAssociatedComponents(0);

		MediaHelper.triggerRedraw();


		grayLayout = (RelativeLayout) rootContainer
				.findViewById(R.id.rlgraylayout);

		correctAnsLayout = (RelativeLayout) rootContainer
				.findViewById(R.id.rlcorrectansSC10);


		dolphinLayout = (RelativeLayout) rootContainer
				.findViewById(R.id.rlcenterDOLPHIN);


		yeastLayout = (RelativeLayout) rootContainer
				.findViewById(R.id.rlcenterYEAST);


		seaurchinLayout = (RelativeLayout) rootContainer
				.findViewById(R.id.rlcenterURCHIN);


		paramoeciumLayout = (RelativeLayout) rootContainer
				.findViewById(R.id.rlcenterParameocium);


		toblurRIGHTlAYOUT = (RelativeLayout) rootContainer
				.findViewById(R.id.rlcoverblack);

		// Requires the overlay to have a background in the layout; if getBackground returned null
		// this line would throw. 128 of 255 gives roughly half opacity.
		toblurRIGHTlAYOUT.getBackground().setAlpha(128);

		droplayoutTOP = (RelativeLayout) findViewById(R.id.llrightTop);



		droplayout = (RelativeLayout) rootContainer
				.findViewById(R.id.llRIGHT);


		// Works on this view because the inflated layout was added above;
		// rootContainer.findViewById would return the same view.
		dolphin = (ImageView) findViewById(R.id.idolphin);


		dolphindropA = (TextView) findViewById(R.id.iDROPAREA1);

		dolphindropB = (TextView) findViewById(R.id.iDROPAREA2);

		dolphindropC = (TextView) findViewById(R.id.iDROPAREA3);

		dolphindropD = (TextView) findViewById(R.id.iDROPAREA4);

		close = (TextView) findViewById(R.id.ttextclose);
		// The close label starts invisible and is faded in only near the end of a panel sequence.
		close.setAlpha(0);

		yeast= (ImageView) findViewById(R.id.iyeast);
		seaurchin= (ImageView) findViewById(R.id.iSeaurchin);
		paramoecium= (ImageView) findViewById(R.id.iParamoecium);

		tvWLLDONE = (TextView) findViewById(R.id.twelldone);
		screenLOADtxt = (TextView) findViewById(R.id.tscreenload);
		correctAns = (Button) findViewById(R.id.bcorrectans);

		// Created before any listener is attached, and every listener and runnable in this class
		// calls its helpers.
		animAccess = new MyAnimationFinal();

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

		seaurchintxtGRAY= (TextView) findViewById(R.id.tSeaurchinGRAY);
		seaurchintxtGRAY.setGravity(Gravity.CENTER);


		DOLPHINLayoutFULL = (RelativeLayout) findViewById(R.id.rlDOLPHINfull);
		DOLPHINLayouttab = (RelativeLayout) findViewById(R.id.rlDOLPHIN);

		YEASTLayoutFULL = (RelativeLayout) findViewById(R.id.rlYEASTFULL);
		YEASTLayouttab = (RelativeLayout) findViewById(R.id.rlYEAST);
		PARAMOECIUMLayouttab = (RelativeLayout) findViewById(R.id.rlPARAMOECIUM);
		SEAURCHINLayoutFULL = (RelativeLayout) findViewById(R.id.rLSEAURCHINFULL);
		SEAURCHINLayouttab= (RelativeLayout) findViewById(R.id.rlSEARURCHIN);
		PARAMOECIUMLayoutFULL = (RelativeLayout) findViewById(R.id.rLPARAMOECIUMFULL);

		RIGHT4 = (ImageView) findViewById(R.id.rightD);
		WRONG4 = (ImageView) findViewById(R.id.wrongD);
		RIGHT3 = (ImageView) findViewById(R.id.rightC);
		WRONG3 = (ImageView) findViewById(R.id.wrongC);
		RIGHT2 = (ImageView) findViewById(R.id.rightB);
		WRONG2 = (ImageView) findViewById(R.id.wrongB);
		RIGHT1 = (ImageView) findViewById(R.id.rightA);
		WRONG1 = (ImageView) findViewById(R.id.wrongA);

		// Bitmaps are loaded by name through MediaHelper. Each panel layout needs at least as many
		// children as the highest index used, or getChildAt returns null and setBackground throws.
		// Children beyond those set here, such as dolphin 10 to 17, keep their layout backgrounds.
		dolphin.setImageBitmap(MediaHelper.loadImage("t2_12_40"));
		dolphin.setImageBitmap(MediaHelper.loadImage("t2_12_40"));
		dolphinLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_13")));
		dolphinLayout.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_05_08")));
		dolphinLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_07_19")));
		dolphinLayout.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_25")));
		dolphinLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_16")));
		dolphinLayout.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_15")));
		dolphinLayout.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_25")));
		dolphinLayout.getChildAt(7).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_17")));
		dolphinLayout.getChildAt(8).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_05_08")));
		dolphinLayout.getChildAt(9).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_13")));

		yeast.setImageBitmap(MediaHelper.loadImage("t2_12_41"));
		yeastLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_20")));
		yeastLayout.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_24")));
		yeastLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_23")));
		yeastLayout.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_26")));
		yeastLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_22")));
		yeastLayout.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_25")));
		yeastLayout.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_21")));

		seaurchin.setImageBitmap(MediaHelper.loadImage("t2_12_42"));
		seaurchinLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_27")));
		seaurchinLayout.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_25")));
		seaurchinLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_01_38")));
		seaurchinLayout.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_01_35")));
		seaurchinLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_25")));
		seaurchinLayout.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_28")));

		paramoecium.setImageBitmap(MediaHelper.loadImage("t2_12_43"));
		paramoeciumLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_33")));
		paramoeciumLayout.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_24")));
		paramoeciumLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_32")));
		paramoeciumLayout.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_26")));
		paramoeciumLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_31")));
		paramoeciumLayout.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_25")));
		paramoeciumLayout.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_30")));

		RIGHT1.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
		RIGHT2.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
		RIGHT3.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
		RIGHT4.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
		WRONG1.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		WRONG2.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		WRONG3.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		WRONG4.setImageBitmap(MediaHelper.loadImage("t2_11_04"));

		// Only the even children 0, 2, 4 and 6 get images; the odd ones keep what the layout gives
		// them.
		correctAnsLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_36")));
		correctAnsLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_37")));
		correctAnsLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_38")));
		correctAnsLayout.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_39")));

		// Panels start transparent so the open listeners can fade them in from alpha 0.
		DOLPHINLayoutFULL.setAlpha(0);
		YEASTLayoutFULL.setAlpha(0);
		SEAURCHINLayoutFULL.setAlpha(0);
		PARAMOECIUMLayoutFULL.setAlpha(0);

		firstAudioThread = new Runnable() {

			@Override
			public void run() {
				playAssociatedComponents(1);
			}
		};
		// The second clip starts 1300 ms after construction.
		firstAudioHandler.postDelayed(firstAudioThread, 1300);


		dolphintxt.setGravity(Gravity.CENTER);
		yeasttxt.setGravity(Gravity.CENTER);
		seaurchintxt.setGravity(Gravity.CENTER);
		paramoeciomtxt.setGravity(Gravity.CENTER);



		// Enables dragging of the labels and tapping of the tabs once the intro has played
		firstTabsThread = new Runnable() {

			@Override
			public void run() {

				dolphintxt.setOnLongClickListener(new MyLongTouchListener());
				yeasttxt.setOnLongClickListener(new MyLongTouchListener());
				seaurchintxt.setOnLongClickListener(new MyLongTouchListener());
				paramoeciomtxt.setOnLongClickListener(new MyLongTouchListener());

				seaurchin.setOnClickListener(seaurchinClickListener);
				paramoecium.setOnClickListener(paramoeciumClickListener);
				yeast.setOnClickListener(yeastClickListener);
				dolphin.setOnClickListener(dolphinClickListener);

			}
		};
		// 8000 ms matches the start delay of the fades below, so the items become interactive as
		// they begin rising from half to full opacity and the loading text begins fading.
		firstTabsHandler.postDelayed(firstTabsThread, 8000);


		// On a new instance every drop flag is still false, so these calls return false and leave
		// all labels as they are.
		checkyeastTxtActiveState();
		checkyeastTxtActiveState();
		checkpramoeciumTxtActiveState();
		checkseaurchinTxtActiveState();


		// Items sit at half alpha until the 8000 ms fades lift them to full.
		paramoecium.setAlpha(0.5f);
		paramoeciomtxt.setAlpha(0.5f);
		yeast.setAlpha(0.5f);


		yeasttxt.setAlpha(0.5f);


		seaurchin.setAlpha(0.5f);
		seaurchintxt.setAlpha(0.5f);
		dolphin.setAlpha(0.5f);
		dolphintxt.setAlpha(0.5f);


		droplayoutTOP.setAlpha(0.5f);

		// The loading text fades out over 1000 ms starting at 8000 ms.
		animAccess.runAnimationFade(screenLOADtxt, 1f,0f, 1000,8000);

		animAccess.runAnimationFade(paramoecium, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(paramoeciomtxt, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(yeasttxt, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(yeast, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(dolphin, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(dolphintxt, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(seaurchin, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(seaurchintxt, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(droplayoutTOP, 0.5f,1f, 1000,8000);



		// Reset so a new screen starts with no correct drops; the end state needs four.
		COUNTERALLCORRECT = 0;


	}

	/**
	 * Plays audioFileIds[s] through MediaHelper; any s outside 0 to 5 throws
	 * ArrayIndexOutOfBoundsException before anything plays.
	 */
	public static void setAudioHandler(final int s) {

		MediaHelper.playAudio(audioFileIds[s]);


	}



	/**
	 * Pulses a view about its centre: it grows to 1.1 times its size over 500 ms after offset ms,
	 * then shrinks back over 1000 ms. For example, a 200 px wide view reaches 220 px and returns.
	 * The sequences pass the same offset as the view's fade so both start together.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void ZoomInOutAnimation(final View view, int offset) {

		// RELATIVE_TO_SELF with 0.5 puts the pivot at the view's centre, so it grows equally on
		// all sides.
		Animation zoomout = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		view.startAnimation(zoomout);

		// Set after startAnimation but still applied, since the animation is initialised on the
		// next frame.
		zoomout.setDuration(500);
		zoomout.setStartOffset(offset);

		zoomout.setAnimationListener(new Animation.AnimationListener() {

			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {

			}
			@Override
			public void onAnimationEnd(Animation arg0) {

				// The second half starts only when the first ends, and it has no start offset, so
				// it follows at once; its 1000 ms makes the shrink half as fast as the growth.
				Animation zoomin = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				view.startAnimation(zoomin);
				zoomin.setDuration(1000);

			}
		});
	}

	/**
	 * Returns true when the dolphin counts as answered, that is when either flag of its pair is
	 * set. In that case it also sets dolphintxt to GONE every time it is called, which is why the
	 * listeners call it with the result discarded. Example: after the dolphin label lands on area
	 * A, DROPPEDinDolphin is true, so each call returns true and keeps the label hidden.
	 */
	public boolean checkdolphinTxtActiveState()
	{
		if (DROPPEDDOLPHIN || DROPPEDinDolphin)
		{
			dolphintxt.setVisibility(View.GONE);
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Same rule for the paramoecium pair; a true result also sets the paramoecium label to GONE.
	 */
	public boolean checkpramoeciumTxtActiveState()
	{
		if( DROPPEDPARAMOECIUM || DROPPEDinParamoecium)
		{
			paramoeciomtxt.setVisibility(View.GONE);
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Same rule for the sea urchin pair; a true result also sets the sea urchin label to GONE.
	 */
	public boolean checkseaurchinTxtActiveState()
	{
		if( DROPPEDsEAURCHIN || DROPPEDinSeaUrchin)
		{
			seaurchintxt.setVisibility(View.GONE);
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Same rule for the yeast pair; a true result also sets the yeast label to GONE.
	 */
	public boolean checkyeastTxtActiveState()
	{
		if( DROPPEDYEAST || DROPPEDinYeast)
		{
			yeasttxt.setVisibility(View.GONE);
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns a two-element list, width at index 0 and height at index 1, both in pixels, and
	 * stores the same values in screenWidth and screenHeight.
	 */
	public ArrayList<Integer> getDimensionsofScreen()
	{
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		ArrayList<Integer> dimensions = new ArrayList<Integer>();

		dimensions.add(metrics.widthPixels);
		dimensions.add(metrics.heightPixels);

		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		return dimensions;
	}

	// A dragged view dropped outside its target slides back to where it came from
	@Override
	public boolean onDragEvent(DragEvent event) {

		// Coordinates of the event in this view, truncated to whole pixels.
		int x_cord = (int) event.getX();
		int y_cord = (int) event.getY();

		// Drops over the armed drop area go to its MyDragListener; a drop elsewhere over this
		// container reaches here. A label that ends here was set GONE at drag start, so it is made
		// visible again before sliding back.
		if (event.getAction() == DragEvent.ACTION_DROP || event.getAction() == DragEvent.ACTION_DRAG_EXITED) {
			final View dragged = (View) event.getLocalState();
			// At drag end MyDragListener sees FLAG still false and restores the label's alpha to
			// 1, so after a miss the label is both visible and opaque.
			dragged.setVisibility(View.VISIBLE);
			dragged.setBackgroundColor(Color.rgb(202, 26, 26));

			int[] location = new int[2];
			dragged.getLocationOnScreen(location);

			// The slide starts where the label's centre sat under the pointer and ends at 0
			// offset. For example, x_cord 400, width 120 and screen left 150 give 400 - 60 - 150 =
			// 190, so the label starts 190 px right of its place and slides back over 500 ms.
			Animation slideBack = new TranslateAnimation(x_cord - dragged.getWidth() / 2 - location[0], 0.0f,
					y_cord - dragged.getHeight() / 2 - location[1], 0.0f);
			slideBack.setDuration(500);
			dragged.startAnimation(slideBack);
			slideBack.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					// The red flash lasts as long as the slide; setBackgroundColor replaces any
					// drawable background the label had, and gray stays afterwards.
					dragged.setBackgroundColor(Color.GRAY);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationStart(Animation animation) {
				}
			});
		}
		// True for every action, including ACTION_DRAG_STARTED, which keeps this view receiving
		// the rest of each drag.
		return true;
	}

	/**
	 * Inner, not static, so it reads and writes the outer view's fields and flags. onLongClick
	 * creates one per long press and attaches it to the one drop area that pairs with the pressed
	 * label.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public class MyDragListener implements View.OnDragListener {
		/**
		 * These names belong to this class and shadow the outer fields of the same names. The
		 * constructor sets only context, so inside this class rootContainer and animAccess are
		 * null.
		 */
		public RelativeLayout layout, leftContainer, rootContainer;

		public LayoutInflater mInflater;
		public boolean DEBUG = true;
		public Context context;
		public MyAnimationFinal animAccess;

		public MyDragListener(Context context) {
			this.context = context;
		}

		@Override
		public boolean onDrag(View v, DragEvent event) {
			// Get the current action type of the event
			int action = event.getAction();
			switch (action) {
				// Called at drag start on the armed drop area: the pressed label is hidden so only
				// the drag shadow shows, and FLAG is cleared for this drag.
				case DragEvent.ACTION_DRAG_STARTED:

					grayLayout.getChildCount();
					currBoxDragged.setVisibility(View.GONE);
					currBoxDragged.setAlpha(0.0f);
					count = count + 1;
					TextView tv = (TextView) event.getLocalState();

					FLAG = false;

					// True registers this drop area for the later events of the drag, including
					// the drop.
					return true;

				case DragEvent.ACTION_DRAG_ENDED:

					// FLAG stays false unless a correct drop happened, so a drag that ends without
					// one brings the label's alpha back to 1.
					if (FLAG == false)
						currBoxDragged.setAlpha(1.0f);

					// The framework ignores the result for ACTION_DRAG_ENDED.
					return false;

				case DragEvent.ACTION_DROP:
					// The local state is the label passed to startDrag by onLongClick. It is
					// hidden and disabled here, so it cannot be long-pressed again.
					TextView tv1 = (TextView) event.getLocalState();
					tv1.setVisibility(View.GONE);
					TextView vartemp = (TextView) v;

					tv1.setEnabled(false);
					Objects.toString(tv1.getText());
					// The label's text is copied into the drop area before any id check, so the
					// area shows the text whichever label was dropped.
					vartemp.setText(tv1.getText());
					vartemp.setGravity(Gravity.CENTER);

					// Each block tests the drop area's id; at most one matches, and COUNTER rises
					// inside whichever does.
					if (vartemp.getId() == R.id.iDROPAREA4) {

						currBoxDragged.setAlpha(0.0f);

						COUNTER = COUNTER + 1;

						// Example: the yeast label dropped on D plays clip 3, turns the area green
						// and sets DROPPEDinYeast. It then raises COUNTERALLCORRECT by one, swaps
						// in the gray yeast label, disables the area, stops yeast taps and shows
						// RIGHT4.
						if (tv1.getId() == R.id.tyeast && vartemp.getId()==R.id.iDROPAREA4) {

							playAssociatedComponents(3);
							FLAG = true;
							vartemp.setBackgroundResource(R.drawable.greenrectangle);
							DROPPEDinYeast = true;
							COUNTERALLCORRECT++;
							yeasttxt.setVisibility(View.GONE);
							yeasttxtGRAY.setVisibility(View.VISIBLE);
							vartemp.setEnabled(false);
							yeast.setClickable(false);
							RIGHT4.setVisibility(VISIBLE);
							if (DROPPEDinYeast)
							{
							}
						}

						currBoxDragged.setAlpha(0.0f);
					}

					if (vartemp.getId() == R.id.iDROPAREA3) {

						currBoxDragged.setAlpha(0.0f);

						COUNTER = COUNTER + 1;

						currBoxDragged.setAlpha(0.0f);

						// Paramoecium on C: same steps as the yeast case, ending with RIGHT3
						// shown.
						if (tv1.getId() == R.id.tParamoecium  && vartemp.getId()==R.id.iDROPAREA3) {
							playAssociatedComponents(3);

							COUNTERALLCORRECT++;
							DROPPEDinParamoecium = true;
							paramoeciomtxt.setVisibility(View.GONE);
							paramoeciomtxtGRAY.setVisibility(View.VISIBLE);

							vartemp.setBackgroundResource(R.drawable.greenrectangle);
							paramoecium.setClickable(false);
							if (DROPPEDinParamoecium) {
							}
							FLAG = true;
							RIGHT3.setVisibility(VISIBLE);
							vartemp.setEnabled(false);
						}
						currBoxDragged.setAlpha(0.0f);
					}
					if (vartemp.getId() == R.id.iDROPAREA2) {

						currBoxDragged.setAlpha(0.0f);

						COUNTER = COUNTER + 1;


						// Sea urchin on B: same steps, ending with RIGHT2 shown.
						if (tv1.getId() == R.id.tSeaurchin  && vartemp.getId()==R.id.iDROPAREA2) {
							playAssociatedComponents(3);
							vartemp.setBackgroundResource(R.drawable.greenrectangle);
							DROPPEDinSeaUrchin = true;
							if (DROPPEDinSeaUrchin) {
							}
							COUNTERALLCORRECT++;
							FLAG = true;
							seaurchintxt.setVisibility(View.GONE);
							seaurchintxtGRAY.setVisibility(View.VISIBLE);
							vartemp.setEnabled(false);
							seaurchin.setClickable(false);
							RIGHT2.setVisibility(VISIBLE);
						}
						currBoxDragged.setAlpha(0.0f);
					}

					if (vartemp.getId() == R.id.iDROPAREA1) {

						currBoxDragged.setAlpha(0.0f);

						COUNTER = COUNTER + 1;

						// Dolphin on A: same steps, ending with RIGHT1 shown.
						if (tv1.getId() == R.id.tvtextdolphin  && vartemp.getId()==R.id.iDROPAREA1) {
							playAssociatedComponents(3);
							FLAG = true;
							COUNTERALLCORRECT++;
							vartemp.setBackgroundResource(R.drawable.greenrectangle);
							dolphintxt.setVisibility(View.GONE);
							dolphintxtGRAY.setVisibility(View.VISIBLE);
							DROPPEDinDolphin = true;
							if (DROPPEDinDolphin) {
							}
							vartemp.setEnabled(false);
							RIGHT1.setVisibility(VISIBLE);
							dolphin.setClickable(false);
						}

						currBoxDragged.setAlpha(0.0f); // set alpha
					}
					// Checked after every drop. The fourth correct drop takes the count from 3 to
					// 4, which hides all four organisms and gray labels, shows the well done text
					// and plays clip 5.
					if (COUNTERALLCORRECT == 4) {

						COUNTERALLCORRECT = 4;

						tvWLLDONE.setVisibility(View.VISIBLE);

						paramoecium.setVisibility(View.GONE);
						paramoecium.setAlpha(0);
						paramoeciomtxtGRAY.setVisibility(View.GONE);
						paramoeciomtxtGRAY.setAlpha(0);

						yeast.setVisibility(View.GONE);
						yeast.setAlpha(0);
						yeasttxtGRAY.setVisibility(View.GONE);
						yeasttxtGRAY.setAlpha(0);

						seaurchin.setVisibility(View.GONE);
						seaurchin.setAlpha(0);
						seaurchintxtGRAY.setVisibility(View.GONE);
						seaurchintxtGRAY.setAlpha(0);

						dolphin.setVisibility(View.GONE);
						dolphin.setAlpha(0);
						// Only the drop area that took the final drop is made transparent; the
						// other three keep their green backgrounds.
						v.setAlpha(0);
						dolphintxtGRAY.setVisibility(View.GONE);
						dolphintxtGRAY.setAlpha(0);

						playAssociatedComponents(5);
					}
					break;
				case DragEvent.ACTION_DRAG_LOCATION:
					int x_cord = (int) event.getX();
					int y_cord = (int) event.getY();
					break;
				default:

			}
			return true;
		}
	}

	/**
	 * Maps 0 to 5 onto setAudioHandler with the same index. The default label sits before cases 4
	 * and 5 but does not change matching, so any other value plays nothing.
	 */
	public void playAssociatedComponents(int whichAudio) {

		switch (whichAudio) {
			case 0:
				setAudioHandler(0);
				break;
			case 1:
				setAudioHandler(1);
				break;
			case 2:
				setAudioHandler(2);
				break;
			case 3:
				setAudioHandler(3);
				break;
			default:
				break;
			case 4:
				setAudioHandler(4);
				break;
			case 5:
				setAudioHandler(5);
				break;
		}

	}

	/**
	 * Starts a drag on a long-pressed label and arms only the matching drop area, so the other
	 * three stop receiving that drag through a MyDragListener.
	 */
	public final class MyLongTouchListener implements View.OnLongClickListener {

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public boolean onLongClick(View v) {

			// The clip carries nothing the listeners use; they take the dragged view from
			// getLocalState.
			ClipData data = ClipData.newPlainText("", "");
			DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);
			// The label itself goes in as local state, and flags 0 request no special drag
			// options.
			v.startDrag(data, shadowBuilder, v, 0);
			// Kept for MyDragListener, which hides and restores this label at drag start and end.
			currBoxDragged = (TextView) v;



			if(screenLOADtxt.getVisibility()==View.VISIBLE)
			{
				screenLOADtxt.setVisibility(View.GONE);
			}

			// Example: long-pressing the sea urchin label attaches a new listener to B and clears
			// A, C and D, so only B can take that drop through MyDragListener.
			if(currBoxDragged.getId()==R.id.tvtextdolphin)
			{
				dolphindropA.setOnDragListener(new MyDragListener(CustomViewT2Sc12.this.getContext()));
			}
			else
			{
				dolphindropA.setOnDragListener(null);
			}
			if(currBoxDragged.getId()==R.id.tSeaurchin)
			{
				dolphindropB.setOnDragListener(new MyDragListener(CustomViewT2Sc12.this.getContext()));
			}
			else
			{
				dolphindropB.setOnDragListener(null);
			}
			if(currBoxDragged.getId()==R.id.tParamoecium)
			{
				dolphindropC.setOnDragListener(new MyDragListener(CustomViewT2Sc12.this.getContext()));
			}
			else
			{
				dolphindropC.setOnDragListener(null);
			}
			if(currBoxDragged.getId()==R.id.tyeast)
			{
				dolphindropD.setOnDragListener(new MyDragListener(CustomViewT2Sc12.this.getContext()));
			}
			else
			{
				dolphindropD.setOnDragListener(null);
			}



			return true;
		}
	}

	/**
	 * The Class MyDragShadowBuilder.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		// The drag shadow image, defined as a drawable thing
		private static Drawable shadow;

		/**
		 * Keeps the view passed in. The shadow picture comes from the DragShadowBuilder base,
		 * which draws that view, since no drawing method is overridden here.
		 */
		public View myView;

		// Defines the constructor for myDragShadowBuilder
		public MyDragShadowBuilder(View v) {

			// Stores the View parameter passed to myDragShadowBuilder.
			super(v);

			myView = v;
			// shadow is static, so each new builder replaces the single drawable all builders
			// share.
			shadow = new ColorDrawable(Color.LTGRAY);
		}

	}

	/**
	 * Fades a view from alpha 0 to 1 over secTime ms after delay ms. For example, secTime 1000 and
	 * delay 3000 start the fade 3 s after the call and reach full opacity at 4 s. The set holds
	 * one animator, so its duration and delay apply to that fade alone.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void runAnimationFade(View viewGroup, int secTime, int delay) {

		// ObjectAnimator calls setAlpha on the view with each frame's value between 0 and 1.
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(viewGroup, "alpha", 0.0f, 1f);

		AnimatorSet animSet = new AnimatorSet();
		animSet.play(fadeIn);

		// Applied to the single animator in the set, so secTime is the fade length in
		// milliseconds.
		animSet.setDuration(secTime);
		animSet.setStartDelay(delay);

		animSet.start();

	}

	/**
	 * Moves a view along the property named by dir, "X" or "Y" in this class, from start to finish
	 * over secTime ms after delay ms. The ints are widened to floats, and the values are positions
	 * in the parent, not offsets.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void runAnimationTransLate(View viewGroup, String dir, int start, int finish, int secTime,
									  int delay) {

		// ObjectAnimator finds the setter from the property name, so "X" drives setX; an unknown
		// name finds no setter and moves nothing.
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(viewGroup, dir, start, finish);

		AnimatorSet animSet = new AnimatorSet();
		animSet.play(fadeIn);

		animSet.setDuration(secTime);
		animSet.setStartDelay(delay);

		animSet.start();

	}
}
