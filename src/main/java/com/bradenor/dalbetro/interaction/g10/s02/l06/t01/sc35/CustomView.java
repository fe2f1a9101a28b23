/*
 * Builds an interactive screen where six tappable organ labels sit beside a figure, and each one
 * reveals its own panel and explanation text when tapped. The constructor inflates the layout, and
 * loadContainer binds the views, fills in the texts, hides and disables the labels and fades
 * everything in while two narration clips play one after the other. The labels become tappable
 * only when the second clip completes. onClick has two stages: the first tap slides the figure and
 * every label left, and later taps only swap which label is offset and which panel shows. All
 * motion goes through animSet, whose integer tag decides, when its scaleX animation ends, which
 * labels are re-enabled and which label is stored in Click for the next tap to slide back.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t01.sc35;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * A screen view that also acts as the click listener for all six organ labels, so one onClick
 * tells them apart by view id.
 */
public class CustomView extends MSView implements View.OnClickListener {

  public RelativeLayout rootContainer;
  public ImageView imageViewMan;
  public ImageView imageViewLine;

  public RelativeLayout relativeLayoutMouth;
  public RelativeLayout relativeLayoutEsophagus;
  public RelativeLayout relativeLayoutStomach;
  public RelativeLayout relativeLayoutSmallIntestine;
  public RelativeLayout relativeLayoutLargeIntestine;
  public RelativeLayout relativeLayoutAnus;

  public RelativeLayout relTapMouth;
  public RelativeLayout relTapEso;
  public RelativeLayout relTapStomach;
  public RelativeLayout relTapSmallInts;
  public RelativeLayout relTapLargeInts;
  public RelativeLayout relTapAnus;

  public TextView textViewTapMouthExplanation;
  public TextView textViewTapEsoExplanation;
  public TextView textViewTapStoExplanation;
  public TextView textViewTapSmallIntsExplanation;
  public TextView textViewTapLargeIntsExplanation;
  public TextView textViewTapAnusExplanation;

  /**
   * The label whose explanation finished appearing most recently. It is set only inside animSet's
   * end listener for tags 31 to 82 and stays null until the first explanation has fully animated
   * in. afterTap reads it to slide that label back.
   */
  public RelativeLayout Click =null;
  public RelativeLayout PreClick;

  /**
   * Explanation texts, passed through Html.fromHtml before display, so a '<' or '&' added to them
   * would be read as markup.
   */
  public String Mouth;
  public String Eso;
  public String Stom;
  public String SmallInstestine;
  public String LargeIntestine;
  public String Anus;

  /**
   * 0 until the first organ is tapped, then 1 for good. It chooses between the first-tap path,
   * which moves the figure and all labels, and the later-tap path, which only swaps the selected
   * label.
   */
  public int notclick =0;

  /**
   * Builds the view tree and starts the intro animation and narration. A screen-destroy hook tears
   * down this view's resources and the shared main player.
   */
  public CustomView(Context context) {
    super(context);

    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent, so the layout's own root layout params are not applied; the root is
    // then added as this view's child.
    rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g10_s02_l06_t2_2_2,null);

    addView(rootContainer);

    // Must run after addView, because findViewById searches this view's descendants and the
    // inflated layout is only reachable once it has been attached.
    loadContainer();

    MediaHelper.triggerRedraw();

