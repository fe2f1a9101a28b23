package com.bradenor.dalbetro.myschool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.LinkedList;
import java.util.List;

/**
 * A spinner that lets several entries be ticked, e.g. the sections a homework is given to.
 * Tapping it opens a multi-choice list; the spinner shows the ticked entries joined by commas.
 */
public class MultiSelectSpinnerItem extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

    public String[] items = new String[0];
    public boolean[] selection = new boolean[0];
    public final ArrayAdapter<String> proxyAdapter;

    public MultiSelectSpinnerItem(Context context) {
        super(context);
        proxyAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(proxyAdapter);
    }

    public MultiSelectSpinnerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        proxyAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(proxyAdapter);
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (selection != null && which < selection.length) {
            selection[which] = isChecked;
            refreshText();
        }
    }

    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMultiChoiceItems(items, selection, this);
        builder.setPositiveButton("OK", null);
        builder.show();
        return true;
    }

    public void setItems(List<String> list) {
        items = list.toArray(new String[0]);
        selection = new boolean[items.length];
        refreshText();
    }

    /**
     * Ticks only the entry at index; an index out of range clears the ticks.
     */
    @Override
    public void setSelection(int index) {
        for (int i = 0; i < selection.length; i++) {
            selection[i] = false;
        }
        if (index >= 0 && index < selection.length) {
            selection[index] = true;
        }
        refreshText();
    }

    /**
     * The positions of the ticked entries, in list order.
     */
    public List<Integer> getSelectedIndicies() {
        List<Integer> selected = new LinkedList<Integer>();
        for (int i = 0; i < items.length; i++) {
            if (selection[i]) {
                selected.add(i);
            }
        }
        return selected;
    }

    /**
     * The ticked entries joined by ", ", as the spinner shows them.
     */
    @Override
    public Object getSelectedItem() {
        return buildSelectedItemString();
    }

    private String buildSelectedItemString() {
        StringBuilder sb = new StringBuilder();
        boolean foundOne = false;
        for (int i = 0; i < items.length; i++) {
            if (selection[i]) {
                if (foundOne) {
                    sb.append(", ");
                }
                foundOne = true;
                sb.append(items[i]);
            }
        }
        return sb.toString();
    }

    private void refreshText() {
        proxyAdapter.clear();
        proxyAdapter.add(buildSelectedItemString());
        proxyAdapter.notifyDataSetChanged();
    }
}
