/*
 * Pairs a list of SubtitleEntity items with an int business code. Both are stored and returned by
 * reference with no checks, and until set the list is null and the code is 0.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.List;

public class SubtitleResponseData {
    private List<SubtitleEntity> mData;
    private int mBizCode;

    public List<SubtitleEntity> getData() {
        return mData;
    }

    public void setData(List<SubtitleEntity> data) {
        mData = data;
    }

    public int getBizCode() {
        return mBizCode;
    }

    public void setBizCode(int bizCode) {
        mBizCode = bizCode;
    }
}
