/*
 * Connects the presence service to UI listeners and turns its on-meeting device list into schedule
 * models. initialize registers one PresenceObserverAdapter with Presence. When the service reports
 * a meeting-device change, the adapter forwards it through postEvent to every registered
 * PresenceListener on the UI thread. getOnMeetingDevices queries Presence directly and converts
 * the response, leaving out the entry whose client id equals ServiceUtils.getUUID(). Listeners sit
 * in a copy-on-write list, so the UI-thread loop can iterate while other code adds or removes
 * them.
 */
package com.lanvilio.schedule;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.presence.DeviceMeetingData;
import com.lanvilio.aqua.presence.OnMeetingDevice;
import com.lanvilio.aqua.presence.Presence;
import com.lanvilio.aqua.presence.PresenceObserver;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.Function;
import com.lanvilio.schedule.model.DeviceMeetingDataModel;
import com.lanvilio.schedule.model.MeetingDevicesModel;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.service.meeting.ylservice.utils.ServiceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PresenceHelper {
    private static final String TAG = "PresenceHelper";

    /**
     * Copy-on-write, so the loop in postEvent iterates a snapshot and never throws
     * ConcurrentModificationException when a listener is added or removed during delivery.
     */
    private final List<PresenceListener> mListenerList = new CopyOnWriteArrayList<>();
    /**
     * Guards initialize against registering a second adapter. unInitialize clears it, so a later
     * initialize registers a fresh adapter.
     */
    private boolean bInit;
    private PresenceObserverAdapter presenceObserverAdapter;

    private PresenceHelper() {
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, when the JVM loads Holder,
     * and class loading makes that creation thread-safe.
     */
    private static final class Holder {
        private static final PresenceHelper INSTANCE = new PresenceHelper();
    }

    public static PresenceHelper getInstance() {
        return Holder.INSTANCE;
    }

    public void initialize() {
        if (bInit) {
            return;
        }
        bInit = true;
        presenceObserverAdapter = new PresenceObserverAdapter();
        Presence.addObserver(presenceObserverAdapter);
    }

    public void unInitialize() {
        bInit = false;
        Presence.removeObserver(presenceObserverAdapter);
    }

    /**
     * The contains check (by equals) keeps a listener from being stored twice. Without it, the
     * listener would get each change twice.
     */
    public void addListener(PresenceListener listener) {
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    public void removeListener(PresenceListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * Never returns null. A failed response gives an empty list after logging the business code
     * and message, and convert also returns an empty list for null or empty data.
     */
    public List<MeetingDevicesModel> getOnMeetingDevices() {
        Response<ArrayList<OnMeetingDevice>> onMeetingDevices = Presence.getOnMeetingDevices();
        if (onMeetingDevices.isSuccess()) {
            YLog.i(TAG, "getOnMeetingDevices :" + onMeetingDevices.getData());
            return convert(onMeetingDevices.getData());
        } else {
            YLog.i(TAG, "getOnMeetingDevices code:" + onMeetingDevices.getBizCode() + ",message:" + onMeetingDevices.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Copies each device except the one whose client id matches ServiceUtils.getUUID(). For
     * example, three devices with one match give two models. Every copied device gets a converted
     * meeting-data model.
     */
    private List<MeetingDevicesModel> convert(ArrayList<OnMeetingDevice> meetingDevices) {
        if (meetingDevices == null || meetingDevices.isEmpty()) {
            YLog.i(TAG, "meetingDevices list is null or empty");
            return new ArrayList<>();
        }
        List<MeetingDevicesModel> list = new ArrayList<>();
        for (OnMeetingDevice meetingDevice : meetingDevices) {
            if (meetingDevice.getClientId().equals(ServiceUtils.getUUID())) {
                continue;
            }
            MeetingDevicesModel devicesModel = new MeetingDevicesModel();
            devicesModel.setState(meetingDevice.getState());
            devicesModel.setDeviceType(meetingDevice.getDeviceType());
            devicesModel.setClientId(meetingDevice.getClientId());
            devicesModel.setActivity(meetingDevice.getActivity());
            DeviceMeetingData meetingData = meetingDevice.getMeetingData();
            devicesModel.setMeetingData(convert(meetingData));
            list.add(devicesModel);
        }
        return list;
    }

    /**
     * Field-by-field copy into the schedule model. Only the meeting profile goes through
     * ModelUtil.convertMeetingHistoryProfile.
     */
    private DeviceMeetingDataModel convert(DeviceMeetingData meetingData) {
        DeviceMeetingDataModel dataModel = new DeviceMeetingDataModel();
        dataModel.setMeetingNum(meetingData.getMeetingNum());
        dataModel.setSubject(meetingData.getSubject());
        dataModel.setDeviceName(meetingData.getDeviceName());
        dataModel.setStartTime(meetingData.getStartTime());
        dataModel.setEndTime(meetingData.getEndTime());
        dataModel.setMeetingId(meetingData.getMeetingId());
        dataModel.setHasRtmp(meetingData.isHasRtmp());
        dataModel.setRecurrence(meetingData.isRecurrence());
        dataModel.setMeetingProfile(ModelUtil.convertMeetingHistoryProfile(meetingData.getMeetingProfile()));
        return dataModel;
    }


    /**
     * Only onMeetingDeviceChanged reaches listeners. The idle-state and user-presence callbacks
     * just call super.
     */
    private class PresenceObserverAdapter extends PresenceObserver {

        @Override
        public void onMeetingDeviceChanged() {
            super.onMeetingDeviceChanged();
            YLog.i(TAG, "onMeetingDeviceChanged");
            postEvent(mListenerList, PresenceListener::onMeetingDeviceChanged);
        }

        @Override
        public void onPcIdleStateChanged(boolean peopleIn, boolean deviceIn) {
            super.onPcIdleStateChanged(peopleIn, deviceIn);
        }

        @Override
        public void onUserPresenceChanged(ArrayList<String> arrayList) {
            super.onUserPresenceChanged(arrayList);
        }

    }

    /**
     * The loop runs later on the UI thread and reads the list only then, so a listener removed
     * before it runs is not called. Null entries are skipped.
     */
    protected <T> void postEvent(final List<T> listeners, final Function<T> function) {
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (T listener : listeners) {
                    if (listener == null) {
                        continue;
                    }
                    function.doSomething(listener);
                }
            }
        });
    }

    public interface PresenceListener {
        void onMeetingDeviceChanged();
    }
}
