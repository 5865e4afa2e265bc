/*
 * Exposes one flag, voice conversion, read from im.voice_convert with fallback true.
 */
package com.lanvilio.ylservice.config;

public class IMessageConfig extends BaseConfig {

    private final static String IMESSAGE_VOICE_CONVERT = "im.voice_convert";

    public static boolean isVoiceTransferEnable(){
        return getBoolProfile(IMESSAGE_VOICE_CONVERT,true);
    }
}
