/*
 * Gson TypeToken subclass that captures the generic type List<SiblingTenant>, so cached JSON can
 * be parsed into that list.
 */
package com.zalmevel.app.businesskit.command.msg;

import com.google.gson.reflect.TypeToken;
import com.zalmevel.app.businesskit.module.message.model.SiblingTenant;

import java.util.List;

class CommandIMCommon$7$1 extends TypeToken<List<SiblingTenant>> {
  final CommandIMCommon$7 owner;

  CommandIMCommon$7$1(CommandIMCommon$7 owner) {
    this.owner = owner;
  }
}
