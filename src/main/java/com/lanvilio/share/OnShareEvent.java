/*
 * Hook through which ShareUtils hands QQ and WeChat sharing to the host application.
 */
package com.lanvilio.share;

import android.app.Activity;

public interface OnShareEvent {

    void shareToQQ(Activity activity, String roomUrl);

    void shareToWechat(Activity activity, String shareTitle, String shareDescription, String roomUrl);
}
