/*
 * Turns short language channel codes into localized display names by looking each code up in a
 * fixed table of string resource ids and resolving the id through AppWrapper. Both lookups share
 * that table and differ only in how they treat an empty code: the source lookup treats it as
 * "auto", while the translation lookup returns a dedicated empty label. Codes not found in the
 * table come back unchanged.
 */
package com.lanvilio.call.view.ai.helper

import android.text.TextUtils
import com.lanvilio.base.AppWrapper
import com.lanvilio.yltalk.R

/**
 * Has no instance state; all behaviour lives in the companion object and is called without
 * creating an instance.
 */
class AiLanguageUtil {
    companion object {
        /**
         * Keys must match the incoming codes exactly, so a lookup for "EN" would miss "en". Each
         * value is a resource id, so a key that is present never maps to null. Adding a language
         * needs both a new entry here and a matching string resource.
         */
        private val channelMap = mapOf(
            "auto" to R.string.ai_channel_auto,
            "cn" to R.string.ai_channel_cn,
            "en" to R.string.ai_channel_en,
            "ii" to R.string.ai_channel_ii,
            "yue" to R.string.ai_channel_yue,
            "ja" to R.string.ai_channel_ja,
            "ru" to R.string.ai_channel_ru,
            "fr" to R.string.ai_channel_fr,
            "es" to R.string.ai_channel_es,
            "ar" to R.string.ai_channel_ar,
            "it" to R.string.ai_channel_it,
            "tr" to R.string.ai_channel_tr,
            "vi" to R.string.ai_channel_vi,
            "th" to R.string.ai_channel_th,
            "ko" to R.string.ai_channel_ko,
            "de" to R.string.ai_channel_de,
            "kka" to R.string.ai_channel_kka,
            "af" to R.string.ai_channel_af,
            "am" to R.string.ai_channel_am,
            "az" to R.string.ai_channel_az,
            "bn" to R.string.ai_channel_bn,
            "ca" to R.string.ai_channel_ca,
            "cs" to R.string.ai_channel_cs,
            "da" to R.string.ai_channel_da,
            "el" to R.string.ai_channel_el,
            "fa" to R.string.ai_channel_fa,
            "fi" to R.string.ai_channel_fi,
            "he" to R.string.ai_channel_he,
            "hi" to R.string.ai_channel_hi,
            "hr" to R.string.ai_channel_hr,
            "hu" to R.string.ai_channel_hu,
            "hy" to R.string.ai_channel_hy,
            "id" to R.string.ai_channel_id,
            "is" to R.string.ai_channel_is,
            "tl" to R.string.ai_channel_tl,
            "ro" to R.string.ai_channel_ro,
            "ka" to R.string.ai_channel_ka,
            "km" to R.string.ai_channel_km,
            "lo" to R.string.ai_channel_lo,
            "lt" to R.string.ai_channel_lt,
            "lv" to R.string.ai_channel_lv,
            "ml" to R.string.ai_channel_ml,
            "mr" to R.string.ai_channel_mr,
            "nb" to R.string.ai_channel_nb,
            "ne" to R.string.ai_channel_ne,
            "nl" to R.string.ai_channel_nl,
            "pl" to R.string.ai_channel_pl,
            "pt" to R.string.ai_channel_pt,
            "si" to R.string.ai_channel_si,
            "sk" to R.string.ai_channel_sk,
            "sl" to R.string.ai_channel_sl,
            "sr" to R.string.ai_channel_sr,
            "su" to R.string.ai_channel_su,
            "sv" to R.string.ai_channel_sv,
            "sw" to R.string.ai_channel_sw,
            "ta" to R.string.ai_channel_ta,
            "te" to R.string.ai_channel_te,
            "jv" to R.string.ai_channel_jv,
            "ms" to R.string.ai_channel_ms,
            "uk" to R.string.ai_channel_uk,
            "ur" to R.string.ai_channel_ur,
            "zu" to R.string.ai_channel_zu,
            "mn" to R.string.ai_channel_mn,
            "my" to R.string.ai_channel_my,
            "nm" to R.string.ai_channel_nm,
            "ps" to R.string.ai_channel_ps,
            "ha" to R.string.ai_channel_ha,
            "uz" to R.string.ai_channel_uz,
            "tk" to R.string.ai_channel_tk,
            "tg" to R.string.ai_channel_tg,
            "bg" to R.string.ai_channel_bg,
        )

        /**
         * For example, "ja" gives the ja label, an empty code gives the auto label, and "xx" is
         * returned as "xx".
         */
        fun getAiSourceLanguage(channel: String): String {
            var aiSourceLanguageText = channel
            // Only the lookup key is replaced; because "auto" is in the table, an empty code still
            // resolves to the auto label rather than to the raw input.
            val text = if (TextUtils.isEmpty(channel)) "auto" else channel
            if (channelMap.containsKey(text) && channelMap[text] != null) {
                aiSourceLanguageText = AppWrapper.getString(channelMap[text]!!)
            }
            return aiSourceLanguageText
        }

        /**
         * Unlike the source lookup, an empty target is not treated as auto, so a missing target
         * language shows a different label from an automatic source.
         */
        fun getAiTranslateLanguage(channel: String): String {
            if (TextUtils.isEmpty(channel)) {
                return AppWrapper.getString(com.lanvilio.yltalk.R.string.ai_channel_empty)
            }
            var aiSourceLanguageText = channel
            // Non-empty codes use the same table: "fr" gives the fr label, "auto" gives the auto
            // label, and "zz" is returned unchanged.
            if (channelMap.containsKey(channel) && channelMap[channel] != null) {
                aiSourceLanguageText = AppWrapper.getString(channelMap[channel]!!)
            }
            return aiSourceLanguageText
        }
    }
}
