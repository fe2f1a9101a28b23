/*
 * Drives a two-button toggle. Tapping either button calls msView.disposeAll, plays a sound effect
 * and resets the screen through hideText. It then marks that button selected and disabled and
 * starts a staggered animation sequence for it. All views come in caller-supplied arrays addressed
 * by fixed indexes, and every animation runs through the one shared viewAnimation. Because
 * hideText re-enables both buttons, the disabled one can fire again only after the other has been
 * tapped.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc04;

import static com.bradenor.dalbetro.widget.MkWidgetUtil.getDpAsPerResolutionX;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements OnClickListener{
	public MSView msView;
	/**
	 * Caller-owned arrays read at fixed positions; the highest indexes used are linear[21],
	 * image[19], text[16] and relative[7], so shorter arrays throw ArrayIndexOutOfBoundsException
	 * on the first tap.
	 */
	public LinearLayout linear[];
	public ImageView image[];
	public TextView text[];
	public RelativeLayout relative[], dropRelative[];
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Only stores references; nothing changes on screen until onClick runs.
	 */
	public ClickListener(MSView msView, RelativeLayout relative[], ImageView image[], TextView text[], LinearLayout linear[])
	{
		this.msView = msView;
		this.relative = relative;
		this.image = image;
		this.linear = linear;
		this.text = text;

		
	}
	/**
	 * Returns the screen to its neutral state. Each view's animation is cleared before it is
	 * hidden, because a ViewGroup still draws an invisible child while an animation is attached to
	 * it.
	 */
	public void hideText() {

		linear[0].setVisibility(View.INVISIBLE);
		linear[1].setVisibility(View.INVISIBLE);

		linear[0].clearAnimation();
		linear[1].clearAnimation();
		image[1].clearAnimation();
		image[1].setVisibility(View.INVISIBLE);

		for (int i = 0; i < 8; i++) {
			// Both toggles get the light unselected background and are enabled again, undoing
			// whatever the previous tap set.
			text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#72e4ff", "#f9f9f9", 0f));
			text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#72e4ff", "#f9f9f9", 0f));
			text[0].setEnabled(true);
			text[1].setEnabled(true);

		}
		// Loop bounds are fixed, so linear needs at least 11 entries and text at least 17.
		for (int i = 2; i < 11; i++) {
			linear[i].clearAnimation();
			linear[i].setVisibility(View.INVISIBLE);
		}
		for (int i = 2; i < 17; i++) {
			text[i].clearAnimation();
			text[i].setVisibility(View.INVISIBLE);
		}
		
		
		
	}

	@Override
	public void onClick(View v) {
		// Ids other than the two toggles fall through with no effect.
		switch (v.getId()) {
		case R.id.withoutAtm:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			// The tapped button gets the solid selected background and is disabled, so tapping it
			// again does nothing until the other button is tapped.
			text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#01b0ff", "#01b0ff", 0f));
			text[0].setEnabled(false);
			// image[0] is shown only in the with-atmosphere case.
			image[0].setVisibility(View.INVISIBLE);
			withoutAtmosphere();

			break;

		case R.id.withAtm:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#01b0ff", "#01b0ff", 0f));
			text[1].setEnabled(false);
			image[0].setVisibility(View.VISIBLE);
			withAtmosphere();

			break;

		}

	}
	/**
	 * Shows panel linear[0], hides relative[7], then animates rows linear[2]..linear[10] and
	 * labels text[2]..text[5]. The rows get horizontal offsets from -800 to -600, passed through
	 * getDpAsPerResolutionX, and varied next-to-last values from 1800 to 2800. The labels' last
	 * argument rises from 3500 to 5500, ordering them one after another.
	 */
	public void withoutAtmosphere() {
		linear[0].setVisibility(View.VISIBLE);
		relative[7].setVisibility(View.INVISIBLE);

		viewAnimation.alphaTrans(linear[2], 0, 1, getDpAsPerResolutionX(-800), 0, 0, 0, 2000, 300);
		viewAnimation.alphaTrans(linear[3], 0, 1, getDpAsPerResolutionX(-700), 0, 0, 0, 1800, 300);
		viewAnimation.alphaTrans(linear[4], 0, 1, getDpAsPerResolutionX(-600), 0, 0, 0, 1900, 300);
		viewAnimation.alphaTrans(linear[5], 0, 1, getDpAsPerResolutionX(-660), 0, 0, 0, 2500, 300);
		viewAnimation.alphaTrans(linear[6], 0, 1, getDpAsPerResolutionX(-600), 0, 0, 0, 1800, 300);
		viewAnimation.alphaTrans(linear[7], 0, 1, getDpAsPerResolutionX(-660), 0, 0, 0, 2500, 300);
		viewAnimation.alphaTrans(linear[8], 0, 1, getDpAsPerResolutionX(-700), 0, 0, 0, 2400, 300);
		viewAnimation.alphaTrans(linear[9], 0, 1, getDpAsPerResolutionX(-700), 0, 0, 0, 2800, 300);
		viewAnimation.alphaTrans(linear[10], 0, 1, getDpAsPerResolutionX(-800), 0, 0, 0, 2700, 300);

		viewAnimation.alphaTrans(text[2], 0, 1, 0, 0, getDpAsPerResolutionX(-20), 0, 500, 3500);
		viewAnimation.alphaTrans(text[3], 0, 1, 0, 0, getDpAsPerResolutionX(10), 0, 500, 4000);
		viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, getDpAsPerResolutionX(-20), 0, 500, 5000);
		viewAnimation.alphaTrans(text[5], 0, 1, 0, 0, getDpAsPerResolutionX(10), 0, 500, 5500);
		

	}
	
	/**
	 * Shows relative[7] and panel linear[1], then animates rows linear[11]..linear[21] with the
	 * same pattern of offsets and values as the other case.
	 */
	public void withAtmosphere() {
		relative[7].setVisibility(View.VISIBLE);
		linear[1].setVisibility(View.VISIBLE);
		
		viewAnimation.alphaTrans(linear[11], 0, 1, getDpAsPerResolutionX(-800), 0, 0, 0, 2000, 300);
		viewAnimation.alphaTrans(linear[12], 0, 1, getDpAsPerResolutionX(-700), 0, 0, 0, 2000, 300);
		viewAnimation.alphaTrans(linear[13], 0, 1, getDpAsPerResolutionX(-600), 0, 0, 0, 2500, 300);
		viewAnimation.alphaTrans(linear[14], 0, 1, getDpAsPerResolutionX(-660), 0, 0, 0, 2000, 300);
		viewAnimation.alphaTrans(linear[15], 0, 1, getDpAsPerResolutionX(-600), 0, 0, 0, 2000, 300);
		viewAnimation.alphaTrans(linear[16], 0, 1, getDpAsPerResolutionX(-660), 0, 0, 0, 2500, 300);
		viewAnimation.alphaTrans(linear[17], 0, 1, getDpAsPerResolutionX(-700), 0, 0, 0, 2000, 300);
		viewAnimation.alphaTrans(linear[18], 0, 1, getDpAsPerResolutionX(-700), 0, 0, 0, 2000, 300);
		viewAnimation.alphaTrans(linear[19], 0, 1, getDpAsPerResolutionX(-800), 0, 0, 0, 2500, 300);
		viewAnimation.alphaTrans(linear[20], 0, 1, getDpAsPerResolutionX(-700), 0, 0, 0, 2000, 300);
		viewAnimation.alphaTrans(linear[21], 0, 1, getDpAsPerResolutionX(-700), 0, 0, 0, 2000, 300);
		
		
		// image[9]..image[19] are the only views passed 1 then 0 instead of 0 then 1, so they run
		// in the reverse direction of the rest.
		viewAnimation.alphaTrans(image[9], 1, 0, 0, 0, 0, 0, 200, 2300);
		viewAnimation.alphaTrans(image[10], 1, 0, 0, 0, 0, 0, 200, 2300);
		viewAnimation.alphaTrans(image[11], 1, 0, 0, 0, 0, 0, 200, 2800);
		viewAnimation.alphaTrans(image[12], 1, 0, 0, 0, 0, 0, 200, 2300);
		viewAnimation.alphaTrans(image[13], 1, 0, 0, 0, 0, 0, 200, 2300);
		viewAnimation.alphaTrans(image[14], 1, 0, 0, 0, 0, 0, 200, 2800);
		viewAnimation.alphaTrans(image[15], 1, 0, 0, 0, 0, 0, 200, 2300);
		viewAnimation.alphaTrans(image[16], 1, 0, 0, 0, 0, 0, 200, 2300);
		viewAnimation.alphaTrans(image[17], 1, 0, 0, 0, 0, 0, 200, 2800);
		viewAnimation.alphaTrans(image[18], 1, 0, 0, 0, 0, 0, 200, 2300);
		viewAnimation.alphaTrans(image[19], 1, 0, 0, 0, 0, 0, 200, 2300);
		
	
		// text[10]..text[16] and image[2]..image[8] share identical arguments, so they animate
		// together as one block.
		viewAnimation.alphaTrans(text[16], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
		viewAnimation.alphaTrans(text[10], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
		viewAnimation.alphaTrans(text[11], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
		viewAnimation.alphaTrans(text[12], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
		viewAnimation.alphaTrans(text[13], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
		viewAnimation.alphaTrans(text[14], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
		viewAnimation.alphaTrans(text[15], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
		
		viewAnimation.alphaTrans(image[2], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
		viewAnimation.alphaTrans(image[3], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
		viewAnimation.alphaTrans(image[4], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
		viewAnimation.alphaTrans(image[5], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
		viewAnimation.alphaTrans(image[6], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
		viewAnimation.alphaTrans(image[7], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
		viewAnimation.alphaTrans(image[8], 0, 1, getDpAsPerResolutionX(80), 0, 0, 0, 1000, 2500);
				
		// image[1] and then text[6]..text[9] follow, with last arguments rising from 3000 to 7500
		// so each comes after the one before.
		viewAnimation.alphaTrans(image[1], 0, 1, 0, 0, 0, 0, 600, 3000);
		viewAnimation.alphaTrans(text[6], 0, 1, 0, 0, getDpAsPerResolutionX(-20), 0, 500, 5500);
		viewAnimation.alphaTrans(text[7], 0, 1, getDpAsPerResolutionX(-10), 0, 0, 0, 500, 6000);
		viewAnimation.alphaTrans(text[8], 0, 1, 0, 0, getDpAsPerResolutionX(-20), 0, 500, 7000);
		viewAnimation.alphaTrans(text[9], 0, 1, getDpAsPerResolutionX(-10), 0, 0, 0, 500, 7500);
	}

}
