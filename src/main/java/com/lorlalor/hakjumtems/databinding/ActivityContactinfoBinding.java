/*
 * Holds typed references to the activity_contactinfo layout's picture, toolbar and text views, so
 * screen code reaches them without looking each one up. The fields are final and set once in the
 * constructor.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Views of layout/activity_contactinfo.xml that the code reads. */
public abstract class ActivityContactinfoBinding extends ViewDataBinding {
    public final ImageView ivPic;
    public final Toolbar myAwesomeToolbar;
    public final TextView tvAddcontact;
    public final TextView tvCall;
    public final TextView tvEmail;
    public final TextView tvSendemail;
    public final TextView tvSendsms;
    public final TextView tvTel;
    public final TextView tvTeloffice;
    public final TextView tvTitle;

    /**
     * Parameter order must match what the subclass passes, one view per field. Nothing here checks
     * for null, so a view the layout lacks arrives as null and stays null.
     */
    protected ActivityContactinfoBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivPic, Toolbar myAwesomeToolbar, TextView tvAddcontact, TextView tvCall, TextView tvEmail, TextView tvSendemail, TextView tvSendsms, TextView tvTel, TextView tvTeloffice, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivPic = ivPic;
        this.myAwesomeToolbar = myAwesomeToolbar;
        this.tvAddcontact = tvAddcontact;
        this.tvCall = tvCall;
        this.tvEmail = tvEmail;
        this.tvSendemail = tvSendemail;
        this.tvSendsms = tvSendsms;
        this.tvTel = tvTel;
        this.tvTeloffice = tvTeloffice;
        this.tvTitle = tvTitle;
    }
}
