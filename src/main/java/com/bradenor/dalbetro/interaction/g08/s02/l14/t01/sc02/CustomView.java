/*
 * Builds a screen by inflating one layout, gathering its views into parallel arrays by id, and
 * running a timed intro. Three click layouts grow from their centres, their captions slide in, and
 * a heading fades in. Narration starts first. When it finishes, the three layout texts are given
 * the shared ClickListener, which receives the view arrays and a bitmap drawable. On screen
 * destruction the view disposes itself and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc02;

import app.helpers.DrawHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {

	private RelativeLayout							rootContainer;
	/**
	 * Holds the six layouts listed in relativeId, in the same order; indexes 0 to 2 are the ones
	 * scaled in during the intro.
	 */
	private RelativeLayout							relative[]		= new RelativeLayout[6];
	
	/**
	 * Each view array is filled by position from its id array, so the two must keep the same
	 * length and order: text[i] is the view for textId[i], and a shorter id array would throw when
	 * the loop reads past its end.
	 */
	public TextView									text[]			= new TextView[24];
	public int										textId[]		= { 
																			R.id.top1, R.id.top2, R.id.top3, 
																			R.id.bulbCaption, R.id.ledCaption, R.id.compassCaption, 
																			R.id.headingLeft,
																			R.id.tungstenLine, R.id.tungstenCaption, R.id.metallicLine, R.id.metallicCaption, 
																			R.id.bulbuppertext, R.id.bulblowertext, 
																			R.id.emitLine, R.id.emitCaption, R.id.diodeLine, R.id.diodeCaption, R.id.lctext, 
																			R.id.needleLine, R.id.needleCaption, R.id.bulbLay, R.id.LEDLay, R.id.compassLay, R.id.headingDtectors																			
																		};
																
	public ImageView								image[]			= new ImageView[21];
	public int										imageId[]		= { 
																			R.id.shadow1, R.id.shadow2, R.id.shadow3, 
																			R.id.bulbBig, R.id.ledBig, R.id.compassBig, 
																			R.id.bulbUpperLine, R.id.bulbLowerLine, R.id.bulbUpperImage, R.id.bulbLowerImage,
																			R.id.ledCompassLine, R.id.centralImageLed, R.id.centralImageCompass, R.id.compassUpperImage, R.id.cross, R.id.crossCover,
																			R.id.bulbUpperFilament, R.id.bulbUpperImageGlow, R.id.bulbLowerFilament,R.id.dividerline, R.id.centralImageLedGlow
																		};
	
	/**
	 * Indexes 0 to 7 hold the bulb arrows and 8 to 11 the lc arrows, following the order of
	 * arrowId.
	 */
	public ImageView								arrow[]			= new ImageView[12];
	public int										arrowId[]		= { 
																		R.id.bulbarrow1, R.id.bulbarrow2, R.id.bulbarrow3, R.id.bulbarrow4, R.id.bulbarrow5, 
																		R.id.bulbarrow6, R.id.bulbarrow7, R.id.bulbarrow8, R.id.lcarrow1, R.id.lcarrow2,
																		R.id.lcarrow3,R.id.lcarrow4
																};
	public int										relativeId[]	= {
																		R.id.bulbLayClick,R.id.LEDLayClick,R.id.compassLayClick,
																		R.id.descriptionLayout, R.id.bulbRightLay, R.id.ledCompassLay
																	};

	public ViewAnimation							viewAnimation	= new ViewAnimation();

	public int										first			=1;
	public ClickListener							click;
	public Drawable 								drawable;
	
	public CustomView( Context context ) {
		super( context );
		// Inflated with no parent and then added, so the findViewById lookups below search this
		// layout once addView has run.
		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE )).inflate( R.layout.cbse_g08_s02_l14_t01_sc02, null );
		addView( rootContainer );
		// The completion callback set here reads text[20] to text[22] and click, which are
		// assigned further down, when playback completes.
		playAudio("cbse_g08_s02_l14_t01_f02");
		
		// Decoded once here and handed to ClickListener below.
		drawable =  new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_17"));


		for ( int i = 0; i < text.length; i++ ) {
			text[i] = (TextView) findViewById( textId[i] );
		}
		
		for ( int i = 0; i < image.length; i++ ) {
			image[i] = (ImageView) findViewById( imageId[i] );
		}

		for ( int i = 0; i < arrow.length; i++ ) {
			arrow[i] = (ImageView) findViewById( arrowId[i] );
		}


		for (int i = 0; i < relative.length; i++ ) {
					relative[i] = (RelativeLayout) findViewById( relativeId[i] );
		}

		
		// The three shadow images are stretched to fill their bounds regardless of aspect ratio.
		image[0].setScaleType(ImageView.ScaleType.FIT_XY);
		image[1].setScaleType(ImageView.ScaleType.FIT_XY);
		image[2].setScaleType(ImageView.ScaleType.FIT_XY);
		
		// the helper sets the background and returns the next index
		for ( int i = 3; i < 6; i = DrawHelper.setBackgroundAndSum( "#546f7a", "#546f7a", 6.0f, text[i], i, 1 ) ) {
		}
		// Same pattern for text[20] to text[22], the three layout texts, with a translucent fill
		// and a second colour; these are the views that later become clickable.
		for ( int i = 20; i < 23; i = DrawHelper.setBackgroundAndSum( "#660099FF", "#016064", 6.0f, text[i], i, 1 ) ) {
		}
		click = new ClickListener( this,relative, text, image, arrow,drawable, context );
		// The heading fades in and slides down into place from a negative vertical offset, both
		// starting at 4000 ms and lasting 600 ms.
		viewAnimation.alphaTrans( text[23], 0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-80), 0f, 600, 4000, 600, 4000 );
		
		
		// The three click layouts grow from zero to full size about their centres, starting at
		// 2000, 2300 and 2500 ms and lasting 400, 500 and 500 ms. The first therefore ends at 2400
		// ms, just after the second starts.
		viewAnimation.scaleObject( relative[0], 0.0f, 1f, 0.0f, 1f, 0.5f, 0.5f, 400, 2000 );
		viewAnimation.scaleObject( relative[1], 0.0f, 1f, 0.0f, 1f, 0.5f, 0.5f, 500, 2300 );
		viewAnimation.scaleObject( relative[2], 0.0f, 1f, 0.0f, 1f, 0.5f, 0.5f, 500, 2500 );
		
		// Captions rise from an offset of 200 below, and the slide starts before the fade: text[3]
		// moves from 6000 ms but fades from 6200 ms, both over 600 ms.
		viewAnimation.alphaTrans( text[3],0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(200), 0f, 600, 6200, 600, 6000);
		viewAnimation.alphaTrans( text[4],0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(200), 0f, 600, 6500, 600, 6300);
		viewAnimation.alphaTrans( text[5],0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(200), 0f, 600, 6700, 600, 6600);
		
		

		// On destroy, disposeAll runs before the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
}
	/**
	 * Plays the named clip through MediaHelper and, once it completes, sets click on the three
	 * layout texts; no click listener is set on them before that.
	 */
	public void playAudio( String str ) {
		MediaHelper.playMusic( str, new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion( MediaPlayer mp ) {
						
						text[20].setOnClickListener(click);
						text[21].setOnClickListener(click);
						text[22].setOnClickListener(click);
							

					}
				} );
	}
}
