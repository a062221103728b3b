/*
 * On each scroll it compares the item count with the count saved at the last load: a rise clears
 * the pending load, a drop resets to page 1, and a downward scroll reaching the last item with no
 * load pending asks for the next page. The list must grow after each onLoadMore, or no further
 * page is requested.
 */
package com.ixtabex.yjware.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 上拉加载更多: 向上滑到最后一项时回调 onLoadMore(下一页页码)
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;
    // 已加载到的页码
    private int currentPage = 1;
    // 上次加载时的条目数
    private int previousTotal = 0;
    // 等待这一页的数据
    private boolean loading = true;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        // 条目变少说明列表被刷新, 从第一页重新计
        if (totalItemCount < previousTotal) {
            currentPage = 1;
            previousTotal = totalItemCount;
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: 20 items, currentPage 2, last visible position 19, dy 5 → currentPage becomes 3
        // and onLoadMore(3) runs.
        if (!loading && dy > 0 && totalItemCount > 0 && lastVisibleItem >= totalItemCount - 1) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
