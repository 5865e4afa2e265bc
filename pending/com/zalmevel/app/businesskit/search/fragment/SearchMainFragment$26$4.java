/*
 * Callback for a search that returns SearchAdvanceResult lists. Each result becomes a group row
 * carrying a chat target with secret mode and group mask, plus icon, name, ext_type, remark, gext,
 * match, gt_id and member count. The rows are appended to the shared chatContainData list. The
 * leading loading placeholder is then dropped, and an empty-status row is added if nothing
 * remains. The list is posted to the fragment handler with what = 2. The error path does the same
 * without adding rows.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.os.Message;

import com.zalmevel.app.businesskit.model.CustomSearchModel;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.callback.ResultCallback;
import com.zalmevel.app.imlib.callback.result.SearchAdvanceResult;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.UISearchSessionItem;
import com.zalmevel.app.imlib.domain.mapper.GroupMapper;
import com.zalmevel.app.imlib.model.ErrorMsg;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;

import java.util.ArrayList;
import java.util.List;

class SearchMainFragment$26$4
  extends ResultCallback<List<SearchAdvanceResult>>
{
  final SearchMainFragment$26 search;
  
  SearchMainFragment$26$4(SearchMainFragment$26 search)
  {
    super();
    this.search = search;
  }
  
  public void onSuccess(List<SearchAdvanceResult> searchAdvanceSessions)
  {
    List<CustomSearchModel> customSearchModels = new ArrayList();
    // A null or empty result list adds nothing, but the placeholder logic and the post still run.
    if ((searchAdvanceSessions != null) && (!searchAdvanceSessions.isEmpty())) {
      for (SearchAdvanceResult searchAdvanceResult : searchAdvanceSessions)
      {
        // Secret mode comes from the result's onoff flags via GroupMapper, the same mapping the
        // message search uses for its group rows.
        boolean isSecretMode = GroupMapper.isGroupSecretMode(searchAdvanceResult.onoff);
        CustomSearchModel customSearchModel = new CustomSearchModel();
        UISearchSessionItem uiSearchSessionItem = new UISearchSessionItem();
        uiSearchSessionItem.chatTarget = ChatTarget.getGroupMsgTarget(searchAdvanceResult.id);
        uiSearchSessionItem.chatTarget.setSecretMode(isSecretMode);
        uiSearchSessionItem.chatTarget.setGroupMask(searchAdvanceResult.mark);
        // The icon's sys-id parameter is read back from chatTarget.getGroupMask(), so setGroupMask
        // must come before this line.
        uiSearchSessionItem.icon = NewAPIConst.getPhotoUrl(searchAdvanceResult.avatar, WeaverIMClient.getGroupSysIdParam(uiSearchSessionItem.chatTarget.getGroupMask()));
        uiSearchSessionItem.name = searchAdvanceResult.name;
        uiSearchSessionItem.ext_type = searchAdvanceResult.ext_type;
        uiSearchSessionItem.remark = searchAdvanceResult.remark;
        uiSearchSessionItem.gext = searchAdvanceResult.gext;
        uiSearchSessionItem.match = searchAdvanceResult.match;
        uiSearchSessionItem.gt_id = searchAdvanceResult.gt_id;
        customSearchModel.uiSearchSessionItem = uiSearchSessionItem;
        // memberCount is copied from the result's num field.
        customSearchModel.memberCount = searchAdvanceResult.num;
        customSearchModels.add(customSearchModel);
      }
    }
    this.search.chatContainData.addAll(customSearchModels);
    // Example: [loading] plus three groups gives [loading, g1, g2, g3]; the matching first entry
    // is removed, leaving [g1, g2, g3].
    if ((this.search.chatContainData.size() > 0) && (SearchMainFragment.getLoadingStatus(this.search.this$0).equals(((CustomSearchModel)this.search.chatContainData.get(0)).loadStatus))) {
      this.search.chatContainData.remove(0);
    }
    // When no rows remain, one row whose only field is the empty status is added.
    if (this.search.chatContainData.size() == 0)
    {
      CustomSearchModel customSearchModel = new CustomSearchModel();
      customSearchModel.loadStatus = SearchMainFragment.getEmptyStatus(this.search.this$0);
      this.search.chatContainData.add(customSearchModel);
    }
    Message message = Message.obtain();
    // what = 2 tells this list apart from the posts for msgData (5), agentContainData (3) and
    // groupSquareData (7).
    message.what = 2;
    message.obj = this.search.chatContainData;
    SearchMainFragment.getKeyHolder(this.search.this$0).setKey(this.search.val$key);
    this.search.this$0.handler.sendMessage(message);
  }
  
  public void onError(ErrorMsg errorMsg)
  {
    // On error an initial [loading] list ends as [empty], and any rows already present are kept.
    if ((this.search.chatContainData.size() > 0) && (SearchMainFragment.getLoadingStatus(this.search.this$0).equals(((CustomSearchModel)this.search.chatContainData.get(0)).loadStatus))) {
      this.search.chatContainData.remove(0);
    }
    if (this.search.chatContainData.size() == 0)
    {
      CustomSearchModel customSearchModel = new CustomSearchModel();
      customSearchModel.loadStatus = SearchMainFragment.getEmptyStatus(this.search.this$0);
      this.search.chatContainData.add(customSearchModel);
    }
    Message message = Message.obtain();
    message.what = 2;
    message.obj = this.search.chatContainData;
    SearchMainFragment.getKeyHolder(this.search.this$0).setKey(this.search.val$key);
    this.search.this$0.handler.sendMessage(message);
  }
}
