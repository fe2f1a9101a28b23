package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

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

import app.anim.AnimationUtil;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;

// Touch handling for the drawing tools, the tool bar and the answer panels.
public class CustomViewActivityL11 extends MSView{
	
	public LinearLayout arrowLabelLayout;
	public int btnPressColor;
	public RelativeLayout canvasLayout;
	public LinearLayout closeInstLayout;
	public int disableColor;
	public RelativeLayout feedbackLayout;
	public LinearLayout feedbackPopup;
	public HorizontalScrollView horizontalScrollView;
	public RelativeLayout imageViewInstContentParent;
	public ImageView imgVwArcS1;
	public ImageView imgVwArcS3;
	public ImageView imgVwCloseAns;
	public ImageView imgVwHelpContent;
	public ImageView imgVwHelpIcon;
	public ImageView imgVwLine;
	public ImageView imgVwLineS1;
	public ImageView imgVwLineS2;
	public ImageView imgVwLineS3;
	public ImageView imgVwPencil;
	public ImageView imgVwREraser;
	public ImageView imgVwRPencil;
	public ImageView imgVwRRefresh;
	public ImageView imgVwSideMenu;
	public ImageView imgVwSubmit;
	public ImageView[] imgVwTools;
	public RelativeLayout instLayout;
	public boolean isCompassSel;
	public boolean isDoubleRaySel;
	public boolean isLineSel;
	public boolean isProtectorSel;
	public boolean isRPencil;
	public boolean isRaySel;
	public boolean isScrollModeSelected;
	public boolean isSelectionMode;
	public LinearLayout labelLayout;
	public SparseArray<String> labelTextMap;
	public LinearLayout lineToolsLayout;
	public WidgetHelper mathUtilObj;
	public RelativeLayout rCanvasLayout;
	public ArrayList<String> requiredLabelListForAnswer;
	public RelativeLayout scrollColorLayout;
	public int scrollModeSelectedColor;
	public int selToolId;
	public int selViewId;
	public RelativeLayout showAnsLayout;
	public LinearLayout sideMenuLayout;
	public RelativeLayout sidePanel;
	public int toolBarColor;
	public int toolHlColor;
	public RelativeLayout toolVwLayout;
	public TextView txtVwAnsMethod1;
	public TextView txtVwAnsMethod2;
	public TextView txtVwHelp;
	public TextView txtVwReset;
	public TextView txtVwShowAns;
	public TextView txtVwShowAnsA;
	public TextView txtVwTryAgain;
	public ScrollView verticalScrollView;
	public int[] imgVwToolsId;
	public Context ctx;

	public class ToolsTouchListener implements View.OnTouchListener{
		
