/*
 * Identifies a contact node by an id string and an int type, with setters that return this so they
 * chain.
 */
package com.lanvilio.aqua.contact;

public final class ContactNodeId {
    private String mNodeId;
    private int mType;

    /**
     * Defaults to an empty id and type 0, which has the same value as ContactNodeType.None.
     */
    public ContactNodeId() {
        mNodeId = "";
        mType = 0;
    }

    public ContactNodeId(
            String node_id,
            int type
    ) {
        mNodeId = node_id;
        mType = type;
    }

    @Override
    public String toString() {
        return "ContactNodeId{" +
                "nodeId=" + mNodeId + ',' +
                "type=" + mType + ',' +
                "}";
    }

    public String getNodeId() {
        return mNodeId;
    }

    public ContactNodeId setNodeId(String nodeId) {
        this.mNodeId = nodeId;
        return this;
    }

    public int getType() {
        return mType;
    }

    public ContactNodeId setType(int type) {
        this.mType = type;
        return this;
    }
}
