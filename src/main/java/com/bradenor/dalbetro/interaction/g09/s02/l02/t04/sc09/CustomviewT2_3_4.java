/*
 * Plays a timed, narrated walkthrough of separating ammonium chloride from salt in six steps,
 * followed by two toggleable text panels. The constructor inflates the layout and binds its views,
 * then queues delayed runnables through postThreadDelayed. Each runnable fades out the previous
 * step's picture and label, fades in the next ones, and fills and highlights one numbered row.
 * Near the end, the runnables brighten the Application and Principle buttons and then enable them.
 * The two button listeners and the shadow overlay listener share `flag` to decide which panel to
 * grow or shrink. A screen-destroy listener disposes the view and releases the audio player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc09;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import app.helpers.ViewHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomviewT2_3_4 extends MSView
{

	public LayoutInflater inflator;
	public RelativeLayout rootContainer;

	public TextView t1, t2, t3, t4, t5, t6, t7;
	public TextView app_btn, princ_btn;

	public RelativeLayout ammonium_line,cotton_line,funnel_line,heat_line,dish_line,solidified_amo_line;
	public TextView ammonium_txt,dish_txt,funnel_txt,cotton_txt,heat_txt,solidified_amo_txt;
	public ImageView ammonium_jar, dish_img , img3 , img4 , img5 , img6 , img7;
	public TextView app_txt;
	public TextView princ_txt;

	public View shadow_all;
	// 0 = no panel open, 1 = application text shown, 2 = principle text shown
	public int flag = 0;

	public CustomviewT2_3_4(Context context)
	{
		super(context);

		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the layout's root attributes get no parent to apply
		// to; the result is attached by hand with addView, and every lookup below depends on that.
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l02_t2_3_4, null);
		addView(rootContainer);

		// findViewById searches this view's own hierarchy, so these lookups only succeed after the
		// addView call above.
		t1 = (TextView) findViewById(R.id.l_1);
		t2 = (TextView) findViewById(R.id.l_2);
		t3 = (TextView) findViewById(R.id.l_3);
		t4 = (TextView) findViewById(R.id.l_4);
		t5 = (TextView) findViewById(R.id.l_5);
		t6 = (TextView) findViewById(R.id.l_6);

		// Dark green marks rows for steps not yet reached; each step's runnable rewrites its row's
		// text and switches it to the lighter "#3cb878".
		t1.setBackgroundColor(Color.parseColor("#135041"));
		t2.setBackgroundColor(Color.parseColor("#135041"));
		t3.setBackgroundColor(Color.parseColor("#135041"));
		t4.setBackgroundColor(Color.parseColor("#135041"));
		t5.setBackgroundColor(Color.parseColor("#135041"));
		t6.setBackgroundColor(Color.parseColor("#135041"));

		app_btn = (TextView) findViewById(R.id.application);
		princ_btn = (TextView)findViewById(R.id.principle);
		// Both buttons start disabled and at 0.1 alpha; the 33000 runnable restores full alpha,
		// but they only become clickable at 42000.
		app_btn.setEnabled(false);
		princ_btn.setEnabled(false);

		ammonium_line = (RelativeLayout) findViewById(R.id.ammonium_line);
		ammonium_txt = (TextView) findViewById(R.id.ammonium_txt);
		app_txt = (TextView) findViewById(R.id.app_txt);
		princ_txt = (TextView) findViewById(R.id.princ_txt);
		
		String text = new String("<ul><li>To separate solids like ammonium"  + "\n" +
				"chloride, camphor, naphthalene," + "\n" +
				"anthracene, iodine, etc.</li></ul>");
		
		// Html treats the "\n" characters in the markup as ordinary whitespace, so they do not
		// force line breaks in the shown text.
		app_txt.setText(Html.fromHtml(text, null, new TextViewHtmlTagHandler()));

		dish_img = (ImageView) findViewById(R.id.dish_img);
		ammonium_jar = (ImageView) findViewById(R.id.ammonium_jar);

		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);
		img6 = (ImageView) findViewById(R.id.img6);
		img7 = (ImageView) findViewById(R.id.img7);

		dish_txt = (TextView) findViewById(R.id.dish_txt);
		dish_line = (RelativeLayout) findViewById(R.id.dish_line);
		funnel_txt = (TextView) findViewById(R.id.funnel_txt);
		funnel_line = (RelativeLayout) findViewById(R.id.funnel_line);
		cotton_txt = (TextView) findViewById(R.id.cotton_txt);
		cotton_line = (RelativeLayout) findViewById(R.id.cotton_line);
		heat_txt = (TextView) findViewById(R.id.heat_txt);
		heat_line = (RelativeLayout) findViewById(R.id.heat_line);
		solidified_amo_txt = (TextView) findViewById(R.id.solidified_amo_txt);
		solidified_amo_line = (RelativeLayout) findViewById(R.id.solidified_amo_line);

		shadow_all = findViewById(R.id.shadow_all);

		app_btn.setAlpha(0.1f);
		princ_btn.setAlpha(0.1f);

		final TextView bottom_txt = (TextView)findViewById(R.id.bottom_txt);
		// The first narration starts at once; the second is started by the 33000 runnable.
		MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc19a");


		// bottom_txt slides up from a resolution-scaled 100 dp offset to its layout position over
		// 500 ms after a 1000 ms wait; alpha is not changed.
		alphaTrans(bottom_txt, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(100), 0f, 500, 1000);
		
		// Delays are written as growing totals (10000, 15000, 19000, 23000, 25000, 30000, 33000,
		// 42000), not as gaps between steps, so retiming one step means shifting every later
		// number too.
		postThreadDelayed(new Runnable() 
		{

			@Override
			public void run()
			{
				// The fade only changes alpha, so a view hidden in the layout must be made VISIBLE
				// first or it would stay unseen.
				ammonium_jar.setVisibility(View.VISIBLE);
				runAnimationFade(ammonium_jar, 0f, 1f, 400, 0);

				ammonium_line.setVisibility(View.VISIBLE);
				runAnimationFade(ammonium_line, 0f, 1f, 400, 0);

				ammonium_txt.setVisibility(View.VISIBLE);
				runAnimationFade(ammonium_txt, 0f, 1f, 400, 0);

				t1.setText("1. Pour the mixture of ammonium chloride \n \u00a0 \u00a0 and salt in the china dish.");
				t1.setBackgroundColor(Color.parseColor("#3cb878"));

			}
		}, 10000);


		postThreadDelayed(new Runnable() {

			@Override
			public void run() 
			{

				// Outgoing views fade to alpha 0 but keep VISIBLE, so they stay in the layout
				// under the next step's views.
				runAnimationFade(ammonium_jar, 1f, 0f, 400, 0);
				runAnimationFade(ammonium_line, 1f, 0f, 400, 0);
				runAnimationFade(ammonium_txt, 1f, 0f, 400, 0);

				runAnimationFade(dish_img, 1f, 0f, 400, 0);
				runAnimationFade(dish_txt, 1f, 0f, 400, 0);
				runAnimationFade(dish_line, 1f, 0f, 400, 0);

				img3.setVisibility(View.VISIBLE);
				runAnimationFade(img3, 0f, 1f, 400, 0);

				funnel_line.setVisibility(View.VISIBLE);
				runAnimationFade(funnel_line, 0f, 1f, 400, 0);

				funnel_txt.setVisibility(View.VISIBLE);
				runAnimationFade(funnel_txt, 0f, 1f, 400, 0);

				t2.setText("2. Place an inverted funnel on the mixture.");
				t2.setBackgroundColor(Color.parseColor("#3cb878"));

			}
		}, 15000);
		
		postThreadDelayed(new Runnable() {

			@Override
			public void run()
			{
				runAnimationFade(img3, 1f, 0f, 400, 0);
				runAnimationFade(funnel_txt, 1f, 0f, 400, 0);
				runAnimationFade(funnel_line, 1f, 0f, 400, 0);

				img4.setVisibility(View.VISIBLE);
				runAnimationFade(img4, 0f, 1f, 400, 0);

				cotton_line.setVisibility(View.VISIBLE);
				runAnimationFade(cotton_line, 0f, 1f, 400, 0);

				cotton_txt.setVisibility(View.VISIBLE);
				runAnimationFade(cotton_txt, 0f, 1f, 400, 0);

				t3.setText("3. Put a cotton plug at the top of the funnel.");
				t3.setBackgroundColor(Color.parseColor("#3cb878"));

			}
		}, 19000);

		postThreadDelayed(new Runnable() {

			@Override
			public void run() 
			{
				runAnimationFade(img4, 1f, 0f, 400, 0);
				runAnimationFade(cotton_txt, 1f, 0f, 400, 0);
				runAnimationFade(cotton_line, 1f, 0f, 400, 0);

				img5.setVisibility(View.VISIBLE);
				runAnimationFade(img5, 0f, 1f, 400, 0);

				heat_line.setVisibility(View.VISIBLE);
				runAnimationFade(heat_line, 0f, 1f, 400, 0);

				heat_txt.setVisibility(View.VISIBLE);
				runAnimationFade(heat_txt, 0f, 1f, 400, 0);

				t4.setText("4. Heat the mixture");
				t4.setBackgroundColor(Color.parseColor("#3cb878"));

			}
		}, 23000);


		postThreadDelayed(new Runnable() {

			@Override
			public void run()
			{

				// Step 5 shows only img6, with no label or pointer line, so the next step has just
				// this one image to fade out.
				runAnimationFade(img5, 1f, 0f, 400, 0);
				runAnimationFade(heat_txt, 1f, 0f, 400, 0);
				runAnimationFade(heat_line, 1f, 0f, 400, 0);

				img6.setVisibility(View.VISIBLE);
				runAnimationFade(img6, 0f, 1f, 400, 0);

				t5.setText("5. Vapours of ammonium chloride will \n    start emerging from the mixture.");
				t5.setBackgroundColor(Color.parseColor("#3cb878"));

			}
		}, 25000);


		postThreadDelayed(new Runnable() {

			@Override
			public void run() 
			{
				runAnimationFade(img6, 1f, 0f, 400, 0);

				img7.setVisibility(View.VISIBLE);
				runAnimationFade(img7, 0f, 1f, 400, 0);

				solidified_amo_line.setVisibility(View.VISIBLE);
				runAnimationFade(solidified_amo_line, 0f, 1f, 400, 0);

				solidified_amo_txt.setVisibility(View.VISIBLE);
				runAnimationFade(solidified_amo_txt, 0f, 1f, 400, 0);

				t6.setText("6. The solidified ammonium chloride will \n \u00a0 \u00a0 stick to the funnel sides and can \n \u00a0 \u00a0 be collected.");
				t6.setBackgroundColor(Color.parseColor("#3cb878"));

			}
		}, 30000);
		
		postThreadDelayed(new Runnable() 
		{

			// setBackground(Drawable) needs API 16 (Jelly Bean), hence the annotation here and on
			// the click listeners.
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void run() 
			{
				MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc19b");

				// The buttons look active from here, yet clicks only work after the 42000
				// runnable, nine seconds later.
				app_btn.setAlpha(1f);
				princ_btn.setAlpha(1f);
				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0.0f));
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0.0f));

			}
		}, 33000);
		
		postThreadDelayed(new Runnable() {

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void run()
			{
				app_btn.setEnabled(true);
				princ_btn.setEnabled(true);
			}
		}, 42000);
		

		
		// Opens the application panel. For example, with flag 2, princ_txt shrinks from scale 1 to
		// 0 while app_txt grows from 0 to 1 over 600 ms, and then flag becomes 1.
		app_btn.setOnClickListener(new OnClickListener() 
		{
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View arg0)
			{
				shadow_all.setVisibility(View.VISIBLE);
								
				// The "#4f186b" drawable marks the selected button; the other button gets back the
				// same drawable it received at 33000.
				app_btn.setBackground( MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#4f186b", 0.0f));
				princ_btn.setBackground( MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0.0f));
				// Disabling the pressed button stops a second click, so this listener is not
				// entered with flag already 1 and never replays the grow animation.
				princ_btn.setEnabled(true);
				app_btn.setEnabled(false);
				
				app_txt.setVisibility(View.VISIBLE);
				
				// Both pivot values are absolute pixels, so princ_txt collapses toward (300, 0) of
				// its own bounds, while app_txt scales from its top-left corner.
				if(2 == flag)
					alfaScaleAnimation(princ_txt, 0, 600, 1, 0, 1, 0, 300, 0);
				if(0 == flag || 2 == flag)
					alfaScaleAnimation(app_txt, 0, 600, 0, 1, 0, 1, 0, 0);
				
				flag = 1;
				
			}
		});

		// Mirror of the application listener: it closes app_txt if it is open, grows princ_txt
		// unless it is already open, and sets flag to 2.
		princ_btn.setOnClickListener(new OnClickListener()
		{
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View arg0)
			{
				shadow_all.setVisibility(View.VISIBLE);

				app_btn.setBackground( MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0.0f));
				princ_btn.setBackground( MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#4f186b", 0.0f));
				princ_btn.setEnabled(false);
				app_btn.setEnabled(true);

				princ_txt.setVisibility(View.VISIBLE);

				if(1 == flag)
					alfaScaleAnimation(app_txt, 0, 600, 1, 0, 1, 0, 0, 0);
				
				if(0 == flag || 1 == flag)
					alfaScaleAnimation(princ_txt, 0, 600, 0, 1, 0, 1, 300, 0);

				flag = 2;

			}
		});
		
		// A tap on the overlay closes whichever panel flag says is open, re-enables both buttons
		// and resets flag to 0; with flag 0 nothing is animated.
		shadow_all.setOnClickListener(new OnClickListener()
		{
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View arg0)
			{
				// INVISIBLE hides the overlay without removing it from layout, ready for the next
				// button press to show it again.
				shadow_all.setVisibility(View.INVISIBLE);

				app_btn.setBackground( MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0.0f));
				princ_btn.setBackground( MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0.0f));
				princ_btn.setEnabled(true);
				app_btn.setEnabled(true);

				if(2 == flag)
					alfaScaleAnimation(princ_txt, 0, 600, 1, 0, 1, 0, 300, 0);

				if(1 == flag)
					alfaScaleAnimation(app_txt, 0, 600, 1, 0, 1, 0, 0, 0);

				flag = 0;

			}
		});
		
		
		// On screen destruction the base class disposeAll runs first, then the main audio player
		// is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() 
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();

	}

	/**
	 * Animates the real alpha property, so the final value stays on the view after the animation
	 * ends; duration and delay are applied to the whole set, and every call here passes delay 0.
	 */
	public void runAnimationFade(View mView, float alf1, float alf2,int duration, int delay) 
	{
		AnimatorSet alfaset = new AnimatorSet();
		alfaset.play(ObjectAnimator.ofFloat(mView, "alpha", alf1, alf2));
		alfaset.setDuration(duration);
		alfaset.setStartDelay(delay);
		alfaset.start();
		
		
	}

	/**
	 * Only scales the view, despite the name: arguments 1,0,1,0 shrink it to nothing, and 0,1,0,1
	 * grow it to full size. The scale animation is added to the set returned by ViewHelper, and
	 * fillAfter keeps the end scale, so a shrunk panel stays collapsed though still VISIBLE. Every
	 * call here passes offset 0.
	 */
	private void alfaScaleAnimation(View v, int offset,int duration, float fromXScale, float toXScale, float fromYScale, float toYScale, float pivotX, float pivotY)
	{
		v.setVisibility(View.VISIBLE);
		ScaleAnimation f = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, pivotX, pivotY);

		f.setDuration(duration);
		AnimationSet d = ViewHelper.createDelayedAnimationSet(f, offset, true,false);
		d.addAnimation(f);
		d.setFillAfter(true);
		v.startAnimation(d);
	}
	
	/**
	 * Only translates, despite the name. The deltas are pixels from the view's layout position,
	 * and fillAfter holds the end offset; as a view animation, it moves the drawing, not the
	 * view's actual position.
	 */
	public void alphaTrans(View view, float fromx, float tox, float fromy, float toy, int duration, int delay)
	{
		Animation a = new TranslateAnimation(fromx, tox, fromy, toy);
		a.setDuration(duration);
		a.setStartOffset(delay);
		a.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(a);
	}
}
