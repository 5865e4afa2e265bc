package com.lanvilio.aqua.permission_security;

/**
 * Notices carry no data. The new values come only from calling the PermissionSecurity getters
 * again.
 */
public class PermissionSecurityObserver {

    /**
     * 权限变更通知，SDK需重新调用
     * @see PermissionSecurity#getAllPermissions()
     * 或 @see PermissionSecurity#getPermissions(SecurityCheckParam param)
     * 或 @see PermissionSecurity#getAllBusinessPermissions()
     * 来更新权限信息
     */
    public void onPermissionChanged() {

    }

    /**
     * 截屏配置变更通知，SDK需重新调用
     * @see PermissionSecurity#getScreenCaptureConfig()
     * 更新状态
     */
    public void onScreenCaptureConfigChanged() {

    }

}
