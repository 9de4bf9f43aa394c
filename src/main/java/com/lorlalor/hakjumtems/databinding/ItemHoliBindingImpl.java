/*
 * Binds the root of item_holi.xml with no child views looked up and zero observed fields.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemHoliBindingImpl extends ItemHoliBinding {
    public ItemHoliBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
