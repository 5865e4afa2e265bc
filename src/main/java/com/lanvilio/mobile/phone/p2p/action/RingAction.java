/*
 * Tracks who is calling while the phone rings. It copies the call session's display name, number
 * and subject id, resolves them to a contact, and tells the UI through INameOrNumberChangeListener
 * when the name or a customer contact changes. Lookups start at construction, on phone events
 * (connect, info change) and on contact-list updates, and all of them go through matchContact.
 * Depending on the mobile UI proxy, matching is handed to the proxy or done by the contact
 * service, optionally enriched with display info from PhoneSdkService. Hardware and media keys are
 * mapped to silencing the ringtone or answering, and release() removes both listeners the
 * constructor registered.
 */
package com.lanvilio.mobile.phone.p2p.action;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsUIProvider;
import com.lanvilio.mobile.phone.p2p.ui.call.state.IMobileUiProxy;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneStateManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.api.PhoneSdkService;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.SdkPhoneContact;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylcontact.ContactListenerAdapter;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.utils.DeviceUtils;

import org.lanvilio.deviceservice.manager.DeviceManager;

/**
 * 来电时行为
 */
public class RingAction extends BaseAction {
    private static final String TAG = "RingAction";
    public static final long[] RING_VIBRATE_PATTERN = {2000, 1000, 2000, 1000};
    /**
     * Fixed at construction from the session's incoming flag. It is false when there was no
     * session, so volume keys never silence the ringtone in that case.
     */
    private final boolean mIncoming;
    private ContactNodeEntity mContact = null;
    /**
     * These start empty and are overwritten from the session when one exists. mDisplayName is
     * later replaced by the matched contact's name or, when nothing matches, by the number.
     */
    private String mDisplayName = "", mNumber = "", mSubjectId = "";

    /**
     * Implemented by the UI. updateDisplayNameAndNumber follows changes to getDisplayName and
     * getContact, and updateCustomerContact follows changes to getCustomerContact.
     */
    public interface INameOrNumberChangeListener {
        void updateDisplayNameAndNumber();
        void updateCustomerContact();
    }

    /**
     * Holds the contact-service lookup still in flight, so that a newer matchContact can cancel
     * it.
     */
    private AsyncTask mHeadLoader;
    private INameOrNumberChangeListener mNameOrNumberChangeListener;

    /**
     * Listeners are registered before the session is read, so a connect or info change arriving
     * right after still refreshes the fields. The listener set through
     * setNameOrNumberChangeListener is still null here, so the synchronous empty-number branch of
     * this first matchContact notifies nobody.
     */
    public RingAction(AbsUIProvider uiProvider) {
        PhoneServiceManager.getPhoneService().addCallListener(mCallLsnr);
        IContactServieOf10WRouter serviece = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (serviece != null) {
            serviece.addContactListener(mContactListener);
        }
        CallSession session = getPhone().getSession();
        YLogHelper.logI(TAG, "init", session);
        if (session != null) {
            mDisplayName = session.getDisplayName();
            mNumber = session.getNumber();
            mSubjectId = session.getSubjId();
        }
        matchContact();
        mIncoming = session != null && session.isIncoming();
    }

    /**
     * Refreshes the cached session fields and re-matches whenever the call connects or its info
     * changes, since the remote name or number may have changed. With no session it re-matches on
     * the old values.
     */
    private final IPhoneEventListener mCallLsnr = new PhoneEventLsnrAdapter() {

        @Override
        public void onConnected(int state) {
            super.onConnected(state);
            CallSession session = getPhone().getSession();
            if (session != null) {
                mDisplayName = session.getDisplayName();
                mNumber = session.getNumber();
                mSubjectId = session.getSubjId();
                YLog.i(TAG, "onConnected " + session.getDisplayName());
            }
            matchContact();
        }

        @Override
        public void onPhoneInfoChange(int stateCode) {
            super.onPhoneInfoChange(stateCode);
            CallSession session = getPhone().getSession();
            if (session != null) {
                mDisplayName = session.getDisplayName();
                mNumber = session.getNumber();
                mSubjectId = session.getSubjId();
                YLog.i(TAG, "onCallInfoChange " + session.getDisplayName());
            }
            matchContact();
        }

    };


