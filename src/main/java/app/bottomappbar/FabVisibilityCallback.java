package app.bottomappbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Keeps a reference to the callback that created it; onShown does nothing.
 */
public final class FabVisibilityCallback extends FloatingActionButton.OnVisibilityChangedListener {
    public final FabTranslationCallback outer;

    public FabVisibilityCallback(FabTranslationCallback outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onShown(FloatingActionButton fab) {
    }
}
