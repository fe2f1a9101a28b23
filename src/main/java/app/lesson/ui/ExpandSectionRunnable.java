/*
 * Brings one test-prep section row into its displayed state, then fills that row's nested list.
 * Every section but the last gets a dropdown arrow and is expanded only when it is the adapter's
 * selected position; the last shows its subject icon and stays collapsed. The nested list then
 * receives a new TestPrepAdapter built from that section's items and the adapter's mode, and the
 * same adapter is stored in the parent's listener field.
 */
package app.lesson.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.GridSpacingDecoration;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.Model_TestPrepData;

import java.util.ArrayList;

public final class ExpandSectionRunnable implements Runnable {
    public final TestPrepAdapter2 parent;
    public final TestPrepAdapter2.TestPrepViewHolder holder;
    public final int position;

    public ExpandSectionRunnable(int position, TestPrepAdapter2.TestPrepViewHolder holder,
            TestPrepAdapter2 parent) {
        this.parent = parent;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        {
            TestPrepAdapter2 parent = this.parent;
            TestPrepAdapter2.TestPrepViewHolder holder = this.holder;
            int position = this.position;
            Animation anim;
            try {
                // Comparing with size minus one singles out the last header: with four headers,
                // positions 0 to 2 take this branch and position 3 takes the else branch.
                if (position < parent.headers.size() - 1) {
                    holder.subjectIcon.setVisibility(View.GONE);
                    holder.dropdownIcon.setVisibility(View.VISIBLE);
                    if (parent.selectedPosition == position) {

                        // Only the selected section is expanded, sliding its container in with the
                        // top-to-bottom animation; the others are collapsed with no animation.
                        anim = AnimationUtils.loadAnimation(parent.activity, R.anim.ttb);
                        holder.itemsContainer.setVisibility(View.VISIBLE);
                        holder.itemsContainer.setAnimation(anim);

                        holder.dropdownIcon.setImageResource(R.drawable.img_uparrow_ms);
                    }
                    else {
                        holder.itemsContainer.setVisibility(View.GONE);
                        holder.dropdownIcon.setImageResource(R.drawable.img_downarrow_ms);
                    }
                } else {
                    holder.subjectIcon.setVisibility(View.VISIBLE);
                    holder.itemsContainer.setVisibility(View.GONE);
                    holder.dropdownIcon.setImageResource(R.drawable.img_downarrow_ms);
                    holder.dropdownIcon.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Fill the section's item list with the detailed test-prep rows
            RecyclerView itemsList = holder.itemsList;
            ArrayList<Model_TestPrepData> items = parent.headers.get(position).items;
            int mode = parent.mode;
            try {
                LayoutAnimationController controller =
                        AnimationUtils.loadLayoutAnimation(parent.activity, R.anim.layout_anim_ttb);
                // Clears child views left from an earlier fill of this recycled list before the
                // new adapter is attached.
                itemsList.removeAllViews();
                itemsList.setLayoutManager(new GridLayoutManager(1));
                itemsList.setLayoutAnimation(controller);
                // The spacing decoration is added only once, because each added decoration applies
                // its spacing again and repeated runs would stack them.
                if (itemsList.getItemDecorationCount() == 0) {
                    itemsList.addItemDecoration(new GridSpacingDecoration());
                }
                itemsList.setAdapter(parent.listener = new TestPrepAdapter(parent.activity, items, mode));
                parent.listener.notifyDataSetChanged();
                // Makes the layout animation play for the rows on the list's next layout pass.
                itemsList.scheduleLayoutAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
