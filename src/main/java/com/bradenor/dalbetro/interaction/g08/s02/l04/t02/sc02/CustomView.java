/*
 * Builds a screen of tappable substance tiles. It inflates a layout, resolves its views into
 * arrays through parallel id tables, loads the bitmaps those views and the reactions need, sets
 * the prompt and heading text, and starts the intro fade and slides. The click listener receives
 * the same view, state and drawable arrays, so changes it makes to them are seen here. The tiles
 * only get that listener when the opening narration finishes. A screen-destroy listener disposes
 * the view and releases both media players.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc02;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView{
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	/**
	 * These sizes must match the id tables (3, 9 and 15 entries), because each lookup loop indexes
	 * the id table with the view index.
	 */
	public RelativeLayout [] relative = new RelativeLayout[3];
	public TextView [] text = new TextView[9];
	public ImageView [] image = new ImageView[15];
	public VideoView video;
	public int [] relativeId;
	public int [] imageId;
	public int [] textId;
	public boolean []state;
	public String [] drawableString;
	public String[] imageName;
	public Drawable [] drawable;
	public int checkValMetal;
	public int checkValNonmetal;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public ClickListener click;
	public CustomView(Context context) {
		super(context);

		relativeId = new int[]{
				R.id.parentLayout,
				R.id.videoLayout,
				R.id.ostImage};
		// Index map for image: 0 backImage, 2 videoImageBackground, 3 to 6 the iron, copper,
		// sulphur and carbon tiles, 7 to 10 ironCover to carbonCover, 12 imageIn, 13 imageOut, 14
		// labelCurveArrow.
		imageId = new int[]{
				R.id.backImage,
				R.id.iron,
				R.id.videoImageBackground,
				R.id.iron,
				R.id.copper,
				R.id.sulphur,
				R.id.carbon,
				R.id.ironCover,
				R.id.copperCover,
				R.id.sulphurCover,
				R.id.carbonCover,
				R.id.videoImage,
				R.id.imageIn,
				R.id.imageOut,
				R.id.labelCurveArrow};
		textId = new int[]{R.id.headerText,
				R.id.ostText,
				R.id.tapText,
				R.id.ironText,
				R.id.copperText,
				R.id.sulphurText,
				R.id.carbonText,
				R.id.carbonLabel,
				R.id.litmusLabel};
		state = new boolean[]{true,true,true,true};
		drawableString = new String[]{"t2_02_05","t2_02_06","t2_02_07","t1_02_03",
				"t1_02_04","t1_02_01","t1_02_02"};
		// This needs at least 19 names, one per drawable slot, because the load loop indexes it
		// with the drawable index.
		imageName = new String[]{"t2_02_01_iron","t2_02_02_iron","t2_02_03_iron",
				"t2_02_04_iron","t2_02_01_sulphur","t2_02_02_sulphur","t2_02_03_sulphur","t2_02_04_sulphur","t2_02_01_coal","t2_02_02_coal"
				,"t2_02_03_coal","t2_02_04_coal","t2_02_05_coal","t2_02_06_coal",
				"t2_02_01_sodium","t2_02_02_sodium","t2_02_03_sodium","t2_02_04_sodium","t2_02_05_sodium"};
		drawable = new Drawable[19];
		checkValMetal = 1;
		checkValNonmetal = 1;
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		

		rootContainer = (RelativeLayout)mInflater.inflate(R.layout.cbse_g08_s02_l04_t01_sc02, null);
		this.addView(rootContainer);
		
		video = (VideoView)findViewById(R.id.videoView);
		
		for(int i =0;i<drawable.length;i++){
			drawable[i] = new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap(imageName[i]));
		}
		
		// The lookups come after addView, since findViewById searches this view's children.
		for(int i =0;i<relative.length;i++)
			relative[i] = (RelativeLayout)findViewById(relativeId[i]);
		for(int i =0;i<image.length;i++)
			image[i] = (ImageView)findViewById(imageId[i]);
		for(int i =0;i<text.length;i++)
			text[i] = (TextView)findViewById(textId[i]);

		for(int i =3;i<7;i++)
			image[i].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage(drawableString[i])));
		
		// drawableString[0] goes to backImage, [2] to the ostImage container and [1] to
		// videoImageBackground.
		image[0].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap(drawableString[0])));
		relative[2].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap(drawableString[2])));
		image[2].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap(drawableString[1])));
		image[14].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_02_08")));
		
		text[2].setText("Tap on the substances to see the reactions.");
		text[0].setText(R.string.oxygenHeading);
		text[4].setText("SODIUM");
		
		viewAnimation.alphaanimation(relative[0],1000, 0.0f, 1.0f, 1,100);
		// The ostImage container and the tap prompt slide down by an offset computed from 190,
		// starting after 6000 ms.
		viewAnimation.transanimation(relative[2],0,0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 800,6000);
		viewAnimation.transanimation(text[2],0,0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 800,6000);
		
		
		// The listener is built before playAudio so the narration's completion callback has a
		// listener to attach. The two counters go in as copied ints, while the arrays go in as
		// shared references.
		click = new ClickListener(this,relative, text, image, video,state,checkValMetal,checkValNonmetal,drawable);
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				MediaHelper.releaseVideoPlayer();
			}

		});
		playAudio("cbse_g08_s02_l04_t02_sc02");
		MediaHelper.triggerRedraw();

	}
	
	public void playAudio(String name){
		MediaHelper.playMusicWithListeners(name, new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				// the substances become tappable once the narration has finished
				for(int i = 3 ;i<7;i++)
					image[i].setOnClickListener(click);
			}
		});

	}

}
