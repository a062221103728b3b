/*
 * Shows and edits the signed-in user's profile. A worker thread calls NetworkTools and writes the
 * raw reply into the shared result field, then sends a message to mHandler. On the main thread,
 * mHandler decodes the reply with ChangData and Gson and fills the views through UpdateUI. Sex and
 * head-icon edits take the same thread-then-message path with what=2, and success there reloads
 * through getData. Nickname and address are edited in activities started for a result, and a
 * RESULT_OK return reloads too. persionInfo stays null until the first successful load.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.PersionBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.UserInfoBean;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.CompressImageUtils;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.BottomStyleDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_img_nick)
    ImageView ivImgNick;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.iv_img_renzheng)
    ImageView ivImgRenzheng;
    @BindView(R.id.tv_renzheng)
    TextView tvRenzheng;
    @BindView(R.id.tv_shenfen)
    TextView tvShenfen;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_add_next)
    ImageView ivAddNext;
    /**
     * Bound to rl_pwdLogin and used as the header row; UpdateUI may give it a new click listener.
     */
    @BindView(R.id.rl_pwdLogin)
    RelativeLayout rlHeader;
    private static final String TAG = "PersonActivity";
    private Context mContext = this;
    /**
     * Raw reply of the latest request; each worker thread writes it just before sending its
     * message, and the handler reads it on the main thread.
     */
    private String result;
    private Gson gson;
    /**
     * Request codes that onActivityResult uses to tell the image picker, nickname editor, address
     * editor and crop intent apart.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_NICK = 2;
    private static final int REQUEST_ADDR = 3;
    /**
     * Null until the first profile load succeeds; the address and identity screens read it.
     */
    PersionBo persionInfo;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    private static final int CROP_PICTURE = 4;
    Uri imageUri;
    /**
     * Base64 text of the head image; it must be set before requestNetForPOSTPics reads it on its
     * thread.
     */
    String filePic;
    /**
     * The handler is created during activity construction on the main thread, so handleMessage
     * runs there and may touch views. what=1 is a profile fetch, what=2 is any update reply, and
     * -2 means a request body could not be built. Returning false only lets default handling run
     * after this callback.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    dismissDialog();
                    try {
                        // A reply with this marker is shown as it is and never decoded; an empty
                        // result from ChangData means the reply could not be turned into JSON.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                // The TypeToken keeps the generic argument, so the data list holds
                                // PersionBo objects rather than Gson's default maps; only the
                                // first item is used.
                                Type type = new TypeToken<ResultBo<PersionBo>>() {
                                }.getType();
                                ResultBo<PersionBo> resultBo = gson.fromJson(encryStr, type);
                                // 1200 is the code this screen treats as success; for any other
                                // code the server message and the code are shown joined together.
                                if (resultBo.getCode().equals("1200")) {
                                    PersionBo persionBo = resultBo.getData().get(0);
                                    UpdateUI(persionBo);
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
                                // Only code and message are read here, so the raw ResultBo class
                                // is enough and the data is ignored.
                                ResultBo<PersionBo> resultBo = gson.fromJson(encryStr, ResultBo.class);
                                if (resultBo.getCode().equals("1200")) {
                                    ToastUtils.toastShort(mContext, "修改成功");
                                    // Reloading after a successful edit refreshes every label and
                                    // the head image.
                                    getData();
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
                // Sent by setSex and requestNetForPOSTPics when building the JSON body throws, so
                // the progress dialog is still dismissed.
                case -2:
                    dismissDialog();
                    ToastUtils.toastShortException(mContext);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);
        // gson must exist before the reply of getData reaches the handler, which parses with it.
        gson = new Gson();
        setToolbar("个人资料");
        getData();
    }

    /**
     * Single ButterKnife handler for the clickable rows; rl_pwdLogin is bound but has no case, so
     * a tap there does nothing until UpdateUI replaces its listener.
     */
    @OnClick({R.id.iv_img, R.id.rl_nick, R.id.tv_sex, R.id.rl_renzheng, R.id.rl_addr, R.id.rl_pwdLogin})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_img:
                // The chosen path comes back to onActivityResult under REQUEST_IMAGE.
                MultiImageSelector.create(mContext)
                        .showCamera(true) // 显示相机
                        .count(1) // 最多选择一张图片
                        .multi() // 多选模式
                        .start(PersonActivity.this, REQUEST_IMAGE);
                break;
            case R.id.rl_nick:
                bundle = new Bundle();
                // The current label is passed so the editor can start from it; before the first
                // load it still holds the layout's text.
                bundle.putString("nickName", tvNick.getText().toString());
                IntentUtils.toForResult(PersonActivity.this, UpdateNickActivity.class, bundle, REQUEST_NICK);
                break;
            case R.id.tv_sex:
                showSexDialog();
                break;
            case R.id.rl_renzheng:
                bundle = new Bundle();
                // isAuth comes from BaseActivity; 4 starts the auth flow, 1 opens the auth result,
                // and any other value opens IdentityActivity with persionInfo, which may still be
                // null.
                int authState = isAuth();
                if (authState == 4) {
                    toAuth(mContext);
                } else if (authState == 1) {
                    toAuthResult(mContext);
                } else {
                    bundle.putSerializable("persionInfo", persionInfo);
                    IntentUtils.to(mContext, IdentityActivity.class, bundle);
                }
                break;
            case R.id.rl_addr:
                bundle = new Bundle();
                // persionInfo is only set after the first successful load; until then there is no
                // address to edit.
                if (persionInfo == null) break;
                bundle.putString("address", persionInfo.getAddress());
                bundle.putString("fullAddress", persionInfo.getFullAddress());
                bundle.putString("provinceId", persionInfo.getProvinceId());
                bundle.putString("cityId", persionInfo.getCityId());
                bundle.putString("areaId", persionInfo.getAreaId());
                IntentUtils.toForResult(PersonActivity.this, UpdateAddrActivity.class, bundle, REQUEST_ADDR);
                break;
        }
    }

    /**
     * Stores the profile and merges its audit and card-auth flags into the saved UserInfoBean,
     * where a null flag keeps the old value. It then fills each label, using 未设置 for null fields;
     * sex "1" shows 男 and any other non-null value shows 女. The header click behaviour is chosen
     * last, based on whether an icon URL exists.
     */
    private void UpdateUI(PersionBo persionBo) {
        persionInfo = persionBo;
        UserInfoBean user = MyApplication.spUtils.getUserInfo();
        if (persionBo.getAudit() != null) {
            user.setAuthcAudit(persionBo.getAudit());
        }
        if (persionBo.getCardAuth() != null) {
            user.setCardAuth(persionBo.getCardAuth());
        }
        MyApplication.spUtils.setUserInfo(gson.toJson(user));
        tvNick.setText(persionBo.getNick() == null ? "未设置" : persionBo.getNick());
        String shenfen = "1".equals("1") ? "货主" : "船主";
        tvShenfen.setText(shenfen);
        // Masks the phone to its first three and last two characters, for example 13812345678
        // becomes 138****78. A phone shorter than three characters throws here.
        tvPhone.setText(persionBo.getPhone().substring(0, 3) + "****" + persionBo.getPhone().substring(persionBo.getPhone().length() - 2, persionBo.getPhone().length()));
        tvAddress.setText(persionBo.getFullAddress() == null ? "未设置" : persionBo.getFullAddress());
        tvSex.setText(persionBo.getSex() == null ? "未设置" : (persionBo.getSex().equals("1") ? "男" : "女"));
        setAuthState();
        // Appending the current milliseconds makes each load a distinct URL, so Glide does not
        // reuse a cached image after the icon changes.
        Glide.with(mContext).load(persionBo.getIconUrl() + "?" + new Date().getTime()).dontAnimate().placeholder(R.drawable.ship_portrait).into(ivHeader);
        // With no icon URL, tapping the header row opens a one-image picker; otherwise the header
        // image gets a listener that does nothing.
        if (StringUtils.isEmpty(persionBo.getIconUrl())) {
            rlHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultiImageSelector.create(mContext)
                            .showCamera(true) // 显示相机
                            .count(1) // 最多选择一张图片
                            .start(PersonActivity.this, REQUEST_IMAGE);
                }
            });
        } else {
            ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Shows the loading dialog, which the what=1 case dismisses, and runs the blocking
     * NetworkTools call on a new thread with busiType 1 as the only field.
     */
    public void getData() {
        showDialog("加载中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                result = NetworkTools.showPersonalInfo(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                showDialog("提交中");
                // The picker is limited to one image, so only the first path is used. The image is
                // compressed and Base64-encoded into filePic before the upload thread starts and
                // reads it.
                List<String> path = data.getStringArrayListExtra("select_result");
                Bitmap bitmap = CompressImageUtils.compressImageHead(BitmapFactory.decodeFile(path.get(0)));
                filePic = CompressImageUtils.bitmapToBase64(bitmap);
                requestNetForPOSTPics();
            }
        } else if (requestCode == REQUEST_NICK) {
            if (resultCode == RESULT_OK) {
                getData();
            }
        } else if (requestCode == REQUEST_ADDR) {
            if (resultCode == RESULT_OK) {
                getData();
            }
        } else if (requestCode == CROP_PICTURE) {
            // This branch runs whatever resultCode is and reads the file at imageUri, the crop
            // output location that cropImageUri passes as EXTRA_OUTPUT.
            File imageFile = null;
            try {
                imageFile = new File(new URI(imageUri.toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            filePic = Bitmap2StrByBase64(imageFile.getPath());
            requestNetForPOSTPics();
        }
    }

    BottomStyleDialog dialog;

    /**
     * The dialog builds its own view in onCreate. rl_pick submits sex 1 and rl_cancel submits sex
     * 2, and each dismisses the dialog before the request starts.
     */
    private void showSexDialog() {
        dialog = new BottomStyleDialog(mContext, R.style.BottomDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View convertView = getLayoutInflater().inflate(R.layout.dialog_sex_view, null);
                setContentView(convertView);
                convertView.findViewById(R.id.rl_carmen);
                View rlPick = convertView.findViewById(R.id.rl_pick);
                View rlCancel = convertView.findViewById(R.id.rl_cancel);
                rlPick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        setSex(1);
                    }
                });
                rlCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        setSex(2);
                    }
                });
            }
        };
        dialog.show();
    }

    /**
     * Sends the value as a string together with busiType 1. The reply goes to what=2, and a JSON
     * build error goes to -2.
     */
    private void setSex(final int type) {
        showDialog("提交中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sex", type + "");
                    jsonObject.put("busiType", "1");
                    result = NetworkTools.updateSex(jsonObject.toString());
                    mHandler.sendEmptyMessage(2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-2);
                }
            }
        }).start();

    }

    /**
     * Reads the file into a buffer sized to its length plus 100 bytes. It then Base64-encodes only
     * the bytes returned by the single read call, without line wrapping. Returns null if the file
     * cannot be opened.
     */
    public String Bitmap2StrByBase64(String path) {
        String data = null;
        File file = new File(path);
        byte[] buffer;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int len = (int) file.length();
            buffer = new byte[len + 100];
            int length = 0;
            try {
                length = in.read(buffer);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                data = new String(Base64.encode(buffer, 0, length, Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Uploads filePic as the head icon under savePlaceName user. It shows no dialog of its own;
     * the REQUEST_IMAGE path shows one first. The reply shares what=2, so success shows 修改成功 and
     * reloads the profile.
     */
    public void requestNetForPOSTPics() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("savePlaceName", "user");
                    jsonObject.put("filePic", filePic);
                    jsonObject.put("headIcon", "1");
                    result = NetworkTools.updateHeaderIcon(jsonObject.toString());
                    mHandler.sendEmptyMessage(2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-2);
                }
            }
        }).start();
    }


    /**
     * Builds a system crop intent for a square 1:1 crop of apkFile at outputX by outputY pixels.
     * The JPEG is written to imageUri, and the intent is started with the given request code.
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode, File apkFile) {

        Intent intent = new Intent("com.android.camera.action.CROP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //在Android7.0以上
            //第一个参数context，第二个参数和 androidManifest.xml 里面provider的标签内容需要保持一致。
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // On Android 7.0 and later a file URI cannot be handed to another app, so the file is
            // shared as a FileProvider content URI; the authority is the package name plus
            // .provider.
            Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", apkFile);
            intent.setDataAndType(contentUri, "image/*");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "image/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }

    /**
     * Maps authState from BaseActivity to a label: 0 is not certified, 1 is under review, 2 is
     * review failed, and 3 to 5 are certified. Any other value leaves the label empty.
     */
    private void setAuthState() {
        int authcAudit = authState();
        String renzheng = "";
        switch (authcAudit) {
            case 0:
                renzheng = "未认证";
                //去认证
                break;
            case 1:
                renzheng = "认证审核中";
                //审核中
                break;
            case 2:
                renzheng = "认证审核失败";
                //审核失败
                break;
            case 3:
                renzheng = "已认证";
                //审核成功
                break;
            case 4:
                renzheng = "已认证";
                //审核成功
                break;
            case 5:
                renzheng = "已认证";
                //审核成功
                break;
        }
        tvRenzheng.setText(renzheng);
        // Only the certified label sets cardAuth and turns the text blue; this method never sets
        // it back to false.
        if (renzheng.equals("已认证")) {
            cardAuth = true;
            tvRenzheng.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * Becomes true only through setAuthState once the state reads as certified.
     */
    boolean cardAuth = false;//实名认证

}
