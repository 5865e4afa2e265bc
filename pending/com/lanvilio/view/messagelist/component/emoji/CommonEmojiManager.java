package com.lanvilio.view.messagelist.component.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lanvilio.android.apng.ApngHelper;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.view.emoji.CommonEmojiSpan;
import com.lanvilio.base.view.textview.YLTextSpan;
import com.lanvilio.ylservice.chat.bean.RecentUseEmojiEntity;
import com.lanvilio.ylservice.utils.EmojiTranslateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Static-only utility. The constructor throws, so even reflective instantiation fails.
 */
public final class CommonEmojiManager {
    private static final String TAG = "CommonEmojiManager";

    public static final String STATIC_RES = "static_res";
    public static final String DYNAMIC_RES = "dynamic_res";

    //表情icon资源map
    public static final HashMap<String, LinkedHashMap<String, Integer>> RESOURCE_MAP = new HashMap<>();
    /**
     * Shared static list with no synchronization. The getter hands out this same list, so callers
     * see every re-init and can change it.
     */
    private static final List<String> mRecentUseEmojiList = new ArrayList<>();

    /**
     * Must run before any lookup. Until then RESOURCE_MAP is empty, lookups return 0 or an empty
     * list, and setEmoji falls back to text spans.
     */
    public static void init() {
        EmojiTranslateUtils.init();
        CommonEmojiResource.init();
        RESOURCE_MAP.put(STATIC_RES, CommonEmojiResource.staticResMap);
        RESOURCE_MAP.put(DYNAMIC_RES, CommonEmojiResource.dynamicResMap);
    }

    //最多8个
    public static void initRecentUseEmojiList(List<RecentUseEmojiEntity> list) {
        // Builds at most 8 distinct ids, taking the saved list first and then defaults to pad it,
        // e.g. 3 distinct saved ids take up to 5 defaults not already present. A null list throws.
        YLog.i(TAG, "initRecentUseEmojiList");
        mRecentUseEmojiList.clear();
        for (int i = 0; i < list.size(); i++) {
            RecentUseEmojiEntity entity = list.get(i);
            String resId = EmojiTranslateUtils.getEmojiResIdByFullEmojiStr(entity.getEmojiStr());

            if (!mRecentUseEmojiList.contains(resId)) {
                mRecentUseEmojiList.add(resId);
            }

            // The check follows the add, so the list stops at exactly 8. With 8 distinct saved
            // ids, the defaults are never read.
            if (mRecentUseEmojiList.size() >= 8) {
                return;
            }
        }

        for (int i = 0; i < CommonEmojiResource.DEFAULT_RECENT_LIST.size(); i++) {
            String resId = CommonEmojiResource.DEFAULT_RECENT_LIST.get(i);

            if (!mRecentUseEmojiList.contains(resId)) {
                mRecentUseEmojiList.add(resId);
            }

            if (mRecentUseEmojiList.size() >= 8) {
                return;
            }
        }
    }

    public static List<String> getRecentUseEmojiResIds() {
        return mRecentUseEmojiList;
    }

    /**
     * Returns a fresh copy in the static map's insertion order.
     */
    public static List<String> getAllChatEmojiResIds() {
        LinkedHashMap<String, Integer> map = RESOURCE_MAP.get(STATIC_RES);

        if (map == null) {
            return new ArrayList<>();
        }

        return new ArrayList<>(map.keySet());
    }

    /**
     * 根据表情资源id从{@link #RESOURCE_MAP} 中找到对应静态表情资源
     */
    public static int getStaticEmojiResByResId(String emojiResId) {
        // 0 means not found, and it is also returned before init has run.
        LinkedHashMap<String, Integer> resMap = RESOURCE_MAP.get(STATIC_RES);
        if (resMap == null) {
            return 0;
        }

        Integer imageId = resMap.get(emojiResId);
        if (imageId == null) {
            return 0;
        }
        return imageId;
    }

    public static void setEmoji(Context context, Spannable text, CharSequence source, int start, final int size,
                                boolean enableDynamicEmoji, final int mode, int streamTagEnd) {
        // Group 1 of the pattern is the emoji name. Offsets are shifted by start because source
        // begins at start within text, e.g. a match at 3 with start 10 is spanned from 13.
        Matcher m = EmojiTranslateUtils.PATTERN.matcher(source);
        while (m.find()) {
            // A streamTagEnd of 0 disables skipping. Otherwise a match starting at or before it is
            // left unspanned.
            int emojiStart = start + m.start();
            //streamTagEnd 之前的内容不再解析
            if (streamTagEnd != 0 && emojiStart <= streamTagEnd) {
                continue;
            }
            int emjoiEnd = start + m.end();

            CharSequence emojiStr = source.subSequence(m.start(1), m.end(1));
            String emojiResId = EmojiTranslateUtils.getResIdByEmojiStr(emojiStr.toString());

            // Unknown names stay as plain text.
            if (TextUtils.isEmpty(emojiResId)) {
                continue;
            }

            LinkedHashMap<String, Integer> chatEmojiMap = RESOURCE_MAP.get(STATIC_RES);
            LinkedHashMap<String, Integer> dynamicEmojiMap = RESOURCE_MAP.get(DYNAMIC_RES);

            // An animated drawable wins when enabled and mapped to a non-zero id. Otherwise the
            // static one is used. A missing static id or a null drawable becomes a "[resId]" text
            // span over the same length.
            final Integer drawableDynamic = enableDynamicEmoji && (dynamicEmojiMap != null) ? dynamicEmojiMap.get(emojiResId) : null;
            if (drawableDynamic != null && drawableDynamic != 0) {
                APNGDrawable anim = ApngHelper.getInstance().getAPNGDrawable(context, size, drawableDynamic);
                CommonEmojiSpan span = new CommonEmojiSpan(anim, mode, emojiStart, emjoiEnd, emjoiEnd - emojiStart, 0);
                text.setSpan(span, emojiStart, emjoiEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (chatEmojiMap != null) {
                Integer resId = chatEmojiMap.get(emojiResId);
                if (resId != null) {
                    Drawable drawable = ContextCompat.getDrawable(context, resId);

                    // drawable有可能为空，导致崩溃
                    if (drawable != null) {
                        // Without bounds the drawable would draw at zero size. Here it is size by
                        // size.
                        drawable.setBounds(0, 0, size, size);
                        CommonEmojiSpan span = new CommonEmojiSpan(drawable, mode, emojiStart, emjoiEnd, emjoiEnd - emojiStart, 0);
                        text.setSpan(span, emojiStart, emjoiEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        YLTextSpan span = new YLTextSpan("[" + emojiResId + "]", (emjoiEnd - emojiStart));
                        text.setSpan(span, emojiStart, emjoiEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    YLTextSpan span = new YLTextSpan("[" + emojiResId + "]", (emjoiEnd - emojiStart));
                    text.setSpan(span, emojiStart, emjoiEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                YLTextSpan span = new YLTextSpan("[" + emojiResId + "]", (emjoiEnd - emojiStart));
                text.setSpan(span, emojiStart, emjoiEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private CommonEmojiManager() {
        throw new
                AssertionError("No instances.");
    }
}
