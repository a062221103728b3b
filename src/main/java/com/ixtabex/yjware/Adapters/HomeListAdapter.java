/*
 * Binds one ship listing per row: a verification badge chosen from the names, the origin and
 * destination ports, sailing date, publish time, tonnage, ship name, seal flag, a star rating and
 * the owner's avatar. The avatar is loaded through a Glide RequestManager tied to the
 * constructor's context. Three views in the row report taps to a single listener as (adapter
 * position, action), with 0 for the whole row, 1 for chat and 2 for detail, so the listener tells
 * the targets apart by the action code.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixtabex.yjware.Beans.ShipDeltaiBo;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

public class HomeListAdapter extends BaseAdapter<ShipDeltaiBo> {
    private RequestManager mGlid;
    private Context mContext;

    OnItemClickViewListener onItemClickViewListener;

    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }

    public HomeListAdapter(int layoutId, List<ShipDeltaiBo> list, Context mContext) {
        super(layoutId, list, mContext);
        mGlid = Glide.with(mContext);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseHolder holder, ShipDeltaiBo item) {
        String nickName;
        // The real name takes precedence and the ERP name is used only when it is empty; the badge
        // shows only if one of the two is non-empty.
        if (StringUtils.isEmpty(item.getRealName())) {
            nickName = item.getErpName();
        } else {
            nickName = item.getRealName();
        }
        if (StringUtils.isEmpty(nickName)) {
            holder.setImageResource(R.id.iv_auth, R.color.white);
        } else {
            holder.setImageResource(R.id.iv_auth, R.drawable.ic_identity_yes);
        }

        // Only the last "-"-separated segment of a port is shown: "A-B-C" shows "C", and a value
        // with no "-" is shown whole; a null destination shows "--".
        holder.setText(R.id.tv_from, item.getPosition().split("-")[item.getPosition().split("-").length - 1]);
        holder.setText(R.id.tv_to, item.getGoalPort() == null ? "--" : item.getGoalPort().split("-")[item.getGoalPort().split("-").length - 1]);
        TextView tv_date = holder.getView(R.id.tv_date);
        tv_date.setText(TimeUtils.getData(item.getStartDate()));
        holder.setText(R.id.tv_time, "发布时间:" + item.getCreateTime());
        TextView tv_weight = holder.getView(R.id.tv_weight);

        SpannableString tonsText = new SpannableString(item.getTons() + "吨");
        // The number gets the larger style and the trailing "吨" the smaller one: tons "12.5" gives
        // "12.5吨", styled over 0–4 and 4–5.
        tonsText.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_buleGray_18sp), 0, item.getTons().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tonsText.setSpan(new TextAppearanceSpan(mContext, R.style.smallTitleStyle), item.getTons().length(), tonsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_weight.setText(tonsText, TextView.BufferType.SPANNABLE);
        holder.setText(R.id.tv_shipName, item.getShipName());
        holder.setText(R.id.tv_seal, item.getSeal().equals("1") ? "有" : "无");
        RatingBar ratBar = holder.getView(R.id.ratBar);
        // getStar must hold a decimal integer or parseInt throws. A rating of 0 is raised to 1,
        // and setting the star count and the rating to the same value fills every star, so "3"
        // shows three filled stars.
        int stars = Integer.parseInt(item.getStar());
        if (stars == 0) {
            stars = 1;
        }
        ratBar.setNumStars(stars);
        ratBar.setRating(stars);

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

        View tvDetail = holder.getView(R.id.tv_detail);
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder.getAdapterPosition(), 2);
                }
            }
        });

        CircleImageView civ_head = holder.getView(R.id.civ_head);
        // Appending "?" and the current time in milliseconds makes every bind request a different
        // URL, so Glide fetches the avatar again instead of reusing a cached copy.
        mGlid.load(item.getUserIcon() + "?" + new Date().getTime()).dontAnimate().placeholder(R.drawable.ship_portrait).into(civ_head);
    }

    public interface OnItemClickViewListener {
        void onItemClick(int pos, int action);
    }
}
