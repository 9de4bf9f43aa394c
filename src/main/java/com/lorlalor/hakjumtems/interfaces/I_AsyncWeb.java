/*
 * Callback for a finished task whose response arrives as a String.
 */
package com.lorlalor.hakjumtems.interfaces;

import android.os.AsyncTask;

public interface I_AsyncWeb {
    void onComplete(AsyncTask task, int status, String response);
}
