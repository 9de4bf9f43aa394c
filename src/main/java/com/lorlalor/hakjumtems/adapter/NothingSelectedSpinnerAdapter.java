/*
 * Wraps another SpinnerAdapter and puts a prompt row at position 0, so a spinner can show a
 * "nothing chosen" state. Every other position is shifted down by EXTRA before being passed to the
 * wrapped adapter. The closed prompt comes from nothingSelectedLayout, filled with the text given
 * to setTextPrompt. In the drop-down, the prompt is either its own layout or an empty View.
 * Data-set observers are registered on the wrapped adapter, so its changes refresh the spinner.
 */
package com.lorlalor.hakjumtems.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    /**
     * Number of rows placed before the wrapped items; every index translation subtracts it.
     */
    protected static final int EXTRA = 1;
    protected SpinnerAdapter adapter;
    protected Context context;
    protected int nothingSelectedLayout;
    protected int nothingSelectedDropdownLayout;
    protected LayoutInflater layoutInflater;

    /**
     * Prompt text. It stays null until setTextPrompt is called and is read each time the prompt
     * view is built.
     */
    private String strPrompt;

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context) {
        // A drop-down layout of -1 means the prompt slot in the open list becomes an empty View.
        this(spinnerAdapter, nothingSelectedLayout, -1, context);
    }

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, int nothingSelectedDropdownLayout, Context context) {
        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        layoutInflater = LayoutInflater.from(context);
    }

    // Position 0 is the prompt row; the wrapped adapter's items follow it
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return getNothingSelectedView(parent);
        } else {
            // Only one view type is reported, so a recycled view could be the prompt. Passing null
            // makes the wrapped adapter build a fresh view each time.
            return adapter.getView(position - EXTRA, null, parent);
        }
    }

    protected View getNothingSelectedView(ViewGroup parent) {
        View view = layoutInflater.inflate(nothingSelectedLayout, parent, false);
        // The prompt layout's root must be a TextView, or this cast fails.
        TextView textView = (TextView) view;
        textView.setText(strPrompt);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return nothingSelectedDropdownLayout == -1 ? new View(context) : getNothingSelectedDropdownView(parent);
        }
        return adapter.getDropDownView(position - EXTRA, null, parent);
    }

    protected View getNothingSelectedDropdownView(ViewGroup parent) {
        return layoutInflater.inflate(nothingSelectedDropdownLayout, parent, false);
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // An empty wrapped adapter gives 0, so even the prompt is hidden. Three items give 4.
        return count == 0 ? 0 : count + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        // The prompt row has no item and returns null, so callers can detect that nothing is
        // chosen.
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    @Override
    public long getItemId(int position) {
        // The prompt row's id is 0 - 1 = -1; every other id comes from the wrapped adapter.
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Forwarding observers lets notifyDataSetChanged on the wrapped adapter reach the spinner.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    public void setTextPrompt(String strPrompt) {
        this.strPrompt = strPrompt;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returns false because the prompt row is disabled; isEnabled decides row by row.
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // The prompt row cannot be picked from the open list.
        return position != 0;
    }
}
