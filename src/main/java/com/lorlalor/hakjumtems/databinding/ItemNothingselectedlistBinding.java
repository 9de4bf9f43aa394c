/*
 * Gives item_nothingselectedlist.xml a binding type with no child views, passing root and
 * observed-field count straight to ViewDataBinding.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Views of layout/item_nothingselectedlist.xml that the code reads. */
public abstract class ItemNothingselectedlistBinding extends ViewDataBinding {
    protected ItemNothingselectedlistBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
