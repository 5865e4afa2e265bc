/*
 * Runs the incoming-call ringing screen for the mobile call activity, leaving subclasses to supply
 * refreshUI and the button row. Its enter clears call and meeting notifications, inflates the ring
 * layer into the shared overlay root and creates RingAction and CallAction. It then starts contact
 * matching, registers a call listener and an active-call listener, locks portrait and may answer
 * at once. Both listeners send call events to refreshUI or updateDisplayNameAndNumber until the
 * state is exited, and exit unregisters them and releases both actions. Most other members read
 * fields that only enter sets, so enter has to run first.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.state;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.mobile.phone.p2p.action.CallAction;
import com.lanvilio.mobile.phone.p2p.action.RingAction;
import com.lanvilio.mobile.phone.p2p.view.DepartmentShowedWindow;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IContactUIRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.IPhoneUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.utils.OverlayWindowPermissionUtils;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.config.PhoneConfig;

import java.util.List;

public abstract class RingingState extends AbsState implements RingAction.INameOrNumberChangeListener, View.OnClickListener {

    protected TextView mBtnMinimize;
    protected AvatarView mHeaderView;
    protected TextView mPhoneRingHintText;
    protected TextView mIncomingHintText;
    protected TextView mTitleText1;
    protected TextView mTitleText2;
    protected RingAction mRingAction;
    protected CallAction mCallAction;
    protected ViewGroup mRingLayer;
    private Handler mHandler;
    private YLIconFontView departIcon;
    private LinearLayout titleAndPositionLayout;

    private ViewGroup mOverlayerRoot;

    /**
     * Call events for this screen; most callbacks return early once isExited reports true, so
     * nothing redraws after exit has run.
     */
    private final IPhoneEventListener mCallLsnr = new PhoneEventLsnrAdapter() {
        @Override
        public void onAnswering(int callId) {
            // Forwards to the overridable onAnswering without an exit check.
            RingingState.this.onAnswering(callId);
        }

        @Override
        public void onRing(int callId) {
            if (isExited()) {
                return;
            }
            refreshUI();
        }

        @Override
        public void onPhoneInfoChange(int callId) {
            if (isExited()) {
                return;
            }
            updateDisplayNameAndNumber();
        }

        @Override
        public void onEstablish(int callId) {
            if (isExited()) {
                return;
            }
            refreshUI();
        }

        @Override
        public void onFinish(int callId, BizCodeModel bizCode) {
            super.onFinish(callId, bizCode);
            if (isExited()) {
                return;
            }
            // Only a finished call that is not the active one refreshes the screen, and a biz code
            // of 902404 leaves it as it is; the end of the active call is not handled here.
            if (callId != PhoneUIController.getInstance().getActiveCallId()) {
                if (bizCode.getBizCode() == 902404) {
                    return;
                }
                refreshUI();
            }
        }

        @Override
        public void onConnected(int callId) {
            super.onConnected(callId);
            // A connect event gives auto-answer another try, using the same rules as at the end of
            // enter.
            autoPickup();
        }
    };

    /**
     * Called on ring, establish, a finished non-active call, an active-call change and at the end
     * of enter, so it must be safe to call repeatedly.
     */
    protected abstract void refreshUI();

    protected IMobileUiProxy uiProxy;
    /**
     * Redraws when the controller switches the active call, for example when a second incoming
     * call becomes the active one.
     */
    private final PhoneUIEventLsnrAdapter mOnActiveCallChange = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onActiveCallChange(int callId) {
            if (isExited()) {
                return;
            }
            refreshUI();
        }
    };

    /**
     * Clears the talk and incoming notifications from the phone UI module and the meeting and
     * incoming ones from the meeting module, skipping any module whose router lookup returns null.
     */
    private static void removeNotification() {

        IPhoneUIRouter phoneRouter = ModuleManager.getService("/uiphone/ui");
        if (phoneRouter != null) {
            phoneRouter.removeTalkNotification();
            phoneRouter.removeIncomingNotification();
        }

        IMeetingUIRouter meetingUIService = ModuleManager.getService("/yltalk/router");
        if (meetingUIService != null) {
            meetingUIService.removeMeetingNotification();
            meetingUIService.removeIncomingNotification();
        }
    }

    @Override
    public void enter(Bundle savedState) {
        removeNotification();
        IMeetingUIRouter meetingUIRouter = ModuleManager.getService("/yltalk/router");
        if (meetingUIRouter != null) {
            meetingUIRouter.removeMeetingNotification();
        }
        // Must be fetched before initLayer, which clears this root and inflates into it.
        mOverlayerRoot = mUIProvider.getOverlayerLayout();
        initLayer();
        if (PhoneUIController.getInstance().getUIProxy() instanceof IMobileUiProxy) {
            uiProxy = (IMobileUiProxy) PhoneUIController.getInstance().getUIProxy();
        }
        mCallAction = new CallAction();
        mRingAction = new RingAction(mUIProvider);
        // The listener is set before matchContact so any name or number change it reports reaches
        // updateDisplayNameAndNumber.
        mRingAction.setNameOrNumberChangeListener(this);
        mRingAction.matchContact();
        PhoneServiceManager.getPhoneService().addCallListener(mCallLsnr);
        PhoneUIController.getInstance().addPhoneUIEventListener(mOnActiveCallChange);

        // A Handler built with no Looper argument binds to the calling thread's Looper; doShow
        // posts the department popup through it.
        mHandler = new Handler();

        mUIProvider.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        refreshUI();
        // Runs after refreshUI so the ringing layout is already drawn if the call is answered
        // here.
        autoPickup();
    }

    /**
     * Answers with video through CallAction when the auto-pickup setting is on, video auto-pickup
     * is enabled in config and the active session has video. If the setting is on but any video
     * condition fails, RingAction answers the incoming call instead, and with the setting off
     * nothing happens. The active handler is used without a null check.
     */
    private void autoPickup() {
        boolean autoPickup = SettingsManager.getInstance().enableAutoPickComing();
        CallSession callSession = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (autoPickup && PhoneConfig.View.isEnableAutoPickUpByVideo() && callSession != null && callSession.isEnableVideo()) {
            mCallAction.pickup(true);
        } else if (autoPickup && mRingAction != null) {
            mRingAction.pickInComing();
        }
    }

    @Override
    public void exit() {
        // Listeners are removed before the actions are released, so a late callback never reaches
        // a released action through this state.
        super.exit();
        PhoneServiceManager.getPhoneService().removeCallListener(mCallLsnr);
        PhoneUIController.getInstance().removePhoneUIEventListener(mOnActiveCallChange);
        if (mRingAction != null) {
            mRingAction.release();
        }
        if (mCallAction != null) {
            mCallAction.release();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Relies on enter having created mRingAction.
        return mRingAction.onKey(v, keyCode, event);
    }

    private void initLayer() {
        // The overlay root is shared between call states, so the previous state's views are
        // removed before this layer is inflated.
        mOverlayerRoot.removeAllViews();

        LayoutInflater.from(mUIProvider.getActivity()).inflate(R.layout.tk_mobile_ring_audio_layer,
                mOverlayerRoot, true);


        mRingLayer = mOverlayerRoot.findViewById(R.id_2.ring_layer);

        // The minimize button is looked up in the ring layer, while the other views are looked up
        // from the overlay root.
        mBtnMinimize = mRingLayer.findViewById(R.id_2.btn_minimize);
        mBtnMinimize.setOnClickListener(this);
        if (!PhoneConfig.View.isShowShrink()) {
            mBtnMinimize.setVisibility(View.GONE);
        }
        mTitleText1 = mOverlayerRoot.findViewById(R.id_2.tv_title1);
        mTitleText1.getPaint().setFakeBoldText(true);
        mTitleText2 = mOverlayerRoot.findViewById(R.id_2.tv_title2);
        titleAndPositionLayout = mOverlayerRoot.findViewById(R.id_2.layout_title_and_position);
        departIcon = mOverlayerRoot.findViewById(R.id_2.icon_depart);
        departIcon.setOnClickListener(this);
        mTitleText2.getPaint().setFakeBoldText(true);
        mPhoneRingHintText = mOverlayerRoot.findViewById(R.id_2.sub_title1);
        if (!PhoneConfig.isEnableShowPhoneRingHint()) {
            mPhoneRingHintText.setVisibility(View.GONE);
        }
        mIncomingHintText = mOverlayerRoot.findViewById(R.id_2.sub_title2);
        mHeaderView = mOverlayerRoot.findViewById(R.id_2.header);

        ViewGroup btnLayout = mRingLayer.findViewById(R.id_2.layout_button);
        // Subclasses fill the button area, and they run after every view field above has been
        // assigned.
        inflateButtonLayout(btnLayout);
    }

    abstract void inflateButtonLayout(ViewGroup parent);

    @Override
    public void onClick(View v) {
        // The flag is set before minimize is tried. On success it is cleared and the activity
        // finishes; on failure it stays set so onActivityResult can click again once overlay
        // permission has been granted.
        if (v.getId() == R.id_2.btn_minimize) {
            isRequestMinimize = true;
            if (PhoneUIController.getInstance().minimize(true)) {
                isRequestMinimize = false;
                mUIProvider.getActivity().finish();
            }
        } else if (v.getId() == R.id_2.icon_depart) {
            // Returns early when YLUtils.isInvalidClick reports the tap as invalid, so quick
            // repeated taps do not each open the department popup.
            if (YLUtils.isInvalidClick()) {
                return;
            }
            doShow();
        }
    }

    /**
     * Opens contact details for the entity stored on the header view under the header id key. The
     * contact screen opens only if the contact router exists and the call was minimized.
     */
    private final View.OnClickListener mContactClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id_2.header);
            if (tag instanceof ContactEntity) {
                IContactUIRouter contactService = ModuleManager.getService("/uicontact/ui");
                if (contactService != null && PhoneUIController.getInstance().minimize(true)) {
                    contactService.startContactDetailActivity(mUIProvider.getActivity(), (ContactEntity) tag);
                }
            }
        }
    };

    /**
     * Removing any pending run before posting keeps at most one department task queued.
     */
    private void doShow() {
        mHandler.removeCallbacks(mDepartmentMsgTask);
        mHandler.post(mDepartmentMsgTask);
    }

    /**
     * True only between a minimize tap whose minimize call failed and the next activity result.
     */
    private boolean isRequestMinimize = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retry minimizing once the overlay permission has been granted
        if (isRequestMinimize && requestCode == 10088) {
            if (OverlayWindowPermissionUtils.canOverlay(AppWrapper.getApp())) {
                mBtnMinimize.performClick();
            }
        }
        // Cleared after any result, so a later unrelated result cannot trigger a retry.
        isRequestMinimize = false;
    }

    /**
     * Replaces the ring hint with a connecting text; subclasses may override this.
     */
    protected void onAnswering(int callId) {
        mPhoneRingHintText.setText(R.string.tk_connecting_loading);
    }


    @Override
    public void updateDisplayNameAndNumber() {
        // The listener is cleared first so the header stays clickable only when the
        // matched-contact branch sets it again.
        mHeaderView.setOnClickListener(null);

        if (mRingAction == null) {
            return;
        }
        // A contact whose type is 0 counts as unmatched. A call queue then shows the queue icon
        // and the session's display name, and anything else shows the default avatar and
        // RingAction's display name.
        if (mRingAction.getContact() != null && mRingAction.getContact().getType() != 0) {
            ContactNodeEntity contact = mRingAction.getContact();
            mHeaderView.setTag(R.id_2.header, contact);
            mHeaderView.setOnClickListener(mContactClickListener);
            mHeaderView.setUri(contact, R.drawable.head_man_gray);
            setNameAndTitleAndDepartment();
        } else if (isCallQueue()) {
            mHeaderView.setUri(R.drawable.uc_ic_call_queue);
            mTitleText1.setText(PhoneUIController.getInstance().getActiveHandler().getSession().getDisplayName());
        } else {
            mHeaderView.setUri(R.drawable.head_man_gray);
            mTitleText1.setText(mRingAction.getDisplayName());
        }
    }

    /**
     * Returns the first name in the session's diverted-user name list, or an empty string when the
     * info or list is null or empty; the session itself is not null-checked.
     */
    protected static String getCallQueueName() {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (session.getDivUserInfo() != null
                && session.getDivUserInfo().getNameList() != null
                && !session.getDivUserInfo().getNameList().isEmpty()) {
            return session.getDivUserInfo().getNameList().get(0);
        }
        return "";
    }

    /**
     * Builds the second title line from the contact's title and department, each added only when
     * non-empty and the contact router's checkFieldVisiable allows field 5 for title or field 4
     * for department. Title Engineer with department Sales gives Engineer | Sales, and a
     * department alone gives Sales. The department icon appears only for a contact with type 1
     * whose isLeave is false.
     */
    private void setNameAndTitleAndDepartment() {
        mTitleText1.setText(mRingAction.getContact().getDisplayName());
        StringBuilder titleAndDep = new StringBuilder();
        IContactServieOf10WRouter contactServieOf10WRouter = ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (!TextUtils.isEmpty(mRingAction.getContact().getTitle()) && contactServieOf10WRouter != null && contactServieOf10WRouter.checkFieldVisiable(5)) {
            titleAndDep.append(mRingAction.getContact().getTitle());
        }

        if (mRingAction.getContact() != null) {
            String deptName = mRingAction.getContact().getDepartName();
            if (!TextUtils.isEmpty(deptName) && contactServieOf10WRouter != null && contactServieOf10WRouter.checkFieldVisiable(4)) {
                if (!TextUtils.isEmpty(titleAndDep)) {
                    titleAndDep.append(" | ");
                }
                titleAndDep.append(deptName);
                if (!mRingAction.getContact().isLeave() && mRingAction.getContact().getType() == 1) {
                    departIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        // The line is shown only when non-empty and not for a call queue; nothing here hides it
        // again on a later call.
        if (!TextUtils.isEmpty(titleAndDep.toString()) && !isCallQueue()) {
            mTitleText2.setText(titleAndDep);
            titleAndPositionLayout.setVisibility(View.VISIBLE);
            mTitleText2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when the session and its diverted-user info exist, the incoming type equals 6 and
     * the self role type equals 1.
     */
    protected static boolean identityIsAgent() {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        return session != null && session.getDivUserInfo() != null &&
                session.getDivUserInfo().getIncomingType() == 6 && session.getSelfUserRoleType() == 1;
    }
    /**
     * A peer role type of 1 marks the active call as a call queue; a null session gives false.
     */
    protected static boolean isCallQueue() {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        return session != null && session.getPeerUserRoleType() == 1;
    }

    /**
     * Asks the contact router for the contact's parent chain and shows it in a
     * DepartmentShowedWindow. On failure it falls back to the single org node for the same id.
     * Both callbacks are tied to a releasable object so they can be dropped when that is released.
     */
    private final Runnable mDepartmentMsgTask = new Runnable() {
        @Override
        public void run() {
            IContactServieOf10WRouter contactServieOf10WRouter = ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
            if (contactServieOf10WRouter != null) {
                contactServieOf10WRouter.getParentChainContacts(mRingAction.getContact().getId(), new CallBack<List<ContactNodeEntity>, String>(mUIProvider.getReleasable()) {
                    @Override
                    public void onSuccess(List<ContactNodeEntity> nodeEntity) {
                        super.onSuccess(nodeEntity);
                        DepartmentShowedWindow departmentShowedWindow = new DepartmentShowedWindow(nodeEntity, true);
                        departmentShowedWindow.show(mUIProvider.getActivity().getSupportFragmentManager());
                    }

                    @Override
                    public void onFailure(String data) {
                        super.onFailure(data);
                        contactServieOf10WRouter.getOrgNodeById(mRingAction.getContact().getId(), new CallBack<ContactNodeEntity, Void>(getReleasable()) {
                            @Override
                            public void onSuccess(ContactNodeEntity data) {
                                super.onSuccess(data);
                                DepartmentShowedWindow departmentShowedWindow = new DepartmentShowedWindow(data, true);
                                departmentShowedWindow.show(mUIProvider.getActivity().getSupportFragmentManager());
                            }
                        });
                    }
                });
            }
        }
    };

    @Override
    public String toString() {
        // All RingingState subclasses share this name unless they override it.
        return "RingingState";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two RingingState instances with the same toString are equal; StateManager.enter
        // compares states with == and does not call this.
        if (obj instanceof RingingState) {
            return toString().equals(obj.toString());
        }
        return false;
    }
}
