/*
 * Builds the view for one assessment question in a fragment, from a parceled question and an
 * assessment type passed as arguments. onCreateView picks the layout and fills in the optional
 * question image, number badge, type label and HTML text. It also hooks up the host activity's
 * shared overlay and full-size image view. Tapping the question image calls setImageOnFrame, which
 * loads the bitmap and runs scaleupAnimation to show both. Tapping the overlay runs
 * scaledownAnimation, which shrinks and fades the image, then hides both. Both fields must be set
 * in onCreateView before either animation runs.
 */
package com.bradenor.dalbetro.interaction.common;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.util2.ListTagHandler;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.activity.AssessmentActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import html.HtmlFormatter;

public class AssessmentQuestionLayout extends Fragment {

	private int ASSESSMENT_TYPE;
	public ImageView quizFullImageFrame;
	public View fgProtectedLayer;
	public View clickedBtn;

	/**
	 * Returns a state list holding one solid-colour drawable, because setColor switches the
	 * blue-red-blue gradient to a single colour. color must be in a form Color.parseColor accepts,
	 * such as "#D4D4D4", or it throws.
	 */
	public StateListDrawable getGradientDrawable(String color,float padding) {

		GradientDrawable gradientDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] {
						Color.BLUE, Color.RED,
						Color.BLUE });

		ViewHelper.configureGradient(
				gradientDrawable, 1, 200,
				0, 0.45f);
		gradientDrawable.setColor(Color.parseColor(color));
		final StateListDrawable states=EditTextUtil.createStateList(gradientDrawable,new float[]{padding,padding,padding,padding,padding,padding,padding,padding,padding});
		// The wildcard state matches any view state, so, added last, it acts as the fallback.
		states.addState(StateSet.WILD_CARD,gradientDrawable);
		return states;

	}
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Any exception below is printed and swallowed, including a missing argument bundle or a
		// host that is not an AssessmentActivity; the method then returns whatever topLayout
		// holds, which is null if inflation had not happened yet.
		Bundle bundle = getArguments();
		LinearLayout topLayout = null;
		try {
			final AssessmentQuestionData assessmentQuestionData = bundle
					.getParcelable("questionData");
			ASSESSMENT_TYPE = bundle.getInt("assessmentType");
			if (ASSESSMENT_TYPE != 3) {
				topLayout = (LinearLayout) inflater.inflate(R.layout.quiz_assessment_question_layout,
						container, false);
			} else {
				topLayout = (LinearLayout) inflater.inflate(
						R.layout.quiz_assessment_formative_question_layout,
						container, false);
			}
			int questionWdith = MkWidgetUtil.getDpAsPerResolutionX(320);
			int questionImageWidth = MkWidgetUtil.getDpAsPerResolutionX(50);
			int imgsur = MkWidgetUtil
					.getDpAsPerResolutionX(172);

			BitmapDrawable icon;

			ImageView img;
			// Question types 3, 5, 8 and 9 get a 240 column and their own image slot; every other
			// type keeps the 320 column and the default slot.
			if (assessmentQuestionData.getType() == 3
					|| assessmentQuestionData.getType() == 5
					|| assessmentQuestionData.getType() == 8
					|| assessmentQuestionData.getType() == 9) {
				questionWdith = MkWidgetUtil.getDpAsPerResolutionX(240);
				if (assessmentQuestionData.getQImage() != null
						&& assessmentQuestionData.getQImage().trim().length() > 0) {
					topLayout.findViewById(R.id.quizQuestionImgContainerType3_5)
							.setVisibility(View.VISIBLE);
					img = (ImageView) topLayout
							.findViewById(R.id.quizQuestionImgType3_5);
					img.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							setImageOnFrame(v, assessmentQuestionData.getQImage());
						}
					});

					// The thumbnail bitmap is loaded here, and setImageOnFrame loads it again on
					// each tap.
					icon = new BitmapDrawable(getActivity().getResources(),
							MediaHelper.loadAstBitmap(assessmentQuestionData
									.getQImage()));
					img.setBackground(icon);
				}

			} else {

				if (assessmentQuestionData.getQImage() != null
						&& assessmentQuestionData.getQImage().trim().length() > 0) {

					topLayout.findViewById(R.id.quizQuestionImgContainer)
							.setVisibility(View.VISIBLE);

					img = (ImageView) topLayout
							.findViewById(R.id.quizQuestionImg);

					img.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							setImageOnFrame(v, assessmentQuestionData.getQImage());
						}
					});

					icon = new BitmapDrawable(getActivity().getResources(),
							MediaHelper.loadAstBitmap(assessmentQuestionData
									.getQImage()));
					img.setBackground(icon);

				}
			}

			LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
					questionWdith, LinearLayout.LayoutParams.WRAP_CONTENT);
			final LinearLayout q = (LinearLayout) topLayout
					.findViewById(R.id.questionContainer);
			q.setOrientation(LinearLayout.VERTICAL);
			q.setLayoutParams(mainParams);
			q.requestLayout();

			TextView questionNo = (TextView) topLayout
					.findViewById(R.id.quizTopicNum);
			questionNo.setBackground(getGradientDrawable("#D4D4D4",
					MkWidgetUtil.getDpAsPerResolutionX(2)));
			// Appending "" makes a String, so the number is shown as text rather than going to the
			// resource-id overload of setText.
			questionNo.setText(assessmentQuestionData.getQNum() + "");

			TextView questionTypeText = (TextView) topLayout
					.findViewById(R.id.quizQuestionTypeStr);
			questionTypeText.setPadding(0,
					MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0);
			// getQuestionTypeStr gives a string resource id, or null for an unmapped type such as
			// 2 or 6; null fails when unboxed for setText(int), and the catch then skips the
			// question text and overlay set-up below.
			questionTypeText
					.setText(QuestionType.getQuestionTypeStr(assessmentQuestionData
							.getType()));

			TextView questionText = (TextView) topLayout
					.findViewById(R.id.quizQuestionStr);
			String questionString = assessmentQuestionData.getQuestion();
			String questionStringFinal = HtmlFormatter.format(assessmentQuestionData.getQuestion()).toString();


			String question = Html.fromHtml(HtmlFormatter.format(assessmentQuestionData.getQuestion())).toString();
			// "%3A", the URL-encoded colon, becomes the HTML entity "&#58;" before formatting, so
			// it renders as a colon; ListTagHandler receives the tags that Html.fromHtml passes to
			// a custom handler.
			questionText
					.setText(Html
							.fromHtml(
									HtmlFormatter.format(assessmentQuestionData
											.getQuestion().replace("%3A", "&#58;")), null,
									new ListTagHandler()));

			fgProtectedLayer = ((AssessmentActivity)getActivity()).protectedLayer;
			quizFullImageFrame = ((AssessmentActivity)getActivity()).quizFullImageView;

			// setOnClickListener replaces any earlier listener, so on the shared overlay only the
			// most recently created fragment's listener runs.
			fgProtectedLayer.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("NewApi")
				@Override
				public void onClick(View arg0) {
					scaledownAnimation();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return topLayout;
	}

	/**
	 * Scales the image from 1 to 0 around its own centre while fading its alpha to 0, both over
	 * 500 ms with a tension-1 anticipate-overshoot curve; the overlay and image are set GONE only
	 * when the scale animation ends.
	 */
	public void scaledownAnimation() {

		Animation aniZoom = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		aniZoom.setDuration(500);
		aniZoom.setInterpolator(new AnticipateOvershootInterpolator(1));
		aniZoom.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				// NOTHING TO DO HERE

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
				// NOTHING TO DO HERE

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				fgProtectedLayer.setVisibility(View.GONE);
				quizFullImageFrame.setVisibility(View.GONE);
			}
		});
		// Clearing clickable at once means taps on the overlay are not handled while it closes.
		fgProtectedLayer.setClickable(false);
		quizFullImageFrame.startAnimation(aniZoom);
		ObjectAnimator imgOpacity = ObjectAnimator.ofFloat(quizFullImageFrame, "alpha", 0.f);
		imgOpacity.setDuration(500);
		imgOpacity.setInterpolator(new AnticipateOvershootInterpolator(1));
		imgOpacity.start();
	}

	public void scaleupAnimation() {
		Animation aniZoomUp = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		aniZoomUp.setDuration(500);
		aniZoomUp.setInterpolator(new AnticipateOvershootInterpolator(1));
		aniZoomUp.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				quizFullImageFrame.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
			}
		});
		fgProtectedLayer.setVisibility(View.VISIBLE);
		fgProtectedLayer.setClickable(true);
		// Alpha is reset to 0 first because the ObjectAnimator is given only an end value; it then
		// fades from 0 to 1, not from whatever alpha an earlier close left.
		quizFullImageFrame.setAlpha(0.f);
		quizFullImageFrame.startAnimation(aniZoomUp);
		ObjectAnimator imgOpacity = ObjectAnimator.ofFloat(quizFullImageFrame, "alpha", 1.f);
		imgOpacity.setDuration(500);
		imgOpacity.setInterpolator(new AnticipateOvershootInterpolator(1));
		imgOpacity.start();
	}

	public void setImageOnFrame(View v, String path) {
		quizFullImageFrame.setVisibility(View.VISIBLE);
		clickedBtn = v;
		Bitmap bitmap = MediaHelper.loadAstBitmap(path);
		quizFullImageFrame.setImageBitmap(bitmap);
		scaleupAnimation();
	}
}
