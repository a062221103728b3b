/*
 * Shows read-only identity verification details from a PersionBo passed as the serializable extra
 * "persionInfo". A cardAuth of "2" selects the enterprise layout, and any other value the personal
 * one. Both reuse the same TextViews and only change the labels in tvType and tvIdentityNo.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.PersionBo;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

public class IdentityActivity extends BaseActivity {

    private Context mContext = this;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_No)
    TextView tvNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_identityNo)
    TextView tvIdentityNo;
    @BindView(R.id.tv_cpmpany)
    TextView tvCpmpany;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_usecard)
    TextView tvUsecard;
    @BindView(R.id.tv_shehui)
    TextView tvShehui;
    @BindView(R.id.tv_usecardIdentity)
    TextView tvUsecardIdentity;
    RequestManager mGlid;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    private Gson gson;
    private String result;
    private PersionBo persionInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);
        ButterKnife.bind(this);
        setToolbar("身份认证");
        // Without extras, Glide is not set up and updateUI is not called, so only the toast
        // appears.
        if (getIntent() != null && getIntent().getExtras() != null) {
            gson = new Gson();
            persionInfo = (PersionBo) getIntent().getSerializableExtra("persionInfo");
            mGlid=Glide.with(mContext);
            updateUI();
        } else {
            ToastUtils.toastShort(mContext, "暂无数据");
        }
    }

    private void updateUI() {
        // In this branch tvName holds the enterprise name, tvCpmpany the legal person's name and
        // tvNo that person's card number. The licence photo loads only when its URL is non-empty.
        if(persionInfo.getCardAuth().equals("2")){//企业认证
            llOther.setVisibility(View.VISIBLE);
            tvType.setText("企业名称");
            tvName.setText(persionInfo.getErpName());
            tvIdentityNo.setText("法人姓名");
            tvCpmpany.setText(persionInfo.getLegalName());
            tvAddress.setText( persionInfo.getErpAddr());
            tvNo.setText(persionInfo.getLegalCardNo());
            tvShehui.setText(persionInfo.getGetErpNo());
            tvUsecard.setText(persionInfo.getPickRealName());
            tvUsecardIdentity.setText(persionInfo.getPickCardNo());
            if(!StringUtils.isEmpty(persionInfo.getErpUrl()))
            mGlid.load(persionInfo.getErpUrl()).into(ivPhoto);
        }else{
            // The personal branch hides the extra section and fills only the name and a masked
            // card number.
            llOther.setVisibility(View.GONE);
            tvType.setText("姓名");
            tvName.setText(persionInfo.getRealName());
            tvIdentityNo.setText("身份证号");
            // Keeps the first and last characters and always puts 13 asterisks between them,
            // whatever the length. For example, an 18-character number becomes its first
            // character, 13 asterisks and its last character. The card number must be non-empty,
            // or substring throws.
            tvCpmpany.setText(
                    persionInfo.getCardNo().substring(0,1)+
                            "*************"+
                            persionInfo.getCardNo().substring(persionInfo.getCardNo().length()-1,persionInfo.getCardNo().length()));
        }
    }
}
