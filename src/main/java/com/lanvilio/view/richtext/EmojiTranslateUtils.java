/*
 * Translates emoji names in bracket form between languages. init must run first: it loads
 * EmojiLanguage's Chinese and English tables and builds the name-to-key reverse tables, and every
 * lookup here finds nothing before that. Forward lookups turn a key into a name in the device
 * language, with English for any language other than "zh_CN". Reverse lookups turn a name in
 * either language into its key. translateEmoji rewrites each bracketed name that is not already in
 * the device language.
 */
package com.lanvilio.view.richtext;

import android.text.TextUtils;

import com.lanvilio.ylservice.utils.DeviceUtils;
import com.lanvilio.ylservice.utils.EmojiLanguage;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * emoji解析类
 */
public final class EmojiTranslateUtils {
    private static final String TAG = "EmojiTranslateUtils";

    public static final String CN = "zh_CN";
    public static final String EN = "en";

    /**
     * Non-greedy, so each bracket pair is a separate match; BarrageEmojiManager.setEmoji also
     * scans with this pattern.
     */
    public static final Pattern PATTERN = Pattern.compile("\\[(.*?)\\]");
    public static final char[] PREFIX_NEW = "[".toCharArray();
    public static final char[] SUFFIX = "]".toCharArray();

    /**
     * 语言表
     */
    public static final HashMap<String, Map<String, String>> LANGUAGE_MAP = new HashMap<>();

    /**
     * 反向表：方便查询
     */
    public static final HashMap<String, Map<String, String>> LANGUAGE_REVERSE_MAP = new HashMap<>();

    /**
     * 初始化
     */
    public static void init() {
        // Must populate EmojiLanguage's tables before they are registered below.
        EmojiLanguage.init();
        LANGUAGE_MAP.put("zh_CN", EmojiLanguage.cnMap);
        LANGUAGE_MAP.put("en", EmojiLanguage.enMap);
        // 必须放到初始化的最后来执行
        reverseLanguageMap(LANGUAGE_MAP);
    }

    /**
     * 反向表：方便查询
     *
     * @param map
     */
    public static void reverseLanguageMap(HashMap<String, Map<String, String>> map) {
        // Maps each name back to its key per language, skipping null tables and values. If two
        // keys share a name, the key iterated last wins.
        for (String languageKey : map.keySet()) {
            Map<String, String> spemap = map.get(languageKey);
            Map<String, String> resmap = new HashMap<String, String>();
            if (spemap != null) {
                for (String key : spemap.keySet()) {
                    String value = spemap.get(key);
                    if (value != null) {
                        resmap.put(value, key);
                    }
                }
                LANGUAGE_REVERSE_MAP.put(languageKey, resmap);
            }
        }
    }

    /**
     * 根据key获取表情文字串
     *
     * @param resId 资源id
     * @return 国语标识:表情 用map里的key[val]获取
     */
    public static String getTranslateEmojiStrByResId(String resId) {
        // The language comes from DeviceUtils on each call, so a device language change is picked
        // up at once.
        return getTranslateEmojiStr(resId, DeviceUtils.getLanguage());
    }

    /**
     * 获取表情文字串 如：微笑
     *
     * @param resId    表情资源key
     * @param language
     * @return 国语标识:表情 用map里的key[val]获取
     */
    public static String getTranslateEmojiStr(String resId, String language) {
        // Any language other than "zh_CN" reads the English table, so "fr" gets English names. A
        // missing key yields null; "" comes back only when the table itself is absent.
        String result = "";
        if (CN.equals(language)) {
            Map<String, String> map = LANGUAGE_MAP.get(CN);
            if (map != null) {
                result = map.get(resId);
            }
        } else {
            Map<String, String> map = LANGUAGE_MAP.get(EN);
            if (map != null) {
                result = map.get(resId);
            }
        }
        return result;
    }

    /**
     * 获取带表情标识格式的表情文字串  如：[微笑]
     *
     * @param resId 表情资源key
     * @return
     */
    public static String getFormatEmojiStrByResId(String resId) {
        // Both an empty key and a key with no name in the device language give "". Otherwise the
        // name is wrapped as "[name]".
        if (TextUtils.isEmpty(resId)) {
            return "";
        }
        String emojiTxt = getTranslateEmojiStrByResId(resId);
        if (TextUtils.isEmpty(emojiTxt)) {
            return "";
        }
        return String.valueOf(PREFIX_NEW) +
                emojiTxt +
                String.valueOf(SUFFIX);
    }

