/*
 * Drives the incoming-call screen as a RingingState subclass: it inflates the answer and reject
 * buttons, restyles them from the active phone handler on each refresh, and routes taps to the
 * shared call action. refreshUI reads PhoneUIController's active handler, call count and talking
 * or outgoing state, then sets the ring hint, background colours, button types and the divert
 * hint. onClick dispatches on the pickup button's stored type, so setButton must run before taps
 * arrive. Contact details come from the ring action, with fallbacks from the optional UI proxy.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.state;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.mobile.phone.p2p.view.RingButton;
import com.lanvilio.mobile.phone.utils.HeaderHelper;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.DivUserInfo;
import com.lanvilio.service.phone.model.SdkPhoneContact;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylservice.config.PhoneConfig;

/**
 * Adds the incoming-call buttons and pickup variants to the ringing state; inherited views such as
 * mTitleText1 and mRingLayer are restyled here.
 */
public class IncomingState extends RingingState {

    /**
     * Shown only when more calls are present and one is in talk, where it offers the combined
     * hang-up-and-pickup action.
     */
    private RingButton mBtnHangupAndPickup;
    private View mBtnAudioPickup;
    /**
     * Its type is rewritten on each refresh and later read by onClick to pick the pickup action.
     */
    private RingButton mBtnPickup;
    private RingButton mBtnHangup;

    @Override
    void inflateButtonLayout(ViewGroup parent) {
        // Attaches the layer straight to parent (last argument true), so the returned view is the
        // parent and lookups below search within it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tk_ring_incoming_button_layer, parent, true);
        setHangupAndPickup(view);
        setHangup(view);
        mBtnPickup = view.findViewById(R.id_2.btn_pickup);
        mBtnPickup.setOnClickListener(this);
        mBtnAudioPickup = view.findViewById(R.id_2.btn_audio_pickup);
        mBtnAudioPickup.setOnClickListener(this);
    }

    private void setHangup(View view) {
        // Both branches find and wire the same button; only the type passed to setType differs, 7
        // for an agent identity and 2 otherwise.
        if (identityIsAgent()) {
            mBtnHangup = view.findViewById(R.id_2.btn_hangup);
            mBtnHangup.setType(7);
            mBtnHangup.setOnClickListener(this);
        } else {
            mBtnHangup = view.findViewById(R.id_2.btn_hangup);
            mBtnHangup.setType(2);
            mBtnHangup.setOnClickListener(this);
        }

    }


    private void setHangupAndPickup(View view) {
        mBtnHangupAndPickup = view.findViewById(R.id_2.btn_hangup_and_pickup);
        mBtnHangupAndPickup.setType(3);
        mBtnHangupAndPickup.setOnClickListener(this);
    }

    @Override
    protected void onAnswering(int serial) {
        // Once answering starts, the three pickup controls are disabled so a second tap cannot
        // trigger another answer; hangup stays enabled.
        super.onAnswering(serial);
        mBtnPickup.setEnabled(false);
        mBtnHangupAndPickup.setEnabled(false);
        mBtnAudioPickup.setEnabled(false);
    }


    @Override
    protected void refreshUI() {
        setPhoneRingHint();

        boolean multiCalls = PhoneUIController.getInstance().isMultiCalls();
        // The active handler is used without a null check, so refreshUI needs one to be present.
        IPhoneHandler ringingHandler = PhoneUIController.getInstance().getActiveHandler();
        int mediaType = ringingHandler.getMediaType();

        // Styling runs before setButton; both call setMediaType on buttons, and setButton may then
        // switch the pickup type.
        setBackgroundByMediaType(ringingHandler, mediaType);

        setButton(multiCalls, ringingHandler, mediaType);

        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        setIncomingHintText(session);

    }

