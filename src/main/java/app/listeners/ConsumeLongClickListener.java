package app.listeners;

import android.view.View;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;

/**
 * Consumes long-clicks without triggering any behavior.
 * Always returns {@code true} to mark the event as consumed.
 */
public final class ConsumeLongClickListener implements View.OnLongClickListener {
	@Override
	public boolean onLongClick(View v) {
		int[] certRawIds = QuizQuestionaireActivity.CERT_RAW_IDS;
		// Returning true keeps Android from running its default long-press handling, such as a
		// context menu.
		return true;
	}
}
