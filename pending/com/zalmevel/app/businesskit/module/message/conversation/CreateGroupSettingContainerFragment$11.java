/*
 * Receives the result bundle from the group-rules page for the create-group fragment. It stores
 * the returned JsApiRules in the fragment's jsApiRules, which handleCreateGroupParam later copies
 * into Attr, and sets the rule row's text from that value.
 */
package com.zalmevel.app.businesskit.module.message.conversation;

import android.os.Bundle;

import com.zalmevel.app.basekit.util.AppFragmentInterfaceManager;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.imlib.model.Rules;
import com.zalmevel.app.web.command.grouprule.JsApiGetGroupRules;
import com.zalmevel.app.web.command.grouprule.JsApiRules;

import java.util.ArrayList;

class CreateGroupSettingContainerFragment$11 implements AppFragmentInterfaceManager.IFragmentInterface {
    final CreateGroupSettingContainerFragment fragment;

    CreateGroupSettingContainerFragment$11(final CreateGroupSettingContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(Bundle bundle) {
        if (bundle != null) {
            // A bundle without the rules key sets jsApiRules to null and leaves the row text as it
            // was.
            fragment.jsApiRules = (JsApiRules) bundle.getParcelable(JsApiGetGroupRules.GetRulesKey);
            if (fragment.jsApiRules != null) {
                ArrayList<Rules> ruleList = fragment.jsApiRules.rule;
                if (ruleList == null || ruleList.isEmpty()) {
                    fragment.etGroupRule.setContent("");
                } else {
                    // The row reads has_setted when any Rules item holds a non-empty rules list;
                    // if every item's list is empty or null, the row is blank.
                    boolean isEmptyData = true;
                    for (Rules ruleItem : ruleList) {
                        if (ruleItem.rules != null && !ruleItem.rules.isEmpty()) {
                            isEmptyData = false;
                            break;
                        }
                    }
                    if (isEmptyData) {
                        fragment.etGroupRule.setContent("");
                    } else {
                        fragment.etGroupRule.setContent(fragment.getString(R.string.has_setted));
                    }
                }
            }
        }
    }
}
