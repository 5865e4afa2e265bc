/*
 * Mutable pair of a FileFormat code and a byte array with chainable setters; the default is format
 * 0 and an empty array rather than null.
 */
package com.lanvilio.aqua.annotation;

public final class FileThumbInfo {
    // @enumtype#FileFormat
    private int mFormat;
    private byte[] mData;

    public FileThumbInfo() {
        mFormat = 0;
        mData = new byte[0];
    }

    /**
     * Stores the given array reference itself, so later writes into the caller's array show
     * through getData, which hands back that same array.
     */
    public FileThumbInfo(int format, byte[] data) {
        mFormat = format;
        mData = data;
    }

    @Override
    public String toString() {
        // Concatenating a byte array prints its type and identity hash, not its bytes, so toString
        // output cannot be used to compare contents.
        return "FileThumbInfo{"
                + "format=" + mFormat
                + ",data=" + mData
                + ",}";
    }

    public int getFormat() {
        return mFormat;
    }

    // @param format#FileFormat
    public FileThumbInfo setFormat(@FileFormat int value) {
        mFormat = value;
        return this;
    }

    public byte[] getData() {
        return mData;
    }

    public FileThumbInfo setData(byte[] value) {
        mData = value;
        return this;
    }
}
