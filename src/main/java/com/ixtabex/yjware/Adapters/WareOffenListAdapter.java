/*
 * Binds each WareInfoBo into a list row showing the last segment of the load and unload addresses,
 * the creation date, a combined type-and-weight line and a unit-price line. Clicks on the row, the
 * check view and the delete view go to one OnItemClickViewListener as type codes 0, 1 and 2, with
 * the position read at click time. Nothing is reported until setOnItemClickListener gets a
 * non-null listener.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.view.View;

import com.ixtabex.yjware.Beans.WareInfoBo;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.TimeUtils;

import java.util.List;

public class WareOffenListAdapter extends BaseAdapter<WareInfoBo> {

    OnItemClickViewListener onItemClickViewListener;

    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }

    public WareOffenListAdapter(int layoutID, List<WareInfoBo> data, Context context) {
        super(layoutID, data, context);
    }

    @Override
    protected void convert(final BaseHolder holder, WareInfoBo item) {

        // Only the part after the last dash is shown: "A-B-C" gives "C", and an address with no
        // dash is shown whole because split then returns a one-element array.
        String[] address=item.getLoadFullAddress().split("-");
        String[] unaddress=item.getUnloadFullAddress().split("-");

        holder.setText(R.id.tv_from, address[address.length-1]);
        holder.setText(R.id.tv_to, unaddress[unaddress.length-1]);
        holder.setText(R.id.tv_time, TimeUtils.getData(item.getCreateTime()));
        String weight;
        // An empty or zero weight gives the fallback text, and any other weight keeps its raw
        // string plus the suffix.
        if(!StringUtils.isEmpty(item.getWeight()) && Double.parseDouble(item.getWeight()) !=0.0){
            weight=item.getWeight()+"吨";
        }else{
            weight="随船";
        }
        holder.setText(R.id.tv_type, "品类: "+item.getTitle()+ "   重量: "+weight);
        holder.setText(R.id.tv_loadTime, "运费报价:  "+item.getUnitPrice()+"元/吨");

        final View view= holder.getView(R.id.ll_item);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 0);
                }
            }
        });
        // Unlike WareListAdapter, this adapter never sets the check view's visibility or text, so
        // the view appears as the layout defines it.
        final View tvCheck= holder.getView(R.id.tv_check);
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
