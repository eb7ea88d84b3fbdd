/*
 * Shows a local index page in a WebView, with patient details from the launching intent in the
 * query. initData loads the address, enables JavaScript, exposes this activity to page script and
 * installs clients that call the page's alertMessage at full progress, reveal the view once
 * content has height and keep links inside the view. The start address stays in url for
 * onBackPressed.
 */
package com.obtatro.webapp.health.weblayout.ui;

import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.PaymentBinding;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;

public class PaymentActivity extends BaseActivity {
    private String url;

    @Override
    protected void getData() {

    }






    private PaymentBinding mBinding;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding is created before super.onCreate and before initData, which reads
        // mBinding.wbInformation.
        mBinding = DataBindingUtil.setContentView(this, R.layout.payment);
        super.onCreate(savedInstanceState);
        initData();
    }




    public void initData() {
        String hzxm = getIntent().getStringExtra("hzxm");
        String sfzh = getIntent().getStringExtra("sfzh");
        String ydgw = getIntent().getStringExtra("ydgw");
        // Kept in a field so onBackPressed can tell when the start page is showing. The patient's
        // name, ID number and ydgw go in the query when the intent carries them.
        url = UriHelper.baseHTML + "index.html?";
        // Only hzxm is tested: with it present, a missing sfzh or ydgw goes through Uri.encode as
        // null and is written as the text null. Encoding turns a space into %20.
        if (hzxm != null) {
            url += "hzxm=" + Uri.encode(hzxm) + "&sfzh=" + Uri.encode(sfzh) + "&ydgw=" + Uri.encode(ydgw);
        }
        mBinding.wbInformation.loadUrl(url);



        WebSettings wSettings = mBinding.wbInformation.getSettings();
        wSettings.setJavaScriptEnabled(true);
        // This switch is static and covers every WebView in the process; it is on only when the
        // app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mBinding.wbInformation.addJavascriptInterface(this,"android");

        mBinding.wbInformation.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs on each report of 100, including for later pages loaded in this view.
                if (newProgress==100){
                    mBinding.wbInformation.loadUrl("javascript:alertMessage()");
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        mBinding.wbInformation.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mBinding.wbInformation.getContentHeight() != 0) {
                    mBinding.wbInformation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    @JavascriptInterface
    public void authentication(){

    }

    @Override
    public void onBackPressed() {
        if (mBinding.wbInformation.canGoBack()) {
            // Exact string comparison with the start address: Back there exits even though history
            // remains; anywhere else with history steps back one page.
            if (mBinding.wbInformation.getUrl().equals(url)) {
                super.onBackPressed();
            } else {
                mBinding.wbInformation.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }
}
