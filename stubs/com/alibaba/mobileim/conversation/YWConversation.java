// Stand-in for the OpenIM SDK's YWConversation: one conversation held by the IM stand-in.
package com.alibaba.mobileim.conversation;

public class YWConversation {
    private final String mConversationId;
    private int mUnreadCount;

    public YWConversation(String conversationId) {
        mConversationId = conversationId;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }
}
