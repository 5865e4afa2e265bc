/*
 * Handles the server reply to the confirm request started by DingStatusConsumer, reaching the
 * row's views through outer.outer. It hides the progress wheel first, whatever the outcome. Code
 * 200 refreshes the ding count when access$3900 returns an object, greys the left confirm label,
 * sets its text to the confirmed string and toasts success. Any other code toasts the server's
 * msg, or a default failure text when msg is empty.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zalmevel.app.imkit.R;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.toast.AppToast;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

class DingConfirmResultConsumer implements Consumer<JSONObject> {
    final DingStatusConsumer outer;

    DingConfirmResultConsumer(final DingStatusConsumer outer) {
        this.outer = outer;
    }

    @Override
    public void accept(JSONObject jsonObject) throws Exception {
        outer.outer.progressWheel.setVisibility(View.GONE);

        // A null reply only hides the wheel, so the label, cleared before the request, stays
        // empty.
        if (jsonObject != null) {
            // optInt yields 0 when code is absent, so such a reply takes the failure branch.
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 200) {
                if (SearchResultFragment.access$3900(outer.outer.fragment) != null) {
                    SearchResultFragment.access$3900(outer.outer.fragment).sendRefreshDingNumber();
                }
                outer.outer.mLeftConfirmTv.setBackground(SearchResultFragment.access$11300(outer.outer.fragment).getResources().getDrawable(R.drawable.ding_right_gray_sharp));
                outer.outer.mLeftConfirmTv.setText(LanguageUtil.getTextFromId(SearchResultFragment.access$11400(outer.outer.fragment), "92904", "已确认"));
                AppToast.toastShort(LanguageUtil.getTextFromId("97486", "确认必达成功"));
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    AppToast.toastShort(msg);
                } else {
                    AppToast.toastShort(LanguageUtil.getTextFromId("97487", "确认必达失败"));
                }
            }
        }
    }
}
