/*
 * Runs the slave side of a paired setup and clears a stale call UI when the pairing, the main app
 * or the process changes. Pairing callbacks, main-app state callbacks and display-sync callbacks
 * all lead into DealStatus, which compares this process's pid with the last pid it handled. If the
 * pid is new, it exits a busy call state itself and may ask the master to go idle. Otherwise it
 * fetches the master's pid over the app bridge and does the same only when that pid changed.
 * start() registers the three listeners and stop() removes them.
 */
package com.lanvilio.service.meeting;

import android.os.Process;
import android.text.TextUtils;

import com.lanvilio.appbridge.AppBridgeRequest;
import com.lanvilio.appbridge.YppAppBridge;
import com.lanvilio.appcommunication.AppCommunicationListenerAdapter;
import com.lanvilio.appcommunication.AppCommunicationManager;
import com.lanvilio.appcommunication.IAppCommunicationListener;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.double_screen.bean.DisplayData;
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager;
import com.lanvilio.pair.SlavePairManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.ylservice.listener.IPairListener;

public class SlaveMeetingBackgroundService extends BaseMeetingBackgroundService {

    /**
     * Lazily created single instance; getInstance is synchronized so concurrent first calls cannot
     * build two.
     */
    private static SlaveMeetingBackgroundService mInstance;

    private final DealStatus mDealStatus = new DealStatus();
    private int masterCurPid;
    private int slaveCurPid;
    /**
     * Starts at -1 so the first pid reply from the master always counts as a change and triggers
     * cleanup.
     */
    private int masterLastPid = -1;
    /**
     * Starts at 0, which differs from a real pid, so the first clearing call in a process takes
     * the local-cleanup path.
     */
    private int slaveLastPid;

    private SlaveMeetingBackgroundService() {
    }

    public synchronized static SlaveMeetingBackgroundService getInstance() {
        if (mInstance == null) {
            mInstance = new SlaveMeetingBackgroundService();
        }
        return mInstance;
    }

    private final IPairListener mPairListener = (status, errorCode, bzMsg) -> {
        YLog.i(tag(), "onPairingStatusChanged: " + status + ", bizCode=" + errorCode + ", message=" + bzMsg);
        mDealStatus.updateStatus(status);
    };

    private final IAppCommunicationListener mAppCommunicationListener = new AppCommunicationListenerAdapter() {
        @Override
        public void onAppState(String appMode, int appState) {
            int pairingStatus = SlavePairManager.getInstance().getPairingStatus();
            YLog.i(tag(), "onAppState: appMode=" + appMode + ", appState=" + appState + ", pairingStatus:" + pairingStatus);
            // Only a "mainApp" report with state 0 forces a clear and restore; the pairing status
            // is read for logging only.
            if (TextUtils.equals(appMode, "mainApp") && appState == 0) {
                mDealStatus.dealStatus(true, true, "onAppState");
            }
        }
    };

    private final MultiDisplayDataServiceManager.DisplayDeviceChangeLsn mDisplayChangeListener = new MultiDisplayDataServiceManager.DisplayDeviceChangeLsn() {
        @Override
        public void onDisplaySync() {
            int pairingStatus = SlavePairManager.getInstance().getPairingStatus();
            YLog.i(tag(), "onSlaveDisplaySync-syncPairingStatus: " + pairingStatus);
            // Re-feeds the current pairing status so a sync can reveal a transition into status 2
            // that the pair listener did not deliver.
            mDealStatus.updateStatus(pairingStatus);
        }

        @Override
        public void onAdd(DisplayData displayData) {
        }
    };

    @Override
    public void start() {
        super.start();
        slaveCurPid = Process.myPid();
        SlavePairManager.getInstance().addPairListener(mPairListener);
        AppCommunicationManager.getInstance().addListener(mAppCommunicationListener);
        MultiDisplayDataServiceManager.getInstance().addDisplayChangeListener(mDisplayChangeListener);
    }

    @Override
    public void stop() {
        super.stop();
        SlavePairManager.getInstance().removePairListener(mPairListener);
        AppCommunicationManager.getInstance().removeListener(mAppCommunicationListener);
        MultiDisplayDataServiceManager.getInstance().removeDisplayChangeListener(mDisplayChangeListener);
    }

