package com.lanvilio.aqua.meeting_breakout_room;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
* 会议分组讨论接口
*/
public class MeetingBreakoutRoom {
	/**
	 * 功能描述：添加分组讨论观察者
	 */
	public static native void addObserver(MeetingBreakoutRoomObserver observer);

	/**
	 * 功能描述：移除分组讨论观察者
	 */
	public static native void removeObserver(MeetingBreakoutRoomObserver observer);

	/**
	 * 功能描述：接受分组讨论帮助
	 */
	public static native void acceptBoHelp(int bid, int roomIndex, Callback<Void> callback);

	/**
	 * 功能描述：拒绝分组讨论帮助
	 */
	public static native void refuseBoHelp(int bid, int roomIndex, Callback<Void> callback);

	/**
	 * 功能描述：请求分组讨论帮助
	 */
	public static native void requestBoHelp(int bid, int roomIndex, Callback<Void> callback);

	/**
	 * 功能描述：取消分组讨论帮助
	 */
	public static native void cancelBoHelp(int bid, int roomIndex, Callback<Void> callback);

	/**
	 * 功能描述：开始分组讨论
	 */
	public static native void startDiscuss(int bid, Callback<Void> callback);

	/**
	 * 功能描述：结束分组讨论
	 */
	public static native void endDiscuss(int bid, Callback<Void> callback);

	/**
	 * 功能描述：分配用户
	 */
	public static native void assignUser(int bid, int roomIndex, int userId, Callback<Void> callback);

	/**
	 * 功能描述：取消分配用户
	 */
	public static native void unAssignUser(int bid, int roomIndex, int userId, Callback<Void> callback);

	/**
	 * 功能描述：分配多个用户
	 */
	public static native void assignUsers(int bid, int roomIndex, ArrayList<Integer> userIds, Callback<Void> callback);

	/**
	 * 功能描述：创建分组讨论
	 */
	public static native void createBreakoutRoom(int bid, CreateBreakoutRoomParam param, Callback<Void> callback);

	/**
	 * 功能描述：删除分组讨论间
	 */
	public static native void deleteBreakoutRoom(int bid, int roomIndex, Callback<Void> callback);

	/**
	 * 功能描述：添加分组讨论间
	 */
	public static native void addBreakoutRoom(int bid, String subject, Callback<Void> callback);

	/**
	 * 功能描述：更新分组讨论间标题
	 */
	public static native void updateBreakoutRoomSubject(int bid, int roomIndex, String subject, Callback<Void> callback);

	/**
	 * 功能描述：开始广播语音
	 */
	public static native void startBroadcastVoice(int bid, Callback<Void> callback);

	/**
	 * 功能描述：结束广播语音
	 */
	public static native void endBroadcastVoice(int bid, Callback<Void> callback);

	/**
	 * 功能描述：更新设置
	 */
	public static native void updateOption(int bid, BreakoutRoomOption option, Callback<Void> callback);

	/**
	 * 功能描述：主持人广播消息
	 */
	public static native void sendBoBroadcastMsg(int bid, String msg, Callback<Void> callback);

	/**
	 * Unlike the Callback-based actions above, this native query returns its Integer count
	 * synchronously, wrapped in a Response.
	 */
	public static native Response<Integer> getAlreadyAssignAllCount(int bid);

	/**
	 * Synchronous native lookup of a single BoHelpInfo for the given bid, wrapped in a Response.
	 */
	public static native Response<BoHelpInfo> getBoHelpInfo(int bid);

	/**
	 * Returns the help records as a HashMap keyed by Integer, so callers can look up entries
	 * without making another native call.
	 */
	public static native Response<HashMap<Integer, BoHelpInfo>> getBoHelpInfoMap(int bid);

	/**
	 * Returns the same payload type as getBoHelpInfo, but narrowed to one roomIndex within the
	 * bid.
	 */
	public static native Response<BoHelpInfo> getBoHelpInfoByRoomIndex(int bid, int roomIndex);

	/**
	 * Filters users through a UserQueryInfo, whose role list and room index list are passed to
	 * native code as they are.
	 */
	public static native Response<ArrayList<BreakoutRoomUser>> getBreakoutRoomUsers(int bid, UserQueryInfo queryInfo);

	/**
	 * Synchronous fetch of a BreakoutRoomInfo; the observer's onBreakoutRoomInfoChanged carries
	 * this same type as its old and new values.
	 */
	public static native Response<BreakoutRoomInfo> getBreakoutRoomInfo(int bid);

	/**
	 * Returns the BroadcastVoiceInfo for the bid, which holds the on flag and the sender.
	 */
	public static native Response<BroadcastVoiceInfo> getBroadcastVoiceInfo(int bid);

	/**
	 * Returns a BreakoutRoomSimpleItem for the bid, wrapped in a Response.
	 */
	public static native Response<BreakoutRoomSimpleItem> getMyBelongRoom(int bid);

	/**
	 * Answers the pre-assign question synchronously as a Boolean in a Response.
	 */
	public static native Response<Boolean> isExistPreAssign(int bid);

	/**
	 * Unlike getBreakoutRoomUsers, this also takes a keyword and delivers the user list through
	 * the Callback instead of returning a Response.
	 */
	public static native void searchBreakoutRoomUsers(int bid, UserQueryInfo queryInfo, String keyword, Callback<ArrayList<BreakoutRoomUser>> callback);

}
