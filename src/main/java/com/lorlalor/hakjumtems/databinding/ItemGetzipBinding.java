/*
 * Gives item_getzip.xml a binding type with no child views, passing root and observed-field count
 * straight to ViewDataBinding.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Views of layout/item_getzip.xml that the code reads. */
public abstract class ItemGetzipBinding extends ViewDataBinding {
    protected ItemGetzipBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
