/*
 * Runs a four-step exercise in which the learner picks, for each step of simplifying an
 * expression, one of seven identity buttons and then checks that choice. A rule button's touch
 * listener stores the chosen identity number (1 to 7) and its cross marker in shared selection
 * fields. The check button compares that number with the one expected for current_row; on a match
 * it grows the next row with ani, fades in that row's lower part and clears the selection,
 * otherwise it shows a message panel, a red outline and a cross. The show-answer button advances
 * the same way without checking, and after the fourth step both buttons fade out and are disabled.
 * upperlayout stays clickable until the opening audio finishes, then fades out.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t01.sc12;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
	/**
	 * The two corner radii are scaled in the constructor: 16 for text and buttons, 4 for highlight
	 * boxes. ruleBackColor and ruleStrokeColor give an unselected rule button its white fill and
	 * light grey one-pixel border.
	 */
	private int					highlighBoxRound, textRound, ruleBackColor = Color.parseColor("#FFFFFF"), ruleStrokeColor = Color.parseColor("#EEEEEE");
	private Button				checkBtn, showAnsBtn;
	private Context				context;
	private RelativeLayout		rootContainer, msglayout, fifthrowlayout, fourthrowlayoutdown, thirdrowlayoutdown, secondrowlayoutdown;
	private RelativeLayout		secondrowlayout, thirdrowlayout, fourthrowlayout, fifthrowlayoutdown;
	private RelativeLayout		upperlayout;
	private TextView			textView1, row1HintTxtView, row2HintTxtView, row3HintTxtView, row4HintTxtView, msgtxtview;
	private ImageView			imageView1, row1HImg, row2HImg, row3HImg, row4HImg, firstExpimgview, fourthExpImgview, fifthExpImgview, fourthidImgview, fifthidImgview, secExpimgview, secidImgview, thirdidImgview, thirdExpimgview;
	private ImageView			amnIntoRuleImgview, amnDevideRuleImgview, ampowernruleImgview, ambIntoruleImgview, ambdevideruleImgview, a0ruleImgview, aminusmruleImgview;
	private ScrollView			stepScrollView;
	/**
	 * ruleTDownColor fills a rule button while the finger is down, and ruleSelColor fills it after
	 * release to mark it as chosen.
	 */
	private int					ruleTDownColor = Color.parseColor("#2DEAFF"), ruleSelColor = Color.parseColor("#D4D4D4");
	private int					textBackColor = Color.parseColor("#8f8f8f"), highlightColor = Color.parseColor("#F1BECF");
	/**
	 * Selection state shared by the touch listeners and the step methods. ruleSelBut and
	 * panalbutsel both hold the chosen rule button, and rulewrngBtn and panalwrngcrossSel both
	 * hold its cross marker. All four are reset to null after a correct check or a show-answer
	 * step. panalPreSel is the last button given the selected look and is restyled on the next
	 * touch.
	 */
	private View				ruleSelBut, panalPreSel, rulewrngBtn, panalwrngcrossSel, panalbutsel;
	private Bitmap				crossBitmap;
	private ImageView			amnIntowrngimgView, amnDevidewrngimgView, ampowernwrngimgView, abmintowrngimgView, abmdevidewrngimgView;
	private ImageView			a0wrngimgView, aminusmwrngimgView;
	/**
	 * current_row runs from 1 to 5, where 5 means all four steps are done. selectedIdentity is 0
	 * when nothing is chosen, otherwise 1 to 7 in the order checkRule tests the rule buttons.
	 */
	private int					current_row = 1, selectedIdentity = 0;
	/**
	 * Public fields read by ani.initialize, which copies actualHeight into initialHeight when a
	 * row animation starts.
	 */
	public int					actualHeight, initialHeight;

	public CustomView(Context context)
	{
		super(context);
		textRound = MkWidgetUtil.getDpAsPerResolutionX(16);
		highlighBoxRound = MkWidgetUtil.getDpAsPerResolutionX(4);
		panalPreSel = panalwrngcrossSel = panalbutsel = null;
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then added as this view's only child, so
		// every later findViewById searches inside it.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l12_t02_sc04, null);
		addView(rootContainer);
		// Must follow addView, because loadContainer looks up its views in the inflated tree and
		// every other method uses the fields it fills.
		loadContainer();
		// Stage 1 with no delay; its completion handler fades out upperlayout, so loadContainer
		// must already have set that field.
		playMyAudio(1, "cbse_g08_s01_l12_02_sc03_3", 0);
		MediaHelper.triggerRedraw();
		// When the screen is destroyed, views are disposed first and the shared main player is
		// released after.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy()
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Slides and fades a view together and is used only for msglayout. With fromY 90dp and toY 0
	 * it rises into place while fading in. With fromY 0 and toY 90dp it drops away while fading
	 * out. Both animations share the same duration and start offset.
	 */
	private void animSet(final View v, float startAlpha, float endAlpha, final int duration, int startOffset, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta)
	{
		final float targetAlpha = endAlpha;
		AlphaAnimation alphaAnim = StyleHelper.setVisibleAndNewFade(v, startAlpha, endAlpha);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(startOffset);
		alphaAnim.setFillAfter(true);
		TranslateAnimation translateAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translateAnim.setDuration(duration);
		AnimationSet aniSet = ViewHelper.createDelayedAnimationSet(translateAnim, startOffset, true, true);
		CommonHelper.setFillAfterAndAddBoth(aniSet, true, alphaAnim, translateAnim);
		v.startAnimation(aniSet);
		// The listener is attached after startAnimation. It still fires, because the animation
		// only runs on later frames.
		translateAnim.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Only an end alpha of exactly 1.0 leaves the view VISIBLE; any other target ends
				// INVISIBLE. That is why checkIdentity can test for INVISIBLE to know whether the
				// message panel is hidden.
				if (targetAlpha == 1.0F)
					v.setVisibility(View.VISIBLE);
				else
					v.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
	}

	/**
	 * Shared by checkBtn and showAnsBtn, so any view other than showAnsBtn is handled as the check
	 * button. ACTION_DOWN draws the pressed look, and ACTION_UP restores the normal look and then
	 * acts.
	 */
	public class MyButtonTouchListener implements OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent e)
		{
			int eAct = e.getAction();
			switch (eAct)
			{
				case MotionEvent.ACTION_UP:
					if (v == showAnsBtn)
					{
						showAnsBtn.setTextColor(Color.parseColor("#383838"));
						drawRoundRect(v, Color.parseColor("#FFFFFF"), textRound);
						// Advancing by the answer skips checkIdentity entirely, and showNextStep
						// clears the selection afterward.
						showNextStep();
					}
					else
					{
						// The normal green look is restored before checking, so a wrong answer
						// still leaves the button looking released.
						drawRectWithStroke(v, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);
						if (checkIdentity() == false)
						{
							// A wrong answer with a rule chosen gives that rule a red border with
							// square corners and fades its cross in over 200 ms. With nothing
							// chosen, ruleSelBut is null and only the message set in checkIdentity
							// appears.
							if (ruleSelBut != null)
							{
								drawRectWithStroke(ruleSelBut, Color.parseColor("#00000000"), Color.parseColor("#F44336"), 2, 0);
								fadeInAnim(-1, rulewrngBtn, 0, 1, 200, 0);
							}
						}
						else
						{
							// After a correct check the chosen button goes back to the unselected
							// style, its cross fades out if shown, and all selection fields are
							// cleared for the next row.
							if (panalbutsel != null)
								drawRectWithStroke(panalbutsel, ruleBackColor, ruleStrokeColor, 1, 0);
							panalbutsel = null;
							if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
								fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
							panalwrngcrossSel = null;
							selectedIdentity = 0;
							ruleSelBut = rulewrngBtn = null;
						}
					}
					break;
				case MotionEvent.ACTION_DOWN:
					if (v == showAnsBtn)
					{
						showAnsBtn.setTextColor(Color.parseColor("#FFFFFF"));
						drawRoundRect(v, Color.parseColor("#42A5F5"), textRound);
					}
					else
						drawRectWithStroke(v, Color.parseColor("#317534"), Color.parseColor("#275E2A"), 2, textRound);
					break;
			}
			// Returning false lets the Button go on with its own touch handling.
			return false;
		}
	}

	/**
	 * Returns true only when selectedIdentity matches the identity expected for current_row. In
	 * that case it opens the next row itself and resets selectedIdentity. Any other result sets a
	 * message and slides msglayout in if it is hidden. The caller uses the result to pick between
	 * red marking and clearing the selection.
	 */
	private boolean checkIdentity()
	{
		// Zero means no rule button has been released since the last reset, so the "not selected"
		// message is used.
		if (selectedIdentity != 0)
		{
			if (current_row == 1)
			{
				// Expected identities per row are 4, 3, 5, 7. For example, at row 2 picking the
				// third rule button (selectedIdentity 3) opens the third row, while picking the
				// fourth button only sets the error text.
				if (selectedIdentity == 4)
				{
					ani aniRow;
					// The row grows from zero height to 170 dp over 300 ms. Its lower part starts
					// fading in 400 ms later and takes 500 ms, so it appears after the row has
					// opened.
					aniRow = new ani(secondrowlayout, MkWidgetUtil.getDpAsPerResolutionX(170));
					secondrowlayout.startAnimation(aniRow);
					fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 400);
					row1HintTxtView.setVisibility(View.INVISIBLE);
					current_row = 2;
					selectedIdentity = 0;
					return true;
				}
				else
					msgtxtview.setText("That is incorrect. Tap the correct identity.");
			}
			else if (current_row == 2)
			{
				if (selectedIdentity == 3)
				{
					ani aniRow;
					aniRow = new ani(thirdrowlayout, MkWidgetUtil.getDpAsPerResolutionX(170));
					thirdrowlayout.startAnimation(aniRow);
					fadeInAnim(11, thirdrowlayoutdown, 0, 1, 500, 400);
					row2HintTxtView.setVisibility(View.INVISIBLE);
					current_row = 3;
					selectedIdentity = 0;
					return true;
				}
				else
					msgtxtview.setText("That is incorrect. Tap the correct identity.");
			}
			else if (current_row == 3)
			{
				if (selectedIdentity == 5)
				{
					ani aniRow;
					aniRow = new ani(fourthrowlayout, MkWidgetUtil.getDpAsPerResolutionX(204));
					fourthrowlayout.startAnimation(aniRow);
					fadeInAnim(11, fourthrowlayoutdown, 0, 1, 500, 400);
					row3HintTxtView.setVisibility(View.INVISIBLE);
					current_row = 4;
					selectedIdentity = 0;
					return true;
				}
				else
					msgtxtview.setText("That is incorrect. Tap the correct identity.");
			}
			else if (current_row == 4)
			{
				if (selectedIdentity == 7)
				{
					ani aniRow;
					aniRow = new ani(fifthrowlayout, MkWidgetUtil.getDpAsPerResolutionX(160));
					fifthrowlayout.startAnimation(aniRow);
					// Stage 12 is used only here and in showNextStep. When this fade ends, the
					// buttons and outline are hidden, which ends the exercise.
					fadeInAnim(12, fifthrowlayoutdown, 0, 1, 500, 400);
					row4HintTxtView.setVisibility(View.INVISIBLE);
					current_row = 5;
					selectedIdentity = 0;
					return true;
				}
				else
					msgtxtview.setText("That is incorrect. Tap the correct identity.");
			}
			else
				return false;
		}
		else
			msgtxtview.setText("You have not selected any identity.");
		// The panel is animated in only from the hidden state. If it is already showing, the
		// method returns without animating it again.
		if (msglayout.getVisibility() == View.INVISIBLE)
			animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
		else
			return false;
		return false;
	}

	/**
	 * Opens the next row exactly as a correct check would, using the same heights and timings,
	 * whatever rule is chosen. It hides a visible message panel first. At current_row 5 no branch
	 * matches, and only the selection is cleared.
	 */
	private void showNextStep()
	{
		if (msglayout.getVisibility() == View.VISIBLE)
			animSet(msglayout, 1, 0, 500, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90));
		if (current_row == 1)
		{
			ani aniRow;
			aniRow = new ani(secondrowlayout, MkWidgetUtil.getDpAsPerResolutionX(170));
			secondrowlayout.startAnimation(aniRow);
			fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 400);
			row1HintTxtView.setVisibility(View.INVISIBLE);
			current_row = 2;
		}
		else if (current_row == 2)
		{
			ani aniRow;
			aniRow = new ani(thirdrowlayout, MkWidgetUtil.getDpAsPerResolutionX(170));
			thirdrowlayout.startAnimation(aniRow);
			fadeInAnim(11, thirdrowlayoutdown, 0, 1, 500, 400);
			row2HintTxtView.setVisibility(View.INVISIBLE);
			current_row = 3;
		}
		else if (current_row == 3)
		{
			ani aniRow;
			aniRow = new ani(fourthrowlayout, MkWidgetUtil.getDpAsPerResolutionX(204));
			fourthrowlayout.startAnimation(aniRow);
			fadeInAnim(11, fourthrowlayoutdown, 0, 1, 500, 400);
			row3HintTxtView.setVisibility(View.INVISIBLE);
			current_row = 4;
		}
		else if (current_row == 4)
		{
			ani aniRow;
			aniRow = new ani(fifthrowlayout, MkWidgetUtil.getDpAsPerResolutionX(160));
			fifthrowlayout.startAnimation(aniRow);
			fadeInAnim(12, fifthrowlayoutdown, 0, 1, 500, 400);
			row4HintTxtView.setVisibility(View.INVISIBLE);
			current_row = 5;
		}
		// Same selection reset as the correct-answer path in MyButtonTouchListener, so a chosen
		// button and its cross never carry over into the next row.
		if (panalbutsel != null)
			drawRectWithStroke(panalbutsel, ruleBackColor, ruleStrokeColor, 1, 0);
		panalbutsel = null;
		if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
			fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
		panalwrngcrossSel = null;
		selectedIdentity = 0;
		ruleSelBut = rulewrngBtn = null;
	}

	/**
	 * A height animation that grows ril1 linearly from 0 to layHeight pixels over 300 ms and keeps
	 * the final height. While it runs, both action buttons are disabled so a second tap cannot
	 * start another row.
	 */
	public class ani extends Animation implements AnimationListener
	{
		public RelativeLayout	ril1;
		public int				layHeight;

		public ani(RelativeLayout ril1, int layHeight)
		{
			this.ril1 = ril1;
			this.layHeight = layHeight;
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t)
		{
			// Worked case: with layHeight 340 px, interpolatedTime 0.5 gives a height of 170 px,
			// and 1.0 gives the full 340 px. The starting height of the layout is ignored.
			int newHeight = (int) (interpolatedTime * layHeight);
			// The cast needs the row's parent to be a LinearLayout. Any other parent would throw
			// ClassCastException on the first frame.
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ril1.getLayoutParams();
			param.height = newHeight;
			ril1.setLayoutParams(param);
			ril1.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight)
		{
			super.initialize(width, height, parentWidth, parentHeight);
			// Copies the outer actualHeight into initialHeight when the animation is set up. The
			// height calculation here does not read either value.
			initialHeight = actualHeight;
			setDuration(300);
			setFillAfter(true);
			setInterpolator(new LinearInterpolator());
			this.setAnimationListener(this);
		}

		@Override
		public boolean willChangeBounds()
		{
			return true;
		}

		@Override
		public void onAnimationStart(Animation animation)
		{
			// Both buttons stay off for the 300 ms the row is growing.
			showAnsBtn.setEnabled(false);
			checkBtn.setEnabled(false);
		}

		@Override
		public void onAnimationEnd(Animation animation)
		{
			showAnsBtn.setEnabled(true);
			checkBtn.setEnabled(true);
			// The scroll is posted so it runs after the final layout pass. The y value is clamped
			// by ScrollView to its content, so the view ends at the bottom where the new row is.
			stepScrollView.post(new Runnable()
			{
				@Override
				public void run()
				{
					stepScrollView.scrollTo(0, stepScrollView.getBottom());
				}
			});
		}

		@Override
		public void onAnimationRepeat(Animation animation) {}
	}

	public class RuleButtonTouchListener implements OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			switch (event.getAction())
			{
				//When the finger is initially down on a button
				case MotionEvent.ACTION_DOWN:
					//Just a fail-safe to make sure that a new button is not selected before
					//the previous one is de-selected
					if (panalPreSel != null && panalPreSel != v)
						drawRectWithStroke(panalPreSel, ruleBackColor, ruleStrokeColor, 1, highlighBoxRound);
					//Change the appearance of the currently touched button
					drawRectWithStroke(v, ruleTDownColor, ruleTDownColor, 1, 0);
					break;
				case MotionEvent.ACTION_UP:
					//Change the appearance of the selected button
					drawRectWithStroke(v, ruleSelColor, ruleStrokeColor, 1, 0);
					// Recorded so the next touch on a different rule button can restore this one
					// to the unselected style.
					panalPreSel = v;
					checkRule(v);
					break;
			}
			// Returning true takes the whole gesture, so ACTION_UP is delivered to this listener.
			return true;
		}
	}

	/**
	 * Maps the released rule button to its identity number and cross marker and stores them in the
	 * shared selection fields. It plays a sound effect first and hides a visible message panel. A
	 * view that is not one of the seven rule buttons changes no selection.
	 */
	private void checkRule(View v)
	{
		MediaHelper.playSfx();
		if (msglayout.getVisibility() == View.VISIBLE)
			animSet(msglayout, 1, 0, 500, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90));
		if (v == amnIntoRuleImgview)
		{
			panalbutsel = amnIntoRuleImgview;
			// The cross belonging to the previous choice is faded out before panalwrngcrossSel is
			// replaced. Otherwise it could no longer be reached and would stay on screen.
			if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			panalwrngcrossSel = amnIntowrngimgView;
			// The numbers 1 to 7 follow the order of these branches and are what checkIdentity
			// compares against its expected values.
			selectedIdentity = 1;
			ruleSelBut = amnIntoRuleImgview;
			rulewrngBtn = amnIntowrngimgView;
		}
		else if (v == amnDevideRuleImgview)
		{
			panalbutsel = amnDevideRuleImgview;
			if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			panalwrngcrossSel = amnDevidewrngimgView;
			selectedIdentity = 2;
			ruleSelBut = amnDevideRuleImgview;
			rulewrngBtn = amnDevidewrngimgView;
		}
		else if (v == ampowernruleImgview)
		{
			panalbutsel = ampowernruleImgview;
			if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			panalwrngcrossSel = ampowernwrngimgView;
			selectedIdentity = 3;
			ruleSelBut = ampowernruleImgview;
			rulewrngBtn = ampowernwrngimgView;
		}
		else if (v == ambIntoruleImgview)
		{
			panalbutsel = ambIntoruleImgview;
			if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			panalwrngcrossSel = abmintowrngimgView;
			selectedIdentity = 4;
			ruleSelBut = ambIntoruleImgview;
			rulewrngBtn = abmintowrngimgView;
		}
		else if (v == ambdevideruleImgview)
		{
			panalbutsel = ambdevideruleImgview;
			if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			panalwrngcrossSel = abmdevidewrngimgView;
			selectedIdentity = 5;
			ruleSelBut = ambdevideruleImgview;
			rulewrngBtn = abmdevidewrngimgView;
		}
		else if (v == a0ruleImgview)
		{
			panalbutsel = a0ruleImgview;
			if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			panalwrngcrossSel = a0wrngimgView;
			selectedIdentity = 6;
			ruleSelBut = a0ruleImgview;
			rulewrngBtn = a0wrngimgView;
		}
		else if (v == aminusmruleImgview)
		{
			panalbutsel = aminusmruleImgview;
			if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			panalwrngcrossSel = aminusmwrngimgView;
			selectedIdentity = 7;
			ruleSelBut = aminusmruleImgview;
			rulewrngBtn = aminusmwrngimgView;
		}
	}

	/**
	 * Gives v a new background in colorAssigned with a border of strokeWidth pixels. A corner
	 * radius of 0 or less keeps square corners, so calls passing 0 draw plain rectangles.
	 */
	private void drawRectWithStroke(View v, int colorAssigned, int strokeColor, int strokeWidth, int cornerRad)
	{
		GradientDrawable drawable = EditTextUtil.createShape(colorAssigned, 0);
		if (cornerRad > 0)
			drawable.setCornerRadius(cornerRad);
		drawable.setStroke(strokeWidth, strokeColor);
		v.setBackground(drawable);
	}

	/**
	 * Like drawRectWithStroke but with no border and an unconditional corner radius.
	 */
	private void drawRoundRect(View v, int colorAssigned, int cornerRad)
	{
		GradientDrawable drawable = EditTextUtil.createShape(colorAssigned, 0);
		drawable.setCornerRadius(cornerRad);
		v.setBackground(drawable);
	}

	/**
	 * Fades v from startOpac to endOpac and keeps the end state. When it finishes, v becomes
	 * VISIBLE for an end of 1 and GONE for any other end. stageNo 12 also hides and disables the
	 * action buttons and the outline image, while 11, 1 and -1 add nothing.
	 */
	private void fadeInAnim(int stageNo, final View v, final int startOpac, final int endOpac, final int duration, int offset)
	{
		final Animation an = new AlphaAnimation(startOpac, endOpac);
		an.setDuration(duration);
		an.setStartOffset(offset);
		an.setFillAfter(true);
		v.startAnimation(an);
		an.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation)
			{
				if (endOpac == 1)
					v.setVisibility(View.VISIBLE);
				else
				{
					// The view ends as GONE. The INVISIBLE set just before it is replaced at once.
					v.setVisibility(View.INVISIBLE);
					v.setVisibility(View.GONE);
				}
				// This runs after 900 ms (400 ms offset plus 500 ms duration), later than the 300
				// ms row animation whose end re-enables the buttons. So the disable here is the
				// final state.
				if (stageNo == 12)
				{
					fadeInAnim(-1, findViewById(R.id.outlineImgview), 1, 0, 100, 0);
					fadeInAnim(-1, showAnsBtn, 1, 0, 100, 0);
					fadeInAnim(-1, checkBtn, 1, 0, 100, 0);
					showAnsBtn.setEnabled(false);
					checkBtn.setEnabled(false);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation a) {}
		});
	}

	/**
	 * Looks up every view from the inflated layout, gives it its image or drawn background, and
	 * attaches the touch listeners. Every field the other methods use is set here.
	 */
	private void loadContainer()
	{
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_18_12")));
		// One cross bitmap is loaded once, and each of the seven cross views gets its own
		// BitmapDrawable of it.
		crossBitmap = MediaHelper.loadImage("t2_08_19");
		//Bold question sentence, italic typeface for the variables a and b, white remainder
		textView1 = (TextView) findViewById(R.id.textView1);
		Typeface myfont = Typeface.createFromAsset(getResources().getAssets(), "font/Dustismo_Roman_Italic.ttf");
		SpannableString text1 = new SpannableString("Find the value of this expression. In the identities, a and b represent non-zero integers.");
		// Span ends are exclusive. 0 to 35 covers "Find the value of this expression. " including
		// the following space, 54 and 60 are the single letters a and b, and white runs from 35 to
		// the end. Any change to the sentence must move these offsets.
		text1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text1.setSpan(new CustomTypefaceSpan("sans-serif", myfont), 54, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text1.setSpan(new CustomTypefaceSpan("sans-serif", myfont), 60, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text1.setSpan(new ForegroundColorSpan(Color.WHITE), 35, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView1.setText(text1);
		// Each rule button is a framed box with its formula drawn by a separate text image view
		// and a RuleButtonTouchListener of its own.
		amnIntoRuleImgview = (ImageView) findViewById(R.id.amnIntoRuleImgview);
		drawRectWithStroke(amnIntoRuleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		View textImg = findViewById(R.id.amnIntoRuleTextImgview);
		textImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_01")));
		amnIntoRuleImgview.setOnTouchListener(new RuleButtonTouchListener());
		amnDevideRuleImgview = (ImageView) findViewById(R.id.amnDevideRuleImgview);
		drawRectWithStroke(amnDevideRuleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		textImg = findViewById(R.id.amnDevideRuleTextImgview);
		textImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_02")));
		amnDevideRuleImgview.setOnTouchListener(new RuleButtonTouchListener());
		ampowernruleImgview = (ImageView) findViewById(R.id.ampowernruleImgview);
		drawRectWithStroke(ampowernruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		textImg = findViewById(R.id.ampowernruleTextImgview);
		textImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_03")));
		ampowernruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		ambIntoruleImgview = (ImageView) findViewById(R.id.ambIntoruleImgview);
		drawRectWithStroke(ambIntoruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		textImg = findViewById(R.id.ambIntoruleTextImgview);
		textImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_04")));
		ambIntoruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		ambdevideruleImgview = (ImageView) findViewById(R.id.ambdevideruleImgview);
		drawRectWithStroke(ambdevideruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		textImg = findViewById(R.id.ambdevideruleTextImgview);
		textImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_05")));
		ambdevideruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		a0ruleImgview = (ImageView) findViewById(R.id.a0ruleImgview);
		drawRectWithStroke(a0ruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		textImg = findViewById(R.id.a0ruleTextImgview);
		textImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_06")));
		a0ruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		aminusmruleImgview = (ImageView) findViewById(R.id.aminusmruleImgview);
		drawRectWithStroke(aminusmruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		textImg = findViewById(R.id.aminusmruleTextImgview);
		textImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_07")));
		aminusmruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		secondrowlayout = (RelativeLayout) findViewById(R.id.secondrowlayout);
		thirdrowlayout = (RelativeLayout) findViewById(R.id.thirdrowlayout);
		fourthrowlayout = (RelativeLayout) findViewById(R.id.fourthrowlayout);
		fifthrowlayout = (RelativeLayout) findViewById(R.id.fifthrowlayout);
		checkBtn = (Button) findViewById(R.id.checkBtn);
		drawRectWithStroke(checkBtn, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);
		checkBtn.setOnTouchListener(new MyButtonTouchListener());
		showAnsBtn = (Button) findViewById(R.id.showAnsBtn);
		drawRoundRect(showAnsBtn, Color.parseColor("#FFFFFF"), textRound);
		showAnsBtn.setOnTouchListener(new MyButtonTouchListener());
		// The row hint texts map to textView3 to textView6, and the highlight boxes to imageView2
		// to imageView5. The step methods hide the hint of a row once it is solved.
		row1HintTxtView = (TextView) findViewById(R.id.textView3);
		drawRoundRect(row1HintTxtView, textBackColor, textRound);
		row2HintTxtView = (TextView) findViewById(R.id.textView4);
		drawRoundRect(row2HintTxtView, textBackColor, textRound);
		row1HImg = (ImageView) findViewById(R.id.imageView2);
		drawRoundRect(row1HImg, highlightColor, highlighBoxRound);
		firstExpimgview = (ImageView) findViewById(R.id.firstExpimgview);
		firstExpimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_04_01")));
		secidImgview = (ImageView) findViewById(R.id.secidImgview);
		secidImgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_04_02")));
		secExpimgview = (ImageView) findViewById(R.id.secExpimgview);
		secExpimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_04_03")));
		row2HImg = (ImageView) findViewById(R.id.imageView3);
		drawRoundRect(row2HImg, highlightColor, highlighBoxRound);
		thirdidImgview = (ImageView) findViewById(R.id.thirdidImgview);
		thirdidImgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_04_04")));
		thirdExpimgview = (ImageView) findViewById(R.id.thirdExpimgview);
		thirdExpimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_04_05")));
		row3HintTxtView = (TextView) findViewById(R.id.textView5);
		drawRoundRect(row3HintTxtView, textBackColor, textRound);
		row3HImg = (ImageView) findViewById(R.id.imageView4);
		drawRoundRect(row3HImg, highlightColor, highlighBoxRound);
		fourthidImgview = (ImageView) findViewById(R.id.fourthidImgview);
		fourthidImgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_04_06")));
		fourthExpImgview = (ImageView) findViewById(R.id.fourthExpimgview);
		fourthExpImgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_04_07")));
		row4HintTxtView = (TextView) findViewById(R.id.textView6);
		drawRoundRect(row4HintTxtView, textBackColor, textRound);
		row4HImg = (ImageView) findViewById(R.id.imageView5);
		drawRoundRect(row4HImg, highlightColor, highlighBoxRound);
		fifthidImgview = (ImageView) findViewById(R.id.fifthidImgview);
		fifthidImgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_04_08")));
		fifthExpImgview = (ImageView) findViewById(R.id.fifthExpimgview);
		fifthExpImgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_04_09")));
		amnIntowrngimgView = (ImageView) findViewById(R.id.amnIntowrngimgView);
		amnIntowrngimgView.setBackground(new BitmapDrawable(getResources(), crossBitmap));
		amnDevidewrngimgView = (ImageView) findViewById(R.id.amnDevidewrngimgView);
		amnDevidewrngimgView.setBackground(new BitmapDrawable(getResources(), crossBitmap));
		ampowernwrngimgView = (ImageView) findViewById(R.id.ampowernwrngimgView);
		ampowernwrngimgView.setBackground(new BitmapDrawable(getResources(), crossBitmap));
		abmintowrngimgView = (ImageView) findViewById(R.id.abmintowrngimgView);
		abmintowrngimgView.setBackground(new BitmapDrawable(getResources(), crossBitmap));
		abmdevidewrngimgView = (ImageView) findViewById(R.id.abmdevidewrngimgView);
		abmdevidewrngimgView.setBackground(new BitmapDrawable(getResources(), crossBitmap));
		a0wrngimgView = (ImageView) findViewById(R.id.a0wrngimgView);
		a0wrngimgView.setBackground(new BitmapDrawable(getResources(), crossBitmap));
		aminusmwrngimgView = (ImageView) findViewById(R.id.aminusmwrngimgView);
		aminusmwrngimgView.setBackground(new BitmapDrawable(getResources(), crossBitmap));
		msglayout = (RelativeLayout) findViewById(R.id.msglayout);
		msglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_11")));
		msgtxtview = (TextView) findViewById(R.id.msgtxtview);
		stepScrollView = (ScrollView) findViewById(R.id.scrollView1);
		secondrowlayoutdown = (RelativeLayout) findViewById(R.id.secondrowlayoutdown);
		thirdrowlayoutdown = (RelativeLayout) findViewById(R.id.thirdrowlayoutdown);
		fourthrowlayoutdown = (RelativeLayout) findViewById(R.id.fourthrowlayoutdown);
		fifthrowlayoutdown = (RelativeLayout) findViewById(R.id.fifthrowlayoutdown);
		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		// Stays clickable only until the stage-1 audio finishes, when playMyAudio fades it out and
		// clears the flag.
		upperlayout.setClickable(true);
	}

	/**
	 * Plays audName after delay ms through the media helper. Its completion handler always
	 * releases the player and, for stage 1 only, fades out upperlayout over 100 ms and makes it
	 * non-clickable.
	 */
	private void playMyAudio(final int stageNo, final String audName, int delay)
	{
		postThreadDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				MediaPlayer.OnCompletionListener onComplete = new MediaPlayer.OnCompletionListener()
				{
					@Override
					public void onCompletion(MediaPlayer mp)
					{
						// The player passed to the callback is released as soon as playback
						// completes, so it must not be used afterward.
						mp.release();
						if (stageNo == 1)
						{
							fadeInAnim(1, upperlayout, 1, 0, 100, 0);
							upperlayout.setClickable(false);
						}
					}
				};
				MediaHelper.playMusic(audName, onComplete);
			}
		}, delay);
	}
}
