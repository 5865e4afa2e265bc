/*
 * Callback through which HomeMenuManager pushes each recomputed tab list.
 */
package com.lanvilio.service.entranceservice.home;

import java.util.List;

public interface IHomeMenuChangeListener {

    void onHomeMenuTabChanged(List<HomeMenuBean> menuList);

}
