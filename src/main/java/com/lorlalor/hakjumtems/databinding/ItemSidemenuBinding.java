/*
 * Gives item_sidemenu.xml a binding type with no child views, passing root and observed-field
 * count straight to ViewDataBinding.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Views of layout/item_sidemenu.xml that the code reads. */
public abstract class ItemSidemenuBinding extends ViewDataBinding {
    protected ItemSidemenuBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
