/*
 * Receives the result of SetPatternActivity after PatternSetupRunnable starts it. On RESULT_OK it
 * stores pattern lock and shows the change-pattern row; on any other result it shows a short
 * toast.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalmevel.app.businesskit.util.SecurityUtils;
import com.zalmevel.app.util.avoidOnResult.AvoidOnResult;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.toast.AppToast;

class PatternSetupCallback implements AvoidOnResult.Callback {
    final SecuritySettingFragment fragment;

    PatternSetupCallback(final SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            SecurityUtils.saveSecurityStrategyType("VALUE_PATTERN_LOCK");
            this.fragment.getPatternSettingLayout().setVisibility(View.VISIBLE);
        } else {
            AppToast.toastShort(LanguageUtil.getTextFromId(this.fragment.getActivity(), "52814",
                    "您还未设置解锁图案！"));
        }
        // This runs on both outcomes. The gesture row handler toggled the switch before the
        // activity opened, so redrawing from the stored strategy turns that switch back off when
        // no pattern was saved.
        this.fragment.updateView();
    }
}
