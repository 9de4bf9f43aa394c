/*
 * Gives item_contactemp.xml a binding type that exposes no child views and passes root and
 * observed-field count straight to ViewDataBinding.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Views of layout/item_contactemp.xml that the code reads. */
public abstract class ItemContactempBinding extends ViewDataBinding {
    protected ItemContactempBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
