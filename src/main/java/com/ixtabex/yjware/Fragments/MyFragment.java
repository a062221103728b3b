/*
 * Shows the user header and rows that open order, wallet, bank, contract, support and settings
 * screens. onResume reloads the header from the stored user info each time the fragment comes
 * back, so changes made on other screens appear. All clicks go through one ButterKnife handler,
 * and most rows send a signed-out user to login. isAuths derives a state number from the stored
 * user's card, audit and bank flags.
 */
package com.ixtabex.yjware.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixtabex.yjware.Base.BaseFragment;
import com.ixtabex.yjware.Beans.UserInfoBean;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.activitys.LoginActivity;
import com.ixtabex.yjware.activitys.MyBanksActivity;
import com.ixtabex.yjware.activitys.MyContractActivity;
import com.ixtabex.yjware.activitys.MyFapiaoActivity;
import com.ixtabex.yjware.activitys.MyOrdersActivity;
import com.ixtabex.yjware.activitys.MyPurseActivity;
import com.ixtabex.yjware.activitys.PersonActivity;
import com.ixtabex.yjware.activitys.SettingsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public class MyFragment extends BaseFragment {


    @BindView(R.id.iv_img_nick)
    ImageView ivImgNick;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_allOrder)
    TextView tvAllOrder;
    @BindView(R.id.tv_waitSign)
    TextView tvWaitSign;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.rl_banks)
    RelativeLayout rlBanks;
    @BindView(R.id.rl_fapiao)
    RelativeLayout rlFapiao;
    @BindView(R.id.rl_oder)
    RelativeLayout rlOder;
    @BindView(R.id.rl_services)
    RelativeLayout rlServices;
    @BindView(R.id.rl_settings)
    RelativeLayout rlSettings;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    Unbinder unbinder;
    private Context mContext;
    /**
     * Assigned only in onResume while logged in, and read again from storage on every resume.
     */
    UserInfoBean user;
    /**
     * Glide request manager for mContext. It is created in onActivityCreated, which runs before
     * onResume uses it.
     */
    private RequestManager mGlid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        // mContext is set here rather than in onCreateView. onResume and the click handlers use
        // it, and both only run after this point.
        mGlid = Glide.with(mContext);
        setImmerseLayout(getActivity(), rlTop);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLogin()) {
            user = MyApplication.spUtils.getUserInfo();
            tvName.setText(user.getNickName());
            tvTips.setText("点击查看或者编辑个人资料");
            // The current time in milliseconds is added as a query string, as in "icon?<millis>".
            // Each load then has a new URL, which keeps Glide from reusing a cached image for the
            // same icon URL.
            mGlid.load(user.getIconUrl() + "?" + (new Date().getTime())).placeholder(R.drawable.ship_portrait).dontAnimate().into(ivHeader);
        } else {
            tvName.setText("登录/注册>");
            tvTips.setText("登录或者注册后,即可体验更多功能");
            ivHeader.setImageResource(R.drawable.ship_portrait);

        }
    }


    @OnClick({R.id.tv_name, R.id.iv_header, R.id.tv_tips, R.id.tv_allOrder, R.id.tv_waitSign,
            R.id.tv_signed, R.id.tv_finish, R.id.rl_money, R.id.rl_oder,
            R.id.rl_banks, R.id.rl_fapiao, R.id.rl_services, R.id.rl_settings})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // Name, header and tips all open PersonActivity when logged in and go to LoginActivity
        // with no toast otherwise. The other guarded rows use toLogin, which shows a toast first.
        switch (view.getId()) {
            case R.id.tv_name:
                if (isLogin()) {
                    IntentUtils.to(mContext, PersonActivity.class);
                } else {
                    IntentUtils.to(mContext, LoginActivity.class);
                }
                break;
            case R.id.iv_header:
                if (isLogin()) {
                    IntentUtils.to(mContext, PersonActivity.class);
                } else {
                    IntentUtils.to(mContext, LoginActivity.class);
                }
                break;
            case R.id.tv_tips:
                if (isLogin()) {
                    IntentUtils.to(mContext, PersonActivity.class);
                } else {
                    IntentUtils.to(mContext, LoginActivity.class);
                }
                break;
            case R.id.tv_allOrder:
                if (isLogin()) {
                    // pos is the starting position passed to MyOrdersActivity. The four order rows
                    // send 0, 1, 2 and 4.
                    bundle.putInt("pos", 0);
                    IntentUtils.to(mContext, MyOrdersActivity.class, bundle);
                } else {
                    toLogin();
                }
                break;
            case R.id.tv_waitSign:
                if (isLogin()) {
                    bundle.putInt("pos", 1);
                    IntentUtils.to(mContext, MyOrdersActivity.class, bundle);
                } else {
                    toLogin();
                }
                break;
            case R.id.tv_signed:
                if (isLogin()) {
                    bundle.putInt("pos", 2);
                    IntentUtils.to(mContext, MyOrdersActivity.class, bundle);
                } else {
                    toLogin();
                }
                break;
            case R.id.tv_finish:
                if (isLogin()) {
                    bundle.putInt("pos", 4);
                    IntentUtils.to(mContext, MyOrdersActivity.class, bundle);
                } else {
                    toLogin();
                }
                break;

            case R.id.rl_money:
                if (isLogin()) {
                    IntentUtils.to(mContext, MyPurseActivity.class);
                } else {
                    toLogin();
                }
                break;
            case R.id.rl_oder:
                if (isLogin()) {
                    IntentUtils.to(mContext, MyContractActivity.class);
                } else {
                    toLogin();
                }
                break;
            case R.id.rl_banks:
                if (isLogin()) {
                    bundle.putInt("type", 2);
                    IntentUtils.to(mContext, MyBanksActivity.class, bundle);
                } else {
                    toLogin();
                }
                break;
            case R.id.rl_fapiao:
                if (isLogin()) {
                    toActivtys(MyFapiaoActivity.class);
                } else {
                    toLogin();
                }
                break;
            // Services and settings are the only rows that open without a login check.
            case R.id.rl_services:
                contactServices(mContext);
                break;
            case R.id.rl_settings:
                toActivtys(SettingsActivity.class);
                break;

        }
    }

    private void toActivtys(Class mClass) {
        IntentUtils.to(mContext, mClass);
    }

    private void toLogin() {
        ToastUtils.toastShort(mContext, "请先登录");
        IntentUtils.to(mContext, LoginActivity.class);
    }

    /**
     * Returns -1 when signed out, and 3 when cardAuth is non-null and not "0". Otherwise it goes
     * by authcAudit: "0" or "2" gives 1, and any other value including null gives 4. For "1" it
     * goes by bankAuth: "0" gives 2, "1" gives 3, and anything else gives -1. For example,
     * cardAuth "0", authcAudit "1" and bankAuth "0" return 2. Each branch reads the user info from
     * storage again.
     */
    public int isAuths() {
        int state = 3;
        if (isLogin()) {
            String cardAuth = MyApplication.spUtils.getUserInfo().getCardAuth();
            if (cardAuth != null && !cardAuth.equals("0")) {
                state = 3;
            } else {
                String authcAudit = MyApplication.spUtils.getUserInfo().getAuthcAudit();
                if (authcAudit != null && (authcAudit.equals("0") || authcAudit.equals("2"))) {
                    state = 1;//返回实名认证页面
                } else if (authcAudit != null && authcAudit.equals("1")) {
                    String bankAuth = MyApplication.spUtils.getUserInfo().getBankAuth();
                    if (bankAuth != null && bankAuth.equals("0")) {
                        state = 2;//返回银行认证页面
                    } else if (bankAuth != null && bankAuth.equals("1")) {
                        state = 3;//进入到功能页

                    } else {
                        state = -1;
                    }
                } else {
                    state = 4;//返回实名认证页面

                }
            }
        } else {
            state = -1;//登录注册
        }
        return state;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound views, so nothing may touch them after this point.
        unbinder.unbind();
    }
}
