/*
 * Builds a screen of six tissue buttons that open a popup with an image and bullet points for the
 * tapped tissue. The constructor inflates the layout, styles each button and its shadow, and draws
 * six connector lines through the inner DrawComponents view. It also starts the first of two
 * chained audio clips. Only when the second clip finishes does callClick attach the click handler
 * to the buttons, while the close control listens from the start. onClick swaps the main and popup
 * layers, rebuilds the popup contents for the chosen tissue out of DrawComponents circles and
 * text, then animates the image and each point.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc14;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as its own click listener: one onClick serves the six tissue buttons and the close control,
 * branching on the id of the tapped view.
 */
public class TissueCustomViewScreen4 extends MSView implements View.OnClickListener{
	
	/**
	 * Kept so onClick can create DrawComponents views after the constructor's context parameter is
	 * out of scope.
	 */
	public Context ctx;
	/**
	 * Inflated layout that holds every view looked up by id in this class.
	 */
	private RelativeLayout rootContainer; 
	/**
	 * Six tissue buttons, filled in the constructor in textId order; the same index in text,
	 * textId, shadow and shadowId refers to the same tissue.
	 */
	public TextView[] text = new TextView[6];
	public TextView popHeader2;
	/**
	 * Container whose children are replaced on each tissue click; after a tissue case runs it
	 * holds only tissueImg.
	 */
	private RelativeLayout tissueLay;
	public ImageView tissueImg;
	/**
	 * Receives the circles and text lines of the chosen tissue and is cleared at the start of each
	 * tissue case.
	 */
	private RelativeLayout pointLay;
	/**
	 * Rebuilt on each tissue click and handed to tissueImg; the field holds only the most recent
	 * one.
	 */
	public RelativeLayout.LayoutParams params;
	public float scale;
	/**
	 * Must keep the same length and order as shadowId, because the constructor loop indexes both
	 * by the length of text.
	 */
	public int[] textId = new int[]{R.id.areolarClick,R.id.fibrousClick,R.id.boneClick,R.id.cartilageClick,R.id.bloodClick,R.id.adiposeClick};
	public ImageView[] shadow = new ImageView[6];
	public int[] shadowId = new int[]{R.id.areolarShadow,R.id.fibrousShadow,R.id.boneShadow,R.id.cartilageShadow,R.id.bloodShadow,R.id.adiposeShadow};
	// number of finished audio clips
	public int k = 0;


	
	
	public TissueCustomViewScreen4(Context context) {
		super(context);
		MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16);

		ctx = context;
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root applies no parent layout params; addView must run before any
		// findViewById below, since every lookup searches this view's children.
		rootContainer =  (RelativeLayout)inflater
				.inflate(R.layout.cbse_g09_s02_l06_t01_sc22, null);
		addView(rootContainer);
		// The loop bound is text.length but it also indexes textId, shadow and shadowId, so all
		// four arrays must stay six long.
		for(int q=0;q<text.length;q++){			
			text[q] = (TextView)findViewById(textId[q]);
			text[q].setBackground(MediaHelper.createColoredRoundButtonDrawable("#160f62","#3a30a8",6f));
			shadow[q] = (ImageView)findViewById(shadowId[q]);
			shadow[q].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3a30a8","#6666B9",6f));
		}
		// Starts the audio chain; the tissue buttons have no listener yet, so taps on them do
		// nothing until both clips finish and callClick runs.
		playAudio("cbse_g09_s02_l06_t01_sc21a");
		findViewById(R.id.crossLay).setBackground(MediaHelper.createColoredRoundButtonDrawable("#63b5e6", "#273238", 0f));
		// The close control is wired here, unlike the tissue buttons, so it responds while the
		// audio is still playing.
		findViewById(R.id.crossLay).setOnClickListener(this);
		popHeader2 = (TextView)findViewById(R.id.popHeader2);
		tissueLay = (RelativeLayout)findViewById(R.id.tissueLay);
		tissueImg = (ImageView)findViewById(R.id.tissueImg);
		pointLay = (RelativeLayout)findViewById(R.id.pointsLay);
		
