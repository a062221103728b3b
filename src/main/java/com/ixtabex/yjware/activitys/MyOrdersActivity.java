/*
 * Shows the user's orders in four tabs, each an OrdersFragment, and can open on a tab chosen by
 * the caller. onCreate builds the fragments, attaches them to the tab bar and only after that
 * selects the requested tab.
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
import com.ixtabex.yjware.Fragments.OrdersFragment;
import com.ixtabex.yjware.R;

import java.util.ArrayList;

public class MyOrdersActivity extends BaseActivity {


    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.vp)
    ViewPager vp;
    String[] titles = {"全部", "待签约", "已签约", "待评价"};
    ArrayList<Fragment> fragments = new ArrayList<>();
    Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);
        setToolbar("我的订单");
        fragments.clear();
        // Each fragment gets its loop index as a string, "0" to "3", so it lines up with the title
        // at the same index.
        for (int i = 0; i < 4; i++) {
            Fragment fragment = OrdersFragment.newInstance("" + i);
            fragments.add(fragment);
        }
        slidingTab.setViewPager(vp, titles, this, fragments);
        // The "pos" extra is read only when extras exist, and a missing key falls back to tab 0.
        // Selecting comes after setViewPager, so the tabs exist before one is chosen.
        if (getIntent() != null && getIntent().getExtras() != null) {
            int pos = getIntent().getIntExtra("pos", 0);
            slidingTab.setCurrentTab(pos, true);

        }
    }
}
