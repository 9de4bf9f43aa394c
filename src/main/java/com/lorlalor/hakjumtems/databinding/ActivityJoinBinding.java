/*
 * Gathers the activity_join form's buttons, text inputs, three spinners, progress bar and address
 * label as final fields, so form code reads them directly.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Views of layout/activity_join.xml that the code reads. */
public abstract class ActivityJoinBinding extends ViewDataBinding {
    public final Button btJoin;
    public final Button btZip;
    public final EditText etAddress;
    public final EditText etId;
    public final EditText etName;
    public final EditText etPass;
    public final EditText etTel1;
    public final Toolbar myAwesomeToolbar;
    public final ProgressBar pb;
    public final Spinner spBs;
    public final Spinner spHg;
    public final Spinner spHgwlist;
    public final TextView tvAddress;

    /**
     * The thirteen view parameters follow the field order exactly. Several share a type (five
     * EditTexts, three Spinners), so an argument order in the subclass that drifts from this one
     * still compiles and silently binds the wrong view.
     */
    protected ActivityJoinBinding(Object bindingComponent, View root, int localFieldCount, Button btJoin, Button btZip, EditText etAddress, EditText etId, EditText etName, EditText etPass, EditText etTel1, Toolbar myAwesomeToolbar, ProgressBar pb, Spinner spBs, Spinner spHg, Spinner spHgwlist, TextView tvAddress) {
        // The base constructor runs first, as Java requires, before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.btJoin = btJoin;
        this.btZip = btZip;
        this.etAddress = etAddress;
        this.etId = etId;
        this.etName = etName;
        this.etPass = etPass;
        this.etTel1 = etTel1;
        this.myAwesomeToolbar = myAwesomeToolbar;
        this.pb = pb;
        this.spBs = spBs;
        this.spHg = spHg;
        this.spHgwlist = spHgwlist;
        this.tvAddress = tvAddress;
    }
}
