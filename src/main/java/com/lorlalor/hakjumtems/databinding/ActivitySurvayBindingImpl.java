/*
 * Builds the activity_survay binding by finding four views by id under root, once.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorlalor.hakjumtems.R;

public class ActivitySurvayBindingImpl extends ActivitySurvayBinding {
    public ActivitySurvayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ids follow the base constructor's parameter order, with tv_count before tv_q.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.mainview),
                root.findViewById(R.id.my_awesome_toolbar),
                root.findViewById(R.id.tv_count),
                root.findViewById(R.id.tv_q));
    }
}
