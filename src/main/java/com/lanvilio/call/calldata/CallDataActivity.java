package com.lanvilio.call.calldata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.model.CallStatistic;
import com.lanvilio.service.meeting.ylservice.model.DebugStatsItem;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Call statistics of the active meeting: signal, bandwidth and the audio, video and share
 * channels, read again every two seconds while the screen shows.
 */
public class CallDataActivity extends YlTitleBarActivity {
    private static final long REFRESH_INTERVAL = 2000;

    private final CallBack.Releasable mReleasable = new CallBack.Releasable();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DebugFormAdapter mAdapter;

    private final Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            refresh();
            mHandler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    public static void start(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CallDataActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.tk_calldata_activity);
        setTitle(R.string.tk_calldata_title);
        ListView listView = findViewById(R.id.list_view);
        mAdapter = new DebugFormAdapter(this);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.post(mRefreshTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mRefreshTask);
    }

    @Override
    protected void onDestroy() {
        mReleasable.setRelease(true);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void refresh() {
        IMeetingHandler meeting = ServiceManager.getMeetingService().getActiveMeeting();
        if (meeting == null) {
            return;
        }
        meeting.getMedia().getCallStatistic(new CallBack<CallStatistic, BizCodeModel>(mReleasable) {
            @Override
            public void onSuccess(CallStatistic data) {
                if (data != null) {
                    mAdapter.setData(toItems(data));
                }
            }
        });
    }

    static List<DebugStatsItem> toItems(CallStatistic stat) {
        List<DebugStatsItem> items = new ArrayList<>();
        items.add(title(R.string.tk_calldata_network));
        items.add(item(R.string.tk_calldata_signal, String.valueOf(stat.getSignalBar())));
        items.add(item(R.string.tk_calldata_send_bandwidth, stat.getSendVideoBandwidth() + " kbps"));
        items.add(item(R.string.tk_calldata_recv_bandwidth, stat.getRecvVideoBandwidth() + " kbps"));
        addAudio(items, R.string.tk_calldata_audio_send, stat.getSendAudioChannel());
        addAudio(items, R.string.tk_calldata_audio_recv, stat.getRecvAudioChannel());
        addVideo(items, R.string.tk_calldata_video_send, stat.getSendVideoChannel());
        if (stat.getRecvVideoChannels() != null) {
            for (CallStatistic.VideoChannel channel : stat.getRecvVideoChannels()) {
                addVideo(items, R.string.tk_calldata_video_recv, channel);
            }
        }
        addVideo(items, R.string.tk_calldata_share_send, stat.getSendShareChannel());
        addVideo(items, R.string.tk_calldata_share_recv, stat.getRecvShareChannel());
        return items;
    }

    private static void addAudio(List<DebugStatsItem> items, int titleRes, CallStatistic.AudioChannel channel) {
        if (channel == null) {
            return;
        }
        items.add(title(titleRes));
        items.add(item(R.string.tk_calldata_codec, String.valueOf(channel.getCodec())));
        items.add(item(R.string.tk_calldata_bitrate, channel.getBitRate() + " kbps"));
        items.add(item(R.string.tk_calldata_loss_rate, channel.getLossRate() + "%"));
        items.add(item(R.string.tk_calldata_jitter, channel.getJitter() + " ms"));
    }

    private static void addVideo(List<DebugStatsItem> items, int titleRes, CallStatistic.VideoChannel channel) {
        if (channel == null) {
            return;
        }
        items.add(title(titleRes));
        items.add(item(R.string.tk_calldata_codec, String.valueOf(channel.getCodec())));
        items.add(item(R.string.tk_calldata_resolution, channel.getWidth() + "x" + channel.getHeight()));
        items.add(item(R.string.tk_calldata_frame_rate, channel.getFrameRate() + " fps"));
        items.add(item(R.string.tk_calldata_bitrate, channel.getBitRate() + " kbps"));
        items.add(item(R.string.tk_calldata_loss_rate, channel.getLossRate() + "%"));
    }

    private static DebugStatsItem title(int res) {
        return new DebugStatsItem(AppWrapper.getString(res), "", DebugStatsItem.DebugStatsType.TITLE);
    }

    private static DebugStatsItem item(int res, String value) {
        return new DebugStatsItem(AppWrapper.getString(res), value, DebugStatsItem.DebugStatsType.ITEM);
    }
}
