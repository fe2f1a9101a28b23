package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.util.MSConstants;

/** Stores the selected spinner item on the lesson list; the first item clears it. */
public final class LessonTypeSelectedListener implements AdapterView.OnItemSelectedListener {
  public final LessonListActivity activity;

  public LessonTypeSelectedListener(LessonListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    try {
      // Position 0 is the placeholder and clears the subject. Other positions index
      // activity.sectionNameList, the sections' own names that SectionListTask keeps at the
      // positions of the spinner's labels. An out-of-range position is logged, and the old value is kept.
      if (position == 0) {
        activity.lastSubjectText = "";
      } else {
        activity.lastSubjectText = activity.sectionNameList.get(position);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> adapterView) {}
}
