/*
 * Handles group-square search responses. When the response's ret code is 0, each entry becomes a
 * CustomSearchModel with a group ChatTarget, an icon URL built without a sys-id parameter, a name
 * and last_time. A GroupSquareUpdateTask is then posted through MainHandler so that paging state
 * and rows are applied on the main thread. Errors post message 2 to redraw the list from its
 * current rows.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.businesskit.model.CustomSearchModel;
import com.zalmevel.app.imlib.callback.ResultCallback;
import com.zalmevel.app.imlib.callback.result.GroupSquareSearchAdvanceSessionResult;
import com.zalmevel.app.imlib.callback.result.SearchGroupSquareAdvanceResult;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.UISearchSessionItem;
import com.zalmevel.app.imlib.model.ErrorMsg;
import com.zalmevel.app.imlib.utils.MainHandler;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;

import java.util.ArrayList;
import java.util.List;

class GroupSquareCallback extends ResultCallback<GroupSquareSearchAdvanceSessionResult> {

    final ResultHandler resultHandler;

    GroupSquareCallback(ResultHandler fragment) {
        this.resultHandler = fragment;
    }

    @Override
    public void onSuccess(final GroupSquareSearchAdvanceSessionResult advanceSession) {
        // A null response, a missing ret, or a non-zero ret code is dropped with nothing posted,
        // so this path sends no update task and no redraw message.
        if (advanceSession != null && advanceSession.getRet() != null && advanceSession.getRet().getRet() == 0) {
            final List<CustomSearchModel> customSearchModels = new ArrayList<CustomSearchModel>();
            if (advanceSession.getDatas() != null && !advanceSession.getDatas().isEmpty()) {
                for (SearchGroupSquareAdvanceResult advanceSearchResult : advanceSession.getDatas()) {
                    // Each entry has its own try, so an entry that throws is skipped and the rest
                    // are still added.
                    try {
                        CustomSearchModel customSearchModel = new CustomSearchModel();
                        UISearchSessionItem searchSessionItem = new UISearchSessionItem();
                        searchSessionItem.chatTarget = ChatTarget.getGroupMsgTarget(advanceSearchResult.getGroup_id());
                        searchSessionItem.icon = NewAPIConst.getPhotoUrl(advanceSearchResult.getAvatar(),null);
                        searchSessionItem.name = advanceSearchResult.getName();
                        searchSessionItem.last_time = advanceSearchResult.getLast_time();
                        customSearchModel.uiSearchSessionItem = searchSessionItem;
                        customSearchModels.add(customSearchModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The task is posted even when no rows were built, so end_flag, next_pos and the
            // loading flag are still applied.
            MainHandler.post( new GroupSquareUpdateTask( this, advanceSession,customSearchModels));

        }
    }

    @Override
    public void onError(ErrorMsg errorMsg) {
        // Redraws the list state from the rows already present.
        resultHandler.fragment.handler.sendEmptyMessage(2);
    }

}
