/*
 * Fills each invoice-request row with three labelled lines (title, order number and request time)
 * and reports taps on the row to an optional listener. Each line is a SpannableString whose label
 * and value get different text appearances. The listener is stored by setOnItemClickListener and
 * read only when a tap happens, so it can be set before or after rows are bound.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.ixtabex.yjware.Beans.OrderBo;
import com.ixtabex.yjware.R;

import java.util.List;

public class FapiaoListAdapter extends BaseAdapter<OrderBo> {

    OnItemClickViewListener onItemClickViewListener;
    Context mContext;

    public FapiaoListAdapter(int layoutId, List<OrderBo> list, Context mContext) {
        super(layoutId, list, mContext);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseHolder holder, OrderBo item) {
        // Each label is four characters plus ": ", so index 5 falls on the space: with title "ABC"
        // the text "发票抬头: ABC" has length 9, the gray style covers indices 0–4 and the regular
        // style covers 5–8.
        SpannableString titleText = new SpannableString("发票抬头: " + item.getTitle());
        titleText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(titleText, TextView.BufferType.SPANNABLE);

        SpannableString orderNoText = new SpannableString("订单编号: " + item.getOrderNo());
        orderNoText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderNoText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, orderNoText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvOrderNo = holder.getView(R.id.tv_desc);
        tvOrderNo.setText(orderNoText, TextView.BufferType.SPANNABLE);

        SpannableString timeText = new SpannableString("索取时间: " + item.getCreateTime());
        timeText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, timeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvTime = holder.getView(R.id.tv_time);
        tvTime.setText(timeText, TextView.BufferType.SPANNABLE);

        View view = holder.getView(R.id.ll_item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it follows later inserts or removals.
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickViewListener {
        void onItemClick(int pos);
    }

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }
}
