package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;
import app.anim.WidgetHelper;
import app.anim.AnimationUtil;

public class CustomViewActivityL11 extends MSView {
	
	public int toolBarColor, btnPressColor, toolHlColor;
	public ImageView imgVwRRefresh, imgVwREraser, imgVwRPencil, imgVwPencil;
	public ImageView imgVwSubmit, imgVwCloseAns, imgVwSideMenu; 
	public int selToolId, selViewId;
	public int arcState;
	public LinearLayout lineToolsLayout, arcToolsLayout, labelLayout;
	public LinearLayout arrowLabelLayout, closeInstLayout;
	public SparseArray<String> labelTextMap;
	public boolean isProtectorSel, isCompassSel, isRPencil, isSelectionMode;
	public RelativeLayout canvasLayout, sidePanel, rCanvasLayout, showAnsLayout;
	public RelativeLayout feedbackLayout, instLayout;
	public WidgetHelper mathUtilObj;
	public TextView txtVwTryAgain, txtVwHelp, txtVwAnsMethod1, txtVwAnsMethod2;
	public TextView txtVwReset, txtVwShowAns, txtVwShowAnsA;
	public ImageView imgVwHelpIcon, imgVwHelpContent;
	public Context ctx;
	public LinearLayout sideMenuLayout, feedbackPopup;


