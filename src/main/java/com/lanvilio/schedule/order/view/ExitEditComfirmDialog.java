/*
 * Bottom-sheet confirmation that asks whether to give up an edit, with a give-up button and a
 * continue button. initView points both buttons at onClick. It also stretches the window to full
 * screen width at the bottom with a slide animation. A tap dismisses the dialog, and only the
 * give-up button then calls onClickGiveUp.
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

public class ExitEditComfirmDialog  extends BaseDialog implements View.OnClickListener {


    private TextView mTvGiveUpEdit;
    private TextView mTvContinueEdit;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickGiveUp();
    }

    public ExitEditComfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_exit_edit_comfirm;
    }

    @Override
    protected void initView(View root) {
        mTvGiveUpEdit = findViewById(R.id.tv_give_up_edit);
        mTvContinueEdit = findViewById(R.id.tv_continue_edit);

        mTvGiveUpEdit.setOnClickListener(this);
        mTvContinueEdit.setOnClickListener(this);
        // mDialog's window must already exist here. Its params pin the dialog to the bottom at the
        // full screen width.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(getContext());
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, neither button does anything, not even dismiss.
        // setOnItemClickListener has to be called before the dialog is used.
        if (mOnItemClickListener != null) {
            if (v instanceof TextView) {
                dismiss();
                if(v.getId()==R.id.tv_give_up_edit){
                    mOnItemClickListener.onClickGiveUp();
                }
            }
        }
    }

}
