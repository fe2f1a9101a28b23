/*
 * Shows a two-tab ray-diagram screen whose steps are revealed by touch, with narration audio. The
 * constructor inflates the layout, caches its views, writes subscripted F and 2F labels and adds
 * the A, B, A' and B' letters to forTab2Images. It registers this view as the tabs' touch listener
 * only once the narration finishes. A tab touch (onTouch) resets the shared step state, shows that
 * tab's group and starts its first animations. The next-button listener then reads the visibility
 * of para2, para3, forTab1 and forTab2 to pick the following step. When the screen is destroyed,
 * its views are disposed and the player is released.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l10.t02.sc22;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.Animations;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Serves as the screen view and as the OnTouchListener shared by both tabs; the next button uses
 * its own anonymous listener instead.
 */
public class CustomView_light_t2_1_2_2_2 extends MSView implements OnTouchListener{
	public Context mContext;
	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	/**
	 * Tab view ids, in the order the tabs array is filled; onTouch tells the tabs apart by view
	 * id, not by array index.
	 */
	public int[] tabIds={R.id.tab1,R.id.tab2};
	public TextView[] tabs;
	public TextView focal1_Txt,focal2_Txt,doubleFocal2_Txt,doubleFocal1_Txt,bottomLabelTxt,para1,para2,para3;
	public ImageView defaultImg,mirrorImg,nextImg;
	/**
	 * Bottom captions: index 0 is shown for tab1 and index 1 for tab2, and the <small> markup is
	 * parsed by Html.fromHtml when the text is set.
	 */
	public String[] OST_Txt={"The image is formed  at focus F<small><small>1</small></small> and it is virtual, erect and highly\ndiminished and point sized.","The image is formed between focus F<small><small>1</small></small> and O and it is virtual,\nerect and diminished in nature."};
	/**
	 * forTab1 and forTab2 are the groups the tabs switch between, and their visibility also tells
	 * the next-button listener which tab is active.
	 */
	public RelativeLayout forTab1,forTab1Lines,forTab1Images,forTab2,forTab2Lines,forTab2Images;
	public CustomView_light_t2_1_2_2_2(Context context) {
		super(context);
		mContext = context;
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then added to this view; every findViewById below searches
        // this tree, so each id must exist in that layout or the following calls hit a null view.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l10_t2_1_2_2_2, null);
        addView(rootcontainer);
        
        tabs=new TextView[tabIds.length];
        for (int i = 0; i < tabs.length; i++)
        {
        	tabs[i]=(TextView) findViewById(tabIds[i]);
        }
        
        focal1_Txt=(TextView) findViewById(R.id.focal1_Txt);
        // Nested <small> tags shrink the digit twice so it reads as a subscript; F2, 2F2 and 2F1
        // below use the same pattern.
        focal1_Txt.setText(Html.fromHtml("F<small><small>1</small></small>"));
        focal2_Txt=(TextView) findViewById(R.id.focal2_Txt);
        focal2_Txt.setText(Html.fromHtml("F<small><small>2</small></small>"));
        doubleFocal2_Txt=(TextView) findViewById(R.id.doubleFocal2_Txt);
        doubleFocal2_Txt.setText(Html.fromHtml("2F<small><small>2</small></small>"));
        doubleFocal1_Txt=(TextView) findViewById(R.id.doubleFocal1_Txt);
        doubleFocal1_Txt.setText(Html.fromHtml("2F<small><small>1</small></small>"));
        
        defaultImg=(ImageView)findViewById(R.id.defaultImg);  
		mirrorImg=(ImageView)findViewById(R.id.mirrorImg);
		bottomLabelTxt=(TextView)findViewById(R.id.bottomLabelTxt);
		// Rounded background whose fill and border are given the same colour.
		bottomLabelTxt.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5c6bc0", "#5c6bc0", 4.0F));
		
		
		forTab1=(RelativeLayout)findViewById(R.id.forTab1);
		forTab2=(RelativeLayout)findViewById(R.id.forTab2);
		forTab1Lines=(RelativeLayout)findViewById(R.id.forTab1Lines);
		forTab2Lines=(RelativeLayout)findViewById(R.id.forTab2Lines);
		forTab1Images=(RelativeLayout)findViewById(R.id.forTab1Images);
		forTab2Images=(RelativeLayout)findViewById(R.id.forTab2Images);
		
		para1=(TextView) findViewById(R.id.para1Txt);
		para2=(TextView) findViewById(R.id.para2Txt);
		para3=(TextView) findViewById(R.id.para3Txt);
		
		nextImg=(ImageView)findViewById(R.id.nextImg);
		// Each ACTION_UP on the next button advances one step, using the visibility of para2 and
		// para3 as the step counter, so a tab touch that hides both restarts the sequence.
		nextImg.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction())
				{
				case MotionEvent.ACTION_DOWN:
				{
					// Dimmed while pressed; each step branch below restores full opacity.
					v.setAlpha(0.5f);
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					// Step 1, taken while para2 is hidden. Example: right after a tab is chosen
					// both paragraphs are GONE, so the first tap lands here and the second tap
					// falls through to the para3 branch.
					if (para2.getVisibility()==View.GONE)
					{
						
						para2.setVisibility(View.VISIBLE);
						v.setAlpha(1f);
						// If neither tab group is visible, for instance before any tab is chosen,
						// only the paragraph is revealed.
						if (forTab1.getVisibility()==View.VISIBLE)
						{
							Animations.fadeView(findViewById(R.id.tab1BottomArrow), 0,1, 200, 100);
							Animations.fadeView(findViewById(R.id.tab1TopArrow), 0,1, 200, 100);
						}
						else if (forTab2.getVisibility()==View.VISIBLE)
						{
							Animations.scaleFade(findViewById(R.id.line2), 0, 1,1,1, 0, 0,0,1,1000,500);
							
							Animations.scaleFade(findViewById(R.id.tab2TopArrow), 1,1,1,1, 0, 0,0,1,1000,1500);
							Animations.scaleFade(findViewById(R.id.tab2AOTopArrow), 1,1,1,1, 0, 0,0,1,1000,1500);
							
						}
						
					}
					else if (para3.getVisibility()==View.GONE)
					{
						// Step 2 is the last one, so the button hides itself; onTouch makes it
						// visible again on the next tab choice.
						para3.setVisibility(View.VISIBLE);
						v.setVisibility(View.GONE);
						v.setAlpha(1f);
						
						
						// The caption animates in here; onTouch hides it and clears this
						// animation, so each tab visit replays it.
						Animations.transFadeView(bottomLabelTxt, 0.0f, 1.0f, 0, MkWidgetUtil.getDpAsPerResolutionX(70), 0, 0, 300, 1000, true);
						
						if (forTab1.getVisibility()==View.VISIBLE)
						{
							Animations.fadeView(findViewById(R.id.centerF1circle), 0, 1, 300, 300);
							para3.setText(Html.fromHtml("Draw the image where the<br/>two rays appear to intersect."));	
						}
						else if (forTab2.getVisibility()==View.VISIBLE)
						{
							Animations.scaleFade(findViewById(R.id.ABDashArrowLine), 1, 1,1,1, 0, 0,0,1,1000,500);
							// Children 2 and 3 of forTab2Images are revealed here and are cleared
							// and hidden again in the tab1 branch of onTouch.
							Animations.fadeView(forTab2Images.getChildAt(2), 0, 1, 800, 500);
							Animations.fadeView(forTab2Images.getChildAt(3), 0, 1, 800, 500);
						}
					}
					break;
				}
				}
				// Consuming every event, ACTION_DOWN included, is what lets this listener receive
				// the matching ACTION_UP.
				return true;
			}
		});
		// The letters are placed in dp: A and B share x=42 at y=65 and y=160, while A' and B'
		// share x=170 (40+130) at y=110 and y=160; size 16 makes them bold.
		createText(mContext,  (RelativeLayout)findViewById(R.id.forTab2Images),1500, new Integer[]{42,65},Color.parseColor("#37474f"),16,"A");
		createText(mContext,  (RelativeLayout)findViewById(R.id.forTab2Images),1500, new Integer[]{42,160},Color.parseColor("#37474f"),16,"B");
		createText(mContext,  (RelativeLayout)findViewById(R.id.forTab2Images),1500, new Integer[]{40+130,110},Color.parseColor("#37474f"),16,"A'");
		createText(mContext,  (RelativeLayout)findViewById(R.id.forTab2Images),1500, new Integer[]{40+130,160},Color.parseColor("#37474f"),16,"B'");
		
		// The tabs get no touch listener until the narration completes, so no tab can be chosen
		// while it plays; the next button works from the start.
		MediaHelper.playMusic("cbse_g10_s02_l10_t2_1_2_2_2", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				for (int i = 0; i < tabs.length; i++)
				{
					tabs[i].setOnTouchListener(CustomView_light_t2_1_2_2_2.this);
				}
			}
		});
		
		MediaHelper.triggerRedraw();
		// On screen teardown the views are disposed first, and only then is the shared main player
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	private void drawImages(int width,int height,int xPx,int yPxx,String img,RelativeLayout layout,float rotation) 
	{
		width=MkWidgetUtil.getDpAsPerResolutionX(width);
        height=MkWidgetUtil.getDpAsPerResolutionX(height);
		ViewGroup.MarginLayoutParams layParam1 =new RelativeLayout.LayoutParams(width,height);
		layParam1.setMargins(MkWidgetUtil.getDpAsPerResolutionX(xPx), MkWidgetUtil.getDpAsPerResolutionX(yPxx),0,0);
		ImageView imgView=new ImageView(mContext);
		String key=img;
		Bitmap image=MediaHelper.loadImage(key);
		imgView.setImageBitmap(image);
		imgView.setLayoutParams(layParam1);
		imgView.setRotation(rotation);
		layout.addView(imgView);
	}
	
	/**
	 * A View that paints one item, chosen by its type string compared ignoring case: text at a dp
	 * position, a solid line, or a dashed line. Any other type draws nothing.
	 */
	public class DrawComponents extends View {
        public Paint paint = new Paint();
        public Paint textPaint = new Paint();
        public String text;
        public int startX, startY, stopX, stopY, strokeWidth;
        private Path path;
        private PathEffect effects;
        public String type;
        public Integer[] textPos;
        public int[] posiOfText;
        

        /**
         * Text form: only textPaint is set up, so this constructor suits the text type; path and
         * effects stay null.
         */
        public DrawComponents(Context context, Integer[] textPos,String text, int strokeColor,int textSize,String type) 
        {
            super(context);
            textPaint.setColor(strokeColor);
            textPaint.setTextSize(MediaHelper.getTextSizePx(textSize));
            this.textPos=textPos;
            this.text = text;
            this.type=type;
            // The dp position is converted once here so onDraw reuses the pixel result; textPos
            // needs at least two entries.
            this.posiOfText=MkWidgetUtil.getXYByDp(this.textPos[0], this.textPos[1]);
            // 16 is the only size the createText calls here pass, so all of those labels are bold.
            if (textSize==16)
            	 textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }


        /**
         * Line form: the coordinates are used as given, with no dp conversion, unlike the text
         * form.
         */
        public DrawComponents(Context context, int startX, int startY,int stopX, int stopY,int strokeColor, int strokeWidth,String type)
        {
            super(context);
            paint=new Paint();
            paint.setColor(strokeColor);
            paint.setAntiAlias(true);
            this.startX = startX;
            this.startY = startY;
            this.stopX = stopX;
            this.stopY = stopY;
            this.strokeWidth = strokeWidth;
            this.type=type;
            // Only the dashed type needs the reusable Path and the dash effect.
            if (type.equalsIgnoreCase("dashedLine"))
            {
	            paint.setStyle(Paint.Style.STROKE);
	    		 path = new Path();
	             paint.setColor(strokeColor);
	    		// The dash pattern alternates 8 px drawn and 6 px skipped, starting at phase 0.
	    		effects = new DashPathEffect(
	    				new float[] {8,6,8, 6}, 0);
            }
        }
        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if(type.equalsIgnoreCase("text"))
            	canvas.drawText(text, posiOfText[0], posiOfText[1], textPaint);
            else if(type.equalsIgnoreCase("line"))
            {
            	// The stroke width is applied at draw time, so a change to strokeWidth shows on
            	// the next redraw.
            	paint.setStrokeWidth(this.strokeWidth);
            	canvas.drawLine(this.startX, this.startY, this.stopX, this.stopY, paint);
            }
            else if(type.equalsIgnoreCase("dashedLine"))
            {
            	paint.setStrokeWidth(this.strokeWidth);
            	paint.setPathEffect(effects);
            	// Resetting the path makes each redraw paint a single segment instead of appending
            	// to the previous path.
            	path.reset();
            	path.moveTo(startX, startY);
            	path.lineTo(stopX, stopY);
            	 canvas.drawPath(path, paint);
            }
        }
	}
	
	/**
	 * xyPoints[0] is the start point and xyPoints[1] the stop point, each as {x, y} in pixels, and
	 * extra rows are ignored. Example: {{0,0},{100,50}} draws from (0,0) to (100,50).
	 */
	public DrawComponents createLine(Context context,RelativeLayout layout,int objectId, int[][] xyPoints, int strokeColor, int strokeWidth,String type) {
        int[] start = xyPoints[0];
        int[] stop = xyPoints[1];
        DrawComponents dc = new DrawComponents(context, start[0], start[1],stop[0], stop[1],strokeColor, strokeWidth,type);
        layout.addView(dc);
        dc.setId(objectId);
        return dc;
    }
	
	/**
	 * Adds a text DrawComponents to layout and gives it objectId as its view id; strokeColor
	 * becomes the text colour.
	 */
	public DrawComponents createText(Context context,RelativeLayout layout,int objectId,Integer[] textPos,int strokeColor, int textSize,String text)
    {
        DrawComponents texts = new DrawComponents(context, textPos,text, strokeColor,textSize,"text");
        layout.addView(texts);
        texts.setId(objectId);
        return texts;
    }

	/**
	 * Shared handler for both tabs. The reset at the top runs on every event, before the action
	 * switch: the mirror image replaces the default one, the instructions show, the F2 and 2F2
	 * labels and the caption are hidden, and every tab is recoloured.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		defaultImg.setVisibility(View.INVISIBLE);
		mirrorImg.setVisibility(View.VISIBLE);
		
		findViewById(R.id.instructionsLay).setVisibility(View.VISIBLE);
		findViewById(R.id.focal2_Txt).setVisibility(View.INVISIBLE);
		findViewById(R.id.doubleFocal2_Txt).setVisibility(View.INVISIBLE);
		bottomLabelTxt.setVisibility(View.INVISIBLE);
		bottomLabelTxt.clearAnimation();
		
		// the helper applies the colour to the tab and returns the next index
		for (int i = 0; i < tabs.length; i = UiHelper.setBackgroundColorAndNextIndex("#009788", tabs[i], i, 1))
		{
		}
		
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				v.setAlpha(0.4f);
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				// Restarts the next-button sequence: the button returns and para2 and para3 are
				// hidden, so its first tap takes the para2 step.
				nextImg.setVisibility(View.VISIBLE);
				
				para2.setVisibility(View.GONE);
				para3.setVisibility(View.GONE);
				
				v.setAlpha(1f);
				// This highlight overrides the common colour just applied to all tabs, so only the
				// touched tab stands out.
				v.setBackgroundColor(Color.parseColor("#f4511e"));
			
				switch (v.getId())
				{
					case R.id.tab1:
					{
						para1.setText(Html.fromHtml("Assume the object is placed<br/>at infinity then from the top<br/>of the object, draw the<br/>incident ray parallel to the<br/>principal axis. After refraction,<br/>make this ray appear to diverge<br/>from the principal focus point, F<small><small>1</small></small>."));
						bottomLabelTxt.setText(Html.fromHtml(OST_Txt[0]));
						
						// Shows tab1's group, then clears and hides both tab1's step-revealed
						// items and tab2's animated items so either tab replays from its first
						// step.
						forTab1.setVisibility(View.VISIBLE);
						forTab2.setVisibility(View.INVISIBLE);
						
						findViewById(R.id.tab1TopArrow).clearAnimation();
						findViewById(R.id.tab1BottomArrow).clearAnimation();
						findViewById(R.id.centerF1circle).clearAnimation();
						findViewById(R.id.tab1TopArrow).setVisibility(View.INVISIBLE);
						findViewById(R.id.tab1BottomArrow).setVisibility(View.INVISIBLE);
						findViewById(R.id.centerF1circle).setVisibility(View.INVISIBLE);
						
						findViewById(R.id.ABArrowLine).clearAnimation();
						findViewById(R.id.lineUpTab2).clearAnimation();
						findViewById(R.id.diagonalLay2).clearAnimation();
						findViewById(R.id.line2).clearAnimation();
						
						
						findViewById(R.id.tab2TopArrow).clearAnimation();
						findViewById(R.id.tab2AOTopArrow).clearAnimation();
						
						findViewById(R.id.ABDashArrowLine).clearAnimation();
						
						forTab2Images.getChildAt(2).clearAnimation();
						forTab2Images.getChildAt(3).clearAnimation();
						
						findViewById(R.id.ABArrowLine).setVisibility(View.INVISIBLE);
						findViewById(R.id.lineUpTab2).setVisibility(View.INVISIBLE);
						findViewById(R.id.diagonalLay2).setVisibility(View.INVISIBLE);
						findViewById(R.id.line2).setVisibility(View.INVISIBLE);
						
						
						findViewById(R.id.tab2TopArrow).setVisibility(View.INVISIBLE);
						findViewById(R.id.tab2AOTopArrow).setVisibility(View.INVISIBLE);
						
						
						findViewById(R.id.ABDashArrowLine).setVisibility(View.INVISIBLE);
						forTab2Images.getChildAt(2).setVisibility(View.INVISIBLE);
						forTab2Images.getChildAt(3).setVisibility(View.INVISIBLE);
						
						
						Animations.scaleFade(findViewById(R.id.lineUp1), 0, 1,1,1, 0, 1, 0, 1,1000,500);
						Animations.scaleFade(findViewById(R.id.diagonalLay), 1, 1,1,1, 1, 1, 0, 1,1000,1500);
						
						Animations.scaleFade(findViewById(R.id.lineBot1), 0, 1,1,1, 0, 1, 0, 1,1000,500);
						Animations.scaleFade(findViewById(R.id.diagonalbotLay), 1, 1,1,1, 1, 1, 0, 1,1000,1500);
					
						
						break;
					}
					case R.id.tab2:
					{
						para1.setText(Html.fromHtml("From the top of the<br/>object, draw the<br/>incident ray parallel<br/>to the principal axis.<br/>After refraction, make<br/>this ray appear to<br/>diverge from the<br/>principal focus  point, F<small><small>1</small></small>."));
						bottomLabelTxt.setText(Html.fromHtml(OST_Txt[1]));
						forTab1.setVisibility(View.INVISIBLE);
						forTab2.setVisibility(View.VISIBLE);
						
						findViewById(R.id.tab1TopArrow).setVisibility(View.INVISIBLE);
						findViewById(R.id.tab1BottomArrow).setVisibility(View.INVISIBLE);
						
						findViewById(R.id.centerF1circle).setVisibility(View.INVISIBLE);
						// ABArrowLine is passed 0 for the final two values, where the other calls
						// here use 1000 and 500 or 1500.
						Animations.scaleFade(findViewById(R.id.ABArrowLine), 1, 1,1,1, 0, 0, 0, 1,0,0);
						Animations.scaleFade(findViewById(R.id.lineUpTab2), 0, 1,1,1, 0, 0, 0, 1,1000,500);
						
						Animations.scaleFade(findViewById(R.id.diagonalLay2), 1, 1,1,1, 0, 0, 0, 1,1000,1500);
						
						
					}
				}
					// Ends ACTION_UP; the tab2 case has no break of its own and relies on being
					// last in the inner switch.
					break;	
				
				
			}
		}
		
		// Returning true keeps the touched tab receiving the gesture through to ACTION_UP.
		return true;
	}
}
