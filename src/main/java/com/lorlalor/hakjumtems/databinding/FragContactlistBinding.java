/*
 * Exposes the frag_contactlist layout's search box and RecyclerView as final fields, set once at
 * construction.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views of layout/frag_contactlist.xml that the code reads. */
public abstract class FragContactlistBinding extends ViewDataBinding {
    public final EditText etSearch;
    public final RecyclerView listView;

    /**
     * The RecyclerView arrives in a parameter named listView. Code using that field gets a
     * RecyclerView, not a ListView.
     */
    protected FragContactlistBinding(Object bindingComponent, View root, int localFieldCount, EditText etSearch, RecyclerView listView) {
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.listView = listView;
    }
}
