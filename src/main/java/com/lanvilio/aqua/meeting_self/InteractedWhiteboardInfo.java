/*
 * Mutable pair of flags for the interactive whiteboard: one for the sending side and one for the
 * receiving side. MeetingSelf.getInteractedWhiteboard returns it inside a Response. Setters return
 * this so calls can chain, and toString prints both flags.
 */
package com.lanvilio.aqua.meeting_self;

public final class InteractedWhiteboardInfo {
	/**
	 * Default state: neither sending nor receiving.
	 */
	public InteractedWhiteboardInfo() {
		mInSendInteractedWhiteboard = false;
		mInRecvInteractedWhiteboard = false;
	}

	public InteractedWhiteboardInfo(
		boolean inSendInteractedWhiteboard,
		boolean inRecvInteractedWhiteboard
	) {

		mInSendInteractedWhiteboard = inSendInteractedWhiteboard;
		mInRecvInteractedWhiteboard = inRecvInteractedWhiteboard;
	}

	/**
	 * For debug
	 */
	@Override
	public String toString() {
		return "InteractedWhiteboardInfo{" +
				"inSendInteractedWhiteboard=" + mInSendInteractedWhiteboard + "," +
				"inRecvInteractedWhiteboard=" + mInRecvInteractedWhiteboard + "," +
				"}";
	}

	public final boolean getInSendInteractedWhiteboard() { return mInSendInteractedWhiteboard; }
	/**
	 * Returns this so setters chain, e.g. new
	 * InteractedWhiteboardInfo().setInSendInteractedWhiteboard(true).setInRecvInteractedWhiteboard(false).
	 */
	public final InteractedWhiteboardInfo setInSendInteractedWhiteboard(boolean v) { mInSendInteractedWhiteboard = v; return this; }
	private boolean mInSendInteractedWhiteboard;

	public final boolean getInRecvInteractedWhiteboard() { return mInRecvInteractedWhiteboard; }
	public final InteractedWhiteboardInfo setInRecvInteractedWhiteboard(boolean v) { mInRecvInteractedWhiteboard = v; return this; }
	private boolean mInRecvInteractedWhiteboard;

}
