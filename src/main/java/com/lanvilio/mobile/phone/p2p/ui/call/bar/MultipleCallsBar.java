/*
 * Shows a bar for a second call whenever more than one call exists and the active call is talking.
 * Tapping the bar makes that other call the active one. init inflates the layout into the
 * provider's overlay, registers a call listener and a UI listener, and draws the bar once. Each
 * later call event or active-call change runs refreshUI again, which clears the bar and rebuilds
 * it: it picks the call, sets the status text, starts an async contact match for the name and
 * avatar, and shows the bar. destroy removes both listeners and stops the duration counter.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.bar;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.mobile.phone.p2p.base.AbsBar;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsTalkingState;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsUIProvider;
import com.lanvilio.mobile.phone.utils.DurationHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

import java.util.Stack;

/**
 * A bar that is not an overlayer. It is laid out inside the provider's overlay group, and all of
 * its state is rebuilt from scratch on each refreshUI.
 */
public class MultipleCallsBar extends AbsBar {
    private View mLayoutMultipleCalls;
    private AvatarView mHeadView;
    private TextView mTvName;
    private TextView mTvCallStatus;
    private TextView mIvStatus;

    /**
     * Holds the pending contact match from loadContact, so that a later refresh can cancel it
     * before starting a new one.
     */
    private AsyncTask mLoadHeaderInfoTask;
    /**
     * Counts the duration of an unheld talking call into mTvCallStatus. It is cancelled at the
     * start of every refreshUI and in destroy, so at most one counter runs.
     */
    private DurationHelper mDurationHelper;

    /**
     * Establishing, holding or finishing any call can change which call the bar shows or what
     * status it has, so each of these events rebuilds the bar.
     */
    private final IPhoneEventListener mCallLsnr = new PhoneEventLsnrAdapter() {
        @Override
        public void onEstablish(int callId) {
            refreshUI();
        }

        @Override
        public void onPhoneHoldChange(int callId, boolean holdByLocal) {
            refreshUI();
        }

        @Override
        public void onFinish(int callId, BizCodeModel result) {
            super.onFinish(callId, result);
            refreshUI();
        }
    };

