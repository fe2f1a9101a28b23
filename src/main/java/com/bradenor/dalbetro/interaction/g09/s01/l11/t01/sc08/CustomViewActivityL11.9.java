package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;

import android.graphics.Color;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.anim.AnimationUtil;
import app.anim.WidgetHelper;
import app.helpers.DrawHelper;
import helpers.MYHelper;
import app.util2.MediaHelper;
import app.widgets.CircleView;
import app.widgets.DashedLineView;
import app.widgets.LineView;
import app.widgets.RingView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g09.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;
import java.util.Locale;

public class CustomViewActivityL11 extends MSView{

	public int[] hlViewColor;

	public int lineColor,vertexColor,toolBarColor,compassLineColor;
	public TextView txtVwShowAns,txtVwShowAnsA,txtVwTryAgain;

	public int rotDirection,stopAngle;
	
	public int screenNo;
	public int selViewId,selToolId;

	public boolean isCompassSel;
	
	public ArrayList <Integer> selectedView;
	
	public final int lineWidth=PracGeoConstants.LINE_WIDTH;
	public TextView txtVwAns;
	
	public int startY,arcState,endX,endY;
	
	/**
	 * These fields are static, so every instance shares them.
	 */
	public static int xVal,yVal,endAngle,startAngle,pencilArcRadius;
		
	public LinearLayout lineToolsLayout,arcToolsLayout,labelLayout,arrowLabelLayout,sideMenuLayout,proToolLayout,feedbackPopup;
	
	public RelativeLayout toolVwLayout,constructionMode,roughMode,selectionLayout,canvasLayout,sidePanel,feedbackLayout;
	
	public boolean isSelListMove,isSelectionMode;
	
	public SparseArray<String[]> ansMap;
	public SparseArray<int[]> vertexPosArray,lineVertexMap;
	public SparseArray<Integer> overlapLineAngles;
	
	public SparseIntArray multiSelVwArray;
	
	public boolean isProtectorSel;
	public WidgetHelper mathUtilObj;
	public ImageView imgVwSideMenu;


	public ImageView[] imgVwTools;
	public ImageView imgVwArcS1, imgVwArcS2, imgVwArcS3;
	public ImageView imgVwRoughMode,imgVwConstMode;

	public int compassLineCords[][];
	public boolean isLineSel,isRaySel,isDoubleRaySel;
	public final int blockSize = PracGeoConstants.BLOCK_SIZE;

	private void unselectView(int currentViewId){
		if(selViewId!=-1){
			// Only a vertex id, 2001-2999, gets the vertex colour directly. Anything else goes
			// through toggleSelListItem for selViewId.
			if(findViewById(currentViewId)!=null&&(currentViewId>2000&&currentViewId<3000))
				((CircleView)findViewById(currentViewId)).setColors(vertexColor);
			else
				toggleSelListItem(selViewId, lineWidth,0);
			// Clearing selViewId makes a repeated call do nothing.
			selViewId=-1;
		}
	}

	private void resetToolBar(View v){
				
		selToolId=-1;

		// The side panel closes unless the tap came from the side menu button or show-answer.
		if(sidePanel.getVisibility()==View.VISIBLE){
			if(v!=imgVwSideMenu&&v!=txtVwShowAns){
				rotateAnim(imgVwSideMenu, 180, 0, 300);
				AnimationUtil.fadeView(sidePanel, 1, 0, 1, 300);
				AnimationUtil.fadeView(findViewById(R.IdResources.sidePanelBg), 1, 0, 300, 0);
				
				AnimationUtil.fadeTranslateView(sideMenuLayout, 1, 0, 0, 0, 160, 0, 300, 0, false);

			}
		}
		
		if(lineToolsLayout.getVisibility()==View.VISIBLE&&v!=imgVwTools[1])
			AnimationUtil.fadeTranslateView(lineToolsLayout, 1, 0, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);

		if(labelLayout.getVisibility()==View.VISIBLE&&v!=imgVwTools[2])
			AnimationUtil.fadeTranslateView(labelLayout, 1, 0, 0, 0, -labelLayout.getWidth(), 0, 200, 0, false);

		if(arrowLabelLayout.getVisibility()==View.VISIBLE&&v!=imgVwTools[2])
			AnimationUtil.fadeTranslateView(arrowLabelLayout, 1, 0, 0, 0, -arrowLabelLayout.getWidth(), 0, 200, 0, false);

		// Tapping the compass or an arc-size button keeps the compass. Any other tap hides it and
		// resets arcState to 0.
		if(v!=imgVwTools[3]&&v!=imgVwArcS1&&v!=imgVwArcS2&&v!=imgVwArcS3){
			if(arcToolsLayout.getVisibility()==View.VISIBLE)
				AnimationUtil.fadeTranslateView(arcToolsLayout, 1, 0, 0, 0, -arcToolsLayout.getWidth(), 0, 200, 0, false);
			
			initCompass(false, true);
			isCompassSel=false;
			
			arcState=0;		
		}
		
		if(v!=imgVwTools[4]){

			if(proToolLayout.getVisibility()==View.VISIBLE){
				isProtectorSel=false;
				initProtector(false, true);
			}
		}
		
		if(selectionLayout.getVisibility()==View.VISIBLE)
			AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);

