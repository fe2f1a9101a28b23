/*
 * Handles taps on a test-prep section header. For the first two positions it flips the section's
 * item container between shown and hidden, swaps the arrow icon to match, and reports a selection
 * pair to the owning adapter. For later positions it starts the exam tips screen from the
 * adapter's activity.
 */
package app.lesson.ui;

import android.content.Intent;
import android.view.View;

import com.bradenor.dalbetro.activity.ExamTipsActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class ExamSectionClickListener implements View.OnClickListener {
    public final TestPrepAdapter2 parent;
    public final int position;
    public final TestPrepAdapter2.TestPrepViewHolder holder;

    public ExamSectionClickListener(int position, TestPrepAdapter2.TestPrepViewHolder holder,
            TestPrepAdapter2 parent) {
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The first two sections expand or collapse; any other opens the exam tips
        if (position == 0 || position ==1) {
            // The current visibility decides the direction, so repeated taps alternate between
            // collapse and expand.
            if (holder.itemsContainer.getVisibility() ==
                    View.VISIBLE) {
                holder.itemsContainer.setVisibility(View.GONE);
                holder.dropdownIcon.setImageResource(R.drawable.img_downarrow_ms);
                // Collapsing one of the two sections reports the same pair as expanding the other:
                // collapsing 0 sends (1,1), just as expanding 1 does, and collapsing 1 sends
                // (0,2), just as expanding 0 does.
                switch (position) {
                    case 0:
                        parent.updateSelection(1,1);
                        break;
                    case 1:
                        parent.updateSelection(0,2);
                        break;
                }
            } else {
                holder.itemsContainer.setVisibility(View.VISIBLE);
                holder.dropdownIcon.setImageResource(R.drawable.img_uparrow_ms);
                switch (position) {
                    case 0:
                        parent.updateSelection(0,2);
                        break;
                    case 1:
                        parent.updateSelection(1,1);
                        break;
                }
            }
        } else {
            Intent exdIntent = new Intent(parent.activity, ExamTipsActivity.class);
            parent.activity.startActivity(exdIntent);
        }
    }
}
