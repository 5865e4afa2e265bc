/*
 * Collects the inputs for editing an existing webhook bot: its name, bot id, session, instruction,
 * avatar path or built-in avatar id, and an open mode string. Unlike AddWebHookBotParam, it
 * targets a bot by id rather than by type id, and it keeps the open mode as a plain field instead
 * of inside an ExtraConfig. The no-argument constructor leaves every string empty and the session
 * id at 0. The full constructor and the setters store values unchecked, and setters return this.
 */
package com.lanvilio.aqua.im_session;

public final class EditWebHookBotParam {
    /**
     * 机器人名称
     */
    private String mName;
    /**
     * 机器人id
     */
    private String mBotId;
    /**
     * 加入到指定会话
     */
    private long mSessionId;
    /**
     * 使用说明
     */
    private String mInstruction;
    /**
     * 头像本地绝对路径
     */
    private String mAvatarPath;
    /**
     * 内置头像ID
     */
    private String mAvatarId;
    /**
     * The open mode text is held directly here; ExtraConfig has a field of the same name, but this
     * class has no ExtraConfig to put it in.
     */
    private String mOpenMode;

    /**
     * Every string starts empty rather than null and the session id starts at 0, so toString and
     * the getters on a default object never see null.
     */
    public EditWebHookBotParam() {
        mName = "";
        mBotId = "";
        mSessionId = 0;
        mInstruction = "";
        mAvatarPath = "";
        mAvatarId = "";
        mOpenMode = "";
    }

    public EditWebHookBotParam(String name,
                               String botId,
                               long sessionId,
                               String instruction,
                               String avatarPath,
                               String avatarId,
                               String openMode) {
        mName = name;
        mBotId = botId;
        mSessionId = sessionId;
        mInstruction = instruction;
        // A local avatar path and a built-in avatar id are stored side by side; nothing here makes
        // them exclusive, so setting one leaves the other as it was.
        mAvatarPath = avatarPath;
        mAvatarId = avatarId;
        mOpenMode = openMode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EditWebHookBotParam{");
        builder.append("name=").append(mName).append(",");
        builder.append("botId=").append(mBotId).append(",");
        builder.append("sessionId=").append(mSessionId).append(",");
        builder.append("instruction=").append(mInstruction).append(",");
        builder.append("avatarPath=").append(mAvatarPath).append(",");
        builder.append("avatarId=").append(mAvatarId).append(",");
        builder.append("openMode=").append(mOpenMode).append(",");
        builder.append("}");
        return builder.toString();
    }

    public String getName() {
        return mName;
    }

    public EditWebHookBotParam setName(String value) {
        mName = value;
        return this;
    }

    public String getBotId() {
        return mBotId;
    }

    public EditWebHookBotParam setBotId(String value) {
        mBotId = value;
        return this;
    }

    public long getSessionId() {
        return mSessionId;
    }

    public EditWebHookBotParam setSessionId(long value) {
        mSessionId = value;
        return this;
    }

    public String getInstruction() {
        return mInstruction;
    }

    public EditWebHookBotParam setInstruction(String value) {
        mInstruction = value;
        return this;
    }

    public String getAvatarPath() {
        return mAvatarPath;
    }

    public EditWebHookBotParam setAvatarPath(String value) {
        mAvatarPath = value;
        return this;
    }

    public String getAvatarId() {
        return mAvatarId;
    }

    public EditWebHookBotParam setAvatarId(String value) {
        mAvatarId = value;
        return this;
    }

    public String getOpenMode() {
        return mOpenMode;
    }

    public EditWebHookBotParam setOpenMode(String value) {
        mOpenMode = value;
        return this;
    }
}