	/*================================================================================================
	 * Tools touch listener
	 *==============================================================================================*/
	public class ToolsTouchListener implements View.OnTouchListener {
		/**
		 * Pressed looks are drawn on ACTION_DOWN and actions run on ACTION_UP. Returning true for
		 * every event keeps the UP events coming to the same view; returning false on DOWN would
		 * stop them.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean retStatus = true;
			if(event.getAction() == MotionEvent.ACTION_DOWN) {				
				// In selection mode, pressing delete or label keeps the current toolbar highlight,
				// so the selected item stays chosen while it is deleted or labelled.
				if(!(isSelectionMode && (v.getId() == R.id.imageViewDelete || v.getId() == R.id.imageViewLabel)))
					resetToolBar(v);
				switch(v.getId()) {
				case R.id.imageViewREraser:
					imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_24"));
					break;
				case R.id.imageViewRPencil:
					imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_22"));
					break;
				case R.id.imageViewRRefresh:
					imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_26"));
					break;
				// These containers are listed so they skip the default branch and never get
				// painted with the press colour.
				case R.id.instructionLayout:
				case R.id.sidePanel:
				case R.id.feedbackLayout:
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_43a"));
					break;
				case R.id.textViewAnsMethod1:
					androidx.appcompat.widget.a_2.u(
							"#42A5F5",
							mathUtilObj, txtVwAnsMethod1,
						0, 2, 
						16.0F);
					mathUtilObj.setBorderedBackground(txtVwAnsMethod2, 
							Color.TRANSPARENT,	Color.parseColor("#42A5F5"), 1, 16.0F);					
					break;
					
				case R.id.textViewAnsMethod2:
					androidx.appcompat.widget.a_2.u(
							"#42A5F5",
							mathUtilObj, txtVwAnsMethod1,
						0, 1, 
						16.0F);
					mathUtilObj.setBorderedBackground(txtVwAnsMethod2, 
							Color.TRANSPARENT,	Color.parseColor("#42A5F5"), 2, 16.0F);					
					break;
					
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(txtVwShowAns, 
							Color.TRANSPARENT,	Color.parseColor("#42A5F5"), 2, 16.0F);					
					break;
					
				case R.id.imageViewSubmit:
					imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56a"));
					break;
				case R.id.imageViewSideMenu:
					imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_35"));
					break;
				case R.id.textViewTryAgain:
					txtVwTryAgain.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
					break;

				case R.id.textViewShowAnsA:
					txtVwShowAnsA.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_42")));
					break;		
					
				case R.id.textViewReset:
					mathUtilObj.setBorderedBackground(txtVwReset, 
							Color.TRANSPARENT,	Color.parseColor("#42A5F5"), 2, 16.0F);					
					break;
				
				case R.id.closeInstLayout:
					mathUtilObj.setRoundedBackground(closeInstLayout, Color.parseColor("#1565C0"), 4.0F);
					break;
					
				// Any other tool shows btnPressColor while held. The UP handler then sets it to
				// the highlight or bar colour.
				default:
					v.setBackgroundColor(btnPressColor);
					break;
				}				
			} else if(event.getAction()  == MotionEvent.ACTION_UP) {
				switch(v.getId()) {					
				case R.id.imageViewLabel:
					// Visibility is read before the sub-menu is toggled, so a menu that was open
					// leaves the tool unhighlighted and selToolId at -1.
					boolean isSubTabsVisible = (labelLayout.getVisibility() == View.VISIBLE || 
							arrowLabelLayout.getVisibility() == View.VISIBLE);
					v.setBackgroundColor(isSubTabsVisible ? toolBarColor : toolHlColor);
					// selToolId codes used here: -1 none, 0 select, 1 line, 2 label, 3 compass, 4
					// protector.
					selToolId = isSubTabsVisible ? -1 : 2;
					// Views with selViewId of 4001 or more use the arrow label menu instead of the
					// plain label menu.
					if(selViewId >= 4001)
						expandCollapseSubMenu(arrowLabelLayout);
					else	
						expandCollapseSubMenu(labelLayout);
					break;
					
				case R.id.imageViewCompass:
					v.setBackgroundColor(arcToolsLayout.getVisibility() == View.VISIBLE ? toolBarColor : toolHlColor);
					selToolId = (arcToolsLayout.getVisibility() == View.VISIBLE ? -1 : 3);
					expandCollapseSubMenu(arcToolsLayout);
					// This check runs after the toggle. The compass is only set up when arcState
					// is 0 and the pencil image is hidden. Only INVISIBLE counts as closed here.
					if(arcToolsLayout.getVisibility() == View.VISIBLE && arcState == 0) {
						isCompassSel = true;
						if(imgVwPencil.getVisibility() != View.VISIBLE)
							initCompass(true, true);
					} else if(arcToolsLayout.getVisibility() == View.INVISIBLE) {
						isCompassSel = false;
						initCompass(false, true);
					}
					break;
					
				case R.id.imageViewProtector:
					// The protector has no sub-menu, so it toggles on its own flag.
					isProtectorSel = !isProtectorSel;
					v.setBackgroundColor(isProtectorSel ? toolHlColor : toolBarColor);
					selToolId = (isProtectorSel ? 4 : -1);
					if(isProtectorSel)
						initProtector(true, true);
					else
						initProtector(false, true);
					break;
					
				case R.id.imageViewDelete:
					// Delete is a one-shot action, so it never stays highlighted. Tools are
					// re-enabled or disabled after the removal.
					v.setBackgroundColor(toolBarColor);
					deleteView();
					enableDisableTools();
					break;
					
				case R.id.imageViewLine:
					v.setBackgroundColor(lineToolsLayout.getVisibility() == View.VISIBLE?toolBarColor:toolHlColor);
					selToolId = (lineToolsLayout.getVisibility() == View.VISIBLE ? -1 : 1);
					expandCollapseSubMenu(lineToolsLayout);
					break;

				case R.id.imageViewSelect:
					v.setBackgroundColor(toolHlColor);
					isSelectionMode = true;
					displayInterVertexLogs();
					selToolId = 0;
					break;

				case R.id.imageViewConstMode:
					switchModeEffect(false);					
					break;

				case R.id.imageViewRoughMode:
					switchModeEffect(true);					
					break;
					
				case R.id.imageViewRPencil:
					// The rough pencil and eraser exclude each other: choosing one restores the
					// other's idle image.
					isRPencil = true;
					imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_23"));
					break;
				
				case R.id.imageViewREraser:
					isRPencil = false;
					imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_21"));
					break;
					
				case R.id.imageViewRRefresh:
					rCanvasLayout.removeAllViews();
					imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_25"));
					break;
					
				case R.id.imageViewSubmit:
					imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56"));
					// Submitting needs labels "A", "B" and "C" all present in labelTextMap.
					// Otherwise the dialog is shown with false.
					if (labelTextMap.indexOfValue("A") != -1
							&& labelTextMap.indexOfValue("B") != -1
							&& labelTextMap.indexOfValue("C") != -1) {
						submitShape();
					} else {
						dispDialogBox(false);
					}
					
					break;
					
				case R.id.imageViewSideMenu:
					// flag is true when the panel is already open, so this press closes it. The
					// menu slides by 160 in either direction over 300 ms.
					boolean flag = sidePanel.getVisibility() == View.VISIBLE;
					
					imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_32"));
					if(flag) {
						rotateAnim(imgVwSideMenu, 180, 0, 300);
						AnimationUtil.fadeView(sidePanel, 1, 0, 1, 300);
						AnimationUtil.fadeView(findViewById(R.id.sidePanelBg), 1, 0, 300, 0);
					} else {
						rotateAnim(imgVwSideMenu, 0, 180, 300);
						AnimationUtil.fadeView(sidePanel, 0, 1, 1, 0);
						AnimationUtil.fadeView(findViewById(R.id.sidePanelBg), 0, 1, 300, 0);
					}	
					
					AnimationUtil.fadeTranslateView(sideMenuLayout, flag ? 1 : 0, flag ? 0 : 1, 
							flag ? 0 : 160, flag ? 0 : 0, 
							flag ? 160 : 0, flag ? 0 : 0, 
							300, 0, false);
					break;

				case R.id.imageViewCloseAns:					
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_43"));					
					// Close stays disabled until the answer panel is shown again, which stops a
					// second slide-out by 540.
					imgVwCloseAns.setEnabled(false);
					AnimationUtil.fadeTranslateView(showAnsLayout, 1, 0, 0, 0, 0, 540, 500, 0, false);
					break;
					
				case R.id.textViewAnsMethod1:
					// Only the method not on display stays enabled.
					txtVwAnsMethod1.setEnabled(false);
					txtVwAnsMethod2.setEnabled(true);
					generateShowAnsUI(true);
					break;
					
				case R.id.textViewAnsMethod2:
					txtVwAnsMethod1.setEnabled(true);
					txtVwAnsMethod2.setEnabled(false);
					generateShowAnsUI(false);
					break;	
					
				case R.id.textViewShowAns:
					androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwShowAns, 0, 1, 16.0F);
					
					AnimationUtil.fadeTranslateView(showAnsLayout, 0, 1, 0, 540, 0, 0, 500, 200, false);
					imgVwCloseAns.setEnabled(true);
					generateShowAnsUI(true);
					// Each newly shown answer starts scrolled to the top.
					findViewById(R.id.scrollView1).setScrollY(0);
					break;	
				
				case R.id.textViewHelp:
					AnimationUtil.scaleFadeViewDp(instLayout, 0, 1, 200);
					txtVwHelp.setBackgroundColor(Color.TRANSPARENT);
					txtVwHelp.setEnabled(false);
					
					closeInstLayout.setEnabled(true);
					imgVwHelpIcon.setVisibility(View.INVISIBLE);
					imgVwHelpContent.setVisibility(View.INVISIBLE);
					findViewById(R.id.imageViewHelpInst).setVisibility(View.VISIBLE);
					break;	
					
				case R.id.closeInstLayout:
					mathUtilObj.setRoundedBackground(closeInstLayout, Color.parseColor("#1976D2"), 4.0F);
					AnimationUtil.scaleFadeViewDp(instLayout, 1, 0, 200);
					closeInstLayout.setEnabled(false);
					txtVwHelp.setEnabled(true);
					break;
					
				case R.id.textViewReset:
					androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwReset, 0, 1, 16.0F);
					
					// With an empty canvas, reset does nothing and no dialog is shown.
					if(canvasLayout.getChildCount() > 0) 
						dispDialogBox(true);
					break;
					
				case R.id.feedbackLayout:
				case R.id.textViewTryAgain:
					// Only "try again" resets the values; touching the feedback area just closes it
					boolean isReset = v.getId() == R.id.textViewTryAgain;
					if(isReset) {
						initValues();
						initScreen(false);
					}

					resetToolBar(null);

					// The fade-out runs only if feedback is on screen, so a try-again with it
					// hidden doesn't animate it again.
					if (feedbackLayout.getVisibility() == View.VISIBLE) {
						AnimationUtil.fadeView(feedbackLayout, 1, 0, 300, 0);
						AnimationUtil.fadeTranslateView(feedbackPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
					}
					
					// Try again is disabled after use and its idle image is restored.
					txtVwTryAgain.setEnabled(false);
					txtVwTryAgain.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_39")));
					break;
					
				case R.id.textViewShowAnsA:
					AnimationUtil.fadeView(feedbackLayout, 1, 0, 200, 200);
					AnimationUtil.fadeTranslateView(feedbackPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
					
					txtVwShowAnsA.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_41")));
					androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwShowAns, 0, 1, 16.0F);
					
					AnimationUtil.fadeTranslateView(showAnsLayout, 0, 1, 0, 540, 0, 0, 500, 200, false);
					imgVwCloseAns.setEnabled(true);
					generateShowAnsUI(true);
					findViewById(R.id.scrollView1).setScrollY(0);
					break;				

				}
			}
			return retStatus;
		}
	}	


	
}
