/*
 * Callback for the group-square search. On success it maps each SearchGroupSquareAdvanceResult to
 * a row holding a group chat target, icon, name and last time. It appends these rows to the shared
 * groupSquareData list and tidies the placeholders. On error only the placeholder cleanup runs.
 * Both paths record the search key and post the list to the fragment handler with what = 7.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.os.Message;

import com.zalmevel.app.businesskit.model.CustomSearchModel;
import com.zalmevel.app.imlib.callback.ResultCallback;
import com.zalmevel.app.imlib.callback.result.GroupSquareSearchAdvanceSessionResult;
import com.zalmevel.app.imlib.callback.result.SearchGroupSquareAdvanceResult;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.UISearchSessionItem;
import com.zalmevel.app.imlib.model.ErrorMsg;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;

import java.util.ArrayList;
import java.util.List;

class SearchMainFragment$26$3
  extends ResultCallback<GroupSquareSearchAdvanceSessionResult>
{
  final SearchMainFragment$26 search;
  
  SearchMainFragment$26$3(SearchMainFragment$26 search)
  {
    super();
    this.search = search;
  }
  
  public void onSuccess(GroupSquareSearchAdvanceSessionResult groupSquareSearchAdvanceSessionResult)
  {
    List<CustomSearchModel> ConversationSearchModels = new ArrayList();
    // Rows and placeholder handling happen only when the response and its ret are present and
    // ret.getRet() is 0. Otherwise groupSquareData is posted as it stands, including any leading
    // loading row.
    if ((groupSquareSearchAdvanceSessionResult != null) && (groupSquareSearchAdvanceSessionResult.getRet() != null) && (groupSquareSearchAdvanceSessionResult.getRet().getRet() == 0))
    {
      List<SearchGroupSquareAdvanceResult> groupSquareAdvanceResultList = groupSquareSearchAdvanceSessionResult.getDatas();
      if ((groupSquareAdvanceResultList != null) && (groupSquareAdvanceResultList.size() > 0)) {
        for (SearchGroupSquareAdvanceResult advanceResult : groupSquareAdvanceResultList) {
          // An entry that throws is printed and left out; the other entries are still added.
          try
          {
            CustomSearchModel ConversationSearchModel = new CustomSearchModel();
            UISearchSessionItem sessionItem = new UISearchSessionItem();
            sessionItem.chatTarget = ChatTarget.getGroupMsgTarget(advanceResult.getGroup_id());
            // The icon URL is built with a null second parameter, whereas the group rows in $26$1
            // and $26$4 pass a sys-id taken from the group mask.
            sessionItem.icon = NewAPIConst.getPhotoUrl(advanceResult.getAvatar(), null);
            sessionItem.name = advanceResult.getName();
            sessionItem.last_time = advanceResult.getLast_time();
            ConversationSearchModel.uiSearchSessionItem = sessionItem;
            ConversationSearchModels.add(ConversationSearchModel);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
      this.search.groupSquareData.addAll(ConversationSearchModels);
      // Example: [loading] plus two groups gives [loading, g1, g2], trimmed to [g1, g2].
      if ((this.search.groupSquareData.size() > 0) && (SearchMainFragment.getLoadingStatus(this.search.this$0).equals(((CustomSearchModel)this.search.groupSquareData.get(0)).loadStatus))) {
        this.search.groupSquareData.remove(0);
      }
      // An empty datas list, or every entry failing, leaves [], which is replaced by a single
      // empty-status row.
      if (this.search.groupSquareData.size() == 0)
      {
        CustomSearchModel errorModel = new CustomSearchModel();
        errorModel.loadStatus = SearchMainFragment.getEmptyStatus(this.search.this$0);
        this.search.groupSquareData.add(errorModel);
      }
    }
    Message message = Message.obtain();
    message.what = 7;
    message.obj = this.search.groupSquareData;
    SearchMainFragment.getKeyHolder(this.search.this$0).setKey(this.search.val$key);
    this.search.this$0.handler.sendMessage(message);
  }
  
  public void onError(ErrorMsg errorMsg)
  {
    // On error no rows are added: [loading] becomes [empty], while earlier rows are kept.
    if ((this.search.groupSquareData.size() > 0) && (SearchMainFragment.getLoadingStatus(this.search.this$0).equals(((CustomSearchModel)this.search.groupSquareData.get(0)).loadStatus))) {
      this.search.groupSquareData.remove(0);
    }
    if (this.search.groupSquareData.size() == 0)
    {
      CustomSearchModel errorModel = new CustomSearchModel();
      errorModel.loadStatus = SearchMainFragment.getEmptyStatus(this.search.this$0);
      this.search.groupSquareData.add(errorModel);
    }
    Message message = Message.obtain();
    message.what = 7;
    message.obj = this.search.groupSquareData;
    SearchMainFragment.getKeyHolder(this.search.this$0).setKey(this.search.val$key);
    this.search.this$0.handler.sendMessage(message);
  }
}
