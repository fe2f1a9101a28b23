/*
 * Builds an interactive graph screen where the learner plots four speed–time points on a
 * scrollable grid of image cells (60 rows by 8 columns) and then checks them against a fixed set
 * of accepted cells. The constructor inflates the layout and wires every view through
 * loadContainer. It then starts two chained sequences. In the first, narration audio ends by
 * removing the blocking upper layer and enabling the grid and buttons. In the second, alpha fades
 * use a step number in their end callbacks to pick the next fade. Each cell's touch listener
 * carries a point number, row * 10 + column. getClickedPoint adds or removes that point while
 * keeping selPoint, selPointValue, selectedImgview, checkPointList and lineviewList aligned by
 * selection order. checkBtnClicked and onClick then read and reset that shared state.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l13.t02.sc03;

import com.bradenor.dalbetro.interaction.common.CustomScrollView;
import app.helpers.DrawHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawLine;
import com.bradenor.dalbetro.interaction.g08.s01.l13.t01.sc03.CustomDialogClass;
import com.bradenor.dalbetro.interaction.g08.s01.l13.t01.sc03.DrawImage;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

/**
 * Serves as the screen's root view through MSView and as the click listener for the reset and
 * show-answer buttons. The check button is wired only through CheckBtnTouchListener, so onClick
 * handles just the other two buttons.
 */
public class CustomView extends MSView implements View.OnClickListener {

	/**
	 * Size in pixels of one grid cell. loadContainer sets it to one sixtieth of the scaled 2989
	 * length, one share per grid row. It stays 0 until loadContainer has run.
	 */
	private int cellSize = 0;
	/**
	 * Starts clickable, so it takes touches itself. When the second narration clip completes, it
	 * is faded to transparent (fill-after keeps it so) and set unclickable, at the same moment
	 * graphTappable turns true.
	 */
	private RelativeLayout upperlayout;
	/**
	 * linelayout receives the DrawLine views that connect plotted points, and dotlayout receives
	 * the point dots and the check markers. The reset branch of onClick empties both with
	 * removeAllViews.
	 */
	private RelativeLayout linelayout, dotlayout, graphlay;
	/**
	 * Highlight images driven by fadeInAnim. grow62heighimgview and gyaxisheighimgview each flash
	 * once during start-up. The other four fade in four times in a row after the top instruction
	 * appears and are then hidden at once.
	 */
	private ImageView row0heighimgview, col1heighimgview, col4heighimgview, row6heighimgview,
			grow62heighimgview, gyaxisheighimgview;
	/**
	 * All three start disabled and are enabled together when the second narration clip finishes. A
	 * disabled view does not receive touch-listener calls, so presses before then have no effect.
	 */
	private Button resetbtn, showansbtn, checkbtn;
	/**
	 * Instruction text and axis labels, plus the s1–s4 and t1–t4 views that show the sorted speeds
	 * and their computed times, filled in loadContainer.
	 */
	private TextView topinstructtxtview, scrollinstructtxtview, t1txtview, t2txtview, t3txtview,
			t4txtview, distancetxtview, speedxtxtview, s1txtview, s2txtview, s3txtview, s4txtview;
	/**
	 * One field per grid cell, named by row and column. Rows run 0 to 59 and columns 0 to 7, 480
	 * cells in all. loadContainer gives each one a CheckPointTouchListener holding row * 10 +
	 * column.
	 */
	private ImageView r0c0bimgview, r0c1bimgview, r0c2bimgview, r0c3bimgview, r0c4bimgview,
			r0c5bimgview, r0c6bimgview, r0c7bimgview;
	private ImageView r1c0bimgview, r1c1bimgview, r1c2bimgview, r1c3bimgview, r1c4bimgview,
			r1c5bimgview, r1c6bimgview, r1c7bimgview;
	private ImageView r2c0bimgview, r2c1bimgview, r2c2bimgview, r2c3bimgview, r2c4bimgview,
			r2c5bimgview, r2c6bimgview, r2c7bimgview;
	private ImageView r3c0bimgview, r3c1bimgview, r3c2bimgview, r3c3bimgview, r3c4bimgview,
			r3c5bimgview, r3c6bimgview, r3c7bimgview;
	private ImageView r4c0bimgview, r4c1bimgview, r4c2bimgview, r4c3bimgview, r4c4bimgview,
			r4c5bimgview, r4c6bimgview, r4c7bimgview;
	private ImageView r5c0bimgview, r5c1bimgview, r5c2bimgview, r5c3bimgview, r5c4bimgview,
			r5c5bimgview, r5c6bimgview, r5c7bimgview;
	private ImageView r6c0bimgview, r6c1bimgview, r6c2bimgview, r6c3bimgview, r6c4bimgview,
			r6c5bimgview, r6c6bimgview, r6c7bimgview;
	private ImageView r7c0bimgview, r7c1bimgview, r7c2bimgview, r7c3bimgview, r7c4bimgview,
			r7c5bimgview, r7c6bimgview, r7c7bimgview;
	private ImageView r8c0bimgview, r8c1bimgview, r8c2bimgview, r8c3bimgview, r8c4bimgview,
			r8c5bimgview, r8c6bimgview, r8c7bimgview;
	private ImageView r9c0bimgview, r9c1bimgview, r9c2bimgview, r9c3bimgview, r9c4bimgview,
			r9c5bimgview, r9c6bimgview, r9c7bimgview;
	private ImageView r10c0bimgview, r10c1bimgview, r10c2bimgview, r10c3bimgview, r10c4bimgview,
			r10c5bimgview, r10c6bimgview, r10c7bimgview;
	private ImageView r11c0bimgview, r11c1bimgview, r11c2bimgview, r11c3bimgview, r11c4bimgview,
			r11c5bimgview, r11c6bimgview, r11c7bimgview;
	private ImageView r12c0bimgview, r12c1bimgview, r12c2bimgview, r12c3bimgview, r12c4bimgview,
			r12c5bimgview, r12c6bimgview, r12c7bimgview;
	private ImageView r13c0bimgview, r13c1bimgview, r13c2bimgview, r13c3bimgview, r13c4bimgview,
			r13c5bimgview, r13c6bimgview, r13c7bimgview;
	private ImageView r14c0bimgview, r14c1bimgview, r14c2bimgview, r14c3bimgview, r14c4bimgview,
			r14c5bimgview, r14c6bimgview, r14c7bimgview;
	private ImageView r15c0bimgview, r15c1bimgview, r15c2bimgview, r15c3bimgview, r15c4bimgview,
			r15c5bimgview, r15c6bimgview, r15c7bimgview;
	private ImageView r16c0bimgview, r16c1bimgview, r16c2bimgview, r16c3bimgview, r16c4bimgview,
			r16c5bimgview, r16c6bimgview, r16c7bimgview;
	private ImageView r17c0bimgview, r17c1bimgview, r17c2bimgview, r17c3bimgview, r17c4bimgview,
			r17c5bimgview, r17c6bimgview, r17c7bimgview;
	private ImageView r18c0bimgview, r18c1bimgview, r18c2bimgview, r18c3bimgview, r18c4bimgview,
			r18c5bimgview, r18c6bimgview, r18c7bimgview;
	private ImageView r19c0bimgview, r19c1bimgview, r19c2bimgview, r19c3bimgview, r19c4bimgview,
			r19c5bimgview, r19c6bimgview, r19c7bimgview;
	private ImageView r20c0bimgview, r20c1bimgview, r20c2bimgview, r20c3bimgview, r20c4bimgview,
			r20c5bimgview, r20c6bimgview, r20c7bimgview;
	private ImageView r21c0bimgview, r21c1bimgview, r21c2bimgview, r21c3bimgview, r21c4bimgview,
			r21c5bimgview, r21c6bimgview, r21c7bimgview;
	private ImageView r22c0bimgview, r22c1bimgview, r22c2bimgview, r22c3bimgview, r22c4bimgview,
			r22c5bimgview, r22c6bimgview, r22c7bimgview;
	private ImageView r23c0bimgview, r23c1bimgview, r23c2bimgview, r23c3bimgview, r23c4bimgview,
			r23c5bimgview, r23c6bimgview, r23c7bimgview;
	private ImageView r24c0bimgview, r24c1bimgview, r24c2bimgview, r24c3bimgview, r24c4bimgview,
			r24c5bimgview, r24c6bimgview, r24c7bimgview;
	private ImageView r25c0bimgview, r25c1bimgview, r25c2bimgview, r25c3bimgview, r25c4bimgview,
			r25c5bimgview, r25c6bimgview, r25c7bimgview;
	private ImageView r26c0bimgview, r26c1bimgview, r26c2bimgview, r26c3bimgview, r26c4bimgview,
			r26c5bimgview, r26c6bimgview, r26c7bimgview;
	private ImageView r27c0bimgview, r27c1bimgview, r27c2bimgview, r27c3bimgview, r27c4bimgview,
			r27c5bimgview, r27c6bimgview, r27c7bimgview;
	private ImageView r28c0bimgview, r28c1bimgview, r28c2bimgview, r28c3bimgview, r28c4bimgview,
			r28c5bimgview, r28c6bimgview, r28c7bimgview;
	private ImageView r29c0bimgview, r29c1bimgview, r29c2bimgview, r29c3bimgview, r29c4bimgview,
			r29c5bimgview, r29c6bimgview, r29c7bimgview;
	
	/**
	 * Rows 30 onward follow the same pattern. Row 30, column 1 is the cell numbered 301, the first
	 * entry of correctPointNo.
	 */
	private ImageView r30c0bimgview, r30c1bimgview, r30c2bimgview, r30c3bimgview, r30c4bimgview,
	r30c5bimgview, r30c6bimgview, r30c7bimgview;
	private ImageView r31c0bimgview, r31c1bimgview, r31c2bimgview, r31c3bimgview, r31c4bimgview,
	r31c5bimgview, r31c6bimgview, r31c7bimgview;
	private ImageView r32c0bimgview, r32c1bimgview, r32c2bimgview, r32c3bimgview, r32c4bimgview,
	r32c5bimgview, r32c6bimgview, r32c7bimgview;
	private ImageView r33c0bimgview, r33c1bimgview, r33c2bimgview, r33c3bimgview, r33c4bimgview,
	r33c5bimgview, r33c6bimgview, r33c7bimgview;
	private ImageView r34c0bimgview, r34c1bimgview, r34c2bimgview, r34c3bimgview, r34c4bimgview,
	r34c5bimgview, r34c6bimgview, r34c7bimgview;
	private ImageView r35c0bimgview, r35c1bimgview, r35c2bimgview, r35c3bimgview, r35c4bimgview,
	r35c5bimgview, r35c6bimgview, r35c7bimgview;
	private ImageView r36c0bimgview, r36c1bimgview, r36c2bimgview, r36c3bimgview, r36c4bimgview,
	r36c5bimgview, r36c6bimgview, r36c7bimgview;
	private ImageView r37c0bimgview, r37c1bimgview, r37c2bimgview, r37c3bimgview, r37c4bimgview,
	r37c5bimgview, r37c6bimgview, r37c7bimgview;
	private ImageView r38c0bimgview, r38c1bimgview, r38c2bimgview, r38c3bimgview, r38c4bimgview,
	r38c5bimgview, r38c6bimgview, r38c7bimgview;
	private ImageView r39c0bimgview, r39c1bimgview, r39c2bimgview, r39c3bimgview, r39c4bimgview,
	r39c5bimgview, r39c6bimgview, r39c7bimgview;
	
	/**
	 * Row 40 holds cell 402 and row 45 holds cell 453, two more of the accepted answers.
	 */
	private ImageView r40c0bimgview, r40c1bimgview, r40c2bimgview, r40c3bimgview, r40c4bimgview,
	r40c5bimgview, r40c6bimgview, r40c7bimgview;
	private ImageView r41c0bimgview, r41c1bimgview, r41c2bimgview, r41c3bimgview, r41c4bimgview,
	r41c5bimgview, r41c6bimgview, r41c7bimgview;
	private ImageView r42c0bimgview, r42c1bimgview, r42c2bimgview, r42c3bimgview, r42c4bimgview,
	r42c5bimgview, r42c6bimgview, r42c7bimgview;
	private ImageView r43c0bimgview, r43c1bimgview, r43c2bimgview, r43c3bimgview, r43c4bimgview,
	r43c5bimgview, r43c6bimgview, r43c7bimgview;
	private ImageView r44c0bimgview, r44c1bimgview, r44c2bimgview, r44c3bimgview, r44c4bimgview,
	r44c5bimgview, r44c6bimgview, r44c7bimgview;
	private ImageView r45c0bimgview, r45c1bimgview, r45c2bimgview, r45c3bimgview, r45c4bimgview,
	r45c5bimgview, r45c6bimgview, r45c7bimgview;
	private ImageView r46c0bimgview, r46c1bimgview, r46c2bimgview, r46c3bimgview, r46c4bimgview,
	r46c5bimgview, r46c6bimgview, r46c7bimgview;
	private ImageView r47c0bimgview, r47c1bimgview, r47c2bimgview, r47c3bimgview, r47c4bimgview,
	r47c5bimgview, r47c6bimgview, r47c7bimgview;
	private ImageView r48c0bimgview, r48c1bimgview, r48c2bimgview, r48c3bimgview, r48c4bimgview,
	r48c5bimgview, r48c6bimgview, r48c7bimgview;
	private ImageView r49c0bimgview, r49c1bimgview, r49c2bimgview, r49c3bimgview, r49c4bimgview,
	r49c5bimgview, r49c6bimgview, r49c7bimgview;
	
	/**
	 * Row 50 holds cell 505, the last accepted answer. Row 59 is the final grid row.
	 */
	private ImageView r50c0bimgview, r50c1bimgview, r50c2bimgview, r50c3bimgview, r50c4bimgview,
	r50c5bimgview, r50c6bimgview, r50c7bimgview;
	private ImageView r51c0bimgview, r51c1bimgview, r51c2bimgview, r51c3bimgview, r51c4bimgview,
	r51c5bimgview, r51c6bimgview, r51c7bimgview;
	private ImageView r52c0bimgview, r52c1bimgview, r52c2bimgview, r52c3bimgview, r52c4bimgview,
	r52c5bimgview, r52c6bimgview, r52c7bimgview;
	private ImageView r53c0bimgview, r53c1bimgview, r53c2bimgview, r53c3bimgview, r53c4bimgview,
	r53c5bimgview, r53c6bimgview, r53c7bimgview;
	private ImageView r54c0bimgview, r54c1bimgview, r54c2bimgview, r54c3bimgview, r54c4bimgview,
	r54c5bimgview, r54c6bimgview, r54c7bimgview;
	private ImageView r55c0bimgview, r55c1bimgview, r55c2bimgview, r55c3bimgview, r55c4bimgview,
	r55c5bimgview, r55c6bimgview, r55c7bimgview;
	private ImageView r56c0bimgview, r56c1bimgview, r56c2bimgview, r56c3bimgview, r56c4bimgview,
	r56c5bimgview, r56c6bimgview, r56c7bimgview;
	private ImageView r57c0bimgview, r57c1bimgview, r57c2bimgview, r57c3bimgview, r57c4bimgview,
	r57c5bimgview, r57c6bimgview, r57c7bimgview;
	private ImageView r58c0bimgview, r58c1bimgview, r58c2bimgview, r58c3bimgview, r58c4bimgview,
	r58c5bimgview, r58c6bimgview, r58c7bimgview;
	private ImageView r59c0bimgview, r59c1bimgview, r59c2bimgview, r59c3bimgview, r59c4bimgview,
	r59c5bimgview, r59c6bimgview, r59c7bimgview;
	
	
	/**
	 * Scroll container for the grid. scroolToTop animates its scrollX and scrollY, and a touch on
	 * it hides the scroll instruction only while isScrollinstructionswing is true.
	 */
	private CustomScrollView horizontalScrollView1;
	
