package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import app.anim.DrawConstants;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.DrawHelper;
import app.util2.MediaHelper;
import app.widgets.PolygonView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;
import java.util.Arrays;

public class CustomView extends MSView {

	public Typeface typeface;

	public ViewFactory canvasUtilObj;
	public WidgetHelper mathUtilObj;

	public SparseArray<String[]> ansMap;
	public ArrayList<String> requiredLabelListForAnswer;
	public int screenNo;

	public Context ctx;

	public int compassLineColor;

	/** the following parameters store the positions of the compass and protector lines **/
	public int[][] compassLineCords;
	public int[][] proLineCords;
	public int[][] proRotCords;

	public int rotDirection;
	public int tempRotDirection;

	public RelativeLayout toolVwLayout;
	public LinearLayout proToolLayout;
	public RelativeLayout proVwLayout;

	// provide parameter for changing text size, color etc
	public int txtColor;
	public int txtAlpha;

	public int startAngleX, startAngleY;
	/**
	 * Static, so the angle is shared by all instances and reset to 0 whenever the protector is
	 * initialised.
	 */
	public static int startAngle;

	public static int pencilArcRadius;

	// Dimensions of parts
    public final int blockSize = DrawConstants.BLOCK_SIZE;
    public final int vertexRadius = DrawConstants.VERTEX_RADIUS;
    public final int lineWidth = DrawConstants.LINE_WIDTH;
    public final int canvasTextSize;

	public PolygonView drawShape;

	public ImageView imgVwProRotIcon;

	public ImageView imgVwArcS1;
	public ImageView imgVwArcS3;
	public ImageView imgVwCompass;
	public ImageView imgVwPencil;

	// Related to scroll
	public HorizontalScrollView horizontalScrollView;
	public ScrollView verticalScrollView;

	public int arcState;



