/*
 * Draws the view's text as a LaTeX bitmap and sizes the view from custom attributes. The
 * constructor reads text size, bounding box, background image, margins and paddings, and scales
 * them through MkWidgetPartailCore. drawLatex rewrites the text with a chain of regex
 * substitutions and wraps every $...$ span in \algebraExpression. It then passes the result to
 * LatexTextView.renderLatex, which fills exp and reports the height to apply. onDraw renders only
 * while exp is null and never calls super, so TextView's normal text drawing is replaced; the
 * margin and padding getters let a parent such as MkLinearLayout apply these values while it
 * measures.
 */
package com.bradenor.dalbetro.widget;

import app.util2.MediaHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import html.HtmlFormatter;

import org.scilab.forge.jlatexmath.TeXFormula;

public class MkLatexTextView extends TextView implements MkWidgetUtil.MkAttrs {

	/**
	 * Scales raw attribute numbers against the display metrics it was built with; used for the
	 * margins, paddings and bounding box.
	 */
	private MkWidgetPartailCore core;

	/**
	 * Raw bounding-box width from the attribute, -1 when absent; a value of 0 or less leaves the
	 * width to the parent's measure spec.
	 */
	private float xBoundBoxInDp;

	private float yBoundBoxInDp;
	private boolean isLayoutCanvas;

	private int mWidth;
	private int mHeight;
	private int mMargin;
	private int mPadding;

	/**
	 * Stays null unless the uniform margin is 0 and at least one side converts to a nonzero value.
	 */
	private int[] mMargins;
	/**
	 * Stays all zeros when a uniform padding is set; otherwise a zero or absent side becomes 1, so
	 * this array is never null.
	 */
	private int[] mPaddings = { 0, 0, 0, 0 };

	/**
	 * Cached rendering; null makes the next onDraw call drawLatex.
	 */
	public Bitmap exp = null;

	public int w;

	public int h;

	public int tsize;

	public int bgColor;

	public int textColor;

	public MkLatexTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast needs any XML background to be a plain color; with no background, rendering
		// uses transparent.
		ColorDrawable colorDrawable = (ColorDrawable) getBackground();
		if (colorDrawable != null)
			bgColor = colorDrawable.getColor();
		else
			bgColor = Color.TRANSPARENT;
		textColor = getTextColors().getDefaultColor();

		core = new MkWidgetPartailCore(getContext().getResources().getDisplayMetrics());

		TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.stylables);
		// An integer above 0 is converted by MediaHelper.getTextSizePx; otherwise the attribute is
		// read as a pixel dimension, giving -1 when absent.
		tsize = attributeArray.getInteger(R.styleable.ukl_tsize, -1);
		tsize = tsize > 0 ? (int) MediaHelper.getTextSizePx(tsize) : attributeArray
				.getDimensionPixelSize(R.styleable.ukl_tsize, -1);

		setTextSize(tsize);

		xBoundBoxInDp = attributeArray.getInteger(R.styleable.ukl_xBoundBoxInDp, -1);

		yBoundBoxInDp = attributeArray.getInteger(R.styleable.ukl_yBoundBoxInDp, -1);

		String background = attributeArray.getString(R.styleable.ukl_background);

		// The image replaces the background only after bgColor was read, so the LaTeX bitmap keeps
		// the earlier color.
		if (background != null) {
			Bitmap bgbmp = MediaHelper.loadImage(background);
			BitmapDrawable bGbmpDrawable = new BitmapDrawable(context.getResources(), bgbmp);
			setBackgroundDrawable(bGbmpDrawable);
		}

		// widget properties

		mMargin = attributeArray.getInteger(R.styleable.ukl_mMargin, 0);

		boolean exact = attributeArray.getBoolean(R.styleable.ukl_isCalculatedOnExactDimentions, false);
		// When true, left and right margins scale by the X ratio and top and bottom by the Y
		// ratio; otherwise all four use the single ratio.
		boolean requiredValueForX = attributeArray.getBoolean(R.styleable.ukl_isTrueForXFalseForY, false);

		// Per-side margins are read only when no uniform margin is set; a zero side skips
		// conversion and stays 0.
		if (mMargin == 0) {

			mMargins = new int[4];

			// order: left, top, right, bottom
			mMargins[0] = attributeArray.getInteger(R.styleable.ukl_leftMargin, 0);
			mMargins[1] = attributeArray.getInteger(R.styleable.ukl_topMargin, 0);
			mMargins[2] = attributeArray.getInteger(R.styleable.ukl_rightMargin, 0);
			mMargins[3] = attributeArray.getInteger(R.styleable.ukl_bottomMargin, 0);

			if (requiredValueForX) {
				mMargins[0] = mMargins[0] != 0 ? core.calculateDpAsPerResolutionRatioX(mMargins[0]) : 0;
				mMargins[1] = mMargins[1] != 0 ? core.calculateDpAsPerResolutionRatioY(mMargins[1]) : 0;
				mMargins[2] = mMargins[2] != 0 ? core.calculateDpAsPerResolutionRatioX(mMargins[2]) : 0;
				mMargins[3] = mMargins[3] != 0 ? core.calculateDpAsPerResolutionRatioY(mMargins[3]) : 0;
			} else {
				mMargins[0] = mMargins[0] != 0 ? core.calculateDpAsPerResolutionRatio(mMargins[0]) : 0;
				mMargins[1] = mMargins[1] != 0 ? core.calculateDpAsPerResolutionRatio(mMargins[1]) : 0;
				mMargins[2] = mMargins[2] != 0 ? core.calculateDpAsPerResolutionRatio(mMargins[2]) : 0;
				mMargins[3] = mMargins[3] != 0 ? core.calculateDpAsPerResolutionRatio(mMargins[3]) : 0;
			}
			// An all-zero result becomes null, which sends MkLinearLayout to its uniform-margin
			// branch.
			if (mMargins[0] == 0
					&& mMargins[1] == 0
					&& mMargins[2] == 0
					&& mMargins[3] == 0)
				mMargins = null;

		}

		mPadding = attributeArray.getInteger(R.styleable.ukl_mPadding, 0);

		if (mPadding == 0) {

			// order: left, top, right, bottom
			mPaddings[0] = attributeArray.getInteger(R.styleable.ukl_leftPadding, 1);
			mPaddings[1] = attributeArray.getInteger(R.styleable.ukl_topPadding, 1);
			mPaddings[2] = attributeArray.getInteger(R.styleable.ukl_rightPadding, 1);
			mPaddings[3] = attributeArray.getInteger(R.styleable.ukl_bottomPadding, 1);

			mPaddings[0] = mPaddings[0] != 0 ? core.calculateDpAsPerResolutionRatio(mPaddings[0]) : 1;
			mPaddings[1] = mPaddings[1] != 0 ? core.calculateDpAsPerResolutionRatio(mPaddings[1]) : 1;
			mPaddings[2] = mPaddings[2] != 0 ? core.calculateDpAsPerResolutionRatio(mPaddings[2]) : 1;
			mPaddings[3] = mPaddings[3] != 0 ? core.calculateDpAsPerResolutionRatio(mPaddings[3]) : 1;
		}

		int[] updateSize;

		// Both conversions run even when a box value is -1; a result is used only for a side whose
		// box value is above 0.
		if (exact)
			updateSize = core.calculateDpAsPerResolutionExactRatio(xBoundBoxInDp, yBoundBoxInDp);
		else
			updateSize = core.calculateDpAsPerResolutionRatio(xBoundBoxInDp, yBoundBoxInDp);

		this.mWidth = xBoundBoxInDp > 0 ? updateSize[0] : ViewGroup.LayoutParams.MATCH_PARENT;
		this.mHeight = yBoundBoxInDp > 0 ? updateSize[1] : ViewGroup.LayoutParams.MATCH_PARENT;
		attributeArray.recycle();
	}

	// Normalizes the LaTeX source and renders it into exp
	@SuppressWarnings("deprecation")
	public void drawLatex(String text) {

		String lText = text;

		// Source newlines are dropped before HtmlFormatter runs, and any newline it emits becomes
		// the LaTeX line break \\.
		lText = HtmlFormatter.format(lText.replaceAll("\\n", "")).toString();
		lText = lText.replaceAll("\\n", "\\\\\\\\");

		// Moves a trailing run of periods or underscores out of a $...$ span, e.g. "$x+1.$"
		// becomes "$x+1$.".
		lText = lText.replaceAll("\\$([\\^\\+,\\(,\\),\\=,\\/,\\,\\*,\\{,\\},\\\\,\\-*,\\d+,a-z,A-Z,\\s]*)([\\_,\\.]*)\\$","\\$$1\\$$2");
		// Puts a \\ line break before each \[ and after each \], so display math sits on its own
		// line.
		lText = lText.replace("\\[", "\\\\\\[");
		lText = lText.replace("\\]", "\\]\\\\");
		lText = lText.replaceAll("\\\\thinspace", " ");
		lText = lText.replaceAll("\\\\subsubsection\\{Post Test\\} ", "");
		lText = lText.replaceAll("\\\\newline", "\\\\\\\\");
		lText = lText.replaceAll("\\~", " ");

		// A $ directly followed by . or * gets a space between them, e.g. "$." becomes "$ .".
		lText = lText.replaceAll("\\$([.*])", "\\$ $1");

		// Gives each blankRect an empty argument group; the command comes from the
		// package_blankrect resource loaded below.
		lText = lText.replace("blankRect", "blankRect{}");
		
		// replace italic sums
		lText = lText.replaceAll("\\{\\\\it([\\^\\+,\\/,\\,\\*,\\{,\\\\,\\-*,\\d+,a-z,A-Z,\\s]*)\\}", "\\$$1\\$");
		
		lText = lText.replaceAll("\\\\textellipsis","...");
		lText=lText.replace("mycolor1","black");
		lText=lText.replaceAll("\\\\textless","");
		lText=lText.replaceAll("\\\\quad","");
        // Prefixes "Hence," with a line break and the \therefore symbol.
        lText=lText.replace("Hence,","\\\\\\therefore Hence,");
        lText=lText.replace("\\ast","\\times");
		lText=lText.replace("\\textbf { }","");
        // The $>$ produced here is itself wrapped by the loop below.
        lText=lText.replace("\\textgreater","$>$");

		// wrap every $...$ block in \algebraExpression
		Pattern p2 = Pattern.compile("\\$([^\\$]*)\\$");
		Matcher m2 = p2.matcher(lText);

		StringBuffer sb2 = new StringBuffer();
		String eqn = "";
		while (m2.find()) {
			int end = m2.end();
			// Backslashes in the match are doubled so appendReplacement copies them literally.
			m2.appendReplacement(sb2, "\\\\algebraExpression{\\$" + m2.group(1).replace("\\", "\\\\") + "\\$} ");
			// appendTail is never called, so after each match eqn is rebuilt from the buffer plus
			// the unmatched rest; e.g. "a $x$ b" ends as "a \algebraExpression{$x$}  b".
			eqn = sb2.toString() + lText.substring(end);

		}
		// With no match, eqn is still the same "" literal, so the reference test picks the
		// normalized text; either way the result is wrapped in \mbox.
		lText = "\\mbox{" + ((eqn == "") ? lText : eqn) + "}";

		// The extra commands are loaded from the raw resource on every call, before the formula is
		// parsed.
		InputStream is = getResources().openRawResource(R.raw.package_blankrect);
		TeXFormula.addPredefinedCommands(is);
		TeXFormula tf = new TeXFormula(lText);
		float[] outValues = new float[] { 0, 0 };
		// The width comes from getWidth(), so rendering is meaningful only after layout.
		// outValues[1] receives the rendered height applied below.
		// Drawn at this view's text size (tsize).
		exp = LatexTextView.renderLatex(tf, tsize, bgColor, textColor, getWidth(), mPaddings, outValues);
		setHeight((int) outValues[1]);
	}

	/**
	 * The raw uniform margin attribute, unscaled; MkLinearLayout scales it itself.
	 */
	@Override
	public int getMargin() {
		return mMargin;
	}

	@Override
	public int[] getMargins() {
		return mMargins;
	}

	@Override
	public int getPadding() {
		return mPadding;
	}

	@Override
	public int[] getPaddings() {
		return mPaddings;
	}

	/**
	 * Renders only on the first draw after exp was cleared, so later text changes do not show
	 * until refreshBitmap.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		if (exp == null) {
			drawLatex(getText().toString());
		}
		canvas.drawBitmap(exp, 0, 0, null);
	}

	/**
	 * Clears the cache only; the new rendering happens in the next onDraw, which this method does
	 * not request.
	 */
	public void refreshBitmap() {
		exp = null;
	}

	/**
	 * Raw attribute values, -1 when absent, not scaled.
	 */
	public float[] getSize() {
		return new float[] { xBoundBoxInDp, yBoundBoxInDp };
	}

	/**
	 * A side with a set box replaces the parent's spec with the size scaled in the constructor; an
	 * unset side uses the parent's spec and also stores it in mWidth or mHeight.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int finalWidth = xBoundBoxInDp <= 0 ? widthMeasureSpec : mWidth;
		int finalHeight = yBoundBoxInDp <= 0 ? heightMeasureSpec : mHeight;
		super.onMeasure(finalWidth, finalHeight);
		mWidth = xBoundBoxInDp <= 0 ? widthMeasureSpec : mWidth;
		mHeight = yBoundBoxInDp <= 0 ? heightMeasureSpec : mHeight;
	}

	public boolean isLayoutCanvas() {
		return isLayoutCanvas;
	}

}
