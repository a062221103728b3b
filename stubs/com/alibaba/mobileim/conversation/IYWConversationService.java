// Stand-in for the OpenIM SDK's IYWConversationService: the conversations of the logged-in IM user.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWPushListener;

public interface IYWConversationService {
    void addPushListener(IYWPushListener listener);

    /** The held conversation with that user, or null. */
    YWConversation getConversationByUserId(String userId);

    /** The held conversation of that group, or null. */
    YWConversation getTribeConversation(long tribeId);
}
