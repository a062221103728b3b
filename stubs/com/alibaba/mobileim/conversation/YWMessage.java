// Stand-in for the OpenIM SDK's YWMessage: an IM message (no member is read here).
package com.alibaba.mobileim.conversation;

public interface YWMessage {
}
