/*
 * Exposes the view pager and its tab strip from frag_viewpagerstrip.xml as final fields, filled
 * once by the constructor with views that a subclass finds under the root.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/** Views of layout/frag_viewpagerstrip.xml that the code reads. */
public abstract class FragViewpagerstripBinding extends ViewDataBinding {
    public final ViewPager viewpager;
    public final SmartTabLayout viewpagertab;

    /**
     * localFieldCount passes unchanged to ViewDataBinding.
     */
    protected FragViewpagerstripBinding(Object bindingComponent, View root, int localFieldCount, ViewPager viewpager, SmartTabLayout viewpagertab) {
        super(bindingComponent, root, localFieldCount);
        this.viewpager = viewpager;
        this.viewpagertab = viewpagertab;
    }
}
