/*
 * Error callback for the quick-reply save, which only shows a short toast with the text for id
 * 57363, so Constants.quickReply keeps its old value.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

class ChatSetFragment$9$2 implements io.reactivex.functions.Consumer<java.lang.Throwable> {
  final ChatSetFragment$9 outer;

  ChatSetFragment$9$2(ChatSetFragment$9 outer) {
    this.outer = outer;
  }

  @Override
  public void accept(java.lang.Throwable throwable) throws Exception {
    com.blankj.utilcode.util.ToastUtils.showShort(com.zalmevel.app.util.language.LanguageUtil.getTextFromId("57363", "保存失败"));
  }
}
