/*
 * Binds a selectable list of ships: owner name, ship name, seal flag, a schedule state label, a
 * styled line with empty-ship position and tonnage, and a selected or unselected marker. Taps on
 * the row and on the chat view go to one listener with codes 0 and 1. The marker is redrawn from
 * the item's select flag on each bind, so changing a selection means updating the item and binding
 * it again.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtabex.yjware.Beans.ShipDeltaiBo;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.StringUtils;

import java.util.List;

public class ShipGroupAdapter extends BaseAdapter<ShipDeltaiBo> {
    /**
     * Kept here for building the TextAppearanceSpans in convert.
     */
    Context mContext;
    OnItemClickViewListener onItemClickViewListener;

    public interface OnItemClickViewListener {
        void onItemClick(int position, int type);
    }


    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }

    public ShipGroupAdapter(int layoutId, List<ShipDeltaiBo> list, Context mContext) {
        super(layoutId, list, mContext);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseHolder holder, ShipDeltaiBo item) {
        // The real name is shown unless StringUtils.isEmpty reports it empty, in which case the
        // ERP name is used.
        holder.setText(R.id.tv_name, StringUtils.isEmpty(item.getRealName())?item.getErpName():item.getRealName());
        holder.setText(R.id.tv_shipName, item.getShipName());
        holder.setText(R.id.tv_shipSeal, item.getSeal().equals("1") ? "(有封舱)" : "(无封舱)");
        // A null status and any status other than "1", "2" or "3" both read as no schedule.
        String state=item.getStatus();
        if (state==null){
            state="无船期";
        }else if (state.equals("1")){
            state="待订单";
        }else if (state.equals("2")){
            state="待签约";
        }else if (state.equals("3")){
            state="签约完成";
        }else{
            state="无船期";
        }
        holder.setText(R.id.tv_state, state);

        // Span offsets assume the first label is 5 characters and the second label, with its
        // leading space, is 6. Every offset after the first label therefore shifts by the
        // position's length.
        String position = "空船位置:" + item.getPosition() + " 船舶吨位:" + item.getTons() + "吨";
        SpannableString styledText = new SpannableString(position);
        styledText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp2), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The value span ends one past the position, so it also covers the separating space. For
        // position "AB" the spans are [0,5) label, [5,8) value, [8,13) tonnage label and [13,end)
        // tons.
        styledText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 5, 6 + item.getPosition().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp2), 6 + item.getPosition().length(), 11 + item.getPosition().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 11 + item.getPosition().length(), position.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvOther = holder.getView(R.id.tv_other);
        tvOther.setText(styledText, TextView.BufferType.SPANNABLE);

        ImageView iv = holder.getView(R.id.iv_select);
        // Both branches set a drawable, so each bind overwrites the marker left by any earlier
        // bind of the same view.
        if (item.isSelect()) {
            iv.setBackgroundResource(R.drawable.blue_round);
        } else {
            iv.setBackgroundResource(R.drawable.blue_kong);
        }

        // Code 0 is for the row and 1 for chat. Positions are read at tap time.
        View view = holder.getView(R.id.ll_item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 0);
                }
            }
        });
        View tvChat = holder.getView(R.id.tv_chat);
        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 1);
                }
            }
        });
    }

}
