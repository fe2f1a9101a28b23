// Stand-in for androidx.appcompat's ActionBar: the bar of an AppCompatActivity, backed by the
// framework ActionBar (window decor or a Toolbar set as action bar) or, failing that, by the Toolbar itself.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toolbar;

/**
 * Unlike AndroidX, where ActionBar is abstract and its window-decor and Toolbar versions are
 * separate subclasses, this stub is one concrete class. It sends each call to the framework bar
 * when it has one, and otherwise to the Toolbar.
 */
public class ActionBar {
    final android.app.ActionBar mFrameworkBar;
    final Toolbar mToolbar;
    boolean mHomeAsUp;
    boolean mShowTitle = true;
    CharSequence mTitle;
    CharSequence mSubtitle;

    protected ActionBar(android.app.ActionBar frameworkBar, Toolbar toolbar) {
        mFrameworkBar = frameworkBar;
        mToolbar = toolbar;
        if (frameworkBar != null) {
            mTitle = frameworkBar.getTitle();
        } else if (toolbar != null) {
            mTitle = toolbar.getTitle();
        }
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mFrameworkBar != null) {
            mFrameworkBar.setTitle(title);
        } else if (mToolbar != null) {
            mToolbar.setTitle(mShowTitle ? title : null);
        }
    }

    public void setTitle(int resId) {
        Toolbar anchor = mToolbar;
        if (mFrameworkBar != null) {
            mFrameworkBar.setTitle(resId);
            mTitle = mFrameworkBar.getTitle();
        } else if (anchor != null) {
            setTitle(anchor.getContext().getText(resId));
        }
    }

    public CharSequence getTitle() {
        return mFrameworkBar != null ? mFrameworkBar.getTitle() : mTitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        mSubtitle = subtitle;
        if (mFrameworkBar != null) {
            mFrameworkBar.setSubtitle(subtitle);
        } else if (mToolbar != null) {
            mToolbar.setSubtitle(mShowTitle ? subtitle : null);
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        mHomeAsUp = showHomeAsUp;
        if (mFrameworkBar != null) {
            mFrameworkBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        } else if (mToolbar != null) {
            if (showHomeAsUp) {
                if (mToolbar.getNavigationIcon() == null) {
                    mToolbar.setNavigationIcon(navigationIcon());
                }
            } else {
                mToolbar.setNavigationIcon(null);
            }
        }
    }

    private Drawable navigationIcon() {
        android.content.res.TypedArray a = mToolbar.getContext().obtainStyledAttributes(
                new int[] {android.R.attr.homeAsUpIndicator});
        Drawable d = a.getDrawable(0);
        a.recycle();
        return d;
    }

    public void setHomeButtonEnabled(boolean enabled) {
        if (mFrameworkBar != null) {
            mFrameworkBar.setHomeButtonEnabled(enabled);
        }
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        if (mFrameworkBar != null) {
            mFrameworkBar.setDisplayShowHomeEnabled(showHome);
        }
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        mShowTitle = showTitle;
        if (mFrameworkBar != null) {
            mFrameworkBar.setDisplayShowTitleEnabled(showTitle);
        } else if (mToolbar != null) {
            mToolbar.setTitle(showTitle ? mTitle : null);
            mToolbar.setSubtitle(showTitle ? mSubtitle : null);
        }
    }

    public void setBackgroundDrawable(Drawable d) {
        if (mFrameworkBar != null) {
            mFrameworkBar.setBackgroundDrawable(d);
        } else if (mToolbar != null) {
            mToolbar.setBackground(d);
        }
    }

    public void hide() {
        if (mFrameworkBar != null) {
            mFrameworkBar.hide();
        } else if (mToolbar != null) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (mFrameworkBar != null) {
            mFrameworkBar.show();
        } else if (mToolbar != null) {
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShowing() {
        if (mFrameworkBar != null) {
            return mFrameworkBar.isShowing();
        }
        return mToolbar != null && mToolbar.getVisibility() == View.VISIBLE;
    }
}
