/*
 * Turns a raw message-search response into CustomSearchModel rows and merges them into the shared
 * msgData list of the enclosing search ($26). Type 0 results become one-to-one chat rows, and type
 * 1 results become group rows with group details. After the merge, a leading loading-status
 * placeholder is dropped, and an empty-status row is added if nothing is left. The list is then
 * posted to the fragment's handler with what = 5.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.os.Message;

import com.zalmevel.app.businesskit.model.CustomSearchModel;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.cache.AppCache;
import com.zalmevel.app.imlib.callback.result.MsgAdvanceResult;
import com.zalmevel.app.imlib.callback.result.MsgGroup;
import com.zalmevel.app.imlib.callback.result.RawMsgAdvanceSessionResult;
import com.zalmevel.app.imlib.domain.AvatarInfo;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.UISearchSessionItem;
import com.zalmevel.app.imlib.domain.UserInfo;
import com.zalmevel.app.imlib.domain.mapper.GroupMapper;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

class SearchMainFragment$26$1
  implements Consumer<RawMsgAdvanceSessionResult>
{
  final SearchMainFragment$26 search;
  
  SearchMainFragment$26$1(SearchMainFragment$26 search)
  {
    this.search = search;
  }
  
  public void accept(RawMsgAdvanceSessionResult rawMsgAdvanceSessionResult)
    throws Exception
  {
    // Rows are collected in a local list and appended to msgData in one addAll after the loop.
    List<CustomSearchModel> searchModels = new ArrayList();
    // A null response or a null data list adds no rows, but the placeholder handling and the post
    // below still run.
    if ((rawMsgAdvanceSessionResult != null) && (rawMsgAdvanceSessionResult.getDatas() != null)) {
      for (MsgAdvanceResult msgAdvanceResult : rawMsgAdvanceSessionResult.getDatas()) {
        // Each result has its own try, so an entry that throws is printed and left out while the
        // others are still added.
        try
        {
          int count = msgAdvanceResult.getCount();
          int type = msgAdvanceResult.getType();
          ChatTarget chatTarget = null;
          CustomSearchModel searchModel = new CustomSearchModel();
          searchModel.uiSearchSessionItem = new UISearchSessionItem();
          searchModel.chatType = type;
          searchModel.totalCount = count;
          if (type == 0)
          {
            // The secret flag is true only for the string "1"; any other value, null included,
            // gives the normal single-chat target.
            boolean isSecretMsg = "1".equals(msgAdvanceResult.getSecret());
            if (isSecretMsg) {
              chatTarget = ChatTarget.getSingleSecretMsgTarget(msgAdvanceResult.getUser().getCid(), msgAdvanceResult.getUser().getUid());
            } else {
              chatTarget = ChatTarget.getSingleMsgTarget(msgAdvanceResult.getUser().getCid(), msgAdvanceResult.getUser().getUid());
            }
            searchModel.uiSearchSessionItem.name = msgAdvanceResult.getUserName();
            // A cached user detail with avatar info replaces the server user name. It also
            // supplies the icon, but only when its avatar is non-null.
            UserInfo userInfo = AppCache.getCachedUserDetail(msgAdvanceResult.getUser().getCid(), msgAdvanceResult.getUser().getUid());
            if ((userInfo != null) && (userInfo.getAvatarInfo() != null))
            {
              AvatarInfo avatarInfo = userInfo.getAvatarInfo();
              if (avatarInfo.avatar != null) {
                searchModel.uiSearchSessionItem.icon = avatarInfo.avatar.toString();
              }
              searchModel.uiSearchSessionItem.name = userInfo.getName();
            }
          }
          else if (type == 1)
          {
            MsgGroup group = msgAdvanceResult.getGroup();
            long groupId = group.getId();
            boolean isSecretMsg = GroupMapper.isGroupSecretMode(group.getOnoff());
            chatTarget = ChatTarget.getGroupMsgTarget(groupId);
            chatTarget.setGroupMask(group.getMark());
            chatTarget.setSecretMode(isSecretMsg);
            searchModel.uiSearchSessionItem.name = group.getName();
            // The icon URL takes a sys-id parameter derived from the group mask, so setGroupMask
            // above has to run first.
            searchModel.uiSearchSessionItem.icon = NewAPIConst.getPhotoUrl(group.getAvatar(), WeaverIMClient.getGroupSysIdParam(chatTarget.getGroupMask()));
            searchModel.uiSearchSessionItem.ext = group.getExt();
            searchModel.uiSearchSessionItem.ext_type = group.getExt_type();
            searchModel.uiSearchSessionItem.remark = group.getRemark();
            searchModel.uiSearchSessionItem.gext = group.getGext();
            searchModel.uiSearchSessionItem.gt_id = group.getGt_id();
            // The group remark is cached by group id as a side effect of building the row.
            AppCache.cacheGroupRemark(groupId, group.getRemark());
          }
          // For a type other than 0 or 1, chatTarget stays null, yet the row is still added with
          // only chatType and totalCount set.
          searchModel.uiSearchSessionItem.chatTarget = chatTarget;
          searchModels.add(searchModel);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    this.search.msgData.addAll(searchModels);
    // Example: msgData held [loading] and three rows arrived, giving [loading, a, b, c]. Index 0
    // matches the loading status and is removed, leaving [a, b, c].
    if ((this.search.msgData.size() > 0) && (SearchMainFragment.getLoadingStatus(this.search.this$0).equals(((CustomSearchModel)this.search.msgData.get(0)).loadStatus))) {
      this.search.msgData.remove(0);
    }
    // With no results the list goes from [loading] to [], so a single empty-status row is added.
    if (this.search.msgData.size() == 0)
    {
      CustomSearchModel errorModel = new CustomSearchModel();
      errorModel.loadStatus = SearchMainFragment.getEmptyStatus(this.search.this$0);
      this.search.msgData.add(errorModel);
    }
    Message message = Message.obtain();
    message.what = 5;
    // obj carries the shared msgData list itself, not a copy.
    message.obj = this.search.msgData;
    // The search key is stored on the key holder just before the list is posted.
    SearchMainFragment.getKeyHolder(this.search.this$0).setKey(this.search.val$key);
    this.search.this$0.handler.sendMessage(message);
  }
}
