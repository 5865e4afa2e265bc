package com.lanvilio.naface.jni;

/**
 * Static entry points that install a native log callback and set the native log level.
 */
public class naface {
  public static void SetLogCallback(Logger logger) {
    // A null logger passes address 0.
    nafaceJNI.SetLogCallback(Logger.getCPtr(logger), logger);
  }

  public static void SetLogLevel(int level) {
    nafaceJNI.SetLogLevel(level);
  }

}
