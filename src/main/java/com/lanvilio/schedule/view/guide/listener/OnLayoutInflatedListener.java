/*
 * Callback given an inflated layout view together with the Controller that manages it.
 */
package com.lanvilio.schedule.view.guide.listener;

import android.view.View;

import com.lanvilio.schedule.view.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
