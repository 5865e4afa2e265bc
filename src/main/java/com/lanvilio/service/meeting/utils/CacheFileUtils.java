package com.lanvilio.service.meeting.utils;

/**
 * Names the intent extra that carries the name of a cached whiteboard file from the meeting entry
 * to the step that copies it (CopyCacheFileUtils).
 */
public class CacheFileUtils {
    private static final String INTENT_KEY_FILE_NAME = "cache_file_name";

    public static String getIntentKey2FileName() {
        return INTENT_KEY_FILE_NAME;
    }
}
