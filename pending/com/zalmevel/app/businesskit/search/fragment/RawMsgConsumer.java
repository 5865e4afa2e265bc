/*
 * Consumes a raw-message search result from an RxJava stream. A refresh first clears the list.
 * With a non-null result, end equal to 1 stops paging, and any other value advances the next
 * position and keeps paging. Each MsgAdvanceResult becomes a row carrying its chat type and hit
 * count: type 0 builds a single-chat target (a secret one when secret is "1") and takes the name
 * and avatar from the cached user detail, while type 1 builds a group target with mask, secret
 * mode, icon and extras, and caches the group remark. Message 2 is posted at the end on either
 * path.
 */
package com.zalmevel.app.businesskit.search.fragment;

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

import java.util.Collections;
import java.util.List;

class RawMsgConsumer implements Consumer<RawMsgAdvanceSessionResult> {

    final ResultHandler resultHandler;

    RawMsgConsumer(ResultHandler fragment) {
        this.resultHandler = fragment;
    }

    @Override
    public void accept(RawMsgAdvanceSessionResult rawMsgAdvanceSessionResult) throws Exception {
        // Clearing happens before the null check, so a refresh with a null result leaves an empty
        // list, and the handler then shows the empty view.
        if (resultHandler.isRefresh) {
            resultHandler.fragment.data.clear();
        }

        if (rawMsgAdvanceSessionResult != null) {
            int end = rawMsgAdvanceSessionResult.getEnd();
            rawMsgAdvanceSessionResult.getTotal();
            if (end == 1) {
                resultHandler.fragment.mHasMoreLocalMessagesDown = false;
            } else {
                // The next position advances only when the result says more data remains, for
                // example when end is 0.
                SearchDetailFragment.incrementNextPos(resultHandler.fragment);
                resultHandler.fragment.mHasMoreLocalMessagesDown = true;
            }

            List<MsgAdvanceResult> advanceSearchResults = rawMsgAdvanceSessionResult.getDatas();
            if (advanceSearchResults == null) {
                // A null data list is treated as empty, so the loop runs zero times and message 2
                // is still sent.
                advanceSearchResults = Collections.emptyList();
            }
            // The loading flag is cleared before the rows are added. Message 2 is posted only
            // after the loop, so the handler sees the complete page.
            resultHandler.fragment.isLoading = false;
            for (MsgAdvanceResult advanceSearchResult : advanceSearchResults) {
                // Each entry is wrapped in its own try. An entry whose user or group object is
                // null throws, is logged, and is left out of the list.
                try {
                    int count = advanceSearchResult.getCount();    //通过搜索词命中count
                    int type = advanceSearchResult.getType();
                    CustomSearchModel customSearchModel = new CustomSearchModel();
                    ChatTarget chatTarget = null;
                    customSearchModel.uiSearchSessionItem = new UISearchSessionItem();
                    customSearchModel.chatType = type;
                    customSearchModel.totalCount = count;
                    // This name is a default. For type 0 it is replaced by the cached user name
                    // when a user detail is cached, and for type 1 by the group name.
                    customSearchModel.uiSearchSessionItem.name = advanceSearchResult.getUserName();
                    if (type == 0) {
                        // The secret flag is compared as the string "1". Null or any other value
                        // gives a normal single-chat target.
                        if ("1".equals(advanceSearchResult.getSecret())) {
                            chatTarget = ChatTarget.getSingleSecretMsgTarget(advanceSearchResult.getUser().getCid(), advanceSearchResult.getUser().getUid());
                        } else {
                            chatTarget = ChatTarget.getSingleMsgTarget(advanceSearchResult.getUser().getCid(), advanceSearchResult.getUser().getUid());
                        }

                        UserInfo userInfo = AppCache.getCachedUserDetail(advanceSearchResult.getUser().getCid(),advanceSearchResult.getUser().getUid());
                        if (userInfo != null && userInfo.getAvatarInfo() != null) {
                            AvatarInfo avatarInfo = userInfo.getAvatarInfo();
                            // The icon is set only when the cached avatar is non-null. Otherwise
                            // it keeps whatever default UISearchSessionItem has.
                            if (avatarInfo.avatar != null) {
                                customSearchModel.uiSearchSessionItem.icon = avatarInfo.avatar.toString();
                            }
                            customSearchModel.uiSearchSessionItem.name = userInfo.getName();
                        }
                    } else if (type == 1) {
                        MsgGroup advanceSearchResultGroup = advanceSearchResult.getGroup();
                        long groupId = advanceSearchResultGroup.getId();
                        int onoff = advanceSearchResultGroup.getOnoff();
                        boolean isSecret = GroupMapper.isGroupSecretMode(onoff);
                        chatTarget = ChatTarget.getGroupMsgTarget(groupId);
                        int mark = advanceSearchResultGroup.getMask();
                        // The mask is set before the icon is built, because getGroupSysIdParam
                        // reads it back from chatTarget.
                        chatTarget.setGroupMask(mark);
                        chatTarget.setSecretMode(isSecret);
                        customSearchModel.uiSearchSessionItem.name = advanceSearchResultGroup.getName();
                        customSearchModel.uiSearchSessionItem.icon = NewAPIConst.getPhotoUrl(advanceSearchResultGroup.getAvatar(), WeaverIMClient.getGroupSysIdParam(chatTarget.getGroupMask()));
                        customSearchModel.uiSearchSessionItem.ext = advanceSearchResultGroup.getExt();
                        customSearchModel.uiSearchSessionItem.ext_type = advanceSearchResultGroup.getExt_type();
                        customSearchModel.uiSearchSessionItem.remark = advanceSearchResultGroup.getRemark();
                        customSearchModel.uiSearchSessionItem.gext = advanceSearchResultGroup.getGext();
                        customSearchModel.uiSearchSessionItem.gt_id = advanceSearchResultGroup.getGt_id();
                        AppCache.cacheGroupRemark(groupId, advanceSearchResultGroup.getRemark());
                    }
                    // For a type other than 0 or 1 the target stays null, and the row is still
                    // added with only its name, type and count.
                    customSearchModel.uiSearchSessionItem.chatTarget = chatTarget;

                    resultHandler.fragment.data.add(customSearchModel);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            resultHandler.fragment.handler.sendEmptyMessage(2);
        } else {
            resultHandler.fragment.isLoading = false;
            resultHandler.fragment.handler.sendEmptyMessage(2);
        }
    }
}
