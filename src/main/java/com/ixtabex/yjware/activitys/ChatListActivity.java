/*
 * Opens a notifications screen whose main area shows the instant-messaging conversation fragment
 * from MyApplication.mIMKit. A notice row, looked up by hand, starts NoticeListActivity and closes
 * this screen. ivBack is bound by ButterKnife after the listener is set.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.IntentUtils;

public class ChatListActivity extends BaseActivity {
    private Context mContext = this;
    RelativeLayout rlNotice;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        setToolbar("通知");
        // Looked up directly because it has no @BindView; it is usable only after setContentView.
        rlNotice = findViewById(R.id.rl_company);
        rlNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.to(mContext, NoticeListActivity.class);
                // Finishing here means going back from the notice list skips this screen.
                finish();
            }
        });
        ButterKnife.bind( this);
        Fragment f = MyApplication.mIMKit.getConversationFragment();
        // Replaces whatever is in R.id.content; commit schedules the change rather than applying
        // it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, f).commit();
    }

}
