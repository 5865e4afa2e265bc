/*
 * Base screen for single-choice lists shown in a RecyclerView through a SelectAdapter.
 * onCreateCustom sets the layout, builds the list in initView and then calls initData, where
 * subclasses fill the adapter. Subclasses react to taps through the typed onItemClick and use
 * notifySelectItemView to move the check mark. setResultAndFinish returns the checked item's name
 * and type to the caller.
 */
package com.lanvilio.call.qa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.qa.adapter.SelectAdapter;
import com.lanvilio.call.qa.bean.SelectBean;
import com.lanvilio.yltalk.R;

import java.io.Serializable;
import java.util.List;

public abstract class BaseSelectActivity extends YlTitleBarActivity implements BaseRecyclerAdapter.OnItemHolderClickListener {

    /**
     * Intent extra keys under which setResultAndFinish returns the checked item's name and type.
     */
    public static final String KEY_SELECT_NAME = "key_select_name";
    public static final String KEY_SELECT_TYPE = "key_select_type";

    private RecyclerView mRecyclerView;

    private SelectAdapter mAdapter;

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(getLayoutResId());
        initView(getRootView());
        initData();
    }

    /**
     * Can be overridden to supply another layout, but initView still expects a view with id
     * recycler_view.
     */
    protected int getLayoutResId() {
        return R.layout.activity_base_select;
    }

    protected void initView(View rootView) {
        mRecyclerView = findViewById(R.id.recycler_view);
        mAdapter = new SelectAdapter();
        mAdapter.setOnItemHolderClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Empty hook that runs after initView, so the adapter already exists when a subclass fills it
     * here.
     */
    protected void initData() {

    }

    /**
     * Only the first checked bean is returned; the loop breaks after finish. If no bean is
     * checked, no result is set and the activity stays open.
     */
    public void setResultAndFinish() {
        List<SelectBean> list = mAdapter.getData();
        for (SelectBean bean : list) {
            if (bean.isChecked()) {
                Intent intent = new Intent();
                intent.putExtra(KEY_SELECT_NAME, bean.getSelectName());
                // The select type must be Serializable, or this cast throws ClassCastException.
                intent.putExtra(KEY_SELECT_TYPE, (Serializable) bean.getSelectType());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

    /**
     * Bridges the adapter's untyped callback to the typed abstract method, so every item in the
     * adapter must be a SelectBean.
     */
    @Override
    public void onItemClick(BaseViewHolder holder, Object data, View itemView, int position) {
        onItemClick(holder, (SelectBean) data, itemView, position);
    }

    protected abstract void onItemClick(BaseViewHolder holder, SelectBean data, View itemView, int position);

    /**
     * Checks exactly the beans whose type is the same reference as selectType and clears all the
     * others. Because of this, an equal but distinct object matches nothing, while enum constants
     * match. The whole list is then redrawn.
     */
    public void notifySelectItemView(Object selectType) {
        List<SelectBean> list = getAdapter().getData();
        for (SelectBean bean : list) {
            bean.setChecked(bean.getSelectType() == selectType);
        }
        getAdapter().notifyDataSetChanged();
    }

    public SelectAdapter getAdapter() {
        return mAdapter;
    }
}
