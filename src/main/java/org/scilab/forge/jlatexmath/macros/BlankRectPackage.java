/*
 * Provides the blank-rectangle macro: its atom sizes an empty box in multiples of the width of the
 * digit 1. When the box is drawn, it asks the shared LatexInfo to place an input field over
 * itself. Both sizing and drawing read LatexInfo state in call order. In answer mode, each box
 * therefore takes the next default value to choose its width.
 */
package org.scilab.forge.jlatexmath.macros;

import android.content.Context;
import android.graphics.Matrix;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import org.scilab.forge.jlatexmath.Atom;
import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.Char;
import org.scilab.forge.jlatexmath.Graphics2D;
import org.scilab.forge.jlatexmath.ParseException;
import org.scilab.forge.jlatexmath.SpaceAtom;
import org.scilab.forge.jlatexmath.TeXEnvironment;
import org.scilab.forge.jlatexmath.TeXFont;
import org.scilab.forge.jlatexmath.TeXParser;
import org.scilab.forge.jlatexmath.factory.LatexInfo;

import app.util2.MediaHelper;

public class BlankRectPackage {
	/**
	 * The arguments are ignored; each call returns a new atom.
	 */
	public Atom blankRect_macro(TeXParser tp, String[] args) throws ParseException {
        BlankRectAtom blankRectAtom = new BlankRectAtom();

		return blankRectAtom;
	
	}
	/**
	 * Always returns the mathnormal glyph for '1', since '1' is never lowercase; its width is the
	 * unit for the box size.
	 */
	private Char getChar(TeXFont tf, int style, boolean smallCap,Context ctx) {
		if (smallCap && Character.isLowerCase('1'))
			return tf.getChar(Character.toUpperCase('1'), "mathnormal" ,
					style,ctx);
		else
			return tf.getChar('1', "mathnormal", style,ctx);
	}

	public class BlankRectAtom extends Atom{

		public float h;
		public float t;
		public float w;
		public boolean filled = false;


		@Override
		public Box createBox(TeXEnvironment env,Context ctx) {
			Char aChar = getChar(env.getTeXFont(), env.getStyle(),env.getSmallCap(),ctx);
			LatexInfo lTeXBoxJS = LatexInfo.initLatexInfo();

			Box b =  new SpaceAtom(3,25.0f,8.0f,this.h).createBox(env,ctx);
			int val = MediaHelper.sessionCount;
			// Only the height of this space box is used, and it becomes the depth of the blank.
			Box chqw1 = new SpaceAtom(3,MkWidgetUtil.getDpAsPerResolutionX(20),MkWidgetUtil.getDpAsPerResolutionX(2),this.h).createBox(env,ctx);
			float de = chqw1.getHeight();

			float boxWidth = b.getWidth();
			float boxheight = aChar.getHeight();
			// Example: with the default of three characters and a digit width of 10, boxNumChars
			// is 4, so the field is 40 wide and the box is 50 wide.
			int boxNumChars = 1+lTeXBoxJS.defaultBoxNumChars;
			if(lTeXBoxJS.Mode>0){
				// size the box to the expected answer, or three characters when it is empty
				boxNumChars = 1+lTeXBoxJS.getAnwser().length();
				if(boxNumChars==1)boxNumChars+=3;
			}
			return new BlankRectBox(aChar.getWidth()*boxNumChars,aChar.getHeight(),aChar.getWidth()*(boxNumChars+1),aChar.getHeight(),de,aChar.getWidth());
		}
	}

	public class BlankRectBox extends Box {
		public float curP;
		public float pHeight,pWidth;
		public float size;


		public BlankRectBox(float pWidth,float pHeight,float width,float height,float depth,float curP) {
			this.pWidth = pWidth;
			this.pHeight = pHeight;
			this.width = width;
			this.height = height;
			this.depth = depth;
			this.curP = curP;
		}
		@Override
		public int getLastFontId() {
			return 0;
		}

		@Override
		public void draw(Graphics2D g2, float x, float y) {
			drawDebug(g2, x, y);
			Matrix tx=g2.getTransform();
			LatexInfo latexInfo = LatexInfo.initLatexInfo();
			float[] values = new float[9];
			tx.getValues(values);
			// The transform's x and y scale entries convert box units to pixels.
			float dw = values[0];
			float dh = values[4];

			int x2 = Math.round((float)x*(float) dw);
			int y2 = Math.round((float)y*(float) dh);

			int wd = ((int)(pWidth*dw));
			int ht =  (int)(pHeight*dh);
			// Each draw call adds a new field. The position is passed unscaled because addEditText
			// multiplies it by dw and dh itself.
			latexInfo.addEditText(wd, ht,x,y,dw,dh, (int) (curP*dw));

		}
	}
}
