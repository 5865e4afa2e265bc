// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): device configuration kept in memory.
package lanvilio.logic.config.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lanvilio.logic.config.structure.XConfigItem;

public class XConfigManager {
    private static final XConfigManager INSTANCE = new XConfigManager();
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final Set<String> monitored = ConcurrentHashMap.newKeySet();
    private final List<IConfigCallback> callbacks = new CopyOnWriteArrayList<>();

    public static XConfigManager getInstance() {
        return INSTANCE;
    }

    private static String keyOf(String key, int subIdx, int subIdx1) {
        return key + (subIdx < 0 ? "" : "[" + subIdx + "]") + (subIdx1 < 0 ? "" : "[" + subIdx1 + "]");
    }

    private boolean put(String key, int subIdx, int subIdx1, String value) {
        if (key == null || value == null) {
            return false;
        }
        values.put(keyOf(key, subIdx, subIdx1), value);
        if (monitored.contains(key)) {
            for (IConfigCallback callback : callbacks) {
                callback.onConfigChanged(key, value);
            }
        }
        return true;
    }

    public int getInt(String key, int subIdx, int subIdx1) {
        String value = values.get(keyOf(key, subIdx, subIdx1));
        return value == null ? 0 : Integer.parseInt(value);
    }

    public float getFloat(String key, int subIdx, int subIdx1) {
        String value = values.get(keyOf(key, subIdx, subIdx1));
        return value == null ? 0f : Float.parseFloat(value);
    }

    public String getString(String key, int subIdx, int subIdx1) {
        return values.get(keyOf(key, subIdx, subIdx1));
    }

    public String getString(String key) {
        return getString(key, -1, -1);
    }

    public boolean setInt(String key, int value, int subIdx, int subIdx1, boolean isManual) {
        return put(key, subIdx, subIdx1, String.valueOf(value));
    }

    public boolean setFloat(String key, float value, int subIdx, int subIdx1, boolean isManual) {
        return put(key, subIdx, subIdx1, String.valueOf(value));
    }

    public boolean setString(String key, String value, int subIdx, int subIdx1, boolean isManual) {
        return put(key, subIdx, subIdx1, value);
    }

    public boolean cleanPassword(String key, String value) {
        return values.remove(keyOf(key, -1, -1)) != null;
    }

    public XConfigItem[] findItem(String module) {
        List<XConfigItem> items = new ArrayList<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (module != null && entry.getKey().startsWith(module)) {
                XConfigItem item = new XConfigItem();
                item.key = entry.getKey();
                item.value = entry.getValue();
                items.add(item);
            }
        }
        return items.toArray(new XConfigItem[0]);
    }

    public String getAttribute(String key, String item) {
        return values.get(key + "@" + item);
    }

    public String getLevelPermission(String module, String key) {
        return values.get(module + "/" + key + "@level");
    }

    public void registerConfigMonitor(String[] keys) {
        for (String key : keys) {
            monitored.add(key);
        }
    }

    public void registerCallback(IConfigCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(IConfigCallback callback) {
        callbacks.remove(callback);
    }
}
