/*
 * Gives item_nothingselected.xml a binding type with no child views, passing root and
 * observed-field count straight to ViewDataBinding.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Views of layout/item_nothingselected.xml that the code reads. */
public abstract class ItemNothingselectedBinding extends ViewDataBinding {
    protected ItemNothingselectedBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
