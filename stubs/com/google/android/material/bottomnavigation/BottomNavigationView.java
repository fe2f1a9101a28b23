// Stand-in for Material Components' BottomNavigationView: a bar of menu items (icon and title) at the bottom; tapping one selects it.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * A row of the menu's items. Selecting an item (by tap or setSelectedItemId) asks the listener; when
 * it answers true the item becomes the checked one.
 */
public class BottomNavigationView extends FrameLayout {

    /** Told when an item is selected; true makes it the selected item. */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    /** Told when the selected item is selected again. */
    public interface OnNavigationItemReselectedListener {
        void onNavigationItemReselected(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout itemRow;
    private OnNavigationItemSelectedListener selectedListener;
    private OnNavigationItemReselectedListener reselectedListener;
    /**
     * This stub starts with no item selected, and inflating a menu selects none; Material checks
     * the first item, so getSelectedItemId returns that item's id.
     */
    private int selectedItemId = View.NO_ID;
    private ColorStateList itemColors;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        menu = new PopupMenu(context, this).getMenu();
        itemRow = new LinearLayout(context);
        itemRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemRow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        itemColors = new ColorStateList(new int[][] {new int[] {android.R.attr.state_checked}, new int[0]},
                new int[] {0xFF3F51B5, 0x8A000000});
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("menu".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    if (res != 0) {
                        inflateMenu(res);
                    }
                }
            }
        }
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * No item limit is checked in this stub, unlike Material, which throws when the menu grows
     * past the maximum item count.
     */
    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        buildItemViews();
    }

    public int getMaxItemCount() {
        return 5;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnNavigationItemReselectedListener(OnNavigationItemReselectedListener listener) {
        reselectedListener = listener;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    /** Selects the item with the id, as a tap on it would. */
    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            select(item);
        }
    }

    /**
     * Icons and titles share one colour list in this stub, so this also recolours the titles and a
     * later setItemTextColor replaces it; Material keeps the two lists apart.
     */
    public void setItemIconTintList(ColorStateList tint) {
        itemColors = tint;
        buildItemViews();
    }

    public void setItemTextColor(ColorStateList colors) {
        itemColors = colors;
        buildItemViews();
    }

    boolean select(MenuItem item) {
        if (item.getItemId() == selectedItemId && reselectedListener != null) {
            reselectedListener.onNavigationItemReselected(item);
            return true;
        }
        boolean accept = selectedListener == null || selectedListener.onNavigationItemSelected(item);
        if (accept) {
            selectedItemId = item.getItemId();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem other = menu.getItem(i);
                other.setCheckable(true);
                other.setChecked(other == item);
            }
            refreshItemStates();
        }
        return accept;
    }

    private void buildItemViews() {
        itemRow.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, Math.round(6 * density), 0, Math.round(6 * density));
            cell.setTag(item);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            icon.setImageTintList(itemColors);
            cell.addView(icon, new LinearLayout.LayoutParams(Math.round(24 * density), Math.round(24 * density)));
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setTextColor(itemColors);
            title.setGravity(Gravity.CENTER);
            cell.addView(title);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item);
                }
            });
            itemRow.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        refreshItemStates();
    }

    private void refreshItemStates() {
        for (int i = 0; i < itemRow.getChildCount(); i++) {
            View cell = itemRow.getChildAt(i);
            MenuItem item = (MenuItem) cell.getTag();
            boolean on = item.getItemId() == selectedItemId;
            cell.setActivated(on);
            ViewGroup group = (ViewGroup) cell;
            for (int j = 0; j < group.getChildCount(); j++) {
                View part = group.getChildAt(j);
                part.setActivated(on);
                part.setSelected(on);
                if (part instanceof TextView) {
                    ((TextView) part).setTextColor(itemColors.getColorForState(
                            on ? new int[] {android.R.attr.state_checked} : new int[0], itemColors.getDefaultColor()));
                } else if (part instanceof ImageView) {
                    ((ImageView) part).setImageTintList(ColorStateList.valueOf(itemColors.getColorForState(
                            on ? new int[] {android.R.attr.state_checked} : new int[0], itemColors.getDefaultColor())));
                }
            }
        }
    }
}
