/*
 * Screen for choosing which interpretation language channel to receive and for setting the volumes
 * of two audio streams. onCreateCustom takes the active meeting handler, seeds both volume bars,
 * binds the adapter to mTranslationLanguages, runs updateChannel, and registers meeting and media
 * listeners that onDestroy removes. updateChannel either switches reception back to the original
 * channel or rebuilds the list through refresh, and a successful channel switch also ends in
 * refresh. Volumes are sent when a bar drag ends or mute is pressed.
 */
package com.lanvilio.call.translation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.view.VolumeSeekBar;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.service.meeting.ylservice.call.impl.media.MediaLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudioStreamTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InterpreterInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 翻译设置界面
 */
public class TranslationSettingActivity extends YlTitleBarActivity implements ICallActivity,
        TranslationAdapter.AdapterListener,
        VolumeSeekBar.OnSeekBarChangeListener {
    private static final String TAG = "TranslationSettingActivity";
    /**
     * Id given to the synthetic "original" row, and also the value getcurrentRecvChannel returns
     * for no channel. refresh uses it as well as the list index of that first row.
     */
    private final static int ORIGINAL_ID = 0;
    private TranslationLanguageEntity originalEntity;

    /**
     * The same list instance is handed to the adapter, and refresh clears and refills it in place.
     */
    private List<TranslationLanguageEntity> mTranslationLanguages = new ArrayList<>();
    private TranslationAdapter mAdapter;
    private IMeetingHandler mApi;
    private VolumeSeekBar originalVolume;
    private VolumeSeekBar selectVolume;
    private ListView mListView;
    private LinearLayout mBottomView;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        // Brings an existing instance of this screen to the front instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, TranslationSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.tk_trantslation_setting_activity);
        setTitle(R.string.tk_translation_item_text);
        mListView = (ListView) findViewById(R.id.lv_language);
        mBottomView = (LinearLayout) findViewById(R.id.ll_volume);
        TextView originalText = (TextView) findViewById(R.id.tv_language);
        originalVolume = (VolumeSeekBar) findViewById(R.id.real_volume);
        originalVolume.setOnSeekBarChangeListener(this);
        selectVolume = (VolumeSeekBar) findViewById(R.id.select_volume);
        selectVolume.setOnSeekBarChangeListener(this);
        mApi = ServiceManager.getMeetingService().getActiveMeeting();
        // The local names are crossed: the real_volume bar ends up showing the Main stream and
        // select_volume the Sub stream, the same pairing onStopTrackingTouch and onMute use when
        // writing volumes.
        int originalVolumeValue = mApi.getMeeting().getAudioStreamVolume(AudioStreamTypeEntity.Sub);
        int selectVolumeValue = mApi.getMeeting().getAudioStreamVolume(AudioStreamTypeEntity.Main);
        originalVolume.setProgress(selectVolumeValue);
        selectVolume.setProgress(originalVolumeValue);
        mAdapter = new TranslationAdapter(this);
        // The list is still empty here; refresh fills it.
        mAdapter.setData(mTranslationLanguages);
        mAdapter.setAdapterListener(this);
        mListView.setAdapter(mAdapter);
        updateChannel();
        updateBottomView();
        ServiceManager.getMeetingService().addMeetingListener(mMeetingLsnAdapter);
        ServiceManager.getMeetingService().addMediaListener(mMediaListener);
    }

    /**
     * Posted so the check runs after layout, when the height is measured. If the bottom panel is
     * shorter than 252dp, it drops its BELOW rule and the list is anchored ABOVE it instead;
     * taller panels leave the layout untouched, and once changed the rules are never restored.
     */
    private void updateBottomView() {
        mBottomView.post(() -> {
            int heightOfBottomView = DensityUtils.dp2px(TranslationSettingActivity.this, 252f);
            if (mBottomView.getHeight() < heightOfBottomView) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomView.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.BELOW);
                mBottomView.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
                listParams.addRule(RelativeLayout.ABOVE, R.id.ll_volume);
                mListView.setLayoutParams(listParams);
            }
        });
    }

    private void updateChannel() {
        // Example: if the user's own active language is 3 and the channel being received is also
        // 3, reception is switched to the original (sub [0], unSub [3]), and the list is rebuilt
        // by the success callback rather than here.
        int activeLanguage = mApi.getMeeting().getSelfInterpretInfo().getActiveLanguage().getId();
        int currentRecvChannel = getcurrentRecvChannel();
        if (activeLanguage == currentRecvChannel) {
            setReceiveChannel(ORIGINAL_ID);
        } else {
            refresh();
        }
    }

    /**
     * Builds the original row followed by the meeting's languages, marks the one matching the
     * received channel as selected, renames the others through ModelUtil.convertLanguage and drops
     * the user's own active language.
     */
    private void refresh() {
        final List<TranslationLanguageEntity> languages = new ArrayList<>();
        List<TranslationLanguageEntity> newList = new ArrayList<>();
        // A fresh original entity on each run, so its selected flag starts false.
        originalEntity = new TranslationLanguageEntity();
        originalEntity.setName(AppWrapper.getString(R.string.tk_translator_origin));
        originalEntity.setId(ORIGINAL_ID);
        languages.add(originalEntity);
        int activeLanguageId = mApi.getMeeting().getSelfInterpretInfo().getActiveLanguage().getId();
        languages.addAll(mApi.getMeeting().getTranslationLanguages());
        // This list is only used in the log line below.
        List<Integer> audioRecvChannel = mApi.getMeeting().getAudioRecvChannel();
        int currentRecvChannel = getcurrentRecvChannel();

        YLog.i(TAG, "languages:" + languages + " audioList:" + audioRecvChannel);
        for (int i = 0; i < languages.size(); i++) {
            if (currentRecvChannel == languages.get(i).getId()) {
                languages.get(i).setSelected(true);
            }
            // i > ORIGINAL_ID skips index 0, the original row, which relies on ORIGINAL_ID being
            // 0.
            if (i > ORIGINAL_ID && languages.get(i).getId() != activeLanguageId) {
                languages.get(i).setName(ModelUtil.convertLanguage(languages.get(i).getName()));
            }
            newList.add(languages.get(i));
            // Example: with rows [original(0), A(2), B(3)] and active language 3, B is added then
            // removed, leaving [original, A]; the removed entry was never renamed.
            if (i > ORIGINAL_ID && languages.get(i).getId() == activeLanguageId) {
                newList.remove(languages.get(i));
            }
        }
        // The Sub-stream bar is usable only while a non-original channel is received, and the
        // adapter's list is only mutated inside this UI-thread block.
        ThreadPool.runOnUiThread(() -> {
            selectVolume.setEnAble(currentRecvChannel != ORIGINAL_ID);
            mTranslationLanguages.clear();
            mTranslationLanguages.addAll(newList);
            mAdapter.notifyDataSetChanged();
            updateBottomView();
        });
    }

    /**
     * Language-list or own-interpretation changes re-run updateChannel; the end of interpretation,
     * the end of the meeting or being moved into the lobby close the screen.
     */
    private MeetingLsnAdapter mMeetingLsnAdapter = new MeetingLsnAdapter() {
        @Override
        public void onNotifyTranslationLanguagesChanged(int meetingId, List<TranslationLanguageEntity> languages) {
            updateChannel();
        }

        @Override
        public void onSelfInterpretationUpdate(int meetingId, InterpreterInfoEntity selfInfo, boolean isInterpretCall) {
            updateChannel();
        }

        @Override
        public void onNotifyInterpretationFinish(int meetingId) {
            finish();
        }

        @Override
        public void onMeetingFinished(int meetingId, int reason, String reasonText, MeetingFinishEntity meetingFinishEntity) {
            finish();
        }

        @Override
        public void onSelfLobbyChange(int meetingId, boolean inLobby) {
            if (inLobby) {
                finish();
            }
        }
    };

    /**
     * Decoder volume changes move the real_volume bar; a rejected channel switch shows a toast.
     */
    private IMediaListener mMediaListener = new MediaLsnAdapter() {
        @Override
        public void onDecoderVolumeChange(int meetingId, int volume) {
            originalVolume.setProgress(volume);
        }

        @Override
        public void onSetRecvChannelFailed(int meetingId) {
            ToastUtil.toast(getActivity(), getString(R.string.tk_translator_select_no_exist));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listeners added in onCreateCustom.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingLsnAdapter);
        ServiceManager.getMeetingService().removeMediaListener(mMediaListener);
    }

    /**
     * Picks the first non-original channel among the first two received. Examples: [0,4] gives 4,
     * [4,0] gives 4, [5] gives 5, and an empty list gives 0.
     */
    private int getcurrentRecvChannel() {
        int currentChannel = 0;
        List<Integer> audioRecvChannel = mApi.getMeeting().getAudioRecvChannel();
        if (audioRecvChannel.size() > 1) {
            currentChannel = audioRecvChannel.get(0) == ORIGINAL_ID ? audioRecvChannel.get(1) : audioRecvChannel.get(0);
        } else if (audioRecvChannel.size() > 0) {
            currentChannel = audioRecvChannel.get(0);
        }
        return currentChannel;
    }

    /**
     * Subscribes the chosen channel and unsubscribes the current one unless it is the original,
     * which is never unsubscribed. Example: current 4, pick 2 gives sub [2], unSub [4]; current 0,
     * pick 2 gives sub [2], unSub [].
     */
    private void setReceiveChannel(int id) {
        int currentRecvChannel = getcurrentRecvChannel();
        List<Integer> sub = new ArrayList<>();
        sub.add(id);
        List<Integer> unSub = new ArrayList<>();
        if (currentRecvChannel != ORIGINAL_ID) {
            unSub.add(currentRecvChannel);
        }
        YLog.i(TAG, "setAudioRecvChannel sub:" + sub + " unSub:" + unSub);
        mApi.getMeeting().setAudioRecvChannel(sub, unSub, mAudioRecvCallBack);
    }

    /**
     * Success rebuilds the list so the selection mark follows the new channel; failure is only
     * logged here.
     */
    private final CallBack mAudioRecvCallBack = new CallBack<Object, BizCodeModel>() {
        @Override
        public void onSuccess(Object data) {
            YLog.i(TAG, "setAudioRecvChannel onSuccess");
            refresh();
        }

        @Override
        public void onFailure(BizCodeModel model) {
            YLog.i(TAG, "setAudioRecvChannel onFailure:" + model);
        }
    };

    /**
     * Volume results are only logged; the bars are not moved back on failure.
     */
    private final CallBack mStreamVolume = new CallBack<Object, BizCodeModel>() {
        @Override
        public void onSuccess(Object data) {
            YLog.i(TAG, "setAudioStreamVolume onSuccess");
        }

        @Override
        public void onFailure(BizCodeModel model) {
            YLog.i(TAG, "setAudioStreamVolume onFailure:" + model);
        }
    };

    @Override
    public void onItemClick(View view, TranslationLanguageEntity languageEntity) {
        YLog.i(TAG, languageEntity.getName() + languageEntity.getId());
        // Tapping a row requests that row's channel; the list updates only after the request
        // succeeds.
        setReceiveChannel(languageEntity.getId());
    }

    /**
     * Sets the bar's stream to volume 0 without changing the bar's own progress.
     */
    @Override
    public void onMute(View mRootView) {
        YLog.i(TAG, "onMute:mRootView:" + mRootView.getId());
        if (R.id.real_volume == mRootView.getId()) {
            mApi.getMeeting().setAudioStreamVolume(AudioStreamTypeEntity.Main, 0, mStreamVolume);
        } else if (R.id.select_volume == mRootView.getId()) {
            mApi.getMeeting().setAudioStreamVolume(AudioStreamTypeEntity.Sub, 0, mStreamVolume);
        }
    }


    /**
     * Drag progress is only logged; the volume is applied in onStopTrackingTouch, so each drag
     * sends one request.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser, View mRootView) {
        YLog.i(TAG, "onProgressChanged:" + progress + "mRootView:" + mRootView.getId());
        if (R.id.real_volume == mRootView.getId()) {

        } else if (R.id.select_volume == mRootView.getId()) {

        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar, View mRootView) {
        YLog.i(TAG, "onStopTrackingTouch mRootView:" + mRootView.getId());
        // Sends the bar's final progress to the stream that bar displays.
        if (R.id.real_volume == mRootView.getId()) {
            mApi.getMeeting().setAudioStreamVolume(AudioStreamTypeEntity.Main, seekBar.getProgress(), mStreamVolume);
        } else if (R.id.select_volume == mRootView.getId()) {
            mApi.getMeeting().setAudioStreamVolume(AudioStreamTypeEntity.Sub, seekBar.getProgress(), mStreamVolume);
        }
    }

}
