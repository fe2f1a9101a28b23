/*
 * Handles a tap on the second answer tab by making yourAnswerView clickable with tag 0, locking
 * correctAnswerView with tag 1, then calling actionListener.action2.
 */
package app.quiz;

import android.view.View;

public final class AnswerTabTwoListener implements View.OnClickListener {

	public final PrePostTestFragment fragment;

	public AnswerTabTwoListener(PrePostTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.yourAnswerView.setTag(Integer.valueOf(0));
		fragment.yourAnswerView.setClickable(true);
		fragment.correctAnswerView.setTag(Integer.valueOf(1));
		fragment.correctAnswerView.setClickable(false);
		fragment.actionListener.action2();
	}
}
