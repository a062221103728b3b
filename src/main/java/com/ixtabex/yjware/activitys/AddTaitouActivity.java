/*
 * Lets the user create or edit an invoice header and submit it to the server. onCreate reads the
 * optional "type" and "id" extras. In "update" mode it fetches the existing record on a worker
 * thread, and mHandler (message 2) parses the reply into list and calls updateUI to fill the form.
 * The two image buttons switch the form through setType. The submit button runs attempPost to
 * validate the fields into the shared map, then getData posts it, and mHandler (message 1) shows
 * the reply and closes the screen on success. The worker threads pass their response to the
 * handler only through the result field.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.OrderBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in currentType and isMoren, and attempPost reads both when the form is
 * submitted.
 */
public class AddTaitouActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView ivCompany;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_noCompany)
    TextView tvNoCompany;
    @BindView(R.id.iv2)
    ImageView ivNoCompany;
    @BindView(R.id.ed_oldPwd)
    EditText edTitle;
    @BindView(R.id.ed_taxNO)
    EditText edTaxNO;
    @BindView(R.id.sb)
    SwitchButton sb;
    @BindView(R.id.sb2)
    SwitchButton sb2;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_back)
    EditText edBack;
    @BindView(R.id.ed_backNo)
    EditText edBackNo;
    @BindView(R.id.btn_center)
    Button btnCenter;
    @BindView(R.id.ll_zengzhi)
    LinearLayout ll_zengzhi;

    @BindView(R.id.rl_taxNo)
    RelativeLayout rlTaxNo;
    @BindView(R.id.rl_zenLabel)
    RelativeLayout rlZenLabel;


    private Context mContext = AddTaitouActivity.this;
    /**
     * Raw response text written by the worker threads in getData and getDataDel and read by
     * mHandler after the matching message; only one response is held at a time.
     */
    private String result;
    /**
     * 1 selects the form with title and tax number (sent as server type "2" or "3"), 2 selects the
     * title-only form (server type "1"); the form starts at 1.
     */
    private int currentType =1;
    /**
     * Default-header flag kept in step with switch sb by its listener; it is sent as def "1" or
     * "0".
     */
    private boolean isMoren =false;
    private Gson gson;
    /**
     * Records from the detail request; updateUI reads only the first element.
     */
    List<OrderBo> list = new ArrayList<>();
    private static final String TAG = "AddTaitouActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_taitou);
        ButterKnife.bind(this);
        // The field type set here drives both the detail fetch below and the add-or-update choice
        // in getData.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            type = getIntent().getExtras().getString("type");
            if(type!=null&&type.equals("update")){
                setToolbar("修改抬头");
            }
        }else{
            setToolbar("我的抬头");
        }
        gson = new Gson();
        setType(currentType);
        // Both switches are unchecked before their listeners are attached, so these calls do not
        // go through the listeners; ll_zengzhi is hidden by hand to match sb2 being off.
        sb.setChecked(false);
        sb2.setChecked(false);
        ll_zengzhi.setVisibility(View.GONE);
        // Checking sb2 reveals the extra block of fields that attempPost then requires: address,
        // phone, bank and bank account.
        sb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ll_zengzhi.setVisibility(View.VISIBLE);
                }else{
                    ll_zengzhi.setVisibility(View.GONE);
                }
            }
        });
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isMoren = isChecked;
            }
        });
        // In update mode the existing record is loaded by id with busiType "1"; the form is filled
        // later, when message 2 arrives.
        if(type!=null&&type.equals("update")) {
            String id = getIntent().getExtras().getString("id");
            JSONObject js = new JSONObject();
            try {
                js.put("id", id);
                js.put("busiType","1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getDataDel(js.toString());
        }
    }
    /**
     * Fills the form from the first fetched record. Server type "1" maps to currentType 2 and
     * anything else maps to 1. Type "2" or "3" also fills the tax number, and type "3" turns on
     * sb2 and fills the extra fields. For type "3", currentType becomes 1 and setType(1) first
     * unchecks sb2; sb2.setChecked(true) runs afterwards, so the switch ends on and its listener
     * shows ll_zengzhi. An empty list only shows a failure toast.
     */
    private void updateUI() {
            if (list.size() == 0) {
                ToastUtils.toastShort(mContext, "获取数据失败");
            } else {
                OrderBo orderBo = list.get(0);
                String type = orderBo.getType();
                if(type.equals("1")){
                    currentType = 2;
                }else{
                    currentType = 1;
                }
                setType(currentType);
                edTitle.setText(orderBo.getTitle());
                type = orderBo.getType();
                if(type.equals("2")||type.equals("3")){
                    edTaxNO.setText(orderBo.getTaxNo());
                }
                if(type.equals("3")){
                    ll_zengzhi.setVisibility(View.VISIBLE);
                    rlZenLabel.setVisibility(View.VISIBLE);
                    sb2.setChecked(true);
                    edAddress.setText(orderBo.getErpAddr());
                    edPhone.setText(orderBo.getErpPhone());
                    edBack.setText(orderBo.getErpBank());
                    edBackNo.setText(orderBo.getErpBankCard());
                }
                // Setting sb fires its listener, so isMoren follows the stored default flag.
                if(orderBo.getDef().equals("1")){
                    sb.setChecked(true);
                }else{
                    sb.setChecked(false);
                }
            }
    }

    /**
     * Created on the activity's thread with that thread's looper, so these callbacks run on the UI
     * thread even though the requests run on worker threads. Message 1 carries the add or update
     * reply and message 2 the detail reply; both read result. Returning false lets the Handler's
     * own handleMessage run as well.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case 1:
                    // Re-enables the submit button that onViewClicked disabled, whatever the
                    // outcome of the reply.
                    btnCenter.setEnabled(true);
                    dismissDialog();
                    try {
                        // A result containing this failure text is shown as is. Otherwise it is
                        // converted by ChangData.changeData, and an empty output counts as a parse
                        // failure.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                                // Code "1200" counts as success: the message is shown and the
                                // screen closes. Any other code is shown together with the
                                // message.
                                if (resultBo.getCode()!=null&&resultBo.getCode().equals("1200")) {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg() );
                                    finish();
                                } else {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShort(mContext, "解析异常,稍后再试!");
                    }
                    break;
                case 2:
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                // The TypeToken keeps the generic argument, so getData returns
                                // OrderBo items that can fill list.
                                Type type = new TypeToken<ResultBo<OrderBo>>() {
                                }.getType();
                                ResultBo resultBo = gson.fromJson(encryStr, type);
                                if (resultBo.getCode()!=null&&resultBo.getCode().equals("1200")) {
                                    // list is replaced, not merged, before updateUI reads its
                                    // first element.
                                    list = resultBo.getData();
                                    updateUI();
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
                case -1:
                    ToastUtils.toastShortException(mContext);
                    break;
                case -2:
                    dismissDialog();
                    ToastUtils.toastShortException(mContext);
                    break;
            }
            return false;
        }
    });
    private String type;

    /**
     * Sends the submit body on a new thread, then signals message 1. It calls the update endpoint
     * when type is "update" and the add endpoint otherwise.
     */
    public void getData(final String map){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(type!=null&&type.equals("update")) {
                        result = NetworkTools.updateInvoicestitle(map);
                    }else{
                        result = NetworkTools.addInvoicestitle(map);
                    }
                    mHandler.sendEmptyMessage(1);
                }
            }).start();
    }

    /**
     * Shows a loading dialog and fetches the record described by the JSON body on a new thread. It
     * then signals message 2, where the dialog is dismissed.
     */
    public void getDataDel(final String map){
        showDialog("加载中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.findInvoiceDetail(map);
                mHandler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * Submit parameters, rebuilt by attempPost on each press and read when the JSON body is built.
     */
    Map<String, String> map = new HashMap<>();

    @OnClick({R.id.iv, R.id.iv2, R.id.btn_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv:
                currentType = 1;
                setType(currentType);
                break;
            case R.id.iv2:
                currentType = 2;
                setType(currentType);
                break;
            // The button stays disabled while the request is in flight. It is re-enabled here on a
            // validation failure, or in message 1 after the reply.
            case R.id.btn_center:
                btnCenter.setEnabled(false);
                if(attempPost()){
                    if(type!=null&&type.equals("update")) {
                        // The record id from the extras is added after validation, because
                        // attempPost clears the map.
                        map.put("id", getIntent().getExtras().getString("id"));
                    }
                    JSONObject jsonObject = new JSONObject();
                    // Every map entry is copied into a flat JSON object whose string form is the
                    // request body; a title-only form, for example, yields type "1", title and
                    // def.
                    for (String s : map.keySet()) {
                        try {
                            jsonObject.put(s, map.get(s));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    getData(jsonObject.toString());
                }else{
                    btnCenter.setEnabled(true);
                }
                break;
        }
    }

    /**
     * 校验输入并填充提交参数
     */
    private boolean attempPost() {
        // Clearing first drops keys from an earlier attempt, so switching from the full form to
        // the title-only one sends no leftover tax or bank fields.
        map.clear();
        // Each branch stops at the first empty field with a toast and returns false, leaving the
        // map partly filled; the next call clears it again.
        if(currentType ==1 ){
            map.put("type","2");
            String toString = edTitle.getText().toString();
            if(StringUtils.isEmpty(toString)){
                ToastUtils.toastShort(mContext,"发票抬头不可为空");
                return false;
            }
            map.put("title",toString);
            toString = edTaxNO.getText().toString();
            if(StringUtils.isEmpty(toString)){
                ToastUtils.toastShort(mContext,"税号不可为空");
                return false;
            }
            map.put("taxNo",toString);
            if(sb2.isChecked()){
                // With sb2 on, the type "2" set above is overwritten with "3", and four more
                // fields become required.
                map.put("type","3");
                toString = edAddress.getText().toString();
                if(StringUtils.isEmpty(toString)){
                    ToastUtils.toastShort(mContext,"注册地址不可为空");
                    return false;
                }
                map.put("erpAddr",toString);
                toString = edPhone.getText().toString();
                if(StringUtils.isEmpty(toString)){
                    ToastUtils.toastShort(mContext,"公司电话不可为空");
                    return false;
                }
                map.put("erpPhone",toString);
                toString = edBack.getText().toString();
                if(StringUtils.isEmpty(toString)){
                    ToastUtils.toastShort(mContext,"开户银行不可为空");
                    return false;
                }
                map.put("erpBank",toString);
                toString = edBackNo.getText().toString();
                if(StringUtils.isEmpty(toString)){
                    ToastUtils.toastShort(mContext,"银行账户不可为空");
                    return false;
                }
                map.put("erpBankCard",toString);
            }
        }else{
            // The title-only form sends type "1"; the tax number and sb2 are ignored here even if
            // filled or checked.
            map.put("type","1");
            String toString = edTitle.getText().toString();
            if(StringUtils.isEmpty(toString)){
                ToastUtils.toastShort(mContext,"发票抬头不可为空");
                return false;
            }
            map.put("title",toString);
        }
        // def is added only once every required field has passed.
        if(isMoren){
            map.put("def" ,"1");
        }else{
            map.put("def" ,"0");
        }
        return true;
    }

    /**
     * Highlights the chosen option and shows or hides the tax-number and extra-field rows. Case 1
     * unchecks sb2, which through its listener also hides ll_zengzhi. Case 2 hides ll_zengzhi
     * directly and leaves sb2's checked state as it is. Any other value changes nothing.
     */
    private void setType(int type) {
        switch (type) {
            case 1:
                ivCompany.setBackgroundResource(R.drawable.yellow_round);
                tvCompany.setTextColor(getResources().getColor(R.color.dark_gray));
                ivNoCompany.setBackgroundResource(R.drawable.gray_round);
                tvNoCompany.setTextColor(getResources().getColor(R.color.gray));
                rlTaxNo.setVisibility(View.VISIBLE);
                rlZenLabel.setVisibility(View.VISIBLE);
                sb2.setChecked(false);
                break;
            case 2:
                ivNoCompany.setBackgroundResource(R.drawable.yellow_round);
                tvNoCompany.setTextColor(getResources().getColor(R.color.dark_gray));
                ivCompany.setBackgroundResource(R.drawable.gray_round);
                tvCompany.setTextColor(getResources().getColor(R.color.gray));
                rlTaxNo.setVisibility(View.GONE);
                rlZenLabel.setVisibility(View.GONE);
                ll_zengzhi.setVisibility(View.GONE);
                break;
        }
    }
}
