/*
 * Listens for group relation-info notices and updates the group mark (gt_id) on a matching row of
 * the fragment's result list. A notice is handled only when its mask is 268435456, IMUtils reports
 * group-mark support, and the notice carries group info. For dataType 1 or 2, it scans data for
 * the first group conversation whose group id equals the notice's group_id, copies gt_id into that
 * row and refreshes the adapter.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.businesskit.model.CustomSearchModel;
import com.zalmevel.app.imlib.callback.NoticeHandler;
import com.zalmevel.app.imlib.callback.result.NotifyModGroupRelInfoResult;
import com.zalmevel.app.imlib.constant.ConversationType;
import com.zalmevel.app.imlib.utils.IMUtils;

class SearchMoreFragment$14 extends NoticeHandler {
    final /* synthetic */ SearchMoreFragment this$0;

    SearchMoreFragment$14(SearchMoreFragment searchMoreFragment) {
        this.this$0 = searchMoreFragment;
    }

    @Override
    public void NotifyModGroupRelInfo(NotifyModGroupRelInfoResult notifyModGroupRelInfoResult) {
        // Null notices and notices with any other mask are ignored.
        if (notifyModGroupRelInfoResult == null || notifyModGroupRelInfoResult.mask != 268435456) {
            return;
        }
        // Any exception is printed and swallowed so the notice callback does not throw; one
        // example is a failed cast if data holds something other than CustomSearchModel.
        try {
            if (IMUtils.isSupportGroupMark()) {
                if (notifyModGroupRelInfoResult.data == null || notifyModGroupRelInfoResult.data.groupinfo == null) {
                    return;
                }
                if (1 == this.this$0.dataType) {
                    for (int i = 0; i < this.this$0.data.size(); i++) {
                        if (1 == this.this$0.dataType) {
                            CustomSearchModel customSearchModel = (CustomSearchModel) this.this$0.data.get(i);
                            if (customSearchModel.uiSearchSessionItem.chatTarget.getConversationType() == ConversationType.GROUP && notifyModGroupRelInfoResult.group_id == customSearchModel.uiSearchSessionItem.chatTarget.getGroupId()) {
                                customSearchModel.uiSearchSessionItem.gt_id = notifyModGroupRelInfoResult.data.groupinfo.gt_id;
                                // notifyDataSetChanged redraws the whole list. The break then
                                // stops the scan, so if two rows share a group id, only the first
                                // is updated.
                                this.this$0.adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
                if (2 == this.this$0.dataType) {
                    for (int i2 = 0; i2 < this.this$0.data.size(); i2++) {
                        if (2 == this.this$0.dataType) {
                            CustomSearchModel customSearchModel2 = (CustomSearchModel) this.this$0.data.get(i2);
                            if (customSearchModel2.uiSearchSessionItem.chatTarget.getConversationType() == ConversationType.GROUP && notifyModGroupRelInfoResult.group_id == customSearchModel2.uiSearchSessionItem.chatTarget.getGroupId()) {
                                customSearchModel2.uiSearchSessionItem.gt_id = notifyModGroupRelInfoResult.data.groupinfo.gt_id;
                                this.this$0.adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
