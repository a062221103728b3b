/*
 * Shows the detail of one ship schedule fetched from the server, and lets the user add that ship
 * to their fleet, chat with its owner, or go on to choose wares for it. getData and
 * addWaresShipGroup each build a JSON body in the shared jsonObject field, then run the network
 * call on a new thread. That thread stores the reply string in the shared result field and posts
 * message 1 or 2 to mHandler. The handler runs on the main thread, closes the loading dialog and
 * parses the reply with Gson. For message 1 it passes the first data item to updateUI, which keeps
 * it in shipInfoBo for the click handlers.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.ShipDeltaiBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.PhoneUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.TimeUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;

public class ShipDeltailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_leftBack)
    LinearLayout llLeftBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_label3)
    TextView tvLabel3;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_label5)
    TextView tvLabel5;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.tv_label7)
    TextView tvLabel7;
    @BindView(R.id.tv_shipName)
    TextView tvShipName;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.tv_label10)
    TextView tvLabel10;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_label11)
    TextView tvLabel11;
    @BindView(R.id.tv_long)
    TextView tvLong;
    @BindView(R.id.tv_label12)
    TextView tvLabel12;
    @BindView(R.id.tv_width)
    TextView tvWidth;
    @BindView(R.id.tv_label13)
    TextView tvLabel13;
    @BindView(R.id.tv_shendu)
    TextView tvShendu;
    @BindView(R.id.tv_label14)
    TextView tvLabel14;
    @BindView(R.id.tv_cang)
    TextView tvCang;
    @BindView(R.id.tv_label15)
    TextView tvLabel15;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.btn_center)
    Button btnCenter;
    @BindView(R.id.iv_auth)
    ImageView iv_auth;
    /**
     * Request body shared by both requests; each request method replaces it just before starting
     * its worker thread, which reads the field when it runs.
     */
    JsonObject jsonObject;
    ShipDeltaiBo shipInfoBo;
    private static final String TAG="ShipDeltailActivity";
    private Context mContext = this;
    /**
     * Written by a worker thread and read by mHandler once its message arrives, so it holds the
     * raw reply of whichever request last finished.
     */
    private String result;
    private RequestManager mGlid;
    private Gson gson;
    private String id;

    /**
     * Built without an explicit Looper, so it binds to the thread that creates the activity, the
     * main thread, which lets handleMessage touch views; message 1 carries the detail reply and
     * message 2 the add-to-fleet reply.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // Runs for every message before any check, so the loading dialog closes even when the
            // reply is rejected or fails to parse.
            dismissDialog();
            switch (msg.what) {
                case 1:
                    try {

                        // A reply containing the failure text is shown as it is and never parsed;
                        // a null result throws here and falls to the catch, which shows the
                        // generic exception toast.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        // ChangData.changeData turns the raw reply into the JSON text parsed
                        // below; an empty outcome stops with a parse-failure toast.
                        String encryStr = ChangData.changeData(result);
                        Log.d("ResultBo==", encryStr);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }

                        /*获取类型*/
                        Type type = new TypeToken<ResultBo<ShipDeltaiBo>>() {
                        }.getType();
                        /*封装类*/
                        ResultBo<ShipDeltaiBo> resultBo = gson.fromJson(encryStr, type);

                        // The TypeToken keeps the element type so the data list holds ShipDeltaiBo
                        // objects. On "1200" only the first item is shown; an empty list throws in
                        // get(0), and like any exception thrown inside updateUI it ends in the
                        // catch with the generic toast, possibly after some views were already
                        // filled.
                        if (resultBo.getCode().equals("1200")) {
                            // This local shadows the field of the same name; updateUI is what
                            // stores it in the field.
                            ShipDeltaiBo shipInfoBo = resultBo.getData().get(0);
                            updateUI(shipInfoBo);
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg()
                                    + resultBo.getCode());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 2:
                    try {

                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        String encryStr = ChangData.changeData(result);
                        Log.d("ResultBo==", encryStr);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }


                        // The raw ResultBo class is enough here because only the code and message
                        // are read, not the data list.
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);


                        // "1200" shows the server message, "1400" shows a fixed
                        // already-in-your-fleet notice, and any other code shows the message
                        // followed by the code.
                        if (resultBo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, resultBo.getMsg());
                        } else if (resultBo.getCode().equals("1400")) {
                            ToastUtils.toastShort(mContext, "您已经添加到我的船队了");
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg()
                                    + resultBo.getCode());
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
        setContentView(R.layout.activity_ship_deltail);
        // Must follow setContentView so the @BindView fields and @OnClick handler find their views
        // in the inflated layout.
        ButterKnife.bind(this);
        setToolbar("船舶详情");
        // gson and mGlid are created before getData starts, since the handler and updateUI use
        // them once the reply arrives.
        gson = new Gson();
        mGlid = Glide.with(mContext);
        // getData runs only when the launching intent carries extras; otherwise shipInfoBo stays
        // null and the chat and center buttons would throw on click.
        if (getIntent() != null && getIntent().getExtras() != null) {
            getData();
        } else {
            ToastUtils.toastShort(mContext, "暂无数据");
        }

    }


    /**
     * Runs on the main thread from mHandler; fills every view from one detail and keeps it in
     * shipInfoBo so the click handlers can use its ids.
     */
    private void updateUI(ShipDeltaiBo shipInfoBo) {
        this.shipInfoBo = shipInfoBo;
        String nickName;
        // A non-empty RealName wins over ErpName; when both are empty the masked phone is shown and
        // the badge is set to plain white.
        if (StringUtils.isEmpty(shipInfoBo.getRealName())) {
            nickName = shipInfoBo.getErpName();
        } else {
            nickName = shipInfoBo.getRealName();
        }
        // A non-empty name shows the identity badge; otherwise the badge slot is painted with the
        // white colour resource.
        if(StringUtils.isEmpty(nickName)){
            iv_auth.setImageResource(R.color.white);
        }else{
            iv_auth.setImageResource(R.drawable.ic_identity_yes);
        }
        tvName.setText(StringUtils.isEmpty(nickName)?
                PhoneUtils.phoneStar(shipInfoBo.getPhone()):nickName);

        // The prefix "船东于: " is five characters. So with a ten-character createTime the spans are
        // 0-3 for the label, 3-15 for ": " plus the time, and 15-21 for the six-character suffix.
        SpannableString styledText8 = new SpannableString("船东于: "+ shipInfoBo.getCreateTime()+  "更新了此船期");
        styledText8.setSpan(new TextAppearanceSpan(this, R.style.smallTitleStyle), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText8.setSpan(new TextAppearanceSpan(this, R.style.textStyle_025_12sp), 3, 5+shipInfoBo.getCreateTime().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText8.setSpan(new TextAppearanceSpan(this, R.style.smallTitleStyle), 5+shipInfoBo.getCreateTime().length(), styledText8.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUpdate.setText(styledText8, TextView.BufferType.SPANNABLE);
        // A null ReadyNum is shown as "0". With "12" the text is seven characters long, so the
        // label span covers 0-4 and the value span 4-7, including the ": " separator.
        SpannableString styledText = new SpannableString("预约数: " + (shipInfoBo.getReadyNum()==null?"0":shipInfoBo.getReadyNum()));
        styledText.setSpan(new TextAppearanceSpan(this, R.style.smallTitleStyle), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(this, R.style.textStyle_000_12sp), 4, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNum.setText(styledText, TextView.BufferType.SPANNABLE);
        tvStart.setText(shipInfoBo.getPosition());
        // A null goal port shows "--", and an empty remark on the note line shows nothing.
        tvEnd.setText(shipInfoBo.getGoalPort() == null ? "--" : shipInfoBo.getGoalPort());
        // Both dates go through TimeUtils.getData and are joined with "--" into one range.
        tvDate.setText(TimeUtils.getData(shipInfoBo.getStartDate()) + "--" + TimeUtils.getData(shipInfoBo.getEndDate()));
        tvShipName.setText(shipInfoBo.getShipName());
        // Only a seal value of exactly "1" shows the sealed text; any other value shows the
        // unsealed text, and a null seal throws into the handler's catch.
        tvCang.setText(shipInfoBo.getSeal().equals("1") ? "有封舱" : "无封舱");
        tvWeight.setText(shipInfoBo.getTons() + "吨");
        tvWidth.setText(shipInfoBo.getWidth() + "米");
        tvLong.setText(shipInfoBo.getLength() + "米");
        tvShendu.setText(shipInfoBo.getDraft() + "米");
        tvNote.setText(StringUtils.isEmpty(shipInfoBo.getRemark()) ? "" : shipInfoBo.getRemark());

        // Glide loads the owner avatar asynchronously into a SimpleTarget, which sets ivHeader
        // only once the image is ready.
        mGlid.load(shipInfoBo.getUserIcon()).placeholder(R.drawable.ic_head_default)
                .error(R.drawable.ic_head_default).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                ivHeader.setImageDrawable(resource);
            }
        });

        // Read from the launching intent on every update; a missing type or any value other than
        // "1" keeps the button, header and update line visible.
        String type = getIntent().getStringExtra("type");
        if (!StringUtils.isEmpty(type)&&type.equals("1")){//type为1时隐藏底部按钮、标题栏和更新提示
            btnCenter.setVisibility(View.GONE);
            rlHead.setVisibility(View.GONE);
            tvUpdate.setVisibility(View.GONE);
        }



    }


    /**
     * Asks for the detail of the ship whose id came in the "id" extra, with busiType "1"; the
     * reply is handled as message 1.
     */
    public void getData() {
        showDialog("加载中");
        jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        jsonObject.addProperty("shipId", getIntent().getStringExtra("id"));

        // The network call blocks, so it runs on a plain thread; result is assigned before
        // sendEmptyMessage so the handler sees this reply.
        new Thread(new Runnable() {

            public void run() {

                result = NetworkTools.showShipMsgDetil(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * This needs updateUI to have run first; before that, shipInfoBo is null and this throws.
     */
    public void addWaresShipGroup() {
        showDialog("加载中");
        jsonObject = new JsonObject();
        // Both ids come from the loaded detail: the ship id and its owner's user id as spId. The
        // reply is handled as message 2.
        jsonObject.addProperty("shipId",shipInfoBo.getId());
        jsonObject.addProperty("spId",shipInfoBo.getUserId());
        jsonObject.addProperty("busiType","1");

        new Thread(new Runnable() {

            public void run() {

                result = NetworkTools.addWaresShipGroup(jsonObject.toString());
                mHandler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * tv_add has no field and is bound here only for the click. Every click waits for the
     * detail, since each needs shipInfoBo.
     */
    @OnClick({R.id.tv_add, R.id.tv_chat, R.id.btn_center})
    public void onViewClicked(View view) {
        if (shipInfoBo == null) return;
        switch (view.getId()) {
            case R.id.tv_add:
                addWaresShipGroup();
                break;
            case R.id.tv_chat:
                // Opens a chat with the ship owner through toChat, using the owner's user id from
                // the loaded detail.
                toChat(mContext, shipInfoBo.getUserId());
                break;
            case R.id.btn_center:
                // Passes the owner id as spId and the ship id as shipId in a Bundle, for
                // IntentUtils.to to start ChooseWareActivity with.
                Bundle bundle = new Bundle();
                bundle.putString("spId", shipInfoBo.getUserId());
                bundle.putString("shipId", shipInfoBo.getId());
                IntentUtils.to(mContext, ChooseWareActivity.class, bundle);
        }
    }
}
