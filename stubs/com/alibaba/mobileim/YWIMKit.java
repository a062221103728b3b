// Stand-in for the OpenIM SDK's YWIMKit: login always succeeds; opening a chat starts (and holds) a conversation with
// that user, and the conversation list fragment lists the held conversations.
package com.alibaba.mobileim;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;

import java.util.ArrayList;
import java.util.List;

public class YWIMKit {
    public static final String ACTION_CHATTING = "com.alibaba.mobileim.action.CHATTING";

    private final String mUserId;
    private final YWIMCore mIMCore = new YWIMCore();
    private final IYWLoginService mLoginService = new IYWLoginService() {
        @Override
        public void login(YWLoginParam param, IWxCallback callback) {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void logout(IWxCallback callback) {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    };

    YWIMKit(String userId) {
        mUserId = userId;
    }

    public IYWLoginService getLoginService() {
        return mLoginService;
    }

    public YWIMCore getIMCore() {
        return mIMCore;
    }

    public Fragment getConversationFragment() {
        Fragment fragment = new ConversationListFragment();
        Bundle args = new Bundle();
        args.putString("userId", mUserId);
        fragment.setArguments(args);
        return fragment;
    }

    /** Holds a conversation with targetId and returns the Intent of a chat screen for it (extras targetId, appKey). */
    public Intent getChattingActivityIntent(String targetId, String appKey) {
        mIMCore.hold(targetId);
        Intent intent = new Intent(ACTION_CHATTING);
        intent.putExtra("targetId", targetId);
        intent.putExtra("appKey", appKey);
        return intent;
    }

    /** One row per held conversation: its id. */
    public static class ConversationListFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            List<String> rows = new ArrayList<>();
            YWIMKit kit = YWAPI.findIMKit(getArguments().getString("userId"));
            if (kit != null) {
                for (YWConversation conversation : kit.mIMCore.getConversations()) {
                    rows.add(conversation.getConversationId());
                }
            }
            ListView list = new ListView(getActivity());
            list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
            return list;
        }
    }
}
