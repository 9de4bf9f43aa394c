/*
 * Intent that calls the given number directly, using ACTION_CALL on a tel: URI.
 */
package com.lorlalor.hakjumtems.intents;

import android.content.Intent;
import android.net.Uri;

/**
 * 전화걸기
 */
public class Intent_Call extends Intent {
    public Intent_Call(String phoneNum) {
        setAction(Intent.ACTION_CALL);
        setData(Uri.parse("tel:" + phoneNum));
    }
}
