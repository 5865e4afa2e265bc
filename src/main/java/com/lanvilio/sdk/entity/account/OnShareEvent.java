/*
 * Share hooks: WeChat receives title, description and URL; QQ receives only the URL.
 */
package com.lanvilio.sdk.entity.account;

import android.app.Activity;

public interface OnShareEvent {

  void shareToWechat(Activity activity, String title, String desc, String url);

  void shareToQQ(Activity activity, String url);
}
