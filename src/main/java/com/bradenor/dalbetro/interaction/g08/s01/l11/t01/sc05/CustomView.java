/*
 * Runs one interactive geometry screen: a learner drags lines from the vertices of a five-cornered
 * shape to preset target points, reads the lengths shown on each line, types an area on a custom
 * keypad and has it checked. The constructor inflates the layout, and loadContainer wires every
 * view, builds the per-corner target lists and the keypad. PointTouchListener drives line drawing
 * through the fields startX, startY, endX, endY, modCornerVal and islineDraw. The keypad and
 * answer box share modEditTxt, modStr and the static cursorPos. showAns reads the typed value and
 * shows a right or wrong message, which the reset and close buttons later dismiss.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc05;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawMyShape;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawShapeLine;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawSingleText;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawText;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.HintDialogClass;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.drawFromPointCircle;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.drawToPoint;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.text.NumberFormat;
import java.util.ArrayList;

import app.util2.MediaHelper;

import ui.ToastUtil;

public class CustomView extends MSView implements View.OnClickListener {

	/**
	 * Insertion point in the answer box, passed to and returned from MediaHelper's insert and
	 * delete calls. It is static, so every instance of this view shares one value.
	 */
	public static int cursorPos;

	private RelativeLayout rootContainer;

	private RelativeLayout 
	toplayout,
	bottombarlayout,

	canvasbacklayout,
	canvaslinelayout,
	canvascirclelayout,
	canvasnumberlayout,
	welldonealtmsglayout,
	upperlayout;

	private LinearLayout keypadCol1, keypadCol2, keypadCol3;

	private RelativeLayout keypadLayout;
	private RelativeLayout keypadtopLayout;
	/**
	 * modEditTxt is the field the keypad writes into; initKeyboard and EditTextTouchListener point
	 * it at areaedittext.
	 */
	private EditText areaedittext, modEditTxt;

	private TextView welldonemsgtxtview;
	private Button welldoneclosemsgbtn, checkbtn, resetbtn, hintbtn, showAnsbtn;

	/**
	 * Target points for lines dragged from corners A to E (shape4 indexes 0 to 4). Each is read
	 * together with the shape2shapeName list of the same letter, whose entry at the same index
	 * picks the line colour.
	 */
	public ArrayList<Integer[]> shape2ToPointA, shape2ToPointB, shape2ToPointC, shape2ToPointD, shape2ToPointE;
	public ArrayList<Integer> shape2shapeNameA, shape2shapeNameB, shape2shapeNameC, shape2shapeNameD, shape2shapeNameE;

	/**
	 * Expected area; showAns accepts any value within 0.3 of it, so 13.7 to 14.3.
	 */
	private final float shape2Ans = 14.0F;

	/**
	 * The five vertices of the shape, as {x, y} in scaled pixels, in order A to E. These values
	 * also serve as drag start points and as some line targets.
	 */
	public Integer[][] shape4 = {
			{MkWidgetUtil.getDpAsPerResolutionX(345),MkWidgetUtil.getDpAsPerResolutionX(392)},
			{MkWidgetUtil.getDpAsPerResolutionX(441),MkWidgetUtil.getDpAsPerResolutionX(246)}, 
			{MkWidgetUtil.getDpAsPerResolutionX(540),MkWidgetUtil.getDpAsPerResolutionX(345)}, 
			{MkWidgetUtil.getDpAsPerResolutionX(638),MkWidgetUtil.getDpAsPerResolutionX(246)},
			{MkWidgetUtil.getDpAsPerResolutionX(735),MkWidgetUtil.getDpAsPerResolutionX(392)}};


			/**
			 * Zeroed by the reset button.
			 */
			public int[] perpendicularLineNo = {0, 0, 0, 0, 0};
			/**
			 * Keypad key width and height before scaling by MkWidgetUtil.
			 */
			private final int sellSize = 49;

			/**
			 * Half-width of the square hit box around a vertex or target: a touch at p counts for
			 * point c when c - tolerance <= p < c + tolerance on both axes.
			 */
			private final int fingureTolelence = MkWidgetUtil.getDpAsPerResolutionX(24);	

			/**
			 * Shared drag state for PointTouchListener: the start and current end of the line
			 * being drawn, and the index of the corner it starts from, or -1 when the touch began
			 * away from every corner.
			 */
			private int startX, startY, endX, endY, modCornerVal;
			/**
			 * Mirror of the answer box text, used by the keypad to enforce length and decimal
			 * point rules. It is refreshed after each key release and cleared on reset.
			 */
			public String modStr = "";

			/**
			 * True while canvaslinelayout's last child is a line added by the current drag, so the
			 * next move or the release can remove it.
			 */
			private boolean islineDraw = false;

			private int textSize = (int) MediaHelper.getTextSizePx(16);
			private int textColorId = Color.parseColor("#D8195F");
			private int toperLineColor = Color.parseColor("#0097A7");
			private int toLineColor = Color.parseColor("#EC417A");
			private int defaultLineColor = Color.parseColor("#383838");
			private int toPointCircleColorId = Color.parseColor("#30EF3C79");
			private int toPointRectColorId = Color.parseColor("#300AC2Dc");
			private int toRadius = MkWidgetUtil.getDpAsPerResolutionX(24);
			private int msgCorrectColor = Color.parseColor("#0E9D58");			
			private int msgWrongColor = Color.parseColor("#D8195F");
			private int corRadius = MkWidgetUtil.getDpAsPerResolutionX(16);
			private int hintbgColor =Color.parseColor("#00000000");
			private int resetstrokeColor = Color.parseColor("#42A5F5");

			/**
			 * The shape drawing; PointTouchListener is attached to it, so all line drawing starts
			 * from touches on this view.
			 */
			public View myGridView;
			/**
			 * Where the vertex letters A to E are drawn, slightly offset from the matching shape4
			 * vertices.
			 */
			public Integer[][] shape2TextPos = {
					{MkWidgetUtil.getDpAsPerResolutionX(324), MkWidgetUtil.getDpAsPerResolutionX(412)},
					{MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(252)},
					{MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(370)},
					{MkWidgetUtil.getDpAsPerResolutionX(620), MkWidgetUtil.getDpAsPerResolutionX(246)},
					{MkWidgetUtil.getDpAsPerResolutionX(745), MkWidgetUtil.getDpAsPerResolutionX(400)}
			};

			public ArrayList<String> shape2Text = new ArrayList<String>();
			/**
			 * Grid cell size used to turn pixel positions into grid units when line lengths are
			 * computed.
			 */
			private int secsize = MkWidgetUtil.getDpAsPerResolutionX(50);		
			public Context context;

			/**
			 * Builds the whole screen at once. loadContainer must run before playMyAudio, because
			 * the audio completion handler touches upperlayout and keypadtopLayout.
			 */
			@SuppressWarnings("deprecation")
			public CustomView(Context context) {
				super(context);

				this.context = context;
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l11_t01_sc02, null);
				// The inflated layout becomes this view's only child, so the findViewById calls in
				// loadContainer search it.
				addView(rootContainer);

				loadContainer();

				// Starts the intro narration with no delay; when it ends, the upper overlay fades
				// and stops taking clicks.
				playMyAudio(1, "cbse_g08_s01_l11_01_sc02_2a", 0);
				MediaHelper.triggerRedraw();
				// On screen teardown, disposeAll runs and then MediaHelper's main player is
				// released.
				MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
			}

			/**
			 * Gives a view a rounded background built by EditTextUtil.createShape with the given
			 * radius and stroke. The touch listeners call it with stroke 2 while pressed and 1
			 * when released, which makes a pressed look.
			 */
			private void drawRoundcornerRect(View v, int backColor,  int radius, int outlineWidth,int outlineColor)
			{
				GradientDrawable drawable = EditTextUtil.createShape(backColor, 0);
				drawable.setCornerRadius(radius);
				drawable.setStroke(outlineWidth, outlineColor);      
				v.setBackground(drawable);
			}

			/**
			 * Click handler for the check, message close and hint buttons; reset and show-answer
			 * are handled in MyButtonTouchListener instead.
			 */
			@Override
			public void onClick(View v) 
			{
				int id = v.getId();

				if(id == R.id.checkbtn)
				{
					showAns();
				}
				else if(id == R.id.welldoneclosemsgbtn)
				{
					// Closing a message undoes what showAns set up: the message slides away,
					// keypadtopLayout is hidden, the check button comes back and the answer box
					// can be edited again.
					if(welldonealtmsglayout.getVisibility() == View.VISIBLE)
					{
						MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
					}		
					if(keypadtopLayout.getVisibility() == View.VISIBLE)
					{
						keypadtopLayout.setVisibility(View.INVISIBLE);
						keypadtopLayout.setClickable(false);
					}
					if(checkbtn.getVisibility() == View.INVISIBLE)
						checkbtn.setVisibility(View.VISIBLE);
					areaedittext.setEnabled(true);
				}

				else if(id == R.id.hintbtn)
				{
					// The hint dialog needs an Activity, so this cast fails if the view was built
					// with some other Context.
					new HintDialogClass((Activity) getContext(), "t1_02_01").show();
				}
			}


			/**
			 * Pressed and released looks for the check and hint buttons: the hint button gets a
			 * thicker stroke, other buttons swap background images.
			 */
			public class buttonTouchListener implements View.OnTouchListener{ 

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					switch(event.getAction()) {
					case MotionEvent.ACTION_DOWN :
						if(v == hintbtn)
						{
							drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 2, resetstrokeColor);
						}
						else
							v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_04")));
						break;

					case MotionEvent.ACTION_UP :
						if(v == hintbtn)
						{
							drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1, resetstrokeColor);
						}
						else
							v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));
						break;

					}
					// Returning false lets the button's own handling go on, so the OnClickListener
					// set in loadContainer still fires and runs onClick.
					return false;
				}
			} 

			/**
			 * Pressed look and actions for the reset and show-answer buttons. Their actions run on
			 * ACTION_UP here, because these buttons have no click listener.
			 */
			public class MyButtonTouchListener implements View.OnTouchListener{ 

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					switch(event.getAction()) {
					case MotionEvent.ACTION_DOWN :
						drawRoundcornerRect(v, hintbgColor, corRadius, 2,resetstrokeColor);
						break;

					case MotionEvent.ACTION_UP :
						drawRoundcornerRect(v, hintbgColor, corRadius, 1,resetstrokeColor);

						// Reset clears the three drawing layers and the answer, zeroes
						// perpendicularLineNo, cursorPos and modStr, and restores the state before
						// checking: message hidden, check button shown, answer box enabled with
						// its default background, keypadtopLayout hidden.
						if(v == resetbtn)
						{
							canvaslinelayout.removeAllViews();
							canvascirclelayout.removeAllViews();
							canvasnumberlayout.removeAllViews();

							areaedittext.setText("");

							for(int i = 0; i < perpendicularLineNo.length; i++)
								perpendicularLineNo[i] = 0;
							cursorPos = 0;
							modStr = "";
							if(welldonealtmsglayout.getVisibility() == View.VISIBLE)
							{
								MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
							}				
							if(checkbtn.getVisibility() == View.INVISIBLE)
								checkbtn.setVisibility(View.VISIBLE);
							areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
							areaedittext.setEnabled(true);
							if(keypadtopLayout.getVisibility() == View.VISIBLE)
							{
								keypadtopLayout.setVisibility(View.INVISIBLE);
								keypadtopLayout.setClickable(false);
							}
						}
						else if(v == showAnsbtn)
						{
							new HintDialogClass((Activity) getContext(), "t1_02_23").show();
						}
						break;
					}
					// Consuming the event means the button's normal press and click handling does
					// not run.
					return true;
				}
			} 

			/**
			 * Turns drags on the shape into lines. DOWN chooses a start corner, MOVE redraws a
			 * temporary line to the clamped finger position, and UP keeps a coloured line with its
			 * length if the finger ends on a target of that corner. Otherwise the temporary line
			 * is removed.
			 */
			public class PointTouchListener implements View.OnTouchListener{ 
				/**
				 * The line view most recently added by this listener.
				 */
				public View linev;

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int matchLineNo = -1;
					switch(event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// These rounded values are overwritten below when the touch lands on a
						// vertex; when it does not, modCornerVal stays -1 and nothing is drawn.
						startX = (int) event.getX();
						startY = (int) event.getY();	
						// Rounds the touch down to a multiple of the tolerance. The corner test
						// below uses the raw touch position.
						startX = startX - (startX%fingureTolelence);
						startY = startY - (startY%fingureTolelence);
						// Reset for every new touch, so a release can only act on a line begun by
						// this touch.
						modCornerVal = -1;
						islineDraw = false;

						// Snap the touch to a corner of the shape when it is close enough
						for(int i = 0; i < shape4.length; i++)
						{
							// Example with scale 1 and tolerance 24: a touch at (350, 380) falls
							// inside the box of vertex 0 at (345, 392), since 321 <= 350 < 369 and
							// 368 <= 380 < 416, so the line starts exactly at (345, 392).
							if((int) event.getX() >= (shape4[i][0]-fingureTolelence) && (int) event.getX() < (shape4[i][0]+fingureTolelence)
									&& (int) event.getY() >= (shape4[i][1]-fingureTolelence) && (int) event.getY() < (shape4[i][1]+fingureTolelence))
							{
								startX = shape4[i][0];
								startY = shape4[i][1];
								modCornerVal = i;
							}
						}
						// A valid start clears the previous highlight, rings the chosen vertex and
						// marks every allowed target of that corner with drawToPoint.
						if(modCornerVal != -1)
						{
							MediaHelper.playSfx();
							canvascirclelayout.removeAllViews();
							canvascirclelayout.addView(new drawFromPointCircle(context, new Point(shape4[modCornerVal][0], shape4[modCornerVal][1]), 
									MediaHelper.getScaledWidth(5), MediaHelper.getScaledWidth(10), MediaHelper.getScaledWidth(25), Color.parseColor("#607D8C"), Color.parseColor("#4087FF"), Color.parseColor("#3B84FF")));

							if(modCornerVal == 0)
								canvascirclelayout.addView(new drawToPoint(context, toRadius, shape2ToPointA, shape2shapeNameA, toPointCircleColorId, toPointRectColorId));
							else if(modCornerVal == 1)
								canvascirclelayout.addView(new drawToPoint(context, toRadius, shape2ToPointB, shape2shapeNameB, toPointCircleColorId, toPointRectColorId));
							else if(modCornerVal == 2)
								canvascirclelayout.addView(new drawToPoint(context, toRadius, shape2ToPointC, shape2shapeNameC, toPointCircleColorId, toPointRectColorId));
							else if(modCornerVal == 3)
								canvascirclelayout.addView(new drawToPoint(context, toRadius, shape2ToPointD, shape2shapeNameD, toPointCircleColorId, toPointRectColorId));
							else if(modCornerVal == 4)
								canvascirclelayout.addView(new drawToPoint(context, toRadius, shape2ToPointE, shape2shapeNameE, toPointCircleColorId, toPointRectColorId));
						}
						break;
					case MotionEvent.ACTION_MOVE:
						endX = (int) event.getX();
						endY = (int) event.getY();

						// Clamping happens before drawing, so the temporary line never leaves the
						// bounds set in restrictMovement.
						restrictMovement();	
						if(modCornerVal != -1)
						{
							// Replaces the previous temporary line instead of stacking one per
							// move event; this relies on that line still being the last child of
							// canvaslinelayout.
							if(islineDraw)
							{
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);								
							}
							linev = new DrawShapeLine(context, startX, startY, endX, endY, defaultLineColor, 2, true);
							canvaslinelayout.addView(linev);			
							islineDraw = true;
						}
						break;

					case MotionEvent.ACTION_UP:
						// A release only counts if the drag began on a corner and moved at least
						// once; a plain tap on a vertex leaves just the highlight.
						if(modCornerVal != -1 && islineDraw == true)
						{
							if(modCornerVal == 0)
							{
								for(int i = 0; i < shape2ToPointA.size(); i++)
								{	
									Integer[] matchpt = shape2ToPointA.get(i);
									// The same half-open hit box as for vertices, tested against
									// the clamped end point.
									if(endX >= (matchpt[0]-fingureTolelence) && endX < (matchpt[0]+fingureTolelence)
											&& endY >= (matchpt[1]-fingureTolelence) && endY < (matchpt[1]+fingureTolelence))
									{
										matchLineNo = i;

										// The temporary line is removed and replaced by one that
										// ends exactly on the target instead of at the finger.
										if(islineDraw)
											canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

										// A name value of 0 gives the pink line; any other value
										// gives the teal line and adds a primed label such as A'
										// beside the target.
										int toLineColor2 = -1;
										if(shape2shapeNameA.get(matchLineNo) == 0)
											toLineColor2 = toLineColor;
										else
										{
											toLineColor2 = toperLineColor;
											canvasnumberlayout.addView(new DrawSingleText(context, matchpt[0]+15, matchpt[1], "A'", textColorId, textSize));
										}
										linev = new DrawShapeLine(context, startX, startY, matchpt[0], matchpt[1], toLineColor2, 2, true);
										canvaslinelayout.addView(linev);			
										islineDraw = true;

										// Both operands are int, so the division truncates before
										// Math.round sees it; with secsize 50, 441 gives grid
										// index 8.
										int wx1 = Math.round(startX/secsize);
										int wx2 = Math.round(matchpt[0]/secsize);
										int wy1 = Math.round(startY/secsize);
										int wy2 = Math.round(matchpt[1]/secsize);

										// Grid distance between the two indexed points. Example at
										// scale 1: from vertex 0 (345, 392) to vertex 2 (540, 345)
										// the indexes are (6, 7) and (10, 6), so the length is
										// sqrt(1 + 16) = 4.12.
										float lineLength = (float) Math.sqrt((Math.pow((double) (wy2 - wy1), 2) + Math.pow((double) (wx2 - wx1), 2)));

										NumberFormat nf2 = CommonHelper.maxFractionDigitsFormat(2);
										int avgx = 0, avgy = 0;
										// Position for the length label. When the start is left of
										// the target it is the integer midpoint, for example 345 +
										// (540 - 345) / 2 = 442; otherwise
										// ViewHelper.computeIndexOffset supplies the value.
										if (startX > matchpt[0])
											avgx = ViewHelper.computeIndexOffset(matchpt[0], startX, 2, startX);
										else
											avgx = startX + ((matchpt[0] - startX)/2);

										if (startY > matchpt[1])
											avgy = ViewHelper.computeIndexOffset(matchpt[1], startY, 2, startY);
										else
											avgy = startY + ((matchpt[1] - startY)/2);

										// The length is formatted with the formatter CommonHelper
										// returns for argument 2 and drawn in the line's colour, 4
										// pixels right of and above the chosen point.
										DrawSingleText nn = new DrawSingleText(context, avgx + 4, avgy - 4, nf2.format(lineLength) , toLineColor2, textSize);
										canvasnumberlayout.addView(nn);
										// Once a target matches, the start is cleared, so any
										// later target in this same loop would be measured from
										// (0, 0).
										startX = 0;
										startY = 0;
									}
								}
							}
							else if(modCornerVal == 1)
							{
								// Same steps as corner A, using corner B's lists; the B' label
								// sits 20 pixels below the target.
								for(int i = 0; i < shape2ToPointB.size(); i++)
								{	
									Integer[] matchpt = shape2ToPointB.get(i);
									if(endX >= (matchpt[0]-fingureTolelence) && endX < (matchpt[0]+fingureTolelence)
											&& endY >= (matchpt[1]-fingureTolelence) && endY < (matchpt[1]+fingureTolelence))
									{
										matchLineNo = i;

										if(islineDraw)
											canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

										int toLineColor2 = -1;
										if(shape2shapeNameB.get(matchLineNo) == 0)
											toLineColor2 = toLineColor;
										else
										{
											toLineColor2 = toperLineColor;
											canvasnumberlayout.addView(new DrawSingleText(context, matchpt[0], matchpt[1]+20, "B'", textColorId, textSize));
										}
										linev = new DrawShapeLine(context, startX, startY, matchpt[0], matchpt[1], toLineColor2, 2, true);
										canvaslinelayout.addView(linev);			
										islineDraw = true;

										int wx1 = Math.round(startX/secsize);
										int wx2 = Math.round(matchpt[0]/secsize);
										int wy1 = Math.round(startY/secsize);
										int wy2 = Math.round(matchpt[1]/secsize);

										float lineLength = (float) Math.sqrt((Math.pow((double) (wy2 - wy1), 2) + Math.pow((double) (wx2 - wx1), 2)));

										NumberFormat nf2 = CommonHelper.maxFractionDigitsFormat(2);
										int avgx = 0, avgy = 0;
										if (startX > matchpt[0])
											avgx = ViewHelper.computeIndexOffset(matchpt[0], startX, 2, startX);
										else
											avgx = startX + ((matchpt[0] - startX)/2);

										if (startY > matchpt[1])
											avgy = ViewHelper.computeIndexOffset(matchpt[1], startY, 2, startY);
										else
											avgy = startY + ((matchpt[1] - startY)/2);

										DrawSingleText nn = new DrawSingleText(context, avgx + 4, avgy - 4, nf2.format(lineLength) , toLineColor2, textSize);
										canvasnumberlayout.addView(nn);
										startX = 0;
										startY = 0;
									}
								}
							}

							else if(modCornerVal == 2)
							{
								// Same steps for corner C; the C' label sits 20 pixels below the
								// target.
								for(int i = 0; i < shape2ToPointC.size(); i++)
								{	
									Integer[] matchpt = shape2ToPointC.get(i);
									if(endX >= (matchpt[0]-fingureTolelence) && endX < (matchpt[0]+fingureTolelence)
											&& endY >= (matchpt[1]-fingureTolelence) && endY < (matchpt[1]+fingureTolelence))
									{
										matchLineNo = i;

										if(islineDraw)
											canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

										int toLineColor2 = -1;
										if(shape2shapeNameC.get(matchLineNo) == 0)
											toLineColor2 = toLineColor;
										else
										{
											toLineColor2 = toperLineColor;
											canvasnumberlayout.addView(new DrawSingleText(context, matchpt[0], matchpt[1]+20, "C'", textColorId, textSize));
										}
										linev = new DrawShapeLine(context, startX, startY, matchpt[0], matchpt[1], toLineColor2, 2, true);
										canvaslinelayout.addView(linev);			
										islineDraw = true;

										int wx1 = Math.round(startX/secsize);
										int wx2 = Math.round(matchpt[0]/secsize);
										int wy1 = Math.round(startY/secsize);
										int wy2 = Math.round(matchpt[1]/secsize);

										float lineLength = (float) Math.sqrt((Math.pow((double) (wy2 - wy1), 2) + Math.pow((double) (wx2 - wx1), 2)));

										NumberFormat nf2 = CommonHelper.maxFractionDigitsFormat(2);
										int avgx = 0, avgy = 0;
										if (startX > matchpt[0])
											avgx = ViewHelper.computeIndexOffset(matchpt[0], startX, 2, startX);
										else
											avgx = startX + ((matchpt[0] - startX)/2);

										if (startY > matchpt[1])
											avgy = ViewHelper.computeIndexOffset(matchpt[1], startY, 2, startY);
										else
											avgy = startY + ((matchpt[1] - startY)/2);

										DrawSingleText nn = new DrawSingleText(context, avgx + 4, avgy - 4, nf2.format(lineLength) , toLineColor2, textSize);
										canvasnumberlayout.addView(nn);
										startX = 0;
										startY = 0;
									}
								}
							}
							else if(modCornerVal == 3)
							{
								// Same steps for corner D; the D' label sits 20 pixels below the
								// target.
								for(int i = 0; i < shape2ToPointD.size(); i++)
								{	
									Integer[] matchpt = shape2ToPointD.get(i);
									if(endX >= (matchpt[0]-fingureTolelence) && endX < (matchpt[0]+fingureTolelence)
											&& endY >= (matchpt[1]-fingureTolelence) && endY < (matchpt[1]+fingureTolelence))
									{
										matchLineNo = i;

										if(islineDraw)
											canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

										int toLineColor2 = -1;
										if(shape2shapeNameD.get(matchLineNo) == 0)
											toLineColor2 = toLineColor;
										else
										{
											toLineColor2 = toperLineColor;
											canvasnumberlayout.addView(new DrawSingleText(context, matchpt[0], matchpt[1]+20, "D'", textColorId, textSize));
										}
										linev = new DrawShapeLine(context, startX, startY, matchpt[0], matchpt[1], toLineColor2, 2, true);
										canvaslinelayout.addView(linev);			
										islineDraw = true;

										int wx1 = Math.round(startX/secsize);
										int wx2 = Math.round(matchpt[0]/secsize);
										int wy1 = Math.round(startY/secsize);
										int wy2 = Math.round(matchpt[1]/secsize);

										float lineLength = (float) Math.sqrt((Math.pow((double) (wy2 - wy1), 2) + Math.pow((double) (wx2 - wx1), 2)));

										NumberFormat nf2 = CommonHelper.maxFractionDigitsFormat(2);
										int avgx = 0, avgy = 0;
										if (startX > matchpt[0])
											avgx = ViewHelper.computeIndexOffset(matchpt[0], startX, 2, startX);
										else
											avgx = startX + ((matchpt[0] - startX)/2);

										if (startY > matchpt[1])
											avgy = ViewHelper.computeIndexOffset(matchpt[1], startY, 2, startY);
										else
											avgy = startY + ((matchpt[1] - startY)/2);

										DrawSingleText nn = new DrawSingleText(context, avgx + 4, avgy - 4, nf2.format(lineLength) , toLineColor2, textSize);
										canvasnumberlayout.addView(nn);
										startX = 0;
										startY = 0;
									}
								}
							}
							else if(modCornerVal == 4)
							{
								// Same steps for corner E; the E' label sits 20 pixels left of the
								// target.
								for(int i = 0; i < shape2ToPointE.size(); i++)
								{	
									Integer[] matchpt = shape2ToPointE.get(i);
									if(endX >= (matchpt[0]-fingureTolelence) && endX < (matchpt[0]+fingureTolelence)
											&& endY >= (matchpt[1]-fingureTolelence) && endY < (matchpt[1]+fingureTolelence))
									{
										matchLineNo = i;

										if(islineDraw)
											canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

										int toLineColor2 = -1;
										if(shape2shapeNameE.get(matchLineNo) == 0)
											toLineColor2 = toLineColor;
										else
										{
											toLineColor2 = toperLineColor;
											canvasnumberlayout.addView(new DrawSingleText(context, matchpt[0]-20, matchpt[1], "E'", textColorId, textSize));
										}
										linev = new DrawShapeLine(context, startX, startY, matchpt[0], matchpt[1], toLineColor2, 2, true);
										canvaslinelayout.addView(linev);			
										islineDraw = true;

										int wx1 = Math.round(startX/secsize);
										int wx2 = Math.round(matchpt[0]/secsize);
										int wy1 = Math.round(startY/secsize);
										int wy2 = Math.round(matchpt[1]/secsize);

										float lineLength = (float) Math.sqrt((Math.pow((double) (wy2 - wy1), 2) + Math.pow((double) (wx2 - wx1), 2)));

										NumberFormat nf2 = CommonHelper.maxFractionDigitsFormat(2);
										int avgx = 0, avgy = 0;
										if (startX > matchpt[0])
											avgx = ViewHelper.computeIndexOffset(matchpt[0], startX, 2, startX);
										else
											avgx = startX + ((matchpt[0] - startX)/2);

										if (startY > matchpt[1])
											avgy = ViewHelper.computeIndexOffset(matchpt[1], startY, 2, startY);
										else
											avgy = startY + ((matchpt[1] - startY)/2);

										DrawSingleText nn = new DrawSingleText(context, avgx + 4, avgy - 4, nf2.format(lineLength) , toLineColor2, textSize);
										canvasnumberlayout.addView(nn);
										startX = 0;
										startY = 0;
									}
								}
							}
						}
						// No target matched, so the temporary line is dropped and the layer is
						// left as it was before the drag.
						if(matchLineNo == -1 && islineDraw)
						{
							canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);	
							islineDraw = false;
						}
						break;	
					}
					return true;
				}
			}

			// Keeps the dragged end point inside the drawing area
			private void restrictMovement()
			{
				// Bounds in scaled pixels: x is held to 343..735 and y to 147..392, for example an
				// end point at x = 800 becomes 735.
				if(endX < MkWidgetUtil.getDpAsPerResolutionX(343))
					endX = MkWidgetUtil.getDpAsPerResolutionX(343);
				else if(endX > MkWidgetUtil.getDpAsPerResolutionX(735))
					endX = MkWidgetUtil.getDpAsPerResolutionX(735);	
				if(endY < MkWidgetUtil.getDpAsPerResolutionX(147))
					endY = MkWidgetUtil.getDpAsPerResolutionX(147);
				else if(endY > MkWidgetUtil.getDpAsPerResolutionX(392))
					endY = MkWidgetUtil.getDpAsPerResolutionX(392);
			}

			/**
			 * Binds and styles every view, attaches the listeners, draws the shape and its
			 * letters, then fills the target lists and builds the keypad. initKeyboard comes last
			 * because it focuses areaedittext and binds modEditTxt to it.
			 */
			private void loadContainer()
			{	
				toplayout = (RelativeLayout) findViewById(R.id.toplayout);
				toplayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));

				bottombarlayout = (RelativeLayout) findViewById(R.id.bottombarlayout);
				bottombarlayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03")));

				canvasbacklayout = (RelativeLayout) findViewById(R.id.canvasbacklayout);
				canvaslinelayout = (RelativeLayout) findViewById(R.id.canvaslinelayout);
				canvascirclelayout = (RelativeLayout) findViewById(R.id.canvascirclelayout);
				canvasnumberlayout = (RelativeLayout) findViewById(R.id.canvasnumberlayout);

				keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
				keypadLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_07")));
				
				keypadtopLayout = (RelativeLayout) findViewById(R.id.keypadtopLayout);
				// Clickable here and in upperlayout below, so these layers take clicks until code
				// elsewhere turns that off: playMyAudio, onClick, reset and the answer box touch.
				keypadtopLayout.setClickable(true);

				checkbtn = (Button) findViewById(R.id.checkbtn);
				checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));
				checkbtn.setOnClickListener(this);
				// Both a click and a touch listener: the touch listener only changes looks and
				// returns false, so the click listener still runs showAns.
				checkbtn.setOnTouchListener(new buttonTouchListener());
				
				resetbtn = (Button) findViewById(R.id.resetbtn);
				drawRoundcornerRect(resetbtn, hintbgColor, corRadius, 1, resetstrokeColor);
				// Only a touch listener, whose ACTION_UP branch performs reset; the same holds for
				// showAnsbtn.
				resetbtn.setOnTouchListener(new MyButtonTouchListener());

				showAnsbtn = (Button) findViewById(R.id.showAnsbtn);
				drawRoundcornerRect(showAnsbtn, hintbgColor, corRadius, 1, resetstrokeColor);
				showAnsbtn.setOnTouchListener(new MyButtonTouchListener());
				
				hintbtn = (Button) findViewById(R.id.hintbtn);
				drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1, resetstrokeColor);
				hintbtn.setOnTouchListener(new buttonTouchListener());				
				hintbtn.setOnClickListener(this);
				
				
				welldonealtmsglayout = (RelativeLayout) findViewById(R.id.welldonealtmsglayout);
				welldonemsgtxtview = (TextView) findViewById(R.id.welldonemsgtxtview);
				welldoneclosemsgbtn = (Button) findViewById(R.id.welldoneclosemsgbtn);
				welldoneclosemsgbtn.setOnClickListener(this);
				
				welldonealtmsglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_12")));
				welldoneclosemsgbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_11")));

				upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
				// Stays clickable until the intro narration finishes in playMyAudio.
				upperlayout.setClickable(true);			
				
				areaedittext = (EditText) findViewById(R.id.areaedittext);
				areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
				// This listener consumes every touch, so the answer box never gets its normal
				// touch handling and text arrives only from the on-screen keypad.
				areaedittext.setOnTouchListener(new EditTextTouchListener());
				areaedittext.setLongClickable(false);

				keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
				keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
				keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);

				
				// The five vertices in order, passed to DrawMyShape to draw the figure.
				ArrayList<Integer[]> shapeList = new ArrayList<Integer[]>();
				shapeList.add(shape4[0]);
				shapeList.add(shape4[1]);
				shapeList.add(shape4[2]);
				shapeList.add(shape4[3]);
				shapeList.add(shape4[4]);

				// The shape view also gets this class as click listener, but PointTouchListener
				// consumes every touch first.
				myGridView = new DrawMyShape(this.context, shapeList, Color.parseColor("#FFECB3"), Color.parseColor("#cacaca"), 130, 1);

				canvasbacklayout.addView(myGridView);

				myGridView.setOnTouchListener(new PointTouchListener());
				myGridView.setOnClickListener(this);


				shape2Text.add("A");
				shape2Text.add("B");
				shape2Text.add("C");
				shape2Text.add("D");

				// The helper's returned list is filled with the five label positions and handed to
				// DrawText with shape2Text.
				ArrayList<Object> displayAnswerSingle = SpriteHelper.addStringToList(shape2Text, "E");

				for(int i = 0; i < shape2TextPos.length; i++)
					displayAnswerSingle.add(shape2TextPos[i]);		

				canvasbacklayout.addView(new DrawText(this.context, displayAnswerSingle, shape2Text, textColorId, textSize));
				
				
				// Must run before any drag, since PointTouchListener reads the target lists this
				// fills.
				createClicableForShape4();

				initKeyboard();
			}

			/**
			 * Plays a narration clip after the given delay; the step argument is not read here.
			 * When playback ends, the player is released, upperlayout fades to transparent over
			 * 100 ms and keeps that state (fill after), and both overlays stop taking clicks.
			 */
			private void playMyAudio(int step, final String eventName, int delay)
			{
				postThreadDelayed(new Runnable() 
				{	
					@Override
					public void run() 
					{
						// The listener is given to MediaHelper.playMusic and runs once the clip
						// completes.
						MediaPlayer.OnCompletionListener obj = new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer arg0) {
								arg0.release();

								Animation alphaSvascon = new AlphaAnimation(1, 0);
								alphaSvascon.setDuration(100);
								alphaSvascon.setStartOffset(0);
								alphaSvascon.setFillAfter(true);
								upperlayout.startAnimation(alphaSvascon);
								upperlayout.setClickable(false);
								keypadtopLayout.setVisibility(View.INVISIBLE);
								keypadtopLayout.setClickable(false);
							}
						};
						MediaHelper.playMusic(eventName, obj);
					}
				}, delay);
			}

			/**
			 * Handles touches on the answer box without opening the system keyboard. DOWN focuses
			 * it, hides any soft keyboard and shows the active background; UP restores the normal
			 * background and points the keypad at this field.
			 */
			public class EditTextTouchListener implements View.OnTouchListener {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction())
					{
					case MotionEvent.ACTION_UP:
						v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
						if(keypadtopLayout.getVisibility() == View.VISIBLE)
						{
							keypadtopLayout.setVisibility(View.INVISIBLE);
							keypadtopLayout.setClickable(false);
						}
						modEditTxt = (EditText) v;
						// The cursor goes to the end of the current text, so keypad input always
						// appends, for example after "1.5" cursorPos is 3.
						modStr = modEditTxt.getText().toString();
						cursorPos = modStr.length();
						break;
					case MotionEvent.ACTION_DOWN:
						v.requestFocus();
						InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						// Hides any system keyboard so that only the on-screen keypad is used.
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
						v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
						break;
					}
					return true;
				}				
			}

			/**
			 * Shared by every keypad key. DOWN shows a pressed image; UP restores the image and
			 * then deletes, submits or inserts a character. Digit keys have ids 1000 to 1009 and
			 * the decimal point has id 1010, as set by initKeyboard.
			 */
			public class KeypadTouchListener implements View.OnTouchListener {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN)
					{
						if(v.getId() == R.id.imageViewEnter)
							v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_28")));
						else
							v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_15")));
					}
					else if(event.getAction() == MotionEvent.ACTION_UP)
					{
						switch(v.getId())
						{
						case R.id.imageViewBckSp:
							v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
							// MediaHelper.deleteCharacter removes a character from modEditTxt and
							// returns the new cursor position, which is stored back.
							cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos);							
							break;

						// Enter submits through showAns and returns at once, so modStr is not
						// refreshed on this path.
						case R.id.imageViewEnter:
							v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
							showAns();
							return true;

						default:
							v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
							// Length limit on the text before this key: 2 for a plain whole
							// number, 5 once a point is present or when the point key is pressed.
							// So "14" takes no third digit, while "1.2" takes more digits until it
							// has 5 characters.
							int maxLength = (modStr.contains(".") || v.getId() == 1010) ? 5 : 2;
							if(modStr.length() < maxLength)
							{
								// The point key inserts at most one decimal point; a digit key
								// inserts id % 1000, for example id 1007 inserts "7".
								if(v.getId() == 1010)
								{
									if(!modStr.contains("."))
										cursorPos = MediaHelper.insertText(modEditTxt, ".", cursorPos);
								}
								else
									cursorPos = MediaHelper.insertText(modEditTxt, ""+(v.getId()%1000), cursorPos);
							}							
						}						
						// Resyncs the mirror after every non-enter key so the next length check
						// sees the real text.
						modStr = modEditTxt.getText().toString();
					}
					return true;
				}			
			}
			
			/**
			 * Builds the digit keys into three columns by i % 3: 0, 3, 6, 9 in the first column,
			 * 1, 4, 7 in the second and 2, 5, 8 in the third. The point key is added to the second
			 * column, under 7.
			 */
			private void initKeyboard()
			{
				LinearLayout tmpCol;
				
				for(int i = 0; i < 10; i++)
				{
					tmpCol = keypadCol1;
					if(i == 1 || i == 4 || i == 7)
						tmpCol = keypadCol2;
					else if(i == 2 || i == 5 || i == 8)
						tmpCol = keypadCol3;
					createKey(tmpCol, i+1000, MkWidgetUtil.getDpAsPerResolutionX(sellSize), Color.parseColor("#383838"), String.valueOf(i));
				}
				// Added after the digits, so it is the last key in the second column.
				createKey(keypadCol2, 1010, MkWidgetUtil.getDpAsPerResolutionX(sellSize), Color.parseColor("#383838"), ".");
				
				ImageView imgBackSp = (ImageView) findViewById(R.id.imageViewBckSp);
				// Removing and re-adding the backspace image moves it to the end of the third
				// column, below 8.
				keypadCol3.removeView(imgBackSp);
				keypadCol3.addView(imgBackSp);
				imgBackSp.setOnTouchListener(new KeypadTouchListener());
				imgBackSp.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
				imgBackSp.setImageBitmap(MediaHelper.loadImage("t1_11_08"));

				ImageView imgEnter = (ImageView) findViewById(R.id.imageViewEnter);
				imgEnter.setOnTouchListener(new KeypadTouchListener());
				imgEnter.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
				imgEnter.setImageBitmap(MediaHelper.loadImage("t1_02_29"));

				// The answer box starts as the keypad target with an empty mirror, and the cursor
				// starts at its current selection start.
				areaedittext.requestFocus();
				modEditTxt = areaedittext;
				modStr = "";
				cursorPos = modEditTxt.getSelectionStart();
				
			}
			
			/**
			 * Adds one square key that shows the given text. Keys 0, 1 and 2 (ids below 1003) get
			 * a 10 top margin and the rest 9, before scaling. The point key uses text size 36
			 * instead of 22.
			 */
			private void createKey(LinearLayout parent, int id, int size, int color, String text)
			{
				int mTop = (id < 1003) ? 10 : 9;
				ViewGroup.MarginLayoutParams keyParam = new LinearLayout.LayoutParams(size, size);
				keyParam.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(mTop), 0, 0);
				TextView keyText = new TextView(context);				
				StyleHelper.setKeyLabel(keyText, text, color, id);
				MediaHelper.setTextSize(keyText, MkWidgetUtil.calculateTextDpAsPerResolutionRatio((id == 1010) ? 36 : 22));
				keyText.setGravity(Gravity.CENTER);
				keyText.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
				keyText.setOnTouchListener(new KeypadTouchListener());
				parent.addView(keyText, keyParam);
			}


			/**
			 * Checks the typed area. Empty text or a lone "." only shows a toast; any other text
			 * is parsed and then either a success message or an error message slides in. Both
			 * paths lock the answer box, hide the check button and show keypadtopLayout.
			 */
			private void showAns()
			{		
				String givenAns = areaedittext.getText().toString();
				// The keypad only produces digits and one point, so once "" and "." are excluded,
				// Float.parseFloat gets a number such as "14" or "13.8".
				if(givenAns.length() > 0 && !(givenAns.equalsIgnoreCase(".")))
				{
					float val = Float.parseFloat(givenAns);

					// Accepts 13.7 to 14.3 inclusive, but not text ending in a point: "14." parses
					// to 14.0 yet is marked wrong.
					if(val >= shape2Ans -0.3 && val <= shape2Ans+0.3 && !givenAns.endsWith("."))
					{
						areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_10")));	
						
						// On a correct answer the close button is hidden and disabled, so the
						// message stays until the reset button is used.
						if(welldoneclosemsgbtn.getVisibility() == View.VISIBLE)
						{
							welldoneclosemsgbtn.setVisibility(View.INVISIBLE);
							welldoneclosemsgbtn.setEnabled(false);
						}

						welldoneclosemsgbtn.setEnabled(false);
						welldonemsgtxtview.setText("Well Done! You have correctly calculated the area of this shape.");
						welldonemsgtxtview.setBackgroundColor(Color.parseColor("#0f9c59"));
						if(welldonealtmsglayout.getVisibility() ==View.INVISIBLE)
						{
							// Fades in over 200 ms while sliding up from 60 scaled pixels below
							// its place; it is only started if the message is not already showing.
							animSet(welldonealtmsglayout, 0, 1, 200, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(60), 0);
							welldonealtmsglayout.setVisibility(View.VISIBLE);				
						}
					}
					else
					{
						// On a wrong answer the close button is shown and enabled so the learner
						// can dismiss the message and try again.
						if(welldoneclosemsgbtn.getVisibility() == View.INVISIBLE)
							welldoneclosemsgbtn.setVisibility(View.VISIBLE);
						welldoneclosemsgbtn.setEnabled(true);
						welldonemsgtxtview.setText("That is incorrect.");
						welldonemsgtxtview.setBackgroundColor(Color.parseColor("#f44639"));
						if(welldonealtmsglayout.getVisibility() ==View.INVISIBLE)
						{
							animSet(welldonealtmsglayout, 0, 1, 200, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(60), 0);
							welldonealtmsglayout.setVisibility(View.VISIBLE);				
						}
					}



					// keypadtopLayout is shown and made clickable after every checked answer;
					// closing the message or resetting hides it again.
					if(keypadtopLayout.getVisibility() == View.INVISIBLE)
					{
						keypadtopLayout.setVisibility(View.VISIBLE);
						keypadtopLayout.setClickable(true);
					}
					if(checkbtn.getVisibility() == View.VISIBLE)
						checkbtn.setVisibility(View.INVISIBLE);
					areaedittext.setEnabled(false);
				}
				else
					ToastUtil.showToast(context, "Please enter a valid number.", 2);
			}

			/**
			 * Runs a fade from alphaVal to alphaVal2 together with a slide, both lasting sec ms
			 * after offset ms, and holds the end state. The parameters map to TranslateAnimation
			 * as from-x startX, to-x fromX, from-y startY, to-y fromY. They shadow the drag fields
			 * of the same names.
			 */
			private void animSet(View v, float alphaVal, float alphaVal2, int sec, int offset, float startX, float fromX, float startY, float fromY)
			{
				Animation fadeInAnim = StyleHelper.setVisibleAndNewFade(v, alphaVal, alphaVal2);
				fadeInAnim.setDuration(sec);
				fadeInAnim.setStartOffset(offset);
				fadeInAnim.setFillAfter(true);

				// With animSet's usual arguments (0, 0, 60 dp, 0) the view moves from 60 dp below
				// its place to its place.
				Animation animate = new TranslateAnimation(startX, fromX, startY,  fromY);
				animate .setDuration(sec);
				AnimationSet slide = ViewHelper.createDelayedAnimationSet(animate, offset, true, true);
				CommonHelper.setFillAfterAndAddBoth(slide, true, fadeInAnim, animate);
				v.startAnimation(slide);
			}

			/**
			 * Fills the per-corner target lists used by PointTouchListener and drawToPoint. Each
			 * list mixes shape vertices with extra points inside or along the bottom of the
			 * figure. Every point is scaled through MkWidgetUtil, so the targets line up with
			 * shape4.
			 */
			private void createClicableForShape4()
			{
				// Two targets that are not vertices: one is reachable from corner A and the other
				// from corner E.
				Integer[] shape4AngleDAns = {MkWidgetUtil.getDpAsPerResolutionX(464),MkWidgetUtil.getDpAsPerResolutionX(271)};
				Integer[] shape4AngleBAns = {MkWidgetUtil.getDpAsPerResolutionX(617),MkWidgetUtil.getDpAsPerResolutionX(268)};
				
				Integer[] shape2ToPointShape4AngleDRow1Col1 = {MkWidgetUtil.getDpAsPerResolutionX(442),MkWidgetUtil.getDpAsPerResolutionX(392)};
				Integer[] shape2ToPointShape4AngleDRow1Col2 = {MkWidgetUtil.getDpAsPerResolutionX(636),MkWidgetUtil.getDpAsPerResolutionX(392)};
				Integer[] shape2ToPointShape4AngleDRow2Col1 = {MkWidgetUtil.getDpAsPerResolutionX(540),MkWidgetUtil.getDpAsPerResolutionX(392)};

				// Corner A may end on vertex C (shape4[2]) or on shape4AngleDAns.
				shape2ToPointA = new ArrayList<Integer[]>();
				shape2shapeNameA = new ArrayList<Integer>();
				shape2ToPointA.add(shape4[2]);shape2shapeNameA.add(0);
				shape2ToPointA.add(shape4AngleDAns);
				
				// Each later point list starts as the list SpriteHelper.addIntToList returns for 1
				// and the previous corner's name list, and then gets its own points appended;
				// corner B's own point is Row1Col1.
				shape2ToPointB = SpriteHelper.addIntToList(1, shape2shapeNameA);
				shape2shapeNameB = new ArrayList<Integer>();
				shape2ToPointB.add(shape2ToPointShape4AngleDRow1Col1);

				shape2ToPointC = SpriteHelper.addIntToList(1, shape2shapeNameB);
				shape2shapeNameC = new ArrayList<Integer>();
				
				// Corner C may end on vertex A, on vertex E or on the point Row2Col1.
				shape2ToPointC.add(shape4[0]);
				shape2shapeNameC.add(0);
				shape2ToPointC.add(shape4[4]);
				shape2shapeNameC.add(0);
				shape2ToPointC.add(shape2ToPointShape4AngleDRow2Col1);

				shape2ToPointD = SpriteHelper.addIntToList(1, shape2shapeNameC);
				shape2shapeNameD = new ArrayList<Integer>();
				shape2ToPointD.add(shape2ToPointShape4AngleDRow1Col2);

				// Corner E may end on vertex C, with name 0, or on shape4AngleBAns, with name 1,
				// so the second target is drawn in teal with an E' label.
				shape2ToPointE = SpriteHelper.addIntToList(1, shape2shapeNameD);
				shape2shapeNameE = new ArrayList<Integer>();
				shape2ToPointE.add(shape4[2]);shape2shapeNameE.add(0);
				shape2ToPointE.add(shape4AngleBAns);shape2shapeNameE.add(1);
			}
}
