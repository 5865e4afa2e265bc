/*
 * Holds the English display name for each barrage emoji id, using the same ids as the Chinese
 * table and the resource maps in BarrageEmojiManager.
 */
package com.lanvilio.view.richtext;

import java.util.HashMap;
import java.util.Map;

/**
 * 弹幕表情的英文名称
 */
public final class BarrageEmojiEN {
    public static final Map<String, String> list = new HashMap<String, String>() {
        {
            put("clap", "Clap");
            put("ok", "Ok");
            put("like", "Like");
            put("shake", "Shake");
            put("grip_fist", "Salute");
            put("peace", "Peace");
            put("rose", "Rose");
            put("celebrate", "Party");
        }
    };
}
