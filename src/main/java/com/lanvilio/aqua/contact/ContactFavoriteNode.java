/*
 * Pairs a node id with whether it is a favorite; Contact.judgeIsFavoriteContact returns a list of
 * these. Setters return this for chaining.
 */
package com.lanvilio.aqua.contact;

public final class ContactFavoriteNode {
    private String mNodeId;
    private boolean mIsFavorite;

    /**
     * A fresh instance has an empty id and false, so by default it never reports a favorite.
     */
    public ContactFavoriteNode() {
        mNodeId = "";
        mIsFavorite = false;
    }

    public ContactFavoriteNode(
            String node_id,
            boolean is_favorite
    ) {
        mNodeId = node_id;
        mIsFavorite = is_favorite;
    }

    @Override
    public String toString() {
        return "ContactFavoriteNode{" +
                "nodeId=" + mNodeId + ',' +
                "isFavorite=" + mIsFavorite + ',' +
                "}";
    }

    public String getNodeId() {
        return mNodeId;
    }

    public ContactFavoriteNode setNodeId(String nodeId) {
        this.mNodeId = nodeId;
        return this;
    }

    public boolean getIsFavorite() {
        return mIsFavorite;
    }

    public ContactFavoriteNode setIsFavorite(boolean isFavorite) {
        this.mIsFavorite = isFavorite;
        return this;
    }
}
