/*
 * Error callback for the icon-style save, which only shows a short toast with the text for id
 * 57363, leaving the cache and Constants unchanged.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

class ChatSetFragment$10$2 implements io.reactivex.functions.Consumer<java.lang.Throwable> {
  final ChatSetFragment$10 outer;

  ChatSetFragment$10$2(ChatSetFragment$10 outer) {
    this.outer = outer;
  }

  @Override
  public void accept(java.lang.Throwable throwable) throws Exception {
    com.blankj.utilcode.util.ToastUtils.showShort(com.zalmevel.app.util.language.LanguageUtil.getTextFromId("57363", "保存失败"));
  }
}
