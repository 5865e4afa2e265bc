/*
 * Identifies one chat participant by an id string paired with an int type, with chainable setters.
 * The default is an empty id and type -1, which equals ChatterType.None; toString prints
 * ChatterId{chatterId=,type=-1,} for that case.
 */
package com.lanvilio.aqua.im_session;

public final class ChatterId {
    /**
     * 参与者ID
     */
    private String mChatterId;
    /**
     * 参与者类型
     */
    private int mType;

    public ChatterId() {
        mChatterId = "";
        mType = -1;
    }

    public ChatterId(String chatterId,
                     int type) {
        // The pair is stored unchecked, so a type outside the ChatterType codes is kept as given.
        mChatterId = chatterId;
        mType = type;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ChatterId{");
        builder.append("chatterId=").append(mChatterId).append(",");
        builder.append("type=").append(mType).append(",");
        builder.append("}");
        return builder.toString();
    }

    public String getChatterId() {
        return mChatterId;
    }

    public ChatterId setChatterId(String value) {
        mChatterId = value;
        return this;
    }

    public int getType() {
        return mType;
    }

    public ChatterId setType(int value) {
        mType = value;
        return this;
    }
}
