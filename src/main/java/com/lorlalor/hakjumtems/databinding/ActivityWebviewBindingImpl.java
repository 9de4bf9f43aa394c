/*
 * Finds the toolbar, progress bar and web view under root by id, once, and hands them to the base
 * class with 0 as localFieldCount.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {
    public ActivityWebviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.my_awesome_toolbar),
                root.findViewById(R.id.pb),
                root.findViewById(R.id.web_view));
    }
}
