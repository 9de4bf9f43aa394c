/*
 * Keeps the activity_login screen's two buttons, two text inputs, toolbar, progress bar and switch
 * as final fields, for screen code to use directly.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Views of layout/activity_login.xml that the code reads. */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    public final Button btJoin;
    public final Button btLogin;
    public final EditText etId;
    public final EditText etPass;
    public final Toolbar myAwesomeToolbar;
    public final ProgressBar pb;
    public final Switch switchLogin;

    /**
     * Takes the views in field order. The two Buttons and the two EditTexts share types, so the
     * subclass's argument order is the only thing that keeps btLogin from landing in btJoin.
     */
    protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, Button btJoin, Button btLogin, EditText etId, EditText etPass, Toolbar myAwesomeToolbar, ProgressBar pb, Switch switchLogin) {
        super(bindingComponent, root, localFieldCount);
        this.btJoin = btJoin;
        this.btLogin = btLogin;
        this.etId = etId;
        this.etPass = etPass;
        this.myAwesomeToolbar = myAwesomeToolbar;
        this.pb = pb;
        this.switchLogin = switchLogin;
    }
}
