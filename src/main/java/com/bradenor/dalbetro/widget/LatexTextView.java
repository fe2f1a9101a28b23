/*
 * A TextView that draws its text as a LaTeX formula bitmap instead of as ordinary text. The
 * constructor reads layout attributes by index into a bound-box size, margins and paddings, which
 * the core scales to the screen resolution. On the first onDraw, or after refreshBitmap clears the
 * cache, drawLatex rewrites the text into LaTeX and wraps each $...$ span as an algebraExpression.
 * renderLatex then paints it with jlatexmath into the exp bitmap, which is drawn at the top-left
 * and whose height becomes the view's height. onMeasure applies the scaled bound box when one is
 * set.
 */
package com.bradenor.dalbetro.widget;

import helpers.StringUtil;
import app.helpers.ErrorReporter;
import app.helpers.ViewHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import html.HtmlFormatter;

import org.scilab.forge.jlatexmath.TeXConstants;
import org.scilab.forge.jlatexmath.TeXFormula;
import org.scilab.forge.jlatexmath.TeXIcon;

public class LatexTextView extends AppCompatTextView implements MkWidgetUtil.MkAttrs {

	private MkWidgetPartailCore core;

	private int[] mPaddings = { 0, 0, 0, 0 };

	private int mMargin;

	private int mPadding;

	private int[] mMargins;

	private int mHeight;

	private int mWidth;

	/**
	 * Cached rendering; null means onDraw must render the text again before drawing.
	 */
	public Bitmap exp = null;

	public int bgColor;

	public int textColor;

	public int tsize;

	private boolean isLayoutCanvas;

	/**
	 * Bound box in dp from attributes 14 and 8, -1 when absent; a value of 0 or less means no
	 * fixed size on that axis.
	 */
	private float xBoundBoxInDp;

	private float yBoundBoxInDp;

	public int h, w;

	public LatexTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Only a ColorDrawable background supplies bgColor; any other drawable leaves it 0.
		ColorDrawable background = getBackground() instanceof ColorDrawable
				? (ColorDrawable) getBackground() : null;

		if (background != null) {
			bgColor = background.getColor();
		} else {
			bgColor = 0;
		}

		textColor = getTextColors().getDefaultColor();

		core = new MkWidgetPartailCore(getContext().getResources()
				.getDisplayMetrics());

		TypedArray attribs = context.obtainStyledAttributes(attrs,
				ErrorReporter.mkAttrs);

		xBoundBoxInDp = attribs.getInteger(14, -1);
		yBoundBoxInDp = attribs.getInteger(8, -1);
		// Text size in pixels, truncated; drawLatex passes it to renderLatex as the formula size.
		tsize = (int) getTextSize();

		String pathImage = attribs.getString(4);

		// An image path replaces the background with its thumbnail; bgColor was already read
		// above, so the image does not change the colour painted behind the formula.
		if (pathImage != null) {
			Bitmap thumbnail = MediaHelper.loadThumbnail(pathImage);
			setBackgroundDrawable(new BitmapDrawable(context.getResources(),
					thumbnail));
		}

		mMargin = attribs.getInteger(9, 0);

		boolean digit = attribs.getBoolean(6, false);
		boolean type = attribs.getBoolean(7, false);

		// Per-side margins are read only when the single margin attribute is 0. With the type
		// flag, entries 0 and 2 scale by the X ratio and entries 1 and 3 by the Y ratio; otherwise
		// all four use one ratio. A zero side stays zero without scaling.
		if (mMargin == 0) {
			mMargins = new int[4];

			mMargins[0] = attribs.getInteger(11, 0);
			mMargins[1] = attribs.getInteger(13, 0);
			mMargins[2] = attribs.getInteger(12, 0);
			mMargins[3] = attribs.getInteger(10, 0);

			if (type) {
				mMargins[0] = mMargins[0] != 0 ? core
						.calculateDpAsPerResolutionRatioX(mMargins[0])
						: 0;
				mMargins[1] = mMargins[1] != 0 ? core
						.calculateDpAsPerResolutionRatioY(mMargins[1])
						: 0;
				mMargins[2] = mMargins[2] != 0 ? core
						.calculateDpAsPerResolutionRatioX(mMargins[2])
						: 0;
				mMargins[3] = mMargins[3] != 0 ? core
						.calculateDpAsPerResolutionRatioY(mMargins[3])
						: 0;
			} else {
				mMargins[0] = mMargins[0] != 0 ? core
						.calculateDpAsPerResolutionRatio(mMargins[0])
						: 0;
				mMargins[1] = mMargins[1] != 0 ? core
						.calculateDpAsPerResolutionRatio(mMargins[1])
						: 0;
				mMargins[2] = mMargins[2] != 0 ? core
						.calculateDpAsPerResolutionRatio(mMargins[2])
						: 0;
				mMargins[3] = mMargins[3] != 0 ? core
						.calculateDpAsPerResolutionRatio(mMargins[3])
						: 0;
			}

			// All-zero margins become null, so getMargins returns null when there are no margins.
			if (mMargins[0] == 0 && mMargins[1] == 0 && mMargins[2] == 0
					&& mMargins[3] == 0) {
				mMargins = null;
			}
		}

