/*
 * Opens SetPatternActivity for a result and routes that result to PatternSetupCallback. The
 * fragment posts this runnable 200 ms after it flips the gesture switch, so the flip shows before
 * the new screen opens.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

import android.content.Intent;

import com.zalmevel.app.businesskit.module.me.ui.activity.SetPatternActivity;
import com.zalmevel.app.util.avoidOnResult.AvoidOnResult;

class PatternSetupRunnable implements Runnable {
    final SecuritySettingFragment fragment;

    PatternSetupRunnable(final SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.fragment.getActivity(), SetPatternActivity.class);
        new AvoidOnResult(this.fragment.getActivity())
                .startForResult(intent, new PatternSetupCallback(this.fragment));
    }
}
