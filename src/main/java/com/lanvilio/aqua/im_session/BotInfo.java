/*
 * Summarizes one bot: name, id, type and subtype, whether it has been invited, instruction text
 * and avatar id. The values are held in a mutable object with chainable setters. The no-argument
 * constructor sets type and subtype to -1, invited to false and strings to empty, while the full
 * constructor stores its arguments unchanged.
 */
package com.lanvilio.aqua.im_session;

public final class BotInfo {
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
     * 机器人子类型
     */
    private int mBotSubType;
    /**
     * 是否已邀请
     */
    private boolean mInvited;
    /**
     * 使用说明
     */
    private String mInstruction;
    /**
     * 头像 id
     */
    private String mAvatarId;

    public BotInfo() {
        mName = "";
        mBotId = "";
        // Both type fields start at -1 as an unset marker, and invited starts false, so a default
        // instance reads as a bot with no type that has not been invited.
        mBotType = -1;
        mBotSubType = -1;
        mInvited = false;
        mInstruction = "";
        mAvatarId = "";
    }

    public BotInfo(String name,
                   String botId,
                   int botType,
                   int botSubType,
                   boolean invited,
                   String instruction,
                   String avatarId) {
        mName = name;
        mBotId = botId;
        mBotType = botType;
        mBotSubType = botSubType;
        mInvited = invited;
        mInstruction = instruction;
        mAvatarId = avatarId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BotInfo{");
        builder.append("name=").append(mName).append(",");
        builder.append("botId=").append(mBotId).append(",");
        builder.append("botType=").append(mBotType).append(",");
        builder.append("botSubType=").append(mBotSubType).append(",");
        // The boolean prints as true or false, so a default instance shows invited=false.
        builder.append("invited=").append(mInvited).append(",");
        builder.append("instruction=").append(mInstruction).append(",");
        builder.append("avatarId=").append(mAvatarId).append(",");
        builder.append("}");
        return builder.toString();
    }

    public String getName() {
        return mName;
    }

    public BotInfo setName(String value) {
        mName = value;
        return this;
    }

    public String getBotId() {
        return mBotId;
    }

    public BotInfo setBotId(String value) {
        mBotId = value;
        return this;
    }

    public int getBotType() {
        return mBotType;
    }

    public BotInfo setBotType(int value) {
        mBotType = value;
        return this;
    }

    public int getBotSubType() {
        return mBotSubType;
    }

    public BotInfo setBotSubType(int value) {
        mBotSubType = value;
        return this;
    }

    /**
     * The boolean getter keeps the get prefix like the other accessors, so the property reads as
     * getInvited rather than isInvited.
     */
    public boolean getInvited() {
        return mInvited;
    }

    /**
     * Returns this so the flag can be changed within a chained build.
     */
    public BotInfo setInvited(boolean value) {
        mInvited = value;
        return this;
    }

    public String getInstruction() {
        return mInstruction;
    }

    public BotInfo setInstruction(String value) {
        mInstruction = value;
        return this;
    }

    public String getAvatarId() {
        return mAvatarId;
    }

    public BotInfo setAvatarId(String value) {
        mAvatarId = value;
        return this;
    }
}
