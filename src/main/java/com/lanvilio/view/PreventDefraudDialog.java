/*
 * Non-cancelable anti-fraud prompt with two buttons. Each button writes a different
 * SettingsManager flag to false and then dismisses the dialog.
 */
package com.lanvilio.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.yltalk.R;

/**
 *
 * 防诈骗提示
 */

public class PreventDefraudDialog extends BaseDialog implements View.OnClickListener {
    private TextView mGetIt;
    private TextView mNeverNotice;

    public PreventDefraudDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prevent_defraud;
    }

    @Override
    protected void initView(View view) {
        mGetIt = view.findViewById(R.id.tv_get_it);
        mNeverNotice = view.findViewById(R.id.tv_never_notice);
        mGetIt.setOnClickListener(this);
        mNeverNotice.setOnClickListener(this);
        // Prevents back presses and outside taps from closing the dialog, so it closes only
        // through the two buttons and their settings writes.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_it) {
            // The first button clears the "show again" flag, while the second clears the main show
            // flag; each writes only its own setting.
            SettingsManager.getInstance().setShowPreventDefraudAgain(false);
            dismiss();
        } else if (v.getId() == R.id.tv_never_notice) {
            SettingsManager.getInstance().setShowPreventDefraud(false);
            dismiss();
        }
    }
}
