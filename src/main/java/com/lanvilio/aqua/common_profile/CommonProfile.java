/*
 * Static native entry points for the common profile; every method runs in native code and the
 * class keeps no state of its own. Results come back as Response values, and observers of type
 * CommonProfileObserver are added and removed through the two observer methods.
 */
package com.lanvilio.aqua.common_profile;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class CommonProfile {
    public static native Response<Boolean> initializeCommonProfile();

    public static native Response<ArrayList<CountryCode>> getCountryCodeList();

    public static native void addObserver(CommonProfileObserver observer);

    public static native void removeObserver(CommonProfileObserver observer);

    /**
     * Takes one of the AudioDeviceType constants, checked only at compile time; the matching
     * getter reports the type boxed in AudioDeviceType.Data.
     */
    public static native Response<Void> setAudioDeviceType(
            @AudioDeviceType int audio_device_type
    );

    public static native Response<AudioDeviceType.Data> getAudioDeviceType();

    public static native Response<String> getPreviewDescription();

    public static native Response<Void> setCommonProfileSavePath(
            String common_profile_save_path
    );

    public static native Response<String> getCommonProfileSavePath();
}
