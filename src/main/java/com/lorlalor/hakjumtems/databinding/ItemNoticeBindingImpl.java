/*
 * Binds the root of item_notice.xml, looking up no child views and declaring zero observed fields.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemNoticeBindingImpl extends ItemNoticeBinding {
    public ItemNoticeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