		// This puts every multi-selected view back to default width and colour.
		for(int i=0;i<multiSelVwArray.size();i++)
			toggleSelListItem(multiSelVwArray.get(multiSelVwArray.keyAt(i)), lineWidth,0);
		
		for(ImageView item:imgVwTools)
			item.setBackgroundColor(toolBarColor);

		isLineSel=false;
		isRaySel=false;
		isDoubleRaySel=false;
		isSelectionMode=false;

		// Selection markers stay when tool 2 or 5 was tapped. A null v always clears them.
		if(v==null||(v!=imgVwTools[2]&&v!=imgVwTools[5])){
			// selection markers are added with ids starting at 5000
			for (int i=0;i<selectedView.size();i++) 
				toolVwLayout.removeView(findViewById(i + 5000));
			
			selectedView.clear();
			
			if(selViewId!=-1)
				unselectView(selViewId);
			
			selViewId=-1;
		}
		enableDisableTools();
	}

	private int[][] retArcRect(int cenX,int cenY,int[][] rectCord){
		int rect[] = rectCord[0];
		int rect1[]= rectCord[1];
		
		float arcXDist = (rect[0]+rect1[0])/2;
		
		float arcYDist = (rect[1]+rect1[1])/2;
		int xCord=rect[0]<rect1[0]?rect[0]:rect1[0];
		int yCord=rect[1]<rect1[1]?rect[1]:rect1[1];
		int xCordMax=rect[0]<rect1[0]?rect1[0]:rect[0];
		int yCordMax=rect[1]<rect1[1]?rect1[1]:rect[1];
		
		// rot is the arc's middle angle. The sum is halved as an int, so an odd sum drops its half
		// degree.
		float rot=(startAngle+endAngle)/2;
		// A half-turn stop drawn in direction 1002 puts the midpoint on the opposite side.
		if(Math.abs(stopAngle)==180&&rotDirection==1002){
			rot += 180;
		}
		// For an arc that wraps past 0 degrees, adding 360 keeps the middle on the arc. For
		// example, start 10 and end 350 lie in quadrants 1 and 4, so rot = (360+10+350)/2 = 360,
		// not 180.
		if(Math.abs(startAngle-endAngle)>180){
			int quadStart = mathUtilObj.getQuadrant(startAngle);
			int quadEnd = mathUtilObj.getQuadrant(endAngle);

			if (((quadEnd == 3 || quadEnd == 4) && (quadStart == 1 || quadStart == 2))
					|| ((quadStart == 3 || quadStart == 4) && (quadEnd == 1 || quadEnd == 2))) {
				rot = (360 + startAngle + endAngle) / 2;
			}
			else
				rot = (startAngle + endAngle) / 2;
		}

		// The cosine is rounded to three decimals with Locale.US, so parseFloat always gets a dot
		// as the decimal separator whatever the device locale.
		double x = cenX
				+ pencilArcRadius * Float
						.parseFloat(String.format(Locale.US, "%.3f",
								Math.cos(Math.toRadians(rot))));
				
		double y = MYHelper.sinOffset(rot, pencilArcRadius, cenY);

		float xOff = Math.abs(xCord-arcXDist);
		float yOff = Math.abs(yCord-arcYDist);

		// The result holds four corner points around the arc midpoint, built from the chord's
		// half-extent.
		int arcRect[][] = new int[4][];

		// This branch is for end points on opposite diagonals, where one point is right of and
		// above the other.
		if((rect[0]<rect1[0]&&rect[1]>rect1[1])||(rect[0]>rect1[0]&&rect[1]<rect1[1])){
			rect=new int[2];rect[0]=(int) (x+xOff);rect[1]=(int) (y-yOff);arcRect[0]=rect;
			rect=new int[2];rect[0]=xCordMax;rect[1]=yCord;arcRect[1]=rect;
			rect=new int[2];rect[0]=xCord;rect[1]=yCordMax;arcRect[2]=rect;
			rect=new int[2];rect[0]=(int) (x-xOff);rect[1]=(int) (y+yOff);arcRect[3]=rect;
		}
		else{
			int sessionCount = MediaHelper.sessionCount;
			int arcMidTol=MkWidgetUtil.getDpAsPerResolutionX(0);
			rect=new int[2];rect[0]=(int) (x-xOff-arcMidTol);rect[1]=(int) (y-yOff-arcMidTol);arcRect[0]=rect;
			rect=new int[2];rect[0]=(int) (x+xOff+arcMidTol);rect[1]=(int) (y+yOff+arcMidTol);arcRect[1]=rect;
			rect=new int[2];rect[0]=xCordMax+arcMidTol;rect[1]=yCordMax+arcMidTol;arcRect[2]=rect;
			rect=new int[2];rect[0]=xCord-arcMidTol;rect[1]=yCord-arcMidTol;arcRect[3]=rect;
		}
		
		return arcRect;
	}
	
	private int[][] retArcVertex(int cenX,int cenY,int radius,int startAngle,int endAngle){
		int vertexCord[][]= new int[2][];
		int vertex[];
		// Negative angles are used by magnitude. y is subtracted because screen y grows downward.
		// For example, centre (100,100), radius 50 and angle 90 give the vertex (100,50).
		startAngle=Math.abs(startAngle);
		endAngle=Math.abs(endAngle);
		
		float startX = Float.parseFloat(String.format(Locale.US, "%.3f",  Math.cos(Math.toRadians(startAngle))));
		float endX = Float.parseFloat(String.format(Locale.US, "%.3f",  Math.cos(Math.toRadians(endAngle))));
			
		int startY = (int) (cenY - radius * Math.sin(Math.toRadians(startAngle)));
		int endY =  (int) (cenY - radius * Math.sin(Math.toRadians(endAngle)));

		vertex = new int[2];vertex[0]=(int) (cenX + startX * radius);vertex[1]=startY;vertexCord[0]=vertex;
		vertex = new int[2];vertex[0]=(int) (cenX + endX * radius);vertex[1]=endY;vertexCord[1]=vertex;
		
		return vertexCord;
	}
	
	private int[] returnEndPtForX(int x1,int y1,int endX,int endY){
		int tmpPt[];
		// This extends the line to a vertical edge: x = 2*blockSize if the end lies left of it,
		// else 36*blockSize. A horizontal line keeps its y.
		int newEndX = (endX < 2 * blockSize) ? 2 * blockSize : 36 * blockSize;
		if (endY != y1) {
			float slope = (endX < 2 * blockSize) ? (y1 - endY)
					/ (float) (x1 - endX) : (endY - y1)
					/ (float) (endX - x1);
			endY = (int) (slope * (newEndX - x1) + y1);
			int sessionCount = MediaHelper.sessionCount;
			// The new y is then raised by 4 dp, scaled to the screen.
			endY -= MkWidgetUtil.getDpAsPerResolutionX(4);
		}
		tmpPt = new int[2];
		tmpPt[0] = newEndX;
		tmpPt[1] = endY;
	
		return tmpPt;
	}
	
	private int[] returnEndPtForY(int x1,int y1,int endX,int endY){
		int tmpPt[];
		// This extends the line to y = 2*blockSize or 21*blockSize. A vertical line keeps its x.
		int newEndY = (endY < 2 * blockSize) ? 2 * blockSize : 21 * blockSize;
		if (endX != x1) {
			float slope = (endY < 2 * blockSize) ? (y1 - endY)
					/ (float) (x1 - endX) : (endY - y1)
					/ (float) (endX - x1);
			endX = x1 + (int) ((newEndY - y1) / slope);
		}
		tmpPt = new int[2];
		tmpPt[0] = endX;
		tmpPt[1] = newEndY;
		return tmpPt;
	}

	/**
	 * This counts lines, other than the selected one, that have vwId as an endpoint.
	 */
	private int returnLineVertexCtr(int vwId){
		int ctr=0;
		for(int i=0;i<lineVertexMap.size();i++){
			int tmpViewId=lineVertexMap.keyAt(i);
			if(tmpViewId!=selViewId&&(vwId==lineVertexMap.get(tmpViewId)[0]||vwId==lineVertexMap.get(tmpViewId)[1]))
				ctr++;
		}
		return ctr;
	}
	
	/**
	 * This returns the other endpoint of the first line lying under the protractor that has vwId
	 * as one end, or -1 if there is none.
	 */
	private int returnOtherVertexOfLine(int vwId){
		
		if(overlapLineAngles.size()>0)
			for(int i=0;i<overlapLineAngles.size();i++){
				int protLineId=overlapLineAngles.keyAt(i);

				// A negative protractor rotation is shifted by 180. It matches a stored line angle
				// only within 2 degrees either side, since both bounds are strict.
				int proAngle=(int)proToolLayout.getRotation();
				if(proAngle<0)
					proAngle += 180;

				if(proAngle>overlapLineAngles.get(protLineId)-3&&proAngle<overlapLineAngles.get(protLineId)+3)
					if(lineVertexMap.get(protLineId)[0]==vwId)
						return lineVertexMap.get(protLineId)[1];
					else if(lineVertexMap.get(protLineId)[1]==vwId)
						return lineVertexMap.get(protLineId)[0];
			}
		
		return -1;
	}
	
	/**
	 * tol is given in dp. The first vertex that is exactly at (i,j) or within tol of it wins. The
	 * result is -1 when none is close.
	 */
	private int returnOverlapVertexId(int i,int j,int tol){
		int sessionCount = MediaHelper.sessionCount;
		tol=MkWidgetUtil.getDpAsPerResolutionX(tol);

		for(int index=0;index<vertexPosArray.size();index++){
			int tmpKey=vertexPosArray.keyAt(index);
			if(vertexPosArray.get(tmpKey)[0]==i&&vertexPosArray.get(tmpKey)[1]==j)
				return tmpKey;
			if(mathUtilObj.isPointNearPoint(vertexPosArray.get(tmpKey), i, j, tol, tol))
				return tmpKey;
		}

		return -1;
	}

	/**
	 * clearAnimation drops any running rotation. setFillAfter keeps the menu icon at its end
	 * angle.
	 */
	private void rotateAnim(View v,int degree,int delta,int dur){
		v.clearAnimation();
		Animation anim = new RotateAnimation(degree,delta,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(dur);
		anim.setFillAfter(true);
		v.setAnimation(anim);
	}
	
	private void rotateCompass(){
		endAngle = (int) mathUtilObj.getAngleDegrees(compassLineCords[0][0], compassLineCords[0][1], endX,endY);
		xVal=(int)ViewHelper.horizontalComponent(endAngle, pencilArcRadius);
		yVal = (int) DrawHelper.sinScale(endAngle, (double) pencilArcRadius);
		if((endY<startY)?endY>=startY:endY<startY)
			yVal *= -1;
		compassPencilMovt(compassLineCords[0][0] + xVal,compassLineCords[0][1] + yVal);
	}

	private void setToolLayoutParams(LinearLayout layout,int left,int top){
		RelativeLayout.LayoutParams parms= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		parms.setMargins(left, top,0, 0);
		layout.setLayoutParams(parms);
	}

	private void submitShape(){

		AnimationUtil.fadeView(feedbackLayout, 0,1, 300,0);
		AnimationUtil.fadeTranslateView(feedbackPopup, 0, 1, 0, 60, 0, 0, 300, 0, false);

		boolean result=evaluateResponse();
		// screens 111 and 112 also accept an alternate answer set
		if((screenNo== 111||screenNo== 112)&&!result){
			// The first answer set is dropped so the alternate set is checked on its own.
			ansMap.clear();
			initAltrAnsMap();
			result=evaluateResponse();	
		}
		
		final String ans=getResources().getString(result?R.string.checkCorrectA:R.string.checkIncorrect);
		final int colorCombo=getResources().getColor(result?R.color.correct_color:R.color.incorrect_color);
		int visibilityState=result?View.GONE:View.VISIBLE;
		
		// A correct answer locks all tools, modes and the canvas. A wrong one leaves
		// feedbackLayout enabled for a retry.
		if(result){
			findViewById(R.IdResources.textViewFeedBackHint).setVisibility(View.INVISIBLE);
			feedbackLayout.setEnabled(false);
			for(ImageView item:imgVwTools)
				item.setEnabled(false);
			
			imgVwRoughMode.setEnabled(false);
			imgVwConstMode.setEnabled(false);
			
			canvasLayout.setEnabled(false);
			imgVwSideMenu.setEnabled(false);
		}
		else {
			feedbackLayout.setEnabled(true);
		}

		txtVwAns.setText(ans);
		txtVwAns.setTextColor(colorCombo);
		txtVwTryAgain.setVisibility(visibilityState);
		txtVwShowAnsA.setVisibility(visibilityState);
		txtVwTryAgain.setEnabled(true);
		txtVwShowAnsA.setEnabled(true);

	}
	
	private void switchModeEffect(boolean isConst){
		float scaleFrom,scaleTo,alpha1,alpha2;
		// Construction mode slides in from -960 while rough mode shrinks to 0.8 about (480,270).
		// Switching back reverses both.
		if(isConst){
			scaleFrom=1;scaleTo=0.8f;
			alpha1=1;alpha2=0;
			imgVwRoughMode.setBackgroundColor(Color.parseColor("#FF5722"));
			AnimationUtil.fadeTranslateView(constructionMode, 0, 1, -960, 0, 0, 0, 500, 0, false);
		}
		else{
			scaleFrom=0.8f;scaleTo=1;
			alpha1=0;alpha2=1;
			imgVwConstMode.setBackgroundColor(Color.parseColor("#0A62C3"));
			AnimationUtil.fadeTranslateView(constructionMode, 1, 0,0, 0, -960, 0, 500, 0, false);
		}
		
		AnimationUtil.scaleAndFadeView(roughMode, 480, 270, scaleFrom, scaleTo, alpha1,alpha2,500);
	}

	private void toggleSelListItem(int vw,int strkWidth,int colorVal){
		// The id range gives the view type: 1001-1999 LineView, 2000-2999 CircleView, 3001-3999
		// and 4000 RingView, 4001-4999 DashedLineView, and 6000-6499 compass LineView. Ids 1000,
		// 3000 and 5000-5999 are left unchanged. A colorVal of 0 restores the default colour for
		// that type.
		if(vw!=-1&&findViewById(vw)!=null){
			if(colorVal==-1)
				colorVal= hlViewColor[multiSelVwArray.indexOfValue(selViewId)%8];

			// the view id range tells the kind of view
			if(vw>1000&&vw<2000){
				((LineView)findViewById(vw)).setStrokeWidth(strkWidth);
				((LineView)findViewById(vw)).setColors(colorVal==0?lineColor:colorVal);
			}
			else if(vw>=2000&&vw<3000){
				((CircleView)findViewById(vw)).setColors(colorVal==0?vertexColor:colorVal);
			}			
			else if(vw>3000&&vw<4001){
				((RingView)findViewById(vw)).setStrokeWidth(strkWidth);
				((RingView)findViewById(vw)).setStrokeColor(colorVal==0?lineColor:colorVal);
			}
			else if(vw>=4001&&vw<5000){
				((DashedLineView)findViewById(vw)).setStrokeWidth(strkWidth);
				((DashedLineView)findViewById(vw)).setColors(colorVal==0?compassLineColor:colorVal);
			}
			else if(vw>=6000&&vw<6500){
				((LineView)findViewById(vw)).setStrokeWidth(strkWidth);
				((LineView)findViewById(vw)).setColors(colorVal==0?compassLineColor:colorVal);
			}
		}
	}
	

	/**
	 * Views are unselected before their markers are removed, and markers go before the list is
	 * cleared.
	 */
	private void unselectMultipleViews(){
		for (int i=0;i<selectedView.size();i++) 
			unselectView(selectedView.get(i));

		if(selViewId!=-1)
			unselectView(selViewId);

		for (int i=0;i<selectedView.size();i++) 
			toolVwLayout.removeView(findViewById(i + 5000));

		selectedView.clear();
	
		resetListItems();
		
		for(int i=0;i<multiSelVwArray.size();i++)
			toggleSelListItem(multiSelVwArray.get(multiSelVwArray.keyAt(i)), lineWidth,0);

		// The selection panel stays visible while isSelListMove is set.
		if(selectionLayout.getVisibility()==View.VISIBLE&&!isSelListMove){
			AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);

		}
		}


}
