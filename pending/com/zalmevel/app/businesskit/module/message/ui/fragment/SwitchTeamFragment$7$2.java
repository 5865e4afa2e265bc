/*
 * Orders SiblingTenant entries by their isCurrent flag alone, and ignores every other field.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.businesskit.module.message.model.SiblingTenant;

import java.util.Comparator;

class SwitchTeamFragment$7$2 implements Comparator<SiblingTenant> {
    final com.zalmevel.app.businesskit.module.message.ui.fragment.SwitchTeamFragment$7 parent;
    SwitchTeamFragment$7$2(final com.zalmevel.app.businesskit.module.message.ui.fragment.SwitchTeamFragment$7 parent) {
        this.parent = parent;
    }

    // The current tenant sorts first.
    @Override
    public int compare(SiblingTenant o1, SiblingTenant o2) {
        if (o1.isCurrent() && !o2.isCurrent()) {
            return -1;
        } else if (!o1.isCurrent() && o2.isCurrent()) {
            return 1;
        }
        // Two current tenants, or two non-current ones, compare equal, so a stable sort keeps
        // their existing order.
        return 0;
    }
}
