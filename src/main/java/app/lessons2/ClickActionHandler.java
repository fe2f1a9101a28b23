/*
 * Dispatches a click to one of two actions chosen by kind, using three untyped objects whose
 * meaning depends on that kind. Kind 0 reads them as a LessonListFragment and two SparseArrays and
 * constructs a LessonSelectionDialog with one array. Every other kind reads them as a WebView, a
 * RelativeLayout and a VideoView and tears down the web and video display.
 */
package app.lessons2;

import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import app.dialog.LessonSelectionDialog;
import com.bradenor.dalbetro.activity.LessonListActivity;

public final class ClickActionHandler implements View.OnClickListener {

    /**
     * Payload slots cast in onClick according to kind. Passing objects of other types fails with
     * ClassCastException when the view is clicked, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public final int kind;

    public ClickActionHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                LessonListFragment f = ((LessonListFragment) first);

                SparseArray module = (SparseArray) second;
                SparseArray topic = (SparseArray) third;

                // The subject id picks the array: 1 uses second, 2 uses third, and any other id
                // does nothing. The fragment's hostActivity must be a LessonListActivity.
                if (f.subjectId == 1)
                    new LessonSelectionDialog(f.hostActivity, f.subjectId, module, (LessonListActivity) f.hostActivity);
                else if (f.subjectId == 2)
                    new LessonSelectionDialog(f.hostActivity, f.subjectId, topic, (LessonListActivity) f.hostActivity);
                break;
            default:
                WebView webView = (WebView) first;
                RelativeLayout relativeLayoutVideoView = (RelativeLayout) second;
                VideoView videoView = (VideoView) third;

                webView.clearHistory();

                // NOTE: clears RAM cache, if you pass true, it will also clear the disk cache.
                webView.clearCache(true);
                // Hides the video container, and stops playback only when the VideoView reports it
                // is playing.
                relativeLayoutVideoView.setVisibility(View.GONE);

                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }

                break;

        }


    }

}
