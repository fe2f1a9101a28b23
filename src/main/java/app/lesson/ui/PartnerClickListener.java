/*
 * Handles clicks for two adapters chosen by actionType: 0 opens PartnerContent for a sample paper,
 * and any other value starts a homework load for a teacher homework item.
 */
package app.lesson.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.PartnerContent;

import app.homework.HomeWorkLoadTask;
import app.homework.TeacherHomeworkAdapter;

import org.json.JSONObject;

public final class PartnerClickListener implements View.OnClickListener {

    public final int actionType;
    public final RecyclerView.Adapter owner;
    public final int position;
    /**
     * owner must be a SamplePaperAdapter for action 0 and a TeacherHomeworkAdapter otherwise;
     * position is fixed when the listener is created.
     */
    public PartnerClickListener(RecyclerView.Adapter adapter, int position, int actionType) {
        this.actionType = actionType;
        owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch(actionType) {
            case 0:
                SamplePaperAdapter spa = (SamplePaperAdapter) owner;
                int pos = position;

                // The extras pass the paper's position and name, the adapter's mode as SUBJECT_ID,
                // and its selectedIndex as SP_TYPE.
                Intent partnerIntent = new Intent(spa.context, PartnerContent.class);
                partnerIntent.putExtra("position", pos);
                partnerIntent.putExtra("PaperName", spa.papers.get(pos).name);
                partnerIntent.putExtra("SUBJECT_ID", spa.mode);
                partnerIntent.putExtra("SP_TYPE", spa.selectedIndex);
                spa.context.startActivity(partnerIntent);
                return;
            default:
                TeacherHomeworkAdapter adapter = (TeacherHomeworkAdapter) owner;
                int position = this.position;
                // Runs the task with the homework item's id, the constant 110 and the position;
                // the item is looked up at click time.
                new HomeWorkLoadTask(
                        adapter.activity, adapter.items.get(position).id, 110, position)
                        .execute(new JSONObject[0]);

        }
    }
}
