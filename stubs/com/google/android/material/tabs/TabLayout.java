// Stand-in for Material Components' TabLayout.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs with a line under the selected one. Child 0 is the strip (a LinearLayout) and each
 * of its children is one tab's view (a LinearLayout with icon and text). Tapping a tab selects it
 * and tells the listeners.
 */
public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    /** Told when a tab is selected, unselected or selected again. */
    public interface OnTabSelectedListener {
        default void onTabSelected(Tab tab) {
        }

        default void onTabUnselected(Tab tab) {
        }

        default void onTabReselected(Tab tab) {
        }
    }

    /** One tab: its text, icon and position in its TabLayout. */
    public static class Tab {
        public TabLayout parent;
        public TabView view;
        /** Position in the tab layout, or -1 while not added. */
        int position = -1;
        private CharSequence text;
        private Drawable icon;
        private Object tag;
        private View customView;
        private CharSequence contentDescription;

        public Tab setText(CharSequence text) {
            this.text = text;
            updateView();
            return this;
        }

        public Tab setText(int resId) {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            return setText(parent.getResources().getText(resId));
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setIcon(Drawable icon) {
            this.icon = icon;
            updateView();
            return this;
        }

        public Tab setIcon(int resId) {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            return setIcon(parent.getContext().getDrawable(resId));
        }

        public Drawable getIcon() {
            return icon;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public Tab setCustomView(View view) {
            this.customView = view;
            updateView();
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setContentDescription(CharSequence description) {
            this.contentDescription = description;
            updateView();
            return this;
        }

        public CharSequence getContentDescription() {
            return contentDescription;
        }

        public int getPosition() {
            return position;
        }

        /** Selects this tab in its layout. */
        public void select() {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(this);
        }

        public boolean isSelected() {
            return parent != null && parent.getSelectedTabPosition() == position && position != -1;
        }

        void updateView() {
            if (view != null) {
                view.update();
            }
        }
    }

    /** One tab's view in the strip. */
    public class TabView extends LinearLayout {
        final Tab tab;
        final ImageView iconView;
        final TextView textView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int pad = dp(12);
            setPadding(pad, pad / 2, pad, pad / 2);
            setClickable(true);
            iconView = new ImageView(context);
            addView(iconView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setAllCaps(true);
            textView.setMaxLines(2);
            addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabView.this.tab.select();
                }
            });
            update();
        }

        public Tab getTab() {
            return tab;
        }

        void update() {
            View custom = tab.customView;
            if (custom != null) {
                if (custom.getParent() != this) {
                    if (custom.getParent() instanceof ViewGroup) {
                        ((ViewGroup) custom.getParent()).removeView(custom);
                    }
                    addView(custom);
                }
                // The custom view's own text1 and icon children are left as they are; the library
                // fills them with the tab's text and icon.
                iconView.setVisibility(GONE);
                textView.setVisibility(GONE);
            } else {
                iconView.setImageDrawable(tab.icon);
                iconView.setVisibility(tab.icon != null ? VISIBLE : GONE);
                textView.setText(tab.text);
                // Only null hides the text here; the library also hides an empty text.
                textView.setVisibility(tab.text != null ? VISIBLE : GONE);
            }
            if (tab.contentDescription != null) {
                setContentDescription(tab.contentDescription);
            }
            if (tabTextColors != null) {
                textView.setTextColor(tabTextColors);
            }
        }
    }

    /** The strip holding the tab views; draws the line under the selected one. */
    class Strip extends LinearLayout {
        final Paint indicatorPaint = new Paint();
        int indicatorHeight = dp(2);

        Strip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            // Fixed white here; the library takes the indicator color from its theme or
            // attributes.
            indicatorPaint.setColor(0xFFFFFFFF);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int selected = getSelectedTabPosition();
            if (selected >= 0 && selected < getChildCount()) {
                View child = getChildAt(selected);
                // The line jumps at once to the selected tab; the library slides it between tabs
                // and moves it with a pager's scroll offset.
                canvas.drawRect(child.getLeft(), getHeight() - indicatorHeight, child.getRight(), getHeight(), indicatorPaint);
            }
        }
    }

    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Strip strip;
    private Tab selectedTab;
    private OnTabSelectedListener setListener;
    private int mode = MODE_FIXED;
    private int tabGravity = GRAVITY_FILL;
    ColorStateList tabTextColors;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        strip = new Strip(context);
        super.addView(strip, 0, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyModeAndGravity();
    }

    /** Tabs declared in XML (TabItem) become tabs; the strip is the only other child allowed. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof TabItem) {
            TabItem item = (TabItem) child;
            Tab tab = newTab();
            // Only the item's text and icon carry over; the library also applies the item's custom
            // layout and content description.
            if (item.text != null) {
                tab.setText(item.text);
            }
            if (item.icon != null) {
                tab.setIcon(item.icon);
            }
            addTab(tab);
            return;
        }
        if (child != strip) {
            throw new IllegalArgumentException("Only TabItem instances can be added to TabLayout");
        }
        super.addView(child, index, params);
    }

    int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTab(tab, tabs.size(), setSelected);
    }

    public void addTab(Tab tab, int position, boolean setSelected) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tabs.add(position, tab);
        for (int i = position; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        strip.addView(tab.view, position, tabLayoutParams());
        if (setSelected) {
            tab.select();
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mode == MODE_FIXED && tabGravity == GRAVITY_FILL) {
            lp.width = 0;
            lp.weight = 1;
        }
        return lp;
    }

    public void removeTabAt(int position) {
        int selected = getSelectedTabPosition();
        Tab removed = tabs.remove(position);
        strip.removeViewAt(position);
        removed.position = -1;
        for (int i = position; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        if (selected == position) {
            // Clearing the selection first means listeners get no onTabUnselected for the removed
            // tab, which the library does report when it moves the selection on.
            selectedTab = null;
            if (!tabs.isEmpty()) {
                selectTab(tabs.get(Math.max(0, position - 1)));
            }
        }
    }

    public void removeAllTabs() {
        for (Tab tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        strip.removeAllViews();
        selectedTab = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return (index < 0 || index >= tabs.size()) ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    /** Selects the tab, telling the listeners: unselected for the old one, then selected (or reselected). */
    public void selectTab(Tab tab) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    listeners.get(i).onTabReselected(current);
                }
            }
            return;
        }
        if (current != null) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onTabUnselected(current);
            }
        }
        selectedTab = tab;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(tab != null && i == tab.position);
            strip.getChildAt(i).setActivated(tab != null && i == tab.position);
        }
        strip.invalidate();
        if (tab != null && tab.view != null) {
            final View v = tab.view;
            post(new Runnable() {
                @Override
                public void run() {
                    int target = v.getLeft() - (getWidth() - v.getWidth()) / 2;
                    smoothScrollTo(Math.max(0, target), 0);
                    // the scroll also settles on the frame clock, so on a window that is not drawn it ends too
                    // (till then the strip takes a touch as the start of a drag, and the tab under it gets no tap)
                    final long end = android.os.SystemClock.uptimeMillis() + 400;
                    postOnAnimation(new Runnable() {
                        @Override
                        public void run() {
                            computeScroll();
                            if (android.os.SystemClock.uptimeMillis() < end) {
                                postOnAnimation(this);
                            }
                        }
                    });
                }
            });
        }
        if (tab != null) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onTabSelected(tab);
            }
        }
    }

    /** Selects the tab at the position without telling the listeners (used when the pager moved). */
    void selectTabQuietly(int position) {
        List<OnTabSelectedListener> saved = new ArrayList<>(listeners);
        listeners.clear();
        try {
            Tab tab = getTabAt(position);
            if (tab != null) {
                selectTab(tab);
            }
        } finally {
            listeners.clear();
            listeners.addAll(saved);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    public void clearOnTabSelectedListeners() {
        listeners.clear();
    }

    /** Replaces the listener set by an earlier call of this method (others stay). */
    @Deprecated
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        if (setListener != null) {
            removeOnTabSelectedListener(setListener);
        }
        setListener = listener;
        if (listener != null) {
            addOnTabSelectedListener(listener);
        }
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        applyModeAndGravity();
    }

    public int getTabMode() {
        return mode;
    }

    public void setTabGravity(int gravity) {
        this.tabGravity = gravity;
        applyModeAndGravity();
    }

    public int getTabGravity() {
        return tabGravity;
    }

    private void applyModeAndGravity() {
        setFillViewport(mode == MODE_FIXED);
        strip.setGravity(mode == MODE_FIXED && tabGravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    public void setSelectedTabIndicatorColor(int color) {
        strip.indicatorPaint.setColor(color);
        strip.invalidate();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        strip.indicatorHeight = height;
        strip.invalidate();
    }

    public void setTabTextColors(ColorStateList colors) {
        tabTextColors = colors;
        for (Tab tab : tabs) {
            tab.updateView();
        }
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        setTabTextColors(new ColorStateList(
                new int[][] {new int[] {android.R.attr.state_selected}, new int[0]},
                new int[] {selectedColor, normalColor}));
    }

    public ColorStateList getTabTextColors() {
        return tabTextColors;
    }

    /** Moves the tab selection with the pager's page. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final java.lang.ref.WeakReference<TabLayout> tabLayoutRef;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            tabLayoutRef = new java.lang.ref.WeakReference<>(tabLayout);
        }

        /**
         * Empty here: the library moves the indicator and the scroll with the page offset while
         * the pager is dragged.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position
                    && position < tabLayout.getTabCount()) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Turns the pager when a tab is selected. */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
        }
    }

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private TabLayoutOnPageChangeListener pageChangeListener;
    private ViewPagerOnTabSelectedListener pagerTabListener;
    private DataSetObserver adapterObserver;
    private ViewPager.OnAdapterChangeListener adapterChangeListener;

    /**
     * Makes one tab per page of the pager's adapter (titled with its page titles), keeps the
     * selected tab and the current page in step, and remakes the tabs when the adapter changes or
     * is set later.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            if (adapterChangeListener != null) {
                viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            }
        }
        if (pagerTabListener != null) {
            removeOnTabSelectedListener(pagerTabListener);
            pagerTabListener = null;
        }
        viewPager = pager;
        if (pager == null) {
            setPagerAdapter(null);
            return;
        }
        if (pageChangeListener == null) {
            pageChangeListener = new TabLayoutOnPageChangeListener(this);
        }
        pager.addOnPageChangeListener(pageChangeListener);
        pagerTabListener = new ViewPagerOnTabSelectedListener(pager);
        addOnTabSelectedListener(pagerTabListener);
        if (adapterChangeListener == null) {
            adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
                @Override
                public void onAdapterChanged(ViewPager changed, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                    if (changed == viewPager) {
                        setPagerAdapter(newAdapter);
                    }
                }
            };
        }
        pager.addOnAdapterChangeListener(adapterChangeListener);
        setPagerAdapter(pager.getAdapter());
    }

    /** Follows this adapter's changes in place of the last one's, and makes its tabs. */
    private void setPagerAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null && adapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            if (adapterObserver == null) {
                adapterObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        populateFromPagerAdapter();
                    }

                    @Override
                    public void onInvalidated() {
                        populateFromPagerAdapter();
                    }
                };
            }
            adapter.registerDataSetObserver(adapterObserver);
        }
        populateFromPagerAdapter();
    }

    void populateFromPagerAdapter() {
        List<CharSequence> titles = new ArrayList<>();
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                titles.add(pagerAdapter.getPageTitle(i));
            }
        }
        populateFromTitles(titles, viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    /** Sets the tabs from the pager adapter's page titles (see setupWithViewPager). */
    void populateFromTitles(List<CharSequence> titles, int current) {
        removeAllTabs();
        for (CharSequence title : titles) {
            addTab(newTab().setText(title), false);
        }
        if (current >= 0 && current < tabs.size() && current != getSelectedTabPosition()) {
            selectTab(tabs.get(current));
        }
    }
}
