/*
 * Fetches the photos of one order item and shows them in a vertical list. onCreate sends the "id"
 * extra as orderItemId to showPic on a background thread, which stores the reply in result and
 * messages mHandler. On the main thread the reply is parsed twice: Gson for code and msg, then
 * org.json for the raw data array. Each entry with a non-empty picUrl becomes an ImageView filled
 * by Glide, and the empty view appears when no image was added.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单照片: extra "id" 为订单id, 显示 showPic 返回的每张照片(data[i].picUrl)
 */
public class ShowPhotoActivity extends BaseActivity {
    private Context mContext = this;
    private LinearLayout llPhotos;
    private LinearLayout llEmpty;
    private String result;
    private Gson gson = new Gson();

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Dismissed first so the loading dialog closes on every path, including exceptions.
            dismissDialog();
            try {
                if (result.contains("请求失败")) {
                    ToastUtils.toastShort(mContext, result);
                    return false;
                }
                String encryStr = ChangData.changeData(result);
                if (StringUtils.isEmpty(encryStr)) {
                    ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                    return false;
                }
                ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                // Any code other than "1200" shows msg followed by code and leaves the photo list
                // untouched.
                if (!resultBo.getCode().equals("1200")) {
                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                    return false;
                }
                // Re-parses the same text with org.json to reach the data array directly. A
                // missing data key gives null, and the loop condition then skips the loop.
                JSONArray data = new JSONObject(encryStr).optJSONArray("data");
                // Clearing first keeps a repeated load from stacking duplicate images.
                llPhotos.removeAllViews();
                for (int i = 0; data != null && i < data.length(); i++) {
                    String picUrl = data.getJSONObject(i).optString("picUrl");
                    // optString returns an empty string for a missing key, so such entries are
                    // skipped.
                    if (StringUtils.isEmpty(picUrl)) {
                        continue;
                    }
                    ImageView iv = new ImageView(mContext);
                    // adjustViewBounds with full width and wrapped height keeps each photo's
                    // aspect ratio. The 20-pixel bottom padding spaces the images apart.
                    iv.setAdjustViewBounds(true);
                    iv.setPadding(0, 0, 0, 20);
                    llPhotos.addView(iv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    Glide.with(mContext).load(picUrl).into(iv);
                }
                // Decided by the views actually added. For example, three entries with one missing
                // picUrl add two images and hide the empty view.
                llEmpty.setVisibility(llPhotos.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                // An entry that is not an object throws partway through the loop. Images added
                // before it stay, and the empty view is not updated.
                e.printStackTrace();
                ToastUtils.toastShortException(mContext);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        setToolbar("查看照片");
        llPhotos = findViewById(R.id.ll_photos);
        llEmpty = findViewById(R.id.ll_empty);
        llEmpty.setVisibility(View.GONE);
        getData(getIntent().getStringExtra("id"));
    }

    private void getData(String orderId) {
        // Closed by mHandler when the reply arrives.
        showDialog("加载中");
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        jsonObject.addProperty("orderItemId", orderId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.showPic(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }
}
