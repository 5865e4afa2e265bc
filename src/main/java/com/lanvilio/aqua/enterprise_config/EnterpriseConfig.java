/*
 * Native entry points that fetch each enterprise configuration through a callback and register
 * observers. Each getter matches one observer change method, and those methods carry no data, so a
 * notified observer must call the matching getter.
 */
package com.lanvilio.aqua.enterprise_config;

import com.lanvilio.aqua.Callback;

public class EnterpriseConfig {
	public static native void addObserver(EnterpriseConfigObserver observer);
	public static native void removeObserver(EnterpriseConfigObserver observer);
	public static native void getCustomConfig(Callback<CustomConfig> callback);
	public static native void getScreenCaptureConfig(Callback<ScreenCaptureConfig> callback);
	public static native void getSensitiveWordConfig(Callback<SensitiveWordConfig> callback);
	public static native void getSmConfig(Callback<SmConfig> callback);
}
