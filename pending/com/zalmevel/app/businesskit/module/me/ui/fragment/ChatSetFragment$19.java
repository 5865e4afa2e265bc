/*
 * Success callback for saving the system-message order rule. It closes the loading dialog, records
 * the picked position on the fragment and the rule string in Constants.sysMsgOrderRule, then shows
 * the matching label in the fragment's order field.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

class ChatSetFragment$19 implements io.reactivex.functions.Consumer<com.zalmevel.app.imlib.module.client.result.BaseResult> {
  final com.zalmevel.app.businesskit.module.me.ui.fragment.ChatSetFragment chatSetFragment;

  final com.zalmevel.app.util.dialog.AppDialogFragment loadingDialog;

  final int p;

  final java.lang.String sysMsgOrderRule;

  ChatSetFragment$19(com.zalmevel.app.businesskit.module.me.ui.fragment.ChatSetFragment chatSetFragment, com.zalmevel.app.util.dialog.AppDialogFragment loadingDialog, int p, java.lang.String sysMsgOrderRule) {
    this.chatSetFragment = chatSetFragment;
    this.loadingDialog = loadingDialog;
    this.p = p;
    this.sysMsgOrderRule = sysMsgOrderRule;
  }

  @Override
  public void accept(com.zalmevel.app.imlib.module.client.result.BaseResult data) throws Exception {
    // Dismissed first, so the dialog is already closed if a later step throws.
    this.loadingDialog.dismiss();
    this.chatSetFragment.sysMsgOrderRulePosition = this.p;
    com.zalmevel.app.util.Constants.sysMsgOrderRule = this.sysMsgOrderRule;
    // A null list or an out-of-range position skips only the label update, so the state changes
    // but the field keeps its old text. For example, a list of 2 with p = 2 skips it.
    if (this.chatSetFragment.systemMessageOrderList != null && this.chatSetFragment.systemMessageOrderList.size() > this.p) {
      this.chatSetFragment.et_system_message_order.setContent((java.lang.CharSequence) this.chatSetFragment.systemMessageOrderList.get(this.p));
    }
  }
}
