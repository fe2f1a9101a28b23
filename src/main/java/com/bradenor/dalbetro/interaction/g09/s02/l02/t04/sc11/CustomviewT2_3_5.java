/*
 * Builds an animated six-step dye-separation walkthrough. The constructor inflates a layout, finds
 * its step labels, images and two buttons, and then schedules runnables that swap the
 * illustrations and fill in and highlight each numbered step. After the last step a second audio
 * clip plays, and the buttons become opaque and, later, clickable. The two buttons and the shadow
 * overlay share the flag field to decide which text panel to shrink before growing another.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc11;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import app.helpers.ViewHelper;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomviewT2_3_5 extends MSView
{
		/**
		 * Marks which panel is open: 0 for none, 1 for app_txt and 2 for princ_txt. Each click
		 * handler reads it to choose what to shrink and then overwrites it.
		 */
		public int flag = 0;
		public TextView t1;
		public TextView t2;
		public TextView t3;
		public TextView t4;
		public TextView t5;
		public TextView t6;
		public LayoutInflater inflator;
		public RelativeLayout rootContainer;

		
		public View shadow_all;
		public TextView app_btn;
		public TextView princ_btn;
		public TextView app_txt;
		public TextView princ_txt;
		
		public ImageView img1;
		public ImageView img2;
		public ImageView img3;
		public ImageView img4;
		public ImageView img5;
	
		public RelativeLayout filter_p_line;
		public TextView filter_p_txt;
		public RelativeLayout water_line;
		public TextView water_txt;
		
		public CustomviewT2_3_5(Context context) {
			super(context);

			inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The layout is inflated without a parent and then added, so the findViewById calls
			// below search that inflated hierarchy.
			rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l02_t2_3_5,	null);
			addView(rootContainer);
			
			t1 = (TextView) findViewById(R.id.l_1);
			t2 = (TextView) findViewById(R.id.l_2);
			t3 = (TextView) findViewById(R.id.l_3);
			t4 = (TextView) findViewById(R.id.l_4);
			t5 = (TextView) findViewById(R.id.l_5);
			t6 = (TextView) findViewById(R.id.l_6);
			// All six labels start in the dark colour. Each timed step writes one label's text and
			// switches it to the lighter colour, and no step reverts it, so finished steps stay
			// lit.
			t1.setBackgroundColor(Color.parseColor("#135041"));
			t2.setBackgroundColor(Color.parseColor("#135041"));
			t3.setBackgroundColor(Color.parseColor("#135041"));
			t4.setBackgroundColor(Color.parseColor("#135041"));
			t5.setBackgroundColor(Color.parseColor("#135041"));
			t6.setBackgroundColor(Color.parseColor("#135041"));
			
			
			shadow_all = findViewById(R.id.shadow_all);
			app_btn = (TextView) findViewById(R.id.application);
			princ_btn = (TextView) findViewById(R.id.principle);

			// The buttons start disabled and almost transparent. They turn opaque only in the
			// 39000 runnable and become clickable only in the 43000 one.
			app_btn.setEnabled(false);
			princ_btn.setEnabled(false);
			
			
			app_txt = (TextView) findViewById(R.id.app_txt);
			princ_txt = (TextView) findViewById(R.id.princ_txt);
			
			// Only the application panel gets text here. Tags that Html.fromHtml does not handle
			// itself are passed to TextViewHtmlTagHandler.
			String txt = new String("<ul><li>To separate colours in a dye.</li><li>To separate pigments from natural colours.</li><li>To separate drugs from blood.</li></ul>");
			Spanned sp = Html.fromHtml(txt, null, new TextViewHtmlTagHandler());
			app_txt.setText(sp);
			

			img1 = (ImageView) findViewById(R.id.img1);
			img2 = (ImageView) findViewById(R.id.img2);
			img3 = (ImageView) findViewById(R.id.img3);
			img4 = (ImageView) findViewById(R.id.img4);
			img5 = (ImageView) findViewById(R.id.img5);
		
			filter_p_line = (RelativeLayout) findViewById(R.id.filter_p_line);
			filter_p_txt = (TextView) findViewById(R.id.filter_p_txt);
			water_line = (RelativeLayout) findViewById(R.id.water_line);
			water_txt = (TextView) findViewById(R.id.water_txt);
	
			
			MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc20a");
			
			/**
			 * Button fade in at time interval
			 */
			app_btn.setAlpha(0.1f);
			princ_btn.setAlpha(0.1f);
			
			TextView bottom_txt=(TextView)findViewById(R.id.bottom_txt);
			 // Slides bottom_txt up from a vertical offset of getDpAsPerResolutionX(100) to its
			 // laid-out position over 500, starting after a 1400 offset. fillAfter holds it at the
			 // end position.
			 alphaTrans(bottom_txt, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(100), 0.0f, 500, 1400);

			// Each runnable advances one step. It fades out the previous image, sets the next view
			// VISIBLE before fading it in from alpha 0, and then writes and highlights the step
			// label. The visibility is set first because an alpha animation alone does not unhide
			// a hidden view.
			postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					runAnimationFade(img1, 1.0f, 0f, 400, 0);
					img2.setVisibility(View.VISIBLE);
					runAnimationFade(img2, 0f, 1.0f, 400, 0);
				
					filter_p_line.setVisibility(View.VISIBLE);
					runAnimationFade(filter_p_line, 0f, 1.0f, 400, 0);
					filter_p_txt.setVisibility(View.VISIBLE);
					runAnimationFade(filter_p_txt, 0f, 1.0f, 400, 0);
					t1.setText("1. Draw a pencil line on a piece of filter \n \u00a0 \u00a0 paper.");
					t1.setBackgroundColor(Color.parseColor("#3cb878"));
				}
			}, 8000L);
			
			postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					runAnimationFade(img2, 1.0f, 0f, 400, 0);
					img3.setVisibility(View.VISIBLE);
					runAnimationFade(img3, 0f, 1.0f, 400, 0);
					t2.setText("2. Place a drop of black dye  on the pencil \n \u00a0 \u00a0 line and let it dry.");
					t2.setBackgroundColor(Color.parseColor("#3cb878"));
				}
			}, 12000L);
			
			postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// Step 3 swaps the filter-paper line and caption for the water line and
					// caption, and step 5 fades those out again.
					runAnimationFade(img3, 1.0f, 0f, 400, 0);
					runAnimationFade(filter_p_txt, 1.0f, 0f, 400, 0);
					runAnimationFade(filter_p_line, 1.0f, 0f, 400, 0);
					img4.setVisibility(View.VISIBLE);
					runAnimationFade(img4, 0f, 1.0f, 400, 0);
					water_line.setVisibility(View.VISIBLE);
					runAnimationFade(water_line, 0f, 1.0f, 400, 0);
					water_txt.setVisibility(View.VISIBLE);
					runAnimationFade(water_txt, 0f, 1.0f, 400, 0);
					t3.setText("3. Place the paper in a beaker which \n \u00a0 contains water.");
					t3.setBackgroundColor(Color.parseColor("#3cb878"));
					
				}
			}, 17000L);
			
			postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					t4.setText("4. Ink drop should be just above the water \n \u00a0 \u00a0 level.");
					t4.setBackgroundColor(Color.parseColor("#3cb878"));
				}
			}, 22000L);
			
			postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					runAnimationFade(img4, 1.0f, 0f, 400, 0);
					runAnimationFade(water_txt, 1.0f, 0f, 400, 0);
					runAnimationFade(water_line, 1.0f, 0f, 400, 0);
					img5.setVisibility(View.VISIBLE);
					runAnimationFade(img5, 0f, 1.0f, 400, 0);
					t5.setText("5. Water rises above the filter paper and \n \u00a0 \u00a0 takes the dye particles along with it.");
					t5.setBackgroundColor(Color.parseColor("#3cb878"));
					
				}
			}, 26000L);
			
			postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// The last step reuses img1, which was faded to alpha 0 at step 1. The
					// explicit start value of 0 in the fade restarts it from transparent.
					runAnimationFade(img5, 1.0f, 0f, 400, 0);
					img1.setVisibility(View.VISIBLE);
					runAnimationFade(img1, 0f, 1.0f, 400, 0);
					t6.setText("6. Since dye consists of two or more \n \u00a0 \u00a0 colours, more soluble coloured \n \u00a0 \u00a0 component rises faster and gets \n \u00a0 \u00a0 separated.");
					t6.setBackgroundColor(Color.parseColor("#3cb878"));
					
				}
			}, 33000L);

			postThreadDelayed(new Runnable()
			{
				@Override
				@TargetApi(16)
				public void run()
				{
					// Runs once all six steps are shown. The buttons get full alpha and the normal
					// drawable but stay disabled until the next runnable.
					MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc20b");

					app_btn.setAlpha(1);
					princ_btn.setAlpha(1);
					app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));
					princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));
					
					
				}
			}, 39000L);
			postThreadDelayed(new Runnable()
			{
				@SuppressLint("NewApi")
				@Override
				public void run()
				{
					app_btn.setEnabled(true);
					princ_btn.setEnabled(true);
				}
			}, 43000L);

			// Shows shadow_all so that an outside tap can close the panel. It marks this button
			// pressed and disables it, and re-enables the other button. From flag 2, princ_txt
			// shrinks first. From 0 or 2, app_txt grows from scale 0 to 1 around pivot 0,0.
			// Example: with flag 2, princ_txt shrinks around x 300, app_txt grows, and flag
			// becomes 1.
			app_btn.setOnClickListener(new OnClickListener()
			{
				@TargetApi(16)
				public void onClick(View v)
				{

					shadow_all.setVisibility(View.VISIBLE);
					app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#4f186b", 0));
					princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));
					princ_btn.setEnabled(true);
					app_btn.setEnabled(false);

					app_txt.setVisibility(View.VISIBLE);			
					if (2 == flag)
					{
						alfaScaleAnimation(princ_txt, 0, 600, 1, 0, 1, 0, 300, 0);
					}
					if (flag == 0 || 2 == flag)
					{
						alfaScaleAnimation(app_txt, 0, 600, 0, 1, 0, 1, 0, 0);
					}
					
					flag = 1;
				}
			});

			// Mirrors the application handler. From flag 1, app_txt shrinks first, then princ_txt
			// grows around x pivot 300 and flag becomes 2. Flag 2 never reaches this handler,
			// because princ_btn stays disabled while flag is 2.
			princ_btn.setOnClickListener(new OnClickListener()
			{
				@TargetApi(16)
				public void onClick(View arg0)
				{

					shadow_all.setVisibility(View.VISIBLE);
					app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));
					princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#4f186b", 0));

					princ_btn.setEnabled(false);
					app_btn.setEnabled(true);
					princ_txt.setVisibility(View.VISIBLE);
					if (1 == flag)
					{
						alfaScaleAnimation(app_txt, 0, 600, 1, 0, 1, 0, 0, 0);
					}
					if (flag == 0 || 1 == flag)
					{
						alfaScaleAnimation(princ_txt, 0, 600, 0, 1, 0, 1, 300, 0);
					}
					flag = 2;

				}
			});
			
			// Tapping the overlay shrinks whichever panel flag names, restores both buttons to the
			// normal drawable and enables them, and resets flag to 0. With flag 0 it only hides
			// itself.
			shadow_all.setOnClickListener(new OnClickListener()
			{
				@TargetApi(16)
				public void onClick(View arg0)
				{
					shadow_all.setVisibility(View.INVISIBLE);
					app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));
					princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));
					
					princ_btn.setEnabled(true);
					app_btn.setEnabled(true);
					
					if (2 == flag)
					{
						alfaScaleAnimation(princ_txt, 0, 600, 1, 0, 1, 0, 300, 0);
					}
					if (1 == flag)
					{
						alfaScaleAnimation(app_txt, 0, 600, 1, 0, 1, 0, 0, 0);
					}
					flag = 0;

				}
			});
			
			MediaHelper.ScreenDestroyListener sc = new MediaHelper.ScreenDestroyListener()
			{

				@Override
				public void onScreenDestroy()
				{

					// disposeAll runs before the shared main player is released.
					disposeAll();
					MediaHelper.releaseMainPlayer();

				}

			};
			MediaHelper.setScreenListener(sc);
			MediaHelper.triggerRedraw();
		}

		
		private void alfaScaleAnimation(View v, int delay, int dur, float fxs, float fxe, float fys, float fye, float pxs, float pxy)
		{
			v.setVisibility(View.VISIBLE);
			// The ScaleAnimation pivot arguments pxs and pxy are absolute pixels. It scales from
			// fxs to fxe horizontally and from fys to fye vertically over dur.
			ScaleAnimation marker1AnimationSet1 = new ScaleAnimation(fxs, fxe, fys, fye, pxs, pxy);
			marker1AnimationSet1.setDuration(dur);
			// Wraps the scale with the given delay. fillAfter keeps the final scale, so a view
			// shrunk to 0 stays unseen even though its visibility is VISIBLE.
			AnimationSet marker1AnimationSet = ViewHelper.createDelayedAnimationSet(marker1AnimationSet1, delay, true, false);
			marker1AnimationSet.addAnimation(marker1AnimationSet1);
			marker1AnimationSet.setFillAfter(true);

			v.startAnimation(marker1AnimationSet);
			
		}
		
		

	/**
	 * Translate Animation for Alpha view transision...
	 */
	public void alphaTrans(View view, float fx, float ex, float fy, float ey, int duration, int offset)
	{
		// The offsets are pixels relative to the layout position. Despite the method name, no
		// alpha changes, only a translation that fillAfter holds at its end.
		Animation a = new TranslateAnimation(fx, ex, fy, ey);
		
		a.setDuration(duration);
		a.setStartOffset(offset);
		a.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(a);
	}

	// FadeIN/FadeOUT Animations
	public void runAnimationFade(View v, float f, float t, int time, int delay)
	{
		// Animates the real alpha property from f to t, so unlike the view animations above, the
		// end value stays on the view itself. A view faded to 0 keeps its current visibility
		// setting. The set's duration also applies to the single child animator.
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator obj = ObjectAnimator.ofFloat(v, "alpha", f, t);
		set.play(obj);
		set.setDuration(time);
		set.setStartDelay(delay);
		set.start();
	}
		
		
}
