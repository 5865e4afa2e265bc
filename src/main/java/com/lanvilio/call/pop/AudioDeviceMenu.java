/*
 * Fragment-based pop-up for choosing the meeting's audio output: handset or wired headset,
 * speaker, Bluetooth, or mute. show adds the fragment through a transaction, and initView places
 * the content view straight into the activity's content container, registers a device listener and
 * a meeting listener, and draws the current state with updateUI. Device changes from DeviceManager
 * redraw the check marks. Clicks route audio through DeviceManager and YppAudioManager and then
 * close the menu. onDestroyView detaches the view and unregisters both listeners, while the
 * mDismissed flag guards show and dismiss against repeated calls.
 */
package com.lanvilio.call.pop;

import com.lanvilio.mobile.phone.utils.BackStackManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.framework.delegate.YlFragmentDelegate;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.utils.WidgetUtils;
import com.lanvilio.service.meeting.utils.ScreenLockUtils;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.device.bean.DeviceInfoModel;
import com.lanvilio.yltalk.R;

import java.util.List;
import java.util.Objects;

import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.deviceservice.listener.DeviceChangeListener;
import org.lanvilio.deviceservice.listener.IDeviceChangeListener;
import org.lanvilio.deviceservice.manager.DeviceManager;

public class AudioDeviceMenu extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener, PopWindowManager.ISupportRestore<Void> {
    private static final String TAG = "AudioDevice_Menu";
    protected ViewGroup mRootView;
    protected View mContentView;

    /**
     * Starts true so the first show goes ahead; show and initView set it false, and dismiss sets
     * it true.
     */
    private boolean mDismissed = true;
    private AppCompatImageView mHeadsetImg;
    private AppCompatImageView mBluetoothImg;
    private AppCompatImageView mSpeakerImg;
    private AppCompatImageView mMuteImg;
    private AppCompatImageView mHeadset;
    private TextView mHeadsetString;
    private View mHeadsetView;
    private View mSpeakerView;
    private View mBluetoothView;

    public void show(FragmentManager fragmentManager) {
        // A second show while this instance is already showing is ignored.
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // If another AudioDeviceMenu under the same tag is still showing, it is removed in the
        // same transaction so only one menu stays attached; one already dismissed is left as it
        // is.
        Fragment frag = fragmentManager.findFragmentByTag(getSavedTag());
        if (frag instanceof AudioDeviceMenu) {
            final AudioDeviceMenu audio = (AudioDeviceMenu) frag;
            if (!audio.mDismissed) {
                transaction.remove(frag);
            }
        }
        transaction.add(this, getSavedTag());
        // commitAllowingStateLoss lets the menu be added even after the activity has saved its
        // state, at the cost that this transaction is not kept across a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public YlFragmentDelegate getFragmentDelegate() {
        return new YlFragmentDelegate(this);
    }

