/*
 * Builds a lesson screen with three tab buttons (food, health, shelter). Each tab click hides
 * every content panel, disables all buttons and colours the chosen button orange. It then staggers
 * fade, slide and scale animations over that tab's panels. The buttons start disabled and are
 * enabled only when the opening narration finishes. After a click, enable_all_not_this re-enables
 * the other buttons once that tab's animations are done, keeping the clicked one disabled. A
 * screen-destroy listener registered with MediaHelper calls disposeAll and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t05.sc14;

import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import app.helpers.ViewHelper;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_l15_t02_sc02 extends MSView {

	public LayoutInflater         inflator;

	public RelativeLayout         rootContainer;

	public TextView               food_btn,health_btn,shelter_btn,reasons,nutritional,infection,prevent;
	public LinearLayout           food_con,tab_header,tab_row_1,tab_row_2;
	public RelativeLayout         line_1,line_2,line_3,line_4,line_5,line_6;

	public ImageView              shelter_img;
	public TextView               shelter_txt;
	public CustomView_l15_t02_sc02 (Context context){
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then attached, so the findViewById lookups below search
		// this view's subtree, which now holds the layout.
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l15_t02_sc02, null);
		addView(rootContainer);

		food_btn = (TextView) findViewById(R.id.food_btn);
		health_btn = (TextView) findViewById(R.id.health_btn);
		shelter_btn = (TextView) findViewById(R.id.shelter_btn);
		food_con = (LinearLayout) findViewById(R.id.food_con);
		tab_header = (LinearLayout) findViewById(R.id.tab_header);
		tab_row_1 = (LinearLayout) findViewById(R.id.tab_row_1);
		tab_row_2 = (LinearLayout) findViewById(R.id.tab_row_2);
		reasons = (TextView) findViewById(R.id.reasons);
		nutritional = (TextView) findViewById(R.id.nutritional);
		infection = (TextView) findViewById(R.id.infection);
		prevent = (TextView) findViewById(R.id.prevent);

		// Html.fromHtml hands tags it does not handle itself to the TagHandler, which is how the
		// ul/li list markup here gets its formatting.
		String infectionText = new String("<strong>Infection due to</strong><br/><ul><li>Bacteria</li><li>Virus</li><li>Fungi</li></ul>");
		Spanned spannedT1 = Html.fromHtml(infectionText, null, new TextViewHtmlTagHandler());
		infection.setText(spannedT1);


		line_1 = (RelativeLayout) findViewById(R.id.line_1);
		line_2 = (RelativeLayout) findViewById(R.id.line_2);
		line_3 = (RelativeLayout) findViewById(R.id.line_3);
		line_4 = (RelativeLayout) findViewById(R.id.line_4);
		line_5 = (RelativeLayout) findViewById(R.id.line_5);
		line_6 = (RelativeLayout) findViewById(R.id.line_6);

		shelter_img = (ImageView) findViewById(R.id.shelter_img);
		shelter_txt = (TextView) findViewById(R.id.shelter_txt);
		String shelterText = new String("<ul><li>Maintenance of temperature</li><br/><li>Sanitation</li><br/><li>Spraying of disinfectant</li></ul>");
		Spanned spannedT2 = Html.fromHtml(shelterText, null, new TextViewHtmlTagHandler());
		shelter_txt.setText(spannedT2);


		// All panels start at alpha 0, so no tab content shows until a button is clicked.
		hide_all_content();

		food_btn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v){
				hide_all_content();
				change_State_all_btns(false);
				// The 2000 ms delay matches the food tab's last animation, which starts at 1400
				// and runs for 600, ending at 2000.
				enable_all_not_this(v,(4900 - 2900));
				food_btn.setBackgroundColor(Color.parseColor("#f26522"));
				food_btn.setTextColor(Color.parseColor("#ffffff"));
				health_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				shelter_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				health_btn.setTextColor(Color.parseColor("#3f3e3e"));
				shelter_btn.setTextColor(Color.parseColor("#3f3e3e"));
				runAnimationFade(tab_header, 0,1,600,(0));
				// A zero-length move from 0 to 0 pins the header's y at 0 before the rows slide.
				runAnimationTrans(tab_header, "y",0,(0),0,0);
				runAnimationFade(tab_row_1, 0,1,600,(700));
				// The row's y goes from 3 to 53 before resolution scaling, so it slides down while
				// fading in.
				runAnimationTrans(tab_row_1,"y",600,(700),3,53);
				runAnimationFade(tab_row_2, 0,1,600,(1400));
				runAnimationTrans(tab_row_2,"y",600,(1400),165,215);
			}
		});
		health_btn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v){
				hide_all_content();
				change_State_all_btns(false);
				// The prevent panel starts at 4000 and runs for 600, ending at 4600, so the
				// buttons return 300 ms after the last animation.
				enable_all_not_this(v,(4900));
				health_btn.setBackgroundColor(Color.parseColor("#f26522"));
				health_btn.setTextColor(Color.parseColor("#ffffff"));
				food_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				shelter_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				food_btn.setTextColor(Color.parseColor("#3f3e3e"));
				shelter_btn.setTextColor(Color.parseColor("#3f3e3e"));
				runAnimationFade(reasons,0,1,600,0);
				// Scales from 0 to 1 on both axes about the centre, so the text grows out of its
				// middle while fading in.
				alfaScaleAnimation(reasons, 0,0,1,0,1,0.5f,0.5f,600);

				runAnimationFade(line_1,0,1,600,(700));
				// A pivot of (0.5, 0.0) anchors the scale at the top centre, so the connector line
				// grows downward.
				alfaScaleAnimation(line_1,700,0,1,0,1,0.5f,0.0f,600);

				runAnimationFade(line_2, 0,1,600,1300);
				// fromX and toX are both 1, so only the height animates, about the centre.
				alfaScaleAnimation(line_2,1300,1,1,0,1,0.5f,0.5f,600);

				runAnimationFade(line_3,0,1,600,1900);
				alfaScaleAnimation(line_3,1900,0,1,0,1,0.5f,0.0f,600);

				// line_3 and line_4 share a 1900 ms delay, so both branches draw at the same time.
				runAnimationFade(line_4,0,1,600,1900);
				alfaScaleAnimation(line_4,1900,0,1,0,1,0.5f,0.0f,600);

				runAnimationFade(nutritional,0,1,600,(2500));
				alfaScaleAnimation(nutritional, 2500,0,1,0,1,0.5f,0.5f,600);

				runAnimationFade(infection,0,1,600,(2500));
				alfaScaleAnimation(infection,2500,0,1,0,1,0.5f,0.5f,600);

				runAnimationFade(line_5,0,1,300,(3400));
				alfaScaleAnimation(line_5,3400,0,1,0,1,0.5f,0.0f,300);

				runAnimationFade(line_6,0,1,300,(3700));
				// A pivot of (1.0, 0.0) anchors this line at its top-right corner.
				alfaScaleAnimation(line_6,3700,0,1,0,1,1.0f,0.0f,300);

				runAnimationFade(prevent,0,1,600,(4000));
				alfaScaleAnimation(prevent,4000,0,1,0,1,0.5f,0.5f,600);
			}
		});
		shelter_btn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v){
				hide_all_content();
				change_State_all_btns(false);
				// The text slide ends at 600 + 600 = 1200 ms, so the buttons come back 100 ms
				// later.
				enable_all_not_this(v,1300);
				shelter_btn.setBackgroundColor(Color.parseColor("#f26522"));
				shelter_btn.setTextColor(Color.parseColor("#ffffff"));
				health_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				food_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				health_btn.setTextColor(Color.parseColor("#3f3e3e"));
				food_btn.setTextColor(Color.parseColor("#3f3e3e"));
				runAnimationFade(shelter_img, 0,1,600,0);
				runAnimationFade(shelter_txt, 0,1,600,(600));
				// Slides x from 600 to 653 (before resolution scaling) while the text fades in.
				runAnimationTrans(shelter_txt,"x",600,(600),600,653);
			}
		});
		// Buttons stay disabled during narration; playAudio's completion listener enables them.
		change_State_all_btns(false);
		playAudio("cbse_g09_s02_l15_2_02_93");
		// call this method when screen is destroyed

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){

			@Override
			public void onScreenDestroy(){
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	/**
	 * All buttons are enabled first and then the clicked one is disabled. Reversing the order
	 * would re-enable the clicked button, letting the same tab restart its own animations.
	 */
	private void enable_all_not_this(final View thisview, int time){
		postThreadDelayed(new Runnable(){

			@Override
			public void run(){
				change_State_all_btns(true);
				thisview.setEnabled(false);
			}
		}, time);
	}

	private void change_State_all_btns(boolean booleanState){
		food_btn.setEnabled(booleanState);
		health_btn.setEnabled(booleanState);
		shelter_btn.setEnabled(booleanState);
	}


	/**
	 * Only alpha is reset, so hidden panels still take up layout space.
	 */
	private void hide_all_content(){
		tab_header.setAlpha(0);
		tab_row_1.setAlpha(0);
		tab_row_2.setAlpha(0);
		reasons.setAlpha(0);
		nutritional.setAlpha(0);
		infection.setAlpha(0);
		prevent.setAlpha(0);
		line_1.setAlpha(0);
		line_2.setAlpha(0);
		line_3.setAlpha(0);
		line_4.setAlpha(0);
		line_5.setAlpha(0);
		line_6.setAlpha(0);
		shelter_img.setAlpha(0);
		shelter_txt.setAlpha(0);

	}

	/**
	 * MediaHelper plays the named clip; on completion, all three buttons are enabled.
	 */
	public void playAudio(String audioName){
		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener(){

			@Override
			public void onCompletion(MediaPlayer player){
				change_State_all_btns(true);
			}
		});
	}

	/**
	 * A property animation on "alpha", with the delay set on the AnimatorSet itself. For example,
	 * (0, 1, 600, 700) stays hidden for 700 ms and then fades in over 600 ms.
	 */
	public void runAnimationFade(View view, float from, float to,int duration,int delay){
		AnimatorSet _Set = new AnimatorSet();
		_Set.play(ObjectAnimator.ofFloat(view,"alpha", from,to));
		_Set.setDuration(duration);
		_Set.setStartDelay(delay);
		_Set.start();
	}

	/**
	 * Both from and to go through the X-resolution conversion, even when param is "y". The delay
	 * is handed to EditTextUtil.startWithDelay instead of setStartDelay.
	 */
	public void runAnimationTrans(View view,String param, int duration,int delay,int from,int to){

		to = MkWidgetUtil.getDpAsPerResolutionX(to);
		from = MkWidgetUtil.getDpAsPerResolutionX(from);

		AnimatorSet _Set = new AnimatorSet();
		_Set.play(ObjectAnimator.ofFloat(view,param,from,to));
		_Set.setDuration(duration);

		EditTextUtil.startWithDelay(_Set,delay);
	}

	/**
	 * A view animation, separate from the alpha fade started alongside it. It sets the view
	 * VISIBLE and builds the delayed set through ViewHelper, adding the same ScaleAnimation to it.
	 * setFillAfter keeps the final scale after the set ends.
	 */
	private void alfaScaleAnimation(View view,int delay, float fromX,float toX,float fromY,float toY,float pivotX,float pivotY,int duration){
		view.setVisibility(View.VISIBLE);
		ScaleAnimation animation = new ScaleAnimation(fromX,toX,fromY,toY,Animation.RELATIVE_TO_SELF,pivotX,Animation.RELATIVE_TO_SELF,pivotY);
		animation.setDuration(duration);
		AnimationSet set = ViewHelper.createDelayedAnimationSet(animation, delay, true, false);
		set.addAnimation(animation);
		set.setFillAfter(true);
		view.startAnimation(set);
	}


}
