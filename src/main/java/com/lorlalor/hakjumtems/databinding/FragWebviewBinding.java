/*
 * Exposes the progress bar, scroll container and web view of frag_webview.xml as final fields, set
 * once by the constructor from views a subclass finds under the root.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/** Views of layout/frag_webview.xml that the code reads. */
public abstract class FragWebviewBinding extends ViewDataBinding {
    public final ProgressBar pb;
    public final NestedScrollView scrollView;
    public final WebView webView;

    /**
     * localFieldCount goes unchanged to ViewDataBinding.
     */
    protected FragWebviewBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar pb, NestedScrollView scrollView, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.pb = pb;
        this.scrollView = scrollView;
        this.webView = webView;
    }
}
