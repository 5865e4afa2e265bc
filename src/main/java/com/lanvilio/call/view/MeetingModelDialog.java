/*
 * Shows a full-width bottom dialog that lists ConferenceModelEntity items through
 * MeetingModelAdapter under a fixed header. initView creates the adapter, so setData and
 * setOnItemHolderClickListener depend on it having run. A tap on the padding view closes the
 * dialog.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.call.view.adapter.MeetingModelAdapter;
import com.lanvilio.ylservice.model.ConferenceModelEntity;
import com.lanvilio.yltalk.R;

import java.util.List;

public class MeetingModelDialog extends BaseDialog implements View.OnClickListener {
    private View mViewPadding;
    private TextView mTvHeader;
    private MeetingModelAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public MeetingModelDialog(Context context) {
        super(context);
    }

    public void setOnItemHolderClickListener(BaseRecyclerAdapter.OnItemHolderClickListener onItemHolderClickListener) {
        // Before initView creates the adapter, the listener is dropped without notice, so set it
        // after binding.
        if (mAdapter != null) {
            mAdapter.setOnItemHolderClickListener(onItemHolderClickListener);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_meeting_model;
    }

    @Override
    protected void initView(View view) {
        mViewPadding = view.findViewById(R.id.view_padding);
        mTvHeader = view.findViewById(com.lanvilio.basic.resource.R.id.header);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mViewPadding.setOnClickListener(this);

        mTvHeader.setText(R.string.tk_meeting_type);

        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        // Width is set to the screen width in pixels and gravity to BOTTOM, and the window uses
        // the up-down animation.
        attributes.width = DisplayUtils.getScreenWidth(getContext());
        mDialog.getWindow().setAttributes(attributes);
        mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MeetingModelAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }


    public void setData(List<ConferenceModelEntity> conferenceModelEntities) {
        // Requires initView to have run, since mAdapter is created there.
        mAdapter.setData(conferenceModelEntities);

    }




    @Override
    public void onClick(View v) {
        // Taps on view_padding close the dialog; taps on list items go to the adapter's listener.
        if (v.getId() == R.id.view_padding) {
            dismiss();
        }
    }

}
