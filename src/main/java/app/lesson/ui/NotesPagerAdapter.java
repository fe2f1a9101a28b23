/*
 * Supplies fragments to a ViewPager from a list of PageInfo entries, each naming a fragment class
 * and its argument Bundle. getItem creates the fragment from that class name when the pager asks
 * for it. getPageTitle labels the pages by position. pages starts empty and the count is its size,
 * so callers fill it before the pager reads items.
 */
package app.lesson.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class NotesPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public Context context;
    public ArrayList pages;

    public NotesPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.pages = new ArrayList();
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final Fragment getItem(int position) {
        PageInfo pageInfo = (PageInfo) this.pages.get(position);
        return Fragment.instantiate(this.context, pageInfo.fragmentClass.getName(), pageInfo.arguments);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "All Notes";
        }
        // Position 1 is titled "Lesson-specific"; any position after that gets the literal text
        // "string".
        return position != 1 ? "string" : "Lesson-specific";
    }

    public static final class PageInfo {
        public final Class<?> fragmentClass;
        public final Bundle arguments;

        public PageInfo(Class fragmentClass, Bundle arguments) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }
}
