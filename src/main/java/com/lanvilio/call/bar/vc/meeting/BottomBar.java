/*
 * Builds and runs the bottom menu bar of a meeting screen, plus a separate mic view, and adds both
 * to the UI provider's content view. init fills the bar with one equal-width item per menu from
 * MeetingMenuProxy, or from the default handler when that gives none, wires the mute, more and
 * vote menus, and sets up fade animations for show and hide. Save, resume, pause, activity result,
 * destroy, orientation and media-type calls are passed on to every menu in meetingBottomMenus.
 * Meeting and media listeners, registered in init and removed in destroy, keep one VoteDialog in
 * step with lobby state, vote sharing and vote status, and turn the camera off when bandwidth runs
 * short.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.MoreMenu;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.MuteOrHandMenu;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.VoteMenu;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.impl.MeetingBottomMenuImpl;
import com.lanvilio.call.bar.vc.meeting.menus.manage.DefaultMeetingBottomBarHandle;
import com.lanvilio.call.bar.vc.meeting.menus.manage.MeetingMenuProxy;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.vote.VoteDialog;
import com.lanvilio.service.meeting.camera.MeetingCameraManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.service.meeting.ylservice.call.impl.media.MediaLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.VoteMainInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.VoteStatusEntity;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.config.SettingConfig;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.camera.YppCameraManager;

public class BottomBar extends AbsBar {

    private static final String TAG = "BottomBar";
    private Context mContext;
    private ViewGroup mRootView;
    private ViewGroup mMenuContainer;
    private ViewGroup mMicRootView;
    /**
     * Set in init from ServiceManager.getActiveCall(); the listeners and show/hide read it without
     * a null check, so they rely on init having run first.
     */
    private IMeetingHandler mCallApi;
    private MeetingMemberAction mMeetingMemberAction;
    private ValueAnimator mShowAnim;
    private ValueAnimator mHideAnim;

    private static final String KEY_RESTORE = "KEY_RESTORE";
    /**
     * Holds at most one vote dialog; both dismissVoteDialog and releaseDialog reset it to null, so
     * the next showVote builds a fresh one.
     */
    private VoteDialog voteDialog;

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int confId, boolean inLobby) {
            // Entering the lobby hides the bar and closes the dialog; leaving the lobby is not
            // handled here.
            if (inLobby) {
                hide();
                dismissVoteDialog();
            }
        }

        @Override
        public void onVoteSharingNotify(int confId, String voteId, boolean sharing) {
            doShowVote(sharing);
        }

        @Override
        public void onMeetingFinished(int meetingId, int reason, String cause, MeetingFinishEntity entity) {
            super.onMeetingFinished(meetingId, reason, cause, entity);
            // releaseDialog nulls the field, so the dismissVoteDialog that follows finds nothing
            // and does nothing.
            releaseDialog();
            dismissVoteDialog();
        }

        @Override
        public void onVoteStatusUpdate(int confId, String voteId, int voteStatus) {
            super.onVoteStatusUpdate(confId, voteId, voteStatus);
            // Vote events are ignored while in the lobby, so the dialog never opens over it.
            if (mCallApi.getMeeting().selfInLobby()) {
                return;
            }
            // 1: vote in progress, 2: vote ended
            switch (voteStatus) {
                // In progress: the host always gets the dialog, while another member gets it only
                // if they have not voted yet.
                case 1:
                    VoteMainInfo currentActiveVote = ServiceManager.getActiveCall().getMeeting().getCurrentActiveVote();
                    if (mMeetingMemberAction.getSelfIsHoster() || !currentActiveVote.isVoted()) {
                        showVote();
                    }
                    break;
                case 2:
                    // Ended: a member's dialog is closed, but the host's dialog stays open.
                    if (!mMeetingMemberAction.getSelfIsHoster()) {
                        dismissVoteDialog();
                    }
                    break;
                default:
                    break;
            }

        }
    };
    private final IMediaListener mMediaListener = new MediaLsnAdapter() {
        @Override
        public void onVideoLackOfBandwidth() {
            // If the camera is already muted there is nothing to close. Otherwise the user is
            // told, every camera for this call id is closed, and video sending is turned off for
            // the user's own id so the meeting state matches the camera.
            if (YppCameraManager.getInstance().isCameraMute()) {
                return;
            }
            YLog.i(TAG, "onVideoLackOfBandwidth close Camera !");
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_weeknet_close_camera);
            MeetingCameraManager.getInstance().closeAllCamera(mCallApi.getCid());
            MeetingMemberInfo info = mCallApi.getMeeting().selfGetInfo();
            mCallApi.getMeeting().setVideoSendOn(info.getUserId(), false, null);
        }
    };

    /**
     * Shared by both animators, it copies the animated "alpha" value onto the container each
     * frame, so the fade comes from this listener; the "menuMarginBottom" value is never read
     * here.
     */
    private final ValueAnimator.AnimatorUpdateListener mAnimUpdateLsnr = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float alpha = (float) animation.getAnimatedValue("alpha");
            mMenuContainer.setAlpha(alpha);
        }
    };
    private MoreMenu moreMenu;
    private MuteOrHandMenu muteOrUnMuteMenu;
    /**
     * The More menu and VoteMenu both route vote clicks here; isInvalidClick drops rapid repeat
     * taps before the dialog is opened.
     */
    private final MoreMenu.OnMoreMenuCallback onMoreMenuCallback = new MoreMenu.OnMoreMenuCallback() {
        @Override
        public void onClickMenuVote() {
            if (YLUtils.isInvalidClick()) {
                YLog.i(TAG, "isInvalidClick");
                return;
            }
            showVote();
        }
    };


    /**
     * The talking-state overlay is hidden first. The current dialog is reused only if it exists,
     * is not released and belongs to the current top activity; otherwise it is dismissed and a new
     * one is built on the top activity. It is shown only if it is not already showing, so repeated
     * calls do no harm.
     */
    private void showVote() {
        mTalkingState.hideOverlay();
        if (voteDialog == null || voteDialog.isRelease() || !voteDialog.getActivity().equals(ActivityStackManager.getInstance().getTopActivity())) {
            dismissVoteDialog();
            voteDialog = new VoteDialog(ActivityStackManager.getInstance().getTopActivity());
        }
        if (!voteDialog.isShowing()) {
            voteDialog.show();
        }
    }

    /**
     * Runs once after init to restore the dialog on entry: a shared vote shows it for everyone,
     * and a vote in progress shows it for the host and for members who have not voted. Example: a
     * member who already voted, with the vote in progress but not shared, gets no dialog.
     */
    private void checkNeedShowVote() {
        if (mCallApi.getMeeting().selfInLobby()) {
            return;
        }
        VoteMainInfo currentActiveVote = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getCurrentActiveVote();
        if (currentActiveVote != null) {
            if (currentActiveVote.isSharing()) {//当前正在共享投票
                showVote();
            } else if (currentActiveVote.getStatus() == VoteStatusEntity.INPROCESS) { //当前处于投票中
                if (mCallApi.getMeeting().selfIsHoster()) {
                    showVote();
                } else if (!currentActiveVote.isVoted()) {
                    showVote();
                }
            }
        }
    }

    /**
     * Sharing turned on opens the dialog for everyone; sharing turned off closes it for members
     * only, and the host keeps it open.
     */
    private void doShowVote(boolean sharing) {
        if (mCallApi.getMeeting().selfInLobby()) {
            return;
        }
        if (sharing) {
            showVote();
        } else if (!mMeetingMemberAction.getSelfIsHoster()) {
            dismissVoteDialog();
        }
    }

    /**
     * dismiss only closes the dialog window, while releaseDialog below calls release(), which is
     * used when the meeting finishes.
     */
    private void dismissVoteDialog() {
        if (voteDialog != null) {
            voteDialog.dismiss();
            voteDialog = null;
        }
    }

    private void releaseDialog() {
        if (voteDialog != null) {
            voteDialog.release();
            voteDialog = null;
        }
    }

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState state, Bundle savedInstanceState) {
        super.init(uiProvider, state, savedInstanceState);
        mCallApi = ServiceManager.getActiveCall();
        mMeetingMemberAction = new MeetingMemberAction();
        mRootView = uiProvider.getContentView();
        mContext = uiProvider.getActivity();
        // Inflating against mRootView without attaching gives layout params of the root's type,
        // which addLocalVideoPostionRule later casts to RelativeLayout.LayoutParams.
        mMenuContainer = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.tk_meeting_bottom_bar_layout, mRootView, false);
        mMicRootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.tk_layout_mic_view, mRootView, false);
        inflateBottomBar(uiProvider, state, savedInstanceState);
        mRootView.addView(mMenuContainer);
        mRootView.addView(mMicRootView);
        mUIProvider.getVideoLayer().addClickableView(mMenuContainer);
        // Hide fades alpha from 1 to 0 over 200 ms; the alpha is applied by mAnimUpdateLsnr, not
        // by an animator target.
        mHideAnim = ObjectAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
                PropertyValuesHolder.ofInt("menuMarginBottom", 0, -mMenuContainer.getHeight())
        ).setDuration(200);
        mHideAnim.addUpdateListener(mAnimUpdateLsnr);
        mHideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The container is set GONE, but if the always-show setting is on and annotation
                // is not open, it is made visible again at full alpha, so in that case the bar
                // stays visible. Each menu is then told that the hide animation has ended.
                if (mMenuContainer != null) {
                    mMenuContainer.setVisibility(View.GONE);
                }
                if (SettingConfig.isAlwaysShowMeetingBar() && (muteOrUnMuteMenu == null || !muteOrUnMuteMenu.mIsAnnotateOpen)) {
                    mMenuContainer.setVisibility(View.VISIBLE);
                    mMenuContainer.setAlpha(1f);
                }
                for (MeetingBottomMenuImpl impl : meetingBottomMenus) {
                    impl.onHideBarAnimationEnd(animation);
                }
            }
        });

        // Show fades alpha from 0 to 1 over 200 ms; the container is made VISIBLE when the
        // animation starts so the fade can be seen.
        mShowAnim = ObjectAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                PropertyValuesHolder.ofInt("menuMarginBottom", 0, -mMenuContainer.getHeight()));
        mShowAnim.setDuration(200);
        mShowAnim.addUpdateListener(mAnimUpdateLsnr);
        mShowAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mMenuContainer != null) {
                    mMenuContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (MeetingBottomMenuImpl impl : meetingBottomMenus) {
                    impl.onShowBarAnimationEnd(animation);
                }
            }
        });

        // post runs the vote check after init returns, by which time the listeners below are
        // registered and the lobby check has run.
        mMenuContainer.post(new Runnable() {
            @Override
            public void run() {
                checkNeedShowVote();
            }
        });
        ServiceManager.getMeetingService().addMediaListener(mMediaListener);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        // In the lobby the bar is hidden and the position rule is skipped; show() also keeps it
        // hidden while in the lobby.
        if (mCallApi.getMeeting().selfInLobby()) {
            mMenuContainer.setVisibility(View.GONE);
            return;
        }
        addLocalVideoPostionRule();
    }

    /**
     * The menus in the same order as their views in the container; every lifecycle call goes to
     * them in this order, and inflateBottomBar replaces the whole list.
     */
    List<MeetingBottomMenuImpl> meetingBottomMenus = new ArrayList<>();

    private void inflateBottomBar(UIProvider uiProvider, AbsTalkingState state, Bundle savedInstanceState) {
        // Clearing the views here, and the list below, stops a second run from adding duplicate
        // items.
        mMenuContainer.removeAllViews();
        List<MeetingBottomMenuImpl> menuImpls = MeetingMenuProxy.getInstance().getMeetingMenuBarHandler().buildMeetingBottomMenus();
        // A null or empty list from the proxy falls back to the default menus.
        if (menuImpls == null || menuImpls.size() <= 0) {//使用默认菜单
            menuImpls = new DefaultMeetingBottomBarHandle().buildMeetingBottomMenus();
        }
        meetingBottomMenus.clear();
        meetingBottomMenus.addAll(menuImpls);
        for (int i = 0; i < meetingBottomMenus.size(); i++) {
            final MeetingBottomMenuImpl bottomMenu = meetingBottomMenus.get(i);
            // Each item gets width 0 and weight 1, so the menus share the width equally; five
            // menus each get one fifth.
            View view = LayoutInflater.from(mContext).inflate(R.layout.tk_meeting_bottom_bar_item, null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            view.setLayoutParams(params);
            bottomMenu.setMenuView(view);
            bottomMenu.setMenuContainer(mMenuContainer);
            // Only the first matching type applies to each menu, and if a type appears more than
            // once the last one is kept in its field. The mute menu gets its pop-up view from the
            // separate mic layout.
            if (bottomMenu instanceof MuteOrHandMenu) {
                muteOrUnMuteMenu = (MuteOrHandMenu) bottomMenu;
                ImageView micView = mMicRootView.findViewById(R.id.iv_mic_view);
                muteOrUnMuteMenu.setMicPopView(micView);
            } else if (bottomMenu instanceof MoreMenu) {
                moreMenu = (MoreMenu) bottomMenu;
                moreMenu.setMoreMenuCallback(onMoreMenuCallback);
            } else if (bottomMenu instanceof VoteMenu) {
                ((VoteMenu) bottomMenu).setOnMenuCallback(new MeetingBottomMenuImpl.OnMenuCallback() {
                    @Override
                    public void onMenuClick() {
                        onMoreMenuCallback.onClickMenuVote();
                    }
                });
            }
            // onCreate runs before the menu's view is added to the container.
            bottomMenu.onCreate(uiProvider, state, savedInstanceState);
            mMenuContainer.addView(view);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (MeetingBottomMenuImpl bottomMenu : meetingBottomMenus) {
            bottomMenu.onSaveInstanceState(outState);
        }
    }

    @Override
    public void resume() {
        super.resume();
        for (MeetingBottomMenuImpl bottomMenu : meetingBottomMenus) {
            bottomMenu.onResume();
        }
    }

    @Override
    public void pause() {
        super.pause();
        for (MeetingBottomMenuImpl bottomMenu : meetingBottomMenus) {
            bottomMenu.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (MeetingBottomMenuImpl bottomMenu : meetingBottomMenus) {
            bottomMenu.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Animator listeners are removed first, so an animation still running cannot call back
        // into views that are removed below. Then the service listeners are removed and the views
        // detached, and the menus are destroyed last.
        mShowAnim.removeAllListeners();
        mShowAnim.removeAllUpdateListeners();
        mHideAnim.removeAllUpdateListeners();
        mHideAnim.removeAllListeners();
        ServiceManager.getMeetingService().removeMediaListener(mMediaListener);
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mRootView != null) {
            mRootView.removeView(mMenuContainer);
            mRootView.removeView(mMicRootView);
        }
        for (MeetingBottomMenuImpl bottomMenu : meetingBottomMenus) {
            bottomMenu.onDestroy();
        }
    }

    @Override
    public void onScreenOrientationChanged(int screenOrientation) {
        for (MeetingBottomMenuImpl bottomMenu : meetingBottomMenus) {
            bottomMenu.onScreenOrientationChanged(screenOrientation);
        }
    }

    @Override
    public void hide() {
        // Hide is ignored before init or while either animation runs, so a hide during a show is
        // dropped, not queued.
        if (!mInit || (mHideAnim != null && mHideAnim.isRunning()) || (mShowAnim != null && mShowAnim.isRunning())) {
            YLog.i(TAG, " mInit:" + mInit + " mHideAnim:" + mHideAnim + " mShowAnim:" + mShowAnim);
            return;
        }
        // Menus get onBarHide even in the lobby, because they are told before the lobby check;
        // show tells them only outside the lobby.
        for (MeetingBottomMenuImpl bottomMenu : meetingBottomMenus) {
            bottomMenu.onBarHide();
        }
        if (mCallApi.getMeeting().selfInLobby()) {
            mMenuContainer.setVisibility(View.GONE);
            return;
        }
        if (mHideAnim != null) {
            mHideAnim.start();
        }
    }

    @Override
    public void show() {
        if (!mInit || (mHideAnim != null && mHideAnim.isRunning()) || (mShowAnim != null && mShowAnim.isRunning())) {
            return;
        }
        if (mCallApi.getMeeting().selfInLobby()) {
            mMenuContainer.setVisibility(View.GONE);
            return;
        }
        for (MeetingBottomMenuImpl bottomMenu : meetingBottomMenus) {
            bottomMenu.onBarShow();
        }
        if (mShowAnim != null) {
            mShowAnim.start();
        }
    }

    @Override
    public boolean isVisible() {
        // Only the visibility flag is checked, so a container faded to alpha 0 while VISIBLE still
        // counts as visible.
        return mMenuContainer != null && mMenuContainer.getVisibility() == View.VISIBLE;
    }

    public View getContent() {
        return mMenuContainer;
    }

    @Override
    public void switchMediaType(int mediaType) {
        // Media type 0 registers the container again as a clickable view on the video layer; any
        // other type is only passed on to the menus.
        if (mediaType == 0) {
            if (mMenuContainer != null) {
                mUIProvider.getVideoLayer().addClickableView(mMenuContainer);
            }
        }
        for (MeetingBottomMenuImpl bottomMenu : meetingBottomMenus) {
            bottomMenu.switchMediaType(mediaType);
        }
        addLocalVideoPostionRule();
    }

    /**
     * alignWithParent makes RelativeLayout use the parent as the anchor when the view's anchor is
     * missing or GONE; setting the params again makes the view lay out anew.
     */
    private void addLocalVideoPostionRule() {
        if (this.getContent() == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.getContent().getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.alignWithParent = true;
        this.getContent().setLayoutParams(lp);
    }

    @Override
    public boolean isOverLayer() {
        return true;
    }
}
