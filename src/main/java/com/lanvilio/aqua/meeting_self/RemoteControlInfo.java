/*
 * Mutable snapshot of one remote-control relationship: controller and controlled user ids, this
 * side's role, a status and a flag. MeetingSelf returns it from getRemoteControlInfo and
 * getAllRemoteControlInfos. Observer callbacks such as onRemoteControlStart and
 * onRemoteControlStatusChange receive it. Setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_self;

public final class RemoteControlInfo {
	/**
	 * Every field is zero or false; role 0 and status 0 equal RemoteControlRole.Invalid and
	 * RemoteControlStatus.Invalid.
	 */
	public RemoteControlInfo() {
		mControllerUserId = 0;
		mControlledUserId = 0;
		mMyRole = 0;
		mStatus = 0;
		mIsImRemoteControl = false;
	}

	public RemoteControlInfo(
		int controllerUserId,
		int controlledUserId,
		int myRole,
		int status,
		boolean isImRemoteControl
	) {

		mControllerUserId = controllerUserId;
		mControlledUserId = controlledUserId;
		mMyRole = myRole;
		mStatus = status;
		mIsImRemoteControl = isImRemoteControl;
	}

	/**
	 * For debug
	 */
	@Override
	public String toString() {
		return "RemoteControlInfo{" +
				"controllerUserId=" + mControllerUserId + "," +
				"controlledUserId=" + mControlledUserId + "," +
				"myRole=" + mMyRole + "," +
				"status=" + mStatus + "," +
				"isImRemoteControl=" + mIsImRemoteControl + "," +
				"}";
	}

	public final int getControllerUserId() { return mControllerUserId; }
	public final RemoteControlInfo setControllerUserId(int v) { mControllerUserId = v; return this; }
	private int mControllerUserId;

	public final int getControlledUserId() { return mControlledUserId; }
	public final RemoteControlInfo setControlledUserId(int v) { mControlledUserId = v; return this; }
	private int mControlledUserId;

	/**
	 * Stored as a plain int, so nothing limits it to the RemoteControlRole values 0 to 2.
	 */
	public final int getMyRole() { return mMyRole; }
	public final RemoteControlInfo setMyRole(int v) { mMyRole = v; return this; }
	private int mMyRole;

	public final int getStatus() { return mStatus; }
	public final RemoteControlInfo setStatus(int v) { mStatus = v; return this; }
	private int mStatus;

	public final boolean getIsImRemoteControl() { return mIsImRemoteControl; }
	public final RemoteControlInfo setIsImRemoteControl(boolean v) { mIsImRemoteControl = v; return this; }
	private boolean mIsImRemoteControl;

}
