/*
 * Shows the signed-in user's bank cards in a pull-to-refresh list, and routes the add-card toolbar
 * button by verification status. Each resume, each swipe and each tap on the empty view runs
 * getData. getData fetches on a worker thread, stores the raw response in result and signals
 * mHandler. On the main thread, mHandler decodes the response with ChangData, parses it with Gson
 * and refills list, which the adapter displays. The launch extra type switches modes: 1 makes a
 * card tap return its id and number to the caller, and 2 makes the add button skip the
 * existing-card check.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.BankListAdapter;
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
import com.ixtabex.yjware.widgets.MyItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBanksActivity extends BaseActivity {
    @BindView(R.id.ry_list)
    RecyclerView ryList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rlTitleBar;
    private static final String TAG = "MyBanksActivity";
    private BankListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * This is the list passed to BankListAdapter; it is only cleared and refilled in place, never
     * reassigned, so the adapter and this field keep referring to the same object.
     */
    private List<CardBo> list = new ArrayList<>();
    /**
     * After a successful parse this points at the list Gson produced, and the next message 1
     * clears that list.
     */
    private List<CardBo> listtemp = new ArrayList<>();
    private Context mContext = this;
    /**
     * Separate from mHandler; used only to delay the start of a refresh by 500 ms.
     */
    private Handler mHandle = new Handler();
    private Gson gson;
    /**
     * The worker thread in getData writes this just before sending message 1, and mHandler reads
     * it when that message arrives.
     */
    private String result;
    /**
     * Launch mode from the "type" extra: -1 when extras exist without that key, 0 when the intent
     * has no extras; only 1 and 2 change behavior.
     */
    private int type;

    /**
     * Created while the activity is constructed, so its callback runs on the main thread and may
     * touch views; message -1 means the request body could not be built, and 1 means result holds
     * a response.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    srl.setRefreshing(false);
                    ToastUtils.toastShortException(mContext);
                    break;
                case 1:
                    // The old cards are wiped before any check, so a failed or rejected response
                    // leaves the list empty rather than stale.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    listtemp.clear();
                    srl.setRefreshing(false);
                    // isAuth comes from the base class, not from isAuths below; any value other
                    // than 3 shows the empty view without reading result.
                    if (isAuth() != 3) {
                        showEmpty(true);
                        break;
                    }
                    try {
                        // A response containing this literal is shown to the user verbatim instead
                        // of being decoded.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            // An empty decode result is treated as a parse failure and nothing is
                            // listed.
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)){
                                ToastUtils.toastShort(mContext,"数据解析失败,稍后再试");
                            }else {
                                Type type = new TypeToken<ResultBo<CardBo>>() {
                                }.getType();
                                ResultBo<CardBo> resultBo = gson.fromJson(encryStr, type);
                                // Only code "1200" counts as success; any other code is toasted as
                                // the message followed by the code, for example msg "失败" with code
                                // "500" gives "失败500".
                                if (resultBo.getCode().equals("1200")) {
                                    listtemp = resultBo.getData();
                                    // An empty card list shows the clickable empty view instead of
                                    // an empty RecyclerView.
                                    if (listtemp.size() == 0) {
                                        list.clear();
                                        adapter.notifyDataSetChanged();
                                        showEmpty(true);
                                        break;
                                    }
                                    showEmpty(false);
                                    list.addAll(listtemp);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                                }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_banks);
        ButterKnife.bind(this);
        setToolbar("银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // Status codes come from isAuths: 3 opens AuthPersonActivity, 4 starts real-name
                // verification, 1 opens the verification result, 2 does so only when no cards are
                // listed, and -1 does nothing.
                int isauth = isAuths();
                if (isauth == 3) {
                    // In mode 2, AuthPersonActivity always receives the type 1 bundle, whatever
                    // cards are listed.
                    if (type == 2) {
                        IntentUtils.to(mContext, AuthPersonActivity.class, bundle);
                    } else {
                        // Only the case with no cards listed and card authentication unset or "0"
                        // opens AuthPersonActivity without the type 1 bundle; every other status-3
                        // path passes it.
                        if (list == null || list.size() == 0) {
                            if (MyApplication.spUtils.getUserInfo().getCardAuth() == null || MyApplication.spUtils.getUserInfo().getCardAuth().equals("0")) {
                                IntentUtils.to(mContext, AuthPersonActivity.class);
                            } else {
                                IntentUtils.to(mContext, AuthPersonActivity.class, bundle);
                            }
                        } else {
                            IntentUtils.to(mContext, AuthPersonActivity.class, bundle);
                        }
                    }
                } else if (isauth == 4) {
                    toAuth(mContext);
                } else if (isauth == 1) {
                    toAuthResult(mContext);
                } else if (isauth == 2) {
                    // When cards are already listed, status 2 leaves the tap with no effect.
                    if (list.size() == 0) {
                        toAuthResult(mContext);
                    }
                }
            }
        }, R.drawable.ic_add_bank, 0);
        llEmpty.setVisibility(View.GONE);
        gson = new Gson();
        initRecycle();
        // The extra is read only when the intent has extras, so otherwise type keeps its default
        // of 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Intent intent = getIntent();
            type = intent.getIntExtra("type", -1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads the cards; the spinner and request start half a
        // second after resume.
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                getData();
            }
        }, 500);
    }

    private void initRecycle() {
        linearLayoutManager = new LinearLayoutManager(this);
        ryList.setHasFixedSize(true);
        ryList.setLayoutManager(linearLayoutManager);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        ryList.addItemDecoration(new MyItemDecoration(30));
        adapter = new BankListAdapter(R.layout.item_bank_view, list, mContext);
        ryList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BankListAdapter.OnItemClickViewListener() {
            @Override
            public void onItemClick(int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(pos).getId());
                bundle.putString("cardNo", list.get(pos).getCarNo());
                // In mode 1 the screen acts as a picker: the tapped card's id and cardNo go back
                // through setResult and the activity closes; otherwise the details screen opens
                // with the same bundle.
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    IntentUtils.to(mContext, BankDetailActivity.class, bundle);
                }


            }
        });
    }

    /**
     * Runs the request off the main thread; the only field sent is busiType "1", and a
     * JSONException while building it is reported as message -1.
     */
    public void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("busiType", "1");
                    // result must be assigned before the message is sent, because the handler
                    // reads the field when it handles message 1.
                    result = NetworkTools.showBankList(jsonObject.toString());
                    mHandler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-1);
                }
            }
        }).start();

    }


    /**
     * The empty view doubles as a retry button: tapping it repeats the delayed refresh used in
     * onResume.
     */
    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            srl.setRefreshing(true);
                            getData();
                        }
                    }, 500);
                }
            });
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 判断实名认证及银行卡认证状态,未登录返回 -1
     */
    public int isAuths() {
        // Codes returned: -1 not logged in or unknown bank flag, 1 real-name review pending or
        // failed, 2 bank card not verified, 3 fully verified, 4 real-name verification not done.
        if (isLogin()) {

            String cardAuth = MyApplication.spUtils.getUserInfo().getCardAuth();
            // This branch applies when card authentication is unset or "0": audit "0" or "2" gives
            // 1, "1" defers to the bank flag, and anything else, null included, gives 4.
            if (cardAuth == null || cardAuth.equals("0")) {
                String authcAudit = MyApplication.spUtils.getUserInfo().getAuthcAudit();
                if (authcAudit != null && (authcAudit.equals("0") || authcAudit.equals("2"))) {
                    return 1; //正在审核 或 审核失败
                } else if (authcAudit != null && authcAudit.equals("1")) {
                    String bankFlag = MyApplication.spUtils.getUserInfo().getBankAuth();
                    if (bankFlag != null && bankFlag.equals("0")) {
                        return 2;   //未完成银行卡认证
                    } else if (bankFlag != null && bankFlag.equals("1")) {
                        return 3;  //已通过实名认证 银行卡认证

                    }
                    // If the audit has passed but the bank flag is neither "0" nor "1", for
                    // example null, the result is -1, the same as logged out.
                    return -1;
                }
                return 4; //未完成实名认证
            } else {
                // When card authentication is anything but "0", only a bank flag of "0" yields 2;
                // every other flag, null included, yields 3.
                String bankFlag = MyApplication.spUtils.getUserInfo().getBankAuth();
                if (bankFlag != null && bankFlag.equals("0")) {
                    return 2; //未完成银行卡认证
                } else if (bankFlag != null && bankFlag.equals("1")) {
                    return 3;  //已通过银行卡认证
                }
                return 3;
            }
        } else {
            return -1;
        }

    }
}
