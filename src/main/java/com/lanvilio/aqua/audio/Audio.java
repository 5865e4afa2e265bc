/*
 * Native entry points for the audio subsystem: volume and mute, echo, noise and gain processing,
 * device connection, capture and playout restarts, file playback, recording, sound sharing, RTSP
 * codec settings, raw data channels and observer registration. Calls either return a Response at
 * once, or return void and report through a Callback. Some operations come in both forms, such as
 * restartAudioCapture and restartAudioCapture2. Mode getters return the Data holder of the
 * matching constant annotation, while the setters take the bare int. Events reach the
 * AudioObserver and AudioDataObserver instances added here.
 */
package com.lanvilio.aqua.audio;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class Audio {
/**
 * The result comes back on the Callback rather than being returned. getSpkVolume likewise delivers
 * the level as a boxed Integer through its Callback.
 */
public native static void setSpkVolume(
        int volume,
        Callback<Void> callback);

public native static void getSpkVolume(
        Callback<Integer> callback);

public native static Response<Void> setSingleChannelMode(
        boolean enable);

public native static void setMicVolume(
        int volume,
        Callback<Void> callback);

public native static void getMicVolume(
        Callback<Integer> callback);

public native static void getMicDeviceVolume(
        Callback<Integer> callback);

/**
 * Returns a Response directly; the matching isMicMuted reads the state back as a Boolean.
 */
public native static Response<Void> muteMic(
        boolean enable);

public native static Response<Void> muteSpk(
        boolean enable);

public native static Response<Boolean> isMicMuted();

public native static Response<Boolean> isSpkMuted();

public native static void enableAudioDns(
        boolean enable,
        Callback<Void> callback);

/**
 * The tone type is a single byte, unlike the int codes the other methods take.
 */
public native static void playTone(
        byte toneType,
        Callback<Void> callback);

public native static Response<Void> startSoundShare(
        int path);

public native static Response<Void> stopSoundShare(
        int mode);

public native static void enableAgc(
        boolean enable,
        Callback<Void> callback);

/**
 * Takes an int rather than a boolean like enableAgc, and isAecEnabled answers with an
 * EchoCancellation.Data rather than a Boolean.
 */
public native static void enableAec(
        int enable,
        Callback<Void> callback);

/**
 * Sets receive-side routing for one data type from two lists of boxed Integer values.
 * getAudioRecvChannel reads back a list for the same data type.
 */
public native static void setAudioRecvChannel(
        int audioDataType,
        ArrayList<Integer> audioUserIdList,
        ArrayList<Integer> audioDataTypes,
        Callback<Void> callback);

public native static void setAudioSendChannel(
        int audioDataType,
        int audioUserId,
        int channel, Callback<Void> callback);

public native static void stopRingTone(
        Callback<Void> callback);

public native static void setRingToneFilePath(
        String Path, Callback<Void> callback);

/**
 * sendData and sendSignal each take a channel and bytes. On the receiving side,
 * AudioDataObserver.onRecvData adds a user id and timestamp, while onRecvSignal keeps the same two
 * parameters.
 */
public native static Response<Void> sendData(
        int channel,
        byte[] data);

public native static Response<Void> sendSignal(
        int channel,
        byte[] data);

public native static void isSpkAvailable(
        Callback<Boolean> callback);

public native static void isMicAvailable(
        Callback<Boolean> callback);

public native static void startSystemAudioDetection(
        Callback<Void> callback);

public native static void stopSystemAudioDetection(
        Callback<Void> callback);

public native static void enableRtpStreamMixMic(
        int streamId,
        boolean enable,
        Callback<Void> callback);

public native static Response<Void> enableShareSpkPlay(
        boolean enable);

public native static void enableCni(
        boolean enable,
        Callback<Void> callback);

public native static Response<Boolean> isCniEnabled();

public native static Response<Boolean> isAudioDnsEnabled();
public native static Response<Boolean> isAgcEnabled();
public native static Response<EchoCancellation.Data> isAecEnabled();

public native static void startAllRtpStreamMix(
        int streamId,
        boolean enable,
        Callback<Void> callback);

public native static void stopAllRtpStreamMix(
        int streamId,
        Callback<Void> callback);

/**
 * Both settings are passed as ints, while isAnsEnabled answers with a NoiseBlockConfig rather than
 * an int.
 */
public native static void enableAns(
        int ansEnable,
        int needWarningTone,
        Callback<Void> callback);

public native static Response<NoiseBlockConfig> isAnsEnabled();

public native static void enableVtuner(
        boolean enable,
        Callback<Void> callback);

public native static Response<Boolean> isVtunerEnabled();

/**
 * Volume is addressed by a stream type plus an index; getAudioStreamVolume reads the same pair
 * back synchronously.
 */
public native static void setAudioStreamVolume(
        int type,
        int index,
        int value,
        Callback<Void> callback);

public native static Response<Integer> getAudioStreamVolume(
        int type, int index);

public native static Response<Boolean> isAudioPlayOutDisconnect(
        int type);

public native static Response<Boolean> isAudioRecordDisconnect(
        int audioDataType);

/**
 * Playout is keyed by a type and recording by an audio data type. isAudioPlayOutDisconnect and
 * isAudioRecordDisconnect query the same keys, and each disconnect method has a matching reconnect
 * method below.
 */
public native static void disconnectAudioPlayOut(
        int type,
        Callback<Void> callback);

public native static void disconnectAudioRecord(
        int audioDataType,
        Callback<Void> callback);

public native static void reconnectAudioPlayOut(
        int type,
        Callback<Void> callback);

public native static void reconnectAudioRecord(
        int audioDataType,
        Callback<Void> callback);

public native static void setAudioMode(int audioMode,
                                       Callback<Void> callback);

/**
 * Callback variant of restartAudioCapture, which instead returns a Response.
 */
public native static void restartAudioCapture2(Callback<Void> callback);

public native static void setMicDeviceVolume(int volume,
                                             Callback<Void> callback);

/**
 * Paired with getAudioApiMode, which returns the mode wrapped in AudioApiMode.Data; call getData()
 * on it for the int.
 */
public native static Response<Void> setAudioApiMode(
        int audioApiMode);

public native static Response<AudioApiMode.Data> getAudioApiMode();

public native static Response<Void> setAudioAecMode(
        int aecMode);

public native static Response<AudioAecMode.Data> getAudioAecMode();

public native static Response<Integer> getAudioSendChannel(
        int audioDataType,
        int audioUserId);

public native static Response<ArrayList<Integer>> getAudioRecvChannel(
        int audioDataType);

public native static Response<ArrayList<Integer>> getSpeakerIds(
        int audioDataType);

/**
 * Answers with a Boolean inside the Response, unlike startSoundShare, which returns
 * Response<Void>.
 */
public native static Response<Boolean> prepareSoundShare(
        String path,
        String advancedContent,
        String mediaFileContent);

public native static Response<Void> startPlayFile(
        String playFilePath,
        boolean repeat);

public native static Response<Void> stopPlayFile();

public native static Response<Boolean> isPlayingFile();

/**
 * The microphone test is split into separate record and playback start/stop pairs.
 * getCurrentMicrophoneEnergy and getCurrentSpeakerEnergy return levels as Integer.
 */
public native static Response<Void> startRecordForMicrophoneTest();

public native static Response<Void> stopRecordForMicrophoneTest();

public native static Response<Void> startPlaybackForMicrophoneTest();

public native static Response<Void> stopPlaybackForMicrophoneTest();

public native static Response<Integer> getCurrentMicrophoneEnergy();

public native static Response<Integer> getCurrentSpeakerEnergy();

/**
 * Takes an AudioCodec for one type; getRtspAudioCodecInfo returns an AudioCodec for the same type
 * key.
 */
public native static Response<Void> setRtspAudioCodecInfo(
        int type,
        AudioCodec info);

public native static Response<AudioCodec> getRtspAudioCodecInfo(
        int type);

public native static Response<Void> setRtspRtpKeepAlive(
        boolean enable);

public native static Response<Void> setAudioSourceMode(
        int mode);

public native static Response<AudioSourceMode.Data> getAudioSourceMode();

public native static Response<Boolean> setShareAudioDevice(
        String audioDeviceName);

public native static Response<Boolean> getAudioFocusStatus();

public native static void setAudioBypass(int type,
                                         Callback<Void> callback);

public native static Response<Void> setAudioExclusiveMode(
        boolean enable);

public native static Response<Boolean> getAudioExclusiveMode();

public native static Response<Stats> getStats(
        int rtpType);

public native static Response<Integer> getIncentiveId(
        int rtpType);

public native static Response<Boolean> isShareSoundSharing();

public native static Response<Void> restartAudioCapture();

public native static Response<Void> restartAudioPlayout();

public native static Response<Void> restartCaptureAndPlayout();

public native static Response<Void> switchIncentiveUser(
        int from,
        int to);

/**
 * Takes a reason code, an importance flag passed as an int, and a boolean for whether to delay the
 * restart.
 */
public native static Response<Void> restartAudioHardwareCapture(
        int restartReason,
        int isImportant,
        boolean delayRestart);

public native static Response<Void> setEnableAutoDump(
        boolean enable);

public native static Response<Boolean> getEnableAutoDump();

/**
 * Callback variant of restartCaptureAndPlayout; restartAudioPlayout2 below does the same for
 * restartAudioPlayout.
 */
public native static void restartCaptureAndPlayout2(
        Callback<Void> callback);

/**
 * Registers an AudioDataObserver for raw data events; addObserver near the end does the same for
 * AudioObserver.
 */
public native static void addDataObserver(
        AudioDataObserver callback);

public native static void removeDataObserver(
        AudioDataObserver callback);

public native static Response<Void> setMediaYrtcEnable(
        boolean enable);

public native static Response<Boolean> getMediaYrtcEnable();

public native static Response<Void> addFilterUser(
        int streamId,
        int userId);

public native static Response<Void> removeFilterUser(
        int streamId,
        int userId);

/**
 * Samples are passed as an ArrayList of boxed Short values along with their sample rate and
 * channel count, the same shape AudioFrameData holds.
 */
public native static Response<Void> postMicFraming(
        int sampleRate,
        int channel,
        ArrayList<Short> audioFramingData);

public native static Response<Void> startAudioMicMergeFraming();

public native static Response<Void> stopAudioMicMergeFraming();

public native static Response<Void> setEnableIpvpDumpToMemory(
        boolean enable);

public native static Response<Boolean> getEnableIpvpDumpToMemory();

public native static Response<Void> startAudioRecord(
        int type,
        String path);

public native static Response<Void> stopAudioRecord(
        int type,
        String path);

public native static Response<MicCaptureType.Data> getMicCaptureMode();

public native static Response<Void> setMicCaptureMode(
        int micCaptureMode);

public native static Response<Void> setCaptureRawMode(
        boolean caputureRaw);

public native static Response<Boolean> hasMicPermission();

public native static Response<Boolean> getCaptureRawMode();

public native static Response<Boolean> getSingleChannelMode();

public native static void setRtspLocalMicMute(
        int userId,
        boolean mute,
        Callback<Void> callback);

public native static void restartAudioPlayout2(
        Callback<Void> callback);

/**
 * The parameters mirror AudioDataObserver.onSendAudioNetData: data type, byte blob, a separate
 * size, and RTP extension info.
 */
public native static Response<Void> recvAudioNetData(
        int dataType,
        byte[] blob,
        int size,
        AudioRtpExtendInfo audioRtpExtendInfo);

/**
 * Both status getters return the Data holder of their own constant annotation; read it with
 * getData().
 */
public native static Response<AudioOccupancy.Data> getAudioOccupancyStatus();

public native static Response<SystemCallStatus.Data> getSystemCallStatus();

public native static void addObserver(AudioObserver callback);

public native static void removeObserver(
        AudioObserver callback);

/**
 * Adds and removes sub-streams of one stream in a single call, taking two lists of boxed Integer
 * ids.
 */
public native static void updateSubRtpStreamList(
        int streamId,
        ArrayList<Integer> needAddStreamList,
        ArrayList<Integer> needRemoveStreamList,
        Callback<Void> callback);
}
