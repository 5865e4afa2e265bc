/*
 * Keeps one flag for whether face nameplates are available, in step with meeting events. A
 * connected meeting sets it from the active call's AI face setting, and a finished meeting clears
 * it. On Lanvilio devices the flag is also written to and read back from a bridge preference.
 * Every change is passed to registered listeners on the UI thread. initialize registers the
 * meeting and preference listeners and must run before any of these events can arrive.
 */
package com.lanvilio.service.meeting.ylservice.ai;

import com.lanvilio.appbridge.preference.BridgePreference;
import com.lanvilio.appbridge.preference.IPreferenceListener;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.utils.DevType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton holding whether face nameplates are available. On Lanvilio devices it mirrors the value
 * through the "bridge.ai.face.nameplate" bridge preference and passes changes on to listeners.
 */
public class AIServiceBridge {

    private final String TAG = "AIServiceBridge";

    /**
     * Starts false, so initialize publishes false to the bridge unless a value was set earlier.
     */
    private boolean mNameplateAvailable = false;

    /**
     * Copy-on-write lets onEvent iterate on the UI thread while listeners are added or removed
     * from other threads.
     */
    private final List<IAIServiceBridgeListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Holder class: the instance is built on the first getInstance call, and the JVM's class
     * initialization guards it.
     */
    private static final class InstanceHolder {
        static final AIServiceBridge mInstance = new AIServiceBridge();
    }

    public static AIServiceBridge getInstance() {
        return AIServiceBridge.InstanceHolder.mInstance;
    }

    private AIServiceBridge() {
    }

    public void initialize() {
        YLogHelper.logI(TAG,"initialize");
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        if (DevType.isLanvilio()){
            BridgePreference.getInstance().addPreferenceListener(mBridgePreferenceListener);
            // Pushes the current local value so the bridge starts out matching this side; no
            // callback is needed.
            BridgePreference.getInstance().putBoolean("bridge.ai.face.nameplate", mNameplateAvailable, null);
        }
    }

    public void addAIServiceListener(IAIServiceBridgeListener lsn) {
        // Ignores a listener that is already registered, so it is not notified twice.
        if (!mListeners.contains(lsn)) {
            mListeners.add(lsn);
        }
    }

    public void removeAIServiceListener(IAIServiceBridgeListener lsn) {
        mListeners.remove(lsn);
    }

    /**
     * The local value and listeners are updated on every device. callBack fires only after the
     * bridge write, so on non-Lanvilio devices it is never invoked.
     */
    public void setNameplateAvailable(boolean available, CallBack<Boolean, BizCodeModel> callBack) {
        YLogHelper.logI(TAG, "setNameplateAvailable-start", available);
        mNameplateAvailable = available;
        // Listeners are notified before the bridge write and asynchronously, even if the write
        // later fails.
        onEvent(lsn -> lsn.onNameplateAvailableChanged(available));
        if(!DevType.isLanvilio()){ return; }
        BridgePreference.getInstance().putBoolean("bridge.ai.face.nameplate", available, new CallBack<Boolean, BizCodeModel>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                YLogHelper.logI(TAG, "setNameplateAvailable-onSuccess", aBoolean);
                if (callBack != null) {
                    callBack.onSuccess(aBoolean);
                }
            }

            @Override
            public void onFailure(BizCodeModel error) {
                YLogHelper.logI(TAG, "setNameplateAvailable-onFailure", error);
                if (callBack != null) {
                    callBack.onFailure(error);
                }
            }
        });
    }

    public boolean getNameplateAvailable() {
        return mNameplateAvailable;
    }

    private final IPreferenceListener mBridgePreferenceListener = new IPreferenceListener.Default() {

        @Override
        public void onBooleanPreferenceChanged(String key, boolean newValue) {
            YLogHelper.logI(TAG, "onAIServiceBridgeBoolChanged", "key:" + key + ", value:" + newValue);
            // Other keys are ignored. The local value is set directly instead of through
            // setNameplateAvailable, so the change is not written back to the bridge again.
            if (key.equals("bridge.ai.face.nameplate")) {
                mNameplateAvailable = newValue;
                onEvent(lsn -> lsn.onNameplateAvailableChanged(newValue));
            }
        }
    };

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onMeetingConnected(int meetingId) {
            // The active call's AI face setting becomes the availability; the bridge is updated
            // through setNameplateAvailable.
            boolean result = ServiceManager.getActiveCall().getMeeting().getAIFaceSetting().isAiFaceEnable();
            YLogHelper.logI(TAG, "onMeetingConnected: aiFaceSettingEnable: " + result);
            setNameplateAvailable(result, null);
        }

        @Override
        public void onMeetingFinished(int meetingId, int reason, String errorInfo, MeetingFinishEntity meetingFinishEntity) {
            setNameplateAvailable(false, null);
        }
    };

    /**
     * Posts one task to the UI thread that applies func to each listener in registration order.
     */
    private void onEvent(Function<IAIServiceBridgeListener> func) {
        ThreadPool.runOnUiThread(() -> {
            for (IAIServiceBridgeListener lsn : mListeners) {
                func.doSomething(lsn);
            }
        });
    }
}