    private void setIncomingHintText(CallSession session) {
        if (session == null || session.getDivUserInfo() == null) {
            mIncomingHintText.setVisibility(View.GONE);
            return;
        }

        mIncomingHintText.setVisibility(View.VISIBLE);
        DivUserInfo info = session.getDivUserInfo();
        int type = info.getIncomingType();
        // Types 1 and 3 format the queue string with the first name only, so they need a non-empty
        // name list; types 2 and 5 join all names with commas after a prefix.
        if (type == 1) {
            String query = mIncomingHintText.getResources().getString(R.string.tk_incoming_call_queue, info.getNameList().get(0));
            mIncomingHintText.setText(query);
        } else if (type == 2) {
            mIncomingHintText.setText(mIncomingHintText.getResources().getString(R.string.tk_incoming_transfer_from) + " " + TextUtils.join(",", info.getNameList()));
        } else if (type == 3) {
            String query = mIncomingHintText.getResources().getString(R.string.tk_incoming_call_queue, info.getNameList().get(0));
            mIncomingHintText.setText(query);
        } else if (type == 5) {
            mIncomingHintText.setText(mIncomingHintText.getResources().getString(R.string.tk_incoming_ringall) + " " + TextUtils.join(",", info.getNameList()));
        } else if (type == 6 && identityIsAgent()) {
            String queue = getCallQueueName();
            String query = mIncomingHintText.getResources().getString(R.string.tk_incoming_call_queue, queue);
            mIncomingHintText.setText(query);
        } else {
            mIncomingHintText.setVisibility(View.GONE);
        }
    }

    private void setButton(boolean multiCalls, IPhoneHandler ringingHandler, int mediaType) {
        // With several calls the audio-only pickup is hidden and the pickup type depends on the
        // other call: 4 if one is in talk, else 6 if one is outgoing, else 1.
        if (multiCalls) {
            mBtnAudioPickup.setVisibility(View.GONE);
            if (PhoneUIController.getInstance().hasInTalking()) {
                mBtnHangupAndPickup.setVisibility(View.VISIBLE);
                mBtnHangupAndPickup.setMediaType(mediaType, true);
                // hold and pick up
                mBtnPickup.setType(4);
            } else if (PhoneUIController.getInstance().hasOutgoing()) {
                mBtnHangupAndPickup.setVisibility(View.GONE);
                // cancel and pick up
                mBtnPickup.setType(6);
            } else {
                mBtnHangupAndPickup.setVisibility(View.GONE);
                mBtnPickup.setType(1);
            }
        } else {
            mBtnHangupAndPickup.setVisibility(View.GONE);
            mBtnPickup.setType(1);
            // With a single call, audio pickup shows for media type 0 and hides for others; if the
            // handler is not initialised its visibility stays as it was.
            if (ringingHandler.isInit()) {
                if (mediaType == 0) {
                    mBtnAudioPickup.setVisibility(View.VISIBLE);
                } else {
                    mBtnAudioPickup.setVisibility(View.GONE);
                }
            }
        }
    }


