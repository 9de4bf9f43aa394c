/*
 * Creates the join-form binding from an inflated root by finding each of its thirteen views by id.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class ActivityJoinBindingImpl extends ActivityJoinBinding {
    public ActivityJoinBindingImpl(DataBindingComponent bindingComponent, View root) {
        // findViewById searches root and its descendants and yields null when an id is absent. Its
        // result is cast to each parameter's type, so an id that points at a different view class
        // fails with ClassCastException here.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.bt_join),
                root.findViewById(R.id.bt_zip),
                root.findViewById(R.id.et_address),
                root.findViewById(R.id.et_id),
                root.findViewById(R.id.et_name),
                root.findViewById(R.id.et_pass),
                root.findViewById(R.id.et_tel1),
                root.findViewById(R.id.my_awesome_toolbar),
                root.findViewById(R.id.pb),
                root.findViewById(R.id.sp_bs),
                root.findViewById(R.id.sp_hg),
                root.findViewById(R.id.sp_hgwlist),
                root.findViewById(R.id.tv_address));
    }
}
