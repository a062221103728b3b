/*
 * Shows a titled screen holding a WebviewFragment created from the intent's url extra.
 */
package com.ixtabex.yjware.activitys;

import android.net.Uri;
import android.os.Bundle;

import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Fragments.WebviewFragment;
import com.ixtabex.yjware.R;

/**
 * 电子合同: 以 WebviewFragment 显示 extra "url" 的合同页(签名, 签署)
 */
public class ContracWBActivity extends BaseActivity implements WebviewFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contrac_wb);
        setToolbar("合同详情");
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, and replacing it again would discard it.
        if (savedInstanceState == null) {
            WebviewFragment fragment = WebviewFragment.newInstance(getIntent().getStringExtra("url"), "");
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    /**
     * Required by the listener interface; fragment callbacks are ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
