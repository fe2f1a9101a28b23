/*
 * Lists the lessons held in a SparseArray as rows showing an icon, a number and a name, and opens
 * a lesson's content on request. Row order follows the array's ascending keys: getView and
 * getItemId turn a position into a key through keyAt, while getItem passes the position to get as
 * a key. Each row's views get click listeners that carry that row's lesson details. loadLesson
 * hands a lesson that has content to the host's maths or science fragment, chosen by subject id,
 * and closes the dialog. A lesson without content ids only gets a toast.
 */
package app.lesson.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.JsonLessonDetails;

import app.helpers.ViewHelper;
import callbacks.LessonListHost;
import app.listeners.EmailClickListener;
import app.listeners.MultiActionClickListener2;
import app.listeners.MultiClickListener;
import app.lessons2.LessonListFragment;

public final class LessonListAdapter2 extends BaseAdapter {
    public static final int defaultPosition;
    public Context context;
    public LessonListHost host;
    public Dialog dialog;
    public SparseArray<JsonLessonDetails> lessons;

    static {
        defaultPosition = 0;
    }

    public LessonListAdapter2(final FragmentActivity context, SparseArray<JsonLessonDetails> courses, final Dialog dialog,
                              final LessonListActivity host) {
        this.lessons = courses;
        this.context = context;
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public final int getCount() {
        SparseArray<JsonLessonDetails> sparseArray = this.lessons;
        // A null array counts as zero rows, so the list is empty instead of failing.
        return sparseArray != null ? sparseArray.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return this.lessons.get(position);
    }

    @Override
    public final long getItemId(int position) {
        SparseArray<JsonLessonDetails> sparseArray = this.lessons;
        // Keys 2, 5 and 9 give key 5 at position 1, and the id returned is that lesson's number,
        // not the key.
        int key = sparseArray.keyAt(position);
        int number = sparseArray.get(key).lessonNumber;
        return (long) number;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a fresh row with no parent, so convertView is not reused.
        convertView = inflater.inflate(R.layout.row_json_lessons, null);
        SparseArray<JsonLessonDetails> sparseArray = this.lessons;
        JsonLessonDetails details = sparseArray.get(sparseArray.keyAt(position));
        // The icon is found by the drawable name stored in the lesson; getIdentifier returns 0
        // when no drawable has that name.
        int resource = this.context.getResources().getIdentifier(details.iconName, "drawable", this.context.getPackageName());
        ((ImageView) convertView.findViewById(R.id.lesson_icon)).setImageResource(resource);
        ((TextView) convertView.findViewById(R.id.lessonNum))
                .setText(this.context.getString(R.string.lesson)
                        .concat(ViewHelper.newBuilder(" ").append(details.lessonNumber).toString()));
        ((TextView) convertView.findViewById(R.id.lessonName)).setText(details.lessonName);
        // The card, icon, number and name each get a listener built from this adapter and the
        // row's details; only the name's listener gets a different leading integer.
        convertView.findViewById(R.id.cardView).setOnClickListener(new ActionClickListener3(1, this, details));
        convertView.findViewById(R.id.lesson_icon).setOnClickListener(new MultiClickListener(1, this, details));
        convertView.findViewById(R.id.lessonNum).setOnClickListener(new EmailClickListener(1, this, details));
        convertView.findViewById(R.id.lessonName).setOnClickListener(new MultiActionClickListener2(3, this, details));
        return convertView;
    }

    public final void loadLesson(final JsonLessonDetails lesson) {
        // Lessons with null or empty contentIds stop here and only show the toast, so the dialog
        // stays open.
        if (lesson.contentIds != null && lesson.contentIds.size() > 0) {
            int setupAdapterLessonNo = lesson.lessonNumber;
            // The host must be a LessonListActivity, because its lesson arrays and fragments are
            // read directly.
            final LessonListActivity subjectIndex = (LessonListActivity) this.host;
            // The chosen lesson number is stored on the host before the fragment is set up.
            subjectIndex.selectedLessonNo = setupAdapterLessonNo;
            int setupAdapterSubjectId = subjectIndex.subjectId;
            if (setupAdapterSubjectId == 1) {
                LessonListFragment fragment = subjectIndex.mathsFragment;
                String lessonIds = subjectIndex.getSelectedLessonIds();
                int subjectId = subjectIndex.subjectId;
                SparseArray<JsonLessonDetails> lessonArray = subjectIndex.mathsLessons;
                // The lesson arrays are keyed by lesson number, so the name comes from the entry
                // whose key equals that number.
                fragment.setupAdapter(lessonIds, subjectId, setupAdapterLessonNo, lessonArray.get(setupAdapterLessonNo).lessonName);
            } else if (setupAdapterSubjectId == 2) {
                LessonListFragment fragment = subjectIndex.scienceFragment;
                String lessonIds = subjectIndex.getSelectedLessonIds();
                int subjectId = subjectIndex.subjectId;
                SparseArray<JsonLessonDetails> lessonArray = subjectIndex.scienceLessons;
                fragment.setupAdapter(lessonIds, subjectId, setupAdapterLessonNo, lessonArray.get(setupAdapterLessonNo).lessonName);
            }

            // Runs for every subject id, including ids other than 1 and 2, which set up no
            // fragment.
            this.dialog.dismiss();
        } else {
            Toast.makeText(this.context, "Lesson content not found for this lesson!", Toast.LENGTH_SHORT).show();
        }
    }
}
