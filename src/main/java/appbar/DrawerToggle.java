package appbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import graphics.ArrowDrawable;

/**
 * Ties a navigation drawer to the toolbar's navigation button: the button opens and closes the
 * drawer, and its icon turns from three bars into an arrow as the drawer slides open. Screens
 * override onOpened and onClosed to add their own work; those must keep the icon in step by
 * calling setPosition.
 */
public class DrawerToggle implements DrawerLayout.DrawerListener {

    public final Activity activity;
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public final ArrowDrawable arrowDrawable;
    public final Delegate delegate;
    public boolean indicatorEnabled = true;
    public boolean warnedNoIndicator = false;
    /** String resources read out for the button when the drawer is open or closed (0 for none). */
    public int openDescription = 0;
    public int closeDescription = 0;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.arrowDrawable = new ArrowDrawable(toolbar.getContext());
        this.delegate = new ToolbarDelegate(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indicatorEnabled) {
                    toggle();
                }
            }
        });
        delegate.setIndicator(arrowDrawable, closeDescription);
    }

    /**
     * Opens the start drawer when it is closed and closes it when it is open.
     */
    public void toggle() {
        if (drawerLayout.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_UNLOCKED
                || drawerLayout.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
            if (drawer != null && drawerLayout.isDrawerOpen(drawer)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        }
    }

    /**
     * 0 shows the three bars, 1 the arrow.
     */
    public void setPosition(float position) {
        arrowDrawable.setProgress(position);
    }

    public void onOpened() {
        setPosition(1.0f);
        if (indicatorEnabled) {
            delegate.setDescription(openDescription);
        }
    }

    public void onClosed() {
        setPosition(0.0f);
        if (indicatorEnabled) {
            delegate.setDescription(closeDescription);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        onOpened();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        onClosed();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Where the toggle shows its icon and reads-out text.
     */
    public interface Delegate {
        void setIndicator(Drawable drawable, int contentDescription);

        void setDescription(int contentDescription);

        boolean isNavigationVisible();
    }

    public static final class ToolbarDelegate implements Delegate {
        public final Toolbar toolbar;

        public ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        @Override
        public void setIndicator(Drawable drawable, int contentDescription) {
            toolbar.setNavigationIcon(drawable);
            setDescription(contentDescription);
        }

        @Override
        public void setDescription(int contentDescription) {
            if (contentDescription == 0) {
                toolbar.setNavigationContentDescription(null);
            } else {
                toolbar.setNavigationContentDescription(contentDescription);
            }
        }

        @Override
        public boolean isNavigationVisible() {
            return toolbar.getNavigationIcon() != null;
        }
    }
}