		// Six white connector lines of width 4 on mainContent with ids 1000 to 1005; each pair is
		// start then end in unscaled units, scaled inside DrawComponents and drawn with a darker
		// inner core.
		createLine(ctx, (RelativeLayout)findViewById(R.id.mainContent), 1000, new int[][]{{248,70},{390,140}}, Color.parseColor("#ffffff"), 4);
		createLine(ctx, (RelativeLayout)findViewById(R.id.mainContent), 1001, new int[][]{{218,230},{340,155}}, Color.parseColor("#ffffff"), 4);
		createLine(ctx, (RelativeLayout)findViewById(R.id.mainContent), 1002, new int[][]{{238,390},{435,265}}, Color.parseColor("#ffffff"), 4);
		createLine(ctx, (RelativeLayout)findViewById(R.id.mainContent), 1003, new int[][]{{675,60},{437,208}}, Color.parseColor("#ffffff"), 4);
		createLine(ctx, (RelativeLayout)findViewById(R.id.mainContent), 1004, new int[][]{{720,220},{470,225}}, Color.parseColor("#ffffff"), 4);
		createLine(ctx, (RelativeLayout)findViewById(R.id.mainContent), 1005, new int[][]{{675,370},{465,320}}, Color.parseColor("#ffffff"), 4);
		
