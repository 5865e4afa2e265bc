/*
 * Tracks whether the device has a usable network and passes changes to registered listeners. It
 * also relays IP address and NAT updates that callers push in. The single instance, created lazily
 * by getInstance, picks its source once in the constructor: a default-network callback from
 * ConnectivityManager when that service exists, otherwise a broadcast listener registered through
 * NotifierManager. Each source updates the volatile flags and calls notifyState only when a
 * tracked flag changes, but fires the parameterless onNetworkStateChanged on every event.
 * Network-state listeners are handed to ThreadPool.runOnUiThread, while IP and NAT listeners run
 * on the caller's thread under the instance lock.
 */
package com.lanvilio.base.notifier;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.NetworkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkNotifier {

    private static final String TAG = "NetworkNotifier";

    /**
     * Written once under the class lock in getInstance; volatile so the unlocked first check there
     * sees a fully built instance.
     */
    private static volatile NetworkNotifier sNetworkNotifier;

    /**
     * Set only in the broadcast branch of the constructor, where NotifierManager receives it as
     * the handler for the three connectivity actions.
     */
    private NotifierManager.OnReceiveListener mOnReceiveListener;

    /**
     * Copy-on-write lists let the notify loops iterate a snapshot, so a listener may unregister
     * itself during a callback without a ConcurrentModificationException; synchronized on the
     * register methods keeps each contains-then-add pair atomic.
     */
    private final List<NetworkStateListener> mNetworkLsnrs = new CopyOnWriteArrayList<>();
    private final List<IpAddressChangeListener> mIpLsnrs = new CopyOnWriteArrayList<>();

    /**
     * Last address passed to updateIp; null until the first call.
     */
    private String mIp;

    /**
     * Volatile because callbacks write these flags on system callback threads while the getters
     * read them from any thread. mNetworkAvailable starts false, so the first event that reports a
     * network counts as a change.
     */
    private volatile boolean mNetworkAvailable;
    private volatile boolean mMobileConnected;
    private volatile boolean mWiFiConnected;

    private final List<NatStateChangedListener> mNatStateChangeLsnrs = new CopyOnWriteArrayList<>();
    /**
     * -1 until the first updateNatState call.
     */
    private int mNatType = -1;
    private String mNatAddress;
    private ConnectivityManager.NetworkCallback mNetworkCallback = null;
    /**
     * Starts true and is cleared only by onLost or by a capabilities update without
     * NET_CAPABILITY_VALIDATED; the broadcast branch never changes it.
     */
    private volatile boolean mValidated = true;
    private final ConnectivityManager mConnectivityManager;

    private NetworkNotifier() {

        // Obtained through the application from AppWrapper; a null result selects the broadcast
        // fallback below.
        mConnectivityManager = (ConnectivityManager) AppWrapper.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (mConnectivityManager != null) {
            if (mNetworkCallback != null) {
                return;
            }
            YLog.i(TAG, "register NetworkCallback");

            mNetworkCallback = new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    YLog.i(TAG, "onAvailable");
                    // Treated as validated until onCapabilitiesChanged says otherwise. Only a
                    // false-to-true change of availability calls notifyState, so a repeated
                    // onAvailable stays silent for the boolean callback.
                    mValidated = true;
                    if (!mNetworkAvailable) {
                        mNetworkAvailable = true;
                        notifyState(true);
                    }
                    notifyNetStateChange();
                }

                @Override
                public void onLosing(Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                    YLog.i(TAG, "onLosing");
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    YLog.i(TAG, "onLost");
                    // Availability drops only if it was set, so listeners get
                    // onNetworkStateChanged(false) once per loss; the mobile and Wi-Fi flags keep
                    // their old values until the next capabilities update.
                    mValidated = false;
                    if (mNetworkAvailable) {
                        mNetworkAvailable = false;
                        notifyState(false);
                    }
                    notifyNetStateChange();
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    YLog.i(TAG, "onUnavailable");
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    YLog.i(TAG, "onCapabilitiesChanged:" + networkCapabilities.toString());

                    YLog.i(TAG, "old network info:" + "mNetworkAvailable:" + mNetworkAvailable + ",mMobileConnected:" + mMobileConnected + ",mWiFiConnected:" + mWiFiConnected);

                    boolean wifiConnected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                    YLog.i(TAG, "WIFI is " + (wifiConnected ? "connected" : "disconnected"));

                    boolean mobileConnected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                    YLog.i(TAG, "Mobile is " + (mobileConnected ? "connected" : "disconnected"));

                    boolean ethernetConnected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                    YLog.i(TAG, "Ethernet is " + (ethernetConnected ? "connected" : "disconnected"));

                    boolean hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

                    boolean isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    YLog.i(TAG, "Network is validated:" + isValidated + ",internet:" + hasInternet);

                    // Available means a Wi-Fi, cellular or Ethernet transport plus
                    // NET_CAPABILITY_INTERNET. For example, Wi-Fi with INTERNET gives true, while
                    // a network whose only transport is Bluetooth gives false even with INTERNET.
                    boolean networkAvailable = mobileConnected || wifiConnected || ethernetConnected;
                    networkAvailable = networkAvailable && hasInternet;

                    // A change in availability, mobile, Wi-Fi or validation stores all four values
                    // and reports availability. So a switch from Wi-Fi to cellular, both with
                    // internet, still calls onNetworkStateChanged(true) although availability
                    // stayed true. Ethernet is not stored on its own and only counts through
                    // availability.
                    if (mNetworkAvailable != networkAvailable || mMobileConnected != mobileConnected || mWiFiConnected != wifiConnected || mValidated != isValidated) {
                        mNetworkAvailable = networkAvailable;
                        mMobileConnected = mobileConnected;
                        mWiFiConnected = wifiConnected;
                        mValidated = isValidated;
                        notifyState(networkAvailable);
                    }
                    // Runs on every capabilities update, changed or not, so the parameterless
                    // callback can fire often.
                    notifyNetStateChange();
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    YLog.i(TAG, "onLinkPropertiesChanged");
                    // Forwarded without looking at linkProperties; listeners must query any
                    // address or route details themselves.
                    notifyLinkPropertiesChanged();
                }
            };
            // Callbacks follow whichever network the system treats as the default, not every
            // connected network.
            mConnectivityManager.registerDefaultNetworkCallback(mNetworkCallback);
        } else {
            if (mOnReceiveListener != null) {
                return;
            }
            YLog.i(TAG, "register NetworkBroadcastReceiver");
            // Each broadcast re-reads the current state through NetworkUtils rather than using the
            // intent's extras.
            mOnReceiveListener = new NotifierManager.OnReceiveListener() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    YLog.i("NetworkConnectChangedReceiver", intent.getAction());
                    YLog.i(TAG, "old network info:" + "mNetworkAvailable:" + mNetworkAvailable + ",mMobileConnected:" + mMobileConnected + ",mWiFiConnected:" + mWiFiConnected);
                    boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);
                    boolean mobileConnected = NetworkUtils.isUsingMobileNetwork(context);
                    boolean wifiConnected = NetworkUtils.isUsingWifiNetwork(context);

                    // Validation is not compared here because this path has no source for it.
                    if (mNetworkAvailable != networkAvailable || mMobileConnected != mobileConnected || mWiFiConnected != wifiConnected) {
                        mNetworkAvailable = networkAvailable;
                        mMobileConnected = mobileConnected;
                        mWiFiConnected = wifiConnected;
                        notifyState(networkAvailable);
                    }
                    notifyNetStateChange();
                }
            };
            // Registers this listener for all three actions with a single receiver reset.
            // NotifierManager keeps one listener per action, so a later registration of any of
            // these actions would replace this one.
            NotifierManager.Builder builder = new NotifierManager.Builder();
            builder.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                    .addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    .addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    .setOnReceiveListener(mOnReceiveListener)
                    .build();
        }
    }

    /**
     * Double-checked locking: the first call builds the notifier and registers its callback or
     * receiver, and later calls return that same instance.
     */
    public static NetworkNotifier getInstance() {
        if (sNetworkNotifier == null) {
            synchronized (NetworkNotifier.class) {
                if (sNetworkNotifier == null)
                    sNetworkNotifier = new NetworkNotifier();
            }
        }
        return sNetworkNotifier;
    }

    /**
     * Reflects the latest event; false until a callback or broadcast first reports a network.
     */
    public boolean isNetworkAvailable() {
        return mNetworkAvailable;
    }

    public boolean isValidated() {
        return mValidated;
    }

    /**
     * Unregisters the default-network callback if the instance is collected; exceptions are
     * printed, not rethrown.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            YLog.e(TAG, "finalize");
            if (mNetworkCallback != null && mConnectivityManager != null) {
                mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
                mNetworkCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null and duplicate listeners (by equals) are ignored; the size is logged either way.
     */
    public synchronized void registerListener(NetworkStateListener listener) {
        if (listener != null) {
            if (!mNetworkLsnrs.contains(listener)) {
                mNetworkLsnrs.add(listener);
            }
        }
        YLog.i(TAG, "register network listener size " + mNetworkLsnrs.size());
    }

    /**
     * Removing a listener that was never added changes nothing.
     */
    public synchronized void unregisterListener(NetworkStateListener listener) {
        mNetworkLsnrs.remove(listener);
        YLog.i(TAG, "unregisterListener size " + mNetworkLsnrs.size());
    }

    public synchronized void registerListener(IpAddressChangeListener listener) {
        if (listener != null) {
            if (!mIpLsnrs.contains(listener)) {
                mIpLsnrs.add(listener);
            }
        }
        YLog.i(TAG, "register ip listener size " + mIpLsnrs.size());
    }

    public synchronized void unregisterListener(IpAddressChangeListener listener) {
        mIpLsnrs.remove(listener);
        YLog.i(TAG, "unregister ip listener size " + mIpLsnrs.size());
    }

    public synchronized void registerListener(NatStateChangedListener listener) {
        if (listener != null) {
            if (!mNatStateChangeLsnrs.contains(listener)) {
                mNatStateChangeLsnrs.add(listener);
            }
        }
        YLog.i(TAG, "unregister nat state listener size " + mNatStateChangeLsnrs.size());
    }

    public synchronized void unregisterListener(NatStateChangedListener listener) {
        mNatStateChangeLsnrs.remove(listener);
        YLog.i(TAG, "unregister nat state listener size " + mNatStateChangeLsnrs.size());
    }

    /**
     * The value is captured before posting, so each queued task reports the state at the moment of
     * the change, not the field's value when the task runs.
     */
    private void notifyState(final boolean available) {
        YLog.i(TAG, "notifyState available:" + available);
        ThreadPool.runOnUiThread(() -> {
            for (NetworkStateListener listener : mNetworkLsnrs) {
                listener.onNetworkStateChanged(available);
            }
        });
    }

    private void notifyNetStateChange() {
        YLog.i(TAG, "notifyNetStateChange");
        ThreadPool.runOnUiThread(() -> {
            for (NetworkStateListener listener : mNetworkLsnrs) {
                if (listener != null) {
                    listener.onNetworkStateChanged();
                }
            }
        });
    }

    private void notifyLinkPropertiesChanged() {
        YLog.i(TAG, "notifyLinkPropertiesChanged");
        ThreadPool.runOnUiThread(() -> {
            for (NetworkStateListener listener : mNetworkLsnrs) {
                if (listener != null) {
                    listener.onLinkPropertiesChanged();
                }
            }
        });
    }

    /**
     * Notifies only when the address differs from the stored one: with "a" stored, updateIp("a")
     * is silent and updateIp("b") notifies with "b". Listeners run on the caller's thread while
     * this lock is held.
     */
    public synchronized void updateIp(String ip) {
        if (mIp == null || !mIp.equals(ip)) {
            YLog.i(TAG, "updateIp " + ip);
            mIp = ip;
            for (IpAddressChangeListener listener : mIpLsnrs) {
                listener.onIpAddressChanged(mIp);
            }
        }
    }

    /**
     * Skips only when the type matches and the stored address is non-null and equal. After (1,
     * "x"), a second (1, "x") is silent and (2, "x") notifies; while the stored address is null,
     * every call notifies. Listeners run on the caller's thread under this lock.
     */
    public synchronized void updateNatState(int natType, String natAddress) {
        if (mNatType == natType && mNatAddress != null && mNatAddress.equals(natAddress)) {
            return;
        }
        mNatType = natType;
        mNatAddress = natAddress;

        for (NatStateChangedListener listener : mNatStateChangeLsnrs) {
            listener.onNatStateChanged(mNatType, mNatAddress);
        }
    }

    /**
     * Only the boolean method must be implemented; the other two default to no-ops, and all three
     * are delivered through ThreadPool.runOnUiThread.
     */
    public interface NetworkStateListener {
        void onNetworkStateChanged(boolean available);

        default void onNetworkStateChanged() {
        }

        default void onLinkPropertiesChanged() {
        }
    }

    public interface IpAddressChangeListener {
        void onIpAddressChanged(String ip);
    }

    public interface NatStateChangedListener {
        void onNatStateChanged(int natType, String natAddress);
    }
}
