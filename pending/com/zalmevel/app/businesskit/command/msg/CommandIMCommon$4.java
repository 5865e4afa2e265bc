/*
 * Runs one blocking JSON request when the Single is subscribed and passes its result or exception
 * to the emitter. If a GET builder was supplied and the command's isSpecialGetNetRequest accepts
 * the method, that builder is executed. Otherwise finalParam is posted as a JSON body to finalUrl.
 */
package com.zalmevel.app.businesskit.command.msg;

import androidx.annotation.NonNull;

import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.network.builder.GetBuilder;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.json.JSONObject;

class CommandIMCommon$4 implements SingleOnSubscribe<JSONObject> {
  final CommandIMCommon command;
  final GetBuilder getBuilder;
  final String method;
  final JSONObject finalParam;
  final String finalUrl;

  CommandIMCommon$4(CommandIMCommon command, GetBuilder getBuilder,
      String method, JSONObject finalParam, String finalUrl) {
    this.command = command;
    this.getBuilder = getBuilder;
    this.method = method;
    this.finalParam = finalParam;
    this.finalUrl = finalUrl;
  }

  @Override
  public void subscribe(@NonNull SingleEmitter<JSONObject> emitter) throws Exception {
    try {
      emitter.onSuccess((getBuilder != null && command.isSpecialGetNetRequest(method)) ? getBuilder
          .build().executeReturnJson() : EmOkHttp.postJson().content(finalParam.toString()).url(
          finalUrl).build().executeReturnJson());
    } catch (Exception e) {
      // A failure while building or executing either request ends the Single with that exception
      // instead of letting it escape subscribe.
      emitter.onError(e);
    }
  }
}
