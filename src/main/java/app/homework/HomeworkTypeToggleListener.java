package app.homework;

import android.view.View;
import android.widget.CompoundButton;

import com.bradenor.dalbetro.myschool.AddHomeWorkActivity;

/**
 * Switches the add-homework form between type 1 (lesson, topic and screen pickers) and type 0
 * (file upload).
 */
public final class HomeworkTypeToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final AddHomeWorkActivity activity;

  public HomeworkTypeToggleListener(AddHomeWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      activity.homeworkType = 1;
      activity.selectLessonLayout.setVisibility(View.VISIBLE);
      activity.selectTopicLayout.setVisibility(View.VISIBLE);
      activity.selectScreenLayout.setVisibility(View.VISIBLE);
      activity.fileUploadLayout.setVisibility(View.GONE);
      activity.previewDocsLayout.setVisibility(View.GONE);
      activity.typeOfFileText.setVisibility(View.GONE);
      activity.descriptionText.setVisibility(View.GONE);
      // While hidden, the description holds the fixed text "HW Content". Switching back clears it
      // to "".
      activity.descriptionText.setText("HW Content");
    } else {
      activity.homeworkType = 0;
      activity.selectLessonLayout.setVisibility(View.GONE);
      activity.selectTopicLayout.setVisibility(View.GONE);
      activity.selectScreenLayout.setVisibility(View.GONE);
      activity.fileUploadLayout.setVisibility(View.VISIBLE);
      activity.previewDocsLayout.setVisibility(View.VISIBLE);
      activity.typeOfFileText.setVisibility(View.VISIBLE);
      activity.descriptionText.setVisibility(View.VISIBLE);
      activity.descriptionText.setText("");
    }
  }
}
