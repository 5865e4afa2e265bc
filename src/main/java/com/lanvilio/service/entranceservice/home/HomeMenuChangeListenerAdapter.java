/*
 * Implements IHomeMenuChangeListener with a tab-change callback that does nothing, as a base for
 * overriding.
 */
package com.lanvilio.service.entranceservice.home;

import java.util.List;

public class HomeMenuChangeListenerAdapter implements IHomeMenuChangeListener {
    @Override
    public void onHomeMenuTabChanged(List<HomeMenuBean> homeMenuList) {

    }
}
