package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

/**
 * Screen for geometric construction. Lines, arcs, rays, protractor lines and vertices are views on
 * the canvas, and each one's kind is encoded in its view id range (see deleteView).
 */
public class CustomViewActivityL11 extends MSView {

	public ViewFactory canvasUtilObj;

	public Context ctx;

	public int screenNo;

	public Typeface typeface;

	public int labelsId[];

	public int imgVwToolsId[];

	public WidgetHelper mathUtilObj;

	public RelativeLayout roughMode, constructionMode, gridLayout, feedbackLayout;

	public RelativeLayout canvasLayout, rCanvasLayout, vertexLayout, toolVwLayout;

	public RelativeLayout proVwLayout, selectionLayout, selectionListPopup;

	public RelativeLayout sidePanel, instLayout, showAnsLayout;

	public RelativeLayout calloutLayout;

	public LinearLayout lineToolsLayout, labelLayout, arcToolsLayout;

	public LinearLayout arrowLabelLayout;

	public LinearLayout feedbackPopup, feedBackBg, proToolLayout;

	public LinearLayout sideMenuLayout, closeInstLayout;

	public ImageView imgVwLabels[], imgVwHelpBtn[];

	public ImageView imgVwAnsImgs[], imgVwTools[];

	public TextView txtVwAns, txtVwTryAgain, txtVwReset, txtVwProAngle1;

	public TextView txtVwShowAns, txtVwShowAnsA, txtVwHelp;

	public TextView txtVwProAngle2, txtVwAnsMethod1, txtVwAnsMethod2;

	public ImageView imgVwLine, imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLineS1;

	public ImageView imgVwLineS2, imgVwLineS3;

	public ImageView imgVwCompass, imgVwCloseAns, imgVwConstMode, imgVwRoughMode;

	public ImageView imgVwPencil, imgVwRPencil, imgVwREraser, imgVwRRefresh;

	public ImageView imgVwProRotIcon, imgVwSubmit, imgVwHelpContent, imgVwHelpIcon;

	public ImageView imgVwSideMenu;

	public View subMenuViews[];

	public int helpStrokeColor, lineColor, rLineColor, vertexColor, highlightColor;

	public int arcColor, toolHlColor, modeColor, disableColor, selViewId, btnDefColor;

	public int txtColor, btnPressColor, rDefColor, rHlColor, txtAlpha, compassLineColor;

	public int toolBarColor;

	public boolean isProtectorRotate, isLineUp, isRPencil, isSelListMove;



	public int selToolId;

	public int quesResId;

	//creates -vertex id as key and position array of the vertex as values
	public SparseArray<int[]> vertexPosArray;

	public SparseArray<int[][]> linePosArray, arcPosArray, arcCornersArray;

	public SparseArray<int[][]> rayPosArray, proLinePosArray, roughVwsPosArray;

	public ArrayList<Integer> selectedView;

	public SparseArray<String> labelTextMap;

	public SparseArray<Integer> overlapLineAngles;

	public SparseIntArray multiSelVwArray;

	public SparseArray<int[]> arcValuesArray;

	/**
	 * Maps a vertex id to the ids of the views passing through it. deleteVertex drops a vertex
	 * once this list gets too short.
	 */
	public SparseArray<ArrayList<Integer>> vertexIntersMap;

	public SparseArray<int[]> lineVertexMap;

	/**
	 * Maps a line, ray or protractor line id to the ids of the vertices created on it, so they can
	 * be removed with it.
	 */
	public SparseArray<ArrayList<Integer>> lineInterVertexMap;

	public SparseArray<String[]> ansMap;

	public int initScVertexId;

	public int[][] compassLineCords, compassVwPos;

	public int[][] proLineCords, proRotCords, proVwPos;