		@Override
		public boolean onTouch(final View v, MotionEvent event) {
			// Stops both scroll containers from taking over the gesture, so a drag that starts on
			// a tool stays with this listener until scroll mode releases it.
			verticalScrollView.requestDisallowInterceptTouchEvent(true);
			horizontalScrollView.requestDisallowInterceptTouchEvent(true);
			
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				
				// Tapping delete or label while in selection mode, or tapping any of the three
				// mode buttons, must not reset the tool bar, because that would drop the current
				// selection or mode highlight.
				if(!(isSelectionMode && (v.getId() == R.id.imageViewDelete || 
						 v.getId() == R.id.imageViewLabel )) &&
						 v.getId() != R.id.imageViewScrollMode &&
						 v.getId() != R.id.imageViewRoughMode &&
						 v.getId() != R.id.imageViewConstMode ){
					resetToolBar(v);
				}
				
				switch(v.getId()){
				// ACTION_DOWN shows the pressed image or colour. The ACTION_UP branch puts back
				// the normal image.
				case R.id.imageViewSubmit:imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56a"));break;
				case R.id.imageViewRRefresh:imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_26"));break;
				case R.id.imageViewCloseAns:imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_43a"));break;
				case R.id.imageViewREraser:imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_24"));break;
				case R.id.imageViewRPencil:imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_22"));break;
				case R.id.imageViewSideMenu:imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_35"));break;
				case R.id.textViewAnsMethod1:
					androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwAnsMethod1, 0, 2, 16.0F);
					mathUtilObj.setBorderedBackground(txtVwAnsMethod2, 0, Color.parseColor("#42A5F5"), 1, 16);
					break;
				case R.id.textViewAnsMethod2:
					androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwAnsMethod1, 0, 1, 16.0F);
					mathUtilObj.setBorderedBackground(txtVwAnsMethod2, 0, Color.parseColor("#42A5F5"), 2, 16);
					break;
				case R.id.textViewReset:
					mathUtilObj.setBorderedBackground(txtVwReset, 0, Color.parseColor("#42A5F5"), 2, 16);
					break;
				case R.id.textViewShowAnsA:
					txtVwShowAnsA.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_42")));
					break;
				case R.id.textViewTryAgain:
					txtVwTryAgain.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
					break;
				case R.id.closeInstLayout:
					mathUtilObj.setRoundedBackground(closeInstLayout, Color.parseColor("#1565C0"), 4);
					break;
				// These views get no pressed effect.
				case R.id.feedbackLayout:
				case R.id.instructionLayout:
				case R.id.sidePanel:
				case R.id.textViewShowAns:
					break;
				default:
					// Any other view shows the press colour until ACTION_UP sets its final colour.
					v.setBackgroundColor(btnPressColor);
					break;
				}
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				// The view id is kept so the shared try-again/feedback case can tell which view
				// fired.
				int viewID=v.getId();
				switch (viewID) {
				case R.id.imageViewSelect:
					v.setBackgroundColor(toolHlColor);
					isSelectionMode = true;
					displayInterVertexLogs();
					selToolId = 0;
					break;
				case R.id.imageViewDelete:
					v.setBackgroundColor(toolBarColor);
					deleteView();
					enableDisableTools();
					break;
				case R.id.imageViewLabel:
					// Either label panel being open means this tap closes the label tool.
					boolean isVisible =labelLayout.getVisibility()==View.VISIBLE||arrowLabelLayout.getVisibility()==View.VISIBLE;
					v.setBackgroundColor(isVisible?toolBarColor:toolHlColor);
					// selToolId codes used here: -1 none, 0 select, 1 line, 2 label, 3 compass, 4
					// protector.
					selToolId = isVisible?(-1):2;
					expandCollapseSubMenu(labelLayout);
					break;
				case R.id.imageViewLine:
					// Visibility is read before expandCollapseSubMenu runs. A visible submenu
					// means this tap closes it, so no tool is left selected and the main icon
					// shows which line kind was chosen.
					selToolId =lineToolsLayout.getVisibility() != View.VISIBLE?1:-1;
					if(lineToolsLayout.getVisibility() == View.VISIBLE){ 
						if(isLineSel){
							imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
							v.setBackgroundColor(toolHlColor);
						}else if(isRaySel){
							imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_04") );
							v.setBackgroundColor(toolHlColor);
						}else if(isDoubleRaySel){
							imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_05")  );
							v.setBackgroundColor(toolHlColor);
						}else{
							imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02")  );
							v.setBackgroundColor(toolBarColor);
						}
					}else{
						v.setBackgroundColor(toolHlColor);
						imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02") );
						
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
					expandCollapseSubMenu(lineToolsLayout);
					break;
				case R.id.imageViewProtector:
					isProtectorSel = !isProtectorSel;
					v.setBackgroundColor(isProtectorSel?toolHlColor:toolBarColor);
					selToolId = isProtectorSel?4:(-1);
					// The flag has already been flipped, so initProtector receives the new state.
					if(isProtectorSel)initProtector(true, true);
					else initProtector(false, true);
					break;
				case R.id.imageViewCompass:
					if(!isCompassSel){
						isCompassSel = true;
						selToolId = 3;
						v.setBackgroundColor(toolHlColor);
						imgVwArcS1.setImageBitmap(MediaHelper.loadImage("unlock_normal") );
						imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_normal"  ) );
						// The compass is set up only when the pencil image is not already visible.
						if(imgVwPencil.getVisibility() != View.VISIBLE)initCompass(true, true);
					}else{
						isCompassSel = false;
						selToolId = -1;
						v.setBackgroundColor(toolBarColor);
						imgVwPencil.setVisibility(View.INVISIBLE);
						// Deselecting the compass hides the pencil and clears every view in
						// toolVwLayout.
						toolVwLayout.removeAllViews();
					}
					break;
				case R.id.imageViewRoughMode:
					switchModeEffect(true);
					break;
				case R.id.imageViewConstMode:
					switchModeEffect(false);
					break;
				case R.id.imageViewScrollMode:
					isScrollModeSelected = !isScrollModeSelected;
					v.setBackgroundColor(isScrollModeSelected ? scrollModeSelectedColor : toolBarColor);
					if(isScrollModeSelected) {
						imgVwSideMenu.setEnabled(false);
						scrollColorLayout.setVisibility(View.VISIBLE);
						// Both views are looked up by id and changed only when both exist.
						if(findViewById(105) != null && findViewById(106) != null){
							findViewById(105).setEnabled(false);
							findViewById(106).setEnabled(false);
						}
						((ImageView)v).setImageBitmap(MediaHelper.loadImage("t1_05_34"));
						// Rebuilds the tool array. Every tool but the last loses its listener and
						// is greyed out, so the last one stays tappable while scroll mode is on.
						imgVwTools = new ImageView[imgVwToolsId.length];
						for(int ctr=0;ctr<imgVwToolsId.length;ctr++){
							imgVwTools[ctr] = (ImageView) findViewById(imgVwToolsId[ctr]);
							if(ctr<imgVwToolsId.length-1){// all but the last tool
								imgVwTools[ctr].setOnTouchListener(null);
								imgVwTools[ctr].setBackgroundColor(disableColor);
							}
				        }
						canvasLayout.setOnTouchListener(null);
						
						if(lineToolsLayout.getVisibility()==View.VISIBLE){
							imgVwLine.setImageBitmap(isLineSel?MediaHelper.loadImage("t1_05_03"):isRaySel?
									MediaHelper.loadImage("t1_05_04"):isDoubleRaySel?MediaHelper.loadImage("t1_05_05"):
									MediaHelper.loadImage("t1_05_02"));
							AnimationUtil.fadeTranslateView(lineToolsLayout, 1, 0, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
						}
						if(labelLayout.getVisibility()==View.VISIBLE){
							AnimationUtil.fadeTranslateView(labelLayout, 1, 0, 0, 0, -labelLayout.getWidth(), 0, 200, 0, false);
						}
						// Lets the scroll views pan the canvas again while scroll mode is on.
						verticalScrollView.requestDisallowInterceptTouchEvent(false);
						horizontalScrollView.requestDisallowInterceptTouchEvent(false);
					}else{
						scrollColorLayout.setVisibility(View.GONE);
						imgVwSideMenu.setEnabled(true);
						if(findViewById(105) != null && findViewById(106) != null){
							findViewById(105).setEnabled(true);
							findViewById(106).setEnabled(true);
						}
						((ImageView)v).setImageBitmap(MediaHelper.loadImage("t1_05_33"));
						// Restores every listener. Indices 0 to 5 are used below, so imgVwToolsId
						// needs at least six entries.
						imgVwTools = new ImageView[imgVwToolsId.length];
						for(int ctr=0;ctr<imgVwToolsId.length;ctr++){
							imgVwTools[ctr] = (ImageView) findViewById(imgVwToolsId[ctr]);
							imgVwTools[ctr].setOnTouchListener(new ToolsTouchListener());
				        }
						canvasLayout.setOnTouchListener(new CanvasTouchListener());
						imgVwTools[3].setBackgroundColor(isCompassSel?toolHlColor:toolBarColor);
						imgVwTools[4].setBackgroundColor(isProtectorSel?toolHlColor:toolBarColor);
						imgVwTools[1].setBackgroundColor(isLineSel||isRaySel||isDoubleRaySel ? toolHlColor : toolBarColor);
						
						enableDisableATool(0, canvasLayout.getChildCount()>0);
						enableDisableATool(2, selViewId != (-1) && (isSelViewVertex()||isSelViewProLine()||isSelViewRay()));
						enableDisableATool(5, selViewId != (-1) && !isSelViewVertex());
						// Overrides the colour set a few lines up: the line tool stays highlighted
						// only while it is also the selected tool (selToolId 1).
						if(selToolId==1 && (isLineSel||isRaySel||isDoubleRaySel))imgVwTools[1].setBackgroundColor(toolHlColor);
						else imgVwTools[1].setBackgroundColor(toolBarColor);
						if(isSelectionMode && canvasLayout.getChildCount() > 0)
							imgVwTools[0].setBackgroundColor(toolHlColor);
						// An empty canvas always shows the select tool as disabled, even in
						// selection mode.
						if(canvasLayout.getChildCount()==0)
							imgVwTools[0].setBackgroundColor(disableColor);

						verticalScrollView.requestDisallowInterceptTouchEvent(true);
						horizontalScrollView.requestDisallowInterceptTouchEvent(true);
					}
					break;
				case R.id.imageViewSideMenu:
					boolean isReverse = sidePanel.getVisibility()==View.VISIBLE;
					imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_32"));
				    // Opening turns the icon from 0 to 180 degrees and closing turns it back, over
				    // 300 ms.
				    rotateAnim(imgVwSideMenu, isReverse?180:0, isReverse?0:180, 300);
					AnimationUtil.fadeView(sidePanel, isReverse?1:0, isReverse?0:1, 1, isReverse?300:0); 
					AnimationUtil.fadeView(findViewById(R.id.sidePanelBg), isReverse?1:0, isReverse?0:1, 300, 0);
					AnimationUtil.fadeTranslateView(sideMenuLayout, isReverse?1:0, isReverse?0:1, isReverse?0:160, 0, isReverse?160:0, 0, 300, 0, false);
					break;
				case R.id.imageViewRRefresh:
					rCanvasLayout.removeAllViews();
					imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_25") );
					break;
				case R.id.imageViewREraser:
					isRPencil=false;
					imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_21")	);
					break;
				case R.id.imageViewRPencil:
					isRPencil=true;
					imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_23")	);
					break; 
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_43")	);
					imgVwCloseAns.setEnabled(false);
					// imgVwCloseAns is disabled until the panel is shown again.
					AnimationUtil.fadeTranslateView(showAnsLayout, 1, 0, 0, 0, 0, 540, 500, 0, false);
					break;
				case R.id.textViewShowAnsA:
					AnimationUtil.fadeView(feedbackLayout, 1, 0, 200, 200);
					AnimationUtil.fadeTranslateView(feedbackPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);						
					// No break here: after closing the feedback, control falls into the
					// show-answer case and opens the answer panel.
					txtVwShowAnsA.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.
							loadImage("t1_03_41")));
				// Shared by both show-answer buttons. The panel slides up 540 px over 500 ms after
				// a 200 ms delay, matching the 540 px slide-out in the close case.
				case R.id.textViewShowAns:					
					androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwShowAns, 0, 1, 16.0F);
					AnimationUtil.fadeTranslateView(showAnsLayout, 0, 1, 0, 540, 0, 0, 500, 200, false);					
					imgVwCloseAns.setEnabled(true);
					generateShowAnsUI(true);
					// Starts each newly generated answer at the top.
					findViewById(R.id.scrollView1).setScrollY(0);
                    break;
				case R.id.textViewAnsMethod1:  
					txtVwAnsMethod1.setEnabled(false);
					txtVwAnsMethod2.setEnabled(true);
					generateShowAnsUI(true);
				    break; 
				case R.id.textViewAnsMethod2: 
					txtVwAnsMethod1.setEnabled(true);
					txtVwAnsMethod2.setEnabled(false);
					generateShowAnsUI(false);
					break; 
				case R.id.textViewHelp: 
					// Help hides the instruction images except imageViewHelpInst and locks the
					// help button until the instructions are closed.
					AnimationUtil.scaleFadeViewDp(instLayout, 0, 1, 200);
					txtVwHelp.setBackgroundColor(Color.TRANSPARENT);
					txtVwHelp.setEnabled(false);
					closeInstLayout.setEnabled(true);
					imgVwHelpIcon.setVisibility(View.INVISIBLE);
					imgVwHelpContent.setVisibility(View.INVISIBLE);
					imageViewInstContentParent.setVisibility(View.INVISIBLE);
					findViewById(R.id.imageViewHelpInst).setVisibility(View.VISIBLE);
					break;
				case R.id.textViewReset:
		        	androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwReset, 0, 1, 16.0F);
		        	// The reset dialog appears only when there is something on the canvas.
		        	if(canvasLayout.getChildCount() > 0) { dispDialogBox(true); } break;
				// Falls through on purpose. Try again also resets the values and the screen; a tap
				// on the feedback layout only dismisses the feedback.
				case R.id.textViewTryAgain:					
				case R.id.feedbackLayout:
					if(viewID==R.id.textViewTryAgain){
						initValues();
						initScreen(false);	
					}					
					resetToolBar(null);
					if(feedbackLayout.getVisibility()==View.VISIBLE){
						AnimationUtil.fadeView(feedbackLayout, 1, 0, 300, 0);
						AnimationUtil.fadeTranslateView(feedbackPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);						
					}txtVwTryAgain.setEnabled(false);
					txtVwTryAgain.setBackground(new BitmapDrawable(ctx.getResources(), 
							MediaHelper.loadImage("t1_03_39")));					
					break;
				case R.id.imageViewSubmit:
					imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56")	);	
					boolean allElementsPresentInLabels=false;
                	// Stops at the first required label missing from labelTextMap. If
                	// requiredLabelListForAnswer is empty, the flag stays false and the dialog is
                	// shown instead of submitting.
                	for(String alphabetRequired:requiredLabelListForAnswer){
                		int labelIndex=labelTextMap.indexOfValue(alphabetRequired);
                		allElementsPresentInLabels= labelIndex!=-1;
                		if(labelIndex==-1)break;
                	}                	
                	if(!allElementsPresentInLabels)dispDialogBox(false);
                	else submitShape();
					break; 
				case R.id.closeInstLayout: 
					mathUtilObj.setRoundedBackground(closeInstLayout, Color.parseColor("#1976D2"), 4);
					AnimationUtil.scaleFadeViewDp(instLayout, 1, 0, 200);
					closeInstLayout.setEnabled(false);
					txtVwHelp.setEnabled(true);
					break;
				}
			}
			// Always consumes the event so this view also receives the matching ACTION_UP.
			return true;
		}
	}
}
