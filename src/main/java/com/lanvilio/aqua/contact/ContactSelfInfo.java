/*
 * Holds one avatar local path string that starts empty, with a setter that returns this for
 * chaining; for the path a.png, toString gives "ContactSelfInfo{avatarLocalPath=a.png,}".
 */
package com.lanvilio.aqua.contact;

public final class ContactSelfInfo {

    private String      mAvatarLocalPath = "";


    public ContactSelfInfo() {

    }

    /**
     * Stores the path as given, so a null replaces the empty default.
     */
    public ContactSelfInfo(String avatarLocalPath) {
        this.mAvatarLocalPath = avatarLocalPath;
    }

    @Override
    public String toString(){
        return "ContactSelfInfo{"
                + "avatarLocalPath="
                + this.mAvatarLocalPath
                + ","
                + "}";
    }

    public String getAvatarLocalPath() {
        return mAvatarLocalPath;
    }

    public ContactSelfInfo setAvatarLocalPath(String avatarLocalPath) {
        this.mAvatarLocalPath = avatarLocalPath;
        return this;
    }

}
