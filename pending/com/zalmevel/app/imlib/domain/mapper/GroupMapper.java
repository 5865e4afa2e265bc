/*
 * Converts a Group model into a GroupInfo object. It copies plain fields, normalizes a few of
 * them, and decodes the integer on_off switch word into separate boolean flags. transform first
 * turns on_off into a binary string and stores it in the commonOnOff field. Each flag reader then
 * takes one character of that string, counted from the right through getCharAt, and compares it
 * with "1" or "0". The instance readers read that shared field, so transform must store it before
 * calling them, and a public reader called later reflects the last group transformed. The static
 * transformOnOff, getCharAt and isGroupSecretMode work only on the value passed to them.
 */
package com.zalmevel.app.imlib.domain.mapper;

import android.net.Uri;
import android.text.TextUtils;

import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.domain.GroupInfo;
import com.zalmevel.app.imlib.domain.UserInfo;
import com.zalmevel.app.imlib.model.Group;
import com.zalmevel.app.util.AppCommonParams.Config;

import java.util.Objects;

public class GroupMapper {

	/**
	 * Binary text of the last transformed on_off word. It starts as "00000001", so before any
	 * transform the position-1 reader gets "1" and every other position reads "0".
	 */
	private String commonOnOff = "00000001";

	public GroupInfo transform(Group group) {
		GroupInfo info = new GroupInfo();
		info.groupId = group.getGroup_id();
		info.module = group.getModule();
		info.mask = group.getMask();
		info.entityId = group.getTask_id();
		// A task id of "0" is normalized to an empty string so it reads as no entity.
		if ("0".equals(info.entityId)) {
			info.entityId = "";
		}
		info.type = group.getType();
		// An empty avatar gives null. Otherwise the stored avatar value is expanded into a
		// large-image URL by the client's file URL generator, with a parameter derived from the
		// group's mask.
		info.avatar=TextUtils.isEmpty(group.getAvatar())? null:Uri.parse(WeaverIMClient.getFileUrlGenerator().getImageLargeUrl(group.getAvatar(), WeaverIMClient.getGroupSysIdParam(info.mask)));
		info.groupName = group.getName();
		info.memberCount = group.getUser_num();
		info.announce = group.getAnnounce();
		info.createTime = group.getCreate_time();
		info.destroy_time = group.getDestroy_time();

		info.host = new UserInfo(group.getHost_cid(), group.getHost_uid(),null,null);
		// Must run before the flag readers below, because all of them read commonOnOff.
		commonOnOff = transformOnOff(group.getOn_off());
		info.commonOnOff = commonOnOff;
		// True only when rs_onoff equals 1; any other value, such as 0 or 2, gives false.
		info.groupMsgRead = Objects.equals(1, group.getRs_onoff());
		info.groupAnonymous = isGroupAnonymous();
		info.groupOtherSearch = isGroupOtherSearch();
		info.applyJoin = isApplyJoin();
		info.groupInnerSearch = isGroupInnerSearch();
		info.groupSearchShowSquare = isGroupSearchShowInSquare();
		info.manageInviteJoin = isManageInviteJoin();
		info.groupManageModify = isGroupManageModify();
		info.groupAtAll = isGroupAtAll();
		info.groupRelateEntity = isGroupRelateEntity();
		info.groupDisableWords = isGroupDisableWords();
		info.groupEnableOuterJoin = isEnableOuterJoin();
		info.groupOpenAuthentication = isGroupOpenAuth();
		info.hasGroupRules = hasGroupRules();
		info.isPrivateTopic = isPrivateTopic();
		info.hasTopMsg = hasTopMsg();
		info.isOnlyOwnerOrManagerCanTopMsg = isOnlyOwnerOrManagerCanTopMsg();
		info.groupShare = isGroupShare();
		info.groupNewMemberSeeHistory = isNewMemberSeeHistory();
		// A max_num of 0 or below falls back to Config.maxCount.
		info.maxNum = group.getMax_num() > 0 ? group.getMax_num() : Config.maxCount;
		info.corpId = group.getCorp_id();
		info.ext = group.getExt();
		info.topic = group.getTopic();
		info.real_host_uid=group.getReal_host_uid();
		info.real_host_cid=group.getReal_host_cid();
		info.remark=group.getRemark();
		info.history=group.getHistory();
		// Like groupMsgRead, this is true only when identity_status is exactly 1.
		info.isIdentityAble = Objects.equals(1,group.getIdentity_status());
		info.isGroupAtIdentity = isGroupAtIdentity();
		info.isGroupOnlyAdminAtIdentity = isGroupOnlyAdminAtIdentity();
		info.isGroupSettingOnlyRead = isOnlyReadGroupSetting();
		info.isAdminOrManagerSetRobot = isAdminAndManagerSettingRobot();
		info.isOpenGroupRobot = isOpenGroupRobot();
		info.isTopicEndRemind = isTopicEndRemind();

		return info;
	}

	/**
	 * Integer.toBinaryString drops leading zeros, so 5 yields "101" and 0 yields "0". A negative
	 * value yields its full 32-character two's-complement form.
	 */
	public static String transformOnOff(int on_off) {
		return Integer.toBinaryString(on_off);
	}

