/*
 * Generic RecyclerView adapter that owns the item list and the two click listeners, leaving
 * subclasses only createBaseViewHolder to supply. Creation runs onCreateViewHolder, then
 * onCreateMultiViewHolder, then createBaseViewHolder, after which the holder gets a back-reference
 * to this adapter. Binding runs onBindViewHolder, then updateView, then getItem, then the holder's
 * updateView. Holders read the listeners through that back-reference when clicked, so listeners
 * set after binding still take effect. Errors at each step are printed and swallowed.
 */
package com.lanvilio.call.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    /**
     * Starts empty so getItemCount and getItem work before any data is set; the constructor and
     * setters replace this reference rather than copying into it.
     */
    protected List<T> mData = new ArrayList<>();
    private OnItemHolderClickListener mOnItemHolderClickListener;
    private OnItemChildHolderClickListener mOnItemChildHolderClickListener;

    public BaseRecyclerAdapter() {
    }

    /**
     * 单类型
     *
     * @param data
     */
    public BaseRecyclerAdapter(List<T> data) {
        // The caller's list is kept by reference, so its later changes show up here once
        // RecyclerView is notified.
        this.mData = data;
    }


    public OnItemHolderClickListener getOnItemHolderClickListener() {
        return mOnItemHolderClickListener;
    }

    public void setOnItemHolderClickListener(OnItemHolderClickListener onItemHolderClickListener) {
        this.mOnItemHolderClickListener = onItemHolderClickListener;
    }

    /**
     * 设置item的子项的点击事件
     *
     * @param listener
     */
    public void setOnItemChildHolderClickListener(OnItemChildHolderClickListener listener) {
        this.mOnItemChildHolderClickListener = listener;
    }

    public OnItemChildHolderClickListener getOnItemChildHolderClickListener() {
        return this.mOnItemChildHolderClickListener;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        K holder = null;
        try {
            // Refreshed on each holder creation from the parent the view is being created for.
            mContext = parent.getContext();
            holder = onCreateMultiViewHolder(parent, viewType);
            if (holder != null) {
                // Holders need this back-reference to find the click listeners and to look up
                // items by position.
                holder.setAdapter(this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return holder;
    }



    protected K onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        K viewHolder = null;
        try {
            viewHolder = createBaseViewHolder(parent, viewType);
        } catch (Exception e) {
            e.printStackTrace();
            // A failing subclass factory still yields a row: a blank EmptyViewHolder, cast
            // unchecked to K.
            viewHolder = (K) new EmptyViewHolder(parent);
        }
        return viewHolder;
    }

    protected abstract K createBaseViewHolder(ViewGroup viewGroup, int viewType);

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than failing.
        return mData == null ? 0 : mData.size();
    }

    public boolean isEmpty() {
        return mData == null || mData.size() == 0;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        try {
            updateView(holder, position);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void updateView(K holder, int position) {
        try {
            // getItem returns null for positions outside the list, so holder.updateView has to
            // accept a null model.
            T model = getItem(position);
            if (holder != null) {
                holder.updateView(model, position);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewRecycled(@NonNull K holder) {
        super.onViewRecycled(holder);
        try {
            // Gives the holder a chance to release what it set up when bound, before it is reused
            // for another item.
            holder.destroyView();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public List<T> getData() {
        return mData;
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
            // Full refresh, since the removed items are not reported one by one.
            notifyDataSetChanged();
        }
    }

    public void setOriginalData(List<T> data) {
        try {
            if (null == data) {
                data = new ArrayList<>();
            }
            // Replaces the list without notifying RecyclerView; the caller has to call a notify
            // method itself before the next layout pass.
            this.mData = data;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void setData(List<T> data) {
        try {
            if (null == data) {
                data = new ArrayList<>();
            }
            this.mData = data;
            // Null becomes a new empty list, so after setData the list is never null.
            notifyDataSetChanged();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public T getItem(int position) {
        // Example: with three items, positions 0 to 2 return items, while 3 or -1 return null.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Called from the row's click handler with the model and position from the last bind.
     */
    public interface OnItemHolderClickListener<T, H extends BaseViewHolder> {
        void onItemClick(H holder, T bean, View view, int position);
    }

    /**
     * Called for child views registered through BaseViewHolder.addOnClickListener; the item is
     * looked up at click time from the holder's layout position.
     */
    public interface OnItemChildHolderClickListener<T, H extends BaseViewHolder> {
        void onItemChildClick(H holder, T bean, View view, int position);
    }
}
