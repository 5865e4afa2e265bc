/*
 * Maps server update metadata from PackageInfoModel onto an AppPackage, and decides whether an
 * update prompt is due.
 */
package com.lanvilio.utils;

import com.lanvilio.double_screen.bean.AppPackage;
import com.lanvilio.ytms.data.PackageInfoModel;

/**
 * Description：App升级的工具类
 */

public class AppUpdateUtils {
    /**
     * The source must be non-null. A given target is filled in place and returned; a null target
     * is replaced by a new AppPackage.
     */
    public static AppPackage propertiesClone(PackageInfoModel sourceAppPackageInfoModel,AppPackage targetAppPackage) {
        if(targetAppPackage == null) {
            targetAppPackage = new AppPackage();
        }
        targetAppPackage.setClientVersion(sourceAppPackageInfoModel.getClientVersion());
        targetAppPackage.setReleaseDate(sourceAppPackageInfoModel.getReleaseDate());
        targetAppPackage.setReleaseNote(sourceAppPackageInfoModel.getReleaseNote());
        targetAppPackage.setFileName(sourceAppPackageInfoModel.getFileName());
        targetAppPackage.setFileUrl(sourceAppPackageInfoModel.getFileUrl());
        targetAppPackage.setFileMd5(sourceAppPackageInfoModel.getFileMd5());
        targetAppPackage.setFileSize(sourceAppPackageInfoModel.getFileSize());
        targetAppPackage.setForceUpdate(sourceAppPackageInfoModel.isForceUpdate());
        return targetAppPackage;
    }

    /**
     * Any non-null model counts as an available update; no version comparison is made here.
     */
    public static boolean needShowUpdate(PackageInfoModel packageInfo) {
        return packageInfo != null;
    }
}
