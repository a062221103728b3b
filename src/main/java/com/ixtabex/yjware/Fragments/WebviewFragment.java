/*
 * Hosts an X5 WebView that loads the URL passed as the first argument, and connects the page's
 * "APPCMD" JavaScript bridge to native actions: signature capture, IM and push login, the settings
 * screen, the login redirect and a user-info refresh. Each network call runs on a new thread and
 * posts its reply to mHandler under a `what` code, and the handler parses the reply and triggers
 * the next step or calls back into the page with a javascript: URL. Signing is a chain: the saved
 * PNG is message 1, its Base64 upload is message 2, the submit is message 3, and the page's
 * qianziFn is called last. The steps pass data through shared fields (filePath, filePic, ordersId,
 * picUrl, result), and mContext and gson are set in onActivityCreated before any handler message
 * can use them. Image picking stores the page's callback, opens a camera/gallery chooser and hands
 * the picked Uri back in onActivityResult.
 */
package com.ixtabex.yjware.Fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.sdk.android.push.CommonCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixtabex.yjware.Base.BaseFragment;
import com.ixtabex.yjware.Beans.ResultBean;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.UserInfoBean;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.FileUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.TimeUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.activitys.SettingsActivity;
import com.ixtabex.yjware.widgets.BottomStyleDialog;
import com.ixtabex.yjware.widgets.LinePathView;
import com.ixtabex.yjware.widgets.WebViewJavaInteface;
import com.ixtabex.yjware.widgets.X5WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 加载H5的
 */
public class WebviewFragment extends BaseFragment {

    /**
     * The first argument is the page URL; it is loaded at start, used for cookie syncing and
     * reloaded after a user-info refresh.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private OnFragmentInteractionListener mListener;
    private String mParam1, mParam2;
    private Context mContext;
    private static final String TAG = "WebviewFragment";
    /**
     * Request code for the image chooser started in take(); it differs from REQUEST_SETTING (3),
     * so onActivityResult can tell the two results apart.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Callback for the single-Uri openFileChooser overloads; it is set before take() and cleared
     * once onActivityResult delivers a value.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback from onShowFileChooser, which takes an array of Uris; it is cleared after delivery,
     * like mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * File the camera apps are told to write to; it is used as the result when the chooser's reply
     * intent carries no data Uri.
     */
    private Uri imageUri;
    private ResultBean resultBean;
    /**
     * JS交互
     */
    private WebViewJavaInteface WebViewJavaInteface;
    //自定义的WebViewClient，与WebChromeClient。详细见下面
    private com.tencent.smtt.sdk.WebViewClient mWebViewClient;
    private com.tencent.smtt.sdk.WebChromeClient mWebChromeClient;
    //腾讯X5的WebView
    @BindView(R.id.web)
    X5WebView mWebview;
    Unbinder unbinder;
    /**
     * Order id the page sends with its sign request; it is sent back as "id" when the signature is
     * submitted.
     */
    private String ordersId;
    BottomStyleDialog dialog;
    /**
     * filePath is written by the signing thread and read by message 1; picUrl comes from the
     * upload reply and is passed to the page's qianziFn after the submit succeeds.
     */
    String filePath, picUrl;
    JsonObject jsonObject;
    String filePic;

    /**
     * Told to switch to tab 0 after the settings screen returns RESULT_OK.
     */
    SetTabbarPosListener setTabbarPosListener;

    public void setTabPosListener(SetTabbarPosListener setTabbarPosListener) {
        // A null argument is ignored, so any listener set earlier stays in place.
        if (setTabbarPosListener != null) {
            this.setTabbarPosListener = setTabbarPosListener;
        }

    }

