/*
 * Finishes a post-test when its confirm button is tapped. It saves the attempt, counts it against
 * the lesson, works out a percentage score and saves it in the background through ScoreSaveTask.
 * It then builds a non-cancelable result dialog showing the score with a band-specific greeting,
 * message and mood image, and wires the dialog's exit, back-key and review actions to the
 * listeners that close or review the test.
 */
package app.quiz;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class PostTestFinishListener implements View.OnClickListener {

	public final PostTestFragment fragment;
	public final Dialog dialog;

	public PostTestFinishListener(PostTestFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {

		// The attempt is saved and counted before the confirmation dialog is dismissed.
		fragment.saveAttempt();

		fragment.prefs.incrementNoOfPstAsstAttemptedPerLesson(fragment.details.lessonId);
		dialog.dismiss();

		fragment.nextView.setText("Next");
		// The correct count goes into addLevelOffset, which is expected to update scoreOffset
		// before scoreOffset is read for the score below.
		fragment.addLevelOffset(fragment.correctCount); // add offset of correct answer
		// startTime is overwritten with the elapsed milliseconds, so it no longer holds a start
		// time after this line.
		fragment.startTime = System.currentTimeMillis() - fragment.startTime;  // calculate time for test

		// The score is scoreOffset divided by the number of topics. For example, a scoreOffset of
		// 240 over 3 topics gives 80.0, which rounds to 80 and shows as "80%".
		float correctCount = (float) (fragment.scoreOffset); // score
		float score = correctCount / fragment.topicIds.length;
		int finalScore = Math.round(score);

		if (fragment.details.type == 1) {
			// Both branches start ScoreSaveTask tagged "posttest" on the shared thread pool, so
			// saving does not block the UI thread.
			new ScoreSaveTask(fragment.getActivity(), fragment.details,
					finalScore, fragment.startTime, "posttest")
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new ScoreSaveTask(fragment.getActivity(), fragment.details,
					finalScore, fragment.startTime, "posttest")
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		String marks = String.valueOf(finalScore);

		Runtime.getRuntime().gc();
		System.gc();

		Dialog dialog = new Dialog(fragment.getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_testresult);
		// Set the background as transparent
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The result dialog cannot be dismissed by touching outside it or by the normal cancel
		// path, so leaving goes through the buttons or the key listener.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// The dialog takes 90% of the screen width and height. For example, a 1080×1920 screen
		// gives 972×1728 pixels.
		int width = (int) (fragment.getActivity().getResources().getDisplayMetrics().widthPixels * 0.90);
		int height = (int) (fragment.getActivity().getResources().getDisplayMetrics().heightPixels * 0.90);
		dialog.getWindow().setLayout(width, height);
		dialog.show();

		Runtime.getRuntime().gc();
		System.gc();

		// The key listener replaces the default back behaviour, dismissing the dialog and
		// finishing the activity.
		dialog.setOnKeyListener(new ResultDialogKeyListener(fragment, dialog));

		TextView resultMood = (TextView) dialog.findViewById(R.id.txt_resultmood);
		TextView result = (TextView) dialog.findViewById(R.id.txt_result);
		TextView message = (TextView) dialog.findViewById(R.id.txt_resultexplanation);
		TextView review = (TextView) dialog.findViewById(R.id.txt_review);
		TextView exitLesson = (TextView) dialog.findViewById(R.id.txt_startlesson);
		ImageView iconMood = (ImageView) dialog.findViewById(R.id.img_resultmood);
		result.setText(marks + "%");

		int moodImageResId;
		// The bands use the unrounded score: 100, above 79, above 59, above 39, and everything
		// else falls to the lowest band. For example, 80.0 gets the 80–99 greeting and
		// img_emoji_3.
		if (score == 100) {
			resultMood.setText(R.string.quizTestResultGreeting100);
			message.setText(R.string.quizPostTestResult100Marks);
			moodImageResId = R.drawable.img_emoji_5;
		} else if (score > 79 && score < 100) {
			resultMood.setText(R.string.quizPostTestResultGreeting80_99);
			message.setText(R.string.quizPostTestResult80_99Marks);
			moodImageResId = R.drawable.img_emoji_3;
		} else if (score > 59 && score < 80) {
			resultMood.setText(R.string.quizPostTestResultGreeting60_79);
			message.setText(R.string.quizPostTestResult60_79Marks);
			moodImageResId = R.drawable.img_emoji_2;
		} else if (score > 39 && score < 60) {
			resultMood.setText(R.string.quizPostTestResultGreeting40_59);
			message.setText(R.string.quizPostTestResult40_59Marks);
			moodImageResId = R.drawable.img_emoji_1;
		} else {
			resultMood.setText(R.string.quizPostTestResultGreeting0_39);
			message.setText(R.string.quizPostTestResult0_39Marks);
			moodImageResId = R.drawable.img_emoji_sad;
		}

		iconMood.setImageResource(moodImageResId);
		// "Exit lesson" closes the dialog and finishes the activity, while "review" hands the
		// fragment and dialog to ReviewClickListener.
		exitLesson.setOnClickListener(new ResultDialogExitListener(fragment, dialog));
		review.setOnClickListener(new ReviewClickListener(fragment, dialog));
	}
}
