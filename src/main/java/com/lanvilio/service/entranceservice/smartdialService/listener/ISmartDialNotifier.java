package com.lanvilio.service.entranceservice.smartdialService.listener;

import com.lanvilio.service.entranceservice.smartdialService.entity.DialRecordEntity;

import java.util.List;

/**
 * Fan-out point for smart dial events; onSmartDialRecordObtain forwards a record list to every
 * registered listener.
 */
public interface ISmartDialNotifier {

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
     * 拨号记录
     *
     * @param records 拨号记录
     */
    void onSmartDialRecordObtain(List<DialRecordEntity> records);
}
