/*
 * Activity result callback for the land-mode manager, registered through AvoidOnResult.
 * onActivityResult takes no action for any request code, result code or intent.
 */
package com.zalmevel.app.businesskit.util;

import android.content.Intent;

import com.zalmevel.app.util.avoidOnResult.AvoidOnResult;

class LandModeActivityResultCallback implements AvoidOnResult.Callback {
    final AppLandModeManager manager;

    LandModeActivityResultCallback(final AppLandModeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
