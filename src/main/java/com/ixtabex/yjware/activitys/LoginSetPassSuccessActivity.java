/*
 * Final step after a password is set, offering two ways on. The next button opens Main2Activity,
 * and the identity button calls BaseActivity's toAuth. Both actions finish this screen so back
 * does not return to it.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.IntentUtils;

public class LoginSetPassSuccessActivity extends BaseActivity {
    private static final String TAG = "LoginSetPassSuccessActivity";
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginsetpasssuccess);
        ButterKnife.bind(this);
        // An empty title leaves the toolbar without text on this screen.
        setToolbar("");

    }

    @OnClick({R.id.btn_next, R.id.btn_identity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                IntentUtils.to(mContext, Main2Activity.class);
                finish();
                break;
            case R.id.btn_identity:
                toAuth(mContext);
                finish();
                break;
        }
    }
}
