/*
 * Handles the result of the face collection screen that SecuritySettingFragment.openFaceButton
 * opens. When the returned JSON has isSuccess equal to "true", it stores face lock as the security
 * strategy and refreshes the fragment's switches.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

import androidx.activity.result.ActivityResultCallback;

import com.zalmevel.app.businesskit.util.SecurityUtils;
import com.zalmevel.app.util.utils.Utils;

import org.json.JSONObject;

class FaceCollectCallback implements ActivityResultCallback<JSONObject> {
    final SecuritySettingFragment fragment;

    FaceCollectCallback(final SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(JSONObject json) {
        try {
            // A null result or any other isSuccess value leaves the stored strategy and the
            // switches as they were.
            if (json != null && "true".equals(Utils.getDataFromJson(json, "isSuccess"))) {
                SecurityUtils.saveSecurityStrategyType("VALUE_FACE_LOCK");
                this.fragment.updateView();
            }
        } catch (Exception e) {
            // Exceptions are only printed, so a failed parse also leaves the settings unchanged.
            e.printStackTrace();
        }
    }
}
