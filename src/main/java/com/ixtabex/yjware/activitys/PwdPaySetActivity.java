/*
 * Lists the user's bound bank cards so one can be picked to verify identity before the payment
 * password is changed. Each onResume calls getData, which fetches the list on a background thread,
 * stores the reply in result and sends message 1. The handler rebuilds list, which backs the
 * ListView's adapter. Tapping a card opens UpdatePayPwdActivity for a result, passing the card's
 * id, number and label. When that screen returns RESULT_OK, this screen also returns RESULT_OK and
 * closes.
 */
package com.ixtabex.yjware.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.smart.adapter.ViewHolder;
import com.smart.adapter.abslistview.CommonAdapter;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.CardBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//查询银行卡
public class PwdPaySetActivity extends BaseActivity {

    private Context mContext = this;

    private static final String TAG = "PwdPaySetActivity";

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_iden)
    TextView tvIden;
    @BindView(R.id.lv_identied)
    ListView lvIdentied;
    @BindView(R.id.tv_newAdd)
    TextView tvNewAdd;
    private Gson gson;
    /**
     * Handed to the adapter in onCreate and refilled only in the handler on the main thread, each
     * change followed by notifyDataSetChanged.
     */
    List<CardBo> list = new ArrayList<>();
    private CommonAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_pay);
        ButterKnife.bind(this);
        setToolbar("修改支付密码");
        gson = new Gson();
        // When the stored bank user name is empty, both labels keep their layout text.
        String authName = MyApplication.spUtils.getUserInfo().getBankUserName();
        if (!StringUtils.isEmpty(authName)) {
            // Masks every character except the last: a three-character name "ABC" gives len 3,
            // last "C" and two stars, so "**C"; a one-character name gets no stars and is shown
            // whole.
            int len = authName.length();
            String last = authName.substring(len - 1, len);
            String name = "";
            for (int i = 0; i < len - 1; i++) {
                name += "*";
            }
            tvName.setText("通过" + name + last + "的银行卡信息验证身份");
            tvNewAdd.setText("添加"+name+last+"的银行卡");
        }
        mAdapter = new CommonAdapter<CardBo>(mContext, R.layout.item_card_view, list) {
            @Override
            public void convert(ViewHolder holder, CardBo card) {
                // Each row shows the bank name followed by the card number in parentheses.
                holder.setText(R.id.tv_name, card.getCardBank() + "("+card.getCarNo()+")");
            }
        };
        lvIdentied.setAdapter(mAdapter);
        lvIdentied.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position indexes list directly because the adapter rows follow list order.
                bundle.putString("cardId",list.get(position).getId());
                bundle.putString("type","1");
                bundle.putString("cardNum",list.get(position).getCarNo());
                bundle.putString("label",
                        "请填写"+list.get(position).getCardBank() + "("+list.get(position).getCarNo()+")");
                // Started with REQUEST_CENTIDEN_CARD so onActivityResult can tell this result
                // apart.
                IntentUtils.toForResult(PwdPaySetActivity.this, UpdatePayPwdActivity.class,bundle,REQUEST_CENTIDEN_CARD);
            }
        });
    }
    /**
     * Written by the worker thread in getData and read by the handler after message 1.
     */
    String result;
    /**
     * Created on the main thread, so the list and views are changed on the UI thread; -1 shows the
     * generic exception toast and 1 carries a card-list reply.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case -1:
                    ToastUtils.toastShortException(mContext);
                    break;
                case 1:
                    // The list is cleared before parsing, and the adapter is told so at once, so a
                    // failure shows no old rows.
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);

                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                return false;
                            }

                            // The TypeToken keeps CardBo as the generic element type; with plain
                            // ResultBo.class, Gson would not build CardBo items for data.
                            Type type = new TypeToken<ResultBo<CardBo>>(){}.getType();
                            ResultBo<CardBo> resultBo = gson.fromJson(encryStr, type);

                            if (resultBo.getCode().equals("1200")) {

                                // With no cards, both labels say no bank card is bound, and the
                                // list stays empty from the clear above.
                                if (resultBo.getData().size()==0) {
                                    tvIden.setText("您还未绑定银行卡");
                                    tvName.setText("您还未绑定银行卡");
                                } else {
                                    list.addAll(resultBo.getData());
                                    mAdapter.notifyDataSetChanged();
                                }

                            } else {
                                ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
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

    /**
     * 获取银行卡列表
     */
    public void getData() {
        showDialog("加载中");
        new Thread(new Runnable() {
            @Override
            public void run() {

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                result = NetworkTools.showBankList(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    @OnClick(R.id.tv_new)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", PwdPaySetActivity.REQUEST_CENTIDEN_CARD);
        if (list == null || list.size() == 0) {
            IntentUtils.to(mContext, AuthPersonActivity.class);
        } else {
            IntentUtils.to(mContext, AuthPersonActivity.class, bundle);
        }
    }
    static final int REQUEST_CENTIDEN_CARD = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the card-tap path uses this request code; its RESULT_OK is passed on to this
        // screen's own caller.
        if (requestCode == PwdPaySetActivity.REQUEST_CENTIDEN_CARD && resultCode == Activity.RESULT_OK) {
         setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on first display after onCreate, and reloads the list each time the user comes
        // back to this screen.
        getData();
    }
}