		MediaHelper.triggerRedraw();
		
	}
	
		
	/**
	 * Called from the audio completion handler once k reaches 2; calling it again only reassigns
	 * the same listener to each button.
	 */
	public void callClick(){
		for(int p=0;p<text.length;p++){
			text[p].setOnClickListener(this);
		}
	}
	/**
	 * Adds a filled circle to pLay; centre and radius are stored unscaled and scaled on every
	 * draw. No id is set, unlike createLine and createText.
	 */
	public DrawComponents createCircle(Context pCon, RelativeLayout pLay,
			int color, int[] centreArcXY, int r) {
		DrawComponents compCircle = new DrawComponents(pCon, color, centreArcXY, r, "circle");
		pLay.addView(compCircle);
		return compCircle;
	}
	
	/**
	 * Reads the points as {{startX,startY},{stopX,stopY}}; for example {{248,70},{390,140}} gives
	 * a line from (248,70) to (390,140) before scaling. The id is set after the view is added to
	 * pLay.
	 */
	public DrawComponents createLine(Context pCon, RelativeLayout pLay, int lineId, int[][] startAndStopPts,
			int color, int strokeWidth) {
		DrawComponents composLine = new DrawComponents(pCon, startAndStopPts[0][0], startAndStopPts[0][1],
				startAndStopPts[1][0], startAndStopPts[1][1], color, strokeWidth, "line");
		pLay.addView(composLine);
		composLine.setId(lineId);
		return composLine;
	}
	
	/**
	 * textSize is converted to pixels by getTextSizePx before the view is built; the pt array is
	 * scaled in place by the constructor, so each call needs its own array.
	 */
	public DrawComponents createText(Context pCon, RelativeLayout pLay,
			int textId, Integer[] pt, int color, int textSize, String textStr) {
		DrawComponents compoText = new DrawComponents(pCon, pt, textStr, color, 
				(int)MediaHelper.getTextSizePx(textSize), "text");
		pLay.addView(compoText);
		compoText.setId(textId);
		return compoText;
	}
	
	
	
	
	
	/**
	 * One view class for three shapes: the constructor chosen by argument list fills only the
	 * fields for its shape and type picks the branch in onDraw, so type must match the constructor
	 * used; textPaint, for instance, is only created by the text constructor.
	 */
	public class DrawComponents extends View {
		/**
		 * Outer stroke for lines, in the colour passed by the caller.
		 */
		public Paint paint = new Paint();
		/**
		 * Inner stroke drawn over the outer one in a fixed colour and 2 narrower, so a line shows
		 * as a core with a thin edge of the outer colour on each side.
		 */
		public Paint paintInner = new Paint();
		public int startX;
		public int startY;
		public int stopX;
		public int stopY;
		public int strokeWidth;
		public String type; // circle, text or line
		public Paint circlePaint = new Paint();
		public Paint textPaint;
		public int[] arcStartPt;
		public int radius;
		public Integer[] textPos;
		public String text;
		public int textSize;

		/**
		 * Line constructor: all four endpoints are scaled once here with getDpAsPerResolutionX,
		 * while the stroke width stays raw and is scaled in onDraw.
		 */
		public DrawComponents(Context context, int startX, int startY,
				int stopX, int stopY, int color, int strokeWidth, String type) {
			super(context);
			paint.setColor(color);
			paint.setAntiAlias(true);
			this.startX = startX;
			this.startY = startY;
			this.stopX = stopX;
			this.stopY = stopY;
			this.strokeWidth = strokeWidth;
			this.type = type;
			paintInner.setColor(Color.parseColor("#3a30a8"));
			paintInner.setAntiAlias(true);
			
			this.startX = MkWidgetUtil.getDpAsPerResolutionX(this.startX);
			this.stopX = MkWidgetUtil.getDpAsPerResolutionX(this.stopX);

			this.startY = MkWidgetUtil.getDpAsPerResolutionX(this.startY);
			this.stopY = MkWidgetUtil.getDpAsPerResolutionX(this.stopY);

		}

		/**
		 * Circle constructor: keeps the caller's array and radius as given; scaling happens in
		 * onDraw.
		 */
		public DrawComponents(Context context, 
				int color, int[] arcStartPt, int r,
				String type) {
			super(context);
		
			circlePaint.setColor(color);
			circlePaint.setAntiAlias(true);
			circlePaint.setStyle(Paint.Style.FILL);
			this.arcStartPt = arcStartPt;
			this.radius = r;
			this.type = type;
			
		}

		/**
		 * Text constructor: textPos is the same array as pt, so the scaled x and y are written
		 * back into the caller's array.
		 */
		public DrawComponents(Context context,
				Integer[] pt, String text, int color, int textSize,
				String type) {
			super(context);
			textPaint = new Paint();
			textPaint.setColor(color);
			this.textPos = pt;
			textPos[0] = MkWidgetUtil.getDpAsPerResolutionX(textPos[0]);
			textPos[1] = MkWidgetUtil.getDpAsPerResolutionX(textPos[1]);
			this.text = text;
			this.type = type;
			textPaint.setTextSize(textSize);
			textPaint.setAntiAlias(true);
		}

		/**
		 * Redraws from the stored fields on each pass; a type other than the three handled draws
		 * nothing, and a null type would throw on equals.
		 */
		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (type.equals("text")) {
				canvas.drawText(text, textPos[0], textPos[1], textPaint);
			} else if (type.equals("line")) {
				// A width of 4 scales to some w; the inner stroke gets w minus 2, leaving about
				// one pixel of the outer colour on each side of the core.
				paintInner.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(this.strokeWidth)-2);
				paint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(this.strokeWidth));
				canvas.drawLine(startX, startY, stopX, stopY, paint);
				// inner line drawn over the outer one, slightly shortened at the ends
				if(startY==stopY){
					if(startX>stopX){
						canvas.drawLine(startX-.3f, startY, stopX+.3f, stopY, paintInner);
					}else{
						canvas.drawLine(startX+.3f, startY, stopX-.3f, stopY, paintInner);
					}
				}else if(startX==stopX){
					if(startY>stopY){
						canvas.drawLine(startX, startY-.3f, stopX, stopY+.3f, paintInner);
					}else{
						canvas.drawLine(startX, startY+.3f, stopX, stopY-.3f, paintInner);
					}
				}else{
					if(startY>stopY){
						if(startX>stopX){
							canvas.drawLine(startX-.3f, startY-.3f, stopX+.3f, stopY+.3f, paintInner);
						}else{
							canvas.drawLine(startX, startY-.3f, stopX, stopY+.3f, paintInner);
						}
					}else{
						if(startX>stopX){
							canvas.drawLine(startX-.3f, startY, stopX+.3f, stopY, paintInner);
						}else{
							canvas.drawLine(startX, startY, stopX, stopY, paintInner);
						}
					}
				}
			} else if (type.equals("circle")) {
				// Centre and radius are scaled here on every draw; for example radius 4 becomes
				// getDpAsPerResolutionX(4).
				canvas.drawCircle(
						MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]),
						MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]),
						MkWidgetUtil.getDpAsPerResolutionX(radius),
						circlePaint);
				
			}
		}
	}





	/**
	 * Runs for every wired view: the popup is shown before the switch, so the close case first
	 * shows it and then hides it again in the same call.
	 */
	@Override
	public void onClick(View view) {
		// Stops animations still running from a previous click before the children are removed or
		// reused.
		for(int i = 0 ; i<pointLay.getChildCount();i++){
		pointLay.getChildAt(i).clearAnimation();
		}
		findViewById(R.id.mainLay).setVisibility(View.INVISIBLE);
		findViewById(R.id.popupLay).setVisibility(View.VISIBLE);
		// Each tissue case clears pointLay and tissueLay and re-adds tissueImg as the sole child
		// of tissueLay. It then sizes and centres the image, loads its picture, and adds bullet
		// circles and text lines.
		switch(view.getId()){
		case R.id.areolarClick:
			popHeader2.setText("Areolar Tissue");
			pointLay.removeAllViews();
			tissueLay.removeAllViews();
			tissueLay.addView(tissueImg);
			// Both sides of the image are scaled with getScaledWidth.
			params = new RelativeLayout.LayoutParams(MediaHelper.getScaledWidth(327), MediaHelper.getScaledWidth(313));
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			tissueImg.setLayoutParams(params);
			tissueImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_4a8")));
			
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,100}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,104},Color.parseColor("#ffffff"),16,"Consists of a network of fibres");
			createText(ctx,pointLay,1500,new Integer[]{540,124},Color.parseColor("#ffffff"),16,"connecting the tissues");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,160}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,164},Color.parseColor("#ffffff"),16,"Binds the skin to the muscles");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,200}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,204},Color.parseColor("#ffffff"),16,"Enables movement");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,240}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,244},Color.parseColor("#ffffff"),16,"Provides support, strength and");
			createText(ctx,pointLay,1500,new Integer[]{540,264},Color.parseColor("#ffffff"),16,"elasticity");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,300}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,304},Color.parseColor("#ffffff"),16,"Found in skin, digestive tract,");
			createText(ctx,pointLay,1500,new Integer[]{540,324},Color.parseColor("#ffffff"),16,"respiratory and urinary tracts, blood");
			createText(ctx,pointLay,1500,new Integer[]{540,344},Color.parseColor("#ffffff"),16,"vessels, around muscles and joints");
			break;
		case R.id.fibrousClick:
			popHeader2.setText("Fibrous Dense Tissue");
			pointLay.removeAllViews();
			tissueLay.removeAllViews();
			tissueLay.addView(tissueImg);
			params = new RelativeLayout.LayoutParams(MediaHelper.getScaledWidth(324), MediaHelper.getScaledWidth(318));
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			tissueImg.setLayoutParams(params);
			tissueImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_4a5")));

			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,80}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,84},Color.parseColor("#ffffff"),16,"Consists of thicker dense fibres with");
			createText(ctx,pointLay,1500,new Integer[]{540,104},Color.parseColor("#ffffff"),16,"fewer cells");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,140}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,144},Color.parseColor("#ffffff"),16,"Forms tendons and ligaments");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,180}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,184},Color.parseColor("#ffffff"),16,"Provides firm attachment of muscles");
			createText(ctx,pointLay,1500,new Integer[]{540,204},Color.parseColor("#ffffff"),16,"to joints and links bones together at");
			createText(ctx,pointLay,1500,new Integer[]{540,224},Color.parseColor("#ffffff"),16,"joints");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,260}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,264},Color.parseColor("#ffffff"),16,"Reduces friction between muscles");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,300}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,304},Color.parseColor("#ffffff"),16,"Prevents overexpansion of organs");
			createText(ctx,pointLay,1500,new Integer[]{540,324},Color.parseColor("#ffffff"),16,"(like urinary bladder)");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,360}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,364},Color.parseColor("#ffffff"),16,"Found between skeletal muscles and");
			createText(ctx,pointLay,1500,new Integer[]{540,384},Color.parseColor("#ffffff"),16,"skeleton and between bones");
			break;
		case R.id.boneClick:
			popHeader2.setText("Bone Tissue");
			pointLay.removeAllViews();
			tissueLay.removeAllViews();
			tissueLay.addView(tissueImg);
			params = new RelativeLayout.LayoutParams(MediaHelper.getScaledWidth(327), MediaHelper.getScaledWidth(313));
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			tissueImg.setLayoutParams(params);
			tissueImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_4a6")));

			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,60}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,64},Color.parseColor("#ffffff"),16,"Strong, non-flexible tissue");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,100}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,104},Color.parseColor("#ffffff"),16,"Consists of compact and spongy");
			createText(ctx,pointLay,1500,new Integer[]{540,124},Color.parseColor("#ffffff"),16,"bones and bone cavity called marrow");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,160}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,164},Color.parseColor("#ffffff"),16,"Compact bone forms the outer layer");
			createText(ctx,pointLay,1500,new Integer[]{540,184},Color.parseColor("#ffffff"),16,"and provides protection and support");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,220}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,224},Color.parseColor("#ffffff"),16,"Enables bones to bear stress and");
			createText(ctx,pointLay,1500,new Integer[]{540,244},Color.parseColor("#ffffff"),16,"allow movement");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,280}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,284},Color.parseColor("#ffffff"),16,"Spongy bone receives nourishment");
			createText(ctx,pointLay,1500,new Integer[]{540,304},Color.parseColor("#ffffff"),16,"from the blood passing through the");
			createText(ctx,pointLay,1500,new Integer[]{540,324},Color.parseColor("#ffffff"),16,"marrow cavities");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,360}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,364},Color.parseColor("#ffffff"),16,"Found in all bones of the body");
			break;
		case R.id.cartilageClick:
			popHeader2.setText("Cartilage Tissue");
			pointLay.removeAllViews();
			tissueLay.removeAllViews();
			tissueLay.addView(tissueImg);
			// The height here goes through getScaledWidthAlt rather than getScaledWidth, unlike
			// the other cases.
			params = new RelativeLayout.LayoutParams(MediaHelper.getScaledWidth(303), MediaHelper.getScaledWidthAlt(305));
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			tissueImg.setLayoutParams(params);
			tissueImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_4a2")));

			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,140}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,144},Color.parseColor("#ffffff"),16,"Consists of dense matrix of fibres");
			createText(ctx,pointLay,1500,new Integer[]{540,164},Color.parseColor("#ffffff"),16,"with widely spaced cells");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,200}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,204},Color.parseColor("#ffffff"),16,"Enables smooth movement at joints");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,240}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,244},Color.parseColor("#ffffff"),16,"Provides flexibility and support");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,280}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,284},Color.parseColor("#ffffff"),16,"Found in larynx, nose, trachea");
			createText(ctx,pointLay,1500,new Integer[]{540,304},Color.parseColor("#ffffff"),16,"(windpipe), bronchial tubes (part of");
			createText(ctx,pointLay,1500,new Integer[]{540,324},Color.parseColor("#ffffff"),16,"lungs), ends of bones and ribs");
			break;
		case R.id.bloodClick:
			popHeader2.setText("Blood Tissue");
			pointLay.removeAllViews();
			tissueLay.removeAllViews();
			tissueLay.addView(tissueImg);
			params = new RelativeLayout.LayoutParams(MediaHelper.getScaledWidth(324), MediaHelper.getScaledWidth(318));
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			tissueImg.setLayoutParams(params);
			tissueImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_4a3")));

			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,80}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,84},Color.parseColor("#ffffff"),16,"Consists of red blood cells, white");
			createText(ctx,pointLay,1500,new Integer[]{540,104},Color.parseColor("#ffffff"),16,"blood cells and platelets");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,140}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,144},Color.parseColor("#ffffff"),16,"Red blood cells (erythrocytes)");
			createText(ctx,pointLay,1500,new Integer[]{540,164},Color.parseColor("#ffffff"),16,"distribute oxygen throughout the");
			createText(ctx,pointLay,1500,new Integer[]{540,184},Color.parseColor("#ffffff"),16,"body");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,220}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,224},Color.parseColor("#ffffff"),16,"White blood cells (leukocytes) mount");
			createText(ctx,pointLay,1500,new Integer[]{540,244},Color.parseColor("#ffffff"),16,"immune responses");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,280}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,284},Color.parseColor("#ffffff"),16,"Platelets are involved in blood clotting");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,320}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,324},Color.parseColor("#ffffff"),16,"Found inside the blood vessels");
			createText(ctx,pointLay,1500,new Integer[]{540,344},Color.parseColor("#ffffff"),16,"(arteries, capillaries and veins)");
			break;
		case R.id.adiposeClick:
			popHeader2.setText("Adipose Loose Tissue");
			pointLay.removeAllViews();
			tissueLay.removeAllViews();
			tissueLay.addView(tissueImg);
			params = new RelativeLayout.LayoutParams(MediaHelper.getScaledWidth(324), MediaHelper.getScaledWidth(324));
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			tissueImg.setLayoutParams(params);
			tissueImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_4a4")));

			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,80}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,84},Color.parseColor("#ffffff"),16,"Loose fibrous tissue packed with");
			createText(ctx,pointLay,1500,new Integer[]{540,104},Color.parseColor("#ffffff"),16,"multiple fat cells");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,140}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,144},Color.parseColor("#ffffff"),16,"Acts as an insulating layer by");
			createText(ctx,pointLay,1500,new Integer[]{540,164},Color.parseColor("#ffffff"),16,"reducing heat loss through the");
			createText(ctx,pointLay,1500,new Integer[]{540,184},Color.parseColor("#ffffff"),16,"skin");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,220}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,224},Color.parseColor("#ffffff"),16,"Provides protection and support to");
			createText(ctx,pointLay,1500,new Integer[]{540,244},Color.parseColor("#ffffff"),16,"various organs");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,280}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,284},Color.parseColor("#ffffff"),16,"Stores food in the form of fat");
			createCircle(ctx, pointLay, Color.parseColor("#ffffff"), new int[]{520,320}, 4);
			createText(ctx,pointLay,1500,new Integer[]{540,324},Color.parseColor("#ffffff"),16,"Found deep in the skin, kidneys,");
			createText(ctx,pointLay,1500,new Integer[]{540,344},Color.parseColor("#ffffff"),16,"buttocks and breasts");
			break;
		// Close control: restores the main layer; pointLay and tissueLay keep their last contents,
		// so the animations below run on them again.
		case R.id.crossLay:
			findViewById(R.id.popupLay).setVisibility(View.INVISIBLE);
			findViewById(R.id.mainLay).setVisibility(View.VISIBLE);
			break;
			
		}
		// Runs after every case, close included; tissueLay gets a scaled offset of -220 together
		// with the values 700 and 2000.
		Animations.trans(tissueLay, 0, MediaHelper.getScaledWidth(-220), 0, 0, 700, 2000);
		// The last timing argument is 2800 plus 400 per child index, so the first three children
		// get 2800, 3200 and 3600, in the order they were added.
		for(int i = 0 ; i<pointLay.getChildCount();i++){
			Animations.transFadeView(pointLay.getChildAt(i),0.0f, 1.0f, 0, MediaHelper.getScaledWidth(20),0, 0,300, 2800+i*400, true);
			}
		
	}
	
	/**
	 * Plays one clip and counts completions in k: the first completion plays the second clip, the
	 * second calls callClick, and any later completion only increments k.
	 */
	public void playAudio(String path) {
		MediaHelper.playMusic(path,
				new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer m) {
				// k belongs to the whole view and is never reset, so the chain runs once per
				// instance.
				k++;

				if (k == 1)
					playAudio("cbse_g09_s02_l06_t01_sc21b");
				else if (k == 2
					){
					callClick();
				}
			}
		});
	}
}
