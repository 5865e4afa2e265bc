/*
 * Handles the result of the face verification screen that SecuritySettingFragment.FaceVertify
 * opens. On isSuccess "true" it stores face lock, records the current time as the last check time,
 * and redraws the fragment's switches.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

import androidx.activity.result.ActivityResultCallback;

import com.zalmevel.app.businesskit.util.SecurityUtils;
import com.zalmevel.app.util.utils.Utils;

import org.json.JSONObject;

class FaceVerifyCallback implements ActivityResultCallback<JSONObject> {
    final SecuritySettingFragment fragment;

    FaceVerifyCallback(final SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(JSONObject json) {
        try {
            if ("true".equals(Utils.getDataFromJson(json, "isSuccess"))) {
                SecurityUtils.saveSecurityStrategyType("VALUE_FACE_LOCK");
                // This step is the only difference from FaceCollectCallback: a passed verification
                // also counts as a fresh check.
                SecurityUtils.setLastCheckTimeForCurrent();
                this.fragment.updateView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
