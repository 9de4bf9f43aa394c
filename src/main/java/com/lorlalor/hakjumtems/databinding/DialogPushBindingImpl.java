/*
 * Binds the push dialog by finding its button and message text under root, once, when it is
 * constructed.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class DialogPushBindingImpl extends DialogPushBinding {
    public DialogPushBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.bt_confirm),
                root.findViewById(R.id.tv_msg));
    }
}
