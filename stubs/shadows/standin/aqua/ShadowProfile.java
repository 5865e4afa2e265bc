// Stand-in for the engine's settings store (library abase, aqua Profile): a Robolectric shadow that
// keeps the app's and the user's settings in memory and tells the observers of each change.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.profile.Profile;
import com.lanvilio.aqua.profile.ProfileObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Profile.class)
public class ShadowProfile {
    static final int OK = 900200;
    /** A key that was never set. */
    static final int NOT_FOUND = 900404;

    private static final Map<String, Object> sValues = new ConcurrentHashMap<>();
    private static final Map<String, Object> sUserValues = new ConcurrentHashMap<>();
    private static final List<ProfileObserver> sObservers = new CopyOnWriteArrayList<>();
    private static String sBaseFactoryPath;
    private static String sOemFactoryPath;

    @Implementation
    protected static void setBaseFactoryPath(String filePath) {
        sBaseFactoryPath = filePath;
    }

    @Implementation
    protected static void setOemFactoryPath(String filePath) {
        sOemFactoryPath = filePath;
    }

    public static String getBaseFactoryPath() {
        return sBaseFactoryPath;
    }

    public static String getOemFactoryPath() {
        return sOemFactoryPath;
    }

    @Implementation
    protected static Response<Integer> getIntProfile(String name) {
        return get(sValues, name, Integer.class);
    }

    @Implementation
    protected static Response<Void> setIntProfile(String name, int value) {
        return set(sValues, name, value);
    }

    @Implementation
    protected static Response<Boolean> getBoolProfile(String name) {
        return get(sValues, name, Boolean.class);
    }

    @Implementation
    protected static Response<Void> setBoolProfile(String name, boolean value) {
        return set(sValues, name, value);
    }

    @Implementation
    protected static Response<String> getStringProfile(String name) {
        return get(sValues, name, String.class);
    }

    @Implementation
    protected static Response<Void> setStringProfile(String name, String value) {
        return set(sValues, name, value);
    }

    @Implementation
    protected static Response<Void> deleteProfile(String name) {
        return delete(sValues, name);
    }

    @Implementation
    protected static Response<Integer> getIntUserProfile(String name) {
        return get(sUserValues, name, Integer.class);
    }

    @Implementation
    protected static Response<Void> setIntUserProfile(String name, int value) {
        return set(sUserValues, name, value);
    }

    @Implementation
    protected static Response<Boolean> getBoolUserProfile(String name) {
        return get(sUserValues, name, Boolean.class);
    }

    @Implementation
    protected static Response<Void> setBoolUserProfile(String name, boolean value) {
        return set(sUserValues, name, value);
    }

    @Implementation
    protected static Response<String> getStringUserProfile(String name) {
        return get(sUserValues, name, String.class);
    }

    @Implementation
    protected static Response<Void> setStringUserProfile(String name, String value) {
        return set(sUserValues, name, value);
    }

    @Implementation
    protected static Response<Void> deleteUserProfile(String name) {
        return delete(sUserValues, name);
    }

    @Implementation
    protected static void addObserver(ProfileObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(ProfileObserver observer) {
        sObservers.remove(observer);
    }

    private static <T> Response<T> get(Map<String, Object> values, String name, Class<T> type) {
        Object value = name == null ? null : values.get(name);
        if (!type.isInstance(value)) {
            return new Response<>(null, NOT_FOUND, "no profile " + name);
        }
        return new Response<>(type.cast(value), OK, "");
    }

    private static Response<Void> set(Map<String, Object> values, String name, Object value) {
        if (name == null || value == null) {
            return new Response<>(null, NOT_FOUND, "no profile name or value");
        }
        values.put(name, value);
        notifyChanged(name);
        return new Response<>(null, OK, "");
    }

    private static Response<Void> delete(Map<String, Object> values, String name) {
        if (name == null || values.remove(name) == null) {
            return new Response<>(null, NOT_FOUND, "no profile " + name);
        }
        notifyChanged(name);
        return new Response<>(null, OK, "");
    }

    private static void notifyChanged(String name) {
        for (ProfileObserver observer : sObservers) {
            observer.onProfileChanged(name);
        }
    }

    @Resetter
    public static void reset() {
        sValues.clear();
        sUserValues.clear();
        sObservers.clear();
        sBaseFactoryPath = null;
        sOemFactoryPath = null;
    }
}
