/*
 * Base row holder that inflates or wraps an item view, runs initView once at construction, and
 * routes click events to the owning adapter's listeners. The adapter hands itself in through
 * setAdapter when it creates the holder, and the click handlers read its listeners and items on
 * each click. Row clicks report the model given to the last updateView, while child clicks look
 * the item up again from the current layout position.
 */
package com.lanvilio.call.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.adapter.RcViewHold;

public class BaseViewHolder<T> extends RcViewHold {
    protected Context mContext;
    protected BaseRecyclerAdapter<T, ? extends BaseViewHolder> mAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView.getContext(), itemView);
        init();
    }

    public BaseViewHolder(ViewGroup parent, int layout) {
        // Inflates with attachToRoot false so RecyclerView can add the view itself while the
        // parent's layout params still apply.
        super(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));

        init();
    }

    private void init() {
        mContext = itemView.getContext();
        // Called during construction, before a subclass constructor body and its field
        // initializers run; a subclass field with an initializer would be reset after this.
        initView(itemView);
    }


    protected void initView(View itemView) {

    }

    public void updateView(final T model, int position) {
        // Each bind replaces the row listener, so it always reports the latest model and position.
        bindClickListener(model, position);
    }

    private void bindClickListener(T model, int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read from the adapter at click time, so one set after binding is
                // still used.
                if (getAdapter().getOnItemHolderClickListener() != null) {
                    getAdapter().getOnItemHolderClickListener().onItemClick(getBaseViewHolder(), model, v, position);
                }
            }
        });
    }


    public BaseViewHolder addOnClickListener(int id) {
        try {
            final View view = itemView.findViewById(id);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                // setOnClickListener replaces any earlier listener on this view, so registering
                // the same id twice does not stack handlers.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            if (getAdapter() == null) {
                                return;
                            }
                            if (getAdapter().getOnItemChildHolderClickListener() != null) {
                                // Item and position come from getLayoutPosition at click time, so
                                // they follow moves made after binding.
                                getAdapter().getOnItemChildHolderClickListener().onItemChildClick(getBaseViewHolder(), getClickPositionItem(), view, getClickPosition());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        // Returns this so several child ids can be registered in one chain.
        return this;
    }

    public void destroyView() {

    }

    public Context getContext() {
        return mContext;
    }

    public BaseRecyclerAdapter<T, ? extends BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    protected BaseViewHolder setAdapter(BaseRecyclerAdapter<T, ? extends BaseViewHolder> mAdapter) {
        this.mAdapter = mAdapter;
        return this;
    }

    public T getClickPositionItem() {
        return getItem(getClickPosition());
    }


    public T getItem(int position) {
        if (getAdapter() == null) {
            return null;
        }
        return getAdapter().getItem(position);
    }

    protected int getClickPosition() {
        if (getAdapter() == null) {
            // Without an adapter there is no list to index, so position 0 is reported.
            return 0;
        }
        return getLayoutPosition();
    }

    public BaseViewHolder getBaseViewHolder() {
        return this;
    }

}
