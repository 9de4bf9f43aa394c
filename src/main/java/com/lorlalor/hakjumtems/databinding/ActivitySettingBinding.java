/*
 * Keeps the activity_setting screen's button and toolbar as final fields, so screen code need not
 * search the view tree.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.widget.Button;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Views of layout/activity_setting.xml that the code reads. */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    public final Button btAutologin;
    public final Toolbar myAwesomeToolbar;

    /**
     * A null argument is stored as it is; no view is checked here.
     */
    protected ActivitySettingBinding(Object bindingComponent, View root, int localFieldCount, Button btAutologin, Toolbar myAwesomeToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btAutologin = btAutologin;
        this.myAwesomeToolbar = myAwesomeToolbar;
    }
}
