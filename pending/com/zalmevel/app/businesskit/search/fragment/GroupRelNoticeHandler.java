/*
 * Listens for group relation change notices. When a notice carries the one mask value it checks
 * and group marks are supported, it copies the new gt_id into the matching group row of the
 * fragment's search list and refreshes the adapter.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.businesskit.model.CustomSearchModel;
import com.zalmevel.app.imlib.callback.NoticeHandler;
import com.zalmevel.app.imlib.callback.result.NotifyModGroupRelInfoResult;
import com.zalmevel.app.imlib.constant.ConversationType;
import com.zalmevel.app.imlib.utils.IMUtils;

class GroupRelNoticeHandler extends NoticeHandler {
    final SearchDetailFragment fragment;

    GroupRelNoticeHandler(SearchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void NotifyModGroupRelInfo(NotifyModGroupRelInfoResult result) {
        if (result != null && result.mask == 268435456) {
            try {
                if (IMUtils.isSupportGroupMark()) {
                    // The scan runs in list order and stops at the first matching group, so at
                    // most one row is updated per notice.
                    for (int i = 0; i < fragment.data.size(); i++) {
                        // Every item in data is cast to CustomSearchModel. Any other element
                        // throws, and the exception is caught below, which ends the scan.
                        CustomSearchModel item = (CustomSearchModel) fragment.data.get(i);
                        if (item.uiSearchSessionItem.chatTarget.getConversationType() == ConversationType.GROUP) {
                            if (result.group_id == item.uiSearchSessionItem.chatTarget.getGroupId() && result.data != null && result.data.groupinfo != null) {
                                item.uiSearchSessionItem.gt_id = result.data.groupinfo.gt_id;
                                fragment.mListAdapter.notifyDataSetChanged();
                                break;
                            }

                        }
                    }
                }
            } catch (Exception e) {
                // Failures are only logged, so a bad notice leaves the list unchanged and is not
                // rethrown.
                e.printStackTrace();
            }
        }
    }
}
