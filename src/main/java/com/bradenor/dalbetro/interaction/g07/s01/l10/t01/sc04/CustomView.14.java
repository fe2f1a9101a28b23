package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import java.util.ArrayList;

import app.util2.MediaHelper;
import app.anim.AnimationUtil;
import app.anim.WidgetHelper;

public class CustomView extends MSView {
	public RelativeLayout imageViewInstContentParent;
	public TextView txtVwHelp;
	public ImageView imgVwHelpContent,imgVwHelpIcon;
	public LinearLayout closeInstLayout, labelLayout,lineToolsLayout, feedbackPopup,arrowLabelLayout;
	public RelativeLayout instLayout, canvasLayout,feedbackLayout,
			vertexLayout, rCanvasLayout, showAnsLayout,toolVwLayout, sidePanel,scrollColorLayout;
	public ScrollView verticalScrollView;
	public HorizontalScrollView horizontalScrollView;
	public LinearLayout sideMenuLayout;
	public ImageView imgVwCloseAns,imgVwSideMenu,imgVwSubmit,imgVwPencil,imgVwArcS1,
	imgVwArcS3,imgVwLineS1,imgVwLineS2,imgVwLineS3,imgVwRPencil,imgVwREraser,
	imgVwRRefresh,imgVwLine, imageViewVertex;
	public TextView txtVwShowAns, txtVwAnsMethod1, txtVwAnsMethod2, txtVwShowAnsA,
	txtVwReset,txtVwTryAgain;
	public boolean isSelectionMode, isVertexSelected, isLineSel,
			isRaySel, isDoubleRaySel, isCompassSel, isProtectorSel, isScrollModeSelected, isRPencil;
	public int btnPressColor, toolHlColor, toolBarColor, disableColor, scrollModeSelectedColor;
	public SparseArray<String> labelTextMap;
	public WidgetHelper mathUtilObj;
	public ImageView[] imgVwTools;
	public ArrayList<String> requiredLabelListForAnswer;
	public int[] imgVwToolsId;
	public int selToolId;
	public int selViewId;
	public Context ctx;

