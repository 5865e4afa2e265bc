/*
 * Shows a popup menu of audio output routes and switches to the route the user taps. The
 * constructor registers a device listener with the DeviceManager singleton and builds the rows.
 * Each change to the speaker list or to the current speaker rebuilds the rows through setupItems,
 * which ends in updateUI putting a check mark on the active route. A tap maps the row's view id to
 * a route name for setCurrentUsedSpeaker, and dismiss unregisters the listener.
 */
package com.lanvilio.mobile.phone.p2p.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.PopupMenu;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylservice.device.bean.DeviceInfoModel;

import java.util.List;
import java.util.Objects;

import org.lanvilio.deviceservice.listener.DeviceChangeListener;
import org.lanvilio.deviceservice.manager.DeviceManager;

public class AudioDevicePopWindows extends PopupMenu {
    /**
     * Content width measured once at construction; later rebuilds triggered by the listener do not
     * refresh it.
     */
    private int mMeasureWidth;

    /**
     * Both callbacks ignore their arguments and rebuild from a fresh DeviceManager query, so the
     * rows follow the manager's state rather than the event payload.
     */
    private final DeviceChangeListener mDeviceMediaListener = new DeviceChangeListener() {
        @Override
        public void onSpeakersChanged(List<DeviceInfoModel> devices) {
            setupItems();
        }

        @Override
        public void onCurrentUsedSpeakerChanged(String speakerId) {
            setupItems();
        }
    };

    public AudioDevicePopWindows(Context context, View anchor) {
        super(context, anchor, R.layout.tk_audio_device_pop_windows_layout);
        init();
    }

    private void init(){
        YLog.i("test", "AudioDevice show");
        DeviceManager.getInstance().addDeviceListener(mDeviceMediaListener);
        setDimmedWindow(true);
        setMenuItemHeightRes(R.dimen.tk_audio_device_menu_item_height);
        setupItems();
        // measure(0, 0) passes UNSPECIFIED specs, so the layout reports its natural width; it must
        // run after setupItems so the width covers the rows just added.
        getContentLayout().measure(0, 0);
        mMeasureWidth = getContentLayout().getMeasuredWidth();

    }

