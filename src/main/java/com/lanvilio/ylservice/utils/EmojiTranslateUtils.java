/*
 * Converts emoji placeholders of the form [name] between a Chinese and an English name table, both
 * keyed by a resource id string. init() must run first: it fills LANGUAGE_MAP (id to name per
 * language) and derives LANGUAGE_REVERSE_MAP (name to id) from it, and until then lookups find no
 * map and return an empty result. Lookups by id choose the table from the default Locale, where
 * only zh_CN selects Chinese and every other locale falls back to English. translateEmoji ties
 * these together: it resolves each bracketed token to an id through the reverse maps and rewrites
 * it with the current language's name.
 */
package com.lanvilio.ylservice.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * T网表情符号占位符转换
 * 转换规则[表情名]  例[大笑]
 * 标记规则[表情id]  例  42
 */

public final class EmojiTranslateUtils {

    /**
     * Non-greedy, so "[a]x[b]" yields the two tokens a and b rather than one token "a]x[b"; group
     * 1 is the text between the brackets.
     */
    public static final Pattern PATTERN = Pattern.compile("\\[(.*?)\\]");

    public static final String CN = "zh_CN";
    public static final String EN = "en";

    /**
     * Appended through StringBuilder.append(char[]) to wrap a name as [name].
     */
    public static final char[] PREFIX_NEW = "[".toCharArray();
    public static final char[] SUFFIX = "]".toCharArray();

    private static final String TAG = "EmojiTranslateUtils";

    // resId -> emoji
    public static final HashMap<String, Map<String, String>> LANGUAGE_MAP = new HashMap<>();

    // emoji -> resId
    public static final HashMap<String, Map<String, String>> LANGUAGE_REVERSE_MAP = new HashMap<>();
    /**
     * Throws so that even a reflective call cannot create an instance; the class is used only
     * through its static members.
     */
    private EmojiTranslateUtils() {
        throw new AssertionError("No instances.");
    }

    /**
     * Must run before any lookup; calling it again replaces both language entries and rebuilds the
     * reverse maps.
     */
    public static void init() {
        // Runs first because cnMap and enMap are read right after it.
        EmojiLanguage.init();

        LANGUAGE_MAP.put(CN, EmojiLanguage.cnMap);
        LANGUAGE_MAP.put(EN, EmojiLanguage.enMap);
        // Derives the reverse maps from the two tables just stored, so it has to follow both puts.
        reverseLanguageMap(LANGUAGE_MAP);
    }

