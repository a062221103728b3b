/*
 * Fills each row with load and unload ports, cargo type, weight, loading date and quoted price per
 * ton. GoodsTypesUtils and TimeUtils turn the type code and the load date into display text. The
 * selection mark is redrawn only when convert runs again, so after changing isSelect the caller
 * has to notify the adapter.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixtabex.yjware.Beans.WareInfoBo;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.GoodsTypesUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.TimeUtils;

import java.util.List;

/**
 * Binds one of the user's checked cargoes for booking a ship; the selection mark comes from
 * item.isSelect(), which the caller toggles. A row tap reports type 0.
 */
public class ChooseWareAdapter extends BaseAdapter<WareInfoBo> {
    OnItemClickViewListener onItemClickViewListener;

    public interface OnItemClickViewListener {
        void onItemClick(int pos, int type);
    }

    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }

    public ChooseWareAdapter(int layoutId, List<WareInfoBo> list, Context mContext) {
        super(layoutId, list, mContext);
    }

    @Override
    protected void convert(final BaseHolder holder, WareInfoBo item) {
        holder.setText(R.id.tv_from, item.getLoadPortName());
        holder.setText(R.id.tv_to, item.getUnloadPortName());
        String weight;
        // An empty or zero weight shows 随船 instead of a tonnage, and a non-empty weight must parse
        // as a number or the bind throws. For example "12.5" shows 12.5吨, while "0" and "0.00"
        // both parse to 0.0 and show 随船.
        if (!StringUtils.isEmpty(item.getWeight()) && Double.parseDouble(item.getWeight()) != 0.0) {
            weight = item.getWeight() + "吨";
        } else {
            weight = "随船";
        }
        holder.setText(R.id.tv_type, GoodsTypesUtils.getGoodsType(mContext, item.getType()));
        holder.setText(R.id.tv_weight, weight);
        holder.setText(R.id.tv_loadTime, TimeUtils.getData(item.getLoadDate()));
        holder.setText(R.id.tv_price, "运费报价: " + item.getUnitPrice() + "元/吨");

        ImageView iv = holder.getView(R.id.iv_select);
        // The mark is set as the background, not the image source, so any src in the layout is
        // drawn on top of it.
        iv.setBackgroundResource(item.isSelect() ? R.drawable.blue_round : R.drawable.blue_kong);

        View view = holder.getView(R.id.ll_item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    // This adapter only ever reports type 0.
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 0);
                }
            }
        });
    }
}
