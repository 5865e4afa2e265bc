/*
 * Callback for a search that already yields CustomSearchModel rows. Success appends them directly
 * to the shared agentContainData list, and error adds nothing. Both paths then drop a leading
 * loading placeholder and add an empty-status row if the list is empty. Finally they record the
 * search key and post the list to the fragment handler with what = 3.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.os.Message;

import com.zalmevel.app.businesskit.model.CustomSearchModel;
import com.zalmevel.app.imlib.callback.ResultCallback;
import com.zalmevel.app.imlib.model.ErrorMsg;

import java.util.List;

class SearchMainFragment$26$5
  extends ResultCallback<List<CustomSearchModel>>
{
  final SearchMainFragment$26 search;
  
  SearchMainFragment$26$5(SearchMainFragment$26 search)
  {
    super();
    this.search = search;
  }
  
  public void onSuccess(List<CustomSearchModel> customSearchModels)
  {
    // Rows are appended after whatever the list already holds. For example, [loading] plus two
    // rows gives [loading, a1, a2] before the trim below.
    this.search.agentContainData.addAll(customSearchModels);
    if ((this.search.agentContainData.size() > 0) && (SearchMainFragment.getLoadingStatus(this.search.this$0).equals(((CustomSearchModel)this.search.agentContainData.get(0)).loadStatus))) {
      this.search.agentContainData.remove(0);
    }
    // A placeholder is added only when the list is empty, so rows loaded earlier are never
    // replaced.
    if (this.search.agentContainData.size() == 0)
    {
      CustomSearchModel customSearchModel = new CustomSearchModel();
      customSearchModel.loadStatus = SearchMainFragment.getEmptyStatus(this.search.this$0);
      this.search.agentContainData.add(customSearchModel);
    }
    Message message = Message.obtain();
    message.what = 3;
    message.obj = this.search.agentContainData;
    SearchMainFragment.getKeyHolder(this.search.this$0).setKey(this.search.val$key);
    this.search.this$0.handler.sendMessage(message);
  }
  
  public void onError(ErrorMsg errorMsg)
  {
    // On error an initial [loading] list becomes [] and then [empty].
    if ((this.search.agentContainData.size() > 0) && (SearchMainFragment.getLoadingStatus(this.search.this$0).equals(((CustomSearchModel)this.search.agentContainData.get(0)).loadStatus))) {
      this.search.agentContainData.remove(0);
    }
    if (this.search.agentContainData.size() == 0)
    {
      CustomSearchModel customSearchModel = new CustomSearchModel();
      customSearchModel.loadStatus = SearchMainFragment.getEmptyStatus(this.search.this$0);
      this.search.agentContainData.add(customSearchModel);
    }
    Message message = Message.obtain();
    message.what = 3;
    message.obj = this.search.agentContainData;
    SearchMainFragment.getKeyHolder(this.search.this$0).setKey(this.search.val$key);
    this.search.this$0.handler.sendMessage(message);
  }
}
