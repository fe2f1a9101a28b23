/*
 * Click handler for one tutorial video row, holding the adapter, the holder and the row position
 * captured at bind time. It logs an analytics event built from the holder's visible lesson name
 * and the adapter's selected subject. It then either starts TutorialExoPlayerActivity or shows a
 * snackbar in the owning TutorialVideosActivity.
 */
package app.lesson.ui;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsManager;
import com.bradenor.dalbetro.activity.SnackbarActionListener;
import app.util2.MediaHelper;
import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.activity.TutorialExoPlayerActivity;
import com.bradenor.dalbetro.activity.TutorialVideosActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import org.json.JSONObject;

public final class TutorialVideoClickListener implements View.OnClickListener {
    public final TutorialVideoAdapter owner;
    public final TutorialVideoAdapter.VideoViewHolder holder;
    /**
     * Index into owner.videos for the row this listener was bound to.
     */
    public final int position;

    public TutorialVideoClickListener(TutorialVideoAdapter owner, TutorialVideoAdapter.VideoViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Logs an analytics event for a signed-in user, then plays the video only if the device
     * is connected; otherwise it shows a snackbar.
     */
    @Override public void onClick(View view) {
        AnalyticsManager analytics = AnalyticsManager.getInstanceForContext(owner.context);
        // The adapter's selectedPosition is used as the subject code: 2 is logged as "Science" and
        // any other value as "Maths".
        int subject = owner.selectedPosition;
        // The lesson name is read from the text shown in the row, not from the video list.
        String lessonName = holder.lessonNameText.getText().toString();
        if (analytics.isLoggedIn()) {
            // Any failure while building or logging the event is caught and printed, so the video
            // still opens.
            try {
                JSONObject event = new JSONObject();
                event.put("LongDate", System.currentTimeMillis());
                event.put("Date", AnalyticsManager.currentTimestamp());
                event.put("DeviceId", MediaHelper.getAndroidId(analytics.context));
                event.put("LessonName", lessonName);
                event.put("SubjectName", subject == 2 ? "Science" : "Maths");
                analytics.logEvent("ETutorialVideo", event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The value sent to the player under "VideoActivity.URL" comes from the entry's thumbnail
        // field.
        String videoUrl = owner.videos.get(position).thumbnail;
        // owner.listener must be the TutorialVideosActivity, or this cast throws.
        TutorialVideosActivity activity = (TutorialVideosActivity) owner.listener;
        if (MediaHelper.isConnected()) {
            Intent intent = new Intent(activity, TutorialExoPlayerActivity.class);
            intent.putExtra("VideoActivity.URL", videoUrl);
            activity.startActivity(intent);
        } else {
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.rootLayout),
                    activity.getString(R.string.ERR049), 0);
            snackbar.setAction("OK", new SnackbarActionListener(snackbar, 1));
            snackbar.show();
        }
    }
}
