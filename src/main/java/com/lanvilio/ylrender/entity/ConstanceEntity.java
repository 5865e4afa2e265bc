/*
 * Sentinel constants for invalid ids, the local video id and the success business code.
 */
package com.lanvilio.ylrender.entity;

/**
 * 内部常量
 */
public interface ConstanceEntity {
    int TALK_ID_INVALID = 0;           /*无效的talkId**/
    /**
     * -100 marks an invalid video id, distinct from -1, which marks the local one.
     */
    int VIDEO_ID_INVALID = -100;
    int VIDEO_ID_LOCAL = -1;
    int ANNOTATE_ID_INVALID = -1;      //无效的标注ID
    int BIZ_CODE_SUCCESS = 900200;
}
