/*
 * Draws an animated number line as an Android View and can mark a stretch of it as a number split
 * into equal parts, to show a fraction. The constructor and reDrawOriginalLine fill lineList with
 * one entry per integer label, each label rendered to a bitmap through jlatexmath.
 * devideNumberIntoPart and zoomDevideNumberIntoPart rebuild that list, insert entries at the
 * fractional points k·numerator/denominator, and flag the covered stretch for colored bars. onDraw
 * walks lineList from left to right and places each tick after the previous one's interval. It
 * keeps requesting frames while any interval is still growing toward its size. lineList, lebalList
 * and the color fields are shared by all methods, so a divide call replaces whatever the last draw
 * showed.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc06;

import app.helpers.DrawHelper;
import com.bradenor.dalbetro.widget.LatexTextView;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import org.scilab.forge.jlatexmath.TeXFormula;

import util.IndexListUtil;

/**
 * Ticks sit on the horizontal line at yCor, with marks hanging divHeight below it. Labels go 5 px
 * under the marks, and colored bars sit circleRadius tall just above the line.
 */
public class PrintStructureLine extends View {
	/**
	 * A single Paint serves every shape; onDraw sets its color again before each group of shapes.
	 */
	private Paint myPaint;
	/**
	 * Tick entries in left-to-right drawing order. Each entry's interval is the current pixel gap
	 * to the next tick, and its size is the gap that interval grows toward.
	 */
	public ArrayList<Line> lineList;
	public Context context;
	/**
	 * During an onDraw pass, curPos1 and curPos2 hold the previous and current tick x positions.
	 * timeCheck is the number of milliseconds a pass blocks the next one.
	 */
	public int xCor, yCor, strokeWidth, curPos1 = 0, curPos2 = 0, startValue, endValue, gap, textSize, secLength, circleRadius, timeCheck=5;
	/**
	 * lineColor draws ticks, segments and circle rings, and heighColor colors highlighted labels
	 * and circle fills. otherLine is the length of the green line drawn once no gap is still
	 * opening.
	 */
	public int bgColor,lineColor, heighColor, otherLine;
	/**
	 * frameRefresh is cleared at the start of each pass and set when any entry's interval is still
	 * below its size.
	 */
	public boolean frameRefresh = false, drawHorLine;
	/**
	 * upperLinePos starts at xCor and is overwritten by the divide methods' positive branches with
	 * a sum of entry sizes.
	 */
	public int divHeight = 0, upperLinePos, changedIndex = -1, changeInterval = -1, changeSize = -1;
	/**
	 * Integer labels in their original order. The divide methods look up a label's position here
	 * to count whole units between two ticks; inserted fraction entries are never added to it.
	 */
	public ArrayList<Integer> lebalList = new ArrayList<Integer>();
	public String selLineColor;
	public int upperLineX1 = 0, upperLineX2 = 0;
	public boolean drawUpperLine;
	/**
	 * Palette of ten bar colors. The divide methods cycle colorIndex through 0..9, so neighbouring
	 * parts get different colors.
	 */
	public ArrayList<Integer> colorCodeList = new ArrayList<Integer>();
	/**
	 * Earliest time, in System.currentTimeMillis units, at which onDraw draws again.
	 */
	public long timeStamp=0;
	
	/**
	 * Builds the initial, unsplit line. Both scan positions and upperLinePos start at xCor. The
	 * color strings go through Color.parseColor, which throws IllegalArgumentException for a
	 * string it cannot parse.
	 */
	public PrintStructureLine(Context context, int xCor, int yCor, int strokeWidth, int startValue, int endValue, int gap, int secLength, String label,
			String selLineColor, String heighLineColor, int divHeight, int textSize, int circleRadis) {
		super(context);
		this.context = context;
		this.curPos1 = xCor;
		this.curPos2 = xCor;
		upperLinePos = xCor;
		this.myPaint = new Paint();
		this.bgColor = Color.TRANSPARENT;
		this.lineColor = Color.parseColor(selLineColor);
		this.heighColor = Color.parseColor(heighLineColor);
		this.divHeight = divHeight;
		this.xCor = xCor;
		this.yCor = yCor;
		this.strokeWidth = strokeWidth;
		this.startValue = startValue;
		this.endValue = endValue;
		this.gap = gap;
		this.secLength = secLength;
		this.textSize = textSize;
		this.circleRadius = circleRadis;
		this.myPaint.setColor(Color.parseColor(selLineColor));
		this.myPaint.setStrokeWidth(strokeWidth);
		this.myPaint.setAntiAlias(true);
		this.lineList = new ArrayList<Line>();
		// size walks the label values. The loop ends only once the value returned by
		// IndexListUtil.advanceIndex exceeds endValue.
		int size = startValue;
		float[] dimen = new float[2];		
		Line line;
		TeXFormula formula;
		Bitmap numberBitmap;

		while (size <= endValue) {
			String laTeX = SpriteHelper.concat(SpriteHelper.concatInt("\\mbox{", size), "}");
			formula = new TeXFormula(laTeX);
			// LatexTextView.formulaSize is static, so it is set before every render. Fraction labels
			// rendered in the divide methods do not set it and use whatever value was set last.
			LatexTextView.formulaSize = textSize;
			// After the render, dimen[0] is read back and halved. onDraw subtracts that half from
			// the tick x to center the label under its tick.
			numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, bgColor, lineColor, 0, new int[4], dimen);
			line = new Line(size, numberBitmap, secLength, secLength, dimen[0] / 2, false, -1, lineColor, lineColor, 0,false);
			this.lineList.add(line);
			size = IndexListUtil.advanceIndex(size, lebalList, size, gap);
		}
		
