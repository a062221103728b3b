// Stand-in for the unserved android.support.v7 RecyclerView: a vertical scrolling list (a ScrollView over a vertical
// LinearLayout) that makes and binds one ViewHolder per adapter item and rebuilds itself on every notify call; only
// the members this app calls.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView over a vertical LinearLayout, unlike the library's RecyclerView, which is a
 * ViewGroup that lays out and recycles its own children.
 */
public class RecyclerView extends ScrollView {

    private final LinearLayout mList;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private Adapter mAdapter;
    private boolean mBuilding, mDirty;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        addView(mList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Rows are always laid out anew here, so the hint changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Only links the manager back to this list; unlike the library, managers lay nothing out here,
     * so rows stay vertical whatever manager is set.
     */
    public void setLayoutManager(LayoutManager layout) {
        layout.mRecyclerView = this;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        rebuild();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerView = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerView = this;
        }
        rebuild();
    }

    int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    /** Adapter position of the last row showing in the scrolled window, or -1. */
    int findLastVisiblePosition() {
        int top = getScrollY(), bottom = top + getHeight();
        for (int i = mHolders.size() - 1; i >= 0; i--) {
            View row = mList.getChildAt(i);
            if (row.getBottom() > top && row.getTop() < bottom) {
                return i;
            }
        }
        return -1;
    }

    /** Drops every row and makes, binds and decorates one holder per adapter item. */
    void rebuild() {
        if (mBuilding) {
            mDirty = true;
            return;
        }
        mBuilding = true;
        try {
            do {
                mDirty = false;
                for (ViewHolder holder : mHolders) {
                    holder.mPosition = -1;
                }
                mHolders.clear();
                mList.removeAllViews();
                int count = getItemCount();
                for (int i = 0; i < count; i++) {
                    // Unlike the library, which passes the RecyclerView itself, holders are
                    // created with the inner LinearLayout as parent, and each itemView is then
                    // wrapped in a FrameLayout.
                    ViewHolder holder = mAdapter.onCreateViewHolder(mList, mAdapter.getItemViewType(i));
                    holder.mPosition = i;
                    mAdapter.onBindViewHolder(holder, i);
                    ViewGroup oldRow = (ViewGroup) holder.itemView.getParent();
                    if (oldRow != null) {
                        oldRow.removeView(holder.itemView);
                    }
                    // Each item sits in a frame whose padding carries the decorations' offsets.
                    FrameLayout row = new FrameLayout(getContext());
                    row.addView(holder.itemView);
                    mList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mHolders.add(holder);
                }
                State state = new State();
                Rect offsets = new Rect(), sum = new Rect();
                for (int i = 0; i < mHolders.size(); i++) {
                    sum.setEmpty();
                    for (ItemDecoration decor : mDecorations) {
                        offsets.setEmpty();
                        decor.getItemOffsets(offsets, mHolders.get(i).itemView, this, state);
                        sum.left += offsets.left;
                        sum.top += offsets.top;
                        sum.right += offsets.right;
                        sum.bottom += offsets.bottom;
                    }
                    mList.getChildAt(i).setPadding(sum.left, sum.top, sum.right, sum.bottom);
                }
            } while (mDirty);
        } finally {
            mBuilding = false;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Listeners hear only real scrolls; the library also calls onScrolled with 0, 0 when a
        // layout changes the visible range.
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        private void changed() {
            if (mRecyclerView != null) {
                mRecyclerView.rebuild();
            }
        }

        public final void notifyDataSetChanged() {
            changed();
        }

        /**
         * The position is ignored and all rows are rebuilt, unlike the library, which rebinds only
         * the changed item.
         */
        public final void notifyItemChanged(int position) {
            changed();
        }

        public final void notifyItemInserted(int position) {
            changed();
        }

        public final void notifyItemRemoved(int position) {
            changed();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            changed();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The item's position in the adapter, or -1 once its row has been dropped. */
        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        /** Number of items in the adapter. */
        public int getItemCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getItemCount();
        }
    }

    /** The list's state handed to decorations (nothing of it is read here). */
    public static class State {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
