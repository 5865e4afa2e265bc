/*
 * Declares the IM user-interface entry points reached through ARouter. It covers opening chat
 * windows by session entity, contact id or session id, and opening the service box, notice,
 * favorites, file detail, file picker and scan screens. It also covers image previews and
 * notification toggles. ChatNotifyPageConstant names, as long values, which page the user is on.
 */
package com.lanvilio.router;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LongDef;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.FileNodeEntity;
import com.lanvilio.ylservice.chat.bean.MeetingShareInfo;
import com.lanvilio.ylservice.chat.bean.SessionEntity;
import com.lanvilio.ylservice.chat.bean.video.IMediaModel;
import com.lanvilio.ylservice.permission.PermissionItemBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public interface IIMUIARouter extends IProvider {
    String PATH = "/ylim/ui";
    /**
     * Second path, kept apart from PATH, for the IM home page.
     */
    String HOME_PAGE_PATH = "/ylim_home/home";


    /**
     * Overload with an extra boolean flags; the two-argument form below has no body and must be
     * implemented separately.
     */
    void startChatWindowActivity(Activity activity, SessionEntity sessionEntity, boolean flags);
    void startChatWindowActivity(Activity activity, SessionEntity sessionEntity);
    void startChatWindowActivityByContactId(Activity activity,String contactId);
    void startChatWindowActivityBySessionId(Activity activity,long sessionId);
    void startServiceBoxActivity(Activity activity, long sessionId);
    void startSessionNoticeActivityBySessionId(Activity activity, long sessionId);
    void startFavoriteActivity(Activity activity);

    /**
     * Default no-op, as is the push message handler below.
     */
    default void sessionListGoToNextSelection() {
    }
    default void onPushMessageReceiver(String data) {
    }
    void showImagePreview(Activity context, ArrayList<String> remoteUrl, int index);
    void showImagePreviewByContact(Context context, String contactId, String sessionName);
    /**
     * Default no-op, so a caller waiting on resultCode gets no result unless a provider overrides
     * it.
     */
    default void startFileSelectActivity(Activity context, int resultCode) {

    }
    default void startFileDetailActivity(Context context, FileNodeEntity fileNodeEntity) {
    }
    default void startFileDetailActivity(Context context, FileEntity fileEntity, ChatMessageEntity currentMsg) {
    }

    /**
     * Of the three file detail overloads, only this one has no body and must be implemented.
     */
    void startFileDetailActivity(Context context, FileEntity fileEntity, long sessionId, long favoriteId, long messageId, PermissionItemBean itemBean);

    void startFilePickerActivity(Activity activity, int maxCount, long chatSessionId, int requestCode);

    default void startScanActivity(Activity activity) {

    }

    /**
     * Preview overload that takes a Context and a directRead flag; the earlier one needs an
     * Activity.
     */
    void showImagePreview(Context context, ArrayList<String> imageList, int position, boolean directRead);

    /**
     * Richest preview form: it takes an IMediaModel plus flags and an ImageView passed as the
     * shared image.
     */
    void showImagePreview(Context context, IMediaModel model, boolean directRead, boolean canChangeIndex, boolean hideBottomDivider, ImageView sharedImage);

    default void setNewMessageNotify(boolean isNotify) {
    }

    default void cancelAllNotify() {
    }

    default void shareMeetingCardToThisSession(long sessionId, MeetingShareInfo mMeetingShareInfo) {
    }

    default void shareMeetingCardToSession(Activity context, MeetingShareInfo mMeetingShareInfo) {
    }

    /**
     * 通知类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @LongDef({ChatNotifyPageConstant.IN_CHAT_WINDOW, ChatNotifyPageConstant.NOT_IN_CHAT_WINDOW, ChatNotifyPageConstant.IN_NOTIFICATION
            , ChatNotifyPageConstant.NOT_IN_NOTIFICATION, ChatNotifyPageConstant.IN_SERVICE_BOX, ChatNotifyPageConstant.NOT_IN_SERVICE_BOX})
    public @interface ChatNotifyPageConstant {
        // Values run from 0 down to -5 in in/not-in pairs for the chat window, notification page
        // and service box; SOURCE retention means LongDef only guides lint and leaves nothing in
        // the compiled class.
        long IN_CHAT_WINDOW = 0;        //在某一个消息聊天窗口页
        long NOT_IN_CHAT_WINDOW = -1;   //不在某一个消息聊天窗口页
        long IN_NOTIFICATION = -2;      //在消息通知页
        long NOT_IN_NOTIFICATION = -3;  //不在消息通知页
        long IN_SERVICE_BOX = -4;       //在服务收纳盒页
        long NOT_IN_SERVICE_BOX = -5;   //不在服务收纳盒页
    }
}
