/*
 * Exposes permission and screen-capture queries as static native methods that each return a
 * Response synchronously, plus observer registration for change notifications. All the logic runs
 * in native code behind JNI.
 */
package com.lanvilio.aqua.permission_security;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class PermissionSecurity {
    /**
     * 查询所有权限列表
     */
    public static native Response<ArrayList<PermissionResult>> getAllPermissions();

    /**
     * 查询指定权限列表
     */
    public static native Response<ArrayList<PermissionResult>> getPermissions(SecurityCheckParam checkParam);

    /**
     * 查询截屏配置
     */
    public static native Response<ScreenCaptureConfig> getScreenCaptureConfig();

    /**
     * 查询所有业务权限
     */
    public static native Response<BusinessPermissionResults> getAllBusinessPermissions();

    public static native void addObserver(PermissionSecurityObserver observer);
    public static native void removeObserver(PermissionSecurityObserver observer);
}
