/*
 * Acts as a pass-through entry point: on creation it logs the incoming intent, starts the app's
 * own launch activity with the same data URI, and finishes itself at once.
 */
package com.lanvilio.vc.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

public class PushIncomingActivity extends YlTitleBarActivity implements ICallActivity {
    private static final String TAG = "PushIncomingActivity";
    public static final String SCHEME_INCOMING = "incoming";
    public static final String SCHEME_MEETING_INVITE = "meetinginvite";
    public static final String KEY_STATE = "state";
    public static final String KEY_CALLID = "callid";
    private int mState = 0;
    private String mCallId = "";

    @Override
    protected void println(String message) {
        YLog.i(TAG, message);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        handleAction();
        // Runs right after handleAction returns, whether or not the launch succeeded, so this
        // activity is closed in every case.
        finish();
    }

    public void handleAction(){
        Intent intent = getIntent();
        YLogHelper.logI(TAG,"getIncomingParam",intent.toURI().toString());
        try{
            Uri uri = intent.getData();
            String packageName=AppWrapper.getApp().getPackageName();
            // getLaunchIntentForPackage returns null when the package has no launcher activity;
            // the resulting exception at setData is caught below and only logged.
            Intent intentMyLauncher = AppWrapper.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
            intentMyLauncher.setData(uri);
            startActivity(intentMyLauncher);
        } catch (Exception e){
            YLogHelper.logE(TAG,"getIncomingParam",e.getLocalizedMessage());
        }
    }
}
