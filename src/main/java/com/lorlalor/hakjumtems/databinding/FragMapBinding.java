/*
 * Binding for frag_map that exposes no views. It only passes the root and field count on to
 * ViewDataBinding.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Views of layout/frag_map.xml that the code reads. */
public abstract class FragMapBinding extends ViewDataBinding {
    protected FragMapBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
