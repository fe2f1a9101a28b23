/*
 * Builds a multiple-choice option list inside a fragment from the "optionsData" argument list, and
 * restores and records the chosen option in MediaHelper.currentAttempt.selected. onCreateView
 * converts the sizes, parks a hidden feedback container off screen and calls addOptionList.
 * addOptionList inflates one row per option and, in the same order, one feedback TextView per
 * option into that container, so child i always belongs to option i. Clicking a row collapses the
 * previous row's feedback box, stores the new index, and expands the new row's feedback box to a
 * height taken from the matching hidden TextView. onStart replays clicks for stored indices;
 * option thumbnails open a full-size image frame that a tap on the protective layer closes again.
 */
package com.bradenor.dalbetro.interaction.common;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util2.MediaHelper;
import com.bradenor.dalbetro.activity.AssessmentActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import html.HtmlFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class AssessmentFormativeOptionMCQLayout
  extends Fragment
{
  public ImageView quizFullImageFrame;
  public View fgProtectedLayer;
  /**
   * Holds one measured-but-invisible feedback TextView per option, in option order; click handlers
   * look feedback up by position here, so it must be filled by addOptionList before any click
   * runs.
   */
  private RelativeLayout quizOptionFeedbackListTmp = null;
  /**
   * Row and index of the currently chosen option; a null row means nothing has been chosen yet,
   * which is what the click handler checks, not the 99999 index.
   */
  private View lastOptionItem = null;
  private int lastSelectedOption = 99999;
  private int tmpOptionLeftPadding;
  /**
   * These margins and tmpOptionLeftPadding stay zero until convertMeasurementIntoPixels runs,
   * which onCreateView does before building the rows that use them.
   */
  public int fbleftMargin;
  public int fbtopMargin;
  public int fbBottomMargin;
  public int leftPadding = 0;
  public int topPadding = 0;
  public RelativeLayout parentLayout;
  /**
   * Rows indexed by option position, created in addOptionList and read by onStart to replay stored
   * selections.
   */
  private RelativeLayout[] optionItems;
  public int tempTextWidth;
  public TranslateAnimation hintPanelAnimationShow;
  public TranslateAnimation hintPanelAnimationClose;
  
  public AssessmentFormativeOptionMCQLayout()
  {
    
    // Pixel sizes are computed once, through MkWidgetUtil.getDpAsPerResolutionX, when the fragment
    // is constructed.
    this.leftPadding = MkWidgetUtil.getDpAsPerResolutionX(47);
    this.topPadding = MkWidgetUtil.getDpAsPerResolutionX(20);
    this.tempTextWidth = MkWidgetUtil.getDpAsPerResolutionX(460);
  }
  
  /**
   * Returns a 500 ms animation that grows the view's height from zero up to initialHeight, or
   * shrinks it from initialHeight down to zero, by rewriting its layout height on each frame.
   */
  public static Animation expand(final View v, final int initialHeight, final boolean expand)
  {
    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
    // The start height is set before the view becomes visible, so an expanding box does not show
    // at full size for one frame.
    if (expand) {
      layoutParams.height = 0;
    } else {
      layoutParams.height = initialHeight;
    }
    v.setVisibility(View.VISIBLE);
    Animation a = new Animation()
    {
      public void applyTransformation(float interpolatedTime, Transformation t)
      {
        int newHeight;
        // With initialHeight 300 and interpolatedTime 0.25, an expanding view is 75 px high and a
        // collapsing one is 225 px high.
        if (expand) {
          newHeight = (int)(initialHeight * interpolatedTime);
        } else {
          newHeight = (int)(initialHeight * (1.0F - interpolatedTime));
        }
        v.getLayoutParams().height = newHeight;
        v.requestLayout();
        // Only a finished collapse hides the view; an expanded view stays visible at its final
        // height.
        if ((interpolatedTime == 1.0F) && (!expand)) {
          v.setVisibility(View.GONE);
        }
      }
      
      // Returning true tells the framework that this animation changes the view's bounds, not just
      // how it is drawn.
      public boolean willChangeBounds()
      {
        return true;
      }
    };
    a.setDuration(500L);
    return a;
  }
  
  /**
   * The option list must hold at least one entry per row the caller expects, and
   * quizOptionFeedbackListTmp and the margins must already be set, as onCreateView arranges. The
   * list's on-screen position is read once here, and every click handler reuses that captured
   * value.
   */
  public void addOptionList(LayoutInflater inflater, ViewGroup container, ArrayList<AssessmentOptionData> formativeOptionData)
  {
    final AssessmentFormativeOptionMCQLayout thisObject = this;
    LinearLayout mkOptionListView = (LinearLayout)thisObject.parentLayout.findViewById(R.id.quizOptionList);
    int[] mkOptionListViewCoord = new int[2];
    int optionsLength = formativeOptionData.size();
    mkOptionListView.getLocationOnScreen(mkOptionListViewCoord);
    // Clearing first keeps the feedback children aligned with the new option positions when the
    // list is rebuilt.
    thisObject.quizOptionFeedbackListTmp.removeAllViews();
    
    thisObject.optionItems = new RelativeLayout[optionsLength];
    for (ListIterator<AssessmentOptionData> iterator = formativeOptionData.listIterator(); iterator.hasNext();)
    {
      final int position = iterator.nextIndex();
      AssessmentOptionData assessmentOptionData = iterator.next();
      // Registering feedback before inflating the row makes the feedback child index equal to
      // position.
      thisObject.registerOptionFeedbackListTmp(assessmentOptionData.getFeedback());
      
      RelativeLayout optionView = (RelativeLayout)inflater.inflate(R.layout.quiz_assessment_option_item, container, false);
      thisObject.optionItems[position] = optionView;
      // A non-empty image name shows the thumbnail container and loads its bitmap; tapping the
      // thumbnail opens the full-size frame through setImageOnFrame.
      if (assessmentOptionData.getFImgName().length() > 0)
      {
        optionView.findViewById(R.id.quizFBImgContainer).setVisibility(View.VISIBLE);
        ImageView quizFBImg = (ImageView)optionView.findViewById(R.id.quizFBImg);
        quizFBImg.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            AssessmentFormativeOptionMCQLayout.this.setImageOnFrame(v, assessmentOptionData.getFImgName());
          }
        });
        quizFBImg.setBackground(new BitmapDrawable(getActivity().getResources(), MediaHelper.loadAstBitmap(assessmentOptionData.getFImgName())));
        
        assessmentOptionData.getFImgName();
      }
      LinearLayout.LayoutParams optionViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      optionViewParams.setMargins(0, 0, 0, thisObject.fbBottomMargin);
      optionView.setLayoutParams(optionViewParams);
      
      final View quizAnwerIndicator = optionView.findViewById(R.id.quizAnwerIndicator);
      quizAnwerIndicator.setBackgroundResource(assessmentOptionData.getDrawableIcon());
      
      TextView quizAnwerStr = (TextView)optionView.findViewById(R.id.quizAnwerStr);
      
      // The option text is formatted first, then escaped underline spans become escaped u tags,
      // the literal text "u2126" becomes a numeric character entity, lines with empty paragraphs
      // or sub/sup closings are wrapped in escaped line breaks, and every "null" substring is
      // removed, including one inside a longer word.
      String processOption = HtmlFormatter.format(assessmentOptionData.getOption()).replaceAll(
        "&lt;span style=&quot;text-decoration&#58; underline;&quot;&gt;(.*?)&lt;/span&gt;", "&lt;u&gt;$1&lt;/u&gt;").replaceAll("u2126", "&#937;").replaceAll("(.*?)&lt;p&gt;&amp;nbsp;&lt;/p&gt;|&lt;p&gt;&amp;nbsp;&lt;/p&gt;(.*?)|(.*&lt;/sub&gt.*|.*&lt;/sup&gt.*)", 
        "&lt;br/&gt;$1$2$3&lt;br/&gt;").replace("null", "");
      
      quizAnwerStr.setText(Html.fromHtml(processOption));
      
      LinearLayout.LayoutParams quizAnwerStrParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, 
        LinearLayout.LayoutParams.WRAP_CONTENT);
      quizAnwerStr.setLayoutParams(quizAnwerStrParams);
      final View quizOptionBox = optionView.findViewById(R.id.quizOptionBox);
      
      mkOptionListView.addView(optionView);
      
      optionView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View actionView)
        {
          // Undo the previous choice: drop its index from the stored attempt, make its row
          // clickable again, restore the default box drawable, hide its indicator and collapse its
          // feedback box.
          if (thisObject.lastOptionItem != null)
          {
            thisObject.removeSelected(thisObject.lastSelectedOption);
            
            thisObject.lastOptionItem.setClickable(true);
            thisObject.lastOptionItem.setEnabled(true);
            thisObject.lastOptionItem.findViewById(R.id.quizOptionBox)
              .setBackgroundResource(R.drawable.quiz_option_box_state);
            thisObject.lastOptionItem.findViewById(R.id.quizAnwerIndicator)
              .setVisibility(View.INVISIBLE);
            
            // The hidden feedback TextView at the same index provides both the text and the height
            // the collapse starts from.
            TextView lastOptionItemFeedback = 
              (TextView)thisObject.quizOptionFeedbackListTmp.getChildAt(thisObject.lastSelectedOption);
            
            CharSequence lastOptionItemFeedbackString = lastOptionItemFeedback.getText();
            
            // The height is the measured text height plus 50 px, e.g. 120 + 50 = 170, plus
            // getDpAsPerResolutionX(202) more when the option has an image name.
            int expFeedbackBoxItemHeight = lastOptionItemFeedback.getMeasuredHeight() + 50;
            if (assessmentOptionData.getFImgName().length() > 0)
            {
              expFeedbackBoxItemHeight += MkWidgetUtil.getDpAsPerResolutionX(202);
            }
            int[] lastOptionItemFeedbackCoords = new int[2];
            thisObject.lastOptionItem.getLocationOnScreen(lastOptionItemFeedbackCoords);
            
            LinearLayout previousFeedBackBox = (LinearLayout)thisObject.lastOptionItem.findViewById(R.id.quizFeedbackBox);
            thisObject.beforeExpandAnimation(position, mkOptionListViewCoord[1], lastOptionItemFeedbackCoords[1], 
              previousFeedBackBox, lastOptionItemFeedbackString, 
              expFeedbackBoxItemHeight, false);
          }
          // The index is saved before the UI changes; saveSelected skips duplicates, so replayed
          // clicks from onStart do not add a second copy.
          thisObject.saveSelected(position);
          thisObject.lastSelectedOption = position;
          thisObject.lastOptionItem = optionView;
          // Disabling the chosen row stops a second click from collapsing and re-expanding its own
          // feedback.
          optionView.setClickable(false);
          optionView.setEnabled(false);
          quizAnwerIndicator.setVisibility(View.VISIBLE);
          quizOptionBox.setBackgroundResource(assessmentOptionData.getDrawableBg());
          
          TextView optionItemFeedback = (TextView)thisObject.quizOptionFeedbackListTmp.getChildAt(position);
          CharSequence optionItemFeedbackString = optionItemFeedback.getText();
          
          int feedbackBoxItemHeight = optionItemFeedback.getMeasuredHeight() + 50;
          if (assessmentOptionData.getFImgName().length() > 0)
          {
            feedbackBoxItemHeight += MkWidgetUtil.getDpAsPerResolutionX(202);
          }
          
          Objects.toString(optionItemFeedbackString);
          
          LinearLayout feedBackBox = (LinearLayout)optionView.findViewById(R.id.quizFeedbackBox);
          // Using the row's measured height as the top margin places the feedback box just under
          // the option content, shifted right by fbleftMargin.
          int quizFeedbackBoxTop = optionView.getMeasuredHeight();
          RelativeLayout.LayoutParams quizFeedbackContainerParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, 
            RelativeLayout.LayoutParams.WRAP_CONTENT);
          quizFeedbackContainerParams.setMargins(thisObject.fbleftMargin, quizFeedbackBoxTop, 
            0, 0);
          feedBackBox.setLayoutParams(quizFeedbackContainerParams);
          
          RelativeLayout.LayoutParams quizFeedbackParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, 
            RelativeLayout.LayoutParams.WRAP_CONTENT);
          quizFeedbackParams.setMargins(thisObject.fbBottomMargin, thisObject.fbBottomMargin, 
            thisObject.fbBottomMargin, thisObject.fbBottomMargin);
          feedBackBox.setLayoutParams(quizFeedbackContainerParams);
          TextView feedBackTextView = (TextView)feedBackBox.getChildAt(0);
          
          feedBackTextView.setText(optionItemFeedbackString);
          
          // The copied text is shown in the box's first child, which is assumed to be a TextView.
          feedBackBox.setPadding(thisObject.tmpOptionLeftPadding, thisObject.tmpOptionLeftPadding, 
            thisObject.tmpOptionLeftPadding, thisObject.tmpOptionLeftPadding);
          
          int[] feedBackCoords = new int[2];
          optionView.getLocationOnScreen(feedBackCoords);
          thisObject.beforeExpandAnimation(position, mkOptionListViewCoord[1], feedBackCoords[1], feedBackBox, optionItemFeedbackString, 
            feedbackBoxItemHeight, true);
        }
      });
      thisObject.isSelected(position);
    }
  }
  
  public void beforeExpandAnimation(int position, int mkOptionListViewTop, int clickedItemTop, View expView, CharSequence string, int feedbackBoxItemHeight, boolean isExpand)
  {
    // Empty feedback text leaves the box untouched, so options without feedback neither expand nor
    // collapse.
    if (string.length() > 0) {
      expView.startAnimation(expand(expView, feedbackBoxItemHeight, isExpand));
    }
  }
  
  /**
   * Must run before addOptionList, because row margins and feedback padding read these values.
   */
  public void convertMeasurementIntoPixels()
  {
    
    this.tmpOptionLeftPadding = MkWidgetUtil.getDpAsPerResolutionX(15);
    this.fbleftMargin = MkWidgetUtil.getDpAsPerResolutionX(47);
    this.fbtopMargin = MkWidgetUtil.getDpAsPerResolutionX(3);
    this.fbBottomMargin = MkWidgetUtil.getDpAsPerResolutionX(15);
  }
  
  /**
   * Linear scan of the stored attempt's selections; a null list counts as nothing selected.
   */
  public boolean isSelected(int index)
  {
    List<Integer> selectListTmp = MediaHelper.currentAttempt.selected;
    
    if (selectListTmp != null)
    {
      ListIterator<Integer> borderLeftIterator = selectListTmp.listIterator();
      while (borderLeftIterator.hasNext())
      {
        int itemIndex = borderLeftIterator.next().intValue();
        if (itemIndex == index) {
          return true;
        }
      }
    }
    return false;
  }
  
  @SuppressLint({"NewApi"})
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.parentLayout = ((RelativeLayout)inflater.inflate(R.layout.quiz_assessment_formative_option_layout, container, false));
    // Sizes are converted before the rows are built, and the feedback container is found before
    // addOptionList clears and fills it.
    convertMeasurementIntoPixels();
    this.quizOptionFeedbackListTmp = ((RelativeLayout)this.parentLayout.findViewById(R.id.quizOptionFeedbackListTmp));
    
    int screenwidth = getActivity().getResources().getDisplayMetrics().widthPixels;
    
    // Moving the container one screen width to the right keeps it in the layout, so its TextViews
    // get measured heights, while it stays out of view.
    this.quizOptionFeedbackListTmp.setX(screenwidth);
    Bundle bundle = getArguments();
    ArrayList<AssessmentOptionData> formativeOptionData = bundle.getParcelableArrayList("optionsData");
    addOptionList(inflater, container, formativeOptionData);
    // The host is cast to AssessmentActivity; if that fails, the exception is printed and the
    // image frame and protective layer fields stay unset.
    try
    {
      this.fgProtectedLayer = ((AssessmentActivity)getActivity()).protectedLayer;
      this.quizFullImageFrame = ((AssessmentActivity)getActivity()).quizFullImageView;
      
      this.fgProtectedLayer.setOnClickListener(new View.OnClickListener()
      {
        @SuppressLint({"NewApi"})
        public void onClick(View v)
        {
          AssessmentFormativeOptionMCQLayout.this.scaledownAnimation();
        }
      });
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return this.parentLayout;
  }
  
  public void onStart()
  {
    super.onStart();
    // Any stored index with a row gets a replayed click, which rebuilds the chosen state and
    // feedback through the normal click path.
    for (int tmpIndex = 0; tmpIndex < this.optionItems.length; tmpIndex++) {
      if (isSelected(tmpIndex))
      {
        final int index = tmpIndex;
        // The click handler reads measured heights, so the click is posted 200 ms later rather
        // than run at once.
        new Handler().postDelayed(new Runnable()
        {
          public void run()
          {
            AssessmentFormativeOptionMCQLayout.this.optionItems[index].performClick();
          }
        }, 200L);
      }
    }
  }
  
  public void registerOptionFeedbackListTmp(String feedback)
  {
    TextView feedbackTextView = new TextView(getActivity());
    feedbackTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
      RelativeLayout.LayoutParams.WRAP_CONTENT));
    feedbackTextView.requestLayout();
    // Unlike the option text, the feedback first gets "%3A" turned into a colon entity and the
    // same regex rewrites, and only then goes through HtmlFormatter.format.
    feedback = feedback.replace("%3A", "&#58;").replaceAll(
      "&lt;span style=&quot;text-decoration&#58; underline;&quot;&gt;(.*?)&lt;/span&gt;", "&lt;u&gt;$1&lt;/u&gt;").replaceAll("u2126", "&#937;").replaceAll("(.*?)&lt;p&gt;&amp;nbsp;&lt;/p&gt;|&lt;p&gt;&amp;nbsp;&lt;/p&gt;(.*?)|(.*&lt;/sub&gt.*|.*&lt;/sup&gt.*)", 
      "&lt;br/&gt;$1$2$3&lt;br/&gt;").replace("null", "");
    
    feedbackTextView.setText(Html.fromHtml(HtmlFormatter.format(feedback)));
    
    feedbackTextView.setPadding(this.fbBottomMargin, this.fbBottomMargin, 
      this.fbBottomMargin, this.fbBottomMargin);
    // setTextSize with a plain float uses scaled pixels, so 14 follows the user's font scale.
    feedbackTextView.setTextSize(14.0F);
    
    this.quizOptionFeedbackListTmp.addView(feedbackTextView);
    this.quizOptionFeedbackListTmp.requestLayout();
  }
  
  public void removeSelected(int selectedAnswer)
  {
    ListIterator<Integer> it = MediaHelper.currentAttempt.selected.listIterator();
    // 99 marks that the answer was not found, in which case nothing is removed.
    int index = 99;
    while (it.hasNext())
    {
      int nextIndex = it.nextIndex();
      int itemIndex = it.next().intValue();
      if (itemIndex == selectedAnswer)
      {
        index = nextIndex;
        break;
      }
    }
    if (index != 99) {
      // The int overload removes by list position, which is why the loop records the position
      // instead of removing the value.
      MediaHelper.currentAttempt.selected.remove(index);
    }
  }
  
  public void saveSelected(int index)
  {
    // The selection list is created lazily, so the first saved choice also starts the list.
    if (MediaHelper.currentAttempt.selected == null) {
      MediaHelper.currentAttempt.selected = new ArrayList();
    }
    if (MediaHelper.currentAttempt.selected.indexOf(Integer.valueOf(index)) < 0) {
      MediaHelper.currentAttempt.selected.add(Integer.valueOf(index));
    }
  }
  
  public void scaledownAnimation()
  {
    // The type value 1 is Animation.RELATIVE_TO_SELF, so with 0.5 pivots the frame shrinks toward
    // its own centre while it fades to transparent.
    ScaleAnimation animation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 
      1, 0.5F, 1, 0.5F);
    animation.setDuration(500L);
    animation.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
    animation.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationStart(Animation animation) {}
      
      public void onAnimationRepeat(Animation animation) {}
      
      public void onAnimationEnd(Animation animation)
      {
        AssessmentFormativeOptionMCQLayout.this.fgProtectedLayer.setVisibility(View.GONE);
        AssessmentFormativeOptionMCQLayout.this.quizFullImageFrame.setVisibility(View.GONE);
      }
    });
    // The layer stops taking taps at once, so repeated taps during the 500 ms close do not restart
    // it; both views are hidden only when the scale animation ends.
    this.fgProtectedLayer.setClickable(false);
    this.quizFullImageFrame.startAnimation(animation);
    
    ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(this.quizFullImageFrame, "alpha", 
      new float[] { 0.0F });
    alphaAnimation.setDuration(500L);
    alphaAnimation.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
    alphaAnimation.start();
  }
  
  public void scaleupAnimation()
  {
    ScaleAnimation animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 
      1, 0.5F, 1, 0.5F);
    animation.setDuration(500L);
    animation.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
    animation.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationStart(Animation animation)
      {
        AssessmentFormativeOptionMCQLayout.this.quizFullImageFrame.setVisibility(View.VISIBLE);
      }
      
      public void onAnimationRepeat(Animation animation) {}
      
      public void onAnimationEnd(Animation animation) {}
    });
    // The layer is shown and made clickable so a tap anywhere on it runs scaledownAnimation. Alpha
    // starts at 0 so the frame fades in while it grows from its centre, with a slight overshoot
    // from the interpolator.
    this.fgProtectedLayer.setVisibility(View.VISIBLE);
    this.fgProtectedLayer.setClickable(true);
    this.quizFullImageFrame.setAlpha(0.0F);
    this.quizFullImageFrame.startAnimation(animation);
    
    ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(this.quizFullImageFrame, "alpha", 
      new float[] { 1.0F });
    alphaAnimation.setDuration(500L);
    alphaAnimation.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
    alphaAnimation.start();
  }
  
  public void setImageOnFrame(View v, String imgName)
  {
    // The bitmap is loaded by name through MediaHelper before the opening animation starts.
    this.quizFullImageFrame.setVisibility(View.VISIBLE);
    this.quizFullImageFrame.setImageBitmap(MediaHelper.loadAstBitmap(imgName));
    scaleupAnimation();
  }
}
