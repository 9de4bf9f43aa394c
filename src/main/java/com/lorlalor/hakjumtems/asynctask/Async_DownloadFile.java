/*
 * Downloads one named file over HttpURLConnection into the app's document directory, streaming in
 * 4 KB chunks and publishing a percentage to a ProgressBar and TextView. doInBackground returns
 * 200 on success, -1 for a non-OK HTTP status, -2 for a name escaping the directory or any
 * exception, and 0 if closing the streams fails. It returns null when cancelled; AsyncTask then
 * calls onCancelled instead of onPostExecute. onPostExecute hands the code to the I_Async
 * listener.
 */
package com.lorlalor.hakjumtems.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlalor.hakjumtems.custom_util.FileCheckM;
import com.lorlalor.hakjumtems.interfaces.I_Async;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Async_DownloadFile extends AsyncTask<Integer, Integer, Integer> {
	private String mDownUrl;
	private I_Async mI_async;
	private String mFileName;
	private Context mContext;
	private int nState = 0;
	private ProgressBar mPb;
	private TextView tvState;


	public Async_DownloadFile(I_Async listener, Context context , String downUrl, String fileName, ProgressBar pb, TextView tv) {
		mI_async = listener;
		mContext = context;
		mDownUrl = downUrl;
		mFileName = fileName;
		mPb = pb;
		tvState = tv;
	}

	@Override
	protected Integer doInBackground(Integer... params) {

        FileOutputStream outStream = null;
        InputStream inStream = null;
        HttpURLConnection urlConnection = null;


        try {
            // The name is URL-encoded with the MS949 charset and appended directly to mDownUrl,
            // with no separator added.
            String FileDownUrl = mDownUrl + URLEncoder.encode(mFileName, "MS949");
            URL downloadUrl = new URL(FileDownUrl);
            urlConnection = (HttpURLConnection) downloadUrl.openConnection();
            int responseCode;
            int totalSize;

            // setFollowRedirects is a static setting, so it affects every HttpURLConnection
            // created afterwards, not just this one.
            HttpURLConnection.setFollowRedirects(true);
            urlConnection.connect();

            responseCode = urlConnection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return -1;
            }

            // -1 when the server sends no length. Then no percentage is published.
            totalSize = urlConnection.getContentLength();

            // isInsideDir can throw IOException while making paths canonical, and that lands in
            // the outer catch as -2.
            FileCheckM fm=new FileCheckM(this.mContext);
            String docPath =fm.getDocFilePath();

            // Rejects names that resolve outside docPath, e.g. "../x". The trailing separator
            // keeps "/docs2" from matching "/docs".
            if (!isInsideDir(docPath, mFileName)) {
                return -2;
            }

            //디렉토리 먼저 만듬
            File docDir = new File(docPath);
            if(!docDir.exists()) docDir.mkdirs();
            // The dummy file is pre-created only when the length is known. The FileOutputStream
            // below creates or truncates the file in any case.
            if (totalSize > 0) {
                // 파일 생성용 더미파일
                File DummyFile = new File(docPath+"/"+mFileName);
                if(!DummyFile.exists()) {
                    try {
                        DummyFile.createNewFile();
                    } catch (IOException e) { }
                }
            }

            inStream = urlConnection.getInputStream();
            outStream = new FileOutputStream(docPath + "/" + mFileName);

            byte[] buff = new byte[4096];
            long downloadedSize = 0;

            while (true) {
                int byteReadCount = inStream.read(buff);

                // The read returns -1 at end of stream; a read of zero bytes still loops.
                if (byteReadCount == -1) {
                    break;
                }
                // Cancellation is checked only after a read returns, so a blocked read delays it.
                // The partly written file stays on disk.
                if (isCancelled()) {
                    inStream.close();
                    return null;
                }

                downloadedSize += byteReadCount;
                if (totalSize > 0) {
                    // 100L makes the product a long so large files can't overflow int. For
                    // example, 500 of 2000 bytes gives 100*500/2000 = 25.
                    int percentDownloaded = (int) (100L * downloadedSize / totalSize);
                    publishProgress(percentDownloaded);
                }

                outStream.write(buff, 0, byteReadCount);
            }

            boolean isDown = true;

            try {
                outStream.close();
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException ex) {
                isDown = false;
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            if (isDown) {
                return HttpURLConnection.HTTP_OK;
            } else {
                return 0;
            }
        } catch (Exception ex) {
            return -2;
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException ex) {
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }




	}

	/**
	 * Both paths are made canonical, which resolves ".." and symlinks, before the prefix test. A
	 * null name fails. A name that resolves to the directory itself also fails, because the prefix
	 * requires a separator after the directory.
	 */
	private static boolean isInsideDir(String dirPath, String fileName) throws IOException {
		if (fileName == null) return false;
		File baseDir = new File(dirPath).getCanonicalFile();
		File target = new File(dirPath + "/" + fileName).getCanonicalFile();
		return target.getPath().startsWith(baseDir.getPath() + File.separator);
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Passes the result code with a null payload, so the listener tells tasks apart by the
		// instance.
		mI_async.onComplete(Async_DownloadFile.this, result, null);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);

        if(progress == null || progress.length <= 0) return;

        if ( nState == 0 ) {
            // progress[0] is the 0–100 percentage computed in doInBackground, shown both on the
            // bar and as text.
            mPb.setProgress(progress[0]);
            tvState.setText(progress[0]+"%");
        }

        else if (nState == 1)
        {
            tvState.setText("100%");
            mPb.setProgress(100);
        }
	}

}
