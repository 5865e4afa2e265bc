/*
 * Shared base for the Q&A row holders, adding a check for the local user.
 */
package com.lanvilio.call.qa.holder;

import android.view.ViewGroup;

import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.qa.bean.BaseQABean;
import com.lanvilio.service.meeting.ylservice.ServiceManager;

public abstract class BaseQAHolder<T extends BaseQABean> extends BaseViewHolder<T> {


    public BaseQAHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    /**
     * Reads the self user id from the active meeting on each call, not from a cached value.
     */
    protected boolean isMe(int userId) {
        return userId == ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetUserId();
    }

}
