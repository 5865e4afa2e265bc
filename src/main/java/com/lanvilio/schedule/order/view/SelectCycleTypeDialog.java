/*
 * Bottom dialog that lists repeat options as text views: no repeat, day, week, month and cancel.
 * initView sends every option to onClick and pins the window to the screen bottom at full width
 * with a slide animation. A tap on any option dismisses the dialog. Unless the tap was cancel, the
 * dialog then passes the tapped view and its displayed text to the listener.
 */
package com.lanvilio.schedule.order.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.yltalk.R;

public class SelectCycleTypeDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTvNoRepeat;
    private TextView mTvDay;
    private TextView mTvWeek;
    private TextView mTvMonth;
    private TextView mTvCancel;

    private OnItemClickListener mOnItemClickListener;

    public SelectCycleTypeDialog(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_select_cycle_type;
    }

    @Override
    protected void initView(View root) {
        mTvNoRepeat = root.findViewById(R.id.tv_no_repeat);
        mTvDay = root.findViewById(R.id.tv_day);
        mTvWeek = root.findViewById(R.id.tv_week);
        mTvMonth = root.findViewById(R.id.tv_month);
        mTvCancel = root.findViewById(R.id.tv_cancel);

        mTvNoRepeat.setOnClickListener(this);
        mTvDay.setOnClickListener(this);
        mTvWeek.setOnClickListener(this);
        mTvMonth.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(getContext());
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored and the dialog stays open, cancel included.
        if (mOnItemClickListener != null) {
            if (v instanceof TextView) {
                dismiss();
                // Cancel only dismisses. Every other option falls through to the callback.
                if(v.getId()!=R.id.tv_cancel){
                    TextView textView = (TextView) v;
                    // The string passed on is the shown label, which comes from the layout's
                    // resources. view.getId() identifies the option independently of that text.
                    mOnItemClickListener.onItemClick(v, textView.getText().toString());
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String str);
    }

}
