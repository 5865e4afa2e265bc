/*
 * Groups the read-receipt entries for members who have read a message and for those who have not,
 * each as a list of ReadReceiptEntity.
 */
package com.lanvilio.ylservice.chat.bean;

import java.util.ArrayList;
import java.util.List;

public class ReadReceiptBeanList {

    //已读列表
    private ArrayList<ReadReceiptEntity> hasReadList;
    //未读列表
    private ArrayList<ReadReceiptEntity> notReadList;

    /**
     * Both lists stay null until set, and the getters return the stored list itself, so edits made
     * through them change this object.
     */
    public List<ReadReceiptEntity> getHasReadList() {
        return hasReadList;
    }

    public void setHasReadList(ArrayList<ReadReceiptEntity> hasReadList) {
        this.hasReadList = hasReadList;
    }

    public List<ReadReceiptEntity> getNotReadList() {
        return notReadList;
    }

    public void setNotReadList(ArrayList<ReadReceiptEntity> notReadList) {
        this.notReadList = notReadList;
    }
}
