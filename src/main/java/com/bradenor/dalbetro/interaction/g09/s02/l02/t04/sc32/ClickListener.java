/*
 * Reacts to taps on the element and compound controls by showing one of two panels, setting the
 * bottom definition text and animating it in with its example view. The arrays come from
 * CustomView, so indices follow its id lists: text 0 and 1 are the first buttons, 2 and 3 the text
 * buttons, 4 the definition, and 5 and 6 the examples. In relative, 0 and 1 are the panels, and 2
 * and 3 are the layouts swapped on the first tap.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc32;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener{
	public MSView msView;
	public ImageView periodic;
	
	public RelativeLayout relative[];
	public TextView text[];
	public ViewAnimation viewAnimation = new ViewAnimation();
	public boolean clickItem[] = { false, false, false, false, false, false };
	
	public ClickListener(MSView mView, RelativeLayout relative[],TextView text[])
	{
		this.msView = mView;
		this.relative=relative;
		this.text=text;
	}

	
	/**
	 * Shows panel 1 in place of panel 0 and grays text 3 after hideText has reset it. The
	 * definition fades in after 1000 ms, and example 6 fades in while sliding from the
	 * MkWidgetUtil value for 100 back to 0, with 1500 passed as its translation delay.
	 */
	public void compound() {
		relative[0].setVisibility(View.INVISIBLE);
		relative[1].setVisibility(View.VISIBLE);
		text[4].setText("Two or more different types of elements join together in a fixed ratio to form a compound.");
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#828282", "#828282", 0));
		viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, 0, 0, 600, 1000, 600, 1000);
		viewAnimation.alphaTrans(text[6], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 600, 1500, 600, 1500);
	}

	/**
	 * Mirror of compound for panel 0, text button 2 and example 5.
	 */
	public void element() {
		relative[1].setVisibility(View.INVISIBLE);
		relative[0].setVisibility(View.VISIBLE);
		text[4].setText("The simplest form of matter that cannot be further broken down into simpler substances by chemical reactions.");
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#828282", "#828282", 0));
		viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, 0, 0, 600, 1000, 600, 1000);
		viewAnimation.alphaTrans(text[5], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 600, 1500, 600, 1500);
	}

	/**
	 * Registers this listener on the text buttons and enables them, while disabling the first two
	 * buttons so that after any tap only the text buttons respond. Both text buttons are reset to
	 * the ungrayed style.
	 */
	public void hideText()
	{
		text[2].setOnClickListener(this);
		text[3].setOnClickListener(this);
		text[0].setEnabled(false);
		text[1].setEnabled(false);
		text[2].setEnabled(true);
		text[3].setEnabled(true);
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#68defc", "#eeeced", 0));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#68defc", "#eeeced", 0));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.element:
				
				MediaHelper.playSfx();
				hideText();
				element();
				// Fades the click layer in and the first layout out over 600 ms after a 400 ms
				// delay; scale stays at 1, so only alpha changes.
				viewAnimation.alphaScaleanimation(relative[3], 1, 1, 1, 1, 1, 1, 0, 1, 600, 400);
				viewAnimation.alphaScaleanimation(relative[2], 1, 1, 1, 1, 1, 1, 1, 0, 600, 400);
				break;
			case R.id.elementTextclick:
				msView.disposeAll();
				MediaHelper.playSfx();
				hideText();
				element();
				// Must follow hideText, which re-enables both text buttons; this leaves the tab
				// already shown unclickable.
				text[2].setEnabled(false);
				break;
			case R.id.compound:
				
				msView.disposeAll();
				MediaHelper.playSfx();
				hideText();
				compound();
				viewAnimation.alphaScaleanimation(relative[3], 1, 1, 1, 1, 1, 1, 0, 1, 600, 400);
				viewAnimation.alphaScaleanimation(relative[2], 1, 1, 1, 1, 1, 1, 1, 0, 600, 400);
				break;
			case R.id.compoundTextClick:
				msView.disposeAll();
				MediaHelper.playSfx();
				hideText();
				compound();
				text[3].setEnabled(false);
				break;

		}
	}
}
