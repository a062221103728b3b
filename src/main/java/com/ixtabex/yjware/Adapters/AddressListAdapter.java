/*
 * Shows each delivery address as one RecyclerView row and passes a tap on the row to a single
 * registered listener. Every row's click handler reads the shared listener field at the moment of
 * the tap, so a listener set after binding still receives clicks.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.view.View;

import com.ixtabex.yjware.Beans.AddressBean;
import com.ixtabex.yjware.R;

import java.util.List;

/**
 * Binds one delivery address: contact, phone, region plus street, and a default mark for def "1".
 */
public class AddressListAdapter extends BaseAdapter<AddressBean.Address> {
    OnItemClickViewListener onItemClickViewListener;

    public interface OnItemClickViewListener {
        void onItemClick(int pos);
    }

    /**
     * A null argument is ignored, so this setter cannot clear a listener that is already set.
     */
    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }

    public AddressListAdapter(int layoutId, List<AddressBean.Address> list, Context mContext) {
        super(layoutId, list, mContext);
    }

    @Override
    protected void convert(final BaseHolder holder, AddressBean.Address item) {
        holder.setText(R.id.tv_name, item.getContact());
        holder.setText(R.id.tv_phone, item.getPhone());
        // Region text and street are joined with no separator, and a null part shows up as the
        // text null.
        holder.setText(R.id.tv_address, item.getAddress() + item.getFullAddress());
        holder.getView(R.id.tv_moren).setVisibility("1".equals(item.getDef()) ? View.VISIBLE : View.GONE);

        View view = holder.getView(R.id.ll_item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    // The position is read at tap time, not bind time, so it stays current after
                    // rows move; it is RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }
}
