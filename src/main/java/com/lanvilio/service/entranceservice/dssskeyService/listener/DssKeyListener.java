/*
 * Gives an IDssKeyListener whose methods do nothing, so a subclass can override only the callback
 * it needs; both methods ignore their arguments.
 */
package com.lanvilio.service.entranceservice.dssskeyService.listener;

import com.lanvilio.service.entranceservice.dssskeyService.entity.HomeButtonEntity;
import com.lanvilio.service.entranceservice.dssskeyService.entity.HomeButtonType;

import java.util.List;

public class DssKeyListener implements IDssKeyListener {

    @Override
    public void onHomeButtonChanged(List<HomeButtonEntity> buttons) {
    }

    @Override
    public void onHomeControlShortcutTypeChanged(HomeButtonType buttonType) {

    }
}
