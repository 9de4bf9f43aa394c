/*
 * Builds the pager binding by finding both views by id under root, with no observed fields.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class FragViewpagerstripBindingImpl extends FragViewpagerstripBinding {
    public FragViewpagerstripBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An id absent from root yields null, which is stored as is.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.viewpager),
                root.findViewById(R.id.viewpagertab));
    }
}
