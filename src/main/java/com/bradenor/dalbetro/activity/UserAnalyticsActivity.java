/*
 * Shows four analytics fragments as tabs in a ViewPager2 linked to a TabLayout. When offline,
 * onCreate shows a toast and calls finish(). When MediaHelper.hasSavedProgress() is false, the
 * tabs and pager are hidden and paidUsersText is shown instead. The reload menu item re-attaches
 * the same adapter while keeping the current page, and the feedback item opens a FeedbackDialog.
 * FragmentTabAdapter serves fragments built once in onCreate.
 */
package com.bradenor.dalbetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.dialog.FeedbackDialog;
import app.lessons2.HourSpentAnalyticsFragment;
import app.lessons2.MoneyBackFragment;
import app.lessons2.PerformanceAnalyticsFragment;
import app.lessons2.UsageAnalyticsFragment;
import app.transport.store.BookmarkJumpListener;
import tabs.TabTitleStrategy;
import ui.ToastUtil;
import base.BaseActivity;
import app.listeners.TabSelectedListener;
import app.util2.MediaHelper;

import java.util.ArrayList;

public class UserAnalyticsActivity extends BaseActivity
{
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public TextView paidUsersText;
    /**
     * Defaults to 2, which maps to "Science"; every other id is treated as "Maths".
     */
    public int subject_ID = 2;
    public String subjectName = "Science";
    public CoordinatorLayout analyticsLayout;
    public UsageAnalyticsFragment usageFragment;
    public MoneyBackFragment moneybackFragment;
    public HourSpentAnalyticsFragment timeSpentFragment;
    public PerformanceAnalyticsFragment performanceFragment;
    public UserAnalyticsActivity.FragmentTabAdapter pagerAdapter;
    /**
     * Page to restore after a reload; it is read from the pager before the adapter is set again.
     */
    public int currentPage = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is locked to landscape only when MediaHelper.cacheReady is set.
        if (MediaHelper.cacheReady) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        this.setContentView(R.layout.activity_user_analytics);
        MediaHelper.appContext = this;
        if (!MediaHelper.isConnectedFallback()) {
            ToastUtil.showToast(this, "Please connect to the internet!", 2);
            this.finish();
        }
        Prefs.getInstance(this);
        this.tabLayout = (TabLayout)this.findViewById(R.id.tabs);
        this.viewPager = (ViewPager2)this.findViewById(R.id.analyticsViewpager);
        this.paidUsersText = (TextView)this.findViewById(R.id.paidUsers);
        this.analyticsLayout = (CoordinatorLayout)this.findViewById(R.id.userAnalytics);
        if (MediaHelper.hasSavedProgress()) {
            this.tabLayout.setVisibility(View.VISIBLE);
            this.viewPager.setVisibility(View.VISIBLE);
            this.paidUsersText.setVisibility(View.GONE);
            // Extras are optional, and without them subject_ID stays 2; if extras exist but lack
            // SUBJECT_ID, Bundle.getInt returns 0, which gives "Maths".
            final Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                this.subject_ID = extras.getInt("SUBJECT_ID");
            }
            this.subjectName = ((this.subject_ID == 2) ? "Science" : "Maths");
            final ViewPager2 viewPager = this.viewPager;
            this.timeSpentFragment = new HourSpentAnalyticsFragment();
            this.usageFragment = new UsageAnalyticsFragment();
            this.performanceFragment = new PerformanceAnalyticsFragment();
            this.moneybackFragment = new MoneyBackFragment();
            // The fragments are added before setAdapter in tab order: Time Spent, Usage,
            // Performance, Moneyback Statistics; fragments and titles stay aligned by index.
            FragmentTabAdapter.addFragment(this.pagerAdapter =  new FragmentTabAdapter(this), this.timeSpentFragment, "Time Spent");
            FragmentTabAdapter.addFragment(this.pagerAdapter, this.usageFragment, "Usage");
            FragmentTabAdapter.addFragment(this.pagerAdapter, this.performanceFragment, "Performance");
            FragmentTabAdapter.addFragment(this.pagerAdapter, this.moneybackFragment, "Moneyback Statistics");
            viewPager.setAdapter(this.pagerAdapter);
            new com.google.android.material.tabs.TabLayoutMediator(this.tabLayout, this.viewPager, new BookmarkJumpListener(2, this)).attach();
            // Besides the mediator's own link, this listener moves the pager to each tab the user
            // selects.
            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(final TabLayout.Tab tab) {
                }
                
