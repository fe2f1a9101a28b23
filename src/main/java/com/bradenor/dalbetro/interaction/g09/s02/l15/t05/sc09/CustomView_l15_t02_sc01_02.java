/*
 * Builds a screen with three tabs. It inflates a layout, looks up its views and fills several text
 * blocks from HTML. Each of the three buttons, when clicked, hides every content view, highlights
 * itself and fades its own views in on staggered delays; two of the tabs also slide their views.
 * Button enabling is shared state. All buttons stay disabled until the opening audio completes.
 * Each click then disables them all and, once its last animation ends, re-enables the other two
 * while leaving the pressed one disabled. A screen-destroy listener disposes resources and
 * releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t05.sc09;

import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_l15_t02_sc01_02 extends MSView{

	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	
	/**
	 * Tab buttons: the clicked one gets an orange background and white text, and the other two get
	 * a white background and dark grey text.
	 */
	public TextView food_btn, health_btn, cleanliness_btn; 
	public LinearLayout food_con, tab_header, tab_row_1, tab_row_2, health_con;
	public TextView health_col_1, health_col_1_shadow, internal, external, health_txt_1, health_txt_2;
	public RelativeLayout cleanliness_box_1, cleanliness_box_2;
	public TextView cleanliness_text_1, cleanliness_text_2;
	
	public CustomView_l15_t02_sc01_02(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout attributes on the root element in the XML are not
		// applied.
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l15_t02_sc01_02, null);
		this.addView(rootContainer);
		
		// findViewById searches this view's children, so these lookups only work because
		// rootContainer was added just above.
		food_btn = (TextView) findViewById(R.id.food_btn);
		health_btn = (TextView) findViewById(R.id.health_btn);
		cleanliness_btn = (TextView) findViewById(R.id.cleanliness_btn);
		food_con = (LinearLayout) findViewById(R.id.food_con);
		tab_header = (LinearLayout) findViewById(R.id.tab_header);
		tab_row_1 = (LinearLayout) findViewById(R.id.tab_row_1);
		tab_row_2 = (LinearLayout) findViewById(R.id.tab_row_2);
		health_con = (LinearLayout) findViewById(R.id.health_con);
		health_col_1 = (TextView) findViewById(R.id.health_col_1);
		health_col_1_shadow = (TextView) findViewById(R.id.health_col_1_shadow);
		internal = (TextView) findViewById(R.id.internal);
		external = (TextView) findViewById(R.id.external);
		health_txt_1 = (TextView) findViewById(R.id.health_txt_1);
		health_txt_2 = (TextView) findViewById(R.id.health_txt_2);
		String html_text = new String("<ul><li>Cause various bacterial and viral diseases</li><li>Affect internal parts like stomach, intestine and liver</li><li>Can be prevented by using vaccines</li></ul>");
		// Html.fromHtml passes any tag it does not handle itself to the TagHandler given here.
		health_txt_1.setText(Html.fromHtml(html_text, null, new TextViewHtmlTagHandler()));
		html_text = new String("<ul><li> Live on the skin and mainly cause skin diseases</li></ul>");
		health_txt_2.setText(Html.fromHtml(html_text, null, new TextViewHtmlTagHandler()));
		cleanliness_box_1 = (RelativeLayout) findViewById(R.id.cleanliness_box_1);
		cleanliness_box_2 = (RelativeLayout) findViewById(R.id.cleanliness_box_2);
		cleanliness_text_1 = (TextView) findViewById(R.id.cleanliness_text_1);
		cleanliness_text_2 = (TextView) findViewById(R.id.cleanliness_text_2);
		
		html_text = new String("<strong>Cleaning of animal body:</strong><br/><br/>Cattle require regular brushing to remove dirt and loose hair.");
		cleanliness_text_1.setText(Html.fromHtml(html_text, null, new TextViewHtmlTagHandler()));
		html_text = new String("<strong>Cleaning of shelter:</strong><br/><br/><ul><li>Proper ventilation</li><li>Roof-sheds to protect from rain, heat and cold.</li></ul>");
		cleanliness_text_2.setText(Html.fromHtml(html_text, null, new TextViewHtmlTagHandler()));
		
		// Every content view starts transparent, so nothing shows until a tab is chosen.
		hide_all_content();
		food_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hide_all_content();
				// All buttons are disabled while the sequence runs. The 2000 ms delay is
				// tab_row_2's 1400 ms delay plus its 600 ms fade, when the last animation of this
				// tab ends.
				change_state_all_btns(false);
				enable_all_not_this(v, 2000);
				food_btn.setBackgroundColor(Color.parseColor("#f26522"));
				food_btn.setTextColor(Color.parseColor("#ffffff"));
				health_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				cleanliness_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				health_btn.setTextColor(Color.parseColor("#3f3e3e"));
				cleanliness_btn.setTextColor(Color.parseColor("#3f3e3e"));
				
				runAnimationFade(tab_header, 0.0f, 1.0f, 600, 0);
				// A zero-duration move from 0 to 0 pins the header at y 0. Each row then slides 50
				// scaled units downward (3 to 53, 165 to 215) while fading in, 700 ms after the
				// previous one.
				runAnimationTrans(tab_header, "y", 0, 0, 0, 0);
				runAnimationFade(tab_row_1, 0.0f, 1.0f, 600, 700);
				runAnimationTrans(tab_row_1, "y", 600, 700, 3, 53);
				runAnimationFade(tab_row_2, 0.0f, 1.0f, 600, 1400);
				runAnimationTrans(tab_row_2, "y", 600, 1400, 165, 215);
			}
		});
		
		health_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hide_all_content();
				change_state_all_btns(false);
				// 3400 ms is health_txt_2's 2800 ms delay plus its 600 ms fade, the last step of
				// this tab.
				enable_all_not_this(v, 3400);
				health_btn.setBackgroundColor(Color.parseColor("#f26522"));
				health_btn.setTextColor(Color.parseColor("#ffffff"));
				food_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				cleanliness_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				food_btn.setTextColor(Color.parseColor("#3f3e3e"));
				cleanliness_btn.setTextColor(Color.parseColor("#3f3e3e"));
				
				runAnimationFade(health_col_1, 0.0f, 1.0f, 600, 0);
				runAnimationTrans(health_col_1, "x", 0, 0, 0, 0);
				runAnimationFade(health_col_1_shadow, 0.0f, 1.0f, 600, 0);
				// The column and its shadow appear together, with the column placed at x 0 and the
				// shadow at x 189 scaled units.
				runAnimationTrans(health_col_1_shadow, "x", 0, 0, 0, 189);
					
				runAnimationFade(internal, 0.0f, 1.0f, 600, 700);
				// Each label and its text slide from x -100 to 0 while fading in, one every 700
				// ms.
				runAnimationTrans(internal, "x", 600, 700, -100, 0);
				runAnimationFade(health_txt_1, 0.0f, 1.0f, 600, 1400);
				runAnimationTrans(health_txt_1, "x", 600, 1400, -100, 0);
				
				runAnimationFade(external, 0.0f, 1.0f, 600, 2100);
				runAnimationTrans(external, "x", 600, 2100, -100, 0);
				
				runAnimationFade(health_txt_2, 0.0f, 1.0f, 600, 2800);
				runAnimationTrans(health_txt_2, "x", 600, 2800, -100, 0);
			}
		});
		
		cleanliness_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hide_all_content();
				change_state_all_btns(false);
				// 1300 ms is cleanliness_box_2's 700 ms delay plus its 600 ms fade.
				enable_all_not_this(v, 1300);
				cleanliness_btn.setBackgroundColor(Color.parseColor("#f26522"));
				cleanliness_btn.setTextColor(Color.parseColor("#ffffff"));
				health_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				food_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				health_btn.setTextColor(Color.parseColor("#3f3e3e"));
				food_btn.setTextColor(Color.parseColor("#3f3e3e"));
				
				// These boxes only fade; they are not moved.
				runAnimationFade(cleanliness_box_1, 0.0f, 1.0f, 600, 0);
				runAnimationFade(cleanliness_box_2, 0.0f, 1.0f, 600, 700);
			}
		});
		
		// The buttons stay disabled until the intro audio ends, when playAudio's completion
		// callback enables all three.
		change_state_all_btns(false);
		playAudio("cbse_g09_s02_l15_2_01_02_89");
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Enables or disables all three tab buttons together.
	 */
	private void change_state_all_btns(boolean state) {
		food_btn.setEnabled(state);
		health_btn.setEnabled(state);
		cleanliness_btn.setEnabled(state);
	}
	
	/**
	 * After the delay this enables every button and then disables thisview. The order matters,
	 * since the first call also re-enables thisview, and the currently shown tab must stay
	 * unclickable.
	 */
	private void enable_all_not_this(final View thisview, int delay) {
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				change_state_all_btns(true);
				thisview.setEnabled(false);
			}
		}, delay);
	}
	
	/**
	 * Resets only alpha. Positions are set again by each tab's own move animations, which start
	 * from fixed values.
	 */
	private void hide_all_content() {
		tab_header.setAlpha(0.0f);
		tab_row_1.setAlpha(0.0f);
		tab_row_2.setAlpha(0.0f);
		health_col_1.setAlpha(0.0f);
		health_col_1_shadow.setAlpha(0.0f);
		internal.setAlpha(0.0f);
		external.setAlpha(0.0f);
		health_txt_1.setAlpha(0.0f);
		health_txt_2.setAlpha(0.0f);
		cleanliness_box_1.setAlpha(0.0f);
		cleanliness_box_2.setAlpha(0.0f);
	}

	/**
	 * The completion callback is what first makes the tab buttons usable.
	 */
	public void playAudio(String audioName) {
		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				change_state_all_btns(true);
			}
		});
	}
	
	/**
	 * Animates the view's alpha from start to finish over duration ms, beginning after delay ms.
	 */
	public void runAnimationFade(View obj, float start, float finish, int duration, int delay){
		AnimatorSet as=new AnimatorSet();
		ObjectAnimator anim1=ObjectAnimator.ofFloat(obj, "alpha", start, finish);
		as.play(anim1);
		as.setDuration(duration);
		as.setStartDelay(delay);
		as.start();
	}
	
	/**
	 * start and finish are passed through MkWidgetUtil.getDpAsPerResolutionX before animating, for
	 * both "x" and "y". ObjectAnimator drives the matching setX or setY, which sets the position
	 * within the parent.
	 */
	public void runAnimationTrans(View obj, String direction, int duration, int delay, int start, int finish){
		int f = MkWidgetUtil.getDpAsPerResolutionX(finish);
		int s = MkWidgetUtil.getDpAsPerResolutionX(start);
		AnimatorSet tempAS=new AnimatorSet();
		ObjectAnimator tempAnim = ObjectAnimator.ofFloat(obj, direction, s,f);
		tempAS.play(tempAnim);
		tempAS.setDuration(duration);
		EditTextUtil.startWithDelay(tempAS, delay);
	}
}
