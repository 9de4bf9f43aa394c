/*
 * Exposes the single ListView of the frag_list layout as a final field, set once by the
 * constructor.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.widget.ListView;
import androidx.databinding.ViewDataBinding;

/** Views of layout/frag_list.xml that the code reads. */
public abstract class FragListBinding extends ViewDataBinding {
    public final ListView list;

    protected FragListBinding(Object bindingComponent, View root, int localFieldCount, ListView list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }
}
