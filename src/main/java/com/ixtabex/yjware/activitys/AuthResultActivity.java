/*
 * Shows the company real-name audit state from the stored user info: "0" pending, "2" failed, "1"
 * passed. Any other value shows a toast and closes the screen. In the failed or passed state, it
 * fetches company details on a worker thread, and mHandler parses the reply into info for updateUI
 * to show in masked form. The main button then opens the company form to resubmit, or the company
 * bank binding screen, and either one returning RESULT_OK closes this screen.
 */
package com.ixtabex.yjware.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.CompanyInfoBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.PhoneUtils;
import com.ixtabex.yjware.Utils.StatusBarUtil;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import java.lang.reflect.Type;

/**
 * 审核验证
 */
public class AuthResultActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_leftBack)
    LinearLayout llLeftBack;
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.btn_post)
    Button btnPost;
    @BindView(R.id.tv_fail)
    TextView tv_fail;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_cardNo)
    TextView tvCardNo;
    @BindView(R.id.tv_sociedId)
    TextView tvSociedId;
    @BindView(R.id.tv_service)
    TextView tvService;

    /**
     * Read once in onCreate, and the click handlers rely on that value.
     */
    private String authcAudit;
    /**
     * First company record from the last fetch. It stays null until a reply arrives, so a resubmit
     * before that passes null.
     */
    private CompanyInfoBo info;
    private Context mContext = this;
    /**
     * Used for both child screens, so onActivityResult handles them the same way.
     */
    private final int REQUEST_REPEAT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_result);
        ButterKnife.bind(this);

        tvTitle.setText("审核验证");
        llLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivBack.setImageResource(R.drawable.ic_white_back);
        ivBack.setVisibility(View.VISIBLE);

        //修改状态栏字体为深色（只有6.0以上版本才生效）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, content is laid out under the status bar with dark status icons.
            // Older versions keep their default status bar.
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.yellow);
        }


        //待核
        authcAudit = MyApplication.spUtils.getUserInfo().getAuthcAudit();
        if (authcAudit != null && authcAudit.equals("0")) {
            // The pending state hides the company block and the button and makes no fetch.
            ivState.setImageResource(R.drawable.bg_auth_wait);
            tvState.setText("正在认证中...");
            llCompany.setVisibility(View.GONE);
            btnPost.setVisibility(View.GONE);
            tv_fail.setVisibility(View.GONE);
        } else if (authcAudit != null && authcAudit.equals("2")) {
            ivState.setImageResource(R.drawable.bg_auth_fail);
            tvState.setText("认证失败");
            llCompany.setVisibility(View.VISIBLE);
            btnPost.setVisibility(View.VISIBLE);
            tv_fail.setVisibility(View.GONE);
            btnPost.setText("重新认证");
            tv_fail.setText("");
            // The failed state shows the company data so the user can see what to resubmit.
            getData();
        } else if (authcAudit != null && authcAudit.equals("1")) {
            ivState.setImageResource(R.drawable.bg_auth_success);
            tvState.setText("认证成功");
            llCompany.setVisibility(View.VISIBLE);
            btnPost.setVisibility(View.VISIBLE);
            tv_fail.setVisibility(View.GONE);
            btnPost.setText("绑定银行卡");
            getData();
        }else{
            //异常
            ToastUtils.toastShort(mContext, "网络异常,暂未获取您的状态");
            finish();
        }

        tvService.setText("客服电话: 4000000000");

    }

    /**
     * 查询企业实名认证信息
     */
    private void getData() {
        // mHandler dismisses this dialog for every message it receives.
        showDialog("加载中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                // result is written here on the worker and read on the main thread after message
                // 1.
                result = NetworkTools.findRealNameCompany(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    String result;
    /**
     * Built in a field initializer on the main thread, so updateUI runs on the UI thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case -1:
                    // Message -1 only shows a generic error toast.
                    ToastUtils.toastShortException(mContext);
                    break;
                case 1:
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                break;
                            }
                            // The TypeToken keeps the generic type, so the data items parse as
                            // CompanyInfoBo.
                            Type jsonType = new TypeToken<ResultBo<CompanyInfoBo>>() {
                            }.getType();
                            Gson gson = new Gson();
                            ResultBo<CompanyInfoBo> bo = gson.fromJson(encryStr, jsonType);
                            if (bo.getCode().equals("1200")) {
                                // Only the first entry is used. An empty list throws, and the
                                // catch below turns that into a generic error toast.
                                info = bo.getData().get(0);
                                updateUI();
                            } else {
                                ToastUtils.toastShort(mContext, bo.getMsg() + bo.getCode());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
            }
            return false;
        }
    });


    @OnClick({R.id.btn_post, R.id.tv_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_post:
                // Uses the same audit check as onCreate: a failed state resubmits with the loaded
                // info, and any other state binds a company bank account.
                if (authcAudit != null && authcAudit.equals("2")) {//重新认证
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", info);
                    IntentUtils.toForResult(this, AuthCompanyActivity.class, bundle, REQUEST_REPEAT);
                } else {//企业账号绑定
                    IntentUtils.toForResult(this, AuthComBankActivity.class, REQUEST_REPEAT);
                }

                break;
            case R.id.tv_state:
                if (authcAudit != null && authcAudit.equals("2")) {
                    // ACTION_CALL dials directly, so it needs CALL_PHONE. Without that permission
                    // the code only shows a toast and never asks for it.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.toastShort(mContext, "请开启打电话权限");
                        return;
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    private void updateUI() {
        if (info != null) {
            tvCompany.setText(("企业名称: " + info.getErpName()));
            // Personal name and ID numbers are masked by PhoneUtils, while the company name and
            // address are shown in full.
            tvName.setText(("法人姓名: " + PhoneUtils.nameStar(info.getLegalName())));
            tvAddress.setText(("经营地址: " + info.getErpAddr()));
            tvCardNo.setText(("法人身份证: " + PhoneUtils.cardStar(info.getLegalCardNo())));
            tvSociedId.setText(("统一社会信用代码: " + PhoneUtils.cardStar(info.getErpNo())));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK closes this screen; a cancelled child screen leaves it open.
        if (requestCode == REQUEST_REPEAT && resultCode == RESULT_OK) {
            finish();
        }
    }
}
