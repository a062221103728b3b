/*
 * Binds wallet transaction rows with the business type name, creation time, signed amount and, for
 * type "2" entries, a cash status. Tapping the row passes only its position to the registered
 * listener.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.view.View;

import com.ixtabex.yjware.Beans.WalletBo;
import com.ixtabex.yjware.R;

import java.util.List;

/**
 * 钱包
 */

public class WalletAdapter extends BaseAdapter<WalletBo> {
    /**
     * Null until a non-null listener is set; the click handler skips the call while it is null.
     */
    OnItemClickViewListener onItemClickViewListener;

    public interface OnItemClickViewListener {
        void onItemClick(int position);
    }


    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }

    public WalletAdapter(int layoutId, List<WalletBo> list, Context mContext) {
        super(layoutId, list, mContext);
    }

    @Override
    protected void convert(final BaseHolder holder, WalletBo item) {
        holder.setText(R.id.tv_no, item.getBusiTypeName());
        holder.setText(R.id.tv_time, item.getCreateTime());
        // Type "2" amounts get a minus sign and every other type gets a plus. For example, type
        // "2" with amount 50 shows "-50元".
        holder.setText(R.id.tv_money, (item.getType().equals("2") ? "-" : "+") + item.getAmount() + "元");
        String cashState="";
        // The cash status text is derived for type "2". cashType "1" is processing, "2" is
        // received, and any other value is failure.
        if (item.getType().equals("2")){
            if (item.getCashType().equals("1")){
                cashState="处理中";
            }else if (item.getCashType().equals("2")){
                cashState="已到账";
            }else{
                cashState="提现失败";
            }
        }
        // tv_state gets cashState only for type "2"; all other types get an empty string.
        holder.setText(R.id.tv_state, !item.getType().equals("2") ? "" : cashState);

        // The row container here uses the id item, and the position is read when the tap happens.
        View view = holder.getView(R.id.item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }
}
