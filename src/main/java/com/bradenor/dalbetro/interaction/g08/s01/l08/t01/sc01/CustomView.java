package com.bradenor.dalbetro.interaction.g08.s01.l08.t01.sc01;

import app.helpers.DrawHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;

    public Context ctx;

    public MathsResourceUtil mathUtilObj;
    public CanvasResourceUtil canvasObj;
	
    public RelativeLayout barGraphLayout, barVwLayout, ratioGraphLayout, pieGraphLayout, pieLayout;
    public TextView txtVwWeight, txtVwR1, txtVwR2, txtVwR3;
    public ImageView imgVwInc, imgVwDec, imgVwInst, modIndView, imgVwInd1, imgVwInd2, imgVwInd3, imgVwInd4;  
    public ImageView imgVwRatios[];
    
    public int startX, startY, endX, endY, maxIndX, minIndX, maxAngle, minAngle;
    public int weight, weightCtr;
    public int barHeights[];
    public int prevPos;
    public int colorView1, colorView2,colorView3;
    public String mPlayer;
    
    public String weightTxtArr[];
    
    //Declaration of Sizes and Positions
    public final int PIE_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(120); //Sizes
    public final int RATIO_BLOCK = MkWidgetUtil.getDpAsPerResolutionX(52), PIE_ANGLE = 36;
    public final int IND_DIMEN = MkWidgetUtil.getDpAsPerResolutionX(50), MAX_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(400);
    public final int PIE_LAYOUT[] = {MkWidgetUtil.getDpAsPerResolutionX(560), MkWidgetUtil.getDpAsPerResolutionX(360)};
    public final int BAR_POS[] = {MkWidgetUtil.getDpAsPerResolutionX(50), MkWidgetUtil.getDpAsPerResolutionX(140), MkWidgetUtil.getDpAsPerResolutionX(230)};

    
    public CustomView(Context context) {
        super(context);
        //Add the main layout as given in XML to Custom View as below
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be inflated and added before declareParams, whose findViewById calls
        // search this view's children.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l08_t01_sc01, null);        
        addView(rootContainer);
        MediaHelper.triggerRedraw();

        // ctx has to be set before declareParams, which uses it for resources and the canvas
        // helper.
        this.ctx = context;
        declareParams();
        disposeMediaPlayer();
    }

    private void declareParams(){   	
    	mathUtilObj = MathsResourceUtil.getInstance();
    	canvasObj = CanvasResourceUtil.getInstance(ctx);
    	
    	int[] ratioIndices = {R.id.imageViewR1, R.id.imageViewR2, R.id.imageViewR3, R.id.imageViewR4, R.id.imageViewR5, 
    		R.id.imageViewR6, R.id.imageViewR7, R.id.imageViewR8, R.id.imageViewR9, R.id.imageViewR10};

    	//Layout References
    	barGraphLayout = (RelativeLayout) findViewById(R.id.barGraphLayout);
    	barVwLayout = (RelativeLayout) findViewById(R.id.barViewLayout);    	
    	ratioGraphLayout = (RelativeLayout) findViewById(R.id.ratioGraphLayout);
    	pieGraphLayout = (RelativeLayout) findViewById(R.id.pieGraphLayout);
    	pieLayout = (RelativeLayout) findViewById(R.id.pieLayout);
    	
    	//ImageView References
    	imgVwInc = (ImageView) findViewById(R.id.imageViewInc);
    	imgVwDec = (ImageView) findViewById(R.id.imageViewDec);
    	imgVwInd1 = (ImageView) findViewById(R.id.imageViewInd1);
    	imgVwInd2 = (ImageView) findViewById(R.id.imageViewInd2);
    	imgVwInd3 = (ImageView) findViewById(R.id.imageViewInd3);
    	imgVwInd4 = (ImageView) findViewById(R.id.imageViewInd4);    	
    	imgVwInst = (ImageView) findViewById(R.id.imageViewInst);
    	
    	//Textview References
    	txtVwWeight = (TextView) findViewById(R.id.textViewWeight);
    	txtVwR1 = (TextView) findViewById(R.id.textViewR1);
    	txtVwR2 = (TextView) findViewById(R.id.textViewR2);
    	txtVwR3 = (TextView) findViewById(R.id.textViewR3);
    	
    	imgVwRatios = new ImageView[ratioIndices.length];
    	for(int ctr = 0; ctr < imgVwRatios.length; ctr++)
    		imgVwRatios[ctr] = (ImageView) findViewById(ratioIndices[ctr]);
    	
    	imgVwInd1.setX(RATIO_BLOCK*2 - IND_DIMEN/2);
    	imgVwInd2.setX(RATIO_BLOCK*7 - IND_DIMEN/2);
    	
    	// The index 2 points at "200" in weightTxtArr, so both fields start consistent.
    	weight = 200; weightCtr = 2;    	
    	barHeights = new int[3];
    	colorView1 = ctx.getResources().getColor(R.color.l08_graphcolor1);
    	colorView2 = ctx.getResources().getColor(R.color.l08_graphcolor2);
    	colorView3 = ctx.getResources().getColor(R.color.l08_graphcolor3);
        mathUtilObj.fillRoundRectBgColor(txtVwR1,colorView1,4.0f);
        mathUtilObj.fillRoundRectBgColor(txtVwR2,colorView2,4.0f);
        mathUtilObj.fillRoundRectBgColor(txtVwR3,colorView3,4.0f);

    	//Setting Touch Listener
    	ratioGraphLayout.setOnTouchListener(new RatioTouchListener());
    	pieLayout.setOnTouchListener(new PieTouchListener());
    	imgVwInc.setOnTouchListener(new ToolsTouchListener());
    	imgVwDec.setOnTouchListener(new ToolsTouchListener());   
    	imgVwInst.setOnTouchListener(new ToolsTouchListener());
    	
    	//Configuring the UI, by drawing Graphs and playing audio
    	redrawBarGraph(new int[] {2, 5, 3}, true);
    	redrawPieGraph(new int[] {2, 5, 3}, true); 
    	weightTxtArr = new String[]{"100", "150", "200", "250", "300", "350", "400", "450", "500"};   	
    	mPlayer = "cbse_g08_s01_l08_t01_sc01_01";
    	MediaHelper.playAudio(mPlayer);
    }  
    
    //Redraw the graphs and ratios, based on the positions of indicators. This method is called in all listeners directly or indirectly.
    private void redrawGraphs(int identifier){
    	//Variable for storing individual ratios and indicators
    	int ratio1 = 1, ratio4 = 1;
    	boolean updateBarInd = false, updatePieInd = false;
    	    	
    	if(identifier == 1){//From Ratio Graph
    		// Each indicator's centre sits on a block boundary, so centre X divided by RATIO_BLOCK
    		// gives the boundary index. The setup places the centres at 2 and 7 blocks.
    		ratio1 = (int) (imgVwInd1.getX() + IND_DIMEN/2)/RATIO_BLOCK;
			ratio4 = (int) (imgVwInd2.getX() + IND_DIMEN/2)/RATIO_BLOCK;	
			// The indicator being dragged is already placed by its listener, so only the other
			// graph's indicators are moved.
			updatePieInd = true;	
    	}else if(identifier == 2){//From Pie Graph
    		// The angle of the indicator centre from the pie centre, divided by 36 and rounded,
    		// gives the boundary index. For example, 72 degrees gives 2.
    		ratio1 = Math.round(returnAngle(PIE_LAYOUT[0]/2, PIE_LAYOUT[1]/2, (int) imgVwInd3.getX() + IND_DIMEN/2, (int) imgVwInd3.getY() + IND_DIMEN/2)/(float)PIE_ANGLE);
			ratio4 = Math.round(returnAngle(PIE_LAYOUT[0]/2, PIE_LAYOUT[1]/2, (int) imgVwInd4.getX() + IND_DIMEN/2, (int) imgVwInd4.getY() + IND_DIMEN/2)/(float)PIE_ANGLE);
			updateBarInd = true;
    	}
    			    		
		// The three parts always sum to 10, one per ratio block and per 36-degree slice. With the
		// boundaries at 2 and 7 this gives {2, 5, 3}. A call with any identifier other than 1 or 2
		// keeps the defaults of 1 and gives {1, 0, 9}.
		int[] ratioArr = {ratio1, ratio4 - ratio1, 10 - ratio4}; //Formation of Ratio Array
		
		//Setting TextViews
    	txtVwR1.setText(String.valueOf(ratio1));
    	txtVwR2.setText(String.valueOf(ratioArr[1]));
    	txtVwR3.setText(String.valueOf(ratioArr[2]));
		
		//Redrawing all the elements
    	redrawRatios(ratioArr);
    	redrawBarGraph(ratioArr, updateBarInd);
    	redrawPieGraph(ratioArr, updatePieInd);
    }
    
    //Method for redrawing ratio graph, making the color blocks
    private void redrawRatios(int ratios[]){
    	for(int ctr = 0, color; ctr < imgVwRatios.length; ctr++){
			// Blocks are coloured in order: the first ratios[0] blocks get the first colour, the
			// next ratios[1] blocks the second, and the rest the third.
			color = (ctr < ratios[0]) ? colorView1 : (ctr < ratios[0] + ratios[1]) ? colorView2 : colorView3;
        	imgVwRatios[ctr].setBackgroundColor(color);
		}
    }
    
    //Method for redrawing bar graphs, based on the ratio array passed.
    private void redrawBarGraph(int ratios[], boolean updateIndicator){
    	barVwLayout.removeAllViews();
    	
    	//Drawing 3 Bar Graphs of ratios 0, 1 and 2.
    	drawBar(0, ratios[0], colorView1);
    	drawBar(1, ratios[1], colorView2);
    	drawBar(2, ratios[2], colorView3);
    	    	
    	if(updateIndicator){//If indicator to be updated, set the positions of indicators of bar graph
    		imgVwInd1.setX(ratios[0] * RATIO_BLOCK - IND_DIMEN/2);
    		imgVwInd2.setX((ratios[0] + ratios[1]) * RATIO_BLOCK - IND_DIMEN/2);
    	}
    }
    
    //Method for drawing an individual bar, depending on the position and ratio parameters passed.
    private void drawBar(int position, int ratio, int color){
    	// The weight is split across the bars: weight 200 and ratio 5 give 20 * 5 = 100. Every
    	// weight is a multiple of 50, so the three bar values always add up to the weight, e.g. 40
    	// + 100 + 60.
    	int y2 = MAX_HEIGHT - weight/10 * ratio;
    	barHeights[position] = y2;
    	Integer points[][] = {{BAR_POS[position], MAX_HEIGHT}, {BAR_POS[position] + IND_DIMEN, MAX_HEIGHT},
    			{BAR_POS[position] + IND_DIMEN, y2}, {BAR_POS[position], y2}}; //Making points of bar, based on ratio passed.
    	String text = String.valueOf(weight/10 * ratio);
    	// Two-digit values get a larger left offset than other lengths, as the text starts at the
    	// bar edge plus this many scaled dp.
    	int sizeOfText = text.length() == 2 ? 14 : 10;
    	// When a tall bar goes past the top (y2 <= 0), the label moves inside the bar. Otherwise
    	// it sits above the bar.
    	int paddingOfText = y2 <= 0 ? 24 : -16; /*If bar reaches the top, place text below its top edge */ 
    	int textColor = Color.parseColor("#F5F5F5");    	
    	    	    	
    	if(y2 <= 0 && position != 1)//If bar reaches the top and is not at 2nd position, then text color to be dark otherwise light.
    		textColor = Color.parseColor("#383838");
    	Integer textPos[] = {BAR_POS[position] + MkWidgetUtil.getDpAsPerResolutionX(sizeOfText), points[2][1] + MkWidgetUtil.getDpAsPerResolutionX(paddingOfText)}; //Text Position
    	
    	canvasObj.createAndReturnShape(ctx, barVwLayout, points, color, color, 255);
    	canvasObj.createText(ctx, barVwLayout, -1, textPos, text, textColor, 18);    	
    }
   
    //Method for drawing full pie chart, based on the ratios passed.
    private void redrawPieGraph(int ratios[], boolean updateIndicator){
    	pieGraphLayout.removeAllViews();
    	
    	//Line code for drawing 3 pies of angle 36 *ratio, which needs to be passed.
    	drawPie(ratios[0], 0, ratios[0] * PIE_ANGLE, colorView1, Color.parseColor("#383838"), imgVwInd3, updateIndicator);
        // A text colour of -1 is Color.WHITE.
        drawPie(ratios[1], ratios[0] * PIE_ANGLE, ratios[1] * PIE_ANGLE, colorView2, -1, imgVwInd4, updateIndicator);
        // The last slice always ends at 360, so it has no indicator.
        drawPie(ratios[2], (ratios[0] + ratios[1]) * PIE_ANGLE, ratios[2] * PIE_ANGLE, colorView3, Color.parseColor("#383838"), null, updateIndicator);
    }
    
    //Method for drawing an individual pie, based on ratio, start angle and sweep angle passed.
    private void drawPie(int ratio, int startAngle, int sweepAngle, int color, int textColor, View indicatorView, boolean identifier){
    	//Getting parameters to draw pie, onto layout        
        int canvasPos[] = {0, 0};
		// The label is the share in percent: ratio 2 gives "20".
		String text = "" + ratio * 10;	//Display Numeric Values
		int offset = sweepAngle/2, extra = 4; //text position.
		
		//Get the text position by rotation of actual text position first to angle mentioned above, with the help of class "MathsResourceUtil"
		int[] textPosArr = mathUtilObj.rotatePointForText(PIE_RADIUS,PIE_RADIUS, startAngle + offset - extra, PIE_RADIUS + PIE_RADIUS/2, PIE_RADIUS);
		
		//Get indicator view positions as per the sweepAngle mentioned.
		int ptsArr[] = mathUtilObj.rotatePoint(PIE_LAYOUT[0]/2, PIE_LAYOUT[1]/2, startAngle + sweepAngle, PIE_LAYOUT[0]/2 + PIE_RADIUS, PIE_LAYOUT[1]/2);
		
		//Create pie or wedge with the help of startAngle and sweepAngle, using method "createFillArc" of "CanvasResourceUtil"
		canvasObj.createFillArc(ctx, pieGraphLayout, canvasPos, color, PIE_RADIUS, startAngle, sweepAngle, 255);
		//Create text at above calculate positions, (textPosArr[0], textPosArr[1]), using "CanvasResourceUtil"
		canvasObj.createText(ctx, pieGraphLayout, -1, new Integer[] {textPosArr[0], textPosArr[1]}, text, textColor, 18);
		
		//If identifier is true, then set the indicators position, according to startAngle, and sweepAngle
		if(indicatorView != null && identifier){
			indicatorView.setX(ptsArr[0] - IND_DIMEN/2);
			indicatorView.setY(ptsArr[1]- IND_DIMEN/2);
		}				
    }
    
    // Fading views based on last params, i.e. final vis.
    private void fadeView(View animVw, float initVal, float finalVal, int duration){
		Animation fadeAnim = new AlphaAnimation(initVal, finalVal);  
		fadeAnim.setDuration(duration);  
		// Keeps the final alpha after the animation ends.
		fadeAnim.setFillAfter(true);
		
		animVw.startAnimation(fadeAnim);
		// A disabled view no longer gets its OnTouchListener called. This is what keeps weightCtr
		// within 0 to 8 once a button has faded at either end.
		animVw.setEnabled(finalVal == 1.0f);
    }
    
	//Returns the angle in degrees (0 to 360) of the point (endX, endY) around the centre (centerX, centerY)
	private int returnAngle(int centerX, int centerY, int endX, int endY){
    	double anglePrev;

    	// Screen Y grows downward, so the angle grows clockwise. The result is rounded to the
    	// nearest whole degree.
    	anglePrev = 180*Math.atan2(endY - centerY, endX - centerX)/3.14;
    	if(anglePrev < 0) //Shift negative angles into 0..360
    		anglePrev += 360;
    	
    	int temp = (int) anglePrev;
    	return anglePrev >= (temp + 0.5f) ? temp + 1 : temp;    	
    }
    
	//Class Declaration for Listeners
    public class RatioTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View vw, MotionEvent event){
			switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					startX = (int) event.getX();
					if(startX >= imgVwInd1.getX() && startX < (imgVwInd1.getX() + IND_DIMEN)){
						prevPos = (int) imgVwInd1.getX();
						modIndView = imgVwInd1;
						minIndX = IND_DIMEN/2;
						// The first indicator must stay at least one block left of the second, so
						// neither part can drop below one block.
						maxIndX = (int) imgVwInd2.getX() - RATIO_BLOCK;
					}else if(startX >= imgVwInd2.getX() && startX < (imgVwInd2.getX() + IND_DIMEN)){
						prevPos = (int) imgVwInd1.getX();
						modIndView = imgVwInd2;
						// The second indicator must stay at least one block right of the first.
						minIndX = (int) imgVwInd1.getX() + RATIO_BLOCK;
						maxIndX = RATIO_BLOCK*9 - IND_DIMEN/2;
					}					
				break;
				
				case MotionEvent.ACTION_MOVE:
					endX = (int) event.getX();
					if(modIndView != null){
						if(endX > minIndX && endX - IND_DIMEN/2 <= maxIndX){//Keep the indicator within its allowed range
							// Snap to the nearest block boundary. With a block of 52, X 120 snaps
							// to 104 and X 130 snaps to 156.
							if(endX % RATIO_BLOCK < RATIO_BLOCK/2)
								endX = endX - endX % RATIO_BLOCK;
							else
								endX = endX + (RATIO_BLOCK - endX % RATIO_BLOCK);
							
							int indPos = endX - IND_DIMEN/2;
							modIndView.setX(indPos);
							
							// Redraw only when the snapped position changes, not on every move
							// event.
							if(prevPos != indPos){
								redrawGraphs(1);
								prevPos = indPos;
							}
						}
					}
				break;
				
				case MotionEvent.ACTION_UP:
					// Clearing the dragged view means later moves do nothing until a new DOWN
					// lands on an indicator.
					modIndView = null;
				break;
			}
			// Consuming every event keeps MOVE and UP arriving at this listener after DOWN.
			return true;
		}
	}
    
    public class PieTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View vw, MotionEvent event){
			int angle;
			int xPos, yPos;
			
			switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					startX = (int) event.getX();
					startY = (int) event.getY();
					
					// Unlike the ratio graph, the hit test here checks both X and Y, because the
					// pie indicators move in two dimensions.
					if(startX >= imgVwInd3.getX() && startX < (imgVwInd3.getX() + IND_DIMEN) && startY >= imgVwInd3.getY() && startY < (imgVwInd3.getY() + IND_DIMEN)){
						modIndView = imgVwInd3;
						// The first indicator may move between 0 and the second indicator's angle.
						// The second may move between the first's angle and 360.
						defineAngleRange(null, imgVwInd4, 0);
					}else if(startX >= imgVwInd4.getX() && startX < (imgVwInd4.getX() + IND_DIMEN) && startY >= imgVwInd4.getY() && startY < (imgVwInd4.getY() + IND_DIMEN)){
						modIndView = imgVwInd4;
						defineAngleRange(imgVwInd3, null, 360);
					}
					
					if(modIndView != null)
						prevPos = (int) modIndView.getX();
				break;
				
				case MotionEvent.ACTION_MOVE:
					endX = (int) event.getX();
					endY = (int) event.getY();
					int customAngle, remdAngle;
					
					if(modIndView != null){
						angle = returnAngle(PIE_LAYOUT[0]/2, PIE_LAYOUT[1]/2, endX, endY);
						// Snap to the nearest multiple of 36 degrees. 50 snaps to 36 and 60 snaps
						// to 72.
						remdAngle = angle % PIE_ANGLE;
						if(remdAngle < PIE_ANGLE/2)
							customAngle = angle - remdAngle;
						else
							customAngle = angle + (PIE_ANGLE - remdAngle);
						
						// The strict bounds keep every slice at least one step (36 degrees) wide
						// and stop the indicators from crossing.
						if(customAngle > minAngle && customAngle < maxAngle){
							xPos = (int) ViewHelper.horizontalComponent(customAngle, PIE_RADIUS);
							yPos = (int) DrawHelper.sinScale(customAngle, PIE_RADIUS);
						
							modIndView.setX(PIE_LAYOUT[0]/2 + xPos - IND_DIMEN/2);
							modIndView.setY(PIE_LAYOUT[1]/2 + yPos - IND_DIMEN/2);
						
							redrawGraphs(2);
							prevPos = customAngle;
						}
					}
				break;
				
				case MotionEvent.ACTION_UP:
					modIndView = null;
				break;
			}
			return true;
		}
	}
    
    public class ToolsTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View vw, MotionEvent event){
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				if(vw == imgVwInc)
					imgVwInc.setImageBitmap(MediaHelper.loadImage("t1_01_07"));
				else if(vw == imgVwDec)
					imgVwDec.setImageBitmap(MediaHelper.loadImage("t1_01_03"));
			}else if(event.getAction() == MotionEvent.ACTION_UP){	
				if(vw == imgVwInc){
					imgVwInc.setImageBitmap(MediaHelper.loadImage("t1_01_06"));
					// weightCtr is 1 only when the count has just left 0, so the decrease button
					// is shown again. Reaching 8 fades out the increase button.
					weightCtr++;
					if(weightCtr == 1)
						fadeView(imgVwDec, 0.4f, 1.0f, 300);
					if(weightCtr == weightTxtArr.length - 1)
						fadeView(imgVwInc, 1.0f, 0.4f, 300);
				}else if(vw == imgVwDec){
					imgVwDec.setImageBitmap(MediaHelper.loadImage("t1_01_02"));
					weightCtr--;
					if(weightCtr == 0)
						fadeView(imgVwDec, 1.0f, 0.4f, 300);
					// This value is reached only by stepping down from the last index, so the
					// increase button is shown again.
					if(weightCtr == weightTxtArr.length - 2)
						fadeView(imgVwInc, 0.4f, 1.0f, 300);
				}
				
				if(vw == imgVwInc || vw == imgVwDec){
					weight = Integer.parseInt(weightTxtArr[weightCtr]);
	    			txtVwWeight.setText(weightTxtArr[weightCtr]);
					redrawGraphs(1);
				}else if(vw == imgVwInst){
					AnimResourceUtil.scaleFadeView(imgVwInst,480,270,1,0,300);
				}
			}
			return true;
		}
	}
	
	private void disposeMediaPlayer(){
		// Registers cleanup that runs when the screen is destroyed.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){
			@Override
			public void onScreenDestroy(){
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
    
    //Called to define the start and end angle on Pie chart
	private void defineAngleRange(View startView, View endView, int endAngle){
		// endAngle is also the default start, so a null startView gives a lower bound equal to the
		// passed value.
		int startAngle  = endAngle;
		
		if(startView != null)
			startAngle = returnAngle(PIE_LAYOUT[0]/2, PIE_LAYOUT[1]/2, (int) startView.getX() + IND_DIMEN/2, (int) startView.getY() + IND_DIMEN/2);
		minAngle = startAngle; 
		
		if(endView != null)
			endAngle = returnAngle(PIE_LAYOUT[0]/2, PIE_LAYOUT[1]/2, (int) endView.getX() + IND_DIMEN/2, (int) endView.getY() + IND_DIMEN/2);
		maxAngle = endAngle;
	}
}
