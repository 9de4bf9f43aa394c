/*
 * Finds the list view under root by its id, once, and passes it to the base class with 0 as
 * localFieldCount.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class FragListBindingImpl extends FragListBinding {
    public FragListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.list));
    }
}
