/*
 * Builds the frag_home binding by finding seven ids under root, once, when it is constructed.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class FragHomeBindingImpl extends FragHomeBinding {
    public FragHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // TextView ids appear in the same order as the base constructor's TextView parameters. A
        // missing id yields a null field here, not an error.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.rl_progress),
                root.findViewById(R.id.tv_chulcheck),
                root.findViewById(R.id.tv_cowork),
                root.findViewById(R.id.tv_esign),
                root.findViewById(R.id.tv_holiinfo),
                root.findViewById(R.id.tv_outchulcheck),
                root.findViewById(R.id.wvbottom));
    }
}
