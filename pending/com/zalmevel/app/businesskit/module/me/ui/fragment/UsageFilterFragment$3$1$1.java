/*
 * Click handler that closes whichever TimePickerView is currently stored in the fragment's
 * mTimePickerView, reached through this$2.this$1.this$0, without reporting any selected date.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

import android.view.View;

class UsageFilterFragment$3$1$1 implements View.OnClickListener {
    final com.zalmevel.app.businesskit.module.me.ui.fragment.UsageFilterFragment$3$1 this$2;

    UsageFilterFragment$3$1$1(final com.zalmevel.app.businesskit.module.me.ui.fragment.UsageFilterFragment$3$1 this$2) {
        this.this$2 = this$2;
    }

    public void onClick(View v) {
        this.this$2.this$1.this$0.mTimePickerView.dismiss();
    }
}
