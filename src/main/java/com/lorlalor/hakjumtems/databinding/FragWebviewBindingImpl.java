/*
 * Builds the web page binding by finding pb, scroll_view and web_view by id under root, with no
 * observed fields.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class FragWebviewBindingImpl extends FragWebviewBinding {
    public FragWebviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A missing id leaves its field null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.pb),
                root.findViewById(R.id.scroll_view),
                root.findViewById(R.id.web_view));
    }
}
