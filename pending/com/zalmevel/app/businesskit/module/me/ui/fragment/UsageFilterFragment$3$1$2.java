/*
 * Confirm click handler for the time picker: it first asks the fragment's current mTimePickerView
 * to return its selected date, then closes it, so the selection is reported before the dialog goes
 * away.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

import android.view.View;

class UsageFilterFragment$3$1$2 implements View.OnClickListener {
    final com.zalmevel.app.businesskit.module.me.ui.fragment.UsageFilterFragment$3$1 this$2;

    UsageFilterFragment$3$1$2(final com.zalmevel.app.businesskit.module.me.ui.fragment.UsageFilterFragment$3$1 this$2) {
        this.this$2 = this$2;
    }

    public void onClick(View v) {
        this.this$2.this$1.this$0.mTimePickerView.returnData();
        this.this$2.this$1.this$0.mTimePickerView.dismiss();
    }
}
