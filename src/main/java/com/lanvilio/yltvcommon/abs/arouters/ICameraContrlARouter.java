/*
 * Route contract for a module that builds the in-meeting camera control Fragment.
 */
package com.lanvilio.yltvcommon.abs.arouters;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Implementations return a Fragment for the caller to attach; this contract does not host it.
 */
public interface ICameraContrlARouter extends IProvider {
    // 业务独立路由前缀
    String PATH = "/ylcameracontrol/router";

    /**
     * 开启会议中相机控制页面
     */
    Fragment constructMeetingCameraControlFragment();
}
