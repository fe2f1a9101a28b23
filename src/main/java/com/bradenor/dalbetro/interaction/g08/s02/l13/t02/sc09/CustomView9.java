/*
 * Builds and runs an animated screen showing a scale of decibel levels. The constructor inflates
 * one layout and loads its images through MediaHelper. It hides most views at alpha 0, then queues
 * staggered fade, slide and scale animations for the scale labels, dotted lines, gradient bar and
 * six circles. When the opening narration finishes, each circle gets a click listener that reveals
 * that level's example images and captions and then detaches itself. A shared counter starts at 10
 * and rises once per circle, so it reaches 16 after all six; that triggers a frame swap and a
 * closing sequence posted on frame2Handler, which also plays the second audio clip.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc09;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView9 extends MSView {
	private LayoutInflater mInflater;
	public Context context;
	/**
	 * Audio names looked up by index in setAudioHandler; only 0 and 1 exist, so any other index
	 * passed there would throw ArrayIndexOutOfBoundsException.
	 */
	public static String[] audioFileIds = new String[] {
		
		 "cbse_g08_s02_l13_t02_sc09_9","cbse_g08_s02_l13_t02_sc09_9a",
	};
	/**
	 * Progress count for the circle clicks. It starts at 10, and each of the six circle listeners
	 * adds one exactly once before removing itself, so the value 16 that their checks look for is
	 * reached on the sixth distinct circle (10 + 6 = 16). Changing this start value or the number
	 * of circles means changing that threshold in every listener.
	 */
	public int counter=10;

	/**
	 * frame1sc9 holds the decibel scale shown first, frame2sc9 is faded in over it at the end, and
	 * frame3txtsc9 is the text block that slides up during the closing sequence.
	 */
	public RelativeLayout rootContainer,frame1sc9,frame2sc9, frame3txtsc9;

	/**
	 * Each decibel level has a pair of circles: the one loaded from t2_09a_13 is shown and
	 * clickable, while the one from t2_09a_15 starts transparent and fades in as the first fades
	 * out on click.
	 */
	public ImageView dotLineOne,dotLineTwo,dotLineThree,dotLineFour,dotLineFive,earplugsImgVw,earmuffsImgVw,
	gradientLINEImgVwsc09,gradLINEImgVwsc09,gradLINE60ImgVwsc09,gradLINE80ImgVwsc09,gradLINE100ImgVwsc09,gradLINE120ImgVwsc09,
	circle30dbImgVw,circle30dbBLUEImgVw,circle60dbImgVw,circle60dbBLUEImgVw,circle80dbImgVw,circle80dbBLUEImgVw,
	circle100dbBLUEImgVw,circle100dbImgVw,circle120dbImgVw,circle120dbBLUEImgVw,circle140dbImgVw,circle140dbBLUEImgVw,conversationImgVw, stereoMusicImgVw,
	DriillingMachImgVw, whisperImgVw,alarmClickImgVw, washingMachineImgVw,motorCycleImgVw,FactoryImgVw,AmbulanceImgvw,
	RockconcertImgVw, FireCrackerImgVw, JetEngineImgVw;

	public TextView thirtyHzTxtVw,sixtyHzTxtVw,eightyHzTxtVw,hundredHzTxtVw,onetweentyHzTxtVw,onefourtyHzTxtVw,EarMuffTxtVw,EarplugsTxtVw,
	whisperTxtVwsc09,conversationTxtVwsc09,thirtydbTxtVwsc09,fiftytoSixtydbTxtVwsc09,noRiskTxtVwsc09,
	alarmclockTxtVw,sixtytoseventyTxtvw,washingMachineTxtVw,seventyTosevenfiveTxtVw,loudSoundTxtVw ,MotorCyCleTxtVw,ninetyFivedBtxtvw,FactoryTxtV,
	eightyFivedBTxtVw,risktohearTxtVw,StereoMusicTxtVw,hundredFivedBTxtVw,drillingMachTxtVw,hundreddBtxtVw,longExpTxtVw,Ambulancetxtvw,
	hundredtweentydBtxtvw,RockConcertTxtVw,hundredtendBtxtvw,longlossTxtVw,FirecrakerTxtvw,hundredFiftyTxtVw,JetengineTxtVw,hundredfourtyTxtVw,veryLoudTxtVw;

	public TextView FactoryTxtVw;

	/**
	 * These fields hold only the most recently created animation objects; each call to
	 * runAnimationFade, runAnimationTrans or runScaleCircle replaces them, and earlier animations
	 * keep running on their own.
	 */
	public AnimationSet anim09;
	public AnimatorSet animTrans09,animI09;
	public TranslateAnimation trans09;
	public ScaleAnimation scaleC09;

	/**
	 * All setup happens in one pass: views are looked up and hidden first, then timed animations
	 * are queued relative to this moment, and finally the narration starts. Every delay below
	 * counts from construction; for example, the first scale label begins to fade in 900 ms later.
	 */
	public CustomView9(Context mContext) 
	{super(mContext);
context=mContext;
mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
// No parent is passed to inflate, so the layout root's own layout_ attributes are not applied; the
// root is then attached to this view with addView.
rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l13_t02_sc09a, null);
addView(rootContainer);

frame1sc9 = (RelativeLayout) rootContainer.findViewById(R.id.relsc9frame1);
frame2sc9= (RelativeLayout) rootContainer.findViewById(R.id.relsc9frame2);
frame3txtsc9 = (RelativeLayout) rootContainer.findViewById(R.id.reltxtsc09);

