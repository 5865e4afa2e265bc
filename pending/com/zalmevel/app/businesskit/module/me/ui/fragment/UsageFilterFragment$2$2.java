/*
 * Handles a date chosen for the start of the usage filter range. A null date is ignored. If an end
 * bound is already stored (above zero) and the picked date is later than it, a localized toast is
 * shown and nothing changes. Otherwise the fragment's mStartSelectedTime becomes midnight of that
 * day through getStartTime, and mStartTv shows the picked date.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.Utils;

import java.util.Date;

class UsageFilterFragment$2$2 implements OnTimeSelectListener {
    final com.zalmevel.app.businesskit.module.me.ui.fragment.UsageFilterFragment$2 this$1;

    UsageFilterFragment$2$2(final com.zalmevel.app.businesskit.module.me.ui.fragment.UsageFilterFragment$2 this$1) {
        this.this$1 = this$1;
    }

    public void onTimeSelect(Date date, View v) {
        if (date != null) {
            if (this.this$1.this$0.mEndSelectedTime > 0 && date.getTime() > this.this$1.this$0.mEndSelectedTime) {
                AppToast.toastShort(LanguageUtil
                        .getTextFromId(this.this$1.this$0.getActivity(), "71258", "请确认开始时间小于结束时间"));
                return;
            }
            this.this$1.this$0.mStartSelectedTime = this.this$1.this$0.getStartTime(date.getTime());
            this.this$1.this$0.mStartTv.setText(Utils.getDateDisplay(date.getTime()));
        }
    }
}
