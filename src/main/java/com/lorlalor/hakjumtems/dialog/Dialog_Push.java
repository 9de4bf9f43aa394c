/*
 * Shows the text passed in the "msg" Intent extra and closes when the confirm button is tapped.
 * Its window flags let it appear over the lock screen, turn the display on and dismiss a
 * non-secure keyguard, so the message can be seen without unlocking.
 */
package com.lorlalor.hakjumtems.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.databinding.DialogPushBinding;

public class Dialog_Push extends Activity implements View.OnClickListener {
    /**
     * views
     */
    DialogPushBinding mBindingActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // The window flags are added before the layout is set, and the binding must exist before
        // the listener and the text are attached.
        mBindingActivity = DataBindingUtil.setContentView(this, R.layout.dialog_push);
        addListener();
        initSetting();
    }

    private void addListener() {
        mBindingActivity.btConfirm.setOnClickListener(this);
    }

    private void initSetting() {
        String msg = getIntent().getStringExtra("msg");
        // A missing extra gives null, which the TextView shows as empty text.
        mBindingActivity.tvMsg.setText(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                finish();
                break;
        }
    }

    private void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

}
