package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

/**_client
 * @brief 转发信息
 */
public final class ForwardInfo {
    /**
     * 转发失败的消息列表
     */
    private ArrayList<ForwardReason> mFailedList;
    /**
     * 转发成功的消息列表
     */
    private ArrayList<ForwardReason> mSuccessList;

    /**
     * 构造函数
     */
    public ForwardInfo() {
        // Both lists start empty, so a default instance reports no failures and no successes
        // rather than null.
        mFailedList = new ArrayList<>();
        mSuccessList = new ArrayList<>();
    }

    /**
     * 构造函数
     * @param mFailedList 转发失败的消息列表
     * @param mSuccessList 转发成功的消息列表
     */
    public ForwardInfo(ArrayList<ForwardReason> mFailedList, ArrayList<ForwardReason> mSuccessList) {
        // The lists are kept by reference. If the same list is passed twice, its entries appear as
        // both failed and succeeded.
        this.mFailedList = mFailedList;
        this.mSuccessList = mSuccessList;
    }

    @Override
    public String toString() {
        return "ForwardInfo{" +
                "failedList=" + mFailedList + "," +
                "successList=" + mSuccessList + "," +
                '}';
    }

    /**
     * 获取转发失败的消息列表
     * @return 转发失败的消息列表
     */
    public ArrayList<ForwardReason> getFailedList() {
        // This returns the live list, so the caller's edits change this object.
        return mFailedList;
    }

    /**
    * 设置转发失败的消息列表
     * @param mFailedList 转发失败的消息列表
     * @return this
    */
    public ForwardInfo setFailedList(ArrayList<ForwardReason> mFailedList) {
        this.mFailedList = mFailedList;
        return this;
    }

    /**
     * 获取转发成功的消息列表
     * @return 转发成功的消息列表
     */
    public ArrayList<ForwardReason> getSuccessList() {
        return mSuccessList;
    }

    /**
    * 设置转发成功的消息列表
     * @param mSuccessList 转发成功的消息列表
     * @return this
    */
    public ForwardInfo setSuccessList(ArrayList<ForwardReason> mSuccessList) {
        this.mSuccessList = mSuccessList;
        return this;
    }
}
