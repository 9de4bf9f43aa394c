/*
 * Wraps the system clipboard behind one lazily created shared instance, so that callers can copy
 * plain text with a single call.
 */
package com.lorlalor.hakjumtems.custom_util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipBoardMng {
    private Context mContext;
    private static ClipBoardMng mInstance;
    private ClipBoardMng(Context _context) {
        mContext = _context;
    }

    /**
     * Only the first context ever passed is kept. Later calls return the same instance and ignore
     * their argument.
     */
    public static ClipBoardMng getInstance(Context _context)
    {
        if(mInstance == null)
                    mInstance = new ClipBoardMng(_context);
        return mInstance;
    }

    public void setText(String msg)
    {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // API 11 and later take a ClipData whose label and text are both the message. Older
            // versions fall back to the plain setText call. Any exception is swallowed.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipData clipData = ClipData.newPlainText(msg,msg);
                clipboardManager.setPrimaryClip(clipData);
            } else {
                clipboardManager.setText(msg);
            }
                }catch (Exception e)
        {
        }
    }
}
