/*
 * Reacts to CPU and GPU load warnings from YppIcuManager by applying at most one reduction step
 * per warning from the matching ordered policy list. start registers the warning listener and
 * starts monitoring once. stop recovers every policy in both lists, then unregisters the listener
 * and stops monitoring.
 */
package com.lanvilio.service.meeting.icu;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.icu.WarningListener;
import com.lanvilio.icu.YppIcuManager;
import com.lanvilio.utils.DevType;

import java.util.ArrayList;
import java.util.List;

public class MeetingIcuPolicy {
    public static final String TAG = "MeetingIcuPolicy";
    private List<IReducePolicy> mReduceCpuPolicies = new ArrayList<>();
    private List<IReducePolicy> mReduceGpuPolicies = new ArrayList<>();
    /**
     * Guards start so repeated calls do not register the listener twice; stop resets it so start
     * can run again.
     */
    private boolean isRun = false;

    /**
     * List order is the order policies are tried in; getPriority is not consulted here. CPU and
     * GPU lists hold separate instances, each with its own saved state, but for the layout count,
     * which both share so that recovery restores the count from before any step-down.
     */
    public MeetingIcuPolicy() {
        LayoutCountReducePolicy layoutCount = new LayoutCountReducePolicy();
        mReduceCpuPolicies.add(new MultiStreamReducePolicy());
        mReduceCpuPolicies.add(new CameraAiReducePolicy());
        mReduceCpuPolicies.add(layoutCount);

        // The resolution step exists only on master-role devices, and there it is tried first for
        // GPU warnings.
        if (DevType.isMasterDeviceRole()) {
            mReduceGpuPolicies.add(new CameraSizeReducePolicy());
        }
        mReduceGpuPolicies.add(new CameraAiReducePolicy());
        mReduceGpuPolicies.add(new RenderFrameRateReducePolicy());
        mReduceGpuPolicies.add(layoutCount);
        mReduceGpuPolicies.add(new LayoutScoreReducePolicy());
    }

    public synchronized void start() {
        if (isRun) {
            return;
        }
        isRun = true;
        YppIcuManager.getInstance().addWarningListener(warningListener);
        YppIcuManager.getInstance().start();
    }

    public synchronized void stop() {
        // Recovery runs even if start was never called; each policy decides from its own saved
        // state whether anything is restored.
        recovery(mReduceCpuPolicies);
        recovery(mReduceGpuPolicies);
        isRun = false;
        YppIcuManager.getInstance().removeWarningListener(warningListener);
        YppIcuManager.getInstance().stop();
    }

    private WarningListener warningListener = type -> {
        // Warning types other than these two are ignored.
        if ("YppCPU".equals(type)) {
            executeReducePolicy(mReduceCpuPolicies);
        } else if ("YppGPU".equals(type)) {
            executeReducePolicy(mReduceGpuPolicies);
        }
    };

    private void executeReducePolicy(List<IReducePolicy> policies) {
        for (IReducePolicy policy : policies) {
            // The first policy that is enabled, able and whose reduce returns true ends the pass;
            // a false reduce lets the next one try. Example: on a CPU warning with stream mode 0,
            // the multi-stream step is skipped and the camera AI step is tried.
            if (policy.enable() && policy.canReduce()) {
                if (policy.reduce()) {
                    YLog.i(TAG, "executeReducePolicy " + policy);
                    break;
                }
            }
        }
    }

    private void recovery(List<IReducePolicy> reducePolicies) {
        for (IReducePolicy policy : reducePolicies) {
            YLog.i(TAG, "recovery "  + policy);
            // Return values are ignored, so policies that report false are still counted as
            // recovered.
            policy.recovery();
        }
    }


}
