/*
 * Shows an interactive disease table: eight disease buttons and, for the chosen one, its cause,
 * its mode of transmission and up to five prevention points. The constructor inflates the layout,
 * sets background images, starts a narration clip through a MediaPlayer and registers this view as
 * the click listener of every button. onClick marks the pressed button with one image and resets
 * the other seven, fills the two detail TextViews and passes the prevention lines to drawlayout.
 * drawlayout shows one bullet row per line and hides the rest. The MediaPlayer is released when
 * the view leaves the window.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc06;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.io.IOException;

import app.util2.MediaHelper;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)

public class CustomView extends RelativeLayout implements View.OnClickListener{
	/**
	 * The inflated layout that holds every widget looked up below; it is the only child this view
	 * adds.
	 */
	private final RelativeLayout rootContainer;
	
	public LinearLayout header1;
	public ImageView header_img;
	
	/**
	 * Eight disease buttons, each with this view as its click listener.
	 */
	public Button btn_tb;
	public ImageView bullet1;
	public ImageView bullet2;
	public ImageView bullet3;
	public ImageView bullet4;
	public ImageView bullet5;
	public Button btn_measles;
	public Button btn_pox;
	public Button btn_polio;
	public TextView txt_causedDetail;
	public TextView txt_modeDetail;
	/**
	 * Must hold five RelativeLayout rows, each with its TextView at child index 1, because
	 * drawlayout reads them that way.
	 */
	public LinearLayout txt_preventionDetail;
	/**
	 * The narration player is created in the constructor; onDetachedFromWindow releases it and
	 * sets it to null.
	 */
	public MediaPlayer mp;
	public Button btn_cholera;
	public Button btn_typhoid;
	public Button btn_hepatitis;
	public Button btn_malaria;

	
	public CustomView(Context context) {
		super(context);
		// The inflater comes from the context passed in, which also becomes this view's context.
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so layout params from the XML root are not applied; addView
		// then gives it default RelativeLayout params.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l2_t03_sc06_main, null);
		// rootContainer must be added before any findViewById call on this view, because that call
		// only searches attached children.
		addView(rootContainer);
		// The background bitmap comes from MediaHelper by name and is wrapped in a BitmapDrawable
		// tied to this view's resources for density scaling.
		Bitmap bg=MediaHelper.loadJpgBitmap("t01_bg");
		rootContainer.setBackground(new BitmapDrawable(this.getResources(),bg));
	    bullet1=(ImageView)findViewById(R.id.point1img);
	    bullet2=(ImageView)findViewById(R.id.point2img);
	    bullet3=(ImageView)findViewById(R.id.point3img);
	    bullet4=(ImageView)findViewById(R.id.point4img);
	    bullet5=(ImageView)findViewById(R.id.point5img);
	    MediaHelper.triggerRedraw();
	    // The player source is set first; a failure there is printed and construction carries on
	    // to prepare().
	    mp = new MediaPlayer();
		try {
			MediaHelper.setPlayerSource(mp, "cbse_g08_s02_l02_t03_sc01_audio31");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// When the clip ends, the player that finished is released; the parameter shadows the mp
		// field.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// When music finish, release MediaPlayer
				mp.release();
				
				
			}
		});
		// Playback starts from this callback, not straight after prepare(); it is registered
		// before prepare() is called.
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer player) {
				player.start();

			}
		});

		// prepare() blocks until the source is ready; an IllegalStateException or IOException is
		// printed and the view still builds.
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Detail widgets are looked up on rootContainer; the transmission TextView is stored as
		// txt_modeDetail.
		txt_causedDetail=(TextView)rootContainer.findViewById(R.id.txt_causedDetail);
		txt_modeDetail=(TextView)rootContainer.findViewById(R.id.txt_transmissionDetail);
		txt_preventionDetail=(LinearLayout)rootContainer.findViewById(R.id.txt_preventiveDetail);
		// All five bullets start with the same image, and drawlayout sets them to it again on
		// every click.
		bullet1.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_04")));
		bullet2.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_04")));
		bullet3.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_04")));
		bullet4.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_04")));
		bullet5.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_04")));

		// At start btn_tb gets t3_06_img_03 and the other seven get t3_06_img_02, the same split
		// onClick uses for a pressed button, but the detail fields keep what the layout defines
		// until a click.
		btn_tb=(Button)rootContainer.findViewById(R.id.btn_tb);
		btn_tb.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_03")));
		btn_measles=(Button)rootContainer.findViewById(R.id.btn_measles);
		btn_measles.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
		btn_pox=(Button)rootContainer.findViewById(R.id.btn_pox);
		btn_pox.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
		btn_polio=(Button)rootContainer.findViewById(R.id.btn_polio);
		btn_polio.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
		btn_cholera=(Button)rootContainer.findViewById(R.id.btn_cholera);
		btn_cholera.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
		btn_typhoid=(Button)rootContainer.findViewById(R.id.btn_typhoid);
		btn_typhoid.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
		btn_hepatitis=(Button)rootContainer.findViewById(R.id.btn_hepatitis);
		btn_hepatitis.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
		btn_malaria=(Button)rootContainer.findViewById(R.id.btn_malaria);
		btn_malaria.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
		
		// One listener, this view, handles all eight buttons and tells them apart by view id in
		// onClick.
		btn_tb.setOnClickListener(this);
		btn_measles.setOnClickListener(this);
		btn_pox.setOnClickListener(this);
		btn_polio.setOnClickListener(this);
		btn_cholera.setOnClickListener(this);
		btn_typhoid.setOnClickListener(this);
		btn_hepatitis.setOnClickListener(this);
		btn_malaria.setOnClickListener(this);
		
	}
	/**
	 * Takes zero to five prevention lines. Row i of txt_preventionDetail shows s[i] when i <
	 * s.length and is set to GONE otherwise. With polio's four lines, rows 0-3 show and row 4 is
	 * removed. Lines past the fifth are ignored, and an empty call hides every row. GONE, unlike
	 * INVISIBLE, lets hidden rows take no space.
	 */
	private void drawlayout(String ...s){
		bullet1.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_04")));
		bullet2.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_04")));
		bullet3.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_04")));
		bullet4.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_04")));
		bullet5.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_04")));
		for(int i=0;i<5;i++){
			// The cast and getChildAt(1) assume each row is a RelativeLayout whose second child is
			// a TextView; a different layout throws ClassCastException, and a missing row gives a
			// null and then a NullPointerException.
			RelativeLayout rl=(RelativeLayout)txt_preventionDetail.getChildAt(i);
			if(i<s.length){
				rl.setVisibility(View.VISIBLE);
				TextView tv=(TextView)rl.getChildAt(1);
				tv.setText(s[i]);
			}else{
				rl.setVisibility(View.GONE);
			}
		}
	}
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		// Cholera passes two prevention lines, so rows 2-4 are hidden.
		case R.id.btn_cholera:
			
			btn_measles.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_tb.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_cholera.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_03")));
			btn_hepatitis.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_malaria.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_polio.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_pox.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_typhoid.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			
			// Texts are set before drawlayout; the two steps touch different views, so their order
			// does not change the result.
			txt_causedDetail.setText("Bacteria");
			txt_modeDetail.setText("Water/Food");
			drawlayout("Drink filtered and disinfected water","Maintain proper sanitation");
			break;
		// Three lines go to drawlayout here, leaving rows 3 and 4 hidden.
		case R.id.btn_hepatitis:
			btn_measles.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_tb.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_cholera.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_hepatitis.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_03")));
			btn_malaria.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_polio.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_pox.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_typhoid.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			
			txt_causedDetail.setText("Virus");
			txt_modeDetail.setText("Water");
			drawlayout("Keep the patient's belongings separate","Make sure new or sterile needles are used for ear/body piercing, tattooing, acupuncture","Get vaccinated");
			break;
		case R.id.btn_malaria:
			btn_measles.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_tb.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_cholera.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_hepatitis.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_malaria.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_03")));
			btn_polio.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_pox.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_typhoid.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			
			txt_causedDetail.setText("Protozoa");
			txt_modeDetail.setText("Mosquito");
			drawlayout("Use mosquito net and repellants","Spray insecticide and control breeding of mosquitoes","Do not allow water to collect in surroundings");
			
			break;
		case R.id.btn_measles:
			btn_measles.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_03")));
			btn_tb.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_cholera.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_hepatitis.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_malaria.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_polio.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_pox.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_typhoid.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			
			txt_causedDetail.setText("Virus");
			txt_modeDetail.setText("Air");
			drawlayout("Keep the patient's belongings separate","Maintain personal hygiene","Get vaccinated");
			
			break;
		// Polio passes four lines, which is the example traced at drawlayout.
		case R.id.btn_polio:
			btn_measles.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_tb.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_cholera.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_hepatitis.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_malaria.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_polio.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_03")));
			btn_pox.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_typhoid.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			
			txt_causedDetail.setText("Virus");
			txt_modeDetail.setText("Air/Water");
			drawlayout("Maintain proper sanitation facilities","Do not defecate in the open","Keep the patient in isolation","Get vaccinated");
			
					
			break;
		case R.id.btn_pox:
			btn_measles.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_tb.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_cholera.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_hepatitis.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_malaria.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_polio.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_pox.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_03")));
			btn_typhoid.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			
			txt_causedDetail.setText("Virus");
			txt_modeDetail.setText("Air/Contact");
			drawlayout("Stay away from other family members who have not had chicken pox","Wash clothing that is soiled with fluid from chicken pox blisters","Keep  the patient's belongings separate.","Get vaccinated");
			
			break;
		// TB is the only case that passes five lines, filling every row.
		case R.id.btn_tb:
			btn_tb.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_03")));
			btn_measles.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_cholera.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_hepatitis.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_malaria.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_polio.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_pox.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_typhoid.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			
			txt_causedDetail.setText("Bacteria");
			txt_modeDetail.setText("Air");
			drawlayout("Keep the patient in isolation","Keep the patient's belongings separate","Ventilate the room","Cover the mouth at the time of sneeze or cough","Get vaccinated");
			
			break;
		// Typhoid passes four lines, so only row 4 is hidden.
		case R.id.btn_typhoid:
			btn_measles.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_tb.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_cholera.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_hepatitis.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_malaria.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_polio.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_pox.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_02")));
			btn_typhoid.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t3_06_img_03")));
			
			txt_causedDetail.setText("Bacteria");
			txt_modeDetail.setText("Water/Food");
			drawlayout("Drink filtered water","Maintain proper sanitation","Eat fresh and properly cooked food","Keep personal items separate from other people in the household");
			
			break;
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mp != null) {
			mp.release();
			mp = null;
			System.gc();
		}
	}

}
