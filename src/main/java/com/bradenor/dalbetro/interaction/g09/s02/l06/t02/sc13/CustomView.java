/*
 * Builds the sc13 description screen. It inflates the layout, recolors eleven labels, renders an
 * HTML list into the bottom text, slides the bottom layout up into place and starts the narration.
 * The cross is the only view wired to onClick; a tap plays the sound effect and passes 2 to
 * MediaHelper.updateRightValue. A destroy callback disposes the view and releases the main player.
 * The constructor casts the context to ScreenBrowseActivity, so the screen must be created from
 * that activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc13;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {
	private RelativeLayout rootContainer;
	public RelativeLayout scroll, header;
	/**
	 * The twelve labels match textId by index. Index 11 is the bottom text that receives the
	 * function list.
	 */
	public TextView[] text = new TextView[12];
	public int[] textId = { R.id.dendriteText1Line1,
			R.id.dendriteText1Line2, R.id.dendriteText1Line3,
			R.id.axnText1Line1, R.id.axonText1Line1,
			R.id.axonText1Line2, R.id.axonText1Line3,
			R.id.oligoText1Line1, R.id.astroText1Line1,
			R.id.cellText1Line1, R.id.nudiText1Line1, R.id.bottomText };
	/**
	 * HTML list rendered into text[11]; the br adds a gap after the first item.
	 */
	public String function = new String(
			"<ul><li> Support and protect nerve cells<br />"
			+ "</li><li> Examples of types of glia include astrocytes, ependymal cells, microglial cells, oligodendrocytes and Schwann cells</li></ul>");
	public RelativeLayout[] relative = new RelativeLayout[9];
	public int[] relativeId = { R.id.structureClick, R.id.functionClick,
			R.id.locationClick, R.id.structureLayout,
			R.id.functionLayout, R.id.locationLayout, R.id.cross,
			R.id.descriptionLayout, R.id.bottomLayout };

	public CustomView(Context context) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g09_s02_l06_t01_sc18, null);
		addView(rootContainer);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.cross);
		RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
			// The first eleven labels must have GradientDrawable backgrounds or the cast throws.
			// The bottom text at index 11 keeps its own background.
			if (i < 11) {
				GradientDrawable d = (GradientDrawable) text[i].getBackground();
				d.setColor(Color.RED);
				d.setStroke(1, Color.WHITE);
			}
		}

		// The bottom layout starts toLoc pixels below its place, which is 100 converted by
		// MkWidgetUtil for the screen's resolution. It moves up over 500 ms after a 1400 ms delay,
		// so it settles 1900 ms after starting. fillAfter keeps it at the end position.
		float toLoc = MkWidgetUtil.getDpAsPerResolutionX(100);
		TranslateAnimation trans = new TranslateAnimation(0, 0, toLoc, 0);
		trans.setDuration(500);
		trans.setStartOffset(1400);
		trans.setFillAfter(true);

		layout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#63b5e6",
				"#000000", 0));
		layout.setOnClickListener(this);
		text[11].setText( Html.fromHtml(function, null, new TextViewHtmlTagHandler()) );
		bottomLayout.startAnimation(trans);
		MediaHelper.playAudio("cbse_g09_s02_l06_t02_sc13");
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		((ScreenBrowseActivity)context).lessonPrefs.setMySwar(false);
		MediaHelper.triggerRedraw();
	}

	public void playAudio(String filename) {
		// The completion callback is empty, so nothing follows when the sound ends.
		MediaHelper.playMusic(filename, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
			}
		});
	}

	// Returns a horizontally mirrored copy of the bitmap.
	public Bitmap flip(Bitmap src) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inDither = false;
		op.inPurgeable = true;
		op.inInputShareable = true;

		System.gc();
		// The copy matches the size of src. The matrix negates x and then shifts by the width, so
		// a point at x lands at width minus x. For a width of 100, x = 10 goes to -10 and then to
		// 90. RGB_565 has no alpha channel, so any transparency in src is lost.
		Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		Matrix matrix = new Matrix();
		matrix.setScale(-1, 1);
		matrix.postTranslate(src.getWidth(), 0);
		canvas.drawBitmap(src, matrix, null);
		return bitmap;
	}

	@Override
	public void onClick(View v) {
		MediaHelper.playSfx();
		MediaHelper.updateRightValue(2);

	}

	/**
	 * On press the view turns blue. On release it fades to 40% opacity, and the first two labels
	 * get purple and green backgrounds. Returning true marks every event as consumed.
	 */
	public boolean onTouch(View view, MotionEvent event) {

		int action = event.getAction();
		switch (action) {

		case MotionEvent.ACTION_DOWN:

			view.setBackground(MediaHelper.createShapeDrawable("#65b7e7"));
			break;

		case MotionEvent.ACTION_UP:
			view.setAlpha((float) 0.4);
			text[0].setBackground(MediaHelper.createShapeDrawable("#5d1990"));
			text[1].setBackground(MediaHelper.createShapeDrawable("#3ab54a"));
			break;

		default:

			break;

		}
		return true;

	}

}
