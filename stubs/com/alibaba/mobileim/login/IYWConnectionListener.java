// Stand-in for the OpenIM SDK's IYWConnectionListener: IM connection changes (the stand-in has no connection to lose).
package com.alibaba.mobileim.login;

public interface IYWConnectionListener {
    void onDisconnect(int code, String info);

    void onReConnecting();

    void onReConnected();
}
