// Stand-in for the native engine's configuration store (library abase, aqua Profile): a Robolectric
// shadow keeping the plain and the per-user values in memory; an unset plain key answers its value in the
// factory file that the app hands over (setBaseFactoryPath: ProfileFactoryBase.db there, name=value lines),
// else "not found", so callers fall back to their defaults, and observers hear of each change.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.profile.Profile;
import com.lanvilio.aqua.profile.ProfileObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Profile.class)
public class ShadowProfile {
    static final int NOT_FOUND = 900404;
    private static final Map<String, Object> sValues = new HashMap<>();
    private static final Map<String, Object> sUserValues = new HashMap<>();
    private static final List<ProfileObserver> sObservers = new CopyOnWriteArrayList<>();
    private static final Properties sFactory = new Properties();

    @SuppressWarnings("unchecked")
    private static <T> Response<T> get(Map<String, Object> values, String name, Class<T> type) {
        Object value = values.containsKey(name) || values != sValues ? values.get(name) : sFactory.get(name);
        if (!type.isInstance(value)) {
            return new Response<>(null, NOT_FOUND, "no such profile: " + name);
        }
        return new Response<>((T) value, ShadowImChat.SUCCESS, "");
    }

    private static Response<Void> set(Map<String, Object> values, String name, Object value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
        for (ProfileObserver observer : sObservers) {
            observer.onProfileChanged(name);
        }
        return new Response<>(null, ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static void setBaseFactoryPath(String filePath) {
        sFactory.clear();
        try (Reader in = new FileReader(new File(filePath, "ProfileFactoryBase.db"), StandardCharsets.UTF_8)) {
            sFactory.load(in);
        } catch (IOException e) {
            // No factory file: every unset key answers "not found".
        }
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
        return set(sValues, name, null);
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
        return set(sUserValues, name, null);
    }

    @Implementation
    protected static void addObserver(ProfileObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(ProfileObserver observer) {
        sObservers.remove(observer);
    }

    @Resetter
    public static void reset() {
        sValues.clear();
        sUserValues.clear();
        sObservers.clear();
        sFactory.clear();
    }
}
