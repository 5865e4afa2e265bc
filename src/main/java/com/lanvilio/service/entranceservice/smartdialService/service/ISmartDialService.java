/*
 * Contract for the smart dial feature: registering history listeners, matching user input against
 * dial rules, and fetching dial history, with results delivered through callbacks.
 * SmartDialService implements it. Listeners registered there also receive every history list that
 * getDialHistory fetches successfully.
 */
package com.lanvilio.service.entranceservice.smartdialService.service;

import com.lanvilio.aqua.Callback;
import com.lanvilio.service.entranceservice.smartdialService.entity.DialDataEntity;
import com.lanvilio.service.entranceservice.smartdialService.entity.DialRecordEntity;
import com.lanvilio.service.entranceservice.smartdialService.listener.ISmartDialListener;

import java.util.List;

public interface ISmartDialService {

    /**
     * 注册ISmartDialListener
     *
     * @param listener ISmartDialListener
     */
    void addSmartDialListener(ISmartDialListener listener);

    /**
     * 移除ISmartDialListener
     *
     * @param listener ISmartDialListener
     */
    void removeSmartDialListener(ISmartDialListener listener);

    /**
     * 匹配userInput与拨号规则
     *
     * @param callback 匹配的结果
     */
    void matchDialRule(String userInput, Callback<DialDataEntity> callback);

    /**
     * get dial history
     *
     * @param callback 拨号历史
     */
    void getDialHistory(Callback<List<DialRecordEntity>> callback);

}