    public void gotoLogin() {
        // The 200 ms delay goes through the main-thread handler; loading a javascript: URL runs
        // the script in the page that is currently shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String url = "javascript:clbTool.tipRefreshTo.login()";
                mWebview.loadUrl(url);
            }
        }, 200);
    }

    public WebviewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WebviewFragment.
     */
    public static WebviewFragment newInstance(String param1, String param2) {
        WebviewFragment fragment = new WebviewFragment();
        // The URL and the second value travel in the arguments Bundle, so onCreate can read them
        // again after the fragment is recreated.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters here: mContext and gson must exist before initWebView and before any
        // handler message parses JSON, and cookies are synced before the first loadUrl so the
        // first request already carries the login cookies.
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        gson = new Gson();
        initWebView();
        syncCookie(mContext, mParam1);
        mWebview.loadUrl(mParam1);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化X5 WebView
     */
    private void initWebView() {
        //创建一个实例，方便在网页上通过JS调用APP原生方法
        WebViewJavaInteface = new WebViewJavaInteface(mContext);
        //将实例添加到腾讯X5的WebView
        mWebview.addJavascriptInterface(WebViewJavaInteface, "APPCMD");

        mWebViewClient = new MyWebViewClient();
        mWebChromeClient = new MyChromeClient();

        mWebview.setWebViewClient(mWebViewClient);
        mWebview.setWebChromeClient(mWebChromeClient);

        //当H5页面请求签名的时候，setOnShowSignView就会调用
        WebViewJavaInteface.setOnShowSignView(new WebViewJavaInteface.ShowSignViewListener() {
            @Override
            public void onShowSignView(String orderId) {
                // The order id is stored before the dialog opens, because the submit in handler
                // case 2 reads it later.
                ordersId = orderId;
                showSignDialog();
            }
        });

        //当用户登录时候会回调这个方法，这时候就可以去登录IM
        WebViewJavaInteface.setIMLoginListener(new WebViewJavaInteface.IMLoginListener() {
            @Override
            public void onIMLogin() {
                // Runs the IM login with the user stored by the app at the moment the page signals
                // a login.
                IMLoginAndIMCore();
            }
        });

        //当点击h5的设置按钮是，回去跳转到APP的设置页面
        WebViewJavaInteface.setToSettingListener(new WebViewJavaInteface.ToSettingListener() {
            @Override
            public void toSetting() {
                Intent intent = new Intent();
                intent.setClass(mContext, SettingsActivity.class);
                // The result comes back in onActivityResult under REQUEST_SETTING; there,
                // RESULT_OK wipes the cookies and switches to tab 0.
                startActivityForResult(intent, REQUEST_SETTING);
            }
        });

        //腾讯X5的WebView下载接口实现
        mWebview.setDownloadListener(new com.tencent.smtt.sdk.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in the WebView; the URL is given to whichever app
                // handles ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        //当点击h5的登录按钮时，通知H5进入登录
        WebViewJavaInteface.setOnLoginView(new WebViewJavaInteface.ToLoginViewListener() {
            @Override
            public void onShowLoginView() {
                gotoLogin();
            }
        });
        // A user-info request from the page starts findUserInfo; the reply comes back as handler
        // message 4, which ends by reloading the page.
        WebViewJavaInteface.setUserInfoListener(new WebViewJavaInteface.GetUserInfoListener() {
            @Override
            public void getUserInfo() {
                findUserInfo();
            }
        });

        // Calls the page's wave() function 200 ms after setup, on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String url = "javascript:wave()";
                mWebview.loadUrl(url);
            }
        }, 200);

    }


    //用于处理线程直接的消息
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each request posts its own reply with its message.
            result = (String) msg.obj;
            // The progress dialog is closed for every message before the switch, so a reply ends
            // its own loading state.
            dismissDialog();
            switch (msg.what) {
                case 1:
                    // Reads the saved sign.png into Base64 in filePic, which requestNetForPOSTPics
                    // then sends from a new worker thread.
                    filePic = Bitmap2StrByBase64(filePath);
                    requestNetForPOSTPics();
                    break;
                case -1:
                    dismissDialog();
                    // The toast shows the failing path or the exception text, followed by the
                    // failure notice.
                    ToastUtils.toastShort(mContext, msg.obj + "图片保存失败!");
                    break;
                case 2:
                    try {
                        // A reply containing this marker text is shown to the user as it is, and
                        // the chain stops here.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort
                                    (mContext, result);
                            break;
                        }
                        // The JSON parsed below is what ChangData.changeData returns for the raw
                        // reply; an empty return is reported and stops the chain.
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            break;
                        }
                        Type type = new TypeToken<ResultBo<ResultBean.Data>>() {
                        }.getType();
                        ResultBo<ResultBean.Data> resultBo = gson.fromJson(encryStr, type);
                        // "1200" is the success code. The first data element gives the stored file
                        // name, which is submitted as "picUrl", and a separate picUrl, which is
                        // kept for the page. An empty data list throws, and the catch shows the
                        // generic exception toast.
                        if (resultBo.getCode().equals("1200")) {
                            ResultBean.Data data = resultBo.getData().get(0);
                            JSONObject js = new JSONObject();
                            js.put("id", ordersId);
                            js.put("picUrl", data.getFileName());
                            picUrl = data.getPicUrl();

                            // The submit uses busiType "1", the same value as the upload in
                            // requestNetForPOSTPics.
                            js.put("busiType", "1");
                            postSignData(js.toString());

                        } else {
                            ToastUtils.toastShort
                                    (mContext, resultBo.getMsg() + resultBo.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }

                    break;
                case 3:
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort
                                    (mContext, result);
                            break;
                        }
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            break;
                        }
                        // Parsed as a raw ResultBo because only the code and the message are read
                        // from the submit reply.
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        if (resultBo.getCode().equals("1200")) {
                            ToastUtils.toastShort
                                    (mContext, resultBo.getMsg());

                            // Posting runs the script after this message finishes. It calls
                            // qianziFn("1", picUrl, today's date in yyyy-MM-dd form), with picUrl
                            // taken from the earlier upload reply.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    String url = "javascript:qianziFn(\"1\",\"" + picUrl + "\",\"" + TimeUtils.getData(new Date(), "yyyy-MM-dd") + "\")";
                                    mWebview.loadUrl(url);
                                }
                            });
                        } else {
                            ToastUtils.toastShort
                                    (mContext, resultBo.getMsg() + resultBo.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                //获取用户信息
                case 4:
                    try {
                        // On a request failure or an empty parse the page is still reloaded, so
                        // the page is refreshed; a non-1200 code only shows a toast and does not
                        // reload.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort
                                    (mContext, result);
                            reload(mParam1);
                            break;
                        }
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            reload(mParam1);
                            break;
                        }
                        Type type = new TypeToken<ResultBo<UserInfoBean>>() {
                        }.getType();
                        ResultBo<UserInfoBean> resultBo = gson.fromJson(encryStr, type);
                        if (resultBo.getCode().equals("1200")) {
                            UserInfoBean userInfoBean = MyApplication.spUtils.getUserInfo();
                            // The returned user is saved with the token of the currently stored
                            // user, so the token is kept whatever the reply holds; if no user is
                            // stored, the call throws and the catch shows the toast.
                            resultBo.getData().get(0).setToken(userInfoBean.getToken());
                            MyApplication.spUtils.setUserInfo(gson.toJson(resultBo.getData().get(0)));
                            // reload re-syncs the cookies from the user just saved before loading
                            // mParam1 again.
                            reload(mParam1);
                        } else {
                            ToastUtils.toastShort
                                    (mContext, resultBo.getMsg() + resultBo.getCode());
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
     * 提交签名图片
     *
     * @param params
     */
    private void postSignData(String params) {
        // The dialog shown here is closed by handler case 3, which receives the accContract reply.
        showDialog("提交中");

        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(3, NetworkTools.accContract(params)).sendToTarget();
            }
        }).start();

    }


    /**
     * 登录IMKit并初始化IMCore与推送账号
     */
    public void IMLoginAndIMCore() {
        // With no stored user, nothing is logged in or bound.
        UserInfoBean userInfoBean = MyApplication.spUtils.getUserInfo();
        if (userInfoBean != null) {

            String userid = userInfoBean.getIm_id();//第一个参数是你的账号ID
            String id = userInfoBean.getId();
            String app_key = "YOUR_IM_APP_KEY";
            // The IMKit and its IMCore are stored in MyApplication statics, where the rest of the
            // app shares them.
            MyApplication.mIMKit = YWAPI.getIMKitInstance(userid, app_key);
            String password = "YOUR_IM_PASSWORD";//第二个参数是你的密码

            // 获取IMKit对象提供的登录服务对象。
            IYWLoginService loginService = MyApplication.mIMKit.getLoginService();
            // 创建登录参数对象
            YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);
            // 调用登录接口进行登录
            loginService.login(loginParam, new IWxCallback() {
                @Override
                public void onSuccess(Object... arg0) {
                    Log.d(TAG, "登录IMkit成功");
                    // 登录成功
                }

                @Override
                public void onProgress(int arg0) {
                    // 登录过程中
                }

                @Override
                public void onError(int errCode, String description) {
                    // 登录失败
                }
            });


            // The core and its listeners are set up right after the login starts, without waiting
            // for the login callback.
            MyApplication.imCore = MyApplication.mIMKit.getIMCore();

            MyApplication.imCore.addConnectionListener(new IYWConnectionListener() {
                @Override
                public void onDisconnect(int arg0, String arg1) {
                    // 连接断开回调

                }

                @Override
                public void onReConnecting() {
                    // SDK正在重连回调
                }

                @Override
                public void onReConnected() {
                    // SDK重连成功回调
                }

            });

            // For each offline push, the listener looks up the matching single-user or tribe
            // conversation.
            MyApplication.imCore.getConversationService().addPushListener(new IYWPushListener() {
                /**
                 * 离线消息到来
                 */
                @Override
                public void onPushMessage(IYWContact userId, YWMessage message) {
                    YWConversation conversation = MyApplication.imCore.getConversationService().getConversationByUserId(userId.getUserId());
                    conversation.getUnreadCount();

                }

                @Override
                public void onPushMessage(YWTribe tribe, YWMessage message) {
                    YWConversation conversation = MyApplication.imCore.getConversationService().getTribeConversation(tribe.getTribeId());
                    conversation.getUnreadCount();
                }
            });

            // The push account is bound to the user's id, while the IM login uses im_id.
            MyApplication.pushService.bindAccount(id, new CommonCallback() {
                @Override
                public void onSuccess(String s) {

                    Log.d(TAG, "pushService====" + s);

                }

                @Override
                public void onFailed(String s, String s1) {
                    Log.d(TAG, "pushService====" + " onFailed" + s);
                }
            });
        }
    }

    //读取文件并返回其Base64字符串
    public String Bitmap2StrByBase64(String fileName) {
        // Reads any file's bytes, whatever its format, and returns them as Base64 with NO_WRAP, so
        // the string has no line breaks. The buffer is the file length plus 100, a single read
        // fills it, and only the `length` bytes actually read are encoded. For example, a
        // 2000-byte file gives a 2100-byte buffer and 2000 encoded bytes, which is 2668
        // characters. The method returns null when the file cannot be opened.
        String data = null;
        File file = new File(fileName);
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length() + 100];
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
     * result holds the last handler message's payload; gson is created in onActivityCreated and is
     * used by the handler and by syncCookie's callers.
     */
    String result;
    Gson gson;

    public void requestNetForPOSTPics() {
        showDialog("加载中");
        // The body is held in a field that the worker thread reads; its reply comes back as
        // message 2.
        jsonObject = new JsonObject();
        jsonObject.addProperty("savePlaceName", "order");
        jsonObject.addProperty("filePic", filePic);

        jsonObject.addProperty("busiType", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(2, NetworkTools.uploadPic(jsonObject.toString())).sendToTarget();
            }
        }).start();
    }

    /**
     * 选择并拍照
     */
    private void take() {
        // Photos go to a "MyApp" folder under the public Pictures directory, named IMG_ followed
        // by the current time in milliseconds and ".jpg".
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();

        }
        File file = new File(imageStorageDir + File.separator + "IMG_" + String
                .valueOf(System.currentTimeMillis())
                + ".jpg");
        imageUri = Uri.fromFile(file);
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getActivity().getPackageManager();
        // One explicit intent is built for each app that answers ACTION_IMAGE_CAPTURE, and each is
        // pointed at imageUri through EXTRA_OUTPUT.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(i);

        }
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        // The chooser offers the gallery GET_CONTENT intent plus the camera intents as initial
        // choices; the result returns under FILECHOOSER_RESULTCODE.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    public void onButtonPressed(Uri uri) {
        // mListener is null after onDetach, so the check keeps calls made after detaching from
        // throwing.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * 自定义WebChromeClient
     */
    private class MyChromeClient extends WebChromeClient {

        /**
         * Returning true tells the WebView that the app will answer through filePathCallback,
         * which onActivityResult does.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams
                fileChooserParams) {
            mUploadCallbackAboveL = filePathCallback;
            take();
            return true;
        }

        /**
         * These overloads share mUploadMessage, the single-Uri callback, and all of them open the
         * same chooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            take();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            take();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            take();
        }

    }

    /**
     * 自定义WebViewClient
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // Only the URL passed to super gets "?flag=bottom" appended; the page being loaded is
            // not changed.
            super.onPageStarted(webView, s + "?flag=bottom", bitmap);

        }

        @Override

        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

            // Cancelling on an SSL error stops the page from loading instead of going on.
            sslErrorHandler.cancel();

        }
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

            // After every finished page, when isLogin() is true, the stored user's bankAuth is
            // written into the page through clbTool.setCookie.
            if (isLogin()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String url = "javascript:clbTool.setCookie(\"bankAuth\",\"" + MyApplication.spUtils.getUserInfo().getBankAuth() + "\")";

                        mWebview.loadUrl(url);
                    }
                });
            }

        }
    }

    private void showSignDialog() {
        // The dialog builds its own layout in onCreate: a LinePathView for drawing, a clear button
        // and a confirm button.
        dialog = new BottomStyleDialog(mContext, R.style.BottomDialogStyle) {
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View layout = getLayoutInflater().inflate(R.layout.qianming_dialog_view, null);
                setContentView(layout);
                final LinePathView signView = layout.findViewById(R.id.signView);
                TextView clearButton = layout.findViewById(R.id.tv_del);
                clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signView.clear();

                    }
                });
                TextView confirmButton = layout.findViewById(R.id.tv_center);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the touched check, so an empty signature also
                        // closes it and the page has to request signing again.
                        dialog.dismiss();
                        if (signView.getTouched()) {
                            showDialog("提交中");
                            try {
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            // The file is saved off the main thread as sign.png
                                            // under the path FileUtils returns; on success,
                                            // message 1 starts the Base64 upload, and otherwise -1
                                            // carries the path.
                                            String writablePath = FileUtils.getAvaliableFilePath(mContext);
                                            filePath = writablePath + "/sign.png";
                                            if (FileUtils.createOrExistsFile(filePath)) {
                                                signView.save(filePath, true, 10);
                                                mHandler.sendEmptyMessage(1);
                                            } else {
                                                mHandler.obtainMessage(-1, filePath).sendToTarget();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Message msg = new Message();
                                            msg.obj = e.getMessage();
                                            msg.what = -1;
                                            mHandler.sendMessage(msg);
                                        }
                                    }
                                });
                                thread.start();
                            } catch (Exception e) {
                                // This catch covers only creating and starting the thread; errors
                                // inside the thread are reported by the inner catch.
                                Message msg = new Message();
                                msg.obj = e.getMessage();
                                msg.what = -1;
                                mHandler.sendMessage(msg);
                            }
                        } else {
                            Toast.makeText(mContext, "您没有签名~", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };
        dialog.show();
    }

    /**
     * 判断是否按了返回键，并且goBack
     *
     * @param keycode
     * @param event
     * @return
     */
    public boolean clickBack(int keycode, KeyEvent event) {
        // Returns false when the WebView handled the back key by going back one page, and true
        // when there is no page history, so the caller can act itself.
        boolean b = true;
        if ((keycode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            mWebview.goBack(); //goBack()表示返回WebView的上一页面
            b = false;
        }
        return b;
    }

    //退出登录等清除当前Cookie信息
    public void clearCookie() {

        // All cookies are removed, then the page's clbTool.exitFn runs after two nested posts,
        // which puts it two passes through the message queue later.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String url = "javascript:clbTool.exitFn()";
                        mWebview.loadUrl(url);
                    }
                });

            }
        });

    }

    /**
     * 重新加载URL
     *
     * @param url
     */
    public void reload(String url) {
        // syncCookie() always writes cookies for mParam1, not for the url argument; the calls in
        // this file pass mParam1.
        syncCookie();
        mWebview.loadUrl(url);
    }

    /**
     * Request code for the settings screen; it shares the value 3 with handler message 3, but the
     * two are never compared with each other.
     */
    final int REQUEST_SETTING = 3;

    /**
     * 设置页返回后清除Cookie并切换到首个Tab
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // When settings returns RESULT_OK, all cookies are cleared the same way clearCookie does
        // it, without calling the page's exitFn, and then tab 0 is selected.
        if (requestCode == REQUEST_SETTING) {
            if (resultCode == Activity.RESULT_OK) {
                CookieSyncManager.createInstance(mContext);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                if (setTabbarPosListener != null) {
                    setTabbarPosListener.setTabPos(0);
                }
            }

        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            // The page gets the picked picture, or the camera's file when the result names none;
            // null when the chooser was cancelled, so the page can open it again.
            Uri picked = resultCode != Activity.RESULT_OK ? null : intent != null && intent.getData() != null ? intent.getData() : imageUri;
            // Each callback is cleared after it gets its value, so a later result never reaches a
            // callback that has already answered.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(picked == null ? null : new Uri[]{picked});
                mUploadCallbackAboveL = null;
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(picked);
                mUploadMessage = null;
            }
        }
    }

    /**
     * 定义接口
     */
    public interface SetTabbarPosListener {
        void setTabPos(int pos);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching throws a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView, after which mWebview is unbound.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * 同步Cookie值
     */
    public void syncCookie() {
        syncCookie(mContext, mParam1);
    }

    //同步这个url对应的cookie，让登录成功时的用户信息与webview同步
    public void syncCookie(Context context, String url) {

        try {

            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            String oldCookie = cookieManager.getCookie(url);
            // Only whether a cookie exists is logged, never its value.
            if (oldCookie != null) {
                Log.d("oldCookie", "present");
            }

            //判断用户是否登陆等
            if (isLogin()) {
                UserInfoBean user = MyApplication.spUtils.getUserInfo();
                cookieManager.setCookie(url, String.format("userId=%s", user.getId()));
                cookieManager.setCookie(url, String.format("cardAuth=%s", user.getCardAuth()));
                cookieManager.setCookie(url, String.format("authcAudit=%s", user.getAuthcAudit()));
                cookieManager.setCookie(url, String.format("bankAuth=%s", user.getBankAuth()));
                cookieManager.setCookie(url, String.format("TOKEN=%s", user.getToken()));
                cookieManager.setCookie(url, String.format("token=%s", user.getToken()));

            }

            // The persisting call differs by API level: CookieSyncManager.sync below Lollipop,
            // flush from Lollipop on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                Log.d("Nat:newCookie", "present");
            }

        } catch (Exception e) {
            Log.e("Nat: syncCookie failed", e.toString());
        }


    }

    /**
     * Sends a request with busiType "1" from a worker thread; the reply arrives as handler message
     * 4, which updates the stored user and reloads the page.
     */
    private void findUserInfo() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");

                mHandler.obtainMessage(4, NetworkTools.findUserInfo(jsonObject.toString())).sendToTarget();
            }
        }).start();
    }
}
