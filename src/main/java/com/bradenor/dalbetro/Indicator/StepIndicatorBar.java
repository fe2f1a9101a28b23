package com.bradenor.dalbetro.Indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A scrollable row of numbered steps, one per quiz question. selectTab moves the mark to a step
 * and tells the TabSelectListener which step is being left, so the screen can colour it by the
 * answer given.
 */
public class StepIndicatorBar extends HorizontalScrollView {

    public final LinearLayout row;
    public final ArrayList<SITab> tabs = new ArrayList<>();
    public int tabCount = 0;
    public int currentTab = 0;
    public TabClickListener tabClickListener;
    public TabSelectListener tabSelectListener;

    public StepIndicatorBar(Context context) {
        this(context, null);
    }

    public StepIndicatorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabClick(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setOnTabSelected(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void setTabCount(int count) {
        this.tabCount = count;
    }

    /**
     * Rebuilds the row with tabCount steps and marks the first one.
     */
    public void refreshTabs() {
        row.removeAllViews();
        tabs.clear();
        int size = Math.round(28 * getResources().getDisplayMetrics().density);
        int margin = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabCount; i++) {
            SITab tab = new SITab(getContext(), i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(tab, params);
            tabs.add(tab);
        }
        currentTab = 0;
        if (!tabs.isEmpty()) {
            tabs.get(0).setSelectedTab(true);
        }
    }

    /**
     * Moves the mark to position. The listener gets the step being left before the mark moves.
     */
    public void selectTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        SITab leaving = currentTab < tabs.size() ? tabs.get(currentTab) : null;
        if (tabSelectListener != null && leaving != null) {
            tabSelectListener.onTabSelected(position, leaving);
        }
        if (leaving != null) {
            leaving.setSelectedTab(false);
        }
        currentTab = position;
        final SITab selected = tabs.get(position);
        selected.setSelectedTab(true);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(Math.max(0, selected.getLeft() - getWidth() / 2 + selected.getWidth() / 2), 0);
            }
        });
    }

    /**
     * Set by screens that let the steps be tapped; the bar keeps it for them.
     */
    public interface TabClickListener {
    }

    public interface TabSelectListener {
        void onTabSelected(int position, SITab tabView);
    }
}
