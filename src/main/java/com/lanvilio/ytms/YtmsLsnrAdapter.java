/*
 * Implements IYtmsListener with empty method bodies, so a subclass overrides only the setup,
 * connection, upgrade, feedback or upload callbacks it needs.
 */
package com.lanvilio.ytms;

import com.lanvilio.ytms.data.PackageInfoEntity;
import com.lanvilio.ytms.data.PackageInfoModel;

public class YtmsLsnrAdapter implements IYtmsListener {
    /**
     * The errorCode and errorMsg arrive alongside the entity; this adapter ignores all three.
     */
    @Override
    public void onSetupFinished(PackageInfoEntity packageEntity, int errorCode, String errorMsg) {
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onUpgradeFailure(int reason, String description) {

    }

    @Override
    public void onVersionUpgrade(String newVersion, PackageInfoModel packageInfoModel) {

    }


    @Override
    public void onFeedbackFailed(int reason, String description) {

    }


    @Override
    public void onUploadYtmsOtherInfoSuccess() {

    }
}
