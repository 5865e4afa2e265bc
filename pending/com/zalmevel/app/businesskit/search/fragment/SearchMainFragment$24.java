/*
 * Click listener for one search result row. It keeps the fragment and the row's CustomSearchModel,
 * and on click it requests top-conversation data whose callback ($24$1) saves history and
 * navigates.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.view.View;

import com.zalmevel.app.businesskit.model.CustomSearchModel;
import com.zalmevel.app.businesskit.module.message.manager.MessageManager;

class SearchMainFragment$24
  implements View.OnClickListener
{
  final SearchMainFragment fragment;
  final CustomSearchModel model;
  
  SearchMainFragment$24(SearchMainFragment fragment, CustomSearchModel model)
  {
    this.fragment = fragment;
    this.model = model;
  }
  
  public void onClick(View v)
  {
    MessageManager.getInstance().getTopConversationWithCallback(new SearchMainFragment$24$1(this));
  }
}
