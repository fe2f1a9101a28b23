/*
 * Closes the owning FeedbackDialog's screen dialog and hides its screenshot view, working only
 * through that dialog's public fields.
 */
package app.dialog;

import android.view.View;

public final class DismissListener implements View.OnClickListener {
    
    public final FeedbackDialog owner;

    public DismissListener(FeedbackDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.screenDialog.dismiss();
        owner.screenshotView.setVisibility(View.INVISIBLE);
    }
}
