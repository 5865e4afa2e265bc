/*
 * Pairs a contact id with a favorite flag in a mutable object whose setters can be chained.
 */
package com.lanvilio.aqua.contact2;

public final class FavoriteContactInfo {
    private String mContactId = "";
    /**
     * Defaults to false, so a new instance reports not favorite until setIsFavorite(true) is
     * called.
     */
    private boolean mIsFavorite = false;

    @Override
    public String toString() {
        return "FavoriteContactInfo{" +
                "contactId=" + mContactId +
                ",isFavorite=" + mIsFavorite +
                ",}";
    }

    public FavoriteContactInfo() {
    }

    public FavoriteContactInfo(String contactId, boolean isFavorite) {
        mContactId = contactId;
        mIsFavorite = isFavorite;
    }

    public String getContactId() {
        return mContactId;
    }

    public FavoriteContactInfo setContactId(String contactId) {
        mContactId = contactId;
        return this;
    }

    public boolean getIsFavorite() {
        return mIsFavorite;
    }

    public FavoriteContactInfo setIsFavorite(boolean isFavorite) {
        mIsFavorite = isFavorite;
        return this;
    }
}
