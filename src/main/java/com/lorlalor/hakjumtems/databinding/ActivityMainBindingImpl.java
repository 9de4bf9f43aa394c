/*
 * Builds the main-screen binding by finding the app bar, drawer, side list and toolbar under root
 * by id, once, at construction.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.appbarlay),
                root.findViewById(R.id.drawer_layout),
                root.findViewById(R.id.lv_side),
                root.findViewById(R.id.my_awesome_toolbar));
    }
}
