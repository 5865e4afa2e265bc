/*
 * Static registry that maps each CallStyle to the bar classes to build for it. create makes a
 * fresh set of bars on every call through each class's no-argument constructor, and falls back to
 * the CallStyle.Other entry for unregistered styles.
 */
package com.lanvilio.call.bar;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.phone.model.CallStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarFactory {
    private static final String TAG = "BarFactory";
    private static final Map<CallStyle, List<Class<? extends IBar>>> mBarClzMap = new HashMap<>();

    public static void addBarByCallStyle(CallStyle callStyle, Class<? extends IBar>... barClazz) {
        // Registering a style again replaces its whole list rather than adding to it.
        if (mBarClzMap.containsKey(callStyle)) {
            mBarClzMap.remove(callStyle);
        }
        mBarClzMap.put(callStyle, Arrays.asList(barClazz));
    }

    public static List<? extends IBar> create(CallStyle callStyle) {
        List<IBar> list = new ArrayList<>();
        List<Class<? extends IBar>> listClz;
        if (mBarClzMap.containsKey(callStyle)) {
            listClz = mBarClzMap.get(callStyle);
        } else {
            // If Other is not registered either, listClz is null and an empty list is returned.
            listClz = mBarClzMap.get(CallStyle.Other);
        }
        if (listClz != null) {
            for (Class<? extends IBar> clz : listClz) {
                try {
                    // A class without an accessible no-argument constructor fails here, is logged
                    // and skipped, so the list may be shorter than the one registered.
                    list.add(clz.newInstance());
                } catch (Exception e) {
                    YLog.e(TAG, e.getLocalizedMessage());
                }
            }
        }
        return list;
    }

}
