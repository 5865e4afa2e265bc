package com.lanvilio.base.utils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps objects in memory under a key, so that only the key travels in an Intent or a Bundle.
 */
public class ValueManager {
    private static final ValueManager sInstance = new ValueManager();

    private final Map<String, Object> mValues = new ConcurrentHashMap<>();

    private ValueManager() {
    }

    public static ValueManager getInstance() {
        return sInstance;
    }

    public String putTempValue(Object value) {
        String key = UUID.randomUUID().toString();
        putTempValue(key, value);
        return key;
    }

    public void putTempValue(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            mValues.remove(key);
        } else {
            mValues.put(key, value);
        }
    }

    public Object getTempValue(String key) {
        return key == null ? null : mValues.get(key);
    }
}
