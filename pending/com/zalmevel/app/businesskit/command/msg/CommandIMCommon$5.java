/*
 * Forwards a fetched JSON result to the web page as getBaseInfo data, or reports a getBaseInfo
 * error when the result is null.
 */
package com.zalmevel.app.businesskit.command.msg;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

class CommandIMCommon$5 implements Consumer<JSONObject> {
  final CommandIMCommon command;

  CommandIMCommon$5(CommandIMCommon command) {
    this.command = command;
  }

  @Override
  public void accept(JSONObject jsonObject) throws Exception {
    if (jsonObject != null) {
      command.callbackCommonJsapiData("getBaseInfo", jsonObject);
    } else {
      command.callbackCommonJsapiError("getBaseInfo");
    }
  }
}