	// Pressing a tool shows its pressed state; releasing it runs the tool's action.
	public class ToolsTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Stops the scroll views from taking over the gesture, so a tool press is not turned
			// into a scroll.
			verticalScrollView.requestDisallowInterceptTouchEvent(true);
			horizontalScrollView.requestDisallowInterceptTouchEvent(true);
			// This runs for every event, MOVE included, so any touch on a tool drops vertex
			// selection.
			isVertexSelected = false;
			findViewById(R.id.imageViewVertex).setBackgroundColor(toolBarColor);
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// && binds tighter than ||, so Delete and Label keep the tool bar only in
				// selection mode, while the scroll, rough and construction mode buttons never
				// reset it.
				if (isSelectionMode
						&& (view.getId() == R.id.imageViewDelete
						|| view.getId() == R.id.imageViewLabel)
						|| view.getId() == R.id.imageViewScrollMode
						|| view.getId() == R.id.imageViewRoughMode
						|| view.getId() == R.id.imageViewConstMode) {
					// these tools keep the current tool bar state
				} else {
					resetToolBar(view);
				}
				switch (view.getId()) {
					case R.id.imageViewSubmit:
						imgVwSubmit.setImageBitmap(MediaHelper.decodeBitmap("t1_03_56a"));
						break;
					case R.id.imageViewCloseAns:
						imgVwCloseAns.setImageBitmap(MediaHelper.decodeBitmap("t1_03_43a"));
						break;
					case R.id.imageViewSideMenu:
						imgVwSideMenu.setImageBitmap(MediaHelper.decodeBitmap("t1_05_35"));
						break;
					case R.id.imageViewREraser:
						imgVwREraser.setImageBitmap(MediaHelper.decodeBitmap("t1_05_24"));
						break;
					case R.id.imageViewRPencil:
						imgVwRPencil.setImageBitmap(MediaHelper.decodeBitmap("t1_05_22"));
						break;
					case R.id.imageViewRRefresh:
						imgVwRRefresh.setImageBitmap(MediaHelper.decodeBitmap("t1_05_26"));
						break;
					// No break here: after setting its pressed image, this case falls into the
					// cases below, which only break.
					case R.id.textViewShowAnsA:
						txtVwShowAnsA.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.decodeBitmap("t1_03_42")));
					case R.id.instructionLayout:
					case R.id.feedbackLayout:
					case R.id.sidePanel:
					case R.id.textViewShowAns:
						break;
					case R.id.closeInstLayout:
						WidgetHelper.setRoundedBackground(closeInstLayout, Color.parseColor("#1565C0"), 4.0f);
						break;
						case R.id.textViewTryAgain:
								txtVwTryAgain.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.decodeBitmap("t1_03_40")));
						break;
					case R.id.textViewAnsMethod1:
						androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj,
								txtVwAnsMethod1, 0, 2, 16.0f);
						WidgetHelper.setBorderedBackground(txtVwAnsMethod2, 0, Color.parseColor("#42A5F5"), 1, 16.0f);
						break;
					case R.id.textViewAnsMethod2:
						androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj,
								txtVwAnsMethod1, 0, 1, 16.0f);
						WidgetHelper.setBorderedBackground(txtVwAnsMethod2, 0, Color.parseColor("#42A5F5"), 2, 16.0f);
						break;
					case R.id.textViewReset:
						WidgetHelper.setBorderedBackground(txtVwReset, 0, Color.parseColor("#42A5F5"), 2, 16.0f);
						break;
					default:
						view.setBackgroundColor(btnPressColor);
						break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (view.getId()) {
					case R.id.imageViewVertex:
						view.setBackgroundColor(toolHlColor);
						isSelectionMode = false;
						isVertexSelected = true;
						isLineSel = false;
						isRaySel = false;
						isDoubleRaySel = false;
						selToolId = 5;

						checkLineToolsVisibility();
						break;
					case R.id.imageViewSelect:
						view.setBackgroundColor(toolHlColor);
						isSelectionMode = true;
						displayInterVertexLogs();
						selToolId = 0;
						break;
					case R.id.imageViewDelete:
						view.setBackgroundColor(toolBarColor);
						deleteView();
						enableDisableTools();
						break;
					case R.id.imageViewLine:
						// -1 when the submenu is already open, because this tap collapses it; 1
						// when it is about to open.
						selToolId = ((lineToolsLayout.getVisibility() == View.VISIBLE) ? -1 : 1);
						// While collapsing, the line icon and highlight show the chosen subtype.
						// With none chosen, the plain icon and bar colour are used.
						if (lineToolsLayout.getVisibility() == View.VISIBLE) {
							if(isLineSel){
								imgVwLine.setImageBitmap(MediaHelper.decodeBitmap("t1_05_03"));
								view.setBackgroundColor(toolHlColor);
							}else if(isRaySel){
								imgVwLine.setImageBitmap(MediaHelper.decodeBitmap("t1_05_04"));
								view.setBackgroundColor(toolHlColor);
							}else if(!isDoubleRaySel){
								imgVwLine.setImageBitmap(MediaHelper.decodeBitmap("t1_05_02"));
								view.setBackgroundColor(toolBarColor);
							}else if(isDoubleRaySel){
								imgVwLine.setImageBitmap(MediaHelper.decodeBitmap("t1_05_05"));
								view.setBackgroundColor(toolHlColor);
							}
						}else{
							view.setBackgroundColor(toolHlColor);
							imgVwLine.setImageBitmap(MediaHelper.decodeBitmap("t1_05_02"));
							if(isLineSel){
								imgVwLineS1.setBackgroundColor(toolHlColor);
								imgVwLineS2.setBackgroundColor(toolBarColor);
								imgVwLineS3.setBackgroundColor(toolBarColor);
							}else if(isRaySel){
								imgVwLineS1.setBackgroundColor(toolBarColor);
								imgVwLineS2.setBackgroundColor(toolHlColor);
								imgVwLineS3.setBackgroundColor(toolBarColor);
							}else if(isDoubleRaySel){
								imgVwLineS1.setBackgroundColor(toolBarColor);
								imgVwLineS2.setBackgroundColor(toolBarColor);
								imgVwLineS3.setBackgroundColor(toolHlColor);
							}else{
								imgVwLineS1.setBackgroundColor(toolBarColor);
								imgVwLineS2.setBackgroundColor(toolBarColor);
								imgVwLineS3.setBackgroundColor(toolBarColor);
							}
						}
						
						int[] lineLoc = new int[2];
						findViewById(R.id.imageViewLine).getLocationOnScreen(lineLoc);
						// Moves the submenu's top to 7 px above the tool's on-screen y.
						lineToolsLayout.setY(lineLoc[1]-7);
						expandCollapseSubMenu(lineToolsLayout);
						break;
					case R.id.imageViewLabel:
						// Both label layouts count as open. A tap while either is open collapses
						// the menu and clears the selected tool.
						boolean toolsVisible = labelLayout.getVisibility() == View.VISIBLE || arrowLabelLayout.getVisibility() == View.VISIBLE;
						view.setBackgroundColor((toolsVisible) ? toolBarColor : toolHlColor);
						selToolId = (toolsVisible) ? -1 : 2;
						
						int[] labelLoc = new int[2];
						findViewById(R.id.imageViewLabel).getLocationOnScreen(labelLoc);
						labelLayout.setY(labelLoc[1]-7);
						expandCollapseSubMenu(labelLayout);
						break;
					case R.id.imageViewCompass:
						if(!isCompassSel){
							view.setBackgroundColor(toolHlColor);
							imgVwArcS1.setImageBitmap(MediaHelper.decodeBitmap("unlock_normal"));
							imgVwArcS3.setImageBitmap(MediaHelper.decodeBitmap("draw_normal"));
							isCompassSel = true;
							selToolId = 3;
							// The compass is set up only when imgVwPencil is not already showing.
							if (imgVwPencil.getVisibility() != View.VISIBLE) {
								initCompass(true, true);
							}
						}else{
							view.setBackgroundColor(toolBarColor);
							isCompassSel = false;
							selToolId = -1;
							// Deselecting hides the pencil and clears every view from
							// toolVwLayout.
							imgVwPencil.setVisibility(View.INVISIBLE);
							toolVwLayout .removeAllViews();
						}
						break;
					case R.id.imageViewProtector:
						isProtectorSel = !isProtectorSel;
						view.setBackgroundColor((isProtectorSel) ? toolHlColor
								: toolBarColor);
						selToolId = (isProtectorSel) ? 4 : -1;
							if (isProtectorSel) {
								initProtector(true, true);
							}else{
								initProtector(false, true);
							}
						break;
					case R.id.imageViewSideMenu:
						// The panel's visibility before this tap decides the direction: visible
						// means hide it.
						boolean flag = (sidePanel.getVisibility() == View.VISIBLE);
						imgVwSideMenu.setImageBitmap(MediaHelper.decodeBitmap("t1_05_32"));
						if(flag){
							rotateAnim(imgVwSideMenu, 180, 0, 300);
							AnimationUtil.fadeView(sidePanel, 1.0f, 0.0f, 1, 300);
							AnimationUtil.fadeView(findViewById(R.id.sidePanelBg), 1.0f, 0.0f, 300, 0);
							AnimationUtil.fadeTranslateView(sideMenuLayout, 1.0f, 0.0f, 0, 0,
									160, 0, 300, 0, false);
						}else{
							rotateAnim(imgVwSideMenu, 0, 180, 300);
							AnimationUtil.fadeView(sidePanel, 0.0f, 1.0f, 1, 0);
							AnimationUtil.fadeView(findViewById(R.id.sidePanelBg), 0.0f, 1.0f, 300, 0);
							AnimationUtil.fadeTranslateView(sideMenuLayout, 0.0f, 1.0f, 160, 0,
									0, 0, 300, 0, false);
						}
						break;

					case R.id.imageViewREraser:
						// Pencil and eraser are exclusive: choosing one restores the other's
						// normal image.
						isRPencil=false;
						imgVwRPencil.setImageBitmap(MediaHelper.decodeBitmap("t1_05_21"));
						break;
					case R.id.imageViewRPencil:
						isRPencil=true;
						imgVwREraser.setImageBitmap(MediaHelper.decodeBitmap("t1_05_23"));
						break;
					case R.id.imageViewRRefresh:
						// Clears everything drawn on the rough canvas.
						rCanvasLayout.removeAllViews();
						imgVwRRefresh.setImageBitmap(MediaHelper.decodeBitmap("t1_05_25"));
						break;
					case R.id.imageViewConstMode:
						switchModeEffect(false);
						break;
					
					case R.id.imageViewRoughMode:
						switchModeEffect(true);
						break;
					case R.id.imageViewScrollMode:
						isScrollModeSelected = !isScrollModeSelected;
						view.setBackgroundColor((isScrollModeSelected) ? scrollModeSelectedColor : toolBarColor);
						if(isScrollModeSelected){
							imgVwSideMenu.setEnabled(false);
							imageViewVertex.setEnabled(false);
							imageViewVertex.setBackgroundColor(disableColor);
							scrollColorLayout.setVisibility(View.VISIBLE);
							// Both views must exist; if either is missing, neither is toggled.
							if(findViewById(105) != null && findViewById(106) != null){
								findViewById(105).setEnabled(false);
								findViewById(106).setEnabled(false);
							}
							((ImageView) view).setImageBitmap(MediaHelper.decodeBitmap("t1_05_34"));
							
							// Scroll mode: every tool except the last id loses its listener and is
							// shown disabled. The last one stays active while scroll mode is on.
							imgVwTools = new ImageView[imgVwToolsId.length];
							for (int i = 0; i < imgVwToolsId.length; i++) {
								imgVwTools[i] = ((ImageView) findViewById(imgVwToolsId[i]));
								
								if (i < imgVwToolsId.length - 1) {
									imgVwTools[i].setOnTouchListener(null);
									imgVwTools[i].setBackgroundColor(disableColor);
								}
							}
							// With the canvas listener removed, drags on the canvas reach the
							// scroll views instead of drawing.
							canvasLayout.setOnTouchListener(null);
							if(lineToolsLayout.getVisibility()==View.VISIBLE){
								if(isLineSel){
									imgVwLine.setImageBitmap(MediaHelper.decodeBitmap("t1_05_03"));
								}else if(isRaySel){
									imgVwLine.setImageBitmap(MediaHelper.decodeBitmap("t1_05_04"));
								}else if(!isDoubleRaySel){
									imgVwLine.setImageBitmap(MediaHelper.decodeBitmap("t1_05_02"));
								}else if(isDoubleRaySel){
									imgVwLine.setImageBitmap(MediaHelper.decodeBitmap("t1_05_05"));
								}
							AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
									-lineToolsLayout.getWidth(), 0, 200, 0, false);
							}
							if(labelLayout.getVisibility()==View.VISIBLE){
								AnimationUtil.fadeTranslateView(labelLayout, 1.0f, 0.0f, 0, 0,
										-labelLayout.getWidth(), 0, 200, 0, false);
							}
							// Lets the scroll views intercept again so the canvas can be panned.
							verticalScrollView.requestDisallowInterceptTouchEvent(false);
							horizontalScrollView.requestDisallowInterceptTouchEvent(false);
						}else {
							scrollColorLayout.setVisibility(View.GONE);
							imgVwSideMenu.setEnabled(true);
							imageViewVertex.setEnabled(true);
							imageViewVertex.setBackgroundColor(toolBarColor);
							if(findViewById(105) != null && findViewById(106) != null){
								findViewById(105).setEnabled(true);
								findViewById(106).setEnabled(true);
							}
							((ImageView) view).setImageBitmap(MediaHelper.decodeBitmap("t1_05_33"));
							// Leaving scroll mode gives every tool, including the last, a new
							// listener. The indexes used below require at least five ids.
							imgVwTools = new ImageView[imgVwToolsId.length];
							for (int i = 0; i < imgVwToolsId.length; i++) {
								imgVwTools[i] = ((ImageView) findViewById(imgVwToolsId[i]));
								imgVwTools[i].setOnTouchListener(new ToolsTouchListener());
							}
							canvasLayout.setOnTouchListener(new CanvasTouchListener());
							imgVwTools[3].setBackgroundColor((isCompassSel) ? toolHlColor : toolBarColor);
							imgVwTools[4].setBackgroundColor((isProtectorSel) ? toolHlColor : toolBarColor);
							// This colour is overwritten at the next use of imgVwTools[1], where
							// the tool must also be the selected one.
							imgVwTools[1].setBackgroundColor(((isLineSel || isRaySel || isDoubleRaySel)) ? toolHlColor : toolBarColor);
							enableDisableATool(0, (canvasLayout.getChildCount() > 0 || vertexLayout.getChildCount() > 0));
							enableDisableATool(2, (selViewId!=-1 && (isSelViewVertex()||isSelViewProLine()||isSelViewRay())));
							enableDisableATool(5, (selViewId!=-1 && !isSelViewVertex()));
							imgVwTools[1].setBackgroundColor(((selToolId == 1 && (isLineSel || isRaySel || isDoubleRaySel)) ? toolHlColor : toolBarColor));
							// These two checks run in order, so an empty canvas and vertex layout
							// end in the disabled colour even if highlighted just before.
							if( (isSelectionMode && canvasLayout.getChildCount() > 0) || vertexLayout.getChildCount() > 0){
								imgVwTools[0].setBackgroundColor(toolHlColor);
							}
							if( (canvasLayout.getChildCount() == 0) && (vertexLayout.getChildCount() == 0)  ){
								imgVwTools[0].setBackgroundColor(disableColor);
							}
							verticalScrollView.requestDisallowInterceptTouchEvent(true);
							horizontalScrollView.requestDisallowInterceptTouchEvent(true);
						}
						break;
					case R.id.textViewReset:
						androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwReset,
								0, 1, 16.0f);
						// The reset dialog is offered only when something has been drawn or
						// placed.
						if (canvasLayout.getChildCount() > 0 || vertexLayout.getChildCount() > 0 ) {
							dispDialogBox(true);
						}
						
						break;
					// No break here: after closing the feedback popup, this falls into the Show
					// Answer case and opens the answer panel.
					case R.id.textViewShowAnsA:
						AnimationUtil.fadeView(feedbackLayout, 1f, 0f, 200, 200);
						AnimationUtil.fadeTranslateView(feedbackPopup, 1f, 0f, 0, 0, 0, 60, 200, 0, false);
						txtVwShowAnsA.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.decodeBitmap("t1_03_41")));
					case R.id.textViewShowAns:
						androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwShowAns,
								0, 1, 16.0f);
						AnimationUtil.fadeTranslateView(showAnsLayout, 0.0f, 1.0f, 0, 540, 0, 0, 500, 200, false);
						// The close button is enabled again each time the answer panel opens; it
						// is disabled on close.
						imgVwCloseAns.setEnabled(true);
						generateShowAnsUI(true);
						// Each opening shows the answer panel from the top.
						findViewById(R.id.scrollView1).setScrollY(0);
						break;
					case R.id.imageViewCloseAns:
						imgVwCloseAns.setImageBitmap(MediaHelper.decodeBitmap(
										"t1_03_43"));
						imgVwCloseAns.setEnabled(false);
						AnimationUtil.fadeTranslateView(showAnsLayout, 1.0f, 0.0f, 0, 0, 0, 540, 500, 0, false);
						break;
					case R.id.textViewAnsMethod1:
						// The active method tab is disabled, so it cannot be picked again.
						txtVwAnsMethod1.setEnabled(false);
						txtVwAnsMethod2.setEnabled(true);
						generateShowAnsUI(true);
						break;
					case R.id.textViewAnsMethod2:
						txtVwAnsMethod1.setEnabled(true);
						txtVwAnsMethod2.setEnabled(false);
						generateShowAnsUI(false);
						break;
					case R.id.closeInstLayout:
						WidgetHelper.setRoundedBackground(closeInstLayout, Color.parseColor("#1976D2"), 4.0f);
						AnimationUtil.scaleFadeViewDp(instLayout, 1, 0, 200);
						// Help and close are enabled in turn, so only the one matching the panel's
						// state responds.
						closeInstLayout.setEnabled(false);
						txtVwHelp.setEnabled(true);
						break;
					case R.id.instructionLayout:
						break;
					case R.id.textViewHelp:
						AnimationUtil.scaleFadeViewDp(instLayout, 0, 1, 200);
						txtVwHelp.setBackgroundColor(Color.TRANSPARENT);
						txtVwHelp.setEnabled(false);
						closeInstLayout.setEnabled(true);
						imgVwHelpIcon.setVisibility(View.INVISIBLE);
						imgVwHelpContent.setVisibility(View.INVISIBLE);
						imageViewInstContentParent.setVisibility(View.INVISIBLE);
						findViewById(R.id.imageViewHelpInst).setVisibility(View.VISIBLE);
						break;
					case R.id.textViewTryAgain:
					case R.id.feedbackLayout:
						// Only Try Again resets the values. A tap on the feedback background just
						// dismisses it and resets the tool bar.
						if (view.getId() == R.id.textViewTryAgain) {
							initValues();
						}
						resetToolBar(null);
						// The fade runs only if the feedback is showing, so a second tap does not
						// animate a hidden layout.
						if (feedbackLayout.getVisibility() == View.VISIBLE) {
								AnimationUtil.fadeView(feedbackLayout, 1.0f, 0.0f, 300, 0);
								AnimationUtil.fadeTranslateView(feedbackPopup, 1f, 0.0f, 0, 0, 0, 60,200, 0, false);
						}
						txtVwTryAgain.setEnabled(false);
						txtVwTryAgain.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.decodeBitmap(
								"t1_03_39")));
						break;
					case R.id.imageViewSubmit:
						imgVwSubmit.setImageBitmap(MediaHelper.decodeBitmap("t1_03_56"));
						boolean flag2 = false;
						// flag2 ends true only if every required label is among labelTextMap's
						// values; the first missing one stops the loop. An empty required list
						// leaves it false, so the dialog is shown.
						for (String filter : requiredLabelListForAnswer) {
							if (labelTextMap.indexOfValue(filter) != -1) {
								flag2 = true;
							} else {
								flag2 = false;
								break;
							}
						}
						if (!flag2) {
							dispDialogBox(false);
						} else {
							submitShape();
						}
						break;
					default:
						break;
				}
			}
			// Consuming every event keeps DOWN, MOVE and UP going to this listener, so the release
			// action runs for the view that was pressed.
			return true;
		}
	}
}
