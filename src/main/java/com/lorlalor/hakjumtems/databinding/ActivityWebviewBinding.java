/*
 * Keeps the activity_webview screen's toolbar, progress bar and WebView as final fields, so screen
 * code uses them without lookups.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Views of layout/activity_webview.xml that the code reads. */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
    public final Toolbar myAwesomeToolbar;
    public final ProgressBar pb;
    public final WebView webView;

    /**
     * Views are stored exactly as passed. The subclass supplies them from findViewById, so any of
     * them may be null.
     */
    protected ActivityWebviewBinding(Object bindingComponent, View root, int localFieldCount, Toolbar myAwesomeToolbar, ProgressBar pb, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.myAwesomeToolbar = myAwesomeToolbar;
        this.pb = pb;
        this.webView = webView;
    }
}
