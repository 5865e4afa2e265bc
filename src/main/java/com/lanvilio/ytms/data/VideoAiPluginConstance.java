/*
 * Holds the identifier strings of the video AI plugin packages in public static fields that are
 * read by class name, without creating an instance.
 */
package com.lanvilio.ytms.data;

public class VideoAiPluginConstance {
    public static String Effect = "com.lanvilio.android.effect";
    public static String Headwear = "com.lanvilio.android.headwear";
    public static String Border = "com.lanvilio.android.border";
    public static String Model = "com.lanvilio.android.model";
    public static String Filter = "com.lanvilio.android.filter";
    public static String Blur = "com.lanvilio.android.blur";
}
