// Stand-in for Material Components' NavigationView: a drawer list of header views and menu items.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list (its child 0, a RecyclerView) of the header views followed by the menu's
 * visible items. A tapped item goes through the menu callback (a_2), which hands it on to the
 * listener set with setNavigationItemSelectedListener.
 */
public class NavigationView extends FrameLayout {

    /** Told when a menu item is selected; true shows it as the checked item. */
    public interface OnNavigationItemSelectedListener {
        /**
         * This stub gives the method a default body returning false; in the real library it is the
         * interface's abstract method.
         */
        default boolean onNavigationItemSelected(MenuItem item) {
            return false;
        }
    }

    /** Holds the header views above the menu items. */
    public static final class Presenter {
        /** The header views, one under another. */
        public final LinearLayout headerLayout;

        Presenter(Context context) {
            headerLayout = new LinearLayout(context);
            headerLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /** The selected-item listener (read by the menu callback). */
    public OnNavigationItemSelectedListener listener;
    /** The presenter holding the header views. */
    public final Presenter presenter;

    private final Menu menu;
    private final MenuBuilder menuBuilder = new MenuBuilder();
    private final MenuBuilder.Callback menuCallback;
    private final RecyclerView list;
    private final ItemAdapter adapter = new ItemAdapter();
    private ColorStateList itemTint;
    private MenuItem checkedItem;
    private String shownSignature = "";

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The menu comes from a PopupMenu, not the NavigationMenu the real view returns from
        // getMenu, so it cannot be cast to the androidx MenuBuilder or to NavigationMenu.
        menu = new PopupMenu(context, this).getMenu();
        presenter = new Presenter(context);
        menuCallback = makeMenuCallback();
        menuBuilder.setCallback(menuCallback);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getBackground() == null) {
            // A fixed white background stands in for the background the real view takes from its
            // theme.
            setBackgroundColor(0xFFFFFFFF);
        }
        // Only attributes named headerLayout or menu that hold a resource value are read;
        // itemIconTint and the other styling attributes the real view reads are ignored.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int res = attrs.getAttributeResourceValue(i, 0);
                if (res == 0) {
                    continue;
                }
                if ("headerLayout".equals(name)) {
                    inflateHeaderView(res);
                } else if ("menu".equals(name)) {
                    inflateMenu(res);
                }
            }
        }
    }

    /**
     * The menu callback: the shrunk build keeps it as the class a_2 of this package in the app's
     * own sources (it handles the drawer's items), so it is looked up by name; without it, items go
     * straight to the listener.
     */
    private MenuBuilder.Callback makeMenuCallback() {
        try {
            Class<?> type = Class.forName("com.google.android.material.navigation.a_2");
            return (MenuBuilder.Callback) type.getConstructor(NavigationView.class).newInstance(this);
        } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
            return new MenuBuilder.Callback() {
                @Override
                public boolean onMenuItemSelected(MenuBuilder m, MenuItem item) {
                    return listener != null && listener.onNavigationItemSelected(item);
                }

                @Override
                public void onMenuModeChange(MenuBuilder m) {
                }
            };
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        refresh();
    }

    public View inflateHeaderView(int resId) {
        View header = LayoutInflater.from(getContext()).inflate(resId, presenter.headerLayout, false);
        addHeaderView(header);
        return header;
    }

    public void addHeaderView(View view) {
        presenter.headerLayout.addView(view);
        refresh();
    }

    public void removeHeaderView(View view) {
        presenter.headerLayout.removeView(view);
        refresh();
    }

    public int getHeaderCount() {
        return presenter.headerLayout.getChildCount();
    }

    public View getHeaderView(int index) {
        return presenter.headerLayout.getChildAt(index);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener l) {
        listener = l;
    }

    public void setCheckedItem(int id) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            setChecked(item);
        }
    }

    public MenuItem getCheckedItem() {
        return checkedItem;
    }

    public void setItemIconTintList(ColorStateList tint) {
        itemTint = tint;
        refresh();
    }

    private void setChecked(MenuItem item) {
        if (checkedItem != null && checkedItem != item) {
            checkedItem.setChecked(false);
        }
        checkedItem = item;
        item.setCheckable(true);
        item.setChecked(true);
        refresh();
    }

    /** Hands a tapped item to the menu callback, as the menu would. */
    void onItemClicked(MenuItem item) {
        if (!item.isEnabled() || item.hasSubMenu()) {
            return;
        }
        boolean handled = menuCallback.onMenuItemSelected(menuBuilder, item);
        if (handled && item.isCheckable()) {
            setChecked(item);
        }
    }

    /** Rebuilds the rows when the visible items or headers changed since the last build. */
    private void refreshIfChanged() {
        // Edits made through getMenu() reach the list only when a signature change is seen here on
        // the next measure, and a change to an item's icon, enabled state or action view alone
        // leaves the signature unchanged; the real view's presenter refreshes on any menu change.
        String signature = signature();
        if (!signature.equals(shownSignature)) {
            refresh();
        }
    }

    private String signature() {
        StringBuilder sb = new StringBuilder().append(presenter.headerLayout.getChildCount()).append(';');
        for (Row row : buildRows()) {
            sb.append(row.item != null ? row.item.getItemId() + ":" + row.item.getTitle() + (row.item.isChecked() ? "*" : "") : "s" + row.title).append(',');
        }
        return sb.toString();
    }

    private void refresh() {
        adapter.rows = buildRows();
        shownSignature = signature();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        refreshIfChanged();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static final class Row {
        final MenuItem item;
        final CharSequence title;
        final boolean header;

        Row(MenuItem item, CharSequence title, boolean header) {
            this.item = item;
            this.title = title;
            this.header = header;
        }
    }

    private List<Row> buildRows() {
        List<Row> rows = new ArrayList<>();
        rows.add(new Row(null, null, true));
        addItems(menu, rows);
        return rows;
    }

    private void addItems(Menu m, List<Row> rows) {
        for (int i = 0; i < m.size(); i++) {
            MenuItem item = m.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            // No separators are added between item groups, unlike the real view.
            if (item.hasSubMenu()) {
                rows.add(new Row(null, item.getTitle(), false));
                SubMenu sub = item.getSubMenu();
                addItems(sub, rows);
            } else {
                rows.add(new Row(item, item.getTitle(), false));
            }
        }
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_SUBHEADER = 2;

    private static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    private final class ItemAdapter extends RecyclerView.Adapter<RowHolder> {
        List<Row> rows = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            Row row = rows.get(position);
            return row.header ? TYPE_HEADER : row.item == null ? TYPE_SUBHEADER : TYPE_ITEM;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            if (viewType == TYPE_HEADER) {
                FrameLayout holder = new FrameLayout(context);
                holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RowHolder(holder);
            }
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(Math.round(16 * density), 0, Math.round(16 * density), 0);
            row.setMinimumHeight(Math.round((viewType == TYPE_ITEM ? 48 : 40) * density));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView icon = new ImageView(context);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(Math.round(24 * density), Math.round(24 * density));
            iconLp.rightMargin = Math.round(32 * density);
            row.addView(icon, iconLp);
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Text size and colours are fixed here, where the real view takes them from its theme
            // and item text attributes.
            title.setTextColor(viewType == TYPE_ITEM ? 0xDE000000 : 0x8A000000);
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            FrameLayout action = new FrameLayout(context);
            row.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            Row row = rows.get(position);
            if (row.header) {
                FrameLayout frame = (FrameLayout) holder.itemView;
                if (presenter.headerLayout.getParent() != frame) {
                    if (presenter.headerLayout.getParent() instanceof ViewGroup) {
                        ((ViewGroup) presenter.headerLayout.getParent()).removeView(presenter.headerLayout);
                    }
                    frame.addView(presenter.headerLayout);
                }
                return;
            }
            LinearLayout line = (LinearLayout) holder.itemView;
            ImageView icon = (ImageView) line.getChildAt(0);
            TextView title = (TextView) line.getChildAt(1);
            FrameLayout action = (FrameLayout) line.getChildAt(2);
            title.setText(row.title);
            action.removeAllViews();
            if (row.item == null) {
                icon.setVisibility(View.GONE);
                line.setOnClickListener(null);
                line.setClickable(false);
                return;
            }
            final MenuItem item = row.item;
            Drawable drawable = item.getIcon();
            icon.setVisibility(drawable != null ? View.VISIBLE : View.INVISIBLE);
            icon.setImageDrawable(drawable);
            icon.setImageTintList(itemTint);
            // Activation shows nothing here because the row has no state-aware background, so the
            // checked item is not highlighted as in the real view.
            line.setActivated(item.isChecked());
            line.setEnabled(item.isEnabled());
            title.setEnabled(item.isEnabled());
            View actionView = item.getActionView();
            if (actionView != null) {
                if (actionView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) actionView.getParent()).removeView(actionView);
                }
                action.addView(actionView);
            }
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
