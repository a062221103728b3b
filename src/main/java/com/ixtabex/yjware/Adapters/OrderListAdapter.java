/*
 * Binds each order row: ship name, cargo title, load time, origin, destination and contract total.
 * It then picks a status label and the texts of two action buttons from the order's status,
 * contract status, item status, evaluation status and receipt flag. Taps on the row and on the two
 * buttons go to one registered listener as a position plus a code: 0 for the row, 1 for the first
 * button and 2 for the second. The code does not say which label was tapped, so the listener must
 * re-read the order's state to know the action.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtabex.yjware.Beans.MyOrdersBo;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.TimeUtils;

import java.util.List;

public class OrderListAdapter extends BaseAdapter<MyOrdersBo> {
    /**
     * Single receiver for all row and button taps. It stays null until a non-null listener is
     * registered, and each click handler checks it before calling.
     */
    OnItemClickViewListener onItemClickViewListener;

    /**
     * type is 0 for the row body, 1 for tv_opera1 and 2 for tv_opera2. The same code is sent
     * whatever text the button currently shows.
     */
    public interface OnItemClickViewListener {
        void onItemClick(int position, int type);
    }


    /**
     * Null arguments are ignored, so once a listener is set it can be replaced but not cleared
     * through this method.
     */
    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }

    public OrderListAdapter(int layoutId, List<MyOrdersBo> list, Context mContext) {
        super(layoutId, list, mContext);
    }

    @Override
    protected void convert(final BaseHolder holder, MyOrdersBo item) {
        holder.setText(R.id.tv_shipName, item.getShipName());
        holder.setText(R.id.tv_name, item.getWaresTitle());
        // The load date is formatted through TimeUtils.getData before the label is put in front of
        // it.
        holder.setText(R.id.tv_loadTime, "装载时间:" + TimeUtils.getData(item.getLoadDate()));
        holder.setText(R.id.tv_position,"出发地:" + item.getLoadFullAddress());
        holder.setText(R.id.tv_goalPosition, "目的地:" + item.getUnloadFullAddress());
        holder.setText(R.id.tv_total, "合同总金额:￥" + item.getContractAmount());

        //contractStatus合同状态   itemStatus分货款状态
        String status=item.getStatus();
        // Branches are tested in order. While status is "1", only contractStatus decides the
        // texts; itemStatus is used only once status differs from "1".
        String contractStatus= item.getContractStatus();
        String itemStatus= item.getItemStatus();
        // With status "1", contractStatus "1" or "3" sets both the state and the first button
        // (sign contract). Any other contractStatus here sets only the cancel text on the second
        // button.
        if (status.equals("1")&&!contractStatus.equals("2")){//待签约中
            if (contractStatus.equals("1")){
                holder.setText(R.id.tv_state,"待签约—合同尚未签署");
                holder.setText(R.id.tv_opera1, "签署合同");
            }else if(contractStatus.equals("3")){
                holder.setText(R.id.tv_state,"待签约—船主已签署");
                holder.setText(R.id.tv_opera1, "签署合同");
            }
            holder.setText(R.id.tv_opera2, "取消订单");
        }else if (status.equals("1")&&contractStatus.equals("2")){ //待签约—船主尚未签署
            holder.setText(R.id.tv_state,"待签约—船主尚未签署");
            holder.setText(R.id.tv_opera1,"已签署");
            holder.setText(R.id.tv_opera2,"取消订单");
        }else if (itemStatus.equals("200")){//待付定金
            holder.setText(R.id.tv_state,"已签约—待付定金");
            holder.setText(R.id.tv_opera1,"付款");
            holder.setText(R.id.tv_opera2,"取消订单");
        }else if (itemStatus.equals("201")){//待装货
            holder.setText(R.id.tv_state,"已签约—待装货");
            // While waiting for loading, only cancellation is offered. It moves to the first
            // button and the second is blanked.
            holder.setText(R.id.tv_opera1,"取消订单");
            holder.setText(R.id.tv_opera2,"");
        }else if (itemStatus.equals("202")){//待出船费
            holder.setText(R.id.tv_state,"已签约—待付出航费");
            holder.setText(R.id.tv_opera2,"查看照片");
            holder.setText(R.id.tv_opera1,"付款");
        }else if (itemStatus.equals("203")){//待卸货
            holder.setText(R.id.tv_state,"已签约—待卸货");
            holder.setText(R.id.tv_opera2,"查看位置");
            holder.setText(R.id.tv_opera1,"查看照片");
        }else if (itemStatus.equals("204")){//待尾款
            holder.setText(R.id.tv_state,"已签约—待付尾款");
            holder.setText(R.id.tv_opera2,"查看照片");
            holder.setText(R.id.tv_opera1,"付款");
        }else if (Integer.parseInt(itemStatus)>=300){//已完成 待评价
            // evaluateStatus "2" or "4" means no evaluation is offered. The invoice request then
            // takes the first button when needReceipt is "1".
            if (item.getEvaluateStatus().equals("2")||item.getEvaluateStatus().equals("4")){
                holder.setText(R.id.tv_state,"订单已完成");
                if (item.getNeedReceipt().equals("1")){
                    holder.setText(R.id.tv_opera1,"索要发票");
                }else{
                    holder.setText(R.id.tv_opera1,"");
                }
                holder.setText(R.id.tv_opera2,"");
            }else{
                holder.setText(R.id.tv_state,"订单已完成-待评价");
                holder.setText(R.id.tv_opera1,"评价");
                if (item.getNeedReceipt().equals("1")){
                    holder.setText(R.id.tv_opera2,"索要发票");
                }else{
                    holder.setText(R.id.tv_opera2,"");
                }
            }
        }

        final TextView tv_opera1=holder.getView(R.id.tv_opera1);
        final TextView tv_opera2=holder.getView(R.id.tv_opera2);

        // holder.getAdapterPosition() is called inside each handler, so the position is read at
        // tap time rather than fixed when the row was bound.
        View view = holder.getView(R.id.ll_item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 0);
                }
            }
        });
        tv_opera1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 1);
                }
            }
        });
        tv_opera2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 2);
                }
            }
        });
    }
}
