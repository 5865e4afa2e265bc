/*
 * Describes one bot in detail: name, id, type, instruction, webhook URL, the inviter, a default
 * avatar id and an ExtraConfig. It is a mutable value object. The no-argument constructor gives
 * empty strings, a bot type of 0 and fresh InviterInfo and ExtraConfig objects, while the full
 * constructor stores every argument as given. Setters return this, so fields can be filled in one
 * chained expression.
 */
package com.lanvilio.aqua.im_session;

public final class BotDetailInfo {
    /**
     * 机器人名称
     */
    private String mName;
    /**
     * 机器人id
     */
    private String mBotId;
    /**
     * 机器人类型
     */
    private int mBotType;
    /**
     * 使用说明
     */
    private String mInstruction;
    /**
     * WebHook URL
     */
    private String mWebHook;
    /**
     * 邀请者信息
     */
    private InviterInfo mInviterInfo;
    /**
     * 默认头像
     */
    private String mDefaultAvatarId;
    /**
     * 扩展信息
     */
    private ExtraConfig mExtraConfig;

    /**
     * Unlike BotInfo, whose type defaults to -1, the type here starts at 0, so a test for an unset
     * type must use the default of the class it holds.
     */
    public BotDetailInfo() {
        mName = "";
        mBotId = "";
        mBotType = 0;
        mInstruction = "";
        mWebHook = "";
        // Nested objects are created rather than left null, so getInviterInfo and getExtraConfig
        // can be dereferenced on a default instance.
        mInviterInfo = new InviterInfo();
        mDefaultAvatarId = "";
        mExtraConfig = new ExtraConfig();
    }

    public BotDetailInfo(String name,
                         String botId,
                         int botType,
                         String instruction,
                         String webHook,
                         InviterInfo inviterInfo,
                         String defaultAvatarId,
                         ExtraConfig extraConfig) {
        mName = name;
        mBotId = botId;
        mBotType = botType;
        mInstruction = instruction;
        mWebHook = webHook;
        // Nested objects are kept by reference; changing the caller's InviterInfo or ExtraConfig
        // afterwards changes what this object reports.
        mInviterInfo = inviterInfo;
        mDefaultAvatarId = defaultAvatarId;
        mExtraConfig = extraConfig;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BotDetailInfo{");
        builder.append("name=").append(mName).append(",");
        builder.append("botId=").append(mBotId).append(",");
        builder.append("botType=").append(mBotType).append(",");
        builder.append("instruction=").append(mInstruction).append(",");
        builder.append("webHook=").append(mWebHook).append(",");
        // Nested values are printed through their own toString, so the output embeds the inviter
        // and config text; a null field prints as null.
        builder.append("inviterInfo=").append(mInviterInfo).append(",");
        builder.append("defaultAvatarId=").append(mDefaultAvatarId).append(",");
        builder.append("extraConfig=").append(mExtraConfig).append(",");
        builder.append("}");
        return builder.toString();
    }

    public String getName() {
        return mName;
    }

    public BotDetailInfo setName(String value) {
        mName = value;
        return this;
    }

    public String getBotId() {
        return mBotId;
    }

    public BotDetailInfo setBotId(String value) {
        mBotId = value;
        return this;
    }

    public int getBotType() {
        return mBotType;
    }

    public BotDetailInfo setBotType(int value) {
        mBotType = value;
        return this;
    }

    public String getInstruction() {
        return mInstruction;
    }

    public BotDetailInfo setInstruction(String value) {
        mInstruction = value;
        return this;
    }

    public String getWebHook() {
        return mWebHook;
    }

    public BotDetailInfo setWebHook(String value) {
        mWebHook = value;
        return this;
    }

    public InviterInfo getInviterInfo() {
        return mInviterInfo;
    }

    public BotDetailInfo setInviterInfo(InviterInfo value) {
        mInviterInfo = value;
        return this;
    }

    public String getDefaultAvatarId() {
        return mDefaultAvatarId;
    }

    public BotDetailInfo setDefaultAvatarId(String value) {
        mDefaultAvatarId = value;
        return this;
    }

    public ExtraConfig getExtraConfig() {
        return mExtraConfig;
    }

    public BotDetailInfo setExtraConfig(ExtraConfig value) {
        mExtraConfig = value;
        return this;
    }
}
