/*
 * Comparator that ranks an entry whose isCurrent is true ahead of one whose isCurrent is false,
 * and treats every other pair as equal. Because Collections.sort is stable, tenants that compare
 * equal keep their original order.
 */
package com.zalmevel.app.businesskit.command.msg;

import com.zalmevel.app.businesskit.module.message.model.SiblingTenant;

import java.util.Comparator;

class CommandIMCommon$7$3 implements Comparator<SiblingTenant> {
  final CommandIMCommon$7 owner;

  CommandIMCommon$7$3(CommandIMCommon$7 owner) {
    this.owner = owner;
  }

  @Override
  public int compare(SiblingTenant o1, SiblingTenant o2) {
    if (o1.isCurrent() && !o2.isCurrent()) {
      return -1;
    }
    if (!o1.isCurrent() && o2.isCurrent()) {
      return 1;
    }
    return 0;
  }
}
