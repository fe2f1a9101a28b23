package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import compat.ResourceAccess;

/**
 * Screen state for the construction activity: the views found in the layout, the colours used to
 * draw, and the per-view maps filled in while the user draws. Most maps are keyed by view id, as
 * deleteLine shows for lines.
 */
public class CustomView extends MSView {

	public RelativeLayout gridLayout, canvasLayout, vertexLayout, toolVwLayout,
			constructionMode, roughMode, rCanvasLayout, proVwLayout,
			feedbackLayout, showAnsLayout, sidePanel, instLayout,
			selectionLayout, selectionListPopup, calloutLayout,
			scrollColorLayout;
	public LinearLayout lineToolsLayout, labelLayout, closeInstLayout,
			feedbackPopup, arcToolsLayout, arrowLabelLayout, feedBackBg,
			proToolLayout, sideMenuLayout;
	public ImageView[] imgVwTools, imgVwLabels, imgVwHelpBtn, imgVwAnsImgs;
	public ImageView imgVwLine, imageViewVertex, imgVwCompass, imgVwCloseAns,
			imgVwConstMode, imgVwRoughMode, imgVwArcS1,
			imgVwArcS2, imgVwArcS3, imgVwLineS1, imgVwLineS2, imgVwLineS3,
			imgVwRPencil, imgVwREraser, imgVwRRefresh, imgVwPencil,
			imgVwProRotIcon, imgVwSideMenu, imgVwSubmit, imgVwHelpContent;
	public RelativeLayout imageViewInstContentParent;
	public ImageView imgVwHelpIcon;
	public TextView txtVwAns, txtVwShowAnsA, txtVwTryAgain, txtVwHelp, txtVwReset,
			txtVwShowAns, txtVwProAngle1, txtVwProAngle2, txtVwAnsMethod1,
			txtVwAnsMethod2;

	public int[] imgVwToolsId, labelsId;
	public View[] subMenuViews;
	public HorizontalScrollView horizontalScrollView;
	public ScrollView verticalScrollView;
	public ScrollView sv_sidelayout;

	// Layout param
	public int selToolId, lineColor, vertexColor, highlightColor, toolHlColor,
			toolBarColor, btnDefColor, btnPressColor, rLineColor, rDefColor,
			rHlColor, compassLineColor, txtColor, selViewId, arcColor,
			txtAlpha, helpStrokeColor, disableColor, modeColor,
			scrollModeSelectedColor;
	/**
	 * Each of these is a fixed count of [x, y] pairs, sized in declareParams. compassVwPos, for
	 * example, holds six points.
	 */
	public int[][] compassLineCords, compassInitialCordsArcMode, compassVwPos,
			proLineCords, proRotCords, proVwPos;

	public boolean isRPencil, isLineUp, isSelListMove, isProtectorRotate;
	public ArrayList<Integer> selectedView;
	public Context ctx;
	public ViewFactory canvasUtilObj;
	public WidgetHelper mathUtilObj;
	public Typeface typeface;
	public Set<Integer> arcCenterVertexList;
	/**
	 * deleteLine removes entries from linePosArray by line view id, so the key here is the view id
	 * and not a list index.
	 */
	public SparseArray<int[][]> linePosArray, arcPosArray, rayPosArray,
			arcCornersArray, proLinePosArray, roughVwsPosArray;
	public SparseArray<int[]> vertexPosArray, lineVertexMap, arcValuesArray;
	public SparseArray<ArrayList<Integer>> lineInterVertexMap, vertexIntersMap;
	public SparseArray<String> labelTextMap;
	public SparseArray<Integer> overlapLineAngles, arcMappingFor180Plus;
	public SparseIntArray multiSelVwArray;
	public SparseArray<String[]> ansMap;
	public ArrayList<String> requiredLabelListForAnswer;
	public int quesResId;

