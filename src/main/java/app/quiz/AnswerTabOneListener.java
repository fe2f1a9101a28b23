/*
 * Handles a tap on the first answer tab by making correctAnswerView clickable with tag 0, locking
 * yourAnswerView with tag 1, then calling actionListener.action1.
 */
package app.quiz;

import android.view.View;

public final class AnswerTabOneListener implements View.OnClickListener {

	public final PrePostTestFragment fragment;

	public AnswerTabOneListener(PrePostTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.correctAnswerView.setTag(Integer.valueOf(0));
		fragment.correctAnswerView.setClickable(true);
		fragment.yourAnswerView.setTag(Integer.valueOf(1));
		fragment.yourAnswerView.setClickable(false);
		fragment.actionListener.action1();
	}
}
