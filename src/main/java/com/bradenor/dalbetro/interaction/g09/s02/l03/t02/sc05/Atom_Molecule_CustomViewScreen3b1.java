/*
 * A lesson screen that shows five length measurements as HTML text in mixed-up order and lets the
 * learner drag one onto another to swap their texts. A slot locks, turning disabled and green,
 * once its text matches correctAnswers at that slot's index. The constructor inflates the layout
 * and wires the next button and the boxes to MediaHelper calls. It also draws circle dots with
 * DrawComponents and attaches the drag listeners after a delay. It plays the narration, and when
 * that finishes, the rows slide in.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc05;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewScreen3b1 extends MSView implements View.OnClickListener {

	private RelativeLayout rootContainer;
	public Context ctx;
	public MediaPlayer mp;

	/**
	 * boxId, dimenId and rowsId are parallel by index with the views loaded from them. dimenTxt[i]
	 * counts as correct when it shows correctAnswers[i].
	 */
	public int boxId[] = { R.id.box1, R.id.box2, R.id.box3, R.id.box4, R.id.box5 };

	public int dimenId[] = { R.id.dimenTxt1, R.id.dimenTxt2, R.id.dimenTxt3, R.id.dimenTxt4, R.id.dimenTxt5 };

	public int rowsId[] = { R.id.row1, R.id.row2, R.id.row3, R.id.row4, R.id.row5 };

	public TextView dimenTxt[];
	private RelativeLayout boxLay[];
	
	private RelativeLayout rows[];
	
	/**
	 * These are HTML strings for superscripts, rendered with Html.fromHtml. They are compared as
	 * rendered plain text when checking a drop.
	 */
	public String[] correctAnswers = {"1.2x10<sup><small>-1</small></sup> m = 12 cm",
								"2.3x10<sup><small>-2</small></sup> m = 23 mm",
								"2x10<sup><small>-9</small></sup> m = 2 nm",
								"2x10<sup><small>-10</small></sup> m = 2&#197",
								"2x10<sup><small>-4</small></sup> m = 0.2 mm"};

	public Atom_Molecule_CustomViewScreen3b1(Context context) {
		super(context);
		this.ctx = context;
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l03_t05_sc03b1, null);
		addView(rootContainer);

		RelativeLayout nextBtn = (RelativeLayout) findViewById(R.id.nextBtn);
		nextBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The next button reports 1 through updateLeftValue.
				MediaHelper.updateLeftValue(1);
			}
		});

		dimenTxt = new TextView[dimenId.length];

		for (int i = 0; i < dimenId.length; i++)

		{
			dimenTxt[i] = (TextView) findViewById(dimenId[i]);

		}

		// This starting order puts answers 3, 2, 0, 4, 1 into slots 0 to 4. No slot begins holding
		// its own index's answer, so none starts locked.
		dimenTxt[0].setText(Html.fromHtml(correctAnswers[3]));
		dimenTxt[1].setText(Html.fromHtml(correctAnswers[2]));
		dimenTxt[2].setText(Html.fromHtml(correctAnswers[0]));
		dimenTxt[3].setText(Html.fromHtml(correctAnswers[4]));
		dimenTxt[4].setText(Html.fromHtml(correctAnswers[1]));
		

		// Touch and drag listeners are attached only after 1200 ms, so touches before then start
		// no drag.
		this.postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < dimenId.length; i++) {
					dimenTxt[i].setOnTouchListener(new ChoiceTouchListener());
					dimenTxt[i].setOnDragListener(new ChoiceDragListener());

				}

			}
		}, 1200);

		// ----------------------------LOAD THE BOXES---------------------

		boxLay = new RelativeLayout[boxId.length];

		for (int i = 0; i < boxId.length; i++)

		{

			boxLay[i] = (RelativeLayout) findViewById(boxId[i]);
			
			// Box 1 gets no drawable and no click listener, which is why onClick has no branch for
			// it.
			if(i != 1){
				boxLay[i].getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00acc1", "#cfd8dc", 0));
				boxLay[i].getChildAt(0).setOnClickListener(this);
			}
				

		
		}
		
		rows = new RelativeLayout[rowsId.length];
		
		for (int i = 0; i < rowsId.length; i++) {			
			rows[i] = (RelativeLayout) rootContainer.findViewById(rowsId[i]);
		}

		// Each red dot is a 35-unit radius circle centred at (35, 35) in its own layout. Both axes
		// are scaled with the X resolution factor.
		createCircle(ctx, (RelativeLayout) findViewById(R.id.circle1), Color.parseColor("#d32f2f"), new int[] { 35, 35}, 35, 255, 2, true);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.circle2), Color.parseColor("#d32f2f"), new int[] { 35, 35}, 35, 255, 2, true);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.circle3), Color.parseColor("#d32f2f"), new int[] { 35, 35}, 35, 255, 2, true);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.circle4), Color.parseColor("#d32f2f"), new int[] { 35, 35}, 35, 255, 2, true);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.circle5), Color.parseColor("#d32f2f"), new int[] { 35, 35}, 35, 255, 2, true);
	
		// Two small dots, teal and grey, are drawn 50 units apart on the same row of the main
		// layout.
		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay), Color.parseColor("#006064"), new int[] { 455, 510}, 10, 255, 2, true);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay), Color.parseColor("#828282"), new int[] { 505, 510}, 10, 255, 2, true);
		
	
    	playAudio("cbse_g09_s02_l03_sc5_3b");
    	// When the screen is destroyed, its views are disposed and the main player is released.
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
	 * Adds the new drawing view to the given layout and also returns it to the caller.
	 */
	public DrawComponents createCircle(Context c,RelativeLayout dots, int color, int[] startPt, int radius, int alpha,
			int strokeThickness, boolean isFill) {
		DrawComponents dot = new DrawComponents(c, color, startPt, radius, alpha, strokeThickness, isFill, "circle");
		dots.addView(dot);
		return dot;
	}
	
	/**
	 * A plain View that draws a single circle when type is "circle". Centre and radius are scaled
	 * with getDpAsPerResolutionX on both axes.
	 */
	public class DrawComponents extends View {
		public Paint circlePaint;
		public String type;
		public int[] arcStartPt;
		public int radius;
		public DrawComponents(Context context, int color, int[] startPt, int radius, int alpha, int strokeThickness,
				boolean doFilled,String type) {
			super(context);
			circlePaint = new Paint();
			circlePaint.setColor(color);
			circlePaint.setAntiAlias(true);

			this.type = type;
			
			this.arcStartPt = startPt;
			this.radius = radius;

			// Only the fill style applies alpha. The stroke style sets a scaled stroke width and
			// leaves the paint's alpha from its colour.
			if (doFilled) {
				circlePaint.setStyle(Paint.Style.FILL);
				circlePaint.setAlpha(alpha);
			} else {
				circlePaint.setStyle(Paint.Style.STROKE);
				circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(strokeThickness));
			}

			this.arcStartPt = startPt;
			this.radius = radius;
		}

		@Override
		public void onDraw(Canvas c) {
			super.onDraw(c);

			if(type.equals("circle"))
							c.drawCircle(MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]), MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]),
									MkWidgetUtil.getDpAsPerResolutionX(radius), circlePaint);
		}

	}
	/**
	 * Every touch event first sets one background colour. Only ACTION_DOWN switches to a second
	 * colour, starts the drag and returns true.
	 */
	public final class ChoiceTouchListener implements View.OnTouchListener {
//This is a touch listener for the draggable txtview 
		private ChoiceTouchListener() {}

		@SuppressLint("NewApi")
		public boolean onTouch(View view, MotionEvent motionEvent) {
			view.setBackgroundColor(Color.parseColor("#3f51b5"));
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				view.setBackgroundColor(Color.parseColor("#00b8d4"));
		//----the drag shadow is set on the view that is sent by the touch action to be dragged------------
				ClipData data = ClipData.newPlainText("", "");
				ViewHelper.startDragWithShadow(view, data,
						view, 0);
				
				return true;
			} else {
				return false;
			}
		}
	}
	/**
	 * Every answer TextView gets this listener, so each one is both something to drag and a place
	 * to drop.
	 */
	@SuppressLint("NewApi")
	public class ChoiceDragListener implements View.OnDragListener {

		private ChoiceDragListener() {}

		//----this is a drag listener for the drop area, which receives the item being dragged
		@Override
		public boolean onDrag(View v, DragEvent event) {
			String tempText;
			String newText1;
			String newText2;
			switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:

				break;
			case DragEvent.ACTION_DRAG_ENTERED:

				break;

			case DragEvent.ACTION_DRAG_EXITED:

				break;
			case DragEvent.ACTION_DROP:

				View view = (View) event.getLocalState();

				TextView dropTarget = (TextView) v;
				TextView dragged = (TextView) view;

				// Every answer string contains "=", so this check passes for the answer views. The
				// texts are swapped as plain strings, which drops the HTML superscript spans.
				if (dropTarget.getText().toString().contains("=")) {

					tempText = dropTarget.getText().toString();
					dropTarget.setText(dragged.getText().toString());
					dragged.setText(tempText);

					newText1 = dropTarget.getText().toString();
					newText2 = dragged.getText().toString();

					// After the swap, both views are checked against the answer for their own
					// slot, comparing rendered text without regard to case. A match disables the
					// view and colours it green.
					for (int j = 0; j < dimenId.length; j++) {
						if (dropTarget == dimenTxt[j]) {

							if (dropTarget.getText().toString().equalsIgnoreCase(Html.fromHtml(correctAnswers[j]).toString())) {
								dropTarget.setEnabled(false);
								dropTarget.setBackgroundColor(Color.parseColor("#00744c"));
							}
						}
					}
					
					for(int k = 0 ; k < dimenId.length; k++){
						if(dragged == dimenTxt[k]){
						if(dragged.getText().toString().equalsIgnoreCase(Html.fromHtml(correctAnswers[k]).toString())){
							dragged.setEnabled(false);
							dragged.setBackgroundColor(Color.parseColor("#00744c"));
						}
					}
				}
					// Restores the HTML formatting by matching the unit text. For example, "2x10-9
					// m = 2 nm" becomes correctAnswers[2]. Text that matches none of the four
					// units gets correctAnswers[3].
					if(newText1.contains("12 cm")){
						dropTarget.setText(Html.fromHtml(correctAnswers[0]));
					}
					else if(newText1.contains("23 mm")){
						dropTarget.setText(Html.fromHtml(correctAnswers[1]));
					}
					else if(newText1.contains("2 nm")){
						dropTarget.setText(Html.fromHtml(correctAnswers[2]));
					}
					else if(newText1.contains("0.2 mm")){
						dropTarget.setText(Html.fromHtml(correctAnswers[4]));
					}
					else dropTarget.setText(Html.fromHtml(correctAnswers[3]));

					if(newText2.contains("12 cm")){
						dragged.setText(Html.fromHtml(correctAnswers[0]));
					}
					else if(newText2.contains("23 mm")){
						dragged.setText(Html.fromHtml(correctAnswers[1]));
					}
					else if(newText2.contains("2 nm")){
						dragged.setText(Html.fromHtml(correctAnswers[2]));
					}
					else if(newText2.contains("0.2 mm")){
						dragged.setText(Html.fromHtml(correctAnswers[4]));
					}
					else dragged.setText(Html.fromHtml(correctAnswers[3]));
				}
				break;

			// Drag-ended falls through to the default case. Returning true for every event keeps
			// this view receiving the rest of the drag's events.
			case DragEvent.ACTION_DRAG_ENDED:

			default:
				break;
			}
			return true;
		}

	}

	/**
	 * Boxes 0, 2, 3 and 4 each send a different value to MediaHelper. Box 1 never reaches here
	 * because it has no listener.
	 */
	@Override
	public void onClick(View v) {
		if(v == boxLay[0].getChildAt(0)){
			MediaHelper.updateRightValue(1);
		}else if(v == boxLay[2].getChildAt(0)){
			MediaHelper.updateLeftValue(2);
		}else if(v == boxLay[3].getChildAt(0)){
			MediaHelper.updateLeftValue(4);
		}else if(v == boxLay[4].getChildAt(0)){
			MediaHelper.updateLeftValue(5);
		}
	}
	
    public void playAudio(String s){

        MediaHelper.playMusic(s, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                for(int i = 0; i < rowsId.length; i++){
    				// Each row fades from 0 to 1 and slides up by 50 scaled units into place over
    				// 300 ms, starting i × 100 ms later (row 0 at 0 ms, row 4 at 400 ms).
    				// fillAfter keeps the rows in place, and alphaTo = 1 makes them visible.
    				Animations.transFadeView(rows[i], 0, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 300, i * 100, true);
    			}
            }
        });
    }
	
	
}
