/*
 * Holds the Chinese display name for each barrage emoji id, using the same ids as the English
 * table and the resource maps in BarrageEmojiManager.
 */
package com.lanvilio.view.richtext;

import java.util.HashMap;
import java.util.Map;

/**
 * 弹幕表情的中文名称
 */
public final class BarrageEmojiCN {
    public static final Map<String, String> list = new HashMap<String, String>() {
        {
            put("clap", "鼓掌");
            put("ok", "Ok");
            put("like", "赞");
            put("shake", "握手");
            put("grip_fist", "抱拳");
            put("peace", "胜利");
            put("rose", "鲜花");
            put("celebrate", "庆祝");
        }
    };
}
