/*
 * Callback that receives a finished task, its status code and an untyped response.
 */
package com.lorlalor.hakjumtems.interfaces;

import android.os.AsyncTask;

public interface I_Async {

    void onComplete(AsyncTask task, int status, Object response);

}
