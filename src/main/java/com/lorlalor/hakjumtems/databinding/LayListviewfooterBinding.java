/*
 * Gives lay_listviewfooter.xml a binding type with no child views, passing root and observed-field
 * count straight to ViewDataBinding.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Views of layout/lay_listviewfooter.xml that the code reads. */
public abstract class LayListviewfooterBinding extends ViewDataBinding {
    protected LayListviewfooterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
