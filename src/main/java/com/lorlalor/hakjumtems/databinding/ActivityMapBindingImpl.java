/*
 * Finds the map screen's toolbar under root once and passes it to the base class, with 0 as
 * localFieldCount.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class ActivityMapBindingImpl extends ActivityMapBinding {
    public ActivityMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.my_awesome_toolbar));
    }
}
