/*
 * Static native methods forming the Java side of the audio device layer, with no Java state or
 * logic of their own. Most queries and settings return a Response at once, while permission
 * updates and volume setting report completion through a Callback. Changes arrive later on
 * DeviceObserver instances passed to addObserver. Calling any method before its native library is
 * loaded throws UnsatisfiedLinkError.
 */
package com.lanvilio.aqua.audio_device;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class Device {
    /**
     * Registers an observer whose DeviceObserver methods receive device list, selection and status
     * changes; pair with removeObserver to stop delivery.
     */
    native static public void addObserver(DeviceObserver observer);
    native static public void removeObserver(DeviceObserver observer);
    native static public Response<Boolean> isAecAvailable();
    native static public Response<ArrayList<DeviceInfo>> getSpeakers();
    native static public Response<ArrayList<DeviceInfo>> getMicrophones();
    native static public Response<Boolean> isActualSpeakerDefault();
    native static public Response<DeviceInfo> getCurrentActualUsedSpeaker();
    native static public Response<DeviceInfo> getCurrentActualUsedMicrophone();
    /**
     * Takes a speaker identifier string and returns the DeviceInfo the native side pairs with it.
     */
    native static public Response<DeviceInfo> getMatchedSpeaker(String currentUsedSpeaker);
    native static public Response<DeviceInfo> getMatchedMicrophone(String currentUsedMicrophone);
    native static public Response<Void> setSpeakers(ArrayList<DeviceInfo> speakers);
    native static public Response<Void> setMicrophones(ArrayList<DeviceInfo> microphones);
    native static public Response<Void> setCurrentUsedSpeaker(String deviceId);
    native static public Response<String> getCurrentUsedSpeaker();
    native static public Response<Void> setCurrentUsedMicrophone(String deviceId);
    native static public Response<String> getCurrentUsedMicrophone();
    native static public Response<DeviceInfo> getSystemUsedSpk();
    native static public Response<DeviceInfo> getSystemUsedMic();
    native static public Response<Integer> getCurrentMicSampleRate();
    native static public Response<Void> setCurrentUsedMicrophoneDevice(int device);
    /**
     * No Response here; the outcome comes back asynchronously through the Callback.
     */
    native static public void updateMicrophonePermissionStatus(boolean permitted, Callback<Void> callback);
    native static public void updateBluetoothPermissionStatus(boolean permitted, Callback<Void> callback);
    native static public void updateSystemCallPermissionStatus(boolean permitted, Callback<Void> callback);
    native static public Response<Void> enableBuiltInAec(boolean enable);
    native static public Response<Boolean> isBuiltInAecAvailable();
    native static public Response<Void> enableBuiltInAns(boolean enable);
    native static public Response<Boolean> isBuiltInAnsAvailable();
    native static public Response<Void> enableBuiltInAgc(boolean enable);
    native static public Response<Boolean> isBuiltInAgcAvailable();
    native static public Response<AudioDeviceStatus.Data> getOutputDeviceConnectStatus();
    /**
     * Volumes are shorts chosen by streamType; the max and min getters take the same streamType,
     * and setSystemStreamVolume reports its result through a Callback.
     */
    native static public Response<Short> getSystemStreamVolume(short streamType);
    native static public void setSystemStreamVolume(short streamType, short volume, Callback<Void> callback);
    native static public Response<Short> getSystemStreamMaxVolume(short streamType);
    native static public Response<Short> getSystemStreamMinVolume(short streamType);
}
