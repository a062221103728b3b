/*
 * Lists the user's bank cards in a RecyclerView and passes a row tap to one listener with that
 * row's adapter position. The position is read when the tap happens.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.view.View;

import com.ixtabex.yjware.Beans.CardBo;
import com.ixtabex.yjware.R;

import java.util.List;

/**
 * Binds one bound bank card: the bank name and the card number as the server gives it.
 */
public class BankListAdapter extends BaseAdapter<CardBo> {
    OnItemClickViewListener onItemClickViewListener;

    public interface OnItemClickViewListener {
        void onItemClick(int pos);
    }

    /**
     * A null argument is ignored, so an existing listener stays in place.
     */
    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }

    public BankListAdapter(int layoutId, List<CardBo> list, Context mContext) {
        super(layoutId, list, mContext);
    }

    @Override
    protected void convert(final BaseHolder holder, CardBo item) {
        holder.setText(R.id.tv_bank, item.getCardBank());
        holder.setText(R.id.tv_no, item.getCarNo());

        View view = holder.getView(R.id.ll_item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    // The position is taken at tap time; it is RecyclerView.NO_POSITION (-1) if
                    // the row is on its way out of the list.
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }
}