	/**
	 * ctx, imgVwToolsId, labelsId, quesResId and subMenuViews (at least six slots) must already be
	 * set before this runs, because none of them is created here.
	 */
	private void declareParams() {
		canvasUtilObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		typeface = mathUtilObj.getStyledTypeface(ctx, 'R');

		imgVwTools = new ImageView[imgVwToolsId.length];
		for (int i = 0; i < imgVwToolsId.length; i++) {
			imgVwTools[i] = (ImageView) findViewById(imgVwToolsId[i]);
			imgVwTools[i].setOnTouchListener(new ToolsTouchListener());
		}
		imgVwLabels = new ImageView[labelsId.length];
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
		calloutLayout=(RelativeLayout)findViewById(R.id.calloutLayout);
		lineToolsLayout = (LinearLayout) findViewById(R.id.lineToolsLayout);
		labelLayout = (LinearLayout) findViewById(R.id.labelLayout);
		arrowLabelLayout=(LinearLayout)findViewById(R.id.arrowLabelLayout);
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

		imgVwArcS1 = (ImageView) findViewById(R.id.imageViewArcState1);
		imgVwArcS2 = (ImageView) findViewById(R.id.imageViewArcState2);
		imgVwArcS3 = (ImageView) findViewById(R.id.imageViewArcState3);

		imgVwLineS1 = (ImageView) findViewById(R.id.imageViewLineState1);
		imgVwLineS2 = (ImageView) findViewById(R.id.imageViewLineState2);
		imgVwLineS3 = (ImageView) findViewById(R.id.imageViewLineState3);

		// These are filled before the label loop below, which attaches listeners to
		// subMenuViews[i].
		subMenuViews[0] = imgVwArcS1;
		subMenuViews[1] = imgVwArcS2;
		subMenuViews[2] = imgVwArcS3;
		subMenuViews[3] = imgVwLineS1;
		subMenuViews[4] = imgVwLineS2;
		subMenuViews[5] = imgVwLineS3;

		imgVwAnsImgs = new ImageView[] {
				(ImageView) findViewById(R.id.imageViewAns1),
				(ImageView) findViewById(R.id.imageViewAns2),
				(ImageView) findViewById(R.id.imageViewAns3) };

		imgVwLine = (ImageView) findViewById(R.id.imageViewLine);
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
		imgVwHelpIcon = (ImageView) findViewById(R.id.imageViewHelpStroke);

		helpStrokeColor = ContextCompat.getColor(ctx,R.color.helpstroke_color);
		lineColor = ContextCompat.getColor(ctx,R.color.line_color);
		rLineColor = ContextCompat.getColor(ctx,R.color.rline_color);
		highlightColor = ContextCompat.getColor(ctx,R.color.selection_color);
		vertexColor = ContextCompat.getColor(ctx,R.color.vertex_color);
		arcColor = ContextCompat.getColor(ctx,R.color.arc_color);
		toolHlColor = Color.BLACK;
		modeColor = Color.parseColor("#1094F6");
		disableColor = Color.parseColor("#B0BEC5");
		toolBarColor = ContextCompat.getColor(ctx,R.color.toolbar_color);
		btnDefColor = ContextCompat.getColor(ctx,R.color.btndef_color);
		btnPressColor = ContextCompat.getColor(ctx,R.color.btnpress_color);
		rDefColor = ContextCompat.getColor(ctx,R.color.roughicon_defcolor);
		rHlColor = ContextCompat.getColor(ctx,R.color.roughicon_hlcolor);
		compassLineColor = ContextCompat.getColor(ctx,R.color.compassline_color);
		txtColor = ContextCompat.getColor(ctx,R.color.text_color);
		txtAlpha = 255;

		// Only the first min(labelsId.length, subMenuViews.length) submenu views get a listener.
		// Submenu views beyond the label count stay without one.
		for (int i = 0; i < labelsId.length; i++) {
			imgVwLabels[i] = (ImageView) findViewById(labelsId[i]);
			imgVwLabels[i].setOnTouchListener(new LabelTouchListener());
			// adding on touch listener only on subvews 
			if (i < subMenuViews.length) {
				subMenuViews[i].setOnTouchListener(new LabelTouchListener());
			}
		}

		int imgVwHelpBtnId[] = { R.id.imageViewHelpBtn1,
				R.id.imageViewHelpBtn2, R.id.imageViewHelpBtn3,
				R.id.imageViewHelpBtn4, R.id.imageViewHelpBtn5,
				R.id.imageViewHelpBtn6, R.id.imageViewHelpBtn7 };
		// The size must match imgVwHelpBtnId, or the loop overruns one of the arrays.
		imgVwHelpBtn = new ImageView[7];
		for (int i = 0; i < 7; i++) {
			imgVwHelpBtn[i] = (ImageView) findViewById(imgVwHelpBtnId[i]);
			imgVwHelpBtn[i].setOnClickListener(new HelpBtnClickListener());
		}
		
		// The first line of the question resource is the heading and the second is the text. With
		// no newline the text is empty, and any further lines are ignored.
		String rQues = getResources().getString(quesResId);
		String quesTxt[] = rQues.split("\n");
		TextView txtVwQuesHead=(TextView)findViewById(R.id.textViewRQuesHead);
		txtVwQuesHead.setText(quesTxt[0]);
		String quesNo="";
		if(quesTxt.length>1)
			quesNo=quesTxt[1];
		TextView txtVwQuesText=(TextView)findViewById(R.id.textViewRQuesText);
		txtVwQuesText.setText(quesNo);
		
		rCanvasLayout.setOnTouchListener(new RoughModeCanvasTouch());

		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		imgVwSubmit.setOnTouchListener(new ToolsTouchListener());
		imgVwRPencil.setOnTouchListener(new ToolsTouchListener());
		imgVwREraser.setOnTouchListener(new ToolsTouchListener());
		imgVwRRefresh.setOnTouchListener(new ToolsTouchListener());
		imgVwRoughMode.setOnTouchListener(new ToolsTouchListener());
		imgVwConstMode.setOnTouchListener(new ToolsTouchListener());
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
		androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwReset, 0, 1, 16.0F);
		androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwShowAns, 0, 1, 16.0F);
		androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwAnsMethod1, 0, 2, 16.0F);
		androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwAnsMethod2, 0, 1, 16.0F);
		mathUtilObj.setRoundedBackground(closeInstLayout,Color.parseColor("#1976D2"),4f);
		// Returning false leaves the touch unconsumed so the parent's handling still runs. The
		// flag only marks that the gesture started on the rotate icon.
		imgVwProRotIcon.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				isProtectorRotate = true;
				return false;
			}
		});
		selectionListPopup.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				isSelListMove = true;
				return false;
			}
		});

		RelativeLayout.LayoutParams canParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		canParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(72), 0, 0, 0);
		canvasLayout.setLayoutParams(canParams);

		int hMargin = MkWidgetUtil.getDpAsPerResolutionX(73);
		int vHeight = MkWidgetUtil.getDpAsPerResolutionX(77);
		// Tool panel heights are whole rows of vHeight. The arc panel is five rows minus a scaled
		// 20.
		setToolLayoutParams(lineToolsLayout, hMargin, vHeight * 4);
		setToolLayoutParams(labelLayout, hMargin, vHeight * 2);
		setToolLayoutParams(arrowLabelLayout, hMargin, vHeight * 2);
		setToolLayoutParams(arcToolsLayout, hMargin,vHeight * 5- MkWidgetUtil.getDpAsPerResolutionX(20));
		compassLineCords = new int[2][2];
		compassVwPos = new int[4][2];
		proLineCords = new int[2][2];
		proRotCords = new int[2][2];
		proVwPos = new int[4][2];
		isRPencil = true;
		isLineUp = false;
		// -1 means no tool is selected. selViewId uses the same convention.
		selToolId = -1;
		vertexPosArray = new SparseArray<int[]>();
		linePosArray = new SparseArray<int[][]>();
		arcPosArray = new SparseArray<int[][]>();
		arcCornersArray = new SparseArray<int[][]>();
		rayPosArray = new SparseArray<int[][]>();
		selectedView = new ArrayList<Integer>();
		overlapLineAngles = new SparseArray<Integer>();
		multiSelVwArray = new SparseIntArray();
		arcValuesArray = new SparseArray<int[]>();
		lineVertexMap = new SparseArray<int[]>();
		lineInterVertexMap = new SparseArray<ArrayList<Integer>>();
		proLinePosArray = new SparseArray<int[][]>();
		roughVwsPosArray = new SparseArray<int[][]>();
		labelTextMap = new SparseArray<String>();
		vertexIntersMap = new SparseArray<ArrayList<Integer>>();
		ansMap = new SparseArray<String[]>();
	}

	private void deleteLine(int viewId) {
		// A view's label always has its id offset by 500.
		int labelId = 500 + viewId;
		int vertexId = selViewId;
		canvasLayout.removeView(findViewById(labelId));
		canvasLayout.removeView(findViewById(viewId));
		lineVertexMap.delete(viewId);
		linePosArray.delete(viewId);
		deleteLineIntersVertex(vertexId);
	}

	/**
	 * Removes every vertex recorded on the given line-like view, with its label (+500) and its
	 * position entry. A null or empty list does nothing.
	 */
	private void deleteLineIntersVertex(int vertexId) {
		ArrayList<Integer> linePoints = lineInterVertexMap.get(vertexId);
		if (linePoints != null && linePoints.size() > 0) {
			for (int i = 0; i < linePoints.size(); i++) {
				vertexLayout.removeView(findViewById(linePoints.get(i)));
				canvasLayout.removeView(findViewById(linePoints.get(i) + 500));
				vertexPosArray.remove(linePoints.get(i));
			}
		}
	}

	/**
	 * Iterates with indexes because entries may be deleted mid-loop. After a delete the following
	 * keys shift down one slot, so i-- revisits the same index.
	 */
	private void deleteVertex(int vertexId) {
		for (int i = 0; i < vertexIntersMap.size(); i++) {
			int key = vertexIntersMap.keyAt(i);
			ArrayList<Integer> intersects = vertexIntersMap.get(key);
			if (intersects.contains(vertexId))
				intersects.remove(intersects.indexOf(vertexId));
			// A vertex survives with one remaining view if that view is a ray or line, otherwise
			// it needs two. For example, a vertex left with one arc and no line is removed.
			int contLmt = ifContainsRayOrLine(key, intersects)?1:2;
			// Ids up to initScVertexId belong to the initial scene and are never removed here,
			// however few views remain.
			if (vertexIntersMap.get(key).size() < contLmt&&key>initScVertexId) {
				vertexIntersMap.delete(key);
				vertexLayout.removeView(findViewById(key));
				canvasLayout.removeView(findViewById(500 + key));
				vertexPosArray.delete(key);
				i--;
			} else {
				// Re-puts the same list under the same key, so the entry's contents stay the
				// filtered list.
				vertexIntersMap.remove(key);
				vertexIntersMap.put(key, intersects);
			}
		}
	}

	private void deleteView() {
		// the id range of the selected view tells whether it is a line, an arc, a protractor line or a ray
		if (selViewId >1000 && selViewId < 2000) {
			deleteLine(selViewId);
		} else if (selViewId > 3000 && selViewId < 4001) {
			deleteVertex(selViewId);
			canvasLayout.removeView(findViewById(selViewId));
			arcPosArray.remove(selViewId);
			arcValuesArray.remove(selViewId);
			arcCornersArray.remove(selViewId);
		} else if (selViewId >= 4001 && selViewId < 5000) {
			canvasLayout.removeView(findViewById(selViewId));
			// A protractor line owns companion views at fixed offsets +500, +600, +700 and +800.
			// Screen 119 may also have one at +950, which is checked for first.
			canvasLayout.removeView(findViewById(selViewId + 500));
			canvasLayout.removeView(findViewById(selViewId + 600));
			canvasLayout.removeView(findViewById(selViewId + 700));
			canvasLayout.removeView(findViewById(selViewId + 800));
			if(screenNo==119)
				if(findViewById(selViewId + 950)!=null)
				canvasLayout.removeView(findViewById(selViewId + 950));
			proLinePosArray.delete(selViewId);
			
			deleteVertex(selViewId);
			deleteLineIntersVertex(selViewId);
		} else if (selViewId >= 6000 && selViewId < 6500) {
			// Intersection vertices are removed before deleteVertex runs, so the intersection
			// lists no longer contain them.
			deleteLineIntersVertex(selViewId);
			deleteVertex(selViewId);
			canvasLayout.removeView(findViewById(selViewId));
			canvasLayout.removeView(findViewById(selViewId + 500));	
			// A ray owns companion views at +500, +1000, +1500 and +2000. For ray 6010 these are
			// 6510, 7010, 7510 and 8010, all outside the other kinds' ranges.
			canvasLayout.removeView(findViewById(selViewId + 1000));
			canvasLayout.removeView(findViewById(selViewId + 1500));
			canvasLayout.removeView(findViewById(selViewId + 2000));
			rayPosArray.delete(selViewId);
		} else {
			unselectView(selViewId);
		}

		if (selectedView.size() > 0 && selViewId != -1) {
			// The index is looked up first because selectedView holds Integer ids and remove(int)
			// works by position.
			int selViewIndex = selectedView.indexOf(selViewId);
			selectedView.remove(selViewIndex);
			unselectMultipleViews();
		}
		// Cleared last because the branches above read selViewId, including deleteLine's vertex
		// lookup.
		selViewId = -1;
	}

}
