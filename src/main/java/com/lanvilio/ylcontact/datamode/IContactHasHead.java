/*
 * Contract for a contact item that shows an avatar. It provides display and user names, avatar and
 * head ids, and a settable local head path, plus flags for attention, leave, female, online state
 * and isChinese.
 */
package com.lanvilio.ylcontact.datamode;

/**
 * 有头像信息的条目
 */
public interface IContactHasHead {

    /**
     * A fixed marker string, separate from any real file path.
     */
    String FILE_LOADED_BUT_EMPTY = "FILE_LOADED_BUT_EMPTY";

    String getDisplayName();

    String getAvatarId();

    void setAvatarId(String id);

    void setHeadPath(String path);

    String getHeadPath();

    String getHeadId();

    void setAttention(boolean attention);

    boolean isAttention();

    boolean isLeave();

    boolean isFemale();

    boolean isOnline();

    void setOnlineState(int type);

    int getOnlineState();

    String getUserName();

    boolean isChinese();


}
