/*
 * Builds display strings for combined chat records: a title from the record's title entity, a
 * one-line preview per record item, and labels for search results. Both the title and the preview
 * resolve people's names through getName, which prefers an operate entity's send name, then the
 * contact's display name, then the raw id. All text comes from AppWrapper string resources, and a
 * null record, title entity or item yields an empty string instead of an exception.
 * getSearchContent appends the matched key through getContainContent.
 */
package com.lanvilio.common;

import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.im.core.R;
import com.lanvilio.utils.CardUtils;
import com.lanvilio.utils.permission.ChatPermissionManager;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylservice.chat.bean.ImOperateEntity;
import com.lanvilio.ylservice.chat.bean.record.RecordEntity;
import com.lanvilio.ylservice.chat.bean.record.RecordPreviewItemEntity;
import com.lanvilio.ylservice.chat.bean.record.RecordTitleEntity;
import com.lanvilio.ylservice.permission.PermissionItemBean;

public class ChatRecordUtils {

    private static final String TAG = "ChatRecordUtils";

    /**
     * Returns "" for a null record, a null title entity, or any session type outside 1 to 4. Group
     * types get a fixed label with no names in it.
     */
    public static String getRecordTitle(RecordEntity recordEntity) {
        String title = "";
        if (recordEntity == null) {
            return title;
        }
        RecordTitleEntity recordTitleEntity = recordEntity.getRecordTitleEntity();
        if (recordTitleEntity == null) {
            return title;
        }
        // Session types: 1 and 4 are one-to-one, 2 and 3 are group sessions
        switch (recordTitleEntity.getSessionType()){
            // Although default is listed first, the switch matches by value, so unknown types
            // still end here and leave the title empty.
            default:
                break;
            case 2:
            case 3:
                title = AppWrapper.getString(R.string.chat_msg_record_title_group);
                return title;
            case 1:
            case 4:
                // Same sender and receiver ids take the single-name format; TextUtils.equals also
                // treats two null ids as equal, so they land here too.
                if (TextUtils.equals(recordTitleEntity.getFromUserId(), recordTitleEntity.getToUserId())) {
                    // No operate entity is passed, so the name comes from the contact's display
                    // name or else the id.
                    String formName = getName(recordTitleEntity.getFormUser(), recordTitleEntity.getFromUserId(), null);
                    title = AppWrapper.getString(R.string.chat_msg_record_title_single, formName);
                } else {
                    String formName = getName(recordTitleEntity.getFormUser(), recordTitleEntity.getFromUserId(), null);
                    String toName = getName(recordTitleEntity.getToUser(), recordTitleEntity.getToUserId(), null);
                    title = AppWrapper.getString(R.string.chat_msg_record_title_two, formName, toName);
                }
                break;
        }
        return title;
    }

    /**
     * Checks each source in order and skips empty values. For example, an operate entity with an
     * empty send name and a contact named "Ann" gives "Ann"; with no contact and id "u1" it gives
     * "u1"; with everything empty it gives "".
     */
    public static String getName(ContactEntity contactEntity, String id, ImOperateEntity operateEntity) {
        if (operateEntity != null && !TextUtils.isEmpty(operateEntity.getSendName())) {
            return operateEntity.getSendName();
        }
        if (contactEntity != null && !TextUtils.isEmpty(contactEntity.getDisplayName())) {
            return contactEntity.getDisplayName();
        }
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        return "";
    }

    /**
     * isFavorite only changes the result for file items.
     */
    public static String getRecordPreview(RecordPreviewItemEntity item, boolean isFavorite) {
        String content = "";
        if (item == null) {
            return content;
        }
        int messageType = item.getMsgType();
        String prefix = "";

        String name = getName(item.getSender(), item.getSenderId(), item.getOperateEntity());
        // The "name: " prefix is added only when some name or id was found, so an anonymous item
        // shows its content alone.
        if (!TextUtils.isEmpty(name)) {
            prefix =  name + ": ";
        }

        switch (messageType) {
            case 1: // text
                content = prefix + item.getFormatContent();
                break;
            case 2: // voice
                content = prefix + AppWrapper.getString(R.string.tip_voice);
                break;
            case 3: // picture
                content = prefix + AppWrapper.getString(R.string.tip_pic);
                break;
            case 9: // video
                content = prefix + AppWrapper.getString(R.string.im_video_tip);
                break;
            case 4: // card
                content = prefix + CardUtils.getCardPreview(item.getCardEntity());
                break;
            case 5: // file
                PermissionItemBean permissionItemBean = item.getPermissionItemBean();
                // A missing permission bean counts as allowed; in the favorite view the file name
                // also needs ChatPermissionManager to allow the same type code as this case.
                boolean isAllowContent = permissionItemBean == null || permissionItemBean.isAllowCheck();
                if (isFavorite) {
                    isAllowContent =  isAllowContent && ChatPermissionManager.isAllowFavoriteCheck(5);
                }
                if (!isAllowContent) {
                    content = prefix + AppWrapper.getString(R.string.tip_file);
                } else {
                    // The file name follows the tip text directly, with no separator.
                    content = prefix + AppWrapper.getString(R.string.tip_file) + item.getFileName();
                }
                break;
            case 8: // combined chat record
                content = prefix + AppWrapper.getString(R.string.tip_record);
                break;
            case 7: // emoji
                content = prefix + AppWrapper.getString(R.string.tip_emoji);
                break;
            // Type codes not listed above, such as 6, show the unknown-message label after the
            // prefix.
            default:
                content = prefix + AppWrapper.getString(R.string.chat_msg_unknown);
        }
        return content;
    }

    /**
     * With key "abc" this gives the record tip followed by "  (", the contain label, ": abc)"; a
     * null or empty key gives the tip alone.
     */
    public static String getSearchContent(String key) {
        String content = AppWrapper.getString(R.string.tip_record);
        if (TextUtils.isEmpty(key)) {
            return content;
        }
        return content + getContainContent(key);
    }

    public static String getContainContent(String key) {
        return "  (" + AppWrapper.getString(R.string.chat_favorite_contain) + ": " + key + ")";
    }
}
