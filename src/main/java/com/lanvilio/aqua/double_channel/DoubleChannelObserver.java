/*
 * Base callback for link events; each method is an empty no-op, so a subclass overrides only the
 * events it needs.
 */
package com.lanvilio.aqua.double_channel;

import androidx.annotation.NonNull;

public class DoubleChannelObserver {

    /**
     * 链路状态变化.
     */
    public void onCapabilitiesChanged(@NonNull NetworkState data) {
    }

    /**
     * 链路可用.
     */
    public void onAvailable(@NonNull NetworkState data) {
    }

    /**
     * 链路丢失.
     */
    public void onLost(@NonNull NetworkState data) {
    }
}
