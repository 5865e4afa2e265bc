/*
 * Listens for group relation notices and copies a group's new gt_id into matching search results
 * already on screen. Only notices with mask 268435456 are handled, and only when group marks are
 * supported and the notice carries group info. In the content results, the first entry whose chat
 * target has the notice's group id is updated. In the message results, the first group
 * conversation with that id is updated. The adapter redraws once if either list changed.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.businesskit.model.CustomSearchModel;
import com.zalmevel.app.imlib.callback.NoticeHandler;
import com.zalmevel.app.imlib.callback.result.NotifyModGroupRelInfoResult;
import com.zalmevel.app.imlib.constant.ConversationType;
import com.zalmevel.app.imlib.utils.IMUtils;

class SearchMainFragment$28 extends NoticeHandler {
    final SearchMainFragment this$0;

    SearchMainFragment$28(SearchMainFragment this$) {
        this.this$0 = this$;
    }

    @Override
    public void NotifyModGroupRelInfo(NotifyModGroupRelInfoResult notifyModGroupRelInfoResult) {
        // Notices with any other mask, or a null notice, are ignored.
        if(notifyModGroupRelInfoResult != null && notifyModGroupRelInfoResult.mask == 268435456) {
            try {
                // Needs both the data and its groupinfo so the gt_id read below cannot hit a null
                // parent.
                if (IMUtils.isSupportGroupMark() && notifyModGroupRelInfoResult.data != null && notifyModGroupRelInfoResult.data.groupinfo != null) {
                    boolean update = false;
                    if(this.this$0.searchContentData != null && this.this$0.searchContentData.size() > 0) {
                        for(int i = 0; i < this.this$0.searchContentData.size(); i++) {
                            // Compares group ids only; the content list is not filtered by
                            // conversation type.
                            if(((CustomSearchModel)this.this$0.searchContentData.get(i)).uiSearchSessionItem.chatTarget.getGroupId() == notifyModGroupRelInfoResult.group_id) {
                                ((CustomSearchModel)this.this$0.searchContentData.get(i)).uiSearchSessionItem.gt_id = notifyModGroupRelInfoResult.data.groupinfo.gt_id;
                                update = true;
                                // Stops at the first match, so later entries with the same group
                                // id keep their old gt_id.
                                break;
                            }
                        }
                    }

                    if(this.this$0.msgData != null && this.this$0.msgData.size() > 0) {
                        for(int i = 0; i < this.this$0.msgData.size(); i++) {
                            // Only group conversations are matched here, so a non-group item that
                            // reports the same id is skipped.
                            if(((CustomSearchModel)this.this$0.msgData.get(i)).uiSearchSessionItem.chatTarget.getConversationType() == ConversationType.GROUP && ((CustomSearchModel)this.this$0.msgData.get(i)).uiSearchSessionItem.chatTarget.getGroupId() == notifyModGroupRelInfoResult.group_id) {
                                ((CustomSearchModel)this.this$0.msgData.get(i)).uiSearchSessionItem.gt_id = notifyModGroupRelInfoResult.data.groupinfo.gt_id;
                                update = true;
                                break;
                            }
                        }
                    }

                    // A single redraw covers updates to either list and is skipped when nothing
                    // matched.
                    if(update) {
                        this.this$0.adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                // Any exception, for example a list element that is not a CustomSearchModel, is
                // printed and the notice is dropped without a redraw.
                e.printStackTrace();
            }

        }
    }
}
