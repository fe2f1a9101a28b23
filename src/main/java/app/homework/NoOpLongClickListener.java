/*
 * Marks every long click as handled by returning true, with no other effect.
 */
package app.homework;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
