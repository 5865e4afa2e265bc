package com.lanvilio.service.meeting.ylservice.call.impl.qa.entity;

/**
 * 问答事件类型（问题）
 * */
public enum QAQuestionEventType {
    /**
     * Ordinals follow declaration order: Invalid is zero and UnTop is five.
     */
    Invalid,   //无效
    Add,       //增加了问题
    Delete,    //删除了问题
    Close,     //关闭了问题
    Top,       //问题置顶
    UnTop      //取消置顶
}
