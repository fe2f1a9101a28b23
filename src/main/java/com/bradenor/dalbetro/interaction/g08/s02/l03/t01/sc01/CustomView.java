/*
 * Builds a ten-row sorting exercise in which each row names an item and the learner classes it as
 * a natural or synthetic fibre. The constructor loads every bitmap and then builds the rows with
 * getItem, whose listeners share the per-row arrays and the wrongValue and rightValue counters.
 * Tapping a row's front panel slides it aside with openAnimation to reveal the two choice buttons.
 * Opening a row also slides the previously open row shut with closeAnimation, so only one row
 * stands open at a time. Each answer swaps the button art, shows a right or wrong mark and queues
 * audio through setAudioHandler, whose completion sets active and so unlocks the front panels.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc01;

import app.helpers.ViewHelper;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    /**
     * wrongValue and rightValue count wrong and right answers across all rows; click counts open
     * rows that were closed by opening another.
     */
    public int wrongValue,rightValue,click;
	public boolean touch;
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    private Context context;
    public ImageView leftShadow;
    public ImageView rightShadow;
    /**
     * The marks shown in a row's image view once that row is answered.
     */
    public Drawable right, wrong;
    /**
     * Shared by all rows: the Back variants are the idle button art and the Pressed variants mark
     * the chosen button.
     */
    public Drawable naturalBack, syntheticBack,naturalBackPressed,syntheticBackPressed;
    private final static String KEY_TRANSITION_EFFECT="transition_effect";
    public ListActivity list;
    public MSView msView;
    public boolean active;
    public LinearLayout listView;

    /**
     * Row captions; a caption's index is the position its row's listeners use, and the ten-slot
     * per-row arrays below follow this length.
     */
    private final static String[] texts={
            "Nylon scarf",
            "Hemp rope",
            "Car seat belt",
            "Umbrella",
            "Cotton shirt",
            "Acrylic gloves",
            "Rayon dress",
            "Polyester handbag",
            "Jute bag",
            "Woollen muffler"};

    /**
     * Resting X of a row's front (x1) and back (x2) panels; 999999 means not yet measured. Once
     * measured from the first row opened, these values are reused for every row, since all rows
     * inflate the same layout.
     */
    public float x1=999999,x2=999999;
    public int openPosition=-1;
    public int initTouch=-1;
    public Runnable audioThread = null;

    @SuppressLint("NewApi")
    public CustomView(Context context){
        super(context);
        wrongValue=0;
        rightValue=0;
        click=0;
        this.context = context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l03_t01_sc01, null);
        addView(rootContainer);

         // These drawables must exist before the rows are built below, because getItem puts
         // naturalBack and syntheticBack on every row.
         right=new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t1_01_07"));
         wrong=new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t1_01_08"));
         naturalBack=new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t1_01_03"));
         syntheticBack=new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t1_01_01"));
         naturalBackPressed=new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t1_01_02"));
         syntheticBackPressed=new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t1_01_05"));

        // Queues the intro audio; its completion sets active, so front panels ignore taps until it
        // has played through.
        setAudioHandler("cbse_g08_s02_l03_t01_f01");
    	
    	leftShadow = (ImageView) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.left);
        rightShadow = (ImageView) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.right);

        leftShadow.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_06")));
        rightShadow.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_04")));

        leftShadow.setScaleType(ImageView.ScaleType.FIT_XY);
        rightShadow.setScaleType(ImageView.ScaleType.FIT_XY);

        listView=(LinearLayout)rootContainer.findViewById(R.id.list);
        // Each row's index becomes its position, which ties it to texts and to the per-row arrays.
        for (int i = 0; i <  texts.length; i++) {
            listView.addView(getItem(i));
        }

        // When the screen is destroyed, cleanup runs and the main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
	}

    public static class ViewHolder{
		public TextView text;
		public ImageView image;
		public RelativeLayout front;
		public RelativeLayout back;
		public RelativeLayout natural;
		public RelativeLayout synthetic;
	}

	/**
	 * Position of the row last opened; it is handed to closeAnimation when another row opens.
	 */
	public int prevposition;
	/**
	 * Slots for the open row: [0] is its image view, set by the front click handler; [1] its back
	 * panel and [2] its front panel are set by openAnimation.
	 */
	public View[] selected=new View[3];
	
	private SpeedScrollListener listener;
	private PlusImageAdapter
            plusAdapter;
	public int selectedId = 99999;
    /**
     * Per row, true until the row is answered; either a wrong or a right answer clears it, which
     * blocks further wrong answers on that row.
     */
    private final boolean[] status={
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true
    };
	
	/**
	 * Per row, true while the row is slid open.
	 */
	private final boolean[] openStates={
            false,false,false,false,false,false,false,false,false,false
    };
	
	/**
	 * Per row, 1 after a correct answer and 2 once the wrong button has been touched.
	 */
	private final int[] clickStates={
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0};
	
	/**
	 * Per row, true until the correct button is released; a wrong answer leaves it set, unlike
	 * status, so the correct button still works after a mistake.
	 */
	private final boolean[] clickCheck={
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true};
	
	
			
	/**
	 * Slides a row shut by reversing openAnimation: the front moves back by 170 and the back panel
	 * by 190, in dp scaled to screen width. When the front's animation ends, both panels are put
	 * at the cached x1 and x2 rather than being offset again, and the panels disabled by the click
	 * handler are re-enabled. Both animations last 500, so the single listener on the front's
	 * animation serves both.
	 */
	public synchronized void closeAnimation(final ImageView imageViewReflection,final RelativeLayout back,final RelativeLayout front,final int position){
		openStates[position]=false;

		Animation animation2 = new TranslateAnimation(0,MkWidgetUtil.getDpAsPerResolutionX(190),0,0);
		Animation animation3 = new TranslateAnimation(0,MkWidgetUtil.getDpAsPerResolutionX(-170),0,0);
		
		animation3.setDuration(500);
		// fillAfter holds the panels at their end point until onAnimationEnd sets their real X.
		animation3.setFillAfter(true);
		animation2.setDuration(500);
		animation2.setFillAfter(true);
		animation3.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {				
			}
			
			@Override  
			public void onAnimationEnd(Animation animation) {
				back.clearAnimation();
				front.clearAnimation();
				back.setX(x2);
				front.setX(x1);
				front.setEnabled(true);
				back.setEnabled(true);
				front.setClickable(true);
				back.setClickable(true);
			}
		});
		
		
		front.startAnimation(animation3);
		back.startAnimation(animation2);
	}	
	
	/**
	 * Inflates the row for position, shows its caption and wires three listeners: the front panel
	 * opens the row, and the natural and synthetic buttons each get a correct-answer or
	 * wrong-answer listener chosen by position.
	 */
	public RelativeLayout getItem(final int position){
		
		LayoutInflater inflater = LayoutInflater.from(context);
	    
	    final RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l03_t01_sc01_row, null);
	    final ImageView image = (ImageView)view.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.image);
	    TextView text = (TextView)view.findViewById(R.id.row_text);
	    final RelativeLayout natural = (RelativeLayout)view.findViewById(R.id.natural);
        final RelativeLayout synthetic = (RelativeLayout)view.findViewById(R.id.synthetic);
	    
	    final RelativeLayout front = (RelativeLayout) view.findViewById(R.id.front);
	    final RelativeLayout back = (RelativeLayout) view.findViewById(R.id.Back);
        natural.setBackground(naturalBack);
        synthetic.setBackground(syntheticBack);
        front.setBackground(convertColorIntoBitmap("#007FFF", "#ffffff"));
	    
	    text.setText(texts[position]);
	    
	    front.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MediaHelper.playSfx();
                // active stays false until a clip has finished playing, so taps made during
                // narration do nothing.
                if(active) {
                    MediaHelper.releaseMainPlayer();
                    // Closes the previously open row first; on the first tap selected[0] is still
                    // null, so nothing is closed.
                    if (selected[0] != null) {
                        closeAnimation((ImageView) selected[0], (RelativeLayout) selected[1], (RelativeLayout) selected[2], prevposition);
                        click++;
                    }
                    selected[0] = image;
                    openAnimation(back, front, position);
                    // Both panels stay disabled while the row is open and are re-enabled only in
                    // closeAnimation's end callback, so an open row's front cannot be tapped
                    // again.
                    back.setEnabled(false);
                    back.setClickable(false);
                    front.setEnabled(false);
                    front.setClickable(false);
                    prevposition = position;
                }
			}
		});
	    
	    // Items 1, 4, 8 and 9 are natural fibres, the others synthetic.
	    natural.setOnTouchListener(position!=1 && position!=4 && position!=8 && position!=9?new OnTouchListener() {	    	
	    	@Override
			public boolean onTouch(View natural1, MotionEvent p1) {
	    		// These two steps run on every touch event, even after the row is locked.
	    		front.setFocusable(false);
	    		clickStates[position]=2;
	    		if (status[position]) {
                    // ACTION_DOWN dims the button; ACTION_UP restores it and records the answer.
                    if (p1.getAction() == MotionEvent.ACTION_DOWN) {
                        natural1.setAlpha(.5f);
                    } else if (p1.getAction() == MotionEvent.ACTION_UP){
                        natural1.setAlpha(1f);
                        natural(natural, synthetic, image, 0);
                        MediaHelper.playSfx();
                        status[position] = false;
                        // Pre-increment passes the new total, so check sees 10 exactly when the
                        // tenth wrong answer lands.
                        check(++wrongValue);
                    }
                }
                return false;
			}
		}
       :new OnTouchListener() {
    	    @Override
			public boolean onTouch(View natural2, MotionEvent p1) {
    	    	// The correct listener is gated by clickCheck rather than status, so it still
    	    	// answers after a wrong tap, then locks both buttons by clearing both flags.
    	    	if(clickCheck[position]) {
                    if (p1.getAction() == MotionEvent.ACTION_DOWN) {
                        natural2.setAlpha(.5f);
                    } else if (p1.getAction() == MotionEvent.ACTION_UP){
                        natural2.setAlpha(1f);
                        MediaHelper.playSfx();
                        front.setFocusable(false);
                        clickStates[position] = 1;
                        status[position] = false;
                        clickCheck[position] = false;
                        natural(natural, synthetic, image, 1);
                        check(++rightValue);
                    }
                }
			   return false;
			}
		});
            
	    // Mirrors the natural wiring: synthetic is wrong for positions 1, 4, 8 and 9 and correct
	    // for all others.
	    synthetic.setOnTouchListener(position!=0 && position!=2 && position!=3 && position!=5 && position!=6 && position!=7?new OnTouchListener() {
        	@Override
			public boolean onTouch(View synthetic1, MotionEvent p1) {
        		front.setFocusable(false);
        		clickStates[position]=2;
        		if (status[position]) {
                    if (p1.getAction() == MotionEvent.ACTION_DOWN) {
                        synthetic1.setAlpha(.5f);
                    } else if (p1.getAction() == MotionEvent.ACTION_UP){
                        synthetic1.setAlpha(1f);
                        MediaHelper.playSfx();
                        synthetic(natural, synthetic, image, 0);
                        status[position] = false;
                        check(++wrongValue);
                    }
                }
                return false;


			}
    	}:new OnTouchListener() {
			@Override
			public boolean onTouch(View synthetic2, MotionEvent p1) {
				if(clickCheck[position]) {
                    if (p1.getAction() == MotionEvent.ACTION_DOWN) {
                        synthetic2.setAlpha(.5f);
                    } else if (p1.getAction() == MotionEvent.ACTION_UP){
                        synthetic2.setAlpha(1f);
                        MediaHelper.playSfx();
                        front.setFocusable(false);
                        clickStates[position] = 1;
                        status[position] = false;
                        clickCheck[position] = false;
                        synthetic(natural, synthetic, image, 1);
                        check(++rightValue);
                    }
                }
			   return false;
			}
		});         
	    
	    
	    return view;
	}
	
	/**
	 * Marks the synthetic button as chosen and restores natural's idle art, then shows the right
	 * mark for state 1 or the wrong mark for state 0 and queues the matching sound; any other
	 * state changes nothing.
	 */
	public void synthetic(View natural,View synthetic,View image,int state){
		switch(state){
			case 1: setAudioHandler("cbse_g08_s02_l03_positive_sfx");
            natural.setBackground(naturalBack);
            synthetic.setBackground(syntheticBackPressed);
            image.setVisibility(View.VISIBLE);
            image.setBackground(right);
            break;
			case 0:setAudioHandler("cbse_g08_s02_l03_negative_sfx");
            natural.setBackground(naturalBack);
            synthetic.setBackground(syntheticBackPressed);
            image.setVisibility(View.VISIBLE);
            image.setBackground(wrong);
			break;
		}
        }
    /**
     * Queues the follow-up audio when the counter passed in equals 10. Each row adds at most one
     * to rightValue, so a total of 10 there means all ten rows were answered correctly.
     */
    public void check(int count){
        if(count==10){
            setAudioHandler("cbse_g08_s02_l03_t01_f01b");
        }
    }
	/**
	 * Counterpart of synthetic, with the pressed art on the natural button instead.
	 */
	public void natural(View natural,View synthetic,View image,int state){
		switch(state){
			case 1:setAudioHandler("cbse_g08_s02_l03_positive_sfx");
                natural.setBackground(naturalBackPressed);
                synthetic.setBackground(syntheticBack);
                image.setVisibility(View.VISIBLE);
                image.setBackground(right);
                break;
			case 0:setAudioHandler("cbse_g08_s02_l03_negative_sfx");
                natural.setBackground(naturalBackPressed);
                synthetic.setBackground(syntheticBack);
                image.setVisibility(View.VISIBLE);
                image.setBackground(wrong);
			    break;
			}
	}
	
	/**
	 * Slides the front panel right by 170 and the back panel left by 190, in dp scaled to screen
	 * width, over 500, and records the row in selected and openStates. The listener sits only on
	 * the front's animation, since both share one duration.
	 */
	public synchronized void openAnimation(final RelativeLayout back,final RelativeLayout front,final int position){		
		openStates[position]=true;
		selected[1]=back;
		selected[2]=front;
		
		Animation animation2 = new TranslateAnimation(0,MkWidgetUtil.getDpAsPerResolutionX(-190),0,0);
		Animation animation3 = new TranslateAnimation(0,MkWidgetUtil.getDpAsPerResolutionX(170),0,0);
		
		
		animation2.setDuration(500);
		animation3.setDuration(500);
		animation2.setFillAfter(true);
		animation3.setFillAfter(true);
		
		animation3.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Remember the resting positions the first time a row opens.
				if(x1==999999) {
					x1 = front.getX();
					x2 = back.getX();
					float d1 = x2 - x1;
				}
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {				
			}
			
			@Override  
			public void onAnimationEnd(Animation animation) {
				// The animation moves only the drawn image, so the real X is shifted by the same
				// amounts before the animation is cleared; otherwise the panels would snap back
				// and touches would land on the old positions.
				float a=front.getX();
				front.setX(a+MkWidgetUtil.getDpAsPerResolutionX(170));
				a=back.getX();
				back.setX(a-MkWidgetUtil.getDpAsPerResolutionX(190));
				front.clearAnimation();
				back.clearAnimation();
				back.setVisibility(View.VISIBLE);
			}
		});		
		
		front.startAnimation(animation3);
		back.startAnimation(animation2);		
	}

    /**
     * Returns a StateListDrawable of two solid fills: pressedColor while pressed and normalColor
     * otherwise. setColor replaces the three-colour gradient given to each constructor.
     */
    public StateListDrawable convertColorIntoBitmap(String pressedColor,String normalColor){
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {Color.BLUE,Color.rgb(255, 0, 0),Color.BLUE});
        ViewHelper.configureGradient(gradient,1,140,0f,0.45f);
        gradient.setColor(Color.parseColor(pressedColor));
        GradientDrawable gradient2 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {Color.BLUE,Color.rgb(255, 0, 0),Color.BLUE});
        ViewHelper.configureGradient(gradient2,1,140,0f,0.45f);
        gradient2.setColor(Color.parseColor(normalColor));
        StateListDrawable states = new StateListDrawable();
        // The pressed state goes in first because a StateListDrawable uses the first matching
        // entry, and the wildcard matches every state.
        states.addState(new int[] {android.R.attr.state_pressed},gradient);
        states.addState(StateSet.WILD_CARD,gradient2);
        return states;
    }

    /**
     * Releases the main player, then posts a runnable that plays fileName after a delay of 400;
     * audioThread holds the most recently queued runnable.
     */
    public void setAudioHandler(final String fileName){
        MediaHelper.releaseMainPlayer();
        audioThread = new Runnable() {
            @Override
            public void run() {
                playAudio(fileName);
            }
        };
        postThreadDelayed(audioThread, 400);
    }

    public void playAudio(final String fileName) {
        // The clip starts as soon as it is prepared; on completion the player is released and
        // active is set, which unlocks the front panels.
        MediaHelper.playMusicWithListeners(fileName, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                active = true;
            }
        });
    }

}
