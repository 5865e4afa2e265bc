/*
 * Subclass of BaseResponse with the type argument fixed to a list of SiblingTenant. It keeps its
 * enclosing SwitchTeamFragment$7 but adds no behavior.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.businesskit.module.message.model.SiblingTenant;
import com.zalmevel.app.network.response.BaseResponse;

import java.util.List;

class SwitchTeamFragment$7$1 extends BaseResponse<List<SiblingTenant>> {
    final com.zalmevel.app.businesskit.module.message.ui.fragment.SwitchTeamFragment$7 parent;
    SwitchTeamFragment$7$1(final com.zalmevel.app.businesskit.module.message.ui.fragment.SwitchTeamFragment$7 parent) {
        super();
        this.parent = parent;
    }
}
