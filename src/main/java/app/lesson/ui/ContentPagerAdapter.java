package app.lesson.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bradenor.dalbetro.activity.LoginSignUpActivity;

import app.model.SliderItem;
import app.lessons2.HomeSliderFragment;

import java.util.ArrayList;

/**
 * Builds one HomeSliderFragment page per slider item.
 */
public final class ContentPagerAdapter extends FragmentStatePagerAdapter {
    public Context context;
    public ArrayList<SliderItem> items;
    public boolean update;
    public boolean defaultFlag;
    public int version;

    public ContentPagerAdapter(FragmentManager fm, LoginSignUpActivity AppContext1, ArrayList<SliderItem> contents,
                        boolean update, boolean defaultFlag, int version) {
        super(fm);
        new ArrayList<>();
        this.items = contents;
        this.context = AppContext1;
        this.update = update;
        this.defaultFlag = defaultFlag;
        this.version = version;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = new HomeSliderFragment();
        Bundle bundle = new Bundle();
        // The position, the three flags and the items travel in the arguments bundle, so each
        // page reads its own adapter's list.
        bundle.putInt("POSITION", position);
        bundle.putBoolean("UPDATE", this.update);
        bundle.putBoolean("DEFAULT", this.defaultFlag);
        bundle.putInt("VERSION", this.version);
        bundle.putSerializable("SLIDES", this.items);
        // The fragment gets the context through a static field, which each call overwrites.
        HomeSliderFragment.appContext = this.context;
        fragment.setArguments(bundle);
        return fragment;
    }
}
