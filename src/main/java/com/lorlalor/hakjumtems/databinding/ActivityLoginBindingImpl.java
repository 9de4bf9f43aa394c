/*
 * Binds the login layout by looking up its seven view ids under root once, at construction.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passes 0 as localFieldCount. A missing id leaves its field null rather than failing
        // here.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.bt_join),
                root.findViewById(R.id.bt_login),
                root.findViewById(R.id.et_id),
                root.findViewById(R.id.et_pass),
                root.findViewById(R.id.my_awesome_toolbar),
                root.findViewById(R.id.pb),
                root.findViewById(R.id.switch_login));
    }
}
