// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): a RecyclerView adapter that inflates one row layout, binds items through convert, and carries header, footer and empty views.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows in order: the header block (all header views, one item), the data rows (or the empty view
 * when there is no data and an empty view is set), the footer block. Positions handed to
 * {@link #getItem(int)} and to {@link OnItemClickListener} are data positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_DATA = 0;
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_EMPTY = -3;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    /**
     * The list is kept as given (not copied), so later changes to it show after a refresh.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * This stub refreshes the whole list; the library's addData(Collection) reports only the
     * inserted range, through notifyItemRangeInserted.
     */
    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Sets this adapter on the RecyclerView and remembers it; setEmptyView(int) inflates into it.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    /**
     * Needs the RecyclerView from bindToRecyclerView; without it an IllegalStateException is thrown.
     */
    public void setEmptyView(int layoutResId) {
        if (mRecyclerView == null) {
            throw new IllegalStateException("setEmptyView(int) needs bindToRecyclerView first");
        }
        View view = LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false);
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(view.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(view);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newBlock(header.getContext());
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newBlock(footer.getContext());
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    private static LinearLayout newBlock(Context context) {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);
        block.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return block;
    }

    private int headerCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int footerCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showsEmpty() {
        return mData.isEmpty() && mEmptyLayout != null;
    }

    @Override
    public int getItemCount() {
        // Header and footer blocks are counted here even while the empty view shows; by default
        // the library shows the empty view alone and hides header and footer unless
        // setHeaderAndEmpty or setHeaderFooterEmpty enables them.
        int body = showsEmpty() ? 1 : mData.size();
        return headerCount() + body + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        int body = showsEmpty() ? 1 : mData.size();
        if (position < headerCount() + body) {
            return showsEmpty() ? TYPE_EMPTY : TYPE_DATA;
        }
        return TYPE_FOOTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case TYPE_HEADER:
                return (K) new BaseViewHolder(detach(mHeaderLayout));
            case TYPE_FOOTER:
                return (K) new BaseViewHolder(detach(mFooterLayout));
            case TYPE_EMPTY:
                return (K) new BaseViewHolder(detach(mEmptyLayout));
            default:
                View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
                final K holder = (K) new BaseViewHolder(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition() - headerCount();
                        if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
                return holder;
        }
    }

    /**
     * A block view lives in one row at a time: taken out of an earlier row before reuse.
     */
    private static View detach(View block) {
        if (block.getParent() instanceof ViewGroup) {
            ((ViewGroup) block.getParent()).removeView(block);
        }
        return block;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == TYPE_DATA) {
            convert(holder, mData.get(position - headerCount()));
        }
    }
}
