package com.lanvilio.ylservice.chat.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页聊天消息及其前后是否还有更多消息、前后消息数量。
 */
public class ChatPageEntity {
    private List<ChatMessageEntity> list = new ArrayList<>();
    private boolean hasMoreBefore;
    private boolean hasMoreAfter;
    private int beforeCount;
    private int afterCount;

    public List<ChatMessageEntity> getList() {
        return list;
    }

    public void setList(List<ChatMessageEntity> list) {
        this.list = list;
    }

    public boolean isHasMoreBefore() {
        return hasMoreBefore;
    }

    public void setHasMoreBefore(boolean hasMoreBefore) {
        this.hasMoreBefore = hasMoreBefore;
    }

    public boolean isHasMoreAfter() {
        return hasMoreAfter;
    }

    public void setHasMoreAfter(boolean hasMoreAfter) {
        this.hasMoreAfter = hasMoreAfter;
    }

    public int getBeforeCount() {
        return beforeCount;
    }

    public void setBeforeCount(int beforeCount) {
        this.beforeCount = beforeCount;
    }

    public int getAfterCount() {
        return afterCount;
    }

    public void setAfterCount(int afterCount) {
        this.afterCount = afterCount;
    }

    @Override
    public String toString() {
        return "ChatPageEntity{size=" + (list == null ? 0 : list.size()) + ", hasMoreBefore=" + hasMoreBefore
                + ", hasMoreAfter=" + hasMoreAfter + ", beforeCount=" + beforeCount + ", afterCount=" + afterCount + '}';
    }
}
