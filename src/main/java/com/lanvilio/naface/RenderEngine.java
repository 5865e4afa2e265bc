/*
 * Loads the naface_jni native library when the class is first initialized, then delegates Bootrap
 * to the JNI base class.
 */
package com.lanvilio.naface;

public class RenderEngine extends com.lanvilio.naface.jni.RenderEngine {

    static {
        System.loadLibrary("naface_jni");
    }

    public static void Bootrap() {
        com.lanvilio.naface.jni.RenderEngine.Bootrap();
    }
}
