package com.lanvilio.aqua.rtsp;

public final class StreamAddress {

    private String mAddress;

    private String mName;

    /**
     * The no-argument form starts both fields as empty strings. The other constructor and the
     * setters store whatever is passed, including null.
     */
    public StreamAddress() {
        this.mAddress = "";
        this.mName = "";
    }

    public StreamAddress(String address, String name) {
        this.mAddress = address;
        this.mName = name;
    }

    @Override
    public String toString() {
        // Output ends with a trailing comma before the closing brace. A null field prints as
        // "null".
        return "StreamAddress{address="+mAddress+",name="+mName+",}";
    }

    /**
     * get field address
     * field address stream address
     * @return Field address
     */
    public String getAddress() {
        return mAddress;
    }

    /**
     * set field address
     * field address stream address
     * @param address Field address
     * @return this object
     */
    public StreamAddress setAddress(String address) {
        // Setters return this so calls can be chained.
        this.mAddress = address;
        return this;
    }

    /**
     * get field name
     * field name stream name
     * @return Field name
     */
    public String getName() {
        return mName;
    }

    /**
     * set field name
     * field name stream name
     * @param name Field name
     * @return this object
     */
    public StreamAddress setName(String name) {
        this.mName = name;
        return this;
    }
}
