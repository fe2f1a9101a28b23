/*
 * Builds a timed screen from an inflated layout: four fabric buttons with loaded background
 * images, two small circle indicators drawn at runtime, and a man, clouds and bed picture sequence
 * revealed in steps. The constructor loads every image and looks up every view before secAnimation
 * queues its steps through postThreadDelayed, so each runnable finds its fields already set.
 * Narration goes through setAudioHandler, which releases the shared main player and schedules
 * playAudio, and ViewAnimation performs the fades and slides. A screen-destroy listener registered
 * with MediaHelper calls disposeAll and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc04;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	/**
	 * Kept as fields so cloudImg2 and cloudImg3 can each back two cloud ImageViews.
	 */
	public  Drawable manImg, cloudImg1, cloudImg2, cloudImg3,bedImg;
	private Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public TextView acrylic,polyster,nylon,rayon, midtext;
	public RelativeLayout firstView2,secView2, rayonWoodLine, rayonCottonLine;
	public TextView rayonWood, rayonCotton, secText;
	public ImageView bed;

	public ImageView indicator1, indicator2, manBack;

	public ViewAnimation viewAnimation;
	/**
	 * Holds the runnable from the latest setAudioHandler call; each call replaces it.
	 */
	public Runnable audioThread = null;
	public Thread  workThread = null;

	public ImageView cloud1, cloud2, cloud3, cloud4, cloud5;
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) public CustomView(Context context) {
		super(context);
		this.context=context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the layout root's own layout_ attributes are not
		// applied; addView gives it default parameters.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l03_t01_sc04, null);
		this.addView(rootContainer);  

		context.getResources().getDisplayMetrics();
		rayon = (TextView) rootContainer.findViewById(R.id.rayon);
		nylon = (TextView) rootContainer.findViewById(R.id.nylon);
		polyster = (TextView) rootContainer.findViewById(R.id.polyster);
		acrylic = (TextView) rootContainer.findViewById(R.id.acrylic);

		indicator1 = (ImageView) rootContainer.findViewById(R.id.indicator1);
		indicator2 = (ImageView) rootContainer.findViewById(R.id.indicator2);

		// The four button images are fetched by name through MediaHelper.loadImage and wrapped
		// with this view's resources.
		rayon.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_04")));
		nylon.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_03")));
		polyster.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_02")));
		acrylic.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_01")));

		// The decoded drawable only supplies a bitmap config. On the 20 by 20 bitmap op, a white
		// anti-aliased stroked circle centred at (10,10) with radius 10 gives an outline ring that
		// reaches every edge.
		Bitmap op=Bitmap.createBitmap(20, 20, BitmapFactory.decodeResource(context.getResources(),
	    R.drawable.t2_01_img_02).getConfig());
		Canvas canvas=new Canvas(op);
		viewAnimation =new ViewAnimation();

		Paint paint=new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(10,10, 10, paint);

		// op2 has the same size and config. Its paint is set to FILL here, but its circle is drawn
		// only after the click listeners are attached, which gives a solid white disc.
		Bitmap op2=Bitmap.createBitmap(20, 20, BitmapFactory.decodeResource(context.getResources(),
		    R.drawable.t2_01_img_02).getConfig());
		 // Rebinding canvas makes the later drawCircle paint onto op2, not op.
		 canvas=new Canvas(op2);
		paint=new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);

		// Each button passes its own fixed number to UiHelper.setLeftValueAndPlaySfx. Rayon gets no listener on this screen.
		nylon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {


				UiHelper.setLeftValueAndPlaySfx(1);
			}
		});

		polyster.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				UiHelper.setLeftValueAndPlaySfx(5);

			}
		});

		acrylic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				UiHelper.setLeftValueAndPlaySfx(7);
			}
		});

		// Must come after canvas is rebound to op2, or the disc would land on op.
		canvas.drawCircle(10,10, 10, paint);
		
		manImg=new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_16"));
		cloudImg1=new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_15"));
		System.gc();
		cloudImg2=new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_14"));
		cloudImg3=new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_13"));
		System.gc();
		bedImg=new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_10"));
	
		// indicator1 shows the outline ring and indicator2 the filled disc.
		indicator1.setImageBitmap(op);
		indicator2.setImageBitmap(op2);
		
		firstView2 = (RelativeLayout) rootContainer.findViewById(R.id.firstView2);
		secView2 = (RelativeLayout) rootContainer.findViewById(R.id.secondView2);
		manBack = (ImageView) rootContainer.findViewById(R.id.manBackground);
		bed = (ImageView) rootContainer.findViewById(R.id.bed);
		System.gc();
		cloud1 = (ImageView) rootContainer.findViewById(R.id.cloud1);
		cloud2 = (ImageView) rootContainer.findViewById(R.id.cloud2);
		cloud3 = (ImageView) rootContainer.findViewById(R.id.cloud3);
		cloud4 = (ImageView) rootContainer.findViewById(R.id.cloud4);
		cloud5 = (ImageView) rootContainer.findViewById(R.id.cloud5);
		
		midtext = (TextView) rootContainer.findViewById(R.id.middleText);
		rayonWood = (TextView) rootContainer.findViewById(R.id.rayonWood);
		rayonCotton = (TextView) rootContainer.findViewById(R.id.rayonCotton);
		rayonWoodLine = (RelativeLayout) rootContainer.findViewById(R.id.rayonWoodLine1);
		rayonCottonLine = (RelativeLayout) rootContainer.findViewById(R.id.rayonCottonLine1);
		System.gc();
		manBack.setBackground(manImg);
		cloud1.setBackground(cloudImg1);
		cloud2.setBackground(cloudImg2);
		cloud3.setBackground(cloudImg3);
		// cloud4 and cloud5 reuse the same Drawable instances as cloud2 and cloud3.
		cloud4.setBackground(cloudImg2);
		cloud5.setBackground(cloudImg3);
		bed.setBackground(bedImg);
		// Called only after every view is looked up and every background is set, so the delayed
		// runnables never see an unset field.
		secAnimation();
			
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {			
			@Override
			public void onScreenDestroy() {
				// disposeAll runs first, and then the main player used by the narration is
				// released.
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();	
	
	}
	

	/**
	 * Queues the whole sequence at once with delays counted from this call. At 700 the first
	 * narration is queued and the man fades in. At 4700 midtext fades in. At 7700 firstView2 fades
	 * out. At 8700 the second narration is queued and the bed fades in. From 12700 to 15700 the
	 * two labels slide in, each followed 1000 later by its connecting line.
	 */
	private void secAnimation(){
		postThreadDelayed(new Runnable(){
			@Override
			public void run() {
				setAudioHandler("cbse_g08_s02_l03_t01_f04a");
				firstView2.setVisibility(View.VISIBLE);
				// Flag 1 makes manBack VISIBLE before its 1000 ms fade from alpha 0 to 1.
				viewAnimation.alphaanimation(manBack, 1000, 0.0f, 1.0f, 1);
			}
		}, 700);
		
		postThreadDelayed(new Runnable(){
			@Override
			public void run() {
				viewAnimation.alphaanimation(midtext, 1000, 0.0f, 1.0f, 1);
			}
		}, 4700);
		
		postThreadDelayed(new Runnable(){
			@Override
			public void run() {
				// Flag 2 sets firstView2 INVISIBLE, so once the 500 ms fade ends it stays hidden
				// while secView2 takes over at 8700.
				viewAnimation.alphaanimation(firstView2, 500, 1.0f, 0.0f, 2);
			}
		}, 7700);  
		
		postThreadDelayed(new Runnable(){
			@Override
			public void run() {
				// Releases the main player again before the second clip is queued.
				setAudioHandler("cbse_g08_s02_l03_t01_f04b");
				secView2.setVisibility(View.VISIBLE);
				viewAnimation.alphaanimation(bed, 1000, 0.0f, 1.0f, 1);
			}
		}, 8700);
		
		postThreadDelayed(new Runnable(){
			@Override
			public void run() {
				// The sc04 leftanimation replaces the offset with getDpAsPerResolutionX(100) and
				// uses 500 ms, so the 80 and 700 passed here do not change the motion.
				viewAnimation.leftanimation(rayonCotton, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0, 0, 700); 
		}
		}, 12700);

		
	
		postThreadDelayed(new Runnable(){
			@Override
			public void run() {
				viewAnimation.alphaanimation(rayonCottonLine, 500, 0.0f, 1.0f, 1);
			}
		}, 13700);  

		
		postThreadDelayed(new Runnable(){
			@Override
			public void run() {
				viewAnimation.leftanimation(rayonWood, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 500);
			}
		}, 14700);  


		postThreadDelayed(new Runnable(){
			@Override
			public void run() {
				viewAnimation.alphaanimation(rayonWoodLine, 500, 0.0f, 1.0f, 1);
			}
		}, 15700);
	}
	

	/**
	 * The player starts only once it is prepared and is released on completion, so each clip gets
	 * its own single-use player.
	 */
	public void playAudio(String audio) {

		MediaHelper.playMusicWithListeners(audio,
		    new MediaPlayer.OnPreparedListener() {
			    @Override
			    public void onPrepared(MediaPlayer player) {
				    player.start();
			    }
		    }, new MediaPlayer.OnCompletionListener() {
			    @Override
			    public void onCompletion(MediaPlayer player) {
				    player.release();
			    }
		    });
	}



	/**
	 * Example: the call at delay 700 in secAnimation posts playAudio with a further delay of 800.
	 */
	public void setAudioHandler(final String audioname)
	{
		MediaHelper.releaseMainPlayer();
		this.audioThread = new Runnable() {
			public void run(){ 
				playAudio(audioname);
			}
		};  

		this.postThreadDelayed(audioThread, 800);
	}
	
	
}