                @Override
                public void onTabSelected(final TabLayout.Tab tab) {
                	UserAnalyticsActivity.this.viewPager.setCurrentItem(tab.getPosition());
                }
                
                @Override
                public void onTabUnselected(final TabLayout.Tab tab) {
                }
                
            });
            // currentPage is 0 at this point, so the first tab opens first.
            this.viewPager.setCurrentItem(this.currentPage);
        }
        else {
            this.tabLayout.setVisibility(View.GONE);
            this.viewPager.setVisibility(View.GONE);
            this.paidUsersText.setVisibility(View.VISIBLE);
        }
        // The toolbar is set up in both branches; in the hidden-tabs branch subjectName keeps its
        // default "Science".
        final Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final StringBuilder newBuilder = new StringBuilder("User Analytics - ");
        newBuilder.append(this.subjectName);
        this.getSupportActionBar().setTitle(newBuilder.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_user_analytics, menu);
        menu.findItem(R.id.actionFeedback).setVisible(true);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        // This branch has no return, so the checks below still run and the call ends in
        // super.onOptionsItemSelected.
        if (itemId == 16908332) {
            this.onBackPressed();
        }
        if (itemId == R.id.action_reload) {
            // Saved progress is checked again on each reload, and the pagerAdapter created in
            // onCreate is reused rather than rebuilt.
            if (MediaHelper.hasSavedProgress()) {
                if (this.viewPager != null) {
                    this.currentPage = this.viewPager.getCurrentItem();
                }
                this.tabLayout.setVisibility(View.VISIBLE);
                this.viewPager.setVisibility(View.VISIBLE);
                this.paidUsersText.setVisibility(View.GONE);
                this.viewPager.setAdapter(this.pagerAdapter);
                // Each reload attaches a new mediator using TabTitleStrategy and adds another
                // TabSelectedListener; listeners added earlier stay registered on the TabLayout.
                new com.google.android.material.tabs.TabLayoutMediator(this.tabLayout, this.viewPager, new TabTitleStrategy(this)).attach();
                this.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
                this.viewPager.setCurrentItem(this.currentPage);
            }
            else {
                this.tabLayout.setVisibility(View.GONE);
                this.viewPager.setVisibility(View.GONE);
                this.paidUsersText.setVisibility(View.VISIBLE);
            }
        }
        if (menuItem.getItemId() == R.id.actionFeedback) {
            // feedbackFlag is cleared before the dialog is built; the dialog is created for its
            // effects and no reference to it is kept.
            MSConstants.feedbackFlag = false;
            new FeedbackDialog(this, null, 0, 0, this.findViewById(R.id.userAnalytics), this.subject_ID, "userAnalytice", 1, "i");
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Serves pre-built fragment instances by position instead of creating new ones; fragments and
     * titles are parallel lists indexed by tab position.
     */
    public static final class FragmentTabAdapter extends FragmentStateAdapter
    {
        public final ArrayList<Fragment> fragments;
        public final ArrayList<String> titles;
        
        public FragmentTabAdapter(final androidx.fragment.app.FragmentActivity activity) {
            super(activity);
            this.fragments = new ArrayList<Fragment>();
            this.titles = new ArrayList<String>();
        }

        /**
         * Static and takes the adapter explicitly; it sends no change notification, so it is
         * called before the adapter is set on the pager.
         */
        public static void addFragment(final FragmentTabAdapter adapter, final Fragment fragment, final String title) {
            adapter.fragments.add(fragment);
            adapter.titles.add(title);
        }

        @Override
        public int getItemCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment createFragment(int position) {
            return this.fragments.get(position);
        }
    }
}
