/*
 * Keeps the small and big video areas of a video meeting in step with the media type and with the
 * local member's meeting state. init caches the activity, the double video view and the active
 * meeting handler. When the traffic reminder setting is on and the device is on mobile data
 * without Wi-Fi, init also shows a toast. After that, switchMediaType is the only method that
 * changes what is visible, and it reads the member's role and lobby flag again on every call.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.content.Context;
import android.os.Bundle;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.NetworkUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylmodulemeetinglayout.render.view.IDoubleVideoView;
import com.lanvilio.ylservice.config.SettingConfig;
import com.lanvilio.yltalk.R;

/**
 * @description 视频会议content
 */
public class VideoContent extends AbsBar {
    public static final String KEY_CAMERASTATE = "KEY_CAMERASTATE";

    public static final int REQ_CODE_CALLDATA = 201;
    public static final int REQ_CODE_MEMBER = 202;
    public static final int REQ_CODE_LAYERSETTING = 203;
    public static final int REQ_CODE_INVITEOTHER = 204;
    public static final int REQ_CODE_MORE = 205;
    public static final int REQ_CODE_CHAT = 206;
    private static final String TAG = "VideoContent";
    private IDoubleVideoView mRootView;
    private IMeetingHandler mCallApi;
    private Context mContext;

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState state, Bundle savedInstanceState) {
        super.init(uiProvider, state, savedInstanceState);
        // The context and the view are taken from the provider only after super.init, because
        // mUIProvider is read here and not through the uiProvider parameter.
        mContext = mUIProvider.getActivity();
        mRootView = mUIProvider.getVideoPagerView().getDoubleVideoView();
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();

        // All three checks must hold, so a device that reports mobile and Wi-Fi connections at the
        // same time gets no toast.
        if (SettingConfig.isTrafficReminder() && NetworkUtils.isUsingMobileNetwork(uiProvider.getActivity()) && !NetworkUtils.isUsingWifiNetwork(uiProvider.getActivity())) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_mobile_net_notice);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void switchMediaType(int targetMediaType) {
        // This returns early when the pager view supplied no double video view, so visibility is
        // left as it was.
        if (mRootView == null) return;
        // Only media type 0 can show video; any other value hides both containers, whatever the
        // member's role is.
        if (targetMediaType == 0) {
            // The member info is fetched again on each call rather than cached, so role or lobby
            // changes since init are taken into account.
            MeetingMemberInfo meInfo = mCallApi.getMeeting().selfGetInfo();

            // An INVALID role returns without touching visibility, so both containers keep
            // whatever state the previous call left.
            if (meInfo != null && MeetingMemberRole.INVALID.equals(meInfo.getRole())) {
                return;
            }

            // A member in the lobby or with the AUDIENCE role sees neither video area. A null
            // meInfo falls through to the else branch and shows both.
            if (meInfo != null && (meInfo.getInLobby() || MeetingMemberRole.AUDIENCE.equals(meInfo.getRole()))) {
                mRootView.setSmallVideoVisible(false);
                mRootView.setBigVideoContainerVisible(false);
            } else {
                mRootView.setSmallVideoVisible(true);
                mRootView.setBigVideoContainerVisible(true);
            }
        } else {
            mRootView.setBigVideoContainerVisible(false);
            mRootView.setSmallVideoVisible(false);

        }
    }
}
