/*
 * Receives dial history lists, called on the main thread after SmartDialService fetches the
 * history successfully.
 */
package com.lanvilio.service.entranceservice.smartdialService.listener;

import com.lanvilio.service.entranceservice.smartdialService.entity.DialRecordEntity;

import java.util.List;

public interface ISmartDialListener {

    /**
     * 拨号记录
     *
     * @param records 拨号记录
     */
    void onSmartDialRecordObtain(List<DialRecordEntity> records);

}
