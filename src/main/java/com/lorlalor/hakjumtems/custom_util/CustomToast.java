/*
 * Shows short toasts through one shared Toast. The previous toast is cancelled first, so rapid
 * calls replace each other rather than queue.
 */
package com.lorlalor.hakjumtems.custom_util;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
    private static Toast mToast;

    public static void showToast(String msg, Context _context) {
        try {
            if (mToast != null) mToast.cancel();
            mToast = Toast.makeText(_context, msg, Toast.LENGTH_SHORT);
            mToast.show();
        }catch (Exception e)
        {
        }
    }
}
