/*
 * Generic RecyclerView adapter base. Subclasses supply the view holders, and each bind passes the
 * item to the holder's onBindView. Items live in mData, which setData and clear replace or empty
 * before calling notifyDataSetChanged. Clicks go through one shared listener that reads the
 * position stored as a view tag during binding, so a listener set with setOnItemClickListener only
 * reaches holders bound after it was set.
 */
package com.lanvilio.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 通用的recyclerview adapter
 */
public abstract class YLBaseRecyclerAdapter<T,VH extends YLBaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    public Context mContext;
    /**
     * Starts as an empty list. The two-argument constructor and setData keep the caller's list
     * itself rather than a copy.
     */
    protected List<T> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public YLBaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public YLBaseRecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.onBindView(getItem(position), position);
        if (mOnItemClickListener != null) {
            // The shared listener is attached to each item view at most once. A view that already
            // has any click listener keeps it, and the item callback is not wired to that view.
            if (!holder.itemView.hasOnClickListeners()) {
                holder.itemView.setOnClickListener(mClickListener);
            }
        }
        // The tag is rewritten on every bind, so a recycled view reports its current position: a
        // view rebound from position 3 to 7 reports 7.
        holder.itemView.setTag(R.id.recycler_item_click_position, position);
    }

    public T getItem(int index) {
        // An out-of-range index gives null instead of throwing; index 5 on a 5-item list returns
        // null.
        return index < 0 || index >= mData.size() ? null : mData.get(index);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public boolean isEmpty() {
        return (mData == null || mData.size() == 0);
    }

    public List<T> getData() {
        return mData;
    }

    public void clear() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }


    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The position comes from the tag written in onBindViewHolder, not from the holder's
            // adapter position.
            if (mOnItemClickListener != null) {
                // 获取点击的位置
                int position = (int) view.getTag(R.id.recycler_item_click_position);
                mOnItemClickListener.onItemClick(view, position);
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
