/*
 * An Android Handler that passes each message on to a CustomHandleMessage held only weakly, so the
 * handler does not keep that receiver from being garbage collected.
 */
package com.lorlalor.hakjumtems.custom_util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CustomHandler extends Handler {
    private final WeakReference<CustomHandleMessage> mReceiver;

    public CustomHandler(CustomHandleMessage receiver) {
        mReceiver = new WeakReference<CustomHandleMessage>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CustomHandleMessage receiver = mReceiver.get();
        // Once the receiver has been collected, messages are silently dropped.
        if (receiver == null) {
            return;
        }
        receiver.handlerMessage(msg);
    }
}