	/**
	 * Finds the views, attaches the listeners and creates every map. ctx, quesResId, imgVwToolsId,
	 * labelsId and subMenuViews must be set before this runs. subMenuViews must already hold at
	 * least six slots, or the assignments below go out of bounds.
	 */
	private void declareParams() {
		canvasUtilObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		typeface = WidgetHelper.getStyledTypeface(ctx, 'R');

		imgVwTools = new ImageView[imgVwToolsId.length];

		// Every id must exist in the inflated layout. A missing one makes findViewById return
		// null, and setOnTouchListener then throws.
		for (int i = 0; i < imgVwToolsId.length; i++) {
			imgVwTools[i] = (ImageView) findViewById(imgVwToolsId[i]);
			imgVwTools[i].setOnTouchListener(new ToolsTouchListener());
		}

		imgVwLabels = new ImageView[labelsId.length];

		verticalScrollView = (ScrollView) findViewById(R.id.verticalScrollView);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

		translateScrollView(verticalScrollView, verticalScrollView.getBottom(),
				0, "scrollY");

		// Centre the grid inside the visible area
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// Centres the grid in the visible area. The constants give scrollX = (1200 - (960
				// - 72)) / 2 = 156 and scrollY = (1100 - 540) / 2 = 280. Each value is scaled on
				// its own, so rounding can move the result by a unit.
				int gridHSize = MkWidgetUtil.getDpAsPerResolutionX(1200);
				int screenHSize = MkWidgetUtil.getDpAsPerResolutionX(960);

				// The 72 is taken off the visible width before centring horizontally. No matching
				// amount is taken off the vertical size.
				int scrollX = (gridHSize - (screenHSize - MkWidgetUtil
						.getDpAsPerResolutionX(72))) / 2;

				int gridVSize = MkWidgetUtil.getDpAsPerResolutionX(1100);
				int screenVSize = MkWidgetUtil.getDpAsPerResolutionX(540);

				int scrollY = (gridVSize - screenVSize) / 2;

				horizontalScrollView.scrollTo(scrollX, 0);
				verticalScrollView.scrollTo(0, scrollY);
			}
		}, 0L);

		sv_sidelayout = (ScrollView) findViewById(R.id.sv_sidelayout);
		gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		rCanvasLayout = (RelativeLayout) findViewById(R.id.rCanvasLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		toolVwLayout = (RelativeLayout) findViewById(R.id.toolViewLayout);
		constructionMode = (RelativeLayout) findViewById(R.id.constructionMode);
		roughMode = (RelativeLayout) findViewById(R.id.roughMode);
		proVwLayout = (RelativeLayout) findViewById(R.id.protectorVwLayout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		instLayout = (RelativeLayout) findViewById(R.id.instructionLayout);
		sidePanel = (RelativeLayout) findViewById(R.id.sidePanel);
		selectionLayout = (RelativeLayout) findViewById(R.id.selectionLayout);
		selectionListPopup = (RelativeLayout) findViewById(R.id.selListPopup);
		calloutLayout = (RelativeLayout) findViewById(R.id.calloutLayout);
		scrollColorLayout = (RelativeLayout) findViewById(R.id.scrollColorLayout);
		lineToolsLayout = (LinearLayout) findViewById(R.id.lineToolsLayout);
		labelLayout = (LinearLayout) findViewById(R.id.labelLayout);
		arrowLabelLayout = (LinearLayout) findViewById(R.id.arrowLabelLayout);
		arcToolsLayout = (LinearLayout) findViewById(R.id.arcToolsLayout);
		feedbackPopup = (LinearLayout) findViewById(R.id.feedBackPopup);
		feedBackBg = (LinearLayout) findViewById(R.id.feedBackBg);
		proToolLayout = (LinearLayout) findViewById(R.id.protectorToolLayout);
		sideMenuLayout = (LinearLayout) findViewById(R.id.sideLayout);
		closeInstLayout = (LinearLayout) findViewById(R.id.closeInstLayout);
		txtVwAns = (TextView) findViewById(R.id.textViewAns);
		txtVwTryAgain = (TextView) findViewById(R.id.textViewTryAgain);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwShowAnsA = (TextView) findViewById(R.id.textViewShowAnsA);
		txtVwHelp = (TextView) findViewById(R.id.textViewHelp);
		txtVwProAngle1 = (TextView) findViewById(R.id.textViewProAngle1);
		txtVwProAngle2 = (TextView) findViewById(R.id.textViewProAngle2);
		txtVwAnsMethod1 = (TextView) findViewById(R.id.textViewAnsMethod1);
		txtVwAnsMethod2 = (TextView) findViewById(R.id.textViewAnsMethod2);
		// These indices are not free to reorder. The label loop below attaches listeners to
		// subMenuViews[i] by the same index i as labelsId.
		subMenuViews[0] = imgVwArcS1 = (ImageView) findViewById(R.id.imageViewLockTool);
		subMenuViews[1] = imgVwArcS2 = (ImageView) findViewById(R.id.imageViewArcState2);
		subMenuViews[2] = imgVwArcS3 = (ImageView) findViewById(R.id.imageViewArcTool);
		subMenuViews[3] = imgVwLineS1 = (ImageView) findViewById(R.id.imageViewLineState1);
		subMenuViews[4] = imgVwLineS2 = (ImageView) findViewById(R.id.imageViewLineState2);
		subMenuViews[5] = imgVwLineS3 = (ImageView) findViewById(R.id.imageViewLineState3);
		imgVwAnsImgs = new ImageView[] {
				(ImageView) findViewById(R.id.imageViewAns1),
				(ImageView) findViewById(R.id.imageViewAns2),
				(ImageView) findViewById(R.id.imageViewAns3),
				(ImageView) findViewById(R.id.imageViewAns4),
				(ImageView) findViewById(R.id.imageViewAns5),
				(ImageView) findViewById(R.id.imageViewAns6),
				(ImageView) findViewById(R.id.imageViewAns7),
				(ImageView) findViewById(R.id.imageViewAns8), };
		imgVwLine = (ImageView) findViewById(R.id.imageViewLine);
		imageViewVertex = (ImageView) findViewById(R.id.imageViewVertex);
		imgVwCompass = (ImageView) findViewById(R.id.imageViewCompass);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		imgVwConstMode = (ImageView) findViewById(R.id.imageViewConstMode);
		imgVwRoughMode = (ImageView) findViewById(R.id.imageViewRoughMode);
		imgVwProRotIcon = (ImageView) findViewById(R.id.imageViewProRotIcon);
		imgVwPencil = (ImageView) findViewById(R.id.imageViewPencilTool);
		imgVwRPencil = (ImageView) findViewById(R.id.imageViewRPencil);
		imgVwREraser = (ImageView) findViewById(R.id.imageViewREraser);
		imgVwRRefresh = (ImageView) findViewById(R.id.imageViewRRefresh);
		imgVwSideMenu = (ImageView) findViewById(R.id.imageViewSideMenu);
		imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
		imgVwHelpContent = (ImageView) findViewById(R.id.imageViewInstContent);
		imageViewInstContentParent = (RelativeLayout) findViewById(R.id.imageViewInstContentParent);
		imgVwHelpIcon = (ImageView) findViewById(R.id.imageViewHelpStroke);
		helpStrokeColor = ResourceAccess.ColorResolver
				.resolve(ctx, R.color.helpstroke_color);
		lineColor = ResourceAccess.ColorResolver
				.resolve(ctx, R.color.line_color);
		rLineColor = ResourceAccess.ColorResolver
				.resolve(ctx, R.color.rline_color);
		highlightColor = ResourceAccess.ColorResolver
				.resolve(ctx, R.color.selection_color);
		vertexColor = ResourceAccess.ColorResolver
				.resolve(ctx, R.color.vertex_color);
		arcColor = ResourceAccess.ColorResolver
				.resolve(ctx, R.color.arc_color);
		toolHlColor = Color.BLACK;
		scrollModeSelectedColor = Color.parseColor("#0A62C3");
		modeColor = Color.parseColor("#1094F6");
		disableColor = Color.parseColor("#B0BEC5");
		toolBarColor = ResourceAccess.ColorResolver
				.resolve(ctx, R.color.toolbar_color);
		btnDefColor = ResourceAccess.ColorResolver
				.resolve(ctx, R.color.btndef_color);
		btnPressColor = ResourceAccess.ColorResolver
				.resolve(ctx, R.color.btnpress_color);
		rDefColor = ResourceAccess.ColorResolver
				.resolve(ctx, R.color.roughicon_defcolor);
		rHlColor = ResourceAccess.ColorResolver
				.resolve(ctx, R.color.roughicon_hlcolor);
		compassLineColor = ResourceAccess.ColorResolver
				.resolve(ctx, R.color.compassline_color);
		txtColor = ResourceAccess.ColorResolver
				.resolve(ctx, R.color.text_color);
		txtAlpha = 255;

		imageViewVertex.setOnTouchListener(new ToolsTouchListener());

		// Only sub-menu slots with an index below labelsId.length get a LabelTouchListener. If
		// labelsId is shorter than subMenuViews, the remaining sub-menu views get no touch
		// handling here.
		for (int i = 0; i < labelsId.length; i++) {
			imgVwLabels[i] = (ImageView) findViewById(labelsId[i]);
			imgVwLabels[i].setOnTouchListener(new LabelTouchListener());
			if (i < subMenuViews.length) {
				subMenuViews[i].setOnTouchListener(new LabelTouchListener());
			}
		}

		int[] btnIds = new int[] { R.id.imageViewHelpBtn1,
				R.id.imageViewHelpBtn2, R.id.imageViewHelpBtn3,
				R.id.imageViewHelpBtn4, R.id.imageViewHelpBtn5,
				R.id.imageViewHelpBtn6, R.id.imageViewHelpBtn7,
				R.id.imageViewHelpBtn8 };

		// This length must match btnIds. A longer array would read past btnIds.
		imgVwHelpBtn = new ImageView[8];

		for (int i = 0; i < imgVwHelpBtn.length; i++) {
			imgVwHelpBtn[i] = (ImageView) findViewById(btnIds[i]);
			imgVwHelpBtn[i].setOnClickListener(new HelpBtnClickListener());
		}

		// First line of the question resource is the heading, the second the text
		String[] rText = getResources().getString(quesResId).split("\n");
		TextView rQuesHeadText = (TextView) findViewById(R.id.textViewRQuesHead);
		// split always returns at least one element, so rText[0] exists even for an empty string.
		rQuesHeadText.setText(rText[0]);

		// Without a second line the question text is empty. Anything after the second line is
		// dropped.
		String rQuestText = rText.length > 1 ? rText[1] : "";
		TextView rQuesText = (TextView) findViewById(R.id.textViewRQuesText);
		// The second line is parsed as HTML, so markup in the string resource is rendered rather
		// than shown as text.
		rQuesText.setText(Html.fromHtml(rQuestText));

		rCanvasLayout.setOnTouchListener(new RoughModeCanvasTouch());
		imgVwRPencil.setOnTouchListener(new ToolsTouchListener());
		imgVwREraser.setOnTouchListener(new ToolsTouchListener());
		imgVwRRefresh.setOnTouchListener(new ToolsTouchListener());
		imgVwRoughMode.setOnTouchListener(new ToolsTouchListener());
		imgVwConstMode.setOnTouchListener(new ToolsTouchListener());

		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		imgVwSubmit.setOnTouchListener(new ToolsTouchListener());
		txtVwHelp.setOnTouchListener(new ToolsTouchListener());
		txtVwTryAgain.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAnsA.setOnTouchListener(new ToolsTouchListener());
		txtVwAnsMethod1.setOnTouchListener(new ToolsTouchListener());
		txtVwAnsMethod2.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		feedbackLayout.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		imgVwSideMenu.setOnTouchListener(new ToolsTouchListener());
		closeInstLayout.setOnTouchListener(new ToolsTouchListener());
		sidePanel.setOnTouchListener(new ToolsTouchListener());
		instLayout.setOnTouchListener(new ToolsTouchListener());

		androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwReset, 0,
				1, 16.0F);
		androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwShowAns, 0,
				1, 16.0F);
		androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwAnsMethod1, 0,
				2, 16.0F);
		androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwAnsMethod2, 0,
				1, 16.0F);
		WidgetHelper.setRoundedBackground(closeInstLayout, Color.parseColor("#1976D2"), 4.0F);

		// Returning false leaves the event unconsumed, so it keeps travelling to the other touch
		// handling. The flag is set on every action, including ACTION_UP, and nothing here clears
		// it.
		imgVwProRotIcon.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				isProtectorRotate = true;
				return false;
			}
		});

		// Same pattern as the rotation icon: the flag is set on any touch and the event is not
		// consumed.
		selectionListPopup.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				isSelListMove = true;
				return false;
			}
		});

		int size = MkWidgetUtil.getDpAsPerResolutionX(73);
		int padding = MkWidgetUtil.getDpAsPerResolutionX(77);
		int lineWidth = MkWidgetUtil.getDpAsPerResolutionX(276);

		setToolLayoutParams(lineToolsLayout, size, lineWidth);
		setToolLayoutParams(labelLayout, size, 144);
		setToolLayoutParams(arrowLabelLayout, size, 144);
		setToolLayoutParams(arcToolsLayout, size, 322);

		// The sizes fix how many [x, y] points each tool keeps. Code indexing past them throws
		// rather than growing the arrays.
		compassLineCords = new int[2][2];
		compassInitialCordsArcMode = new int[1][2];
		compassVwPos = new int[6][2];
		proLineCords = new int[2][2];
		proRotCords = new int[2][2];
		proVwPos = new int[4][2];
		isRPencil = true;
		isLineUp = false;
		// Generated view ids are positive, so -1 never matches a tool view id.
		selToolId = -1;
		// A LinkedHashSet keeps vertex ids in the order they were added and ignores a second add
		// of the same id.
		arcCenterVertexList = new LinkedHashSet<Integer>();
		vertexPosArray = new SparseArray<int[]>();
		linePosArray = new SparseArray<int[][]>();
		arcPosArray = new SparseArray<int[][]>();
		arcCornersArray = new SparseArray<int[][]>();
		rayPosArray = new SparseArray<int[][]>();
		selectedView = new ArrayList<Integer>();
		overlapLineAngles = new SparseArray<Integer>();
		arcMappingFor180Plus = new SparseArray<Integer>();
		multiSelVwArray = new SparseIntArray();
		arcValuesArray = new SparseArray<int[]>();
		lineVertexMap = new SparseArray<int[]>();
		lineInterVertexMap = new SparseArray<ArrayList<Integer>>();
		proLinePosArray = new SparseArray<int[][]>();
		roughVwsPosArray = new SparseArray<int[][]>();
		labelTextMap = new SparseArray<String>();
		vertexIntersMap = new SparseArray<ArrayList<Integer>>();
		ansMap = new SparseArray<String[]>();
		requiredLabelListForAnswer = new ArrayList<String>();

		// Runs on every scroll step of the side panel, so checkLineToolsVisibility is called many
		// times during one fling.
		sv_sidelayout.getViewTreeObserver().addOnScrollChangedListener(
				new ViewTreeObserver.OnScrollChangedListener() {

					@Override
					public void onScrollChanged() {
						checkLineToolsVisibility();
					}
				});
	}

	/**
	 * Removes the line's view from the canvas and drops its entries from lineVertexMap and
	 * linePosArray. SparseArray.delete on an absent key does nothing, so an id with no entry
	 * leaves both maps unchanged.
	 */
	private void deleteLine(int viewId) {
		androidx.recyclerview.widget.x_2.m(viewId, 500, this, canvasLayout);
		canvasLayout.removeView(findViewById(viewId));

		lineVertexMap.delete(viewId);
		linePosArray.delete(viewId);

		deleteLineIntersVertex(selViewId);
	}

}
