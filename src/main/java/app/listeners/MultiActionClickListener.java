/*
 * Runs one of three click actions on three untyped slots whose meaning depends on the action code.
 * Code 0 dismisses a resume dialog and opens a topic, 1 closes a media overlay, and any other code
 * downloads a homework file. Each branch casts the slots, so callers must pass them in the order
 * and with the types that branch expects.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import app.dialog.ContentResumeDialog;
import app.homework.HomeworkRemarksAdapter;
import app.homework.HtmlPageUtil;
import com.bradenor.dalbetro.activity.HexagonMapActivity;
import com.bradenor.dalbetro.db.bean.Topic;

public final class MultiActionClickListener implements View.OnClickListener {
    private final Object first;
    private final Object second;
    private final Object third;
    private final int action;

    public MultiActionClickListener(Object first, Object second, Object third, int action) {
        this.first = first;
        this.second = second;
        this.third = third;

        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                HexagonMapActivity hexagonMapActivity = (HexagonMapActivity) first;
                ContentResumeDialog dialog = (ContentResumeDialog) second;
                Topic topic = (Topic) third;
                dialog.dismiss();
                // Unlike HexagonTopicClickListener, this path opens the topic without recording
                // the last visited screen.
                hexagonMapActivity.openTopicBrowser(topic);
                break;
            case 1:
                RelativeLayout mediaLayout = (RelativeLayout) this.first;
                WebView canvaWebView = (WebView) this.second;
                VideoView canvaVideo = (VideoView) this.third;

                mediaLayout.setVisibility(View.GONE);
                // History and cache are cleared, and clearCache(true) also removes the disk files.
                // The video is stopped only if it is playing.
                canvaWebView.clearHistory();
                canvaWebView.clearCache(true);
                if(canvaVideo.isPlaying()) canvaVideo.stopPlayback();
                break;
            default:
                HomeworkRemarksAdapter adapter = (HomeworkRemarksAdapter) first;
                String url = (String) second;
                String title = (String) third;
                // The activity comes from the adapter, and the URL and title are passed through
                // with 0 as the last argument.
                HtmlPageUtil.downloadHomework(adapter.activity, url, title, 0);
                break;
        }
    }
}
