/*
 * A WheelItemDialog that differs only in inflating the dlg_wheel_vmr_select layout.
 */
package com.lanvilio.schedule.order.view;

import android.content.Context;

import com.lanvilio.schedule.order.view.wheel.WheelItemDialog;
import com.lanvilio.yltalk.R;

public class VmrSelectWheelDialog extends WheelItemDialog {

    public VmrSelectWheelDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_wheel_vmr_select;
    }
}
