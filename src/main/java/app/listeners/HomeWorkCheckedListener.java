/*
 * Checkbox listener that passes the new checked state to the homework students activity. It calls
 * filterBySyllabus first and only then stores the state in syllabusFilter, so that field still
 * holds the previous value while filtering runs.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.bradenor.dalbetro.activity.HomeWorkStudentsActivity;

/** Handles syllabus filter checkbox changes. */
public final class HomeWorkCheckedListener
    implements CompoundButton.OnCheckedChangeListener {
  public final HomeWorkStudentsActivity activity;

  public HomeWorkCheckedListener(HomeWorkStudentsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    activity.filterBySyllabus(checked);
    activity.syllabusFilter = checked;
  }
}
