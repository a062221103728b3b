/*
 * Edits the user's nickname and reports success back to the calling screen. onCreate fills the
 * field from the "nickName" extra. The done button runs attempData, which checks the input and
 * builds map. postData then sends map with NetworkTools.updateNickName on a worker thread and
 * hands the outcome to mHandler on the main thread. On code "1200" the activity sets RESULT_OK and
 * finishes.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.PersionBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNickActivity extends BaseActivity {
    @BindView(R.id.ed_nick)
    EditText edNick;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;

    /**
     * Raw reply written by the worker thread in postData and read by mHandler after message 1.
     */
    private String result;
    private Gson gson;
    private static final String TAG = "UpdateNickActivity";
    private Context mContext = this;
    String map;

    /**
     * what 1 means a reply arrived, and what -1 means the network call threw. Both close the
     * progress dialog.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1://请求完成
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String dest = ChangData.changeData(result);
                            if (StringUtils.isEmpty(dest)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                return false;
                            }
                            // Only the code and message are read, so the raw ResultBo class is
                            // enough here and the data type is not needed.
                            ResultBo<PersionBo> resultBo = gson.fromJson(dest, ResultBo.class);
                            if (resultBo.getCode().equals("1200")) {//请求成功
                                ToastUtils.toastShort(mContext, resultBo.getMsg());
                                Intent intent = new Intent();
                                // The empty intent returns no data to the caller, only the
                                // RESULT_OK status.
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case -1:
                    dismissDialog();
                    ToastUtils.toastShortException(mContext);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nick);
        ButterKnife.bind(this);
        gson = new Gson();
        setToolbar("修改昵称");
        llRightText.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        llRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (attempData()) {
                    postData(map);
                }
            }
        });
        if (getIntent() == null || getIntent().getExtras() == null) {
            ToastUtils.toastShort(mContext, "暂无数据");
        } else {
            String nick = getIntent().getExtras().getString("nickName");
            // "未设置" is the placeholder for a nickname that is not set, so the field is left empty
            // rather than showing it.
            if(!nick.equals("未设置")){
                edNick.setText(nick);
            }
            edNick.requestFocus();
        }
    }

    /**
     * 提交信息到服务器
     */
    private void postData(final String map) {
        // Any exception in the request is caught and sent as -1, so the progress dialog still
        // closes.
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    result = NetworkTools.updateNickName(map);
                    mHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    /**
     * 判断输入合法性
     */
    private boolean attempData() {
        // An empty nickname gives a toast and returns false. A nickname equal to the passed-in one
        // closes the screen without a request. Otherwise the nickname goes into map with busiType
        // "1".
        JSONObject jsonObject = new JSONObject();
        String nickName = edNick.getText().toString();
        if (StringUtils.isEmpty(nickName)) {
            ToastUtils.toastShort(mContext, "请输入昵称");
            return false;
        } else {
            if (nickName.equals(getIntent().getStringExtra("nickName"))) {
                finish();
                return false;
            }
            try {
                jsonObject.put("nick", nickName);
                jsonObject.put("busiType", "1");
                map = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

}
