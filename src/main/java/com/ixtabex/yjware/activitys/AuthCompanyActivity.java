/*
 * Collects a company's verification details and three photos, uploads the photos, then submits the
 * verification request. Tapping one of three photo areas records the active slot in imgPos and
 * opens a single-image picker. The returned path is stored in filePic1, filePic2 or filePic3 and
 * previewed. On submit, attempt validates the form and builds jsonObject, then a background thread
 * uploads the Base64-encoded photos and posts message 1 to mHandler, which adds the returned file
 * name as picUrl and starts the second request; its reply arrives as message 2 and, on success,
 * opens the result screen. The worker threads and the handler share the result and jsonObject
 * fields.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.CompanyInfoBo;
import com.ixtabex.yjware.Beans.ResultBean;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.UserInfoBean;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.AESCipher;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCompanyActivity extends BaseActivity {


    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.iv_03)
    ImageView iv03;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_code)
    EditText edCode;
    /**
     * Bound to the ed_bankNo view but read and sent as the business address (erpAddr); likewise
     * edLegalName and edLegalCardNo below are bound to ed_cardNo and ed_phone.
     */
    @BindView(R.id.ed_bankNo)
    EditText edAddress;
    @BindView(R.id.ed_cardNo)
    EditText edLegalName;
    @BindView(R.id.ed_phone)
    EditText edLegalCardNo;
    @BindView(R.id.btn_post)
    Button btnPost;
    @BindView(R.id.rl_left)
    RelativeLayout rlIdBack;
    @BindView(R.id.rl_right)
    RelativeLayout rlIdFront;
    @BindView(R.id.rl_bussiness)
    RelativeLayout rlBussiness;
    @BindView(R.id.tv_left)
    TextView tvIdFront;
    @BindView(R.id.tv_right)
    TextView tvIdBack;
    @BindView(R.id.tv_bussiness)
    TextView tvBussiness;
    /**
     * This activity itself, used as the context for toasts, Glide and the image picker.
     */
    Context mContext = this;
    private CompanyInfoBo info;
    RequestManager mGlid;
    /**
     * Raw response text written by a worker thread just before it posts a message; the handler
     * reads it on the main thread, so each request overwrites the previous reply.
     */
    String result;
    /**
     * Local paths of the ID front, ID back and business licence photos, filled in onActivityResult
     * according to imgPos and required non-empty by attempt.
     */
    String filePic1;
    String filePic2;
    String filePic3;
    /**
     * File name returned by the photo upload, added to the request body as picUrl.
     */
    String picUrl;
    private Gson gson;
    /**
     * Request body rebuilt by attempt on each submit; message 1 adds picUrl to it before
     * postAuthData sends it.
     */
    JsonObject jsonObject;

    /**
     * Sends the verification body on a new thread and then posts message 2. It serializes the
     * jsonObject field at send time rather than the json argument, so the picUrl added by the
     * caller is included.
     */
    private void postAuthData(final String json) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.companyRealNameAuthentication(jsonObject.toString());
                mHandler.sendEmptyMessage(2);
            }
        }).start();

    }

    //声明一个Handler
    Handler mHandler = new Handler(new Handler.Callback() {

        // The handler is built with the constructor that binds it to the creating thread's looper,
        // so these cases run on the main thread where views and toasts may be touched. Returning
        // false lets Handler's own handleMessage run as well.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissDialog();
                    try {
                        // A reply containing the failure text is shown as-is. Otherwise it is
                        // decoded by ChangData before parsing, and an empty decode ends the case
                        // via break out of the switch.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                break;
                            }
                            // The upload reply wraps a list; code "1200" means success, and only
                            // the first element's file name is used. Other codes show message plus
                            // code, e.g. a msg of X with code 1500 is shown as X1500.
                            Type type = new TypeToken<ResultBo<ResultBean.Data>>() {
                            }.getType();
                            ResultBo<ResultBean.Data> resultBo = gson.fromJson(encryStr, type);
                            if (resultBo.getCode().equals("1200")) {
                                ResultBean.Data data = resultBo.getData().get(0);
                                AuthCompanyActivity.this.picUrl = data.getFileName();
                                jsonObject.addProperty("picUrl", picUrl);
                                // The second request is chained only after a successful upload,
                                // because its body needs picUrl.
                                postAuthData(jsonObject.toString());
                            } else {
                                ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse error, including a null result or an empty data list, lands
                        // here and shows a generic toast.
                        ToastUtils.toastShortException(mContext);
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
                                break;
                            }
                            // Parsed as a raw ResultBo because only its code and message are read.
                            ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                            if (resultBo.getCode().equals("1200")) {
                                ToastUtils.toastShort(mContext, "提交成功");
                                // On success the cached user is marked with authcAudit and
                                // bankAuth "0" and saved back as JSON, so later screens read the
                                // new state from stored preferences.
                                UserInfoBean user = MyApplication.spUtils.getUserInfo();
                                user.setAuthcAudit("0");
                                user.setBankAuth("0");
                                MyApplication.spUtils.setUserInfo(gson.toJson(user));
                                // Started for REQUEST_NEXT; whatever that screen returns,
                                // onActivityResult then finishes this one with RESULT_OK.
                                IntentUtils.toForResult(AuthCompanyActivity.this, AuthResultActivity.class, REQUEST_NEXT);
                            } else {
                                ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Request codes that let onActivityResult tell the image picker's reply apart from the result
     * screen's.
     */
    private final int REQUEST_IMAGE = 1;
    private final int REQUEST_NEXT = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_company);
        ButterKnife.bind(this);
        gson = new Gson();
        mGlid = Glide.with(mContext);
        setToolbar("企业身份认证");
        // Without extras the form stays empty; with them, an info extra, if present, pre-fills the
        // five text fields.
        if (getIntent() == null || null == getIntent().getExtras()) {
            return;
        }
        info = (CompanyInfoBo) getIntent().getSerializableExtra("info");
        updateUI();
    }

    private void updateUI() {
        if (info != null) {
            edName.setText(info.getErpName());
            edCode.setText(info.getErpNo());
            edAddress.setText(info.getErpAddr());
            edLegalName.setText(info.getLegalName());
            edLegalCardNo.setText(info.getLegalCardNo());
        }
    }


    /**
     * Each photo area hides its hint label and sets imgPos before opening the picker, because
     * onActivityResult uses imgPos to choose the slot: rl_right fills slot 1, rl_left slot 2,
     * rl_bussiness slot 3.
     */
    @OnClick({R.id.btn_post, R.id.rl_right, R.id.rl_left, R.id.rl_bussiness})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_post:
                if (attempt()) {
                    postData();
                }
                break;
            case R.id.rl_right:
                tvIdFront.setVisibility(View.GONE);
                imgPos = 1;
                choosePics();
                break;
            case R.id.rl_left:
                tvIdBack.setVisibility(View.GONE);
                imgPos = 2;
                choosePics();
                break;
            case R.id.rl_bussiness:
                tvBussiness.setVisibility(View.GONE);
                imgPos = 3;
                choosePics();
                break;
        }
    }

    /**
     * Shows the progress dialog, which the handler dismisses when a reply arrives, then starts the
     * upload step.
     */
    public void postData() {
        showDialog("处理中");
        requestNetForPOSTPics();
    }

    /**
     * Checks the inputs in a fixed order and stops at the first empty one, toasting and focusing
     * it; the photo checks have no field to focus. Only when all eight values are present are the
     * six properties written, with busiType fixed to "1". jsonObject is replaced on every call, so
     * a failed check leaves it empty.
     */
    private boolean attempt() {
        jsonObject = new JsonObject();
        String name = edName.getText().toString();
        String realName = edLegalName.getText().toString();
        String address = edAddress.getText().toString();
        String cardNo = edLegalCardNo.getText().toString();
        String code = edCode.getText().toString();
        boolean b;
        if (StringUtils.isEmpty(name)) {
            ToastUtils.toastShort(mContext, "请输入企业名称");
            edName.requestFocus();
            b = false;
        } else if (StringUtils.isEmpty(realName)) {
            ToastUtils.toastShort(mContext, "请输入法人姓名");
            edLegalName.requestFocus();
            b = false;
        } else if (StringUtils.isEmpty(address)) {
            ToastUtils.toastShort(mContext, "请输入经验地址");
            edAddress.requestFocus();
            b = false;
        } else if (StringUtils.isEmpty(cardNo)) {
            ToastUtils.toastShort(mContext, "请输入法人身份证号");
            edLegalCardNo.requestFocus();
            b = false;
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.toastShort(mContext, "请输入社会信用代码");
            edCode.requestFocus();
            b = false;
        } else if (StringUtils.isEmpty(filePic1)) {
            ToastUtils.toastShort(mContext, "请选择身份证正面");
            b = false;
        } else if (StringUtils.isEmpty(filePic2)) {
            ToastUtils.toastShort(mContext, "请选择身份证反面");
            b = false;
        } else if (StringUtils.isEmpty(filePic3)) {
            ToastUtils.toastShort(mContext, "请选择营业执照正面");
            b = false;
        } else {
            jsonObject.addProperty("busiType", "1");
            jsonObject.addProperty("erpAddr", address);
            jsonObject.addProperty("erpNo", code);
            jsonObject.addProperty("erpName", name);
            jsonObject.addProperty("legalCardNo", cardNo);
            jsonObject.addProperty("legalName", realName);
            b = true;
        }

        return b;
    }

    /**
     * Slot for the next picker result; defaults to 1, the ID front.
     */
    private int imgPos = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected path is kept, matching the picker's count of 1. A canceled pick,
        // with resultCode other than RESULT_OK, changes nothing, and the hint label stays hidden.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Get the result list of select image paths
            List<String> path = data.getStringArrayListExtra("select_result");
            if (imgPos == 1) {
                filePic1 = path.get(0);
                mGlid.load(filePic1).into(iv01);
            } else if (imgPos == 2) {
                filePic2 = path.get(0);
                mGlid.load(filePic2).into(iv02);
            } else if (imgPos == 3) {
                filePic3 = path.get(0);
                mGlid.load(filePic3).into(iv03);
            }
        } else if (requestCode == REQUEST_NEXT) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 提交文件
     */
    public void requestNetForPOSTPics() {
        // Encodes the three photos in slot order and joins them with commas, so the server
        // receives front, back and licence as one string under filePic.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    String filePic = AESCipher.Bitmap2StrByBase64(filePic1)
                            + ","
                            + AESCipher.Bitmap2StrByBase64(filePic2)
                            + ","
                            + AESCipher.Bitmap2StrByBase64(filePic3);
                    jsonObject.put("savePlaceName", "user");
                    jsonObject.put("filePic", filePic);
                    result = NetworkTools.uploadPic(jsonObject.toString());
                    mHandler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON error posts -1, which falls to the handler's default case.
                    mHandler.sendEmptyMessage(-1);
                }
            }
        }).start();

    }


    /**
     * Opens the picker in multi mode but limited to one image, with a camera option; the result
     * returns to onActivityResult under REQUEST_IMAGE.
     */
    private void choosePics() {
        MultiImageSelector.create(mContext)
                .showCamera(true) // 是否显示相机
                .count(1) // 最大选择图片数量
                .multi() // 多选模式
                .start(AuthCompanyActivity.this, REQUEST_IMAGE);
    }
}
