/*
 * Hosts a PulicWareFragment in R.id.content, set up from the launching intent, and leaves when the
 * fragment reports an interaction. If the intent has any extras, its "id" and "type" strings go to
 * the fragment, and either may be null if absent. With no extras, the fragment gets "add" and an
 * empty string.
 */
package com.ixtabex.yjware.activitys;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Fragments.PulicWareFragment;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.StatusBarUtil;

//发布或编辑 公用仓的dialog
public class PublicWareActivity extends BaseActivity implements PulicWareFragment.OnFragmentInteractionListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_ware);
        ButterKnife.bind(this);
        // On API 23 and up, the layout draws under a white status bar with dark icons.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            String type = getIntent().getStringExtra("type");
            PulicWareFragment fragment = PulicWareFragment.newInstance(getIntent().getStringExtra("id"), type);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment)
                    .commit();
        } else {
            PulicWareFragment fragment = PulicWareFragment.newInstance("add", "");
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment)
                    .commit();
        }
    }


    @Override
    public void onFragmentInteraction(Uri uri) {
        // The uri from the fragment is ignored; any callback only triggers the default back
        // behaviour.
        super.onBackPressed();
    }
}
