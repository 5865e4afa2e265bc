/*
 * Passes a chosen ConversationItem to the fragment's result callback, then calls finish() on the
 * fragment, so the result is delivered before the fragment closes.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.imlib.domain.ConversationItem;
import com.zalmevel.app.util.task.Callback;

class SearchMainFragment$15$1
  implements Callback<ConversationItem>
{
  final SearchMainFragment$15 parent;
  
  SearchMainFragment$15$1(SearchMainFragment$15 parent)
  {
    this.parent = parent;
  }
  
  public void onCallback(ConversationItem pCallbackValue)
  {
    SearchMainFragment.getResultCallback(this.parent.this$0).onCallback(pCallbackValue);
    this.parent.this$0.finish();
  }
}
