/*
 * Runs one search pass for a single key across several result categories, each gated by a
 * permission check on the owning fragment, and fills the shared per-category lists that back the
 * fragment's adapter. Message, group-tag, group and agent searches are handed to asynchronous
 * calls whose nested callbacks receive this object. Outside-contact, directory-person and
 * groups-by-tag lookups run synchronously and post their list to the fragment's handler with a
 * category code (6, 1 and 4). The synchronous lookups follow one cleanup order: drop a leading
 * progress placeholder, add an empty placeholder if nothing is left, set the adapter key, then
 * send the message. Categories run in a fixed order, and a stale response or a thrown exception
 * stops every category after it.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.os.Message;

import com.zalmevel.app.businesskit.application.AppApplication;
import com.zalmevel.app.businesskit.model.TagDataBean;
import com.zalmevel.app.businesskit.model.UserModel;
import com.zalmevel.app.businesskit.search.SearchRequestCommon;
import com.zalmevel.app.businesskit.util.ChatInfoUtils;
import com.zalmevel.app.businesskit.util.NetworkUtil;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.sdk.param.MsgAdvanceParam;
import com.zalmevel.app.imlib.sdk.param.SearchAdvanceParam;
import com.zalmevel.app.imlib.sdk.param.SearchGroupSquareAdvanceParam;
import com.zalmevel.app.util.callback.AppCommonCallback;
import com.zalmevel.app.util.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchMainFragment$26 extends AppCommonCallback<Boolean> {
    /**
     * Owning fragment; its adapter, handler, input field and search-option state are read
     * throughout doWork.
     */
    final SearchMainFragment this$0;
    /**
     * Per-category result lists held by reference, so entries added or removed here are what the
     * handler and nested callbacks later see.
     */
    final List val$agentContainData;
    final List val$chatContainData;
    final String val$key;
    final List val$groupSquareData;
    final List val$groupTagContainData;
    final List val$HrmResourceData;
    /**
     * Picks between branches when choosing the directory lookup call for the contact and
     * directory-person categories.
     */
    final boolean val$isAutoSearchLocalUserModeClickInputSearch;
    final List val$msgData;
    final List val$outContactsData;

    /**
     * Stores references only; none of the lists are copied, so the caller and this callback mutate
     * the same list objects.
     */
    SearchMainFragment$26(SearchMainFragment this$,String condKey,List val$msgData,List outContactsData,boolean val$isAutoSearchLocalUserModeClickInputSearch,List val$groupSquareData,List hrmResourceData,List val$chatContainData,List val$groupTagContainData,List val$agentContainData) {

        this.this$0 = this$;
        this.val$key = condKey;
        this.val$msgData = val$msgData;
        this.val$outContactsData = outContactsData;
        this.val$isAutoSearchLocalUserModeClickInputSearch = val$isAutoSearchLocalUserModeClickInputSearch;
        this.val$groupSquareData = val$groupSquareData;
        this.val$HrmResourceData = hrmResourceData;
        this.val$chatContainData = val$chatContainData;
        this.val$groupTagContainData = val$groupTagContainData;
        this.val$agentContainData = val$agentContainData;
    }

    /**
     * Returns false on every normal path, including the stale-keyword early exits; asynchronous
     * categories report later through their own callbacks. An early return or rethrown exception
     * in the contact or directory-person block means the group, tag and agent searches are never
     * started for this pass.
     */
    @Override
    public Boolean doWork() throws Exception {
        if (this.this$0.isCanSearchMsg()) {
            MsgAdvanceParam param = new MsgAdvanceParam();
            param.cond.key = this.val$key;
            // Requests only the first page with five entries, enough for a summary row in the
            // combined result list.
            param.page.num = 1;
            param.page.size = 5;
            // The mask is the sum of the fragment's value for each message condition; only the key
            // condition is queried with true, the rest with false.
            int mask = 0 + this.this$0.getSearchOptionVal(SearchMsgAdvanceFragment.MsgSearchMarkTypes.SEARCH_MSG_COND_TYPE, false) + this.this$0.getSearchOptionVal(SearchMsgAdvanceFragment.MsgSearchMarkTypes.SEARCH_MSG_COND_KEY, true) + this.this$0.getSearchOptionVal(SearchMsgAdvanceFragment.MsgSearchMarkTypes.SEARCH_MSG_COND_SENDER, false) + this.this$0.getSearchOptionVal(SearchMsgAdvanceFragment.MsgSearchMarkTypes.SEARCH_MSG_COND_SEND_TM, false) + this.this$0.getSearchOptionVal(SearchMsgAdvanceFragment.MsgSearchMarkTypes.SEARCH_MSG_COND_KIND, false);
            param.cond.mask = mask;
            // The search runs on the IO scheduler and its success and error handlers run on the
            // main thread, so they may touch views directly.
            WeaverIMClient.getInstance().searchMsgAdvanceSession(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchMainFragment$26$1(this), new SearchMainFragment$26$2(this));
        }
        if (this.this$0.isCanSearchUser()) {
            try {
                // With local directory mode on and no network, whatever the list already holds is
                // shown first; the remote request below is still attempted afterwards.
                if (AppApplication.config.and_localhrm && !NetworkUtil.isNetConnect()) {
                    this.this$0.showSearchEmptyTip(this.this$0.adapter.getSearchOut(), this.val$outContactsData);
                    // Posts only when more than one entry exists, so a list holding just a
                    // placeholder is not pushed to the handler here.
                    if (this.val$outContactsData.size() > 1) {
                        // A leading DATA_PROGRESS entry is a loading row and is removed before the
                        // list is shown.
                        if (this.this$0.DATA_PROGRESS.equals(((UserModel) this.val$outContactsData.get(0)).getLoadStatus())) {
                            this.val$outContactsData.remove(0);
                        }
                        Message msg2 = Message.obtain();
                        msg2.what = 6;
                        msg2.obj = this.val$outContactsData;
                        this.this$0.adapter.setKey(this.val$key);
                        this.this$0.handler.sendMessage(msg2);
                    }
                }
                // Directory lookup of type 2 for the key, limited to five results.
                JSONObject jobj = this.val$isAutoSearchLocalUserModeClickInputSearch ? SearchRequestCommon.getHrmResourceContainsData(2, this.val$key, 5) : SearchRequestCommon.getHrmResourceContainsData(2, this.val$key, 5);
                if (jobj != null) {
                    String code = Utils.getDataFromJson(jobj, "code");
                    JSONObject data = Utils.getJSONFromJson(jobj, "data");
                    // Discards a response whose keyword no longer matches the current input text,
                    // trimmed and compared ignoring case; for example a reply for "li" arriving
                    // after the user typed "lin" returns false and skips all later categories.
                    if (!Utils.getDataFromJson(data, "keyword").equalsIgnoreCase(this.this$0.condition_text.getText().toString().trim())) {
                        return false;
                    }
                    // Only code "200" replaces the list; any other code keeps the previous
                    // entries.
                    if ("200".equals(code)) {
                        // Cleared before rebuilding so results from an earlier key do not mix with
                        // this one.
                        this.val$outContactsData.clear();
                        JSONArray externalList = Utils.getArrDataFromJson(data, "externalList");
                        if (externalList != null && externalList.length() > 0) {
                            for (int i = 0; i < externalList.length(); i++) {
                                // The true flag builds these entries as external users.
                                UserModel item = UserModel.bulidSearchUserModel(externalList.getJSONObject(i), true);
                                // Deduplicates by UserModel.contains, so equal entries from the
                                // response appear once.
                                if (!this.val$outContactsData.contains(item)) {
                                    this.val$outContactsData.add(item);
                                }
                            }
                        }
                        // Checks for a leading progress row again in case one remains after the
                        // rebuild.
                        if (this.val$outContactsData.size() > 0 && this.this$0.DATA_PROGRESS.equals(((UserModel) this.val$outContactsData.get(0)).getLoadStatus())) {
                            this.val$outContactsData.remove(0);
                        }
                        // An empty list gets a single DATA_EMPTY row so the adapter can show an
                        // empty state instead of nothing.
                        if (this.val$outContactsData.size() == 0) {
                            UserModel userModel = new UserModel();
                            userModel.setLoadStatus(this.this$0.DATA_EMPTY);
                            this.val$outContactsData.add(userModel);
                        }
                        // Code 6 makes the handler copy this list into the fragment's
                        // outside-contact data.
                        Message msg3 = Message.obtain();
                        msg3.what = 6;
                        msg3.obj = this.val$outContactsData;
                        this.this$0.adapter.setKey(this.val$key);
                        this.this$0.handler.sendMessage(msg3);
                    } else {
                        if (this.val$outContactsData.size() > 0 && "DATA_PROGRESS".equals(((UserModel) this.val$outContactsData.get(0)).getLoadStatus())) {
                            this.val$outContactsData.remove(0);
                        }
                        if (this.val$outContactsData.size() == 0) {
                            UserModel userModel2 = new UserModel();
                            userModel2.setLoadStatus(this.this$0.DATA_EMPTY);
                            this.val$outContactsData.add(userModel2);
                        }
                        Message msg4 = Message.obtain();
                        msg4.what = 6;
                        msg4.obj = this.val$outContactsData;
                        this.this$0.adapter.setKey(this.val$key);
                        this.this$0.handler.sendMessage(msg4);
                    }
                } else {
                    if (this.val$outContactsData.size() > 0 && this.this$0.DATA_PROGRESS.equals(((UserModel) this.val$outContactsData.get(0)).getLoadStatus())) {
                        this.val$outContactsData.remove(0);
                    }
                    if (this.val$outContactsData.size() == 0) {
                        UserModel userModel3 = new UserModel();
                        userModel3.setLoadStatus(this.this$0.DATA_EMPTY);
                        this.val$outContactsData.add(userModel3);
                    }
                    Message msg5 = Message.obtain();
                    msg5.what = 6;
                    msg5.obj = this.val$outContactsData;
                    this.this$0.adapter.setKey(this.val$key);
                    this.this$0.handler.sendMessage(msg5);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (this.val$outContactsData.size() > 0 && this.this$0.DATA_PROGRESS.equals(((UserModel) this.val$outContactsData.get(0)).getLoadStatus())) {
                    this.val$outContactsData.remove(0);
                }
                if (this.val$outContactsData.size() == 0) {
                    UserModel userModel4 = new UserModel();
                    userModel4.setLoadStatus(this.this$0.DATA_EMPTY);
                    this.val$outContactsData.add(userModel4);
                }
                Message msg6 = Message.obtain();
                msg6.what = 6;
                msg6.obj = this.val$outContactsData;
                this.this$0.adapter.setKey(this.val$key);
                this.this$0.handler.sendMessage(msg6);
                throw e;
            }
        }
        if (this.this$0.isCanSearchGroupTag()) {
            // Group-tag search built with the generic group parameter, then converted to the
            // group-square form for the call below.
            SearchAdvanceParam param2 = new SearchAdvanceParam();
            param2.cond.key = this.val$key;
            // Page number 0 here, while the message and group searches in this pass use page 1.
            param2.page.num = 0;
            param2.page.size = 5;
            // Sum of three group condition values: key (queried with true), creator and create
            // range.
            int mask2 = 0 + this.this$0.getSearchOptionVal(SearchAttributeFragment.SearchOptionTypes.SEARCH_GROUP_COND_KEY, true) + this.this$0.getSearchOptionVal(SearchAttributeFragment.SearchOptionTypes.SEARCH_GROUP_COND_CREATOR, false) + this.this$0.getSearchOptionVal(SearchAttributeFragment.SearchOptionTypes.SEARCH_GROUP_COND_CREATE_RANGE, false);
            param2.cond.mask = mask2;
            WeaverIMClient.getInstance().searchGroupSquareAdvanceSession(SearchGroupSquareAdvanceParam.transFromSearchAdvanceParam(param2), new SearchMainFragment$26$3(this));
        }
        if (this.this$0.isCanSearchHrmResource()) {
            try {
                if (AppApplication.config.and_localhrm && !NetworkUtil.isNetConnect()) {
                    // Offline local-directory path, same as the contact block but using the
                    // directory empty-tip and handler code 1.
                    this.this$0.showHrmSearchEmptyTip(this.this$0.adapter.getSearchOut(), this.val$HrmResourceData);
                    if (this.val$HrmResourceData.size() > 1) {
                        if (this.this$0.DATA_PROGRESS.equals(((UserModel) this.val$HrmResourceData.get(0)).getLoadStatus())) {
                            this.val$HrmResourceData.remove(0);
                        }
                        Message msg7 = Message.obtain();
                        msg7.what = 1;
                        msg7.obj = this.val$HrmResourceData;
                        this.this$0.adapter.setKey(this.val$key);
                        this.this$0.handler.sendMessage(msg7);
                    }
                }
                // Chooses the key-only lookup when the fragment reports the newer directory mode,
                // otherwise the type-1 lookup; both are limited to five results.
                JSONObject jobj2 = this.val$isAutoSearchLocalUserModeClickInputSearch ? this.this$0.isNewHrm() ? SearchRequestCommon.getHrmResourceContainsData(this.val$key, 5) : SearchRequestCommon.getHrmResourceContainsData(1, this.val$key, 5) : this.this$0.isNewHrm() ? SearchRequestCommon.getHrmResourceContainsData(this.val$key, 5) : SearchRequestCommon.getHrmResourceContainsData(1, this.val$key, 5);
                if (jobj2 != null) {
                    String code2 = Utils.getDataFromJson(jobj2, "code");
                    JSONObject data2 = Utils.getJSONFromJson(jobj2, "data");
                    // Same stale-keyword guard as the contact search; a mismatch ends the whole
                    // pass.
                    if (!Utils.getDataFromJson(data2, "keyword").equalsIgnoreCase(this.this$0.condition_text.getText().toString().trim())) {
                        return false;
                    }
                    if ("200".equals(code2)) {
                        this.val$HrmResourceData.clear();
                        // Internal users are added before external ones, so they appear first in
                        // the section.
                        JSONArray userList = Utils.getArrDataFromJson(data2, "userList");
                        for (int i2 = 0; i2 < userList.length(); i2++) {
                            // The false flag builds these entries as internal users.
                            UserModel item2 = UserModel.bulidSearchUserModel(userList.getJSONObject(i2), false);
                            if (!this.val$HrmResourceData.contains(item2)) {
                                this.val$HrmResourceData.add(item2);
                            }
                        }
                        // External entries are optional in the response and skipped when absent or
                        // empty.
                        JSONArray externalList2 = Utils.getArrDataFromJson(data2, "externalList");
                        if (externalList2 != null && externalList2.length() > 0) {
                            for (int i3 = 0; i3 < externalList2.length(); i3++) {
                                UserModel item3 = UserModel.bulidSearchUserModel(externalList2.getJSONObject(i3), true);
                                // Dedup also applies across both lists, so a user present in both
                                // is kept once, in its internal form.
                                if (!this.val$HrmResourceData.contains(item3)) {
                                    this.val$HrmResourceData.add(item3);
                                }
                            }
                        }
                        if (this.val$HrmResourceData.size() > 0 && this.this$0.DATA_PROGRESS.equals(((UserModel) this.val$HrmResourceData.get(0)).getLoadStatus())) {
                            this.val$HrmResourceData.remove(0);
                        }
                        if (this.val$HrmResourceData.size() == 0) {
                            UserModel userModel5 = new UserModel();
                            userModel5.setLoadStatus(this.this$0.DATA_EMPTY);
                            this.val$HrmResourceData.add(userModel5);
                        }
                        // Code 1 makes the handler run the top/mute processing on this list and
                        // copy it into the fragment's group data.
                        Message msg8 = Message.obtain();
                        msg8.what = 1;
                        msg8.obj = this.val$HrmResourceData;
                        this.this$0.adapter.setKey(this.val$key);
                        this.this$0.handler.sendMessage(msg8);
                    } else {
                        if (this.val$HrmResourceData.size() > 0 && "DATA_PROGRESS".equals(((UserModel) this.val$HrmResourceData.get(0)).getLoadStatus())) {
                            this.val$HrmResourceData.remove(0);
                        }
                        if (this.val$HrmResourceData.size() == 0) {
                            UserModel userModel6 = new UserModel();
                            userModel6.setLoadStatus(this.this$0.DATA_EMPTY);
                            this.val$HrmResourceData.add(userModel6);
                        }
                        Message msg9 = Message.obtain();
                        msg9.what = 1;
                        msg9.obj = this.val$HrmResourceData;
                        this.this$0.adapter.setKey(this.val$key);
                        this.this$0.handler.sendMessage(msg9);
                    }
                } else {
                    if (this.val$HrmResourceData.size() > 0 && this.this$0.DATA_PROGRESS.equals(((UserModel) this.val$HrmResourceData.get(0)).getLoadStatus())) {
                        this.val$HrmResourceData.remove(0);
                    }
                    if (this.val$HrmResourceData.size() == 0) {
                        UserModel userModel7 = new UserModel();
                        userModel7.setLoadStatus(this.this$0.DATA_EMPTY);
                        this.val$HrmResourceData.add(userModel7);
                    }
                    Message msg10 = Message.obtain();
                    msg10.what = 1;
                    msg10.obj = this.val$HrmResourceData;
                    this.this$0.adapter.setKey(this.val$key);
                    this.this$0.handler.sendMessage(msg10);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (this.val$HrmResourceData.size() > 0 && this.this$0.DATA_PROGRESS.equals(((UserModel) this.val$HrmResourceData.get(0)).getLoadStatus())) {
                    this.val$HrmResourceData.remove(0);
                }
                if (this.val$HrmResourceData.size() == 0) {
                    UserModel userModel8 = new UserModel();
                    userModel8.setLoadStatus(this.this$0.DATA_EMPTY);
                    this.val$HrmResourceData.add(userModel8);
                }
                Message msg11 = Message.obtain();
                msg11.what = 1;
                msg11.obj = this.val$HrmResourceData;
                this.this$0.adapter.setKey(this.val$key);
                this.this$0.handler.sendMessage(msg11);
                throw e2;
            }
        }
        if (this.this$0.isCanSearchGroup()) {
            SearchAdvanceParam param3 = new SearchAdvanceParam();
            // Group search takes the first page of five for the key.
            param3.cond.key = this.val$key;
            param3.page.num = 1;
            param3.page.size = 5;
            // Sum of ten group condition values; as elsewhere, only the key condition is queried
            // with true.
            int mask3 = 0 + this.this$0.getSearchOptionVal(SearchAttributeFragment.SearchOptionTypes.SEARCH_GROUP_COND_TYPE, false) + this.this$0.getSearchOptionVal(SearchAttributeFragment.SearchOptionTypes.SEARCH_GROUP_COND_KEY, true) + this.this$0.getSearchOptionVal(SearchAttributeFragment.SearchOptionTypes.SEARCH_GROUP_COND_LABELS, false) + this.this$0.getSearchOptionVal(SearchAttributeFragment.SearchOptionTypes.SEARCH_GROUP_COND_MEMBERS, false) + this.this$0.getSearchOptionVal(SearchAttributeFragment.SearchOptionTypes.SEARCH_GROUP_COND_PRECISE, false) + this.this$0.getSearchOptionVal(SearchAttributeFragment.SearchOptionTypes.SEARCH_GROUP_COND_OWNER, false) + this.this$0.getSearchOptionVal(SearchAttributeFragment.SearchOptionTypes.SEARCH_GROUP_COND_CREATOR, false) + this.this$0.getSearchOptionVal(SearchAttributeFragment.SearchOptionTypes.SEARCH_GROUP_COND_MANAGER, false) + this.this$0.getSearchOptionVal(SearchAttributeFragment.SearchOptionTypes.SEARCH_GROUP_COND_CREATE_RANGE, false) + this.this$0.getSearchOptionVal(SearchAttributeFragment.SearchOptionTypes.SEARCH_GROUP_COND_ACTIVE_RANGE, false);
            param3.cond.mask = mask3;
            WeaverIMClient.getInstance().searchAdvanceSession(param3, true, new SearchMainFragment$26$4(this));
        }
        if (this.this$0.isCanSearchGroupByTag()) {
            // Synchronous tag lookup for the key with limit 5 and page 1; a null result adds
            // nothing.
            List<TagDataBean> tagList = SearchRequestCommon.requestGroupsByTag(this.val$key, 5, 1);
            if (tagList != null) {
                // Appended without clearing first, so the leading progress row, if any, is still
                // at index 0 and is removed just below.
                this.val$groupTagContainData.addAll(tagList);
            }
            if (this.val$groupTagContainData.size() > 0 && this.this$0.DATA_PROGRESS.equals(((TagDataBean) this.val$groupTagContainData.get(0)).loadStatus)) {
                this.val$groupTagContainData.remove(0);
            }
            // An empty list gets one DATA_EMPTY tag row to mark the empty state.
            if (this.val$groupTagContainData.size() == 0) {
                TagDataBean tagDataBean = new TagDataBean();
                tagDataBean.loadStatus = this.this$0.DATA_EMPTY;
                this.val$groupTagContainData.add(tagDataBean);
            }
            Message msg12 = Message.obtain();
            // Code 4 makes the handler copy this list into the fragment's group-tag data.
            msg12.what = 4;
            msg12.obj = this.val$groupTagContainData;
            this.this$0.adapter.setKey(this.val$key);
            this.this$0.handler.sendMessage(msg12);
        }
        if (this.this$0.isCanSearchAgent()) {
            // Session search type is 17 when chat info is closed and 529 when it is open; results
            // arrive through the nested callback with limit 5 and page 1.
            SearchRequestCommon.searchSessionData(!ChatInfoUtils.isChatInfoOpen() ? 17 : 529, this.val$key, 5, 1, new SearchMainFragment$26$5(this));
        }
        // Result sections are delivered through handler messages and callbacks, not through this
        // return value.
        return false;
    }
}
