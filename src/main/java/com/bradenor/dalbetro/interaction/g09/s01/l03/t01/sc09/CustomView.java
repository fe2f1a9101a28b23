/*
 * Draws an interactive 16 by 16 block Cartesian grid with axes through block 8, tick marks and
 * labels from –7 to 7, and keeps one highlighted grid point with its coordinate label. The
 * constructor inflates the layout and calls declareParams, which builds the grid and wires the
 * listeners. A tap sets the shared xPos and yPos, which are clamped to blocks 1 to 15, snapped
 * down to a block corner and passed to createVertex. The four step buttons move that same position
 * by one block. They stay dimmed and disabled until the first tap, and after that createVertex
 * dims only the ones whose move would leave the grid.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l03.t01.sc09;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import app.util2.MediaHelper;

import compat.ResourceAccess;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	public Context ctx = null;
	public LinearLayout rightside_layout;
	public RelativeLayout graph_Layout, textLayout, xplus_layout,
			xminus_layout, yplus_layout, yminus_layout;
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;
	public int textColor;

	/**
	 * Each size is scaled once by MkWidgetUtil.getDpAsPerResolutionX at construction. Every grid
	 * position below is a multiple of BLOCK_SIZE, so the plane spans 16 * BLOCK_SIZE pixels.
	 */
	public final int STROKE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(2);
	public final int VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(28);

	public TextView x_textview, y_textview;

	public Typeface typeFace;
	/**
	 * graphHalfValue is the block index where both axes sit and is set to 8 by insertGraphText;
	 * _cutMark is the character code drawn as each tick mark.
	 */
	public int lineColor, vertexColor, _cutMark, graphHalfValue;
	/**
	 * Pixel position of the selected point inside graph_Layout, with y growing downward; after a
	 * tap each value is a multiple of BLOCK_SIZE between BLOCK_SIZE and 15 * BLOCK_SIZE.
	 */
	public int xPos, yPos;
	public final float DULL_ALPHA = 0.4f;

	public CustomView(Context context) {
		super(context);
		ctx = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s01_l03_t01_sc02, null);

		addView(rootContainer);
		declareParams();
		MediaHelper.playAudio("cbse_g09_s01_l03_t01_sc02");
		MediaHelper.triggerRedraw();
	}

	/**
	 * Removing the old vertex and its label by id before adding the new ones keeps a single point
	 * on screen. The arc centre is shifted by one pixel, and the step buttons are then refreshed
	 * for the new position.
	 */
	private void createVertex() {
		this.graph_Layout.removeView(findViewById(R.id.VERTEX_ID));
		this.canvasObj.addArcViewWithId(this.ctx, this.graph_Layout,
				R.id.VERTEX_ID, this.vertexColor, new int[] {
						this.xPos + 1, this.yPos + 1 }, this.VERTEX_RADIUS);

		this.textLayout
				.removeView(findViewById(R.id.VERTEX_TEXT_ID));
		this.vertextDrawText(this.xPos, this.yPos);
		enableDisableIncDecImages();
	}

	private void declareParams() {
		this.canvasObj = ViewFactory.getInstance(ctx);
		this.mathUtilObj = WidgetHelper.getInstance();

		// R is for Regular Typeface we are using for text
		this._cutMark = 108;
		this.typeFace = this.mathUtilObj.getStyledTypeface(this.ctx, 'R');

		this.textLayout = (RelativeLayout) findViewById(R.id.outergraph);
		this.graph_Layout = (RelativeLayout) findViewById(R.id.graphcanvasLayout);
		this.rightside_layout = (LinearLayout) findViewById(R.id.rightsideLayout);

		this.x_textview = (TextView) this.findViewById(R.id.x_tv);
		this.y_textview = (TextView) this.findViewById(R.id.Y_tv);

		this.xplus_layout = (RelativeLayout) this
				.findViewById(R.id.layoutXPlus);
		this.xminus_layout = (RelativeLayout) this
				.findViewById(R.id.layoutXMinus);
		this.yplus_layout = (RelativeLayout) this
				.findViewById(R.id.layoutYPlus);
		this.yminus_layout = (RelativeLayout) this
				.findViewById(R.id.layoutYMinus);
		this.lineColor = Color.parseColor("#0085B0");

		this.vertexColor = Color.parseColor("#0D47A1");
		this.textColor = ResourceAccess.color(this.ctx, R.color.text_color);

		// Sixteen blocks plus one pixel so the last grid line stays inside
		RelativeLayout.LayoutParams graphlayoutparams = new RelativeLayout.LayoutParams(
				(this.BLOCK_SIZE * 16) + MkWidgetUtil.getDpAsPerResolutionX(1),
				(this.BLOCK_SIZE * 16)
						+ MkWidgetUtil.getDpAsPerResolutionX(1));
		graphlayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.graph_Layout.setLayoutParams(graphlayoutparams);

		this.canvasObj.addColorBar(this.ctx, this.graph_Layout, 150,
				this.BLOCK_SIZE, new int[] { 18, 18 });

		// Vertical axis at block 8 spanning the full height; the next call draws the horizontal
		// axis at the same block, so the origin sits at the centre of the grid.
		this.canvasObj.addLineView(this.ctx, this.graph_Layout,
				new int[][] { new int[] { this.BLOCK_SIZE * 8, 0 },
						new int[] { this.BLOCK_SIZE * 8, this.BLOCK_SIZE * 16 } },
				this.lineColor, this.STROKE_WIDTH);
		this.canvasObj.addLineView(this.ctx, this.graph_Layout,
				new int[][] { new int[] { 0, this.BLOCK_SIZE * 8 },
						new int[] { this.BLOCK_SIZE * 16, this.BLOCK_SIZE * 8 } },
				this.lineColor, this.STROKE_WIDTH);

		// insertGraphText must run first because it sets graphHalfValue, which insertDashMarks
		// reads to leave the axis crossing unmarked.
		insertGraphText();
		insertDashMarks();

		this.mathUtilObj.setStyledText(this.ctx,
				(TextView) this.findViewById(R.id.toptext_id),
				"Tap any point on the Cartesian plane to see its coordinates. Or, enter coordinates to see the location of the point.",
				22, 'R', false);

		this.mathUtilObj.setStyledText(this.ctx,
				(TextView) this.findViewById(R.id.corx_tv),
				"x coordinate =", 24, 'B', false);
		this.mathUtilObj.setStyledText(this.ctx,
				(TextView) this.findViewById(R.id.cory_tv),
				"y coordinate =", 24, 'B', false);

		this.mathUtilObj.setRoundedBackground(
				this.findViewById(R.id.outerroundrec_x),
				Color.parseColor("#CFD8DC"), 4.0f);

		this.mathUtilObj.setRoundedBackground(
				this.findViewById(R.id.outerroundrec_y),
				Color.parseColor("#CFD8DC"), 4.0f);

		// One ImageCLickListener class serves all four step buttons by switching on the clicked
		// view's id.
		this.graph_Layout.setOnTouchListener(new GraphCordinatePoint());
		this.xplus_layout.setOnClickListener(new ImageCLickListener());
		this.xminus_layout.setOnClickListener(new ImageCLickListener());
		this.yplus_layout.setOnClickListener(new ImageCLickListener());
		this.yminus_layout.setOnClickListener(new ImageCLickListener());
		/**
		 * Initially the increment and decrement buttons are dimmed and
		 * disabled until a point is tapped on the graph
		 */
		this.rightside_layout.setAlpha(DULL_ALPHA);
		this.xplus_layout.setEnabled(false);
		this.xminus_layout.setEnabled(false);
		this.yplus_layout.setEnabled(false);
		this.yminus_layout.setEnabled(false);
	}

	/**
	 * Dims and disables each step button whose move would leave blocks 1 to 15. y plus checks the
	 * top edge because screen y grows downward, so at yPos = BLOCK_SIZE (coordinate 7) only y plus
	 * is blocked on that axis.
	 */
	private void enableDisableIncDecImages() {
		this.xminus_layout.setAlpha((this.xPos == this.BLOCK_SIZE) ? DULL_ALPHA
				: 1.0f);
		this.xminus_layout.setEnabled((this.xPos != this.BLOCK_SIZE));

		this.xplus_layout
				.setAlpha((this.xPos == this.BLOCK_SIZE * 15) ? DULL_ALPHA
						: 1.0f);
		this.xplus_layout.setEnabled((this.xPos != this.BLOCK_SIZE * 15));

		this.yplus_layout.setAlpha((this.yPos == this.BLOCK_SIZE) ? DULL_ALPHA
				: 1.0f);
		this.yplus_layout.setEnabled((this.yPos != this.BLOCK_SIZE));

		this.yminus_layout.setAlpha((this.yPos == this.BLOCK_SIZE * 15) ? 0.4f
				: 1.0f);
		this.yminus_layout.setEnabled((this.yPos != this.BLOCK_SIZE * 15));

	}

	/**
	 * Rounds each position down to the block corner at or before it. If BLOCK_SIZE were 28, xPos
	 * 75 would become 75 - 19 = 56, which is block 2 and coordinate -6.
	 */
	private void exactVertexLocation() {
		this.xPos = this.xPos - (this.xPos % this.BLOCK_SIZE);
		this.yPos = this.yPos - (this.yPos % this.BLOCK_SIZE);
	}

	/**
	 * Clamps each position into [BLOCK_SIZE, 15 * BLOCK_SIZE] so the point never lands on the
	 * border lines at blocks 0 or 16. A touch at x = 5 pixels becomes BLOCK_SIZE, which is
	 * coordinate -7.
	 */
	private void graphCanvasBoundryCheck() {
		this.xPos = (this.xPos < this.BLOCK_SIZE) ? this.BLOCK_SIZE
				: ((this.xPos > this.BLOCK_SIZE * 15) ? this.BLOCK_SIZE * 15
						: this.xPos);
		this.yPos = (this.yPos < this.BLOCK_SIZE) ? this.BLOCK_SIZE
				: ((this.yPos > this.BLOCK_SIZE * 15) ? this.BLOCK_SIZE * 15
						: this.yPos);
	}

	/**
	 * Builds 17 tick positions one block apart, shifted by sw, at a fixed markY. Indices 0, 16 and
	 * graphHalfValue get empty text, so no mark is drawn at the ends or at the origin.
	 */
	private void insertDashMarks() {
		int sw = MkWidgetUtil.getDpAsPerResolutionX(2);
		int markY = MkWidgetUtil.getDpAsPerResolutionX(228);
		int txtsize = MkWidgetUtil.getDpAsPerResolutionX(14);
		String[] mktexts = new String[17];
		Integer[][] pts = new Integer[17][2];
		for (int i = 0; i < 17; i++) {
			mktexts[i] = (i == this.graphHalfValue) || (i == 0) || (i == 16) ? ""
					: Character.toString((char) this._cutMark);
			pts[i] = new Integer[] { (this.BLOCK_SIZE * i) + sw, markY };
		}

		this.canvasObj.addLabeledGrid(this.ctx, this.graph_Layout, -1, pts,
				mktexts, this.lineColor, txtsize);
		// The same marks are added a second time, and the returned view is rotated 90 degrees to
		// repeat them along the perpendicular direction.
		this.canvasObj
				.addLabeledGrid(this.ctx, this.graph_Layout, -1, pts, mktexts,
						this.lineColor, txtsize).setRotation(90);

	}

	/**
	 * mktexts label the vertical axis from 7 at the top down to –7, and atexts label the
	 * horizontal axis from -7 to 7 with O at the origin. Each array holds 17 entries, one per grid
	 * line, with blanks at the ends and, for mktexts, at the centre.
	 */
	private void insertGraphText() {
		/* 17 texts for Graph Line */
		String[] mktexts = new String[] { "", "7", "6", "5", "4", "3", "2",
				"1", "", "\u20131", "\u20132", "\u20133", "\u20134", "\u20135",
				"\u20136", "\u20137", "" };
		String[] atexts = new String[] { "", "-7", "-6", "-5", "-4", "-3",
				"-2", "-1", "O", "1", "2", "3", "4", "5", "6", "7", "" };
		Integer[][] pts = new Integer[17][2];
		Integer[][] apts = new Integer[17][2];
		this.graphHalfValue = 8;
		int sw = MkWidgetUtil.getDpAsPerResolutionX(2);
		int extra = MkWidgetUtil.getDpAsPerResolutionX(8);
		int firstHalfOffset = MkWidgetUtil.getDpAsPerResolutionX(20);
		int afterZeroOffset = MkWidgetUtil.getDpAsPerResolutionX(24);
		int atZeroOffset = MkWidgetUtil.getDpAsPerResolutionX(36);

		// Vertical-axis labels keep x just right of the axis, shifted by extra more above the
		// origin, while y steps one block per index. Horizontal-axis labels step along x, use a
		// wider offset at the origin and sit at a fixed y just below the axis.
		for (int i = 0; i <= this.graphHalfValue * 2; i++) {
			int startOffset = (i < this.graphHalfValue) ? sw + extra : sw;
			pts[i][0] = (this.BLOCK_SIZE * this.graphHalfValue) + startOffset;
			pts[i][1] = this.BLOCK_SIZE * i + firstHalfOffset;

			int sectionOffset = (i < this.graphHalfValue) ? afterZeroOffset
					: (i == this.graphHalfValue) ? atZeroOffset : extra
							+ firstHalfOffset;
			apts[i][0] = (this.BLOCK_SIZE * i) + sectionOffset;
			apts[i][1] = (this.BLOCK_SIZE * (this.graphHalfValue + 1)) + extra
					- sw;

		}

		int txtsize = MkWidgetUtil.getDpAsPerResolutionX(18);
		this.canvasObj.addLabeledGridTyped(this.ctx, this.textLayout, -1, pts,
				mktexts, this.textColor, txtsize, 255, this.typeFace);
		this.canvasObj.addLabeledGridTyped(this.ctx, this.textLayout, -1, apts,
				atexts, this.textColor, txtsize, 255, this.typeFace);
	}

	/**
	 * Places the coordinate label beside the point. When x is past 7 blocks the label goes right
	 * of it by one block plus offset, and when x is from 1 to 7 blocks it is shifted left by
	 * offset. The label sits one block below the point unless the point is on the horizontal axis,
	 * where it is raised by a quarter block instead. For x = 9 blocks, textX is 10 blocks +
	 * offset.
	 */
	private void vertextDrawText(int x, int y) {
		int graphSize = this.BLOCK_SIZE * 16;

		int offset = MkWidgetUtil.getDpAsPerResolutionX(20);
		int textX = (x > (graphSize / 2) - this.BLOCK_SIZE
				&& x <= graphSize - this.BLOCK_SIZE) ? (x
				+ this.BLOCK_SIZE + offset) : ((x >= this.BLOCK_SIZE
				&& x <= (graphSize / 2) - this.BLOCK_SIZE) ? (x - offset)
				: x);
		int textY = (y == graphSize / 2) ? y
				- (this.BLOCK_SIZE / 4) : y + this.BLOCK_SIZE;
		String text = "(" + this.xCoordValue(x) + ", " + this.yCoordValue(y)
				+ ")";
		int size = MkWidgetUtil.getDpAsPerResolutionX(18);
		this.canvasObj.addTaggedLabel(this.ctx, this.textLayout,
				R.id.VERTEX_TEXT_ID, new Integer[] { textX, textY }, text,
				this.textColor, size, 255, this.typeFace);
	}

	/**
	 * Block index minus 8 gives the signed coordinate: x = 11 blocks gives 3.
	 */
	private int xCoordValue(int x) {
		return (x / this.BLOCK_SIZE) - this.graphHalfValue;
	}

	/**
	 * Flips screen y so that up is positive: y = 5 blocks gives 8 - 5 = 3, and y = 15 blocks gives
	 * -7.
	 */
	private int yCoordValue(int y) {
		return this.graphHalfValue - (y / this.BLOCK_SIZE);
	}

	/**
	 * Only ACTION_DOWN moves the point, but returning true for every event consumes the whole
	 * gesture, so move and up events are swallowed without effect.
	 */
	public class GraphCordinatePoint implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				/* enabling the increment and decrement buttons */
				xplus_layout.setEnabled(true);
				xminus_layout.setEnabled(true);
				yplus_layout.setEnabled(true);
				yminus_layout.setEnabled(true);
				rightside_layout.setAlpha(1.0f);

				xPos = (int) event.getX();
				yPos = (int) event.getY();

				// Clamping and then snapping leaves the point on a grid corner between blocks 1
				// and 15.
				graphCanvasBoundryCheck();
				exactVertexLocation();

				createVertex();
				x_textview.setText(String.valueOf(xCoordValue(xPos)));
				y_textview.setText(String.valueOf(yCoordValue(yPos)));

			}
			return true;
		}
	}

	public class ImageCLickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layoutXPlus:
				// No snapping is needed because xPos is already a block multiple from the tap that
				// enabled the buttons; the clamp guards the edges.
				xPos += BLOCK_SIZE;
				graphCanvasBoundryCheck();
				x_textview.setText(String.valueOf(xCoordValue(xPos)));
				createVertex();
				break;

			case R.id.layoutXMinus:
				xPos -= BLOCK_SIZE;
				graphCanvasBoundryCheck();
				x_textview.setText(String.valueOf(xCoordValue(xPos)));
				createVertex();
				break;

			case R.id.layoutYPlus:
				// Y plus moves up the screen, so it subtracts from yPos and the y coordinate rises
				// by one.
				yPos -= BLOCK_SIZE;
				graphCanvasBoundryCheck();
				y_textview.setText(String.valueOf(yCoordValue(yPos)));
				createVertex();
				break;

			case R.id.layoutYMinus:
				yPos += BLOCK_SIZE;
				graphCanvasBoundryCheck();
				y_textview.setText(String.valueOf(yCoordValue(yPos)));
				createVertex();
				break;

			}
		}
	}
}
