/*
 * Builds the activity_zip binding by searching root once for each of its four view ids.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class ActivityZipBindingImpl extends ActivityZipBinding {
    public ActivityZipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Order follows the base constructor: button, search field, list, toolbar.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.bt_search),
                root.findViewById(R.id.et_search),
                root.findViewById(R.id.list_view),
                root.findViewById(R.id.my_awesome_toolbar));
    }
}
