/*
 * Decides whether a new or upgraded meeting runs as audio or video, based on the account's audio
 * and video conference permissions. Each start method puts one parameter object into the launch
 * intent, and onCreateCustom reads both extras and passes each non-null one to its handler. With
 * only one permission the type is fixed at once. With both, a MeetingTypeWindow lets the user
 * pick, and with neither a no-permission toast is shown. Once a type is set, the activity finishes
 * itself and then opens either the call screen or MeetingNowActivity.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.pop.MeetingTypeWindow;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.CallEntrance;
import com.lanvilio.ylservice.model.MeetingParam;
import com.lanvilio.ylservice.model.UpgradeMeetingParam;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

public class MeetingTypeChooseActivity extends YlCompatActivity implements ICallActivity {
    private static final String TAG = "MeetingTypeChooseActivity";
    private static final String KEY_PARAM = "KEY_PARAM";
    private static final String KEY_UPGRADE_PARAM = "KEY_UPGRADE_PARAM";

    /**
     * Launches with NEW_TASK so that a non-activity context can start it; if no activity resolves
     * for the intent, an error is logged and nothing is started.
     */
    public static void start(Context context, MeetingParam param) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, MeetingTypeChooseActivity.class);
        intent.putExtra(KEY_PARAM, param);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            YLog.e(TAG, "No Activity found to handle Intent");
        }
    }

    /**
     * Uses the same launch path as the MeetingParam overload, but the parameter goes under
     * KEY_UPGRADE_PARAM so that onCreateCustom routes it to upgradeMeetingWithChooseType.
     */
    public static void start(Context context, UpgradeMeetingParam param) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, MeetingTypeChooseActivity.class);
        intent.putExtra(KEY_UPGRADE_PARAM, param);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            YLog.e(TAG, "No Activity found to handle Intent");
        }
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        MeetingParam param = (MeetingParam) getIntent().getParcelableExtra(KEY_PARAM);
        UpgradeMeetingParam upgradeParam = (UpgradeMeetingParam) getIntent().getParcelableExtra(KEY_UPGRADE_PARAM);
        // Both extras are checked on their own; each start method sets only one of them, so an
        // intent built there runs a single branch.
        if (param != null) {
            createMeetingWithChooseType(getActivity(), param);
        }
        if (upgradeParam != null) {
            upgradeMeetingWithChooseType(getActivity(), upgradeParam);
        }
    }

    /**
     * Converts param into a CallIntent once, and each branch only sets its meeting type; skipNow
     * chooses between starting the call directly and showing MeetingNowActivity with a matching
     * meeting profile.
     */
    public void createMeetingWithChooseType(Context context, MeetingParam param) {
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        IMeetingUIRouter meetingUIRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        // Both router services must resolve; if either is missing, the method returns without
        // finishing this activity or showing anything.
        if (accountServiceRouter==null || meetingUIRouter==null){
            return;
        }
        // A null flag in the param counts as false, so MeetingNowActivity is shown unless the
        // param asks to skip it.
        boolean skipNow = param.getSkipMeetingNowActivity() != null ? param.getSkipMeetingNowActivity() : false;
        CallIntent intent = CallEntrance.convert(param);
        // meeting type 3 = audio, 0 = video
        if(accountServiceRouter.isEnableAudioConferencePermission() && !accountServiceRouter.isEnableVideoConferencePermission()) {
            intent.setMeetingType(3);
            this.finish();
            if (skipNow){
                CallEntrance.startCallActivity(context, intent);
            }else{
                param.setMeetingProfile(3);
                MeetingNowActivity.start(this.getActivity(), param);
            }
        }else if(!accountServiceRouter.isEnableAudioConferencePermission() && accountServiceRouter.isEnableVideoConferencePermission()) {
            intent.setMeetingType(0);
            this.finish();
            if(skipNow) {
                CallEntrance.startCallActivity(context, intent);
            } else {
                param.setMeetingProfile(0);
                MeetingNowActivity.start(this.getActivity(), param);
            }
        }else if(accountServiceRouter.isEnableAudioConferencePermission() && accountServiceRouter.isEnableVideoConferencePermission()) {
            // With both permissions the choice moves to the popup; the listener captures intent
            // and param, so the meeting type is set only when an item is clicked.
            MeetingTypeWindow window = new MeetingTypeWindow();
            window.setMenuListner((quickAdapter, view, position, id) -> {
                PopWindow.Item item = (PopWindow.Item) quickAdapter.getItem(position);
                // An item of type 2 closes the popup and this activity without starting a call.
                if (item.type == 2) {
                    this.finish();
                    window.dismiss();
                    return;
                }

                // Tag 301 maps to meeting type 0 and tag 302 to type 3; any other tag leaves both
                // the popup and the activity open.
                if (item.tag == 301) {
                    this.finish();
                    window.dismiss();
                    intent.setMeetingType(0);
                    if(skipNow) {
                        CallEntrance.startCallActivity(context, intent);
                    } else {
                        param.setMeetingProfile(0);
                        MeetingNowActivity.start(this.getActivity(), param);

                    }
                }else if(item.tag == 302) {
                    this.finish();
                    window.dismiss();
                    intent.setMeetingType(3);
                    if(skipNow) {
                        CallEntrance.startCallActivity(context, intent);
                    } else {
                        param.setMeetingProfile(3);
                        MeetingNowActivity.start(this.getActivity(), param);

                    }
                }
            });
            window.show(this.getSupportFragmentManager());
        } else {
            // Reached when neither permission is enabled; the toast uses the application context,
            // which outlives this finished activity.
            finish();
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_now_has_no_permission);
        }

    }

    /**
     * Builds a fresh CallIntent from the upgrade parameters, with call type 8, the phone id being
     * upgraded, and the share, title, mic and camera settings. Unlike the create path, every
     * chosen type starts the call activity directly, with no MeetingNowActivity step.
     */
    public void upgradeMeetingWithChooseType(Context context, UpgradeMeetingParam param) {
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        IMeetingUIRouter meetingUIRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        if (accountServiceRouter==null || meetingUIRouter==null){
            return;
        }
        CallIntent intent = new CallIntent();
        intent.setCallType(8);
        intent.setBeUpgradedPhoneId(param.getPhoneId());
        intent.setOpenShare(param.isOpenShare());
        intent.setDisplayName(param.getTitle());
        intent.setOpenMic(param.getMicOn());
        intent.setOpenCamera(param.getCameraOn());
        if(accountServiceRouter.isEnableAudioConferencePermission() && !accountServiceRouter.isEnableVideoConferencePermission()) {
            intent.setMeetingType(3);
            this.finish();
            CallEntrance.startCallActivity(context, intent);
        }else if(!accountServiceRouter.isEnableAudioConferencePermission() && accountServiceRouter.isEnableVideoConferencePermission()) {
            intent.setMeetingType(0);
            this.finish();
            CallEntrance.startCallActivity(context, intent);
        }else if(accountServiceRouter.isEnableAudioConferencePermission() && accountServiceRouter.isEnableVideoConferencePermission()) {
            // Handles the popup as createMeetingWithChooseType does: type 2 closes without a call,
            // tag 301 gives type 0 and tag 302 gives type 3.
            MeetingTypeWindow window = new MeetingTypeWindow();
            window.setMenuListner((quickAdapter, view, position, id) -> {
                PopWindow.Item item = (PopWindow.Item) quickAdapter.getItem(position);
                if (item.type == 2) {
                    this.finish();
                    window.dismiss();
                    return;
                }

                if (item.tag == 301) {
                    this.finish();
                    window.dismiss();
                    intent.setMeetingType(0);
                    CallEntrance.startCallActivity(context, intent);
                }else if(item.tag == 302) {
                    this.finish();
                    window.dismiss();
                    intent.setMeetingType(3);
                    CallEntrance.startCallActivity(context, intent);
                }
            });
            window.show(this.getSupportFragmentManager());
        } else {
            finish();
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_now_has_no_permission);
        }

    }
}
