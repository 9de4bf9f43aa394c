/*
 * Keeps the frag_holiinfo layout's ViewPager and its three text views as final fields, set once by
 * the constructor.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/** Views of layout/frag_holiinfo.xml that the code reads. */
public abstract class FragHoliinfoBinding extends ViewDataBinding {
    public final ViewPager contentFrame;
    public final TextView tvNext;
    public final TextView tvPrev;
    public final TextView tvYear;

    /**
     * The ViewPager is passed as contentFrame. The three TextViews share a type, so their order
     * must match the subclass's.
     */
    protected FragHoliinfoBinding(Object bindingComponent, View root, int localFieldCount, ViewPager contentFrame, TextView tvNext, TextView tvPrev, TextView tvYear) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.tvNext = tvNext;
        this.tvPrev = tvPrev;
        this.tvYear = tvYear;
    }
}
