/*
 * Builds the frag_e_contract binding by searching root once for each of seven ids.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class FragEContractBindingImpl extends FragEContractBinding {
    public FragEContractBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ids follow the base constructor's parameter order. A wrong-typed id throws
        // ClassCastException here, and a missing one leaves its field null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.bt_move),
                root.findViewById(R.id.bt_send),
                root.findViewById(R.id.bt_toggle),
                root.findViewById(R.id.frame_draw),
                root.findViewById(R.id.lay_tool),
                root.findViewById(R.id.pb),
                root.findViewById(R.id.tv_info));
    }
}
