/*
 * Drives a RecyclerView home page that may start with one header view, followed by one row per
 * ShipDeltaiBo. The header holds shortcut buttons, a banner ViewPager built from the BannerBo
 * list, and a row of page dots. getItemViewType, getItemCount and onBindViewHolder all shift by
 * one when mHeaderView is set. Every tap goes to one listener as (index, action): 0–2 for a row,
 * 3–7 for the header buttons and 8 for a banner.
 */
package com.ixtabex.yjware.Adapters;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixtabex.yjware.Beans.BannerBo;
import com.ixtabex.yjware.Beans.ShipDeltaiBo;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * TYPE_NORMAL is 2, not 1; these two codes are the only ones getItemViewType returns.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 2;
    /**
     * One dot per banner, rebuilt by initDots on each header bind and recolored by the page-change
     * listener.
     */
    List<ImageView> mDots;
    OnItemClickViewListener onItemClickViewListener;
    private List<ShipDeltaiBo> mDatas;
    private List<BannerBo> mDatasBanner;
    private RequestManager mGlid;
    private Context mContext;
    private View mHeaderView;
    /**
     * Pages given to MyPagerAdapter, one ImageView per banner, in mDatasBanner order.
     */
    private List<View> bannerViews = new ArrayList<>();
    int pos;
    MyPagerAdapter adapter;

    public HomeListAdapter2(List<ShipDeltaiBo> mDatas, List<BannerBo> mDatasBanner, Context mContext) {
        this.mDatas = mDatas;
        this.mDatasBanner = mDatasBanner;
        mGlid = Glide.with(mContext);
        this.mContext = mContext;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports the header as a new item at position 0, so RecyclerView shifts the existing rows
        // down by one.
        notifyItemInserted(0);
    }
    public void setOnItemClickListener(OnItemClickViewListener onItemClickViewListener) {
        if (onItemClickViewListener != null) {
            this.onItemClickViewListener = onItemClickViewListener;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no header every position is a normal row, and onBindViewHolder reads mDatas at
        // position itself.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header is wrapped as-is rather than inflated, so its holder always wraps the same
        // View instance, which ListHolder recognises by identity.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ListHolder(mHeaderView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_view, parent, false);
        return new ListHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ListHolder) {
                // Skips the header slot when a header is present.
                final int row = mHeaderView == null ? position : position - 1;
                // With a header, adapter position 3 maps to mDatas index 2. row is captured at
                // bind time, so the click listeners below report the data index, not the adapter
                // position.
                ShipDeltaiBo item = mDatas.get(row);
                String nickName;
                if (StringUtils.isEmpty(item.getRealName())) {
                    nickName = item.getErpName();
                } else {
                    nickName = item.getRealName();
                }
                if (StringUtils.isEmpty(nickName)) {
                    ((ListHolder) holder).iv_auth.setImageResource( R.color.white);
                } else {
                    ((ListHolder) holder).iv_auth.setImageResource( R.drawable.ic_identity_yes);
                }

                ((ListHolder) holder).tv_shipName.setText(item.getShipName());
                ((ListHolder) holder).tv_from.setText(item.getPosition().split("-")[item.getPosition().split("-").length - 1]);
                ((ListHolder) holder).tv_to.setText(item.getGoalPort() == null ? "--" : item.getGoalPort().split("-")[item.getGoalPort().split("-").length - 1]);
                ((ListHolder) holder).tv_date.setText(TimeUtils.getData(item.getStartDate()));
                ((ListHolder) holder).tv_time.setText("发布时间:" + item.getCreateTime());
                ((ListHolder) holder).tv_seal.setText(item.getSeal().equals("1") ? "有" : "无");

                // Same styling as the list rows: tons "12.5" gives "12.5吨", with the number in the
                // 18sp style over 0–4 and "吨" in the small style over 4–5.
                SpannableString tonsText = new SpannableString(item.getTons() + "吨");
                tonsText.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_buleGray_18sp), 0, item.getTons().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tonsText.setSpan(new TextAppearanceSpan(mContext, R.style.smallTitleStyle), item.getTons().length(), tonsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((ListHolder) holder).tv_weight.setText(tonsText, TextView.BufferType.SPANNABLE);

                // getStar must parse as an integer; 0 becomes 1, and a rating equal to the star
                // count fills every star.
                int stars = Integer.parseInt(item.getStar());
                if (stars == 0) {
                    stars = 1;
                }
                ((ListHolder) holder).ratBar.setNumStars(stars);
                ((ListHolder) holder).ratBar.setRating(stars);

                // The time-stamped query makes each bind a distinct URL, so Glide does not reuse a
                // cached avatar.
                mGlid.load(item.getUserIcon() + "?" + new Date().getTime()).dontAnimate().placeholder(R.drawable.ship_portrait).into(((ListHolder) holder).civ_head);
                ((ListHolder) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickViewListener != null) {
                            onItemClickViewListener.onItemClick(row, 0);
                        }
                    }
                });

                ((ListHolder) holder).tv_chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickViewListener != null) {
                            onItemClickViewListener.onItemClick(row, 1);
                        }
                    }
                });

                ((ListHolder) holder).tv_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickViewListener != null) {
                            onItemClickViewListener.onItemClick(row, 2);
                        }
                    }
                });
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            // On API 19 and later the top padding equals the status bar height, pushing the header
            // content below it; older versions get a fixed 10 px.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                ((ListHolder) holder).ll_msg.setPadding(0, getStatusBarHeight(mContext), 0, 0);
            }else{
                ((ListHolder) holder).ll_msg.setPadding(0,10,0,0);
            }

            ((ListHolder) holder).iv_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickViewListener != null) {
                        // position here is the header's own adapter position, 0; actions 3 to 7
                        // identify the message icon and the publish, my-ware, my-ships and map
                        // buttons.
                        onItemClickViewListener.onItemClick(position, 3);
                    }
                }
            });
            ((ListHolder) holder).tv_pub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickViewListener != null) {
                        onItemClickViewListener.onItemClick(position, 4);
                    }
                }
            });

            ((ListHolder) holder).tv_myWare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickViewListener != null) {
                        onItemClickViewListener.onItemClick(position, 5);
                    }
                }
            });
            ((ListHolder) holder).tv_myShips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickViewListener != null) {
                        onItemClickViewListener.onItemClick(position, 6);
                    }
                }
            });
            ((ListHolder) holder).tv_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickViewListener != null) {
                        onItemClickViewListener.onItemClick(position, 7);
                    }
                }
            });

            // The banner height is 9/16 of the screen width in pixels: a 1080 px wide screen gives
            // 1080 * 9 / 16 = 607 after integer division. The cast requires vp's layout params to
            // be RelativeLayout.LayoutParams.
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ListHolder) holder).vp.getLayoutParams();
            params.height = width * 9 / 16;
            ((ListHolder) holder).vp.setLayoutParams(params);

            // Clearing first keeps exactly one page per banner when the header is bound again.
            bannerViews.clear();
            for (int i = 0; i < mDatasBanner.size(); i++) {
                pos = i;
                // The anonymous click listener needs a per-iteration final copy, because it cannot
                // capture the changing loop variable i.
                final int index = i;

                ImageView iv = new ImageView(mContext);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // a show pic of "2130838003" marks the built-in default banner
                if (mDatasBanner.get(i).getShowPic() != null && mDatasBanner.get(i).getShowPic().equals("2130838003")) {
                    mGlid.load(R.drawable.banner).into(iv);
                } else {
                    // Other banners load from their URL with the same time-stamped query used for
                    // avatars, so each bind fetches them again.
                    mGlid.load(mDatasBanner.get(i).getShowPic() + "?" + new Date().getTime()).into(iv);
                }
                bannerViews.add(iv);

                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps report the banner's index in mDatasBanner with action 8. Only
                        // banners with a non-null picture that differs from the value above fire,
                        // so the default banner ignores taps.
                        if (onItemClickViewListener != null && mDatasBanner.get(index).getShowPic() != null && !mDatasBanner.get(index).getShowPic().equals("2130838003")) {
                            onItemClickViewListener.onItemClick(index, 8);
                        }
                    }
                });
            }

            // A new pager adapter is built on every header bind, replacing whatever pages the
            // ViewPager showed before.
            adapter = new MyPagerAdapter(mContext, bannerViews);
            ((ListHolder) holder).vp.setAdapter(adapter);

            // initDots must run before the page listener can fire, because onPageSelected indexes
            // into the mDots list it builds.
            initDots(((ListHolder) holder).vp_point);
            ((ListHolder) holder).vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Every dot is reset to gray and then the selected one turns blue, so exactly
                    // one dot is blue: selecting page 2 of 4 leaves dots 0, 1 and 3 gray.
                    for (int i = 0; i < mDatasBanner.size(); i++) {
                        mDots.get(i).setImageResource(R.drawable.circle_gray);
                    }
                    mDots.get(position).setImageResource(R.drawable.circle_blue);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

    }

    private void initDots(LinearLayout view) {
        // Dots from an earlier bind are removed first. Then one 60×15 px dot with 5 px padding is
        // added per banner, and the first starts blue to match the pager's initial page; with no
        // banners the layout stays empty and the size check skips the highlight.
        view.removeAllViews();
        mDots = new ArrayList<ImageView>();
        for (int i = 0; i < mDatasBanner.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(60, 15);
            imageView.setLayoutParams(params);
            imageView.setPadding(5, 5, 5, 5);
            imageView.setImageResource(R.drawable.circle_gray);
            mDots.add(imageView);
            view.addView(imageView);
        }

        if (mDots.size() > 0)
            mDots.get(0).setImageResource(R.drawable.circle_blue);
    }

    @Override
    public int getItemCount() {
        // The header adds one slot: 5 ships with a header give 6 items, and an empty list with a
        // header still shows the header.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    /**
     * One holder class serves both view types: a header holder fills only the header fields and a
     * row holder only the row fields, leaving the rest null, so binding must use the set that
     * matches the view type.
     */
    class ListHolder extends RecyclerView.ViewHolder {
        TextView tv_shipName, tv_from, tv_to, tv_date, tv_time, tv_weight, tv_seal, tv_detail, tv_chat, tv_pub, tv_myWare, tv_myShips, tv_map;
        LinearLayout ll_item, vp_point, ll_msg;
        RatingBar ratBar;
        CircleImageView civ_head;
        ImageView iv_auth, iv_msg;
        ViewPager vp;

        public ListHolder(View itemView) {
            super(itemView);
            // Compared by reference, which works because onCreateViewHolder passes mHeaderView
            // itself for the header type.
            if (itemView == mHeaderView) {
                tv_pub = itemView.findViewById(R.id.tv_pub);
                tv_myWare = itemView.findViewById(R.id.tv_myWare);
                tv_myShips = itemView.findViewById(R.id.tv_myShips);
                tv_map = itemView.findViewById(R.id.tv_map);

                vp_point = itemView.findViewById(R.id.viewpager_linerlayout);
                iv_msg = itemView.findViewById(R.id.iv_msg);
                vp = itemView.findViewById(R.id.vp);
                ll_msg = itemView.findViewById(R.id.ll_msg);
            } else {
                tv_shipName = itemView.findViewById(R.id.tv_shipName);
                tv_from = itemView.findViewById(R.id.tv_from);
                tv_to = itemView.findViewById(R.id.tv_to);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_weight = itemView.findViewById(R.id.tv_weight);
                tv_seal = itemView.findViewById(R.id.tv_seal);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_detail = itemView.findViewById(R.id.tv_detail);
                tv_chat = itemView.findViewById(R.id.tv_chat);
                ll_item = itemView.findViewById(R.id.ll_item);
                ratBar = itemView.findViewById(R.id.ratBar);
                civ_head = itemView.findViewById(R.id.civ_head);
                iv_auth = itemView.findViewById(R.id.iv_auth);
            }
        }
    }

    public interface OnItemClickViewListener {
        void onItemClick(int pos, int action);
    }

    /**
     * Looks up the platform's "status_bar_height" dimension by name; getIdentifier returns 0 when
     * it is absent, and the method then returns 0 so no padding is added.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
