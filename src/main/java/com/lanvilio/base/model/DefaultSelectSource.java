package com.lanvilio.base.model;

/**
 * Where a selection comes from: a type and its content (e.g. a meeting id).
 */
public class DefaultSelectSource implements ISelectSource {
    private int mType;
    private String mContent;

    public DefaultSelectSource() {
    }

    public DefaultSelectSource(int type, String content) {
        mType = type;
        mContent = content;
    }

    @Override
    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
