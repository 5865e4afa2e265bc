/*
 * Native entry points that read the custom buttons and the remote-control shortcut type through
 * callbacks, and that register observers of button changes.
 */
package com.lanvilio.aqua.dss_key;

import com.lanvilio.aqua.Callback;

import java.util.ArrayList;

public class DssKey {
	public static native void getCustomizeButtons(Callback<ArrayList<CustomizeButton>> callback);
	public static native void getRemoteControlShortcutType(Callback<CustomizeButtonType.Data> callback);
	public static native void addObserver(DssKeyObserver observer);
	public static native void removeObserver(DssKeyObserver observer);
}