    /**
     * Re-runs matching after the contact list finishes updating, but only while no contact is
     * matched or the matched one has load status 0. A match with any other status is kept.
     */
    private final IContactListener mContactListener = new ContactListenerAdapter() {
        @Override
        public void onUpdateFinished() {
            if (mContact == null || mContact.getDataLoadStatus() == 0) {
                matchContact();
            }
        }
    };

    /**
     * With an empty number there is nothing to look up, so the UI is only asked to redraw the
     * current name. Otherwise the lookup source is chosen per call from the current UI proxy: the
     * proxy itself when it overrides number matching, else the contact service.
     */
    public void matchContact() {
        if (TextUtils.isEmpty(mNumber)) {
            if (mNameOrNumberChangeListener != null) {
                mNameOrNumberChangeListener.updateDisplayNameAndNumber();
            }
        } else {
            YLog.i(TAG, "matchContact number:" + mNumber + ",subjectId:" + mSubjectId);
            boolean isOverrideMatchPhoneContactByNumber = false;
            IMobileUiProxy iMobileUiProxy = null;
            if (PhoneUIController.getInstance().getUIProxy() instanceof IMobileUiProxy) {
                iMobileUiProxy = (IMobileUiProxy) PhoneUIController.getInstance().getUIProxy();
            }

            if (iMobileUiProxy != null) {
                isOverrideMatchPhoneContactByNumber = iMobileUiProxy.isOverrideMatchPhoneContactByNumber();
            }

            // iMobileUiProxy is non-null here because the flag can only become true through it.
            // The proxy's result goes to mCustomerContact and leaves mContact and mDisplayName
            // untouched.
            if (isOverrideMatchPhoneContactByNumber) {
                iMobileUiProxy.matchPhoneContactByNumber(mNumber, new CallBack<SdkPhoneContact, Void>(mRelease) {
                    @Override
                    public void onSuccess(SdkPhoneContact sdkPhoneContact) {
                        mCustomerContact = sdkPhoneContact;
                        if (mNameOrNumberChangeListener != null) {
                            mNameOrNumberChangeListener.updateCustomerContact();
                        }
                    }
                });
            } else {
                IContactServieOf10WRouter serviece = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
                if (serviece != null) {
                    // Cancels an unfinished earlier lookup before starting a new one, so
                    // overlapping triggers do not leave several loaders running. A loader that is
                    // null or finished is simply replaced.
                    if (mHeadLoader != null && mHeadLoader.getStatus() != AsyncTask.Status.FINISHED) {
                        mHeadLoader.cancel(true);
                    }
                    mHeadLoader = serviece.matchContact(mNumber, mDisplayName, mSubjectId,
                            new CallBack<ContactNodeEntity, Void>(mRelease) {
                                @Override
                                public void onSuccess(final ContactNodeEntity contact) {
                                    boolean isOverrideOnGetPhoneMemberDisplayInfo = false;
                                    IMobileUiProxy iMobileUiProxy2 = null;
                                    if (PhoneUIController.getInstance().getUIProxy() instanceof IMobileUiProxy) {
                                        iMobileUiProxy2 = (IMobileUiProxy) PhoneUIController.getInstance().getUIProxy();
                                    }

                                    if (iMobileUiProxy2 != null) {
                                        isOverrideOnGetPhoneMemberDisplayInfo = iMobileUiProxy2.isOverrideOnGetPhoneMemberDisplayInfo();
                                    }

                                    // When the proxy supplies display info, a cached
                                    // SdkPhoneContact for the contact's id wins. On a cache miss
                                    // the local contact is shown first and then replaced by the
                                    // fetched info. A null contact takes the plain path.
                                    if (isOverrideOnGetPhoneMemberDisplayInfo && contact != null) {
                                        SdkPhoneContact cache = PhoneSdkService.getInstance().getCache(contact.getId());
                                        if (cache != null) {
                                            updateContactUIByThird(cache);
                                        } else {
                                            updateContactUI(contact);
                                            PhoneSdkService.getInstance().getPhoneMemberDisplayInfo(contact, new CallBack<SdkPhoneContact, BizCodeModel>() {
                                                public void onSuccess(SdkPhoneContact sdkPhoneContact) {
                                                    updateContactUIByThird(sdkPhoneContact);
                                                }
                                            });
                                        }
                                    } else {
                                        updateContactUI(contact);
                                    }
                                }

                                // Stores the match and derives the name from it. With no match the
                                // number itself becomes the display name: number 5551234 with no
                                // contact shows "5551234".
                                private void updateContactUI(ContactNodeEntity contact) {
                                    RingAction.this.mContact = contact;
                                    if (RingAction.this.mContact != null) {
                                        RingAction.this.mDisplayName = RingAction.this.mContact.getDisplayName();
                                    } else {
                                        RingAction.this.mDisplayName = RingAction.this.mNumber;
                                    }
                                    if (mNameOrNumberChangeListener != null) {
                                        mNameOrNumberChangeListener.updateDisplayNameAndNumber();
                                    }
                                }

                                // A null result is ignored, which keeps the previous customer
                                // contact and sends no update.
                                private void updateContactUIByThird(SdkPhoneContact sdkPhoneContact) {
                                    if (sdkPhoneContact == null) {
                                        return;
                                    }
                                    RingAction.this.mCustomerContact = sdkPhoneContact;
                                    if (mNameOrNumberChangeListener != null) {
                                        mNameOrNumberChangeListener.updateCustomerContact();
                                    }
                                }

                            });
                }
            }
        }
    }

