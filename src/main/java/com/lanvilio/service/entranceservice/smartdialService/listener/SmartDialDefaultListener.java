/*
 * Implements the listener callback with an empty body, so an instance ignores every history list
 * it is handed.
 */
package com.lanvilio.service.entranceservice.smartdialService.listener;

import com.lanvilio.service.entranceservice.smartdialService.entity.DialRecordEntity;

import java.util.List;

public class SmartDialDefaultListener implements ISmartDialListener {
    @Override
    public void onSmartDialRecordObtain(List<DialRecordEntity> records) {

    }

}
