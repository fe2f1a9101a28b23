/*
 * Shows a lesson picker titled "Maths" when dialogType is 1 and "Science" otherwise, with a grid
 * filled by LessonListAdapter2 from the given lesson ids. The work is done on a separate Dialog
 * that the constructor creates and shows, and the adapter receives that same dialog. The
 * constructed instance itself gets no content.
 */
package app.dialog;

import android.app.Dialog;
import android.util.SparseArray;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.lesson.ui.LessonListAdapter2;

public final class LessonSelectionDialog extends Dialog {
    
    public LessonSelectionDialog(FragmentActivity activity, int dialogType, SparseArray lessonIds, LessonListActivity key) {
		super(activity);
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.dialog_lesson_selection);
		TextView txt_vw_title = (TextView) dialog.findViewById(R.id.txtVwTitle);
		txt_vw_title.setText(dialogType == 1 ? "Maths" : "Science");
		GridView mGridVw;
		mGridVw = (GridView) dialog.findViewById(R.id.gridViewLessons);
		LessonListAdapter2 adapter2 = new LessonListAdapter2(activity,lessonIds,dialog, key);
		mGridVw.setAdapter(adapter2);
		WindowManager.LayoutParams dialogParams = new WindowManager.LayoutParams();
		// Copies the current attributes only when a window exists, so that only the width and
		// height change.
		if (dialog.getWindow() != null) {
			dialogParams.copyFrom(dialog.getWindow().getAttributes());
		}
		dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(dialogParams);
	}
}
