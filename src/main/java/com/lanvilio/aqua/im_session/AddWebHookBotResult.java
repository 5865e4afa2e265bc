/*
 * Carries what adding a webhook bot yields: the webhook string and the new bot's id. Both default
 * to empty strings, and setters return this for chaining. toString prints them as
 * AddWebHookBotResult{webHook=...,botId=...,} with a comma after each.
 */
package com.lanvilio.aqua.im_session;

public final class AddWebHookBotResult {
    /**
     * WebHook
     */
    private String mWebHook;
    /**
     * 机器人 Id
     */
    private String mBotId;

    /**
     * Empty strings rather than null, so a default result can be read without a null check until a
     * setter stores null.
     */
    public AddWebHookBotResult() {
        mWebHook = "";
        mBotId = "";
    }

    public AddWebHookBotResult(String webHook,
                               String botId) {
        mWebHook = webHook;
        mBotId = botId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AddWebHookBotResult{");
        builder.append("webHook=").append(mWebHook).append(",");
        builder.append("botId=").append(mBotId).append(",");
        builder.append("}");
        return builder.toString();
    }

    public String getWebHook() {
        return mWebHook;
    }

    public AddWebHookBotResult setWebHook(String value) {
        mWebHook = value;
        return this;
    }

    public String getBotId() {
        return mBotId;
    }

    public AddWebHookBotResult setBotId(String value) {
        mBotId = value;
        return this;
    }
}
