/*
 * Shows two prisms side by side, each with its own left and right arrow images that step its base
 * polygon through 3 to 10 vertices; the second prism is shifted right and drawn with a tilt. The
 * constructor inflates the layout, then declareParams binds the views and sets the colours and the
 * resolution-scaled base coordinates. Only after that are the two starting triangle prisms
 * created. When an arrow is released, recreateShape replaces that view's shape with a morphing
 * prism, built from the current position's coordinates and the morph data from retMorphArr,
 * retMorphPos and retIterations. The position counter moves only after that, and the static
 * posView1 and posView2 hold the two positions, 0 to 7.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l10.t02.sc10;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawPrism;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.MorphPrism;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

@SuppressWarnings("deprecation")
public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	public RelativeLayout canvasLayout, instructionLayout;
	public ImageView imgVwLeftV1, imgVwRightV1, imgVwLeftV2, imgVwRightV2;
	public TextView txtVwHeader, txtVwPageV1, txtVwPageV2, txtVwHeader1, txtVwHeader2;
	public int fillColor, strokeColor, instBgColor;
	/**
	 * Index from 0 to 7 into the shape list for each view. The fields are static, so every
	 * instance shares them, and declareParams resets both to 0 during construction.
	 */
	public static int posView1, posView2;
	public String mPlayer;

	/**
	 * Extra tilt passed only to the second view's prisms; the first view always passes 0.
	 */
	public final int TILT = MkWidgetUtil.getDpAsPerResolutionX(48);
	public final int FILL_ALPHA = 52;
	public final int VIEW_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(192);
	/**
	 * Horizontal shift added to every x coordinate of the second view, so that it sits to the
	 * right of the first.
	 */
	public final int VIEW_OFFSET = MkWidgetUtil.getDpAsPerResolutionX(432);

	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;

	/**
	 * Base polygons in raw layout units, one for each vertex count from 3 to 10, with the
	 * drawing's top-left corner at (96, 120). declareParams rebases each array in place, so the
	 * arrays hold their final positions only after it has run.
	 */
	public Integer[][] shape3Coords = { { 96, 188 }, { 240, 140 }, { 192, 260 } }; // TriangleCoords
	public Integer[][] shape4Coords = { { 96, 188 }, { 240, 140 }, { 336, 212 }, { 192, 260 } };
	public Integer[][] shape5Coords = { { 96, 188 }, { 240, 140 }, { 384, 188 }, { 336, 260 }, { 192, 260 } };
	public Integer[][] shape6Coords = { { 96, 188 }, { 168, 140 }, { 312, 140 }, { 384, 188 }, { 336, 260 },
			{ 192, 260 } };
	public Integer[][] shape7Coords = { { 124, 244 }, { 110, 181 }, { 168, 140 }, { 312, 140 }, { 384, 188 },
			{ 336, 260 }, { 192, 260 } };
	public Integer[][] shape8Coords = { { 124, 244 }, { 110, 181 }, { 168, 140 }, { 312, 140 }, { 360, 164 },
			{ 384, 212 }, { 336, 260 }, { 192, 260 } };
	public Integer[][] shape9Coords = { { 124, 244 }, { 110, 181 }, { 168, 140 }, { 240, 128 }, { 312, 140 },
			{ 360, 164 }, { 384, 212 }, { 336, 260 }, { 192, 260 } };
	public Integer[][] shape10Coords = { { 124, 244 }, { 110, 181 }, { 168, 140 }, { 240, 128 }, { 312, 140 },
			{ 360, 164 }, { 384, 212 }, { 336, 260 }, { 264, 272 }, { 192, 260 } };

	public DrawPrism prismShape1, prismShape2;
	public MorphPrism morphShape1, morphShape2;
	public Context ctx;

	public CustomView(Context context) {
		super(context);
		this.ctx = context;

		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l10_t02_sc10, null);
		addView(rootContainer);

		MediaHelper.triggerRedraw();
		
		// Must run before the prisms below are built, because it sets canvasObj, the colours and
		// the rebased coordinates that those calls read.
		declareParams();

		prismShape1 = canvasObj.createAndReturnPrism(ctx, canvasLayout, shape3Coords, VIEW_HEIGHT, 0, fillColor,
				strokeColor, FILL_ALPHA, 2, true);// for triangle there is no tilt.

		// posView2 is 0 at this point, so this prism is the triangle shifted right by VIEW_OFFSET.
		prismShape2 = canvasObj.createAndReturnPrism(ctx, canvasLayout, retTiltShapeCoords(VIEW_OFFSET), VIEW_HEIGHT,
				TILT, fillColor, strokeColor, FILL_ALPHA, 2, true);


		// Staggered entrance animations for the header, the canvas, the navigation bar, the
		// instruction panel and the two sub-headers.
		AnimResourceUtil.transFadeView(txtVwHeader, 0f, 1f, 0, -40, 0, 0, 200, 500, false);

		AnimResourceUtil.fadeView(canvasLayout, 0f, 1f, 500, 1000);

		AnimResourceUtil.transFadeView(findViewById(R.id.navigationLayout), 0f, 1f, 0, 60, 0, 0, 300, 1500,
				false);
		AnimResourceUtil.transFadeView(instructionLayout, 0f, 1f, 0, 40, 0, 0, 400, 2000, false);
		AnimResourceUtil.transFadeView(txtVwHeader1, 0f, 1f, 0, -60, 0, 0, 300, 2000, false);
		AnimResourceUtil.transFadeView(txtVwHeader2, 0f, 1f, 0, -60, 0, 0, 300, 2000, false);

		// Plays the narration named in declareParams, then registers the destroy callback that
		// releases the player.
		MediaHelper.playAudio(mPlayer);
		disposeMediaPlayer();
	}

	/**
	 * Gets the shared canvas and maths helpers, binds every child view and wires the four arrows,
	 * then prepares the colours, positions and coordinates. It rewrites the shape arrays in place,
	 * so it must run only once per instance.
	 */
	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();

		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		instructionLayout = (RelativeLayout) findViewById(R.id.instructionLayout);
		imgVwLeftV1 = (ImageView) findViewById(R.id.imageViewLeftV1);
		imgVwRightV1 = (ImageView) findViewById(R.id.imageViewRightV1);
		imgVwLeftV2 = (ImageView) findViewById(R.id.imageViewLeftV2);
		imgVwRightV2 = (ImageView) findViewById(R.id.imageViewRightV2);
		txtVwPageV1 = (TextView) findViewById(R.id.textViewPgNoV1);
		txtVwPageV2 = (TextView) findViewById(R.id.textViewPgNoV2);
		txtVwHeader = (TextView) findViewById(R.id.textViewHeader);
		txtVwHeader1 = (TextView) findViewById(R.id.textViewHeader1);
		txtVwHeader2 = (TextView) findViewById(R.id.textViewHeader2);

		// Each arrow gets its own listener instance, but every listener picks its action by view
		// id, so all four behave alike.
		imgVwLeftV1.setOnTouchListener(new NavTouchListener());
		imgVwRightV1.setOnTouchListener(new NavTouchListener());
		imgVwLeftV2.setOnTouchListener(new NavTouchListener());
		imgVwRightV2.setOnTouchListener(new NavTouchListener());

		// Both views start on the triangle, so only the left arrows begin disabled; the
		// enableDisableNav calls below repeat this and also dim those arrows.
		imgVwLeftV1.setEnabled(false);
		imgVwLeftV2.setEnabled(false);

		fillColor = ctx.getResources().getColor(R.color.l10_fill_color);
		strokeColor = ctx.getResources().getColor(R.color.l10_stroke_color);
		instBgColor = ctx.getResources().getColor(R.color.l10_instbg_color);

		mathUtilObj.fillRoundRectBgColor(txtVwHeader1, Color.parseColor("#D81B60"), 4);
		mathUtilObj.fillRoundRectBgColor(txtVwHeader2, Color.parseColor("#D81B60"), 4);
		mathUtilObj.fillRoundRectBgColor(findViewById(R.id.imageViewInstBg), Color.BLACK, 4);

		/** Initialising Variables to be used in the Touch Listener **/
		posView1 = posView2 = 0;

		txtVwHeader.setText("Changing the Number of Lateral Faces of Prisms");

		enableDisableNav(posView1, imgVwLeftV1, imgVwRightV1);
		enableDisableNav(posView2, imgVwLeftV2, imgVwRightV2);

		mPlayer = "cbse_g08_s01_l10_t02_sc09";

		/** Re-factor all the coordinates as per resolution **/
		shape3Coords = refactorCoordsAsPerResolution(shape3Coords);
		shape4Coords = refactorCoordsAsPerResolution(shape4Coords);
		shape5Coords = refactorCoordsAsPerResolution(shape5Coords);
		shape6Coords = refactorCoordsAsPerResolution(shape6Coords);
		shape7Coords = refactorCoordsAsPerResolution(shape7Coords);
		shape8Coords = refactorCoordsAsPerResolution(shape8Coords);
		shape9Coords = refactorCoordsAsPerResolution(shape9Coords);
		shape10Coords = refactorCoordsAsPerResolution(shape10Coords);
	}

	/**
	 * Moves a polygon so that its top-left corner (96, 120) lands on the resolution-scaled
	 * offsets. The distances between vertices stay unscaled. It overwrites the given array and
	 * returns that same array, so a second call on it would shift it again.
	 */
	private Integer[][] refactorCoordsAsPerResolution(Integer[][] shapeCoords) {
		int xOffset = MkWidgetUtil.getDpAsPerResolutionX(96);
		int yOffset = MkWidgetUtil.getDpAsPerResolutionX(120);

		int shapeCoordsIdx = shapeCoords.length;
		for (int i = 0; i < shapeCoordsIdx; i++) {
			// Example: the vertex (96, 188) becomes (xOffset, 68 + yOffset), and (240, 140)
			// becomes (144 + xOffset, 20 + yOffset).
			shapeCoords[i][0] = shapeCoords[i][0] - 96 + xOffset; // 96 is the x-value at the top-left of the drawing
			shapeCoords[i][1] = shapeCoords[i][1] - 120 + yOffset; // 120 is the y-value at the top-left of the
																	// drawing
		}

		return shapeCoords;
	}

	/**
	 * Registers a callback with MediaHelper; when the screen is destroyed, the callback disposes
	 * this view's resources and then releases the main player.
	 */
	private void disposeMediaPlayer() {
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Maps a position to its base polygon. Position p holds a polygon with p + 3 vertices, so
	 * position 0 is the triangle and position 7 the ten-sided shape.
	 */
	private Integer[][] retOrgShapeCoords(int posViewCurr) {
		switch (posViewCurr) {
		case 0:
			return shape3Coords;
		case 1:
			return shape4Coords;
		case 2:
			return shape5Coords;
		case 3:
			return shape6Coords;
		case 4:
			return shape7Coords;
		case 5:
			return shape8Coords;
		case 6:
			return shape9Coords;
		case 7:
			return shape10Coords;
		// Any position outside 0 to 7 falls back to the triangle.
		default:
			return shape3Coords;
		}
	}

	/** Coordinates of the second view's current shape, shifted right by the given offset **/
	private Integer[][] retTiltShapeCoords(int TILT_OFFSET) {
		// A new array is built so the shared base coordinates stay untouched. This method always
		// reads posView2, so it serves only the second view. Example with posView2 = 0: each
		// triangle vertex (x, y) becomes (x + VIEW_OFFSET, y).
		Integer[][] temp = retOrgShapeCoords(posView2);
		Integer[][] tiltShapeCoords = new Integer[temp.length][2];

		for (int i = 0; i < tiltShapeCoords.length; i++) {
			tiltShapeCoords[i][0] = temp[i][0] + TILT_OFFSET;
			tiltShapeCoords[i][1] = temp[i][1];
		}

		return tiltShapeCoords;
	}

	/**
	 * Picks the morph position argument for createAndMorphPrism from the current position and the
	 * direction. It returns -1 for position 0 going left, for position 7 going right and for any
	 * value outside 0 to 7, which are the cases with no neighbouring shape. Position 1 gives 2 in
	 * both directions.
	 */
	private int retMorphPos(boolean isRightNav, int posViewCurr) {
		int morphPos = -1;
		switch (posViewCurr) {
		// Example: at position 2, a right move gives 1 and a left move gives 2.
		case 0: {
			if (isRightNav == true) {
				morphPos = 2;
			}
		}
			break;
		case 1: {
			morphPos = 2;
		}
			break;
		case 2: {
			if (isRightNav == true) {
				morphPos = 1;
			} else {
				morphPos = 2;
			}
		}
			break;
		case 3: {
			if (isRightNav == true) {
				morphPos = 0;
			} else {
				morphPos = 1;
			}
		}
			;
			break;
		case 4: {
			if (isRightNav == true) {
				morphPos = 4;
			} else {
				morphPos = 0;
			}
		}
			break;
		case 5: {
			if (isRightNav == true) {
				morphPos = 3;
			} else {
				morphPos = 4;
			}
		}
			break;
		case 6: {
			if (isRightNav == true) {
				morphPos = 8;
			} else {
				morphPos = 3;
			}
		}
			;
			break;
		case 7: {
			if (isRightNav == true) {
				morphPos = -1;
			} else {
				morphPos = 8;
			}
		}
			;
			break;
		}
		return morphPos;
	}

	/**
	 * Supplies the morph data for each transition to createAndMorphPrism, keyed the same way as
	 * retMorphPos. It returns null in the same end and out-of-range cases where retMorphPos
	 * returns -1.
	 */
	private int[][] retMorphArr(boolean isRightNav, int posViewCurr) {
		int[][] morphArr = null;
		switch (posViewCurr) {
		case 0: {
			if (isRightNav == true) {
				morphArr = new int[][] { { 6, -2 }, { 0, 0 } };
			}
		}
			break;

		case 1: {
			morphArr = (isRightNav) ? new int[][] { { 2, -1 }, { 0, 2 } } : new int[][] { { -6, 2 }, { 0, 0 } };
		}
			break;

		case 2: {
			morphArr = (isRightNav) ? new int[][] { { -3, 0 }, { 3, 0 } } : new int[][] { { -2, 1 }, { 0, -2 } };
		}
			break;
		case 3: {
			morphArr = (isRightNav) ? new int[][] { { 4, 8 }, { 2, -1 } } : new int[][] { { 3, 0 }, { -3, 0 } };
		}
			;
			break;
		case 4: {
			morphArr = (isRightNav) ? new int[][] { { -1, -1 }, { 0, 1 } } : new int[][] { { -4, -8 }, { -2, 1 } };
		}
			break;
		case 5: {
			morphArr = (isRightNav) ? new int[][] { { -6, -1 }, { 0, 0 } } : new int[][] { { 1, 1 }, { 0, -1 } };
		}
			break;
		case 6: {
			if (isRightNav == true) {
				morphArr = new int[][] { { 6, 1 }, { 0, 0 } };
			} else {
				morphArr = new int[][] { { 6, 1 }, { 0, 0 } };
			}
		}
			;
			break;
		case 7: {
			if (isRightNav == true) {
				morphArr = null;
			} else {
				morphArr = new int[][] { { -6, -1 }, { 0, 0 } };
			}
		}
			;
			break;
		}
		return morphArr;
	}

	/**
	 * Step count passed to the morph. It is 7 for position 3 going right or position 4 going left,
	 * 12 for positions 6 and 7 in either direction and for position 5 going right, and 24
	 * otherwise. Example: position 5 going left matches neither test and gets 24.
	 */
	private int retIterations(boolean isRightNav, int posViewCurr) {
		// && binds tighter than ||, so each position and direction pair forms one case.
		return (posViewCurr == 3 && isRightNav == true || posViewCurr == 4 && isRightNav == false) ? 7
				: (posViewCurr == 6 || posViewCurr == 7 || posViewCurr == 5 && isRightNav == true) ? 12 : 24;
	}

	/**
	 * Replaces one view's shape with a morphing prism for the move about to happen. Callers run
	 * this before changing posView1 or posView2, so the morph starts from the polygon currently
	 * shown.
	 */
	private void recreateShape(boolean isViewOne, boolean isRightNav) {

		// The instruction panel is faded out when navigation starts, and only while it is still
		// visible.
		if (instructionLayout.getVisibility() == View.VISIBLE) {
			// fade out the instruction layout
			AnimResourceUtil.transFadeView(instructionLayout, 1f, 0f, 0, 0, 0, 40, 400, 0, false);
		}

		if (isViewOne == true) {
			// Removes both the starting prism and any earlier morph, so only the new shape stays
			// in the canvas.
			canvasLayout.removeView(prismShape1);
			canvasLayout.removeView(morphShape1);
			// Example: a right tap on view one at position 0 morphs the triangle with {{6, -2},
			// {0, 0}}, morph position 2 and 24 steps, with no tilt.
			morphShape1 = canvasObj.createAndMorphPrism(ctx, canvasLayout, retOrgShapeCoords(posView1),
					retMorphArr(isRightNav, posView1), retMorphPos(isRightNav, posView1),
					retIterations(isRightNav, posView1), VIEW_HEIGHT, 0, fillColor, strokeColor, FILL_ALPHA, 2,
					isRightNav);
		} else {
			canvasLayout.removeView(prismShape2);
			canvasLayout.removeView(morphShape2);
			// The second view uses the shifted coordinates and TILT, the same way its starting
			// prism was created.
			morphShape2 = canvasObj.createAndMorphPrism(ctx, canvasLayout, retTiltShapeCoords(VIEW_OFFSET),
					retMorphArr(isRightNav, posView2), retMorphPos(isRightNav, posView2),
					retIterations(isRightNav, posView2), VIEW_HEIGHT, TILT, fillColor, strokeColor, FILL_ALPHA, 2,
					isRightNav);
		}
	}

	/**
	 * Handles all four arrow images. A press swaps in one image. A release swaps in another image,
	 * morphs the shape, steps the position and then refreshes the page number and the arrow
	 * states.
	 */
	public class NavTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				switch (v.getId()) {
				case R.id.imageViewLeftV1: {
					imgVwLeftV1.setImageBitmap(MediaHelper.loadImage("t2_10_06"));
				}
					break;

				case R.id.imageViewRightV1: {
					imgVwRightV1.setImageBitmap(MediaHelper.loadImage("t2_10_04"));
				}
					;
					break;

				case R.id.imageViewLeftV2: {
					imgVwLeftV2.setImageBitmap(MediaHelper.loadImage("t2_10_06"));
				}
					break;

				case R.id.imageViewRightV2: {
					imgVwRightV2.setImageBitmap(MediaHelper.loadImage("t2_10_04"));
				}
					;
					break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				switch (v.getId()) {
				case R.id.imageViewLeftV1: {
					imgVwLeftV1.setImageBitmap(MediaHelper.loadImage("t2_10_05"));
					// The morph is built before the counter changes. The ternary on the next line
					// then keeps the position within 0 to 7, even if an event arrives at an end.
					recreateShape(true, false);
					posView1 = (posView1 > 0) ? posView1 - 1 : posView1;
					// The label shows position + 3, which is the vertex count of the polygon now
					// selected; position 0 shows 3.
					txtVwPageV1.setText(String.valueOf(posView1 + 3));
					enableDisableNav(posView1, imgVwLeftV1, imgVwRightV1);
				}
					break;

				case R.id.imageViewRightV1: {
					imgVwRightV1.setImageBitmap(MediaHelper.loadImage("t2_10_03"));
					recreateShape(true, true);
					// Example: from position 6, a right release morphs with 12 steps, moves to 7,
					// shows 10 and disables the right arrow.
					posView1 = (posView1 < 7) ? posView1 + 1 : posView1;
					txtVwPageV1.setText(String.valueOf(posView1 + 3));
					enableDisableNav(posView1, imgVwLeftV1, imgVwRightV1);
				}
					;
					break;

				case R.id.imageViewLeftV2: {
					imgVwLeftV2.setImageBitmap(MediaHelper.loadImage("t2_10_05"));
					recreateShape(false, false);
					posView2 = (posView2 > 0) ? posView2 - 1 : posView2;
					txtVwPageV2.setText(String.valueOf(posView2 + 3));
					enableDisableNav(posView2, imgVwLeftV2, imgVwRightV2);
				}
					break;

				case R.id.imageViewRightV2: {
					imgVwRightV2.setImageBitmap(MediaHelper.loadImage("t2_10_03"));
					recreateShape(false, true);
					posView2 = (posView2 < 7) ? posView2 + 1 : posView2;
					txtVwPageV2.setText(String.valueOf(posView2 + 3));
					enableDisableNav(posView2, imgVwLeftV2, imgVwRightV2);
				}
					;
					break;
				}
			}
			// Returning true consumes the press; Android needs this to keep delivering the later
			// release to this listener.
			return true;
		}
	}

	/**
	 * Enables or disables the navigation arrows for the given shape position
	 *
	 * @param startPos
	 *            - Current shape position (0 to 7)
	 * @param imgVwLeft
	 *            - left navigation ImageView
	 * @param imgVwRight
	 *            - right navigation ImageView
	 */
	private void enableDisableNav(int startPos, ImageView imgVwLeft, ImageView imgVwRight) {

		// Only the arrow at the end is changed in these branches, and the other arrow keeps its
		// earlier state. Positions move one step at a time, so that other arrow is enabled on
		// every path. Example: moving from 1 to 0 disables and dims the left arrow and leaves the
		// right arrow enabled.
		if (startPos == 0) {
			imgVwLeft.setEnabled(false);
			imgVwLeft.setAlpha(0.3f);
		} else if (startPos == 7) {
			imgVwRight.setEnabled(false);
			imgVwRight.setAlpha(0.3f);
		} else {
			imgVwRight.setEnabled(true);
			imgVwRight.setAlpha(1f);
			imgVwLeft.setEnabled(true);
			imgVwLeft.setAlpha(1f);
		}
	}
}