	/**
	 * Returns the character rightIndex places from the right end, where 1 is the last digit, so
	 * position n is the bit worth 2^(n-1). For "101", rightIndex 1 gives charAt(2) = "1" and
	 * rightIndex 2 gives "0". rightIndex 4 makes i = -1 and returns "0". Null or empty data also
	 * returns "0", so every position above the highest set bit reads "0". rightIndex must be at
	 * least 1, because 0 makes i equal to the length and charAt throws.
	 */
	public static String getCharAt(String data, int rightIndex) {
		if (!TextUtils.isEmpty(data)) {
			int i = data.length() - rightIndex;
			if (i >= 0) {
				return String.valueOf(data.charAt(i));
			}
		}
		return "0";
	}

	// 群是否匿名制
	public boolean isGroupAnonymous(){
		return Objects.equals("1", getCharAt(commonOnOff,1));
	}
	// 本群是否可被群外搜索结果显示
	public boolean isGroupOtherSearch() {
		return Objects.equals("1", getCharAt(commonOnOff,2));
	}
	// 是否需要群管理员审核入群
	public boolean isApplyJoin() {
		// Readers that compare with "0" return true when the bit is unset or lies beyond the
		// string. With on_off 5 ("101"), position 3 is "1", so this returns false.
		return Objects.equals("0", getCharAt(commonOnOff,3));
	}

	// 本群是否可被群内搜索结果显示
	public boolean isGroupInnerSearch() {
		return Objects.equals("0", getCharAt(commonOnOff,4));
	}

	//群搜索结果是否在广场显示该群
	public boolean isGroupSearchShowInSquare() {
		return Objects.equals("1", getCharAt(commonOnOff,12));
	}

	//群成员是否允许邀请好友入群
	public boolean isManageInviteJoin() {
		return Objects.equals("1", getCharAt(commonOnOff,5));
	}

	//群是否开启认证
	public boolean isGroupOpenAuth() {
		return Objects.equals("1", getCharAt(commonOnOff,13));
	}

	/**
	 * Decodes its own argument instead of commonOnOff, reading the same position 13 as
	 * isGroupOpenAuth, so it needs no prior transform. Example: 4096 is "1" followed by twelve
	 * zeros; rightIndex 13 gives i = 0, which is "1", so the result is true.
	 */
	public static boolean isGroupSecretMode(int ret_onoff) {
		String target = transformOnOff(ret_onoff);
		return Objects.equals("1", getCharAt(target,13));
	}

	// 是否有群规
	public boolean hasGroupRules() {
		return Objects.equals("1", getCharAt(commonOnOff,14));
	}

	// 群主题是否私密
	public boolean isPrivateTopic() {
		return Objects.equals("0", getCharAt(commonOnOff,15));
	}

	// 是否有群置顶消息
	public boolean hasTopMsg() {
		return Objects.equals("1", getCharAt(commonOnOff,17));
	}

	// 是否仅群主管理员可设置群置顶
	public boolean isOnlyOwnerOrManagerCanTopMsg() {
		return Objects.equals("1", getCharAt(commonOnOff,16));
	}

	// 群管理模式
	public boolean isGroupManageModify() {
		return Objects.equals("0", getCharAt(commonOnOff,6));
	}
	// 群是否可以@All
	public boolean isGroupAtAll() {
		return Objects.equals("1", getCharAt(commonOnOff,7));
	}
	// 是否关联主体
	public boolean isGroupRelateEntity() {
		return Objects.equals("1", getCharAt(commonOnOff,20));
	}
	// 是否禁用敏感词
	public boolean isGroupDisableWords() {
		return Objects.equals("1", getCharAt(commonOnOff,8));
	}

	// 群是否允许外部成员入群
	private boolean isEnableOuterJoin() {
		return Objects.equals("0", getCharAt(commonOnOff,11));
	}

	// 群是否允许群内成员分享此群
	private boolean isGroupShare() {
		return Objects.equals("0", getCharAt(commonOnOff,9));
	}

	//新成员是否可以查看历史消息
	private boolean isNewMemberSeeHistory() {
		return Objects.equals("0", getCharAt(commonOnOff,10));
	}

	// 是否允许@身份
	private boolean isGroupAtIdentity(){
		return Objects.equals("0", getCharAt(commonOnOff,18));
	}

	// 是否仅允许群管理员@身份
	private boolean isGroupOnlyAdminAtIdentity(){
		return Objects.equals("1", getCharAt(commonOnOff,19));
	}
	// 是否仅群组管理员设置群组信息
	private boolean isOnlyReadGroupSetting() {
		return Objects.equals("1", getCharAt(commonOnOff,21));
	}

	// 是否允许群组管理员设置机器人
	private boolean isAdminAndManagerSettingRobot() {
		// No reader here uses positions 22 to 24. Position 25 is the bit worth 2^24, which is
		// 16777216.
		return Objects.equals("1", getCharAt(commonOnOff,25));
	}

	// 是否开启群组机器人
	private boolean isOpenGroupRobot() {
		return Objects.equals("0", getCharAt(commonOnOff,26));
	}
	// 话题结束时提醒群主更新状态
	private boolean isTopicEndRemind() {
		return Objects.equals("0", getCharAt(commonOnOff,27));
	}

}
