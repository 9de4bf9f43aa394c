/*
 * Callback to which CustomHandler forwards each received Message.
 */
package com.lorlalor.hakjumtems.custom_util;

import android.os.Message;

public interface CustomHandleMessage {
    void handlerMessage(Message msg);
}
