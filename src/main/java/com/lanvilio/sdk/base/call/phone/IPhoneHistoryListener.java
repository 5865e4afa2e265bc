/*
 * No-argument callback fired on a history change; it carries no data, so listeners must fetch
 * again to see what changed.
 */
package com.lanvilio.sdk.base.call.phone;

public interface IPhoneHistoryListener {
    void onPhoneHistoryChangeEvent();
}
