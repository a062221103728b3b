// Stand-in for the OpenIM SDK's IYWLoginService: IM log in / log out, which the stand-in always grants.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    void login(YWLoginParam param, IWxCallback callback);

    void logout(IWxCallback callback);
}
