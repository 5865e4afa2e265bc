/*
 * Sends a device operation report off the calling thread. deviceOperationReport logs the type,
 * then posts a named job to the shared common thread pool. That job calls
 * CommonInfo.deviceOperationReport with the same type and node list. The outcome is only logged
 * through the callback: nothing is returned or retried, and the job's finish step does nothing.
 */
package com.lanvilio.service.entranceservice.helper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.common_info.CommonInfo;
import com.lanvilio.aqua.common_info.Node;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;

import java.util.ArrayList;

public class DeviceOperationReportHelper {

    private static final String TAG = "DeviceOperationReportHelper";

    /**
     * Marked volatile so that the double-checked lazy creation in getInstance publishes a fully
     * built instance to other threads.
     */
    private static volatile DeviceOperationReportHelper instance ;

    private DeviceOperationReportHelper() {

    }

    public static DeviceOperationReportHelper getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (DeviceOperationReportHelper.class) {
                if (instance == null) {
                    instance = new DeviceOperationReportHelper();
                }
            }
        }

        return instance ;
    }


    /**
     * Returns as soon as the job is queued. nodeList is passed by reference, so any change the
     * caller makes before the job runs is what gets reported.
     */
    public void deviceOperationReport(int operationType, final ArrayList<Node> nodeList) {
        YLog.i(TAG, "deviceOperationReport operationType:" + operationType);
        ThreadPool.postCommonJob(new Job<Void>("deviceOperationReport") {
            @Override
            public Void run() {
                report(operationType, nodeList);
                return null;
            }

            @Override
            public void finish(Void result) {

            }
        });
    }

    private void report(int operationType, ArrayList<Node> nodeList) {
        CommonInfo.deviceOperationReport(operationType, nodeList, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLog.i(TAG, "deviceOperationReport success");
            }

            @Override
            public void onFailure(int bizCode, String message) {
                // Failures are logged at info level with the business code and message, and are
                // not passed back to the caller.
                YLog.i(TAG, "deviceOperationReport failed. bizCode:" + bizCode + ", msg:" + message);
            }
        });
    }


}
