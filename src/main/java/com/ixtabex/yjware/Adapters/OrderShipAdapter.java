/*
 * Binds ship quote rows: ship name, creation time, empty-ship date range, empty-load place and
 * destination port, tonnage, seal flag and freight price per ton. The type given to the
 * constructor switches the cancel button and the status button between two sets of labels. Each
 * item's cgAccept and spAccept flags choose colors and texts. Taps on the row, chat, cancel,
 * update-price and status views go to one listener as a position plus a code: 0, -1, 3, 2 and 4
 * respectively.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixtabex.yjware.Beans.OrderShipBo;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.TimeUtils;

import java.util.List;

public class OrderShipAdapter extends BaseAdapter<OrderShipBo> {

    /**
     * Shared receiver for the five tap targets. It is null until set, and each handler checks it
     * before calling.
     */
    OnItemClickViewListener onItemClickViewListener;
    /**
     * Fixed at construction. 1 selects the quote-side labels (cancel quote, accept or wait); any
     * other value selects the order-side labels (reject order, modify or accept).
     */
    int type;

    public interface OnItemClickViewListener {
        void onItemClick(int position, int type);
    }

    /**
     * Null arguments are ignored, so a set listener can only be replaced, not cleared.
     */
    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }

    public OrderShipAdapter(int layoutId, List<OrderShipBo> list, Context mContext,int type) {
        super(layoutId, list, mContext);
        this.type=type;
    }

    @Override
    protected void convert(final BaseHolder holder, OrderShipBo item) {
        // Runs the base class binding before the fields below are filled.
        super.convert(holder, item);
        holder.setText(R.id.tv_name, item.getShipName());
        holder.setText(R.id.tv_time, TimeUtils.getData(item.getCreateTime()));
        // Each date has its dashes replaced with dots before formatting through TimeUtils.getData,
        // and the two results are joined with a dash.
        holder.setText(R.id.tv_date, "空船日期: " + TimeUtils.getData(item.getShipStartDate().replaceAll("-", ".")) + "-" + TimeUtils.getData(item.getShipEndDate().replaceAll("-", ".")));
        // Only the last dash-separated segment of each place is shown, so "A-B-C" gives "C". A
        // null goal port shows "--".
        holder.setText(R.id.tv_loadAddress, "空载地: " + item.getShipPosition().split("-")[item.getShipPosition().split("-").length - 1] + "    " + "目的港: " + (item.getShipGoalPort() == null ? "--" : item.getShipGoalPort().split("-")[item.getShipGoalPort().split("-").length - 1]));
        // Seal "1" shows as present, and any other value as absent.
        holder.setText(R.id.tv_weight, "吨位: " + item.getTons() + "吨    " + "封舱: " + (item.getSeal().equals("1") ? "有" : "无"));
        holder.setText(R.id.tv_total, "运费报价: " + item.getAcceptAmount() + "元/吨");


        // Each handler below reads the holder's position when the tap happens.
        View view = holder.getView(R.id.ll_item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 0);
                }
            }
        });

        View viewChat = holder.getView(R.id.tv_chat);
        viewChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), -1);
                }
            }
        });

        TextView tvCancel = holder.getView(R.id.tv_cancel);
        if (type == 1) {
            tvCancel.setText("取消报价");
        } else {
            tvCancel.setText("拒绝订单");
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 3);
                }
            }
        });

        TextView tvUpdatePrices = holder.getView(R.id.tv_updatePrices);
        // The update-price text turns grey once either side's accept flag is "1", and is blue
        // otherwise. Its click is still forwarded with code 2 in both cases.
        if (item.getCgAccept().equals("1")||item.getSpAccept().equals("1")){
            tvUpdatePrices.setTextColor(Color.parseColor("#666666"));
        }else{
            tvUpdatePrices.setTextColor(Color.parseColor("#22afff"));
        }
        tvUpdatePrices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 2);
                }
            }
        });

        TextView orderType = holder.getView(R.id.tv_orderType);
        // With type 1, spAccept "1" gives a blue accept button and anything else a grey-on-white
        // waiting label. Otherwise, cgAccept "1" gives modify info and anything else gives accept,
        // both white on blue.
        if (type == 1) {
            if (item.getSpAccept().equals("1")) {
                orderType.setText("接受订单");
                orderType.setTextColor(Color.parseColor("#ffffff"));
                orderType.setBackgroundColor(Color.parseColor("#22afff"));
            } else {
                orderType.setText("等待船主确认");
                orderType.setTextColor(Color.parseColor("#666666"));
                orderType.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else {
            if (item.getCgAccept().equals("1")) {
                orderType.setText("修改信息");
                orderType.setTextColor(Color.parseColor("#ffffff"));
                orderType.setBackgroundColor(Color.parseColor("#22afff"));
            } else {
                orderType.setText("接受订单");
                orderType.setTextColor(Color.parseColor("#ffffff"));
                orderType.setBackgroundColor(Color.parseColor("#22afff"));
            }
        }
        // Code 4 is sent for every label this view can show, so the listener must check type and
        // the accept flags to tell the actions apart.
        orderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 4);
                }
            }
        });

    }
}
