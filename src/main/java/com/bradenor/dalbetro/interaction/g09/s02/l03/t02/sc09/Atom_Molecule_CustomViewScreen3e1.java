/*
 * Builds a quiz screen with three Yes/No statements and a submit button, plus a row of five boxes
 * whose first four report a fixed value through MediaHelper.updateRightValue when tapped. The
 * constructor inflates the layout, wires the listeners, draws two small filled circles and stages
 * the entry animations and audio. One onClick handles every tap. Choosing Yes or No in a row
 * recolors that pair and sets that row's click flag; once all three flags are set, submit is
 * recolored, and a tap on it locks every choice and marks the answer key.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc09;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewScreen3e1 extends MSView implements View.OnClickListener {

	/**
	 * Order matters: onClick maps the first child of boxes 0 to 3 to the values 6, 5, 3 and 1, and
	 * index 4 gets no listener.
	 */
	public int[] boxId = new int[]{
		R.id.box1,R.id.box2,R.id.box3,R.id.box4,R.id.box5
	};
	private RelativeLayout[] boxLay;
	private RelativeLayout rootContainer;
	public Context ctx;
	/**
	 * Each flag is set once a choice in its statement row is tapped and is never cleared, so
	 * submit stays active after all three rows have been answered once.
	 */
	public boolean click1;
	public boolean click2;
	public boolean click3;
	public TextView[] textVws;
	/**
	 * Index 0 is the submit button, 1 to 3 are the Yes choices and 4 to 6 the No choices; the
	 * constructor colors and the answer marking in onClick both rely on this order.
	 */
	public int[] txtVwsId = new int[] {
		R.id.submitBtn,R.id.YesTxt1,R.id.YesTxt2,R.id.YesTxt3,R.id.NoTxt1,R.id.NoTxt2,
		R.id.NoTxt3
	};

	public Atom_Molecule_CustomViewScreen3e1(final Context context){
		super(context);
		ctx = context;
		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g09_s02_l03_t05_sc03e1, null);

		this.addView(rootContainer);

		final RelativeLayout nextBtn = (RelativeLayout)this.findViewById(R.id.nextBtn);

		nextBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// The next button only reports a left value of 1 and does not touch the quiz
				// state.
				MediaHelper.updateLeftValue(1);
			}
		});

		boxLay = new RelativeLayout[boxId.length];
		for(int i = 0; i < boxId.length; i++){
			boxLay[i] = (RelativeLayout)this.findViewById(boxId[i]);
			// The fifth box is looked up, but its child keeps its layout background and gets no
			// click listener.
			if(i!= 4){
				boxLay[i].getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00acc1", "#cfd8dc", 0));
				boxLay[i].getChildAt(0).setOnClickListener(this);
			}
		}

		textVws = new TextView[txtVwsId.length];
		for(int i = 0; i < txtVwsId.length; i++) {
			textVws[i] = (TextView)this.findViewById(txtVwsId[i]);
			// Indices 0 to 3 (submit and the Yes choices) get one border color and 4 to 6 (the No
			// choices) another; originalColor restores exactly these colors.
			if(i < 4){
				textVws[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#78909c", 0));
			} else {
				textVws[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#607984", 0));
			}
			textVws[i].setOnClickListener(this);
		}
		// Both circles have radius 10 at y 510, one at x 455 and one at x 505; DrawComponents
		// scales these raw values when it draws.
		createCircle(ctx,(RelativeLayout)findViewById(R.id.mainLay),Color.parseColor("#006064"),new int[]{455,510},10,255,2,true);
		createCircle(ctx,(RelativeLayout)findViewById(R.id.mainLay),Color.parseColor("#828282"),new int[]{505,510},10,255,2,true);
		// Each statement and its Yes/No pair share the same last numeric argument (700, 1500,
		// 2300), so the rows are staged one after another; statements use a negative X offset and
		// their choices a positive one.
		Animations.transFadeView(findViewById(R.id.statement1), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,0, 300, 700, true);
		Animations.transFadeView(findViewById(R.id.YesTxt1), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0,0, 300, 700, true);
		Animations.transFadeView(findViewById(R.id.NoTxt1), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0,0, 300, 700, true);
		Animations.transFadeView(findViewById(R.id.statement2), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,0, 300, 1500, true);
		Animations.transFadeView(findViewById(R.id.YesTxt2), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0,0, 300, 1500, true);
		Animations.transFadeView(findViewById(R.id.NoTxt2), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0,0, 300, 1500, true);
		Animations.transFadeView(findViewById(R.id.statement3), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,0, 300, 2300, true);
		Animations.transFadeView(findViewById(R.id.YesTxt3), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0,0, 300, 2300, true);
		Animations.transFadeView(findViewById(R.id.NoTxt3), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0,0, 300, 2300, true);
		// Submit uses 2600, later than the last row's 2300.
		Animations.fadeView(textVws[0], 0, 1, 300, 2600);
		MediaHelper.playAudio("cbse_g08_s02_l07_t02_sc07");
		MediaHelper.triggerRedraw();
	}

	/**
	 * Resets both choices of one row to their unselected look before onClick highlights the tapped
	 * one, so at most one choice per row is highlighted.
	 */
	private void originalColor(int yesId, int noId) {
		findViewById(yesId).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#78909c", 0));
		findViewById(noId).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#607984", 0));
	}

	/**
	 * The coordinates and radius are raw values that DrawComponents passes through
	 * MkWidgetUtil.getDpAsPerResolutionX before drawing.
	 */
	public DrawComponents createCircle(Context context,RelativeLayout lay,int color,int arcStart[],int radius,int alpha,int strokeWidth,boolean fill){
		DrawComponents dc = new DrawComponents(context,color,arcStart,radius, alpha, strokeWidth, fill, "circle");
		lay.addView(dc);
		return dc;
	}

	/**
	 * A bare View that paints one shape from its stored values; only the type string circle draws
	 * anything, and any other type leaves the view blank.
	 */
	public class DrawComponents extends View {

		public int[] arcStartPt;
		public int radius;
		public Paint circlePaint;
		public String type;

		public DrawComponents(Context context, int color,int arcStart[],int radius, int alpha, int width, boolean fill, String type) {
			super(context);
			circlePaint = new Paint();
			circlePaint.setColor(color);
			circlePaint.setAntiAlias(true);
			this.type = type;
			arcStartPt = arcStart;
			this.radius = radius;
			// Alpha applies only in fill mode; in stroke mode the alpha argument is ignored and
			// width becomes a scaled stroke width.
			if(fill){
				circlePaint.setStyle(Paint.Style.FILL);
				circlePaint.setAlpha(alpha);
			}else{
				circlePaint.setStyle(Paint.Style.STROKE);
				circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(width));
			}
			this.arcStartPt = arcStart;
			this.radius = radius;

		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			// Both center coordinates go through the X scaling helper, so x and y are scaled by
			// the same factor.
			if(type.equals("circle")){
				canvas.drawCircle(MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]), MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]), MkWidgetUtil.getDpAsPerResolutionX(radius), circlePaint);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Box taps are matched by reference against each box's first child.
		if(v == boxLay[0].getChildAt(0)){
			MediaHelper.updateRightValue(6);
		}else if(v == boxLay[1].getChildAt(0)){
			MediaHelper.updateRightValue(5);
		}else if(v == boxLay[2].getChildAt(0)){
			MediaHelper.updateRightValue(3);
		}else if(v == boxLay[3].getChildAt(0)){
			MediaHelper.updateRightValue(1);
		}
		// Tapping either choice of a row resets that row and then darkens the tapped view, so
		// switching from Yes to No moves the highlight.
		if(v.getId() == R.id.YesTxt1 || v.getId() == R.id.NoTxt1){
			originalColor(R.id.YesTxt1,R.id.NoTxt1);
			v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#263238", 0));
			click1 =true;
		}
		if(v.getId() == R.id.YesTxt2 || v.getId() == R.id.NoTxt2){
			originalColor(R.id.YesTxt2,R.id.NoTxt2);
			v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#263238", 0));
			click2 =true;
		}
		if(v.getId() == R.id.YesTxt3 || v.getId() == R.id.NoTxt3){
			originalColor(R.id.YesTxt3,R.id.NoTxt3);
			v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#263238", 0));
			click3 =true;
		}
		// This is checked on every tap. Until all three rows are answered, a submit tap does
		// nothing; after that, every tap repaints submit in its active color.
		if(click1 && click2 && click3){
			textVws[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#e53935", 0));
			if(v.getId()== R.id.submitBtn){

				// lock all choices and highlight the correct answers
				v.setEnabled(false);
				// Starts at 1 to skip submit, which was disabled above. Indices 1, 3 and 5
				// (YesTxt1, YesTxt3, NoTxt2) are the correct answers and turn green; the rest go
				// grey.
				for(int i = 1; i < txtVwsId.length; i++){
					textVws[i].setEnabled(false);

					if(i < 7){
						if(i == 1 || i == 3 || i == 5){
							textVws[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#00744c", 0));
						} else {
							textVws[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#78909c", 0));
						}
					}
				}
				// Repaints submit with the two color arguments of its active look swapped.
				textVws[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#00b8d4", 0));
			}
		}
	}
}
