package app.lesson.ui;

import android.content.Intent;
import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import app.bookmark.BookmarkItem;
import ui.ToastUtil;

/**
 * "Jump" of a bookmark row (kind 0, BookmarkAdapter2): opens the bookmarked screen when its
 * lesson is downloaded, otherwise asks to download the lesson first; see LessonOpenListener.
 */
public final class BookmarkJumpListener implements View.OnClickListener {

    public final BookmarkAdapter2 owner;
    public final BookmarkItem item;
    public final int kind;

    public BookmarkJumpListener(BookmarkAdapter2 owner, BookmarkItem item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            return;
        }
        if (Prefs.getInstance(owner.activity).getDownloadStatus(item.lessonId) != 7) {
            ToastUtil.showToast(owner.activity, owner.activity.getResources().getString(R.string.downloadFirst), 2);
            return;
        }
        Intent intent = new Intent(owner.activity, ScreenBrowseActivity.class);
        intent.putExtra("SUBJECT_ID", item.subjectId);
        intent.putExtra("LESSON_ID", item.lessonId);
        intent.putExtra("LESSON_NUM", item.lessonNum);
        intent.putExtra("LESSON_NAME", item.lessonName);
        intent.putExtra("TOPIC_ID", item.topicId);
        intent.putExtra("TOPIC_NUM", item.topicNumber);
        intent.putExtra("TOPIC_NAME", item.topicName);
        // node is a bracketed list such as "[3, 7, 12]"; entries that do not parse stay 0.
        String[] parts = item.node.replaceAll("\\[", "").replaceAll("\\]", "").split(",");
        int[] nodes = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                nodes[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                nodes[i] = 0;
            }
        }
        intent.putExtra("NODE", nodes);
        if (item.subjectId == 1) {
            intent.putExtra("LastVisited", item.lastVisited - 1);
        }
        owner.activity.startActivityForResult(intent, 0);
    }
}
