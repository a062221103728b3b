// Stand-in for Tencent X5's DownloadListener: the platform one under X5's name.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
