/*
 * Holds three lists of string ids, for users, groups and user groups, and serves as the mobile and
 * desktop whitelists inside ScreenCaptureConfig.
 */
package com.lanvilio.aqua.enterprise_config;

import java.util.ArrayList;

public final class WhiteList {
	/**
	 * Starts with three new empty lists, so callers can add entries without checking for null.
	 */
	public WhiteList() {
		this.mUserIds = new ArrayList<>();
		this.mGroupIds = new ArrayList<>();
		this.mUserGroupIds = new ArrayList<>();
	}
	
	/**
	 * Keeps the caller's lists as given, and the getters return those same lists, so changing them
	 * changes this WhiteList too.
	 */
	public WhiteList(ArrayList<String> userIds, ArrayList<String> groupIds, ArrayList<String> userGroupIds) {
		this.mUserIds = userIds;
		this.mGroupIds = groupIds;
		this.mUserGroupIds = userGroupIds;
	}
	
	@Override
	public String toString() {
		return "WhiteList{"
			+ "userIds=" + mUserIds + ","
			+ "groupIds=" + mGroupIds + ","
			+ "userGroupIds=" + mUserGroupIds + ","
			+ "}";
	}

	public ArrayList<String> getUserIds() {
		return mUserIds;
	}
	public WhiteList setUserIds(ArrayList<String> userIds) {
		this.mUserIds = userIds;
		return this;
	}
	private ArrayList<String> mUserIds;

	public ArrayList<String> getGroupIds() {
		return mGroupIds;
	}
	public WhiteList setGroupIds(ArrayList<String> groupIds) {
		this.mGroupIds = groupIds;
		return this;
	}
	private ArrayList<String> mGroupIds;

	public ArrayList<String> getUserGroupIds() {
		return mUserGroupIds;
	}
	public WhiteList setUserGroupIds(ArrayList<String> userGroupIds) {
		this.mUserGroupIds = userGroupIds;
		return this;
	}
	private ArrayList<String> mUserGroupIds;

}
