/*
 * Finds the search box and list under root by id, once. If list_view is not a RecyclerView in the
 * layout, construction fails with ClassCastException.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class FragContactlistBindingImpl extends FragContactlistBinding {
    public FragContactlistBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.et_search),
                root.findViewById(R.id.list_view));
    }
}
