package listeners;

import android.view.View;

import com.bradenor.dalbetro.activity.HexagonMapActivity;

/**
 * Floating menu button of a screen; kind 0 is the lesson map's (HexagonMapActivity), which opens
 * or closes its menu.
 */
public final class MenuClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MenuClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            ((HexagonMapActivity) target).menu.toggle(true);
        }
    }
}
