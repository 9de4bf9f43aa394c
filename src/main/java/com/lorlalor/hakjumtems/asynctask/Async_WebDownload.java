/*
 * Downloads a URL into a file in the app's file directory, publishing percent progress while it
 * copies, and reports the outcome to an I_AsyncWeb listener. doInBackground returns 200 after a
 * full copy, -1 for a non-200 status, -2 for any exception, and 0 when closing the streams fails
 * after a full copy. onPostExecute passes on 200 as code 200 and every other value as -1, and
 * sends the file name in both cases.
 */
package com.lorlalor.hakjumtems.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.lorlalor.hakjumtems.file.File_Root;
import com.lorlalor.hakjumtems.interfaces.I_AsyncWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Async_WebDownload extends AsyncTask<Integer, Integer, Integer> {

    private Context mContext;
    private I_AsyncWeb mI_async;
    private String mStrFileName;
    private String mDownUrl;
    private int nState = 0; // 0 : 에러, 200 : 성공, -2 : 예외

    public Async_WebDownload(Context context, I_AsyncWeb async, String url, String fileName) {
        mContext = context;
        mDownUrl = url;
        mI_async = async;
        mStrFileName = fileName;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        int count = 0;

        HttpURLConnection connection = null;

        InputStream in = null;

        OutputStream outputStream = null;

        try {
            URL urlm = new URL(mDownUrl);

            connection = (HttpURLConnection) urlm.openConnection();
            // setFollowRedirects is a static HttpURLConnection setting, so it applies to every
            // later connection in the process, not only this one.
            connection.setFollowRedirects(true);
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return -1;

            int size = connection.getContentLength();

            File_Root file_Root = new File_Root(mContext);

            String strPathImg = file_Root.getAppFilePath();

            // The directory is made whether or not the length is known.
            File f = new File(strPathImg);
            if (!f.exists()) {
                f.mkdirs();
            }
            // When the server sends no length, getContentLength returns -1. The file is then not
            // pre-created and no progress is published, but the FileOutputStream below creates or
            // truncates the file either way.
            if (size > 0) {
                f = new File(strPathImg + "/" + mStrFileName);
                if (!f.exists()) {
                    try {
                        f.createNewFile();
                    } catch (IOException e) {
                    }
                }
            }
            in = connection.getInputStream();

            outputStream = new FileOutputStream(strPathImg + "/" + mStrFileName);

            byte buffer[] = new byte[4096];
            long total = 0;
            int i = 0;
            while ((i = in.read(buffer)) != -1) {
                // On cancel the task returns null, and AsyncTask then calls onCancelled instead of
                // onPostExecute, so the listener is not called.
                if (isCancelled()) {
                    in.close();
                    return null;
                }
                total += i;
                if (size > 0) {
                    // total is a long, so total * 100 cannot overflow for large files; for
                    // example, 4096 of 8192 bytes gives 50.
                    count = (int) ((total * 100) / size);
                    publishProgress(count);
                }
                outputStream.write(buffer, 0, i);
            }
            nState = HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            nState = -2;
            return -2;
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
                if (in != null)
                    in.close();
            } catch (IOException ioe) {
                // a failed close after a complete download is reported as an error
                nState = 0;
            }
            if (connection != null)
                connection.disconnect();
        }
        return nState;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // Any result other than 200 reaches the listener as -1, so the listener cannot tell a bad
        // status from an exception.
        if (result == HttpURLConnection.HTTP_OK) {
            mI_async.onComplete(this, HttpURLConnection.HTTP_OK, mStrFileName);
        } else {
            mI_async.onComplete(this, -1, mStrFileName);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (progress != null) {
            int length = progress.length;
        }
    }
}
