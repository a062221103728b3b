/*
 * Binds each notice's title, summary, creation time and operator into one row. Taps on the row go
 * to an optional listener as the holder's adapter position, read at the moment of the tap.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.view.View;

import com.ixtabex.yjware.Beans.NoticesBean;
import com.ixtabex.yjware.R;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter<NoticesBean> {

    OnItemClickViewListener onItemClickViewListener;

    public NoticeListAdapter(int layoutId, List<NoticesBean> list, Context mContext) {
        super(layoutId, list, mContext);
    }
    @Override
    protected void convert(final BaseHolder holder, NoticesBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_desc, item.getSummary());
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setText(R.id.tv_source, item.getOptUser());

        // The whole row container, not the individual text views, receives the tap.
        View view = holder.getView(R.id.ll_item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickViewListener {
        void onItemClick(int pos);

    }
    /**
     * Null is ignored, so passing null keeps the previous listener; with none ever set, taps do
     * nothing.
     */
    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }
}
