package com.lanvilio.aqua.im_client;

/**
 * The callback body is empty by default. Subclass it, override onStatusChanged, and register it
 * through ImClient.addObserver.
 */
public class ImClientObserver {
	/**
	 * im client 状态改变
	 *
	 * @param status im client 状态
	 */
	public void onStatusChanged(@ImClientStatus int status) {
	}
}
