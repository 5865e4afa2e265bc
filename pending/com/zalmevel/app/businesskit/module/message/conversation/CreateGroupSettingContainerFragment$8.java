/*
 * Boolean callback bound to the create-group fragment; its onCallback ignores the value, so
 * calling it has no effect.
 */
package com.zalmevel.app.businesskit.module.message.conversation;

import com.zalmevel.app.util.task.Callback;

class CreateGroupSettingContainerFragment$8 implements Callback<Boolean> {
    final CreateGroupSettingContainerFragment fragment;

    CreateGroupSettingContainerFragment$8(final CreateGroupSettingContainerFragment fragment) { this.fragment = fragment; }

    @Override
    public void onCallback(Boolean value) {
    }
}
