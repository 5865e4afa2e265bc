// Stand-in for the engine's entrance-button configuration (aqua dss_key.DssKey): a Robolectric shadow
// that answers the buttons the meeting server configures (dsskeys.properties) and tells the observers
// when the server pushes a new set (configure).
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.dss_key.CustomizeButton;
import com.lanvilio.aqua.dss_key.DssKey;
import com.lanvilio.aqua.dss_key.DssKeyObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(DssKey.class)
public class ShadowDssKey {
    private static final List<DssKeyObserver> sObservers = new CopyOnWriteArrayList<>();
    private static ArrayList<CustomizeButton> sButtons;

    private static synchronized ArrayList<CustomizeButton> buttons() {
        if (sButtons == null) {
            sButtons = new ArrayList<>();
            Properties p = ShadowCommonInfo.properties("dsskeys.properties");
            for (int i = 0; p.containsKey(String.valueOf(i)); i++) {
                String[] f = p.getProperty(String.valueOf(i)).split("\\|");
                sButtons.add(new CustomizeButton(i, f[0], "", "", Integer.parseInt(f[1]), Boolean.parseBoolean(f[2])));
            }
        }
        return sButtons;
    }

    @Implementation
    protected static void getCustomizeButtons(Callback<ArrayList<CustomizeButton>> callback) {
        callback.onSuccess(new ArrayList<>(buttons()));
    }

    @Implementation
    protected static void addObserver(DssKeyObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(DssKeyObserver observer) {
        sObservers.remove(observer);
    }

    /** The server pushes a new set of buttons. */
    public static void configure(ArrayList<CustomizeButton> buttons) {
        synchronized (ShadowDssKey.class) {
            sButtons = new ArrayList<>(buttons);
        }
        for (DssKeyObserver observer : sObservers) {
            observer.onCustomizeButtonsChanged(new ArrayList<>(buttons));
        }
    }

    @Resetter
    public static synchronized void reset() {
        sObservers.clear();
        sButtons = null;
    }
}
