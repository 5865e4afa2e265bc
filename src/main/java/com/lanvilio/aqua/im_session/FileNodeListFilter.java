/*
 * Carries two list-filter criteria, a type and a creator id, with chaining setters and a
 * name=value toString; nothing here applies the filter.
 */
package com.lanvilio.aqua.im_session;

public final class FileNodeListFilter {
    private int mType;
    private String mCreatorId;

    /**
     * Defaults match an empty FileNodeInfo: type -1, which equals FileNodeType.None, and an empty
     * creator id.
     */
    public FileNodeListFilter() {
        mType = -1;
        mCreatorId = "";
    }

    public FileNodeListFilter(int type, String creatorId) {
        mType = type;
        mCreatorId = creatorId;
    }

    @Override
    public String toString() {
        StringBuilder content = new StringBuilder();
        content.append("type").append("=").append(mType).append(",");
        content.append("creatorId").append("=").append(mCreatorId).append(",");
        return "FileNodeListFilter{" + content + "}";
    }

    public int getType() {
        return mType;
    }

    public FileNodeListFilter setType(int type) {
        mType = type;
        return this;
    }

    public String getCreatorId() {
        return mCreatorId;
    }

    public FileNodeListFilter setCreatorId(String creatorId) {
        mCreatorId = creatorId;
        return this;
    }
}
