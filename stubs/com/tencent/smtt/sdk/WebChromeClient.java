// Stand-in for Tencent X5's WebChromeClient: the file chooser callbacks this app overrides; WebView forwards
// onShowFileChooser from the platform client.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    /** Options of a file chooser request (none is read here). */
    public static class FileChooserParams {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }
}
