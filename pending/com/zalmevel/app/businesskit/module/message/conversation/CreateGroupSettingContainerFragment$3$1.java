/*
 * Boolean callback that acts only on a true result. It stores gtId as gt_id on the Attr of the
 * object that access$800 returns for the outer fragment, if that Attr exists. It then passes the
 * matching custom group type from CustomGroupTypeManager to access$900.
 */
package com.zalmevel.app.businesskit.module.message.conversation;

import com.zalmevel.app.imlib.utils.CustomGroupTypeManager;
import com.zalmevel.app.util.task.Callback;

class CreateGroupSettingContainerFragment$3$1 implements Callback<Boolean> {
    final CreateGroupSettingContainerFragment$3 outer;

    final String gtId;

    CreateGroupSettingContainerFragment$3$1(final CreateGroupSettingContainerFragment$3 outer, final String gtId) { this.outer = outer; this.gtId = gtId; }

    @Override
    public void onCallback(Boolean params) {
        // Null or false does nothing, and any exception is printed and dropped.
        if ((params != null) && params) {
            try {
                if (CreateGroupSettingContainerFragment.access$800(this.outer.fragment).getAttr() != null) {
                    CreateGroupSettingContainerFragment.access$800(this.outer.fragment).getAttr().setGt_id(this.gtId);
                }

                CreateGroupSettingContainerFragment.access$900(this.outer.fragment, CustomGroupTypeManager.getInstance().getCustomGroupType(this.gtId));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
