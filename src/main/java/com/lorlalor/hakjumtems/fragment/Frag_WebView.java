/*
 * Hosts a WebView that loads a page whose address comes from the fragment arguments. onCreateView
 * inflates the layout, sets up the WebView in bindView, then reads the arguments and starts
 * loading in initSetting. onResume later passes the stored position to the host MainActivity.
 */
package com.lorlalor.hakjumtems.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorlalor.hakjumtems.MainActivity;
import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.custom_util.CustomWebViewClient;
import com.lorlalor.hakjumtems.databinding.FragWebviewBinding;

/**
 * WebView Fragment
 */
public class Frag_WebView extends Fragment {

    /**
     * Assigned in onCreateView and read by every other method here, so none of them may run before
     * the view exists.
     */
    FragWebviewBinding mBinding;
    /**
     * Read from the "position" argument; getInt gives 0 when the key is absent, and onResume then
     * skips the activity calls.
     */
    private int titlePosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frag_webview, null, false);
        // Setup runs before initSetting so that the settings and both clients are in place when
        // loadUrl starts.
        bindView();
        initSetting(mBinding.getRoot());
        return mBinding.getRoot();
    }

    private void bindView() {
        // The progress bar starts hidden and is handed to the WebViewClient below.
        mBinding.pb.setVisibility(View.GONE);
        mBinding.webView.getSettings().setJavaScriptEnabled(true); //자바스크립트 설정(true 설정)
        mBinding.webView.getSettings().setSupportZoom(false);
        mBinding.webView.getSettings().setBuiltInZoomControls(false);

        mBinding.webView.setHorizontalScrollBarEnabled(false);
        mBinding.webView.setHorizontalScrollbarOverlay(false);

        mBinding.webView.setVerticalScrollBarEnabled(true);
        mBinding.webView.setVerticalScrollbarOverlay(true);

        // 스크롤하지 않을 때 스크롤바가 페이드 아웃된다.
        mBinding.webView.setScrollbarFadingEnabled(true);

        mBinding.webView.getSettings().setUseWideViewPort(true);
        mBinding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mBinding.webView.getSettings().setLoadWithOverviewMode(true);
        mBinding.webView.getSettings().setUseWideViewPort(true);

        mBinding.webView.setWebViewClient(new CustomWebViewClient(getActivity(), mBinding.pb, null));
        mBinding.webView.setWebChromeClient(new WebChromeClient());
    }

    private void initSetting(View v) {
        // The arguments bundle must be set before the view is created, because it is read here
        // without a null check.
        Bundle _args = getArguments();
        String _getUrl = _args.getString("url");
        titlePosition = _args.getInt("position");

        mBinding.webView.loadUrl(_getUrl);


    }


    // Fragment 호출 시 호출 된 메소드
    @Override
    public void onResume() {
        super.onResume();
        // Only positive positions reach the activity, and both casts need the host to be
        // MainActivity.
        if(titlePosition>0) {
            ((MainActivity) getActivity()).setSelectedNum(titlePosition);
            ((MainActivity) getActivity()).showAppBar();
        }
    }

    /**
     * Moves the enclosing scroll view back to its top edge.
     */
    public void setInitPosScrollView() {
        mBinding.scrollView.scrollTo(0, 0);
    }
}
