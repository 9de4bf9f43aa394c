/*
 * Builds the frag_map binding with no view lookups and 0 as localFieldCount.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragMapBindingImpl extends FragMapBinding {
    public FragMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
