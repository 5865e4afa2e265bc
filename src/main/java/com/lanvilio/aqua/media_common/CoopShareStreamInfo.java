/*
 * Mutable value holder pairing a Stream with a role code and two flags; each setter assigns its
 * field and returns this so calls can be chained, and both constructors fill every field.
 */
package com.lanvilio.aqua.media_common;

public final class CoopShareStreamInfo {
    private Stream mStream;
    private int mRole;
    private boolean mScreenBaseAxis;
    private boolean mCoopshareTransV2;

    /**
     * Starts with a freshly allocated Stream, so getStream returns a usable object until a caller
     * replaces it, possibly with null.
     */
    public CoopShareStreamInfo() {
        mStream = new Stream();
        mRole = 0;
        mScreenBaseAxis = false;
        mCoopshareTransV2 = false;
    }

    /**
     * Stores the given Stream reference as is, with no null check or copy, so later changes made
     * to that Stream by its owner show through getStream.
     */
    public CoopShareStreamInfo(Stream stream, int role, boolean screenBaseAxis, boolean coopshareTransV2) {
        mStream = stream;
        mRole = role;
        mScreenBaseAxis = screenBaseAxis;
        mCoopshareTransV2 = coopshareTransV2;
    }

    public String toString() {
        return "CoopShareStreamInfo{" + "stream=" + mStream + "," + "role=" + mRole + "," + "screenBaseAxis=" + mScreenBaseAxis + "," + "coopshareTransV2=" + mCoopshareTransV2 + "," + "}";
    }

    public Stream getStream() {
        return mStream;
    }

    public CoopShareStreamInfo setStream(Stream stream) {
        mStream = stream;
        return this;
    }

    public int getRole() {
        return mRole;
    }

    public CoopShareStreamInfo setRole(int role) {
        mRole = role;
        return this;
    }

    public boolean getScreenBaseAxis() {
        return mScreenBaseAxis;
    }

    public CoopShareStreamInfo setScreenBaseAxis(boolean screenBaseAxis) {
        mScreenBaseAxis = screenBaseAxis;
        return this;
    }

    public boolean getCoopshareTransV2() {
        return mCoopshareTransV2;
    }

    public CoopShareStreamInfo setCoopshareTransV2(boolean coopshareTransV2) {
        mCoopshareTransV2 = coopshareTransV2;
        return this;
    }

}
