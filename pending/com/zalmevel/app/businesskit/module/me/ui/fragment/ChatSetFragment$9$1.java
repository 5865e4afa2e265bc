/*
 * Success callback for the quick-reply setting. It copies the captured type into
 * Constants.quickReply without looking at the response, and prints any exception instead of
 * passing it on.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

class ChatSetFragment$9$1 implements io.reactivex.functions.Consumer<com.zalmevel.app.imlib.module.client.result.BaseResult> {
  final ChatSetFragment$9 outer;

  final java.lang.String type;

  ChatSetFragment$9$1(ChatSetFragment$9 outer, java.lang.String type) {
    this.outer = outer;
    this.type = type;
  }

  @Override
  public void accept(com.zalmevel.app.imlib.module.client.result.BaseResult response) throws Exception {
    try {
      com.zalmevel.app.util.Constants.quickReply = this.type;
    } catch (java.lang.Exception e) {
      e.printStackTrace();
    }
  }
}
