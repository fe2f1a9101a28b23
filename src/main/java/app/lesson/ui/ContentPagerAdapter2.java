package app.lesson.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.model.BannerItem;
import app.lessons2.LessonSliderFragment;

import java.util.ArrayList;

/**
 * Creates one LessonSliderFragment per banner item. Each fragment gets its position, flags and the
 * banner items as arguments.
 */
public final class ContentPagerAdapter2 extends androidx.fragment.app.FragmentPagerAdapter {
    public ArrayList<BannerItem> items         = new ArrayList<>();
    public boolean               updateEnabled;
    public boolean               isDefault;
    public int                   version;

    public ContentPagerAdapter2(final FragmentManager fm, final ArrayList<BannerItem> items,final boolean isDefault,final boolean maths,final int version) {
        super(fm);
        this.items          = items;
        this.version        = version;
        this.isDefault      = isDefault;
        // The maths constructor argument is stored as updateEnabled and is passed on as "UPDATE".
        this.updateEnabled  = maths;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final androidx.fragment.app.Fragment getItem(final int position) {
        Fragment fragment = new LessonSliderFragment();
        Bundle bundle = new Bundle();
        // The position indexes the items handed on below, so each page reads its own adapter's
        // list.
        bundle.putInt("POSITION", position);
        bundle.putBoolean("UPDATE", updateEnabled);
        bundle.putBoolean("DEFAULT", isDefault);
        bundle.putInt("VERSION", version);
        bundle.putSerializable("SLIDERS", items);
        fragment.setArguments(bundle);
        return fragment;
    }
}
