/*
 * Data model for a push message about a call, filled from a JSON string through YSonUtil. create()
 * logs the raw message and turns any conversion failure into a null result, so callers must check
 * for null.
 */
package com.lanvilio.push;

import com.google.gson.JsonSyntaxException;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.service.meeting.ylservice.model.IModel;

import java.io.Serializable;

public class PushTalkData implements IModel, Serializable {
    private static final String TAG = "PushTalkData";
    private String content;//text内容
    private String state;//状态
    private String callid;//call ID
    private String gruu;
    private int notifyId;//int notify id

    public static PushTalkData create(String message) {
        YLog.i(TAG, "PushTalkData : " + message);
        // JsonSyntaxException and every other exception are handled the same way: the message is
        // logged as an error and null is returned.
        try {
            return YSonUtil.convertJson2Model(message, PushTalkData.class);
        } catch (JsonSyntaxException e) {
            YLog.e(TAG, " json convert error ! " + message);
            return null;
        } catch (Exception e) {
            YLog.e(TAG, " json convert error ! " + message);
            return null;
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCallid() {
        return callid;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }

    public String getGruu() {
        return gruu;
    }

    public void setGruu(String gruu) {
        this.gruu = gruu;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }
}
