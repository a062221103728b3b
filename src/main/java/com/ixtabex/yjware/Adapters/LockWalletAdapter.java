/*
 * Shows each locked wallet entry as three text fields: business number, lock time and amount, with
 * "元" appended to the amount (100 shows "100元").
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;

import com.ixtabex.yjware.Beans.WalletBo;
import com.ixtabex.yjware.R;

import java.util.List;

public class LockWalletAdapter extends BaseAdapter<WalletBo> {

    public LockWalletAdapter(int layoutId, List<WalletBo> list, Context mContext) {
        super(layoutId, list, mContext);
    }

    @Override
    protected void convert(final BaseHolder holder, WalletBo item) {
        holder.setText(R.id.tv_no,item.getWalletBusiNo());
        holder.setText(R.id.tv_time,item.getLockTime());
        holder.setText(R.id.tv_money,item.getAmount()+"元");
    }

}
