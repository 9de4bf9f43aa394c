/*
 * Finds content_frame, tv_next, tv_prev and tv_year under root, once, and passes them in that
 * order with 0 as localFieldCount.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class FragHoliinfoBindingImpl extends FragHoliinfoBinding {
    public FragHoliinfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.content_frame),
                root.findViewById(R.id.tv_next),
                root.findViewById(R.id.tv_prev),
                root.findViewById(R.id.tv_year));
    }
}
