/*
 * Binds the root of item_getzip.xml, looking up no child views and declaring zero observed fields.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemGetzipBindingImpl extends ItemGetzipBinding {
    public ItemGetzipBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
