/*
 * Binds the root of item_nothingselectedlist.xml, looking up no child views and declaring zero
 * observed fields.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemNothingselectedlistBindingImpl extends ItemNothingselectedlistBinding {
    public ItemNothingselectedlistBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
