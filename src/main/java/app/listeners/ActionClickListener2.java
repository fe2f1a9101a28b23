/*
 * Handles two kinds of click, chosen by the kind field that each constructor sets. Kind 0 closes a
 * resume dialog and asks the lesson activity to open the topic browser at the stored index. Kind 1
 * moves a screen-browse activity to another group of pages taken from a page navigation adapter.
 * That path destroys the shared static web view and may look up the topic position in the local
 * topic table. It then logs the current screen, closes any picture-in-picture popup, writes the
 * new topic and page range into the activity, reloads its screens and closes the adapter's dialog.
 */
package app.listeners;

import android.database.Cursor;
import android.database.SQLException;
import android.view.View;
import android.widget.PopupWindow;

import app.callbacks.NoteListener;
import app.database.SystemDbManager;
import topics.TopicDao;
import app.dialog.ContentResumeDialog;
import app.lesson.ui.PageNavigationAdapter;
import app.lessons2.ScreenFragment;

import com.bradenor.dalbetro.activity.LessonActivity;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.preference.Prefs;
import com.dalnenia.youtubepipvideoplayer.TaskCoffeeVideo;

import java.util.ArrayList;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick. The first constructor sets 0 and the second sets 1, and any
     * value other than 0 takes the navigation branch.
     */
    public final int kind;

    /**
     * target and payload hold constructor arguments as Object and are cast back in onClick, so
     * each must match the kind it was built with or the casts throw ClassCastException.
     */
    public final Object target;
    public final Object payload;
    /**
     * Topic index for kind 0 and screen position for kind 1.
     */
    public final int index;

    public ActionClickListener2(LessonActivity lessonActivity, ContentResumeDialog contentResumeDialog, int index) {
        kind = 0;
        target = lessonActivity;
        payload = contentResumeDialog;
        this.index = index;
    }

    /**
     * items must not be empty, because onClick reads its first and last entries as the start and
     * end of the page range.
     */
    public ActionClickListener2(PageNavigationAdapter pageNavigationAdapter, int position, ArrayList<Integer> items) {
        kind = 1;
        target = pageNavigationAdapter;
        this.index = position;
        this.payload = items;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LessonActivity lessonActivity = (LessonActivity) target;
                ContentResumeDialog dialog = (ContentResumeDialog) payload;
                dialog.dismiss();
                lessonActivity.openTopicBrowser(index);
                return;
            default:
                PageNavigationAdapter pageNavigationAdapter = (PageNavigationAdapter) target;
                int position = this.index;
                ArrayList<Integer> items = (ArrayList<Integer>) this.payload;
                // topicId comes from the adapter's current group, and topicNumber starts as the
                // adapter's totalPages. The India lookup below may replace topicNumber.
                int topicId = pageNavigationAdapter.currentGroup;
                NoteListener noteListener = pageNavigationAdapter.listener;
                int topicNumber = pageNavigationAdapter.totalPages;
                // For items [4, 5, 9] the range is start 4 and end 9, and the middle entries are
                // not used.
                int itemValue = items.get(0);
                int itemValue2 = items.get(items.size() - 1);
                // The adapter's listener is cast to ScreenBrowseActivity, so this branch works
                // only when that listener is such an activity.
                ScreenBrowseActivity screenBrowseActivity = (ScreenBrowseActivity) noteListener;
                Topic topic = null;
                SystemDbManager systemDbManager = null;
                // The static web view shared through ScreenFragment is cleared, paused and
                // destroyed, then set to null so later code sees null rather than a destroyed
                // view.
                if (ScreenFragment.webView != null) {
                    ScreenFragment.webView.clearHistory();
                    ScreenFragment.webView.clearCache(true);
                    ScreenFragment.webView.loadUrl("about:blank");
                    ScreenFragment.webView.onPause();
                    ScreenFragment.webView.removeAllViews();
                    ScreenFragment.webView.destroyDrawingCache();
                    ScreenFragment.webView.destroy();
                    ScreenFragment.webView = null;
                }
                // The returned instance is not kept; the call comes before the static getAppDomain
                // read.
                Prefs.getInstance(screenBrowseActivity);
                // In the India domain the topic number is taken from the local topic table
                if (Prefs.getAppDomain().equalsIgnoreCase("india")) {
                    try {
                        systemDbManager = new SystemDbManager(screenBrowseActivity.activityRef);
                        systemDbManager.open(false);
                        // Every row with the group's id is read. If several match, the last one
                        // read wins; if none match, topic stays null and topicNumber is kept.
                        Cursor rawQuery = systemDbManager.database.rawQuery("SELECT * FROM topic  WHERE id = " + topicId, null);
                        rawQuery.moveToFirst();
                        while (!rawQuery.isAfterLast()) {
                            topic = TopicDao.fromCursor(rawQuery);
                            rawQuery.moveToNext();
                        }
                        rawQuery.close();
                        // Example: totalPages 3 and a stored position 5 give topicNumber 5.
                        if (topic != null && topic.position != topicNumber) {
                            topicNumber = topic.position;
                        }
                    } catch (SQLException e) {
                        e.getMessage();
                        // On a database error the override is skipped, so topicNumber keeps its
                        // adapter value, and the navigation below still runs.
                        if (systemDbManager != null) {
                            try {
                                systemDbManager.close();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                // The screen being left is logged before currentScreen is overwritten further
                // down.
                screenBrowseActivity.logScreenView(ScreenBrowseActivity.currentScreen, screenBrowseActivity.currentScreenData);
                TaskCoffeeVideo video = screenBrowseActivity.pipPlayer;
                // The player and its popup may each be absent, so both are checked before
                // dismissing.
                if (video != null) {
                    PopupWindow popupWindow = video.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                screenBrowseActivity.topicId = topicId;
                screenBrowseActivity.topicNumber = topicNumber;
                screenBrowseActivity.rangeStart = itemValue;
                screenBrowseActivity.rangeEnd = itemValue2;
                ScreenBrowseActivity.currentScreen = position;
                // nodeState slots 0 and 2 mirror the topic id and number; slot 1 is left as it
                // was.
                screenBrowseActivity.nodeState[0] = topicId;
                screenBrowseActivity.nodeState[2] = topicNumber;
                // topicName takes the title of the matching lesson topic. With no match it keeps
                // its old value, and with duplicate ids the last match wins.
                for (int j = 0; j < screenBrowseActivity.lessonTopics.size(); j++) {
                    if (screenBrowseActivity.lessonTopics.get(j).id == topicId) {
                        screenBrowseActivity.topicName = screenBrowseActivity.lessonTopics.get(j).title;
                    }
                }
                // Runs after every field above is set, so it sees the new topic, range and
                // position.
                screenBrowseActivity.loadScreens();
                pageNavigationAdapter.dialog.dismiss();
                return;
        }
    }
}
