/*
 * Shows one topic of a unit: a title line "Topic N : name" and a RecyclerView of the topic's pages
 * from PageNavigationAdapter, with previous and next buttons enabled by position. The constructor
 * stores only the activity, the ids and the counters. topics, host, both buttons, titles and
 * counts must be assigned before showTopic, which reads all of them.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.preference.Prefs;

import app.lesson.ui.PageNavigationAdapter;
import app.callbacks.NoteListener;

import java.util.ArrayList;

public final class TopicDialog extends Dialog {
    public ImageView nextButton;
    public Activity activity;
    public ImageView prevButton;
    public ArrayList<Topic> topics;
    public int unitId;
    public int position;
    public NoteListener browser;
    public SparseArray<SparseIntArray> counts;
    public SparseArray<SparseArray<String>> titles;
    public Dialog host;
    public int classId;
    public int subjectId;

    /**
     * unitPos becomes unitId, count becomes the current position, and i and ii become the class
     * and subject ids passed on to the adapter.
     */
    public TopicDialog(ScreenBrowseActivity mathsActivity, int unitPos, int count, ScreenBrowseActivity navigationListener,
                       int extra, int i, int ii) {
        super(mathsActivity);
        activity = mathsActivity;
        unitId = unitPos;
        position = count;
        browser = navigationListener;
        classId = i;
        subjectId = ii;
    }


    public final void showTopic(int p) {
        // Clamps p into range by one step at each end; for example, with 4 topics p = 4 becomes 3
        // and p = -2 becomes 0.
        if(p>=topics.size()){
            p--;
        }

        if(p<0){
            p = 0;
        }
        int titlePos = 0;
        titlePos = topics.get(p).position;
        // For the "india" app domain, compared ignoring case, the topic's altNumber is shown
        // instead of its position, and the adapter below gets the same number.
        if(Prefs.getInstance(activity).getAppDomain().equalsIgnoreCase("india")){
            titlePos = topics.get(p).altNumber;
        }
        prevButton.setEnabled(true);
        prevButton.setAlpha(1.0f);
        nextButton.setEnabled(true);
        nextButton.setAlpha(1.0f);
        // Button state follows the position field, not p; an alpha of 0.4 marks a disabled button.
        if (position == 0) {
            prevButton.setEnabled(false);
            prevButton.setAlpha(.4f);
        }
        if (position == topics.size() - 1) {
            nextButton.setEnabled(false);
            nextButton.setAlpha(.4f);
        }

        ((TextView) host.findViewById(R.id.txtVwTitle)).setText("Topic " + titlePos + " : " + topics.get(p).title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(0);
        RecyclerView recyclerView = (RecyclerView) host.findViewById(R.id.recycleViewCategs);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Topic topic = topics.get(p);
        // titles and counts are looked up by topic id, so an id that is missing passes null to the
        // adapter.
        PageNavigationAdapter pageNavigationAdapter = new PageNavigationAdapter(activity, topic.id, Prefs.getInstance(activity).getAppDomain().equalsIgnoreCase("india")?topic.altNumber:topic.position,
                titles.get(topic.id), counts.get(topic.id), browser, host, classId, subjectId);
        recyclerView.setAdapter(pageNavigationAdapter);
    }
}
