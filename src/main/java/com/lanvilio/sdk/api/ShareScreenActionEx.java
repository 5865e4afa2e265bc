/*
 * Replaces the screen-share flow of ShareScreenAction. A menu tap either stops a running capture
 * or, after a permission check, starts one. When someone else is already sharing or a whiteboard
 * annotation is active, it shows a dialog whose confirm button requests capture instead. The
 * dialog and a weak reference to the activity it was built for are kept together and rebuilt when
 * the tap comes from a different activity.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.yltalk.R;
import com.lanvilio.call.base.action.action.ShareScreenAction;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.call.view.ScreenShareDialog;
import com.lanvilio.manager.ScreenCaptureManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylannotate.service.AnnotateService;

import java.lang.ref.WeakReference;

import org.lanvilio.screen.YppScreenManager;

//重写屏幕共享行为，只重写单独的共享屏幕逻辑。
public class ShareScreenActionEx extends ShareScreenAction {
    private static final String TAG = "ShareScreenAction";
    private ScreenShareDialog mScreenShareDialog;
    /**
     * Raw WeakReference, hence the cast when the activity is read back; being weak, it does not
     * keep the activity alive.
     */
    private WeakReference mWeakReference;

    public ShareScreenActionEx() {
    }

    @Override
    public boolean supportShareScreen() {
        // Host and co-host may always share; anyone else needs their own member info present, must
        // not be in the lobby and must not have the audience role.
        MeetingMemberRole role = getMeeting().selfGetRole();
        if (MeetingMemberRole.HOST.equals(role) || MeetingMemberRole.CO_HOST.equals(role)) {
            return true;
        } else {
            MeetingMemberInfo memberInfo = getMeeting().selfGetInfo();
            if (memberInfo == null) {
                return false;
            }
            if (memberInfo.getInLobby()) {
                return false;
            }
            if (MeetingMemberRole.AUDIENCE.equals(memberInfo.getRole())) {
                return false;
            }
            return true;
        }
    }

    public void initShareDialog(Activity activity) {
        mWeakReference = new WeakReference<>(activity);
        // The dialog is bound to the activity passed. A later onClickMenuShare call with
        // another activity builds a new one.
        mScreenShareDialog = new ScreenShareDialog(activity);
        mScreenShareDialog.setConfirmListener((ItemMemberModel itemMemberModel) -> {
            // The permission is checked again when confirm is pressed, not only when the dialog
            // opened; both paths consume the click by returning true.
            if (!hasShareScreenPermission()) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_has_no_share_permission);
                return true;
            }
            ScreenCaptureManager.requestStartCapture((Activity) mWeakReference.get());
            return true;
        });
    }

    public void onClickMenuShare(Activity activity) {
        // A collected activity makes the weak reference return null, which compares unequal, so a
        // fresh dialog is built.
        if (mScreenShareDialog == null || mWeakReference.get() != activity) {
            initShareDialog(activity);
        }
        // A tap while capture is running acts as stop and sends the stop signal.
        if (YppScreenManager.getInstance().isScreenCapturing()) {
            onClickFinishShare(true);
        } else {
            if (!hasShareScreenPermission()) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_has_no_share_permission);
                return;
            }
            if (ServiceManager.getActiveCall().getMeeting().getIsReceivingShare() || AnnotateService.INSTANCE.getChannel().getHasWhiteboardAnnotate()) {
                //有人正在共享或者白板，
                if (supportGrab()) {
                    // supportGrab returns true in this class, so the dialog shows here and the
                    // toast below is reached only through an override.
                    mScreenShareDialog.show();
                } else {
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_others_is_sharing_attender_can_not_grab);
                }
            } else {
                ScreenCaptureManager.requestStartCapture(activity);
            }
        }
    }

    public void onClickFinishShare(boolean isMoveToBack) {
        // Defaults isStopShareSend to true.
        onClickFinishShare(isMoveToBack, true);
    }

    public void onClickFinishShare(boolean isMoveToBack, boolean isStopShareSend) {
        ScreenCaptureManager.stopShareSend(isStopShareSend);
    }

    public void dismissDialog() {
        if (mScreenShareDialog != null) {
            mScreenShareDialog.dismiss();
        }
    }

    public boolean supportGrab() {
        return true;
    }
}
