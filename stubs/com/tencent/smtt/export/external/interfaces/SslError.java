// Stand-in for Tencent X5's SslError: the TLS error handed to WebViewClient.onReceivedSslError (no member is read here).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
