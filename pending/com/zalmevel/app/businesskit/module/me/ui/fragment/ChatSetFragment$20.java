/*
 * Error callback for the system-message order save. It closes the loading dialog opened before the
 * request and shows a short toast with the text for id 57363.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

class ChatSetFragment$20 implements io.reactivex.functions.Consumer<java.lang.Throwable> {
  final com.zalmevel.app.businesskit.module.me.ui.fragment.ChatSetFragment chatSetFragment;

  final com.zalmevel.app.util.dialog.AppDialogFragment loadingDialog;

  ChatSetFragment$20(com.zalmevel.app.businesskit.module.me.ui.fragment.ChatSetFragment chatSetFragment, com.zalmevel.app.util.dialog.AppDialogFragment loadingDialog) {
    this.chatSetFragment = chatSetFragment;
    this.loadingDialog = loadingDialog;
  }

  @Override
  public void accept(java.lang.Throwable throwable) throws Exception {
    // Neither sysMsgOrderRulePosition nor Constants.sysMsgOrderRule is touched, so the previous
    // choice stays in effect.
    this.loadingDialog.dismiss();
    com.blankj.utilcode.util.ToastUtils.showShort(com.zalmevel.app.util.language.LanguageUtil.getTextFromId("57363", "保存失败"));
  }
}
