package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.DrawHelper;
import helpers.ViewHelper;
import app.util2.MediaHelper;
import app.widgets.CircleView;
import app.widgets.DashedLineView;
import app.widgets.LineView;
import app.widgets.RingView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.TrigHelper;
import com.bradenor.dalbetro.interaction.g09.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewActivityL11 extends MSView 
{	
	public SparseIntArray multiSelVwArray;									// To store all the currently selected views in the list
	/*------------ Dimensions -----------*/	
	public final int blockSize 		= PracGeoConstants.BLOCK_SIZE,
			  lineWidth			= PracGeoConstants.LINE_WIDTH,
			  canvasTextSize;

	/*------------ Draw Helpers-----------*/
	public Context ctx;
	public RelativeLayout canvasLayout,
						  toolVwLayout;
	
	/*------------------ Helpers -----------------*/
	public ViewFactory canvasUtilObj;
	public WidgetHelper mathUtilObj;
	
	/*------------ Tool Vars -----------*/
	public int selToolId,														// Selected Tool Id
		toolBarColor;															// Tool bar color
	public ImageView[] imgVwTools;	
	
	/*------------ Selection Vars -----------*/
	public int selViewId;														// Selected View Id
	
	/*------------ Draw Compass Vars -----------*/
	public int compassLineColor;
	/**
	 * These are static, so the values are shared by every instance of this class.
	 */
	public static int endAngle,
			   xVal,yVal;
	
	/*------------ Protractor Vars -----------*/
	public LinearLayout proToolLayout;
	public ImageView imgVwPencil;
	public int[][] proLineCords;												// End points of the line when the protractor is rotated
	public int proLineId,														// protractor line id
		startX,startY,															// x & y coordinates on screen (Common variable)
		endX,endY;																// x & y coordinates on screen (Common variable)
	
	public TextView txtVwProAngle1,txtVwProAngle2;

	public SparseArray<int[][]> rayPosArray,
						 proLinePosArray;										// Stores ray and protractor line end points
	public SparseArray<int[]> vertexPosArray;									// Stores point coordinates
	public SparseArray<String> labelTextMap;
	
	// Arrow Permutations
	public LinearLayout arrowLabelLayout;
	
	// Label permutations
	public LinearLayout labelLayout;
	
	/*------------ Font Attributes -----------*/
	public int txtColor;
	public int txtAlpha;
	public Typeface typeface;
	
	/*------------ Highlight Attributes -----------*/
	public int[] hlViewColor;
	
	/*----------------- Hide Label/ Arrow Permutations --------------*/
	private void insertLabel(String enteredText)
	{
		/*------- Un-select tool ------*/
		if(selToolId != -1)
			imgVwTools[selToolId].setBackgroundColor(toolBarColor);				// Reset the background color of Previously Selected Tool :: For Tools
		
		// -1 means no tool is selected. It is checked before indexing imgVwTools.
		selToolId = -1;
		
		/*------- Hide Label/ Arrow Permutations ------*/
		if(labelLayout.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeTranslateInX(labelLayout, 1.0f, 0.0f, 0, 0, -labelLayout.getWidth(), 0, 200, 0, false);		
		
		if(arrowLabelLayout.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeTranslateInX(arrowLabelLayout, 1.0f, 0.0f, 0, 0, -arrowLabelLayout.getWidth(), 0, 200, 0, false);
		
		/*------- Add/Insert Label on canvas ------*/
		if(selViewId != -1 && ((selViewId > 2000 && selViewId < 3000) || (selViewId > 6000 && selViewId < 7000) || (selViewId >= 4001 && selViewId < 5001)))
		{	
			// ray/arc/angle - Label/Arrow represent same values internally, so remove Label/Arrow present with same entered text
			for(int i=0;i<labelTextMap.size();i++)
			{
				// Only the first entry with the same text is removed. The loop stops right after
				// the delete, so the shifted indices are never read.
				if(labelTextMap.get(labelTextMap.keyAt(i)).equals(enteredText))
				{
					int key = labelTextMap.keyAt(i);
					
					labelTextMap.delete(key);													// Delete Label/Arrow
					canvasLayout.removeView(findViewById(key));									// Remove Label/Arrow
					break;
				}	
			}
			
			if(findViewById(selViewId) != null)									// Delete Arrow/Label prenset on the current selected view
			{
				// Labels of angle lines sit at id+700 and the others at id+500. The ray centre
				// label at id+2000 is not cleared here.
				int offsetValue = selViewId >= 4001 && selViewId < 5001 ? 700 : 500;
				labelTextMap.delete(selViewId+offsetValue);						// Delete Label/Arrow
				canvasLayout.removeView(findViewById(selViewId+offsetValue));	// Remove Label/Arrow
			}
			
			if(selViewId >= 2000 && selViewId < 2500)							// If its point view
			{
				Integer[] paramValues = mathUtilObj.computeLabelOffset(vertexPosArray.get(selViewId)[0], vertexPosArray.get(selViewId)[1]);
				canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId+500, paramValues, enteredText, txtColor, canvasTextSize, txtAlpha, typeface);
				
				labelTextMap.put(selViewId+500, enteredText);
			}
			else if(selViewId >= 4001 && selViewId < 5001)						// If its Vertex line (or) Angle line view
			{
				Integer[] paramValues = mathUtilObj.computeLabelOffset(proLinePosArray.get(selViewId)[1][0], proLinePosArray.get(selViewId)[1][1]);
				canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId+700, paramValues, enteredText, txtColor, canvasTextSize, txtAlpha, typeface);
				
				labelTextMap.put(selViewId+700, enteredText);
			}
			else if(selViewId >= 6000 && selViewId < 7000)						// If its ray view
			{
				int[][] polylineValues = rayPosArray.get(selViewId);
				
				// A ray's arrow uses id+1500.
				if(findViewById(selViewId+1500) != null)						// If Arrow is present :: add Label ready to place centre point
				{
					// Bounds between the ray's start point and its midpoint
					int[] middlePoint = mathUtilObj.midpoint(polylineValues[0], polylineValues[1]);
					int minXVal = polylineValues[0][0] < middlePoint[0]?polylineValues[0][0]:middlePoint[0];
					int maxXVal = polylineValues[0][0] < middlePoint[0]?middlePoint[0]:polylineValues[0][0];
					int minYVal = polylineValues[0][1] < middlePoint[1]?polylineValues[0][1]:middlePoint[1];
					int maxYVal = polylineValues[0][1] < middlePoint[1]?middlePoint[1]:polylineValues[0][1];
					
					// The upper bounds are strict, so a horizontal or vertical ray, where min
					// equals max on one axis, never matches and the label goes to the ray's end
					// point. For a ray from (100,100) to (300,100) the midpoint is (200,100), minY
					// equals maxY, and this test is false.
					if(startX >= minXVal && startX < maxXVal && startY >= minYVal && startY < maxYVal)			// If the line associated with this label is current selected one
					{
						// The old centre label is removed first so that only one view carries
						// id+2000.
						canvasLayout.removeView(findViewById(selViewId+2000));									// Remove the preset centre point label
						
						Integer[] paramValues = mathUtilObj.computeLabelOffset(polylineValues[0][0], polylineValues[0][1]);
						canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId+2000, paramValues, enteredText, txtColor, canvasTextSize, txtAlpha, typeface);
						
						labelTextMap.put(selViewId+2000, enteredText);								
					}
					else																						// If the line associated with this label is not the current selected view
					{
						Integer[] paramValues = mathUtilObj.computeLabelOffset(polylineValues[1][0], polylineValues[1][1]);
						canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId+500, paramValues, enteredText, txtColor, canvasTextSize, txtAlpha, typeface);
						
						labelTextMap.put(selViewId+500, enteredText);
					}
				}
				else
				{	
					Integer[] paramValues = mathUtilObj.computeLabelOffset(polylineValues[1][0], polylineValues[1][1]);
					canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId+500, paramValues, enteredText, txtColor, canvasTextSize, txtAlpha, typeface);
				
					labelTextMap.put(selViewId+500, enteredText);
				}
			}
		}
		
		// The menus are hidden before unselecting so the next selection starts with both closed.
		labelLayout.setVisibility(View.INVISIBLE);
		arrowLabelLayout.setVisibility(View.INVISIBLE);
		
		unselectView(selViewId);
		enableDisableTools();
	}
	
	/*----- Insert View row into selection / deletion list ------*/
	private void insertSelectionView(LinearLayout listLayout,int listId,int viewId,int[] arrVals)
	{
		// Highlight the view and add a named row for it
		boolean isInsert = true;
		String text = "";
		// The key is the list row id (listId+5000) and the value is the canvas view id. The row
		// TextView added below takes the same id.
		multiSelVwArray.put(listId+5000, viewId);										// Key values are from 5000+
		
		if(findViewById(viewId) != null)
		{
			if(viewId > 1000 && viewId < 2000)
			{
				// arrVals is shared with the caller and post-incremented, so numbering continues
				// across calls. Index 0 counts both line segments and points, 1 counts arcs, 2
				// angle rays and 3 rays.
				text = ViewHelper.newBuilder("Line Segment ").append(arrVals[0]++).toString();
				((LineView)findViewById(viewId)).setColors(hlViewColor[listId%8]);
			}
			else if(viewId >= 2000 && viewId < 3000)
			{
				text = ViewHelper.newBuilder("Point ").append(arrVals[0]++).toString();
				((CircleView)findViewById(viewId)).setColors(hlViewColor[listId%8]);
			}
			else if(viewId > 3000 && viewId < 4001)
			{	
				text = ViewHelper.newBuilder("Arc ").append(arrVals[1]++).toString();
				((RingView)findViewById(viewId)).setStrokeColor(hlViewColor[listId%8]);
			}
			else if(viewId >= 4001 && viewId < 5000)
			{
				text = ViewHelper.newBuilder("Angle Ray ").append(arrVals[2]++).toString();
				((DashedLineView)findViewById(viewId)).setColors(hlViewColor[listId%8]);
			}
			else if(viewId >= 6000 && viewId < 6500)
			{	
				text = ViewHelper.newBuilder("Ray ").append(arrVals[3]++).toString();
				((LineView)findViewById(viewId)).setColors(hlViewColor[listId%8]);
			}
			else
				isInsert = false;
		}
		
		if(isInsert)
		{	
			LinearLayout.LayoutParams rellParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, blockSize*2);
			rellParams.setMargins(0, 1, 0, 0);
			
			// hlViewColor must hold at least 8 colours. Rows cycle through them by listId%8, so
			// list 9 reuses the colour of list 1.
			TextView txtVwListViewRow = insertTextView(text, hlViewColor[listId%8], Color.WHITE, listId+5000);
			listLayout.addView(txtVwListViewRow, rellParams);											// Add insertTextView(text, txtColor, bgColor, id) rows
		}
	}
	
	// INSERT views with Id
	private TextView insertTextView(String text,int txtColor,int bgColor,int textId)
	{
		TextView txtVw = new TextView(ctx);
		txtVw.setText(text);
		MediaHelper.setTextSizeDp(txtVw, 18);
		txtVw.setTextColor(txtColor);
		txtVw.setBackgroundColor(bgColor);
		txtVw.setGravity(Gravity.CENTER_VERTICAL);
		txtVw.setPadding(blockSize, 0, 0, 0);
		
		// A textId of -1 marks a header row, which is bold and not clickable.
		if(textId != -1)																// Add Selection id 
		{	
			txtVw.setId(textId);
			txtVw.setOnClickListener(new SelViewClickListener());
		}
		else
			txtVw.setTypeface(null,Typeface.BOLD);
		
		return txtVw;
	}
	
	/*---------------- Geometric support functions ----------------*/	
	// Range for angle comparison
	private boolean isInRangeAngle(int base,int diffVal,int dynamicVal)
	{
		// Both window ends are exclusive, and equality is accepted separately. With base 90 and
		// dynamicVal 5, values 86 to 94 pass and 85 fails. A reading of 360 counts as 0.
		boolean isInRange = false,isResultInRange = (diffVal > base-dynamicVal) && (diffVal < base+dynamicVal);		// Modified comparison - modified if angle is zero
		
		if(diffVal == 360 && base == 0)
			isInRange = true;
		else if(diffVal == base || isResultInRange)
			isInRange = true;
		
		return isInRange;
	}
	// Range for length comparison
	private boolean isInRangeLength(int base,int diffVal,int dynamicVal)
	{
		// The tolerance is given in dp and is scaled to screen pixels before comparing.
		dynamicVal = MkWidgetUtil.getDpAsPerResolutionX(dynamicVal);

		return diffVal == base || ((diffVal > base-dynamicVal) && (diffVal < base+dynamicVal));
	}
	// Check for points inside a block
	private boolean isInsideBlock(int[][] coord,int xVal,int yVal)
	{
		boolean isInside = false;

		int minX = coord[0][0] > coord[1][0] ? coord[1][0] : coord[0][0],
			minY = coord[0][1] > coord[1][1] ? coord[1][1] : coord[0][1],
			maxX = coord[0][0] < coord[1][0] ? coord[1][0] : coord[0][0],
			maxY = coord[0][1] < coord[1][1] ? coord[1][1] : coord[0][1];
		
		int dynLimit = MkWidgetUtil.getDpAsPerResolutionX(8);
		
		// Without this widening a near-vertical segment gives an almost zero-width box, and the
		// strict comparisons below would reject every touch on it.
		if(isInRangeLength(coord[0][0], coord[1][0], MkWidgetUtil.getDpAsPerResolutionX(2)))						// if there is no x difference in both x coordinates just check yVal vertical distance with threshold distance
		{
			minX = coord[0][0]-dynLimit;
			maxX = coord[0][0]+dynLimit;
		}
		
		if(isInRangeLength(coord[0][1], coord[1][1], MkWidgetUtil.getDpAsPerResolutionX(2)))						// if there is no y difference in both y coordinates just check xVal horizontal distance with threshold distance
		{
			minY = coord[0][1]-dynLimit;
			maxY = coord[0][1]+dynLimit;
		}

		// The strict comparisons exclude the box edges, so the two endpoints are matched exactly
		// in a separate test.
		if((xVal > minX && xVal < maxX && yVal > minY && yVal < maxY) || ((xVal == coord[0][0] && yVal == coord[0][1]) || (xVal == coord[1][0] && yVal == coord[1][1])))
			isInside = true;
			
		return isInside;
	}
	// Check if line segment is already present
	private boolean isLineViewAlreadyExist(SparseArray<int[][]> polySparseArr,int startX,int startY,int endX,int endY)
	{
		boolean isViewPresent = false;
		
		for(int i=0;i<polySparseArr.size();i++)
		{
			int[][] polylineVal = polySparseArr.get(polySparseArr.keyAt(i));
			
			// Matches a segment stored in either direction, but only on exact coordinates.
			if(polylineVal[0][0] == startX && polylineVal[0][1] == startY && polylineVal[1][0] == endX && polylineVal[1][1] == endY)			// If line connects with same endpoints of polyline
			{
				isViewPresent = true;
				break;
			}
			else if(polylineVal[1][0] == startX && polylineVal[1][1] == startY && polylineVal[0][0] == endX && polylineVal[0][1] == endY)		// If line connects with same endpoints of polyline with vertex startX,startY as its endpoint
			{
				isViewPresent = true;
				break;
			}
		}
		
		return isViewPresent;
	}
	// Check if selView is the protractor line
	private boolean isSelViewProLine()
	{
		boolean isProLine = false;
		
		for(int i=0;i<proLinePosArray.size();i++)			
		{
			// True only when selViewId is a key of proLinePosArray.
			if(proLinePosArray.keyAt(i) == selViewId)
			{	
				isProLine = true;
				break;
			}
		}		
		return isProLine;
	}
	// Check if selView is a line
	private boolean isSelViewRay()
	{
		boolean isRay = false;
		
		for(int i=0;i<rayPosArray.size();i++)
		{
			if(rayPosArray.keyAt(i) == selViewId)
			{	
				isRay = true;
				break;
			}
		}		
		return isRay;
	}
	// Check if selView is a point
	private boolean isSelViewVertex()
	{
		boolean isVertex = false;
		for(int i=0;i<vertexPosArray.size();i++)
		{
			if(vertexPosArray.keyAt(i) == selViewId )
			{	
				isVertex = true;
				break;
			}
		}
		return isVertex;
	}
	
	/*-------------- Move protractor pencil and redraw its line -----------*/
	private void protectorPencilMovt() 
	{
		int len = mathUtilObj.getDistance(proLineCords[0][0], proLineCords[1][0], proLineCords[0][1], proLineCords[1][1]);
		// View 201 is the pencil line. It is removed here and drawn again with the same id at the
		// new angle.
		toolVwLayout.removeView(findViewById(201));
		int baseAngle = (int) proToolLayout.getRotation();
		endAngle = mathUtilObj.getAngleDegrees(proLineCords[0][0], proLineCords[0][1], endX, endY);
		endAngle = endAngle - baseAngle;
		endAngle -= (endAngle % 1);
		endAngle += baseAngle;
		
		// Snap the angle to the protractor's base line
		if(endAngle > baseAngle && endAngle < (baseAngle+90)) {
			endAngle = baseAngle;
		}
		else if (endAngle >= (baseAngle+90) && endAngle < (baseAngle+180)) {
			endAngle = baseAngle + 180;
		}
		// angleOne and angleTwo are the two protractor scale readings and always add up to 180
		// modulo 360. With base 0 and endAngle 300, angleOne = 300 - 180 = 120 and angleTwo = 360
		// - 300 = 60.
		int angleOne = (endAngle == 0)? 180 - endAngle: endAngle - 180 ;
		angleOne -= baseAngle;
		// Only one wrap is applied, so the reading lands in 0..360 only while the unwrapped value
		// is within one turn of that range.
		if(angleOne < 0) {
			angleOne += 360;
		}else if (angleOne > 360) {
			angleOne -= 360;
		}
		
		int angleTwo = endAngle;
		if(angleTwo != 0) {
			angleTwo = 360 - angleTwo + baseAngle;
		}
		if(angleTwo < 0) {
			angleTwo += 360;
		}else if (angleTwo > 360) {
			angleTwo -= 360;
		}

		txtVwProAngle1.setText(String.valueOf(angleOne));
		txtVwProAngle2.setText(String.valueOf(angleTwo));
		xVal = (int) TrigHelper.horizontalComponent(endAngle, len);
		yVal = (int) DrawHelper.sinScale(endAngle, len);
		canvasUtilObj.addRectView(ctx, toolVwLayout, 201, new int[][]{{proLineCords[0][0],proLineCords[0][1]},{proLineCords[0][0]+xVal,proLineCords[0][1]+yVal}}, compassLineColor, lineWidth);
		// The long protractor line is redrawn only if it is already on the canvas.
		if(findViewById(proLineId) != null)
		{
			int proLineLen = MkWidgetUtil.getDpAsPerResolutionX(900);
			canvasLayout.removeView(findViewById(proLineId));
			int proLineX = (int) TrigHelper.horizontalComponent(endAngle, proLineLen);
			int proLineY = (int) DrawHelper.sinScale(endAngle, proLineLen);
			canvasUtilObj.addRectView(ctx, canvasLayout, proLineId, new int[][]{{proLineCords[0][0],proLineCords[0][1]},{proLineCords[0][0]+proLineX,proLineCords[0][1]+proLineY}}, compassLineColor, lineWidth);
		}
		
		imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, proLineCords[0][0]+xVal));
		// Subtracting the image height puts the bottom of the pencil on the line tip.
		imgVwPencil.setY(proLineCords[0][1]+(yVal-imgVwPencil.getHeight()));	
	}
	
	private void resetListItems()
	{
		for(int i=0;i<multiSelVwArray.size();i++)
		{
			// The keys are the list row ids, so this whitens the list rows, not the canvas views.
			int viewId = multiSelVwArray.keyAt(i);
			if(findViewById(viewId) != null)
				findViewById(viewId).setBackgroundColor(Color.WHITE);				// Reset color :: multiple selection
		}
	}
}
