/*
 * Hosts the main screen as four tabs whose fragments CommonTabLayout swaps into R.id.content.
 * tabPos records the current tab. It changes on tab clicks, on callbacks from HomeFragment and
 * PulicWareFragment, on setTabPos from WebViewJavaInteface, and in onActivityResult. It is also
 * used to jump back when a tab is refused. Switches made in code also set the status bar, and back
 * must be pressed twice within two seconds to finish.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.TabEntity;
import com.ixtabex.yjware.Fragments.HomeFragment;
import com.ixtabex.yjware.Fragments.MyFragment;
import com.ixtabex.yjware.Fragments.PulicWareFragment;
import com.ixtabex.yjware.Fragments.ShipListFragment;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StatusBarUtil;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.WebViewJavaInteface;

import java.util.ArrayList;

public class Main2Activity extends BaseActivity implements PulicWareFragment.OnFragmentInteractionListener, WebViewJavaInteface.SetTabPosListener, ShipListFragment.OnFragmentInteractionListener {
    @BindView(R.id.sliding_tab)
    CommonTabLayout slidingTab;
    /**
     * Index i here matches index i of list, so the tab labels and fragments must be added in the
     * same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Context mContext = this;
    private ArrayList<CustomTabEntity> list = new ArrayList<>();
    HomeFragment fragment0;
    ShipListFragment fragment1;
    PulicWareFragment fragment2;
    Fragment fragment3;
    Handler mHandler = new Handler();

    /**
     * Holds the last accepted tab, so a refused selection can restore it.
     */
    int tabPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(this);
        // Clearing first keeps exactly four entries in each list, which setTabData pairs by
        // position.
        fragments.clear();
        fragment0 = new HomeFragment();
        fragment0.setTabPosListener(new HomeFragment.SetTabbarPosListener() {
            @Override
            public void setTabPos(int pos) {
                setStatusBar(pos);
                slidingTab.setCurrentTab(pos);
                tabPos = pos;
            }
        });
        fragment1 = new ShipListFragment();
        fragment2 = new PulicWareFragment();
        fragment2.setTabPosListener(new PulicWareFragment.SetTabPosListener() {
            @Override
            public void setTabPos(int pos) {
                setStatusBar(pos);
                slidingTab.setCurrentTab(pos);
                tabPos = pos;
            }
        });
        fragment3 = new MyFragment();
        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        list.clear();
        list.add(new TabEntity("首页", R.drawable.ic_home_selected, R.drawable.ic_home_select));
        list.add(new TabEntity("找船", R.drawable.ic_ship_selected, R.drawable.ic_ship_select));
        list.add(new TabEntity("发布货源", R.drawable.ic_ware_selected, R.drawable.ic_ware_select));
        list.add(new TabEntity("我的", R.drawable.ic_my_selected, R.drawable.ic_my_select));
        // Passing this activity and the container id lets the tab layout show and hide the
        // fragments itself.
        slidingTab.setTabData(list, this, R.id.content, fragments);
        slidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 2 needs a login. Without one it opens LoginActivity and reselects the
                // previous tab, leaving tabPos unchanged.
                if (position == 2 && !isLogin()) {
                    ToastUtils.toastShort(mContext, "请先登录");
                    IntentUtils.to(mContext, LoginActivity.class);
                    slidingTab.setCurrentTab(tabPos);
                } else {
                    tabPos = position;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Positions 1 and 2 get white with dark icons, but only on API 23 and above, where
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists. Below that their bar stays as it was, and any other
     * position changes nothing.
     */
    private void setStatusBar(int pos) {
        if (pos == 1 || pos == 2) {// 白色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 亮色主题
                StatusBarUtil.setStatusBarColor(this, R.color.white);
            }
        } else if (pos == 0 || pos == 3) {// 全透明
            StatusBarUtil.transparencyBar(this);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Asks whether to bind a bank card. "是" opens AuthComBankActivity, while "否", back or a tap
     * outside the dialog just closes it.
     */
    private void toBankAuth() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("绑卡提示");
        builder.setMessage("身份审核已经通过,是否进行银行卡绑定?");
        builder.setCancelable(true);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                IntentUtils.to(mContext, AuthComBankActivity.class);
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void setTabPos(final int pos) {
        if (slidingTab != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setStatusBar(pos);
                    slidingTab.setCurrentTab(pos);
                    tabPos = pos;
                }
            }, 500);
        }
    }

    /**
     * Time of the last back press that showed the hint. Starting at 0 means the first press always
     * shows it.
     */
    private long exitTime = 0;

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // For example, a hint at 10,000 ms and a second press at 11,500 ms gives a gap of
            // 1,500, so the screen finishes. A press at 12,500 ms shows the hint again and resets
            // the time.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the event stops the default back handling from finishing the screen on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {// 切换到首页
            // Unlike setTabPos, this does not call setStatusBar.
            slidingTab.setCurrentTab(0);
            tabPos = 0;
        }
    }

}
