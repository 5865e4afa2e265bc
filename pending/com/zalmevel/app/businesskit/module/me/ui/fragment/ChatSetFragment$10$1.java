/*
 * Records a chosen icon style once the save succeeds: the captured type goes to the app cache
 * under KEY_SETTING_ICON_STYLE and into Constants.ImAvatarType, so running code sees it without
 * re-reading the cache.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

class ChatSetFragment$10$1 implements io.reactivex.functions.Consumer<com.zalmevel.app.imlib.module.client.result.BaseResult> {
  final ChatSetFragment$10 outer;

  final java.lang.String type;

  ChatSetFragment$10$1(ChatSetFragment$10 outer, java.lang.String type) {
    this.outer = outer;
    this.type = type;
  }

  @Override
  public void accept(com.zalmevel.app.imlib.module.client.result.BaseResult response) throws Exception {
    // The response is not inspected, so any emitted result counts as success, and exceptions from
    // either write are printed and swallowed.
    try {
      com.zalmevel.app.util.cache.AppCacheUtils.putString("KEY_SETTING_ICON_STYLE", this.type);
      com.zalmevel.app.util.Constants.ImAvatarType = this.type;
    } catch (java.lang.Exception e) {
      e.printStackTrace();
    }
  }
}
