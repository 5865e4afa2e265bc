/*
 * Pairs a head label with the list of meeting record summaries shown under it.
 */
package com.lanvilio.service.meeting.ylservice.account.bean;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordSummaryEntity;
import com.lanvilio.ylservice.model.IModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合数据：头信息及其对应的会议记录列表
 */
public class MeetingModelAndHead implements IModel {

    public String getHead() {
        return head == null ? "" : head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public List<MeetingRecordSummaryEntity> getModelList() {
        return modelList;
    }

    public void setModelList(List<MeetingRecordSummaryEntity> modelList) {
        this.modelList = modelList;
    }

    /**
     * Appends to whichever list is current. The default empty ArrayList lets this work before
     * setModelList, and after setModelList the item goes into the caller's list.
     */
    public void addModelList(MeetingRecordSummaryEntity model) {
        modelList.add(model);
    }

    /** 头布局信息 */
    private String head;

    private List<MeetingRecordSummaryEntity> modelList = new ArrayList<>();

}
