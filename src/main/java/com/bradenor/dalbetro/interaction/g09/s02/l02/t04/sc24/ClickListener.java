/*
 * Handles taps on eight ingredient buttons by highlighting one of eight containers and revealing
 * one matching label. Each tap calls disposeAll on the shared MSView, plays a click sound, then
 * resets every container and hides every label through hideText before marking the chosen pair.
 * The arrays come from the caller and must hold at least eight entries each, because hideText
 * always walks indices 0 to 7.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc24;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener{

	/**
	 * Screen whose disposeAll is called at the start of every handled tap.
	 */
	public MSView msView;
	/**
	 * Containers indexed 0 to 7; for most buttons the highlighted container index differs from the
	 * shown label index, as listed in onClick.
	 */
	public RelativeLayout[] relative;
	public TextView[] dropText,dragText;
	/**
	 * Labels indexed 0 to 7, all hidden by hideText and then shown one at a time.
	 */
	public TextView[] showtext;
	public TextView[] text;
	public ImageView[] image;
	public RelativeLayout[] dropRelative;
	public ViewAnimation viewAnimation = new ViewAnimation();
	
	/**
	 * Keeps references to the caller's arrays rather than copies, so later changes to their
	 * elements are seen by this listener.
	 */
	public ClickListener(MSView msView,RelativeLayout[] relative,ImageView[] image,TextView[] dragText,TextView[] showtext){
		this.msView = msView;
		this.relative = relative;
		this.dropText = dropText;
		this.dragText = dragText;
		this.showtext = showtext;
		
	}
	
	/**
	 * Puts all eight containers back to the default gradient and hides their labels, so only one
	 * selection is ever visible.
	 */
	public void hideText() {
		
		// The bound is fixed at 8, so a relative or showtext array shorter than that throws
		// ArrayIndexOutOfBoundsException on the first tap.
		for (int i = 0; i < 8; i++) {
			
			Drawable dro = MediaHelper.createColoredRoundButtonDrawable(
					"#41baed",
					"#8729bb", 0);

			relative[i]
							.setBackground(dro);
							showtext[i].setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
 
		// Only the eight ingredient ids react; any other view reaches the default case and nothing
		// changes.
		switch (view.getId()) {
		case R.id.saltClick:
			 msView.disposeAll();
			 MediaHelper.playSfx();
			 // hideText must run before the label is shown, otherwise its loop would hide the
			 // label again.
			 hideText();
			 showtext[0].setVisibility(View.VISIBLE);
			 // Both gradient colours are the same dark shade, giving the selected container a flat
			 // highlight.
			 Drawable dr = MediaHelper.createColoredRoundButtonDrawable(
						"#2c0546",
						"#2c0546", 0);

				relative[0].setBackground(dr);
			
			break;
			
		case R.id.waterClick:
			 msView.disposeAll();
			 MediaHelper.playSfx();
			 hideText();
			 // Label and container indices do not match here: water shows label 4 but highlights
			 // container 1.
			 showtext[4].setVisibility(View.VISIBLE);
			 Drawable dr2 = MediaHelper.createColoredRoundButtonDrawable(
						"#2c0546",
						"#2c0546", 0);

				relative[1].setBackground(dr2);
			break;
			
		case R.id.mudClick:
			 msView.disposeAll();
			 MediaHelper.playSfx();
			 hideText();
			 showtext[6].setVisibility(View.VISIBLE);
				Drawable dr3 = MediaHelper.createColoredRoundButtonDrawable(
						"#2c0546",
						"#2c0546", 0);

				relative[2].setBackground(dr3);
			break;
		case R.id.milkClick:
			
			 msView.disposeAll();
			 MediaHelper.playSfx();
			 hideText();
			 // Milk pairs label 2 with container 5.
			 showtext[2].setVisibility(View.VISIBLE);
				Drawable dr4 = MediaHelper.createColoredRoundButtonDrawable(
						"#2c0546",
						"#2c0546", 0);

				relative[5].setBackground(dr4);
			break;
		case R.id.tomatoClick:
			 msView.disposeAll();
			 MediaHelper.playSfx();
			 hideText();
			 // Tomato shows label 1 and highlights container 7, the last slot hideText resets.
			 showtext[1].setVisibility(View.VISIBLE);
			
				Drawable dr5 = MediaHelper.createColoredRoundButtonDrawable(
						"#2c0546",
						"#2c0546", 0);

				relative[7].setBackground(dr5);
			break;
			
		case R.id.sugarClick:
			
			 msView.disposeAll();
			 MediaHelper.playSfx();
			 hideText();
			 showtext[5].setVisibility(View.VISIBLE);
				Drawable dr6 = MediaHelper.createColoredRoundButtonDrawable(
						"#2c0546",
						"#2c0546", 0);

				relative[6].setBackground(dr6);
			break;
			
		case R.id.juiceClick:
			 msView.disposeAll();
			 MediaHelper.playSfx();
			 hideText();
			 showtext[3].setVisibility(View.VISIBLE);
				Drawable dr9 = MediaHelper.createColoredRoundButtonDrawable(
						"#2c0546",
						"#2c0546", 0);

				relative[3].setBackground(dr9);
			break;
			
		case R.id.marbleClick:
			 msView.disposeAll();
			 MediaHelper.playSfx();
			 hideText();
			 showtext[7].setVisibility(View.VISIBLE);
				Drawable dr10 = MediaHelper.createColoredRoundButtonDrawable(
						"#2c0546",
						"#2c0546", 0);

				relative[4].setBackground(dr10);
			break;

		default:
			break;
		}

	}

}