	/**
	 * Speeds shown to the learner. loadContainer fills it with 60, 30, 20 and 40, then sorts it to
	 * 20, 30, 40, 60, so index i is the speed labelled s(i+1).
	 */
	private ArrayList<Integer> selSpeedList;
	/**
	 * Pixel position (x, y) of each plotted dot in the order the cells were chosen. Entry i pairs
	 * with selPointValue i, selectedImgview i and checkPointList i, and every add and remove keeps
	 * those indexes in step.
	 */
	private ArrayList<ArrayList<Integer>> selPoint;
	/**
	 * Number of points currently plotted, from 0 to 4. getClickedPoint refuses a fifth point, and
	 * checkBtnClicked alerts below four.
	 */
	private int pointcount = 0;
	/**
	 * The initial literals are overwritten in loadContainer with (speed, time) pairs, where time =
	 * 300 / speed. With the sorted speeds this gives (20, 15), (30, 10), (40, 7.5) and (60, 5).
	 */
	private float[][] correctAnsPoints = { { 15, 15 }, { 20, 20 }, { 30, 30 }, { 45, 45 } };
	/**
	 * Right/wrong result for each plotted point in selection order, recomputed on every check.
	 * Being public, it can be read from outside the view.
	 */
	public boolean[] checkans = { false, false, false, false };
	/**
	 * Cleared on reset together with the other selection lists.
	 */
	private ArrayList<Integer> userTouchPoint;;
	/**
	 * Pixel position of the most recent dot, used as the start of the next connecting line. (0, 0)
	 * means there is no previous point, so the first dot gets no line.
	 */
	private int preX = 0, preY = 0;
	/**
	 * checkButClick records that check markers have been drawn, so removing a point must also
	 * remove its marker. graphTappable gates both plotting and checking; it turns true when the
	 * second narration clip ends or on reset.
	 */
	private boolean checkButClick = false, graphTappable = false;
	/**
	 * Connecting lines. Entry i joins point i to point i + 1, so n plotted points have n - 1
	 * lines; the removal branches of getClickedPoint rely on this.
	 */
	private ArrayList<View> lineviewList;
	/**
	 * Result icons added by the last check, one per marked point, indexed like the points so a
	 * removed point can take its icon with it.
	 */
	private ArrayList<View> checkIconList;
	/**
	 * Green or red result circles from the last check, indexed like the points.
	 */
	private ArrayList<View> checkRoundList;
	/**
	 * Blue dots for the plotted points, in selection order.
	 */
	private ArrayList<View> checkPointList;
	/**
	 * Cell views already chosen. Membership decides whether a tap adds or removes a point, and
	 * indexOf gives that point's index in the parallel lists.
	 */
	private ArrayList<ImageView> selectedImgview;
	/**
	 * Distance used for every time value: t = 300 / s, so 300 / 40 = 7.5.
	 */
	private final int totalDistance = 300;
	/**
	 * isInstructionShowing is set when the top instruction's highlight sequence begins and cleared
	 * on the first press on a grid cell. isAnsShowing, while true, stops the show-answer outline
	 * from changing on press.
	 */
	private boolean isInstructionShowing = false, isScrollinstructionswing = false, isAnsShowing = false;
	/**
	 * Point number (row * 10 + column) of each plotted cell in selection order. checkBtnClicked
	 * tests these against correctPointNo.
	 */
	private ArrayList<Integer> selPointValue;
	/**
	 * The four accepted point numbers, added in loadContainer. Order does not matter because the
	 * check uses contains.
	 */
	private ArrayList<Integer> correctPointNo;
	/**
	 * Corner radius for the reset and show-answer outlines, scaled from 16 by the X-resolution
	 * helper.
	 */
	private int buttonRadius = MkWidgetUtil.getDpAsPerResolutionX(16);
	private int TextColorId = Color.parseColor("#383838");
	private int pointTextSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(18);
	/**
	 * Inflated screen layout. It must be attached with addView before loadContainer, whose
	 * findViewById calls search this view's children.
	 */
	private RelativeLayout rootContainer;

	/**
	 * Sets the screen up in a fixed order: layout, view wiring, first narration clip, entry fades,
	 * then the screen-destroy hook.
	 */
	public CustomView(Context context) {
		super(context);


		// Inflating with a null parent ignores the root element's layout_ attributes. addView then
		// gives it this view's default layout params.
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l13_t02_sc03, null);
		addView(rootContainer);

		// Wires all views and creates the shared lists. Everything below reads fields that this
		// call fills.
		loadContainer();

		// Narration step 1 starts with no delay. Its completion plays clip 3b, and that clip's
		// completion unlocks the grid (see playMyAudio).
		playMyAudio(1, "cbse_g08_s01_l13_02_sc03_3a", 0);

		MediaHelper.triggerRedraw();

		// Entry fades run in two pairs. In each pair, the image carries a negative step that ends
		// its chain, and the text view carries step 1 or 2, whose end handler fades the matching
		// image out again. The second pair begins 2000 ms after the first, so the labels appear
		// one after the other.
		fadeInAnim(-1, grow62heighimgview, 0, 1, 1000, 2000);
		fadeInAnim(1, speedxtxtview, 0, 1, 1000, 2000);
		fadeInAnim(-2, distancetxtview, 0, 1, 1000, 4000);
		fadeInAnim(2, gyaxisheighimgview, 0, 1, 1000, 4000);

		// On screen destruction, the inherited disposeAll runs first and the main media player is
		// released after it.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				disposeAll();