    private final PhoneUIEventLsnrAdapter mOnActiveCallChange = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onActiveCallChange(int callId) {
            // An id of -1 carries no active call, so the bar is left as it was and the orientation
            // is left unchanged.
            if (callId == -1) {
                return;
            }
            // The activity is forced to portrait whenever a real call becomes active, and only
            // then is the bar refreshed.
            mUIProvider.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            refreshUI();
        }
    };

    @Override
    public void init(AbsUIProvider provider, AbsTalkingState talkingState, Bundle intent) {
        super.init(provider, talkingState, intent);
        // The layout must exist first: addListener attaches the click handler to it, and refreshUI
        // returns early while mLayoutMultipleCalls is null.
        initLayout();
        addListener();
        refreshUI();
    }

    private void addListener() {
        PhoneUIController.getInstance().addPhoneUIEventListener(mOnActiveCallChange);
        PhoneServiceManager.getPhoneService().addCallListener(mCallLsnr);

        mLayoutMultipleCalls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is an Integer only after refreshUI has chosen a call; hideBar resets it
                // to "", so a tap on a cleared bar does nothing.
                if (view.getTag() instanceof Integer) {
                    int callId = (int) view.getTag();
                    YLog.i("PhoneUIController", "onClick multiple calls bar and switch to " + callId + "' call");
                    PhoneUIController.getInstance().setActiveCallId(callId);
                }
            }
        });
    }

    private void initLayout() {
        ViewGroup viewGroup = mUIProvider.getOverlayerLayout();
        // With attachToRoot set to true the views join the overlay group directly, which is why
        // the lookups below search the overlay group.
        LayoutInflater.from(mUIProvider.getActivity()).inflate(R.layout.tk_phone_layout_multiple_calls_bar, viewGroup, true);
        mLayoutMultipleCalls = viewGroup.findViewById(R.id_2.layout_multiple_calls);
        mHeadView = mLayoutMultipleCalls.findViewById(R.id_2.av_head);
        mTvName = mLayoutMultipleCalls.findViewById(R.id_2.tv_name_and_title);
        mTvCallStatus = mLayoutMultipleCalls.findViewById(R.id_2.tv_call_status);
        mIvStatus = mLayoutMultipleCalls.findViewById(R.id_2.iv_call_status);
    }

    @Override
    public boolean isOverLayer() {
        return false;
    }

    @Override
    public void onScreenOrientationChanged(final int orientation) {
        if (mLayoutMultipleCalls != null) {
            // Posting defers the work until after the pending layout pass, so that getLayoutParams
            // and getWidth see the bar as it is currently laid out.
            mLayoutMultipleCalls.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = mLayoutMultipleCalls.getLayoutParams();
                    if (layoutParams == null) {
                        return;
                    }
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        Resources resources = mLayoutMultipleCalls.getResources();
                        int maxWidth = resources.getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_fk_multiple_call_bar_max_width);
                        // The width is capped only when it is too wide. With a max of 400px, a bar
                        // 1000px wide becomes 400px, and a bar 300px wide stays at MATCH_PARENT.
                        // Orientations other than these two keep the old width, but the params are
                        // still reapplied.
                        if (mLayoutMultipleCalls.getWidth() > maxWidth) {
                            layoutParams.width = maxWidth;
                        } else {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    }
                    mLayoutMultipleCalls.setLayoutParams(layoutParams);
                }
            });
        }
    }

    private void refreshUI() {
        if (mLayoutMultipleCalls == null) {
            return;
        }
        // Every refresh starts from a hidden bar with no tag and no counter, so any early return
        // below leaves the bar hidden.
        hideBar();
        if (mDurationHelper != null) {
            mDurationHelper.cancelCallDurationCount();
        }
        if (PhoneUIController.getInstance().isMultiCalls()) {
            Stack<Integer> callIds = PhoneUIController.getInstance().getCallIds();
            int activeCallId = PhoneUIController.getInstance().getActiveCallId();
            CallState activeCallState = PhoneUIController.getInstance().getActiveHandler().getStatus();
            // The bar only appears while the active call is talking; in any other state the bar
            // stays hidden.
            if (activeCallState != CallState.TALKING) {
                return;
            }

            // Show the first non-active call that has a session
            for (int callId : callIds) {
                // A Stack iterates from bottom to top, so the earliest-pushed call that is not
                // active and has a session is the one shown. Calls without a session are skipped.
                if (callId != activeCallId) {
                    CallSession callSession = PhoneServiceManager.getPhoneService().getHandler(callId).getSession();
                    if (callSession != null) {
                        loadContact(callSession);
                        if (callSession.getState() == CallState.TALKING) {
                            // When a call is held on both sides, the local-hold text wins. Either
                            // way the status icon is made visible.
                            if (callSession.isHoldByLocal() || callSession.isHoldByRemote()) {
                                mIvStatus.setVisibility(View.VISIBLE);
                                mTvCallStatus.setText(callSession.isHoldByLocal() ? R.string.tk_call_hold_tip : R.string.tk_call_held_tip);
                            } else {
                                mIvStatus.setVisibility(View.GONE);
                                // A fresh helper is built for the chosen call, because the
                                // previous one was cancelled at the top of this refresh.
                                mDurationHelper = new DurationHelper(callId);
                                mDurationHelper.bindTextView(mTvCallStatus);
                            }
                        } else if (callSession.getState() == CallState.CONNECTING) {
                            mIvStatus.setVisibility(View.GONE);
                            mTvCallStatus.setText(R.string.tk_callout);
                        } else {
                            mIvStatus.setVisibility(View.GONE);
                            // States other than talking or connecting show an empty status, but
                            // the bar is still shown.
                            mTvCallStatus.setText("");
                        }
                        // The call id is stored on the view so that the click handler knows which
                        // call to switch to.
                        mLayoutMultipleCalls.setTag(callId);
                        showBar();
                        break;
                    }
                }
            }
        }
    }

    private void loadContact(CallSession callSession) {
        if (callSession != null) {
            // An earlier match that has not finished is cancelled so it does not overlap the new
            // lookup.
            if (mLoadHeaderInfoTask != null && mLoadHeaderInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
                mLoadHeaderInfoTask.cancel(true);
            }

            // If the contact service cannot be found, the name and avatar keep whatever the
            // previous refresh set.
            final IContactServieOf10WRouter contactService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
            if (contactService != null) {
                mLoadHeaderInfoTask = contactService.matchContact(callSession.getNumber(), callSession.getDisplayName(), callSession.getSubjId(), new CallBack<ContactNodeEntity, Void>(getReleasable()) {
                    @Override
                    public void onSuccess(ContactNodeEntity contactNodeEntity) {
                        mHeadView.setUri(contactNodeEntity, R.drawable.head_man_gray);
                        // The title is appended only when it is non-empty and the service reports
                        // field 5 as visible. For example, "Ann" with the title "Lead" is shown as
                        // "Ann | Lead".
                        if (TextUtils.isEmpty(contactNodeEntity.getTitle()) || !contactService.checkFieldVisiable(5)) {
                            mTvName.setText(contactNodeEntity.getDisplayName());
                        } else {
                            mTvName.setText(contactNodeEntity.getDisplayName() + " | " + contactNodeEntity.getTitle());
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean isVisible() {
        // Before the layout exists, this falls back to the base class answer.
        if (mLayoutMultipleCalls != null) {
            return mLayoutMultipleCalls.getVisibility() == View.VISIBLE;
        } else {
            return super.isVisible();
        }
    }

    private void showBar() {
        if (mLayoutMultipleCalls != null) {
            mLayoutMultipleCalls.setVisibility(View.VISIBLE);
        }
    }

    private void hideBar() {
        if (mLayoutMultipleCalls != null) {
            mLayoutMultipleCalls.setVisibility(View.GONE);
            mLayoutMultipleCalls.setTag("");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Both listeners are removed here so that events arriving after destroy cannot call
        // refreshUI on this bar.
        PhoneUIController.getInstance().removePhoneUIEventListener(mOnActiveCallChange);
        PhoneServiceManager.getPhoneService().removeCallListener(mCallLsnr);
        if (mDurationHelper != null) {
            mDurationHelper.cancelCallDurationCount();
        }
    }
}
