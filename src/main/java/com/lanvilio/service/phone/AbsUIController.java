/*
 * Base call-screen controller supplying the shared parts of IPhoneUIController. It handles step
 * execution, the current PhoneIntent, the feedback-skip and minimize flags, and overloads that
 * forward to the fullest variant with default arguments. Subclasses implement the remaining
 * methods, including the full openCamera and openMic variants.
 */
package com.lanvilio.service.phone;

import android.app.Activity;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.step.AbsStep;

public abstract class AbsUIController implements IPhoneUIController {

    private static final String TAG = "AbsTalkUIController";

    protected PhoneIntent mCallIntent;
    /**
     * Written by setSkipFeedbackActivity. Reading it through isSkipFeedbackActivity is left to
     * subclasses.
     */
    protected boolean mIsSkipFeedbackActivity = false;
    /**
     * 是否最小化
     */
    protected boolean mMinimize = false;

    @Override
    public <T, Result, Controller extends IPhoneUIController> Result nextStep(AbsStep<T, Result, Controller> step) {
        // Passes null as the step's parameter.
        return nextStep(step, null);
    }

    @Override
    public <T, Result, Controller extends IPhoneUIController> Result nextStep(AbsStep<T, Result, Controller> step, T param) {
        // Binds the step to this controller through a raw cast, since this is not statically of
        // type Controller, then returns whatever execute produces.
        YLog.i(TAG, "nextStep " + step + " ,param " + param);
        ((AbsStep) step).setController(this);
        return step.execute(param);
    }


    @Override
    public void updateCallIntent(PhoneIntent intent) {
        this.mCallIntent = intent;
    }

    @Override
    public PhoneIntent getCallIntent() {
        return mCallIntent;
    }

    @Override
    public void setSkipFeedbackActivity(boolean skipFeedbackActivity) {
        mIsSkipFeedbackActivity = skipFeedbackActivity;
    }

    @Override
    public boolean isMinimize() {
        YLog.i(TAG, "isMinimize:" + mMinimize);
        return mMinimize;
    }

    @Override
    public void openCamera(Activity activity) {
        // Forwards with a null callback to the two-argument variant, which subclasses implement.
        openCamera(activity, null);
    }

    @Override
    public void openMic(Activity activity) {
        // Both shorter openMic overloads reach the three-argument form with isEnable false, and
        // this one also passes a null callback.
        openMic(activity, null, false);
    }

    @Override
    public void openMic(Activity activity, CallBack<Void, BizCodeModel> callBack) {
        openMic(activity, callBack, false);
    }

    public static void releaseMedia() {
        YLog.i(TAG, "releaseMedia");

        releaseAudioDeviceManager();
        releaseScreenCaptureManager();
    }

    private static void releaseAudioDeviceManager() {
        YLog.i(TAG, "releaseAudioDeviceManager");
    }

    private static void releaseScreenCaptureManager() {
        YLog.i(TAG, "releaseScreenCaptureManager");

    }

    protected CallBack.Releasable mReleasable = new CallBack.Releasable();
}
