/*
 * Draws a reflection diagram: a wireframe cube whose front face carries a 4x4 grid, a grey mirror
 * square behind it, a red translucent plane, a blue incident ray into the mirror's centre, a
 * dashed red normal and a green reflected ray. Releasing a touch inside the front face picks a
 * cell (gridX, gridY) and invalidates. onDraw then recomputes the front-face corner and calls
 * createPlane, which turns the cell into the plane outline and moves the incident ray's start and
 * the reflected ray's end. createPlane reads frontGridX/frontGridY, so it depends on onDraw
 * setting them first.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc10;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class Cube extends View{

	private Context context;
	
	private int iRayStartX;
	private int iRayStartY;
	private int rRayEndX;
	private int rRayEndY;
	
	private int cubeSize;
	private int mirrorSize;
	private int gridWidth;	
	
	/**
	 * Top-left corner of the front face, (left - cubeSize/2, top + cubeSize/2), written by each
	 * onDraw before createPlane reads it.
	 */
	private int frontGridX;
	private int frontGridY;
	private int planeLeft;
	private int planeTop;
	private int left;
	private int top;
	/**
	 * Selected cell, 1 to 4 on each axis and starting at 1. onTouchEvent briefly stores a raw
	 * pixel offset here before bucketing it.
	 */
	private int gridX;
	private int gridY;
	private int mode;
	
	public static final int CUBE_BACK=0,PLANE_BACK=1,MIRROR=2,PLANE_FRONT=3,CUBE_FRONT=4;

	
	

	public Cube(Context context) {
		super(context);
		
		cubeSize = MkWidgetUtil.getDpAsPerResolutionX(300);
		mirrorSize = MkWidgetUtil.getDpAsPerResolutionX(300);
		
		// A quarter of cubeSize, so the front face splits into four columns and four rows; a
		// cubeSize of 300 gives cells of 75.
		gridWidth = cubeSize/4;
		gridX = 1;
		gridY = 1;

		this.context = context;		
	}
	
	public Cube(Context context,int l,int t,int mode){
		super(context);
		
		
		cubeSize = MkWidgetUtil.getDpAsPerResolutionX(300);
		mirrorSize = MkWidgetUtil.getDpAsPerResolutionX(300);
		
		gridWidth= cubeSize/4;
		gridX = 1;
		gridY = 1;
		
		this.context = context;
		this.left = l;
		this.top = t ;	
		
		this.planeLeft = l; 
		this.planeTop = t ;
		this.mode = mode;
		
		// Initial ray ends for cell 1. The first onDraw replaces them through createPlane.
		this.iRayStartX = getStartX(1);
		this.iRayStartY = getStartY(1);
		this.rRayEndX = getEndX(1);
		this.rRayEndY = getEndY(1);

	}
	
	public Path createPlane(Path path){
		
		path.reset();
		
		int gX= 1,gY = 1,x1,x2,x3,x4,y1,y2,y3,y4,planeWidth = gridWidth;
		
		// With front corner F and cell width w: column 1 gives x1=F, x4=F+4w; column 2 gives F+w
		// and F+3w; column 3 gives F+3w and F+w; column 4 gives F+4w and F. The rows follow the
		// same pattern.
		switch (gridX) {
		case 1:
			gX = frontGridX ;
			x1 = gX ;
			x4 = gX + (5-gridX)*planeWidth;
			break;
		case 2:
			gX = frontGridX + gridWidth;
			x1 = gX;
			x4 = frontGridX + (5-gridX)*planeWidth;
			break;
		case 3:
			gX = frontGridX + 3*gridWidth;
			x1 = gX;
			x4 = frontGridX + (4-gridX)*planeWidth;
			break;
		case 4:
			gX = frontGridX + 4*gridWidth;
			x1 = gX;
			x4 = frontGridX + (4-gridX)*planeWidth;
			break;
		// A value outside 1 to 4 puts both corners at 1, collapsing the plane near the view
		// origin.
		default:
			gX = 1;
			x1 = gX ;
			x4 = gX;

		}
		// The second and third corners sit one cell right of and one cell above the first and
		// fourth, which gives the outline its slant.
		x2 = x1 + planeWidth;
		x3 = x4 + planeWidth;
		
		switch (gridY) {
		case 1:
			gY = frontGridY ;
			y1 = gY ;
			y4 = gY + (5-gridY)*planeWidth;
			break;
		case 2:
			gY = frontGridY + gridWidth;
			y1 = gY;
			y4 = frontGridY + (5-gridY)*planeWidth;
			break;
		case 3:
			gY = frontGridY + 3*gridWidth;
			y1 = gY;
			y4 = frontGridY + (4-gridY)*planeWidth;
			break;
		case 4:
			gY = frontGridY + 4*gridWidth;
			y1 = gY;
			y4 = frontGridY + (4-gridY)*planeWidth;
			break;
		default:
			gY = 1;
			y1 = gY ;
			y4 = gY ;

		}
		y2 = y1 - planeWidth;
		y3 = y4 - planeWidth;
			
		// The plane's first and last corners double as the ray ends, so a new cell moves both rays
		// together.
		iRayStartX = x1;
		iRayStartY = y1;
		rRayEndX = x4;
		rRayEndY = y4;
		
		/* starting point for plane*/
		path.moveTo(x1,y1);
		
		/*---- joining for plane outline */
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.lineTo(x4, y4);
		
		return path;		
	}

	
	/**
	 * Offset from the front face's left edge by (5 - i) cells; for i = 1 this is F+4w, matching
	 * createPlane's x4 for column 1.
	 */
	public int getEndX(int i) {		
		return ((left - (cubeSize/2)) + (gridWidth *(5 -i))) ;
	}

	public int getEndY(int i) {
		return ((top + cubeSize/2 ) + (gridWidth * (5-i)))- (gridWidth/2);
	}

	public int getPlaneLeft(){
		return planeLeft;
	}
	
	public int getPlaneTop(){
		return planeTop;
	}

	/**
	 * Centre of column i: F + w*i - w/2. With w = 75 and i = 1, this is F + 37.
	 */
	public int getStartX(int i) {		

		return ((left - (cubeSize/2)) + (gridWidth*i)) - (gridWidth/2);
	}

	public int getStartY(int i) {

		return ((top + cubeSize/2) + (gridWidth*i)) - (gridWidth/2);
	}
	
	/**
	 * Later draws cover earlier ones. The back face, mirror, plane and rays go first, so the front
	 * face's translucent fill, drawn afterwards, tints them.
	 */
	@Override
	public void onDraw(Canvas canvas){
		
		/*Cube outline*/
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(Color.argb(150,57, 216, 245 ));
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		
		Paint paint1 = new Paint();
		paint1.setColor(Color.argb(50, 255, 255, 255));
		paint1.setStrokeWidth(1);
		paint1.setStyle(Paint.Style.FILL);
		
		Paint paint2 = new Paint();
		paint2.setColor(Color.RED);
		paint2.setStyle(Paint.Style.FILL);
		paint2.setAlpha(50);
		
		Path path =  new Path();  //path for the plane
		canvas.drawRect(left, top, left+cubeSize, top+cubeSize, paint);
				
		canvas.drawLine(left-(cubeSize/2),((top+cubeSize/2)),left, top,paint); 
		
		// The mirror is shifted one cell left and one cell down from the back face's corner. Its
		// centre is where the incident ray ends and the reflected ray starts.
		int mirrorLeft = left - gridWidth ;
		int mirrorTop =	 top + gridWidth ;
		
		
		// Must be set before createPlane runs below.
		frontGridX = left - cubeSize/2;
		frontGridY =  top + cubeSize/2;
		
		Paint paint3 = new Paint();
		paint3.setColor(Color.argb(255,209, 209, 209));
		paint3.setStrokeWidth(1);
		paint3.setStyle(Paint.Style.FILL);
		
		canvas.drawRect(mirrorLeft, mirrorTop,mirrorLeft+mirrorSize,mirrorTop+mirrorSize,paint3);
		
		canvas.drawPath(createPlane(path), paint2);	
		
		Paint paint4 = new Paint();
		paint4.setAntiAlias(true);
		paint4.setDither(true);;
		paint4.setColor(Color.argb(255 ,0,0,255 ));
		paint4.setStrokeWidth(5);
		paint4.setStyle(Paint.Style.STROKE);
		paint4.setStrokeJoin(Paint.Join.ROUND);
		paint4.setStrokeCap(Paint.Cap.ROUND);		
		
		/*incident ray*/
		canvas.drawLine(iRayStartX,iRayStartY,mirrorLeft+(mirrorSize/2), mirrorTop+(mirrorSize/2), paint4);		
		
		Paint paint5 = new Paint();
		paint5.setStyle(Paint.Style.STROKE);
		paint5.setColor(Color.argb(225, 255, 0, 0));
		DashPathEffect dashPath = new DashPathEffect(new float[]{5,3}, (float)0);
		paint5.setPathEffect(dashPath);
		paint5.setStrokeWidth(2);
		
		/*Normal*/
		canvas.drawLine(frontGridX+2*gridWidth, frontGridY+(2*gridWidth),mirrorLeft+(mirrorSize/2), mirrorTop+(mirrorSize/2), paint5);
		
		
		Paint paint6 = new Paint();
		paint6.setAntiAlias(true);
		paint6.setDither(true);;
		paint6.setColor(Color.argb(255 ,0x15,0xE1,0x1F ));
		paint6.setStrokeWidth(5);
		paint6.setStyle(Paint.Style.STROKE);
		paint6.setStrokeJoin(Paint.Join.ROUND);
		paint6.setStrokeCap(Paint.Cap.ROUND);		
		
		/*reflected ray*/
		canvas.drawLine(mirrorLeft+(mirrorSize/2),mirrorTop+(mirrorSize/2),rRayEndX, rRayEndY, paint6);
		
		
		// The same front-face rectangle is drawn twice: first as a faint white fill, then as an
		// outline.
		canvas.drawRect((this.left-(this.cubeSize/2)), (this.top+(this.cubeSize/2)), (this.left+(this.cubeSize/2)), ((this.top+this.cubeSize)+(this.cubeSize/2)), paint1);
		
		canvas.drawRect((this.left-(this.cubeSize/2)), (this.top+(this.cubeSize/2)), (this.left+(this.cubeSize/2)), ((this.top+this.cubeSize)+(this.cubeSize/2)), paint);
		
		canvas.drawLine((this.left+(this.cubeSize/2)), (this.top+(this.cubeSize/2)),(this.left+this.cubeSize), (this.top), paint); 
		
		canvas.drawLine((this.left+(this.cubeSize/2)), ViewHelper.computeOffsetSum(this.cubeSize, 2, this.top, this.cubeSize), (this.left+this.cubeSize), (this.top+cubeSize), paint);
		
		// When cubeSize is a multiple of 4, the loop draws the three inner lines at w, 2w and 3w;
		// it stops before cubeSize, so the border is not redrawn.
		for(int i=gridWidth;i<cubeSize;i+=gridWidth){
		
			canvas.drawLine((this.left-(this.cubeSize/2))+i, (this.top+(this.cubeSize/2)),(this.left-(this.cubeSize/2))+i,((this.top+(this.cubeSize/2))+this.cubeSize), paint);
		
			
		}
		
		for(int j=gridWidth;j<cubeSize;j+=gridWidth){
		
			canvas.drawLine((this.left-(this.cubeSize/2)), ViewHelper.computeOffsetSum(this.cubeSize, 2, this.top, j),(this.left+(this.cubeSize/2)), ViewHelper.computeOffsetSum(this.cubeSize, 2, this.top, j), paint);
		
		}
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
			
		super.onTouchEvent(event);
		// Only a release selects a cell. The strict comparisons exclude touches on the face's
		// border.
		if(event.getAction() == MotionEvent.ACTION_UP){
		
			
			int x = (int)event.getX();
			int y = (int)event.getY();
			
			if((x > (this.left-(this.cubeSize/2)) && x < (this.left+(this.cubeSize/2))) && (y > (this.top+(this.cubeSize/2)) && y < ((this.top+this.cubeSize)+(this.cubeSize/2)))){
				
				// Converts the touch to an offset inside the face, then buckets it by cell width;
				// with w = 75, an offset of 160 gives cell 3.
				gridX = x - (left - cubeSize/2) ;
				gridY = y - (top + cubeSize/2);
				
				if(gridX <= gridWidth*1){
					gridX = 1;
				}
				else if((gridX > gridWidth*1) && (gridX <= gridWidth*2)){
					gridX = 2;
				}
				else if((gridX > gridWidth*2) && (gridX <= gridWidth*3)){
					gridX = 3;
				}
				else if((gridX > gridWidth*3) && (gridX <= gridWidth*4)){
					gridX = 4;
				}
				
				if(gridY <= gridWidth*1){
					gridY = 1;
				}
				else if((gridY > gridWidth*1) && (gridY <= gridWidth*2)){
					gridY = 2;
				}
				else if((gridY > gridWidth*2) && (gridY <= gridWidth*3)){
					gridY = 3;
				}
				else if((gridY > gridWidth*3) && (gridY <= gridWidth*4)){
					gridY = 4;
				}
				this.invalidate();
				
			}
		}
		// Returning true keeps this view receiving the gesture, so the later ACTION_UP arrives.
		return true;
	}

	public void setPlaneLeft(int plane_left) {
		this.planeLeft = plane_left;
	}
	
	public void setPlaneTop(int plane_top){
		this.planeTop = plane_top;
	}
	
	

}