	// Expected answers per screen: { length, first label, second label }
	private void initAnsMap() {
		switch (screenNo) {
		case 403:
			ansMap.put(1, new String[] { "8.9", "A", "B" });
			ansMap.put(2, new String[] { "7.5", "B", "C" });
			ansMap.put(2, new String[] { "7.1", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 404:
			ansMap.put(1, new String[] { "4.0", "A", "B" });
			ansMap.put(2, new String[] { "3.5", "B", "C" });
			ansMap.put(2, new String[] { "2.6", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 506:
			ansMap.put(1, new String[] { "8.5", "A", "B" });
			ansMap.put(2, new String[] { "6.0", "B", "C" });
			ansMap.put(2, new String[] { "6.0", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 505:
			ansMap.put(1, new String[] { "12.7", "A", "B" });
			ansMap.put(2, new String[] { "9.0", "B", "C" });
			ansMap.put(2, new String[] { "9.0", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 504:
			ansMap.put(1, new String[] { "4.5", "A", "B" });
			ansMap.put(2, new String[] { "4.7", "B", "C" });
			ansMap.put(2, new String[] { "6.5", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 503:
			ansMap.put(1, new String[] { "7.9", "A", "B" });
			ansMap.put(2, new String[] { "6.0", "B", "C" });
			ansMap.put(2, new String[] { "10.0", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 306:
			ansMap.put(1, new String[] { "5.9", "A", "B" });
			ansMap.put(2, new String[] { "7.0", "B", "C" });
			ansMap.put(2, new String[] { "7.0", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 305:
			ansMap.put(1, new String[] { "8.4", "A", "B" });
			ansMap.put(2, new String[] { "6.5", "B", "C" });
			ansMap.put(2, new String[] { "6.5", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 304:
			ansMap.put(1, new String[] { "6", "A", "B" });
			ansMap.put(2, new String[] { "8", "B", "C" });
			ansMap.put(2, new String[] { "9.1", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 303:
			ansMap.put(1, new String[] { "7", "A", "B" });
			ansMap.put(2, new String[] { "5", "B", "C" });
			ansMap.put(2, new String[] { "7.1", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 210:
			ansMap.put(1, new String[] { "6", "A", "B" });
			ansMap.put(2, new String[] { "5", "B", "C" });
			ansMap.put(3, new String[] { "6", "C", "A" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 209:
			ansMap.put(1, new String[] { "5", "A", "B" });
			ansMap.put(2, new String[] { "8", "B", "C" });
			ansMap.put(3, new String[] { "5", "C", "A" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 208:
			ansMap.put(1, new String[] { "5.5", "A", "B" });
			ansMap.put(2, new String[] { "5.5", "B", "C" });
			ansMap.put(3, new String[] { "5.5", "C", "A" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 207:
			ansMap.put(1, new String[] { "7", "A", "B" });
			ansMap.put(2, new String[] { "7", "B", "C" });
			ansMap.put(3, new String[] { "7", "C", "A" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 206:
			ansMap.put(1, new String[] { "5", "A", "B" });
			ansMap.put(2, new String[] { "8", "B", "C" });
			ansMap.put(3, new String[] { "7", "C", "A" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 205:
			ansMap.put(1, new String[] { "5.5", "A", "B" });
			ansMap.put(2, new String[] { "7", "B", "C" });
			ansMap.put(3, new String[] { "6", "C", "A" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 110:
			ansMap.put(1, new String[] { "5.5", "A", "B" });
			ansMap.put(2, new String[] { "#SHA", "O", "D" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "B", "O", "D", "C" }));
			break;
		case 109:
			ansMap.put(1, new String[] { "8.5", "A", "B" });
			ansMap.put(2, new String[] { "#SHA", "O", "D" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "B", "O", "D", "C" }));
			break;
		case 107:
			ansMap.put(1, new String[] { "8", "A", "B" });
			ansMap.put(2, new String[] { "7", "O", "D" });
			ansMap.put(3, new String[] { "6", "O", "O'" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "B", "O", "D" }));
			break;
		case 106:
			ansMap.put(1, new String[] { "6", "A", "B" });
			ansMap.put(2, new String[] { "6", "O", "D" });
			ansMap.put(3, new String[] { "5", "O", "O'" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "B", "O", "D" }));
			break;
		case 105:
			ansMap.put(1, new String[] { "8", "A", "B" });
			ansMap.put(2, new String[] { "#SHA", "C", "D" });
			requiredLabelListForAnswer
					.addAll(Arrays.asList(new String[] { "A", "B", "C", "D", "O" }));
			break;
		case 104:
			ansMap.put(1, new String[] { "7.0", "A", "B" });
			ansMap.put(2, new String[] { "#SHA", "C", "D" });
			requiredLabelListForAnswer
					.addAll(Arrays.asList(new String[] { "A", "B", "C", "D", "O" }));
			break;
		case 111:
			ansMap.put(1, new String[] { "7.0", "A", "B" });
			ansMap.put(2, new String[] { "7.0", "D", "C" });
			ansMap.put(3, new String[] { "#SHA", "A", "D" });
			ansMap.put(4, new String[] { "#SHA", "B", "C'" });
			requiredLabelListForAnswer
					.addAll(Arrays.asList(new String[] { "A", "B", "C", "D" }));
			break;

		default:
			break;
		}
	}

	private void initCompass(boolean makeVisible, boolean fromExternalCall) {
		
		arcState=0;
		imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
		imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
		
		int x1, x2, y1;
		if (fromExternalCall) {
			// Integer division snaps the scroll offset down to a whole grid block, so the tool
			// lands on grid lines. For example, with blockSize 40 and scrollX 130, xOffset is 120.
			int xOffset = (horizontalScrollView.getScrollX() / blockSize) * blockSize;
			int yOffset = (verticalScrollView.getScrollY() / blockSize) * blockSize;

			x1 = xOffset + DrawConstants.COMPASS_START_OFFSET;
			x2 = xOffset + DrawConstants.COMPASS_END_OFFSET;
			y1 = yOffset + DrawConstants.COMPASS_Y_OFFSET;
		} else {
			// When reopened from inside the class, the saved first end stays put and the line
			// keeps the same length as a freshly placed one (END minus START offset).
			x1 = compassLineCords[0][0];
			y1 = compassLineCords[0][1];
			x2 = x1 + DrawConstants.COMPASS_END_OFFSET - DrawConstants.COMPASS_START_OFFSET;
		}

		int visibility = makeVisible ? View.VISIBLE : View.INVISIBLE;
		startAngleY = startAngleX = 0;

		if (makeVisible) {

			// Clears old children first, so the pencil and arc views can be added to this layout
			// again without still having it as their parent.
			toolVwLayout.removeAllViews();
			float pencilX =imgVwPencil.getX();
			float pencilY=imgVwPencil.getY();
			toolVwLayout.addView(imgVwPencil);
			 // Add arc images to the layout
			toolVwLayout.addView(imgVwArcS1);
			toolVwLayout.addView(imgVwArcS3);

			// Ids 101, 102 and 103 are looked up later by findViewById; 101 is the marker that the
			// compass has been drawn at least once.
			canvasUtilObj.addRectView(ctx, toolVwLayout, 101, new int[][] { { x1, y1 }, { x2, y1 } },
					compassLineColor, lineWidth);
			canvasUtilObj.addArcViewWithId(ctx, toolVwLayout, 102, compassLineColor, new int[] { x1, y1 }, vertexRadius);
			
			Integer[] labelPosition = mathUtilObj.computeLabelPosition(x1, x2, y1, y1);
			
			String distance=mathUtilObj.formatDistance(x1, x2, y1, y1, 2*blockSize);
			// Label the compass line with its length
			 canvasUtilObj.addTaggedLabel(ctx, toolVwLayout, 103,
					 labelPosition, distance ,txtColor, canvasTextSize , txtAlpha, typeface);

			// Save coordinates of the two compass lines
			compassLineCords[0][0] = x1;
			compassLineCords[0][1] = y1;

			compassLineCords[1][0] = x2;
			compassLineCords[1][1] = y1;
			
			startAngleX = x2;
			startAngleY = y1;

			// Calculate pencil radius arc
			pencilArcRadius = mathUtilObj.getDistance(compassLineCords[0][0],
					x2,
					compassLineCords[0][1],
					y1);

		}
		// Make icons and lines visible, if they exist, with position of arcs
		// updated accordingly
		if (findViewById(101) != null) {
			imgVwPencil.setVisibility(visibility);
			imgVwArcS1.setVisibility(visibility);
			imgVwArcS3.setVisibility(visibility);
			findViewById(101).setVisibility(visibility);
			findViewById(102).setVisibility(visibility);
			findViewById(103).setVisibility(visibility);
			
			// Sync pencil and arc positions with x2, y1
			imgVwPencil.setId(104);
			// The pencil's x is passed through DrawHelper.imageWidthOffset with x2, and its bottom
			// edge is set on y1, so it follows the line's second end.
			imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2 , x2));
			imgVwPencil.setY(y1 - imgVwPencil.getHeight());
			// Arcs are placed around the pencil tip at x2, y1
			imgVwArcS1.setId(105);
			// Both arcs sit 8dp right of the pencil's centre line. S1 goes above the pencil top
			// and S3 just below its mid-height.
			imgVwArcS1.setX(x2 + imgVwPencil.getWidth() / 2  + MkWidgetUtil.getDpAsPerResolutionX(8));
			imgVwArcS1.setY(y1 - imgVwPencil.getHeight()/2 - MkWidgetUtil.getDpAsPerResolutionX(8) - imgVwPencil.getHeight());
			imgVwArcS3.setId(106);
			imgVwArcS3.setX(x2 + imgVwPencil.getWidth() / 2  + MkWidgetUtil.getDpAsPerResolutionX(8));
			imgVwArcS3.setY(y1 - imgVwPencil.getHeight()/2 + MkWidgetUtil.getDpAsPerResolutionX(8));
		}
		// -1 marks that no rotation direction has been chosen yet.
		rotDirection = tempRotDirection = -1;
	}

	public boolean enableProtector;

	// Insert Protector icon and protector grid at correct positions (if they
	// exist)
	private void initProtector(boolean makeVisible, boolean fromExternalCall) {

		int x1, y1;
		if (fromExternalCall) {
			int xOffset = (horizontalScrollView.getScrollX() / blockSize) * blockSize;
			int yOffset = (verticalScrollView.getScrollY() / blockSize) * blockSize;

			x1 = xOffset + DrawConstants.PROTECTOR_X_OFFSET;
			y1 = yOffset + DrawConstants.PROTECTOR_Y_OFFSET;
		} else {
			// Reopening in place keeps the tool where it already is, rounded to whole pixels.
			x1 = Math.round(proToolLayout.getX());
			y1 = Math.round(proToolLayout.getY());
		}

		int visibility = makeVisible ? View.VISIBLE : View.INVISIBLE;
		// These sizes are 0 until proVwLayout has been laid out, and the grid corners and line
		// ends all depend on them.
		int proVwHeight = proVwLayout.getHeight();
		int proVwWidth = proVwLayout.getWidth();

		// Initialize protractor angle and rotation to 0
		proToolLayout.setRotation(0F);
		startAngle = 0;
		
		int resourceFlag = MediaHelper.resourceFlag;
		// Offset of the protector line inside the protector tool, to the right and down
		int adjust = MkWidgetUtil.getDpAsPerResolutionX(10);

		// If being added for the first time, add in correct order
		if (makeVisible) {

			// Corners are inset by one pixel (width-1, height-1) so the grid's right and bottom
			// edges fall inside the view.
			Integer[][] coords = new Integer[][] { { 0, 0 }, { proVwWidth - 1, 0 },
					{ proVwWidth - 1, proVwHeight - 1 }, { 0, proVwHeight - 1 } };

			// The protector is added before the pencil, so the pencil draws on top of it.
			toolVwLayout.removeAllViews();
			toolVwLayout.addView(proToolLayout);
			toolVwLayout.addView(imgVwPencil);

			// Save XY positions of protector line and rotation icon before
			// rotation
			proRotCords[0][0] = proLineCords[0][0] = x1 + adjust + proVwWidth / 2;
			proRotCords[0][1] = proLineCords[0][1] = y1 + adjust + proVwHeight - MkWidgetUtil.getDpAsPerResolutionX(42);

			proRotCords[1][0] = proLineCords[1][0] = proLineCords[0][0];
			proRotCords[1][1] = proLineCords[1][1] = y1 + MkWidgetUtil.getDpAsPerResolutionX(18);

			canvasUtilObj.addRectView(ctx, toolVwLayout, 201, proLineCords, compassLineColor, lineWidth);
			
			drawShape=canvasUtilObj.addIntegerGridSpaced(ctx, proVwLayout, coords , Color.parseColor("#9E9E9E"),1);
			drawShape.setId(202);
		}
		// Make icons and lines visible, if they exist, with position of arcs
		// updated accordingly
		if (findViewById(201) != null) {
			findViewById(201).setVisibility(visibility);
			findViewById(202).setVisibility(visibility);
			imgVwProRotIcon.setVisibility(visibility);
			imgVwPencil.setVisibility(visibility);
			proToolLayout.setVisibility(visibility);

			// Sync icon and protector grid position with startX and startY
			proToolLayout.setX(x1);
			proToolLayout.setY(y1);
			// The pencil is centred on the line's x (10dp + x1 + half width) with its bottom at
			// the line's upper end, y1 + 18dp.
			imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2 , MkWidgetUtil.getDpAsPerResolutionX(10) + x1 + proVwWidth / 2));
			imgVwPencil.setY(y1 + MkWidgetUtil.getDpAsPerResolutionX(18) - imgVwPencil.getHeight() );
		}

		// Hiding also detaches every tool child, so the next visible call rebuilds the layout
		// through the makeVisible branch.
		if (visibility == View.INVISIBLE) { // Safe method to clear tool view
			toolVwLayout.removeAllViews();
		}

		if (fromExternalCall) {
			// Enable / Disable Protractor property based on alignment
			int currentAlignID = returnOverlapVertexId(	proLineCords[0][0], proLineCords[0][1], 2 * blockSize);
			if (currentAlignID != -1) {
				enableProtector = true;
			} else {
				enableProtector = false;
			}
		}

	}

	
}