    public void setNameOrNumberChangeListener(INameOrNumberChangeListener listener) {
        this.mNameOrNumberChangeListener = listener;
    }

    public ContactNodeEntity getContact() {
        return mContact;
    }

    private SdkPhoneContact mCustomerContact;

    public SdkPhoneContact getCustomerContact() {
        return mCustomerContact;
    }


    public String getDisplayName() {
        return mDisplayName;
    }

    public String getNumber() {
        return mNumber;
    }

    /**
     * Returns true only when the key was consumed. Returning false lets the default handling run.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        YLog.i(TAG, "onKey: keyCode=" + keyCode);
        switch (keyCode) {

            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys silence the ringtone only on the key-down of an incoming call.
                // Key-up and outgoing calls fall through to false, so normal volume handling runs.
                if (event.getAction() == KeyEvent.ACTION_DOWN && mIncoming) {
                    DeviceManager.getInstance().stopRingTone();
                    return true;
                }
                break;
            // Headset hook and media play/pause answer the call and consume the key, for every
            // event carrying those codes.
            case KeyEvent.KEYCODE_HEADSETHOOK:
                pickInComing();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                pickInComing();
                return true;
            // Next and previous are replayed as volume up/down clicks through DeviceUtils and
            // still return false.
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                DeviceUtils.performClick(KeyEvent.KEYCODE_VOLUME_UP);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                DeviceUtils.performClick(KeyEvent.KEYCODE_VOLUME_DOWN);
                break;

        }
        return false;
    }

    /**
     * Refuses to answer while a system call is active and shows a toast instead.
     */
    public void pickInComing() {
        if (PhoneStateManager.isOnSystemCall()) {
            toast(R.string.tk_on_system_calling);
            return;
        }
        getPhone().answer(false);
    }

    /**
     * The base release runs first, then the call listener and the contact listener added in the
     * constructor are removed.
     */
    @Override
    public void release() {
        super.release();
        PhoneServiceManager.getPhoneService().removeCallListener(mCallLsnr);
        IContactServieOf10WRouter serviece = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (serviece != null) {
            serviece.removeContactListener(mContactListener);
        }
    }
}
