/*
 * Draws an animated number line as an Android View. lineList holds one element per tick in
 * left-to-right order, and onDraw places each tick by adding up the intervals of the elements
 * before it, starting from xCor. The insert and show methods rebuild or edit lineList. They render
 * integer and fraction labels to bitmaps through LaTeX, split the segment a non-integer value
 * falls in, and insert a new element right after the lower tick. Inserted elements are also kept
 * in storeedlineList so the next show call can take them out again. A split segment restarts at
 * interval 0, and onDraw grows it by one pixel per throttled pass, calling postInvalidate until
 * every interval has reached its size.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.numberline;

import android.content.Context;
import com.bradenor.dalbetro.widget.LatexTextView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.util2.MediaHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.scilab.forge.jlatexmath.TeXFormula;

public class RationalOnNumberLine extends View {
	public Context context;
	/**
	 * Vertical position of the line. Ticks hang divHeight below it, labels sit 10 px under the
	 * tick, and icons sit above the ring marker.
	 */
	public int yCor;
	public int lineColor, backgroundColor;
	/**
	 * X position of the first tick. onDraw restarts curPos1 and curPos2 from here on every pass.
	 */
	public int xCor, strokeWidth, divHeight;
	public float textSize;
	/**
	 * startValue and endValue are the range the show methods test their values against, and they
	 * replace it whenever they rebuild the ticks. gap is the step between integer ticks and must
	 * be positive, or the building loops that add gap never end. secLength is the default distance
	 * between integer ticks.
	 */
	public int startValue , endValue, gap,secLength = 0, circleRadius;
	/**
	 * Elements in drawing order. During onDraw, interval is the distance from an element's tick to
	 * the next one, and size is the value that interval grows towards.
	 */
	public ArrayList<IntegerNumber> lineList;
	/**
	 * Elements inserted for fractions or operands. Each show call removes them from lineList
	 * before placing new ones.
	 */
	public ArrayList<IntegerNumber> storeedlineList;
	/**
	 * Indexes of lineList touched since the last clear. Every rebuild empties it.
	 */
	public ArrayList<Integer> changedIndexList;
	/**
	 * Values of the integer ticks. The show methods check it to tell whether all their values fall
	 * on existing ticks.
	 */
	public ArrayList<Float> lebalList;
	private Paint myPaint;
	/**
	 * During onDraw, curPos1 is the x where the current segment starts and curPos2 is the x of the
	 * current tick.
	 */
	public int curPos1,curPos2;
	/**
	 * Prints label numbers with at most one decimal digit and no trailing zero, so 4 prints as "4"
	 * and 2.5 as "2.5".
	 */
	public NumberFormat nf ;
	/**
	 * Minimum number of milliseconds between two animation steps.
	 */
	public int timeCheck = 10;
	public boolean frameRefresh = false;
	/**
	 * While true, onDraw shifts the canvas by transX and transY before drawing.
	 */
	public boolean isTrans = false;
	public int transX = 0,transY = 0,count = 0;
	/**
	 * Earliest time at which the next animation step may happen.
	 */
	public long timeStamp = 0;
	/**
	 * Set during a pass when at least one segment grew. It triggers the horizontal shift at the
	 * end of onDraw.
	 */
	public boolean canvasTransFlag = false;
	/**
	 * Sizes recorded by the last onMeasure. They stay 0 until a measure pass has run.
	 */
	public int parentWidth,parentHeight;

	/**
	 * Builds the starting integer ticks. Each tick gets length as both its third and fourth
	 * IntegerNumber arguments, while the fraction inserts use 0 and a target length. The label is
	 * the integer typeset inside a LaTeX \mbox.
	 */
	public RationalOnNumberLine(Context context,int initPos,int yCor, int strokeWidth, int startValue, int endValue, int gap, 
								int length, String canvasColor, String lineColor, float textSize) {
		super(context);
		this.context = context;
		this.curPos1 = initPos;
		this.curPos2 = initPos;
		myPaint = new Paint();
		myPaint.setAntiAlias(true);
		nf = new DecimalFormat("##.#");
		this.lineColor = Color.parseColor(lineColor);
		// "#00000000" parses to a fully transparent colour, so label bitmaps render with no
		// background.
		this.backgroundColor = Color.parseColor("#00000000");
		this.xCor = initPos;
		this.yCor = yCor;
		this.strokeWidth = strokeWidth;
		this.secLength = length;
		// Ticks are 20 px long and the ring marker has a 7 px radius.
		this.divHeight = 20;
		this.textSize = textSize;
		this.circleRadius = 7;
		this.startValue = startValue;
		this.endValue = endValue;
		this.gap = gap;
		myPaint.setColor(Color.parseColor(lineColor));
		myPaint.setStrokeWidth(strokeWidth);
		myPaint.setTextSize(textSize);
		lineList = new ArrayList<IntegerNumber>();
		lebalList = new ArrayList<Float>();
		
		// The counter is a float and moves in gap steps, so 0, 10 and 2 give six ticks: 0, 2, 4,
		// 6, 8 and 10. When the range is not a multiple of gap, the last tick lands below
		// endValue.
		for (float i = startValue; i <= endValue; i+=gap) {
			String q = "\\mbox{" + (int)i + "}";
			TeXFormula texFormula = new TeXFormula(q);
			float[] size = new float[2];
			// After rendering, the first entry of size is halved and used as textPosition. onDraw
			// subtracts it from the tick x to centre the label.
			Bitmap bm1 = LatexTextView.renderLatex(texFormula, textSize, backgroundColor, this.lineColor, 0, new int[4], size);
			IntegerNumber number = new IntegerNumber(i, bm1, length, length, (size[0] / 2), false, null, null, null, null);
			lineList.add(number);
			lebalList.add(i);
		}
		storeedlineList = new ArrayList<IntegerNumber>();
		changedIndexList = new ArrayList<Integer>();
	}
	
	/**
	 * Rebuilds the number line from -1 to 2 and places the fractions between minVal and maxVal on it.
	 * @param minVal - first value of the fractions
	 * @param maxVal - last value of the fractions
	 * @param rationalNum - An array of float having exactly two value. One for enumerator and other for denominator of the step.
	 * @param intStartVal - not used
	 * @param percentSize - not used
	 */
	public void insertRationalNumbers(float minVal,float maxVal, float[] rationalNum, float intStartVal, float percentSize) {
		// Canvas translation is turned on with transX at half the parent width, which moves the
		// line right by half the view. parentWidth is 0 until onMeasure has run.
		this.isTrans = true;
		this.transX = parentWidth / 2;
		// Spacing for each fraction, worked from the view width: a parentWidth of 880 gives 80 px.
		int secLength2 = (this.parentWidth - 80) / 10;
		float steps = rationalNum[0] / rationalNum[1];
		
		ArrayList<Float> lebalList = new ArrayList<Float>();
		// i counts numerators. It starts at (int)(minVal*den), ends at (int)(maxVal*den) and steps
		// by (int)(steps*den), which is the numerator of the step. For 0, 1 and {1, 4} that gives
		// 0..4, so the labels are 0, 0.25, 0.5, 0.75 and 1. If the step truncates to 0 the loop
		// never ends. This local list hides the field of the same name.
		for (int i = (int) (minVal * rationalNum[1]); i <= (int)(maxVal * rationalNum[1]); i+=(int)(steps * rationalNum[1])) {
			lebalList.add(i / rationalNum[1]);
		}
		
		// All four lists are emptied, so every earlier tick and inserted fraction is dropped,
		// including the ones storeedlineList held.
		this.changedIndexList.clear();
		this.storeedlineList.clear();
		this.lebalList.clear();
		this.lineList.clear();
		
		// The field list gets only -1, 0 and 1, even though ticks for -1 and 2 and all the
		// fractions are drawn.
		this.lebalList.add(-1F);
		this.lebalList.add(0F);
		this.lebalList.add(1F);
		
		String q = "\\mbox{" + -1 + "}";
		TeXFormula texFormula = new TeXFormula(q);
		float[] size = new float[2];
		Bitmap bm1 = LatexTextView.renderLatex(texFormula, this.textSize, this.backgroundColor, this.lineColor, 0, new int[4], size);
		// A fixed -1 tick opens the line, with 40 for both spacing arguments.
		IntegerNumber number = new IntegerNumber(-1, bm1, 40, 40, (size[0] / 2), false, null, null, null, null);
		this.lineList.add(number);
		
		// Each fraction becomes its own element, in ascending order, created with 0 and
		// secLength2. Values 0 and 1 inside the range appear as 0/4 and 4/4 rather than as plain
		// integer ticks.
		for (int i = 0; i < lebalList.size(); i++) {
			float labelValue = lebalList.get(i);
			// The printed numerator is the label value times the denominator.
			q = "\\mbox{"+"\\frac{"+this.nf.format(labelValue * rationalNum[1])+"}{"+this.nf.format(rationalNum[1])+"}"+"}";
			texFormula = new TeXFormula(q);
			bm1 = LatexTextView.renderLatex(texFormula, this.textSize, this.backgroundColor, this.lineColor, 0, new int[4], size);
			number = new IntegerNumber(labelValue, bm1, 0, secLength2, (size[0] / 2), false, null, null, null, null);
			this.lineList.add(number);
		}
				
		// A fixed 2 tick closes the line.
		q = "\\mbox{" + 2 + "}";
		texFormula = new TeXFormula(q);
		bm1 = LatexTextView.renderLatex(texFormula, this.textSize, this.backgroundColor, this.lineColor, 0, new int[4], size);
		number = new IntegerNumber(2, bm1, 40, 40, (size[0] / 2), false, null, null, null, null);
		this.lineList.add(number);
	}
	
	/**
	 * Use this function to insert any rational number on number line.
	 * @param minVal - first value of the fractions
	 * @param maxVal - last value of the fractions
	 * @param rationalNum - An array of float having exactly two value. One for enumerator and other for denominator of the step.
	 * @param intStartVal - lower bound; positions strictly between intStartVal and percentSize get an icon.
	 * @param percentSize - upper bound; positions strictly between intStartVal and percentSize get an icon.
	 */
	public void insertRationalNumbers2(float minVal,float maxVal, float[] rationalNum, float intStartVal, float percentSize) {
		// invalidate only schedules a redraw. When this is called on the UI thread, the redraw
		// runs after the rebuild below has finished.
		super.invalidate();
		// Translation is off, so the transX values set below are not applied while drawing.
		this.isTrans = false;
		// Distance between integer ticks, scaled by the denominator. With secLength 40 and den 4
		// it is 160, which leaves 40 px per quarter when gap is 1.
		int reSecLen = (int)(this.secLength * rationalNum[1]);
		float steps = rationalNum[0] / rationalNum[1];
		
		ArrayList<Float> lebalList = new ArrayList<Float>();
		// Same numerator loop as in insertRationalNumbers. This local list holds the fraction
		// values, while the field list holds the integer ticks.
		for (int i = (int) (minVal * rationalNum[1]); i <= (int)(maxVal * rationalNum[1]); i+=(int)(steps * rationalNum[1])) {
			lebalList.add(i / rationalNum[1]);
		}
		
		this.changedIndexList.clear();
		this.storeedlineList.clear();
		this.lebalList.clear();
		this.lineList.clear();
		
		// The first ticks run from minVal-gap to maxVal+gap. With minVal 0, maxVal 1 and gap 1
		// they are -1, 0, 1 and 2. The int casts truncate toward zero, so a minVal of -0.5 starts
		// at (int)(-1.5) = -1.
		for (int i = (int) (minVal - this.gap); i <= (int) (maxVal + this.gap); i+=this.gap) {
			String q = "\\mbox{" + i + "}";
			TeXFormula texFormula = new TeXFormula(q);
			float[] size = new float[2];
			Bitmap bm1 = LatexTextView.renderLatex(texFormula, this.textSize, this.backgroundColor, this.lineColor, 0, new int[4], size);
			IntegerNumber number = new IntegerNumber(i, bm1, this.secLength, reSecLen, (size[0] / 2), false, null, null, null, null);
			this.lineList.add(number);
			this.lebalList.add((float)i);
			// The same value is written on every pass, and it only matters once isTrans is set.
			this.transX = -(reSecLen - 20);
		}
		
		// When the fraction range is not inside startValue..endValue, the ticks are rebuilt over a
		// range covering both. Unlike the show methods, this method leaves startValue and endValue
		// unchanged.
		if (minVal < this.startValue || minVal > this.endValue || maxVal <= this.startValue || maxVal >= this.endValue){
			
			// Both fraction bounds are shifted up by gap before the minimum and maximum are taken.
			int[] value = {this.startValue,this.endValue,(int)(minVal+this.gap),(int) (maxVal+this.gap)};
			int minSV = value[0];
			int maxSV = value[0];
			for (int i = 1; i < 4; i++) {
				if (minSV > value[i])
					minSV = value[i];
				if (maxSV < value[i])
					maxSV = value[i];
			}
			// Integer division truncates toward zero, so a minimum of 7 with gap 5 becomes 5 - 5 =
			// 0, and -7 becomes -5 - 5 = -10.
			if (minSV % this.gap != 0)
				minSV = minSV / this.gap * this.gap - this.gap;

			// A maximum of 7 with gap 5 becomes 10, and -7 becomes -5 + 5 = 0.
			if (maxSV % this.gap != 0)
				maxSV = maxSV / this.gap * this.gap + this.gap;
			
			// Two more gaps are added on each side. For example, start 0, end 10, gap 1, minVal 0
			// and maxVal 12 give the values 0, 10, 1 and 13, and the ticks run from -2 to 15.
			maxSV = maxSV + (2 * this.gap);
			minSV = minSV - (2 * this.gap);
			
			this.lebalList.clear();
			this.lineList.clear();

			for (int i = minSV; i <= maxSV; i+=this.gap) {
				String q = "\\mbox{" + i + "}";
				TeXFormula texFormula = new TeXFormula(q);
				float[] size = new float[2];
				Bitmap bm1 = LatexTextView.renderLatex(texFormula, this.textSize, this.backgroundColor, this.lineColor, 0, new int[4], size);
				// The rebuilt ticks use reSecLen for both spacing arguments.
				IntegerNumber number = new IntegerNumber(i, bm1, reSecLen, reSecLen, (size[0] / 2), false, null, null, null, null);
				this.lineList.add(number);
				this.lebalList.add((float)i);
			}
		}
		
		// Fractions are handled in ascending order, so each insert sees the fractions placed
		// before it as neighbours.
		for (int i = 0; i < lebalList.size(); i++) {
			float labelValue = lebalList.get(i);
			// The numerator is i * rationalNum[0] + minVal * rationalNum[1], truncated. With
			// minVal 0 and {1, 4}, the label at i = 2 reads 2/4.
			float reqPostion = ((i * rationalNum[0]) + (minVal * rationalNum[1]));
			int reqPos = (int)reqPostion;
			// Values are matched exactly as floats. A fraction equal to an integer tick, such as
			// 4/4 = 1, relabels that tick instead of adding a new element.
			int lineIndex = -1;
			for (int j = 0; j < this.lineList.size(); j++) {
				if (this.lineList.get(j).value == labelValue ){
					lineIndex = j;
					break;
				}
			}
			if (lineIndex >= 0) {
				String q = "\\mbox{"+"\\frac{"+this.nf.format(reqPos)+"}{"+this.nf.format(rationalNum[1])+"}"+"}";
				TeXFormula texFormula = new TeXFormula(q);
				float[] size = new float[2];
				Bitmap bm1 = LatexTextView.renderLatex(texFormula, this.textSize, this.backgroundColor, this.lineColor, 0, new int[4], size);
				this.lineList.get(lineIndex).numberBitmap = bm1;
				this.changedIndexList.add(lineIndex);
				continue;
			}
			else {
				// reSecLen and gap are ints, so the first division is an integer division. The
				// result is then truncated per denominator: 160 / 1 = 160, and 160 / 4 = 40 px per
				// quarter.
				float pixel = reSecLen / this.gap;
				pixel = (int)(pixel / rationalNum[1]);
				// This is the offset in steps from the integer tick below, taken from the
				// numerator. For 1/4, reqPos is 1, so elongation is 60 and breadth is 180. For
				// negative labels the denominator is added so the offset counts from the tick below.
				float reqStep = (reqPos % rationalNum[1]);
				// For example, -1/4 gives -1 % 4 = -1, which becomes 3 steps after the tick at -1.
				if (labelValue < 0)
					reqStep = reqStep + rationalNum[1];
				
				int elongation = (int) (reqStep * pixel);
				int breadth = reSecLen - elongation;
				
				int index = -1;
				// The label must lie strictly between two neighbouring elements, or index stays -1
				// and get(-1) throws IndexOutOfBoundsException. If either neighbour is not a
				// multiple of gap, it is an earlier fraction, and the offset becomes a
				// proportional share of the lower element's size instead. For example, after 1/4
				// was placed with breadth 180, 2/4 falls between 0.25 and 1, giving 0.25 * 180 /
				// 0.75 = 60 and a breadth of 120.
				for (int j = 0; j < this.lineList.size()-1; j++) {
					if (labelValue > this.lineList.get(j).value && labelValue < this.lineList.get(j + 1).value) {
						if (this.lineList.get(j + 1).value % this.gap != 0 || this.lineList.get(j).value % this.gap != 0) {
							elongation = (int)((labelValue - this.lineList.get(j).value) * this.lineList.get(j).size / (this.lineList.get(j + 1).value - this.lineList.get(j).value));
							breadth = this.lineList.get(j).size - elongation;
						}
						index = j;
						break;
					}
				}
				// The lower element shrinks to elongation and restarts at interval 0, so onDraw
				// regrows it.
				this.lineList.get(index).size = elongation;
				this.lineList.get(index).interval = 0;
				changedIndexList.add(index);
				Bitmap calImage = null;
				boolean func = false;
				float pos = reqPos;
				// The icon test uses the numerator reqPos, not the label value. With bounds 0 and
				// 3 and denominator 4, only 1/4 and 2/4 get the icon.
				if (pos > intStartVal && pos < percentSize) {
					func = true;
					calImage = MediaHelper.loadImage("t2_01_01");
				}
				String q = "\\mbox{"+"\\frac{"+this.nf.format(reqPos)+"}{"+this.nf.format(rationalNum[1])+"}"+"}";
				TeXFormula texFormula = new TeXFormula(q);
				float[] size = new float[2];
				Bitmap bm1 = LatexTextView.renderLatex(texFormula, this.textSize, this.backgroundColor, this.lineColor, 0, new int[4], size);
				// Created with 0 and breadth, which mirrors the interval 0 and size elongation
				// just given to the element it splits.
				IntegerNumber number = new IntegerNumber(labelValue, bm1, 0, breadth, (size[0] / 2), func, calImage, null, null, null);
				// Inserting right after the lower neighbour keeps lineList ordered by value.
				this.lineList.add(index+1,number);
				// Recorded so the next show call can remove it.
				this.storeedlineList.add(number);
			}
		}
	}
	
	/**
	 * Each pass lays out the ticks left to right. Each element draws a segment from the previous
	 * tick, its own tick, its label bitmap, a ring and its icons, and the next tick's x is found
	 * by adding the element's interval.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		count++;

		if (this.isTrans)
			canvas.translate(this.transX,transY);
		// Positions are rebuilt from the intervals on every pass, so changing one interval moves
		// every later tick.
		this.curPos1 = this.xCor;
		this.curPos2 = this.curPos1;
		this.frameRefresh = false;
		long curTime2 = System.currentTimeMillis();
		// The animation advances at most once per timeCheck milliseconds. A pass that arrives
		// sooner draws the current state without advancing it.
		boolean advance = curTime2 > this.timeStamp;
		// With timeCheck at 10, a pass at 1000 ms advances the animation and moves timeStamp to
		// 1010. Passes before 1010 draw without advancing.
		if (advance) {
			this.timeStamp = curTime2 + this.timeCheck;
		}
		{
			this.canvasTransFlag = false;
			int elongationType = 0;

			for (int i = 0; i < this.lineList.size(); i++) {
				IntegerNumber curEle = lineList.get(i);
				// After the loop this holds the last element's size, which sets the shift amount
				// below.
				elongationType = curEle.size;
				// Each advancing pass grows a segment's interval by one pixel until it reaches size.
				// While any segment is still growing, frameRefresh keeps requesting frames.
				if (curEle.interval < curEle.size) {
					if (advance) {
						this.canvasTransFlag = true;
						curEle.interval+=1;
					}
					this.frameRefresh = true;
				}
				
				canvas.drawLine(this.curPos1 + circleRadius, this.yCor, this.curPos2 - circleRadius, this.yCor, myPaint);	
				canvas.drawLine(this.curPos2, this.yCor, this.curPos2, this.yCor + this.divHeight, myPaint);
				// When the label bitmap is at least as wide as the element's size, the label is
				// shifted left by its full width (2 * textPosition) instead of half. It then ends
				// at the tick rather than being centred on it.
				if (curEle.numberBitmap.getWidth() >= curEle.size)
					canvas.drawBitmap(curEle.numberBitmap, this.curPos2 - (curEle.textPosition * 2), this.yCor + this.divHeight + 10, myPaint);
				else
					canvas.drawBitmap(curEle.numberBitmap, this.curPos2 - (curEle.textPosition), this.yCor + this.divHeight + 10, myPaint);
				// A circle in the line colour is drawn first, then a white circle with radius 2 px
				// smaller, leaving a 2 px ring. The paint colour is restored at the end of the
				// iteration.
				canvas.drawCircle(this.curPos2, this.yCor, this.circleRadius, myPaint);
				myPaint.setColor(Color.WHITE);
				canvas.drawCircle(this.curPos2, this.yCor, this.circleRadius - 2, myPaint);
				// Icons are drawn bottom-centred above the ring at the same spot, in the order 3,
				// 2, 1, so iconBitmap1 ends up on top.
				if (curEle.showIcon) {
					if (curEle.iconBitmap3 != null) {
						int rw = curEle.iconBitmap3.getWidth();
						int rh = curEle.iconBitmap3.getHeight();
						canvas.drawBitmap(curEle.iconBitmap3, this.curPos2 - (rw / 2), this.yCor - (rh + this.circleRadius), myPaint);
					}
					if (curEle.iconBitmap2 != null) {
						int rw = curEle.iconBitmap2.getWidth();
						int rh = curEle.iconBitmap2.getHeight();
						canvas.drawBitmap(curEle.iconBitmap2, this.curPos2 - (rw / 2), this.yCor - (rh + this.circleRadius), myPaint);
					}
					if (curEle.iconBitmap1 != null) {
						int rw = curEle.iconBitmap1.getWidth();
						int rh = curEle.iconBitmap1.getHeight();
						canvas.drawBitmap(curEle.iconBitmap1, this.curPos2 - (rw / 2), this.yCor - (rh + this.circleRadius), myPaint);
					}
				}
				myPaint.setColor(this.lineColor);
				this.curPos1 = this.curPos2;
				// The next tick sits this element's current interval to the right. While the
				// interval grows, the gap widens.
				this.curPos2 = this.curPos1 + curEle.interval;
			}
			// On each pass that grew a segment, the canvas shifts left by half the parent width
			// divided by the last element's size. A parentWidth of 800 and a last size of 40 give
			// 10 px per step. The last size must be nonzero because this is an integer division.
			if (this.canvasTransFlag) {
				transX = transX - ((parentWidth / 2) / elongationType);
			}
		}
		// A new frame is requested only while some segment is still growing, so the animation
		// stops by itself.
		if (this.frameRefresh)
			this.postInvalidate();
	}

	/**
	 * Records the sizes from the measure specs as parentWidth and parentHeight.
	 * insertRationalNumbers and the shift in onDraw read them.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		this.parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		this.setMeasuredDimension(parentWidth, parentHeight);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Addition is only for three valued operation.
	 * @param lNum - An array of float having exactly two value. One for enumerator and other for denominator of leftmost nubmer.
	 * @param mNum - An array of float having exactly two value. One for enumerator and other for denominator of middle nubmer.
	 * @param rNum - An array of float having exactly two value. One for enumerator and other for denominator of rightmost nubmer.
	 * @param color - Selects the icons; values from 1 to 4.
	 */
	public void showAditionOfRational(float[] lNum,float[] mNum ,float[] rNum ,int color) {
		// Only schedules a redraw; the changes below are in place before that redraw runs.
		super.invalidate();
		// Each value is numerator divided by denominator, so {5, 4} gives 1.25.
		float lAmount = lNum[0] / lNum[1];
		float mAmount = mNum[0] / mNum[1];
		float rAmount = rNum[0] / rNum[1];
		// Takes out the elements inserted by the previous insert or show call.
		for (int i = 0; i < this.storeedlineList.size(); i++) {
			IntegerNumber inum = this.storeedlineList.get(i);
			this.lineList.remove(inum);
		}
		// The remaining ticks get interval equal to size at full secLength, so they do not
		// animate, and their icons are cleared.
		for (int i = 0; i < this.lineList.size(); i++) {
			this.lineList.get(i).interval = this.secLength;
			this.lineList.get(i).size = this.secLength;
			this.lineList.get(i).showIcon = false;
			this.lineList.get(i).iconBitmap1 = null;
			this.lineList.get(i).iconBitmap2 = null;
			this.lineList.get(i).iconBitmap3 = null;
		}
		this.changedIndexList.clear();
		this.storeedlineList.clear();
		
		// The ticks are rebuilt when the values fall outside the current range. The left value may
		// equal a bound, but the middle and right values must lie strictly inside it.
		if (lAmount < this.startValue || lAmount > this.endValue || mAmount <= this.startValue || mAmount >= this.endValue || rAmount <= this.startValue || rAmount >= this.endValue){
			
			// The casts truncate toward zero, so 2.5 becomes 2 and -1.25 becomes -1.
			int[] value = {(int)lAmount,(int)mAmount,(int)rAmount};
			int minSV = value[0];
			int maxSV = value[0];
			for (int i = 1; i < 3; i++) {
				if (minSV > value[i])
					minSV = value[i];
				if (maxSV < value[i])
					maxSV = value[i];
			}
			
			// The tick step is picked from the span: above 95 it is 10, up to 18 it is 1, and
			// otherwise it is 5.
			int gapDiff = maxSV - minSV;
			if (gapDiff > 95) {
				this.gap = 10;
			}
			else if (gapDiff <= 18) {
				this.gap = 1;
			}
			else {
				this.gap = 5;
			}
			int numberOfNumbers = 18;

			// A span under 18 is padded to 18 units, with the smaller half below. Values 2.5, 1.25
			// and 3.75 truncate to 2, 1 and 3, a span of 2, so d is 16, p is 8, and the ticks run
			// from -7 to 11.
			if (gapDiff < numberOfNumbers) {
				int d = numberOfNumbers - ((gapDiff < 0) ? (gapDiff * -1) : gapDiff);
				int p = d / 2;
				minSV = minSV - p;
				maxSV = maxSV + (d - p);
				
			} else {
				// The ends are rounded out to multiples of gap. Truncation toward zero already
				// rounds a positive minimum down and a negative maximum up, so the ternaries only
				// add a gap in the other cases. A minimum of 3 and maximum of 28 with gap 5 become
				// 0 and 30.
				if (minSV % this.gap != 0)
					minSV = minSV / this.gap * this.gap - ((minSV < 0) ? this.gap : 0);

				if (maxSV % this.gap != 0)
					maxSV = maxSV / this.gap * this.gap + ((maxSV < 0) ? 0 : this.gap);

				int len = maxSV - minSV;
				// If there are fewer than 18 gaps, the range is padded. For 0..30 with gap 5 there
				// are 6 gaps, so d is 12, p is 6, and the ticks run from -30 to 60.
				if ((len / this.gap) < numberOfNumbers) {
					int d = (((len / this.gap) < 0) ? ((len / this.gap) * -1) : (len / this.gap));
					d = numberOfNumbers - d;
					int p = d / 2;
					minSV = minSV - (p * this.gap);
					maxSV = maxSV + ((d - p) * this.gap);
				}
			}
			
			this.lebalList.clear();
			this.lineList.clear();
			// The new range is stored, so the next call tests against it.
			this.startValue = minSV;
			this.endValue = maxSV;
			
			for (int i = minSV; i <= maxSV; i+=this.gap) {
				String q = "\\mbox{" + i + "}";
				TeXFormula texFormula = new TeXFormula(q);
				float[] size = new float[2];
				Bitmap bm1 = LatexTextView.renderLatex(texFormula, this.textSize, this.backgroundColor, this.lineColor, 0, new int[4], size);
				IntegerNumber number = new IntegerNumber((float)i, bm1, this.secLength, this.secLength, (size[0] / 2), false, null, null, null, null);
				this.lineList.add(number);
				this.lebalList.add((float)i);
			}
		}
		boolean flag = false;
		// This is true only when all three values are integer tick values in lebalList. In that
		// case each one just gets an icon on its tick.
		if (this.lebalList.contains(lAmount) && this.lebalList.contains(mAmount) && this.lebalList.contains(rAmount)) {
			flag = true;
		}
		Bitmap calImage = null;
		if (flag) {
			// The values are handled in the order left, middle, right.
			for (int k = 0; k < 3; k++) {
				float fNum = 0.0F;
				if (k == 0) {
					fNum = lAmount;
				}
				if (k == 1) {
					fNum = mAmount;
				}
				if (k == 2) {
					fNum = rAmount;
				}
				int index = -1;
				for (int i = 0; i < this.lineList.size(); i++) {
					if (this.lineList.get(i).value == fNum) {
						index = i;
						break;
					}
				}
				if (index >= 0) {
					// The reset above cleared every showIcon, so only the middle or right value
					// can find an icon already set, and only by sharing a tick with an earlier
					// value. The middle value then sets iconBitmap1 and iconBitmap2, and the right
					// value sets iconBitmap3.
					if (this.lineList.get(index).showIcon) {
						if (k == 1) {
							if (color == 1) {
								this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
								this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_73");
							}
							else if (color == 2) {
								this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
								this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_75");
							}
							else if (color == 3) {
								this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
								this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_77");
							}
							else if (color == 4) {
								this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
								this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_79");
							}
						}
						else if (k == 2) {
							if (color == 1) {
								this.lineList.get(index).iconBitmap3 = MediaHelper.loadImage("t1_11_81");
							}
							else if (color == 2 || color == 3 || color == 4) {
								this.lineList.get(index).iconBitmap3 = MediaHelper.loadImage("t1_11_81");
							}
						}
						this.changedIndexList.add(index);
						continue;
					}
					
					// On a tick's first icon only iconBitmap1 is set, chosen by the value's
					// position and the colour.
					if (k == 0) {
						if (color == 1) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
						}
						else if (color == 2) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
						}
						else if (color == 3) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
						}
						else if (color == 4) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
						}
					}
					if (k == 1) {
						if (color == 1) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
						}
						else if (color == 2) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
						}
						else if (color == 3) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
						}
						else if (color == 4) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
						}
					}
					if (k == 2) {
						if (color == 1) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_81");
						}
						else if (color == 2 || color == 3 || color == 4) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_81");
						}
					}
					this.lineList.get(index).showIcon = true;
					this.changedIndexList.add(index);
				}
			}
			// Returning here skips the insertion path below.
			return;
		}
		
		// In the mixed case, a value that equals a tick gets an icon, and any other value is
		// inserted as a fraction element.
		for (int k = 0; k < 3; k++) {
			float fNum = 0.0F;
			float[] cNum = null;
			if (k == 0) {
				fNum = lAmount;
				cNum = lNum;
			}
			if (k == 1) {
				fNum = mAmount;
				cNum = mNum;
			}
			if (k == 2) {
				fNum = rAmount;
				cNum = rNum;
			}
			int index = -1;
			for (int i = 0; i < this.lineList.size(); i++) {
				if (this.lineList.get(i).value == fNum) {
					index = i;
					break;
				}
			}
			if (index < 0) {
				// Pixels per 1/den step. With secLength 40, gap 1 and {5, 4}, 40 / 1 / 4 = 10. The
				// remainder 5 % 4 = 1 gives elongation 10 and breadth 30, so 1.25 sits 10 px past
				// tick 1. For {-5, 4}, -1 + 4 = 3, which places the value 30 px past tick -2.
				float pixel = this.secLength / this.gap;
				pixel = (int)(pixel / cNum[1]);
				float reqStep = (cNum[0] % cNum[1]);
				if (fNum < 0)
					reqStep = reqStep +cNum[1];
				
				int elongation = (int) (pixel * reqStep);
				int breadth = this.secLength - elongation;
				int correctIndex = -1;
				// Same neighbour search and proportional rule as insertRationalNumbers2.
				for (int i = 0; i < this.lineList.size()-1; i++) {
					if (fNum > this.lineList.get(i).value && fNum < this.lineList.get(i + 1).value) {
						if (this.lineList.get(i + 1).value % this.gap != 0 || this.lineList.get(i).value % this.gap != 0) {
							elongation = (int)((fNum - this.lineList.get(i).value) * this.lineList.get(i).size / (this.lineList.get(i + 1).value - this.lineList.get(i).value));
							breadth = this.lineList.get(i).size - elongation;
							
						}
						correctIndex = i;
						break;
					}
				}
				// When no neighbouring pair surrounds the value, correctIndex stays -1, nothing is
				// split, -1 is recorded, and the new element is inserted at index 0.
				if (correctIndex != -1) {
					this.lineList.get(correctIndex).size = elongation;
					this.lineList.get(correctIndex).interval = 0;
				}
				this.changedIndexList.add(correctIndex);
				// calImage is declared outside the loop. A colour outside 1 to 4 keeps the image
				// loaded for the previous value, or null on the first one.
				if (k == 0) {
					if (color == 1) {
						calImage = MediaHelper.loadImage("t1_11_73");
					}
					else if (color == 2) {
						calImage = MediaHelper.loadImage("t1_11_75");
					}
					else if (color == 3) {
						calImage = MediaHelper.loadImage("t1_11_77");
					}
					else if (color == 4) {
						calImage = MediaHelper.loadImage("t1_11_79");
					}
				}
				if (k == 1) {
					if (color == 1) {
						calImage = MediaHelper.loadImage("t1_11_73");
					}
					else if (color == 2) {
						calImage = MediaHelper.loadImage("t1_11_75");
					}
					else if (color == 3) {
						calImage = MediaHelper.loadImage("t1_11_77");
					}
					else if (color == 4) {
						calImage = MediaHelper.loadImage("t1_11_79");
					}
				}
				if (k == 2) {
					if (color == 1) {
						calImage = MediaHelper.loadImage("t1_11_81");
					}
					else if (color == 2 || color == 3 || color == 4) {
						calImage = MediaHelper.loadImage("t1_11_81");
					}
				}
				
				// The label uses the numerator and denominator as given, without reducing, so {10,
				// 8} prints 10/8.
				String q = "\\mbox{"+"\\frac{"+this.nf.format(cNum[0])+"}{"+this.nf.format(cNum[1])+"}"+"}";
				TeXFormula texFormula = new TeXFormula(q);
				float[] size = new float[2];
				Bitmap bm1 = LatexTextView.renderLatex(texFormula, this.textSize, this.backgroundColor, this.lineColor, 0, new int[4], size);
				// Inserted values always have showIcon set, so each one shows its icon.
				IntegerNumber number = new IntegerNumber(fNum, bm1, 0, breadth, (size[0] / 2), true, calImage, null, null, null);
				this.lineList.add(correctIndex+1,number);
				this.storeedlineList.add(number);
			}
			else {
				// A value that lands on a tick gets the same icon handling as in the all-integer
				// path.
				if (this.lineList.get(index).showIcon) {
					if (k == 1) {
						if (color == 1) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
							this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_73");
						}
						else if (color == 2) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
							this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_75");
						}
						else if (color == 3) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
							this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_77");
						}
						else if (color == 4) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
							this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_79");
						}
					}
					else if (k == 2) {
						if (color == 1) {
							this.lineList.get(index).iconBitmap3 = MediaHelper.loadImage("t1_11_81");
						}
						else if (color == 2 || color == 3 || color == 4) {
							this.lineList.get(index).iconBitmap3 = MediaHelper.loadImage("t1_11_81");
						}
					}
					this.changedIndexList.add(index);
					continue;
				}
				
				if (k == 0) {
					if (color == 1) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
					}
					else if (color == 2) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
					}
					else if (color == 3) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
					}
					else if (color == 4) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
					}
				}
				if (k == 1) {
					if (color == 1) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
					}
					else if (color == 2) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
					}
					else if (color == 3) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
					}
					else if (color == 4) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
					}
				}
				if (k == 2) {
					if (color == 1) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_81");
					}
					else if (color == 2 || color == 3 || color == 4) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_81");
					}
				}
				this.lineList.get(index).showIcon = true;
				this.changedIndexList.add(index);
			}
		}
	}
	
	/**
	 * Shows a division lNum / rNum together with its operands on the number line.
	 * @param lNum - dividend
	 * @param rNum - divisor
	 * @param color - 1...4
	 */
	public void showDivisionOfInteger(float lNum,float rNum,int color) {
		// Only schedules a redraw; the changes below are in place before that redraw runs.
		super.invalidate();

		// This is float division, so an rNum of 0 gives an infinite or NaN quotient rather than an
		// exception.
		float mNum = lNum / rNum;
		
		
		// Same reset as in showAditionOfRational: inserted elements are removed, and the ticks are
		// restored to secLength without icons.
		for (int i = 0; i < this.storeedlineList.size(); i++) {
			IntegerNumber inum = this.storeedlineList.get(i);
			this.lineList.remove(inum);
		}
		
		for (int i = 0; i < this.lineList.size(); i++) {
			this.lineList.get(i).interval = this.secLength;
			this.lineList.get(i).size = this.secLength;
			this.lineList.get(i).showIcon = false;
			this.lineList.get(i).iconBitmap1 = null;
			this.lineList.get(i).iconBitmap2 = null;
			this.lineList.get(i).iconBitmap3 = null;
		}
		
		this.changedIndexList.clear();
		this.storeedlineList.clear();
		
		// Same range test and rebuild as in the addition, applied to the dividend, the divisor and
		// the quotient.
		if (lNum < this.startValue || lNum > this.endValue || rNum <= this.startValue || rNum >= this.endValue || mNum <= this.startValue || mNum >= this.endValue){
			
			int[] value = {(int)lNum,(int)rNum,(int)mNum};
			int minSV = value[0];
			int maxSV = value[0];
			for (int i = 1; i < 3; i++) {
				if (minSV > value[i])
					minSV = value[i];
				if (maxSV < value[i])
					maxSV = value[i];
			}
			
			int gapDiff = maxSV - minSV;
			if (gapDiff > 95) {
				this.gap = 10;
			}
			else if (gapDiff <= 18) {
				this.gap = 1;
			}
			else {
				this.gap = 5;
			}
			int numberOfNumbers = 18;

			if (gapDiff < numberOfNumbers) {
				int d = numberOfNumbers - ((gapDiff < 0) ? (gapDiff * -1) : gapDiff);
				int p = d / 2;
				minSV = minSV - p;
				maxSV = maxSV + (d - p);
				
			} else {
				if (minSV % this.gap != 0)
					minSV = minSV / this.gap * this.gap - ((minSV < 0) ? this.gap : 0);

				if (maxSV % this.gap != 0)
					maxSV = maxSV / this.gap * this.gap + ((maxSV < 0) ? 0 : this.gap);

				int len = maxSV - minSV;
				if ((len / this.gap) < numberOfNumbers) {
					int d = (((len / this.gap) < 0) ? ((len / this.gap) * -1) : (len / this.gap));
					d = numberOfNumbers - d;
					int p = d / 2;
					minSV = minSV - (p * this.gap);
					maxSV = maxSV + ((d - p) * this.gap);
				}
			}
			
			this.lebalList.clear();
			this.lineList.clear();
			this.startValue = minSV;
			this.endValue = maxSV;

			for (int i = minSV; i <= maxSV; i+=this.gap) {
				String q = "\\mbox{" + i + "}";
				TeXFormula texFormula = new TeXFormula(q);
				float[] size = new float[2];
				// The literal is the int 0, the same transparent value that backgroundColor holds.
				Bitmap bm1 = LatexTextView.renderLatex(texFormula, this.textSize, 00000000, this.lineColor, 0, new int[4], size);
				IntegerNumber number = new IntegerNumber((float)i, bm1, this.secLength, this.secLength, (size[0] / 2), false, null, null, null, null);
				this.lineList.add(number);
				this.lebalList.add((float)i);
			}
		}
		boolean flag = false;
		// Only when dividend, divisor and quotient are all integer tick values do they just get
		// icons on their ticks.
		if (this.lebalList.contains(lNum) && this.lebalList.contains(rNum) && this.lebalList.contains(mNum)) {
			flag = true;
		}
		Bitmap calImage = null;
		if (flag) {
			// The divisor takes the middle role and the quotient the right role, so they get the
			// middle and right icon handling.
			for (int k = 0; k < 3; k++) {
				float fNum = 0.0F;
				if (k == 0) {
					fNum = lNum;
				}
				if (k == 1) {
					fNum = rNum;
				}
				if (k == 2) {
					fNum = mNum;
				}
				int index = -1;
				for (int i = 0; i < this.lineList.size(); i++) {
					if (this.lineList.get(i).value == fNum) {
						index = i;
						break;
					}
				}
				if (index >= 0) {
					if (this.lineList.get(index).showIcon) {
						if (k == 1) {
							if (color == 1) {
								this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
								this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_73");
							}
							else if (color == 2) {
								this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
								this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_75");
							}
							else if (color == 3) {
								this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
								this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_77");
							}
							else if (color == 4) {
								this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
								this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_79");
							}
						}
						else if (k == 2) {
							if (color == 1) {
								this.lineList.get(index).iconBitmap3 = MediaHelper.loadImage("t1_11_81");
							}
							else if (color == 2 || color == 3 || color == 4) {
								this.lineList.get(index).iconBitmap3 = MediaHelper.loadImage("t1_11_81");
							}
						}
						this.changedIndexList.add(index);
						continue;
					}
					
					if (k == 0) {
						if (color == 1) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
						}
						else if (color == 2) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
						}
						else if (color == 3) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
						}
						else if (color == 4) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
						}
					}
					if (k == 1) {
						if (color == 1) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
						}
						else if (color == 2) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
						}
						else if (color == 3) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
						}
						else if (color == 4) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
						}
					}
					if (k == 2) {
						if (color == 1) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_81");
						}
						else if (color == 2 || color == 3 || color == 4) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_81");
						}
					}
					this.lineList.get(index).showIcon = true;
					this.changedIndexList.add(index);
				}
			}
			return;
		}
		
		// In the mixed case, values not found on a tick are inserted as new elements.
		for (int k = 0; k < 3; k++) {
			float fNum = 0;
			if (k == 0) {
				fNum = lNum;
			}
			if (k == 1) {
				fNum = rNum;
			}
			if (k == 2) {
				fNum = mNum;
			}
			int index = -1;
			for (int i = 0; i < this.lineList.size(); i++) {
				if (this.lineList.get(i).value == fNum) {
					index = i;
					break;
				}
			}
			if (index < 0) {
				// For the operands, elongation is the offset of the integer part from the
				// gap-aligned tick below. With secLength 40, gap 5 and value 7, pixel is 8 and the
				// step is 7 % 5 = 2, so the value sits 16 px past tick 5.
				int reqPostion = (int)fNum;
				float pixel = this.secLength / this.gap;
				int reqStep = (reqPostion % this.gap);
				int elongation = (int) (pixel * reqStep);
				// For the quotient, the offset comes from the remainder of the division. For 7 / 2
				// with secLength 40 and gap 1, pixel is 20 and 7 % 2 = 1, so it sits 20 px past
				// tick 3. For -7 / 2 the remainder -1 plus 2 is 1, which gives 20 px past tick -4.
				if (k == 2) {
					pixel = (int)(pixel / rNum);
					float qValue = (lNum % rNum);
					if (fNum < 0)
						qValue = qValue +rNum;
					elongation = (int) (pixel * qValue);
				}
				
				int breadth = this.secLength - elongation;
				int correctIndex = -1;
				for (int i = 0; i < this.lineList.size()-1; i++) {
					// neighbouring values are compared as whole numbers
					int lower = (int)this.lineList.get(i).value;
					int upper = (int)this.lineList.get(i + 1).value;
					if (fNum > lower && fNum < upper) {
						if (upper % this.gap != 0 || lower % this.gap != 0) {
							// The product is cast to int before dividing by the tick span, so this
							// is an integer division.
							elongation = (int)((fNum - lower) * this.lineList.get(i).size) / (upper - lower);
							breadth = this.lineList.get(i).size - elongation;
						}
						correctIndex = i;
						break;
					}
				}
				// Here fNum must lie strictly between two neighbouring ticks. Otherwise
				// correctIndex stays -1 and get(-1) throws IndexOutOfBoundsException.
				this.lineList.get(correctIndex).size = elongation;
				this.lineList.get(correctIndex).interval = 0;
				this.changedIndexList.add(correctIndex);
				if (k == 0) {
					if (color == 1) {
						calImage = MediaHelper.loadImage("t1_11_73");
					}
					else if (color == 2) {
						calImage = MediaHelper.loadImage("t1_11_75");
					}
					else if (color == 3) {
						calImage = MediaHelper.loadImage("t1_11_77");
					}
					else if (color == 4) {
						calImage = MediaHelper.loadImage("t1_11_79");
					}
				}
				if (k == 1) {
					if (color == 1) {
						calImage = MediaHelper.loadImage("t1_11_73");
					}
					else if (color == 2) {
						calImage = MediaHelper.loadImage("t1_11_75");
					}
					else if (color == 3) {
						calImage = MediaHelper.loadImage("t1_11_77");
					}
					else if (color == 4) {
						calImage = MediaHelper.loadImage("t1_11_79");
					}
				}
				if (k == 2) {
					if (color == 1) {
						calImage = MediaHelper.loadImage("t1_11_81");
					}
					else if (color == 2 || color == 3 || color == 4) {
						calImage = MediaHelper.loadImage("t1_11_81");
					}
				}
				
				String q = null;
				
				// The quotient is labelled as the fraction lNum over rNum, such as 7/2. The
				// operands print as plain numbers, such as 2.5.
				if (k == 2) {
					 q = "\\mbox{"+"\\frac{"+this.nf.format(lNum)+"}{"+this.nf.format(rNum)+"}";
				}
				else {
					q = "\\mbox{"+this.nf.format(fNum);
				}
				
				q = q + "}";
				TeXFormula texFormula = new TeXFormula(q);
				float[] size = new float[2];
				Bitmap bm1 = LatexTextView.renderLatex(texFormula, this.textSize, this.backgroundColor, this.lineColor, 0, new int[4], size);
				// The inserted element is created with showIcon set, so its icon is drawn.
				IntegerNumber number = new IntegerNumber(fNum, bm1, 0, breadth, (size[0] / 2), true, calImage, null, null, null);
				this.lineList.add(correctIndex+1,number);
				this.storeedlineList.add(number);
			}
			else if (index >= 0) {
				if (this.lineList.get(index).showIcon) {
					if (k == 1) {
						if (color == 1) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
							this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_73");
						}
						else if (color == 2) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
							this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_75");
						}
						else if (color == 3) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
							this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_77");
						}
						else if (color == 4) {
							this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
							this.lineList.get(index).iconBitmap2 = MediaHelper.loadImage("t1_11_79");
						}
					}
					else if (k == 2) {
						if (color == 1) {
							this.lineList.get(index).iconBitmap3 = MediaHelper.loadImage("t1_11_81");
						}
						else if (color == 2 || color == 3 || color == 4) {
							this.lineList.get(index).iconBitmap3 = MediaHelper.loadImage("t1_11_81");
						}
					}
					this.changedIndexList.add(index);
					continue;
				}
				
				if (k == 0) {
					if (color == 1) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
					}
					else if (color == 2) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
					}
					else if (color == 3) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
					}
					else if (color == 4) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
					}
				}
				if (k == 1) {
					if (color == 1) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_73");
					}
					else if (color == 2) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_75");
					}
					else if (color == 3) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_77");
					}
					else if (color == 4) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_79");
					}
				}
				if (k == 2) {
					if (color == 1) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_81");
					}
					else if (color == 2 || color == 3 || color == 4) {
						this.lineList.get(index).iconBitmap1 = MediaHelper.loadImage("t1_11_81");
					}
				}
				this.lineList.get(index).showIcon = true;
				this.changedIndexList.add(index);
			}
		}
	}

}
