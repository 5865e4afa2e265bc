package com.lanvilio.service.entranceservice.dssskeyService.listener;

import com.lanvilio.service.entranceservice.dssskeyService.entity.HomeButtonEntity;
import com.lanvilio.service.entranceservice.dssskeyService.entity.HomeButtonType;

import java.util.List;

/**
 * Receives home button updates. DssKeyService calls onHomeButtonChanged with the full converted
 * list each time the customized buttons change.
 */
public interface IDssKeyListener {
    /**
     * home buttons changed
     *
     * @param buttons
     */
    void onHomeButtonChanged(List<HomeButtonEntity> buttons);

    /**
     * home control shortcut UI button type changed
     *
     * @param buttonType
     */
    void onHomeControlShortcutTypeChanged(HomeButtonType buttonType);
}
