/*
 * Converts UserStatus models into UiUserStatus objects, passing each entry of a user's dev_infos
 * list through transformDeviceInfo. Both list methods return a new empty list, never null, when
 * given null or an empty list.
 */
package com.zalmevel.app.imlib.domain.mapper;

import com.zalmevel.app.imlib.domain.UiDeviceInfo;
import com.zalmevel.app.imlib.domain.UiUserStatus;
import com.zalmevel.app.imlib.model.DevInfo;
import com.zalmevel.app.imlib.model.UserStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户状态数据转换类.
 *
 */
public class UserStatusMapper {
	/**
	 * userStatus must not be null. A null dev_infos list becomes an empty device list.
	 */
	public UiUserStatus transformUserStatus(UserStatus userStatus) {
		UiUserStatus uiUserStatus = new UiUserStatus();
		uiUserStatus.setUser(userStatus.getUser());
		uiUserStatus.setDeviceInfoList(transformDeviceInfoList(userStatus.getDev_infos()));
		return uiUserStatus;
	}

	public List<UiUserStatus> transformUserStatus(List<UserStatus> userStatusList) {
		List<UiUserStatus> uiUserStatusList = new ArrayList<>();
		if (userStatusList != null && !userStatusList.isEmpty()) {
			for (UserStatus userStatus : userStatusList) {
				uiUserStatusList.add(transformUserStatus(userStatus));
			}
		}
		return uiUserStatusList;
	}

	public UiDeviceInfo transformDeviceInfo(DevInfo devInfo) {
		UiDeviceInfo uiDeviceInfo = new UiDeviceInfo();
		uiDeviceInfo.setDeviceType(devInfo.getDev());
		uiDeviceInfo.setLoginStatus(devInfo.getStatus());
		// The int logintime is multiplied by the long 1000L, so 1,600,000,000 becomes
		// 1,600,000,000,000 instead of overflowing int.
		uiDeviceInfo.setLoginTime(devInfo.getLogintime() * 1000L);
		// getExtend parses the stored JSON into a LoginDeviceInfo on each call and yields null
		// when the text is empty or cannot be parsed.
		uiDeviceInfo.setExtend(devInfo.getExtend());
		uiDeviceInfo.setImei(devInfo.getImei());
		uiDeviceInfo.setModel(devInfo.getModel());
		return uiDeviceInfo;
	}

	public List<UiDeviceInfo> transformDeviceInfoList(List<DevInfo> devInfoList) {
		List<UiDeviceInfo> uiDeviceInfoList = new ArrayList<>();
		if (devInfoList != null && !devInfoList.isEmpty()) {
			for (DevInfo devInfo : devInfoList) {
				uiDeviceInfoList.add(transformDeviceInfo(devInfo));
			}
		}
		return uiDeviceInfoList;
	}

}
