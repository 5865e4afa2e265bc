/*
 * Reacts to each emitted event on a ding row that belongs to SolitaireMembersConsumer. When
 * access$4400 returns false and dingStatus is "0", it clears the confirm label and shows the
 * progress wheel. It then starts DingConfirmWorker and delivers the result, via observableToMain,
 * to DingConfirmResultConsumer.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zalmevel.app.util.rx.RxThreadUtils;
import com.zalmevel.app.util.task.AppRxTask;

import io.reactivex.functions.Consumer;

class DingStatusConsumer implements Consumer<Object> {
    final SolitaireMembersConsumer outer;
    final String dingStatus;

    DingStatusConsumer(final SolitaireMembersConsumer outer, final String dingStatus) {
        this.outer = outer;
        this.dingStatus = dingStatus;
    }

    @Override
    public void accept(Object o) throws Exception {
        if (SearchResultFragment.access$4400(outer.fragment, outer.message)) return;

        //确认必达
        if (!TextUtils.isEmpty(dingStatus) && String.valueOf(0).equals(dingStatus)) {
            // Without a ding id nothing is sent, and the label and wheel stay untouched.
            if (TextUtils.isEmpty(outer.mDingId)) {
                return;
            }

            outer.mLeftConfirmTv.setText("");
            outer.progressWheel.setVisibility(View.VISIBLE);

            AppRxTask.doWork(new DingConfirmWorker(this)).compose(RxThreadUtils.observableToMain()).subscribe(new DingConfirmResultConsumer(this));
        }
    }
}
