/*
 * Shows the selected models of an IDataSource as a horizontal, scrollable row and hides itself
 * when there is nothing to show. init runs once per construction and builds a RecyclerView with a
 * horizontal LinearLayoutManager and a HeaderAdapter. setData filters the selected models, wraps
 * each in a SelectHeaderBean, reverses the list and passes it to that adapter.
 */
package com.lanvilio.module.common.view.headerlinearview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.model.IDataSource;
import com.lanvilio.base.model.SelectableModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeaderLinearView extends LinearLayout {
    private RecyclerView mRecyclerView;
    private HeaderAdapter mAdapter;

    public HeaderLinearView(Context context) {
        super(context);
        init();
    }

    public HeaderLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderLinearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRecyclerView = new RecyclerView(getContext());
        mAdapter = new HeaderAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mRecyclerView);
        // Clipping is turned off on the RecyclerView and on this layout, padding included, so item
        // views can draw past their bounds.
        mRecyclerView.setClipChildren(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setData(IDataSource dataSource, boolean excluded) {
        if (mAdapter == null || dataSource == null) {
            return;
        }
        List<SelectableModel> selectedList = dataSource.getSelectedList();
        List<SelectHeaderBean> selectHeaderBeanList = new ArrayList<>();
        for (SelectableModel selectableModel : selectedList) {
            // With excluded true, every selected model is kept; otherwise models the data source
            // reports as excluded are dropped. Example: selected [A, B, C] with B excluded and
            // excluded false gives [A, C], which is reversed to [C, A].
            if (excluded || !dataSource.isExclude(selectableModel)) {
                selectHeaderBeanList.add(new SelectHeaderBean(selectableModel));
            }
        }

        if (selectHeaderBeanList.isEmpty()) {
            // An empty result hides the view but leaves the adapter's previous data in place.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            Collections.reverse(selectHeaderBeanList);
            mAdapter.setData(selectHeaderBeanList);
            mRecyclerView.scrollToPosition(0);
        }
    }
}
