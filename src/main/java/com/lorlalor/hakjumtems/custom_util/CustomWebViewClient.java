/*
 * Drives a WebView's loading UI and turns certain resource loads into file downloads. Page start
 * shows the progress bar, and finish or error hides it. Finish also scrolls both the WebView and
 * the optional NestedScrollView to the top. When a loaded resource URL contains "filedownload",
 * onLoadResource picks a fixed file name from the URL's extension text and starts an
 * Async_WebDownload with this object as its callback. onComplete then hides the progress bar. For
 * the most recently started download only, it opens the saved file through a FileProvider URI in
 * whichever app handles its MIME type.
 */
package com.lorlalor.hakjumtems.custom_util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.lorlalor.hakjumtems.asynctask.Async_WebDownload;
import com.lorlalor.hakjumtems.file.File_Root;
import com.lorlalor.hakjumtems.interfaces.I_AsyncWeb;

import java.io.File;

/**
 * Also serves as the I_AsyncWeb callback for the downloads it starts, receiving onComplete when
 * each one finishes.
 */
public class CustomWebViewClient extends WebViewClient implements I_AsyncWeb{
    private Context mContext;
    private ProgressBar mPb;
    /**
     * Holds only the most recent download. Each new match in onLoadResource overwrites it, and
     * onComplete compares against it to ignore older tasks.
     */
    private Async_WebDownload mAsync;
    private NestedScrollView mNsv;
    //생성자
    public CustomWebViewClient(Context context, ProgressBar _pb, NestedScrollView _nsv) {
        this.mPb = _pb;
        this.mContext = context;
        this.mNsv = _nsv;
    }

