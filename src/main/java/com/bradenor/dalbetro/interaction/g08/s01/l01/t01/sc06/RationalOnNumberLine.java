/*
 * Draws an animated number line as an Android view and rearranges it to show fractions, sums of
 * fractions and the quotient of two integers. Each entry of lineList is one point, drawn as a
 * tick, a ring and a LaTeX label bitmap; its interval is the pixel distance to the next point, and
 * onDraw places points left to right from xCor by adding those intervals. The public methods
 * rebuild or split entries and set some intervals to 0, and onDraw then animates them back out
 * toward their sizes, posting redraws until none is still short. Points added as fractions are
 * kept in storeedlineList so that showAditionOfRational and showDivisionOfInteger can remove them
 * before laying out new ones. insertRationalNumbers and onDraw read parentWidth, which stays 0
 * until onMeasure has run.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc06;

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

    /**
     * xCor and yCor place the first point on the baseline, startValue and endValue are the integer
     * range built by the constructor, and gap is the step between integer ticks that every later
     * rebuild also uses.
     */
    public int xCor, yCor, strokeWidth, startValue, endValue, gap;
    public float textSize;
    /**
     * lineList holds the points in increasing value order, since onDraw only ever moves right;
     * storeedlineList holds the fraction points inserted by the methods below so they can be taken
     * out again.
     */
    public ArrayList<IntegerNumber> lineList, storeedlineList;
    /**
     * Records the indices of points that the last call resized, relabelled or gave icons; it is
     * cleared at the start of each rebuild.
     */
    public ArrayList<Integer> changedIndexList;
    /**
     * Values of the integer ticks only, as boxed floats; the show methods use contains on it to
     * test whether all their values already fall on ticks.
     */
    public ArrayList<Float> lebalList;
    /**
     * Default pixel length of a segment, taken from the seconds argument.
     */
    public int secLength = 0;
    public int lineColor, backgroundColor;
    public Context context;
    public int circleRadius;
    /**
     * Running x positions used by onDraw: curPos1 is the previous point and curPos2 the point
     * being drawn.
     */
    public int curPos1, curPos2;
    public int parentWidth, parentHeight;
    public int divHeight;
    /**
     * Minimum milliseconds between two drawn frames in onDraw.
     */
    public int timeCheck = 10;
    public NumberFormat nf;
    /**
     * Set by onDraw when some segment is still shorter than its size, so another frame must be
     * requested.
     */
    public boolean frameRefresh = false;
    private Paint myPaint;
    /**
     * When true, onDraw shifts the whole canvas by transX and transY before drawing.
     */
    public boolean isTrans = false;
    public int transX = 0, transY = 0;
    public int count = 0;
    /**
     * Earliest time at which onDraw will draw again; it starts at 0 so the first call always
     * draws.
     */
    public long timeStamp = 0;
    /**
     * True when the last drawn frame grew at least one segment; this drives the leftward scroll of
     * transX.
     */
    public boolean canvasTransFlag = false;

    /**
     * Builds one point per integer from start to end in steps of increment, each labelled with its
     * number and given the default segment length in seconds. For start 0, end 10 and increment 2
     * that is six points: 0, 2, 4, 6, 8, 10. increment must be positive for the loop to end.
     */
    public RationalOnNumberLine(Context context, int x0, int y0, int n, int start, int end, int increment, int seconds, String hexColor, String strokeColor, float size) {
        super(context);
        this.context = context;
        curPos1 = x0;
        curPos2 = x0;
        myPaint = new Paint();
        myPaint.setAntiAlias(true);
        // With this pattern a whole number prints with no decimal point (3 gives "3") and other
        // values keep one decimal place, so fraction labels stay short.
        nf = new DecimalFormat("##.#");
        lineColor = Color.parseColor(strokeColor);
        backgroundColor = Color.parseColor(hexColor);

        xCor = x0;
        yCor = y0;
        strokeWidth = n;
        secLength = seconds;
        divHeight = 20;
        textSize = size;
        circleRadius = 7;
        startValue = start;
        endValue = end;
        gap = increment;
        myPaint.setColor(Color.parseColor(strokeColor));
        myPaint.setStrokeWidth(n);
        myPaint.setTextSize(size);

        lineList = new ArrayList<>();
        lebalList = new ArrayList<>();

        for(int i = start; i <= end; i = i + increment){
            String latex = "\\mbox{" + i + "}";
            TeXFormula formula = new TeXFormula(latex);
            float[] arr = new float[2];
            // renderLatex fills arr. Half of arr[0] is kept as the label offset that onDraw
            // subtracts from the tick x.
            Bitmap numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);

            // Every point starts with the same length in both the third and fourth arguments, so
            // onDraw has nothing to grow on the first frame.
            IntegerNumber number = new IntegerNumber(i, numberBitmap, seconds, seconds, arr[0] / 2, false, null, null, null);
            lineList.add(number);
            lebalList.add((float) i);
        }

        storeedlineList = new ArrayList<>();
        changedIndexList = new ArrayList<>();
    }

    /**
     * Replaces the whole line with -1, the values from leftRange to rightRange in steps of
     * fractionArr[0]/fractionArr[1], and 2, then turns on canvas translation starting half the
     * view width to the right. fromValue and toValue are not read here. Example: parentWidth 880,
     * leftRange 0, rightRange 1 and fractionArr {1, 4} give points -1, 0, 0.25, 0.5, 0.75, 1, 2.
     */
    public void insertRationalNumbers(float leftRange, float rightRange, float[] fractionArr, float fromValue, float toValue){
        this.isTrans = true;
        transX = parentWidth / 2;

        // Target segment length for the new points: the width less 80 pixels of margin, split ten
        // ways, so 880 pixels gives 80.
        int size = (parentWidth - 80) / 10;

        float each = fractionArr[0] / fractionArr[1];
        // The loop below steps in numerator units, so d is the numerator of the fraction; it must
        // be at least 1 or the loop never advances.
        int d = (int)(each * fractionArr[1]);
        ArrayList<Float> datalist = new ArrayList<>();
        // Loop bounds are numerators over fractionArr[1]: leftRange 0 and rightRange 1 with
        // denominator 4 run i from 0 to 4, and each i / 4 is stored as a value.
        for(int i = (int)(leftRange * fractionArr[1]); i <= (int)(rightRange * fractionArr[1]); i = i + d){
            datalist.add(i / fractionArr[1]);
        }

        // All four lists are emptied, so any earlier points, icons and labels are discarded rather
        // than merged.
        changedIndexList.clear();
        storeedlineList.clear();
        lebalList.clear();
        lineList.clear();

        // Only -1, 0 and 1 are recorded as tick labels here, even though the fraction points cover
        // the range between.
        lebalList.add(-1f);
        lebalList.add(0f);
        lebalList.add(1f);
        String latex = "\\mbox{" + "-1" + "}";
        TeXFormula formula = new TeXFormula(latex);
        float arr[] = new float[2];
        Bitmap numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);
        // The outer points -1 and 2 get a fixed 40-pixel length in both arguments, so only the
        // fraction points animate.
        IntegerNumber number = new IntegerNumber(-1, numberBitmap, 40, 40, arr[0] / 2, false, null, null, null);
        lineList.add(number);


        for(int index = 0; index < datalist.size(); index++){
            float addValue = datalist.get(index);
            // The numerator shown is the loop index, not the stored value's numerator, so the
            // labels count 0, 1, 2 and so on from leftRange over fractionArr[1].
            String mboxstenth = "\\mbox{" + "\\frac{" + nf.format(index) + "}{"
                    + nf.format(fractionArr[1]) + "}";
            mboxstenth += "}";

            TeXFormula numberFormula = new TeXFormula(mboxstenth);
            Bitmap tempBitMap = LatexTextView.renderLatex(numberFormula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);
            // Each fraction point starts at 0 and grows toward size, so onDraw unrolls the line
            // one segment after another.
            number = new IntegerNumber(addValue, tempBitMap, 0, size, arr[0] / 2, false, null, null, null);

            lineList.add(number);
        }

        String mboxstr = "\\mbox{2";
        mboxstr += "}";

        formula = new TeXFormula(mboxstr);
        numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);
        number = new IntegerNumber(2, numberBitmap, 40, 40, arr[0] / 2, false, null, null, null);
        lineList.add(number);
    }

    /**
     * Rebuilds the integer ticks around leftRange..rightRange, widening the range when it leaves
     * startValue..endValue, then places every multiple of fractionArr[0]/fractionArr[1] in that
     * range on the line. A value that matches a tick only gets a fraction label; any other value
     * splits the segment it falls in. Values whose numerator lies strictly between fromValue and
     * toValue get an icon.
     */
    public void insertRationalNumbers2(float leftRange, float rightRange, float[] fractionArr, float fromValue, float toValue){
        isTrans = false;
        // invalidate only schedules a redraw, so the frame drawn later already sees the lists
        // rebuilt below.
        invalidate();
        // Pixel length of one gap segment, scaled so that each 1/fractionArr[1] step is secLength
        // wide when gap is 1: secLength 20 and denominator 4 give 80.
        int each = (int) (secLength * fractionArr[1]);
        float d = (fractionArr[0] / fractionArr[1]);
        ArrayList<Float> datalist = new ArrayList<>();

        // Same numerator stepping as insertRationalNumbers: the step is (int)(d * fractionArr[1]),
        // which must be at least 1.
        for(int i = (int)(leftRange * fractionArr[1]); i <= (int)(rightRange * fractionArr[1]); i = i + (int)(d * fractionArr[1])){
            datalist.add(i / fractionArr[1]);
        }

        changedIndexList.clear();
        storeedlineList.clear();
        lebalList.clear();
        lineList.clear();

        // Ticks run from one gap below leftRange to one gap above rightRange, so the fraction
        // points always have a tick on each side.
        for(int i = (int)(leftRange - gap); i <= (int)(rightRange + gap); i = i + gap){
            String latex = "\\mbox{" + i + "}";
            TeXFormula formula = new TeXFormula(latex);
            float[] arr = new float[2];
            Bitmap numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);
            IntegerNumber number = new IntegerNumber(i, numberBitmap, secLength, each, arr[0] / 2, false, null, null, null);
            lineList.add(number);
            lebalList.add((float)i);
            // Assigned the same value on each pass; it only moves the drawing while isTrans is
            // true, and this method sets isTrans to false.
            transX = -(each - 20);
        }

        // The range check is not symmetric: leftRange may sit on startValue or endValue, but
        // rightRange must lie strictly inside.
        if (leftRange < startValue || leftRange > endValue || rightRange <= startValue || rightRange >= endValue) {
            int minV = startValue;
            int maxV = endValue;

            // Candidate bounds are the old range and both ends pushed one gap right; the scan
            // starts at index 1 because minV and maxV already hold array[0].
            int array[] = new int[4];
            array[0] = startValue;
            array[1] = endValue;
            array[2] = (int) (leftRange + gap);
            array[3] = (int) (rightRange + gap);

            for(int i = 1; i < array.length; i++){
                int value = array[i];
                minV = minV > value ? value : minV;
                maxV = maxV < value ? value : maxV;
            }

            // Integer division truncates toward zero, so with gap 5 a minV of 7 becomes 0 and a
            // minV of -7 becomes -10.
            if (minV % gap != 0) {
                minV = (minV / gap * gap) - gap;
            }
            // With gap 5, a maxV of 19 becomes 20 and a maxV of -7 becomes 0.
            if (maxV % gap != 0) {
                maxV = (maxV / gap * gap) + gap;
            }

            // Two extra ticks on each side keep the inserted points away from the ends. Example:
            // startValue 0, endValue 10, gap 5, leftRange 12, rightRange 14 give array 0, 10, 17,
            // 19, then minV -10 and maxV 30.
            minV -= gap * 2;
            maxV += gap * 2;


            // This replaces the ticks built by the loop above, not adds to them.
            lebalList.clear();
            lineList.clear();
            for (int i = minV; i <= maxV; i += gap) {
                String latex = "\\mbox{" + i + "}";
                TeXFormula formula = new TeXFormula(latex);
                float arr[] = new float[2];
                Bitmap numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);
                IntegerNumber number = new IntegerNumber(i, numberBitmap, each, each, arr[0] / 2, false, null, null, null);
                lineList.add(number);
                lebalList.add((float) i);
            }
        }

        // Numerator step between consecutive data values, matching the loop that filled datalist.
        float add = fractionArr[0];

        for(int index = 0; index < datalist.size(); index++){
            float addValue = datalist.get(index);
            // nValue counts numerators from leftRange's numerator. It is both the label numerator
            // and the value tested against fromValue and toValue.
            int nValue = (int)(leftRange * fractionArr[1] + (add * index));

            // Exact float comparison: a value such as 4/4 equals the tick 1.0 and is relabelled
            // rather than inserted.
            int realIndex = -1;
            for(int p = 0; p < lineList.size(); p++){
                if(lineList.get(p).value == addValue){
                    realIndex = p;
                    break;
                }
            }

            if(realIndex < 0){
                // Pixels per 1/fractionArr[1] step within one gap segment; each / gap is integer
                // division.
                int b = (int) ((each / gap) / fractionArr[1]);
                // Java's float remainder keeps the sign of nValue, so for a negative value the
                // denominator is added back to give the offset from the tick on the left. Example:
                // nValue -1 with denominator 4 gives -1, then 3, so -1/4 sits three steps past
                // tick -1.
                float check = (nValue % fractionArr[1]);
                if(addValue < 0){
                    check = check + fractionArr[1];
                }
                // Example: each 80, gap 1, denominator 4 gives b 20; for 3/4, check 3 gives b1 60
                // and c 20, so the point sits 60 pixels past tick 0 and 20 before tick 1.
                int b1 = (int) (check * b);

                int c = each - b1;

                // Split the segment that contains the new value between the two ticks
                int prevIndex = -1;
                for (int i = 0; i < lineList.size() - 1; i++) {
                    float from = lineList.get(i).value;
                    float to = lineList.get(i + 1).value;
                    if (addValue > from && addValue < to) {
                        // An endpoint that is not a multiple of gap means that segment was already
                        // split by an earlier value, so its current size is divided in proportion
                        // instead. Example: after 1/4 split 0..1 into 20 and 60, inserting 1/2
                        // between 0.25 and 1 gives b1 = 0.25 * 60 / 0.75 = 20 and c = 40.
                        if ((to % gap != 0) || (from % gap != 0)) {
                            float d1 = to - from;
                            b1 = (int) ((addValue - from) * lineList.get(i).size / d1);
                            c = lineList.get(i).size - b1;
                        }
                        prevIndex = i;
                        break;
                    }
                }

                // Each value must lie strictly between two existing points; if none is found
                // prevIndex stays -1 and this call throws IndexOutOfBoundsException.
                lineList.get(prevIndex).size = b1;
                lineList.get(prevIndex).interval = 0;
                changedIndexList.add(prevIndex);

                Bitmap iconBitmap = null;
                boolean isShowNormal = false;
                // The test uses the numerator count nValue, not the value itself, so fromValue and
                // toValue are numerators over fractionArr[1].
                if((nValue > fromValue && nValue < toValue)){
                	iconBitmap = MediaHelper.loadImage("t2_01_01");
                    isShowNormal = true;
                }

                String latex = "\\mbox{" + "\\frac{" + nf.format(nValue) + "}{"
                        + nf.format(fractionArr[1]) + "}";
                latex += "}";

                TeXFormula formula = new TeXFormula(latex);
                float[] arr = new float[2];
                Bitmap tempBitMap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);

                IntegerNumber number = new IntegerNumber(addValue, tempBitMap, 0, c, arr[0] / 2, isShowNormal, iconBitmap, null, null);
                // Inserting right after the split point keeps lineList sorted; its interval of 0
                // lets onDraw grow the second half after the first.
                lineList.add(prevIndex + 1, number);

                // Remembered so the show methods can remove this point before their own layout.
                storeedlineList.add(number);
            }
            else{
                // A value already on a tick keeps its position and length; only its label is
                // swapped for the fraction form.
                String latex = "\\mbox{" + "\\frac{" + nf.format(nValue) + "}{"
                        + nf.format(fractionArr[1]) + "}";
                latex += "}";
                TeXFormula formula = new TeXFormula(latex);
                float[] arr = new float[2];
                Bitmap tempBitMap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);
                lineList.get(realIndex).numberBitmap = tempBitMap;
                changedIndexList.add(realIndex);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas){
        // Counts every onDraw call, including calls that draw nothing because of the time check.
        count++;
            if (isTrans) {
                // The translation applies to everything drawn in this call.
                canvas.translate(transX, transY);
            }

            // Positions restart at xCor on every frame; the layout is rebuilt from the intervals
            // each time, not stored.
            curPos1 = xCor;
            curPos2 = xCor;

            frameRefresh = false;
            long time = System.currentTimeMillis();
            // A call that comes within timeCheck milliseconds of the last drawn frame draws
            // nothing and does not request another frame.
            if (time > timeStamp) {
                timeStamp = time + timeCheck;

                canvasTransFlag = false;
                int sec = 0;
                // sec ends up holding the size of the last point, which the scroll step below
                // divides by.
                for(int i = 0; i < lineList.size(); i++){
                    IntegerNumber number = lineList.get(i);
                    sec = number.size;
                    // Grow each segment by one pixel per frame until it reaches its size
                    if (number.interval < sec) {
                        canvasTransFlag = true;
                        number.interval = number.interval + 1;
                        frameRefresh = true;
                    }

                    // The segment from the previous point stops short of both rings by
                    // circleRadius; on the first point both ends are xCor, so it is hidden under
                    // the ring.
                    canvas.drawLine(curPos1 + circleRadius, yCor, curPos2 - circleRadius, yCor, myPaint);
                    canvas.drawLine(curPos2, yCor, curPos2, yCor + divHeight, myPaint);
                    // The label sits 10 pixels below the end of the tick.
                    canvas.drawBitmap(number.numberBitmap, curPos2 - number.textPosition, yCor + divHeight + 10, myPaint);

                    // A filled circle in the line colour covered by a white circle two pixels
                    // smaller leaves a ring; the paint colour is set back to lineColor at the end
                    // of each pass.
                    canvas.drawCircle(curPos2, yCor, circleRadius, myPaint);
                    myPaint.setColor(Color.WHITE);
                    canvas.drawCircle(curPos2, yCor, circleRadius - 2, myPaint);

                    // Icons are centred over the point just above the ring and drawn in the order
                    // 3, 2, 1, so iconBitmap1 ends up on top.
                    if (number.showIcon){
                        if (number.iconBitmap3 != null) {
                            int w = number.iconBitmap3.getWidth();
                            int h = number.iconBitmap3.getHeight();
                            canvas.drawBitmap(number.iconBitmap3, (curPos2 - (w / 2)), (yCor - (h + circleRadius)), myPaint);
                        }

                        if (number.iconBitmap2 != null) {
                            int w = number.iconBitmap2.getWidth();
                            int h = number.iconBitmap2.getHeight();
                            canvas.drawBitmap(number.iconBitmap2, (curPos2 - (w / 2)), (yCor - (h + circleRadius)), myPaint);
                        }

                        if (number.iconBitmap1 != null) {
                            int w = number.iconBitmap1.getWidth();
                            int h = number.iconBitmap1.getHeight();
                            canvas.drawBitmap(number.iconBitmap1, (curPos2 - (w / 2)), (yCor - (h + circleRadius)), myPaint);
                        }
                    }

                    myPaint.setColor(lineColor);
                    curPos1 = curPos2;
                    // The next point's x is this point's x plus this point's interval, so a point
                    // whose interval is 0 is drawn on top of the following one until it grows.
                    curPos2 = curPos2 + number.interval;
                }

                // While anything grows, the view scrolls left by half the width divided by the
                // last size per drawn frame: width 800 and sec 80 move transX 5 pixels; sec must
                // not be 0 here.
                if (canvasTransFlag) {
                    int ex = (parentWidth / 2);
                    ex = ex / sec;
                    transX = transX - ex;
                }
            }

            // Keeps the animation going until every interval has reached its size.
            if (frameRefresh) {
                postInvalidate();
            }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // The spec sizes are kept even when the final measured size comes from super.onMeasure.
        parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(parentWidth, parentHeight);
        // Runs after setMeasuredDimension, so the size that View computes from the specs is the
        // one kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Marks three fractions, each given as {numerator, denominator}, on a line reset to equal
     * segments: if all three are tick values each tick gets an icon, otherwise missing values are
     * inserted as new points. r3 is treated like the other two; the method does not check that it
     * is their sum.
     */
    public void showAditionOfRational(float[] r1, float[] r2, float[] r3){
        invalidate();

        int viewIndex = 0;

        float c1 = r1[0] / r1[1];
        float c2 = r2[0] / r2[1];
        float c3 = r3[0] / r3[1];

        // Removes the fraction points inserted by the previous call before resetting the rest.
        for(int i = 0; i < storeedlineList.size(); i++){
            IntegerNumber number = storeedlineList.get(i);
            lineList.remove(number);
        }

        // Every remaining point is reset to secLength with icons cleared, including ticks that
        // insertRationalNumbers2 had sized differently.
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

        // c1 may sit on either end of the range; c2 and c3 must lie strictly inside or the ticks
        // are rebuilt.
        if (c1 < startValue || c1 > endValue || c2 <= startValue
                || c2 >= endValue || c3 <= startValue || c3 >= endValue) {
            int minV = startValue;
            int maxV = endValue;

            int array[] = new int[5];
            array[0] = startValue;
            array[1] = endValue;
            array[2] = (int) (c1 + gap);
            array[3] = (int) (c2 + gap);
            array[4] = (int) (c3 + gap);

            // Same range widening as in insertRationalNumbers2: with gap 1, startValue 0, endValue
            // 10 and values 1.5, 2.5, 4, the candidates 2, 3, 5 lie inside, so the ticks run from
            // -2 to 12.
            for(int i = 1; i < array.length; i++){
                int value = array[i];
                minV = minV > value ? value : minV;
                maxV = maxV < value ? value : maxV;
            }

            if (minV % gap != 0) {
                minV = (minV / gap * gap) - gap;
            }
            if (maxV % gap != 0) {
                maxV = (maxV / gap * gap) + gap;
            }

            minV -= gap * 2;
            maxV += gap * 2;


            lebalList.clear();
            lineList.clear();
            for (int i = minV; i <= maxV; i += gap) {
                String latex = "\\mbox{" + i + "}";
                TeXFormula formula = new TeXFormula(latex);
                float arr[] = new float[2];
                Bitmap numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);
                IntegerNumber number = new IntegerNumber(i, numberBitmap, secLength, secLength, arr[0] / 2, false, null, null, null);
                lineList.add(number);
                lebalList.add((float) i);
            }
        }


        // If lebalList was not rebuilt above, it still holds the labels from the previous layout.
        if(lebalList.contains(c1) && lebalList.contains(c2) && lebalList.contains(c3)){
            for(int i = 0; i < 3; i++){
                float finalValue = i == 0 ? c1 : (i == 1 ? c2 : c3);
                viewIndex = -1;
                for(int l = 0; l < lineList.size(); l++){
                    if(lineList.get(l).value == finalValue){
                        viewIndex = l;
                        break;
                    }
                }

                if(viewIndex >= 0){
                    // A point already showing an icon is hit by a second or third value, so
                    // combined images are loaded instead of replacing the first.
                    if(lineList.get(viewIndex).showIcon){
                        if(i == 1){
                        	lineList.get(viewIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_32");
                        	lineList.get(viewIndex).iconBitmap2 = MediaHelper.loadImage("t1_11_33");
                        }
                        else if(i == 2){
                        	lineList.get(viewIndex).iconBitmap3 = MediaHelper.loadImage("t1_11_34");
                        }
                    }
                    else{
                        // Image by position: the first, second and third value each have their own
                        // icon.
                        if(i == 0){
                        	lineList.get(viewIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_06");
                        }
                        else if(i == 1){
                        	lineList.get(viewIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_05");
                        }
                        else if(i == 2){
                        	lineList.get(viewIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_04");
                        }
                        lineList.get(viewIndex).showIcon = true;
                    }

                    changedIndexList.add(viewIndex);
                }
            }

        } else {
            // Values found on a point are only marked; the others are inserted, so a later value
            // equal to an inserted one finds it and gets the combined icons.
            for (int i = 0; i < 3; i++) {
                float finalValue = 0;
                float[] currentArr = null;
                if (i == 0) {
                    currentArr = r1;
                    finalValue = c1;
                } else if (i == 1) {
                    currentArr = r2;
                    finalValue = c2;
                } else {
                    currentArr = r3;
                    finalValue = c3;
                }

                viewIndex = -1;
                for (int l = 0; l < lineList.size(); l++) {
                    if (lineList.get(l).value == (finalValue)) {
                        viewIndex = l;
                        break;
                    }
                }

                // Pixels per unit of value across one gap segment, with integer division.
                int b = secLength / gap;

                if (viewIndex < 0) {
                    // Narrowed to one 1/denominator step, then offset by the numerator's
                    // remainder. Example: secLength 60, gap 1, r {7, 3}: b becomes 20, xx 1, b1 20
                    // and c 40, so 7/3 sits 20 pixels past tick 2.
                    b = (int) (b / currentArr[1]);

                    // Float remainder keeps the sign of the numerator, so a negative fraction adds
                    // the denominator back to measure from the tick on its left.
                    float xx = currentArr[0] % currentArr[1];
                    if (finalValue < 0) {
                        xx = currentArr[1] + xx;
                    }

                    int b1 = (int) (b * xx);
                    int c = secLength - b1;

                    // Split the segment that contains the new value between the two ticks
                    for (int z = 0; z < lineList.size() - 1; z++) {
                        float from = lineList.get(z).value;
                        float to = lineList.get(z + 1).value;
                        if (finalValue > from && finalValue < to) {
                            // Same proportional split as in insertRationalNumbers2 when the
                            // segment is already divided.
                            if ((to % gap != 0 || from % gap != 0)) {
                                float getFrom = to - from;
                                b1 = (int) ((finalValue - from) * lineList.get(z).size / getFrom);
                                c = lineList.get(z).size - b1;
                            }
                            viewIndex = z;

                            break;
                        }
                    }


                    // A value outside every segment leaves viewIndex at -1 and this line throws
                    // IndexOutOfBoundsException.
                    lineList.get(viewIndex).size = b1;
                    lineList.get(viewIndex).interval = 0;
                    changedIndexList.add(viewIndex);

                    Bitmap iconBitmap = null;
                    if (i == 0) {
                        iconBitmap = MediaHelper.loadImage("t1_11_06");
                    } else if (i == 1) {
                        iconBitmap = MediaHelper.loadImage("t1_11_05");
                    } else if (i == 2) {
                        iconBitmap = MediaHelper.loadImage("t1_11_04");
                    }

                    String latex = "\\mbox{" + "\\frac{" + nf.format(currentArr[0]) + "}{"
                            + nf.format(currentArr[1]) + "}";
                    latex += "}";

                    TeXFormula formula = new TeXFormula(latex);
                    float[] arr = new float[2];
                    Bitmap tempBitMap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);

                    // New points are shown with their icon right away and labelled with the given
                    // numerator and denominator, not reduced.
                    IntegerNumber number = new IntegerNumber(finalValue, tempBitMap, 0, c, arr[0] / 2, true, iconBitmap, null, null);
                    lineList.add(viewIndex + 1, number);
                    storeedlineList.add(number);
                } else {
                    // A point that matches the value gets the same icon logic as the all-ticks
                    // case above.
                    if (lineList.get(viewIndex).showIcon) {
                        if (i == 1) {
                        	lineList.get(viewIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_32");
                        	lineList.get(viewIndex).iconBitmap2 = MediaHelper.loadImage("t1_11_33");
                        } else if (i == 2) {
                        	lineList.get(viewIndex).iconBitmap3 = MediaHelper.loadImage("t1_11_34");
                        }
                    } else {
                        if (i == 0) {
                        	lineList.get(viewIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_06");
                        } else if (i == 1) {
                        	lineList.get(viewIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_05");
                        } else if (i == 2) {
                        	lineList.get(viewIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_04");
                        }
                        lineList.get(viewIndex).showIcon = true;
                    }
                    changedIndexList.add(viewIndex);
                }
            }
        }

    }

    /**
     * Marks n1, n2 and n1 / n2 on a line reset to equal segments, the same way
     * showAditionOfRational marks its three fractions: icons on ticks when all three are labels,
     * otherwise new points, with the quotient labelled n1 over n2.
     */
    public void showDivisionOfInteger(float n1, float n2){
        invalidate();
        // A float quotient; n2 of 0 gives infinity or NaN rather than an exception.
        float quotient = n1 / n2;
        int qIndex = -1;

        // Clears the previous call's inserted points before resetting lengths and icons.
        for(int i = 0; i < storeedlineList.size(); i++){
            IntegerNumber number = storeedlineList.get(i);
            lineList.remove(number);
        }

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

        // As in showAditionOfRational, the first value may sit on an end of the range while the
        // other two must lie strictly inside.
        if (n1 < startValue || n1 > endValue || n2 <= startValue
                || n2 >= endValue || quotient <= startValue || quotient >= endValue) {
            int minV = startValue;
            int maxV = endValue;

            int array[] = new int[5];
            array[0] = startValue;
            array[1] = endValue;
            array[2] = (int) (n1);
            array[3] = (int )(n2);
            // One is added to the quotient so the rounded range still reaches past it: 7 / 2 gives
            // (int) 4.5, which is 4.
            array[4] = (int) (1 + quotient);

            for(int i = 1; i < array.length; i++){
                int value = array[i];
                minV = minV > value ? value : minV;
                maxV = maxV < value ? value : maxV;
            }

            if (minV % gap != 0) {
                minV = (minV / gap * gap) - gap;
            }
            if (maxV % gap != 0) {
                maxV = (maxV / gap * gap) + gap;
            }

            minV -= gap * 2;
            maxV += gap * 2;


            lebalList.clear();
            lineList.clear();
            for (int i = minV; i <= maxV; i += gap) {
                String latex = "\\mbox{" + i + "}";
                TeXFormula formula = new TeXFormula(latex);
                float arr[] = new float[2];
                // LatexTextView.formulaSize is static, so this size stays in effect for every formula
                // rendered afterwards, not only these labels.
                LatexTextView.formulaSize = textSize;
                Bitmap numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);
                IntegerNumber number = new IntegerNumber(i, numberBitmap, secLength, secLength, arr[0] / 2, false, null, null, null);
                lineList.add(number);
                lebalList.add((float) i);
            }
        }


        // contains compares boxed Float values, so a quotient such as 3.5 is never found and takes
        // the insertion branch.
        if(lebalList.contains(n1) && lebalList.contains(n2) && lebalList.contains(quotient)){
            for(int i = 0; i < 3; i++){
                float finalValue = i == 0 ? n1 : (i == 1 ? n2 : quotient);
                qIndex = -1;
                for(int l = 0; l < lineList.size(); l++){
                    if(lineList.get(l).value == finalValue){
                        qIndex = l;
                        break;
                    }
                }

                if(qIndex >= 0){
                    if(lineList.get(qIndex).showIcon){
                        if(i == 1){
                        	lineList.get(qIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_32");
                        	lineList.get(qIndex).iconBitmap2 = MediaHelper.loadImage("t1_11_33");
                        }
                        else if(i == 2){
                        	lineList.get(qIndex).iconBitmap3 = MediaHelper.loadImage("t1_11_34");
                        }
                    }
                    else{
                        if(i == 0){
                        	lineList.get(qIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_06");
                        }
                        else if(i == 1){
                        	lineList.get(qIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_05");
                        }
                        else if(i == 2){
                        	lineList.get(qIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_04");
                        }
                        lineList.get(qIndex).showIcon = true;
                    }

                    changedIndexList.add(qIndex);
                }
            }

        } else {
            for (int i = 0; i < 3; i++) {
                float finalValue = 0;
                if (i == 0) {
                    finalValue = n1;
                } else if (i == 1) {
                    finalValue = n2;
                } else {
                    finalValue = quotient;
                }

                qIndex = -1;
                for (int l = 0; l < lineList.size(); l++) {
                    if (lineList.get(l).value == finalValue) {
                        qIndex = l;
                        break;
                    }
                }

                int b = secLength / gap;

                if (qIndex < 0) {
                    float xx = 0;

                    // Only the quotient uses n2 as the step count: secLength 60, gap 1, n1 7, n2 2
                    // give b 30, xx 1, b1 30 and c 30, so 3.5 sits halfway between 3 and 4.
                    if(i == 2){
                        b = (int)(b / n2);
                        xx = n1 % n2;
                        if (quotient < 0) {
                            xx = n2 + xx;
                        }
                    }
                    else{
                        // n1 and n2 use their remainder against gap, truncated to a whole number
                        // of units.
                        xx = (int) (finalValue % gap);
                    }

                    int b1 = (int) (xx * b);
                    int c = secLength - b1;

                    // Split the segment that contains the new value between the two ticks
                    for (int z = 0; z < lineList.size() - 1; z++) {
                        // Both endpoints are cast to int, so an inserted point at 3.5 compares as
                        // 3 in this search.
                        int from = (int)lineList.get(z).value;
                        int to = (int)lineList.get(z + 1).value;
                        if (finalValue > from && finalValue < to) {
                            if ((to % gap != 0 || from % gap != 0)) {
                                int d1 = to - from;
                                // Integer arithmetic throughout, so the split length is truncated
                                // after dividing by d1.
                                b1 = (int) ((finalValue - from) * lineList.get(z).size) / d1;
                                c = lineList.get(z).size - b1;
                            }
                            qIndex = z;

                            break;
                        }
                    }


                    // A value outside every segment leaves qIndex at -1 and this line throws
                    // IndexOutOfBoundsException.
                    lineList.get(qIndex).size = b1;
                    lineList.get(qIndex).interval = 0;
                    changedIndexList.add(qIndex);

                    Bitmap iconBitmap = null;
                    if (i == 0) {
                        iconBitmap = MediaHelper.loadImage("t1_11_06");
                    } else if (i == 1) {
                    	iconBitmap = MediaHelper.loadImage("t1_11_05");
                    } else if (i == 2) {
                    	iconBitmap = MediaHelper.loadImage("t1_11_04");
                    }

                    String latex = "";
                    // The quotient is labelled as the fraction n1 over n2; the other two show
                    // their number through nf.
                    if(i == 2){
                        latex = "\\mbox{" + "\\frac{" + nf.format(n1) + "}{"
                                + nf.format(n2) + "}";
                        latex += "}";
                    }
                    else{
                        latex = "\\mbox{" + nf.format(finalValue);
                        latex += "}";
                    }


                    TeXFormula formula = new TeXFormula(latex);
                    float[] arr = new float[2];
                    Bitmap tempBitMap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);

                    // New points start at 0, so onDraw grows them back to length c after the
                    // split.
                    IntegerNumber number = new IntegerNumber(finalValue, tempBitMap, 0, c, arr[0] / 2, true, iconBitmap, null, null);
                    lineList.add(qIndex + 1, number);
                    storeedlineList.add(number);
                } else if(qIndex >= 0){
                    if (lineList.get(qIndex).showIcon) {
                        if (i == 1) {
                        	lineList.get(qIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_32");
                        	lineList.get(qIndex).iconBitmap2 = MediaHelper.loadImage("t1_11_33");
                        } else if (i == 2) {
                        	lineList.get(qIndex).iconBitmap3 = MediaHelper.loadImage("t1_11_34");
                        }
                    } else {
                        if (i == 0) {
                        	lineList.get(qIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_06");
                        } else if (i == 1) {
                        	lineList.get(qIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_05");
                        } else if (i == 2) {
                        	lineList.get(qIndex).iconBitmap1 = MediaHelper.loadImage("t1_11_04");
                        }
                        lineList.get(qIndex).showIcon = true;
                    }
                    changedIndexList.add(qIndex);
                }
            }
        }

    }


}
