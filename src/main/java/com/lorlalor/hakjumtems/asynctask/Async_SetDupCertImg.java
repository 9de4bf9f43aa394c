/*
 * Uploads a local zip file to a work-paper endpoint as a multipart/form-data POST and passes the
 * server's parsed reply to an I_Async listener. The constructor stores the member id, the file
 * path and a VoGetWorkPaper. doInBackground opens the file, writes the text fields and then the
 * file part, reads the reply and fills an Item_Basic from the first JSON object's result and
 * reason. onPostExecute delivers that item, or null on any failure, to the listener with code 0.
 */
package com.lorlalor.hakjumtems.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lorlalor.hakjumtems.interfaces.I_Async;
import com.lorlalor.hakjumtems.item.Item_Basic;
import com.lorlalor.hakjumtems.model.VoGetWorkPaper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class Async_SetDupCertImg extends AsyncTask<Item_Basic, Integer, Item_Basic> {
    private Context mContext;
    private I_Async mI_Async;
    private String mStrId;
    private String mPath;
    private VoGetWorkPaper mVoGetWorkPaper;

    /**
     * These three strings build every delimiter: each part opens with CRLF, "--" and the boundary.
     * The boundary must match the one sent in the Content-Type header.
     */
    private final String twoHyphens = "--";
    private final String boundary = "unique-consistent-string";
    private final String crlf = "\r\n";

    public Async_SetDupCertImg(I_Async i_Async, Context context, String strId, String path, VoGetWorkPaper voGetWorkPaper) {
        mI_Async = i_Async;
        mContext = context;
        mStrId = strId;
        mPath = path;
        mVoGetWorkPaper = voGetWorkPaper;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Item_Basic doInBackground(Item_Basic... params) {
        // A missing file ends the task with null before any connection is opened.
        File srcFile = new File("" + mPath);
        String srcFileName = srcFile.getName();

        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(srcFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }

        try {
            URL url = new URL("https://intra.hrportal.example/MOBILE/APP/SetWorkPaper.asp");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + this.boundary);

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

            dos.writeBytes(this.crlf + this.twoHyphens + this.boundary + this.crlf);
            // Each text part starts with a CRLF that also ends the value of the part before it, so
            // values are written with no trailing line break.
            dos.writeBytes("Content-Disposition: form-data; name=\"mMid\";" + this.crlf + this.crlf + mStrId);

            dos.writeBytes(this.crlf + this.twoHyphens + this.boundary + this.crlf);
            dos.writeBytes("Content-Disposition: form-data; name=\"contType\";" + this.crlf + this.crlf + mVoGetWorkPaper.getContType());

            // With a positive cIdx, the uploaded name comes from the work paper and cIdx is sent
            // as well. Otherwise the name is built from the member id, so id "abc" gives
            // "abc_Sign.zip" and no cIdx field is sent.
            if (mVoGetWorkPaper.getcIdx() > 0) {
                dos.writeBytes(this.crlf + this.twoHyphens + this.boundary + this.crlf);
                dos.writeBytes("Content-Disposition: form-data; name=\"contifilename\";" + this.crlf + this.crlf + mVoGetWorkPaper.getFilename() + "_Sign.zip");
                dos.writeBytes(this.crlf + this.twoHyphens + this.boundary + this.crlf);
                dos.writeBytes("Content-Disposition: form-data; name=\"cIdx\";" + this.crlf + this.crlf + mVoGetWorkPaper.getcIdx());
            } else {
                dos.writeBytes(this.crlf + this.twoHyphens + this.boundary + this.crlf);
                dos.writeBytes("Content-Disposition: form-data; name=\"contifilename\";" + this.crlf + this.crlf + mStrId + "_Sign.zip");
            }

            dos.writeBytes(this.crlf + this.twoHyphens + boundary + this.crlf);
            // The file part carries the file's own name, taken from the last element of the path,
            // and its raw bytes are typed as application/octet-stream.
            dos.writeBytes("Content-Disposition: form-data; name=\"zip\"; filename=\"" + srcFileName + "\"" + this.crlf);
            dos.writeBytes("Content-Type: application/octet-stream" + crlf + crlf);

            int bytesAvailable = inputStream.available();

            // The file is copied in chunks of at most 1024 bytes, each sized by what the stream
            // reports as available. The loop stops once a read returns zero or less.
            int maxBufferSize = 1024;
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];

            int bytesRead = inputStream.read(buffer, 0, bufferSize);

            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize);
                bytesAvailable = inputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = inputStream.read(buffer, 0, bufferSize);
            }

            // The closing delimiter has an extra trailing "--", which marks the end of the whole
            // body.
            dos.writeBytes(this.crlf + this.twoHyphens + this.boundary + this.twoHyphens + this.crlf);

            inputStream.close();
            dos.flush();

            // Getting the input stream completes the request and waits for the server's response.
            InputStream is = conn.getInputStream();

            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();

            String data = null;

            while ((data = in.readLine()) != null) {
                sb.append(data);
                sb.append('\r');
            }
            in.close();
            Log.d("upload_log", sb.toString());
            Item_Basic item_Basic = new Item_Basic();
            // The reply must be a JSON array whose first object holds an int "result" and a string
            // "reason". Any other shape throws, and the task returns null.
            JSONArray ja = new JSONArray(sb.toString());
            JSONObject jo = ja.getJSONObject(0);
            item_Basic.setResult(jo.getInt("result"));
            item_Basic.setReason(jo.getString("reason"));
            return item_Basic;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Item_Basic item_Basic) {
        super.onPostExecute(item_Basic);

        // The listener is optional here; with none set, the result is dropped.
        if (mI_Async != null) {
            mI_Async.onComplete(this, 0, item_Basic);
        }
    }
}
