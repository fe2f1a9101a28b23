// Stand-in for androidx.appcompat's ActionBar: the type getSupportActionBar() returns; behaviour in b.a_2 (its shortened name).
package androidx.appcompat.app;

import android.widget.Toolbar;

public class ActionBar extends b.a_2 {
    ActionBar(android.app.ActionBar frameworkBar, Toolbar toolbar) {
        super(frameworkBar, toolbar);
    }
}