    private void setupItems() {
        // Clearing first makes each rebuild replace the old rows instead of appending duplicates.
        if (getContentLayout() != null) {
            getContentLayout().removeAllViews();
        }

        Menu menu;
        boolean isExistHeadsetDevice = false;
        boolean isExistBluetoothDevice = false;

        List<DeviceInfoModel> audioDeviceList = DeviceManager.getInstance().getSpeakers();
        // Only the ids "WiredHeadset" and "Bluetooth" are checked here; any other entry only
        // affects the result through the rows added unconditionally below.
        for (DeviceInfoModel deviceInfoModel : audioDeviceList) {
            if (Objects.equals(deviceInfoModel.getDeviceId(), "WiredHeadset")) {
                isExistHeadsetDevice = true;
            } else if (Objects.equals(deviceInfoModel.getDeviceId(), "Bluetooth")) {
                isExistBluetoothDevice = true;
            }
        }
        // The first row is the handset row when no wired headset is listed and the headset row
        // otherwise, so the two never appear together.
        if(!isExistHeadsetDevice) {
            menu = new Menu();
            menu.setTitleRes(R.string.tk_audiodevice_headset_handset);
            menu.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_line_ear);
            menu.setViewId(R.id_2.tk_audio_device_menu_handset);
            menu.setTextColor(com.lanvilio.basic.resource.R.color.com_gray_13);
            menu.setTextSize(R.dimen.tk_audio_device_menu_text_size);
            menu.setIconFontTextSize(R.dimen.tk_audio_device_menu_icon_size);
            menu.setIconFontTextColor(com.lanvilio.basic.resource.R.color.com_gray_12);
            addMenu(menu);
        }else{
            menu = new Menu();
            menu.setTitleRes(R.string.tk_audiodevice_bluetooth_headset);
            menu.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_line_earphone);
            menu.setViewId(R.id_2.tk_audio_device_menu_headset);
            menu.setTextColor(com.lanvilio.basic.resource.R.color.com_gray_13);
            menu.setTextSize(R.dimen.tk_audio_device_menu_text_size);
            menu.setIconFontTextSize(R.dimen.tk_audio_device_menu_icon_size);
            menu.setIconFontTextColor(com.lanvilio.basic.resource.R.color.com_gray_12);
            addMenu(menu);
        }

        menu = new Menu();
        menu.setTitleRes(R.string.tk_audiodevice_speaker);
        menu.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_line_loudspeaker);
        menu.setViewId(R.id_2.tk_audio_device_menu_speaker);
        menu.setTextColor(com.lanvilio.basic.resource.R.color.com_gray_13);
        menu.setTextSize(R.dimen.tk_audio_device_menu_text_size);
        menu.setIconFontTextSize(R.dimen.tk_audio_device_menu_icon_size);
        menu.setIconFontTextColor(com.lanvilio.basic.resource.R.color.com_gray_12);
        addMenu(menu);

        // With neither headset nor Bluetooth, only handset and speaker remain, so the menu closes.
        // For example, speakers [Earpiece, SpeakerPhone] add two rows and then dismiss, which also
        // unregisters the listener; this can happen while the constructor is still running.
        if (!isExistBluetoothDevice && !isExistHeadsetDevice) {
            dismiss();
            return;
        }

        // Row order is therefore handset or headset, then speaker, then Bluetooth.
        if (isExistBluetoothDevice) {
            menu = new Menu();
            menu.setTitleRes(R.string.tk_audiodevice_bluetooth);
            menu.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_line_bluetooth);
            menu.setViewId(R.id_2.tk_audio_device_menu_bluetooth);
            menu.setTextColor(com.lanvilio.basic.resource.R.color.com_gray_13);
            menu.setTextSize(R.dimen.tk_audio_device_menu_text_size);
            menu.setIconFontTextSize(R.dimen.tk_audio_device_menu_icon_size);
            menu.setIconFontTextColor(com.lanvilio.basic.resource.R.color.com_gray_12);
            addMenu(menu);
        }
        updateUI(DeviceManager.getInstance().getCurrentUsedSpeaker());
    }

    /**
     * The route id picks the row to check, with "Earpiece" mapping to the handset row. An id with
     * no case, or one whose row was not added, leaves every row unchecked, and a null id makes the
     * String switch throw NullPointerException. Example: current "WiredHeadset" with speakers
     * [WiredHeadset, SpeakerPhone] checks the headset row.
     */
    private void updateUI(String selectId) {
        if (getContentLayout() == null) {
            return;
        }

        View view = null;
        switch (selectId) {
            case "Bluetooth":
                view = getContentLayout().findViewById(R.id_2.tk_audio_device_menu_bluetooth);
                break;
            case "Earpiece":
                view = getContentLayout().findViewById(R.id_2.tk_audio_device_menu_handset);
                break;
            case "SpeakerPhone":
                view = getContentLayout().findViewById(R.id_2.tk_audio_device_menu_speaker);
                break;
            case "WiredHeadset":
                view = getContentLayout().findViewById(R.id_2.tk_audio_device_menu_headset);
                break;
        }

        if (view != null) {
            // Each row built by PopupMenu holds its title in a TextView with the shared menu_text
            // id; the check icon is added to that TextView.
            TextView textView = view.findViewById(com.lanvilio.basic.resource.R.id.menu_text);
            if (textView != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.main_icon_checked, 0);
            }
        }
    }

    public int getMeasureWidth(){
        return mMeasureWidth;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        DeviceManager.getInstance().removeDeviceListener(mDeviceMediaListener);
    }

    @Override
    public void dismiss() {
        // Unregistering after closing stops further device events from rebuilding a menu that is
        // no longer shown.
        super.dismiss();
        DeviceManager.getInstance().removeDeviceListener(mDeviceMediaListener);
    }

    @Override
    public void onClick(View v) {
        // The parent handles the click first; then the row's view id, assigned in setupItems,
        // selects the route name passed to DeviceManager.
        super.onClick(v);
        int itemId = v.getId();

        if (itemId == R.id_2.tk_audio_device_menu_handset) {
            DeviceManager.getInstance().setCurrentUsedSpeaker("Earpiece");
        } else if (itemId == R.id_2.tk_audio_device_menu_speaker) {
            DeviceManager.getInstance().setCurrentUsedSpeaker("SpeakerPhone");
        } else if (itemId == R.id_2.tk_audio_device_menu_headset) {
            DeviceManager.getInstance().setCurrentUsedSpeaker("WiredHeadset");
        } else if (itemId == R.id_2.tk_audio_device_menu_bluetooth) {
            DeviceManager.getInstance().setCurrentUsedSpeaker("Bluetooth");
        }
    }

}
