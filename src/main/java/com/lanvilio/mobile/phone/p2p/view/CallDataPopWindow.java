/*
 * Shows a live call-statistics sheet with total send and receive bandwidth, a signal-level row,
 * the app version, and audio, video and screen-share sections that each have send and receive
 * columns. onCreateContentView inflates the layout, caches the views, sets the cloud-acceleration
 * label once, creates a Handler and calls loadData. loadData chooses which sections are visible
 * and requests a CallStatistic from the active call handler; when it arrives, the totals are
 * filled in and initSignal, setAudioData, setVideoData and setShareData render it. loadData also
 * reposts refreshTask every 3000 ms. The sheet registers with BackStackManager when it is created,
 * and dismiss or onDestroyView removes it and cancels the pending refresh.
 */
package com.lanvilio.mobile.phone.p2p.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ApkUtil;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.base.view.sheet.AbsSheet;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.mobile.phone.utils.BackStackManager;
import com.lanvilio.mobile.phone.utils.SignalLevelUtil;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IDeviceServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallStatistic;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylservice.config.PhoneConfig;
import com.lanvilio.ylservice.watermark.WatermarkManager;
import com.lanvilio.yltvcommon.abs.arouters.ISettingsARouter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The ISupportRestore hooks keep no state (saved writes nothing and restore takes Void), so a
 * restored sheet rebuilds everything from the active call handler on its next loadData.
 */
public class CallDataPopWindow extends AbsSheet implements PopWindowManager.ISupportRestore<Void> {
    private static final String TAG = "CallDataPopWindow";
    private TextView mDeviceText;
    private TextView mNetWorkText;
    private TextView mTextCloudAccelerate;
    private ViewGroup mVideoDataGroup;
    private ViewGroup mAudioDataGroup;
    private ViewGroup mShareDataGroup;
    /**
     * Created in onCreateContentView and used only to schedule refreshTask. Teardown null-checks
     * it because dismiss can run before the content view has been built.
     */
    private Handler mHandler;
    private LinearLayout mLlDeviceInfo;
    private TextView mTotalSendBandwidthText;
    private TextView mTotalRecvBandwidthText;
    private ISettingsARouter settingService = (ISettingsARouter) ModuleManager.getService("/ylsettings/router");