    /**
     * 获取英文带有表情标识格式的表情文字 如：[smile]
     *
     * @param resId 表情资源key
     * @return
     */
    public static String getEnFormatEmojiStrByResId(String resId) {
        if (TextUtils.isEmpty(resId)) {
            return "";
        }
        String emojiTxt = getTranslateEmojiStr(resId, EN);
        if (TextUtils.isEmpty(emojiTxt)) {
            return "";
        }
        return String.valueOf(PREFIX_NEW) +
                emojiTxt +
                String.valueOf(SUFFIX);
    }

    /**
     * 通过表情文字获取 key
     *
     * @param emojiString 表情文字
     * @return 表情资源key，找不到时为""
     */
    public static String getResIdByEmojiStr(String emojiString) {
        // Returns "" rather than null when no language knows the name, unlike
        // BarrageEmojiManager.getIdByEmojiString.
        String val = "";
        for (String languageKey : LANGUAGE_REVERSE_MAP.keySet()) {
            Map<String, String> localMap = LANGUAGE_REVERSE_MAP.get(languageKey);
            if (null == localMap) {
                continue;
            }

            String resId = localMap.get(emojiString);
            if (resId != null) {
                return resId;
            }
        }
        return val;
    }

    /**
     * 通过表情字符指定语言得到资源名
     * 表情文字已是当前语言时返回""
     *
     * @param str 表情文字
     * @return 资源名
     */
    public static String getResIdByEmojiStrWithLanguage(String str) {
        // Finds the first language whose reverse table knows str. It returns "" when that language
        // is the device language, or when the device-language name for the key equals str, which
        // covers names spelled alike in both tables. An unknown name also yields "", because val
        // stays "".
        String system = DeviceUtils.getLanguage();
        String key = "";
        String val = "";
        for (String languageKey : LANGUAGE_REVERSE_MAP.keySet()) {//languageKey 语言标识
            Map<String, String> localMap = LANGUAGE_REVERSE_MAP.get(languageKey);
            if (null == localMap) {
                continue;
            }

            String resId = localMap.get(str);
            if (resId != null) {
                key = languageKey;
                val = resId;
                break;
            }
        }

        if (TextUtils.equals(system, key)) {
            return "";
        }

        if (TextUtils.equals(getTranslateEmojiStrByResId(val), str)) {
            return "";
        }

        return val;
    }

    /**
     * 翻译文字串中的表情
     *
     * @param originalStr 完整简写字符串
     * @return 表情文字替换成本地语言后的字符串
     */
    public static String translateEmoji(String originalStr) {
        if (TextUtils.isEmpty(originalStr)) {
            return "";
        }

        Matcher matcher = PATTERN.matcher(originalStr);
        while (matcher.find()) {
            String gifPath = originalStr.subSequence(matcher.start(1), matcher.end(1)).toString();
            String res = getResIdByEmojiStrWithLanguage(gifPath);
            if (TextUtils.isEmpty(res)) {
                continue;
            }

            String emoji = getFormatEmojiStrByResId(res);
            if (!TextUtils.isEmpty(emoji)) {
                // replace swaps every occurrence of this bracketed name at once, and the matcher
                // restarts on the new string. Names already converted are now in the device
                // language, so the rescan skips them and does not loop.
                originalStr = originalStr.replace(String.valueOf(PREFIX_NEW) + gifPath + String.valueOf(SUFFIX), emoji);
                matcher = PATTERN.matcher(originalStr);
            }
        }

        return originalStr;
    }

    /**
     * 获取带有表情格式的表情串中的表情资源id
     *
     * @param inEmojiStr str
     * @return 表情id。否则为：""
     */
    public static String getEmojiResIdByFullEmojiStr(String inEmojiStr) {
        // Every match is checked, and each known name overwrites resId; break leaves only the
        // language loop. For "[a][b]" with both names known, the key of b is returned, and a later
        // unknown name does not reset it.
        if (TextUtils.isEmpty(inEmojiStr)) {
            return "";
        }
        String resId = "";
        Matcher matcher = PATTERN.matcher(inEmojiStr);
        while (matcher.find()) {
            String gifPath = inEmojiStr.subSequence(matcher.start(1), matcher.end(1)).toString();
            for (String languageKey : LANGUAGE_REVERSE_MAP.keySet()) {//en、zh_CN
                Map<String, String> map = LANGUAGE_REVERSE_MAP.get(languageKey);   //表情id及表情简写
                if (null == map) {
                    continue;
                }
                if (map.containsKey(gifPath)) {
                    resId = map.get(gifPath);
                    break;
                }
            }
        }
        return resId;
    }

    /**
     * Throws so that the class cannot be instantiated, even through reflection.
     */
    private EmojiTranslateUtils() {
        throw new AssertionError("No instances.");
    }
}
