/*
 * Shows the outgoing-call ringing panel inside the call screen's overlay root while the active
 * call is CONNECTING. switchMediaType is the entry point. It inflates the panel once through
 * setupView, colours it by media type, writes placeholder name text and then calls loadHeaderView.
 * loadHeaderView cancels any pending lookup and resolves the peer either through the UI proxy's
 * own number matcher or through the contact service, then fills in the avatar, name, subtitle and
 * click handling. After each fill, updateMarginTop waits for one layout pass and shrinks the
 * avatar's top margin when the subtitle runs past the info block. A phone event listener,
 * registered in init and removed in destroy, reloads the header when the active call's info
 * changes.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.bar;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.service.phone.model.SdkPhoneContact;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.utils.OverlayWindowPermissionUtils;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.config.PhoneConfig;

public class RingBar extends AbsBar implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "RingBar";

    private AvatarView mHeaderView;
    private View mLayoutContactInfo;
    private TextView mTvName;
    private TextView mTvSubtitle;
    private View mContentView;
    private ViewGroup mRootView;
    /**
     * 电话身份提示语
     */
    private TextView mTvPhoneIdentityHintText;
    /**
     * Looked up once when the bar is constructed and may be null. matchContact and both job-title
     * checks test it for null, so they skip their work when no service is registered.
     */
    private IContactServieOf10WRouter contactService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
    /**
     * Handle for the contact-service lookup, kept so that a newer lookup or destroy can cancel it
     * while it is still running.
     */
    private AsyncTask mLoadHeaderInfoTask;
    /**
     * Handle for the proxy's number match, cancelled under the same conditions as
     * mLoadHeaderInfoTask.
     */
    private AsyncTask mLoadContactByNumber;
    private final IPhoneEventListener mCallListener = new PhoneEventLsnrAdapter() {

        @Override
        public void onPhoneInfoChange(int callId) {
            // Only info changes for the call id the controller reports as active trigger a reload;
            // events for any other call id are ignored.
            if (callId == PhoneUIController.getInstance().getActiveCallId()) {
                loadHeaderView();
            }
        }
    };
    private final View.OnClickListener mContactClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The avatar and the name view share this listener, and the contact comes from the
            // view tag stored under tv_name_and_title. A view without a ContactEntity tag
            // therefore does nothing on click.
            final Object tag = v.getTag(R.id_2.tv_name_and_title);
            if (tag instanceof ContactEntity) {
                // The flag stays true when minimize returns false. onActivityResult then replays
                // the click on the same view once request 10088 returns and overlay drawing is allowed.
                isRequestMinimize = true;
                mPendingClickView = v;
                // The detail activity opens only when the call screen minimizes; in that case the
                // pending flag is cleared at once so onActivityResult won't replay the click.
                if (PhoneUIController.getInstance().minimize(true)) {
                    isRequestMinimize = false;
                    final IContactUIRouter contactService = (IContactUIRouter) ModuleManager.getService("/uicontact/ui");
                    if (null != contactService) {
                        contactService.startContactDetailActivity(mUIProvider.getActivity(), (ContactEntity) tag);
                    }
                }
            }
        }
    };
    /**
     * True while a contact click is waiting on minimize; onActivityResult reads it and resets it.
     */
    private boolean isRequestMinimize = false;
    /**
     * The view whose click onActivityResult replays once the overlay permission result arrives.
     */
    private View mPendingClickView;

    @Override
    public void init(final AbsUIProvider provider, final AbsTalkingState state, final Bundle arg) {
        super.init(provider, state, arg);
        // The overlay root is captured here, so setupView assumes init has already run, since it
        // calls findViewById and addView on this root.
        mRootView = mUIProvider.getOverlayerLayout();
        // Paired with removeCallListener in destroy.
        PhoneServiceManager.getPhoneService().addCallListener(mCallListener);
    }

    private void setupView() {
        // The panel is inflated only once; later calls just make it visible again.
        if (mContentView == null) {
            // Any layout_ring_content already present in the root is removed first, so the root
            // never holds two ring panels.
            View view = mRootView.findViewById(R.id_2.layout_ring_content);
            if (view != null) {
                mRootView.removeView(view);
            }
            // Inflated without a parent; the panel's layout params are supplied by the addView
            // call below.
            mContentView = LayoutInflater.from(mUIProvider.getActivity()).inflate(R.layout.item_call_ring_layout, null);

            mHeaderView = mContentView.findViewById(R.id_2.header);
            mLayoutContactInfo = mContentView.findViewById(R.id_2.layout_contact_info);
            mTvName = mLayoutContactInfo.findViewById(R.id_2.tv_name_and_title);

            mTvName.getPaint().setFakeBoldText(true);
            mTvPhoneIdentityHintText = mLayoutContactInfo.findViewById(R.id_2.tv_phone_identity_hint);

            mTvSubtitle = mLayoutContactInfo.findViewById(R.id_2.tv_subtitle1);
            // Subtitle and identity hint are hidden unless both config switches are on. The hint
            // is hidden only together with the subtitle, inside the subtitle null check.
            if (!PhoneConfig.isEnableShowPhoneRingHint() || !PhoneConfig.View.enableShowCallOutTip()) {
                if (mTvSubtitle != null) {
                    mTvSubtitle.setVisibility(View.GONE);
                    mTvPhoneIdentityHintText.setVisibility(View.GONE);
                }
            }

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 places the panel first in the root's child order, so children added later
            // draw over it.
            mRootView.addView(mContentView, 0, params);
            // Runs after addView because it edits the params the root attached to the panel. When
            // the root is a RelativeLayout, those params have been converted to
            // RelativeLayout.LayoutParams.
            addBarPositionRule();
        }
        show();
    }

    /**
     * 计算排版自适应
     */
    private void updateMarginTop() {
        // Skips when the views aren't inflated or the panel is hidden. The measurement itself is
        // deferred to onGlobalLayout so it runs after newly set text has been laid out.
        if (mLayoutContactInfo == null || mTvSubtitle == null || !this.isVisible()) {
            return;
        }
        mLayoutContactInfo.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself on its first callback, so each updateMarginTop call produces
        // a single adjustment.
        mLayoutContactInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final int contactInfoBottomMarginTop = mLayoutContactInfo.getResources().getDimensionPixelOffset(com.lanvilio.basic.resource.R.dimen.uc_dimen_64);
        final int[] contactInfoLocation = new int[2];
        mLayoutContactInfo.getLocationOnScreen(contactInfoLocation);
        final int[] subtitleLocation = new int[2];
        mTvSubtitle.getLocationOnScreen(subtitleLocation);

        // Both values are screen bottoms: layoutY is the bottom of the info block and childY is
        // the bottom of the subtitle.
        final int layoutY = contactInfoLocation[1] + mLayoutContactInfo.getMeasuredHeight();
        final int childY = subtitleLocation[1] + mTvSubtitle.getMeasuredHeight();
        YLog.i(TAG, "layoutY:" + layoutY + ",childY:" + childY);
        // Example, if the dimension resolves to 64 px: an info bottom of 900 and a subtitle bottom
        // of 940 give a difference of 40, so the header's top margin becomes 64 - 40 = 24. A
        // difference of 70 clamps the margin to 0, and a difference of 0 or less leaves the margin
        // unchanged.
        final int differenceHeight = childY - layoutY;
        if (differenceHeight > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mHeaderView.getLayoutParams();
            if (contactInfoBottomMarginTop > differenceHeight) {
                layoutParams.topMargin = contactInfoBottomMarginTop - differenceHeight;
            } else {
                layoutParams.topMargin = 0;
            }
            mHeaderView.setLayoutParams(layoutParams);
        }
    }

    private void addBarPositionRule() {
        if (mContentView == null) {
            return;
        }
        // The above/below rules apply only when the panel holds RelativeLayout params; otherwise
        // the panel simply fills the root.
        if (mContentView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
            if (params == null) {
                return;
            }
            // 位于菜单之上
            params.addRule(RelativeLayout.ABOVE, R.id_2.menu_container);
            // 位于顶部Bar之下
            params.addRule(RelativeLayout.BELOW, R.id_2.top_bar);
        }
    }

    private void loadHeaderView() {
        if (null == mHeaderView) {
            return;
        }
        // Nothing loads unless the active session is still CONNECTING, so info-change events that
        // arrive after that state leave the panel untouched.
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (session != null && session.getState() == CallState.CONNECTING) {
            // A still-running lookup of either kind is cancelled before a new one starts,
            // whichever path the new lookup takes.
            if (mLoadHeaderInfoTask != null && mLoadHeaderInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
                mLoadHeaderInfoTask.cancel(true);
            }
            if (mLoadContactByNumber != null && mLoadContactByNumber.getStatus() != AsyncTask.Status.FINISHED) {
                mLoadContactByNumber.cancel(true);
            }
            // The proxy's override flag chooses the path: the proxy's own number matcher or the
            // contact service.
            if (isMatchContactByThirdParty()) {
                matchContactByThirdParty(session);
            } else {
                matchContact(session);
            }
        }
    }


    private void matchContact(CallSession session) {
        if (null != contactService) {
            // Matches by number, display name and subject id; the returned task is stored so that
            // loadHeaderView and destroy can cancel it.
            mLoadHeaderInfoTask = contactService.matchContact(session.getNumber(), session.getDisplayName(), session.getSubjId(), new CallBack<ContactNodeEntity, Void>(getReleasable()) {
                @Override
                public void onSuccess(final ContactNodeEntity entity) {
                    // When the proxy overrides member display info, a cached SDK contact for the
                    // entity id is shown directly. Without a cache entry, the local entity is
                    // shown first and then replaced once the SDK display-info call answers.
                    if (uiProxy != null && uiProxy.isOverrideOnGetPhoneMemberDisplayInfo()) {
                        if (mTvSubtitle != null && !TextUtils.isEmpty(uiProxy.phoneCallOutTipContent())) {
                            mTvSubtitle.setText(uiProxy.phoneCallOutTipContent());
                        }

                        SdkPhoneContact sdkContact = PhoneSdkService.getInstance().getCache(entity.getId());
                        if (null != sdkContact) {
                            this.updateContactUIByThird(sdkContact);
                        } else {
                            this.updateContactUI(entity);
                            PhoneSdkService.getInstance().getPhoneMemberDisplayInfo(entity, new CallBack<SdkPhoneContact, BizCodeModel>() {
                                @Override
                                public void onSuccess(SdkPhoneContact phoneContact) {
                                    updateContactUIByThird(phoneContact);
                                }
                            });
                        }


                    } else {
                        this.updateContactUI(entity);
                    }
                }

                private void setClickListener(final ContactNodeEntity entity) {
                    // 类型 0 不显示名片
                    if (entity != null && entity.getType() != 0 && PhoneConfig.View.isPhoneButtonNameCardShow()) {
                        mHeaderView.setOnClickListener(mContactClickListener);
                        mHeaderView.setTag(R.id_2.tv_name_and_title, entity);
                    } else {
                        mHeaderView.setOnClickListener(null);
                    }
                }

                private void getAvatarView(final ContactNodeEntity entity) {
                    // The call-queue placeholder is used when isCallQueue holds and
                    // identityIsAgent doesn't; in every other case the gray head placeholder is
                    // used.
                    if (isCallQueue() && !identityIsAgent()) {
                        mHeaderView.setUri(entity, R.drawable.uc_ic_call_queue);
                    } else {
                        mHeaderView.setUri(entity, R.drawable.head_man_gray);
                    }
                }

                private void updateContactUI(final ContactNodeEntity entity) {
                    // The text is filled in before updateMarginTop runs so the deferred
                    // measurement sees the new content.
                    getAvatarView(entity);
                    setClickListener(entity);
                    showContactInfo(entity);
                    updateMarginTop();
                }

                private void updateContactUIByThird(SdkPhoneContact sdkContact) {
                    if (null == sdkContact) {
                        return;
                    }
                    // Clicks are disabled because no ContactEntity is available. The SDK avatar is
                    // used when the contact has a drawable or a path; otherwise the proxy's
                    // default drawable is used if there is one; otherwise the header keeps what it
                    // showed before.
                    mHeaderView.setOnClickListener(null);
                    if (sdkContact.getAvatarDrawable() != null || !TextUtils.isEmpty(sdkContact.getAvatarPath())) {
                        HeaderHelper.setHeader(mHeaderView, sdkContact);
                    } else if (uiProxy.getPhoneDefaultContactAvatarDrawable() != null) {
                        mHeaderView.setDrawable(uiProxy.getPhoneDefaultContactAvatarDrawable());
                    }
                    showCustomerContactInfo(sdkContact);
                    updateMarginTop();
                }
            });
        }
    }

    /**
     * 是否是坐席身份
     */
    private static boolean identityIsAgent() {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();

        // False when there is no session; otherwise compares the self role type with 1.
        return (session != null) && session.getSelfUserRoleType() == 1;
    }

    /**
     * 对端是否是呼叫队列
     */
    protected static boolean isCallQueue() {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        // False when there is no session; otherwise compares the peer role type with 1.
        return (session != null) && session.getPeerUserRoleType() == 1;
    }


    private void matchContactByThirdParty(CallSession session) {
        // The proxy's tip text goes into the subtitle first. showCustomerContactInfo never writes
        // the subtitle, so on this path the tip text stays.
        if (mTvSubtitle != null && uiProxy != null && !TextUtils.isEmpty(uiProxy.phoneCallOutTipContent())) {
            mTvSubtitle.setText(uiProxy.phoneCallOutTipContent());
        }
        // Matches only by number; the task is stored for cancellation.
        mLoadContactByNumber = uiProxy.matchPhoneContactByNumber(session.getNumber(), new CallBack<SdkPhoneContact, Void>() {
            @Override
            public void onSuccess(SdkPhoneContact sdkPhoneContact) {
                mHeaderView.setOnClickListener(null);
                // Unlike updateContactUIByThird, this path uses only an avatar drawable and
                // ignores an avatar path.
                if (sdkPhoneContact != null && sdkPhoneContact.getAvatarDrawable() != null) {
                    mHeaderView.setDrawable(sdkPhoneContact.getAvatarDrawable());
                } else if (uiProxy.getPhoneDefaultContactAvatarDrawable() != null) {
                    mHeaderView.setDrawable(uiProxy.getPhoneDefaultContactAvatarDrawable());
                }
                showCustomerContactInfo(sdkPhoneContact);
                updateMarginTop();
            }
        });
    }

    private boolean isMatchContactByThirdParty() {
        return (uiProxy != null) && uiProxy.isOverrideMatchPhoneContactByNumber();
    }

    private void showContactInfo(final ContactEntity entity) {
        if (mLayoutContactInfo == null) {
            return;
        }

        IPhoneHandler handler = PhoneUIController.getInstance().getActiveHandler();
        boolean showVisible;
        // Nothing is written unless the active handler is CONNECTING.
        if (handler.getStatus() == CallState.CONNECTING) {
            showVisible = true;
        } else {
            showVisible = false;
        }
        if (showVisible) {
            if (mTvName != null) {
                // The name is cleared and then appended. For a display name N and title T, the
                // result is "N | T" when field 5 is visible and job display is enabled, otherwise
                // just "N". With a null entity, the session's display name is used only when the
                // session has no number, so a numbered session leaves the name empty.
                String title = "";
                mTvName.setText(title);
                if (entity != null) {
                    if (!TextUtils.isEmpty(entity.getTitle())) {
                        // 字段 5：职位
                        if (contactService != null
                                && (contactService.checkFieldVisiable(5))
                                && PhoneConfig.View.enableShowCallOutJob()) {
                            title = entity.getDisplayName() + " | " + entity.getTitle();
                        } else {
                            title = entity.getDisplayName();
                        }
                    } else {
                        title = entity.getDisplayName();
                    }
                } else {
                    CallSession sessionInfo = handler.getSession();
                    if (sessionInfo != null && TextUtils.isEmpty(sessionInfo.getNumber())) {
                        title = sessionInfo.getDisplayName();
                    }
                }
                mTvName.append(title);
                // A non-zero type makes the name open the contact card; unlike the avatar, this
                // does not check the name-card config.
                if (entity != null && entity.getType() != 0) {
                    mTvName.setOnClickListener(mContactClickListener);
                    mTvName.setTag(R.id_2.tv_name_and_title, entity);
                } else {
                    mTvName.setOnClickListener(null);
                }
            }
            if (mTvPhoneIdentityHintText != null) {
                setPhoneIdentityHintText();
            }
            if (mTvSubtitle != null) {
                // Every pass resets the subtitle to the outgoing string, replacing any tip text
                // written before.
                mTvSubtitle.setText(R.string.tk_outgoing);
            }
        }
    }

    private void setPhoneIdentityHintText() {
        CallSession sessionInfo = PhoneUIController.getInstance().getActiveHandler().getSession();
        // Account type 1 formats the account display name into the hint string; any other type
        // formats the phone extension into the same string.
        if (sessionInfo.getAccountInfo().getAccountType() == 1) {
            mTvPhoneIdentityHintText.setText(AppWrapper.getString(R.string.tk_outgoing_phone_identity_hint, sessionInfo.getAccountInfo().getDisplayName()));
        } else {
            mTvPhoneIdentityHintText.setText(AppWrapper.getString(R.string.tk_outgoing_phone_identity_hint, sessionInfo.getAccountInfo().getPhoneExtension()));
        }
    }

    /**
     * The SDK-contact counterpart of showContactInfo, with the same CONNECTING check and name
     * rules. It sets no click handling and leaves the subtitle and identity hint untouched.
     */
    private void showCustomerContactInfo(SdkPhoneContact sdkPhoneContact) {
        if (mLayoutContactInfo == null) {
            return;
        }
        IPhoneHandler handler = PhoneUIController.getInstance().getActiveHandler();
        boolean showVisible;
        if (handler.getStatus() == CallState.CONNECTING) {
            showVisible = true;
        } else {
            showVisible = false;
        }
        if (showVisible) {
            if (mTvName != null) {
                String title = "";
                mTvName.setText(title);
                if (sdkPhoneContact != null && !TextUtils.isEmpty(sdkPhoneContact.getName())) {
                    title = sdkPhoneContact.getName();
                    // The job is appended only when job display is enabled and the contact service
                    // reports field 5 as visible.
                    if (!TextUtils.isEmpty(sdkPhoneContact.getJob()) && PhoneConfig.View.enableShowCallOutJob()) {
                        if (null != contactService && contactService.checkFieldVisiable(5)) {
                            title = title + " | " + sdkPhoneContact.getJob();
                        }
                    }
                } else {
                    CallSession sessionInfo = handler.getSession();
                    if (sessionInfo != null && TextUtils.isEmpty(sessionInfo.getNumber())) {
                        title = sessionInfo.getDisplayName();
                    }
                }
                mTvName.append(title);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The click is replayed only for request 10088, only while a minimize request is pending,
        // and only when overlay drawing is now allowed. The flag is cleared for every result, so a
        // stale request is never replayed later.
        if (isRequestMinimize && requestCode == 10088 && OverlayWindowPermissionUtils.canOverlay(AppWrapper.getApp())) {
            mPendingClickView.performClick();
        }
        isRequestMinimize = false;
    }

    @Override
    public void switchMediaType(final int mediaType) {
        // While CONNECTING, ensures the panel exists, styles it, shows session-based text at once
        // and starts the full lookup. Any other state only hides the panel and keeps its views.
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (session != null && session.getState() == CallState.CONNECTING) {
            setupView();

            // Media type 0 shows the background image with light gray text; any other value hides
            // the image and uses darker grays.
            if (mediaType == 0) {
                mContentView.findViewById(R.id_2.iv_bg).setVisibility(View.VISIBLE);

                mTvName.setTextColor(mTvName.getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_1));
                mTvSubtitle.setTextColor(mTvSubtitle.getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_1));
                mTvPhoneIdentityHintText.setTextColor(mTvPhoneIdentityHintText.getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_1));
            } else {
                mContentView.findViewById(R.id_2.iv_bg).setVisibility(View.GONE);
                mTvName.setTextColor(mTvName.getResources().getColor(com.lanvilio.basic.resource.R.color.com_gray_13));
                mTvSubtitle.setTextColor(mTvSubtitle.getResources().getColor(com.lanvilio.basic.resource.R.color.com_gray_9));
                mTvPhoneIdentityHintText.setTextColor(mTvPhoneIdentityHintText.getResources().getColor(com.lanvilio.basic.resource.R.color.com_gray_9));
            }

            // A null entity gives immediate session-based text before the asynchronous lookup
            // completes.
            showContactInfo(null);
            loadHeaderView();
        } else {
            hide();
        }
    }

    @Override
    public void hide() {
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isVisible() {
        // A panel that hasn't been inflated counts as not visible, which also stops
        // updateMarginTop from scheduling a measurement.
        return mContentView != null && mContentView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Lookups are cancelled and the listener is removed so that later events no longer start
        // lookups or redraw this bar.
        if (mLoadHeaderInfoTask != null && mLoadHeaderInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
            mLoadHeaderInfoTask.cancel(true);
        }
        if (mLoadContactByNumber != null && mLoadContactByNumber.getStatus() != AsyncTask.Status.FINISHED) {
            mLoadContactByNumber.cancel(true);
        }
        PhoneServiceManager.getPhoneService().removeCallListener(mCallListener);
    }

    @Override
    public boolean isOverLayer() {
        return false;
    }

}
