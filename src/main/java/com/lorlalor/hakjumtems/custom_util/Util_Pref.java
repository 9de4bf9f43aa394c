/*
 * Keeps app settings as key-value pairs in one private preferences file. Callers get the single
 * shared instance and pass a Context on every call, since no Context is stored.
 */
package com.lorlalor.hakjumtems.custom_util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One place for the app's settings: reads and writes values by key in the app's preferences file.
 */
public class Util_Pref {
    private static final String PREF_NAME = "hakjumtems_pref";
    private static Util_Pref mInstance;

    private Util_Pref() {
    }

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized Util_Pref getInstance() {
        if (mInstance == null) {
            mInstance = new Util_Pref();
        }
        return mInstance;
    }

    private SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getStringByPreference(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    public boolean getBooleanByPreference(Context context, String key, boolean defValue) {
        return getPref(context).getBoolean(key, defValue);
    }

    public void setPreference(Context context, String key, String value) {
        // commit() writes to disk before returning, unlike apply(), so the calling thread waits
        // for the write.
        getPref(context).edit().putString(key, value).commit();
    }

    public void setPreference(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).commit();
    }
}
