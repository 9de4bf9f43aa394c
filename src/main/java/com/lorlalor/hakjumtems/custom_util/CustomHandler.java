package com.lorlalor.hakjumtems.custom_util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the receiver weakly so queued messages do not keep it alive. Once it has been collected,
 * messages are dropped.
 */
public class CustomHandler extends Handler {
    private final WeakReference<CustomHandleMessage> myWifiHandler;

    public CustomHandler(CustomHandleMessage _cmtw) {
        myWifiHandler = new WeakReference<CustomHandleMessage>(_cmtw);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CustomHandleMessage cmtw = myWifiHandler.get();
        if (cmtw == null) {
            return;
        }
        cmtw.handlerMessage(msg);
    }
}
