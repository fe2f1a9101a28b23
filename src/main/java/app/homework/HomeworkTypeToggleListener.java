/*
 * Switches the add-homework form between two modes when a compound button changes state. Checked
 * sets homeworkType to 1, shows the lesson, topic and screen selectors and hides the file,
 * document, file-type and description views; unchecked sets it to 0 and reverses each of those
 * visibilities. It writes straight into the activity's public fields, so those views must be bound
 * before the button first changes.
 */
package app.homework;

import android.view.View;
import android.widget.CompoundButton;

import com.bradenor.dalbetro.myschool.AddHomeWorkActivity;

public final class HomeworkTypeToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final AddHomeWorkActivity activity;

  public HomeworkTypeToggleListener(AddHomeWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      activity.homeworkType = 1;
      activity.llLessonSelect.setVisibility(View.VISIBLE);
      activity.llTopicSelect.setVisibility(View.VISIBLE);
      activity.llScreenSelect.setVisibility(View.VISIBLE);
      activity.files.setVisibility(View.GONE);
      activity.docsLayout.setVisibility(View.GONE);
      activity.typeOfFile.setVisibility(View.GONE);
      activity.tvDescription.setVisibility(View.GONE);
      // The description is hidden in this mode yet still given text; the unchecked branch clears
      // it.
      activity.tvDescription.setText("HW Content");
    } else {
      activity.homeworkType = 0;
      activity.llLessonSelect.setVisibility(View.GONE);
      activity.llTopicSelect.setVisibility(View.GONE);
      activity.llScreenSelect.setVisibility(View.GONE);
      activity.files.setVisibility(View.VISIBLE);
      activity.docsLayout.setVisibility(View.VISIBLE);
      activity.typeOfFile.setVisibility(View.VISIBLE);
      activity.tvDescription.setVisibility(View.VISIBLE);
      activity.tvDescription.setText("");
    }
  }
}