// frame2sc9 is marked visible but made fully transparent so the closing fade can bring it in.
// frame3txtsc9 is also moved to y = 1000 pixels and made transparent, ready to slide up later.
frame2sc9.setVisibility(View.VISIBLE);
frame3txtsc9.setY(1000);
frame3txtsc9.setVisibility(View.VISIBLE);


frame2sc9.setAlpha(0f);
frame3txtsc9.setAlpha(0f);


// All five dotted separator lines use the same image and stay hidden until the staggered fades
// below reach them.
dotLineOne =  (ImageView)rootContainer.findViewById(R.id.txtvDOTLINE111sc09);
dotLineOne.setImageBitmap(MediaHelper.loadImage("t2_09a_14"));

dotLineTwo =  (ImageView)rootContainer.findViewById(R.id.txtvDOTLINE222sc09);
dotLineTwo.setImageBitmap(MediaHelper.loadImage("t2_09a_14"));


dotLineThree =  (ImageView)rootContainer.findViewById(R.id.txtvDOTLINE333sc09);
dotLineThree.setImageBitmap(MediaHelper.loadImage("t2_09a_14"));


dotLineFour =  (ImageView)rootContainer.findViewById(R.id.txtvDOTLINE444sc09);
dotLineFour.setImageBitmap(MediaHelper.loadImage("t2_09a_14"));


dotLineFive =  (ImageView)rootContainer.findViewById(R.id.txtvDOTLINE555sc09);
dotLineFive.setImageBitmap(MediaHelper.loadImage("t2_09a_14"));

earplugsImgVw =  (ImageView)rootContainer.findViewById(R.id.ivEarPlugssc09);
earmuffsImgVw=  (ImageView)rootContainer.findViewById(R.id.ivEamuffssc09);

gradientLINEImgVwsc09=  (ImageView)rootContainer.findViewById(R.id.ivLINEGREENSC09);
gradLINEImgVwsc09=  (ImageView)rootContainer.findViewById(R.id.ivLINEGREENBORDERSC09);

gradLINE60ImgVwsc09=  (ImageView)rootContainer.findViewById(R.id.ivLINEgrad60SC09);
gradLINE80ImgVwsc09=  (ImageView)rootContainer.findViewById(R.id.ivLINEgrad80SC09);
gradLINE100ImgVwsc09=  (ImageView)rootContainer.findViewById(R.id.ivLINEgrad100SC09);
gradLINE120ImgVwsc09=  (ImageView)rootContainer.findViewById(R.id.ivLINEgrad120SC09);


circle30dbImgVw=  (ImageView)rootContainer.findViewById(R.id.ivCircle30dbC09);
circle30dbImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_13"));

circle30dbBLUEImgVw=  (ImageView)rootContainer.findViewById(R.id.ivCircleblue30dbC09);
circle30dbBLUEImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_15"));


circle60dbImgVw=  (ImageView)rootContainer.findViewById(R.id.ivCircle60dbC09);
circle60dbImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_13"));


circle60dbBLUEImgVw=  (ImageView)rootContainer.findViewById(R.id.ivCircleblue60dbC09);
circle60dbBLUEImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_15"));


circle80dbImgVw=  (ImageView)rootContainer.findViewById(R.id.ivCircle80dbC09);
circle80dbImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_13"));



circle80dbBLUEImgVw=  (ImageView)rootContainer.findViewById(R.id.ivCircleblue80dbC09);
circle80dbBLUEImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_15"));



circle100dbBLUEImgVw=  (ImageView)rootContainer.findViewById(R.id.ivCircleblue100dbC09);
circle100dbBLUEImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_15"));


circle100dbImgVw=  (ImageView)rootContainer.findViewById(R.id.ivCircle100dbC09);
circle100dbImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_13"));

circle120dbImgVw=  (ImageView)rootContainer.findViewById(R.id.ivCircle120dbC09);
circle120dbImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_13"));

circle120dbBLUEImgVw=  (ImageView)rootContainer.findViewById(R.id.ivCircleblue120dbC09);
circle120dbBLUEImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_15"));


circle140dbImgVw=  (ImageView)rootContainer.findViewById(R.id.ivCircle140dbC09);
circle140dbImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_13"));


circle140dbBLUEImgVw=  (ImageView)rootContainer.findViewById(R.id.ivCircleblue140dbC09);
circle140dbBLUEImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_15"));


conversationImgVw =  (ImageView)rootContainer.findViewById(R.id.ivconversationC09);
conversationImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_01"));


stereoMusicImgVw =  (ImageView)rootContainer.findViewById(R.id.ivstereomusicC09);
stereoMusicImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_10"));


DriillingMachImgVw =  (ImageView)rootContainer.findViewById(R.id.ivDrilling_machinesc09);
DriillingMachImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_04"));


whisperImgVw =  (ImageView)rootContainer.findViewById(R.id.ivwhisperC09);
whisperImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_07"));


alarmClickImgVw =  (ImageView)rootContainer.findViewById(R.id.ivalarmclockC09);
alarmClickImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_08"));



washingMachineImgVw =  (ImageView)rootContainer.findViewById(R.id.ivwashingMC09);
washingMachineImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_02"));


