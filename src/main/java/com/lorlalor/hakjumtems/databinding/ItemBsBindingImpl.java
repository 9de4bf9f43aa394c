/*
 * Binds the root of item_bs.xml with no child views looked up and zero observed fields.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemBsBindingImpl extends ItemBsBinding {
    public ItemBsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
