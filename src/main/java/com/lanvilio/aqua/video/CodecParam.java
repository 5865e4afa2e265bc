/*
 * Wraps a string-to-string map of codec parameters; equality and hash depend only on that map, so
 * two instances with equal entries are equal. The map is kept by reference: the one-argument
 * constructor and setParams store the caller's map and getParams returns it.
 */
package com.lanvilio.aqua.video;

import java.util.HashMap;
import java.util.Objects;

public final class CodecParam {
    private HashMap<String, String> mParams;

    public CodecParam() {
        mParams = new HashMap<>();
    }

    public CodecParam(HashMap<String, String> params) {
        this.mParams = params;
    }

    @Override
    public String toString() {
        return "CodecParam{" +
                "params=" + mParams +
                "," + "}";
    }

    public HashMap<String, String> getParams() {
        return mParams;
    }

    public CodecParam setParams(HashMap<String, String> params) {
        this.mParams = params;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CodecParam other = (CodecParam) o;
        // Objects.equals treats two null maps as equal, and changing the shared map later changes
        // this result.
        if (!Objects.equals(mParams, other.mParams)) return false;
        return true;    }

    @Override
    public int hashCode() {
        int h = 0;
        h += Objects.hashCode(mParams);
        return h;
    }
}
