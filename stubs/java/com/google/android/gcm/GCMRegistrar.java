// Stand-in for the GCM client library (com.google.android.gcm), which no registry serves: only the
// members this app calls. It plays the push service's part plainly: register() issues an id and
// hands it to the app's GCMIntentService in a registration Intent, as the service does.
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";
    static final String EXTRA_UNREGISTERED = "unregistered";
    static final String EXTRA_ERROR = "error";
    private static final String PREFS = "com.google.android.gcm";
    private static final String KEY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /** Push needs no device check here. */
    public static void checkDevice(Context context) {
    }

    /** Push needs no manifest check here. */
    public static void checkManifest(Context context) {
    }

    /** The id delivered last, or "" before any. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    /** Issues a registration id and delivers it to the app's GCMIntentService. */
    public static void register(Context context, String... senderIds) {
        Intent intent = new Intent(ACTION_REGISTRATION);
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".GCMIntentService"));
        if (senderIds == null || senderIds.length == 0) {
            intent.putExtra(EXTRA_ERROR, "MISSING_SENDER");
        } else {
            intent.putExtra(EXTRA_REGISTRATION_ID, "reg-" + UUID.randomUUID());
        }
        context.startService(intent);
    }

    static void setRegistrationId(Context context, String regId) {
        prefs(context).edit().putString(KEY_REG_ID, regId).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