		this.selLineColor = selLineColor;
		this.otherLine = 0;
		// These ten entries are indexed by colorIndex in the divide methods, so the index wraps to
		// 0 after 9.
		DrawHelper.addColorToList("#F89985", colorCodeList);//red
		DrawHelper.addColorToList("#CF91DA", colorCodeList);//purple
		DrawHelper.addColorToList("#9FA8DA", colorCodeList);//blue
		DrawHelper.addColorToList("#81D4FA", colorCodeList);
		DrawHelper.addColorToList("#80CBC4", colorCodeList);
		DrawHelper.addColorToList("#C5E1A5", colorCodeList);//green
		DrawHelper.addColorToList("#FFE082", colorCodeList);
		DrawHelper.addColorToList("#FFAB91", colorCodeList);
		DrawHelper.addColorToList("#BCAAA4", colorCodeList);
		DrawHelper.addColorToList("#000099", colorCodeList);

	}

	
	/**
	 * Draws one frame and advances the opening animation by one pixel per unfinished entry. Each
	 * entry adds a tick, a segment back to the previous tick, a label, a ring with a white or
	 * highlight fill and, when flagged, a bar. The next tick is placed interval pixels further
	 * right.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// Positions restart at xCor, so every pass lays the ticks out from the left edge rather
		// than continuing from the last frame's end.
		this.curPos1=xCor;
		this.curPos2=xCor;
		frameRefresh = false;
		Line line;
		int lineSize;
		int lineInterval;
		// A pass that comes less than timeCheck ms after the previous one draws nothing. It also
		// leaves frameRefresh false, so it schedules no further frame.
		if(System.currentTimeMillis() > timeStamp){
			timeStamp = System.currentTimeMillis()+timeCheck;
			for (int index = 0; index < lineList.size(); index++) {
				line = lineList.get(index);
				lineSize = line.size;
				lineInterval = line.interval;
				// Animation step: an entry whose interval a divide method reset to 0 grows by one
				// pixel per pass, with x2 growing alongside, until interval equals size. For
				// example, an entry of size 75 needs 75 passes, and each pass shifts every later
				// tick right by one pixel.
				if (lineInterval < lineSize) {
					drawUpperLine = true;
					lineInterval++;
					line.interval = lineInterval;
					frameRefresh = true;
					line.x2++;
				}

				// The bar starts at this tick, is x2 pixels wide and circleRadius tall, and sits
				// directly above the line.
				if (line.drawUpperLine) {
					myPaint.setColor(line.upperLineColor);
					canvas.drawRect(curPos2, yCor - circleRadius, curPos2 + line.x2, yCor, myPaint);
				}

				myPaint.setColor(lineColor);
				canvas.drawLine(curPos2,yCor,curPos2,yCor+ divHeight,myPaint);
				// The segment joins the previous tick to this one, trimmed by circleRadius at both
				// ends so it stops at the circles. On the first entry both positions equal xCor,
				// and the short stroke lies under the first circle.
				canvas.drawLine(curPos1 + circleRadius, yCor, curPos2 - circleRadius, yCor, myPaint);

				// A label at least as wide as the gap minus the radius is moved left by its full
				// width so it ends at the tick; otherwise it is centered. With a 40 px label,
				// textPosition 20, size 25 and radius 10, 40 >= 15, so it is drawn at curPos2 -
				// 40.
				if(line.numberBitmap.getWidth()>= (line.size - circleRadius)) {
					canvas.drawBitmap(line.numberBitmap,curPos2-(line.textPosition * 2),this.yCor+ this.divHeight + 5,myPaint);
				} else {
					canvas.drawBitmap(line.numberBitmap,curPos2-line.textPosition,this.yCor + this.divHeight + 5,myPaint);
				}
				// A full circle in lineColor followed by one two pixels smaller in the fill color
				// leaves a 2 px ring.
				canvas.drawCircle(curPos2, yCor, circleRadius, myPaint);
				myPaint.setColor(line.heighlight ? line.heighlighColor : Color.WHITE);
				canvas.drawCircle(curPos2, yCor, circleRadius - 2, myPaint);
				// The next tick is placed interval pixels further right, so ticks sit closer
				// together mid-animation than at their final sizes.
				curPos1 = curPos2;
				curPos2 = curPos2 + line.interval;
			}
		}

		// postInvalidate asks for another frame while any gap is still opening. The green line
		// from xCor is drawn only on a pass where nothing animated.
		if (frameRefresh) {
			postInvalidate();
		} else if (drawHorLine) {
			Paint tempPaint = new Paint();
			tempPaint.setColor(Color.parseColor("#00FF00"));
			tempPaint.setStrokeWidth(strokeWidth);
			canvas.drawLine(xCor+1, yCor, xCor+this.otherLine, yCor, tempPaint);
		}
	}

	
	/**
	 * Rebuilds the line from startValue in gap steps and shows numerator split into denominator
	 * equal parts, each worth numerator/denominator. A point that falls between labels gets a new
	 * entry with a fraction label, and a point that lands on a label gets that label recolored.
	 * Whole units in between are flagged for bars. A zero numerator only highlights the 0 label.
	 * The tick list is replaced, so any earlier split is discarded.
	 */
	public void devideNumberIntoPart(int numerator, int denominator) {

		// invalidate only schedules a redraw, so the list changes below are complete before onDraw
		// next runs on the UI thread.
		super.invalidate();
		drawUpperLine = true;
		int m = 0, colorIndex = 0, curPos = -1;
		Integer integer = new Integer(0);

		// Number is negative or not
		int checkNegative = 0;
		if(numerator >= 0 && denominator >= 0) {
			checkNegative = 0;
		} else if(numerator < 0 && denominator < 0) {
			checkNegative = 0;
			numerator *= -1;
			denominator *= -1;
		} else if(denominator < 0 && numerator > 0) {
			checkNegative = 1;
			denominator *= -1;
		} else if(numerator >=0 ) {
			checkNegative = 0;
		} else {
			checkNegative = 1;
			numerator *= -1;
		}
		// Both lists are rebuilt with plain gap steps, so lebalList holds exactly the integer
		// labels, in the same order as the unsplit entries.
		this.lineList.clear();
		this.lebalList.clear();
		Line line;
		TeXFormula formula;
		int size = this.startValue;
		float[] dimen = new float[2];
		Bitmap numberBitmap;

		while (size <= endValue) {

			String laTeX = SpriteHelper.concat(SpriteHelper.concatInt("\\mbox{", size), "}");

			formula = new TeXFormula(laTeX);
			LatexTextView.formulaSize = this.textSize;
			numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize,bgColor,lineColor, 0, new int[4], dimen);

			line = new Line(size,numberBitmap,secLength,secLength,dimen[0] / 2,false,-1, lineColor,lineColor,0, false);

			this.lineList.add(line);
			this.lebalList.add(size);
			size = size + gap;
		}
		// With a nonzero numerator, the division below throws ArithmeticException when denominator
		// is 0.
		if(numerator != 0) {
			// Pixel length of one part. With secLength 100, numerator 3 and denominator 4, each
			// part covers 3/4 of a unit, so commanSize is 300/4 = 75.
			int commanSize = (secLength * numerator) / denominator;
			int n = 1;
			// The inner division points are n*numerator over denominator for n = 1..denominator-1.
			// For 3/4 that gives 3, 6 and 9, meaning 3/4, 6/4 and 9/4. The entry equal to
			// numerator (n = 1) is numerator/denominator itself and is the one drawn in
			// heighColor. With denominator 1 the list is empty and only the tail step runs.
			ArrayList<Integer> listExParts = new ArrayList<Integer>();
			while (n < (denominator)) {
				listExParts.add(new Integer(n * numerator));
				n++;
			}

			// Negative input is drawn to the left of zero. m walks from the point farthest from
			// zero toward zero, so entries are inserted in left-to-right order, just as in the
			// positive branch. previous starts at numerator, the unit count of the left end
			// -numerator.
			if (checkNegative != 0) {
				m = listExParts.size() - 1;
				int previous = numerator;
				int nextIndex = -1, curIndex = -1, lastSplitIndex = -1;
				int sizeOld = 0, sizeForNew = 0, splitPart = 0;
				while (m >= 0) {
					Integer value = listExParts.get(m);
					int reminder = value.intValue() / denominator;
					int fraction = value.intValue() % denominator;
					// index reached in the previous pass, restored when nothing is found
					nextIndex = curPos;
					// When the point's whole part, reminder, is below previous, the units from
					// -previous up to -reminder lie fully inside the split and get bars. Otherwise
					// only colorIndex moves on.
					if (previous > reminder) {
						int i = 0;
						int start = -1, end = -1;

						for (i = 0; i < this.lineList.size(); i++) {
							if ((previous * (-1)) == this.lineList.get(i).value) {
								start = i;
							}
							if ((reminder * (-1)) == this.lineList.get(i).value) {
								end = i;
							}
						}
						while (start < end) {
							curIndex = this.lebalList.indexOf((int) this.lineList.get(start).value);
							this.lineList.get(start).drawUpperLine = true;
							this.lineList.get(start).interval = 0;
							this.lineList.get(start).upperLineColor = this.colorCodeList.get(colorIndex);
							start++;
						}

					} else {
						if (colorIndex > 8) {
							colorIndex = 0;
						} else {
							colorIndex++;
						}
					}

					// A zero remainder means the point is a label, for example 4 split into 2
					// gives the point 2, or -2 here. That tick's label is re-rendered in
					// heighColor and its bar restarts from interval 0.
					if (fraction == 0) {
						float num = (float) value / denominator;
						num = num * (-1);
						curPos = -1;
						for (int j = 0; j < this.lineList.size(); j++) {
							if (this.lineList.get(j).value == num) {
								curPos = j;
								break;
							}
						}
						if (curPos >= 0) {
							String laTeX = SpriteHelper.concat(SpriteHelper.concatInt("\\mbox{", (int) this.lineList.get(curPos).value), "}");
							formula = new TeXFormula(laTeX);
							LatexTextView.formulaSize = this.textSize;
							numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize,bgColor,heighColor, 0, new int[4], new float[2]);
							this.lineList.get(curPos).numberBitmap = numberBitmap;
							this.lineList.get(curPos).upperLineColor = this.colorCodeList.get(colorIndex);
							this.lineList.get(curPos).drawUpperLine = true;
							// lastSplitIndex holds a lineList index here, while the fraction
							// branch stores a lebalList position in it; the two are compared at
							// the same-unit check below.
							lastSplitIndex = curPos;
							splitPart++;
							this.lineList.get(curPos).interval = 0;
							if(value.intValue() == numerator) {
								this.lineList.get(curPos).heighlighColor = this.heighColor;
								this.lineList.get(curPos).heighlight = true;
							}else {
								this.lineList.get(curPos).heighlight = false;
							}
							if (colorIndex > 8) {
								colorIndex = 0;
							} else {
								colorIndex++;
							}
						} else {
							curPos = nextIndex;
						}
					} else {
						int k = 0;
						// cot is the label just left of the point. For -9/4, reminder is 2 and cot
						// is -3.
						int cot = -(reminder + 1);
						curIndex = this.lebalList.indexOf(cot);
						curPos = -1;
						// The search finds the entry with value -reminder (0 when reminder is 0)
						// and steps back one. That lands on the entry just left of it, which is
						// either tick cot or a point inserted earlier in the same unit.
						for (k = 0; k < this.lineList.size(); k++) {
							float num = reminder;
							if (reminder != 0) {
								num = num * (-1);
							}
							if (this.lineList.get(k).value == num) {
								curPos = k;
								curPos--;
								break;
							}
						}
						if (curPos >= 0) {
							String laTeX = "\\mbox{\\frac{-" + value.intValue()+ "}{" + denominator + "}}";
							formula = new TeXFormula(laTeX);

							dimen = new float[2];
							Bitmap bitmap;
							if(value.intValue() == numerator) {
								 bitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, bgColor, heighColor, 0, new int[4], dimen);
							}else {
								bitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, bgColor, lineColor, 0, new int[4], dimen);
							}
							if (lastSplitIndex != curIndex) {
								// Offset from tick cot: the point lies splitPart+1 parts right of
								// -numerator, minus the whole units between -numerator and cot.
								// For -3/4 on labels -3..3 with secLength 100, -9/4 gets 75 - 0 =
								// 75 px after -3, -6/4 gets 150 - 100 = 50 after -2, and -3/4 gets
								// 225 - 200 = 25 after -1. sizeForNew is the rest of the unit.
								sizeOld = ((splitPart + 1) * commanSize)-((this.lebalList.indexOf(cot)-this.lebalList.indexOf(-numerator))*secLength);
								sizeForNew = secLength - sizeOld;
							} else {
								// When the previous split fell in the same unit, this point sits
								// one part after it. The entry before keeps commanSize, and the
								// new entry takes what is left of the earlier inserted entry's
								// size.
								sizeForNew = this.lineList.get(nextIndex).size - commanSize;
								sizeOld = commanSize;
							}
							// The entry before the point is shortened to sizeOld and restarted at
							// interval 0 and x2 0, so onDraw animates it open.
							this.lineList.get(curPos).interval = 0;
							this.lineList.get(curPos).size = sizeOld;
							this.lineList.get(curPos).x2 =0;
							this.lineList.get(curPos).upperLineColor = this.colorCodeList.get(colorIndex);
							this.lineList.get(curPos).drawUpperLine = true;
							// colorIndex advances before the new entry is built, so the new
							// entry's color differs from the shortened one's.
							if (colorIndex > 8) {
								colorIndex = 0;
							} else {
								colorIndex++;
							}
							// The inserted entry carries the fractional value -value/denominator.
							// It passes value == numerator where unit ticks pass false.
							line = new Line((float) value.intValue()* (-1) / denominator,
									bitmap, 0, sizeForNew, dimen[0] / 2, value.intValue() == numerator, heighColor,
									lineColor, this.colorCodeList.get(colorIndex), 0, true);
							// The new entry goes right after the shortened one. curPos now indexes
							// it and is restored as nextIndex on the next pass.
							curPos++;
							this.lineList.add(curPos, line);
							splitPart++;
							lastSplitIndex = curIndex;
						} else {
							curPos = nextIndex;
						}
					}
					previous = reminder;
					m--;
				}
				// After the loop, previous is the whole part of the point nearest zero. If it is
				// nonzero, the units from -previous up to 0 get bars; for -3/4 it ends at 0, so
				// nothing runs.
				if (previous > 0 ) {
					int i = 0;
					int start = -1, end = -1;
					for (i = 0; i < this.lineList.size(); i++) {
						if (this.lineList.get(i).value == ((previous) * (-1))) {
							start = i;
						}
						if (this.lineList.get(i).value == ((0))) {
							end = i;
						}
					}
					while (start < end) {
						curIndex = this.lebalList.indexOf((int) this.lineList.get(start).value);
						this.lineList.get(start).drawUpperLine = true;
						this.lineList.get(start).interval = 0;
						this.lineList.get(start).upperLineColor =this.colorCodeList.get(colorIndex);
						start++;
					}
				}
			} else {
				// Positive branch: points are walked left to right, and previous is the first
				// whole unit not yet barred.
				int previous = 0;
				int curPost = -1;
				int sizeOld = 0, sizeForNew = 0, nextIndex = -1, curIndex = -1, lastSplitIndex = -1;
				for (m = 0; m < listExParts.size(); m++) {

					int quotent = listExParts.get(m) / denominator;
					int fraction = listExParts.get(m) % denominator;

					// Whole units from previous up to quotent lie entirely before this point and
					// get bars. For 5/2 the only point is 5/2: units 0–1 and 1–2 get bars here,
					// the point splits unit 2–3, and the tail bars 3–5.
					if (quotent > previous) {
						int k = 0;
						int start = -1, end = -1;
						for (k = 0; k < this.lineList.size(); k++) {
							if (this.lineList.get(k).value == previous) {
								start = k;
							}
							if (this.lineList.get(k).value == quotent) {
								end = k;
							}
						}
						while (start < end) {
							curIndex = this.lebalList.indexOf((int) this.lineList.get(start).value);
							this.lineList.get(start).drawUpperLine = true;
							this.lineList.get(start).interval = 0;
							this.lineList.get(start).upperLineColor = this.colorCodeList.get(colorIndex);
							start++;
						}
					}
					// previous skips the unit that contains the point, since the split there is
					// handled by shortening and inserting entries.
					previous = quotent + 1;

					if (fraction == 0) {
						if (colorIndex > 8) {
							colorIndex = 0;
						} else {
							colorIndex++;
						}
						float c = (float) listExParts.get(m) / denominator;
						curPost = -1;
						for (int k = 0; k < this.lineList.size(); k++) {
							if (this.lineList.get(k).value == c) {
								curPost = k;
								break;
							}
						}
						if (curPost >= 0) {
							String laTeX = SpriteHelper.concat(SpriteHelper.concatInt("\\mbox{", (int) this.lineList.get(curPost).value), "}");

							formula = new TeXFormula(laTeX);
							LatexTextView.formulaSize = this.textSize;
							numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, bgColor, heighColor, 0, new int[4], new float[2]);
							this.lineList.get(curPost).numberBitmap = numberBitmap;
							this.lineList.get(curPost).upperLineColor = this.colorCodeList.get(colorIndex);
							this.lineList.get(curPost).drawUpperLine = true;
							nextIndex = curPost;
							lastSplitIndex = nextIndex;
							this.lineList.get(curPost).interval = 0;
							if (listExParts.get(m).intValue() == numerator) {
								this.lineList.get(curPost).heighlighColor = this.heighColor;
								this.lineList.get(curPost).heighlight = true;
							} else {
								this.lineList.get(curPost).heighlight = false;
							}
						}
					} else {
									
						int k = 0;
						// curIndex is the label position of the unit containing the point. It is
						// compared with lastSplitIndex to detect a second point in the same unit.
						curIndex = this.lebalList.indexOf(quotent);
						curPost = -1;
						for (k = 0; k < this.lineList.size(); k++) {
							// The entry just before label quotent+1 is either label quotent or a
							// point inserted earlier in that unit; that entry is the one
							// shortened.
							if (this.lineList.get(k).value == quotent + 1) {
								curPost = k;								
								curPost--;
								break;
							}
						}
						if(curPost >= 0) {
							String laTeX = "\\mbox{\\frac{" + listExParts.get(m)
									+ "}{" + denominator + "}}";
							formula = new TeXFormula(laTeX);
							dimen = new float[2];
							Bitmap bitmap = null;
							if (listExParts.get(m).intValue() == numerator) {
								bitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize,bgColor, heighColor, 0, new int[4], dimen);
							} else {
								bitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize,bgColor, lineColor, 0, new int[4], dimen);
							}
							// Offset of the point m+1 parts from 0, minus the full units before
							// quotent. For 3/4 with secLength 100 and labels from 0, 3/4 gets 75 -
							// 0 = 75 px after 0, 6/4 gets 150 - 100 = 50 after 1, and 9/4 gets 225
							// - 200 = 25 after 2. sizeForNew is 25, 50 and 75.
							sizeOld = ((m + 1) * commanSize)
									- ((this.lebalList.indexOf(quotent)-this.lebalList.indexOf(0))*secLength);

							sizeForNew = secLength - sizeOld;
							// Same-unit case: the shortened entry is the previously inserted
							// point, which keeps one part, and the new entry takes the rest of
							// that point's size.
							if (lastSplitIndex == curIndex) {
								sizeForNew = this.lineList.get(nextIndex).size- commanSize;
								sizeOld = commanSize;
							}
							this.lineList.get(curPost).interval = 0;
							this.lineList.get(curPost).size = sizeOld;
							this.lineList.get(curPost).x2 = 0;
							this.lineList.get(curPost).upperLineColor = this.colorCodeList.get(colorIndex);
							this.lineList.get(curPost).drawUpperLine = true;
	
							if (colorIndex > 8) {
								colorIndex = 0;
							} else {
								colorIndex++;
							}
							// listExParts.get(m) == numerator unboxes the Integer, so this
							// compares numeric values.
							line = new Line((float) listExParts.get(m) / denominator,bitmap, 0, sizeForNew, dimen[0] / 2,listExParts.get(m) == numerator, heighColor,
									lineColor, this.colorCodeList.get(colorIndex), 0, true);
							curPost++;
							this.lineList.add(curPost, line);
							lastSplitIndex = curIndex;
							nextIndex = curPost;
						}
					}
				}
				// Tail step: units from previous up to numerator, past the last inner point, get
				// bars.
				if (previous < numerator) {
					int k = 0;
					int start = -1, end = -1;
					for (k = 0; k < this.lineList.size(); k++) {
						if (this.lineList.get(k).value == previous) {
							start = k;
						}
						if (this.lineList.get(k).value == numerator) {
							end = k;
						}
					}
					while (start < end) {
						curIndex = this.lebalList.indexOf((int) this.lineList
								.get(start).value);
						this.lineList.get(start).drawUpperLine = true;
						this.lineList.get(start).interval = 0;
						this.lineList.get(start).upperLineColor = this.colorCodeList.get(colorIndex);
						start++;
					}
				}
				int k = 0;
				// upperLinePos becomes the summed size of the entries before the index that
				// lineList.indexOf(integer) returns. When indexOf returns -1 the loop does not run
				// and upperLinePos stays 0.
				int start = this.lineList.indexOf(integer);
				upperLinePos = 0;
				while (k < start) {
					upperLinePos += this.lineList.get(k).size;
					k++;
				}

			}
		}else {
			// Numerator is zero here, so the quotient is 0 for any nonzero denominator (a zero
			// denominator throws). The 0 label is then looked up and relabelled \mbox{0} in
			// heighColor. lebalList must contain 0; otherwise indexOf returns -1 and get throws
			// IndexOutOfBoundsException.
			int number = numerator / denominator;
			int index = 0;
			StringBuilder builder;
			String notation = "\\mbox{";
			if(number == 0) {
				index = this.lebalList.indexOf(number);
				builder = new StringBuilder();
			}else {
				if(checkNegative != 0) {
					builder = ViewHelper.newBuilder("\\mbox{");
					notation = "-";
					index = this.lebalList.indexOf((-number));
				}else {
					builder = new StringBuilder();
					index = this.lebalList.indexOf((number));
				}
			}
	
			notation = SpriteHelper.concat(builder.append(notation).append(number).toString(),"}");
			this.lineList.get(index).heighlight=true;
			this.lineList.get(index).heighlighColor = heighColor;
			formula = new TeXFormula(notation);
			dimen = new float[2];
			Bitmap bitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize,bgColor, heighColor, 0, new int[4], dimen);
			this.lineList.get(index).numberBitmap = bitmap;
		}
	}
		
	/**
	 * Restores the unsplit line. Entries are built as in the constructor, but labels advance by
	 * plain gap steps and lebalList is refilled. drawUpperLine is cleared so no split state
	 * remains.
	 */
	public void reDrawOriginalLine() {
		super.invalidate();
		drawUpperLine = false;
		Line line;
		int size = this.startValue;
		float[] dimen = new float[2];
		this.lineList.clear();
		this.lebalList.clear();
		while (size <= endValue) {
			String laTeX = SpriteHelper.concat(SpriteHelper.concatInt("\\mbox{", size), "}");

			TeXFormula formula = new TeXFormula(laTeX);
			LatexTextView.formulaSize = this.textSize;
			Bitmap numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize,bgColor, this.lineColor, 0, new int[4],dimen);
			line = new Line(size, numberBitmap, this.secLength,this.secLength, dimen[0] / 2, false, -1,this.lineColor, this.lineColor, 0, false);
			this.lineList.add(line);
			this.lebalList.add(size);
			size += gap;
		}
	}
	
	/**
	 * Same split as devideNumberIntoPart, but the line is rebuilt around the fraction. Labels
	 * start near it, and every unit is divideSize wide instead of secLength, so the unit width
	 * shrinks as numerator grows. The stored startValue and secLength are left unchanged, so
	 * reDrawOriginalLine still restores the original layout.
	 */
	public void zoomDevideNumberIntoPart(int numerator, int denominator) {
		super.invalidate();
		drawUpperLine=true;
        int m=0;
        int colorIndex=0;
        Integer integer=new Integer(0);
        //Number is negative or not
        int checkNegative = 0;
        if(numerator >= 0 && denominator >= 0) {
            checkNegative = 0;
        } else if(numerator < 0 && denominator < 0) {
            checkNegative = 0;
            numerator *= -1;
            denominator *= -1;
        } else if(denominator < 0 && numerator > 0) {
            checkNegative = 1;
            denominator *= -1;
        } else if(numerator >=0 ) {
            checkNegative = 0;
        } else {
            checkNegative = 1;
            numerator *= -1;
        }

        this.lineList.clear();
        this.lebalList.clear();
        Line line;
        TeXFormula formula;
        // The first label is one unit left of -numerator for negative input, and -1 otherwise;
        // -3/4 starts at -4 and 3/4 at -1. With gap 1, lebalList.indexOf(-numerator) and
        // indexOf(0) are then both 1.
        int size= checkNegative != 0 ? (numerator + 1) * -1 : -1;
        float[] dimen=new float[2];
        Bitmap numberBitmap;
        // numerator is non-negative after the sign step, so the divisor is at least 2. For a
        // helper result of 1000 and numerator 3, divideSize is 200.
        int divideSize = MkWidgetUtil.getDpAsPerResolutionX(990)/(numerator+2);
        while (size<=endValue) {
            String laTeX = SpriteHelper.concat(SpriteHelper.concatInt("\\mbox{", size), "}");

            formula=new TeXFormula(laTeX);
            LatexTextView.formulaSize = this.textSize;
            numberBitmap=LatexTextView.renderLatex(formula, LatexTextView.formulaSize, bgColor, this.lineColor, 0, new int[4],dimen);

            line=new Line(size, numberBitmap, divideSize,divideSize, dimen[0]/2,false, -1, lineColor,lineColor,0,false);
            this.lineList.add(line);
            this.lebalList.add(size);
            size=size+gap;
        }
        if(numerator != 0) {
            // Part length in the zoomed layout; with divideSize 200 and 3/4 it is 150.
            int commanSize=(divideSize*numerator)/denominator;
            int n=1;
            ArrayList<Integer> listExParts=new ArrayList<Integer>();
            while(n<(denominator)){
                listExParts.add(new Integer(n*numerator));
                n++;
            }

            // Negative branch, stepping exactly as in devideNumberIntoPart with divideSize in
            // place of secLength.
            if(checkNegative != 0) {
                m=listExParts.size()-1;
                int previous=numerator;
                int nextIndex=-1,curIndex=-1,lastSplitIndex=-1,curPos=-1;
                int sizeOld=0, sizeForNew=0, splitPart=0;
                while(m>=0){
                    Integer value=listExParts.get(m);
                    int reminder=value.intValue()/denominator;
                    int fraction=value.intValue()%denominator;
                    // index reached in the previous pass, restored when nothing is found
                    nextIndex=curPos;
                    if(previous>reminder){
                        int i=0;
                        int start=-1,end=-1;

                        for(i=0;i<this.lineList.size();i++){
                            if(((previous)*(-1))==this.lineList.get(i).value){
                                start=i;
                            }
                            if(((reminder)*(-1))==this.lineList.get(i).value){
                                end=i;
                            }
                        }
                        while(start<end){
                            curIndex=this.lebalList.indexOf((int)this.lineList.get(start).value);
                            this.lineList.get(start).drawUpperLine=true;
                            this.lineList.get(start).interval=0;
                            this.lineList.get(start).upperLineColor=this.colorCodeList.get(colorIndex);
                            start++;
                        }

                    }else{
                        if(colorIndex>8){
                            colorIndex=0;
                        }else{
                            colorIndex++;
                        }
                    }

                    if(fraction==0){
                        float num=(float)value/denominator;
                        num=num *(-1);
                        curPos=-1;
                        for(int j=0;j<this.lineList.size();j++){
                            if(this.lineList.get(j).value==num){
                                curPos=j;
                                break;
                            }
                        }
                        if(curPos >= 0) {
                            String laTex = SpriteHelper.concat(SpriteHelper.concatInt("\\mbox{", (int) this.lineList.get(curPos).value), "}");
                            formula = new TeXFormula(laTex);
                            LatexTextView.formulaSize = this.textSize;
                            numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, bgColor, heighColor, 0, new int[4], new float[2]);
                            this.lineList.get(curPos).numberBitmap = numberBitmap;
                            this.lineList.get(curPos).upperLineColor = this.colorCodeList.get(colorIndex);
                            this.lineList.get(curPos).drawUpperLine = true;
                            lastSplitIndex = curPos;
                            splitPart++;
                            this.lineList.get(curPos).interval = 0;
                            if(value.intValue() == numerator) {
                                this.lineList.get(curPos).heighlighColor = this.heighColor;
                                this.lineList.get(curPos).heighlight = true;
                            }else {
                                this.lineList.get(curPos).heighlight = false;
                            }
                            if (colorIndex > 8) {
                                colorIndex = 0;
                            } else {
                                colorIndex++;
                            }
                        } else {
                            curPos = nextIndex;
                        }
                    }else{
                        int k=0;
                        int cot=-(reminder+1);
                        curIndex=this.lebalList.indexOf(cot);
                        curPos=-1;
                        for(k=0;k<this.lineList.size();k++){
                            float num=reminder;
                            if(reminder!=0){
                                num=num*(-1);
                            }
                            if(this.lineList.get(k).value==num){
                                curPos=k;
                                curPos--;
                                break;
                            }
                        }
                        if(curPos >= 0) {
                            String laTex = "\\mbox{\\frac{-" + value.intValue() + "}{" + denominator + "}}";
                            formula = new TeXFormula(laTex);
                            dimen = new float[2];
                            Bitmap bitmap = null;
                            if (value.intValue() == numerator) {
                                bitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, bgColor, heighColor, 0, new int[4], dimen);
                            } else {
                                bitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, bgColor, this.lineColor, 0, new int[4], dimen);
                            }
                            if (lastSplitIndex != curIndex) {
                                // For -3/4 with divideSize 200, the offsets from -3, -2 and -1 are
                                // 150, 300 - 200 = 100 and 450 - 400 = 50.
                                sizeOld = ((splitPart + 1) * commanSize) - ((this.lebalList.indexOf(cot) - this.lebalList.indexOf(-numerator)) * divideSize);
                                sizeForNew = divideSize - sizeOld;
                            } else {
                                sizeForNew = this.lineList.get(nextIndex).size - commanSize;
                                sizeOld = commanSize;
                            }
                            this.lineList.get(curPos).interval = 0;
                            this.lineList.get(curPos).size = sizeOld;
                            this.lineList.get(curPos).x2 = 0;
                            this.lineList.get(curPos).upperLineColor = this.colorCodeList.get(colorIndex);
                            this.lineList.get(curPos).drawUpperLine = true;
                            if (colorIndex > 8) {
                                colorIndex = 0;
                            } else {
                                colorIndex++;
                            }

                            line = new Line((float) value.intValue() * (-1) / denominator,
                                    bitmap, 0, sizeForNew, dimen[0] / 2, value.intValue() == numerator, heighColor,
                                    lineColor, this.colorCodeList.get(colorIndex), 0, true);
                            curPos++;
                            this.lineList.add(curPos, line);
                            splitPart++;
                            lastSplitIndex = curIndex;
                        } else {
                            curPos = nextIndex;
                        }
                    }
                    previous=reminder;
                    m--;
                }
                if(previous>0){
                    int i=0;
                    int start=-1,end=-1;
                    for(i=0;i<this.lineList.size();i++){
                        if(this.lineList.get(i).value==((previous)*(-1))){
                            start=i;
                        }
                        if(this.lineList.get(i).value==(0)){
                            end=i;
                        }
                    }

                    while(start<end){
                        curIndex=this.lebalList.indexOf((int)this.lineList.get(start).value);

                        this.lineList.get(start).drawUpperLine=true;
                        this.lineList.get(start).interval=0;
                        this.lineList.get(start).upperLineColor=this.colorCodeList.get(colorIndex);
                        start++;
                    }
                }
            }else{
                // Positive branch; the bar, label and split steps match devideNumberIntoPart.
                int previous=0;
                int nextIndex=-1;
                int sizeOld=0, sizeForNew=0,curIndex=-1,curPost=-1, lastSplitIndex=-1;
                for(m=0;m<listExParts.size();m++){

                    int quotent=listExParts.get(m)/denominator;
                    int reminder=listExParts.get(m)%denominator;

                    if(quotent>previous){
                        int k=0;
                        int start=-1;
                        int end=-1;
                        for( k=0;k<this.lineList.size();k++){
                            if(this.lineList.get(k).value==previous){
                                start=k;
                            }
                            if(this.lineList.get(k).value==quotent){
                                end=k;
                            }
                        }
                        while(start<end){
                            curIndex=this.lebalList.indexOf((int)this.lineList.get(start).value);
                            this.lineList.get(start).drawUpperLine=true;
                            this.lineList.get(start).interval=0;
                            this.lineList.get(start).upperLineColor=this.colorCodeList.get(colorIndex);
                            start++;
                        }
                    }
                    previous=quotent+1;
                    if(reminder==0){
                        if(colorIndex>8){
                            colorIndex=0;
                        }else{
                            colorIndex++;
                        }
                        float c=(float)listExParts.get(m)/denominator;
                        curPost=-1;
                        for(int k=0;k<this.lineList.size();k++){
                            if(this.lineList.get(k).value==c){
                                curPost=k;
                                break;
                            }
                        }
                        if(curPost >= 0) {
                            String laTex = SpriteHelper.concat(SpriteHelper.concatInt("\\mbox{", (int) this.lineList.get(curPost).value), "}");

                            formula = new TeXFormula(laTex);
                            LatexTextView.formulaSize = this.textSize;
                            numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, bgColor, heighColor, 0, new int[4], new float[2]);
                            this.lineList.get(curPost).numberBitmap = numberBitmap;
                            this.lineList.get(curPost).upperLineColor = this.colorCodeList.get(colorIndex);
                            this.lineList.get(curPost).drawUpperLine = true;
                            lastSplitIndex = curPost;
                            nextIndex = lastSplitIndex;
                            this.lineList.get(curPost).interval = 0;
                            if (listExParts.get(m).intValue() == numerator) {
                                this.lineList.get(curPost).heighlighColor = this.heighColor;
                                this.lineList.get(curPost).heighlight = true;
                            } else {
                                this.lineList.get(curPost).heighlight = false;
                            }
                        }
                    }else{
                        int k=0;
                        curIndex=this.lebalList.indexOf(quotent);
                        curPost=-1;
                        for(k=0;k<this.lineList.size();k++){
                            if(this.lineList.get(k).value==quotent+1){
                                curPost=k;
                                curPost--;
                                break;
                            }
                        }
                        if(curPost>=0){
                            String laTex="\\mbox{\\frac{"+listExParts.get(m)+"}{"+denominator+"}}";
                            formula=new TeXFormula(laTex);

                            dimen=new float[2];
                            Bitmap bitmap = null;
                            if(listExParts.get(m).intValue()==numerator){
                                bitmap=LatexTextView.renderLatex(formula, LatexTextView.formulaSize, bgColor,heighColor, 0, new int[4],dimen);
                            }else{
                                bitmap=LatexTextView.renderLatex(formula, LatexTextView.formulaSize, bgColor,this.lineColor, 0, new int[4],dimen);
                            }
                            // For 3/4 with divideSize 200, the offsets from 0, 1 and 2 are 150,
                            // 300 - 200 = 100 and 450 - 400 = 50, leaving 50, 100 and 150 for the
                            // new entries.
                            sizeOld=((m+1)*commanSize)-((this.lebalList.indexOf(quotent)-this.lebalList.indexOf(0))*divideSize);
                            sizeForNew=divideSize-sizeOld;
                            if(lastSplitIndex==curIndex){
                                sizeForNew=this.lineList.get(nextIndex).size-commanSize;
                                sizeOld=commanSize;
                            }
                            this.lineList.get(curPost).interval=0;
                            this.lineList.get(curPost).size=sizeOld;
                            this.lineList.get(curPost).x2=0;
                            this.lineList.get(curPost).upperLineColor=this.colorCodeList.get(colorIndex);
                            this.lineList.get(curPost).drawUpperLine=true;
                            if(colorIndex>8){
                                colorIndex=0;
                            }else{
                                colorIndex++;
                            }
                            line=new Line((float)listExParts.get(m)/denominator, bitmap, 0, sizeForNew, dimen[0]/2,listExParts.get(m)==numerator, this.heighColor,
                                    this.lineColor,this.colorCodeList.get(colorIndex),0,true);
                            curPost++;
                            this.lineList.add(curPost, line);
                            lastSplitIndex=curIndex;
                            nextIndex=curPost;
                        }
                    }
                }
                // Units from previous up to numerator, past the last inner point, get bars.
                if(previous<numerator){
                    int k=0;
                    int start=-1;
                    int end=-1;
                    for(k=0;k<this.lineList.size();k++){
                        if(this.lineList.get(k).value==previous){
                            start=k;
                        }
                        if(this.lineList.get(k).value==numerator){
                            end=k;
                        }
                    }
                    while(start<end){
                        curIndex=this.lebalList.indexOf((int)this.lineList.get(start).value);
                        this.lineList.get(start).drawUpperLine=true;
                        this.lineList.get(start).interval=0;
                        this.lineList.get(start).upperLineColor=this.colorCodeList.get(colorIndex);
                        start++;
                    }
                }
                //for uper end point line draw
                int k=0;
                // As in devideNumberIntoPart, an indexOf result of -1 leaves upperLinePos at 0.
                int start=this.lineList.indexOf(integer);
                this.upperLinePos=0;
                while(k<start){
                    this.upperLinePos+=this.lineList.get(k).size;
                    k++;
                }
            }
        }else{
            // Zero numerator: only the 0 label is highlighted, which the -1 start keeps in the
            // label list when gap is 1.
            int number=numerator/denominator;
            int index=0;
            StringBuilder builder;
            String notation="\\mbox{";
            if(number==0){
                index=this.lebalList.indexOf(number);
                builder=new StringBuilder();

            }else{
                if(checkNegative != 0) {
                    builder=ViewHelper.newBuilder("\\mbox{");
                    notation="-";
                    index=this.lebalList.indexOf((-number));
                }else{
                    builder=new StringBuilder();
                    index=this.lebalList.indexOf((number));
                }
            }


            notation=SpriteHelper.concat(builder.append(notation).append(number).toString(),"}");
            this.lineList.get(index).heighlight=true;
            this.lineList.get(index).heighlighColor=heighColor;
            formula=new TeXFormula(notation);
            dimen=new float[2];
            Bitmap bitmap=LatexTextView.renderLatex(formula, LatexTextView.formulaSize, bgColor,heighColor, 0, new int[4],dimen);
            this.lineList.get(index).numberBitmap=bitmap;
        }
	}
}
