/*
 * Draws an animated number line whose ticks are IntegerNumber entries in lineList, labelled with
 * LaTeX-rendered bitmaps. Each entry's interval is the pixel distance to the next entry. The
 * constructor places ticks every divLength from startValue to endValue. On each pass, onDraw walks
 * lineList left to right from xCor, grows each interval by one pixel toward its size, and keeps
 * invalidating and reporting the width through UpdateParent while any section grows. showAddition
 * marks ans, a and b with icons, widening the tick range when a value falls outside it and
 * splitting sections to insert points for values that are not ticks.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc06;

import app.util2.MediaHelper;
import com.bradenor.dalbetro.widget.LatexTextView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.scilab.forge.jlatexmath.TeXFormula;

public class IntegerOnNumberLine extends View {

	/**
	 * Ticks and inserted points in drawing order; onDraw places each entry one interval to the
	 * right of the one before.
	 */
	public ArrayList<IntegerNumber> lineList;
	public Context context;
	private Paint myPaint;
	public int xCor;
	public int yCor;
	public int startValue;
	public int endValue;
	public int backgroundColor;
	public int lineColor;
	public int strokeWidth;
	public int curPos1;
	public int curPos2;
	/**
	 * Points inserted by the last showAddition call, kept so that the next call can take them out
	 * of lineList before marking again.
	 */
	public ArrayList<IntegerNumber> storeedlineList;
	public ArrayList<Integer> changedIndexList;
	/**
	 * Tick values as floats; showAddition uses it to decide whether ans, a and b all fall on
	 * ticks.
	 */
	public ArrayList<Float> lebalList;
	public UpdateParent updateParent;
	/**
	 * Full pixel length of an unsplit section; showAddition resets every section to it.
	 */
	public int secLength = 0;
	public int gap;
	public int divHeight;
	public float textSize;
	public int circleRadius;
	/**
	 * Minimum milliseconds between drawing passes, used with timeStamp in onDraw.
	 */
	public int timeCheck = 5;
	/**
	 * Set during a pass when any section grew, so onDraw posts another invalidate to continue the
	 * animation.
	 */
	public boolean frameRefresh = false;
	/**
	 * Earliest time for the next drawing pass, set to the current time plus timeCheck.
	 */
	public long timeStamp = 0l;
	public boolean changeWidth = false;
	public NumberFormat nf;

	public IntegerOnNumberLine(Context context, int xCor, int yCor,
			int strokeWidth, int startValue, int endValue, int divLength,
			int secLength, String bgColor, String lineColor, float textSize) {
		super(context);
		this.context = context;
		// paint..
		this.curPos1 = xCor;
		this.curPos2 = xCor;
		myPaint = new Paint();
		myPaint.setAntiAlias(true);
		nf = new DecimalFormat("##.#");
		this.lineColor = Color.parseColor(lineColor);
		// coordinates..
		this.xCor = xCor;
		this.yCor = yCor;
		// line width..
		this.strokeWidth = strokeWidth;
		// length of one section between two divisions..
		this.secLength = secLength;
		// height of the tick drawn at each division..
		divHeight = MkWidgetUtil.getDpAsPerResolutionX(20);
		// text size of the paint..
		this.textSize = textSize;
		// radius of the circle drawn at each division..
		circleRadius = 7;

		this.startValue = startValue;
		this.endValue = endValue;
		this.gap = divLength;

		myPaint.setColor(Color.parseColor(lineColor));
		myPaint.setStrokeWidth(strokeWidth);
		myPaint.setTextSize(textSize);
		myPaint.setAntiAlias(true);

		lineList = new ArrayList<IntegerNumber>();
		lebalList = new ArrayList<Float>();
		backgroundColor = Color.parseColor(bgColor);

		// Ticks run from startValue in steps of divLength and stop before passing endValue, e.g.
		// -5 to 5 by 2 gives -5, -3, ..., 5; divLength must be positive or i never advances.
		for (int i = startValue; i <= endValue; i += divLength) {
			String str = "\\mbox{";
			String val = str + i;
			val = val + "}";
			TeXFormula formula = new TeXFormula(val);
			// LatexTextView.formulaSize is static, so it also applies to the labels built later in
			// showAddition.
			LatexTextView.formulaSize = 34;
			float sf[] = new float[2];
			Bitmap mainBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, this.lineColor, 0, new int[4], sf);
			// Half of sf[0], which renderLatex fills, is kept as the offset onDraw subtracts from
			// the tick's x when drawing the label.
			IntegerNumber IntegerNumber = new IntegerNumber(i, mainBitmap,
					secLength, secLength, sf[0] / 2, false, null, null, null);
			lineList.add(IntegerNumber);
			lebalList.add((float) i);
		}
		storeedlineList = new ArrayList<IntegerNumber>();
		changedIndexList = new ArrayList<Integer>();

	}

	@Override
	public void onDraw(Canvas canvas) {
		// Positions restart at xCor each pass because they are rebuilt by summing intervals; on
		// the first entry both equal xCor, so its leading segment stays within the first circle's
		// radius.
		curPos1 = xCor;
		curPos2 = xCor;
		frameRefresh = false;
		changeWidth = false;
		// Drawing and growth happen only once timeCheck milliseconds have passed since the last
		// pass; an earlier pass draws nothing and posts no further invalidate.
		if (System.currentTimeMillis() > timeStamp) {
			timeStamp = System.currentTimeMillis() + timeCheck;

			for (int i = 0; i < lineList.size(); i++) {
				IntegerNumber IntegerNumber = lineList.get(i);
				int size = IntegerNumber.size;
				int interval = IntegerNumber.interval;
				// Each pass grows a section by one pixel until interval equals size, e.g. a
				// section reset to interval 0 with size 30 reaches full length after 30 passes.
				if (interval < size) {
					IntegerNumber.interval = ++interval;
					if (!frameRefresh) {
						frameRefresh = true;
					}
					if (!changeWidth) {
						changeWidth = true;
					}
				}
				// Joins the previous circle's edge to this one's, leaving one radius clear at each
				// end.
				canvas.drawLine(curPos1 + circleRadius, yCor, curPos2
						- circleRadius, yCor, myPaint);
				canvas.drawLine(curPos2, yCor, curPos2, yCor + divHeight,
						myPaint);
				canvas.drawBitmap(IntegerNumber.numberBitmap, curPos2
						- IntegerNumber.textPosition, yCor + divHeight + 10, myPaint);
				// A full circle in the line color with a white circle two pixels smaller on top
				// leaves a ring.
				canvas.drawCircle(curPos2, yCor, circleRadius, myPaint);
				myPaint.setColor(Color.WHITE);
				canvas.drawCircle(curPos2, yCor, circleRadius - 2, myPaint);

				// The icons share one spot above the circle and are drawn in the order 3, 2, 1, so
				// iconBitmap1 ends on top.
				if (IntegerNumber.showIcon) {
					if (IntegerNumber.iconBitmap3 != null) {
						int currWidth = IntegerNumber.iconBitmap3.getWidth();
						int currHeight = IntegerNumber.iconBitmap3.getHeight();
						canvas.drawBitmap(IntegerNumber.iconBitmap3, curPos2
								- (currWidth / 2), yCor
								- (currHeight + circleRadius), myPaint);
					}
					if (IntegerNumber.iconBitmap2 != null) {
						int currWidth = IntegerNumber.iconBitmap2.getWidth();
						int currHeight = IntegerNumber.iconBitmap2.getHeight();
						canvas.drawBitmap(IntegerNumber.iconBitmap2, curPos2
								- (currWidth / 2), yCor
								- (currHeight + circleRadius), myPaint);
					}
					if (IntegerNumber.iconBitmap1 != null) {
						int currWidth = IntegerNumber.iconBitmap1.getWidth();
						int currHeight = IntegerNumber.iconBitmap1.getHeight();
						canvas.drawBitmap(IntegerNumber.iconBitmap1, curPos2
								- (currWidth / 2), yCor
								- (currHeight + circleRadius), myPaint);
					}
				}

				// Restores the line color after the white fill; every later draw depends on it.
				myPaint.setColor(lineColor);
				curPos1 = curPos2;
				// After the last entry, curPos2 lies one interval past it, and that is the width
				// reported below.
				curPos2 = curPos1 + IntegerNumber.interval;
			}
		}

		if (changeWidth && updateParent != null) {
			updateParent.updateWidth(curPos2, 0);
		}

		if (frameRefresh) {
			postInvalidate();
		}

	}

	public void setParent(UpdateParent updateparent) {
		this.updateParent = updateparent;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Measure Width
		int width = MeasureSpec.getSize(widthMeasureSpec);

		// Measure Height
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// View.onMeasure runs next and sets the dimension again from the same specs, which gives
		// the spec sizes for EXACTLY and AT_MOST.
		setMeasuredDimension(width, height);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Points inserted by the previous call are removed and every section is restored to secLength
	 * first, so marks from earlier calls do not stack.
	 */
	public void showAddition(float ans, float a, float b) {
		super.invalidate();
		// Index 0 is ans, 1 is a and 2 is b; the icon chosen below depends on that index.
		ArrayList<Float> sequence = new ArrayList<Float>();
		sequence.add(ans);
		sequence.add(a);
		sequence.add(b);

		// Drops the previous call's inserted points so that only ticks remain when sizes are
		// reset.
		for (int i = 0; i < storeedlineList.size(); i++) {
			IntegerNumber IntegerNumber = storeedlineList.get(i);
			lineList.remove(IntegerNumber);
		}

		// Setting interval equal to size makes onDraw draw these sections at full length, with no
		// growth.
		for (int i = 0; i < lineList.size(); i++) {
			lineList.get(i).interval = secLength;
			lineList.get(i).size = secLength;
			lineList.get(i).showIcon = false;
			lineList.get(i).iconBitmap1 = null;
			lineList.get(i).iconBitmap2 = null;
			lineList.get(i).iconBitmap3 = null;
		}

		changedIndexList.clear();
		storeedlineList.clear();

		boolean makeNewSequence = false;
		// ans may sit on either end of the original range, but a and b must lie strictly inside
		// it; startValue and endValue never change, so later calls still compare against the
		// constructor's range even after a rebuild.
		if (!(ans >= startValue && ans <= endValue)) {
			makeNewSequence = true;
		} else if (!(a > startValue && a < endValue)) {
			makeNewSequence = true;
		} else if (!(b > startValue && b < endValue)) {
			makeNewSequence = true;
		} else {
			// The last tick can fall short of endValue when divLength does not divide the range.
			int lastTick = startValue + (endValue - startValue) / gap * gap;
			// For example, startValue 0, endValue 10 and gap 3 give lastTick 9, so a = 9.5 forces
			// a rebuild.
			if (ans > lastTick || a > lastTick || b > lastTick) {
				makeNewSequence = true;
			}
		}

		if (makeNewSequence) {

			// b + 1 widens the range past b; casts truncate toward zero, and the loop starts at 1
			// because min and max already hold arr[0].
			int arr[] = { startValue, endValue, (int) ans, (int) a, (int) (b + 1) };
			int minVal = startValue;
			int maxVal = startValue;
			for (int i = 1; i < arr.length; i++) {
				if (minVal > arr[i]) {
					minVal = arr[i];
				}
				if (maxVal < arr[i]) {
					maxVal = arr[i];
				}
			}
			// With gap 5, minVal 7 gives 0, minVal -7 gives -10 and maxVal 12 gives 15; ticks then
			// run from factor1 minus two gaps to factor2 plus two gaps, all multiples of gap,
			// unlike constructor ticks, which count from startValue.
			int factor1 = minVal % gap == 0 ? minVal : (minVal / gap) * gap
					- gap;
			int factor2 = maxVal % gap == 0 ? maxVal : (maxVal / gap) * gap
					+ gap;
			factor2 += gap * 2;
			lebalList.clear();
			for (int i = factor1 - gap * 2; i <= factor2; i += gap) {
				lebalList.add((float) i);
			}

			// lineList is rebuilt over the same range as lebalList, so the two stay aligned; the
			// labels use the static LatexTextView.formulaSize.
			lineList.clear();

			for (int i = factor1 - gap * 2; i <= factor2; i += gap) {
				String str = "\\mbox{";
				String val = str + i;
				val = val + "}";
				TeXFormula formula = new TeXFormula(val);
				float sf[] = new float[2];
				Bitmap mainBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor,
						lineColor, 0, new int[4], sf);
				IntegerNumber IntegerNumber = new IntegerNumber(i, mainBitmap,
						secLength, secLength, sf[0] / 2, false, null, null, null);
				lineList.add(IntegerNumber);
			}

		}

		// contains compares Float values against whole-number labels, so this branch runs only
		// when all three values are ticks; each is marked in place and nothing is inserted.
		if (lebalList.contains(ans) && lebalList.contains(a)
				&& lebalList.contains(b)) {
			for (int i = 0; i < sequence.size(); i++) {
				int indexVal = -1;
				float value = sequence.get(i);
				for (int j = 0; j < lineList.size(); j++) {
					if (value == lineList.get(j).value) {
						indexVal = j;
						break;
					}
				}
				if (indexVal >= 0) {
					// showIcon can be true here only from an earlier value in this same call, e.g.
					// a equal to ans; the later value then swaps in a different icon set, with a
					// replacing iconBitmap1 and iconBitmap2 and b setting iconBitmap3.
					if (lineList.get(indexVal).showIcon) {
						if (i == 1) {
							lineList.get(indexVal).iconBitmap1 = MediaHelper
									.loadImage("t1_11_32");
							lineList.get(indexVal).iconBitmap2 = MediaHelper
									.loadImage("t1_11_33");
						} else if (i == 2) {
							lineList.get(indexVal).iconBitmap3 = MediaHelper
									.loadImage("t1_11_34");
						}
					} else {
						if (i == 0) {
							lineList.get(indexVal).iconBitmap1 = MediaHelper
									.loadImage("t1_11_06");
						} else if (i == 1) {
							lineList.get(indexVal).iconBitmap1 = MediaHelper
									.loadImage("t1_11_05");
						} else if (i == 2) {
							lineList.get(indexVal).iconBitmap1 = MediaHelper
									.loadImage("t1_11_04");
						}
						lineList.get(indexVal).showIcon = true;
					}
					changedIndexList.add(indexVal);
				}

			}
		} else {
			// At least one value is not a tick: values with an exact entry are marked as above,
			// and the others get a new point.
			for (int i = 0; i < sequence.size(); i++) {
				int indexVal = -1;
				float value = sequence.get(i);
				for (int j = 0; j < lineList.size(); j++) {
					if (value == lineList.get(j).value) {
						indexVal = j;
						break;
					}
				}
				if (indexVal < 0) {
					// Offset past the previous multiple of gap, in value units; Java's % keeps the
					// sign of value, so a negative result is shifted by gap, e.g. -3.5 % 5 = -3.5
					// becomes 1.5.
					float tempdiff = value % gap;
					// Pixels per unit by integer division: secLength 100 and gap 5 give 20, so
					// offset 1.5 gives firstSize 30 and secondSize 70; gap 3 would give 33 per
					// unit.
					int ratio = secLength / gap;
					if (value < 0) {
						tempdiff = value % gap + gap;
					}
					int firstSize = (int) (tempdiff * ratio);
					int secondSize = secLength - firstSize;
					for (int k = 0; k < lineList.size() - 1; k++) {
						float valueleft = lineList.get(k).value;
						float valueright = lineList.get(k + 1).value;
						if (value > valueleft && value < valueright) {
							indexVal = k;
							// When either bound is not a multiple of gap, as with constructor
							// ticks offset by startValue or a point inserted earlier in this call,
							// the split is proportional to the section's current size, e.g. size
							// 100 between 2 and 5 with value 3 gives 33 and 67.
							if (valueright % gap != 0 || valueleft % gap != 0) {
								int totalSize = lineList.get(indexVal).size;
								firstSize = (int) (lineList.get(indexVal).size * (value - valueleft)
										/ (valueright - valueleft));
								secondSize = lineList.get(indexVal).size - firstSize;
							}
							break;
						}
					}

					// The range checks and rebuild above keep each value between the first and
					// last entry, so a section is found; its left entry keeps firstSize and
					// restarts at interval 0, so onDraw grows it back out.
					lineList.get(indexVal).size = firstSize;
					lineList.get(indexVal).interval = 0;
					changedIndexList.add(indexVal);

					Bitmap iconbitmap = null;
					if (i == 0) {
						iconbitmap = MediaHelper.loadImage("t1_11_06");
					} else if (i == 1) {
						iconbitmap = MediaHelper.loadImage("t1_11_05");
					} else if (i == 2) {
						iconbitmap = MediaHelper.loadImage("t1_11_04");
					}

					String str = "\\mbox{";
					// Inserted labels go through nf, so 2.5 shows as 2.5 and 3.0 shows as 3.
					String val = str + nf.format(value);
					val = val + "}";
					TeXFormula formula = new TeXFormula(val);
					float sf[] = new float[2];
					Bitmap mainBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor,
							lineColor, 0, new int[4], sf);
					IntegerNumber IntegerNumber = new IntegerNumber(value,
							mainBitmap, 0, secondSize, sf[0] / 2, true,
							iconbitmap, null, null);
					// Inserting after the left entry shifts every later index by one;
					// storeedlineList keeps the point so that the next call removes it.
					lineList.add(indexVal + 1, IntegerNumber);
					storeedlineList.add(IntegerNumber);
				} else if (indexVal >= 0) {
					if (lineList.get(indexVal).showIcon) {
						if (i == 1) {
							lineList.get(indexVal).iconBitmap1 = MediaHelper
									.loadImage("t1_11_32");
							lineList.get(indexVal).iconBitmap2 = MediaHelper
									.loadImage("t1_11_33");
						} else if (i == 2) {
							lineList.get(indexVal).iconBitmap3 = MediaHelper
									.loadImage("t1_11_34");
						}
					} else {
						if (i == 0) {
							lineList.get(indexVal).iconBitmap1 = MediaHelper
									.loadImage("t1_11_06");
						} else if (i == 1) {
							lineList.get(indexVal).iconBitmap1 = MediaHelper
									.loadImage("t1_11_05");
						} else if (i == 2) {
							lineList.get(indexVal).iconBitmap1 = MediaHelper
									.loadImage("t1_11_04");
						}
						lineList.get(indexVal).showIcon = true;
					}
					changedIndexList.add(indexVal);
				}
			}
		}
	}

}
