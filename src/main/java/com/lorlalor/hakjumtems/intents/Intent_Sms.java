/*
 * Intent that opens a messaging screen with the recipient and body filled in through the address
 * and sms_body extras.
 */
package com.lorlalor.hakjumtems.intents;

import android.content.Intent;

/**
 * 문자 보내기
 */
public class Intent_Sms extends Intent {
    public Intent_Sms(String address, String body) {
        setAction(Intent.ACTION_VIEW);
        putExtra("sms_body", body);
        putExtra("address", address);
        setType("vnd.android-dir/mms-sms");
    }
}