    private void setBackgroundByMediaType(IPhoneHandler ringingHandler, int mediaType) {
        // Nothing is restyled until the handler is initialised, so a refresh before that keeps the
        // previous colours and button media types.
        if (ringingHandler.isInit()) {
            if (mediaType == 0) {
                mBtnMinimize.setTextColor(mBtnMinimize.getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_1));
                mRingLayer.setBackgroundResource(R.drawable.bg_call_dialing_video);
                mPhoneRingHintText.setTextColor(mPhoneRingHintText.getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_1));
                mTitleText1.setTextColor(mTitleText1.getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_1));
                ((YlCompatActivity) mUIProvider.getActivity()).setStatusBarTextMode(true);
            } else {
                mBtnMinimize.setTextColor(mBtnMinimize.getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_13));
                mRingLayer.setBackgroundResource(R.drawable.bg_call_dialing);
                mPhoneRingHintText.setTextColor(mPhoneRingHintText.getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_9));
                mTitleText1.setTextColor(mTitleText1.getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_13));
                ((YlCompatActivity) mUIProvider.getActivity()).setStatusBarTextMode(false);
            }

            // Applied after the media-type background, so a proxy drawable replaces the resource
            // set above whatever the media type.
            if (uiProxy != null && uiProxy.getPhoneCallInBackgroundDrawable() != null){
                mRingLayer.setBackground(uiProxy.getPhoneCallInBackgroundDrawable());
            }

            mBtnPickup.setMediaType(mediaType, true);
            mBtnHangup.setMediaType(mediaType, true);
        }
    }

    private void setPhoneRingHint() {
        // When the tip is disabled the view is hidden, yet the text below is still set.
        if (!PhoneConfig.View.enableShowCallInTip()){
            mPhoneRingHintText.setVisibility(View.GONE);
        }
        mPhoneRingHintText.setText(R.string.tk_incoming);
        // A non-empty proxy tip overrides the default incoming string.
        if (uiProxy != null && !TextUtils.isEmpty(uiProxy.phoneCallInTipContent())) {
            mPhoneRingHintText.setText(uiProxy.phoneCallInTipContent());
        }
    }

    @Override
    public void exit() {
        super.exit();
        ((YlCompatActivity) mUIProvider.getActivity()).setStatusBarTextMode(false);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The pickup type is the one setButton stored during the last refresh, so this branch
        // follows the call state as of that refresh.
        if (v.getId() == R.id_2.btn_pickup) {
            if (mBtnPickup.getType() == 4) {
                doHoldAndPickup();
            } else if (mBtnPickup.getType() == 6) {
                doCancelAndPickup();
            } else {
                CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
                // Without a session the call is answered with video disabled.
                doPickup(session == null ? false : session.isEnableVideo());
            }

        } else if (v.getId() == R.id_2.btn_hangup) {
            doHangup();
        } else if (v.getId() == R.id_2.btn_hangup_and_pickup) {
            doHangupAndPickup();
        } else if (v.getId() == R.id_2.btn_audio_pickup) {
            doPickup(false);
        }
    }

    private void doHangup() {
        // Every action helper does nothing when no call action is attached.
        if (mCallAction != null) {
            mCallAction.hangup();
        }
    }

    private void doPickup(boolean enableVideo) {
        if (mCallAction != null) {
            mCallAction.pickup(enableVideo);
        }
    }

    private void doHoldAndPickup() {
        if (mCallAction != null) {
            mCallAction.holdAndPickup();
        }
    }

    private void doCancelAndPickup() {
        if (mCallAction != null) {
            mCallAction.cancelAndPickup();
        }
    }

    private void doHangupAndPickup() {
        if (mCallAction != null) {
            mCallAction.hangupAndPickup();
        }
    }


    @Override
    public String toString() {
        return "IncomingState";
    }

    @Override
    public void updateDisplayNameAndNumber() {
        super.updateDisplayNameAndNumber();
        if (mRingAction != null && mRingAction.getContact() != null) {
            // With job display off, the title is replaced by the ring contact's display name; with
            // it on, the title is left for updateCustomerContact, which may append the job.
            if (!PhoneConfig.View.enableShowCallInJob()) {
                mTitleText1.setText(mRingAction.getContact().getDisplayName());
            }
        }
    }

    @Override
    public void updateCustomerContact() {
        if (mRingAction != null && mRingAction.getCustomerContact() != null) {
            SdkPhoneContact contact = mRingAction.getCustomerContact();
            // A supplied avatar drawable or non-empty path wins; otherwise the proxy default
            // avatar is used when there is one.
            if (contact.getAvatarDrawable() != null || !TextUtils.isEmpty(contact.getAvatarPath())) {
                HeaderHelper.setHeader(mHeaderView, contact);
            } else {
                if (uiProxy != null && uiProxy.getPhoneDefaultContactAvatarDrawable() != null){
                    mHeaderView.setDrawable(uiProxy.getPhoneDefaultContactAvatarDrawable());
                }
            }
            // A blank name leaves the title untouched here.
            if (!TextUtils.isEmpty(contact.getName())) {
                mTitleText1.setText(contact.getName());

                // The router lookup may return null, which the job check below guards against.
                IContactServieOf10WRouter contactServieOf10WRouter = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
                if (PhoneConfig.View.enableShowCallInJob()) {
                    // field 5: job title visibility
                    if (!TextUtils.isEmpty(contact.getJob()) && contactServieOf10WRouter != null && contactServieOf10WRouter.checkFieldVisiable(5)){
                        mTitleText1.setText(contact.getName() + " | " + contact.getJob());
                    }
                }
            }
        } else {
            // Without a customer contact the proxy default avatar is shown when available and the
            // title is cleared.
            if (uiProxy != null && uiProxy.getPhoneDefaultContactAvatarDrawable() != null){
                mHeaderView.setDrawable(uiProxy.getPhoneDefaultContactAvatarDrawable());
            }
            mTitleText1.setText("");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
