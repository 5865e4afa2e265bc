/*
 * Static native calls that add or remove an ImClientObserver and read the status boxed in a
 * Response.
 */
package com.lanvilio.aqua.im_client;

import com.lanvilio.aqua.Response;

public class ImClient {
	/**
	 * 注册im observer
	 */
	public static native void addObserver(ImClientObserver observer);

	/**
	 * 移除im observer
	 */
	public static native void removeObserver(ImClientObserver observer);

	/**
	 * 获取im client 的状态
	 */
	public static native Response<ImClientStatus.Data> getImClientStatus();
}
