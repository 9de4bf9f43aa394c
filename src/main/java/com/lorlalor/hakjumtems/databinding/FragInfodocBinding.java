/*
 * Binding for frag_infodoc with no view fields. It only carries the root and localFieldCount
 * through to ViewDataBinding.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Views of layout/frag_infodoc.xml that the code reads. */
public abstract class FragInfodocBinding extends ViewDataBinding {
    protected FragInfodocBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
