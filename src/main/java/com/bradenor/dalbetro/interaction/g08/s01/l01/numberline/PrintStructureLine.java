/*
 * Draws an animated number line as an Android View with one tick per integer label, and marks
 * fractions on it. onDraw lays the ticks out left to right, grows each unfinished segment by one
 * pixel per pass and calls postInvalidate while any segment is still growing. insetRationalValue
 * marks a fraction p/q: it highlights a whole-number tick, or splits the unit containing p/q into
 * q sub-ticks. devideNumberIntoPart instead marks the points k·p/q for k = 1..q-1 and colours the
 * upper lines over the segments they cover. Both methods first undo the previous call's edits,
 * using storeedlineList and the saved index fields, before they look up indexes again.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.numberline;

import app.helpers.DrawHelper;
import com.bradenor.dalbetro.widget.LatexTextView;
import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

import org.scilab.forge.jlatexmath.TeXFormula;

import util.IndexListUtil;

public class PrintStructureLine extends View {
    private Paint myPaint;
    /**
     * curPos is the x position of the tick being drawn during onDraw; timeCheck is the minimum gap
     * in milliseconds between two passes over the list.
     */
    public int curPos = 0, timeCheck = 5;
    public int xCor, yCor, upperLinePos;
    public boolean frameRefresh = false;
    public String selLineColor;
    /**
     * divHeight holds half of the divider height passed in; secLength is the pixel length of one
     * unit segment.
     */
    public int lineColor, heighColor, strokeWidth, divHeight = 0, secLength, otherLine;
    /**
     * lineList is what onDraw draws, in order; storeedlineList holds the fraction ticks inserted
     * into it so the next call can remove them.
     */
    public ArrayList<Line> lineList, lineList2, storeedlineList;
    /**
     * Saved by insetRationalValue so the tick it shrank can get its old interval and size back on
     * the next call; -1 means nothing is saved yet.
     */
    public int changedIndex = -1, changeInterval = -1, changeSize = -1;
    /**
     * Both marking methods look up label values here with indexOf and use the result as an index
     * into lineList, with inserted fraction ticks already removed.
     */
    public ArrayList<Integer> lebalList = new ArrayList<Integer>();
    public int upperLineX1 = 0, upperLineX2 = 0;
    /**
     * Upper-line palette; both cIndex update sites reset at 9, so indexes 0 to 9 match the ten
     * colours added in the constructor.
     */
    public ArrayList<Integer> colorCodeList = new ArrayList<Integer>();
    public boolean drawHorLine = false;
    public boolean drawUpperLine = false;
    public long timeStamp = 0;
    /**
     * lebalList positions of the ticks devideNumberIntoPart changed, reset at the start of its
     * next call.
     */
    public ArrayList<Integer> changedIndexList = new ArrayList<Integer>();
    public Context ctx;

    /**
     * Builds one Line per label from start to end, marks the labels found in arrayListIndex as
     * selected, and parses both colour strings, so a malformed colour throws here.
     */
    public PrintStructureLine(Context context, int xCor, int yCor, int strokeWidth, int start, int end, int incr, int secLength, ArrayList<Integer> arrayListIndex, String lineColor, String heighColor, int divHeight) {
        super(context);
        ctx = context;
        this.curPos = xCor;
        upperLinePos = xCor;
        myPaint = new Paint();
        this.lineColor = Color.parseColor(lineColor);
        this.heighColor = Color.parseColor(heighColor);
        // Halved because onDraw draws the divider from yCor - divHeight to yCor + divHeight, so
        // its full height equals the value passed in.
        this.divHeight = divHeight / 2;
        this.xCor = xCor;
        this.yCor = yCor;
        this.strokeWidth = strokeWidth;
        this.secLength = secLength;
        myPaint.setColor(Color.parseColor(lineColor));
        myPaint.setStrokeWidth(strokeWidth);
        lineList = new ArrayList<Line>();
        lineList2 = new ArrayList<Line>();
        int pointer = start;
        while (pointer <= end) {
			boolean selected = arrayListIndex.contains(pointer);
			Line line = new Line(SpriteHelper.concatInt("",pointer), secLength, secLength, selected, this.lineColor, this.lineColor, this.lineColor, 0, false);
            Line line2 = new Line(SpriteHelper.concatInt("",pointer), secLength, secLength, selected, this.lineColor, this.lineColor, this.lineColor, 0, false);		
            lineList.add(line);
            lineList2.add(line2);
            // The next label comes from IndexListUtil.advanceIndex, which also receives lebalList;
            // the loop ends once the returned value passes end.
            pointer = IndexListUtil.advanceIndex(pointer, lebalList, pointer, incr);
        }
        this.storeedlineList = new ArrayList<Line>();
        this.selLineColor = lineColor;

        otherLine = 0;

        // Ten palette colours, cycled through by devideNumberIntoPart for consecutive upper-line
        // segments.
        DrawHelper.addColorToList("#c30a55", colorCodeList);
        DrawHelper.addColorToList("#b0dddf", colorCodeList);
        DrawHelper.addColorToList("#89035b", colorCodeList);
        DrawHelper.addColorToList("#1d754d", colorCodeList);
        DrawHelper.addColorToList("#ef4338", colorCodeList);
        DrawHelper.addColorToList("#1e3e4a", colorCodeList);
        DrawHelper.addColorToList("#2fbf78", colorCodeList);
        DrawHelper.addColorToList("#e87a3f", colorCodeList);
        DrawHelper.addColorToList("#3a4f23", colorCodeList);
        DrawHelper.addColorToList("#000099", colorCodeList);

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Tick positions are recomputed on every pass: each tick sits at xCor plus the sum of the
        // intervals of all ticks before it.
        this.curPos = xCor;
        frameRefresh = false;
        // Throttle: the list is drawn and advanced at most once per timeCheck milliseconds, and
        // the next allowed time is set before drawing.
        if (System.currentTimeMillis() > timeStamp) {

            timeStamp = System.currentTimeMillis() + timeCheck;
            for (int i = 0; i < lineList.size(); i++) {
                Line line = lineList.get(i);
                String str = line.lebal;
                int size = line.size;
                int interval = line.interval;
                // grow the segment by one step per frame until it reaches its size
                if (interval < size) {
                    drawUpperLine = true;
                    interval++;
                    line.interval = interval;
                    frameRefresh = true;
                    line.x2++;

                }
                // The upper line is drawn 10 px above the axis and has length x2, which grows
                // together with interval, so it widens in step with its segment.
                if (line.drawUpperLine) {
                    myPaint.setColor(line.upperLineColor);
                    canvas.drawLine(curPos, yCor - 10, curPos + line.x2, yCor - 10, myPaint);
                }
                myPaint.setColor(line.deviderColor);
                // Divider as a 1 px wide rectangle centred vertically on the axis.
                canvas.drawRect(curPos, yCor - divHeight, curPos + 1, yCor + divHeight, myPaint);

                myPaint.setColor(line.horColor);
                // The axis always starts at xCor and reaches the current tick, so it grows as the
                // segments ahead of it grow.
                canvas.drawLine(xCor, yCor, curPos, yCor, myPaint);

                // Labels are wrapped in \mbox{...} and rendered by jlatexmath at size 14, red when
                // highlighted and black otherwise.
                str = SpriteHelper.concat(SpriteHelper.concat("\\mbox{",str),"}");
                TeXFormula tx;
                tx = new TeXFormula(str);
                float fa[] = new float[2];
                Bitmap b;
                if (line.heighlight) {
                    b = LatexTextView.renderLatex(tx, 14, 0, Color.RED, 0, new int[4], fa);
                } else {
                    b = LatexTextView.renderLatex(tx, 14, 0, Color.BLACK, 0, new int[4], fa);
                }
                // Shifts left by half of fa[0] as filled by renderLatex, placing the label below
                // the divider.
                canvas.drawBitmap(b,curPos- (fa[0]/2),yCor + divHeight + 15,myPaint);

                // A segment with interval 0 puts the next tick at the same x until it has grown.
                curPos += line.interval;
            }

        }
        // postInvalidate asks for another frame only while some segment is still growing; once all
        // have stopped, the optional green line of length otherLine is drawn instead.
        if (frameRefresh) {
            postInvalidate();
        } else if (drawHorLine) {
            Paint p = new Paint();
            int color = Color.parseColor("#00FF00");
            p.setColor(color);
            p.setStrokeWidth(strokeWidth);
            canvas.drawLine(xCor + 1, yCor, xCor + otherLine, yCor, p);

        }
    }

    /**
     * For 7/3 with secLength 100: 7 % 3 = 1, so the unit from 2 to 3 is split. Tick 2 gets size
     * 33, and ticks labelled 1/3 and 2/3 are inserted after it; 1/3 is highlighted because it
     * equals the remainder.
     */
    public void insetRationalValue(int currentX, int currentY) {
        super.invalidate();
        drawUpperLine = false;
        // make the denominator positive; minusCheck marks a negative fraction
        boolean minusCheck = false;
        if (currentX < 0 && currentY < 0) {
            currentX *= -1;
            currentY *= -1;
        } else if (currentY < 0 && currentX > 0) {
            minusCheck = true;
            currentY *= -1;
        } else if (currentX < 0) {
            minusCheck = true;
            currentX *= -1;

        }
        // Inserted ticks must be removed before the saved index is restored, because the saved
        // index was taken before they were inserted.
        int size = storeedlineList.size();

        for (int k = 0; k < size; k++) {
            Line line = storeedlineList.get(k);
            lineList.remove(line);
        }

        if (changedIndex >= 0) {
            lineList.get(changedIndex).interval = changeInterval;
            lineList.get(changedIndex).size = changeSize;
            lineList.get(changedIndex).heighlight = false;
        }

        storeedlineList.clear();
        // A zero denominator throws ArithmeticException here.
        int rem = currentX % currentY;
        if (rem == 0) {
            int a = currentX / currentY;
			if(minusCheck)
				a = -a;
            // The whole number must be a label; otherwise indexOf returns -1 and lineList.get
            // throws.
            int index = lebalList.indexOf(a);
            lineList.get(index).heighlight = true;
            changedIndex = index;
            changeInterval = lineList.get(changedIndex).interval;
            changeSize = lineList.get(changedIndex).size;
        } else {
            // Integer division: secLength 100 and denominator 3 give 33 px per sub-tick, so the
            // parts can fall short of a full unit.
            int part = secLength / currentY;
            int my2 = currentX / currentY;
			// For a negative fraction the split unit starts at the integer below: -7/3 gives 2,
			// then -(2+1) = -3, so the unit from -3 to -2 is split.
			if(minusCheck)
				my2 = -(my2+1);				
            changedIndex = lebalList.indexOf(my2);
            // The split tick gets interval 0 and size part, so it animates back out to one
            // sub-tick length.
            if (changedIndex >= 0) {
                changeInterval = lineList.get(changedIndex).interval;
                changeSize = lineList.get(changedIndex).size;
                lineList.get(changedIndex).interval = 0;
                lineList.get(changedIndex).size = part;
                // Negative sub-ticks count down from -(q-1)/q to -1/q, as offsets from the upper
                // integer: for -7/3 the labels after tick -3 are -2/3 and -1/3, and -1/3
                // (remainder 1) is highlighted, so it marks -2 - 1/3.
                if(minusCheck){
					int cntr=1;
					for(int r=currentY-1;r>=1;r--){
						boolean highLit = false;
						if (r == (rem))
							highLit = true;
						String upperLebel = "\\mbox{\\frac{-" + r + "}{" + currentY + "}";
						
						Line line = new Line(upperLebel, 0, part, highLit, lineColor, lineColor, lineColor, 0, false);
						lineList.add(changedIndex + cntr, line);
						storeedlineList.add(line);
						cntr++;
					}
				}else{
					// Inserting at changedIndex + q keeps the sub-ticks in ascending order right
					// after the split tick.
					for (int q = 1; q < currentY; q++) {
						boolean highLit = false;
						if (q == (rem))
							highLit = true;
						String upperLebel = "\\mbox{\\frac{" + q + "}{" + currentY + "}";
						
						Line line = new Line(upperLebel, 0, part, highLit, lineColor, lineColor, lineColor, 0, false);
						lineList.add(changedIndex + q, line);
						storeedlineList.add(line);
					}
                }
            }
        }
    }

    /**
     * Marks the multiples value = X·k for k = 1..Y-1, each at X·k/Y. For each one, the tick before
     * the next integer is cut to the distance v1, and a green fraction tick of length v2 is
     * inserted after it. Whole units crossed between marks get coloured upper lines.
     */
    public void devideNumberIntoPart(int currentX, int currentY) {
        super.invalidate();
        drawUpperLine = true;
        // make the denominator positive; minusCheck marks a negative fraction
        boolean minusCheck = false;
        if (currentX < 0 && currentY < 0) {
            currentX *= -1;
            currentY *= -1;
        } else if (currentY < 0 && currentX > 0) {
            minusCheck = true;
            currentY *= -1;
        } else if (currentX < 0) {
            minusCheck = true;
            currentX *= -1;

        }
        // Colour index into colorCodeList, advanced after each mark so consecutive segments
        // alternate colours.
        int cIndex = 0;
        int size = storeedlineList.size();
        for (int k = 0; k < size; k++) {
            Line line = storeedlineList.get(k);
            lineList.remove(line);
        }
        // Resets run after the inserted ticks are removed, because the saved indexes are lebalList
        // positions that only match lineList without insertions.
        size = changedIndexList.size();
        for (int k = 0; k < size; k++) {
            int index = changedIndexList.get(k);
            lineList.get(index).interval = 0;
            lineList.get(index).size = secLength;
            lineList.get(index).heighlight = false;

            lineList.get(index).x2 = 0;
            lineList.get(index).deviderColor = lineColor;
            lineList.get(index).upperLineColor = lineColor;
            lineList.get(index).drawUpperLine = false;
			
        }
        changedIndexList.clear();
        storeedlineList.clear();
        // As in insetRationalValue, a zero denominator throws ArithmeticException here.
        int rem = currentX % currentY;
        if (rem == 0) {
            int a = currentX / currentY;
			// A quotient of 0 is treated as positive.
			if(a == 0)
				minusCheck = false;
            if (minusCheck)
                a = -a;

            int index = lebalList.indexOf(a);
            lineList.get(index).heighlight = true;
            changedIndexList.add(index);
        } else {
            // Pixel length of one copy of X/Y: secLength 100, X = 2, Y = 3 gives 66.
            int part = secLength * currentX / currentY;
            ArrayList<Integer> parts = new ArrayList<Integer>();
            for (int q = 1; q < currentY; q++)
                parts.add(currentX * q);
            int indexVal = -1;
            if (minusCheck) {
                int prevValue = currentX;
                int index = -1;
                int count = 0;
                // walk the multiples from the largest down towards zero
                for (int k5 = parts.size() - 1; k5 >= 0; k5--) {
                    int value = parts.get(k5);
                    int secValue = value / currentY;
                    int lastIndex = index;
                    // Whole units between the previous integer part and this one get an upper line
                    // in the current colour. Tick labels are matched as strings with a leading
                    // minus.
                    if (prevValue > secValue) {
                        int startIndex = -1, endIndex = -1;
                        for (int k = 0; k < lineList.size(); k++) {
                            String lebel = lineList.get(k).lebal;
                            if (lebel.equalsIgnoreCase("-" + prevValue)) {
                                startIndex = k;
                            }
                            if (lebel.equalsIgnoreCase("-" + secValue)) {
                                endIndex = k;
                            }
                        }
                        for (int k = startIndex; k < endIndex; k++) {
                            int val1 = Integer.parseInt(lineList.get(k).lebal);
                            val1 = lebalList.indexOf(val1);
                            changedIndexList.add(val1);
                            lineList.get(k).drawUpperLine = true;
                            lineList.get(k).interval = 0;
                            lineList.get(k).upperLineColor = colorCodeList.get(cIndex);
                        }
                    } else {
                        // When no whole unit lies between, only the colour index advances.
                        if (cIndex > 8)
                            cIndex = 0;
                        else
                            cIndex++;
                    }
                    // vIndex identifies the unit from -(secValue+1) to -secValue that holds this
                    // mark; indexVal records the previous mark's unit.
                    int vIndex = lebalList.indexOf(-(secValue + 1));
                    index = -1;
                    // The search finds the tick labelled -secValue, or "0" when secValue is 0, and
                    // steps one back to the tick that starts the segment holding the mark.
                    for (int k1 = 0; k1 < lineList.size(); k1++) {
                        String str = lineList.get(k1).lebal;
						String local = SpriteHelper.concatInt("", secValue);
                        if(secValue!=0)
							local = SpriteHelper.concat("-", local);
                        if (str.equalsIgnoreCase(local)) {
                            index = k1;
                            index--;
                            break;

                        }
                    }
                    if (index >= 0) {
                        boolean heighlight = false;
                        if (value == currentX)
                            heighlight = true;
						count++;
                        // Distance from the segment's start to the mark, measured from tick -X.
                        // For -2/3 with secLength 100 and labels one apart: the mark at 4 gives 66
                        // after tick -2 (-4/3); the mark at 2 gives count 2, so 132 - 100 = 32
                        // after tick -1 (-2/3, highlighted because value equals X).
                        int v1 = count * part - (lebalList.indexOf(-(secValue + 1)) - lebalList.indexOf(-currentX)) * secLength;
                        int v2 = secLength - v1;
                        // A second mark in the same unit is placed one part after the previous one
                        // and takes the rest of that tick's length.
                        if (indexVal == vIndex) {
                            v2 = lineList.get(lastIndex).size - part;
                            v1 = part;
                        }
                        changedIndexList.add(lebalList.indexOf(-(secValue + 1)));
                        lineList.get(index).interval = 0;
                        lineList.get(index).size = v1;
                        lineList.get(index).x2 = 0;
                        lineList.get(index).upperLineColor = colorCodeList.get(cIndex);
                        lineList.get(index).drawUpperLine = true;
                        if (cIndex > 8)
                            cIndex = 0;
                        else
                            cIndex++;
                        // The fraction tick is green, so its label sits on its own divider, and it
                        // takes the remaining v2 of the unit.
                        Line line = new Line("\\mbox{\\frac{-" + value + "}{" + currentY + "}", 0, v2, heighlight, Color.parseColor("#00FF00"), Color.parseColor("#00FF00"), colorCodeList.get(cIndex), 0, true);
                        index++;
                        lineList.add(index, line);
                        storeedlineList.add(line);
                        indexVal = vIndex;
                    } else {
                        index = lastIndex;
                    }
                    // prevValue carries this integer part to the next, smaller multiple, so the
                    // gap between them can be coloured.
                    prevValue = secValue;
                }
                // Units left between the last mark and zero are coloured too.
                if (prevValue > 0) {
                    int startIndex = -1, endIndex = -1;
                    for (int k = 0; k < lineList.size(); k++) {
                        String lebel = lineList.get(k).lebal;
                        if (lebel.equalsIgnoreCase("-" + prevValue)) {
                            startIndex = k;
                        }
                        if (lebel.equalsIgnoreCase(0 + "")) {
                            endIndex = k;
                        }
                    }
                    for (int k = startIndex; k < endIndex; k++) {
                        int val = Integer.parseInt(lineList.get(k).lebal);
                        val = lebalList.indexOf(val);
                        changedIndexList.add(val);
                        lineList.get(k).drawUpperLine = true;
                        lineList.get(k).interval = 0;
                        lineList.get(k).upperLineColor = colorCodeList.get(cIndex);
                    }
                }
            } else {
                // Positive case, walking multiples upward; secondVal is the first integer not yet
                // coloured.
                int secondVal = 0;
                int startIndex = -1;
                int endIndex = -1;
                int index = -1;
                int lastIndex = -1;
                for (int k5 = 0; k5 < parts.size(); k5++) {
                    int value = parts.get(k5);
                    int secValue = value / currentY;

                    // Whole units from secondVal up to this mark's integer part get an upper line,
                    // found by matching tick labels as plain numbers.
                    if (secondVal < secValue) {
                        startIndex = -1;
                        endIndex = -1;
                        for (int k = 0; k < lineList.size(); k++) {
                            String lebel = lineList.get(k).lebal;
                            if (lebel.equalsIgnoreCase(secondVal + "")) {
                                startIndex = k;
                            }
                            if (lebel.equalsIgnoreCase(secValue + "")) {
                                endIndex = k;
                            }
                        }
                        for (int k = startIndex; k < endIndex; k++) {
                            int val = Integer.parseInt(lineList.get(k).lebal);
                            val = lebalList.indexOf(val);
                            changedIndexList.add(val);
                            lineList.get(k).drawUpperLine = true;
                            lineList.get(k).interval = 0;
                            lineList.get(k).upperLineColor = colorCodeList.get(cIndex);
                        }
                    }
                    secondVal = secValue + 1;
                    int vIndex = lebalList.indexOf(secValue);
                    index = -1;
                    // The tick before label secValue + 1 is the last one in the unit holding the
                    // mark: an integer tick, or an earlier fraction tick from this call.
                    for (int k1 = 0; k1 < lineList.size(); k1++) {
                        String str = lineList.get(k1).lebal;
                        if (str.equalsIgnoreCase(secValue + 1 + "")) {
                            index = k1;
                            index--;
                            break;

                        }
                    }
                    if (index >= 0) {
                        boolean heighlight = false;
                        if (value == currentX)
                            heighlight = true;

                        // With secLength 100 and 2/3 (part 66, labels one apart): the mark at 2
                        // gives 66 after tick 0; the mark at 4 gives 132 - 100 = 32 after tick 1,
                        // so 4/3 lands at 132 px.
                        int v1 = (k5 + 1) * part - (lebalList.indexOf(secValue) - lebalList.indexOf(0)) * secLength;
                        int v2 = secLength - v1;
                        // Same case as in the negative branch: a second mark in one unit goes one
                        // part after the first, using lastIndex.
                        if (indexVal == vIndex) {
                            v2 = lineList.get(lastIndex).size - part;
                            v1 = part;
                        }
                        changedIndexList.add(lebalList.indexOf(secValue));
                        lineList.get(index).interval = 0;
                        lineList.get(index).size = v1;
                        lineList.get(index).x2 = 0;
                        lineList.get(index).upperLineColor = colorCodeList.get(cIndex);
                        lineList.get(index).drawUpperLine = true;
                        if (cIndex > 8)
                            cIndex = 0;
                        else
                            cIndex++;
                        // The first multiple equals X, so the tick for X/Y itself is the
                        // highlighted one.
                        Line line = new Line("\\mbox{\\frac{" + value + "}{" + currentY + "}", 0, v2, heighlight, Color.parseColor("#00FF00"), Color.parseColor("#00FF00"), colorCodeList.get(cIndex), 0, true);
                        index++;
                        lineList.add(index, line);
                        storeedlineList.add(line);
                        lastIndex = index;
                        indexVal = vIndex;

                    }
                }
                // Whole units after the last mark, up to tick X, are coloured too, so the upper
                // lines span the full range from 0 to X.
                if (secondVal < currentX) {
                    startIndex = -1;
                    endIndex = -1;
                    for (int k = 0; k < lineList.size(); k++) {
                        String lebel = lineList.get(k).lebal;
                        if (lebel.equalsIgnoreCase(secondVal + "")) {
                            startIndex = k;
                        }
                        if (lebel.equalsIgnoreCase(currentX + "")) {
                            endIndex = k;
                        }
                    }
                    for (int k = startIndex; k < endIndex; k++) {
                        String lebel = lineList.get(k).lebal;
                        int val = lebalList.indexOf(Integer.parseInt(lineList.get(k).lebal));
                        changedIndexList.add(val);
                        lineList.get(k).drawUpperLine = true;
                        lineList.get(k).interval = 0;
                        lineList.get(k).upperLineColor = colorCodeList.get(cIndex);
                    }
                }

                // upperLinePos becomes the sum of the sizes of the lines before the position that
                // lineList.indexOf(0) returns; a result of -1 leaves it 0.
                upperLinePos = 0;
                int val = lineList.indexOf(0);
                for (int k = 0; k < val; k++) {
                    int n = lineList.get(k).size;
                    upperLinePos += n;
                }
            }

        }
    }
}
