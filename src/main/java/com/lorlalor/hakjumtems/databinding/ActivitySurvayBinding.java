/*
 * Holds the activity_survay layout's container, toolbar and two text views as final fields, set
 * once at construction.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Views of layout/activity_survay.xml that the code reads. */
public abstract class ActivitySurvayBinding extends ViewDataBinding {
    public final LinearLayout mainview;
    public final Toolbar myAwesomeToolbar;
    public final TextView tvCount;
    public final TextView tvQ;

    /**
     * The two TextViews share a type, so their order here and in the subclass must agree, or each
     * field gets the other's view without any error.
     */
    protected ActivitySurvayBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout mainview, Toolbar myAwesomeToolbar, TextView tvCount, TextView tvQ) {
        super(bindingComponent, root, localFieldCount);
        this.mainview = mainview;
        this.myAwesomeToolbar = myAwesomeToolbar;
        this.tvCount = tvCount;
        this.tvQ = tvQ;
    }
}