motorCycleImgVw =  (ImageView)rootContainer.findViewById(R.id.ivmotorcycleC09);
motorCycleImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_09"));


FactoryImgVw =  (ImageView)rootContainer.findViewById(R.id.ivFactorysc09);
FactoryImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_03"));

AmbulanceImgvw =  (ImageView)rootContainer.findViewById(R.id.ivAmbulanceC09);
AmbulanceImgvw.setImageBitmap(MediaHelper.loadImage("t2_09a_11"));


RockconcertImgVw =  (ImageView)rootContainer.findViewById(R.id.ivRockConcertsc09);
RockconcertImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_05"));


FireCrackerImgVw =  (ImageView)rootContainer.findViewById(R.id.ivFireCrackerC09);
FireCrackerImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_12"));


JetEngineImgVw =  (ImageView)rootContainer.findViewById(R.id.ivJetEnginesc09);
JetEngineImgVw.setImageBitmap(MediaHelper.loadImage("t2_09a_06"));



// Each gradient segment is made visible but transparent; its circle's click handler sets alpha to
// 1 and then scales it in from the left.
gradLINEImgVwsc09.setVisibility(View.VISIBLE);
gradLINEImgVwsc09.setAlpha(0f);



gradLINE60ImgVwsc09.setVisibility(View.VISIBLE);
gradLINE60ImgVwsc09.setAlpha(0f);


gradLINE80ImgVwsc09.setVisibility(View.VISIBLE);
gradLINE80ImgVwsc09.setAlpha(0f);


gradLINE100ImgVwsc09.setVisibility(View.VISIBLE);
gradLINE100ImgVwsc09.setAlpha(0f);


gradLINE120ImgVwsc09.setVisibility(View.VISIBLE);
gradLINE120ImgVwsc09.setAlpha(0f);


// The example images for the loudest levels stay hidden until their circle's click handler fades
// them in.
AmbulanceImgvw.setAlpha(0f);
RockconcertImgVw.setAlpha(0f);
FireCrackerImgVw.setAlpha(0f);
RockconcertImgVw.setAlpha(0f);
JetEngineImgVw.setAlpha(0f);


EarMuffTxtVw = (TextView) rootContainer.findViewById(R.id.txtvEamuffsssc09);
EarplugsTxtVw = (TextView) rootContainer.findViewById(R.id.txtvEarPlugssc09);

thirtyHzTxtVw = (TextView) rootContainer.findViewById(R.id.txtv30dbC09);
sixtyHzTxtVw = (TextView) rootContainer.findViewById(R.id.txtv60dbC09);
eightyHzTxtVw = (TextView) rootContainer.findViewById(R.id.txtv80dbC09);
hundredHzTxtVw = (TextView) rootContainer.findViewById(R.id.txtv100dbC09);
onetweentyHzTxtVw = (TextView) rootContainer.findViewById(R.id.txtv120dbC09);
onefourtyHzTxtVw= (TextView) rootContainer.findViewById(R.id.txtv140dbC09);


earplugsImgVw.setImageBitmap(MediaHelper.loadImage("t2_09b_02"));
earmuffsImgVw.setImageBitmap(MediaHelper.loadImage("t2_09b_01"));


EarplugsTxtVw.setAlpha(0f);
EarMuffTxtVw.setAlpha(0f);


FactoryImgVw.setAlpha(0f);
motorCycleImgVw.setAlpha(0f);

// The scale labels start transparent so each stays hidden until its own delayed fade raises it.
thirtyHzTxtVw.setAlpha(0f);
sixtyHzTxtVw.setAlpha(0f);
eightyHzTxtVw.setAlpha(0f);
onetweentyHzTxtVw.setAlpha(0f);
hundredHzTxtVw.setAlpha(0f);
onefourtyHzTxtVw.setAlpha(0f);


//30,60,80,100,120,140db
circle30dbBLUEImgVw.setAlpha(0f);
circle60dbBLUEImgVw.setAlpha(0f);
circle80dbBLUEImgVw.setAlpha(0f);
circle100dbBLUEImgVw.setAlpha(0f);
circle120dbBLUEImgVw.setAlpha(0f);
circle140dbBLUEImgVw.setAlpha(0f);


//caption-ikons
alarmClickImgVw.setAlpha(0f);

onefourtyHzTxtVw.setAlpha(0f);
washingMachineImgVw.setAlpha(0f);
stereoMusicImgVw.setAlpha(0f);

DriillingMachImgVw.setAlpha(0f);


whisperTxtVwsc09 = (TextView) rootContainer.findViewById(R.id.txtvwhispersc09);
conversationTxtVwsc09 = (TextView) rootContainer.findViewById(R.id.txtvconversationsc09);
thirtydbTxtVwsc09= (TextView) rootContainer.findViewById(R.id.txtv30whisperdbsc09);
fiftytoSixtydbTxtVwsc09= (TextView) rootContainer.findViewById(R.id.txtv50to60dbsc09);
noRiskTxtVwsc09= (TextView) rootContainer.findViewById(R.id.txtvNorisksc09);

alarmclockTxtVw=(TextView) rootContainer.findViewById(R.id.txtvalarmclocksc09);
sixtytoseventyTxtvw=(TextView) rootContainer.findViewById(R.id.txtv60to70dbALARMsc09);
washingMachineTxtVw = (TextView) rootContainer.findViewById(R.id.txtvwashingMsc09);
seventyTosevenfiveTxtVw=(TextView) rootContainer.findViewById(R.id.txtv70to75dbsc09);
loudSoundTxtVw=(TextView) rootContainer.findViewById(R.id.txtvLoudwithc09);