    //웹뷰에서 웹페이지를 불러올때 사용
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Defers to the default WebViewClient behaviour, which lets this WebView load the URL
        // itself.
        return super.shouldOverrideUrlLoading(view, url);
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The progress bar and the scroll view are optional, and every use checks for null.
        if(mPb != null) {
            if (mPb.getVisibility() == View.GONE) {
                mPb.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Resetting both scroll positions makes each newly loaded page start at its top, including
        // inside the outer NestedScrollView.
        view.scrollTo(0, 0);
        if(mPb != null) {
            if (mPb.getVisibility() == View.VISIBLE) {
                mPb.setVisibility(View.GONE);
            }
        }

        if(mNsv != null)
        {
            mNsv.scrollTo(0,0);
        }

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // A failed load hides the progress bar the same way a finished one does, so the bar does
        // not stay visible.
        if(mPb != null) {
            if (mPb.getVisibility() == View.VISIBLE) {
                mPb.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
         // Runs for every resource the page requests. Any exception, such as from a null URL, is
         // swallowed so that page loading continues.
         try {

            // Only URLs containing "filedownload" start a download. The type comes from plain
            // substring matches anywhere in the URL, tested in order, and if none matches, nothing
            // is downloaded.
            if(url.contains("filedownload"))
            {
                // Order matters here: pdf wins over every later test, so a URL containing both
                // "pdf" and "zip" is saved as 1.pdf. Names are fixed per type, so every PDF
                // download passes the same name, 1.pdf.
                if(url.contains("pdf")) {
                    mAsync = new Async_WebDownload(mContext, this, url, "1.pdf");
                    mAsync.execute();
                }else if(url.contains("zip")) {
                    //zip
                    mAsync = new Async_WebDownload(mContext, this, url, "1.zip");
                    mAsync.execute();
                }else if(url.contains("pptx")) {
                    //pptx
                    mAsync = new Async_WebDownload(mContext, this, url, "1.pptx");
                    mAsync.execute();
                }else if(url.contains("ppt")) {
                    // This branch is reached only when pptx did not match, since "ppt" is also a
                    // substring of "pptx". The docx/doc and xlsx/xls pairs are ordered the same
                    // way.
                    mAsync = new Async_WebDownload(mContext, this, url, "1.ppt");
                    mAsync.execute();
                }else if(url.contains("jpg") || url.contains("jpeg") || url.contains("png")) {
                    // URLs for jpg, jpeg and png are all saved under the name 1.jpg.
                    mAsync = new Async_WebDownload(mContext, this, url, "1.jpg");
                    mAsync.execute();
                }else if(url.contains("docx")) {
                    mAsync = new Async_WebDownload(mContext, this, url, "1.docx");
                    mAsync.execute();
                }else if(url.contains("doc")) {
                    mAsync = new Async_WebDownload(mContext, this, url, "1.doc");
                    mAsync.execute();
                }else if(url.contains("xlsx")) {
                    mAsync = new Async_WebDownload(mContext, this, url, "1.xlsx");
                    mAsync.execute();
                }else if(url.contains("xls")) {
                    mAsync = new Async_WebDownload(mContext, this, url, "1.xls");
                    mAsync.execute();
                }
            }

        }catch (Exception e)
        {
        }
    }

    @Override
    public void onComplete(AsyncTask _task, int result, String filename) {

        try{
            // The progress bar is hidden for any finished task, even one that is no longer the
            // latest.
            if(mPb != null) {
                if (mPb.getVisibility() == View.VISIBLE) {
                    mPb.setVisibility(View.GONE);
                }
            }

                // Only the task still stored in mAsync opens its file, and the result code is not
                // consulted here.
                if(_task == mAsync)
                {
                    // Each branch tests the saved name's extension text. It builds a path under
                    // the File_Root app directory, wraps it in a FileProvider content URI, and
                    // starts an ACTION_VIEW intent with a matching MIME type.
                    if (filename.contains(".zip")) {
                        File_Root mFileM = new File_Root(mContext);
                        String file_path = mFileM.getAppFilePath();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        File mPathFile = new File(file_path + "/" + filename);
                        Uri file;
                        // The authority string must match a provider declared for this app.
                        // Otherwise getUriForFile throws, and the catch below only prints the
                        // error.
                        file = FileProvider.getUriForFile(mContext, "com.lorlalor.hakjumtems.provider", mPathFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
                        intent.setDataAndType(file, "application/zip");
                        // Grants the receiving app read access to the content URI, which it could
                        // not otherwise open.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mContext.startActivity(intent);
                        //zip
                    }else if (filename.contains(".pdf")) {
                        File_Root mFileM = new File_Root(mContext);
                        String file_path = mFileM.getAppFilePath();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        File mPathFile = new File(file_path + "/" + filename);
                        Uri file;
                        file = FileProvider.getUriForFile(mContext, "com.lorlalor.hakjumtems.provider", mPathFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
                        intent.setDataAndType(file, "application/pdf");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mContext.startActivity(intent);
                    }else if (filename.contains(".jpg")) {
                        File_Root mFileM = new File_Root(mContext);
                        String file_path = mFileM.getAppFilePath();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        File mPathFile = new File(file_path + "/" + filename);
                        Uri file;
                        file = FileProvider.getUriForFile(mContext, "com.lorlalor.hakjumtems.provider", mPathFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
                        intent.setDataAndType(file, "image/jpeg");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mContext.startActivity(intent);
                    }else if (filename.contains(".ppt")) {
                        File_Root mFileM = new File_Root(mContext);
                        String file_path = mFileM.getAppFilePath();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        File mPathFile = new File(file_path + "/" + filename);
                        Uri file;
                        file = FileProvider.getUriForFile(mContext, "com.lorlalor.hakjumtems.provider", mPathFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
                        intent.setDataAndType(file, "application/vnd.ms-powerpoint");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mContext.startActivity(intent);
                    }else if (filename.contains(".doc")) {
                        File_Root mFileM = new File_Root(mContext);
                        String file_path = mFileM.getAppFilePath();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        File mPathFile = new File(file_path + "/" + filename);
                        Uri file;
                        file = FileProvider.getUriForFile(mContext, "com.lorlalor.hakjumtems.provider", mPathFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
                        intent.setDataAndType(file, "application/msword");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mContext.startActivity(intent);
                    }else if (filename.contains(".xls")) {
                        File_Root mFileM = new File_Root(mContext);
                        String file_path = mFileM.getAppFilePath();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        File mPathFile = new File(file_path + "/" + filename);
                        Uri file;
                        file = FileProvider.getUriForFile(mContext, "com.lorlalor.hakjumtems.provider", mPathFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
                        intent.setDataAndType(file, "application/vnd.ms-excel");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mContext.startActivity(intent);
                    }
                }

        }catch (Exception e)
        {
            // Failures, such as no installed app being able to view the type, only print a stack
            // trace, and the user sees nothing.
            e.printStackTrace();
        }
    }
}
