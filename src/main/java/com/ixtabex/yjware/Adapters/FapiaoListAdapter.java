/*
 * Binds each OrderBo to one list row through BaseAdapter's convert hook. It writes three
 * label-and-value lines into tv_title, tv_desc and tv_time, where each line is a SpannableString
 * with a gray style on the label and the normal style on the value. Taps on ll_item go to an
 * optional OnItemClickViewListener with the holder's adapter position, which is read when the tap
 * happens rather than when the row was bound.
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

    /**
     * Stays null until setOnItemClickListener receives a non-null listener, and taps do nothing
     * while it is null.
     */
    OnItemClickViewListener onItemClickViewListener;
    Context mContext;

    public FapiaoListAdapter(int getItemLayoutId, List<OrderBo> userBeanList, Context mContext) {
        super(getItemLayoutId, userBeanList, mContext);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseHolder holder, OrderBo item) {
        // The label "发票抬头: " is six characters long. Span 0–5 covers the four label characters and
        // the colon, and span 5 to the end covers the space plus the title. The two lines below
        // use the same split because their labels have the same length.
        SpannableString styledText = new SpannableString("发票抬头: " + item.getTitle());
        styledText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv = holder.getView(R.id.tv_title);
        tv.setText(styledText, TextView.BufferType.SPANNABLE);

        SpannableString styledText2 = new SpannableString("订单编号: " + item.getOrderNo());
        styledText2.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText2.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, styledText2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv2 = holder.getView(R.id.tv_desc);
        tv2.setText(styledText2, TextView.BufferType.SPANNABLE);

        SpannableString styledText3 = new SpannableString("索取时间: " + item.getCreateTime());
        styledText3.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText3.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, styledText3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv3 = holder.getView(R.id.tv_time);
        tv3.setText(styledText3, TextView.BufferType.SPANNABLE);

        View view = holder.getView(R.id.ll_item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    // The position is read at tap time, so a row that has moved since binding
                    // reports its current index.
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickViewListener {
        void onItemClick(int pos);
    }

    /**
     * A null argument is ignored, so an existing listener stays in place and cannot be cleared
     * here.
     */
    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }
}
