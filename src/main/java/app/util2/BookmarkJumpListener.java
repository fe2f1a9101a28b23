/*
 * Click listener that closes the dialog whichever button was pressed.
 */
package app.util2;

import android.content.DialogInterface;

public final class BookmarkJumpListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
