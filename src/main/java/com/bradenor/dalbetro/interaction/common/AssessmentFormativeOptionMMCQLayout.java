/*
 * Shows the answer options of a multiple-choice question as rows. Tapping a row selects it and
 * expands a feedback panel below it; tapping again deselects it and collapses the panel. Each
 * feedback text is first rendered into a container placed off-screen, so its measured height can
 * size the expand animation. Selected option indices live in the shared list
 * MediaHelper.currentAttempt.selected, and onStart replays clicks on stored selections once after
 * the rows are built. Feedback images open in a full-size frame owned by the hosting
 * AssessmentActivity, and tapping its protected layer closes the frame.
 */
package com.bradenor.dalbetro.interaction.common;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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

import com.bradenor.dalbetro.activity.AssessmentActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;
import html.HtmlFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class AssessmentFormativeOptionMMCQLayout extends Fragment {

	public RelativeLayout parentLayout;
	/**
	 * Rows indexed by option position; the same index is used for the feedback child in
	 * quizOptionFeedbackListTmp and for the value stored in the selection list.
	 */
	private RelativeLayout[] optionItems;
	/**
	 * Set by addOptionList and cleared at the end of onStart, so stored selections are replayed
	 * only on the first start after the rows are built.
	 */
	private boolean restorePending;

	/**
	 * Child i holds the formatted feedback of option i; a click reads both its text and its
	 * measured height from here.
	 */
	private RelativeLayout quizOptionFeedbackListTmp;
	private int tmpOptionLeftPadding;

	public View fgProtectedLayer;
	public ImageView quizFullImageFrame;

	public int fbleftMargin;
	public int fbtopMargin;
	public int fbBottomMargin;

	/**
	 * Returns a 500 ms animation that sets the view height every frame, from 0 up to initialHeight
	 * or from initialHeight down to 0. For example, initialHeight 300 expanding at
	 * interpolatedTime 0.5 gives 150. The height math is the same in both branches; pos only
	 * decides whether the animation also scales pos by time into prevPosY.
	 */
	public static Animation expand(final View view, final int initialHeight,
			final boolean expand, final int pos) {
		final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

		// The start height is applied before the view is made visible, so the first frame already
		// has the animation's starting size.
		if (expand) {
			layoutParams.height = 0;
		} else {
			layoutParams.height = initialHeight;
		}

		view.setVisibility(View.VISIBLE);

		android.view.animation.Animation a;
		if (pos != 0) {
			a = new Animation() {
				public int prevPosY = 0;

				@Override
				public void applyTransformation(float interpolatedTime,
						Transformation t) {

					int newHeight;

					if (expand) {
						newHeight = (int) (initialHeight * interpolatedTime);
					} else {
						newHeight = (int) (initialHeight * (1 - interpolatedTime));
					}
					prevPosY = (int) (pos * interpolatedTime);
					view.getLayoutParams().height = newHeight;
					view.requestLayout();

					if (interpolatedTime == 1 && !expand) {
						view.setVisibility(View.GONE);
					}
				}

				@Override
				public boolean willChangeBounds() {
					return true;
				}
			};
		} else {
			a = new Animation() {
				@Override
				public void applyTransformation(float interpolatedTime,
						Transformation t) {
					int newHeight;
					if (expand) {
						newHeight = (int) (initialHeight * interpolatedTime);
					} else {
						newHeight = (int) (initialHeight * (1 - interpolatedTime));
					}

					view.getLayoutParams().height = newHeight;
					view.requestLayout();

					// hide the view once it has fully collapsed
					if (interpolatedTime == 1 && !expand) {
						view.setVisibility(View.GONE);
					}
				}

				@Override
				public boolean willChangeBounds() {
					return true;
				}
			};
		}

		a.setDuration(500l);
		return a;
	}

	public TranslateAnimation hintPanelAnimationShow;
	public TranslateAnimation hintPanelAnimationClose;

	/**
	 * Needs parentLayout, quizOptionFeedbackListTmp and the pixel margins set first. For each
	 * option it registers the feedback text, inflates a row, then wires up an image thumbnail, the
	 * indicator icon, the formatted text and a toggle listener.
	 */
	public void addOptionList(LayoutInflater inflater, ViewGroup container,
			ArrayList<AssessmentOptionData> data) {

		LinearLayout quizOptionList = (LinearLayout) parentLayout
				.findViewById(R.id.quizOptionList);
		// The list's screen position is captured once, before any rows are added, and every row's
		// click reuses it.
		final int[] quizOptionListPos = new int[2];
		quizOptionList.getLocationOnScreen(quizOptionListPos);

		// Clearing restarts the child indices at 0, so they keep matching the option indices when
		// the list is rebuilt.
		quizOptionFeedbackListTmp.removeAllViews();
		int i = 0;

		optionItems = new RelativeLayout[data.size()];
		restorePending = true;

		for (ListIterator<AssessmentOptionData> iterator = data.listIterator(); iterator
				.hasNext();) {

			// nextIndex is read before next(), so i and optionId3 both hold the index of the
			// element about to be returned.
			final int optionId3 = i = iterator.nextIndex();
			final AssessmentOptionData assessmentOptionData = iterator.next();
			registerOptionFeedbackListTmp(assessmentOptionData.getFeedback());

			RelativeLayout row = (RelativeLayout) inflater.inflate(
					R.layout.quiz_assessment_option_item, container, false);
			optionItems[i] = row;

			// The thumbnail container is shown only when the option has a non-empty feedback image
			// name.
			if (assessmentOptionData.getFImgName().length() > 0) {
				row.findViewById(R.id.quizFBImgContainer)
						.setVisibility(View.VISIBLE);
				final ImageView fbImg = (ImageView) row
						.findViewById(R.id.quizFBImg);
				fbImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						setImageOnFrame(view, assessmentOptionData.getFImgName());
					}
				});

				fbImg.setBackground(new BitmapDrawable(getActivity()
						.getResources(), MediaHelper.loadAstBitmap(
						assessmentOptionData.getFImgName())));

			}

			LinearLayout.LayoutParams optionRowViewLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			optionRowViewLayoutParams.setMargins(0, 0, 0, fbBottomMargin);
			row.setLayoutParams(optionRowViewLayoutParams);

			final View quizAnwerIndicator = row
					.findViewById(R.id.quizAnwerIndicator);
			quizAnwerIndicator.setBackgroundResource(assessmentOptionData
					.getDrawableIcon());

			TextView option = (TextView) row.findViewById(R.id.quizAnwerStr);
			
			// The option text holds escaped markup. "%3A" becomes "&#58;" first because the
			// underline pattern expects that form. Every literal "null" substring is stripped at
			// the end.
			option.setText(Html.fromHtml(HtmlFormatter.format(assessmentOptionData
					.getOption()
					.replace("%3A", "&#58;")
					.replaceAll(
							"&lt;span style=&quot;text-decoration&#58; underline;&quot;&gt;(.*?)&lt;/span&gt;",
							"&lt;u&gt;$1&lt;/u&gt;")
					.replaceAll("u2126", "&#937;")
					.replaceAll(
							"(.*?)&lt;p&gt;&amp;nbsp;&lt;/p&gt;|&lt;p&gt;&amp;nbsp;&lt;/p&gt;(.*?)|(.*&lt;/sub&gt.*|.*&lt;/sup&gt.*)",
							"&lt;br/&gt;$1$2$3&lt;br/&gt;").replace("null",
					""))));

			final View quizOptionBox = row.findViewById(R.id.quizOptionBox);

			quizOptionList.addView(row);
			row.setOnClickListener(new View.OnClickListener() {
				// Per-row state: true means the next click selects and expands, false means it
				// deselects and collapses. It flips after every click.
				public boolean toggleFlag = true;

				@Override
				public void onClick(View view
) {
					quizAnwerIndicator.setVisibility(View.VISIBLE);
					final TextView quizFeedback = (TextView) quizOptionFeedbackListTmp
							.getChildAt(optionId3);
					CharSequence fbStr = quizFeedback.getText();
					// The panel height is the off-screen text height plus 50 px, plus the scaled
					// 202 when there is an image. For example, 120 measured with an image gives
					// 170 + getDpAsPerResolutionX(202).
					int fTextHeight = quizFeedback.getMeasuredHeight();
					fTextHeight = fTextHeight + 50;
					if (assessmentOptionData.getFImgName().length() > 0) {
						fTextHeight = MkWidgetUtil.getDpAsPerResolutionX(202) + fTextHeight;
					}

					LinearLayout quizFeedbackBox = (LinearLayout) row
							.findViewById(R.id.quizFeedbackBox);
					int marginHeight = row.getMeasuredHeight();

					if (toggleFlag) {
						saveSelected(optionId3);
						quizOptionBox
								.setBackgroundResource(assessmentOptionData
										.getDrawableBg());

						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						// The top margin equals the row's measured height, which places the
						// feedback box below the option content.
						layoutParams.setMargins(fbleftMargin, marginHeight, 0,
								0);
						quizFeedbackBox.setLayoutParams(layoutParams);

						RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						layoutParams1.setMargins(fbBottomMargin,
								fbBottomMargin, fbBottomMargin, fbBottomMargin);
						quizFeedbackBox.setLayoutParams(layoutParams);

						TextView textView = ((TextView) quizFeedbackBox
								.getChildAt(0));

						textView.setText(fbStr);

						quizFeedbackBox.setPadding(tmpOptionLeftPadding,
								tmpOptionLeftPadding, tmpOptionLeftPadding,
								tmpOptionLeftPadding);

					} else {
						removeSelected(optionId3);
						quizOptionBox
								.setBackgroundResource(R.drawable.quiz_option_box_state);
						quizAnwerIndicator.setVisibility(View.INVISIBLE);
					}
					int[] location = new int[2];
					row.getLocationOnScreen(location);
					// Passes toggleFlag before it flips, so true expands the panel and false
					// collapses it.
					beforeExpandAnimation(optionId3, quizOptionListPos[1],
							location[1], quizFeedbackBox, fbStr, fTextHeight,
							toggleFlag);

					toggleFlag = (toggleFlag ? false : true);
				}
			});
		}

		final int childCount = quizOptionList.getChildCount();

	}

	/**
	 * Animates only when the feedback text is non-empty, so an option with an image but no text
	 * never expands. total is the list Y plus the row Y, reduced by the screen height when it is
	 * larger: 900 + 1300 on a 1920 px screen gives 280. The value only picks the branch inside
	 * expand.
	 */
	public void beforeExpandAnimation(int optionId3, int pos,
			int newQuizFItemPos, View quizFeedbackBox, CharSequence fbStr,
			int fTextHeight, boolean toggleFlag) {
		if (fbStr.length() > 0) {
			Animation a;

			int total = pos + newQuizFItemPos;
			int height = getActivity().getResources().getDisplayMetrics().heightPixels;

			if (total > height) {
				total -= height;
			} else {
				// drawPosition is a fresh array, so offset is 0. total becomes the row's Y only
				// when that Y is negative, and 0 otherwise.
				int[] drawPosition = new int[2];

				int offset = drawPosition[1];
				if (offset > newQuizFItemPos) {
					total = newQuizFItemPos - offset;
				} else {
					total = 0;
				}

			}
			a = expand(quizFeedbackBox, fTextHeight, toggleFlag, total);

			quizFeedbackBox.startAnimation(a);
		}
	}

	/**
	 * Must run before addOptionList, because feedback padding and row margins read these fields.
	 */
	public void convertMeasurementIntoPixels() {

		tmpOptionLeftPadding = MkWidgetUtil.getDpAsPerResolutionX(15);
		fbleftMargin = MkWidgetUtil.getDpAsPerResolutionX(47);
		fbtopMargin = MkWidgetUtil.getDpAsPerResolutionX(3);
		fbBottomMargin = MkWidgetUtil.getDpAsPerResolutionX(15);
	}

	/**
	 * Linear scan of the shared list; a null list means nothing is selected. The Integer is
	 * unboxed, so the comparison is numeric.
	 */
	public boolean isSelected(int optionPos) {
		List<Integer> selected = MediaHelper.currentAttempt.selected;
		if (selected != null) {
			for (Integer integer : selected) {
				if (integer == optionPos) {
					return true;
				}
			}
		}
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {


		parentLayout = (RelativeLayout) inflater.inflate(
				R.layout.quiz_assessment_formative_option_layout, container,
				false);

		convertMeasurementIntoPixels();

		quizOptionFeedbackListTmp = (RelativeLayout) parentLayout
				.findViewById(R.id.quizOptionFeedbackListTmp);

		int width = getActivity().getResources().getDisplayMetrics().widthPixels;

		// feedback texts are laid out off-screen to measure their heights
		quizOptionFeedbackListTmp.setX(width);

		// The options come from the fragment arguments under "optionsData", so the arguments must
		// have been set.
		addOptionList(inflater, container,
				getArguments().<AssessmentOptionData> getParcelableArrayList(
						"optionsData"));

		// If the host is not an AssessmentActivity, the exception is printed and the image frame
		// fields stay unset.
		try {
			fgProtectedLayer = ((AssessmentActivity) getActivity()).protectedLayer;
			quizFullImageFrame = ((AssessmentActivity) getActivity()).quizFullImageView;

			fgProtectedLayer.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onClick(View view) {
					scaledownAnimation();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		return parentLayout;
	}
	
	/**
	 * Each stored selection is re-clicked after 200 ms, which re-runs the select-and-expand path.
	 * The delay gives layout a chance to measure the heights that the click reads.
	 */
	@Override
	public void onStart() {
		super.onStart();

		for (int i = 0; i < optionItems.length; i++) {
			// The replayed click calls saveSelected, which skips duplicates, so the stored list
			// does not grow.
			if (restorePending && isSelected(i)) {
				final int tmpIndex = i;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						optionItems[tmpIndex].performClick();
					}
				}, 200);
			}
		}
		// Clearing the flag keeps later starts from re-clicking rows, which would toggle them
		// closed.
		restorePending = false;
	}

	/**
	 * Applies the same markup rewriting as the option text. Children are appended in call order,
	 * so the child index equals the option index. A null feedback string would throw at the first
	 * replace.
	 */
	public void registerOptionFeedbackListTmp(String feedback) {
		TextView child = new TextView(getActivity());
		child.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		child.requestLayout();
		child.setText(Html.fromHtml(HtmlFormatter.format(feedback
				.replace("%3A", "&#58;")
				.replaceAll(
						"&lt;span style=&quot;text-decoration&#58; underline;&quot;&gt;(.*?)&lt;/span&gt;",
						"&lt;u&gt;$1&lt;/u&gt;")
				.replaceAll("u2126", "&#937;")
				.replaceAll(
						"(.*?)&lt;p&gt;&amp;nbsp;&lt;/p&gt;|&lt;p&gt;&amp;nbsp;&lt;/p&gt;(.*?)|(.*&lt;/sub&gt.*|.*&lt;/sup&gt.*)",
						"&lt;br/&gt;$1$2$3&lt;br/&gt;").replace("null", ""))));
		child.setPadding(fbBottomMargin, fbBottomMargin, fbBottomMargin,
				fbBottomMargin);
		child.setTextSize(14);
		quizOptionFeedbackListTmp.addView(child);
		quizOptionFeedbackListTmp.requestLayout();
	}

	/**
	 * Finds the list position of the first entry equal to optionPos and removes that position. For
	 * example, [3, 1] with optionPos 1 removes position 1. The list must already exist, which it
	 * does once saveSelected has run.
	 */
	public void removeSelected(int optionPos) {
		// 99 means the option was not found in the selection
		int position = 99;
		for (ListIterator<Integer> iterator = MediaHelper.currentAttempt.selected
				.listIterator();;) {
			if (!iterator.hasNext()) {
				position = 99;
				break;
			}
			position = iterator.nextIndex();
			if (iterator.next() == optionPos) {
				break;
			}
		}
		if (position != 99) {
			// remove(int) removes by index, not by value.
			MediaHelper.currentAttempt.selected.remove(position);
		}
	}

	/**
	 * Creates the shared list lazily; the indexOf check keeps each option index in it at most
	 * once.
	 */
	public void saveSelected(int optionpos) {
		if (MediaHelper.currentAttempt.selected == null) {
			MediaHelper.currentAttempt.selected = new ArrayList<Integer>();
		}

		if (MediaHelper.currentAttempt.selected.indexOf(optionpos) < 0) {
			MediaHelper.currentAttempt.selected.add(optionpos);
		}
	}

	/**
	 * Shrinks the frame toward its centre and fades its alpha to 0 at the same time, both over 500
	 * ms. When the shrink ends, the layer and the frame are set to GONE.
	 */
	public void scaledownAnimation() {
		Animation lresize = new ScaleAnimation(1f, 0f, 1f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		lresize.setDuration(500l);
		lresize.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
		lresize.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				fgProtectedLayer.setVisibility(View.GONE);
				quizFullImageFrame.setVisibility(View.GONE);
			}

		});

		// Turned off at once, so taps during the shrink do not start another close.
		fgProtectedLayer.setClickable(false);
		quizFullImageFrame.startAnimation(lresize);

		ObjectAnimator rotate = ObjectAnimator.ofFloat(quizFullImageFrame,
				"alpha", 0);
		rotate.setDuration(500l);
		rotate.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
		rotate.start();
	}

	/**
	 * The reverse of scaledownAnimation. The layer is made visible and clickable, so a tap
	 * anywhere on it closes the frame.
	 */
	public void scaleupAnimation() {
		Animation lresize = new ScaleAnimation(0f, 1f, 0f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		lresize.setDuration(500l);
		lresize.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
		lresize.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				quizFullImageFrame.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

		});

		fgProtectedLayer.setVisibility(View.VISIBLE);
		fgProtectedLayer.setClickable(true);

		// Alpha starts at 0, so the concurrent fade begins from invisible.
		quizFullImageFrame.setAlpha(0f);
		quizFullImageFrame.startAnimation(lresize);

		ObjectAnimator rotate = ObjectAnimator.ofFloat(quizFullImageFrame,
				"alpha", 1f);
		rotate.setDuration(500l);
		rotate.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
		rotate.start();
	}

	/**
	 * Loads the bitmap from the path on every open, then animates the frame in.
	 */
	public void setImageOnFrame(View view, String path) {
		quizFullImageFrame.setVisibility(View.VISIBLE);
		Bitmap bitmap = MediaHelper.loadAstBitmap(path);
		quizFullImageFrame.setImageBitmap(bitmap);
		scaleupAnimation();
	}

}
