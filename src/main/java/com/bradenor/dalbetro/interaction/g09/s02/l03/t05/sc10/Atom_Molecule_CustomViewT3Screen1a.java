/*
 * Shows a water-molecule card. The constructor inflates the layout, writes the H2O formula with a
 * subscripted 2 into the row and header text, draws four filled dots in a horizontal row, and
 * starts narration. Clicking the popup icon shows the periodicTable view and the close button, and
 * clicking close hides both again. Each dot is a DrawComponents view added to the mainLay layout
 * that paints one circle in onDraw.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc10;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewT3Screen1a extends MSView implements View.OnClickListener {
	public Context ctx;
	public LayoutInflater mInflater;
	public TextView headerTxtVw, h2oTxtVw;
	private RelativeLayout rootContainer;

    public ImageView popupClose,popupIcon;

	public Atom_Molecule_CustomViewT3Screen1a(Context context) {
		super(context);
		this.ctx = context;
		
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g09_s02_l03_t03_sc01a, null);
		addView(rootContainer);
		
		headerTxtVw = (TextView) rootContainer.findViewById(R.id.headerTxt);

		h2oTxtVw = (TextView) rootContainer.findViewById(R.id.rowh2o);
		// Html.fromHtml turns the sub and nested small tags into spans, giving a lowered,
		// reduced-size 2.
		h2oTxtVw.setText(Html.fromHtml("H<sub><small><small>2</small></small></sub>O"));
		
		headerTxtVw.setText(Html.fromHtml("Water" + "<br/>" + "H<sub><small><small>2</small></small></sub>O"));

		// These lookups use this view's findViewById rather than rootContainer's; they find the
		// children because rootContainer was already added above.
		popupIcon = (ImageView) findViewById(R.id.popupIcon);
		popupClose = (ImageView) findViewById(R.id.popupClose);

		// Both buttons share onClick, which tells them apart by view id.
		popupIcon.setOnClickListener(this);
		popupClose.setOnClickListener(this);

        // Four dots of radius 10 and alpha 255 at x 430, 470, 510 and 550 (scaled by MkWidgetUtil)
        // and y 520, so 40 apart; the first has its own color, the rest share one. fill is true,
        // so strokeWidth 2 is not applied.
        createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay), Color.parseColor("#006064"),
                new int[]{MkWidgetUtil.getDpAsPerResolutionX(430), MkWidgetUtil.getDpAsPerResolutionX(520)}, 10, 255, 2, true);

        createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay), Color.parseColor("#828282"),
                new int[]{MkWidgetUtil.getDpAsPerResolutionX(470), MkWidgetUtil.getDpAsPerResolutionX(520)}, 10, 255, 2, true);

        createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay), Color.parseColor("#828282"),
                new int[]{MkWidgetUtil.getDpAsPerResolutionX(510), MkWidgetUtil.getDpAsPerResolutionX(520)}, 10, 255, 2, true);

        createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay), Color.parseColor("#828282"),
                new int[]{MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(520)}, 10, 255, 2, true);

		playAudio("cbse_g09_s02_l03_sct3_1_1a1");
        MediaHelper.triggerRedraw();
	}

    /**
     * Draws in its own coordinate space, so arcStartPt is the circle's centre relative to where
     * the layout places this view.
     */
    public class DrawComponents extends View {

        // Circle Params
        public int[] arcStartPt;
        public Paint circlePaint;
        public int radius;
        public String type;

        public DrawComponents(Context context, int color, int[] arcStartPt, int radius, int alpha, int strokeWidth, boolean fill, String type) {
            super(context);
            circlePaint = new Paint();
            circlePaint.setColor(color);
            circlePaint.setAntiAlias(true);
            this.type = type;
            this.arcStartPt = arcStartPt;
            this.radius = radius;

            // Alpha is set only for the fill style; stroked circles keep whatever alpha the color
            // itself carried through setColor.
            if (fill) {
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setAlpha(alpha);
            } else {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(strokeWidth);
            }

            this.arcStartPt = arcStartPt;
            this.radius = radius;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Only the type "circle" draws anything, and any other type leaves the view blank;
            // type must be non-null or equals throws.
            if (type.equals("circle")) {
                canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius, circlePaint);
            }
        }
    }

    /**
     * Returns the added view; the constructor ignores the result.
     */
    public DrawComponents createCircle(Context context, RelativeLayout layout, int color, int[] arcStartPt, int radius, int alpha, int strokeWidth, boolean fill) {
        DrawComponents circle = new DrawComponents(context, color, arcStartPt, radius, alpha, strokeWidth, fill, "circle");
        layout.addView(circle);
        return circle;
    }


        @Override
    public void onClick(View clickedView) {

        // Opening and closing switch the same two views between VISIBLE and INVISIBLE, so their
        // space in the layout is kept either way; other ids do nothing.
        if (clickedView.getId() == R.id.popupIcon) {
            findViewById(R.id.periodicTable).setVisibility(View.VISIBLE);
            findViewById(R.id.popupClose).setVisibility(View.VISIBLE);
        }else if (clickedView.getId() == R.id.popupClose) {
            findViewById(R.id.periodicTable).setVisibility(View.INVISIBLE);
            findViewById(R.id.popupClose).setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Wraps MediaHelper.playMusic with a listener whose onCompletion is empty, so nothing happens
     * when playback ends.
     */
    public void playAudio(String audioName) {
        MediaHelper.playMusic(audioName,
                new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer player) {
                    }
                });
    }


}