    /**
     * 为每种语言生成 表情名 -> id 的反向映射
     */
    public static void reverseLanguageMap(HashMap<String, Map<String, String>> languageMap) {
        // For each language, builds a fresh name-to-id map and stores it under the same language
        // key, replacing any earlier one; a language whose table is null gets no reverse entry.
        Set<String> languageKeys = languageMap.keySet();
        Iterator<String> languageKey = languageKeys.iterator();
        while (languageKey.hasNext()) {
            String languageType = languageKey.next();
            Map<String, String> langMap = languageMap.get(languageType);
            Map<String, String> rMap = new HashMap<>();
            if (langMap != null) {
                Set<String> keys = langMap.keySet();
                String key = null;
                String value = null;
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    key = iterator.next();
                    value = langMap.get(key);
                    // Null names are skipped; if ids 1 and 2 share the name X, X maps to whichever
                    // of them HashMap iteration visits last.
                    if (value != null) {
                        rMap.put(value, key);
                    }
                }
                LANGUAGE_REVERSE_MAP.put(languageType, rMap);
            }
        }
    }

    /**
     * zh with country CN gives zh_CN, any other zh gives zh_TW, the listed codes pass through, and
     * anything else gives en; only zh_CN and en have tables here.
     */
    private static String getLanguage() {
        String language = EN;
        Locale locale = Locale.getDefault();
        String curLanguage = locale.getLanguage();
        String country = locale.getCountry();

        if ("zh".equals(curLanguage)) {
            if ("CN".equals(country)) {
                language = "zh_CN";
            } else {
                language = "zh_TW";
            }
        } else if ("en".equals(curLanguage)) {
            language = "en";
        } else if ("es".equals(curLanguage)) {
            language = "es";
        } else if ("pl".equals(curLanguage)) {
            language = "pl";
        } else if ("pt".equals(curLanguage)) {
            language = "pt";
        } else if ("ru".equals(curLanguage)) {
            language = "ru";
        } else if ("tr".equals(curLanguage)) {
            language = "tr";
        } else if ("it".equals(curLanguage)) {
            language = "it";
        } else if ("fr".equals(curLanguage)) {
            language = "fr";
        } else if ("de".equals(curLanguage)) {
            language = "de";
        } else if ("ja".equals(curLanguage)) {
            language = "ja";
        } else if ("nl".equals(curLanguage)) {
            language = "nl";
        } else
            language = EN;

        return language;
    }

    /**
     * 获取某个表情资源ID在当前语言对应的表情名称(非完整标志)
     */
    public static String getTranslateEmojiStrByResId(String resId) {
        // Resolves the language on every call, so a locale change takes effect without re-running
        // init().
        String language = getLanguage();
        return getTranslateEmojiStr(resId, language);
    }

    /**
     * 获取某个表情资源ID在某国语言中对应的表情名称(非完整标志)，非中文时使用英文
     */
    public static String getTranslateEmojiStr(String resId, String language) {
        // Gives "" when the chosen table is missing, but map.get yields null for an unknown id, so
        // callers test with TextUtils.isEmpty, which covers both.
        String result = "";
        if (CN.equals(language)) {
            Map<String, String> cnMap = LANGUAGE_MAP.get(CN);
            if (cnMap != null) {
                result = cnMap.get(resId);
            }
        } else {
            Map<String, String> enMap = LANGUAGE_MAP.get(EN);
            if (enMap != null) {
                result = enMap.get(resId);
            }
        }
        return result;
    }

    /**
     * 获取表情id对应的表情名称 Name；如果存在则直接返回带占位符的表情名称；
     * 规则是resId -> name -> "[" + name + "]";
     */
    public static String getFormatEmojiStrByResId(String resId) {
        // An empty or null id gives "" without a lookup, and an id with no name also gives "",
        // never "[]" or "[null]".
        if (TextUtils.isEmpty(resId)) {
            return "";
        }
        String result = "";
        String value = getTranslateEmojiStrByResId(resId);
        if (!TextUtils.isEmpty(value)) {
            StringBuilder builder = new StringBuilder().append(PREFIX_NEW).append(value).append(SUFFIX);
            result = builder.toString();
        }
        return result;
    }

    /**
     * 获取表情id对应的英文表情名称 name; 如果存在则直接返回带占位符的表情名称；
     * 规则是resId -> ename -> "[" + ename + "]";
     */

    public static String getEnFormatEmojiStrByResId(String resId) {
        if (TextUtils.isEmpty(resId)) {
            return "";
        }
        String result = "";

        // Always uses the English table, whatever the locale.
        String value = getTranslateEmojiStr(resId, EN);
        if (!TextUtils.isEmpty(value)) {
            StringBuilder builder = new StringBuilder().append(PREFIX_NEW).append(value).append(SUFFIX);
            result = builder.toString();
        }
        return result;
    }
    /**
     * 获取表情名(无标记)匹配的id
     */
    public static String getResIdByEmojiStr(String content) {
        // Searches each language's reverse map in HashMap key order and returns the first id
        // found, or "" when no table knows the name.
        Set<String> keys = LANGUAGE_REVERSE_MAP.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Map<String, String> map = LANGUAGE_REVERSE_MAP.get(key);
            if (map != null) {
                String result = map.get(content);
                if (result != null) {
                    return result;
                }
            }
        }
        return "";
    }

    /**
     * 获取表情名(无标记)匹配的id；若该表情名已是当前语言下的名称则返回空
     */
    public static String getResIdByEmojiStrWithLanguage(String content) {
        // Returns "" so translateEmoji keeps a token when the name belongs to the current
        // language's table or when translating its id gives back the same name; under an en
        // locale, a Chinese name is found under zh_CN, which differs from en, so its id is
        // returned.
        String language = getLanguage();
        String result = "";
        String currLanguage = "";
        Set<String> keys = LANGUAGE_REVERSE_MAP.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Map<String, String> map = LANGUAGE_REVERSE_MAP.get(key);
            if (map != null) {
                String id = map.get(content);
                if (id != null) {
                    result = id;
                    currLanguage = key;
                    break;
                }
            }
        }
        // When no table holds the name, result and currLanguage both stay "", so this check passes
        // and the method still ends by returning the empty result.
        if (TextUtils.equals(language, currLanguage)) {
            return "";
        }

        // Handles locales without a table, such as fr: an English name found under en differs from
        // fr, yet translating its id gives the same English name, so "" is returned.
        String curECallLangaugeTranContent = getTranslateEmojiStrByResId(result);
        if (TextUtils.equals(curECallLangaugeTranContent, content)) {
            return "";
        }
        return result;
    }

    /**
     * Rewrites each [name] whose id has a different name in the current language, so under a zh_CN
     * locale an English token becomes the bracketed Chinese name; unknown tokens and tokens
     * already in the current language are kept. Empty or null input gives "".
     */
    public static String translateEmoji(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        Matcher matcher = PATTERN.matcher(content);
        while (matcher.find()) {
            String emoji = content.subSequence(matcher.start(1), matcher.end(1)).toString();
            String id = getResIdByEmojiStrWithLanguage(emoji);
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            String name = getFormatEmojiStrByResId(id);
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            String emojiAll = new StringBuilder().append(PREFIX_NEW).append(emoji).append(SUFFIX).toString();

            // Replaces every occurrence of this exact token, then rescans from the start because
            // the old matcher's offsets no longer fit; the loop ends because rewritten tokens
            // resolve to "" on later passes.
            content = content.replace(emojiAll, name);
            matcher = PATTERN.matcher(content);
        }
        return content;
    }

    /**
     * Scans every bracketed token and returns the id of the last one any language table knows, or
     * "" when the input is empty or no token is known; the break leaves only the language loop, so
     * later tokens overwrite an earlier id.
     */
    public static String getEmojiResIdByFullEmojiStr(String content){
        if(TextUtils.isEmpty(content)){
            return "";
        }

        String id = "";
        Matcher matcher = PATTERN.matcher(content);
        while (matcher.find()){
            String emoji = content.subSequence(matcher.start(1), matcher.end(1)).toString();
            Set<String> keys = LANGUAGE_REVERSE_MAP.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Map<String, String> map = LANGUAGE_REVERSE_MAP.get(key);
                if (map != null) {
                    String found = map.get(emoji);
                    if (found != null) {
                        id = found;
                        break;
                    }
                }
            }
        }

        return id;
    }
}