		mPadding = attribs.getInteger(15, 0);

		// Per-side paddings (left, top, right, bottom, the order renderLatex reads) come from
		// attributes only when the single padding is 0; otherwise mPaddings stays all 0. A missing
		// side defaults to 1 before scaling, while an explicit 0 becomes 1 pixel unscaled.
		if (mPadding == 0) {
			mPaddings[0] = attribs.getInteger(17, 1);
			mPaddings[1] = attribs.getInteger(19, 1);
			mPaddings[2] = attribs.getInteger(18, 1);
			mPaddings[3] = attribs.getInteger(16, 1);

			mPaddings[0] = mPaddings[0] != 0 ? core
					.calculateDpAsPerResolutionRatio(mPaddings[0])
					: 1;
			mPaddings[1] = mPaddings[1] != 0 ? core
					.calculateDpAsPerResolutionRatio(mPaddings[1])
					: 1;
			mPaddings[2] = mPaddings[2] != 0 ? core
					.calculateDpAsPerResolutionRatio(mPaddings[2])
					: 1;
			mPaddings[3] = mPaddings[3] != 0 ? core
					.calculateDpAsPerResolutionRatio(mPaddings[3])
					: 1;
		}

		// The digit flag picks the exact ratio over the plain one; each axis keeps the result only
		// when its bound box is positive, and gets -1 otherwise.
		int[] expectedSize = digit ? core
				.calculateDpAsPerResolutionExactRatio(xBoundBoxInDp,
						yBoundBoxInDp) : core
				.calculateDpAsPerResolutionRatio(xBoundBoxInDp, yBoundBoxInDp);

