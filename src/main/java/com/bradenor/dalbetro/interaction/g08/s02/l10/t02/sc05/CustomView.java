/*
 * Sets up a screen whose two buttons get their click listeners only after its narration finishes.
 * The constructor inflates the layout, finds layouts, text views and images through parallel id
 * arrays, loads 22 bitmaps and uses the first eight as image backgrounds. Both click listeners are
 * built over the same arrays, so they act on the same view and drawable references. The
 * constructor also schedules an alpha animation for the first image, calls transanimation on the
 * header and tints four layout backgrounds. It registers a destroy listener that disposes the
 * view, releases the main player and recolours both buttons.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc05;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private Context context;

	private LayoutInflater mInflater;

	public boolean active;
	private RelativeLayout rootContainer;
	private RelativeLayout header, voicelay, musclesLay, spermLay, hairlay;
	public MSView msview;
	/**
	 * Nine slots, but the constructor fills only the first seven from idRelative, so slots 7 and 8
	 * stay null there.
	 */
	public RelativeLayout[] relativeLayout = new RelativeLayout[9];
	public ImageView[] image = new ImageView[16];
	public TextView[] text = new TextView[38];
	public Drawable[] drawable = new Drawable[22];
	public Button[] button = new Button[2];
	/**
	 * Parallel to text, with 38 ids for 38 slots. The constructor reads idText[i] for every i
	 * below text.length, so a shorter array throws.
	 */
	public int[] idText = { R.id.arrow1, R.id.pituitaryText1,
		R.id.pituitaryText2, R.id.arrow2, R.id.stimulates, R.id.arrow3,
		R.id.glandText1, R.id.glandTextMale, R.id.pituitaryHeading,
		com.bradenor.dalbetro.cbse.g09.s02.R.id.line1, R.id.glandHeading, R.id.line2,

		R.id.hairText, R.id.voiceText, R.id.musclesText, R.id.spermText,
		R.id.steroneTextMale, R.id.maleText1, R.id.maleText2,
		R.id.maleText3, R.id.maleText4, R.id.femaleText1, R.id.femaleText2,
		R.id.andro, R.id.malePause, R.id.slowMalefemale, R.id.meno,
		R.id.glandTextFemale, R.id.breastText, R.id.wideText,
		R.id.eggText, R.id.cycleText, R.id.steroneTextfemale, R.id.blood,
		R.id.body, R.id.change, R.id.dropText, R.id.dividerLine };

	public int[] idImage = { R.id.manWomans, R.id.testoImage,
		R.id.estroImage, R.id.pituitary, R.id.arrowImage1,
		R.id.arrowImage2, R.id.arrowImage3, R.id.curvedShape,
		R.id.glandMale, R.id.glandFemale, R.id.hair, R.id.voice,
		R.id.muscles, R.id.sperm, R.id.graphMaleFemale, R.id.drop };
	public int[] idRelative = { R.id.header, R.id.graphics,
		R.id.cordinatesMale, R.id.hairLay, R.id.voicelay, R.id.musclesLay,
		R.id.spermLay };

	/**
	 * Names of bitmaps loaded through MediaHelper, parallel to drawable with 22 entries each.
	 * Entries 0 to 7 become the backgrounds of image[0] to image[7], so the three arrow images at
	 * positions 4, 5 and 6 all show t2_04_10. The rest are only passed on to the click listeners.
	 */
	public String[] drawableId = { "t2_03_01", "t2_04_08", "t2_04_09",
		"t2_05_01", "t2_04_10", "t2_04_10", "t2_04_10", "t2_05_07",
		"t2_04_01", "t2_05_06", "t2_04_02", "t2_04_03", "t2_04_04",
		"t2_04_05", "t2_04_06", "t2_04_07", "t2_05_02", "t2_05_03",
		"t2_05_04", "t2_05_05", "t2_05_08", "t2_05_09" };
	public int[] idButon = { R.id.testo, R.id.estro };

	public ViewAnimation viewAnimation = new ViewAnimation();

	public OnTestoButtonClick clickListener1;

	public OnEstroButtonClick clickListener2;
	public DrawCircle draw;
	public Drawable ring;

	public CustomView(Context context) {
		super(context);

		this.context = context;

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l10_t02_sc05, null);
		addView(rootContainer);
		draw = new DrawCircle(context);

		// Narration starts before the click listeners exist. The completion callback reads
		// clickListener1 and clickListener2 when it runs, not now, so the fields must be assigned
		// by then.
		playAudio("cbse_g08_s02_l10_t02_f05");

		header = (RelativeLayout) findViewById(R.id.header);

		for (int i = 0; i < button.length; i++) {
			button[i] = (Button) findViewById(idButon[i]);
		}

		// The bound is length minus 2 so that it equals the seven ids in idRelative.
		for (int i = 0; i < relativeLayout.length - 2; i++) {
			relativeLayout[i] = (RelativeLayout) findViewById(idRelative[i]);
		}

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(idText[i]);
		}

		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(idImage[i]);
		}

		for (int i = 0; i < drawable.length; i++) {

			Bitmap SourceImg1 = MediaHelper.loadImage(drawableId[i]);
			drawable[i] = new BitmapDrawable(getResources(), SourceImg1);

		}

		// Only the first eight drawables are applied here, one per image slot 0 to 7.
		for (int i = 0; i < 8; i++) {

			image[i].setBackground(drawable[i]);

		}

		// text[10] is found by R.id.glandHeading and text[7] by R.id.glandTextMale, so both start
		// out showing the testes strings.
		text[2].setText("growth hormone");
		text[10].setText(R.string.testes);
		text[7].setText(R.string.testesHeading);
		image[8].setScaleType(ImageView.ScaleType.FIT_XY);

		clickListener1 = new OnTestoButtonClick(this, relativeLayout, image,
				text, drawable, button);
		clickListener2 = new OnEstroButtonClick(this, relativeLayout, image,
				text, drawable, button);

		// image[0]'s call runs 500 ms later and passes its own 10 ms offset, while the header's
		// call below runs at once.
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.alphaanimation(image[0], 1500, 0f, 1f, 1, 10);
			}
		}, 500);

		viewAnimation.transanimation(header, 0, 0, -100, 0, 500, 2500);

		new BitmapDrawable(getResources(), draw.drawcircle("#dfdab5"));

		// relativeLayout[3] to [6] come from hairLay, voicelay, musclesLay and spermLay. Each
		// background must be a GradientDrawable or the cast throws, and all four get the same
		// fill.
		GradientDrawable backgroundGradient = (GradientDrawable) relativeLayout[3]
				.getBackground();
		backgroundGradient.setColor(Color.parseColor("#dfdab5"));

		GradientDrawable backgroundGradient1 = (GradientDrawable) relativeLayout[4]
				.getBackground();
		backgroundGradient1.setColor(Color.parseColor("#dfdab5"));

		GradientDrawable backgroundGradient2 = (GradientDrawable) relativeLayout[5]
				.getBackground();
		backgroundGradient2.setColor(Color.parseColor("#dfdab5"));

		GradientDrawable backgroundGradient3 = (GradientDrawable) relativeLayout[6]
				.getBackground();
		backgroundGradient3.setColor(Color.parseColor("#dfdab5"));

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				button[0].setBackgroundColor(Color.parseColor("#949481"));
				button[1].setBackgroundColor(Color.parseColor("#686859"));
			}

		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Returns color1 while pressed and color2 otherwise. Both layers are solid fills because
	 * setColor overrides the gradient colours, and only the pressed layer has rounded corners of
	 * radius 4.
	 */
	public StateListDrawable convertColorIntoBitmap(String color1,
			String color2) {

		int i[] = { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE };

		// =======================setPressed=========================//
		GradientDrawable g = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, i);

		ViewHelper.configureGradient(g, 1, 140.0F, 0.0F, 0.45F);

		g.setColor(Color.parseColor(color1));

		float[] r1 = { 4f, 4f, 4f, 4f, 4f, 4f, 4f, 4f, 4f };
		g.setCornerRadii(r1);

		// =======================default state=========================//

		GradientDrawable g1 = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, i);
		ViewHelper.configureGradient(g1, 1, 140.0F, 0.0F, 0.45F);

		g1.setColor(Color.parseColor((color2)));

		StateListDrawable stateListDrawable = new StateListDrawable();
		// The pressed entry goes before the wildcard because a StateListDrawable picks the first
		// entry that matches, and the wildcard matches everything.
		stateListDrawable.addState(
				new int[] { android.R.attr.state_pressed }, g);
		stateListDrawable.addState(StateSet.WILD_CARD, g1);

		return stateListDrawable;
	}

	// ============================= Play Audio
	public void playAudio(String audio_name) {

		// Clicks are wired only when the narration completes, so until then this class has
		// attached no listener to either button.
		MediaHelper.playMusic(audio_name, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				button[0].setOnClickListener(clickListener1);
				button[1].setOnClickListener(clickListener2);
			}
		});

	}

}