    // Registered with MediaHelper so that leaving the screen disposes this view and releases the
    // main player even while narration is still playing.
    MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
      @Override
      public void onScreenDestroy() {
        disposeAll();
        MediaHelper.releaseMainPlayer();
      }
    });

  }

  /**
   * Binds every widget, fills in the explanation texts and sets up the hidden, disabled start
   * state. It then starts the intro fade-in and the first narration clip.
   */
  private void loadContainer()
  {
    imageViewMan = (ImageView) findViewById(R.id.imageViewMan);
    imageViewLine = (ImageView)findViewById(R.id.imageViewLine);
    relativeLayoutMouth = (RelativeLayout)findViewById(R.id.relativeLayoutMouth);
    relativeLayoutEsophagus = (RelativeLayout)findViewById(R.id.relativeLayoutEsophagus);
    relativeLayoutStomach = (RelativeLayout)findViewById(R.id.relativeLayoutStomach);
    relativeLayoutSmallIntestine = (RelativeLayout)findViewById(R.id.relativeLayoutSmallIntestine);
    relativeLayoutLargeIntestine = (RelativeLayout)findViewById(R.id.relativeLayoutLargeIntestine);
    relativeLayoutAnus = (RelativeLayout)findViewById(R.id.relativeLayoutAnus);
    relTapMouth = (RelativeLayout)findViewById(R.id.relTapMouth);
    relTapEso = (RelativeLayout)findViewById(R.id.relTapEso);
    relTapStomach = (RelativeLayout)findViewById(R.id.relTapStomach);
    relTapSmallInts = (RelativeLayout)findViewById(R.id.relTapSmallInts);
    relTapLargeInts = (RelativeLayout)findViewById(R.id.relTapLargeInts);
    relTapAnus = (RelativeLayout)findViewById(R.id.relTapAnus);
    textViewTapMouthExplanation = (TextView)findViewById(R.id.textViewTapMouthExplanation);
    textViewTapEsoExplanation = (TextView)findViewById(R.id.textViewTapEsoExplanation);
    textViewTapStoExplanation = (TextView)findViewById(R.id.textViewTapStoExplanation);
    textViewTapSmallIntsExplanation = (TextView)findViewById(R.id.textViewTapSmallIntsExplanation);
    textViewTapLargeIntsExplanation = (TextView)findViewById(R.id.textViewTapLargeIntsExplanation);
    textViewTapAnusExplanation = (TextView)findViewById(R.id.textViewTapAnusExplanation);


    // Plain texts with no tags; each is shown in the matching explanation TextView below.
    Mouth="When food is in the mouth, it is crushed using the teeth. The mouth has salivary glands which produce salivary enzymes called salivary amylase for the breakdown of complex food particles (starch) into smaller molecules (sugar).";
    Eso="After food is chewed in the mouth and swallowed it goes into the Esophagus, which is a long tube from the mouth to the stomach. It consists of muscle tissues and fibres which push the food into the stomach." ;
    Stom="Stomach muscles  churn and mix the food with the digestive juices. The stomach consist of gastric glands which release hydrochloric acid, a protein- digestive enzyme called pepsin and mucus which together convert  the churned food  into a semi-fluid mixture called chyme. This chyme is then passed to the small intestine through a sphincter muscle .";
    SmallInstestine=" It adds juices to the food which neutralizes the acids coming from the stomach and help in digesting the proteins, carbohydrates and fats. Small intestine receives secretion from liver in the form of bile juice and from pancreas in the form of  pancreatic juice. Bile juice convert the acidic food from the stomach into alkaline.The pancreatic juice contains enzymes called trypsin and lipase which digest proteins and break down fats. The intestinal juice convert the proteins into amino acids, carbohydrates into glucose and fats into fatty acids and glycerol.";
    LargeIntestine="Extra water and electrolytes are removed from the food by the large intestine. Microbes present in the intestine help in further digestion of the food. ";
    Anus="The waste food  is stored in the rectum and excreted from the anus.";

    textViewTapMouthExplanation.setText(Html.fromHtml(Mouth));
    textViewTapEsoExplanation.setText(Html.fromHtml(Eso));
    textViewTapStoExplanation.setText(Html.fromHtml(Stom));
    textViewTapSmallIntsExplanation.setText(Html.fromHtml(SmallInstestine));
    textViewTapLargeIntsExplanation.setText(Html.fromHtml(LargeIntestine));
    textViewTapAnusExplanation.setText(Html.fromHtml(Anus));


    // All six labels share this view as their listener. Tap panels and explanation texts get no
    // listener and only display content.
    relativeLayoutMouth.setOnClickListener(this);
    relativeLayoutEsophagus.setOnClickListener(this);
    relativeLayoutStomach.setOnClickListener(this);
    relativeLayoutSmallIntestine.setOnClickListener(this);
    relativeLayoutLargeIntestine.setOnClickListener(this);
    relativeLayoutAnus.setOnClickListener(this);

    // Alpha is zeroed first so that the 0-to-1 fade in animSet starts from invisible and the views
    // do not flash before the 800 ms delay.
    imageViewMan.setAlpha(0f);
    imageViewLine.setAlpha(0f);
    relativeLayoutMouth.setAlpha(0f);
    relativeLayoutEsophagus.setAlpha(0f);
    relativeLayoutStomach.setAlpha(0f);
    relativeLayoutSmallIntestine.setAlpha(0f);
    relativeLayoutLargeIntestine.setAlpha(0f);
    relativeLayoutAnus.setAlpha(0f);

    // Labels stay disabled until playAudio's second clip completes, so no tap can start the
    // selection animations during the intro.
    relativeLayoutMouth.setEnabled(false);
    relativeLayoutEsophagus.setEnabled(false);
    relativeLayoutStomach.setEnabled(false);
    relativeLayoutSmallIntestine.setEnabled(false);
    relativeLayoutLargeIntestine.setEnabled(false);
    relativeLayoutAnus.setEnabled(false);





    // Tag 10 matches no branch in animSet's end listener, so this is a pure fade: alpha 0 to 1
    // over 400 ms after an 800 ms delay, with no translation or scale change. Everything is fully
    // visible 1200 ms after construction.
    animSet(imageViewMan, 10,0,0,0,0, 0f,1f, 1f,1f, 1f,1f, 400, 800);

    animSet(imageViewLine, 10,0,0,0,0, 0f,1f, 1f,1f, 1f,1f, 400, 800);

    animSet(relativeLayoutMouth, 10,0,0,0,0, 0f, 1f, 1f, 1f, 1f,1f, 400, 800);

    animSet(relativeLayoutEsophagus, 10,0,0,0,0, 0f, 1f, 1f, 1f, 1f,1f, 400, 800);

    animSet(relativeLayoutStomach, 10,0,0,0,0, 0f, 1f, 1f, 1f, 1f,1f, 400, 800);

    animSet(relativeLayoutSmallIntestine, 10,0,0,0,0, 0f, 1f, 1f, 1f, 1f,1f, 400, 800);

    animSet(relativeLayoutLargeIntestine, 10,0,0,0,0, 0f, 1f, 1f, 1f, 1f,1f, 400, 800);

   // Tag 12 is excluded by the i != 12 check in the end listener, so this fade behaves exactly
   // like the tag-10 ones.
   animSet(relativeLayoutAnus, 12,0,0,0,0, 0f, 1f, 1f, 1f, 1f,1f, 400, 800);

    // Step 1 plays the first clip, and its completion chains step 2, which is what finally enables
    // the labels.
    playAudio(1,"cbse_g10_s02_l06_t01_2_2a");

    // Grey border marks an unselected label; onClick swaps the selected one to the pink border.
    relativeLayoutMouth.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE","#757575",0));
    relativeLayoutEsophagus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE","#757575",0));
    relativeLayoutStomach.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE","#757575",0));
    relativeLayoutSmallIntestine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE","#757575",0));
    relativeLayoutLargeIntestine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE","#757575",0));
    relativeLayoutAnus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE","#757575",0));


  }

  /**
   * Runs alpha, translationY, translationX, scaleX and scaleY animations together, with the same
   * duration and start delay in milliseconds. translationY goes from rot to sca and translationX
   * from x to y, so callers pass the horizontal start and end in x and y and the vertical ones in
   * rot and sca. The tag i only matters to the scaleX end listener.
   */
  public void animSet(final View item, final int i, final int x, final int y, final int rot, final int sca, final float alpha,
                      final float alpha1, final float sx, final float sx1, final float sy, final float sy1, final int duration,
                      final int delay)

  {

    ObjectAnimator a1 = ObjectAnimator.ofFloat(item,"alpha",new float[]{alpha,alpha1});
    long animDuration = duration;
    a1.setDuration(animDuration);
    long animDelay = delay;
    a1.setStartDelay(animDelay);
    a1.start();

    // For the explanation text, rot is 80dp and sca is 0, so the text rises from 80dp below its
    // place while it fades in.
    ObjectAnimator a2 = ViewHelper.animateFloatProperty(item,"translationY",new float[]{rot,sca},animDuration,animDelay);
    ObjectAnimator a3 = ViewHelper.animateFloatProperty(item,"translationX",new float[]{x,y},animDuration,animDelay);
    Animator a4 = ViewHelper.animateFloatProperty(item,"scaleX",new float[]{sx,sx1},animDuration,animDelay);
    // Fires when the scaleX animator ends, that is after delay plus duration. For explanation
    // texts this is 2000 + 300 = 2300 ms after the tap. Tags 10, 20 and 201 match no branch, so
    // only the explanation-text animations change enabled state or Click.
    a4.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {

        // Tags 31..82 mark an organ's explanation: enable the other organs and remember the selected one
        if(i!=12) {
          // Tag 31 comes from the first tap on the mouth and 32 from a later tap. The other five
          // labels are re-enabled, but the mouth stays disabled, so tapping the already selected
          // organ does nothing. Click remembers it for afterTap.
          if (i == 31 || i == 32) {
            relativeLayoutEsophagus.setEnabled(true);
            relativeLayoutStomach.setEnabled(true);
            relativeLayoutSmallIntestine.setEnabled(true);
            relativeLayoutLargeIntestine.setEnabled(true);
            relativeLayoutAnus.setEnabled(true);
            relativeLayoutMouth.setEnabled(false);
            Click=relativeLayoutMouth;
          } else if (i == 41 || i == 42) {
            relativeLayoutMouth.setEnabled(true);
            relativeLayoutStomach.setEnabled(true);
            relativeLayoutSmallIntestine.setEnabled(true);
            relativeLayoutLargeIntestine.setEnabled(true);
            relativeLayoutAnus.setEnabled(true);
            relativeLayoutEsophagus.setEnabled(false);
            Click=relativeLayoutEsophagus;
          } else if (i == 51 || i == 52) {
            relativeLayoutMouth.setEnabled(true);
            relativeLayoutEsophagus.setEnabled(true);
            relativeLayoutSmallIntestine.setEnabled(true);
            relativeLayoutLargeIntestine.setEnabled(true);
            relativeLayoutAnus.setEnabled(true);
            relativeLayoutStomach.setEnabled(false);
            Click=relativeLayoutStomach;

          } else if (i == 61 || i == 62) {
            relativeLayoutMouth.setEnabled(true);
            relativeLayoutEsophagus.setEnabled(true);
            relativeLayoutStomach.setEnabled(true);
            relativeLayoutLargeIntestine.setEnabled(true);
            relativeLayoutAnus.setEnabled(true);

            relativeLayoutSmallIntestine.setEnabled(false);
            Click=relativeLayoutSmallIntestine;
          } else if (i == 71 || i == 72) {
            relativeLayoutMouth.setEnabled(true);
            relativeLayoutEsophagus.setEnabled(true);
            relativeLayoutStomach.setEnabled(true);
            relativeLayoutSmallIntestine.setEnabled(true);
            relativeLayoutAnus.setEnabled(true);

            relativeLayoutLargeIntestine.setEnabled(false);
            Click=relativeLayoutLargeIntestine;
          } else if (i == 81 || i == 82) {
            relativeLayoutMouth.setEnabled(true);
            relativeLayoutEsophagus.setEnabled(true);
            relativeLayoutStomach.setEnabled(true);
            relativeLayoutSmallIntestine.setEnabled(true);
            relativeLayoutLargeIntestine.setEnabled(true);

            relativeLayoutAnus.setEnabled(false);
            Click=relativeLayoutAnus;
          }


        }

      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    ObjectAnimator a5 = ViewHelper.animateFloatProperty(item,"scaleY",new float[]{sy,sy1},animDuration,animDelay);


    // The five animators share duration and delay, so the whole transition finishes at one moment,
    // which is also when the scaleX end listener fires.
    AnimatorSet set = new AnimatorSet();
    set.playTogether(a1,a2,a3,a4,a5);
    set.start();
    // Forces visibility on, so a view hidden in the layout still shows once it is animated.
    item.setVisibility(View.VISIBLE);

  }

  /**
   * Plays a tap sound and then runs the selection sequence for the tapped organ. Every label is
   * disabled right away by defaultStr or afterTap and only re-enabled by animSet's end listener.
   * This blocks further taps until the explanation text has finished appearing about 2300 ms
   * later.
   */
  @Override
  public void onClick(View v)
  {
    MediaHelper.playSfx();
    int viewId = v.getId();

    switch (viewId)
    {
      case R.id.relativeLayoutMouth:
        PreClick= relativeLayoutMouth;

        // First selection: the whole layout shifts left. notclick is then set so this branch runs
        // only once.
        if(notclick==0) {

          // Disables every label, slides all labels from 0 to -378dp and resets their borders to
          // grey, before the selected one gets its own offset.
          defaultStr();


          // Pink border marks the selected label.
          relativeLayoutMouth.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0));
          // Figure and connector line slide from translationX 0 to -260dp over 500 ms after a 500
          // ms delay, the same timing the labels use, so they all move as one.
          animSet(imageViewMan, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-260), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          animSet(imageViewLine, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-260), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          // The selected label is animated to -357dp instead of the -378dp it got from defaultStr,
          // leaving it 21dp to the right of the others.
          animSet(relativeLayoutMouth, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-357), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          // Zeroed so the panel and text start invisible and stay hidden until their delays run
          // out.
          relTapMouth.setAlpha(0f);
          textViewTapMouthExplanation.setAlpha(0f);

          // Panel slides in from 100dp to the right and fades in over 600 ms after a 1000 ms
          // delay. Tag 201 has no end-listener effect.
          animSet(relTapMouth, 201, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
          // Text fades in and rises from 80dp below over 300 ms after a 2000 ms delay. Tag 31
          // makes its end re-enable the other labels and set Click to the mouth.
          animSet(textViewTapMouthExplanation, 31, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0f, 1f, 1f, 1f, 1f, 1f, 300, 2000);

          notclick = 1;



        }
        else{
          // Later selection: clears every panel, greys every border and slides the previous Click
          // label from -357dp back to -378dp.
          afterTap();

          relativeLayoutMouth.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0));
          // Moves this label from the common -378dp column to the -357dp offset that marks the
          // selection; the figure is already in place and is not moved again.
          animSet(relativeLayoutMouth, 20, MkWidgetUtil.getDpAsPerResolutionX(-378), MkWidgetUtil.getDpAsPerResolutionX(-357), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          relTapMouth.setAlpha(0f);
          textViewTapMouthExplanation.setAlpha(0f);

          // Panel only fades in here, with no slide, unlike the first-tap path.
          animSet(relTapMouth, 201, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
          // Tag 32 unlocks the other labels and updates Click when the text finishes.
          animSet(textViewTapMouthExplanation, 32, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0f, 1f, 1f, 1f, 1f, 1f, 300, 2000);

        }
        break;

      // Same two-path sequence as the mouth case, using the esophagus views and tags 41 and 42.
      case R.id.relativeLayoutEsophagus:
        PreClick=relativeLayoutEsophagus;
        if(notclick==0){
          defaultStr();


          relativeLayoutEsophagus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0));
          animSet(imageViewMan, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-260), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          animSet(imageViewLine, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-260), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          animSet(relativeLayoutEsophagus, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-357), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          relTapEso.setAlpha(0f);
          textViewTapEsoExplanation.setAlpha(0f);

          animSet(relTapEso, 201, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
          animSet(textViewTapEsoExplanation, 41, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0f, 1f, 1f, 1f, 1f, 1f, 300, 2000);

          notclick = 1;

        }

        else {

          afterTap();

          relativeLayoutEsophagus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0));
          animSet(relativeLayoutEsophagus, 20, MkWidgetUtil.getDpAsPerResolutionX(-378), MkWidgetUtil.getDpAsPerResolutionX(-357), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          relTapEso.setAlpha(0f);
          textViewTapEsoExplanation.setAlpha(0f);

          animSet(relTapEso, 201, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
          animSet(textViewTapEsoExplanation, 42, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0f, 1f, 1f, 1f, 1f, 1f, 300, 2000);

        }
        break;

      // Stomach case, tags 51 and 52.
      case R.id.relativeLayoutStomach:
        PreClick=relativeLayoutStomach;
        if(notclick==0){

          defaultStr();

          relativeLayoutStomach.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0));
          animSet(imageViewMan, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-260), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          animSet(imageViewLine, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-260), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          animSet(relativeLayoutStomach, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-357), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          relTapStomach.setAlpha(0f);
          textViewTapStoExplanation.setAlpha(0f);

          animSet(relTapStomach, 201, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
          animSet(textViewTapStoExplanation, 51, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0f, 1f, 1f, 1f, 1f, 1f, 300, 2000);

          notclick = 1;

        }
        else {

          afterTap();

          relativeLayoutStomach.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0));
          animSet(relativeLayoutStomach, 20, MkWidgetUtil.getDpAsPerResolutionX(-378), MkWidgetUtil.getDpAsPerResolutionX(-357), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          relTapStomach.setAlpha(0f);
          textViewTapStoExplanation.setAlpha(0f);

          animSet(relTapStomach, 201, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
          animSet(textViewTapStoExplanation, 52, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0f, 1f, 1f, 1f, 1f, 1f, 300, 2000);


        }
        break;

      // Small-intestine case, tags 61 and 62.
      case R.id.relativeLayoutSmallIntestine:
        PreClick=relativeLayoutSmallIntestine;
        if(notclick==0) {
          defaultStr();


          relativeLayoutSmallIntestine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0));
          animSet(imageViewMan, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-260), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          animSet(imageViewLine, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-260), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          animSet(relativeLayoutSmallIntestine, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-357), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          relTapSmallInts.setAlpha(0f);
          textViewTapSmallIntsExplanation.setAlpha(0f);

          animSet(relTapSmallInts, 201, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
          animSet(textViewTapSmallIntsExplanation, 61, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0f, 1f, 1f, 1f, 1f, 1f, 300, 2000);

          notclick = 1;

        }
        else{

          afterTap();

          relativeLayoutSmallIntestine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0));
          animSet(relativeLayoutSmallIntestine, 20, MkWidgetUtil.getDpAsPerResolutionX(-378), MkWidgetUtil.getDpAsPerResolutionX(-357), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          relTapSmallInts.setAlpha(0f);
          textViewTapSmallIntsExplanation.setAlpha(0f);

          animSet(relTapSmallInts, 201, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
          animSet(textViewTapSmallIntsExplanation, 62, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0f, 1f, 1f, 1f, 1f, 1f, 300, 2000);

        }
        break;

      // Large-intestine case, tags 71 and 72.
      case R.id.relativeLayoutLargeIntestine:
        PreClick=relativeLayoutLargeIntestine;
        if(notclick==0){

          defaultStr();

          relativeLayoutLargeIntestine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0));
          animSet(imageViewMan, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-260), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          animSet(imageViewLine, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-260), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          animSet(relativeLayoutLargeIntestine, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-357), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          relTapLargeInts.setAlpha(0f);
          textViewTapLargeIntsExplanation.setAlpha(0f);

          animSet(relTapLargeInts, 201, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
          animSet(textViewTapLargeIntsExplanation, 71, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0f, 1f, 1f, 1f, 1f, 1f, 300, 2000);

          notclick = 1;

        }

        else {
          afterTap();

          relativeLayoutLargeIntestine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0));
          animSet(relativeLayoutLargeIntestine, 20, MkWidgetUtil.getDpAsPerResolutionX(-378), MkWidgetUtil.getDpAsPerResolutionX(-357), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          relTapLargeInts.setAlpha(0f);
          textViewTapLargeIntsExplanation.setAlpha(0f);

          animSet(relTapLargeInts, 201, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
          animSet(textViewTapLargeIntsExplanation, 72, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0f, 1f, 1f, 1f, 1f, 1f, 300, 2000);

        }
        break;

      // Anus case, tags 81 and 82.
      case R.id.relativeLayoutAnus:
        PreClick=relativeLayoutAnus;
        if(notclick==0) {

          defaultStr();


          relativeLayoutAnus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0));
          animSet(imageViewMan, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-260), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          animSet(imageViewLine, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-260), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          animSet(relativeLayoutAnus, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-357), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          relTapAnus.setAlpha(0f);
          textViewTapAnusExplanation.setAlpha(0f);

          animSet(relTapAnus, 201, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
          animSet(textViewTapAnusExplanation, 81, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0f, 1f, 1f, 1f, 1f, 1f, 300, 2000);

          notclick = 1;

        }

        else
        {

          afterTap();

          relativeLayoutAnus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0));
          animSet(relativeLayoutAnus, 20, MkWidgetUtil.getDpAsPerResolutionX(-378), MkWidgetUtil.getDpAsPerResolutionX(-357), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

          relTapAnus.setAlpha(0f);
          textViewTapAnusExplanation.setAlpha(0f);

          animSet(relTapAnus, 201, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
          animSet(textViewTapAnusExplanation, 82, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0f, 1f, 1f, 1f, 1f, 1f, 300, 2000);

        }
        break;

    }

  }

  /**
   * Puts all labels into the shifted column used after the first tap. It disables them, slides
   * each from translationX 0 to -378dp over 500 ms after 500 ms, and resets the grey borders. Only
   * the first-tap path calls it, since it assumes the labels still start at 0.
   */
  public void defaultStr()
  {
    relativeLayoutMouth.setEnabled(false);
    relativeLayoutEsophagus.setEnabled(false);
    relativeLayoutStomach.setEnabled(false);
    relativeLayoutSmallIntestine.setEnabled(false);
    relativeLayoutLargeIntestine.setEnabled(false);
    relativeLayoutAnus.setEnabled(false);


    animSet(relativeLayoutMouth, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-378), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
    animSet(relativeLayoutEsophagus, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-378), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
    animSet(relativeLayoutStomach, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-378), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
    animSet(relativeLayoutSmallIntestine, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-378), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
    animSet(relativeLayoutLargeIntestine, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-378), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
    animSet(relativeLayoutAnus, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-378), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

    relativeLayoutMouth.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0));
    relativeLayoutEsophagus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0));
    relativeLayoutStomach.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0));
    relativeLayoutSmallIntestine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0));
    relativeLayoutLargeIntestine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0));
    relativeLayoutAnus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0));

  }

  /**
   * Clears the previous selection before a new one: it disables and greys all labels, hides every
   * panel and explanation text at once and returns the previous label to the column.
   */
  public void afterTap()
  {

    relativeLayoutMouth.setEnabled(false);
    relativeLayoutEsophagus.setEnabled(false);
    relativeLayoutStomach.setEnabled(false);
    relativeLayoutSmallIntestine.setEnabled(false);
    relativeLayoutLargeIntestine.setEnabled(false);
    relativeLayoutAnus.setEnabled(false);

    relativeLayoutMouth.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0));
    relativeLayoutEsophagus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0));
    relativeLayoutStomach.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0));
    relativeLayoutSmallIntestine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0));
    relativeLayoutLargeIntestine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0));
    relativeLayoutAnus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0));

    // All six pairs are hidden, not just the previous one, so exactly one panel is visible after
    // the new selection fades in.
    relTapMouth.setAlpha(0f);
    textViewTapMouthExplanation.setAlpha(0f);

    relTapEso.setAlpha(0f);
    textViewTapEsoExplanation.setAlpha(0f);

    relTapStomach.setAlpha(0f);
    textViewTapStoExplanation.setAlpha(0f);

    relTapSmallInts.setAlpha(0f);
    textViewTapSmallIntsExplanation.setAlpha(0f);

    relTapLargeInts.setAlpha(0f);
    textViewTapLargeIntsExplanation.setAlpha(0f);

    relTapAnus.setAlpha(0f);
    textViewTapAnusExplanation.setAlpha(0f);

    // Slide the previously selected organ label back to its place
    if(Click!=null) {
      // The previous label runs from -357dp to -378dp over 500 ms after 500 ms, the same timing as
      // the new label's -378dp to -357dp move, so the two labels trade places together.
      animSet(Click, 20, MkWidgetUtil.getDpAsPerResolutionX(-357), MkWidgetUtil.getDpAsPerResolutionX(-378), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

    }
  }


    /**
     * Plays one narration clip by name. On completion it frees that player, then either starts
     * clip 2 (after step 1) or enables all six labels (after step 2). Any other step value only
     * releases the player.
     */
    public void playAudio(final int audioStep, String audioName){
      MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          // The player handed to the listener is released before anything else, so each clip frees
          // its own player even when another clip follows.
          mp.release();
          if(audioStep==1){
            playAudio(2,"cbse_g10_s02_l06_t01_2_2b");
          }
          // After the second clip, all labels become tappable. This is the only place that enables
          // them before any organ has been selected.
          if(audioStep==2) {
            relativeLayoutMouth.setEnabled(true);
            relativeLayoutEsophagus.setEnabled(true);
            relativeLayoutStomach.setEnabled(true);
            relativeLayoutSmallIntestine.setEnabled(true);
            relativeLayoutLargeIntestine.setEnabled(true);
            relativeLayoutAnus.setEnabled(true);
          }
        }
      });

    }



}
