/*
 * Draws an animated horizontal number line of evenly spaced integer marks and places icons on the
 * three values of an addition. The constructor renders a label bitmap for each mark from
 * startValue to endValue. showAddition resets those marks, rebuilds the range and spacing when a
 * value falls outside it, and then either tags existing marks or splices in extra marks for values
 * that fall between grid points. onDraw walks lineList left to right, growing each mark's interval
 * by one pixel per frame up to its size, and requests another frame until every mark has caught
 * up.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.numberline;

import app.util2.MediaHelper;
import com.bradenor.dalbetro.widget.LatexTextView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.scilab.forge.jlatexmath.TeXFormula;

public class IntegerOnNumberLine extends View {
	
	public Context context;
	/**
	 * Left and right ends of the segment being drawn; onDraw resets both to xCor each frame and
	 * slides them along one mark at a time.
	 */
	public int curPos1;
	public int curPos2;
	public int xCor;
	public int yCor;
	public int strokeWidth;
	public ArrayList<IntegerNumber> lineList;
	/**
	 * Marks spliced in by the last showAddition for off-grid values; the next call removes exactly
	 * these from lineList before resetting the rest.
	 */
	public ArrayList<IntegerNumber> storeedlineList;
	/**
	 * Float values of the grid marks only, so contains() tells whether a value falls on an
	 * existing mark; spliced-in marks are never added here.
	 */
	public ArrayList<Float> lebalList;
	public int gap = 0;
	public int secLength = 0;
	public int divHeight;
	public float textSize;
	public int circleRadius;
	public int startValue;
	public int endValue;
	
	
	private Paint myPaint;
	public int lineColor;
	
	public NumberFormat nf;
	/**
	 * onDraw only draws once more than timeCheck milliseconds have passed since timeStamp;
	 * frameRefresh is set when any mark still grew this frame.
	 */
	public int timeCheck = 5;
	public boolean frameRefresh = false;
	public long timeStamp = 0;
	/**
	 * Indices of the marks that the latest showAddition tagged or shortened.
	 */
	public ArrayList<Integer> changedIndexList;
	
	/**
	 * The three ints after context go by position, not by name: the first becomes the pen's
	 * starting x, the second the line's y and the third the stroke width. The values from
	 * afterdinde to beforedinde, stepped by interval, become the marks.
	 */
	public IntegerOnNumberLine(Context context, int startPosition,
			int xPosition, int yPosition, int afterdinde, int beforedinde,int interval,
			int secLength, final String color, float textSize) {
		super(context);
		this.context = context;
		this.curPos1 = startPosition;
		this.curPos2 = startPosition;
		myPaint = new Paint();
		myPaint.setAntiAlias(true);
		nf = new DecimalFormat("##.#");
		lineColor = Color.parseColor(color);
		this.xCor = startPosition;
		this.yCor = xPosition;
		this.strokeWidth = yPosition;
		this.secLength = secLength;
		this.divHeight = 20;
		this.textSize = textSize;
		this.circleRadius = 7;
		
		this.startValue = afterdinde;
		this.endValue = beforedinde;
		this.gap = interval;

		myPaint.setColor(Color.parseColor(color));
		myPaint.setStrokeWidth(yPosition);
		myPaint.setTextSize(textSize);
		lineList = new ArrayList<IntegerNumber>();
		lebalList = new ArrayList<Float>();
		// One mark per value, built with secLength for both lengths and half the label's first
		// measured dimension as the text offset; for example, 0 to 10 by 1 yields 11 marks.
		for(int i = afterdinde; i <= beforedinde; i = i+interval){
			String labletext = "\\mbox{"+i+"}";
			TeXFormula IntegerNumber = new TeXFormula(labletext);

			float[] heightWidth = new float[2];
			
			Bitmap bm = LatexTextView.renderLatex(IntegerNumber,textSize, 0, lineColor, 0, new int[4],heightWidth);
			IntegerNumber addButton = new IntegerNumber(i, bm, secLength,
							secLength, heightWidth[0]/2, false, null, null, null, null);
			lineList.add(addButton);
			lebalList.add((float)i);
		}
		
		storeedlineList = new ArrayList<IntegerNumber>();
		changedIndexList = new ArrayList<Integer>();
		
	}

	
	@Override
	public void onDraw(Canvas canvas) {
		
		// Both ends start at xCor, so the first mark is drawn at xCor and each later mark sits one
		// interval further right.
		curPos1 = xCor;
		curPos2 = curPos1;
		
		frameRefresh = false;
		
		if (System.currentTimeMillis() > timeStamp) {
			timeStamp = System.currentTimeMillis() + timeCheck;
			
			for (int i = 0; i < lineList.size(); i++) {
				
				IntegerNumber addButton = lineList.get(i);
				// Each mark's interval creeps up by one pixel per eligible frame until it reaches
				// size; this is how a shortened or new mark slides into place.
				int incremental = addButton.size;			
				
				if (addButton.interval < incremental) {
					addButton.interval=addButton.interval+1;
					frameRefresh = true;
				}
				canvas.drawLine(curPos1+circleRadius, yCor, curPos2-circleRadius, yCor, myPaint);
				canvas.drawLine(curPos2, yCor , curPos2, yCor+divHeight, myPaint);
				
				// A label at least as wide as the mark's size is shifted left by twice
				// textPosition instead of once.
				if(addButton.numberBitmap.getWidth() >= addButton.size)
					canvas.drawBitmap(addButton.numberBitmap, curPos2-2*addButton.textPosition, yCor+divHeight+10, myPaint);
				else
					canvas.drawBitmap(addButton.numberBitmap, curPos2-addButton.textPosition, yCor+divHeight+10, myPaint);

				// A filled circle in the line color, covered by a white one 2 pixels smaller,
				// leaves a ring at the mark.
				canvas.drawCircle(curPos2, yCor, circleRadius, myPaint);
				myPaint.setColor(Color.WHITE);
				canvas.drawCircle(curPos2, yCor, circleRadius-2, myPaint);
				
				// All icons share one spot above the ring, so iconBitmap1, drawn last, shows on
				// top of 2 and 3.
				if(addButton.showIcon){
					if(addButton.iconBitmap3!=null){
						int xPos = addButton.iconBitmap3.getWidth();
						int yPos = addButton.iconBitmap3.getHeight();
						canvas.drawBitmap(addButton.iconBitmap3, curPos2-xPos/2, yCor-(yPos+circleRadius), myPaint);
					}
					if(addButton.iconBitmap2!=null){
						int xPos = addButton.iconBitmap2.getWidth();
						int yPos = addButton.iconBitmap2.getHeight();
						canvas.drawBitmap(addButton.iconBitmap2, curPos2-xPos/2, yCor-(yPos+circleRadius), myPaint);
					}
					if(addButton.iconBitmap1!=null){
						int xPos = addButton.iconBitmap1.getWidth();
						int yPos = addButton.iconBitmap1.getHeight();
						canvas.drawBitmap(addButton.iconBitmap1, curPos2-xPos/2, yCor-(yPos+circleRadius), myPaint);
					}
				}
				
				
				
				// Restores the line color after the white fill so the next segment and ring are
				// not drawn white.
				myPaint.setColor(lineColor);

				// The spacing after a mark is that mark's own interval: curPos1 takes the old
				// right end and curPos2 moves on by interval.
				curPos2 = (curPos1 = curPos2) + addButton.interval;
				
			}
			
		}

		// Frames keep being requested only while some mark is still growing.
		if (frameRefresh)
			postInvalidate();
		
			
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the dimension again afterwards, and its result is the one kept.
        int desiredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(desiredWidth, desiredHeight);
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	
	
	/**
	 * first, second and answer are the values to mark. A setIcon of 1 to 4 picks the image that
	 * the first two values get, and any of those four gives the answer its own image; any other
	 * setIcon loads no image.
	 */
	public void showAddition(float first, float second, float answer, int setIcon){
		
		super.invalidate();
		
		ArrayList<Float> tempListBold = new ArrayList<Float>();
		tempListBold.add(first);
		tempListBold.add(second);
		tempListBold.add(answer);
		
		// this loop used to remove numbers if exits for before that
		for (int i = 0; i < storeedlineList.size(); i++) {
			IntegerNumber temp = storeedlineList.get(i);
			lineList.remove(temp);
		}
		
		// Every remaining grid mark goes back to full secLength spacing with no icons, undoing the
		// last call's shortening.
		for(int i = 0; i < lineList.size(); i++){
			lineList.get(i).interval = secLength;
			lineList.get(i).size = secLength;
			lineList.get(i).showIcon = false;
			lineList.get(i).iconBitmap1 = null;
			lineList.get(i).iconBitmap2 = null;
			lineList.get(i).iconBitmap3 = null;
		}
		
		changedIndexList.clear();
		
		storeedlineList.clear();
			
		// calculation start here
		if(first < startValue || first > endValue || second <= startValue || second >= endValue || answer <= startValue|| answer >= endValue){
			int range = 0;
			// Min and max of the three values, cut to int by the casts.
			int bigVal = (int) first;
			int smallVal = (int) first;
			
			float[] newValue = new float[3];
			newValue[0] = first;
			newValue[1] = second;
			newValue[2] = answer;
			
			for (int i = 1; i < newValue.length ; i++) {
				if (smallVal > newValue[i]) {
					smallVal = (int) newValue[i];
				}
				if (bigVal < newValue[i]) {
					bigVal = (int) newValue[i];
				}
			}
			range = bigVal - smallVal;
			
			// The step size comes from the spread: above 95 uses 10, above 18 uses 5, otherwise 1.
			if (range > 95) {
				gap = 10;
			} else if (range > 18) {
				gap = 5;
			} else {
				gap = 1;
			}
			
			// A spread under 18 is padded to 18 unit steps, half before and the rest after; values
			// 3, 4 and 7 give range 4 and getRem 14, so the line runs from -4 to 14 with 19 marks.
			if (range < 18) {
				int getRem;
				if(range < 0 ){
					getRem = 18 - (range*-1);
				}else{
					getRem = 18 - (range);
				}
				
				// this is used when cretating extra list for before
				int beforeval = getRem / 2;
				smallVal = smallVal - beforeval;
				// this is used when cretating extra list for after
				int afterval = getRem - (getRem / 2);
				bigVal = bigVal + afterval;
				
			} else {
				// Otherwise the ends are snapped outward to multiples of gap. Integer division
				// truncates toward zero, so a negative low end needs one step more; with gap 5, -7
				// becomes -10 and 23 becomes 25.
				if (smallVal % gap != 0) {
					int newSmallIntVal = smallVal / gap;
					if (smallVal < 0) {
						newSmallIntVal = newSmallIntVal - 1;
					} 
					smallVal = newSmallIntVal * gap;
				}
				if (bigVal % gap != 0) {
					int newBigIntVal = bigVal / gap;
					if (bigVal >= 0) {
						newBigIntVal = newBigIntVal + 1;
					} 
					bigVal = newBigIntVal * gap;
				}
				
				int newRange = bigVal - smallVal;
				// If fewer than 18 steps remain, the same split pads whole gaps: -10..25 has 7
				// steps, so 5 gaps go before and 6 after, giving -35..55.
				if (newRange / gap < 18) {

					int beforeval, afterval;
					int getRem;
					if((newRange/gap) < 0 ){
						getRem = 18 - ((newRange/gap)*-1);
					}else{
						getRem = 18 - (newRange/gap);
					}

					// this is used when cretating extra list for before
					beforeval = getRem / 2;
					smallVal = smallVal - beforeval*gap;
					// this is used when cretating extra list for after
					afterval = getRem - (getRem / 2);
					bigVal = bigVal + afterval*gap;
				}
				
			}
			
			// Both lists are rebuilt from scratch, so any index taken before this point no longer
			// applies.
			lebalList.clear();
			lineList.clear();
			
			startValue = smallVal;
			endValue = bigVal;
			
			for(int i = smallVal; i <= bigVal; i = i + gap){
				String labletext = "\\mbox{"+i+"}";
				TeXFormula IntegerNumber = new TeXFormula(labletext);
	
				float[] heightWidth = new float[2];
				
				Bitmap bm = LatexTextView.renderLatex(IntegerNumber,textSize, 0, lineColor, 0, new int[4],heightWidth);
				IntegerNumber addButton = new IntegerNumber(i, bm, secLength,
								secLength, heightWidth[0]/2, false, null, null, null, null);
				lineList.add(addButton);
				lebalList.add((float)i);
			}
			
		}
		
		int index = -1;
		
		// All three values are grid marks, so the existing marks are only tagged with icons.
		if(lebalList.contains(first) && lebalList.contains(second) && lebalList.contains(answer)){

			for(int i = 0; i < tempListBold.size(); i++){
				
				float boldvalue = tempListBold.get(i); 
				index = -1;
				
				for(int j = 0; j < lineList.size(); j++){
					float listValue = lineList.get(j).value; 
					if(listValue == boldvalue){
						index = j;
						break;
					}
				}
				
				if(index >= 0){
					// A mark already tagged earlier in this call means two values coincide. The
					// second value then overwrites iconBitmap1 and also sets iconBitmap2, while
					// the answer sets iconBitmap3 and leaves the earlier icon in place.
					if(lineList.get(index).showIcon){
						if(i == 1){
							if(setIcon==1){
								lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
								lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_73");
							}else if(setIcon==2){
								lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
								lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_75");
							}else if(setIcon==3){
								lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
								lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_77");
							}else if(setIcon==4){
								lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
								lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_79");
							}
						}else if(i == 2){
							if(setIcon==1||setIcon==2||setIcon==3||setIcon==4){
							
								lineList.get(index).iconBitmap3 = MediaHelper.loadImage("t1_11_81");
							}
						}
					}else{
						if(i == 0){
							if(setIcon==1){
								lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
							}else if(setIcon==2){
								lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
							}else if(setIcon==3){
								lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
							}else if(setIcon==4){
								lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
							}
						}else if(i == 1){
							if(setIcon==1){
								lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
							}else if(setIcon==2){
								lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
							}else if(setIcon==3){
								lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
							}else if(setIcon==4){
								lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
							}
							
						}else if(i == 2){
							if(setIcon==1||setIcon==2||setIcon==3||setIcon==4){
							
								lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_81");
							}
							
						}
						
						lineList.get(index).showIcon = true;
					}
					
					changedIndexList.add(index);
				}
					
			}
			
			
		}else{
			// At least one value is off the grid; the index search here also finds marks this call
			// has already spliced in.
			for(int i = 0; i < tempListBold.size(); i++){
				float boldvalue = tempListBold.get(i); 
				index = -1;
				for(int j = 0; j < lineList.size(); j++){
					float listValue = lineList.get(j).value; 
					if(listValue == boldvalue){
						index = j;
						break;
					}
				}
				
				
					if(index < 0){
					
						// rem is the value's offset past the previous multiple of gap (Java's
						// float % keeps the sign, hence the + gap for negatives), and remGap is
						// the pixels per unit. With gap 1 and secLength 50, both 2.5 and -2.5 give
						// rem 0.5, so the split is 25 and 25.
						float rem = boldvalue % gap;
						int remGap = secLength/gap;
						int oldValueStart = 0;
						int oldValueEnd = 0;
						if(boldvalue < 0){
							rem = rem + gap;
						}
						oldValueStart = (int) (rem*remGap);
						oldValueEnd = secLength - oldValueStart;
						
						int replaceIndex = -1;
						// Finds the pair of neighbouring marks that strictly brackets the value;
						// if no pair does, nothing is inserted for it.
						for (int m = 0; m < lineList.size() - 1; m++) {
							
							float minval = lineList.get(m).value;
							float maxval = lineList.get(m + 1).value;
							
							if (boldvalue > minval && boldvalue < maxval) {
								
								// When either neighbour is itself a spliced mark, the split is
								// instead proportional to the left mark's current size.
								if(maxval % gap == 0 && minval % gap == 0){
									replaceIndex = m+1;
									
								}else{
									
									float newMin =  maxval - minval;
									float oldMinStart = boldvalue - minval;
									int remGap2 = (int) (oldMinStart*lineList.get(m).size/newMin);
									oldValueStart = remGap2;
									oldValueEnd = lineList.get(m).size - remGap2;
									replaceIndex = m+1;
								}
								
								break;
							}

						}
						
						if(replaceIndex >= 0){
							Bitmap noziIcon = null;
							// The left mark is shortened to the offset and its interval zeroed, so
							// onDraw regrows it toward the new size.
							lineList.get(replaceIndex-1).size = oldValueStart;
							lineList.get(replaceIndex-1).interval = 0;

							changedIndexList.add(replaceIndex-1);
							
							if(i == 0){
								if(setIcon==1){
									noziIcon = MediaHelper.loadImage("t1_11_73");
								}else if(setIcon==2){
									noziIcon = MediaHelper.loadImage("t1_11_75");
								}else if(setIcon==3){
									noziIcon = MediaHelper.loadImage("t1_11_77");
								}else if(setIcon==4){
									noziIcon = MediaHelper.loadImage("t1_11_79");
								}
							}else if(i == 1){
								if(setIcon==1){
									noziIcon = MediaHelper.loadImage("t1_11_73");
								}else if(setIcon==2){
									noziIcon = MediaHelper.loadImage("t1_11_75");
								}else if(setIcon==3){
									noziIcon = MediaHelper.loadImage("t1_11_77");
								}else if(setIcon==4){
									noziIcon = MediaHelper.loadImage("t1_11_79");
								}
							}else if(i == 2){
								if(setIcon==1||setIcon==2||setIcon==3||setIcon==4){
								
									noziIcon = MediaHelper.loadImage("t1_11_81");
								}
							}
							
							
							
							// The label is formatted through nf with at most one decimal place.
							String labletext = "\\mbox{"+nf.format(boldvalue)+"}";
							TeXFormula IntegerNumber = new TeXFormula(labletext);
							
							float[] heightWidth = new float[2];
							
							Bitmap bm = LatexTextView.renderLatex(IntegerNumber,textSize, 0, lineColor, 0, new int[4],heightWidth);
							
							
	
							// The new mark goes right after its left neighbour with showIcon on,
							// and is kept in storeedlineList so the next call removes it.
							IntegerNumber numberEvent = new IntegerNumber(boldvalue, bm, 0,
									oldValueEnd, heightWidth[0]/2, true, noziIcon, null, null, null);

							lineList.add(replaceIndex, numberEvent);
							storeedlineList.add(numberEvent);
						}

					}else if(index >= 0){
						// The same tagging rules as the all-on-grid case above.
						if(lineList.get(index).showIcon){
							if(i == 1){
								if(setIcon==1){
									lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
									lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_73");
								}else if(setIcon==2){
									lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
									lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_75");
								}else if(setIcon==3){
									lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
									lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_77");
								}else if(setIcon==4){
									lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
									lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_79");
								}
							}else if(i == 2){
								if(setIcon==1||setIcon==2||setIcon==3||setIcon==4){
								
									lineList.get(index).iconBitmap3 = MediaHelper.loadImage("t1_11_81");
								}
							}
						}else{
							if(i == 0){
								if(setIcon==1){
									lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
								}else if(setIcon==2){
									lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
								}else if(setIcon==3){
									lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
								}else if(setIcon==4){
									lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
								}
							}else if(i == 1){
								if(setIcon==1){
									lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
								}else if(setIcon==2){
									lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
								}else if(setIcon==3){
									lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
								}else if(setIcon==4){
									lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
								}
								
							}else if(i == 2){
								if(setIcon==1||setIcon==2||setIcon==3||setIcon==4){
								
									lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_81");
								}
								
							}
							
							lineList.get(index).showIcon = true;
						}
						
						changedIndexList.add(index);
					}
			}
		}
		
		
		
		
		
	}
	
}
