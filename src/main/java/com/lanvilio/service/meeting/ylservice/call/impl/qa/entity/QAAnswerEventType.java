package com.lanvilio.service.meeting.ylservice.call.impl.qa.entity;

/**
 * 问答事件类型（答案）
 * */
public enum QAAnswerEventType {
    /**
     * Ordinals follow declaration order, so Invalid is zero.
     */
    Invalid,   //无效
    Add,       //增加了答案
    Delete     //删除了答案
}
