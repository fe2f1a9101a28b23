/*
 * Performs the same reset as DismissDialogListener: it closes the dialog, sets the adapter's
 * firstBind flag and re-enables the row's download button. It then starts BuySubscriptionActivity
 * from the adapter's activity. Because the button is re-enabled first, the row stays usable when
 * control returns to this screen.
 */
package app.lesson.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.bradenor.dalbetro.billing.BuySubscriptionActivity;

public final class SubscribeDialogListener implements DialogInterface.OnClickListener {
    public final LessonAdapter.LessonViewHolder holder;
    public final LessonAdapter parent;

    public SubscribeDialogListener(LessonAdapter controller, LessonAdapter.LessonViewHolder viewHolder) {
        this.parent = controller;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.parent.firstBind = true;
        this.holder.downloadButton.setClickable(true);
        this.holder.downloadButton.setEnabled(true);
        boolean firstBind = this.parent.firstBind;
        Intent intent = new Intent(this.parent.activity, BuySubscriptionActivity.class);
        this.parent.activity.startActivity(intent);
    }
}
