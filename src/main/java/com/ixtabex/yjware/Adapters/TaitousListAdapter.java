/*
 * Binds an invoice title record to a list row: its title, whether it belongs to a person or a
 * company, and a default marker. For type "2" it adds just the tax number, and for type "3" the
 * company's tax and bank details. Two listeners receive clicks. The row reports only its position,
 * while the delete, edit and default-icon views report the item, an action code and a position.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.view.View;

import com.ixtabex.yjware.Beans.OrderBo;
import com.ixtabex.yjware.R;

import java.util.List;

public class TaitousListAdapter extends BaseAdapter<OrderBo> {

    Context mContext;
    OnItemClickViewListener onItemClickViewListener;

    public interface OnItemClickViewListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }

    public TaitousListAdapter(int layoutId, List<OrderBo> list, Context mContext) {
        super(layoutId, list, mContext);
        this.mContext = mContext;
    }


    @Override
    protected void convert(final BaseHolder holder, final OrderBo item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // Any type other than "1" is shown as a company.
        String type = item.getType();
        String typeStr;
        if (type.equals("1")) {
            typeStr = "个人";
            // tv_desc is hidden for a personal title and shown again for a company one.
            holder.getView(R.id.tv_desc).setVisibility(View.GONE);
        } else {
            typeStr = "公司";
            holder.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
            if (type.equals("2")) {
                holder.setText(R.id.tv_desc, "公司税号: " + item.getTaxNo());
            }
            if (type.equals("3")) {
                // Type "3" puts five labelled fields on separate lines in the one description
                // view.
                String desc="公司税号: " + item.getTaxNo()+"\n"+
                        "注册地址: "+item.getErpAddr()+"\n"+
                        "公司电话: "+item.getErpPhone()+"\n"+
                        "开户银行: "+item.getErpBank()+"\n"+
                        "银行账户: "+item.getErpBankCard();
                holder.setText(R.id.tv_desc, desc);
            }
        }
        holder.setText(R.id.tv_type, typeStr);
        // Def "1" marks the default entry in blue with the yellow icon. Other values show a gray
        // set-as-default prompt with the gray icon.
        if (item.getDef().equals("1")) {
            holder.setText(R.id.tv_moren, "默认地址");
            holder.setTextColor(R.id.tv_moren, mContext.getResources().getColor(R.color.blue));
            holder.setImageResource(R.id.iv, R.drawable.yellow_round);
        } else {
            holder.setText(R.id.tv_moren, "设为默认");
            holder.setTextColor(R.id.tv_moren, mContext.getResources().getColor(R.color.gray));
            holder.setImageResource(R.id.iv, R.drawable.gray_round);
        }
        View delView = holder.getView(R.id.tv_del);
        // Captured once during binding, so the three sub-view callbacks report the position the
        // holder had then, whereas the row click reads it anew at click time.
        final int pos = holder.getAdapterPosition();
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubitemViewClickListener != null) {
                    onSubitemViewClickListener.onSubitemViewClick(item, 0, pos);
                }
            }
        });
        View editView = holder.getView(R.id.tv_edit);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubitemViewClickListener != null) {
                    onSubitemViewClickListener.onSubitemViewClick(item, 1, pos);
                }
            }
        });
        View morenView = holder.getView(R.id.iv);
        morenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubitemViewClickListener != null) {
                    onSubitemViewClickListener.onSubitemViewClick(item, 2, pos);
                }
            }
        });

        View view = holder.getView(R.id.ll_item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });


    }

    /**
     * Stays null until a non-null listener is passed to setOnSubitemViewClickListener; without it
     * the delete, edit and default taps do nothing.
     */
    OnSubitemViewClickListener onSubitemViewClickListener;

    public interface OnSubitemViewClickListener {
        /**
         * Action is 0 for delete, 1 for edit and 2 for the default icon.
         */
        void onSubitemViewClick(OrderBo item, int action, int pos);

    }

    public void setOnSubitemViewClickListener(OnSubitemViewClickListener onSubitemViewClicklistener) {
        if (onSubitemViewClicklistener != null) {
            this.onSubitemViewClickListener = onSubitemViewClicklistener;
        }
    }

}