		mWidth = xBoundBoxInDp > 0 ? expectedSize[0] : -1;
		mHeight = yBoundBoxInDp > 0 ? expectedSize[1] : -1;
		attribs.recycle();
	}

	@Override
	public void onDraw(Canvas canvas) {

		// Rendering happens here lazily, once per cleared cache, using the current text and
		// getWidth, so the wrap width is the one layout has given.
		if (exp == null) {
			String text = getText().toString();
			drawLatex(getText().toString());

		}
		// Any exception from drawing, such as exp still being null after a failed render, is
		// printed and the frame has no formula.
		try {
			canvas.drawBitmap(exp, 0, 0, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void drawLatex(String text) {
		
		// Newlines are removed before HTML formatting, and those the formatter emits become LaTeX
		// line breaks (\\). The rest of the chain maps text commands to forms jlatexmath renders,
		// e.g. \newline to \\, ~ to a space and \ast to \times.
		String parsed = HtmlFormatter.format(text.replaceAll("\\n", "")).toString()
				.replaceAll("\\n", "\\\\\\\\")
				.replaceAll("\\$([\\^\\+,\\(,\\),\\=,\\/,\\,\\*,\\{,\\},\\\\,\\-*,\\d+,a-z,A-Z,\\s]*)([\\_,\\.]*)\\$", "\\$$1\\$$2")
				.replace("\\[", "\\\\\\[").replace("\\]", "\\]\\\\")
				.replaceAll("\\\\thinspace", " ")
				.replaceAll("\\\\subsubsection\\{Post Test\\} ", "")
				.replaceAll("\\\\newline", "\\\\\\\\")
				.replaceAll("\\~", " ")
				.replaceAll("\\$([.*])", "\\$ $1")
				.replace("blankRect", "blankRect{}")
				.replaceAll("\\{\\\\it([\\^\\+,\\/,\\,\\*,\\{,\\\\,\\-*,\\d+,a-z,A-Z,\\s]*)\\}", "\\$$1\\$")
				.replaceAll("\\\\textellipsis", "...")
				.replace("mycolor1", "black")
				.replaceAll("\\\\textless", "")
				.replaceAll("\\\\quad", "")
				.replace("Hence,", "\\\\\\therefore Hence,")
				.replace("\\ast", "\\times")
				.replace("\\textbf { }", "")
				.replace("\\textgreater", "$>$");
			
		// Each $...$ span (with no $ inside) becomes \algebraExpression{$...$} plus a space.
		// Backslashes in the group are doubled because appendReplacement treats them as escapes.
		// For "a $x^2$ b" the result is "a \algebraExpression{$x^2$}  b".
		String regex = "\\$([^\\$]*)\\$";
		Pattern p = Pattern.compile(regex);
	    Matcher m = p.matcher(parsed);
	    StringBuffer sb = new StringBuffer();
	    String finalString = "";

	    while (m.find()) {
	       
	        int end = m.end();
	        //for escaping slashes
	       
	        m.appendReplacement(sb, ViewHelper.newBuilder("\\\\algebraExpression{\\$")
					.append(m.group(1).replace("\\", "\\\\"))
					.append("\\$} ")
					.toString());
	        parsed.substring(end);
	        // Rebuilt after each match from the appended prefix plus the unmatched tail, so after
	        // the loop it holds the full text; with no match it stays empty and parsed is used
	        // instead.
	        finalString = sb.toString() + parsed.substring(end);
	       
	    }
	    
	    String finalTex = StringUtil.concat(ViewHelper.newBuilder("\\mbox{")
				.append(finalString != "" ? finalString : parsed).toString(), "}");
		
		try {

			// The command definitions from the raw resource are loaded again before every parse.
			TeXFormula.addPredefinedCommands(getResources().openRawResource(R.raw.package_blankrect));

			TeXFormula formula = new TeXFormula(finalTex);
			float[] minDim = new float[] { 0.0f, 0.0f };
			int width_avail = getWidth();

			// Rendered at the view's text size (tsize) and wrapped to the view's width.
			exp = renderLatex(formula, tsize, bgColor, textColor,
					getWidth(), mPaddings, minDim);

		
			// The view's height becomes the bitmap's height, which includes top and bottom
			// padding, so the layout fits the wrapped formula.
			setHeight((int) minDim[1]);

			
		} catch (Exception e) {
			// On a parse or render failure, exp keeps its previous value and the height is left
			// unchanged.
			e.printStackTrace();
		}
	}

	/** Text size of the formula drawn last; the input boxes of blank fields take it. */
	public static float formulaSize;

	/**
	 * Draws the formula (display style) with jlatexmath into a bitmap: text size in pixels, wrapped
	 * to maxWidth when it is positive, padded by paddings (left, top, right, bottom), on bgColor
	 * with textColor (both ARGB). minDim receives the bitmap's width and height.
	 */
	public static Bitmap renderLatex(TeXFormula formula, float size, int bgColor, int textColor,
			int maxWidth, int[] paddings, float[] minDim) {
		formulaSize = size;
		// With a positive width the icon is line-wrapped and left-aligned at that width; at 0,
		// before layout, it is one unwrapped line.
		TeXIcon icon = maxWidth > 0
				? formula.createTeXIcon(TeXConstants.STYLE_DISPLAY, size, TeXConstants.UNIT_PIXEL,
						maxWidth, TeXConstants.ALIGN_LEFT)
				: formula.createTeXIcon(TeXConstants.STYLE_DISPLAY, size);
		// AWT Insets take top, left, bottom, right, so the left, top, right, bottom paddings array
		// is reordered here.
		icon.setInsets(new java.awt.Insets(paddings[1], paddings[0], paddings[3], paddings[2]));
		icon.setForeground(new java.awt.Color(textColor, true));
		// Clamped to at least 1 because an image of zero width or height cannot be created, e.g.
		// for an empty formula.
		int width = Math.max(1, icon.getIconWidth());
		int height = Math.max(1, icon.getIconHeight());
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height,
				java.awt.image.BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D graphics = image.createGraphics();
		graphics.setColor(new java.awt.Color(bgColor, true));
		graphics.fillRect(0, 0, width, height);
		icon.paintIcon(null, graphics, 0, 0);
		graphics.dispose();
		// getRGB yields packed ARGB ints, the layout Bitmap.createBitmap takes for ARGB_8888, so
		// the pixels pass across without conversion.
		int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
		minDim[0] = width;
		minDim[1] = height;
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Only stores the colour; it shows after refreshBitmap and the next draw.
	 */
	public void setMyTextColor(int color) {
		textColor = color;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Without a bound box (0 or less) the parent spec passes through. Otherwise the scaled
		// size, which the core returns as an exact spec, is passed as the spec.
		int expecteWidth = xBoundBoxInDp <= 0 ? widthMeasureSpec : mWidth;
		int expecteHeight = yBoundBoxInDp <= 0 ? heightMeasureSpec : mHeight;

		super.onMeasure(expecteWidth, expecteHeight);

		// Without a bound box these fields hold the parent's measure spec, not a pixel size.
		mWidth = xBoundBoxInDp <= 0 ? widthMeasureSpec : mWidth;
		mHeight = yBoundBoxInDp <= 0 ? heightMeasureSpec : mHeight;

		
	}

	/**
	 * Clears the cache so the next onDraw renders again, picking up new text, colour or width.
	 */
	public void refreshBitmap() {
		exp = null;
	}

	/**
	 * Returns the array itself, so changes made by callers reach the next render.
	 */
	@Override
	public int[] getPaddings() {
		return mPaddings;
	}

	/**
	 * Null when the single margin is non-zero or when all per-side margins are 0.
	 */
	@Override
	public int[] getMargins() {
		return mMargins;
	}

	@Override
	public int getMargin() {
		return mMargin;
	}
	
	@Override
	public int getPadding() {
		return mPadding;
	}
	
	/**
	 * Raw dp values from the attributes, -1 when absent, not the scaled sizes.
	 */
	public float[] getSize() {
		return new float[] { xBoundBoxInDp, yBoundBoxInDp };
	}

	public boolean isLayoutCanvas() {
		return isLayoutCanvas;
	}

}
