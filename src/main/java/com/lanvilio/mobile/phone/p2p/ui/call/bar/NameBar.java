/*
 * Shows the other party's name, and optionally a job title or department, in a bar placed in the
 * call screen's overlay layout, and keeps it in step with the active call. init builds the view,
 * registers a call listener and an active-call listener, and runs matchContact once. After that,
 * the registered call events lead back to matchContact, which starts an asynchronous contact
 * lookup only when the active session's number differs from the last one searched, and cancels any
 * unfinished lookup first. The lookup callbacks then set the text, the click action and the
 * visibility. showBar keeps the bar hidden in landscape and whenever isPhoneButtonNameCardShow is
 * false.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.bar;

import android.content.Intent;
import android.content.res.Configuration;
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
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.mobile.phone.p2p.base.AbsBar;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsTalkingState;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsUIProvider;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IContactUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.api.PhoneSdkService;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.service.phone.model.SdkPhoneContact;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.utils.OverlayWindowPermissionUtils;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.config.PhoneConfig;

import java.util.Objects;

/**
 * NameBar
 */
public class NameBar extends AbsBar {
    private static final String TAG = "NameBar";
    private YLIconFontView mTvIconFontView;
    private TextView mTvName;
    private ViewGroup mNameBarLayout;
    /**
     * Task returned by the UI provider's own number lookup; it is cancelled when the number
     * changes or on destroy.
     */
    private AsyncTask mLoadContactByNumber;
    /**
     * 号码变化之后取消上次请求，改用查询下次号码返回结果。
     */
    private AsyncTask mLoadHeaderInfoTask;
    /**
     * Number of the last lookup started. matchContact compares it with the session number to skip
     * repeated lookups, and clears it whenever the bar is hidden for a non-talking call, a null
     * session or a disabled flag, so the next talking event that has a number starts a new lookup.
     */
    private String mNumberForSearch;

    /**
     * Set when the bar is tapped and cleared once minimizing succeeds; if minimizing fails it
     * stays set so onActivityResult can replay the tap.
     */
    private boolean isRequestMinimize = false;
    private ViewGroup mRootView;

    @Override
    public void init(AbsUIProvider uiProxy, AbsTalkingState absTalkingState, Bundle bundle) {
        super.init(uiProxy, absTalkingState, bundle);
        initLayout(uiProxy);
        addListener();
        matchContact();
        if (!PhoneConfig.View.isPhoneButtonNameCardShow()) {
            mNameBarLayout.setVisibility(View.GONE);
        }
    }

    private void addListener() {
        PhoneServiceManager.getPhoneService().addCallListener(mCallListener);
        PhoneUIController.getInstance().addPhoneUIEventListener(mOnActiveCallChange);
    }

    private void initLayout(AbsUIProvider uiProxy) {
        // The layout is inflated with attachToRoot true, so the returned view is the overlay root
        // itself, and the bar's views are looked up by id inside it.
        mRootView = uiProxy.getOverlayerLayout();
        View nameView = LayoutInflater.from(uiProxy.getActivity())
                .inflate(R.layout.tk_layout_name_bar, mRootView, true);
        mNameBarLayout = nameView.findViewById(R.id_2.layout_name);
        mTvIconFontView = nameView.findViewById(R.id_2.iv_name);
        mTvName = mNameBarLayout.findViewById(R.id_2.tv_name);
        addNameBarPositionRule();
    }

    private void hideBar() {
        if(mNameBarLayout != null){
            mNameBarLayout.setVisibility(View.GONE);
        }
    }

