/*
 * Exposes the toolbar of the activity_content layout as a final field, set once when the binding
 * is built.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Views of layout/activity_content.xml that the code reads. */
public abstract class ActivityContentBinding extends ViewDataBinding {
    public final Toolbar myAwesomeToolbar;

    /**
     * localFieldCount goes unchanged to ViewDataBinding.
     */
    protected ActivityContentBinding(Object bindingComponent, View root, int localFieldCount, Toolbar myAwesomeToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.myAwesomeToolbar = myAwesomeToolbar;
    }
}
