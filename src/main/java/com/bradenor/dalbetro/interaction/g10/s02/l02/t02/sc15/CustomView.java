/*
 * Builds a matching exercise in which ten shuffled chemical formulas sit in pairs across five rows
 * beside fixed formulas, and the learner drags one formula onto another to swap them. The
 * constructor inflates the layout and calls loadContainer, which fills the rows, attaches a touch
 * listener and a drag listener to each of the ten movable TextViews, and keeps them disabled until
 * the intro audio finishes. A touch stores the dragged text in dragtext. The drop handler swaps
 * that text with the target's, checks every row against its expected pair, and locks and colours
 * each row that matches. Once all five row flags are set, animSet slides the board up and brings
 * in the completion text.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t02.sc15;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public RelativeLayout rootContainer;
	public Context ctx;
	/**
	 * The ten DragText views act as both drag sources and drop targets. The H2O views and the
	 * three single formula views only display fixed text.
	 */
	public TextView DragText1_Row1, DragText2_Row1, DragText1_Row2,DragText2_Row2,DragText1_Row3,DragText2_Row3,DragText1_Row4,DragText2_Row4,DragText1_Row5,
	DragText2_Row5, H2O_Row1,H2O_Row2,H2O_Row3,H2O_Row4,H2O_Row5,Fe2SO43_Row2, HclO4_Row3, NH4NO3_Row5,Welldone;
	public RelativeLayout UpperLobeTextLay, Row1, Row2, Row3, Row4, Row5;

	/**
	 * HTML versions of each formula, passed through Html.fromHtml so that digits render as
	 * subscripts. Comparisons elsewhere use the plain labels, such as "Ca(OH)2", not these
	 * strings.
	 */
	public String H20,H2011,Al2O3, CaOH2,Na3PO4, Nh4OH,Fe2SO43, HClO4, H3PO4,AlClO43, HNO3,H2SO4,CaCl2,FeOH3,NH4NO3;
	public String[] OptionList = {"", "", "", "", "", "", "", "", "", ""};
	/**
	 * a1 to a5 are the solved flags for rows 1 to 5. They are set to 1 when a row's pair matches
	 * and are never reset here, so a solved row stays counted.
	 */
	public int drag = 0,a1 = 0,a2 = 0,a3 = 0,a4 = 0,a5 = 0;

	/**
	 * Text of the view picked up on the last touch-down, read later by the drop handler to decide
	 * what the target receives.
	 */
	public String dragtext = "";
	/**
	 * Text of the view that received the last drop, which the dragged view takes in exchange.
	 */
	public String droptext = "";

	public ArrayList<String> textList;


	/**
	 * The layout is inflated and added before loadContainer runs, because loadContainer looks up
	 * every child with findViewById and would get nulls otherwise.
	 */
	public CustomView(Context context) {
		super(context);
		this.ctx = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then attached with addView, so this view owns the layout
		// tree.
		rootContainer = (RelativeLayout)inflater.inflate(R.layout.activity_t2_03_b__acid_base, null);
		addView(rootContainer);

		loadContainer();

		MediaHelper.triggerRedraw();
		// When the screen is destroyed, the registered callback disposes the view's resources and
		// releases the shared main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

    /**
     * Must run once, from the constructor. It looks up the views, builds the formula strings,
     * deals the shuffled labels, wires the listeners and starts the intro audio that later unlocks
     * dragging.
     */
    private void loadContainer()
    {
        UpperLobeTextLay = (RelativeLayout) findViewById(R.id.UpperLobeTextLay);
        Row1 = (RelativeLayout) findViewById(R.id.Row1);
        Row2 = (RelativeLayout) findViewById(R.id.Row2);
        Row3 = (RelativeLayout) findViewById(R.id.Row3);
        Row4 = (RelativeLayout) findViewById(R.id.Row4);
        Row5 = (RelativeLayout) findViewById(R.id.Row5);

        H2O_Row1 = (TextView) findViewById(R.id.H2O_Row1);
        H2O_Row2 = (TextView) findViewById(R.id.H2O_Row2);
        H2O_Row3 = (TextView) findViewById(R.id.H2O_Row3);
        H2O_Row4 = (TextView) findViewById(R.id.H2O_Row4);
        H2O_Row5 = (TextView) findViewById(R.id.H2O_Row5);

    	DragText1_Row1 = (TextView) findViewById(R.id.DragText1_Row1);
        DragText2_Row1 = (TextView) findViewById(R.id.DragText2_Row1);
        DragText1_Row2 = (TextView) findViewById(R.id.DragText1_Row2);
        DragText2_Row2 = (TextView) findViewById(R.id.DragText2_Row2);
        DragText1_Row3 = (TextView) findViewById(R.id.DragText1_Row3);
        DragText2_Row3 = (TextView) findViewById(R.id.DragText2_Row3);
        DragText1_Row4 = (TextView) findViewById(R.id.DragText1_Row4);
        DragText2_Row4 = (TextView) findViewById(R.id.DragText2_Row4);
        DragText1_Row5 = (TextView) findViewById(R.id.DragText1_Row5);
        DragText2_Row5 = (TextView) findViewById(R.id.DragText2_Row5);
        Fe2SO43_Row2 = (TextView) findViewById(R.id.Fe2SO43_Row2);
        HclO4_Row3 = (TextView) findViewById(R.id.HclO4_Row3);
        NH4NO3_Row5 = (TextView) findViewById(R.id.NH4NO3_Row5);
        Welldone = (TextView) findViewById(R.id.Welldone);

        // Each formula wraps its digit counts in sub and small tags. Html.fromHtml turns these
        // into spans, so the rendered text still reads as the plain label that the drop handler
        // and the row checks compare against.
        H20 = "H<sub><small><small>2</small></small><sup></small></small></small></small>O";
        Al2O3 = "Al<sub><small><small>2</small></small><sup></small></small></small></small>O<sub><small><small>3</small></small><sup></small></small></small></small>";
        CaOH2 = "Ca(OH)<sub><small><small>2</small></small><sup></small></small></small></small>";
        Na3PO4 = "Na<sub><small><small>3</small></small><sup></small></small></small></small>PO<sub><small><small>4</small></small><sup></small></small></small></small>";
        Nh4OH = "NH<sub><small><small>4</small></small><sup></small></small></small></small>OH";
        Fe2SO43 = "Fe<sub><small><small>2</small></small><sup></small></small></small></small>(SO<sub><small><small>4</small></small><sup></small></small></small></small>)<sub><small><small>3</small></small><sup></small></small></small></small>";
        HClO4 = "HClO<sub><small><small>4</small></small><sup></small></small></small></small>";
        H3PO4 = "H<sub><small><small>3</small></small><sup></small></small></small></small>PO<sub><small><small>4</small></small><sup></small></small></small></small>";
        AlClO43 = "Al(ClO<sub><small><small>4</small></small><sup></small></small></small></small>)<sub><small><small>3</small></small><sup></small></small></small></small>";
        HNO3 ="HNO<sub><small><small>3</small></small><sup></small></small></small></small>";
        H2SO4="H<sub><small><small>2</small></small><sup></small></small></small></small>SO<sub><small><small>4</small></small><sup></small></small></small></small>";
        CaCl2 ="CaCl<sub><small><small>2</small></small><sup></small></small></small></small>";
        FeOH3 ="Fe(OH)<sub><small><small>3</small></small><sup></small></small></small></small>";
        NH4NO3 = "NH<sub><small><small>4</small></small><sup></small></small></small></small>NO<sub><small><small>3</small></small><sup></small></small></small></small>";

        // Each of the five rows shows water as a fixed formula.
        H2O_Row1.setText(Html.fromHtml("H<sub><small><small>2</small></small><sup></small></small></small></small>O"));
        H2O_Row2.setText(Html.fromHtml(H20));
        H2O_Row3.setText(Html.fromHtml(H20));
        H2O_Row4.setText(Html.fromHtml(H20));
        H2O_Row5.setText(Html.fromHtml(H20));

        // Exactly ten labels, one for each of the ten drag slots. Indices 0 to 9 below map them
        // row by row, first slot then second.
        ArrayList<String> list = new ArrayList<String>();
        list.add("Ca(OH)2");
        list.add("Al2O3");
        list.add("Na3PO4");
        list.add("NH4OH");
        list.add("H3PO4");
        list.add("Al(ClO4)3");
        list.add("HNO3");
        list.add("H2SO4");
        list.add("CaCl2");
        list.add("Fe(OH)3");

        // The order is random on each load. If the shuffle happens to produce a correct pair, that
        // row is not coloured yet, because the row checks run only inside the drop handler after
        // the first drop.
        Collections.shuffle(list);
        DragText1_Row1.setText(list.get(0));
        DragText2_Row1.setText(list.get(1));
        DragText1_Row2.setText(list.get(2));
        DragText2_Row2.setText(list.get(3));
        DragText1_Row3.setText(list.get(4));
        DragText2_Row3.setText(list.get(5));
        DragText1_Row4.setText(list.get(6));
        DragText2_Row4.setText(list.get(7));
        DragText1_Row5.setText(list.get(8));
        DragText2_Row5.setText(list.get(9));

        // Must follow the plain setText calls above, since dragtextStr finds the HTML version by
        // matching the plain label already in the view.
        dragtextStr(DragText1_Row1);
        dragtextStr(DragText2_Row1);
        dragtextStr(DragText1_Row2);
        dragtextStr(DragText2_Row2);
        dragtextStr(DragText1_Row3);
        dragtextStr(DragText2_Row3);
        dragtextStr(DragText1_Row4);
        dragtextStr(DragText2_Row4);
        dragtextStr(DragText1_Row5);
        dragtextStr(DragText2_Row5);

        // Rows 2, 3 and 5 show one extra fixed formula each. These views get no listeners, so they
        // cannot be dragged or dropped onto.
        Fe2SO43_Row2.setText(Html.fromHtml(Fe2SO43));
        HclO4_Row3.setText(Html.fromHtml(HClO4));
        NH4NO3_Row5.setText(Html.fromHtml(NH4NO3));

        // Each view gets its own listener instance. The listeners keep no per-view state and write
        // only to the shared dragtext, droptext and drag fields.
        DragText1_Row1.setOnTouchListener(new MyTouchListener());
    	DragText2_Row1.setOnTouchListener(new MyTouchListener());
    	DragText1_Row2.setOnTouchListener(new MyTouchListener());
        DragText2_Row2.setOnTouchListener(new MyTouchListener());
        DragText1_Row3.setOnTouchListener(new MyTouchListener());
        DragText2_Row3.setOnTouchListener(new MyTouchListener());
        DragText1_Row4.setOnTouchListener(new MyTouchListener());
        DragText2_Row4.setOnTouchListener(new MyTouchListener());
        DragText1_Row5.setOnTouchListener(new MyTouchListener());
        DragText2_Row5.setOnTouchListener(new MyTouchListener());
        
        DragText1_Row1.setOnDragListener(new MyDragListener());
    	DragText2_Row1.setOnDragListener(new MyDragListener());
    	DragText1_Row2.setOnDragListener(new MyDragListener());
        DragText2_Row2.setOnDragListener(new MyDragListener());
        DragText1_Row3.setOnDragListener(new MyDragListener());
        DragText2_Row3.setOnDragListener(new MyDragListener());
        DragText1_Row4.setOnDragListener(new MyDragListener());
        DragText2_Row4.setOnDragListener(new MyDragListener());
        DragText1_Row5.setOnDragListener(new MyDragListener());
        DragText2_Row5.setOnDragListener(new MyDragListener());

        // Android does not deliver touch events to a disabled view's OnTouchListener, so nothing
        // can be picked up until playAudio's completion callback enables these views.
        DragText1_Row1.setEnabled(false);
        DragText2_Row1.setEnabled(false);
        DragText1_Row2.setEnabled(false);
        DragText2_Row2.setEnabled(false);
        DragText1_Row3.setEnabled(false);
        DragText2_Row3.setEnabled(false);
        DragText1_Row4.setEnabled(false);
        DragText2_Row4.setEnabled(false);
        DragText1_Row5.setEnabled(false);
        DragText2_Row5.setEnabled(false);

        // Passing 1 as the first argument is what makes the completion callback re-enable the ten
        // draggable views.
        playAudio(1, "cbse_g10_s02_l02_t2_03_b");


    }
    /**
     * Animates one view from start to end values: s1 to s2 translationX, s3 to s4 translationY, s5
     * to s6 alpha, s7 to s8 scaleX and s9 to s10 scaleY. Every property uses speed as its duration
     * in milliseconds and delaySpeed as its start delay. When animNo is 1, the well-done audio
     * plays as the scaleY animation ends.
     */
    public void animSet(View v, final int animNo, int s1, int s2,
            int s3, int s4, float s5, float s6, float s7, float s8, float s9,
            float s10, int speed, int delaySpeed) {

        // The alpha animator is built and started directly here, and it is also placed in the set
        // below.
        ObjectAnimator objAlpha = ObjectAnimator.ofFloat(v, "alpha", new float[] {s5, s6});
        objAlpha.setDuration(speed);
        objAlpha.setStartDelay(delaySpeed);
        objAlpha.start();

        ObjectAnimator objTranslationY = ViewHelper.animateFloatProperty(v, "translationY", new float[]{s3, s4}, speed, delaySpeed);
        ObjectAnimator objTranslationX = ViewHelper.animateFloatProperty(v, "translationX", new float[] {s1, s2}, speed, delaySpeed);
        ObjectAnimator objScaleX = ViewHelper.animateFloatProperty(v, "scaleX", new float[] {s7, s8}, speed, delaySpeed);
        // Only the scaleY animator carries the end listener. It has the same duration and delay as
        // the others, so its end marks the end of the whole move.
        Animator anim = ViewHelper.animateFloatProperty(v, "scaleY", new float[] {s9, s10}, speed, delaySpeed);
        anim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Every call in this class passes animNo 1, so the completion audio is requested
                // once per animated view, 17 times in the final sequence.
                if(animNo == 1)
                {
                    MediaHelper.playAudio("cbse_g10_s02_l08_t02_WellDone");
                }

            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        // playTogether starts all five property animators at once, and each one waits for its own
        // start delay.
        AnimatorSet s = new AnimatorSet();
        s.playTogether(objAlpha, objTranslationY, objTranslationX, objScaleX, anim);
        s.start();
        // The view is made visible as soon as the animations are scheduled, not when they end.
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a drag when a movable formula is pressed. It runs only for enabled views, so rows
     * locked after a match and the whole board before the intro audio ends cannot be dragged.
     */
    public final class MyTouchListener implements View.OnTouchListener {
        private MyTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only ACTION_DOWN starts a drag. Later move and up events are still consumed by the
            // return below.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            	 TextView dragtxt = (TextView)view;
                 // toString drops the subscript spans, so dragtext holds the plain label, for
                 // example "H2SO4". The drop handler compares against that label.
                 dragtext = dragtxt.getText().toString();                          

                // The pressed view itself is passed as the local state, and the drop handler reads
                // it back with getLocalState to know which view to swap with.
                DrawHelper.startDragAndHide(view, ClipData.newPlainText("", ""), view, 0, 0);
                drag = drag+1;
                
            }
            // Returning true for every action makes the view consume the whole gesture.
            return true;
        }
    }
    
    /**
     * Handles drops onto any of the ten movable formulas. On ACTION_DROP it swaps texts between
     * source and target, then re-checks all five rows and ends the exercise once every row is
     * solved.
     */
    public class MyDragListener implements View.OnDragListener {
    	@Override
    	public boolean onDrag(View v, DragEvent event)    
    	{
            int action = event.getAction();
            switch (event.getAction()) {
                // Nothing is done at drag start. Returning true below still registers each view as
                // a drop target for the rest of the drag.
                case DragEvent.ACTION_DRAG_STARTED: {                	
                    break;
                }

                case DragEvent.ACTION_DROP: {
                	
                    // v is the target. It is always one of the ten DragText views, because this
                    // listener is attached only to them.
                    TextView dropTxt = (TextView)v;
                    String droptxt = dropTxt.getText().toString();     
                    droptext = droptxt;
                    
                    // The dragged view, passed as local state from MyTouchListener.
                    View view = (View) event.getLocalState();
                    ViewGroup owner = (ViewGroup) view.getParent();
                    // Removing the dragged view from its parent and adding it back puts it at the
                    // end of the parent's child list, so it is drawn above its siblings.
                    owner.removeView(view);
                    owner.addView(view);
                    
                    String drop1 = DragText1_Row1.getText().toString();
                    // The source view is shown again before its text is replaced.
                    view.setVisibility(View.VISIBLE);
                    
                    //swapping text
                    if(dragtext.equals("Ca(OH)2"))                    	
                    	dropTxt.setText(Html.fromHtml(CaOH2));
                    
                    if(dragtext.equals("Al2O3"))                    	
                    	dropTxt.setText(Html.fromHtml(Al2O3));
                    
                    if(dragtext.equals("Na3PO4"))                    	
                    	dropTxt.setText(Html.fromHtml(Na3PO4));
                    
                    if(dragtext.equals("NH4OH"))
                    	dropTxt.setText(Html.fromHtml(Nh4OH));
                    
                    if(dragtext.equals("H3PO4"))                    	
                    	dropTxt.setText(Html.fromHtml(H3PO4));
                    
                    if(dragtext.equals("Al(ClO4)3"))
                    	dropTxt.setText(Html.fromHtml(AlClO43));
                    
                    if(dragtext.equals("HNO3"))
                    	dropTxt.setText(Html.fromHtml(HNO3));
                    
                    if(dragtext.equals("H2SO4"))
                    	dropTxt.setText(Html.fromHtml(H2SO4));
                    
                    if(dragtext.equals("CaCl2"))
                    	dropTxt.setText(Html.fromHtml(CaCl2));
                    
                    if(dragtext.equals("Fe(OH)3"))
                    	dropTxt.setText(Html.fromHtml(FeOH3));
                    
                    // droptext was read before the target was overwritten, so the source receives
                    // the target's old formula, not the new one.
                    if(droptext.equals("Ca(OH)2"))
                    	((TextView) view).setText(Html.fromHtml(CaOH2));
                    
                    if(droptext.equals("Al2O3"))                    	
                    	((TextView) view).setText(Html.fromHtml(Al2O3));
                    
                    if(droptext.equals("Na3PO4"))                    	
                    	((TextView) view).setText(Html.fromHtml(Na3PO4));
                    
                    if(droptext.equals("NH4OH"))
                    	((TextView) view).setText(Html.fromHtml(Nh4OH));
                    
                    if(droptext.equals("H3PO4"))                    	
                    	((TextView) view).setText(Html.fromHtml(H3PO4));
                    
                    if(droptext.equals("Al(ClO4)3"))
                    	((TextView) view).setText(Html.fromHtml(AlClO43));
                    
                    if(droptext.equals("HNO3"))
                    	((TextView) view).setText(Html.fromHtml(HNO3));
                    
                    if(droptext.equals("H2SO4"))
                    	((TextView) view).setText(Html.fromHtml(H2SO4));
                    
                    if(droptext.equals("CaCl2"))
                    	((TextView) view).setText(Html.fromHtml(CaCl2));
                    
                    if(droptext.equals("Fe(OH)3"))
                    	((TextView) view).setText(Html.fromHtml(FeOH3));
                    //swapping text ends
                    
                    if( SpriteHelper.isTextEqual(DragText1_Row1, "Ca(OH)2") && SpriteHelper.isTextEqual( DragText2_Row1, "CaCl2") ){
                    	
                    	// A solved pair gets a background rebuilt from the two colour strings,
                    	// which marks the row as done.
                    	DragText1_Row1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f", "#00a652", 0));
                        DragText2_Row1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f", "#00a652", 0));
                        // Disabling both views stops them from being picked up again, so a solved
                        // pair cannot be broken apart by dragging from it.
                        DragText1_Row1.setEnabled(false);
                        DragText2_Row1.setEnabled(false);
                    	a1 = 1;
                    	
                    	
                    }
                    
                    if( SpriteHelper.isTextEqual(DragText1_Row2, "H2SO4") && SpriteHelper.isTextEqual( DragText2_Row2, "Fe(OH)3") ){
                    	
                    	DragText1_Row2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f", "#00a652", 0));
                        DragText2_Row2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f", "#00a652", 0));
                        DragText1_Row2.setEnabled(false);
                        DragText2_Row2.setEnabled(false);
                    	a2 = 1;
                    	
                    	
                    }
                    if( SpriteHelper.isTextEqual(DragText1_Row3, "Al2O3") && SpriteHelper.isTextEqual( DragText2_Row3, "Al(ClO4)3") ){
                    	
                    	DragText1_Row3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f", "#00a652", 0));
                        DragText2_Row3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f", "#00a652", 0));
                        DragText1_Row3.setEnabled(false);
                        DragText2_Row3.setEnabled(false);
                    	a3= 1;
                    	
                    	
                    }
                    if( SpriteHelper.isTextEqual(DragText1_Row4, "H3PO4") && SpriteHelper.isTextEqual( DragText2_Row4, "Na3PO4") ){
                    	
                    	DragText1_Row4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f", "#00a652", 0));
                        DragText2_Row4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f", "#00a652", 0));
                        DragText1_Row4.setEnabled(false);
                        DragText2_Row4.setEnabled(false);
                    	a4 = 1;
                    	
                    	
                    }
                    if( SpriteHelper.isTextEqual(DragText1_Row5, "HNO3") && SpriteHelper.isTextEqual( DragText2_Row5, "NH4OH") ){                    	
                    	DragText1_Row5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f", "#00a652", 0));
                        DragText2_Row5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f", "#00a652", 0));
                        DragText1_Row5.setEnabled(false);
                        DragText2_Row5.setEnabled(false);
                    	a5= 1;
                    	                    	
                    }
                    
                    // All five flags are checked after every drop. Because the flags are never
                    // cleared, the final sequence starts on the drop that solves the last
                    // remaining row.
                    if(a1 == 1 && a2 == 1 && a3== 1 && a4 == 1 && a5 == 1  )
                    {
                        // The completion text moves in translationY from the resolution-scaled 60
                        // dp down to 0. Alpha and scale stay at 1, over 400 ms after a 1000 ms
                        // delay.
                        animSet(Welldone, 1, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(60), 0, 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        // Every other view on the board moves from translationY 0 up to a
                        // resolution-scaled -23 dp, with the same timing, so the board rises as
                        // the completion text comes in.
                        animSet(UpperLobeTextLay, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(Row1, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(Row2, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(Row3, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(Row4, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(Row5, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(DragText1_Row1, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(DragText2_Row1, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(DragText1_Row2, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(DragText2_Row2, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(DragText1_Row3, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(DragText2_Row3, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(DragText1_Row4, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(DragText2_Row4, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(DragText1_Row5, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        animSet(DragText2_Row5, 1, 0, 0, 0,
                        		MkWidgetUtil.getDpAsPerResolutionX(-23), 1, 1, 1, 1, 1, 1, 400, 1000);
                        
                        
                        
                    }
  
                    break;
                }
               
            }
            // Returning true for every drag event keeps this view receiving the rest of the drag's
            // events.
            return true;
            }       
    	}
    
    /**
     * Swaps a plain label in the given view for its HTML form. At most one branch matches, because
     * the ten labels are distinct. A view whose text matches none of them is left unchanged.
     */
    public void dragtextStr(TextView txt)
    {
        if (SpriteHelper.isTextEqual(txt, "Ca(OH)2"))
            txt.setText(Html.fromHtml(CaOH2));
        if (SpriteHelper.isTextEqual(txt, "Al2O3"))
            txt.setText(Html.fromHtml(Al2O3));
        if (SpriteHelper.isTextEqual(txt, "Na3PO4"))
            txt.setText(Html.fromHtml(Na3PO4));
        if (SpriteHelper.isTextEqual(txt, "NH4OH"))
            txt.setText(Html.fromHtml(Nh4OH));
        if (SpriteHelper.isTextEqual(txt, "H3PO4"))
            txt.setText(Html.fromHtml(H3PO4));
        if (SpriteHelper.isTextEqual(txt, "Al(ClO4)3"))
            txt.setText(Html.fromHtml(AlClO43));
        if (SpriteHelper.isTextEqual(txt, "HNO3"))
            txt.setText(Html.fromHtml(HNO3));
        if (SpriteHelper.isTextEqual(txt, "H2SO4"))
            txt.setText(Html.fromHtml(H2SO4));
        if (SpriteHelper.isTextEqual(txt, "CaCl2"))
            txt.setText(Html.fromHtml(CaCl2));
        if (SpriteHelper.isTextEqual(txt, "Fe(OH)3"))
            txt.setText(Html.fromHtml(FeOH3));
    	
    }
    
    /**
     * Plays the named audio and frees its player when playback completes. With varAudio 1, it then
     * enables the ten draggable views. If playback never completes, they stay disabled.
     */
    public void playAudio(final int varAudio, String audioFile) {
        MediaHelper.playMusic(audioFile, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is released first, since this callback is the last use of it.
                mp.release();

                // Only the intro call from loadContainer passes 1, so this branch is what unlocks
                // the exercise after the narration.
                if (varAudio==1) {
                	DragText1_Row1.setEnabled(true);
                    DragText2_Row1.setEnabled(true);
                    DragText1_Row2.setEnabled(true);
                    DragText2_Row2.setEnabled(true);
                    DragText1_Row3.setEnabled(true);
                    DragText2_Row3.setEnabled(true);
                    DragText1_Row4.setEnabled(true);
                    DragText2_Row4.setEnabled(true);
                    DragText1_Row5.setEnabled(true);
                    DragText2_Row5.setEnabled(true);

                }
            }
        });
    }

}
