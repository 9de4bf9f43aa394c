/*
 * Exposes only the toolbar of the activity_map layout, as a final field set by the constructor.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Views of layout/activity_map.xml that the code reads. */
public abstract class ActivityMapBinding extends ViewDataBinding {
    public final Toolbar myAwesomeToolbar;

    /**
     * localFieldCount is handed unchanged to ViewDataBinding.
     */
    protected ActivityMapBinding(Object bindingComponent, View root, int localFieldCount, Toolbar myAwesomeToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.myAwesomeToolbar = myAwesomeToolbar;
    }
}
