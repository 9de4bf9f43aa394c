/*
 * Holds the frag_e_contract layout's three buttons, drawing frame, LinearLayout, progress bar and
 * info text as final fields for fragment code.
 */
package com.lorlalor.hakjumtems.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** Views of layout/frag_e_contract.xml that the code reads. */
public abstract class FragEContractBinding extends ViewDataBinding {
    public final Button btMove;
    public final Button btSend;
    public final Button btToggle;
    public final FrameLayout frameDraw;
    public final LinearLayout layTool;
    public final ProgressBar pb;
    public final TextView tvInfo;

    /**
     * Three of the seven parameters are Buttons. The subclass must pass bt_move, bt_send and
     * bt_toggle in this order, or those fields silently swap views.
     */
    protected FragEContractBinding(Object bindingComponent, View root, int localFieldCount, Button btMove, Button btSend, Button btToggle, FrameLayout frameDraw, LinearLayout layTool, ProgressBar pb, TextView tvInfo) {
        super(bindingComponent, root, localFieldCount);
        this.btMove = btMove;
        this.btSend = btSend;
        this.btToggle = btToggle;
        this.frameDraw = frameDraw;
        this.layTool = layTool;
        this.pb = pb;
        this.tvInfo = tvInfo;
    }
}
