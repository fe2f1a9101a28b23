/*
 * Builds the second reaction screen. It inflates the layout, resolves its views into arrays from
 * parallel id tables, loads the tile and background bitmaps plus four reaction images, and starts
 * the intro fade and slides. ClickListener gets the same view, state and drawable arrays, so taps
 * update state here too. The substance tiles only receive that listener once the opening narration
 * ends. A screen-destroy listener disposes the view and releases both media players.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc04;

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

public class CustomView extends MSView {

	/**
	 * These sizes equal the id tables (3, 14 and 8 entries). Each lookup loop indexes the id table
	 * with the view index, so the arrays and tables must change together.
	 */
	public RelativeLayout[] relative = new RelativeLayout[3];
	public TextView[] text = new TextView[8];
	public ImageView[] image = new ImageView[14];
	public VideoView video;
	public int[] relativeId;
	public int[] imageId;
	public int[] textId;
	public String[] imageName;
	public boolean[] state;
	public String[] drawableString;
	public int checkValMetal;
	public int checkValNonmetal;
	public ViewAnimation viewAnimation;
	public Drawable[] drawable;
	

	public ClickListener click;

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public CustomView(Context context) {
		super(context);

		relativeId = new int[] { R.id.parentLayout, R.id.videoLayout,
				R.id.ostImage };
		// Index map for image: 0 backImage, 2 videoImageBackground, 3 to 6 the iron, copper,
		// sulphur and carbon tiles, 7 to 10 their covers, 12 imageIn, 13 imageOut.
		imageId = new int[] { R.id.backImage, R.id.iron,
				R.id.videoImageBackground, R.id.iron,
				R.id.copper, R.id.sulphur, R.id.carbon,
				R.id.ironCover, R.id.copperCover,
				R.id.sulphurCover, R.id.carbonCover,
				R.id.videoImage, R.id.imageIn, R.id.imageOut };
		textId = new int[] { R.id.headerText, R.id.ostText,
				R.id.tapText, R.id.ironText, R.id.copperText,
				R.id.sulphurText, R.id.carbonText,
				R.id.carbonLabel };
		
		// The order matters: ClickListener uses drawable 0 for carbon, 1 for sulphur, and 2 and 3
		// for the iron images before and after.
		imageName = new String[]{"t2_04_01_coal","t2_04_01_sulphur","t2_04_01_iron","t2_04_02_iron"};
				
		state = new boolean[] { true, true, true, true };
		drawableString = new String[] { "t2_02_05", "t2_02_06", "t2_02_07",
				"t1_02_03", "t1_02_04", "t1_02_01", "t1_02_02" };
		checkValMetal = 1;
		checkValNonmetal = 1;
		viewAnimation = new ViewAnimation();
drawable = new Drawable[4];
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l04_t01_sc02, null);
		this.addView(rootContainer);

		// The lookups come only after addView, since findViewById searches this view's children.
		video = (VideoView) findViewById(R.id.videoView);

		for (int i = 0; i < relative.length; i++)
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		for (int i = 0; i < image.length; i++)
			image[i] = (ImageView) findViewById(imageId[i]);

		// Entries 0, 1 and 3 load through loadJpgBitmap and entry 2 through loadImage, so each
		// name must exist in the form its loader reads.
		for(int i =0;i<2;i++)
			drawable[i] = new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap(imageName[i]));
		drawable[2] = new BitmapDrawable(getResources(),MediaHelper.loadImage(imageName[2]));
		drawable[3] = new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap(imageName[3]));
		
		
		for (int i = 0; i < text.length; i++)
			text[i] = (TextView) findViewById(textId[i]);

		// Tiles 3 to 6 take drawableString[3] to drawableString[6]. Entries 0, 1 and 2 go to
		// backImage, videoImageBackground and the ostImage container below.
		for (int i = 3; i < 7; i++)
			image[i].setBackground(new BitmapDrawable(getResources(),MediaHelper
					.loadImage(drawableString[i])));

		image[0].setBackground(new BitmapDrawable(getResources(),MediaHelper
				.loadJpgBitmap(drawableString[0])));
		relative[2].setBackground(new BitmapDrawable(getResources(),MediaHelper
				.loadJpgBitmap(drawableString[2])));
		image[2].setBackground(new BitmapDrawable(getResources(),MediaHelper
				.loadJpgBitmap(drawableString[1])));

		text[2].setText("Tap on the substances to see the reactions.");
		text[0].setText(R.string.waterHeading);
		// The copperText view reads SODIUM, matching ClickListener, whose copper case runs the
		// sodium reaction.
		text[4].setText("SODIUM");

		viewAnimation.alphaanimation(relative[0], 1000, 0.0f, 1.0f, 1, 100);
		// The ostImage container and the tap prompt slide down after 3000 ms by an offset computed
		// from 190.
		viewAnimation.transanimation(relative[2], 0, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(190), 800, 3000);
		viewAnimation.transanimation(text[2], 0, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(190), 800, 3000);

		// The listener must exist before playAudio runs, because the narration's completion
		// callback attaches it to the tiles.
		click = new ClickListener(this, relative, text, image, video, state,
				checkValMetal, checkValNonmetal,drawable);
		playAudio("cbse_g08_s02_l04_t02_sc04");

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				MediaHelper.releaseVideoPlayer();
			}

		});

		MediaHelper.triggerRedraw();

	}

	public void playAudio(String name) {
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
				for (int i = 3; i <= 6; i++)
					image[i].setOnClickListener(click);
			}
		});

	}

}
