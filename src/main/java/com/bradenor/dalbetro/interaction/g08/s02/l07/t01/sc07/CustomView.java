/*
 * Builds a self-running screen that inflates one layout and binds six images, two captions, two
 * label boxes and four colored tiles, then drives them on a fixed timeline. The timeline is made
 * of alpha and scale animations from one shared ViewAnimation, scheduled with postDelayed relative
 * to construction. The caption and label views are reused, with their text swapped between fades.
 * Tiles 0, 2 and 3 push values to MediaHelper when clicked. A voice-over starts at the end of the
 * constructor, and a screen-destroy listener disposes the view, clears its animation and releases
 * the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc07;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView{
	
	public ImageView[] images=new ImageView[6];	
	public int[] imageId = { R.id.frame1, R.id.frame2,
			R.id.topSoil, R.id.sunImg, R.id.frame3, R.id.frame4};
	
	/**
	 * Indexed in step with imageId and images; the empty name at index 2 is never loaded.
	 */
	public String[] imageName = {"t1_3b_02", "t1_3b_03","", "t1_3b_01","t1_3b_05","t1_3b_06"};
	public RelativeLayout[] labelLay	=	new RelativeLayout[2];
	public int[] labelLayId	=	new int[]{R.id.boxLay1,R.id.boxLay2};
	public TextView[] text				=   new TextView[2];
	public int[] textId 		= 	new int[]{com.bradenor.dalbetro.cbse.g09.s02.R.id.text,com.bradenor.dalbetro.cbse.g09.s02.R.id.text2};
	public ViewAnimation viewAnimation= new ViewAnimation();
	public RelativeLayout[] topRel;
	/**
	 * topLayIds, topImgName and topImgTxt are parallel by index, four entries each, matching the
	 * topRel size and loop bound below.
	 */
	public int[] topLayIds	=	new int[]{R.id.DropLay1, R.id.DropLay2, R.id.DropLay3,R.id.DropLay4};
	public String topImgName[]	 =	{"t1_3a_12","t1_3a_13","t1_3a_14","t1_3a_15"};
	public int[] topImgTxt	 =	{R.string.carbonEmmission,R.string.soilErosion,R.string.habitat,R.string.forestProduct};

	public CustomView(Context context) {
		super(context);
		LayoutInflater myInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout view = (RelativeLayout) myInflater.inflate(
				R.layout.cbse_g08_s02_l07_t01_sc03b1, null);
		addView(view);
		for(int index=0;index<text.length;index++){
			text[index]	=	(TextView)findViewById(textId[index]);
		}
		
		for(int index=0;index<labelLay.length;index++){
			labelLay[index]	=	(RelativeLayout)findViewById(labelLayId[index]);
		}
			
		for(int index =0;index<imageName.length;index++)
		{
			images[index]=(ImageView)findViewById(imageId[index]);
			// the third slot (top soil) has no bitmap of its own
			if(index!=2)
			images[index].setImageBitmap(MediaHelper.loadImage(imageName[index]));
		}
		// Must run after the image loop, because its delayed runnables read every slot of images.
		declareAnimation();
		
		
		((ScreenBrowseActivity) context).lessonPrefs
		.setMySwar(false);	
		
		topRel	=	new RelativeLayout[4];
		
	// The bound of 4 is hard-coded and has to match the three parallel tile arrays; a longer loop
	// would overrun them.
	for(int index=0;index<4;index++){
		topRel[index]	=	(RelativeLayout)view.findViewById(topLayIds[index]);
		drawTopLay(topRel[index],topImgName[index],topImgTxt[index]);
		if(index==0){
			topRel[index].setBackgroundColor(Color.parseColor("#8C0000"));
		}
		if(index==1){
			topRel[index].setBackgroundColor(Color.parseColor("#00BFFF"));
		}
		if(index==2){
			topRel[index].setBackgroundColor(Color.parseColor("#8C4600"));
		}
		if(index==3){
			topRel[index].setBackgroundColor(Color.parseColor("#8C6900"));
		}
	}
		
		// Each view gets its own drawable from a separate call: the first color shows while
		// pressed, the second otherwise.
		text[0]	.setBackground(convertColorIntoBitmap("#775647","#8b2300"));
		text[1]	.setBackground(convertColorIntoBitmap("#775647","#8b2300"));

		((TextView)labelLay[0].getChildAt(1))	.setBackground(convertColorIntoBitmap("#ffffff", "#ffffff"));
		((TextView)labelLay[1].getChildAt(1))	.setBackground(convertColorIntoBitmap("#ffffff", "#ffffff"));

		// These schedules start now and overlap declareAnimation's. For example, at 14000 ms
		// images[1] fades out while labelLay[0] gets its hard-layer text.
		textAnimation();
		labelAnimation();
		
		// Only tiles 0, 2 and 3 get click handlers; tile 1 has none.
		topRel[0]	.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				MediaHelper.updateRightValue(3);
			}
		});
		topRel[2]	.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				MediaHelper.updateLeftValue(3);
			}
		});
		topRel[3]	.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				MediaHelper.updateLeftValue(4);
			}
		});

		// The right value is set before the redraw is requested, so the redraw sees 4.
		MediaHelper.setRightValue(4);
		MediaHelper.triggerRedraw();
		
		playAudio("cbse_g08_s02_l07_t01_sc03b1_vo");
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	/**
	 * Schedules the image sequence. At 8000–9000 ms images[0] fades out while images[1] and
	 * images[2] fade in. At 10000 ms images[2] shrinks horizontally from 1.3x to zero, anchored at
	 * its right edge, over 3000 ms. At 14000 ms images[1] gives way to images[3] and images[4]. At
	 * 25000 ms images[4] gives way to images[5]. Fill-after keeps each end state.
	 */
	private void declareAnimation() {
	
		viewAnimation.alphaanimation(images[0], 1000, 1f, 0f, 1, 8000);	
		viewAnimation.alphaanimation(images[1], 1000, 0f, 1f, 1, 8000);
		viewAnimation.alphaanimation(images[2], 1000, 0f, 1f, 1, 8000);
		
		postDelayed( new Runnable() {					
			
			@Override
			public void run() {
				viewAnimation.scale(images[2], 1.3f, 0, 1, 1, 1, 1, 3000, 0);
			}
		}, 10000);

		
		postDelayed( new Runnable() {					
			
			@Override
			public void run() {
				viewAnimation.alphaanimation(images[1], 1000, 1f, 0f, 1, 0);
				viewAnimation.alphaanimation(images[3], 1000, 0f, 1f, 1, 0);
				viewAnimation.alphaanimation(images[4], 1000, 0f, 1f, 1, 0);
			}
		}, 14000);
	
		postDelayed( new Runnable() {					
			
			@Override
			public void run() {
				viewAnimation.alphaanimation(images[4], 1000, 1f, 0f, 1, 0);	
				viewAnimation.alphaanimation(images[5], 1000, 0f, 1f, 1, 0);	
			}
		}, 25000);
	
	}
	
	/**
	 * The helper receives the image name, the tile's Img view, the tile and R.id.Txt, and its
	 * result is cast and used as the tile's caption, which is set to white and given the string
	 * resource.
	 */
	private void drawTopLay(RelativeLayout rel,String img,int text){
		TextView tt =(TextView) CommonHelper.setImageAndFindView(img, (ImageView) rel.findViewById(R.id.Img), rel, R.id.Txt);
		tt.setTextColor(Color.WHITE);
		tt.setText(text);
	}
	
	/**
	 * Runs labelLay[0] through three texts and positions. It fades in at 4000 ms and out at 8000
	 * ms, reappears at 9000 ms with new text at (120, 382), and fades out at 10500 ms over 500 ms.
	 * It returns at 14000 ms at (100, 390) and switches text at 16000 ms. labelLay[1] joins at
	 * 19000 ms, and both fade out at 22000 ms.
	 */
	private void labelAnimation(){
		
		viewAnimation.alphaanimation(labelLay[0], 1000, 0f, 1f, 1, 4000);
		postDelayed( new Runnable() {					
			
			@Override
			public void run() {
				viewAnimation.alphaanimation(labelLay[0], 1000, 1f, 0f, 1, 0);
			}
		}, 8000);
		postDelayed( new Runnable() {					
			
			@Override
			public void run() {
				 ((TextView)labelLay[0].getChildAt(1)).setText(R.string.treesRemovedLabel);			

				// Fresh params bottom-align the box before setX/setY offset it, so the earlier
				// placement does not carry over.
				RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				par.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				labelLay[0]	.setX(MkWidgetUtil.getDpAsPerResolutionX(120));
				labelLay[0].setY(MkWidgetUtil.getDpAsPerResolutionX(382));
				labelLay[0].setLayoutParams(par);
				viewAnimation.alphaanimation(labelLay[0], 1000, 0f, 1f, 1, 0);

				
			}
		}, 9000);

		
		postDelayed( new Runnable() {					
			
			@Override
			public void run() {
				viewAnimation.alphaanimation(labelLay[0], 500, 1f, 0f, 1, 0);

			}
		}, 10500);
		
		postDelayed( new Runnable() {					
			
			@Override
			public void run() {
				 ((TextView)labelLay[0].getChildAt(1)).setText(R.string.hardLayerLabel);			
				RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				par.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				labelLay[0]	.setX(MkWidgetUtil.getDpAsPerResolutionX(100));
				labelLay[0].setY(MkWidgetUtil.getDpAsPerResolutionX(390));
				labelLay[0].setLayoutParams(par);
				viewAnimation.alphaanimation(labelLay[0], 1000, 0f, 1f, 1, 0);
				
			}
		}, 14000);
	

		postDelayed( new Runnable() {					
			
			@Override
			public void run() {

				((TextView)labelLay[0].getChildAt(1)).setText(R.string.rockyLayerLabel);			

				// The 3000 ms offset makes the second box appear at 19000 ms.
				viewAnimation.alphaanimation(labelLay[1], 1000, 0f, 1f, 1, 3000);
				
			}
		}, 16000);
		
		postDelayed( new Runnable() {					
			
			@Override
			public void run() {
			viewAnimation.alphaanimation(labelLay[0], 1000, 1f, 0f, 1, 0);
			viewAnimation.alphaanimation(labelLay[1], 1000, 1f, 0f, 1, 0);
			}
		}, 22000);
		
	}
	
	/**
	 * Alternates the two captions. text[0] fades in at 1500 ms. At 7000 ms it fades out while
	 * text[1] fades in at 8500 ms. Each text change happens while that view sits at alpha 0 from
	 * an earlier fill-after fade-out, so the new wording only appears on its fade-in.
	 */
	private void textAnimation(){
		viewAnimation.alphaanimation(text[0], 1000, 0f, 1f, 1, 1500);
		postDelayed( new Runnable() {					
			
			@Override
			public void run() {
			viewAnimation.alphaanimation(text[0], 1000, 1f, 0f, 1, 0);
			viewAnimation.alphaanimation(text[1], 1000, 0f, 1f, 1, 1500);
			}
		}, 7000);
		postDelayed( new Runnable() {					
			
			@Override
			public void run() {
				text[0].setText(R.string.rocky);
				viewAnimation.alphaanimation(text[1], 1000, 1f, 0f, 1, 0);
				viewAnimation.alphaanimation(text[0], 1000, 0f, 1f, 1, 1500);
			}
		}, 13000);
		
		postDelayed( new Runnable() {					
			
			@Override
			public void run() {
				text[1].setText(R.string.fertilesoil);
				viewAnimation.alphaanimation(text[0], 1000, 1f, 0f, 1, 0);
				viewAnimation.alphaanimation(text[1], 1000, 0f, 1f, 1, 0);
			}
		}, 20000);
	
	}
	
	/**
	 * Builds two radial gradient drawables; setColor replaces their color array with one solid
	 * fill. Only the pressed drawable gets 8 px corners here. The pressed entry is added before
	 * WILD_CARD because the first matching state wins and the wildcard matches every state.
	 */
	public StateListDrawable convertColorIntoBitmap(String strInnercolor,String strBordercolor) {
		GradientDrawable grd =new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.BLUE , Color.rgb(255, 0, 0),Color.BLUE});
		ViewHelper.configureGradient(grd, GradientDrawable.RADIAL_GRADIENT, 140f, 0.00f, 0.45f);
		grd.setColor(Color.parseColor(strInnercolor));
		grd.setCornerRadii(new float[]{8, 8,8, 8,8, 8,8, 8,8});
		
		GradientDrawable grd2 =new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.BLUE , Color.rgb(255, 0, 0),Color.BLUE});
		ViewHelper.configureGradient(grd2, GradientDrawable.RADIAL_GRADIENT, 140f, 0.00f, 0.45f);
		grd2.setColor(Color.parseColor(strBordercolor));

		StateListDrawable states = EditTextUtil.createStateList(grd2,new float[]{8, 8,8, 8,8, 8,8, 8,8});
		states.addState(new int[]{android.R.attr.state_pressed},
				grd);
		states.addState(StateSet.WILD_CARD, grd2);

		return states;
	}

	/**
	 * Starts playback once prepared and releases that player when it completes.
	 */
	public void playAudio(String assetText) {
		MediaHelper.playMusicWithListeners(assetText, new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(final MediaPlayer mp) {
				mp.start();

			}
		}, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();

			}
		});
	}
}
