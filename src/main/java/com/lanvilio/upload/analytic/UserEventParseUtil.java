/*
 * Converts integer message, session and file-type codes into the lowercase labels and message-type
 * codes used when reporting chat events.
 */
package com.lanvilio.upload.analytic;

public class UserEventParseUtil {

    // 消息类型：2 语音，3 图片，5 文件，7 表情，9 视频
    public static String convertMessageType(int messageType) {
        switch (messageType) {
            case 2:
                return "voice";
            case 3:
                return "pic";
            case 5:
                return "file";
            case 7:
                return "emotion";
            case 9:
                return "video";
            default:
                // Any code outside 2, 3, 5, 7 and 9 gives an empty label rather than null.
                return "";

        }
    }

    /**
     * Accepts exactly the codes that convertMessageType maps to a non-empty label.
     */
    public static boolean isMediaType(int messageType) {
        switch (messageType) {
            case 5:
            case 2:
            case 7:
            case 3:
            case 9:
                return true;
        }
        return false;

    }

    // 会话类型：1 单聊，2 群聊，3 服务号群
    public static String convertSessionType(int sessionType) {
        switch (sessionType) {
            case 1:
                return "single";
            case 2:
                return "group";
            case 3:
                return "serviceAccountGroup";
            default:
                return "";

        }
    }

    // 文件类型：7 图片，8 视频，其余为文件
    public static String convertFileMimeType(int fileMimeType) {
        // Any other code, including 0 or negatives, falls through to "file".
        switch (fileMimeType) {
            case 7:
                return "pic";
            case 8:
                return "video";
        }
        return "file";
    }

    /**
     * Output lines up with convertMessageType: 7 gives 3 ("pic"), 8 gives 9 ("video"), anything
     * else gives 5 ("file").
     */
    public static int convertFileMimeTypeToMsgType(int fileMimeType) {
        switch (fileMimeType) {
            case 7:
                return 3;
            case 8:
                return 9;
        }
        return 5;
    }
}
