/*
 * Setter facade that forwards configuration to static helpers: it initializes ContextUtils with
 * the Android Context, toggles OpenSL ES usage and sets the audio record source.
 */
package org.lanvilio.adm;

import android.content.Context;

import org.lanvilio.adm.voiceengine.AdmAudioManager;
import org.lanvilio.adm.voiceengine.AdmAudioRecord;

public class JavaInterface {

    public JavaInterface(long nativeJavaInterface){

    }

    public void setContext(Context ctx) {
        ContextUtils.initialize(ctx);
    }

    public void setEnableOpenSlES(boolean isEnableOpenSlES) {
        // Enabling OpenSL ES means not blacklisting the device, hence the negation.
        AdmAudioManager.setBlacklistDeviceForOpenSLESUsage(!isEnableOpenSlES);
    }

    public void setAudioRecordSource(int audioSource){
        AdmAudioRecord.setAudioSource(audioSource);
    }
}
