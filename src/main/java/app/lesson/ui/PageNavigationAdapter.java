/*
 * Fills a page navigation dialog with one row per section in pageTitles, keyed by chapter id.
 * Under each title, it adds one numbered view for every page whose pageMapping value equals that
 * chapter id. Page keys count from 0 and the labels count from 1. The page equal to selectedPage
 * gets the selected background, but only when currentGroup equals selectedGroup. A click hands
 * this adapter, the page's 0-based key and the row's page list to ActionClickListener2.
 */
package app.lesson.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.WidgetHelper;
import app.callbacks.NoteListener;
import app.listeners.ActionClickListener2;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

public final class PageNavigationAdapter extends RecyclerView.Adapter {

    public Context         context;
    public int             currentGroup;
    public int             totalPages;
    /**
     * Maps chapter id to section title; when it is null the list has no rows.
     */
    public SparseArray<String> pageTitles;
    /**
     * Maps 0-based page number to the chapter id that owns it.
     */
    public SparseIntArray  pageMapping;
    public NoteListener listener;
    public Dialog dialog;
    /**
     * selectedPage is compared with the 1-based label, so a value of 3 highlights page key 2.
     */
    public int selectedPage, selectedGroup;

    public PageNavigationAdapter(final Activity activity, final int currentGroup, final int totalPages, final SparseArray pageTitles,
                                 final SparseIntArray pageMapping, final NoteListener listener,
                                 final Dialog dialog, final int selectedPage, final int selectedGroup)
    {
        this.context      = activity;
        this.currentGroup = currentGroup;
        this.totalPages   = totalPages;
        this.pageTitles   = pageTitles;
        this.pageMapping  = pageMapping;
        this.listener     = listener;
        this.dialog       = dialog;
        this.selectedPage = selectedPage;
        this.selectedGroup = selectedGroup;
    }

    public final class SubRowViewHolder extends RecyclerView.ViewHolder {
        public TextView     titleView;
        public LinearLayout nodesLayout;
        public LinearLayout parentLayout;

        public SubRowViewHolder(final View itemView) {
            super(itemView);
            nodesLayout  = (LinearLayout) itemView.findViewById(R.id.nodesLayout);
            parentLayout = (LinearLayout)itemView.findViewById(R.id.parentLayout);
            titleView    = (TextView) itemView.findViewById(R.id.txtVwSubTopicTitle);
        }
    }

    @Override
    public final int getItemCount() {
        return pageTitles == null?0:pageTitles.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SubRowViewHolder viewHolder = (SubRowViewHolder) holder;
        final int p = viewHolder.getAdapterPosition();
        // SparseArray keeps keys sorted, so rows follow ascending chapter id, and keyAt(p) is the
        // p-th smallest id.
        int chapterId = pageTitles.keyAt(p);
        String sectionTitle = pageTitles.get(chapterId);
        viewHolder.titleView.setText(sectionTitle);

        // Collect the pages that belong to this section
        ArrayList<Integer> newPageNumbers = new ArrayList<>();
        // Scans every page for each row bind; the pages come out in ascending order because
        // SparseIntArray keeps its keys sorted. For example, with {0→5, 1→5, 2→7}, chapter 5
        // collects [0, 1] and shows "1" and "2".
        for (int i = 0; i < pageMapping.size(); i ++) {
            int key = pageMapping.keyAt(i);
            if (pageMapping.valueAt(i) != chapterId)
                continue;
            newPageNumbers.add(key);
        }
        // A recycled row still holds the page views of its last section; without this clear, the
        // new ones would be added after them.
        viewHolder.nodesLayout.removeAllViews();
        WidgetHelper.getInstance().setBorderedBackground(viewHolder.parentLayout, 0, Color.DKGRAY, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(4));
        int defaultColor = ContextCompat.getColor(this.context, R.color.text_color);
        for (int i = 0; i < newPageNumbers.size(); i ++) {
            final int index = newPageNumbers.get(i); // Starting from 0

            int page = newPageNumbers.get(i) + 1; // Change 1 based
            TextView textView = new TextView(this.context);
            textView.setText(String.valueOf(page));
            textView.setTextAppearance(this.context, android.R.style.TextAppearance_Medium);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(defaultColor);
            // The highlight needs both the matching group and the matching 1-based page; any other
            // page gets the plain background.
            int background = this.currentGroup == selectedGroup && page == selectedPage ? R.mipmap.ic_pagination_selected: R.mipmap.ic_pagination;
            textView.setBackgroundResource(background);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(MkWidgetUtil.getDpAsPerResolutionX(16));
            viewHolder.nodesLayout.addView(textView, layoutParams);
            // The listener gets the 0-based key, not the label shown.
            textView.setOnClickListener(new ActionClickListener2(this, index, newPageNumbers));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View boxRow = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.navigation_screen_dialog_subrow, parent, false);
        return new SubRowViewHolder(boxRow);
    }
}