    private void showBar() {
        if(mNameBarLayout != null){
            // Visibility comes from the activity's current orientation, not from any argument:
            // landscape always hides the bar, and portrait shows it only while the name-card flag
            // is on.
            if (mUIProvider != null && mUIProvider.getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                mNameBarLayout.setVisibility(View.GONE);
            } else {
                mNameBarLayout.setVisibility(PhoneConfig.View.isPhoneButtonNameCardShow() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public boolean isVisible() {
        return mNameBarLayout != null && mNameBarLayout.getVisibility() == View.VISIBLE;
    }


    @Override
    public void onScreenOrientationChanged(int newOrientation) {
        // Portrait goes through showBar, which also rechecks the name-card flag, so rotating back
        // never shows a disabled bar.
        if (mNameBarLayout == null) {
            return;
        }
        if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            showBar();
        } else {
            hideBar();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removing both listeners stops later call events from reaching matchContact; any
        // unfinished lookup task is then cancelled with interruption allowed.
        PhoneServiceManager.getPhoneService().removeCallListener(mCallListener);
        PhoneUIController.getInstance().removePhoneUIEventListener(mOnActiveCallChange);
        if (mLoadHeaderInfoTask != null && mLoadHeaderInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
            mLoadHeaderInfoTask.cancel(true);
        }
        if (mLoadContactByNumber != null && mLoadContactByNumber.getStatus() != AsyncTask.Status.FINISHED) {
            mLoadContactByNumber.cancel(true);
        }
    }

    @Override
    public boolean isOverLayer() {
        return false;
    }

    /**
     * Moves the bar so it sits above the menu container instead of at the parent's bottom.
     * alignWithParent makes RelativeLayout use the parent edge when the anchor is gone. The params
     * are changed only when they are RelativeLayout params.
     */
    private void addNameBarPositionRule() {
        if (mNameBarLayout == null) {
            return;
        }
        if (mNameBarLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNameBarLayout.getLayoutParams();
            if (layoutParams == null) {
                return;
            }
            layoutParams.addRule(RelativeLayout.ABOVE, R.id_2.menu_container);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.alignWithParent = true;
        }
    }

    /**
     * Re-runs matchContact on call replacement, on call info changes and on establishment; a
     * replacement counts only when the new call is the active one.
     */
    private final IPhoneEventListener mCallListener = new PhoneEventLsnrAdapter() {
        @Override
        public void onPhoneReplace(int oldCallId, int newCallId) {
            // 替换后的通话为活动通话时更新名字
            if (PhoneUIController.getInstance().getActiveCallId() == newCallId) {
                matchContact();
            }
        }

        @Override
        public void onPhoneInfoChange(int callId) {
            // 通话信息变化时重新匹配联系人
            matchContact();
        }

        @Override
        public void onEstablish(int callId) {
            matchContact();
        }
    };

    /**
     * 监听是否切换到活动通话并更新名片界面
     */
    private final PhoneUIEventLsnrAdapter mOnActiveCallChange = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onActiveCallChange(int newCallID) {
            // An id of -1 is skipped and leaves the bar unchanged.
            if (newCallID != -1) {
                matchContact();
            }
        }
    };

    /**
     * 更新名字栏的名字显示
     */
    private void matchContact() {
        // The service is fetched on every call and may be null. A null service makes the lookup
        // path show the session's display name, and in the override path it drops the job suffix.
        IContactServieOf10WRouter contactService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (mNameBarLayout == null) {
            return;
        }
        if (!PhoneConfig.View.isPhoneButtonNameCardShow()) {
            mNumberForSearch = "";
            YLog.w(TAG, "PhoneConfig.View.isShowCallerInfo() is false");
            hideBar();
            return;
        }
        IPhoneHandler handler = PhoneUIController.getInstance().getActiveHandler();
        // Only a TALKING active call gets a name; any other state clears mNumberForSearch and
        // hides the bar.
        if (handler.getStatus() == CallState.TALKING) {
            CallSession session = handler.getSession();
            if (session == null) {
                YLog.e(TAG, "CallSession is null");
                mNumberForSearch = "";
                hideBar();
                return;
            }
            // A bar with no text yet stays hidden until a lookup fills it, so an empty bar is
            // never flashed.
            if (TextUtils.isEmpty(mTvName.getText())) {
                hideBar();
            }
            // With no number there is nothing to look up, so the session's display name is shown
            // directly and the bar gets no click action.
            if (TextUtils.isEmpty(session.getNumber())) {
                YLog.w(TAG, "CallSession number is null");
                mTvName.setText(session.getDisplayName());
                mNameBarLayout.setOnClickListener(null);
                mNumberForSearch = "";
                showBar();
                return;
            }

            String searchNumber = session.getNumber();
            // Example: two events arrive for the same call with number 1001. The first sets
            // mNumberForSearch to 1001 and starts a lookup; the second falls into the else branch
            // and only refreshes visibility.
            if (!Objects.equals(mNumberForSearch, searchNumber)) {
                mNumberForSearch = searchNumber;
                YLog.i(TAG, "matchContact " + session.getDisplayName() + " " + mNumberForSearch);
                // A result for the previous number must not overwrite the new one, so an
                // unfinished task of either kind is cancelled before the new lookup starts.
                if (mLoadHeaderInfoTask != null && mLoadHeaderInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
                    mLoadHeaderInfoTask.cancel(true);
                }

                if (mLoadContactByNumber != null && mLoadContactByNumber.getStatus() != AsyncTask.Status.FINISHED) {
                    mLoadContactByNumber.cancel(true);
                }
                // When the UI provider overrides matching, its lookup replaces the contact service
                // path completely and the method returns here.
                if (uiProxy != null && uiProxy.isOverrideMatchPhoneContactByNumber()) {
                    mLoadContactByNumber = uiProxy.matchPhoneContactByNumber(mNumberForSearch, new CallBack<SdkPhoneContact, Void>() {
                        @Override
                        public void onSuccess(final SdkPhoneContact data) {
                            // The click action is cleared first, so a null result leaves the bar
                            // hidden and not clickable. A named contact shows "name | job" only
                            // when a job exists, job display is not disabled and field 5 is
                            // reported visible. A contact without a name keeps the previous text.
                            mNameBarLayout.setOnClickListener(null);
                            if (data != null) {
                                showBar();
                                if (!TextUtils.isEmpty(data.getName())) {
                                    if (!TextUtils.isEmpty(data.getJob())
                                            && !PhoneConfig.isHideCardJob()
                                            && contactService != null
                                            && contactService.checkFieldVisiable(5)) {
                                        mTvName.setText(data.getName() + " | " + data.getJob());
                                    } else {
                                        mTvName.setText(data.getName());
                                    }
                                }
                                mNameBarLayout.setOnClickListener(uiProxy.getPhoneNameBarClickListener(mUIProvider.getActivity(), data));
                            } else {
                                hideBar();
                            }
                        }
                    });
                    return;
                }
                // Without the contact service, the session's display name is shown as it is and
                // the bar is not clickable.
                if (contactService != null) {
                    mLoadHeaderInfoTask = getLoadHeaderInfoTask(contactService, session.getDisplayName(), session.getSubjId());
                } else {
                    mTvName.setText(session.getDisplayName());
                    mNameBarLayout.setOnClickListener(null);
                    showBar();
                }
            } else {
                // Same number as the last lookup: the text from that lookup is kept and only
                // visibility is refreshed. A bar without text stays hidden.
                if (!TextUtils.isEmpty(mTvName.getText())) {
                    showBar();
                }
            }
        } else {
            mNumberForSearch = "";
            YLog.w(TAG, "CallState is not talking");
            hideBar();
        }
    }

    /**
     * Starts the contact service match for mNumberForSearch and returns its task so matchContact
     * can cancel it. The number is captured at start, and the second-stage display-info reply is
     * applied only if mNumberForSearch still equals it, so a late reply for an older number is
     * dropped.
     */
    private AsyncTask getLoadHeaderInfoTask(IContactServieOf10WRouter contactService, String displayName, String subjId) {
        final String searchNumber = mNumberForSearch;
        return contactService.matchContact(mNumberForSearch, displayName, subjId, new CallBack<ContactNodeEntity, Void>(getReleasable()) {
            @Override
            public void onSuccess(final ContactNodeEntity data) {
                // With a display-info override, a cached SdkPhoneContact for the entry id is used
                // directly. Otherwise the entry is shown at once and then replaced by the fetched
                // display info.
                if (uiProxy != null && uiProxy.isOverrideOnGetPhoneMemberDisplayInfo()) {
                    SdkPhoneContact contact = PhoneSdkService.getInstance().getCache(data.getId());
                    if (contact != null) {
                        updateContactUIByThird(contact);
                    } else {
                        updateContactUI(data);
                        PhoneSdkService.getInstance().getPhoneMemberDisplayInfo(data, new CallBack<SdkPhoneContact, BizCodeModel>(getReleasable()) {
                            @Override
                            public void onSuccess(SdkPhoneContact contact) {
                                if (Objects.equals(searchNumber, mNumberForSearch)) {
                                    updateContactUIByThird(contact);
                                }
                            }
                        });
                    }
                } else {
                    updateContactUI(data);
                }
            }

            // Renders the same way as the override path in matchContact: null hides the bar, a
            // name sets the text with an optional job suffix, and the UI provider supplies the
            // click action.
            private void updateContactUIByThird(SdkPhoneContact contact) {
                mNameBarLayout.setOnClickListener(null);
                if (contact != null) {
                    showBar();
                    if (!TextUtils.isEmpty(contact.getName())) {
                        if (!TextUtils.isEmpty(contact.getJob())
                                && !PhoneConfig.isHideCardJob()
                                && contactService != null
                                && contactService.checkFieldVisiable(5)) {
                            mTvName.setText(contact.getName() + " | " + contact.getJob());
                        } else {
                            mTvName.setText(contact.getName());
                        }
                    }
                    mNameBarLayout.setOnClickListener(uiProxy.getPhoneNameBarClickListener(mUIProvider.getActivity(), contact));
                } else {
                    hideBar();
                }
            }

            private void updateContactUI(ContactNodeEntity data) {
                //呼叫队列时隐藏图标
                setIconFontVisibility(data);
                // When the peer role type is 1 and the active call is incoming, the session
                // display name replaces the entry's name and title.
                showBar();
                if (isCallQueue() && PhoneUIController.getInstance().getActiveHandler().getSession().isIncoming()) {
                    mTvName.setText(getCallQueueName());
                } else {
                    setNameAndTitleAndPosition(data);
                }
                setClickListener(data);
            }
        });
    }

    /**
     * Builds a suffix from the title (when field 5 is visible and job display is not disabled) and
     * the department (when field 4 is visible), joined by " | ". Example: display name Ann, title
     * Engineer and department Sales give "Ann - Engineer | Sales"; with neither, the text is just
     * "Ann". An entry without a name shows its number and ignores the suffix.
     */
    private void setNameAndTitleAndPosition(ContactNodeEntity data) {
        StringBuilder stringBuilder = new StringBuilder();
        String title = data.getTitle();
        IContactServieOf10WRouter contactService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (!TextUtils.isEmpty(title) && contactService != null && contactService.checkFieldVisiable(5) && !PhoneConfig.isHideCardJob()) {
            stringBuilder.append(title);
        }
        String dept = data.getDepartName();
        if (!TextUtils.isEmpty(dept) && contactService != null && contactService.checkFieldVisiable(4)) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(" | ");
            }
            stringBuilder.append(dept);
        }
        if (TextUtils.isEmpty(data.getName())) {
            mTvName.setText(data.getNumber());
        } else {
            if (TextUtils.isEmpty(stringBuilder)) {
                mTvName.setText(data.getDisplayName());
            } else {
                mTvName.setText(data.getDisplayName() + " - " + stringBuilder.toString());
            }
        }
    }

    /**
     * Entries of type 0, or a disabled name-card flag, get no click action. A tap first asks the
     * controller to minimize the call UI, and the contact detail opens only if that returns true;
     * otherwise isRequestMinimize stays set for onActivityResult.
     */
    private void setClickListener(final ContactNodeEntity data) {
        if (data.getType() != 0 && PhoneConfig.View.isPhoneButtonNameCardShow()) {
            mNameBarLayout.setOnClickListener((View v) -> {
                isRequestMinimize = true;
                IContactUIRouter contactService = (IContactUIRouter) ModuleManager.getService("/uicontact/ui");
                if (contactService != null && PhoneUIController.getInstance().minimize(true)) {
                    isRequestMinimize = false;
                    contactService.startContactDetailActivity(mUIProvider.getActivity(), data);
                }
            });
        } else {
            mNameBarLayout.setOnClickListener(null);
        }
    }

    private void setIconFontVisibility(ContactNodeEntity data) {
        // Hides the icon only when the entry type is 0 and the peer role type is 1; every other
        // combination shows it.
        if (data.getType() == 0 && isCallQueue()) {
            mTvIconFontView.setVisibility(View.GONE);
        } else {
            mTvIconFontView.setVisibility(View.VISIBLE);
        }
    }

    protected static boolean isCallQueue() {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        // A null session gives false, so callers need no session check of their own.
        return session != null && session.getPeerUserRoleType() == 1;
    }

    private static String getCallQueueName() {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        // Falls back to an empty string when there is no active session.
        if (session != null) {
            return session.getDisplayName();
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replays the pending tap only for request code 10088 and only if the app can now draw
        // overlays. The flag is cleared for every result, so an older tap is not replayed by a
        // later result.
        if (isRequestMinimize && requestCode == 10088) {
            if (OverlayWindowPermissionUtils.canOverlay(AppWrapper.getApp())) {
                mNameBarLayout.performClick();
            }
        }
        isRequestMinimize = false;
    }
}
