/*
 * Handles the top-conversation data fetched after a search result row is tapped. It saves the
 * trimmed query to search history and records the row's chat target under the "sAgent" tag. It
 * then opens either a customized page or a plain conversation for that target. The choice depends
 * on the target's system group id and on whether MessageManager counts the data as a customized
 * item for that id. Any exception in these steps is caught and printed.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.text.TextUtils;

import com.zalmevel.app.businesskit.module.message.manager.MessageManager;
import com.zalmevel.app.businesskit.module.message.model.TopConversationInfo;
import com.zalmevel.app.businesskit.util.AppLandModeManager;
import com.zalmevel.app.imlib.module.client.SearchHistoryManager;
import com.zalmevel.app.imlib.utils.CommonUseSearchUtils;
import com.zalmevel.app.util.callback.SimpleDataCallback;

class SearchMainFragment$24$1
  implements SimpleDataCallback<TopConversationInfo>
{
  final SearchMainFragment$24 listener;
  
  SearchMainFragment$24$1(SearchMainFragment$24 listener)
  {
    this.listener = listener;
  }
  
  public void onCallback(TopConversationInfo data)
  {
    try
    {
      SearchHistoryManager.getInstance().saveSearchHistory(this.listener.fragment.condition_text.getText().toString().trim());
      CommonUseSearchUtils.setChatTargetDetail("sAgent", this.listener.model.uiSearchSessionItem.chatTarget, this.listener.model.uiSearchSessionItem.name);
      // A blank target name is filled from the search item's name before the conversation is
      // started.
      if (TextUtils.isEmpty(this.listener.model.uiSearchSessionItem.chatTarget.getName())) {
        this.listener.model.uiSearchSessionItem.chatTarget.setName(this.listener.model.uiSearchSessionItem.name);
      }
      long sysGroupId = this.listener.model.uiSearchSessionItem.chatTarget.getSysGroupId();
      // A sysGroupId of 0 skips the customized check and goes straight to startConversation; a
      // non-zero id goes there only when isCustomizedItem is false.
      if ((sysGroupId != 0L) && (MessageManager.getInstance().isCustomizedItem(data, String.valueOf(sysGroupId)))) {
        MessageManager.getInstance().jumpWithCustomizedItem(this.listener.fragment.requireActivity(), data, String.valueOf(sysGroupId));
      } else {
        AppLandModeManager.getInstance().startConversation(this.listener.fragment.getActivity(), this.listener.model.uiSearchSessionItem.chatTarget);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
