/*
 * Holds three values for withdrawing a message: whether it is the user's own message, whether the
 * user is a manager, and a time limit. The class only stores them; it does no checking or
 * computing.
 */
package com.lanvilio.ylservice.chat.bean;

/**
 * 消息撤回相关的 viewModel数据层
 */

public class ChatWithDrawEntity {

    /**
     * 是否是自己的消息
     */
    private boolean isMyMsg;
    /**
     * 是否是管理员
     */
    private boolean isManager;

    /**
     * 撤回时限
     */
    private long limitTime;

    public boolean isMyMsg() {
        return isMyMsg;
    }

    public void setMyMsg(boolean myMsg) {
        isMyMsg = myMsg;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
    }
}
