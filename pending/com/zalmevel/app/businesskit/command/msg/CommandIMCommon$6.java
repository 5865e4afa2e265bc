/*
 * For any error from the stream, sends a getBaseInfo error to the web page through the owning
 * command.
 */
package com.zalmevel.app.businesskit.command.msg;

import io.reactivex.functions.Consumer;

class CommandIMCommon$6 implements Consumer<Throwable> {
  final CommandIMCommon command;

  CommandIMCommon$6(CommandIMCommon command) {
    this.command = command;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    command.callbackCommonJsapiError("getBaseInfo");
  }
}
