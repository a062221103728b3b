package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a shared list: every row inflates the same item layout and is bound in
 * convert(). The list is held by reference, so callers change it in place and then notify.
 */
public class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    protected int layoutId;
    protected List<T> mData;
    protected Context mContext;

    public BaseAdapter(int layoutId, List<T> data, Context context) {
        this.layoutId = layoutId;
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Binds one item into its row; subclasses override it.
     */
    protected void convert(BaseHolder holder, T item) {
    }
}
