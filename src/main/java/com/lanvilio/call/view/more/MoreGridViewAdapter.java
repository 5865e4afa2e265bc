package com.lanvilio.call.view.more;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One page of the More panel's grid: the slice [page * pageSize, page * pageSize + pageSize) of
 * the shared item list. A tap hands the item's tag to the listener.
 */
public class MoreGridViewAdapter extends BaseAdapter {

    public interface GridViewItemClickListener {
        void onItemClick(int tag);
    }

    private final Activity mActivity;
    private final int mPage;
    private final int mPageSize;
    private final List<MoreItemEntity> mList;
    private GridViewItemClickListener mListener;

    public MoreGridViewAdapter(Activity activity, int page, int pageSize, List<MoreItemEntity> list) {
        mActivity = activity;
        mPage = page;
        mPageSize = pageSize;
        mList = list;
    }

    public void setGridViewItemClickListener(GridViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return Math.max(0, Math.min(mPageSize, mList.size() - mPage * mPageSize));
    }

    @Override
    public MoreItemEntity getItem(int position) {
        return mList.get(mPage * mPageSize + position);
    }

    @Override
    public long getItemId(int position) {
        return mPage * mPageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mActivity);
        final MoreItemEntity item = getItem(position);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setCompoundDrawablePadding((int) (4 * mActivity.getResources().getDisplayMetrics().density));
        view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        view.setText(item.getCount() > 0 ? item.getText() + " (" + item.getCount() + ")" : item.getText());
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(item.getTag());
            }
        });
        return view;
    }
}
