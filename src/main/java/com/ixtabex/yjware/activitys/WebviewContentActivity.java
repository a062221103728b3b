/*
 * Shows a web page whose address comes from the intent's "url" extra; when that extra is empty it
 * only shows a short toast. initWebView turns on JavaScript and DOM storage. It also exposes a
 * WebViewJavaInteface to page scripts as "APPCMD", whose finish callback closes the screen with
 * RESULT_OK. Link navigation stays inside the view, and each page title is copied into the
 * toolbar. Back walks through the page history before it leaves the screen, and onDestroy releases
 * the WebView.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.WebViewJavaInteface;

/**
 * 显示网页(轮播图, 公告, 支付页), extra "url"; 页面调用 APPCMD.onBackPress() 时以 RESULT_OK 关闭
 */
public class WebviewContentActivity extends BaseActivity {
    private Context mContext = this;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_content);
        setToolbar("");
        webView = findViewById(R.id.web);
        initWebView(webView);
        String url = getUrl();
        if (StringUtils.isEmpty(url)) {
            ToastUtils.toastShort(mContext, "暂无数据");
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * This is protected so a subclass can supply the address another way. onCreate calls it only
     * after the WebView has been set up.
     */
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * 开启JS与APPCMD交互, 页面内跳转留在本页, 标题取网页标题
     */
    protected void initWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebViewJavaInteface javaInteface = new WebViewJavaInteface(mContext);
        javaInteface.setFinishListener(new WebViewJavaInteface.FinishListener() {
            @Override
            public void finishActivity() {
                // JavaScript interface methods run on a WebView background thread, not the UI
                // thread. So setting the result and finishing are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
        webView.addJavascriptInterface(javaInteface, "APPCMD");
        // A plain WebViewClient keeps clicked links loading in this view instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setToolbar(title);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