    /**
     * mDivider2 is shown or hidden together with the video section and mDivider3 together with the
     * share section, both in loadData, so each divider disappears with the section it separates.
     */
    private View mDivider1;
    private View mDivider2;
    private View mDivider3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both teardown paths call remove, so the entry is cleared whether the sheet is dismissed
        // directly or its view is destroyed some other way.
        BackStackManager.getInstance().push(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BackStackManager.getInstance().remove(this);
        if (mHandler != null) {
            // Cancels the queued loadData so it cannot run after the view is gone. loadData itself
            // never stops rescheduling.
            mHandler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public void dismiss() {
        // Cleanup runs before super.dismiss(), so the refresh is cancelled even if the base
        // dismissal tears the view down at once.
        BackStackManager.getInstance().remove(this);
        if (mHandler != null) {
            mHandler.removeCallbacks(refreshTask);
        }
        super.dismiss();
    }

    @Override
    public boolean onBackPressed() {
        // Dismisses the sheet itself and then returns whatever the base class decides about
        // consuming the back press.
        dismiss();
        return super.onBackPressed();
    }

    @Override
    protected View onCreateContentView(LinearLayout linearLayout) {
        final Context context = linearLayout.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.tk_calldata_popwindow, linearLayout, true);
        // Returning true consumes every touch that reaches the content view, so touches inside the
        // sheet are not passed on to the parent's own touch handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Posted so that it runs after the view has been attached. The watermark is then brought
        // in front of the newly added sheet rather than being covered by it.
        view.post(() -> WatermarkManager.getInstance().bringToFront(mActivity));
        view.findViewById(R.id_2.btn_close).setOnClickListener(this);
        mTextCloudAccelerate = view.findViewById(R.id_2.tv_cloud_accelerate);

        // Read only once here; loadData's refresh cycle never updates this label, so it keeps the
        // result seen when the sheet opened.
        boolean accelerate = SettingsManager.getInstance().getUcAccelerateResult().isAccelerate();

        boolean accVisible;
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        // The label is visible only when fusion cloud is enabled in settings, the account service
        // exists and the login permission supports it. Because && short-circuits, the router is
        // dereferenced only after the null check passes.
        accVisible = SettingsManager.getInstance().isFusionCloudEnable() && accountServiceRouter != null && accountServiceRouter.getCurLoginInfo().getPermission().isUcFusionCloudSupport();
        // Evaluated only when accVisible is already true, which guarantees accountServiceRouter is
        // non-null here. A permission that suggests closing fusion cloud hides the label.
        accVisible = accVisible && !(accountServiceRouter.getCurLoginInfo().getPermission().isFusionCloudSuggestClose());

        mTextCloudAccelerate.setVisibility(accVisible ? View.VISIBLE : View.GONE);
        mTextCloudAccelerate.setText(accelerate ? R.string.setting_cloud_accelerate_success : R.string.setting_cloud_accelerate_fail);

        mTotalSendBandwidthText = view.findViewById(R.id_2.total_send_bandwith);
        mTotalRecvBandwidthText = view.findViewById(R.id_2.total_recv_bandwith);
        mNetWorkText = view.findViewById(R.id_2.network);
        mLlDeviceInfo = view.findViewById(R.id_2.ll_device);
        mDeviceText = view.findViewById(R.id_2.device);
        mVideoDataGroup = view.findViewById(R.id_2.calldata_video);
        mAudioDataGroup = view.findViewById(R.id_2.calldata_audio);
        mShareDataGroup = view.findViewById(R.id_2.calldata_share);

        mDivider1 = view.findViewById(R.id_2.divider1);
        mDivider2 = view.findViewById(R.id_2.divider2);
        mDivider3 = view.findViewById(R.id_2.divider3);

        // The no-argument Handler binds to the Looper of the thread building the view, so
        // refreshTask and every view update it triggers run on that same thread.
        mHandler = new Handler();
        // The first call fills the sheet and queues the first refresh. Every later call comes from
        // refreshTask.
        loadData();
        return view;
    }

    /**
     * Sets the send and receive titles found under the given view to the normal typeface and
     * removes the header row's background. It changes only styling, not data.
     */
    private void resetStyle(View view) {
        TextView receiveTitle = view.findViewById(R.id_2.calldata_receive);
        receiveTitle.setTypeface(null, Typeface.NORMAL);
        receiveTitle.invalidate();

        TextView sendTitle = view.findViewById(R.id_2.calldata_send);
        sendTitle.setTypeface(null, Typeface.NORMAL);
        sendTitle.invalidate();

        View headerView = view.findViewById(R.id_2.call_title_item);
        headerView.setBackground(null);
    }


    /**
     * Runs once per refresh. It first sets section visibility from the current call, then requests
     * statistics, and setVideoData and setShareData later rely on that visibility to skip hidden
     * sections.
     */
    private void loadData() {
        final IPhoneHandler mCallApi = PhoneUIController.getInstance().getActiveHandler();
        // Any media type other than 0 hides the video section and its divider. The device-info row
        // is hidden as well when PhoneConfig says so, and no branch sets it visible again, so it
        // stays hidden for the life of this view.
        if (mCallApi.getMediaType() != 0) {
            if (!PhoneConfig.View.isShowDeviceInfo()) {
                mLlDeviceInfo.setVisibility(View.GONE);
            }
            mVideoDataGroup.setVisibility(View.GONE);
            mDivider2.setVisibility(View.GONE);
        } else {
            mVideoDataGroup.setVisibility(View.VISIBLE);
            mDivider2.setVisibility(View.VISIBLE);
        }

        CallSession session = mCallApi.getSession();
        // The share section appears only while the session reports that it is receiving a share. A
        // null session hides it.
        if (session != null && session.isReceivingShare()) {
            mShareDataGroup.setVisibility(View.VISIBLE);
            mDivider3.setVisibility(View.VISIBLE);
        } else {
            mShareDataGroup.setVisibility(View.GONE);
            mDivider3.setVisibility(View.GONE);
        }
        mCallApi.getCallStatistic(new CallBack<CallStatistic, BizCodeModel>() {
            @Override
            public void onSuccess(CallStatistic bean) {
                // An exception thrown while filling the views is logged here. Views updated before
                // the throw show the new values, the rest keep the previous refresh's values, and
                // the next cycle tries again.
                try {
                    int sendBitRate = bean.getSendVideoChannel().getBitRate() + bean.getSendAudioChannel().getBitRate() + bean.getSendShareChannel().getBitRate();
                    List<CallStatistic.VideoChannel> recvVideoChannels = bean.getRecvVideoChannels();
                    CallStatistic.VideoChannel shareChannel = bean.getRecvShareChannel();
                    int receBitRate;
                    // When video subscription is supported, the handler's aggregate received-video
                    // bandwidth is used. Otherwise only the first received video channel counts.
                    // With channels of 800,000 and 300,000, audio of 48,000 and no share, the
                    // second path gives 848,000.
                    if (mCallApi.supportVideoSubscribe()) {
                        receBitRate = bean.getRecvVideoBandwidth() + (shareChannel == null ? 0 : shareChannel.getBitRate());
                        receBitRate = bean.getRecvAudioChannel().getBitRate() + receBitRate;
                    } else {
                        CallStatistic.VideoChannel livingChannel = null;
                        // An empty channel list leaves livingChannel null, so the video term
                        // contributes 0 and the total falls back to audio plus share.
                        if (recvVideoChannels.size() > 0)
                            livingChannel = recvVideoChannels.get(0);
                        // getRecvAudioChannel() is dereferenced here without a null check; if it
                        // returns null, the surrounding catch stops this refresh.
                        receBitRate = (livingChannel == null ? 0 : livingChannel.getBitRate()) + bean.getRecvAudioChannel().getBitRate();
                        receBitRate = (shareChannel == null ? 0 : shareChannel.getBitRate()) + receBitRate;
                    }

                    // The totals divide by 1000.0 and keep the fraction, while the per-section
                    // rows divide integers and truncate. For 1,764,500, the total shows 1764.5 but
                    // a section row shows 1764.
                    mTotalSendBandwidthText.setText(getString(R.string.tk_calldata_total_send_bandwidth, StringUtils.getThousandNum(sendBitRate / 1000.0)));
                    mTotalRecvBandwidthText.setText(getString(R.string.tk_calldata_total_recv_bandwidth, StringUtils.getThousandNum(receBitRate / 1000.0)));
                    // The version string is fetched from the activity on every refresh, even
                    // though it does not change between cycles.
                    mDeviceText.setText(AppWrapper.getString(R.string.tk_version, ApkUtil.getAppVersionName(getActivity())));
                    // Each renderer reads only from bean and its own views, so the order matters
                    // only for how far a refresh gets before an exception lands in the catch
                    // above.
                    initSignal();
                    setAudioData(bean);
                    setVideoData(bean);
                    setShareData(bean);
                } catch (Exception e) {
                    YLog.e(TAG, " loadData " + e.getLocalizedMessage());
                }
            }
        });
        // The next refresh is queued as soon as the statistics are requested, not when they
        // arrive. A slow or missing callback therefore never stops the 3000 ms cycle. Only
        // dismiss() or onDestroyView() ends it.
        if (mHandler != null) mHandler.postDelayed(refreshTask, 3000);
    }

    /**
     * A single final instance is kept because Handler.removeCallbacks matches by identity. Posting
     * a fresh Runnable each time would leave queued refreshes that dismiss and onDestroyView could
     * not cancel.
     */
    private final Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            loadData();
        }

    };

    /**
     * Levels 0 to 3 each set their own icon and text. Any other value matches no case, so the row
     * keeps whatever the previous refresh showed.
     */
    private void initSignal() {
        int signalLevel = SignalLevelUtil.getInstance().getSignalLevel();
        switch (signalLevel) {
            case 0:
                mNetWorkText.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanvilio.basic.resource.R.drawable.cloud_tk_net_status_disconnect, 0, 0, 0);
                mNetWorkText.setText(R.string.tk_calldata_signal_no);
                break;
            case 1:
                mNetWorkText.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanvilio.basic.resource.R.drawable.cloud_tk_net_status_1, 0, 0, 0);
                mNetWorkText.setText(R.string.tk_calldata_signal_1);
                break;
            case 2:
                mNetWorkText.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanvilio.basic.resource.R.drawable.cloud_tk_net_status_2, 0, 0, 0);
                mNetWorkText.setText(R.string.tk_calldata_signal_2);
                break;
            case 3:
                mNetWorkText.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanvilio.basic.resource.R.drawable.cloud_tk_net_status_3, 0, 0, 0);
                mNetWorkText.setText(R.string.tk_calldata_signal_3);
                break;
        }
    }

    /**
     * Skipped when loadData hid the share section in this cycle. The MOS and RTT rows are hidden
     * for share, although the RTT text views are still filled below.
     */
    private void setShareData(CallStatistic bean) {
        if (mShareDataGroup.getVisibility() == View.GONE)
            return;
        mShareDataGroup.findViewById(R.id_2.calldata_mos).setVisibility(View.GONE);
        mShareDataGroup.findViewById(R.id_2.calldata_rtt).setVisibility(View.GONE);
        CallStatistic.VideoChannel sendShareChannel = bean.getSendShareChannel();
        TextView headerTextView = mShareDataGroup.findViewById(R.id_2.calldata_header);
        TextView sendBandwidthTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_bandwidth_send);
        TextView recvBandwidthTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_bandwidth_recv);
        TextView sendReResolutionTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_resolution_send);
        TextView recvReResolutionTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_resolution_recv);
        TextView sendFrameTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_fps_send);
        TextView recvFrameTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_fps_recv);
        TextView sendCodecTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_codec_send);
        TextView recvCodecTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_codec_recv);
        TextView sendJitterTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_jitter_send);
        TextView recvJitterTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_jitter_recv);
        TextView recvRttTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_rtt_recv);
        TextView sendRttTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_rtt_send);
        TextView sendLostPacketsCountTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_lost_packets_send);
        TextView recvLostPacketsCountTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_lost_packets_recv);
        TextView sendLostPacketsRateTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_lost_packets_rate_send);
        TextView recvLostPacketsRateTextView = mShareDataGroup.findViewById(R.id_2.tk_calldata_lost_packets_rate_recv);

        headerTextView.setText(getString(R.string.tk_calldata_share));
        CallStatistic.VideoChannel recvShareChannel = bean.getRecvShareChannel();
        // Receive values show only when the channel exists and either reports enabled or the
        // active handler says it is receiving a share. A disabled channel therefore still shows
        // numbers while a share is being received.
        if (recvShareChannel == null
                ||
                (!recvShareChannel.isEnable() && !PhoneUIController.getInstance().getActiveHandler().getIsReceivingShare())) {
            recvBandwidthTextView.setText("-");
            recvReResolutionTextView.setText("-");
            recvFrameTextView.setText("-");
            recvCodecTextView.setText("-");
            recvJitterTextView.setText("-");
            recvLostPacketsCountTextView.setText("-");
            recvLostPacketsRateTextView.setText("-");
            recvRttTextView.setText("-");
        } else {
            int receBitRate = recvShareChannel.getBitRate();
            int receResolutionWidth = recvShareChannel.getWidth();
            int receResolutionHeight = recvShareChannel.getHeight();
            int receFrameRate = recvShareChannel.getFrameRate();
            // Integer division truncates before formatting, so 1,999 shows as 1 Kbps and anything
            // below 1000 shows as 0 Kbps.
            recvBandwidthTextView.setText(StringUtils.getThousandNum(receBitRate / 1000) + " Kbps");
            recvReResolutionTextView.setText(receResolutionWidth + "x" + receResolutionHeight);
            recvFrameTextView.setText(receFrameRate + " fps");
            recvCodecTextView.setText(formatCodec(recvShareChannel.getCodec(),recvShareChannel.getProfile()));
            recvJitterTextView.setText(StringUtils.getThousandNum(recvShareChannel.getJitter()) + " ms");
            recvLostPacketsCountTextView.setText(StringUtils.getThousandNum(recvShareChannel.getTotalLossPackets()));
            // The loss rate is shown exactly as the channel reports it, with % appended and no
            // scaling.
            recvLostPacketsRateTextView.setText(recvShareChannel.getLossRate() + "%");
            recvRttTextView.setText(StringUtils.getThousandNum(recvShareChannel.getRtt()) + " ms");
        }

        // Send values need an enabled channel and a device service that reports screen capture
        // starting. If the service is missing or capture is not running, the row shows dashes even
        // when the channel is enabled.
        IDeviceServiceRouter deviceServiceRouter = (IDeviceServiceRouter) ModuleManager.getService("/device/service");
        if (sendShareChannel == null || !sendShareChannel.isEnable() || deviceServiceRouter == null || !deviceServiceRouter.isScreenCaptureStarting()) {
            sendBandwidthTextView.setText("-");
            sendReResolutionTextView.setText("-");
            sendFrameTextView.setText("-");
            sendCodecTextView.setText("-");
            sendJitterTextView.setText("-");
            sendLostPacketsCountTextView.setText("-");
            sendLostPacketsRateTextView.setText("-");
            sendRttTextView.setText("-");
        } else {
            sendBandwidthTextView.setText(StringUtils.getThousandNum(sendShareChannel.getBitRate() / 1000) + " Kbps");
            sendReResolutionTextView.setText(sendShareChannel.getWidth() + "x" + sendShareChannel.getHeight());
            sendFrameTextView.setText(sendShareChannel.getFrameRate() + " fps");
            sendCodecTextView.setText(formatCodec(sendShareChannel.getCodec(),sendShareChannel.getProfile()));
            sendJitterTextView.setText(StringUtils.getThousandNum(sendShareChannel.getJitter()) + " ms");
            sendLostPacketsCountTextView.setText(StringUtils.getThousandNum(sendShareChannel.getTotalLossPackets()));
            sendLostPacketsRateTextView.setText(sendShareChannel.getLossRate() + "%");
            sendRttTextView.setText(StringUtils.getThousandNum(sendShareChannel.getRtt()) + " ms");
        }
    }

    /**
     * Always runs, because the audio section is never hidden in loadData. The resolution and
     * frame-rate rows are removed since audio has neither, and MOS is shown only here.
     */
    private void setAudioData(CallStatistic bean) {
        CallStatistic.AudioChannel receAudioChannel = bean.getRecvAudioChannel();
        CallStatistic.AudioChannel sendAudioChannel = bean.getSendAudioChannel();
        TextView headerTextView = mAudioDataGroup.findViewById(R.id_2.calldata_header);
        TextView sendBandwidthTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_bandwidth_send);
        TextView recvBandwidthTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_bandwidth_recv);
        ViewGroup reResolutionLayout = mAudioDataGroup.findViewById(R.id_2.tk_calldata_resolution_line);
        ViewGroup frameLayout = mAudioDataGroup.findViewById(R.id_2.calldata_fps_line);
        TextView sendCodecTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_codec_send);
        TextView recvCodecTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_codec_recv);
        TextView sendJitterTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_jitter_send);
        TextView recvJitterTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_jitter_recv);
        TextView sendLostPacketsCountTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_lost_packets_send);
        TextView recvLostPacketsCountTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_lost_packets_recv);
        TextView sendLostPacketsRateTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_lost_packets_rate_send);
        TextView recvLostPacketsRateTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_lost_packets_rate_recv);
        TextView sendMosTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_mos_send);
        TextView recvMosTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_mos_recv);
        TextView sendRttTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_rtt_send);
        TextView recvRttTextView = mAudioDataGroup.findViewById(R.id_2.tk_calldata_rtt_recv);

        headerTextView.setText(getString(R.string.tk_calldata_audio));
        reResolutionLayout.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);

        // The send and receive sides are decided separately, so one direction can show numbers
        // while the other shows dashes.
        if (sendAudioChannel == null || !sendAudioChannel.isEnable()) {
            sendBandwidthTextView.setText("-");
            sendCodecTextView.setText("-");
            sendJitterTextView.setText("-");
            sendLostPacketsCountTextView.setText("-");
            sendLostPacketsRateTextView.setText("-");
            sendMosTextView.setText("-");
            sendRttTextView.setText("-");
        } else {
            sendBandwidthTextView.setText(StringUtils.getThousandNum(sendAudioChannel.getBitRate() / 1000) + " Kbps");
            // Audio codecs are shown by their enum name() directly, whereas the video and share
            // sections go through formatCodec.
            sendCodecTextView.setText(sendAudioChannel.getCodec().name());
            sendJitterTextView.setText(StringUtils.getThousandNum(sendAudioChannel.getJitter()) + " ms");
            sendLostPacketsCountTextView.setText(StringUtils.getThousandNum(sendAudioChannel.getTotalLossPackets()));
            sendLostPacketsRateTextView.setText(sendAudioChannel.getLossRate() + "%");
            sendMosTextView.setText(formatMosValue(sendAudioChannel.getMos()));
            // The RTT row for audio is filled from getDelay, while video and share fill theirs
            // from getRtt.
            sendRttTextView.setText(sendAudioChannel.getDelay() + " ms");
        }
        if (receAudioChannel == null || !receAudioChannel.isEnable()) {
            recvBandwidthTextView.setText("-");
            recvCodecTextView.setText("-");
            recvJitterTextView.setText("-");
            recvLostPacketsCountTextView.setText("-");
            recvLostPacketsRateTextView.setText("-");
            recvMosTextView.setText("-");
            recvRttTextView.setText("-");
        } else {
            recvBandwidthTextView.setText(StringUtils.getThousandNum(receAudioChannel.getBitRate() / 1000) + " Kbps");
            recvCodecTextView.setText(receAudioChannel.getCodec().name());
            recvJitterTextView.setText(StringUtils.getThousandNum(receAudioChannel.getJitter()) + " ms");
            recvLostPacketsCountTextView.setText(StringUtils.getThousandNum(receAudioChannel.getTotalLossPackets()));
            recvLostPacketsRateTextView.setText(receAudioChannel.getLossRate() + "%");
            // MOS goes through formatMosValue, so a raw value of 0 and a raw value of 127 both
            // appear as 0.0.
            recvMosTextView.setText(formatMosValue(receAudioChannel.getMos()));
            recvRttTextView.setText(receAudioChannel.getDelay() + " ms");
        }

    }

    /**
     * Skipped when loadData hid the video section for a non-zero media type. The MOS and RTT rows
     * are hidden here as for share, although the RTT text views are still filled.
     */
    private void setVideoData(CallStatistic bean) {
        if (mVideoDataGroup.getVisibility() == View.GONE)
            return;

        mVideoDataGroup.findViewById(R.id_2.calldata_mos).setVisibility(View.GONE);
        mVideoDataGroup.findViewById(R.id_2.calldata_rtt).setVisibility(View.GONE);

        TextView headerTextView = mVideoDataGroup.findViewById(R.id_2.calldata_header);
        TextView sendBandwidthTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_bandwidth_send);
        TextView recvBandwidthTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_bandwidth_recv);
        TextView sendReResolutionTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_resolution_send);
        TextView recvReResolutionTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_resolution_recv);
        TextView sendFrameTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_fps_send);
        TextView recvFrameTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_fps_recv);
        TextView sendCodecTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_codec_send);
        TextView recvCodecTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_codec_recv);
        TextView sendJitterTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_jitter_send);
        TextView recvJitterTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_jitter_recv);
        TextView recvRttTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_rtt_recv);
        TextView sendRttTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_rtt_send);
        TextView sendLostPacketsCountTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_lost_packets_send);
        TextView recvLostPacketsCountTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_lost_packets_recv);
        TextView sendLostPacketsRateTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_lost_packets_rate_send);
        TextView recvLostPacketsRateTextView = mVideoDataGroup.findViewById(R.id_2.tk_calldata_lost_packets_rate_recv);


        headerTextView.setText(getString(R.string.tk_calldata_video));
        // The receive fields are read up front with 0 as the fallback for a null channel. They are
        // displayed only in the else branch below, where the channel is known to be non-null and
        // enabled.
        CallStatistic.VideoChannel recvVideoChannel = bean.getRecvActiveVideoChannel();
        int receBitRate = recvVideoChannel == null ? 0 : recvVideoChannel.getBitRate();
        int receResolutionWidth = recvVideoChannel == null ? 0 : recvVideoChannel.getWidth();
        int receResolutionHeight = recvVideoChannel == null ? 0 : recvVideoChannel.getHeight();
        int receFrameRate = recvVideoChannel == null ? 0 : recvVideoChannel.getFrameRate();
        int recvJitter = recvVideoChannel == null ? 0 : recvVideoChannel.getJitter();
        int recvRttValue = recvVideoChannel == null ? 0 : recvVideoChannel.getRtt();
        int recvLostPacketsCountValue = recvVideoChannel == null ? 0 : recvVideoChannel.getTotalLossPackets();
        int recvLostPacketsRateValue = recvVideoChannel == null ? 0 : recvVideoChannel.getLossRate();

        CallStatistic.VideoChannel sendVideoChannel = bean.getSendVideoChannel();
        // Only isEnable() decides between values and dashes for the send side. Unlike the share
        // section, nothing is checked against the capture state.
        if (sendVideoChannel.isEnable()) {
            sendBandwidthTextView.setText(StringUtils.getThousandNum(sendVideoChannel.getBitRate() / 1000) + " Kbps");
            sendReResolutionTextView.setText(sendVideoChannel.getWidth() + "x" + sendVideoChannel.getHeight());
            sendFrameTextView.setText(sendVideoChannel.getFrameRate() + " fps");
            sendJitterTextView.setText(StringUtils.getThousandNum(sendVideoChannel.getJitter()) + " ms");
            sendRttTextView.setText(StringUtils.getThousandNum(sendVideoChannel.getRtt()) + " ms");
            sendLostPacketsCountTextView.setText(StringUtils.getThousandNum(sendVideoChannel.getTotalLossPackets()));
            sendLostPacketsRateTextView.setText(sendVideoChannel.getLossRate() + "%");
            sendCodecTextView.setText(formatCodec(sendVideoChannel.getCodec(),sendVideoChannel.getProfile()));
        } else {
            sendBandwidthTextView.setText("-");
            sendReResolutionTextView.setText("-");
            sendFrameTextView.setText("-");
            sendCodecTextView.setText("-");
            sendJitterTextView.setText("-");
            sendRttTextView.setText("-");
            sendLostPacketsCountTextView.setText("-");
            sendLostPacketsRateTextView.setText("-");
        }

        // A missing or disabled receive channel shows dashes in every row, so the zero defaults
        // read above never reach the screen.
        if (recvVideoChannel == null || !recvVideoChannel.isEnable()) {
            recvBandwidthTextView.setText("-");
            recvReResolutionTextView.setText("-");
            recvFrameTextView.setText("-");
            recvJitterTextView.setText("-");
            recvCodecTextView.setText("-");
            recvRttTextView.setText("-");
            recvLostPacketsCountTextView.setText("-");
            recvLostPacketsRateTextView.setText("-");
        } else {
            recvBandwidthTextView.setText(StringUtils.getThousandNum(receBitRate / 1000) + " Kbps");
            recvReResolutionTextView.setText(receResolutionWidth + "x" + receResolutionHeight);
            recvFrameTextView.setText(receFrameRate + " fps");
            recvCodecTextView.setText(formatCodec(recvVideoChannel.getCodec(),recvVideoChannel.getProfile()));
            recvJitterTextView.setText(StringUtils.getThousandNum(recvJitter) + " ms");
            recvRttTextView.setText(StringUtils.getThousandNum(recvRttValue) + " ms");
            recvLostPacketsCountTextView.setText(StringUtils.getThousandNum(recvLostPacketsCountValue));
            recvLostPacketsRateTextView.setText(recvLostPacketsRateValue + "%");
        }

    }


    /**
     * Both 0 and 127 render as "0.0". Any other value is divided by 10 and shown with one decimal,
     * so 42 becomes "4.2" and 5 becomes "0.5". DecimalFormat built from a pattern uses the default
     * locale's symbols, so the separator may not be a dot.
     */
    private static String formatMosValue(long mos_l) {
        if (mos_l == 0 || mos_l == 127) {
            return "0.0";
        }
        DecimalFormat format = new DecimalFormat("0.0");
        double mosDValue = mos_l / 10.0;
        return format.format(mosDValue);
    }


    /**
     * H264 with the HIGH profile gives "H.264 HP", and with any other profile, including null,
     * gives "H.264". H263 and APL_H264_SVC have fixed labels, and a null codec or any other value
     * gives "-".
     */
    private static String formatCodec(CallStatistic.VideoCodecs codecs, CallStatistic.VideoCodecProfile profile) {
        if (codecs == null)
            return "-";
        switch (codecs) {
            case H264:
                if (profile == CallStatistic.VideoCodecProfile.HIGH) {
                    return "H.264 HP";
                }
                return "H.264";
            case H263:
                return "H.263";
            case APL_H264_SVC:
                return "H.264-SVC";
            default:
                return "-";
        }
    }

    /**
     * The base class handles the click first. Only the close button then dismisses, which also
     * cancels the refresh cycle.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id_2.btn_close) {
            dismiss();
        }
    }

    /**
     * Reports whether the fragment is attached to its activity, not whether the view is actually
     * on screen.
     */
    @Override
    public boolean isShowing() {
        return isAdded();
    }

    /**
     * Writes nothing into the bundle, since every value shown is fetched again from the call
     * handler on refresh.
     */
    @Override
    public void saved(Bundle bundle) {

    }

    /**
     * Ignores its argument, which is typed Void, because the sheet rebuilds its contents from the
     * live call when shown.
     */
    @Override
    public void restore(Void data) {

    }

    /**
     * Returns the same constant for every instance, so all call-data sheets share one saved tag.
     */
    @Override
    public String getSavedTag() {
        return "CALL_DATA_POPWINDOW";
    }

}
