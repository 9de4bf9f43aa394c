/*
 * Builds the frag_infodoc binding without any view lookup, passing 0 as localFieldCount.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragInfodocBindingImpl extends FragInfodocBinding {
    public FragInfodocBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
