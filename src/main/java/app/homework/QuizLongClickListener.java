/*
 * Returns true without acting, so each long click counts as consumed.
 */
package app.homework;

import android.view.View;

public final class QuizLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
