/*
 * Gives the activity_main layout's app bar, drawer layout, side list and toolbar as final fields,
 * filled once by the constructor.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.widget.ListView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.appbar.AppBarLayout;

/** Views of layout/activity_main.xml that the code reads. */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final AppBarLayout appbarlay;
    public final DrawerLayout drawerLayout;
    public final ListView lvSide;
    public final Toolbar myAwesomeToolbar;

    /**
     * All four parameters differ in type. If the subclass passes an id in the wrong position,
     * construction fails with ClassCastException instead of binding the wrong view.
     */
    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbarlay, DrawerLayout drawerLayout, ListView lvSide, Toolbar myAwesomeToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appbarlay = appbarlay;
        this.drawerLayout = drawerLayout;
        this.lvSide = lvSide;
        this.myAwesomeToolbar = myAwesomeToolbar;
    }
}