MotorCyCleTxtVw=(TextView) rootContainer.findViewById(R.id.txtvmotorcyclesc09);
ninetyFivedBtxtvw=(TextView) rootContainer.findViewById(R.id.txtv95dBmotorcyclesc09);
FactoryTxtV = (TextView) rootContainer.findViewById(R.id.txtvFactorysc09);
eightyFivedBTxtVw=(TextView) rootContainer.findViewById(R.id.txtv85dbsc09);
risktohearTxtVw =(TextView) rootContainer.findViewById(R.id.txtvRisksc09);


StereoMusicTxtVw=(TextView) rootContainer.findViewById(R.id.txtvstereomusicc09);
hundredFivedBTxtVw=(TextView) rootContainer.findViewById(R.id.txtv105dBstereomusicsc09);
drillingMachTxtVw = (TextView) rootContainer.findViewById(R.id.txtvDrilling_machinesc09);
hundreddBtxtVw=(TextView) rootContainer.findViewById(R.id.txtv100dbDrilling_machinesc09);
longExpTxtVw =(TextView) rootContainer.findViewById(R.id.txtvlongdamagec09);
Ambulancetxtvw=(TextView) rootContainer.findViewById(R.id.txtvAmbulancec09);
hundredtweentydBtxtvw=(TextView) rootContainer.findViewById(R.id.txtv120dBAmbulancesc09);
RockConcertTxtVw = (TextView) rootContainer.findViewById(R.id.txtvRockConcertsc09);
hundredtendBtxtvw=(TextView) rootContainer.findViewById(R.id.txtv110dbRockConcertsc09);
longlossTxtVw =(TextView) rootContainer.findViewById(R.id.txtvLoudexplosstoc09);
FirecrakerTxtvw=(TextView) rootContainer.findViewById(R.id.txtvFireCrackerc09);
hundredFiftyTxtVw=(TextView) rootContainer.findViewById(R.id.txtv150dBFireCrackersc09);
JetengineTxtVw = (TextView) rootContainer.findViewById(R.id.txtvJetEnginesc09);
hundredfourtyTxtVw=(TextView) rootContainer.findViewById(R.id.txtv140dbJetEnginesc09);
veryLoudTxtVw =(TextView) rootContainer.findViewById(R.id.txtvveryloudsc09);


Ambulancetxtvw.setAlpha(0f);
hundredfourtyTxtVw.setAlpha(0f);
FirecrakerTxtvw.setAlpha(0f);
hundredtweentydBtxtvw.setAlpha(0f);
FirecrakerTxtvw.setAlpha(0f);
RockConcertTxtVw.setAlpha(0f);
hundredtendBtxtvw.setAlpha(0f);
longlossTxtVw.setAlpha(0f);
FirecrakerTxtvw.setAlpha(0f);
hundredFiftyTxtVw.setAlpha(0f);
JetengineTxtVw .setAlpha(0f);
veryLoudTxtVw .setAlpha(0f);

StereoMusicTxtVw.setAlpha(0f);
hundreddBtxtVw.setAlpha(0f);
hundredFivedBTxtVw.setAlpha(0f);
drillingMachTxtVw.setAlpha(0f);
hundreddBtxtVw.setAlpha(0f);
longExpTxtVw.setAlpha(0f);


noRiskTxtVwsc09.setAlpha(0f);

whisperTxtVwsc09.setAlpha(0f);
conversationTxtVwsc09.setAlpha(0f);
thirtydbTxtVwsc09.setAlpha(0f);
alarmclockTxtVw.setAlpha(0f);
sixtytoseventyTxtvw.setAlpha(0f);
washingMachineTxtVw.setAlpha(0f);
seventyTosevenfiveTxtVw.setAlpha(0f);
loudSoundTxtVw.setAlpha(0f);
MotorCyCleTxtVw.setAlpha(0f);
ninetyFivedBtxtvw.setAlpha(0f);
FactoryTxtV.setAlpha(0f);
eightyFivedBTxtVw.setAlpha(0f);
risktohearTxtVw.setAlpha(0f);

dotLineOne.setAlpha(0f);
dotLineTwo.setAlpha(0f);
dotLineThree.setAlpha(0f);
dotLineFour.setAlpha(0f);
dotLineFive.setAlpha(0f);


//***********PLAY ANIMATION
runAnimationFade(thirtyHzTxtVw, 0f, 1.0f, 500, 900 );
// Each scale label fades in over 500 ms while its y moves from scaled 385 to 365 in 200 ms. Each
// next label starts 200 ms after the previous one (900, 1100 … 1900 ms), and its dotted line fades
// in 100 ms after the label.
runAnimationTrans(thirtyHzTxtVw, "y", 200, 900, MkWidgetUtil.getDpAsPerResolutionX(385), MkWidgetUtil.getDpAsPerResolutionX(365));
runAnimationFade(dotLineOne, 0f, 1.0f, 500, 1000 );

runAnimationFade(sixtyHzTxtVw, 0f, 1.0f, 500, 1100 );
runAnimationTrans(sixtyHzTxtVw, "y", 200, 1100, MkWidgetUtil.getDpAsPerResolutionX(385), MkWidgetUtil.getDpAsPerResolutionX(365));
runAnimationFade(dotLineTwo, 0f, 1.0f, 500, 1200 );

