/*
 * Fills each list row from a WareInfoBo: port names, goods type, weight text, load date, and a
 * status icon with an optional action label chosen from the check status code. Clicks on the row,
 * the action label and the delete view all go to one OnItemClickViewListener, with type codes 0, 1
 * and 2 and the row's adapter position read when the click happens. Until setOnItemClickListener
 * is given a listener, clicks are ignored.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.view.View;

import com.ixtabex.yjware.Beans.WareInfoBo;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.GoodsTypesUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.TimeUtils;

import java.util.List;

public class WareListAdapter extends BaseAdapter<WareInfoBo> {
    Context mContext;
    OnItemClickViewListener onItemClickViewListener;

    /**
     * A null argument is ignored, so once a listener is set this method cannot clear it.
     */
    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }

    public WareListAdapter(int layoutID, List<WareInfoBo> data, Context context) {
        super(layoutID, data, context);
        // Passed to GoodsTypesUtils.getGoodsType in convert to resolve the type label.
        this.mContext=context;
    }

    @Override
    protected void convert(final BaseHolder holder, WareInfoBo item) {
        holder.setText(R.id.tv_from, item.getLoadPortName());
        holder.setText(R.id.tv_to, item.getUnloadPortName());
        String state=item.getChkStatus();
        // The check label is hidden unless the state is "1" or "2".
        final View tvCheck= holder.getView(R.id.tv_check);
        // Resetting to GONE first matters because rows are recycled: an empty or unknown state
        // would otherwise keep the label visible from the previous item.
        tvCheck.setVisibility(View.GONE);
        if(!StringUtils.isEmpty(state)){
            if(state.equals("0")){
                tvCheck.setVisibility(View.GONE);
                holder.setImageResource(R.id.iv_state,R.drawable.ic_ware_wait);
            }else if(state.equals("1")){
                tvCheck.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_check,"查看船只");
                holder.setImageResource(R.id.iv_state,R.drawable.ic_ware_success);
            }else if(state.equals("2")){
                tvCheck.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_check,"重新发布");
                holder.setImageResource(R.id.iv_state,R.drawable.ic_ware_fail);
            }else{
                // Setting a white color resource replaces any icon a recycled row still shows from
                // an earlier item.
                holder.setImageResource(R.id.iv_state,R.color.white);
            }
        }else{
            holder.setImageResource(R.id.iv_state,R.color.white);
        }
        String weight;
        // The raw string is appended unchanged, so "12.50" shows as "12.50" plus the suffix, while
        // "0" or "0.0" parse to zero and take the fallback text; a non-numeric weight makes
        // parseDouble throw NumberFormatException.
        if(!StringUtils.isEmpty(item.getWeight()) && Double.parseDouble(item.getWeight()) !=0.0){
            weight=item.getWeight()+"吨";
        }else{
            weight="随船";
        }
        holder.setText(R.id.tv_type, GoodsTypesUtils.getGoodsType(mContext,item.getType()));
        holder.setText(R.id.tv_weight, weight);
        holder.setText(R.id.tv_loadTime, TimeUtils.getData(item.getLoadDate()));

        final View view= holder.getView(R.id.ll_item);
        // Listeners are reattached on every bind and call getAdapterPosition at click time, so the
        // reported position follows the row after inserts or removals.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 0);
                }
            }
        });
        tvCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 1);
                }
            }
        });
        final View tvDel= holder.getView(R.id.tv_del);
        tvDel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 2);
                }
            }
        });
    }

    public static interface OnItemClickViewListener {
        void onItemClick(int position, int type);
    }
}
