/*
 * Fragment result listener that clears the shared static
 * CreateGroupChatWithExistGroupHelper.single whenever any result arrives, whatever the bundle
 * holds, even null.
 */
package com.zalmevel.app.businesskit.util;

import android.os.Bundle;

import com.zalmevel.app.basekit.util.AppFragmentInterfaceManager;

class ClearSingleFragmentResult implements AppFragmentInterfaceManager.IFragmentInterface {
    final AppLandModeManager manager;

    ClearSingleFragmentResult(final AppLandModeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFragmentResult(Bundle bundle) {
        CreateGroupChatWithExistGroupHelper.single = null;
    }
}
