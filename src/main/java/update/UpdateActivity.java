package update;

import app.callbacks.RefreshCallback;

/**
 * An activity that can reload its current screen. A libGDX screen whose content failed to load
 * casts its activity to this and hands it to the reload dialog (app.dialog.UpdateDialogTask),
 * whose REFRESH button calls {@link #onRefresh()}.
 */
public interface UpdateActivity extends RefreshCallback {
}
