/*
 * Keeps the dialog_downloadpdf layout's close button, progress bar and status text as final
 * fields, for dialog code to update directly.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** Views of layout/dialog_downloadpdf.xml that the code reads. */
public abstract class DialogDownloadpdfBinding extends ViewDataBinding {
    public final Button btClose;
    public final ProgressBar progressBar;
    public final TextView tvDownstate;

    /**
     * Field values are fixed here. A view missing from the layout stays null for the binding's
     * whole life.
     */
    protected DialogDownloadpdfBinding(Object bindingComponent, View root, int localFieldCount, Button btClose, ProgressBar progressBar, TextView tvDownstate) {
        super(bindingComponent, root, localFieldCount);
        this.btClose = btClose;
        this.progressBar = progressBar;
        this.tvDownstate = tvDownstate;
    }
}