				MediaHelper.releaseMainPlayer();

			}
		});

	}

	/**
	 * Gives a view a filled, rounded background with a 1-pixel border. Width and height pass
	 * through the X-resolution scaler before setSize, while radius is used as given, in pixels.
	 */
	private void drawRoundRect(View view, String color, int width, int height,
			int radius, String bordercolor) {
		GradientDrawable border = new GradientDrawable();
		DrawHelper.setShapeColor(color, border, 0);
		border.setSize(MkWidgetUtil.getDpAsPerResolutionX(width),
				MkWidgetUtil.getDpAsPerResolutionX(height));
		border.setStroke(1, Color.parseColor(bordercolor));
		border.setCornerRadius(radius);
		view.setBackground(border);
	}

	/**
	 * Like drawRoundRect but with no fixed size and a caller-chosen stroke width.
	 * buttonTouchListener redraws with stroke 2 on press and stroke 1 on release to show a pressed
	 * state.
	 */
	private void drawRoundcornerRect(View view, String color, int radius,
			int stroke, String strokeColor) {
		GradientDrawable border = new GradientDrawable();
		DrawHelper.setShapeColor(color, border, 0);
		border.setCornerRadius(radius);
		border.setStroke(stroke, Color.parseColor(strokeColor));
		view.setBackground(border);
	}

	/**
	 * Plays a named clip after duration ms and advances a two-step narration. When clip 1
	 * completes, clip 2 starts and the top instruction fades in. When clip 2 completes, the upper
	 * layer is removed and the grid and buttons become usable.
	 */
	private void playMyAudio(final int step, final String audioName, int duration) {
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// The listener releases the finished player before starting the next step, so only
				// one clip's player is held at a time by this chain.
				MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {

						mp.release();
						if (step == 1) {
							// Recursing with step 2 and zero delay starts the second clip directly
							// after the first.
							playMyAudio(2, "cbse_g08_s01_l13_02_sc03_3b", 0);
							// Step 10 makes the end of the instruction's fade-in start the
							// highlight sequence and set isInstructionShowing.
							fadeInAnim(10, topinstructtxtview, 0, 1, 500, 100);
						} else if (step == 2) {
							// Fades upperlayout to transparent in 100 ms, and fill-after keeps it
							// that way. Making it unclickable means it no longer consumes touches
							// itself.
							Animation anim = ViewHelper.createAlphaAnimation(1.0f, 0.0f, 100L);
							anim.setStartOffset(0);
							anim.setFillAfter(true);
							upperlayout.startAnimation(anim);
							upperlayout.setClickable(false);
							// From here on, cell taps plot points and the check button can run.
							// All three buttons become usable together.
							graphTappable=true;
							showansbtn.setEnabled(true);
							checkbtn.setEnabled(true);
							resetbtn.setEnabled(true);
						}

					}
				};

				MediaHelper.playMusic(audioName, listener);
			}
		}, duration);
	}

	/**
	 * Runs an AlphaAnimation on vw from alpha `from` to alpha `to`, lasting period ms after a
	 * delay of lay ms, and keeps the end alpha through fill-after. When it ends, step picks the
	 * follow-up. Steps 1 and 2 fade a start-up image back out. Step 10 flags the instruction and
	 * starts the four highlight fades. Steps 3 to 5 repeat those fades, step 6 hides them, and
	 * step 1001 scrolls. Any other value, including every negative one, ends the chain.
	 */
	private void fadeInAnim(final int step, final View vw, int from, int to,
			int period, int lay) {
		// Cancels whatever animation vw is running, so the new fade replaces it instead of
		// overlapping it.
		vw.clearAnimation();
		// from and to are ints, so only whole alpha values are possible: 0 for transparent and 1
		// for opaque.
		final Animation animation = new AlphaAnimation(from, to);
		animation.setDuration(period);
		animation.setStartOffset(lay);
		animation.setFillAfter(true);
		vw.startAnimation(animation);
		// The listener is attached right after startAnimation. The animation only begins on the
		// next drawing pass, so its end callback still reaches this listener.
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Step 1 ends once speedxtxtview has faded in, and the grow62 image shown
				// alongside it is faded back out over 500 ms.
				if (step == 1) {
					fadeInAnim(-1, grow62heighimgview, 1, 0, 500, 100);
				}

				else if (step == 2) {
					// Step 2 does the same for the y-axis image once distancetxtview has faded in.
					fadeInAnim(-2, gyaxisheighimgview, 1, 0, 500, 100);
				} else if (step == 3) {
					// Steps 3, 4 and 5 each replay the 0-to-1 fade on the four highlights, so they
					// appear to blink. Only row6heighimgview carries the next positive step, so
					// each round advances the chain once instead of four times.
					fadeInAnim(-4, row0heighimgview, 0, 1, 500, 10);
					fadeInAnim(-4, col1heighimgview, 0, 1, 500, 10);
					fadeInAnim(-4, col4heighimgview, 0, 1, 500, 10);
					fadeInAnim(4, row6heighimgview, 0, 1, 500, 10);
				} else if (step == 4) {
					fadeInAnim(-5, row0heighimgview, 0, 1, 500, 10);
					fadeInAnim(-5, col1heighimgview, 0, 1, 500, 10);
					fadeInAnim(-5, col4heighimgview, 0, 1, 500, 10);
					fadeInAnim(5, row6heighimgview, 0, 1, 500, 10);
				} else if (step == 5) {
					fadeInAnim(-6, row0heighimgview, 0, 1, 500, 10);
					fadeInAnim(-6, col1heighimgview, 0, 1, 500, 10);
					fadeInAnim(-6, col4heighimgview, 0, 1, 500, 10);
					fadeInAnim(6, row6heighimgview, 0, 1, 500, 10);
				} else if (step == 6) {
					// Step 6 drops all four highlights to alpha 0 with zero duration. Step 7 has
					// no branch, so the chain stops here.
					fadeInAnim(-7, row0heighimgview, 1, 0, 0, 0);
					fadeInAnim(-7, col1heighimgview, 1, 0, 0, 0);
					fadeInAnim(-7, col4heighimgview, 1, 0, 0, 0);
					fadeInAnim(7, row6heighimgview, 1, 0, 0, 0);
				} else if (step == 10) {
					// Set as the highlights start, so the first press on a grid cell fades the top
					// instruction away.
					isInstructionShowing = true;
					fadeInAnim(-3, row0heighimgview, 0, 1, 500, 100);
					fadeInAnim(-3, col1heighimgview, 0, 1, 500, 100);
					fadeInAnim(-3, col4heighimgview, 0, 1, 500, 100);
					fadeInAnim(3, row6heighimgview, 0, 1, 500, 100);
				} else if (step == 1001) {
					// Posted to the scroll view's queue, so the scroll starts after any pending
					// layout. It uses scroolToTop's step 3, which ends the scroll chain after one
					// move.
					horizontalScrollView1.post(new Runnable() {
						@Override
						public void run() {
							scroolToTop(3, 0,
									MkWidgetUtil.getDpAsPerResolutionX(2991),
									3000);
						}
					});
				}
			}
		});

	}

	/**
	 * Looks up and configures every view, computes the speed and time labels, binds each grid cell
	 * to its point number, creates the shared lists and starts the intro scroll. It must run after
	 * the layout is attached. All buttons are left disabled for playMyAudio to enable.
	 */
	private void loadContainer() {
		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		// Clickable, so this layer takes the touches itself until narration step 2 makes it
		// unclickable.
		upperlayout.setClickable(true);
		row0heighimgview = (ImageView) findViewById(R.id.row0heighimgview);
		col1heighimgview = (ImageView) findViewById(R.id.col1heighimgview);
		col4heighimgview = (ImageView) findViewById(R.id.col4heighimgview);
		row6heighimgview = (ImageView) findViewById(R.id.row6heighimgview);
		gyaxisheighimgview = (ImageView) findViewById(R.id.gyaxisheighimgview);

		grow62heighimgview = (ImageView) findViewById(R.id.grow62heighimgview);
		
		horizontalScrollView1 = (CustomScrollView) findViewById(R.id.horizontalScrollView1);
		// Returns false so scrolling proceeds normally. The touch only hides the scroll
		// instruction when its flag is set, and the flag is cleared so this happens once.
		horizontalScrollView1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (isScrollinstructionswing) {
					fadeInAnim(-11, scrollinstructtxtview, 1, 0, 10, 0);
					isScrollinstructionswing = false;
				}
				return false;
			}
		});

		resetbtn = (Button) findViewById(R.id.resetbtn);
		// Transparent fill with a 1-pixel #42A5F5 outline. buttonTouchListener redraws this with
		// stroke 2 while the button is pressed.
		drawRoundcornerRect(resetbtn, "#00000000", buttonRadius, 1, "#42A5F5");

		resetbtn.setOnTouchListener(new buttonTouchListener());
		resetbtn.setOnClickListener(this);
		// Disabled until narration step 2 completes.
		resetbtn.setEnabled(false);

		showansbtn = (Button) findViewById(R.id.showansbtn);
		drawRoundcornerRect(showansbtn, "#00000000", buttonRadius, 1, "#42A5F5");

		showansbtn.setOnTouchListener(new buttonTouchListener());
		showansbtn.setOnClickListener(this);
		showansbtn.setEnabled(false);
		
		checkbtn = (Button) findViewById(R.id.checkbtn);
		// The check button uses bitmap backgrounds instead of a drawn outline.
		// CheckBtnTouchListener swaps image t1_03_03 for t1_03_04 while it is pressed.
		BitmapDrawable bDrawable = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_03_03"));
		MediaHelper.applyBackground(checkbtn, bDrawable);
		checkbtn.setOnTouchListener(new CheckBtnTouchListener());

		checkbtn.setOnTouchListener(new CheckBtnTouchListener());
		checkbtn.setEnabled(false);

		topinstructtxtview = (TextView) findViewById(R.id.topinstructtxtview);
		// Here width, height and radius come from getScaledWidth, and drawRoundRect additionally
		// runs width and height through getDpAsPerResolutionX.
		drawRoundRect(topinstructtxtview, "#0D47A1",
				MediaHelper.getScaledWidth(348),
				MediaHelper.getScaledWidth(80),
				MediaHelper.getScaledWidth(4), "#A6A6A6");

		scrollinstructtxtview = (TextView) findViewById(R.id.scrollinstructtxtview);
		// Raw values: drawRoundRect scales 348 by 80 itself and uses 4 as a pixel radius. Border
		// and fill share one colour, so no separate outline shows.
		drawRoundRect(scrollinstructtxtview, "#0D47A1", 348, 80, 4, "#0D47A1");

		distancetxtview = (TextView) findViewById(R.id.distancetxtview);
		speedxtxtview = (TextView) findViewById(R.id.speedxtxtview);

		selSpeedList = new ArrayList<Integer>();

		// The speeds are added unsorted and sorted afterwards, so s1 to s4 appear in ascending
		// order whatever order they are added in.
		selSpeedList = new ArrayList<Integer>();
		selSpeedList.add(new Integer(60));
		selSpeedList.add(new Integer(30));
		selSpeedList.add(new Integer(20));
		selSpeedList.add(new Integer(40));
		Collections.sort(selSpeedList);

		// time = distance / speed for each sorted speed
		for (int i = 0; i < 4; i++) {
			// The first column is replaced with the speed itself. The cast makes the second a
			// float division, so 300 / 40 gives 7.5, not 7.
			correctAnsPoints[i][0] = selSpeedList.get(i);
			correctAnsPoints[i][1] = (float) totalDistance / selSpeedList.get(i);
		}

		s1txtview = (TextView) findViewById(R.id.s1txtview);
		// Html.fromHtml renders the subscript, so the label reads s1 = 20 with the 1 small and
		// lowered.
		s1txtview.setText(Html.fromHtml("s<small><sub>1</sub></small> = "
				+ selSpeedList.get(0)));
		// The t labels live in views whose ids begin with d. The float time is appended with its
		// decimal point, so t1 shows 15.0 and t3 shows 7.5.
		t1txtview = (TextView) findViewById(R.id.d1txtview);
		t1txtview.setText(Html.fromHtml("t<small><sub>1</small></sub> = "
				+ correctAnsPoints[0][1]));

		s2txtview = (TextView) findViewById(R.id.s2txtview);
		s2txtview.setText(Html.fromHtml("s<small><sub>2</small></sub> = "
				+ selSpeedList.get(1)));
		t2txtview = (TextView) findViewById(R.id.d2txtview);
		t2txtview.setText(Html.fromHtml("t<small><sub>2</small></sub> = "
				+ correctAnsPoints[1][1]));

		s3txtview = (TextView) findViewById(R.id.s3txtview);
		s3txtview.setText(Html.fromHtml("s<small><sub>3</small></sub> = "
				+ selSpeedList.get(2)));
		t3txtview = (TextView) findViewById(R.id.d3txtview);
		t3txtview.setText(Html.fromHtml("t<small><sub>3</small></sub> = "
				+ correctAnsPoints[2][1]));

		s4txtview = (TextView) findViewById(R.id.s4txtview);
		s4txtview.setText(Html.fromHtml("s<small><sub>4</small></sub> = "
				+ selSpeedList.get(3)));
		t4txtview = (TextView) findViewById(R.id.d4txtview);
		t4txtview.setText(Html.fromHtml("t<small><sub>4</small></sub> = "
				+ correctAnsPoints[3][1]));

		// each grid cell reports row * 10 + column as its point number
		r0c0bimgview = (ImageView) findViewById(R.id.r0c0bimgview);
		// Row 0 reports 0 to 7. Every cell gets its own listener instance, so the number travels
		// with the listener rather than being looked up from the view.
		r0c0bimgview.setOnTouchListener(new CheckPointTouchListener(0));
		r0c1bimgview = (ImageView) findViewById(R.id.r0c1bimgview);
		r0c1bimgview.setOnTouchListener(new CheckPointTouchListener(1));
		r0c2bimgview = (ImageView) findViewById(R.id.r0c2bimgview);
		r0c2bimgview.setOnTouchListener(new CheckPointTouchListener(2));
		r0c3bimgview = (ImageView) findViewById(R.id.r0c3bimgview);
		r0c3bimgview.setOnTouchListener(new CheckPointTouchListener(3));
		r0c4bimgview = (ImageView) findViewById(R.id.r0c4bimgview);
		r0c4bimgview.setOnTouchListener(new CheckPointTouchListener(4));
		r0c5bimgview = (ImageView) findViewById(R.id.r0c5bimgview);
		r0c5bimgview.setOnTouchListener(new CheckPointTouchListener(5));
		r0c6bimgview = (ImageView) findViewById(R.id.r0c6bimgview);
		r0c6bimgview.setOnTouchListener(new CheckPointTouchListener(6));
		r0c7bimgview = (ImageView) findViewById(R.id.r0c7bimgview);
		r0c7bimgview.setOnTouchListener(new CheckPointTouchListener(7));

		// Row 1 starts at 10. The number is row * 10 + column, so 17 decodes to row 1 (17 / 10)
		// and column 7 (17 % 10).
		r1c0bimgview = (ImageView) findViewById(R.id.r1c0bimgview);
		r1c0bimgview.setOnTouchListener(new CheckPointTouchListener(10));
		r1c1bimgview = (ImageView) findViewById(R.id.r1c1bimgview);
		r1c1bimgview.setOnTouchListener(new CheckPointTouchListener(11));
		r1c2bimgview = (ImageView) findViewById(R.id.r1c2bimgview);
		r1c2bimgview.setOnTouchListener(new CheckPointTouchListener(12));
		r1c3bimgview = (ImageView) findViewById(R.id.r1c3bimgview);
		r1c3bimgview.setOnTouchListener(new CheckPointTouchListener(13));
		r1c4bimgview = (ImageView) findViewById(R.id.r1c4bimgview);
		r1c4bimgview.setOnTouchListener(new CheckPointTouchListener(14));
		r1c5bimgview = (ImageView) findViewById(R.id.r1c5bimgview);
		r1c5bimgview.setOnTouchListener(new CheckPointTouchListener(15));
		r1c6bimgview = (ImageView) findViewById(R.id.r1c6bimgview);
		r1c6bimgview.setOnTouchListener(new CheckPointTouchListener(16));
		r1c7bimgview = (ImageView) findViewById(R.id.r1c7bimgview);
		r1c7bimgview.setOnTouchListener(new CheckPointTouchListener(17));

		// Row 2 reports 20 to 27. Columns stop at 7, so numbers ending in 8 or 9 are not given to
		// any cell and every number decodes to exactly one cell.
		r2c0bimgview = (ImageView) findViewById(R.id.r2c0bimgview);
		r2c0bimgview.setOnTouchListener(new CheckPointTouchListener(20));
		r2c1bimgview = (ImageView) findViewById(R.id.r2c1bimgview);
		r2c1bimgview.setOnTouchListener(new CheckPointTouchListener(21));
		r2c2bimgview = (ImageView) findViewById(R.id.r2c2bimgview);
		r2c2bimgview.setOnTouchListener(new CheckPointTouchListener(22));
		r2c3bimgview = (ImageView) findViewById(R.id.r2c3bimgview);
		r2c3bimgview.setOnTouchListener(new CheckPointTouchListener(23));
		r2c4bimgview = (ImageView) findViewById(R.id.r2c4bimgview);
		r2c4bimgview.setOnTouchListener(new CheckPointTouchListener(24));
		r2c5bimgview = (ImageView) findViewById(R.id.r2c5bimgview);
		r2c5bimgview.setOnTouchListener(new CheckPointTouchListener(25));
		r2c6bimgview = (ImageView) findViewById(R.id.r2c6bimgview);
		r2c6bimgview.setOnTouchListener(new CheckPointTouchListener(26));
		r2c7bimgview = (ImageView) findViewById(R.id.r2c7bimgview);
		r2c7bimgview.setOnTouchListener(new CheckPointTouchListener(27));

		// Row 3 reports 30 to 37. None of these are in correctPointNo, so a point plotted here
		// checks as wrong.
		r3c0bimgview = (ImageView) findViewById(R.id.r3c0bimgview);
		r3c0bimgview.setOnTouchListener(new CheckPointTouchListener(30));
		r3c1bimgview = (ImageView) findViewById(R.id.r3c1bimgview);
		r3c1bimgview.setOnTouchListener(new CheckPointTouchListener(31));
		r3c2bimgview = (ImageView) findViewById(R.id.r3c2bimgview);
		r3c2bimgview.setOnTouchListener(new CheckPointTouchListener(32));
		r3c3bimgview = (ImageView) findViewById(R.id.r3c3bimgview);
		r3c3bimgview.setOnTouchListener(new CheckPointTouchListener(33));
		r3c4bimgview = (ImageView) findViewById(R.id.r3c4bimgview);
		r3c4bimgview.setOnTouchListener(new CheckPointTouchListener(34));
		r3c5bimgview = (ImageView) findViewById(R.id.r3c5bimgview);
		r3c5bimgview.setOnTouchListener(new CheckPointTouchListener(35));
		r3c6bimgview = (ImageView) findViewById(R.id.r3c6bimgview);
		r3c6bimgview.setOnTouchListener(new CheckPointTouchListener(36));
		r3c7bimgview = (ImageView) findViewById(R.id.r3c7bimgview);
		r3c7bimgview.setOnTouchListener(new CheckPointTouchListener(37));

		r4c0bimgview = (ImageView) findViewById(R.id.r4c0bimgview);
		r4c0bimgview.setOnTouchListener(new CheckPointTouchListener(40));
		r4c1bimgview = (ImageView) findViewById(R.id.r4c1bimgview);
		r4c1bimgview.setOnTouchListener(new CheckPointTouchListener(41));
		r4c2bimgview = (ImageView) findViewById(R.id.r4c2bimgview);
		r4c2bimgview.setOnTouchListener(new CheckPointTouchListener(42));
		r4c3bimgview = (ImageView) findViewById(R.id.r4c3bimgview);
		r4c3bimgview.setOnTouchListener(new CheckPointTouchListener(43));
		r4c4bimgview = (ImageView) findViewById(R.id.r4c4bimgview);
		r4c4bimgview.setOnTouchListener(new CheckPointTouchListener(44));
		r4c5bimgview = (ImageView) findViewById(R.id.r4c5bimgview);
		r4c5bimgview.setOnTouchListener(new CheckPointTouchListener(45));
		r4c6bimgview = (ImageView) findViewById(R.id.r4c6bimgview);
		r4c6bimgview.setOnTouchListener(new CheckPointTouchListener(46));
		r4c7bimgview = (ImageView) findViewById(R.id.r4c7bimgview);
		r4c7bimgview.setOnTouchListener(new CheckPointTouchListener(47));

		// Row 5 reports 50 to 57. Numbers rise by one per column within a row and by ten from one
		// row to the next.
		r5c0bimgview = (ImageView) findViewById(R.id.r5c0bimgview);
		r5c0bimgview.setOnTouchListener(new CheckPointTouchListener(50));
		r5c1bimgview = (ImageView) findViewById(R.id.r5c1bimgview);
		r5c1bimgview.setOnTouchListener(new CheckPointTouchListener(51));
		r5c2bimgview = (ImageView) findViewById(R.id.r5c2bimgview);
		r5c2bimgview.setOnTouchListener(new CheckPointTouchListener(52));
		r5c3bimgview = (ImageView) findViewById(R.id.r5c3bimgview);
		r5c3bimgview.setOnTouchListener(new CheckPointTouchListener(53));
		r5c4bimgview = (ImageView) findViewById(R.id.r5c4bimgview);
		r5c4bimgview.setOnTouchListener(new CheckPointTouchListener(54));
		r5c5bimgview = (ImageView) findViewById(R.id.r5c5bimgview);
		r5c5bimgview.setOnTouchListener(new CheckPointTouchListener(55));
		r5c6bimgview = (ImageView) findViewById(R.id.r5c6bimgview);
		r5c6bimgview.setOnTouchListener(new CheckPointTouchListener(56));
		r5c7bimgview = (ImageView) findViewById(R.id.r5c7bimgview);
		r5c7bimgview.setOnTouchListener(new CheckPointTouchListener(57));

		r6c0bimgview = (ImageView) findViewById(R.id.r6c0bimgview);
		r6c0bimgview.setOnTouchListener(new CheckPointTouchListener(60));
		r6c1bimgview = (ImageView) findViewById(R.id.r6c1bimgview);
		r6c1bimgview.setOnTouchListener(new CheckPointTouchListener(61));
		r6c2bimgview = (ImageView) findViewById(R.id.r6c2bimgview);
		r6c2bimgview.setOnTouchListener(new CheckPointTouchListener(62));
		r6c3bimgview = (ImageView) findViewById(R.id.r6c3bimgview);
		r6c3bimgview.setOnTouchListener(new CheckPointTouchListener(63));
		r6c4bimgview = (ImageView) findViewById(R.id.r6c4bimgview);
		r6c4bimgview.setOnTouchListener(new CheckPointTouchListener(64));
		r6c5bimgview = (ImageView) findViewById(R.id.r6c5bimgview);
		r6c5bimgview.setOnTouchListener(new CheckPointTouchListener(65));
		r6c6bimgview = (ImageView) findViewById(R.id.r6c6bimgview);
		r6c6bimgview.setOnTouchListener(new CheckPointTouchListener(66));
		r6c7bimgview = (ImageView) findViewById(R.id.r6c7bimgview);
		r6c7bimgview.setOnTouchListener(new CheckPointTouchListener(67));

		r7c0bimgview = (ImageView) findViewById(R.id.r7c0bimgview);
		r7c0bimgview.setOnTouchListener(new CheckPointTouchListener(70));
		r7c1bimgview = (ImageView) findViewById(R.id.r7c1bimgview);
		r7c1bimgview.setOnTouchListener(new CheckPointTouchListener(71));
		r7c2bimgview = (ImageView) findViewById(R.id.r7c2bimgview);
		r7c2bimgview.setOnTouchListener(new CheckPointTouchListener(72));
		r7c3bimgview = (ImageView) findViewById(R.id.r7c3bimgview);
		r7c3bimgview.setOnTouchListener(new CheckPointTouchListener(73));
		r7c4bimgview = (ImageView) findViewById(R.id.r7c4bimgview);
		r7c4bimgview.setOnTouchListener(new CheckPointTouchListener(74));
		r7c5bimgview = (ImageView) findViewById(R.id.r7c5bimgview);
		r7c5bimgview.setOnTouchListener(new CheckPointTouchListener(75));
		r7c6bimgview = (ImageView) findViewById(R.id.r7c6bimgview);
		r7c6bimgview.setOnTouchListener(new CheckPointTouchListener(76));
		r7c7bimgview = (ImageView) findViewById(R.id.r7c7bimgview);
		r7c7bimgview.setOnTouchListener(new CheckPointTouchListener(77));

		// Row 8 reports 80 to 87. For example, 84 is row 8, column 4.
		r8c0bimgview = (ImageView) findViewById(R.id.r8c0bimgview);
		r8c0bimgview.setOnTouchListener(new CheckPointTouchListener(80));
		r8c1bimgview = (ImageView) findViewById(R.id.r8c1bimgview);
		r8c1bimgview.setOnTouchListener(new CheckPointTouchListener(81));
		r8c2bimgview = (ImageView) findViewById(R.id.r8c2bimgview);
		r8c2bimgview.setOnTouchListener(new CheckPointTouchListener(82));
		r8c3bimgview = (ImageView) findViewById(R.id.r8c3bimgview);
		r8c3bimgview.setOnTouchListener(new CheckPointTouchListener(83));
		r8c4bimgview = (ImageView) findViewById(R.id.r8c4bimgview);
		r8c4bimgview.setOnTouchListener(new CheckPointTouchListener(84));
		r8c5bimgview = (ImageView) findViewById(R.id.r8c5bimgview);
		r8c5bimgview.setOnTouchListener(new CheckPointTouchListener(85));
		r8c6bimgview = (ImageView) findViewById(R.id.r8c6bimgview);
		r8c6bimgview.setOnTouchListener(new CheckPointTouchListener(86));
		r8c7bimgview = (ImageView) findViewById(R.id.r8c7bimgview);
		r8c7bimgview.setOnTouchListener(new CheckPointTouchListener(87));

		r9c0bimgview = (ImageView) findViewById(R.id.r9c0bimgview);
		r9c0bimgview.setOnTouchListener(new CheckPointTouchListener(90));
		r9c1bimgview = (ImageView) findViewById(R.id.r9c1bimgview);
		r9c1bimgview.setOnTouchListener(new CheckPointTouchListener(91));
		r9c2bimgview = (ImageView) findViewById(R.id.r9c2bimgview);
		r9c2bimgview.setOnTouchListener(new CheckPointTouchListener(92));
		r9c3bimgview = (ImageView) findViewById(R.id.r9c3bimgview);
		r9c3bimgview.setOnTouchListener(new CheckPointTouchListener(93));
		r9c4bimgview = (ImageView) findViewById(R.id.r9c4bimgview);
		r9c4bimgview.setOnTouchListener(new CheckPointTouchListener(94));
		r9c5bimgview = (ImageView) findViewById(R.id.r9c5bimgview);
		r9c5bimgview.setOnTouchListener(new CheckPointTouchListener(95));
		r9c6bimgview = (ImageView) findViewById(R.id.r9c6bimgview);
		r9c6bimgview.setOnTouchListener(new CheckPointTouchListener(96));
		r9c7bimgview = (ImageView) findViewById(R.id.r9c7bimgview);
		r9c7bimgview.setOnTouchListener(new CheckPointTouchListener(97));

		// From row 10 the numbers have three digits: 100 is row 10, column 0, because 100 / 10 =
		// 10 and 100 % 10 = 0.
		r10c0bimgview = (ImageView) findViewById(R.id.r10c0bimgview);
		r10c0bimgview.setOnTouchListener(new CheckPointTouchListener(100));
		r10c1bimgview = (ImageView) findViewById(R.id.r10c1bimgview);
		r10c1bimgview.setOnTouchListener(new CheckPointTouchListener(101));
		r10c2bimgview = (ImageView) findViewById(R.id.r10c2bimgview);
		r10c2bimgview.setOnTouchListener(new CheckPointTouchListener(102));
		r10c3bimgview = (ImageView) findViewById(R.id.r10c3bimgview);
		r10c3bimgview.setOnTouchListener(new CheckPointTouchListener(103));
		r10c4bimgview = (ImageView) findViewById(R.id.r10c4bimgview);
		r10c4bimgview.setOnTouchListener(new CheckPointTouchListener(104));
		r10c5bimgview = (ImageView) findViewById(R.id.r10c5bimgview);
		r10c5bimgview.setOnTouchListener(new CheckPointTouchListener(105));
		r10c6bimgview = (ImageView) findViewById(R.id.r10c6bimgview);
		r10c6bimgview.setOnTouchListener(new CheckPointTouchListener(106));
		r10c7bimgview = (ImageView) findViewById(R.id.r10c7bimgview);
		r10c7bimgview.setOnTouchListener(new CheckPointTouchListener(107));

		r11c0bimgview = (ImageView) findViewById(R.id.r11c0bimgview);
		r11c0bimgview.setOnTouchListener(new CheckPointTouchListener(110));
		r11c1bimgview = (ImageView) findViewById(R.id.r11c1bimgview);
		r11c1bimgview.setOnTouchListener(new CheckPointTouchListener(111));
		r11c2bimgview = (ImageView) findViewById(R.id.r11c2bimgview);
		r11c2bimgview.setOnTouchListener(new CheckPointTouchListener(112));
		r11c3bimgview = (ImageView) findViewById(R.id.r11c3bimgview);
		r11c3bimgview.setOnTouchListener(new CheckPointTouchListener(113));
		r11c4bimgview = (ImageView) findViewById(R.id.r11c4bimgview);
		r11c4bimgview.setOnTouchListener(new CheckPointTouchListener(114));
		r11c5bimgview = (ImageView) findViewById(R.id.r11c5bimgview);
		r11c5bimgview.setOnTouchListener(new CheckPointTouchListener(115));
		r11c6bimgview = (ImageView) findViewById(R.id.r11c6bimgview);
		r11c6bimgview.setOnTouchListener(new CheckPointTouchListener(116));
		r11c7bimgview = (ImageView) findViewById(R.id.r11c7bimgview);
		r11c7bimgview.setOnTouchListener(new CheckPointTouchListener(117));

		r12c0bimgview = (ImageView) findViewById(R.id.r12c0bimgview);
		r12c0bimgview.setOnTouchListener(new CheckPointTouchListener(120));
		r12c1bimgview = (ImageView) findViewById(R.id.r12c1bimgview);
		r12c1bimgview.setOnTouchListener(new CheckPointTouchListener(121));
		r12c2bimgview = (ImageView) findViewById(R.id.r12c2bimgview);
		r12c2bimgview.setOnTouchListener(new CheckPointTouchListener(122));
		r12c3bimgview = (ImageView) findViewById(R.id.r12c3bimgview);
		r12c3bimgview.setOnTouchListener(new CheckPointTouchListener(123));
		r12c4bimgview = (ImageView) findViewById(R.id.r12c4bimgview);
		r12c4bimgview.setOnTouchListener(new CheckPointTouchListener(124));
		r12c5bimgview = (ImageView) findViewById(R.id.r12c5bimgview);
		r12c5bimgview.setOnTouchListener(new CheckPointTouchListener(125));
		r12c6bimgview = (ImageView) findViewById(R.id.r12c6bimgview);
		r12c6bimgview.setOnTouchListener(new CheckPointTouchListener(126));
		r12c7bimgview = (ImageView) findViewById(R.id.r12c7bimgview);
		r12c7bimgview.setOnTouchListener(new CheckPointTouchListener(127));

		r13c0bimgview = (ImageView) findViewById(R.id.r13c0bimgview);
		r13c0bimgview.setOnTouchListener(new CheckPointTouchListener(130));
		r13c1bimgview = (ImageView) findViewById(R.id.r13c1bimgview);
		r13c1bimgview.setOnTouchListener(new CheckPointTouchListener(131));
		r13c2bimgview = (ImageView) findViewById(R.id.r13c2bimgview);
		r13c2bimgview.setOnTouchListener(new CheckPointTouchListener(132));
		r13c3bimgview = (ImageView) findViewById(R.id.r13c3bimgview);
		r13c3bimgview.setOnTouchListener(new CheckPointTouchListener(133));
		r13c4bimgview = (ImageView) findViewById(R.id.r13c4bimgview);
		r13c4bimgview.setOnTouchListener(new CheckPointTouchListener(134));
		r13c5bimgview = (ImageView) findViewById(R.id.r13c5bimgview);
		r13c5bimgview.setOnTouchListener(new CheckPointTouchListener(135));
		r13c6bimgview = (ImageView) findViewById(R.id.r13c6bimgview);
		r13c6bimgview.setOnTouchListener(new CheckPointTouchListener(136));
		r13c7bimgview = (ImageView) findViewById(R.id.r13c7bimgview);
		r13c7bimgview.setOnTouchListener(new CheckPointTouchListener(137));

		r14c0bimgview = (ImageView) findViewById(R.id.r14c0bimgview);
		r14c0bimgview.setOnTouchListener(new CheckPointTouchListener(140));
		r14c1bimgview = (ImageView) findViewById(R.id.r14c1bimgview);
		r14c1bimgview.setOnTouchListener(new CheckPointTouchListener(141));
		r14c2bimgview = (ImageView) findViewById(R.id.r14c2bimgview);
		r14c2bimgview.setOnTouchListener(new CheckPointTouchListener(142));
		r14c3bimgview = (ImageView) findViewById(R.id.r14c3bimgview);
		r14c3bimgview.setOnTouchListener(new CheckPointTouchListener(143));
		r14c4bimgview = (ImageView) findViewById(R.id.r14c4bimgview);
		r14c4bimgview.setOnTouchListener(new CheckPointTouchListener(144));
		r14c5bimgview = (ImageView) findViewById(R.id.r14c5bimgview);
		r14c5bimgview.setOnTouchListener(new CheckPointTouchListener(145));
		r14c6bimgview = (ImageView) findViewById(R.id.r14c6bimgview);
		r14c6bimgview.setOnTouchListener(new CheckPointTouchListener(146));
		r14c7bimgview = (ImageView) findViewById(R.id.r14c7bimgview);
		r14c7bimgview.setOnTouchListener(new CheckPointTouchListener(147));

		// Row 15 reports 150 to 157. For example, 154 is row 15, column 4.
		r15c0bimgview = (ImageView) findViewById(R.id.r15c0bimgview);
		r15c0bimgview.setOnTouchListener(new CheckPointTouchListener(150));
		r15c1bimgview = (ImageView) findViewById(R.id.r15c1bimgview);
		r15c1bimgview.setOnTouchListener(new CheckPointTouchListener(151));
		r15c2bimgview = (ImageView) findViewById(R.id.r15c2bimgview);
		r15c2bimgview.setOnTouchListener(new CheckPointTouchListener(152));
		r15c3bimgview = (ImageView) findViewById(R.id.r15c3bimgview);
		r15c3bimgview.setOnTouchListener(new CheckPointTouchListener(153));
		r15c4bimgview = (ImageView) findViewById(R.id.r15c4bimgview);
		r15c4bimgview.setOnTouchListener(new CheckPointTouchListener(154));
		r15c5bimgview = (ImageView) findViewById(R.id.r15c5bimgview);
		r15c5bimgview.setOnTouchListener(new CheckPointTouchListener(155));
		r15c6bimgview = (ImageView) findViewById(R.id.r15c6bimgview);
		r15c6bimgview.setOnTouchListener(new CheckPointTouchListener(156));
		r15c7bimgview = (ImageView) findViewById(R.id.r15c7bimgview);
		r15c7bimgview.setOnTouchListener(new CheckPointTouchListener(157));

		r16c0bimgview = (ImageView) findViewById(R.id.r16c0bimgview);
		r16c0bimgview.setOnTouchListener(new CheckPointTouchListener(160));
		r16c1bimgview = (ImageView) findViewById(R.id.r16c1bimgview);
		r16c1bimgview.setOnTouchListener(new CheckPointTouchListener(161));
		r16c2bimgview = (ImageView) findViewById(R.id.r16c2bimgview);
		r16c2bimgview.setOnTouchListener(new CheckPointTouchListener(162));
		r16c3bimgview = (ImageView) findViewById(R.id.r16c3bimgview);
		r16c3bimgview.setOnTouchListener(new CheckPointTouchListener(163));
		r16c4bimgview = (ImageView) findViewById(R.id.r16c4bimgview);
		r16c4bimgview.setOnTouchListener(new CheckPointTouchListener(164));
		r16c5bimgview = (ImageView) findViewById(R.id.r16c5bimgview);
		r16c5bimgview.setOnTouchListener(new CheckPointTouchListener(165));
		r16c6bimgview = (ImageView) findViewById(R.id.r16c6bimgview);
		r16c6bimgview.setOnTouchListener(new CheckPointTouchListener(166));
		r16c7bimgview = (ImageView) findViewById(R.id.r16c7bimgview);
		r16c7bimgview.setOnTouchListener(new CheckPointTouchListener(167));

		r17c0bimgview = (ImageView) findViewById(R.id.r17c0bimgview);
		r17c0bimgview.setOnTouchListener(new CheckPointTouchListener(170));
		r17c1bimgview = (ImageView) findViewById(R.id.r17c1bimgview);
		r17c1bimgview.setOnTouchListener(new CheckPointTouchListener(171));
		r17c2bimgview = (ImageView) findViewById(R.id.r17c2bimgview);
		r17c2bimgview.setOnTouchListener(new CheckPointTouchListener(172));
		r17c3bimgview = (ImageView) findViewById(R.id.r17c3bimgview);
		r17c3bimgview.setOnTouchListener(new CheckPointTouchListener(173));
		r17c4bimgview = (ImageView) findViewById(R.id.r17c4bimgview);
		r17c4bimgview.setOnTouchListener(new CheckPointTouchListener(174));
		r17c5bimgview = (ImageView) findViewById(R.id.r17c5bimgview);
		r17c5bimgview.setOnTouchListener(new CheckPointTouchListener(175));
		r17c6bimgview = (ImageView) findViewById(R.id.r17c6bimgview);
		r17c6bimgview.setOnTouchListener(new CheckPointTouchListener(176));
		r17c7bimgview = (ImageView) findViewById(R.id.r17c7bimgview);
		r17c7bimgview.setOnTouchListener(new CheckPointTouchListener(177));

		r18c0bimgview = (ImageView) findViewById(R.id.r18c0bimgview);
		r18c0bimgview.setOnTouchListener(new CheckPointTouchListener(180));
		r18c1bimgview = (ImageView) findViewById(R.id.r18c1bimgview);
		r18c1bimgview.setOnTouchListener(new CheckPointTouchListener(181));
		r18c2bimgview = (ImageView) findViewById(R.id.r18c2bimgview);
		r18c2bimgview.setOnTouchListener(new CheckPointTouchListener(182));
		r18c3bimgview = (ImageView) findViewById(R.id.r18c3bimgview);
		r18c3bimgview.setOnTouchListener(new CheckPointTouchListener(183));
		r18c4bimgview = (ImageView) findViewById(R.id.r18c4bimgview);
		r18c4bimgview.setOnTouchListener(new CheckPointTouchListener(184));
		r18c5bimgview = (ImageView) findViewById(R.id.r18c5bimgview);
		r18c5bimgview.setOnTouchListener(new CheckPointTouchListener(185));
		r18c6bimgview = (ImageView) findViewById(R.id.r18c6bimgview);
		r18c6bimgview.setOnTouchListener(new CheckPointTouchListener(186));
		r18c7bimgview = (ImageView) findViewById(R.id.r18c7bimgview);
		r18c7bimgview.setOnTouchListener(new CheckPointTouchListener(187));

		r19c0bimgview = (ImageView) findViewById(R.id.r19c0bimgview);
		r19c0bimgview.setOnTouchListener(new CheckPointTouchListener(190));
		r19c1bimgview = (ImageView) findViewById(R.id.r19c1bimgview);
		r19c1bimgview.setOnTouchListener(new CheckPointTouchListener(191));
		r19c2bimgview = (ImageView) findViewById(R.id.r19c2bimgview);
		r19c2bimgview.setOnTouchListener(new CheckPointTouchListener(192));
		r19c3bimgview = (ImageView) findViewById(R.id.r19c3bimgview);
		r19c3bimgview.setOnTouchListener(new CheckPointTouchListener(193));
		r19c4bimgview = (ImageView) findViewById(R.id.r19c4bimgview);
		r19c4bimgview.setOnTouchListener(new CheckPointTouchListener(194));
		r19c5bimgview = (ImageView) findViewById(R.id.r19c5bimgview);
		r19c5bimgview.setOnTouchListener(new CheckPointTouchListener(195));
		r19c6bimgview = (ImageView) findViewById(R.id.r19c6bimgview);
		r19c6bimgview.setOnTouchListener(new CheckPointTouchListener(196));
		r19c7bimgview = (ImageView) findViewById(R.id.r19c7bimgview);
		r19c7bimgview.setOnTouchListener(new CheckPointTouchListener(197));
		
		// Row 20 reports 200 to 207. Its column is still the last digit and its row the digits
		// before it.
		r20c0bimgview = (ImageView) findViewById(R.id.r20c0bimgview);
		r20c0bimgview.setOnTouchListener(new CheckPointTouchListener(200));
		r20c1bimgview = (ImageView) findViewById(R.id.r20c1bimgview);
		r20c1bimgview.setOnTouchListener(new CheckPointTouchListener(201));
		r20c2bimgview = (ImageView) findViewById(R.id.r20c2bimgview);
		r20c2bimgview.setOnTouchListener(new CheckPointTouchListener(202));
		r20c3bimgview = (ImageView) findViewById(R.id.r20c3bimgview);
		r20c3bimgview.setOnTouchListener(new CheckPointTouchListener(203));
		r20c4bimgview = (ImageView) findViewById(R.id.r20c4bimgview);
		r20c4bimgview.setOnTouchListener(new CheckPointTouchListener(204));
		r20c5bimgview = (ImageView) findViewById(R.id.r20c5bimgview);
		r20c5bimgview.setOnTouchListener(new CheckPointTouchListener(205));
		r20c6bimgview = (ImageView) findViewById(R.id.r20c6bimgview);
		r20c6bimgview.setOnTouchListener(new CheckPointTouchListener(206));
		r20c7bimgview = (ImageView) findViewById(R.id.r20c7bimgview);
		r20c7bimgview.setOnTouchListener(new CheckPointTouchListener(207));
		
		r21c0bimgview = (ImageView) findViewById(R.id.r21c0bimgview);
		r21c0bimgview.setOnTouchListener(new CheckPointTouchListener(210));
		r21c1bimgview = (ImageView) findViewById(R.id.r21c1bimgview);
		r21c1bimgview.setOnTouchListener(new CheckPointTouchListener(211));
		r21c2bimgview = (ImageView) findViewById(R.id.r21c2bimgview);
		r21c2bimgview.setOnTouchListener(new CheckPointTouchListener(212));
		r21c3bimgview = (ImageView) findViewById(R.id.r21c3bimgview);
		r21c3bimgview.setOnTouchListener(new CheckPointTouchListener(213));
		r21c4bimgview = (ImageView) findViewById(R.id.r21c4bimgview);
		r21c4bimgview.setOnTouchListener(new CheckPointTouchListener(214));
		r21c5bimgview = (ImageView) findViewById(R.id.r21c5bimgview);
		r21c5bimgview.setOnTouchListener(new CheckPointTouchListener(215));
		r21c6bimgview = (ImageView) findViewById(R.id.r21c6bimgview);
		r21c6bimgview.setOnTouchListener(new CheckPointTouchListener(216));
		r21c7bimgview = (ImageView) findViewById(R.id.r21c7bimgview);
		r21c7bimgview.setOnTouchListener(new CheckPointTouchListener(217));
		
		r22c0bimgview = (ImageView) findViewById(R.id.r22c0bimgview);
		r22c0bimgview.setOnTouchListener(new CheckPointTouchListener(220));
		r22c1bimgview = (ImageView) findViewById(R.id.r22c1bimgview);
		r22c1bimgview.setOnTouchListener(new CheckPointTouchListener(221));
		r22c2bimgview = (ImageView) findViewById(R.id.r22c2bimgview);
		r22c2bimgview.setOnTouchListener(new CheckPointTouchListener(222));
		r22c3bimgview = (ImageView) findViewById(R.id.r22c3bimgview);
		r22c3bimgview.setOnTouchListener(new CheckPointTouchListener(223));
		r22c4bimgview = (ImageView) findViewById(R.id.r22c4bimgview);
		r22c4bimgview.setOnTouchListener(new CheckPointTouchListener(224));
		r22c5bimgview = (ImageView) findViewById(R.id.r22c5bimgview);
		r22c5bimgview.setOnTouchListener(new CheckPointTouchListener(225));
		r22c6bimgview = (ImageView) findViewById(R.id.r22c6bimgview);
		r22c6bimgview.setOnTouchListener(new CheckPointTouchListener(226));
		r22c7bimgview = (ImageView) findViewById(R.id.r22c7bimgview);
		r22c7bimgview.setOnTouchListener(new CheckPointTouchListener(227));
		
		r23c0bimgview = (ImageView) findViewById(R.id.r23c0bimgview);
		r23c0bimgview.setOnTouchListener(new CheckPointTouchListener(230));
		r23c1bimgview = (ImageView) findViewById(R.id.r23c1bimgview);
		r23c1bimgview.setOnTouchListener(new CheckPointTouchListener(231));
		r23c2bimgview = (ImageView) findViewById(R.id.r23c2bimgview);
		r23c2bimgview.setOnTouchListener(new CheckPointTouchListener(232));
		r23c3bimgview = (ImageView) findViewById(R.id.r23c3bimgview);
		r23c3bimgview.setOnTouchListener(new CheckPointTouchListener(233));
		r23c4bimgview = (ImageView) findViewById(R.id.r23c4bimgview);
		r23c4bimgview.setOnTouchListener(new CheckPointTouchListener(234));
		r23c5bimgview = (ImageView) findViewById(R.id.r23c5bimgview);
		r23c5bimgview.setOnTouchListener(new CheckPointTouchListener(235));
		r23c6bimgview = (ImageView) findViewById(R.id.r23c6bimgview);
		r23c6bimgview.setOnTouchListener(new CheckPointTouchListener(236));
		r23c7bimgview = (ImageView) findViewById(R.id.r23c7bimgview);
		r23c7bimgview.setOnTouchListener(new CheckPointTouchListener(237));
		
		r24c0bimgview = (ImageView) findViewById(R.id.r24c0bimgview);
		r24c0bimgview.setOnTouchListener(new CheckPointTouchListener(240));
		r24c1bimgview = (ImageView) findViewById(R.id.r24c1bimgview);
		r24c1bimgview.setOnTouchListener(new CheckPointTouchListener(241));
		r24c2bimgview = (ImageView) findViewById(R.id.r24c2bimgview);
		r24c2bimgview.setOnTouchListener(new CheckPointTouchListener(242));
		r24c3bimgview = (ImageView) findViewById(R.id.r24c3bimgview);
		r24c3bimgview.setOnTouchListener(new CheckPointTouchListener(243));
		r24c4bimgview = (ImageView) findViewById(R.id.r24c4bimgview);
		r24c4bimgview.setOnTouchListener(new CheckPointTouchListener(244));
		r24c5bimgview = (ImageView) findViewById(R.id.r24c5bimgview);
		r24c5bimgview.setOnTouchListener(new CheckPointTouchListener(245));
		r24c6bimgview = (ImageView) findViewById(R.id.r24c6bimgview);
		r24c6bimgview.setOnTouchListener(new CheckPointTouchListener(246));
		r24c7bimgview = (ImageView) findViewById(R.id.r24c7bimgview);
		r24c7bimgview.setOnTouchListener(new CheckPointTouchListener(247));
		
		// Row 25 reports 250 to 257.
		r25c0bimgview = (ImageView) findViewById(R.id.r25c0bimgview);
		r25c0bimgview.setOnTouchListener(new CheckPointTouchListener(250));
		r25c1bimgview = (ImageView) findViewById(R.id.r25c1bimgview);
		r25c1bimgview.setOnTouchListener(new CheckPointTouchListener(251));
		r25c2bimgview = (ImageView) findViewById(R.id.r25c2bimgview);
		r25c2bimgview.setOnTouchListener(new CheckPointTouchListener(252));
		r25c3bimgview = (ImageView) findViewById(R.id.r25c3bimgview);
		r25c3bimgview.setOnTouchListener(new CheckPointTouchListener(253));
		r25c4bimgview = (ImageView) findViewById(R.id.r25c4bimgview);
		r25c4bimgview.setOnTouchListener(new CheckPointTouchListener(254));
		r25c5bimgview = (ImageView) findViewById(R.id.r25c5bimgview);
		r25c5bimgview.setOnTouchListener(new CheckPointTouchListener(255));
		r25c6bimgview = (ImageView) findViewById(R.id.r25c6bimgview);
		r25c6bimgview.setOnTouchListener(new CheckPointTouchListener(256));
		r25c7bimgview = (ImageView) findViewById(R.id.r25c7bimgview);
		r25c7bimgview.setOnTouchListener(new CheckPointTouchListener(257));
		
		r26c0bimgview = (ImageView) findViewById(R.id.r26c0bimgview);
		r26c0bimgview.setOnTouchListener(new CheckPointTouchListener(260));
		r26c1bimgview = (ImageView) findViewById(R.id.r26c1bimgview);
		r26c1bimgview.setOnTouchListener(new CheckPointTouchListener(261));
		r26c2bimgview = (ImageView) findViewById(R.id.r26c2bimgview);
		r26c2bimgview.setOnTouchListener(new CheckPointTouchListener(262));
		r26c3bimgview = (ImageView) findViewById(R.id.r26c3bimgview);
		r26c3bimgview.setOnTouchListener(new CheckPointTouchListener(263));
		r26c4bimgview = (ImageView) findViewById(R.id.r26c4bimgview);
		r26c4bimgview.setOnTouchListener(new CheckPointTouchListener(264));
		r26c5bimgview = (ImageView) findViewById(R.id.r26c5bimgview);
		r26c5bimgview.setOnTouchListener(new CheckPointTouchListener(265));
		r26c6bimgview = (ImageView) findViewById(R.id.r26c6bimgview);
		r26c6bimgview.setOnTouchListener(new CheckPointTouchListener(266));
		r26c7bimgview = (ImageView) findViewById(R.id.r26c7bimgview);
		r26c7bimgview.setOnTouchListener(new CheckPointTouchListener(267));
		
		r27c0bimgview = (ImageView) findViewById(R.id.r27c0bimgview);
		r27c0bimgview.setOnTouchListener(new CheckPointTouchListener(270));
		r27c1bimgview = (ImageView) findViewById(R.id.r27c1bimgview);
		r27c1bimgview.setOnTouchListener(new CheckPointTouchListener(271));
		r27c2bimgview = (ImageView) findViewById(R.id.r27c2bimgview);
		r27c2bimgview.setOnTouchListener(new CheckPointTouchListener(272));
		r27c3bimgview = (ImageView) findViewById(R.id.r27c3bimgview);
		r27c3bimgview.setOnTouchListener(new CheckPointTouchListener(273));
		r27c4bimgview = (ImageView) findViewById(R.id.r27c4bimgview);
		r27c4bimgview.setOnTouchListener(new CheckPointTouchListener(274));
		r27c5bimgview = (ImageView) findViewById(R.id.r27c5bimgview);
		r27c5bimgview.setOnTouchListener(new CheckPointTouchListener(275));
		r27c6bimgview = (ImageView) findViewById(R.id.r27c6bimgview);
		r27c6bimgview.setOnTouchListener(new CheckPointTouchListener(276));
		r27c7bimgview = (ImageView) findViewById(R.id.r27c7bimgview);
		r27c7bimgview.setOnTouchListener(new CheckPointTouchListener(277));
		
		r28c0bimgview = (ImageView) findViewById(R.id.r28c0bimgview);
		r28c0bimgview.setOnTouchListener(new CheckPointTouchListener(280));
		r28c1bimgview = (ImageView) findViewById(R.id.r28c1bimgview);
		r28c1bimgview.setOnTouchListener(new CheckPointTouchListener(281));
		r28c2bimgview = (ImageView) findViewById(R.id.r28c2bimgview);
		r28c2bimgview.setOnTouchListener(new CheckPointTouchListener(282));
		r28c3bimgview = (ImageView) findViewById(R.id.r28c3bimgview);
		r28c3bimgview.setOnTouchListener(new CheckPointTouchListener(283));
		r28c4bimgview = (ImageView) findViewById(R.id.r28c4bimgview);
		r28c4bimgview.setOnTouchListener(new CheckPointTouchListener(284));
		r28c5bimgview = (ImageView) findViewById(R.id.r28c5bimgview);
		r28c5bimgview.setOnTouchListener(new CheckPointTouchListener(285));
		r28c6bimgview = (ImageView) findViewById(R.id.r28c6bimgview);
		r28c6bimgview.setOnTouchListener(new CheckPointTouchListener(286));
		r28c7bimgview = (ImageView) findViewById(R.id.r28c7bimgview);
		r28c7bimgview.setOnTouchListener(new CheckPointTouchListener(287));
		
		// Row 29 reports 290 to 297. These are the last numbers before the first accepted cell,
		// 301.
		r29c0bimgview = (ImageView) findViewById(R.id.r29c0bimgview);
		r29c0bimgview.setOnTouchListener(new CheckPointTouchListener(290));
		r29c1bimgview = (ImageView) findViewById(R.id.r29c1bimgview);
		r29c1bimgview.setOnTouchListener(new CheckPointTouchListener(291));
		r29c2bimgview = (ImageView) findViewById(R.id.r29c2bimgview);
		r29c2bimgview.setOnTouchListener(new CheckPointTouchListener(292));
		r29c3bimgview = (ImageView) findViewById(R.id.r29c3bimgview);
		r29c3bimgview.setOnTouchListener(new CheckPointTouchListener(293));
		r29c4bimgview = (ImageView) findViewById(R.id.r29c4bimgview);
		r29c4bimgview.setOnTouchListener(new CheckPointTouchListener(294));
		r29c5bimgview = (ImageView) findViewById(R.id.r29c5bimgview);
		r29c5bimgview.setOnTouchListener(new CheckPointTouchListener(295));
		r29c6bimgview = (ImageView) findViewById(R.id.r29c6bimgview);
		r29c6bimgview.setOnTouchListener(new CheckPointTouchListener(296));
		r29c7bimgview = (ImageView) findViewById(R.id.r29c7bimgview);
		r29c7bimgview.setOnTouchListener(new CheckPointTouchListener(297));
		
		// Row 30 reports 300 to 307.
		r30c0bimgview = (ImageView) findViewById(R.id.r30c0bimgview);
		r30c0bimgview.setOnTouchListener(new CheckPointTouchListener(300));
		r30c1bimgview = (ImageView) findViewById(R.id.r30c1bimgview);
		// Cell 301 (row 30, column 1) is in correctPointNo, so a point plotted here passes the
		// check.
		r30c1bimgview.setOnTouchListener(new CheckPointTouchListener(301));
		r30c2bimgview = (ImageView) findViewById(R.id.r30c2bimgview);
		r30c2bimgview.setOnTouchListener(new CheckPointTouchListener(302));
		r30c3bimgview = (ImageView) findViewById(R.id.r30c3bimgview);
		r30c3bimgview.setOnTouchListener(new CheckPointTouchListener(303));
		r30c4bimgview = (ImageView) findViewById(R.id.r30c4bimgview);
		r30c4bimgview.setOnTouchListener(new CheckPointTouchListener(304));
		r30c5bimgview = (ImageView) findViewById(R.id.r30c5bimgview);
		r30c5bimgview.setOnTouchListener(new CheckPointTouchListener(305));
		r30c6bimgview = (ImageView) findViewById(R.id.r30c6bimgview);
		r30c6bimgview.setOnTouchListener(new CheckPointTouchListener(306));
		r30c7bimgview = (ImageView) findViewById(R.id.r30c7bimgview);
		r30c7bimgview.setOnTouchListener(new CheckPointTouchListener(307));
		
		r31c0bimgview = (ImageView) findViewById(R.id.r31c0bimgview);
		r31c0bimgview.setOnTouchListener(new CheckPointTouchListener(310));
		r31c1bimgview = (ImageView) findViewById(R.id.r31c1bimgview);
		r31c1bimgview.setOnTouchListener(new CheckPointTouchListener(311));
		r31c2bimgview = (ImageView) findViewById(R.id.r31c2bimgview);
		r31c2bimgview.setOnTouchListener(new CheckPointTouchListener(312));
		r31c3bimgview = (ImageView) findViewById(R.id.r31c3bimgview);
		r31c3bimgview.setOnTouchListener(new CheckPointTouchListener(313));
		r31c4bimgview = (ImageView) findViewById(R.id.r31c4bimgview);
		r31c4bimgview.setOnTouchListener(new CheckPointTouchListener(314));
		r31c5bimgview = (ImageView) findViewById(R.id.r31c5bimgview);
		r31c5bimgview.setOnTouchListener(new CheckPointTouchListener(315));
		r31c6bimgview = (ImageView) findViewById(R.id.r31c6bimgview);
		r31c6bimgview.setOnTouchListener(new CheckPointTouchListener(316));
		r31c7bimgview = (ImageView) findViewById(R.id.r31c7bimgview);
		r31c7bimgview.setOnTouchListener(new CheckPointTouchListener(317));
		
		r32c0bimgview = (ImageView) findViewById(R.id.r32c0bimgview);
		r32c0bimgview.setOnTouchListener(new CheckPointTouchListener(320));
		r32c1bimgview = (ImageView) findViewById(R.id.r32c1bimgview);
		r32c1bimgview.setOnTouchListener(new CheckPointTouchListener(321));
		r32c2bimgview = (ImageView) findViewById(R.id.r32c2bimgview);
		r32c2bimgview.setOnTouchListener(new CheckPointTouchListener(322));
		r32c3bimgview = (ImageView) findViewById(R.id.r32c3bimgview);
		r32c3bimgview.setOnTouchListener(new CheckPointTouchListener(323));
		r32c4bimgview = (ImageView) findViewById(R.id.r32c4bimgview);
		r32c4bimgview.setOnTouchListener(new CheckPointTouchListener(324));
		r32c5bimgview = (ImageView) findViewById(R.id.r32c5bimgview);
		r32c5bimgview.setOnTouchListener(new CheckPointTouchListener(325));
		r32c6bimgview = (ImageView) findViewById(R.id.r32c6bimgview);
		r32c6bimgview.setOnTouchListener(new CheckPointTouchListener(326));
		r32c7bimgview = (ImageView) findViewById(R.id.r32c7bimgview);
		r32c7bimgview.setOnTouchListener(new CheckPointTouchListener(327));
		
		r33c0bimgview = (ImageView) findViewById(R.id.r33c0bimgview);
		r33c0bimgview.setOnTouchListener(new CheckPointTouchListener(330));
		r33c1bimgview = (ImageView) findViewById(R.id.r33c1bimgview);
		r33c1bimgview.setOnTouchListener(new CheckPointTouchListener(331));
		r33c2bimgview = (ImageView) findViewById(R.id.r33c2bimgview);
		r33c2bimgview.setOnTouchListener(new CheckPointTouchListener(332));
		r33c3bimgview = (ImageView) findViewById(R.id.r33c3bimgview);
		r33c3bimgview.setOnTouchListener(new CheckPointTouchListener(333));
		r33c4bimgview = (ImageView) findViewById(R.id.r33c4bimgview);
		r33c4bimgview.setOnTouchListener(new CheckPointTouchListener(334));
		r33c5bimgview = (ImageView) findViewById(R.id.r33c5bimgview);
		r33c5bimgview.setOnTouchListener(new CheckPointTouchListener(335));
		r33c6bimgview = (ImageView) findViewById(R.id.r33c6bimgview);
		r33c6bimgview.setOnTouchListener(new CheckPointTouchListener(336));
		r33c7bimgview = (ImageView) findViewById(R.id.r33c7bimgview);
		r33c7bimgview.setOnTouchListener(new CheckPointTouchListener(337));
		
		r34c0bimgview = (ImageView) findViewById(R.id.r34c0bimgview);
		r34c0bimgview.setOnTouchListener(new CheckPointTouchListener(340));
		r34c1bimgview = (ImageView) findViewById(R.id.r34c1bimgview);
		r34c1bimgview.setOnTouchListener(new CheckPointTouchListener(341));
		r34c2bimgview = (ImageView) findViewById(R.id.r34c2bimgview);
		r34c2bimgview.setOnTouchListener(new CheckPointTouchListener(342));
		r34c3bimgview = (ImageView) findViewById(R.id.r34c3bimgview);
		r34c3bimgview.setOnTouchListener(new CheckPointTouchListener(343));
		r34c4bimgview = (ImageView) findViewById(R.id.r34c4bimgview);
		r34c4bimgview.setOnTouchListener(new CheckPointTouchListener(344));
		r34c5bimgview = (ImageView) findViewById(R.id.r34c5bimgview);
		r34c5bimgview.setOnTouchListener(new CheckPointTouchListener(345));
		r34c6bimgview = (ImageView) findViewById(R.id.r34c6bimgview);
		r34c6bimgview.setOnTouchListener(new CheckPointTouchListener(346));
		r34c7bimgview = (ImageView) findViewById(R.id.r34c7bimgview);
		r34c7bimgview.setOnTouchListener(new CheckPointTouchListener(347));
		
		// Row 35 reports 350 to 357.
		r35c0bimgview = (ImageView) findViewById(R.id.r35c0bimgview);
		r35c0bimgview.setOnTouchListener(new CheckPointTouchListener(350));
		r35c1bimgview = (ImageView) findViewById(R.id.r35c1bimgview);
		r35c1bimgview.setOnTouchListener(new CheckPointTouchListener(351));
		r35c2bimgview = (ImageView) findViewById(R.id.r35c2bimgview);
		r35c2bimgview.setOnTouchListener(new CheckPointTouchListener(352));
		r35c3bimgview = (ImageView) findViewById(R.id.r35c3bimgview);
		r35c3bimgview.setOnTouchListener(new CheckPointTouchListener(353));
		r35c4bimgview = (ImageView) findViewById(R.id.r35c4bimgview);
		r35c4bimgview.setOnTouchListener(new CheckPointTouchListener(354));
		r35c5bimgview = (ImageView) findViewById(R.id.r35c5bimgview);
		r35c5bimgview.setOnTouchListener(new CheckPointTouchListener(355));
		r35c6bimgview = (ImageView) findViewById(R.id.r35c6bimgview);
		r35c6bimgview.setOnTouchListener(new CheckPointTouchListener(356));
		r35c7bimgview = (ImageView) findViewById(R.id.r35c7bimgview);
		r35c7bimgview.setOnTouchListener(new CheckPointTouchListener(357));
		
		r36c0bimgview = (ImageView) findViewById(R.id.r36c0bimgview);
		r36c0bimgview.setOnTouchListener(new CheckPointTouchListener(360));
		r36c1bimgview = (ImageView) findViewById(R.id.r36c1bimgview);
		r36c1bimgview.setOnTouchListener(new CheckPointTouchListener(361));
		r36c2bimgview = (ImageView) findViewById(R.id.r36c2bimgview);
		r36c2bimgview.setOnTouchListener(new CheckPointTouchListener(362));
		r36c3bimgview = (ImageView) findViewById(R.id.r36c3bimgview);
		r36c3bimgview.setOnTouchListener(new CheckPointTouchListener(363));
		r36c4bimgview = (ImageView) findViewById(R.id.r36c4bimgview);
		r36c4bimgview.setOnTouchListener(new CheckPointTouchListener(364));
		r36c5bimgview = (ImageView) findViewById(R.id.r36c5bimgview);
		r36c5bimgview.setOnTouchListener(new CheckPointTouchListener(365));
		r36c6bimgview = (ImageView) findViewById(R.id.r36c6bimgview);
		r36c6bimgview.setOnTouchListener(new CheckPointTouchListener(366));
		r36c7bimgview = (ImageView) findViewById(R.id.r36c7bimgview);
		r36c7bimgview.setOnTouchListener(new CheckPointTouchListener(367));
		
		r37c0bimgview = (ImageView) findViewById(R.id.r37c0bimgview);
		r37c0bimgview.setOnTouchListener(new CheckPointTouchListener(370));
		r37c1bimgview = (ImageView) findViewById(R.id.r37c1bimgview);
		r37c1bimgview.setOnTouchListener(new CheckPointTouchListener(371));
		r37c2bimgview = (ImageView) findViewById(R.id.r37c2bimgview);
		r37c2bimgview.setOnTouchListener(new CheckPointTouchListener(372));
		r37c3bimgview = (ImageView) findViewById(R.id.r37c3bimgview);
		r37c3bimgview.setOnTouchListener(new CheckPointTouchListener(373));
		r37c4bimgview = (ImageView) findViewById(R.id.r37c4bimgview);
		r37c4bimgview.setOnTouchListener(new CheckPointTouchListener(374));
		r37c5bimgview = (ImageView) findViewById(R.id.r37c5bimgview);
		r37c5bimgview.setOnTouchListener(new CheckPointTouchListener(375));
		r37c6bimgview = (ImageView) findViewById(R.id.r37c6bimgview);
		r37c6bimgview.setOnTouchListener(new CheckPointTouchListener(376));
		r37c7bimgview = (ImageView) findViewById(R.id.r37c7bimgview);
		r37c7bimgview.setOnTouchListener(new CheckPointTouchListener(377));
		
		r38c0bimgview = (ImageView) findViewById(R.id.r38c0bimgview);
		r38c0bimgview.setOnTouchListener(new CheckPointTouchListener(380));
		r38c1bimgview = (ImageView) findViewById(R.id.r38c1bimgview);
		r38c1bimgview.setOnTouchListener(new CheckPointTouchListener(381));
		r38c2bimgview = (ImageView) findViewById(R.id.r38c2bimgview);
		r38c2bimgview.setOnTouchListener(new CheckPointTouchListener(382));
		r38c3bimgview = (ImageView) findViewById(R.id.r38c3bimgview);
		r38c3bimgview.setOnTouchListener(new CheckPointTouchListener(383));
		r38c4bimgview = (ImageView) findViewById(R.id.r38c4bimgview);
		r38c4bimgview.setOnTouchListener(new CheckPointTouchListener(384));
		r38c5bimgview = (ImageView) findViewById(R.id.r38c5bimgview);
		r38c5bimgview.setOnTouchListener(new CheckPointTouchListener(385));
		r38c6bimgview = (ImageView) findViewById(R.id.r38c6bimgview);
		r38c6bimgview.setOnTouchListener(new CheckPointTouchListener(386));
		r38c7bimgview = (ImageView) findViewById(R.id.r38c7bimgview);
		r38c7bimgview.setOnTouchListener(new CheckPointTouchListener(387));
		
		// Row 39 reports 390 to 397.
		r39c0bimgview = (ImageView) findViewById(R.id.r39c0bimgview);
		r39c0bimgview.setOnTouchListener(new CheckPointTouchListener(390));
		r39c1bimgview = (ImageView) findViewById(R.id.r39c1bimgview);
		r39c1bimgview.setOnTouchListener(new CheckPointTouchListener(391));
		r39c2bimgview = (ImageView) findViewById(R.id.r39c2bimgview);
		r39c2bimgview.setOnTouchListener(new CheckPointTouchListener(392));
		r39c3bimgview = (ImageView) findViewById(R.id.r39c3bimgview);
		r39c3bimgview.setOnTouchListener(new CheckPointTouchListener(393));
		r39c4bimgview = (ImageView) findViewById(R.id.r39c4bimgview);
		r39c4bimgview.setOnTouchListener(new CheckPointTouchListener(394));
		r39c5bimgview = (ImageView) findViewById(R.id.r39c5bimgview);
		r39c5bimgview.setOnTouchListener(new CheckPointTouchListener(395));
		r39c6bimgview = (ImageView) findViewById(R.id.r39c6bimgview);
		r39c6bimgview.setOnTouchListener(new CheckPointTouchListener(396));
		r39c7bimgview = (ImageView) findViewById(R.id.r39c7bimgview);
		r39c7bimgview.setOnTouchListener(new CheckPointTouchListener(397));
		
		// ///////////////// 40
		r40c0bimgview = (ImageView) findViewById(R.id.r40c0bimgview);
		// Row 40 reports 400 to 407.
		r40c0bimgview.setOnTouchListener(new CheckPointTouchListener(400));
		r40c1bimgview = (ImageView) findViewById(R.id.r40c1bimgview);
		r40c1bimgview.setOnTouchListener(new CheckPointTouchListener(401));
		r40c2bimgview = (ImageView) findViewById(R.id.r40c2bimgview);
		// A clickable view takes the down event itself, so the rest of the gesture, including the
		// up event that plots the point, is routed to this cell. Its number, 402, is one of the
		// accepted answers.
		r40c2bimgview.setClickable(true);
		r40c2bimgview.setOnTouchListener(new CheckPointTouchListener(402));
		r40c3bimgview = (ImageView) findViewById(R.id.r40c3bimgview);
		r40c3bimgview.setOnTouchListener(new CheckPointTouchListener(403));
		r40c4bimgview = (ImageView) findViewById(R.id.r40c4bimgview);
		r40c4bimgview.setOnTouchListener(new CheckPointTouchListener(404));
		r40c5bimgview = (ImageView) findViewById(R.id.r40c5bimgview);
		r40c5bimgview.setOnTouchListener(new CheckPointTouchListener(405));
		r40c6bimgview = (ImageView) findViewById(R.id.r40c6bimgview);
		r40c6bimgview.setOnTouchListener(new CheckPointTouchListener(406));
		r40c7bimgview = (ImageView) findViewById(R.id.r40c7bimgview);
		r40c7bimgview.setOnTouchListener(new CheckPointTouchListener(407));
		
		r41c0bimgview = (ImageView) findViewById(R.id.r41c0bimgview);
		r41c0bimgview.setOnTouchListener(new CheckPointTouchListener(410));
		r41c1bimgview = (ImageView) findViewById(R.id.r41c1bimgview);
		r41c1bimgview.setOnTouchListener(new CheckPointTouchListener(411));
		r41c2bimgview = (ImageView) findViewById(R.id.r41c2bimgview);
		r41c2bimgview.setOnTouchListener(new CheckPointTouchListener(412));
		r41c3bimgview = (ImageView) findViewById(R.id.r41c3bimgview);
		r41c3bimgview.setOnTouchListener(new CheckPointTouchListener(413));
		r41c4bimgview = (ImageView) findViewById(R.id.r41c4bimgview);
		r41c4bimgview.setOnTouchListener(new CheckPointTouchListener(414));
		r41c5bimgview = (ImageView) findViewById(R.id.r41c5bimgview);
		r41c5bimgview.setOnTouchListener(new CheckPointTouchListener(415));
		r41c6bimgview = (ImageView) findViewById(R.id.r41c6bimgview);
		r41c6bimgview.setOnTouchListener(new CheckPointTouchListener(416));
		r41c7bimgview = (ImageView) findViewById(R.id.r41c7bimgview);
		r41c7bimgview.setOnTouchListener(new CheckPointTouchListener(417));
		
		r42c0bimgview = (ImageView) findViewById(R.id.r42c0bimgview);
		r42c0bimgview.setOnTouchListener(new CheckPointTouchListener(420));
		r42c1bimgview = (ImageView) findViewById(R.id.r42c1bimgview);
		r42c1bimgview.setOnTouchListener(new CheckPointTouchListener(421));
		r42c2bimgview = (ImageView) findViewById(R.id.r42c2bimgview);
		r42c2bimgview.setOnTouchListener(new CheckPointTouchListener(422));
		r42c3bimgview = (ImageView) findViewById(R.id.r42c3bimgview);
		r42c3bimgview.setOnTouchListener(new CheckPointTouchListener(423));
		r42c4bimgview = (ImageView) findViewById(R.id.r42c4bimgview);
		r42c4bimgview.setOnTouchListener(new CheckPointTouchListener(424));
		r42c5bimgview = (ImageView) findViewById(R.id.r42c5bimgview);
		r42c5bimgview.setOnTouchListener(new CheckPointTouchListener(425));
		r42c6bimgview = (ImageView) findViewById(R.id.r42c6bimgview);
		r42c6bimgview.setOnTouchListener(new CheckPointTouchListener(426));
		r42c7bimgview = (ImageView) findViewById(R.id.r42c7bimgview);
		r42c7bimgview.setOnTouchListener(new CheckPointTouchListener(427));
		
		r43c0bimgview = (ImageView) findViewById(R.id.r43c0bimgview);
		r43c0bimgview.setOnTouchListener(new CheckPointTouchListener(430));
		r43c1bimgview = (ImageView) findViewById(R.id.r43c1bimgview);
		r43c1bimgview.setOnTouchListener(new CheckPointTouchListener(431));
		r43c2bimgview = (ImageView) findViewById(R.id.r43c2bimgview);
		r43c2bimgview.setOnTouchListener(new CheckPointTouchListener(432));
		r43c3bimgview = (ImageView) findViewById(R.id.r43c3bimgview);
		r43c3bimgview.setOnTouchListener(new CheckPointTouchListener(433));
		r43c4bimgview = (ImageView) findViewById(R.id.r43c4bimgview);
		r43c4bimgview.setOnTouchListener(new CheckPointTouchListener(434));
		r43c5bimgview = (ImageView) findViewById(R.id.r43c5bimgview);
		r43c5bimgview.setOnTouchListener(new CheckPointTouchListener(435));
		r43c6bimgview = (ImageView) findViewById(R.id.r43c6bimgview);
		r43c6bimgview.setOnTouchListener(new CheckPointTouchListener(436));
		r43c7bimgview = (ImageView) findViewById(R.id.r43c7bimgview);
		r43c7bimgview.setOnTouchListener(new CheckPointTouchListener(437));
		
		r44c0bimgview = (ImageView) findViewById(R.id.r44c0bimgview);
		r44c0bimgview.setOnTouchListener(new CheckPointTouchListener(440));
		r44c1bimgview = (ImageView) findViewById(R.id.r44c1bimgview);
		r44c1bimgview.setOnTouchListener(new CheckPointTouchListener(441));
		r44c2bimgview = (ImageView) findViewById(R.id.r44c2bimgview);
		r44c2bimgview.setOnTouchListener(new CheckPointTouchListener(442));
		r44c3bimgview = (ImageView) findViewById(R.id.r44c3bimgview);
		r44c3bimgview.setOnTouchListener(new CheckPointTouchListener(443));
		r44c4bimgview = (ImageView) findViewById(R.id.r44c4bimgview);
		r44c4bimgview.setOnTouchListener(new CheckPointTouchListener(444));
		r44c5bimgview = (ImageView) findViewById(R.id.r44c5bimgview);
		r44c5bimgview.setOnTouchListener(new CheckPointTouchListener(445));
		r44c6bimgview = (ImageView) findViewById(R.id.r44c6bimgview);
		r44c6bimgview.setOnTouchListener(new CheckPointTouchListener(446));
		r44c7bimgview = (ImageView) findViewById(R.id.r44c7bimgview);
		r44c7bimgview.setOnTouchListener(new CheckPointTouchListener(447));
		
		// Row 45 reports 450 to 457.
		r45c0bimgview = (ImageView) findViewById(R.id.r45c0bimgview);
		r45c0bimgview.setOnTouchListener(new CheckPointTouchListener(450));
		r45c1bimgview = (ImageView) findViewById(R.id.r45c1bimgview);
		r45c1bimgview.setOnTouchListener(new CheckPointTouchListener(451));
		r45c2bimgview = (ImageView) findViewById(R.id.r45c2bimgview);
		r45c2bimgview.setOnTouchListener(new CheckPointTouchListener(452));
		r45c3bimgview = (ImageView) findViewById(R.id.r45c3bimgview);
		// Cell 453 (row 45, column 3) is in correctPointNo.
		r45c3bimgview.setOnTouchListener(new CheckPointTouchListener(453));
		r45c4bimgview = (ImageView) findViewById(R.id.r45c4bimgview);
		r45c4bimgview.setOnTouchListener(new CheckPointTouchListener(454));
		r45c5bimgview = (ImageView) findViewById(R.id.r45c5bimgview);
		r45c5bimgview.setOnTouchListener(new CheckPointTouchListener(455));
		r45c6bimgview = (ImageView) findViewById(R.id.r45c6bimgview);
		r45c6bimgview.setOnTouchListener(new CheckPointTouchListener(456));
		r45c7bimgview = (ImageView) findViewById(R.id.r45c7bimgview);
		r45c7bimgview.setOnTouchListener(new CheckPointTouchListener(457));
		
		r46c0bimgview = (ImageView) findViewById(R.id.r46c0bimgview);
		r46c0bimgview.setOnTouchListener(new CheckPointTouchListener(460));
		r46c1bimgview = (ImageView) findViewById(R.id.r46c1bimgview);
		r46c1bimgview.setOnTouchListener(new CheckPointTouchListener(461));
		r46c2bimgview = (ImageView) findViewById(R.id.r46c2bimgview);
		r46c2bimgview.setOnTouchListener(new CheckPointTouchListener(462));
		r46c3bimgview = (ImageView) findViewById(R.id.r46c3bimgview);
		r46c3bimgview.setOnTouchListener(new CheckPointTouchListener(463));
		r46c4bimgview = (ImageView) findViewById(R.id.r46c4bimgview);
		r46c4bimgview.setOnTouchListener(new CheckPointTouchListener(464));
		r46c5bimgview = (ImageView) findViewById(R.id.r46c5bimgview);
		r46c5bimgview.setOnTouchListener(new CheckPointTouchListener(465));
		r46c6bimgview = (ImageView) findViewById(R.id.r46c6bimgview);
		r46c6bimgview.setOnTouchListener(new CheckPointTouchListener(466));
		r46c7bimgview = (ImageView) findViewById(R.id.r46c7bimgview);
		r46c7bimgview.setOnTouchListener(new CheckPointTouchListener(467));
		
		r47c0bimgview = (ImageView) findViewById(R.id.r47c0bimgview);
		r47c0bimgview.setOnTouchListener(new CheckPointTouchListener(470));
		r47c1bimgview = (ImageView) findViewById(R.id.r47c1bimgview);
		r47c1bimgview.setOnTouchListener(new CheckPointTouchListener(471));
		r47c2bimgview = (ImageView) findViewById(R.id.r47c2bimgview);
		r47c2bimgview.setOnTouchListener(new CheckPointTouchListener(472));
		r47c3bimgview = (ImageView) findViewById(R.id.r47c3bimgview);
		r47c3bimgview.setOnTouchListener(new CheckPointTouchListener(473));
		r47c4bimgview = (ImageView) findViewById(R.id.r47c4bimgview);
		r47c4bimgview.setOnTouchListener(new CheckPointTouchListener(474));
		r47c5bimgview = (ImageView) findViewById(R.id.r47c5bimgview);
		r47c5bimgview.setOnTouchListener(new CheckPointTouchListener(475));
		r47c6bimgview = (ImageView) findViewById(R.id.r47c6bimgview);
		r47c6bimgview.setOnTouchListener(new CheckPointTouchListener(476));
		r47c7bimgview = (ImageView) findViewById(R.id.r47c7bimgview);
		r47c7bimgview.setOnTouchListener(new CheckPointTouchListener(477));
		
		r48c0bimgview = (ImageView) findViewById(R.id.r48c0bimgview);
		r48c0bimgview.setOnTouchListener(new CheckPointTouchListener(480));
		r48c1bimgview = (ImageView) findViewById(R.id.r48c1bimgview);
		r48c1bimgview.setOnTouchListener(new CheckPointTouchListener(481));
		r48c2bimgview = (ImageView) findViewById(R.id.r48c2bimgview);
		r48c2bimgview.setOnTouchListener(new CheckPointTouchListener(482));
		r48c3bimgview = (ImageView) findViewById(R.id.r48c3bimgview);
		r48c3bimgview.setOnTouchListener(new CheckPointTouchListener(483));
		r48c4bimgview = (ImageView) findViewById(R.id.r48c4bimgview);
		r48c4bimgview.setOnTouchListener(new CheckPointTouchListener(484));
		r48c5bimgview = (ImageView) findViewById(R.id.r48c5bimgview);
		r48c5bimgview.setOnTouchListener(new CheckPointTouchListener(485));
		r48c6bimgview = (ImageView) findViewById(R.id.r48c6bimgview);
		r48c6bimgview.setOnTouchListener(new CheckPointTouchListener(486));
		r48c7bimgview = (ImageView) findViewById(R.id.r48c7bimgview);
		r48c7bimgview.setOnTouchListener(new CheckPointTouchListener(487));
		
		// Row 49 reports 490 to 497.
		r49c0bimgview = (ImageView) findViewById(R.id.r49c0bimgview);
		r49c0bimgview.setOnTouchListener(new CheckPointTouchListener(490));
		r49c1bimgview = (ImageView) findViewById(R.id.r49c1bimgview);
		r49c1bimgview.setOnTouchListener(new CheckPointTouchListener(491));
		r49c2bimgview = (ImageView) findViewById(R.id.r49c2bimgview);
		r49c2bimgview.setOnTouchListener(new CheckPointTouchListener(492));
		r49c3bimgview = (ImageView) findViewById(R.id.r49c3bimgview);
		r49c3bimgview.setOnTouchListener(new CheckPointTouchListener(493));
		r49c4bimgview = (ImageView) findViewById(R.id.r49c4bimgview);
		r49c4bimgview.setOnTouchListener(new CheckPointTouchListener(494));
		r49c5bimgview = (ImageView) findViewById(R.id.r49c5bimgview);
		r49c5bimgview.setOnTouchListener(new CheckPointTouchListener(495));
		r49c6bimgview = (ImageView) findViewById(R.id.r49c6bimgview);
		r49c6bimgview.setOnTouchListener(new CheckPointTouchListener(496));
		r49c7bimgview = (ImageView) findViewById(R.id.r49c7bimgview);
		r49c7bimgview.setOnTouchListener(new CheckPointTouchListener(497));
		
		// ///////////////// 50
		r50c0bimgview = (ImageView) findViewById(R.id.r50c0bimgview);
		// Row 50 reports 500 to 507.
		r50c0bimgview.setOnTouchListener(new CheckPointTouchListener(500));
		r50c1bimgview = (ImageView) findViewById(R.id.r50c1bimgview);
		r50c1bimgview.setOnTouchListener(new CheckPointTouchListener(501));
		r50c2bimgview = (ImageView) findViewById(R.id.r50c2bimgview);
		r50c2bimgview.setOnTouchListener(new CheckPointTouchListener(502));
		r50c3bimgview = (ImageView) findViewById(R.id.r50c3bimgview);
		r50c3bimgview.setOnTouchListener(new CheckPointTouchListener(503));
		r50c4bimgview = (ImageView) findViewById(R.id.r50c4bimgview);
		r50c4bimgview.setOnTouchListener(new CheckPointTouchListener(504));
		r50c5bimgview = (ImageView) findViewById(R.id.r50c5bimgview);
		// Cell 505 (row 50, column 5) is the fourth accepted cell.
		r50c5bimgview.setOnTouchListener(new CheckPointTouchListener(505));
		r50c6bimgview = (ImageView) findViewById(R.id.r50c6bimgview);
		r50c6bimgview.setOnTouchListener(new CheckPointTouchListener(506));
		r50c7bimgview = (ImageView) findViewById(R.id.r50c7bimgview);
		r50c7bimgview.setOnTouchListener(new CheckPointTouchListener(507));
		
		r51c0bimgview = (ImageView) findViewById(R.id.r51c0bimgview);
		r51c0bimgview.setOnTouchListener(new CheckPointTouchListener(510));
		r51c1bimgview = (ImageView) findViewById(R.id.r51c1bimgview);
		r51c1bimgview.setOnTouchListener(new CheckPointTouchListener(511));
		r51c2bimgview = (ImageView) findViewById(R.id.r51c2bimgview);
		r51c2bimgview.setOnTouchListener(new CheckPointTouchListener(512));
		r51c3bimgview = (ImageView) findViewById(R.id.r51c3bimgview);
		r51c3bimgview.setOnTouchListener(new CheckPointTouchListener(513));
		r51c4bimgview = (ImageView) findViewById(R.id.r51c4bimgview);
		r51c4bimgview.setOnTouchListener(new CheckPointTouchListener(514));
		r51c5bimgview = (ImageView) findViewById(R.id.r51c5bimgview);
		r51c5bimgview.setOnTouchListener(new CheckPointTouchListener(515));
		r51c6bimgview = (ImageView) findViewById(R.id.r51c6bimgview);
		r51c6bimgview.setOnTouchListener(new CheckPointTouchListener(516));
		r51c7bimgview = (ImageView) findViewById(R.id.r51c7bimgview);
		r51c7bimgview.setOnTouchListener(new CheckPointTouchListener(517));
		
		r52c0bimgview = (ImageView) findViewById(R.id.r52c0bimgview);
		r52c0bimgview.setOnTouchListener(new CheckPointTouchListener(520));
		r52c1bimgview = (ImageView) findViewById(R.id.r52c1bimgview);
		r52c1bimgview.setOnTouchListener(new CheckPointTouchListener(521));
		r52c2bimgview = (ImageView) findViewById(R.id.r52c2bimgview);
		r52c2bimgview.setOnTouchListener(new CheckPointTouchListener(522));
		r52c3bimgview = (ImageView) findViewById(R.id.r52c3bimgview);
		r52c3bimgview.setOnTouchListener(new CheckPointTouchListener(523));
		r52c4bimgview = (ImageView) findViewById(R.id.r52c4bimgview);
		r52c4bimgview.setOnTouchListener(new CheckPointTouchListener(524));
		r52c5bimgview = (ImageView) findViewById(R.id.r52c5bimgview);
		r52c5bimgview.setOnTouchListener(new CheckPointTouchListener(525));
		r52c6bimgview = (ImageView) findViewById(R.id.r52c6bimgview);
		r52c6bimgview.setOnTouchListener(new CheckPointTouchListener(526));
		r52c7bimgview = (ImageView) findViewById(R.id.r52c7bimgview);
		r52c7bimgview.setOnTouchListener(new CheckPointTouchListener(527));
		
		r53c0bimgview = (ImageView) findViewById(R.id.r53c0bimgview);
		r53c0bimgview.setOnTouchListener(new CheckPointTouchListener(530));
		r53c1bimgview = (ImageView) findViewById(R.id.r53c1bimgview);
		r53c1bimgview.setOnTouchListener(new CheckPointTouchListener(531));
		r53c2bimgview = (ImageView) findViewById(R.id.r53c2bimgview);
		r53c2bimgview.setOnTouchListener(new CheckPointTouchListener(532));
		r53c3bimgview = (ImageView) findViewById(R.id.r53c3bimgview);
		r53c3bimgview.setOnTouchListener(new CheckPointTouchListener(533));
		r53c4bimgview = (ImageView) findViewById(R.id.r53c4bimgview);
		r53c4bimgview.setOnTouchListener(new CheckPointTouchListener(534));
		r53c5bimgview = (ImageView) findViewById(R.id.r53c5bimgview);
		r53c5bimgview.setOnTouchListener(new CheckPointTouchListener(535));
		r53c6bimgview = (ImageView) findViewById(R.id.r53c6bimgview);
		r53c6bimgview.setOnTouchListener(new CheckPointTouchListener(536));
		r53c7bimgview = (ImageView) findViewById(R.id.r53c7bimgview);
		r53c7bimgview.setOnTouchListener(new CheckPointTouchListener(537));
		
		r54c0bimgview = (ImageView) findViewById(R.id.r54c0bimgview);
		r54c0bimgview.setOnTouchListener(new CheckPointTouchListener(540));
		r54c1bimgview = (ImageView) findViewById(R.id.r54c1bimgview);
		r54c1bimgview.setOnTouchListener(new CheckPointTouchListener(541));
		r54c2bimgview = (ImageView) findViewById(R.id.r54c2bimgview);
		r54c2bimgview.setOnTouchListener(new CheckPointTouchListener(542));
		r54c3bimgview = (ImageView) findViewById(R.id.r54c3bimgview);
		r54c3bimgview.setOnTouchListener(new CheckPointTouchListener(543));
		r54c4bimgview = (ImageView) findViewById(R.id.r54c4bimgview);
		r54c4bimgview.setOnTouchListener(new CheckPointTouchListener(544));
		r54c5bimgview = (ImageView) findViewById(R.id.r54c5bimgview);
		r54c5bimgview.setOnTouchListener(new CheckPointTouchListener(545));
		r54c6bimgview = (ImageView) findViewById(R.id.r54c6bimgview);
		r54c6bimgview.setOnTouchListener(new CheckPointTouchListener(546));
		r54c7bimgview = (ImageView) findViewById(R.id.r54c7bimgview);
		r54c7bimgview.setOnTouchListener(new CheckPointTouchListener(547));
		
		// Rows 51 to 59 hold no accepted cell, so checkBtnClicked marks any point plotted there in
		// red.
		r55c0bimgview = (ImageView) findViewById(R.id.r55c0bimgview);
		r55c0bimgview.setOnTouchListener(new CheckPointTouchListener(550));
		r55c1bimgview = (ImageView) findViewById(R.id.r55c1bimgview);
		r55c1bimgview.setOnTouchListener(new CheckPointTouchListener(551));
		r55c2bimgview = (ImageView) findViewById(R.id.r55c2bimgview);
		r55c2bimgview.setOnTouchListener(new CheckPointTouchListener(552));
		r55c3bimgview = (ImageView) findViewById(R.id.r55c3bimgview);
		r55c3bimgview.setOnTouchListener(new CheckPointTouchListener(553));
		r55c4bimgview = (ImageView) findViewById(R.id.r55c4bimgview);
		r55c4bimgview.setOnTouchListener(new CheckPointTouchListener(554));
		r55c5bimgview = (ImageView) findViewById(R.id.r55c5bimgview);
		r55c5bimgview.setOnTouchListener(new CheckPointTouchListener(555));
		r55c6bimgview = (ImageView) findViewById(R.id.r55c6bimgview);
		r55c6bimgview.setOnTouchListener(new CheckPointTouchListener(556));
		r55c7bimgview = (ImageView) findViewById(R.id.r55c7bimgview);
		r55c7bimgview.setOnTouchListener(new CheckPointTouchListener(557));
		
		r56c0bimgview = (ImageView) findViewById(R.id.r56c0bimgview);
		r56c0bimgview.setOnTouchListener(new CheckPointTouchListener(560));
		r56c1bimgview = (ImageView) findViewById(R.id.r56c1bimgview);
		r56c1bimgview.setOnTouchListener(new CheckPointTouchListener(561));
		r56c2bimgview = (ImageView) findViewById(R.id.r56c2bimgview);
		r56c2bimgview.setOnTouchListener(new CheckPointTouchListener(562));
		r56c3bimgview = (ImageView) findViewById(R.id.r56c3bimgview);
		r56c3bimgview.setOnTouchListener(new CheckPointTouchListener(563));
		r56c4bimgview = (ImageView) findViewById(R.id.r56c4bimgview);
		r56c4bimgview.setOnTouchListener(new CheckPointTouchListener(564));
		r56c5bimgview = (ImageView) findViewById(R.id.r56c5bimgview);
		r56c5bimgview.setOnTouchListener(new CheckPointTouchListener(565));
		r56c6bimgview = (ImageView) findViewById(R.id.r56c6bimgview);
		r56c6bimgview.setOnTouchListener(new CheckPointTouchListener(566));
		r56c7bimgview = (ImageView) findViewById(R.id.r56c7bimgview);
		r56c7bimgview.setOnTouchListener(new CheckPointTouchListener(567));
		
		r57c0bimgview = (ImageView) findViewById(R.id.r57c0bimgview);
		r57c0bimgview.setOnTouchListener(new CheckPointTouchListener(570));
		r57c1bimgview = (ImageView) findViewById(R.id.r57c1bimgview);
		r57c1bimgview.setOnTouchListener(new CheckPointTouchListener(571));
		r57c2bimgview = (ImageView) findViewById(R.id.r57c2bimgview);
		r57c2bimgview.setOnTouchListener(new CheckPointTouchListener(572));
		r57c3bimgview = (ImageView) findViewById(R.id.r57c3bimgview);
		r57c3bimgview.setOnTouchListener(new CheckPointTouchListener(573));
		r57c4bimgview = (ImageView) findViewById(R.id.r57c4bimgview);
		r57c4bimgview.setOnTouchListener(new CheckPointTouchListener(574));
		r57c5bimgview = (ImageView) findViewById(R.id.r57c5bimgview);
		r57c5bimgview.setOnTouchListener(new CheckPointTouchListener(575));
		r57c6bimgview = (ImageView) findViewById(R.id.r57c6bimgview);
		r57c6bimgview.setOnTouchListener(new CheckPointTouchListener(576));
		r57c7bimgview = (ImageView) findViewById(R.id.r57c7bimgview);
		r57c7bimgview.setOnTouchListener(new CheckPointTouchListener(577));
		
		r58c0bimgview = (ImageView) findViewById(R.id.r58c0bimgview);
		r58c0bimgview.setOnTouchListener(new CheckPointTouchListener(580));
		r58c1bimgview = (ImageView) findViewById(R.id.r58c1bimgview);
		r58c1bimgview.setOnTouchListener(new CheckPointTouchListener(581));
		r58c2bimgview = (ImageView) findViewById(R.id.r58c2bimgview);
		r58c2bimgview.setOnTouchListener(new CheckPointTouchListener(582));
		r58c3bimgview = (ImageView) findViewById(R.id.r58c3bimgview);
		r58c3bimgview.setOnTouchListener(new CheckPointTouchListener(583));
		r58c4bimgview = (ImageView) findViewById(R.id.r58c4bimgview);
		r58c4bimgview.setOnTouchListener(new CheckPointTouchListener(584));
		r58c5bimgview = (ImageView) findViewById(R.id.r58c5bimgview);
		r58c5bimgview.setOnTouchListener(new CheckPointTouchListener(585));
		r58c6bimgview = (ImageView) findViewById(R.id.r58c6bimgview);
		r58c6bimgview.setOnTouchListener(new CheckPointTouchListener(586));
		r58c7bimgview = (ImageView) findViewById(R.id.r58c7bimgview);
		r58c7bimgview.setOnTouchListener(new CheckPointTouchListener(587));
		
		r59c0bimgview = (ImageView) findViewById(R.id.r59c0bimgview);
		// Row 59 is the last row. Its numbers, 590 to 597, are the highest any cell reports.
		r59c0bimgview.setOnTouchListener(new CheckPointTouchListener(590));
		r59c1bimgview = (ImageView) findViewById(R.id.r59c1bimgview);
		r59c1bimgview.setOnTouchListener(new CheckPointTouchListener(591));
		r59c2bimgview = (ImageView) findViewById(R.id.r59c2bimgview);
		r59c2bimgview.setOnTouchListener(new CheckPointTouchListener(592));
		r59c3bimgview = (ImageView) findViewById(R.id.r59c3bimgview);
		r59c3bimgview.setOnTouchListener(new CheckPointTouchListener(593));
		r59c4bimgview = (ImageView) findViewById(R.id.r59c4bimgview);
		r59c4bimgview.setOnTouchListener(new CheckPointTouchListener(594));
		r59c5bimgview = (ImageView) findViewById(R.id.r59c5bimgview);
		r59c5bimgview.setOnTouchListener(new CheckPointTouchListener(595));
		r59c6bimgview = (ImageView) findViewById(R.id.r59c6bimgview);
		r59c6bimgview.setOnTouchListener(new CheckPointTouchListener(596));
		r59c7bimgview = (ImageView) findViewById(R.id.r59c7bimgview);
		r59c7bimgview.setOnTouchListener(new CheckPointTouchListener(597));
		
		
		

		// The per-selection lists start empty. Their shared index is the order in which cells were
		// tapped.
		selectedImgview = new ArrayList<ImageView>();
		;

		linelayout = (RelativeLayout) findViewById(R.id.linelayout);
		dotlayout = (RelativeLayout) findViewById(R.id.dotlayout);
		graphlay = (RelativeLayout) findViewById(R.id.graphlay);

		lineviewList = new ArrayList<View>();
		checkIconList = new ArrayList<View>();
		checkRoundList = new ArrayList<View>();
		checkPointList = new ArrayList<View>();
		selPoint = new ArrayList<ArrayList<Integer>>();
		userTouchPoint = new ArrayList<Integer>();
		// Posted so the intro scroll runs once the scroll view is laid out. It scrolls to scrollY
		// 2991 (scaled) over 6000 ms, then scroolToTop's steps 1 to 3 move it to 2000 and back.
		horizontalScrollView1.post(new Runnable() {

			@Override
			public void run() {
				scroolToTop(1, 0,
						MkWidgetUtil.getDpAsPerResolutionX(2991), 6000);
			}
		});

		// For example, if getScaledWidth(2989) returned 2989, each cell would be 2989 / 60 = 49
		// pixels after integer division.
		cellSize = MediaHelper.getScaledWidth(2989) / 60;
		
		selPointValue = new ArrayList<Integer>();
		correctPointNo = new ArrayList<Integer>();
		// The accepted cells are 301 (row 30, column 1), 402 (row 40, column 2), 453 (row 45,
		// column 3) and 505 (row 50, column 5).
		correctPointNo.add(new Integer(301));
		correctPointNo.add(new Integer(402));
		correctPointNo.add(new Integer(453));
		correctPointNo.add(new Integer(505));
	}

	/**
	 * Handles the two outline buttons. Show-answer opens the answer dialog. Reset removes every
	 * plotted dot, line and marker and clears the shared selection state, so plotting starts again
	 * from zero.
	 */
	@Override
	public void onClick(View v) {
		if (v == showansbtn) {
			// The context must be an Activity for this cast; any other Context type throws
			// ClassCastException.
			new ShowAnsCusDialogT2_03((Activity) getContext()).show();
		} else if (v == resetbtn) {
			graphTappable=true;
			// Views are removed from both layouts before the lists are cleared. The lists only
			// hold references, so clearing them alone would leave the drawings on screen.
			linelayout.removeAllViews();
			dotlayout.removeAllViews();
			checkPointList.clear();
			lineviewList.clear();
			selectedImgview.clear();
			checkIconList.clear();
			checkRoundList.clear();
			selPoint.clear();
			selPointValue.clear();
			userTouchPoint.clear();
			checkButClick = false;
			// Zeroing pointcount and preX/preY means the next tap starts a new path with no
			// connecting segment.
			pointcount = 0;
			preX = 0;
			preY = 0;
			isAnsShowing = false;
			showansbtn.setEnabled(true);
		}
	}

	/**
	 * Shows the check button's pressed image on down and restores it on up. The check runs on
	 * every ACTION_UP, even if the finger has moved off the button. Returning false leaves the
	 * event to the button's own handling.
	 */
	public class CheckBtnTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				BitmapDrawable bDrawable = new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t1_03_04"));
				view.setBackground(bDrawable);
				break;
			case MotionEvent.ACTION_UP:
				bDrawable = new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t1_03_03"));
				view.setBackground(bDrawable);
				checkBtnClicked();
				break;
			}
			return false;
		}
	}

	/**
	 * Marks each plotted point right or wrong. It does nothing until graphTappable is set, and it
	 * alerts if fewer than four points exist. Otherwise it compares each selPointValue entry with
	 * correctPointNo, removes the markers from any earlier check, and draws a green or red circle
	 * plus an icon on each point.
	 */
	private void checkBtnClicked() {
		if (graphTappable) {
			if (pointcount < 4) {
				showAlert("You have not plotted all 4 points.");
				return;
			}
			// Set before the markers are drawn, so a later removal in getClickedPoint also takes
			// the matching marker away.
			checkButClick = true;
			
			for (int i = 0; i < 4; i++) {
				checkans[i] = false;
			}
			for(int i=0;i<4;i++){
				// A membership test, so order does not matter. Selecting 505, 301, 453 and 402
				// marks all four true, while 302 in place of 301 makes that entry false.
				if(correctPointNo.contains(selPointValue.get(i))){
					checkans[i] = true;
				}else{
					checkans[i] = false;
				}
			}

			// Earlier markers are removed first. Without this, a second check would stack new
			// circles and icons on top of the old ones.
			for (int i = 0; i < checkRoundList.size(); i++) {
				dotlayout.removeView(checkRoundList.get(i));
				if (i < checkIconList.size()) {
					dotlayout.removeView(checkIconList.get(i));
				}
			}

			checkRoundList.clear();
			checkIconList.clear();
			for (int i = 0; i < 4; i++) {

				// Positions come from selPoint in the same order as checkans, so marker i sits on
				// point i.
				int x = selPoint.get(i).get(0);
				int y = selPoint.get(i).get(1);

				// A point with x or y equal to 0 gets no marker.
				if (x == 0 || y == 0) {
					continue;
				}
				if (checkans[i])

				{

					// Green circle of scaled radius 7 at the point, the same size as the blue dot
					// it covers.
					DrawCircle crl = new DrawCircle(getContext(),
							Color.parseColor("#00FF00"), new int[] { x, y },
							MkWidgetUtil.getDpAsPerResolutionX(7), 255, 0, true);
					dotlayout.addView(crl);
					checkRoundList.add(crl);
					// Icon image t1_03_02 is placed 30 scaled units left of and above the point.
					DrawImage img = new DrawImage(getContext(), "t1_03_02",
							x - MkWidgetUtil.getDpAsPerResolutionX(30), y
									- MkWidgetUtil.getDpAsPerResolutionX(30));
					dotlayout.addView(img);
					checkIconList.add(img);

				} else {

					// A wrong point gets a red circle and image t1_03_01 at the same offset.
					DrawCircle crl = new DrawCircle(getContext(),
							Color.parseColor("#ff0000"), new int[] { x, y },
							MkWidgetUtil.getDpAsPerResolutionX(7), 255, 0, true);
					dotlayout.addView(crl);
					checkRoundList.add(crl);
					DrawImage img = new DrawImage(getContext(), "t1_03_01", x
							- MkWidgetUtil.getDpAsPerResolutionX(30), y
							- MkWidgetUtil.getDpAsPerResolutionX(30));
					dotlayout.addView(img);
					checkIconList.add(img);
				}
			}

		}
	}

	/**
	 * Per-cell touch listener that carries the cell's point number. A press hides the top
	 * instruction the first time, and the release passes the cell and its number to
	 * getClickedPoint.
	 */
	public class CheckPointTouchListener implements View.OnTouchListener {
		public int pointNo;
		
		public CheckPointTouchListener(int pointno){
			this.pointNo = pointno;
		}
		
		

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			
			// Used as alpha values: fading from touchdown (1) to touchup (0) hides the instruction
			// in 50 ms.
			final int touchup=0,touchdown=1;
			
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				if(isInstructionShowing){
					// Step -10 matches no branch in fadeInAnim, so the fade triggers nothing
					// further. Clearing the flag makes later presses skip this.
					fadeInAnim(-10, topinstructtxtview, touchdown, touchup, 50, 0);
					isInstructionShowing = false;
				}
				break;
			case MotionEvent.ACTION_UP:
				getClickedPoint((ImageView) view,pointNo);
				
				break;
			}
			// Returning false leaves the event for the cell view's own handling.
			return false;
		}

	}

	/**
	 * Shows message in a CustomDialogClass over the hosting Activity. The context must be an
	 * Activity for the cast.
	 */
	private void showAlert(String message) {
		CustomDialogClass alertDialog = new CustomDialogClass(
				(Activity) getContext(), message);
		alertDialog.show();
	}

	

	/**
	 * Shared by reset and show-answer: stroke 2 while pressed and stroke 1 on release. While
	 * isAnsShowing is true, the show-answer outline is left as it is.
	 */
	public class buttonTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				if (view == resetbtn) {
					drawRoundcornerRect(resetbtn, "#00000000", buttonRadius, 2, "#42A5F5");
				} else if(view == showansbtn){
					if (!isAnsShowing) {
						drawRoundcornerRect(showansbtn, "#00000000", buttonRadius, 2, "#42A5F5");
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if (view == resetbtn) {
					drawRoundcornerRect(resetbtn, "#00000000", buttonRadius, 1, "#42A5F5");
				} else if(view == showansbtn){
					if (!isAnsShowing) {
						drawRoundcornerRect(showansbtn, "#00000000", buttonRadius, 1, "#42A5F5");
					}
				}
				
				break;
			}
			// Returning false lets the button's normal click handling run, which is how onClick
			// receives these two buttons.
			return false;
		}

	}

	
	/**
	 * Toggles the point for a tapped cell. A new cell appends a dot, a line from the previous dot,
	 * and an entry in every parallel list, up to four points. A cell tapped again is removed: its
	 * dot and any check marker go, and the lines around it are rebuilt so lineviewList entry i
	 * still joins points i and i + 1. preX/preY are kept on the last remaining point.
	 */
	private void getClickedPoint(ImageView imgview, int pointNo) {
		
		if(!graphTappable){
			return;
		}
		// Membership in selectedImgview decides between adding and removing, so each cell can
		// appear at most once in the path.
		if (!selectedImgview.contains(imgview)) {

			// pointcount above 3 means four points are already plotted, so a fifth is refused.
			if(pointcount>3){
				showAlert("Only 4 points have to be plotted.");
				return;
			}
			
			
			selectedImgview.add(imgview);
			// The dot is placed at the cell's position within its parent, shifted by a scaled -39
			// horizontally and +15 vertically.
			int x = (int) imgview.getX() + MkWidgetUtil.getDpAsPerResolutionX(-39);
			int y = (int) imgview.getY() +MkWidgetUtil.getDpAsPerResolutionX(15);

			ArrayList<Integer> list = new ArrayList<Integer>();
			list.add(x);
			list.add(y);
			selPoint.add(list);

			selPointValue.add(pointNo);
			
			
			DrawCircle crle = new DrawCircle(getContext(),
					Color.parseColor("#0085B0"), new int[] { x, y },
					MkWidgetUtil.getDpAsPerResolutionX(7), 255, 0, true);
			dotlayout.addView(crle);
			checkPointList.add(crle);
			crle.requestLayout();

			// No line is drawn for the first point, or after the only point was removed, because
			// both cases leave preX and preY at 0.
			if (preX != 0 && preY != 0) {
				DrawLine dLine = new DrawLine(getContext(), preX, preY, x, y,
						Color.parseColor("#0085B0"), 2);
				lineviewList.add(dLine);
				linelayout.addView(dLine);
			}

			// The new point becomes the start of the next connecting line.
			preX = x;
			preY = y;
			pointcount++;
		} else {

			
			// position is this point's index in every parallel list.
			int position = selectedImgview.indexOf(imgview);
			
			// After a check, the marker at the same index is removed, so the remaining markers
			// stay aligned with the remaining points. The size tests cover points that received no
			// marker.
			if(checkButClick){
				if(checkIconList.size()>position){
					dotlayout.removeView(checkIconList.get(position));
					checkIconList.remove(position);
				}
				
				if(checkRoundList.size()>position){
					dotlayout.removeView(checkRoundList.get(position));
					checkRoundList.remove(position);
				}
				
				
			}
			
			if (position == 0 && pointcount==1) {
				// Only one point: remove its dot. There is no line to remove, and preX/preY go
				// back to 0 so the next tap starts fresh.
				dotlayout.removeView(checkPointList.get(position));
				checkPointList.remove(position);
				
				
				
				if(pointcount==1){
					preX = 0;
					preY = 0;
				}
				selectedImgview.remove(0);
				
				

				
			} else if (position == 0 && pointcount>1) {
				// First of several points: lineviewList entry 0 joins it to point 1 and is
				// removed, and the remaining lines shift down by one. preX/preY still refer to the
				// last point, so they are left as they are.
				dotlayout.removeView(checkPointList.get(position));
				checkPointList.remove(position);
				
				
				
				View view = lineviewList.get(position);
				linelayout.removeView(view);
				lineviewList.remove(position);
				
				
				selectedImgview.remove(position);
				

				
			} else if (position == pointcount - 1) { // for last point
				dotlayout.removeView(checkPointList.get(position));
				checkPointList.remove(position);
				
				View view = lineviewList.get(position - 1);
				linelayout.removeView(view);
				lineviewList.remove(position-1);
				selectedImgview.remove(position);

				// Index position - 1 is not affected by the selPoint removal at the end of the
				// method.
				int x = selPoint.get(position - 1).get(0);
				int y = selPoint.get(position - 1).get(1);

				preX = x;
				preY = y;

			} else {

				// Middle point: both lines touching it are removed, and one line joins its
				// neighbours.
				dotlayout.removeView(checkPointList.get(position));
				checkPointList.remove(position);

				// These locals shadow the fields, so the fields only change through the explicit
				// this assignments below.
				int preX = selPoint.get(position - 1).get(0);
				int preY = selPoint.get(position - 1).get(1);

				int postX = selPoint.get(position + 1).get(0);
				int postY = selPoint.get(position + 1).get(1);

				// Removing entry position - 1 shifts the following line into that index, so the
				// same index is read twice. With points 0 to 3 and position 1, lines [0-1, 1-2,
				// 2-3] become [2-3], and inserting the new 0-2 line at index 0 gives [0-2, 2-3].
				View preView = lineviewList.get(position - 1);
				linelayout.removeView(preView);
				lineviewList.remove(position - 1);

				View postview = lineviewList.get(position - 1);
				linelayout.removeView(postview);
				lineviewList.remove(position - 1);

				selectedImgview.remove(position);

				// join the neighbours of the removed point
				DrawLine dLine = new DrawLine(getContext(), preX, preY, postX,
						postY, Color.parseColor("#0085B0"),
								MkWidgetUtil.getDpAsPerResolutionX(2));
				linelayout.addView(dLine);
				// Inserting at position - 1 keeps entry i joining points i and i + 1 once the
				// point itself is dropped below.
				lineviewList.add(position - 1, dLine);

				// With at most four points, a middle position of 2 means the point after it is the
				// last one, so preX/preY are set to it.
				if (position == 2) {
					this.preX = postX;
					this.preY = postY;
				}

			}

			// position is an int, so these are index removals. selPointValue.remove(position)
			// removes the entry at that index, not an Integer equal to position.
			selPoint.remove(position);
			selPointValue.remove(position);
			pointcount--;
		}

	}
	
	/**
	 * Animates the scroll view to scrollX x and scrollY y over duration ms, using ObjectAnimator
	 * on the view's scrollX and scrollY properties inside one AnimatorSet. When it ends, step 1
	 * posts a move to the scaled 2000 offset and step 2 posts a move back to 2991, each over 3000
	 * ms. Step 3 and any other value stop the chain.
	 */
	public void scroolToTop(final int steps, final int x, final int y,
			int duration) {

		ObjectAnimator anix = ObjectAnimator.ofInt(horizontalScrollView1, "scrollX",
				x);
		ObjectAnimator aniy = ObjectAnimator.ofInt(horizontalScrollView1, "scrollY",
				y);
		// Playing both together makes the two axes arrive at the same moment. setDuration on the
		// set applies one duration to both child animators.
		AnimatorSet set = new AnimatorSet();
		set.setDuration(duration);
		set.playTogether(anix, aniy);
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

				if (steps == 1) {

					// Posting defers the next leg until after this end callback returns, instead
					// of starting a new animator from inside the listener.
					horizontalScrollView1.post(new Runnable() {

						@Override
						public void run() {

							scroolToTop(2, 0,
									MkWidgetUtil
											.getDpAsPerResolutionX(2000),
									3000);
						}
					});

				} else if (steps == 2) {

					horizontalScrollView1.post(new Runnable() {

						@Override
						public void run() {

							scroolToTop(3, 0,
									MkWidgetUtil
											.getDpAsPerResolutionX(2991),
									3000);
						}
					});
				}

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		// Started only after the listener is attached, so the end callback that drives the next
		// step is delivered.
		set.start();

	}
}
