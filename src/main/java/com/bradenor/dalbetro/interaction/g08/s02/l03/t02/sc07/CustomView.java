/*
 * Builds an interactive screen of five buttons that each show one plastic's type, properties,
 * uses, two example images and a voice clip. The constructor inflates the layout, places the
 * panels, runs staggered slide-in and squash animations, and starts the intro voice-over. When
 * that voice-over completes, its listener sets isaudioFinish, and onClick ignores taps until then.
 * Each accepted tap resets all buttons, highlights the tapped one, refills the bullet rows, moves
 * the arrow and plays that button's clip.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc07;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener{
	private final RelativeLayout rootContainer;
	/**
	 * Static and overwritten by every new instance, so it always holds the context of the most
	 * recently built screen.
	 */
	public static Context context; 
	
	public TextView btnpolyethylene,btnpolythene,btnpvc,btnbakelite,btnmelamine;
	public TextView txtpolyethylene,txtpolythene,txtpvc,txtbakelite,txtmelamine;
	public TextView txtArrow;
	public TextView txtInstruction;
	public  TextView txtType,txtTypeName,txtProperties,txtUses;
	public LinearLayout txtPropertiesDetail,txtUsesDetail;
	public ImageView imgExample1,imgExample2;
	public ImageView invisibleView;
	public ImageView animateView; 
	/**
	 * Counts accepted taps only; the value 1 alone matters, fading the instruction out on the
	 * first tap.
	 */
	public int counter=0;
	public Typeface fontRobotoBold;
	/**
	 * Starts false and is set once by the intro completion listener; onClick checks it before
	 * doing anything.
	 */
	public boolean isaudioFinish=false;
	public CustomView(Context context) {
		super(context);
		CustomView.context=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then attached with addView, so the findViewById calls
		// below on this view can find the inflated children.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l03_t02_sc07, null);
		addView(rootContainer);	
		txtPropertiesDetail= (LinearLayout) rootContainer.findViewById(R.id.txtPropertiesDetail);
		// Y is also computed through the X scaling helper, as everywhere in this screen.
		txtPropertiesDetail.setX(MkWidgetUtil.getDpAsPerResolutionX(390));
		txtPropertiesDetail.setY(MkWidgetUtil.getDpAsPerResolutionX(390));

		txtUsesDetail= (LinearLayout) rootContainer.findViewById(R.id.txtUsesDetail);
		txtUsesDetail.setX(MkWidgetUtil.getDpAsPerResolutionX(690));
		txtUsesDetail.setY(MkWidgetUtil.getDpAsPerResolutionX(390));
		
		btnpolyethylene = (TextView) findViewById(R.id.btn_polyethylene);
		btnpolythene = (TextView) findViewById(R.id.btn_polythene);
		btnpvc = (TextView) findViewById(R.id.btn_pvc);
		btnbakelite = (TextView) findViewById(R.id.btn_bakelite);
		btnmelamine = (TextView) findViewById(R.id.btn_melamine);
		animateView = (ImageView) findViewById(R.id.animateView);
		
		txtpolyethylene = (TextView) findViewById(R.id.txtPolyethylene);
		txtpolythene = (TextView) findViewById(R.id.txtPolythene);
		txtpvc = (TextView) findViewById(R.id.txtPVC);
		txtbakelite = (TextView) findViewById(R.id.txtBakelite);
		txtmelamine = (TextView) findViewById(R.id.txtMelamine);
		
		txtArrow = (TextView) findViewById(R.id.txtArrow);
		txtArrow.setX(MkWidgetUtil.getDpAsPerResolutionX(277));
		
		txtInstruction = (TextView) findViewById(R.id.txtInstruction);
		txtInstruction.setX(MkWidgetUtil.getDpAsPerResolutionX(535));
		
		txtType=(TextView)findViewById(R.id.txtTypeOst);
		txtTypeName=(TextView)findViewById(R.id.txtTypeName);
		txtType.setX(MkWidgetUtil.getDpAsPerResolutionX(400));
		txtType.setY(MkWidgetUtil.getDpAsPerResolutionX(325));
		txtTypeName.setX(MkWidgetUtil.getDpAsPerResolutionX(555));
		txtTypeName.setY(MkWidgetUtil.getDpAsPerResolutionX(325));
		txtType.setShadowLayer(1f, 0, 3, Color.parseColor("#000000"));
		txtTypeName.setShadowLayer(1f, 0, 3, Color.parseColor("#000000"));
		
		txtProperties=(TextView)findViewById(R.id.txtProperties);
		txtUses=(TextView)findViewById(R.id.txtUses);
		txtProperties.setX(MkWidgetUtil.getDpAsPerResolutionX(400));
		txtProperties.setY(MkWidgetUtil.getDpAsPerResolutionX(360));
		txtProperties.setShadowLayer(1f, 0, 3, Color.parseColor("#000000"));
		txtUses.setX(MkWidgetUtil.getDpAsPerResolutionX(690));
		txtUses.setY(MkWidgetUtil.getDpAsPerResolutionX(360));
		txtUses.setShadowLayer(1f, 0, 3, Color.parseColor("#000000"));
		
		imgExample1 = (ImageView) findViewById(R.id.imgExample1);
		imgExample2 = (ImageView) findViewById(R.id.imgExample2);
		
		// Starting colours; onClick re-applies exactly these before highlighting the tapped
		// button.
		btnpolyethylene.setBackgroundColor(Color.parseColor("#E39A51"));
		btnpolythene.setBackgroundColor(Color.parseColor("#F16643"));
		btnpvc.setBackgroundColor(Color.parseColor("#D83838"));
		btnbakelite.setBackgroundColor(Color.parseColor("#B8161B"));
		btnmelamine.setBackgroundColor(Color.parseColor("#8B3892"));
		
		// Each label slides 330 scaled units left in 250 ms, starting 200 ms apart (1000, 1200, …,
		// 1800 ms); fill-after keeps it at the end position.
		transView(txtpolyethylene, 0, MkWidgetUtil.getDpAsPerResolutionX(-330), 0, 0,1000, 250);
		transView(txtpolythene, 0, MkWidgetUtil.getDpAsPerResolutionX(-330), 0, 0,1200, 250);
		transView(txtpvc, 0, MkWidgetUtil.getDpAsPerResolutionX(-330), 0, 0,1400, 250);
		transView(txtbakelite, 0, MkWidgetUtil.getDpAsPerResolutionX(-330), 0, 0,1600, 250);
		transView(txtmelamine, 0, MkWidgetUtil.getDpAsPerResolutionX(-330), 0, 0,1800, 250);
		
		// Same offsets as the labels, so each button squashes in step with its label; this call
		// also registers the click listener.
		animateEffect(btnpolyethylene,1000);
		animateEffect(btnpolythene,1200);
		animateEffect(btnpvc,1400);
		animateEffect(btnbakelite,1600);
		animateEffect(btnmelamine,1800);
		
		// Starts at 2200 ms, after the last button finishes (1800 + 250 = 2050 ms), and stops at
		// 0.8 alpha.
		fadeView(txtInstruction, 0f, 0.8f, 400, 2200);
		MediaHelper.triggerRedraw();
		// buttons react only after the intro voice-over has finished
		MediaHelper.playMusic("cbse_g08_s02_l03_t02_sc07_vo1", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				isaudioFinish=true;
				
			}
		});
		// Assigned to a static field on MediaHelper, so the latest screen's listener replaces any
		// earlier one; on destroy it releases the main player.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
			};
	}

	/**
	 * Scales X from 1 to 0.3125 with Y unchanged, pivoting on the left edge (0,0), so a
	 * 300-unit-wide button is drawn about 94 wide. View animations change only drawing, so the
	 * touch area keeps its full original bounds.
	 */
	private void animateEffect(final View view, int offset) {
		ScaleAnimation anim=new ScaleAnimation(1, 0.3125f, 1, 1, 0, 0);
		anim.setDuration(250);
		anim.setStartOffset(offset);
		anim.setFillAfter(true);
		view.startAnimation(anim);
		view.setOnClickListener(CustomView.this);
		RelativeLayout.LayoutParams rLayoutParams=new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(108));
	}

	/**
	 * Loads both JPG examples by name and schedules their fades; imgExample2 fades in at 9700 ms,
	 * just as the 700 ms fade-out of imgExample1 that starts at 9000 ms ends.
	 */
	private void drawImgLayout(String img1, String img2) {
		imgExample1.setImageBitmap(MediaHelper.loadJpgBitmap(img1));
		imgExample2.setImageBitmap(MediaHelper.loadJpgBitmap(img2));
		// show the first example, then swap it for the second one
		fadeView(imgExample1, 0, 1f, 700, 50);
		fadeView(imgExample1, 1f, 0, 700, 9000);
		fadeView(imgExample2, 0, 1f, 700, 9700);
	}

	/**
	 * Each of the first five children of txtPropertiesDetail is a RelativeLayout with a bullet at
	 * index 0 and text at index 1. The panel needs at least five such children, or getChildAt
	 * returns null. Rows past the argument count are set GONE, and arguments beyond five are
	 * ignored; melamine's single property leaves rows 1 to 4 hidden.
	 */
	private void drawPropertieslayout(String ...propertiesElement) {
		for (int i = 0; i < 5; i++) {
			RelativeLayout rlPropertiesElement= (RelativeLayout) txtPropertiesDetail.getChildAt(i);
			if(i<propertiesElement.length){
				rlPropertiesElement.setVisibility(View.VISIBLE);
				TextView txtRight	=	(TextView) rlPropertiesElement.getChildAt(1);
				txtRight.setShadowLayer(1.0f,0.0f,2.0f,Color.parseColor("#000000"));
				txtRight.setText(propertiesElement[i]);
				TextView txtLeft	=	(TextView) rlPropertiesElement.getChildAt(0);
				txtLeft.setBackgroundResource(R.drawable.circlebullet);
				txtLeft.setShadowLayer(2.0f,0.0f,3.0f,Color.parseColor("#000000"));
			}else{
				rlPropertiesElement.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Same scheme over four rows of txtUsesDetail; PVC passes four uses and fills every row.
	 */
	private void drawUseslayout(String ...useselement) {
		for (int i = 0; i < 4; i++) {
			RelativeLayout rlPropertiesElement= (RelativeLayout) txtUsesDetail.getChildAt(i);
			if(i<useselement.length){
				rlPropertiesElement.setVisibility(View.VISIBLE);
				TextView txtRight	=	(TextView) rlPropertiesElement.getChildAt(1);
				txtRight.setShadowLayer(1.0f,0.0f,2.0f,Color.parseColor("#000000"));
				txtRight.setText(useselement[i]);
				TextView txtLeft	=	(TextView) rlPropertiesElement.getChildAt(0);
				txtLeft.setBackgroundResource(R.drawable.circlebullet);
				txtLeft.setShadowLayer(2.0f,0.0f,3.0f,Color.parseColor("#000000"));
			}else{
				rlPropertiesElement.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Argument order is duration then offset, the reverse of transView's offset then duration.
	 */
	private void fadeView(View view, float fromAlpha, float toAlpha, int duration, int offset) {
		AlphaAnimation anim=new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(duration);
		anim.setStartOffset(offset);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}

	/**
	 * Deltas are pixel offsets from the view's laid-out position. Only animateView is forced
	 * visible here, and other views keep their current visibility.
	 */
	private void transView(final View view, int fromX, int toX, int fromY, int toY, int offset, int duration) {
		if(view==animateView)
			view.setVisibility(View.VISIBLE);
		TranslateAnimation anim=new TranslateAnimation(fromX, toX, fromY, toY);
		anim.setDuration(duration);
		anim.setStartOffset(offset);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}

	@Override
	public void onClick(final View view) {
		// Taps arriving before the intro voice-over completes are dropped entirely, with no sound
		// or state change.
		if(isaudioFinish){
		txtType.setVisibility(View.VISIBLE);
		txtTypeName.setVisibility(View.VISIBLE);
		txtProperties.setVisibility(View.VISIBLE);
		txtUses.setVisibility(View.VISIBLE);
		
		counter++;
		if(counter==1)
			fadeView(txtInstruction, 0.8F, 0f, 150, 0);
		// Staged reveal: type label at 800 ms, type name at 1500 ms, both headers together at 2500
		// ms.
		fadeView(txtType, 0.0F, 1F, 500, 800);
		fadeView(txtTypeName, 0.0F, 1F, 500, 1500);
		fadeView(txtProperties, 0.0F, 1F, 500, 2500);
		fadeView(txtUses, 0.0F, 1F, 500, 2500);
		// Offset 300 ms, duration 2800 ms: each panel rises from 560 scaled units below into
		// place, restarting on every tap.
		transView(txtPropertiesDetail,0, 0, MkWidgetUtil.getDpAsPerResolutionX(560), 0, 300 , 2800);
		transView(txtUsesDetail,0, 0, MkWidgetUtil.getDpAsPerResolutionX(560), 0, 300 , 2800);
		
		// Restoring all five colours first makes the tapped button the only one left highlighted
		// in #3C9DFF after the switch.
		btnpolyethylene.setBackgroundColor(Color.parseColor("#E39A51"));
		btnpolythene.setBackgroundColor(Color.parseColor("#F16643"));
		btnpvc.setBackgroundColor(Color.parseColor("#D83838"));
		btnbakelite.setBackgroundColor(Color.parseColor("#B8161B"));
		btnmelamine.setBackgroundColor(Color.parseColor("#8B3892"));
		
		txtArrow.setBackgroundColor(Color.parseColor("#3C9DFF"));
		
		// animateView slides up from 530 units below over 700 ms after a 100 ms delay, on every
		// accepted tap.
		transView(animateView,0,0,MkWidgetUtil.getDpAsPerResolutionX(530),0, 100, 700);
		// Each case follows the same pattern: sound effect, images, type name, highlight, rows,
		// arrow height and voice clip. The arrow Y steps 35, 145, 255, 360 and 470 to sit beside
		// buttons one to five. An id matching no case still gets the shared reset and animations
		// above.
		switch (view.getId()) {
		case R.id.btn_polyethylene:
			MediaHelper.playSfx();
			drawImgLayout("t2_06_01","t2_06_02");
			txtTypeName.setText("Thermoplastic");
			btnpolyethylene.setBackgroundColor(Color.parseColor("#3C9DFF"));
			txtArrow.setY(MkWidgetUtil.getDpAsPerResolutionX(35));
			drawPropertieslayout("Light weight","Chemical resistant","Recyclable");
			drawUseslayout("Food packaging","Containers and water bottles");
			// Unlike the intro, this clip has no completion listener, so later taps are not held
			// back while it plays.
			MediaHelper.playAudio("cbse_g08_s02_l03_t02_sc07_vo2");
			break;
		
		case R.id.btn_polythene:
			MediaHelper.playSfx();
			drawImgLayout("t2_06_03","t2_06_04");
			txtTypeName.setText("Thermoplastic");
			btnpolythene.setBackgroundColor(Color.parseColor("#3C9DFF"));
			drawPropertieslayout("Strong and flexible","Water resistant","Chemical resistant"
				, "Can be rolled into sheets or moulded into any shape");
			drawUseslayout("Packaging","Containers");
			txtArrow.setY(MkWidgetUtil.getDpAsPerResolutionX(145));
			MediaHelper.playAudio("cbse_g08_s02_l03_t02_sc07_vo3");
			break;
		
		case R.id.btn_pvc:
			MediaHelper.playSfx();
			drawImgLayout("t2_06_05","t2_06_06");
			btnpvc.setBackgroundColor(Color.parseColor("#3C9DFF"));
			txtTypeName.setText("Thermoplastic");
			drawPropertieslayout("Light weight and durable","Water resistant","Chemical resistant"
					, "Insulator of electricity", "Easy to mould" );
					drawUseslayout("Hose-pipes","Covering of electrical wires"
							, "Toys", "Raincoats");
					txtArrow.setY(MkWidgetUtil.getDpAsPerResolutionX(255));
					MediaHelper.playAudio("cbse_g08_s02_l03_t02_sc07_vo4");
			break;
		
		case R.id.btn_bakelite:
			MediaHelper.playSfx();
			drawImgLayout("t2_06_07","t2_06_08");
			btnbakelite.setBackgroundColor(Color.parseColor("#3C9DFF"));
			txtTypeName.setText("Thermosetting");
			drawPropertieslayout("Harder than other plastics","Poor conductor of heat and electricity");
			drawUseslayout("Electrical plugs","Switches", "Handles of cooking utensils");
			txtArrow.setY(MkWidgetUtil.getDpAsPerResolutionX(360));
			MediaHelper.playAudio("cbse_g08_s02_l03_t02_sc07_vo5");
			break;		
		
		case R.id.btn_melamine:
			MediaHelper.playSfx();
			txtTypeName.setText("Thermosetting");
			drawImgLayout("t2_06_09","t2_06_10");
			
			btnmelamine.setBackgroundColor(Color.parseColor("#3C9DFF"));
			drawPropertieslayout("Poor conductor of heat");
					drawUseslayout("Floor tiles", "Kitchenware");
					
					txtArrow.setY(MkWidgetUtil.getDpAsPerResolutionX(470));
					MediaHelper.playAudio("cbse_g08_s02_l03_t02_sc07_vo6");
			break;
		}
		}
	}

	}
