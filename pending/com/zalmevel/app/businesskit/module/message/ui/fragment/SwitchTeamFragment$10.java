/*
 * Handles the result of fetching the other teams' conversation list for a SwitchTeamFragment. On
 * success it caches the list as JSON under a fixed key, then hands it to the fragment via
 * access$900 and calls access$800. On error it makes the same two calls in reverse order, passing
 * an empty list.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.zalmevel.app.imlib.callback.ResultCallback;
import com.zalmevel.app.imlib.domain.ConversationItem;
import com.zalmevel.app.imlib.model.ErrorMsg;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.log.AppLog;

import java.util.ArrayList;
import java.util.List;

class SwitchTeamFragment$10 extends ResultCallback<List<ConversationItem>> {
    final com.zalmevel.app.businesskit.module.message.ui.fragment.SwitchTeamFragment fragment;
    SwitchTeamFragment$10(final com.zalmevel.app.businesskit.module.message.ui.fragment.SwitchTeamFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ConversationItem> data) {
        // data must be non-null, because its size is read here before anything else.
        AppLog.e(this.fragment.TAG, "getOtherTeamSessionList onSuccess " + data.size());
        // A failure to serialize or store the JSON is only printed, so the list still reaches the
        // fragment.
        try {
            AppCacheUtils.putString("KEY_SWITCH_TEAM_CONVERSATION_DATA", GsonUtils.toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SwitchTeamFragment.access$900(this.fragment, (ArrayList)data);
        SwitchTeamFragment.access$800(this.fragment);
    }

    @Override
    public void onError(ErrorMsg error) {
        AppLog.e(this.fragment.TAG, "getOtherTeamSessionList onError " + error.toString());
        // The fragment always gets a list, empty here, so it never receives null.
        SwitchTeamFragment.access$800(this.fragment);
        ArrayList data = new ArrayList();
        SwitchTeamFragment.access$900(this.fragment, data);
    }
}
