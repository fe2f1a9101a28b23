/*
 * Interactive comparison of acute and chronic diseases. The constructor fills five disease tabs
 * with HTML bullet lists, disables both category buttons and plays an intro clip; when the clip
 * ends, both buttons are enabled. Tapping a category button recolours the pair, shows that
 * category's panel and slides every tab back to its resting place; the first such tap also locks
 * all controls until a second clip finishes. Tapping a disease tab slides it open and closes the
 * one opened before it. Enable states set through swapButtonsState decide which taps are accepted,
 * since a disabled view does not get its touch listener called.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc01;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomviewT1_02 extends MSView implements View.OnTouchListener{

    public RelativeLayout rootContainer;  
    public LayoutInflater inflator;
    /**
     * These TextViews receive the rendered symptom lists; the LinearLayouts below are the tabs
     * that slide and take taps.
     */
    public TextView influenza_inner_list,typhoid_inner_list,mumps_inner_list,anemia_inner_list,elephantiasis_inner_list;
    public LinearLayout influenza,typhoid,mumps,
    					 anemia,elephantiasis;
   
    /**
     * Bullet-list markup that is passed to Html.fromHtml with a custom tag handler for the list
     * tags.
     */
    public String influenza_li = new String("<ul><li>Cough and cold</li><li>Headache</li><li>Fever for 3-5 days</li></ul>");
    public String typhoid_li = new String("<ul><li>High fever with headache \n for several days</li><li>Vomiting and Diarrhoea</li><li>Fatigue and loss of appetite</li></ul>");
    public String mumps_li = new String("<ul><li>Fever</li><li>Headaches and muscle aches</li><li>Swelling of neck and cheeks on either or both sides</li></ul>");
    public String anemia_li = new String("<ul><li>Face turns pale</li><li>Nails and skin turn yellow </li><li>Dizziness</li></ul>");
    public String elephantiasis_li = new String("<ul><li>Swelling of legs for several days</li></ul>");
    /**
     * The disease tab that is currently slid open, or null after a category switch, which closes
     * all tabs anyway.
     */
    public View opened;
	/**
	 * True once the list panels have been shifted left for the current category view; each
	 * category switch resets it.
	 */
	public boolean flag = false;
	public RelativeLayout acute_btn, chronic_btn, acute_matter_con, chronic_matter_con, acute_list_l, chronic_list_l; 
    public TextView acute_btn_txt, chronic_btn_txt;
    /**
     * Stays false until the first category tap, the only tap that plays the follow-up clip.
     */
    private boolean first_click;

	public CustomviewT1_02(Context context) {
		super(context);
		inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         rootContainer=(RelativeLayout)this.inflator.inflate(R.layout.cbse_g09_s02_l13_activity_t1_02, null);
         this.addView(rootContainer);
         
        
         influenza_inner_list = (TextView)rootContainer.findViewById(R.id.influenza_inner_list);
         typhoid_inner_list = (TextView)rootContainer.findViewById(R.id.typhoid_inner_list);
         mumps_inner_list = (TextView)rootContainer.findViewById(R.id.mumps_inner_list);
         anemia_inner_list = (TextView)rootContainer.findViewById(R.id.anemia_inner_list);
         elephantiasis_inner_list = (TextView)rootContainer.findViewById(R.id.elephantiasis_inner_list);
         
         influenza_inner_list.setText(Html.fromHtml(influenza_li , null, new TextViewHtmlTagHandler()));
         typhoid_inner_list.setText(Html.fromHtml(typhoid_li , null, new TextViewHtmlTagHandler()));
         mumps_inner_list.setText(Html.fromHtml(mumps_li , null, new TextViewHtmlTagHandler()));
         anemia_inner_list.setText(Html.fromHtml(anemia_li , null, new TextViewHtmlTagHandler()));
         elephantiasis_inner_list.setText(Html.fromHtml(elephantiasis_li , null, new TextViewHtmlTagHandler()));
         
         acute_btn = (RelativeLayout)rootContainer.findViewById(R.id.acute_btn);
         chronic_btn = (RelativeLayout)rootContainer.findViewById(R.id.chronic_btn);
         acute_btn.setOnTouchListener(this);
         chronic_btn.setOnTouchListener(this);
         
         
         acute_matter_con = (RelativeLayout)rootContainer.findViewById(R.id.acute_matter_con);
         chronic_matter_con = (RelativeLayout)rootContainer.findViewById(R.id.chronic_matter_con);
         
         influenza = (LinearLayout)rootContainer.findViewById(R.id.influenza);
         typhoid = (LinearLayout)rootContainer.findViewById(R.id.typhoid);
         mumps = (LinearLayout)rootContainer.findViewById(R.id.mumps);
         acute_list_l = (RelativeLayout)rootContainer.findViewById(R.id.acute_list_l);
         
         anemia = (LinearLayout)rootContainer.findViewById(R.id.anemia);
         elephantiasis = (LinearLayout)rootContainer.findViewById(R.id.elephantiasis);
         chronic_list_l = (RelativeLayout)rootContainer.findViewById(R.id.chronic_list_l);
         influenza.setOnTouchListener(this);
         typhoid.setOnTouchListener(this);
         mumps.setOnTouchListener(this);
         anemia.setOnTouchListener(this);
         elephantiasis.setOnTouchListener(this);
         
         // Both buttons stay off until the intro clip completes; playAudio with 2 turns them back
         // on.
         acute_btn.setEnabled(false);
         chronic_btn.setEnabled(false);
         playAudio(2, "cbse_g09_s02_l13_T1_02");
         // On screen teardown, disposes this view's resources and releases the shared player.
         MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
 			
 			@Override
 			public void onScreenDestroy() {
 				
 				disposeAll();
 				MediaHelper.releaseMainPlayer();
 			}
 		});
 		MediaHelper.triggerRedraw();
       
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch(v.getId()){
		
		case R.id.acute_btn:
			// On the first category tap, both buttons and all tabs are locked (case 3, state
			// false) and the follow-up clip plays; its completion calls swapButtonsState(true, 0)
			// to unlock everything. Later taps unlock at once.
			if(!first_click){
				first_click = true;
				swapButtonsState(false,3);	
				playAudio(1, "cbse_g09_s02_l13_T1_02b");
			}
			else
				swapButtonsState(true,0);
			on_btn_clicked("acute");	
			// on_btn_clicked has already slid every tab closed, so no tab is left to track.
			opened = null;
			v.setEnabled(false);
			return true;
			
		case R.id.chronic_btn:
			if(!first_click){
				first_click = true;
				swapButtonsState(false,3);
				playAudio(1, "cbse_g09_s02_l13_T1_02b");}
			else
				swapButtonsState(true,0);
			on_btn_clicked("chronic");	
			opened = null;
			v.setEnabled(false);
			return true;
			
		case R.id.influenza:
			expand_tab(v);
			// Acute tabs pass 1, keeping the acute button (already showing) off and offering
			// chronic; the chronic tabs below pass 2.
			swapButtonsState(true,1);
			
			if (opened != null) {			
				// The previous tab slides from 0 back to 270; swapButtonsState has just enabled it
				// again.
				close_tab(opened);
			}
			opened = v;
				// This must follow swapButtonsState, which has just enabled every tab, including
				// this one.
				v.setEnabled(false);
			return true;
			
		case R.id.typhoid:
			expand_tab(v);
			swapButtonsState(true,1);	
			
			if (opened != null) {			
				close_tab(opened);
			}
			opened = v;
				v.setEnabled(false);
			return true;
			
		case R.id.mumps:
			expand_tab(v);
			swapButtonsState(true,1);	
			
			if (opened != null) {			
				close_tab(opened);
			}
			opened = v;
				v.setEnabled(false);
			return true;
			
		case R.id.anemia:
			expand_tab(v);
			swapButtonsState(true,2);
			
			if (opened != null) {			
				close_tab(opened);
			}
			opened = v;
				v.setEnabled(false);
			return true;
			
		case R.id.elephantiasis:
			expand_tab(v);
			swapButtonsState(true,2);	
			
			if (opened != null) {			
				close_tab(opened);
			}
			opened = v;
				v.setEnabled(false);
			return true;
		
		}
		
		v.setEnabled(false);
		return true;
	}
	
	/**
	 * Resets the shift flag and slides all tabs home before styling. The chosen button gets white
	 * text on dark brown, the other black text on pale yellow, and only the chosen panel stays
	 * visible. Only the two literals passed from onTouch take a branch; any other value just
	 * resets and closes.
	 */
	public void on_btn_clicked(String btn_type){
		
		reset_flag();
		close_tabs();
		if(btn_type == "acute"){
			acute_btn_txt = (TextView)rootContainer.findViewById(R.id.acute_btn_txt);
	         chronic_btn_txt = (TextView)rootContainer.findViewById(R.id.chronic_btn_txt);
	         
	         acute_btn_txt.setTextColor(Color.parseColor("#ffffff"));
	         chronic_btn_txt.setTextColor(Color.parseColor("#000000"));
	         acute_btn.setBackgroundColor(Color.parseColor("#5d4037"));
	         chronic_btn.setBackgroundColor(Color.parseColor("#fff59d"));
	         acute_matter_con.setVisibility(View.VISIBLE);
	         chronic_matter_con.setVisibility(View.GONE);
	         // Hides the chosen button's three shadow layers and shows the other button's.
	         hide_acute_btn_shadow();
		}
		else if(btn_type == "chronic"){
			acute_btn_txt = (TextView)rootContainer.findViewById(R.id.acute_btn_txt);
	         chronic_btn_txt = (TextView)rootContainer.findViewById(R.id.chronic_btn_txt);
	         
	         acute_btn_txt.setTextColor(Color.parseColor("#000000"));
	         chronic_btn_txt.setTextColor(Color.parseColor("#ffffff"));
	         acute_btn.setBackgroundColor(Color.parseColor("#fff59d"));
	         chronic_btn.setBackgroundColor(Color.parseColor("#5d4037"));
	         chronic_matter_con.setVisibility(View.VISIBLE);
	         acute_matter_con.setVisibility(View.GONE);
	         hide_chronic_btn_shadow();
		}
		
	}
	
	public void reset_flag(){
		flag = false;
	}
	
	/**
	 * Acts once per category view: the first tab expansion slides the acute list from 190 and the
	 * chronic list from 270 to 0, and later calls do nothing until reset_flag.
	 */
	public void shift_left_list(){
		if(!flag){
		runAnimationTrans(acute_list_l, "x", 600, 0, 190, 0);
		runAnimationTrans(chronic_list_l, "x", 600, 0, 270, 0);
		flag = true;
		}
	}
	
	/**
	 * Animates property from from to to, both scaled through MkWidgetUtil.getDpAsPerResolutionX,
	 * over duration milliseconds, starting after delay via EditTextUtil. For example, expand_tab's
	 * (270, 0) moves a tab from scaled 270 to scaled 0.
	 */
	public void runAnimationTrans(View target,String property, int duration, int delay,int from,int to){
		
		int target_to = MkWidgetUtil.getDpAsPerResolutionX(to);
		int target_from = MkWidgetUtil.getDpAsPerResolutionX(from);
		
		AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(target, property, target_from, target_to));
        animatorSet.setDuration(duration);
        EditTextUtil.startWithDelay(animatorSet, delay);
	}
	
	/**
	 * Every tab slides from 400 to 270, and the list panels come in from the left (-200 to 190,
	 * -120 to 270), which are the positions shift_left_list later starts from.
	 */
	public void close_tabs(){	
		
		runAnimationTrans(influenza, "x", 600, 0, 400, 270);
        runAnimationTrans(typhoid, "x", 600, 0, 400, 270);
        runAnimationTrans(mumps, "x", 600, 0, 400, 270);
        runAnimationTrans(acute_list_l, "x", 600, 0, -200, 190);
        
        runAnimationTrans(anemia, "x", 600, 0, 400, 270);
        runAnimationTrans(elephantiasis, "x", 600, 0, 400, 270);
        runAnimationTrans(chronic_list_l, "x", 600, 0, -120, 270);
	}
	
	/**
	 * Slides a tab open from 270 to 0, and close_tab reverses it. Both call shift_left_list, which
	 * moves the lists only on its first call per category view.
	 */
	public void expand_tab(View m){
		
		runAnimationTrans(m, "x", 600, 0, 270, 0);
		shift_left_list();
	}
	
  public void close_tab(View m){
		runAnimationTrans(m, "x", 600, 0, 0, 270);
		shift_left_list();
	}
	
  public void hide_acute_btn_shadow(){
	  View acute_btn_shadow_l1 = (RelativeLayout)rootContainer.findViewById(R.id.acute_lower_shadow);
	  View acute_btn_shadow_l2 = (RelativeLayout)rootContainer.findViewById(R.id.acute_lower_shadow_1);
	  View acute_btn_shadow_l3 = (RelativeLayout)rootContainer.findViewById(R.id.acute_lower_shadow_2);
	  
	  acute_btn_shadow_l1.setVisibility(View.INVISIBLE);
	  acute_btn_shadow_l2.setVisibility(View.INVISIBLE);
	  acute_btn_shadow_l3.setVisibility(View.INVISIBLE);
	  
	  View chronic_btn_shadow_l1 = (RelativeLayout)rootContainer.findViewById(R.id.chronic_lower_shadow);
	  View chronic_btn_shadow_l2 = (RelativeLayout)rootContainer.findViewById(R.id.chronic_lower_shadow_1);
	  View chronic_btn_shadow_l3 = (RelativeLayout)rootContainer.findViewById(R.id.chronic_lower_shadow_2);
	  
	  chronic_btn_shadow_l1.setVisibility(View.VISIBLE);
	  chronic_btn_shadow_l2.setVisibility(View.VISIBLE);
	  chronic_btn_shadow_l3.setVisibility(View.VISIBLE);
  }
  
  /**
   * Mirror of hide_acute_btn_shadow, so that exactly one button's three shadow layers are visible
   * after any category tap.
   */
  public void hide_chronic_btn_shadow(){
	  View acute_btn_shadow_l1 = (RelativeLayout)rootContainer.findViewById(R.id.acute_lower_shadow);
	  View acute_btn_shadow_l2 = (RelativeLayout)rootContainer.findViewById(R.id.acute_lower_shadow_1);
	  View acute_btn_shadow_l3 = (RelativeLayout)rootContainer.findViewById(R.id.acute_lower_shadow_2);
	  
	  acute_btn_shadow_l1.setVisibility(View.VISIBLE);
	  acute_btn_shadow_l2.setVisibility(View.VISIBLE);
	  acute_btn_shadow_l3.setVisibility(View.VISIBLE);
	  
	  View chronic_btn_shadow_l1 = (RelativeLayout)rootContainer.findViewById(R.id.chronic_lower_shadow);
	  View chronic_btn_shadow_l2 = (RelativeLayout)rootContainer.findViewById(R.id.chronic_lower_shadow_1);
	  View chronic_btn_shadow_l3 = (RelativeLayout)rootContainer.findViewById(R.id.chronic_lower_shadow_2);
	  
	  chronic_btn_shadow_l1.setVisibility(View.INVISIBLE);
	  chronic_btn_shadow_l2.setVisibility(View.INVISIBLE);
	  chronic_btn_shadow_l3.setVisibility(View.INVISIBLE);
  }
  
  /**
   * Plays a clip through MediaHelper, and on completion releases the player and acts on varaudio:
   * 1 unlocks everything, 2 enables both category buttons, and any other value only releases.
   */
  public void playAudio(final int varaudio, String audioFile){
		
	  MediaHelper.playMusic(audioFile, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				if(varaudio == 1)
					swapButtonsState(true,0);
				else if(varaudio == 2){
					acute_btn.setEnabled(true);
					chronic_btn.setEnabled(true);
				}
				
			}
		});
		
	}
  
  	/**
  	 * button_id sets the category buttons: 1 turns acute off and chronic on, 2 the reverse, 3 both
  	 * off, and any other value both on. state is applied to all five tabs regardless of button_id.
  	 */
  	public void swapButtonsState(boolean state, int button_id) {
  		
  		switch(button_id){
  		case 1:
  			acute_btn.setEnabled(false);
			chronic_btn.setEnabled(true);
			break;
  		
  		case 2:
  			acute_btn.setEnabled(true);
			chronic_btn.setEnabled(false);
			break;
  		case 3:
  			acute_btn.setEnabled(false);
			chronic_btn.setEnabled(false);
			break;
  		default:
  			acute_btn.setEnabled(true);
			chronic_btn.setEnabled(true);
			break;
  		}
  	typhoid.setEnabled(state);
    mumps.setEnabled(state);
    influenza.setEnabled(state);
    anemia.setEnabled(state);
    elephantiasis.setEnabled(state);
		
	}
}
