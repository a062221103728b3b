/*
 * Hosts two tabs in a ViewPager through SlidingTabLayout: FindShipFragment and FindWareFragment,
 * both created with the "id" string extra of the starting intent. If the intent has no extras, no
 * fragments are created and only a toast is shown.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Fragments.FindShipFragment;
import com.ixtabex.yjware.Fragments.FindWareFragment;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ToastUtils;

import java.util.ArrayList;

/**
 * 预约船只
 */

public class OrderBoatsActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;

    /**
     * Titles are paired with fragments by index: the first belongs to the ship fragment and the
     * second to the ware fragment.
     */
    String[] titles = {"我找船", "船找我"};
    ArrayList<Fragment> fragments = new ArrayList<>();

    Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_boats);
        ButterKnife.bind(this);
        setToolbar("预约船只");

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Clearing first keeps exactly the two fragments, in the same order as titles.
            fragments.clear();

            Fragment shipFragment = FindShipFragment.newInstance(getIntent().getStringExtra("id"));
            Fragment wareFragment = FindWareFragment.newInstance(getIntent().getStringExtra("id"));
            fragments.add(shipFragment);
            fragments.add(wareFragment);

            slidingTab.setViewPager(vp, titles, OrderBoatsActivity.this, fragments);
        }else{
            ToastUtils.toastShort(mContext,"暂无数据");
        }
        
    }
}
