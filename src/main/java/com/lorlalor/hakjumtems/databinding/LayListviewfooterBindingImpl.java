/*
 * Binds the root of lay_listviewfooter.xml, looking up no child views and declaring zero observed
 * fields.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayListviewfooterBindingImpl extends LayListviewfooterBinding {
    public LayListviewfooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
