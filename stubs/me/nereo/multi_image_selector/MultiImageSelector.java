// Stand-in for multi-image-selector's MultiImageSelector: start(...) asks for a picker through
// startActivityForResult(Intent(ACTION), requestCode) with the camera/count/mode extras; whoever answers returns the
// chosen paths as a String ArrayList extra "select_result", as the app reads them.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class MultiImageSelector {

    public static final String ACTION = "me.nereo.multi_image_selector.action.PICK";

    private boolean mShowCamera = true;
    private int mCount = 9;
    private int mMode = 1;

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        mCount = count;
        return this;
    }

    public MultiImageSelector single() {
        mMode = 0;
        return this;
    }

    public MultiImageSelector multi() {
        mMode = 1;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(), requestCode);
    }

    private Intent createIntent() {
        Intent intent = new Intent(ACTION);
        intent.putExtra("show_camera", mShowCamera);
        intent.putExtra("max_select_count", mCount);
        intent.putExtra("select_count_mode", mMode);
        return intent;
    }
}
