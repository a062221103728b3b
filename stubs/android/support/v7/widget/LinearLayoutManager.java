// Stand-in for the unserved android.support.v7 LinearLayoutManager: vertical rows; answers which row shows last.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public int findLastVisibleItemPosition() {
        return mRecyclerView == null ? -1 : mRecyclerView.findLastVisiblePosition();
    }
}
