/*
 * Drives a one-button download screen. The downstate field sets both the button's label and its
 * action. It goes from 1 to 2 when an Async_DownloadFile task starts, then to 3 or back to 1
 * through the task's onComplete callback, and the screen closes from 2 or 3. The task gets the URL
 * and file name from the launching Intent, plus the progress bar and status text to update. After
 * the download, the file is looked up under doc/ in the app file path and handed to another app
 * through an ACTION_VIEW Intent whose MIME type comes from the file extension.
 */
package com.lorlalor.hakjumtems.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.asynctask.Async_DownloadFile;
import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.custom_util.FileCheckM;
import com.lorlalor.hakjumtems.databinding.DialogDownloadpdfBindingImpl;
import com.lorlalor.hakjumtems.interfaces.I_Async;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Shown as a dialog with one button whose action follows downstate: 1 starts the download, 2
 * cancels the download and closes the dialog, and 3 opens the file and closes.
 */
public class Dialog_Download_File extends Activity implements View.OnClickListener {
    //resource
    private int downstate = 1;
    /**
     * Read from the Intent extras "url" and "filename"; either is null when the caller leaves that
     * extra out.
     */
    private String mStrurl;
    private String mFileName;

    //views
    DialogDownloadpdfBindingImpl mBindingActivity;
    /**
     * Kept so the cancel branch can reach the running task; it stays null until the first start,
     * and state 2 is only set right after one is created.
     */
    private Async_DownloadFile mAsync_downloadFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // The binding must exist before addListener and initSetting run, since both reach views
        // through it.
        mBindingActivity = DataBindingUtil.setContentView(this, R.layout.dialog_downloadpdf);
        addListener();
        initSetting();
    }

    private void addListener() {
        mBindingActivity.btClose.setOnClickListener(this);
    }

    public void initSetting() {
        setButtonState(1); // 다운로드전
        mStrurl = getIntent().getStringExtra("url");
        mFileName = getIntent().getStringExtra("filename");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_close:
                // Passing downstate rather than a fixed value lets the single button mean start,
                // cancel or open, depending on progress.
                actionBt(downstate);
                break;
        }
    }

    /**
     * Stores state into downstate and relabels the button; a value outside 1 to 3 is still stored
     * but leaves the label unchanged, and a click then does nothing in actionBt.
     */
    private void setButtonState(int state) {
        downstate = state;
        switch (state) {
            case 1: // 다운로드전
                mBindingActivity.btClose.setText("다운로드 시작");
                break;
            case 2:// 다운로드중
                mBindingActivity.btClose.setText("다운로드 취소");
                break;
            case 3:// 다운로드완료
                mBindingActivity.btClose.setText("완료");
                break;
        }
    }

    private void actionBt(int state) {
        switch (state) {
            case 1: // 다운로드전
                // Only the file name is checked here: an empty name such as "" has length 0, so
                // the toast is shown and the state stays at 1.
                if (mFileName != null && mFileName.length() > 0) {
                    mAsync_downloadFile = new Async_DownloadFile(new I_Async() {
                        @Override
                        public void onComplete(AsyncTask asyncTask, int num, Object object) {
                            // Runs when the task reports completion. Only a finished download (200)
                            // switches the button to opening the file; a failed one says so and
                            // offers the download again.
                            if (num == HttpURLConnection.HTTP_OK) {
                                setButtonState(3); // 완료
                            } else {
                                CustomToast.showToast("다운로드에 실패했습니다.", Dialog_Download_File.this);
                                setButtonState(1); // 다운로드전
                            }
                        }
                    }, Dialog_Download_File.this, mStrurl, mFileName, mBindingActivity.progressBar, mBindingActivity.tvDownstate);
                    // execute runs the download work off the main thread; the state moves to 2
                    // right after, so a second tap cancels instead of starting another download.
                    mAsync_downloadFile.execute();
                    setButtonState(2); // 다운로드중
                } else {
                    CustomToast.showToast("주소 설정이 되지 않았습니다.", Dialog_Download_File.this);
                }
                break;
            case 2:// 다운로드중
                // Cancelling stops the download, and the task then reports nothing to this screen.
                mAsync_downloadFile.cancel(true);
                finish();
                break;
            case 3:// 다운로드완료코드
                String stringpath;
                FileCheckM fileCheck = new FileCheckM(this);
                // If no file is found under doc/ with this name, nothing is opened and the dialog
                // just closes.
                if (fileCheck.isExistFile("doc/" + mFileName)) {
                    // Example: with an app path of /x and a name of a.pdf, stringpath becomes
                    // /x/doc/a.pdf.
                    stringpath = fileCheck.getAppFilePath() + "/doc/" + mFileName;
                    viewFile(this, stringpath, mFileName);
                }
                // finish runs whether or not a viewer was started.
                finish();

                break;
        }
    }

    /**
     * Picks a MIME type from the text after the last dot, then starts ACTION_VIEW only if some
     * installed activity resolves the Intent; otherwise a toast names the file.
     */
    public void viewFile(Context c, String path, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        // Example: "report.final.PDF" splits into three parts, and the last one, "PDF", matches
        // pdf because the comparisons ignore case. A name with no dot gives one part, the whole
        // name. A name made only of dots splits into an empty array, which is the case that
        // reaches the bad-name toast.
        String[] splitFileName = fileName.split("\\.");
        if (splitFileName != null && splitFileName.length > 0) {
            String type = splitFileName[splitFileName.length - 1];
            // If no extension matches, no data or type is set, and the query below runs on a bare
            // ACTION_VIEW Intent.
            if (type.equalsIgnoreCase("mp3"))
                intent.setDataAndType(Uri.fromFile(file), "audio/*");
            else if (type.equalsIgnoreCase("mp4"))
                intent.setDataAndType(Uri.fromFile(file), "video/*");
            else if (type.equalsIgnoreCase("jpg") || type.equalsIgnoreCase("jpeg") || type.equalsIgnoreCase("gif") || type.equalsIgnoreCase("png") || type.equalsIgnoreCase("bmp"))
                intent.setDataAndType(Uri.fromFile(file), "image/*");
            else if (type.equalsIgnoreCase("txt"))
                intent.setDataAndType(Uri.fromFile(file), "text/*");
            else if (type.equalsIgnoreCase("doc") || type.equalsIgnoreCase("docx"))
                intent.setDataAndType(Uri.fromFile(file), "application/msword");
            else if (type.equalsIgnoreCase("xls") || type.equalsIgnoreCase("xlsx"))
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
            else if (type.equalsIgnoreCase("ppt") || type.equalsIgnoreCase("pptx"))
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
            else if (type.equalsIgnoreCase("pdf"))
                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            else if (type.equalsIgnoreCase("hwp"))
                intent.setDataAndType(Uri.fromFile(file), "application/haansofthwp");
            // GET_META_DATA only adds metadata to the results; what decides the branch is whether
            // the list is empty.
            List apps = c.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);
            if (apps.size() == 0) {
                Toast.makeText(c, fileName + "을 확인할 수 있는 앱이 설치되지 않았습니다.", Toast.LENGTH_SHORT).show();
            } else
                c.startActivity(intent);
        } else
            CustomToast.showToast("파일이름이 잘못되었습니다.", this);
    }

    private void initWindow() {
        // requestWindowFeature must be called before setContentView, which is why initWindow runs
        // first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to come right after finish to replace the default exit
        // animation; every closing path here, cancel or done, gets the fade.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out); // popup 닫힐때 fade in out
    }
}
