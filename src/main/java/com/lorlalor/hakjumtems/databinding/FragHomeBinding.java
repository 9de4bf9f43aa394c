/*
 * Holds the frag_home layout's RelativeLayout, five TextViews and WebView as final fields, so
 * fragment code can reach them without lookups.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** Views of layout/frag_home.xml that the code reads. */
public abstract class FragHomeBinding extends ViewDataBinding {
    public final RelativeLayout rlProgress;
    public final TextView tvChulcheck;
    public final TextView tvCowork;
    public final TextView tvEsign;
    public final TextView tvHoliinfo;
    public final TextView tvOutchulcheck;
    public final WebView wvbottom;

    /**
     * The five TextView parameters share a type, so only their order ties each field to the right
     * view. A swap in the subclass compiles and runs, binding the wrong view.
     */
    protected FragHomeBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rlProgress, TextView tvChulcheck, TextView tvCowork, TextView tvEsign, TextView tvHoliinfo, TextView tvOutchulcheck, WebView wvbottom) {
        super(bindingComponent, root, localFieldCount);
        this.rlProgress = rlProgress;
        this.tvChulcheck = tvChulcheck;
        this.tvCowork = tvCowork;
        this.tvEsign = tvEsign;
        this.tvHoliinfo = tvHoliinfo;
        this.tvOutchulcheck = tvOutchulcheck;
        this.wvbottom = wvbottom;
    }
}
