/*
 * Builds an animated diagram screen: it inflates its layout, gathers lines, circles and labels by
 * id into arrays, colours two labels and both circles, then schedules a timeline of fades and line
 * growth while narration plays. The id arrays are read index by index into the view arrays, so
 * each position stays tied to one layout element; for example, text[7] is the physicalBack view.
 * When narration finishes, active becomes true; on screen destroy, views are disposed and the main
 * player is released.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc01;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer,parent,midText;
	public TextView [] line=new TextView[5];
	public TextView [] text=new TextView[10];
	public TextView [] circle=new TextView[2];
	/**
	 * Must keep the same length and order as line, since the constructor fills line[i] from
	 * lineId[i].
	 */
	public int [] lineId={R.id.substanceLine,R.id.metalLineHor,R.id.metalLineVer,R.id.nonmetalLineHor,R.id.nonmetalLineVer};
	public int [] circleId={R.id.metalCircle,R.id.nonmetalCircle};
	public int [] textId={R.id.substance,R.id.demonstrateText,R.id.physicalText,R.id.andText,
			R.id.chemicalText,R.id.propertiesText,R.id.properties,R.id.physicalBack,R.id.yes,R.id.no};
	public boolean flag[]={true,true,true,true,true,true};
	public ViewAnimation viewAnimation=new ViewAnimation();
	/**
	 * Stays false until the narration's completion callback sets it.
	 */
	public boolean active ;

	public CustomView(Context context) {
		super(context);
		this.context=context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l04_t01_sc01, null);    
		addView(rootContainer);
		parent=(RelativeLayout)findViewById(R.id.parentLayout);
		midText=(RelativeLayout)findViewById(R.id.midLayout);
		for(int i=0;i<line.length;i++){
			line[i]=(TextView)findViewById(lineId[i]);
		}
		for(int i=0;i<circle.length;i++) {
			circle[i]=(TextView) findViewById(circleId[i]);
		}
		for(int i=0;i<text.length;i++){
			text[i]=(TextView)findViewById(textId[i]);
		}
		// set background
		text[0].setBackground(convertColorIntoBitmap("#775647","#775647"));
		text[7].setBackground(convertColorIntoBitmap("#dc2632","#dc2632"));
		// The cast assumes the layout gives each circle a GradientDrawable background; any other
		// drawable type throws ClassCastException.
		GradientDrawable shapeDrawable0 = (GradientDrawable) circle[0].getBackground();

		shapeDrawable0.setColor(Color.parseColor("#f67b02"));
		GradientDrawable shapeDrawable1 = (GradientDrawable) circle[1].getBackground();

		shapeDrawable1.setColor(Color.parseColor("#00796a"));
		playAudio("cbse_g08_s02_l04_t01_sc01");


		// Timeline in ms: parent at 400, circles at 1400, substance label at 2400, its line at
		// 2900, properties at 3400, horizontal lines at 3900, vertical lines at 4400, mid block at
		// 5500, and yes/no at 6500.
		viewAnimation.alphaanimation(parent,400,0,1,1,400);
		viewAnimation.alphaanimation(text[0],500,0,1,1,2400);
		// fromY 0 to 1 with pivot (1.0, 0.0) relative to self grows the line downward from its top
		// edge.
		viewAnimation.scaleanimation(line[0],1.0f,1.0f,0.0f,1.0f,1.0f,0.0f,500,2900);
		viewAnimation.alphaanimation(text[6],500,0,1,1,3400);
		// Width grows from 0; pivot x 0.0 spreads this line rightward from its left edge, while
		// pivot x 1.0 on the next line spreads it leftward from its right edge.
		viewAnimation.scaleanimation(line[3],0.0f,1.0f,1.0f,1.0f,0.0f,1.0f,500,3900);
		viewAnimation.scaleanimation(line[1],0.0f,1.0f,1.0f,1.0f,1.0f,0.0f,500,3900);
		viewAnimation.scaleanimation(line[2],1.0f,1.0f,0.0f,1.0f,1.0f,0.0f,500,4400);
		viewAnimation.scaleanimation(line[4],1.0f,1.0f,0.0f,1.0f,1.0f,0.0f,500,4400);
		viewAnimation.alphaanimation(midText,500,0,1,1,5500);
		viewAnimation.alphaanimation(text[8],500,0,1,1,6500);
		viewAnimation.alphaanimation(text[9],500,0,1,1,6500);
		viewAnimation.alphaanimation(circle[0],500,0,1,1,1400);
		viewAnimation.alphaanimation(circle[1],500,0,1,1,1400);

		// About 10.5 s in, the physicalBack label is shown and physicalText turns white.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				text[7].setVisibility(View.VISIBLE);
				text[2].setTextColor(Color.WHITE);
			}
		},10500);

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
	 * setColor gives each drawable a solid fill, replacing the gradient it was created with; both
	 * callers pass the same colour for both states.
	 */
	public StateListDrawable convertColorIntoBitmap(String pressed,String normal){
		GradientDrawable pressedDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE,
						Color.rgb(255, 0, 0), Color.BLUE });

		ViewHelper.configureGradient(pressedDrawable, 1, 200, 0, 0.45f);
		pressedDrawable.setColor(Color.parseColor(pressed));
		pressedDrawable
				.setCornerRadii(new float[] { 10, 10, 10, 10, 10, 10, 10, 10,
						10 });
		GradientDrawable normalDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE,
						Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(normalDrawable, 1, 200, 0, 0.45f);
		normalDrawable.setColor(Color.parseColor(normal));
		StateListDrawable states = EditTextUtil.createStateList(
				normalDrawable, new float[] { 10, 10, 10, 10, 10, 10, 10,
						10, 10 });
		states.addState(new int[] { android.R.attr.state_pressed },
				pressedDrawable);
		// The wildcard entry matches any state, so it must come after the pressed entry.
		states.addState(StateSet.WILD_CARD, normalDrawable);
		return states;
	}

	public void playAudio(final String audioName) {
		MediaHelper.playMusicWithListeners(audioName, new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();

			}
		}, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The player is released here once it completes, and active records that the
				// narration has ended.
				mp.release();
				active=true;
			}
		});
	}
}
