/*
 * Shows each address on a management list with three separate tap targets, each passing the item
 * captured at bind time plus its current adapter position to one shared listener. The caller
 * decides what each type code does, and the list only changes its look when it is notified and
 * convert runs again.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.view.View;

import com.ixtabex.yjware.Beans.AddressBean;
import com.ixtabex.yjware.R;

import java.util.List;

/**
 * Binds one address on the manage screen with delete, edit and set-default actions, reported as
 * type 0, 1 and 2 together with the item and its position.
 */
public class AddressManaListAdapter extends BaseAdapter<AddressBean.Address> {
    DelOrEditViewListener delOrEditViewListener;

    public interface DelOrEditViewListener {
        void onDelView(AddressBean.Address item, int type, int pos);
    }

    /**
     * A null argument is ignored, so an already registered listener cannot be removed through this
     * setter.
     */
    public void setonDelView(DelOrEditViewListener delOrEditViewListener) {
        if (delOrEditViewListener != null) {
            this.delOrEditViewListener = delOrEditViewListener;
        }
    }

    public AddressManaListAdapter(int layoutId, List<AddressBean.Address> list, Context mContext) {
        super(layoutId, list, mContext);
    }

    @Override
    protected void convert(final BaseHolder holder, final AddressBean.Address item) {
        holder.setText(R.id.tv_name, item.getContact());
        holder.setText(R.id.tv_phone, item.getPhone());
        holder.setText(R.id.tv_address, item.getAddress() + item.getFullAddress());
        // Both branches set the label, its colour and the icon, so a recycled row never keeps the
        // look of the address it showed before. Only the exact string "1" marks the default; null
        // or any other value takes the second branch.
        if ("1".equals(item.getDef())) {
            holder.setText(R.id.tv_moren, "默认地址");
            holder.setTextColor(R.id.tv_moren, mContext.getResources().getColor(R.color.blue));
            holder.setImageResource(R.id.iv, R.drawable.yellow_round);
        } else {
            holder.setText(R.id.tv_moren, "设为默认");
            holder.setTextColor(R.id.tv_moren, mContext.getResources().getColor(R.color.gray));
            holder.setImageResource(R.id.iv, R.drawable.gray_round);
        }
        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delOrEditViewListener != null) {
                    // The item is the one bound to this row, while the position is fetched on tap
                    // and is RecyclerView.NO_POSITION (-1) if the row is being removed.
                    delOrEditViewListener.onDelView(item, 0, holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delOrEditViewListener != null) {
                    delOrEditViewListener.onDelView(item, 1, holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delOrEditViewListener != null) {
                    delOrEditViewListener.onDelView(item, 2, holder.getAdapterPosition());
                }
            }
        });
    }
}
