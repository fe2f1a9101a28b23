/*
 * Builds a timed screen about the ozone layer. It inflates a layout, binds its text, image and
 * container views into arrays, gives four images a dashed purple border, starts a two-part
 * narration, and queues animations on a shared ViewAnimation. Everything happens in the
 * constructor, so the whole sequence is scheduled as soon as the view is created. A destroy
 * listener registered through MediaHelper disposes the view and releases the main player when the
 * screen goes away.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l15.t02.sc02;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_T1_1 extends MSView {

	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Each view array is paired with an id array. The loops below run to the view array's length,
	 * so a view array longer than its id array throws ArrayIndexOutOfBoundsException, and extra
	 * ids are skipped.
	 */
	public TextView text[] = new TextView[7];
	public int textid[] = { R.id.oxygenText, R.id.ozoneText, R.id.ozoneLayerText,
		R.id.ultraText, R.id.bottomText, R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2 };
	
	/**
	 * Later code reaches views by position. For example, image[12] is the view for imageid[12],
	 * R.id.ray1, and image[7] is R.id.rayReflected1.
	 */
	public ImageView[] image = new ImageView[14];
	public int imageid[] = { R.id.oxygen, R.id.ozone, R.id.earth, R.id.ozoneLayer, R.id.ozoneLine,
		R.id.ultraLine, R.id.arrow1, R.id.rayReflected1, R.id.arrow2, R.id.rayReflected2, R.id.arrow01,
		R.id.arrow02, R.id.ray1, R.id.ray2 };
	
	public RelativeLayout[] relative = new RelativeLayout[3];
	public int[] relativeid = { R.id.oxygenLayer, R.id.earthLayer, R.id.ray };
	
	private RelativeLayout rootContainer;
	public ImageView periodic;

	public CustomView_T1_1(Context context) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g10_s02_l15_t01_sct1_1, null);
		// The inflated layout must be attached before the lookups below, because findViewById
		// searches this view's children; before this call every lookup would return null.
		addView(rootContainer);
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textid[i]);
		}
		for (int j = 0; j < relative.length; j++) {
			relative[j] = (RelativeLayout) findViewById(relativeid[j]);
		}
		for (int k = 0; k < image.length; k++) {
			image[k] = (ImageView) findViewById(imageid[k]);
		}
		// These two arrows are looked up on their own because neither id is in imageid.
		ImageView arrowUp = (ImageView) findViewById(R.id.arrowUp);
		ImageView arrowBottom = (ImageView) findViewById(R.id.arrowBottom);
		// The cast requires this background to be a GradientDrawable, and any other drawable type
		// throws ClassCastException. Each of the four gets a 6 px stroke drawn as 24 px dashes
		// with 8 px gaps.
		GradientDrawable oxygenBorder = (GradientDrawable) image[12].getBackground();
		oxygenBorder.setStroke(6,Color.parseColor("#8e24aa"),24,8);
		
		GradientDrawable oxygenBorder1 = (GradientDrawable) image[13].getBackground();
		oxygenBorder1.setStroke(6,Color.parseColor("#8e24aa"),24,8);

		GradientDrawable ozoneBorder = (GradientDrawable) image[7].getBackground();
		ozoneBorder.setStroke(6,Color.parseColor("#8e24aa"),24,8);
		
		GradientDrawable ozoneBorder1 = (GradientDrawable) image[9].getBackground();
		ozoneBorder1.setStroke(6,Color.parseColor("#8e24aa"),24,8);
		
		// The first clip starts now. The completion listener plays the second clip once a
		// MediaPlayer reports that the first has finished.
		MediaHelper.playMusic("cbse_g10_s02_l15_sc1_1a",new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				MediaHelper.playAudio("cbse_g10_s02_l15_sc1_1b");
			}
		});
		
		// Calls in each block below share a final argument, and the values rise from block to
		// block: 200 here, 12000 for the containers, and up to 25000 for the text box. The one
		// exception is text[3] at 23000, which follows image[5] at 23500.
		viewAnimation.alphaTrans(image[0], 0, 1, 0, 0, 0, 0, 500, 200);
		viewAnimation.alphaTrans(image[1], 0, 1, 0, 0, 0, 0, 500, 200);
		viewAnimation.alphaTrans(text[0], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 500, 700);
		viewAnimation.alphaTrans(text[1], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 500, 700);
		
		viewAnimation.alphaTrans(relative[0], 1, 0, 0, 0, 0, 0, 1000, 12000);
		viewAnimation.alphaTrans(relative[1], 0, 1, 0, 0,0, 0, 1000, 12000);
		viewAnimation.alphaTrans(image[2], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 0, 0, 500, 13000);
		viewAnimation.alphaTrans(image[3], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 0, 0, 500, 13000);
		
		viewAnimation.alphaTrans(text[2], 0, 1, 0, 0, 0, 0, 500, 14000);
		viewAnimation.scaleObject(image[4], 0, 1, 1, 1, 0, 0, 500, 13500);
		
		viewAnimation.alphaTrans(arrowBottom, 0, 1, 0, 0, 0, 0, 500, 18000);
		viewAnimation.alphaTrans(arrowUp, 0, 1, 0, 0, 0, 0, 500, 18000);
		viewAnimation.alphaTrans(text[5], 0, 1, 0, 0, 0, 0, 500, 18000);
		viewAnimation.alphaTrans(text[6], 0, 1, 0, 0, 0,0, 500, 18000);
		
		viewAnimation.alphaTrans(relative[2], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-650), 0, 0, 0, 1000, 21000);
		viewAnimation.alphaTrans(image[10], 1, 0, 0, 0, 0, 0, 200, 22500);
		viewAnimation.alphaTrans(image[11], 1, 0, 0, 0, 0, 0, 200, 22500);
		
		viewAnimation.alphaTrans(image[6],0, 1, 0, 0, 0,0, 1000, 22500);
		viewAnimation.alphaTrans(image[7], 0, 1, 0, 0, 0, 0, 1000, 22500);
		viewAnimation.alphaTrans(image[8], 0, 1, 0, 0,0, 0, 1000, 22500);
		viewAnimation.alphaTrans(image[9], 0, 1, 0, 0, 0, 0, 1000, 22500);
		
		viewAnimation.alphaTrans(image[5], 0, 1, 0, 0, 0, 0, 500, 23500);
		viewAnimation.alphaTrans(text[3],  0, 1, 0, 0, 0, 0, 500, 23000);
		
		// text[4] gets its rounded background and its wording here in code rather than from the
		// layout. The embedded \n breaks decide where its lines wrap.
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e68995", "#e68995", 6.0F));
		
		text[4].setText("The ozone layer is a layer of gas present \nin the stratosphere. The layer is only three to five millimetres \nthick and protects us from the harmful effects of \nultraviolet rays which cause skin cancer and cataracts.\n");
		viewAnimation.alphaTrans(text[4],  0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(40), 0, 500, 25000);
		
		// On destroy, the view's own resources are disposed first and the main player is released
		// afterwards.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
		  @Override
		  public void onScreenDestroy() {
		    CustomView_T1_1.this.disposeAll();
		    MediaHelper.releaseMainPlayer();
		  }
		});
	     MediaHelper.triggerRedraw();
	}

}
