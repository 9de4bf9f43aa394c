/*
 * Finds the dialog's three views under root by id, once, at construction, and passes 0 as
 * localFieldCount.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class DialogDownloadpdfBindingImpl extends DialogDownloadpdfBinding {
    public DialogDownloadpdfBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.bt_close),
                root.findViewById(R.id.progress_bar),
                root.findViewById(R.id.tv_downstate));
    }
}