runAnimationFade(eightyHzTxtVw, 0f, 1.0f, 500, 1300 );
runAnimationTrans(eightyHzTxtVw, "y", 200, 1300, MkWidgetUtil.getDpAsPerResolutionX(385), MkWidgetUtil.getDpAsPerResolutionX(365));
runAnimationFade(dotLineThree, 0f, 1.0f, 500, 1400 );


runAnimationFade(hundredHzTxtVw, 0f, 1.0f, 500, 1500 );
runAnimationTrans(hundredHzTxtVw, "y", 200, 1500, MkWidgetUtil.getDpAsPerResolutionX(385), MkWidgetUtil.getDpAsPerResolutionX(365));
runAnimationFade(dotLineFour, 0f, 1.0f, 500, 1600 );

runAnimationFade(onetweentyHzTxtVw, 0f, 1.0f, 500, 1700 );
runAnimationTrans(onetweentyHzTxtVw, "y", 200, 1700, MkWidgetUtil.getDpAsPerResolutionX(385), MkWidgetUtil.getDpAsPerResolutionX(365));
runAnimationFade(dotLineFive, 0f, 1.0f, 500, 1800 );

runAnimationFade(onefourtyHzTxtVw, 0f, 1.0f, 500, 1900 );
runAnimationTrans(onefourtyHzTxtVw, "y", 200, 1900, MkWidgetUtil.getDpAsPerResolutionX(385), MkWidgetUtil.getDpAsPerResolutionX(365));

// The gradient bar starts growing at SCaleAnimLine's fixed 1000 ms offset and takes 1000 ms. The
// circles pop in from 1000 to 2000 ms, 200 ms apart, each taking 200 ms, so the last one settles
// at 2200 ms.
SCaleAnimLine(gradientLINEImgVwsc09, 1000);
runScaleCircle(circle30dbImgVw, 1000);
runScaleCircle(circle60dbImgVw, 1200);
runScaleCircle(circle80dbImgVw, 1400);
runScaleCircle(circle100dbImgVw, 1600);
runScaleCircle(circle120dbImgVw, 1800);
runScaleCircle(circle140dbImgVw, 2000);

// These are the views revealed by the 30 dB circle's click; they stay hidden until then.
whisperImgVw.setAlpha(0f);
conversationImgVw.setAlpha(0f);
thirtydbTxtVwsc09.setAlpha(0f);
fiftytoSixtydbTxtVwsc09.setAlpha(0f);
noRiskTxtVwsc09.setAlpha(0f);

MediaHelper.triggerRedraw();
// The circles become clickable once the narration has finished
MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc09_9", new MediaPlayer.OnCompletionListener() {

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The listener fields are instance initialisers, which run before the constructor body, so
		// they are already set by the time this callback assigns them, even though they appear
		// later in the source.
		circle30dbImgVw.setOnClickListener(circle30dbImgVwCLICK);
		circle60dbImgVw.setOnClickListener(circle60dbImgVwCLICK);
		circle80dbImgVw.setOnClickListener(circle80dbImgVwCLICK);
		circle100dbImgVw.setOnClickListener(circle100dbImgVwCLICK);
		circle120dbImgVw.setOnClickListener(circle120dbImgVwCLICK);
		circle140dbImgVw.setOnClickListener(circle140dbImgVwCLICK);
		
	}
});


}

// On leaving the screen, releases the main player and drops the pending closing sequence, so it
// does not run, or start audio, after teardown.
@Override
protected void onDetachedFromWindow() {
	super.onDetachedFromWindow();
	MediaHelper.releaseMainPlayer();
	frame2Handler.removeCallbacks(frame2Runnable);
}

public int currentTrack = 0;
/**
 * Created with no arguments during field initialisation, so it posts to the looper of the thread
 * that constructs the view; onDetachedFromWindow relies on this same handler to cancel the pending
 * runnable.
 */
public Handler frame2Handler = new Handler();
public Runnable frame2Runnable;
public static void setAudioHandler(int val) {
MediaHelper.playAudio(audioFileIds[val]);
}
/**
 * Maps a step index to its audio clip: 0 and 1 play the matching entry of audioFileIds, and any
 * other value does nothing. endAnimation passes 1.
 */
public void playAssociatedComponents(int currentIndex){

	switch (currentIndex) {
	case 0:
		setAudioHandler(0);
		break;
	case 1:
		setAudioHandler(1);
		break;

	default:
		break;
	}	
}




/**
 * Grows the view horizontally from zero to full width while its height stays at full scale; with
 * no pivot given, growth starts at the view's left edge. The start offset is fixed at 1000 ms
 * whatever duration is passed, so a click's 500 ms call finishes 1500 ms after the tap. fillAfter
 * keeps the full width afterwards instead of snapping back to the unscaled state.
 */
public void SCaleAnimLine(View mImageView, int mDuration)

{
	
	mImageView.setAlpha(1f);
ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f,1.0f, 1.0f);
scaleAnimation.setDuration(mDuration);
scaleAnimation.setFillAfter(true);
scaleAnimation.setStartOffset(1000);
scaleAnimation.setInterpolator(new AccelerateInterpolator());

mImageView.startAnimation(scaleAnimation);

scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
  
	  @Override
	  public void onAnimationStart(Animation animation) {
   
	  }

	  @Override
	  public void onAnimationRepeat(Animation animation) {

	  }

	  @Override
	  public void onAnimationEnd(Animation animation) {
	
	  }
});
  
 }



/**
 * Schedules the closing sequence 6000 ms after the call. The runnable then queues its own delays
 * on top of that: frame3's text starts 8500 ms after the final click, and the ear labels and
 * images start brightening at 10500 ms. The click handler starts its 6000 ms frame fades at the
 * same moment, so the frame swap and this runnable begin together.
 */
public void endAnimation() {
	// Kept in a field so onDetachedFromWindow can remove it from frame2Handler if the screen
	// closes during the delay.
	frame2Runnable = new Runnable() {
	public void run() {
		runAnimationFade( frame3txtsc9, 0f, 1.0f, 500, 2500);
		// The text block moves from scaled y 1000 up to 450 while fading in, entering from below
		// its final position.
		runAnimationTrans( frame3txtsc9, "y", 500, 2500, MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(450));
		runAnimationFade( EarMuffTxtVw, 0f, 1.0f, 500, 4500);
		runAnimationFade( EarplugsTxtVw, 0f, 1.0f, 500, 4500);
		// The ear images start at 0.5, matching the half opacity left by the click handler's 0 to
		// 0.5 fade, which ended 7000 ms after the click. They brighten from there without a
		// visible jump.
		runAnimationFade( earmuffsImgVw, 0.5f, 1.0f, 500, 4500);
		runAnimationFade( earplugsImgVw, 0.5f, 1.0f, 500, 4500);
		// The second clip starts as soon as the runnable runs, 6000 ms after the last circle
		// click, ahead of the delayed fades above.
		playAssociatedComponents(1);
		
	}}; 
	frame2Handler.postDelayed(frame2Runnable, 6000);
	}

/**
 * Animates the view's alpha from f1 to f2 over duration ms, starting after offset ms. A fresh
 * AnimatorSet is made on each call, so fades on different views overlap freely. For example, (v,
 * 0, 1, 500, 900) leaves v untouched for 900 ms and then brings it to full opacity by 1400 ms.
 */
public void runAnimationFade(View v, float f1, float f2,
int duration, int offset) {
	animI09 = new AnimatorSet(); ObjectAnimator mAnimator = ObjectAnimator.ofFloat(v, "alpha", f1, f2);
	animI09.play(mAnimator);
	animI09.setDuration(duration);
	animI09.setStartDelay(offset);
	animI09.start(); }


/**
 * Same scheduling as runAnimationFade, but for any float property that ObjectAnimator finds by the
 * name in transProperty. Callers here pass "y", the view's absolute top position in pixels, so f1
 * and f2 are positions rather than offsets.
 */
public void runAnimationTrans(View v,
		String transProperty, int duration, int offset, float f1, float f2) {
	animTrans09 = new AnimatorSet();
	ObjectAnimator mAnimator = ObjectAnimator.ofFloat(v, transProperty, f1, f2);
	animTrans09.play(mAnimator);
	animTrans09.setDuration(duration);
	animTrans09.setStartDelay(offset); 
	animTrans09.start();
	}





/**
 * Pops the view in by scaling it from 0 to full size while moving it from a 25 by 25 pixel offset
 * back to its place, over 200 ms after offset ms. The pivot is half the view's left and top; when
 * called from the constructor, before any layout pass, both are 0, so scaling grows out of the
 * view's top-left corner.
 */
public void runScaleCircle(View v, int offset){scaleC09 = new ScaleAnimation(0,1, 0,1, v.getLeft()/2, v.getTop()/2);
trans09 = new TranslateAnimation(25, 0, 25, 0);

// Set Interpolators

trans09.setInterpolator(new AccelerateInterpolator());
scaleC09.setInterpolator(new AccelerateInterpolator());

// Associate to animation set anim09.
anim09 = new AnimationSet(true);
// The duration set on the AnimationSet is passed down to both child animations, so scale and move
// finish together; fillAfter keeps the circle at full size afterwards.
anim09.setDuration(200);
anim09.setStartOffset(offset);
anim09.setFillAfter(true);
anim09.addAnimation(scaleC09);
anim09.addAnimation(trans09);

v.startAnimation(anim09);

}



/**
 * Click handler for the 30 dB circle. It swaps the grey circle for the blue one at 200 ms, reveals
 * one example row from 1000 ms and another from 2000 ms, and at 3000 ms fades in the summary text
 * while lifting it by scaled 30 units (450 to 420). It also draws the base gradient segment.
 */
