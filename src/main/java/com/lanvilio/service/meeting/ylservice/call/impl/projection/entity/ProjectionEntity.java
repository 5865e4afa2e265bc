/*
 * Holds the share state of one call, namely the per-source share list, talk id and share type,
 * with a readable toString.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.projection.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ProjectionEntity {
    public List<ShareUserInfoEntry> mShareInfoList;/** 共享源状态信息列表 */
    public int mTalkId;
    public int mShareType;

    /**
     * Names the codes 0 to 3 stored in mShareType. Source retention means the annotation is not
     * kept in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
        int Invalid = 0;
        int Server = 1;
        int Local = 2;
        int Hard = 3;
    }

    @Override
    public String toString() {
        return "ProjectionEntity{" +
                "mShareInfoList=" + mShareInfoList +
                ", mTalkId=" + mTalkId +
                ", mShareType=" + mShareType +
                '}';
    }
}
