/*
 * Receives the guide's Controller when a guide is shown and again when it is removed.
 */
package com.lanvilio.schedule.view.guide.listener;

import com.lanvilio.schedule.view.guide.core.Controller;

public interface OnGuideChangedListener {

    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
