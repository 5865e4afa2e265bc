package com.lanvilio.aqua.sensitive_word;

import com.lanvilio.aqua.Callback;

/**
 * 敏感词相关，可根据敏感词库替换掉敏感词
 * */
public class SensitiveWord {

    /**
     * 根据敏感词库替换掉敏感词
     *
     * @param aPreFilterString 需要过滤掉敏感词的字符串
     * @param aReplaceString 替换的字符串，如：“***”
     * @param callback 结果回调，参见FilterResult {@link FilterResult}
     */
    public static native void getFilteredString(String aPreFilterString, String aReplaceString, Callback<FilterResult> callback);
}
