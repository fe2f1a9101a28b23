/*
 * Handles taps on the five cause buttons of CustomViewScreen2. Each accepted touch first resets
 * the shared layouts: every feature image and caption is hidden and all buttons turn white. It
 * then picks content by the touched view's id and calls show. show highlights the button, sizes
 * and fills the caption box, loads the two side images and plays that cause's narration. While the
 * narration plays, all buttons are disabled and the unselected ones dimmed; its completion
 * callback re-enables them.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc02;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ListenerClass implements View.OnTouchListener
{
	public TextView ostTxt, graphTxt1, graphTxt2, feature1Txt, feature2Txt, tapTxt;

	public RelativeLayout ostLay, mainLay, middleFeature;

	public RelativeLayout[] touchLay;

	/**
	 * Counts the touch events received; only its first value, 1, is used, to hide the tap hint.
	 */
	public int counter = 0;

	/**
	 * Relies on child positions in the inflated layout. ostLay's child 0 is the caption text.
	 * mainLay's child 2 is the middle feature area, whose children 0 and 1 are the paired images
	 * and whose child 2 is the single image.
	 */
	public ListenerClass(RelativeLayout ostlay2, RelativeLayout mainlay2, RelativeLayout[] topRel, TextView tapTxt2)
	{
		ostLay = ostlay2;
		mainLay = mainlay2;
		touchLay = topRel;
		middleFeature = (RelativeLayout) mainLay.getChildAt(2);

		ostTxt = (TextView) ostLay.getChildAt(0);
		graphTxt1 = (TextView) middleFeature.findViewById(R.id.graphTxt1);
		graphTxt2 = (TextView) middleFeature.findViewById(R.id.graphTxt2);

		feature1Txt = (TextView) mainLay.findViewById(R.id.feature1Txt);
		feature2Txt = (TextView) mainLay.findViewById(R.id.feature2Txt);
		
		tapTxt = tapTxt2;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{

		// Any event type can reach this point, but show disables every button, so later events of
		// the same gesture no longer reach this listener.
		counter++;

		if (counter == 1)
		{
			tapTxt.setAlpha(0);
		}

		graphTxt1.setAlpha(0);
		graphTxt2.setAlpha(0);
		feature1Txt.setAlpha(0);
		feature2Txt.setAlpha(0);

		// The sound effect plays only on the down event, while the reset above runs for any event.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{

			MediaHelper.playSfx();
		}

		middleFeature.getChildAt(0).setAlpha(0);
		middleFeature.getChildAt(1).setAlpha(0);
		middleFeature.getChildAt(2).setAlpha(0);

		ostLay.setAlpha(1.0f);
		mainLay.setAlpha(1.0f);

		for (int i = 0; i < touchLay.length; i++)
		{
			touchLay[i].setBackgroundColor(Color.parseColor("#FFFFFF"));
		}				

		switch (v.getId())
		{
			// Only the first cause uses the two paired middle images plus the feature captions;
			// the other four reuse middle child 2 with a different picture.
			case R.id.DropLay1:

				show(touchLay[0], "#00BFFF", 280, 39,
						"Forests are cleared for wood.", "t1_02_07",
						"t1_02_10", "Matchsticks", "Firewood",
						"cbse_g08_s02_l07_t01_sc02_vo2a");

				middleFeature.getChildAt(0).setAlpha(1.0f);
				middleFeature.getChildAt(1).setAlpha(1.0f);

				feature1Txt.setAlpha(1.0f);
				feature2Txt.setAlpha(1.0f);
				feature1Txt.setVisibility(View.VISIBLE);
				feature2Txt.setVisibility(View.VISIBLE);

				CustomViewScreen2.fade(feature1Txt, 0, 1, 300, 200);
				CustomViewScreen2.fade(feature2Txt, 0, 1, 300, 200);
				
				ImageView logging = (ImageView) middleFeature.findViewById(R.id.Feature1);
				logging.setImageBitmap(MediaHelper.loadImage("t1_02_08"));
				
				ImageView firewood = (ImageView) middleFeature.findViewById(R.id.Feature2);
				firewood.setImageBitmap(MediaHelper.loadImage("t1_02_09"));
				
				break;

			case R.id.DropLay2:

				// The second cause is also the only one that shows the two graph captions.
				show(touchLay[1], "#00BFFF", 697, 39,
						"Forests are cleared so that land can be used for cultivation and grazing livestock.",
						"t1_02_12", "t1_02_14", "Cultivation",
						"Livestock grazing", "cbse_g08_s02_l07_t01_sc02_vo2b");

				middleFeature.getChildAt(2).setAlpha(1.0f);

				graphTxt1.setAlpha(1.0f);
				graphTxt2.setAlpha(1.0f);
				graphTxt1.setVisibility(View.VISIBLE);
				graphTxt2.setVisibility(View.VISIBLE);

				CustomViewScreen2.fade(graphTxt1, 0, 1, 300, 200);
				CustomViewScreen2.fade(graphTxt2, 0, 1, 300, 200);
				
				ImageView cultivation = (ImageView) middleFeature.getChildAt(2);
				cultivation.setImageBitmap(MediaHelper.loadImage("t1_02_13"));
				
				break;

			case R.id.DropLay3:

				show(touchLay[2], "#00BFFF", 667, 39,
						"Forests are cleared to accommodate the expanding population in urban areas.",
						"t1_02_15", "t1_02_17", "Increasing population",
						"Increasing urbanisation",
						"cbse_g08_s02_l07_t01_sc02_vo2c");

				middleFeature.getChildAt(2).setAlpha(1.0f);
				
				ImageView population = (ImageView) middleFeature.getChildAt(2);
				population.setImageBitmap(MediaHelper.loadImage("t1_02_16"));
				
				break;
			case R.id.DropLay4:
				show(touchLay[3], "#00BFFF", 606, 39,
						"Forests are cleared to dig for minerals like coal, diamonds and gold.",
						"t1_02_18", "t1_02_20", "Minerals",
						"Roads & Highways", "cbse_g08_s02_l07_t01_sc02_vo2d");

				middleFeature.getChildAt(2).setAlpha(1.0f);
				
				ImageView opencast = (ImageView) middleFeature.getChildAt(2);
				opencast.setImageBitmap(MediaHelper.loadImage("t1_02_19"));
				break;

			case R.id.DropLay5:

				show(touchLay[4], "#00BFFF", 464, 39,
						"Forest areas are destroyed every year due to fires.",
						"t1_02_21", "t1_02_23", "Natural", "Man-made",
						"cbse_g08_s02_l07_t01_sc02_vo2e");

				middleFeature.getChildAt(2).setAlpha(1.0f);
				
				ImageView fire = (ImageView) middleFeature.getChildAt(2);
				fire.setImageBitmap(MediaHelper.loadImage("t1_02_22"));
				break;

		}
		return true;
	}

	public void show(final RelativeLayout touchLay, String color, int ostWidth,
			int ostHeight, String ostTxt, String lFeaImage, String rFeaImage,
			String lTxt, String rTxt, String audio)
	{

		touchLay.setBackgroundColor(Color.parseColor(color));


		// Width and height are scaled like other positions; each caller passes its own width (from
		// 464 to 697), and every caller passes a height of 39.
		int translateWidth = MkWidgetUtil.getDpAsPerResolutionX(ostWidth);
		int translateHeight = MkWidgetUtil.getDpAsPerResolutionX(ostHeight);
		RelativeLayout.LayoutParams optLayParam = new RelativeLayout.LayoutParams(translateWidth,
				translateHeight);
		// The caption box is centred horizontally above forestImg with a scaled 30 bottom margin,
		// replacing whatever layout params it had.
		optLayParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		optLayParam.addRule(RelativeLayout.ABOVE, R.id.forestImg);
		optLayParam.setMargins(0, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(30));

		ostLay.setLayoutParams(optLayParam);

		CustomViewScreen2.fade(ostLay, 0, 1, 300, 200);

		this.ostTxt.setText(ostTxt);

		// Here touchLay is the tapped button and this.touchLay is the array of all five; ostTxt
		// likewise shadows the field of the same name.
		if (touchLay.getId() == R.id.DropLay1)
		{
			CustomViewScreen2.fade(middleFeature.getChildAt(0), 0, 1, 300, 200);
			CustomViewScreen2.fade(middleFeature.getChildAt(1), 0, 1, 300, 200);
		}
		else
		{
			CustomViewScreen2.fade(middleFeature.getChildAt(2), 0, 1, 300, 200);
		}

		ImageView leftImg = (ImageView) mainLay.findViewById(R.id.leftFeature);
		leftImg.setImageBitmap(MediaHelper.loadImage(lFeaImage));

		ImageView rightImg = (ImageView) mainLay.findViewById(R.id.rightFeature);
		rightImg.setImageBitmap(MediaHelper.loadImage(rFeaImage));

		// Child 0 slides in from 166 to the right and child 1 from 166 to the left while both fade
		// in, starting after 600 ms.
		CustomViewScreen2.transFade(mainLay.getChildAt(0), 0, 1, 166, 0, 0, 0,
				600, 600);
		CustomViewScreen2.transFade(mainLay.getChildAt(1), 0, 1, -166, 0, 0, 0,
				600, 600);

		TextView leftTxt = (TextView) mainLay.findViewById(R.id.leftTxt);
		leftTxt.setText(lTxt);

		TextView rightTxt = (TextView) mainLay.findViewById(R.id.rightTxt);
		rightTxt.setText(rTxt);

		// A disabled view does not pass touches to its OnTouchListener, so no other cause can be
		// chosen while the narration plays; the tapped button is not dimmed.
		for (int i = 0; i < this.touchLay.length; i++)
		{
			this.touchLay[i].setEnabled(false);

			if (!(touchLay.getId() == this.touchLay[i].getId()))
			{
				this.touchLay[i].setAlpha((float) 0.5);
			}
		}

		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{

				// Restores every button, undoing both the disabling and the dimming.
				for (int i = 0; i < ListenerClass.this.touchLay.length; i++)
				{
					ListenerClass.this.touchLay[i].setEnabled(true);
					ListenerClass.this.touchLay[i].setAlpha(1.0f);
				}
			}
		});

	}
}
