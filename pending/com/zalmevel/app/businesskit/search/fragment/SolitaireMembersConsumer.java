/*
 * Given the group member list, finds the logged-in user and opens the edit page for the message's
 * solitaire note in a web view fragment. The URL carries whether that user is group host or admin
 * and how many members the list holds. A null or empty list, or one without the logged-in user,
 * opens nothing. The loop stops at the first match.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.os.Bundle;

import com.zalmevel.app.businesskit.util.AppLandModeManager;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.imlib.model.GroupMemberData;
import com.zalmevel.app.imlib.utils.GroupMemberRoleHelper;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 接龙成员列表消费者
 */
class SolitaireMembersConsumer implements Consumer<List<GroupMemberData>> {
    final SearchResultFragment fragment;
    final UIMessage message;

    SolitaireMembersConsumer(final SearchResultFragment fragment, final UIMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void accept(List<GroupMemberData> memberList) throws Exception {
        if (memberList == null || memberList.size() <= 0) return;

        for (GroupMemberData member : memberList) {
            if (member.isLoginUser()) {
                //当前登录用户，adm 表示是否为管理员或群主
                String url = NewAPIConst.solitaireEditUrl + "?sid=" + message.msgGroupSolitaireData.getNoteId() + "&adm=" + (GroupMemberRoleHelper.isGroupHostOrAdmin(member.getRole_type()) ? 1 : 0) + "&sum=" + memberList.size();
                Bundle bundle = new Bundle();

                bundle.putString("url", url);
                AppLandModeManager.getInstance().startWebViewFragment(fragment.activity, bundle);
                break;
            }
        }
    }
}
