/*
 * Gives a pager one fragment per entry in the entries list, where each entry names a fragment
 * class and the argument bundle for it. getItem creates the fragment from the entry at that
 * position, and getCount follows the list size, so entries must be filled before the pager asks
 * for pages. Page titles depend only on the position, not on the entries.
 */
package app.lesson.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class BookmarksPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public Context context;
    public ArrayList<FragmentEntry> entries;

    /**
     * Pairs the fragment class to create with the arguments handed to the new fragment.
     */
    public static final class FragmentEntry {
        public final Class<?> fragmentClass;
        public final Bundle   arguments;

        public FragmentEntry(final Class<?> fragmentClass, final Bundle arguments) {
            this.fragmentClass = fragmentClass;
            this.arguments     = arguments;
        }
    }

    public BookmarksPagerAdapter(final Context context, final FragmentManager fm) {
        super(fm);
        this.context = context;
        entries      = new ArrayList();
    }

    @Override
    public final int getCount() {
        return this.entries.size();
    }

    @Override
    public final Fragment getItem(final int position) {
        FragmentEntry entry = this.entries.get(position);
        // Fragment.instantiate creates the class by reflection from its name and attaches the
        // bundle, so each class must be a Fragment subclass with a public no-argument constructor.
        return Fragment.instantiate(this.context, entry.fragmentClass.getName(), entry.arguments);
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        // Positions 0 and 1 get fixed titles; every later position shares one constant title.
        return (position == 0)?("All Bookmarks"):((position == 1)?("Lesson-specific"):("string"));
    }
}
