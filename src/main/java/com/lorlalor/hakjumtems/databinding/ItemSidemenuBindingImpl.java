/*
 * Binds the root of item_sidemenu.xml, looking up no child views and declaring zero observed
 * fields.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSidemenuBindingImpl extends ItemSidemenuBinding {
    public ItemSidemenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