    public void dismiss() {
        // The flag is set before any other work, so repeated calls return early; for example,
        // onClick on the layer calls dismiss twice, and the second call does nothing.
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // Without a FragmentManager no transaction can run, so only the back-stack entry pushed in
        // onCreate is removed.
        if (getFragmentManager() == null) {
            YLog.i(TAG, "dismiss when FragmentManager is null !");
            BackStackManager.getInstance().remove(this);
            return;
        }
        // Any exception from the transaction is printed and swallowed, so the back-stack entry
        // below is still removed.
        try {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.remove(this);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BackStackManager.getInstance().remove(this);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.tk_audio_device_pop;
    }

    @Override
    protected void initView(View mContentView) {
        mContentView.setOnClickListener(this);
        mContentView.setOnTouchListener(this);
        this.mContentView = mContentView;
        // The content view is added to the activity's android.R.id.content container and overlays
        // the activity; onDestroyView removes it from there again.
        mRootView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(this.mContentView);
        mHeadsetImg = (AppCompatImageView) mContentView.findViewById(R.id.handset_check_tag);
        mBluetoothImg = (AppCompatImageView) mContentView.findViewById(R.id.bluetooth_check_tag);
        mMuteImg = (AppCompatImageView) mContentView.findViewById(R.id.mute_tag);
        View mute = mContentView.findViewById(R.id.mute_container);
        mute.setOnClickListener(this);
        mHeadset = (AppCompatImageView) mContentView.findViewById(R.id.handset_icon);
        mHeadsetString = (TextView) mContentView.findViewById(R.id.handset_string);
        mSpeakerImg = (AppCompatImageView) mContentView.findViewById(R.id.speaker_check_tag);
        mHeadsetView = mContentView.findViewById(R.id.handset_container);
        mHeadsetView.setOnClickListener(this);
        mBluetoothView = mContentView.findViewById(R.id.bluetooth_container);
        mBluetoothView.setOnClickListener(this);
        mSpeakerView = mContentView.findViewById(R.id.speaker_container);
        mSpeakerView.setOnClickListener(this);
        mContentView.setOnClickListener(this);

        DeviceManager deviceManager = DeviceManager.getInstance();
        // This listener, like the meeting listener added below, is unregistered in onDestroyView.
        deviceManager.addDeviceListener(mDeviceMediaListener);


        updateUI(DeviceManager.getInstance().getCurrentUsedSpeaker());

        WidgetUtils.layoutEqualScreenWidth(mContentView.findViewById(R.id.audiodevice_content), getContext());
        mDismissed = false;
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
    }

    /**
     * Redraws the rows from DeviceManager's speaker list and the check marks from the given device
     * type. The Bluetooth row shows only when "Bluetooth" is listed, and the handset row shows
     * when "WiredHeadset" or "Earpiece" is listed. A null type is resolved from DeviceManager only
     * after the mute check.
     */
    private void updateUI(String type) {
        List<String> list = ModelUtil.convertSpeakers(DeviceManager.getInstance().getSpeakers());

        boolean can_showheadstrings = list.contains("WiredHeadset");
        boolean canuse_bluetooth = list.contains("Bluetooth");
        // can_speaker is true for "Earpiece"; the speaker row itself is never hidden here, only
        // its background changes.
        boolean can_speaker = list.contains("Earpiece");

        if (canuse_bluetooth) {
            mBluetoothView.setVisibility(View.VISIBLE);
            mBluetoothView.setBackgroundResource(com.lanvilio.basic.resource.R.drawable.bs_rectangle_white_btn);
        } else {
            mBluetoothView.setVisibility(View.GONE);
        }

        // When the handset row is hidden, the speaker row switches from the plain button drawable
        // to the radius drawable.
        if (can_speaker || can_showheadstrings) {
            mHeadsetView.setVisibility(View.VISIBLE);
            mSpeakerView.setBackgroundResource(com.lanvilio.basic.resource.R.drawable.bs_rectangle_white_btn);
        } else {
            mHeadsetView.setVisibility(View.GONE);
            mSpeakerView.setBackgroundResource(com.lanvilio.basic.resource.R.drawable.bs_rectangle_white_radius);
        }

        // With a wired headset listed, the handset row shows the earphone icon and headset label;
        // otherwise it shows the generic headset icon and the headset/handset label.
        if (can_showheadstrings) {
            mHeadset.setImageResource(R.drawable.tk_ic_line_earphone);
            mHeadsetString.setText(R.string.tk_audiodevice_bluetooth_headset);
        } else {
            mHeadset.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_tk_icon_headset);
            mHeadsetString.setText(R.string.tk_audiodevice_headset_handset);
        }

        // Speaker mute overrides the active device: only the mute mark shows and the type is not
        // consulted.
        if (YppAudioManager.getInstance().isSpkMute()) {
            mBluetoothImg.setVisibility(View.GONE);
            mHeadsetImg.setVisibility(View.GONE);
            mSpeakerImg.setVisibility(View.GONE);
            mMuteImg.setVisibility(View.VISIBLE);
            return;
        }
        if (type == null) {
            type = DeviceManager.getInstance().getCurrentUsedSpeaker();
        }

        // Each known type shows exactly one mark. "WiredHeadset" and "Earpiece" share the handset
        // mark, and "None" shows the mute mark just as muting does. Any other string leaves the
        // marks unchanged.
        switch (type) {
            case "Bluetooth":
                mBluetoothImg.setVisibility(View.VISIBLE);
                mHeadsetImg.setVisibility(View.GONE);
                mSpeakerImg.setVisibility(View.GONE);
                mMuteImg.setVisibility(View.GONE);
                break;
            case "WiredHeadset":
            case "Earpiece":
                mBluetoothImg.setVisibility(View.GONE);
                mHeadsetImg.setVisibility(View.VISIBLE);
                mSpeakerImg.setVisibility(View.GONE);
                mMuteImg.setVisibility(View.GONE);
                break;
            case "SpeakerPhone":
                mBluetoothImg.setVisibility(View.GONE);
                mHeadsetImg.setVisibility(View.GONE);
                mSpeakerImg.setVisibility(View.VISIBLE);
                mMuteImg.setVisibility(View.GONE);
                break;
            case "None":
                mBluetoothImg.setVisibility(View.GONE);
                mHeadsetImg.setVisibility(View.GONE);
                mSpeakerImg.setVisibility(View.GONE);
                mMuteImg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the BackStackManager.remove calls in dismiss.
        BackStackManager.getInstance().push(this);
    }


    @Override
    public boolean onBackPressed() {
        // dismiss runs first, so the menu is already marked dismissed when the superclass handles
        // the back press.
        dismiss();
        return super.onBackPressed();
    }

    /**
     * Closes the menu when the local user is moved into the lobby; leaving the lobby does nothing.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int status, boolean isLobby) {
            if (isLobby) {
                dismiss();
            }
        }
    };

    private final IDeviceChangeListener mDeviceMediaListener = new DeviceChangeListener() {

        @Override
        public void onSpeakersChanged(List<DeviceInfoModel> speakers) {
            // A changed speaker list redraws with a null type, so updateUI reads the current
            // device itself.
            updateUI(null);
        }

        @Override
        public void onCurrentUsedSpeakerChanged(String device) {
            updateUI(device);
            // The proximity wake lock is held only while the earpiece is active and is released
            // for every other device, including null.
            if (Objects.equals(device, "Earpiece")) {
                ScreenLockUtils.getInstance().acquireProximityWakelock();
            } else {
                ScreenLockUtils.getInstance().releaseProximityWakelock();
            }
        }
    };

    @Override
    public void onDestroyView() {
        // mContentView was added to mRootView by hand in initView, so it has to be removed by
        // hand; both listeners are also unregistered before super runs.
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        DeviceManager.getInstance().removeDeviceListener(mDeviceMediaListener);
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        super.onDestroyView();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every click, matched or not, ends with dismiss at the bottom. The three routing branches
        // unmute first so the chosen device is actually heard.
        if (id == R.id.audiodevice_layer) {
            dismiss();
        } else if (id == R.id.handset_container) {
            YLog.i(TAG, "onClick: handset");
            YppAudioManager.getInstance().setSpkMute(false);
            // The handset row prefers a wired headset when one is present and falls back to the
            // earpiece otherwise.
            if (DeviceManager.getInstance().hasWiredHeadset()) {
                DeviceManager.getInstance().setCurrentUsedSpeaker("WiredHeadset");
            } else {
                DeviceManager.getInstance().setCurrentUsedSpeaker("Earpiece");
            }
            ToastUtil.toast(AppWrapper.getApp(), getString(R.string.tk_audio_device_handset));
        } else if (id == R.id.speaker_container) {
            YLog.i(TAG, "onClick: speakphone");
            YppAudioManager.getInstance().setSpkMute(false);
            DeviceManager.getInstance().setCurrentUsedSpeaker("SpeakerPhone");
            ToastUtil.toast(AppWrapper.getApp(), getString(R.string.tk_audio_device_speaker));
        } else if (id == R.id.bluetooth_container) {
            YLog.i(TAG, "onClick: bluetooth");
            YppAudioManager.getInstance().setSpkMute(false);
            DeviceManager.getInstance().setCurrentUsedSpeaker("Bluetooth");
            ToastUtil.toast(AppWrapper.getApp(), getString(R.string.tk_audio_device_bluetooth));

        } else if (id == R.id.mute_container) {
            YLog.i(TAG, "onClick: mute_container");
            YppAudioManager.getInstance().setSpkMute(true);
            // Only the mute state changed, not the device, so a current-speaker change
            // notification is requested explicitly.
            DeviceManager.getInstance().notifyCurrentUsedSpeakerChanged();
            ToastUtil.toast(AppWrapper.getApp(), getString(R.string.tk_audio_device_mute_toast));
        }
        dismiss();
    }

    @Override
    public boolean isShowing() {
        // True only when the menu is not dismissed and is still added, so a dismissed menu whose
        // removal is still pending reports false.
        return !mDismissed && isAdded();
    }

    @Override
    public String getSavedTag() {
        return TAG;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch unconsumed, so click handling on the content view still
        // runs.
        return false;
    }

    /**
     * Nothing is saved or restored for this menu; restore takes no data.
     */
    @Override
    public void saved(Bundle outState) {

    }

    @Override
    public void restore(Void data) {

    }
}
