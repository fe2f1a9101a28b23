/*
 * Handles a click in one of two ways, chosen by the mode given at construction. In mode 0 the
 * target must be a BookmarkAdapter2 and the payload a BookmarkItem, and a delete-confirmation
 * dialog opens: its yes button hands both objects to ActionClickListener3 and its no button gets
 * the dialog itself. Any other mode treats the target as a HomeworkAdapter and the payload as a
 * HomeworkRemark, and loads the remark's teacher file through the adapter.
 */
package app.lesson.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.bookmark.BookmarkItem;
import app.homework.HomeworkAdapter;
import app.homework.HomeworkRemark;
import app.listeners.HomeworkActionClickListener;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter target;
    public final Object payload;

    public ActionClickListener2(RecyclerView.Adapter adapter, Object obj, int i) {
        this.mode = i;
        this.target = adapter;
        this.payload = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // These casts throw ClassCastException if the mode does not match the objects
                // passed in; the constructor does not check them.
                final BookmarkAdapter2 bookmarkAdapter2 = (BookmarkAdapter2) this.target;
                final BookmarkItem bookmarkItem = (BookmarkItem) this.payload;
                final Dialog dialog = new Dialog(bookmarkAdapter2.activity);
                // The title feature must be requested before setContentView, because Android
                // rejects window feature requests once content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.bookmark_delete_dailog_layout);
                dialog.findViewById(R.id.yes).setOnClickListener(new ActionClickListener3(0, bookmarkAdapter2, bookmarkItem));
                dialog.findViewById(R.id.no).setOnClickListener(new HomeworkActionClickListener(2, dialog));
                dialog.show();
                return;
            default:
                final HomeworkAdapter homeworkAdapter = (HomeworkAdapter) this.target;
                final HomeworkRemark homeworkRemark = (HomeworkRemark) this.payload;
                homeworkAdapter.loadAttachment(homeworkRemark.teacherFilePath);
                return;
        }
    }
}
