/*
 * Shows each contract as a RecyclerView row with its order number, ship, cargo title, total amount
 * and creation time. A tap on the row goes to one registered listener.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.view.View;

import com.ixtabex.yjware.Beans.ContractBo;
import com.ixtabex.yjware.R;

import java.util.List;

/**
 * Binds one contract row (order number, ship, cargo, amount, time); a row tap reports its
 * position.
 */
public class ContractListAdapter extends BaseAdapter<ContractBo> {
    OnItemClickViewListener onItemClickViewListener;

    public interface OnItemClickViewListener {
        void onItemClick(int pos);
    }

    /**
     * A null argument is ignored, so the current listener cannot be cleared here.
     */
    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }

    public ContractListAdapter(int layoutId, List<ContractBo> list, Context mContext) {
        super(layoutId, list, mContext);
    }

    @Override
    protected void convert(final BaseHolder holder, ContractBo item) {
        holder.setText(R.id.tv_no, "订单编号: " + item.getOrderNo());
        holder.setText(R.id.tv_shipName, item.getShipName());
        holder.setText(R.id.tv_name, item.getWaresTitle());
        // The amount is appended exactly as returned, with no number formatting, and a null amount
        // shows as null.
        holder.setText(R.id.tv_total, "合同总金额:￥" + item.getContractAmount());
        holder.setText(R.id.tv_time, item.getCreateTime());

        View view = holder.getView(R.id.ll_item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    // The position is fetched on tap and is RecyclerView.NO_POSITION (-1) if the
                    // row is being removed.
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }
}
