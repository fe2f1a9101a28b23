// Stand-in for androidx.appcompat's AppCompatActivity: a FragmentActivity whose support action bar wraps the framework
// ActionBar or the Toolbar given to setSupportActionBar.
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import org.xmlpull.v1.XmlPullParser;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar mSupportActionBar;
    private MenuInflater mMenuInflater;

    /** A menu inflater that also reads the app:showAsAction and app:actionViewClass attributes of menu items. */
    @Override
    public MenuInflater getMenuInflater() {
        if (mMenuInflater == null) {
            mMenuInflater = new SupportMenuInflater(this);
        }
        return mMenuInflater;
    }

    static final class SupportMenuInflater extends MenuInflater {
        private final Context mContext;

        SupportMenuInflater(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public void inflate(int menuRes, Menu menu) {
            super.inflate(menuRes, menu);
            XmlResourceParser parser = mContext.getResources().getXml(menuRes);
            try {
                AttributeSet attrs = Xml.asAttributeSet(parser);
                int type;
                while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                    if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                        applyItemAttributes(attrs, menu);
                    }
                }
            } catch (Exception e) {
                throw new InflateException("Error inflating menu XML", e);
            } finally {
                parser.close();
            }
        }

        private void applyItemAttributes(AttributeSet attrs, Menu menu) {
            int itemId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
            MenuItem item = itemId != 0 ? menu.findItem(itemId) : null;
            // Items without an android:id stop here, so their app:showAsAction and
            // app:actionViewClass are ignored. AndroidX's SupportMenuInflater applies these
            // attributes to every item.
            if (item == null) {
                return;
            }
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ((attrs.getAttributeNameResource(i) >>> 24) == 0x01) {
                    // android: attributes are the framework inflater's.
                    continue;
                }
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                if ("showAsAction".equals(name) && value != null) {
                    item.setShowAsAction(parseShowAsAction(value));
                } else if ("actionViewClass".equals(name) && value != null && item.getActionView() == null) {
                    try {
                        View view = (View) Class.forName(value, true, mContext.getClassLoader())
                                .getConstructor(Context.class).newInstance(mContext);
                        item.setActionView(view);
                    } catch (ReflectiveOperationException e) {
                        throw new InflateException("Cannot make action view " + value, e);
                    }
                }
            }
        }

        static int parseShowAsAction(String value) {
            if (value.startsWith("0x")) {
                return Integer.parseInt(value.substring(2), 16);
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException names) {
                int flags = 0;
                for (String flag : value.split("\\|")) {
                    switch (flag.trim()) {
                        case "ifRoom":
                            flags |= MenuItem.SHOW_AS_ACTION_IF_ROOM;
                            break;
                        case "always":
                            flags |= MenuItem.SHOW_AS_ACTION_ALWAYS;
                            break;
                        case "withText":
                            flags |= MenuItem.SHOW_AS_ACTION_WITH_TEXT;
                            break;
                        case "collapseActionView":
                            flags |= MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW;
                            break;
                        default:
                            break;
                    }
                }
                return flags;
            }
        }
    }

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
        // Here the stub differs from AndroidX. AndroidX's setSupportActionBar throws
        // IllegalStateException when the window already has a decor action bar, but this stub
        // catches the exception and keeps going.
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
