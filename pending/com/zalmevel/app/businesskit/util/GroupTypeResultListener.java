/*
 * Fragment result listener that reads a group type id from the result bundle and hands it to the
 * supplied callback.
 */
package com.zalmevel.app.businesskit.util;

import android.os.Bundle;

import com.zalmevel.app.basekit.util.AppFragmentInterfaceManager;
import com.zalmevel.app.util.task.Callback;

class GroupTypeResultListener implements AppFragmentInterfaceManager.IFragmentInterface {
    final AppLandModeManager manager;
    final Callback callback;

    GroupTypeResultListener(final AppLandModeManager manager, final Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFragmentResult(Bundle bundle) {
        // Nothing is delivered when the bundle or the callback is null. A bundle without
        // "group_type_id", or one that throws while being read, still calls back, but with null.
        if (bundle != null && callback != null) {
            String groupTypeId = null;
            try {
                if (bundle.containsKey("group_type_id")) {
                    groupTypeId = bundle.getString("group_type_id");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onCallback(groupTypeId);
        }
    }
}
