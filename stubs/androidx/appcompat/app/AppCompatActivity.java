// Stand-in for androidx.appcompat's AppCompatActivity: a FragmentActivity whose support action bar wraps the framework
// ActionBar or the Toolbar given to setSupportActionBar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar mSupportActionBar;

    public ActionBar getSupportActionBar() {
        if (mSupportActionBar == null) {
            android.app.ActionBar frameworkBar = getActionBar();
            if (frameworkBar != null) {
                mSupportActionBar = new ActionBar(frameworkBar, null);
            }
        }
        return mSupportActionBar;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        if (toolbar == null) {
            mSupportActionBar = null;
            return;
        }
        android.app.ActionBar frameworkBar = null;
        try {
            // The Toolbar becomes the window's action bar: menus and the home button go through it.
            setActionBar(toolbar);
            frameworkBar = getActionBar();
        } catch (IllegalStateException windowHasDecorBar) {
            // The theme already gives the window an action bar; the Toolbar is then driven directly.
            frameworkBar = null;
        }
        mSupportActionBar = new ActionBar(frameworkBar, toolbar);
        if (frameworkBar == null) {
            toolbar.setTitle(getTitle());
        }
        invalidateOptionsMenu();
    }
}
