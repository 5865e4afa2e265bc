/*
 * Mutable pair of a uuid string and a file path with chainable setters. Both fields start as empty
 * strings. The two-argument constructor and the setters store what they are given, null included,
 * and nothing checks that the path exists or that it matches the uuid.
 */
package com.lanvilio.aqua.annotation;

public final class BackgroundPictureFile {
    private String mUuid;
    private String mFilePath;

    public BackgroundPictureFile() {
        mUuid = "";
        mFilePath = "";
    }

    public BackgroundPictureFile(String uuid, String filePath) {
        mUuid = uuid;
        mFilePath = filePath;
    }

    @Override
    public String toString() {
        return "BackgroundPictureFile{"
                + "uuid=" + mUuid
                + ",filePath=" + mFilePath
                + ",}";
    }

    public String getUuid() {
        return mUuid;
    }

    public BackgroundPictureFile setUuid(String value) {
        mUuid = value;
        return this;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public BackgroundPictureFile setFilePath(String value) {
        mFilePath = value;
        return this;
    }
}
