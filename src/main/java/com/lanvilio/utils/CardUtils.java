/*
 * Chooses the text shown as a preview for a card message, trying the card's own fields before a
 * localized fallback.
 */
package com.lanvilio.utils;

import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.im.core.R;
import com.lanvilio.ylservice.chat.bean.card.CardEntity;
import com.lanvilio.ylservice.chat.bean.card.base.TextComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.composite.HeaderComponentEntity;

/**
 * Description：卡片消息的utils
 */

public class CardUtils {

    public static String getCardPreview(CardEntity cardEntity) {
        String cardPreview = "";
        if (cardEntity != null) {
            //首先判断preview是否有效
            cardPreview = cardEntity.getPreview();
            if (!TextUtils.isEmpty(cardPreview)) {
                return cardPreview;
            }
            //然后判断header的title是否有效
            HeaderComponentEntity headerComponentEntity = cardEntity.getHeader();
            if (headerComponentEntity != null) {
                TextComponentEntity headerTitleEntity = headerComponentEntity.getTitle();
                if (headerTitleEntity != null) {
                    cardPreview = headerTitleEntity.getContent();
                    if (!TextUtils.isEmpty(cardPreview)) {
                        return cardPreview;
                    }
                }
            }
        }
        // Reached for a null card, or when both the preview and the header title content are
        // empty, so the result is never empty unless the resource itself is.
        return AppWrapper.getString(R.string.card_msg_preview);

    }
}