public View.OnClickListener circle30dbImgVwCLICK = new View.OnClickListener(){

	@Override
	public void onClick(View v) {
		MediaHelper.playSfx();
	// Raised before the check further down, so this post-increment on its own line works the same
	// as the other handlers' ++counter == 16.
	counter++;
	runAnimationFade( circle30dbBLUEImgVw, 0f, 1.0f, 500, 200);
	runAnimationFade( circle30dbImgVw, 1f, 0f, 500, 200);
	runAnimationFade( whisperImgVw, 0f, 1.0f, 500, 2000);
	runAnimationFade( whisperTxtVwsc09, 0f, 1.0f, 500, 2200);
	runAnimationFade( thirtydbTxtVwsc09, 0f, 1.0f, 500, 2500);
	runAnimationFade( conversationImgVw, 0f, 1.0f, 500, 1000);



	runAnimationFade( conversationTxtVwsc09, 0f, 1.0f, 500, 1200);
	runAnimationFade( fiftytoSixtydbTxtVwsc09, 0f, 1.0f, 500, 1400);
	runAnimationFade( noRiskTxtVwsc09, 0f, 1.0f, 500, 3000);
	runAnimationTrans( noRiskTxtVwsc09, "y", 500, 3000, MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(420));
	// Removing its own listener means a second tap on this circle neither replays the reveal nor
	// raises counter again.
	circle30dbImgVw.setOnClickListener(null);
	gradLINEImgVwsc09.setAlpha(1.0f);
	SCaleAnimLine(gradLINEImgVwsc09, 500);
	// Only the sixth distinct circle click makes counter reach 16, whichever circle comes last,
	// which is why every handler carries this same closing block.
	if(counter==16){
		endAnimation();
		
		// Fades frame1 out and frame2 in at 6000 ms, when endAnimation's posted runnable also
		// runs. It brings the ear images to half opacity over 1000 ms, the level the runnable's
		// later fade starts from.
		runAnimationFade( frame1sc9, 1.0f, 0f, 500, 6000);
    	runAnimationFade( frame2sc9, 0f, 1.0f, 500, 6000);
    	runAnimationFade( earmuffsImgVw, 0f, 0.5f, 1000, 6000);
    	runAnimationFade( earplugsImgVw, 0f, 0.5f, 1000, 6000);
	}



		}};



		/**
		 * Same sequence as the 30 dB handler, for the 60 dB level: it draws its own gradient
		 * segment, swaps the circles, reveals two example rows at 1000 and 2000 ms, shows the
		 * summary at 3000 ms, and detaches itself.
		 */
		public View.OnClickListener circle60dbImgVwCLICK = new View.OnClickListener(){

	@Override
	public void onClick(View v) {
		MediaHelper.playSfx();
		gradLINE60ImgVwsc09.setAlpha(1.0f);
		SCaleAnimLine(gradLINE60ImgVwsc09, 500);
		runAnimationFade( circle60dbBLUEImgVw, 0f, 1.0f, 500, 200);
		runAnimationFade( circle60dbImgVw, 1f, 0f, 500, 200);
		runAnimationFade( alarmClickImgVw, 0f, 1.0f, 500, 2000);
		runAnimationFade( alarmclockTxtVw, 0f, 1.0f, 500, 2200);
		runAnimationFade( sixtytoseventyTxtvw, 0f, 1.0f, 500, 2400);
		runAnimationFade( washingMachineImgVw, 0f, 1.0f, 500, 1000);
		runAnimationFade( washingMachineTxtVw, 0f, 1.0f, 500, 1200);
		runAnimationFade( seventyTosevenfiveTxtVw, 0f, 1.0f, 500, 1500);
		runAnimationFade( loudSoundTxtVw, 0f, 1.0f, 500, 3000);
		runAnimationTrans( loudSoundTxtVw, "y", 500, 3000, MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(420));
		circle60dbImgVw.setOnClickListener(null);

		// Pre-increment: counter is raised first and then compared, so the sixth distinct click
		// sees 16.
		if(++counter==16){
		endAnimation();
		
		runAnimationFade( frame1sc9, 1.0f, 0f, 500, 6000);
    	runAnimationFade( frame2sc9, 0f, 1.0f, 500, 6000);
    	runAnimationFade( earmuffsImgVw, 0f, 0.5f, 1000, 6000);
    	runAnimationFade( earplugsImgVw, 0f, 0.5f, 1000, 6000);
	}
		

			}};



			/**
			 * Same sequence for the 80 dB level, with its own gradient segment and its own two
			 * example rows and summary.
			 */
			public View.OnClickListener circle80dbImgVwCLICK = new View.OnClickListener(){

	@Override
	public void onClick(View v) {
		MediaHelper.playSfx();
		gradLINE80ImgVwsc09.setAlpha(1.0f);
		SCaleAnimLine(gradLINE80ImgVwsc09, 500);
		runAnimationFade( circle80dbBLUEImgVw, 0f, 1.0f, 500, 200);
		runAnimationFade( circle80dbImgVw, 1f, 0f, 500, 200);
		runAnimationFade( motorCycleImgVw, 0f, 1.0f, 500, 1000);
		runAnimationFade( MotorCyCleTxtVw, 0f, 1.0f, 500, 1200);
		runAnimationFade( ninetyFivedBtxtvw, 0f, 1.0f, 500, 1400);



		runAnimationFade( FactoryImgVw, 0f, 1.0f, 500, 2000);
		runAnimationFade( FactoryTxtV, 0f, 1.0f, 500, 2200);
		runAnimationFade( eightyFivedBTxtVw, 0f, 1.0f, 500, 2500);

		runAnimationFade( risktohearTxtVw, 0f, 1.0f, 500, 3000);
		runAnimationTrans( risktohearTxtVw, "y", 500, 3000, MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(420));
		circle80dbImgVw.setOnClickListener(null);
		if(++counter==16){
		endAnimation();
		
		runAnimationFade( frame1sc9, 1.0f, 0f, 500, 6000);
    	runAnimationFade( frame2sc9, 0f, 1.0f, 500, 6000);
    	runAnimationFade( earmuffsImgVw, 0f, 0.5f, 1000, 6000);
    	runAnimationFade( earplugsImgVw, 0f, 0.5f, 1000, 6000);
	}
			}};

			/**
			 * Same sequence for the 100 dB level; the second row's captions fade in at 2200 and
			 * 2500 ms, and the summary at 3000 ms.
			 */
			public View.OnClickListener circle100dbImgVwCLICK = new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					MediaHelper.playSfx();
					gradLINE100ImgVwsc09.setAlpha(1.0f);
					SCaleAnimLine(gradLINE100ImgVwsc09, 500);
					runAnimationFade( circle100dbBLUEImgVw, 0f, 1.0f, 500, 200);
					runAnimationFade( circle100dbImgVw, 1f, 0f, 500, 200);

					runAnimationFade( stereoMusicImgVw, 0f, 1.0f, 500, 1000);
					runAnimationFade( StereoMusicTxtVw, 0f, 1.0f, 500, 1200);
					runAnimationFade( hundredFivedBTxtVw, 0f, 1.0f, 500, 1400);


					runAnimationFade( DriillingMachImgVw, 0f, 1.0f, 500, 2000);
					runAnimationFade( drillingMachTxtVw, 0f, 1.0f, 500, 2200);
					runAnimationFade( hundreddBtxtVw, 0f, 1.0f, 500, 2500);

					runAnimationFade( longExpTxtVw, 0f, 1.0f, 500, 3000);
					runAnimationTrans( longExpTxtVw, "y", 500, 3000, MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(420));
					circle100dbImgVw.setOnClickListener(null);
					if(++counter==16){
					endAnimation();
					
					runAnimationFade( frame1sc9, 1.0f, 0f, 500, 6000);
			    	runAnimationFade( frame2sc9, 0f, 1.0f, 500, 6000);
			    	runAnimationFade( earmuffsImgVw, 0f, 0.5f, 1000, 6000);
			    	runAnimationFade( earplugsImgVw, 0f, 0.5f, 1000, 6000);
				}
				}};

				/**
				 * Same sequence for the 120 dB level, drawing the last gradient segment before its
				 * rows and summary.
				 */
				public View.OnClickListener circle120dbImgVwCLICK = new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						MediaHelper.playSfx();
						gradLINE120ImgVwsc09.setAlpha(1.0f);
						SCaleAnimLine(gradLINE120ImgVwsc09, 500);
						runAnimationFade( circle120dbBLUEImgVw, 0f, 1.0f, 500, 200);
						runAnimationFade( circle120dbImgVw, 1f, 0f, 500, 200);

						runAnimationFade( AmbulanceImgvw, 0f, 1.0f, 500, 1000);
						runAnimationFade( Ambulancetxtvw, 0f, 1.0f, 500, 1200);
						runAnimationFade( hundredtweentydBtxtvw, 0f, 1.0f, 500, 1400);


						runAnimationFade( RockconcertImgVw, 0f, 1.0f, 500, 2000);
						runAnimationFade( RockConcertTxtVw, 0f, 1.0f, 500, 2200);
						runAnimationFade( hundredtendBtxtvw, 0f, 1.0f, 500, 2500);

						runAnimationFade( longlossTxtVw, 0f, 1.0f, 500, 3000);
						runAnimationTrans( longlossTxtVw, "y", 500, 3000, MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(420));
						circle120dbImgVw.setOnClickListener(null);
						if(++counter==16){
						endAnimation();
						
						runAnimationFade( frame1sc9, 1.0f, 0f, 500, 6000);
				    	runAnimationFade( frame2sc9, 0f, 1.0f, 500, 6000);
				    	runAnimationFade( earmuffsImgVw, 0f, 0.5f, 1000, 6000);
				    	runAnimationFade( earplugsImgVw, 0f, 0.5f, 1000, 6000);
					}
					}};

					/**
					 * Same sequence for the 140 dB level, except that no SCaleAnimLine call is
					 * made: it only swaps the circles and reveals its two rows and summary before
					 * detaching itself.
					 */
					public View.OnClickListener circle140dbImgVwCLICK = new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							MediaHelper.playSfx();
							runAnimationFade( circle140dbBLUEImgVw, 0f, 1.0f, 500, 200);
							runAnimationFade( circle140dbImgVw, 1f, 0f, 500, 200);

							runAnimationFade( FireCrackerImgVw, 0f, 1.0f, 500, 1000);
							runAnimationFade( FirecrakerTxtvw, 0f, 1.0f, 500, 1200);
							runAnimationFade( hundredFiftyTxtVw, 0f, 1.0f, 500, 1400);


							runAnimationFade( JetEngineImgVw, 0f, 1.0f, 500, 2000);
							runAnimationFade( JetengineTxtVw, 0f, 1.0f, 500, 2200);
							runAnimationFade( hundredfourtyTxtVw, 0f, 1.0f, 500, 2500);

							runAnimationFade( veryLoudTxtVw, 0f, 1.0f, 500, 3000);
							runAnimationTrans( veryLoudTxtVw, "y", 500, 3000, MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(420));
							circle140dbImgVw.setOnClickListener(null);
							if(++counter==16){
							endAnimation();
							
							runAnimationFade( frame1sc9, 1.0f, 0f, 500, 6000);
					    	runAnimationFade( frame2sc9, 0f, 1.0f, 500, 6000);
					    	runAnimationFade( earmuffsImgVw, 0f, 0.5f, 1000, 6000);
					    	runAnimationFade( earplugsImgVw, 0f, 0.5f, 1000, 6000);
						}
						}};
}
