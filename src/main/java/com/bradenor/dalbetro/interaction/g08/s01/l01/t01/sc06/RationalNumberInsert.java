/*
 * Draws an animated horizontal number line as an Android View: integer ticks, each with a ring
 * marker and a LaTeX-rendered label bitmap, joined by segments whose lengths come from a list of
 * RationalNumber nodes. The constructor and printOriginalRationLine build integer ticks,
 * changeRationalNumberLabel relabels existing ticks as fractions, and insertRationalNumbers and
 * insertRationalNumbers2 split segments to add fraction nodes. onDraw grows each node's interval
 * one pixel at a time toward its size, reporting the width to an UpdateParent callback while
 * anything grows. Afterwards it slides a highlighted fraction label from moveStartPos toward
 * moveEndPos, stepping its numerator as it goes. The build methods and onDraw share lineList and
 * the move fields, so a build call has to come before the draw that animates it.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc06;

import android.content.Context;
import com.bradenor.dalbetro.widget.LatexTextView;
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

import app.util2.MediaHelper;

public class RationalNumberInsert extends View {
    public Context context;
    /**
     * myPaint draws lines, ticks, rings and bitmaps and is switched to white and back for each
     * ring; canvasBg is a transparent fill paint set up in the constructor.
     */
    private Paint myPaint, canvasBg;
    public int xCor;
    public int yCor;
    /**
     * circleRadius is the ring radius in pixels; divHeight is the length of each tick below the
     * line.
     */
    public int backgroundColor, lineColor, strokeWidth, circleRadius;

    public float textSize;

    /**
     * Range and step of the integer ticks; gap is also the modulus insertRationalNumbers uses to
     * tell integer ticks from inserted fraction nodes.
     */
    public int startValue, endValue, gap, divHeight;

    /**
     * Formats numerators and denominators for the fraction labels with at most one decimal digit.
     */
    public NumberFormat nf;
    /**
     * x of the previous and current tick during an onDraw pass; both restart at xCor on each pass.
     */
    public int curPos1 = 0;
    public int curPos2 = 0;
    /**
     * Base segment length given to the constructor; later segment sizes are derived from it.
     */
    public int secLength = 0;
    /**
     * Minimum milliseconds between two growth passes in onDraw.
     */
    public int timeCheck = 5;
    public boolean frameRefresh = false;
    public int count = 0;
    /**
     * Nodes of the line from left to right; a node's interval is the distance to the next node and
     * its size is the length that interval grows toward.
     */
    public ArrayList<RationalNumber> lineList;
    /**
     * Integer label values, rebuilt alongside lineList.
     */
    public ArrayList<Float> lebalList;
    /**
     * Fraction nodes that insertRationalNumbers added to lineList, so that its next call can
     * remove them before inserting again.
     */
    public ArrayList<RationalNumber> storeedlineList;
    /**
     * Indices of nodes relabelled or resized by the last change or insert call.
     */
    public ArrayList<Integer> changedIndexList;
    /**
     * Canvas x where the sliding label starts, and the x it slides toward.
     */
    public int moveStartPos = 0;
    public int moveEndPos = 0;
    /**
     * Numerator the sliding label shows before any step; onDraw adds movedist to it.
     */
    public int tomovetext = 0;
    public int divisor = 0;
    /**
     * Bitmap of the sliding label, rendered again whenever its numerator steps.
     */
    public Bitmap toMoveBitmap = null;
    /**
     * Largest total numerator step the sliding label may take.
     */
    public int heighDiff = 0;
    /**
     * Offset of the sliding label past moveStartPos, raised by one each frame; static, so all
     * instances share it, and the change and insert methods reset it to 1.
     */
    public static int upperMoveStart = 1;
    /**
     * Amount movedist grows per step: 10 when the denominator is above 100, otherwise 1.
     */
    public int moveIncreament = 1;

    public int parentWidth;
    public int parentHeight;

    /**
     * True until the first changeRationalNumberLabel call, which pulls moveEndPos back by one
     * small section once.
     */
    public boolean isReduce = false;
    /**
     * When true, the next onDraw reports the width to the parent instead of running the sliding
     * label, then clears the flag.
     */
    public boolean isWidthChange = false;

    public int scrnWidth = MkWidgetUtil.getDpAsPerResolutionX(960);
    public int scrnHeight = MkWidgetUtil.getDpAsPerResolutionX(540);
    /**
     * Earliest time in milliseconds the next growth pass may run; starting at 1 lets the first
     * onDraw run it.
     */
    public long timeStamp = 1;
    public boolean changeWidth = false;
    /**
     * Pixel distance between numerator steps of the sliding label.
     */
    public int lineSmallSec = 0;
    /**
     * Accumulated numerator step of the sliding label.
     */
    public int movedist = 0;
    public int cp = -1;
    /**
     * Cap on tomovetext plus movedist, from (divisor / 10) times the end of the move, minus one
     * when the denominator is above 100.
     */
    private int maxToGo = 0;

    /**
     * Builds integer ticks from startValue to endValue in steps of gap, with interval and size
     * both set to interval, so they start at full length and do not animate.
     */
    public RationalNumberInsert(Context context, int xCor, int yCor, int size, int startValue, int endValue, int
            gap, int interval, String numHex, String lineHex, int textSize) {
        super(context);
        this.context = context;
        myPaint = new Paint();
        myPaint.setAntiAlias(true);
        nf = new DecimalFormat("##.#");
        // lineHex has to be a colour string that Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        lineColor = Color.parseColor(new StringBuilder().append(lineHex).toString());
        // Fully transparent background for every label bitmap.
        backgroundColor = Color.parseColor("#00000000");
        this.xCor = xCor;
        this.yCor = yCor;
        curPos1 = xCor;
        curPos2 = xCor;

        this.strokeWidth = size;
        this.secLength = interval;
        divHeight = MkWidgetUtil.getDpAsPerResolutionX(20);

        this.textSize = textSize;
        circleRadius = MkWidgetUtil.getDpAsPerResolutionX(6);
        this.startValue = startValue;
        this.endValue = endValue;
        this.gap = gap;

        // Makes the first changeRationalNumberLabel call shorten moveEndPos by lineSmallSec.
        isReduce = true;

        // set the default values of numberLine

        myPaint.setColor(Color.parseColor(new StringBuilder().append(lineHex).toString()));
        myPaint.setStrokeWidth((float) size);
        myPaint.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16));

        lineList = new ArrayList<>();
        lebalList = new ArrayList<>();
        // gap has to be positive for the loop to advance; for example 0 to 10 in steps of 2 gives
        // six ticks, 0, 2, ..., 10.
        for (int i = startValue; i <= endValue; i += gap) {
            String numStr = new StringBuilder().append("\\mbox{").append(i).append("}").toString();

            TeXFormula formula = new TeXFormula(numStr);

            float[] arr = new float[2];
            // LatexTextView.formulaSize is static and shared, so it is set again before every bitmap is
            // rendered.
            LatexTextView.formulaSize = (float) textSize;

            Bitmap numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);

            // The textPosition is half of arr[0] as filled by renderLatex. onDraw subtracts it
            // from the tick x when placing the label.
            RationalNumber n1 = new RationalNumber((float) i, numberBitmap, interval, interval, (arr[0] / 2), false
                    , null, null, null, null);
            lineList.add(n1);
            lebalList.add((float) i);

        }
        storeedlineList = new ArrayList<>();
        changedIndexList = new ArrayList<>();

        canvasBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvasBg.setColor(backgroundColor);
        canvasBg.setStyle(Paint.Style.FILL);
        canvasBg.setAntiAlias(true);
    }

    /**
     * Relabels the ticks at 0, 1/10, ..., 10/10 as numerators over divisor and prepares the
     * sliding label; startMove and endMove count tenths, so startMove 3 with divisor 100 gives
     * tomovetext 30 and highlights the node at 3/10.
     */
    public void changeRationalNumberLabel(int divisor, float startMove, float endMove) {
        // Only schedules a redraw; the state set below is what that draw will read.
        super.invalidate();

        // Integer division: divisor 100 with endMove 7 gives 70, and divisor 1000 with endMove 7
        // gives 699.
        if (divisor > 100) {
            maxToGo = (int) ((divisor / 10) * endMove - 1);
        } else {
            maxToGo = (int) ((divisor / 10) * endMove);
        }

        Float changeValue = null;

        isWidthChange = false;

        ArrayList<Float> freactionList = new ArrayList<>();
        int value;

        int baseLength = secLength * 19;
        // For example secLength 50 and a scaled 32 of 32 give 982 / 100 = 9 pixels between
        // numerator steps.
        int customInterval = (baseLength + MkWidgetUtil.getDpAsPerResolutionX(32)) / 100;

        lineSmallSec = customInterval;
        // This local gap shadows the field: it is the numerator step, divisor / 10, so divisor has
        // to be at least 10 for the loop below to advance.
        int gap = divisor / 10;
        // The cast applies to startMove before the multiply, so startMove 2.5 with gap 10 gives
        // 20.
        tomovetext = (int) startMove * gap;
        this.divisor = divisor;
        if (divisor > 100) {
            moveIncreament = 10;
        } else {
            moveIncreament = 1;
        }
        upperMoveStart = 1;
        movedist = 0;
        // Here too (int)(endMove - startMove) is taken before multiplying: 3 to 7 with gap 10
        // gives 40.
        heighDiff = (int) (endMove - startMove) * gap;
        // Collects i / divisor for i = 0, gap, ..., divisor, which is eleven values from 0.0 to
        // 1.0 when divisor is a multiple of 10.
        for (int i = 0; i <= 1 * divisor; i += gap) {
            changeValue = (float) i / divisor;
            freactionList.add(changeValue);
        }
        // Clearing storeedlineList here means later insert calls no longer remove nodes added
        // before this call.
        changedIndexList.clear();
        storeedlineList.clear();

        // Matches by exact float equality, so a value is relabelled only if a node holds that
        // exact float; values with no node are skipped.
        for (int i = 0; i < freactionList.size(); i++) {
            changeValue = freactionList.get(i);
            // Numerator for this entry: entry 3 with gap 10 gives 30, shown as 30/100.
            value = i * gap;
            int change = -1;
            for (int k = 0; k < lineList.size(); k++) {
                RationalNumber n = lineList.get(k);
                if (n.value == changeValue) {
                    change = k;
                    break;
                }
            }
            if (change >= 0) {
                String numStr = new StringBuilder().append("\\mbox{").append("\\frac{").append(nf.format(value)).append(
                        "}{").append(divisor).append("}").append("}").toString();

                TeXFormula formula = new TeXFormula(numStr);

                float[] arr = new float[2];
                LatexTextView.formulaSize = textSize;

                Bitmap numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);

                Bitmap numberBitmap1 = null;
                boolean showIcon = false;
                // The entry at position startMove also gets a highlighted copy of its label, which
                // onDraw draws above the ring because showIcon is set.
                if (startMove == i) {
                    numberBitmap1 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#0c46a1"), Color.WHITE, 0, new int[4], arr);
                    showIcon = true;
                }


                // Every matched node is overwritten, so a highlight from an earlier call is
                // cleared unless this call sets it again.
                lineList.get(change).numberBitmap = numberBitmap;
                lineList.get(change).upperBitmap = numberBitmap1;
                lineList.get(change).showIcon = showIcon;
                changedIndexList.add(change);

            }

        }
        // Runs once per instance: moveEndPos is pulled back by one small section on the first call
        // only.
        if (isReduce) {
            moveEndPos -= lineSmallSec;
            isReduce = false;
        }
        // Starting bitmap of the sliding label; onDraw renders it again as the numerator steps.
        String numStr = new StringBuilder().append("\\mbox{").append("\\frac{").append(tomovetext).append("}{").append(this.divisor).append("}").append("}").toString();

        TeXFormula formula = new TeXFormula(numStr);

        float[] arr = new float[2];
        LatexTextView.formulaSize = textSize;

        toMoveBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#0c46a1"), Color.WHITE, 0, new int[4], arr);

    }

    /**
     * Adds nodes at startRange, startRange plus fraction[0]/fraction[1], and so on up to endRange,
     * labelled as numerator over fraction[1]. A node already at a value is relabelled; any other
     * value is spliced between its neighbours, splitting that segment so the two parts sum to its
     * old size. The previous call's nodes are removed first, integer ticks are rebuilt if the
     * range falls outside startValue..endValue, and the sliding label is set up to run from
     * numerator moveStart to moveEnd.
     */
    public void insertRationalNumbers(float startRange, float endRange, float[] fraction, float moveStart, float
            moveEnd) {
        super.invalidate();
        Bitmap numberBitmap, numberBitmap1;

        int change;
        Float changeValue = null;

        isWidthChange = false;

        ArrayList<Float> freactionList = new ArrayList<>();
        int value;

        int baseLength = secLength * 19;

        // Rounds down to a multiple of ten: secLength 50 and a scaled 40 of 40 give 990 / 10 = 99,
        // then 99 / 10 * 10 = 90.
        int customInterval = ((baseLength + MkWidgetUtil.getDpAsPerResolutionX(40)) / 10) / 10 * 10;
        lineSmallSec = customInterval;
        tomovetext = (int) moveStart;
        divisor = (int) fraction[1];
        // Pixel length of one whole unit when ticks are rebuilt: 90 with denominator 4 gives 360.
        int coefficient = (int) (customInterval * fraction[1]);
        float fractionValue = fraction[0] / fraction[1];
        upperMoveStart = 1;
        movedist = 0;
        // The numerators here already count in units of the denominator, so no gap factor is
        // applied.
        heighDiff = (int) (moveEnd - moveStart);
        moveIncreament = 1;
        if (divisor > 100) {
            maxToGo = (int) ((divisor / 10) * moveEnd - 1);
        } else {
            maxToGo = (int) ((divisor / 10) * moveEnd);
        }

        // Numerators run from fraction[1] * startRange to fraction[1] * endRange in steps of
        // fraction[0], recovered through float arithmetic; {1, 4} over 0..2 gives 0/4, 1/4, ...,
        // 8/4.
        for (int i = (int) (fraction[1] * startRange); i <= (int) (fraction[1] * endRange); i += (int)
                (fraction[1] * fractionValue)) {
            changeValue = (float) i / fraction[1];
            freactionList.add(changeValue);
        }
        RationalNumber n;
        // Takes out the nodes this method added on its last call, so repeated calls do not pile up
        // fraction nodes.
        for (int j = 0; j < storeedlineList.size(); j++) {
            n = storeedlineList.get(j);
            lineList.remove(n);
        }
        // updating all the array element to original.
        for (int k = 0; k < lineList.size(); k++) {
            n = lineList.get(k);
            // interval goes back to secLength while size becomes customInterval, so onDraw regrows
            // each segment from secLength toward the new size when that is larger.
            n.interval = secLength;
            n.size = customInterval;
            n.showIcon = false;
            n.iconBitmap1 = null;
            n.iconBitmap2 = null;
            n.iconBitmap3 = null;
        }
        changedIndexList.clear();
        storeedlineList.clear();

        // Rebuilds the integer ticks when startRange lies outside startValue..endValue or endRange
        // is not strictly inside it.
        if (startRange < startValue || startRange > endValue || endRange <= startValue || endRange >= endValue) {
            int[] arrayL = new int[4];
            arrayL[0] = startValue;
            arrayL[1] = endValue;
            // min and max are taken over startValue, endValue, startRange + gap and endRange +
            // gap; min and max start at startValue, so the loop skips index 0.
            arrayL[2] = (int) (startRange + gap);
            arrayL[3] = (int) (endRange + gap);

            int min, max;
            min = startValue;
            max = startValue;
            for (int i = 1; i < 4; i++) {
                int j = arrayL[i];
                if (min > j) {
                    min = j;
                }
                if (max < j) {
                    max = j;
                }
            }

            // A bound that is not a multiple of gap moves one gap beyond the multiple nearer zero:
            // with gap 2, min 3 becomes 0 and min -3 becomes -4, because integer division
            // truncates toward zero.
            int robin = min % gap;
            if (robin != 0) {
                min = (min / gap) * gap;
                min = min - gap;
            }

            robin = max % gap;
            if (robin != 0) {
                max = (max / gap) * gap;
                max = max + gap;
            }

            // Adds two extra ticks on each side: startValue 0, endValue 5, gap 1 and a range of -2
            // to 3 give bounds -1 and 5, widened to -3 and 7.
            max += gap * 2;
            min -= gap * 2;

            lebalList.clear();
            lineList.clear();
            // Rebuilt ticks are spaced coefficient pixels apart, one whole unit at the new
            // denominator, and start at full size.
            for (int i = min; i <= max; i += gap) {
                String numStr = new StringBuilder().append("\\mbox{").append(i).append("}").toString();

                TeXFormula formula = new TeXFormula(numStr);

                float[] arr = new float[2];
                LatexTextView.formulaSize = textSize;
                Bitmap bitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);

                RationalNumber n1 = new RationalNumber((float) i, bitmap, coefficient, coefficient, (arr[0] / 2),
                        false, null, null, null, null);
                lineList.add(n1);
                lebalList.add((float) i);
            }
        }


        for (int i = 0; i < freactionList.size(); i++) {
            changeValue = freactionList.get(i);
            // Numerator of this entry: fraction[1] * startRange plus i steps of fraction[0].
            value = (int) (fraction[1] * startRange) + i * (int) (fraction[1] * fractionValue);
            change = -1;
            for (int k = 0; k < lineList.size(); k++) {
                n = lineList.get(k);
                // An exact match is usually an integer tick that a whole fraction lands on, such
                // as 4/4 on the tick at 1.
                if (n.value == changeValue) {
                    change = k;
                    break;
                }
            }
            if (change >= 0) {
                String numStr = new StringBuilder()
                        .append("\\mbox{")
                        .append("\\frac{")
                        .append(nf.format(value))
                        .append("}{").append(nf.format(fraction[1])).append("}")
                        .append("}").toString();

                TeXFormula formula = new TeXFormula(numStr);
                float[] arr = new float[2];
                LatexTextView.formulaSize = textSize;

                numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);

                Bitmap numberBitmap2 = null;
                boolean showIcon = false;
                // The node whose numerator equals moveStart carries the scaled image asset as
                // upperBitmap and is flagged to show it.
                if (value == moveStart) {
                    numberBitmap2 = Bitmap.createScaledBitmap(MediaHelper.loadImage("t2_01_01"), MkWidgetUtil.getDpAsPerResolutionX(60), MkWidgetUtil.getDpAsPerResolutionX(68), true);
                    showIcon = true;
                }

                lineList.get(change).numberBitmap = numberBitmap;
                lineList.get(change).upperBitmap = numberBitmap2;
                lineList.get(change).showIcon = showIcon;
                changedIndexList.add(change);
            } else {
                // create entry in linelist
                int secLength = 0;
                int secLength2 = 0;
                // Default split of the enclosing unit by the remainder: coefficient 360, gap 1 and
                // denominator 4 give p = 90, so 1/4 splits the segment into 90 and 270.
                float robin1 = (value % fraction[1]);

                if (changeValue < 0) {
                    robin1 += value;
                }
                int p = (int) ((coefficient / (gap)) / fraction[1]);
                int newCoeff = (int) (p * (robin1));
                int newCoeff2 = coefficient - newCoeff;
                secLength = newCoeff;
                secLength2 = newCoeff2;
                int arrayPos = -1;
                // Finds the consecutive pair of nodes that strictly encloses changeValue; if none
                // does, arrayPos stays -1 and lineList.get(-1) below throws
                // IndexOutOfBoundsException.
                for (int m = 0; m < lineList.size() - 1; m++) {
                    float fValue = lineList.get(m).value;
                    float fNextValue = lineList.get(m + 1).value;

                    // A neighbour off the multiples of gap is an inserted fraction node, so the
                    // split follows that node's current size instead: putting 0.5 between 0.25
                    // (size 270) and 1 gives 0.25 * 270 / 0.75 = 90 and 180.
                    if (changeValue > fValue && changeValue < fNextValue) {
                        arrayPos = m;
                        float robin = fNextValue % gap;
                        if (robin != 0) {
                            secLength = (int) ((changeValue - fValue) * lineList.get(arrayPos).size / (fNextValue -
                                    fValue));
                            secLength2 = lineList.get(arrayPos).size - secLength;
                            break;
                        }
                        robin = fValue % gap;
                        if (robin != 0) {
                            secLength = (int) ((changeValue - fValue) * lineList.get(arrayPos).size / (fNextValue -
                                    fValue));
                            secLength2 = lineList.get(arrayPos).size - secLength;
                            break;
                        }
                        break;
                    }

                }

                // The left node shrinks to the first part and its interval restarts at 0, so
                // onDraw regrows it from nothing.
                lineList.get(arrayPos).size = secLength;
                lineList.get(arrayPos).interval = 0;
                changedIndexList.add(arrayPos);

                // create a new instance with 0 interval
                Bitmap tempNumberBitmap;
                boolean showIcon;
                if (value == moveStart) {
                    tempNumberBitmap = MediaHelper.loadImage("t2_01_01");
                    tempNumberBitmap = Bitmap.createScaledBitmap(tempNumberBitmap, MkWidgetUtil
                            .getDpAsPerResolutionX(60), MkWidgetUtil.getDpAsPerResolutionX(68), true);
                    showIcon = true;
                } else {
                    tempNumberBitmap = null;
                    showIcon = false;
                }
                String numStr = new StringBuilder().append("\\mbox{").append("\\frac{").append(nf.format(value)).append("}{").append(nf.format(fraction[1])).append("}").append("}").toString();


                TeXFormula formula = new TeXFormula(numStr);
                float[] arr = new float[2];
                LatexTextView.formulaSize = textSize;

                numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);
                // Second rendering in the highlight colours, handed to the new node together with
                // the plain label.
                numberBitmap1 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#0c46a1"), Color.WHITE, 0, new int[4], arr);

                RationalNumber n1 = new RationalNumber(changeValue, numberBitmap, 0, secLength2, arr[0] / 2, showIcon,
                        tempNumberBitmap, null, null, numberBitmap1);


                // Inserting right after the left neighbour keeps lineList ordered by value; the
                // node is remembered so the next call removes it.
                lineList.add(arrayPos + 1, n1);
                storeedlineList.add(n1);
            }
        }

        // The slide starts nine small sections plus moveStart sections from the canvas origin:
        // customInterval 90 and moveStart 1 give 810 + 90 = 900.
        int init = 9 * customInterval;
        moveStartPos = init + customInterval * (int) moveStart;
        moveEndPos = init + customInterval * (int) moveEnd;
        String numStr = new StringBuilder().append("\\mbox{").append("\\frac{").append(tomovetext).append("}{").append(this.divisor).append("}").append("}").toString();

        TeXFormula formula = new TeXFormula(numStr);

        float[] arr = new float[2];
        LatexTextView.formulaSize = textSize;

        toMoveBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#0c46a1"), Color.WHITE, 0, new int[4], arr);

    }

    /**
     * Replaces the whole line with a fixed layout: a tick at -1, one node per fraction step from
     * startRange to endRange, and a tick at 2. The outer ticks use a spacing of twice a local
     * 20-pixel radius, and each fraction node grows from 0 toward one tenth of the measured width
     * less 80 pixels, so onMeasure has to have run first. Labels are the entry's position in the
     * list over the denominator, not its numerator.
     */
    public void insertRationalNumbers2(float startRange, float endRange, float[] mixedFraction, float moveStart, float
            moveEnd) {
        // Shadows the field circleRadius for this layout only; drawing still uses the field.
        int circleRadius = 20;
        // For example a measured width of 880 gives (880 - 80) / 10 = 80 pixels.
        int baseLength = (parentWidth - (circleRadius * 4)) / 10;

        float fractionValue = mixedFraction[0] / mixedFraction[1];

        ArrayList<Float> freactionList = new ArrayList<>();

        for (int i = (int) (mixedFraction[1] * startRange); i <= (int) (mixedFraction[1] * endRange); i += (int)
                (mixedFraction[1] * fractionValue)) {
            freactionList.add((float) i / mixedFraction[1]);
        }
        changedIndexList.clear();
        storeedlineList.clear();

        lebalList.clear();
        lineList.clear();
        // lebalList gets -1, 0 and 1 whatever the fraction range is.
        lebalList.add((float) -1);
        lebalList.add((float) 0);
        lebalList.add((float) 1);

        String numStr = new StringBuilder()
                .append("\\mbox{")
                .append(-1)
                .append("}")
                .toString();

        TeXFormula formula = new TeXFormula(numStr);

        // arr is reused for every label here, so each node's textPosition comes from the render
        // just before it.
        float[] arr = new float[2];
        LatexTextView.formulaSize = textSize;

        Bitmap bitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);

        RationalNumber n1 = new RationalNumber((float) -1, bitmap, circleRadius * 2, circleRadius * 2, (arr[0] / 2),
                false, null, null, null, null);
        lineList.add(n1);

        Bitmap numberBitmap;
        Float changeValue;
        RationalNumber n;
        for (int i = 0; i < freactionList.size(); i++) {
            changeValue = freactionList.get(i);
            numStr = new StringBuilder()
                    .append("\\mbox{")
                    .append("\\frac{").append(nf.format(i)).append("}{").append(nf.format(mixedFraction[1])).append
                            ("}")
                    .append("}")
                    .toString();

            formula = new TeXFormula(numStr);
            LatexTextView.formulaSize = textSize;
            numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);

            n = new RationalNumber(changeValue, numberBitmap, 0, baseLength, arr[0] / 2, false, null, null, null,
                    null);
            lineList.add(n);
        }

        numStr = new StringBuilder()
                .append("\\mbox{")
                .append(2)
                .append("}")
                .toString();

        formula = new TeXFormula(numStr);

        LatexTextView.formulaSize = textSize;

        numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);

        n = new RationalNumber((float) 2, numberBitmap, circleRadius * 2, circleRadius * 2, (arr[0] / 2), false,
                null, null, null, null);
        lineList.add(n);
    }

    /**
     * Resets the line to integer ticks from startValue to endValue in steps of gap, each spaced
     * secLength and already full size, and drops all fraction nodes and fraction labels. Setting
     * isWidthChange makes the next onDraw report the width to the parent rather than run the
     * sliding label.
     */
    public void printOriginalRationLine(int startValue, int endValue, int gap) {
        super.invalidate();

        isWidthChange = true;


        this.startValue = startValue;
        this.endValue = endValue;
        this.gap = gap;

        curPos1 = curPos2 = xCor;

        changedIndexList.clear();
        storeedlineList.clear();
        lineList.clear();
        lebalList.clear();

        Bitmap numberBitmap;
        String numStr;
        float[] arr;
        Float labelText;
        for (int i = this.startValue; i <= this.endValue; i += gap) {
            numStr = new StringBuilder().append("\\mbox{").append(i).append("}").toString();

            TeXFormula formula = new TeXFormula(numStr);

            arr = new float[2];
            LatexTextView.formulaSize = textSize;

            numberBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, backgroundColor, lineColor, 0, new int[4], arr);

            RationalNumber n1 = new RationalNumber((float) i, numberBitmap, secLength, secLength, (arr[0] / 2), false
                    , null, null, null, null);
            lineList.add(n1);
            labelText = (float) i;
            lebalList.add(labelText);

        }

    }

    /**
     * Draws the line and drives two animations. A growth pass, run only once timeCheck ms have
     * passed since the last one, walks lineList drawing each node and adds one pixel to any
     * interval still below its size, requesting further frames and reporting the width while
     * anything grows. On a pass where nothing grew, each frame moves the sliding label one pixel
     * right and, every lineSmallSec pixels, steps its numerator by moveIncreament up to maxToGo.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        changeWidth = false;
        // Positions restart at xCor on each pass because they are recomputed from the node
        // intervals.
        curPos1 = curPos2 = xCor;
        Bitmap numberBitmap;

        int update = 0;


        frameRefresh = false;

        long timeStamp1 = System.currentTimeMillis();
        // Throttles growth to one pixel per timeCheck ms; the line itself is drawn only inside
        // this block as well.
        if (timeStamp1 > timeStamp) {
            timeStamp = timeStamp1 + timeCheck;
            for (int i = 0; i < lineList.size(); i++) {
                RationalNumber n = lineList.get(i);
                int size = n.size;
                if (n.interval < size) {
                    update++;
                    n.interval += 1;
                    frameRefresh = true;

                    changeWidth = true;

                }
                // Segment from the previous node to this one, trimmed by circleRadius at both ends
                // so it meets the rings.
                canvas.drawLine(curPos1 + circleRadius, yCor, curPos2 - circleRadius, yCor, myPaint);

                canvas.drawLine(curPos2, yCor, curPos2, yCor + divHeight, myPaint);

                numberBitmap = n.numberBitmap;
                // The label is centred under the tick by subtracting textPosition, and placed a
                // scaled 10 below the tick's end.
                canvas.drawBitmap(numberBitmap, curPos2 - ((n.textPosition)), yCor + divHeight + MkWidgetUtil
                        .getDpAsPerResolutionX(10), myPaint);

                // A full circle in lineColor followed by a white one two pixels smaller leaves a
                // ring; the paint colour is restored after the icons.
                canvas.drawCircle(curPos2, yCor, circleRadius, myPaint);

                myPaint.setColor(Color.WHITE);
                canvas.drawCircle(curPos2, yCor, circleRadius - 2, myPaint);

                // Icons are stacked centred over the ring, iconBitmap3 first so iconBitmap1 ends
                // on top; upperBitmap sits 25 pixels higher and is aligned like the label.
                if (n.showIcon) {
                    if (n.iconBitmap3 != null) {
                        int tWidth = n.iconBitmap3.getWidth();
                        int tHeight = n.iconBitmap3.getHeight();

                        canvas.drawBitmap(n.iconBitmap3, curPos2 - tWidth / 2, yCor - (tHeight + circleRadius), myPaint);
                    }
                    if (n.iconBitmap2 != null) {
                        int tWidth = n.iconBitmap2.getWidth();
                        int tHeight = n.iconBitmap2.getHeight();

                        canvas.drawBitmap(n.iconBitmap2, curPos2 - tWidth / 2, yCor - (tHeight + circleRadius), myPaint);
                    }
                    if (n.iconBitmap1 != null) {
                        int tWidth = n.iconBitmap1.getWidth();
                        int tHeight = n.iconBitmap1.getHeight();
                        canvas.drawBitmap(n.iconBitmap1, curPos2 - tWidth / 2, yCor - (tHeight + circleRadius), myPaint);
                    }

                    if (n.upperBitmap != null) {
                        int tHeight = n.upperBitmap.getHeight();
                        int textScale = 25;
                        canvas.drawBitmap(n.upperBitmap, curPos2 - n.textPosition, yCor - (circleRadius + textScale +
                                tHeight), myPaint);
                    }
                }
                myPaint.setColor(lineColor);

                curPos1 = curPos2;
                // The last node's interval is not added, so curPos2 ends at the last tick's x,
                // which is the width passed to the parent.
                if (i < lineList.size() - 1) {
                    curPos2 += n.interval;
                }

            }
        }

        // Keeps frames coming while any interval is still growing.
        if (frameRefresh) {
            postInvalidate();
        }
        // Sliding-label phase: runs on a pass where no node grew and no width report is pending.
        if (!changeWidth && !isWidthChange) {

            for (int i = 0; i < lineList.size(); i++) {
                RationalNumber n = lineList.get(i);

                if (n.showIcon) {
                    if (n.iconBitmap1 != null) {
                        int tWidth = n.iconBitmap1.getWidth();
                        int tHeight = n.iconBitmap1.getHeight();
                        canvas.drawBitmap(n.iconBitmap1, moveStartPos + upperMoveStart - tWidth / 2, yCor - (tHeight +
                                circleRadius), myPaint);
                    }
                    // Steps the numerator every lineSmallSec pixels until movedist reaches
                    // heighDiff: with lineSmallSec 9, tomovetext 30 and increment 10 the label
                    // reads 40/100 at offset 9, 50/100 at offset 18, and so on.
                    if (upperMoveStart % lineSmallSec == 0 && movedist < heighDiff) {
                        movedist += moveIncreament;
                        // With an increment of 10 the running step jumps from 100 to 109 once;
                        // later steps land on 119, 129 and so on, never again on a multiple of
                        // 100.
                        if (moveIncreament > 1 && movedist % 100 == 0) {
                            movedist += 9;
                        }
                        int tempCal = tomovetext + movedist;
                        // The cap keeps the label from passing maxToGo, for example 70 over 100
                        // when the move ends at 7 tenths.
                        if (tempCal > maxToGo) {
                            tempCal = maxToGo;
                        }
                        String numStr = new StringBuilder().append("\\mbox{").append("\\frac{").append(tempCal).append
                                ("}{").append(this.divisor).append("}").append("}").toString();

                        TeXFormula formula = new TeXFormula(numStr);

                        float[] arr = new float[2];
                        LatexTextView.formulaSize = textSize;

                        toMoveBitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#0c46a1"), Color.WHITE, 0, new int[4], arr);
                    }

                    // Both methods that set showIcon also render toMoveBitmap, so it is not null
                    // here.
                    int tHeight = toMoveBitmap.getHeight();
                    int textScale = 25;
                    int tWidth = toMoveBitmap.getWidth();
                    canvas.drawBitmap(toMoveBitmap, moveStartPos + upperMoveStart - tWidth / 2, yCor - (circleRadius +
                            textScale + tHeight), myPaint);
                }
            }

            // Moves one pixel per frame until the offset reaches the distance between moveStartPos
            // and moveEndPos.
            if (upperMoveStart < (moveEndPos - moveStartPos)) {
                upperMoveStart++;
                postInvalidate();
            }

        } else {
            // The width report clears the flag, so the sliding phase can start on a later pass.
            isWidthChange = false;

            if (updateParent != null) {
                // Passes the last tick's x and half the number of nodes that grew on this pass,
                // rounded down.
                updateParent.updateWidth(curPos2, update / 2);
            }
        }

    }

    /**
     * Registers the callback onDraw uses to report the line's width; while none is set, onDraw
     * skips the report.
     */
    public void setParent(UpdateParent updateParent) {
        this.updateParent = updateParent;
    }

    public UpdateParent updateParent;

    /**
     * Stores the raw spec sizes for insertRationalNumbers2; super.onMeasure runs last, so the
     * dimensions chosen by View's default measuring are the ones that stand.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(parentWidth, parentHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
