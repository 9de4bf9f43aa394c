/*
 * Shows the page named by the "url" extra in a configured WebView, with the "title" extra on the
 * toolbar when one is given. The toolbar menu has a survey action that opens SurvayActivity with
 * b_seq, and a file action that opens the download dialog activity with a base address and the
 * "filepath" extra. Each action is hidden when its extra is absent or zero or blank. The extras
 * behind the actions are read only when the menu is created, so ns_idx, b_seq and filePath hold
 * their intent values only after onCreateOptionsMenu has run.
 */
package com.lorlalor.hakjumtems;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorlalor.hakjumtems.custom_util.CustomWebViewClient;
import com.lorlalor.hakjumtems.databinding.ActivityWebviewBinding;
import com.lorlalor.hakjumtems.dialog.Dialog_Download_File;

public class WebActivity extends AppCompatActivity
{
    ActivityWebviewBinding mBindingActivity;
    private MenuItem mMeSurvay, mMeFile;
    private int ns_idx;
    /**
     * Starts at -1 but is replaced by the extra, defaulting to 0, when the menu is built; the
     * survey action forwards this value.
     */
    private int b_seq = -1;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindingActivity = DataBindingUtil.setContentView(this, R.layout.activity_webview);

        bindView();
        initSetting();
    }

    private void bindView(){
        setSupportActionBar(mBindingActivity.myAwesomeToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initSetting(){
        Intent inext = getIntent();
        String url = inext.getStringExtra("url");
        String title = inext.getStringExtra("title");
        if(title != null){
            getSupportActionBar().setTitle(title);
        }

        // The progress bar starts hidden and is handed to CustomWebViewClient together with this
        // activity.
        mBindingActivity.pb.setVisibility( View.GONE );
        // JavaScript is on, and zoom and the horizontal scroll bar are off; the vertical scroll
        // bar overlays the content and fades.
        mBindingActivity.webView.getSettings().setJavaScriptEnabled(true);
        mBindingActivity.webView.getSettings().setSupportZoom(false);
        mBindingActivity.webView.getSettings().setBuiltInZoomControls(false);
        mBindingActivity.webView.setHorizontalScrollBarEnabled(false);
        mBindingActivity.webView.setHorizontalScrollbarOverlay(false);

        mBindingActivity.webView.setVerticalScrollBarEnabled(true);
        mBindingActivity.webView.setVerticalScrollbarOverlay(true);
        mBindingActivity.webView.setScrollbarFadingEnabled(true);

        // A wide viewport with overview mode lays the page out at its own width and scales it to
        // fit the screen.
        mBindingActivity.webView.getSettings().setUseWideViewPort(true);

        mBindingActivity.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mBindingActivity.webView.getSettings().setLoadWithOverviewMode(true);
        mBindingActivity.webView.getSettings().setUseWideViewPort(true);

        mBindingActivity.webView.setWebViewClient(new CustomWebViewClient( this, mBindingActivity.pb, null));
        mBindingActivity.webView.setWebChromeClient(new WebChromeClient());
        mBindingActivity.webView.loadUrl(url);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_webview, menu);

        mMeSurvay	= menu.findItem( R.id.action_survay );
        mMeFile	= menu.findItem( R.id.action_file );
        // These extras are read here rather than in initSetting, so both menu actions depend on
        // the menu having been created.
        ns_idx = getIntent().getIntExtra( "ns_idx", 0 );
        b_seq = getIntent().getIntExtra( "b_seq", 0 );
        filePath = getIntent().getStringExtra( "filepath" );

        // An ns_idx of 0, which includes a missing extra, hides the survey action.
        if( ns_idx == 0 )
        {
            mMeSurvay.setVisible( false );
        }

        // A null or whitespace-only path hides the file action.
        if( filePath == null || filePath.trim().length() == 0 )
        {
            mMeFile.setVisible( false );
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_survay:
                Intent inext = new Intent(this, SurvayActivity.class);
                inext.putExtra("b_seq", b_seq);
                startActivity(inext);
                // Opening slides left, the opposite of the right slide played by finish.
                overridePendingTransition(R.anim.ani_view_move_left_in, R.anim.ani_view_move_left_out);
                break;

            case R.id.action_file:
                // The dialog gets the base download address and the file name as separate extras.
                String url	= "https://hr-portal.example/filedownload.asp?b_filename=";
                Intent intent 	= new Intent( WebActivity.this, Dialog_Download_File.class );
                intent.putExtra( "url",url );
                intent.putExtra( "filename",filePath );
                startActivity(intent);
                break;
    }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ani_view_move_right_in, R.anim.ani_view_move_right_out);
    }
}
