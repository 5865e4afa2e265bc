/*
 * Keeps the fragment's cached group gt_id current from group relation notices. It handles only a
 * notice whose mask is 268435456, and only while access$12000 returns true and the access$1000
 * conversation is a group. When the notice names the fragment's group and carries group info, the
 * new gt_id is copied.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.imlib.callback.NoticeHandler;
import com.zalmevel.app.imlib.callback.result.NotifyModGroupRelInfoResult;
import com.zalmevel.app.imlib.constant.ConversationType;
import com.zalmevel.app.util.NumberUtil;

class GroupRelNoticeHandler extends NoticeHandler {
    final SearchResultFragment fragment;

    GroupRelNoticeHandler(final SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void NotifyModGroupRelInfo(NotifyModGroupRelInfoResult notifyModGroupRelInfoResult) {
        if (notifyModGroupRelInfoResult == null || notifyModGroupRelInfoResult.mask != 268435456 || !SearchResultFragment.access$12000(fragment)) {
            return;
        }
        if (SearchResultFragment.access$1000(fragment).getConversationType() == ConversationType.GROUP) {
            if (fragment.mGroupInfo != null && notifyModGroupRelInfoResult.group_id == fragment.mGroupInfo.groupId && notifyModGroupRelInfoResult.data != null && notifyModGroupRelInfoResult.data.groupinfo != null) {
                fragment.mGroupInfo.gt_id = notifyModGroupRelInfoResult.data.groupinfo.gt_id;
                // access$2200 gets the same mask and whether gt_id parses to a non-zero value: "0"
                // gives false, "42" gives true.
                SearchResultFragment.access$2200(fragment, 268435456, NumberUtil.parseLong(fragment.mGroupInfo.gt_id) != 0L);
            }
        }
    }
}
