/*
 * Shows the active call's avatar, hold notice and transfer target in an audio-only panel that is
 * inflated into the provider's overlayer layout. init registers a call-event listener and an
 * active-call listener. Their callbacks end in refreshUI or updateHold, and all but
 * onActiveCallChange first check that the event is for the active call id. destroy unregisters
 * both listeners and cancels unfinished header lookups. switchMediaType builds the panel lazily
 * for media type 1 while the session is talking, and hides it otherwise. The avatar comes from the
 * contact service, or from the UI proxy when it overrides number matching; each new lookup cancels
 * the previous unfinished one.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.bar;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.mobile.phone.p2p.base.AbsBar;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsTalkingState;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsUIProvider;
import com.lanvilio.mobile.phone.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IContactUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.api.PhoneSdkService;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.service.phone.model.SdkPhoneContact;
import com.lanvilio.service.phone.model.TransferState;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.utils.OverlayWindowPermissionUtils;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.config.PhoneConfig;

public class AudioContent extends AbsBar {

    private static final String TAG = "AudioContent";
    private ViewGroup mRootView;
    private View mContentView;
    private AvatarView mHeaderView;
    private View mLayoutHold;
    private TextView mTvHold;
    private TextView mTvTransfering;
    /**
     * Pending contact-service lookup for the avatar; replaced on each matchContact call and
     * cancelled in loadHeaderView and destroy while not FINISHED.
     */
    private AsyncTask mLoadHeaderInfoTask;
    /**
     * Pending transfer-target lookup; updateTransferName cancels it before it starts another, so a
     * late result cannot overwrite the label for the current transfer state.
     */
    private AsyncTask mTransferLoadTask;
    /**
     * Pending number lookup through the UI proxy, used instead of the contact service when the
     * proxy overrides number matching; cancelled together with mLoadHeaderInfoTask.
     */
    private AsyncTask mLoadContactByNumber;
    /**
     * Resolved once when the bar is created; when it is null, matchContact and the numbered
     * transfer lookup start no task and leave their views unchanged.
     */
    private IContactServieOf10WRouter contactService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");

    @Override
    public boolean isOverLayer() {
        return false;
    }

    /**
     * Events whose call id differs from the active call id at the moment of the event are ignored.
     * Hold changes refresh only the hold banner; transfer, replace and establish events refresh
     * the whole panel.
     */
    private final IPhoneEventListener mCallListener = new PhoneEventLsnrAdapter() {
        @Override
        public void onPhoneRemoteHoldChange(int callId, boolean hold) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                updateHold();
            }
        }

        @Override
        public void onPhoneHoldChange(int callId, boolean hold) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                updateHold();
            }
        }

        @Override
        public void onPhoneTransferState(int callId, TransferState newState) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                refreshUI();
            }
        }

        // Matches on the new callId, not oldCallId.
        @Override
        public void onPhoneReplace(int oldCallId, int callId) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                refreshUI();
            }
        }

        @Override
        public void onEstablish(int callId) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                refreshUI();
            }
        }
    };

    /**
     * A callId of -1 is skipped, so the panel keeps its last content instead of refreshing.
     */
    private final PhoneUIEventLsnrAdapter mOnActiveCallChange = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onActiveCallChange(int callId) {

            if (callId != -1) {
                refreshUI();
            }
        }
    };

    /**
     * Each step returns early if its view has not been inflated by setupAudioView yet; only
     * updateTransferName logs a warning in that case.
     */
    private void refreshUI() {
        loadHeaderView();
        updateHold();
        updateTransferName();
    }

    /**
     * Shows the transferring label only while the active session's transfer state is Transfering
     * or BeTransfering and transfer user info exists; otherwise the label is hidden. With a
     * number, the name is resolved asynchronously through the contact service; with only a name,
     * the name is shown directly.
     */
    private void updateTransferName() {
        if (mTvTransfering == null) {
            YLog.w(TAG, "Transfer TextView null");
            return;
        }
        if (mTransferLoadTask != null && mTransferLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            mTransferLoadTask.cancel(true);
        }
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (session == null) {
            mTvTransfering.setVisibility(View.GONE);
            return;
        }
        TransferState transferState = session.getTransferState();
        if (!TransferState.Transfering.equals(transferState) && !TransferState.BeTransfering.equals(transferState)) {
            mTvTransfering.setVisibility(View.GONE);
            return;
        }
        if (session.getTransferUserInfo() == null) {
            mTvTransfering.setVisibility(View.GONE);
            return;
        }
        String userNumber = session.getTransferUserInfo().getUser();
        String name = session.getTransferUserInfo().getName();
        if (!TextUtils.isEmpty(userNumber)) {
            YLog.i(TAG, "matchContact userNumber:" + userNumber + ",name:" + name);
            if (contactService != null) {
                // The callback is tied to getReleasable(). updateContactTransferName then picks
                // the text from the matched contact, the transfer name or the number.
                mTransferLoadTask = contactService.matchContact(userNumber, name, "", new CallBack<ContactNodeEntity, Void>(getReleasable()) {
                    @Override
                    public void onSuccess(ContactNodeEntity contactEntity) {
                        updateContactTransferName(contactEntity, name, userNumber);
                    }
                });
            }
        } else {
            if (!TextUtils.isEmpty(name)) {
                mTvTransfering.setVisibility(View.VISIBLE);
                mTvTransfering.setText(AppWrapper.getString(R.string.tk_transfering_to, name));
            } else {
                mTvTransfering.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the label text in priority order: contact display name, then transfer name, then
     * number. For example, a contact with an empty name, name "A" and number "100" gives the label
     * with "A". The presence test uses getName while the text uses getDisplayName.
     */
    private void updateContactTransferName(ContactEntity contactEntity, String name, String number) {
        if (contactEntity != null && !TextUtils.isEmpty(contactEntity.getName())) {
            mTvTransfering.setVisibility(View.VISIBLE);
            mTvTransfering.setText(AppWrapper.getString(R.string.tk_transfering_to, contactEntity.getDisplayName()));
            return;
        } else if (!TextUtils.isEmpty(name)) {
            mTvTransfering.setVisibility(View.VISIBLE);
            mTvTransfering.setText(AppWrapper.getString(R.string.tk_transfering_to, name));
        } else if (!TextUtils.isEmpty(number)) {
            mTvTransfering.setVisibility(View.VISIBLE);
            mTvTransfering.setText(AppWrapper.getString(R.string.tk_transfering_to, number));
        } else {
            mTvTransfering.setVisibility(View.GONE);
        }
    }

    /**
     * super.init must run first because it supplies mUIProvider. The overlayer layout becomes the
     * parent of the inflated panel. The listener instances added here are the ones destroy
     * removes.
     */
    @Override
    public void init(AbsUIProvider provider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(provider, talkingState, savedInstanceState);
        mRootView = mUIProvider.getOverlayerLayout();
        PhoneServiceManager.getPhoneService().addCallListener(mCallListener);
        PhoneUIController.getInstance().addPhoneUIEventListener(mOnActiveCallChange);
    }

    /**
     * Removes the same listener instances that init added, then cancels the avatar lookups that
     * have not finished.
     */
    @Override
    public void destroy() {
        super.destroy();
        PhoneServiceManager.getPhoneService().removeCallListener(mCallListener);
        PhoneUIController.getInstance().removePhoneUIEventListener(mOnActiveCallChange);

        if (mLoadHeaderInfoTask != null && mLoadHeaderInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
            mLoadHeaderInfoTask.cancel(true);
        }
        if (mLoadContactByNumber != null && mLoadContactByNumber.getStatus() != AsyncTask.Status.FINISHED) {
            mLoadContactByNumber.cancel(true);
        }
    }

    /**
     * Media type 1 builds or re-shows the audio panel, and any other type hides it. A missing or
     * non-talking session hides the panel whatever the type. For example, mediaType 1 while the
     * session is CONNECTING still calls hideBar.
     */
    @Override
    public void switchMediaType(int mediaType) {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (session == null || session.getState() != CallState.TALKING) {
            hideBar();
        } else {// 正在通话中，刷新视图
            if (mediaType != 1) {
                if (mContentView != null) {
                    mContentView.setVisibility(View.GONE);
                }
            } else {// 初始化音频界面
                setupAudioView();
            }
        }
    }

    private void showBar() {
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    private void hideBar() {
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
    }

    public boolean isVisible() {
        return mContentView != null && mContentView.getVisibility() == View.VISIBLE;
    }

    /**
     * Inflates the panel only once; later calls only show it and refresh the hold banner and the
     * avatar. The view is inflated with a null parent, so it has no layout params; explicit
     * MATCH_PARENT params are passed instead. Index 0 places it beneath the overlayer's other
     * children.
     */
    private void setupAudioView() {
        if (mContentView == null) {
            // Removes a leftover panel with the same id from the root, so that re-creating the bar
            // does not stack two panels.
            View audioContent = mRootView.findViewById(R.id_2.layout_audio_content);
            if (audioContent != null) {
                mRootView.removeView(audioContent);
            }

            mContentView = LayoutInflater.from(mUIProvider.getActivity()).inflate(R.layout.phone_item_call_audio_layout, null);
            mTvTransfering = mContentView.findViewById(R.id_2.tv_transfering);
            mHeaderView = mContentView.findViewById(R.id_2.header);
            mLayoutHold = mContentView.findViewById(R.id_2.layout_hold);
            mTvHold = mContentView.findViewById(R.id_2.tv_hold);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRootView.addView(mContentView, 0, params);
            addBarPositionRule();
        }
        showBar();
        updateHold();
        loadHeaderView();
    }

    private void addBarPositionRule() {
        if (mContentView == null) {
            return;
        }

        // The cast relies on the root having converted the params into RelativeLayout.LayoutParams
        // during addView, so the root must be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
        if (params == null) {
            return;
        }
        // These rules keep the panel between top_bar and menu_container.
        params.addRule(RelativeLayout.ABOVE, R.id_2.menu_container);
        params.addRule(RelativeLayout.BELOW, R.id_2.top_bar);
    }

    /**
     * Local hold takes precedence when local and remote hold are both set. With no session, or
     * with neither flag set, the banner is hidden. Nothing happens until setupAudioView has found
     * mLayoutHold.
     */
    private void updateHold() {
        if (mLayoutHold != null) {
            CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
            if (session != null) {
                if (session.isHoldByLocal()) {
                    mLayoutHold.setVisibility(View.VISIBLE);
                    mTvHold.setText(R.string.tk_call_hold_tip);
                    return;
                } else if (session.isHoldByRemote()) {
                    mLayoutHold.setVisibility(View.VISIBLE);
                    mTvHold.setText(R.string.tk_call_held_tip);
                    return;
                }
            }
            mLayoutHold.setVisibility(View.GONE);
        }
    }

    /**
     * Only TALKING or CONNECTING sessions load an avatar; in other states the current avatar stays
     * as it is. Both pending lookups are cancelled before a new one starts, because either path
     * could otherwise finish later and overwrite the newer result.
     */
    private void loadHeaderView() {
        if (mHeaderView == null) {
            return;
        }
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (session == null || (session.getState() != CallState.TALKING && session.getState() != CallState.CONNECTING)) {
            return;
        }

        if (mLoadHeaderInfoTask != null && mLoadHeaderInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
            mLoadHeaderInfoTask.cancel(true);
        }
        if (mLoadContactByNumber != null && mLoadContactByNumber.getStatus() != AsyncTask.Status.FINISHED) {
            mLoadContactByNumber.cancel(true);
        }

        if (isMatchContactByThirdParty()) {
            matchContactByThirdParty(session);
        } else {
            matchContact(session);
        }
    }

    /**
     * Stores the task so that the next loadHeaderView or destroy can cancel it.
     */
    private void matchContact(CallSession session) {
        if (contactService != null) {
            mLoadHeaderInfoTask = getLoadHeaderInfoTask(session.getNumber(), session.getDisplayName(), session.getSubjId());
        }
    }

    /**
     * Matches by number, display name and subject id. When the proxy overrides member display
     * info, a cached SDK contact wins. Otherwise the local avatar is shown at once and replaced
     * when the SDK returns its display info.
     */
    private AsyncTask getLoadHeaderInfoTask(String number, String displayName, String subjId) {
        return contactService.matchContact(number, displayName, subjId, new CallBack<ContactNodeEntity, Void>(getReleasable()) {
            @Override
            public void onSuccess(ContactNodeEntity contact) {

                if (contact != null && uiProxy != null && uiProxy.isOverrideOnGetPhoneMemberDisplayInfo()) {
                    SdkPhoneContact cache = PhoneSdkService.getInstance().getCache(contact.getId());
                    if (cache != null) {
                        updateContactUIByThird(cache);
                        return;
                    }
                    updateContactUI(contact);
                    PhoneSdkService.getInstance().getPhoneMemberDisplayInfo(contact, new CallBack<SdkPhoneContact, BizCodeModel>() {
                        @Override
                        public void onSuccess(SdkPhoneContact sdkPhoneContact) {
                            updateContactUIByThird(sdkPhoneContact);
                        }
                    });
                } else {
                    updateContactUI(contact);
                }
            }

            // Only contacts with a non-zero type become clickable, and only when the name card is
            // enabled in the phone view config. The contact is stored as the view tag under
            // R.id_2.header, where mContactClickListener reads it back.
            private void setClickListener(ContactNodeEntity contact) {
                if (contact != null && contact.getType() != 0 && PhoneConfig.View.isPhoneButtonNameCardShow()) {
                    mHeaderView.setOnClickListener(mContactClickListener);
                    mHeaderView.setTag(R.id_2.header, contact);
                } else {
                    mHeaderView.setOnClickListener(null);
                }
            }

            // Call-queue peers get the queue icon, either as the fallback for a typed contact or
            // on its own; all other peers use the gray head placeholder.
            private void getAvatarView(ContactNodeEntity contact) {
                if (isCallQueue()) {
                    if (contact != null && contact.getType() != 0) {
                        mHeaderView.setUri(contact, R.drawable.uc_ic_call_queue);
                    } else {
                        mHeaderView.setUri(R.drawable.uc_ic_call_queue);
                    }
                } else {
                    YLog.i(TAG, "setAvatar ,contact:" + contact);
                    mHeaderView.setUri(contact, R.drawable.head_man_gray);
                }
            }

            private void updateContactUI(ContactNodeEntity contact) {
                getAvatarView(contact);
                setClickListener(contact);
            }

            // Always clears the click listener. Uses HeaderHelper when the SDK contact has a
            // drawable or an avatar path, or else the proxy's default drawable if there is one;
            // otherwise the avatar is left unchanged.
            private void updateContactUIByThird(SdkPhoneContact contact) {
                if (contact == null) {
                    return;
                }
                mHeaderView.setOnClickListener(null);
                if (contact.getAvatarDrawable() != null || !TextUtils.isEmpty(contact.getAvatarPath())) {
                    HeaderHelper.setHeader(mHeaderView, contact);
                } else if (uiProxy.getPhoneDefaultContactAvatarDrawable() != null) {
                    mHeaderView.setDrawable(uiProxy.getPhoneDefaultContactAvatarDrawable());
                }
            }
        });
    }

    /**
     * True only when the active session's peer role type is 1; false when there is no session.
     */
    protected static boolean isCallQueue() {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        return (session != null && session.getPeerUserRoleType() == 1);
    }


    /**
     * Matches by number only and uses only the contact's avatar drawable, not its path. Without a
     * drawable it falls back to the proxy's default drawable; when neither exists, the avatar
     * keeps its previous content but loses its click listener.
     */
    private void matchContactByThirdParty(CallSession session) {
        mLoadContactByNumber = uiProxy.matchPhoneContactByNumber(session.getNumber(), new CallBack<SdkPhoneContact, Void>() {
            @Override
            public void onSuccess(SdkPhoneContact contact) {
                mHeaderView.setOnClickListener(null);
                if (contact != null) {
                    if (contact.getAvatarDrawable() != null) {
                        mHeaderView.setDrawable(contact.getAvatarDrawable());
                        return;
                    }
                    if (uiProxy.getPhoneDefaultContactAvatarDrawable() != null) {
                        mHeaderView.setDrawable(uiProxy.getPhoneDefaultContactAvatarDrawable());
                        return;
                    }
                } else {
                    if (uiProxy.getPhoneDefaultContactAvatarDrawable() != null) {
                        mHeaderView.setDrawable(uiProxy.getPhoneDefaultContactAvatarDrawable());
                        return;
                    }
                }
            }
        });
    }

    /**
     * Third-party matching is chosen only when a proxy exists and it overrides number matching.
     */
    private boolean isMatchContactByThirdParty() {
        return uiProxy != null && uiProxy.isOverrideMatchPhoneContactByNumber();
    }
    /**
     * Stays true after a contact tap that did not open the contact details, so that
     * onActivityResult can repeat the tap.
     */
    private boolean isRequestMinimize = false;
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (isRequestMinimize && requestCode == 10088 && OverlayWindowPermissionUtils.canOverlay(AppWrapper.getApp())) {
            mHeaderView.performClick();
        }
        isRequestMinimize = false;

    }

    /**
     * Reads the contact back from the view tag. The flag is raised first and lowered only when the
     * router exists and minimize(true) succeeds, so a failed minimize leaves the tap to be retried
     * in onActivityResult.
     */
    private final View.OnClickListener mContactClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id_2.header);
            if (!(tag instanceof ContactEntity)) {
                return;
            }
            isRequestMinimize = true;
            final ContactEntity contact = (ContactEntity) tag;
            final IContactUIRouter contactUIRouter = (IContactUIRouter) ModuleManager.getService("/uicontact/ui");
            if (contactUIRouter != null && PhoneUIController.getInstance().minimize(true)) {
                isRequestMinimize = false;
                contactUIRouter.startContactDetailActivity(mUIProvider.getActivity(), contact);
            }
        }
    };


}
