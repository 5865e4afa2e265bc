/*
 * Carries the main and multi BizCodeModel results of a recording.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.base.utils.BizCodeModel;

public class RecordResultEntity {
    /**
     * Both start null and stay null until set, unlike the pre-filled fields in RecordInfoEntity.
     */
    private BizCodeModel mainBizCodeModel;
    private BizCodeModel multiBizCodeModel;

    public BizCodeModel getMultiBizCodeModel() {
        return multiBizCodeModel;
    }

    public void setMultiBizCodeModel(BizCodeModel multiBizCodeModel) {
        this.multiBizCodeModel = multiBizCodeModel;
    }

    public BizCodeModel getMainBizCodeModel() {
        return mainBizCodeModel;
    }

    public void setMainBizCodeModel(BizCodeModel mainBizCodeModel) {
        this.mainBizCodeModel = mainBizCodeModel;
    }

    @Override
    public String toString() {
        return "RecordResultEntity{" +
                "mainBizCodeModel=" + mainBizCodeModel +
                ", multiBizCodeModel=" + multiBizCodeModel +
                '}';
    }
}
