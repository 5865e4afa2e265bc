package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

/**_client
 * @brief 消息删除信息
 */
public final class DeleteInfo {
    /**
     * 删除失败的消息列表
     */
    private ArrayList<DeleteReason> mFailedList;
    /**
     * 删除成功的消息列表
     */
    private ArrayList<DeleteReason> mSuccessList;

    /**
     * 构造函数
     */
    public DeleteInfo() {
        // Both lists start empty, so a default instance reports no failures and no successes
        // rather than null.
        mFailedList = new ArrayList<>();
        mSuccessList = new ArrayList<>();
    }

    /**
     * 构造函数
     * @param mFailedList 删除失败的消息列表
     * @param mSuccessList 删除成功的消息列表
     */
    public DeleteInfo(ArrayList<DeleteReason> mFailedList, ArrayList<DeleteReason> mSuccessList) {
        // The lists are kept by reference. If the same list is passed twice, its entries appear as
        // both failed and succeeded.
        this.mFailedList = mFailedList;
        this.mSuccessList = mSuccessList;
    }

    @Override
    public String toString() {
        return "DeleteInfo{" +
                "failedList=" + mFailedList + "," +
                "successList=" + mSuccessList + "," +
                '}';
    }

    /**
     * 获取删除失败的消息列表
     * @return 删除失败的消息列表
     */
    public ArrayList<DeleteReason> getFailedList() {
        // This returns the live list, so the caller's edits change this object.
        return mFailedList;
    }

    /**
    * 设置删除失败的消息列表
     * @param mFailedList 删除失败的消息列表
     * @return this
    */
    public DeleteInfo setFailedList(ArrayList<DeleteReason> mFailedList) {
        this.mFailedList = mFailedList;
        return this;
    }

    /**
     * 获取删除成功的消息列表
     * @return 删除成功的消息列表
     */
    public ArrayList<DeleteReason> getSuccessList() {
        return mSuccessList;
    }

    /**
    * 设置删除成功的消息列表
     * @param mSuccessList 删除成功的消息列表
     * @return this
    */
    public DeleteInfo setSuccessList(ArrayList<DeleteReason> mSuccessList) {
        this.mSuccessList = mSuccessList;
        return this;
    }
}
