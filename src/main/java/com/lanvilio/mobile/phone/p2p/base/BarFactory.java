/*
 * Static registry from CallStyle to bar classes. Each call to create builds fresh instances
 * through each class's no-argument constructor, in registration order.
 */
package com.lanvilio.mobile.phone.p2p.base;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.phone.model.CallStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 通过工厂类loadBar
 */

public class BarFactory {
    private static final String TAG = "BarFactory";

    /**
     * Shared by all callers. A style without its own entry falls back to the list for
     * CallStyle.Other.
     */
    private static final Map<CallStyle, List<Class<? extends IBar>>> mBarClzMap = new HashMap<>();

    @SafeVarargs
    public static void addBarByCallStyle(CallStyle type, Class<? extends IBar>... barClz) {
        mBarClzMap.remove(type);
        mBarClzMap.put(type, Arrays.asList(barClz));
    }

    public static List<? extends IBar> create(CallStyle type) {
        List<IBar> bars = new ArrayList<>();
        List<Class<? extends IBar>> classes;
        if (mBarClzMap.containsKey(type)) {
            classes = mBarClzMap.get(type);
        } else {
            classes = mBarClzMap.get(CallStyle.Other);
        }
        // Neither the style nor Other is registered, so an empty list is returned.
        if (classes == null) {
            return bars;
        }
        for (Class<? extends IBar> barClass : classes) {
            IBar iBar = null;
            try {
                iBar = barClass.newInstance();
                bars.add(iBar);
            } catch (Exception e) {
                YLog.e(TAG, e.getLocalizedMessage());
            }
        }
        return bars;
    }
}
