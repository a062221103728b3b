package com.ixtabex.yjware.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of space px between list rows. edges says where: 1 below each row (the default), 2
 * above each row, 3 both.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int edges;

    public MyItemDecoration(int space) {
        this(space, 1);
    }

    public MyItemDecoration(int space, int edges) {
        this.space = space;
        this.edges = edges;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, (edges & 2) != 0 ? space : 0, 0, (edges & 1) != 0 ? space : 0);
    }
}
