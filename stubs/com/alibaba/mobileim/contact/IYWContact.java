// Stand-in for the OpenIM SDK's IYWContact: an IM user.
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();
}
