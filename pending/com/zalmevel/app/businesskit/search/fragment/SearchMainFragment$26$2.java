/*
 * Error path for the message search. It adds no rows and applies the same placeholder cleanup as
 * the success consumer, then records the key and posts msgData with what = 5.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.os.Message;

import com.zalmevel.app.businesskit.model.CustomSearchModel;

import io.reactivex.functions.Consumer;

class SearchMainFragment$26$2
  implements Consumer<Throwable>
{
  final SearchMainFragment$26 search;
  
  SearchMainFragment$26$2(SearchMainFragment$26 search)
  {
    this.search = search;
  }
  
  public void accept(Throwable throwable)
    throws Exception
  {
    // A failure while msgData held only [loading] ends as [empty]; rows already in the list stay.
    if ((this.search.msgData.size() > 0) && (SearchMainFragment.getLoadingStatus(this.search.this$0).equals(((CustomSearchModel)this.search.msgData.get(0)).loadStatus))) {
      this.search.msgData.remove(0);
    }
    if (this.search.msgData.size() == 0)
    {
      CustomSearchModel errorModel = new CustomSearchModel();
      errorModel.loadStatus = SearchMainFragment.getEmptyStatus(this.search.this$0);
      this.search.msgData.add(errorModel);
    }
    Message message = Message.obtain();
    message.what = 5;
    message.obj = this.search.msgData;
    SearchMainFragment.getKeyHolder(this.search.this$0).setKey(this.search.val$key);
    this.search.this$0.handler.sendMessage(message);
  }
}