    /**
     * 恢复会议场景
     */
    public void restoreScene() {
        YLog.i(tag(), "restoreScene-start");
        CallEntrance.restoreMeeting(new CallBack<Boolean, BizCodeModel>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                YLog.i(tag(), "restoreScene-onSuccess: existTalk=" + aBoolean);
            }
        });
    }

    /**
     * Asks the master for its pid; cleanup runs only when the reply differs from the last master
     * pid handled.
     */
    public void requestMasterProcessId(boolean needRequestIdle) {
        YLog.i(tag(), "requestMasterProcessId");
        AppBridgeRequest<Void, Integer> request = new AppBridgeRequest<Void, Integer>() {
            @Override
            public void onSuccess(Integer result) {
                masterCurPid = result;
                YLog.i(tag(), "masterCurPid: " + masterCurPid + " masterLastPid: " + masterLastPid);
                if (masterCurPid != masterLastPid) {
                    if (MeetingUiController.getInstance().isBusy()) {
                        MeetingUiController.getInstance().exitSlaveCallState();
                    }
                    if (needRequestIdle && MeetingUiController.getInstance().allStateIdle()) {
                        requestCallUiStateIdle();
                    }
                    // Recorded after cleanup, so later replies with the same pid do nothing until
                    // the master process changes.
                    masterLastPid = masterCurPid;
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                YLog.i(tag(), "requestMasterProcessId-onFailure: bizCode=" + errorCode + ", msg=" + message);
            }
        };
        request.setAction("request.process.id");
        YppAppBridge.getInstance().sendRequest(request);
    }

    /**
     * 请求主屏会议状态回到 IDLE 状态
     */
    public void requestCallUiStateIdle() {
        YLog.i(tag(), "requestCallUiStateIdle-start");
        AppBridgeRequest<Void, Void> request = new AppBridgeRequest<Void, Void>() {
            @Override
            public void onSuccess(Void result) {
                YLog.i(tag(), "requestCallUiStateIdle-onSuccess");
            }

            @Override
            public void onFailure(int errorCode, String message) {
                YLog.i(tag(), "requestCallUiStateIdle-onFailure: bizCode=" + errorCode + ", msg=" + message);
            }
        };
        request.setAction("request.call.ui.state.idle");
        YppAppBridge.getInstance().sendRequest(request);
    }

    private class DealStatus {
        /**
         * Starts at 0, so a first update of 2 is treated as a fresh transition into pairing
         * success.
         */
        private int preStatus = 0;

        // 配对状态 2 表示配对成功
        public void updateStatus(int curStatus) {
            YLog.i(tag() + "#DealStatus", "updateStatus: preStatus=" + preStatus + ", curStatus=" + curStatus);
            // Clears only on an edge into 2, and then always restores. For example, 1 then 2 gives
            // clear and restore; 2 then 2 gives no clear; 2 then 0 gives no clear.
            dealStatus(preStatus != 2 && curStatus == 2,
                    curStatus == 2, "updateStatus");
            preStatus = curStatus;
        }

        /**
         * 处理双屏连接状态
         *
         * @param clearStatus // 清除通话状态和移除通话界面
         * @param restore     // 请求主屏会议状态回到 IDLE 状态
         */
        public void dealStatus(boolean clearStatus, boolean restore, String from) {
            StringBuilder text = new StringBuilder();
            text.append("clearStatus=").append(clearStatus).append(", restore=").append(restore);
            // Re-read on every call, so the comparison below always uses the live process id.
            slaveCurPid = Process.myPid();
            YLog.i(tag(), "curPid: " + slaveCurPid + " lastPid: " + slaveLastPid);
            YLog.i(tag(), "masterCurPid: " + masterCurPid + " masterLastPid: " + masterLastPid);
            if (clearStatus) {
                // A new pid means this process has not handled a clear yet, for example after a
                // restart, so the stale call UI is removed locally.
                if (slaveCurPid != slaveLastPid) {
                    boolean isBusy = MeetingUiController.getInstance().isBusy();
                    text.append(", isBusy=").append(isBusy);
                    if (isBusy) {
                        // 清除通话状态，将通话界面移除
                        MeetingUiController.getInstance().exitSlaveCallState();
                    }
                    if (restore) {
                        boolean allStateIdle = MeetingUiController.getInstance().allStateIdle();
                        text.append(", allStateIdle=").append(allStateIdle);
                        if (allStateIdle) {
                            requestCallUiStateIdle();
                        }
                    }
                    // Remembered so that later clears in the same process go to the master pid
                    // check instead.
                    slaveLastPid = slaveCurPid;
                } else {
                    // This process was already cleaned, so cleanup now depends on whether the
                    // master's process changed.
                    requestMasterProcessId(restore);
                }
            }
            YLog.i(tag() + "#DealStatus", "dealStatus: from:[" + from + "], " + text.toString());
        }
    }

}
