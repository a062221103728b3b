// Stand-in for Tencent X5's ValueCallback: receives a value later (e.g. the chosen files).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
