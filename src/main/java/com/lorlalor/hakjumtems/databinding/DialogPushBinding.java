/*
 * Gives the dialog_push layout's confirm button and message text as final fields, set once by the
 * constructor.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** Views of layout/dialog_push.xml that the code reads. */
public abstract class DialogPushBinding extends ViewDataBinding {
    public final Button btConfirm;
    public final TextView tvMsg;

    /**
     * The Button and the TextView are passed in that order, and both are stored without checks.
     */
    protected DialogPushBinding(Object bindingComponent, View root, int localFieldCount, Button btConfirm, TextView tvMsg) {
        super(bindingComponent, root, localFieldCount);
        this.btConfirm = btConfirm;
        this.tvMsg = tvMsg;
    }
}
