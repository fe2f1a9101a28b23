// Stand-in for androidx.appcompat's SearchView: Android's SearchView, taking query listeners under the AndroidX names
// (m_2 is OnQueryTextListener under its shortened name: a = text changed, b = submitted; r clears the query).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** OnQueryTextListener under its shortened name: a(text) when the text changes, b() when the query is submitted. */
    public interface m_2 {
        void a(String newText);

        void b();
    }

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        if (listener == null) {
            super.setOnQueryTextListener(null);
            return;
        }
        super.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.onQueryTextChange(newText);
            }
        });
    }

    public void setOnQueryTextListener(final m_2 listener) {
        if (listener == null) {
            super.setOnQueryTextListener(null);
            return;
        }
        super.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                listener.b();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                listener.a(newText);
                return true;
            }
        });
    }

    /** Clears the query text without submitting it. */
    public void r() {
        setQuery("", false);
    }
}
