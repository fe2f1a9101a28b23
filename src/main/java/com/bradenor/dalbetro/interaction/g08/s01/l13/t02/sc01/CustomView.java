/*
 * Runs an interactive screen where the learner picks a speed, presses start and watches a car
 * cross the road while a clock counts up the travel time for a fixed trip, for up to four trials.
 * The constructor inflates the layout and wires the views in loadContainer. It then starts a chain
 * of narration clips whose completion callbacks reveal the intro views, and releasing the activity
 * start button fades out the top cover and enables the SeekBar. Choosing a speed computes the
 * travel time and the animation timings; startDrive then runs a short delayed animation whose end
 * starts the car animation, the looping road frames and the clock timer. When the car animation
 * ends, the time is written into the current trial row, the speed is added to the static speedlist
 * so the SeekBar skips it later, and trialCount moves on to the next row.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l13.t02.sc01;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.util2.MediaHelper;

/**
 * Serves as the click listener for the speed labels 10 to 60 and the message close button, all
 * dispatched in onClick.
 */
public class CustomView
  extends MSView
  implements View.OnClickListener
{
  private TextView txtview0;
  private TextView txtview10;
  private TextView txtview20;
  private TextView txtview30;
  private TextView txtview40;
  ImageView speedsetimgview;
  ImageView timetakenimgview;
  ImageView repeatimgview;
  private ImageView numberimgview;
  /**
   * Label last highlighted by changeSpeed, dimmed again on the next change; null until the first
   * change.
   */
  private TextView pretextview = null;
  ImageView heighlighthrimgview;
  private ImageView trialbut1imgview;
  private ImageView trialbut2imgview;
  private ImageView trialbut3imgview;
  private ImageView trialbut4imgview;
  private TextView txtview50;
  private TextView txtview60;
  private TextView speedtxtview1;
  private TextView distancetxtview1;
  private TextView speedtxtview2;
  private TextView distancetxtview2;
  private TextView speedtxtview3;
  private TextView distancetxtview3;
  private TextView speedtxtview4;
  private TextView distancetxtview4;
  private TextView timetktxtview;
  private TextView distancelefttxtview;
  /**
   * Progress n stands for speed n × 10; starts disabled and is enabled when the top cover fades
   * out and again after each trial while fewer than four are done.
   */
  public SeekBar speedSeekBar;
  private LinearLayout rightseeklayout;
  private ImageView bgimgview;
  private ImageView roadimgview;
  private ImageView carimgview;
  private ImageView roadslideimgview;
  /**
   * Rebuilt for each drive with a frame time tied to speed, and stopped when the car animation
   * ends.
   */
  private AnimationDrawable roadAnim;
  private Button startbtn;
  Button startActbtn;
  ImageView tabbtnimgview;
  /**
   * Selected speed, progress × 10; 0 means nothing chosen yet, which startDrive answers with the
   * hint message instead of a drive.
   */
  private int speed = 0;
  /**
   * Trip length in resolution-scaled units; divided by progress to give the car animation duration
   * myTime.
   */
  private int distance = MkWidgetUtil.getDpAsPerResolutionX(21000);
  public int leftd;
  /**
   * Duration in ms of the car's drive animation, distance / progress.
   */
  private int myTime = 0;
  /**
   * Number of finished drives, 0 to 4; picks which result row and trial images a drive updates,
   * and once it passes 3 no new timings are computed.
   */
  private int trialCount = 0;
  /**
   * Travel time for the chosen speed, from 18000 / speed minutes split into hours and minutes;
   * also the value the clock counts up to.
   */
  private int totalHourTaken = 0;
  private int totalMinTaken = 0;
  /**
   * Clock counters advanced by startMyTimer, reset to 00:00 at each drive start.
   */
  private int leftMin = 0;
  private int leftHour = 0;
  /**
   * Clock tick period in ms, myTime divided by the total minutes, so the clock reaches the total
   * at about the time the car arrives.
   */
  private int leftIntTime = 0;
  /**
   * True while the no-speed hint is shown; stops it being shown twice and lets a seek touch or the
   * close button hide it.
   */
  private boolean showingMsg = false;
  private RelativeLayout altmsglayout;
  private RelativeLayout topbackimgview;
  private Button closemsgbtn;
  private RelativeLayout welldonealtmsglayout;
  private RelativeLayout welldonebacklayout;
  private ImageView msgthumbimageView;
  private RelativeLayout mkRelativeLayout1;
  private RelativeLayout rootContainer;
  /**
   * Speeds already driven; static, so it is shared by all instances, which is why loadContainer
   * clears it for each new screen.
   */
  public static ArrayList<Integer> speedlist = new ArrayList();
  
  /**
   * Views must be found by loadContainer before the listeners below touch speedSeekBar.
   */
  public CustomView(Context context)
  {
    super(context);
    


    LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService("layout_inflater");
    rootContainer = ((RelativeLayout)layoutInflater.inflate(R.layout.cbse_g08_s01_l13_t02_sc01, null));
    addView(rootContainer);
    

    loadContainer();
    



    // First narration clip; its completion chains the next clips and the intro animations in
    // playMyAudio.
    playMyAudio(1, "cbse_g08_s01_l13_02_sc01_1a", 0);
    




    MediaHelper.triggerRedraw();
    


    // Both callbacks move the thumb past speeds already in speedlist; setProgress re-enters
    // onProgressChanged with the new value, so the skip repeats until a free speed is reached.
    speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
    {
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
      {

        


        // Progress 0 is never accepted as a speed; it is bumped to 1, the lowest speed, 10.
        if (progress == 0)
        {

          progress++;
          seekBar.setProgress(progress);
        }
        else
        {
          int selectedspeed = progress * 10;
          // Used speed: step one notch up, e.g. with 30 used, progress 3 becomes 4 and the
          // callback runs again for speed 40.
          if (speedlist.contains(new Integer(selectedspeed)))
          {
            if (progress == 0)
            {
              progress = 8;
            }
            else
            {
              progress++;
            }
            seekBar.setProgress(progress);
          }
          else
          {
            speed = selectedspeed;
            changeSpeed();
            // Timings are computed only while fewer than four trials are done.
            if (trialCount <= 3)
            {





              speed = selectedspeed;
              leftd = speed;
              if (progress > 0)
              {
                // Example at speed 40 (progress 4): myTime = distance / 4 ms, tt = 18000 / 40 =
                // 450 minutes, split into 7 hours and 30 minutes, and leftIntTime = myTime / 450
                // ms per clock minute.
                myTime = (distance / progress);
                int tt = 18000 / speed;
                totalHourTaken = (tt / 60);
                totalMinTaken = (tt - totalHourTaken * 60);
                leftIntTime = (myTime / tt);
              }
              else
              {
                myTime = 0;
                leftIntTime = 0;
              }
              // Start is enabled only for a speed not yet driven.
              if (speedlist.contains(new Integer(speed)))
              {

                speed = 0;
                startbtn.setEnabled(false);
                startbtn.setClickable(false);
              }
              else
              {
                startbtn.setEnabled(true);
                startbtn.setClickable(true);
              }
            }
            else
            {
              // After the fourth trial, any further speed change only shows this dialog.
              showAlert("You completed four trial!");
            }
          }
        }
      }
      
      public void onStartTrackingTouch(SeekBar seekBar)
      {
        if (showingMsg == true)
        {
          // Touching the bar hides the hint by fading it out while it slides down; code 103 has no
          // end action in animSet.
          animSet(103, altmsglayout, 
          
            1.0F, 0.0F, 1000, 0, 0.0F, 0.0F, 0.0F, MkWidgetUtil.getDpAsPerResolutionX(100));
          


          showingMsg = false;
        }
      }
      
      public void onStopTrackingTouch(SeekBar seekBar)
      {
        // On release the same skip of used speeds runs, except that from progress 8 it wraps to 0,
        // which onProgressChanged then bumps to 1.
        int progress = seekBar.getProgress();
        if (progress == 0)
        {

          progress++;
          seekBar.setProgress(progress);
        }
        else
        {
          int selectedspeed = progress * 10;
          if (speedlist.contains(new Integer(selectedspeed)))
          {
            if (progress == 8)
            {
              progress = 0;
            }
            else
            {
              progress++;
            }
            seekBar.setProgress(progress);
          }
          else
          {
            // A free speed only refreshes the highlight here; onProgressChanged has already set
            // speed and the timings.
            changeSpeed();
          }
        }
      }
    });
    // When the screen is destroyed, the views are disposed and the shared player is released.
    MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
    {
      public void onScreenDestroy()
      {
        disposeAll();
        MediaHelper.releaseMainPlayer();
      }
    });
  }
  
  /**
   * Highlights the label and number image for the current speed and dims the label highlighted
   * before; any speed other than 0 to 60 in steps of 10 only dims the previous label and leaves
   * pretextview pointing at it.
   */
  private void changeSpeed()
  {
    if (pretextview != null) {
      pretextview.setTextColor(Color.parseColor("#80FFFFFF"));
    }
    if (speed == 0)
    {
      numberimgview.setBackground(new BitmapDrawable(
        getResources(), MediaHelper.loadImage("t1_01_16")));
      txtview0.setTextColor(Color.parseColor("#FFFFFF"));
      pretextview = txtview0;
    }
    else if (speed == 10)
    {
      numberimgview.setBackground(new BitmapDrawable(
        getResources(), MediaHelper.loadImage("t1_01_17")));
      txtview10.setTextColor(Color.parseColor("#FFFFFF"));
      pretextview = txtview10;
    }
    else if (speed == 20)
    {
      numberimgview.setBackground(new BitmapDrawable(
        getResources(), MediaHelper.loadImage("t1_01_18")));
      txtview20.setTextColor(Color.parseColor("#FFFFFF"));
      pretextview = txtview20;
    }
    else if (speed == 30)
    {
      numberimgview.setBackground(new BitmapDrawable(
        getResources(), MediaHelper.loadImage("t1_01_19")));
      txtview30.setTextColor(Color.parseColor("#FFFFFF"));
      pretextview = txtview30;
    }
    else if (speed == 40)
    {
      numberimgview.setBackground(new BitmapDrawable(
        getResources(), MediaHelper.loadImage("t1_01_20")));
      txtview40.setTextColor(Color.parseColor("#FFFFFF"));
      pretextview = txtview40;
    }
    else if (speed == 50)
    {
      numberimgview.setBackground(new BitmapDrawable(
        getResources(), MediaHelper.loadImage("t1_01_21")));
      txtview50.setTextColor(Color.parseColor("#FFFFFF"));
      pretextview = txtview50;
    }
    else if (speed == 60)
    {
      numberimgview.setBackground(new BitmapDrawable(
        getResources(), MediaHelper.loadImage("t1_01_22")));
      txtview60.setTextColor(Color.parseColor("#FFFFFF"));
      pretextview = txtview60;
    }
  }
  
  /**
   * Plays a fade and a move together on img, kept at their end state. The first argument is a code
   * that the end listener uses to pick a follow-up, and codes without a branch, such as -3, 102
   * and 103, do nothing at the end.
   */
  final void animSet(final int speedInKmPerHr, final View img, float alphaFrom, float alphaTo, int fadeduration, int fadeoffset, float transfromX, float transtoX, float transfromY, float transtoY)
  {
    AlphaAnimation alphaAnimation = androidx.recyclerview.widget.StyleHelper.setVisibleAndNewFade(img, alphaFrom, alphaTo);
    
    alphaAnimation.setDuration(fadeduration);
    alphaAnimation.setStartOffset(fadeoffset);
    alphaAnimation.setFillAfter(true);
    TranslateAnimation translateanim = new TranslateAnimation(transfromX, transtoX, transfromY, transtoY);
    
    translateanim.setDuration(fadeduration);
    
    AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(translateanim, fadeoffset, true, true);
    CommonHelper.setFillAfterAndAddBoth(animationSet, true, alphaAnimation, translateanim);
    img.startAnimation(animationSet);
    translateanim.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationEnd(Animation arg0)
      {
        // 101: the car finished its drive; 105: start delay is over, the car starts driving
        if (speedInKmPerHr == 101)
        {
          // Marks this speed as used, so both SeekBar callbacks skip it from now on.
          speedlist.add(new Integer(speed));
          // Formats the travel time as two-digit hh:mm, e.g. 7 h 30 min gives "07:30" and 10 h 0
          // min gives "10:00".
          String Time = "";
          if (totalHourTaken < 10) {
            Time = ViewHelper.newBuilder("0").append(totalHourTaken).toString();
          } else {
            Time = ViewHelper.newBuilder("").append(totalHourTaken).toString();
          }
          Time = SpriteHelper.concat(Time, ":");
          if (totalMinTaken < 10) {
            Time = androidx.recyclerview.widget.StyleHelper.startBuilder(Time, "0").append(totalMinTaken).toString();
          } else {
            Time = androidx.recyclerview.widget.StyleHelper.startBuilder(Time, "").append(totalMinTaken).toString();
          }
          // trialCount still holds the index of the drive just finished, so the time goes to that
          // row and the next trial's image is swapped in; for the fourth trial only the text is
          // set.
          if (trialCount == 0)
          {
            distancetxtview1.setText(Time);
            trialbut1imgview.setBackground(new BitmapDrawable(
              getResources(), MediaHelper.loadImage("t1_01_02")));
            trialbut2imgview.setBackground(new BitmapDrawable(
              getResources(), MediaHelper.loadImage("t1_01_05")));
          }
          else if (trialCount == 1)
          {
            distancetxtview2.setText(Time);
            trialbut2imgview.setBackground(new BitmapDrawable(
              getResources(), MediaHelper.loadImage("t1_01_04")));
            trialbut3imgview.setBackground(new BitmapDrawable(
              getResources(), MediaHelper.loadImage("t1_01_07")));
          }
          else if (trialCount == 2)
          {
            distancetxtview3.setText(Time);
            trialbut3imgview.setBackground(new BitmapDrawable(
              getResources(), MediaHelper.loadImage("t1_01_06")));
            trialbut4imgview.setBackground(new BitmapDrawable(
              getResources(), MediaHelper.loadImage("t1_01_09")));
          }
          else if (trialCount == 3)
          {
            distancetxtview4.setText(Time);
          }
          roadAnim.stop();
          // Counting the trial only after the row is filled is what makes the next drive use the
          // next row.
          trialCount += 1;
          // With trials left the bar is unlocked, but the start button is locked right after, so
          // it stays off until onProgressChanged accepts a new free speed.
          if (trialCount <= 3)
          {

            speedSeekBar.setEnabled(true);
            startbtn.setEnabled(true);
            startbtn.setClickable(true);
          }
          else
          {
            // After four trials the well-done message fades in and becomes clickable.
            fadeInAnim(-1, welldonealtmsglayout, 0, 1, 500, 0);
            welldonealtmsglayout.setClickable(true);
          }
          startbtn.setEnabled(false);
          startbtn.setClickable(false);
          
          // Code 111 has no branch in playMyAudio's completion callback.
          playMyAudio(111, "", 0);
          


          rightseeklayout.setClickable(false);
        }
        else if (speedInKmPerHr == 105)
        {
          // The 105 animation only served as a delay; now the car moves right by 284 scaled units
          // over myTime ms, and that animation's end comes back here with code 101.
          animSet(101, carimgview, 1.0F, 1.0F, 
          
            myTime, 0, 0.0F, MkWidgetUtil.getDpAsPerResolutionX(284), 0.0F, 0.0F);
          

          roadAnim = new AnimationDrawable();
          roadAnim.setOneShot(false);
          // Each of the nine road frames lasts 1000 / speed ms, e.g. 25 ms at speed 40, so faster
          // speeds scroll the road faster; code 105 is only started by startDrive for a nonzero
          // speed.
          int rotaion = 1000 / speed;
          roadAnim.addFrame(new BitmapDrawable(
            getResources(), MediaHelper.loadImage("t1_01_31")), rotaion);
          roadAnim.addFrame(new BitmapDrawable(
            getResources(), MediaHelper.loadImage("t1_01_32")), rotaion);
          roadAnim.addFrame(new BitmapDrawable(
            getResources(), MediaHelper.loadImage("t1_01_33")), rotaion);
          roadAnim.addFrame(new BitmapDrawable(
            getResources(), MediaHelper.loadImage("t1_01_34")), rotaion);
          roadAnim.addFrame(new BitmapDrawable(
            getResources(), MediaHelper.loadImage("t1_01_35")), rotaion);
          roadAnim.addFrame(new BitmapDrawable(
            getResources(), MediaHelper.loadImage("t1_01_36")), rotaion);
          roadAnim.addFrame(new BitmapDrawable(
            getResources(), MediaHelper.loadImage("t1_01_37")), rotaion);
          roadAnim.addFrame(new BitmapDrawable(
            getResources(), MediaHelper.loadImage("t1_01_38")), rotaion);
          roadAnim.addFrame(new BitmapDrawable(
            getResources(), MediaHelper.loadImage("t1_01_39")), rotaion);
          roadslideimgview.setBackgroundDrawable(roadAnim);
          roadAnim.start();
          // The clock starts with the car, so both finish at about the same time.
          startMyTimer();
        }
      }
      
      public void onAnimationRepeat(Animation arg0) {}
      
      public void onAnimationStart(Animation arg0) {}
    });
  }
  
  /**
   * Fades img between two alpha values given as ints, and every call here uses 0 or 1. Mode 1
   * chains a fade-out of the highlight image after 2200 ms. Mode 4 makes the top cover unclickable
   * and enables the SeekBar. Any other mode has no follow-up.
   */
  final void fadeInAnim(final int mode, View img, int fadeintime, int fadeoutime, int duration, int offset)
  {
    AlphaAnimation alphaAnimation = new AlphaAnimation(fadeintime, fadeoutime);
    alphaAnimation.setDuration(duration);
    alphaAnimation.setStartOffset(offset);
    alphaAnimation.setFillAfter(true);
    img.startAnimation(alphaAnimation);
    alphaAnimation.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationEnd(Animation arg0)
      {
        if (mode == 1)
        {
          fadeInAnim(2, heighlighthrimgview, 1, 0, 500, 2200);
        }
        else if (mode == 4)
        {
          topbackimgview.setClickable(false);
          speedSeekBar.setEnabled(true);
        }
      }
      
      public void onAnimationRepeat(Animation arg0) {}
      
      public void onAnimationStart(Animation arg0) {}
    });
  }
  
  /**
   * Finds every view in the inflated layout and sets its image and listeners; the SeekBar and
   * start button are left disabled until the intro and a speed choice unlock them.
   */
  private void loadContainer()
  {
    rightseeklayout = ((LinearLayout)findViewById(R.id.rightseeklayout));
    // Clears the static used-speed list, so a new screen starts with every speed free.
    speedlist.clear();
    
    speedSeekBar = ((SeekBar)findViewById(R.id.speedSeekBar));
    
    speedSeekBar
      .setThumb(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_15")));
    
    // The bar is placed by pivot and translation rather than by the layout.
    speedSeekBar.setPivotX(MkWidgetUtil.getDpAsPerResolutionX(10));
    speedSeekBar.setPivotY(MkWidgetUtil.getDpAsPerResolutionX(10));
    speedSeekBar.setTranslationX(MkWidgetUtil.getDpAsPerResolutionX(324));
    speedSeekBar.setTranslationY(MkWidgetUtil.getDpAsPerResolutionX(337));
    
    SeekBarBackgroundDrawable backgroundBackGroundDrawable = 
    
      new SeekBarBackgroundDrawable(getContext());
    ColorDrawable primaryDrawable = new ColorDrawable(Color.parseColor("#fbbc05"));
    
    SeekBarProgressDrawable primaryProgress = 
    
      new SeekBarProgressDrawable(primaryDrawable, 3, 1, getContext());
    

    // The bar is drawn as two layers: a full-width grey strip and a yellow ClipDrawable strip for
    // the progress.
    Drawable[] progressDrawables = { backgroundBackGroundDrawable, primaryProgress };
    LayerDrawable progressDrawable = new LayerDrawable(progressDrawables);
    progressDrawable.setId(0, 16908288);
    progressDrawable.setId(1, 16908301);
    
    speedSeekBar.setProgressDrawable(progressDrawable);
    // Locked until the top cover has faded out through fadeInAnim mode 4.
    speedSeekBar.setEnabled(false);
    roadimgview = ((ImageView)findViewById(R.id.roadimgview));
    roadimgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_50")));
    
    bgimgview = ((ImageView)findViewById(R.id.bgimgview));
    bgimgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_07_01")));
    
    carimgview = ((ImageView)findViewById(R.id.carimgview));
    carimgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_12")));
    
    speedtxtview1 = ((TextView)findViewById(R.id.speedtxtview1));
    distancetxtview1 = ((TextView)findViewById(R.id.distancetxtview1));
    
    speedtxtview2 = ((TextView)findViewById(R.id.speedtxtview2));
    distancetxtview2 = ((TextView)findViewById(R.id.distancetxtview2));
    
    speedtxtview3 = ((TextView)findViewById(R.id.speedtxtview3));
    distancetxtview3 = ((TextView)findViewById(R.id.distancetxtview3));
    
    speedtxtview4 = ((TextView)findViewById(R.id.speedtxtview4));
    distancetxtview4 = ((TextView)findViewById(R.id.distancetxtview4));
    
    startbtn = ((Button)findViewById(R.id.startbtn));
    startbtn
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_13")));
    
    // Both start buttons share StartBtnTouchListener, which tells them apart by identity.
    startbtn.setOnTouchListener(new StartBtnTouchListener());
    
    // No speed is chosen yet, so start stays off until onProgressChanged enables it.
    startbtn.setEnabled(false);
    startbtn.setClickable(false);
    
    trialbut1imgview = ((ImageView)findViewById(R.id.but1imgview));
    trialbut1imgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_03")));
    
    trialbut2imgview = ((ImageView)findViewById(R.id.but2imgview));
    trialbut2imgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_04")));
    
    trialbut3imgview = ((ImageView)findViewById(R.id.but3imgview));
    trialbut3imgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_06")));
    
    trialbut4imgview = ((ImageView)findViewById(R.id.but4imgview));
    
    trialbut4imgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_08")));
    
    roadslideimgview = ((ImageView)findViewById(R.id.roadslideimgview));
    roadslideimgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_31")));
    
    numberimgview = ((ImageView)findViewById(R.id.numberimgview));
    numberimgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_16")));
    
    txtview0 = ((TextView)findViewById(R.id.txtview0));
    txtview10 = ((TextView)findViewById(R.id.txtview10));
    
    // Labels 10 to 60 set the SeekBar in onClick; label 0 gets no click listener.
    txtview10.setOnClickListener(this);
    
    txtview20 = ((TextView)findViewById(R.id.txtview20));
    txtview20.setOnClickListener(this);
    txtview30 = ((TextView)findViewById(R.id.txtview30));
    txtview30.setOnClickListener(this);
    txtview40 = ((TextView)findViewById(R.id.txtview40));
    txtview40.setOnClickListener(this);
    txtview50 = ((TextView)findViewById(R.id.txtview50));
    txtview50.setOnClickListener(this);
    txtview60 = ((TextView)findViewById(R.id.txtview60));
    txtview60.setOnClickListener(this);
    
    distancelefttxtview = ((TextView)findViewById(R.id.distancelefttxtview));
    Typeface typeface = 
    




      Typeface.createFromAsset(getResources().getAssets(), "font/RobotoThin.ttf");
    distancelefttxtview.setTypeface(typeface);
    
    timetktxtview = ((TextView)findViewById(R.id.timetktxtview));
    
    heighlighthrimgview = ((ImageView)findViewById(R.id.heighlighthrimgview));
    heighlighthrimgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_40")));
    
    speedsetimgview = ((ImageView)findViewById(R.id.speedsetimgview));
    speedsetimgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_41")));
    
    repeatimgview = ((ImageView)findViewById(R.id.repeatimgview));
    repeatimgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_43")));
    



    startActbtn = ((Button)findViewById(R.id.startActbtn));
    startActbtn
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_47")));
    
    startActbtn.setOnTouchListener(new StartBtnTouchListener());
    
    tabbtnimgview = ((ImageView)findViewById(R.id.tabbtnimgview));
    tabbtnimgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_42")));
    
    timetakenimgview = ((ImageView)findViewById(R.id.timetakenimgview));
    timetakenimgview
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_07_52")));
    
    topbackimgview = ((RelativeLayout)findViewById(R.id.topbackimgview));
    // The top cover takes touches until the activity start button fades it out.
    topbackimgview.setClickable(true);
    

    altmsglayout = ((RelativeLayout)findViewById(R.id.altmsglayout));
    
    closemsgbtn = ((Button)findViewById(R.id.closemsgbtn));
    closemsgbtn
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_44")));
    
    closemsgbtn.setOnClickListener(this);
    
    welldonealtmsglayout = ((RelativeLayout)findViewById(R.id.welldonealtmsglayout));
    welldonebacklayout = ((RelativeLayout)findViewById(R.id.welldonebacklayout));
    welldonebacklayout
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_48")));
    
    msgthumbimageView = ((ImageView)findViewById(R.id.msgthumbimageView));
    msgthumbimageView
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_49")));
    
    mkRelativeLayout1 = ((RelativeLayout)findViewById(R.id.mkRelativeLayout1));
    
    mkRelativeLayout1
      .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_07_02")));
  }
  



  /**
   * Plays clip s after dely ms. m tags the clip, and the completion callback releases the player
   * and chains the next step for tags 1 to 3: 1 starts clip 2 and the intro reveals, 2 starts clip
   * 3, and 3 slides in the time-taken, repeat and activity start views 0, 300 and 500 ms apart.
   * Other tags, such as 5 and 111, have no follow-up.
   */
  final void playMyAudio(final int m, final String s, final int dely)
  {
    postThreadDelayed(new Runnable()
    {
      public void run()
      {
        MediaHelper.playMusic(s, new MediaPlayer.OnCompletionListener()
        {
          public void onCompletion(MediaPlayer mpc)
          {
            mpc.release();
            if (m == 1)
            {

              playMyAudio(2, "cbse_g08_s01_l13_02_sc01_1b", 0);
              

              // The highlight fades in after 2200 ms and, through mode 1, out again; the speed-set
              // hint slides in from the left after 12 s and the tab hint drops in from above after
              // 14 s.
              fadeInAnim(1, heighlighthrimgview, 0, 1, 500, 2200);
              animSet(-3, speedsetimgview, 0.0F, 
              
                1.0F, 500, 12000, MkWidgetUtil.getDpAsPerResolutionX(-80), 0.0F, 0.0F, 0.0F);
              
              animSet(-3, tabbtnimgview, 0.0F, 
              
                1.0F, 500, 14000, 0.0F, 0.0F, MkWidgetUtil.getDpAsPerResolutionX(-80), 0.0F);
            }
            else if (m == 2)
            {
              playMyAudio(3, "cbse_g08_s01_l13_02_sc01_1c", 0);

            }
            else if (m == 3)
            {
              animSet(-3, timetakenimgview, 0.0F, 
              
                1.0F, 500, 0, 0.0F, 0.0F, MkWidgetUtil.getDpAsPerResolutionX(80), 0.0F);
              animSet(-3, repeatimgview, 0.0F, 
              
                1.0F, 500, 300, 0.0F, 0.0F, MkWidgetUtil.getDpAsPerResolutionX(80), 0.0F);
              animSet(-3, startActbtn, 0.0F, 
              
                1.0F, 500, 500, 0.0F, 0.0F, MkWidgetUtil.getDpAsPerResolutionX(100), 0.0F);
            }
          }
        });
      }
    }, dely);
  }
  
  /**
   * A label click sets the matching progress, which runs onProgressChanged (skipping used speeds
   * and computing timings) only if the value changes, then refreshes the highlight.
   */
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.txtview10: 
      speedSeekBar.setProgress(1);
      changeSpeed();
      break;
    case R.id.txtview20: 
      speedSeekBar.setProgress(2);
      changeSpeed();
      break;
    case R.id.txtview30: 
      speedSeekBar.setProgress(3);
      changeSpeed();
      break;
    case R.id.txtview40: 
      speedSeekBar.setProgress(4);
      changeSpeed();
      break;
    case R.id.txtview50: 
      speedSeekBar.setProgress(5);
      changeSpeed();
      break;
    case R.id.txtview60: 
      speedSeekBar.setProgress(6);
      changeSpeed();
      break;
    case R.id.closemsgbtn: 
      // The close button hides the hint only while it is shown.
      if (showingMsg)
      {
        animSet(103, altmsglayout, 1.0F, 
        
          0.0F, 1000, 0, 0.0F, 0.0F, 0.0F, MkWidgetUtil.getDpAsPerResolutionX(100));
        


        showingMsg = false;
      }
      break;
    }
  }
  
  /**
   * Shows a message whose Ok button only closes it.
   */
  private void showAlert(String mesage)
  {
    new AlertDialog.Builder(getContext()).setMessage(mesage)
      .setPositiveButton("Ok", new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          dialog.cancel();
        }
      }).setIcon(17301543).show();
  }
  
  /**
   * Runs on start release. With no speed it shows the hint once. Otherwise it locks the controls,
   * resets the clock, fills in the current trial's speed cell and starts the drive through a short
   * delayed animation.
   */
  private void startDrive()
  {
    rightseeklayout.setClickable(true);
    if (speed == 0)
    {
      if (showingMsg == false)
      {
        // The hint fades in while rising from 80 to -10 scaled units; code 102 has no end action.
        animSet(102, altmsglayout, 0.0F, 
        
          1.0F, 500, 0, 0.0F, 0.0F, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(-10));
        



        showingMsg = true;
      }
    }
    else
    {
      speedSeekBar.setEnabled(false);
      startbtn.setEnabled(false);
      startbtn.setClickable(false);
      leftMin = 0;
      leftHour = 0;
      
      // A 10 ms animation with a 1000 ms offset that does not move the car; its end, with code
      // 105, starts the real drive about a second later.
      animSet(105, carimgview, 1.0F, 1.0F, 10, 1000, 0.0F, 0.0F, 
        0.0F, 0.0F);
      




      playMyAudio(5, "cbse_g08_s01_l13_01_sc01_1f", 0);
      

      // Dims the label of the speed now being driven.
      if (speed == 0)
      {
        txtview0.setTextColor(Color.parseColor("#60FFFFFF"));
        txtview0.setAlpha(0.5F);
      }
      else if (speed == 10)
      {
        txtview10.setTextColor(Color.parseColor("#60FFFFFF"));
        txtview10.setAlpha(0.5F);
      }
      else if (speed == 20)
      {
        txtview20.setTextColor(Color.parseColor("#60FFFFFF"));
        txtview20.setAlpha(0.5F);
      }
      else if (speed == 30)
      {
        txtview30.setTextColor(Color.parseColor("#60FFFFFF"));
        txtview30.setAlpha(0.5F);
      }
      else if (speed == 40)
      {
        txtview40.setTextColor(Color.parseColor("#60FFFFFF"));
        txtview40.setAlpha(0.5F);
      }
      else if (speed == 50)
      {
        txtview50.setTextColor(Color.parseColor("#60FFFFFF"));
        txtview50.setAlpha(0.5F);
      }
      else if (speed == 60)
      {
        txtview60.setTextColor(Color.parseColor("#60FFFFFF"));
        txtview60.setAlpha(0.5F);
      }
      // Shows the speed in the speed cell of the current trial's row.
      if (trialCount == 0) {
        CommonHelper.showTextWithNumber(new StringBuilder().append(""), speed, speedtxtview1);
      } else if (trialCount == 1) {
        CommonHelper.showTextWithNumber(new StringBuilder().append(""), speed, speedtxtview2);
      } else if (trialCount == 2) {
        CommonHelper.showTextWithNumber(new StringBuilder().append(""), speed, speedtxtview3);
      } else if (trialCount == 3) {
        CommonHelper.showTextWithNumber(new StringBuilder().append(""), speed, speedtxtview4);
      }
    }
  }
  
  /**
   * Counts an hh:mm clock from 00:00 up to the travel time, one minute per leftIntTime ms. The
   * Timer runs on a background thread, and each tick is posted through a Handler created here, so
   * the text view is updated on the thread that created it.
   */
  private void startMyTimer()
  {
    final Timer timer = new Timer();
    final Handler handler = new Handler();
    timer.schedule(new TimerTask()
    {
      public void run()
      {
        handler.post(new Runnable()
        {
          public void run()
          {
            // Stops the clock once it has gone past the target.
            if ((leftHour <= totalHourTaken) || (leftMin <= totalMinTaken))
            {
              // Carries 60 minutes into an hour, e.g. 00:59 is followed by 01:00 on the next tick.
              if (leftMin >= 60)
              {
                leftMin -= 60;
                leftHour += 1;
              }
              String timetk = "";
              if (leftHour < 10) {
                timetk = ViewHelper.newBuilder("0").append(leftHour).toString();
              } else {
                timetk = ViewHelper.newBuilder("").append(leftHour).toString();
              }
              timetk = SpriteHelper.concat(timetk, ":");
              if (leftMin < 10) {
                timetk = androidx.recyclerview.widget.StyleHelper.startBuilder(timetk, "0").append(leftMin).toString();
              } else {
                timetk = ViewHelper.newBuilder(timetk).append(leftMin).toString();
              }
              distancelefttxtview.setText(timetk);
              // The clock stops on the tick that shows exactly the total; for 7 h 30 min that is
              // the 451st tick, counting 00:00 through 07:30.
              if ((leftHour != totalHourTaken) || (leftMin != totalMinTaken)) {
                leftMin += 1;
              } else {
                timer.cancel();
                timer.purge();
              }
            }
            else
            {
              timer.cancel();
              timer.purge();
            }
          }
        });
      }
    }, 0L, leftIntTime);
  }
  
  /**
   * Progress layer: wraps the yellow drawable and, on its first draw, shrinks its bounds to a
   * strip dy tall centred on the bar and 5 px wider on each side, to line up with the grey strip.
   */
  public class SeekBarProgressDrawable
    extends ClipDrawable
  {
    private Paint mPaint = new Paint();
    private Rect mRect;
    private float dy;
    
    public SeekBarProgressDrawable(Drawable drawable, int gravity, int orientation, Context context)
    {
      super(drawable, gravity, orientation);
      mPaint.setColor(Color.parseColor("#4c584b"));
      
      dy = MkWidgetUtil.getDpAsPerResolutionX(10);
    }
    
    public int getOpacity()
    {
      return -3;
    }
    
    /**
     * Alpha goes to mPaint only; the drawing itself is done by the wrapped drawable.
     */
    public void setAlpha(int alpha)
    {
      mPaint.setAlpha(alpha);
    }
    
    public void setColorFilter(ColorFilter cf) {}
    
    public void draw(Canvas canvas)
    {
      // narrow the bar to a strip of height dy around the vertical center, once
      if (mRect == null) {
        mRect = new Rect(getBounds().left - 5, 
        
          (int)(getBounds().centerY() - dy / 2.0F), getBounds().right + 5, (int)(getBounds().centerY() + dy / 2.0F));
        setBounds(mRect);
      }
      

      super.draw(canvas);
    }
  }
  
  /**
   * Background layer: a grey strip dy tall across the full width, centred vertically in the
   * bounds.
   */
  public class SeekBarBackgroundDrawable
    extends Drawable
  {
    private Paint mPaint = new Paint();
    private float dy;
    
    public SeekBarBackgroundDrawable(Context context)
    {
      mPaint.setColor(Color.parseColor("#4c584b"));
      
      dy = MkWidgetUtil.getDpAsPerResolutionX(10);
    }
    
    public int getOpacity()
    {
      return -3;
    }
    
    public void setAlpha(int alpha)
    {
      mPaint.setAlpha(alpha);
    }
    
    public void setColorFilter(ColorFilter cf) {}
    
    public void draw(Canvas canvas)
    {
      canvas.drawRect(getBounds().left, getBounds().centerY() - dy / 2.0F, 
        getBounds().right, getBounds().centerY() + dy / 2.0F, mPaint);
    }
  }
  
  /**
   * Swaps the pressed and normal images of both start buttons and acts on release; returns false,
   * so the event is not marked as consumed.
   */
  public class StartBtnTouchListener
    implements View.OnTouchListener
  {
    public StartBtnTouchListener() {}
    
    public boolean onTouch(View v, MotionEvent event)
    {
      switch (event.getAction())
      {
      // Action 0 shows the pressed image of whichever start button was touched.
      case 0: 
        if (v == startbtn)
        {
          v.setBackground(new BitmapDrawable(

            getResources(), MediaHelper.loadImage("t1_01_25")));
        }
        else if (v == startActbtn)
        {
          v = startActbtn;
          v.setBackground(new BitmapDrawable(

            getResources(), MediaHelper.loadImage("t1_01_46")));
        }
        break;
      // Action 1 restores the normal image. startbtn then runs startDrive, while startActbtn
      // becomes unclickable and fades out the top cover, whose mode 4 end enables the SeekBar.
      case 1: 
        if (v == startbtn)
        {
          v.setBackground(new BitmapDrawable(
            getResources(), MediaHelper.loadImage("t1_01_13")));
          
          startDrive();
        }
        else if (v == startActbtn)
        {
          startActbtn.setBackground(new BitmapDrawable(
            getResources(), MediaHelper.loadImage("t1_01_47")));
          
          startActbtn.setClickable(false);
          fadeInAnim(4, topbackimgview, 1, 0, 500, 0);
        }
        break;
      }
      return false;
    }
  }
}
