/*
 * Collects the inputs for adding a webhook bot to one session: name, bot type id, target session,
 * instruction text, local avatar file path and an ExtraConfig. The no-argument constructor leaves
 * strings empty and the session id at 0, and creates a fresh ExtraConfig, so getExtraConfig
 * returns a non-null object until a caller sets one. The full constructor and the setters store
 * references as given with no checks, and each setter returns this for chaining.
 */
package com.lanvilio.aqua.im_session;

public final class AddWebHookBotParam {
    /**
     * 机器人名称
     */
    private String mName;
    /**
     * 机器人类型id
     */
    private String mBotTypeId;
    /**
     * 加入到指定会话
     */
    private long mSessionId;
    /**
     * 使用说明
     */
    private String mInstruction;
    /**
     * 头像文件绝对路径
     */
    private String mAvatarPath;
    /**
     * 扩展字段
     */
    private ExtraConfig mExtraConfig;

    public AddWebHookBotParam() {
        mName = "";
        mBotTypeId = "";
        mSessionId = 0;
        mInstruction = "";
        mAvatarPath = "";
        // Each default instance gets its own ExtraConfig, so changing one parameter object's
        // config does not touch another's.
        mExtraConfig = new ExtraConfig();
    }

    public AddWebHookBotParam(String name,
                              String botTypeId,
                              long sessionId,
                              String instruction,
                              String avatarPath,
                              ExtraConfig extraConfig) {
        mName = name;
        mBotTypeId = botTypeId;
        mSessionId = sessionId;
        mInstruction = instruction;
        mAvatarPath = avatarPath;
        // The passed ExtraConfig is kept by reference, so later changes made through the caller's
        // reference show up here.
        mExtraConfig = extraConfig;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AddWebHookBotParam{");
        builder.append("name=").append(mName).append(",");
        builder.append("botTypeId=").append(mBotTypeId).append(",");
        builder.append("sessionId=").append(mSessionId).append(",");
        builder.append("instruction=").append(mInstruction).append(",");
        builder.append("avatarPath=").append(mAvatarPath).append(",");
        // Appending the ExtraConfig nests its own toString, giving
        // extraConfig=ExtraConfig{issueUrl=,openMode=,}, for a default object; a null config
        // prints as null.
        builder.append("extraConfig=").append(mExtraConfig).append(",");
        builder.append("}");
        return builder.toString();
    }

    public String getName() {
        return mName;
    }

    public AddWebHookBotParam setName(String value) {
        mName = value;
        return this;
    }

    public String getBotTypeId() {
        return mBotTypeId;
    }

    public AddWebHookBotParam setBotTypeId(String value) {
        mBotTypeId = value;
        return this;
    }

    public long getSessionId() {
        return mSessionId;
    }

    public AddWebHookBotParam setSessionId(long value) {
        mSessionId = value;
        return this;
    }

    public String getInstruction() {
        return mInstruction;
    }

    public AddWebHookBotParam setInstruction(String value) {
        mInstruction = value;
        return this;
    }

    public String getAvatarPath() {
        return mAvatarPath;
    }

    public AddWebHookBotParam setAvatarPath(String value) {
        mAvatarPath = value;
        return this;
    }

    public ExtraConfig getExtraConfig() {
        return mExtraConfig;
    }

    public AddWebHookBotParam setExtraConfig(ExtraConfig value) {
        mExtraConfig = value;
        return this;
    }
}
