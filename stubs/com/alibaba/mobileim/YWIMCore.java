// Stand-in for the OpenIM SDK's YWIMCore: holds the IM account's conversations (no server, so no pushes or drops).
package com.alibaba.mobileim;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.login.IYWConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class YWIMCore {
    private final List<YWConversation> mConversations = new ArrayList<>();

    private final IYWConversationService mConversationService = new IYWConversationService() {
        @Override
        public void addPushListener(IYWPushListener listener) {
            // Nothing is ever pushed to the stand-in.
        }

        @Override
        public YWConversation getConversationByUserId(String userId) {
            return find(userId);
        }

        @Override
        public YWConversation getTribeConversation(long tribeId) {
            return find("tribe" + tribeId);
        }
    };

    YWIMCore() {
    }

    public void addConnectionListener(IYWConnectionListener listener) {
        // The stand-in's connection never drops.
    }

    public IYWConversationService getConversationService() {
        return mConversationService;
    }

    synchronized YWConversation find(String conversationId) {
        for (YWConversation conversation : mConversations) {
            if (conversation.getConversationId().equals(conversationId)) {
                return conversation;
            }
        }
        return null;
    }

    /** The held conversation with that id, started now if there is none. */
    synchronized YWConversation hold(String conversationId) {
        YWConversation conversation = find(conversationId);
        if (conversation == null) {
            conversation = new YWConversation(conversationId);
            mConversations.add(conversation);
        }
        return conversation;
    }

    synchronized List<YWConversation> getConversations() {
        return new ArrayList<>(mConversations);
    }
}
