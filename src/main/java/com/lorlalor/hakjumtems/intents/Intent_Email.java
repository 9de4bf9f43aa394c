/*
 * Intent to send an email. The message/rfc822 type points choosers to email apps, and the single
 * address is wrapped in an array.
 */
package com.lorlalor.hakjumtems.intents;

import android.content.Intent;

/**
 * 이메일 보내기
 */
public class Intent_Email extends Intent {

    public Intent_Email(String email, String body) {
        setAction(Intent.ACTION_SEND);
        setType("message/rfc822");

        putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        putExtra(Intent.EXTRA_TEXT, body);
    }

}
