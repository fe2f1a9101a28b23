package app.callbacks;

/** Told when the user asks the reload dialog to reload the content (UpdateDialogTask). */
public interface RefreshCallback {

    void onRefresh();
}
