/*
 * Mirrors the $15$1 callback: it hands the ConversationItem to the fragment's result callback
 * first, then calls the fragment's finish(), keeping delivery ahead of closing.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.imlib.domain.ConversationItem;
import com.zalmevel.app.util.task.Callback;

class SearchMainFragment$15$2
  implements Callback<ConversationItem>
{
  final SearchMainFragment$15 parent;
  
  SearchMainFragment$15$2(SearchMainFragment$15 parent)
  {
    this.parent = parent;
  }
  
  public void onCallback(ConversationItem pCallbackValue)
  {
    SearchMainFragment.getResultCallback(this.parent.this$0).onCallback(pCallbackValue);
    this.parent.this$0.finish();
  }
}
