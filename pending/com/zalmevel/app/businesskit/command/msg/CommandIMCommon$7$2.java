/*
 * Typed response holder given to executeReturnBean, so the sibling-tenant response is parsed as a
 * List<SiblingTenant> body.
 */
package com.zalmevel.app.businesskit.command.msg;

import com.zalmevel.app.businesskit.module.message.model.SiblingTenant;
import com.zalmevel.app.network.response.BaseResponse;

import java.util.List;

class CommandIMCommon$7$2 extends BaseResponse<List<SiblingTenant>> {
  final CommandIMCommon$7 owner;

  CommandIMCommon$7$2(CommandIMCommon$7 owner) {
    this.owner = owner;
  }
}
