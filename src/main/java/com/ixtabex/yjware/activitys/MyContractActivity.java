/*
 * Shows the user's contracts as two swipeable pages under a sliding tab bar, one page per title,
 * each a ContactFragment built with its own argument. All setup happens once in onCreate, after
 * the layout is inflated and the views are bound.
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
import com.ixtabex.yjware.Fragments.ContactFragment;
import com.ixtabex.yjware.R;

import java.util.ArrayList;

public class MyContractActivity extends BaseActivity {

    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.vp)
    ViewPager vp;
    String[] titles = {"待签合同", "已签合同"};
    ArrayList<Fragment> fragments = new ArrayList<>();
    Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contract);
        ButterKnife.bind(this);
        setToolbar("我的合同");
        fragments.clear();
        // Argument "0" pairs with the first title (pending contracts) and "1" with the second
        // (signed contracts), because the tab bar matches titles to fragments by index.
        Fragment fragment1 = ContactFragment.newInstance("0");
        Fragment fragment2 = ContactFragment.newInstance("1");
        fragments.add(fragment1);
        fragments.add(fragment2);

        slidingTab.setViewPager(vp, titles, this, fragments);
    }
}
