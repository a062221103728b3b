/*
 * Shows the settings screen, linking to the address list, password settings and about pages,
 * checking for a newer app version, and logging out. The version check sends the installed version
 * code to the server on a worker thread, which stores the raw reply in result and signals
 * mHandler. mHandler runs on the main thread, parses the reply, and either offers an update dialog
 * or shows a toast. Logging out clears stored user info, signs out of messaging and push, and
 * finishes with RESULT_OK.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.VersionBO;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.APKVersionCodeUtils;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import java.lang.reflect.Type;

//设置
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_loginOut)
    RelativeLayout rlLoginOut;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setToolbar("设置");
        // Read once here; getVersion sends it and the handler compares the server's code against
        // it.
        versionCode = APKVersionCodeUtils.getVersionCode(mContext);
        tvVersion.setText(APKVersionCodeUtils.getVersionName(mContext));
    }

    @OnClick({R.id.rl_address, R.id.rl_pwd, R.id.rl_version, R.id.rl_about, R.id.rl_loginOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                IntentUtils.to(mContext, AddressListActivity.class);
                break;
            case R.id.rl_pwd:
                IntentUtils.to(mContext, PwdSetActivity.class);
                break;
            case R.id.rl_about:
                IntentUtils.to(mContext, AboutUSActivity.class);
                break;
            case R.id.rl_version:
                getVersion(versionCode);
                break;
            case R.id.rl_loginOut:
                showLoginDialog();
                break;
        }
    }

    /**
     * result is written by the worker thread in getVersion and read by mHandler only after message
     * 1 arrives.
     */
    int versionCode;
    String result;
    JsonObject jsonObject;

    public void getVersion(int versionCode) {
        jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        // The code goes out as a string, e.g. 12 becomes "12".
        jsonObject.addProperty("versionCode", versionCode + "");
        showDialog("加载中");
        // The network call blocks, so it runs off the main thread; the loading dialog shown above
        // is dismissed by the handler when message 1 arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.queryNewVersion(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Built during construction, so it is bound to the main thread's looper and may touch views
     * and dialogs. Returning false on the early exits only passes the message on to this plain
     * Handler's own empty handleMessage.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    dismissDialog();
                    try {
                        // A failure reply is shown as-is, before any decoding.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        // ChangData.changeData turns the raw reply into the text Gson parses;
                        // empty output counts as a parse failure.
                        String data = ChangData.changeData(result);
                        if (StringUtils.isEmpty(data)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        Type type = new TypeToken<ResultBo<VersionBO>>() {
                        }.getType();
                        ResultBo<VersionBO> resultBo = new Gson().fromJson(data, type);
                        // Only code "1200" counts as success. Example: installed version 14 and
                        // server versionCode "15" gives the update dialog; "14" or an empty list
                        // gives the already-latest toast.
                        if (resultBo.getCode() != null && resultBo.getCode().equals("1200")) {
                            if (resultBo.getData().size() > 0 &&
                                    Integer.parseInt(resultBo.getData().get(0).getVersionCode()) > versionCode) {
                                showUpdateDialog(resultBo.getData().get(0));
                            } else {
                                ToastUtils.toastShort(mContext, "当前已经是最新版本");
                            }
                        } else {
                            // Shows the server message followed by its code.
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShort(mContext, "解析异常,稍后再试!");
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * A forceUpdate of "1" makes the dialog uncancelable with only an update button, so back and
     * outside taps cannot close it. Any other value allows cancelling and adds a later button.
     */
    private void showUpdateDialog(final VersionBO versionBO) {
        final String forceUpdate = versionBO.getForceUpdate();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("更新提示");
        builder.setMessage(versionBO.getDesc());
        builder.setCancelable(true);
        if (forceUpdate.equals("1")) {//强制升级
            builder.setCancelable(false);
            builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    toBrowseDown(versionBO.getDownloadUrl());
                }
            });
        } else {
            builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    toBrowseDown(versionBO.getDownloadUrl());
                }
            });

            builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The positive button clears local user info, signs out of messaging, and unbinds the push
     * account without waiting for the result. It then returns RESULT_OK to the caller and closes.
     */
    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("退出提示");
        builder.setMessage("确认要退出登录吗?");
        builder.setCancelable(true);
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                MyApplication.spUtils.clearUserInfo();
                MyApplication.IMLoginOut();
                MyApplication.pushService.unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                setResult(RESULT_OK);
                finish();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens the download URL with a VIEW intent, so an external app such as a browser performs the
     * download.
     */
    private void toBrowseDown(String downUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(downUrl));
        startActivity(intent);
    }
}
