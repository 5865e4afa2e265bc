/*
 * Error callback for the online-device save, which shows a short toast with the text for id 57363,
 * sets no constant and posts no event.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

class ChatSetFragment$8$2 implements io.reactivex.functions.Consumer<java.lang.Throwable> {
  final ChatSetFragment$8 outer;

  ChatSetFragment$8$2(ChatSetFragment$8 outer) {
    this.outer = outer;
  }

  @Override
  public void accept(java.lang.Throwable throwable) throws Exception {
    com.blankj.utilcode.util.ToastUtils.showShort(com.zalmevel.app.util.language.LanguageUtil.getTextFromId("57363", "保存失败"));
  }
}
