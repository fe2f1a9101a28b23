/*
 * When a FloatingActionButton finishes hiding, moves it sideways to the offset the BottomAppBar
 * computes for the stored index, then shows it again. The result is a hide, move and show
 * sequence, and the show step carries a FabVisibilityCallback that points back to this callback.
 */
package app.bottomappbar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationCallback extends FloatingActionButton.OnVisibilityChangedListener {
    public final BottomAppBar bottomBar;
    public final int index;

    public FabTranslationCallback(BottomAppBar bottomAppBar, int index) {
        super();
        bottomBar = bottomAppBar;
        this.index = index;
    }

    @Override
    public void onHidden(FloatingActionButton fab) {
        fab.setTranslationX(bottomBar.getFabTranslationX(index));
        fab.show(new FabVisibilityCallback(FabTranslationCallback.this), true);
    }
}
