package com.lanvilio.service.meeting.ylservice.call.impl.qa.entity;

/**
 * 查询问题的类型
 * */
public enum QAQueryQuestionType {
    /**
     * Ordinals follow declaration order: Invalid is zero and MyQuestion is five.
     */
    Invalid,     //无效
    All,         //所有问题
    Answered,    //已回答
    UnAnswer,    //未回答的问题
    Closed,      //已关闭
    MyQuestion   //我提的问题
}
