// Stand-in for Tencent X5's SslErrorHandler: answers a TLS error of the page being loaded.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
