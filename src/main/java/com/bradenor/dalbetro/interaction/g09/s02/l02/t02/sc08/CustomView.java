/*
 * Builds an animated screen that fills a table of paired readings one row at a time while a
 * counter rolls through the same values. The constructor inflates the layout, binds the text and
 * image arrays by matching each index against the id arrays, sets the headings and starts the
 * first audio clip. Only when that clip completes does startViewAnimation run and post a fixed
 * timeline of delayed steps. Those steps move the images, reveal each table row and call
 * animateTimeUp, which reads and advances the shared ctrTimer1 index so that each roll continues
 * from where the previous one stopped.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t02.sc08;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements Animation.AnimationListener {

	private RelativeLayout rootContainer;
	public com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc04.ViewAnimation viewAnimation = new com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc04.ViewAnimation();
	/**
	 * Filled in the constructor, where index i holds the view whose id is imageid[i], so both
	 * arrays must keep the same length and order.
	 */
	public ImageView image[] = new ImageView[6];
	public int imageid[] = { R.id.saltMachine, R.id.beaker,
			R.id.stick, R.id.salt, R.id.button20Image,
			R.id.beaker2 };
	/**
	 * Index i is bound to textid[i]. Indexes 0 and 14 are headings set once and 13 is the title.
	 * Indexes 1 to 6 and 7 to 12 are the two table columns that startViewAnimation fills.
	 */
	public TextView text[] = new TextView[15];
	public int textid[] = { R.id.tempText, R.id.tempText20,
			R.id.tempText30, R.id.tempText40, R.id.tempText50,
			R.id.tempText60, R.id.tempText70,
			R.id.amountText20, R.id.amountText30,
			R.id.amountText40, R.id.amountText50,
			R.id.amountText60, R.id.amountText70,
			R.id.heading2, R.id.tempWater };
	public TranslateAnimation slideTimeUp, slideTimeUpCopy;
	public TextView score1, score2;
    public RelativeLayout scoreLay;
    /**
     * ctrTimer1 is the index into timerTxtArray that the next animateTimeUp call starts from; it
     * begins at 0 and is overwritten by animateUpTxtVw.
     */
    public int ctrTimer1 =0,ctrTimer2;
    public Animation shake;

	public CustomView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l02_t01_sc12, null);
		addView(rootContainer);
		// These lookups must follow addView, because rootContainer was inflated with no parent and
		// its children are only reachable through findViewById once it is attached to this view.
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textid[i]);
		}
		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageid[i]);
		}
		
		shake = AnimationUtils.loadAnimation(context, R.anim.shake);
		scoreLay = (RelativeLayout)findViewById(R.id.scoreLayout);
		score1= (TextView)findViewById(R.id.scoreVal1);
		score2= (TextView)findViewById(R.id.scoreVal2);
        // Html.fromHtml renders the 0 as a small superscript, which gives a degree-style mark in
        // the heading.
        text[0].setText(Html.fromHtml("Temperature (<sup><small><small>0</small></small></sup>C)"));
        text[14].setText(Html.fromHtml("Temperature of water (<sup><small><small>0</small></small></sup>C)"));
        text[13].setText("Effect of Temperature in Calcium Chloride");

		// The timed sequence is not started here; playAudio starts it when this clip finishes.
		playAudio("cbse_g09_s02_l02_t01_sc12a");

		// On screen destroy the listener calls disposeAll and then releases the main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

			disposeAll();
			MediaHelper.releaseMainPlayer();
			
			}
		});

		MediaHelper.triggerRedraw();
	}

    // Slides the next value in from below while the current value slides out upwards
    public void animateTimeUp(TextView tv1, TextView tv2, RelativeLayout rLay, int duration,int pos)
    {
        // The text is set before either animation starts, so the incoming tv1 already shows the
        // next value as it slides in.
        animateUpTxtVw(tv1,tv2,pos);
        int divideBy = 2;
        // Example: a 200 px container and a 40 px tv1 give upYval 100 and downYval 140, so tv1
        // moves up from 140 to 0 and tv2 moves from 0 to -140.
        int upYval = rLay.getHeight() / divideBy;
        int downYval = (upYval) + (tv1.getHeight());

        slideTimeUp = new TranslateAnimation(0, 0, downYval, 0);
        slideTimeUp.setDuration(duration);
        // Only slideTimeUp reports to this view, and the listener callbacks below do nothing.
        slideTimeUp.setAnimationListener(this);
        tv1.startAnimation(slideTimeUp);

        slideTimeUpCopy = new TranslateAnimation(0, 0, 0, -upYval - tv1.getHeight());
        slideTimeUpCopy.setDuration(duration);
        tv2.startAnimation(slideTimeUpCopy);

    }

    public String timerTxtArray[] = {"20", "74.5", "100", "128", "132", "137", "147"};
    /**
     * tv2 shows the value at pos and tv1 shows the next one, wrapping at the end. For example, pos
     * 6 shows "147" in tv2 and "20" in tv1 and leaves ctrTimer1 at 0. The next animateTimeUp call
     * therefore starts from the value now shown in tv1.
     */
    public void animateUpTxtVw(TextView tv1, TextView tv2, int pos)
    {
        tv2.setText(timerTxtArray[pos]);
        if(pos<(timerTxtArray.length-1))
        {
            pos++;
            tv1.setText(timerTxtArray[pos]);
        }
        else
        {
            pos =0;
            tv1.setText(timerTxtArray[pos]);
        }

        ctrTimer1 = pos;
    }

	
	/**
	 * Each call registers a completion listener that runs startViewAnimation, so calling this
	 * again would schedule the whole timeline a second time. The closing clip is played through
	 * MediaHelper.playAudio with no listener.
	 */
	public void playAudio(String id) {
        MediaHelper.playMusic(id, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                startViewAnimation();
            }
        });
    }

	

	public void seekBarListner()
    {}
	
	
	/**
	 * The delays, from 2000 to 26400 ms, fix the order of every step. The six animateTimeUp calls
	 * at 2000, 5500, 9000, 15500, 16500 and 20000 move ctrTimer1 from 0 to 6. Their 500 ms slides
	 * end with score1 showing "147", the same value written into text[12] at 24000.
	 */
	public void startViewAnimation() {
	
		// This pair of calls on image[0] and image[3] opens each cycle and repeats at 6500 and
		// 18000. The calls at 3000, 11000 and 22000 pass the reverse values.
		viewAnimation.alphaTrans(image[0], 1f, 1f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(250), 0f, 0f, 500, 500,
			500, 500);
		viewAnimation.alphaScaleanimation(image[3], 1f, 1, 0f,1f, 00, 0,
				1f, 1f, 800, 1100);

		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
                animateTimeUp(score1, score2, scoreLay, 500, ctrTimer1);
			}
		}, 2000);
		
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaScaleanimation(image[3], 1f, 0f,1f, 1f, 1,1, 1f,
					1f, 400, 0);
				
				viewAnimation.alphaTrans(image[0], 1f, 1f, MkWidgetUtil.getDpAsPerResolutionX(250),
						0f, 0f, 0f, 500, 400, 500, 400);
				
				viewAnimation.alphaTrans(image[2], 0f, 1f, 0f,
						0f, 0f, 0f, 500, 900, 500, 900);
				
				viewAnimation.alphaTrans(image[5], 0f, 1f, 0f, 0f, 0f, 0f,
						500, 1200, 500, 1200);
				
				viewAnimation.alphaTrans(image[1], 1f, 0f, 0f, 0f, 0f, 0f,
						500, 1200, 500, 1200);
				
				

			}

		}, 3000);
		
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// The shake runs after image[2] has been brought in by the previous step.
				image[2].startAnimation(shake);
			}

		}, 4400);
		
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// Each reveal fills one row as a pair: text[k] holds the temperature and text[k+6]
				// holds the matching value.
				text[1].setText("20");
                text[7].setText("74.5");
			}

		}, 4500);
		
		
		
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
			
				
				viewAnimation.alphaTrans(image[2], 1f, 0f,
						0f, 0f, 0f, 0f, 500, 0, 500, 0);


                animateTimeUp(score1, score2, scoreLay, 500, ctrTimer1);

				text[2].setText("30");
                text[8].setText("100");
				// image[4] receives x ranges in dp of 0–100 here, then 100–190, 190–290, 290–380
				// and 380–490 later, so each move starts where the previous one ended.
				viewAnimation.alphaTrans(image[4], 1, 1, 0,
						MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 500, 0, 500, 0);
				
			}

		}, 5500);

		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[0], 1f, 1f, 0f,
						MkWidgetUtil.getDpAsPerResolutionX(250), 0f, 0f,
						500, 500, 500, 500);
				viewAnimation.alphaScaleanimation(image[3], 1f, 1, 0f,
						1f, 00, 0, 1f, 1f, 800, 1100);
				
				
				viewAnimation.alphaTrans(image[4], 1f, 1f, MkWidgetUtil.getDpAsPerResolutionX(100),
						MkWidgetUtil.getDpAsPerResolutionX(190), 0f, 0f, 500, 0, 500, 0);

			}

		}, 6500);

		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
                animateTimeUp(score1, score2, scoreLay, 500, ctrTimer1);


			}

		}, 9000);

		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaScaleanimation(image[3], 1f, 0f,
					1f, 1f, 1,1, 1f, 1f, 400, 0);
				
				viewAnimation.alphaTrans(image[0], 1f, 1f, MkWidgetUtil.getDpAsPerResolutionX(250), 0f,
						0f, 0f, 500, 400, 500, 400);
				viewAnimation.alphaTrans(image[2], 0f, 1f, 0f,
						0f, 0f, 0f, 500, 900, 500, 900);

			}

		}, 11000);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				image[2].startAnimation(shake);
			
			}

		}, 12300);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
							
							text[3].setText("40");
                            text[9].setText("128");
	
			}

		}, 13000);
	
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
			
			
				viewAnimation.alphaTrans(image[4], 1, 1, MkWidgetUtil.getDpAsPerResolutionX(190), MkWidgetUtil.getDpAsPerResolutionX(290), 0, 0, 500, 0, 500, 0);
				viewAnimation.alphaTrans(image[2], 1f, 0f, 0f, 0f, 0f, 0f,500, 0, 500, 0);
                animateTimeUp(score1, score2, scoreLay, 500, ctrTimer1);

                text[4].setText("50");
                text[10].setText("132");
			}

		}, 15500);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
			
			

				viewAnimation.alphaTrans(image[4], 1, 1, MkWidgetUtil.getDpAsPerResolutionX(290), MkWidgetUtil.getDpAsPerResolutionX(380), 0, 0, 500, 400, 500, 400);
                animateTimeUp(score1, score2, scoreLay, 500, ctrTimer1);

                text[5].setText("60");
                text[11].setText("137");
                
				
			}

		}, 16500);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[4], 1, 1,MkWidgetUtil.getDpAsPerResolutionX(380), MkWidgetUtil.getDpAsPerResolutionX(490), 0, 0, 500, 0, 500, 0);
				viewAnimation.alphaTrans(image[0], 1f, 1f, 0f, MkWidgetUtil.getDpAsPerResolutionX(250),0f, 0f,500, 500, 500, 500);
				viewAnimation.alphaScaleanimation(image[3], 1f, 1, 0f,1f, 00, 0,1f, 1f, 800, 1100);
			}

		}, 18000);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				animateTimeUp(score1, score2, scoreLay, 500, ctrTimer1);
			}

		}, 20000);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				viewAnimation.alphaScaleanimation(image[3], 1f, 0f,1f, 1f,
						1, 1, 1f, 1f, 400, 00);
				viewAnimation.alphaTrans(image[0], 1f, 1f,MkWidgetUtil.getDpAsPerResolutionX(250), 0f, 0f, 0f,
						500, 400, 500, 400);
				viewAnimation.alphaTrans(image[2], 0f, 1f, 0f, 0f, 0f, 0f,
						500, 900, 500, 900);

			}

		}, 22000);

		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				image[2].startAnimation(shake);
			}

		}, 23400);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[2], 1f, 0f,
						0f, 0f, 0f, 0f, 500, 900, 500, 900);
				text[6].setText("70");
                text[12].setText("147");
				
			}

		}, 24000);
		
		
		
		
		// The closing clip plays after the last row has been filled at 24000.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc12b");
			}

		}, 26400);
		

		
	}
	
	

	

	/**
	 * These listener callbacks ignore the event; they exist because the class implements
	 * Animation.AnimationListener.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	
	
}
