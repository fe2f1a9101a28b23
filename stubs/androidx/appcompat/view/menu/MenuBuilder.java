// Stand-in for androidx.appcompat's MenuBuilder: a menu model that tells its Callback when one of its items is chosen.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class MenuBuilder {
    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }

    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /** Hands a chosen item to the callback; true when it was handled. */
    public boolean performItemAction(MenuItem item) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        if (item.hasSubMenu() || item.getActionView() != null) {
            return true;
        }
        return mCallback != null && mCallback.onMenuItemSelected(this, item);
    }
}
