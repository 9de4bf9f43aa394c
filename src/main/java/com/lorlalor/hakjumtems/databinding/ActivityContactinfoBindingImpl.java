/*
 * Builds the contact-info binding by searching the inflated root once for each view id, at
 * construction.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class ActivityContactinfoBindingImpl extends ActivityContactinfoBinding {
    public ActivityContactinfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ids are listed in the same order as the base constructor's view parameters, and 0 is
        // passed as localFieldCount. Swapping two TextView ids would bind the wrong view without
        // any error.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_pic),
                root.findViewById(R.id.my_awesome_toolbar),
                root.findViewById(R.id.tv_addcontact),
                root.findViewById(R.id.tv_call),
                root.findViewById(R.id.tv_email),
                root.findViewById(R.id.tv_sendemail),
                root.findViewById(R.id.tv_sendsms),
                root.findViewById(R.id.tv_tel),
                root.findViewById(R.id.tv_teloffice),
                root.findViewById(R.id.tv_title));
    }
}
