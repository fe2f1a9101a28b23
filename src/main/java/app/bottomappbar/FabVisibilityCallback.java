package app.bottomappbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Keeps a reference to the callback that created it; b() does nothing.
 */
public final class FabVisibilityCallback extends FloatingActionButton.a_2 {
    public final FabTranslationCallback outer;

    public FabVisibilityCallback(FabTranslationCallback outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void b() {
    }
}
