/*
 * Holds the activity_zip layout's search button, search field, result list and toolbar as final
 * fields, filled once by the constructor.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Views of layout/activity_zip.xml that the code reads. */
public abstract class ActivityZipBinding extends ViewDataBinding {
    public final Button btSearch;
    public final EditText etSearch;
    public final ListView listView;
    public final Toolbar myAwesomeToolbar;

    /**
     * All four parameters differ in type. An id given in the wrong position by the subclass fails
     * with ClassCastException at construction.
     */
    protected ActivityZipBinding(Object bindingComponent, View root, int localFieldCount, Button btSearch, EditText etSearch, ListView listView, Toolbar myAwesomeToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btSearch = btSearch;
        this.etSearch = etSearch;
        this.listView = listView;
        this.myAwesomeToolbar = myAwesomeToolbar;
    }
}
