/*
 * Turns a list of advanced-search group session results into CustomSearchModel rows and passes
 * them to SearchDetailFragment.applySearchResults, together with the fragment and the isRefresh
 * flag held by the ResultHandler. Each result becomes a group ChatTarget carrying the result's
 * mask, mark and secret mode, plus an icon URL, the display fields and the member count. Rows
 * whose target is a group also have their remark stored in AppCache. On error the callback only
 * posts message 2 to the fragment's handler, so the list state is redrawn from the rows already
 * present.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.businesskit.model.CustomSearchModel;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.cache.AppCache;
import com.zalmevel.app.imlib.callback.ResultCallback;
import com.zalmevel.app.imlib.callback.result.SearchAdvanceResult;
import com.zalmevel.app.imlib.constant.ConversationType;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.UISearchSessionItem;
import com.zalmevel.app.imlib.domain.mapper.GroupMapper;
import com.zalmevel.app.imlib.model.ErrorMsg;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;

import java.util.ArrayList;
import java.util.List;

class AdvanceSessionCallback extends ResultCallback<List<SearchAdvanceResult>> {

    /**
     * Gives the callback both the fragment to update and the refresh flag, which is read when the
     * result arrives rather than when the callback is created.
     */
    final ResultHandler resultHandler;

    AdvanceSessionCallback(ResultHandler fragment) {
        this.resultHandler = fragment;
    }

    @Override
    public void onSuccess(List<SearchAdvanceResult> searchAdvanceSessions) {

        List<CustomSearchModel> customSearchModels = new ArrayList<CustomSearchModel>();
        // A null or empty result still reaches applySearchResults with an empty list, so the
        // fragment gets a result call in every success case.
        if (searchAdvanceSessions != null && searchAdvanceSessions.size() > 0) {
            for (SearchAdvanceResult advanceSession : searchAdvanceSessions) {
                boolean isSecret = GroupMapper.isGroupSecretMode(advanceSession.onoff);
                CustomSearchModel customSearchModel = new CustomSearchModel();
                UISearchSessionItem searchSessionItem = new UISearchSessionItem();
                searchSessionItem.chatTarget = ChatTarget.getGroupMsgTarget(advanceSession.id, advanceSession.mask);
                // The mark must be set before the icon is built below, because the sys-id
                // parameter for the photo URL is read back from the target's group mask.
                searchSessionItem.chatTarget.setGroupMask(advanceSession.mark);
                searchSessionItem.chatTarget.setSecretMode(isSecret);
                searchSessionItem.icon = NewAPIConst.getPhotoUrl(advanceSession.avatar,
                        WeaverIMClient.getGroupSysIdParam(searchSessionItem.chatTarget.getGroupMask()));
                searchSessionItem.name = advanceSession.name;
                searchSessionItem.ext_type = advanceSession.ext_type;
                searchSessionItem.remark = advanceSession.remark;
                searchSessionItem.gext = advanceSession.gext;
                searchSessionItem.match = advanceSession.match;
                searchSessionItem.gt_id = advanceSession.gt_id;
                customSearchModel.uiSearchSessionItem = searchSessionItem;
                customSearchModel.memberCount = advanceSession.num;
                customSearchModels.add(customSearchModel);
                // Only group targets have their remark cached.
                if (searchSessionItem.chatTarget.getConversationType() == ConversationType.GROUP) {
                    AppCache.cacheGroupRemark(searchSessionItem.chatTarget.getGroupId(), searchSessionItem.remark);
                }
            }
        }
        SearchDetailFragment.applySearchResults(resultHandler.fragment, customSearchModels, resultHandler.isRefresh);
    }

    @Override
    public void onError(ErrorMsg errorMsg) {
        // Message 2 is the code the handlers in this package treat as a request to redraw the
        // progress view, the empty view and the footer.
        resultHandler.fragment.handler.sendEmptyMessage(2);
    }


}
