/*
 * Lets the user choose personal or company identity verification and opens the chosen screen for a
 * result. When either screen returns RESULT_OK, this chooser closes too, so a finished
 * verification goes straight back to whatever opened the chooser.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.IntentUtils;

/*
* 认证类型选择

* */

public class AuthChooseActivity extends BaseActivity {

    @BindView(R.id.rl_person)
    RelativeLayout rlPerson;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;

    private Context mContext=this;
    /**
     * The request codes tell onActivityResult which verification screen has returned.
     */
    private   final int  REAUEST_PERSION=1;
    private  final  int   REAUEST_COMPANY=2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_choose);
        ButterKnife.bind(this);
        setToolbar("身份认证");
    }

    @OnClick({R.id.rl_person, R.id.rl_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_person: //个人身份认证
                IntentUtils.toForResult(this, AuthPersonActivity.class,REAUEST_PERSION);
                break;
            case R.id.rl_company://企业身份认证
                IntentUtils.toForResult(this, AuthCompanyActivity.class,REAUEST_COMPANY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or non-OK result leaves the chooser open so the user can pick again.
        if (requestCode==REAUEST_PERSION && resultCode==RESULT_OK) {
            finish();
        }
        if (requestCode==REAUEST_COMPANY && resultCode==RESULT_OK) {
            finish();
        }
    }
}
