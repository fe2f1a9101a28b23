/*
 * Handles a tap on a subtopic row. Offline, it shows a network dialog. Online, it opens the
 * curated results screen directly once the isWzPopUpChecked preference is true, and shows a notice
 * dialog first while it is false. The adapter's listener must be a WzSubtopicActivity, since it is
 * cast without a check and supplies the lesson state for the intent. Each dialog is stored in that
 * activity's dialog field, and its buttons get listeners built from the activity. The OK listener
 * receives the same query id and subtopic name that the direct path puts in the intent.
 */
package app.dorrono.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.dorrono.activities.WzCuratedQueryResultActivity;
import com.bradenor.dalbetro.dorrono.activities.WzSubtopicActivity;
import com.bradenor.dalbetro.dorrono.models.WzSubtopicDetailsModel;

import adapters.SubtopicListAdapter;
import app.util2.MediaHelper;
import app.dorrono.listener.CancelClickListener;
import app.dorrono.listener.NetworkCloseListener;
import app.dorrono.listener.OkClickListener;
import app.dorrono.listener.PopupCheckListener;

public final class SubtopicClickListener implements View.OnClickListener
{
    public final SubtopicListAdapter adapter;
    public final WzSubtopicDetailsModel model;

    public SubtopicClickListener(SubtopicListAdapter sub, WzSubtopicDetailsModel s)
    {
        this.adapter = sub;
        this.model = s;
    }

    @Override
    public final void onClick(View view)
    {
        SubtopicListAdapter.SubtopicListCallback callback = this.adapter.listener;
        // The model's position is sent as the query id, under the key queryIdClicked.
        int queryId = model.position;
        String subtopicName = model.subtopicName;
        WzSubtopicActivity activity = (WzSubtopicActivity) callback;
        if (MediaHelper.isConnected()) {
            // Called for its side effect, since the static Prefs.sharedPreferences read next depends on
            // it.
            Prefs.getInstance(activity);
            // The notice dialog is shown until its checkbox preference is set
            if (!Prefs.sharedPreferences.getBoolean("isWzPopUpChecked", false)) {
                try {
                    // Reset before each notice dialog is built; the PopupCheckListener is given
                    // this same activity.
                    activity.popupChecked = false;
                    // Replaces any earlier dialog held by the activity.
                    activity.dialog = new Dialog(activity);
                    activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The transparent window background lets only the inflated layout show.
                    activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    activity.dialog.setContentView(R.layout.wz_custom_dialog);
                    activity.dialog.setCanceledOnTouchOutside(false);
                    TextView cancelText = activity.dialog.findViewById(R.id.txt_cancel);
                    TextView okText = activity.dialog.findViewById(R.id.txt_ok);
                    ((CheckBox) activity.dialog.findViewById(R.id.cb_popup))
                            .setOnCheckedChangeListener(new PopupCheckListener(activity));
                    cancelText.setOnClickListener(new CancelClickListener(activity));
                    okText.setOnClickListener(new OkClickListener(activity, queryId, subtopicName));
                    activity.dialog.show();
                } catch (Exception e) {
                    // A failure while building the dialog, such as a missing view, is only
                    // printed, and nothing is opened.
                    e.printStackTrace();
                }
            } else {
                // Reached only when the notice preference is already true.
                Intent intent = new Intent(activity, WzCuratedQueryResultActivity.class);
                intent.putExtra("LESSON_HOME_ITEM", activity.lessonItem);
                intent.putExtra("queryIdClicked", queryId);
                intent.putExtra("subTopicName", subtopicName);
                intent.putExtra("parentTopicName", activity.msTopicName);
                intent.putExtra("lessonNumber", activity.lessonNumber);
                activity.startActivity(intent);
            }
        } else {
            // The offline dialog gets a single listener, on txt_close, and no screen is opened on
            // this path.
            try {
                activity.dialog = new Dialog(activity);
                activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                activity.dialog.setContentView(R.layout.wz_networkcon_dialog);
                activity.dialog.setCanceledOnTouchOutside(false);
                ((TextView) activity.dialog.findViewById(R.id.txt_close)).setOnClickListener(new NetworkCloseListener(activity));
                activity.dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
