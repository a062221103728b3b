/*
 * Shows a three-page image guide on the first launch, and goes straight to Main2Activity on later
 * launches. The first-open flag is read from MyApplication.spUtils and is cleared only when the
 * user taps the last page.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtabex.yjware.Adapters.MyPagerAdapter;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {
    @BindView(R.id.vp)
    ViewPager vp;
    private Context mContext=this;
    private List<View> list= new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 非首次打开直接进入首页
        if (!MyApplication.spUtils.isFirstOpen()) {
            IntentUtils.to(mContext, Main2Activity.class);
            finish();
            return;
        }
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        ImageView iv= new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only this page sets a background rather than an image. The CENTER_CROP scale type
        // affects image content, so it only changes the second and third pages.
        iv.setBackgroundResource(R.drawable.bg_guide_one);
        list.add(iv);


         iv= new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageResource(R.drawable.bg_guide_two);
        list.add(iv);

         iv= new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageResource(R.drawable.bg_guide_three);
        list.add(iv);


        MyPagerAdapter adapter= new MyPagerAdapter(mContext,list);
        vp.setAdapter(adapter);

        // At this point iv is the third page, so only a tap on the last page clears the flag and
        // opens the main screen. Leaving any other way shows the guide again on the next launch.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.spUtils.setFirstOpen(false);
                IntentUtils.to(mContext,Main2Activity.class);
                finish();
            }
        });
    }
}
