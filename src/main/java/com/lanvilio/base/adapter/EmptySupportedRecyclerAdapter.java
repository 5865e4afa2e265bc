/*
 * Recycler adapter that shows a single empty-state row when the data list is null or empty, and
 * otherwise hands data rows to subclass hooks. The final overrides of count, view type, creation
 * and binding keep this switch in one place. Subclasses customise it through
 * onCreateDataViewHolder, getDataViewType, onBindDataViewHolder and createEmptyViewHolder.
 */
package com.lanvilio.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class EmptySupportedRecyclerAdapter<T> extends YLBaseRecyclerAdapter<T, YLBaseViewHolder<T>> {
    protected static final int VIEW_TYPE_DATE = -1001;
    protected static final int VIEW_TYPE_EMPTY = -1002;

    public EmptySupportedRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public final YLBaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            return createEmptyViewHolder(parent);
        } else {
            return onCreateDataViewHolder(parent, viewType);
        }
    }

    protected DefaultEmptyViewHolder<T> createEmptyViewHolder(ViewGroup parent) {
        return new DefaultEmptyViewHolder<>(parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull YLBaseViewHolder<T> holder, int position) {
        super.onBindViewHolder(holder, position);
        // The superclass binding runs for every row, including the empty row; only the data hook
        // is skipped for the empty row.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            onBindDataViewHolder(holder, position);
        }
    }

    @Override
    public final int getItemCount() {
        if (mData == null || mData.isEmpty()) {
            // Returns one row for the empty view. For example, an empty list gives count 1, and
            // position 0 gets view type VIEW_TYPE_EMPTY.
            return 1;
        } else {
            return getDataItemCount();
        }
    }

    protected abstract YLBaseViewHolder<T> onCreateDataViewHolder(ViewGroup parent, int viewType);

    protected void onBindDataViewHolder(YLBaseViewHolder<T> holder, int position) {

    }

    protected int getDataItemCount() {
        return super.getItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        if (mData == null || mData.isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }
        return getDataViewType(position);
    }

    protected int getDataViewType(int position) {
        return VIEW_TYPE_DATE;
    }

}
