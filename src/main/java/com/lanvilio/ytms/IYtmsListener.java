/*
 * Callbacks for package setup results, available version upgrades, connection, a successful upload
 * of other info, feedback failures and upgrade failures.
 */
package com.lanvilio.ytms;

import com.lanvilio.ytms.data.PackageInfoEntity;
import com.lanvilio.ytms.data.PackageInfoModel;

public interface IYtmsListener {

    void onSetupFinished(PackageInfoEntity packageInfoEntity, int errorCode, String errorMessage);

    void onVersionUpgrade(String packageLina, PackageInfoModel packageInfoModel);

    void onConnected();

    void onUploadYtmsOtherInfoSuccess();

    void onFeedbackFailed(int retCode, String retMsg);

    void onUpgradeFailure(int errorCode, String errorMessage);
}
