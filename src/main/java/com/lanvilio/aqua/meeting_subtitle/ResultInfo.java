/*
 * Pairs an int business code with a message. It is returned by
 * MeetingSubtitle.getVoiceAiResultInfo and passed to onEnableVoiceAiChanged2.
 */
package com.lanvilio.aqua.meeting_subtitle;

public final class ResultInfo{
    private int mBizCode;
    private String mMessage;

    /**
     * The default code is 900200, not zero, and the default message is an empty string.
     */
    public ResultInfo(){
        mBizCode = 900200;
        mMessage = "";
    }

    public ResultInfo(int bizCode, String message) {
        mBizCode = bizCode;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "ResultInfo{" +
            "bizCode=" + mBizCode + "," +
            "message=" + mMessage + "," +
        "}";
    }

    public int getBizCode() {
        return mBizCode;
    }

    public ResultInfo setBizCode(int bizCode) {
        mBizCode = bizCode;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    public ResultInfo setMessage(String message) {
        mMessage = message;
        return this;
    }
}
